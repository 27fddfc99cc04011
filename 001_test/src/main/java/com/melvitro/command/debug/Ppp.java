/*
 * Simulates a router's debug output for PPP CHAP authentication and sends the generated text to
 * the router's CLI design through createPrompt. The constructor stores the active device and
 * topology and then runs validate. For a matching four-word command, validate passes every port of
 * the router to debugPPP. For each interface, debugPPP raises one of two per-instance counters,
 * depending on which side is flagged. It then prints either a "debugging is on" notice or a
 * failure trace, based on the PPP and CHAP settings of both ends. Finally it compares the username
 * and password that the two routers store under the active router's hostname, and prints a
 * challenge, failure or success trace whose ids come from those counters.
 */
package com.melvitro.command.debug;

import com.melvitro.command.AncestorCommand;
import com.melvitro.vo.Device;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.Router;
import com.melvitro.vo.Topology;
import com.melvitro.vo.UserTableVO;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import org.apache.log4j.Logger;

/**
 * This class is used to debug the ppp authentication.
 */
public class Ppp extends AncestorCommand implements Serializable {
    /**
     * Counts calls in which the local interface was flagged for PPP and its peer was not. It
     * starts at 0, so the first such call is shown as id 1, and it keeps counting across every
     * port handled by the same instance.
     */
    private int nLCnt = 0;
    /**
     * Counts calls in which the connected interface was flagged. debugPPP raises it before it
     * looks at the local counter, and it supplies the id in every trace printed for the connected
     * side.
     */
    private int nCCnt = 0;
    /**
     * The logger is static, so it is shared by all instances and is not part of the serialized
     * state; only the two counters and the inherited fields travel with an instance.
     */
    private static final Logger LOGGER = Logger.getLogger(Ppp.class.getName());
    /**
     * All the work happens during construction. By the time the constructor returns, validate may
     * already have sent output to the CLI, so callers need no further call.
     */
    public Ppp(Device audActiveDevice, Topology topology) {
        this.mudActiveDevice = audActiveDevice;
        this.topology = topology;
        this.validate();
    }
    
    private void validate() {
            // Only routers are examined here. For any other device, the constructor just stores
            // the fields and produces no output.
            if (mudActiveDevice instanceof Router) {
               final Router activeRouter = (Router) mudActiveDevice;
            final String[] command = activeRouter.getCommand();
            // The length test comes first, so command[3] is never read from a shorter array. The
            // last word matches in any case, so "AUTHENTICATION" is accepted; commands of any
            // other length are ignored.
            if (command.length == 4 && command[3].equalsIgnoreCase("authentication")) {
                String interfaceName = null;
                HashMap<String, InterfaceVO> ports = activeRouter.getPorts();
                // The ports map is a HashMap, so its iteration order is not defined. Which port is
                // given id 1, 2 and so on from the shared counters therefore depends on that
                // order, not on insertion order.
                Iterator<String> iterate = ports.keySet().iterator();
                while (iterate.hasNext()) {
                    String key = iterate.next();
                    InterfaceVO interfaceVo = ports.get(key);
                        interfaceName = null;
                        if (key.charAt(0) == 's') {
                            interfaceName = "serial" + key.substring(1, key.length());
                        } else if (key.charAt(0) == 'f') {
                            interfaceName = "fastEathernet" + key.substring(1, key.length());
                        } else if (key.charAt(0) == 'l') {
                            interfaceName = "loopback" + key.substring(1, key.length());
                        }
                        // Every port's value is passed to debugPPP, whatever the first letter of
                        // its key.
                        debugPPP(interfaceVo);
                }
            }       
        }  
    }
    
    /**
     * This function displays all the possible ppp debug
     * condition in cli when debug is active.
     * 
     * @param mudinterfacevo
     */
    public void debugPPP(InterfaceVO mudinterfacevo) {
        // The cast assumes the active device is a Router. validate calls this only after an
        // instanceof check, but a direct caller with another device type gets a
        // ClassCastException.
        final Router activeRouter = (Router) mudActiveDevice;
        if(mudinterfacevo != null)
        {
        // The connected interface is read and logged without a null check, so every interface that
        // reaches this point must already be linked to a peer.
        InterfaceVO mudConnectedInterfaceVO = mudinterfacevo.getConnectedInterface();
        HashMap<String, UserTableVO> hmUserTableActive = null;
        UserTableVO mudActiveUserTableVO = null;
        String mstrActivePassword = "";
        String mstrConnPassword = "";
        String mstrActiveUserName = "";
        String mstrConnUserName = "";
        
        LOGGER.debug("mudinterfacevo.getMstrDataLinkProtocol() = " + mudinterfacevo.getMstrDataLinkProtocol());
        LOGGER.debug("mudinterfacevo.getMstrPPPAuthentication() = " + mudinterfacevo.getMstrPPPAuthentication());
        
        LOGGER.debug("mudConnectedInterfaceVO.getMstrDataLinkProtocol() = " + mudConnectedInterfaceVO.getMstrDataLinkProtocol());
        LOGGER.debug("mudConnectedInterfaceVO.getMstrPPPAuthentication() = " + mudConnectedInterfaceVO.getMstrPPPAuthentication());
        LOGGER.debug("mudConnectedInterfaceVO.getAccessVlan() = " + mudConnectedInterfaceVO.getAccessVlan());
        LOGGER.debug("mudinterfacevo.getAccessVlan() = " + mudinterfacevo.getAccessVlan());
        
        // The connected flag takes priority, matching the order used by the debug lines below:
        // when both sides are flagged, only the connected counter moves.
        if(mudConnectedInterfaceVO.isBflagppp() == true)
        {
        	nCCnt++;
        	setNCCnt(nCCnt);
        }
        else if(mudinterfacevo.isBflagppp() == true)
        {
        	nLCnt++;
        	setNLCnt(nLCnt);
        }
        // The local side's settings take precedence. If the local interface already runs PPP with
        // CHAP, only the notice is printed, and the peer's settings are checked only when the
        // local side is not set up this way.
        if (mudinterfacevo.getMstrDataLinkProtocol().equalsIgnoreCase("ppp") == true 
                && mudinterfacevo.getMstrPPPAuthentication().equalsIgnoreCase("chap") == true) {
       
            ((Router) mudActiveDevice).getCliDesign().createPrompt("PPP authentication debugging is on");
        } else if (mudConnectedInterfaceVO.getMstrDataLinkProtocol().equalsIgnoreCase("ppp") == true 
                && mudConnectedInterfaceVO.getMstrPPPAuthentication().equalsIgnoreCase("chap") == true) { 
                   StringBuffer display = new StringBuffer();
                   // Every trace line starts with this prefix: an asterisk, the device's formatted
                   // log date, a colon and a space.
                   String logDate = "*" + mudActiveDevice.getLogFormattedDate() + ": ";
                   StringBuffer strbufAPRC = new StringBuffer();
                   // The trace needs both tests to fail. For example, a local interface with
                   // protocol "hdlc" and authentication "pap" prints it, while one with "ppp" and
                   // "pap" prints nothing, because its protocol still matches.
                   if (mudinterfacevo.getMstrDataLinkProtocol().equalsIgnoreCase("ppp") == false 
                           && mudinterfacevo.getMstrPPPAuthentication().equalsIgnoreCase("chap") == false) {
                       
                       // When the peer is flagged, its counter was just raised, so the id shown is
                       // the connected count. For example, the third such call prints "I CHALLENGE
                       // id 3".
                       if(mudConnectedInterfaceVO.isBflagppp() == true)
                       {
                           display.append(logDate + mudConnectedInterfaceVO.getLocalInterfaceFullName() + "PPP: Authorization required" + "\n");
                           display.append(logDate + mudConnectedInterfaceVO.getLocalInterfaceFullName() + "PPP: No authorization without authentication" + "\n");
                           display.append(logDate + mudConnectedInterfaceVO.getLocalInterfaceFullName() + " CHAP: I CHALLENGE id" + " " + getNCCnt() + "\n");
                           display.append( mudinterfacevo.getConnectedInterface().getMstrName() + " " + "-" + mudActiveDevice.getHostname() + "\n");
                           display.append(logDate + mudConnectedInterfaceVO.getLocalInterfaceFullName() + "PPP: Authorization required" + "\n");
                           display.append(logDate + mudConnectedInterfaceVO.getLocalInterfaceFullName() + "CHAP: Unable to authenticate for peer");
                           ((Router) mudActiveDevice).getCliDesign().createPrompt(display.toString());
                       }
                       else if(mudinterfacevo.isBflagppp() == true)
                       {
                           display.append(logDate + mudinterfacevo.getLocalInterfaceFullName() + " " + "PPP: Authorization required" + "\n");
                           display.append(logDate + mudinterfacevo.getLocalInterfaceFullName() + " " + "PPP: No authorization without authentication" + "\n");
                           display.append(logDate + mudinterfacevo.getLocalInterfaceFullName() + " " + " CHAP: I CHALLENGE id" + " " + getNLCnt() + "\n");
                           display.append( mudinterfacevo.getConnectedInterface().getMstrName() + " " + "-" + mudActiveDevice.getHostname());
                           display.append(logDate + mudinterfacevo.getLocalInterfaceFullName() + " " + "PPP: Authorization required" + "\n");
                           display.append(logDate + mudinterfacevo.getLocalInterfaceFullName() + " " + "CHAP: Unable to authenticate for peer");
                    ((Router) mudActiveDevice).getCliDesign().createPrompt(display.toString());
                       }
           }    
        }
        
        // This lookup only feeds the debug log. The comparison that decides which trace to print
        // repeats the lookup below, using new variables.
        hmUserTableActive = activeRouter.getUserTable();
        String mstrConnectedHost = mudActiveDevice.getHostname();
        mstrActivePassword = "";
        mstrActiveUserName = "";
        mstrConnPassword = "";
        mstrConnUserName = "";
        // Lowercasing with Locale.ENGLISH keeps the key independent of the JVM's default locale,
        // so a hostname "R1" is always looked up as "r1". An entry stored under an upper-case key
        // would not be found.
        mudActiveUserTableVO = hmUserTableActive.get(mstrConnectedHost.toLowerCase(Locale.ENGLISH));
        if (mudActiveUserTableVO != null) {
            mstrActivePassword = mudActiveUserTableVO.getMstrPassword();
            mstrActiveUserName = mudActiveUserTableVO.getMstrUsername();
            LOGGER.debug("mstrActiveUserName = "+mstrActiveUserName);
        }
        }
        // The connected table is the user table of the device at the far end of the port; both
        // lookups below use the active router's lowercased hostname.
        HashMap<String, UserTableVO> hmUserTableConn = mudinterfacevo.getConnectedInterface().getParentDevice().getUserTable();
        HashMap<String, UserTableVO> hmUserTableActive = activeRouter.getUserTable();
        String mstrConnectedHost = mudActiveDevice.getHostname();
        String mstrActivePassword = "";
        String mstrActiveUserName = "";
        String mstrConnPassword = "";
        String mstrConnUserName = "";
        // If the active router has no entry for its own hostname, nothing below runs, and no
        // credential trace is printed for this port.
        UserTableVO mudActiveUserTableVO = hmUserTableActive.get(mstrConnectedHost.toLowerCase(Locale.ENGLISH));
        if (mudActiveUserTableVO != null) {
            mstrActivePassword = mudActiveUserTableVO.getMstrPassword();
            mstrActiveUserName = mudActiveUserTableVO.getMstrUsername();
            // When the peer has no entry, its username and password stay empty strings. Any
            // non-empty active username then counts as a mismatch and takes the first branch.
            UserTableVO mudConnUserTableVO = hmUserTableConn.get(mudActiveDevice.getHostname().toLowerCase(Locale.ENGLISH));
            if (mudConnUserTableVO != null) {
                mstrConnPassword = mudConnUserTableVO.getMstrPassword();
                mstrConnUserName = mudConnUserTableVO.getMstrUsername();
            }
            StringBuffer display = new StringBuffer();
            String logDate = "*" + mudActiveDevice.getLogFormattedDate() + ": ";
            String strchChllng = null;
            InterfaceVO mudConnectedInterfaceVO = mudinterfacevo.getConnectedInterface();
            // Usernames, and later passwords, are compared ignoring case. Active "Admin"/"Secret"
            // against peer "admin"/"secret" reaches the success branch. Active "admin" against an
            // empty peer name gives the three-line challenge trace, provided one side is flagged.
            if (!mstrActiveUserName.equalsIgnoreCase(mstrConnUserName)) {
                if (mudConnectedInterfaceVO.isBflagppp() == true) {
                    display.append(logDate + mudConnectedInterfaceVO.getLocalInterfaceFullName() + "PPP: Authorization required" + "\n");
                    display.append(logDate + mudConnectedInterfaceVO.getLocalInterfaceFullName() + "CHAP:" + " " + "I" + " CHALLENGE / RESPONSE " + "id " + getNCCnt() + "\n");
                    display.append(logDate + mudConnectedInterfaceVO.getLocalInterfaceFullName() + "len 23 from" + "I " + "-" + mudActiveDevice.getHostname() + "\n");
                    ((Router) mudActiveDevice).getCliDesign().createPrompt(display.toString());
                } else if (mudinterfacevo.isBflagppp() == true) {
                    display.append(logDate + mudinterfacevo.getLocalInterfaceFullName() + "PPP: Authorization required" + "\n");
                    display.append(logDate + mudinterfacevo.getLocalInterfaceFullName() + "CHAP:" + " " + "I" + " CHALLENGE / RESPONSE " + "id " + getNLCnt() + "\n");
                    display.append(logDate + mudinterfacevo.getLocalInterfaceFullName() + "len 23 from" + "I " + "-" + mudActiveDevice.getHostname() + "\n");
                    ((Router) mudActiveDevice).getCliDesign().createPrompt(display.toString());
                }
            } else if (mstrActiveUserName.equalsIgnoreCase(mstrConnUserName) && !mstrActivePassword.equalsIgnoreCase(mstrConnPassword)) {
                // The failure trace is printed only when the peer stores a non-empty password.
                // With the same username and an empty peer password, this branch prints nothing.
                if(mudConnUserTableVO.getMstrPassword().length() > 0)
                {
                 if (mudConnectedInterfaceVO.isBflagppp() == true) {
                     display.append(logDate + mudConnectedInterfaceVO.getLocalInterfaceFullName() + "PPP: Authorization required" + "\n");
                     display.append(logDate + mudConnectedInterfaceVO.getLocalInterfaceFullName() + "CHAP:" + " " + "I" + " CHALLENGE / RESPONSE " + "id " + getNCCnt() + "\n");
                     display.append(logDate + mudConnectedInterfaceVO.getLocalInterfaceFullName() + "len 23 from" + "I " + "-" + mudActiveDevice.getHostname() + "\n");
                     display.append(logDate + mudConnectedInterfaceVO.getLocalInterfaceFullName() + "CHAP: I FAILURE id" + getNCCnt() + "len 25 msg is Authentication failed" + "\n");
                     display.append(logDate + mudConnectedInterfaceVO.getLocalInterfaceFullName() + " CHAP: Unable to authenticate for peer");
                     ((Router) mudActiveDevice).getCliDesign().createPrompt(display.toString());
                 } else if (mudinterfacevo.isBflagppp() == true) {
                     display.append(logDate + mudinterfacevo.getLocalInterfaceFullName() + "PPP: Authorization required" + "\n");
                     display.append(logDate + mudinterfacevo.getLocalInterfaceFullName() + "CHAP:" + " " + "I" + " CHALLENGE / RESPONSE " + "id " + getNLCnt() + "\n");
                     display.append(logDate + mudinterfacevo.getLocalInterfaceFullName() + "len 23 from" + "I " + "-" + mudActiveDevice.getHostname() + "\n");
                     display.append(logDate + mudinterfacevo.getLocalInterfaceFullName() + "CHAP: I FAILURE id" + getNLCnt() + "len 25 msg is Authentication failed" + "\n");
                     display.append(logDate + mudinterfacevo.getLocalInterfaceFullName() + " CHAP: Unable to authenticate for peer");
                     ((Router) mudActiveDevice).getCliDesign().createPrompt(display.toString());
                 }
                }
            } else if (mstrActiveUserName.equalsIgnoreCase(mstrConnUserName) && mstrActivePassword.equalsIgnoreCase(mstrConnPassword)) {
                // This trace prints the full CHAP success and AAA authorization sequence. Its ids
                // come from the counter of the side that is flagged.
                if (mudConnectedInterfaceVO.isBflagppp() == true) {
                    display.append(logDate + mudConnectedInterfaceVO.getLocalInterfaceFullName() + "PPP: Authorization required" + "\n");
                    display.append(logDate + mudConnectedInterfaceVO.getLocalInterfaceFullName() + "CHAP:" + " " + "I" + " CHALLENGE / RESPONSE " + "id " + getNCCnt() + "\n");
                    display.append(logDate + mudConnectedInterfaceVO.getLocalInterfaceFullName() + "PPP: Sent CHAP LOGIN Request" + "\n");
                    display.append(logDate + mudConnectedInterfaceVO.getLocalInterfaceFullName() + " PPP: Received LOGIN Response PASS" + "\n");
                    display.append(logDate + mudConnectedInterfaceVO.getLocalInterfaceFullName() + "PPP: Sent LCP AUTHOR Request" + "\n");
                    display.append(logDate + mudConnectedInterfaceVO.getLocalInterfaceFullName() + " PPP: Sent IPCP AUTHOR Request" + "\n");
                    // Reading the field directly gives the same value as getNCCnt, so the
                    // challenge line and both success lines carry the same id.
                    display.append(logDate + mudConnectedInterfaceVO.getLocalInterfaceFullName() + " CHAP: I SUCCESS id" + nCCnt + " " + "len 4" + "\n");
                    display.append(logDate + mudConnectedInterfaceVO.getLocalInterfaceFullName() + "LCP: Received AAA AUTHOR Response PASS" + "\n");
                    display.append(logDate + mudConnectedInterfaceVO.getLocalInterfaceFullName() + "IPCP: Received AAA AUTHOR Response PASS" + "\n");
                    display.append(logDate + mudConnectedInterfaceVO.getLocalInterfaceFullName() + " O SUCCESS id" + nCCnt + " " + "len 4" + "\n");
                    display.append(logDate + mudConnectedInterfaceVO.getLocalInterfaceFullName() + "PPP: Sent CDPCP AUTHOR Request" + "\n");
                    display.append(logDate + mudConnectedInterfaceVO.getLocalInterfaceFullName() + " CDPCP: Received AAA AUTHOR Response PASS" + "\n");
                    display.append(logDate + mudConnectedInterfaceVO.getLocalInterfaceFullName() + "PPP: Sent IPCP AUTHOR Request" + "\n");
                    ((Router) mudActiveDevice).getCliDesign().createPrompt(display.toString());
                } else if (mudinterfacevo.isBflagppp() == true) {
                    display.append(logDate + mudinterfacevo.getLocalInterfaceFullName() + "PPP: Authorization required" + "\n");
                    display.append(logDate + mudinterfacevo.getLocalInterfaceFullName() + "CHAP:" + " " + "I" + " CHALLENGE / RESPONSE " + "id " + getNLCnt() + "\n");
                    display.append(logDate + mudinterfacevo.getLocalInterfaceFullName() + "PPP: Sent CHAP LOGIN Request" + "\n");
                    display.append(logDate + mudinterfacevo.getLocalInterfaceFullName() + " PPP: Received LOGIN Response PASS" + "\n");
                    display.append(logDate + mudinterfacevo.getLocalInterfaceFullName() + "PPP: Sent LCP AUTHOR Request" + "\n");
                    display.append(logDate + mudinterfacevo.getLocalInterfaceFullName() + " PPP: Sent IPCP AUTHOR Request" + "\n");
                    display.append(logDate + mudinterfacevo.getLocalInterfaceFullName() + " CHAP: I SUCCESS id" + nLCnt + " " + "len 4" + "\n");
                    display.append(logDate + mudinterfacevo.getLocalInterfaceFullName() + "LCP: Received AAA AUTHOR Response PASS" + "\n");
                    display.append(logDate + mudinterfacevo.getLocalInterfaceFullName() + "IPCP: Received AAA AUTHOR Response PASS" + "\n");
                    display.append(logDate + mudinterfacevo.getLocalInterfaceFullName() + " O SUCCESS id" + nLCnt + " " + "len 4" + "\n");
                    display.append(logDate + mudinterfacevo.getLocalInterfaceFullName() + "PPP: Sent CDPCP AUTHOR Request" + "\n");
                    display.append(logDate + mudinterfacevo.getLocalInterfaceFullName() + " CDPCP: Received AAA AUTHOR Response PASS" + "\n");
                    display.append(logDate + mudinterfacevo.getLocalInterfaceFullName() + "PPP: Sent IPCP AUTHOR Request" + "\n");
                    ((Router) mudActiveDevice).getCliDesign().createPrompt(display.toString());
                }
            }
        }
    }
    
    /**
     * @return nCCnt - The ID of connected interface
     * 
     */
    public int getNCCnt() {
        // The traces in debugPPP read this after the increment, so within one call it returns the
        // id just assigned.
        return nCCnt;
    }
    
    /**
     * Function used to set the id of connected interface.
     * 
     * @param cnt - The id of connected interface
     */
    public void setNCCnt(int cnt) {
        // debugPPP calls this with the value it has just incremented, so the call leaves the count
        // unchanged. Setting it from outside shifts the ids printed for later ports handled by
        // this instance.
        this.nCCnt = cnt;
    }
    
    /**
     * @return nLCnt - The id of local interface
     * 
     */
    public int getNLCnt() {
        // The traces for the local side read this after the increment, so within one call it
        // returns the id just assigned to that side.
        return nLCnt;
    }
    
    /**
     * @param cnt - The id of local interface
     * 
     */
    public void setNLCnt(int cnt) {
        // debugPPP passes the value it has already incremented. Any other value changes the ids
        // shown in later local-side traces from this instance.
        this.nLCnt = cnt;
    }
}
