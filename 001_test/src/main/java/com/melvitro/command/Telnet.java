/*
 * Simulates a telnet command typed on a device's CLI: it resolves the target address, checks the
 * target's vty lines and login settings, and then either opens a session or asks for a username or
 * password. All the work runs from the constructor. When more input is needed, the device's super
 * command is set to "telnet" and its super command flag stores the pending state as "~"-separated
 * fields: the kind and attempt count, the target IP and the connection name. A later call that
 * finds super command "telnet" treats the typed tokens as the reply to that prompt. A vty line
 * reserved for a pending prompt is remembered in the device's telnetted-to vty index, and small
 * integer codes decide which message, prompt and session state follow.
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
 * Carries no state of its own beyond the inherited active device and topology fields. All its work
 * happens during construction, so creating an instance is the same as executing the command.
 */
public class Telnet extends AncestorCommand implements Serializable {

    private static final Logger LOGGER = Logger.getLogger(Telnet.class.getName());

    /**
     * Stores the issuing device and topology first because validate reads both straight away. The
     * result is shown through the device's CLI and the state it changes, not returned.
     */
    public Telnet(Device activeDevice, Topology topology) {
        mudActiveDevice = activeDevice;
        this.topology = topology;
        validate();
    }

    /**
     * Works in two stages. First it fixes the target address and connection name, either from the
     * typed command or, for a reply to an earlier prompt, from the stored flag. Then, unless a
     * Router name could not be resolved, it checks any supplied credentials and tries a vty line
     * on the target.
     */
    private void validate() {
        // A device that is already the far end of a session cannot start another one, so the
        // command stops here with only a message.
        if (mudActiveDevice.getTelnettedFrom() != null) {
            mudActiveDevice.getCliDesign().createPrompt("% A telnet session is already running.");
        } else {
            // The reader is built for the topology's product version and is used only after a
            // successful connect, to look up the mode and prompt to switch to.
            ReadFromXmlDAO readFromXmlDao = new ReadFromXmlDAO(topology.getProdVersionType());
            CommandLevels cmdBean = null;
            String[] arrCmd = mudActiveDevice.getCommand();
            // Backspace is turned off while the command is processed. Each finished outcome turns
            // it back on, while the password prompts leave it off.
            mudActiveDevice.getCliDesign().setBACKSPACE(false);
            String strTelnettedIp = "";
            IpHostNameTableVO ipHostNameVO = null;
            String conName = "";
            String password = "";
            String username = "";
            boolean usernamepassword = false;
            boolean trying = false;
            boolean toProceed = true;
            // Only Routers resolve names through their host table and honour the domain-lookup
            // setting. Any other device takes the third token or the stored IP as the address and
            // leaves the connection name empty, so its session is listed by address.
            if (mudActiveDevice instanceof Router) {
                Router routerVO = (Router) mudActiveDevice;
                if (!"telnet".equalsIgnoreCase(mudActiveDevice.getSuperCommand()) && arrCmd.length > 2
                        && mudActiveDevice.getCommand()[2].indexOf(".") == -1 // 1.1.1.1
                        && mudActiveDevice.getCommand()[2].indexOf(":") == -1 // 2000:5000::2
                        && !routerVO.getHmIpHostNameTableVO().containsKey(mudActiveDevice.getCommand()[2].toLowerCase(Locale.ENGLISH))) {
                    // Clearing toProceed skips all credential and connection handling below.
                    toProceed = false;
                    // Handles the "ip domain-lookup" setting
                    // Unknown command or computer name, or unable to find computer address
                    if (!routerVO.isIpDomainLookup()) {
                        routerVO.getCliDesign().createPrompt("Translating " + mudActiveDevice.getCommand()[2] + "\n"
                                + "% Unknown command or computer name, or unable to find computer address.");
                    } else {
                        // Translating <host>...domain server <255.255.255.255>
                        routerVO.getCliDesign().createPrompt("Translating " + mudActiveDevice.getCommand()[2] + "...domain server"
                                + "<" + "255.255.255.255" + ">");
                        // Holds the thread on this object's monitor for up to two seconds between
                        // the translating line and the failure line. An interrupt is only logged,
                        // and the failure line is still printed.
                        try {
                            synchronized (this) {
                                wait(2000);
                            }
                        } catch (InterruptedException ex) {
                            LOGGER.error(ex + ex.getMessage());
                        }

                        // % Unknown command or computer name, or unable to find computer address
                        routerVO.getCliDesign().createPrompt("\n" + "% Unknown command or computer name, or unable to find computer address.");
                    }
                } else if (!"telnet".equalsIgnoreCase(mudActiveDevice.getSuperCommand()) && arrCmd.length > 2
                        && routerVO.getHmIpHostNameTableVO().containsKey(mudActiveDevice.getCommand()[2].toLowerCase(Locale.ENGLISH))) {
                    // The lookup lowercases the typed name, but the name is kept as typed for the
                    // connection list; the address comes from the matching entry.
                    conName = mudActiveDevice.getCommand()[2];
                    ipHostNameVO = (IpHostNameTableVO) routerVO.getHmIpHostNameTableVO().get(mudActiveDevice.getCommand()[2].toLowerCase(Locale.ENGLISH));
                    strTelnettedIp = ipHostNameVO.getMstrIpAddress();
                } else {
                    // A pending telnet prompt keeps the host and connection name in the "~"-separated flag
                    String[] tempL = mudActiveDevice.getSuperCommandFlag().split("~");
                    // For a pending username-and-password prompt the first flag field looks like
                    // "userpassword#cisco#dev", so the '#' split gives the expected password
                    // "cisco". A plain "password" field has no '#' and leaves password empty.
                    if ("telnet".equalsIgnoreCase(mudActiveDevice.getSuperCommand()) && tempL[0].split("#").length > 1) {
                        password = tempL[0].split("#")[1];
                    }
                    // In a stored flag, field 2 is the target address and field 3 the connection
                    // name, so a pending reply reuses them and ignores the tokens typed now.
                    strTelnettedIp = ("telnet".equalsIgnoreCase(mudActiveDevice.getSuperCommand()) ? mudActiveDevice.getSuperCommandFlag().split("~")[2]
                            : arrCmd[2]);
                    conName = ("telnet".equalsIgnoreCase(mudActiveDevice.getSuperCommand()) ? mudActiveDevice.getSuperCommandFlag().split("~")[3] : arrCmd[2]);
                }
            } else {
                strTelnettedIp = ("telnet".equalsIgnoreCase(mudActiveDevice.getSuperCommand()) ? mudActiveDevice.getSuperCommandFlag().split("~")[2]
                        : arrCmd[2]);
            }

            if (toProceed) {
                // Outcome codes used below: -1 undecided, 0 refused (no free line or no line
                // allowing telnet), 1 login needs a password but none is set, 2 credentials
                // accepted, 3 prompt for a password, 4 line has no login check, 5 too many bad
                // passwords, 6 username required.
                int invalidCred = -1;
                // Attempt counter carried in the flag's second field; a fresh command starts at 1.
                int telnetAttepmt = 1;
                // A super command of "telnet" means this call answers a pending Username or
                // Password prompt, so the typed tokens are checked as credentials.
                if ("telnet".equalsIgnoreCase(mudActiveDevice.getSuperCommand())) {
                    // Index of the vty line this device reserved on the target when the prompt was
                    // shown, or -1 if none.
                    int tt = mudActiveDevice.getNTelnettedToVty();

                    // The target is looked up again only to read its user and vty tables. A null
                    // result sets code 0, so the connection step reports refusal.
                    Device device = Validate.getIfReacable(strTelnettedIp, mudActiveDevice, new ArrayList<InterfaceVO>(), "telnet", topology);

                    LineVtyTable[] lineVty = null;
                    if (device instanceof Router) {
                        lineVty = ((Router) device).getLineVtyTable();
                    } else if (device instanceof Switch) {
                        lineVty = ((Switch) device).getLineVtyTable();
                    }

                    if (device == null) {
                        invalidCred = 0;
                    } else if (mudActiveDevice.getSuperCommandFlag().indexOf("username") == 0) {
                        HashMap<String, UserTableVO> _hmUserTable = device.getUserTable();
                        HashMap<String, UserTableVO> _hmUserSecretTable = new HashMap();
                        if (device instanceof Router) {
                            Router routerVO = (Router) device;
                            _hmUserSecretTable = routerVO.getUserSecretTable();
                        } else if (device instanceof Switch) {
                            Switch switchVO = (Switch) device;
                            _hmUserSecretTable = switchVO.getUserSecretTable();
                        }
                        StringBuffer sb = new StringBuffer();
                        if (arrCmd.length > 0) {
                            // The reply text is the tokens joined from index 1, or from index 0
                            // when the first token is "no", then trimmed. For example, tokens "a",
                            // "b", "c" give "b c".
                            int i = "no".equalsIgnoreCase(mudActiveDevice.getCommand()[0]) ? 0 : 1;
                            for (int j = i; j < mudActiveDevice.getCommand().length; j++) {
                                sb.append(mudActiveDevice.getCommand()[j] + " ");
                            }
                        }
                        UserTableVO uservo = null;
                        if (_hmUserTable != null && !_hmUserTable.isEmpty()) {
                            // Names are compared ignoring case, and when several keys match, the
                            // last one iterated wins.
                            for (Iterator<String> it = _hmUserTable.keySet().iterator(); it.hasNext();) {
                                String name = it.next();
                                if (name.equalsIgnoreCase(sb.toString().trim())) {
                                    uservo = (UserTableVO) _hmUserTable.get(name);
                                }
                            }
                            if (uservo != null) {
                                password = uservo.getMstrPassword();
                                username = sb.toString().trim();
                            }
                        }

                        // User not in the user table: look in the secret table
                        if (uservo == null && _hmUserSecretTable != null && !_hmUserSecretTable.isEmpty()) {
                            // The secret table is searched only when the plain user table had no
                            // match, using the same case-insensitive rule.
                            for (String name : _hmUserSecretTable.keySet()) {
                                if (name.equalsIgnoreCase(sb.toString().trim())) {
                                    uservo = _hmUserSecretTable.get(name);
                                }
                            }
                            if (uservo != null) {
                                password = uservo.getMstrPassword();
                                username = sb.toString().trim();
                            }
                        }
                        // Set even when no user matched. Password and username then stay empty,
                        // and the later "userpassword##..." flag splits on '#' into a single
                        // element, so no password can be accepted for it.
                        usernamepassword = true;
                        // username~1~203.0.113.2~127
                        String[] tempL = mudActiveDevice.getSuperCommandFlag().split("~");
                        // A flag with only three fields falls back to the address in field 2 as
                        // the connection name.
                        conName = tempL.length > 3 ? tempL[3] : tempL[2];
                    } else if (mudActiveDevice.getSuperCommandFlag().indexOf("password") == 0) {
                        // password~1~203.0.113.2~127
                        if (lineVty.length > tt) {
                            StringBuffer sb = new StringBuffer();
                            if (arrCmd.length > 0) {
                                int i = "no".equalsIgnoreCase(mudActiveDevice.getCommand()[0]) ? 0 : 1;
                                for (int j = i; j < mudActiveDevice.getCommand().length; j++) {
                                    sb.append(mudActiveDevice.getCommand()[j] + " ");
                                }
                            }
                            // An exact, case-sensitive comparison with the reserved line's
                            // password.
                            if (lineVty[tt].getMpdstrPassword().equals(sb.toString().trim())) {
                                invalidCred = 2;
                            } else {
                                String[] tempL = mudActiveDevice.getSuperCommandFlag().split("~");
                                telnetAttepmt = Integer.parseInt(tempL[1]);
                                conName = tempL.length > 3 ? tempL[3] : tempL[2];
                                // The stored count is tested before it is incremented. Counts 1
                                // and 2 re-prompt and store 2 and 3, while a wrong answer at count
                                // 3 gives code 5, so there are three tries in all.
                                if (telnetAttepmt++ < 3) {
                                    mudActiveDevice.setSuperCommandFlag("password~" + telnetAttepmt + "~" + strTelnettedIp + "~" + conName);
                                    invalidCred = 3;
                                } else {
                                    invalidCred = 5;
                                }
                            }
                        }
                    } else if (mudActiveDevice.getSuperCommandFlag().indexOf("userpassword") == 0) {
                        // userpassword#cisco#dev~1~203.0.113.2~127
                        StringBuffer sb = new StringBuffer();
                        if (arrCmd.length > 0) {
                            int i = "no".equalsIgnoreCase(mudActiveDevice.getCommand()[0]) ? 0 : 1;
                            for (int j = i; j < mudActiveDevice.getCommand().length; j++) {
                                sb.append(mudActiveDevice.getCommand()[j] + " ");
                            }
                        }
                        String[] tempL = mudActiveDevice.getSuperCommandFlag().split("~");
                        String[] arrPass = tempL[0].split("#");
                        // "userpassword#cisco#dev" splits into ["userpassword", "cisco", "dev"],
                        // so index 1 is the expected password and index 2 the username carried
                        // forward.
                        if (arrPass.length > 2 && arrPass[1].equals(sb.toString().trim())) {
                            invalidCred = 2;
                            username = arrPass[2]; //dev
                        } else {
                            // On a wrong answer the stored password and username are copied back,
                            // so the rebuilt flag keeps them.
                            if (arrPass.length > 2) {
                                password = arrPass[1];
                                username = arrPass[2]; //dev
                            }
                            telnetAttepmt = Integer.parseInt(tempL[1]);
                            conName = tempL.length > 3 ? tempL[3] : tempL[2];
                            // Uses the same pre-increment test as the line password but with a
                            // limit of 4. Counts 1, 2 and 3 re-prompt, and a wrong answer at count
                            // 4 gives code 5, so there are four tries.
                            if (telnetAttepmt++ < 4) {
                                mudActiveDevice.setSuperCommandFlag("userpassword#" + password + "#" + username + "~" + telnetAttepmt + "~" + strTelnettedIp + "~" + conName);
                                invalidCred = 3;
                            } else {
                                invalidCred = 5;
                            }
                        }
                    }
                }
                // A re-prompt (code 3) was already stored in the flag and needs no line check.
                // Otherwise the connection step runs only for a dotted IPv4 address or an IPv6
                // address the validator rates 2.
                if (invalidCred != 3 && (Validate.isABCD(strTelnettedIp) || Validate.isValidIPV6Address(strTelnettedIp) == 2)) {
                    ArrayList<InterfaceVO> alOutputInterface = new ArrayList<InterfaceVO>();
                    CLIController cliDesign = mudActiveDevice.getCliDesign();
                    // trying is true only for the first command, so the "Trying ..." and "User
                    // Access Verification" lines appear once and not on each reply.
                    trying = "telnet".equalsIgnoreCase(mudActiveDevice.getSuperCommand()) ? false : true;
                    // The pending state is cleared before the line check; branches that still need
                    // input (codes 3 and 6) set it again.
                    mudActiveDevice.setSuperCommandFlag("");
                    mudActiveDevice.setSuperCommand("");
                    // The interface list passed in is later read at index 0 as the session's local
                    // interface, so a connect needs it non-empty.
                    Device tempDevice = Validate.getIfReacable(strTelnettedIp, mudActiveDevice, alOutputInterface, "telnet", topology);
                    // port serves as both the loop index and the chosen line. After a break it is
                    // that line's index; after a full pass it equals the table length.
                    int port = 0;

                    try {
                        // Check possible number of telnet connection for the device
                        // To check if any vty is having no password but telnet-ssh incomming is permitted
                        LineVtyTable[] lineVtytables = null;
                        if (tempDevice instanceof Router) {
                            lineVtytables = ((Router) tempDevice).getLineVtyTable();
                        } else if (tempDevice instanceof Switch) {
                            lineVtytables = ((Switch) tempDevice).getLineVtyTable();
                        }

                        // Scans the lines in order and stops at the first that qualifies; codes 2
                        // and 5 from a credential reply skip the scan entirely. A busy line sets
                        // code 0, so if no line qualifies the last 0 stands and the attempt is
                        // refused.
                        if (tempDevice != null) {
                            // Find a free vty line that permits telnet and check its login settings
                            for (port = 0; port < lineVtytables.length && invalidCred != 2 && invalidCred != 5; port++) {
                                // A line qualifies when no session holds it (or this device holds
                                // it for its own username reply) and its transport setting is
                                // empty or contains 't'.
                                if ((lineVtytables[port].getUdTelnettedBy() == null || (usernamepassword
                                        && lineVtytables[port].getUdTelnettedBy() == mudActiveDevice && port == mudActiveDevice.getNTelnettedToVty()))
                                        && (lineVtytables[port].getMstrTelnetSsh().equals("")
                                        || lineVtytables[port].getMstrTelnetSsh().toLowerCase(Locale.ENGLISH).indexOf('t') != -1)) {
                                    // Login "on" checks the line's own password, and "local"
                                    // checks the device's user tables. Any other value means no
                                    // login check, and the session opens at once as code 4.
                                    if ("on".equalsIgnoreCase(lineVtytables[port].getMstrLoginFlag()) || "local".equalsIgnoreCase(lineVtytables[port].getMstrLoginFlag())) {
                                        if ("on".equalsIgnoreCase(lineVtytables[port].getMstrLoginFlag())) {
                                            // A null or empty line password with login on ends the
                                            // attempt with code 1 rather than prompting.
                                            if (lineVtytables[port].getMpdstrPassword() == null || "".equals(lineVtytables[port].getMpdstrPassword())) {
                                                invalidCred = 1;
                                                break;
                                            }

                                            // password~1~203.0.113.2~127
                                            invalidCred = 3;
                                            break;
                                        } else if ("local".equalsIgnoreCase(lineVtytables[port].getMstrLoginFlag())) {
                                            // Empty maps are the defaults, and the checks below
                                            // also allow for null tables.
                                            HashMap<String, UserTableVO> _hmUserTable = new HashMap();
                                            HashMap<String, UserTableVO> _hmUserScrtTable = new HashMap();
                                            if (tempDevice instanceof Router) {
                                                Router routerVO = (Router) tempDevice;
                                                _hmUserTable = routerVO.getUserTable();
                                                _hmUserScrtTable = routerVO.getUserSecretTable();
                                            } else if (tempDevice instanceof Switch) {
                                                Switch switchVO = (Switch) tempDevice;
                                                _hmUserTable = switchVO.getUserTable();
                                                _hmUserScrtTable = switchVO.getUserSecretTable();
                                            }

                                            // Any entry in either the user or the secret table
                                            // means a username must be asked for (code 6). With
                                            // both tables empty, local login has nobody to accept
                                            // and ends with code 1.
                                            if (mudActiveDevice.getSuperCommandFlag().indexOf("userpassword") != 0) {
                                                // username~1~203.0.113.2~1
                                                if (_hmUserTable != null && (_hmUserTable.size() != 0)) {
                                                    // Username is required
                                                    invalidCred = 6;
                                                    break;
                                                } else if (_hmUserScrtTable != null && (_hmUserScrtTable.size() != 0)) {
                                                    // Username is required
                                                    invalidCred = 6;
                                                    break;
                                                } else {
                                                    // If user list is emplty or not having an user
                                                    invalidCred = 1;
                                                    break;
                                                }
                                            } else {
                                                // userpassword#cisco#dev~1~203.0.113.2~1
                                                invalidCred = 3;
                                                break;
                                            }
                                        }
                                    } else {
                                        invalidCred = 4;
                                        break;
                                    }
                                } else {
                                    // Line busy or telnet not permitted
                                    invalidCred = 0;
                                }
                            }
                        }

                        // A session opens either on a line without a login check at a reachable
                        // target, or after accepted credentials. Code 2 arises only from a reply,
                        // where the line reserved earlier is reused.
                        if ((tempDevice != null && invalidCred == 4) || invalidCred == 2) {
                            if (trying) {
                                cliDesign.createPrompt("Trying " + strTelnettedIp + " ... Open" + "\n");
                            }
                            // When this device holds a reserved line, its index overrides port,
                            // since the scan did not run for code 2. With no line reserved (-1),
                            // the scanned port is used.
                            if (mudActiveDevice.getNTelnettedToVty() != -1) {
                                port = mudActiveDevice.getNTelnettedToVty();
                            }
                            // Binding the line to this device marks it busy, and later scans skip
                            // lines whose telnetted-by is set.
                            lineVtytables[port].setUdTelnettedBy(mudActiveDevice);
                            lineVtytables[port].setMstrHost(strTelnettedIp);
                            lineVtytables[port].setUdLocalInterface(alOutputInterface.get(0));
                            lineVtytables[port].setMpdstrUsername(username);
                            mudActiveDevice.setNTelnettedToVty(port);
                            // The target gets a fresh telnet history map and is marked as the far
                            // end of this session. Because of this, a telnet started from the
                            // target stops at the check at the top of validate.
                            tempDevice.setTelnetHashHistoryMap(new HashMap());
                            tempDevice.setBlTelnet(true);
                            tempDevice.setTelnettedFrom(mudActiveDevice);
                            // The mode lookup uses a device-type letter, 'r', 's' or 'p', together
                            // with the current query string and mode.
                            if (mudActiveDevice instanceof Router) {
                                cmdBean = readFromXmlDao.getModeAndPrompt(mudActiveDevice.getMstrQueryString(),
                                        mudActiveDevice.getMode(), 'r');
                            } else if (mudActiveDevice instanceof Switch) {
                                cmdBean = readFromXmlDao.getModeAndPrompt(mudActiveDevice.getMstrQueryString(),
                                        mudActiveDevice.getMode(), 's');
                            } else if (mudActiveDevice instanceof Pc) {
                                cmdBean = readFromXmlDao.getModeAndPrompt(mudActiveDevice.getMstrQueryString(),
                                        mudActiveDevice.getMode(), 'p');
                            }
                            mudActiveDevice.setTelnettedTo(tempDevice);
                            tempDevice.setMstrTelnetMode(cmdBean.getMstrModeTo());
                            mudActiveDevice.setTelnettedToMode(cmdBean.getMstrModeTo());
                            tempDevice.setMstrTelnetPrompt(cmdBean.getMstrPromptTo());
                            mudActiveDevice.setTelnettedToPrompt(cmdBean.getMstrPromptTo());
                            tempDevice.setTelnetCliDesign(cliDesign);
                            // When the connection name is empty, as it is for non-Router sources,
                            // the caller's list records the address instead, while the target's
                            // list gets the empty name.
                            if ("".equals(conName)) {
                                mudActiveDevice.addToTelnetList(alOutputInterface.get(0), strTelnettedIp, port, false, null);
                                tempDevice.addToTelnetFromList(alOutputInterface.get(0), conName, port, true, null);
                            } else {
                                mudActiveDevice.addToTelnetList(alOutputInterface.get(0), conName, port, false, null);
                                tempDevice.addToTelnetFromList(alOutputInterface.get(0), conName, port, true, null);
                            }
                            // The line records the caller's telnet sequence number as its active
                            // session id.
                            lineVtytables[port].setAnActiveSessionId(mudActiveDevice.getNTelnetSqnc());
                            // Both the topology's shared prompt and the caller's CLI prompt switch
                            // to the target's hostname and prompt.
                            topology.mstrPrompt = (tempDevice.getHostname() + tempDevice.getPrompt());
                            mudActiveDevice.setMstrCLIPrompt(tempDevice.getHostname() + tempDevice.getPrompt());
                            mudActiveDevice.getCliDesign().setBACKSPACE(true);
                        } else if (invalidCred == 0) {
                            if (trying) {
                                cliDesign.createPrompt("Trying " + strTelnettedIp + " ..." + "\n");
                            }
                            // All lines are busy or none permits telnet
                            cliDesign.createPrompt("% Connection refused by remote host" + "\n");
                            mudActiveDevice.getCliDesign().setBACKSPACE(true);
                            // Only a reply can hold a reserved line here. It is released only if
                            // the index is in range and the line is still bound to this device,
                            // and then the index is cleared.
                            int reservedVty = mudActiveDevice.getNTelnettedToVty();
                            if (!trying && lineVtytables != null && reservedVty >= 0 && reservedVty < lineVtytables.length
                                    && lineVtytables[reservedVty].getUdTelnettedBy() == mudActiveDevice) {
                                lineVtytables[reservedVty].setUdTelnettedBy(null);
                            }
                            mudActiveDevice.setNTelnettedToVty(-1);
                        } else if (invalidCred == 1) {
                            // Code 1 ends the attempt without any prompt, and the closing line
                            // names the target's hostname.
                            if (trying) {
                                cliDesign.createPrompt("Trying " + strTelnettedIp + " ..." + "\n");
                            }
                            // No password then write this and close session.
                            cliDesign.createPrompt("% Password required, but none set" + "\n"
                                    + "[Connection to " + tempDevice.getHostname() + " closed by foreign host]" + "\n");
                            mudActiveDevice.setNTelnettedToVty(-1);
                            mudActiveDevice.getCliDesign().setBACKSPACE(true);
                        } else if (invalidCred == 5) {
                            if (trying) {
                                cliDesign.createPrompt("Trying " + strTelnettedIp + " ..." + "\n");
                            }
                            // Too many failed password attempts
                            cliDesign.createPrompt("% Bad passwords" + "\n"
                                    + "[Connection to " + tempDevice.getHostname() + " closed by foreign host]" + "\n");
                            // Failing the last try ends the pending prompt, frees the reserved
                            // line and returns the prompt to this device's own hostname.
                            mudActiveDevice.setSuperCommand("");
                            mudActiveDevice.setSuperCommandFlag("");
                            if (mudActiveDevice.getNTelnettedToVty() != -1) {
                                lineVtytables[mudActiveDevice.getNTelnettedToVty()].setUdTelnettedBy(null);
                            }
                            mudActiveDevice.setNTelnettedToVty(-1);
                            topology.mstrPrompt = (mudActiveDevice.getHostname() + mudActiveDevice.getPrompt());
                            mudActiveDevice.getCliDesign().setBACKSPACE(true);
                        } else if (invalidCred == 3) {
                            // Re-prompts after a wrong password set code 3 earlier and skip this
                            // block. Here the flag is built afresh, and the stored count is 1,
                            // which starts the three-try limit.
                            if (trying) {
                                cliDesign.createPrompt("Trying " + strTelnettedIp + " ... Open" + "\n");
                                cliDesign.createPrompt("User Access Verification" + "\n");
                            }

                            // password~1~203.0.113.2~127
                            topology.mstrPrompt = "Password:";
                            mudActiveDevice.getCliDesign().setBACKSPACE(false);
                            mudActiveDevice.setMstrCLIPrompt("Password:");
                            mudActiveDevice.getCliDesign().setBACKSPACE(false);
                            // The super command and flag make the next typed line return as a
                            // password reply, and the chosen line is reserved so another session
                            // cannot take it meanwhile.
                            mudActiveDevice.setSuperCommand("telnet");
                            mudActiveDevice.setSuperCommandFlag("password~" + telnetAttepmt + "~" + strTelnettedIp + "~" + conName);
                            lineVtytables[port].setUdTelnettedBy(mudActiveDevice);
                            mudActiveDevice.setNTelnettedToVty(port);
                        } else if (invalidCred == 6) {
                            if (trying) {
                                cliDesign.createPrompt("Trying " + strTelnettedIp + " ... Open" + "\n");
                            }

                            // Code 6 means the scan reached a local-login line on a target with
                            // users defined.
                            mudActiveDevice.setSuperCommand("telnet");
                            // Username is required
                            if (usernamepassword) {
                                // With a username already given, the next reply is checked against
                                // that user's stored password through the userpassword flag, whose
                                // count of 1 starts the four-try limit. The line reserved for the
                                // username prompt stays bound.
                                if (trying) {
                                    cliDesign.createPrompt("User Access Verification" + "\n");
                                }

                                // password~1~203.0.113.2~127
                                topology.mstrPrompt = "Password:";
                                mudActiveDevice.getCliDesign().setBACKSPACE(false);
                                mudActiveDevice.setMstrCLIPrompt("Password:");
                                mudActiveDevice.getCliDesign().setBACKSPACE(false);
                                mudActiveDevice.setSuperCommandFlag("userpassword#" + password + "#" + username + "~" + telnetAttepmt + "~" + strTelnettedIp + "~" + conName);
                            } else {
                                // Otherwise the next typed line is taken as a username. Backspace
                                // is left on for it, unlike the password prompts, and the
                                // qualifying line is reserved.
                                if (trying) {
                                    cliDesign.createPrompt("User Access Verification" + "\n");
                                }

                                // username~1~203.0.113.2~1
                                mudActiveDevice.setSuperCommandFlag("username~" + telnetAttepmt + "~" + strTelnettedIp + "~" + conName);
                                mudActiveDevice.getCliDesign().setBACKSPACE(true);
                                topology.mstrPrompt = ("Username : ");
                                mudActiveDevice.setMstrCLIPrompt("Username : ");
                                lineVtytables[port].setUdTelnettedBy(mudActiveDevice);
                                mudActiveDevice.setNTelnettedToVty(port);
                            }
                        } else {
                            // Remaining outcomes, chiefly code -1 when no target was found, report
                            // the destination as unreachable.
                            cliDesign.createPrompt("% Destination unreachable; gateway or host down" + "\n");
                            mudActiveDevice.getCliDesign().setBACKSPACE(true);
                        }
                    } catch (Exception ex) {
                        // Any exception during the connection step is logged and printed,
                        // backspace is restored, and the device's reserved line index is cleared.
                        LOGGER.error(ex + ex.getMessage());
                        mudActiveDevice.getCliDesign().setBACKSPACE(true);
                        mudActiveDevice.setNTelnettedToVty(-1);
                        ex.printStackTrace();
                    }
                }
            }
        }
    }
}
