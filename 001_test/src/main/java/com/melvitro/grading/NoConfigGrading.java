/*
 * Grades a lab by matching the commands each device's CLI log records against the expected
 * commands listed in a grading XML document. gradeLab first turns every router, switch and PC log
 * into a list of lowercased commands keyed by device name. It then loads the grading document and
 * calls gradeUserEnteredCommands for each device element of each activity. That method consumes
 * matched log entries and fills five instance maps (executed, missing, extra, expected,
 * user-entered), which gradeLab returns in a GradingDAO.
 */
package com.melvitro.grading;

import com.melvitro.common.CommonConstants;
import com.melvitro.grading.model.GradingDAO;
import com.melvitro.utility.Ipv6Utils;
import com.melvitro.vo.Pc;
import com.melvitro.vo.Router;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

public class NoConfigGrading {

    private static final Logger LOGGER = Logger.getLogger(NoConfigGrading.class.getName());
    /**
     * Maps a device name to the lowercased commands from its CLI log. gradeUserEnteredCommands
     * removes matched commands from these lists in place, and unlike the result maps, this map is
     * not recreated when gradeLab runs again.
     */
    private HashMap<String, ArrayList<String>> deviceCommandMap = new HashMap<String, ArrayList<String>>();
    private Map<String, ArrayList<String>> mpdExecutedCommands;
    private Map<String, ArrayList<String>> mpdMissingCommands;
    private Map<String, ArrayList<String>> mpdExtraCommands;
    private Map<String, ArrayList<String>> mpdUserEnteredCommands;
    private Map<String, ArrayList<String>> mpdCorrectCommands;

    public GradingDAO gradeLab(Topology topology) {

        populateUserEnteredCommands(topology);

        mpdExecutedCommands = new HashMap<String, ArrayList<String>>();
        mpdMissingCommands = new HashMap<String, ArrayList<String>>();
        mpdExtraCommands = new HashMap<String, ArrayList<String>>();
        mpdUserEnteredCommands = new HashMap<String, ArrayList<String>>();
        mpdCorrectCommands = new HashMap<String, ArrayList<String>>();

        org.jdom.Document obDoc = null;

        // Outside the web version, and whenever JUnit is running, the document is read from
        // DB_PATH + "labs/<labId>/grade.xml"; otherwise the topology supplies an already built
        // document.
        if (!(CommonConstants.isWebVersion) || CommonConstants.isRunningJunit) {
            String mstrGradingFilePath = CommonConstants.DB_PATH + "labs/" + topology.getLabId() + "/" + "grade.xml";
            org.jdom.input.SAXBuilder obBuilder = new org.jdom.input.SAXBuilder();
            // Do not resolve external entities or DTDs
            obBuilder.setFeature("http://xml.org/sax/features/external-general-entities", false);
            obBuilder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            obBuilder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            try {
                LOGGER.info("mstrGradingFilePath = " + mstrGradingFilePath);
                obDoc = obBuilder.build(new File(mstrGradingFilePath));
            } catch (JDOMException e) {
                LOGGER.error("Unable to parse grading file " + mstrGradingFilePath, e);
            } catch (IOException e) {
                LOGGER.error("Unable to read grading file " + mstrGradingFilePath, e);
            }
        } else {
            obDoc = topology.getGradeXMLDoc();
        }

        org.jdom.Element objRootEle = null;
        List obItr = null;
        // A missing or unreadable document leaves no activities, so every result map stays empty
        // and Grading then scores 0 because no expected commands are counted.
        if (obDoc == null) {
            LOGGER.error("Grading document is not available for lab " + topology.getLabId());
            obItr = new ArrayList<Object>();
        } else {
            objRootEle = obDoc.getRootElement(); //Root Element

            obItr = objRootEle.getChildren(); //Child Elements
        }

        // The expected layout is root, then activity elements, then device elements with a name
        // attribute, then command elements with a value attribute.
        for (int nLoop = 0; nLoop < obItr.size(); nLoop++) { //Iterator Loop over Child Elements
            org.jdom.Element activityEle = (org.jdom.Element) obItr.get(nLoop);
            List activityList = activityEle.getChildren();
            for (int i = 0; i < activityList.size(); i++) {
                org.jdom.Element devicesEle = (org.jdom.Element) activityList.get(i);
                String deviceID = devicesEle.getAttributeValue("name");
                ArrayList<String> executedCommandList = deviceCommandMap.get(deviceID);
                // A device named in the grading file but without a log entry is skipped and
                // appears in no result map. A device named in several activities is graded later
                // only against commands not matched earlier, and its later results replace the
                // earlier ones.
                if (executedCommandList != null) {
                    gradeUserEnteredCommands(devicesEle.getChildren(), executedCommandList, deviceID);
                }
            }
        }

        GradingDAO grading = new GradingDAO();
        grading.setExecutedCommands(mpdExecutedCommands);
        grading.setMissingCommands(mpdMissingCommands);
        grading.setExtraCommands(mpdExtraCommands);
        grading.setCorrectCommands(mpdCorrectCommands);
        grading.setUserEnteredCommands(mpdUserEnteredCommands);
        return grading;
    }

    private void gradeUserEnteredCommands(List commandList, ArrayList<String> executedCommandList, String deviceID) {

        ArrayList<String> executedCommands = new ArrayList<String>();
        ArrayList<String> missingCommands = new ArrayList<String>();
        ArrayList<String> correctCommands = new ArrayList<String>();

        ArrayList<String> userEnteredCommands = new ArrayList<String>();

        // The list is copied before any removal, so the user-entered result keeps the full log.
        userEnteredCommands.addAll(executedCommandList);

        for (int nLoop = 0; nLoop < commandList.size(); nLoop++) {
            Object objTmp = commandList.get(nLoop);
            if (objTmp instanceof org.jdom.Element) {
                org.jdom.Element commandEle = (org.jdom.Element) objTmp;
                String command = commandEle.getAttributeValue("value");
                correctCommands.add(command);
                // Alternatives joined by "~~" are tried in order, and the first one present in the
                // log counts, recorded as written in the grading file. For "no shutdown~~no shut"
                // with "no shut" logged, "no shut" is executed. If neither is logged, "no
                // shutdown" is missing. correctCommands keeps the whole joined string.
                if (command.contains("~~")) { // If it is many-to-one relationship
                    String[] commandArr = command.split("~~");
                    boolean isExecuted = false;
                    for (String commandVariation : commandArr) {
                        // The log entries were already trimmed and lowercased in
                        // createDeviceCommandMap, so each alternative is normalized the same way
                        // before the lookup.
                        if (executedCommandList.contains(commandVariation.trim().toLowerCase(Locale.ENGLISH))) {
                            executedCommands.add(commandVariation);
                            executedCommandList.remove(commandVariation.trim().toLowerCase(Locale.ENGLISH));
                            isExecuted = true;
                            break;
                        }
                    }
                    if (!isExecuted) {
                        missingCommands.add(commandArr[0]);
                    }
                } else {
                    boolean isExecuted = false;
                    // A command with a colon is rebuilt word by word. Blank words from repeated
                    // spaces are dropped, and each word containing a colon is lowercased and
                    // passed to Ipv6Utils.getGlobalUnicastAddress, so the logged command must
                    // match that converted form.
                    if (command.contains(":")) { //Normalize IPv6 addresses in the expected command
                        String[] cmdArr = command.split(" ");
                        String cmd = "";
                        for (int j = 0; j < cmdArr.length; j++) {
                            cmdArr[j] = cmdArr[j].trim();
                            if (!StringUtils.isBlank(cmdArr[j])) {
                                if (cmdArr[j].contains(":")) { //Convert the IPv6 address part to its global unicast form
                                    cmdArr[j] = Ipv6Utils.getGlobalUnicastAddress(cmdArr[j].toLowerCase(Locale.ENGLISH));
                                }
                                if (j == 0) {
                                    cmd = cmd.concat(cmdArr[j]); //First word of a command
                                } else {
                                    cmd = cmd.concat(" " + cmdArr[j]);
                                }
                            }
                        }
                        command = cmd;
                    } //End of IPV6 handling

                    // The break right after removing from the list is required, since advancing
                    // the iterator after a direct list removal can throw
                    // ConcurrentModificationException.
                    for (Iterator<String> itr = executedCommandList.iterator(); itr.hasNext();) {
                        String execCommand = itr.next();
                        if (execCommand.equalsIgnoreCase(command.trim())) {
                            executedCommands.add(execCommand);
                            executedCommandList.remove(execCommand);
                            isExecuted = true;
                            break;
                        }
                    }
                    if (!isExecuted) {
                        // The missing entry holds the rebuilt form, so a command with a colon is
                        // reported as converted rather than as written in the file.
                        missingCommands.add(command);
                    }
                }
            }
        }

        mpdExecutedCommands.put(deviceID, executedCommands);
        mpdMissingCommands.put(deviceID, missingCommands);
        // Whatever remains in the log after matching counts as extra; the copy keeps this result
        // fixed if a later activity removes more entries from the shared list.
        mpdExtraCommands.put(deviceID, new ArrayList<String>(executedCommandList));
        mpdCorrectCommands.put(deviceID, correctCommands);
        mpdUserEnteredCommands.put(deviceID, userEnteredCommands);
    }


    private void populateUserEnteredCommands(Topology topology) {
        // Routers and switches are keyed by getMstrDeviceName and PCs by getDisplayDeviceName, and
        // these keys must equal the grading file's name attributes for a device to be graded. A
        // checked exception stops collection, so the remaining devices go ungraded.
        try {
            Router[] routers = topology.getRouters();
            for (Router router : routers) {
                createDeviceCommandMap(router.getCliLog(), router.getMstrDeviceName());
            }
            Switch[] switches = topology.getSwitches();
            for (Switch switchDevice : switches) {
                createDeviceCommandMap(switchDevice.getCliLog(), switchDevice.getMstrDeviceName());
            }
            Pc[] pcs = topology.getPcs();
            for (Pc pc : pcs) {
                createDeviceCommandMap(pc.getCliLog(), pc.getDisplayDeviceName());
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void createDeviceCommandMap(String deviceLog, String deviceName) throws IOException, ClassNotFoundException {

        ArrayList<String> commandSetArray = new ArrayList<String>();
        String strRecord = null;
        // For example, the log "enable\n- no shut~~x\n \n" gives ["enable", "no shut"]: the dash
        // line loses its first two characters and everything from "~~" on, and the blank line is
        // dropped. A line of one visible character is also dropped, since the trimmed length must
        // exceed 1.
        String[] deviceLogSplit = deviceLog.split("\\n");

        for (int i = 0; i < deviceLogSplit.length; i++) {
            strRecord = deviceLogSplit[i];
            //Skip blank lines and keep only the command part before "~~"
            if (strRecord != " " && strRecord.trim().length() > 1) {
                String[] fullCmd = strRecord.split("~~");
                if (fullCmd[0].startsWith("-")) {
                    commandSetArray.add(fullCmd[0].substring(2).trim().toLowerCase(Locale.ENGLISH)); //Remove additional information from many-to-one relations
                } else {
                    commandSetArray.add(fullCmd[0].trim().toLowerCase(Locale.ENGLISH));// Collect each command, separated by new line

                }
            }
        }
        // A later device with the same name replaces the earlier list.
        deviceCommandMap.put(deviceName, commandSetArray);
    }
}
