/*
 * Simulates an MD5 check of flash image files: two known file names are each paired with a fixed
 * digest string, and any other name is reported as not found. With /md5 and a file name, it prints
 * progress dots and the stored digest. With a digest added as a fifth token, it compares that
 * token to the stored digest and prints either a verified report or an error report. Output goes
 * through the router's CLI prompt, and the constructor logs any exception instead of passing it
 * on.
 */
package com.melvitro.command;

import com.melvitro.vo.Device;
import com.melvitro.vo.Topology;

import java.io.Serializable;

import org.apache.log4j.Logger;

public class Verify extends AncestorCommand implements Serializable{


	private static final long serialVersionUID = -1866159812543613957L;
	
	private static final Logger LOGGER = Logger
				.getLogger(com.melvitro.command.show.Ip.class.getName());

	public Verify(final Device audActiveDevice, final Topology topology) {
		this.mudActiveDevice = audActiveDevice;
		this.topology = topology;
		try {
			validate();
		} catch (final Exception e) {
			LOGGER.error(e + e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Assigned only when the active device is a router; all output in validate goes through it.
	 */
	com.melvitro.vo.Router activeRouter = null;
	
	
	/**
	 * Stored digests for the first and second known image. The compare form needs the submitted
	 * token to equal one of them exactly, case included.
	 */
	String Computedsignaturem1="32423394e8e64b9f5c94c168b5b8d426";
	String Computedsignaturem2="4b046796c64929cdfa13063160bc6679";
	Boolean isSigcomputed;

	public void validate() {
		topology.getRouters();
		if(mudActiveDevice instanceof com.melvitro.vo.Router){
			activeRouter = (com.melvitro.vo.Router)mudActiveDevice;
		}
		final String[] command=mudActiveDevice.getCommand();
		// Index 2 is the /md5 flag (matched in any case), index 3 the file name and index 4 an
		// optional digest. This branch takes every /md5 command of length 3, 4, or 6 and more.
		// Length 3 lacks a file; longer commands print the stored digest, and tokens past index 3
		// are not read.
		if(command.length>2 && command.length!=5 && command[2].equalsIgnoreCase("/md5")){
			if(command.length==3) {
				activeRouter.getCliDesign().createPrompt("% Incomplete command.");
			}
			else if(command[3].equals("flash:c2900-universalk9-mz.SPA.152-4.M1.bin")){
				// Thirty lines of dots followed by Done! mimic a progress display before the
				// result.
				for(int i=0;i<30;i++) {
					activeRouter.getCliDesign().createPrompt(".......................................................................................................");
				}
				activeRouter.getCliDesign().createPrompt("..........................................................Done!");
				activeRouter.getCliDesign().createPrompt("Verify /md5 (flash:c2900-universalk9-mz.SPA.152-4.M1.bin) = 32423394e8e64b9f5c94c168b5b8d426");
			}
			else if(command[3].equals("flash:c2900-universalk9-mz.SPA.152-4.M2.bin")) {
				for(int i=0;i<30;i++) {
					activeRouter.getCliDesign().createPrompt(".......................................................................................................");
				}
				activeRouter.getCliDesign().createPrompt("..........................................................Done!");
				
				activeRouter.getCliDesign().createPrompt("Verify /md5 (flash:c2900-universalk9-mz.SPA.152-4.M2.bin) = 4b046796c64929cdfa13063160bc6679");
			}
			else {
				activeRouter.getCliDesign().createPrompt("% Error computing MD5 hash "
						+command[3]+" (File not found)");
			}
		}
		else if(command.length>4 && command[2].equalsIgnoreCase("/md5")){
			if(command[3].equals("flash:c2900-universalk9-mz.SPA.152-4.M1.bin")){
				for(int i=0;i<30;i++) {
					activeRouter.getCliDesign().createPrompt(".......................................................................................................");
				}
				if(command[4]!=null && Computedsignaturem1.equals(command[4])) {
					activeRouter.getCliDesign().createPrompt("..........................................................Done!");
					activeRouter.getCliDesign().createPrompt("Verified (flash:c2900-universalk9-mz.SPA.152-4.M1.bin) = 32423394e8e64b9f5c94c168b5b8d426");
				}
				else {
					activeRouter.getCliDesign().createPrompt("..........................................................Done!");
					activeRouter.getCliDesign().createPrompt("%Error verifying flash:c2900-universalk9-mz.SPA.152-4.M1.bin");
					activeRouter.getCliDesign().createPrompt("Computed signature  = 32423394e8e64b9f5c94c168b5b8d426");
					activeRouter.getCliDesign().createPrompt("Submitted signature  = "+command[4]);
				}
			}
			else if(command[3].equals("flash:c2900-universalk9-mz.SPA.152-4.M2.bin")){
				for(int i=0;i<30;i++) {
					activeRouter.getCliDesign().createPrompt(".......................................................................................................");
				}
				if(command[4]!=null && Computedsignaturem2.equals(command[4])) {
					activeRouter.getCliDesign().createPrompt("..........................................................Done!");
					activeRouter.getCliDesign().createPrompt("Verified (flash:c2900-universalk9-mz.SPA.152-4.M2.bin) = 4b046796c64929cdfa13063160bc6679");
				}
				else {
					activeRouter.getCliDesign().createPrompt("..........................................................Done!");
					activeRouter.getCliDesign().createPrompt("%Error verifying flash:c2900-universalk9-mz.SPA.152-4.M2.bin");
					activeRouter.getCliDesign().createPrompt("Computed signature  = 4b046796c64929cdfa13063160bc6679");
					activeRouter.getCliDesign().createPrompt("Submitted signature  = "+command[4]);
				}
			}
			else {
				activeRouter.getCliDesign().createPrompt("% Error computing MD5 hash "
						+command[3]+" (File not found)");
			}
		}
	}

}
