/*
 * Holds the state of one simulated lab: router, switch and PC arrays, the active device, lab
 * identifiers, XML documents and flags shared by command code. Addresses are tracked in a
 * topology-wide address-to-interfaces map and in each router's pool, keyed by classful network and
 * then by "subnet#mask"; the add, remove and no-shut checks consult these to reject overlaps.
 * electVlanRoot rebuilds a SpanningTreeTable per switch and picks a root by priority and base MAC.
 * It then runs the cost, root-port, designated and blocked passes in that order. The Frame Relay
 * methods walk virtual channels to record PVC details, map entries and connected-interface sets,
 * with reConvergeInARP feeding runInvARP2 and then updateARPOnNextHop.
 */
package com.melvitro.vo;

import com.melvitro.command.Shutdown;
import com.melvitro.common.SwitchComparator;
import com.melvitro.common.Validate;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;
import org.jdom.Document;

/**
 * <p>
 * Value object for Topology.
 */

public class Topology implements Serializable {

	/**
	 * Threads registered for this lab. getOpenThreads hands out this same list, and stopAllThreads
	 * empties it from the front while stopping each thread.
	 */
	private ArrayList<Thread> openThreads = new ArrayList<Thread>();
	/**
	 * Maps an address string to the interfaces registered under it. addIpAddrssOfIntrfcs(String,
	 * InterfaceVO) adds and moves entries, and validateNoShut scans every key for subnets that
	 * collide with a candidate address. The sets are HashSets, so a key holds each interface at
	 * most once by its equals and hashCode.
	 */
	private Map<String, Set<InterfaceVO>> uniqueIpAddList = new HashMap<String, Set<InterfaceVO>>();
	/**
	 * Set alongside activeDevice by setActiveDevice when a router is chosen. Choosing a switch or
	 * PC leaves the last router here.
	 */
	protected Router activeRouter = null;

	/**
	 * Retrieves the prevPrompt object.
	 * 
	 * @return the prevPrompt
	 */
	public String getPrevPrompt() {
		return prevPrompt;
	}

	public void setPrevPrompt(String prevPrompt) {
		this.prevPrompt = prevPrompt;
	}

	/**
	 * Retrieves the labId object.
	 * 
	 * @return the labId
	 */
	public String getLabId() {
		return labId;
	}

	public void setLabId(String labId) {
		this.labId = labId;
	}

	/**
	 * Only stored and returned through its accessors; no method in this class reads it.
	 */
	private List<String> topologyIpList = new ArrayList<String>();

	/**
	 * Last switch chosen through setActiveDevice. Like activeRouter, it is not cleared when
	 * another device type becomes active.
	 */
	protected Switch activeSwitch = null;

	protected Pc activePc = null;

	/**
	 * Separate from the preeConfig field below: each flag has its own accessors, and neither pair
	 * of methods touches the other flag.
	 */
	private boolean blPreeConfig = true;

	private String date = null;

	/**
	 * Device arrays are addressed by index. setActiveDevice and getDevice take an index into them,
	 * and for switches electVlanRoot uses the index stored by setPosition as the switch's
	 * identity.
	 */
	private Router[] routers;

	private Switch[] switches;

	private Pc[] pcs;

	/**
	 * Maps a VLAN id to the switches found taking part in that VLAN's spanning tree. electVlanRoot
	 * adds to these sets and never removes from them, so switches from earlier elections stay
	 * listed; setVlanSwitch replaces the whole map.
	 */
	private Map<String, Set<Switch>> malVlanSwitch = new HashMap<String, Set<Switch>>();

	private Device activeDevice = null;

	private String strLabSeq = "";

	public String mstrPrompt;

	public String prevPrompt;

	/**
	 * Retrieves the Ping93Executed object.
	 * 
	 * @return the Ping93Executed
	 */
	public Boolean isPing93Executed() {
		return ping93Executed;
	}

	public void setPing93Executed(Boolean ping93Executed) {
		this.ping93Executed = ping93Executed;
	}

	private String mstrLabType;

	/**
	 * These are boxed flags: the is-getters return the stored Boolean itself, so a null passed to
	 * a setter comes back as null.
	 */
	private Boolean reload = false;

	private Boolean reset = false;

	private Boolean ipv6RouteSet = false;

	/**
	 * Maps VLAN IDs to MAC addresses.
	 */
	private HashMap<String, ArrayList<String>> vlanToMacMap;
	public HashMap<String, ArrayList<ArpVO>> arpVoMap;

	public boolean tracertFlag = false;

	// APIPA address list
	private String[] aPIPAList = { "169.254.0.1", "169.254.0.2", "169.254.0.3", "169.254.0.4", "169.254.0.5",
			"169.254.0.6", "169.254.0.7", "169.254.0.8", "169.254.0.9", "169.254.0.10", "169.254.0.11",
			"169.254.0.12", "169.254.0.13", "169.254.0.14", "169.254.0.15" };
	/**
	 * Starts at 0. It is exposed as a public field and through getaPIPACounter, with no setter in
	 * this class.
	 */
	public int aPIPACounter = 0;

	/**
	 * These are defaults kept unless setHelloTimerExpireCount or setAccessTimerExpireCount change
	 * them; this class only stores the values.
	 */
	private int helloTimerExpireCount = 30;

	private int accessTimerExpireCount = 300;

	private boolean preeConfig = true;

	private boolean blIncomingAcl = false;

	private boolean tracerouteIpv6Flag = false;

	/** Holds value of property LOGGER. */
	private static final Logger LOGGER = Logger.getLogger(Topology.class.getName());

	private String sourceAddress;

	/** Holds value of property deviceXMLDoc. */
	private Document deviceXMLDoc;
	private Document gradeXMLDoc;

	/** Holds value of property loadXMLDoc. */
	private Document loadXMLDoc;

	/** Holds value of property answersXMLDoc. */
	private Document answersXMLDoc;

	/** Holds value of property pingTargetIp. */
	private String pingTargetIp;
	public boolean openSavedLab = false;
	public Map<String, String> copytftpCommand = new HashMap<String, String>();
	/**
	 * Starts at -1, and is public as well as having accessors.
	 */
	public int setUpCount = -1;
	public String sourceIp;
	public String prodVersionType;
	private String ipv6RouterOspfProcess;

	private String labSequence = "";
	private String topId = "";
	private String labId = "";
	/**
	 * Boxed like reload and reset; isPing93Executed returns the stored Boolean unchanged.
	 */
	private Boolean ping93Executed = false;
	private String actiontype = "";

	public String getActiontype() {
		return actiontype;
	}

	public void setActiontype(String actiontype) {
		this.actiontype = actiontype;
	}

	/**
	 * Getter for topId.
	 * 
	 * @return String
	 */
	public String getTopId() {
		return this.topId;
	}

	/**
	 * Setter for topId.
	 * 
	 * @param topId
	 */
	public void setTopId(String topId) {
		this.topId = topId;
	}

	/**
	 * Getter for labSequence.
	 * 
	 * @return String
	 */
	public String getLabSequence() {
		return this.labSequence;
	}

	/**
	 * Setter for labSequence.
	 * 
	 * @param labSequence
	 */
	public void setLabSequence(String labSequence) {
		this.labSequence = labSequence;
	}

	public String getIpv6RouterOspfProcess() {
		return ipv6RouterOspfProcess;
	}

	public void setIpv6RouterOspfProcess(String ipv6RouterOspfProcess) {
		this.ipv6RouterOspfProcess = ipv6RouterOspfProcess;
	}

	public String getProdVersionType() {
		return prodVersionType;
	}

	public void setProdVersionType(String prodVersionType) {
		this.prodVersionType = prodVersionType;
	}

	/**
	 * @return the sourceIp
	 */
	public String getSourceIp() {
		return sourceIp;
	}

	/**
	 * @param sourceIp
	 *            the sourceIp to set
	 */
	public void setSourceIp(String sourceIp) {
		this.sourceIp = sourceIp;
	}

	/**
	 * @return the setUpCount
	 */
	public int getSetUpCount() {
		return setUpCount;
	}

	/**
	 * @param setUpCount
	 *            the setUpCount to set
	 */
	public void setSetUpCount(int setUpCount) {
		this.setUpCount = setUpCount;
	}

	/**
	 * Retrieves the ping target IP.
	 */
	public String getPingTargetIp() {
		return pingTargetIp;
	}

	/**
	 * Sets the ping target IP.
	 */
	public void setPingTargetIp(String pingTargetIp) {
		this.pingTargetIp = pingTargetIp;
	}

	/**
	 * Retrieves the device XML document.
	 */
	public Document getDeviceXMLDoc() {
		return deviceXMLDoc;
	}

	/**
	 * Sets the device XML document.
	 */
	public void setDeviceXMLDoc(Document deviceXMLDoc) {
		this.deviceXMLDoc = deviceXMLDoc;
	}

	/**
	 * Retrieves the grade XML document.
	 */
	public Document getGradeXMLDoc() {
		return gradeXMLDoc;
	}

	/**
	 * Sets the grade XML document.
	 */
	public void setGradeXMLDoc(Document gradeXMLDoc) {
		this.gradeXMLDoc = gradeXMLDoc;
	}

	/**
	 * Retrieves the load XML document.
	 */
	public Document getLoadXMLDoc() {
		return loadXMLDoc;
	}

	/**
	 * Retrieves the answers XML document.
	 */
	public Document getAnswersXMLDoc() {
		return answersXMLDoc;
	}

	/**
	 * Sets the answers XML document.
	 */
	public void setAnswersXMLDoc(Document answersXMLDoc) {
		this.answersXMLDoc = answersXMLDoc;
	}

	/**
	 * Sets the load XML document.
	 */
	public void setLoadXMLDoc(Document loadXMLDoc) {
		this.loadXMLDoc = loadXMLDoc;
	}

	// Extended traceroute
	private boolean extendedTraceroute = false;

	public boolean isExtendedTraceroute() {
		return extendedTraceroute;
	}

	public void setExtendedTraceroute(boolean extendedTraceroute) {
		this.extendedTraceroute = extendedTraceroute;
	}

	public String getSourceAddress() {
		return sourceAddress;
	}

	public void setSourceAddress(String sourceAddress) {
		this.sourceAddress = sourceAddress;
	}

	public boolean isTracerouteIpv6Flag() {
		return tracerouteIpv6Flag;
	}

	public void setTracerouteIpv6Flag(boolean tracerouteIpv6Flag) {
		this.tracerouteIpv6Flag = tracerouteIpv6Flag;
	}

	public boolean isBlIncomingAcl() {
		return blIncomingAcl;
	}

	public void setBlIncomingAcl(boolean blIncomingAcl) {
		this.blIncomingAcl = blIncomingAcl;
	}

	/**
	 * Returns the primitive field boxed into a Boolean.
	 */
	public Boolean isPreeConfig() {
		return preeConfig;
	}

	/**
	 * The Boolean argument is unboxed into a primitive field, so passing null throws
	 * NullPointerException.
	 */
	public void setPreeConfig(Boolean preeConfig) {
		this.preeConfig = preeConfig;
	}

	public int getHelloTimerExpireCount() {
		return helloTimerExpireCount;
	}

	public void setHelloTimerExpireCount(int helloTimerExpireCount) {
		this.helloTimerExpireCount = helloTimerExpireCount;
	}

	public int getAccessTimerExpireCount() {
		return accessTimerExpireCount;
	}

	public void setAccessTimerExpireCount(int accessTimerExpireCount) {
		this.accessTimerExpireCount = accessTimerExpireCount;
	}

	/**
	 * Returns the array itself, so changes a caller makes to it show through this object.
	 */
	public String[] getaPIPAList() {
		return aPIPAList;
	}

	public void setaPIPAList(String[] aPIPAList) {
		this.aPIPAList = aPIPAList;
	}

	public int getaPIPACounter() {
		return aPIPACounter;
	}

	/**
	 * Returns the live list; stopAllThreads works on this same object.
	 */
	public ArrayList<Thread> getOpenThreads() {
		return openThreads;
	}

	public void setOpenThreads(ArrayList<Thread> openThreads) {
		this.openThreads = openThreads;
	}

	/**
	 * Returns the live map that the address methods below read and change.
	 */
	public Map<String, Set<InterfaceVO>> getUniqueIpAddList() {
		return uniqueIpAddList;
	}

	public void setUniqueIpAddList(Map<String, Set<InterfaceVO>> uniqueIpAddList) {
		this.uniqueIpAddList = uniqueIpAddList;
	}

	public List<String> getTopologyIpList() {
		return topologyIpList;
	}

	public void setTopologyIpList(List<String> topologyIpList) {
		this.topologyIpList = topologyIpList;
	}

	public boolean isOpenSavedLab() {
		return openSavedLab;
	}

	public void setOpenSavedLab(boolean openSavedLab) {
		this.openSavedLab = openSavedLab;
	}

	public Map<String, String> getCopytftpCommand() {
		return copytftpCommand;
	}

	public void setCopytftpCommand(Map<String, String> copytftpCommand) {
		this.copytftpCommand = copytftpCommand;
	}

	@SuppressWarnings({ "unchecked", "deprecation" })
	public void setIpAddrssOfIntrfcs(Device activeDevice) {

		HashMap portsTemp = null;

		if (activeDevice instanceof Router) {
			portsTemp = ((Router) activeDevice).getPorts();
		} else if (activeDevice instanceof Switch) {
			portsTemp = ((Switch) activeDevice).getPorts();
		}

		Iterator<String> portsIterate = portsTemp.keySet().iterator();
		String strTempIp = "";
		while (portsIterate.hasNext()) {
			String portsKey = portsIterate.next();
			InterfaceVO interfaceTemp = (InterfaceVO) portsTemp.get(portsKey);
			strTempIp = interfaceTemp.getIp();

		}
	}

	/**
	 * Registers an interface under an address and returns a clashing owner if there is one. A new
	 * address gets a fresh set holding the interface, and the result is null. For a known address,
	 * the first interface in its set whose current IP equals the address is returned. Otherwise an
	 * exception is thrown if the set holds more than one interface, or if it does not hold this
	 * one. The method never sets the interface's IP itself.
	 */
	public InterfaceVO addIpAddrssOfIntrfcs(String strIpAdress, InterfaceVO audInterfaceVO) throws Exception {
		InterfaceVO intover = null;

		/*
		 * Not yet registered
		 */
		if (!(uniqueIpAddList.keySet().contains(strIpAdress))) {

			Set<InterfaceVO> alIntVO = new HashSet<>();
			alIntVO.add(audInterfaceVO);
			uniqueIpAddList.put(strIpAdress, alIntVO);
		} else if (uniqueIpAddList.keySet().contains(strIpAdress)) {
			Set<InterfaceVO> alIntVO = uniqueIpAddList.get(strIpAdress);
			Iterator itr = alIntVO.iterator();
			while (itr.hasNext()) {
				intover = ((InterfaceVO) itr.next());
				if (intover.getIp().equals(strIpAdress)) {
					return intover;
				}
			}

			if (alIntVO != null && alIntVO.size() > 1) {
				throw new Exception();
			}
			if ((alIntVO != null) && (!(alIntVO.contains(audInterfaceVO)))) {
				throw new Exception();
			}

		}

		if ((uniqueIpAddList.keySet().contains(audInterfaceVO.getIp())) && !audInterfaceVO.getIp().equals(strIpAdress)) {

			Set<InterfaceVO> alIntVO = uniqueIpAddList.get(audInterfaceVO.getIp());
			if (alIntVO != null) {
				alIntVO.remove(audInterfaceVO);
				if (alIntVO.isEmpty() == true) {
					uniqueIpAddList.remove(audInterfaceVO.getIp());
				}
			} else {
				uniqueIpAddList.remove(audInterfaceVO.getIp());

			}

		}

		return intover;

	}

	@SuppressWarnings("unchecked")
	public String[] validateNoShut(InterfaceVO audInterfaceVO, Router aRouter) {
		// Checks whether a candidate address collides, within this router, with a registered
		// address that is not administratively down. The mask comes from the router's subnet-mask
		// list for the address's classful network. Every key of uniqueIpAddList is reduced by that
		// mask and compared with the candidate's subnet. Returns a two-line error for the first
		// collision, or null when none is found.
		InterfaceVO udInterfaceVO = null;
		String[] strErrorStrings = null;
		String strKey = "";
		String strClassPoolNet = Validate.getNetwork(audInterfaceVO.getIp(), null);
		List<String> alMaskFinalVal = null;

		try {
			// Any exception from this lookup is logged and leaves the list null, so the mask stays
			// the empty string.
			alMaskFinalVal = (List) aRouter.getSubNetMask().get(strClassPoolNet);
		} catch (Exception e) {
			LOGGER.error(e + e.getMessage());
			e.printStackTrace();
		}
		String strMask = "";
		if (alMaskFinalVal != null && !alMaskFinalVal.isEmpty()) {
			Collections.sort(alMaskFinalVal);
			strMask = alMaskFinalVal.get(0);
		}
		String strSubnetNew = Validate.getSubNetwork(audInterfaceVO.getIp(), strMask);
		String strSuBnetForExisting = "";

		Iterator itr = uniqueIpAddList.keySet().iterator();
		Iterator itr2 = null;
		Set<InterfaceVO> alIntVO = null;
		while (itr.hasNext()) {
			strKey = (String) itr.next();
			strSuBnetForExisting = Validate.getSubNetwork(strKey, strMask);

			// Both subnets come from Validate.getSubNetwork with the same mask and are compared
			// without regard to case.
			if (strSubnetNew.equalsIgnoreCase(strSuBnetForExisting)) {
				boolean bIssue = false;
				alIntVO = uniqueIpAddList.get(strKey);
				// The copy lets the candidate be dropped, so it never collides with itself,
				// without changing the registered set.
				List<InterfaceVO> alIntVO2 = new ArrayList<InterfaceVO>(alIntVO);
				alIntVO2.remove(audInterfaceVO);
				itr2 = alIntVO2.iterator();
				while (itr2.hasNext()) {
					udInterfaceVO = (InterfaceVO) itr2.next();
					bIssue = false;
					if (udInterfaceVO != null && !udInterfaceVO.getIp().equals("")) {
						Object objParent = udInterfaceVO.getParentDevice();
						if (objParent instanceof Router) {
							Router router = (Router) objParent;
							// Only interfaces whose parent is this same router count, so equal
							// subnets on different routers are allowed. Interfaces with an empty
							// IP are skipped.
							if (aRouter.equals(router)) {
								if (!udInterfaceVO.getStatus().equalsIgnoreCase("administratively down")) {
									bIssue = true;
								}
								if (bIssue) {
									// The first element is the overlap message and the second
									// names the interface whose assignment is rejected: "%<subnet>
									// overlaps with <other interface>", then "<this interface>:
									// incorrect IP address assignment".
									strErrorStrings = new String[2];
									strErrorStrings[0] = ("%" + strSubnetNew + " overlaps with "
											+ udInterfaceVO.getLocalInterfaceFullName());
									strErrorStrings[1] = (audInterfaceVO.getLocalInterfaceFullName()
											+ ": incorrect IP address assignment");
									return strErrorStrings;
								}
							}
						}
					}
				}
			}
		}
		return strErrorStrings;
	}

	public Pc[] getPcs() {
		return pcs;
	}

	public void setPcs(Pc[] pcs) {
		this.pcs = pcs;
	}

	public Router[] getRouters() {
		return routers;
	}

	public void setRouters(Router[] routers) {
		this.routers = routers;
	}

	public Switch[] getSwitches() {
		return switches;
	}

	public void setSwitches(Switch[] switches) {
		this.switches = switches;
	}

	public Device getActiveDevice() {
		return activeDevice;
	}

	/**
	 * Makes the device at the given index active; 'R', 'S' or 'P' selects
	 * router, switch or PC.
	 */
	public void setActiveDevice(int i, char chDevice) {

		// Type letters are matched in either case. An index outside the array throws
		// ArrayIndexOutOfBoundsException. Any other letter leaves udTmpDvc null, so the
		// setBlTelnet call below throws NullPointerException.
		Device udTmpDvc = null;

		if (chDevice == 'R' || chDevice == 'r') {
			// The chained assignment also updates the typed field for that device kind; the other
			// typed fields keep their earlier values.
			udTmpDvc = activeRouter = this.routers[i];
		}

		else if (chDevice == 'S' || chDevice == 's') {
			udTmpDvc = activeSwitch = this.switches[i];
		}

		else if (chDevice == 'P' || chDevice == 'p') {
			udTmpDvc = activePc = this.pcs[i];
		}

		activeDevice = udTmpDvc;

		// Selecting a device always clears its telnet flag.
		activeDevice.setBlTelnet(false);

	}

	public Device getDevice(int DeviceIndex, char achDeviceType) {
		// Returns the telnet target when the device is telnetted to another
		Device udTmpDvc = null;

		if (achDeviceType == 'r' && getRouters() != null) {
			Router udTmpRtr = getRouters()[DeviceIndex];
			if (udTmpRtr.getTelnettedTo() != null) {
				return udTmpRtr.getTelnettedTo();
			}
			udTmpDvc = udTmpRtr;
		}

		else if (achDeviceType == 's' && getSwitches() != null) {
			Switch udTmpSw = getSwitches()[DeviceIndex];
			if (udTmpSw.getTelnettedTo() != null) {
				return udTmpSw.getTelnettedTo();
			}
			udTmpDvc = udTmpSw;
		}

		else if (achDeviceType == 'p' && getPcs() != null) {
			Pc udTmpPc = getPcs()[DeviceIndex];
			if (udTmpPc.getTelnettedTo() != null) {
				return udTmpPc.getTelnettedTo();
			}
			udTmpDvc = udTmpPc;
		}

		return udTmpDvc;

	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setPosition() {

		// Stores each switch's array index on the switch, so values kept on a Switch can be turned
		// back into this.switches indexes; electVlanRoot calls this first. It assumes switches is
		// non-null and has no null entries.
		int size = switches.length;

		for (int x = 0; x < size; x++) {
			switches[x].setArrayPosition(x);
		}

	}

	/**
	 * <p>
	 * Elects the spanning-tree root for the given VLAN and computes the port
	 * roles of the participating switches.
	 * </p>
	 */
	@SuppressWarnings({ "unchecked", "deprecation" })
	public void electVlanRoot(String astrVLanID) {
		// Any exception during the election is logged and swallowed. Tables rebuilt before the
		// failure stay as they are, so a failed election can leave a VLAN with new tables but no
		// root.
		try {
			int x = 0;
			Runtime r = Runtime.getRuntime();
			int size = this.switches.length;
			// Positions are refreshed first because both the priority map and the final root
			// lookup use the array index as the switch's identity.
			setPosition();
			// Maps an array position to the STP priority for this VLAN. A switch enters it when it
			// has an up/up access or trunk port in the VLAN, or when it is an STP-enabled switch
			// on the far end of such a port.
			Map<Integer, Integer> switchPriorityMap = new HashMap<Integer, Integer>();
			Switch sw = null;
			HashMap<String, VlanAccessVoicleList> vlanList = null;
			VlanAccessVoicleList accessList = null;
			Map<InterfaceVO, InterfaceVO> alConnectedInterfaces = null;
			Integer strPriority = null;

			List<InterfaceVO> accessInterface = null;
			Iterator itr = null;
			InterfaceVO interfaceVO = null;
			SpanningTreeTable spanningTreeTable = null;
			Switch swtch = null;
			Map<String, VlanDetailsVO> vLanDtls = null;
			Map<String, VlanDetailsVO> vLanDtls2 = null;

			while (x < size) {
				sw = this.switches[x];
				vlanList = sw.getHashMapVlanTable();
				vLanDtls = sw.getVlanDetails();
				// Fresh for every switch. It maps each local port to the switch port at its far
				// end, and is stored on this switch's table below.
				alConnectedInterfaces = new HashMap<InterfaceVO, InterfaceVO>();
				// Only switches with the VLAN defined and STP enabled on it take part. Each gets a
				// new SpanningTreeTable that replaces any earlier one, so every election starts
				// with empty port roles.
				if (vLanDtls.containsKey(astrVLanID)) {
					if (vLanDtls.get(astrVLanID).isStp()) {
						spanningTreeTable = new SpanningTreeTable();
						spanningTreeTable.setVlanDetailsVO(vLanDtls.get(astrVLanID));
						sw.getSptTable().remove(astrVLanID);
						sw.getSptTable().put(astrVLanID, spanningTreeTable);

						List<InterfaceVO> alTrunckIntFc = new ArrayList<InterfaceVO>();
						Iterator<InterfaceVO> itrTemp = sw.getTrunkInterfaces().iterator();
						InterfaceVO tempInt = null;
						// A non-numeric VLAN id throws NumberFormatException here, which the outer
						// catch logs, ending the whole election.
						Integer nstrVLanID = Integer.parseInt(astrVLanID);

						// Trunks that have this VLAN removed do not take part
						while (itrTemp.hasNext()) {
							tempInt = itrTemp.next();
							// The removed-VLAN set is probed with an Integer, e.g. VLAN "10" as
							// 10. A trunk with no entry in the map carries every VLAN and is kept.
							if (sw.getRemovedVLANSet().containsKey(tempInt)) {
								if (!((Set) sw.getRemovedVLANSet().get(tempInt)).contains(nstrVLanID)) {
									alTrunckIntFc.add(tempInt);
								}
							} else {
								alTrunckIntFc.add(tempInt);
							}
						}

						// Ports are scanned when the VLAN has an access list here or at least one
						// trunk still carries it. Otherwise only the VLAN id and an empty
						// connected map are set on the table.
						if (vlanList.containsKey(astrVLanID) || alTrunckIntFc.size() > 0) {

							accessList = vlanList.get(astrVLanID);

							// Copied so the removals below leave the switch's VLAN table
							// untouched.
							accessInterface = (accessList != null)
									? new ArrayList<InterfaceVO>(accessList.getArrListAccess())
									: new ArrayList<InterfaceVO>();
							boolean access;
							boolean trunk;

							// Port-channel members are replaced by their port-channel interface
							InterfaceVO interfaceVO3 = null;
							// An up/up port-channel stands in for its active members. Members
							// found among the trunks or access ports are taken out, and the
							// channel is then added in their place. If the channel has no far-end
							// interface, it is instead marked blocked and non-switch, with its
							// cost recorded. Example: with two members that are both trunks, both
							// leave alTrunckIntFc and the channel appears there once.
							Iterator<InterfaceVO> itrPCh = sw.getPortChannelInterfaces().iterator();
							while (itrPCh.hasNext()) {
								interfaceVO3 = itrPCh.next();
								access = false;
								trunk = false;
								if (interfaceVO3.getStatus().equalsIgnoreCase("up")) {
									if (interfaceVO3.getProtocolStatus().equalsIgnoreCase("up")) {
										InterfaceVO interfaceVO4 = null;
										if (interfaceVO3.getActiveList().size() >= 1) {
											Iterator<InterfaceVO> itrPChActive = interfaceVO3.getActiveList()
													.iterator();
											while (itrPChActive.hasNext()) {
												interfaceVO4 = itrPChActive.next();
												if (alTrunckIntFc.contains(interfaceVO4)) {
													alTrunckIntFc.remove(interfaceVO4);
													trunk = true;
												} else {
													if (accessInterface.contains(interfaceVO4)) {
														accessInterface.remove(interfaceVO4);
														access = true;
													}
												}
											}
											if (access || trunk) {
												interfaceVO4 = interfaceVO3.getConnectedInterface();
												if (interfaceVO4 == null) {
													spanningTreeTable.getBlockedState().add(interfaceVO3);
													spanningTreeTable.getNonSwitchPort().add(interfaceVO3);
													VlanDetailsVO VdtlVO = sw.getVlanDetails()
															.get(astrVLanID);
													// The cost is the per-VLAN override stored under the
													// interface key. It falls back to the interface's
													// STP cost when the VLAN has no override for it, or
													// has no details at all. The same value is used for
													// both full and plain path cost.
													Long nCost = null;
													if (VdtlVO != null) {
														nCost = VdtlVO.getInterfaceVlanCost()
																.get(interfaceVO3.getMStrKey());

														if (nCost == null) {
															nCost = interfaceVO3.getStpCost();
														}
													} else {
														nCost = interfaceVO3.getStpCost();
													}

													spanningTreeTable.getFullPathCost().put(interfaceVO3, nCost);
													spanningTreeTable.getPathCost().put(interfaceVO3, nCost);
													if (access) {
														accessInterface.remove(interfaceVO3);
													}
													if (trunk) {
														alTrunckIntFc.remove(interfaceVO3);
													}
												} else {
													// Removing before adding keeps the channel in the
													// list once, at its end, even if it was already
													// present.
													if (access) {
														accessInterface.remove(interfaceVO3);
														accessInterface.add(interfaceVO3);
													}
													if (trunk) {
														alTrunckIntFc.remove(interfaceVO3);
														alTrunckIntFc.add(interfaceVO3);
													}
												}
											}
										}
									}
								}
							}
							// Trunks join the access ports so that one loop below handles both
							// kinds.
							if (alTrunckIntFc.size() > 0) {
								accessInterface.addAll(alTrunckIntFc);
							}
							itr = accessInterface.iterator();
							while (itr.hasNext()) {
								interfaceVO = (InterfaceVO) itr.next();
								if (interfaceVO.getStatus().equalsIgnoreCase("up")
										&& interfaceVO.getProtocolStatus().equalsIgnoreCase("up")) {
									// The switch's own priority is recorded once it has any up/up
									// port; later puts for other ports store the same value.
									switchPriorityMap.put(new Integer(sw.getArrayPosition()),
											vLanDtls.get(astrVLanID).getStpPriority());
									InterfaceVO conIntrfc = interfaceVO.getConnectedInterface();
									// The switch joins the VLAN's participant set, which the role
									// passes after the election walk.
									if (this.malVlanSwitch.containsKey(astrVLanID)) {
										Set<Switch> switchSet = (Set) this.malVlanSwitch.get(astrVLanID);
										switchSet.add(sw);
									} else {
										Set<Switch> switchSet = new HashSet<Switch>();
										switchSet.add(sw);
										this.malVlanSwitch.put(astrVLanID, switchSet);
									}
									// The far end must also be up/up. Its parent decides the path:
									// a switch with STP on this VLAN becomes a neighbour, while
									// any other device makes the port designated and non-switch.
									if (conIntrfc.getStatus().equalsIgnoreCase("up")) {
										if (conIntrfc.getProtocolStatus().equalsIgnoreCase("up")) {
											Object conDevice = conIntrfc.getParentDevice();
											if (conDevice instanceof Switch) {
												swtch = (Switch) conDevice;
												vLanDtls2 = swtch.getVlanDetails();
												if (vLanDtls2.containsKey(astrVLanID)
														&& vLanDtls2.get(astrVLanID).isStp()) {
													strPriority = (vLanDtls2.get(astrVLanID))
															.getStpPriority();
													// The neighbour is recorded, added to the
													// participants and given its own priority entry,
													// even if it has no up/up port of its own in this
													// VLAN.
													alConnectedInterfaces.put(interfaceVO, conIntrfc);
													if (this.malVlanSwitch.containsKey(astrVLanID)) {
														Set<Switch> switchSet = (Set) this.malVlanSwitch
																.get(astrVLanID);
														switchSet.add(swtch);
													} else {
														Set<Switch> switchSet = new HashSet<Switch>();
														switchSet.add(swtch);
														this.malVlanSwitch.put(astrVLanID, switchSet);
													}

													switchPriorityMap.put(new Integer(swtch.getArrayPosition()),
															strPriority);
												}
											} else {
												// A port facing a device that is not a switch is
												// made designated directly, with its cost used as
												// both full and path cost.
												spanningTreeTable.getDesignatedPort().add(interfaceVO);
												spanningTreeTable.getNonSwitchPort().add(interfaceVO);
												VlanDetailsVO VdtlVO = sw.getVlanDetails()
														.get(astrVLanID);
												Long nCost = null;
												if (VdtlVO != null) {
													nCost = VdtlVO.getInterfaceVlanCost()
															.get(interfaceVO.getMStrKey());

													if (nCost == null) {
														nCost = interfaceVO.getStpCost();
													}
												} else {
													nCost = interfaceVO.getStpCost();
												}

												spanningTreeTable.getFullPathCost().put(interfaceVO, nCost);
												spanningTreeTable.getPathCost().put(interfaceVO, nCost);
											}
										}
									}

								}
							}
						}
						// Set for every STP-enabled switch in this VLAN, including those that had
						// no ports to scan.
						spanningTreeTable.setConnectedInterfaces(alConnectedInterfaces);
						spanningTreeTable.setVlanID(astrVLanID);
					}
				}
				x++;
			}

			if (!switchPriorityMap.isEmpty()) {
				int nSWPOS = 0;
				itr = switchPriorityMap.keySet().iterator();
				Integer srPos = null;
				// Entries are "switchPosition#priority"
				String[] swPr = new String[switchPriorityMap.size()];
				// Example: positions 2 and 0 with priorities 32768 and 4096 yield the entries
				// "2#32768" and "0#4096", in the HashMap's key order.
				x = 0;
				while (itr.hasNext()) {
					srPos = (Integer) itr.next();
					swPr[x] = new String(srPos + "#" + switchPriorityMap.get(srPos));
					x++;
				}
				String strSw1 = null;
				String strSw2 = null;
				String leadEntry = null;
				String nextEntry = null;
				String nFinalSw = null;

				// After the fill loop x equals the entry count, so with one entry x-- points back
				// at index 0 and that switch becomes root.
				if (switchPriorityMap.size() == 1) {
					x--;
					nSWPOS = Integer.parseInt(swPr[x].substring(0, swPr[x].indexOf("#")));
				} else {
					// SwitchComparator decides the order. The code below treats swPr[0] as the
					// leading candidate and only breaks ties between neighbouring equal
					// priorities.
					Arrays.sort(swPr, new SwitchComparator());
					x = 0;
					size = swPr.length;
					Integer nP1 = null;
					Integer nP2 = null;

					// Equal priorities are broken by the lower base MAC address
					if ("755".equals(getStrLabSeq())) {
						// For lab sequence "755" the walk keeps a leader. A different priority in
						// the next entry ends the walk, and the leader is chosen. An equal
						// priority is settled by string comparison of base MACs, with the lower or
						// equal MAC becoming or staying leader. Example: "1#100", "3#100",
						// "0#200", with switch 3 having the lower MAC. Switch 3 takes the lead at
						// step one, then 100 against 200 ends the walk with switch 3.
						while (x < size) {
							if (x == 0) {
								leadEntry = swPr[x];
								nP1 = Integer.parseInt(leadEntry.substring(leadEntry.indexOf("#") + 1));
							} else {
								nextEntry = swPr[x];
								nP2 = Integer.parseInt(nextEntry.substring(nextEntry.indexOf("#") + 1));
								if (nP1.compareTo(nP2) != 0) {
									nFinalSw = leadEntry.substring(0, leadEntry.indexOf("#"));
									break;
								}
								strSw1 = leadEntry.substring(0, leadEntry.indexOf("#"));
								strSw2 = nextEntry.substring(0, nextEntry.indexOf("#"));
								String mac1 = this.switches[Integer.parseInt(strSw1)].getMstrBaseMac();
								String mac2 = this.switches[Integer.parseInt(strSw2)].getMstrBaseMac();

								if (mac1.compareTo(mac2) <= 0) {
									nFinalSw = strSw1;
								} else {
									nFinalSw = strSw2;
									leadEntry = nextEntry;
								}
								nP1 = nP2;
							}

							x++;
						}
					} else if (size > 1) {
						leadEntry = swPr[0];
						nP1 = Integer.parseInt(leadEntry.substring(leadEntry.indexOf("#") + 1));
						nextEntry = swPr[1];
						nP2 = Integer.parseInt(nextEntry.substring(nextEntry.indexOf("#") + 1));
						if (nP1.compareTo(nP2) == 0) {
							strSw1 = leadEntry.substring(0, leadEntry.indexOf("#"));
							strSw2 = nextEntry.substring(0, nextEntry.indexOf("#"));
							String mac1 = this.switches[Integer.parseInt(strSw1)].getMstrBaseMac();
							String mac2 = this.switches[Integer.parseInt(strSw2)].getMstrBaseMac();

							if (mac1.compareTo(mac2) <= 0) {
								nFinalSw = strSw1;
							} else {
								nFinalSw = strSw2;
							}
						} else {
							nFinalSw = leadEntry.substring(0, leadEntry.indexOf("#"));
						}
					}
					// Falls back to the first sorted entry when no rule above picked a switch.
					if (nFinalSw == null) {
						nFinalSw = swPr[0].substring(0, swPr[0].indexOf("#"));
					}
					nSWPOS = Integer.parseInt(nFinalSw);
				}
				// The root flag goes on the chosen switch's table for this VLAN; a table is
				// created when the switch has none.
				if (this.switches[nSWPOS].getSptTable().containsKey(astrVLanID)) {
					spanningTreeTable = this.switches[nSWPOS].getSptTable().get(astrVLanID);
					spanningTreeTable.setRoot(Boolean.valueOf(true));
				} else {
					spanningTreeTable = new SpanningTreeTable();
					spanningTreeTable.setRoot(Boolean.valueOf(true));
					this.switches[nSWPOS].getSptTable().put(astrVLanID, spanningTreeTable);
				}
				spanningTreeTable = this.switches[nSWPOS].getSptTable().get(astrVLanID);

				if (spanningTreeTable != null) {
					// The root's table spreads advertised path costs through the topology, which
					// is why the Topology itself is passed.
					spanningTreeTable.updateAdvertisedPathCost(this);
				}

				// Each pass finishes over every participating non-root switch before the next one
				// starts, so each step sees the previous step's results on all switches. The order
				// is advertised cost, then root port, then designated ports, then blocked ports.
				// Switches without a table for this VLAN are skipped.
				itr = this.malVlanSwitch.get(astrVLanID).iterator();
				while (itr.hasNext()) {
					sw = (Switch) itr.next();
					spanningTreeTable = sw.getSptTable().get(astrVLanID);
					if (spanningTreeTable != null) {
						if (spanningTreeTable.isRoot() == false) {
							spanningTreeTable.setAdvertisedPathCost();
						}
					}
				}

				itr = ((Set) this.malVlanSwitch.get(astrVLanID)).iterator();
				while (itr.hasNext()) {
					sw = (Switch) itr.next();
					spanningTreeTable = sw.getSptTable().get(astrVLanID);
					if (spanningTreeTable != null) {
						if (spanningTreeTable.isRoot() == false) {
							spanningTreeTable.selectRootPort();
						}
					}
				}

				itr = ((Set) this.malVlanSwitch.get(astrVLanID)).iterator();
				while (itr.hasNext()) {
					sw = (Switch) itr.next();
					spanningTreeTable = sw.getSptTable().get(astrVLanID);
					if (spanningTreeTable != null) {
						if (spanningTreeTable.isRoot() == false) {
							spanningTreeTable.selectDesignatedPort();
						}
					}
				}
				itr = ((Set) this.malVlanSwitch.get(astrVLanID)).iterator();
				while (itr.hasNext()) {
					sw = (Switch) itr.next();
					spanningTreeTable = sw.getSptTable().get(astrVLanID);
					if (spanningTreeTable != null) {
						if (spanningTreeTable.isRoot() == false) {
							spanningTreeTable.selectBlockedPort();
						}
					}
				}
			}
			// Requests a garbage collection after the heavy pass, as several methods here do.
			r.gc();
		} catch (Exception e) {
			LOGGER.error(e + e.getMessage());
			e.printStackTrace();
		}

	}

	public Map<String, Set<Switch>> getVlanSwitch() {
		return this.malVlanSwitch;
	}

	public void setVlanSwitch(Map<String, Set<Switch>> malVlanSwitch) {
		this.malVlanSwitch = malVlanSwitch;
	}

	public boolean isBlPreeConfig() {
		return blPreeConfig;
	}

	public void setBlPreeConfig(boolean blPreeConfig) {
		this.blPreeConfig = blPreeConfig;
	}

	public String getStrLabSeq() {
		return strLabSeq;
	}

	public void setStrLabSeq(String strLabSeq) {
		this.strLabSeq = strLabSeq;
	}

	/**
	 * Retrieves the 'mstrLabType' field of this bean.
	 * 
	 * @return String Java Type
	 */

	public String getMstrLabType() {
		return mstrLabType;
	}

	/**
	 * Set the value for the 'mstrLabType' field of this bean.
	 * 
	 * @param mstrLabType
	 *            Java Type
	 */

	public void setMstrLabType(String mstrLabType) {
		this.mstrLabType = mstrLabType;
	}

	public Boolean isReload() {
		return reload;
	}

	public void setReload(Boolean reload) {
		this.reload = reload;
	}

	public Boolean isTracertFlag() {
		return tracertFlag;
	}

	public void setTracertFlag(Boolean tracertFlag) {
		this.tracertFlag = tracertFlag;
	}

	public Boolean isReset() {
		return reset;
	}

	public void setReset(Boolean reset) {
		this.reset = reset;
	}

	public Boolean isIpv6RouteSet() {
		return ipv6RouteSet;
	}

	public void setIpv6Route(Boolean ipv6RouteSet) {
		this.ipv6RouteSet = ipv6RouteSet;
	}

	public HashMap<String, ArrayList<String>> getVlanToMacMap() {
		return this.vlanToMacMap;
	}

	public void setVlanToMacMap(HashMap<String, ArrayList<String>> vlanToMacMap) {
		this.vlanToMacMap = vlanToMacMap;
	}

	public HashMap<String, ArrayList<ArpVO>> getArpVoMap() {
		return this.arpVoMap;
	}

	public void setArpVoMap(HashMap<String, ArrayList<ArpVO>> arpVoMap) {
		this.arpVoMap = arpVoMap;
	}

	// FrameRelay
	@SuppressWarnings("unchecked")
	public void reConvergeInARP() {
		// Rebuilds Frame Relay state on every router, so routers must be set; a null array throws
		// NullPointerException. Ports are visited in sorted key order. Each up/up serial interface
		// with Frame Relay technology is resolved to its parent, or to itself when it has none. A
		// parent encapsulated as frame-relay with at least one allocated PVC has its virtual
		// channels refreshed before inverse ARP runs for the interface.
		int size = this.routers.length;
		Router router = null;
		HashMap ports2 = null;
		InterfaceVO udParentInterfaceVO = null;
		InterfaceVO udInterfaceVO = null;
		String strPortKey = null;
		String strVal = "";

		Vchannel[] udVchannels = null;
		Runtime r = Runtime.getRuntime();
		for (int x = 0; x < size; x++) {
			router = this.routers[x];
			ports2 = router.getPorts();

			if (!ports2.isEmpty()) {
				if (ports2.size() > 0) {
					List alKeyList = new ArrayList(ports2.keySet());
					Collections.sort(alKeyList);
					Iterator itr = alKeyList.iterator();
					while (itr.hasNext()) {
						strPortKey = (String) itr.next();
						if (strPortKey != null) {
							udInterfaceVO = (InterfaceVO) ports2.get(strPortKey);
							// The first letter of the name must be "s", so only serial interfaces
							// qualify; an empty name throws StringIndexOutOfBoundsException.
							strVal = udInterfaceVO.getMstrName().substring(0, 1);
							if (udInterfaceVO.getMstrTechnology().equalsIgnoreCase("framerelay")
									&& strVal.equalsIgnoreCase("s") && udInterfaceVO.getStatus().equalsIgnoreCase("up")
									&& udInterfaceVO.getProtocolStatus().equalsIgnoreCase("up")) {
								udParentInterfaceVO = null;
								if (udInterfaceVO.getParentInterfaceVO() != null) {
									udParentInterfaceVO = udInterfaceVO.getParentInterfaceVO();
								} else {
									udParentInterfaceVO = udInterfaceVO;
								}
								if ((udParentInterfaceVO.isBlFrameRelay())
										&& (udParentInterfaceVO.getMstrDataLinkProtocol()
												.equalsIgnoreCase("frame-relay"))
										&& (!udParentInterfaceVO.getAllocatedPVCMAPDetails().isEmpty())) {
									udVchannels = udParentInterfaceVO.getMusdVchannel();
									if ((udVchannels != null) && (udVchannels.length > 0)) {
										int size2 = udVchannels.length;
										FrameRelayDevicesVO udRelayDevicesVO = null;
										String strDLCI = "";
										Boolean status = Boolean.valueOf(false);
										for (int nLoopCounter = 0; nLoopCounter < size2; nLoopCounter++) {
											strDLCI = udVchannels[nLoopCounter].getDLCI();
											if (udParentInterfaceVO.getAllocatedPVCMAPDetails().containsKey(strDLCI)) {
												status = Boolean.valueOf(true);
											}

											// Whatever the check above set, this lookup decides
											// the DLCI status. It is the topology's stored value,
											// or true when that value is null or when the DLCI has
											// no entry.
											if (udParentInterfaceVO.getTopoDLCIStatus().containsKey(strDLCI)) {
												status = udParentInterfaceVO.getTopoDLCIStatus().get(strDLCI);
												if (status == null) {
													status = Boolean.valueOf(true);
												}

											} else {
												status = Boolean.valueOf(true);
											}

											// Far-end devices are computed for every channel, with
											// the flag false here. The result may be null, and is
											// then not stored.
											udRelayDevicesVO = Validate.getFrameRelayDevicesInfo(udParentInterfaceVO,
													strDLCI, router,
													udVchannels[nLoopCounter].getConnected_to_device(), false, this);

											// An active DLCI joins the pool, records its far-end
											// devices and keeps its PVC details, which are created
											// with this interface and the current time if absent.
											// An inactive DLCI only records its far-end devices.
											if (status.booleanValue()) {
												udParentInterfaceVO.getDLCIPool().add(strDLCI);
												if (udRelayDevicesVO != null) {
													udParentInterfaceVO.getFrameRelayContdIntrfc().put(strDLCI,
															udRelayDevicesVO);
												}

												AllocatedPVCDetails details = udParentInterfaceVO
														.getAllocatedPVCMAPDetails().get(strDLCI);

												if (details == null) {
													details = new AllocatedPVCDetails(udInterfaceVO,
															Calendar.getInstance());
												}
												udParentInterfaceVO.getAllocatedPVCMAPDetails().put(strDLCI, details);
											} else {
												if (udRelayDevicesVO != null) {
													udParentInterfaceVO.getFrameRelayContdIntrfc().put(strDLCI,
															udRelayDevicesVO);
												}
											}
											// Reset so the next channel starts from false.
											status = Boolean.valueOf(false);
										}
									}
									// Runs once per qualifying interface after all its channels,
									// so subinterfaces sharing a parent each trigger a pass over
									// the parent's channels.
									runInvARP2(udInterfaceVO, false);
									r.gc();
								}
							}
						}
					}
				}
			}
		}
	}

	public void runInvARP2(InterfaceVO audInterfaceVO, boolean abSpecific) {
		// Updates PVC statuses on the interface's parent. DLCIs are taken in string order, so
		// "102" comes before "20". For each DLCI, the PVC's own interface must hold an IPv4
		// address longer than four characters or a non-empty IPv6 link-local address. Then every
		// far-end interface recorded for the DLCI marks the PVC Active and triggers
		// updateARPOnNextHop when its protocol is up, or marks it Inactive otherwise, so the last
		// one decides. A DLCI with no far-end devices becomes Inactive.
		InterfaceVO udParentInterfaceVO = null;
		if (audInterfaceVO.getParentInterfaceVO() != null) {
			udParentInterfaceVO = audInterfaceVO.getParentInterfaceVO();
		} else {
			udParentInterfaceVO = audInterfaceVO;
		}

		if ((udParentInterfaceVO.getMstrTechnology().equalsIgnoreCase("framerelay"))
				&& (udParentInterfaceVO.isBlFrameRelay()) && (udParentInterfaceVO.getMstrDataLinkProtocol()
						.equalsIgnoreCase("frame-relay"))) {
			List<String> alDLCI = new ArrayList<String>(udParentInterfaceVO.getAllocatedPVCMAPDetails().keySet());
			Collections.sort(alDLCI);
			Iterator itr = alDLCI.iterator();
			String strDLCI = "";

			String strLclIntNm = "";

			boolean bFound = false;
			AllocatedPVCDetails details = null;
			Boolean status = Boolean.valueOf(false);
			while (itr.hasNext()) {
				strDLCI = (String) itr.next();
				// The status is the topology's value for the DLCI, or true when absent or null; it
				// is handed to updateARPOnNextHop as abNonStatic.
				if (udParentInterfaceVO.getTopoDLCIStatus().containsKey(strDLCI)) {
					status = udParentInterfaceVO.getTopoDLCIStatus().get(strDLCI);
					if (status == null) {
						status = Boolean.valueOf(true);
					}
				} else {
					status = Boolean.valueOf(true);
				}

				details = udParentInterfaceVO.getAllocatedPVCMAPDetails().get(strDLCI);
				InterfaceVO relatedInterfaceVO = details.getInterfaceVO();
				strLclIntNm = relatedInterfaceVO.getLocalInterfaceFullName();

				if ((relatedInterfaceVO.getIp() != null) && (relatedInterfaceVO.getIp().length() > 4)) {
					bFound = true;
				} else {
					if ((relatedInterfaceVO.getIpv6Info() != null)
							&& (!(relatedInterfaceVO.getIpv6Info().getLinkLocalAddress().equalsIgnoreCase("")))) {
						bFound = true;
					}
				}

				if (bFound) {
					FrameRelayDevicesVO udFrdevicesVO = udParentInterfaceVO
							.getFrameRelayContdIntrfc().get(strDLCI);
					if (udFrdevicesVO != null) {
						Iterator itr2 = udFrdevicesVO.getInterfaceVOs().iterator();
						InterfaceVO udInterfaceVO = null;
						while (itr2.hasNext()) {
							udInterfaceVO = (InterfaceVO) itr2.next();
							if (udInterfaceVO.getProtocolStatus().equalsIgnoreCase("up")) {
								details.setStatus("Active");
								updateARPOnNextHop(udInterfaceVO, relatedInterfaceVO, strDLCI, status);
							} else {
								details.setStatus("Inactive");
							}

						}
					} else {
						details.setStatus("Inactive");
					}
				}
				// Both are reset per DLCI, so one DLCI's result does not carry into the next.
				status = Boolean.valueOf(false);
				bFound = false;
			}
		}
	}

	/**
	 * Removes the mappings whose DLCI matches case-insensitively, except the static ones of a
	 * "frame-relay map" command. Keys are collected first so the map is not changed while
	 * iterating over it.
	 */
	public void removeDynamicFRMapEntry(Map<String, Frame_RelayVO> apdMap, String astrDLCI) {
		Iterator<String> itr = apdMap.keySet().iterator();
		Frame_RelayVO udFrame_RelayVO = null;
		String strKey = "";
		List<String> alRem = new ArrayList<String>();
		try {
			while (itr.hasNext()) {
				strKey = itr.next();
				udFrame_RelayVO = apdMap.get(strKey);
				// Entries with a null value are skipped, and those whose origin is "static" in any
				// case are kept. A null DLCI throws NullPointerException, which the catch logs,
				// leaving the map unchanged.
				if ((udFrame_RelayVO != null) && (astrDLCI.equalsIgnoreCase(udFrame_RelayVO.getMstrDlciNnumber()))
						&& !"static".equalsIgnoreCase(udFrame_RelayVO.getOrigin())) {
					alRem.add(strKey);
				}
			}
			itr = alRem.iterator();
			while (itr.hasNext()) {
				apdMap.remove(itr.next());
			}
		} catch (Exception e) {
			LOGGER.error(e + e.getMessage());
			e.printStackTrace();
		}
	}

	public void updateARPOnNextHop(InterfaceVO audInterfaceVO, InterfaceVO audInterfaceVOCaller, String astrDLCI,
			Boolean abNonStatic) {
		// Links a local interface (audInterfaceVOCaller) with a remote one (audInterfaceVO) after
		// inverse ARP. On the remote's parent it looks for the allocated DLCI whose far-end
		// devices include the local interface and whose PVC interface is the remote itself,
		// holding an address. The break keeps strDLCI, details and dInterfaceVO on that match. It
		// then writes the remote's frame-relay map and the local parent's connected-interface map,
		// depending on the remote's inverse-ARP setting and on whether the local side has IPv4 or
		// only IPv6.
		InterfaceVO udParentInterfaceVO = null;
		if (audInterfaceVO.getParentInterfaceVO() != null) {
			udParentInterfaceVO = audInterfaceVO.getParentInterfaceVO();
		} else {
			udParentInterfaceVO = audInterfaceVO;
		}

		if (udParentInterfaceVO.getMstrTechnology().equalsIgnoreCase("framerelay")
				&& (udParentInterfaceVO.isBlFrameRelay())
				&& (udParentInterfaceVO.getMstrDataLinkProtocol().equalsIgnoreCase("frame-relay"))
				&& (audInterfaceVO.getProtocolStatus().equalsIgnoreCase("up"))) {
			Iterator itr = udParentInterfaceVO.getAllocatedPVCMAPDetails().keySet().iterator();
			String strDLCI = "";
			String strLclIntNm = "";
			boolean bFound = false;
			AllocatedPVCDetails details = null;
			Frame_RelayVO udFrame_RelayVO = null;
			Frame_RelayVO ausdFrame_RelayVO = null;
			InterfaceVO dInterfaceVO = null;
			Set<InterfaceVO> setInt = null;
			InterfaceVO udParentInterfaceVO2 = null;
			while (itr.hasNext()) {
				strDLCI = (String) itr.next();
				details = udParentInterfaceVO.getAllocatedPVCMAPDetails().get(strDLCI);
				// For lab sequence "248", PVCs on the device named R3 with DLCI "104", or on R4
				// with DLCI "103", are marked Active before any other check.
				if ("248".equals(getStrLabSeq()) && ((details.interfaceVO.getParentDevice().getHostname()
				.equalsIgnoreCase("R3") 
						&& strDLCI.equals("104")) || (details.interfaceVO.getParentDevice()
						.getHostname().equalsIgnoreCase("R4") 
								&& strDLCI.equals("103")))) {
					details.setStatus("Active");
				}

				if (udParentInterfaceVO.getFrameRelayContdIntrfc().containsKey(strDLCI)) {
					boolean matchedDLCI = false;

					FrameRelayDevicesVO devicesVO = udParentInterfaceVO.getFrameRelayContdIntrfc().get(strDLCI);

					if ((devicesVO != null) && (devicesVO.getInterfaceVOs().contains(audInterfaceVOCaller))) {
						matchedDLCI = true;
					}
					if (matchedDLCI) {
						dInterfaceVO = details.getInterfaceVO();
						strLclIntNm = dInterfaceVO.getLocalInterfaceFullName();
						if ((strLclIntNm != null)
								&& (strLclIntNm.equalsIgnoreCase(audInterfaceVO.getLocalInterfaceFullName()))) {
							// Any IPv4 string longer than one character counts as an address here,
							// a looser test than the length > 4 used in runInvARP2.
							if ((audInterfaceVO.getIp() != null) && (audInterfaceVO.getIp().length() > 1)) {
								bFound = true;
								break;
							}
							if ((audInterfaceVO.getIpv6Info() != null)
									&& (!(audInterfaceVO.getIpv6Info().getLinkLocalAddress().equalsIgnoreCase("")))) {
								bFound = true;
								break;
							}
						}
					}
				}
			}
			if ((bFound)
					&& ((!audInterfaceVOCaller.getIp().equalsIgnoreCase(""))
							|| ((audInterfaceVOCaller.getIpv6Info() != null) && (!(audInterfaceVOCaller.getIpv6Info()
									.getLinkLocalAddress().equalsIgnoreCase("")))))
					&& (audInterfaceVO.isInverseARPEnabled())) {
				// With inverse ARP on, the remote's non-static map entries for this DLCI are
				// replaced by a fresh one keyed by the local address.
				udFrame_RelayVO = null;
				// Point-to-point PVCs get an empty origin and others get "dynamic". Neither is
				// "static", so removeDynamicFRMapEntry replaces both kinds on the next run.
				if ((details.getInterfaceVO().getFrameRelayLinkType() != null)
						&& (details.getInterfaceVO().getFrameRelayLinkType().equalsIgnoreCase("point-to-point"))) {
					udFrame_RelayVO = new Frame_RelayVO(strDLCI, true, "", "");
				} else {
					udFrame_RelayVO = new Frame_RelayVO(strDLCI, true, "", "dynamic");
				}

				details.setStatus("Active");
				removeDynamicFRMapEntry(udParentInterfaceVO.getMalFrameRelayMape(), strDLCI);
				if (!audInterfaceVOCaller.getIp().equalsIgnoreCase("")) {
					udParentInterfaceVO.getMalFrameRelayMape().put(audInterfaceVOCaller.getIp(), udFrame_RelayVO);
				} else {
					// A local side with only IPv6 gets a map entry keyed by its link-local
					// address, and only on point-to-point PVCs.
					if (!(udFrame_RelayVO.getOrigin().equalsIgnoreCase("dynamic"))) {
						udParentInterfaceVO.getMalFrameRelayMape()
								.put(audInterfaceVOCaller.getIpv6Info().getLinkLocalAddress(), udFrame_RelayVO);
					}
				}
				udParentInterfaceVO2 = null;
				if (audInterfaceVOCaller.getParentInterfaceVO() != null) {
					udParentInterfaceVO2 = audInterfaceVOCaller.getParentInterfaceVO();
				} else {
					udParentInterfaceVO2 = audInterfaceVOCaller;
				}
				// When abNonStatic is true, the remote joins the local interface's connected set:
				// always for IPv4, and only on point-to-point PVCs for an IPv6-only side. When it
				// is false, the link needs a map entry on the local parent whose DLCI equals
				// astrDLCI, keyed by the remote's IPv4 address or its link-local address.
				if (abNonStatic) {
					setInt = (Set) udParentInterfaceVO2.getFRConnectedInterMap().get(audInterfaceVOCaller);
					if (setInt == null) {
						setInt = new HashSet<InterfaceVO>();
					}
					setInt.add(dInterfaceVO);
					if (!audInterfaceVOCaller.getIp().equalsIgnoreCase("")) {
						udParentInterfaceVO2.getFRConnectedInterMap().put(audInterfaceVOCaller, setInt);
					} else if ((details.getInterfaceVO().getFrameRelayLinkType() != null)
							&& (details.getInterfaceVO().getFrameRelayLinkType().equalsIgnoreCase("point-to-point"))) {
						udParentInterfaceVO2.getFRConnectedInterMap().put(audInterfaceVOCaller, setInt);
					}
				} else {
					ausdFrame_RelayVO = udParentInterfaceVO2.getMalFrameRelayMape()
							.get(dInterfaceVO.getIp());
					if ((ausdFrame_RelayVO != null)
							&& (ausdFrame_RelayVO.getMstrDlciNnumber().equalsIgnoreCase(astrDLCI))) {
						setInt = (Set) udParentInterfaceVO2.getFRConnectedInterMap().get(audInterfaceVOCaller);
						if (setInt == null) {
							setInt = new HashSet<InterfaceVO>();
						}
						setInt.add(dInterfaceVO);
						udParentInterfaceVO2.getFRConnectedInterMap().put(audInterfaceVOCaller, setInt);
					} else {
						if (dInterfaceVO.getIpv6Info() != null) {
							ausdFrame_RelayVO = udParentInterfaceVO2.getMalFrameRelayMape()
									.get(dInterfaceVO.getIpv6Info().getLinkLocalAddress());
							if ((ausdFrame_RelayVO != null)
									&& (ausdFrame_RelayVO.getMstrDlciNnumber().equalsIgnoreCase(astrDLCI))) {
								setInt = (Set) udParentInterfaceVO2.getFRConnectedInterMap().get(audInterfaceVOCaller);
								if (setInt == null) {
									setInt = new HashSet<InterfaceVO>();
								}
								setInt.add(dInterfaceVO);
								if ((details.getInterfaceVO().getFrameRelayLinkType() != null)
										&& (details.getInterfaceVO().getFrameRelayLinkType()
												.equalsIgnoreCase("point-to-point"))) {
									udParentInterfaceVO2.getFRConnectedInterMap().put(audInterfaceVOCaller, setInt);
								}
							}
						}
					}
				}
			} else if ((bFound)
					&& ((!audInterfaceVOCaller.getIp().equalsIgnoreCase("")) || ((audInterfaceVOCaller.getIpv6Info() != null) && (!(audInterfaceVOCaller.getIpv6Info().getLinkLocalAddress().equalsIgnoreCase("")))))
					&& (!(audInterfaceVO.isInverseARPEnabled()))) {
				// With inverse ARP off, no map entry is written, but the remote still joins the
				// local interface's connected set; for IPv6-only sides this happens only on
				// point-to-point PVCs.
				udParentInterfaceVO2 = null;
				if (audInterfaceVOCaller.getParentInterfaceVO() != null) {
					udParentInterfaceVO2 = audInterfaceVOCaller.getParentInterfaceVO();
				} else {
					udParentInterfaceVO2 = audInterfaceVOCaller;
				}
				setInt = (Set) udParentInterfaceVO2.getFRConnectedInterMap().get(audInterfaceVOCaller);
				if (setInt == null) {
					setInt = new HashSet<InterfaceVO>();
				}
				setInt.add(dInterfaceVO);

				if (!audInterfaceVOCaller.getIp().equalsIgnoreCase("")) {
					udParentInterfaceVO2.getFRConnectedInterMap().put(audInterfaceVOCaller, setInt);
				} else if ((details.getInterfaceVO().getFrameRelayLinkType() != null)
						&& (details.getInterfaceVO().getFrameRelayLinkType().equalsIgnoreCase("point-to-point"))) {
					udParentInterfaceVO2.getFRConnectedInterMap().put(audInterfaceVOCaller, setInt);
				}
			}
		}
	}

	public void fillConnectedInterface(InterfaceVO audInterfaceVO, String astrDLCI, String astrIP) {
		// Resolves one mapping. For the parent's virtual channel whose DLCI matches astrDLCI in
		// any case, it computes the far-end devices with the flag true and stores them. It then
		// lets getConnected link the interface with the far-end interface that holds astrIP. The
		// parent's device is cast to Router, so the interface must belong to a router.
		Router router = null;
		Vchannel[] udVchannels = null;

		String strVal = "";
		Runtime runtime = Runtime.getRuntime();

		strVal = audInterfaceVO.getMstrName().substring(0, 1);
		if (audInterfaceVO.getMstrTechnology().equalsIgnoreCase("framerelay") && strVal.equalsIgnoreCase("s")) {
			InterfaceVO udParentInterfaceVO = null;
			if (audInterfaceVO.getParentInterfaceVO() != null) {
				udParentInterfaceVO = audInterfaceVO.getParentInterfaceVO();
			} else {
				udParentInterfaceVO = audInterfaceVO;
			}
			if ((udParentInterfaceVO.isBlFrameRelay())
					&& (udParentInterfaceVO.getMstrDataLinkProtocol().equalsIgnoreCase("frame-relay"))) {
				udVchannels = udParentInterfaceVO.getMusdVchannel();

				if ((udVchannels != null) && (udVchannels.length > 0)) {
					int size2 = udVchannels.length;
					FrameRelayDevicesVO udRelayDevicesVO = null;
					String strDLCI = "";
					String strConnectedDevice = "";
					for (int nLoopCounter = 0; nLoopCounter < size2; nLoopCounter++) {
						strDLCI = udVchannels[nLoopCounter].getDLCI();
						strConnectedDevice = udVchannels[nLoopCounter].getConnected_to_device();
						if (strDLCI.equalsIgnoreCase(astrDLCI)) {
							router = (Router) udParentInterfaceVO.getParentDevice();
							udRelayDevicesVO = Validate.getFrameRelayDevicesInfo(udParentInterfaceVO, strDLCI, router,
									udVchannels[nLoopCounter].getConnected_to_device(), true, this);

							if (udRelayDevicesVO != null) {
								udParentInterfaceVO.getFrameRelayContdIntrfc().put(strDLCI, udRelayDevicesVO);
								getConnected(audInterfaceVO, astrIP, udRelayDevicesVO, strConnectedDevice);
							}
						}
					}
				}
			}
		}
		runtime.gc();
	}

	private void getConnected(InterfaceVO audInterfaceVO, String astrIP, FrameRelayDevicesVO udRelayDevicesVO,
			String astrConnectedDevice) {
		// Walks the parent's allocated DLCIs in string order, creating missing PVC details owned
		// by audInterfaceVO with the current time. Once a PVC owned by this interface has an
		// address, each far-end interface is checked. One on the named device that holds astrIP,
		// or whose first IPv6 address expands to the same full form as astrIP, joins the
		// interface's connected set. The reverse link is then built through
		// fillConnectedInterfacePart2.
		InterfaceVO udParentInterfaceVO = null;
		if (audInterfaceVO.getParentInterfaceVO() != null) {
			udParentInterfaceVO = audInterfaceVO.getParentInterfaceVO();
		} else {
			udParentInterfaceVO = audInterfaceVO;
		}
		if ((udParentInterfaceVO.getMstrTechnology().equalsIgnoreCase("framerelay"))
				&& (udParentInterfaceVO.isBlFrameRelay()) && (udParentInterfaceVO.getMstrDataLinkProtocol()
						.equalsIgnoreCase("frame-relay"))) {
			List<String> alDLCI = new ArrayList<String>(udParentInterfaceVO.getAllocatedPVCMAPDetails().keySet());
			Collections.sort(alDLCI);
			Iterator itr = alDLCI.iterator();
			String strDLCI = "";

			String strLclIntNm = "";

			boolean bFound = false;
			AllocatedPVCDetails details = null;
			while (itr.hasNext()) {
				strDLCI = (String) itr.next();
				details = udParentInterfaceVO.getAllocatedPVCMAPDetails().get(strDLCI);
				if (details == null) {
					details = new AllocatedPVCDetails(audInterfaceVO, Calendar.getInstance());
					udParentInterfaceVO.getAllocatedPVCMAPDetails().put(strDLCI, details);
				}

				InterfaceVO relatedInterfaceVO = details.getInterfaceVO();
				strLclIntNm = relatedInterfaceVO.getLocalInterfaceFullName();

				if ((relatedInterfaceVO.getIp() != null) && (relatedInterfaceVO.getIp().length() > 4)
						&& (audInterfaceVO.equals(relatedInterfaceVO))) {
					bFound = true;
				} else {
					if ((audInterfaceVO.equals(relatedInterfaceVO)) && (relatedInterfaceVO.getIpv6Info() != null)
							&& (!(relatedInterfaceVO.getIpv6Info().getLinkLocalAddress().equals("")))) {
						bFound = true;
					}
				}

				if (bFound) {
					if (udRelayDevicesVO != null) {
						Iterator itr2 = udRelayDevicesVO.getInterfaceVOs().iterator();
						InterfaceVO udInterfaceVO = null;
						Router router = null;
						while (itr2.hasNext()) {
							udInterfaceVO = (InterfaceVO) itr2.next();
							router = (Router) udInterfaceVO.getParentDevice();
							if ((router.getMstrDeviceName().equalsIgnoreCase(astrConnectedDevice))
									&& (udInterfaceVO.getIp().equalsIgnoreCase(astrIP))) {
								Set<InterfaceVO> setInt = (Set) udParentInterfaceVO.getFRConnectedInterMap()
										.get(audInterfaceVO);
								if (setInt == null) {
									setInt = new HashSet<InterfaceVO>();
								}
								setInt.add(udInterfaceVO);
								udParentInterfaceVO.getFRConnectedInterMap().put(audInterfaceVO, setInt);
								InterfaceVO udParentInterfaceVO2 = null;
								if (udInterfaceVO.getParentInterfaceVO() != null) {
									udParentInterfaceVO2 = udInterfaceVO.getParentInterfaceVO();
								} else {
									udParentInterfaceVO2 = udInterfaceVO;
								}
								// The reverse link is built only when the local side has an IPv4
								// address longer than four characters.
								if (audInterfaceVO.getIp().length() > 4) {
									fillConnectedInterfacePart2(udInterfaceVO, audInterfaceVO,
											((Router) audInterfaceVO.getParentDevice()).getMstrDeviceName());
								}
							} else if ((router.getMstrDeviceName().equalsIgnoreCase(astrConnectedDevice))
									&& (udInterfaceVO.getIpv6Info() != null)
									&& (Validate.getCompleteIPV6Address(
											(udInterfaceVO.getIpv6Info().getIpv6AddressList().get(0))
													.getIpv6Address())
											.equalsIgnoreCase(Validate.getCompleteIPV6Address(astrIP)))) {
								// Both addresses pass through Validate.getCompleteIPV6Address, so
								// differently abbreviated forms of one IPv6 address compare equal.
								// Only the first address in the far end's list is used.
								Set<InterfaceVO> setInt = (Set) udParentInterfaceVO.getFRConnectedInterMap()
										.get(audInterfaceVO);
								if (setInt == null) {
									setInt = new HashSet<InterfaceVO>();
								}
								setInt.add(udInterfaceVO);
								udParentInterfaceVO.getFRConnectedInterMap().put(audInterfaceVO, setInt);
								InterfaceVO udParentInterfaceVO2 = null;
								if (udInterfaceVO.getParentInterfaceVO() != null) {
									udParentInterfaceVO2 = udInterfaceVO.getParentInterfaceVO();
								} else {
									udParentInterfaceVO2 = udInterfaceVO;
								}
								if ((audInterfaceVO.getIpv6Info() != null)
										&& (!(audInterfaceVO.getIpv6Info().getLinkLocalAddress().equals("")))) {
									fillConnectedInterfacePart2(udInterfaceVO, audInterfaceVO,
											((Router) audInterfaceVO.getParentDevice()).getMstrDeviceName());
								}
							} else if (!udParentInterfaceVO.getMalFrameRelayMape().containsKey(udInterfaceVO.getIp())) {
								// Remotes that no map of the interface names any more are dropped,
								// and an emptied set removes the key entirely.
								Set<InterfaceVO> setInt = (Set) udParentInterfaceVO.getFRConnectedInterMap()
										.get(audInterfaceVO);
								if (setInt != null) {
									setInt.remove(udInterfaceVO);
									if (setInt.isEmpty()) {
										udParentInterfaceVO.getFRConnectedInterMap().remove(audInterfaceVO);

									} else if (setInt.size() == 0) {
										udParentInterfaceVO.getFRConnectedInterMap().remove(audInterfaceVO);
									} else {
										udParentInterfaceVO.getFRConnectedInterMap().put(audInterfaceVO, setInt);
									}
								}
							}
						}
					}
				}
			}
		}
	}

	public void fillConnectedInterfacePart2(InterfaceVO audInterfaceVO, InterfaceVO audInterfaceVOCaller,
			String astrRouterName) {
		// Builds the link in the reverse direction. audInterfaceVO is the far end,
		// audInterfaceVOCaller is the interface that triggered the call, and astrRouterName is the
		// caller's router device name. Every virtual channel on the far end's parent that points
		// at that router gets its devices recomputed and stored. Interfaces on that router holding
		// the caller's IPv4 join the far end's connected set, and every other listed interface is
		// dropped from it.
		Router router = null;
		Vchannel[] udVchannels = null;
		FrameRelayDevicesVO udRelayDevicesVO = null;
		String strVal = "";
		Runtime runtime = Runtime.getRuntime();

		strVal = audInterfaceVO.getMstrName().substring(0, 1);
		if (audInterfaceVO.getMstrTechnology().equalsIgnoreCase("framerelay") && strVal.equalsIgnoreCase("s")) {
			InterfaceVO udParentInterfaceVO = null;
			if (audInterfaceVO.getParentInterfaceVO() != null) {
				udParentInterfaceVO = audInterfaceVO.getParentInterfaceVO();
			} else {
				udParentInterfaceVO = audInterfaceVO;
			}
			if ((udParentInterfaceVO.isBlFrameRelay())
					&& (udParentInterfaceVO.getMstrDataLinkProtocol().equalsIgnoreCase("frame-relay"))) {
				udVchannels = udParentInterfaceVO.getMusdVchannel();

				if ((udVchannels != null) && (udVchannels.length > 0)) {
					int size2 = udVchannels.length;

					String strDLCI = "";
					String strConnectedDevice = "";
					for (int nLoopCounter = 0; nLoopCounter < size2; nLoopCounter++) {
						strDLCI = udVchannels[nLoopCounter].getDLCI();
						strConnectedDevice = udVchannels[nLoopCounter].getConnected_to_device();
						if (strConnectedDevice.equalsIgnoreCase(astrRouterName)) {
							router = (Router) udParentInterfaceVO.getParentDevice();
							udRelayDevicesVO = Validate.getFrameRelayDevicesInfo(udParentInterfaceVO, strDLCI, router,
									udVchannels[nLoopCounter].getConnected_to_device(), true, this);
							if (udRelayDevicesVO != null) {
								udParentInterfaceVO.getFrameRelayContdIntrfc().put(strDLCI, udRelayDevicesVO);
								Iterator itr2 = udRelayDevicesVO.getInterfaceVOs().iterator();
								InterfaceVO udInterfaceVO = null;
								Router router2 = null;
								while (itr2.hasNext()) {
									udInterfaceVO = (InterfaceVO) itr2.next();
									router2 = (Router) udInterfaceVO.getParentDevice();
									if ((router2.getMstrDeviceName().equalsIgnoreCase(astrRouterName))
											&& (udInterfaceVO.getIp().equalsIgnoreCase(audInterfaceVOCaller.getIp()))) {
										Set<InterfaceVO> setInt = (Set) udParentInterfaceVO.getFRConnectedInterMap()
												.get(audInterfaceVO);
										if (setInt == null) {
											setInt = new HashSet<InterfaceVO>();
										}
										setInt.add(udInterfaceVO);
										udParentInterfaceVO.getFRConnectedInterMap().put(audInterfaceVO, setInt);
										// With inverse ARP on, a dynamic map entry for the
										// caller's address is added only if none exists, so an
										// existing entry of any origin is kept.
										if ((audInterfaceVO.isInverseARPEnabled()) && (!(udParentInterfaceVO
												.getMalFrameRelayMape().containsKey(udInterfaceVO.getIp())))) {
											udParentInterfaceVO.getMalFrameRelayMape().put(udInterfaceVO.getIp(),
													new Frame_RelayVO(strDLCI, true, "", "dynamic"));
										}
									} else {
										Set<InterfaceVO> setInt = (Set) udParentInterfaceVO.getFRConnectedInterMap()
												.get(audInterfaceVO);
										if (setInt != null) {
											setInt.remove(udInterfaceVO);
											if (setInt.isEmpty()) {
												udParentInterfaceVO.getFRConnectedInterMap().remove(audInterfaceVO);

											} else if (setInt.size() == 0) {
												udParentInterfaceVO.getFRConnectedInterMap().remove(audInterfaceVO);
											} else {
												udParentInterfaceVO.getFRConnectedInterMap().put(audInterfaceVO,
														setInt);
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		runtime.gc();
	}

	public void updatePVCStatus(InterfaceVO audInterfaceVO, boolean abPVCStatus) {
		// Recomputes PVC statuses for a serial Frame Relay interface. A physical interface brings
		// its subinterfaces into the set, while a subinterface is handled alone. For each
		// interface in the set and each allocated PVC it owns, the far ends recorded for the
		// interface decide both sides' statuses. The inputs are the remote protocol state,
		// keepalive periods of "-1" and abPVCStatus.
		InterfaceVO udParentInterfaceVO = null;
		Router router = null;
		InterfaceVO udInterfaceVO = null;

		Runtime runtime = Runtime.getRuntime();

		String strVal = "";
		AllocatedPVCDetails details2 = null;
		InterfaceVO udParentInterfaceVO2 = null;
		Set<InterfaceVO> setInter = new HashSet<InterfaceVO>();

		strVal = audInterfaceVO.getMstrName().substring(0, 1);
		if (audInterfaceVO.getMstrTechnology().equalsIgnoreCase("framerelay") && strVal.equalsIgnoreCase("s")) {
			InterfaceVO interfaceVO = null;
			udParentInterfaceVO = null;
			boolean isParent = false;
			if (audInterfaceVO.getParentInterfaceVO() != null) {
				udParentInterfaceVO = audInterfaceVO.getParentInterfaceVO();
			} else {
				udParentInterfaceVO = audInterfaceVO;
				isParent = true;
			}
			router = (Router) udParentInterfaceVO.getParentDevice();
			setInter.add(audInterfaceVO);
			if (isParent) {
				Iterator<String> itr0 = udParentInterfaceVO.getSubInfMap().keySet().iterator();
				while (itr0.hasNext()) {
					setInter.add(udParentInterfaceVO.getSubInfMap().get(itr0.next()));
				}
			}
			Map<String, AllocatedPVCDetails> mapPVC = udParentInterfaceVO.getAllocatedPVCMAPDetails();
			AllocatedPVCDetails details = null;
			Iterator<String> itrPVCMap = null;
			Iterator<InterfaceVO> itrLoop = setInter.iterator();

			Iterator<InterfaceVO> itrPVCCon = null;
			String strDLCI = "";
			Map<String, String> pMap = null;
			Set<InterfaceVO> setConIntFc = null;
			boolean FoundIndex = false;
			Map<String, String> pMap1 = null;
			String pdHostName = "";
			while (itrLoop.hasNext()) {
				interfaceVO = itrLoop.next();
				setConIntFc = (Set) udParentInterfaceVO.getFRConnectedInterMap().get(interfaceVO);
				FoundIndex = false;
				itrPVCMap = mapPVC.keySet().iterator();
				while (itrPVCMap.hasNext()) {
					strDLCI = itrPVCMap.next();
					FoundIndex = false;
					details = mapPVC.get(strDLCI);
					if ((details != null) && (details.getInterfaceVO().equals(interfaceVO))) {
						FoundIndex = true;
					}
					// Rebuilt for every DLCI. It maps each DLCI to the device name at the
					// channel's far end, with later channels overwriting earlier ones that have
					// the same DLCI.
					pMap1 = getVChannelDTL(udParentInterfaceVO);

					if ((FoundIndex) && (pMap1.containsKey(strDLCI))) {
						String strConToDvc = pMap1.get(strDLCI);
						String strConHostName = "";

						if (setConIntFc != null) {
							itrPVCCon = setConIntFc.iterator();
							while (itrPVCCon.hasNext()) {
								udInterfaceVO = itrPVCCon.next();
								Iterator<String> itrPVCSet = null;
								if (udInterfaceVO.getParentInterfaceVO() != null) {
									udParentInterfaceVO2 = udInterfaceVO.getParentInterfaceVO();
								} else {
									udParentInterfaceVO2 = udInterfaceVO;
								}
								pMap = getVChannelDTL(udParentInterfaceVO2);
								pdHostName = "";
								String strDLCI2 = "";

								itrPVCSet = pMap.keySet().iterator();

								while (itrPVCSet.hasNext()) {
									strDLCI2 = itrPVCSet.next();
									pdHostName = pMap.get(strDLCI2);
									strConHostName = udParentInterfaceVO2.getParentDevice().getHostname();
									// A remote channel counts when it points back to this router's
									// hostname and the remote's own hostname is the device this
									// DLCI leads to. The remote PVC must also be owned by the
									// remote interface.
									if ((pdHostName.equalsIgnoreCase(router.getHostname()))
											&& (strConHostName.equalsIgnoreCase(strConToDvc))) {
										details2 = udParentInterfaceVO2
												.getAllocatedPVCMAPDetails().get(strDLCI2);
										if ((details2 != null)
												&& (details2.getInterfaceVO().equals(udInterfaceVO))) {
											// Remote up: a remote keepalive of "-1" makes the
											// remote Static, and the local side Static, Active or
											// Deleted. Otherwise a local "-1" makes the local side
											// Static and the remote Active. Otherwise abPVCStatus
											// makes both Active, refreshing their times if either
											// changed. Without abPVCStatus the remote goes
											// Inactive, its subinterface protocol is shut through
											// Shutdown, and the local side becomes Deleted.
											if (udInterfaceVO.getProtocolStatus().equalsIgnoreCase("up")) {
												if ("-1".equals(udParentInterfaceVO2.getMstKeepaliveperiod())) {
													details2.setStatus("Static");
													details2.updateDT();
													if ("-1".equals(udParentInterfaceVO.getMstKeepaliveperiod())) {
														details.setStatus("Static");
													} else if (abPVCStatus) {
														if (!details.getStatus().equalsIgnoreCase("Active")) {
															details.updateDT();
														}
														details.setStatus("Active");
													} else {
														details.setStatus("Deleted");
														details.updateDT();
													}
												} else if ("-1".equals(udParentInterfaceVO.getMstKeepaliveperiod())) {
													details.setStatus("Static");
													details2.setStatus("Active");
												} else if (abPVCStatus) {
													if ((!(details.getStatus().equalsIgnoreCase("Active")))
															|| (!(details2.getStatus().equalsIgnoreCase("Active")))) {
														details.updateDT();
														details2.updateDT();
													}
													details.setStatus("Active");
													details2.setStatus("Active");
												} else {
													details2.setStatus("Inactive");
													details2.updateDT();
													Router r = (Router) details2.getInterfaceVO().getParentDevice();
													Shutdown shutConnected = new Shutdown();
													shutConnected.shutdownFrSubInterfaceProto(details2.getInterfaceVO(),
															r, true, true, strDLCI2);
													details.setStatus("Deleted");
													details.updateDT();
												}
											} else if ("-1".equals(udParentInterfaceVO2.getMstKeepaliveperiod())) {
												details2.setStatus("Static");
												details2.updateDT();
												if ("-1".equals(udParentInterfaceVO.getMstKeepaliveperiod())) {
													details.setStatus("Static");
												} else if (abPVCStatus) {
													details.setStatus("Inactive");
													details.updateDT();
												} else {
													details.setStatus("Deleted");
													details.updateDT();
												}
											} else if ("-1".equals(udParentInterfaceVO.getMstKeepaliveperiod())) {
												details.setStatus("Static");
												details2.setStatus("Deleted");
												details.updateDT();
												details2.updateDT();
											} else if (abPVCStatus) {
												details.setStatus("Inactive");
												details2.setStatus("Deleted");
												details.updateDT();
												details2.updateDT();
											} else {
												details2.setStatus("Deleted");
												details.setStatus("Deleted");
												details.updateDT();
												details2.updateDT();
											}
										}
									} else if (details.getStatus().length() < 1) {
										// A remote channel that does not match only fills in an
										// empty local status, as Inactive.
										details.setStatus("Inactive");
										details.updateDT();
									}
								}
							}
						} else {
							// With no far ends recorded, the local keepalive and abPVCStatus alone
							// decide, giving Static, Inactive or Deleted.
							if ("-1".equals(udParentInterfaceVO.getMstKeepaliveperiod())) {
								details.setStatus("Static");
							} else if (abPVCStatus) {
								details.setStatus("Inactive");
								details.updateDT();
							} else {
								details.setStatus("Deleted");
								details.updateDT();
							}
						}
					} else if ((FoundIndex) && (!(pMap1.containsKey(strDLCI)))) {
						// A PVC owned by the interface whose DLCI is no longer among the parent's
						// virtual channels becomes Inactive.
						details.setStatus("Inactive");
						details.updateDT();
					}
				}
			}
		}
		runtime.gc();
	}

	private Map<String, String> getVChannelDTL(InterfaceVO audInterfaceVO) {
		// Maps each virtual channel's DLCI to the device it connects to. A null channel array
		// throws NullPointerException.
		Map<String, String> mapVC = new HashMap<String, String>();
		Vchannel[] vchannels = audInterfaceVO.getMusdVchannel();
		int i = vchannels.length;
		for (int x = 0; x < i; x++) {
			mapVC.put(vchannels[x].getDLCI(), vchannels[x].getConnected_to_device());
		}
		return mapVC;
	}

	/*
	 * Registers the address in the router's network pool, rejecting overlaps
	 * with interfaces that are not administratively down.
	 */
	@SuppressWarnings("unchecked")
	public void addIpAddrssOfIntrfcs(String astrIpAdress, Router aRouter, InterfaceVO audInterfaceVO, String astrMask,
			boolean isSecondary) throws Exception {
		// The pool key is the classful network of the address. Inside it, each subnet is keyed as
		// "subnet#mask" built from Validate.getSubNetwork. Secondary addresses are only stored on
		// the interface and never enter the pool.
		String strPoolNet = Validate.getNetwork(astrIpAdress, null);
		Map<String, Map<String, List<InterfaceVO>>> netPoolMap = aRouter.getNetPoolMap();
		Map<String, List<InterfaceVO>> subnetInterVOLis = null;
		List<InterfaceVO> intfVoList = null;
		boolean isSelfWithDifference = false;
		boolean isSelfWithNoDifference = false;

		// An empty pool takes the first entry directly. This path sets the IP and mask but leaves
		// the network id and router id unchanged.
		if (netPoolMap.isEmpty()) {
			subnetInterVOLis = new HashMap<String, List<InterfaceVO>>();
			intfVoList = new ArrayList<InterfaceVO>();
			if (!(intfVoList.contains(audInterfaceVO))) {
				intfVoList.add(audInterfaceVO);
			}
			subnetInterVOLis.put(Validate.getSubNetwork(astrIpAdress, astrMask) + "#" + astrMask, intfVoList);
			netPoolMap.put(strPoolNet, subnetInterVOLis);
			audInterfaceVO.setIp(astrIpAdress);
			audInterfaceVO.setSubnet(astrMask);
		} else {
			if (netPoolMap.containsKey(strPoolNet)) {
				subnetInterVOLis = netPoolMap.get(strPoolNet);
				String subnetNmask, strSubnet;
				String[] subnetNmaskArr;
				boolean sameSubnet = false;
				String strKeyNew = Validate.getSubNetwork(astrIpAdress, astrMask) + "#" + astrMask;
				String strKeyOld = null;

				Iterator<String> ItrExisting = subnetInterVOLis.keySet().iterator();
				while (ItrExisting.hasNext()) {

					subnetNmask = ItrExisting.next();
					subnetNmaskArr = subnetNmask.split("#");
					// The new address is reduced by each existing subnet's own mask and compared
					// with that subnet, so an address inside an existing subnet matches even when
					// its mask differs.
					strSubnet = Validate.getSubNetwork(astrIpAdress, subnetNmaskArr[1]);
					String strSubnetNewLabs = null;
					boolean newLabSubnetOverlaps = false;
					try {
						// For lab sequences of 250 and above, two subnets also overlap when both
						// reduce to the same network under the new mask. The sequence is parsed
						// only when that holds. A non-numeric sequence, including the default
						// empty one, then makes parseInt throw; this is logged and the flag stays
						// false.
						strSubnetNewLabs = Validate.getSubNetwork(subnetNmaskArr[0], astrMask);
						newLabSubnetOverlaps = Validate.getSubNetwork(strSubnet, astrMask).equals(strSubnetNewLabs)
								&& Integer.parseInt(getStrLabSeq()) >= 250;
					} catch (Exception e) {
						LOGGER.error(e + e.getMessage());
					}
					if (strSubnet.equals(subnetNmaskArr[0]) || newLabSubnetOverlaps) {
						sameSubnet = true;
						List<InterfaceVO> intfVOList2 = subnetInterVOLis.get(subnetNmask);
						// Re-assigning the same address and mask to an interface already listed
						// counts as no change. Anything else is checked against the other
						// interfaces of the subnet.
						if (intfVOList2.contains(audInterfaceVO)) {
							if (audInterfaceVO.getIp().equalsIgnoreCase(astrIpAdress)
									&& audInterfaceVO.getSubnet().equalsIgnoreCase(astrMask)) {
								isSelfWithNoDifference = true;
							} else {
								isSelfWithDifference = true;
							}
						} else {
							isSelfWithDifference = true;
						}
						if (isSelfWithDifference) {
							List<InterfaceVO> intfVOList3 = new ArrayList<InterfaceVO>(
									subnetInterVOLis.get(subnetNmask));
							intfVOList3.remove(audInterfaceVO);
							Iterator<InterfaceVO> ItrAdCheck = intfVOList3.iterator();
							InterfaceVO interfaceVOTemp = null;
							// Starts true, so a subnet with no other interfaces accepts the
							// address. It stays true when the interface being set is
							// administratively down, or when every other interface is.
							boolean adminDown = true;
							while (ItrAdCheck.hasNext()) {
								interfaceVOTemp = ItrAdCheck.next();
								if (interfaceVOTemp.getStatus().equalsIgnoreCase("administratively down")
										|| audInterfaceVO.getStatus().equalsIgnoreCase("administratively down")) {
								} else {
									adminDown = false;
									break;
								}
							}
							if (adminDown) {
								// A primary address is accepted here. The interface gets the IP,
								// the mask and a network id made of network and mask concatenated.
								// The router id becomes this address, and the interface joins the
								// subnet list once.
								if (!isSecondary) {
									audInterfaceVO.setIp(astrIpAdress);
									audInterfaceVO.setSubnet(astrMask);
									String astrNetworkId = Validate.getNetwork(astrIpAdress, astrMask);
									audInterfaceVO.setMstrNetworkId(astrNetworkId + astrMask);
									aRouter.setMstrRouterId(astrIpAdress);

									if (!(intfVOList2.contains(audInterfaceVO))) {
										intfVOList2.add(audInterfaceVO);
									}
								}
							} else {
								// The message shows the new address's network under the new mask
								// when the first reduction in the try block succeeded, and the
								// existing subnet otherwise. It then names the first active
								// interface found, and the exception reaches the caller.
								String strSubnetToDisplay = (strSubnetNewLabs != null)
										? Validate.getNetwork(astrIpAdress, astrMask) : subnetNmaskArr[0];
								throw new Exception("%" + strSubnetToDisplay + " overlaps with "
										+ interfaceVOTemp.getLocalInterfaceFullName());
							}
						}

					} else {
						List<InterfaceVO> intfVOList2 = subnetInterVOLis.get(subnetNmask);
						if (intfVOList2.contains(audInterfaceVO)) {
							if (audInterfaceVO.getIp().equalsIgnoreCase(astrIpAdress)
									&& audInterfaceVO.getSubnet().equalsIgnoreCase(astrMask)) {
								isSelfWithNoDifference = true;
							} else {
								// The interface moves away from its previous subnet
								isSelfWithDifference = true;
								// The old key is only remembered here and removed after the loop,
								// because removing from the map during keySet iteration would
								// throw ConcurrentModificationException.
								if (!isSecondary) {
									strKeyOld = subnetNmask;
								}
							}
						}
					}

				}
				// No subnet in the pool matched, so a primary address opens a new subnet entry
				// holding just this interface.
				if (!sameSubnet && !isSecondary) {
					List<InterfaceVO> intfVoLitLO = new ArrayList<InterfaceVO>();
					audInterfaceVO.setIp(astrIpAdress);
					audInterfaceVO.setSubnet(astrMask);
					String astrNetworkId = Validate.getNetwork(astrIpAdress, astrMask);
					audInterfaceVO.setMstrNetworkId(astrNetworkId + astrMask);
					aRouter.setMstrRouterId(astrIpAdress);

					intfVoLitLO.add(audInterfaceVO);
					subnetInterVOLis.put(strKeyNew, intfVoLitLO);
				} else if (isSecondary) {
					audInterfaceVO.setIpSecondaryAddress(astrIpAdress);
					audInterfaceVO.setIpSecondarySubnetmask(astrMask);
				}
				if (strKeyOld != null) {
					List<InterfaceVO> intfVOList2 = subnetInterVOLis.get(strKeyOld);
					intfVOList2.remove(audInterfaceVO);
					if (intfVOList2.isEmpty()) {
						subnetInterVOLis.remove(strKeyOld);
					}
					if (subnetInterVOLis.isEmpty()) {
						netPoolMap.remove(strPoolNet);
					}
				}
				// Returning here keeps the pool-creation code below for classful networks that are
				// not yet in the pool.
				return;
			}
			// There is no pool for this classful network. A primary address creates one, and the
			// interface is then removed from subnets in every other pool, so it is listed in one
			// place only.
			if (isSecondary) {
				audInterfaceVO.setIpSecondaryAddress(astrIpAdress);
				audInterfaceVO.setIpSecondarySubnetmask(astrMask);
			} else {
				subnetInterVOLis = new HashMap<String, List<InterfaceVO>>();
				intfVoList = new ArrayList<InterfaceVO>();
				if (!(intfVoList.contains(audInterfaceVO))) {
					intfVoList.add(audInterfaceVO);
				}
				subnetInterVOLis.put(Validate.getSubNetwork(astrIpAdress, astrMask) + "#" + astrMask, intfVoList);
				netPoolMap.put(strPoolNet, subnetInterVOLis);
				audInterfaceVO.setIp(astrIpAdress);
				audInterfaceVO.setSubnet(astrMask);
				String astrNetworkId = Validate.getNetwork(astrIpAdress, astrMask);
				audInterfaceVO.setMstrNetworkId(astrNetworkId + astrMask);
				aRouter.setMstrRouterId(astrIpAdress);
				removeFromearlierList(netPoolMap, strPoolNet, audInterfaceVO);
			}
		}
	}

	@SuppressWarnings({ "unchecked", "deprecation" })
	private void removeFromearlierList(Map<String, Map<String, List<InterfaceVO>>> amapIP, String astrClassPoolNew,
			InterfaceVO audInterfaceVO) {
		// Uses the iterators' own remove to drop emptied subnet entries and emptied pools during
		// iteration, which Map.remove would not allow.
		Iterator<String> itr = amapIP.keySet().iterator();
		Iterator<String> strItr = null;
		String keyClassPool, subnetNmask;
		List<InterfaceVO> voList = null;
		Map<String, List<InterfaceVO>> subnetInterVOLi = null;
		while (itr.hasNext()) {
			keyClassPool = itr.next();
			if (!(astrClassPoolNew.equalsIgnoreCase(keyClassPool))) {
				subnetInterVOLi = amapIP.get(keyClassPool);
				strItr = subnetInterVOLi.keySet().iterator();
				while (strItr.hasNext()) {
					subnetNmask = strItr.next();
					voList = subnetInterVOLi.get(subnetNmask);
					if (!(voList.isEmpty()) && (voList.contains(audInterfaceVO))) {
						voList.remove(audInterfaceVO);
						if (voList.isEmpty()) {
							strItr.remove();
						}
						if (subnetInterVOLi.isEmpty()) {
							itr.remove();
						}
					}
				}
			}
		}
	}

	@SuppressWarnings({ "unchecked" })

	public void removeIpAddrssOfIntrfcs(Router aRouter) {
		try {
			// Removes the router's active interface from every subnet of its address's pool that
			// contains that address, dropping emptied subnets and an emptied pool. Keys are
			// iterated from a copy so the live map can shrink during the loop. Any exception is
			// logged and swallowed; with no pool for the address, the copy constructor gets null
			// and throws NullPointerException.
			InterfaceVO currentInterfaceVo = aRouter.getActiveInterface();
			String srtIpOfCurrentIntf = currentInterfaceVo.getIp();
			String strPoolNet = Validate.getNetwork(srtIpOfCurrentIntf, null);
			Map<String, Map<String, List<InterfaceVO>>> netPoolMap = aRouter.getNetPoolMap();
			Map<String, List<InterfaceVO>> subnetInterVOLis = null;
			List<InterfaceVO> intfVoList = null;
			subnetInterVOLis = netPoolMap.get(strPoolNet);

			Map<String, List<InterfaceVO>> copyOfSubnetInterVOLis = new HashMap<String, List<InterfaceVO>>(
					subnetInterVOLis);
			String subnetNmask, strSubnet;
			String[] subnetNmaskArr;

			Iterator<String> ItrExisting = copyOfSubnetInterVOLis.keySet().iterator();
			while (ItrExisting.hasNext()) {
				subnetNmask = ItrExisting.next();
				subnetNmaskArr = subnetNmask.split("#");
				strSubnet = Validate.getSubNetwork(srtIpOfCurrentIntf, subnetNmaskArr[1]);
				if (strSubnet.equals(subnetNmaskArr[0])) {
					intfVoList = subnetInterVOLis.get(subnetNmask);
					intfVoList.remove(currentInterfaceVo);
					if (intfVoList.isEmpty()) {
						subnetInterVOLis.remove(subnetNmask);
					}
					if (subnetInterVOLis.isEmpty()) {
						netPoolMap.remove(strPoolNet);
					}
				}
			}
			return;
		} catch (Exception e) {
			LOGGER.error(e + e.getMessage());
			e.printStackTrace();
		}

	}

	@SuppressWarnings("unchecked")
	public String[] validateNoShutt(Router aRouter) {
		// The same overlap check as validateNoShut, but against the router's own pool. For each
		// subnet containing the active interface's address, the first other interface not
		// administratively down yields the two error lines. Returns null when none is found.
		// Without a pool for the address the map is null, and a NullPointerException reaches the
		// caller.
		InterfaceVO currentInterfaceVo = aRouter.getActiveInterface();
		String srtIpOfCurrentIntf = currentInterfaceVo.getIp();
		String strPoolNet = Validate.getNetwork(srtIpOfCurrentIntf, null);
		Map<String, Map<String, List<InterfaceVO>>> netPoolMap = aRouter.getNetPoolMap();
		Map<String, List<InterfaceVO>> subnetInterVOLis = null;
		List<InterfaceVO> intfVoList = null;
		InterfaceVO interfaceVOTemp = null;
		String[] strErrorStrings = null;

		subnetInterVOLis = netPoolMap.get(strPoolNet);

		String subnetNmask, strSubnet;
		String[] subnetNmaskArr;
		boolean bIssue = false;

		Iterator<String> ItrExisting = subnetInterVOLis.keySet().iterator();
		while (ItrExisting.hasNext()) {
			bIssue = false;
			subnetNmask = ItrExisting.next();
			subnetNmaskArr = subnetNmask.split("#");
			strSubnet = Validate.getSubNetwork(srtIpOfCurrentIntf, subnetNmaskArr[1]);
			if (strSubnet.equals(subnetNmaskArr[0])) {
				intfVoList = subnetInterVOLis.get(subnetNmask);
				List<InterfaceVO> alIntVO2 = new ArrayList<InterfaceVO>(intfVoList);
				// The copy drops the interface itself without changing the pool list.
				alIntVO2.remove(currentInterfaceVo);
				Iterator<InterfaceVO> ItrAdCheck = alIntVO2.iterator();
				interfaceVOTemp = null;
				while (ItrAdCheck.hasNext()) {
					interfaceVOTemp = ItrAdCheck.next();
					if (interfaceVOTemp.getStatus().equalsIgnoreCase("administratively down")) {
						continue;
					}
					bIssue = true;
					break;
				}
				if (bIssue) {
					strErrorStrings = new String[2];
					strErrorStrings[0] = ("%" + strSubnet + " overlaps with "
							+ interfaceVOTemp.getLocalInterfaceFullName());
					strErrorStrings[1] = (currentInterfaceVo.getLocalInterfaceFullName()
							+ ": incorrect IP address assignment");
					return strErrorStrings;
				}
			}
		}
		return strErrorStrings;
	}

	/**
	 * Stops and removes all open threads.
	 */
	public void stopAllThreads() {
		ArrayList<Thread> removeThread = getOpenThreads();
		Thread t = null;
		// The size is read first and the head is removed each time, so after the loop the shared
		// list is empty and each thread has been stopped once.
		int thrdSize = removeThread.size();
		for (int i = 0; i < thrdSize; i++) {
			t = removeThread.remove(0);
			t.stop();
		}
	}

	public boolean setRootFwdInterface(Switch audActiveDevice, InterfaceVO keyInterface) {
		// Reacts to a port event on a switch. VLANs with tables are examined in string order. A
		// VLAN qualifies when STP is on, it has a VLAN table entry, and its table is root or has
		// advertised costs, path costs, neighbours and a root port. If the port faces a neighbour
		// switch there, is not designated, and is blocked or is the root port, it is err-disabled
		// when BPDU guard is on and it is up. The election then reruns and the method returns
		// true; otherwise it returns false.
		SpanningTreeTable udTreeTable = null;
		Set<String> pdVlanSet = audActiveDevice.getSptTable().keySet();
		if ((pdVlanSet != null) && (!(pdVlanSet.isEmpty()))) {
			List<String> alVlan = new ArrayList<String>(pdVlanSet);
			Collections.sort(alVlan);
			Iterator itrSTP = alVlan.iterator();
			String astrvLanID = "";
			VlanAccessVoicleList udVAVL = null;
			while (itrSTP.hasNext()) {
				astrvLanID = (String) itrSTP.next();
				if ((astrvLanID != null) || (astrvLanID.length() > 0)) {
					udTreeTable = audActiveDevice.getSptTable().get(astrvLanID);
					udVAVL = audActiveDevice.getHashMapVlanTable().get(astrvLanID);
					Map<String, VlanDetailsVO> vLanDtls2 = audActiveDevice.getVlanDetails();
					boolean isAvailable = false;
					if (vLanDtls2.containsKey(astrvLanID)) {
						isAvailable = vLanDtls2.get(astrvLanID).isStp();
					}
					if ((isAvailable) && (udTreeTable != null) && (udVAVL != null)) {
						if ((udTreeTable.isRoot())
								|| ((!(udTreeTable.getAdvertisedPathCost().isEmpty()))
										&& (!(udTreeTable.getFullPathCost().isEmpty()))
										&& (!(udTreeTable.getConnectedInterfaces().isEmpty()))
										&& (udTreeTable.getRootPort() != null))) {
							if (udTreeTable.getConnectedInterfaces().containsKey(keyInterface)) {
								if (!(udTreeTable.getDesignatedPort().contains(keyInterface))) {
									if (udTreeTable.getBlockedState().contains(keyInterface)) {
										if ((keyInterface.isBpduGaurd())
												&& (keyInterface.getStatus().equalsIgnoreCase("up"))) {
											// Err-disabling also takes both status fields of the
											// far-end port down.
											keyInterface.setStatus("down");
											keyInterface.setProtocolStatus("down");
											keyInterface.setBlnErrDisable(true);
											if (keyInterface.getConnectedInterface() != null) {
												keyInterface.getConnectedInterface().setStatus("down");
												keyInterface.getConnectedInterface().setProtocolStatus("down");
											}
										}
										// The election reruns for the port's access VLAN, which
										// need not be the VLAN the loop is on.
										electVlanRoot(keyInterface.getAccessVlan());
										return true;
									}
									if ((udTreeTable.getRootPort() != null)
											&& (udTreeTable.getRootPort().equals(keyInterface))) {
										if ((keyInterface.isBpduGaurd())
												&& (keyInterface.getStatus().equalsIgnoreCase("up"))) {
											keyInterface.setStatus("down");
											keyInterface.setProtocolStatus("down");
											keyInterface.setBlnErrDisable(true);
											if (keyInterface.getConnectedInterface() != null) {
												keyInterface.getConnectedInterface().setStatus("down");
												keyInterface.getConnectedInterface().setProtocolStatus("down");
											}
										}
										electVlanRoot(keyInterface.getAccessVlan());
										return true;
									}
								}
							}
						}
					}
				}
			}
		} else {
			return false;
		}
		return false;
	}

}
