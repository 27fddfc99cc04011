/*
 * Simulates a Windows-style tracert on a PC, writing a header, one row per hop with made-up
 * timings, and a closing line to the PC's CLI prompt. The whole command runs inside the
 * constructor. A Ping in "tracert" mode sets flags that are read later (isHsrp, isGlbp,
 * blGatewayFound, blNetworkFound). The hops are then taken from the active device's interface
 * list, cut back to the default gateway and walked from its last element to its first. IPv4 rows
 * are printed one prompt at a time, while IPv6 rows are gathered into five column lists and
 * printed together at the end.
 */
package com.melvitro.command;

import com.melvitro.common.CommonConstants;
import com.melvitro.common.Validate;
import com.melvitro.utility.TabUtils;
import com.melvitro.vo.Device;
import com.melvitro.vo.IPV6AddressVO;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.Pc;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.ArrayList;

public class Tracert extends AncestorCommand implements Serializable{

	/**
	 * Output is produced during construction, so creating the object is enough to run the command;
	 * the device must already hold the parsed command words.
	 */
	public Tracert(Device activeDevice, Topology topology) {
		mudActiveDevice = activeDevice;
		this.topology = topology;
		validate();
	}

	private void validate() {
		String[] command = mudActiveDevice.getCommand();
		
		// The target is the third word, at index 2; any other word count, or a device that is not
		// a PC, produces no output at all.
		if(command.length == 3 && mudActiveDevice instanceof Pc) {
			Pc activePc = (Pc)mudActiveDevice;
			boolean blPinged = false;
			int validIpv6Address = Validate.isValidIPV6Address(mudActiveDevice.getCommand()[2]);
			// A result of 2 from isValidIPV6Address is the value every IPv6 branch below tests
			// for. Setting the topology's tracert flag here makes the later reverse ping aim at
			// the PC's first IPv6 address instead of its IPv4 one.
			if(validIpv6Address == 2) {
				topology.setTracertFlag(true);
			}
			
			String strMyIp = activePc.getPorts("00").getIp();
			// Tracing to the PC's own port "00" address or to the loopback ends after a single
			// hop. The concatenation "5" + (0..4) gives times from 50ms to 54ms.
			if(command[2].equals(strMyIp) || command[2].equals("127.0.0.1"))
			{
				activePc.getCliDesign().createPrompt("Tracing route to "+command[2]+" over a maximum of 30 hops:\n");
				if(CommonConstants.isWebVersion) 
				{
					// Web output separates fields with one tab and the other output with two; the
					// same split recurs for every row below.
					activePc.getCliDesign().createPrompt(" 1	5"+(int)(Math.random()*5)+"ms	5"+(int)(Math.random()*5)+"ms	5"+(int)(Math.random()*5)+"ms	"+command[2]);
				} 
				else 
				{
					activePc.getCliDesign().createPrompt(" 1		5"+(int)(Math.random()*5)+"ms	5"+(int)(Math.random()*5)+"ms	5"+(int)(Math.random()*5)+"ms	"+command[2]);
				}
				activePc.getCliDesign().createPrompt("\nTrace complete.\n");
				return; 
			}       		
			StringBuffer disp = new StringBuffer();
			ArrayList<InterfaceVO> arrLst = new ArrayList<InterfaceVO>();
			/* add data in arrLst*/
			String protocol = "udp";
			// The Ping's display flag is cleared right after it is built, and only its flags are
			// used afterwards.
			Ping png = new Ping (mudActiveDevice, false,command[2], protocol, arrLst, null,false,null,"tracert",topology);
			png.setShowflag(false);
			// The hops come from the active device's own interface list, read after the Ping call,
			// not from the arrLst passed into it. The removals below change this list in place.
			ArrayList<InterfaceVO> arrlst = mudActiveDevice.getArrInVO();
			activePc.getCliDesign().createPrompt("Tracing route to "+command[2]+" over a maximum of 30 hops:\n");		
			// Each timing column starts at 5 to 9 ms and grows by another 5 to 9 ms for every hop
			// handled in the reached branch, so the second such hop shows 10 to 18 ms. j is the
			// hop number that starts each row.
			int x=5+(int)(Math.random()*5);
			int y=5+(int)(Math.random()*5);
			int z=5+(int)(Math.random()*5);
			int j=1;
			int size=arrlst.size();
			String tb = "";
			Device previousDevice = null;

			ArrayList<String> col1 = new ArrayList<String>();
			ArrayList<String> col2 = new ArrayList<String>();
			ArrayList<String> col3 = new ArrayList<String>();
			ArrayList<String> col4 = new ArrayList<String>();
			ArrayList<String> col5 = new ArrayList<String>();
			String strGateway = activePc.getGateway();
			// An entry at the tail that belongs to the PC itself is dropped, so the PC is never
			// printed as a hop.
			if(size > 0 && arrlst.get(size-1).getParentDevice() == mudActiveDevice) {
				arrlst.remove(size-1);
				size = arrlst.size();
			} 

			// Discard the entries recorded before the default gateway
			int nLoop = 0;
			for(nLoop = size-1 ; nLoop >= 0; nLoop--) {
				if(strGateway != null && !strGateway.equals("") && strGateway.equals(arrlst.get(nLoop).getIp())) {
					break;
				}
			} 
			// With five entries and the gateway at index 3, only index 4 is removed, leaving four.
			// With no gateway set, or no match, nLoop ends at -1 and the list is kept whole.
			if(nLoop >= 0) {
				for(int i = size-1 ; i > nLoop; i--) {
					arrlst.remove(i);
				}
				size = arrlst.size();
			}
		    
			// The target counts as reached in any of these cases: the entry at index 0 is a switch
			// whose "v1" port holds the target, that entry's primary or secondary address is the
			// target, or the Ping reported HSRP or GLBP. Because && binds tighter than ||, the
			// switch test needs both of its parts while the others stand alone. An empty list is
			// never reached.
			blPinged = size != 0 && (arrlst.get(0).getParentDevice() instanceof Switch
			     && ((Switch)arrlst.get(0).getParentDevice()).getPorts("v1").getIp().equals(command[2])
			     || arrlst.get(0).getIp().equals(command[2]) 
			     || arrlst.get(0).getIpSecondaryAddress().equals(command[2]) || png.isHsrp || png.isGlbp);
			
			// Any interface on the path with an IPv6 address in the same /64 prefix as the target
			// also counts as reaching it. Both addresses are expanded to full form before the
			// prefix is taken, so compressed notation still compares equal.
			if(!blPinged) {	    		
				for(InterfaceVO intf: arrlst) {
					if(intf.getIpv6Info()!=null) {
						for(IPV6AddressVO ipv6Addr :intf.getIpv6Info().getIpv6AddressList()){
							if(Validate.getIpv6Subnet(Validate.getCompleteIPV6Address(ipv6Addr.getIpv6Address()),64).equalsIgnoreCase(Validate.getIpv6Subnet(Validate.getCompleteIPV6Address(command[2]),64))) {
								blPinged = true;
								break;
							}
						}
					}
					if(blPinged){
						break;
					}
				}
			}
			if(!blPinged) { 
				// A single remaining entry with an IPv6 target is treated as reached as well.
				if(Validate.isValidIPV6Address(command[2])==2 && size==1) {
					blPinged = true;
				}			
			}			    
			int k = 0;
			// Walks from the PC end of the list (highest index) down to index 0, the last hop.
			// Consecutive entries of the same device give only one row, because a row is handled
			// only when the parent device changes.
			for(int i = size-1; i >= 0; i--) {
				if(previousDevice != arrlst.get(i).getParentDevice()) {
					// When indexes 1 and 0 share a device, the loop jumps to index 0. The final
					// row then comes from the last entry with its final-hop handling, and the loop
					// ends after this pass.
					if(i == 1 && arrlst.get(i).getParentDevice() == arrlst.get(0).getParentDevice()) {
						i--;
					}
					if(arrlst.get(i).getIp().length() > 0 && 2-arrlst.get(i).getIp().length()/8 == 2) {
						tb = "		";
					} else if (arrlst.get(i).getIp().length() > 0 && 2-arrlst.get(i).getIp().length()/8 == 1) {
						tb = "	";
					}    	

					// On the last hop of an unreached target, the hop is shown only if a reverse
					// ping from that device back to the PC finds a path starting at the PC.
					// Otherwise no row is printed for it, and the timeout lines added later follow
					// directly.
					if(!blPinged && i == 0) {
						String strMyIp1 = "";
						ArrayList<InterfaceVO> alTmp2 = new ArrayList<InterfaceVO>();
						if(topology.isTracertFlag()){
							// The flag set at the start decides which PC address the reverse ping
							// aims at.
							strMyIp1 = activePc.getPorts("00").getIpv6Info().getIpv6AddressList().get(0).getIpv6Address();
						} else {
							strMyIp1 = activePc.getPorts("00").getIp();
						}    
						alTmp2.clear();
						new Ping(arrlst.get(i).getParentDevice(),false, strMyIp1, protocol, alTmp2, null, false, null, "tracert",topology);
						// When no reverse path is found, the router directly connected to the PC
						// (matched by hostname) is still counted as able to reply, by adding the
						// PC's port to the list by hand.
						if(alTmp2.size() == 0 && arrlst.get(i).getParentDevice() instanceof com.melvitro.vo.Router 
							&& Validate.getConnectedRouter(activePc, topology).getHostname().equalsIgnoreCase(arrlst.get(i).getParentDevice().getHostname())) {
							alTmp2.add(activePc.getPorts("00"));
						}
						 
						// Switch hops here are shown by their "v1" interface address. In this
						// branch j advances but the timings do not. For IPv6 routers after the
						// first hop, the row goes into the column lists instead of being printed.
						if(alTmp2.size() != 0 && (alTmp2.get(0).getParentDevice() == activePc)) {							
							if(arrlst.get(i).getParentDevice() instanceof Switch) {
								if(j==1) {
									if(CommonConstants.isWebVersion) {
										activePc.getCliDesign().createPrompt(" "+j+"	"+x+"ms	"+y+"ms	"+z+"ms	"+((Switch)arrlst.get(i).getParentDevice()).getPorts("v1").getIp()+tb);
									} else {
										activePc.getCliDesign().createPrompt(" "+j+"		"+x+"ms		"+y+"ms		"+z+"ms		"+((Switch)arrlst.get(i).getParentDevice()).getPorts("v1").getIp()+tb);
									}
								} else {
									if(CommonConstants.isWebVersion) {
										activePc.getCliDesign().createPrompt(" "+j+"	"+x+"ms	"+y+"ms	"+z+"ms	"+((Switch)arrlst.get(i).getParentDevice()).getPorts("v1").getIp()+tb);
									} else {
										activePc.getCliDesign().createPrompt(" "+j+"		"+x+"ms	"+y+"ms	"+z+"ms	"+((Switch)arrlst.get(i).getParentDevice()).getPorts("v1").getIp()+tb);
									}
								}
							} else {
								if(j==1) {
									if(CommonConstants.isWebVersion) {
										activePc.getCliDesign().createPrompt(" "+j+"	"+x+"ms	"+y+"ms	"+z+"ms	"+arrlst.get(i).getIp()+tb);
									} else {
										activePc.getCliDesign().createPrompt(" "+j+"		"+x+"ms		"+y+"ms		"+z+"ms		"+arrlst.get(i).getIp()+tb);
									}
								} else { 
									if(Validate.isValidIPV6Address(command[2])==2 && arrlst.get(i).getParentDevice() instanceof com.melvitro.vo.Router) {
										col1.add(Integer.toString(j));
										col2.add(x+"ms");
										col3.add(y+"ms");
										col4.add(z+"ms");
										col5.add(Validate.getCompleteIPV6Address(arrlst.get(i).getIpv6Info().getIpv6AddressList().get(0).getIpv6Address()));
									} else if(CommonConstants.isWebVersion) {
										activePc.getCliDesign().createPrompt(" "+j+"	"+x+"ms	"+y+"ms	"+z+"ms	"+arrlst.get(i).getIp()+tb);
									} else {
										activePc.getCliDesign().createPrompt(" "+j+"		"+x+"ms	"+y+"ms	"+z+"ms	"+arrlst.get(i).getIp()+tb);
									}
								}
							}
							j++;	
						}
					} else {
						// A reached final hop prints the target exactly as the user typed it,
						// rather than the interface address. If the Ping reported GLBP, it falls
						// through to the interface-address rows below instead.
						if(i == 0 && !png.isGlbp) { 
							if(Validate.isValidIPV6Address(command[2])==2){
								
								col1.add(Integer.toString(j));
								col2.add(x+"ms");
								col3.add(y+"ms");
								col4.add(z+"ms");
								col5.add(Validate.getCompleteIPV6Address(arrlst.get(i).getIpv6Info().getIpv6AddressList().get(0).getIpv6Address()));
								
							} else if(CommonConstants.isWebVersion){
								activePc.getCliDesign().createPrompt(" "+j+"	"+x+"ms	"+y+"ms	"+z+"ms	"+command[2]+tb);
							} else {
								activePc.getCliDesign().createPrompt(" "+j+"		"+x+"ms	"+y+"ms	"+z+"ms	"+command[2]+tb);
							}
						} else {	    				
							// Switch rows here use the entry's own address, unlike the unreached
							// branch above, which uses the "v1" port.
							if(arrlst.get(i).getParentDevice() instanceof Switch){ 
								if(j==1) {  
									if(CommonConstants.isWebVersion) {
										activePc.getCliDesign().createPrompt(" "+j+"	"+x+"ms	"+y+"ms	"+z+"ms	"+arrlst.get(i).getIp()+tb);
									} else {
										activePc.getCliDesign().createPrompt(" "+j+"		"+x+"ms		"+y+"ms		"+z+"ms		"+arrlst.get(i).getIp()+tb);
									}
								}	
								else{
									if(CommonConstants.isWebVersion) {
										activePc.getCliDesign().createPrompt(" "+j+"	"+x+"ms	"+y+"ms	"+z+"ms	"+arrlst.get(i).getIp()+tb);
									} else {
										activePc.getCliDesign().createPrompt(" "+j+"		"+x+"ms	"+y+"ms	"+z+"ms	"+arrlst.get(i).getIp()+tb);
									}
								}
							} else { 
								if(j==1) { 
									if(Validate.isValidIPV6Address(command[2])==2) {	
										col1.add(Integer.toString(j));
										col2.add(x+"ms");
										col3.add(y+"ms");
										col4.add(z+"ms");
										col5.add(Validate.getCompleteIPV6Address(arrlst.get(i).getIpv6Info().getIpv6AddressList().get(0).getIpv6Address()));
									} else if(CommonConstants.isWebVersion) {
										activePc.getCliDesign().createPrompt(" "+j+"	"+x+"ms	"+y+"ms	"+z+"ms	"+arrlst.get(i).getIp()+tb);
									} else {
										activePc.getCliDesign().createPrompt(" "+j+"		"+x+"ms		"+y+"ms		"+z+"ms		"+arrlst.get(i).getIp()+tb);
									}
								} else { 
									// From the second hop on, an IPv6 trace records only routers.
									// Other IPv6 hops print nothing but still advance j and the
									// timings below.
									if(Validate.isValidIPV6Address(command[2])==2 && arrlst.get(i).getParentDevice() instanceof com.melvitro.vo.Router) {
										col1.add(Integer.toString(j));
										col2.add(x+"ms");
										col3.add(y+"ms");
										col4.add(z+"ms");
										col5.add(Validate.getCompleteIPV6Address(arrlst.get(i).getIpv6Info().getIpv6AddressList().get(0).getIpv6Address()));
									}else if(Validate.isValidIPV6Address(command[2])!=2){
										if(CommonConstants.isWebVersion) {
											activePc.getCliDesign().createPrompt(" "+j+"	"+x+"ms	"+y+"ms	"+z+"ms	"+arrlst.get(i).getIp()+tb);
										} else {
											activePc.getCliDesign().createPrompt(" "+j+"		"+x+"ms	"+y+"ms	"+z+"ms	"+arrlst.get(i).getIp()+tb);
										}
									}
								}
							}
						}
						// Timings only grow, so later hops always show higher times than earlier
						// ones.
						x = x+5+(int)(Math.random()*5);
						y = y+5+(int)(Math.random()*5);
						z = z+5+(int)(Math.random()*5);
						j++;
					}
				}
				previousDevice = arrlst.get(i).getParentDevice();
				k++;
			}
			// Each column list is passed through TabUtils.addWhiteSpaces before the rows are
			// joined with tabs, one row per line.
			if(Validate.isValidIPV6Address(command[2])==2){
				TabUtils.addWhiteSpaces(col1);
				TabUtils.addWhiteSpaces(col2);
				TabUtils.addWhiteSpaces(col3);
				TabUtils.addWhiteSpaces(col4);
				TabUtils.addWhiteSpaces(col5);
				// For lab sequence "409" with more than 20 rows, the trace is treated as reached.
				// At most 30 rows are printed, matching the 30-hop limit in the header, each as
				// its own prompt.
				if(topology.getLabSequence().equals("409") && col1.size()>20 && mudActiveDevice instanceof Pc){
					blPinged = true;
					for (int i = 0; i < col1.size(); i++) {
						if(i==30){
							break;
						}
						if(i==col1.size()-1){
							activePc.getCliDesign().createPrompt(col1.get(i)+"	"+col2.get(i)+"	"+col3.get(i)+"	"+col4.get(i)+"	"+
									col5.get(i));
						}else{
							activePc.getCliDesign().createPrompt(col1.get(i)+"	"+col2.get(i)+"	"+col3.get(i)+"	"+col4.get(i)+"	"+col5.get(i));
						}
					}
				} else{
					// Otherwise all rows go out in a single prompt, and the last row has no
					// trailing newline.
					StringBuffer tracertOp = new StringBuffer();
					for (int i = 0; i < col1.size(); i++) {
						if(i==col1.size()-1){
							tracertOp.append(col1.get(i)+"	"+col2.get(i)+"	"+col3.get(i)+"	"+col4.get(i)+"	"+
						    col5.get(i));
						}
						else{
							tracertOp.append(col1.get(i)+"	"+col2.get(i)+"	"+col3.get(i)+"	"+col4.get(i)+"	"+col5.get(i)+"\n");
						}
					}
					activePc.getCliDesign().createPrompt(tracertOp.toString());
					// A single IPv6 row whose trimmed address is not the expanded target means
					// only one hop answered, so three timed-out rows numbered j to j+2 follow.
					if(col1.size()==1 && !col5.get(0).trim().equalsIgnoreCase(Validate.getCompleteIPV6Address(command[2]))) {
						if(CommonConstants.isWebVersion) {
							activePc.getCliDesign().createPrompt(" "+j+"	"+"*	*	*	Request timed out.");
							activePc.getCliDesign().createPrompt(" "+(j+1)+"	"+"*	*	*	Request timed out.");
							activePc.getCliDesign().createPrompt(" "+(j+2)+"	"+"*	*	*	Request timed out.");
						} else {
							activePc.getCliDesign().createPrompt(" "+j+"		"+"*		*		*		Request timed out.");
							activePc.getCliDesign().createPrompt(" "+(j+1)+"		"+"*		*		*		Request timed out.");
							activePc.getCliDesign().createPrompt(" "+(j+2)+"		"+"*		*		*		Request timed out.");
						}
					}
				}
			}
			// If the target was reached, only the completion line is printed. Otherwise either
			// remaining branch prints three timed-out rows numbered from j, followed by the
			// completion line.
			if(blPinged) {	
				activePc.getCliDesign().createPrompt("\nTrace complete.");
			} else if(png.blGatewayFound && !png.blNetworkFound && (activePc.getPorts("00").getIp().equals("") || !Validate.getNetwork(activePc.getPorts("00").getIp(), activePc.getPorts("00").getSubnet()).equals(Validate.getNetwork(command[2], activePc.getPorts("00").getSubnet()))) && (activePc.getPorts("00").getIpv6Info()==null || activePc.getPorts("00").getIpv6Info().getIpv6AddressList().get(0).getIpv6Address().equals("") || !Validate.getIpv6Network(activePc.getPorts("00").getIpv6Info().getIpv6AddressList().get(0).getIpv6Address(), String.valueOf(activePc.getPorts("00").getIpv6Info().getIpv6AddressList().get(0).getIpv6Mask())).equals(Validate.getIpv6Network(command[2], String.valueOf(activePc.getPorts("00").getIpv6Info().getIpv6AddressList().get(0).getIpv6Mask()))))){ 
				if(CommonConstants.isWebVersion) {
					activePc.getCliDesign().createPrompt(" "+j+"	"+"*	*	*	Request timed out.");
					activePc.getCliDesign().createPrompt(" "+(j+1)+"	"+"*	*	*	Request timed out.");
					activePc.getCliDesign().createPrompt(" "+(j+2)+"	"+"*	*	*	Request timed out.\nTrace complete.");
				} else {
					activePc.getCliDesign().createPrompt(" "+j+"		"+"*		*		*		Request timed out.");
					activePc.getCliDesign().createPrompt(" "+(j+1)+"		"+"*		*		*		Request timed out.");
					activePc.getCliDesign().createPrompt(" "+(j+2)+"		"+"*		*		*		Request timed out.\nTrace complete.");
				}
			} else {
				if(CommonConstants.isWebVersion) {
					activePc.getCliDesign().createPrompt(" "+j+"	"+"*	*	*	Request timed out.");
					activePc.getCliDesign().createPrompt(" "+(j+1)+"	"+"*	*	*	Request timed out.");
					activePc.getCliDesign().createPrompt(" "+(j+2)+"	"+"*	*	*	Request timed out.\nTrace complete.");
				} else {
					activePc.getCliDesign().createPrompt(" "+j+"		"+"*		*		*		Request timed out.");
					activePc.getCliDesign().createPrompt(" "+(j+1)+"		"+"*		*		*		Request timed out.");
					activePc.getCliDesign().createPrompt(" "+(j+2)+"		"+"*		*		*		Request timed out.\nTrace complete.");
				}
			} 
			activePc.getCliDesign().createPrompt(disp.toString());
		}
	}
}
