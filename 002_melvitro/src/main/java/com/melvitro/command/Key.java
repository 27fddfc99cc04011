/*
 * Maintains key chains and the key IDs inside them on a router, and moves the device into the next
 * command mode when a chain or key is entered. Chain names are cut to their first 64 characters
 * before every map lookup, so a name of 70 characters is stored under its first 64, and names that
 * differ only after that point refer to the same chain. The router remembers the current chain
 * name and key ID, and key-level commands act on the chain named there. New modes and prompts come
 * from ReadFromXmlDAO, and the topology prompt is rebuilt from the hostname and the new prompt.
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

public class Key extends AncestorCommand implements Serializable
{
	private static final Logger LOGGER = Logger.getLogger(Key.class.getName());

	/** Creates a new instance of Key. */
	public Key(Device audActiveDevice, Topology topology)
	{
		
		mudActiveDevice = audActiveDevice;
		this.topology = topology;
		validate();
	}

	public void validate()
	{
		validateKey();
	}

	private void validateKey()
	{
		// variable declaration
		CommandLevels commandLevels = null;
		char mDeviceTp = 'r';
		try
		{
			// The DAO is built before the device type is checked, so a non-router device still
			// creates it but changes nothing.
			ReadFromXmlDAO audReadFromXmlDAO = new ReadFromXmlDAO(topology.getProdVersionType());
			if (mudActiveDevice instanceof com.melvitro.vo.Router)
			{
				mDeviceTp = 'r';
				String[] command = mudActiveDevice.getCommand();
				com.melvitro.vo.Router activeRouter = (com.melvitro.vo.Router) mudActiveDevice;
				HashMap keyChains = activeRouter.getKeyChainMap();

				if (command[0].equals("no"))
				{
					// "no key chain NAME" needs exactly four tokens. Removing the chain that is
					// current also clears the stored current name, so later key commands do not
					// use a deleted chain.
					if (command.length == 4
							&& command[2].equals("chain"))
					{
						String strKey = command[3].length() > 64 ? command[3]
								.substring(0, 64) : command[3];

						if (keyChains.containsKey(strKey))
						{
							keyChains.remove(strKey);
							LOGGER.debug("the value removed is------->"
									+ command[3]);
							if (activeRouter.getMpdstrKeyChnName().equalsIgnoreCase(strKey))
							{
								activeRouter.setMpdstrKeyChnName("");
							}
						}
					}
					else if (command.length == 3)
					{
						LOGGER.debug("activeRouter.getMpdstrKeyChnName() = " + activeRouter.getMpdstrKeyChnName());
						KeyChainVO chainVO = activeRouter.getKeyChainMap().get(activeRouter.getMpdstrKeyChnName());
						TreeMap<Integer, KeyChainKeyVO> keyIdMap = chainVO.getIdMap();
						// Integer.parseInt throws NumberFormatException for a non-numeric ID, and
						// this method does not catch it.
						Integer nKeyId = Integer.parseInt(command[2]);
						if (keyIdMap.containsKey(nKeyId))
						{
							LOGGER.debug("command[2] = " + command[2]);
							keyIdMap.remove(nKeyId);
							if (activeRouter.getNKeyId() == nKeyId.intValue())
							{
								activeRouter.setNKeyId(0);
							}
							LOGGER.debug("hasId = " + keyIdMap);
						}
					}
				}
				else if (command[2].equals("chain"))
				{
					// A new chain is created only when its truncated name is absent. An existing
					// chain is reused with its keys intact, and in both cases it becomes the
					// current chain.
					if (!keyChains.containsKey(command[3].length() > 64 ? command[3]
							.substring(0, 64) : command[3]))
					{
						KeyChainVO keyChain = new KeyChainVO();

						// 1. Take Key chain substring. 2 Add into hash.
						String strKey = command[3].length() > 64 ? command[3]
								.substring(0, 64) : command[3];
						keyChain.setMudName(strKey);
						keyChains.put(strKey, keyChain);
						LOGGER.debug("has = " + keyChains);
						activeRouter.setMpdstrKeyChnName(strKey);

					}
					else
					{

						// update the chain
						// Take Key chain substring.
						String strKey = command[3].length() > 64 ? command[3]
								.substring(0, 64) : command[3];

						KeyChainVO keyChain = (KeyChainVO) keyChains
								.get(strKey);
						keyChain.setMudName(strKey);
						activeRouter.setMpdstrKeyChnName(strKey);
					}

					// Enter into next level. Get mode and prompt related to new level.
					commandLevels = audReadFromXmlDAO.getModeAndPrompt(
								mudActiveDevice.getMstrQueryString(),
								mudActiveDevice.getMode(), mDeviceTp);
					 LOGGER.debug("commandLevels.getMstrModeTo() = " + commandLevels.getMstrModeTo());

					// 3.If some new prompt returned then set the new prompt and mode to active device.
					mudActiveDevice.setMode(commandLevels.getMstrModeTo());
					mudActiveDevice.setPrompt(commandLevels.getMstrPromptTo());

					topology.mstrPrompt = mudActiveDevice.getHostname()
							+ mudActiveDevice.getPrompt();
					
				}
				else
				{

					LOGGER.debug("activeRouter.getMpdstrKeyChnName() = "
							+ activeRouter.getMpdstrKeyChnName());
					KeyChainVO chainVO = activeRouter
							.getKeyChainMap().get(activeRouter.getMpdstrKeyChnName());
					TreeMap<Integer, KeyChainKeyVO> keyIdMap = chainVO.getIdMap();
					// A key ID already in the chain is kept unchanged, so re-entering it does not
					// reset its settings.
					Integer nKeyId = Integer.parseInt(command[2]);
					if (!keyIdMap.containsKey(nKeyId))
					{
						KeyChainKeyVO keyVO = new KeyChainKeyVO();
						keyVO.setNKeyId(Integer.parseInt(command[2]));
						keyIdMap.put(nKeyId, keyVO);
						LOGGER.debug("hasId = " + keyIdMap);
					}

					// Enter into next level. Get mode and prompt related to new level.
					commandLevels = audReadFromXmlDAO.getModeAndPrompt(
										mudActiveDevice.getMstrQueryString(),
										mudActiveDevice.getMode(), mDeviceTp);
					LOGGER.debug("commandLevels.getMstrModeTo() = "
											+ commandLevels.getMstrModeTo());
					// 3.If some new prompt returned then set the new prompt and mode to active device.
					mudActiveDevice.setMode(commandLevels.getMstrModeTo());
					mudActiveDevice.setPrompt(commandLevels.getMstrPromptTo());

					topology.mstrPrompt = mudActiveDevice.getHostname()
											+ mudActiveDevice.getPrompt();

					// The stored current key ID is set only after the mode change, so later
					// key-level commands read this ID.
					activeRouter.setNKeyId(Integer.parseInt(command[2]));
				}	
			}
		}
		catch (ClassNotFoundException e)
		{
			LOGGER.error(e+e.getMessage());
			e.printStackTrace();
		}
	}
}
