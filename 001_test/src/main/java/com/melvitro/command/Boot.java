/*
 * Turns a parsed `boot system` command into changes to the active router's boot sequence, a list
 * of BootType entries. The constructor runs validate() at once, and the command's first token
 * picks the mode. "no" only removes a ROM entry; "-" appends a new protocol, flash, ROM or
 * plain-file entry unless a matching one already exists; any other first token blanks the fields
 * of matching entries. Some flash image names also update the router's hold-file, boot-file and
 * new-file state. The list from getBootSequence() is changed in place and then passed back through
 * setBootSequence().
 */
package com.melvitro.command;

import com.melvitro.vo.BootType;
import com.melvitro.vo.Device;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Locale;

import org.apache.log4j.Logger;

public class Boot extends AncestorCommand implements Serializable {
	private static final Logger LOGGER = Logger.getLogger(Boot.class.getName());
	/**
	 * Building the object applies the command immediately through validate().
	 */
	public Boot(Device activeDevice, Topology topology) {
		mudActiveDevice = activeDevice;
		this.topology = topology;
		validate();
	}


	public void validate() {
		String command[] = mudActiveDevice.getCommand();
		com.melvitro.vo.Router activeRouter = null;
		
		// Any exception is logged and swallowed, for example the index error when a "-" command
		// has fewer than 4 tokens; changes already made before the throw are kept.
		try {
			if (mudActiveDevice instanceof com.melvitro.vo.Router) {

				activeRouter = (com.melvitro.vo.Router) mudActiveDevice;
				// Only the exact 4-token `no boot system rom` form acts; any other "no" command
				// changes nothing.
				if (command[0].equalsIgnoreCase("no")) {
					if (command.length == 4
							&& command[2].equalsIgnoreCase("system")
							&& command[3].equalsIgnoreCase("rom")) {
						ArrayList<BootType> bootSequence = activeRouter
								.getBootSequence();
						int size = bootSequence.size();
						// Only the first ROM entry is removed, and the immediate return means the
						// index shift after removal never matters.
						for (int i = 0; i < size; i++) {
							if (bootSequence.get(i).getRom() != null
									&& bootSequence.get(i).getRom()
											.equalsIgnoreCase("ROM")) {
								bootSequence.remove(i);
								return;
							}
						}
						return;
					}
				} else if (command[0].equals("-")) {
					
					// A 5-token network boot is token 3 = rcp, ftp or tftp and token 4 = file; the
					// entry is appended only if no entry has the same protocol and file, compared
					// case-insensitively.
					if ((command.length == 5 && command[3]
							.equalsIgnoreCase("rcp"))
							|| (command.length == 5 && command[3]
									.equalsIgnoreCase("ftp"))
							|| (command.length == 5 && command[3]
									.equalsIgnoreCase("tftp"))) {

						ArrayList<BootType> bootSequence = activeRouter
								.getBootSequence();
						BootType bootType = new BootType();
						bootType.setProtocol(command[3]);
						bootType.setFiles(command[4]);

						if (bootSequence.size() == 0) {
							bootSequence.add(bootType);
						} else {
							boolean foundFlg = false;
							for (int i = 0; i < bootSequence.size(); i++) {
								if (bootSequence.get(i).getProtocol() != null
										&& bootSequence.get(i).getProtocol()
												.equalsIgnoreCase(
														command[3].trim())
										&& bootSequence.get(i).getFiles() != null
										&& bootSequence.get(i).getFiles()
												.equalsIgnoreCase(
														command[4].trim())) {
									foundFlg = true;
									LOGGER.debug("{->}set rcp with file");
								}
							}
							if (!foundFlg)
								bootSequence.add(bootType);
						}

						// The list was already changed in place; it is handed back so the router
						// holds it explicitly.
						activeRouter.setBootSequence(bootSequence);
						
						
						

					}
					
					
					
					
					else if ((command.length == 4 && command[3]
							.toLowerCase(Locale.ENGLISH).indexOf("flash:")==0)) {

						ArrayList<BootType> bootSequence = activeRouter
								.getBootSequence();
						BootType bootType = new BootType();
						 
						// For "flash:c2900-universalk9-mz.SPA.152-4.M1.bin" this gives ["flash",
						// "c2900-universalk9-mz.SPA.152-4.M1.bin"]; a bare "flash:" gives one
						// element, and the index error is caught below.
						String arrCmdSplit[]=command[3].split(":");
						
						bootType.setFlash("flash");
						
						// The check does not depend on i, so it repeats once per ftp file and is
						// skipped when that list is empty.
						for (int i = 0; i < activeRouter.getBootftpFiles().size(); i++) {
						
							
							if (arrCmdSplit[1].trim().equalsIgnoreCase(
									"c2900-universalk9-mz.SPA.152-4.M1.bin") || (arrCmdSplit[1].trim().equalsIgnoreCase(
					"c2900-universalk9-mz.SPA.152-4.M2.bin"))) {
								
								LOGGER.debug("Boot.java>11>>command[4].trim()>>"+arrCmdSplit[1].trim());
								
								// Outside reload, only the hold file is set, and the entry added
								// below has flash set but no file name.
								if(activeRouter.isInReload())
								{
								activeRouter.setBlNewFile(true);
								
								bootType.setFiles(arrCmdSplit[1].trim());
								
								activeRouter.setBootFile(arrCmdSplit[1].trim());
								}
								
								activeRouter.setHoldFile(arrCmdSplit[1].trim());
								
							}
							
						}

						// Duplicates are found by flash prefix and file name; an entry without a
						// file name never matches, so it is appended again on each repeat.
						if (bootSequence.size() == 0) {
							
							
							bootSequence.add(bootType);
							
						} else {
							boolean foundFlg = false;
							for (int i = 0; i < bootSequence.size(); i++) {
								if (bootSequence.get(i).getFlash() != null
										&& bootSequence.get(i).getFlash()
												.equalsIgnoreCase(
														arrCmdSplit[0].trim())
										&& bootSequence.get(i).getFiles() != null
										&& bootSequence.get(i).getFiles()
												.equalsIgnoreCase(
														arrCmdSplit[1].trim())) {
									foundFlg = true;
									LOGGER.debug("{->}set flash with file");
								}
							}
							if (!foundFlg)
							{
								
								
								LOGGER.debug("Boot.java>55>>arrCmdSplit[1].trim()>>"+arrCmdSplit[1].trim());
								
								
								bootSequence.add(bootType);
							}
						}
						
						
						activeRouter.setBootSequence(bootSequence);
						

					}
					
					
					
					
					
					

					else if ((command.length == 6 && command[3]
							.equalsIgnoreCase("rcp"))
							|| (command.length == 6 && command[3]
									.equalsIgnoreCase("ftp"))
							|| (command.length == 6 && command[3]
									.equalsIgnoreCase("tftp"))) {
						ArrayList<BootType> bootSequence = activeRouter
								.getBootSequence();
						BootType bootType = new BootType();
						bootType.setProtocol(command[3]);
						bootType.setFiles(command[4]);
						bootType.setIp(command[5]);
						if (bootSequence.size() == 0) {
							bootSequence.add(bootType);
						} else {
							boolean foundFlg = false;
							for (int i = 0; i < bootSequence.size(); i++) {
								if (bootSequence.get(i).getProtocol() != null
										&& bootSequence.get(i).getProtocol()
												.equalsIgnoreCase(
														command[3].trim())
										&& bootSequence.get(i).getFiles() != null
										&& bootSequence.get(i).getFiles()
												.equalsIgnoreCase(
														command[4].trim())
										&& bootSequence.get(i).getIp() != null
										&& bootSequence.get(i).getIp()
												.equalsIgnoreCase(
														command[5].trim())) {
									foundFlg = true;
									LOGGER.debug("{->}set rcp with file and ip");
								}
							}
							if (!foundFlg)
								bootSequence.add(bootType);
						}
						activeRouter.setBootSequence(bootSequence);
						
						
						
						

					} 
					
					
					
					
					
					else if (command[3].equalsIgnoreCase("rom")) {

						ArrayList<BootType> bootSequence = activeRouter
								.getBootSequence();
						BootType bootType = new BootType();
						bootType.setRom("ROM");
						if (bootSequence.size() == 0) {
							bootSequence.add(bootType);
						} 
						else {
							boolean foundFlg = false;
							for (int i = 0; i < bootSequence.size(); i++) {
								if (bootSequence.get(i).getRom() != null
										&& bootSequence.get(i).getRom()
												.equals("ROM")) {
									foundFlg = true;
									LOGGER.debug("{->}set ROM");
								}
							}
							if (!foundFlg)
								bootSequence.add(bootType);
						}
						activeRouter.setBootSequence(bootSequence);

					} else if (command.length == 4 && command[3].equalsIgnoreCase("flash")) {

						ArrayList<BootType> bootSequence = activeRouter
								.getBootSequence();
						BootType bootType = new BootType();
						bootType.setFlash(command[3]);
						if (bootSequence.size() == 0) {
							bootSequence.add(bootType);
						} else {
							boolean foundFlg = false;
							for (int i = 0; i < bootSequence.size(); i++) {
								if (bootSequence.get(i).getFlash() != null
										&& bootSequence.get(i).getFlash()
												.equalsIgnoreCase(
														command[3].trim())) {
									foundFlg = true;
									LOGGER.debug("{->}set flash");
								}
							}
							if (!foundFlg)
								bootSequence.add(bootType);
						}
						activeRouter.setBootSequence(bootSequence);

					} else if (command.length == 5 && command[3].equalsIgnoreCase("flash")) {

						ArrayList<BootType> bootSequence = activeRouter
								.getBootSequence();
						BootType bootType = new BootType();
						bootType.setFlash(command[3]);
						
						bootType.setFiles(command[4].trim());
						for (int i = 0; i < activeRouter.getBootftpFiles().size(); i++) {
						
							
							if (command[4].trim().equalsIgnoreCase(
									"c2900-universalk9-mz.SPA.152-4.M1.bin") || (command[4].trim().equalsIgnoreCase(
					"c2900-universalk9-mz.SPA.152-4.M2.bin") && ((String) activeRouter.getBootftpFiles().get(i)).equalsIgnoreCase(
					"c2900-universalk9-mz.SPA.152-4.M2.bin"))) {
								
								LOGGER.debug("Boot.java>11>>command[4].trim()>>"+command[4].trim());
								
								activeRouter.setBlNewFile(false);
								
								bootType.setFiles(command[4].trim());
								
								activeRouter.setHoldFile(command[4].trim());
								
							}
							
						}

						if (bootSequence.size() == 0) {
							
							
							LOGGER.debug("Boot.java>44>>command[4].trim()>>"+command[4].trim());
							
							bootSequence.add(bootType);
							
						} else {
							boolean foundFlg = false;
							for (int i = 0; i < bootSequence.size(); i++) {
								if (bootSequence.get(i).getFlash() != null
										&& bootSequence.get(i).getFlash()
												.equalsIgnoreCase(
														command[3].trim())
										&& bootSequence.get(i).getFiles() != null
										&& bootSequence.get(i).getFiles()
												.equalsIgnoreCase(
														command[4].trim())) {
									foundFlg = true;
									LOGGER.debug("{->}set flash with file");
								}
							}
							if (!foundFlg)
							{
								
								
								LOGGER.debug("Boot.java>55>>command[4].trim()>>"+command[4].trim());
								
								
								bootSequence.add(bootType);
							}
						}
						activeRouter.setBootSequence(bootSequence);

					} 
					
					else {
						
						ArrayList<BootType> bootSequence = activeRouter
								.getBootSequence();

						BootType bootType = new BootType();
						bootType.setFiles(command[3]);
						if (bootSequence.size() == 0) {
							bootSequence.add(bootType);
						} else {
							boolean fileFlg = false;
							for (int i = 0; i < bootSequence.size(); i++) {
								if (bootSequence.get(i).getFiles() != null
										&& bootSequence.get(i).getFiles()
												.equalsIgnoreCase(
														command[3].trim())) {
									fileFlg = true;
									LOGGER.debug("{->}set file" + command[3]);
								}
							}
							if (!fileFlg)
								bootSequence.add(bootType);
						}
						activeRouter.setBootSequence(bootSequence);
					}

				} 
				
				
				
				
				else if ((command.length == 5 && command[3]
						.equalsIgnoreCase("rcp"))
						|| (command.length == 5 && command[3]
								.equalsIgnoreCase("ftp"))
						|| (command.length == 5 && command[3]
								.equalsIgnoreCase("tftp"))) {

					ArrayList<BootType> bootSequence = activeRouter
							.getBootSequence();
					if (bootSequence.size() != 0) {
						for (int i = 0; i < bootSequence.size(); i++) {
							if (bootSequence.get(i).getProtocol() != null
									&& bootSequence.get(i).getProtocol()
											.equalsIgnoreCase(command[3].trim())
									&& bootSequence.get(i).getFiles() != null
									&& bootSequence.get(i).getFiles()
											.equalsIgnoreCase(command[4].trim())) {
								bootSequence.get(i).setProtocol(null);
								bootSequence.get(i).setFiles(null);
								LOGGER.debug("{->}remove protocol with file");
							}
						}
					}
					activeRouter.setBootSequence(bootSequence);
				} else if ((command.length == 6 && command[3]
						.equalsIgnoreCase("rcp"))
						|| (command.length == 6 && command[3]
								.equalsIgnoreCase("ftp"))
						|| (command.length == 6 && command[3]
								.equalsIgnoreCase("tftp"))) {

					ArrayList<BootType> bootSequence = activeRouter
							.getBootSequence();
					if (bootSequence.size() != 0) {
						for (int i = 0; i < bootSequence.size(); i++) {
							if (bootSequence.get(i).getProtocol() != null
									&& bootSequence.get(i).getProtocol()
											.equalsIgnoreCase(command[3].trim())
									&& bootSequence.get(i).getFiles() != null
									&& bootSequence.get(i).getFiles()
											.equalsIgnoreCase(command[4].trim())&&bootSequence.get(i).getIp()!=null  
									&&bootSequence.get(i).getIp()
									.equalsIgnoreCase(command[5].trim())	) {
								bootSequence.get(i).setProtocol(null);
								bootSequence.get(i).setFiles(null);
								bootSequence.get(i).setIp(null);
								LOGGER.debug("{->}remove protocol with file and Ip");
							}
						}
					}
					activeRouter.setBootSequence(bootSequence);
				}

				else {

					ArrayList<BootType> bootSequence = activeRouter
							.getBootSequence();
					if (bootSequence.size() != 0) {
						for (int i = 0; i < bootSequence.size(); i++) {
							if (bootSequence.get(i).getFiles() != null
									&& bootSequence.get(i).getFiles()
											.equalsIgnoreCase(command[3])) {
								bootSequence.get(i).setFiles(null);
								LOGGER.debug("{->}remove file" + command[3]);
							}
						}
					}
					activeRouter.setBootSequence(bootSequence);
				}
			}
		} catch (Exception e) {
			// The error is only logged; the command otherwise fails silently.
			LOGGER.error(e + e.getMessage());
		}

	}
}
