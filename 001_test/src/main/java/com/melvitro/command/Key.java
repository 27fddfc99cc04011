/*
 * Handles the router commands that enter a key chain, add a key id to it, and their "no" forms.
 * Chains live in the router's key chain map under their name, cut to 64 characters, and each chain
 * holds a TreeMap of key ids. The current chain name and key id are stored on the router for
 * Key_string to use. The constructor runs validation at once, and only Router devices are changed.
 * Entering a chain or key also moves the device to the mode and prompt that ReadFromXmlDAO gives
 * for its query string and current mode.
 */
package com.melvitro.command;

import com.melvitro.model.ReadFromXmlDAO;
import com.melvitro.vo.CommandLevels;
import com.melvitro.vo.Device;
import com.melvitro.vo.KeyChainKeyVO;
import com.melvitro.vo.KeyChainVO;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.HashMap;
import java.util.TreeMap;

import org.apache.log4j.Logger;

/**
 * This command is to create keyChain name and keyId keychainname  
 *
 *
 */
public class Key extends AncestorCommand implements Serializable {
	// Setting Logger
	private static final Logger LOGGER = Logger.getLogger(Key.class.getName());
	/**
	 * Constructor
	 * 
	 * @param audActiveDevice
	 *            Device
	 */
	public Key(Device audActiveDevice, Topology topology) {
		mudActiveDevice = audActiveDevice;
		this.topology = topology;
		validate();
	}
	/**
	 * Method to validate the key command
	 */
	private void validate() {
		validateKey();
	}
	/**
	 * This command is to create keyChain name and keyId.
	 */
	private void validateKey() {
		CommandLevels commandLevels = null;
		// Router type code passed to getModeAndPrompt so the router entries are used.
		char mDeviceTp='r';
		try {
			// Declare the Object of ReadFromXmlDAO
			ReadFromXmlDAO audReadFromXmlDAO = new ReadFromXmlDAO(topology
					.getProdVersionType());

			if (mudActiveDevice instanceof com.melvitro.vo.Router) {
				mDeviceTp='r';
				String command[]=mudActiveDevice.getCommand();
				com.melvitro.vo.Router activeRouter=(com.melvitro.vo.Router)mudActiveDevice;
				
				// This is the router's own map, so puts and removes here change the router's state
				// directly.
				HashMap has=activeRouter.getKeyChainMap();
				//no command
				if(command[0].equals("no")){
					//for only keychain deletion		
					if(command.length==4&&command[2].equals("chain")){
						String strKey=command[3].length()>64?command[3].substring(0,64):command[3];
						if(has.containsKey(strKey)){
							has.remove(strKey);
							LOGGER.debug("the value removed is------->"+command[3]);
							// The current chain is cleared only if it is the one removed, compared
							// ignoring case.
							if(activeRouter.getMpdstrKeyChnName().equalsIgnoreCase(strKey)){
								activeRouter.setMpdstrKeyChnName("");
							}
						}
					}else if(command.length==3){
						
						LOGGER.debug("activeRouter.getMpdstrKeyChnName() = " + activeRouter.getMpdstrKeyChnName());
						KeyChainVO chainVO=(KeyChainVO)((KeyChainVO)activeRouter.getKeyChainMap().get(activeRouter.getMpdstrKeyChnName()));
							TreeMap<Integer,KeyChainKeyVO> hasId=chainVO.getIdMap();
						// A non-numeric id throws NumberFormatException, which the
						// ClassNotFoundException handler below does not catch.
						Integer nKeyId=Integer.parseInt(command[2]);
						if(hasId.containsKey(nKeyId)){
							LOGGER.debug("command[2] = "+command[2]);
							hasId.remove(nKeyId);
							// If the removed id is the current key, the current key id goes back
							// to 0.
							if(activeRouter.getNKeyId()==nKeyId)
							{
								activeRouter.setNKeyId(0);
							}
							LOGGER.debug("hasId = " + hasId);
						}
						
					}
				//end of no command	
				}
				//for key -chain chain name
				else if (command[2].equals("chain")){
					// chain names are stored truncated to 64 characters
					String strKey=command[3].length()>64?command[3].substring(0,64):command[3];
					//for new chain
			
					if(!has.containsKey(strKey)){
						
						
						KeyChainVO keyName=new KeyChainVO();
						keyName.setMudName(strKey);
						has.put(strKey, keyName);
						LOGGER.debug("has = " + has);
						//Set the mpd string
						activeRouter.setMpdstrKeyChnName(strKey);
		
					//for existing chain
					}
					else{
						// An existing chain is kept as is, so its key ids survive when it is
						// entered again.
						KeyChainVO keyName=(KeyChainVO)has.get(strKey);
						keyName.setMudName(strKey);
						activeRouter.setMpdstrKeyChnName(strKey);
					}
					// The mode and prompt change only when a chain is entered, never for the "no"
					// forms.
					commandLevels = audReadFromXmlDAO.getModeAndPrompt(mudActiveDevice.getMstrQueryString(), mudActiveDevice.getMode(),mDeviceTp);
					LOGGER.debug("commandLevels.getMstrModeTo() = "+ commandLevels.getMstrModeTo());
					mudActiveDevice.setMode(commandLevels.getMstrModeTo());
					mudActiveDevice.setPrompt(commandLevels.getMstrPromptTo());
					topology.mstrPrompt = mudActiveDevice.getHostname()
							+ mudActiveDevice.getPrompt();
				//for key
				}else{
				
				LOGGER.debug("activeRouter.getMpdstrKeyChnName() = " + activeRouter.getMpdstrKeyChnName());
				KeyChainVO chainVO=(KeyChainVO)((KeyChainVO)activeRouter.getKeyChainMap().get(activeRouter.getMpdstrKeyChnName()));
					TreeMap<Integer,KeyChainKeyVO> hasId=chainVO.getIdMap();
				Integer nKeyId=Integer.parseInt(command[2]);
				// An existing key object is kept, so its key string survives entering the same id
				// again.
				if(!hasId.containsKey(nKeyId)){
					KeyChainKeyVO keyVO=new KeyChainKeyVO();
					keyVO.setNKeyId(Integer.parseInt(command[2]));
					hasId.put(nKeyId, keyVO);
					LOGGER.debug("hasId = " + hasId);
				}
				commandLevels = audReadFromXmlDAO.getModeAndPrompt(mudActiveDevice.getMstrQueryString(), mudActiveDevice.getMode(),mDeviceTp);
				LOGGER.debug("commandLevels.getMstrModeTo() = "+ commandLevels.getMstrModeTo());
				mudActiveDevice.setMode(commandLevels.getMstrModeTo());
				mudActiveDevice.setPrompt(commandLevels.getMstrPromptTo());
				topology.mstrPrompt = mudActiveDevice.getHostname()
						+ mudActiveDevice.getPrompt();
				// Key_string later finds its key through this current key id.
				activeRouter.setNKeyId(Integer.parseInt(command[2]));
				}
			//end of router	
			}
			
					
		} catch (ClassNotFoundException e) {
			LOGGER.error(e + e.getMessage());
			e.printStackTrace();
		}
	}
}
