/*
 * Resumes one of the active device's open telnet sessions and reattaches the console to that
 * session's remote device. The session is chosen by the number in the third token or, given only
 * two tokens, by the latest access time. The chosen session's access time is refreshed, and the
 * active and remote devices are then linked through their telnet fields. Constructing the object
 * runs the whole command.
 */
package com.melvitro.command;

import com.melvitro.model.ReadFromXmlDAO;
import com.melvitro.vo.CommandLevels;
import com.melvitro.vo.Device;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.Pc;
import com.melvitro.vo.Switch;
import com.melvitro.vo.TelnetVO;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.log4j.Logger;

public class Resume extends AncestorCommand implements Serializable {

	private static final Logger LOGGER = Logger.getLogger(Resume.class
			.getName());

	public Resume(Device audActiveDevice, Topology topology) {
		this.mudActiveDevice = audActiveDevice;
		this.topology = topology;
		validate();
	}

	private void validate() {
		ResumeSession();
	}

	private void ResumeSession() {
		String[] strCommands = mudActiveDevice.getCommand();

		HashMap<Integer, TelnetVO> telnetList;
		telnetList = mudActiveDevice.getTelnetList();
		Iterator<Integer> iterTelnet;
		Date dtLastAccessed = null;
		// Zero means no session was chosen; it stays zero when the number fails to parse or the
		// token count is neither two nor three, and the check below then reports an invalid name.
		Integer sessionLastAccessed = new Integer(0);
		if (telnetList.size() == 0) {
			mudActiveDevice.getCliDesign().createPrompt(
					"% No connections open");
		} else {
			iterTelnet = telnetList.keySet().iterator();
			if (strCommands.length == 3) {
				try{
					//Setting the sessionoflastaccessed as the session number passed as an argument.
					sessionLastAccessed = Integer.valueOf(strCommands[2]);
				}catch(Exception e){
					LOGGER.error("Session number invalid "+e + e.getMessage());
				}
				
			} else if (strCommands.length == 2) {
				// Without a session number, resume the most recently accessed session
				while (iterTelnet.hasNext()) {
					Integer tmpInt = iterTelnet.next();
					// Only a strictly later date replaces the current pick, so among sessions with
					// equal times the one the key iterator yields first wins.
					if (dtLastAccessed == null) {
						dtLastAccessed = ((TelnetVO) telnetList.get(tmpInt))
								.getMdtTelnetAccessedOn();
						sessionLastAccessed = tmpInt;
					} else if (dtLastAccessed.before(telnetList.get(tmpInt)
							.getMdtTelnetAccessedOn())) {
						dtLastAccessed = ((TelnetVO) telnetList.get(tmpInt))
								.getMdtTelnetAccessedOn();
						sessionLastAccessed = tmpInt;
					}
				}
			}
			// Example: resuming session 3 when only sessions 1 and 2 exist finds no entry, so the
			// invalid-name message is printed and no device is touched.
			if (sessionLastAccessed.intValue() == 0 || telnetList.get(sessionLastAccessed) == null) {
				mudActiveDevice.getCliDesign().createPrompt(
						"?Invalid connection name");
				return;
			}
			try {
				InterfaceVO telnettedToInterface = (InterfaceVO) telnetList
						.get(sessionLastAccessed).getMudTelnettedToInterface();
				// Setting the last accessed telnet.
				telnetList.get(sessionLastAccessed).setMdtTelnetAccessedOn(
						new Date());
				// The access time was stamped just above, before any later step, so it stays
				// updated even if linking below throws and ends in the invalid-name message.
				mudActiveDevice.getCliDesign().createPrompt(
						"[Resuming connection " + sessionLastAccessed + " to "
								+ telnettedToInterface.getIp() + " ... ]\n");
				// Perform telnet to
				Device udTelnettedTo = telnettedToInterface.getParentDevice();
				Device udTelnettedFrom = mudActiveDevice;

				ReadFromXmlDAO audReadFromXmlDAO = new ReadFromXmlDAO(topology.getProdVersionType());
				CommandLevels commandLevels = null;
				// The device kind picks the one-letter type passed to the XML lookup, and the
				// returned levels supply the mode and prompt the remote side uses while reached by
				// telnet.
				if (mudActiveDevice instanceof com.melvitro.vo.Router) {
					commandLevels = audReadFromXmlDAO.getModeAndPrompt(
							mudActiveDevice.getMstrQueryString(),
							mudActiveDevice.getMode(),
							'r');
				} else if (mudActiveDevice instanceof Switch) {
					commandLevels = audReadFromXmlDAO.getModeAndPrompt(
							mudActiveDevice.getMstrQueryString(),
							mudActiveDevice.getMode(),
							's');
				} else if (mudActiveDevice instanceof Pc) {
					commandLevels = audReadFromXmlDAO.getModeAndPrompt(
							mudActiveDevice.getMstrQueryString(),
							mudActiveDevice.getMode(),
							'p');
				}
				// Need to set the parent device
				// Update local telnet details to device
				udTelnettedTo.setTelnettedFrom(udTelnettedFrom);
				udTelnettedTo.setMstrTelnetMode(commandLevels
						.getMstrModeTo());
				udTelnettedTo.setMstrTelnetPrompt(commandLevels
						.getMstrPromptTo());
				// The remote device writes through the same CLI design as the local one, so its
				// output lands on the current console, and it starts with an empty command
				// history.
				udTelnettedTo.setTelnetCliDesign(udTelnettedFrom.getCliDesign());
				udTelnettedTo.setTelnetHashHistoryMap(new HashMap<>());
				udTelnettedTo.setBlTelnet(true);
				// Update device's details to local telnet
				udTelnettedFrom.setTelnettedTo(udTelnettedTo);
				udTelnettedFrom.setTelnettedToMode(commandLevels
						.getMstrModeTo());
				udTelnettedFrom.setTelnettedToPrompt(commandLevels
						.getMstrPromptTo());
				udTelnettedFrom.setNTelnettedToVty(((TelnetVO) telnetList
						.get(sessionLastAccessed)).getMnVtyNumber());
				// for topology
				topology.mstrPrompt = udTelnettedTo.getHostname()
						+ udTelnettedTo.getPrompt();
				// Topology and active device both get the remote hostname plus prompt, so the next
				// prompt shown belongs to the resumed device.
				mudActiveDevice.setMstrCLIPrompt(udTelnettedTo.getHostname()
						+ udTelnettedTo.getPrompt());

			} catch (Exception e) {
				mudActiveDevice.getCliDesign().createPrompt(
						"?Invalid connection name");
				LOGGER.error(e + e.getMessage());
			}

		}
	}
}
