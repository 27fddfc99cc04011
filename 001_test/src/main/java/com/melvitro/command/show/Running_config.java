/*
 * Renders the active device's running configuration as IOS-style text. validate picks the path by
 * device type: routers go through routerShow and switches through switchShow. The finished
 * StringBuffer goes to the device's CLI design, either stored as a show-run result for ungraded
 * labs or shown at the prompt. routerShow appends sections in a fixed order: header and boot
 * lines, global services, DHCP, tracking, hosts, key chains, users, each interface, then EIGRP,
 * OSPF, BGP and RIP, static routes, SLA, NetFlow, NAT, access lists, IPv6 routing, SNMP, console
 * and vty lines, and NTP. Most lines print only when a setting is present or differs from a value
 * the code chooses not to show, and several are gated on the topology's product type. A few steps
 * change the router while printing, such as dropping loopbacks after an erased startup config and
 * clearing IPv6 state after a reload.
 */
package com.melvitro.command.show;

import com.melvitro.command.AncestorCommand;
import com.melvitro.common.AccessListUtility;
import com.melvitro.common.CommonConstants;
import com.melvitro.common.Validate;
import com.melvitro.utility.DhcpActivePool;
import com.melvitro.vo.AccessClassTblVO;
import com.melvitro.vo.AccessGroupTblVO;
import com.melvitro.vo.BgpNeighborVO;
import com.melvitro.vo.BgpNetworkVO;
import com.melvitro.vo.BootType;
import com.melvitro.vo.CommunityVO;
import com.melvitro.vo.Device;
import com.melvitro.vo.EigrpNetworkTable;
import com.melvitro.vo.EigrpVO;
import com.melvitro.vo.ExcludedAddressVO;
import com.melvitro.vo.Flow_Export;
import com.melvitro.vo.GLBPVO;
import com.melvitro.vo.HostCommunityVO;
import com.melvitro.vo.HsrpVO;
import com.melvitro.vo.IPV6AddressVO;
import com.melvitro.vo.InterfaceTrackVO;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.IpHelloIntervalEigrpTableVO;
import com.melvitro.vo.IpHoldTimeEigrpTableVO;
import com.melvitro.vo.IpHostNameTableVO;
import com.melvitro.vo.IpNatPoolTableVO;
import com.melvitro.vo.IpNatTranslationTableDetails;
import com.melvitro.vo.IpSummaryVO;
import com.melvitro.vo.KeyChainEigrpTableVO;
import com.melvitro.vo.KeyChainKeyVO;
import com.melvitro.vo.KeyChainVO;
import com.melvitro.vo.LineVtyTable;
import com.melvitro.vo.ModEgrpTblVO;
import com.melvitro.vo.NtpAssociationVO;
import com.melvitro.vo.RipNetworkTable;
import com.melvitro.vo.RipVO;
import com.melvitro.vo.Router;
import com.melvitro.vo.SlaVO;
import com.melvitro.vo.SnmpServerVO;
import com.melvitro.vo.StaticRouteVO;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;
import com.melvitro.vo.TunnelVO;
import com.melvitro.vo.UserTableVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;

import org.apache.log4j.Logger;

/**
 * Builds the "show running-config" output for the active router or switch.
 */
public class Running_config extends AncestorCommand implements Serializable  {

	/**
	 * Shared log4j logger. routerShow uses it for debug lines about the enable secret, the port
	 * count and the console login flag, and for errors caught while printing host entries or while
	 * parsing sub-interface keys.
	 */
	private static final Logger LOGGER = Logger.getLogger(Running_config.class.getName());

	/**
	 * Builds the output as soon as the object is made. The device and topology go into the fields
	 * inherited from AncestorCommand before validate runs, because validate and routerShow read
	 * them from there. A true isForUngradedLabs stores the text through addShwoRunComand instead
	 * of sending it to the prompt.
	 */
	public Running_config(Device audActiveDevice, Boolean isForUngradedLabs, Topology topology){
		super.mudActiveDevice = audActiveDevice;
		super.topology= topology;
		validate(isForUngradedLabs);
	}
	
	/**
	 * Same as the three-argument constructor with isForUngradedLabs fixed to false, so the text
	 * always goes to createPrompt.
	 */
	public Running_config(Device audActiveDevice, Topology topology){
		super.mudActiveDevice = audActiveDevice;
		super.topology= topology;
		validate(false);
		
	}

	/**
	 * Dispatches on the concrete device type. A Router goes through routerShow and a Switch
	 * through switchShow. Any other Device produces no output and nothing is handed to a CLI
	 * design. In both branches the finished buffer goes to addShwoRunComand for ungraded labs or
	 * to createPrompt otherwise.
	 */
	public  void validate(boolean isForUngradedLabs) {
		if(mudActiveDevice instanceof Router){
			String strCmd = mudActiveDevice.getCommand();
			Router activeRouter = null;
	
			// Nothing reaches the device's CLI design until the whole buffer is built, so an
			// exception inside routerShow leaves the prompt untouched.
			StringBuffer display = new StringBuffer();
			activeRouter = (Router)mudActiveDevice;
	
			routerShow(display, mudActiveDevice, topology);
			if (isForUngradedLabs)
			{
				activeRouter.getCliDesign().addShwoRunComand(display.toString());	
			}
			else
			{
				activeRouter.getCliDesign().createPrompt(display.toString());
			}
			
	
		}else if(mudActiveDevice instanceof Switch){
			
			Switch activeSwitch = (Switch)mudActiveDevice;
			String strCmd = activeSwitch.getCommand();
			
			
			StringBuffer display = new StringBuffer();
			switchShow(display, mudActiveDevice, topology);
			if (isForUngradedLabs)
			{
				activeSwitch.getCliDesign().addShwoRunComand(display.toString());
			}
			else
			{
				activeSwitch.getCliDesign().createPrompt(display.toString());
			}
			
		}
	}
	/**
	 * Appends the whole router configuration to display, section by section, in a fixed order. The
	 * method is static and takes the device and topology as arguments, so callers need no
	 * instance. The cast on the next line throws ClassCastException for any device that is not a
	 * Router. Most collections and strings on the Router are read without null checks, so they
	 * must at least be empty. The rules for each section are noted where it starts.
	 */
	public static void routerShow(StringBuffer display, Device mudActiveDevice, Topology topology){
		Router activeRouter = (Router) mudActiveDevice;

				
		display.append("Building configuration...\n");
		// The byte count, version and service lines are fixed text; none of them depend on the
		// configuration that follows.
		display.append("Current configuration : 1063 bytes\n");
		display.append("!\n");
		display.append("version 15.2\n");
		display.append("service timestamps debug datetime msec\n");
		display.append("service timestamps log datetime msec\n");
		display.append("no service password-encryption\n");
		
		// The hostname line is left out while the device still has the name "Router". A renamed
		// device gets a "hostname" line and an unrenamed one gets none.
		if(!"Router".equals(mudActiveDevice.getHostname()))
			display.append("!\nhostname "+mudActiveDevice.getHostname()+"\n");
		display.append("!\n");
		display.append("boot-start-marker\n");
		
		ArrayList<BootType> bootSeq = activeRouter.getBootSequence();
		
		// Boot lines print only when the boot sequence has entries. The flash file list below sits
		// inside this check, so flash files alone print nothing while the sequence is empty. Null
		// entries in the sequence are skipped.
		if(bootSeq.size() >0){
			// flagRom lets "boot system rom" appear at most once, on the first entry whose ROM
			// field is "ROM", however many such entries follow.
			boolean flagRom = true;
			for(int i =0; i<bootSeq.size();i++){
				if(bootSeq.get(i)!= null){
					if(bootSeq.get(i).getRom()!=null && bootSeq.get(i).getRom().equals("ROM") && flagRom){
						flagRom = false;
						display.append("boot system rom \n");
					}
					if(bootSeq.get(i).getProtocol()!=null && bootSeq.get(i).getProtocol().equalsIgnoreCase("tftp")){
						display.append("boot system tftp "+ bootSeq.get(i).getFiles());
						
						if(bootSeq.get(i).getIp()!=null){
							display.append(" "+ bootSeq.get(i).getIp());
						}
						display.append("\n");
					}
				}
			}
				
			// Flash images print in list order after all ROM and TFTP lines. Each element is cast
			// from the untyped list to String, so the list must hold only strings.
			for (int nLoop = 0; nLoop < activeRouter.getBootftpFiles().size(); nLoop++) {
				
				String strFile =(String) activeRouter.getBootftpFiles().get(nLoop);
				display.append("boot system flash " + strFile + "\n");

			}
		}
		display.append("boot-end-marker\n");
		display.append("!\n");
		// Syslog lines are skipped entirely for the ICND2 product type. Otherwise, with logging
		// enabled, a buffer size of 0 prints "no logging buffered" and 8192 prints nothing. Any
		// other size, such as 16384, prints "logging buffered 16384". Disabled logging prints "no
		// logging on" whatever the size.
		if(!topology.getProdVersionType().equals("ICND2")){
			if(activeRouter.getSysLogInfo().isEnabled()) {
				if(activeRouter.getSysLogInfo().getBufferSize() == 0){
					
					display.append("no logging buffered\n");
				} else if(activeRouter.getSysLogInfo().getBufferSize() != 8192){
					display.append("logging buffered "+ activeRouter.getSysLogInfo().getBufferSize() +"\n");
				} 
			} else{
				display.append("no logging on\n");
			}
		}
		LOGGER.debug("activeRouter.getSecret() is set = "
				+ (activeRouter.getSecret() != null && activeRouter.getSecret().length() > 0));
		// getSecret and getPassword are called without a null check, so both must return at least
		// an empty string. A non-empty secret prints as the value of getSecretHash after "enable
		// secret 4", not as the secret string itself. A non-empty enable password prints as
		// stored.
		if (!activeRouter.getSecret().equals(""))
			if (activeRouter.getSecret().length() > 0)
				display.append("enable secret 4 " + activeRouter.getSecretHash()
						+ "\n");
		if (activeRouter.getPassword().length() > 0)
			display.append("enable password " + activeRouter.getPassword()
					+ "\n");
		display.append("!\n");
		display.append("no aaa new-model\n");
		// The clock line appears only when a time zone is set. For example, zone "EST" with offset
		// -5 gives "clock timezone EST -5".
		if(activeRouter.getDeviceTimeZone() != null){
			display.append("clock timezone "+activeRouter.getDeviceTimeZone()+" "+activeRouter.getOffset()+"\n");
		}
		display.append("!\n");
		display.append("resource policy\n");
		display.append("!\n");
		// Only the disabled state of subnet zero is printed; when isIpSubnetzero is true nothing
		// appears.
		if(!activeRouter.isIpSubnetzero()){
			display.append("no ip subnet-zero \n");
		}
		display.append("!\n");
		display.append("!\n");
		display.append("!\n");
		if (!activeRouter.getExcludedIpRangeList().isEmpty()){
			String resultMessage = "";
			for (int i = 0; i < activeRouter.getExcludedIpRangeList().size(); i++) {
				ExcludedAddressVO addressVO = (ExcludedAddressVO)activeRouter.getExcludedIpRangeList().get(i);
				String low = addressVO.getExcludeIpLowAddress();
				String high = addressVO.getExcludeIpHighAddress();
				if (low != null)
					if (high != null) {
						resultMessage += "ip dhcp excluded-address\t" + low + "\t" + high + "\n";
					} else {
						resultMessage += "ip dhcp excluded-address\t" + low + "\n";
					}
			}
			display.append(resultMessage);
		}
		display.append("!\n");
		// DHCP pools print only while isHelperAddressSet is false; once it is true, none of the
		// router's pools appear. A pool whose DhcpActivePool has no pool VO is skipped entirely.
		if(activeRouter.getActiveDhcpPool() != null && !activeRouter.getActiveDhcpPool().isEmpty() && !activeRouter.isHelperAddressSet()){
			for (String poolKey : activeRouter.getActiveDhcpPool().keySet()) {
				if (((DhcpActivePool)activeRouter.getActiveDhcpPool().get(poolKey)).getPoolVO() != null) {
					String poolName = "";
					String defaultRouterIp = "";
					String dnsServer = "";
					String domainName = "";
					String resultMessage = "";
					String lease = "";
					String networkId = "";
					String networkMask = "";
					String secondaryNetworkId = "";
					String secondaryNetworkMask = "";

					poolName = ((DhcpActivePool)activeRouter.getActiveDhcpPool().get(poolKey)).getPoolVO().getDhcpPoolName();
					defaultRouterIp = ((DhcpActivePool)activeRouter.getActiveDhcpPool().get(poolKey)).getPoolVO().getDefaultRouterIp();
					dnsServer = ((DhcpActivePool)activeRouter.getActiveDhcpPool().get(poolKey)).getPoolVO().getDnsServer();
					domainName = ((DhcpActivePool)activeRouter.getActiveDhcpPool().get(poolKey)).getPoolVO().getDomainName();
					lease = ((DhcpActivePool)activeRouter.getActiveDhcpPool().get(poolKey)).getPoolVO().getLeaseString();
					networkId = ((DhcpActivePool)activeRouter.getActiveDhcpPool().get(poolKey)).getPoolVO().getNetworkId();
					networkMask = ((DhcpActivePool)activeRouter.getActiveDhcpPool().get(poolKey)).getPoolVO().getNetworkMask();
					secondaryNetworkId = ((DhcpActivePool)activeRouter.getActiveDhcpPool().get(poolKey)).getPoolVO().getSecondaryNetWorkId();
					secondaryNetworkMask = ((DhcpActivePool)activeRouter.getActiveDhcpPool().get(poolKey)).getPoolVO().getSecondaryNetworkMask();
					// The pool block is built step by step in resultMessage, and each line is
					// added only when its fields are non-null. A network line needs both id and
					// mask, and the secondary network gets " secondary" appended. A null pool name
					// drops only the "ip dhcp pool" header; the other lines still print.
					resultMessage = (poolName != null) ? ("ip dhcp pool " + poolName + "\n") : "";
					resultMessage = ((networkId != null) && (networkMask != null)) ? (resultMessage + "network " + networkId + " " + networkMask + "\n") : resultMessage;
					resultMessage = ((secondaryNetworkId != null) && (secondaryNetworkMask != null)) ? (resultMessage + "network " + secondaryNetworkId + " " + secondaryNetworkMask + " secondary" + "\n") : resultMessage;
					resultMessage = (lease != null) ? (resultMessage + "lease " + lease + "\n") : resultMessage;
					resultMessage = (defaultRouterIp != null) ? (resultMessage + "default-router " + defaultRouterIp + "\n") : resultMessage;
					resultMessage = (dnsServer != null) ? (resultMessage + "dns-server " + dnsServer + "\n") : resultMessage;
					resultMessage = (domainName != null) ? (resultMessage + "domain-name " + domainName + "\n") : resultMessage;

					display.append(resultMessage);
				}
			}
		}
		display.append("!\n");
		display.append("!\n");
		display.append("!\n");
		// The CEF, IPv6 CEF and multilink lines are fixed text. Only "ipv6 unicast-routing"
		// depends on a router flag.
		display.append("ip cef \n");
		if(activeRouter.isIpv6UnicastRouting()){
			display.append("ipv6 unicast-routing \n");
		}
		display.append("no ipv6 cef \n");
		display.append("multilink bundle-name authenticated \n");
		display.append("!\n");
		display.append("!\n");
		display.append("!\n");
		display.append("!\n");
		// The license line always names the same platform and takes only the serial number from
		// the router.
		display.append("license udi pid CISCO2901/K9 sn "
				+ activeRouter.getMstrSerialNo() + "\n");
		
		if(activeRouter.isLicDisabled()){
			display.append("license boot module c2900 technology-package datak9 disable\n");
			
		}
		// With LLDP running globally, "lldp run" prints between blank "!" lines. The same flag
		// later decides whether the per-interface "no lldp" lines are written on GigabitEthernet
		// ports.
		if(activeRouter.getLldpLinkStatus()){
			display.append("!\n");
			display.append("!\n");
			display.append("!\n");
			display.append("lldp run \n");
			display.append("!\n");
			display.append("!\n");
		}
		display.append("!\n");

		
		// Object tracking prints only for the ICND2 and CCNA product types, compared ignoring case
		// here. Each tracked object on every port prints one line. For example, object 1 on
		// GigabitEthernet0/0 with "line-protocol" gives "track 1 interface GigabitEthernet0/0
		// line-protocol".
		if (topology.getProdVersionType().equalsIgnoreCase("ICND2") || topology.getProdVersionType().equalsIgnoreCase("CCNA")) {
			
			Map<String, InterfaceVO> interfaces = activeRouter.getPorts();
			Iterator<String> keyIterator = interfaces.keySet().iterator();
			while (keyIterator.hasNext()) {
				String  key = keyIterator.next();
				InterfaceVO interfaceVO = (InterfaceVO) activeRouter.getPorts().get(key);
				if(interfaceVO != null && interfaceVO.getInterfaceTrackVOs() != null && !interfaceVO.getInterfaceTrackVOs().isEmpty()){
					Map<String, InterfaceTrackVO> trackMap = interfaceVO.getInterfaceTrackVOs();
					Iterator<String> trackKey = trackMap.keySet().iterator();
					while(trackKey.hasNext()){
						String track = trackKey.next();
						InterfaceTrackVO trackVO = (InterfaceTrackVO) trackMap.get(track);
						String output = "track " + trackVO.getTrackObjId() + " interface " + interfaceVO.getLocalInterfaceFullName() + " " + trackVO.getLineProtocolOrIpRouting() +"\n";
						display.append(output);
					}
				}
			}
		}
		display.append("!\n");
		
				

		// Any exception while printing static host entries is logged and swallowed. The lines
		// already appended stay, and the rest of the configuration is still built.
		try {
			HashMap<String,IpHostNameTableVO> hmHostTable =activeRouter.getHmIpHostNameTableVO();
			
			if(hmHostTable != null){
				Iterator<String> iterator = hmHostTable.keySet().iterator();
				IpHostNameTableVO mudIpHostNameTableVO = null;
				
				while (iterator.hasNext()) {
					String subKey= iterator.next();
					mudIpHostNameTableVO= (IpHostNameTableVO)hmHostTable.get(subKey);
					display.append("ip host "+mudIpHostNameTableVO.getMstrHostName()+" "+mudIpHostNameTableVO.getMstrIpAddress()+"\n");
					mudIpHostNameTableVO.getMstrHostName();
				}	
			}
		} catch (Exception e) {
			LOGGER.error(e + e.getMessage());
		}
		display.append("!\n");
		
		
		display.append("!\n");
		// Domain lookup is printed only in its disabled form. A domain name prints only when it is
		// non-null and non-empty.
		if(!activeRouter.isIpDomainLookup()){
			display.append("no ip domain-lookup \n");
		}
		if(activeRouter.getMpdstrIpDomainName()!=null && activeRouter.getMpdstrIpDomainName().length()>0)
			display.append("ip domain-name "+activeRouter.getMpdstrIpDomainName()+"\n");
		// Each IPv6 host name maps to a list of addresses, joined with single spaces and no
		// trailing space. For example, ["2001:DB8::1", "2001:DB8::2"] under "h1" gives "ipv6 host
		// h1 2001:DB8::1 2001:DB8::2". A "!" follows the whole group.
		if (activeRouter.getMudIpv6HostTable()!=null && activeRouter.getMudIpv6HostTable().size()>0){
			HashMap<String, ArrayList<String>>mudIpv6HostTlb=activeRouter.getMudIpv6HostTable();
			Iterator<String> itr = mudIpv6HostTlb.keySet().iterator();
			while (itr.hasNext()) {
				String subKey = itr.next();
				ArrayList<String> ipv6Address=mudIpv6HostTlb.get(subKey);
				StringBuffer buffer35 =new StringBuffer();
				for (int x=0;x<ipv6Address.size();x++){
					buffer35.append(ipv6Address.get(x));
					if(x!=ipv6Address.size()-1)
						buffer35.append(" ");
				}
				display.append("ipv6 host "+subKey+" "+buffer35.toString()+"\n");
			}
			display.append("!\n");
		}
		display.append("!\n");
		display.append("!\n");
		display.append("!\n");
		// Key chains print only when the router has both a chain map and a chain name set; the
		// name is not used beyond that check. Null chains are skipped. Keys within a chain come
		// out in ascending id order because the id map is a TreeMap.
		if(activeRouter.getKeyChainMap()!=null  && activeRouter.getMpdstrKeyChnName()!=null){
			for (Iterator keyChainItr = activeRouter.getKeyChainMap().keySet().iterator(); keyChainItr.hasNext();) {
				KeyChainVO  chainVO=	(KeyChainVO)activeRouter.getKeyChainMap().get(keyChainItr.next());
				if(chainVO!=null){
					TreeMap<Integer,KeyChainKeyVO> keyMap=	chainVO.getIdMap();
					display.append("key chain "+chainVO.getMudName()+"\n");
					for (Iterator<Integer> keyItr = keyMap.keySet().iterator(); keyItr.hasNext();){
						Integer nKey=keyItr.next();
						KeyChainKeyVO			 mstrKeyChainKeyVO= (KeyChainKeyVO)keyMap.get(nKey);
						display.append(" key "+mstrKeyChainKeyVO.getNKeyId()+"\n");
						// An empty or blank key string leaves out the key-string line, but the key
						// id line still prints.
						if(mstrKeyChainKeyVO.getMstrKeyString()!=null && !mstrKeyChainKeyVO.getMstrKeyString().trim().equals(""))
							display.append("  key-string "+mstrKeyChainKeyVO.getMstrKeyString()+"\n");
						TreeMap<Integer, KeyChainKeyVO>hasId = chainVO.getIdMap();
						KeyChainKeyVO keyVO = (KeyChainKeyVO) hasId.get(nKey);
						GregorianCalendar calendar = keyVO.getMpdAccDate();
			
						// Lifetimes are formatted by hand. Hour, minute and second are zero-padded
						// to two digits, the month goes through getMonth with the calendar's
						// zero-based month, and the line always ends in "infinite". For example,
						// hour 9, minute 5 and second 3 give "09:05:03", followed by the month
						// name, day and year.
						if(calendar != null){
							display.append("  accept-lifetime " +
					                 (calendar.get(calendar.HOUR_OF_DAY) < 10 ? "0" : "") +
					                 calendar.get(calendar.HOUR_OF_DAY) + ":" +
					                 (calendar.get(calendar.MINUTE) < 10 ? "0" : "") +
					                 calendar.get(calendar.MINUTE) + ":" +
					                 (calendar.get(calendar.SECOND) < 10 ? "0" : "") +
					                 calendar.get(calendar.SECOND) + " " +
					                 getMonth(calendar.get(calendar.MONTH)) + " " +
					                 calendar.get(calendar.DAY_OF_MONTH) + " " +
					                 calendar.get(calendar.YEAR) + " " +
					                 "infinite\n");
						}
						// The send lifetime reuses the calendar variable and the same formatting.
						// A null send date skips its line whether or not an accept date was
						// printed.
						calendar = keyVO.getMpdSendDate();
						if(calendar != null){
							display.append("  send-lifetime " +
					                 (calendar.get(calendar.HOUR_OF_DAY) < 10 ? "0" : "") +
					                 calendar.get(calendar.HOUR_OF_DAY) + ":" +
					                 (calendar.get(calendar.MINUTE) < 10 ? "0" : "") +
					                 calendar.get(calendar.MINUTE) + ":" +
					                 (calendar.get(calendar.SECOND) < 10 ? "0" : "") +
					                 calendar.get(calendar.SECOND) + " " +
					                 getMonth(calendar.get(calendar.MONTH)) + " " +
					                 calendar.get(calendar.DAY_OF_MONTH) + " " +
					                 calendar.get(calendar.YEAR) + " " +
					                 "infinite\n");
						}
					}
				}
			}
		}
	
		display.append("!\n");
		display.append("!\n");
		display.append("!\n");
		display.append("!\n");
		display.append("!\n");
		display.append("!\n");
		display.append("!\n");
		display.append("!\n");
		display.append("!\n");
		display.append("!\n");
		display.append("!\n");
		display.append("!\n");
		display.append("!\n");
		display.append("!\n");
		display.append("!\n");
		display.append("!\n");
		// Users with plain passwords print the password as stored. Entries with an empty username
		// are skipped, and the username must not be null. The printed text has two spaces before
		// "password".
		HashMap userTable = activeRouter.getUserTable();
		Iterator<String> iterate1 = userTable.keySet().iterator();
		while (iterate1.hasNext()) {
			String key = (String) iterate1.next();
			UserTableVO usertableVO = (UserTableVO) userTable.get(key);
			if (usertableVO.getMstrUsername().length() > 0) {
				display.append("username " + usertableVO.getMstrUsername()
						+ "  password " + usertableVO.getMstrPassword() + "\n");
			}

		}
		display.append("!\n");
		display.append("!\n");
		display.append("!\n");
		display.append("!\n");
		display.append("!\n");
		display.append("!\n");
		
		// Secret users print "secret 4" followed by Validate.calc of the stored password, so the
		// stored password itself does not appear on these lines.
		HashMap userSecretTable = activeRouter.getUserSecretTable();
		Iterator<String> iterate2 = userSecretTable.keySet().iterator();
		while (iterate2.hasNext()) {
			String key = (String) iterate2.next();
			UserTableVO usertableVO = (UserTableVO) userSecretTable.get(key);
			if (usertableVO.getMstrUsername().length() > 0) {
				display.append("username " + usertableVO.getMstrUsername() + "  secret 4 "+ Validate.calc(usertableVO.getMstrPassword()) + "\n");
			}

		}
		display.append("!\n");
		display.append("!\n");
		display.append("!\n");
		display.append("!\n");
		display.append("!\n");
		display.append("!\n");
	
		
		// The SSH version line appears only after the ssh command has been run on the router.
		if (activeRouter.isSshCmdExecuted())
			display.append("ip ssh version " + activeRouter.getSshVersionNo()
					+ "\n");
		display.append("!\n");
		display.append("!\n");

		// Interface ordering starts here. The port keys are first sorted as plain strings in a
		// TreeSet, then regrouped so that numbers within one interface letter sort by value rather
		// than as text.
		HashMap<String, InterfaceVO> ports = activeRouter.getPorts();

		Iterator<String> iterate = ports.keySet().iterator();
		
		LOGGER.debug("ports.size() = " + ports.size());
		int i =0;
		TreeSet<String> strPortSet=new TreeSet<String>();
		while (iterate.hasNext()) {
			strPortSet.add(iterate.next());
		}

		Iterator<String> iter = strPortSet.iterator();
		
		// orderedPorts collects the final key order. intSet holds the numbers of the current
		// letter group in ascending order, and prevPrefix holds that group's letter; prevPrefix
		// stays null until the first key not starting with v, l or t.
		ArrayList<String> orderedPorts = new ArrayList<String>();
		TreeSet<Integer> intSet= new TreeSet<Integer>();
		String prevPrefix=null;
		// Keys starting with v, l or t go straight into orderedPorts in string order. Every other
		// key is split on "/" and reduced to its first letter plus a number. Serial keys join
		// their second and third parts, so "s0/1/0" gives 10 and "s0/0/1" gives 1; serial keys
		// therefore need three parts. f and g keys use their second part, and p keys use only
		// their last character.
		while (iter.hasNext()) {
			String orderKey = iter.next();
			String prefix=null;
			int num=0;
			if(orderKey.charAt(0)!='v' && orderKey.charAt(0)!='l' && orderKey.charAt(0)!='t'){
				String[] spliAarr= orderKey.split("/");
				prefix= spliAarr[0].charAt(0)+"";
				if(prefix.equalsIgnoreCase("s")){
					num=	Integer.parseInt(spliAarr[1]+spliAarr[2]);
				}else if(prefix.equalsIgnoreCase("f")){
					num=	Integer.parseInt(spliAarr[1]);
				}else if(prefix.equalsIgnoreCase("g")){
					num=Integer.parseInt(spliAarr[1]);
				}else if(prefix.equalsIgnoreCase("p")){
					num=Integer.parseInt(orderKey.substring(orderKey.length()-1));
				}
				// When the letter changes, the numbers gathered for the previous letter are
				// flushed in ascending order and rebuilt as names, so "g0/10" now follows "g0/2"
				// although it sorts before it as text. Serial 10 and 11 become s0/1/0 and s0/1/1,
				// and other serial numbers become s0/0/n. f and g become the letter plus "0/n",
				// and p becomes "po" plus the number. The set then restarts with the new letter's
				// first number.
				if(!prefix.equals(prevPrefix) && prevPrefix!=null){
					
					for (Iterator<Integer> itera = intSet.iterator(); itera.hasNext();) {
						int next = itera.next();
						
						if(prevPrefix.equalsIgnoreCase("s")){
							
							if(next==10){  
								orderedPorts.add(prevPrefix+"0/1/"+0);
								
							}else if(next==11){
								orderedPorts.add(prevPrefix+"0/1/"+1);
								
							}else{
								
								orderedPorts.add(prevPrefix+"0/0/"+next);
								
							}
						}else if(prevPrefix.equalsIgnoreCase("f")){
							
							orderedPorts.add(prevPrefix+"0/"+next);
							
						}else if(prevPrefix.equalsIgnoreCase("l")){
							orderedPorts.add(prevPrefix+next);
						}else if(prevPrefix.equalsIgnoreCase("v")){
							orderedPorts.add(prevPrefix+next);
						}else if(prevPrefix.equalsIgnoreCase("g")){
							orderedPorts.add(prevPrefix+"0/"+next);
						}else if(prevPrefix.equalsIgnoreCase("p")){
							orderedPorts.add(prevPrefix+"o"+next);
						}else if(prevPrefix.equalsIgnoreCase("t")){
							orderedPorts.add(prevPrefix+next);
						}
						
					}	
					
					intSet.clear();
					intSet.add(num);
					prevPrefix=prefix;
				}else{
					prevPrefix=prefix;
					intSet.add(num);
				}
				
			}else{
				orderedPorts.add(orderKey);
			}
			
		}
		
		// The last group never sees a letter change, so it is flushed here. intSet can only be
		// non-empty after prevPrefix has been set, so prevPrefix is never null inside this loop. No l,
		// v or t branch is needed, because those keys never enter intSet.
		for (Iterator<Integer> itera = intSet.iterator(); itera.hasNext();) {
			
			int next = itera.next();
			
			if(prevPrefix.equalsIgnoreCase("s")){
				
				if(next==10){  
					orderedPorts.add(prevPrefix+"0/1/"+0);
					
				}else if(next==11){
					orderedPorts.add(prevPrefix+"0/1/"+1);
					
				}else{
					
					orderedPorts.add(prevPrefix+"0/0/"+next);
					
				}
			}else if(prevPrefix.equalsIgnoreCase("f")){
				
				orderedPorts.add(prevPrefix+"0/"+next);
				
			}else if(prevPrefix.equalsIgnoreCase("g")){
				
				orderedPorts.add(prevPrefix+"0/"+next);
			}else if(prevPrefix.equalsIgnoreCase("p")){
				
				orderedPorts.add(prevPrefix+"o"+next);
			}
			
		}	
		intSet.clear();
		// reorder the interfaces so that loopbacks come first, then tunnels, then physical interfaces
		ArrayList<String> newOrderedPorts = new ArrayList<String>();
		// Three passes keep each group's existing order: first all loopbacks, then all tunnels,
		// then everything else, including v keys and the rebuilt physical names. For example, [l0,
		// g0/0, t1, s0/0/0] becomes [l0, t1, g0/0, s0/0/0].
		if(orderedPorts!=null && orderedPorts.size()>0) {
			
			for(int iLoop = 0; iLoop < orderedPorts.size(); iLoop++) {
				String key = orderedPorts.get(iLoop);
				
				if(key.charAt(0)=='l') {
					newOrderedPorts.add(key);
				}
				
			}
			
			for(int iLoop = 0; iLoop < orderedPorts.size(); iLoop++) {
				String key = orderedPorts.get(iLoop);
				
				if(key.charAt(0)=='t') {
					newOrderedPorts.add(key);
				}
				
			}
			
			for(int iLoop = 0; iLoop < orderedPorts.size(); iLoop++) {
				String key = orderedPorts.get(iLoop);
				
				if(key.charAt(0)!='l' && key.charAt(0)!='t') {
					newOrderedPorts.add(key);
				}
				
			}	
			
			orderedPorts = newOrderedPorts;
			
		}
		
		// Each ordered key writes one interface block, chosen by its first letter, and the block
		// ends with a "! " line.
		for(int iLoop = 0; iLoop < orderedPorts.size(); iLoop++) {
			
			String key = orderedPorts.get(iLoop);
			// After an erased startup configuration, loopbacks are dropped while printing. The key
			// is removed from orderedPorts and from the router's own port map, so the removal
			// outlasts this call. iLoop is stepped back because removing from the list shifts the
			// next key into the current index; without it that key would be skipped.
			if(activeRouter.isBlIsEraseStartUpConfig() && key.charAt(0) == 'l'){
				orderedPorts.remove(key);
				iLoop--;
				intSet.remove(key);
				strPortSet.remove(key);
				activeRouter.getPorts().remove(key);
				
			} else {
				

				// interfaceVo is read from the map taken before the loop and used without a null
				// check, so every ordered key must be present in it.
				InterfaceVO interfaceVo = ports.get(key);
				String interfaceName = null;
				// Tunnel block. The header needs a non-empty process number, and the address falls
				// back to "no ip address". Source and destination lines are skipped when the IP is
				// empty or "UNKNOWN". The source then falls back to the source interface name when
				// that is non-empty.
				if (key.charAt(0) == 't')
				{
					// getTunnelVO and its string fields are read without null checks, so a tunnel
					// key needs a fully filled tunnel object.
					TunnelVO tunnelVO = interfaceVo.getTunnelVO();
					if (!tunnelVO.getTunnelProcessNumber().equals(""))
					{
						display.append("interface Tunnel" + tunnelVO.getTunnelProcessNumber() + "\n");
					}					
					if ((interfaceVo.getIp() != null) && (!interfaceVo.getIp().equalsIgnoreCase(""))){
						display.append(" ip address "+interfaceVo.getIp()+" "+interfaceVo.getSubnet()+"\n");
					} else {
						display.append(" no ip address \n");
					}					
					if (
							(!tunnelVO.getTunnelSourceIP().equalsIgnoreCase("UNKNOWN"))
							&&
							(!tunnelVO.getTunnelSourceIP().equalsIgnoreCase(""))
							) {
						display.append(" tunnel source "+tunnelVO.getTunnelSourceIP()+"\n");
					} else if (!tunnelVO.getTunnelSourceName().equalsIgnoreCase("")){
						display.append(" tunnel source "+tunnelVO.getTunnelSourceName()+"\n");
					}
					if (
							(!tunnelVO.getTunnelDestinationIP().equalsIgnoreCase("UNKNOWN"))
							&&
							(!tunnelVO.getTunnelDestinationIP().equalsIgnoreCase(""))
							) {
						display.append(" tunnel destination "+tunnelVO.getTunnelDestinationIP()+"\n");
					}
				
				}
				else if(key.charAt(0)=='p'){
					display.append("interface port-channel"+key.substring(2,key.length())+"\n");
					display.append(" description"+interfaceVo.getDescription()+"\n");
					
				} else if (key.charAt(0) == 'l') {
					boolean checkLoopBack=true;
					for (Iterator<String> iterator3 = activeRouter.getNoLoopBackIdMap().keySet().iterator(); iterator3.hasNext();) {
						String key2 = iterator3.next();
						if (key.equals(key2)) {
							checkLoopBack = false;
						}

					}
					if(checkLoopBack){
						
						// The header and the interface name use everything after the "l". For
						// example, "l0" gives "interface Loopback0" and the name "Loopback0",
						// which is used for NetFlow matching.
						display.append("interface Loopback" + key.substring(1, key.length()) + "\n");
						String interface_name = "Loopback"+ key.substring(1, key.length());
						Set<String> ingressInerfaceName = new HashSet<String>();
						Set<String> egressInerfaceName = new HashSet<String>();
						String egress = "";
						String ingress = "";
						ArrayList<String> commonInterface = new ArrayList<String>();
				
						// NetFlow lines for this interface come from the router's ingress and
						// egress name sets, compared ignoring case with the full interface name. A
						// name matched in this combined pass prints both lines and goes into
						// commonInterface. The single-direction passes below skip any name in
						// commonInterface, so it does not print a second time.
						if(activeRouter.getIngressnetflow() != null && activeRouter.getEgressnetflow() != null){ 
							ingressInerfaceName = activeRouter.getIngressInterfaceName();
							egressInerfaceName = activeRouter.getEgressInterfaceName();
				
							Iterator<String> iterator = egressInerfaceName.iterator();
							Iterator<String> iterator2 = ingressInerfaceName.iterator();
							while(iterator.hasNext()){
								egress = iterator.next();
								while(iterator2.hasNext()){
									ingress = iterator2.next();
									if(egress.equalsIgnoreCase(ingress) && ingress.equalsIgnoreCase(interface_name)){
										commonInterface.add(ingress);
										display.append("ip flow ingress " + "\n");
										display.append("ip flow egress " + "\n");
									}
								}
							}
						}
				
						// An egress-only match prints just the egress line; the ingress pass below
						// works the same way for ingress-only names.
						if(activeRouter.getEgressnetflow() != null){
							egressInerfaceName = activeRouter.getEgressInterfaceName();
							Iterator<String> iterator = egressInerfaceName.iterator();
							while(iterator.hasNext()){
								egress = iterator.next();
								if(!commonInterface.contains(egress)){
									if(egress.equalsIgnoreCase(interface_name)){
										display.append("ip flow egress " + "\n");
									}
								}
							}
						}
						if(activeRouter.getIngressnetflow() != null){
							ingressInerfaceName = activeRouter.getIngressInterfaceName();
							Iterator<String> iterator2 = ingressInerfaceName.iterator();
							while(iterator2.hasNext()){
								ingress = iterator2.next();
								if(!commonInterface.contains(ingress)){
									if(ingress.equalsIgnoreCase(interface_name)){
										display.append("ip flow ingress " + "\n");
									}
								}
							}
						}
				
						// getIp and getSubnet are trimmed without a null check, so a loopback
						// needs both as strings. Only when either one is blank does the DHCP flag
						// decide. A loopback with neither an address nor DHCP prints no address
						// line at all.
						if(interfaceVo.getIp().trim().length() > 0 && interfaceVo.getSubnet().trim().length() >0){
							display.append(" ip address " + interfaceVo.getIp() + " " + interfaceVo.getSubnet() + "\n");
						} else if(interfaceVo.isBlDHCP()){
							display.append(" ip address dhcp" + "\n");
						}
						
						// Priority "1" prints nothing. Otherwise the IPv6 form wins whenever an
						// OSPFv3 process id is set, and the IPv4 form is used only when just an
						// IPv4 process exists. For example, priority "5" with only IPv4 OSPF gives
						// " ip ospf priority 5".
						if(!interfaceVo.getOspfnetwrkpriority().equals("1") ){
							if(activeRouter.getMstrOspfIpv6ProcessId()!=null && !activeRouter.getMstrOspfIpv6ProcessId().equals("")){
								display.append(" ipv6 ospf priority " + interfaceVo.getOspfnetwrkpriority() + "\n");
							}
							else if(activeRouter.getMstrOspfProcessId()!=null && !activeRouter.getMstrOspfProcessId().equals("")){
								display.append(" ip ospf priority " + interfaceVo.getOspfnetwrkpriority() + "\n");
							}
						}
						
						// A non-blank NAT direction prints both the nat line and an "ip
						// virtual-reassembly" line. The direction is trimmed without a null check,
						// so it must be at least an empty string.
						if(!"".equals(interfaceVo.getIPNatInOutStatus().trim()))
						{
							display.append(" ip nat "+interfaceVo.getIPNatInOutStatus()+" "+"\n");
							display.append(" ip virtual-reassembly " + "\n");
						}
					
						if (interfaceVo.getIpv6Info() != null) {
					
							ArrayList<IPV6AddressVO> list = interfaceVo
									.getIpv6Info().getIpv6AddressList();
							// IPv6 addresses are shortened before printing. Each group loses its
							// leading zeros, so "0DB8" becomes "DB8", "0001" becomes "1" and
							// "0000" becomes "0". The groups are joined back with a trailing
							// colon, which the steps below use as an end marker.
							for (int k = 0; (list != null) && k < list.size(); k++) {
								String eui = "";
								
								String strSubnetId = list.get(k)
										.getIpv6Address();
								
								String[] splitArr = strSubnetId.split(":");
								StringBuffer buffer69 = new StringBuffer();
								for (int g = 0 ;g < splitArr.length; g++)
								{
									
									splitArr[g] = splitArr[g].replaceAll("0000", "0");
									if (splitArr[g].startsWith("000"))
									{
										splitArr[g] = splitArr[g].replaceAll("000", "0");
									}
									if (splitArr[g].startsWith("00"))
									{
										splitArr[g] = splitArr[g].replaceAll("00", "0");
									}
									if ((splitArr[g].startsWith("0")) && (splitArr[g].length() > 1))
									{
										splitArr[g] = splitArr[g].substring(1,splitArr[g].length());
									}
									buffer69.append(splitArr[g]+":");
									
								
								}
								strSubnetId = buffer69.toString();
								
							
								//complete ipv6 with ::
								if (!strSubnetId.contains("::")) {
									
									// Without an existing "::", the longest run of zero groups is
									// compressed: four to six groups first, then exactly three,
									// then two. Tracing "2001:DB8:0:0:0:0:0:1:", the five zero
									// groups match the first pattern and give "2001:DB8::1:". The
									// trailing marker colon is then cut, leaving "2001:DB8::1".
									String str4Oc = strSubnetId.replaceAll("(:0){4,6}:", "::");
									String str3Oc = null;
									String str2Oc = null;
									if (str4Oc.equals(strSubnetId)) {
										str3Oc = strSubnetId.replaceAll("(:0){3}:", "::");
												
										if (str3Oc.equals(strSubnetId)) {
											str2Oc = strSubnetId.replaceAll("(:0){2}:", "::");
											// Replacing two-group runs can leave several "::".
											// Every one except the last is expanded back to
											// ":0:0:", so only the last run stays compressed. For
											// example, "2001:DB8:0:0:1:0:0:1:" first becomes
											// "2001:DB8::1::1:" and then "2001:DB8:0:0:1::1:".
											if (str2Oc.lastIndexOf("::") == str2Oc.indexOf("::")){
												strSubnetId = str2Oc;
											}else{
												int lastIndex = str2Oc.lastIndexOf("::");
												strSubnetId = str2Oc.substring(0, lastIndex).replaceAll("::", ":0:0:") + str2Oc.substring(lastIndex, str2Oc.length());
											}
										} else {
											if (str3Oc.lastIndexOf("::") == str3Oc.indexOf("::")){
												strSubnetId = str3Oc;
											}else{
												// The same repair for three-group runs, restoring
												// every earlier run as ":0:0:0:" and keeping only
												// the last one compressed.
												int lastIndex = str3Oc.lastIndexOf("::");
												strSubnetId = str3Oc.substring(0, lastIndex).replaceAll("::", ":0:0:0:") + str3Oc.substring(lastIndex, str3Oc.length());
											}
										}
									} else {
										strSubnetId = str4Oc;
									}
									
									// The trailing marker colon is dropped unless the address now
									// ends in "::". Zeros after the prefix give "2001:DB8::",
									// which must keep both colons.
									if (!strSubnetId.endsWith("::"))
									{
										strSubnetId = strSubnetId.substring(0, strSubnetId.length()-1);
									}
									
									
								} else {
									// An address that already had "::" only loses the marker
									// colon. "FE80::1" is split, rebuilt as "FE80::1:" and printed
									// as "FE80::1".
									strSubnetId = strSubnetId.substring(0, 
											strSubnetId.length()-1);
								}
								
								// The " eui-64" suffix is added when an EUI value is set. On
								// loopbacks the printed address is still the shortened one, not
								// the EUI value.
								if(list.get(k).getIpv6AddressEui()!=null && list.get(k).getIpv6AddressEui()!=""){
									eui="eui-64";
									display.append(" ipv6 address " + strSubnetId + "/" + list.get(k).getIpv6Mask()+" "+eui+"\n");
								}else{
									
									display.append(" ipv6 address " + strSubnetId + "/" + list.get(k).getIpv6Mask() + "\n");
								}
								
							}	

						}
						
						// ipv6 enable is written right after the ipv6 addresses
						if(interfaceVo.isIpv6Enable()){
							display.append(" ipv6 enable "+"\n");
						}
						
						// RIPng enabled on the interface
						if(activeRouter.isIpv6UnicastRouting() && interfaceVo.isIpv6RipEnable()){
							display.append(" ipv6 rip "+activeRouter.getIpv6RipProcess()+" enable "+"\n");
						}
							
						
						// IPv6 EIGRP
						if (topology.getProdVersionType().equals("ICND2")|| topology.getProdVersionType().equals("CCNA")) {	
							
							// For ICND2 and CCNA, the interface's IPv6 EIGRP id is cleared in the
							// interface object itself when the router's IPv6 AS number and EIGRP
							// router id are both non-null empty strings. Later reads of the id,
							// here and elsewhere, see it empty.
							if (activeRouter.getMstrIpv6AutonomousNumber()!= null && activeRouter.getMstrIpv6AutonomousNumber().equals("")
									&& activeRouter.getMstrEigrpRouterId() != null && activeRouter.getMstrEigrpRouterId().equals("")) {
								interfaceVo.setMstrIpv6EigrpId("");
							}
							if (interfaceVo.getMstrIpv6EigrpId() != null && interfaceVo.getMstrIpv6EigrpId() != "") {
								display.append(" ipv6 eigrp " + interfaceVo.getMstrIpv6EigrpId() + "\n");
								
							}
							// Split horizon prints only after the command was entered on this
							// interface. It appears in its enabled or "no" form, followed by the
							// interface's IPv6 EIGRP id.
							if(interfaceVo.commandSplitEntered){
								if(interfaceVo.isSplithorizon()){
									display.append(" ipv6 split-horizon eigrp "+interfaceVo.getMstrIpv6EigrpId()+"\n");
								}else {
									display.append(" no ipv6 split-horizon eigrp "+interfaceVo.getMstrIpv6EigrpId()+"\n");
								}
							}
							
							// Each IPv6 EIGRP hello-interval and hold-time entry is keyed by AS
							// number and prints one line. For example, key "10" with timer 5 gives
							// " ipv6 hello-interval eigrp  10 5", with two spaces after "eigrp".
							if (interfaceVo.getIpv6HelloIntervalmap().size() > 0) {

								for (String strKey : interfaceVo.getIpv6HelloIntervalmap().keySet()) {

									display.append(" ipv6 hello-interval eigrp  "+ strKey+" "	+ ((IpHelloIntervalEigrpTableVO) interfaceVo.getIpv6HelloIntervalmap().get(strKey)).getNTimer() + "\n");
									
								} 

							}
							if (interfaceVo.getIpv6HoldTimemap().size() > 0) {

								for (String strKey : interfaceVo.getIpv6HoldTimemap().keySet()) {
									display.append(" ipv6 hold-time eigrp  "+ strKey+" "	+ ((IpHoldTimeEigrpTableVO) interfaceVo.getIpv6HoldTimemap().get(strKey)).getNHoldTime() + "\n");
									
								}

							}
						}
					}
				}

				// GigabitEthernet block. It is a separate if rather than an else-if, but the
				// letter checks above match only t, p and l keys, so for a g key only this block
				// runs.
				if (key.trim().charAt(0) == 'g') {
					display.append("interface GigabitEthernet"
							+ key.substring(1, key.length()) + "\n");
					String interface_name = "GigabitEthernet"+ key.substring(1, key.length());
					
					// Per-interface LLDP lines appear only while LLDP runs globally, and only in
					// their disabled forms.
					if(activeRouter.getLldpLinkStatus()){
						if(!interfaceVo.getLldpTransmitStatus()){
							display.append(" no lldp transmit "+"\n");	
						}
						if(!interfaceVo.getLldpRecieveStatus()){
							display.append(" no lldp receive "+"\n");	
						}
					}
					
					Set<String> ingressInerfaceName = new HashSet<String>();
					Set<String> egressInerfaceName = new HashSet<String>();
					String egress = "";
					String ingress = "";
					ArrayList<String> commonInterface = new ArrayList<String>();
			
					if(activeRouter.getIngressnetflow() != null && activeRouter.getEgressnetflow() != null){ 
						ingressInerfaceName = activeRouter.getIngressInterfaceName();
						egressInerfaceName = activeRouter.getEgressInterfaceName();
			
						Iterator<String> iterator = egressInerfaceName.iterator();
						Iterator<String> iterator2 = ingressInerfaceName.iterator();
						while(iterator.hasNext()){
							egress = iterator.next();
							while(iterator2.hasNext()){
								ingress = iterator2.next();
								if(egress.equalsIgnoreCase(ingress) && ingress.equalsIgnoreCase(interface_name)){
									commonInterface.add(ingress);
									display.append("ip flow ingress " + "\n");
									display.append("ip flow egress " + "\n");
								}
							}
						}
					}
			
					if(activeRouter.getEgressnetflow() != null){
						egressInerfaceName = activeRouter.getEgressInterfaceName();
						Iterator<String> iterator = egressInerfaceName.iterator();
						while(iterator.hasNext()){
							egress = iterator.next();
							if(!commonInterface.contains(egress)){
								if(egress.equalsIgnoreCase(interface_name)){
									display.append("ip flow egress " + "\n");
								}
							}
						}
					}
					if(activeRouter.getIngressnetflow() != null){
						ingressInerfaceName = activeRouter.getIngressInterfaceName();
						Iterator<String> iterator2 = ingressInerfaceName.iterator();
						while(iterator2.hasNext()){
							ingress = iterator2.next();
							if(!commonInterface.contains(ingress)){
								if(ingress.equalsIgnoreCase(interface_name)){
									display.append("ip flow ingress " + "\n");
								}
							}
						}
					}
					
					if (interfaceVo.getHelperAddress() != null && interfaceVo.getHelperAddress() != "") {
						display.append(" ip helper-address "
								+ interfaceVo.getHelperAddress() + "\n");
					}
					// getDescription is used without a null check, so an interface needs at least
					// an empty description.
					if (interfaceVo.getDescription().length() > 0)
						display.append(" description "
								+ interfaceVo.getDescription() + "\n");
					// Bandwidth prints only when it was configured and differs from "100000". For
					// example, "50000" gives " bandwidth 50000".
					if(interfaceVo.getMstrBandwidth_finter().length() > 0 ){
						if(!interfaceVo.getMstrBandwidth_finter().equals("100000")  && interfaceVo.isBandwidthConfigured()){
							display.append(" bandwidth "+interfaceVo.getMstrBandwidth_finter()+"\n");
						}
					}

					// The primary address needs both IP and mask to differ from the empty string.
					// Otherwise the DHCP flag prints "ip address dhcp", and anything else prints
					// "no ip address". The secondary address follows under the same kind of check
					// with " secondary" appended.
					if(!"".equals(interfaceVo.getIp()) && !"".equals(interfaceVo.getSubnet()))
						display.append(" ip address  " + interfaceVo.getIp() + " "
								+ interfaceVo.getSubnet() + "\n");
					else
					if(interfaceVo.isBlDHCP()){
						display.append(" ip address dhcp" + "\n");
					}else{
						display.append(" no ip address "+ "\n");
					}
					if(!"".equals(interfaceVo.getIpSecondaryAddress()) && !"".equals(interfaceVo.getIpSecondarySubnetmask()))
					{
						display.append(" ip address  " + interfaceVo.getIpSecondaryAddress() + " "+ interfaceVo.getIpSecondarySubnetmask() + " secondary" +"\n");
					}
					// The OSPF area line needs a router process id, an area id on the interface,
					// and the flag set when the area was configured through the interface.
					if (activeRouter.getMstrOspfProcessId() !=null && !activeRouter.getMstrOspfProcessId().equals("")) {
						if (interfaceVo.getMstrAreaId() !=null && !interfaceVo.getMstrAreaId().equals("")) 
						{
							if(interfaceVo.isOspfAreaConfigured())
								display.append(" ip ospf "
										+ activeRouter.getMstrOspfProcessId()
										+ " area " + interfaceVo.getMstrAreaId()
										+ "\n");
						}
					}
					// Delay is divided by 10 with integer division before printing, so 1000 gives
					// " delay 100" and 15 gives " delay 1". Any negative value hides the line,
					// while 0 prints " delay 0".
					if(interfaceVo.getMnDelay()>-1)
					{
						display.append(" delay "+interfaceVo.getMnDelay()/10+"\n");
					}
					
					if(!"".equals(interfaceVo.getIPNatInOutStatus().trim()))
					{
						display.append(" ip nat "+interfaceVo.getIPNatInOutStatus()+" "+"\n");
						display.append(" ip virtual-reassembly " + "\n");
					}
					// Access groups are keyed as name~direction, and the text after "~" decides in
					// or out. Every key must contain "~", or the split leaves no second part and
					// indexing it throws. When several keys share a direction, the last one
					// iterated wins. The router-wide access-list type picks "ipv6 traffic-filter"
					// or "ip access-group".
					if(interfaceVo!= null){
					
						HashMap<String, AccessGroupTblVO> accGrpTable = interfaceVo.getAccsGrpTbl();
						
						if (accGrpTable.size() > 0) {
							boolean bIn = false;
							boolean bOut =false;
							AccessGroupTblVO acvIn = null;
							AccessGroupTblVO acvOut = null;
							if (!accGrpTable.isEmpty()) {
								Iterator<String> itr = accGrpTable.keySet().iterator();
								String strKey = "";
								while (itr.hasNext()) {
									strKey = itr.next();
									String[] strArr = strKey.split("~");
									if (strArr[1].equalsIgnoreCase("in")) {
										bIn = true;
										acvIn = accGrpTable.get(strKey);
									}
									if (strArr[1].equalsIgnoreCase("out")) {
										bOut = true;
										acvOut = accGrpTable.get(strKey);
									}
								}									
							}
							
							if (bIn){
								if (activeRouter.getMstrAccessListType().equalsIgnoreCase("ipv6")) {
									display.append(" ipv6 traffic-filter " +acvIn.getMstrKey()+ " "+ acvIn.getMstrIn() + "\n");
								} else {
									display.append(" ip access-group " +acvIn.getMstrKey() + " "+acvIn.getMstrIn() + "\n");
								}
							}
							if (bOut){
								if (activeRouter.getMstrAccessListType().equalsIgnoreCase("ipv6")) {
									display.append(" ipv6 traffic-filter " + acvOut.getMstrKey()+ " "+ acvOut.getMstrOut() + "\n");
								} else {
									display.append(" ip access-group " +acvOut.getMstrKey()+ " "+acvOut.getMstrOut() + "\n");
								}
							}
						}
						
						if (interfaceVo.getIpHelloIntervalmap().size() > 0) {
							for (String strKey : interfaceVo
									.getIpHelloIntervalmap().keySet()) {

								display.append(" ip hello-interval eigrp "
										+ strKey+" "
										+ ((IpHelloIntervalEigrpTableVO) interfaceVo
												.getIpHelloIntervalmap().get(
														strKey)).getNTimer()
										+ "\n");
								
							} 
						}
						// Hold-time entries set to -1 are skipped. The hello-interval entries
						// above print whatever their timer value.
						if (interfaceVo.getIpHoldTimemap().size() > 0) {
							for (String strKey : interfaceVo.getIpHoldTimemap()
									.keySet()) {
								if (((IpHoldTimeEigrpTableVO) interfaceVo
										.getIpHoldTimemap().get(strKey))
										.getNHoldTime()!=-1) 
									display.append(" ip hold-time eigrp " + strKey+" "
											+ ((IpHoldTimeEigrpTableVO) interfaceVo
													.getIpHoldTimemap().get(strKey)).getNHoldTime()
											+ "\n");
								
							}

						}
						
						
						if (topology.getProdVersionType().equals("ICND2")|| topology.getProdVersionType().equals("CCNA")) {	
							
							// Here the IPv6 EIGRP id is cleared when each router value is null or
							// empty. The loopback block instead needs both values to be non-null
							// empty strings.
							if ((activeRouter.getMstrIpv6AutonomousNumber()== null || activeRouter.getMstrIpv6AutonomousNumber().equals(""))
									&& (activeRouter.getMstrEigrpRouterId() == null || activeRouter.getMstrEigrpRouterId().equals(""))) {
								interfaceVo.setMstrIpv6EigrpId("");
							}
							if (interfaceVo.getMstrIpv6EigrpId() != null && interfaceVo.getMstrIpv6EigrpId() != "") {
								display.append(" ipv6 eigrp " + interfaceVo.getMstrIpv6EigrpId() + "\n");
								
							}
							if(interfaceVo.commandSplitEntered){
								if(interfaceVo.isSplithorizon()){
									display.append(" ipv6 split-horizon eigrp "+interfaceVo.getMstrIpv6EigrpId()+"\n");
								}else {
									display.append(" no ipv6 split-horizon eigrp "+interfaceVo.getMstrIpv6EigrpId()+"\n");
								}
							}	
							if (interfaceVo.getIpv6HelloIntervalmap().size() > 0) {

								for (String strKey : interfaceVo.getIpv6HelloIntervalmap().keySet()) {

									display.append(" ipv6 hello-interval eigrp  "+ strKey+" "	+ ((IpHelloIntervalEigrpTableVO) interfaceVo.getIpv6HelloIntervalmap().get(strKey)).getNTimer() + "\n");
									
								} 

							}
							if (interfaceVo.getIpv6HoldTimemap().size() > 0) {

								for (String strKey : interfaceVo.getIpv6HoldTimemap().keySet()) {
									display.append(" ipv6 hold-time eigrp  "+ strKey+" "	+ ((IpHoldTimeEigrpTableVO) interfaceVo.getIpv6HoldTimemap().get(strKey)).getNHoldTime() + "\n");
									
								}

							}
						}
						
					}
					
					// Each EIGRP authentication-mode entry prints its stored answer value followed
					// by "md5". The map keys themselves are not printed.
					HashMap met=interfaceVo.getModEgTbl();
					Iterator itr = met.keySet().iterator();
					if(met!=null ){
						while(itr.hasNext()){
							String keymap=(String)itr.next();
							
							ModEgrpTblVO  mev=(ModEgrpTblVO)met.get(keymap);
							
							String str=mev.getMstrAns();
							
							display.append(" ip authentication mode eigrp "
									+ str + " md5 " + "\n");
						}
					}
					
					if (interfaceVo != null){
						
						// Each key-chain entry prints its AS number and chain name, and null
						// entries are skipped.
						for (String strKey : interfaceVo.getAKeyChainEigrpTableVOMap().keySet()) {
							KeyChainEigrpTableVO udTmpVo = (KeyChainEigrpTableVO) interfaceVo.getAKeyChainEigrpTableVOMap().get(strKey);
							if(udTmpVo != null){
								display.append(" ip authentication key-chain eigrp "+ udTmpVo.getMstrNumber()+" "+udTmpVo.getMstrChainName()+"\n");
							}
						}
					}
					//OSPFv3 command
					if(activeRouter.getRouterOspfCommand()!= null && activeRouter.getRouterOspfCommand().get(key) != null && interfaceVo.getIpv6Info()!=null){
						
						// OSPFv3 lines for this port come from the router's command map under the
						// port key, and they print only when the interface has IPv6 info. The
						// list's toString form loses two characters at each end: the bracket plus
						// one more character. For example, a list holding " ipv6 ospf 1 area 0 "
						// prints "ipv6 ospf 1 area 0".
						String routeOspf = ((ArrayList)activeRouter.getRouterOspfCommand().get(key)).toString();
						display.append(routeOspf.substring(2,routeOspf.length()-2)+"\n");
					}
					// The authentication type prints unless its stored value is the text "null".
					// The authentication key prints unless it equals the empty string.
					if(interfaceVo!= null && !"null".equals(interfaceVo.getOspfAuthentication())){
						display.append(" ip ospf authentication "+ interfaceVo.getOspfAuthentication()+"\n");
					}
					if(interfaceVo!=null && !"".equals(interfaceVo.getOspfAuthenticationkey())){
						display.append(" ip ospf authentication-key "+ interfaceVo.getOspfAuthenticationkey()+"\n");
					}
					
					// Each MD5 digest key prints its key id and value. For example, key "1" with
					// "pass" gives " ip ospf message-digest-key 1 md5 pass".
					if (interfaceVo.getOspfMssDgstKyTbl() != null && interfaceVo.getOspfMssDgstKyTbl().size() > 0) {
						Map<String, String> keyMap = interfaceVo.getOspfMssDgstKyTbl();
						for(String keyAuth : keyMap.keySet()) {
							display.append(" ip ospf message-digest-key ");
							display.append(keyAuth + " md5 " + keyMap.get(keyAuth)+"\n" );
						}
					}
					
					if(!interfaceVo.getOspfnetwrkpriority().equals("1") ){
						if(activeRouter.getMstrOspfIpv6ProcessId()!=null && !activeRouter.getMstrOspfIpv6ProcessId().equals("")){
							display.append(" ipv6 ospf priority " + interfaceVo.getOspfnetwrkpriority() + "\n");
						}
						else if(activeRouter.getMstrOspfProcessId()!=null && !activeRouter.getMstrOspfProcessId().equals("")){
							display.append(" ip ospf priority " + interfaceVo.getOspfnetwrkpriority() + "\n");
						}
					}
					// A manual cost prints only when it was set by hand and is not empty, "0", "1"
					// or "64"; for example "10" prints " ip ospf cost 10". The IPv6 cost below
					// follows the same exclusions under its own flag.
					if(interfaceVo.isManualCostChange() && 
							interfaceVo.getMstrInterfaceCost() != null && 
							!interfaceVo.getMstrInterfaceCost().equals("0") && interfaceVo.getMstrInterfaceCost().length() > 0 && !interfaceVo.getMstrInterfaceCost().equals("1") && !interfaceVo.getMstrInterfaceCost().equals("64")) {
						display.append(" ip ospf cost "+interfaceVo.getMstrInterfaceCost()+"\n");
					}
					
					if(interfaceVo.isManualCostChangeForIpv6() && interfaceVo.getMstrInterfaceCostForIpv6()!=null && !interfaceVo.getMstrInterfaceCostForIpv6().equals("0") && interfaceVo.getMstrInterfaceCostForIpv6().length()>0 && !interfaceVo.getMstrInterfaceCostForIpv6().equals("1")  && !interfaceVo.getMstrInterfaceCostForIpv6().equals("64"))
					{
						display.append(" ipv6 ospf cost "+interfaceVo.getMstrInterfaceCostForIpv6()+"\n");
					}
					// The OSPF network type prints for ICND2 and CCNA only, and not when it is
					// empty or "NBMA".
					if ((topology.getProdVersionType().equals("ICND2") || topology.getProdVersionType().equals("CCNA"))&& interfaceVo.getFrameRelayOspfLinkType()!=null && !interfaceVo.getFrameRelayOspfLinkType().equals("")  && !interfaceVo.getFrameRelayOspfLinkType().equals("NBMA"))
					{
						display.append(" ip ospf network "+interfaceVo.getFrameRelayOspfLinkType()+"\n");
					}
					
					// IPv4 hello intervals print only after the command ran, and only when
					// positive and not 10 or 30. IPv4 dead intervals likewise exclude 40 and 120.
					// The IPv6 forms exclude just 10 and 40 respectively.
					if(interfaceVo.isOspfHelloIntervalCmdFired() && interfaceVo.getMnOspfHelloInterval()>0 && interfaceVo.getMnOspfHelloInterval()!=10 && interfaceVo.getMnOspfHelloInterval() != 30){
						display.append(" ip ospf hello-interval "+interfaceVo.getMnOspfHelloInterval()+"\n");
					}
					
					if(interfaceVo.isIpv6OspfHelloIntervalFlag() && interfaceVo.getMnIpv6OspfHelloInterval()>0 && interfaceVo.getMnIpv6OspfHelloInterval()!=10){
						display.append(" ipv6 ospf hello-interval "+interfaceVo.getMnIpv6OspfHelloInterval()+"\n");
					}
					
					if(interfaceVo.isOspfDeadIntervalCmdFired() && interfaceVo.getMnOspfDeadInterval()>0 && interfaceVo.getMnOspfDeadInterval()!=40 && interfaceVo.getMnOspfDeadInterval() != 120){
						display.append(" ip ospf dead-interval "+interfaceVo.getMnOspfDeadInterval()+"\n");
					}
					
					if(interfaceVo.getMnIpv6OspfDeadInterval()>0 && interfaceVo.getMnIpv6OspfDeadInterval()!=40 && interfaceVo.isIpv6OspfDeadIntervalFlag() ){
						display.append(" ipv6 ospf dead-interval "+interfaceVo.getMnIpv6OspfDeadInterval()+"\n");
					}
					
					// When the startup config was copied to running, the super command is "reload"
					// and the router's BFlag is set, three things are cleared: the IPv6 address
					// list, the speed and the router-wide IPv6 EIGRP map. This runs before the
					// address loop below, so no IPv6 addresses print for this port. The IPv6 EIGRP
					// section later finds the map empty.
					if(activeRouter.isCopyStartToRunning() && activeRouter.getSuperCommand().equalsIgnoreCase("reload") && activeRouter.isBFlag() && interfaceVo.getIpv6Info() != null && interfaceVo.getIpv6Info().getIpv6AddressList() !=null)
					{
						interfaceVo.getIpv6Info().getIpv6AddressList().clear();
						interfaceVo.setSpeed("");
						activeRouter.getMapIpv6Eigrp().clear();
					}
					
					// The same leading-zero and zero-run shortening as on loopbacks is applied
					// here. Unlike the loopback block, an entry with an EUI value prints that raw
					// EUI value instead of the shortened address.
					if (interfaceVo.getIpv6Info() != null) {
						
						ArrayList<IPV6AddressVO> list = interfaceVo
								.getIpv6Info().getIpv6AddressList();
						
						for (int k = 0; (list != null) && k < list.size(); k++) {
							String eui = "";
							
							String strSubnetId = list.get(k)
									.getIpv6Address();
							String[] splitArr = strSubnetId.split(":");
							StringBuffer buffer69 = new StringBuffer();
							for (int g = 0 ;g < splitArr.length; g++)
							{
								splitArr[g] = splitArr[g].replaceAll("0000", "0");
								if (splitArr[g].startsWith("000"))
								{
									splitArr[g] = splitArr[g].replaceAll("000", "0");
								}
								if (splitArr[g].startsWith("00"))
								{
									splitArr[g] = splitArr[g].replaceAll("00", "0");
								}
								if ((splitArr[g].startsWith("0")) && (splitArr[g].length() > 1))
								{
									splitArr[g] = splitArr[g].substring(1,splitArr[g].length());
								}
								buffer69.append(splitArr[g]+":");
								
							
							}
							strSubnetId = buffer69.toString();
							
						
							//complete ipv6 with ::
							if (!strSubnetId.contains("::")) {
								
								String str4Oc = strSubnetId.replaceAll("(:0){4,6}:", "::");
								String str3Oc = null;
								String str2Oc = null;
								if (str4Oc.equals(strSubnetId)) {
									str3Oc = strSubnetId.replaceAll("(:0){3}:", "::");
											
									if (str3Oc.equals(strSubnetId)) {
										str2Oc = strSubnetId.replaceAll("(:0){2}:", "::");
										if (str2Oc.lastIndexOf("::") == str2Oc.indexOf("::")){
											strSubnetId = str2Oc;
										}else{
											int lastIndex = str2Oc.lastIndexOf("::");
											strSubnetId = str2Oc.substring(0, lastIndex).replaceAll("::", ":0:0:") + str2Oc.substring(lastIndex, str2Oc.length());
										}
									} else {
										if (str3Oc.lastIndexOf("::") == str3Oc.indexOf("::")){
											strSubnetId = str3Oc;
										}else{
											int lastIndex = str3Oc.lastIndexOf("::");
											strSubnetId = str3Oc.substring(0, lastIndex).replaceAll("::", ":0:0:0:") + str3Oc.substring(lastIndex, str3Oc.length());
										}
									}
								} else {
									strSubnetId = str4Oc;
								}
								
								if (!strSubnetId.endsWith("::"))
								{
									strSubnetId = strSubnetId.substring(0, strSubnetId.length()-1);
								}
								
								
							} 
							else {
								strSubnetId = strSubnetId.substring(0, 
										strSubnetId.length()-1);
							}
							
							if(list.get(k).getIpv6AddressEui()!=null && list.get(k).getIpv6AddressEui()!=""){
								eui="eui-64";
								display.append(" ipv6 address " + list.get(k).getIpv6AddressEui() + "/" + list.get(k).getIpv6Mask()+" "+eui+"\n");
							}else{

								display.append(" ipv6 address " + strSubnetId + "/" + list.get(k).getIpv6Mask() + "\n");
							}
							
						}
						
						// Autoconfig prints once per interface, after all listed addresses.
						if(interfaceVo.getIpv6Info().isAutoconfigIp())
						{
							display.append(" ipv6 address autoconfig "+ "\n");	
						}
					}
					
					// ipv6 enable is written right after the ipv6 addresses
					if(interfaceVo.isIpv6Enable())
					{
						display.append(" ipv6 enable "+"\n");
					}
					// RIPng enabled on the interface
					if(activeRouter.isIpv6UnicastRouting() && interfaceVo.isIpv6RipEnable()){
						display.append(" ipv6 rip "+activeRouter.getIpv6RipProcess()+" enable "+"\n");
					}
					// Only the exact status "administratively down", compared ignoring case, gives
					// " shutdown".
					if (("administratively down").equalsIgnoreCase(interfaceVo
							.getStatus())) {
						display.append(" shutdown"+"\n");
					}
					// HSRP and GLBP configuration
					if (topology.getProdVersionType().equalsIgnoreCase("ICND2") || topology.getProdVersionType().equalsIgnoreCase("CCNA")) {
						// HSRP and GLBP print only for ICND2 and CCNA. For each HSRP group, the
						// version line repeats whenever the interface's version is not 1. A
						// configured group with an address prints its ip line, then its preempt
						// and priority lines when set. Each track entry adds one line, with either
						// the decrement or shutdown.
						if (interfaceVo.getHsrpGroupList() != null && !interfaceVo.getHsrpGroupList().isEmpty()) {

							Map<String, HsrpVO> hsrpGrpMap = interfaceVo.getHsrpGroupList();
							if (hsrpGrpMap != null && !hsrpGrpMap.isEmpty()) {
								Set<String> keys = hsrpGrpMap.keySet();

								Iterator<String> iterator= keys.iterator();
								while (iterator.hasNext()) {
									String key1 = (String) iterator.next();

									HsrpVO hsrpVO = (HsrpVO) hsrpGrpMap.get(key1);
									if (interfaceVo.getHsrpVersionNumber() != 1) {
										display.append(" standby version "+interfaceVo.getHsrpVersionNumber()+"\n");
									}
									// Group 0 is handled in its own branch and prints " standby 0
									// ip" with the address. A group without an address prints no
									// ip line.
									if (hsrpVO.isHsrpconfigured() && hsrpVO.getGroupNumber() != 0 && hsrpVO.getIpAddress() != null) {
										display.append(" standby " + hsrpVO.getGroupNumber() + " ip " + hsrpVO.getIpAddress()+"\n" );
									} else if (hsrpVO.isHsrpconfigured() && hsrpVO.getGroupNumber() == 0 && hsrpVO.getIpAddress() != null) {
										display.append(" standby 0 ip " + hsrpVO.getIpAddress()+"\n");
									}
									if (hsrpVO.isPreemtStatus()){
										display.append(" standby " + hsrpVO.getGroupNumber() + " preempt "+"\n" );
									}
									if (hsrpVO.isPriroritySet()){
										display.append(" standby " + hsrpVO.getGroupNumber() + " priority "+ hsrpVO.getPreviousPriority()+"\n" );
									}
									if (hsrpVO.getInterfaceTrackVOs()!=null && !hsrpVO.getInterfaceTrackVOs().isEmpty()) {

										for (String trackId : hsrpVO.getInterfaceTrackVOs().keySet()) {
											InterfaceTrackVO interfaceTrackVO = (InterfaceTrackVO)hsrpVO.getInterfaceTrackVOs().get(trackId);
											if(interfaceTrackVO.isPriority())
												display.append(" standby " +hsrpVO.getGroupNumber() + " track " + trackId + " decrement "+interfaceTrackVO.getPriorityDecrement()+"\n");
											else if(interfaceTrackVO.isShutDown())
												display.append(" standby " +hsrpVO.getGroupNumber() + " track " + trackId +" shutdown\n");
										}
									}	


								}
							}
						}
						// GLBP lines are stored prebuilt in each group's command list under
						// "glbp_ip", "glbp_priority", "glbp_preempt" and "glbp_wtng_track", and
						// are printed as they are. Priority prints only when set and not 100. The
						// weighting and track line prints whenever it is present.
						if( interfaceVo.getGlbpGroupMap()!=null && !interfaceVo.getGlbpGroupMap().isEmpty()){
							for (String glbpGrpNO : interfaceVo.getGlbpGroupMap().keySet()) {
								GLBPVO glbpvo = (GLBPVO)interfaceVo.getGlbpGroupMap().get(glbpGrpNO);
								if(glbpvo.isGLBPconfigured()){
									display.append(" " +(String)glbpvo.getCommandList().get("glbp_ip")+"\n");
								}
								if(glbpvo.isPriroritySet() && glbpvo.getPriority() !=100){
									display.append(" " +(String)glbpvo.getCommandList().get("glbp_priority")+"\n");
								}
								if(glbpvo.isPreemtStatus()){
									display.append(" " +(String)glbpvo.getCommandList().get("glbp_preempt")+"\n");
								}
								if(glbpvo.getCommandList().get("glbp_wtng_track")!=null){
									display.append(" " +(String)glbpvo.getCommandList().get("glbp_wtng_track")+"\n");
								}
							}
						}
					}
					
					// Duplex and speed print whenever non-empty, including an "auto" value. The
					// sub-interface versions below skip "auto".
					if (interfaceVo.getMstrDuplex() != null
							&& interfaceVo.getMstrDuplex().length() > 0) {
						display.append(" duplex " + interfaceVo.getMstrDuplex()+"\n");
					}
					
					if (interfaceVo.getSpeedToShow() != null
							&& interfaceVo.getSpeedToShow().length() > 0)
						display.append(" speed " + interfaceVo.getSpeedToShow()+"\n");
					
					// getMstrCdp is read without a null check, and the value "disable", compared
					// ignoring case, prints " no cdp enable".
					if(interfaceVo.getMstrCdp().equalsIgnoreCase("disable")){
						display.append(" no cdp enable " +"\n");
					}
					
					
					// sub interface support
					if (interfaceVo.getSubInfMap() != null) {

						// Sub-interface keys are parsed into a sorted Integer set so they print in
						// numeric order; "10", "2" and "3" come out as 2, 3, 10. A key that is not
						// a number is logged and left out. Each key is looked up again through
						// Integer.toString, so the lookup finds only keys in plain decimal form.
						HashMap<String, InterfaceVO> subInfMap = interfaceVo.getSubInfMap();
						Iterator<String> subIterate = subInfMap.keySet().iterator();
						SortedSet<Integer> subIntrfaceSet = new TreeSet<Integer>();
						while (subIterate.hasNext()) {

							String subKey = (String) subIterate.next();
							try {

								Integer ntmpSubKey = new Integer(subKey);
								subIntrfaceSet.add(ntmpSubKey);

							} catch (Exception e) {
								LOGGER.error("ERROR occurred while converting subinterface key in show run "+e+e.getMessage());
							}

						}

						Iterator<Integer> sunInterfaceIter = subIntrfaceSet.iterator();

						while (sunInterfaceIter.hasNext()) {
							String subKey = (String) sunInterfaceIter.next().toString();
							
							InterfaceVO subInterfaceVo = (InterfaceVO) subInfMap.get(subKey);
							
							// Always true here, because this loop sits inside the g block. Each
							// sub-interface gets a "!" line and a header built from the parent
							// name and the sub key, such as GigabitEthernet0/0.10.
							if(key.charAt(0)=='g'){
								display.append("!\n");
								display.append("interface GigabitEthernet"+ key.substring(1,key.length())+"." + subKey+"\n");
								
								// encapsulation dot1q
								if(subInterfaceVo.isBlEncapsulationSet() && subInterfaceVo.getAccessVlan().equals("1")){
									// Dot1Q encapsulation with access VLAN "1" is printed as
									// native. Any other VLAN is followed by the stored dot1qNative
									// text.
									display.append(" encapsulation dot1q "+ subInterfaceVo.getAccessVlan()+" native"+"\n");

								}
								else if(subInterfaceVo.isBlEncapsulationSet()){
									display.append(" encapsulation dot1q "+ subInterfaceVo.getAccessVlan()+" "+subInterfaceVo.getDot1qNative()+"\n");

								}

								if (subInterfaceVo.getDescription().length() > 0)
									display.append(" description "
											+ subInterfaceVo.getDescription() + "\n");
								
								if(subInterfaceVo.getMstrBandwidth_finter().length() > 0 ){
									if(!subInterfaceVo.getMstrBandwidth_finter().equals("100000")  && subInterfaceVo.isBandwidthConfigured()){
										display.append(" bandwidth "+subInterfaceVo.getMstrBandwidth_finter()+"\n");
									}
								}
								if(!"".equals(subInterfaceVo.getIp()) && !"".equals(subInterfaceVo.getSubnet()))
									display.append(" ip address  " + subInterfaceVo.getIp() + " "
											+ subInterfaceVo.getSubnet() +"\n");
								else
								if(subInterfaceVo.isBlDHCP()){
									display.append(" ip address dhcp" + "\n");
								}else{
									display.append(" no ip address "+ "\n");
								}
								// The secondary address is placed before the shutdown line in the
								// web version and after it otherwise. Only one of the two checks
								// can print it.
								if(CommonConstants.isWebVersion && !"".equals(subInterfaceVo.getIpSecondaryAddress()) && !"".equals(subInterfaceVo.getIpSecondarySubnetmask()))
								{
									display.append(" ip address  " + subInterfaceVo.getIpSecondaryAddress() + " "+ subInterfaceVo.getIpSecondarySubnetmask() + " secondary" +"\n");
								}
								// A sub-interface is shown shut down only when its own protocol is
								// not up while its parent's is. With the parent down, no shutdown
								// line prints.
								if(!subInterfaceVo.getProtocolStatus().equalsIgnoreCase("UP") && interfaceVo.getProtocolStatus().equalsIgnoreCase("UP")){
									display.append(" shutdown "+"\n");
								}
								if(!CommonConstants.isWebVersion && !"".equals(subInterfaceVo.getIpSecondaryAddress()) && !"".equals(subInterfaceVo.getIpSecondarySubnetmask()))
								{
									display.append(" ip address  " + subInterfaceVo.getIpSecondaryAddress() + " "+ subInterfaceVo.getIpSecondarySubnetmask() + " secondary" +"\n");
								}
								// The OSPF area line for a sub-interface uses the parent
								// interface's area id and configured flag, not the sub-interface's
								// own.
								if (activeRouter.getMstrOspfProcessId() !=null && !activeRouter.getMstrOspfProcessId().equals("")) {
									if (interfaceVo.getMstrAreaId() !=null && !interfaceVo.getMstrAreaId().equals("")) {
										if(interfaceVo.isOspfAreaConfigured())
											display.append(" ip ospf "+ activeRouter.getMstrOspfProcessId()+ " area " + interfaceVo.getMstrAreaId()+ "\n");
									}
								}
								if(!"".equals(subInterfaceVo.getIPNatInOutStatus().trim()))
								{
									display.append(" ip nat "+subInterfaceVo.getIPNatInOutStatus()+" "+"\n");
									display.append(" ip virtual-reassembly " + "\n");
								}
								
								if(subInterfaceVo!= null){
									
									HashMap<String, AccessGroupTblVO> accGrpTable = subInterfaceVo.getAccsGrpTbl();
									if (accGrpTable.size() > 0) {
										boolean bIn = false;
										boolean bOut =false;
										AccessGroupTblVO acvIn = null;
										AccessGroupTblVO acvOut = null;
										if (!accGrpTable.isEmpty()) {
											Iterator<String> subitr = accGrpTable.keySet().iterator();
											String strKey = "";
											while (subitr.hasNext()) {
												strKey = subitr.next();
												String[] strArr = strKey.split("~");
												if (strArr[1].equalsIgnoreCase("in")) {
													bIn = true;
													acvIn = accGrpTable.get(strKey);
												}
												if (strArr[1].equalsIgnoreCase("out")) {
													bOut = true;
													acvOut = accGrpTable.get(strKey);
												}
											}									
										}
										
										if (bIn){
											if (activeRouter.getMstrAccessListType().equalsIgnoreCase("ipv6")) {
												display.append(" ipv6 traffic-filter " +acvIn.getMstrKey()+ " "+ acvIn.getMstrIn() + "\n");
											} else {
												display.append(" ip access-group " +acvIn.getMstrKey() + " "+acvIn.getMstrIn() + "\n");
											}
											
										}
										if (bOut){
											if (activeRouter.getMstrAccessListType().equalsIgnoreCase("ipv6")) {
												display.append(" ipv6 traffic-filter " +acvOut.getMstrKey()+ " "+ acvOut.getMstrOut() + "\n");
											} else {
												display.append(" ip access-group " +acvOut.getMstrKey() + " "+acvOut.getMstrOut() + "\n");
											}
										}
									}	
									
									// Sub-interface EIGRP hello and hold-time lines follow the
									// parent's rules, and hold time -1 is skipped.
									if (subInterfaceVo.getIpHelloIntervalmap().size() > 0) {
										for (String strKey : subInterfaceVo.getIpHelloIntervalmap().keySet()) {

											display.append(" ip hello-interval eigrp "	+ strKey+" "+ ((IpHelloIntervalEigrpTableVO) subInterfaceVo.getIpHelloIntervalmap().get(strKey)).getNTimer() + "\n");

										} 
									}
									if (subInterfaceVo.getIpHoldTimemap().size() > 0) {
										for (String strKey : subInterfaceVo.getIpHoldTimemap().keySet()) {
											if (((IpHoldTimeEigrpTableVO) subInterfaceVo.getIpHoldTimemap().get(strKey)).getNHoldTime()!=-1) 
												display.append(" ip hold-time eigrp " +strKey+" "+ ((IpHoldTimeEigrpTableVO) subInterfaceVo.getIpHoldTimemap().get(strKey)).getNHoldTime() + "\n");

										}

									}
									// The IPv6 EIGRP lines inside a GigabitEthernet sub-interface
									// are read from the parent interface. The parent's IPv6 EIGRP
									// id and timers repeat under each of its sub-interfaces.
									if (topology.getProdVersionType().equals("ICND2")|| topology.getProdVersionType().equals("CCNA")) {	
										
										if (activeRouter.getMstrIpv6AutonomousNumber()!= null && activeRouter.getMstrIpv6AutonomousNumber().equals("")
												&& activeRouter.getMstrEigrpRouterId() != null && activeRouter.getMstrEigrpRouterId().equals("")) {
											interfaceVo.setMstrIpv6EigrpId("");
										}
										if (interfaceVo.getMstrIpv6EigrpId() != null && interfaceVo.getMstrIpv6EigrpId() != "") {
											display.append(" ipv6 eigrp " + interfaceVo.getMstrIpv6EigrpId() + "\n");
											
										}	
										if (interfaceVo.getIpv6HelloIntervalmap().size() > 0) {

											for (String strKey : interfaceVo.getIpv6HelloIntervalmap().keySet()) {

												display.append(" ipv6 hello-interval eigrp  "+ strKey+" "	+ ((IpHelloIntervalEigrpTableVO) interfaceVo.getIpv6HelloIntervalmap().get(strKey)).getNTimer() + "\n");
												
											} 

										}
										if (interfaceVo.getIpv6HoldTimemap().size() > 0) {

											for (String strKey : interfaceVo.getIpv6HoldTimemap().keySet()) {
												display.append(" ipv6 hold-time eigrp  "+ strKey+" "	+ ((IpHoldTimeEigrpTableVO) interfaceVo.getIpv6HoldTimemap().get(strKey)).getNHoldTime() + "\n");
												
											}

										}
									}
									
								}
							
								// The authentication-mode map is null-checked before its keys are
								// read. Each entry prints its answer value with "md5".
								HashMap metsub=subInterfaceVo.getModEgTbl();
								if(metsub!=null ){
									Iterator itrs = metsub.keySet().iterator();
									while(itrs.hasNext()){
										String keymap=(String)itrs.next();
										ModEgrpTblVO  mev=(ModEgrpTblVO)metsub.get(keymap);
										String str=mev.getMstrAns();
										display.append(" ip authentication mode eigrp "
												+ str + " md5 " + "\n");
									}
								
								}
								
								
								for (String strKey : subInterfaceVo.getAKeyChainEigrpTableVOMap().keySet()) {
									KeyChainEigrpTableVO udTmpVo = (KeyChainEigrpTableVO) subInterfaceVo.getAKeyChainEigrpTableVOMap().get(strKey);
									if(udTmpVo != null){
										display.append(" ip authentication key-chain eigrp "+ udTmpVo.getMstrNumber()+" "+udTmpVo.getMstrChainName()+"\n");
									}
								}
								//OSPFv3 command
								if(activeRouter.getRouterOspfCommand()!= null && activeRouter.getRouterOspfCommand().get(subKey) != null && subInterfaceVo.getIpv6Info()!=null){
									
									// GigabitEthernet sub-interface OSPFv3 lines are looked up by
									// the bare sub key, such as "10". Serial sub-interfaces
									// instead use the parent key, a dot and the sub key.
									String routeOspf = ((ArrayList)activeRouter.getRouterOspfCommand().get(subKey)).toString();
									display.append(routeOspf.substring(2,routeOspf.length()-2)+"\n");
								}
								if(!"null".equals(subInterfaceVo.getOspfAuthentication())){
									display.append(" ip ospf authentication "+ subInterfaceVo.getOspfAuthentication()+"\n");
								}
								// The authentication key is trimmed before the empty check here,
								// so a blank key hides the line.
								if(!"".equals(subInterfaceVo.getOspfAuthenticationkey().trim())){
									display.append(" ip ospf authentication-key "+ subInterfaceVo.getOspfAuthenticationkey()+"\n");
								}
								
								if (subInterfaceVo.getOspfMssDgstKyTbl() != null && subInterfaceVo.getOspfMssDgstKyTbl().size() > 0) {
									Map<String, String> keyMap = subInterfaceVo.getOspfMssDgstKyTbl();
									for(String keyAuth : keyMap.keySet()) {
										display.append(" ip ospf message-digest-key ");
										display.append(keyAuth + " md5 " + keyMap.get(keyAuth)+"\n" );
									}
								}
								
								
								// When the priority is not "1" and no OSPFv3 process exists, the
								// IPv4 form prints whether or not an IPv4 process is set.
								if(!subInterfaceVo.getOspfnetwrkpriority().equals("1") ){
									if(activeRouter.getMstrOspfIpv6ProcessId()!=null && !activeRouter.getMstrOspfIpv6ProcessId().equals("")){
										display.append(" ipv6 ospf priority " + subInterfaceVo.getOspfnetwrkpriority() + "\n");
									}
									else {
										display.append(" ip ospf priority " + subInterfaceVo.getOspfnetwrkpriority() + "\n");
									}
								}
								if(subInterfaceVo.isManualCostChange() && 
										subInterfaceVo.getMstrInterfaceCost() != null && 
										!subInterfaceVo.getMstrInterfaceCost().equals("0") && subInterfaceVo.getMstrInterfaceCost().length() > 0 && !subInterfaceVo.getMstrInterfaceCost().equals("1") && !subInterfaceVo.getMstrInterfaceCost().equals("64")) {
									display.append(" ip ospf cost "+subInterfaceVo.getMstrInterfaceCost()+"\n");
								}	
								if(subInterfaceVo.isOspfHelloIntervalCmdFired() && subInterfaceVo.getMnOspfHelloInterval()>0 && subInterfaceVo.getMnOspfHelloInterval()!=10 && subInterfaceVo.getMnOspfHelloInterval() != 30){
									display.append(" ip ospf hello-interval "+subInterfaceVo.getMnOspfHelloInterval()+"\n");
								}

								if(subInterfaceVo.isIpv6OspfHelloIntervalFlag() && subInterfaceVo.getMnIpv6OspfHelloInterval()>0 && subInterfaceVo.getMnIpv6OspfHelloInterval()!=10){
									display.append(" ipv6 ospf hello-interval "+subInterfaceVo.getMnIpv6OspfHelloInterval()+"\n");
								}
								
								if(subInterfaceVo.isOspfDeadIntervalCmdFired() && subInterfaceVo.getMnOspfDeadInterval()>0 && subInterfaceVo.getMnOspfDeadInterval()!=40 && subInterfaceVo.getMnOspfDeadInterval() != 120){
									display.append(" ip ospf dead-interval "+subInterfaceVo.getMnOspfDeadInterval()+"\n");
								}
								
								if(subInterfaceVo.isIpv6OspfDeadIntervalFlag() && subInterfaceVo.getMnIpv6OspfDeadInterval()>0 && subInterfaceVo.getMnIpv6OspfDeadInterval()!=40 ){
									display.append(" ipv6 ospf dead-interval "+subInterfaceVo.getMnIpv6OspfDeadInterval()+"\n");
								}
								
								if (subInterfaceVo.getIpv6Info() != null) {
									ArrayList<IPV6AddressVO> lists = subInterfaceVo
											.getIpv6Info().getIpv6AddressList();
									// Sub-interface addresses go through the same shortening. The
									// non-EUI line ends with a space before the newline, and the
									// EUI line prints the raw EUI value.
									for (int k = 0; (lists != null) && k < lists.size(); k++) {
										String eui = "";

										String strSubnetId = lists.get(k)
												.getIpv6Address();
										
										String[] splitArr = strSubnetId.split(":");
										StringBuffer buffer69 = new StringBuffer();
										for (int g = 0 ;g < splitArr.length; g++)
										{
											splitArr[g] = splitArr[g].replaceAll("0000", "0");
											if (splitArr[g].startsWith("000"))
											{
												splitArr[g] = splitArr[g].replaceAll("000", "0");
											}
											if (splitArr[g].startsWith("00"))
											{
												splitArr[g] = splitArr[g].replaceAll("00", "0");
											}
											if ((splitArr[g].startsWith("0")) && (splitArr[g].length() > 1))
											{
												splitArr[g] = splitArr[g].substring(1,splitArr[g].length());
											}
											buffer69.append(splitArr[g]+":");


										}
										strSubnetId = buffer69.toString();


										//complete ipv6 with ::
										if (!strSubnetId.contains("::")) {

											String str4Oc = strSubnetId.replaceAll("(:0){4,6}:", "::");
											String str3Oc = null;
											String str2Oc = null;
											if (str4Oc.equals(strSubnetId)) {
												str3Oc = strSubnetId.replaceAll("(:0){3}:", "::");

												if (str3Oc.equals(strSubnetId)) {
													str2Oc = strSubnetId.replaceAll("(:0){2}:", "::");
													if (str2Oc.lastIndexOf("::") == str2Oc.indexOf("::")){
														strSubnetId = str2Oc;
													}else{
														int lastIndex = str2Oc.lastIndexOf("::");
														strSubnetId = str2Oc.substring(0, lastIndex).replaceAll("::", ":0:0:") + str2Oc.substring(lastIndex, str2Oc.length());
													}
												} else {
													if (str3Oc.lastIndexOf("::") == str3Oc.indexOf("::")){
														strSubnetId = str3Oc;
													}else{
														int lastIndex = str3Oc.lastIndexOf("::");
														strSubnetId = str3Oc.substring(0, lastIndex).replaceAll("::", ":0:0:0:") + str3Oc.substring(lastIndex, str3Oc.length());
													}
												}
											} else {
												strSubnetId = str4Oc;
											}

											if (!strSubnetId.endsWith("::"))
											{
												strSubnetId = strSubnetId.substring(0, strSubnetId.length()-1);
											}


										} 
										else {
											strSubnetId = strSubnetId.substring(0, 
													strSubnetId.length()-1);
										}
									
										
										if(lists.get(k).getIpv6AddressEui()!=null && lists.get(k).getIpv6AddressEui()!=""){
											eui="eui-64";
											display.append(" ipv6 address " + lists.get(k).getIpv6AddressEui() + "/" + lists.get(k).getIpv6Mask()+" "+eui+"\n");
										}else{
									 
											display.append(" ipv6 address " + strSubnetId + "/" + lists.get(k).getIpv6Mask()+" \n");
										}	
									}
								}
								
								// ipv6 enable is written right after the ipv6 addresses
								if(subInterfaceVo.isIpv6Enable())
								{
									display.append(" ipv6 enable "+"\n");
								}
								// RIPng enabled on the sub-interface
								if(activeRouter.isIpv6UnicastRouting() && subInterfaceVo.isIpv6RipEnable()){
									display.append(" ipv6 rip "+activeRouter.getIpv6RipProcess()+" enable "+"\n");
								}
								
								// Duplex and speed are also skipped when the stored field is
								// "auto". The speed check reads the speed field directly, while
								// the printed value comes from getSpeedToShow.
								if(subInterfaceVo.getMstrDuplex() != null && subInterfaceVo.getMstrDuplex().length() > 0 && !subInterfaceVo.mstrDuplex.equals("auto")) {
									display.append(" duplex " + subInterfaceVo.getMstrDuplex()+"\n");
								}
								
								if(subInterfaceVo.getSpeedToShow() != null && subInterfaceVo.getSpeedToShow().length() > 0 && !subInterfaceVo.speed.equals("auto")) {
									display.append(" speed " + subInterfaceVo.getSpeedToShow()+"\n");
								}
								
								if(subInterfaceVo.getMstrCdp().equalsIgnoreCase("disable")){
									display.append(" no cdp enable " +"\n");
								}
							}
						}
					}
				}
				
				// Serial block, also chosen by its own if on the first letter. The name is
				// "Serial" plus everything after the "s", so "s0/0/0" gives Serial0/0/0.
				if (key.charAt(0) == 's') {

					display.append("interface Serial"
							+ key.substring(1, key.length()) + "\n");
					
					String interface_name = "Serial"+ key.substring(1, key.length());
					
					
					Set<String> ingressInerfaceName = new HashSet<String>();
					Set<String> egressInerfaceName = new HashSet<String>();
					String egress = "";
					String ingress = "";
					ArrayList<String> commonInterface = new ArrayList<String>();
			
					if(activeRouter.getIngressnetflow() != null && activeRouter.getEgressnetflow() != null){ 
						ingressInerfaceName = activeRouter.getIngressInterfaceName();
						egressInerfaceName = activeRouter.getEgressInterfaceName();
			
						Iterator<String> iterator = egressInerfaceName.iterator();
						Iterator<String> iterator2 = ingressInerfaceName.iterator();
						while(iterator.hasNext()){
							egress = iterator.next();
							while(iterator2.hasNext()){
								ingress = iterator2.next();
								if(egress.equalsIgnoreCase(ingress) && ingress.equalsIgnoreCase(interface_name)){
									commonInterface.add(ingress);
									display.append("ip flow ingress " + "\n");
									display.append("ip flow egress " + "\n");
								}
							}
						}
					}
			
					if(activeRouter.getEgressnetflow() != null){
						egressInerfaceName = activeRouter.getEgressInterfaceName();
						Iterator<String> iterator = egressInerfaceName.iterator();
						while(iterator.hasNext()){
							egress = iterator.next();
							if(!commonInterface.contains(egress)){
								if(egress.equalsIgnoreCase(interface_name)){
									display.append("ip flow egress " + "\n");
								}
							}
						}
					}
					if(activeRouter.getIngressnetflow() != null){
						ingressInerfaceName = activeRouter.getIngressInterfaceName();
						Iterator<String> iterator2 = ingressInerfaceName.iterator();
						while(iterator2.hasNext()){
							ingress = iterator2.next();
							if(!commonInterface.contains(ingress)){
								if(ingress.equalsIgnoreCase(interface_name)){
									display.append("ip flow ingress " + "\n");
								}
							}
						}
					}
					
					if (interfaceVo.getHelperAddress() != null && interfaceVo.getHelperAddress() != "") {
						display.append(" ip helper-address "
								+ interfaceVo.getHelperAddress() + "\n");
					}
					if (interfaceVo.getDescription().length() > 0)
						display.append(" description "
								+ interfaceVo.getDescription() + "\n");
					// Serial bandwidth uses its own field and prints only when configured and
					// different from "1544".
					if(interfaceVo.getMstrBandwidth_sinter().length() > 0){
						if(!interfaceVo.getMstrBandwidth_sinter().equals("1544") && interfaceVo.isBandwidthConfigured()){
							display.append(" bandwidth " + interfaceVo.getMstrBandwidth_sinter() +"\n");
						}
					}
					// Frame-relay DLCIs: a DLCI with a value prints both, and one without a value
					// prints just the number. For example, "102" mapped to "IETF" gives "
					// frame-relay interface-dlci 102 IETF".
					if(!interfaceVo.getInterfaceDlci().isEmpty()){
						String strTemp1 = "";
						String strTemp2= "";
						Iterator<String> itrDLCI= interfaceVo.getInterfaceDlci().keySet().iterator();
						while(itrDLCI.hasNext()){
							strTemp1= (String)itrDLCI.next();
							strTemp2= (String)interfaceVo.getInterfaceDlci().get(strTemp1);
							if(strTemp2 != null){
								display.append(" frame-relay interface-dlci "+strTemp1+" "+strTemp2+"\n");
							}
							else{
								display.append(" frame-relay interface-dlci "+strTemp1+"\n");
							}
						}
					}
					// For ICND2 and CCNA the OSPF network type is printed before the address on
					// serial ports. The GigabitEthernet block prints it after the cost lines.
					if (topology.getProdVersionType().equals("ICND2") || topology.getProdVersionType().equals("CCNA"))
					{
						if(interfaceVo.getFrameRelayOspfLinkType()!=null && !interfaceVo.getFrameRelayOspfLinkType().equals("")  && !interfaceVo.getFrameRelayOspfLinkType().equals("NBMA"))
						{
							display.append(" ip ospf network "+interfaceVo.getFrameRelayOspfLinkType()+"\n");
						}
					}
					
					if(!"".equals(interfaceVo.getIp()) && !"".equals(interfaceVo.getSubnet()))
						display.append(" ip address " + interfaceVo.getIp() + " "
								+ interfaceVo.getSubnet() + "\n");
					else
					if(interfaceVo.isBlDHCP()){
						display.append(" ip address dhcp" + "\n");
					}else{
						display.append(" no ip address"+ "\n");
					}
					if (activeRouter.getMstrOspfProcessId() !=null && !activeRouter.getMstrOspfProcessId().equals("")) {
						
						if (interfaceVo.getMstrAreaId() !=null && !interfaceVo.getMstrAreaId().equals("")) {
							if(interfaceVo.isOspfAreaConfigured())
								display.append(" ip ospf "+ activeRouter.getMstrOspfProcessId()+ " area " + interfaceVo.getMstrAreaId()+ "\n");
						}
					}
					if(interfaceVo!= null){
						IpSummaryVO ipSummaryVO = interfaceVo.getIpSummaryVO();
						if(ipSummaryVO != null ){
							display.append(" ip summary-address eigrp "+ipSummaryVO.getEigrpRouteAsNum() +" "+ ipSummaryVO.getEigrpNetwork() + " " + ipSummaryVO.getEigrpNetworkMask() +"\n");
						}
					}
					if(!"".equals(interfaceVo.getIpSecondaryAddress()) && !"".equals(interfaceVo.getIpSecondarySubnetmask()))
					{
						display.append(" ip address " + interfaceVo.getIpSecondaryAddress() + " "+ interfaceVo.getIpSecondarySubnetmask() + " secondary" +"\n");
					}
					// Frame-relay map statements are stored as complete lines. Their keys are
					// sorted as strings so the output order is stable, and only the values are
					// printed.
					if(!interfaceVo.getMapIPDlci().isEmpty()){
						Iterator<String> itrDLCI= null;
						List<String> alMap = new ArrayList<String>(interfaceVo.getMapIPDlci().keySet());
						Collections.sort(alMap);
						itrDLCI= alMap.iterator();
						while(itrDLCI.hasNext()){
							display.append(" "+(String)interfaceVo.getMapIPDlci().get(itrDLCI.next())+"\n");
						}
					}
					if(interfaceVo.getMnDelay()>-1)
					{
						display.append(" delay "+interfaceVo.getMnDelay()/10+"\n");
					}
					
				
					if(!"".equals(interfaceVo.getIPNatInOutStatus().trim()))
					{
						display.append(" ip nat "+interfaceVo.getIPNatInOutStatus()+" "+"\n");
						display.append(" ip virtual-reassembly "+"\n");
					}
					
					
					if(interfaceVo!= null){
						
						HashMap<String, AccessGroupTblVO> accGrpTable = interfaceVo.getAccsGrpTbl();
						if (accGrpTable.size() > 0) {
							boolean bIn = false;
							boolean bOut =false;
							AccessGroupTblVO acvIn = null;
							AccessGroupTblVO acvOut = null;
							if (!accGrpTable.isEmpty()) {
								Iterator<String> itr = accGrpTable.keySet().iterator();
								String strKey = "";
								while (itr.hasNext()) {
									strKey = itr.next();
									String[] strArr = strKey.split("~");
									if (strArr[1].equalsIgnoreCase("in")) {
										bIn = true;
										acvIn = accGrpTable.get(strKey);
									}
									if (strArr[1].equalsIgnoreCase("out")) {
										bOut = true;
										acvOut = accGrpTable.get(strKey);
									}
								}									
							}
							
							if (bIn){
								if (activeRouter.getMstrAccessListType().equalsIgnoreCase("ipv6")) {
									display.append(" ipv6 traffic-filter " +acvIn.getMstrKey()+ " "+ acvIn.getMstrIn() + "\n");
								} else {
									display.append(" ip access-group " +acvIn.getMstrKey() + " "+acvIn.getMstrIn() + "\n");
								}
							}
							if (bOut){
								if (activeRouter.getMstrAccessListType().equalsIgnoreCase("ipv6")) {
									display.append(" ipv6 traffic-filter " +acvOut.getMstrKey()+ " "+ acvOut.getMstrOut() + "\n");
								} else {
									display.append(" ip access-group " +acvOut.getMstrKey() + " "+acvOut.getMstrOut() + "\n");
								}
							}
						}
						if (interfaceVo.getIpHelloIntervalmap().size() > 0) {
							for (String strKey : interfaceVo
									.getIpHelloIntervalmap().keySet()) {

								display.append(" ip hello-interval eigrp "
										+ strKey
										+ " "
										+ ((IpHelloIntervalEigrpTableVO) interfaceVo
												.getIpHelloIntervalmap().get(
														strKey)).getNTimer()
										+ "\n");
								
							} 

						}
						if (interfaceVo.getIpHoldTimemap().size() > 0) {
							for (String strKey : interfaceVo.getIpHoldTimemap()
									.keySet()) {
								if (((IpHoldTimeEigrpTableVO) interfaceVo
										.getIpHoldTimemap().get(strKey))
										.getNHoldTime()!=-1)
									display.append(" ip hold-time eigrp " +strKey
											+ " "
											+ ((IpHoldTimeEigrpTableVO) interfaceVo
													.getIpHoldTimemap().get(strKey)).getNHoldTime()
											+ "\n");
								
							}

						}
						
						if (topology.getProdVersionType().equals("ICND2")|| topology.getProdVersionType().equals("CCNA")) {	
							
							if (activeRouter.getMstrIpv6AutonomousNumber()!= null && activeRouter.getMstrIpv6AutonomousNumber().equals("")
									&& activeRouter.getMstrEigrpRouterId() != null && activeRouter.getMstrEigrpRouterId().equals("")) {
								interfaceVo.setMstrIpv6EigrpId("");
							}
							if (interfaceVo.getMstrIpv6EigrpId() != null && interfaceVo.getMstrIpv6EigrpId() != "") {
								display.append(" ipv6 eigrp " + interfaceVo.getMstrIpv6EigrpId() + "\n");
								
							}	
							if (interfaceVo.getIpv6HelloIntervalmap().size() > 0) {

								for (String strKey : interfaceVo.getIpv6HelloIntervalmap().keySet()) {

									display.append(" ipv6 hello-interval eigrp  "+ strKey+" "	+ ((IpHelloIntervalEigrpTableVO) interfaceVo.getIpv6HelloIntervalmap().get(strKey)).getNTimer() + "\n");
									
								} 

							}
							if (interfaceVo.getIpv6HoldTimemap().size() > 0) {

								for (String strKey : interfaceVo.getIpv6HoldTimemap().keySet()) {
									display.append(" ipv6 hold-time eigrp  "+ strKey+" "	+ ((IpHoldTimeEigrpTableVO) interfaceVo.getIpv6HoldTimemap().get(strKey)).getNHoldTime() + "\n");
									
								}

							}
						}

					}
				
					HashMap met=interfaceVo.getModEgTbl();
					Iterator itr = met.keySet().iterator();
					if(met!=null ){
						while(itr.hasNext()){
							String keymap=(String)itr.next();
							ModEgrpTblVO  mev=(ModEgrpTblVO)met.get(keymap);
							
							String str=mev.getMstrAns();
							
							display.append(" ip authentication mode eigrp "
									+ str + " md5 " + "\n");
						
						}
				
					}
					
					if (interfaceVo != null){
						
						for (String strKey : interfaceVo.getAKeyChainEigrpTableVOMap().keySet()) {
							KeyChainEigrpTableVO udTmpVo = (KeyChainEigrpTableVO) interfaceVo.getAKeyChainEigrpTableVOMap().get(strKey);
							if(udTmpVo != null){
								display.append(" ip authentication key-chain eigrp "+ udTmpVo.getMstrNumber()+" "+udTmpVo.getMstrChainName()+"\n");
							}
						}
					}
			
					// Encapsulation prints for anything other than HDLC or empty, compared
					// ignoring case. IETF frame relay appends its standard, so "frame-relay" with
					// "ietf" gives " encapsulation frame-relay ietf".
					if(!"hdlc".equalsIgnoreCase(interfaceVo.getMstrDataLinkProtocol()) && !"".equalsIgnoreCase(interfaceVo.getMstrDataLinkProtocol())) {
						
						if(interfaceVo.getMstrFrameRelayStandard()!=null && interfaceVo.getMstrFrameRelayStandard().equalsIgnoreCase("ietf")){
							display.append(" encapsulation " + interfaceVo.getMstrDataLinkProtocol() + " " + interfaceVo.getMstrFrameRelayStandard()+"\n");
						}
						else {															
							display.append(" encapsulation "+interfaceVo.getMstrDataLinkProtocol()+"\n");
						}
					}
					
					if(activeRouter.getRouterOspfCommand()!= null && activeRouter.getRouterOspfCommand().get(key) != null && interfaceVo.getIpv6Info()!=null){
						
						String routeOspf = ((ArrayList)activeRouter.getRouterOspfCommand().get(key)).toString();
						display.append(routeOspf.substring(2,routeOspf.length()-2)+"\n");
					}
					
					if(!"null".equals(interfaceVo.getOspfAuthentication())){
						display.append(" ip ospf authentication "+ interfaceVo.getOspfAuthentication()+"\n");
					}
					if(!"".equals(interfaceVo.getOspfAuthenticationkey())){
						display.append(" ip ospf authentication-key "+ interfaceVo.getOspfAuthenticationkey()+"\n");
					}
					
					if (interfaceVo.getOspfMssDgstKyTbl() != null && interfaceVo.getOspfMssDgstKyTbl().size() > 0) {
						Map<String, String> keyMap = interfaceVo.getOspfMssDgstKyTbl();
						for(String keyAuth : keyMap.keySet()) {
							display.append(" ip ospf message-digest-key ");
							display.append(keyAuth + " md5 " + keyMap.get(keyAuth)+"\n" );
						}
					}
					
					if(!interfaceVo.getOspfnetwrkpriority().equals("1") ){
						if(activeRouter.getMstrOspfIpv6ProcessId()!=null && !activeRouter.getMstrOspfIpv6ProcessId().equals("")){
							display.append(" ipv6 ospf priority " + interfaceVo.getOspfnetwrkpriority() + "\n");
						}
						else if(activeRouter.getMstrOspfProcessId()!=null && !activeRouter.getMstrOspfProcessId().equals("")){
							display.append(" ip ospf priority " + interfaceVo.getOspfnetwrkpriority() + "\n");
						}
					}
					
					if(interfaceVo.isManualCostChange() && 
							interfaceVo.getMstrInterfaceCost() != null && 
							!interfaceVo.getMstrInterfaceCost().equals("0") && interfaceVo.getMstrInterfaceCost().length() > 0 && !interfaceVo.getMstrInterfaceCost().equals("1") &&
							!interfaceVo.getMstrInterfaceCost().equals("64")) {
						display.append(" ip ospf cost "+interfaceVo.getMstrInterfaceCost()+"\n");
					}
					
					// The serial IPv6 cost has no manual-change check. Any value other than null,
					// empty, "0", "1" or "64" prints.
					if(interfaceVo.getMstrInterfaceCostForIpv6()!=null && !interfaceVo.getMstrInterfaceCostForIpv6().equals("0") && interfaceVo.getMstrInterfaceCostForIpv6().length()>0 && !interfaceVo.getMstrInterfaceCostForIpv6().equals("1")  && !interfaceVo.getMstrInterfaceCostForIpv6().equals("64"))
					{
						display.append(" ipv6 ospf cost "+interfaceVo.getMstrInterfaceCostForIpv6()+"\n");
					}
					
					if(interfaceVo.isOspfHelloIntervalCmdFired() && interfaceVo.getMnOspfHelloInterval()>0 && interfaceVo.getMnOspfHelloInterval()!=10 && interfaceVo.getMnOspfHelloInterval() != 30){
						display.append(" ip ospf hello-interval "+interfaceVo.getMnOspfHelloInterval()+"\n");
					}

					if(interfaceVo.isIpv6OspfHelloIntervalFlag() && interfaceVo.getMnIpv6OspfHelloInterval()>0 && interfaceVo.getMnIpv6OspfHelloInterval()!=10){
						display.append(" ipv6 ospf hello-interval "+interfaceVo.getMnIpv6OspfHelloInterval()+"\n");
					}
					
					if(interfaceVo.isOspfDeadIntervalCmdFired() && interfaceVo.getMnOspfDeadInterval()>0 && interfaceVo.getMnOspfDeadInterval()!=40 && interfaceVo.getMnOspfDeadInterval() != 120){
						display.append(" ip ospf dead-interval "+interfaceVo.getMnOspfDeadInterval()+"\n");
					}
					
					if(interfaceVo.isIpv6OspfDeadIntervalFlag() && interfaceVo.getMnIpv6OspfDeadInterval()>0 && interfaceVo.getMnIpv6OspfDeadInterval()!=40 ){
						display.append(" ipv6 ospf dead-interval "+interfaceVo.getMnIpv6OspfDeadInterval()+"\n");
					}
	
					if (interfaceVo.getIpv6Info() != null) {
						
						ArrayList<IPV6AddressVO> list = interfaceVo
								.getIpv6Info().getIpv6AddressList();
						
						for (int k = 0; (list != null) && k < list.size(); k++) {
							String eui = "";
						
							String strSubnetId = list.get(k)
									.getIpv6Address();
							String[] splitArr = strSubnetId.split(":");
							StringBuffer buffer69 = new StringBuffer();
							for (int g = 0 ;g < splitArr.length; g++)
							{
								splitArr[g] = splitArr[g].replaceAll("0000", "0");
								if (splitArr[g].startsWith("000"))
								{
									splitArr[g] = splitArr[g].replaceAll("000", "0");
								}
								if (splitArr[g].startsWith("00"))
								{
									splitArr[g] = splitArr[g].replaceAll("00", "0");
								}
								if ((splitArr[g].startsWith("0")) && (splitArr[g].length() > 1))
								{
									splitArr[g] = splitArr[g].substring(1,splitArr[g].length());
								}
								buffer69.append(splitArr[g]+":");
								
							
							}
							strSubnetId = buffer69.toString();
							
						
							//complete ipv6 with ::
							if (!strSubnetId.contains("::")) {
								
								String str4Oc = strSubnetId.replaceAll("(:0){4,6}:", "::");
								String str3Oc = null;
								String str2Oc = null;
								if (str4Oc.equals(strSubnetId)) {
									str3Oc = strSubnetId.replaceAll("(:0){3}:", "::");
											
									if (str3Oc.equals(strSubnetId)) {
										str2Oc = strSubnetId.replaceAll("(:0){2}:", "::");
										if (str2Oc.lastIndexOf("::") == str2Oc.indexOf("::")){
											strSubnetId = str2Oc;
										}else{
											int lastIndex = str2Oc.lastIndexOf("::");
											strSubnetId = str2Oc.substring(0, lastIndex).replaceAll("::", ":0:0:") + str2Oc.substring(lastIndex, str2Oc.length());
										}
									} else {
										if (str3Oc.lastIndexOf("::") == str3Oc.indexOf("::")){
											strSubnetId = str3Oc;
										}else{
											int lastIndex = str3Oc.lastIndexOf("::");
											strSubnetId = str3Oc.substring(0, lastIndex).replaceAll("::", ":0:0:0:") + str3Oc.substring(lastIndex, str3Oc.length());
										}
									}
								} else {
									strSubnetId = str4Oc;
								}
								
								if (!strSubnetId.endsWith("::"))
								{
									strSubnetId = strSubnetId.substring(0, strSubnetId.length()-1);
								}
								
								
							} 
							else {
								strSubnetId = strSubnetId.substring(0, 
										strSubnetId.length()-1);
							}
							
							if(list.get(k).getIpv6AddressEui()!=null && list.get(k).getIpv6AddressEui()!=""){
								eui="eui-64";
								display.append(" ipv6 address " + list.get(k).getIpv6AddressEui() + "/" + list.get(k).getIpv6Mask()+" "+eui+"\n");
							}else{

								display.append(" ipv6 address " + strSubnetId + "/" + list.get(k).getIpv6Mask() + "\n");
							}
							
						}
						
						if(interfaceVo.getIpv6Info().isAutoconfigIp())
						{
							display.append(" ipv6 address autoconfig "+ "\n");	
						}
					}
					
					// ipv6 enable is written right after the ipv6 addresses
					if(interfaceVo.isIpv6Enable())
					{
						display.append(" ipv6 enable "+"\n");
					}
					// RIPng enabled on the interface
					if(activeRouter.isIpv6UnicastRouting() && interfaceVo.isIpv6RipEnable()){
						display.append(" ipv6 rip "+activeRouter.getIpv6RipProcess()+" enable "+"\n");
					}
					if (("administratively down").equalsIgnoreCase(interfaceVo
							.getStatus())) {
						display.append(" shutdown"+"\n");
					}
					// A positive clock rate prints as stored; 64000 gives " clock rate 64000".
					if (interfaceVo.getClockRate() > 0){
						display.append(" clock rate " + interfaceVo.getClockRate()+"\n");
					}
					if(interfaceVo.getMstrDlciNumber()!=null && (!"".equals(interfaceVo.getMstrDlciNumber()))){}
					if(interfaceVo.getMstrLmiType() != null && (!"".equals(interfaceVo.getMstrLmiType()))){}
					
					// A non-null PPP authentication method prints and is followed by an extra "!"
					// line.
					if(interfaceVo.getMstrPPPAuthentication()!= null){
						display.append(" ppp authentication "+interfaceVo.getMstrPPPAuthentication()+"\n");
						display.append("!\n");
					}
					// Serial sub-interface keys are sorted as strings, not numbers, so "102" sorts
					// before "20".
					if (interfaceVo.getSubInfMap() != null) {

						HashMap<String, InterfaceVO> subInfMap = interfaceVo.getSubInfMap();
						List<String> alSubInt = new ArrayList<String>(subInfMap.keySet());
						Collections.sort(alSubInt);
						Iterator<String> subIterate = alSubInt.iterator();
						while (subIterate.hasNext()) {
							String subKey = (String) subIterate.next();
						

							InterfaceVO subInterfaceVo = (InterfaceVO) subInfMap.get(subKey);
							
							if(key.charAt(0)=='s'){
								
								// The header comes from the sub-interface's full name plus its
								// frame-relay link type and starts after a blank line. Any other
								// link type prints the header alone plus an encapsulation line
								// built from the access VLAN and the frame-relay standard.
								if(subInterfaceVo.getFrameRelayLinkType().equalsIgnoreCase("point-to-point")){
									display.append("\n"+" interface " + subInterfaceVo.getLocalInterfaceFullName()+" "+"point-to-point"+"\n");
								}
								else if(subInterfaceVo.getFrameRelayLinkType().equalsIgnoreCase("multipoint")){
									display.append("\n"+" interface " + subInterfaceVo.getLocalInterfaceFullName()+" "+"multipoint"+"\n");
								}
								else{
									display.append("\n"+" interface "+subInterfaceVo.getLocalInterfaceFullName()+"\n");
									display.append("  encapsulation " +" "+ subInterfaceVo.getAccessVlan() +" "+subInterfaceVo.getMstrFrameRelayStandard()+"\n");
								}
								
								if(subInterfaceVo.getMstrBandwidth_sinter().length() > 0 ){
									if(!subInterfaceVo.getMstrBandwidth_sinter().equals("1544") && subInterfaceVo.isBandwidthConfigured()){
										display.append("  bandwidth " + subInterfaceVo.getMstrBandwidth_sinter() +"\n");
									}
								}
								if(!subInterfaceVo.getInterfaceDlci().isEmpty()){
									String strTemp1 = "";
									String strTemp2= "";
									Iterator<String> itrDLCI= subInterfaceVo.getInterfaceDlci().keySet().iterator();
									while(itrDLCI.hasNext()){
										strTemp1= (String)itrDLCI.next();
										strTemp2= (String)subInterfaceVo.getInterfaceDlci().get(strTemp1);
										if(strTemp2 != null){
											display.append("  frame-relay interface-dlci "+strTemp1+" "+strTemp2+"\n");
										}
										else{
											display.append("  frame-relay interface-dlci "+strTemp1+"\n");
										}
									}
								}
								if (!"".equals(subInterfaceVo.getIp()) && !"".equals(subInterfaceVo.getSubnet())){
									display.append("  ip address " + subInterfaceVo.getIp() + " "+ subInterfaceVo.getSubnet() + "\n");
								}
								else
								if(subInterfaceVo.isBlDHCP()){
									display.append("  ip address dhcp" + "\n");
								}else{
									display.append("  no ip address"+ "\n");
								}
								// The priority check on serial sub-interfaces reads the parent
								// interface's priority value.
								if(!interfaceVo.getOspfnetwrkpriority().equals("1")){
									if(activeRouter.getMstrOspfIpv6ProcessId()!=null && !activeRouter.getMstrOspfIpv6ProcessId().equals("")){
										display.append(" ipv6 ospf priority " + interfaceVo.getOspfnetwrkpriority() + "\n");
									}
									else if(activeRouter.getMstrOspfProcessId()!=null && !activeRouter.getMstrOspfProcessId().equals("")){
										display.append("  ip ospf priority " + interfaceVo.getOspfnetwrkpriority() + "\n");
									}
								}	
								// The sub-interface cost prints whenever it was set by hand and is
								// non-null. None of the value exclusions used on the parent apply
								// here.
								if(subInterfaceVo.isManualCostChange() && subInterfaceVo.getMstrInterfaceCost() != null){
									display.append("  ip ospf cost "+subInterfaceVo.getMstrInterfaceCost()+"\n");
									
								}
								if(!subInterfaceVo.getMapIPDlci().isEmpty()){
									Iterator<String> itrDLCI= null;
									List<String> alMap = new ArrayList<String>(subInterfaceVo.getMapIPDlci().keySet());
									Collections.sort(alMap);
									itrDLCI= alMap.iterator();
									while(itrDLCI.hasNext()){
										display.append("  "+(String)subInterfaceVo.getMapIPDlci().get(itrDLCI.next())+"\n");
									}
								}
								
								if(subInterfaceVo.getMnDelay()>-1)
								{
									display.append("  delay "+subInterfaceVo.getMnDelay()/10+"\n" );
								}
								
								if(!"".equals(subInterfaceVo.getIPNatInOutStatus().trim()))
								{
									display.append("  ip nat "+subInterfaceVo.getIPNatInOutStatus()+" "+"\n");
									display.append("  ip virtual-reassembly "+"\n");
								}
								if(subInterfaceVo!= null){
									HashMap<String, AccessGroupTblVO> accGrpTable = subInterfaceVo.getAccsGrpTbl();
									if (accGrpTable.size() > 0) {
										boolean bIn = false;
										boolean bOut =false;
										AccessGroupTblVO acvIn = null;
										AccessGroupTblVO acvOut = null;
										if (!accGrpTable.isEmpty()) {
											Iterator<String> subitr = accGrpTable.keySet().iterator();
											String strKey = "";
											while (subitr.hasNext()) {
												strKey = subitr.next();
												String[] strArr = strKey.split("~");
												if (strArr[1].equalsIgnoreCase("in")) {
													bIn = true;
													acvIn = accGrpTable.get(strKey);
												}
												if (strArr[1].equalsIgnoreCase("out")) {
													bOut = true;
													acvOut = accGrpTable.get(strKey);
												}
											}									
										}
										
										if (bIn){
											if (activeRouter.getMstrAccessListType().equalsIgnoreCase("ipv6")) {
												display.append(" ipv6 traffic-filter " +acvIn.getMstrKey()+ " "+ acvIn.getMstrIn() + "\n");
											} else {
												display.append("  ip access-group " +acvIn.getMstrKey() + " "+acvIn.getMstrIn() + "\n");
											}
										}
										if (bOut){
											if (activeRouter.getMstrAccessListType().equalsIgnoreCase("ipv6")) {
												display.append(" ipv6 traffic-filter " +acvOut.getMstrKey()+ " "+ acvOut.getMstrOut() + "\n");
											} else {
												display.append("  ip access-group " +acvOut.getMstrKey() + " "+acvOut.getMstrOut() + "\n");
											}
										}
									}
								}
								
								
								
								// OSPFv3 lines for serial sub-interfaces are keyed by parent key,
								// a dot and sub key, such as "s0/0/0.102". They get one extra
								// leading space.
								if(activeRouter.getRouterOspfCommand()!= null && activeRouter.getRouterOspfCommand().get(key+"."+subKey) != null && subInterfaceVo.getIpv6Info()!=null){

									String routeOspf = ((ArrayList)activeRouter.getRouterOspfCommand().get(key+"."+subKey)).toString();
									display.append(" "+routeOspf.substring(2,routeOspf.length()-2)+"\n");
								}

								
								if(subInterfaceVo.getIpv6Info()!= null){

									ArrayList<IPV6AddressVO> lists = subInterfaceVo
											.getIpv6Info().getIpv6AddressList();
									for (int k = 0; (lists != null) && k < lists.size(); k++) {
										String eui = "";
										
										String strSubnetId = lists.get(k)
												.getIpv6Address();
										String[] splitArr = strSubnetId.split(":");
										StringBuffer buffer69 = new StringBuffer();
										for (int g = 0 ;g < splitArr.length; g++)
										{
											splitArr[g] = splitArr[g].replaceAll("0000", "0");
											if (splitArr[g].startsWith("000"))
											{
												splitArr[g] = splitArr[g].replaceAll("000", "0");
											}
											if (splitArr[g].startsWith("00"))
											{
												splitArr[g] = splitArr[g].replaceAll("00", "0");
											}
											if ((splitArr[g].startsWith("0")) && (splitArr[g].length() > 1))
											{
												splitArr[g] = splitArr[g].substring(1,splitArr[g].length());
											}
											buffer69.append(splitArr[g]+":");
											
										
										}
										strSubnetId = buffer69.toString();
										
									
										//complete ipv6 with ::
										if (!strSubnetId.contains("::")) {
											
											String str4Oc = strSubnetId.replaceAll("(:0){4,6}:", "::");
											String str3Oc = null;
											String str2Oc = null;
											if (str4Oc.equals(strSubnetId)) {
												str3Oc = strSubnetId.replaceAll("(:0){3}:", "::");
														
												if (str3Oc.equals(strSubnetId)) {
													str2Oc = strSubnetId.replaceAll("(:0){2}:", "::");
													if (str2Oc.lastIndexOf("::") == str2Oc.indexOf("::")){
														strSubnetId = str2Oc;
													}else{
														int lastIndex = str2Oc.lastIndexOf("::");
														strSubnetId = str2Oc.substring(0, lastIndex).replaceAll("::", ":0:0:") + str2Oc.substring(lastIndex, str2Oc.length());
													}
												} else {
													if (str3Oc.lastIndexOf("::") == str3Oc.indexOf("::")){
														strSubnetId = str3Oc;
													}else{
														int lastIndex = str3Oc.lastIndexOf("::");
														strSubnetId = str3Oc.substring(0, lastIndex).replaceAll("::", ":0:0:0:") + str3Oc.substring(lastIndex, str3Oc.length());
													}
												}
											} else {
												strSubnetId = str4Oc;
											}
											
											if (!strSubnetId.endsWith("::"))
											{
												strSubnetId = strSubnetId.substring(0, strSubnetId.length()-1);
											}
											
											
										} 
										else {
											strSubnetId = strSubnetId.substring(0, 
													strSubnetId.length()-1);
										}
										
										if(lists.get(k).getIpv6AddressEui()!=null && lists.get(k).getIpv6AddressEui()!=""){
											eui="eui-64";
											display.append("  ipv6 address " + lists.get(k).getIpv6AddressEui() + "/" + lists.get(k).getIpv6Mask()+" "+eui+"\n");
										}else{
										
											display.append("  ipv6 address " + strSubnetId + "/" + lists.get(k).getIpv6Mask()+"\n");
										}
										
									}
									// IPv6 EIGRP
									if (topology.getProdVersionType().equals("ICND2")|| topology.getProdVersionType().equals("CCNA")) {	
											
										// For serial sub-interfaces the IPv6 EIGRP id and timers
										// come from the sub-interface itself, and they print only
										// when it has IPv6 info.
										if (subInterfaceVo.getMstrIpv6EigrpId() != null && subInterfaceVo.getMstrIpv6EigrpId() != "") {
											display.append("  ipv6 eigrp " + subInterfaceVo.getMstrIpv6EigrpId() + "\n");
										}	
										if (subInterfaceVo.getIpv6HelloIntervalmap().size() > 0) {

											for (String strKey : subInterfaceVo.getIpv6HelloIntervalmap().keySet()) {

												display.append("  ipv6 hello-interval eigrp  "+ strKey+" "	+ ((IpHelloIntervalEigrpTableVO) subInterfaceVo.getIpv6HelloIntervalmap().get(strKey)).getNTimer() + "\n");
												
											} 

										}
										if (subInterfaceVo.getIpv6HoldTimemap().size() > 0) {

											for (String strKey : subInterfaceVo.getIpv6HoldTimemap().keySet()) {
												display.append("  ipv6 hold-time eigrp  "+ strKey+" "	+ ((IpHoldTimeEigrpTableVO) subInterfaceVo.getIpv6HoldTimemap().get(strKey)).getNHoldTime() + "\n");
												
											}

										}
									}
									
								}
							
								
								// ipv6 enable is written right after the ipv6 addresses
								if(subInterfaceVo.isIpv6Enable())
								{
									display.append("  ipv6 enable "+"\n");
								}
								// RIPng enabled on the sub-interface
								if(activeRouter.isIpv6UnicastRouting() && subInterfaceVo.isIpv6RipEnable()){
									display.append("  ipv6 rip "+activeRouter.getIpv6RipProcess()+" enable "+"\n");
								}
								if (topology.getProdVersionType().equals("ICND2") || topology.getProdVersionType().equals("CCNA"))
								{
									if(subInterfaceVo.getFrameRelayOspfLinkType()!=null && !subInterfaceVo.getFrameRelayOspfLinkType().equals("")  && !subInterfaceVo.getFrameRelayOspfLinkType().equals("NBMA"))
									{
										display.append("  ip ospf network "+subInterfaceVo.getFrameRelayOspfLinkType()+"\n");
									}
								}
								
							}
						}
					}
				}
				// Every key that reaches this point ends with a "! " separator, including a letter
				// no block handles and a loopback listed in the no-loopback map. Only loopbacks
				// removed after an erased startup config skip it.
				display.append("! "+"\n");
			}
		}
		// Each EIGRP AS gets a router block. A per-AS "passive-interface default" flag replaces
		// the list of passive interfaces; otherwise each interface listed for that AS prints its
		// own passive line.
		HashMap<String, EigrpVO> mapEigrp = activeRouter.getMapEigrp();
		Iterator<String> iterEigrpMap = mapEigrp.keySet().iterator();
		
		String strAsn = null;
		while (iterEigrpMap.hasNext()) {
			strAsn = (String) iterEigrpMap.next();
			EigrpVO eigrpVo = (EigrpVO) mapEigrp.get(strAsn);
			display.append("router eigrp "+strAsn+"\n");
			HashMap<String, Boolean> EigrpPassiveDefaultMap = activeRouter.getEigrpPassiveDefaultMap();
			boolean blDefault = false;
			if(EigrpPassiveDefaultMap.containsKey(strAsn))
				blDefault = EigrpPassiveDefaultMap.get(strAsn).booleanValue();
			if(blDefault){
				display.append(" passive-interface default\n");
			} else {
				HashMap<String, ArrayList<InterfaceVO>> eigrpPassiveMap = activeRouter.getEigrpPassiveMap();
				if(eigrpPassiveMap != null && eigrpPassiveMap.containsKey(strAsn)){
					ArrayList<InterfaceVO> alPassive = eigrpPassiveMap.get(strAsn);
					if(alPassive != null && alPassive.size() > 0){
						for (InterfaceVO udInterface : alPassive) {
							display.append(" passive-interface "+udInterface.getLocalInterfaceFullName()+"\n");
						}
					}
				}
			}
			if(eigrpVo != null){
				HashMap<String, EigrpNetworkTable> networkTableList = eigrpVo.getNetworkTable();
				if(networkTableList != null){
					Iterator<String> iterNbr = networkTableList.keySet().iterator();
					while(iterNbr.hasNext()){
						String[] strNetwork = iterNbr.next().split("~");
						display.append(" network");
						for (int nLoop = 0; nLoop < strNetwork.length; nLoop++) {
							display.append(" "+strNetwork[nLoop]);		
						}
						display.append("\n");
					}
				}
				// Variance 1 and four maximum paths print nothing, and any other value prints its
				// line. Auto-summary prints only when enabled.
				if(eigrpVo.getNVariance() != 1){
					display.append(" variance "+eigrpVo.getNVariance()+"\n");
				}
				if(eigrpVo.isAutoSummary()){
					display.append(" auto-summary"+"\n");
				}
				if(eigrpVo.getNMaximumPath()!= 4){
					display.append(" maximum-paths "+eigrpVo.getNMaximumPath()+"\n");
				}
			}
			display.append("!"+"\n");
		}
		// OSPF (IPv4) processes
		boolean isDIOAlwaysFiredForIpv4=false;
		// isDIOAlwaysFiredForIpv4 and routerId live across the process loop. The OSPFv3 block
		// later reads the flag so it does not print "originate always" a second time.
		String routerId=null;
		for (Iterator it= activeRouter.getMpdOspfMap().keySet().iterator();it.hasNext();){
			Object processId=  it.next();
			// Process ids containing "_ipv6" share the map with IPv4 processes and are skipped
			// here; the OSPFv3 section prints them.
			if(processId.toString().contains("_ipv6"))
				continue;
			 
			// The header depends on the router's current OSPF process id being non-null, while the
			// id printed is the map key.
			if (activeRouter.getMstrOspfProcessId() != null) {
				
				display.append("router ospf " + processId.toString()
						+ "\n");
			}
			routerId = (String) activeRouter.getAdminRouterIdMap().get(processId.toString());
			
			// A router id from the admin map wins when it is present and the manual flag is set.
			// Otherwise the id recorded for the process is used, and no line prints when that is
			// also missing.
			if (activeRouter.isRouterIdOspfConfiguredManually() && activeRouter.getAdminRouterIdMap().get(processId.toString())!=null){
				
				routerId= (String) activeRouter.getAdminRouterIdMap().get(processId.toString());
			
			} else {
				routerId = (String) activeRouter.getMpdProcessRouterIdMap().get(processId.toString());
			}
			if (routerId != null)
				display.append(" router-id " + routerId + "\n");
			// IPv4 network statements are stored under the key "ipv4". The list's toString is
			// split on commas, and each piece loses its first two characters and its last one. The
			// words are then read by position: word 2 goes with Validate.getMask of word 3 to
			// Validate.getNetwork, and words 3 to 5 follow unchanged. Each piece must therefore
			// hold at least six words.
			if (activeRouter.getRouterOspfCommand() != null
					&& activeRouter.getRouterOspfCommand().get(
							"ipv4") != null){
				
				String[] routeOspf = ((ArrayList) activeRouter
						.getRouterOspfCommand().get("ipv4")).toString()
						.split(",");
				
				for (int j = 0; j <=((ArrayList) activeRouter
						.getRouterOspfCommand().get("ipv4")).size()-1; j++) {
					String networkCommand = routeOspf[j].toString()
							.substring(2,routeOspf[j].toString().length()-1);
					String[] command=	networkCommand.split(" ");
					
					String	mstrNetworkAdress = Validate.getNetwork(command[2],Validate.getMask(command[3]))+ " "+command[3]+" "+command[4]+" "+command[5];
					
					display.append(" network " +mstrNetworkAdress+"\n");
				}
			}
			
			// Passive interfaces come from each port's own flag rather than from the process, so
			// the same list prints under every IPv4 OSPF process.
			Set keys = activeRouter.getPorts().keySet();
			Object[] ospfKeys = keys.toArray();
			boolean blMatch = false;
			for (int k = 0; k < ospfKeys.length; k++) {
				InterfaceVO audInterfaceVo = activeRouter.getPorts(ospfKeys[k].toString());
				if (audInterfaceVo.isPassive()){
					display.append(" passive-interface " + audInterfaceVo.getLocalInterfaceFullName() + "\n");
				}
			}
			
			// Four maximum paths prints nothing. Default-information type 1 prints the plain form,
			// and type 2 prints the always form and sets the flag for the OSPFv3 block. Other
			// types print nothing.
			if(activeRouter.getNOspfMaxPaths() != 4){
				display.append(" maximum-paths "+activeRouter.getNOspfMaxPaths()+"\n");
			}
			
			if (activeRouter.getTypeOfDIO() == 1){
				display.append(" default-information originate"+"\n");
			} else if (activeRouter.getTypeOfDIO() == 2){
				isDIOAlwaysFiredForIpv4=true;
				display.append(" default-information originate always" + "\n");
			}
			
			// The auto-cost map is looked up with the process key object itself, and its value is
			// cast to String.
			if(activeRouter.getMpdProcessAutoCostMap().get(processId) != null){
				display.append(" auto-cost reference-bandwidth "+(String)activeRouter.getMpdProcessAutoCostMap().get(processId)+"\n");
			}

		}
		display.append("!\n");
		display.append("!\n");
		display.append("!\n");

		// BGP processes
		for (Iterator it = activeRouter.getMpdBgpMap().keySet().iterator(); it.hasNext();) {
			// For each BGP process key, the neighbor and network lists print when the router has a
			// BGP process id. These lists are router-wide, so with two keys both blocks repeat.
			// Networks print only when their weight is "32768". The router id line follows outside
			// that check.
			Object processId = it.next();
			if (activeRouter.getMstrBgpProcessId() != null) {
				display.append("router bgp " + processId.toString() + "\n");
				display.append(" bgp log-neighbor-changes " + "\n");

				int size = activeRouter.getBgpNeighborVOList().size();
				if (size > 0) {
					for (int index = 0; index < size; index++) {
						BgpNeighborVO bgpVO = (BgpNeighborVO) activeRouter
								.getBgpNeighborVOList().get(index);
						display.append(" neighbor " +bgpVO.getNeighborIpAddress() + " remote-as "
										+ bgpVO.getNeighborRemoteAs() + " "
										+ "\n");
					}
				}
				int networkSize = activeRouter.getBgpNetworkVOList().size();
				if (networkSize > 0) {
					for (int index = 0; index < networkSize; index++) {
						BgpNetworkVO bgpVO = (BgpNetworkVO) activeRouter
								.getBgpNetworkVOList().get(index);
						if(bgpVO.getWeight().equalsIgnoreCase("32768")){
							display.append(" network " + bgpVO.getNetIp()
									+ " mask " + bgpVO.getNetworkMask() + " "
									+ "\n");
						}
					}
				}
			}
			// routerId is reused from the OSPF loop and overwritten with this process's admin
			// entry; a null entry prints no router-id line.
			routerId = (String) activeRouter.getAdminRouterIdMap().get(processId.toString());
			if (routerId != null)
				display.append(" router-id " + routerId + "\n");
		}
		
		display.append("!\n");
		display.append("!\n");
		display.append("!\n");
		// RIP: the router header, auto-summary and passive lines print only when the network list
		// is non-empty. The version line also needs the version flag, and auto-summary prints only
		// in its disabled form.
		RipVO ripVO = activeRouter.getMudRipVo();
		ArrayList<RipNetworkTable> ripNetworkList = ripVO.getNetworkTable();
		RipNetworkTable mudNetworkTable = null;

		if (ripNetworkList.size() > 0) {
			display.append("router rip" + "\n");
			if(!activeRouter.isMRipAutoSummary()){
				display.append(" no auto-summary"+"\n");
			}
			if (activeRouter.isMVresionFlag()) {
				display.append(" version "+activeRouter.getNversion()+"\n");
			}
			Iterator interfacePorts = activeRouter.getPorts().keySet().iterator();
			while (interfacePorts.hasNext()) {

				InterfaceVO audInterfaceVo = activeRouter
						.getPorts(interfacePorts.next().toString());

				if (audInterfaceVo.isBlRipPassive()) {
					display.append(" passive-interface "
							+ audInterfaceVo.getLocalInterfaceFullName() + "\n");
				}

			}
		}
		
		for (int nLen = 0; nLen < ripNetworkList.size(); nLen++) {
			mudNetworkTable = (RipNetworkTable) ripNetworkList.get(nLen);
			display.append(" network " + mudNetworkTable.getMstrNetId() + "\n");
		}
		if(activeRouter.getNRipMaxPaths() != 4){
			display.append(" maximum-paths "+ activeRouter.getNRipMaxPaths()+"\n");
		}
		display.append("! "+"\n");
		
		// Classless routing is printed only when it is turned off.
		if(!activeRouter.isIpClassless()){
			display.append("no ip classless "+"\n");
		}
		
		// Each last-resort entry prints its value as a default network; the map keys are not
		// printed.
		HashMap<String, String> lastResortList = activeRouter.getLastResortList();
		
		if (lastResortList.size() !=0 ) {
			
			Iterator<String> itr = lastResortList.keySet().iterator();
			
			while (itr.hasNext()) {
				String key = itr.next();
				String netId = (String) lastResortList.get(key);
				
				display.append("ip default-network "+ netId+ "\n");
				
				
			}
		}
		
		
		
		Set<String> routeTable = activeRouter.getStaticRouteCommandTable();
		if(routeTable!=null && routeTable.size()!= 0){
			Iterator<String> itr = routeTable.iterator();
			while (itr.hasNext()) {
				String key = itr.next();
				
				if(!"".equals(key)){
					key = key.replace("loopback", "Loopback").replace("serial", "Serial").replace("gigabitethernet", "GigabitEthernet");
				}
				
				display.append("ip route "+ key+ "\n");
			}
		}
		
		// Forward-protocol and HTTP server lines are fixed text.
		display.append("ip forward-protocol nd "+"\n");
	
		display.append("!"+"\n");
		
		display.append("ip http server"+"\n");
		display.append("no ip http secure-server"+"\n");

		
		
		// The flow-export version is compared without a null check, so getVersionNumber must
		// return at least an empty string.
		if(!activeRouter.getVersionNumber().equalsIgnoreCase(""))
		{
			display.append("ip flow-export version "+ activeRouter.getVersionNumber()+"\n");
		}
		
		// The auto-discovery line prints once if any SLA exists. Each SLA prints its header only
		// when ICMP echo is configured. It then prints its operation with an optional source IP, a
		// frequency line unless the frequency is 60, and a schedule line when scheduled.
		Iterator<Integer> slaIterator = activeRouter.getSlaDetail().keySet().iterator();
		if(!activeRouter.getSlaDetail().keySet().isEmpty())
		{
			display.append("ip sla auto discovery "+"\n");
		}
		while (slaIterator.hasNext()) {
			
			int slaId = slaIterator.next();
			SlaVO slaDetail = (SlaVO) activeRouter.getSlaDetail().get(slaId);
			if (slaDetail.isIcmpEchoConfigured()) {
				display.append("ip sla "+ slaId+ "\n");
			}
			if (!slaDetail.getDestinationIp().equalsIgnoreCase("")) 
			{
				display.append(" "+slaDetail.getOperationType() + " " + slaDetail.getDestinationIp()
						+ (slaDetail.getSourceIp().equalsIgnoreCase("") ? "" : " source-ip " + slaDetail.getSourceIp())
						+ " " 
						+"\n"
						);
			}
			
			if(slaDetail.getOperationFrequency()!=60)
			{
				display.append(" frequency " +((SlaVO) activeRouter.getSlaDetail().get(slaId)).getOperationFrequency() +" "+"\n");
			}
			
			if(slaDetail.isScheduled()){
				display.append("ip sla schedule "+ slaId+ " life "+ slaDetail.getScheduleLife() + " start-time now "+"\n");
			}
			display.append("!"+"\n");
			display.append("!"+"\n");
			display.append("!"+"\n");
		}
		if(activeRouter.getFlowexport()!=null)
		{
			display.append("ip flow-export source  "+activeRouter.getFlowexport().getSourceInterface() +"\n");
		}
		if(activeRouter.getFlowex().size()!=0)
		{
			for (int j = 0; j < activeRouter.getFlowex().size(); j++) {
				display.append("ip flow-export destination " +((Flow_Export)activeRouter.getFlowex().get(j)).getDestinationIpAddress()+" "+((Flow_Export)activeRouter.getFlowex().get(j)).getDestinationUdpPort()+"\n"); 
			}
		}
		// static NAT
		if (!activeRouter.getStaticNatMap().isEmpty()) {
			// Each static NAT entry prints its key and then its value after "ip nat inside source
			// static", one line per entry.
			String strStaticNat = null;
			for (Iterator<String> itrStaticNat = activeRouter.getStaticNatMap().keySet().iterator(); itrStaticNat
					.hasNext();) {
				strStaticNat = (String) itrStaticNat.next();
				display.append("ip nat inside source static "			                       
				              + strStaticNat + " "+ (String)activeRouter.getStaticNatMap().get(strStaticNat)+"\n");
			}
		}
		
		// NAT pools print with a netmask when isNetMask is true and with a prefix length
		// otherwise. Null pool entries are skipped.
		if ((activeRouter.getAIpNatPoolTableVO()!=null) && (!activeRouter.getAIpNatPoolTableVO().isEmpty()))
		{
			Map<String,IpNatPoolTableVO> pdmIpNatPoolTableVO = activeRouter.getAIpNatPoolTableVO();
			IpNatPoolTableVO poolTableVO = null;
			for (Iterator<String> itrPool = pdmIpNatPoolTableVO.keySet().iterator(); itrPool.hasNext();)
			{
				String poolName = (String) itrPool.next();
				poolTableVO = pdmIpNatPoolTableVO.get(poolName);
				if (poolTableVO !=null)
				{
					if (poolTableVO.isNetMask())
					{
						display.append("ip nat pool "+poolName+" "+
								poolTableVO.getStartIP()+" "+
								poolTableVO.getEndIP()+" netmask "+
								poolTableVO.getNetMask()
								+"\n");
					}
					else
					{
						display.append("ip nat pool "+poolName+" "+
								poolTableVO.getStartIP()+" "+
								poolTableVO.getEndIP()+" prefix "+
								poolTableVO.getPrefix()
								+"\n");
					}
				}
			}
		}
		
		if ((activeRouter.getAIpNatTranslationTable()!=null) && (!activeRouter.getAIpNatTranslationTable().isEmpty()))
		{
			Map<String,IpNatTranslationTableDetails> AIpNat = activeRouter.getAIpNatTranslationTable();
			IpNatTranslationTableDetails details = null;
			String strInterface ="";
			String overload=" overload";
			for (Iterator<String> itrPool = AIpNat.keySet().iterator(); itrPool.hasNext();)
			{
				String aclName = (String) itrPool.next();
				details = AIpNat.get(aclName);
				if (details !=null)
				{
					// A translation without a pool uses an interface, and its full name is split
					// into type and number. Loopbacks split at character 8, so "Loopback0" gives
					// "Loopback 0". Other names split one character before the first "/", so
					// "Serial0/0/0" gives "Serial 0/0/0"; those names therefore must contain "/".
					// " overload" is appended when set.
					if (details.getAslPool()==null)
					{
						strInterface = details.getInterfaceType().getLocalInterfaceFullName();
						if (strInterface.startsWith("Loopback"))
						{
							display.append("ip nat inside source list "+aclName+" interface "+strInterface.substring(0,8)+" "+strInterface.substring(8));
						}
						else
						{
							display.append("ip nat inside source list "+aclName+" interface "+strInterface.substring(0,strInterface.indexOf("/")-1)+" "+strInterface.substring(strInterface.indexOf("/")-1));
						}
						if (details.isMbOverload())
						{
							display.append(overload+"\n");
						}
						else
						{
							display.append("\n");
						}
					}
					else
					{
						display.append("ip nat inside source list "+aclName+" pool "+details.getAslPool());
						if (details.isMbOverload())
						{
							display.append(overload+"\n");
						}
						else
						{
							display.append("\n");
						}
					}
				}
			}
		}
		display.append("!\n");
		display.append("!\n");
		display.append("!\n");
		
		// Named access lists are written by AccessListUtility into separate buffers in
		// show-command form. Replacing their headings turns them into configuration form, so "
		// Standard IP access list " becomes "ip access-list standard ". Numbered lists are written
		// straight into display.
		AccessListUtility accessListUtility = new AccessListUtility(activeRouter);

		StringBuffer strBfrACL = new StringBuffer();
		accessListUtility.showNamedStdListForShRunning(strBfrACL);
		display.append(strBfrACL.toString().replace(" Standard IP access list ", "ip access-list standard "));
		
		StringBuffer strBfrACL1 = new StringBuffer();
		accessListUtility.showNamedExtListForShRunning(strBfrACL1);
		display.append(strBfrACL1.toString().replace(" Extended IP access list ", "ip access-list extended "));

		StringBuffer strBfrACL2 = new StringBuffer();
		accessListUtility.showNamedIpv6ListForShRunning(strBfrACL2);
		display.append(strBfrACL2.toString().replace(" IPV6 access list ", "ipv6 access-list "));
	
		display.append("!\n");
		
		accessListUtility.showStdNummberedListForShRunning(display);
		accessListUtility.showExtNummberedListForShRunning(display);
		
		display.append("!\n");

		// Syslog hosts are skipped for ICND2, as are the logging lines near the top.
		if (!(topology.getProdVersionType().equals("ICND2")))
		{
			if(activeRouter.getSysLogInfo().getHost() != null){
				Iterator<String> iterator = activeRouter.getSysLogInfo().getHost().iterator();
				while(iterator.hasNext()){
					display.append("logging host " + iterator.next()+"\n");
				}
			}
		}
		// IPv6 static routes: when prefix, mask and next-hop address are all non-null, the line is
		// built from them. Prefix "2001:DB8:1", mask 64 and 2001:DB8::2 give "ipv6 route
		// 2001:DB8:1::/64 2001:DB8::2". Otherwise the stored command words from index 1 on are
		// echoed, each followed by a space.
		HashMap routeTableIPV6 = activeRouter.getIpv6StaticRouteTable();

		if (routeTableIPV6 != null && routeTableIPV6.size() != 0) {

			Iterator<String> itr = routeTableIPV6.keySet().iterator();

			while (itr.hasNext()) {
				String key = itr.next();
				StaticRouteVO srv = (StaticRouteVO) routeTableIPV6.get(key);
				String strPrefix = srv.getMstrPrefix();
				String strMask = srv.getMstrMask();
				
				String strOutgoingInterface = srv.getMstrInterTypeNmbr();
				if(!"".equals(strOutgoingInterface)){
					strOutgoingInterface = strOutgoingInterface.replace("l", "Loopback").replace("s", "Serial").replace("g", "GigabitEthernet");
				}

				String ipv6RouteStr = "";
				if (!srv.getMstrInterTypeNmbr().equals(""))
					ipv6RouteStr += strOutgoingInterface + " ";
				else
					ipv6RouteStr += srv.getMstrIpPrmnt() + " ";

				if (!srv.getMstrIpv6Address().equals(""))
					ipv6RouteStr += srv.getMstrIpv6Address() + " ";

				if (!srv.getMstrDistance().equals(""))
					ipv6RouteStr += srv.getMstrDistance() + " ";

				if(srv!= null &&  srv.getMstrPrefix() != null && srv.getMstrMask() != null && srv.getMstrIpAddress() != null){
					display.append("ipv6 route " + srv.getMstrPrefix()+ "::"+  "/" + srv.getMstrMask() + " "
					+ srv.getMstrIpAddress());
				} else{

					for (int l = 1; l <= srv.getMstrCommand().length - 1; l++) {
						display.append(srv.getMstrCommand()[l] + " ");
					}
				}
				display.append("\n");

			}

		}

		if (activeRouter.getMudIpv6HostTable() != null) {
		}
		// The RIPng process line needs IPv6 unicast routing and a non-null process name.
		if(activeRouter.isIpv6UnicastRouting() && activeRouter.getIpv6RipProcess() != null){
			display.append("ipv6 router rip "+activeRouter.getIpv6RipProcess()+"\n");
		}
		// The IPv6 EIGRP block prints only for a non-empty AS number; without one, a single "!"
		// takes its place. Its passive interfaces come from the IPv6 passive map under that AS.
		// The router id prints unless isNoRouterId is set.
		if(activeRouter.getMstrIpv6AutonomousNumber()!=null && !activeRouter.getMstrIpv6AutonomousNumber().equals(""))
		{
			display.append("ipv6 router eigrp "+activeRouter.getMstrIpv6AutonomousNumber()+"\n");
		  
			HashMap<String, ArrayList<InterfaceVO>> eigrpPassiveMap = activeRouter.getEigrpIpv6PassiveMap();
			if(eigrpPassiveMap != null && eigrpPassiveMap.containsKey(activeRouter.getMstrIpv6AutonomousNumber())){
				ArrayList<InterfaceVO> alPassive = eigrpPassiveMap.get(activeRouter.getMstrIpv6AutonomousNumber());
				if(alPassive != null && alPassive.size() > 0){
					for (InterfaceVO udInterface : alPassive) {
						display.append(" passive-interface "+udInterface.getLocalInterfaceFullName()+"\n");
					}
				}
			}
			if(activeRouter.getMstrEigrpRouterId()!=null && !activeRouter.getMstrEigrpRouterId().equals("") && !activeRouter.isNoRouterId()){
				display.append(" eigrp router-id " + activeRouter.getMstrEigrpRouterId()+"\n");
			}
		 
			HashMap<String, EigrpVO> mapEigrpIpv6 = activeRouter.getMapIpv6Eigrp();
			Iterator<String> iterEigrpIpv6Map = mapEigrpIpv6.keySet().iterator();
			String strAsnIpv6 = null;
			// Variance and maximum paths come from every entry in the IPv6 EIGRP map, so several
			// entries can print several pairs of lines in one block.
			while (iterEigrpIpv6Map.hasNext()) {
				strAsnIpv6 = (String) iterEigrpIpv6Map.next();
				EigrpVO eigrpVo = (EigrpVO) mapEigrpIpv6.get(strAsnIpv6);
				
				if(eigrpVo != null && eigrpVo.getNVariance() != 1){
					display.append(" variance "+eigrpVo.getNVariance()+"\n");
				}
				
				if(eigrpVo.getNMaximumPath()!= 4){
					display.append(" maximum-paths "+eigrpVo.getNMaximumPath()+"\n");
				}
				
			}
		}
		else
			display.append("!\n");
		// Each OSPFv3 process in the router-id map prints a header with the "_ipv6" suffix
		// removed, so "1_ipv6" gives "ipv6 router ospf 1", and then its router id if set. After
		// the loop, ch holds only the last process, so the auto-cost line uses that process.
		if (activeRouter.getMstrOspfIpv6ProcessId()!= null && activeRouter.getMstrOspfIpv6ProcessId()!= "") {
			
			
			Map<String, String>routerIdMap=activeRouter.getIpv6OspfMstrRouterId();
			Iterator<String> iterRouterId = routerIdMap.keySet().iterator();
			String ch[]= new String[0];
			while (iterRouterId.hasNext()) {
				String  process = iterRouterId.next();
				ch = process.split("_ipv6"); // strip the _ipv6 suffix from the process id
				
				display.append("ipv6 router ospf " + ch[0] + "\n");
				if(routerIdMap.get(process)!=null && !routerIdMap.get(process).equals(""))
					display.append(" router-id "+routerIdMap.get(process)+"\n");
			}

			Set keys = activeRouter.getPorts().keySet();
			Object[] ospfKeys = keys.toArray();
			boolean blMatch = false;
			for (int k = 0; k < ospfKeys.length; k++) {
				InterfaceVO audInterfaceVo = activeRouter.getPorts(ospfKeys[k].toString());
				if (audInterfaceVo.isIpv6Passive()) {
					display.append(" passive-interface "+ audInterfaceVo.getLocalInterfaceFullName()+ "\n");
				}
			}
			
			// Default-information for OSPFv3 needs an IPv6 route in the topology. The always form
			// is suppressed when the IPv4 section already printed it.
			if(topology.isIpv6RouteSet()) {
				
				if (activeRouter.getTypeOfDIO() == 1){
					
					display.append(" default-information originate"+"\n");
				} else if (activeRouter.getTypeOfDIO() == 2) {
					if(!isDIOAlwaysFiredForIpv4) {
						display.append(" default-information originate always" + "\n");
					}	
				}
			}
			if (ch.length>=1 && activeRouter.getMpdProcessAutoCostMap().get(ch[0]) != null){
				display.append(" auto-cost reference-bandwidth "+(String)activeRouter.getMpdProcessAutoCostMap().get(ch[0])+"\n");
			}
							
		}
		display.append("!\n");
		display.append("!\n");
		display.append("!\n");
		// SNMP lines print only when the server is enabled. They cover communities with both text
		// and access type, a location, the traps line, hosts and a contact. The chassis id below
		// is checked apart from the enable flag. It prints only when it differs, ignoring case,
		// from the serial number.
		SnmpServerVO serverVO = activeRouter.getSnmpServerInfo();
		
		if(serverVO.isEnable() ){
			Iterator<String> iterator = serverVO.getCommunity().keySet().iterator();
			while (iterator.hasNext()) {
				String key = (String) iterator.next();
				CommunityVO communityVO = (CommunityVO)serverVO.getCommunity().get(key);
				if(communityVO!= null && communityVO.getCommunityText() != null && !communityVO.getCommunityText().isEmpty() && communityVO.getCommunityAccessType()!= null && !communityVO.getCommunityAccessType().isEmpty()){
					display.append("snmp-server community "+communityVO.getCommunityText()+" "+communityVO.getCommunityAccessType()+"\n");
				}

			}				
			
			if(serverVO.getLocation()!= null && !serverVO.getLocation().isEmpty()){
				display.append("snmp-server location "+ serverVO.getLocation()+"\n");
			}
			// The traps line always starts with "snmp-server enable traps snmp " and appends
			// status 1 and status 2 when non-null, with a space before the second.
			display.append("snmp-server enable traps snmp ");
			if(serverVO.getEnableTrapStatus1()!= null){
				display.append(serverVO.getEnableTrapStatus1());
			}
			if(serverVO.getEnableTrapStatus2()!= null){
				display.append(" "+serverVO.getEnableTrapStatus2());
			}
			display.append("\n");
			
			// Hosts are grouped by key, each key holding a list. An entry prints its address,
			// security level and community name only when the address and the community name are
			// non-empty.
			Iterator<String> iterator1 = serverVO.getHost().keySet().iterator(); 				  
			while (iterator1.hasNext()) { 
				String key = (String)iterator1.next(); 
				ArrayList<HostCommunityVO> hostCommunityVOArr = (ArrayList<HostCommunityVO>) serverVO.getHost().get(key);
				 
				for (HostCommunityVO hostCommunityVO : hostCommunityVOArr) {
					if(hostCommunityVO != null && hostCommunityVO.getHostAddress() !=null && !hostCommunityVO.getHostAddress().isEmpty() && hostCommunityVO.getCommunityName()!= null && !hostCommunityVO.getCommunityName().isEmpty()){
						display.append("snmp-server host "+hostCommunityVO.getHostAddress()+" "+hostCommunityVO.getSecurityLevel()+" "+hostCommunityVO.getCommunityName()+"\n"); 
					}					 						
				}
				
			}
			
			if(serverVO.getContactText()!= null && !serverVO.getContactText().isEmpty()){
				display.append("snmp-server contact "+serverVO.getContactText()+"\n");
			}
		}
		if(serverVO.getChassisId()!= null && !serverVO.getChassisId().isEmpty() && !serverVO.getChassisId().equalsIgnoreCase(activeRouter.getMstrSerialNo())	){
			display.append("snmp-server chassis-id "+serverVO.getChassisId()+"\n");
		}

		display.append("!\n");
		
		// control-plane is placed before the CDP lines in the web version and after them
		// otherwise, so it appears exactly once either way.
		if(CommonConstants.isWebVersion){					
			display.append("control-plane\n");
		}
		
		// CDP disabled globally prints "no cdp run" and three "!" lines; getMstrCdp must not be
		// null.
		if(activeRouter.getMstrCdp().equalsIgnoreCase("disable")){
			display.append("no cdp run "+"\n");
			display.append("!\n");
			display.append("!\n");
			display.append("!\n");
		}
		
		if(!CommonConstants.isWebVersion){					
			display.append("control-plane\n");
		}
		
		display.append("!\n");
		display.append("!\n");
		display.append("!\n");
		// Console line: the password prints when set, and logging synchronous prints unless the
		// startup config was copied to running. Login follows the flag: "off" prints nothing,
		// "local" prints " login  local", and anything else prints " login  ".
		display.append("line con 0\n");

		if (activeRouter.getMudConLineVtyTable() != null
				&& !activeRouter.getMudConLineVtyTable().getMpdstrPassword()
						.equalsIgnoreCase(""))
			display.append(" password  "
					+ activeRouter.getMudConLineVtyTable().getMpdstrPassword()
					+ "\n");
		
		if (!activeRouter.isCopyStartToRunning()) {
			display.append(" logging synchronous"+"\n");
		}
		LOGGER.debug("activeRouter.getMudConLineVtyTable().getMstrLoginFlag() = "+ activeRouter.getMudConLineVtyTable().getMstrLoginFlag());

		if(!"off".equalsIgnoreCase(activeRouter.getMudConLineVtyTable().getMstrLoginFlag())){
			
			if(!"local".equalsIgnoreCase(activeRouter.getMudConLineVtyTable().getMstrLoginFlag())){
			
				display.append(" login "+" "+"\n");	
			}
			else{
				display.append(" login "+" "+activeRouter.getMudConLineVtyTable().getMstrLoginFlag()+"\n");
			}
		}
		
		// History size starts at 10 and is replaced by the "history1" entry of the CLI design's
		// history map when present. It prints only when it is not 10 and line con was entered.
		int nHistorySize = 10;
		HashMap historyMap = activeRouter.getCliDesign().getHashHistoryMap();
		com.melvitro.vo.History history = (com.melvitro.vo.History) historyMap.get("history1");
		if (history != null) {
			
			nHistorySize = history.getNHISTORY();
			
		}
		
		display.append (
				(
					(nHistorySize != 10) 
					&& 
					(activeRouter.isLineConCalled())
				) 
				? " history size "+nHistorySize+"\n"
				: ""
			);

		display.append("line aux 0 "+"\n");
		display.append("line 2 "+"\n");

		display.append(" no activation-character "+ "\n");

		display.append(" no exec " +"\n");

		display.append(" transport preferred none "+ "\n");

		display.append(" transport input all "+"\n");

		display.append(" transport output pad telnet rlogin lapb-ta mop udptn v120 ssh "+ "\n");

		display.append(" stopbits 1 "+"\n");

		
		HashMap hmLastResortList = activeRouter.getLastResortList();
		Iterator<String> itrLastResortList = hmLastResortList.keySet().iterator();
		
		while (itrLastResortList.hasNext()) {
			String LastResortKey = (String) itrLastResortList.next();
			String strLastResortList = (String) hmLastResortList.get(LastResortKey);
		}
		
		if (activeRouter.getPassword().length() > 0) {
			display.append("" + activeRouter.getPassword() + "\n");
		}

		// VTY lines are printed in runs. Consecutive entries whose password, transport, access
		// classes, login flag and history size all match share one "line vty a b" block. Entry 0
		// starts the first run, so the table must not be empty, and entry 0's fields must be
		// non-null for the comparisons.
		LineVtyTable[] udArrLineVty = null;
		StringBuffer strBfrTmp = new StringBuffer();
		
		if (mudActiveDevice instanceof Router) {
			
			udArrLineVty = ((Router) mudActiveDevice).getLineVtyTable();
		} else if (mudActiveDevice instanceof Switch) {
			udArrLineVty = ((Switch) mudActiveDevice).getLineVtyTable();
		}
		
		
		LineVtyTable udStartVty = udArrLineVty[0];
		int nStart = 0; //start line number
		int nEnd = 0; //end line number
		
		String strPassword = udArrLineVty[0].getMpdstrPassword();
		String strTelnetSsh = udArrLineVty[0].getMstrTelnetSsh();
		HashMap ClassTableMap = udArrLineVty[0].getAccClassTable();
		String strLoginFlag = udArrLineVty[0].getMstrLoginFlag();
		String strHistorySize = udArrLineVty[0].getMstrHistorySize(); 
		
		int nLoop=1;
		// A matching entry that is not the last just continues, which also skips the resets at the
		// bottom of the loop. A mismatch closes the run at nLoop - 1 and starts a new one at
		// nLoop. A match on the last entry closes the final run at the end of the table. With five
		// entries where only entry 2 differs from 0 and 1, and 3 and 4 match 2, the output is
		// "line vty 0 1" then "line vty 2 4".
		for (nLoop = 1; nLoop < udArrLineVty.length; nLoop++) {
			
			if(strPassword.equals(udArrLineVty[nLoop].getMpdstrPassword()) 
					&& strTelnetSsh.equals(udArrLineVty[nLoop].getMstrTelnetSsh())
					&& (ClassTableMap.equals(udArrLineVty[nLoop].getAccClassTable())) 
					&& strLoginFlag.equals(udArrLineVty[nLoop].getMstrLoginFlag())
					&& strHistorySize.equals(udArrLineVty[nLoop].getMstrHistorySize())
				) {
				
				// The final run is printed here without a transport line; its transport is printed
				// after the loop.
				if(nLoop == udArrLineVty.length-1) {
					
					display.append("line vty "+nStart+ (
						(nStart != udArrLineVty.length-1) 
						?
						(" "+(udArrLineVty.length-1))
						: 
						"" 
						)+"\n"
						);
					
					// Access classes accumulate in strBfrTmp, one line per entry. Number "10" with
					// in "in" and an empty out gives " access-class 10 in".
					Iterator itrAcc = ClassTableMap.keySet().iterator();
					while (itrAcc.hasNext()) {
						String key = (String) itrAcc.next();
						AccessClassTblVO vo = (AccessClassTblVO) ClassTableMap.get(key);
						strBfrTmp.append(" access-class " + vo.getMstrAccessNumbr()
								+ " " + vo.getMstrIn() + "" + vo.getMstrOut()
								+ "\n");
					}
					
					display.append (strBfrTmp.toString());
					
					if ((strPassword != null) && (!strPassword.trim().equals("")))
					{
						display.append(" password "+strPassword+"\n");
					}
					
					// In the final run, "no login" is also suppressed after copying the startup
					// config to running, and " login" prints instead.
					if ("off".equals(strLoginFlag) && !activeRouter.isCopyStartToRunning() ){
						
						display.append(" no login"+"\n");
					}
					else {
						
						display.append ((!"local".equals(strLoginFlag))?" login\n":" login local\n");
					}
					
					if (!"".equals(strHistorySize))
					{
						display.append(" history size "+strHistorySize+"\n");
					}
				} else {
					continue;
				}			
			} else {
				
				// A mismatch prints the run that just ended, then loads the current entry's fields
				// so the next run is compared against them.
				nEnd = nLoop - 1;
				
				display.append("line vty "+nStart+ (
						(nStart != nEnd) 
						?
						(" "+nEnd)
						: 
						"" 
						) 
						+"\n"
					);
				
				Iterator itrAcc = ClassTableMap.keySet().iterator();
				while (itrAcc.hasNext()) {
					String key = (String) itrAcc.next();
					AccessClassTblVO vo = (AccessClassTblVO) ClassTableMap.get(key);
					strBfrTmp.append(" access-class " + vo.getMstrAccessNumbr()
							+ " " + vo.getMstrIn() + "" + vo.getMstrOut()
							+ "\n");
				}
																	
				display.append (strBfrTmp.toString());
				
				if ((strPassword != null) && (!strPassword.trim().equals("")))
				{
					display.append(" password "+strPassword+"\n");
				}
				
				if (!"off".equals(strLoginFlag))
				{
					display.append (
							(!"local".equals(strLoginFlag))?
									" login\n"
									:
									" login local\n"
							);
				}
				else
				{
					display.append(" no login\n");
				}
				if (!"".equals(strHistorySize))
				{
					display.append(" history size "+strHistorySize+"\n");
				}
				// Transport codes: "t" is telnet, "s" is ssh and "tns" is both; any other non-null
				// code prints no transport line for the run.
				if (strTelnetSsh != null) {
					if (strTelnetSsh.equals("t"))
					{
						display.append(" transport input telnet"+"\n");
					}
						
					else if (strTelnetSsh.equals("s"))
					{
						display.append(" transport input ssh"+"\n");
					}
						
					else if (strTelnetSsh.equals("tns"))
					{
						display.append(" transport input telnet ssh"+"\n");
					}
				}
				nStart = nLoop;
		
				strPassword = udArrLineVty[nLoop].getMpdstrPassword();
				strTelnetSsh = udArrLineVty[nLoop].getMstrTelnetSsh();
				ClassTableMap = udArrLineVty[nLoop].getAccClassTable();
				strLoginFlag = udArrLineVty[nLoop].getMstrLoginFlag();
				strHistorySize = udArrLineVty[nLoop].getMstrHistorySize();
			}
			
			// Reached after a mismatch or after the last entry. The access-class buffer is
			// emptied, and nStart becomes nLoop because nEnd was just set to nLoop - 1.
			strBfrTmp = new StringBuffer();
			nStart = nEnd + 1;
			nEnd = nLoop - 1;
		}
		
		
		// Entries 3 and 4 are read directly, so the table must hold at least five entries. When
		// the last entry differs from the one before it, the loop printed the run ending at 3 and
		// only loaded entry 4's fields. This block then prints "line vty 4" with entry 4's
		// settings.
		String strPassword3 = udArrLineVty[3].getMpdstrPassword();
		String strTelnetSsh3 = udArrLineVty[3].getMstrTelnetSsh();
		HashMap ClassTableMap3 = udArrLineVty[3].getAccClassTable();
		String strLoginFlag3 = udArrLineVty[3].getMstrLoginFlag();
		String strHistorySize3 = udArrLineVty[3].getMstrHistorySize(); 
		
		String strPassword4 = udArrLineVty[4].getMpdstrPassword();
		String strTelnetSsh4 = udArrLineVty[4].getMstrTelnetSsh();
		HashMap ClassTableMap4 = udArrLineVty[4].getAccClassTable();
		String strLoginFlag4 = udArrLineVty[4].getMstrLoginFlag();
		String strHistorySize4 = udArrLineVty[4].getMstrHistorySize(); 
		
		strBfrTmp = new StringBuffer();
		
		if(			
				(!strPassword3.equals(strPassword4)) 
				|| 
				(!strTelnetSsh3.equals(strTelnetSsh4))
				|| 
				(!ClassTableMap3.equals(ClassTableMap4))
				|| 
				(!strLoginFlag3.equals(strLoginFlag4)) 
				|| 
				(!strHistorySize3.equals(strHistorySize4))
			)
		{
			display.append("line vty 4\n");
			
			Iterator itrAcc = ClassTableMap4.keySet().iterator();
			while (itrAcc.hasNext()) {
				String key = (String) itrAcc.next();
				AccessClassTblVO vo = (AccessClassTblVO) ClassTableMap4.get(key);
				strBfrTmp.append(" access-class " + vo.getMstrAccessNumbr()
						+ " " + vo.getMstrIn() + "" + vo.getMstrOut()
						+ "\n");
			}
															
			display.append (strBfrTmp.toString());
			
			if ((strPassword4 != null) && (!strPassword4.trim().equals("")))
			{
				display.append(" password "+strPassword4+"\n");
			}
			
			if (!"off".equals( strLoginFlag4 ))
			{
				display.append (
						(!"local".equals(strLoginFlag4) )?
								" login\n"
								:
								" login local\n"
						);
			} 
			else
			{
				display.append(" no login\n");
			}	
			if (!"".equals(strHistorySize4))
			{
				display.append(" history size "+strHistorySize4+"\n");
			}
		}
		
		// The transport line after the loop belongs to the last run, because strTelnetSsh holds
		// that run's code. A null code prints "transport input all".
		if (strTelnetSsh != null) {
			if (strTelnetSsh.equals("t"))
			{
				display.append(" transport input telnet"+"\n");
			}
				
			else if (strTelnetSsh.equals("s"))
			{
				display.append(" transport input ssh"+"\n");
			}
				
			else if (strTelnetSsh.equals("tns"))
			{
				display.append(" transport input telnet ssh"+"\n");
			}
		}
		else
		{
			display.append(" transport input all"+"\n");
		}
		
		display.append("!"+"\n");
		
		display.append("scheduler allocate 20000 1000"+"\n");
		if (mudActiveDevice instanceof Router) {
			Router router = (Router)mudActiveDevice;
			Iterator<NtpAssociationVO> iterator = router.getNtpAssociations().iterator();
			while(iterator.hasNext()){
				NtpAssociationVO association = iterator.next();
				if(association.getAssociationType().equals("master")){
					display.append("ntp master "+ (association.getStratum()+1)+"\n");
				} 
				else{
					display.append("ntp "+ association.getAssociationType() +" "+ association.getAddress() +  "\n");
				}
			}
		}
		display.append("!"+ "\n");
		// The output ends with "end" and no trailing newline.
		display.append("end");
	}
	
}
