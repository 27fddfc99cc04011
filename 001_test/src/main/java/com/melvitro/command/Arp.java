/*
 * Implements a PC's arp command, at construction. With three tokens and -a it prints a table in
 * two passes. The first pass lists the PC's own dynamic ARP entries that qualify, with IPs
 * refreshed from neighbouring devices. The second lists connected interfaces on the same network
 * that answer a Ping in arp mode and are not yet listed. Both passes share the IP set and row
 * count that drive the header and the empty message. With four tokens and -d it deletes either
 * every entry or the dynamic ones matching an IP. Other forms and non-PC devices do nothing.
 */
package com.melvitro.command;

import com.melvitro.common.Validate;
import com.melvitro.vo.ArpVO;
import com.melvitro.vo.Device;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.Pc;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TreeSet;

import org.apache.log4j.Logger;

/**
 * 
 * This class is for ARP Command in PC
 *
 */
public class Arp extends AncestorCommand implements Serializable {

	private static final Logger LOGGER = Logger
            .getLogger(Arp.class.getName());
	public Arp(Device activeDevice,Topology topology){
		this.mudActiveDevice=activeDevice;
		this.topology=topology;
		validate();
	}
	private void validate(){
		if(this.mudActiveDevice instanceof Pc){
			Pc activePc = (Pc) this.mudActiveDevice;
			String[] command = activePc.getCommand();
			// IPs already printed; TreeSet.add returns false for a repeat, which keeps the second
			// pass from listing an IP twice.
			TreeSet<String> strIpSet=new TreeSet<String>();
			// Port 00 is the PC's own interface here; its IP and subnet decide which entries count
			// as local.
			InterfaceVO udTmpInterface = activePc.getPorts("00");

			if(mudActiveDevice.getCommand().length==3 ){
				if(mudActiveDevice.getCommand()[2].equalsIgnoreCase("-a")) {
					StringBuffer disp =	 new StringBuffer();
					int v=0;
					HashMap<String, ArpVO> arpTable = mudActiveDevice.getHmArpVO();
					Iterator<String> iterate = arpTable.keySet().iterator();
					// lineno counts printed rows: the header goes in before the first row, and
					// zero rows at the end print No ARP Entries Found.
					int lineno = 0;
					while (iterate.hasNext()) {
						String key = iterate.next();
						ArpVO arpvo = arpTable.get(key);
						// Only dynamic entries qualify: with an IP, on the PC's network, learned
						// on this PC's own interface, and not pointing at that interface's own
						// MAC.
						if (arpvo.getType().equalsIgnoreCase("dynamic") && arpvo.getIp() != null && !arpvo.getIp().equals("-") && !arpvo.getIp().equals("") && !udTmpInterface.getIp().equals("") &&
								Validate.isSameNetwork(arpvo.getIp(), udTmpInterface.getIp(), udTmpInterface.getSubnet()) && arpvo.getMudInterface() != null && arpvo.getMudInterface().getParentDevice() == mudActiveDevice &&
								!arpvo.getMacaddress().equals(arpvo.getMudInterface().getMstrMAC()) )  {
							if(lineno == 0){
								disp.append("Internet Address\t");
								disp.append("Physical Address\t");
								disp.append("Type\n");
							}
							lineno++;
							try {
								// Refreshes the entry's IP from the device whose interface owns
								// the MAC, reading that device's ARP map under the key MAC_vlanid.
								// A missing key throws, which is logged, and the stored IP is
								// kept.
								Collection<InterfaceVO> udTmpIntVec = Validate.getAllConnectedDevices(udTmpInterface, topology);
								Iterator<InterfaceVO> it = udTmpIntVec.iterator();
								InterfaceVO udTmpInt = null;
								while (it.hasNext()) {
									udTmpInt = it.next();
									//Comparing the Arpvo Mac address with  all the Interface mac in the topology for Entry
									if(arpvo.getMacaddress().equals(udTmpInt.getMstrMAC())){
										Device destDev = udTmpInt.getParentDevice();
										String strIp=destDev.getHmArpVO().get(arpvo.getMacaddress()+"_"+arpvo.getVlanid()).getIp();
										if(!"".equals(strIp) && !strIp.equals(arpvo.getIp())){
											arpvo.setIp(strIp);
										}
									}

								}

							} catch(Exception e) {
								LOGGER.error(e + e.getMessage());
							}
							//Appending to the Buffer
							strIpSet.add(arpvo.getIp());
							if (arpvo.getIp().length()>0) {
								// Column padding uses integer division by 8: a 7-character IP
								// gives v 2 and three tabs, and an 8- to 15-character one gives v
								// 1 and two tabs.
								v = 2-arpvo.getIp().length()/8;
								if (v==2) {
									disp.append(arpvo.getIp()+"\t\t\t");
								}

								else if (v==1) {
									disp.append(arpvo.getIp()+"\t\t");
								}else{
									disp.append(arpvo.getIp()+"\t\t\t");
								}
							}
							// A MAC of 8 to 15 characters prints with two tabs, any other with
							// three; a missing MAC prints only the three-tab filler.
							if (arpvo.getMacaddress()!=null && !arpvo.getMacaddress().equalsIgnoreCase("")) {
								v = 2-arpvo.getMacaddress().length()/8;
								if (v==1)
									disp.append(arpvo.getMacaddress()+"\t\t");
								else
									disp.append(arpvo.getMacaddress()+"\t\t\t");
							}
							else
								disp.append("\t\t"+"\t");

							disp.append("dynamic"+"\t");
							disp.append("\n");
						}

					}
					// Snapshot of the first pass; an interface whose MAC already appears in it is
					// not added again.
					String strOutput=disp.toString();
					Collection<InterfaceVO> udTmpIntVec=Validate.getAllConnectedDevices(udTmpInterface, topology);
					Iterator<InterfaceVO> it = udTmpIntVec.iterator();
					InterfaceVO udTmpInt = null;
					while (it.hasNext()) {
						udTmpInt = it.next();
						// Second pass: every other connected interface with an IP and MAC on the
						// PC's network is a candidate, even with no ARP entry.
						if (udTmpInt != null && udTmpInt != udTmpInterface && udTmpInt.getIp()!=null && !"".equals(udTmpInt.getIp()) && !udTmpInterface.getIp().equals("") && !"".equals(udTmpInt.getMstrMAC())
								&&Validate.isSameNetwork(udTmpInt.getIp(), udTmpInterface.getIp(), udTmpInterface.getSubnet())){
							if(strIpSet.add(udTmpInt.getIp())){
								try{	
									// Only isReachable of this Ping is read; the header is added
									// here if the first pass printed none.
									Ping udPing=new Ping(mudActiveDevice, false,udTmpInt.getIp(), "arp",null, null, false,null,  null,topology);
									if(udPing.isReachable  && strOutput.indexOf(udTmpInt.getMstrMAC())==-1){
										if(disp!=null && disp.indexOf("Internet Address")==-1 &&lineno == 0){
											disp.append("Internet Address\t");
											disp.append("Physical Address\t");
											disp.append("Type\n");
										}
										//Appending to the Buffer
										if (udTmpInt.getIp().length()>0) {
											v = 2-udTmpInt.getIp().length()/8;
											if (v==2) {
												disp.append(udTmpInt.getIp()+"\t\t\t");
											}
											else if (v==1) {
												disp.append(udTmpInt.getIp()+"\t\t");
											}else{
												disp.append(udTmpInt.getIp()+"\t\t\t");
											}
										}
										if (udTmpInt.getMstrMAC()!=null && !udTmpInt.getMstrMAC().equalsIgnoreCase("")) {
											v = 2-udTmpInt.getMstrMAC().length()/8;
											if (v==1)
												disp.append(udTmpInt.getMstrMAC()+"\t\t");
											else
												disp.append(udTmpInt.getMstrMAC()+"\t\t\t");
										}
										else
											disp.append("\t\t"+"\t");
										disp.append("dynamic"+"\t");
										disp.append("\n");
										lineno++;}
								} catch (Exception e) {
									LOGGER.error(e + e.getMessage());
								}
							}
						}
					}
					if (lineno == 0) {
						disp.append("No ARP Entries Found");
					}

					activePc.getCliDesign().createPrompt(disp.toString());
				}
			}else if(mudActiveDevice.getCommand().length==4 && mudActiveDevice.getCommand()[2].equalsIgnoreCase("-d")){

				HashMap<String, ArpVO> arpTable = mudActiveDevice.getHmArpVO();
				Iterator<String> iterate = arpTable.keySet().iterator();
				// The keys are copied to a list first so removing by key does not disturb an
				// iterator over the live key set; * removes static entries too.
				if(command[3].equalsIgnoreCase("*")){
                    //Convert it to ArrayList
					ArrayList<String> alIterate = new ArrayList<String>(arpTable.keySet());
					if(alIterate != null){
						int nSize=alIterate.size();
						for(int nLoop=0; nLoop<nSize; nLoop++)
						{
							String key =alIterate.get(nLoop);
							  arpTable.remove(key);
						}
					}
				}else{
					while (iterate.hasNext()) {
						String key = iterate.next();
						ArpVO arpvo = arpTable.get(key);
						// Only dynamic entries whose IP matches token 3, ignoring case, are
						// removed; static ones stay.
						if (arpvo.getType().equalsIgnoreCase("dynamic") && arpvo.getIp().equalsIgnoreCase(command[3])) {
							// remove through the iterator to avoid ConcurrentModificationException
							iterate.remove();
						}

					}
				}
			}
		}

	}
}
