package com.melvitro.model;

import com.melvitro.command.show.Running_config;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.Pc;
import com.melvitro.vo.Router;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.ArrayList;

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
				devices.addContent(createDevice("R" + (i + 1), display.toString()));
			}
		}
		if (topology.getSwitches() != null) {
			for (int i = 0; i < topology.getSwitches().length; i++) {
				Switch mudSwitch = topology.getSwitches()[i];
				StringBuffer display = new StringBuffer();
				Running_config.switchShow(display, mudSwitch, topology);
				devices.addContent(createDevice("SW" + (i + 1), display.toString()));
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
	 * followed by lines indented deeper becomes a "command-set" holding them, so "interface ..."
	 * keeps its sub-commands. "!" separators, blank lines, the "Building configuration..." and
	 * "Current configuration" header and the closing "end" are not configuration and are left
	 * out.
	 */
	private Element createDevice(String astrName, String astrConfig) {
		Element device = new Element("device");
		device.setAttribute("name", astrName);
		ArrayList<Element> parents = new ArrayList<Element>();
		ArrayList<Integer> indents = new ArrayList<Integer>();
		String[] lines = astrConfig.split("\n");
		for (String line : lines) {
			String value = line.trim();
			if (value.equals("") || value.startsWith("!") || value.equals("end")
					|| value.startsWith("Building configuration") || value.startsWith("Current configuration")) {
				continue;
			}
			int indent = 0;
			while (indent < line.length() && line.charAt(indent) == ' ') {
				indent++;
			}
			while (!indents.isEmpty() && indent <= indents.get(indents.size() - 1)) {
				indents.remove(indents.size() - 1);
				parents.remove(parents.size() - 1);
			}
			Element command = createCommand(value);
			if (parents.isEmpty()) {
				device.addContent(command);
			} else {
				Element parent = parents.get(parents.size() - 1);
				parent.setName("command-set");
				parent.addContent(command);
			}
			parents.add(command);
			indents.add(indent);
		}
		return device;
	}

	private Element createCommand(String astrValue) {
		Element command = new Element("command");
		command.setAttribute("value", astrValue);
		return command;
	}
}
