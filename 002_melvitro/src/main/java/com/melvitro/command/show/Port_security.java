/*
 * Produces three port-security reports for a switch, chosen by the number of command words: six
 * words give one interface's details, three give a summary row per secure port, and the remaining
 * forms give the secure MAC address table. The constructor stores the device and topology and
 * calls validate() at once. Every report reads the port map from getPorts(), which is keyed by
 * port id, and sends one string to the CLI prompt.
 */
package com.melvitro.command.show;

import com.melvitro.command.AncestorCommand;
import com.melvitro.common.CommonConstants;
import com.melvitro.vo.Device;
import com.melvitro.vo.InterfaceMACAddress;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TreeSet;

public class Port_security extends AncestorCommand implements Serializable{
	
	public Port_security(Device audActiveDevice, Topology topology)
	{
		this.mudActiveDevice = audActiveDevice;
		this.topology = topology;
		validate();
	}

	public void validate() {
		// There is no instanceof check here, so a device that is not a Switch throws
		// ClassCastException.
		Switch activeSwitch = (Switch)mudActiveDevice;
		String[] command = activeSwitch.getCommand();
		StringBuffer disText=null;
		HashMap iv= activeSwitch.getPorts();
		Iterator it = iv.keySet().iterator();
		StringBuffer disp =new StringBuffer();
		int TotalmacAddressCount=0;
		int n=1;
		if(command.length==6)
		{
			

				// In the six-word form, only "interface" as the fourth word produces output.
				if("interface".equalsIgnoreCase(command[3]))
				{
					InterfaceVO SwitchIV =null;
					String pos;
					int configMacCount=0;
					int stickyMacCount=0;
					// port key: first letter of the interface type followed by the port number
					pos =  command[4].charAt(0) +""+ command[5];
					// The lookup is case-sensitive; e.g. the words "fastEthernet" and "0/1" give
					// the key "f0/1".
					SwitchIV = (InterfaceVO)iv.get(pos);

					if(SwitchIV!=null)
					{
						ArrayList<InterfaceMACAddress> macAddressTableList = SwitchIV.getPortMacAddressTable();
						
						for(int i=0;i<macAddressTableList.size();i++)
						{
							// Entries typed "Static" count as configured and every other type as
							// sticky, so the two counts always add up to the total.
							if(macAddressTableList.get(i).getType().equals("Static"))
							{
								configMacCount++;
							}
							else
							{
								stickyMacCount++;
							}
						}
						TotalmacAddressCount=macAddressTableList.size();
					}

					
					if(SwitchIV!=null)
					{
						disp.append("Port Security              : "+(SwitchIV.isPortSecurity()?"Enabled\n":"Disabled\n"));
						// With security off the status is "Secure-down"; with security on it is
						// "Secure-" plus the violation mode when error-disabled, otherwise
						// "Secure-Up".
						disp.append("Port Status                : "+(((SwitchIV.isBlnErrDisable() || !SwitchIV.isPortSecurity()))?(SwitchIV.isPortSecurity())?"Secure-"+SwitchIV.getStrVoilation()+"\n":"Secure-down\n":"Secure-Up\n"));
						disp.append("Violation Mode             : "+SwitchIV.getStrVoilation()+"\n");
						disp.append("Aging Time                 : 0 mins\n");
						disp.append("Aging Type                 : Absolute\n");
						disp.append("SecureStatic Address Aging : Disabled\n");
						disp.append("Maximum MAC Addresses      : "+SwitchIV.getMnportMaxValue()+"\n");
						disp.append("Total MAC Addresses        : "+TotalmacAddressCount+"\n");
						disp.append("Configured MAC Addresses   : "+configMacCount+"\n");
						disp.append("Sticky MAC Addresses       : "+stickyMacCount+"\n");
						// An unconnected port has seen no source address.
						disp.append("Last Source Address:Vlan   : "+(SwitchIV.getConnectedInterface() != null ? SwitchIV.getConnectedInterface().getMstrMAC() : "0000.0000.0000")+"\n");
						disp.append("Security Violation Count   : "+SwitchIV.getNVoilationCount());
						activeSwitch.getCliDesign().createPrompt(disp.toString());
					} 
					else
					{
						// An unknown port key shows an error built from the port-number word.
						activeSwitch.getCliDesign().showErrorOnScreen(command[5]);
					}
				}
		}
		else if(command.length==3)
		{
			it = iv.keySet().iterator();
			
			// Rows come in HashMap order, so they are not sorted, unlike the address table.
			while(it.hasNext()) {
				String key = (String)it.next();
				InterfaceVO SwitchIV = (InterfaceVO)iv.get(key);
				// Ports with a null or empty name are skipped. The first named port prints the
				// header and sets n to 2, even if no port turns out to be secure.
				if(SwitchIV != null &&SwitchIV.getMstrName()!=null &&!SwitchIV.getMstrName().equalsIgnoreCase(""))
				{
					if(n==1)
					{
						disp.append("Secure Port\t");
						disp.append("MaxSecureAddr\t");
						disp.append("CurrentAddr\t");
						disp.append("SecurityViolation\t");
						disp.append("Security Action\t");
						disp.append("\n");
						disp.append("           \t");
						disp.append("   (Count)   \t");
						disp.append("   (Count) \t");
						disp.append("   (Count)\t");
						disp.append("\n");
						disp.append("--------------------------------------------------------------------------------------------------------\n");
						n++;
					}
					// Only secure ports get a row and add their current address count to the
					// total.
					if(SwitchIV.isPortSecurity())
					{
						if(CommonConstants.isWebVersion)
						{
							disp.append(SwitchIV.getMstrName()+"    "+"\t\t");
							disp.append(SwitchIV.getMnportMaxValue()+"\t"+"\t");
							disp.append(SwitchIV.getPortMacAddressTable().size()+"\t"+"\t");
							disp.append(SwitchIV.getNVoilationCount()+"   "+"\t"+"\t");
						}
						else{
							disp.append(SwitchIV.getMstrName()+"\t"+"\t"+"\t"+"\t");
							disp.append(SwitchIV.getMnportMaxValue()+"\t"+"\t"+"\t"+"\t");
							disp.append(SwitchIV.getPortMacAddressTable().size()+"\t"+"\t"+"\t"+"\t");
							disp.append(SwitchIV.getNVoilationCount()+"\t"+"\t"+"\t"+"\t");
						}
						disp.append(SwitchIV.getStrVoilation());
						disp.append("\n");
						TotalmacAddressCount+=SwitchIV.getPortMacAddressTable().size();
					}
				}
			}
			// The closing rule appears only if the header was printed.
			if(n==2)
			disp.append("--------------------------------------------------------------------------------------------------------\n");
			// The total is the sum of the secure ports' current address counts.
			disp.append("Total Addresses in System (excluding one mac per port)     : "+TotalmacAddressCount+"\n");
			disp.append("Max Addresses limit in System (excluding one mac per port) : 4096");
			activeSwitch.getCliDesign().createPrompt(disp.toString());
		}
		else if(command.length==4 ||command.length==5 ||command[5].equalsIgnoreCase("address") || command[6].equalsIgnoreCase("address") )
		{	
			int clength= command.length;
			String type="";
			String address ="";
			String vlan = "";
			String interfaceid="";
			boolean baddress= false;
			boolean bvlan = false;
			boolean binterfaceid = false;
			
			if(command.length>4)
			{
				if(command[4].equalsIgnoreCase("static"))
				{
					type="static";
				}
				else if(command[4].equalsIgnoreCase("dynamic"))
				{
					type="dynamic";
				}
				
			}
			else
			{
				type="";
			}
			
			// Copying the port keys into a TreeSet gives them in sorted order.
			TreeSet<String> tmpSet =  new TreeSet<String>(iv.keySet());
			Iterator tmpIt = tmpSet.iterator();
		
			StringBuffer display = new StringBuffer();
			display.append("           Secure Mac Address Table\n");
			display.append("---------------------------------------------------------\n");
			display.append("Vlan\t");
			display.append("Mac Address\t");
			display.append("Type\t");
			display.append("Ports\t");
			display.append("Remaining Age\n\t\t\t\t\t   (mins)\n");
			display.append("----\t");
			display.append("-----------\t");
			display.append("----\t");
			display.append("-----\t");
			display.append("-------------\n");
			
			while(tmpIt.hasNext()) {
				// Every port's MAC entries are listed whatever their type, each with the port's
				// access VLAN.
				InterfaceVO SwitchIV = (InterfaceVO)iv.get(tmpIt.next());
				for(InterfaceMACAddress macAddr : SwitchIV.getPortMacAddressTable())
				{
					display.append(SwitchIV.getAccessVlan()+"\t");
					display.append(macAddr.getMstrMACAddress()+"\t");
					display.append(macAddr.getType()+"\t");
					// Each replace changes every occurrence in the name, e.g. "f0/1" becomes
					// "Fa0/1" and "g0/2" becomes "Gi0/2".
					display.append(SwitchIV.getMstrName().replace("f", "Fa").replace("g", "Gi").replace("s", "Se")+"\t");
					
					display.append("\n");
					// The counter is still 0 on this path, so the total equals the number of rows
					// printed above.
					TotalmacAddressCount++;
				}
				
				
			}
			display.append("----------------------------------------------------------\n");
			display.append("Total Addresses in System (excluding one mac per port)     : "+TotalmacAddressCount+"\n");
			display.append("Max Addresses limit in System (excluding one mac per port) : 8320");
			activeSwitch.getCliDesign().createPrompt(display.toString());
		}
	}
}
