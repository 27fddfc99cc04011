/*
 * Applies the VTP subcommands password, mode, pruning, domain and version to a switch, updating
 * its VTP fields and printing CLI-style messages. The constructor stores the device and topology
 * and runs validate at once. A first token of "no" selects the negated forms of password, mode,
 * pruning and domain. Otherwise password, domain and version are matched on the third token alone,
 * while mode and pruning also need a first token of "-". Mode changes, including the negated reset
 * to server, are refused while the switch's extended-VLAN count is non-zero, and a domain change
 * resets the revision counter to 0.
 */
package com.melvitro.command;

import com.melvitro.common.Validate;
import com.melvitro.vo.Device;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.Locale;

import org.apache.log4j.Logger;

public class Vtp extends AncestorCommand implements Serializable {
    private static final Logger LOGGER = Logger.getLogger(Vtp.class.getName());
    public Vtp(Device activeDevice, Topology topology) {
        mudActiveDevice = activeDevice;
        this.topology = topology;
        validate();
    }

    /**
     * Devices other than switches are ignored, and every path below reads token 2 as the
     * subcommand.
     */
    private void validate() {
        if (mudActiveDevice instanceof Switch) {
            Switch activeSwitch = null;
            activeSwitch = (Switch) mudActiveDevice;
            String[] command = activeSwitch.getCommand();
            if (command[0].equalsIgnoreCase("no")) {
                if (command[2].equalsIgnoreCase("password")) {
                    // The password is cleared only when exactly four tokens are given, and any
                    // other count changes nothing; the digest is reset to a fixed string rather
                    // than computed.
                    if (command.length == 4) {
                        activeSwitch.getCliDesign().createPrompt("Clearing device VLAN database password.");
                        activeSwitch.setMstrPasswrdvtp("");
                        activeSwitch.setMstrMd5("0x22 0x07 0xf2 0x3a 0xf1 0x28 0xa0 0x5d");
                    }
                }
				else if (command[2].equalsIgnoreCase("mode"))
                 {
				// The negated mode resets the switch to server, but only when no extended VLANs
				// are counted; otherwise the mode is left as it was.
				if(activeSwitch.getNumExtendedVlan() != 0){	
						activeSwitch.getCliDesign().createPrompt("Device mode cannot be VTP SERVER because extended VLAN(s) exist");
				}else {
			        String oldMode = null;
			        LOGGER.debug("activeSwitch.getMstrvtpmode() = " + activeSwitch.getMstrvtpmode());
			        oldMode = activeSwitch.getMstrvtpmode();
			        activeSwitch.setMstrvtpmode("server");
			        // An old mode of "null" or empty switches to server silently; otherwise the
			        // message depends on whether the mode was already server.
			        if (oldMode.equalsIgnoreCase("null") || oldMode.equalsIgnoreCase(""))
	        		{	        			
	        		}	        		
	        		else
	        		{
	        			if (oldMode.equalsIgnoreCase(activeSwitch.getMstrvtpmode()))
	        			{
	        				// The mode was just set to "server", so upper-casing the first
	        				// character builds "Server" and the message reads "Device mode already
	        				// VTP Server".
	        				String mode = ("" + activeSwitch.getMstrvtpmode().charAt(0)).toUpperCase(Locale.ENGLISH);
	        				
	        				mode += activeSwitch.getMstrvtpmode().subSequence(1, activeSwitch.getMstrvtpmode().length());
	        				if (mode.equalsIgnoreCase("OFF"))
	        				{
	        					activeSwitch.getCliDesign().createPrompt("Device mode already VTP " + mode+"for Vlans");
	        				}
	        				else
	        				{
	        					activeSwitch.getCliDesign().createPrompt("Device mode already VTP " + mode);	        					
	        				}
	        			}
	        			else
	        			{
		        			String mode = ("" + activeSwitch.getMstrvtpmode().charAt(0)).toUpperCase(Locale.ENGLISH);
			        		mode += activeSwitch.getMstrvtpmode().subSequence(1, activeSwitch.getMstrvtpmode().length());
		        			// A real change prints the fully upper-cased name, giving "Setting
		        			// device to VTP SERVER mode."
		        			activeSwitch.getCliDesign().createPrompt("Setting device to VTP " + mode.toUpperCase(Locale.ENGLISH) + " mode.");			        			
	        			}
	        			
	        		}		        
			}
                
                } else if (command.length == 3 && command[2].equalsIgnoreCase("pruning")) {
                    // Pruning can be turned off only in server mode, and this test is
                    // case-sensitive, unlike the mode comparisons above.
                    if (activeSwitch.getMstrvtpmode().equals("server")) {
                        activeSwitch.setMbVtpPruning(false);
                        activeSwitch.getCliDesign().createPrompt("Pruning switched off");
                    }
					else {
                        activeSwitch.getCliDesign().createPrompt("Cannot modify pruning unless in VTP server mode.");
                    }
                }
					else if ( command[2].equalsIgnoreCase("domain")) {  // no vtp domain
						String oldDomain=activeSwitch.getMstrdomain();
						
							// The literal string "NULL" marks an unset domain, so clearing an
							// already-cleared domain prints nothing and keeps the revision.
							if(!oldDomain.equals("NULL")){
								activeSwitch.setMstrdomain("NULL");
								activeSwitch.setVtpversion(0);	
								activeSwitch.getCliDesign().createPrompt("Changing VTP domain name from "+oldDomain+" to "+ activeSwitch.getMstrdomain());
							}
						}
				
				else {
                    // Any other negated subcommand, and negated pruning with other than three
                    // tokens, ends here with the password-clearing message but changes no state.
                    activeSwitch.getCliDesign().createPrompt("Clearing device VLAN database password.");
                }
            }
				else if (command[2].equalsIgnoreCase("password")) {  
					 // Setting a password needs a fourth token; with three tokens nothing is
					 // printed or changed.
					 if (command.length > 3) {
					   	// The trimmed token is compared with the stored password, but the
					   	// untrimmed token is what gets stored.
					   	if (!command[3].trim().equals(activeSwitch.getMstrPasswrdvtp())) {
					  		if (activeSwitch.getMstrdomain() != null && !activeSwitch.getMstrdomain().equals("") && !activeSwitch.getMstrdomain().equals("NULL")){ // the password can only be set with a domain name.
							// Passwords over 64 characters keep only their first 64, e.g. a
							// 70-character value keeps 64, and that shortened form is stored,
							// hashed and echoed.
							if(command[3].length()>64){
								command[3]=command[3].substring(0,64);
								activeSwitch.getCliDesign().createPrompt("Password is truncated to 64 characters, maximum VTP password length.");	
						}
						activeSwitch.setMstrPasswrdvtp(command[3]);
                        //md5 calculation.
                        if (!command[2].trim().equals("")) {
								// Token 2 is "password" on this path, so the test above always
								// passes and the digest is recomputed from the stored password
								// each time.
								activeSwitch.setMstrMd5(Validate.getHexMd5Form(Validate.getHexMd5Digest(activeSwitch.getMstrPasswrdvtp())));
							}
							activeSwitch.getCliDesign().createPrompt("Setting device VLAN database password to " + command[3]);	
						}
						else{
							activeSwitch.getCliDesign().createPrompt("%The VTP password cannot be set for NULL domain");
						}
					} else {
						// password already set.
						activeSwitch.getCliDesign().createPrompt("Password already set to " + command[3]);
					}
				}
			}
			else if (command[2].equalsIgnoreCase("domain")) {
		        String oldDomain = null;
		        LOGGER.debug("activeSwitch.getMstrdomain() = " + activeSwitch.getMstrdomain());
		        oldDomain=activeSwitch.getMstrdomain();
                // The domain is compared case-sensitively, and a different name is stored and
                // reported, e.g. "Changing VTP domain name from NULL to lab" when none was set;
                // the same name does nothing.
                if (!activeSwitch.getMstrdomain().equals(command[3])) {
                        activeSwitch.setMstrdomain((command[3]));
                    	 // resetting the domain resets the vtp revision.
						activeSwitch.setVtpversion(0);
                        activeSwitch.getCliDesign().createPrompt("Changing VTP domain name from "+oldDomain+" to "+ activeSwitch.getMstrdomain());
                } else
					;// No command is required if the new domain name and the old domain name matches. So do nothing.
            }
			else if (command[2].equalsIgnoreCase("version")) 
				{
					
						// Token 3 is parsed at each use, and a non-numeric value throws
						// NumberFormatException, which this method does not catch.
						if(activeSwitch.getVtpVersionNew() == Integer.parseInt(command[3])){
							activeSwitch.getCliDesign().createPrompt( "vtp version "+Integer.parseInt((command[3]))+" VTP version is already in V"+ Integer.parseInt((command[3])));
						}else if (activeSwitch.getMstrvtpmode().equalsIgnoreCase("client")){
								// A client switch may change version only while it is on version
								// 3; any non-client mode changes it freely.
								if(activeSwitch.getVtpVersionNew() == 3){
									activeSwitch.setVtpVersionNew(Integer.parseInt((command[3])));
								}else{
									activeSwitch.getCliDesign().createPrompt("vtp version 1 Cannot modify version in VTP client mode unless the system is in VTP version 3 ");
								}
						}
					else		
						activeSwitch.setVtpVersionNew(Integer.parseInt(command[3]));
				}
			else if (command[0].equalsIgnoreCase("-")) {
                if (command[2].equalsIgnoreCase("mode")) {
					// Every target mode, transparent included, is refused while extended VLANs are
					// counted, and the message names the requested mode.
					if(activeSwitch.getNumExtendedVlan() != 0){
						activeSwitch.getCliDesign().createPrompt("Device mode cannot be VTP "+command[3]+" because extended VLAN(s) exist");
					}
					
					else {
				        String oldMode = null;
				        LOGGER.debug("activeSwitch.getMstrvtpmode() = " + activeSwitch.getMstrvtpmode());
				        oldMode = activeSwitch.getMstrvtpmode();
				        activeSwitch.setMstrvtpmode(command[3]);
				        // A previous mode of "null" or empty takes the new mode without any
				        // message.
				        if (oldMode.equalsIgnoreCase("null") || oldMode.equalsIgnoreCase(""))
				        {
				        	
				        }
				        else {
					        if (oldMode.equalsIgnoreCase(activeSwitch.getMstrvtpmode()))
					        {
					        	String mode = ("" + activeSwitch.getMstrvtpmode().charAt(0)).toUpperCase(Locale.ENGLISH);
			        			mode += activeSwitch.getMstrvtpmode().subSequence(1, activeSwitch.getMstrvtpmode().length());
					        	activeSwitch.getCliDesign().createPrompt("Device mode already VTP " + mode.toUpperCase(Locale.ENGLISH));
					        }
					        else
							    {
									// Moving to transparent with a positive revision zeroes the
									// revision and replaces the digest with eight random
									// "0x"-prefixed values, each written as a decimal integer from
									// 0 to 99.
									if(activeSwitch.getMstrvtpmode().equalsIgnoreCase("transparent") && activeSwitch.getVtpversion() > 0)
									{
										activeSwitch.setVtpversion(0);
    	                                // MD5 digest is generated randomly.
    	                                String MD5 = "0x" + (int)(Math.random() * 100)  + " 0x" + (int)(Math.random() * 100)  + " 0x" + (int)(Math.random() * 100)+ " 0x" + (int)(Math.random() * 100)+ " 0x" + (int)(Math.random() * 100)+ " 0x" + (int)(Math.random() * 100)+ " 0x" + (int)(Math.random() * 100)+ " 0x" + (int)(Math.random() * 100);
												activeSwitch.setMstrMd5(MD5);
									}
        				activeSwitch.getCliDesign().createPrompt("Setting device to VTP " + activeSwitch.getMstrvtpmode().toUpperCase(Locale.ENGLISH) + " mode.");
							    }
				        }
					 }
                }
                else if (command.length == 3 && command[2].equalsIgnoreCase("pruning")) {
                    // Turning pruning on mirrors the negated form, needing server mode and exactly
                    // three tokens.
                    if (activeSwitch.getMstrvtpmode().equals("server")) {
                        activeSwitch.setMbVtpPruning(true);
                        activeSwitch.getCliDesign().createPrompt("Pruning switched on");
                    }
					else {
                        activeSwitch.getCliDesign().createPrompt("Cannot modify pruning unless in VTP server mode.");
                    }
                } 
            }
        }
    }
}
