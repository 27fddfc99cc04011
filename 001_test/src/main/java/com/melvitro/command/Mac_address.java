/*
 * Changes the MAC address of a PC's port "00" or of a router's active interface from a tokenised
 * mac-address command, always storing the new value in lower case. For a PC command of exactly
 * three tokens with "mac-address" second, ARP entries that used the old MAC are re-keyed on the PC
 * and on every router and switch in the topology, and the IPv6 link-local address is refreshed.
 * Other PC commands and router commands can be limited by the target port's MAC table. Routers
 * accept the change only while their flagMacAddress is set.
 */
package com.melvitro.command;

import com.melvitro.utility.Ipv6Utils;
import com.melvitro.vo.ArpVO;
import com.melvitro.vo.Device;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.Pc;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * 
 * @Below class Sets mac_address on virtual interface of device
 */
public class Mac_address extends AncestorCommand implements Serializable {

	public Mac_address(Device device, Topology topology) {
		this.mudActiveDevice = device;
		this.topology = topology;
		validate();
	}

	/**
	 * @Method checks for mac_address command and sets the mac_address on
	 *         interface
	 */
	public void validate() {
		String[] mtuCommandArray = this.mudActiveDevice.getCommand();
		this.mudActiveDevice.getMstrQueryString();
		Pc activePc = null;
		// flag stays true unless a port MAC table check runs, so without that restriction any new
		// MAC is accepted.
		boolean flag = true;
		String mac = "";
		com.melvitro.vo.Router activeRouter = null;
		// used by PC
		if (mudActiveDevice instanceof Pc) {
			activePc = (Pc) mudActiveDevice;
			if (mtuCommandArray.length == 3 && (mtuCommandArray[1].equalsIgnoreCase("mac-address"))) {
				InterfaceVO pcInterface = activePc.getPorts("00");
				String previousMac = pcInterface.getMstrMAC();
	 			pcInterface.setMstrMAC(mtuCommandArray[2].toLowerCase(Locale.ENGLISH));
				String newMac = pcInterface.getMstrMAC();
				// ARP maps are keyed by MAC, underscore and access VLAN, so an old MAC m1 on VLAN
				// 10 is found under "m1_10" and moved to the new MAC's key; an unchanged MAC skips
				// all of this.
				if(!previousMac.equalsIgnoreCase(newMac))
				{
					// re-key the ARP entries of the old MAC on this PC and on every router and switch
					ArpVO arpValue = (ArpVO) activePc.getHmArpVO().get(previousMac+"_"+pcInterface.getAccessVlan());
					if(arpValue != null)
					{
						arpValue.setMacaddress(newMac);
						activePc.getHmArpVO().remove(previousMac+"_"+pcInterface.getAccessVlan());
						activePc.getHmArpVO().put(newMac+"_"+pcInterface.getAccessVlan(), arpValue);
					}
					List<com.melvitro.vo.Router> listRouters = topology.getRouters();
					Iterator<com.melvitro.vo.Router> iterator = listRouters.iterator();
					
					while(iterator.hasNext())
					{
						com.melvitro.vo.Router router = iterator.next();
						if(router.getHmArpVO().containsKey(previousMac+"_"+pcInterface.getAccessVlan()))
						{
							ArpVO arpValue1 = (ArpVO) router.getHmArpVO().get(previousMac+"_"+pcInterface.getAccessVlan());
							arpValue1.setMacaddress(newMac);
							router.getHmArpVO().remove(previousMac+"_"+pcInterface.getAccessVlan());
							router.getHmArpVO().put(newMac+"_"+pcInterface.getAccessVlan(), arpValue1);
						}
						
					}
					List<Switch> listSwitches = topology.getSwitches();
					Iterator<Switch> iterator1 = listSwitches.iterator();
					while(iterator1.hasNext())
					{
						Switch sw = iterator1.next();
						if(sw.getHmArpVO().containsKey(previousMac+"_"+pcInterface.getAccessVlan()))
						{
							ArpVO arpValue1 = (ArpVO) sw.getHmArpVO().get(previousMac+"_"+pcInterface.getAccessVlan());
							arpValue1.setMacaddress(newMac);
							sw.getHmArpVO().remove(previousMac+"_"+pcInterface.getAccessVlan());
							sw.getHmArpVO().put(newMac+"_"+pcInterface.getAccessVlan(), arpValue1);
						}
						
					}
					// The link-local address is recomputed from the new MAC and the PC's IPv6
					// prefix only when IPv6 info exists.
					if(pcInterface.getIpv6Info()!=null)
						pcInterface.getIpv6Info().setLinkLocalAddress(Ipv6Utils.getLinkLocalAddress(pcInterface.getMstrMAC(), activePc.getIpv6SmallPrefix()));
				}
			}

			else {
				InterfaceVO intVO=activePc.getPorts("00").getConnectedInterface();
				// When the connected interface has MbSwitchPortNoNegotiate set, the new MAC must
				// match an entry of its port MAC table; a mismatch prints the error prompt and
				// leaves the MAC unchanged.
				if(intVO!=null && intVO.getMbSwitchPortNoNegotiate())
				{
					ArrayList temp=intVO.getPortMacAddressTable();
					flag=false;
					for(int x=0;x<temp.size();x++)
					{
						mac= (String)temp.get(x);
						if(mac.equalsIgnoreCase(mtuCommandArray[2].toLowerCase(Locale.ENGLISH)))
						{
							flag=true;
							break;
						}
					}
				}
				if(flag)
				{
					activePc.getPorts("00").setMstrMAC(mtuCommandArray[2].toLowerCase(Locale.ENGLISH));
				}
				else
				{
					activePc.getCliDesign().createPrompt("Wrong IP Address");
				}
			}
		} else if (this.mudActiveDevice instanceof com.melvitro.vo.Router) {
			activeRouter = (com.melvitro.vo.Router) mudActiveDevice;

			InterfaceVO interfaceVO = activeRouter.getActiveInterface();
			if (activeRouter.flagMacAddress) {
				// The same table check as the PC path, applied to the router's own active
				// interface.
				if(interfaceVO!=null && interfaceVO.getMbSwitchPortNoNegotiate())
				{
					ArrayList temp=interfaceVO.getPortMacAddressTable();
					flag=false;
					for(int x=0;x<temp.size();x++)
					{
						mac= (String)temp.get(x);
						if(mac.equalsIgnoreCase(mtuCommandArray[2].toLowerCase(Locale.ENGLISH)))
						{
							flag=true;
							break;
						}
					}
				}
				if(flag)
				{
					activeRouter.getActiveInterface().setMstrMAC(mtuCommandArray[2].toLowerCase(Locale.ENGLISH));
				}
				else
				{
					activeRouter.getCliDesign().createPrompt("Wrong IP Address");
				}
				// flagMacAddress is cleared after one attempt, accepted or rejected, so a later
				// mac-address command reaches the else branch.
				mudActiveDevice.setFlagMacAddress(false);
			} else if (!activeRouter.isBlConfMsg()) {
				// Without the flag the refusal text prints unless isBlConfMsg is true, in which
				// case the command is silently ignored.
				activeRouter.getCliDesign()
						.createPrompt("The Simulator only allows the mac-address command as part of a labs initial configuration. It cannot be changed in configuration mode.");
			}

		}

	}

}
