package com.melvitro.model;

import com.melvitro.command.show.Running_config;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.Pc;
import com.melvitro.vo.Router;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;
import com.melvitro.vo.UserTableVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.log4j.Logger;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

/**
 * Turns the flat running configuration of every device into the load.xml form that ReadLoadXml
 * replays, so that a saved lab opens with the configuration the devices had when it was saved.
 */
public class TransFormFlatFileToXML implements Serializable {

	private static final Logger LOGGER = Logger.getLogger(TransFormFlatFileToXML.class.getName());

	/**
	 * Builds the load document: a root carrying the labID and selDev attributes that loadSavedLab
	 * reads back, one "devices" group, and one "device" element per device. Routers are named
	 * R1.., switches SW1.. by their place in the topology, and PCs by their display name, the
	 * names ReadLoadXml looks devices up by. Router and switch children come from their running
	 * configuration; a PC gets its address and gateway.
	 */
	public String createInitialConfigXML(String astrLabID, String astrSelDev, Topology topology) {
		Element root = new Element("load");
		root.setAttribute("labID", astrLabID);
		root.setAttribute("selDev", astrSelDev);
		Element devices = new Element("devices");
		root.addContent(devices);

		if (topology.getRouters() != null) {
			for (int i = 0; i < topology.getRouters().length; i++) {
				Router router = topology.getRouters()[i];
				StringBuffer display = new StringBuffer();
				Running_config.routerShow(display, router, topology);
				devices.addContent(createDevice("R" + (i + 1), display.toString(), router.getSecret(),
						router.getUserSecretTable()));
			}
		}
		if (topology.getSwitches() != null) {
			for (int i = 0; i < topology.getSwitches().length; i++) {
				Switch mudSwitch = topology.getSwitches()[i];
				StringBuffer display = new StringBuffer();
				Running_config.switchShow(display, mudSwitch, topology);
				devices.addContent(createDevice("SW" + (i + 1), display.toString(), mudSwitch.getSecret(),
						mudSwitch.getUserSecretTable()));
			}
		}
		if (topology.getPcs() != null) {
			for (Pc pc : topology.getPcs()) {
				Element device = new Element("device");
				device.setAttribute("name", pc.getDisplayDeviceName());
				InterfaceVO port = pc.getPorts("00");
				if (port != null && port.getIp() != null && !port.getIp().equals("")) {
					device.addContent(createCommand("ip address " + port.getIp() + " " + port.getSubnet()));
				}
				if (pc.getGateway() != null && !pc.getGateway().equals("")) {
					device.addContent(createCommand("gateway " + pc.getGateway()));
				}
				devices.addContent(device);
			}
		}
		LOGGER.debug("load.xml built for lab " + astrLabID);
		return new XMLOutputter(Format.getPrettyFormat()).outputString(new Document(root));
	}

	/**
	 * One device element from a running configuration. Each line becomes a "command"; a line
	 * followed by indented lines becomes a "command-set" holding them, so "interface ..." keeps
	 * its sub-commands. The running configuration indents the lines of one sub-mode by one or two
	 * spaces alike, so every indented line belongs to the last line that is not indented; ReadLoadXml
	 * runs them in order, each in the mode the one before left. "!" separators, blank lines, the
	 * "Building configuration..." and "Current configuration" header and the closing "end" are not
	 * configuration and are left out. The running configuration shows the enable secret and the
	 * username secrets as hashes, which ReadLoadXml would take for the secret itself, so those
	 * lines carry the stored secrets instead.
	 */
	private Element createDevice(String astrName, String astrConfig, String astrSecret, HashMap userSecretTable) {
		Element device = new Element("device");
		device.setAttribute("name", astrName);
		Element parent = null;
		String[] lines = astrConfig.split("\n");
		for (String line : lines) {
			String value = line.trim();
			if (value.equals("") || value.startsWith("!") || value.equals("end")
					|| value.startsWith("Building configuration") || value.startsWith("Current configuration")) {
				continue;
			}
			String[] words = value.split("\\s+");
			if (words.length == 4 && value.startsWith("enable secret ")) {
				value = "enable secret " + astrSecret;
			} else if (words.length == 5 && words[0].equals("username") && words[2].equals("secret")) {
				for (Object user : userSecretTable.values()) {
					if (words[1].equals(((UserTableVO) user).getMstrUsername())) {
						value = "username " + words[1] + " secret " + ((UserTableVO) user).getMstrPassword();
					}
				}
			}
			Element command = createCommand(value);
			if (Character.isWhitespace(line.charAt(0)) && parent != null) {
				parent.setName("command-set");
				parent.addContent(command);
			} else {
				addNoShutdown(parent);
				device.addContent(command);
				parent = command;
			}
		}
		addNoShutdown(parent);
		return device;
	}

	/**
	 * The running configuration shows "shutdown" under an interface that is down and nothing under
	 * one that is up, while a router's interfaces start shut down; an interface without
	 * "shutdown" therefore gets "no shutdown".
	 */
	private void addNoShutdown(Element parent) {
		if (parent == null || !parent.getAttributeValue("value").startsWith("interface ")) {
			return;
		}
		for (Object child : parent.getChildren()) {
			if ("shutdown".equals(((Element) child).getAttributeValue("value"))) {
				return;
			}
		}
		parent.setName("command-set");
		parent.addContent(createCommand("no shutdown"));
	}

	private Element createCommand(String astrValue) {
		Element command = new Element("command");
		command.setAttribute("value", astrValue);
		return command;
	}
}
