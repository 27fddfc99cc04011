package com.melvitro.common.io;

import com.melvitro.common.CommonConstants;
import com.melvitro.common.Validate;
import com.melvitro.common.io.model.CommandVO;
import com.melvitro.common.io.model.GradeLabVO;
import com.melvitro.common.io.model.HistoryVO;
import com.melvitro.common.io.model.LoadLabVO;
import com.melvitro.common.io.model.OpenSaveLabVO;
import com.melvitro.common.io.model.SelectDeviceVO;
import com.melvitro.common.io.model.ValidateCommandVO;
import com.melvitro.controller.TopologyController;
import com.melvitro.grading.Grading;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.output.XMLOutputter;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.JSONValue;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

public class EngineIOcontroller implements IEngineIOcontroller {
	private static final Logger LOGGER = Logger
			.getLogger(EngineIOcontroller.class.getName());
	private TopologyController controler;
	private String restrictedOutput = "";
	private String jsonOutput = "";

	/**
	 * This function gets the object of the Controller class.
	 * 
	 * @return controler
	 */
	public TopologyController getControler() {
		return controler;
	}

	/**
	 * This function set the object of the Controller class.
	 * 
	 * @param controler
	 */
	@Override
	public void setControler(TopologyController controler) {
		this.controler = controler;
	}

	/**
	 * This function handles the logic to manage the different tasks based on
	 * the input message type.
	 * 
	 * @param inputStr
	 *            The JSON message received from the web client.
	 */
	@Override
	public String readInput(String inputStr) {
		LOGGER.debug("JSON input message: " + inputStr);
		try {
			JSONParser parser = new JSONParser();
			JSONObject input = (JSONObject) parser.parse(inputStr);
			String msgType = input.get("msgType").toString();
			// Resetting grading in progress flag to false.
			CommonConstants.gradeInProgress = false;
			if ("loadLab".equals(msgType)) {
				LoadLabVO loadLab = new LoadLabVO();
				loadLab.setOptType((String) input.get("optType"));
				loadLab.setLabID((String) input.get("labID"));
				loadLab.setTopID((String) input.get("topID"));
				loadLab.setDevID(Integer.parseInt(input.get("devID")
						.toString()));
				loadLab.setDevType((String) input.get("devType"));
				loadLab.setVersionType((String) input.get("versionType"));
				loadLab.setSequence((String) input.get("sequence"));
				CommonConstants.labSequence = (String) input.get("sequence");
				controler.loadLab(loadLab);
			} else if ("selectDevice".equals(msgType)) {
				SelectDeviceVO selectDev = new SelectDeviceVO();
				selectDev.setDevID(Integer.parseInt(input.get("devID")
						.toString()));
				selectDev.setDevType((String) input.get("devType"));
				controler.loadDevice(selectDev);

			} else if ("command".equals(msgType)) {
				CommandVO command = new CommandVO();
				command.setActType((String) input.get("actType"));
				command.setCmd((String) input.get("cmd"));
				if (command.getActType().equals("TAB")) {
					controler.mudCliDesign.autoCompleteCommand(command.getCmd());
				} else if (command.getActType().equals("HELP")) {
					controler.mudCliDesign.commamdHelp(command.getCmd());
				} else {
					controler.mudCliDesign.setCommand(command.getCmd(),
							command.getActType());
				}
			} else if ("history".equals(msgType)) {
				HistoryVO history = new HistoryVO();
				history.setKeyType((String) input.get("keyType"));
				controler.mudCliDesign.upDownKeyCommand(history.getKeyType());

			} else if ("saveLab".equals(msgType)) {
				OpenSaveLabVO saveRestoreLab = new OpenSaveLabVO();
				saveRestoreLab.setOptType((String) input.get("optType"));
				saveRestoreLab.setFilePath((String) input.get("filePath"));
				saveRestoreLab.setContent((String) input.get("content"));
				saveRestoreLab.setSelDev((String) input.get("selDev"));
				saveRestoreLab.setActivities((JSONArray) input.get("activities"));
				controler.saveLab(saveRestoreLab);

			} else if ("openLab".equals(msgType)) {
				OpenSaveLabVO saveRestoreLab = new OpenSaveLabVO();
				saveRestoreLab.setOptType((String) input.get("optType"));
				saveRestoreLab.setFilePath((String) input.get("filePath"));
				controler.loadSavedLab(saveRestoreLab.getFilePath());
			} else if ("gradeLab".equals(msgType)) {
				GradeLabVO gradeLab = new GradeLabVO();
				gradeLab.setLabType((String) input.get("labType"));
				CommonConstants.gradeInProgress = true;
				Grading grade = new Grading(controler.getTopology(),
						gradeLab.getLabType());
				String gradeXML = grade.createXML(controler
						.getStartGradingFilePath());
				CommonConstants.gradeInProgress = false;
				Map map = new HashMap();
				map.put("xml", gradeXML);
				this.sendOutput(map);
			} else if ("validate".equals(msgType)) {
				ValidateCommandVO validateCommandLab = new ValidateCommandVO();
				validateCommandLab.setCommandList((ArrayList)input.get("cmd"));
				Map map = validateCommandList(validateCommandLab.getCommandList());
				if (map != null) {
					this.sendOutput(map);
				}
			}
		} catch (ParseException e) {
			LOGGER.error(e + e.getMessage());
			e.printStackTrace();
			sendError("ParseException", e.toString());
		} catch (RuntimeException e) {
			LOGGER.error(e + e.getMessage());
			sendError(e.getClass().getSimpleName(), e.toString());
		}

		return "";
	}

	public Map validateCommandList(ArrayList<Object> commandList) {
		Map<String, Object> obj = new LinkedHashMap<String, Object>();
		Element results = new Element("results");
		Document doc = new Document(results);
		doc.setRootElement(results);

		try {
			String outputJson = "";

			for (Object jsonObj : commandList) {
				Element activity = new Element("activity");
				ArrayList<String> userAnswer = new ArrayList<String>();

				// Create JSON object from script string.
				JSONParser parser = new JSONParser();
				JSONObject jsonObject = (JSONObject) parser.parse(jsonObj.toString());

				ArrayList<String> deviceList = new ArrayList<String>();
				String studentAnswer = jsonObject.get("studentAnswer")
						.toString();
				String correctAnswer = jsonObject.get("correctAnswer")
						.toString();
				String type = jsonObject.get("type").toString();
				activity.setAttribute("type", jsonObject.get("activityType").toString());
				activity.setAttribute("id", jsonObject.get("activityId").toString());
				// Case of activity type of ipv6.
				if (type.equals("ipv6")) {
					Map deviceMap = new LinkedHashMap<String, Object>();
					// This is user entered IPV6 Address.
					String studentCommand = Validate
							.getCompleteIPV6Address(studentAnswer.toUpperCase(
									Locale.ENGLISH).trim());

					// This is correct IPV6 address.
					String command = Validate.getCompleteIPV6Address(
							correctAnswer.toUpperCase(Locale.ENGLISH)
									.trim());

					// If both address are equals then the answer is correct.
					if (studentCommand.equals(command)) {
						activity.addContent(new Element("result").setText("true"));
					} else {
						activity.addContent(new Element("result").setText("false"));
					}
				}
				results.addContent(activity);
				obj.put("xml", new XMLOutputter().outputString(doc));
			}
			return obj;
		} catch (org.json.simple.parser.ParseException e) {
			e.printStackTrace();
			sendError("ParseException", e.toString());
			return null;
		}
	}

	/**
	 * This function sends the output map to the web client as a JSON response,
	 * unless grading is in progress.
	 * 
	 * @param outputMap
	 *            The map which needs to be sent to the web client.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void sendOutput(Object outputMap) {
		if (!CommonConstants.gradeInProgress) {
			((Map) outputMap).put("msgType", "response");
			System.out.println(JSONValue.toJSONString(outputMap));
		}
	}

	/**
	 * This function is used to create output map for restrictive CLI scenarios.
	 * 
	 * @param outputMap
	 *            This is the map which needs to be sent to the web client
	 */
	@Override
	public void setRestrictedOutput(Map outputMap) {
		sendOutput(outputMap);
	}

	/**
	 * This function is used to reset the output string for restrictive CLI
	 * scenarios.
	 */
	@Override
	public void resetRestrictedOutput() {
		restrictedOutput = "";
	}

	/**
	 * This function is used to get output string for restrictive CLI
	 * scenarios.
	 */
	@Override
	public String getRestrictedOutput() {
		String restrictedOutput = this.restrictedOutput;
		this.restrictedOutput = "";
		return restrictedOutput;
	}

	/**
	 * This function is used to sent error to the web client.
	 * 
	 * @param error
	 *            The error string which needs to be sent
	 * @param message
	 *            The message string which needs to be sent
	 */
	@Override
	public void sendError(String error, String message) {
		java.util.HashMap<String, String> outputMap = new java.util.HashMap<String, String>();
		outputMap.put("msgType", "error");
		outputMap.put("error", error);
		outputMap.put("msg", message);
		String outputStr = JSONValue.toJSONString(outputMap);
		LOGGER.debug("JASON output message: " + outputStr);
		System.out.println(outputStr);
	}
}
