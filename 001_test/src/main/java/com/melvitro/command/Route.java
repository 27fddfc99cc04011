/*
 * Carries out a route command for simulated devices. On a PC, a route print request builds a
 * Windows-style listing with an interface list, an IPv4 route table, and IPv6 active and
 * persistent route tables. The rows come from the PC's port "00" address, subnet and gateway and
 * from its IPv6 gateway, and the whole text goes to the PC's CLI design in one prompt. On a switch
 * running the lanbase-routing SDM template, it records a static route instead of printing. The
 * constructor runs the command at once, and a separate helper turns a classful prefix length into
 * a dotted mask.
 */
package com.melvitro.command;

import com.melvitro.common.Validate;
import com.melvitro.utility.TabUtils;
import com.melvitro.vo.Device;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.Pc;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.ArrayList;

public class Route extends AncestorCommand implements Serializable {

	public Route(Device audActiveDevice, Topology topology) {
		this.mudActiveDevice = audActiveDevice;
		this.topology = topology;
		validate();
	}

	public void validate() {
		String[] command = mudActiveDevice.getCommand();

		StringBuffer output = new StringBuffer();
		InterfaceVO pcIntfVo;
		Pc activePc = null;

		if (mudActiveDevice instanceof Pc) {
			activePc = (Pc) mudActiveDevice;
			// Only port "00" feeds the route tables; its address, subnet and IPv6 data decide
			// which optional rows appear.
			pcIntfVo = activePc.getPorts("00");
		} else {
			pcIntfVo = null;
		}
		// Route command used in windows VPCS terminal
		if (mudActiveDevice instanceof Pc) {

			// The third token must be "print", and any other or missing word prints nothing.
			if (command.length > 2 && "print".equalsIgnoreCase(command[2])) {
				// The interface list is fixed text and does not change with the PC's
				// configuration.
				output.append("===============================================================================\n");
				output.append("Interface List \n");
				output.append("10...00 1c 23 87 ac 16 ......Generic Gigabit Ethernet Integrated Controller\n");
				output.append(" 1...........................Software Loopback Interface 1\n");
				output.append("18...00 00 00 00 00 00 00 e0 Microsoft ISATAP Adapter\n");
				output.append("12...00 00 00 00 00 00 00 e0 Teredo Tunneling Pseudo-Interface\n");
				output.append("19...00 00 00 00 00 00 00 e0 Microsoft ISATAP Adapter #2\n");
				output.append("===============================================================================\n");
				output.append("\n");
				output.append("IPv4 Route Table \n");
				output.append("===============================================================================\n");
				output.append("Active Routes: \n");

				// Each table is kept as parallel column lists whose first element is the header;
				// every row must be added to all five lists at once, because the print loop
				// indexes them together by position.
				ArrayList<String> networkDestinationList = new ArrayList<String>();
				networkDestinationList.add("Network Destination");
				ArrayList<String> netMaskList = new ArrayList<String>();
				netMaskList.add("Netmask");
				ArrayList<String> gatewayList = new ArrayList<String>();
				gatewayList.add("Gateway");
				ArrayList<String> interfaceList = new ArrayList<String>();
				interfaceList.add("Interface");
				ArrayList<String> metricList = new ArrayList<String>();
				metricList.add("Metric");

				// The default route appears only when both the address and the gateway are set,
				// and it points at the gateway with metric 20.
				if (!pcIntfVo.getIp().equals("")
						&& !activePc.getGateway().equals("")) {
					networkDestinationList.add("0.0.0.0");
					netMaskList.add("0.0.0.0");
					gatewayList.add(activePc.getGateway());
					interfaceList.add(pcIntfVo.getIp());
					metricList.add("20");
				}

				// The three loopback rows are always present, so a PC with no address still prints
				// the header and these rows.
				networkDestinationList.add("127.0.0.0");
				netMaskList.add("255.0.0.0");
				gatewayList.add("On-link");
				interfaceList.add("127.0.0.1");
				metricList.add("306");

				networkDestinationList.add("127.0.0.1");
				netMaskList.add("255.255.255.255");
				gatewayList.add("On-link");
				interfaceList.add("127.0.0.1");
				metricList.add("306");

				networkDestinationList.add("127.255.255.255");
				netMaskList.add("255.255.255.255");
				gatewayList.add("On-link");
				interfaceList.add("127.0.0.1");
				metricList.add("306");

				// With address and subnet set, the connected network comes from
				// Validate.getNetwork, followed by a host row for the address itself and a row for
				// Validate.getLastIpAddress of the same pair. Example: with address, subnet and
				// gateway all set there are twelve lines counting the header, while an empty
				// address gives six: the header, three loopback rows, one multicast and one
				// broadcast row.
				if (!pcIntfVo.getIp().equals("")
						&& !pcIntfVo.getSubnet().equals("")) {
					networkDestinationList.add(Validate.getNetwork(
							pcIntfVo.getIp(), pcIntfVo.getSubnet()));
					netMaskList.add(pcIntfVo.getSubnet());
					gatewayList.add("On-link");
					interfaceList.add(pcIntfVo.getIp());
					metricList.add("276");
				}

				if (!pcIntfVo.getIp().equals("")) {
					networkDestinationList.add(pcIntfVo.getIp());
					netMaskList.add("255.255.255.255");
					gatewayList.add("On-link");
					interfaceList.add(pcIntfVo.getIp());
					metricList.add("276");
				}

				if (!pcIntfVo.getIp().equals("")
						&& !pcIntfVo.getSubnet().equals("")) {
					networkDestinationList.add(Validate.getLastIpAddress(
							pcIntfVo.getIp(), pcIntfVo.getSubnet()));
					netMaskList.add("255.255.255.255");
					gatewayList.add("On-link");
					interfaceList.add(pcIntfVo.getIp());
					metricList.add("276");
				}

				// The multicast and broadcast destinations each get a loopback row always, and a
				// second row on the PC's address only when one is set.
				networkDestinationList.add("224.0.0.0");
				netMaskList.add("240.0.0.0");
				gatewayList.add("On-link");
				interfaceList.add("127.0.0.1");
				metricList.add("306");

				if (!pcIntfVo.getIp().equals("")) {
					networkDestinationList.add("224.0.0.0");
					netMaskList.add("240.0.0.0");
					gatewayList.add("On-link");
					interfaceList.add(pcIntfVo.getIp());
					metricList.add("276");
				}

				networkDestinationList.add("255.255.255.255");
				netMaskList.add("255.255.255.255");
				gatewayList.add("On-link");
				interfaceList.add("127.0.0.1");
				metricList.add("306");

				if (!pcIntfVo.getIp().equals("")) {
					networkDestinationList.add("255.255.255.255");
					netMaskList.add("255.255.255.255");
					gatewayList.add("On-link");
					interfaceList.add(pcIntfVo.getIp());
					metricList.add("276");
				}

				// Each column list is passed to TabUtils.addWhiteSpaces before joining; the row
				// loop then concatenates the five cells at each index with no separator of its
				// own.
				TabUtils.addWhiteSpaces(networkDestinationList);
				TabUtils.addWhiteSpaces(netMaskList);
				TabUtils.addWhiteSpaces(gatewayList);
				TabUtils.addWhiteSpaces(interfaceList);
				TabUtils.addWhiteSpaces(metricList);
				for (int i = 0; i < networkDestinationList.size(); i++) {
					output.append(networkDestinationList.get(i)
							+ netMaskList.get(i) + gatewayList.get(i)
							+ interfaceList.get(i) + metricList.get(i) + "\n");
				}
				output.append("===============================================================================\n");
				output.append("Persistent Routes :\n");
				output.append(" None \n");
				output.append("===============================================================================\n");
				output.append("\n");
				output.append("IPv6 Route Table\n");
				output.append("===============================================================================\n");
				output.append("Active Routes :\n");

				ArrayList<String> ifList = new ArrayList<String>();
				ifList.add("If");
				ArrayList<String> metricIpv6List = new ArrayList<String>();
				metricIpv6List.add("Metric");
				ArrayList<String> networkIpv6List = new ArrayList<String>();
				networkIpv6List.add("Network");
				ArrayList<String> destinationIpv6List = new ArrayList<String>();
				destinationIpv6List.add("Destination");
				ArrayList<String> gatewayIpv6List = new ArrayList<String>();
				gatewayIpv6List.add("Gateway");

				// The IPv6 default route, on interface 10 with metric 276, is listed only when
				// IPv6 data and its gateway address both exist; the ::1/128 loopback row below is
				// always listed.
				if (pcIntfVo.getIpv6Info() != null
						&& pcIntfVo.getIpv6Info().getGatewayAddress() != null) {
					ifList.add("10");
					metricIpv6List.add("276");
					networkIpv6List.add("::/0");
					destinationIpv6List.add("");
					gatewayIpv6List.add(pcIntfVo.getIpv6Info()
							.getGatewayAddress());
				}

				ifList.add("1");
				metricIpv6List.add("306");
				networkIpv6List.add("::1/128");
				destinationIpv6List.add("");
				gatewayIpv6List.add("On-link");

				TabUtils.addWhiteSpaces(ifList);
				TabUtils.addWhiteSpaces(metricIpv6List);
				TabUtils.addWhiteSpaces(networkIpv6List);
				TabUtils.addWhiteSpaces(destinationIpv6List);
				TabUtils.addWhiteSpaces(gatewayIpv6List);

				for (int i = 0; i < ifList.size(); i++) {
					output.append(ifList.get(i) + metricIpv6List.get(i)
							+ networkIpv6List.get(i)
							+ destinationIpv6List.get(i)
							+ gatewayIpv6List.get(i) + "\n");
				}

				output.append("===============================================================================\n");
				output.append("Persistent Routes:\n");
				// "None" is printed only when there is no persistent route to list.
				if (pcIntfVo.getIpv6Info() == null
						|| pcIntfVo.getIpv6Info().getGatewayAddress() == null) {
					output.append("  None\n");
				}

				ArrayList<String> persistIfIpv6List = new ArrayList<String>();
				persistIfIpv6List.add("If");
				ArrayList<String> persistMetricIpv6List = new ArrayList<String>();
				persistMetricIpv6List.add("Metric");
				ArrayList<String> persistNetworkIpv6List = new ArrayList<String>();
				persistNetworkIpv6List.add("Network");
				ArrayList<String> persistDestinationIpv6List = new ArrayList<String>();
				persistDestinationIpv6List.add("Destination");
				ArrayList<String> persistGatewayIpv6List = new ArrayList<String>();
				persistGatewayIpv6List.add("Gateway");

				// The same condition adds the persistent default route, so this table gets a data
				// row exactly when the "None" line above was skipped.
				if (pcIntfVo.getIpv6Info() != null
						&& pcIntfVo.getIpv6Info().getGatewayAddress() != null) {
					persistIfIpv6List.add("0");
					persistMetricIpv6List.add("4294967295");
					persistNetworkIpv6List.add("::/0");
					persistDestinationIpv6List.add("");
					persistGatewayIpv6List.add(pcIntfVo.getIpv6Info()
							.getGatewayAddress());
				}

				TabUtils.addWhiteSpaces(persistIfIpv6List);
				TabUtils.addWhiteSpaces(persistMetricIpv6List);
				TabUtils.addWhiteSpaces(persistNetworkIpv6List);
				TabUtils.addWhiteSpaces(persistDestinationIpv6List);
				TabUtils.addWhiteSpaces(persistGatewayIpv6List);

				// The size check skips the loop when only the header is present, so without a
				// gateway neither the header nor any row follows the "None" line.
				for (int i = 0; persistIfIpv6List.size() > 1 && i < persistIfIpv6List.size(); ++i) {
					output.append(persistIfIpv6List.get(i)
							+ persistMetricIpv6List.get(i)
							+ persistNetworkIpv6List.get(i)
							+ persistDestinationIpv6List.get(i)
							+ persistGatewayIpv6List.get(i) + "\n");
				}

				output.append("===============================================================================\n");

				// The complete listing is written in a single createPrompt call on the PC's CLI
				// design.
				activePc.getCliDesign().createPrompt(output.toString());
			}

		} else {
			Switch actSwitch = null;
			if (mudActiveDevice instanceof Switch) {
				actSwitch = (Switch) mudActiveDevice;
			}

			// For a non-PC, the command is accepted only while an SDM template is active and named
			// lanbase-routing, compared without case; otherwise the switch prints the
			// invalid-input message.
			if (actSwitch.isSdmTemplateActive()
					&& actSwitch.getSdmActiveTemplateName().equalsIgnoreCase(
							"lanbase-routing")) {
				// A route is recorded only if tokens 2 to 5 are given, token 2 is "route", routing
				// is enabled and tokens 3 to 5 are non-null. Otherwise nothing is printed.
				if (mudActiveDevice.getCommand().length > 5
						&& mudActiveDevice.getCommand()[2]
						.equalsIgnoreCase("route")
						&& actSwitch.isRoutingEnabled()
						&& mudActiveDevice.getCommand()[3] != null
						&& mudActiveDevice.getCommand()[4] != null
						&& mudActiveDevice.getCommand()[5] != null) {
					actSwitch.setNetworkiproute(mudActiveDevice.getCommand()[3]);
					actSwitch.setResortiproute((mudActiveDevice.getCommand()[5]));
					actSwitch.setRoute(mudActiveDevice.getCommand()[3]
							+ " " + mudActiveDevice.getCommand()[4] + " " +  mudActiveDevice.getCommand()[5]);
				}
			} else {
				actSwitch.getCliDesign().createPrompt(
						"% Invalid input detected at '^' marker.");
			}
		}
	}

	public String getMask(String ip) {

		String strSummarizedMask = Validate.getClassFullMaskPrefix(ip);
		if ("0".equals(strSummarizedMask))
			strSummarizedMask = "0.0.0.0";
		else if ("8".equals(strSummarizedMask))
			strSummarizedMask = "255.0.0.0";
		else if ("16".equals(strSummarizedMask))
			strSummarizedMask = "255.255.0.0";
		else if ("24".equals(strSummarizedMask))
			strSummarizedMask = "255.255.255.0";
		else if ("32".equals(strSummarizedMask))
			strSummarizedMask = "255.255.255.255";
		return strSummarizedMask;
	}
}
