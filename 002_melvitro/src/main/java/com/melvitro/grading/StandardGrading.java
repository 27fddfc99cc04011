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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

/**
 * Grades every lab type except "cli_no_config" against the lab's grade.xml.
 *
 * The key is read as NoConfigGrading reads it: root, then activities, then devices (attribute
 * "name": the device name of a router or switch, the display name of a PC), then commands
 * (attribute "value"). A value may list alternatives separated by "~~"; words holding ":" are
 * IPv6 addresses and are compared in their global unicast form.
 *
 * The student's commands of a device are the commands of its CLI log, lower-cased, without the
 * log's "- " marker and trailing "~~" fields. Each key command is executed when one of the
 * student's commands equals it (ignoring case), and each student command counts for at most one
 * key command; otherwise the key command (its first alternative) is missing. Unlike
 * NoConfigGrading, the student's commands that no key command used are reported as extra, on every
 * device, including devices the key does not name.
 */
public class StandardGrading {

	private static final Logger LOGGER = Logger.getLogger(StandardGrading.class.getName());

	/**
	 * Student commands per device, in log order. Commands are removed as key commands use them, so
	 * what is left at the end is extra.
	 */
	private Map<String, ArrayList<String>> deviceCommandMap = new LinkedHashMap<String, ArrayList<String>>();
	private Map<String, ArrayList<String>> mpdExecutedCommands = new LinkedHashMap<String, ArrayList<String>>();
	private Map<String, ArrayList<String>> mpdMissingCommands = new LinkedHashMap<String, ArrayList<String>>();
	private Map<String, ArrayList<String>> mpdExtraCommands = new LinkedHashMap<String, ArrayList<String>>();
	private Map<String, ArrayList<String>> mpdUserEnteredCommands = new LinkedHashMap<String, ArrayList<String>>();
	private Map<String, ArrayList<String>> mpdCorrectCommands = new LinkedHashMap<String, ArrayList<String>>();

	/**
	 * Grades the current state of the topology. A grade.xml that cannot be read grades no key
	 * command; the student's commands are then all extra.
	 */
	public GradingDAO gradeLab(Topology topology) {

		populateUserEnteredCommands(topology);

		Document obDoc = readGradeXml(topology);
		if (obDoc != null) {
			List activities = obDoc.getRootElement().getChildren();
			for (int nLoop = 0; nLoop < activities.size(); nLoop++) {
				List devices = ((Element) activities.get(nLoop)).getChildren();
				for (int i = 0; i < devices.size(); i++) {
					Element deviceEle = (Element) devices.get(i);
					String deviceID = deviceEle.getAttributeValue("name");
					// Devices that the topology does not hold are skipped.
					if (deviceCommandMap.containsKey(deviceID)) {
						gradeDevice(deviceEle.getChildren(), deviceID);
					}
				}
			}
		}

		// Whatever no key command used is extra.
		for (Map.Entry<String, ArrayList<String>> entry : deviceCommandMap.entrySet()) {
			getList(mpdExtraCommands, entry.getKey()).addAll(entry.getValue());
		}

		GradingDAO grading = new GradingDAO();
		grading.setExecutedCommands(mpdExecutedCommands);
		grading.setMissingCommands(mpdMissingCommands);
		grading.setExtraCommands(mpdExtraCommands);
		grading.setCorrectCommands(mpdCorrectCommands);
		grading.setUserEnteredCommands(mpdUserEnteredCommands);
		return grading;
	}

	private Document readGradeXml(Topology topology) {
		Document obDoc = null;
		if (!(CommonConstants.isWebVersion) || CommonConstants.isRunningJunit) {
			String mstrGradingFilePath = CommonConstants.DB_PATH + "labs/" + topology.getLabId() + "/" + "grade.xml";
			SAXBuilder obBuilder = new SAXBuilder();
			// Do not resolve external entities or DTDs
			obBuilder.setFeature("http://xml.org/sax/features/external-general-entities", false);
			obBuilder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			obBuilder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			try {
				LOGGER.info("mstrGradingFilePath = " + mstrGradingFilePath);
				obDoc = obBuilder.build(new File(mstrGradingFilePath));
			} catch (JDOMException e) {
				LOGGER.error(e + e.getMessage());
			} catch (IOException e) {
				LOGGER.error(e + e.getMessage());
			}
		} else {
			obDoc = topology.getGradeXMLDoc();
		}
		return obDoc;
	}

	/**
	 * Grades the key commands of one device element against the device's student commands.
	 */
	private void gradeDevice(List commandList, String deviceID) {

		ArrayList<String> enteredCommands = deviceCommandMap.get(deviceID);
		ArrayList<String> executedCommands = getList(mpdExecutedCommands, deviceID);
		ArrayList<String> missingCommands = getList(mpdMissingCommands, deviceID);
		ArrayList<String> correctCommands = getList(mpdCorrectCommands, deviceID);

		for (int nLoop = 0; nLoop < commandList.size(); nLoop++) {
			Object objTmp = commandList.get(nLoop);
			if (!(objTmp instanceof Element)) {
				continue;
			}
			String command = ((Element) objTmp).getAttributeValue("value");
			if (command == null) {
				continue;
			}
			correctCommands.add(command);
			String[] alternatives = command.split("~~");
			boolean isExecuted = false;
			for (String alternative : alternatives) {
				String expected = normalizeIpv6(alternative.trim());
				for (int i = 0; i < enteredCommands.size(); i++) {
					if (enteredCommands.get(i).equalsIgnoreCase(expected)) {
						executedCommands.add(enteredCommands.remove(i));
						isExecuted = true;
						break;
					}
				}
				if (isExecuted) {
					break;
				}
			}
			if (!isExecuted) {
				missingCommands.add(alternatives[0].trim());
			}
		}
	}

	/**
	 * Writes every word holding ":" in its global unicast form, so that a key address compares
	 * equal to the form the CLI log keeps.
	 */
	private static String normalizeIpv6(String command) {
		if (!command.contains(":")) {
			return command;
		}
		StringBuilder cmd = new StringBuilder();
		for (String word : command.split(" ")) {
			word = word.trim();
			if (StringUtils.isBlank(word)) {
				continue;
			}
			if (word.contains(":")) {
				word = Ipv6Utils.getGlobalUnicastAddress(word.toLowerCase(Locale.ENGLISH));
			}
			if (cmd.length() > 0) {
				cmd.append(' ');
			}
			cmd.append(word);
		}
		return cmd.toString();
	}

	private static ArrayList<String> getList(Map<String, ArrayList<String>> map, String deviceID) {
		ArrayList<String> list = map.get(deviceID);
		if (list == null) {
			list = new ArrayList<String>();
			map.put(deviceID, list);
		}
		return list;
	}

	private void populateUserEnteredCommands(Topology topology) {
		if (topology.getRouters() != null) {
			for (Router router : topology.getRouters()) {
				addDeviceCommands(router.getCliLog(), router.getMstrDeviceName());
			}
		}
		if (topology.getSwitches() != null) {
			for (Switch switchDevice : topology.getSwitches()) {
				addDeviceCommands(switchDevice.getCliLog(), switchDevice.getMstrDeviceName());
			}
		}
		if (topology.getPcs() != null) {
			for (Pc pc : topology.getPcs()) {
				addDeviceCommands(pc.getCliLog(), pc.getDisplayDeviceName());
			}
		}
	}

	/**
	 * Reads the commands of one device's CLI log: one record a line, the command before the first
	 * "~~", its leading "- " marker removed.
	 */
	private void addDeviceCommands(String deviceLog, String deviceName) {
		ArrayList<String> commands = new ArrayList<String>();
		if (deviceLog != null) {
			for (String record : deviceLog.split("\\n")) {
				if (record.trim().length() <= 1) {
					continue;
				}
				String command = record.split("~~")[0].trim();
				if (command.startsWith("-")) {
					command = command.substring(1).trim();
				}
				if (command.length() > 0) {
					commands.add(command.toLowerCase(Locale.ENGLISH));
				}
			}
		}
		mpdUserEnteredCommands.put(deviceName, new ArrayList<String>(commands));
		deviceCommandMap.put(deviceName, commands);
	}
}
