/*
 * Runs a telnet command from a simulated device to another device in the topology as a small state
 * machine that spans several calls. A fresh command resolves the target, finds the remote device
 * through Validate.getIfReacable and walks its vty lines to choose one and decide whether a login
 * is needed. When a password or username must be asked for, the line is reserved, the super
 * command becomes "telnet" and progress is kept in the super command flag as '~'-separated fields
 * (kind, attempt count, address, connection name). The user's next input returns here and is
 * checked against that flag, and on success both devices are linked and the prompt switches to the
 * remote device.
 */
package com.melvitro.command;

import com.melvitro.common.Validate;
import com.melvitro.controller.CLIController;
import com.melvitro.model.ReadFromXmlDAO;
import com.melvitro.vo.CommandLevels;
import com.melvitro.vo.Device;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.IpHostNameTableVO;
import com.melvitro.vo.LineVtyTable;
import com.melvitro.vo.Pc;
import com.melvitro.vo.Router;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;
import com.melvitro.vo.UserTableVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import org.apache.log4j.Logger;

/**
 * @uml.dependency   supplier="com.melvitro.command.AncestorCommand"
 */
public class Telnet extends AncestorCommand implements Serializable {

	private static final Logger LOGGER = Logger.getLogger(Telnet.class.getName());
		
	/**
	 * Creating the command runs it at once, because validate() is called from the constructor, so
	 * every construction acts on the active device and topology.
	 */
	public Telnet(Device activeDevice,Topology topology)
	{
		this.mudActiveDevice=activeDevice;
		this.topology = topology;
		validate();		
	}
	public void validate()
	{
		// A device that is itself the target of a session cannot open another one; only a message
		// is printed and no state changes.
		if((mudActiveDevice.getTelnettedFrom())!=null)
		{
			mudActiveDevice.getCliDesign().createPrompt("% A telnet session is already running.");
		}
		else
		{
			ReadFromXmlDAO readFromXmlDAO=new ReadFromXmlDAO(topology.getProdVersionType());
			CommandLevels commandLevels=null;
			String[] strCommands=mudActiveDevice.getCommand();
			// BACKSPACE is turned off for the whole run and turned back on by each outcome except
			// the pending password prompts, which leave it off.
			mudActiveDevice.getCliDesign().setBACKSPACE(false);
			IpHostNameTableVO ipHostNameTableVO=null;
			String strTelnettedIp="";
			String strConnectionName = "";
			String strUserPassword = "";
			String strUserName = "";
			boolean blUserPaswordRequired = false;
			boolean blDisplayTrying = false;
			boolean blHostResolved = true;
			if(mudActiveDevice instanceof Router)
			{
				Router activeRouter=(Router)mudActiveDevice;
				// A bare word with no '.' or ':' that is not in the host table is treated as a
				// name lookup. No connection is attempted and blHostResolved blocks the rest.
				if(!"telnet".equalsIgnoreCase(mudActiveDevice.getSuperCommand()) && strCommands.length>2 && (mudActiveDevice.getCommand()[2].indexOf(".")==-1 && mudActiveDevice.getCommand()[2].indexOf(":")==-1) &&
						!activeRouter.getHmIpHostNameTableVO().containsKey(mudActiveDevice.getCommand()[2].toLowerCase(Locale.ENGLISH)))
				{
					blHostResolved = false;
					// With domain lookup disabled the failure is printed at once. With it enabled
					// a server query is shown and the thread waits two seconds before the same
					// failure, and wait() needs the monitor, hence the synchronized block.
					if (!activeRouter.isIpDomainLookup()) {
						activeRouter.getCliDesign().createPrompt(new StringBuilder("Translating ").
										append(mudActiveDevice.getCommand()[2]).
										append("\n% Unknown command or computer name, or unable to find computer address.")
										.toString());
					} else {
						activeRouter.getCliDesign().createPrompt(new StringBuilder("Translating ").
								append(mudActiveDevice.getCommand()[2]).append("...domain server<255.255.255.255>").toString());
						try {
							synchronized (this) {
								this.wait(2000);
							}
						} catch (InterruptedException ex) {
							LOGGER.error(ex + ex.getMessage());
						}
						activeRouter.getCliDesign().createPrompt("\n% Unknown command or computer name, or unable to find computer address.");
					}
				}
				else if(!"telnet".equalsIgnoreCase(mudActiveDevice.getSuperCommand()) && strCommands.length>2 && activeRouter.getHmIpHostNameTableVO().containsKey(mudActiveDevice.getCommand()[2].toLowerCase(Locale.ENGLISH)))
				{
					strConnectionName = mudActiveDevice.getCommand()[2];
					ipHostNameTableVO=activeRouter.getHmIpHostNameTableVO().get(mudActiveDevice.getCommand()[2].toLowerCase(Locale.ENGLISH));
					strTelnettedIp=ipHostNameTableVO.getMstrIpAddress();
				}
				else
				{
					// In a prompt reply the flag holds the address in field 2 and the connection
					// name in field 3. For a "userpassword#pw#user~..." flag, field 0 split on '#'
					// gives the stored password at index 1. For a typed address, both values are
					// the third command word.
					String[] strArrTmp=mudActiveDevice.getSuperCommandFlag().split("~");
					if("telnet".equalsIgnoreCase(mudActiveDevice.getSuperCommand())&&strArrTmp[0].split("#").length > 1){
						strUserPassword = strArrTmp[0].split("#")[1];
					}
					strTelnettedIp = "telnet".equalsIgnoreCase(mudActiveDevice.getSuperCommand())?
							mudActiveDevice.getSuperCommandFlag().split("~")[2]:strCommands[2];
					strConnectionName = "telnet".equalsIgnoreCase(mudActiveDevice.getSuperCommand())?
							mudActiveDevice.getSuperCommandFlag().split("~")[3]:strCommands[2];
				}
			}
			else{
				// Devices other than routers have no host table or name lookup here;
				// strConnectionName stays empty, so the session list is later labelled with the
				// address.
				strTelnettedIp = "telnet".equalsIgnoreCase(mudActiveDevice.getSuperCommand())?
						mudActiveDevice.getSuperCommandFlag().split("~")[2]:strCommands[2];
			}			
			if(blHostResolved)
			{
				int nStatus = -1;
				int nAttmpt = 1;
				if("telnet".equalsIgnoreCase(mudActiveDevice.getSuperCommand()))
				{
					// nLoop is the vty index this device reserved when the prompt was shown, so
					// the reply is checked against that same line.
					int nLoop=mudActiveDevice.getNTelnettedToVty();
					Device udRemoteDevice=Validate.getIfReacable(strTelnettedIp,mudActiveDevice,new ArrayList<InterfaceVO>(),"telnet",topology);
					LineVtyTable[] udArrLineVty = null;
					if(udRemoteDevice instanceof Router)
					{
						udArrLineVty=((Router)udRemoteDevice).getLineVtyTable();
					}
					else if(udRemoteDevice instanceof Switch)
					{
						udArrLineVty=((Switch)udRemoteDevice).getLineVtyTable();
					}	
					// If the target can no longer be reached while a prompt reply is being
					// handled, status 0 reports the connection as refused.
					if(udRemoteDevice==null)
					{
						nStatus = 0;
					}	
					else{
						// A username reply: the typed words from index 1 onward are joined (from
						// index 0 when the first word is "no") and matched without case against
						// the user table, then the secret table. The matched password and name are
						// carried forward. With no match both stay empty, so the later
						// "userpassword##~..." flag splits on '#' to length 1 and none of the four
						// replies can succeed.
						if(mudActiveDevice.getSuperCommandFlag().indexOf("username")==0)
						{
							HashMap<String, UserTableVO> udUserMap = udRemoteDevice.getUserTable();
							HashMap<String, UserTableVO> udUserSecretMap = new HashMap<String, UserTableVO>();
							if(udRemoteDevice instanceof Router){
								Router router = (Router)udRemoteDevice;
								udUserSecretMap = router.getUserSecretTable();
							}else if(udRemoteDevice instanceof Switch){
								Switch switchDev = (Switch)udRemoteDevice;
								udUserSecretMap = switchDev.getUserSecretTable();
							}
							StringBuffer strBuffer = new StringBuffer();
							if(strCommands.length > 0){
								int nStart = ("no".equalsIgnoreCase(mudActiveDevice.getCommand()[0]))?0:1;
								for(int nIndex = nStart; nIndex < mudActiveDevice.getCommand().length; nIndex++){
									strBuffer.append(mudActiveDevice.getCommand()[nIndex] + " ");
								}
							}
							UserTableVO urv = null;
							if(udUserMap != null && !udUserMap.isEmpty()){
								Iterator<String> iter = udUserMap.keySet().iterator();
								while(iter.hasNext()){
									String mstrUser = iter.next();
									if(mstrUser.equalsIgnoreCase(strBuffer.toString().trim())){
										urv = udUserMap.get(mstrUser);
									}
								}
								if(urv != null){
									strUserPassword = urv.getMstrPassword();
									strUserName = strBuffer.toString().trim();
								}
							}
							if(urv == null && udUserSecretMap != null && !udUserSecretMap.isEmpty()){
								for(String userName : udUserSecretMap.keySet()){
									if(userName.equalsIgnoreCase(strBuffer.toString().trim())){
										urv = udUserSecretMap.get(userName);
									}
								}
								if(urv != null){
									strUserPassword = urv.getMstrPassword();
									strUserName = strBuffer.toString().trim();
								}
							}
							// Marks that the password prompt should follow the username step. It
							// also lets the vty loop admit the line this device already reserved.
							blUserPaswordRequired = true;
							String[] strArrTmp=mudActiveDevice.getSuperCommandFlag().split("~");
							strConnectionName = strArrTmp.length>3?strArrTmp[3]:strArrTmp[2];
						}
						else if(mudActiveDevice.getSuperCommandFlag().indexOf("password")==0)
						{
							// A password reply is compared exactly, case included, with the
							// reserved line's password. Example: the count starts at 1; wrong
							// replies at counts 1 and 2 advance the flag to 2 and 3 and prompt
							// again, and a wrong reply at count 3 fails the test 3<3, giving
							// status 5, so three wrong tries end the attempt.
							if(udArrLineVty.length>nLoop)
							{
								StringBuffer strBuffer = new StringBuffer();
								if(strCommands.length>0){
									int nStart = ("no".equalsIgnoreCase(mudActiveDevice.getCommand()[0]))?0:1;
									for(int nIndex = nStart; nIndex < mudActiveDevice.getCommand().length; nIndex++){
										strBuffer.append(mudActiveDevice.getCommand()[nIndex] + " ");
									}
								}
								if(udArrLineVty[nLoop].getMpdstrPassword().equals(strBuffer.toString().trim()))
								{
									nStatus = 2;	
								}
								else
								{
									String[] strArrTmp=mudActiveDevice.getSuperCommandFlag().split("~");
									nAttmpt=Integer.parseInt(strArrTmp[1]);
									strConnectionName = strArrTmp.length>3?strArrTmp[3]:strArrTmp[2];
									if(nAttmpt++<3)
									{
										mudActiveDevice.setSuperCommandFlag(new StringBuilder("password~").append(nAttmpt).append("~").append(strTelnettedIp).append("~").append(strConnectionName).toString());
										nStatus = 3;	
									}
									else
									{
										nStatus = 5;
									}
								}
							}
						}
						else if(mudActiveDevice.getSuperCommandFlag().indexOf("userpassword")==0)
						{
							// The password after a username is checked against the password stored
							// in the flag, and the username stored there becomes the session's
							// username. The limit is four wrong tries: counts 1, 2 and 3 prompt
							// again, and count 4 fails the test 4<4 and gives status 5.
							StringBuffer strBuffer = new StringBuffer();
							if(strCommands.length > 0){
								int nStart = ("no".equalsIgnoreCase(mudActiveDevice.getCommand()[0]))?0:1;
								for(int nIndex = nStart; nIndex < mudActiveDevice.getCommand().length; nIndex++){
									strBuffer.append(mudActiveDevice.getCommand()[nIndex] + " ");
								}
							}
							String[] strArrTmp = mudActiveDevice.getSuperCommandFlag().split("~");
							String[] strArrUserPassword = strArrTmp[0].split("#");
							if(strArrUserPassword.length > 2 && strArrUserPassword[1].equals(strBuffer.toString().trim())){
								nStatus = 2;
								strUserName = strArrUserPassword[2];
							}
							else{
								if(strArrUserPassword.length > 2){
									strUserPassword = strArrUserPassword[1];
									strUserName = strArrUserPassword[2];
								}
								nAttmpt = Integer.parseInt(strArrTmp[1]);
								strConnectionName = strArrTmp.length>3?strArrTmp[3]:strArrTmp[2];
								if(nAttmpt++ < 4){
									mudActiveDevice.setSuperCommandFlag(new StringBuilder("userpassword#").append(strUserPassword).append("#").append(strUserName).append("~").append(nAttmpt).append("~").append(strTelnettedIp).append("~").append(strConnectionName).toString());
									nStatus = 3;
								}
								else{
									nStatus = 5;
								}
							}
						}
					}
				}
				// Status 3 here means a wrong reply with retries left; the flag has already been
				// advanced and the prompt stays. An address that passes neither Validate.isABCD
				// nor the IPv6 check returning 2 is also dropped with no output.
				if(nStatus == 3 || (!Validate.isABCD(strTelnettedIp) && Validate.isValidIPV6Address(strTelnettedIp) !=2 )){
				}
				else{
					ArrayList<InterfaceVO> alTmpInterface=new ArrayList<InterfaceVO>();				
					CLIController udSourceCliDesign = mudActiveDevice.getCliDesign();
					if(!"telnet".equalsIgnoreCase(mudActiveDevice.getSuperCommand())){
						// "Trying ..." lines are printed only for a fresh command, not for a
						// prompt reply.
						blDisplayTrying = true;
					}
					// The pending prompt state is cleared before the lookup; each outcome below
					// sets it again if another prompt is needed. The interface list passed to the
					// lookup is read at index 0 below as the session's local interface.
					mudActiveDevice.setSuperCommandFlag("");
					mudActiveDevice.setSuperCommand("");				
					Device udRemoteDevice=Validate.getIfReacable(strTelnettedIp,mudActiveDevice,alTmpInterface,"telnet",topology);
					int nLoop=0;				
					try
					{
						LineVtyTable[] udArrLineVty = null;
						if(udRemoteDevice instanceof Router)
						{
							udArrLineVty=((Router)udRemoteDevice).getLineVtyTable();
						}
						else if(udRemoteDevice instanceof Switch)
						{
							udArrLineVty=((Switch)udRemoteDevice).getLineVtyTable();
						}
						if(udRemoteDevice!=null)
						{
							while(nLoop<udArrLineVty.length && nStatus!=2 && nStatus!=5)
							{
								// A line is skipped when it is already held by a session (other
								// than this device's own reservation during a username reply), or
								// when its transport string is non-empty and has no 't'. An empty
								// string admits any transport. If every line is skipped, the
								// status stays 0 and the connection is refused.
								if((udArrLineVty[nLoop].getUdTelnettedBy()!=null && !(blUserPaswordRequired && udArrLineVty[nLoop].getUdTelnettedBy()==mudActiveDevice && nLoop==mudActiveDevice.getNTelnettedToVty())) || (!"".equals(udArrLineVty[nLoop].getMstrTelnetSsh()) && udArrLineVty[nLoop].getMstrTelnetSsh().toLowerCase(Locale.ENGLISH).indexOf('t')==-1) )
								{  
									nStatus = 0;
									nLoop++;
								}
								else
								{
									// Login "on" asks for the line password, or status 1 if none
									// is set. Login "local" asks for a username (status 6) when
									// either user table has entries, or status 1 when both are
									// empty. Any other login value opens the session without a
									// login (status 4).
									if("on".equalsIgnoreCase(udArrLineVty[nLoop].getMstrLoginFlag()) || "local".equalsIgnoreCase(udArrLineVty[nLoop].getMstrLoginFlag())){
										if("on".equalsIgnoreCase(udArrLineVty[nLoop].getMstrLoginFlag())){
											if(udArrLineVty[nLoop].getMpdstrPassword()!=null && !"".equals(udArrLineVty[nLoop].getMpdstrPassword())){
												nStatus = 3;
												break;
											}
											nStatus = 1;
											break;
										}
										else if("local".equalsIgnoreCase(udArrLineVty[nLoop].getMstrLoginFlag())){
											HashMap userTable = new HashMap();
											HashMap userSecretTable = new HashMap();
											if(udRemoteDevice instanceof Router){
												Router router = (Router)udRemoteDevice;
												userTable = router.getUserTable();												
												userSecretTable = router.getUserSecretTable();
											}
											else if(udRemoteDevice instanceof Switch){
												Switch switchDev = (Switch)udRemoteDevice;
												userTable = switchDev.getUserTable();
												userSecretTable = switchDev.getUserSecretTable();
											}
											if(mudActiveDevice.getSuperCommandFlag().indexOf("userpassword")==0)
											{
												nStatus = 3;
												break;
											}
											if((userTable != null && userTable.size() != 0)){
												nStatus = 6;
												break;
											}
											else if(userSecretTable != null && userSecretTable.size() != 0){
												nStatus = 6;
												break;
											}
											nStatus = 1;
											break;											
										}										   
									}
									else
									{
										nStatus = 4;
										break;											
									}									
								}
							}
						}
						// Status 4 (no login) and status 2 (correct password) open the session. A
						// line reserved during the prompt replaces the loop index. The line
						// records the holder, address, local interface and username, and the
						// remote device gets a fresh history map and a back link to this device.
						if(udRemoteDevice != null && nStatus == 4 || nStatus == 2)
						{
							if(blDisplayTrying){
								udSourceCliDesign.createPrompt(new StringBuilder("Trying ").append(strTelnettedIp).append(" ... Open").append("\n").toString());
							}
							if(mudActiveDevice.getNTelnettedToVty()!=-1)
								nLoop=mudActiveDevice.getNTelnettedToVty();
							udArrLineVty[nLoop].setUdTelnettedBy(mudActiveDevice);
							udArrLineVty[nLoop].setMstrHost(strTelnettedIp);
							udArrLineVty[nLoop].setUdLocalInterface(alTmpInterface.get(0));
							udArrLineVty[nLoop].setMpdstrUsername(strUserName);
							mudActiveDevice.setNTelnettedToVty(nLoop);
							udRemoteDevice.setTelnetHashHistoryMap(new HashMap());
							udRemoteDevice.setBlTelnet(true);
							udRemoteDevice.setTelnettedFrom(mudActiveDevice);
							// The mode and prompt after the jump come from the XML data, keyed by
							// the source device type as 'r', 's' or 'p'.
							if(mudActiveDevice instanceof Router)
							{
								commandLevels=readFromXmlDAO.getModeAndPrompt(mudActiveDevice.getMstrQueryString(),mudActiveDevice.getMode(),'r');
							}
							else if(mudActiveDevice instanceof Switch)
							{
								commandLevels=readFromXmlDAO.getModeAndPrompt(mudActiveDevice.getMstrQueryString(),mudActiveDevice.getMode(),'s');
							}
							else if(mudActiveDevice instanceof Pc)
							{
								commandLevels=readFromXmlDAO.getModeAndPrompt(mudActiveDevice.getMstrQueryString(),mudActiveDevice.getMode(),'p');
							}
							mudActiveDevice.setTelnettedTo(udRemoteDevice);
							udRemoteDevice.setMstrTelnetMode(commandLevels.getMstrModeTo());
							mudActiveDevice.setTelnettedToMode(commandLevels.getMstrModeTo());
							udRemoteDevice.setMstrTelnetPrompt(commandLevels.getMstrPromptTo());
							mudActiveDevice.setTelnettedToPrompt(commandLevels.getMstrPromptTo());
							udRemoteDevice.setTelnetCliDesign(udSourceCliDesign);
							// The source device's list entry is labelled with the address when no
							// connection name was found, and with the name otherwise. The remote
							// device's entry always receives the name, even when it is empty.
							if("".equals(strConnectionName)){
								mudActiveDevice.addToTelnetList(alTmpInterface.get(0),strTelnettedIp,nLoop,false,null);
								udRemoteDevice.addToTelnetFromList(alTmpInterface.get(0),strConnectionName,nLoop,true,null);
							}
							else{
								mudActiveDevice.addToTelnetList(alTmpInterface.get(0),strConnectionName,nLoop,false,null);
								udRemoteDevice.addToTelnetFromList(alTmpInterface.get(0),strConnectionName,nLoop,true,null);
							}
							// The line stores the source device's telnet sequence number as its
							// session id, and both the topology prompt and the source CLI prompt
							// become the remote device's hostname followed by its prompt.
							udArrLineVty[nLoop].setAnActiveSessionId(mudActiveDevice.getNTelnetSqnc());
							topology.mstrPrompt=new StringBuilder(String.valueOf(udRemoteDevice.getHostname())).append(udRemoteDevice.getPrompt()).toString();
							mudActiveDevice.setMstrCLIPrompt(new StringBuilder(String.valueOf(udRemoteDevice.getHostname())).append(udRemoteDevice.getPrompt()).toString());
							mudActiveDevice.getCliDesign().setBACKSPACE(true);
						}
						else if(nStatus == 0)
						{
							// Status 0 means every vty line was skipped, or the target vanished
							// during a prompt reply.
							if(blDisplayTrying){
								udSourceCliDesign.createPrompt(new StringBuilder("Trying ").append(strTelnettedIp).append(" ...").append("\n").toString());
							}
							udSourceCliDesign.createPrompt("% Connection refused by remote host\n");
							mudActiveDevice.getCliDesign().setBACKSPACE(true);
							// A reply to a prompt gives back the vty reserved for that prompt.
							int nReservedVty = mudActiveDevice.getNTelnettedToVty();
							if(!blDisplayTrying && udArrLineVty != null && nReservedVty >= 0 && nReservedVty < udArrLineVty.length
									&& udArrLineVty[nReservedVty].getUdTelnettedBy() == mudActiveDevice)
								udArrLineVty[nReservedVty].setUdTelnettedBy(null);
							// -1 marks that this device holds no vty reservation, so the next
							// command starts fresh.
							mudActiveDevice.setNTelnettedToVty(-1);
						}
						else if(nStatus == 1)
						{
							if(blDisplayTrying){
								udSourceCliDesign.createPrompt(new StringBuilder("Trying ").append(strTelnettedIp).append(" ...").append("\n").toString());
							}
							// Status 1 refuses the session because the chosen line needs a login
							// but has no password or no local users to check against.
							udSourceCliDesign.createPrompt(new StringBuilder("% Password required, but none set\n[Connection to ").append(udRemoteDevice.getHostname()).append(" closed by foreign host]").append("\n").toString());
							mudActiveDevice.setNTelnettedToVty(-1);
							mudActiveDevice.getCliDesign().setBACKSPACE(true);
						}
						else if(nStatus == 5)
						{
							if(blDisplayTrying){
								udSourceCliDesign.createPrompt(new StringBuilder("Trying ").append(strTelnettedIp).append(" ...").append("\n").toString());
							}
							// After too many bad passwords the pending prompt state is cleared,
							// the reserved line is released and the prompt returns to this
							// device's own hostname and prompt.
							udSourceCliDesign.createPrompt(new StringBuilder("% Bad passwords\n[Connection to ").append(udRemoteDevice.getHostname()).append(" closed by foreign host]\n").toString());
							mudActiveDevice.setSuperCommand("");
							mudActiveDevice.setSuperCommandFlag("");
							if(mudActiveDevice.getNTelnettedToVty()!=-1)
								udArrLineVty[mudActiveDevice.getNTelnettedToVty()].setUdTelnettedBy(null);
							mudActiveDevice.setNTelnettedToVty(-1);
							topology.mstrPrompt=new StringBuilder(String.valueOf(mudActiveDevice.getHostname())).append(mudActiveDevice.getPrompt()).toString();
							mudActiveDevice.getCliDesign().setBACKSPACE(true);
						}
						else if(nStatus == 3)
						{
							if(blDisplayTrying){
								udSourceCliDesign.createPrompt(new StringBuilder("Trying ").append(strTelnettedIp).append(" ... Open").append("\n").toString());
								udSourceCliDesign.createPrompt("User Access Verification\n");
							}
							// Status 3 shows the password prompt and stores a
							// "password~count~address~name" flag with the count starting at 1,
							// then reserves the chosen line so the reply is checked against it.
							topology.mstrPrompt="Password:";
							mudActiveDevice.getCliDesign().setBACKSPACE(false);
							mudActiveDevice.setMstrCLIPrompt("Password:");
							mudActiveDevice.getCliDesign().setBACKSPACE(false);
							mudActiveDevice.setSuperCommand("telnet");
							mudActiveDevice.setSuperCommandFlag(new StringBuilder("password~").append(nAttmpt).append("~").append(strTelnettedIp).append("~").append(strConnectionName).toString());
							udArrLineVty[nLoop].setUdTelnettedBy(mudActiveDevice);
							mudActiveDevice.setNTelnettedToVty(nLoop);
						}
						else if(nStatus == 6){
							if(blDisplayTrying){
								udSourceCliDesign.createPrompt(new StringBuilder("Trying ").append(strTelnettedIp).append(" ... Open").append("\n").toString());
							}
							// Status 6 after a username reply asks for the password and carries
							// the expected password and username in a "userpassword#..." flag. On
							// a fresh command it asks for a username and reserves the line. The
							// line stays reserved through the password step, since only the
							// username step reserves it.
							mudActiveDevice.setSuperCommand("telnet");
							if(blUserPaswordRequired){
								if(blDisplayTrying){
									udSourceCliDesign.createPrompt("User Access Verification\n");
								}
								topology.mstrPrompt="Password:";
								mudActiveDevice.getCliDesign().setBACKSPACE(false);
								mudActiveDevice.setMstrCLIPrompt("Password:");
								mudActiveDevice.getCliDesign().setBACKSPACE(false);
								mudActiveDevice.setSuperCommandFlag(new StringBuilder("userpassword#").append(strUserPassword).append("#").append(strUserName).append("~").append(nAttmpt).append("~").append(strTelnettedIp).append("~").append(strConnectionName).toString());
							}
							else{
								if(blDisplayTrying){
									udSourceCliDesign.createPrompt("User Access Verification\n");
								}
								mudActiveDevice.setSuperCommandFlag(new StringBuilder("username~").append(nAttmpt).append("~").append(strTelnettedIp).append("~").append(strConnectionName).toString());
								mudActiveDevice.getCliDesign().setBACKSPACE(true);
								topology.mstrPrompt="Username : ";
								mudActiveDevice.setMstrCLIPrompt("Username : ");
								udArrLineVty[nLoop].setUdTelnettedBy(mudActiveDevice);
								mudActiveDevice.setNTelnettedToVty(nLoop);
							}
						}
						else
						{
							// Reached when the target was not found on a fresh command, because
							// the status is still -1.
							udSourceCliDesign.createPrompt("% Destination unreachable; gateway or host down\n");
							mudActiveDevice.getCliDesign().setBACKSPACE(true);
						}
					}
					catch(Exception e)
					{
						// Any exception during the connect phase is logged, input editing is
						// restored and the vty reservation index is dropped. A line already marked
						// as held is not released here.
						LOGGER.error(e+e.getMessage());
						mudActiveDevice.getCliDesign().setBACKSPACE(true);
						mudActiveDevice.setNTelnettedToVty(-1);
						e.printStackTrace();
					}
				}
			}
		}
	}

}
