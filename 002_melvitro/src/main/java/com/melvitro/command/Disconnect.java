/*
 * Disconnects a telnet session in two calls that share state through the device's super command
 * and flag. The first call picks a session, either by the number in the third token or by the
 * latest access time when there are two tokens. It then shows a confirm prompt and stores
 * "Disconnect" with the session number. The next call reads the reply; a prefix of "yes" clears
 * the telnet state on both devices and removes the session from both lists. Either way the prompt
 * is restored and the pending super command is cleared.
 */
package com.melvitro.command;

import com.melvitro.vo.Device;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.TelnetVO;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import org.apache.log4j.Logger;

/**
 * Description:Disconnects telnet connections.
 */
public class Disconnect extends AncestorCommand implements Serializable
{
	/** LOGGER for Disconnect */
	private static final Logger LOGGER = Logger.getLogger(Disconnect.class.getName());

	/**
 	 * Constructor
 	 */
	public Disconnect(Device audActiveDevice, Topology topology)
	{
		mudActiveDevice = audActiveDevice;
		this.topology = topology;
		validate();
	}
	/**
	 * Description:Disconnects telnet connections.
	 */
	public void validate()
	{
		disconnectSession();
	}
	/**
	 *Description:Disconnects telnet connections.
	 */
	private void disconnectSession()
	{
		int nIndex;
		Integer sessionLastAccessed;
		String[] strCommands = mudActiveDevice.getCommand();
		HashMap<Integer, TelnetVO> telnetList = mudActiveDevice.getTelnetList();

		if("Disconnect".equalsIgnoreCase(mudActiveDevice.getSuperCommand()))
		{
			StringBuffer strBuffer = new StringBuffer();
			// The reply skips its first token unless that token is "no", so the reply is rebuilt
			// from the remaining tokens.
			int nStart = "no".equalsIgnoreCase(strCommands[0]) ? 0 : 1;
			for(nIndex = nStart; nIndex < strCommands.length; nIndex++)
			{
				strBuffer.append(strCommands[nIndex] + " ");
			}
			sessionLastAccessed = Integer.valueOf(mudActiveDevice.getSuperCommandFlag());
			InterfaceVO telnettedToInterface = telnetList.get(sessionLastAccessed).getMudTelnettedToInterface();
			Device udTelnettedFrom = mudActiveDevice;
			Device udTelnettedTo =telnettedToInterface.getParentDevice();


			// Confirmation means the reply is a prefix of "yes": "y" and "ye" confirm, while "n"
			// keeps the session.
			if("yes".indexOf(strBuffer.toString().trim().toLowerCase(Locale.ENGLISH))==0)
			{
				udTelnettedTo.setTelnettedFrom(null);
				udTelnettedTo.setMstrTelnetMode("");
				udTelnettedTo.setMstrTelnetPrompt("");
				udTelnettedTo.setTelnetCliDesign(null);
				udTelnettedTo.setTelnetHashHistoryMap(null);
				udTelnettedTo.setBlTelnet(false);
				udTelnettedFrom.setTelnettedTo(null);
				udTelnettedFrom.setTelnettedToMode("");
				udTelnettedFrom.setTelnettedToPrompt("");
				udTelnettedFrom.setNTelnettedToVty(-1);
				udTelnettedFrom.removeFromTelnetList(sessionLastAccessed);
				udTelnettedTo.removeFromTelnetFromList(sessionLastAccessed);
			}
			// The prompt is restored and the pending state cleared whether or not the session was
			// closed.
			topology.mstrPrompt = udTelnettedFrom.getHostname() + udTelnettedFrom.getPrompt();
			mudActiveDevice.setMstrCLIPrompt(udTelnettedFrom.getHostname() + udTelnettedFrom.getPrompt());
			mudActiveDevice.setSuperCommandFlag("");
			mudActiveDevice.setSuperCommand("");
		}
		else
		{
			// With no sessions, only the message is shown and no pending state is set.
			if(telnetList.size() == 0)
				mudActiveDevice.getCliDesign().createPrompt("% No current connection");
			else
			{
				Date dtLastAccessed = null;
				sessionLastAccessed = new Integer(0);
				Iterator<Integer> iterTelnet = telnetList.keySet().iterator();

				// A third token that is not a number is logged, and 0 stays selected, which leads
				// to the invalid-name message.
				if(strCommands.length == 3)
				{
					try
					{
						sessionLastAccessed = Integer.valueOf(strCommands[2]);
					}
					catch(Exception e)
					{
						LOGGER.error(e+e.getMessage());
					}
				}
				else if(strCommands.length == 2)
				{
					// Picks the session with the latest access time; on a tie, the key met first
					// in iteration is kept.
					while(iterTelnet.hasNext())
					{
						Integer tmpInt = iterTelnet.next();
						if(dtLastAccessed == null)
						{
							dtLastAccessed = telnetList.get(tmpInt).getMdtTelnetAccessedOn();
							sessionLastAccessed = tmpInt;
						}
						else if(dtLastAccessed.before(telnetList.get(tmpInt).getMdtTelnetAccessedOn()))
						{
							dtLastAccessed = telnetList.get(tmpInt).getMdtTelnetAccessedOn();
							sessionLastAccessed = tmpInt;
						}
					}
				}
				// Command lengths other than two or three leave 0 selected, and 0 also means no
				// selection, so a session keyed 0 can never be chosen.
				if(sessionLastAccessed == 0 || telnetList.get(sessionLastAccessed) == null)
				{
					mudActiveDevice.getCliDesign().createPrompt("?Invalid connection name");
				}
				else
				{
					try
					{
						InterfaceVO telnettedToInterface = telnetList.get(sessionLastAccessed).getMudTelnettedToInterface();
						Device udTelnettedFrom;
						Device udTelnettedTo;
						// Refreshing the access time makes this session the most recent for a
						// later two-token disconnect.
						telnetList.get(sessionLastAccessed).setMdtTelnetAccessedOn(new Date());
						udTelnettedTo = telnettedToInterface.getParentDevice();
						udTelnettedFrom = mudActiveDevice;

						// The reply to this confirm prompt is handled by the next call through the
						// super command branch.
						topology.mstrPrompt = "Closing connection to " + udTelnettedTo.getHostname() + " [confirm]";
						mudActiveDevice.setSuperCommand("Disconnect");
						mudActiveDevice.setSuperCommandFlag(sessionLastAccessed + "");
					}
					catch(Exception e)
					{
						mudActiveDevice.getCliDesign().createPrompt("?Invalid connection name");
						LOGGER.error(e+e.getMessage());
					}
				}
			}
		}
	}
}
