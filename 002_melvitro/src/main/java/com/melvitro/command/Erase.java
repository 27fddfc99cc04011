/*
 * Simulates erasing a device's nvram as a two-step dialogue for routers and switches. A
 * constructor stores the device, the topology and an optional write-erase flag, then validate()
 * picks a flag and calls start(). start() branches on the device type, the command array and the
 * device's stored super command. A call with no pending erase either erases at once or sets the
 * topology prompt to a [confirm] question and stores "erase" as the super command. The next call
 * sees that state and either completes the erase, printing the completion and syslog lines and
 * resetting the device's buffer, erase counter and list, or cancels it and restores the normal
 * host prompt.
 */
package com.melvitro.command;

import com.melvitro.common.CommonConstants;
import com.melvitro.model.ReadFromXmlDAO;
import com.melvitro.vo.CommandLevels;
import com.melvitro.vo.Device;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Locale;

import org.apache.log4j.Logger;

/**
 * Relies on mudActiveDevice and topology from AncestorCommand, since neither is declared in this
 * class.
 */
public class Erase extends AncestorCommand implements Serializable{

	/* Declare a logger object for the class */
	private static final Logger LOGGER = Logger.getLogger(Erase.class.getName());
	/**
	 * @desc constructor
	 * 
	 * @param audActiveDevice
	 * @param topology
	 */
	public Erase(Device audActiveDevice,Topology topology)
	{
		// Used when no write-erase flag is given, so bWriteErase keeps its initial false and
		// validate() decides from the command length alone.
		mudActiveDevice = audActiveDevice;
		this.topology = topology;
		validate();
	}
	/**
	 * Field initializers run before either constructor body, so this false is already set when
	 * validate() runs. When true, the pending-confirmation branches in start() are skipped, so a
	 * reply is never taken as an answer to [confirm].
	 */
	boolean bWriteErase = false;

	/**
	 * @desc constructor
	 * 
	 * @param audActiveDevice
	 * @param bflag
	 * @param topology
	 */
	public Erase(Device audActiveDevice, boolean bflag, Topology topology)
	{
		// Fields are assigned before validate() because validate() and start() read
		// mudActiveDevice, topology and bWriteErase.
		mudActiveDevice = audActiveDevice;
		this.topology = topology;
		bWriteErase = bflag;
		validate();
	}

	public void validate()
	{

		String[] command = mudActiveDevice.getCommand();
		// Fewer than five command entries with no write-erase request pass false; anything else
		// passes true. For example, a four-entry command from the first constructor gives
		// start(false), while the same command with bflag true gives start(true). In the
		// multi-entry branches below the flag is reset or recomputed.
		if (command.length < 5 && !bWriteErase)
		{
			start(false);
		} else
		{
			start(true);
		}
	}

	/**
	 * @desc Called from the Validate 
	 * 
	 */
	
	public void start(boolean bFlg)
	{
		CommandLevels commandLevels = null;
		char mDeviceTp = 'r';
		try
		{
			ReadFromXmlDAO xml = new ReadFromXmlDAO(topology.getProdVersionType());
			// Router is tested before Switch; a device of any other type matches neither branch
			// and start() changes nothing.
			if (mudActiveDevice instanceof com.melvitro.vo.Router)
			{
				com.melvitro.vo.Router activeRouter = (com.melvitro.vo.Router) mudActiveDevice;
				mDeviceTp = 'r';

				// answer to a pending [confirm] prompt of an earlier erase
				if ((activeRouter.getCommand().length > 1) &&  "yes"
						.indexOf(activeRouter.getCommand()[1].toLowerCase(Locale.ENGLISH)) == 0
						&& activeRouter.getSuperCommand().equalsIgnoreCase("erase") && !bWriteErase)
				{
					String strTerm = "";
					if ( activeRouter.getCommand().length == 1)
					{
						if (activeRouter.getCommand()[0].equalsIgnoreCase(null))
						{
							activeRouter.setSuperCommand("");
							activeRouter.setBFlag(true);
							StringBuffer strbuffer = new StringBuffer();
							mudActiveDevice.setStrBuff(strbuffer);
							mudActiveDevice.nmEraseExecutedOrNot = 0;
							mudActiveDevice.ListObject=new ArrayList<>();
						} else
						{
							topology.mstrPrompt = activeRouter.getHostname()+ activeRouter.getPrompt();
							activeRouter.setSuperCommand("");
							StringBuffer strbuffer = new StringBuffer();
							mudActiveDevice.setStrBuff(strbuffer);
							mudActiveDevice.nmEraseExecutedOrNot = 0;
							mudActiveDevice.ListObject=new ArrayList<>();
							activeRouter.setBFlag(true);
							// The web version sends the syslog line through
							// restrictedCreatePrompt; the desktop path restores the host prompt
							// first and prints both lines with createPrompt.
							if(CommonConstants.isWebVersion)
							{
								
								activeRouter.getCliDesign().createPrompt("Erase of nvram: complete\n");
								topology.mstrPrompt = activeRouter.getHostname()+ activeRouter.getPrompt();
								activeRouter.getCliDesign().restrictedCreatePrompt("*"
								+ activeRouter.getLogFormattedDate()
										+ ": %SYS-7-NV_BLOCK_INIT: Initialized the geometry of nvram");
							}
							else
							{
							topology.mstrPrompt = activeRouter.getHostname()+ activeRouter.getPrompt();
							activeRouter.getCliDesign().createPrompt(("Erase of nvram: complete\n"));
							activeRouter.getCliDesign().createPrompt("*"
									+ activeRouter.getLogFormattedDate()
									+ ": %SYS-7-NV_BLOCK_INIT: Initialized the geometry of nvram");
							}
						}
					} else if (activeRouter.getCommand().length > 1)
					{
						// The reply in command[1] reaches this branch when it is a prefix of
						// "yes", such as "y" or "ye" (index 0 in the outer test), so the erase
						// completes here.
						if ( "yes".indexOf(activeRouter.getCommand()[1].toLowerCase(Locale.ENGLISH)) != -1)
						{
							
							if(CommonConstants.isWebVersion)
							{
								activeRouter.getCliDesign().createPrompt("Erase of nvram: complete\n");
								topology.mstrPrompt = activeRouter.getHostname()+ activeRouter.getPrompt();
								activeRouter.getCliDesign().restrictedCreatePrompt("*"
								+ activeRouter.getLogFormattedDate()
										+ ": %SYS-7-NV_BLOCK_INIT: Initialized the geometry of nvram");
							}
							else
							{
							topology.mstrPrompt = activeRouter.getHostname()+ activeRouter.getPrompt();
							activeRouter.getCliDesign().createPrompt(("Erase of nvram: complete\n"));
							activeRouter.getCliDesign().createPrompt("*"
									+ activeRouter.getLogFormattedDate()
									+ ": %SYS-7-NV_BLOCK_INIT: Initialized the geometry of nvram");
							}
							// Clearing the super command ends the dialogue, so the next input is
							// handled as a fresh command; the buffer, erase counter and list are
							// reset as part of the completed erase.
							activeRouter.setBFlag(true);
							activeRouter.setSuperCommand("");
							StringBuffer strbuffer = new StringBuffer();
							mudActiveDevice.setStrBuff(strbuffer);
							mudActiveDevice.nmEraseExecutedOrNot = 0;
							mudActiveDevice.ListObject=new ArrayList<>();
						} else
						{
							// Any other reply cancels the pending erase: the host prompt is
							// restored, the super command is cleared and nothing is printed.
							topology.mstrPrompt = activeRouter.getHostname()+ activeRouter.getPrompt();
							activeRouter.setSuperCommand("");
							bFlg = true;
							topology.mstrPrompt = activeRouter.getHostname()+ activeRouter.getPrompt();
						}
					}
					
				} else
				{             
					LOGGER.debug("activeRouter.getCommand().length = "+activeRouter.getCommand().length);              
					// With no pending confirmation, a single-entry command that is "-" or a prefix
					// of "yes" erases at once, skipping the [confirm] step. Any other single
					// entry, such as "n", only restores the prompt and clears the super command.
					if (activeRouter.getCommand().length == 1)
					{
						LOGGER.debug("activeRouter.getCommand()[0] = "+activeRouter.getCommand()[0]);    
					
						if (!activeRouter.getCommand()[0].equals("-") && "yes".indexOf(activeRouter.getCommand()[0].toLowerCase(Locale.ENGLISH)) != 0)
						{
							topology.mstrPrompt = activeRouter.getHostname()+ activeRouter.getPrompt();
							activeRouter.setSuperCommand("");
						} else
						{
							activeRouter.setSuperCommand("");
							StringBuffer strbuffer = new StringBuffer();
							mudActiveDevice.setStrBuff(strbuffer);
							// Only the router path sets this startup-config erased flag; the
							// matching switch branch does not.
							activeRouter.setBlIsEraseStartUpConfig(true);
							mudActiveDevice.nmEraseExecutedOrNot = 0;
							mudActiveDevice.ListObject=new ArrayList<>();
							if(CommonConstants.isWebVersion)
							{
								activeRouter.getCliDesign().createPrompt("Erase of nvram: complete");
								// The web version also prints an "[Ok]" line. In both paths the
								// prompt is cleared and rebuilt from the hostname plus
								// getPrompt().
								activeRouter.getCliDesign().createPrompt("[Ok]");
								topology.mstrPrompt = "";
								topology.mstrPrompt = activeRouter.getHostname()+ activeRouter.getPrompt();
								activeRouter.getCliDesign().restrictedCreatePrompt("*"
								+ activeRouter.getLogFormattedDate()
										+ ": %SYS-7-NV_BLOCK_INIT: Initialized the geometry of nvram");
							}
							else
							{
							topology.mstrPrompt = "";
							topology.mstrPrompt = activeRouter.getHostname()+ activeRouter.getPrompt();
							activeRouter.getCliDesign().createPrompt(("Erase of nvram: complete\n"));
							activeRouter.getCliDesign().createPrompt("*"
									+ activeRouter.getLogFormattedDate()
									+ ": %SYS-7-NV_BLOCK_INIT: Initialized the geometry of nvram");
							}
						}
					} else if (activeRouter.getCommand().length > 1)
					{
						// The value passed in from validate() is dropped here; whether an erase is
						// already pending decides the outcome.
						bFlg = false;						
						// With "erase" still stored as the super command, a reply that reaches
						// this branch cancels it. For "n", "no".indexOf gives 0 but "yes".indexOf
						// gives -1, so the test is true. With no stored "erase" the test is false
						// and the confirm question is asked instead.
						if (("no".indexOf(activeRouter.getCommand()[1].toLowerCase(Locale.ENGLISH)) != 0
								|| "yes".indexOf(activeRouter.getCommand()[1].toLowerCase(Locale.ENGLISH)) != 0)&& activeRouter.getSuperCommand().equalsIgnoreCase("erase"))
							
						{							
							bFlg = true;
							activeRouter.setBFlag(false);
							activeRouter.setSuperCommand("");
						}

						if (bFlg)
						{
							LOGGER.debug("activeRouter.getHostname() = "+activeRouter.getHostname());
							LOGGER.debug(" activeRouter.getMode() = "+activeRouter.getMode());
							topology.mstrPrompt = "";
							topology.mstrPrompt = activeRouter.getHostname()+ activeRouter.getPrompt();
						} else
						{
							LOGGER.debug("activeRouter.getPrompt() = "+activeRouter.getPrompt());
							// The question replaces the host prompt. Storing "erase" with BFlag
							// true makes the next call take the pending-confirmation branch above.
							topology.mstrPrompt = "Erasing the nvram filesystem will remove all configuration files! Continue? [confirm]";
							activeRouter.setBFlag(true);
							activeRouter.setSuperCommand("erase");
						}
					}

				}
			} else if (mudActiveDevice instanceof Switch)
			{

				// The switch path follows the router path with the same prompts and messages; the
				// differences are noted where they occur.
				Switch activeswitch = (Switch) mudActiveDevice;
				mDeviceTp = 's';
				// answer to a pending [confirm] prompt of an earlier erase
				if ((activeswitch.getCommand().length > 1 ) &&  "yes".indexOf(activeswitch.getCommand()[1].toLowerCase(Locale.ENGLISH)) == 0
						&& activeswitch.getSuperCommand().equalsIgnoreCase("erase") && !bWriteErase)
				{
					String strTerm = "";
					LOGGER.debug("activeswitch.getCommand().length = "+activeswitch.getCommand().length);
					if (activeswitch.getCommand().length == 1)
					{
						if (activeswitch.getCommand()[0].equalsIgnoreCase(null))
						{
							topology.mstrPrompt = activeswitch.getHostname()+ activeswitch.getPrompt();
							activeswitch.setSuperCommand("");
							activeswitch.setBFlag(true);
							StringBuffer strbuffer = new StringBuffer();
							mudActiveDevice.setStrBuff(strbuffer);
							mudActiveDevice.nmEraseExecutedOrNot = 0;
							mudActiveDevice.ListObject=new ArrayList<>();
						} else
						{
							if(CommonConstants.isWebVersion)
							{
								activeswitch.getCliDesign().createPrompt("Erase of nvram: complete\n");
								topology.mstrPrompt = activeswitch.getHostname()+ activeswitch.getPrompt();
								activeswitch.getCliDesign().restrictedCreatePrompt("*"
								+ activeswitch.getLogFormattedDate()
										+ ": %SYS-7-NV_BLOCK_INIT: Initialized the geometry of nvram");
							}
							else
							{
							topology.mstrPrompt = activeswitch.getHostname()+ activeswitch.getPrompt();
							activeswitch.getCliDesign().createPrompt("Erase of nvram: complete\n");
							activeswitch.getCliDesign().createPrompt("*"
									+ activeswitch.getLogFormattedDate()
									+ ": %SYS-7-NV_BLOCK_INIT: Initialized the geometry of nvram");
							}
							
							activeswitch.setSuperCommand("");
							StringBuffer strbuffer = new StringBuffer();
							mudActiveDevice.setStrBuff(strbuffer);
							mudActiveDevice.nmEraseExecutedOrNot = 0;
							mudActiveDevice.ListObject=new ArrayList<>();
							activeswitch.setBFlag(true);
						}
					} else if (activeswitch.getCommand().length > 1)
					{
						LOGGER.debug("activeswitch.getCommand()[1] = "+activeswitch.getCommand()[1]);
						// Same test as the router: a reply that is a prefix of "yes" completes the
						// erase, and any other reply cancels it and restores the host prompt.
						if ( "yes".indexOf(activeswitch.getCommand()[1].toLowerCase(Locale.ENGLISH)) != -1)
						{
							if(CommonConstants.isWebVersion)
							{
								activeswitch.getCliDesign().createPrompt("Erase of nvram: complete\n");
								topology.mstrPrompt = activeswitch.getHostname()+ activeswitch.getPrompt();
								activeswitch.getCliDesign().restrictedCreatePrompt("*"
								+ activeswitch.getLogFormattedDate()
										+ ": %SYS-7-NV_BLOCK_INIT: Initialized the geometry of nvram");
							}
							else
							{
							topology.mstrPrompt = activeswitch.getHostname()+ activeswitch.getPrompt();
							activeswitch.getCliDesign().createPrompt("Erase of nvram: complete\n");
							activeswitch.getCliDesign().createPrompt("*"
									+ activeswitch.getLogFormattedDate()
									+ ": %SYS-7-NV_BLOCK_INIT: Initialized the geometry of nvram");
							}
							activeswitch.setBFlag(true);
							activeswitch.setSuperCommand("");
							StringBuffer strbuffer = new StringBuffer();
							mudActiveDevice.setStrBuff(strbuffer);
							mudActiveDevice.nmEraseExecutedOrNot = 0;
							mudActiveDevice.ListObject=new ArrayList<>();
						} else
						{
							topology.mstrPrompt = activeswitch.getHostname()+ activeswitch.getPrompt();
							activeswitch.setSuperCommand("");
							bFlg = true;
							topology.mstrPrompt = activeswitch.getHostname()+ activeswitch.getPrompt();
						}
					}	
									
				} else			
				{
					LOGGER.debug("activeswitch.getCommand().length = "+activeswitch.getCommand().length);
					if (activeswitch.getCommand().length == 1)
					{
						LOGGER.debug("activeswitch.getCommand()[0] = "+activeswitch.getCommand()[0]);			
						
						// A single entry that is neither "-" nor a prefix of "yes" only restores
						// the prompt; otherwise the erase runs at once without a confirm step.
						if (!activeswitch.getCommand()[0].equals("-") && "yes".indexOf(activeswitch.getCommand()[0].toLowerCase(Locale.ENGLISH)) != 0)
						{
							topology.mstrPrompt = activeswitch.getHostname()+ activeswitch.getPrompt();
							activeswitch.setSuperCommand("");
						}
						else
						{
							// Unlike the router path, an immediate erase on a switch does not set
							// the startup-config erased flag, and its web version prints no "[Ok]"
							// line.
							activeswitch.setSuperCommand("");
							StringBuffer strbuffer = new StringBuffer();
							mudActiveDevice.setStrBuff(strbuffer);
							mudActiveDevice.nmEraseExecutedOrNot = 0;
							mudActiveDevice.ListObject=new ArrayList<>();
							if(CommonConstants.isWebVersion)
							{
								activeswitch.getCliDesign().createPrompt("Erase of nvram: complete\n");								
								topology.mstrPrompt = "";
								topology.mstrPrompt = activeswitch.getHostname()+ activeswitch.getPrompt();
								activeswitch.getCliDesign().restrictedCreatePrompt("*"
								+ activeswitch.getLogFormattedDate()
										+ ": %SYS-7-NV_BLOCK_INIT: Initialized the geometry of nvram");
							}
							else
							{
							topology.mstrPrompt = "";
							topology.mstrPrompt = activeswitch.getHostname()+ activeswitch.getPrompt();
							activeswitch.getCliDesign().createPrompt("Erase of nvram: complete\n");
							activeswitch.getCliDesign().createPrompt("*"
									+ activeswitch.getLogFormattedDate()
									+ ": %SYS-7-NV_BLOCK_INIT: Initialized the geometry of nvram");
							}
						}
					}
					else if (activeswitch.getCommand().length > 1)
					{
						// Same cancel-or-ask decision as the router: a stored "erase" is cancelled
						// and the prompt restored; otherwise the confirm question is shown and
						// "erase" is stored for the next call.
						bFlg = false;						
						if (("no".indexOf(activeswitch.getCommand()[1].toLowerCase(Locale.ENGLISH)) != 0
								|| "yes".indexOf(activeswitch.getCommand()[1].toLowerCase(Locale.ENGLISH)) != 0)&& activeswitch.getSuperCommand().equalsIgnoreCase("erase"))
							
						{	
							bFlg = true;
							activeswitch.setBFlag(false);
							activeswitch.setSuperCommand("");
						}					

					if (bFlg)
					{
						LOGGER.debug("activeswitch.getHostname() = "+activeswitch.getHostname());
						LOGGER.debug("activeswitch.getMode() = "+activeswitch.getMode());
						topology.mstrPrompt = "";
						topology.mstrPrompt = activeswitch.getHostname()+ activeswitch.getPrompt();					
					} else
					{
						LOGGER.debug("activeswitch.getPrompt() = "+activeswitch.getPrompt());
						topology.mstrPrompt = "Erasing the nvram filesystem will remove all configuration files! Continue? [confirm]";
						activeswitch.setBFlag(true);
						activeswitch.setSuperCommand("erase");
					}
					
					}
				}
			}
			

		} catch (Exception ex)
		{
			// Any exception, such as one from a null command entry or prompt, is logged and
			// printed, not rethrown. Device and topology fields changed before the failure keep
			// their new values.
			LOGGER.error(ex + ex.getMessage());
			ex.printStackTrace();

		}
	}
}
