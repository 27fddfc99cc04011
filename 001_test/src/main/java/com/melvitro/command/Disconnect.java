/*
 * Closes the active device's telnet sessions in two steps. The first call picks a session and
 * stamps its access time. The session is either the number given as the third token or, with two
 * tokens, the most recently accessed one. The call then shows a "Closing connection to ...
 * [confirm]" prompt and stores "Disconnect" as the super command, with the session number as the
 * super-command flag. The next input line comes in with that super command set and is read as the
 * reply. A reply accepted as yes clears the telnet links on both devices and removes the session
 * entries. Any reply restores the normal prompt and clears the pending state.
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
 *
 * This class is used to implements Disconnect command
 * 
 * 
 */
public class Disconnect extends AncestorCommand implements Serializable {

    private static final Logger LOGGER = Logger.getLogger(Disconnect.class.getName());

    /**
     *
     * @param audActiveDevice
     * @param topology
     */
    public Disconnect(final Device audActiveDevice, final Topology topology) {

        mudActiveDevice = audActiveDevice;
        this.topology = topology;
        validate();

    }

    /**
     * Validates the disconnect command
     */
    private void validate() {

        disconnectSession();

    }

    /*
     * First call asks to confirm closing a telnet session (the given one or the
     * last accessed one); the confirmation call then closes it
     */
    private void disconnectSession() {
        String[] strCommands = mudActiveDevice.getCommand();
        HashMap<Integer, TelnetVO> telnetList = mudActiveDevice.getTelnetList();
        if ("Disconnect".equalsIgnoreCase(mudActiveDevice.getSuperCommand())) {
            StringBuffer strBuffer = new StringBuffer();
            // The reply text is rebuilt from the command tokens. It starts at index 1 unless the
            // first token is "no", in which case it starts at index 0.
            int nStart = ("no".equalsIgnoreCase(strCommands[0])) ? 0 : 1;
            for (int nIndex = nStart; nIndex < strCommands.length; nIndex++) {
                strBuffer.append(strCommands[nIndex] + " ");
            }
            // The session number was stored as a string in the flag by the first step, further
            // down.
            Integer sessionLastAccessed = Integer.valueOf(mudActiveDevice.getSuperCommandFlag());
            InterfaceVO telnettedToInterface = telnetList.get(sessionLastAccessed).getMudTelnettedToInterface();

            Device udTelnettedFrom = mudActiveDevice;
            Device udTelnettedTo = telnettedToInterface.getParentDevice();

            // The reply is accepted when it is a prefix of "yes". For example "y" gives index 0
            // and disconnects, while "no" gives -1 and keeps the session. An empty reply also
            // gives 0.
            if ("yes".indexOf(strBuffer.toString().trim().toLowerCase(Locale.ENGLISH)) == 0) {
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
                //remove telnet entry 
                udTelnettedFrom.removeFromTelnetList(sessionLastAccessed);
                udTelnettedTo.removeFromTelnetFromList(sessionLastAccessed);
            }

            // The prompt is restored whether or not the session was closed.
            topology.mstrPrompt = udTelnettedFrom.getHostname() + udTelnettedFrom.getPrompt();
            mudActiveDevice.setMstrCLIPrompt(udTelnettedFrom.getHostname() + udTelnettedFrom.getPrompt());

            // Clearing both values makes the next input line a normal command again, not another
            // confirmation.
            mudActiveDevice.setSuperCommandFlag("");
            mudActiveDevice.setSuperCommand("");
        } else if (telnetList.size() == 0) {
            mudActiveDevice.getCliDesign().createPrompt("% No current connection");
        } else {
            Date dtLastAccessed = null;
            // 0 marks "no session chosen". It stays 0 when the token count is neither 2 nor 3, or
            // when the number cannot be parsed.
            Integer sessionLastAccessed = new Integer(0);
            Iterator<Integer> iterTelnet = telnetList.keySet().iterator();

            if (strCommands.length == 3) {
                try {
                    // A non-numeric session name is logged and leaves 0, which leads to the
                    // "Invalid connection name" message below.
                    sessionLastAccessed = Integer.valueOf(strCommands[2]);
                } catch (Exception e) {
                    LOGGER.error(e + e.getMessage());
                }
            } else if (strCommands.length == 2) {
                // The loop is a linear scan for the newest access time. For example, session 1 at
                // 10:00 and session 2 at 10:05 gives 2. Because before() is strict, a tie keeps
                // the session seen first.
                while (iterTelnet.hasNext()) {
                    Integer tmpInt = iterTelnet.next();
                    if (dtLastAccessed == null) {
                        dtLastAccessed = telnetList.get(tmpInt).getMdtTelnetAccessedOn();
                        sessionLastAccessed = tmpInt;
                    } else {
                        if (dtLastAccessed.before(telnetList.get(tmpInt).getMdtTelnetAccessedOn())) {
                            dtLastAccessed = telnetList.get(tmpInt).getMdtTelnetAccessedOn();
                            sessionLastAccessed = tmpInt;
                        }
                    }

                }
            }

            // Both the 0 marker and a number with no entry in the telnet list are rejected.
            if (sessionLastAccessed.intValue() == 0 || telnetList.get(sessionLastAccessed) == null) {
                mudActiveDevice.getCliDesign().createPrompt("?Invalid connection name");
            } else {
                try {
                    InterfaceVO telnettedToInterface = telnetList.get(sessionLastAccessed).getMudTelnettedToInterface();
                    // Refreshing the access time makes this session the most recent one for later
                    // disconnects without a number.
                    telnetList.get(sessionLastAccessed).setMdtTelnetAccessedOn(new Date());
                    Device udTelnettedTo = telnettedToInterface.getParentDevice();
                    Device udTelnettedFrom = mudActiveDevice;
                    topology.mstrPrompt = "Closing connection to " + udTelnettedTo.getHostname() + " [confirm]";
                    mudActiveDevice.setSuperCommand("Disconnect");
                    // The chosen session is parked in the flag until the confirmation call reads
                    // it back.
                    mudActiveDevice.setSuperCommandFlag(sessionLastAccessed + "");

                } catch (Exception e) {
                    // A failure while resolving the target interface or its device gives the same
                    // message as an unknown session.
                    mudActiveDevice.getCliDesign().createPrompt("?Invalid connection name");
                    LOGGER.error(e + e.getMessage());
                }

            }

        }
    }
}
