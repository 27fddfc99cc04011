/*
 * Handles a route command for two device kinds. On a PC, "print" as the third token builds a
 * fixed-format route table: fixed interface-list text, an IPv4 table, and IPv6 active and
 * persistent tables. Their rows depend on the address, subnet and gateway of port "00" and on the
 * IPv6 gateway, and the whole text goes to the CLI in a single createPrompt call. On a switch
 * whose active SDM template is lanbase-routing, the route tokens are stored on the switch; any
 * other template state gets an invalid-input message. getMask separately turns a classful prefix
 * from Validate into a dotted mask.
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

public class Route extends AncestorCommand implements Serializable  {

	
	public Route(Device activeDevice, Topology topology) {
		this.mudActiveDevice = activeDevice;
		this.topology=topology;
		// validate runs from the constructor, so creating the command executes it immediately.
		validate();
	}

	
	
public void validate(){
		
	String command[] = mudActiveDevice.getCommand();
		
	StringBuffer output = new StringBuffer();
	// activePc and pcIntfVo are null for a non-PC device and are only read inside the PC branch
	// below.
	Pc activePc=mudActiveDevice instanceof Pc ? (Pc)mudActiveDevice : null;
	InterfaceVO pcIntfVo = activePc != null ? activePc.getPorts("00") : null;
	if(mudActiveDevice instanceof Pc){
	// Only "print" produces output on a PC. Any other or missing token here ends the method
	// with nothing shown.
	if(command.length > 2 && "print".equalsIgnoreCase(command[2])){
		
		// The interface list is fixed text and does not reflect the PC's actual ports.
		output.append("===============================================================================\n");
		output.append("Interface List "+ "\n" );
		output.append("10...00 1c 23 87 ac 16 ......Generic Gigabit Ethernet Integrated Controller"+ "\n");
		output.append(" 1...........................Software Loopback Interface 1"+ "\n");
		output.append("18...00 00 00 00 00 00 00 e0 Microsoft ISATAP Adapter" + "\n");
		output.append("12...00 00 00 00 00 00 00 e0 Teredo Tunneling Pseudo-Interface" + "\n");
		output.append("19...00 00 00 00 00 00 00 e0 Microsoft ISATAP Adapter #2" + "\n");
		output.append("===============================================================================" + "\n");
		output.append("" + "\n");
		
		
		
		
		output.append("IPv4 Route Table " + "\n");
		output.append("===============================================================================" + "\n");
		output.append("Active Routes: " + "\n");
		//append headers
		ArrayList<String> networkDestinationList = new ArrayList<String>();
		// Each table is built as one list per column, with the header as element 0. Every row
		// block below must add to all five lists, since rows are later joined by a shared index
		// and a shorter list would throw or misalign.
		networkDestinationList.add("Network Destination"); 
		ArrayList<String> netMaskList = new ArrayList<String>();
		netMaskList.add("Netmask"); 
		ArrayList<String> gatewayList = new ArrayList<String>();
		gatewayList.add("Gateway"); 
		ArrayList<String> interfaceList = new ArrayList<String>();
		interfaceList.add("Interface"); 
		ArrayList<String> metricList = new ArrayList<String>();
		metricList.add("Metric"); 
		
		// The default route row needs both an IP and a gateway, and uses metric 20.
		if(!pcIntfVo.getIp().equals("") && !activePc.getGateway().equals("")){
			networkDestinationList.add("0.0.0.0");
			netMaskList.add("0.0.0.0");
			gatewayList.add(activePc.getGateway());
			interfaceList.add(pcIntfVo.getIp());
			metricList.add("20");
		}
		
		// The three loopback rows are added whatever the PC's settings.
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
		
		// Network and last-address rows need a subnet as well as an IP, while the host, multicast
		// and broadcast rows tied to the PC need only the IP. With IP, subnet and gateway all set
		// there are 11 data rows; with no IP there are 5 (three loopback, one multicast, one
		// broadcast).
		if(!pcIntfVo.getIp().equals("") && !pcIntfVo.getSubnet().equals("")){
			networkDestinationList.add(Validate.getNetwork(pcIntfVo.getIp(),pcIntfVo.getSubnet()));
			netMaskList.add(pcIntfVo.getSubnet());
			gatewayList.add("On-link");
			interfaceList.add(pcIntfVo.getIp());
			metricList.add("276");
			}
		if(!pcIntfVo.getIp().equals("")){
			networkDestinationList.add(pcIntfVo.getIp());
			netMaskList.add("255.255.255.255");
			gatewayList.add("On-link");
			interfaceList.add(pcIntfVo.getIp());
			metricList.add("276");
		}
		
		if(!pcIntfVo.getIp().equals("") && !pcIntfVo.getSubnet().equals("")){
			networkDestinationList.add(Validate.getLastIpAddress(pcIntfVo.getIp(),pcIntfVo.getSubnet()));
			netMaskList.add("255.255.255.255");
			gatewayList.add("On-link");
			interfaceList.add(pcIntfVo.getIp());
			metricList.add("276");
		}
		
		networkDestinationList.add("224.0.0.0");
		netMaskList.add("240.0.0.0");
		gatewayList.add("On-link");
		interfaceList.add("127.0.0.1");
		metricList.add("306");
		
		
		if(!pcIntfVo.getIp().equals("")){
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
		
		if(!pcIntfVo.getIp().equals("")){
			networkDestinationList.add("255.255.255.255");
			netMaskList.add("255.255.255.255");
			gatewayList.add("On-link");
			interfaceList.add(pcIntfVo.getIp());
			metricList.add("276");
		}
		
		// Each column is passed to TabUtils.addWhiteSpaces before the rows are joined, so any
		// padding of the cells is left to that call rather than to the strings added above.
		TabUtils.addWhiteSpaces(networkDestinationList);
		TabUtils.addWhiteSpaces(netMaskList);
		TabUtils.addWhiteSpaces(gatewayList);
		TabUtils.addWhiteSpaces(interfaceList);
		TabUtils.addWhiteSpaces(metricList);
		
		
		// Index 0 holds the headers, so this loop prints the header line and the data rows in one
		// pass.
		for(int i = 0;i<networkDestinationList.size();i++){
		output.append(networkDestinationList.get(i)+netMaskList.get(i)+gatewayList.get(i)+interfaceList.get(i)+metricList.get(i)+ "\n");
		}
		
		
		output.append("===============================================================================" + "\n");
		output.append("Persistent Routes :" + "\n");
		output.append(" None " + "\n");
		output.append("===============================================================================" + "\n");
		output.append("" + "\n");
		output.append("IPv6 Route Table" + "\n");
		output.append("===============================================================================" + "\n");
		output.append("Active Routes :" + "\n");
		
		//create headers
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
		
		
		
		// An IPv6 default row is added only when IPv6 info exists and carries a gateway address;
		// the ::1/128 loopback row is always added after it.
		if((pcIntfVo.getIpv6Info()!=null) && (pcIntfVo.getIpv6Info().getGatewayAddress()!=null)){
			ifList.add("10");
			metricIpv6List.add("276");
			networkIpv6List.add("::/0");
			destinationIpv6List.add("");
			gatewayIpv6List.add(pcIntfVo.getIpv6Info().getGatewayAddress());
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
		
		for(int i =0;i<(ifList.size());i++){
		output.append(ifList.get(i)+metricIpv6List.get(i)+networkIpv6List.get(i)+destinationIpv6List.get(i)+gatewayIpv6List.get(i)+"\n");
		}
        output.append("===============================================================================" + "\n");
        output.append("Persistent Routes:" + "\n");
        // "None" is printed only when there is no persistent route to list.
        if((pcIntfVo.getIpv6Info()==null) || (pcIntfVo.getIpv6Info().getGatewayAddress()==null)){
        	output.append("  None"+"\n");
        }
      
		
        
      //create headers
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
		
		
		
		// The condition matches the one that prints "None", reversed, so exactly one of "None" or
		// this persistent row appears in the output.
		if((pcIntfVo.getIpv6Info()!=null) && (pcIntfVo.getIpv6Info().getGatewayAddress()!=null)){
			persistIfIpv6List.add("0");
			persistMetricIpv6List.add("4294967295");
			persistNetworkIpv6List.add("::/0");
			persistDestinationIpv6List.add("");
			persistGatewayIpv6List.add(pcIntfVo.getIpv6Info().getGatewayAddress());
	    }
		
		TabUtils.addWhiteSpaces(persistIfIpv6List);
		TabUtils.addWhiteSpaces(persistMetricIpv6List);
		TabUtils.addWhiteSpaces(persistNetworkIpv6List);
		TabUtils.addWhiteSpaces(persistDestinationIpv6List);
		TabUtils.addWhiteSpaces(persistGatewayIpv6List);
        
		// The size > 1 guard skips the header-only case, so no header line is printed under "None"
		// when there is no persistent row.
		for(int i =0;persistIfIpv6List.size() > 1 && i<(persistIfIpv6List.size());i++){
			output.append(persistIfIpv6List.get(i)+persistMetricIpv6List.get(i)+persistNetworkIpv6List.get(i)+persistDestinationIpv6List.get(i)+persistGatewayIpv6List.get(i)+"\n");
			}
        
        
		output.append("===============================================================================" + "\n");
		// activePc is non-null here because this branch runs only for a PC. The return ends the
		// method once the output is shown.
		activePc.getCliDesign().createPrompt(output.toString());
		return;
	}
	}else{
	
	Switch activeSwitch = null;
	if(mudActiveDevice instanceof Switch){
	activeSwitch=(Switch) mudActiveDevice;
	}
	
	// Only an active SDM template named lanbase-routing, in any case, lets the command through;
	// every other template state prints the invalid-input marker.
	if(activeSwitch.isSdmTemplateActive() && activeSwitch.getSdmActiveTemplateName().equalsIgnoreCase("lanbase-routing")){
		
	// If routing is disabled, or tokens 2 to 5 are not all given, the command is silently
	// ignored. Tokens 3 and 5 are stored on their own, and tokens 3 to 5 are joined with single
	// spaces as the route.
	if(mudActiveDevice.getCommand().length > 5 && (mudActiveDevice.getCommand()[2].equalsIgnoreCase("route")) && activeSwitch.isRoutingEnabled()){
		if(mudActiveDevice.getCommand()[3]!=null && mudActiveDevice.getCommand()[4]!=null && mudActiveDevice.getCommand()[5]!=null){
			activeSwitch.setNetworkiproute(mudActiveDevice.getCommand()[3]);
			activeSwitch.setResortiproute(mudActiveDevice.getCommand()[5]);
			activeSwitch.setRoute(mudActiveDevice.getCommand()[3]+" "+mudActiveDevice.getCommand()[4]+" "+mudActiveDevice.getCommand()[5]);

			
		}
		}
	}else{
		activeSwitch.getCliDesign().createPrompt("% Invalid input detected at '^' marker.");
	}
	}
	
	} 
	

	public String getMask(String ip) {
		String maskPrefix = null;
		String summarizedMask = null;
			maskPrefix = Validate.getClassFullMaskPrefix(ip);
			// an unknown prefix is returned unchanged
			summarizedMask = maskPrefix;
			if ("0".equals(maskPrefix)) {
				summarizedMask="0.0.0.0";
			} else if ("8".equals(maskPrefix)) {
				summarizedMask="255.0.0.0";
			} else if ("16".equals(maskPrefix)) {
				summarizedMask="255.255.0.0";
			} else if ("24".equals(maskPrefix)) {
				summarizedMask="255.255.255.0";
			} else if ("32".equals(maskPrefix)) {
				summarizedMask="255.255.255.255";
			}

		
		return summarizedMask;
	}

}
