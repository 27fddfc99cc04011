/*
 * Applies a parsed boot-system command to the active device's boot sequence when that device is a
 * Router, and leaves any other device untouched. The constructor stores the device and topology
 * and runs validate at once. Validate reads the tokenised command from the device and picks a
 * branch by the first token and by the keyword and token count at index 3. It then fetches the
 * router's list of BootType entries, adds, removes or clears entries, and hands the list back
 * through setBootSequence. Add branches skip an entry that already matches, so repeating a command
 * leaves the list unchanged, and any exception is only logged.
 */
package com.melvitro.command;

import com.melvitro.vo.BootType;
import com.melvitro.vo.Device;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Locale;

import org.apache.log4j.Logger;

/**
 * this class for boot or no boot commands.
 * 
 */
public class Boot extends AncestorCommand implements Serializable {
	/**
	 * Shared by all instances; branches log at debug level and failures at error level.
	 */
	private static final Logger LOGGER = Logger.getLogger(Boot.class.getName());
	
	/**
	 * 
	 * @param activeDevice - activedevice active device
	 * @param topology - topology
	 */
	public Boot(Device activeDevice, Topology topology) {
		
		// Both fields must be set before validate runs, because validate reads the command from
		// mudActiveDevice; building a Boot therefore applies the command immediately.
		this.mudActiveDevice = activeDevice;
		this.topology = topology;
		validate();
	}
	 /**
     * boot and no boot of  command validation
	 */
	public void validate() {

		// Tokens are read by position: index 0 selects the form ("no", "-" or anything else),
		// index 2 is checked for "system" in the "no" case, and index 3 holds the source keyword
		// or a file name.
		String[] command = mudActiveDevice.getCommand();

		// A failure below, such as an index past the end of the token array, is caught at the end
		// and only logged, so list changes made before the failure stay in place.
		try {
			com.melvitro.vo.Router activeRouter = null;
			// Devices that are not routers fall through with no effect.
			if (mudActiveDevice instanceof com.melvitro.vo.Router) {
				activeRouter = (com.melvitro.vo.Router) mudActiveDevice;

				// The "no" form only handles exactly four tokens ending in "system rom". Any other
				// "no" command changes nothing, because the protocol and file removal branches
				// further down belong to the final else-if chain and are not reached when index 0
				// is "no".
				if (command[0].equalsIgnoreCase("no")) {
					if (command.length == 4
							&& command[2].equalsIgnoreCase("system")
							&& command[3].equalsIgnoreCase("rom")) {

						ArrayList<BootType> bootSequence = activeRouter
								.getBootSequence();

						int size = bootSequence.size();
						// Removes only the first ROM entry, matched ignoring case, then stops. The
						// break also keeps the loop from reading past the shrunk list, since size
						// was captured before the loop started.
						for (int i = 0; i < size; i++) {
							if (bootSequence.get(i).getRom() != null) {
								if (bootSequence.get(i).getRom()
										.equalsIgnoreCase("ROM")) {
									bootSequence.remove(i);
									break;
								}
							}
						}

					}
				} else if (command[0].equals("-")) {

					// Tested before any length check, so "rom" at index 3 is handled whatever the
					// token count.
					if (command[3].equalsIgnoreCase("rom")) {// boot system rom

						ArrayList<BootType> bootSequence = activeRouter
								.getBootSequence();
						BootType bootType = new BootType();
						bootType.setRom("ROM");
						// An empty list and a not-found search both lead to an append; the search
						// only prevents a second ROM entry. Here the match on "ROM" is
						// case-sensitive, but every entry this branch creates carries that same
						// uppercase value.
						if (bootSequence.size() != 0) {
							boolean foundFlg = false;

							for (int i = 0; i < bootSequence.size(); i++) {
								if (bootSequence.get(i).getRom() != null) {
									if (bootSequence.get(i).getRom()
											.equals("ROM")) {
										foundFlg = true;
										LOGGER.debug("{->}set ROM");
									}
								}

							}
							if (!foundFlg) {
								bootSequence.add(bootType);
							}
						} else {
							bootSequence.add(bootType);
						}

						// Passes back the list just changed.
						activeRouter.setBootSequence(bootSequence);

					}
					else if (command.length == 4&& command[3].equalsIgnoreCase("flash")) {
	                    ArrayList<BootType> bootSequence = activeRouter.getBootSequence();
	                    BootType bootType = new BootType();

						// Stored as typed, so "FLASH" keeps its case; later matches ignore case.
						bootType.setFlash(command[3]);
						if (bootSequence.size() != 0)
	                     {
	                         boolean foundFlg = false;
	                         for (int i = 0; i < bootSequence.size(); i++)
	                         {
	                             if (bootSequence.get(i).getFlash() != null)
	                             {
	                                 if (bootSequence.get(i).getFlash().equalsIgnoreCase(command[3].trim()))
	                                 {
	                                     foundFlg = true;

	                                      LOGGER.debug("{->}set flash");
	                                 }
	                             }

	                         }
	                         if (!foundFlg)
	                         {
	                             bootSequence.add(bootType);
	                         }
	                     }
	                     else
	                     {
	                         bootSequence.add(bootType);

	                     }
	                     activeRouter.setBootSequence(bootSequence);

					}
	                  // boot system flash c2900-universalk9-mz.SPA.152-4.M1.bin
					 else if (command.length == 5&& command[3].equalsIgnoreCase("flash")) {
						ArrayList<BootType> bootSequence = activeRouter.getBootSequence();
	                    BootType bootType = new BootType();
	                    bootType.setFlash(command[3]);
	                    bootType.setFiles(command[4].trim());
	                    // Runs once per name in the router's bootftp file list, so with an empty
	                    // list nothing inside runs. The M1 image name matches by itself, while the
	                    // M2 name matches only when the current list element is also the M2 name.
	                    // A match clears the router's new-file flag and keeps the name as its held
	                    // file; repeated matches set the same values again.
	                    for (int i = 0; i < activeRouter.getBootftpFiles().size(); i++)
	                    {
	                        if ((command[4].trim().equalsIgnoreCase("c2900-universalk9-mz.SPA.152-4.M1.bin"))
	                                || ((command[4].trim().equalsIgnoreCase("c2900-universalk9-mz.SPA.152-4.M2.bin"))
	                                &&
	                                (activeRouter.getBootftpFiles().get(i).equalsIgnoreCase("c2900-universalk9-mz.SPA.152-4.M2.bin"))))
	                        {
	                             LOGGER.debug("Boot.java>11>>command[4].trim()>>" + command[4].trim());
	                            activeRouter.setBlNewFile(false);
	                            bootType.setFiles(command[4].trim());
	                            activeRouter.setHoldFile(command[4].trim());
	                        }
	                    }
						

						// A duplicate needs the same flash keyword and the same file, both
						// ignoring case; an entry with flash but no file does not count.
						if (bootSequence.size() != 0) {
							boolean foundFlg = false;
							for (int i = 0; i < bootSequence.size(); i++) {
								if (bootSequence.get(i).getFlash() != null) {
									if (bootSequence.get(i).getFlash().equalsIgnoreCase(command[3].trim())&& bootSequence.get(i).getFiles() != null&& bootSequence.get(i).getFiles().equalsIgnoreCase(command[4].trim())) {

										foundFlg = true;
										LOGGER.debug("{->}set flash with file");
									}
								}

							}
							if (!foundFlg) {
								 LOGGER.debug("Boot.java>55>>command[4].trim()>>" + command[4].trim());
								bootSequence.add(bootType);
							}
						}
						else 
						{
	                        LOGGER.debug("Boot.java>44>>command[4].trim()>>" + command[4].trim());
	                        bootSequence.add(bootType);

						}
						activeRouter.setBootSequence(bootSequence);
					}
					// boot system flash:<file>
					else if (command.length == 4 && command[3].toLowerCase(Locale.ENGLISH).indexOf("flash:") == 0) {
						ArrayList<BootType> bootSequence = activeRouter.getBootSequence();
						BootType bootType = new BootType();
						String[] arrCmdSplit = command[3].split(":");
						bootType.setFlash("flash");
						for (int i = 0; i < activeRouter.getBootftpFiles().size(); i++)
						{
							if ((arrCmdSplit[1].trim().equalsIgnoreCase("c2900-universalk9-mz.SPA.152-4.M1.bin"))
									|| ((arrCmdSplit[1].trim().equalsIgnoreCase("c2900-universalk9-mz.SPA.152-4.M2.bin"))
									&&
									(activeRouter.getBootftpFiles().get(i).equalsIgnoreCase("c2900-universalk9-mz.SPA.152-4.M2.bin"))))
							{
								LOGGER.debug("Boot.java>11>>command[4].trim()>>" + arrCmdSplit[1].trim());
								activeRouter.setBlNewFile(false);
								bootType.setFiles(arrCmdSplit[1].trim());
								activeRouter.setHoldFile(arrCmdSplit[1].trim());
							}
						}

						// The match compares against arrCmdSplit[0], the prefix as typed, rather
						// than the literal stored above; for a "flash:" prefix both are the same
						// word ignoring case.
						if (bootSequence.size() != 0) {
							boolean foundFlg = false;
							for (int i = 0; i < bootSequence.size(); i++) {
								if (bootSequence.get(i).getFlash() != null) {
									if (bootSequence.get(i).getFlash().equalsIgnoreCase(arrCmdSplit[0].trim())&& bootSequence.get(i).getFiles() != null&& bootSequence.get(i).getFiles().equalsIgnoreCase(arrCmdSplit[1].trim())) {

										foundFlg = true;
										LOGGER.debug("{->}set flash with file");
									}
								}

							}
							if (!foundFlg) {
								LOGGER.debug("Boot.java>55>>arrCmdSplit[1].trim()>>" + arrCmdSplit[1].trim());
								bootSequence.add(bootType);
							}
						}
						else
						{
							bootSequence.add(bootType);
						}
						activeRouter.setBootSequence(bootSequence);
					}
					else if (command.length == 5&& command[3].equalsIgnoreCase("rcp")) {
						ArrayList<BootType> bootSequence = activeRouter
								.getBootSequence();
						BootType bootType = new BootType();

						bootType.setProtocol(command[3]);
						bootType.setFiles(command[4]);

						if (bootSequence.size() != 0) {

							boolean foundFlg = false;
							for (int i = 0; i < bootSequence.size(); i++) {
								if (bootSequence.get(i).getProtocol() != null) {
									if (bootSequence.get(i).getProtocol()
											.equalsIgnoreCase(command[3].trim())) {
										if (bootSequence.get(i).getFiles() != null) {
											if (bootSequence.get(i).getFiles()
													.equalsIgnoreCase(
															command[4].trim())) {

												foundFlg = true;
												LOGGER.debug("{->}set rcp with file");
											}
										}
									}
								}

							}
							if (!foundFlg) {
								bootSequence.add(bootType);
							}
						} else {
							bootSequence.add(bootType);
						}

						activeRouter.setBootSequence(bootSequence);

					} else if (command.length == 5&& command[3].equalsIgnoreCase("ftp")) {
						ArrayList<BootType> bootSequence = activeRouter.getBootSequence();
						BootType bootType = new BootType();

						bootType.setProtocol(command[3]);
						bootType.setFiles(command[4]);

						if (bootSequence.size() != 0) 
						{

							boolean foundFlg = false;
							for (int i = 0; i < bootSequence.size(); i++) 
							{
								if (bootSequence.get(i).getProtocol() != null) 
								{
									if (bootSequence.get(i).getProtocol().equalsIgnoreCase(command[3].trim())) 
									{
										if (bootSequence.get(i).getFiles() != null)
										{
											if (bootSequence.get(i).getFiles().equalsIgnoreCase(command[4].trim())) 
											{

												foundFlg = true;
												LOGGER.debug("{->}set rcp with file");
											}
										}
									}
								}

							}
							if (!foundFlg) {
								bootSequence.add(bootType);
							}
						} else {
							bootSequence.add(bootType);
						}

						activeRouter.setBootSequence(bootSequence);

					}
					else if (command.length == 5&& command[3].equalsIgnoreCase("tftp"))
	                {
	                     ArrayList<BootType> bootSequence = activeRouter.getBootSequence();
	                    BootType bootType = new BootType();
	                    bootType.setProtocol(command[3]);
	                    bootType.setFiles(command[4]);
	                    
	                    if (bootSequence.size() != 0)
	                    {
	                        boolean foundFlg = false;
	                        // For example, with an entry of protocol "tftp" and file "a.bin", a
	                        // command with "tftp" and "A.bin" at indexes 3 and 4 finds it and adds
	                        // nothing.
	                        for (int i = 0; i < bootSequence.size(); i++)
	                        {
	                            if (bootSequence.get(i).getProtocol() != null)
	                            {
	                                if (bootSequence.get(i).getProtocol().equalsIgnoreCase(command[3].trim()))
	                                {
	                                    if (bootSequence.get(i).getFiles() != null)
	                                    {
	                                        if (bootSequence.get(i).getFiles().equalsIgnoreCase(command[4].trim()))
	                                        {

	                                            foundFlg = true;
	                                           LOGGER.debug("{->}set rcp with file");
	                                        }
	                                    }
	                                }
	                            }

	                        }
	                        if (!foundFlg)
	                        {
	                            bootSequence.add(bootType);
	                        }
	                    }
	                    else
	                    {
	                        bootSequence.add(bootType);
	                    }
	                    activeRouter.setBootSequence(bootSequence);
	                }
	                else if (command.length == 6&& command[3].equalsIgnoreCase("rcp")
	                		|| command.length == 6&& command[3].equalsIgnoreCase("ftp")
	                		|| command.length == 6&& command[3].equalsIgnoreCase("tftp")) {
						ArrayList<BootType> bootSequence = activeRouter.getBootSequence();
						
								
						BootType bootType = new BootType();

						bootType.setProtocol(command[3]);
						bootType.setFiles(command[4]);
						bootType.setIp(command[5]);
						if (bootSequence.size() != 0) {

							boolean foundFlg = false;
							for (int i = 0; i < bootSequence.size(); i++) {
								if (bootSequence.get(i).getProtocol() != null) {
									if (bootSequence.get(i).getProtocol()
											.equalsIgnoreCase(command[3].trim())) {
										if (bootSequence.get(i).getFiles() != null) {
											if (bootSequence.get(i).getFiles()
													.equalsIgnoreCase(
															command[4].trim())) {
												if (bootSequence.get(i).getIp() != null) {
													if (bootSequence.get(i).getIp()
															.equalsIgnoreCase(
																	command[5].trim())) {
														foundFlg = true;
														LOGGER.debug("{->}set rcp with file and ip");
													}
												}
											}
										}

									}
								}

							}
							if (!foundFlg) {
								bootSequence.add(bootType);
							}
						} else {
							bootSequence.add(bootType);
						}

						activeRouter.setBootSequence(bootSequence);

					} 
	                
					else 
					{
						ArrayList<BootType> bootSequence = activeRouter.getBootSequence();
						BootType bootType = new BootType();

		                bootType.setFiles(command[3]);
		            
						if (bootSequence.size() != 0) {

							boolean fileFlg = false;
							for (int i = 0; i < bootSequence.size(); i++) {
								if (bootSequence.get(i).getFiles() != null) {

									if (bootSequence.get(i).getFiles().equalsIgnoreCase(command[3].trim())
													) {
										fileFlg = true;
										LOGGER.debug("{->}set file" + command[3]);
									}

								}

							}
							if (!fileFlg) {
								bootSequence.add(bootType);
							}
						} else {
							bootSequence.add(bootType);
						}

						activeRouter.setBootSequence(bootSequence);
                
					}

				}
				
				

				else if (command.length == 5&& command[3].equalsIgnoreCase("rcp")) {
					ArrayList<BootType> bootSequence = activeRouter.getBootSequence();

					if (bootSequence.size() != 0) {
						for (int i = 0; i < bootSequence.size(); i++) {
							if (bootSequence.get(i).getProtocol() != null) {
								if (bootSequence.get(i).getProtocol()
										.equalsIgnoreCase(command[3].trim())) {
									if (bootSequence.get(i).getFiles() != null) {
										if (bootSequence.get(i).getFiles()
												.equalsIgnoreCase(command[4].trim())
												) {
											bootSequence.get(i).setProtocol(null);
											bootSequence.get(i).setFiles(null);
											LOGGER.debug("{->}remove protocol with file");

										}
									}

								}
							}

						}
					}

					activeRouter.setBootSequence(bootSequence);

				} else if (command.length == 5&& command[3].equalsIgnoreCase("ftp")) {
					ArrayList<BootType> bootSequence = activeRouter.getBootSequence();

					if (bootSequence.size() != 0) {
						for (int i = 0; i < bootSequence.size(); i++) {
							if (bootSequence.get(i).getProtocol() != null) {
								if (bootSequence.get(i).getProtocol()
										.equalsIgnoreCase(command[3].trim())) {
									if (bootSequence.get(i).getFiles() != null) {
										if (bootSequence.get(i).getFiles()
												.equalsIgnoreCase(command[4].trim())
												) {
											bootSequence.get(i).setProtocol(null);
											bootSequence.get(i).setFiles(null);
											LOGGER.debug("{->}remove protocol with file");
										}
									}

								}
							}

						}
					}

					activeRouter.setBootSequence(bootSequence);

				}
	            else if (command.length == 5 && command[3].equalsIgnoreCase("tftp"))
	            {
	                 ArrayList<BootType> bootSequence = activeRouter.getBootSequence();

	                if (bootSequence.size() != 0)
	                {
	                    for (int i = 0; i < bootSequence.size(); i++)
	                    {
	                        if (bootSequence.get(i).getProtocol() != null)
	                        {
	                            if (bootSequence.get(i).getProtocol().equalsIgnoreCase(command[3].trim()))
	                            {
	                                if (bootSequence.get(i).getFiles() != null)
	                                {
	                                    if (bootSequence.get(i).getFiles().equalsIgnoreCase(command[4].trim()))
	                                    {
	                                        bootSequence.get(i).setProtocol(null);
	                                        bootSequence.get(i).setFiles(null);
	                                        LOGGER.debug("{->}remove protocol with file");
	                                    }
	                                }

	                            }
	                        }

	                    }
	                }
	                activeRouter.setBootSequence(bootSequence);
	            }
	            
	            else if (command.length == 6 && command[3].equalsIgnoreCase("rcp")
	            		|| command.length == 6 && command[3].equalsIgnoreCase("ftp")
	            		|| command.length == 6 && command[3].equalsIgnoreCase("tftp"))
	            {
	                 ArrayList<BootType> bootSequence = activeRouter.getBootSequence();

	                if (bootSequence.size() != 0)
	                {
	                    for (int i = 0; i < bootSequence.size(); i++)
	                    {
	                        if (bootSequence.get(i).getProtocol() != null)
	                        {
	                            if (bootSequence.get(i).getProtocol().equalsIgnoreCase(command[3].trim()))
	                            {
	                                if (bootSequence.get(i).getFiles() != null)
	                                {
	                                    if (bootSequence.get(i).getFiles().equalsIgnoreCase(command[4].trim()))
	                                    {
	                                    	if (bootSequence.get(i).getIp() != null)
	 	                                    
	 	                                   if(bootSequence.get(i).getIp().equalsIgnoreCase(command[5].trim()))
	 	                                   {
	 	                                    bootSequence.get(i).setProtocol(null);
	 	                                    bootSequence.get(i).setFiles(null);
	 	                                    bootSequence.get(i).setIp(null);
	 	                                    LOGGER.debug("{->}remove protocol with file and Ip");
	 	                                   }   
	                                    }
	                                }
	                           
	                            }
	                        }

	                    }
	                }
	                activeRouter.setBootSequence(bootSequence);
	            }
				else
				{

					ArrayList<BootType> bootSequence = activeRouter.getBootSequence();

					if (bootSequence.size() != 0) {
						for (int i = 0; i < bootSequence.size(); i++) {

							if (bootSequence.get(i).getFiles() != null) {
								if (bootSequence.get(i).getFiles()
										.equalsIgnoreCase(command[3])) {

									bootSequence.get(i).setFiles(null);
									LOGGER.debug("{->}remove file" + command[3]);
								}

							}

						}
					}

					activeRouter.setBootSequence(bootSequence);

				}

			}

		} catch (Exception e) {
			
			// Only the exception text is logged and nothing is rethrown, so the constructor
			// returns normally and the caller cannot tell a failed command from a successful one.
			LOGGER.error(e+e.getMessage());
		}

	}

}
