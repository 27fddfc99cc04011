package com.melvitro.common;

import com.melvitro.command.Ping;
import com.melvitro.vo.ArpVO;
import com.melvitro.vo.Device;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.Pc;
import com.melvitro.vo.Router;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

public class Validate implements Serializable{

	/**
	 * Seeds ARP tables from one device. Each port with a MAC whose peer is up gets a dynamic entry
	 * in the peer device's table, and each such entry starts its own traversal with a fresh
	 * visited set and queue.
	 */
	public static void setARPVOtb(Device adevice, Topology topology){
		if(adevice instanceof Switch){
			HashMap<String, InterfaceVO> hmports = ((Switch) adevice).getPorts();
			Iterator itports = hmports.keySet().iterator();
				while(itports.hasNext()){
					String key = (String) itports.next();
					InterfaceVO intrfcVO = (InterfaceVO) hmports.get(key);
					String asrcip = intrfcVO.getIp();
					// A missing or empty IP is shown as "-".
					if(asrcip==null || asrcip.equalsIgnoreCase("")){
						asrcip = "-";
					}		
					InterfaceVO connintrfcVO = intrfcVO.getConnectedInterface();
					if(connintrfcVO!=null && "up".equals(connintrfcVO.getProtocolStatus()) && intrfcVO.getMstrMAC()!=null && !intrfcVO.getMstrMAC().equalsIgnoreCase("")){
						String intrname = "";
						if(intrfcVO.getMstrName()!=null && !intrfcVO.getMstrName().equalsIgnoreCase("")){
							// Every "f", "g" and "s" in the name is replaced, for example "f0/1"
							// becomes "Fa0/1".
							intrname  = intrfcVO.getMstrName().replace("f", "Fa").replace("g", "Gi").replace("s", "Se");
						}
						ArpVO arpvo = new ArpVO(intrfcVO.getMstrMAC(), intrname, asrcip, "tcp", "dynamic", intrfcVO.getAccessVlan(), intrfcVO, connintrfcVO);
						// The key is MAC + "_" + VLAN id, so one MAC in two VLANs gives two
						// entries, and a repeat in the same VLAN overwrites.
						connintrfcVO.getParentDevice().getHmArpVO().put(intrfcVO.getMstrMAC()+"_"+arpvo.getVlanid(), arpvo);
						converge(arpvo, new HashSet<Device>(), new ArrayList<ArpVO>(), topology, null);
					}
				}
		}
		else if(adevice instanceof Router){
			HashMap<String, InterfaceVO> hmports = ((Router) adevice).getPorts();
			Iterator itports = hmports.keySet().iterator();
				while(itports.hasNext()){
					String key = (String) itports.next();
					InterfaceVO intrfcVO = (InterfaceVO) hmports.get(key);
					String asrcip = intrfcVO.getIp();
					if(asrcip==null || asrcip.equalsIgnoreCase("")){
						asrcip = "-";
					}		
					InterfaceVO connintrfcVO = intrfcVO.getConnectedInterface();
					if(connintrfcVO!=null && "up".equals(connintrfcVO.getProtocolStatus()) && intrfcVO.getMstrMAC()!=null && !intrfcVO.getMstrMAC().equalsIgnoreCase("")){
						String intrname = "";
						if(intrfcVO.getMstrName()!=null && !intrfcVO.getMstrName().equalsIgnoreCase("")){
							intrname  = connintrfcVO.getMstrName().replace("f", "Fa").replace("g", "Gi").replace("s", "Se");
						}
						ArpVO arpvo = new ArpVO(intrfcVO.getMstrMAC(), intrname, asrcip, "tcp", "dynamic", connintrfcVO.getAccessVlan(), intrfcVO, connintrfcVO);
						// The router's entry takes the VLAN of the connected interface;
						// on a trunk the router interface's own VLAN is used instead.
						if(connintrfcVO.getMstrSwitchmode().equals("trunk")){
							arpvo.setVlanid(intrfcVO.getAccessVlan());
						}
						// The entry is stored only when this check passes and the MAC is
						// non-empty, but it is still propagated either way.
						if(isDefaultVlan1Up(arpvo, connintrfcVO) && !arpvo.getMacaddress().equals("")){
							connintrfcVO.getParentDevice().getHmArpVO().put(intrfcVO.getMstrMAC()+"_"+arpvo.getVlanid(), arpvo);
						}
						converge(arpvo, new HashSet<Device>(), new ArrayList<ArpVO>(), topology, null);
					}
				}
		}
		else if(adevice instanceof Pc){
			// A PC's only port is keyed "00".
			InterfaceVO intrfcVO = ((Pc) adevice).getPorts("00");
			String asrcip = intrfcVO.getIp();
			if(asrcip==null || asrcip.equalsIgnoreCase("")){
				asrcip = "-";
			}		
			InterfaceVO connintrfcVO = intrfcVO.getConnectedInterface();
			if(connintrfcVO!=null && "up".equals(connintrfcVO.getProtocolStatus()) && intrfcVO.getMstrMAC()!=null && !intrfcVO.getMstrMAC().equalsIgnoreCase("")){
				String intrname = "";
				if(connintrfcVO.getMstrName()!=null && !connintrfcVO.getMstrName().equalsIgnoreCase("")){
					intrname  = connintrfcVO.getMstrName().replace("f", "Fa").replace("g", "Gi").replace("s", "Se");
				}
				ArpVO arpvo = new ArpVO(intrfcVO.getMstrMAC(), intrname, asrcip, "tcp", "dynamic", connintrfcVO.getAccessVlan(), intrfcVO, connintrfcVO);
				connintrfcVO.getParentDevice().getHmArpVO().put(intrfcVO.getMstrMAC()+"_"+arpvo.getVlanid(), arpvo);
				converge(arpvo, new HashSet<Device>(), new ArrayList<ArpVO>(), topology, null);
			}
		}
	}

	/**
	 * Spreads one ARP entry outward from the device owning its interface. aMapDevice is the
	 * visited set shared by every nested call, and arrLstToVisit is one shared queue, so the
	 * innermost loop drains it for all callers.
	 */
	public static void converge(ArpVO audArpVo, HashSet<Device> aMapDevice, ArrayList<ArpVO> arrLstToVisit, Topology topology, String mstrProtocol){
		if(audArpVo==null || mstrProtocol=="arp"){
			return;
		}
		ArpVO udArpVo = null;
		ArpVO udTmpArpVO = null;
		Device adevice =  audArpVo.getMudInterface().getParentDevice();
		// The device is marked before its ports are scanned, so a loop in the topology ends here
		// instead of recursing forever.
		if(aMapDevice.add(audArpVo.getMudInterface().getParentDevice())){ // check for already existing device
			if(adevice instanceof Switch){
				HashMap<String, InterfaceVO> hmports = ((Switch) adevice).getPorts();
				Iterator itports = hmports.keySet().iterator();
				for(Map.Entry<String, InterfaceVO> data : hmports.entrySet()) {
					String key = (String) data.getKey();
					InterfaceVO intrfcVO = (InterfaceVO) hmports.get(key);
					InterfaceVO connintrfcVO = intrfcVO.getConnectedInterface();
					// A switch forwards only between ports that are up at both ends, and only
					// where the peer is a trunk or this port's access VLAN equals the entry's
					// VLAN.
					if(connintrfcVO!=null && "up".equals(connintrfcVO.getProtocolStatus()) && "up".equals(intrfcVO.getProtocolStatus()) && 
									(connintrfcVO.getMstrOperationalMode().equals("trunk") || audArpVo.getVlanid().equals(intrfcVO.getAccessVlan()))){
						udArpVo = new ArpVO(audArpVo);	
						// A new entry is stored from the neighbour's point of view: its own
						// interface is the peer port and its connected interface is this switch
						// port.
						if(!connintrfcVO.getParentDevice().getHmArpVO().containsKey(audArpVo.getMacaddress()+"_"+audArpVo.getVlanid())){
							if(isDefaultVlan1Up(audArpVo, connintrfcVO) && !audArpVo.getMacaddress().equals("")){
								udArpVo.setInterfaceNm(connintrfcVO.getMstrName().replace("f", "Fa").replace("g", "Gi").replace("s", "Se"));
								udArpVo.setMudInterface(connintrfcVO);
								udArpVo.setMudConnectedInterface(intrfcVO);	
								connintrfcVO.getParentDevice().getHmArpVO().put(audArpVo.getMacaddress()+"_"+audArpVo.getVlanid(), udArpVo);
							}
						}
						else{
							udTmpArpVO = (ArpVO) connintrfcVO.getParentDevice().getHmArpVO().get(audArpVo.getMacaddress()+"_"+audArpVo.getVlanid());
							if(!udTmpArpVO.getVlanid().equals(udArpVo.getVlanid())) {
								udArpVo.setInterfaceNm(connintrfcVO.getMstrName().replace("f", "Fa").replace("g", "Gi").replace("s", "Se"));
								udArpVo.setMudInterface(connintrfcVO);
								udArpVo.setMudConnectedInterface(intrfcVO);
								udArpVo.getVlanid();
								udTmpArpVO.setVlanid(udArpVo.getVlanid());
								/* Add the IP address in ARP table of connected device */
								if(udTmpArpVO != null && ("".equals(udTmpArpVO.getIp())||"-".equals(udTmpArpVO.getIp()))){
									udTmpArpVO.setIp(audArpVo.getIp());
								}
							}
						}
						Ping.addToArp(audArpVo.getMacaddress()+"_"+audArpVo.getVlanid(), connintrfcVO.getParentDevice().getHmArpVO(),audArpVo.getIp(), topology);
						// When the neighbour already had the key, the stored object is queued
						// instead of the fresh copy, so later changes reach the entry in the
						// table.
						if(udTmpArpVO==null){
							arrLstToVisit.add(udArpVo);
						}
						else{
							arrLstToVisit.add(udTmpArpVO);
						}
					}
				}
			}
			else if(adevice instanceof Router){
				HashMap<String, InterfaceVO> hmports = ((Router) adevice).getPorts();
				// A router passes the entry only back out of the interface it is bound to, not out
				// of all its ports.
				InterfaceVO connintrfcVO = audArpVo.getMudInterface().getConnectedInterface();
				if(connintrfcVO!=null && "up".equals(connintrfcVO.getProtocolStatus()) && "up".equals(audArpVo.getMudInterface().getProtocolStatus())){
					udArpVo = new ArpVO(audArpVo);
					if(!connintrfcVO.getParentDevice().getHmArpVO().containsKey(audArpVo.getMacaddress()+"_"+audArpVo.getVlanid()) && 
							audArpVo.getMacaddress()!=null && (audArpVo.getMacaddress().isEmpty() || audArpVo.getMacaddress().equals(""))){
						udArpVo.setInterfaceNm(connintrfcVO.getMstrName().replace("f", "Fa").replace("g", "Gi").replace("s", "Se"));
						udArpVo.setMudInterface(connintrfcVO);
						udArpVo.setMudConnectedInterface(audArpVo.getMudInterface());
						connintrfcVO.getParentDevice().getHmArpVO().put(audArpVo.getMacaddress()+"_"+audArpVo.getVlanid(), udArpVo);
					}
					else{
						udTmpArpVO = (ArpVO) connintrfcVO.getParentDevice().getHmArpVO().get(audArpVo.getMacaddress()+"_"+audArpVo.getVlanid());
						if(udTmpArpVO!= null && !udTmpArpVO.getVlanid().equals(udArpVo.getVlanid())){
							udArpVo.setInterfaceNm(connintrfcVO.getMstrName().replace("f", "Fa").replace("g", "Gi").replace("s", "Se"));
							udArpVo.setMudInterface(connintrfcVO);
							udArpVo.setMudConnectedInterface(audArpVo.getMudInterface());
							udTmpArpVO.setVlanid(udArpVo.getVlanid());
						}
					}
					Ping.addToArp(audArpVo.getMacaddress()+"_"+audArpVo.getVlanid(), connintrfcVO.getParentDevice().getHmArpVO(), topology);
					arrLstToVisit.add(udArpVo);

				}
			}
			else if(adevice instanceof Pc){
				InterfaceVO intrfcVO = ((Pc) adevice).getPorts("00");
				InterfaceVO connintrfcVO = intrfcVO.getConnectedInterface();
				// A PC has one port, so an entry already bound to that port goes nowhere. The peer
				// device is marked visited too.
				if( intrfcVO!=audArpVo.getMudInterface() && connintrfcVO!=null && "up".equals(connintrfcVO.getProtocolStatus()) && "up".equals(intrfcVO.getProtocolStatus())){
					if(aMapDevice.add(audArpVo.getMudConnectedInterface().getParentDevice())){
						udArpVo = new ArpVO(audArpVo);
						if(!connintrfcVO.getParentDevice().getHmArpVO().containsKey(audArpVo.getMacaddress()+"_"+audArpVo.getVlanid())){
							udArpVo.setInterfaceNm(connintrfcVO.getMstrName().replace("f", "Fa").replace("g", "Gi").replace("s", "Se"));
							udArpVo.setMudInterface(connintrfcVO);
							udArpVo.setMudConnectedInterface(intrfcVO);
							connintrfcVO.getParentDevice().getHmArpVO().put(audArpVo.getMacaddress()+"_"+audArpVo.getVlanid(), udArpVo);
						}
						else{
							udTmpArpVO = (ArpVO) connintrfcVO.getParentDevice().getHmArpVO().get(audArpVo.getMacaddress()+"_"+audArpVo.getVlanid());
							if(!udTmpArpVO.getVlanid().equals(udArpVo.getVlanid())) {
								udArpVo.setInterfaceNm(connintrfcVO.getMstrName().replace("f", "Fa").replace("g", "Gi").replace("s", "Se"));
								udArpVo.setMudInterface(connintrfcVO);
								udArpVo.setMudConnectedInterface(intrfcVO);
								udTmpArpVO.setVlanid(udArpVo.getVlanid());
							}
						}
						Ping.addToArp(audArpVo.getMacaddress()+"_"+audArpVo.getVlanid(), connintrfcVO.getParentDevice().getHmArpVO(), topology);
						arrLstToVisit.add(udArpVo);
					}
				}




			}
			// An item whose device is already visited returns at once and is then removed, so each
			// pass shrinks the queue.
			while(arrLstToVisit.size()>0){
				udArpVo = (ArpVO) arrLstToVisit.get(0);
				converge(udArpVo, aMapDevice, arrLstToVisit, topology, mstrProtocol);
				arrLstToVisit.remove(udArpVo);
			}
		}
	}

	public static boolean isZeroSubnet(String aStrIp, String aStrMask){
		String[] strIpArr = aStrIp.split("\\.");
		String[] strMaskArr = aStrMask.split("\\.");
		//check class and mask
		String strNetId = Validate.getNetwork(aStrIp,null);
		String strSummarizedMask = Validate.getClassFullMaskPrefix(strNetId);
		int nMask = 0, nIp = 0;
		// The classful prefix length is turned into a dotted mask so it can be compared octet by
		// octet.
		if("8".equals(strSummarizedMask)){
			strSummarizedMask = "255.0.0.0";
		}
		else if("16".equals(Validate.getClassFullMaskPrefix(strNetId))){
			strSummarizedMask = "255.255.0.0";
		}
		else if("24".equals(Validate.getClassFullMaskPrefix(strNetId))){
			strSummarizedMask = "255.255.255.0";
		}
		else if("32".equals(Validate.getClassFullMaskPrefix(strNetId))){
			strSummarizedMask = "255.255.255.255";
		}
		String[] strSummarizedMaskArr = strSummarizedMask.split("\\.");
		// A mask equal to the classful mask has no subnet bits, so it cannot be a zero subnet.
		if(strSummarizedMask.equals(aStrMask)){
			return false;
		}
		else{
			// Only the first octet that differs from the classful mask decides the result.
			for (int i = 0; i < strMaskArr.length; i++) {
				if (!strMaskArr[i].equalsIgnoreCase(strSummarizedMaskArr[i])) {
					nMask = Integer.parseInt(strMaskArr[i]);
					nIp = Integer.parseInt(strIpArr[i]);
					if((nMask&nIp)==0){
						return true;
					}else{
						return false;
					}
				}
			}
			return false;
		}
	}
	/*
	**	Formats the mask according to the given format
	*/
	public static String getFormattedMask(String subnet, String format){
		if(format.equals("decimal")){
			return( " "+subnet );
		}else if(format.equals("prefix") || format.equals("bitcount")){
			return( "/"+ipPrefix(subnet) );
		}else{
			return( " "+ipHexadecimal(subnet) );
		}
	}



	public static List<String> getPoolIPList(String astrStartIP, String astrEndIP){
		boolean bLoopFlag;
		List<String> alPoolIPrange = new ArrayList<String>();
		String arrStartIP[] = new String[4];
		// Each address must have at most four dot-separated parts, or the array index overflows.
		StringTokenizer pdTokenizer1 = new StringTokenizer(astrStartIP, ".");
		int x = 0;
		while (true) {
			if (pdTokenizer1.hasMoreTokens()) {
				arrStartIP[x] = pdTokenizer1.nextToken();
				x++;
			}
			else {
				break;
			}
		}
		String arrEndIP[] = new String[4];
		pdTokenizer1 = new StringTokenizer(astrEndIP, ".");
		x = 0;
		while (true) {
			if (pdTokenizer1.hasMoreTokens()) {
				arrEndIP[x] = pdTokenizer1.nextToken();
				x++;
			}
			else {
				break;
			}
		}
		if(!astrStartIP.equalsIgnoreCase(astrEndIP)){
			int a1 = Integer.parseInt(arrStartIP[0]);
			int b1 = Integer.parseInt(arrStartIP[1]);
			int c1 = Integer.parseInt(arrStartIP[2]);
			int d1 = Integer.parseInt(arrStartIP[3]);
			int a2 = Integer.parseInt(arrEndIP[0]);
			int b2 = Integer.parseInt(arrEndIP[1]);
			int c2 = Integer.parseInt(arrEndIP[2]);
			int d2 = Integer.parseInt(arrEndIP[3]);
			bLoopFlag = true;
			if(d1 == 0){
				d1++;
			}
			if( d2 == 255 ){
				d2 = 254;
			}
			else if(d2 == 0){
				if(c2 < 255){
					c2++;
					d2 = 254;
				}
				else {
					if(b2 < 255){
						b2++;
						c2 = 0;
						d2 = 254;
					}
					else {
						if(a2 < 255){
							a2++;
							b2 = 0;
							c2 = 0;
							d2 = 254;
						}
						else{
							bLoopFlag = false;
						}
					}
				}
			}
			while(bLoopFlag){
				// After .254 the third octet is carried and counting restarts at .1, so .255 and
				// .0 are skipped.
				if(d1 == 255){
					if(c1 <= 255){
						c1++;
						d1 = 1;
					}
					else if(b1 <= 255){
						b1++;
						c1 = 0;
						d1 = 1;
					}
					else if(a1 <= 255){
						a1++;
						b1 = 0;
						c1 = 0;
						d1 = 1;
					}
					else{
						break;
					}
				}
				if(a1 > a2 && b1 > b2 && c1 > c2 && d1 > d2 ){
				}
				else {
					// The loop ends only when the current address equals the end exactly.
					if(a1 == a2 && b1 == b2 && c1 == c2 && d1 == d2 ){
						alPoolIPrange.add(new String(a1+"."+b1+"."+c1+"."+d1));
						bLoopFlag = false;
					}
					else{
						alPoolIPrange.add(new String(a1+"."+b1+"."+c1+"."+d1));
					}
				}
				d1++;
			}
		}
		return alPoolIPrange;
	}




	//	VALIDATE MASK for NAT
	public static String validateMaskforNAT(String astrMask){
		String[] strMask = astrMask.split("\\.");
		int nMask1 = Integer.parseInt(strMask[0]);
		int nMask2 = Integer.parseInt(strMask[1]);
		int nMask3 = Integer.parseInt(strMask[2]);
		int nMask4 = Integer.parseInt(strMask[3]);
		astrMask = nMask1+"."+nMask2+"."+nMask3+"."+nMask4;		
		if(astrMask.equalsIgnoreCase("0.0.0.0")){
			return "%Please enter valid subnet mask%";
		}
		List<String> alValidMask = new ArrayList<String>();
		alValidMask.add("128.0.0.0");
		alValidMask.add("192.0.0.0");
		alValidMask.add("224.0.0.0");
		alValidMask.add("240.0.0.0");
		alValidMask.add("248.0.0.0");
		alValidMask.add("252.0.0.0");
		alValidMask.add("254.0.0.0");
		alValidMask.add("255.0.0.0");
		alValidMask.add("255.128.0.0");
		alValidMask.add("255.192.0.0");
		alValidMask.add("255.224.0.0");
		alValidMask.add("255.240.0.0");
		alValidMask.add("255.248.0.0");
		alValidMask.add("255.252.0.0");
		alValidMask.add("255.254.0.0");
		alValidMask.add("255.255.0.0");
		alValidMask.add("255.255.128.0");
		alValidMask.add("255.255.192.0");
		alValidMask.add("255.255.224.0");
		alValidMask.add("255.255.240.0");
		alValidMask.add("255.255.248.0");
		alValidMask.add("255.255.252.0");
		alValidMask.add("255.255.254.0");
		alValidMask.add("255.255.255.0");
		alValidMask.add("255.255.255.128");
		alValidMask.add("255.255.255.192");
		alValidMask.add("255.255.255.224");
		alValidMask.add("255.255.255.240");
		alValidMask.add("255.255.255.248");
		alValidMask.add("255.255.255.252");
		alValidMask.add("255.255.255.254");
		if(!alValidMask.contains(astrMask)){
			return "%Please enter valid subnet mask%";
		}
		return null;
	}	
}
