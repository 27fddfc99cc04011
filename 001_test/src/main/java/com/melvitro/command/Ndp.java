/*
 * Prints an NDP-style neighbour table for the active PC when the second command token is "ndp". A
 * neighbour is a router FastEthernet port or another PC whose IPv6 address is marked reached and
 * matches, after address expansion, the second token of a command in the PC's "history1" list.
 * Each match adds the address as typed, the interface MAC and "en0" to three index-aligned column
 * lists, which are padded through TabUtils and joined row by row.
 */
package com.melvitro.command;

import com.melvitro.common.Validate;
import com.melvitro.utility.TabUtils;
import com.melvitro.vo.Device;
import com.melvitro.vo.IPV6AddressVO;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.Pc;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class Ndp extends AncestorCommand implements Serializable{

	public Ndp(Device audActiveDevice, Topology topology) {
		mudActiveDevice = audActiveDevice ;
		this.topology = topology;
		validate();
	}

	public void validate() {


		String commands[] = mudActiveDevice.getCommand();
		StringBuffer output = new StringBuffer();

		Pc activePc = null;
		if(mudActiveDevice instanceof Pc){
			activePc = (Pc)mudActiveDevice;

			activePc.getPorts("00");
		}
		if(mudActiveDevice instanceof Pc && commands[1].equalsIgnoreCase("ndp")){
			// Each list starts with its column header, so row 0 of the output is the header row.
			ArrayList<String> neighborList  = new ArrayList<String>();
			neighborList.add("Neighbor");

			ArrayList<String> linkLayerAddressList  = new ArrayList<String>();
			linkLayerAddressList.add("Linklayer address");

			ArrayList<String> gatewayList  = new ArrayList<String>();
			gatewayList.add("Netif");


			com.melvitro.vo.Router[] routers = topology.getRouters();
			Pc[] pcs = topology.getPcs();

			for (com.melvitro.vo.Router router : routers) {
				// This flag is set per router, not per port, so each router adds at most one row
				// even when several ports or addresses match.
				boolean pingedRouterOnce = false;
				HashMap ports = router.getPorts();
				Set portSet = ports.keySet();
				Iterator portIterator = portSet.iterator();
				while(portIterator.hasNext()){
					String port = (String) portIterator.next();
					// Only ports whose key starts with "f" are checked, and only those with IPv6
					// information.
					if(port.startsWith("f")){
						InterfaceVO currentIntVO = router.getPorts(port);
						if(currentIntVO.getIpv6Info() !=null){
							ArrayList<IPV6AddressVO> ipv6ArrList = currentIntVO.getIpv6Info().getIpv6AddressList();
							for (IPV6AddressVO addVo : ipv6ArrList) {
								if(addVo.isReached()){
									ArrayList<String> cmdHist = null;
									// When "history1" is absent or empty, no router or PC can
									// match and only the header row is built.
									if(((com.melvitro.vo.History)activePc.getCliDesign().getHashHistoryMap().get("history1")) != null){
										cmdHist= ((com.melvitro.vo.History)activePc.getCliDesign().getHashHistoryMap().get("history1")).arrList;

									}
									if(cmdHist !=null && cmdHist.size() !=0){

										for(int j=0 ; j<cmdHist.size() ; j++){
											String cmdFiredOnAddr = "";
											// A history entry with a single token is compared as
											// an empty string.
											if(cmdHist.get(j).split(" ").length  > 1){
												cmdFiredOnAddr = Validate.getCompleteIPV6Address(cmdHist.get(j).split(" ")[1]);
											}
											// Both sides go through getCompleteIPV6Address, so
											// shortened and full forms of one address match; the
											// stored row keeps the form typed in history.
											if(cmdFiredOnAddr.equals(Validate.getCompleteIPV6Address(addVo.getIpv6Address())) && !pingedRouterOnce){
												pingedRouterOnce = true;
												neighborList.add((cmdHist.get(j).split(" ")[1]));
												linkLayerAddressList.add(currentIntVO.getMstrMAC());
												gatewayList.add("en0");
											}
										}
									}
								}
							}
						}
					}
				}
			}

			for (Pc pc : pcs) {
				boolean pingedPcOnce = false;
				InterfaceVO currentIntVO = pc.getPorts("00");
				// The active PC is skipped by comparing device names case-insensitively, and each
				// other PC is checked only on port "00".
				if(currentIntVO.getIpv6Info() !=null  && !pc.getMstrDeviceName().equalsIgnoreCase(activePc.getMstrDeviceName())){
					ArrayList<IPV6AddressVO> ipv6ArrList = currentIntVO.getIpv6Info().getIpv6AddressList();
					for (IPV6AddressVO addVo : ipv6ArrList) {
						if(addVo.isReached()){
							ArrayList<String> cmdHist = null;
							if(((com.melvitro.vo.History)activePc.getCliDesign().getHashHistoryMap().get("history1")) != null){
								cmdHist= ((com.melvitro.vo.History)activePc.getCliDesign().getHashHistoryMap().get("history1")).arrList;

							}
							if(cmdHist !=null && cmdHist.size() !=0){

								for(int j=0 ; j<cmdHist.size() ; j++){
									String cmdFiredOnAddr = "";
									if(cmdHist.get(j).split(" ").length  > 1){
										cmdFiredOnAddr = Validate.getCompleteIPV6Address(cmdHist.get(j).split(" ")[1]);
									}
									if(cmdFiredOnAddr.equals(Validate.getCompleteIPV6Address(addVo.getIpv6Address())) && !pingedPcOnce){
										pingedPcOnce = true;
										neighborList.add((cmdHist.get(j).split(" ")[1]));
										linkLayerAddressList.add(currentIntVO.getMstrMAC());
										gatewayList.add("en0");
									}
								}
							}
						}
					}
				}
			}

			// The three lists hold the same number of entries, because each match adds to all
			// three, so index i in each belongs to the same row.
			TabUtils.addWhiteSpaces(neighborList);
			TabUtils.addWhiteSpaces(linkLayerAddressList);
			TabUtils.addWhiteSpaces(gatewayList);
			if(neighborList.size()	> 0){
				for(int i=0 ; i<neighborList.size() ; i++){
					output.append(neighborList.get(i)+linkLayerAddressList.get(i)+gatewayList.get(i)+"\n");
				}
				activePc.getCliDesign().createPrompt(output.toString());
			}
		}
	}
}
