/*
 * Applies the key-string command to the key the router is editing, found through its current key
 * chain name and key id. A value longer than 80 characters is cut to 80. A lone digit is rejected
 * as ambiguous and logging is turned off. The no form clears the value only when it matches the
 * stored one.
 */
package com.melvitro.command;

import com.melvitro.vo.Device;
import com.melvitro.vo.KeyChainKeyVO;
import com.melvitro.vo.KeyChainVO;
import com.melvitro.vo.Router;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.TreeMap;

import org.apache.log4j.Logger;

public class Key_string extends AncestorCommand implements Serializable{
	private final static Logger LOGGER = Logger.getLogger(Key_string.class.getName());

	public Key_string(Device activeDevice,Topology topology){
		this.mudActiveDevice= activeDevice;
		this.topology = topology;
		validate();
	}

	public void validate() {
		if(mudActiveDevice instanceof Router){
			String command[] = mudActiveDevice.getCommand();
			Router activeRouter = (Router)mudActiveDevice;
			// Both lookups assume the chain and the key already exist; a missing entry leaves
			// chainVO or keyVO null and the later calls throw.
			KeyChainVO chainVO = activeRouter.getKeyChainMap().get(activeRouter.getMpdstrKeyChnName());
			@SuppressWarnings("unchecked")
			TreeMap<Integer, KeyChainKeyVO> keyIdMap = chainVO.getIdMap();
			KeyChainKeyVO keyVO = keyIdMap.get(activeRouter.getNKeyId());
			String strKeyString = null;
			
			if (command.length == 3 )
			{
				// key strings are limited to 80 characters
				strKeyString = command[2].length() > 80 ? command[2].substring(0,80) : command[2];
				if (strKeyString.length() == 1)
				{
					char chTmp = strKeyString.charAt(0) ;
					if (chTmp >= '0' && chTmp <= '9')
					{
						mudActiveDevice.getCliDesign().createPrompt(new StringBuilder("% Ambiguous command:  \"key-string ").append(chTmp).append("\"").toString());
						this.mudActiveDevice.getCliDesign().setLog(false);
						return ;
					}
				}					
			}
			if(command[0].equalsIgnoreCase("no")){
				// The comparison ignores case, so a stored "Abc" is cleared by a given "ABC", and
				// the key is left with an empty string rather than null.
				if(command.length == 3 && keyVO.getMstrKeyString().equalsIgnoreCase(strKeyString)){
					keyVO.setMstrKeyString("");
					LOGGER.debug("In No of Setting key String value");
				}
			} 
			else{
				if (command.length == 3 ){
					LOGGER.debug("Setting key String value");
					keyVO.setMstrKeyString(strKeyString);
				}
			}
			
		}
	}          
}
