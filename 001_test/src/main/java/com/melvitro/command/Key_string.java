/*
 * Sets or clears the key string on the key chosen by the last key chain and key commands. It finds
 * the chain by the router's current chain name, then the key by the current key id. Strings are
 * cut to 80 characters, and a single digit is refused as ambiguous.
 */
package com.melvitro.command;

import com.melvitro.vo.Device;
import com.melvitro.vo.KeyChainKeyVO;
import com.melvitro.vo.KeyChainVO;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.TreeMap;

import org.apache.log4j.Logger;

/**
 * This command is to create key string
 *
 *
 */
public class Key_string extends AncestorCommand implements Serializable {
	// Setting Logger
	private static final Logger LOGGER = Logger
			.getLogger(Key_string.class.getName());
	/**
	 * Constructor performs the following functionality for the key-string 
	 */

	public Key_string(Device audActiveDevice, Topology topology) {
		mudActiveDevice = audActiveDevice;
		this.topology = topology;
		validate();
	}
	
	/**
	 * This Method is to set the string.
	 */

	private void validate() {

		if (mudActiveDevice instanceof com.melvitro.vo.Router) {
			String command[]=mudActiveDevice.getCommand();
			com.melvitro.vo.Router activeRouter=(com.melvitro.vo.Router)mudActiveDevice;
			KeyChainVO chainVO=(KeyChainVO)((KeyChainVO)activeRouter.getKeyChainMap().get(activeRouter.getMpdstrKeyChnName()));
			TreeMap<Integer,KeyChainKeyVO> keyIdMap=chainVO.getIdMap();
			// TreeMap.get returns null when no key has the current id.
			KeyChainKeyVO keyVO=keyIdMap.get(activeRouter.getNKeyId());
			String strKeyString=null;
				if(command.length==3){
					// For example, a 100-character string keeps only its first 80 characters.
					strKeyString=command[2].length()>80?command[2].substring(0,80):command[2];
					
					
					// A single digit as key string is reported as ambiguous
					if (strKeyString.length() == 1) {
						char chTmp = strKeyString.charAt(0);
						// 48 to 57 are the ASCII codes of '0' to '9', so "key-string 5" shows the
						// ambiguity message and returns before any key is changed.
						if (chTmp >= 48 && chTmp <= 57) {

								mudActiveDevice
										.getCliDesign().createPrompt(
												"% Ambiguous command:  "
														+ "\"key-string "
														+ chTmp
														+ "\"");
								mudActiveDevice.getCliDesign().setLog(false);
								return;
						}
				}

				}
				//no command
				if(command[0].equalsIgnoreCase("no")){
					if(command.length==3){
						// The string is cleared only when the given one matches the stored one
						// ignoring case: stored "Secret" is cleared by "no key-string secret".
						if(keyVO.getMstrKeyString().equalsIgnoreCase(strKeyString)){
							keyVO.setMstrKeyString("");
							LOGGER.debug("In No of Setting key String value");
						}
					}
						
				}else{
					// Any other token count leaves the key unchanged.
					if(command.length==3){
						LOGGER.debug("Setting key String value");
						keyVO.setMstrKeyString(strKeyString);
					}
				}
			
			
		}
	}

}
