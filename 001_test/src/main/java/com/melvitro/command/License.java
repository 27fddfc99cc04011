/*
 * Simulates router license commands against the shared topology: installing, saving, clearing and
 * revoking a single license record per router, plus the boot-time enable or disable toggle. The
 * constructor stores the active device and topology and runs validate at once, so building the
 * object is what carries out the command. validate reads the typed tokens and the device's query
 * tokens, picks one branch by their shape, and writes output through the device's CLI design.
 * Clear and revoke take two steps. The first command prints a question, sets the topology prompt
 * and sets the super command to "license". A later yes, no or "-" answer is handled by another
 * branch, which restores the hostname prompt and clears the super command.
 */
package com.melvitro.command;

import com.melvitro.vo.Device;
import com.melvitro.vo.LicenseVO;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * This class implements the License
 *
 */
public class License extends AncestorCommand implements Serializable
{
	private static final long serialVersionUID = -737421457872484809L;

	/**
	 * Keeps both references in the fields inherited from AncestorCommand and then runs validate,
	 * so all output, prompt changes and license state changes happen during construction.
	 */
	public License(Device p_activeDevice, Topology p_topology)
	{
		this.mudActiveDevice = p_activeDevice;
		this.topology = p_topology;
		validate();
	}

	/**
	 * This method will validate command
	 */
	public void validate()
	{
		// Typed tokens decide the branch; the query token at index 2 tells which pending
		// confirmation (revoke or clear) an answer belongs to, and the query token count separates
		// the no forms.
		String mstrCommand[] = this.mudActiveDevice.getCommand();
		String mstrValidateCmd[]=this.mudActiveDevice.getMstrQueryString();
		// Only routers carry license state here; any other device type falls through with no
		// output and no change.
		if (this.mudActiveDevice instanceof com.melvitro.vo.Router)
		{
			com.melvitro.vo.Router activeDeviceRef = (com.melvitro.vo.Router) this.mudActiveDevice;
			// "no ..." forms and "no" answers to pending questions
			if ( mstrCommand[0].equalsIgnoreCase("no") || (mstrCommand.length > 1 && "no".indexOf(mstrCommand[1].toLowerCase(Locale.ENGLISH)) == 0)){
				// Answering no to the revoke confirmation: nothing is revoked, the normal hostname
				// prompt returns and the super command is cleared, so the next input is parsed as
				// a fresh command.
				if(mstrValidateCmd.length>2 && mstrValidateCmd[2].equalsIgnoreCase("revoke")){
					this.topology.mstrPrompt = this.mudActiveDevice.getHostname() + this.mudActiveDevice.getPrompt();
					this.mudActiveDevice.setSuperCommand("");
				}else if(mstrValidateCmd.length>4){
					// The write reminder is printed once, because the fired flag suppresses it on
					// repeats; licDisabled is reset so that a later boot command prints its own
					// reminder again.
					if(!activeDeviceRef.isNoLicDisabledFired()){
						this.mudActiveDevice.getCliDesign().createPrompt("% use 'write' command to make license boot config take effect on next boot");
						activeDeviceRef.setNoLicDisabledFired(true);
						activeDeviceRef.setLicDisabled(false);
					}
					// Runs right after the block above, so on the first call it already sees the
					// flag set; the stored license is enabled only when the active interface is
					// flagged for reload, otherwise the change waits.
					if(activeDeviceRef.isNoLicDisabledFired() && activeDeviceRef.getActiveInterface().isReload() && activeDeviceRef.getLicenseVO() != null){
						activeDeviceRef.getLicenseVO().setEnabled(true);
					}

				}else if(mstrValidateCmd.length==4 && mstrValidateCmd[2].equalsIgnoreCase("clear")){
					this.topology.mstrPrompt = this.mudActiveDevice.getHostname() + this.mudActiveDevice.getPrompt();
					this.mudActiveDevice.setSuperCommand("");
				}

			}else if (mstrCommand.length > 2 && mstrCommand[1].equalsIgnoreCase("license") && mstrCommand[2].equalsIgnoreCase("boot"))
			{
				// Outside opening a saved lab, the boot command mirrors the no form: one reminder
				// guarded by licDisabled, then disabling the license only on reload. While a saved
				// lab is being opened, the license is disabled at once with no message.
				if(!topology.isOpenSavedLab()){
					if(!activeDeviceRef.isLicDisabled()){
						this.mudActiveDevice.getCliDesign().createPrompt("% use 'write' command to make license boot config take effect on next boot");
						activeDeviceRef.setLicDisabled(true);
					}
					if(activeDeviceRef.isLicDisabled() && activeDeviceRef.getActiveInterface().isReload() && activeDeviceRef.getLicenseVO() != null){
						activeDeviceRef.getLicenseVO().setEnabled(false);
					}
				}else if(activeDeviceRef.getLicenseVO() != null){
					activeDeviceRef.getLicenseVO().setEnabled(false);
				}
			}else if(mstrCommand.length == 2 && ( mstrCommand[1].equalsIgnoreCase("yes") || "yes".indexOf(mstrCommand[1].toLowerCase(Locale.ENGLISH)) == 0 ) &&mstrValidateCmd[2].equalsIgnoreCase("revoke") ){
				activeDeviceRef.setLicenseVO(null);
				String filename = "2901_R2_License.lic";
				for(com.melvitro.vo.Router lRefRouter : topology.getRouters()){
					if(lRefRouter.getHostname().equals("R2")){
						lRefRouter.getBootftpFiles().add(filename);
						lRefRouter.getSavedLicenseVOs().add(filename);
					}
				}
				activeDeviceRef.getBootftpFiles().add("rehosttkt");
				StringBuffer mstrBuffer = new StringBuffer();
				mstrBuffer.append("Issue 'license feature license' command to enable the license").append("\n");
				mstrBuffer.append("Rehost ticket saved ..... to flash: rehosttkt");
				this.mudActiveDevice.getCliDesign().createPrompt(mstrBuffer.toString());
				this.topology.mstrPrompt = this.mudActiveDevice.getHostname() + this.mudActiveDevice.getPrompt();
				this.mudActiveDevice.setSuperCommand("");
			} else if (mstrCommand.length > 2 && 	 mstrCommand[2].equalsIgnoreCase("install"))
			{
				// A five-token install takes the file name from the last token. A four-token one
				// needs a flash-prefixed token with a colon and keeps the text between the first
				// and second colon, so "flash:lic.lic" gives "lic.lic". Any other shape keeps the
				// initial name.
				String filename = "";
				if (mstrCommand.length == 5)
				{
					filename = mstrCommand[4];
				}
				else if (mstrCommand.length == 4)
				{
					if(mstrCommand[3].startsWith("flash") && mstrCommand[3].indexOf(":")!=-1){
						filename = mstrCommand[3].split(":")[1];
					}else{
						this.mudActiveDevice.getCliDesign().createPrompt("                      ^\n" +
								"% Invalid input detected at '^' marker.");
					}
				}
				StringBuffer mstrOutputRef = new StringBuffer();
				// During a reload the install only re-enables an existing disabled license and
				// prints nothing; a missing interface counts as not reloading and takes the normal
				// path.
				if(activeDeviceRef.getActiveInterface()!=null && activeDeviceRef.getActiveInterface().isReload()){
					LicenseVO lVOref=activeDeviceRef.getLicenseVO();
					if(lVOref!=null && !lVOref.isEnabled()){
						lVOref.setEnabled(true);
					}
				}else{
					// The file must already be recorded in this router's saved list, by save or by
					// a rehost; otherwise the install reports file not found.
					if(activeDeviceRef.getSavedLicenseVOs()==null||activeDeviceRef.getSavedLicenseVOs().isEmpty()||
							!activeDeviceRef.getSavedLicenseVOs().contains(filename)){
						mstrOutputRef.append("Installing licenses from \"flash: " + filename + "\"\n");
						mstrOutputRef
						.append(" % Error: License installation failed with error: File not found ")
						.append("\n");
						this.mudActiveDevice.getCliDesign().createPrompt(mstrOutputRef.toString());
					}else{
						// An existing license reports a duplicate. While a saved lab is being
						// opened, neither this branch nor the next one runs, and nothing is
						// printed.
						if (activeDeviceRef.getLicenseVO() != null&&!topology.isOpenSavedLab())
						{
							mstrOutputRef.append("Installing licenses from \"flash: " + filename + "\"\n");
							mstrOutputRef
							.append("Installing...Feature: datak9...Failed:")
							.append("\n");
							mstrOutputRef.append("%Error: Duplicate license").append("\n");
							mstrOutputRef.append("0/1 licenses were successfully installed")
							.append("\n");
							mstrOutputRef.append("1/1 licenses were existing licenses")
							.append("\n");
							mstrOutputRef.append("0/1 licenses were failed to install")
							.append("\n");
							this.mudActiveDevice.getCliDesign().createPrompt(mstrOutputRef.toString());

						}
						else if (activeDeviceRef.getLicenseVO() == null)
						{
							// Builds the single permanent datak9 record; it stays disabled while
							// the CLI design's inSetCommand flag is true.
							LicenseVO licenseVORef = new LicenseVO();
							activeDeviceRef.setLicenseVO(licenseVORef);
							licenseVORef.setAddition("Exclusive");
							licenseVORef.setCount("Non-counted");
							licenseVORef.setState("Active");
							licenseVORef.setEvaluation(false);
							licenseVORef.setInstallationDate(new Date());
							licenseVORef.setLicenseFileName(filename);
							licenseVORef.setStoredIndex(1);
							licenseVORef.setStoreName("Primary License Storage");
							licenseVORef.setFeature("datak9");
							licenseVORef.setType("Permanent");
							if(!activeDeviceRef.getCliDesign().inSetCommand)
								licenseVORef.setEnabled(true);
							mstrOutputRef.append("Installing licenses from \"flash: " + filename + "\"\n");
							mstrOutputRef
							.append("Installing...Feature:datak9...Successfully: Supported")
							.append("\n");
							mstrOutputRef
							.append("1/1 licenses were successfully installed")
							.append("\n");
							mstrOutputRef.append("0/1 licenses were existing licenses")
							.append("\n");
							mstrOutputRef.append("0/1 licenses were failed to install")
							.append("\n");
							this.mudActiveDevice.getCliDesign().createPrompt(mstrOutputRef.toString());
							/**
							 * Please ensure to set this once licenseVO is set
							 */
							activeDeviceRef.setLicInstalled(true);
						}
					}
				}

			}
			else if (mstrCommand.length > 2 && 	 mstrCommand[2].equalsIgnoreCase("save"))
			{
				// Save parses the name like install, but it accepts any token containing a colon,
				// with no flash prefix check.
				String filename = "";
				if (mstrCommand.length == 5)
				{
					filename = mstrCommand[4];
				}
				else if (mstrCommand.length == 4)
				{
					if(mstrCommand[3].indexOf(":")!=-1){
						filename = mstrCommand[3].split(":")[1];
					}
				}
				StringBuffer mstrOutputRef = new StringBuffer();

				// The saved list is created on first use; the name is also added to the boot file
				// list, which a later revoke searches for its ticket file.
				if(activeDeviceRef.getSavedLicenseVOs()!=null){
					activeDeviceRef.getSavedLicenseVOs().add(filename);
				}else{
					activeDeviceRef.setSavedLicenseVOs(new ArrayList<String>());
					activeDeviceRef.getSavedLicenseVOs().add(filename);
				}
				activeDeviceRef.getBootftpFiles().add(filename);
				mstrOutputRef.append("license lines saved ..... to flash:"+ filename)
				.append("\n");
				this.mudActiveDevice.getCliDesign().createPrompt(mstrOutputRef.toString());
			}else if (mstrCommand.length > 2 && 	 mstrCommand[2].equalsIgnoreCase("clear"))
			{

				// Clear acts only when an interface is active and not reloading; otherwise it is
				// ignored and prints nothing.
				if(activeDeviceRef.getActiveInterface()!=null && !activeDeviceRef.getActiveInterface().isReload()){
					// Opening a saved lab removes the license directly and skips the confirmation.
					if(topology.isOpenSavedLab()){
						activeDeviceRef.setLicenseVO(null);
						activeDeviceRef.setLicRemoved(true);
					}else{
						StringBuffer mstrOutputRef = new StringBuffer();
						// Only the datak9 feature exists; the fourth token must be present, and
						// any other feature name gets the no-entries error.
						if(mstrCommand[3].equalsIgnoreCase("datak9")){
							if(activeDeviceRef.getLicenseVO() == null){
								mstrOutputRef.append("% Error: No license entries with the feature name:  datak9");
								this.mudActiveDevice.getCliDesign().createPrompt(mstrOutputRef.toString());
							}else{
								LicenseVO lVORef=activeDeviceRef.getLicenseVO();
								mstrOutputRef.append("Feature: datak9").append("\n");
								mstrOutputRef.append("1\t\tLicense type: "+lVORef.getType()).append("\n");
								// The state line shows "In use" when the license is enabled, the
								// same condition the yes answer later uses to refuse deletion.
								if(activeDeviceRef.getLicenseVO().isEnabled()){
									mstrOutputRef.append(" \t\tLicense state: "+lVORef.getState()+",In use").append("\n");
								}else{
									mstrOutputRef.append(" \t\tLicense state: "+lVORef.getState()+",Not in use").append("\n");
								}
								mstrOutputRef.append(" \t\tLicense type: "+lVORef.getType()).append("\n");
								mstrOutputRef.append(" \t\tLicense Addition: "+lVORef.getAddition()).append("\n");
								mstrOutputRef.append(" \t\tLicense Count: "+lVORef.getCount()).append("\n");
								mstrOutputRef.append(" \t\tComment").append("\n");
								mstrOutputRef.append(" \t\tStore Index: "+lVORef.getStoredIndex()).append("\n");
								mstrOutputRef.append(" \t\tStore Name: "+lVORef.getStoreName()).append("\n");
								this.mudActiveDevice.getCliDesign().createPrompt(mstrOutputRef.toString());
								// Switches to the confirmation prompt; with the super command set
								// to "license", the answer is handled by the yes-clear branch, the
								// no branch or the "-" branch.
								this.topology.mstrPrompt ="Are you sure you want to clear? (yes / [no]):";
								this.mudActiveDevice.setSuperCommand("license");
							}
						}else{
							mstrOutputRef.append("% Error: No license entries with the feature name: "+mstrCommand[3]);
							this.mudActiveDevice.getCliDesign().createPrompt(mstrOutputRef.toString());
						}
					}

				}
			}
			else if(mstrCommand.length == 2 && ( mstrCommand[1].equalsIgnoreCase("yes") || "yes".indexOf(mstrCommand[1].toLowerCase(Locale.ENGLISH)) == 0 ) &&mstrValidateCmd[2].equalsIgnoreCase("clear") ){

				// An enabled license cannot be cleared. Only a disabled one, for example after the
				// boot command and a reload, is removed and marked as removed. The prompt is
				// restored in both cases.
				if(activeDeviceRef.getLicenseVO().isEnabled()){
					this.mudActiveDevice.getCliDesign().createPrompt("% Error: could not delete in-use license");
				}else{
					activeDeviceRef.setLicenseVO(null);
					activeDeviceRef.setLicRemoved(true);
				}
				this.topology.mstrPrompt = this.mudActiveDevice.getHostname() + this.mudActiveDevice.getPrompt();
				this.mudActiveDevice.setSuperCommand("");
			}else if(!(mstrCommand.length > 2) &&	mstrCommand.length==1 &&  mstrCommand[0].equalsIgnoreCase("-") &&mstrValidateCmd[2].equalsIgnoreCase("clear")){
				this.topology.mstrPrompt = this.mudActiveDevice.getHostname() + this.mudActiveDevice.getPrompt();
				this.mudActiveDevice.setSuperCommand("");
			}else if (mstrCommand.length > 2 && 	 mstrCommand[2].equalsIgnoreCase("revoke"))
			{
				// Outside opening a saved lab, revoke needs an active interface. Six tokens give
				// the ticket file and revoke name separately; five tokens need a flash:file token
				// followed by the name.
				if(!topology.isOpenSavedLab()){
					if(activeDeviceRef.getActiveInterface()!=null){
						String filename = "";
						String lMstrRevokeName="";
						if (mstrCommand.length == 6)
						{
							filename = mstrCommand[4];
							lMstrRevokeName=mstrCommand[5];
						}
						else if (mstrCommand.length == 5)
						{
							if(mstrCommand[3].startsWith("flash") && mstrCommand[3].indexOf(":")!=-1){
								filename = mstrCommand[3].split(":")[1];
								lMstrRevokeName=mstrCommand[4];
							}else{
								this.mudActiveDevice.getCliDesign().createPrompt("                      ^\n" +
										"% Invalid input detected at '^' marker.");
							}
						}


						LicenseVO licenseVORef = activeDeviceRef
						.getLicenseVO();
						// Revoke needs an enabled license and a ticket file already in this
						// router's boot files, such as one written by save; the terms are then
						// printed in two blocks, and the ACCEPT question hands the yes or no
						// answer to the branches above.
						if (licenseVORef != null&&licenseVORef.isEnabled())
						{
							if(activeDeviceRef.getBootftpFiles().contains(filename)){
								StringBuffer mstrOutputRef = new StringBuffer();
								mstrOutputRef.append(" Following Permanent license(s) will be revoked from this Device");
								mstrOutputRef.append("\n");
								mstrOutputRef.append(" Feature Name: Datak9 : Uncounted");
								mstrOutputRef.append("\n");
								mstrOutputRef.append(" Following Extention license(s) will be installed on this Device");
								mstrOutputRef.append("\n");
								mstrOutputRef.append(" Feature Name: Datak9 : Uncounted");
								mstrOutputRef.append("\n");
								mstrOutputRef.append(" PLEASE READ THE FOLLOWING TERMS CAREFULLY. INSTALLING THE LICENSE OR" );
								mstrOutputRef.append("\n");
								mstrOutputRef.append(" LICENSE KEY PROVIDED FOR ANY CISCO PRODUCT FEATURE OR USING SUCH" );
								mstrOutputRef.append("\n");
								mstrOutputRef.append(" PRODUCT FEATURE CONSTITUTES YOUR FULL ACCEPTANCE OF THE FOLLOWING" );
								mstrOutputRef.append("\n");
								mstrOutputRef.append(" TERMS. YOU MUST NOT PROCEED FURTHER IF YOU ARE NOT WILLING TO BE BOUND" );
								mstrOutputRef.append("\n");
								mstrOutputRef.append(" BY ALL THE TERMS SET FORTH HEREIN." );
								this.mudActiveDevice.getCliDesign().createPrompt(mstrOutputRef.toString());
								mstrOutputRef = new StringBuffer();
								mstrOutputRef.append(" You hereby acknowledge and agree that the product feature license" );
								mstrOutputRef.append("\n");
								mstrOutputRef.append(" is terminable and that the product feature enabled by such license" );
								mstrOutputRef.append("\n");
								mstrOutputRef.append(" may be shut down or terminated by Cisco after expiration of the" );
								mstrOutputRef.append("\n");
								mstrOutputRef.append(" applicable term of the license (e.g., 30-day trial period). Cisco" );
								mstrOutputRef.append("\n");
								mstrOutputRef.append(" reserves the right to terminate or shut down any such product feature" );
								mstrOutputRef.append("\n");
								mstrOutputRef.append(" electronically or by any other means available. While alerts or such" );
								mstrOutputRef.append("\n");
								mstrOutputRef.append(" messages may be provided, it is your sole responsibility to monitor" );
								mstrOutputRef.append("\n");
								mstrOutputRef.append(" your terminable usage of any product feature enabled by the license" );
								mstrOutputRef.append("\n");
								mstrOutputRef.append(" and to ensure that your systems and networks are prepared for shut" );
								mstrOutputRef.append("\n");
								mstrOutputRef.append(" down of the product feature. You acknowledge and agree that Cisco will" );
								mstrOutputRef.append("\n");
								mstrOutputRef.append(" not have any liability whatsoever for any damages, including, but not" );
								mstrOutputRef.append("\n");
								mstrOutputRef.append(" limited to, direct, indirect, special, or consequential damanges related" );
								mstrOutputRef.append("\n");
								mstrOutputRef.append(" to any product feature being shutdown or terminated. By clicking the" );
								mstrOutputRef.append("\n");
								mstrOutputRef.append(" \"accept\" button or typing \"yes\" you are indicating you have read and" );
								mstrOutputRef.append("\n");
								mstrOutputRef.append(" agree to be bound by all the terms provided herein." );
								mstrOutputRef.append("\n");
								this.mudActiveDevice.getCliDesign().createPrompt(mstrOutputRef.toString());
								this.topology.mstrPrompt ="ACCEPT? [yes/no]:";
								this.mudActiveDevice.setSuperCommand("license");
							}else{
								this.mudActiveDevice.getCliDesign().createPrompt("% Error: Could not open permission ticket file flash:"+ filename);
							}
						}else{
							this.mudActiveDevice.getCliDesign().createPrompt("% Error: No license entries with the feature name:  datak9");
						}
					}
				}else{
					// While a saved lab is being opened, revoke completes at once: the license is
					// dropped and the fixed file goes to each router whose hostname is not "R1",
					// unlike the yes branch, which matches only "R2"; "rehosttkt" is added only if
					// absent.
					activeDeviceRef.setLicenseVO(null);
					String filename = "2901_R2_License.lic";
					for(com.melvitro.vo.Router lRefRouter : topology.getRouters()){
						if(!lRefRouter.getHostname().equals("R1")){
							lRefRouter.getBootftpFiles().add(filename);
							lRefRouter.getSavedLicenseVOs().add(filename);
						}
					}
					if(!activeDeviceRef.getBootftpFiles().contains("rehosttkt")){
						activeDeviceRef.getBootftpFiles().add("rehosttkt");
					}

					StringBuffer mstrBuffer = new StringBuffer();
					mstrBuffer.append("Issue 'license feature license' command to enable the license").append("\n");
					mstrBuffer.append("Rehost ticket saved ..... to flash: rehosttkt");
					this.mudActiveDevice.getCliDesign().createPrompt(mstrBuffer.toString());
					this.topology.mstrPrompt = this.mudActiveDevice.getHostname() + this.mudActiveDevice.getPrompt();
					this.mudActiveDevice.setSuperCommand("");
				}
			}
		}
	}

}
