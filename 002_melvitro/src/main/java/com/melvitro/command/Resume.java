/*
 * Resumes a stored telnet session from the active device's CLI; the constructor runs validate,
 * which runs ResumeSession. The session is either the number given as the third command token or,
 * with only two tokens, the one with the latest access time in the device's telnet list. Resuming
 * refreshes that session's access time and reads the target mode and prompt from the XML data for
 * the device kind. It then links the source and target devices both ways and switches the shown
 * prompt to the target's hostname and prompt. A failure inside the resume step is reported as an
 * invalid connection name.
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
	
	public Resume(Device activeDevice, Topology topology) {
		this.mudActiveDevice = activeDevice;
		this.topology=topology;
		// validate runs inside the constructor, so building the command executes it at once, and
		// the device and topology must already be assigned above it.
		validate();
	}

	public void validate() {
		
		ResumeSession();
		
	}
	
	private void ResumeSession() {
		String[] commands = mudActiveDevice.getCommand();
		HashMap<Integer,TelnetVO>telnetList = mudActiveDevice.getTelnetList();
		
		if(telnetList.size() == 0){
			mudActiveDevice.getCliDesign().createPrompt(
					"% No connections open");
			
		}else{
		Date lastAccessed = null;
		// Zero means no session was chosen. It stays 0 when the token count is neither 2 nor 3 or
		// when the number cannot be parsed, and the check further down then prints the
		// invalid-name message.
		Integer sessionLastAccessed = new Integer(0);
		Iterator<Integer>iterTelnet = telnetList.keySet().iterator();
		if(commands.length == 3){
			
			try{
			sessionLastAccessed = Integer.valueOf(commands[2]);
			}catch(Exception e){
				LOGGER.error("Session number invalid "+e + e.getMessage());
			}
		}else if(commands.length == 2){
		// no session number given: pick the most recently accessed session
		while(iterTelnet.hasNext()){
			Integer sessionId = iterTelnet.next();
			if(lastAccessed == null){
				lastAccessed = telnetList.get(sessionId).getMdtTelnetAccessedOn(); 
				sessionLastAccessed = sessionId;
			}else{
				// before is strict, so when two sessions share the latest time, the one seen first
				// in the map's iteration keeps the choice.
				if(lastAccessed.before(telnetList.get(sessionId).getMdtTelnetAccessedOn())){
					lastAccessed = telnetList.get(sessionId).getMdtTelnetAccessedOn();
					sessionLastAccessed = sessionId;
				}
			}
		}
	}
		// A parsed number that is not in the map, e.g. 7 when only sessions 1 and 2 exist, also
		// falls through to the invalid-name message.
		if(sessionLastAccessed != 0 && telnetList.get(sessionLastAccessed) != null){
		try{
			InterfaceVO telnettedToInterface = 	telnetList.get(sessionLastAccessed).getMudTelnettedToInterface();
			// Stamping the access time now makes this session the default for the next resume
			// given without a number.
			telnetList.get(sessionLastAccessed).setMdtTelnetAccessedOn(new Date());
			mudActiveDevice.getCliDesign().createPrompt(
					"[Resuming connection "+sessionLastAccessed+" to "+telnettedToInterface.getIp()+" ... ]"+"\n");
			
			Device telnettedToDevice = telnettedToInterface.getParentDevice();
			Device telnettedFromDevice =  mudActiveDevice;
			
			ReadFromXmlDAO readFromXmlDAO =  new ReadFromXmlDAO(topology.getProdVersionType());
			CommandLevels commandLevels = null;
			if(mudActiveDevice instanceof com.melvitro.vo.Router){
				commandLevels =  readFromXmlDAO.getModeAndPrompt(mudActiveDevice.getMstrQueryString(), mudActiveDevice.getMode(),'r');
			}
			else if(mudActiveDevice instanceof Switch){
				commandLevels =  readFromXmlDAO.getModeAndPrompt(mudActiveDevice.getMstrQueryString(), mudActiveDevice.getMode(),'s');
			}
			else if(mudActiveDevice instanceof Pc){
				commandLevels =  readFromXmlDAO.getModeAndPrompt(mudActiveDevice.getMstrQueryString(), mudActiveDevice.getMode(),'p');
			}
			
			// The target shares the source's CLI design object and starts with an empty history
			// map, while the source records the target, its mode and prompt, and the session's vty
			// number.
			telnettedToDevice.setTelnettedFrom(telnettedFromDevice);
			telnettedToDevice.setMstrTelnetMode(commandLevels.getMstrModeTo());
			telnettedToDevice.setMstrTelnetPrompt(commandLevels.getMstrPromptTo());
			telnettedToDevice.setTelnetCliDesign(telnettedFromDevice.getCliDesign());
			telnettedToDevice.setTelnetHashHistoryMap(new HashMap<>());
			telnettedToDevice.setBlTelnet(true);
			
			
			telnettedFromDevice.setTelnettedTo(telnettedToDevice);
			telnettedFromDevice.setTelnettedToMode(commandLevels.getMstrModeTo());
			telnettedFromDevice.setTelnettedToPrompt(commandLevels.getMstrPromptTo());
			telnettedFromDevice.setNTelnettedToVty(telnetList.get(sessionLastAccessed).getMnVtyNumber());
			
			// The topology prompt and the active device's CLI prompt are both set to the target's
			// hostname followed by its prompt.
			topology.mstrPrompt = telnettedToDevice.getHostname() + telnettedToDevice.getPrompt();
			mudActiveDevice.setMstrCLIPrompt(telnettedToDevice.getHostname() + telnettedToDevice.getPrompt());
			
		}catch(Exception e){
			mudActiveDevice.getCliDesign().createPrompt(
					"?Invalid connection name");
			LOGGER.error(e + e.getMessage());
		}
		}else{
			mudActiveDevice.getCliDesign().createPrompt(
					"?Invalid connection name");
		}
		
		}
		
	}

}
