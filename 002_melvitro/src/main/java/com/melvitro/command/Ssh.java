/*
 * Runs one ssh command, or one reply typed at an ssh password prompt, on the active device of a
 * simulated topology, and the constructor does all of it through validate(). The target address
 * comes from the typed command, from a router's host name table, or from a '~'-separated state
 * string kept in the device's super-command flag between prompts. A status code is then set by
 * checking a pending reply against the stored password, scanning the remote device's vty lines and
 * checking for an RSA key, and that code picks the console output. On success a vty line is bound
 * to the caller and the active device is linked to the remote one. On a password prompt the state
 * string and a reserved vty index carry the session into the next call, which must arrive with
 * super command "ssh".
 */
package com.melvitro.command;

import com.melvitro.common.Validate;
import com.melvitro.controller.CLIController;
import com.melvitro.model.ReadFromXmlDAO;
import com.melvitro.vo.CommandLevels;
import com.melvitro.vo.Device;
import com.melvitro.vo.History;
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
 * @desc :   Class to implement ssh CLI command.
 */
public class Ssh extends AncestorCommand implements Serializable{
	/**
	 * Shared by all instances; it is used only to log the interrupted wait and any exception from
	 * the connection step.
	 */
	private static final Logger LOGGER=Logger.getLogger(Ssh.class.getName());
	
	/**
	 * Constructor for the class.
	 * @param activeDevice
	 * @param topology 
	 */
    public Ssh(Device activeDevice, Topology topology) {
        this.mudActiveDevice = activeDevice;
        this.topology = topology;
        // Building the object runs the whole command at once, so the device and topology must be
        // fully set before construction.
        validate();
    }

    /**
     * Resolves the target, works out a status code and writes the matching console output; it also
     * updates the device's super-command state, vty bindings and topology prompt as side effects.
     */
    public void validate() {
        // Built for the topology's product version, but it is used only on a successful login, to
        // fetch the session's mode and prompt.
        ReadFromXmlDAO audReadFromXmlDAO = new ReadFromXmlDAO(this.topology.getProdVersionType());
        CommandLevels commandLevels = null;
        // The address or host name is read from index 4 of this array and the user name from index
        // 3.
        String [] strCommands = mudActiveDevice.getCommand();
        // Backspace stays off while the command runs. Each outcome in the final chain turns it
        // back on, except the password prompt (status 6), which keeps it off.
        mudActiveDevice.getCliDesign().setBACKSPACE(false);
        IpHostNameTableVO mudIpHostNameTableVO = null;
        String strTelnettedIp = "";
        String strConnectionName="";
        String strUsername="";
        String strUserPassword="";
        boolean blUserPaswordRequired = true;
        boolean blHostResolved =  true;
        
        //resolve the target address from the command, the host name table or the pending ssh flag.
        if (mudActiveDevice instanceof Router) {	
        	Router activeRouter = (Router)mudActiveDevice;
        	//if command is "ssh" & supercommand is not "ssh", check for an unknown address string.
        	if (!"ssh".equalsIgnoreCase(mudActiveDevice.getSuperCommand()) && strCommands.length > 2 && mudActiveDevice.getCommand()[4].indexOf(".")!=-1 && mudActiveDevice.getCommand()[4].indexOf(":")!=-1
        			&& !activeRouter.getHmIpHostNameTableVO().containsKey(mudActiveDevice.getCommand()[4].toLowerCase(Locale.ENGLISH))) {
        		// Clearing this flag skips the whole connection step, so the translation message
        		// is the only output.
        		blHostResolved =  false;
        		//if ip domain lookup command is disabled this message is displayed.
        		if (!activeRouter.isIpDomainLookup()) {
        			activeRouter.getCliDesign().createPrompt("Translating "
            				+ mudActiveDevice.getCommand()[4] + "\n% Unknown command or computer name, or unable to find computer address.");
        		} else {
        			activeRouter.getCliDesign().createPrompt("Translating "
            				+ mudActiveDevice.getCommand()[4] + "...domain server<255.255.255.255>"); 
        		
        			try {
        				synchronized(this){
        					// Holds the calling thread for up to two seconds between the two lines
        					// of output. Calling wait requires holding this object's monitor,
        					// hence the synchronized block.
        					wait(2000);
        				}
					} catch (InterruptedException ex) {
						LOGGER.error(ex+ex.getMessage());
					}
					
        			activeRouter.getCliDesign().createPrompt("\n% Unknown command or computer name, or unable to find computer address.");
				}
        	} else if(!"ssh".equalsIgnoreCase(mudActiveDevice.getSuperCommand()) && strCommands.length > 2 && activeRouter.getHmIpHostNameTableVO().containsKey(mudActiveDevice.getCommand()[4].toLowerCase(Locale.ENGLISH))){
        		// The typed name is kept as the connection label, while the address comes from the
        		// host name table entry, which is looked up by the lower-cased name.
        		strConnectionName = mudActiveDevice.getCommand()[4];
        		mudIpHostNameTableVO = activeRouter.getHmIpHostNameTableVO().get(mudActiveDevice.getCommand()[4].toLowerCase(Locale.ENGLISH));
				strTelnettedIp = mudIpHostNameTableVO.getMstrIpAddress();
        		
        	} else {
        		String[] strArrTmp = mudActiveDevice.getSuperCommandFlag().split("~");
        		strTelnettedIp = "ssh".equalsIgnoreCase(mudActiveDevice.getSuperCommand())? strArrTmp[2] : strCommands[4];
        		strConnectionName = "ssh".equalsIgnoreCase(mudActiveDevice.getSuperCommand())? strArrTmp[3] : strCommands[4];
        		strUsername = "ssh".equalsIgnoreCase(mudActiveDevice.getSuperCommand())? strArrTmp[4] : "";
        		
        		// The password part exists only when text follows '#'. For "userpassword#~1~..."
        		// split yields a single element, so the stored password stays empty.
        		if ("ssh".equalsIgnoreCase(mudActiveDevice.getSuperCommand()) && strArrTmp[0].split("#").length > 1) {
        			strUserPassword =strArrTmp[0].split("#")[1];
        		}
        	}
        } else {
        	// Non-router devices take only the address, so their connection label, user name and
        	// stored password remain empty.
        	strTelnettedIp = "ssh".equalsIgnoreCase(mudActiveDevice.getSuperCommand())? mudActiveDevice.getSuperCommandFlag().split("~")[2] : strCommands[4];
        }
        	
        // blHostResolved is false only on the unknown-address path, which has already printed its message.
        if (blHostResolved) {
        	// -1 means undecided. The codes below are set by the reply branches, the vty scan and
        	// the RSA key check, and a later step can overwrite an earlier one.
        	int nStatus = -1;
        	int nAttmpt = 1;
        	/*
        	 * nStatus=
        	 * 1 -> Password required,but none set
        	 * 2 -> if all the authentication data is matched
        	 * 3 -> sshd:refused by remote host, remote host not a ssh server
        	 * 4 -> In Password: prompt if enter is pressed, response is connection closed by foreign host
        	 * 5 -> Permission denied, if password is entered wrong 2nd time. This response also displays Authentication failed
        	 * 6 -> if password authentication is required i.e. line vty has password configured.
        	 */
        	if ("ssh".equalsIgnoreCase(mudActiveDevice.getSuperCommand())) {
        		// On a reply this is the vty index reserved when the password prompt was first
        		// shown.
        		int nLoop=mudActiveDevice.getNTelnettedToVty();
        		// The remote device is found again on every reply, and its vty table is taken
        		// according to whether it is a Router or a Switch.
        		Device udRemoteDevice = Validate.getIfReacable(strTelnettedIp, mudActiveDevice, new ArrayList<InterfaceVO>(), "ssh", this.topology);
        		LineVtyTable[] udArrLineVty = null;
        		if (udRemoteDevice instanceof Router) {
        			udArrLineVty = ((Router)udRemoteDevice).getLineVtyTable();
        		} else if (udRemoteDevice instanceof Switch) {
        			udArrLineVty = ((Switch)udRemoteDevice).getLineVtyTable();
        		}
        		
        		//check whether a vty line of the remote device uses local login
        		boolean sshFound = false;
        		
        		// True when any remote vty line has the exact login flag "local". It is used only
        		// to accept a reply in the "userpassword" branch.
        		for(int l=0;l<udArrLineVty.length;l++){
            		if(udArrLineVty[l].getMstrLoginFlag().equals("local")){
            			sshFound = true;
            			break;
            		}
            	}
        		
        		// A flag starting with "password" only advances the attempt count, and it does so
        		// only when the reserved index lies inside the remote vty table.
        		if (mudActiveDevice.getSuperCommandFlag().indexOf("password") ==0) {
        			if (udArrLineVty.length > nLoop) {
        				//get user id and password
        				StringBuffer strBuffer = new StringBuffer();
        				if (strCommands.length > 0) {
        					// Joins the command words with single spaces, starting at index 1, or
        					// at index 0 when the first word is "no". Words ["x","a","b"] give "a
        					// b ", which is trimmed before the comparison.
        					int nStart = "no".equalsIgnoreCase(mudActiveDevice.getCommand()[0]) ? 0 :1 ;
        					for (int nIndex = nStart; nIndex < mudActiveDevice.getCommand().length; nIndex++) {
        						strBuffer.append(mudActiveDevice.getCommand()[nIndex] + " ");
        					}
        				}
        				
        				String[] strArrTmp = mudActiveDevice.getSuperCommandFlag().split("~");
        				// The second '~' field is the number of attempts used so far. A label is
        				// taken from the fourth field when present, otherwise from the third.
        				nAttmpt = Integer.parseInt(strArrTmp[1]);
        				strConnectionName = strArrTmp.length >3 ? strArrTmp[3] : strArrTmp[2];
        				// The post-increment compares the old count. Stored counts 1 and 2 allow
        				// another try, and 3 ends with status 5.
        				if (nAttmpt++ < 3) {
        					mudActiveDevice.setSuperCommandFlag( "password~" + nAttmpt + "~" + strTelnettedIp + "~" + strConnectionName);
        					// Status 3 makes the connection step below skip entirely, so this
        					// retry writes nothing to the console and only updates the flag.
        					nStatus = 3;
        				}else {
        					nStatus = 5; //Authentication failed
        				}
        			}
        		}		
        		else if (mudActiveDevice.getSuperCommandFlag().indexOf("userpassword") ==0) {
            		//get user id and password
            		//check for the credentials to match.			
            		StringBuffer strBuffer = new StringBuffer();
    				if (strCommands.length > 0) {
    					int nStart = "no".equalsIgnoreCase(mudActiveDevice.getCommand()[0]) ? 0 :1 ;
    					for (int nIndex = nStart; nIndex < mudActiveDevice.getCommand().length; nIndex++) {
    						strBuffer.append(mudActiveDevice.getCommand()[nIndex] + " ");
    					}
    				}
    				String[] strArrTmp = mudActiveDevice.getSuperCommandFlag().split("~");
    				String[] strArrUserPassword = strArrTmp[0].split("#");
    				// The reply is accepted only when a stored password exists, it equals the
    				// trimmed reply exactly (case-sensitive), and some remote vty line uses local
    				// login.
    				if(strArrUserPassword.length >1 && strArrUserPassword[1].equals(strBuffer.toString().trim()) && sshFound){
    					nStatus = 2;
    	        	} else {
            			// Wrong reply: the attempt count in the flag is advanced.
            			nAttmpt = Integer.parseInt(strArrTmp[1]);
            			strConnectionName = strArrTmp.length >3 ? strArrTmp[3] : strArrTmp[2];
            			// Trace: the first prompt stores count 1. A wrong reply moves it to 2 and
            			// a second to 3, both giving status 6 and a new prompt. A third wrong
            			// reply finds 3, which is not below 3, and gives status 5.
            			if (nAttmpt++ < 3) {
            				mudActiveDevice.setSuperCommandFlag(
            						"userpassword#" +
            						strUserPassword + "~" +
            						nAttmpt + "~" + 
            						strTelnettedIp + "~" +
            						strConnectionName + "~" +
            						((strUsername != null) ? strUsername : "")
        					);
            				// The rewritten flag carries the stored password and user name as
            				// resolved above, with the count already incremented.
            				nStatus = 6;
            			}else {
            				nStatus = 5; //Authentication failed
            			}        		
        			}  
            	}
        	}
            
            // The connection step runs only for a dotted IPv4 address, or when
            // Validate.isValidIPV6Address returns 2. For any other address, nothing more is
            // printed.
            if (nStatus != 3 && (Validate.isABCD(strTelnettedIp)||Validate.isValidIPV6Address(strTelnettedIp) == 2)) {
                // Passed to the reachability lookup. Its first element is later bound as the local
                // interface of the session.
                ArrayList<InterfaceVO> alTmpInterface = new ArrayList<InterfaceVO>();
                CLIController udSourceCliDesign = mudActiveDevice.getCliDesign();
                // Only a fresh command prints the blank line; a password reply does not.
                if (!"ssh".equalsIgnoreCase(mudActiveDevice.getSuperCommand())) {
                	udSourceCliDesign.createPrompt("");
                }
                Device udRemoteDevice = Validate.getIfReacable(strTelnettedIp, mudActiveDevice, alTmpInterface, "ssh", this.topology);
                //get password
            	if (!"ssh".equalsIgnoreCase(mudActiveDevice.getSuperCommand()) && udRemoteDevice != null) {
            		HashMap<String, UserTableVO> udUserMap = udRemoteDevice.getUserTable();
                    Iterator<String> iter;
                    UserTableVO urv = null;
                    if (udUserMap != null) {
                    	for (iter = udUserMap.keySet().iterator();iter.hasNext();) {
                    		String mstrUser = iter.next();
                    		// The user named at command index 3 is matched case-insensitively. If
                    		// several keys match, the last one the HashMap iterates wins.
                    		if (mstrUser.equalsIgnoreCase(mudActiveDevice.getCommand()[3].trim())) {
                    			urv = udUserMap.get(mstrUser);
                    		}
                    	}
                    }
                    // As telnet does, the secret table is consulted when the plain user table
                    // gave no match.
                    HashMap<String, UserTableVO> udUserSecretMap = udRemoteDevice instanceof Router
                    		? ((Router) udRemoteDevice).getUserSecretTable()
                    		: udRemoteDevice instanceof Switch ? ((Switch) udRemoteDevice).getUserSecretTable() : null;
                    if (urv == null && udUserSecretMap != null) {
                    	for (String userName : udUserSecretMap.keySet()) {
                    		if (userName.equalsIgnoreCase(mudActiveDevice.getCommand()[3].trim())) {
                    			urv = udUserSecretMap.get(userName);
                    		}
                    	}
                    }
                    // The stored password stays empty when neither the user table nor the secret
                    // table has the user.
                    if (urv != null) {
                    	strUserPassword = urv.getMstrPassword();
                    }
            	}
            	// The pending state is cleared before the scan, so a password prompt must rebuild
            	// it below, and status 5 clears it again.
            	mudActiveDevice.setSuperCommandFlag("");
            	mudActiveDevice.setSuperCommand("");

            	int nLoop=0;
                try {               
                    LineVtyTable[] udArrLineVty = null;
                    if (udRemoteDevice instanceof Router) {
                        udArrLineVty = ((Router)udRemoteDevice).getLineVtyTable();
                    } else if (udRemoteDevice instanceof Switch) {
                        udArrLineVty = ((Switch)udRemoteDevice).getLineVtyTable();
                    }

                    if (udRemoteDevice != null) {
                    	// The scan stops at the first decisive line. If nStatus is already 2 or 5
                    	// on entry, the body never runs and nLoop is the vty reserved at the
                    	// password prompt, which is the one bound or released below.
                    	for (nLoop = (nStatus == 2 || nStatus == 5) ? mudActiveDevice.getNTelnettedToVty() : 0; nLoop < udArrLineVty.length && (nStatus != 2 && nStatus != 5); nLoop++) {
                    		// A line is usable when it is free and its transport string is empty
                    		// or contains 't' or 's' in any case. "ssh" and "telnet" pass, but
                    		// "none" does not.
                    		if (udArrLineVty[nLoop].getUdTelnettedBy() == null
                    				&& (udArrLineVty[nLoop].getMstrTelnetSsh().equals("") || udArrLineVty[nLoop].getMstrTelnetSsh().toLowerCase(Locale.ENGLISH).indexOf('t') != -1 || udArrLineVty[nLoop].getMstrTelnetSsh()
                                            .toLowerCase(Locale.ENGLISH).indexOf('s') != -1)) {

                    			// Any other login flag, including null, means the host closes the
                    			// connection (status 4).
                    			if (!"on".equalsIgnoreCase(udArrLineVty[nLoop].getMstrLoginFlag()) && !"local".equalsIgnoreCase(udArrLineVty[nLoop].getMstrLoginFlag())) {
                    				nStatus = 4; // host closed connection
                    			break;
                    			}
                    			if ("on".equalsIgnoreCase(udArrLineVty[nLoop].getMstrLoginFlag())) {
                    				if (udArrLineVty[nLoop].getMpdstrPassword() != null
                    						&& !"".equals(udArrLineVty[nLoop].getMpdstrPassword())) {
                    					nStatus = 6; // need to login with password
                    					// Records on the remote device whether the prompt is for a
                    					// line password (false) or a local user login (true).
                    					udRemoteDevice.loginLocalFound = false;
                    					break;
                    				}
                    				nStatus = 1; // need to set password on line vty 
                    				break;

                    			}
                    			// Local login consults both the user table and the secret table of
                    			// the remote device.
                    			if ("local".equalsIgnoreCase(udArrLineVty[nLoop].getMstrLoginFlag())) {
                    				HashMap userTable = udRemoteDevice.getUserTable();
                    				HashMap userSecretTable = udRemoteDevice instanceof Router
                    						? ((Router) udRemoteDevice).getUserSecretTable()
                    						: udRemoteDevice instanceof Switch ? ((Switch) udRemoteDevice).getUserSecretTable() : null;
                    				
                    				if (mudActiveDevice.getSuperCommandFlag().indexOf("userpassword") !=0) {
                    					// Local login with empty or null user and secret tables is
                    					// reported the same as a line with no password.
                    					if ((userTable == null || userTable.size() == 0)
                    							&& (userSecretTable == null || userSecretTable.size() == 0)) {
                    						nStatus = 1; // need to set password on line vty 
                    						break;
                    					}
                    					// At least one user or secret entry exists, so a password
                    					// is asked for.
                    					nStatus = 6; // need to login with password
                    					udRemoteDevice.loginLocalFound = true;
                    					break;
                    				}
                    				nStatus =3;
                    				break;

                    			}
                    		} else {
                    			// A busy or disallowed line sets 0 and the scan goes on. If no
                    			// later line decides, 0 stays and the result is "Connection
                    			// refused".
                    			nStatus = 0;
                    		}
                    	}
                    }
                    
                    // Without an RSA key, a Router target becomes status 0 unless the status is 3,
                    // and a Switch target always becomes 0. This overrides even an accepted reply
                    // (status 2).
                    if (udRemoteDevice instanceof Router) {
                    	String strRsaKey = ((Router)udRemoteDevice).getMstrCryptoRsaKey();
                    	if ((strRsaKey == null || "".equals(strRsaKey.trim())) && nStatus != 3 ) {
                    		nStatus = 0; // no ssh server running on line vty 
                    	}
                    } else if (udRemoteDevice instanceof Switch) {
                    	String strRsaKey =((Switch)udRemoteDevice).getMstrCryptoRsaKey();
                    	if(strRsaKey == null || "".equals(strRsaKey.trim())) {
                    		nStatus = 0; // no ssh server running on line vty 
                    	}
                    }
                    
                    // A binding happens only with status 2, which arrives from an accepted reply,
                    // so nLoop is the vty index reserved at the prompt.
                    if (udRemoteDevice != null && nStatus == 2 ) {
                        udArrLineVty[nLoop].setUdTelnettedBy(mudActiveDevice);
                        udArrLineVty[nLoop].setMstrHost(strTelnettedIp);
                        // Relies on the reachability lookup having added at least one interface to
                        // alTmpInterface.
                        udArrLineVty[nLoop].setUdLocalInterface(alTmpInterface.get(0));
                        mudActiveDevice.setNTelnettedToVty(nLoop);
                        udRemoteDevice.setTelnetHashHistoryMap(new HashMap<String, History>());
                        udRemoteDevice.setBlTelnet(true);
                        udRemoteDevice.setTelnettedFrom(mudActiveDevice);
                        //get mode and prompt for the session from the active device type
                        if (mudActiveDevice instanceof Router) {
                            // The device-type letter passed here is 'r', 's' or 'p'. For any other
                            // device type, commandLevels stays null.
                            commandLevels = audReadFromXmlDAO.getModeAndPrompt(mudActiveDevice.getMstrQueryString(), mudActiveDevice.getMode(), 'r');
                        } else if (mudActiveDevice instanceof Switch) {
                            commandLevels = audReadFromXmlDAO.getModeAndPrompt(mudActiveDevice.getMstrQueryString(), mudActiveDevice.getMode(), 's');
                        } else if (mudActiveDevice instanceof Pc) {
                            commandLevels = audReadFromXmlDAO.getModeAndPrompt(mudActiveDevice.getMstrQueryString(), mudActiveDevice.getMode(), 'p');
                        }

                        //change the active device
                        mudActiveDevice.setTelnettedTo(udRemoteDevice);
                        udRemoteDevice.setMstrTelnetMode(commandLevels.getMstrModeTo());
                        mudActiveDevice.setTelnettedToMode(commandLevels.getMstrModeTo());
                        udRemoteDevice.setMstrTelnetPrompt(commandLevels.getMstrPromptTo());
                        mudActiveDevice.setTelnettedToPrompt(commandLevels.getMstrPromptTo());
                        // From this point the remote device writes its output through the source
                        // device's console.
                        udRemoteDevice.setTelnetCliDesign(udSourceCliDesign);
                        
                        // The session entry is recorded under the connection label when one
                        // exists, otherwise under the address. For example, a host-table name R2
                        // is listed as R2.
                        if ("".equals(strConnectionName)) {
                        	mudActiveDevice.addToTelnetList(alTmpInterface.get(0), strTelnettedIp, nLoop, true, strUsername);
                        	udRemoteDevice.addToTelnetFromList(alTmpInterface.get(0), strTelnettedIp, nLoop, true, strUsername);
                        }else{
                        	mudActiveDevice.addToTelnetList(alTmpInterface.get(0), strConnectionName, nLoop, true, strUsername);
                        	udRemoteDevice.addToTelnetFromList(alTmpInterface.get(0), strConnectionName, nLoop, true, strUsername);
                        }
                        // Ties the vty line to the caller's current session sequence number.
                        udArrLineVty[nLoop].setAnActiveSessionId(mudActiveDevice.getNTelnetSqnc());
                        // The topology prompt now shows the remote device's host name and prompt.
                        this.topology.mstrPrompt = udRemoteDevice.getHostname() + udRemoteDevice.getPrompt();
                        mudActiveDevice.setMstrCLIPrompt(udRemoteDevice.getHostname() + udRemoteDevice.getPrompt());
                        mudActiveDevice.getCliDesign().setBACKSPACE(true);
                    } else if (nStatus == 0) {	// connection refused by remote host and quits
                    	udSourceCliDesign.createPrompt("% Connection refused by remote host" + "\n");
                    	mudActiveDevice.getCliDesign().setBACKSPACE(true);
                    } else if (nStatus == 1) {	// password reqd on line vty and error message
                    	udSourceCliDesign.createPrompt("% Password required, but none set" + "\n" +
                    			"[Connection to " + udRemoteDevice.getHostname() + " closed by foreign host]" + "\n");
                    	mudActiveDevice.getCliDesign().setBACKSPACE(true);
                    } else if (nStatus == 5) {	// password wrong once or more than once and error message
                    	udSourceCliDesign.createPrompt("% Authentication failed." + "\n" +
                    			"[Connection to " + udRemoteDevice.getHostname() + " closed by foreign host]" + "\n");
                    	// Authentication failure releases the reserved vty line and resets the
                    	// index to -1, so a later ssh starts from a clean state.
                    	mudActiveDevice.setSuperCommand("");
                    	mudActiveDevice.setSuperCommandFlag("");
                    	udArrLineVty[nLoop].setUdTelnettedBy(null);
                    	mudActiveDevice.setNTelnettedToVty(-1);	
                    	topology.mstrPrompt = mudActiveDevice.getHostname() + mudActiveDevice.getPrompt();
                    	mudActiveDevice.getCliDesign().setBACKSPACE(true);
                    	
                    } else if (nStatus == 3 ) {	//remote host not an ssh server
                    	udSourceCliDesign.createPrompt("% Connection refused by remote host." + "\n");
                    	mudActiveDevice.getCliDesign().setBACKSPACE(true);
                    } else if (nStatus == 4) {
                    	udSourceCliDesign.createPrompt("Password: " + "\n\n[Connetion to " + strTelnettedIp + " closed by foreign host]");
                    	mudActiveDevice.getCliDesign().setBACKSPACE(true);
                    } else if (nStatus == 6) {
                    	// Keeping super command "ssh" sends the next call through the reply
                    	// branches above.
                    	mudActiveDevice.setSuperCommand("ssh");
                    	// Only the first prompt reserves a line. Retries keep the line reserved at
                    	// attempt 1.
                    	if (nAttmpt == 1) {
                    		udArrLineVty[nLoop].setUdTelnettedBy(mudActiveDevice);
                    		mudActiveDevice.setNTelnettedToVty(nLoop);
                    	}
                    	
                    	if (blUserPaswordRequired) {
                    		this.topology.mstrPrompt = "Password:";
                    		mudActiveDevice.getCliDesign().setBACKSPACE(false);
                    		mudActiveDevice.setMstrCLIPrompt("Password:");
                    		mudActiveDevice.getCliDesign().setBACKSPACE(false);
                    		mudActiveDevice.setSuperCommandFlag( "userpassword#" + 
                    				strUserPassword + "~" +
                    				nAttmpt + "~" + 
                    				strTelnettedIp + "~" +
                    				strConnectionName + "~" + 
                    				((strCommands != null && strCommands.length > 3) ?
                    						strCommands[3] : ((strUsername != null) ? strUsername : "")));                    		
                    	}
                    }
                    //ssh settings configured in history but no username available
                    else if(((History) mudActiveDevice.getCliDesign().getHashHistoryMap().get("history1"))!=null && ((History) mudActiveDevice.getCliDesign().getHashHistoryMap().get("history1")).arrList
                              .contains("ip domain-name") && ((History) mudActiveDevice.getCliDesign().getHashHistoryMap().get("history1")).arrList
                              .contains("crypto key generate rsa") &&  ((History) mudActiveDevice.getCliDesign().getHashHistoryMap().get("history1")).arrList
                              .contains("login") &&  ((History) mudActiveDevice.getCliDesign().getHashHistoryMap().get("history1")).arrList
                              .contains("login local") && ((History) mudActiveDevice.getCliDesign().getHashHistoryMap().get("history1")).arrList
                              .contains("transport input ssh") &&  !((History) mudActiveDevice.getCliDesign().getHashHistoryMap().get("history1"))
                              .arrList.contains("username")){
                    	
                    	// This chain is reached only when the status matched none of the codes
                    	// above, for example -1 when the remote device is unreachable. It tests
                    	// exact entries in the console's "history1" command list.
                    	udSourceCliDesign.createPrompt("%no user specified nor available for SSH client");
                    	mudActiveDevice.getCliDesign().setBACKSPACE(true);
                    }
                    //only a username configured in history, no ssh settings
                    else if (((History) mudActiveDevice.getCliDesign().getHashHistoryMap().get("history1"))!=null && 
                        !((History) mudActiveDevice.getCliDesign().getHashHistoryMap().get("history1")).arrList
                        .contains("ip domain-name") && !((History) mudActiveDevice.getCliDesign().getHashHistoryMap().get("history1")).arrList
                        .contains("crypto key generate rsa") && !((History) mudActiveDevice.getCliDesign().getHashHistoryMap().get("history1")).arrList
                        .contains("login") && !((History) mudActiveDevice.getCliDesign().getHashHistoryMap().get("history1"))
                        .arrList.contains("login local") && !((History) mudActiveDevice.getCliDesign().getHashHistoryMap().get("history1"))
                        .arrList.contains("transport input ssh") && ((History) mudActiveDevice.getCliDesign().getHashHistoryMap().get("history1")).arrList
                        .contains("username") ){
                        	// Only "username" is in the history, with none of the ssh settings.
                        	udSourceCliDesign.createPrompt("% Connection refused by remote host");
                        	mudActiveDevice.getCliDesign().setBACKSPACE(true);
                        }
                  //neither ssh settings nor username configured in history
                  else if (((History) mudActiveDevice.getCliDesign().getHashHistoryMap().get("history1"))!=null && 
                      !((History) mudActiveDevice.getCliDesign().getHashHistoryMap().get("history1")).arrList
                      .contains("ip domain-name") && !((History) mudActiveDevice.getCliDesign().getHashHistoryMap().get("history1")).arrList
                      .contains("crypto key generate rsa") && !((History) mudActiveDevice.getCliDesign().getHashHistoryMap().get("history1")).arrList
                      .contains("login") && !((History) mudActiveDevice.getCliDesign().getHashHistoryMap().get("history1"))
                      .arrList.contains("login local") && !((History) mudActiveDevice.getCliDesign().getHashHistoryMap().get("history1"))
                      .arrList.contains("transport input ssh") && !((History) mudActiveDevice.getCliDesign().getHashHistoryMap().get("history1")).arrList
                      .contains("username") ){
                      	// Neither the ssh settings nor "username" is in the history.
                      	udSourceCliDesign.createPrompt("% Connection refused by remote host");
                      	mudActiveDevice.getCliDesign().setBACKSPACE(true);
                      }
                      else {
        				// Any other history mix, or no "history1" entry, prints a blank line.
        				udSourceCliDesign.createPrompt("");
        				mudActiveDevice.getCliDesign().setBACKSPACE(true);
        			}
        		} catch (Exception e) {
        			// An exception anywhere in the connection step is logged and its stack trace
        			// printed, and the console gets no further message.
        			LOGGER.error(e+e.getMessage());
        			e.printStackTrace();
        		}
            }
        }
    }
}
