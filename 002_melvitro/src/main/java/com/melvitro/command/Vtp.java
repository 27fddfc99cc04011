/*
 * Applies VTP configuration commands to the active device, and does nothing unless it is a Switch.
 * With "no" first, the keyword at index 2 clears the password, returns the mode to server,
 * switches pruning off or resets the domain to "NULL". Otherwise password, domain and version are
 * set from the token at index 3 whatever the first token is, while mode and pruning change only
 * when the first token is "-". Domain changes reset the VTP revision to 0. Any mode change is
 * refused while the switch counts extended VLANs, a count that Vlan keeps.
 */
package com.melvitro.command;

import com.melvitro.common.Validate;
import com.melvitro.vo.Device;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.Locale;

import org.apache.log4j.Logger;

public class Vtp extends AncestorCommand implements Serializable{
	private static final Logger LOGGER = Logger.getLogger(Vtp.class.getName());

	/**
	 * Construction runs the command at once through validate.
	 */
	public Vtp(Device audActiveDevice,Topology audTopology) {
		mudActiveDevice = audActiveDevice;
		this.topology   = audTopology;
		validate() ;

	}

	public void validate(){

		String mode = null;
		Switch	activeSwitch 	= null;
		if(mudActiveDevice instanceof Switch)
			activeSwitch 	= (Switch)mudActiveDevice;
		else
			return;
		String[]	command	   = activeSwitch.getCommand();

		if(command[0].equalsIgnoreCase("no")){

			if(command[2].equalsIgnoreCase("password")){

				// Only the four-token form clears: the password becomes empty and the digest is
				// reset to a fixed value.
				if(command.length == 4){

					activeSwitch.getCliDesign().createPrompt("Clearing device VLAN database password.");
					activeSwitch.setMstrPasswrdvtp("");
					activeSwitch.setMstrMd5("0x22 0x07 0xf2 0x3a 0xf1 0x28 0xa0 0x5d");


				}
			}
			else
			if(command[2].equalsIgnoreCase("mode")){

				// Counted extended VLANs block the return to server mode.
				if(activeSwitch.getNumExtendedVlan() != 0){

					activeSwitch.getCliDesign().createPrompt("Device mode cannot be VTP SERVER because extended VLAN(s) exist");
				}
				else{


					String 		oldMode  					= null;
					LOGGER.debug("activeSwitch.getMstrvtpmode() = "+activeSwitch.getMstrvtpmode());
					oldMode   = activeSwitch.getMstrvtpmode();
					// Server is stored before the old mode is inspected; an old mode of "null"
					// text or an empty one gets no message.
					activeSwitch.setMstrvtpmode("server");

					if(!oldMode.equalsIgnoreCase("null") && !oldMode.equalsIgnoreCase("")){

						if(oldMode.equalsIgnoreCase(activeSwitch.getMstrvtpmode())){

							// The mode is rebuilt with a capital first letter, so "server" becomes
							// "Server".
							mode	= new StringBuffer().append(activeSwitch.getMstrvtpmode().charAt(0)).toString().toUpperCase(Locale.ENGLISH);
							mode = new StringBuffer(mode).append(activeSwitch.getMstrvtpmode().subSequence(1, activeSwitch.getMstrvtpmode().length())).toString();

							if(mode.equalsIgnoreCase("OFF")){
								activeSwitch.getCliDesign().createPrompt(new StringBuffer("Device mode already VTP ").append(mode).append("for Vlans").toString());
							}else{
								activeSwitch.getCliDesign().createPrompt(new StringBuffer("Device mode already VTP ").append(mode).toString());
							}

						}
						else{


							mode	= new StringBuffer().append(activeSwitch.getMstrvtpmode().charAt(0)).toString().toUpperCase(Locale.ENGLISH);
							mode = new StringBuffer(mode).append(activeSwitch.getMstrvtpmode().subSequence(1, activeSwitch.getMstrvtpmode().length())).toString();

							// Printed upper-case, e.g. "Setting device to VTP SERVER mode."
							activeSwitch.getCliDesign().createPrompt(new StringBuffer("Setting device to VTP ").append(mode.toUpperCase(Locale.ENGLISH)).append(" mode.").toString());
						}
					}

				}
			}
			else
			if(command.length == 3 && command[2].equalsIgnoreCase("pruning")){

				// Pruning changes need an exact, case-sensitive "server", unlike the
				// case-insensitive mode checks elsewhere.
				if(activeSwitch.getMstrvtpmode().equals("server")){
					activeSwitch.setMbVtpPruning(false);

					activeSwitch.getCliDesign().createPrompt("Pruning switched off");
				}
				else
					activeSwitch.getCliDesign().createPrompt("Cannot modify pruning unless in VTP server mode.");
			}
			else
			if(command[2].equalsIgnoreCase("domain")){

				String oldDomain = activeSwitch.getMstrdomain();
				// "NULL" stands for no domain, and clearing a domain that is already "NULL" prints
				// nothing.
				if(!oldDomain.equals("NULL")){

					activeSwitch.setMstrdomain("NULL");
					activeSwitch.setVtpversion(0);
					activeSwitch.getCliDesign().createPrompt(new StringBuffer("Changing VTP domain name from ").append(oldDomain).append(" to ").append(activeSwitch.getMstrdomain()	).toString());

				}
			}
			else{
				// Any other keyword prints the password-clearing message without changing state.
				activeSwitch.getCliDesign().createPrompt("Clearing device VLAN database password.");
			}
		}
		else
		if(command[2].equalsIgnoreCase("password")){


			if(command.length > 3){

				// The trimmed token is compared with the stored password; a match only reports
				// that it is already set.
				if(!command[3].trim().equals(activeSwitch.getMstrPasswrdvtp())){

					// A password needs a domain that is present, non-empty and not "NULL".
					if(activeSwitch.getMstrdomain() != null && !activeSwitch.getMstrdomain().equals("") && !activeSwitch.getMstrdomain().equals("NULL")){

						// Longer passwords are cut: 70 characters keep the first 64, and the
						// shortened text is both stored and echoed.
						if(command[3].length() > 64){

							command[3] = command[3].substring(0, 64);
							activeSwitch.getCliDesign().createPrompt("Password is truncated to 64 characters, maximum VTP password length.");

						}
						activeSwitch.setMstrPasswrdvtp(command[3]);
						if(!command[2].trim().equals("")){
							// The stored digest is derived from the new password through the
							// Validate helpers.
							activeSwitch.setMstrMd5(Validate.getHexMd5Form(Validate.getHexMd5Digest(activeSwitch.getMstrPasswrdvtp())));
						}

						activeSwitch.getCliDesign().createPrompt(new StringBuffer("Setting device VLAN database password to ").append(command[3]).toString());
					}
					else
						activeSwitch.getCliDesign().createPrompt("%The VTP password cannot be set for NULL domain");

				}
				else{
					activeSwitch.getCliDesign().createPrompt(new StringBuffer("Password already set to ").append(command[3]).toString());

				}
			}
		}
		else
		if(command[2].equalsIgnoreCase("domain")){

			String oldDomain =null ;
			LOGGER.debug("activeSwitch.getMstrdomain() = "+activeSwitch.getMstrdomain());
			oldDomain = activeSwitch.getMstrdomain();

			// Needs a fourth token. An unchanged name prints nothing, while a new one resets the
			// revision to 0.
			if(!activeSwitch.getMstrdomain().equals(command[3])){

				activeSwitch.setMstrdomain(command[3]);
				activeSwitch.setVtpversion(0);
				activeSwitch.getCliDesign().createPrompt(new StringBuffer("Changing VTP domain name from ").append(oldDomain).append(" to ").append(activeSwitch.getMstrdomain()).toString());
			}

		}else
		if(command[2].equalsIgnoreCase("version")){


			// The version token must be an integer, since it is parsed here and in each branch
			// below.
			if(activeSwitch.getVtpVersionNew() == Integer.parseInt(command[3]))
				activeSwitch.getCliDesign().createPrompt(new StringBuffer("vtp version ").append(Integer.parseInt(command[3])).append(" VTP version is already in V").append(Integer.parseInt(command[3])).toString());
			else

			if(activeSwitch.getMstrvtpmode().equalsIgnoreCase("client")){

				// Client mode may change the version only while it is at 3.
				if(activeSwitch.getVtpVersionNew() == 3){
					activeSwitch.setVtpVersionNew(Integer.parseInt(command[3]));
				}
				else
					activeSwitch.getCliDesign().createPrompt("vtp version 1 Cannot modify version in VTP client mode unless the system is in VTP version 3 ");
			}
			else{

				// Other modes take the number as given.
				activeSwitch.setVtpVersionNew(Integer.parseInt(command[3]));
			}

		}else
		if(command[0].equalsIgnoreCase("-")){

				if(command[2].equalsIgnoreCase("mode")){

					// Any mode change, even to transparent, is refused while extended VLANs are
					// counted.
					if(activeSwitch.getNumExtendedVlan() != 0){

						activeSwitch.getCliDesign().createPrompt(new StringBuffer("Device mode cannot be VTP ").append(command[3]).append(" because extended VLAN(s) exist").toString());
					}
					else
					{
						String oldMode = null;
						LOGGER.debug("activeSwitch.getMstrvtpmode() = "+activeSwitch.getMstrvtpmode());
						oldMode = activeSwitch.getMstrvtpmode();
						// The mode is stored as typed, while the comparisons made on it ignore
						// case.
						activeSwitch.setMstrvtpmode(command[3]);

						if(!oldMode.equalsIgnoreCase("null") &&  !oldMode.equalsIgnoreCase("")){

							if(oldMode.equalsIgnoreCase(activeSwitch.getMstrvtpmode())){

								mode	= new StringBuffer().append(activeSwitch.getMstrvtpmode().charAt(0)).toString().toUpperCase(Locale.ENGLISH);
								mode = new StringBuffer(mode).append(activeSwitch.getMstrvtpmode().subSequence(1, activeSwitch.getMstrvtpmode().length())).toString();

								// Here the whole mode is upper-cased, e.g. "Device mode already
								// VTP CLIENT".
								activeSwitch.getCliDesign().createPrompt(new StringBuffer("Device mode already VTP ").append(mode.toUpperCase(Locale.ENGLISH)).toString());
							}
							else{
								// Entering transparent with a revision above 0 resets it to 0. It
								// also replaces the digest with eight random values, each "0x"
								// followed by a decimal number from 0 to 99.
								if(activeSwitch.getMstrvtpmode().equalsIgnoreCase("transparent") && activeSwitch.getVtpversion() > 0){

									activeSwitch.setVtpversion(0);

									String MD5 ="0x"+(int)(Math.random()*100)+" 0x"+(int)(Math.random()*100)+" 0x"+(int)(Math.random()*100)+" 0x"+(int)(Math.random()*100)+" 0x"+(int)(Math.random()*100)+" 0x"+(int)(Math.random()*100)+" 0x"+(int)(Math.random()*100)+" 0x"+(int)(Math.random()*100);
									activeSwitch.setMstrMd5(MD5);

								}
								activeSwitch.getCliDesign().createPrompt(new StringBuffer("Setting device to VTP ").append(activeSwitch.getMstrvtpmode().toUpperCase(Locale.ENGLISH)).append(" mode.").toString());
							}
						}
					}
				}
				else
				if(command.length == 3 && command[2].equalsIgnoreCase("pruning")){

					if(activeSwitch.getMstrvtpmode().equals("server")){
						activeSwitch.setMbVtpPruning(true);
						activeSwitch.getCliDesign().createPrompt("Pruning switched on");
					}
					else
						activeSwitch.getCliDesign().createPrompt("Cannot modify pruning unless in VTP server mode.");
				}
			}
		}
	}
