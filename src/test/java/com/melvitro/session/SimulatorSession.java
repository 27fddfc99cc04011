package com.melvitro.session;

import com.melvitro.common.CommonConstants;
import com.melvitro.common.io.EngineIOcontroller;
import com.melvitro.controller.TopologyController;
import com.melvitro.model.ReadFromXmlDAO;
import com.melvitro.vo.Topology;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

/**
 * Joins the program the way NetworkSimulator.main does (shipped assets, EngineIOcontroller,
 * TopologyController) and hands it one JSON message at a time, returning the JSON replies it
 * prints on standard output.
 */
public class SimulatorSession {

	private static boolean started;

	private final EngineIOcontroller io = new EngineIOcontroller();

	public SimulatorSession() {
		synchronized (SimulatorSession.class) {
			if (!started) {
				CommonConstants.DB_PATH = "assets/";
				String appPath = "target/app";
				CommonConstants.CLI_LOG_PATH = appPath + "/CLIlog/";
				CommonConstants.LOG_PATH = appPath + "/logs/";
				CommonConstants.GRADE_PATH = appPath + "/grade/";
				new java.io.File(appPath).mkdirs();
				CommonConstants.PROD_VERSION = "11";
				CommonConstants.PROD_VERSION_TYPE = "ICND1";
				CommonConstants.isWebVersion = false;
				ReadFromXmlDAO.getPOC(CommonConstants.PROD_VERSION_TYPE);
				started = true;
			}
		}
		Topology topology = new Topology();
		topology.setProdVersionType("CCNA");
		io.setControler(new TopologyController(topology, io));
	}

	/** Sends one JSON line and returns every JSON object printed while it ran. */
	public synchronized List<JSONObject> send(String json) {
		PrintStream old = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true, StandardCharsets.UTF_8));
		try {
			io.readInput(json);
		} finally {
			System.setOut(old);
		}
		List<JSONObject> replies = new ArrayList<JSONObject>();
		for (String line : buffer.toString(StandardCharsets.UTF_8).split("\n")) {
			if (line.startsWith("{")) {
				try {
					replies.add((JSONObject) new JSONParser().parse(line));
				} catch (org.json.simple.parser.ParseException e) {
					throw new AssertionError("not JSON: " + line);
				}
			}
		}
		return replies;
	}

	/** The last reply that is not an unsolicited (restricted) message, or null. */
	public JSONObject reply(String json) {
		JSONObject last = null;
		for (JSONObject reply : send(json)) {
			if (!"restricted".equals(reply.get("promptType"))) {
				last = reply;
			}
		}
		return last;
	}

	public JSONObject loadLab(String labId, String devType, int devId) {
		return reply("{\"msgType\":\"loadLab\",\"optType\":\"Load\",\"labID\":\"" + labId
				+ "\",\"topID\":\"1\",\"devID\":" + devId + ",\"devType\":\"" + devType
				+ "\",\"versionType\":\"1\",\"sequence\":\"1\"}");
	}

	public JSONObject select(String devType, int devId) {
		return reply("{\"msgType\":\"selectDevice\",\"devID\":" + devId + ",\"devType\":\"" + devType + "\"}");
	}

	/** Types one line with the given actType (ENTER, TAB, HELP, ...) and returns the reply. */
	public JSONObject type(String cmd, String actType) {
		return reply("{\"msgType\":\"command\",\"actType\":\"" + actType + "\",\"cmd\":\""
				+ cmd.replace("\\", "\\\\").replace("\"", "\\\"") + "\"}");
	}

	/** Types a line with ENTER, pages through any --MORE-- and returns the whole output. */
	public String enter(String cmd) {
		JSONObject reply = type(cmd, "ENTER");
		StringBuilder out = new StringBuilder(text(reply, "cmdOut"));
		while (reply != null && String.valueOf(reply.get("prompt")).contains("--MORE--")) {
			reply = type("", "SPACE");
			out.append(text(reply, "cmdOut"));
		}
		return out.toString();
	}

	public String prompt() {
		return text(type("", "REDISPLAY"), "prompt");
	}

	/** Wakes the console of the selected router or switch and logs in to privileged mode. */
	public void privileged(String consolePassword, String enablePassword) {
		enter("");
		if (consolePassword != null) {
			enter(consolePassword);
		}
		enter("enable");
		if (enablePassword != null) {
			enter(enablePassword);
		}
	}

	public static String text(JSONObject reply, String key) {
		return reply == null || reply.get(key) == null ? "" : reply.get(key).toString();
	}
}
