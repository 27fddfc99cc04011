/*
 * Renders a switch's running configuration as text by reading its Switch value object and
 * appending one command line after another to a StringBuffer the caller supplies. The single entry
 * point, switchShow, writes the sections in a fixed order: global settings and users, per-VLAN
 * spanning-tree priorities, VLAN definitions in transparent VTP mode, Ethernet and port-channel
 * interfaces, VLAN interfaces with IPv4/IPv6 addresses, gateway and routes, console and vty lines,
 * then monitor sessions, ending with "end". Interface keys are first rebuilt into numeric order
 * within each type letter, and both interface passes read that ordered list. Nothing is returned;
 * the buffer is the only output and no state is kept between calls. A small helper maps a
 * zero-based month index to a three-letter name.
 */
package com.melvitro.command.show;

import com.melvitro.command.AncestorCommand;
import com.melvitro.common.CommonUtils;
import com.melvitro.controller.CLIController;
import com.melvitro.vo.AccessClassTblVO;
import com.melvitro.vo.Device;
import com.melvitro.vo.IPV6AddressVO;
import com.melvitro.vo.InterfaceMACAddress;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.LineVtyTable;
import com.melvitro.vo.MonitorVO;
import com.melvitro.vo.SpanningTreeTable;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;
import com.melvitro.vo.UserTableVO;
import com.melvitro.vo.VlanAccessVoicleList;
import com.melvitro.vo.VlanDetailsVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

import org.apache.log4j.Logger;

/**
 * Holds the running-config rendering as static code; apart from the static logger it declares no
 * fields, so its methods are called without an instance.
 */
public class Running_config extends AncestorCommand implements Serializable{
	/**
	* Static reference to the logger.
	*/
	private static final Logger LOGGER = Logger.getLogger(Running_config.class.getName());

	
	/**
	 * Appends the whole configuration for mudActiveDevice to display. The device must be a Switch,
	 * since it is cast without a check and any other Device subtype throws ClassCastException.
	 * topology is read only for its lab sequence, which decides whether the explicit 2-4094 trunk
	 * line is printed.
	 */
	public static void switchShow(StringBuffer display, Device mudActiveDevice,Topology topology)
	{
		Switch activeSwitch = (Switch) mudActiveDevice;

			
		// Fixed header lines: the byte count and version are literal text and do not change with
		// the device's settings.
		display.append("Building configuration...\n");
		display.append("Current configuration : 1310 bytes\n");
		display.append("!\n");
		display.append("version 15.2\n");
		display.append("no service pad\n");
		display.append("service timestamps debug uptime\n");
		display.append("service timestamps log uptime\n");
		display.append("no service password-encryption\n");
		
		// The hostname line is left out while the name is still the default "Switch", so only a
		// renamed device shows it.
		if(!"Switch".equals(mudActiveDevice.getHostname()))
			display.append("!\nhostname " + mudActiveDevice.getHostname() + "\n");
		
		display.append("!\n");

		// Only the stored hash of the enable secret is printed, as type 5; the plain secret is
		// used just to test whether one is set. Both getters must return non-null strings, since
		// length() is called on them.
		if((activeSwitch.getSecret()).length() > 0)
			display.append("enable secret 5 " + activeSwitch.getSecretHash() + "\n");
		if((activeSwitch.getPassword()).length() > 0)
			display.append("enable password " + activeSwitch.getPassword() + "\n");

		 // Raw map of UserTableVO values, read in the map's own iteration order, so user lines can
		 // appear in any order. The username part ends with a space rather than a newline, and the
		 // password part finishes the line.
		 HashMap userTable = activeSwitch.getUserTable();
         Iterator<String> iterate = userTable.keySet().iterator();
             while(iterate.hasNext())
             {
                     String key= iterate.next();
                 UserTableVO usertableVO=(UserTableVO)userTable.get(key);
                 LOGGER.debug("usertableVO.getMstrUsername() = " + usertableVO.getMstrUsername());
                 if((usertableVO.getMstrUsername()).length() > 0)
                     display.append("username " + usertableVO.getMstrUsername() +" 0 ");

                 if((usertableVO.getMstrPassword()).length() > 0)
                     display.append("password "+usertableVO.getMstrPassword()+"\n");
            }

		display.append("no aaa new-model\n");

		display.append("system mtu routing 1500\n");
		
		// VTP mode is shown only when it is not server, compared without case; for example
		// "transparent" prints "vtp mode transparent".
		if(!"server".equalsIgnoreCase(activeSwitch.getMstrvtpmode()))
			display.append("vtp mode "+ activeSwitch.getMstrvtpmode()+ "\n");
		
		display.append("ip subnet-zero\n");
		display.append("!\n");
		// The negative form prints when lookup is off; when lookup is on nothing is written for
		// it.
		if(!activeSwitch.isIpSwitchDomainLookup())
		display.append("no ip domain-lookup \n");
		if((activeSwitch.getMstrIpDomainName() != null) && (activeSwitch.getMstrIpDomainName().length() > 0)){
		display.append("ip domain-name "+ activeSwitch.getMstrIpDomainName() + "\n");
		}
		display.append("!\n");
		display.append("!\n");
		display.append("!\n");
		display.append("no file verify auto\n");
		display.append("!\n");
		display.append("spanning-tree mode pvst\n");
		// Each global portfast line depends on its own flag, so either, both or neither may print.
		if(activeSwitch.isPortfastBpduDefault())
			display.append("spanning-tree portfast bpduguard default\n");
		if(activeSwitch.isPortFastDefault())
			display.append("spanning-tree portfast default\n");
		
		display.append("spanning-tree extend system-id\n");

         // Both maps are keyed by VLAN number as a string. For each VLAN, the spanning-tree table
         // tells whether this switch has an entry and, if so, whether it is root, which decides
         // which priority line is written.
         Map<String,VlanDetailsVO> vlanTable = activeSwitch.getVlanDetails();
	     Map<String,SpanningTreeTable> stpTable = activeSwitch.getSptTable();	
           VlanDetailsVO vlanrtableVO = null;
           // Keys are sorted as strings, so VLANs 1, 2 and 10 come out as "1", "10", "2", and the
           // spanning-tree lines follow that order.
           List<String> alVlan = new ArrayList<String>(vlanTable.keySet());
           SpanningTreeTable spanningTreeTable=null;
           Collections.sort(alVlan);

         iterate = alVlan.iterator();
             while(iterate.hasNext())
             {
                     String key= iterate.next();
                 vlanrtableVO=vlanTable.get(key);
                 vlanrtableVO.getStpPriority();
             if(32 > 0)
            {
                int nVlanId=0;
                try
							 {
								 // A key that is not a number logs an error and leaves nVlanId at
								 // 0, so the printed priority is then the raw stored value with
								 // nothing subtracted.
								 nVlanId = Integer.parseInt(key);
							 }
							 catch(Exception e)
							 {
								   LOGGER.error(e+e.getMessage());
							 
							 }
							 
                         // The status string must not be null. For a secondary VLAN with no
                         // spanning-tree entry the "root secondary" form is printed; with a root
                         // entry the priority prints only when it is not the default; otherwise
                         // the priority always prints.
                         if((vlanrtableVO.getPrimarySecondryStatus()).equalsIgnoreCase("secondary"))
                        {
				if(!stpTable.containsKey(String.valueOf(nVlanId)))
				{
					
					display.append("spanning-tree vlan " + key +" root secondary\n");
					continue;

				}
				spanningTreeTable=stpTable.get(String.valueOf(nVlanId));
			     if(!(spanningTreeTable==null))
				{
					
				if(spanningTreeTable.isRoot())
				{
					// The default stored priority is 32768 plus the VLAN id. So VLAN 10 at 32778
					// prints nothing, while 24586 prints "priority 24576" because the VLAN id is
					// subtracted back out.
					if(nVlanId+32768 != vlanrtableVO.getStpPriority())
					{
						display.append("spanning-tree vlan " + key +" priority " + (vlanrtableVO.getStpPriority() - nVlanId) + "\n");
					}
					continue;
					
				}
			   }
					// Reached when the entry exists but is not root, or when the stored entry is
					// null; the priority is then printed even if it is the default.
					display.append("spanning-tree vlan " + key +" priority " + (vlanrtableVO.getStpPriority() - nVlanId) + "\n");
					continue;

                        }
			 else if((vlanrtableVO.getPrimarySecondryStatus()).equalsIgnoreCase("primary"))
			{
				// A primary VLAN with no spanning-tree entry always prints its priority, where a
				// secondary one would print the root secondary form instead.
				if(!stpTable.containsKey(String.valueOf(nVlanId)))
				{
					display.append("spanning-tree vlan " + key +" priority " + (vlanrtableVO.getStpPriority() - nVlanId) + "\n");
					continue;
				}
				spanningTreeTable=stpTable.get(String.valueOf(nVlanId));
					if(!(spanningTreeTable==null))
				{
					
				if(spanningTreeTable.isRoot())
				{
					// Same default test as for secondary VLANs: a root entry prints only a
					// non-default priority, and both paths move straight on to the next VLAN.
					if(nVlanId+32768 != vlanrtableVO.getStpPriority())
					{
						display.append("spanning-tree vlan " + key +" priority " + (vlanrtableVO.getStpPriority() - nVlanId) + "\n");
						continue;
					}
					continue;
				}
				}
			   // Non-root or null entry: the priority is printed whatever its value.
			   display.append("spanning-tree vlan "+ key+" priority "+   (vlanrtableVO.getStpPriority() - nVlanId) + "\n");
				}
			else
				{
				
				// Any status other than primary or secondary prints only a priority that differs
				// from 32768 plus the VLAN id.
				if(nVlanId+32768 != vlanrtableVO.getStpPriority())
				{
					display.append("spanning-tree vlan " + key +" priority " + (vlanrtableVO.getStpPriority() - nVlanId) + "\n");
				}

				}
				
            }

                }
		display.append("!\n");
		display.append("vlan internal allocation policy ascending\n");
		display.append("!\n");

		// The lldp run line and its separators appear only when LLDP is enabled on the switch.
		if(activeSwitch.getLldpLinkStatus() )
		{

		display.append("!\n");
		display.append("lldp run \n");
		display.append("!\n");
		display.append("!\n");
		display.append("!\n");
		display.append("!\n");
		display.append("!\n");
		display.append("!\n");

		}
		// VLAN definitions are listed only in transparent VTP mode. VLANs that share a name are
		// merged into one "vlan" line, and VLANs still carrying their default name are grouped
		// together with no name line.
		if("transparent".equalsIgnoreCase(activeSwitch.getMstrvtpmode())){
			
			Map<String, VlanAccessVoicleList> alVlanMap = activeSwitch.getHashMapVlanTable();

			alVlan = new ArrayList<String>(alVlanMap.keySet());
			Collections.sort(alVlan);
			Iterator<String> iterVlan = alVlan.iterator();
			String strVlanNo;
			VlanAccessVoicleList udTmpVlan;
			Integer nVlanNo;
			String strVlanName;
			SortedSet<Integer> tmpVlanSet;
			String strDefaultVlanName;
			// vlan name -> vlan numbers sharing that name
			HashMap<String, SortedSet<Integer>> vlanMap = new HashMap<String, SortedSet<Integer>>();
			
			while(iterVlan.hasNext()) {
				strVlanNo = iterVlan.next();
				udTmpVlan = alVlanMap.get(strVlanNo);
				// A key that is not a number, or a null entry, throws inside this try; the error
				// is logged and only that VLAN is skipped.
				try {
				nVlanNo = Integer.parseInt(strVlanNo);
				strVlanName = udTmpVlan.getVlanName();
				// Builds the default name by zero-padding to four digits: for VLAN 20, 10000 + 20
				// = 10020, the leading 1 is dropped, giving VLAN0020.
				String number = ""+(10000 + nVlanNo);
				strDefaultVlanName = ("VLAN"+ number.substring(1));

				// VLAN 1 is listed only when it has been renamed away from VLAN0001; with its
				// default name it is left out entirely, while every other VLAN is always listed.
				if(nVlanNo.intValue() == 1 && !strDefaultVlanName.equals(strVlanName)) {
					if(vlanMap.containsKey(strVlanName)) {
						tmpVlanSet = vlanMap.get(strVlanName);
						tmpVlanSet.add(nVlanNo);
					} else {
						// A TreeSet keeps each group's numbers in numeric order, whatever string
						// order they arrive in.
						tmpVlanSet = new TreeSet<Integer>();
						tmpVlanSet.add(nVlanNo);
						vlanMap.put(strVlanName, tmpVlanSet);						
					}
				} else if(nVlanNo.intValue() != 1) {
					// A default name is replaced by the empty string so that all such VLANs share
					// one group; VLAN 20 named VLAN0020 and VLAN 30 named VLAN0030 both land under
					// "" as {20, 30}.
					if(strDefaultVlanName.equals(strVlanName)) {
						strVlanName = "";
					}					
					
					if(vlanMap.containsKey(strVlanName)) {
						tmpVlanSet = vlanMap.get(strVlanName);
						tmpVlanSet.add(nVlanNo);
					} else {
						tmpVlanSet = new TreeSet<Integer>();
						tmpVlanSet.add(nVlanNo);
						vlanMap.put(strVlanName, tmpVlanSet);						
					}					
				}
				}
				catch(Exception e){
					LOGGER.error("vlan no is null or not a number "+e+e.getMessage());
				}
			}
			
			Iterator<String> iterVlanMap = vlanMap.keySet().iterator();
			String strVlanName1;
			String strVlanList;
			Iterator<Integer> iterVlanSet;
			StringBuffer strBfrTemp = new StringBuffer();
			SortedSet<String> outputSet = new TreeSet<String>();
			// Each group becomes one block: "vlan" with its numbers joined by commas ({20, 30}
			// gives "vlan 20,30"), then the name indented on its own line if the group has one,
			// then a "!" separator.
			while(iterVlanMap.hasNext()) {
				strVlanName1 = iterVlanMap.next();
				tmpVlanSet = vlanMap.get(strVlanName1);
				strVlanList = "vlan ";
				iterVlanSet = tmpVlanSet.iterator();
				
				while(iterVlanSet.hasNext()) {
					strVlanList += iterVlanSet.next() +",";
				}
				// Drops the trailing comma. Every set here holds at least one number, so the
				// string always ends with one.
				strVlanList = strVlanList.substring(0, strVlanList.length()-1);
				strBfrTemp.append(strVlanList+"\n");
				if(!"".equals(strVlanName1))
					strBfrTemp.append(" "+strVlanName1+"\n");
				strBfrTemp.append("!\n");
				// Blocks are collected in a TreeSet of strings, so they print in the text order of
				// the whole block; "vlan 100" sorts before "vlan 20" because the comparison is by
				// character.
				outputSet.add(strBfrTemp.toString());
				strBfrTemp = new StringBuffer();
			}
			Iterator<String> iterOutput = outputSet.iterator();
			while(iterOutput.hasNext()) {
				display.append(iterOutput.next());
			}
		}
	
	        
		if((activeSwitch.getActiveInterface() != null) &&( (activeSwitch.getActiveInterface().getDescription()) != "" ))
			display.append("!\n");
		// Ports are keyed by short names whose first letter picks the interface type (f, g, s, p,
		// v, l); the code up to the first output loop rebuilds these keys into numeric order.
		HashMap<String, InterfaceVO> ports = activeSwitch.getPorts();
		String strCmd = activeSwitch.getCliDesign().getMstrCmd();
		String[] subCommand = null; 
		Iterator<String> iteratein= ports.keySet().iterator();
      strCmd = activeSwitch.getCliDesign().getMstrCmd();
      subCommand = CLIController.setMyCommand(strCmd);
			
			// A TreeSet gives plain string order, in which f0/10 comes before f0/2. The loop that
			// follows turns this into numeric order within each type letter.
			TreeSet<String> strPortSet =new TreeSet<String>(); 
			while(iteratein.hasNext()) {
			strPortSet.add(iteratein.next());
			}
			Iterator<String> iter = strPortSet.iterator();
    		String orderKey;
    		String prefix;
    		// interface names rebuilt in numeric order within each interface type
    		ArrayList<String> orderedPorts=new ArrayList<String>();
    		TreeSet<Integer> intSet=new TreeSet<Integer>();
    		int num;
    		String prevPrefix=null;
			// Keys of one type letter are collected as numbers in intSet. When the letter changes,
			// the collected numbers are written out in ascending order as rebuilt names, and the
			// set is cleared.
			while(iter.hasNext())
			{
				  orderKey=iter.next();
				  prefix=null;
				  num=0;
				  LOGGER.debug("orderKey = "+orderKey);
				  // Keys starting with 'v' or 'l' write out the numbers pending for the previous
				  // type and are then kept in plain string order. When nothing is pending the
				  // inner loop does not run, so prevPrefix is not read while still null.
				  if((orderKey.charAt(0)=='v')||(orderKey.charAt(0)=='l')){
			    		 Iterator<Integer> itera=intSet.iterator();
			    		 while(itera.hasNext())
			    		 {
			    			 
			    			int next=itera.next();
			    			 // The serial rebuild mirrors the encoding used when numbers are
			    			 // collected: 10 and 11 come from s0/1/0 and s0/1/1, and every other
			    			 // number goes back under 0/0.
			    			 if(prevPrefix.equalsIgnoreCase("s")){
				    			 if(next==10){
				    				 
				    				 	orderedPorts.add(prevPrefix+"0/1/0");
				    			 }else if(next==11){
				    				
				    				 orderedPorts.add(prevPrefix+"0/1/1");
				    			 }else{
				    				
				    				 orderedPorts.add(prevPrefix+"0/0/"+next);
				    			 }
				    			
				    			}
			    			 else if (prevPrefix.equalsIgnoreCase("f")){
				    			
				    			
				    			 orderedPorts.add(prevPrefix+"0/"+next);
				    			
				    		 }
			    			 else if (prevPrefix.equalsIgnoreCase("g")){
				    				
				    			
				    			 orderedPorts.add(prevPrefix+"0/"+next);
				    			
				    			 }
			    			 else if (prevPrefix.equalsIgnoreCase("p")){
				    				
				    			
				    			 // Port-channel numbers are rebuilt as "p" + "o" + number, so 3
				    			 // gives po3.
				    			 orderedPorts.add(prevPrefix+"o"+next);
				    			
				    				 }
			    			 
			    			
			    			
			    		 }
			    		 
			    		intSet.clear();
				
				        orderedPorts.add(orderKey);
				  }
				 else
				 {
				  
				
					// Splits on "/" and takes the first character as the type letter; "g0/12"
					// splits to [g0, 12], giving prefix g and number 12.
					String[] spliAarr=orderKey.split("/");
					prefix=""+spliAarr[0].charAt(0);	
					LOGGER.debug("same = "+prefix);
					if(prefix.equalsIgnoreCase("s")){
						 // Serial keys join their last two parts into one number: s0/0/3 gives
						 // "03" = 3 and s0/1/1 gives "11" = 11, which the rebuild maps back.
						 num = Integer.parseInt(spliAarr[1]+spliAarr[2]);
						
					}else if (prefix.equalsIgnoreCase("f")){
						 num = Integer.parseInt(spliAarr[1]);
					}
					
					else if (prefix.equalsIgnoreCase("g")){
						 num = Integer.parseInt(spliAarr[1]);
					}
					else if (prefix.equalsIgnoreCase("p")){
						 // Port-channel keys sort on the number after "po", and are rebuilt as
						 // "po" plus that number.
						 num = Integer.parseInt(orderKey.substring(2));
					}
					// On the first key of a new letter, the previous letter's numbers are flushed
					// (when a letter came before) and this letter becomes the current one.
					if(!prefix.equals(prevPrefix))
					{
						
			    		 if(prevPrefix!=null)
			    		 {
			    			 Iterator<Integer> itera=intSet.iterator();
			    		 while(itera.hasNext())
			    		 {
			    			 
			    			int next=itera.next();
			    			 if(prevPrefix.equalsIgnoreCase("s")){
				    			 if(next==10){
				    				 
				    				 	orderedPorts.add(prevPrefix+"0/1/0");
				    			 }else if(next==11){
				    				
				    				 orderedPorts.add(prevPrefix+"0/1/1");
				    			 }else{
				    				
				    				 orderedPorts.add(prevPrefix+"0/0/"+next);
				    			 }
				    			
				    			}
			    			 else if (prevPrefix.equalsIgnoreCase("f")){
				    			
				    			
				    			 orderedPorts.add(prevPrefix+"0/"+next);
				    			
				    		 }
			    			 else if (prevPrefix.equalsIgnoreCase("g")){
				    				
				    			
				    			 orderedPorts.add(prevPrefix+"0/"+next);
				    			
				    			 }
			    			 else if (prevPrefix.equalsIgnoreCase("l")){
				    				
				    			
				    			 orderedPorts.add(prevPrefix+next);
				    			
				    		 }
			    			 else if (prevPrefix.equalsIgnoreCase("v")){
				    				
				    			
				    			 orderedPorts.add(prevPrefix+next);
				    			
				    			 }
			    			 else if (prevPrefix.equalsIgnoreCase("p")){
				    				
				    			
				    			 orderedPorts.add(prevPrefix+"o"+next);
				    			
				    				 }
			    			 
			    			
			    			
			    		 }
			    		intSet.clear();
			    		 
			    		 }
			    		
						prevPrefix=prefix;
						
					}
					// Because intSet is a set, keys of one letter that parse to the same number
					// are merged into one entry.
					intSet.add(num);
				 }
			}
				
				// First interface pass: port-channels and Fast/Gigabit Ethernet ports, in the
				// rebuilt order. VLAN interfaces are printed by the second pass, after all of
				// these.
				for(int iLoop=0;iLoop<orderedPorts.size();iLoop++)
				{
					String key=orderedPorts.get(iLoop);
					InterfaceVO interfaceVo = ports.get(key);
					// Port-channel: the header uses the text after "po". When the entry has a
					// non-empty active list, its first element replaces interfaceVo, so every
					// setting printed afterwards is read from that element.
					if(key.charAt(0)=='p')
					{
				  	   display.append("interface Port-channel" + key.substring(2, key.length()) + "\n");
						if((interfaceVo.getActiveList() != null) && (interfaceVo.getActiveList().size() > 0))
						{
							interfaceVo = (InterfaceVO) interfaceVo.getActiveList().get(0);
						}
						
					 if((interfaceVo != null))
					 {
						if((interfaceVo.getDescription()).length() > 0)
							display.append(" description "+ interfaceVo.getDescription() + "\n");
						// Access VLAN 1 is the default and is not printed.
						if(((interfaceVo.getAccessVlan() != null) && (interfaceVo.getAccessVlan() != "")) && (!interfaceVo.getAccessVlan().equals("1")))
							display.append(" switchport access vlan " + interfaceVo.getAccessVlan() + "\n");
						
						// Allowed-VLAN array: index i stands for VLAN i + 1, and a negative value
						// marks that VLAN as not allowed. For [a, a, x, a, a, a] with x negative,
						// the loop emits "1-2"; the run still open from 4 is then closed as
						// ",4-4094", giving 1-2,4-4094.
						int[] tmpAllowedList = interfaceVo.getNArrVlanList();
						if(tmpAllowedList != null)
						{
							boolean vlanSkipped = false;
							int nlistSize = tmpAllowedList.length;
							StringBuffer strAllowed = null;
							int nStart = -1, nEnd = -1;
							int nLoop = 0;
							for(nLoop = 0; nLoop < nlistSize; nLoop++)
							{
								if((nStart < 0) && (tmpAllowedList[nLoop] >= 0))
									nStart = nLoop + 1;
								if(nStart > 0)
									if((nEnd < 0) && (tmpAllowedList[nLoop] < 0))
									{
										nEnd = nLoop;
										// vlanSkipped is set only when a blocked entry follows an
										// allowed one, so a list with no gap prints no allowed
										// line unless the range rule applies.
										vlanSkipped = true;
									}
								if(nStart > 0 && nEnd > 0)
								{
									if(strAllowed != null) strAllowed.append(",");
									else strAllowed = new StringBuffer();
									strAllowed.append(nStart);
									if(nStart < nEnd) strAllowed.append("-" + nEnd);
									nStart = nEnd = -1;
								}
							}
							if(strAllowed == null) strAllowed = new StringBuffer();
							if((nStart > 0) && nEnd == -1)
								strAllowed.append("," + nStart + "-4094");
							else
								strAllowed.append("," + nLoop + "-4094");
							// Without a gap, the explicit 2-4094 line appears only for the "range"
							// trunk setting in lab sequence 405.
							if(vlanSkipped)
								display.append(" switchport trunk allowed vlan " + strAllowed.toString() + "\n");
							else if (!vlanSkipped && interfaceVo.getTrunkAllowed().equalsIgnoreCase("range") && "405".equals(topology.getLabSequence()))
								display.append(" switchport trunk allowed vlan 2-4094\n");
						}
		
						// Switchport mode is shown unless it is auto; desirable is written as
						// "dynamic desirable", and any other mode as stored.
						if(!"auto".equals(interfaceVo.getMstrSwitchmode().trim())){
							String strMode = interfaceVo.getMstrSwitchmode().equals("desirable")?"dynamic desirable":interfaceVo.getMstrSwitchmode();
							display.append(" switchport mode " + strMode + "\n");
						}
						
						if(interfaceVo.isPortSecurity())
							display.append(" switchport port-security \n");
									
						if((interfaceVo.getVoiceVlan() != null) &&  !(interfaceVo.getVoiceVlan().equalsIgnoreCase("")))
							display.append(" switchport voice vlan " + interfaceVo.getVoiceVlan() + "\n");
						if(interfaceVo.getMbSwitchPortNoNegotiate())
							display.append(" switchport nonegotiate\n");
						// Both 0 and 1 are treated as the default maximum, so only a value of 2 or
						// more prints.
						if((interfaceVo.getMnportMaxValue() != 0)&&(interfaceVo.getMnportMaxValue() != 1))
						{
							display.append(" switchport port-security maximum " + interfaceVo.getMnportMaxValue() + "\n");
						}
						
						if(interfaceVo.getStrVoilation() != null)
						{

							// shutdown is the default violation mode and is not printed.
							if(!"shutdown".equalsIgnoreCase( interfaceVo.getStrVoilation()))
							display.append(" switchport port-security violation " + interfaceVo.getStrVoilation() + "\n");
						}
						
						 if(interfaceVo.isPortMacSticky())
			                  {
			                        display.append(" switchport port-security mac-address sticky\n");
			                  }
						
						// Each stored MAC entry with a non-empty address gets its own line. The
						// table itself must not be null, since size() is called on it.
						ArrayList<InterfaceMACAddress> tabMAC = interfaceVo.getPortMacAddressTable();
							
							if((tabMAC.size()) > 0)
							{
								for(int i = 0; i < tabMAC.size(); i++)
								{
									InterfaceMACAddress imc = tabMAC.get(i);
									if((imc.getMstrMACAddress() != null)&&( !imc.getMstrMACAddress().equals("")))
									{
									 display.append(" switchport port-security mac-address " + imc.getMstrMACAddress() + "\n");
									}
								}


							}
							
		   	     // Portfast prints only when the flag is on and the configured-command list
		   	     // contains portfast_enable. The disable form prints when the flag is off and the
		   	     // separate disable flag is set.
		   	     if((interfaceVo.getPortfast()) && (interfaceVo.getCmdConfigured().contains("portfast_enable")))
						display.append(" spanning-tree portfast\n");
					if(!(interfaceVo.getPortfast()) && (interfaceVo.getPortFastDisable()))
						display.append(" spanning-tree portfast disable\n");
					}
						String vlankey="";
						String voiceKey = "none";
						String accessKey = "none";
						VlanAccessVoicleList vlanlst =null;
						ArrayList<InterfaceVO> arrvlanlstaccess = null;
						ArrayList<InterfaceVO> arrvlanlstvoice = null;
						HashMap<String,VlanAccessVoicleList> hmvlanlst = activeSwitch.getHashMapVlanTable();
					    Iterator<String> iteratevlanlst1 = hmvlanlst.keySet().iterator();
						while(iteratevlanlst1.hasNext())
						{
						vlankey = iteratevlanlst1.next();
						vlanlst=hmvlanlst.get(vlankey);
						arrvlanlstaccess=vlanlst.getArrListAccess();
						arrvlanlstvoice=vlanlst.getArrListVoice();
						if(arrvlanlstaccess != null && !vlanlst.isDefault())
						{
						
						  for(int i=0;i<arrvlanlstaccess.size();i++)
						  {
						
							  InterfaceVO interfaceVoAcc=arrvlanlstaccess.get(i);
							  if(interfaceVoAcc!=null && interfaceVoAcc.getMstrName()!=null && interfaceVoAcc.getMstrName().equals(key))
							{
									accessKey=vlankey;
									if(!accessKey.equals("1"))
									{
									}
							}
						
						
						  }}
						if(arrvlanlstvoice != null)
						{	
						for(int i=0;i<arrvlanlstvoice.size();i++)
						{
							InterfaceVO interfaceVoVoice=arrvlanlstvoice.get(i);
							if(interfaceVoVoice!=null && interfaceVoVoice.getMstrName()!=null && interfaceVoVoice.getMstrName().equals(key))
							{
								voiceKey=vlankey;
								if(!voiceKey.equals("1"))
								{
								}
							}
						}
						}
						}

					 // Shutdown is shown for the status text "administratively down", compared
					 // without case.
					 if((interfaceVo.getStatus()).equalsIgnoreCase("administratively down"))
						{
							display.append(" shutdown\n");
							LOGGER.debug("interfaceVo.getStatus() = "+interfaceVo.getStatus());
						}
						
     	// Duplex and speed are omitted when set to auto. The auto test reads the fields directly,
     	// while the printed text comes from the getters.
     	if((interfaceVo.getMstrDuplex() != null)&& (interfaceVo.getMstrDuplex().length() > 0)&& !(interfaceVo.mstrDuplex.equals("auto")))
							display.append(" duplex " + interfaceVo.getMstrDuplex() + "\n");
						
			if((interfaceVo.getSpeedToShow() != null)&& (interfaceVo.getSpeedToShow().length() > 0)&& !(interfaceVo.speed.equals("auto")))
							display.append(" speed " + interfaceVo.getSpeedToShow() + "\n");
					
					if((interfaceVo.getMstrCdp() != null) && (interfaceVo.getMstrCdp().equalsIgnoreCase("disable")))
							display.append("no cdp enable \n");

					 // bpduguard lines follow the same rule as portfast: the flag must agree with
					 // a matching entry in the configured-command list.
					 if((interfaceVo.bpduGaurd) && (interfaceVo.getCmdConfigured().contains("bpduguard_enable")))
							display.append(" spanning-tree bpduguard enable\n");
					
					 if(!(interfaceVo.bpduGaurd) && (interfaceVo.getCmdConfigured().contains("bpduguard_disable")))
							display.append(" spanning-tree bpduguard disable\n");
					 
					// Per-VLAN cost lines: for every VLAN that has a cost map, a cost stored under
					// this interface's key is printed, with VLANs in the map's own iteration
					// order.
					iterate = vlanTable.keySet().iterator();
           			while(iterate.hasNext())
             		{
                 	String key2=iterate.next();
                 	VlanDetailsVO vlanrtableVO2=vlanTable.get(key2);
                 	vlanrtableVO2.getStpPriority();
				    if(32 > 0)
            		{
				      if(!(vlanrtableVO2.getInterfaceVlanCost()==null))
                     {
                      Map<String,Long>interFaceCost=vlanrtableVO2.getInterfaceVlanCost();
                      if(interFaceCost.containsKey(interfaceVo.getMStrKey()))
                      {
                            display.append(" spanning-tree vlan " + key2 + " cost " + interFaceCost.get(interfaceVo.getMStrKey()) + "\n");
                      }

                  }
               }
					 }
					 // The interface-wide cost line prints whenever isSTPCost is set.
					 if(interfaceVo.isSTPCost())
					 { 
					 display.append(" spanning-tree cost " + interfaceVo.getStpCost() + "\n");
					 
					 }
        
					display.append("!\n");
					}
				else if((key.charAt(0)=='f') || (key.charAt(0)=='g')) {
						// f keys become FastEthernet and g keys GigabitEthernet, with the rest of
						// the key appended; g0/2 gives "interface GigabitEthernet0/2".
						display.append(key.charAt(0)=='f'? "interface FastEthernet" + key.substring(1, key.length()) + "\n" :"interface GigabitEthernet"+ key.substring(1, key.length()) + "\n");
					// Per-port LLDP lines appear only while LLDP runs globally, and only for a
					// direction that is turned off.
					if(activeSwitch.getLldpLinkStatus())
					{
						if(!interfaceVo.getLldpTransmitStatus() )
							display.append(" no lldp transmit \n");
						if(! interfaceVo.getLldpRecieveStatus())
							display.append(" no lldp receive \n");
					}
							
					// The channel-group value drops its first two characters, so a stored "po3"
					// prints as channel-group 3, followed by the EtherChannel mode.
					if(interfaceVo.getMstrChannelGroup() != null && !(interfaceVo.getMstrChannelGroup()).isEmpty())
						display.append(" channel-group "+interfaceVo.getMstrChannelGroup().substring(2)+" mode "+interfaceVo.getEtherChannelMode()+ " \n");
						
					if(interfaceVo != null)
					{
						 if((interfaceVo.getDescription()).length() > 0)
							display.append(" description "+ interfaceVo.getDescription() + "\n");
						
						if(((interfaceVo.getAccessVlan() != null) && (interfaceVo.getAccessVlan() != "")) && (!interfaceVo.getAccessVlan().equals("1")))
							display.append(" switchport access vlan " + interfaceVo.getAccessVlan() + "\n");
								// Uses the same range building as the port-channel branch. A list
								// with every entry allowed only sets nStart to 1 and never sets
								// vlanSkipped, so it prints nothing here unless the range rule
								// applies.
								int[] tmpAllowedList = interfaceVo.getNArrVlanList();
								if(tmpAllowedList != null)
								{
									boolean vlanSkipped = false;
									int nlistSize = tmpAllowedList.length;
									StringBuffer strAllowed = null;
									int nStart = -1, nEnd = -1;
									int nLoop = 0;
									for(nLoop = 0; nLoop < nlistSize; nLoop++)
									{
										if((nStart < 0) && (tmpAllowedList[nLoop] >= 0))
											nStart = nLoop + 1;
										if(nStart > 0)
											if((nEnd < 0) && (tmpAllowedList[nLoop] < 0))
											{
												nEnd = nLoop;
												vlanSkipped = true;
											}
										if(nStart > 0 && nEnd > 0)
										{
											if(strAllowed != null) strAllowed.append(",");
											else strAllowed = new StringBuffer();
											strAllowed.append(nStart);
											if(nStart < nEnd) strAllowed.append("-" + nEnd);
											nStart = nEnd = -1;
										}
									}
									if(strAllowed == null) strAllowed = new StringBuffer();
									if((nStart > 0) && nEnd == -1)
										strAllowed.append("," + nStart + "-4094");
									else
										strAllowed.append("," + nLoop + "-4094");
									if(vlanSkipped)
										display.append(" switchport trunk allowed vlan " + strAllowed.toString() + "\n");
									else if (!vlanSkipped && interfaceVo.getTrunkAllowed().equalsIgnoreCase("range") && "405".equals(topology.getLabSequence()))
										display.append(" switchport trunk allowed vlan 2-4094\n");
								}
								if(!"auto".equals(interfaceVo.getMstrSwitchmode().trim())){
									String strMode = interfaceVo.getMstrSwitchmode().equals("desirable")?"dynamic desirable":interfaceVo.getMstrSwitchmode();
									display.append(" switchport mode " + strMode + "\n");
								}
								if(interfaceVo.isPortSecurity())
									display.append(" switchport port-security \n");
											
								if((interfaceVo.getVoiceVlan() != null) &&  !(interfaceVo.getVoiceVlan().equalsIgnoreCase("")))
									display.append(" switchport voice vlan " + interfaceVo.getVoiceVlan() + "\n");
								if(interfaceVo.getMbSwitchPortNoNegotiate())
									display.append(" switchport nonegotiate\n");
								if((interfaceVo.getMnportMaxValue() != 0)&&(interfaceVo.getMnportMaxValue() != 1))
								{
									display.append(" switchport port-security maximum " + interfaceVo.getMnportMaxValue() + "\n");
								}
								if(interfaceVo.getStrVoilation() != null && !"shutdown".equalsIgnoreCase(interfaceVo.getStrVoilation()))
									display.append(" switchport port-security violation " + interfaceVo.getStrVoilation() + "\n");
								 
								if(interfaceVo.isPortMacSticky())
					                  {
					                        display.append(" switchport port-security mac-address sticky\n");
					                  }
								ArrayList<InterfaceMACAddress> tabMAC = interfaceVo.getPortMacAddressTable();
									
									if((tabMAC.size()) > 0)
									{
										for(int i = 0; i < tabMAC.size(); i++)
										{
											InterfaceMACAddress imc = tabMAC.get(i);
											if((imc.getMstrMACAddress() != null)&&( !imc.getMstrMACAddress().equals("")))
											{
											 display.append(" switchport port-security mac-address " + imc.getMstrMACAddress() + "\n");
											}
										}


									}

								if((interfaceVo.getPortfast()) && (interfaceVo.getCmdConfigured().contains("portfast_enable")))
									display.append(" spanning-tree portfast\n");
								
								if(!(interfaceVo.getPortfast()) && (interfaceVo.getPortFastDisable()))
									display.append(" spanning-tree portfast disable\n");
					}
								String vlankey="";
								String voiceKey = "none";
								String accessKey = "none";
								VlanAccessVoicleList vlanlst =null;
								ArrayList<InterfaceVO> arrvlanlstaccess = null;
								ArrayList<InterfaceVO> arrvlanlstvoice = null;
								HashMap<String,VlanAccessVoicleList> hmvlanlst = activeSwitch.getHashMapVlanTable();
							    Iterator<String> iteratevlanlst1 = hmvlanlst.keySet().iterator();
								while(iteratevlanlst1.hasNext())
								{
								vlankey = iteratevlanlst1.next();
								vlanlst=hmvlanlst.get(vlankey);
								arrvlanlstaccess=vlanlst.getArrListAccess();
								arrvlanlstvoice=vlanlst.getArrListVoice();
								if(arrvlanlstaccess != null && !vlanlst.isDefault())
								{
								
								  for(int i=0;i<arrvlanlstaccess.size();i++)
								  {
								
									  InterfaceVO interfaceVoAcc=arrvlanlstaccess.get(i);
									  if(interfaceVoAcc!=null && interfaceVoAcc.getMstrName()!=null && interfaceVoAcc.getMstrName().equals(key))
									{
											accessKey=vlankey;
											if(!accessKey.equals("1"))
											{
											}
									}
								
								
								  }}
								if(arrvlanlstvoice != null)
								{	
								for(int i=0;i<arrvlanlstvoice.size();i++)
								{
									InterfaceVO interfaceVoVoice=arrvlanlstvoice.get(i);
									if(interfaceVoVoice!=null && interfaceVoVoice.getMstrName()!=null && interfaceVoVoice.getMstrName().equals(key))
									{
										voiceKey=vlankey;
										if(!voiceKey.equals("1"))
										{
										}
									}
								}
								}
								}
								
								 if((interfaceVo.getStatus()).equalsIgnoreCase("administratively down"))
								{
									display.append(" shutdown\n");
									LOGGER.debug("interfaceVo.getStatus() = "+interfaceVo.getStatus());
								}
								
								 if((interfaceVo.getMstrDuplex() != null)&& (interfaceVo.getMstrDuplex().length() > 0)&& !(interfaceVo.mstrDuplex.equals("auto")))
						              display.append(" duplex " + interfaceVo.getMstrDuplex() + "\n");
								 
								if((interfaceVo.getSpeedToShow() != null)&& (interfaceVo.getSpeedToShow().length() > 0) && !(interfaceVo.speed.equals("auto")))
						              display.append(" speed " + interfaceVo.getSpeedToShow() + "\n");
								


										if((interfaceVo.getMstrCdp() != null) && (interfaceVo.getMstrCdp().equalsIgnoreCase("disable")))
										{
											display.append(" no cdp enable \n");
										}
								
									 if((interfaceVo.bpduGaurd) && (interfaceVo.getCmdConfigured().contains("bpduguard_enable")))
									{
											display.append(" spanning-tree bpduguard enable\n");
									}
									
									  if(!(interfaceVo.bpduGaurd) && (interfaceVo.getCmdConfigured().contains("bpduguard_disable")))
									{
												 display.append(" spanning-tree bpduguard disable\n");
											 
									}
								
					 			iterate = vlanTable.keySet().iterator();
				           			while(iterate.hasNext())
				             		{
				                 	String key2=iterate.next();
				                 	VlanDetailsVO vlanrtableVO2=vlanTable.get(key2);
				                 	vlanrtableVO2.getStpPriority();
								    if(32 > 0)
				            		{
								      if(!(vlanrtableVO2.getInterfaceVlanCost()==null))
				                     {
				                      Map<String,Long>interFaceCost=vlanrtableVO2.getInterfaceVlanCost();
				                      if(interFaceCost.containsKey(interfaceVo.getMStrKey()))
				                      {
				                            display.append(" spanning-tree vlan " + key2 + " cost " + interFaceCost.get(interfaceVo.getMStrKey()) + "\n");
				                      }

				                  }
				               }
									}
					 			
					 			if(interfaceVo.isSTPCost())
							
					 			{
							
					 				display.append(" spanning-tree cost " + interfaceVo.getStpCost() + "\n");
					 			
					 			}
		
					 display.append("!\n");
					}
				}
				
				// Second pass prints only VLAN interfaces, so they follow every Ethernet and
				// port-channel block; key v10 becomes "interface Vlan10".
				for(int iLoop=0;iLoop<orderedPorts.size();iLoop++)
				{
				String key=orderedPorts.get(iLoop);
				if(key.charAt(0)=='v')
				{
				
				 display.append("interface Vlan"+ key.substring(1, key.length()) + "\n");
				
				InterfaceVO infVO=ports.get(key);
				new IPV6AddressVO();
				if(!(infVO == null))
				 {

					 
					 // An empty IP or mask means no static address: the output is "ip address
					 // dhcp" if DHCP is set on the interface, otherwise "no ip address".
					 if("".equals(infVO.getIp()) || "".equals(infVO.getSubnet())){
						 if(infVO.isBlDHCP())
							 display.append(" ip address dhcp\n");
						 else
							 display.append(" no ip address\n");
					 }
					 else
						 display.append(" ip address " + infVO.getIp() + " " + infVO.getSubnet() + "\n");

					 // IPv6 addresses are listed only under the dual IPv4/IPv6 SDM template and
					 // when a global unicast address is stored; otherwise "no ipv6 address" is
					 // printed.
					 if(activeSwitch.getSdmActiveTemplateName().equals("dual-ipv4-and-ipv6 default")
							 && (infVO.getIpv6Info() != null) && (!"".equals(infVO.getIpv6Info().getGlobalUnicastAddress()))&& (null != infVO.getIpv6Info().getGlobalUnicastAddress()))
					
					 {
						 
						 ArrayList<IPV6AddressVO> list=infVO.getIpv6Info().getIpv6AddressList();
						 for(int k=0;list != null && k<list.size();k++)
	            		  {
	                          String eui ="";
	                          String strSubnetId = list.get(k).getIpv6Address();
	                          // Each address is shortened in two steps: leading zeros within each
	                          // group, then one run of zero groups to "::". For
	                          // 2001:0DB8:0000:0000:0000:0000:0000:0001 the first step yields
	                          // 2001:DB8:0:0:0:0:0:1: with a trailing colon.
	                          String[] splitArr = strSubnetId.split(":");
	                          StringBuffer buffer24 = new StringBuffer();
           
	                          // drop leading zeros of each group
	                          for(int g = 0; g < splitArr.length; g++)
	                          {
	                                // 0000 becomes 0 and shorter zero prefixes are cut step by
	                                // step: 0001 turns into 01 and then 1, and 0DB8 into DB8.
	                                splitArr[g] = splitArr[g].replaceAll("0000", "0");
	                                if(splitArr[g].startsWith("000"))
	                                      splitArr[g] = splitArr[g].replaceAll("000", "0");
	                                if(splitArr[g].startsWith("00"))
	                                      splitArr[g] = splitArr[g].replaceAll("00", "0");
	                                if(splitArr[g].startsWith("0") && splitArr[g].length() > 1)
	                                      splitArr[g] = splitArr[g].substring(1, splitArr[g].length());
	                                buffer24.append(splitArr[g] + ":");
	                          }
	                          strSubnetId = buffer24.toString();
	                          // collapse one run of zero groups into "::"
	                          if(strSubnetId.indexOf("::") == - 1)
	                          {
	                                // Runs of four to six zero groups are tried first, then
	                                // exactly three, then two. The example 2001:DB8:0:0:0:0:0:1:
	                                // has five, so it becomes 2001:DB8::1:, and dropping the
	                                // trailing colon gives 2001:DB8::1.
	                                String str4Oc = strSubnetId.replaceAll("(:0){4,6}:","::");
	                                String str3Oc = null;
	                                String str2Oc = null;  
                  
	                                if(str4Oc.equals(strSubnetId))
	                                {
	                                      str3Oc = strSubnetId.replaceAll("(:0){3}:", "::");
	                    
	                                      if(str3Oc.equals(strSubnetId))
	                                      {
	                                            
	                                            str2Oc = strSubnetId.replaceAll("(:0){2}:", "::");
	                                            // If the two-group rule matched more than one run,
	                                            // only the last keeps "::". 2001:DB8:0:0:1:0:0:1:
	                                            // turns into 2001:DB8::1::1:; the earlier "::" is
	                                            // put back as :0:0:, and the result is
	                                            // 2001:DB8:0:0:1::1.
	                                            if(str2Oc.lastIndexOf("::") == str2Oc.indexOf("::"))
	                                                  strSubnetId = str2Oc;
	                                            else
	                                            {
	                                            	 int lastIndex = str2Oc.lastIndexOf("::");
	                                            	 strSubnetId = str2Oc.substring(0, lastIndex).replaceAll("::", ":0:0:") + str2Oc.substring(lastIndex, str2Oc.length());
	                                            }
	                                      }
	                                      else if(str3Oc.lastIndexOf("::") == str3Oc.indexOf("::"))
	                                            strSubnetId = str3Oc;
	                                      else
	                                      {
	                                            int lastIndex = str3Oc.lastIndexOf("::");
	                                            strSubnetId = str3Oc.substring(0, lastIndex).replaceAll("::",":0:0:0:") + str3Oc.substring(lastIndex, str3Oc.length());
	                                      }
                                
	                                }
	                                else
	                                      strSubnetId = str4Oc;
	                                // The trailing colon from the build step is removed, unless
	                                // the address now ends in "::", which must keep both colons.
	                                if(!strSubnetId.endsWith("::"))
	                                strSubnetId = strSubnetId.substring(0, strSubnetId.length() -1);
	                          }
	                          else
	                                strSubnetId = strSubnetId.substring(0, strSubnetId.length() -1);	                          
	                          // A non-empty EUI field adds the eui-64 keyword after the prefix
	                          // length.
	                          if(!(list.get(k).getIpv6AddressEui() == null) && !(list.get(k).getIpv6AddressEui() == ""))
                    
	                          {
	                                eui = "eui-64";
	                                display.append(" ipv6 address " + strSubnetId + "/" + list.get(k).getIpv6Mask() + " " + eui + "\n");
	                          }
		                  else
		                    	 display.append(" ipv6 address " + strSubnetId + "/" + list.get(k).getIpv6Mask() +"\n");
		                  
		                  }
	            	  
					 		}
					 else
            	    		 display.append(" no ipv6 address\n");
					 display.append(" no ip route-cache\n");
					
					
						 // Here the status must equal "administratively down" exactly, with case,
						 // whereas the Ethernet branches ignore case.
						 if("administratively down".equals(infVO.getStatus()))
							 display.append(" shutdown\n");
					 	
					}
				display.append("!\n");
				}
				
				
				
			}
		

		if(!(activeSwitch == null))
		{
			// The gateway line is skipped only for an empty string.
			if(!"".equals(activeSwitch.getMstrDfltgtwy()))
				display.append("ip default-gateway "+activeSwitch.getMstrDfltgtwy()+"\n");
		}
		
		display.append("ip http server\n");
		
		// A global CDP value of disable prints "no cdp run" and three separators; the value must
		// not be null.
		if((activeSwitch.getMstrCdp()).equalsIgnoreCase("disable"))
		{
			display.append("no cdp run \n");
			display.append("!\n");
		   	display.append("!\n");
	    	display.append("!\n");
		}
		// Static routes print only when getRoute is non-empty. Each stored command string follows
		// "ip route " as is, in the set's iteration order.
		if(( activeSwitch.getRoute() != null) && !(activeSwitch.getRoute().equals("")))
		{
			Set<String> routeTable = activeSwitch.getStaticRouteCommandTable();
			if(( routeTable != null) && !(routeTable.size()==0))
			{
			
				Iterator<String> itr = routeTable.iterator();
				while ( itr.hasNext() )
				{
				  String key = itr.next();
				  display.append("ip route "+ key+"\n");							  
				}
			
			}
				
		}
		
		display.append("control-plane\n");
		display.append("!\n");
		display.append("!\n");
		display.append("line con 0\n");
		// The console password prints when the console entry exists and its password is non-empty.
		if((activeSwitch.getMudConLineVtyTable() != null) && !((activeSwitch.getMudConLineVtyTable().getMpdstrPassword()).equalsIgnoreCase("")))
			display.append("  password  " +activeSwitch.getMudConLineVtyTable().getMpdstrPassword() + "\n");


		display.append(" logging synchronous\n");
		 
		  // Console login: "off" prints nothing, "local" prints "login local", and any other value
		  // prints plain "login".
		  if(!("off".equalsIgnoreCase(activeSwitch.getMudConLineVtyTable().getMstrLoginFlag())))
		  {
			  if(!("local".equalsIgnoreCase(activeSwitch.getMudConLineVtyTable().getMstrLoginFlag()))){
				  display.append("  login  "+"\n");
			  }
			  else
			  {
		    		display.append("  login  " + activeSwitch.getMudConLineVtyTable().getMstrLoginFlag() + "\n");		    			  
			  }
		    }
		  LineVtyTable[] udArrLineVty = null;
			StringBuffer strBfrTmp = new StringBuffer();	
			// Vty entries are grouped into ranges of consecutive lines that share password,
			// transport, access classes and login flag. The array must hold at least 16 entries,
			// since entries 14 and 15 are read directly after the loop.
			udArrLineVty = ((Switch)mudActiveDevice).getLineVtyTable();
			
			LineVtyTable udStartVty = udArrLineVty[0];
			int nStart = 0;
			int nEnd = 0;
			String  strPassword=udArrLineVty[0].getMpdstrPassword();
			String strTelnetSsh=udArrLineVty[0].getMstrTelnetSsh();
			HashMap ClassTableMap=udArrLineVty[0].getAccClassTable();
			String strLoginFlag=udArrLineVty[0].getMstrLoginFlag();
			int nHistorySize = 10;
			int nLoop=1;
			// Trace with 16 identical entries: entries 1 to 4 continue, entry 5 forces the close
			// of "line vty 0 4" and opens a range at 5, entries 6 to 14 continue, and entry 15,
			// the last, prints the open range as "line vty 5 15".
			for(nLoop=1;nLoop<udArrLineVty.length;nLoop++){
				// a change of settings (or line 5) closes the current range of vty lines
				if((!strPassword.equals(udArrLineVty[nLoop].getMpdstrPassword()))||
						(!strTelnetSsh.equals(udArrLineVty[nLoop].getMstrTelnetSsh()))||
						(!ClassTableMap.equals(udArrLineVty[nLoop].getAccClassTable()))||
						(!strLoginFlag.equals(udArrLineVty[nLoop].getMstrLoginFlag()))||(nLoop==5)){				
					nEnd=nLoop-1;
					// A one-line range shows a single number (start 4, end 4 prints "line vty 4");
					// otherwise both ends are shown.
					display.append("line vty "+ nStart + (nStart==nEnd?"":(" "+ nEnd)) +"\n");
					
					Iterator itrAcc = ClassTableMap.keySet().iterator();
					while(itrAcc.hasNext()){
						
						 String key = (String)itrAcc.next();
						 AccessClassTblVO vo = (AccessClassTblVO)ClassTableMap.get(key);				
						 // Access-class lines are gathered in strBfrTmp and written in one append;
						 // the buffer is replaced whenever an iteration reaches the end of the
						 // loop body.
						 strBfrTmp.append(" access-class "+vo.getMstrAccessNumbr()+" "+vo.getMstrIn()+""+vo.getMstrOut()+"\n");
					}		
					display.append(strBfrTmp.toString());
					
					if(strPassword!=null && !strPassword.trim().equals(""))
					display.append(" password "+ strPassword+"\n" );
					
					if(!("off".equals(strLoginFlag))){
					display.append(!("local".equals(strLoginFlag))? " login\n" :" login local\n");		
					}	else{
						display.append(" no login\n");
					}
					// History size comes from the history1 entry of the CLI design, or 10 when it
					// is absent, and prints only when it differs from 10.
					HashMap historyMap = ((Switch)mudActiveDevice).getCliDesign().getHashHistoryMap();
					com.melvitro.vo.History history = (com.melvitro.vo.History)historyMap.get("history1");
					nHistorySize = (history != null ? history.getNHISTORY() : 10);
					display.append(((nHistorySize != 10) ? " history size "+nHistorySize+"\n":"")); 
					if(strTelnetSsh!=null){
					// Transport codes: t for telnet, s for ssh, tns for both; any other value
					// prints no transport line.
					if (strTelnetSsh.equals("t")) 
					{
						display.append(" transport input telnet\n");
					}else if(strTelnetSsh.equals("s")) {
						display.append(" transport input ssh\n");
					}else if(strTelnetSsh.equals("tns")) {
						display.append(" transport input telnet ssh\n");
					}
					}
					
							// The entry that broke the range starts the next one, and its settings
							// become the ones later entries are compared against.
							nStart=nLoop;
							strPassword=udArrLineVty[nLoop].getMpdstrPassword();
							strTelnetSsh=udArrLineVty[nLoop].getMstrTelnetSsh();
							ClassTableMap=udArrLineVty[nLoop].getAccClassTable();
							strLoginFlag=udArrLineVty[nLoop].getMstrLoginFlag();
				}
				else
				{
					// Matching entries before the last just extend the range, and the bookkeeping
					// at the end of the loop body is skipped for them.
					if(nLoop!=udArrLineVty.length-1)
						continue;
					// same settings up to the last line: print the open range
					display.append("line vty "+ nStart + (nStart==udArrLineVty.length-1?"":(" "+ (udArrLineVty.length-1))) +"\n");
					
					Iterator itrAcc = ClassTableMap.keySet().iterator();
					while(itrAcc.hasNext()){
						
						 String key = (String)itrAcc.next();
						 AccessClassTblVO vo = (AccessClassTblVO)ClassTableMap.get(key);				
						 strBfrTmp.append(" access-class "+vo.getMstrAccessNumbr()+" "+vo.getMstrIn()+""+vo.getMstrOut()+"\n");
					}		
					display.append(strBfrTmp.toString());
					HashMap historyMap = activeSwitch.getCliDesign().getHashHistoryMap();
					com.melvitro.vo.History history = (com.melvitro.vo.History)historyMap.get("history1");
					nHistorySize = (history != null ? history.getNHISTORY() : 10);
					display.append(((nHistorySize != 10) ? " history size "+nHistorySize+"\n":"")); 
				}
					   // After a close, nEnd + 1 equals nLoop, so nStart keeps the value just
					   // assigned in the closing branch.
					   strBfrTmp = new StringBuffer();
					   nStart=nEnd+1;
					   nEnd=nLoop-1;
			}

			String strPassword14=udArrLineVty[14].getMpdstrPassword();
			String strTelnetSsh14=udArrLineVty[14].getMstrTelnetSsh();
			HashMap ClassTableMap14=udArrLineVty[14].getAccClassTable();
			String strLoginFlag14=udArrLineVty[14].getMstrLoginFlag();			
			
			String strPassword15=udArrLineVty[15].getMpdstrPassword();
			String strTelnetSsh15=udArrLineVty[15].getMstrTelnetSsh();
			HashMap ClassTableMap15=udArrLineVty[15].getAccClassTable();
			String strLoginFlag15=udArrLineVty[15].getMstrLoginFlag();

			strBfrTmp = new StringBuffer();
			// If vty 15 differs from vty 14, the loop closed the range ending at 14 and left 15
			// open without a header, so that header and its access classes are printed here, and
			// the password, login and transport lines that follow belong to it.
			if((!strPassword14.equals(strPassword15)||
					(!strTelnetSsh14.equals(strTelnetSsh15))||
					(!ClassTableMap14.equals(ClassTableMap15))||
					(!strLoginFlag14.equals(strLoginFlag15)))){

					display.append("line vty 15"+"\n");
					
					Iterator itrAcc = ClassTableMap15.keySet().iterator();
					while(itrAcc.hasNext()){
						
						 String key = (String)itrAcc.next();
						 AccessClassTblVO vo = (AccessClassTblVO)ClassTableMap15.get(key);				
						 strBfrTmp.append(" access-class "+vo.getMstrAccessNumbr()+"  "+vo.getMstrIn()+""+vo.getMstrOut()+"\n");
					}		
					display.append(strBfrTmp.toString());
					
			}
				
			// These lines follow whichever "line vty" header was printed last. Password and
			// transport come from the range still open when the loop ended, and the login line
			// comes from vty 15.
			if(strPassword!=null && !strPassword.trim().equals(""))
				display.append(" password "+ strPassword+"\n" );
			if(!("off".equals(strLoginFlag15))){
				display.append(!("local".equals(strLoginFlag15))? " login\n" :" login local\n");
			}else{
				display.append(" no login\n");
			}
			if(strTelnetSsh!=null){
			if (strTelnetSsh.equals("t")) 
			{
				display.append(" transport input telnet\n");
			}else if(strTelnetSsh.equals("s")) {
				display.append(" transport input ssh\n");
			}else if(strTelnetSsh.equals("tns")) {
				display.append(" transport input telnet ssh\n");
			}
			}

//monitor session
			
			Map<String, MonitorVO> sessionMonitor = activeSwitch.getMonitorSession();
		    // Sessions come in the map's iteration order. Each gets two "! " lines and then one
		    // line for each non-empty port set: both directions, rx only, tx only and destination,
		    // with the port sets formatted by CommonUtils.getRange.
		    if(sessionMonitor != null && sessionMonitor.keySet().size() > 0)
		    {
		        for(String key4 : sessionMonitor.keySet())
		        {
		                display.append("! \n");
		                display.append("! \n");
		                
		                if(sessionMonitor.get(key4).getSourcePortSet().size() > 0)
		                {
		                      display.append("monitor session "+key4+" source      interface "+CommonUtils.getRange(sessionMonitor.get(key4).getSourcePortSet())+"\n");
		                }
		                if(sessionMonitor.get(key4).getRxSourcePortSet().size() > 0)
		                {
		                      display.append("monitor session "+key4+" source      interface "+CommonUtils.getRange(sessionMonitor.get(key4).getRxSourcePortSet())+" rx \n");
		                }
		                
		                if(sessionMonitor.get(key4).getTxSourcePortSet().size() > 0)
		                {
		                      display.append("monitor session "+key4+" source      interface "+CommonUtils.getRange(sessionMonitor.get(key4).getTxSourcePortSet())+" tx \n");
		                }
		                
		                if(sessionMonitor.get(key4).getDestinationPortSet().size() > 0)
		                {
		                      display.append("monitor session "+key4+" destination interface "+CommonUtils.getRange(sessionMonitor.get(key4).getDestinationPortSet())+"\n");
		                }
		        }
		    }
			
		   	// Closing marker; no newline follows "end".
		   	display.append("!\n");
		  	display.append("end");
		
 	}
	
	/**
	 * Maps a zero-based month index (0 = Jan, 10 = Nov) to its short name; any other value,
	 * including 11, negatives and numbers above 11, gives Dec.
	 */
	static String getMonth(int nMonth)
	 {
		 if(nMonth == 0) return "Jan";
		 else if(nMonth == 1) return "Feb";
		 else if(nMonth == 2) return "Mar";
		 else if(nMonth == 3) return "Apr";
		 else if(nMonth == 4) return "May";
		 else if(nMonth == 5) return "Jun";
		 else if(nMonth == 6) return "Jul";
		 else if(nMonth == 7) return "Aug";
		 else if(nMonth == 8) return "Sep";
		 else if(nMonth == 9) return "Oct";
		 else if(nMonth == 10) return "Nov";
		 else return "Dec";
		 
	 }

}
