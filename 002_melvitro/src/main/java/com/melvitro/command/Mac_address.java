/*
 * Changes the MAC address of a PC's port "00" or of a router's active interface to the lower-cased
 * token [2]. If the peer interface restricts port MAC addresses and the value is not listed, it
 * prints a prompt and leaves the MAC unchanged. The constructor stores the device and topology and
 * runs validate at once, so building the object is what executes the command. On a PC, the
 * "mac-address" form also rekeys ARP entries held by the PC and by every router and switch in the
 * topology, and refreshes the IPv6 link-local address derived from the MAC. A router accepts the
 * command only while its one-shot flag and the topology's pre-configuration state are both set.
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
import java.util.Locale;

/**
 * <p>
 * This class simulates mac-address command behavior.
 * </p>
 * 
 */
public class Mac_address extends AncestorCommand implements Serializable {

	/**
	 * 
	 * @param mudActiveDevice
	 *            active device
	 * @param topology
	 *            contains objects of the network elements
	 */
	public Mac_address(Device mudActiveDevice, Topology topology) {
		this.mudActiveDevice = mudActiveDevice;
		this.topology = topology;
		validate();
	}

	/**
	 * It contains the validations of the command.
	 * 
	 */
	@Override
	public void validate() {
		String mstrArrCommand[] = this.mudActiveDevice.getCommand();
		this.mudActiveDevice.getMstrQueryString();

		Pc pc = null;
		com.melvitro.vo.Router router = null;

		String portMacAddr = "";
		boolean macAddValid = true;

		// Only PCs and routers are handled; on any other device type the command has no effect.
		if (mudActiveDevice instanceof Pc) {
			pc = (Pc) mudActiveDevice;
			// MACAddressing

			if ((mstrArrCommand.length == 3)
					&& (mstrArrCommand[1]
							.equalsIgnoreCase("mac-address"))) {
				// Exactly three tokens with token [1] equal to "mac-address" take this path.
				InterfaceVO intMac = pc.getPorts("00");
				// The old MAC is read before the set so it can still locate the ARP entries filed
				// under it.
				String mstrMac=intMac.getMstrMAC();
				intMac.setMstrMAC((mstrArrCommand[2]).toLowerCase(Locale.ENGLISH));
				// The comparison ignores case, so giving the current address in upper case changes
				// nothing else.
				if(!mstrMac.equalsIgnoreCase(intMac.getMstrMAC())){
					
					// ARP maps are keyed as MAC, underscore, access VLAN: with old MAC
					// aaaa.bbbb.cccc on VLAN 1 the entry at aaaa.bbbb.cccc_1 gets the new MAC and
					// is moved to the key built from it, so that lookups by the new MAC find it.
					ArpVO arpVO=pc.getHmArpVO().get(mstrMac+"_"+intMac.getAccessVlan());
					if(arpVO!=null){
						arpVO.setMacaddress(intMac.getMstrMAC());
						pc.getHmArpVO().remove(mstrMac+"_"+intMac.getAccessVlan());
						pc.getHmArpVO().put(intMac.getMstrMAC()+"_"+intMac.getAccessVlan(), arpVO);
					}
					
					// The same rekeying is repeated on every router and switch of the topology;
					// devices with no entry under the old key are skipped.
					for (com.melvitro.vo.Router router1 : topology
							.getRouters()) {
						if (router1.getHmArpVO().containsKey(mstrMac+"_"+intMac.getAccessVlan())){
							ArpVO arpVO1=router1.getHmArpVO().get(mstrMac+"_"+intMac.getAccessVlan());
							arpVO1.setMacaddress(intMac.getMstrMAC());
							router1.getHmArpVO().remove(mstrMac+"_"+intMac.getAccessVlan());
							router1.getHmArpVO().put(intMac.getMstrMAC()+"_"+intMac.getAccessVlan(), arpVO1);
						}
					}
					
					for (Switch switches :  topology
							.getSwitches()) {
						if (switches.getHmArpVO().containsKey(mstrMac+"_"+intMac.getAccessVlan())){
							ArpVO arpVO2=switches.getHmArpVO().get(mstrMac+"_"+intMac.getAccessVlan());
							arpVO2.setMacaddress(intMac.getMstrMAC());
							switches.getHmArpVO().remove(mstrMac+"_"+intMac.getAccessVlan());
							switches.getHmArpVO().put(intMac.getMstrMAC()+"_"+intMac.getAccessVlan(), arpVO2);
						}
					}
					
					// The link-local address is built from the MAC and the PC's IPv6 prefix, so it
					// is regenerated after the MAC changes; interfaces without IPv6 info are left
					// as they are.
					if(intMac.getIpv6Info()!=null){
		 				intMac.getIpv6Info().setLinkLocalAddress(Ipv6Utils.getLinkLocalAddress(intMac.getMstrMAC(), pc.getIpv6SmallPrefix()));
		 			}
				}
				
			} else {
				// Any other command shape needs at least three tokens; shorter ones return without
				// output. This path sets the MAC without rekeying ARP entries or the link-local
				// address.
				if (mstrArrCommand.length < 3) {
					return;
				}
				InterfaceVO intVO = pc.getPorts("00")
						.getConnectedInterface();
				if (intVO != null) {
					// When the connected interface has the nonegotiate flag set, the new MAC must
					// match an entry of its port MAC address table, compared ignoring case; with
					// no connected interface or the flag clear, any value is accepted.
					if (intVO.getMbSwitchPortNoNegotiate()) {
						ArrayList arrPortMacAddr = intVO.getPortMacAddressTable();
						macAddValid = false;
						for (int i = 0; i < arrPortMacAddr.size(); i++) {
							portMacAddr = (String) arrPortMacAddr.get(i);
							if (portMacAddr
									.equalsIgnoreCase(mstrArrCommand[2]
											.toLowerCase(Locale.ENGLISH))) {
								macAddValid = true;
								break;
							}

						}
					}
				}
				if (macAddValid) {
					pc.getPorts("00").setMstrMAC(
							mstrArrCommand[2]
									.toLowerCase(Locale.ENGLISH));
				} else {
					pc.getCliDesign().createPrompt(
							"Wrong IP Address");
				}
			}

		} else if (mudActiveDevice instanceof com.melvitro.vo.Router) {
			router = (com.melvitro.vo.Router) mudActiveDevice;
			InterfaceVO intVO = router.getActiveInterface();
			// The router accepts the command only during a lab's initial configuration, while
			// this flag is set; the flag is cleared after one use.
			if (router.flagMacAddress && topology.isPreeConfig()) {
				// Same table check as for a PC, applied to the router's active interface.
				if (intVO != null) {
					if (intVO.getMbSwitchPortNoNegotiate()) {
						ArrayList arrPortMacAddr = intVO.getPortMacAddressTable();
						macAddValid = false;
						for (int i = 0; i < arrPortMacAddr.size(); i++) {
							portMacAddr = (String) arrPortMacAddr.get(i);
							if (portMacAddr
									.equalsIgnoreCase(mstrArrCommand[2]
											.toLowerCase(Locale.ENGLISH))) {
								macAddValid = true;
								break;
							}

						}
					}
				}
				if (macAddValid) {
					router.getActiveInterface().setMstrMAC(
							mstrArrCommand[2]
									.toLowerCase(Locale.ENGLISH));
				} else {
					router.getCliDesign().createPrompt(
							"Wrong IP Address");
				}
				// Cleared whether the address was accepted or rejected, so a second attempt goes
				// to the refusal branch below.
				mudActiveDevice.setFlagMacAddress(false);
			} else {
				// The refusal text is not printed while the router's isBlConfMsg is set.
				if (!router.isBlConfMsg()) {
					router.getCliDesign()
							.createPrompt(
									"The Simulator only allows the mac-address command as part of a labs initial configuration. It cannot be changed in configuration mode.");
				}
			}
		}
	}
}
