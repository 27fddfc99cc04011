package com.melvitro.vo;
import com.melvitro.common.BGPUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;
import com.melvitro.command.Ping;
import com.melvitro.command.Shutdown;
import com.melvitro.command.show.Ip;
import com.melvitro.command.show.Ipv6;
import com.melvitro.common.CommonConstants;
import com.melvitro.common.EigrpUtil;
import com.melvitro.common.GLBPUtil;
import com.melvitro.common.GlbpForwarderVO;
import com.melvitro.common.HSRPUtil;
import com.melvitro.common.OSPFUtil;
import com.melvitro.common.PingUtil;
import com.melvitro.common.Validate;
import com.melvitro.utility.OspfDebugOutput;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

/**
 * Holds the settings and link state of one interface: addressing, switching, routing-protocol, WAN
 * and redundancy-group values, with default values set where the fields are declared.
 */
public class InterfaceVO implements Runnable, Serializable,Comparator<InterfaceVO> {
	
	private boolean isIpv6CostChange = false;
	/**
	 * -1 is the sentinel for "not configured"; see getDelay.
	 *
	 * Starts at -1 until setMnDelay is called.
	 */
	private int mnDelay = -1;

	private long rnd5 = 0;// Random number of the 5th octet
	private long rnd7 = 0; // Random number of the 7th octet
	private long rnd8 = 0; // Random number of the 8th octet
	private boolean isReload = false;
	private boolean bDCECable = false;

	private boolean bUserTableFlag = false;
	private String status = "down";
	private String mstrAsNo = null;
	private String protocolStatus = "down";
	private boolean portVoilationflg = true;
	private boolean portBlocked = false;
	private int nDownTime = 0;
	boolean blConsoleSet = true;

	private String ip = "";
	private int nPortNumber = 0;
	private boolean blChannelSuspend = false;
	/**
	 * When set, the next IPv6 RIP step runs ipv6Removal once and clears the flag.
	 */
	boolean blRemoval = false;

	// Secondary IP and subnet
	private boolean ipsecondarySubnetmaskzero = true;
	private boolean ipsecondaryaddress = true;
	private boolean ipSubnetzero = true;
	private String mstrIpSecondarySubnetmask = "";
	private String mstrIpSecondaryAddress = "";
	private String mstrOperationalMode = "access";

	private boolean blShutNoshut = false;

	private boolean ipv6Enable = false;
	private String interfaceId = "";
	private String equipmentType = "";
	private boolean ipv6OspfHelloIntervalFlag = false;
	private boolean ipv6OspfDeadIntervalFlag = false;
	private boolean ospfDeadIntervalCmdFired = false;
	private boolean ospfHelloIntervalCmdFired = false;

	private boolean splithorizon = true;
	private Date arpTimestamp;

	private boolean isOspfAreaConfigured = false;
	private boolean isBandwidthConfigured = false;
	private boolean isCommandFireInPreconfig = false;
	/**
	 * The getter below hands out this map itself, not a copy, so callers that change it change
	 * this interface's view of reachable switch ports.
	 */
	HashMap<String, InterfaceVO> reachableSwitchPort = new HashMap<String, InterfaceVO>();

	public HashMap<String, InterfaceVO> getReachableSwitchPort() {
		return reachableSwitchPort;
	}

	/**
	 * This replaces the reference, so a map fetched earlier through the getter no longer affects
	 * this interface.
	 */
	public void setReachableSwitchPort(HashMap<String, InterfaceVO> reachableSwitchPort) {
		this.reachableSwitchPort = reachableSwitchPort;
	}

	private static final Logger LOGGER = Logger.getLogger(InterfaceVO.class.getName());
	/**
	 * BGP Specific
	 * */
	BGPUtil bgpUtil = new BGPUtil();

	public boolean isCommandFireInPreconfig() {
		return isCommandFireInPreconfig;
	}

	public void setCommandFireInPreconfig(boolean isCommandFireInPreconfig) {
		this.isCommandFireInPreconfig = isCommandFireInPreconfig;
	}

	public boolean isBandwidthConfigured() {
		return isBandwidthConfigured;
	}

	public void setBandwidthConfigured(boolean isBandwidthConfigured) {
		this.isBandwidthConfigured = isBandwidthConfigured;
	}

	public boolean isOspfAreaConfigured() {
		return isOspfAreaConfigured;
	}

	public void setOspfAreaConfigured(boolean isOspfAreaConfigured) {
		this.isOspfAreaConfigured = isOspfAreaConfigured;
	}

	private TunnelVO tunnelVO = new TunnelVO(); // for interface tunnel
	private IpSummaryVO ipSummaryVO; // for IpSummary Address

	public TunnelVO getTunnelVO() {
		return tunnelVO;
	}

	public void setTunnelVO(TunnelVO tunnelVO) {
		this.tunnelVO = tunnelVO;
	}

	public boolean isOspfDeadIntervalCmdFired() {
		return ospfDeadIntervalCmdFired;
	}

	public void setOspfDeadIntervalCmdFired(boolean ospfDeadIntervalCmdFired) {
		this.ospfDeadIntervalCmdFired = ospfDeadIntervalCmdFired;
	}

	public boolean isOspfHelloIntervalCmdFired() {
		return ospfHelloIntervalCmdFired;
	}

	public void setOspfHelloIntervalCmdFired(boolean ospfHelloIntervalCmdFired) {
		this.ospfHelloIntervalCmdFired = ospfHelloIntervalCmdFired;
	}

	public boolean isIpv6OspfHelloIntervalFlag() {
		return ipv6OspfHelloIntervalFlag;
	}

	public void setIpv6OspfHelloIntervalFlag(boolean ipv6OspfHelloIntervalFlag) {
		this.ipv6OspfHelloIntervalFlag = ipv6OspfHelloIntervalFlag;
	}

	public boolean isIpv6OspfDeadIntervalFlag() {
		return ipv6OspfDeadIntervalFlag;
	}

	public void setIpv6OspfDeadIntervalFlag(boolean ipv6OspfDeadIntervalFlag) {
		this.ipv6OspfDeadIntervalFlag = ipv6OspfDeadIntervalFlag;
	}

	public String getInterfaceId() {
		return interfaceId;
	}

	public void setInterfaceId(String interfaceId) {
		this.interfaceId = interfaceId;
	}

	public String getEquipmentType() {
		return equipmentType;
	}

	public void setEquipmentType(String equipmentType) {
		this.equipmentType = equipmentType;
	}

	public boolean isIpv6Enable() {
		return ipv6Enable;
	}

	public void setIpv6Enable(boolean ipv6Enable) {
		this.ipv6Enable = ipv6Enable;
	}

	public IpSummaryVO getIpSummaryVO() {
		return ipSummaryVO;
	}

	public void setIpSummaryVO(IpSummaryVO ipSummaryVO) {
		this.ipSummaryVO = ipSummaryVO;
	}

	private ArrayList<InterfaceVO> activeList = new ArrayList<InterfaceVO>();

	private HashSet<InterfaceVO> allInterfaces = new HashSet<InterfaceVO>();

	private boolean blFrameRelay = false;
	private String LCP = "LCP closed";
	private String accessVlan = "1";
	private String voiceVlan = null;

	private String mStrKey = null;
	private boolean isPortSecurity = false;
	private String strVoilation = "shutdown";
	ArrayList<InterfaceMACAddress> portMacAddressTable = new ArrayList<InterfaceMACAddress>();

	/**
	 * Sized for VLAN ids 1 to 1004; the constructor fills it so that index i holds i + 1.
	 *
	 * Length 1004, so indexes 0 through 1003 are valid.
	 *
	 * Same size as the array created in setDefaultValues: 1004 entries, all zero until set.
	 */
	int[] nArrVlanList = new int[1004];

	private String mstrPrefix = "prefix";
	private boolean bflagppp = false;
	private String mstrHexadecimal = "hexadecimal";
	private String description = "";

	private String mstrDfltgtwy = "";

	private int encapsulationDot1Q = 0;

	private String Dot1qNative = "";
	public String speed = "auto";
	private String frameRelayLinkType = null;
	private String frameRelayOspfLinkType = "";

	private HashMap<String, InterfaceVO> subInfMap = new HashMap<String, InterfaceVO>();
	private Map<String, AllocatedPVCDetails> AllocatedPVCMAPDetails = new HashMap<String, AllocatedPVCDetails>();
	private Map<String, String> DeletedPVCMAPDetails = new HashMap<String, String>();
	private Map<String, Boolean> TopoDLCIStatus = new HashMap<String, Boolean>();

	private String DefaultLMIType = "";
	private String mstrLmiType = "";
	/**
	 * Defaults to "NVRAM" until set.
	 */
	private String mstrMethod = "NVRAM";
	private String OspfAuthenticationkey = "";

	// OSPF cost
	/**
	 * Holds "0" until getMstrInterfaceCost computes a value or one is set manually.
	 */
	private String mstrInterfaceCost = "0";
	/**
	 * The IPv6 cost getter treats "100" here, "1544" for serial and "100000" for fast-ethernet
	 * bandwidth as the untouched defaults; any other value makes it recompute the cost and set the
	 * cost-change flag.
	 *
	 * The defaults are a reference bandwidth of 100, FastEthernet bandwidth 100000 and serial
	 * bandwidth 1544. getMstrInterfaceCost compares against these exact strings to decide whether
	 * to recompute.
	 */
	private String mstrReferenceBandwidth = "100";
	/**
	 * This is the four-letter text "null", not a null reference, so checks must compare the
	 * string.
	 *
	 * This holds the four-letter text "null", not a null reference, so comparisons must use the
	 * string.
	 */
	private String OspfAuthentication = "null";

	private String previousOspfInterfaceCost = "0";

	// For Ipv6 Cost
	private String mstrInterfaceCostForIpv6 = "0";
	private String previousOspfInterfaceCostForIpv6 = "0";

	private boolean ospfCostPreconfigForIpv6 = false;
	private boolean isBandwidthPreconfigForIpv6 = false;
	private boolean isRefrenceBandwidtPreconfigForIpv6 = false;
	private boolean isInterfaceOspfCostPreconfigForIpv6 = false;
	private boolean isOspfCostForIpv6 = false;

	private long clockRate = 0;
	private String subnet = "";
	private String macAddress = "";
	private char type;
	private Device connectedDevice = null;
	private InterfaceVO connectedInterface = null;
	private Router parentRouter = null;

	private String mstrName;
	private String strMode = null;
	private String strPrompt = null;
	private boolean ospfCostPreconfig = false;
	private boolean isBandwidthPreconfig = false;
	private boolean isRefrenceBandwidtPreconfig = false;
	private boolean isInterfaceOspfCostPreconfig = false;

	private String mstrConnectedToDevice;
	private String mstrConnectedToType;
	private String mstrConnectedToInterface;
	private String mstrIpNat = "";
	private String mstrMAC = "";
	private String mstrTechnology = "";// WAN technology
	private Vchannel[] musdVchannel = null;
	private String mstrOspfnetwrkType = "point-to-point";
	private String mstrDataLinkProtocol = "HDLC";
	private String mstrPPPAuthentication = null;
	private String mstrFrameRelayStandard = "cisco";
	private String mstrDlciNumber = "cisco";

	private Map<String, Frame_RelayVO> malFrameRelayMape = new HashMap<String, Frame_RelayVO>();
	private String mstrNetworkId = null;
	private String mstrAreaId = null;
	/**
	 * Shadowed by the local mstrState values computed for the ADJCHG messages.
	 */
	private String mstrState = null;
	private String mstrRouterId = null;
	private String mstrPriviousAreaId = null;
	private String mstrProcessId = "";
	private String mstrIpv6EigrpId = "";

	/**
	 * A passive interface on either end lets an adjacency survive a network id mismatch in
	 * removeFromAdjencyTable.
	 *
	 * Read directly from both ends in ospfAdjcentConverse; a passive end on either router blocks
	 * the adjacency.
	 *
	 * Read directly from the peer's object in the IPv4 filter; isIpv6Passive plays the same role
	 * for IPv6.
	 */
	private boolean isPassive = false;

	/**
	 * Read directly on other instances, for both the outgoing and the connected interface.
	 */
	private boolean isIpv6Passive = false;

	private boolean ospfNeighbor = false;
	private String ospfAreaCreationTime = "";
	private String prviousAreaId = "";
	private String trunkAllowed = "All";
	private boolean blRipPassive = false;
	private Map<String, FrameRelayDevicesVO> mFrameRelayContdIntrfc = new HashMap<String, FrameRelayDevicesVO>();
	private Map<InterfaceVO, Set<InterfaceVO>> mFRConnectedInterMap = new HashMap<InterfaceVO, Set<InterfaceVO>>();
	/**
	 * Arrays compare by identity, so two String[] entries with the same contents are both kept in
	 * this set, and a lookup with a new array never matches.
	 *
	 * The elements are String arrays, and arrays compare by identity, so two entries with equal
	 * contents are both kept.
	 */
	private Set<String[]> mFRNoIP = new HashSet<String[]>();
	private Map<String, String> interfaceDlci = new HashMap<String, String>();
	private Map<String, String> mapIPDlci = new HashMap<String, String>();
	private boolean inverseARPEnabled = true;
	private Set<String> mDLCIPool = new HashSet<String>();

	// Default interface configuration
	private String Ospfnetwrkpriority = "1";
	private String mstKeepaliveperiod = "10";
	public String mstrDuplex = "auto";
	private String mstrBandwidth_loopbck = "8000000";
	private String mstrBandwidth_tunnel = "8000000";
	private String mstrBandwidth_vlan = "100000";
	private String mstrBandwidth_gigabit = "1000000";
	/**
	 * Parsed with Integer.parseInt by the hello-interval fallbacks, so it must stay a plain
	 * integer string.
	 */
	private String mstrBandwidth_sinter = "1544";
	private String mstrBandwidth_finter = "100000";
	private String mstrswitchname = "VLAN$id (xxxx)$";
	private String MstrBurnedInMac = null;
	private String mstrSwitchmode = "auto";
	private boolean mbSwitchPortNoNegotiate = Boolean.FALSE;
	private String mstrportsecurity = "enabled";

	private HashMap accsGrpTbl = new HashMap();
	private Map<String, String> ospfMssDgstKyTbl = new HashMap<String, String>();

	private HashMap modEgTbl = new HashMap();
	private String mstrCdp = "enable";

	public boolean portfast = Boolean.FALSE;
	public boolean bpduGaurd = Boolean.FALSE;
	public String mstrLclIntrfcFllNm = "";
	private Long stpCost = null;
	private boolean STPCost = false;
	private int mnportMaxValue = 1;
	private Device parentDevice = null;
	private InterfaceVO mudparentInterfaceVO = null;
	private String mstrChannelGroup = null;

	/**
	 * nCntSnt and nCntRcvd are keepalive counts that rise once every 10 passes, paced by counter1
	 * and counter2, which cycle from 1 to 10.
	 */
	private int nCntSnt = 0;
	private Thread t = null;
	private int nCntRcvd = 0;
	private int TmRqrd = 60;
	private int TmRcvd = 0;
	private int counter1 = 1;
	private int counter2 = 1;

	double ranNo = 0.0;
	private String stickyAddress = "";
	boolean portMacSticky = false;
	/**
	 * Set once the worker thread has been started, so setStatus("up") starts no second one until
	 * setDefaultValues clears it.
	 */
	private boolean workerStarted = false;
	private boolean bFlagCdp = false;
	private int violationCnt = 0;
	/**
	 * bpduCount counts loop passes between periodic BPDU transfers
	 */
	private int bpduCount = 0;// for bpdu guard
	private Set<String> cmdConfigured = new HashSet<String>();
	private Map<String, HsrpVO> hsrpGroupList = new HashMap<String, HsrpVO>();
	private int hsrpVersionNumber = 1; // default is hsrp version 1

	// interface glbp commands
	private Map<String, InterfaceTrackVO> interfaceTrackVOs = new HashMap<String, InterfaceTrackVO>();
	private Map<String, GLBPVO> glbpGroupMap = new HashMap<String, GLBPVO>();

	/**
	 * Returns the live map; changes made by callers go straight into this interface's groups.
	 */
	public Map<String, HsrpVO> getHsrpGroupList() {
		return hsrpGroupList;
	}

	public void setHsrpGroupList(Map<String, HsrpVO> hsrpGroupList) {
		this.hsrpGroupList = hsrpGroupList;
	}

	/**
	 * Raw map; it only ever receives ConnectedInterfaceVO values through the setter below, which
	 * is what keeps the cast in the getter valid.
	 */
	private HashMap hmConnInterface = new HashMap();
	public String mstrLclIntrfcSmllNm = "";
	private boolean blDHCP = false;
	private boolean blEncapsulationSet = false;
	/** cdp holdtime for each interface connect, when the interface change to down or holdtime expired the CDP entry dead*/
	private ArrayList<CdpVO> mudCpdList = new ArrayList<CdpVO>();
	/**
	 * Set when a shutdown-mode port security violation err-disables this port.
	 */
	private boolean blnErrDisable = false;
	private IPV6Info ipv6Info = null;
	/**
	 * Its router id is compared with every OSPF process on the neighbouring router. While it is
	 * null, the duplicate-router-id branch never matches.
	 */
	private OspfVO audOspfVO = null;

	/**
	 * Used to look up the interfaces connected to this one.
	 *
	 * The topology searched for devices connected to an interface during neighbour discovery.
	 *
	 * Passed to every neighbor lookup and access-list check in ospfAdjcentConverse.
	 *
	 * Passed to the neighbour lookup, the ACL check and the conflict handler, and read for the lab
	 * sequence.
	 */
	private Topology topology;

	private boolean isHelperAddressSet = false;
	private String helperAddress;

	public boolean isHelperAddressSet() {
		return isHelperAddressSet;
	}

	public void setHelperAddressSet(boolean isHelperAddressSet) {
		this.isHelperAddressSet = isHelperAddressSet;
	}

	public OspfVO getAudOspfVO() {
		return audOspfVO;
	}

	public void setAudOspfVO(OspfVO audOspfVO) {
		this.audOspfVO = audOspfVO;
	}

	public String getHelperAddress() {
		return helperAddress;
	}

	public void setHelperAddress(String address) {
		helperAddress = address;
	}

	public boolean isOspfCostForIpv6() {
		return isOspfCostForIpv6;
	}

	public void setOspfCostForIpv6(boolean isOspfCostForIpv6) {
		this.isOspfCostForIpv6 = isOspfCostForIpv6;
	}

	/**
	 * Works out the IPv6 OSPF cost as reference bandwidth * 1000 / interface bandwidth when
	 * allowed, stores it in mstrInterfaceCostForIpv6 and returns it. A non-numeric value throws
	 * NumberFormatException, a bandwidth of "0" throws ArithmeticException, and a reference
	 * bandwidth above 2147483 overflows int before the division.
	 */
	public String getMstrInterfaceCostForIpv6() {
		double faCost = 0;
		// By Java precedence this reads (no IPv6 cost change and no manual change) or (no manual
		// change and some bandwidth value is not its default). A manual cost change therefore
		// always skips the recompute and keeps the stored value.
		if (!isIpv6CostChange() && !isManualCostChangeForIpv6() || (!isManualCostChangeForIpv6() && 
				(!mstrReferenceBandwidth.equals("100") || !mstrBandwidth_sinter.equals("1544") || 
						!mstrBandwidth_finter.equals("100000")))) {
		// Branches are tried in the order f, g, s, t, and each one also matches on the parent
		// interface's type. A sub-interface uses its parent's branch, and an earlier match on the
		// parent wins over a later match on the interface's own type.
		if (this.getType() == 'f'|| (this.getParentInterfaceVO() != null && this.getParentInterfaceVO().getType() == 'f')) {
			// The division is done in int before it reaches the double, so the result is already
			// truncated and floor/round change nothing. With defaults: 100 * 1000 / 100000 = 1.
			faCost = Integer.parseInt(this.mstrReferenceBandwidth) * 1000 / Integer.parseInt(this.mstrBandwidth_finter);
			this.mstrInterfaceCostForIpv6 = String.valueOf(Math.round(Math.floor(faCost)));
		} else if (this.getType() == 'g'|| (this.getParentInterfaceVO() != null && this.getParentInterfaceVO().getType() == 'g')) {
			// This branch also divides by mstrBandwidth_finter, so with defaults it yields 1 as
			// well.
			faCost = Integer.parseInt(this.mstrReferenceBandwidth) * 1000 / Integer.parseInt(this.mstrBandwidth_finter);
			this.mstrInterfaceCostForIpv6 = String.valueOf(Math.round(Math.floor(faCost)));
		} else if (this.getType() == 's'|| (this.getParentInterfaceVO() != null && this.getParentInterfaceVO().getType() == 's')) {
			// With defaults: 100 * 1000 / 1544 = 64 (64.77 truncated).
			faCost = Integer.parseInt(this.mstrReferenceBandwidth) * 1000 / Integer.parseInt(this.mstrBandwidth_sinter);
			this.mstrInterfaceCostForIpv6 = String.valueOf(Math.round(Math.floor(faCost)));
		} else if (this.getType() == 't'|| (this.getParentInterfaceVO() != null && this.getParentInterfaceVO().getType() == 't')) {
			// With the default tunnel bandwidth: 100 * 1000 / 8000000 = 0.
			faCost = Integer.parseInt(this.mstrReferenceBandwidth) * 1000 / Integer.parseInt(this.mstrBandwidth_tunnel);
			this.mstrInterfaceCostForIpv6 = String.valueOf(Math.round(Math.floor(faCost)));
		} else {
			// Loopback and every type not matched above land here; with defaults: 100 * 1000 /
			// 8000000 = 0.
			faCost = Integer.parseInt(this.mstrReferenceBandwidth) * 1000 / Integer.parseInt(this.mstrBandwidth_loopbck);
			this.mstrInterfaceCostForIpv6 = String.valueOf(Math.round(Math.floor(faCost)));
		}
		
		// Checked after the cost is stored, and only on the recompute path; a default reference
		// and default serial and fast-ethernet bandwidths leave the flag untouched.
		if (!this.mstrBandwidth_sinter.equals("1544") || !this.mstrBandwidth_finter.equals("100000") ||!this.mstrReferenceBandwidth.equals("100")) {
			this.setCostChange(true);
		}
		}
		// When the recompute is skipped this is the last stored value: "0" at first, or whatever
		// the setter or an earlier call left.
		return mstrInterfaceCostForIpv6;
	}

	public void setMstrInterfaceCostForIpv6(String mstrInterfaceCostForIpv6) {
		this.mstrInterfaceCostForIpv6 = mstrInterfaceCostForIpv6;
	}

	public String getPreviousOspfInterfaceCostForIpv6() {
		return previousOspfInterfaceCostForIpv6;
	}

	public void setPreviousOspfInterfaceCostForIpv6(String previousOspfInterfaceCostForIpv6) {
		this.previousOspfInterfaceCostForIpv6 = previousOspfInterfaceCostForIpv6;
	}

	public boolean isOspfCostPreconfigForIpv6() {
		return this.ospfCostPreconfigForIpv6;
	}

	public void setOspfCostPreconfigForIpv6(boolean ospfCostPreconfigForIpv6) {
		this.ospfCostPreconfigForIpv6 = ospfCostPreconfigForIpv6;
	}

	public boolean isBandwidthPreconfigForIpv6() {
		return this.isBandwidthPreconfigForIpv6;
	}

	public void setBandwidthPreconfigForIpv6(boolean isBandwidthPreconfigForIpv6) {
		this.isBandwidthPreconfigForIpv6 = isBandwidthPreconfigForIpv6;
	}

	public boolean isRefrenceBandwidtPreconfigForIpv6() {
		return this.isRefrenceBandwidtPreconfigForIpv6;
	}

	public void setRefrenceBandwidtPreconfigForIpv6(boolean isRefrenceBandwidtPreconfigForIpv6) {
		this.isRefrenceBandwidtPreconfigForIpv6 = isRefrenceBandwidtPreconfigForIpv6;
	}

	public boolean isInterfaceOspfCostPreconfigForIpv6() {
		return this.isInterfaceOspfCostPreconfigForIpv6;
	}

	public void setInterfaceOspfCostPreconfigForIpv6(boolean isInterfaceOspfCostPreconfigForIpv6) {
		this.isInterfaceOspfCostPreconfigForIpv6 = isInterfaceOspfCostPreconfigForIpv6;
	}

	public boolean isBlnErrDisable() {
		return blnErrDisable;
	}

	public void setBlnErrDisable(boolean ablnErrDisable) {
		this.blnErrDisable = ablnErrDisable;
	}

	public String getMstrLclIntrfcSmllNm() {
		return mstrLclIntrfcSmllNm;
	}

	public void setMstrLclIntrfcSmllNm(String astrLclIntrfcSmllNm) {
		this.mstrLclIntrfcSmllNm = astrLclIntrfcSmllNm;
	}

	/**
	 * Each instance gets its own VLAN array; the topology reference is kept as passed, with no
	 * null check.
	 */
	public InterfaceVO(Topology topology) {
		this.topology = topology;
		// fill the local vlan array with the vlan ids 1..1004
		for (int i = 0; i < nArrVlanList.length; i++) {
			// VLAN n sits at index n - 1; code that indexes by VLAN id relies on this offset.
			nArrVlanList[i] = i + 1;
		}

	}

	public void setMnportMaxValue(int pmv) {
		this.mnportMaxValue = pmv;
	}

	public int getMnportMaxValue() {
		return this.mnportMaxValue;
	}

	public void setMstrCdp(String cdp) {
		this.mstrCdp = cdp;
	}

	public String getMstrCdp() {
		return this.mstrCdp;
	}

	public HashMap getModEgTbl() {
		return modEgTbl;
	}

	public void setModEgTbl(HashMap modEgTbl) {
		this.modEgTbl = modEgTbl;
	}

	public HashMap getAccsGrpTbl() {
		return accsGrpTbl;
	}

	public void setAccsGrpTbl(HashMap accsGrpTbl) {
		this.accsGrpTbl = accsGrpTbl;
	}

	// IP hello-interval and hold-time maps for EIGRP
	/**
	 * EIGRP per-interface overrides, keyed by the AS number string passed to the getters. IPv4 and
	 * IPv6 keep separate maps.
	 */
	private HashMap<String, IpHelloIntervalEigrpTableVO> IpHelloIntervalmap = new HashMap<String, IpHelloIntervalEigrpTableVO>();
	private HashMap<String, IpHoldTimeEigrpTableVO> IpHoldTimemap = new HashMap<String, IpHoldTimeEigrpTableVO>();
	private HashMap<String, IpHelloIntervalEigrpTableVO> Ipv6HelloIntervalmap = new HashMap<String, IpHelloIntervalEigrpTableVO>();
	private HashMap<String, IpHoldTimeEigrpTableVO> Ipv6HoldTimemap = new HashMap<String, IpHoldTimeEigrpTableVO>();
	private HashMap<String, KeyChainEigrpTableVO> aKeyChainEigrpTableVOMap = new HashMap<String, KeyChainEigrpTableVO>();
	/**
	 * Stays -1 until the setter is called.
	 *
	 * OSPF timer values
	 */
	private int mnOspfHelloInterval = -1; // Ospf Hello Interval
	/**
	 * Stays -1 until the setter is called.
	 *
	 * -1 means unset; run() fills these in on the first router pass.
	 */
	private int mnOspfDeadInterval = -1; // Ospf Dead Interval

	private int mnIpv6OspfHelloInterval = -1; // Ospf Hello Interval

	public int getMnIpv6OspfHelloInterval() {
		return mnIpv6OspfHelloInterval;
	}

	public void setMnIpv6OspfHelloInterval(int mnIpv6OspfHelloInterval) {
		this.mnIpv6OspfHelloInterval = mnIpv6OspfHelloInterval;
	}

	public int getMnIpv6OspfDeadInterval() {
		return mnIpv6OspfDeadInterval;
	}

	public void setMnIpv6OspfDeadInterval(int mnIpv6OspfDeadInterval) {
		this.mnIpv6OspfDeadInterval = mnIpv6OspfDeadInterval;
	}

	private int mnIpv6OspfDeadInterval = -1; // Ospf Dead Interval

	private int mnIpOspfDeadInterval = -1;

	public Map<String, Frame_RelayVO> getMalFrameRelayMape() {
		return malFrameRelayMape;
	}

	public void setMalFrameRelayMape(Map<String, Frame_RelayVO> malFrameRelayMape) {
		this.malFrameRelayMape = malFrameRelayMape;
	}

	public String getMstrDataLinkProtocol() {
		return mstrDataLinkProtocol;
	}

    private boolean isCostChange = false;

    public String getMstrInterfaceCost() {
        double faCost = 0;

        // CASE: cost already set (manually, or default bandwidths in use)
        if (isCostChange() || isManualCostChange()) {
            // The stored cost is returned unchanged only when it was set manually or all three
            // bandwidths are still at their defaults. Otherwise the cost is recomputed on every
            // call, even when the cost-change flag is set.
            if (isManualCostChange() || (mstrReferenceBandwidth.equals("100")
                    && mstrBandwidth_sinter.equals("1544")
                    && mstrBandwidth_finter.equals("100000"))) {

                if ((isIpv6CostChange() || isManualCostChangeForIpv6()) && !isManualCostChangeForIpv6()
                        && mstrReferenceBandwidth.equals("100") && mstrBandwidth_sinter.equals("1544")) {
                    mstrBandwidth_finter.equals("100000");
                }
                return mstrInterfaceCost;
            }
        }

        // CASE: compute cost from reference bandwidth and interface bandwidth
        // Ethernet Interface
        if (getType() == 'f' || (getParentInterfaceVO() != null && getParentInterfaceVO().getType() == 'f')) {
            // Integer division happens before the floor, so the cost is truncated. With the
            // defaults, 100 * 1000 / 100000 = 1. Ethernet and Gigabit both divide by
            // mstrBandwidth_finter. A bandwidth of "0" throws ArithmeticException, and a
            // non-numeric string throws NumberFormatException. A reference bandwidth above 2147483
            // overflows int when multiplied by 1000.
            faCost = (Integer.parseInt(mstrReferenceBandwidth) * 1000) / Integer.parseInt(mstrBandwidth_finter);
            mstrInterfaceCost = String.valueOf(Math.round(Math.floor(faCost)));
        } // Gigabit Interface
        else if (getType() == 'g' || (getParentInterfaceVO() != null && getParentInterfaceVO().getType() == 'g')) {
            faCost = (Integer.parseInt(mstrReferenceBandwidth) * 1000) / Integer.parseInt(mstrBandwidth_finter);
            mstrInterfaceCost = String.valueOf(Math.round(Math.floor(faCost)));
        } // Serial Interface
        else if (getType() == 's' || (getParentInterfaceVO() != null && getParentInterfaceVO().getType() == 's')) {

            // Default serial cost: 100 * 1000 / 1544 = 64 (truncated).
            faCost = (Integer.parseInt(mstrReferenceBandwidth) * 1000) / Integer.parseInt(mstrBandwidth_sinter);
            mstrInterfaceCost = String.valueOf(Math.round(Math.floor(faCost)));
        } // Tunnel Interface
        else if (getType() == 't' || (getParentInterfaceVO() != null && getParentInterfaceVO().getType() == 't')) {
            faCost = (Integer.parseInt(mstrReferenceBandwidth) * 1000) / Integer.parseInt(mstrBandwidth_tunnel);
            mstrInterfaceCost = String.valueOf(Math.round(Math.floor(faCost)));
        } // Loopback Interface
        else {
            // With the default 8000000 bandwidth (the tunnel default too), 100000 / 8000000
            // truncates to a cost of 0.
            faCost = (Integer.parseInt(mstrReferenceBandwidth) * 1000) / Integer.parseInt(mstrBandwidth_loopbck);
            mstrInterfaceCost = String.valueOf(Math.round(Math.floor(faCost)));
        }

        // The flag is raised whenever any of the three bandwidths differs from its default. It is
        // never cleared here.
        if (!mstrBandwidth_sinter.equals("1544") || !mstrBandwidth_finter.equals("100000") || !mstrReferenceBandwidth.equals("100"))
            setCostChange(true);

        return mstrInterfaceCost;

    }

    public void setMstrInterfaceCost(String astrInterfaceCost) {
        mstrInterfaceCost = astrInterfaceCost;
    }

    public void setMstrDataLinkProtocol(String astrDataLinkProtocol) {
        mstrDataLinkProtocol = astrDataLinkProtocol;
    }

    public String getMstrConnectedToDevice() {
        return mstrConnectedToDevice;
    }

    public void setMstrConnectedToDevice(String mstrConnectedToDevice) {
        this.mstrConnectedToDevice = mstrConnectedToDevice;
    }

    public String getMstrConnectedToInterface() {
        return mstrConnectedToInterface;
    }

    public void setMstrConnectedToInterface(String mstrConnectedToInterface) {
        this.mstrConnectedToInterface = mstrConnectedToInterface;
    }

    public String getMstrConnectedToType() {
        return mstrConnectedToType;
    }

    public void setMstrConnectedToType(String mstrConnectedToType) {
        this.mstrConnectedToType = mstrConnectedToType;
    }

    public String getMstrName() {
        return mstrName;
    }

    public void setMstrName(String mstrName) {
        this.mstrName = mstrName;

        LOGGER.debug("mstrName = " + mstrName);
        // A name of length 0 or 1 sets no full or short name. A null name throws at length().
        if (mstrName.length() > 1) {
            LOGGER.debug("Setting Full Name of Interface");
            int nCharValue = 0,
                    nCount = 1,
                    size = mstrName.length();

            // The scan starts at index 1 because the first character is the type letter. It stops
            // at the first digit. If there is no digit, nCount equals the length and
            // substring(nCount) is "". For example, "fa0/1" gives nCount 2, the full name
            // "FastEthernet0/1" and the short name "Fa0/1".
            for (; nCount < size; nCount++) {
                nCharValue = mstrName.charAt(nCount);
                // ASCII '0'..'9'
                if (nCharValue >= 48 && nCharValue <= 57) {
                    break;    //break at the occurance of first number in InterFace Name
                }
            }
            //If Vlan Interface
            if (mstrName.substring(0, 1).equalsIgnoreCase("v")) {
                //Vlan Interface have "vLan" in fullName in Interface
                setLocalInterfaceFullName("vLan" + mstrName.substring(nCount));
                setMstrLclIntrfcSmllNm(mstrName);
            }
            //If Serial Interface
            else if (mstrName.substring(0, 1).equalsIgnoreCase("s")) {
                //Serial Interface have "Serial" in fullName in Interface, e.g. --- 'Se1/1'
                setLocalInterfaceFullName("Serial" + mstrName.substring(nCount));
                setMstrLclIntrfcSmllNm("Se" + mstrName.substring(nCount));
            }
            //If FastEthernet Interface
            else if (mstrName.substring(0, 1).equalsIgnoreCase("f")) {
                //FastEthernet Interface have "FastEthernet" in fullName in Interface, e.g. --- 'Fa0/1'
                setLocalInterfaceFullName("FastEthernet" + mstrName.substring(nCount));
                setMstrLclIntrfcSmllNm("Fa" + mstrName.substring(nCount));
                setStpCost(19L);
                // The port is the text after the first "/". For a subinterface like "fa0/1.10",
                // the part after the dot is used, giving 10. "fa0/1" gives port 1.
                String strPort = mstrName.substring(mstrName.indexOf("/") + 1);
                if (strPort.split("\\.").length > 1)
                    strPort = strPort.split("\\.")[1];

                if (strPort.equalsIgnoreCase(""))
                    strPort.trim();
                if (strPort != "")
                    setPortNumber(0 + Integer.parseInt(strPort));
            }
            //If Gigabit ethernet Interface
            else if (mstrName.substring(0, 1).equalsIgnoreCase("g")) {
                //Gigabit ethernet Interface have GigabitEthernet (with short form 'gi') in fullname in Interface, e.g. --- 'Gi0/1'
                setLocalInterfaceFullName("GigabitEthernet" + mstrName.substring(nCount));
                setMstrLclIntrfcSmllNm("Gi" + mstrName.substring(nCount));
                setStpCost(4L);
                String strPort = mstrName.substring(mstrName.indexOf("/") + 1);
                if (strPort.split("\\.").length > 1)
                    strPort = strPort.split("\\.")[1];

                if (strPort.equalsIgnoreCase(""))
                    strPort.trim();
                if (strPort != "")
                    setPortNumber(24 + Integer.parseInt(strPort));

            }
            //If Loop back Interface
            else if (mstrName.substring(0, 1).equalsIgnoreCase("l")) {
                //Loopback Interface have "Loopback" in full Name in Interface, e.g. --- 'Loopback0'
                setLocalInterfaceFullName(mstrName);
                // The short name is "L" plus the text after the first "k", so "Loopback0" gives
                // "L0".
                setMstrLclIntrfcSmllNm("L" + mstrName.substring(mstrName.indexOf("k") + 1));

            }
            //If Port-Channel Interface
            else if (mstrName.substring(0, 1).equalsIgnoreCase("p")) {
                //Channel Groyp Interface have "Port-channel" in full Name in Interface, e.g. --- 'Port-channel0'

                mstrName = "Port-channel" + (mstrName.charAt(mstrName.length() - 1));
                setLocalInterfaceFullName(mstrName);
                setMstrLclIntrfcSmllNm("Po" + mstrName.charAt(mstrName.length() - 1));
                int portNum = 42 + Integer.parseInt(mstrName.substring(mstrName.length() - 1));
                setPortNumber(portNum);
                // STP cost follows the first active member's type. With more than one member, it
                // is 12 for FastEthernet and 3 for Gigabit. With exactly one member, it is 19 or
                // 4. An empty list gives 0.
                if (getActiveList().size() > 1) {
                    if (getActiveList().get(0).getLocalInterfaceFullName().startsWith("F")) {
                        setStpCost(12L);
                    }
                    if (getActiveList().get(0).getLocalInterfaceFullName().startsWith("G")) {
                        setStpCost(3L);
                    }
                } else if (getActiveList().size() == 1) {
                    if (getActiveList().get(0).getLocalInterfaceFullName().startsWith("F")) {
                        setStpCost(19L);
                    }

                    if (getActiveList().get(0).getLocalInterfaceFullName().startsWith("G")) {
                        setStpCost(4L);
                    }
                } else {
                    setStpCost(0L);
                }

            }
            //If Tunnel Interface
            else if (mstrName.substring(0, 1).equalsIgnoreCase("t")) {
                //Tunnel Interface have "Tunnel" in full Name in Interface, e.g. --- 'Tunnel0'
                setLocalInterfaceFullName(mstrName);
                // The short name is "T" plus the text after the first "l", so "Tunnel0" gives
                // "T0".
                setMstrLclIntrfcSmllNm("T" + mstrName.substring(mstrName.indexOf("l") + 1));
            }

            LOGGER.debug("getLocalInterfaceFullName() = " + getLocalInterfaceFullName());
        }
    }

    public Router getParentRouter() {
        return parentRouter;
    }

    public void setParentRouter(Router parentRouter) {
        this.parentRouter = parentRouter;
    }

    public InterfaceVO getConnectedInterface() {
        return connectedInterface;
    }

    public void setConnectedInterface(InterfaceVO connectedInterface) {
        this.connectedInterface = connectedInterface;
    }

    /**
     * @return the clockRate
     */
    public long getClockRate() {
        return clockRate;
    }

    /**
     * @param clockRate the clockRate to set
     */
    public void setClockRate(long clockRate) {
        this.clockRate = clockRate;
    }

    /**
     * @return the description
     */
    public String getDescription() {
        return description;
    }

    /**
     * @param description the description to set
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * @return the ip
     */
    public String getIp() {
        return ip;
    }

    /**
     * Returns the ARP timstamp value
     * @return the Date
     */
    public Date getArpTimestamp() { return arpTimestamp; }

    /**
     * Sets the arpTimeStamp value
     * @param arpTimestamp {@link Date}
     */
    public void setArpTimestamp(Date arpTimestamp) {
        this.arpTimestamp = arpTimestamp;
    }

    /**
     * @param ip the ip to set
     */
    public void setIp(String ip) {
        this.ip = ip;
        // A static address replaces DHCP. The console flag is reset unless the router is being
        // preconfigured.
        blDHCP = false;

        if (getParentDevice() instanceof Router) {
            Router mudRouter = (Router) getParentDevice();
            if (!mudRouter.isBlPreeconfig())
                setBlConsoleSet(false);
        }
    }

    /**
     * @return the macAddress
     */
    public String getMacAddress() {
        return macAddress;
    }

    /**
     * @param macAddr the macAddress to set
     */
    public void setMacAddress(String macAddr) {
        this.macAddress = macAddr;
    }

    /**
     * @return the protocolStatus
     */
    public String getProtocolStatus() {
        // A PC interface always reports up, whatever value is stored.
        if (getParentDevice() != null && getParentDevice() instanceof Pc) {
            return "up";
        }
        return protocolStatus;
    }

    /**
     * @param protocolStatus the protocolStatus to set
     */
    public void setProtocolStatus(String protocolStatus) {
        if ((getParentDevice() instanceof Switch) && isPortSecurity()) {
            setPortVoilationflg(true);
        } else {
            // topology must be set before this call unless the parent is a port-security switch.
            // Port security on a switch always raises the violation flag. Otherwise the flag is
            // cleared, except during preconfiguration.
            if (!topology.isBlPreeConfig()) {
                setPortVoilationflg(false);
            }
        }
        this.protocolStatus = protocolStatus;

        // Change subinterface status
        if (getParentDevice() instanceof Router && getSubInfMap() != null
                && !getSubInfMap().isEmpty() && status.equalsIgnoreCase("up")) {

            HashMap<String, InterfaceVO> lhmSubInfMap = getSubInfMap();
            Iterator<String> subIterator = lhmSubInfMap.keySet().iterator();
            String subKey = null;
            InterfaceVO subInterfaceVo = null;
            while (subIterator.hasNext()) {
                subKey = subIterator.next();
                subInterfaceVo = lhmSubInfMap.get(subKey);

                // A subinterface is forced down when this interface's protocol goes down. It is
                // brought back up only if its own status is "up". Each call recurses through the
                // subinterface's setProtocolStatus.
                if (this.protocolStatus.equalsIgnoreCase("down")
                        && subInterfaceVo.getStatus().equalsIgnoreCase("up")
                        && subInterfaceVo.getProtocolStatus().equalsIgnoreCase("up")) {
                    subInterfaceVo.setProtocolStatus("down");
                } else if (this.protocolStatus.equalsIgnoreCase("up")
                        && subInterfaceVo.getStatus().equalsIgnoreCase("up")
                        && subInterfaceVo.getProtocolStatus().equalsIgnoreCase("down")) {
                    subInterfaceVo.setProtocolStatus("up");
                }
            }
        }

        InterfaceVO udConnectedInterface = getConnectedInterface();
        ArrayList cdpvoTable = null;

        // CDP neighbours are kept only for serial, gigabit and fast ethernet links
        if (getMStrKey() != null && (getMStrKey().charAt(0) == 's'
                || getMStrKey().charAt(0) == 'g' || getMStrKey().charAt(0) == 'f')
                && udConnectedInterface != null && udConnectedInterface.getMStrKey() != null
                && (udConnectedInterface.getMStrKey().charAt(0) == 's'
                || udConnectedInterface.getMStrKey().charAt(0) == 'g'
                || udConnectedInterface.getMStrKey().charAt(0) == 'f')) {
            // Both parent devices must be a Switch or a Router on this path. Otherwise the table
            // stays null and the add below throws.
            Device tmpDvc = getParentDevice();
            if (tmpDvc instanceof Switch) {
                cdpvoTable = ((Switch) tmpDvc).getCdpvoTable();
            } else if (tmpDvc instanceof Router) {
                cdpvoTable = ((Router) tmpDvc).getCdpvoTable();
            }


            ArrayList connectedCdpvoTable = null;

            Device tmpConnectedDvc = getConnectedInterface().getParentDevice();
            if (tmpConnectedDvc instanceof Switch) {
                connectedCdpvoTable = ((Switch) tmpConnectedDvc).getCdpvoTable();
            } else if (tmpConnectedDvc instanceof Router) {
                connectedCdpvoTable = ((Router) tmpConnectedDvc).getCdpvoTable();
            }

            if (protocolStatus.equalsIgnoreCase("up") && getConnectedInterface().
                    getProtocolStatus().equalsIgnoreCase("up")) {

                // Add entry in CDP Entry Table
                CdpVO udTmpCdpVo = new CdpVO(this, getConnectedInterface());
                // The reverse entry is added only when the local entry was new, so both devices'
                // tables gain their entries together. Entries are only ever added here, never
                // removed when a link goes down.
                if (!cdpvoTable.contains(udTmpCdpVo)) {
                    cdpvoTable.add(udTmpCdpVo);
                    mudCpdList.add(udTmpCdpVo);

                    // Add connection as a neighbor of connected device
                    CdpVO udTmpConnectedCdpVo = new CdpVO(getConnectedInterface(), this);
                    connectedCdpvoTable.add(udTmpConnectedCdpVo);
                    getConnectedInterface().mudCpdList.add(udTmpConnectedCdpVo);
                }

            }
        }

    }

    /**
     * @return the status
     */
    public String getStatus() {
        if (getParentDevice() != null && getParentDevice() instanceof Pc) {
            return "up";
        }
        return status;
    }

    /**
     * @param status the status to set
     */
    public void setStatus(String status) {
        this.status = status;
        // On a Router, only "administratively down" cascades to subinterfaces. On a Switch, plain
        // "down" cascades. Each subinterface gets both its status and its protocol status set to
        // down.
        if (getParentDevice() instanceof Router && getSubInfMap() != null
                && !getSubInfMap().isEmpty() && this.status.equalsIgnoreCase("administratively down")) {

            HashMap<String, InterfaceVO> lhmSubInfMap = getSubInfMap();
            Iterator<String> subIterator = lhmSubInfMap.keySet().iterator();
            String subKey = null;
            InterfaceVO subInterfaceVo = null;
            while (subIterator.hasNext()) {
                subKey = subIterator.next();
                subInterfaceVo = lhmSubInfMap.get(subKey);
                subInterfaceVo.setStatus("down");
                subInterfaceVo.setProtocolStatus("down");
            }
        }
        if ((getParentDevice() instanceof Switch) && getSubInfMap() != null
                && !getSubInfMap().isEmpty() && this.status.equalsIgnoreCase("down")) {

            HashMap<String, InterfaceVO> lhmSubInfMap = getSubInfMap();
            Iterator<String> subIterator = lhmSubInfMap.keySet().iterator();
            String subKey = null;
            InterfaceVO subInterfaceVo = null;
            while (subIterator.hasNext()) {
                subKey = subIterator.next();
                subInterfaceVo = lhmSubInfMap.get(subKey);
                subInterfaceVo.setStatus("down");
                subInterfaceVo.setProtocolStatus("down");
            }

        }
        Thread t = null;
        // start this interface's worker thread once, when it first comes up
        if ("up".equalsIgnoreCase(status)) {
            // The worker thread is started once, until setDefaultValues clears workerStarted.
            // The thread is named after it has already started, and it is registered with the
            // topology so it can be tracked.
            if (!workerStarted) {
                t = new Thread(this);
                t.start();
                if (this.mstrConnectedToDevice != null && this.getMstrName() != null)
                    t.setName(this.mstrConnectedToDevice + "----" + this.getMstrName());
                topology.getOpenThreads().add(t);
            }
            workerStarted = true;
        } else {
            // Any non-up status resets the send and receive counters.
            this.setNCntRcvd(0);
            this.setNCntSnt(0);
        }
    }

    // Returns the subnet in the given format; the prefix format is used
    // when no format is given.
    public String getSubnet(String strPrefix) {

        String netMaskFormat = null;
        String retNetMaskFormat = null;
        if (strPrefix == null) {
            netMaskFormat = "prefix";
        } else {
            netMaskFormat = strPrefix;
        }

        // "prefix" and "bitcount" both return the stored prefix string, which includes its leading
        // "/". Unknown formats return the dotted subnet.
        if (netMaskFormat.equalsIgnoreCase("prefix") || netMaskFormat.equalsIgnoreCase("bitcount")) {
            retNetMaskFormat = getMstrPrefix();
        } else if (netMaskFormat.equalsIgnoreCase("hexadecimal")) {
            retNetMaskFormat = Validate.ipHexadecimal(getSubnet());
        } else {
            retNetMaskFormat = getSubnet();
        }
        return retNetMaskFormat;
    }

    /**
     * @return the subnet
     */
    public String getSubnet() {
        return subnet;
    }

    public void setSubnet(String subnet) {
        this.subnet = subnet;
        if (subnet != null && !subnet.equals("")) {
            // The prefix is stored as "/" followed by Validate.ipPrefix's result. A null or empty
            // subnet clears it to "".
            this.setMstrPrefix("/" + Validate.ipPrefix(subnet));
        } else {
            this.setMstrPrefix("");
        }
    }

    /**
     * @return the type
     */
    public char getType() {
        return type;
    }

    /**
     * @param type the type to set
     */
    public void setType(char type) {
        this.type = type;
    }

    /**
     * @return the connectedDevice
     */
    public Device getConnectedDevice() {
        return connectedDevice;
    }

    /**
     * @param connectedDevice the connectedDevice to set
     */
    public void setConnectedDevice(Device connectedDevice) {
        this.connectedDevice = connectedDevice;
    }

    public String getIPNatInOutStatus() {
        return mstrIpNat;
    }

    public void setIPNatInOutStatus(String mstrIpNat) {
        this.mstrIpNat = mstrIpNat;
    }

    public String getMstrMAC() {
        return mstrMAC;
    }

    public void setMstrMAC(String mstrMAC) {
        this.mstrMAC = mstrMAC;
    }

    public String getMstrTechnology() {
        return mstrTechnology;
    }

    public void setMstrTechnology(String mstrTechnology) {
        this.mstrTechnology = mstrTechnology;
    }

    public Vchannel[] getMusdVchannel() {
        return musdVchannel;
    }

    public void setMusdVchannel(Vchannel[] musdVchannel) {
        this.musdVchannel = musdVchannel;
    }

    public String getMstrDuplex() {
        if (mstrDuplex.equalsIgnoreCase("auto")) {
            // "auto" is resolved only when connected with protocol up. In every other case, "auto"
            // itself is returned.
            if (getConnectedInterface() != null && getProtocolStatus().equalsIgnoreCase("up")) {

                // If connected interface is Pc/Laptop return full-duplex
                if (getConnectedInterface().getParentDevice() instanceof Pc) {
                    return "full";
                }

                // Interface key must be set
                if (getMStrKey() != null && !getMStrKey().equals("null")
                        && !getMStrKey().equals(null) && !getMStrKey().equals("")) {

                    // As One of connected interface is Half so connection type is also Half
                    if (getConnectedInterface().getDuplex().equalsIgnoreCase("half")) {
                        return "half";
                    }
                    return "full";
                }
                return "half";
            }

        }
        return mstrDuplex;
    }

    /**
     * To return duplex value as set by user
     */
    public String getDuplex() {

        return mstrDuplex;


    }

    public void setMstrDuplex(String astrDuplex) {
        mstrDuplex = astrDuplex;
    }

    public String getMstrPPPAuthentication() {
        return mstrPPPAuthentication;
    }

    public String getSpeed() {
        if (speed.equalsIgnoreCase("auto")) {

            if (getConnectedInterface() != null) {

                if (getConnectedInterface().speed.equalsIgnoreCase("auto")) {
                    String mstrKey = getMStrKey();
                    String connectedMstrKey = getConnectedInterface().getMStrKey();

                    if (getConnectedInterface().getParentDevice() instanceof Pc) {
                        // A PC peer gives 1000 for a Gigabit key and 100 for a FastEthernet key.
                        // Keys are compared case-insensitively here, unlike the CDP check, which
                        // expects lowercase letters.
                        if (mstrKey.toLowerCase(Locale.ENGLISH).startsWith("g")) {
                            return "1000";
                        } else if (mstrKey.toLowerCase(Locale.ENGLISH).startsWith("f")) {
                            return "100";
                        }
                    }

                    if (mstrKey == null || (mstrKey.equals("null")
                            && (connectedMstrKey.equals(null) || connectedMstrKey.equals("null")))) {
                        return "10";
                    }

                    // Two Gigabit ends negotiate 1000. Any mix of FastEthernet and Gigabit gives
                    // 100. Everything else gives 10.
                    if (mstrKey.toLowerCase(Locale.ENGLISH)
                            .startsWith("g")
                            && connectedMstrKey.toLowerCase(Locale.ENGLISH).startsWith("g")) {
                        return "1000";
                    } else if ((mstrKey.toLowerCase(Locale.ENGLISH)
                            .startsWith("f")
                            && connectedMstrKey.toLowerCase(Locale.ENGLISH).startsWith("g"))
                            || (mstrKey.toLowerCase(Locale.ENGLISH)
                            .startsWith("g")
                            && connectedMstrKey
                            .toLowerCase(Locale.ENGLISH)
                            .startsWith("f"))
                            || (mstrKey.toLowerCase(Locale.ENGLISH)
                            .startsWith("f")
                            && connectedMstrKey
                            .toLowerCase(Locale.ENGLISH)
                            .startsWith("f"))) {
                        return "100";
                    } else {
                        return "10";
                    }
                } else {
                    // A fixed speed on the peer is adopted. An unconnected interface returns
                    // "auto".
                    return getConnectedInterface().speed;
                }
            }
        }
        return speed;
    }

     /**
      * Reports the speed for display. A fixed speed on this side is returned as is. With "auto" it
      * is derived only when a peer is linked and the protocol status is "up"; otherwise "auto"
      * comes back unchanged.
      */
     public String getSpeedToShow(){
    	 
    	 if(speed.equalsIgnoreCase("auto"))
         {
             if(getConnectedInterface()!=null && getProtocolStatus().equalsIgnoreCase("up"))
             {
                  // Both ends on "auto": the speed follows the first letters of the two keys. A
                  // peer with a fixed speed imposes that speed instead.
                  if(getConnectedInterface().speed.equalsIgnoreCase("auto"))
                  {
                      String mstrKey = getMStrKey();
                      String connectedMstrKey = getConnectedInterface().getMStrKey();
                      
                      // Against a Pc, only this side's key decides: "g" gives 1000 and "f" gives
                      // 100. Any other letter falls through to the pairwise check below.
                      if(getConnectedInterface().getParentDevice() instanceof Pc){
                    	  if(mstrKey.toLowerCase(Locale.ENGLISH).startsWith("g"))
                    		  return "1000";
                    	  else if(mstrKey.toLowerCase(Locale.ENGLISH).startsWith("f"))
                    		  return "100";
                      }
                      
                      if( mstrKey != null && (!mstrKey.equals("null")|| ( !connectedMstrKey.equals(null) && !connectedMstrKey.equals("null") ) ) ){
                          // Case is ignored, so "Gi0/1" against "g0/2" yields 1000.
                          if( (mstrKey.toLowerCase(Locale.ENGLISH).startsWith("g") && connectedMstrKey.toLowerCase(Locale.ENGLISH).startsWith("g"))){
                              return "1000";                            
                          }
                          else if(
                                  (mstrKey.toLowerCase(Locale.ENGLISH).startsWith("f") && connectedMstrKey.toLowerCase(Locale.ENGLISH).startsWith("g")) ||
                                  (mstrKey.toLowerCase(Locale.ENGLISH).startsWith("g") && connectedMstrKey.toLowerCase(Locale.ENGLISH).startsWith("f")) ||
                                  (mstrKey.toLowerCase(Locale.ENGLISH).startsWith("f") && connectedMstrKey.toLowerCase(Locale.ENGLISH).startsWith("f")) 
                                 ){
                              // Any pair of "f" and "g" ends settles on 100; "f" with "g" gives
                              // 100, not 1000.
                              return "100";
                          }
                          else{
                              // Any other prefix pair, such as a serial key on either end, gives
                              // 10.
                              return  "10";
                          }
                      }
                      else{
                          return  "10";
                      }                      
                  }
                  else{
                      return  getConnectedInterface().speed;
                  }
             }
             else{
                 return  speed;
             }
         }else{
             return  speed;
         }
    }

     /**
      * Stores the new speed and, when the change affects a linked peer, restarts the link through
      * Shutdown. Devices that are neither Router nor Switch get the new value with no restart.
      */
     public void setSpeed(String aspeed) {
    	 
    	 // Must be read before the assignment below, since the conditions compare the new value
    	 // with the old one.
    	 String strOldSpeed = this.speed;
    	 this.speed = aspeed;
    	// Restart when both ends are fixed and they now differ, or they match but this side just
    	// changed. Example: peer "100", old "10", new "100" restarts; setting "100" again while it
    	// is already "100" does not.
    	if( 
    	  (getConnectedInterface()!=null && !getConnectedInterface().speed.equalsIgnoreCase("auto") && !this.speed.equalsIgnoreCase("auto")) && 
    	  ( 
    		(!getConnectedInterface().speed.equalsIgnoreCase(this.speed))
    		||
    		(getConnectedInterface().speed.equalsIgnoreCase(this.speed) && !this.speed.equalsIgnoreCase(strOldSpeed))
    	  )
    	)
    	{
    		Shutdown mudShutdown = new Shutdown();
    		if(getParentDevice() instanceof Router)
    		{
    			mudShutdown.noShutdownRouter(this, this.getConnectedInterface(), (Router)(this.getParentDevice()), false, topology);
    		}
    		else if(getParentDevice() instanceof Switch){
    			mudShutdown.noShutdownSwitch(this, this.getConnectedInterface(), (Switch)(this.getParentDevice()), topology);
    		}
    	}
    	//restart interface of other device if it is connected to this interface
    	else
    	if( 
    			(getConnectedInterface()!=null && !getConnectedInterface().speed.equalsIgnoreCase("auto")) && 
    			   		(
    			   			this.speed.equalsIgnoreCase("auto") && !this.speed.equalsIgnoreCase(strOldSpeed)
    					)
    		)
    	{
    		// Reached only when this side has just moved to "auto" while the peer keeps a fixed
    		// speed.
    		Shutdown mudShutdown = new Shutdown();
    		if(getParentDevice() instanceof Router)
    		{
    			mudShutdown.noShutdownRouter(this, this.getConnectedInterface(), (Router)(this.getParentDevice()), false, topology);
    		}
    		else if(getParentDevice() instanceof Switch){
    			mudShutdown.noShutdownSwitch(this, this.getConnectedInterface(), (Switch)(this.getParentDevice()), topology);
    		}
    	}
    }

	public void setMstrPPPAuthentication(String mstrPPPAuthentication) {
		this.mstrPPPAuthentication = mstrPPPAuthentication;
	}

	public String getMstKeepaliveperiod() {
		return mstKeepaliveperiod;
	}

	public void setMstKeepaliveperiod(String mstKeepaliveperiod) {
		this.mstKeepaliveperiod = mstKeepaliveperiod;
	}

	public String getMstrOspfnetwrkType() {
		return mstrOspfnetwrkType;
	}

	public void setMstrOspfnetwrkType(String mstrOspfnetwrkType) {
		this.mstrOspfnetwrkType = mstrOspfnetwrkType;
	}

	public String getMstrDlciNumber() {
		return mstrDlciNumber;
	}

	public void setMstrDlciNumber(String mstrDlciNumber) {
		this.mstrDlciNumber = mstrDlciNumber;
	}

	public String getMstrLmiType() {
		return mstrLmiType;
	}

	public void setMstrLmiType(String mstrLmiType) {
		this.mstrLmiType = mstrLmiType;
	}

	public String getOspfnetwrkpriority() {
		return Ospfnetwrkpriority;
	}

	public void setOspfnetwrkpriority(String ospfnetwrkpriority) {
		Ospfnetwrkpriority = ospfnetwrkpriority;
	}

	public String getOspfAuthentication() {
		return OspfAuthentication;
	}

	public void setOspfAuthentication(String ospfAuthentication) {
		OspfAuthentication = ospfAuthentication;
	}

	public String getOspfAuthenticationkey() {
		return OspfAuthenticationkey;
	}

	public void setOspfAuthenticationkey(String ospfAuthenticationkey) {
		OspfAuthenticationkey = ospfAuthenticationkey;
	}

	public String getMstrFrameRelayStandard() {
		return mstrFrameRelayStandard;
	}

	public void setMstrFrameRelayStandard(String mstrFrameRelayStandard) {
		this.mstrFrameRelayStandard = mstrFrameRelayStandard;
	}

	/**
	 * Hands out the map itself, so callers' changes alter this interface's table.
	 */
	public Map<String, String> getOspfMssDgstKyTbl() {
		return ospfMssDgstKyTbl;
	}

	public void setOspfMssDgstKyTbl(Map<String, String> ospfMssDgstKyTbl) {
		this.ospfMssDgstKyTbl = ospfMssDgstKyTbl;
	}

	public void setMnOspfHelloInterval(int hi) {
		this.mnOspfHelloInterval = hi;
	}

	public int getMnOspfHelloInterval() {
		return this.mnOspfHelloInterval;
	}

	public void setMnOspfDeadInterval(int ospfDeadInt) {
		this.mnOspfDeadInterval = ospfDeadInt;
	}

	public int getMnOspfDeadInterval() {
		return this.mnOspfDeadInterval;
	}

	/**
	 * Returns null when no entry exists for that ASN.
	 */
	public KeyChainEigrpTableVO getAKeyChainEigrpTableVO(String astrAsn) {
		return this.aKeyChainEigrpTableVOMap.get(astrAsn);
	}

	public void setAKeyChainEigrpTableVO(
			String astrAsn
			, KeyChainEigrpTableVO keyChainEigrpTableVO) {
		// A second call with the same ASN replaces the earlier entry.
		this.aKeyChainEigrpTableVOMap.put(astrAsn, keyChainEigrpTableVO);
	}

	/**
	 * @return the Dot1qNative
	 */
	public String getDot1qNative() {
		return Dot1qNative;
	}

	/**
	 * @param dot1qNative the Dot1qNative to set
	 */
	public void setDot1qNative(String dot1qNative) {
		this.Dot1qNative = dot1qNative;
	}

	/**
	 * @return the encapsulationDot1Q
	 */
	public int getEncapsulationDot1Q() {
		return encapsulationDot1Q;
	}

	/**
	 * @param encapsulationDot1Q the encapsulationDot1Q to set
	 */
	public void setEncapsulationDot1Q(int encapsulationDot1Q) {
		// Also writes the same number, as text, to the access VLAN, so 20 sets it to "20". Set
		// both through here to keep them in step.
		this.encapsulationDot1Q = encapsulationDot1Q;
		this.setAccessVlan(encapsulationDot1Q+"");
	}

	/**
	 * @return the frameRelayLinkType
	 */
	public String getFrameRelayLinkType() {
		return frameRelayLinkType;
	}

	/**
	 * @param frameRelayLinkType the frameRelayLinkType to set
	 */
	public void setFrameRelayLinkType(String frameRelayLinkType) {
		this.frameRelayLinkType = frameRelayLinkType;
	}

	/**
	 * @return the subInfMap
	 */
	public HashMap<String, InterfaceVO> getSubInfMap() {
		// Returns the map itself, not a copy; entries added by callers become sub-interfaces of
		// this object.
		return subInfMap;
	}

	/**
	 * @param subInfMap the subInfMap to set
	 */
	public void setSubInfMap(HashMap<String, InterfaceVO> subInfMap) {
		this.subInfMap = subInfMap;
	}

	/**
	 * @return the mstrBandwidth_finter
	 */
	public final String getMstrBandwidth_finter() {
		return mstrBandwidth_finter;
	}

	// Configured speed (Mb/s) converted to kilobits, or 0 if it holds no number
	private Integer calculateBandwidth(){
		Integer bandwidthSpeed = 0;
		String speedToShow = getSpeed();	 
		if(speedToShow.matches(".*\\d.*")){  
			bandwidthSpeed = Integer.parseInt(speedToShow) * 1000;  	
		}
		return bandwidthSpeed;
	}

	/**
	 * Picks the bandwidth by the key's first letter, matched case-sensitively. A null key or an
	 * unlisted letter gives "0".
	 */
	public final String getMstrBandwidth() {
		String strBandwidth = "0";
		if( mStrKey != null ) {      
			if( mStrKey.startsWith("s") ) {
				strBandwidth = getMstrBandwidth_sinter();
			}
			else if( mStrKey.startsWith("f") ) {
				// "f" keys, and "g" keys without a bandwidth command, prefer the configured
				// speed. They fall back to the stored default only when that yields 0, so "f"
				// with "auto" gives "100000" and "f" with "10" gives "10000".
				strBandwidth = Integer.toString(calculateBandwidth());
				if(strBandwidth.equals("0")){
					strBandwidth = getMstrBandwidth_finter();
				}
			}
			else if( mStrKey.startsWith("l") ) {
				strBandwidth = getMstrBandwidth_loopbck();
			}
			else if( mStrKey.startsWith("v") ) {
				strBandwidth = getMstrBandwidth_vlan();
			}
			else if( mStrKey.startsWith("g") ) {
				// A bandwidth set with the bandwidth command (kept in mstrBandwidth_finter) wins
				// over the speed.
				strBandwidth = Integer.toString(calculateBandwidth());
				if(isBandwidthConfigured()){
					strBandwidth = getMstrBandwidth_finter();
				}else if(strBandwidth.equals("0")){
				strBandwidth = getMstrBandwidth_gigabit();
				}
			}
			else if( mStrKey.startsWith("t") ) {
				strBandwidth = getMstrBandwidth_tunnel();
			}
		}

		return strBandwidth;

	}

	/**
	 * @param mstrBandwidth_finter the mstrBandwidth_finter to set
	 */
	public final void setMstrBandwidth_finter(String mstrBandwidth_finter) {
		this.mstrBandwidth_finter = mstrBandwidth_finter;
	}

	/**
	 * @return the mstrBandwidth_loopbck
	 */
	public final String getMstrBandwidth_loopbck() {
		return mstrBandwidth_loopbck;
	}

	/**
	 * @param mstrBandwidth_loopbck the mstrBandwidth_loopbck to set
	 */
	public final void setMstrBandwidth_loopbck(String mstrBandwidth_loopbck) {
		this.mstrBandwidth_loopbck = mstrBandwidth_loopbck;
	}

	/**
	 * @return the mstrBandwidth_tunnel
	 */
	public final String getMstrBandwidth_tunnel() {
		return mstrBandwidth_tunnel;
	}

	/**
	 * @param mstrBandwidth_tunnel the mstrBandwidth_tunnel to set
	 */
	public final void setMstrBandwidth_tunnel(String mstrBandwidth_tunnel) {
		this.mstrBandwidth_tunnel = mstrBandwidth_tunnel;
	}

	/**
	 * @return the mstrBandwidth_sinter
	 */
	public final String getMstrBandwidth_sinter() {
		return mstrBandwidth_sinter;
	}

	/**
	 * @param mstrBandwidth_sinter the mstrBandwidth_sinter to set
	 */
	public final void setMstrBandwidth_sinter(String mstrBandwidth_sinter) {
		this.mstrBandwidth_sinter = mstrBandwidth_sinter;
	}

	public String getMstrswitchname() {
		return mstrswitchname;
	}

	public void setMstrswitchname(String mstrswitchname) {
		this.mstrswitchname = mstrswitchname;
	}

	/**
	 * @return the portfast
	 */
	public boolean getPortfast() {
		return portfast;
	}

	/**
	 * @param portfastVal the portfast to set
	 */
	public void setPortfast(boolean portfastVal) {
		this.portfast = portfastVal;
	}

	/**
	 * @return the strMode
	 */
	public String getStrMode() {
		return strMode;
	}

	/**
	 * @param strMode the strMode to set
	 */
	public void setStrMode(String strMode) {
		this.strMode = strMode;
	}

	/**
	 * @return the strPrompt
	 */
	public String getStrPrompt() {
		return strPrompt;
	}

	/**
	 * @param strPrompt the strPrompt to set
	 */
	public void setStrPrompt(String strPrompt) {
		this.strPrompt = strPrompt;
	}

	public String getMstrportsecurity() {
		return mstrportsecurity;
	}

	public void setMstrportsecurity(String mstrportsecurity) {
		this.mstrportsecurity = mstrportsecurity;
	}

	/**
	 * @return the mstrSwitchmode
	 */
	public String getMstrSwitchmode() {
		return mstrSwitchmode;
	}

	public void setMstrSwitchmode(String mstrSwitchmode) {
		this.mstrSwitchmode = mstrSwitchmode;
	}

	/**
	 * @return the mbSwitchPortNoNegotiate
	 */
	public boolean getMbSwitchPortNoNegotiate() {
		return mbSwitchPortNoNegotiate;
	}

	/**
	 * @param mstswitchPortNoNegotiate the mbSwitchPortNoNegotiate to set
	 */
	public void setMbSwitchPortNoNegotiate(boolean mstswitchPortNoNegotiate) {
		this.mbSwitchPortNoNegotiate = mstswitchPortNoNegotiate;
	}

	/**
	 * @return the bUserTableFlag
	 */
	public boolean isBUserTableFlag() {
		return bUserTableFlag;
	}

	/**
	 * @param userTableFlag the bUserTableFlag to set
	 */
	public void setBUserTableFlag(boolean userTableFlag) {
		bUserTableFlag = userTableFlag;
	}

	/**
	 * 
	 * @param astrConnIntName
	 * @return the ConnectedInterfaceVO stored under that name
	 */
	public ConnectedInterfaceVO getHmConnInterface(String astrConnIntName) {
		// Returns null when no entry has that name.
		return (ConnectedInterfaceVO) this.hmConnInterface.get(astrConnIntName);
	}

	/**
	 * 
	 * @param astrConnIntName
	 * @param hmConnInterface
	 */
	public void setHmConnInterface(String astrConnIntName
			,ConnectedInterfaceVO hmConnInterface) {
		this.hmConnInterface.put(astrConnIntName, hmConnInterface);
	}

	public String getMstrDfltgtwy() {
		return mstrDfltgtwy;
	}

	public void setMstrDfltgtwy(String mstrDfltgtwy) {
		this.mstrDfltgtwy = mstrDfltgtwy;
	}

	public boolean isPortSecurity() {
		return isPortSecurity;
	}

	public void setPortSecurity(boolean isPortSecurity) {
		this.isPortSecurity = isPortSecurity;
	}

	public String getStrVoilation() {
		return strVoilation;
	}

	public void setStrVoilation(String strVoilation) {
		this.strVoilation = strVoilation;
	}

	/**
	 * Returns the list itself, so callers' additions and removals change this port's table.
	 */
	public ArrayList<InterfaceMACAddress> getPortMacAddressTable() {
		return portMacAddressTable;
	}

	public void setPortMacAddressTable(
			ArrayList<InterfaceMACAddress> portMacAddressTable) {
		this.portMacAddressTable = portMacAddressTable;
	}

	/**
	 * Returns the array itself; writes through it change this interface's VLAN list.
	 */
	public int[] getNArrVlanList() {
		return nArrVlanList;
	}

	public void setNArrVlanList(int[] arrVlanList) {
		nArrVlanList = arrVlanList;
	}

	/**
	 * @return the mStrKey
	 */
	public String getMStrKey() {
		return mStrKey;
	}

	/**
	 * @param strKey the mStrKey to set
	 */
	public void setMStrKey(String strKey) {
		mStrKey = strKey;
	}	

	/**
	 * @return the bpduGaurd
	 */
	public boolean isBpduGaurd() {
		return bpduGaurd;
	}

	/**
	 * @param bpduGaurd the bpduGaurd to set
	 */
	public void setBpduGaurd(boolean bpduGaurd) {
		this.bpduGaurd = bpduGaurd;
	}

	/**
	 * @return the mstrLclIntrfcFllNm
	 */
	public String getLocalInterfaceFullName() {
		return mstrLclIntrfcFllNm;
	}

	/**
	 * @param lclIntrfcFllNm the mstrLclIntrfcFllNm to set
	 */
	public void setLocalInterfaceFullName(String lclIntrfcFllNm) {
		mstrLclIntrfcFllNm = lclIntrfcFllNm;
	}

	/**
	 * @return the ipsecondaryaddress
	 */
	public boolean isIpsecondaryaddress() {
		return ipsecondaryaddress;
	}

	/**
	 * @param ipsecondaryaddress the ipsecondaryaddress to set
	 */
	public void setIpsecondaryaddress(boolean ipsecondaryaddress) {
		this.ipsecondaryaddress = ipsecondaryaddress;
	}

	/**
	 * @return the ipsecondarySubnetmaskzero
	 */
	public boolean isIpsecondarySubnetmaskzero() {
		return ipsecondarySubnetmaskzero;
	}

	/**
	 * @param ipsecondarySubnetmaskzero the ipsecondarySubnetmaskzero to set
	 */
	public void setIpsecondarySubnetmaskzero(boolean ipsecondarySubnetmaskzero) {
		this.ipsecondarySubnetmaskzero = ipsecondarySubnetmaskzero;
	}

	/**
	 * @return the ipSubnetzero
	 */
	public boolean isIpSubnetzero() {
		return ipSubnetzero;
	}

	/**
	 * @param ipSubnetzero the ipSubnetzero to set
	 */
	public void setIpSubnetzero(boolean ipSubnetzero) {
		this.ipSubnetzero = ipSubnetzero;
	}

	/**
     * @return the nCntSnt
     */
    public int getNCntSnt() {
        return nCntSnt;
    }

	/**
     * @param cntSnt the nCntSnt to set
     */
    public void setNCntSnt(int cntSnt) {
        nCntSnt = cntSnt;
    }

    /**
     * @return the nCntRcvd
     */
    public int getNCntRcvd() {
        return nCntRcvd;
    }

	/**
     * @param cntRcvd the nCntRcvd to set
     */
    public void setNCntRcvd(int cntRcvd) {
        nCntRcvd = cntRcvd;
    }

    /**
	 * @return the tmRcvd
	 */
	public int getTmRcvd() {
		return TmRcvd;
	}

	/**
	 * @param tmRcvd the tmRcvd to set
	 */
	public void setTmRcvd(int tmRcvd) {
		TmRcvd = tmRcvd;
	}

	/**
	 * @return the tmRqrd
	 */
	public int getTmRqrd() {
		return TmRqrd;
	}

	/**
	 * @param tmRqrd the tmRqrd to set
	 */
	public void setTmRqrd(int tmRqrd) {
		TmRqrd = tmRqrd;
	}

    private int dueTime = 0;

    public int getDueTime() {
        return this.dueTime;
    }

    private int dueIpv6Time = 0;

    public void setDueIpv6Time(int t) {
        this.dueIpv6Time = t;
    }

    public int getDueIpv6Time() {
        return this.dueIpv6Time;
    }

    private int nEigrpCntr = 0;

    public int getNEigrpCntr() {
        return this.nEigrpCntr;
    }

    public void setNEigrpCntr(int eigrpCntr) {
        this.nEigrpCntr = eigrpCntr;
    }

    private int nIpv6RoundTime = 0;

    private int nIpv6RipCrt = 0;    

    private int nRipCrt = 0;

	 private int stickyCount = 0;

	    private int nVoilationCount = 0;

	    private OSPFUtil oSPFUtil = new OSPFUtil();

	    private int nDebug = 0;

        /**
         * Per-interface copies of the shared topology hello and access countdowns, restarted at 30 and
         * 300.
         */
        public int count=30;

        public int count2=300;

			public boolean trunkFlag;

	    Shutdown mudShutdownVlanInterface= new Shutdown();

	    private int hsrpCntr = 0;

	/**
	 *  Periodic simulation loop for this interface; runs about once per second
	 */
	@Override
	public void run(){
		int nIncCntr=0;
		int ospCntr = 0;
		int ospIpv6Cntr = 0;
		while(true)
		{
			topology.isBlPreeConfig();
			// vtpSearchReinvok runs outside the try, so an exception from it leaves run() and ends
			// this loop.
			if(!topology.isBlPreeConfig())
				vtpSearchReinvok();
			try
			{
				/**
				 * stickyCount variable is used to Instantiation check for port security
				 * Once check is performed, count will reset further will wait till next stickyCount variable incrementation
				 * Without incrementing this variable further check will not be happen
				 **/
				stickyCount++;
				bpduCount++;
				// The post-decrement stores the current value before lowering it, so the topology
				// sees 30, 29 and so on, and 300, 299 and so on, from each trunk interface's pass.
				if(trunkFlag&&topology.getHelloTimerExpireCount()<=30){
					topology.setHelloTimerExpireCount(count--);
					topology.setAccessTimerExpireCount(count2--);
				}

				if(getParentDevice() instanceof Switch){
					// Once the shared hello count drops below 2, this interface restores its own
					// counters to 30 and 300 and publishes them again.
					if(topology.getHelloTimerExpireCount()<2){
						count=30;
						count2=300;
						topology.setHelloTimerExpireCount(count);
						topology.setAccessTimerExpireCount(count2);
					}

					/*Add the vlan1 IP address to the topology IP list*/
					if(((Switch) getParentDevice()).getPorts().containsKey("v1")){
						InterfaceVO vlanInfaceVo = ((Switch) getParentDevice()).getPorts().get("v1");
						if(!vlanInfaceVo.getIp().equals("")&&vlanInfaceVo.getIp()!=null){
							// The address is checked first so the shared list holds each address
							// once.
							if(!topology.getTopologyIpList().contains(vlanInfaceVo.getIp()))
							{
								topology.getTopologyIpList().add(vlanInfaceVo.getIp());
							}
						}
					}
					/**
					 * Port security violation handling
					 */
					if(stickyCount>=2){
						stickyCount=0;
						boolean found=false;
						if(isPortSecurity() && !topology.isBlPreeConfig())
						{
							if(getConnectedInterface()!=null){
								String conMacAddress=getConnectedInterface().getMstrMAC();
								//Check for MAC address available in MAC Address table
								for(int i=0;i<getPortMacAddressTable().size();i++)
								{
									if(conMacAddress!=null && getPortMacAddressTable().get(i).getMstrMACAddress().equalsIgnoreCase(conMacAddress)){
										found=true;
									}
								}
								//If not in the list store the MAC address while sticky
								if(!found && isPortMacSticky() && !found && getMnportMaxValue()>getPortMacAddressTable().size()){
									InterfaceMACAddress infMacAddress = new InterfaceMACAddress();
									infMacAddress.setType("Dynamic");
									infMacAddress.setMstrMACAddress(conMacAddress);
									infMacAddress.setInterfaceVo(this);
									getPortMacAddressTable().add(infMacAddress);

									found = true;
								}
								// Violation handling needs both status and protocol to be Up. Once
								// a shutdown violation sets them down, later passes skip this
								// block, so the err-disable messages print once.
								if(getProtocolStatus().equalsIgnoreCase("Up") && getStatus().equalsIgnoreCase("Up"))
								{
									/**
									 * When new violation occurs Violation count increased by 1
									 * */
									if(isPortVoilationflg()){
										// The count rises on each checked pass while the violation
										// flag is set, whether or not the MAC was found.
										nVoilationCount++;
									}

									//If not in list shut the port(when the strVoilation  "Shutdown")
									//or else just drop  (strVoilation "Restrict") or protect(only security violation without any message)
									if(!found && getStrVoilation().trim().equalsIgnoreCase("shutdown") && isPortVoilationflg())
									{
										blnErrDisable=true;
										setStatus("down");
										setProtocolStatus("down");
										mudShutdownVlanInterface.noShutdownSwitch(((Switch)getParentDevice()).getPorts().get("v1"),null,(Switch) getParentDevice(),topology);
										((Switch)getParentDevice()).getCliDesign().restrictedCreatePrompt("*"+getParentDevice().getLogFormattedDate()+": %PM-4-ERR_DISABLE: psecure-violation error detected on "+getMstrName()+", putting "+getMstrName()+" in err-disable state");
										((Switch)getParentDevice()).getCliDesign().restrictedCreatePrompt("*"+getParentDevice().getLogFormattedDate()+": %PORT_SECURITY-2-PSECURE_VIOLATION: Security violation occurred, caused by MAC address "+getConnectedInterface().getMstrMAC()+" on port "+getLocalInterfaceFullName()+".");
										((Switch)getParentDevice()).getCliDesign().restrictedCreatePrompt("*"+getParentDevice().getLogFormattedDate()+": %LINEPROTO-5-UPDOWN: Line protocol on Interface "+getLocalInterfaceFullName()+" , changed state to down");
										((Switch)getParentDevice()).getCliDesign().restrictedCreatePrompt("*"+getParentDevice().getLogFormattedDate()+": %LINK-3-UPDOWN: Interface "+getLocalInterfaceFullName()+", changed state to down");

										/*** Bring the peer down unless it is a router with keepalive disabled (-1)*/
										if(!(getConnectedInterface().getParentDevice() instanceof Router) || !getConnectedInterface().getMstKeepaliveperiod().equalsIgnoreCase("-1")){
											getConnectedInterface().setProtocolStatus("down");
											if(getConnectedInterface().getParentDevice() instanceof Switch){
												mudShutdownVlanInterface.noShutdownSwitch(((Switch)getConnectedInterface().getParentDevice()).getPorts().get("v1"),null,(Switch) getConnectedInterface().getParentDevice(),topology);
											}
										}

										//Log on the peer device
										if(getConnectedInterface().getParentDevice() instanceof Switch||getConnectedInterface().getParentDevice() instanceof Router)
										{
											getConnectedInterface().getParentDevice().getCliDesign().restrictedCreatePrompt("*"+getConnectedInterface().getParentDevice().getLogFormattedDate()+": %LINEPROTO-5-UPDOWN: Line protocol on Interface "+getConnectedInterface().getLocalInterfaceFullName()+", changed state to down");
										}
										if(getConnectedInterface().getParentDevice() instanceof Switch)
										{
											getConnectedInterface().setStatus("down");
											getConnectedInterface().getConnectedInterface().getParentDevice().getCliDesign().restrictedCreatePrompt("*"+getConnectedInterface().getConnectedInterface().getParentDevice().getLogFormattedDate()+": %LINK-5-CHANGED: Interface "+getConnectedInterface().getLocalInterfaceFullName()+", changed state to down");
										}
									}
									//If not in list just restrict (Doesn't shutdown port) ie.only drops frames with Un-recognized MAC's
									else if(!found && getStrVoilation().equalsIgnoreCase("restrict") && isPortVoilationflg())
									{
										/*
										 * While running sticky,it won't display violation warn every time
										 * */
										if(!isPortBlocked()){//This means only for 1st time will display warn
											((Switch)getParentDevice()).getCliDesign().restrictedCreatePrompt("*"+getParentDevice().getLogFormattedDate()+": %PORT_SECURITY-2-PSECURE_VIOLATION: Security violation occurred, caused by MAC address "+getConnectedInterface().getMstrMAC()+" on port "+getLocalInterfaceFullName()+".");
										}
										setPortBlocked(true);
									}
									//If in the list
									else if(found){
										// A known MAC unblocks the port again.
										setPortBlocked(false);
									}
								}
							}
						}
						//If port security disabled
						else if(!isPortSecurity() && !topology.isBlPreeConfig())
						{
							//Once we disable protect the MAC address which in the table
							setPortBlocked(false);
						}

						if(!isBpduGaurd()){
							/*
							 * Send BPDU packets in defined intervals
							 * */
							if(bpduCount>10){
								bpduCount=0;
								setBpduSentCounter(getBpduSentCounter()+1);
								// A root bridge holds the received counter at 5, while a non-root
								// bridge adds one per BPDU step.
								if(((Switch) getParentDevice()).getSptTable().get(getAccessVlan())!=null && ((Switch)getParentDevice()).getSptTable().get(getAccessVlan()).isRoot())
									setBpduReceivedCounter(5);
								else{
									setBpduReceivedCounter(getBpduReceivedCounter()+1);
								}
							}
						}

						((Switch)getParentDevice()).getPorts().keySet().iterator();
						// setRootFwdInterface is evaluated last. It is called only when the VLAN
						// has a spanning tree entry, this switch is not root, BPDU guard is on and
						// the peer is a switch.
						if(((Switch)getParentDevice()).getSptTable().get(getAccessVlan())!=null && !((Switch)getParentDevice()).getSptTable().get(getAccessVlan()).isRoot() &&  isBpduGaurd() && connectedInterface != null && connectedInterface.getParentDevice() instanceof Switch && topology.setRootFwdInterface((Switch) getParentDevice(),this))
						{
							((Switch)getParentDevice()).getCliDesign().restrictedCreatePrompt("*"+((Switch)getParentDevice()).getLogFormattedDate()+" %SPANTREE-2-BLOCK_BPDUGUARD: Received BPDU on port "+getMstrLclIntrfcSmllNm()+" with BPDU Guard enabled. Disabling port.\n"+
									"%PM-4-ERR_DISABLE: bpduguard error detected on "+getMstrLclIntrfcSmllNm()+", putting "+getMstrLclIntrfcSmllNm()+" in err-disable state \n"+
									"%LINEPROTO-5-UPDOWN: Line protocol on Interface Vlan1, changed state to down \n"+
									"%LINEPROTO-5-UPDOWN: Line protocol on Interface "+getLocalInterfaceFullName()+", changed state to down\n"+
									"%LINK-3-UPDOWN: Interface "+getLocalInterfaceFullName()+", changed state to down \n");
						}
					}
				}
				/**
				 * If the Device is router,router dhcp pools will be checked and generate the DHCP offers
				 */
				if(getParentDevice() instanceof Router) {
					Router mudActiveRouter=(Router) getParentDevice();
					// A new DhcpConfig is built on every pass while the router has an active pool.
					if(mudActiveRouter.getActiveDhcpPool()!=null && mudActiveRouter.getActiveDhcpPool().size()>0)
					{
						new DhcpConfig(mudActiveRouter,topology);
					}
					/*EIGRP hello counter*/
					if(getNEigrpCntr()>=(Integer.MAX_VALUE-1)){
						setNEigrpCntr(0);
					}

					setNEigrpCntr(getNEigrpCntr()+1);

					try {
						//Neighbor convergence for the main interface
						HashMap<String, EigrpVO> mapEigrp=mudActiveRouter.getMapEigrp();
						if(this.getIp()!=null&&!(this.getIp().trim()).equals("")){
							Iterator<String> iterEigrpMap=mapEigrp.keySet().iterator();
							String strAsn=null;
							while(iterEigrpMap.hasNext()){
								strAsn=iterEigrpMap.next();

								EigrpVO eigrpVo=mapEigrp.get(strAsn);

								//To check wheather interface ip is enable by network command
								HashMap<String, EigrpNetworkTable> networkTableList = eigrpVo.getNetworkTable();
								Iterator<String> iterNetwork=networkTableList.keySet().iterator();
								while (iterNetwork.hasNext()) {
									String strNetwork=iterNetwork.next();
									// Split network and wildcard
									String[] networkWildcard = strNetwork.split("~");
									String strInterfaceNetwork = null;
									String strMask = null;
									if(networkWildcard.length ==1 ){
										strInterfaceNetwork=Validate.getNetwork(this.getIp(), null);
									}
									else{
										strMask = Validate.getMask(networkWildcard[1]);
										strInterfaceNetwork=Validate.getNetwork(this.getIp(), strMask);
									}
									// Hellos for an ASN go out when the counter is a multiple of
									// that ASN's hello interval; an interval of 5 fires on 5, 10,
									// 15.
									if ((strInterfaceNetwork!=null)&&(strInterfaceNetwork.equals(networkWildcard[0]))&&(getNEigrpCntr()%getHelloInterval(strAsn)==0)) {
										HashMap<InterfaceVO, EigrpTopologyTable> topologyMap = eigrpVo.getTopologyTable();

										EigrpReachable udEigrpReachable=new EigrpReachable(strAsn,this,this,this,this,this,new Date(),0L);
										// There is one topology entry per interface, created on
										// its first hello and reused after that.
										EigrpTopologyTable udEigrpTopologyEntry = topologyMap.get(this);
										if(udEigrpTopologyEntry==null){
											udEigrpTopologyEntry = new EigrpTopologyTable(this);
											topologyMap.put(this,udEigrpTopologyEntry);
										}
										this.setInEigrpNetwork(true);
										udEigrpTopologyEntry.addToReachable(udEigrpReachable);
										try{
											this.eigrpNeighborConverge(strAsn);
										}
										catch(Exception e){
											LOGGER.error("EIGRP: Error occurred in EIGRP Neighbor Converge "+e+e.getMessage());
											e.printStackTrace();
										}
									}
									else if(!strInterfaceNetwork.equals(networkWildcard[0])){
										if(eigrpVo.getTopologyTable().containsKey(this)){
											eigrpVo.getNetworkTable().containsKey(strInterfaceNetwork+"~");
										}
									}
								}

							}
						}


						/*Code added to check for Neighbor converse for subinterface
						for frame relay technology
						 */
						if(getMstrTechnology().equals("framerelay")){
							HashMap<String, InterfaceVO> subInterfaceMap = this.getSubInfMap();
							if(subInterfaceMap!=null&&subInterfaceMap.size()>0){
								Iterator<String> iterSubInfKey=subInterfaceMap.keySet().iterator();
								while(iterSubInfKey.hasNext()){
									InterfaceVO udSubInterface=null;
									String strSubInfKey=iterSubInfKey.next();
									udSubInterface=subInterfaceMap.get(strSubInfKey);

									if((udSubInterface.getIp()!=null)&&(!(udSubInterface.getIp().trim()).equals(""))){
										Iterator<String> iterEigrpMap=mapEigrp.keySet().iterator();
										String strAsn=null;
										while(iterEigrpMap.hasNext()){
											strAsn=iterEigrpMap.next();

											EigrpVO eigrpVo=mapEigrp.get(strAsn);

											//To check wheather subinterface ip is enable by network command
											HashMap<String, EigrpNetworkTable> networkTableList = eigrpVo.getNetworkTable();
											Iterator<String>  iterNetwork=networkTableList.keySet().iterator();
											while(iterNetwork.hasNext()){
												String strNetwork=iterNetwork.next();
												String[] networkWildcard = strNetwork.split("~");

												String strInterfaceNetwork = null;
												String strMask = null;
												if(networkWildcard.length ==1 ){
													strInterfaceNetwork=Validate.getNetwork(udSubInterface.getIp(), null);
												}
												else{
													strMask = Validate.getMask(networkWildcard[1]);
													strInterfaceNetwork=Validate.getNetwork(udSubInterface.getIp(), strMask);

												}

												// The subinterface check uses >= rather than a
												// multiple, so once the counter reaches the hello
												// interval it fires on every pass until the counter
												// wraps.
												if((strInterfaceNetwork!=null)&&(strInterfaceNetwork.equals(networkWildcard[0]))&&(getNEigrpCntr()>=this.getHelloInterval(strAsn))){

													HashMap<InterfaceVO, EigrpTopologyTable> topologyMap = eigrpVo.getTopologyTable();

													EigrpReachable udEigrpReachable=new EigrpReachable(strAsn,udSubInterface,udSubInterface,udSubInterface,udSubInterface,udSubInterface,new Date(),0L);
													EigrpTopologyTable udEigrpTopologyEntry = topologyMap.get(udSubInterface);
													if(udEigrpTopologyEntry==null){
														udEigrpTopologyEntry = new EigrpTopologyTable(udSubInterface);
														topologyMap.put(udSubInterface,udEigrpTopologyEntry);
													}
													udEigrpTopologyEntry.addToReachable(udEigrpReachable);
													try{
														udSubInterface.eigrpNeighborConverge(strAsn);
													}
													catch(Exception e){
														LOGGER.error("EIGRP: Error occurred in EIGRP Neighbor Converge "+e+e.getMessage());
														e.printStackTrace();
													}
												}
											}
										}
									}
								}
							}
						}
						/*
						 * Scheduled IP SLA checks
						 * */

						if (!mudActiveRouter.getSlaDetail().isEmpty()){
							for (Integer slaKey : mudActiveRouter.getSlaDetail().keySet()) {
								SlaVO slaDetail = mudActiveRouter.getSlaDetail().get(slaKey);
								if (slaDetail.isScheduled()){
									// Each scheduled SLA entry is locked while its connectivity is
									// checked.
									synchronized (slaDetail) {
										checkSlaConnectivityStatus(slaDetail);
									}
								}
							}
						}
					}
					catch(Exception e){
						LOGGER.error("EIGRP : Error occurred in EIGRP Algorithm "+e+e.getMessage());
						e.printStackTrace();
					}

					synchronized (this) {
						createIpv6EigrpProcess(mudActiveRouter);
					}

					/*
					 * EIGRP neighbour hold time expiry check
					 * */
					HashMap<String, EigrpVO> mapEigrp=mudActiveRouter.getMapEigrp();
					Iterator<String> iterEigrpMap=mapEigrp.keySet().iterator();
					String strAsn=null;
					while(iterEigrpMap.hasNext()){
						strAsn=iterEigrpMap.next();
						EigrpVO eigrpVo=mapEigrp.get(strAsn);
						if(eigrpVo!=null){
							// Locks are taken in a fixed order: the EIGRP process first, then this
							// interface's neighbour table.
							synchronized(eigrpVo) {
								HashMap<InterfaceVO, HashMap<InterfaceVO, EigrpNeighbourTable>> upNbrMap=eigrpVo.getNeighbourTable();
								if(upNbrMap!=null){
									HashMap<InterfaceVO, EigrpNeighbourTable> udNbrTbl=upNbrMap.get(this);
									if(udNbrTbl!=null){
										synchronized(udNbrTbl){
											Iterator<InterfaceVO> iterConnected = udNbrTbl.keySet().iterator();
											while (iterConnected.hasNext()) {
												InterfaceVO intVoVia=iterConnected.next();
												EigrpNeighbourTable udNbr=udNbrTbl.get(intVoVia);
												if(udNbr!=null){
													// Age is counted in whole seconds since the
													// neighbour last updated: 16,500 ms gives 16, which
													// is over a hold time of 15 and drops the neighbour.
													// The hold time comes from the neighbour's
													// interface, not from this one.
													long tmpDly=(new Date().getTime()-(udNbr.getMdtUpdated().getTime()));
													int nLastUpdated=(int) (tmpDly/1000);
													if(nLastUpdated>intVoVia.getHoldTime(strAsn)){
														//Removing from the Eigrp Neightbour table
														iterConnected.remove();
														
														// The neighbour's parent is cast to Router.
														Router udNbrRtr=(Router) intVoVia.getParentDevice();
														if(this.getProtocolStatus().equals("up")&&intVoVia.getProtocolStatus().equals("up")&&!isEigrpAuthenticated(strAsn,intVoVia)){
															udNbrRtr.getCliDesign().restrictedCreatePrompt("*"+udNbrRtr.getLogFormattedDate()+": %DUAL-5-NBRCHNGE: IP-EIGRP(0) "+strAsn+": Neighbor "+this.getIp()+" ("+this.getLocalInterfaceFullName()+")"+" is down: Auth failure");
															this.getParentDevice().getCliDesign().restrictedCreatePrompt("*"+this.getParentDevice().getLogFormattedDate()+": %DUAL-5-NBRCHNGE: IP-EIGRP(0) "+strAsn+": Neighbor "+intVoVia.getIp()+" ("+intVoVia.getLocalInterfaceFullName()+")"+" is down: Auth failure");
														}else if(this.getProtocolStatus().equals("up")&&intVoVia.getProtocolStatus().equals("up")){
															ArrayList<InterfaceVO> alPassive=(ArrayList)((Router)getParentDevice()).getEigrpPassiveMap().get(strAsn);
															if(alPassive!=null&&alPassive.contains(this)){
																udNbrRtr.getCliDesign().restrictedCreatePrompt("*"+udNbrRtr.getLogFormattedDate()+": %DUAL-5-NBRCHNGE: IP-EIGRP(0) "+strAsn+": Neighbor "+this.getIp()+" ("+this.getLocalInterfaceFullName()+")"+" is down: Interface Goodbye received");
																this.getParentDevice().getCliDesign().restrictedCreatePrompt("*"+udNbrRtr.getLogFormattedDate()+": %DUAL-5-NBRCHNGE: IP-EIGRP(0) "+strAsn+": Neighbor "+intVoVia.getIp()+" ("+intVoVia.getLocalInterfaceFullName()+")"+" is down: interface passive");
															}
															else{
																udNbrRtr.getCliDesign().restrictedCreatePrompt("*"+udNbrRtr.getLogFormattedDate()+": %DUAL-5-NBRCHNGE: IP-EIGRP(0) "+strAsn+": Neighbor "+this.getIp()+" ("+this.getLocalInterfaceFullName()+")"+" is down: holding time expired");
																this.getParentDevice().getCliDesign().restrictedCreatePrompt("*"+this.getParentDevice().getLogFormattedDate()+": %DUAL-5-NBRCHNGE: IP-EIGRP(0) "+strAsn+": Neighbor "+intVoVia.getIp()+" ("+intVoVia.getLocalInterfaceFullName()+")"+" is down: Interface PEER-TERMINATION  received");
															}


														}else{
															udNbrRtr.getCliDesign().restrictedCreatePrompt("*"+udNbrRtr.getLogFormattedDate()+": %DUAL-5-NBRCHNGE: IP-EIGRP(0) "+strAsn+": Neighbor "+this.getIp()+" ("+intVoVia.getLocalInterfaceFullName()+")"+" is down: interface down");
															// In the web version only the neighbour router logs
															// the interface-down message.
															if(!CommonConstants.isWebVersion){
																this.getParentDevice().getCliDesign().restrictedCreatePrompt("*"+udNbrRtr.getLogFormattedDate()+": %DUAL-5-NBRCHNGE: IP-EIGRP(0) "+strAsn+": Neighbor "+intVoVia.getIp()+" ("+intVoVia.getLocalInterfaceFullName()+")"+" is down: interface down");
															}
														}


														//Remove the adjacency on both routers
														new EigrpUtil();
														try{
															((HashMap)(udNbrRtr.getMapEigrp().get(strAsn)).getNeighbourTable().get(intVoVia)).remove(this);
														}
														catch(Exception e){
															LOGGER.error("Error occured  while removing the eigrp neighbor"+e+e.getMessage());
															e.printStackTrace();
														}

														try{
															((HashMap)(((Router)this.getParentDevice()).getMapEigrp().get(strAsn)).getNeighbourTable().get(this)).remove(intVoVia);
														}
														catch(Exception e){
															LOGGER.error("Error occured while removing the eigrp neighbor "+e+e.getMessage());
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

					removeIpv6EigrpRoutes(mudActiveRouter);
				}

				if(getParentDevice() instanceof Pc){
					Pc pc=(Pc) getParentDevice();
					/** Reassign the dhcp ip **/
					InterfaceVO pcIntVO = pc.getPorts("00");
					if(!pcIntVO.getIp().equals("")&&pcIntVO.getIp()!=null){
						if(!topology.getTopologyIpList().contains(pcIntVO.getIp()))
						{
							topology.getTopologyIpList().add(pcIntVO.getIp());
						}
					}
					Boolean isDhcpCmdFound=false;
					ArrayList<String> cmdHist=null;
					// DHCP counts as configured if the exact command is in ListObject or if any
					// history entry contains "dh".
					if(pc.ListObject.contains("usermode#ip address dhcp"))
						isDhcpCmdFound=true;
					if(pc.getCliDesign()!=null&&(History)pc.getCliDesign().getHashHistoryMap().get("history1")!=null)
						cmdHist=((History)pc.getCliDesign().getHashHistoryMap().get("history1")).arrList;
					if(cmdHist!=null&&cmdHist.size()!=0)
						for (int j = 0; j < cmdHist.size(); j++) {
							if(cmdHist.get(j).contains("dh"))
								isDhcpCmdFound=true;
						}

					if(isDhcpCmdFound){
						if(pcIntVO.getIp().equals("")&&pc.getLeaseTime()==null){
							pcIntVO.setIp(topology.getaPIPAList()[topology.aPIPACounter]);
							pc.setLeaseTime(null);
							pcIntVO.setSubnet("255.255.0.0");
							pc.setGateway("");
							pc.setDns("");
							topology.aPIPACounter++;

						}else{
							Date currDate = new Date();
							if(pc.getLeaseTime()!=null){
								if(pc.getLeaseTime().before(currDate)){
									pcIntVO.setIp(topology.getaPIPAList()[topology.aPIPACounter]);
									pc.setLeaseTime(null);
									pcIntVO.setSubnet("255.255.0.0");
									pc.setGateway("");
									pc.setDns("");
									topology.aPIPACounter++;
								}
							}

						}
					}
				}
				/*RIP*/
				setNRipCrt(getNRipCrt()+1);
				// The counter runs from 1 to 31. At 31, 31 % 32 = 31 > 30, so RIP convergence runs
				// on routers and the counter resets, once every 31 passes. The reset happens on
				// every device type.
				if((getNRipCrt()%32)>30){
					 if(getParentDevice() instanceof Router){
					  ripNeighbourConverge(this);
					 }
					 setNRipCrt(0);
				}


				/*IPv6 RIP*/
				setNIpv6RipCrt(getNRipCrt()+1);
				 if((getNIpv6RipCrt()%32)>30){
					if(getParentDevice() instanceof Router){
						if(blRemoval){
						  ipv6Removal();
						  blRemoval = false;
						}
						reGenerateNetworkTable(this);
						ipv6RipNeighbourConverge(this);
						ipv6TopologyConverge(this);
						showTopology(this);
					}
  				  setNIpv6RipCrt(0);
				}

				if(getParentDevice() instanceof Router){
					Router activeRouter=(Router)(getParentDevice());
					/**For Checking Hello interval and Dead interval expired*/

					mnOspfHelloInterval = (mnOspfHelloInterval==-1)?10:mnOspfHelloInterval;
					// The dead interval is set to four times the hello only while it is still -1.
					// With the default hello of 10 it becomes 40, and a later hello change leaves
					// it at 40.
					mnOspfDeadInterval = ((mnOspfDeadInterval == -1)? (4* mnOspfHelloInterval):mnOspfDeadInterval);
					mnIpv6OspfHelloInterval = (mnIpv6OspfHelloInterval==-1)?10:mnIpv6OspfHelloInterval;
					mnIpv6OspfDeadInterval = (mnIpv6OspfDeadInterval==-1)? (4 *mnIpv6OspfHelloInterval):mnIpv6OspfDeadInterval;

					// The counter only climbs in the else branch, so with the default hello of 10
					// the convergence runs on every 11th pass: ten passes take it from 0 to 10,
					// and the eleventh fires and resets it to 0.
					if(ospCntr>=mnOspfHelloInterval){
						synchronized(this){
							if(activeRouter.getMstrOspfProcessId()!=null){

								ospfAdjcentConverse(this);
								ospfTopologyConverse(this);
							}
							  // age rises on every hello step of every interface, even when there
							  // is no OSPF process.
							  activeRouter.age++;
						}
						displayOSPFTopo(this);
						 ospCntr = 0;
						if(activeRouter.getMstrOspfProcessId()!=null)
							dueTime = mnOspfHelloInterval;

					 checkOspfNeighbor();
					}
					else{
						ospCntr++;
						// Seconds left to the next hello, also before the first one.
						dueTime = mnOspfHelloInterval - ospCntr;
					}

					if(ospIpv6Cntr >= mnIpv6OspfHelloInterval){
						synchronized(this){
							if(activeRouter.getMstrOspfIpv6ProcessId()!=null){
								ipv6ospfadjacentconverse(this);
								ipv6OspfTopologyConverse(this);
							}
						}
						displayOSPFTopo(this);
						ospIpv6Cntr = 0;
						if(activeRouter.getMstrOspfIpv6ProcessId()!=null)
							dueIpv6Time = mnIpv6OspfHelloInterval;

					 checkOspfNeighbor();
					}
					else{
						ospIpv6Cntr++;
						dueIpv6Time = mnIpv6OspfHelloInterval - ospIpv6Cntr;
					}

					HashMap<String, HashMap<String, RouteVO>> udRouteMap = activeRouter.getMudRoutinTablemap();
					HashMap<String, RouteVO> udRoute = null;
					udRouteMap = activeRouter.getMudRoutinTablemap();
					udRoute = null;
					RouteVO route;
					Iterator<String> iterNetId = udRouteMap.keySet().iterator();
					while(iterNetId.hasNext()){
						String strNetId = iterNetId.next();
						udRoute = udRouteMap.get(strNetId);
						Set<String> setSubnetId = udRoute.keySet();
						Iterator<String> iterSubnetId = setSubnetId.iterator();
						while(iterSubnetId.hasNext()){
							String strSubnetId = iterSubnetId.next();
							route = udRoute.get(strSubnetId);
							try{
								//if route is connected interface
								if("C".equals(route.getMstrAlgoUsed())){
									if(!"up".equals(route.getMudOutgoing().getProtocolStatus())){
										iterSubnetId.remove();
									}
									if(udRoute.size()==0){
										iterNetId.remove();
									}
								}

							}catch(Exception e){
								LOGGER.error("Error occured in Thread while removing Routes"+e+e.getMessage());
							}
						}
					}
				}

				/*Keepalive counters; if keep alive period is -1, no keepalive is sent*/
				ranNo = Math.random();
				// A keepalive period that is not a number makes parseInt throw, and the rest of
				// the pass is skipped.
				if(Integer.parseInt(this.getMstKeepaliveperiod())!=-1){

					if(getProtocolStatus().equalsIgnoreCase("up")){
						// counter1 and counter2 cycle from 1 to 10, so each packet count rises
						// once every 10 passes. Sent packets are counted only while keepalive is
						// not -1, and received ones only while the protocol is up.
						if(counter1==10){
							nCntRcvd++;
							counter1=1;
						}else{
							counter1++;
						}

					}
					if(counter2==10){
						nCntSnt++;
						counter2=1;
					}else{
						counter2++;
					}

				}else if(getProtocolStatus().equalsIgnoreCase("up")){
					if(counter1==10){
						nCntRcvd++;
						counter1=1;
					}else{
						counter1++;
					}
				}
				/*
				 * Round trip time counters
				 * */
				//60 is selected arbitrarily. this value will be changed further w.r.t the intermediate
				//electronic devices between source and destination
				if(TmRqrd==0){
					TmRqrd=60;
				}
				TmRqrd--;
				if(TmRcvd==60){
					TmRcvd=0;
				}
				TmRcvd++;
				/**CDP hold time countdown*/
				CdpVO udTmpCdp=null;
				Iterator<CdpVO> iterCdp = mudCpdList.iterator();
				while(iterCdp.hasNext()){
					udTmpCdp=iterCdp.next();
					// Only entries owned by this interface count down, by one per pass.
					if(udTmpCdp.getLocalInterface() == this){
						udTmpCdp.setHoldTime(udTmpCdp.getHoldTime()-1);
						if(udTmpCdp.getHoldTime() <= 0){
							// At zero there are three cases. With both ends up and CDP enabled,
							// the hold time restarts at 180. With both ends up but CDP off, the
							// entry stays at zero or below and is rechecked each pass. With either
							// end down, it is removed from the device table and from this list.
							if(("up".equals(udTmpCdp.getLocalInterface().getProtocolStatus())  && ("up".equals(udTmpCdp.getConnectedInterface().getProtocolStatus())) && "enable".equals(udTmpCdp.getLocalInterface().getMstrCdp()) && "enable".equals(udTmpCdp.getConnectedInterface().getMstrCdp()))){
								udTmpCdp.setHoldTime(180);
								continue;
							}else if("up".equals(udTmpCdp.getLocalInterface().getProtocolStatus())  && ("up".equals(udTmpCdp.getConnectedInterface().getProtocolStatus()))){
								continue;
							}else{
								Device tmpDvc= this.getParentDevice();
								ArrayList<CdpVO> cdpvoTable = null;
								if(tmpDvc instanceof Switch){
									cdpvoTable=((Switch)tmpDvc).getCdpvoTable();
								}else if(tmpDvc instanceof Router){
									cdpvoTable=((Router)tmpDvc).getCdpvoTable();
								}
								cdpvoTable.remove(udTmpCdp);
								iterCdp.remove();
								continue;
							}
						}else if(udTmpCdp.getHoldTime() <= 120 && ("up".equals(udTmpCdp.getLocalInterface().getProtocolStatus())  && ("up".equals(udTmpCdp.getConnectedInterface().getProtocolStatus())) && "enable".equals(udTmpCdp.getLocalInterface().getMstrCdp()) && "enable".equals(udTmpCdp.getConnectedInterface().getMstrCdp()))){
							udTmpCdp.setHoldTime(180);
						}
					}
				}

				/*********HSRP Logic**********/
				//If CCIE or ICND1 do nothing
				if(topology.getProdVersionType().equalsIgnoreCase("ICND2") || topology.getProdVersionType().equalsIgnoreCase("CCNA")){
					setHsrpCntr(getHsrpCntr()+1);
					// HSRP runs every 20 passes, after the version-change message.
					if((getHsrpCntr()%20)==0){
						showHSRPVersionChangedErrMSg();
						executeHSRP();
						setHsrpCntr(0);
					}
					showHSRPStatusChangedLog();
					showGLBPStatusChangedLog();
					showTrackStatusChangedLog();
					/**
					 * Log license datak9 install and removal on routers
					 * */

					if(getParentDevice() instanceof Router){
						Router router = (Router)getParentDevice();
						// Each license flag is cleared after logging, so each message shows once
						// per change.
						if(router.isLicInstalled()){
							String logMsg = "*"+getParentDevice().getLogFormattedDate()+": %LICENSE-6-INSTALL: Feature datak9 1.0 was installed in this device.\n"
								   	+"UDI=CISCO2901/K9:"+router.getMstrSerialNo()+"; StoreIndex=1:Primary License Storage";
							getParentDevice().getCliDesign().restrictedCreatePrompt(logMsg);
							router.setLicInstalled(false);
						}
						if(router.isLicRemoved()){
							String logMsg = "*"+getParentDevice().getLogFormattedDate()+": %LICENSE-6-REMOVE: Feature datak9 1.0 was removed from this device.\n"
								   	+"UDI=CISCO2901/K9:"+router.getMstrSerialNo()+"; StoreIndex=1:Primary License Storage";
							getParentDevice().getCliDesign().restrictedCreatePrompt(logMsg);
							router.setLicRemoved(false);
						}
					}
				}

				/** BGP Changes**/
				if((topology.getProdVersionType().equalsIgnoreCase("ICND2") || topology.getProdVersionType().equalsIgnoreCase("CCNA")) && getParentDevice() instanceof Router && ((Router)getParentDevice()).getBgpNeighborVOList().size() >0){
					bgpUtil.scanBgpNeighbor((Router)getParentDevice());
					if(bgpUtil.isDisplayContiniousBreakMessage((Router) getParentDevice())){
						// This blocks the interface's loop for five seconds on top of the
						// one-second pass sleep.
						Thread.sleep(5000);
						bgpUtil.showBgpNeighborshipBrokenMessage((Router) getParentDevice());
					}
				}
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					LOGGER.error(e+""+e.getMessage());
				}
			}
			catch(Exception e){
				// An exception caught here skips the one-second sleep, so the next pass starts at
				// once.
				e.printStackTrace();
				LOGGER.error("An exception occured in Thread "+e+e.getMessage());
			}
		}
	}

	// Remove IPv6 EIGRP routes and neighbor entries on this interface when a hold timer expires
	private void removeIpv6EigrpRoutes(Router mudActiveRouter) {
		HashMap<String, EigrpVO> mapEigrp = mudActiveRouter.getMapIpv6Eigrp();
		Iterator<String> iterEigrpMap = mapEigrp.keySet().iterator();
		String strAsn = null;
		
		while (iterEigrpMap.hasNext()) {
			strAsn = iterEigrpMap.next();
			EigrpVO eigrpVo = mapEigrp.get(strAsn);
			if(eigrpVo!=null){
				// The EIGRP process is locked before the per-interface neighbour table. Code that
				// takes both locks should keep this order.
				synchronized (eigrpVo) {	
					HashMap<InterfaceVO, HashMap <InterfaceVO, EigrpNeighbourTable>> upNbrMap = eigrpVo.getIpv6NeighbourTable();
					if (upNbrMap!=null) {
						HashMap<InterfaceVO, EigrpNeighbourTable> udNbrTbl = upNbrMap.get(this);
						if (udNbrTbl!=null) {
							synchronized (udNbrTbl) {
								Iterator<InterfaceVO> iterConnected = udNbrTbl.keySet().iterator(); 
								ArrayList <InterfaceVO> tempIntVoVia = new ArrayList<InterfaceVO>();
								while(iterConnected.hasNext()){
									InterfaceVO intVoVia = iterConnected.next();
									// Assumes every neighbour interface belongs to a Router.
									Router udNbrRtr = (Router) intVoVia.getParentDevice();
									EigrpNeighbourTable udNbr = udNbrTbl.get(intVoVia);
									if(udNbr != null){
									   // Elapsed seconds since the neighbour last updated. Integer
									   // division truncates, so 2,999 ms counts as 2 s.
									   long tmpDly = new Date().getTime()- udNbr.getMdtUpdated().getTime(); 
									   int nLastUpdated = (int)(tmpDly/1000);
							
										// The neighbour interface's hold time for this ASN is
										// used, not this interface's. Equality does not expire the
										// neighbour: at a hold time of 15, it expires at 16 s.
										if(nLastUpdated > intVoVia.getIpv6HoldTime(strAsn)){
											
											 // An authentication mismatch takes precedence. It is
											 // checked before the passive, missing-ASN and
											 // hold-time reasons, and only when both interfaces
											 // are up.
											 if( this.getProtocolStatus().equals("up") &&  intVoVia.getProtocolStatus().equals("up") && !isEigrpAuthenticated(strAsn, intVoVia)){
											 	udNbrRtr.getCliDesign().restrictedCreatePrompt("*"+udNbrRtr.getLogFormattedDate()+": %DUAL-5-NBRCHNGE: Ipv6-EIGRP(0) "+strAsn+": Neighbor "+ this.getIpv6Info().getLinkLocalAddress() +" ("+ getLocalInterfaceFullName() +") is down: Auth failure");
											 	getParentDevice().getCliDesign().restrictedCreatePrompt("*"+getParentDevice().getLogFormattedDate()+": %DUAL-5-NBRCHNGE: IPv6-EIGRP(0) "+strAsn+": Neighbor "+ intVoVia.getIpv6Info().getLinkLocalAddress() +" ("+ intVoVia.getLocalInterfaceFullName() +") is down: Auth failure");
											 }
											 else if(this.getProtocolStatus().equals("up") &&  intVoVia.getProtocolStatus().equals("up")){
												 ArrayList<InterfaceVO> alPassive =((Router)this.getParentDevice()).getEigrpIpv6PassiveMap().get(strAsn);
											     if(alPassive!=null&&alPassive.contains(this)){
											    	 // A passive interface logs only on this router. The
											    	 // neighbour router gets no message.
											    	 getParentDevice().getCliDesign().restrictedCreatePrompt("*"+getParentDevice().getLogFormattedDate()+": %DUAL-5-NBRCHNGE: Ipv6-EIGRP(o) "+strAsn+": Neighbor "+ intVoVia.getIpv6Info().getLinkLocalAddress() +" ("+ getLocalInterfaceFullName() +") is down: interface passive");
											     }
											     else if( udNbrRtr.getMstrIpv6AutonomousNumber()!=null && !udNbrRtr.getMstrIpv6AutonomousNumber().equals("") && intVoVia.getMstrIpv6EigrpId().equals("")){
											    	 udNbrRtr.getCliDesign().restrictedCreatePrompt("*"+udNbrRtr.getLogFormattedDate()+": %DUAL-5-NBRCHNGE: Ipv6-EIGRP(o) "+strAsn+": Neighbor "+ this.getIpv6Info().getLinkLocalAddress() +" ("+ intVoVia.getLocalInterfaceFullName() +") is down:  interface down");
											    	 getParentDevice().getCliDesign().restrictedCreatePrompt("*"+getParentDevice().getLogFormattedDate()+": %DUAL-5-NBRCHNGE: Ipv6-EIGRP(o) "+strAsn+": Neighbor "+ intVoVia.getIpv6Info().getLinkLocalAddress() +" ("+ getLocalInterfaceFullName() +") is down: Interface PEER-TERMINATION received");
											     }
											     else if(udNbrRtr.getMstrIpv6AutonomousNumber().equals("")){
											    	 udNbrRtr.getCliDesign().restrictedCreatePrompt("*"+udNbrRtr.getLogFormattedDate()+": %DUAL-5-NBRCHNGE: Ipv6-EIGRP(o) "+strAsn+": Neighbor "+ this.getIpv6Info().getLinkLocalAddress() +" ("+ intVoVia.getLocalInterfaceFullName() +") is down: procinfo free");
											    	 getParentDevice().getCliDesign().restrictedCreatePrompt("*"+getParentDevice().getLogFormattedDate()+": %DUAL-5-NBRCHNGE: Ipv6-EIGRP(o) "+strAsn+": Neighbor "+ intVoVia.getIpv6Info().getLinkLocalAddress() +" ("+ getLocalInterfaceFullName() +") is down: Interface PEER-TERMINATION received");
											     }
											     else
											     {
											    	 udNbrRtr.getCliDesign().restrictedCreatePrompt("*"+udNbrRtr.getLogFormattedDate()+": %DUAL-5-NBRCHNGE: Ipv6-EIGRP(0) "+strAsn+": Neighbor "+ this.getIpv6Info().getLinkLocalAddress() +" ("+ intVoVia.getLocalInterfaceFullName() +") is down: holding time expired");
											    	 getParentDevice().getCliDesign().restrictedCreatePrompt("*"+getParentDevice().getLogFormattedDate()+": %DUAL-5-NBRCHNGE: Ipv6-EIGRP(0) "+strAsn+": Neighbor "+ intVoVia.getIpv6Info().getLinkLocalAddress() +" ("+ getLocalInterfaceFullName()+") is down: Interface PEER-TERMINATION  received");
											     }
											     
											 }
											  else
										   {  udNbrRtr.getCliDesign().restrictedCreatePrompt("*"+udNbrRtr.getLogFormattedDate()+": %DUAL-5-NBRCHNGE: Ipv6-EIGRP(0) "+strAsn+": Neighbor "+ this.getIpv6Info().getLinkLocalAddress() +" ("+ intVoVia.getLocalInterfaceFullName() +") is down: interface down");
								    	      getParentDevice().getCliDesign().restrictedCreatePrompt("*"+getParentDevice().getLogFormattedDate()+": %DUAL-5-NBRCHNGE: Ipv6-EIGRP(0) "+strAsn+": Neighbor "+ intVoVia.getIpv6Info().getLinkLocalAddress() +" ("+ getLocalInterfaceFullName() +") is down: interface down");										    	
                                                   }
											 	// below code is to remove the routes in ipv6 routing table
											 	EigrpUtil eU = new EigrpUtil();
												try{
													// reconverge the topology on both sides of the link
													eU.eigrpTopoReConverse(udNbrRtr.getMapIpv6Eigrp().get(strAsn),intVoVia, this, true);
													eU.eigrpTopoReConverse(((Router)this.getParentDevice()).getMapIpv6Eigrp().get(strAsn), this, intVoVia,false);
												// Remove from neighbor table of hello packet when holding time expired													
													if( udNbrRtr.getMapIpv6Eigrp().get(strAsn)!=null && udNbrRtr.getMapIpv6Eigrp().get(strAsn).getIpv6NeighbourTable().get(intVoVia)!=null)
												    ((udNbrRtr.getMapIpv6Eigrp().get(strAsn)).getIpv6NeighbourTable().get(intVoVia)).remove(this);
												}
												catch (Exception e) {
													LOGGER.error("Error occured  while removing the eigrp neighbor"+e+e.getMessage());
													e.printStackTrace();
												}  
												try{
													tempIntVoVia.add(intVoVia);
												} catch (Exception e) {
													LOGGER.error("Error occured while removing the eigrp neighbor "+e+e.getMessage());
												}

												// Removing through the iterator avoids a
												// ConcurrentModificationException while udNbrTbl is
												// being walked.
												iterConnected.remove();
											}
									  
											// This runs for every neighbour with an entry, expired
											// or not. It fires whenever either interface has an
											// empty IPv6 EIGRP id.
											if(this.getMstrIpv6EigrpId().equals("") || intVoVia.getMstrIpv6EigrpId().equals("")) {
												HashMap <String, ArrayList<Ipv6RouteVO>> udRouteMap =  mudActiveRouter.getIpv6RoutingTable();
												
												Iterator<String> Itr = udRouteMap.keySet().iterator();
												while(Itr.hasNext()){
													String key = Itr.next();
													ArrayList<Ipv6RouteVO> udRoute1 = udRouteMap.get(key);
													for (Ipv6RouteVO udRoute : udRoute1)
													{
														// Only EIGRP-learned routes ("D") are considered.
														// They are matched by reference to this interface as
														// the reachable or via interface.
														if("D".equals(udRoute.getMstrAlgoUsed())){
															try{
																// Itr.remove() drops the whole prefix key with every
																// route in its list, not just the matching route.
																if(udRoute.getMudReachable()!=null&& udRoute.getMudReachable()==this)	
																	Itr.remove();
																else if(udRoute.getMudVia()!=null&& udRoute.getMudVia()==this)
																	Itr.remove();
															}catch(Exception e){
																LOGGER.error("Error occurred while removing the eigrp neighbor "+e+e.getMessage());
														   }
														} 
												  }
												}
										    }
										}
								     }
								     // Expired neighbours are removed again from the parent
								     // router's table for this interface. This happens after
								     // iteration, so the walk above is never disturbed.
								     Iterator ite = tempIntVoVia.iterator();
								     while(ite.hasNext())
								     ((((Router)this.getParentDevice()).getMapIpv6Eigrp().get(strAsn)).getIpv6NeighbourTable().get(this)).remove(ite.next());
								}
							}
						}
					}						
				}		
			}
		}

    /**
     * Off by default. RIP neighbours form only when both ends have it on.
     */
    private boolean isIpv6RipEnable = false;

    /**
     * Converge the RIP Neighbours
     * @param infVo interface whose RIP neighbours are converged
     */
    public void ipv6RipNeighbourConverge(InterfaceVO infVo) {
    	// Only a router with IPv6 unicast routing takes part; for any other parent the method does
    	// nothing.
    	if(infVo.getParentDevice() instanceof Router && ((Router)infVo.getParentDevice()).isIpv6UnicastRouting()) {
	    	Router activeRouter = (Router)infVo.getParentDevice();
			Ipv6RipVo ripVO = activeRouter.getIpv6RipVo();
			ArrayList<Ipv6NetworkTable> networkTableList=ripVO.getNetworkTable().get(infVo);
			ArrayList<InterfaceVO> allConnected=Validate.getAllConnectedDevices(infVo,topology);
			// A null result is treated as no connected interfaces.
			for(int j=0;allConnected!=null && j<allConnected.size();j++) {
				InterfaceVO connectedInfVo =allConnected.get(j);
				// Both ends must be routers with interface and protocol status "Up" (case
				// ignored), RIP enabled and IPv6 unicast routing on. Behind a switch the list
				// also holds this router's own ports, which are no neighbours.
				if((connectedInfVo.getParentDevice() instanceof Router) && connectedInfVo.getParentDevice()!=infVo.getParentDevice() &&
					(infVo.getProtocolStatus().equalsIgnoreCase("Up")) &&
					(infVo.getStatus().equalsIgnoreCase("Up")) &&
					(infVo.isIpv6RipEnable()) &&
					(((Router)infVo.getParentDevice()).isIpv6UnicastRouting()) &&
					(connectedInfVo.getProtocolStatus().equalsIgnoreCase("Up")) &&
					(connectedInfVo.getStatus().equalsIgnoreCase("Up")) &&
					(connectedInfVo.isIpv6RipEnable()) &&
					(((Router)connectedInfVo.getParentDevice()).isIpv6UnicastRouting())) {
					
					Router udConnectedRouter=(Router)connectedInfVo.getParentDevice();
					ArrayList<Ipv6NetworkTable> udConnectedNetworkTableList=udConnectedRouter.getIpv6RipVo().getNetworkTable().get(connectedInfVo);
					String strNetId=null;
				
					// A null network table list means the interface has no RIP networks, so
					// nothing is learned.
					for(int i=0;networkTableList!=null && i<networkTableList.size();i++) {
						
						Ipv6NetworkTable networkTable=networkTableList.get(i);
						// strNetId is the local network id. It also keys the connected router's
						// neighbour and topology tables, which holds only because entries are
						// written just when the connected side has the same id.
						strNetId=networkTable.getStrNetId();
					
						ArrayList<Ipv6NeighbourTable> neighbourTableList=ripVO.getNeighbourTable().get(strNetId);
						ArrayList<Ipv6TopologyTable> topologyTableList=ripVO.getTopologyTable().get(strNetId);
						ArrayList<Ipv6NeighbourTable> connNeighbourTableList=udConnectedRouter.getIpv6RipVo().getNeighbourTable().get(strNetId);
						ArrayList<Ipv6TopologyTable> connTopologyTableList=udConnectedRouter.getIpv6RipVo().getTopologyTable().get(strNetId);
						// These four entries are created once per local network and stored only if
						// a matching network is found on the connected side.
						Ipv6NeighbourTable neighbourTable=new Ipv6NeighbourTable();
						Ipv6TopologyTable topologyTable=new Ipv6TopologyTable();
						Ipv6NeighbourTable connNeighbourTable=new Ipv6NeighbourTable();
						Ipv6TopologyTable connTopologyTable=new Ipv6TopologyTable();
						for(int k=0;udConnectedNetworkTableList!=null && k<udConnectedNetworkTableList.size();k++) {
							// Entries are built only when both interfaces carry the same network
							// id.
							if(networkTableList.get(i).getStrNetId().equals(udConnectedNetworkTableList.get(k).getStrNetId())) {
								// udRouteMap is the connected router's routing table, and every
								// route built in this block is written to it.
								HashMap<String,ArrayList<Ipv6RouteVO>> udRouteMap=udConnectedRouter.getIpv6RoutingTable();
								ArrayList<Ipv6RouteVO> udRoutes=null;
								
								// The local entry goes out through this interface and reaches the
								// connected interface directly, so via and reachable are the same.
								neighbourTable.setUdOutgoing(infVo);
								neighbourTable.setUdOutgoingIpv6Address(networkTableList.get(i).getIpv6Address());
								neighbourTable.setUdOutgoingMask(networkTableList.get(i).getIpv6Mask());
	
								neighbourTable.setUdVia(connectedInfVo);
								neighbourTable.setUdViaIpv6Address(udConnectedNetworkTableList.get(k).getIpv6Address());
								neighbourTable.setUdViaMask(udConnectedNetworkTableList.get(k).getIpv6Mask());
	
								neighbourTable.setUdReachable(connectedInfVo);
								neighbourTable.setUdReachableIpv6Address(udConnectedNetworkTableList.get(k).getIpv6Address());
								neighbourTable.setUdReachableMask(udConnectedNetworkTableList.get(k).getIpv6Mask());
								// Directly connected neighbours are one hop away.
								neighbourTable.setHobCount(1);
	
								
								// Mirror entry for the connected router, with the two ends
								// swapped.
								connNeighbourTable.setUdOutgoing(connectedInfVo);
								connNeighbourTable.setUdOutgoingIpv6Address(udConnectedNetworkTableList.get(k).getIpv6Address());
								connNeighbourTable.setUdOutgoingMask(udConnectedNetworkTableList.get(k).getIpv6Mask());
	
								connNeighbourTable.setUdVia(infVo);
								connNeighbourTable.setUdViaIpv6Address(networkTableList.get(i).getIpv6Address());
								connNeighbourTable.setUdViaMask(networkTableList.get(i).getIpv6Mask());
	
								connNeighbourTable.setUdReachable(infVo);
								connNeighbourTable.setUdReachableIpv6Address(networkTableList.get(i).getIpv6Address());
								connNeighbourTable.setUdReachableMask(networkTableList.get(i).getIpv6Mask());
								connNeighbourTable.setHobCount(1);

								
								
								// Topology entries carry the same fields as the matching neighbour
								// entries.
								topologyTable.setUdOutgoing(infVo);
								topologyTable.setUdOutgoingIpv6Address(networkTableList.get(i).getIpv6Address());
								topologyTable.setUdOutgoingMask(networkTableList.get(i).getIpv6Mask());
	
								topologyTable.setUdVia(connectedInfVo);
								topologyTable.setUdViaIpv6Address(udConnectedNetworkTableList.get(k).getIpv6Address());
								topologyTable.setUdViaMask(udConnectedNetworkTableList.get(k).getIpv6Mask());
	
								topologyTable.setUdReachable(connectedInfVo);
								topologyTable.setUdReachableIpv6Address(udConnectedNetworkTableList.get(k).getIpv6Address());
								topologyTable.setUdReachableMask(udConnectedNetworkTableList.get(k).getIpv6Mask());
								topologyTable.setHobCount(1);

								
								
								connTopologyTable.setUdOutgoing(connectedInfVo);
								connTopologyTable.setUdOutgoingIpv6Address(udConnectedNetworkTableList.get(k).getIpv6Address());
								connTopologyTable.setUdOutgoingMask(udConnectedNetworkTableList.get(k).getIpv6Mask());
	
								connTopologyTable.setUdVia(infVo);
								connTopologyTable.setUdViaIpv6Address(networkTableList.get(i).getIpv6Address());
								connTopologyTable.setUdViaMask(networkTableList.get(i).getIpv6Mask());
	
								connTopologyTable.setUdReachable(infVo);
								connTopologyTable.setUdReachableIpv6Address(networkTableList.get(i).getIpv6Address());
								connTopologyTable.setUdReachableMask(networkTableList.get(i).getIpv6Mask());
								connTopologyTable.setHobCount(1);
		
	
								// No neighbour list yet means the id is new to this router. The
								// topology list is started with it, so both lists for an id are
								// created together.
								if(neighbourTableList==null) {
									neighbourTableList=new ArrayList<Ipv6NeighbourTable>();
									topologyTableList=new ArrayList<Ipv6TopologyTable>();
	
									neighbourTableList.add(neighbourTable);
									topologyTableList.add(topologyTable);
	
									Ipv6RouteVO udTmpRoute=new Ipv6RouteVO(topologyTable.getHobCount(),0,120,"R",topologyTable.getUdOutgoing(),
											topologyTable.getUdOutgoingIpv6Address(),topologyTable.getUdOutgoingMask(),topologyTable.getUdVia(),
											topologyTable.getUdReachable(),topologyTable.getUdOutgoingIpv6Address(),topologyTable.getUdOutgoingMask());
									
									String strSubnetId=udConnectedNetworkTableList.get(k).getStrNetId();
									
									// Strip leading zeros from each group of the subnet id
                                    String[] splitArr=strSubnetId.split(":");
									
									StringBuffer buffer=new StringBuffer();
									for(int g=0;g<splitArr.length;g++) {
										// Groups are shortened in steps so at least one digit
										// always remains. Example: "2001:0db8:0000:0001" becomes
										// "2001:db8:0:1:". "0000" turns into "0", "0db8" loses one
										// zero, and "0001" goes to "01" and then "1".
										splitArr[g]=splitArr[g].replaceAll("0000", "0");
										if(splitArr[g].startsWith("000")) {
											splitArr[g]=splitArr[g].replaceAll("000", "0");
										}
										if(splitArr[g].startsWith("00")) {
											splitArr[g]=splitArr[g].replaceAll("00", "0");
										}
										if(splitArr[g].startsWith("0") && splitArr[g].length()>1) {
											splitArr[g]=splitArr[g].substring(1, splitArr[g].length());
										}
										buffer.append(splitArr[g]+":");
									}
									
									// The buffer ends with a trailing colon on purpose. It lets
									// the patterns below match a zero run at the end of the id,
									// and it is removed again before the id is used as a key.
									strSubnetId=buffer.toString();
									
									// Collapse a run of zero groups into "::"
									if(strSubnetId.indexOf("::")==-1 && topologyTable.getUdOutgoingIpv6Address().indexOf("::")==-1) {
										// Longer runs are tried first, four to six groups at a
										// time. Each pattern needs a colon before the first zero,
										// so a zero in the first group is never collapsed.
										// Example: "2001:0:0:0:0:0:0:1:" becomes "2001::1:" and
										// then "2001::1".
										String str4Oc=strSubnetId.replaceAll("(:0){4,6}:", "::");
										String str3Oc=null;
										String str2Oc=null;
										// Runs of three and then two zero groups are tried only
										// when no run of four or more was found.
										if(str4Oc.equals(strSubnetId)) {
											str3Oc=strSubnetId.replaceAll("(:0){3}:", "::");
											if(str3Oc.equals(strSubnetId)) {
												str2Oc=strSubnetId.replaceAll("(:0){2}:", "::");
												// A single "::" in the result means exactly one run
												// was collapsed, and that result is kept as is.
												if(str2Oc.lastIndexOf("::")==str2Oc.indexOf("::")) {
													strSubnetId=str2Oc;
												}else {
													int lastIndex=str2Oc.lastIndexOf("::");
													strSubnetId=new StringBuilder(str2Oc.substring(0,lastIndex).replaceAll("::", ":0:0:")).append(str2Oc.substring(lastIndex,str2Oc.length())).toString();
												}
											}else {
												if(str3Oc.lastIndexOf("::")==str3Oc.indexOf("::")) {
													strSubnetId=str3Oc;
												}else {
													int lastIndex=str3Oc.lastIndexOf("::");
													strSubnetId=new StringBuilder(str3Oc.substring(0,lastIndex).replaceAll("::", ":0:0:0:")).append(str3Oc.substring(lastIndex,str3Oc.length())).toString();
												}
											}
										}else {
											strSubnetId=str4Oc;
										}

										// A zero run at the end leaves the id ending in "::",
										// which must keep both colons; every other id just loses
										// the trailing colon. Example: "2001:db8:0:0:0:0:0:0:"
										// becomes "2001:db8::".
										if(! strSubnetId.endsWith("::")) {
										    strSubnetId=strSubnetId.substring(0,strSubnetId.length()-1);    
										}
									}else {
										strSubnetId=strSubnetId.substring(0,strSubnetId.length()-1);
									}
									
									ArrayList<Ipv6RouteVO> ipv6RouteVOList=new ArrayList<Ipv6RouteVO>();
									// Routes are keyed by the compressed id rather than the padded
									// form stored in the network table.
									udRoutes=udRouteMap.get(strSubnetId);
									udTmpRoute.setMstrNetId(strSubnetId);
									ipv6RouteVOList.add(udTmpRoute);
									// With no routes for the id, the candidate becomes the first
									// entry. Otherwise it is not added; each existing route is
									// re-evaluated against it instead.
									if(udRoutes==null) {
										udRouteMap.put(strSubnetId, ipv6RouteVOList);
									}else {
										for(Ipv6RouteVO udRoute:udRoutes) {
											udRoute.reEvaluate(udTmpRoute);
										}
									}
								}else {
									// Duplicates are found through Ipv6NeighbourTable.equals. A
									// known neighbour adds no route and no topology entry.
									boolean blFound=false;
									for(int loop=0;loop<neighbourTableList.size();loop++) {
										if(neighbourTableList.get(loop).equals(neighbourTable)) {
											blFound=true;
											break;
										}
									}
									
									if(!blFound) {
										neighbourTableList.add(neighbourTable);
										Ipv6RouteVO udTmpRoute=new Ipv6RouteVO(topologyTable.getHobCount(),0,120,"R",topologyTable.getUdOutgoing(),
												topologyTable.getUdOutgoingIpv6Address(),topologyTable.getUdOutgoingMask(),
                                                topologyTable.getUdVia(),
												topologyTable.getUdReachable(),topologyTable.getUdOutgoingIpv6Address(),topologyTable.getUdOutgoingMask());

										// Same id normalisation as in the branch above.
										String strSubnetId=udConnectedNetworkTableList.get(k).getStrNetId();
										
										// Strip leading zeros from each group of the subnet id
										String[] splitArr=strSubnetId.split(":");
										
										StringBuffer buffer=new StringBuffer();
										for(int g=0;g<splitArr.length;g++) {
											splitArr[g]=splitArr[g].replaceAll("0000", "0");
											if(splitArr[g].startsWith("000")) {
												splitArr[g]=splitArr[g].replaceAll("000", "0");
											}
											if(splitArr[g].startsWith("00")) {
												splitArr[g]=splitArr[g].replaceAll("00", "0");
											}
											if(splitArr[g].startsWith("0") && splitArr[g].length()>1) {
												splitArr[g]=splitArr[g].substring(1, splitArr[g].length());
											}
											buffer.append(splitArr[g]+":");
										}
										
										strSubnetId=buffer.toString();
										// Collapse a run of zero groups into "::"
										if(strSubnetId.indexOf("::")==-1 && topologyTable.getUdOutgoingIpv6Address().indexOf("::")==-1) {
											String str4Oc=strSubnetId.replaceAll("(:0){4,6}:", "::");
											String str3Oc=null;
											String str2Oc=null;
											if(str4Oc.equals(strSubnetId)) {
												str3Oc=strSubnetId.replaceAll("(:0){3}:", "::");
												if(str3Oc.equals(strSubnetId)) {
													str2Oc=strSubnetId.replaceAll("(:0){2}:", "::");
													if(str2Oc.lastIndexOf("::")==str2Oc.indexOf("::")) {
														strSubnetId=str2Oc;
													}else {
														int lastIndex=str2Oc.lastIndexOf("::");
														strSubnetId=new StringBuilder(str2Oc.substring(0,lastIndex).replaceAll("::", ":0:0:")).append(str2Oc.substring(lastIndex,str2Oc.length())).toString();
													}
												}else {
													if(str3Oc.lastIndexOf("::")==str3Oc.indexOf("::")) {
														strSubnetId=str3Oc;
													}else {
														int lastIndex=str3Oc.lastIndexOf("::");
														strSubnetId=new StringBuilder(str3Oc.substring(0,lastIndex).replaceAll("::", ":0:0:0:")).append(str3Oc.substring(lastIndex,str3Oc.length())).toString();
													}
												}
											}else {
												strSubnetId=str4Oc;
											}

										    if(! strSubnetId.endsWith("::")) {
											    strSubnetId=strSubnetId.substring(0,strSubnetId.length()-1);    
											}
										}else {
											strSubnetId=strSubnetId.substring(0,strSubnetId.length()-1);
										}
										
										
										ArrayList<Ipv6RouteVO> ipv6RouteVOList=new ArrayList<Ipv6RouteVO>();
										udRoutes=udRouteMap.get(strSubnetId);
										udTmpRoute.setMstrNetId(strSubnetId);
										ipv6RouteVOList.add(udTmpRoute);
										
										if(udRoutes!=null) {
											for(Ipv6RouteVO udRoute:udRoutes) {
												udRoute.reEvaluate(udTmpRoute);
											}
										}else {
										    udRouteMap.put(strSubnetId, ipv6RouteVOList);
										}
										// The topology entry is added only together with a new
										// neighbour, keeping both lists in step.
										topologyTableList.add(topologyTable);
									}
								}
								// Same steps for the connected router's own neighbour and topology
								// tables.
								if(connNeighbourTableList==null) {
									connNeighbourTableList=new ArrayList<Ipv6NeighbourTable>();
									connTopologyTableList=new ArrayList<Ipv6TopologyTable>();
	
									connNeighbourTableList.add(connNeighbourTable);
									connTopologyTableList.add(connTopologyTable);
	
									Ipv6RouteVO udTmpRoute=new Ipv6RouteVO(connTopologyTable.getHobCount(),0,120,"R",connTopologyTable.getUdOutgoing(),
											connTopologyTable.getUdOutgoingIpv6Address(),connTopologyTable.getUdOutgoingMask(),
                                            connTopologyTable.getUdVia(),
											connTopologyTable.getUdReachable(),connTopologyTable.getUdOutgoingIpv6Address(),connTopologyTable.getUdOutgoingMask());

									// The route key comes from the local network id, which equals
									// the connected side's id here.
									String strSubnetId=networkTableList.get(i).getStrNetId();
									
									// Strip leading zeros from each group of the subnet id
									String[] splitArr=strSubnetId.split(":");
									StringBuffer buffer=new StringBuffer();
									for(int g=0;g<splitArr.length;g++) {
										splitArr[g]=splitArr[g].replaceAll("0000", "0");
										if(splitArr[g].startsWith("000")) {
											splitArr[g]=splitArr[g].replaceAll("000", "0");
										}
										if(splitArr[g].startsWith("00")) {
											splitArr[g]=splitArr[g].replaceAll("00", "0");
										}
										if(splitArr[g].startsWith("0") && splitArr[g].length()>1) {
											splitArr[g]=splitArr[g].substring(1, splitArr[g].length());
										}
										buffer.append(splitArr[g]+":");
									}
									
									
									strSubnetId=buffer.toString();
									// Collapse a run of zero groups into "::"
									if(strSubnetId.indexOf("::")==-1 && connTopologyTable.getUdOutgoingIpv6Address().indexOf("::")==-1) {
										String str4Oc=strSubnetId.replaceAll("(:0){4,6}:", "::");
										String str3Oc=null;
										String str2Oc=null;
										if(str4Oc.equals(strSubnetId)) {
											str3Oc=strSubnetId.replaceAll("(:0){3}:", "::");
											if(str3Oc.equals(strSubnetId)) {
												str2Oc=strSubnetId.replaceAll("(:0){2}:", "::");
												if(str2Oc.lastIndexOf("::")==str2Oc.indexOf("::")) {
													strSubnetId=str2Oc;
												}else {
													int lastIndex=str2Oc.lastIndexOf("::");
													strSubnetId=new StringBuilder(str2Oc.substring(0,lastIndex).replaceAll("::", ":0:0:")).append(str2Oc.substring(lastIndex,str2Oc.length())).toString();
												}
											}else {
												if(str3Oc.lastIndexOf("::")==str3Oc.indexOf("::")) {
													strSubnetId=str3Oc;
												}else {
													int lastIndex=str3Oc.lastIndexOf("::");
													strSubnetId=new StringBuilder(str3Oc.substring(0,lastIndex).replaceAll("::", ":0:0:0:")).append(str3Oc.substring(lastIndex,str3Oc.length())).toString();
												}
											}
										}else {
											strSubnetId=str4Oc;
										}

										if(! strSubnetId.endsWith("::")) {
										    strSubnetId=strSubnetId.substring(0,strSubnetId.length()-1);    
										}
									}else {
										strSubnetId=strSubnetId.substring(0,strSubnetId.length()-1);
									}
									
									
									ArrayList<Ipv6RouteVO> ipv6RouteVOList=new ArrayList<Ipv6RouteVO>();
									udRoutes=udRouteMap.get(strSubnetId);
									udTmpRoute.setMstrNetId(strSubnetId);
									ipv6RouteVOList.add(udTmpRoute);
									if(udRoutes==null) {
										udRouteMap.put(strSubnetId, ipv6RouteVOList);
									}else {
										for(Ipv6RouteVO udRoute:udRoutes) {
											udRoute.reEvaluate(udTmpRoute);
										}
									}
								}else {
									boolean blFound=false;
									for(int loop=0;loop<connNeighbourTableList.size();loop++) {
										if(connNeighbourTableList.get(loop).equals(connNeighbourTable)) {
											blFound=true;
											break;
										}
									}
									
									if(!blFound) {
										connNeighbourTableList.add(connNeighbourTable);
										Ipv6RouteVO udTmpRoute=new Ipv6RouteVO(connTopologyTable.getHobCount(),0,120,"R",connTopologyTable.getUdOutgoing(),
												connTopologyTable.getUdOutgoingIpv6Address(),connTopologyTable.getUdOutgoingMask(),
                                                connTopologyTable.getUdVia(),
												connTopologyTable.getUdReachable(),connTopologyTable.getUdOutgoingIpv6Address(),connTopologyTable.getUdOutgoingMask());

										
										// Same id normalisation as in the branch above.
										String strSubnetId=networkTableList.get(i).getStrNetId();
										
										// Strip leading zeros from each group of the subnet id
										String[] splitArr=strSubnetId.split(":");
										
										StringBuffer buffer=new StringBuffer();
										for(int g=0;g<splitArr.length;g++) {
											splitArr[g]=splitArr[g].replaceAll("0000", "0");
											if(splitArr[g].startsWith("000")) {
												splitArr[g]=splitArr[g].replaceAll("000", "0");
											}
											if(splitArr[g].startsWith("00")) {
												splitArr[g]=splitArr[g].replaceAll("00", "0");
											}
											if(splitArr[g].startsWith("0") && splitArr[g].length()>1) {
												splitArr[g]=splitArr[g].substring(1, splitArr[g].length());
											}
											buffer.append(splitArr[g]+":");
										}
										
										strSubnetId=buffer.toString();
										// Collapse a run of zero groups into "::"
										if(strSubnetId.indexOf("::")==-1 && connTopologyTable.getUdOutgoingIpv6Address().indexOf("::")==-1) {
											String str4Oc=strSubnetId.replaceAll("(:0){4,6}:", "::");
											String str3Oc=null;
											String str2Oc=null;
											if(str4Oc.equals(strSubnetId)) {
												str3Oc=strSubnetId.replaceAll("(:0){3}:", "::");
												if(str3Oc.equals(strSubnetId)) {
													str2Oc=strSubnetId.replaceAll("(:0){2}:", "::");
													if(str2Oc.lastIndexOf("::")==str2Oc.indexOf("::")) {
														strSubnetId=str2Oc;
													}else {
														int lastIndex=str2Oc.lastIndexOf("::");
														strSubnetId=new StringBuilder(str2Oc.substring(0,lastIndex).replaceAll("::", ":0:0:")).append(str2Oc.substring(lastIndex,str2Oc.length())).toString();
													}
												}else {
													if(str3Oc.lastIndexOf("::")==str3Oc.indexOf("::")) {
														strSubnetId=str3Oc;
													}else {
														int lastIndex=str3Oc.lastIndexOf("::");
														strSubnetId=new StringBuilder(str3Oc.substring(0,lastIndex).replaceAll("::", ":0:0:0:")).append(str3Oc.substring(lastIndex,str3Oc.length())).toString();
													}
												}
											}else {
												strSubnetId=str4Oc;
											}

										    if(! strSubnetId.endsWith("::")) {
											    strSubnetId=strSubnetId.substring(0,strSubnetId.length()-1);    
											}
										}else {
											strSubnetId=strSubnetId.substring(0,strSubnetId.length()-1);
										}
										
										
										ArrayList<Ipv6RouteVO> ipv6RouteVOList=new ArrayList<Ipv6RouteVO>();
										udRoutes=udRouteMap.get(strSubnetId);
										udTmpRoute.setMstrNetId(strSubnetId);
										ipv6RouteVOList.add(udTmpRoute);
										
										if(udRoutes!=null) {
											for(Ipv6RouteVO udRoute:udRoutes) {
												udRoute.reEvaluate(udTmpRoute);
											}
										}else {
										    udRouteMap.put(strSubnetId, ipv6RouteVOList);
										}
										
										
										connTopologyTableList.add(connTopologyTable);
									}
								}
									
								// Writing the lists back stores any list created above. For lists
								// already in the map, it puts the same object again.
								ripVO.getNeighbourTable().put(strNetId, neighbourTableList);
								ripVO.getTopologyTable().put(strNetId, topologyTableList);
								udConnectedRouter.getIpv6RipVo().getNeighbourTable().put(strNetId, connNeighbourTableList);
								udConnectedRouter.getIpv6RipVo().getTopologyTable().put(strNetId, connTopologyTableList);
							}//End IF
						}//End For loop; Loop ends up IPv6 network table list of connected device
					}//End For loop; Loop ends up IPv6 network table
				}
			}
    	}
		
	}

	boolean isExist=false;

//	interface converge entry point for ipv6 topology  
	/**
	 * @param infVo as InterfaceVO object;
	 */
	public void ipv6TopologyConverge(InterfaceVO infVo){
		// Runs on a router's cabled interface; the neighbour routers, behind a switch or not,
		// come from getAllConnectedDevices below.
		if(infVo.getParentDevice() instanceof Router && infVo.getConnectedInterface()!=null)
		{
			Router udActiveRouter=(Router)infVo.getParentDevice();
			Ipv6RipVo ipv6RipVo=udActiveRouter.getIpv6RipVo();
			HashMap<String, ArrayList<Ipv6TopologyTable>> udTopologyTable=ipv6RipVo.getTopologyTable();
			// A null result skips the loop entirely.
			ArrayList<InterfaceVO> allConnected=Validate.getAllConnectedDevices(infVo,topology);
		
			for(int i=0;allConnected!=null && i<allConnected.size();i++){
				// The key set is copied so the put into this router's topology table further down
				// does not disturb the iteration. Each loop below walks it with a fresh iterator.
				Set copy=new HashMap<String, ArrayList<Ipv6TopologyTable>>(udTopologyTable).keySet();
				InterfaceVO connectedInfVo=allConnected.get(i);
				// Both interfaces must be up on status and protocol, have RIP enabled, and sit on
				// routers with IPv6 unicast routing on.
				if(connectedInfVo.getParentDevice() instanceof Router && infVo.getProtocolStatus().equalsIgnoreCase("Up")&&infVo.getStatus().equalsIgnoreCase("Up")&&infVo.isIpv6RipEnable()&&((Router)infVo.getParentDevice()).isIpv6UnicastRouting() &&
						connectedInfVo.getProtocolStatus().equalsIgnoreCase("Up")&&connectedInfVo.getStatus().equalsIgnoreCase("Up")&&connectedInfVo.isIpv6RipEnable()&&((Router)connectedInfVo.getParentDevice()).isIpv6UnicastRouting()){
					Router udConnectedRouter=(Router)connectedInfVo.getParentDevice();
					Ipv6RipVo ipv6ConnectedRipVo=udConnectedRouter.getIpv6RipVo();
					HashMap<String, ArrayList<Ipv6TopologyTable>> udConnectedTopologyTable=ipv6ConnectedRipVo.getTopologyTable();
					
					// The connected table is also copied before its keys are iterated.
					Set copy2=new HashMap<String, ArrayList<Ipv6TopologyTable>>(udConnectedTopologyTable).keySet();
					ArrayList<IPV6AddressVO> ipv6List=infVo.getIpv6Info().getIpv6AddressList();
					ArrayList<IPV6AddressVO> connectedIpv6List=connectedInfVo.getIpv6Info().getIpv6AddressList();
					for(int l=0;ipv6List!=null && l<ipv6List.size();l++){
						
						Iterator<String> topologyItr=copy.iterator();
						while(topologyItr.hasNext()){
							String strTopologyKey=topologyItr.next();
							ArrayList<Ipv6TopologyTable> udTopologyList=udTopologyTable.get(strTopologyKey);
							
							for(int m=0;m<connectedIpv6List.size();m++){
								IPV6AddressVO connipv6Info=connectedIpv6List.get(m);
								Validate.getIpv6Subnet(connipv6Info.getIpv6Address(), connipv6Info.getIpv6Mask());
								Iterator<String> connectedTopologyItr=copy2.iterator();
								while(connectedTopologyItr.hasNext()){
									ArrayList<Ipv6TopologyTable> udConnectedTopologyList=udConnectedTopologyTable.get(connectedTopologyItr.next());
									 
									for(int x=0;udTopologyList!=null &&x<udTopologyList.size();x++){
										Ipv6TopologyTable udTopology=udTopologyList.get(x);
										 
										for(int y=0;udConnectedTopologyList!=null &&y<udConnectedTopologyList.size();y++){
											Ipv6TopologyTable udConnectedTopology=udConnectedTopologyList.get(y);
											Ipv6TopologyTable topologyTable=new Ipv6TopologyTable();
											new Ipv6TopologyTable();
											HashMap<String,ArrayList<Ipv6RouteVO>> udRouteMap=udActiveRouter.getIpv6RoutingTable();
											ArrayList<Ipv6RouteVO> udRoutes=null;
											// The merged entry takes the outgoing side from the
											// local entry and the via and reachable sides from the
											// neighbour's entry.
											topologyTable.setUdOutgoing(infVo);
											topologyTable.setUdOutgoingIpv6Address(udTopology.getUdOutgoingIpv6Address());
											topologyTable.setUdOutgoingMask(udTopology.getUdOutgoingMask());
											topologyTable.setUdVia(connectedInfVo);
											topologyTable.setUdViaIpv6Address(udConnectedTopology.getUdViaIpv6Address());
											topologyTable.setUdViaMask(udConnectedTopology.getUdViaMask());
											topologyTable.setUdReachable(udConnectedTopology.getUdReachable());
											topologyTable.setUdReachableIpv6Address(udConnectedTopology.getUdReachableIpv6Address());
											topologyTable.setUdReachableMask(udConnectedTopology.getUdReachableMask());
											// One hop farther than the local entry, so a directly
											// attached entry (hop 0) yields 1.
											topologyTable.setHobCount(udTopology.getHobCount()+1);
										// Skip any candidate that leads straight back: its
										// outgoing interface is the neighbour's reachable one, or
										// its via is the neighbour's outgoing one. Also skip it
										// whenever the reachable interface sits on the same device
										// as the outgoing one.
										if((udTopology.getUdOutgoing()!=udConnectedTopology.getUdReachable() || udTopology.getUdVia()!=udConnectedTopology.getUdOutgoing())
												&& udTopology.getUdOutgoing().getParentDevice()!=udConnectedTopology.getUdReachable().getParentDevice()){		
											// This local flag shadows the field of the same name.
											boolean isExist = false;
											for(int j=0;udTopologyList!=null && j<udTopologyList.size();j++){
												
												// An entry already present by equals is not added
												// twice.
												if(udTopologyList.get(j).equals(topologyTable)){
													isExist=true;
												}
											}
											if(!isExist){
												udTopologyList.add(topologyTable);
												Ipv6RouteVO udTmpRoute=new Ipv6RouteVO(topologyTable.getHobCount(),0,120,"R",topologyTable.getUdOutgoing(),
														topologyTable.getUdOutgoingIpv6Address(),topologyTable.getUdOutgoingMask(),
														topologyTable.getUdVia(),topologyTable.getUdReachable(),
														udConnectedTopology.getUdReachableIpv6Address(),udConnectedTopology.getUdReachableMask());
												
												// shorten the subnet id into compressed IPv6 notation
												String strSubnetId= Validate.getIpv6Subnet(udConnectedTopology.getUdReachableIpv6Address(), udConnectedTopology.getUdReachableMask());
												// Each group loses its leading zeros and a colon is
												// appended after every group. For example,
												// 2001:0db8:0000:0000:0000:0000:0000:0000 becomes
												// 2001:db8:0:0:0:0:0:0: at this point.
												String[] splitArr=strSubnetId.split(":");
												StringBuffer buffer=new StringBuffer();
												for(int g=0;g<splitArr.length;g++){
													splitArr[g]=splitArr[g].replaceAll("0000", "0");
													if(splitArr[g].startsWith("000"))
														splitArr[g]=splitArr[g].replaceAll("000", "0");
													if(splitArr[g].startsWith("00"))
														splitArr[g]=splitArr[g].replaceAll("00", "0");
													if(splitArr[g].startsWith("0") && splitArr[g].length()>1)
														splitArr[g]=splitArr[g].substring(1, splitArr[g].length());
													
													buffer.append(splitArr[g]+":");
												}
												strSubnetId=buffer.toString();
												// Compress only when neither the subnet nor the
												// outgoing address already contains "::". Otherwise
												// just drop the trailing colon.
												if(strSubnetId.indexOf("::")==-1 && topologyTable.getUdOutgoingIpv6Address().indexOf("::")==-1){
													// Longer zero runs are tried first, then three, then
													// two. In the example, ":0:0:0:0:0:0:" collapses and
													// gives 2001:db8::.
													String str4Oc=strSubnetId.replaceAll("(:0){4,6}:", "::");
													String str3Oc=null;
													String str2Oc=null;
																							
													if(str4Oc.equals(strSubnetId))
													{
														str3Oc=strSubnetId.replaceAll("(:0){3}:", "::");
														if(str3Oc.equals(strSubnetId))
														{
															str2Oc=strSubnetId.replaceAll("(:0){2}:", "::");
															// When the two-group replacement produced more than
															// one "::", the earlier ones are written back as
															// zero groups.
															if(str2Oc.lastIndexOf("::")==str2Oc.indexOf("::"))
																strSubnetId=str2Oc;
															else
															{
																int lastIndex=	str2Oc.lastIndexOf("::");
																strSubnetId=str2Oc.substring(0, lastIndex).replaceAll("::", ":0:0:")+str2Oc.substring(lastIndex,str2Oc.length());
															}
														}
														else
														{
															if(str3Oc.lastIndexOf("::")==str3Oc.indexOf("::"))
																strSubnetId=str3Oc;
															else
															{
																int lastIndex=	str3Oc.lastIndexOf("::");
																strSubnetId=str3Oc.substring(0, lastIndex).replaceAll("::", ":0:0:0:")+str3Oc.substring(lastIndex,str3Oc.length());
															}	
														}										
													}
													else
														strSubnetId=str4Oc;
													
													// A result ending in "::" keeps both colons. Any
													// other result loses the trailing separator.
													if(!strSubnetId.endsWith("::"))
														strSubnetId=strSubnetId.substring(0, strSubnetId.length()-1);
												}
												else
													strSubnetId=strSubnetId.substring(0, strSubnetId.length()-1);
												
												ArrayList<Ipv6RouteVO> ipv6RouteVOList=new ArrayList<Ipv6RouteVO>();
												// Existing routes for this subnet are re-evaluated
												// against the new route. The new single-entry list
												// is stored only when the subnet has no routes yet.
												udRoutes=udRouteMap.get(strSubnetId);
												udTmpRoute.setMstrNetId(strSubnetId);
												ipv6RouteVOList.add(udTmpRoute);
												if(udRoutes!=null){
												for(Ipv6RouteVO udRoute:udRoutes){
													udRoute.reEvaluate(udTmpRoute);
												}
												}
												else
													udRouteMap.put(strSubnetId, ipv6RouteVOList);
												// The extended list is stored back under the key
												// it was read from.
												ipv6RipVo.getTopologyTable().put(strTopologyKey, udTopologyList);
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
		}
	}

	/**
	 * Removing IPv6 RIP protocol 
	 */
	public void ipv6Removal(){
		Router[] udRouterArray=topology.getRouters();
		for(Router udRouter:udRouterArray){

			Ipv6RipVo udIpv6RipVo=udRouter.getIpv6RipVo();
			// All RIP tables are emptied before being rebuilt from the ports below.
			udIpv6RipVo.getNeighbourTable().clear();
			udIpv6RipVo.getNetworkTable().clear();
			udIpv6RipVo.getTopologyTable().clear();
			
			HashMap<String,ArrayList<Ipv6RouteVO>> udRoutemap= udRouter.getIpv6RoutingTable();
			// The keys are walked on a copy, so removing RIP routes from the table below does not
			// disturb the iteration.
			Iterator<String> iter=new HashMap<String,ArrayList<Ipv6RouteVO>>(udRoutemap).keySet().iterator();
			while (iter.hasNext()) {
				ArrayList<Ipv6RouteVO> ipv6RouteVos=udRoutemap.get(iter.next());
				for(Ipv6RouteVO ipv6RouteVo:ipv6RouteVos){
					if(ipv6RouteVo.getMstrAlgoUsed().equals("R")){
						udRoutemap.remove(ipv6RouteVo.getMstrNetId());
					}
				}
			}
		}
		// Ports are processed in array order, and converging reads the connected routers' tables.
		// This pass lets entries reach routers that were rebuilt before their neighbours.
		for(Router udRouter:udRouterArray){
			HashMap<String,InterfaceVO> port=udRouter.getPorts();
			Iterator<String> portItr=port.keySet().iterator();
			while(portItr.hasNext()){
				InterfaceVO infVo=port.get(portItr.next());
				
				// Only ports whose protocol status is up, in any case, are rebuilt.
				if(infVo.getProtocolStatus().equalsIgnoreCase("up")){
					// The network table must come first because it seeds the hop-0 entries that
					// topology converging extends.
					infVo.reGenerateNetworkTable(infVo);
					infVo.ipv6RipNeighbourConverge(infVo);
					infVo.ipv6TopologyConverge(infVo);
				}
			}
		}
		// The second pass carries entries that the first pass built on later routers.
		for(Router udRouter:udRouterArray){
			HashMap<String,InterfaceVO> port=udRouter.getPorts();
			Iterator<String> portItr=port.keySet().iterator();
			while(portItr.hasNext()){
				InterfaceVO infVo=port.get(portItr.next());
				
				if(infVo.getProtocolStatus().equalsIgnoreCase("up")){
					infVo.reGenerateNetworkTable(infVo);
					infVo.ipv6RipNeighbourConverge(infVo);
					infVo.ipv6TopologyConverge(infVo);
				}
			}
		}
	}

	/**
	 * @param infvo as InterfaceVO object.
	 * Regeneration of ipv6 network table.
	 */
	public void reGenerateNetworkTable(InterfaceVO infvo) {
		if(infvo.getParentDevice() instanceof Router){
			Router activeRouter=(Router)infvo.getParentDevice();
			// Both statuses must be up and RIP enabled. Otherwise the tables are left untouched.
			if(infvo.getProtocolStatus().equalsIgnoreCase("Up") && infvo.getStatus().equalsIgnoreCase("Up") && infvo.isIpv6RipEnable()){
				activeRouter.getIpv6EnabledInterface().add(infvo);
				Ipv6RipVo ipv6RipVo=	activeRouter.getIpv6RipVo();
				Ipv6NetworkTable networkTable=new Ipv6NetworkTable();
				ArrayList<Ipv6NetworkTable> networkTlbLst=	(ArrayList) ipv6RipVo.getNetworkTable().get(infvo);
				ArrayList<IPV6AddressVO> ipv6List=infvo.getIpv6Info().getIpv6AddressList();
				for(int i=0;i<ipv6List.size();i++){

					IPV6AddressVO ipv6Info=ipv6List.get(i);
					String netId=Validate.getIpv6Subnet(ipv6Info.getIpv6Address(), ipv6Info.getIpv6Mask());
					networkTable.setIpv6Address(ipv6Info.getIpv6Address());
					networkTable.setIpv6Mask(ipv6Info.getIpv6Mask());
					networkTable.setStrNetId(netId);
					// Topology lists are keyed by subnet id, while network lists are keyed by
					// interface.
					ArrayList<Ipv6TopologyTable> topologyTalbLst=(ArrayList) ipv6RipVo.getTopologyTable().get(netId);
					// This is the self entry: outgoing, via and reachable are all this interface,
					// with hop count 0.
					Ipv6TopologyTable topologyTable=new Ipv6TopologyTable();
					topologyTable.setUdOutgoing(infvo);
					topologyTable.setUdOutgoingIpv6Address(ipv6Info.getIpv6Address());
					topologyTable.setUdOutgoingMask(ipv6Info.getIpv6Mask());
					topologyTable.setUdVia(infvo);
					topologyTable.setUdViaIpv6Address(ipv6Info.getIpv6Address());
					topologyTable.setUdViaMask(ipv6Info.getIpv6Mask());
					topologyTable.setUdReachable(infvo);
					topologyTable.setUdReachableIpv6Address(ipv6Info.getIpv6Address());
					topologyTable.setUdReachableMask(ipv6Info.getIpv6Mask());
				
					topologyTable.setHobCount(0);
					// On the first pass for this interface, a fresh topology list replaces any
					// existing one. It is stored only when the link goes to a switch.
					if(networkTlbLst==null){
						networkTlbLst=new ArrayList<Ipv6NetworkTable>();
						topologyTalbLst=new ArrayList<Ipv6TopologyTable>();
						
						if(infvo.getConnectedInterface()!=null && infvo.getConnectedInterface().getParentDevice() instanceof Switch){
							topologyTalbLst.add(topologyTable);
							ipv6RipVo.getTopologyTable().put(netId, topologyTalbLst);
						}
						networkTlbLst.add(networkTable);
						ipv6RipVo.getNetworkTable().put(infvo, networkTlbLst);
					}
					else 
					{
						// A network entry already present by equals is not added again.
						boolean blFound=false;
						for(int x=0;networkTlbLst!=null && x<networkTlbLst.size();x++){
							if(networkTlbLst.get(x).equals(networkTable)){
								blFound=true;
							}
						}
						if(!blFound){
							networkTlbLst.add(networkTable);
							ipv6RipVo.getNetworkTable().put(infvo, networkTlbLst);
						}
							boolean isExist=false;
							for(int x=0;topologyTalbLst!=null && x<topologyTalbLst.size();x++)
							{
								if(topologyTalbLst.get(x).equals(topologyTable)){
									isExist=true;
								}
							}
							if(!isExist){
								// A subnet without a topology list gets a new one.
								if(topologyTalbLst==null)
									topologyTalbLst=new ArrayList<Ipv6TopologyTable>();
								
								topologyTalbLst.add(topologyTable);
								ipv6RipVo.getTopologyTable().put(netId, topologyTalbLst);
							}	
					}
				}
			}
		}
	}

	/**
	 * For every router connected to infVo in the topology, this drops RIP topology entries that
	 * reach udTopology's outgoing interface, and drops the matching routes.
	 */
	public void topologyRecursion(InterfaceVO infVo, Ipv6TopologyTable udTopology,
			HashMap<String, ArrayList<Ipv6RouteVO>> udRouteMap) {
		ArrayList<InterfaceVO> udAlConnected = Validate.getAllConnectedDevices(infVo, topology);
		Router udRouter = null;
		HashMap<String, ArrayList<Ipv6TopologyTable>> udTopologyMap = null;
		if (infVo.getParentDevice() instanceof Router) {
			udRouter = (Router) infVo.getParentDevice();
			udTopologyMap = udRouter.getIpv6RipVo().getTopologyTable();
		}
		for (int i = 0; udAlConnected != null && i < udAlConnected.size(); i++) {
			InterfaceVO udConnectedInfVo = udAlConnected.get(i);
			if (udConnectedInfVo.getParentDevice() instanceof Router) {
				Router udConnectedRouter = (Router) udConnectedInfVo
						.getParentDevice();
				HashMap<String, ArrayList<Ipv6RouteVO>> udConnRoutingMap = udConnectedRouter
						.getIpv6RoutingTable();
				Ipv6RipVo udConnectedRipV0 = udConnectedRouter.getIpv6RipVo();
				HashMap<String, ArrayList<Ipv6TopologyTable>> udConnTopomap = udConnectedRipV0
						.getTopologyTable();
				// The key set is copied into a new map so that iterating it is not affected when
				// the put below adds a new key to the live topology table.
				Set ketset = new HashMap(udConnTopomap).keySet();
				Iterator<String> topologyItr = ketset
						.iterator();
				while (topologyItr.hasNext()) {
					String strNetId = topologyItr.next();
					ArrayList<Ipv6TopologyTable> udTopoList = udConnTopomap
							.get(strNetId);
					for (int j = 0; udTopoList != null
							&& j < udTopoList.size(); j++) {

						Ipv6TopologyTable udConnTopology = udTopoList.get(j);
						// Entries are compared by object identity. Only an entry that reaches
						// udTopology's outgoing interface through some other interface is
						// processed; an entry that both goes via and reaches that interface is
						// left alone.
						if (udTopology.getUdOutgoing() == udConnTopology
								.getUdVia()
								&& udTopology.getUdOutgoing() == udConnTopology
										.getUdReachable()) {

						} else if (udTopology.getUdOutgoing() != udConnTopology
								.getUdReachable()) {

						} else {
							String strSubnetId = Validate.getIpv6Subnet(
									udConnTopology
											.getUdReachableIpv6Address(),
									udConnTopology.getUdReachableMask());
							// Each group loses its leading zeros, so "0000" becomes "0" and "00a1"
							// becomes "a1". Every group, including the last, is followed by ":",
							// so the text always ends with a colon.
							String[] splitArr = strSubnetId.split(":");
							StringBuffer buffer = new StringBuffer();
							for (int g = 0; g < splitArr.length; g++) {
								splitArr[g] = splitArr[g].replaceAll("0000",
										"0");
								if (splitArr[g].startsWith("000"))
									splitArr[g] = splitArr[g].replaceAll(
											"000", "0");
								if (splitArr[g].startsWith("00"))
									splitArr[g] = splitArr[g].replaceAll("00",
											"0");

								if (splitArr[g].startsWith("0")
										&& splitArr[g].length() > 1)
									splitArr[g] = splitArr[g].substring(1,
											splitArr[g].length());
								buffer.append(splitArr[g] + ":");
							}
							strSubnetId = buffer.substring(0,
									buffer.length() - 1);
							strSubnetId = buffer.toString();
							// Zero runs are collapsed only when neither the subnet text nor the
							// source address already contains "::".
							if (strSubnetId.indexOf("::") == -1
									&& udConnTopology
											.getUdReachableIpv6Address()
											.indexOf("::") == -1) {
								// The longest zero run is tried first: four to six groups, then
								// three, then two. For example, "2001:db8:0:0:0:0:0:1:" becomes
								// "2001:db8::1:".
								String str4Oc = strSubnetId.replaceAll(
										"(:0){4,6}:", "::");
								String str3Oc = null, str2Oc = null;
								if (str4Oc.equals(strSubnetId)) {
									str3Oc = strSubnetId.replaceAll(
											"(:0){3}:", "::");
									if (str3Oc.equals(strSubnetId)) {
										str2Oc = strSubnetId.replaceAll(
												"(:0){2}:", "::");
										// When the two-group pass leaves more than one "::", every
										// "::" before the last one is written back out as ":0:0:".
										if (str2Oc.lastIndexOf("::") == str2Oc
												.indexOf("::"))
											strSubnetId = str2Oc;
										else {
											int lastIndex = str2Oc
													.lastIndexOf("::");
											strSubnetId = str2Oc
													.substring(
															0,
															lastIndex)
													.replaceAll("::", ":0:0:")
													+ str2Oc.substring(
															lastIndex + 1,
															str2Oc.length());
										}
									} else {
										if (str3Oc.lastIndexOf("::") == str3Oc
												.indexOf("::"))
											strSubnetId = str3Oc;
										else {
											int lastIndex = str3Oc
													.lastIndexOf("::");
											strSubnetId = str3Oc
													.substring(
															0,
															lastIndex - 1)
													.replaceAll("::",
															":0:0:0:")
													+ str3Oc.substring(
															lastIndex,
															str3Oc.length());
										}
									}
								} else {
									strSubnetId = str4Oc;
								}
								// The colon added after the last group is dropped unless the text
								// ends in "::", which marks trailing zero groups. For example,
								// "2001:db8::" keeps both colons.
								if (!strSubnetId.endsWith("::"))
									strSubnetId = strSubnetId.substring(0,
											strSubnetId.length() - 1);
							} else {
								// When "::" was already present, only the trailing colon is
								// removed.
								strSubnetId = strSubnetId.substring(0,
										strSubnetId.length() - 1);
							}

							// This list is keyed by the subnet of the connected entry's outgoing
							// interface. Entries in it that reach udTopology's outgoing subnet are
							// removed.
							ArrayList<Ipv6TopologyTable> udConnTopoList = udConnectedRipV0
									.getTopologyTable().get(
											Validate
													.getIpv6Subnet(
															udConnTopology
																	.getUdOutgoingIpv6Address(),
															udConnTopology
																	.getUdOutgoingMask()));
							for (int x = 0; udConnTopoList != null
									&& x < udConnTopoList.size(); x++) {
								if ((Validate.getIpv6Subnet(udConnTopoList
										.get(x).getUdReachableIpv6Address(),
										udConnTopoList.get(x)
												.getUdReachableMask()))
										.equals(Validate.getIpv6Subnet(
												udTopology
														.getUdOutgoingIpv6Address(),
												udTopology.getUdOutgoingMask()))) {
									udConnTopoList.remove(x);
								}
							}
							// The list is stored back under the same key. If no list existed for
							// that key, null is stored under it.
							udConnectedRipV0
									.getTopologyTable()
									.put(Validate
											.getIpv6Subnet(
													udConnTopology
															.getUdOutgoingIpv6Address(),
													udConnTopology
															.getUdOutgoingMask()),
											udConnTopoList);
							// The routing table is keyed by the compressed subnet text, so the key
							// must be built exactly as above.
							udConnRoutingMap.remove(strSubnetId);
						}
					}
				}
			}
		}
	}

	/**
	 * This runs only when the protocol status or line status is not "Up" (case is ignored), or
	 * when IPv6 RIP is off. Both statuses must be non-null.
	 */
	public void ipv6Removal(InterfaceVO infVo) {

		if (!infVo.getProtocolStatus().equalsIgnoreCase("Up")
				|| !infVo.getStatus().equalsIgnoreCase("Up")
				|| !infVo.isIpv6RipEnable()) {
			if (infVo.getParentDevice() instanceof Router) {
				Router udRouter = (Router) infVo.getParentDevice();
				HashMap<String, ArrayList<Ipv6RouteVO>> udRouteMap = udRouter
						.getIpv6RoutingTable();
				HashMap<String, ArrayList<Ipv6TopologyTable>> udTopologyMap = udRouter
						.getIpv6RipVo().getTopologyTable();
				Iterator<String> udTopoItr = udTopologyMap.keySet().iterator();

				while (udTopoItr.hasNext()) {
					ArrayList<Ipv6TopologyTable> udTopologyList = udTopologyMap
							.get(udTopoItr.next());
					for (int i = 0; udTopologyList != null
							&& i < udTopologyList.size(); i++) {
						Ipv6TopologyTable udTopology = udTopologyList.get(i);
						// Only entries whose outgoing interface is this exact infVo object are
						// handled.
						if (infVo == udTopology.getUdOutgoing()) {
							InterfaceVO udOutgoing = udTopology
									.getUdOutgoing();
							if (udOutgoing.getParentDevice() instanceof Router) {
								Router udOutgoingRouter = (Router) udOutgoing
										.getParentDevice();

								ArrayList<IPV6AddressVO> udIpv6List = udOutgoing
										.getIpv6Info().getIpv6AddressList();

								for (int j = 0; udIpv6List != null
										&& j < udIpv6List.size(); j++) {

									String strNetId = Validate
											.getIpv6Subnet(udIpv6List.get(j)
													.getIpv6Address(),
													udIpv6List.get(j)
															.getIpv6Mask());
									String strHostId = Validate
											.getIpv6Subnet(
													udIpv6List.get(j)
															.getIpv6Address(),
															128);
									// Every port of the outgoing router is passed to
									// topologyRecursion before this router's own table is changed.
									Iterator<String> udPortItr = udOutgoingRouter
											.getPorts().keySet().iterator();
									while (udPortItr.hasNext()) {
										InterfaceVO portInfVo = udOutgoingRouter
												.getPorts().get(
														udPortItr.next());
										topologyRecursion(portInfVo,
												udTopology, udRouteMap);
									}
									ArrayList<Ipv6TopologyTable> udTopoList = udTopologyMap
											.get(strNetId);
									for (int x = 0; udTopoList != null
											&& x < udTopoList.size(); x++) {
										// Entries learned via infVo are removed from the list for
										// this network.
										if (udTopoList.get(x).getUdVia() == infVo) {
											udTopoList.remove(x);
										}
									}
									udTopologyMap.put(strNetId, udTopoList);

									// The network id goes through the same group trimming and
									// zero-run compression as in topologyRecursion, so that it
									// matches the routing table keys.
									String strSubnetId = strNetId;
									String[] splitArr = strSubnetId.split(":");
									StringBuffer buffer = new StringBuffer();
									for (int g = 0; g < splitArr.length; g++) {
										splitArr[g] = splitArr[g].replaceAll(
												"0000", "0");
										if (splitArr[g].startsWith("000"))
											splitArr[g] = splitArr[g]
													.replaceAll("000", "0");

										if (splitArr[g].startsWith("00"))
											splitArr[g] = splitArr[g]
													.replaceAll("00", "0");

										if (splitArr[g].startsWith("0")
												&& splitArr[g].length() > 1)
											splitArr[g] = splitArr[g]
													.substring(
															1,
															splitArr[g]
																	.length());
										buffer.append(splitArr[g] + ":");
									}
									strSubnetId = buffer.toString();
									if (strSubnetId.indexOf("::") == -1
											&& udIpv6List
											.get(j)
											.getIpv6Address()
											.indexOf("::") == -1) {
										String str4Oc = strSubnetId
												.replaceAll("(:0){4,6}:", "::");
										String str3Oc = null, str2Oc = null;
										if (str4Oc.equals(strSubnetId)) {
											str3Oc = strSubnetId.replaceAll(
													"(:0){3}:", "::");
											if (str3Oc.equals(strSubnetId)) {
												str2Oc = strSubnetId.replaceAll(
														"(:0){2}:", "::");
												if (str2Oc.lastIndexOf("::") == str2Oc
														.indexOf("::"))
													strSubnetId = str2Oc;
												else {
													int lastIndex = str2Oc
															.lastIndexOf("::");
													strSubnetId = str2Oc
															.substring(
																	0,
																	lastIndex)
																	.replaceAll(
																			"::",
																			":0:0:")
																			+ str2Oc.substring(
																					lastIndex + 1,
																					str2Oc.length());
												}
											} else {
												if (str3Oc.lastIndexOf("::") == str3Oc
														.indexOf("::"))
													strSubnetId = str3Oc;
												else {
													int lastIndex = str3Oc
															.lastIndexOf("::");
													strSubnetId = str3Oc
															.substring(
																	0,
																	lastIndex - 1)
																	.replaceAll(
																			"::",
																			":0:0:0:")
																			+ str3Oc.substring(
																					lastIndex,
																					str3Oc.length());
												}
											}
										} else {
											strSubnetId = str4Oc;
										}
										if (!strSubnetId.endsWith("::"))
											strSubnetId = strSubnetId
											.substring(
													0,
													strSubnetId
													.length() - 1);
									} else {
										strSubnetId = strSubnetId.substring(0,
												strSubnetId.length() - 1);
									}

									udRouteMap.remove(strSubnetId);
									// The already compressed key is run through the same steps a
									// second time and removed again, so a route stored under
									// either form is dropped.
									splitArr = strSubnetId.split(":");
									buffer = new StringBuffer();
									for (int g = 0; g < splitArr.length; g++) {
										splitArr[g] = splitArr[g].replaceAll(
												"0000", "0");
										if (splitArr[g].startsWith("000"))
											splitArr[g] = splitArr[g]
													.replaceAll("000", "0");

										if (splitArr[g].startsWith("00"))
											splitArr[g] = splitArr[g]
													.replaceAll("00", "0");

										if (splitArr[g].startsWith("0")
												&& splitArr[g].length() > 1)
											splitArr[g] = splitArr[g]
													.substring(
															1,
															splitArr[g]
																	.length());
										buffer.append(splitArr[g] + ":");
									}
									strSubnetId = buffer.toString();
									if (strSubnetId.indexOf("::") == -1
											&& udIpv6List
											.get(j)
											.getIpv6Address()
											.indexOf("::") == -1) {
										String str4Oc = strSubnetId
												.replaceAll("(:0){4,6}:", "::");
										String str3Oc = null, str2Oc = null;
										if (str4Oc.equals(strSubnetId)) {
											str3Oc = strSubnetId.replaceAll(
													"(:0){3}:", "::");
											if (str3Oc.equals(strSubnetId)) {
												str2Oc = strSubnetId.replaceAll(
														"(:0){2}:", "::");
												if (str2Oc.lastIndexOf("::") == str2Oc
														.indexOf("::"))
													strSubnetId = str2Oc;
												else {
													int lastIndex = str2Oc
															.lastIndexOf("::");
													strSubnetId = str2Oc
															.substring(
																	0,
																	lastIndex)
																	.replaceAll(
																			"::",
																			":0:0:")
																			+ str2Oc.substring(
																					lastIndex + 1,
																					str2Oc.length());
												}
											} else {
												if (str3Oc.lastIndexOf("::") == str3Oc
														.indexOf("::"))
													strSubnetId = str3Oc;
												else {
													int lastIndex = str3Oc
															.lastIndexOf("::");
													strSubnetId = str3Oc
															.substring(
																	0,
																	lastIndex - 1)
																	.replaceAll(
																			"::",
																			":0:0:0:")
																			+ str3Oc.substring(
																					lastIndex,
																					str3Oc.length());
												}
											}
										} else {
											strSubnetId = str4Oc;
										}
										if (!strSubnetId.endsWith("::"))
											strSubnetId = strSubnetId
											.substring(
													0,
													strSubnetId
													.length() - 1);
									} else {
										strSubnetId = strSubnetId.substring(0,
												strSubnetId.length() - 1);
									}

									udRouteMap.remove(strSubnetId);

								}
							}
						} else {
							if (infVo == udTopology.getUdVia()) {

							} else if (infVo == udTopology.getUdReachable()) {
							}
						}
					}
				}
			}
		}

	}

	/**
	 * The parent device must be a Router, or the cast throws ClassCastException. Only the router
	 * with hostname "R2" is examined.
	 */
	public void showTopology(InterfaceVO infVo) {
		Router udActiveRouter = (Router) infVo.getParentDevice();
		if (udActiveRouter.getHostname().equals("R2")) {
			Ipv6RipVo ipv6RipVo = udActiveRouter.getIpv6RipVo();
			HashMap<String, ArrayList<Ipv6TopologyTable>> udTopologyTable = ipv6RipVo
			.getTopologyTable();
			Iterator<String> topologyItr = udTopologyTable.keySet()
			.iterator();
			while (topologyItr.hasNext()) {
				String strNetId = topologyItr.next();
				ArrayList<Ipv6TopologyTable> topologyList = udTopologyTable
				.get(strNetId);
				for (int i = 0; topologyList != null
				&& i < topologyList.size(); i++) {

				}
			}
		}
	}

	public void showNeighbour(InterfaceVO infVo) {

	}

	/**
	 * This is a SimpleDateFormat pattern: abbreviated month, day, then 24-hour time with seconds.
	 */
	public static final String DATE_FORMAT_NOW_RIP = "MMM-dd HH:mm:ss";

	public Device getParentDevice() {
		return parentDevice;
	}

	public void setParentDevice(Device parentDevice) {
		this.parentDevice = parentDevice;
	}

	public Long getStpCost() {
		return stpCost;
	}

	public void setStpCost(Long stpCost) {
		this.stpCost = stpCost;
	}

	public String getStickyAddress() {
		return stickyAddress;
	}

	public void setStickyAddress(String stickyAddress) {
		this.stickyAddress = stickyAddress;
	}

	public String getAccessVlan() {
		return accessVlan;
	}

	public void setAccessVlan(String accessVlan) {
		this.accessVlan = accessVlan;
	}

	public String getVoiceVlan() {
		return voiceVlan;
	}

	public void setVoiceVlan(String voiceVlan) {
		this.voiceVlan = voiceVlan;
	}

	public int getViolationCnt() {
		return violationCnt;
	}

	public void setViolationCnt(int violationCnt) {
		this.violationCnt = violationCnt;
	}

	public String getMstrPrefix() {
		return mstrPrefix;
	}

	public void setMstrPrefix(String mstrPrefix) {
		this.mstrPrefix = mstrPrefix;
	}

	/**
	 * Inserts one space before the first digit, so "fa0/1" becomes "fa 0/1". A string with no
	 * digit, including the empty string, is returned unchanged. A leading digit gets a leading
	 * space. Null input throws.
	 */
	public static String injectSpace(String command) {
		int pos = -1;
		for (int x = 0; x < command.length(); x++) {
			char ch = command.charAt(x);
			if (Character.isDigit(ch)) {
				pos = x;
				break;
			}
		}
		if (pos != -1) {
			String sub1 = command.substring(0, pos);
			String sub2 = command.substring(pos, command.length());
			command = sub1 + " " + sub2;
			return command;
		}
		return command;
	}

  /**
   * Forms or refreshes EIGRP adjacencies for AS astrAsn on every connected router, updates hello
   * traffic counters, then runs eigrpTopologyConverge. Every exception is caught and logged, so
   * callers never receive one from this body despite the throws clause.
   */
  public void eigrpNeighborConverge(String astrAsn) throws Exception{
    	
    	try{    		
    		ArrayList<InterfaceVO> alConnectedInterfaces = Validate.getAllConnectedDevices(this,topology);   
    		// The parent device must be a Router. Otherwise the cast throws, the outer catch logs
    		// it, and topology convergence does not run.
    		HashMap<String, EigrpTrafficVO> eigrpTrafficVoMap=((Router)getParentDevice()).getEigrpTrafficMap();
    		EigrpTrafficVO eigrpTrafficVo=null;
    		// The send counter rises once per call, however many neighbors are found. A failure
    		// here is only logged, and neighbor processing still continues.
    		try{
    			if(eigrpTrafficVoMap.containsKey(astrAsn))
    				eigrpTrafficVo=eigrpTrafficVoMap.get(astrAsn);
    			else{
    				// An AS with no traffic entry yet starts from zero counters.
    				eigrpTrafficVo=new EigrpTrafficVO(0, 0, 0);
    				eigrpTrafficVoMap.put(astrAsn, eigrpTrafficVo);
    			}
    			eigrpTrafficVo.setMnSend(eigrpTrafficVo.getMnSend()+1);
    		}catch (Exception e) {LOGGER.error(e+e.getMessage());}	
    		if(alConnectedInterfaces!=null && alConnectedInterfaces.size()!=0){
    			for(int nLoopConnectedIndex=0;nLoopConnectedIndex<alConnectedInterfaces.size();nLoopConnectedIndex++){
    				InterfaceVO udConnectedInterface=alConnectedInterfaces.get(nLoopConnectedIndex);
    				
    				/* ###########  Access List Validation ########*/
    				
    				Boolean isRechableNeighbor = true;
    				
    				
    				if(udConnectedInterface.getIp()!=""){ // Ip should not be empty.
    					// The connected router's non-IPv6 access list takes precedence. This
    					// router's own list is consulted only when the peer is not a router or has
    					// no such list.
    					if(udConnectedInterface.getParentDevice() instanceof Router && ((Router) udConnectedInterface.getParentDevice()).getApdAccessList() != null  && !((Router) udConnectedInterface.getParentDevice()).getApdAccessList().isEmpty() && !((Router) udConnectedInterface.getParentDevice()).getMstrAccessListType().equalsIgnoreCase("IPV6")){// Connected router has a non-IPv6 access list.
    						ArrayList<InterfaceVO> arrLst= new ArrayList<InterfaceVO>();					
    						arrLst.add(udConnectedInterface);
    						Iterator itr = ((Router) udConnectedInterface.getParentDevice()).getApdAccessList().keySet().iterator();	
    						String key = null;
    						ArrayList aalAccessList=null;
    						while(itr.hasNext())
    						{    							 
    							key = itr.next().toString();
    							aalAccessList = ((ArrayList)((Router) udConnectedInterface.getParentDevice()).getApdAccessList().get(key));

    							for(int k=0; k<aalAccessList.size(); k++)
    							{
    								Access_listVO ausdAccess_listVO = ((Access_listVO)aalAccessList.get(k));
    								// Ping is checked from the peer's IP toward this interface.
    								// Each entry overwrites isRechableNeighbor, so the last entry
    								// evaluated decides the result.
    								isRechableNeighbor = PingUtil.blockPingThroughACL(arrLst,udConnectedInterface.getIp(), getIp(), ausdAccess_listVO.getMaTcp(), new HashSet<>(), new ArrayList<>(), topology);								
    							}
    						}
    						
    					}
    					else if(((Router) getParentDevice()).getApdAccessList() != null  && !((Router) getParentDevice()).getApdAccessList().isEmpty() && !((Router) getParentDevice()).getMstrAccessListType().equalsIgnoreCase("IPV6")){
    						ArrayList<InterfaceVO> arrLst= new ArrayList<InterfaceVO>();					
    						arrLst.add(this);
    						Iterator itr = ((Router) getParentDevice()).getApdAccessList().keySet().iterator();	
    						String key = null;
    						ArrayList aalAccessList=null;
    						while(itr.hasNext())
    						{    							 
    							key = itr.next().toString();
    							aalAccessList = ((ArrayList)((Router) getParentDevice()).getApdAccessList().get(key));

    							for(int k=0; k<aalAccessList.size(); k++)
    							{
    								Access_listVO ausdAccess_listVO = ((Access_listVO)aalAccessList.get(k));
    								// Here the direction is reversed, from this interface toward
    								// the peer.
    								isRechableNeighbor = PingUtil.blockPingThroughACL(arrLst,getIp(),udConnectedInterface.getIp(), ausdAccess_listVO.getMaTcp(), new HashSet<>(), new ArrayList<>(), topology);									
    							}
    						}			
    					}
    					
    				}
    				
    				
    				
    				if(isRechableNeighbor){					
    					// Frame relay peers also need matching subnets, a broadcast-capable peer,
    					// and frame relay maps on both sides that name each other's IP.
    					if(udConnectedInterface!=null && udConnectedInterface.getMstrTechnology()!=null && udConnectedInterface.getMstrTechnology().equals("framerelay")){					
    						InterfaceVO audinterfaceVOParent = null;
    						
    						
    						/**Find the parent interface**/
    						if(udConnectedInterface.getParentInterfaceVO()!=null){					
    							// A subinterface holds no frame relay map of its own, so its
    							// parent interface's map is used.
    							audinterfaceVOParent= udConnectedInterface.getParentInterfaceVO();
    						}else{
    							audinterfaceVOParent= udConnectedInterface;
    						}
    						
    						
    						/**Find the parent interface**/
    						InterfaceVO thisinterfaceVOParent = null;
    						if(this.getParentInterfaceVO()!=null){					
    							thisinterfaceVOParent= this.getParentInterfaceVO();
    						}else{
    							thisinterfaceVOParent= this;
    						}
    						
    						if(udConnectedInterface.getIp()!=null && 
    								!udConnectedInterface.getIp().trim().equals("")){
    							if(Validate.getNetwork(udConnectedInterface.getIp(), udConnectedInterface.getSubnet()).equals(Validate.getNetwork(getIp(), this.getSubnet()))
    									&& Validate.isBroadcast(udConnectedInterface) 
    									&& audinterfaceVOParent.getMalFrameRelayMape().containsKey(this.getIp()) 
    									&& thisinterfaceVOParent.getMalFrameRelayMape().containsKey(udConnectedInterface.getIp())){
    								Device udConnectedDevice=udConnectedInterface.getParentDevice();


    								/**Connected Device is Router**/
    								if(udConnectedDevice instanceof Router){
    									Router udConnectedRouter=(Router)udConnectedDevice;
    									// Passive lists are keyed by AS. A null list means no
    									// passive interfaces for that AS on that router.
    									ArrayList<InterfaceVO> alPassive = (ArrayList) ((Router)getParentDevice()).getEigrpPassiveMap().get(astrAsn);
										ArrayList<InterfaceVO> alConnectedPassive = (ArrayList) udConnectedRouter.getEigrpPassiveMap().get(astrAsn);
    									HashMap<String, EigrpVO> mapEigrp=udConnectedRouter.getMapEigrp();
    									EigrpVO udConnectedEigrpVo=mapEigrp.get(astrAsn);

    									/**Check Eigrp is configured and neither interface is passive**/
    									if(udConnectedEigrpVo!=null &&
												(alPassive == null || !alPassive.contains(this)) &&
												(alConnectedPassive == null || !alConnectedPassive.contains(udConnectedInterface))){
    										// The peer's received counter rises for each peer that
    										// passes the passive and configuration checks, before
    										// any network statement is matched.
    										try{
	    										HashMap<String, EigrpTrafficVO> eigrpTrafficVoMapSelf=udConnectedRouter.getEigrpTrafficMap();
	    										EigrpTrafficVO eigrpTrafficVoSelf=null;    										
	    										if(eigrpTrafficVoMapSelf.containsKey(astrAsn))
	    											eigrpTrafficVoSelf=eigrpTrafficVoMapSelf.get(astrAsn);
	    										else{
	    											eigrpTrafficVoSelf=new EigrpTrafficVO(0, 0, 0);
	    											eigrpTrafficVoMapSelf.put(astrAsn, eigrpTrafficVoSelf);
	    										}
	    										eigrpTrafficVoSelf.setMnReceived(eigrpTrafficVoSelf.getMnReceived()+1);
    										}catch (Exception e) {LOGGER.error(e+e.getMessage());}
    											// Neighbor tables are changed only while holding the
    											// peer router's EigrpVO lock. The update to this
    											// router's own table further down happens under that
    											// same lock, not under this router's EigrpVO.
    											synchronized (udConnectedEigrpVo){									
    											HashMap<String,EigrpNetworkTable> connectedNetworkTableList=udConnectedEigrpVo.getNetworkTable();
    											/**get network which matches with connected interface network**/        								

    											Iterator<String> iterConnectedNetwork = connectedNetworkTableList.keySet().iterator();
    											while (iterConnectedNetwork.hasNext()) {
    												String strConnectedNetwork = iterConnectedNetwork.next();
    												String[] connectedNetworkWildcard = strConnectedNetwork.split("~");
    												String strConnetcedInterfaceNetwork=null;
    												String strMask=null;
    												if(connectedNetworkWildcard.length==1){
    													// In this frame relay path the peer interface's own
    													// IP is matched against the peer router's network
    													// statements.
    													strConnetcedInterfaceNetwork = Validate.getNetwork(udConnectedInterface.getIp(),null);
    												}
    												else{
    													strMask = Validate.getMask(connectedNetworkWildcard[1]);
    													strConnetcedInterfaceNetwork=Validate.getNetwork(udConnectedInterface.getIp(), strMask);
    												}
													if(isEigrpAuthenticated(astrAsn, udConnectedInterface)
    													&&(strConnetcedInterfaceNetwork!=null && strConnetcedInterfaceNetwork.equals(connectedNetworkWildcard[0]))){
    													// The neighbor table maps a local interface to a map
    													// of neighbor interface → entry. The inner map is
    													// created on first use.
    													HashMap<InterfaceVO,EigrpNeighbourTable> udNeighborMap = (HashMap) udConnectedEigrpVo.getNeighbourTable().get(udConnectedInterface);
    													EigrpNeighbourTable udConnectedEigrpNeighborVO = null;
    													if (udNeighborMap != null) {
    														udConnectedEigrpNeighborVO=udNeighborMap.get(this);
    													} else {
    														udNeighborMap = new HashMap<InterfaceVO, EigrpNeighbourTable>();
    														udConnectedEigrpVo.getNeighbourTable().put(udConnectedInterface, udNeighborMap);
    													}
    													// A new adjacency is logged on both routers and
    													// mirrored into this router's table. An existing one
    													// only gets its updated time refreshed.
    													if(udConnectedEigrpNeighborVO==null){
    														/**EigrpNeighbourTable VO for udConnectedEigrpVo**/
    														udConnectedEigrpNeighborVO=new  EigrpNeighbourTable(udConnectedInterface, this, new Date(), new Date(), 0, true);
    														
    														udNeighborMap.put(this, udConnectedEigrpNeighborVO);
    														udConnectedRouter.getCliDesign().restrictedCreatePrompt("\n*"+udConnectedRouter.getLogFormattedDate()+": %DUAL-5-NBRCHNGE: IP-EIGRP(0) "+astrAsn+": Neighbor "+this.getIp()+" ("+udConnectedInterface.getLocalInterfaceFullName()+") is up: new adjacency\n");
    														((Router)getParentDevice()).getCliDesign().restrictedCreatePrompt("\n*"+getParentDevice().getLogFormattedDate()+": %DUAL-5-NBRCHNGE: IP-EIGRP(0) "+astrAsn+": Neighbor "+udConnectedInterface.getIp()+" ("+this.getLocalInterfaceFullName()+") is up: new adjacency\n");
    														/**EigrpNeighbourTable VO for eigrpVo**/
    														HashMap<String, EigrpVO> mapEigrpSelf=((Router)getParentDevice()).getMapEigrp();
    														// This router must have an EigrpVO for astrAsn.
    														// Otherwise the lookup below fails and the outer
    														// catch ends the whole pass.
    														EigrpVO udSelfEigrpVo=mapEigrpSelf.get(astrAsn);    														
    														HashMap<InterfaceVO,EigrpNeighbourTable> udSelfMap = (HashMap) udSelfEigrpVo.getNeighbourTable().get(this);
    														EigrpNeighbourTable udSelfEigrpNeighborVO = null;
    														if (udSelfMap != null) {
    															udSelfEigrpNeighborVO=udSelfMap.get(udConnectedInterface);
    														} else {
    															udSelfMap = new HashMap<InterfaceVO, EigrpNeighbourTable>();
    															udSelfEigrpVo.getNeighbourTable().put(this, udSelfMap);
    														}
    														if(udSelfEigrpNeighborVO==null){
    															udSelfEigrpNeighborVO=new  EigrpNeighbourTable(this, udConnectedInterface,new Date(), new Date(), 0, true);
    														
    															udSelfMap.put(udConnectedInterface, udSelfEigrpNeighborVO);
    														}  
    														// mnCount on this router counts adjacencies newly
    														// formed during convergence.
    														if(eigrpTrafficVoMap.containsKey(astrAsn))
    										    				eigrpTrafficVo=eigrpTrafficVoMap.get(astrAsn);
    										    			else{
    										    				eigrpTrafficVo=new EigrpTrafficVO(0, 0, 0);
    										    				eigrpTrafficVoMap.put(astrAsn, eigrpTrafficVo);
    										    			}
    										    			eigrpTrafficVo.setMnCount(eigrpTrafficVo.getMnCount()+1);
    													}	    										        															
    													else{udConnectedEigrpNeighborVO.setMdtUpdated(new Date());}
													}
    												
    											}
    										}
    									}
    								}
    							}
    						}
    					}else{
    						
    					/**Connected device is neighbor*/
    					if(udConnectedInterface!=null &&
    							udConnectedInterface.getParentDevice()!=getParentDevice() &&
    							udConnectedInterface.getIp()!=null && 
    							!udConnectedInterface.getIp().trim().equals("") &&
    							Validate.getNetwork(udConnectedInterface.getIp(), udConnectedInterface.getSubnet()).equals(Validate.getNetwork(getIp(), this.getSubnet()))){
    					// Non frame relay path. It is reached only when the peer sits on another
    					// device in the same subnet as this interface.
    					Device udConnectedDevice=udConnectedInterface.getParentDevice();

    					/**Connected Device is Router**/
    					if(udConnectedDevice instanceof Router){
    						Router udConnectedRouter=(Router)udConnectedDevice;
							ArrayList<InterfaceVO> alPassive = (ArrayList) ((Router)getParentDevice()).getEigrpPassiveMap().get(astrAsn);
							ArrayList<InterfaceVO> alConnectedPassive = (ArrayList) udConnectedRouter.getEigrpPassiveMap().get(astrAsn);
    						HashMap<String, EigrpVO> mapEigrp=udConnectedRouter.getMapEigrp();
    						EigrpVO udConnectedEigrpVo=mapEigrp.get(astrAsn);
    						/**Check Eigrp is configured and neither interface is passive**/
    						if(udConnectedEigrpVo!=null &&
									(alPassive == null || !alPassive.contains(this)) &&
									(alConnectedPassive == null || !alConnectedPassive.contains(udConnectedInterface))){
								try{
									HashMap<String, EigrpTrafficVO> eigrpTrafficVoMapSelf=udConnectedRouter.getEigrpTrafficMap();
									EigrpTrafficVO eigrpTrafficVoSelf=null;
									if(eigrpTrafficVoMapSelf.containsKey(astrAsn))
										eigrpTrafficVoSelf=eigrpTrafficVoMapSelf.get(astrAsn);
									else{
										eigrpTrafficVoSelf=new EigrpTrafficVO(0, 0, 0);
										eigrpTrafficVoMapSelf.put(astrAsn, eigrpTrafficVoSelf);
									}
									eigrpTrafficVoSelf.setMnReceived(eigrpTrafficVoSelf.getMnReceived()+1);
								}catch (Exception e) {LOGGER.error(e+e.getMessage());}
    							synchronized (udConnectedEigrpVo){									
    							HashMap<String,EigrpNetworkTable> connectedNetworkTableList=udConnectedEigrpVo.getNetworkTable();
    							/**get network which matches with this interface network**/        								

    							Iterator<String> iterConnectedNetwork = connectedNetworkTableList.keySet().iterator();
    							while (iterConnectedNetwork.hasNext()) {
    								String strConnectedNetwork = iterConnectedNetwork.next();
    								String[] connectedNetworkWildcard = strConnectedNetwork.split("~");
    								String strConnetcedInterfaceNetwork=null;
    								String strMask=null;
    								if(connectedNetworkWildcard.length==1){
    									// Unlike the frame relay path, this one matches this
    									// interface's IP, not the peer's, against the peer
    									// router's network statements.
    									strConnetcedInterfaceNetwork = Validate.getNetwork(getIp(), null);
    								}
    								else{
    									strMask = Validate.getMask(connectedNetworkWildcard[1]);
    									strConnetcedInterfaceNetwork=Validate.getNetwork(getIp(), strMask);
    								}
    								if(isEigrpAuthenticated(astrAsn, udConnectedInterface)
    										&&(strConnetcedInterfaceNetwork!=null && strConnetcedInterfaceNetwork.equals(connectedNetworkWildcard[0]))){
    									HashMap<InterfaceVO,EigrpNeighbourTable> udNeighborMap = (HashMap) udConnectedEigrpVo.getNeighbourTable().get(udConnectedInterface);
    									EigrpNeighbourTable udConnectedEigrpNeighborVO = null;
    									if (udNeighborMap != null) {
    										udConnectedEigrpNeighborVO=udNeighborMap.get(this);
    									} else {
    										udNeighborMap = new HashMap<InterfaceVO, EigrpNeighbourTable>();
    										udConnectedEigrpVo.getNeighbourTable().put(udConnectedInterface, udNeighborMap);
    									}
    									if(udConnectedEigrpNeighborVO==null){
    										/**EigrpNeighbourTable VO for udConnectedEigrpVo**/
    										udConnectedEigrpNeighborVO=new  EigrpNeighbourTable(udConnectedInterface, this, new Date(), new Date(), 0, true);
    										udNeighborMap.put(this, udConnectedEigrpNeighborVO);
    										// Only the peer router's table and console change
    										// here. No entry is added to this router's neighbor
    										// table in this path.
    										udConnectedRouter.getCliDesign().restrictedCreatePrompt("*"+udConnectedRouter.getLogFormattedDate()+": %DUAL-5-NBRCHNGE: IP-EIGRP(0) "+astrAsn+": Neighbor "+this.getIp()+" ("+udConnectedInterface.getLocalInterfaceFullName()+") is up: new adjacency\n");
    										if(eigrpTrafficVoMap.containsKey(astrAsn))
    						    				eigrpTrafficVo=eigrpTrafficVoMap.get(astrAsn);
    						    			else{
    						    				eigrpTrafficVo=new EigrpTrafficVO(0, 0, 0);
    						    				eigrpTrafficVoMap.put(astrAsn, eigrpTrafficVo);
    						    			}
    						    			eigrpTrafficVo.setMnCount(eigrpTrafficVo.getMnCount()+1);
    									}
    									else{udConnectedEigrpNeighborVO.setMdtUpdated(new Date());}    																					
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
    		// This runs even when no neighbors were found. It is skipped if anything above throws.
    		eigrpTopologyConverge(astrAsn);
    	}catch (Exception e) {
    		LOGGER.error("EIGRP: Error occurred while neighbors are converging "+e+e.getMessage());
			e.printStackTrace();
		}
    }

	/**
	 * Stays null until a new adjacency forms on a frame relay link. It then holds this router's
	 * IPv6 routing table.
	 */
	HashMap<String, ArrayList<Ipv6RouteVO>> udIpv6RoutingTableMap = null;

	/**
	 * Counts one send for this router's ASN entry. For each connected interface it applies IPv6
	 * access lists and, if the peer is reachable, registers this interface in the peer router's
	 * EIGRP IPv6 neighbor table. It then runs topology convergence. Errors are logged here and
	 * never reach the caller.
	 */
	public void eigrpIpv6NeighborConverge(String astrAsn) throws Exception {
		try {
			ArrayList<InterfaceVO> alConnectedInterfaces = Validate
					.getAllConnectedDevices(this, topology);

			HashMap<String, EigrpTrafficVO> eigrpTrafficVoMap = ((Router) this
					.getParentDevice()).getEigrpTrafficMap();
			EigrpTrafficVO eigrpTrafficVo = null;

			try {
				if (eigrpTrafficVoMap.containsKey(astrAsn)) {
					eigrpTrafficVo = eigrpTrafficVoMap.get(astrAsn);
				} else {
					// Traffic entries are created at zero on first use, so the first hello for an
					// ASN leaves the send count at 1.
					eigrpTrafficVo = new EigrpTrafficVO(0, 0, 0);
					eigrpTrafficVoMap.put(astrAsn, eigrpTrafficVo);
				}
				// This counts once per call, not once per connected interface.
				eigrpTrafficVo.setMnSend(eigrpTrafficVo.getMnSend() + 1);
			} catch (Exception e) {
				LOGGER.error(e + e.getMessage());
			}
			// With no connected interfaces the neighbor pass is skipped, but topology convergence
			// below still runs.
			if (alConnectedInterfaces != null
					&& alConnectedInterfaces.size() != 0) {
				for (int nLoopConnectedIndex = 0; nLoopConnectedIndex < alConnectedInterfaces
						.size(); nLoopConnectedIndex++) {
					// A peer with no IPv6 info, or with no IPv6 access list on either router,
					// counts as reachable.
					Boolean isRechableNeighbor = true;
					InterfaceVO udConnectedInterface = alConnectedInterfaces
							.get(nLoopConnectedIndex);
					if (udConnectedInterface != null
							&& udConnectedInterface.getIpv6Info() != null) {
						/*
						 * IPv6 access lists on either side may block the
						 * hello packets before they reach EIGRP
						 */
						if (udConnectedInterface.getParentDevice() instanceof Router
								&& ((Router) udConnectedInterface
								.getParentDevice()).getApdAccessList() != null
								&& !((Router) udConnectedInterface
										.getParentDevice())
										.getApdAccessList().isEmpty()
								&& ((Router) udConnectedInterface
										.getParentDevice())
										.getMstrAccessListType()
										.equalsIgnoreCase("IPV6")
								&& (udConnectedInterface.getIpv6Info() != null)) {
							ArrayList<InterfaceVO> arrLst = new ArrayList<InterfaceVO>();
							arrLst.add(udConnectedInterface);
							Iterator itr = ((Router) udConnectedInterface
									.getParentDevice()).getApdAccessList()
									.keySet().iterator();
							String key = null;
							ArrayList aalAccessList = null;

							while (itr.hasNext()) {
								key = itr.next().toString();
								aalAccessList = (ArrayList) ((Router) udConnectedInterface
										.getParentDevice()).getApdAccessList()
										.get(key);

								for (int k = 0; k < aalAccessList.size(); k++) {
									Access_listVO ausdAccess_listVO = (Access_listVO) aalAccessList
											.get(k);

									// The mask comes from the peer's first IPv6 address, so its
									// address list must not be empty here.
									isRechableNeighbor = PingUtil
											.blockIpv6PingThroughACL(
													arrLst,
													udConnectedInterface
															.getIpv6Info(),
													this.getIpv6Info(),
													(udConnectedInterface
															.getIpv6Info()
															.getIpv6AddressList()
															.get(0))
															.getIpv6Mask(),
													ausdAccess_listVO
															.getMaTcp(),
													new HashSet<>(),
													new ArrayList<>(),
													topology);
								}
							}
						} else if (((Router) this.getParentDevice())
								.getApdAccessList() != null
								&& !((Router) this.getParentDevice())
										.getApdAccessList().isEmpty()
								&& ((Router) this.getParentDevice())
										.getMstrAccessListType()
										.equalsIgnoreCase("IPV6")) {
							// This router's own access lists are checked only when the peer router
							// has no non-empty IPV6-type list.
							ArrayList<InterfaceVO> arrLst = new ArrayList<InterfaceVO>();
							arrLst.add(this);
							Iterator itr = ((Router) this.getParentDevice())
									.getApdAccessList().keySet().iterator();
							String key = null;
							ArrayList aalAccessList = null;

							while (itr.hasNext()) {
								key = itr.next().toString();
								aalAccessList = (ArrayList) ((Router) this
										.getParentDevice()).getApdAccessList()
										.get(key);

								for (int k = 0; k < aalAccessList.size(); k++) {
									Access_listVO ausdAccess_listVO = (Access_listVO) aalAccessList
											.get(k);

									isRechableNeighbor = PingUtil
											.blockIpv6PingThroughACL(
													arrLst,
													udConnectedInterface
															.getIpv6Info(),
													this.getIpv6Info(),
													(udConnectedInterface
															.getIpv6Info()
															.getIpv6AddressList()
															.get(0))
															.getIpv6Mask(),
													ausdAccess_listVO
															.getMaTcp(),
													new HashSet<>(),
													new ArrayList<>(),
													topology);
								}
							}
						}
					}

					/*
					 * Perform neighbor Check
					 */

					if (isRechableNeighbor) {
						// Frame relay peers form adjacencies only on broadcast-capable links with
						// a non-empty link-local address.
						if (udConnectedInterface != null
								&& udConnectedInterface.getMstrTechnology() != null
								&& udConnectedInterface.getMstrTechnology()
										.equals("framerelay")) {
							if (udConnectedInterface.getIpv6Info() != null
									&& !(udConnectedInterface.getIpv6Info()
											.getLinkLocalAddress()
											.equalsIgnoreCase(""))
									&& Validate.isBroadcast(udConnectedInterface)) {
								Device udConnectedDevice = udConnectedInterface
										.getParentDevice();
								Router udConnectedRouter = null;
								if (udConnectedDevice instanceof Router) {
									udConnectedRouter = (Router) udConnectedDevice;

									// The peer interface's EIGRP IPv6 id must match its router's
									// IPv6 autonomous number before an adjacency is considered.
									if (udConnectedInterface
											.getMstrIpv6EigrpId() != ""
											&& udConnectedRouter
													.getMstrIpv6AutonomousNumber() != ""
											&& udConnectedInterface
													.getMstrIpv6EigrpId()
													.equalsIgnoreCase(
															udConnectedRouter
																	.getMstrIpv6AutonomousNumber())) {

										// A passive interface on either side blocks the adjacency
										// for this ASN. A missing list means no interface is
										// passive.
										ArrayList<InterfaceVO> alPassive = (ArrayList) ((Router) this
												.getParentDevice())
												.getEigrpIpv6PassiveMap().get(
														astrAsn);
										ArrayList<InterfaceVO> alConnectedPassive = (ArrayList) udConnectedRouter
												.getEigrpIpv6PassiveMap().get(
														astrAsn);

										HashMap<String, EigrpVO> mapEigrp = udConnectedRouter
												.getMapIpv6Eigrp();
										EigrpVO udConnectedEigrpVo = mapEigrp
												.get(astrAsn);

										// Both routers need a router id for this ASN, and the peer
										// must run an EIGRP IPv6 process for it.
										if (udConnectedEigrpVo != null
												&& (alPassive == null || !alPassive
														.contains(this))
												&& (alConnectedPassive == null || !alConnectedPassive
														.contains(udConnectedInterface))
												&& udConnectedRouter
														.getMpdProcessRouterIdMap()
														.get(astrAsn) != null
												&& ((Router) this
														.getParentDevice())
														.getMpdProcessRouterIdMap()
														.get(astrAsn) != null) {
											// Locking the peer's EIGRP object serializes changes
											// to its neighbor table among callers that lock the
											// same object.
											synchronized (udConnectedEigrpVo) {
												HashMap<String, EigrpNetworkTable> connectedNetworkTableList = udConnectedEigrpVo
														.getNetworkTable();
												connectedNetworkTableList
														.keySet().iterator();

												/**
												 * Authentication check
												 */
												boolean bAuthenticated = isEigrpAuthenticated(
														astrAsn,
														udConnectedInterface);

												if (bAuthenticated) {

													// Neighbor table layout: peer interface to a map of
													// this interface to its entry. The inner map is
													// created on first use.
													HashMap<InterfaceVO, EigrpNeighbourTable> udNeighborMap = (HashMap) udConnectedEigrpVo
															.getIpv6NeighbourTable()
															.get(udConnectedInterface);
													EigrpNeighbourTable udConnectedEigrpNeighborVO = null;
													if (udNeighborMap != null) {
														udConnectedEigrpNeighborVO = udNeighborMap
																.get(this);
													} else {
														udNeighborMap = new HashMap<InterfaceVO, EigrpNeighbourTable>();
														udConnectedEigrpVo
																.getIpv6NeighbourTable()
																.put(udConnectedInterface,
																		udNeighborMap);
													}
													// An entry is created and the new-adjacency message
													// logged only once per interface pair. Later calls
													// only refresh the update time.
													if (udConnectedEigrpNeighborVO == null) {
														udConnectedEigrpNeighborVO = new EigrpNeighbourTable(
																udConnectedInterface,
																this,
																new Date(),
																new Date(), 0,
																true);
														udNeighborMap.put(
																this,
																udConnectedEigrpNeighborVO);

														// The message is written to the peer router's
														// console, naming this interface's link-local
														// address.
														udConnectedRouter.getCliDesign()
																.restrictedCreatePrompt(
																		new StringBuilder(
																				"*")
																				.append(udConnectedRouter
																						.getLogFormattedDate())
																				.append(": %DUAL-5-NBRCHANGE: EIGRP-Ipv6(0) ")
																				.append(astrAsn)
																				.append(": Neighbor ")
																				.append(this.getIpv6Info()
																						.getLinkLocalAddress())
																				.append(" (")
																				.append(udConnectedInterface
																						.getLocalInterfaceFullName())
																				.append(") is up: new adjacency\n")
																				.toString());

														udIpv6RoutingTableMap = ((Router) this
																.getParentDevice())
																.getIpv6RoutingTable();

													} else {
														udConnectedEigrpNeighborVO
																.setMdtUpdated(new Date());
													}
												}
											}
										}
									}
								}
							}
						} else if (udConnectedInterface != null
								&& udConnectedInterface.getParentDevice() != this
										.getParentDevice()
								&& udConnectedInterface.getIpv6Info() != null
								&& !(udConnectedInterface.getIpv6Info()
										.getLinkLocalAddress()
										.equalsIgnoreCase(""))) {

							/*
							 * Perform neighbor Check
							 */
							Device udConnectedDevice = udConnectedInterface
									.getParentDevice();
							Router udConnectedRouter = null;

							// Loopback interfaces, recognised by "Loopback" in the name, never
							// form adjacencies.
							if ((udConnectedDevice instanceof Router)
									&& udConnectedInterface
											.getLocalInterfaceFullName()
											.indexOf("Loopback") == -1) {
								udConnectedRouter = (Router) udConnectedDevice;
								if (udConnectedInterface.getMstrIpv6EigrpId() != null
										&& udConnectedRouter
												.getMstrIpv6AutonomousNumber() != null
										&& udConnectedInterface
												.getMstrIpv6EigrpId()
												.equalsIgnoreCase(
														udConnectedRouter
																.getMstrIpv6AutonomousNumber())) {

									ArrayList<InterfaceVO> alPassive = (ArrayList) ((Router) this
											.getParentDevice())
											.getEigrpIpv6PassiveMap()
											.get(astrAsn);
									ArrayList<InterfaceVO> alConnectedPassive = (ArrayList) udConnectedRouter
											.getEigrpIpv6PassiveMap().get(
													astrAsn);
									IpHelloIntervalEigrpTableVO connectedHello = udConnectedInterface
											.getIpv6HelloIntervalmap().get(
													astrAsn);

									HashMap<String, EigrpVO> mapEigrp = udConnectedRouter
											.getMapIpv6Eigrp();
									EigrpVO udConnectedEigrpVo = mapEigrp
											.get(astrAsn);

									if (udConnectedEigrpVo != null
											&& (alPassive == null || !alPassive
													.contains(this))
											&& (alConnectedPassive == null || !alConnectedPassive
													.contains(udConnectedInterface))
											&& udConnectedRouter
													.getMpdProcessRouterIdMap()
													.get(astrAsn) != null
											&& ((Router) this
													.getParentDevice())
													.getMpdProcessRouterIdMap()
													.get(astrAsn) != null) {

										try {
											// The peer's receive count rises for every hello that
											// passes the passive and router-id checks, even if
											// authentication then fails.
											HashMap<String, EigrpTrafficVO> eigrpTrafficVoMapSelf = udConnectedRouter
													.getEigrpTrafficMap();
											EigrpTrafficVO eigrpTrafficVoSelf = null;

											if (eigrpTrafficVoMapSelf
													.containsKey(astrAsn)) {
												eigrpTrafficVoSelf = eigrpTrafficVoMapSelf
														.get(astrAsn);
											} else {
												eigrpTrafficVoSelf = new EigrpTrafficVO(
														0, 0, 0);
												eigrpTrafficVoMapSelf.put(
														astrAsn,
														eigrpTrafficVoSelf);
											}
											eigrpTrafficVoSelf
													.setMnReceived(eigrpTrafficVoSelf
															.getMnReceived() + 1);
										} catch (Exception e) {
											LOGGER.error(e + e.getMessage());
										}

										// This lock serves the same purpose as the one on the
										// frame relay path.
										synchronized (udConnectedEigrpVo) {

											/**
											 * Authentication check
											 */
											boolean bAuthenticated = isEigrpAuthenticated(
													astrAsn,
													udConnectedInterface);

											if (bAuthenticated) {

												HashMap<InterfaceVO, EigrpNeighbourTable> udNeighborMap = (HashMap) udConnectedEigrpVo
														.getIpv6NeighbourTable()
														.get(udConnectedInterface);
												EigrpNeighbourTable udConnectedEigrpNeighborVO = null;
												if (udNeighborMap != null) {
													udConnectedEigrpNeighborVO = udNeighborMap
															.get(this);
												} else {
													udNeighborMap = new HashMap<InterfaceVO, EigrpNeighbourTable>();
													udConnectedEigrpVo
															.getIpv6NeighbourTable()
															.put(udConnectedInterface,
																	udNeighborMap);
												}
												if (udConnectedEigrpNeighborVO == null) {
													udConnectedEigrpNeighborVO = new EigrpNeighbourTable(
															udConnectedInterface,
															this, new Date(),
															new Date(), 0, true);
													udNeighborMap.put(this,
															udConnectedEigrpNeighborVO);
													udConnectedRouter
															.getCliDesign()
															.restrictedCreatePrompt(
																	new StringBuilder(
																			"*")
																			.append(udConnectedRouter
																					.getLogFormattedDate())
																			.append(": %DUAL-5-NBRCHANGE: EIGRP-Ipv6(0) ")
																			.append(astrAsn)
																			.append(": Neighbor ")
																			.append(this.getIpv6Info()
																					.getLinkLocalAddress())
																			.append(" (")
																			.append(udConnectedInterface
																					.getLocalInterfaceFullName())
																			.append(") is up: new adjacency\n")
																			.toString());

													// Only new adjacencies on this path add to this
													// router's count. Frame relay adjacencies do not.
													if (eigrpTrafficVoMap
															.containsKey(astrAsn)) {
														eigrpTrafficVo = eigrpTrafficVoMap
																.get(astrAsn);
													} else {
														eigrpTrafficVo = new EigrpTrafficVO(
																0, 0, 0);
														eigrpTrafficVoMap.put(
																astrAsn,
																eigrpTrafficVo);
													}
													eigrpTrafficVo
															.setMnCount(eigrpTrafficVo
																	.getMnCount() + 1);
												} else {
													udConnectedEigrpNeighborVO
															.setMdtUpdated(new Date());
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
			// Runs whether or not any neighbor was added.
			eigrpIpv6TopologyConverge(astrAsn);
		} catch (Exception e) {
			LOGGER.error(new StringBuilder(
					"EIGRP: Error occurred while neighbors are converging ")
					.append(e).append(e.getMessage()).toString());
			e.printStackTrace();
		}
	}

	/**
	 * Authentication rules: with no config on either side the pair passes. Config on one side
	 * only, or differing MD5 settings, fails. With matching MD5, key chains decide: none on both
	 * passes, one only fails, otherwise this side's active send key must equal the peer's active
	 * accept key.
	 */
	public boolean isEigrpAuthenticated(String astrAsn,
			InterfaceVO audConnectedInterface) {
		try {
			HashMap eigrpAuthenticationMap = getModEgTbl();
			ModEgrpTblVO eigrpAuthenticationVO = null;
			if (eigrpAuthenticationMap != null
					&& eigrpAuthenticationMap.containsKey(astrAsn)) {
				eigrpAuthenticationVO = (ModEgrpTblVO) eigrpAuthenticationMap
						.get(astrAsn);
			}
			HashMap connectedEigrpAuthenticationMap = audConnectedInterface
					.getModEgTbl();
			ModEgrpTblVO connectedEigrpAuthenticationVO = null;

			if (connectedEigrpAuthenticationMap != null
					&& connectedEigrpAuthenticationMap.containsKey(astrAsn)) {
				connectedEigrpAuthenticationVO = (ModEgrpTblVO) connectedEigrpAuthenticationMap
						.get(astrAsn);
			}

			if (eigrpAuthenticationVO == null
					&& connectedEigrpAuthenticationVO == null) {
				return true;
			} else if (eigrpAuthenticationVO == null
					|| connectedEigrpAuthenticationVO == null
					|| !eigrpAuthenticationVO.getMstrMd5().equals(
							connectedEigrpAuthenticationVO.getMstrMd5())) {

				return false;
			} else {
				// Chains are looked up per ASN on each interface, then by name in each router's
				// key chain map.
				KeyChainEigrpTableVO keyChainVO = getAKeyChainEigrpTableVO(astrAsn);
				KeyChainEigrpTableVO connectedKeyChainVO = audConnectedInterface
						.getAKeyChainEigrpTableVO(astrAsn);

				if (keyChainVO == null && connectedKeyChainVO == null) {
					return true;
				} else if (keyChainVO == null || connectedKeyChainVO == null) {
					return false;
				} else {
					String strChainName = keyChainVO.getMstrChainName();
					String strConnectedChainName = connectedKeyChainVO
							.getMstrChainName();

					// A missing chain or any other failure in this block counts as not
					// authenticated.
					try {
						KeyChainVO chainVO = ((Router) getParentDevice())
								.getKeyChainMap().get(strChainName);
						KeyChainVO connectedChainVO = ((Router) audConnectedInterface
								.getParentDevice()).getKeyChainMap().get(
								strConnectedChainName);

						TreeMap<Integer, KeyChainKeyVO> chainMap = chainVO
								.getIdMap();
						KeyChainKeyVO chainVoSend = null, chainVoAccept = null;
						Integer nChainKeySend = null, nChainKeyAccept = null;

						// TreeMap iteration is by ascending key id, so the lowest active id wins.
						// Example: key 1 with a send date still ahead and key 2 with none gives
						// send key 2.
						if (chainMap != null && chainMap.size() > 0) {
							KeyChainKeyVO tmpChainVo = null;
							Iterator itKey = chainMap.keySet().iterator();
							while (itKey.hasNext()) {
								Integer tmpChainKey = (Integer) itKey.next();
								tmpChainVo = chainMap.get(tmpChainKey);

								GregorianCalendar dtAccept = tmpChainVo
										.getMpdAccDate();
								GregorianCalendar dtSend = tmpChainVo
										.getMpdSendDate();

								// A key is active for sending when it has no send date or its date
								// is already past at the time of the check.
								if (nChainKeySend == null
										&& (dtSend == null || dtSend
												.before(Calendar.getInstance()))) {
									nChainKeySend = tmpChainKey;
									chainVoSend = tmpChainVo;
								}

								if (nChainKeyAccept == null
										&& (dtAccept == null || dtAccept
												.before(Calendar.getInstance()))) {
									nChainKeyAccept = tmpChainKey;
									chainVoAccept = tmpChainVo;
								}
							}
						}

						KeyChainKeyVO connectedChainVoSend = null, connectedChainVoAccept = null;
						Integer nConnectedChainKeySend = null, nConnectedChainKeyAccept = null;

						TreeMap<Integer, KeyChainKeyVO> connectedChainMap = connectedChainVO
								.getIdMap();
						if (connectedChainMap != null
								&& connectedChainMap.size() > 0) {
							KeyChainKeyVO tmpChainVoConnected = null;
							Iterator itKey = connectedChainMap.keySet()
									.iterator();
							while (itKey.hasNext()) {
								Integer tmpChainKey = (Integer) itKey.next();
								tmpChainVoConnected = connectedChainMap
										.get(tmpChainKey);

								GregorianCalendar dtAccept = tmpChainVoConnected
										.getMpdAccDate();
								GregorianCalendar dtSend = tmpChainVoConnected
										.getMpdSendDate();

								if (nConnectedChainKeySend == null
										&& (dtSend == null || dtSend
												.before(Calendar.getInstance()))) {
									nConnectedChainKeySend = tmpChainKey;
									connectedChainVoSend = tmpChainVoConnected;
								}

								if (nConnectedChainKeyAccept == null
										&& (dtAccept == null || dtAccept
												.before(Calendar.getInstance()))) {
									nConnectedChainKeyAccept = tmpChainKey;
									connectedChainVoAccept = tmpChainVoConnected;
								}
							}
						}

						// Active send and accept keys must exist on both sides, although only this
						// side's send key and the peer's accept key are compared.
						if (connectedChainVoSend != null
								&& connectedChainVoAccept != null
								&& chainVoAccept != null && chainVoSend != null) {
							if (chainVoSend.getMstrKeyString().equals(
									connectedChainVoAccept.getMstrKeyString())) {
								return true;
							} else {
								return false;
							}
						} else {
							return false;
						}
					} catch (Exception e) {
						return false;
					}

				}
			}
		} catch (Exception e) {
			// Errors outside the key-chain block are logged and the pair is treated as
			// authenticated.
			LOGGER.error(new StringBuilder(
					"EIGRP Authentication: Something wrong happened while neighbors are authenticating ")
					.append(e).append(e.getMessage()).toString());
			return true;
		}
	}

	HashMap<String, HashMap<String, RouteVO>> udRoutingTableMap = null;

	/**
	 * Builds the RIP topology table for the given outgoing interface and its router's routing
	 * entries from neighbour rows that leave through that same interface object. Does nothing if
	 * the router has no RIP configuration.
	 */
	public void ripTopologyConverge(InterfaceVO audOutgoingInterface) {
		Router activeRouter = (Router) audOutgoingInterface.getParentDevice();
		RipVO udRipVo=activeRouter.getMudRipVo();
		
		
		HashMap<String, HashMap<String, RouteVO>> udRoutingTableMap=activeRouter.getMudRoutinTablemap();
		String strClassfulNetId;
		strClassfulNetId=Validate.getNetwork(audOutgoingInterface.getIp(), null);
		String strNetId;
		strNetId=Validate.getNetwork(audOutgoingInterface.getIp(),audOutgoingInterface.getSubnet());
		if(udRipVo!=null){
		HashMap<InterfaceVO, RipTopologyTable> udTopologyTableMap=udRipVo.getTopologyTable();
		RipTopologyTable udTopologyTable=udTopologyTableMap.get(audOutgoingInterface);
		Iterator<RipNeighbourTable> iterNeighbourTable=udRipVo.getNeighbourTable().iterator();
	
		while(iterNeighbourTable.hasNext()){
			
			
			RipNeighbourTable udNeighborRow=iterNeighbourTable.next();
			InterfaceVO udTmpNeighborOutgoing=udNeighborRow.getInfVoOutgoing();
			Iterator<InterfaceVO> alTmpNeighbors=null;
			// Reference comparison: only neighbour rows holding this exact interface instance are
			// processed.
			if(udTmpNeighborOutgoing==audOutgoingInterface){
				/*If the RipTopologyTable is not existing for this outgoing interface create a new one*/
				if(udTopologyTable==null){
					udTopologyTable=new RipTopologyTable();
					udTopologyTable.setInfVoOutgoing(audOutgoingInterface);
					udTopologyTable.setMstrNetworkNumber(udNeighborRow.getMstrNetworkNumber());
					udTopologyTable.setMBollAutoSummaryTt(udNeighborRow.isMboolAutoSummNt());
					udTopologyTable.setMnVersionTt(udNeighborRow.getMnVersionNt());
					Rechable udReachableSelf=new Rechable();
					udReachableSelf.addToReachables(audOutgoingInterface, 0);
					
					udTopologyTable.getInfVoReachable().put(audOutgoingInterface, udReachableSelf);
					udTopologyTableMap.put(audOutgoingInterface, udTopologyTable);
					
				}
				
				HashMap<InterfaceVO, Rechable> udReachableMap=udTopologyTable.getInfVoReachable();
				alTmpNeighbors=udNeighborRow.getInfVoConnected().iterator();
				while(alTmpNeighbors.hasNext()){
					InterfaceVO udTmpInterface=alTmpNeighbors.next();
					// Passive interfaces are skipped entirely: nothing is learned from them.
					if(udTmpInterface.isBlRipPassive()==false){
						
						/*Same neighbor may have indirectly added in the previous iteration*/
						Rechable udTmpReachables=udReachableMap.get(udTmpInterface);
						ArrayList<InterfaceVO> udNeighborReachableInterfaces=null;
						ArrayList<Integer> udNeighborAdvertisedHopCount=null;
						
						// A directly connected neighbour that is "up" gets its own entry and a
						// 0-hop route. An existing entry is kept, since an earlier row may already
						// have added it.
						if(udTmpReachables==null&&(udTmpInterface.getProtocolStatus().equals("up"))){/*Neighbor DV has to be created*/
							udTmpReachables=new Rechable();
							udTmpReachables.setVia(udTmpInterface);
							udTmpReachables.addToReachables(udTmpInterface, 0);
							
							udReachableMap.put(udTmpInterface, udTmpReachables);
							
							strClassfulNetId=Validate.getNetwork(udTmpInterface.getIp(), null);
							strNetId=Validate.getNetwork(udTmpInterface.getIp(),udTmpInterface.getSubnet());
							
							// The routing table is keyed first by classful network (no mask), then
							// by masked network id. A new classful map is stored only when the
							// route passes the cycle check, so no empty map is left behind.
							HashMap<String,RouteVO> RouteMap =udRoutingTableMap.get(strClassfulNetId);
							// 120 is the usual RIP administrative distance; "R" marks the route as
							// RIP-learned.
							RouteVO udTmpRoute=new RouteVO(0L, 0, 120, "R", audOutgoingInterface, udTmpInterface, udTmpInterface);
							if(RouteMap==null){
								if(!isRouteCycle(udTmpRoute)){
									RouteMap =new HashMap<String,RouteVO>();
									RouteMap.put(strNetId, udTmpRoute);
									udRoutingTableMap.put(strClassfulNetId, RouteMap);
								}
							}
							else{
								RouteVO udRoute=RouteMap.get(strNetId);
								if(udRoute!=null){
									
									// An existing route for the same network is not replaced here;
									// the candidate is handed to reEvaluate instead.
									udRoute.reEvaluate(udTmpRoute);
								}
								else{
									if(!isRouteCycle(udTmpRoute)){
										RouteMap.put(strNetId, udTmpRoute);
									}
								}
								
								
							}
						}
						
						
						udTmpReachables.incrementTimer();
						
						
						if(udTmpInterface.getParentDevice() instanceof Router){
							// Requires every neighbouring router to have a RIP configuration,
							// since its topology map is read without a null check.
							HashMap<InterfaceVO, RipTopologyTable> udNeighborTopology=((Router) udTmpInterface.getParentDevice()).getMudRipVo().getTopologyTable();
							Ip.addConnectedStatic((Router) udTmpInterface.getParentDevice(),topology);
							((Router) udTmpInterface.getParentDevice()).getMudRoutinTablemap();
							
							Iterator<InterfaceVO> udNeighborKeySet=udNeighborTopology.keySet().iterator();
							while(udNeighborKeySet.hasNext()){
								
								
								
								
								InterfaceVO udNeighborOutgoing=udNeighborKeySet.next();
								
								// The neighbour's table for the interface facing this router is
								// skipped, so routes are not learned back over the link they came
								// from.
								if(udNeighborOutgoing!=udTmpInterface&&(udTmpInterface.getProtocolStatus().equals("up"))){
									RipTopologyTable udNeighborTopologyTable=udNeighborTopology.get(udNeighborOutgoing);
									if(udNeighborTopologyTable!=null){
										HashMap<InterfaceVO, Rechable> udNeighborReachableMap=udNeighborTopologyTable.getInfVoReachable();
										Set<InterfaceVO> tmpSet=udNeighborReachableMap.keySet();
										Iterator<InterfaceVO> iterudNeighbourVia=tmpSet.iterator();
										
										// A neighbour table with no reachables still yields a
										// 1-hop route to the network on that neighbour interface.
										if(tmpSet.size()==0){
											strClassfulNetId=Validate.getNetwork(udNeighborOutgoing.getIp(), null);
											strNetId=Validate.getNetwork(udNeighborOutgoing.getIp(),udNeighborOutgoing.getSubnet());
											
											HashMap<String,RouteVO> RouteMap =udRoutingTableMap.get(strClassfulNetId);
											RouteVO udTmpRoute=new RouteVO(1L, 0, 120, "R", audOutgoingInterface, udTmpInterface,udNeighborOutgoing);
											if(RouteMap==null){
												if(!isRouteCycle(udTmpRoute)){
													RouteMap =new HashMap<String,RouteVO>();
													RouteMap.put(strNetId, udTmpRoute);
													udRoutingTableMap.put(strClassfulNetId, RouteMap);
												}
											}
											else{
												RouteVO udRoute=RouteMap.get(strNetId);
												if(udRoute!=null){
													
													udRoute.reEvaluate(udTmpRoute);
												}
												else{
													if(!isRouteCycle(udTmpRoute)){
														RouteMap.put(strNetId, udTmpRoute);
													}
												}
												
												
											}
										}
										
										while(iterudNeighbourVia.hasNext()){
											InterfaceVO udNeighborVia=iterudNeighbourVia.next();
												Rechable udNeighborReachables=udNeighborReachableMap.get(udNeighborVia);
												if(udNeighborReachables!=null){
													
												
											
													udNeighborReachableInterfaces=udNeighborReachables.getMalReachableInterfaces();
													udNeighborAdvertisedHopCount=udNeighborReachables.getMalHops();
													
													
													/*Run the loop of each member of the neighbor's reachable network list*/
													synchronized(udNeighborReachableInterfaces){
													for(int nLoop=0;nLoop<udNeighborReachableInterfaces.size();nLoop++){
														int nHops=0;
														/*looks for the interface to the neighbour and increment by 1 except for the direct neighbor(For directly connected networks)*/ 
														if(udNeighborReachableInterfaces.get(nLoop)!=this){
															// The reachable list and the hop list are parallel:
															// the hop count for an interface sits at the same
															// index.
															nHops=(udNeighborAdvertisedHopCount.get(nLoop)+1);//obtain the distance of DV interface to the specified interface and increment to obtain the distance for the RipDV's reachable interface 
														}
														else if(udNeighborReachableInterfaces.get(nLoop)==udNeighborVia) {
															nHops=0; //update the distance of itself as 0 for both directly connected IP and indirectly connected IP
														}
														udTmpReachables.addToReachables(udNeighborReachableInterfaces.get(nLoop), nHops);
														
														
														strClassfulNetId=Validate.getNetwork(udNeighborReachableInterfaces.get(nLoop).getIp(), null);
														strNetId=Validate.getNetwork(udNeighborReachableInterfaces.get(nLoop).getIp(),udNeighborReachableInterfaces.get(nLoop).getSubnet());
														
														HashMap<String,RouteVO> RouteMap =udRoutingTableMap.get(strClassfulNetId);
														RouteVO udTmpRoute=new RouteVO(nHops, 0, 120, "R", audOutgoingInterface, udTmpInterface,udNeighborReachableInterfaces.get(nLoop));
														if(RouteMap==null){
															if(!isRouteCycle(udTmpRoute)){
																RouteMap =new HashMap<String,RouteVO>();
																RouteMap.put(strNetId, udTmpRoute);
																udRoutingTableMap.put(strClassfulNetId, RouteMap);
															}
														}
														else{
															RouteVO udRoute=RouteMap.get(strNetId);
															if(udRoute!=null){
																
																udRoute.reEvaluate(udTmpRoute);
															}
															else{
																if(!isRouteCycle(udTmpRoute)){
																	RouteMap.put(strNetId, udTmpRoute);
																}
															}
															
															
														}
														if(udNeighborReachableInterfaces.get(nLoop)!=null){
															if((udNeighborReachableInterfaces.get(nLoop).getMstrDataLinkProtocol().equals("ppp")&&(udNeighborReachableInterfaces.get(nLoop).getParentDevice()!=this.getParentDevice()))){
																udTmpRoute=new RouteVO(nHops, 0, 120, "R", audOutgoingInterface, udTmpInterface,udNeighborReachableInterfaces.get(nLoop));
																udTmpRoute.setMstrSubnet("255.255.255.255");
																RouteMap=udRoutingTableMap.get(strClassfulNetId);
																String strIp=udNeighborReachableInterfaces.get(nLoop).getIp();
																if(RouteMap==null){
																	if(!isRouteCycle(udTmpRoute)){
																		RouteMap =new HashMap<String,RouteVO>();
																		RouteMap.put(strIp, udTmpRoute);
																		udRoutingTableMap.put(strClassfulNetId, RouteMap);
																	}
																}
																else{
																	RouteVO udRoute=RouteMap.get(strIp);
																	if(udRoute!=null){
																		udRoute.reEvaluate(udTmpRoute);
																	}
																	else{
																		if(!isRouteCycle(udTmpRoute)){
																			RouteMap.put(strIp, udTmpRoute);
																		}
																	}
																	
																	
																}
															}
														
														}
													}//end of address check loop
													}/*End of snchronized*/
												}/*End of Reachable check*/
											}/*End of Neighbor via loop*/
										}
									
									else{
										// Without a topology table for that neighbour interface,
										// its network is recorded at 1 hop.
										strClassfulNetId=Validate.getNetwork(udNeighborOutgoing.getIp(), null);
										strNetId=Validate.getNetwork(udNeighborOutgoing.getIp(),udNeighborOutgoing.getSubnet());
										
										HashMap<String,RouteVO> RouteMap =udRoutingTableMap.get(strClassfulNetId);
										RouteVO udTmpRoute=new RouteVO(1L, 0, 120, "R", audOutgoingInterface, udTmpInterface,udNeighborOutgoing);
										if(RouteMap==null){
											if(!isRouteCycle(udTmpRoute)){
												RouteMap =new HashMap<String,RouteVO>();
												RouteMap.put(strNetId, udTmpRoute);
												udRoutingTableMap.put(strClassfulNetId, RouteMap);
											}
										}
										else{
											RouteVO udRoute=RouteMap.get(strNetId);
											if(udRoute!=null){
												
												udRoute.reEvaluate(udTmpRoute);
											}
											else{
												if(!isRouteCycle(udTmpRoute)){
													RouteMap.put(strNetId, udTmpRoute);
												}
											}
											
											
										}
									}
								
								}
								else if(udTmpInterface.getProtocolStatus().equals("up")){
									
								}
								
							}
							}
						
					}
					}
				}
			}
			}
    }

	/**
	 * Interfaces count as EIGRP interfaces until set otherwise.
	 */
	private boolean inEigrpNetwork = true;

	/**
	 * Getter for the state of whether this interface is an EIGRP
	 * interface.
	 * 
	 * @return boolean value equal to whether this interface is EIGRP
	 */

	public boolean isInEigrpNetwork() {
		return inEigrpNetwork;
	}

	/**
	 * Setter for the state of whether this interface is an EIGRP
	 * interface.
	 * @param val boolean value equal to whether this interface is EIGRP
	 */
	
	public void setInEigrpNetwork(boolean val) {
		inEigrpNetwork = val;
	}

    /**
     * Propagates the reachable routes of this router's EIGRP topology table to the
     * connected EIGRP neighbours, and ages out stale entries on connected routers
     * that are not neighbours on this interface's network.
     */
    public void eigrpTopologyConverge(String astrAsn) {
        try {
            ArrayList<InterfaceVO> alConnectedInterfaces = Validate.getAllConnectedDevices(this, topology);
            HashMap<String, EigrpVO> mapEigrp = ((Router) this.getParentDevice()).getMapEigrp();
            EigrpVO udEigrpVo = mapEigrp.get(astrAsn);
            // When this interface has no neighbour entry, neighborMap stays null and every
            // connected interface falls into the aging branch instead of receiving routes. If
            // astrAsn is not configured on this router, udEigrpVo is null and this line throws, so
            // the method only logs.
            HashMap<InterfaceVO, EigrpNeighbourTable> neighborMap = udEigrpVo.getNeighbourTable().get(this);
            if (alConnectedInterfaces != null && alConnectedInterfaces.size() != 0) {
                for (int nLoopConnectedIndex = 0; nLoopConnectedIndex < alConnectedInterfaces.size(); nLoopConnectedIndex++) {
                    InterfaceVO udConnectedInterface = alConnectedInterfaces.get(nLoopConnectedIndex);
                    // Routes flow only to an interface on the same network as this one that is
                    // also a known neighbour of this interface. Every other connected interface is
                    // handled by the aging branch.
                    if (udConnectedInterface != null && udConnectedInterface.getIp() != null && !udConnectedInterface.getIp().trim().equals("") && Validate.getNetwork(udConnectedInterface.getIp(), udConnectedInterface.getSubnet()).equals(Validate.getNetwork(getIp(), getSubnet())) && neighborMap != null && neighborMap.containsKey(udConnectedInterface)) {
                        Device udConnectedDevice = udConnectedInterface.getParentDevice();
                        if (udConnectedDevice instanceof Router) {
                            Router udConnectedRouter = (Router) udConnectedDevice;
                            HashMap<String, EigrpVO> mapConnectedEigrp = udConnectedRouter.getMapEigrp();
                            EigrpVO udConnectedEigrpVo = mapConnectedEigrp.get(astrAsn);
                            if (udConnectedEigrpVo != null) {
                                // This is the same EigrpVO as udEigrpVo above.
                                HashMap eigrpTopologyMap = ((Router) this.getParentDevice()).getMapEigrp().get(astrAsn).getTopologyTable();
                                Iterator<InterfaceVO> iterTopologyKey = eigrpTopologyMap.keySet().iterator();

                                HashMap<InterfaceVO, EigrpTopologyTable> connectedTopologyTable = udConnectedEigrpVo.getTopologyTable();
                                EigrpTopologyTable udConnectedTopologyTable = null;

                                if (connectedTopologyTable != null) {
                                    udConnectedTopologyTable = connectedTopologyTable.get(udConnectedInterface);

                                    // The receiving router's table for this link is created on
                                    // first use, so later passes add to the same table.
                                    if (udConnectedTopologyTable == null) {
                                        udConnectedTopologyTable = new EigrpTopologyTable(udConnectedInterface);
                                        connectedTopologyTable.put(udConnectedInterface, udConnectedTopologyTable);
                                    }

                                    while (iterTopologyKey.hasNext()) {
                                        InterfaceVO udKey = iterTopologyKey.next();
                                        EigrpTopologyTable udActiveTopology = (EigrpTopologyTable) eigrpTopologyMap.get(udKey);
                                        // A topology entry without a reachable list contributes
                                        // nothing.
                                        ArrayList<EigrpReachable> alActiveReachables = udActiveTopology.getInfVoReachable();
                                        if (alActiveReachables != null) {
                                            for (int nLoop = 0; nLoop < alActiveReachables.size(); nLoop++) {
                                                EigrpReachable udActiveReachable = alActiveReachables.get(nLoop);
                                                // Split horizon: a reachable learned via the
                                                // connected interface is not sent back to it. The
                                                // comparison is by reference, not equals.
                                                if ((udActiveReachable.getMudViaInterface() != udConnectedInterface)) {
                                                    if (udActiveReachable.getMudReachableInterface().isInEigrpNetwork()) {
                                                        InterfaceVO udSlowest = null;
                                                        // Keeps whichever interface has the lower bandwidth
                                                        // value as the path's slowest link, e.g. 1544
                                                        // against 100000 gives 1544. A non-numeric bandwidth
                                                        // throws here and ends the whole convergence pass
                                                        // through the outer catch.
                                                        if (Integer.parseInt(udActiveReachable.getMudSlowestInterface().getMstrBandwidth_sinter()) > Integer.parseInt(udConnectedInterface.getMstrBandwidth_sinter())) {
                                                            udSlowest = udConnectedInterface;
                                                        } else {
                                                            udSlowest = udActiveReachable.getMudSlowestInterface();
                                                        }
                                                        // The new entry is stamped with the current time,
                                                        // and that stamp is what the aging branch measures
                                                        // against the hold time. The cumulative delay is
                                                        // carried over unchanged.
                                                        EigrpReachable udReachable = new EigrpReachable(astrAsn, udConnectedInterface, this, udActiveReachable.getMudReachableInterface(), udSlowest, udActiveReachable.getMudSlowestInterface(), new Date(), udActiveReachable.getNCumulativeDelay());
                                                        udReachable.setMalHops(udActiveReachable.getMalHops());
                                                        udConnectedTopologyTable.addToReachable(udReachable);

                                                        HashMap<String, HashMap<String, RouteVO>> udRoutingTableMap = udConnectedRouter.getMudRoutinTablemap();
                                                        InterfaceVO udTmpInterface = udActiveReachable.getMudReachableInterface();
                                                        // The routing table is keyed twice: first by
                                                        // classful network, then by the network under the
                                                        // interface's mask.
                                                        String strClassfulNetId = Validate.getNetwork(udTmpInterface.getIp(), null);
                                                        String strNetId = Validate.getNetwork(udTmpInterface.getIp(), udTmpInterface.getSubnet());
                                                        HashMap<String, RouteVO> RouteMap = udRoutingTableMap.get(strClassfulNetId);
                                                        // Administrative distance 90 and code "D" are those
                                                        // of internal EIGRP routes.
                                                        RouteVO udTmpRoute = new RouteVO(0L, 0, 90, "D", udConnectedInterface, this, udActiveReachable.getMudReachableInterface());

                                                        // Validating Summerization
                                                        IpSummaryVO IpSummaryVO = ((Router) this.getParentDevice()).getActiveInterface().getIpSummaryVO();
                                                        // The summary comes from this router's active
                                                        // interface, not from this interface. On a match the
                                                        // route is filed under the summary's classful
                                                        // network with the summary mask, while the inner key
                                                        // stays strNetId. If a summary is configured but
                                                        // does not match, the summary flag is left as the
                                                        // constructor set it.
                                                        if (IpSummaryVO != null && !strNetId.equals("0.0.0.0")) {
                                                            String summary_Ip = IpSummaryVO.getEigrpNetwork();
                                                            String ip_summaryMask = IpSummaryVO.getEigrpNetworkMask();
                                                            String ip_summary_eigrpID = IpSummaryVO.getEigrpRouteAsNum();
                                                            if (!summary_Ip.equals("") && !ip_summaryMask.equals("") && !ip_summary_eigrpID.equals("")) {
                                                                boolean flag = Validate.summarizedRoute(strNetId, Validate.getNetwork(summary_Ip, ip_summaryMask), ip_summaryMask);
                                                                if (flag) {
                                                                    strClassfulNetId = Validate.getNetwork(summary_Ip, null);
                                                                    udTmpRoute.setEigrpSummaryAddress(true);
                                                                    udTmpRoute.setMstrSubnet(ip_summaryMask);
                                                                }
                                                            }
                                                        } else {
                                                            udTmpRoute.setEigrpSummaryAddress(false);
                                                        }

                                                        udTmpRoute.setMstrEigrpAsn(astrAsn);
                                                        udTmpRoute.setMalHops(udReachable.getMalHops());
                                                        // Variance and maximum paths come from the receiving
                                                        // router's process for this ASN, not from this
                                                        // router's.
                                                        udTmpRoute.setMnVariance(udConnectedRouter.getMapEigrp().get(astrAsn).getNVariance());
                                                        udTmpRoute.setMnMaxPath(udConnectedRouter.getMapEigrp().get(astrAsn).getNMaximumPath());

                                                        // A default network is kept in the topology table
                                                        // but never written to the routing table.
                                                        if (!strNetId.equals("0.0.0.0")) {
                                                            if (RouteMap == null) {
                                                                RouteMap = new HashMap<String, RouteVO>();
                                                                RouteMap.put(strNetId, udTmpRoute);
                                                                udRoutingTableMap.put(strClassfulNetId, RouteMap);
                                                            } else {
                                                                RouteVO udRoute = RouteMap.get(strNetId);
                                                                if (udRoute != null) {
                                                                    // A route still marked as summary falls back to the
                                                                    // reachable interface's own subnet once no summary
                                                                    // is configured. This happens before the new
                                                                    // candidate is weighed against it.
                                                                    if (IpSummaryVO == null && udRoute.isEigrpSummaryAddress()) {
                                                                        udRoute.setEigrpSummaryAddress(false);
                                                                        udRoute.setMstrSubnet(udActiveReachable.getMudReachableInterface().getSubnet());
                                                                    }
                                                                    udRoute.reEvaluate(udTmpRoute);
                                                                } else {
                                                                    RouteMap.put(strNetId, udTmpRoute);
                                                                }
                                                            }
                                                        }
                                                        // Adding secondary address of Interface to Eigrp Routing
                                                        // table
                                                        try {
                                                            if (udTmpInterface.getIpSecondaryAddress() != null && !"".equals(udTmpInterface.getIpSecondaryAddress())) {
                                                                boolean blSecondaryAdevertised = false;
                                                                if (udTmpInterface.getParentDevice() instanceof Router) {
                                                                    Router udTmpRtr = (Router) udTmpInterface.getParentDevice();
                                                                    HashMap<String, EigrpVO> udTmpEigrpVoMap = udTmpRtr.getMapEigrp();
                                                                    asnLoop:
                                                                    for (String strTmpAsn : udTmpEigrpVoMap.keySet()) {
                                                                        EigrpVO udTmpEigrpVo = udTmpEigrpVoMap.get(strTmpAsn);
                                                                        HashMap<String, EigrpNetworkTable> udTmpNetworkTable = udTmpEigrpVo.getNetworkTable();
                                                                        for (String strTmpNetworkKey : udTmpNetworkTable.keySet()) {
                                                                            // Network table keys are either a bare network or
                                                                            // "network~x", where x is turned into a mask by
                                                                            // Validate.getMask. A bare key is matched against
                                                                            // the secondary address's classful network.
                                                                            String[] strArrNetworkSplit = strTmpNetworkKey.split("~");
                                                                            String strConnetcedInterfaceNetwork = null;
                                                                            String strMask = null;
                                                                            if (strArrNetworkSplit.length == 1) {
                                                                                strConnetcedInterfaceNetwork = Validate.getNetwork(udTmpInterface.getIpSecondaryAddress(), null);
                                                                            } else {
                                                                                strMask = Validate.getMask(strArrNetworkSplit[1]);
                                                                                strConnetcedInterfaceNetwork = Validate.getNetwork(udTmpInterface.getIpSecondaryAddress(), strMask);
                                                                            }
                                                                            if (strConnetcedInterfaceNetwork != null && strConnetcedInterfaceNetwork.equals(strArrNetworkSplit[0])) {
                                                                                blSecondaryAdevertised = true;
                                                                                // A matching network statement in any AS on the
                                                                                // owning router counts, not only astrAsn. The first
                                                                                // match ends both loops.
                                                                                break asnLoop;
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                                if (blSecondaryAdevertised) {
                                                                    strClassfulNetId = Validate.getNetwork(udTmpInterface.getIpSecondaryAddress(), null);
                                                                    strNetId = Validate.getNetwork(udTmpInterface.getIpSecondaryAddress(), udTmpInterface.getIpSecondarySubnetmask());
                                                                    RouteMap = udRoutingTableMap.get(strClassfulNetId);
                                                                    // The secondary route is built fresh and never
                                                                    // summarized. It carries the secondary address and
                                                                    // mask.
                                                                    udTmpRoute = new RouteVO(0L, 0, 90, "D", udConnectedInterface, this, udActiveReachable.getMudReachableInterface());

                                                                    udTmpRoute.setMstrEigrpAsn(astrAsn);
                                                                    udTmpRoute.setMalHops(udReachable.getMalHops());
                                                                    udTmpRoute.setMnVariance(udConnectedRouter.getMapEigrp().get(astrAsn).getNVariance());
                                                                    udTmpRoute.setMnMaxPath(udConnectedRouter.getMapEigrp().get(astrAsn).getNMaximumPath());
                                                                    udTmpRoute.setMstrIp(udTmpInterface.getIpSecondaryAddress());
                                                                    udTmpRoute.setMstrSubnet(udTmpInterface.getIpSecondarySubnetmask());
                                                                    if (RouteMap == null) {
                                                                        RouteMap = new HashMap<String, RouteVO>();
                                                                        RouteMap.put(strNetId, udTmpRoute);
                                                                        udRoutingTableMap.put(strClassfulNetId, RouteMap);
                                                                    } else {
                                                                        RouteVO udRoute = RouteMap.get(strNetId);
                                                                        if (udRoute != null) {
                                                                            udRoute.reEvaluate(udTmpRoute);
                                                                        } else {
                                                                            RouteMap.put(strNetId, udTmpRoute);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        } catch (Exception e) {
                                                            LOGGER.error("Error while adding secondary eigrp route " + e + e.getMessage());
                                                        }

                                                    } // End of if
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // Connected interfaces that are not neighbours on this network get no
                        // routes. Only their stale entries are aged out.
                        Device udConnectedDevice = udConnectedInterface.getParentDevice();
                        if (udConnectedDevice instanceof Router) {
                            Router udConnectedRouter = (Router) udConnectedDevice;
                            HashMap<String, EigrpVO> mapConnectedEigrp = udConnectedRouter.getMapEigrp();
                            EigrpVO udConnectedEigrpVo = mapConnectedEigrp.get(astrAsn);
                            if (udConnectedEigrpVo != null) {
                                HashMap<InterfaceVO, EigrpTopologyTable> connectedTopologyTable = udConnectedEigrpVo.getTopologyTable();
                                if (connectedTopologyTable.containsKey(udConnectedInterface)) {
                                    EigrpTopologyTable udTmpTopology = connectedTopologyTable.get(udConnectedInterface);
                                    ArrayList<EigrpReachable> alEigrpReachable = udTmpTopology.getInfVoReachable();
                                    // Removal goes through the iterator under the list's lock.
                                    // Removing through the list itself inside this loop would
                                    // throw ConcurrentModificationException.
                                    synchronized (alEigrpReachable) {
                                        Iterator<EigrpReachable> iter = alEigrpReachable.iterator();
                                        while (iter.hasNext()) {
                                            EigrpReachable udTmpReachable = iter.next();
                                            // Entries whose via interface is this interface are
                                            // never aged here.
                                            if (udTmpReachable.getMudViaInterface() != this) {
                                                long tmpDly = new Date().getTime() - udTmpReachable.getDtUpdatedDate().getTime();
                                                // Age in whole seconds, truncated: 45,999 ms gives
                                                // 45. Because the comparison below is strict, an
                                                // entry aged 15.9 s survives a hold time of 15.
                                                int nLastUpdated = (int) (tmpDly / 1000);
                                                if (nLastUpdated > getHoldTime(astrAsn)) {
                                                    iter.remove();
                                                }
                                            }
                                        }
                                    }

                                }
                            }
                        }
                    }
                }   // end of for
            }
        } catch (Exception e) {
            LOGGER.error("EIGRP: Something wrong happened while topology is converging " + e + e.getMessage());
            e.printStackTrace();
        }
    }

    public boolean addNewR1 = false;

    public boolean addNewR4 = false;

    /**
     * @function Eigrp Topology Converge
     */

    public void eigrpIpv6TopologyConverge(String astrAsn) {

        try {

        ArrayList<InterfaceVO> alConnectedInterfaces     =   Validate.getAllConnectedDevices(this, topology);

        // This assumes the parent device is a Router. Any other device type throws, and the
        // exception is caught below.
        HashMap<String, EigrpVO> mapEigrp               =   ((Router) this.getParentDevice()).getMapIpv6Eigrp();

        EigrpVO udEigrpVo                               =   mapEigrp.get(astrAsn);

        // This is the neighbour map kept for this interface. When it is null, every connected
        // interface falls to the aging branch below.
        HashMap<InterfaceVO,EigrpNeighbourTable> neighborMap = (HashMap) udEigrpVo.getIpv6NeighbourTable().get(this);

      // The return comes after the lookups above, so a missing EIGRP instance or router cast fails
      // first and is caught below.
      if (alConnectedInterfaces == null || alConnectedInterfaces.size() == 0)
                return;
               // Interfaces are handled in list order, so routes added for earlier neighbours are
               // visible to later ones.
               for (int nLoopConnectedIndex = 0; nLoopConnectedIndex < alConnectedInterfaces.size(); nLoopConnectedIndex++) {
                    InterfaceVO udConnectedInterface                    =   alConnectedInterfaces.get(nLoopConnectedIndex);

                    // A connected interface counts as an EIGRP neighbour only if it has IPv6 info,
                    // a non-empty link-local address, and an entry in this interface's neighbour
                    // map.
                    if(udConnectedInterface  !=   null && udConnectedInterface.getIpv6Info() != null && !udConnectedInterface.getIpv6Info().getLinkLocalAddress().equalsIgnoreCase("")
                            && neighborMap != null && neighborMap.containsKey(udConnectedInterface)){

                        Device udConnectedDevice                    =   udConnectedInterface.getParentDevice();

                        if (udConnectedDevice instanceof Router) {

                            Router udConnectedRouter                =   (Router) udConnectedDevice;
                                // The connected router's IPv6 autonomous number and the connected
                                // interface's EIGRP id must both be non-empty and equal, ignoring
                                // case.
                                if(!"".equals(udConnectedRouter.getMstrIpv6AutonomousNumber()) && !"".equals(udConnectedInterface.getMstrIpv6EigrpId()) && udConnectedInterface.getMstrIpv6EigrpId().equalsIgnoreCase(udConnectedRouter.getMstrIpv6AutonomousNumber())){

                                HashMap<String, EigrpVO> mapConnectedEigrp = udConnectedRouter.getMapIpv6Eigrp();

                                EigrpVO udConnectedEigrpVo = mapConnectedEigrp.get(astrAsn);

                               if (udConnectedEigrpVo != null) {

                                // This router's topology for astrAsn is copied entry by entry into
                                // the connected interface's table. If the connected side has no
                                // topology map, nothing is copied.
                                HashMap<InterfaceVO, EigrpTopologyTable> eigrpTopologyMap = ((Router) this.getParentDevice()).getMapIpv6Eigrp().get(astrAsn).getIpv6TopologyTable();
                                Iterator<InterfaceVO> iterTopologyKey = eigrpTopologyMap.keySet().iterator();

                                HashMap<InterfaceVO, EigrpTopologyTable> connectedTopologyTable = udConnectedEigrpVo.getIpv6TopologyTable();
                                EigrpTopologyTable udConnectedTopologyTable = null;
                                if (connectedTopologyTable != null) {
                                    // The connected interface's topology table is created on first
                                    // use, so later passes add to the same table.
                                    udConnectedTopologyTable = connectedTopologyTable.get(udConnectedInterface);
                                    if (udConnectedTopologyTable == null){
                                        udConnectedTopologyTable = new EigrpTopologyTable(udConnectedInterface);

                                         connectedTopologyTable.put(udConnectedInterface, udConnectedTopologyTable);
                                    }

                                    while (iterTopologyKey.hasNext()) {
                                        InterfaceVO udKey = iterTopologyKey.next();

                                        EigrpTopologyTable udActiveTopology = eigrpTopologyMap.get(udKey);

                                        ArrayList<EigrpReachable> alActiveReachables = udActiveTopology.getInfVoReachable();
                                        if (alActiveReachables != null) {
                                            for (int nLoop = 0; nLoop < alActiveReachables.size(); nLoop++) {
                                                EigrpReachable udActiveReachable = alActiveReachables.get(nLoop);
                                                // Reachables learned through the connected interface
                                                // itself are not handed back to it. The check
                                                // compares object identity, not interface names.
                                                if (udActiveReachable.getMudViaInterface() != udConnectedInterface) {
                                                    InterfaceVO udSlowest = null;

                                                    // Bandwidths are parsed as integers, and the lower
                                                    // value is kept as the slowest link. For example,
                                                    // 100000 against a connected 1544 keeps the
                                                    // connected interface. A non-numeric bandwidth
                                                    // throws, and the catch below ends the whole pass.
                                                    if (Integer.parseInt(udActiveReachable.getMudSlowestInterface().getMstrBandwidth_sinter()) > Integer.parseInt(udConnectedInterface.getMstrBandwidth_sinter())) {
                                                        udSlowest = udConnectedInterface;
                                                    } else {
                                                        udSlowest = udActiveReachable.getMudSlowestInterface();
                                                    }

                                                    // The current time stamped here is the update date
                                                    // that the aging branch measures against the hold
                                                    // time. The cumulative delay is carried over
                                                    // unchanged.
                                                    EigrpReachable udReachable = new EigrpReachable(astrAsn, udConnectedInterface, this, udActiveReachable.getMudReachableInterface(), udSlowest, udActiveReachable.getMudSlowestInterface(), new Date(), udActiveReachable.getNCumulativeDelay());
                                                    udReachable.setMalHops(udActiveReachable.getMalHops());
                                                    udConnectedTopologyTable.addToReachable(udReachable);

                                                    {
                                                        // Only when the connected router and this router
                                                        // share the same autonomous system

                                                        if (((Router) udConnectedInterface.getParentDevice()).getMstrIpv6AutonomousNumber() != null && ((Router) this.getParentDevice()).getMstrIpv6AutonomousNumber() != null
                                                                && ((Router) udConnectedInterface.getParentDevice()).getMstrIpv6AutonomousNumber().equalsIgnoreCase(((Router) this.getParentDevice()).getMstrIpv6AutonomousNumber())) {

                                                            Iterator<IPV6AddressVO> intfItr = null;


                                                            if (udReachable.getMudReachableInterface().getIpv6Info() != null && udReachable.getMudReachableInterface().getIpv6Info().getLinkLocalAddress() != "") {
                                                                ArrayList<IPV6AddressVO> intfAddrs = udReachable.getMudReachableInterface().getIpv6Info().getIpv6AddressList();
                                                                ArrayList<IPV6AddressVO> newintfAddrs = new ArrayList<IPV6AddressVO>();
                                                                intfItr = intfAddrs.iterator();
                                                                while (intfItr.hasNext()) {

                                                                    IPV6AddressVO intfAddr = intfItr.next();
                                                                    String ipv6Address = intfAddr.getIpv6Address();
                                                                    String ipSubnet = "";
                                                                    String strNetId = "";
                                                                    Boolean doSummary = false;

                                                                    // Loopback addresses always use a /128 prefix,
                                                                    // whatever mask is configured on the address.
                                                                    if (udReachable.getMudReachableInterface().getLocalInterfaceFullName().indexOf("Loopback") != -1) {
                                                                        ipSubnet = "128";
                                                                    } else {
                                                                        ipSubnet = String.valueOf(intfAddr.getIpv6Mask());
                                                                    }
                                                                    String strClassfulNetId = Ipv6.getSubnetId(Validate.getIpv6Subnet(Validate.getCompleteIPV6Address(ipv6Address), Integer.parseInt(ipSubnet)), null);

                                                                    // strNetId is the routing-table key.
                                                                    // strClassfulNetId, built the same way, is only
                                                                    // stored on the route.
                                                                    strNetId = Ipv6.getSubnetId(Validate.getIpv6Subnet(Validate.getCompleteIPV6Address(ipv6Address), Integer.parseInt(ipSubnet)), null);

                                                                    // Add connected local routes when the IPv6 routing table is empty
                                                                    if (((Router) udConnectedInterface.getParentDevice()).getIpv6RoutingTable().size() == 0) {
                                                                        // Seeding happens before the table is fetched below,
                                                                        // so the fetched map already holds whatever this
                                                                        // adds.
                                                                        Ipv6.addConnectedLocal((Router) udConnectedInterface.getParentDevice(), topology);
                                                                    }
                                                                    // Getting a Routing Table
                                                                    HashMap<String, ArrayList<Ipv6RouteVO>> RouteMap = ((Router) udConnectedInterface.getParentDevice()).getIpv6RoutingTable();

                                                                    String outIpv6Address = "";
                                                                    int outMask = 0;
                                                                    // The route's address is the first configured IPv6
                                                                    // address of the connected interface. If none is
                                                                    // configured, the link-local address is used with a
                                                                    // mask of 16.
                                                                    if (udConnectedInterface.getIpv6Info().getIpv6AddressList().size() != 0) {
                                                                        outIpv6Address = udConnectedInterface.getIpv6Info().getIpv6AddressList().get(0).getIpv6Address();
                                                                        outMask = udConnectedInterface.getIpv6Info().getIpv6AddressList().get(0).getIpv6Mask();
                                                                    } else {
                                                                        outIpv6Address = udConnectedInterface.getIpv6Info().getLinkLocalAddress();
                                                                        outMask = 16;
                                                                    }

                                                                    Ipv6RouteVO udTmpRoute = new Ipv6RouteVO(0L, 0, 90, "D", udReachable.getMudOutgoingInterface(), outIpv6Address, outMask, udReachable.getMudViaInterface(), udReachable.getMudReachableInterface(), intfAddr.getIpv6Address(), intfAddr.getIpv6Mask());
                                                                    udTmpRoute.setMstrNetId(strClassfulNetId);
                                                                    udTmpRoute.setMstrEigrpAsn(((Router) udReachable.getMudReachableInterface().getParentDevice()).getMstrIpv6AutonomousNumber());

                                                                    udTmpRoute.setMalHops(udReachable.getMalHops());
                                                                    // Variance and maximum paths come from this router's
                                                                    // EIGRP instance for its own IPv6 autonomous number,
                                                                    // not from astrAsn. The two can differ.
                                                                    udTmpRoute.setMnVariance(((Router) this.getParentDevice()).getMapIpv6Eigrp().get(((Router) this.getParentDevice()).getMstrIpv6AutonomousNumber()).getNVariance());
                                                                    udTmpRoute.setMnMaxPath(((Router) this.getParentDevice()).getMapIpv6Eigrp().get(((Router) this.getParentDevice()).getMstrIpv6AutonomousNumber()).getNMaximumPath());
                                                                    udTmpRoute.setEigrpReachable(udReachable);

                                                                    // If a route to the same network id already goes
                                                                    // through the same via interface, or any route has a
                                                                    // different cost, the new route is not appended.
                                                                    // Either way the first listed route is re-evaluated
                                                                    // against it.
                                                                    if (RouteMap != null && !RouteMap.isEmpty()) {
                                                                        ArrayList<Ipv6RouteVO> routeList = RouteMap.get(strNetId);
                                                                        boolean addList = false;
                                                                        if (routeList != null && !routeList.isEmpty()) {
                                                                            boolean addRoute = false;
                                                                            for (Ipv6RouteVO udRoute : routeList) {
                                                                                if (udRoute == null)
                                                                                    continue;
                                                                                if (udRoute.getMudVia() == udReachable.getMudViaInterface()) {
                                                                                    addRoute = true;
                                                                                    break;
                                                                                }
                                                                                if (udRoute.getMnCost() != udTmpRoute.getMnCost())// Route with different cost
                                                                                {
                                                                                    addRoute = true;
                                                                                    break;
                                                                                }
                                                                            }
                                                                            if (!addRoute)
                                                                                routeList.add(udTmpRoute);
                                                                            routeList.get(0).reEvaluate(udTmpRoute);
                                                                        } else {
                                                                            routeList = new ArrayList<Ipv6RouteVO>();
                                                                            routeList.add(udTmpRoute);
                                                                        }
                                                                        // The put is needed for a newly built list. An
                                                                        // existing list is already stored under this key.
                                                                        RouteMap.put(strNetId, routeList);
                                                                    } else {

                                                                        RouteMap = new HashMap<String, ArrayList<Ipv6RouteVO>>();
                                                                        ArrayList<Ipv6RouteVO> routeList = new ArrayList<Ipv6RouteVO>();
                                                                        routeList.add(udTmpRoute);
                                                                        RouteMap.put(strNetId, routeList);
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
                            }
                            }
                        }
                        }
                        else{

                            Device udConnectedDevice                    =   udConnectedInterface.getParentDevice();

                             if (udConnectedDevice instanceof Router) {

                                Router udConnectedRouter                =   (Router) udConnectedDevice;

                                HashMap<String, EigrpVO> mapConnectedEigrp = udConnectedRouter.getMapIpv6Eigrp();

                                EigrpVO udConnectedEigrpVo = mapConnectedEigrp.get(astrAsn);

                                if(udConnectedEigrpVo   !=   null){

                                 HashMap<InterfaceVO, EigrpTopologyTable> connectedTopologyTable = udConnectedEigrpVo.getIpv6TopologyTable();
                                 // Aging touches only a table that already exists. Unlike the copy
                                 // branch, no table is created here.
                                 if (connectedTopologyTable.containsKey(udConnectedInterface)) {
                                 EigrpTopologyTable udTmpTopology = connectedTopologyTable.get(udConnectedInterface);

                                ArrayList<EigrpReachable> alEigrpReachable = udTmpTopology.getInfVoReachable();
                                // Stale entries are removed through the iterator, inside a lock on
                                // the list itself. This protects only against other code that also
                                // synchronizes on this list.
                                synchronized (alEigrpReachable) {
                                    for (Iterator<EigrpReachable> iter = alEigrpReachable.iterator(); iter.hasNext();) {
                                        EigrpReachable udTmpReachable = iter.next();
                                        // Entries whose via interface is this interface are never
                                        // aged out here, whatever their age.
                                        if (udTmpReachable.getMudViaInterface() != this) {
                                            // Age is counted in whole seconds, truncated. For
                                            // example, 185900 ms gives 185, which is removed only
                                            // when the hold time is below 185.
                                            long tmpDly = new Date().getTime() - udTmpReachable.getDtUpdatedDate().getTime();
                                            int nLastUpdated = (int) (tmpDly / 1000);
                                            if (nLastUpdated > getHoldTime(astrAsn)) {
                                                iter.remove();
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
        catch(Exception e){
            // Any exception ends the pass for this interface. Entries already copied or routes
            // already added before the failure stay in place.
            LOGGER.error("EIGRP: Something wrong happened while topology is converging "+e+e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * This returns null when the parent device is not a Router. Any format other than prefix or
     * hexadecimal falls back to a slash followed by the subnet.
     */
    public String getFormattedMask(){
        Device device = this.getParentDevice();
        String netMaskFormat= null;
        String retNetMaskFormat = null;
        if(device instanceof Router){
            Router router   = (Router) device;
            netMaskFormat   = router.getMstrNetmaskFormat();
            if(netMaskFormat.equalsIgnoreCase("prefix"))
                retNetMaskFormat   = this.getMstrPrefix();
            else if(netMaskFormat.equalsIgnoreCase("hexadecimal"))
                retNetMaskFormat = "0XFFFFFF00";
            else
                retNetMaskFormat = "/"+this.getSubnet();
        }
    return retNetMaskFormat;
    }

    /**
     *
     * All console output from removeFromAdjencyTable is printed through this router's CLI,
     * including messages stamped with the neighbour's log date.
     */
    Router audRouter = null;

    /**
     * Builds and registers the RIP neighbour table for one router interface, prints sent and
     * received debug lines where debugging is enabled, then runs topology convergence. Interfaces
     * on non-router devices are ignored entirely.
     */
    public void ripNeighbourConverge(InterfaceVO infVo) {
        if (infVo.getParentDevice() instanceof Router) {
            String mstrClassLess = null;
            Router activeRouter = (Router) infVo.getParentDevice();
            activeRouter.getMudRoutinTablemap();
            RipVO ripVo = activeRouter.getMudRipVo();
            Iterator<RipNetworkTable> iterNetworkTable = ripVo.getNetworkTable().iterator();
            ArrayList<InterfaceVO> alConnected = null;
            String subnetMask = infVo.getSubnet();
            String ipAddress = infVo.getIp();
            String netId = null;
            String strClassfulNetId = null;
            String classFullMaskId = null;
            long mnMaxHopCount = 0L;
            long mnMinHopCount = 0L;
            boolean nullString = false;
            HashMap<String, RouteVO> udRoutes = null;
            HashSet<String> aliveNbrs = new HashSet<>();
            HashSet<InterfaceVO> deadNbrs = new HashSet<>();
            StringBuffer ripDebugBuffer = new StringBuffer();
            String netid = null;
            RipDebugVO audRipDebugVO = null;
            // The IP must be non-null. An empty IP skips both the neighbour scan and the
            // convergence step.
            if (!ipAddress.equals("")) {
                // The classful network picks the matching network row. The subnetted network is
                // what neighbours must share.
                strClassfulNetId = Validate.getNetwork(ipAddress, null);
                netId = Validate.getNetwork(ipAddress, subnetMask);
                while (iterNetworkTable.hasNext()) {
                    RipNeighbourTable nieghbourTable = new RipNeighbourTable();
                    RipNetworkTable udNetworkRow = iterNetworkTable.next();
                    // A row matches on the classful network, so a router configured for a major
                    // network covers all of its subnets. The interface must also be
                    // administratively and protocol up.
                    if (udNetworkRow.getMstrNetId().equals(strClassfulNetId) && "up".equals(infVo.getStatus())
                            && "up".equals(infVo.getProtocolStatus())) {
                        nieghbourTable.setInfVoOutgoing(infVo);
                        nieghbourTable.setMstrNetworkNumber(netId);
                        nieghbourTable.setMnVersionNt(udNetworkRow.getNVersion());
                        nieghbourTable.setMboolAutoSummNt(udNetworkRow.isMstrAutoSumm());
                        // The returned list must not be null, since its size is read
                        // unconditionally below.
                        alConnected = Validate.getAllConnectedDevices(infVo, topology);
                        // Debug output of the updates sent by the active router
                        if (activeRouter.isRipDebug() && (!activeRouter.isBlTelnet()
                                || activeRouter.isBlTelnet() && activeRouter.isMblTermMon())) {
                            // The map is rebuilt here just before its keys are read, so each debug
                            // line reflects the current topology. The same call repeats for every
                            // receiving router.
                            iterateRipTopology();
                            Iterator netIdItr = ripTopologyIterateMap.keySet().iterator();
                            // This flag becomes true only if the topology map has at least one
                            // entry. It decides whether the suppressed null update is reported
                            // below.
                            boolean blDebugDisplayed = false;
                            while (netIdItr.hasNext()) {
                                blDebugDisplayed = true;
                                netid = netIdItr.next().toString();
                                audRipDebugVO = ripTopologyIterateMap.get(netid);
                                // Only versions 2 and 1 print anything. Any other version value
                                // produces no sent-update output.
                                if (activeRouter.getNversion() == 2) {
                                    // With auto-summary on, each entry is printed as its classful
                                    // network and classful prefix, ignoring the entry's mask.
                                    // Without it, the entry's own mask is used for both the
                                    // network and the prefix.
                                    if (activeRouter.isMRipAutoSummary() && !infVo.isBlRipPassive()) {
                                        if (activeRouter.isTimestampsBool()) {
                                            ripDebugBuffer = new StringBuffer();
                                            // Version 2 updates go to the RIPv2 multicast group
                                            // 224.0.0.9. Version 1 updates below go to the limited
                                            // broadcast 255.255.255.255.
                                            ripDebugBuffer.append("*" + activeRouter.getLogFormattedDate()
                                                    + ": RIP: sending v2 update to 224.0.0.9 via "
                                                    + infVo.getLocalInterfaceFullName() + " ("
                                                    + infVo.getIp() + ")" + "\n");
                                            if (!nullString) {
                                                ripDebugBuffer.append("*" + activeRouter.getLogFormattedDate()
                                                        + ": RIP: build update entries " + " \n");
                                            } else {
                                                ripDebugBuffer.append("*" + activeRouter.getLogFormattedDate()
                                                        + ": RIP: build update entries " + "\n");
                                            }
                                            ripDebugBuffer.append("*"
                                                    + activeRouter.getLogFormattedDate()
                                                    + ":   "
                                                    + Validate.getNetwork(audRipDebugVO.getIp(), null)
                                                    + "/"
                                                    + Validate.getClassFullMaskPrefix(Validate.getNetwork(audRipDebugVO
                                                    .getIp(), null)) + " via 0.0.0.0, metric " + audRipDebugVO.getHops() + ", tag 0");
                                        } else {
                                            ripDebugBuffer = new StringBuffer();
                                            ripDebugBuffer.append("RIP: sending v2 update to 224.0.0.9 via "
                                                    + infVo.getLocalInterfaceFullName() + " ("
                                                    + infVo.getIp() + ")" + "\n");
                                            if (!nullString) {
                                                ripDebugBuffer.append("RIP: build update entries " + " \n");
                                            } else {
                                                ripDebugBuffer.append("RIP: build update entries " + "\n");
                                            }
                                            ripDebugBuffer.append("   "
                                                    + Validate.getNetwork(audRipDebugVO.getIp(), null)
                                                    + "/"
                                                    + Validate.getClassFullMaskPrefix(Validate.getNetwork(audRipDebugVO
                                                    .getIp(), null)) + " via 0.0.0.0, metric " + audRipDebugVO.getHops() + ", tag 0");
                                        }
                                        // trim() drops the trailing newline so the message ends at
                                        // its last entry.
                                        activeRouter.getCliDesign()
                                                .restrictedCreatePrompt(ripDebugBuffer.toString().trim());
                                        ripDebugBuffer = null;
                                    } else if (!infVo.isBlRipPassive()) {
                                        if (activeRouter.isTimestampsBool()) {
                                            ripDebugBuffer = new StringBuffer();
                                            ripDebugBuffer.append("*" + activeRouter.getLogFormattedDate()
                                                    + ": RIP: sending v2 update to 224.0.0.9 via "
                                                    + infVo.getLocalInterfaceFullName() + " ("
                                                    + infVo.getIp() + ") " + "\n");
                                            ripDebugBuffer.append("*" + activeRouter.getLogFormattedDate()
                                                    + ": RIP: build update entries " + "\n");
                                            // Network and prefix are built from the entry's own
                                            // mask, so subnets are printed as they are.
                                            ripDebugBuffer.append("*" + activeRouter.getLogFormattedDate() + ":   "
                                                    + Validate.getNetwork(audRipDebugVO.getIp(), audRipDebugVO.getMask())
                                                    + Validate.getFormattedMask(audRipDebugVO.getMask(), "prefix") + " via 0.0.0.0,"
                                                    + " metric " + audRipDebugVO.getHops() + ", tag 0");
                                        } else {
                                            ripDebugBuffer = new StringBuffer();
                                            ripDebugBuffer.append("RIP: sending v2 update to 224.0.0.9 via "
                                                    + infVo.getLocalInterfaceFullName() + " ("
                                                    + infVo.getIp() + ") " + "\n");
                                            ripDebugBuffer.append("RIP: build update entries " + "\n");
                                            ripDebugBuffer.append("   "
                                                    + Validate.getNetwork(audRipDebugVO.getIp(), audRipDebugVO.getMask())
                                                    + Validate.getFormattedMask(audRipDebugVO.getMask(), "prefix") + " via 0.0.0.0,"
                                                    + " metric " + audRipDebugVO.getHops() + ", tag 0");
                                        }
                                        activeRouter.getCliDesign()
                                                .restrictedCreatePrompt(ripDebugBuffer.toString().trim());
                                        ripDebugBuffer = null;
                                    }
                                } else if (activeRouter.getNversion() == 1 && !infVo.isBlRipPassive()) {
                                    if (activeRouter.isTimestampsBool()) {
                                        ripDebugBuffer = new StringBuffer();
                                        // Version 1 updates are broadcast and carry no mask, so
                                        // the entry line has no prefix.
                                        ripDebugBuffer.append("*" + activeRouter.getLogFormattedDate()
                                                + ": RIP: sending v1 update to 255.255.255.255 via "
                                                + infVo.getLocalInterfaceFullName() + " ("
                                                + infVo.getIp() + ") " + "\n");
                                        ripDebugBuffer.append("*" + activeRouter.getLogFormattedDate()
                                                + ": RIP: build update entries " + "\n");
                                        ripDebugBuffer.append("*" + activeRouter.getLogFormattedDate() + ":   "
                                                + "network 220.1.2.0 metric 1" + "\n");
                                    } else {
                                        ripDebugBuffer = new StringBuffer();
                                        ripDebugBuffer.append("RIP: sending v1 update to 255.255.255.255 via "
                                                + infVo.getLocalInterfaceFullName() + " ("
                                                + infVo.getIp() + ") " + "\n");
                                        ripDebugBuffer.append("RIP: build update entries " + "\n");
                                        ripDebugBuffer.append("   " + "network 220.1.2.0 metric 1" + "\n");
                                    }
                                    activeRouter.getCliDesign().restrictedCreatePrompt(ripDebugBuffer.toString().trim());
                                    ripDebugBuffer = null;
                                }
                            }
                            // Nothing to advertise: report a suppressed null update
                            if (!blDebugDisplayed && !getMStrKey().startsWith("l")) {
                                // This block runs only when the map had no entries, so
                                // ripDebugBuffer was never set to null inside the loop. It still
                                // holds the empty buffer created at the top, or the null-update
                                // text built here.
                                if (activeRouter.getNversion() == 2) {
                                    if (!infVo.isBlRipPassive()) {
                                        if (activeRouter.isTimestampsBool()) {
                                            ripDebugBuffer = new StringBuffer();
                                            ripDebugBuffer.append("*" + activeRouter.getLogFormattedDate()
                                                    + ": RIP: sending v2 update to 224.0.0.9 via "
                                                    + infVo.getLocalInterfaceFullName() + " ("
                                                    + infVo.getIp() + ")" + "\n");
                                            ripDebugBuffer.append("*" + activeRouter.getLogFormattedDate()
                                                    + ": RIP: build update entries "
                                                    + "- suppressing null update \n");
                                        } else {
                                            ripDebugBuffer = new StringBuffer();
                                            ripDebugBuffer.append(": RIP: sending v2 update to 224.0.0.9 via "
                                                    + infVo.getLocalInterfaceFullName() + " ("
                                                    + infVo.getIp() + ")" + "\n");
                                            ripDebugBuffer.append(": RIP: build update entries - suppressing null update \n");
                                        }
                                    }
                                } else if (activeRouter.getNversion() == 1 && !infVo.isBlRipPassive()) {
                                    if (activeRouter.isTimestampsBool()) {
                                        ripDebugBuffer = new StringBuffer();
                                        ripDebugBuffer.append("*" + activeRouter.getLogFormattedDate()
                                                + ": RIP: sending v1 update to 255.255.255.255 via "
                                                + infVo.getLocalInterfaceFullName() + " ("
                                                + infVo.getIp() + ") " + "\n");
                                        ripDebugBuffer.append("*" + activeRouter.getLogFormattedDate()
                                                + ": RIP: build update entries "
                                                + "- suppressing null update" + "\n");
                                        ripDebugBuffer.append("*" + activeRouter.getLogFormattedDate() + ":   "
                                                + "network 220.1.2.0 metric 1" + "\n");
                                    } else {
                                        ripDebugBuffer = new StringBuffer();
                                        ripDebugBuffer.append("RIP: sending v1 update to 255.255.255.255 via "
                                                + infVo.getLocalInterfaceFullName() + " ("
                                                + infVo.getIp() + ") " + "\n");
                                        ripDebugBuffer.append("RIP: build update entries - suppressing null update" + "\n");
                                        ripDebugBuffer.append("   " + "network 220.1.2.0 metric 1" + "\n");
                                    }
                                }
                                // This prints for version 2 and for a non-passive version 1
                                // interface. For a passive version 2 interface, the untouched
                                // empty buffer is printed.
                                activeRouter.getCliDesign()
                                        .restrictedCreatePrompt(ripDebugBuffer.toString().trim());
                            }
                        }
                        mnMinHopCount = 0L;
                        mnMaxHopCount = 0L;
                        // Neighbours are collected from every device the topology links to this
                        // interface, not only routers.
                        for (int nLoop = 0; nLoop < alConnected.size(); nLoop++) {
                            InterfaceVO udTmpIntVoConnected = alConnected.get(nLoop);
                            // A connected interface counts as a RIP neighbour only if it is
                            // non-null, not passive, up/up and has a non-blank IP. Its network
                            // under its own mask must equal netId, and its mask must equal this
                            // interface's mask. An equal network with a different mask is
                            // rejected.
                            if (udTmpIntVoConnected != null && !udTmpIntVoConnected.isBlRipPassive()
                                    && "up".equals(udTmpIntVoConnected.getStatus())
                                    && "up".equals(udTmpIntVoConnected.getProtocolStatus())
                                    && udTmpIntVoConnected.getIp() != null
                                    && !udTmpIntVoConnected.getIp().trim().equals("")
                                    && netId.equals(Validate.getNetwork(udTmpIntVoConnected.getIp(),
                                    udTmpIntVoConnected.getSubnet()))
                                    && subnetMask.equals(udTmpIntVoConnected.getSubnet())) {
                                // Only router neighbours have a CLI and debug settings to echo the
                                // received update to.
                                if (udTmpIntVoConnected.getParentDevice() instanceof Router) {
                                    Router connectedRouter = (Router) udTmpIntVoConnected.getParentDevice();
                                    // Debug output of the updates received by the neighbouring router
                                    if (connectedRouter.isRipDebug() && (!connectedRouter.isBlTelnet()
                                            || connectedRouter.isBlTelnet() && connectedRouter.isMblTermMon())) {
                                        // The received lines print once per map entry on each
                                        // receiving router that has debugging on. Terminal monitor
                                        // is required when that router is reached over telnet.
                                        iterateRipTopology();
                                        Iterator netIdItr = ripTopologyIterateMap.keySet().iterator();
                                        while (netIdItr.hasNext()) {
                                            netid = netIdItr.next().toString();
                                            audRipDebugVO = ripTopologyIterateMap.get(netid);
                                            // The passive check is on the sending interface, not
                                            // the receiving one. A passive sender prints nothing
                                            // on the neighbour, though the neighbour is still
                                            // added below.
                                            if (connectedRouter.getNversion() == 2 && !infVo.isBlRipPassive()) {
                                                // The summary format follows the receiving router's
                                                // own auto-summary setting, not the sender's.
                                                if (connectedRouter.isMRipAutoSummary()) {
                                                    if (connectedRouter.isTimestampsBool()) {
                                                        ripDebugBuffer = new StringBuffer();
                                                        ripDebugBuffer.append("*" + connectedRouter.getLogFormattedDate()
                                                                + ": RIP: received v2 update from "
                                                                + infVo.getIp() + " on "
                                                                + udTmpIntVoConnected.getLocalInterfaceFullName() + "\n");
                                                        ripDebugBuffer.append("*" + connectedRouter.getLogFormattedDate()
                                                                + ":   "
                                                                + Validate.getNetwork(audRipDebugVO.getIp(), null)
                                                                + "/"
                                                                + Validate.getClassFullMaskPrefix(Validate.getNetwork(audRipDebugVO
                                                                .getIp(), null)) + " via 0.0.0.0 in "
                                                                + audRipDebugVO.getHops() + " hops" + "\n");
                                                    } else {
                                                        ripDebugBuffer = new StringBuffer();
                                                        ripDebugBuffer.append("RIP: received v2 update from "
                                                                + infVo.getIp() + " on "
                                                                + udTmpIntVoConnected.getLocalInterfaceFullName() + "\n");
                                                        ripDebugBuffer.append("   "
                                                                + Validate.getNetwork(audRipDebugVO.getIp(), null)
                                                                + "/"
                                                                + Validate.getClassFullMaskPrefix(Validate.getNetwork(audRipDebugVO
                                                                .getIp(), null)) + " via 0.0.0.0 in "
                                                                + audRipDebugVO.getHops() + " hops" + "\n");
                                                    }
                                                } else {
                                                    if (connectedRouter.isTimestampsBool()) {
                                                        ripDebugBuffer = new StringBuffer();
                                                        ripDebugBuffer.append("*" + connectedRouter.getLogFormattedDate()
                                                                + ": RIP: received v2 update from "
                                                                + infVo.getIp() + " on "
                                                                + udTmpIntVoConnected.getLocalInterfaceFullName() + "\n");
                                                        ripDebugBuffer.append("*" + connectedRouter.getLogFormattedDate()
                                                                + ":   "
                                                                + Validate.getNetwork(audRipDebugVO.getIp(), audRipDebugVO.getMask())
                                                                + Validate.getFormattedMask(audRipDebugVO.getMask(), "prefix")
                                                                + " via 0.0.0.0 in "
                                                                + audRipDebugVO.getHops() + " hops" + "\n");
                                                    } else {
                                                        ripDebugBuffer = new StringBuffer();
                                                        ripDebugBuffer.append("RIP: received v2 update from "
                                                                + infVo.getIp() + " on "
                                                                + udTmpIntVoConnected.getLocalInterfaceFullName() + "\n");
                                                        ripDebugBuffer.append("   "
                                                                + Validate.getNetwork(audRipDebugVO.getIp(), audRipDebugVO.getMask())
                                                                + Validate.getFormattedMask(audRipDebugVO.getMask(), "prefix")
                                                                + " via 0.0.0.0 in "
                                                                + audRipDebugVO.getHops() + " hops" + "\n");
                                                    }
                                                }
                                                // Received-update messages go to the neighbour's own
                                                // CLI, unlike sent updates.
                                                connectedRouter.getCliDesign()
                                                        .restrictedCreatePrompt(ripDebugBuffer.toString().trim());
                                                ripDebugBuffer = null;
                                            } else if (connectedRouter.getNversion() == 1 && !infVo.isBlRipPassive()) {
                                                if (connectedRouter.isTimestampsBool()) {
                                                    ripDebugBuffer = new StringBuffer();
                                                    ripDebugBuffer.append("*" + connectedRouter.getLogFormattedDate()
                                                            + ": RIP: received v1 update from "
                                                            + infVo.getIp() + " on "
                                                            + udTmpIntVoConnected.getLocalInterfaceFullName() + "\n");
                                                    ripDebugBuffer.append("*" + connectedRouter.getLogFormattedDate()
                                                            + ":   "
                                                            + Validate.getNetwork(audRipDebugVO.getIp(), null)
                                                            + " in " + audRipDebugVO.getHops()
                                                            + " hops" + "\n");
                                                } else {
                                                    ripDebugBuffer = new StringBuffer();
                                                    ripDebugBuffer.append("RIP: received v1 update from "
                                                            + infVo.getIp() + " on "
                                                            + udTmpIntVoConnected.getLocalInterfaceFullName() + "\n");
                                                    ripDebugBuffer.append("   "
                                                            + Validate.getNetwork(audRipDebugVO.getIp(), null)
                                                            + " in " + audRipDebugVO.getHops()
                                                            + " hops" + "\n");
                                                }
                                                connectedRouter.getCliDesign()
                                                        .restrictedCreatePrompt(ripDebugBuffer.toString().trim());
                                                ripDebugBuffer = null;
                                            }
                                        }
                                    }
                                }
                                // The neighbour is added for every interface that passes the
                                // filter, whatever its device type. The router check above gates
                                // only the received-update debug lines.
                                nieghbourTable.addToNeighborTable(alConnected.get(nLoop));
                            }
                        }
                        // The neighbour table is stored even when no connected interface passed
                        // the filter, so an empty table can be registered.
                        ripVo.adNeighbor(nieghbourTable);
                        aliveNbrs.add(nieghbourTable.getMstrNetworkNumber());
                        // Only the first network row that matches the classful network while the
                        // interface is up/up builds a neighbour table. Later rows for the same
                        // network are never examined once this break runs.
                        break;
                    }
                    // This is reached only when the matching row did not lead to the break above,
                    // meaning the interface is not up/up. The scan then continues with the
                    // remaining rows.
                    if (udNetworkRow.getMstrNetId().equals(strClassfulNetId)) {
                        deadNbrs.add(infVo);
                    }
                }
            }
            // Convergence runs for any interface with an IP, whether or not a network row matched
            // or the interface was up. It always comes after the neighbour table is stored.
            if (!ipAddress.equals("")) {
                ripTopologyConverge(infVo);
            }
        }
    }

    /**
     * Maps a network id to the debug entry printed for it. Because this is a HashMap, the order in
     * which entries are printed is not defined.
     */
    HashMap<String, RipDebugVO> ripTopologyIterateMap = new HashMap<>();

	/**
	 * Builds ripTopologyIterateMap, keyed by network id, holding the lowest hop count seen for
	 * each network. The map is a field and is never cleared here, so repeated calls keep earlier
	 * entries, and a count can only go down.
	 */
	private void iterateRipTopology(){
		InterfaceVO outgoingInterface = null;
		HashMap ripTopoMap = null;
		Iterator outgoingItr = null;
		HashMap<InterfaceVO, Rechable> infVoReachableMap=null;
		Iterator reachableItr = null;
		RipTopologyTable audRipTopologyTable = null;
		Rechable audRechable = null;
		InterfaceVO viaInterface=null;
		InterfaceVO connectedInterface=null;
		ArrayList<InterfaceVO> alConnected = null;
		ArrayList<InterfaceVO> aalReachableInterfaces=null;
		InterfaceVO rechableInterfaceVO=null;
		RipDebugVO audRipDebugVO = null;
		int rechablSize=0;
		String netId = null;
		
		// Only routers are walked, and an interface whose key starts with "l" builds nothing.
		if((getParentDevice() instanceof Router) && !(getMStrKey().startsWith("l"))){ // if Device is Router
			Router activeRouter = (Router)getParentDevice();
			RipVO ripVo =  activeRouter.getMudRipVo();
			ripTopoMap =  ripVo.getTopologyTable();	
			outgoingItr = ripTopoMap.keySet().iterator();
			while(outgoingItr.hasNext()){
				outgoingInterface = (InterfaceVO) outgoingItr.next();
				alConnected = Validate.getAllConnectedDevices(outgoingInterface, this.topology);
				// A "l" outgoing interface is seeded at 0 hops before the connected loop, so it is
				// recorded even when alConnected is empty.
				if(outgoingInterface.getMStrKey().startsWith("l")){
					audRipDebugVO = new RipDebugVO(outgoingInterface.getIp(), outgoingInterface.getSubnet(), 0);
					ripTopologyIterateMap.put(Validate.getNetwork(outgoingInterface.getIp(),outgoingInterface.getSubnet()), audRipDebugVO);
				}
				for(int i=0;i<alConnected.size();i++){
						connectedInterface = alConnected.get(i);
					// Connected entries that are themselves unconnected contribute nothing.
					if(connectedInterface != null && connectedInterface.getConnectedInterface() != null){
					// Passive outgoing interfaces and this interface's own table entry are
					// skipped.
					if(!outgoingInterface.isBlRipPassive() && this != outgoingInterface){
						audRipTopologyTable = (RipTopologyTable) ripTopoMap.get(outgoingInterface);
						infVoReachableMap = audRipTopologyTable.getInfVoReachable();
						reachableItr = infVoReachableMap.keySet().iterator();
						while(reachableItr.hasNext()){
							viaInterface=(InterfaceVO) reachableItr.next();
							audRechable = infVoReachableMap.get(viaInterface);
							if(connectedInterface.getParentDevice() instanceof Router){
								aalReachableInterfaces = audRechable.getMalReachableInterfaces();
								rechablSize=aalReachableInterfaces.size();
								// getMalHops() runs parallel to getMalReachableInterfaces(): the
								// j-th hop count belongs to the j-th reachable interface.
								for(int j=0;j<rechablSize;j++){
									rechableInterfaceVO = aalReachableInterfaces.get(j);
									if(!(rechableInterfaceVO.isBlRipPassive())){
										netId = Validate.getNetwork(rechableInterfaceVO.getIp(), rechableInterfaceVO.getSubnet());
										if(ripTopologyIterateMap.containsKey(netId)){
											audRipDebugVO = ripTopologyIterateMap.get(netId);
											// Keep the smaller count. If hops 3 and then 1 arrive
											// for the same network, the entry ends at 1.
											if(audRipDebugVO.getHops() > audRechable.getMalHops().get(j))
												audRipDebugVO.setHops(audRechable.getMalHops().get(j));
										}else{											
											audRipDebugVO = new RipDebugVO(rechableInterfaceVO.getIp(),rechableInterfaceVO.getSubnet(), audRechable.getMalHops().get(j));
											ripTopologyIterateMap.put(netId, audRipDebugVO);
										}
									}
								}
							}else{
								// When the neighbour is not a Router, every hop count is filed
								// under the outgoing interface's own network, so only the minimum
								// of the list survives.
								netId = Validate.getNetwork(outgoingInterface.getIp(), outgoingInterface.getSubnet());									
								aalReachableInterfaces= audRechable.getMalReachableInterfaces();
								rechablSize=aalReachableInterfaces.size();
								for(int j=0;j<rechablSize;j++){
									if(ripTopologyIterateMap.containsKey(netId)){
										audRipDebugVO = ripTopologyIterateMap.get(netId);
										if(audRipDebugVO.getHops() > audRechable.getMalHops().get(j))
											audRipDebugVO.setHops(audRechable.getMalHops().get(j));
									}else{										
										audRipDebugVO = new RipDebugVO(outgoingInterface.getIp(),outgoingInterface.getSubnet(), audRechable.getMalHops().get(j));
										ripTopologyIterateMap.put(netId, audRipDebugVO);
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

	/**
	 * A stored value of -1 means "not set". The fallback is three times the hello interval: 15 at
	 * the default hello of 5, or 180 when hello is 60.
	 */
	public int getHoldTime(String asNo) {
		if (IpHoldTimemap.get(asNo) != null) {
			int nHoldTime = IpHoldTimemap.get(asNo).getNHoldTime();
			if (nHoldTime != -1) {
				return nHoldTime;
			} else {
				return (3 * getHelloInterval(asNo));
			}
		} else {
			return 3 * getHelloInterval(asNo);
		}
	}

	public int getIpv6HoldTime(String asNo) {
		if (Ipv6HoldTimemap.get(asNo) != null) {
			int nHoldTime = Ipv6HoldTimemap.get(asNo).getNHoldTime();
			if (nHoldTime != -1) {
				return nHoldTime;
			} else {
				return (3 * getIpv6HelloInterval(asNo));
			}
		} else {
			return 3 * getIpv6HelloInterval(asNo);
		}
	}

	/**
	 * Same rules as getHelloInterval, but read from the IPv6 map.
	 */
	public int getIpv6HelloInterval(String asNo) {
		int nTimer = 0;
		if (Ipv6HelloIntervalmap != null
				&& Ipv6HelloIntervalmap.get(asNo) != null) {
			nTimer = Ipv6HelloIntervalmap.get(asNo).getNTimer();
		} else {
			nTimer = -1;
		}
		if (nTimer != -1) {
			return nTimer;
		} else {
			if (getMstrName().charAt(0) == 'f') {
				return 5;
			} else {
				int bandWidth = Integer.parseInt(mstrBandwidth_sinter);
				if (bandWidth < 1542) {
					return 60;
				} else {
					return 5;
				}
			}
		}
	}

	/**
	 * Uses the per-AS override unless it is missing or -1. Otherwise an interface whose name
	 * starts with 'f' gets 5. Any other gets 60 below a bandwidth of 1542 and 5 otherwise, so the
	 * default "1544" gives 5. An empty name or a non-numeric bandwidth throws here.
	 */
	public int getHelloInterval(String asNo) {
		int nTimer = 0;
		// The null check covers a null map installed through the setter.
		if (IpHelloIntervalmap != null && IpHelloIntervalmap.get(asNo) != null) {
			nTimer = IpHelloIntervalmap.get(asNo).getNTimer();
		} else {
			nTimer = -1;
		}
		if (nTimer != -1) {
			return nTimer;
		} else {
			if (getMstrName().charAt(0) == 'f') {
				return 5;
			} else {
				int bandWidth = Integer.parseInt(mstrBandwidth_sinter);
				if (bandWidth < 1542) {
					return 60;
				} else {
					return 5;
				}
			}
		}
	}

	/**
	 * Returns the live map, so callers' changes affect this interface directly.
	 */
	public HashMap<String, IpHelloIntervalEigrpTableVO> getIpHelloIntervalmap() {
		return IpHelloIntervalmap;
	}

	public void setIpHelloIntervalmap(
			HashMap<String, IpHelloIntervalEigrpTableVO> ipHelloIntervalmap) {
		IpHelloIntervalmap = ipHelloIntervalmap;
	}

	public HashMap<String, IpHoldTimeEigrpTableVO> getIpHoldTimemap() {
		return IpHoldTimemap;
	}

	public void setIpHoldTimemap(
			HashMap<String, IpHoldTimeEigrpTableVO> ipHoldTimemap) {
		IpHoldTimemap = ipHoldTimemap;
	}

	public HashMap<String, IpHelloIntervalEigrpTableVO> getIpv6HelloIntervalmap() {
		return Ipv6HelloIntervalmap;
	}

	public void setIpv6HelloIntervalmap(
			HashMap<String, IpHelloIntervalEigrpTableVO> ipHelloIntervalmap) {
		Ipv6HelloIntervalmap = ipHelloIntervalmap;
	}

	public HashMap<String, IpHoldTimeEigrpTableVO> getIpv6HoldTimemap() {
		return Ipv6HoldTimemap;
	}

	public void setIpv6HoldTimemap(
			HashMap<String, IpHoldTimeEigrpTableVO> ipHoldTimemap) {
		Ipv6HoldTimemap = ipHoldTimemap;
	}

	public int getNDownTime() {
		return nDownTime;
	}

	public void setNDownTime(int downTime) {
		nDownTime = downTime;
	}

	/**
	 * Also sets audRouter and leaves audOspfVO at the last OspfVO visited. removeFromTopologyTable
	 * reads both, so this method must run first on the same instance. The parent device must be a
	 * Router, or the cast throws ClassCastException.
	 */
	public void checkOspfNeighbor() {
		audRouter = (Router) getParentDevice();
		Map mpdProcesOspfMap = audRouter.getMpdOspfMap();
		Set keySet = mpdProcesOspfMap.keySet();
		Iterator processItr = keySet.iterator();
		String processId = null;
		Map areaOspfMap = null;
		ArrayList areaActiveList = null;
		Iterator areItr = null;
		ArrayList aalAdjecnyList = null;
		ArrayList aalTopologyList = null;
		
		while (processItr.hasNext()) {
			processId = processItr.next().toString();
			areaActiveList = (ArrayList) mpdProcesOspfMap.get(processId);

			for (int m = 0; m < areaActiveList.size(); m++) {
				areaOspfMap = (HashMap) areaActiveList.get(m);
				areItr = areaOspfMap.keySet().iterator();
				while (areItr.hasNext()) {
					audOspfVO = (OspfVO) areaOspfMap.get(areItr.next());
					aalAdjecnyList = audOspfVO.getMalOspfAdjacentTable();
					aalTopologyList = audOspfVO.getMalOspfTopologyTable();
				}

			}
		}
		
	}

	//This method is used to remove entry of specified link whose timer is expired, from the topology table and 
	// remove the Neighbor link from adjacency table of Neighbor Router.
	public void removeFromTopologyTable(ArrayList aalTopologyList){
		
		int maNbrSize=0, connectedNbrSize = 0;
		OspfTopologyTable audOspfTopologyTable = null;
		InterfaceVO mudOutgoingInterfaceVo = null;
		InterfaceVO mudConnectedInterfaceVo = null;
		Router mudConnectedInterfaceRouter = null;
		Map mpdConnectedProcessMap = null;
		Set connectedKeySet = null;
		
		Iterator connectedItr = null;
		OspfTopologyTable audConnTopologyTable = null;
		InterfaceVO mudConnOutgoingInterfaceVo = null;
		InterfaceVO mudConnConnectedInterfaceVo = null;
		
		String interfaceType = null;
		
		StringBuffer sb = new StringBuffer();
		Map areaConnectedOspfMap = null;
		ArrayList areaConnectedList = null;
		Iterator areConnectedItr = null;
		ArrayList aalConnectedAdjecnyList = null;
		OspfVO audConnOspfVO = null;
		maNbrSize = aalTopologyList.size();
		
		for(int i=0; i<maNbrSize; i++){
			audOspfTopologyTable = (OspfTopologyTable) aalTopologyList.get(i);
			mudOutgoingInterfaceVo = audOspfTopologyTable.getOutgoingInterface();
			mudConnectedInterfaceVo = audOspfTopologyTable.getConnectedInterface();
			
			//This if condition is satisfied if both neighbors are in the same area with matching Dead Interval and Hello Interval, and either the Network Id matches or one of the interfaces is passive.
			if(mudOutgoingInterfaceVo.getMnOspfDeadInterval() == mudConnectedInterfaceVo.getMnOspfDeadInterval() &&
			   mudOutgoingInterfaceVo.getMnOspfHelloInterval() == mudConnectedInterfaceVo.getMnOspfHelloInterval() &&
			   mudOutgoingInterfaceVo.getMstrAreaId().equals(mudConnectedInterfaceVo.getMstrAreaId()) &&(mudOutgoingInterfaceVo.getMstrNetworkId().equals(mudConnectedInterfaceVo.getMstrNetworkId()) || mudOutgoingInterfaceVo.isPassive() || mudConnectedInterfaceVo.isPassive())){
				
				//this if condition is used to take out the OSPF VOs of the Neighbor router.
				if(mudConnectedInterfaceVo.getParentDevice() instanceof Router){
					mudConnectedInterfaceRouter = (Router) mudConnectedInterfaceVo.getParentDevice();
					mpdConnectedProcessMap = mudConnectedInterfaceRouter.getMpdOspfMap();
					connectedItr = mpdConnectedProcessMap.keySet().iterator();
					
					while (connectedItr.hasNext()) {
						String processId = connectedItr.next().toString();
						areaConnectedList = (ArrayList) mpdConnectedProcessMap.get(processId);
						
						for(int m=0; m< areaConnectedList.size(); m++){
							areaConnectedOspfMap = (HashMap) areaConnectedList.get(m);
							areConnectedItr = areaConnectedOspfMap.keySet().iterator();
							while(areConnectedItr.hasNext()){
								audConnOspfVO = (OspfVO) areaConnectedOspfMap.get(areConnectedItr.next());
								
								//This if condition picks the audConnOspfVO whose Router Id is the same as the Router Id of this router's audOspfVO.
								if(audConnOspfVO.getMstrRouterId() != null && audConnOspfVO.getMstrRouterId().equals(audOspfVO.getMstrRouterId())){
									aalTopologyList.remove(i);
									// keep the index and bound in step with the shortened list
									i--;
									maNbrSize--;
									
									//Adjacency table of the Neighbor router.
									ArrayList aalConnATopologyList = audConnOspfVO.getMalOspfAdjacentTable();
									connectedNbrSize = aalConnATopologyList.size();
									
									for(int j=0; j<connectedNbrSize; j++){
										audConnTopologyTable = (OspfTopologyTable) aalConnATopologyList.get(j);
										mudConnOutgoingInterfaceVo = audConnTopologyTable.getOutgoingInterface();
										mudConnConnectedInterfaceVo = audConnTopologyTable.getConnectedInterface();
										
										//If condition is used to remove outgoing interface details from Adjacency table of audConnOspfVO vo
										if(mudOutgoingInterfaceVo.getMStrKey().equalsIgnoreCase(mudConnConnectedInterfaceVo.getMStrKey())){
											 aalConnATopologyList.remove(j);
											 // keep the index and bound in step with the shortened list
											 j--;
											 connectedNbrSize--;
											 sb = new StringBuffer();
											 
											 // Only 'g' and 's' types set a name, built from the
											 // key minus its first character. For other types
											 // interfaceType keeps its previous value, which is
											 // null before the first match.
											 if(mudOutgoingInterfaceVo.getType() == 'g'){
												 interfaceType = "GigabitEthernet" + mudOutgoingInterfaceVo.getMStrKey().substring(1);
											 }else if(mudOutgoingInterfaceVo.getType() == 's'){
												 interfaceType = "Serial" + mudOutgoingInterfaceVo.getMStrKey().substring(1); 
											 }
											 
											 sb.append("*"+mudConnectedInterfaceRouter.getLogFormattedDate()+": %OSPF-5-ADJCHG: Process 1, Nbr"+audConnOspfVO.getMstrRouterId()+" on "+interfaceType +" from FULL to DOWN, Neighbor Down:" +
											 			"Interface down or detached" +
											 			"*"+mudConnectedInterfaceRouter.getLogFormattedDate()+": %OSPF-4-DUP_RTRID_NBR: OSPF detected duplicate router-id "+audOspfVO.getMstrRouterId()+" from "+audOspfVO.getMstrPreviousRouterId()+" on interface FastEthernet1/0");
											 audRouter.getCliDesign().restrictedCreatePrompt(sb.toString());
											 // The second call writes the hostname and prompt back
											 // after the log line.
											 audRouter.getCliDesign().restrictedCreatePrompt(audRouter.getHostname()+audRouter.getPrompt());

											 
										}
									}
								}
							}
						}
					}
				}				
			}else{
				// The else branch is reached when dead or hello intervals differ, areas differ, or
				// network ids differ with neither side passive.
				aalTopologyList.remove(i);
				// keep the index and bound in step with the shortened list
				i--;
				maNbrSize--;
							
				//this if condition is used to remove the link from the topology tables of the connectedInterface router
				if(mudConnectedInterfaceVo.getParentDevice() instanceof Router){
					mudConnectedInterfaceRouter = (Router) mudConnectedInterfaceVo.getParentDevice();
					mpdConnectedProcessMap = mudConnectedInterfaceRouter.getMpdOspfMap();
					
					connectedKeySet = mpdConnectedProcessMap.keySet();
					String processId=null;
					connectedItr = connectedKeySet.iterator();
					
					while (connectedItr.hasNext()) {
						processId = connectedItr.next().toString();
						areaConnectedList = (ArrayList) mpdConnectedProcessMap.get(processId);	
						
						for(int m=0; m< areaConnectedList.size(); m++){
							areaConnectedOspfMap = (HashMap) areaConnectedList.get(m);
							areConnectedItr = areaConnectedOspfMap.keySet().iterator();
							while(areConnectedItr.hasNext()){
								audConnOspfVO = (OspfVO) areaConnectedOspfMap.get(areConnectedItr.next());
								ArrayList aalConnATopologyList = audConnOspfVO.getMalOspfTopologyTable();
								connectedNbrSize = aalConnATopologyList.size();
											
								for(int j=0; j<connectedNbrSize; j++){
									audConnTopologyTable = (OspfTopologyTable) aalConnATopologyList.get(j);
									mudConnOutgoingInterfaceVo = audConnTopologyTable.getOutgoingInterface();
									mudConnConnectedInterfaceVo = audConnTopologyTable.getConnectedInterface();
									
									if(mudOutgoingInterfaceVo.getType() == 'g'){
										 interfaceType = "GigabitEthernet" + mudOutgoingInterfaceVo.getMStrKey().substring(1);
									}else if(mudOutgoingInterfaceVo.getType() == 's'){
										 interfaceType = "Serial" + mudOutgoingInterfaceVo.getMStrKey().substring(1); 
									}
									
									//If condition is used to remove outgoing interface details from Topology table of audConnOspfVO vo
									if(mudOutgoingInterfaceVo.getMStrKey().equalsIgnoreCase(mudConnConnectedInterfaceVo.getMStrKey())){
										aalConnATopologyList.remove(j);
										// keep the index and bound in step with the shortened list
										j--;
										connectedNbrSize--;
										
										// A hello or dead interval mismatch is reported as a
										// dead-timer expiry.
										if(mudOutgoingInterfaceVo.getMnOspfDeadInterval() != mudConnectedInterfaceVo.getMnOspfDeadInterval() || mudOutgoingInterfaceVo.getMnOspfHelloInterval() != mudConnectedInterfaceVo.getMnOspfHelloInterval()){
											sb.append("*"+audRouter.getLogFormattedDate()+": %OSPF-5-ADJCHG: Process "+audOspfVO.getMstrProcessId()+","+" Nbr "+audConnOspfVO.getMstrRouterId()+" on "+interfaceType+" from FULL to DOWN,"+
													  " Neighbor Down: Dead timer expired'");
											audRouter.getCliDesign().restrictedCreatePrompt(sb.toString());
											audRouter.getCliDesign().restrictedCreatePrompt(audRouter.getHostname()+audRouter.getPrompt());
										}
										
										// This if condition having else if block is used for writing statement of dead timer expired when Area Id of two interfaces does not match.
										if(mudOutgoingInterfaceVo.getMnIpv6OspfDeadInterval() == mudConnectedInterfaceVo.getMnIpv6OspfDeadInterval() && mudOutgoingInterfaceVo.getMnIpv6OspfHelloInterval() == mudConnectedInterfaceVo.getMnIpv6OspfHelloInterval()){
											// Same IPv6 timers but different areas print the
											// adjacency drop together with an AREACHG line showing
											// the previous and current area.
											if(!(mudOutgoingInterfaceVo.getMstrAreaId().equals(mudConnectedInterfaceVo.getMstrAreaId()))){
												sb = new StringBuffer();
												sb.append("*"+audRouter.getLogFormattedDate()+": %OSPF-5-ADJCHG: Process "+audOspfVO.getMstrProcessId()+" Nbr "+audConnOspfVO.getMstrRouterId()+" on "+interfaceType+" from FULL to DOWN, "+
												  "Neighbor Down: Dead timer expired'"+" followed by"+"*"+audRouter.getLogFormattedDate()+": %OSPF-6-AREACHG "+mudOutgoingInterfaceVo.getMstrNetworkId()+"/"+Validate.ipPrefix(mudOutgoingInterfaceVo.getSubnet())+"changed from"+" area"+mudOutgoingInterfaceVo.getMstrPriviousAreaId()+" to "+mudOutgoingInterfaceVo.getMstrAreaId()+"  ");
												audRouter.getCliDesign().restrictedCreatePrompt(sb.toString());
												audRouter.getCliDesign().restrictedCreatePrompt(audRouter.getHostname()+audRouter.getPrompt());
											}
											else if(mudOutgoingInterfaceVo.isPassive() || mudConnectedInterfaceVo.isPassive()){
												sb.append("*"+audRouter.getLogFormattedDate()+": %OSPF-5-ADJCHG: Process "+audOspfVO.getMstrProcessId()+", Nbr "+audConnOspfVO.getMstrRouterId()+" on"+interfaceType+"  from FULL to DOWN, Neighbor Down: Dead timer expired'");
											}
										}
										else{
											sb.append("*"+audRouter.getLogFormattedDate()+": %OSPFv3-5-ADJCHG: Process "+audOspfVO.getMstrProcessId()+","+" Nbr "+audConnOspfVO.getMstrRouterId()+" on "+interfaceType+" from FULL to DOWN,"+
												  " Neighbor Down: Dead timer expired'");
											audRouter.getCliDesign().restrictedCreatePrompt(sb.toString());
											audRouter.getCliDesign().restrictedCreatePrompt(audRouter.getHostname()+audRouter.getPrompt());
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

        /**
         * Walks the OSPF adjacency table of this interface and removes neighbours whose
         * timers, areas or passive settings no longer match, writing console messages
         * for each change.
         */
        public void removeFromAdjencyTable(ArrayList aalAdjecnyList)
        {
            int maNbrSize = 0;
            OspfAdjacentTable audOspfAdjacentTable = null;
            InterfaceVO mudOutgoingInterfaceVo = null;
            InterfaceVO mudConnectedInterfaceVo = null;
            Map areaConnectedOspfMap = null;
            ArrayList areaConnectedList = null;
            Iterator areConnectedItr = null;
            ArrayList aalConnectedAdjecnyList = null;
            Router mudConnectedInterfaceRouter = null;
            Map mpdConnectedProcessMap = null;
            Set connectedKeySet = null;
            int connectedNbrSize = 0;
            Iterator connectedItr = null;
            OspfAdjacentTable audConnOspfAdjacentTable = null;
            InterfaceVO mudConnOutgoingInterfaceVo = null;
            InterfaceVO mudConnConnectedInterfaceVo = null;
            String interfaceType = null;
            StringBuffer sb=new StringBuffer();
            OspfVO audConnOspfVO=null;
            
            //comparing the hello and dead intervals of two interfaces
            maNbrSize = aalAdjecnyList.size();
            // The size is cached, so removals in the duplicate and mismatch branches must
            // decrement it along with the index.
            for(int i=0; i<maNbrSize; i++){
                audOspfAdjacentTable=(OspfAdjacentTable)aalAdjecnyList.get(i);
                mudOutgoingInterfaceVo = audOspfAdjacentTable.getOutgoingInterface();
                mudConnectedInterfaceVo = audOspfAdjacentTable.getConnectedInterface();
                
                // An adjacency is kept only when all four hello and dead timers match, the area
                // ids match, and either the network ids match or one end is passive. Any other
                // difference goes to the removal branch below. Area and network ids on the
                // outgoing interface must be non-null, or equals throws.
                if(mudOutgoingInterfaceVo.getMnOspfDeadInterval()==mudConnectedInterfaceVo.getMnOspfDeadInterval() && 
                        mudOutgoingInterfaceVo.getMnOspfHelloInterval()==
                            mudConnectedInterfaceVo.getMnOspfHelloInterval() &&
                            
                    mudOutgoingInterfaceVo.getMnIpv6OspfDeadInterval()==mudConnectedInterfaceVo.getMnIpv6OspfDeadInterval() && 
                        mudOutgoingInterfaceVo.getMnIpv6OspfHelloInterval()==
                            mudConnectedInterfaceVo.getMnIpv6OspfHelloInterval() &&
                        (mudOutgoingInterfaceVo.getMstrAreaId().equals(mudConnectedInterfaceVo.getMstrAreaId())) &&
                                (mudOutgoingInterfaceVo.getMstrNetworkId().equals(mudConnectedInterfaceVo.getMstrNetworkId()) || 
                                mudOutgoingInterfaceVo.isPassive() || mudConnectedInterfaceVo.isPassive()) ){
                            // Only Router parents carry an OSPF process map. For any other device
                            // the entry stays in the list untouched.
                            if(mudConnectedInterfaceVo.getParentDevice() instanceof Router){
                                mudConnectedInterfaceRouter = 
                                                (Router) mudConnectedInterfaceVo.getParentDevice();
                            
                                // The map goes from process id key to a list of maps whose values
                                // are OspfVO entries.
                                mpdConnectedProcessMap = mudConnectedInterfaceRouter.getMpdOspfMap();
                                connectedKeySet = mpdConnectedProcessMap.keySet();
                                connectedItr = connectedKeySet.iterator();
                                while(connectedItr.hasNext()){
                                    // The lookup uses the key's toString, so keys must be Strings
                                    // for get to find the list.
                                    String processId=connectedItr.next().toString();
                                    areaConnectedList = 
                                            (ArrayList)mpdConnectedProcessMap.get(processId);
                                            
                                    for(int m=0;m<areaConnectedList.size();m++){
                                        areaConnectedOspfMap = (HashMap) areaConnectedList.get(m);
                                        areConnectedItr = areaConnectedOspfMap.keySet().iterator();
                                        
                                        while(areConnectedItr.hasNext()){
                                            audConnOspfVO = 
                                                (OspfVO) areaConnectedOspfMap.get(areConnectedItr.next());
                                            // Finding a neighbouring process that shares this
                                            // process's router id is treated as a duplicate router
                                            // id. A null router id on the neighbour is skipped.
                                            if(audConnOspfVO != null && audOspfVO!=null && 
                                                    audConnOspfVO!=null && audOspfVO!=null && 
                                                                audConnOspfVO.getMstrRouterId()!=null && 
                                                                    audConnOspfVO.getMstrRouterId().equals(
                                                                        audOspfVO.getMstrRouterId())){
                                                aalAdjecnyList.remove(i);
                                                // keep the index and bound in step with the shortened list
                                                i--;
                                                maNbrSize--;
                                                  aalConnectedAdjecnyList = 
                                                        audConnOspfVO.getMalOspfAdjacentTable();
                                                if(aalConnectedAdjecnyList!=null){
                                                    connectedNbrSize = aalConnectedAdjecnyList.size();
                                                }
                                                for(int j=0; j<connectedNbrSize; j++){
                                                    audConnOspfAdjacentTable = 
                                                        (OspfAdjacentTable)aalConnectedAdjecnyList.get(j);
                                                    mudConnOutgoingInterfaceVo = 
                                                        audConnOspfAdjacentTable.getOutgoingInterface();
                                                    mudConnConnectedInterfaceVo = 
                                                        audConnOspfAdjacentTable.getConnectedInterface();
                                                    
                                                    // Keys are compared case-insensitively to find the
                                                    // neighbour's entry that points back at this
                                                    // outgoing interface.
                                                    if(mudOutgoingInterfaceVo.getMStrKey().equalsIgnoreCase(
                                                        mudConnConnectedInterfaceVo.getMStrKey())){ 
                                                        aalConnectedAdjecnyList.remove(j);
                                                        // keep the index and bound in step with the shortened list
                                                        j--;
                                                        connectedNbrSize--;
                                                            // A fresh buffer is used so that the printed text
                                                            // holds only this neighbour's message.
                                                            sb = new StringBuffer();
                                                        
                                                        // The first key character is dropped and replaced by
                                                        // the full type name, so a key "g0/1" becomes
                                                        // "GigabitEthernet0/1". Types other than 'g' and 's'
                                                        // keep the name from an earlier pass, or null on the
                                                        // first.
                                                        if(mudOutgoingInterfaceVo.getType()=='g'){
                                                            //g means Gigabitethernet.                                            
                                                            interfaceType="GigabitEthernet"+
                                                                    mudOutgoingInterfaceVo.getMStrKey().substring(1);
                                                        }else if(mudOutgoingInterfaceVo.getType()=='s'){
                                                            interfaceType="Serial"+
                                                                    mudOutgoingInterfaceVo.getMStrKey().substring(1);
                                                        }
                                                        // The text follows router console log style, with
                                                        // the process number fixed at 1 in this message.
                                                        sb.append("*"+mudConnectedInterfaceRouter.getLogFormattedDate()+": %OSPF-5-ADJCHG: Process 1," +
                                                                " Nbr"+audConnOspfVO.getMstrRouterId()+" on " +
                                                                interfaceType+" " +
                                                                "from FULL to DOWN, Neighbor Down:"+"Interface down or detached"+"*"+
                                                            		mudConnectedInterfaceRouter.getLogFormattedDate()+": %OSPF-4-DUP_RTRID_NBR: " +
                                                            		"OSPF detected duplicate router-id "+audOspfVO.getMstrRouterId()+"" +
                                                            		" from "+audOspfVO.getMstrPreviousRouterId()+" on " +
                                                            		"interface FastEthernet1/0");
                                                           
                                                           // The second call reprints hostname and prompt, so
                                                           // the CLI ends on a prompt after the log line.
                                                           audRouter.getCliDesign().restrictedCreatePrompt(sb.toString());
                                                           audRouter.getCliDesign().restrictedCreatePrompt(audRouter.getHostname()+
                                                            		audRouter.getPrompt());
                                                    }    
                                                }        
                                            }           
                                        }
                                    }
                                }            
                            }
                        }else{
                            // Mismatch branch: the entry is dropped from this side first, then the
                            // neighbour's matching entry is removed below.
                            aalAdjecnyList.remove(i);
                            // keep the index and bound in step with the shortened list
                            i--;
                            maNbrSize--;
                            // The neighbour's table is cleaned only when its parent is a Router.
                            if(mudConnectedInterfaceVo.getParentDevice() instanceof Router){
                        mudConnectedInterfaceRouter = 
                                        (Router) mudConnectedInterfaceVo.getParentDevice();
                    
                        mpdConnectedProcessMap = mudConnectedInterfaceRouter.getMpdOspfMap();
                        connectedKeySet = mpdConnectedProcessMap.keySet();
                        connectedItr = connectedKeySet.iterator();
                        while(connectedItr.hasNext()){
                                    String processId=connectedItr.next().toString();
                                    areaConnectedList = 
                                        (ArrayList)mpdConnectedProcessMap.get(processId);
                                            
                                for(int m=0;m<areaConnectedList.size();m++){
                                    areaConnectedOspfMap = (HashMap) areaConnectedList.get(m);
                                    areConnectedItr = areaConnectedOspfMap.keySet().iterator();
                                    
                                    while(areConnectedItr.hasNext()){
                                        audConnOspfVO = (OspfVO) areaConnectedOspfMap.get(areConnectedItr.next());
                                        // Every OspfVO in the neighbour's maps must be non-null
                                        // and have a non-null adjacency table here, since neither
                                        // is checked.
                                        aalConnectedAdjecnyList = audConnOspfVO.getMalOspfAdjacentTable();
                                        
                                        connectedNbrSize = aalConnectedAdjecnyList.size();
                                        for(int j=0; j<connectedNbrSize; j++){
                                            audConnOspfAdjacentTable = (OspfAdjacentTable)aalConnectedAdjecnyList.get(j);
                                            mudConnOutgoingInterfaceVo = audConnOspfAdjacentTable.getOutgoingInterface();
                                            mudConnConnectedInterfaceVo = audConnOspfAdjacentTable.getConnectedInterface();
                                             // The interface name is built for every entry before
                                             // the key match, with the same type-letter rule as
                                             // above.
                                             if(mudOutgoingInterfaceVo.getType()=='g'){
                                               //g means Gigabitethernet.                    
                                               interfaceType="GigabitEthernet"+mudOutgoingInterfaceVo.getMStrKey().substring(1);
                                               
                                             }else if(mudOutgoingInterfaceVo.getType()=='s'){
                                                interfaceType="Serial"+mudOutgoingInterfaceVo.getMStrKey().substring(1);
                                            }
                                             
                                            if(mudOutgoingInterfaceVo.getMStrKey().equalsIgnoreCase(
                                                            mudConnConnectedInterfaceVo.getMStrKey())){   
                                                aalConnectedAdjecnyList.remove(j);
                                                // keep the index and bound in step with the shortened list
                                                j--;
                                                connectedNbrSize--;
                                            //***********************************Dead Interval*******************************        
                                                if(mudOutgoingInterfaceVo.getMnOspfDeadInterval()!=mudConnectedInterfaceVo.getMnOspfDeadInterval() || 
                                                        mudOutgoingInterfaceVo.getMnOspfHelloInterval()!=
                                                            mudConnectedInterfaceVo.getMnOspfHelloInterval()){
                                                    
                                                    sb.append("*"+audRouter.getLogFormattedDate()+": %OSPF-5-ADJCHG: Process "+audOspfVO.getMstrProcessId()+"," +"" +
                                                    		" Nbr "+audConnOspfVO.getMstrRouterId()+" on "+interfaceType +" from FULL to DOWN," +
                                                    			" Neighbor Down: Dead timer expired'");
                                                        
                                                	audRouter.getCliDesign().restrictedCreatePrompt(sb.toString());
                                                    audRouter.getCliDesign().restrictedCreatePrompt(audRouter.getHostname()+
                                                    		audRouter.getPrompt());
                                                
                                                }else if(mudOutgoingInterfaceVo.getMnIpv6OspfDeadInterval()!=
                                                    mudConnectedInterfaceVo.getMnIpv6OspfDeadInterval() || 
                                                            mudOutgoingInterfaceVo.getMnIpv6OspfHelloInterval()!=
                                                                    mudConnectedInterfaceVo.getMnIpv6OspfHelloInterval()){
                                                    // IPv6 timer differences are reported under the
                                                    // OSPF3 tag rather than OSPF.
                                                    sb.append("*"+audRouter.getLogFormattedDate()+": %OSPF3-5-ADJCHG: Process "+audOspfVO.getMstrProcessId()+"," +"" +
                                                    		" Nbr "+audConnOspfVO.getMstrRouterId()+" on "+interfaceType +" from FULL to DOWN," +
                                                    			" Neighbor Down: Dead timer expired'");
                                                	audRouter.getCliDesign().restrictedCreatePrompt(sb.toString());
                                                    audRouter.getCliDesign().restrictedCreatePrompt(audRouter.getHostname()+
                                                    		audRouter.getPrompt());
                                                    
                                                }else if(!mudOutgoingInterfaceVo.getMstrAreaId().equals(
                                                        mudConnectedInterfaceVo.getMstrAreaId())){
                                                    // A fresh buffer holds only the combined
                                                    // adjacency-down and area-change text.
                                                    sb=new StringBuffer();
                                                    // The area-change line shows the outgoing
                                                    // interface's previous area id next to its current
                                                    // one, with the prefix length taken from its subnet.
                                                    sb.append("*"+audRouter.getLogFormattedDate()+": %OSPF-5-ADJCHG: Process "+
                                                            audOspfVO.getMstrProcessId()+" Nbr "+audConnOspfVO.getMstrRouterId()+" on "+
                                                                        interfaceType+" from FULL to DOWN, " +
                                                                                "Neighbor Down: Dead timer expired' followed by"+"*"+
                            audRouter.getLogFormattedDate()+": %OSPF-6-AREACHG "+mudOutgoingInterfaceVo.getMstrNetworkId()+"/"+
                                    Validate.ipPrefix(mudOutgoingInterfaceVo.getSubnet())+"" +
                                        "changed from area"+mudOutgoingInterfaceVo.getMstrPriviousAreaId()+" to "+mudOutgoingInterfaceVo.getMstrAreaId()+"  ");
                            audRouter.getCliDesign().restrictedCreatePrompt(sb.toString());
                            audRouter.getCliDesign().restrictedCreatePrompt(audRouter.getHostname()+
                         		   audRouter.getPrompt());
                                                }else if(mudOutgoingInterfaceVo.isPassive() || 
                                                                            mudConnectedInterfaceVo.isPassive()){
                                                    sb.append("*"+audRouter.getLogFormattedDate()+": %OSPF-5-ADJCHG: Process "+audOspfVO.getMstrProcessId()+", Nbr "+
                                                            audConnOspfVO.getMstrRouterId()+" on"+interfaceType+"  from FULL to DOWN," +
                                                                    " Neighbor Down: Dead timer expired'");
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

        private Long ospfNberCretnTimestamp = null;

	/**
	 * Working state for the conversion loops; these are instance fields rather than locals, so
	 * their values stay on the object between connected interfaces and between calls.
	 *
	 * ipv6ospfadjacentconverse declares locals with these names that shadow these fields; in the
	 * shown code, only displayOSPFTopo writes ausdActiveOspfVO.
	 */
	OspfVO ausdActiveOspfVO = null;

	OspfVO ausdConnectedOspfVO = null;

	// A new OSPF adjacency hands on the default route of every router that originates one.
	private void handOnOriginatedDefaults() {
		for (Router dioRouter : topology.getRouters()) {
			if (dioRouter.getTypeOfDIO() != 0)
				new com.melvitro.command.Default_information(dioRouter, topology);
		}
	}

	/**
	 * Walks every interface connected to outgoingInterfaceVO and forms OSPFv2 adjacencies in both
	 * directions when reachability, area, network statements, timers, passive state and
	 * authentication agree. Each failed check goes to reconverseOspfNebrAreaConflict with one flag
	 * marking its kind. Outgoing interfaces on non-router devices do nothing.
	 */
	public void ospfAdjcentConverse(InterfaceVO outgoingInterfaceVO)
	{
	boolean isOutgoingAdvertised = false;
	String astrOutgoingAreaId=outgoingInterfaceVO.getMstrAreaId();

	  if(outgoingInterfaceVO.getParentDevice() instanceof Router)
	  {
		// Locks only the outgoing interface, so two runs for the same interface never interleave.
		// The neighbor interface and both routers' OSPF tables are still updated without holding
		// that neighbor's lock.
		synchronized(outgoingInterfaceVO){
		Router activeRouter=(Router)outgoingInterfaceVO.getParentDevice();
		String astrOutgoinProcessId=activeRouter.getMstrOspfProcessId();
		ArrayList ausdConnectedList=null;
		Map ougoingOspfProcessMap=null;
		ArrayList ougoingOspfAreaArrList=null;
		Map connectedProcessMap=null;

		ausdConnectedList=Validate.getAllConnectedDevices(outgoingInterfaceVO, topology);

		if(outgoingInterfaceVO.getMstrName().equals("Tunnel0")){
			ausdConnectedList=Validate.getAllConnectedDevices(outgoingInterfaceVO, topology);
		}

		boolean isRechableNeighbor = false;
		// Both the administrative and the protocol status must be "up", compared
		// case-insensitively.
		if( outgoingInterfaceVO.getStatus().equalsIgnoreCase("up") && outgoingInterfaceVO.getProtocolStatus().equalsIgnoreCase("up"))
		{

			// A null or empty neighbor list reports nothing for this interface.
			if( ( ausdConnectedList != null ) && ( ausdConnectedList.size() != 0 ) )
			for(int i=0;i<ausdConnectedList.size();i++)
			{
				InterfaceVO ausdConnectedInterface=(InterfaceVO) ausdConnectedList.get(i);

				// Each neighbor starts reachable; only the access-list checks below can clear it.
				isRechableNeighbor = true;

				// An inbound access list on either side may block the OSPF hellos
				if( !"".equals(ausdConnectedInterface.getIp()) ) {
				// The neighbor's router is checked when it has a non-IPv6 access list. Otherwise,
				// including when the neighbor is not a router, the outgoing router's lists are
				// checked instead.
				if ( ausdConnectedInterface.getParentDevice() instanceof Router && ( (Router)ausdConnectedInterface.getParentDevice() ).getApdAccessList() != null && !((Router)ausdConnectedInterface.getParentDevice() ).getApdAccessList().isEmpty() && !((Router)ausdConnectedInterface.getParentDevice() ).getMstrAccessListType().equalsIgnoreCase("IPV6") ) {

					ArrayList<InterfaceVO> arrLst=new ArrayList<InterfaceVO>();
					arrLst.add(ausdConnectedInterface);
					Iterator itr=((Router) ausdConnectedInterface.getParentDevice()).getApdAccessList().keySet().iterator();
					String key=null;
					ArrayList aalAccessList=null;
					Access_listVO ausdAccess_listVO=null;

					boolean bIn = false;
					boolean bOut = false;

					AccessGroupTblVO acvIn = null;
					AccessGroupTblVO acvOut = null;

					HashMap<String, AccessGroupTblVO> accGrpTable = ausdConnectedInterface.getAccsGrpTbl();
					if(accGrpTable.size() > 0){
						if (!accGrpTable.isEmpty()) {

							Iterator<String> itr1 = accGrpTable.keySet().iterator();
							String strKey = "";

							while(itr1.hasNext()){
								strKey = itr1.next();
								// Access-group keys carry the direction after "~", as in
								// "<group>~in"; a key without "~" throws
								// ArrayIndexOutOfBoundsException.
								String[] strArr = strKey.split("~");

								if(strArr[1].equalsIgnoreCase("in")){
									bIn = true;
									acvIn = accGrpTable.get(strKey);
								}

								if(strArr[1].equalsIgnoreCase("out")){
									bOut = true;
									acvOut = accGrpTable.get(strKey);
								}
							}
						}
					}

					// Only an inbound group triggers the check, and then every entry of every
					// access list on that router is tested. Each call overwrites the flag, so the
					// last entry tested decides reachability.
					if(bIn){
						while(itr.hasNext())
						{
							key=itr.next().toString();
							aalAccessList=(ArrayList) ((Router) ausdConnectedInterface.getParentDevice()).getApdAccessList().get(key);
							for( int k = 0; k < aalAccessList.size(); k++  )
							{
								ausdAccess_listVO=(Access_listVO) aalAccessList.get(k);

								// Source is the neighbor's IP and destination the outgoing IP; the
								// check on the outgoing router below swaps them.
								isRechableNeighbor = PingUtil.blockPingThroughACL( arrLst, ausdConnectedInterface.getIp(), outgoingInterfaceVO.getIp(), ausdAccess_listVO.getMaTcp(), new HashSet<>(), new ArrayList<>(), topology );
							}
						}
					}
				}
				else
				{
					if ( ((Router)outgoingInterfaceVO.getParentDevice() ).getApdAccessList() != null && !((Router)outgoingInterfaceVO.getParentDevice() ).getApdAccessList().isEmpty()  ) {
						if(!((Router)outgoingInterfaceVO.getParentDevice() ).getMstrAccessListType().equalsIgnoreCase("IPV6")){

							ArrayList<InterfaceVO> arrLst=new ArrayList<InterfaceVO>();
							arrLst.add(outgoingInterfaceVO);
							Iterator itr=((Router) outgoingInterfaceVO.getParentDevice()).getApdAccessList().keySet().iterator();
							String key=null;
							ArrayList aalAccessList=null;
							Access_listVO ausdAccess_listVO=null;

							boolean bIn = false;
							boolean bOut = false;

							AccessGroupTblVO acvIn = null;
							AccessGroupTblVO acvOut = null;

							HashMap<String, AccessGroupTblVO> accGrpTable = outgoingInterfaceVO.getAccsGrpTbl();
							if(accGrpTable.size() > 0){
								if (!accGrpTable.isEmpty()) {

									Iterator<String> itr1 = accGrpTable.keySet().iterator();
									String strKey = "";

									while(itr1.hasNext()){
										strKey = itr1.next();
										String[] strArr = strKey.split("~");

										if(strArr[1].equalsIgnoreCase("in")){
											bIn = true;
											acvIn = accGrpTable.get(strKey);
										}

										if(strArr[1].equalsIgnoreCase("out")){
											bOut = true;
											acvOut = accGrpTable.get(strKey);
										}
									}
								}
							}

							if(bIn){
								while(itr.hasNext())
								{
									key=itr.next().toString();
									aalAccessList=(ArrayList) ((Router) outgoingInterfaceVO.getParentDevice()).getApdAccessList().get(key);
									for( int k = 0; k < aalAccessList.size(); k++  )
									{
										ausdAccess_listVO=(Access_listVO) aalAccessList.get(k);

										isRechableNeighbor = PingUtil.blockPingThroughACL( arrLst, outgoingInterfaceVO.getIp(), ausdConnectedInterface.getIp(), ausdAccess_listVO.getMaTcp(), new HashSet<>(), new ArrayList<>(), topology );
									}
								}
							}

						}
					}
				}

				}


				// If true only then we can go for OSPF adjacency
				if( isRechableNeighbor )
				  {

					// A passive interface on either router blocks the adjacency; the pair is
					// reported with the fourth flag and nothing is recorded.
					if((outgoingInterfaceVO.isPassive|| ausdConnectedInterface.isPassive)&& (ausdConnectedInterface.getParentDevice()instanceof Router)&& (outgoingInterfaceVO.getParentDevice() instanceof Router))
					 {
						oSPFUtil.reconverseOspfNebrAreaConflict(outgoingInterfaceVO, ausdConnectedInterface,false, false, false,true, false, false,topology);
					 }


					else
				if(ausdConnectedInterface.getParentDevice() instanceof Router
						&& !ausdConnectedInterface.getParentDevice().getHostname().equalsIgnoreCase(outgoingInterfaceVO.getParentDevice().getHostname())
						&&ausdConnectedInterface.getSubnet().equals(outgoingInterfaceVO.getSubnet()))
				{
				 // The neighbor must be in the same area as the outgoing interface. Otherwise only
				 // a neighbor whose area equals this interface's previous area is reported, with
				 // the first flag.
				 if(ausdConnectedInterface.getMstrAreaId()!=null&&ausdConnectedInterface.getMstrAreaId().equals(astrOutgoingAreaId))
				 {
					Router connectedRouter=(Router)ausdConnectedInterface.getParentDevice();
					connectedProcessMap=connectedRouter.getMpdOspfMap();
					Set connectedProcessKeys=connectedProcessMap.keySet();
					Object[] connectedProcessKeysArray=connectedProcessKeys.toArray();
					for(int j=0;j<connectedProcessKeysArray.length;j++)
					{
					String connectedProcessId=connectedProcessKeysArray[j].toString();
					// Process keys containing "_ipv6" are skipped, so only IPv4 processes are
					// matched. Every such process of the neighbor that has the area is examined,
					// while the outgoing side uses only activeRouter's process id.
					if(!connectedProcessId.contains("_ipv6")){
					ArrayList connectedOspfAreaArrList=(ArrayList) connectedProcessMap.get(connectedProcessId);
					if( connectedOspfAreaArrList != null && connectedOspfAreaArrList.size() != 0 )
					for(int k=0;k<connectedOspfAreaArrList.size();k++)
					{
						Map connectedOspfAreaMap=(HashMap) connectedOspfAreaArrList.get(k);

						OspfVO ausdConnectedOspfVO=(OspfVO) connectedOspfAreaMap.get(astrOutgoingAreaId);
						if(ausdConnectedOspfVO!=null && ausdConnectedInterface.getParentDevice() instanceof Router)
						{
							ougoingOspfProcessMap=activeRouter.getMpdOspfMap();
							ougoingOspfAreaArrList= (ArrayList) ougoingOspfProcessMap.get(astrOutgoinProcessId);
							Map outgoingAreaMap=null;
							OspfVO ausdActiveOspfVO=null;

							boolean isExist = false;
							if(ougoingOspfAreaArrList!=null && ougoingOspfAreaArrList.size()!=0)
							{
								for(int l=0;l<ougoingOspfAreaArrList.size();l++)
								{
									outgoingAreaMap=(HashMap) ougoingOspfAreaArrList.get(l);
									ausdActiveOspfVO=(OspfVO) outgoingAreaMap.get(astrOutgoingAreaId);
									if(ausdActiveOspfVO!=null)
									{
										isExist = true;
										break;
									}
								}
							}
							// Holds when the outgoing process has this area; ausdActiveOspfVO then
							// refers to that area's entry.
							if(isExist)
							{
								String mstrActiveIp=null;
								String mstrConnectedIp=null;
								boolean networkIdExist=false;
								// The outgoing interface must be covered by a network statement of its area
								if(ausdActiveOspfVO.getMpdOspfNetworkTable().size()!=0){
									for(Object outNetKey:ausdActiveOspfVO.getMpdOspfNetworkTable().keySet()){
										String outgoingNetId=ausdActiveOspfVO.getMpdOspfNetworkTable().get(outNetKey).toString();
										if(outgoingNetId!=null){

											// Network table keys are split on "*". The second
											// field is used with the interface IP to compute a
											// network id, which must equal the stored value. A key
											// without "*" throws ArrayIndexOutOfBoundsException.
											String[] outgoingNetIdArr = outNetKey.toString().split("\\*");

											mstrActiveIp=Validate.getNetwork(outgoingInterfaceVO.getIp(),outgoingNetIdArr[1]);
											if(outgoingNetId.equalsIgnoreCase(mstrActiveIp)){
												networkIdExist=true;
											}
										}
									}

								}
								else{
									// An area with no network statements is passed on with the
									// third flag, as is an interface that no statement covers.
									oSPFUtil.reconverseOspfNebrAreaConflict(outgoingInterfaceVO, ausdConnectedInterface,false, false, true,false,false, false,topology);
								}
								if(networkIdExist){
								for(Object outNetKey:ausdActiveOspfVO.getMpdOspfNetworkTable().keySet()){
									String outgoingNetId=ausdActiveOspfVO.getMpdOspfNetworkTable().get(outNetKey).toString();
									if(outgoingNetId!=null){

										String[] outgoingNetIdArr = outNetKey.toString().split("\\*");

										mstrActiveIp=Validate.getNetwork(outgoingInterfaceVO.getIp(),outgoingNetIdArr[1]);
										if(outgoingNetId.equalsIgnoreCase(mstrActiveIp)){

											for(Object conNetKey:ausdConnectedOspfVO.getMpdOspfNetworkTable().keySet()){
												String conNetId=ausdConnectedOspfVO.getMpdOspfNetworkTable().get(conNetKey).toString();
												if(conNetId!=null){

													String[] conNetIdArr = conNetKey.toString().split("\\*");

													mstrConnectedIp=Validate.getNetwork(ausdConnectedInterface.getIp(),conNetIdArr[1]);
													if(mstrConnectedIp.equals(conNetId.toString())){

											  String outSubNet=Validate.getNetwork(outgoingInterfaceVO.getIp(), outgoingInterfaceVO.getSubnet());
											  String conSubNet=Validate.getNetwork(ausdConnectedInterface.getIp(), ausdConnectedInterface.getSubnet());
												if(mstrConnectedIp!=null&&mstrActiveIp!=null
														&&(outSubNet.equals(conSubNet)||mstrActiveIp.equals("0.0.0.0")||mstrConnectedIp.equals("0.0.0.0"))
														&&ausdConnectedInterface.getMnOspfDeadInterval()==outgoingInterfaceVO.getMnOspfDeadInterval()
														&&ausdConnectedInterface.getMnOspfHelloInterval()==outgoingInterfaceVO.getMnOspfHelloInterval()
														&& !ausdConnectedInterface.isPassive
														&& !outgoingInterfaceVO.isPassive)
												{

														String authOutgoingType=outgoingInterfaceVO.getOspfAuthentication();
														String authConnType;
														authConnType=ausdConnectedInterface.getOspfAuthentication();
														boolean aNeighbor=false;

														if(activeRouter.getHostname().equalsIgnoreCase("r1")){

															if(connectedRouter.getHostname().equalsIgnoreCase("r4")){

															}
														}

													// Both sides need the same authentication type and matching keys
													if(!"null".equalsIgnoreCase(authOutgoingType)&&!"null".equalsIgnoreCase(authConnType)){
														// With the same empty type on both sides, the plain
														// keys must match, compared case-insensitively. The
														// literal type "null" means no authentication.
														if(authOutgoingType.equals(authConnType)&&"".equals(authOutgoingType)){
												           String authOutgoingKey=outgoingInterfaceVO.getOspfAuthenticationkey();
												           String authConKey=ausdConnectedInterface.getOspfAuthenticationkey();
												           if(authOutgoingKey.equalsIgnoreCase(authConKey)){

												        	   aNeighbor=true;
												           }
														}
														else if(authOutgoingType.equals(authConnType)&&authOutgoingType.equalsIgnoreCase("message-digest"))
														{
															// Message-digest passes when any key id present on
															// both interfaces maps to equal, non-null keys;
															// other ids may differ.
															Map outMdKeys=outgoingInterfaceVO.getOspfMssDgstKyTbl();
															Set outSet=outMdKeys.keySet();
															Iterator out=outSet.iterator();

															Map conMdKeys=ausdConnectedInterface.getOspfMssDgstKyTbl();
															Set conSet=conMdKeys.keySet();
															String outKey="";
															String conKey="";
															Iterator con=null;
															while(out.hasNext())
															{
																outKey=out.next().toString();
																con=conSet.iterator();

																while(con.hasNext())
																{
																	conKey=con.next().toString();
																	if(outKey.equals(conKey))
																	{
																		if(outMdKeys.get(outKey)!=null&&(outMdKeys.get(outKey).equals(conMdKeys.get(conKey))))
																		{
																			aNeighbor=true;
																		}
																	}
																}

															}

														}

													}
													else if("null".equalsIgnoreCase(authOutgoingType)&&"null".equalsIgnoreCase(authConnType))
													{

														// One side set to "null" and the other not leaves
														// aNeighbor false, which is reported as an
														// authentication mismatch below.
														aNeighbor=true;

													}
												 String localInterfaceType=null;
												 // Only serial and tunnel interfaces run
												 // validateOspfNetwork; gigabit interfaces keep these
												 // flags true.
												 boolean framerelay1=true;
												 boolean framerelay2=true;
											 	if(outgoingInterfaceVO.getType()=='g'|| (outgoingInterfaceVO.getParentInterfaceVO()!=null && outgoingInterfaceVO.getParentInterfaceVO().getType()=='g'))
										 			{
										 				// The name drops the first character of the key, so
										 				// a key such as "g0/0" gives "GigabitEthernet0/0".
										 				// Subinterfaces take the type of their parent.
										 				localInterfaceType="GigabitEthernet"+outgoingInterfaceVO.getMStrKey().substring(1);
										 			}
										 		else{

										 			if(outgoingInterfaceVO.getType()=='s'|| ( outgoingInterfaceVO.getParentInterfaceVO()!=null && outgoingInterfaceVO.getParentInterfaceVO().getType()=='s'))
										 			{
										 				localInterfaceType="Serial"+outgoingInterfaceVO.getMStrKey().substring(1);
										 				framerelay1=Validate.validateOspfNetwork(outgoingInterfaceVO, ausdConnectedInterface);

										 			}
										 			else
											 			if(outgoingInterfaceVO.getType()=='t'||( outgoingInterfaceVO.getParentInterfaceVO()!=null && outgoingInterfaceVO.getParentInterfaceVO().getType()=='t')){

											 				// Tunnels are named by tunnel process number, not by
											 				// key.
											 				localInterfaceType="Tunnel"+outgoingInterfaceVO.getTunnelVO().getTunnelProcessNumber();
											 				framerelay1=Validate.validateOspfNetwork(outgoingInterfaceVO, ausdConnectedInterface);

											 			}
											 	 	}
										 		String connInterfaceType=null;
											 	if(ausdConnectedInterface.getType()=='g' || (ausdConnectedInterface.getParentInterfaceVO()!=null && ausdConnectedInterface.getParentInterfaceVO().getType()=='g'))
												 			{
											 					connInterfaceType="GigabitEthernet"+ausdConnectedInterface.getMStrKey().substring(1);
												 			}
											 		else{

											 			if(ausdConnectedInterface.getType()=='s'|| ( ausdConnectedInterface.getParentInterfaceVO()!=null && ausdConnectedInterface.getParentInterfaceVO().getType()=='s'))
												 			{
												 				connInterfaceType="Serial"+ausdConnectedInterface.getMStrKey().substring(1);
												 				framerelay2=Validate.validateOspfNetwork(ausdConnectedInterface, outgoingInterfaceVO);
												 			}
											 			else
												 			if(ausdConnectedInterface.getType()=='t'||( ausdConnectedInterface.getParentInterfaceVO()!=null && ausdConnectedInterface.getParentInterfaceVO().getType()=='s')){

													 			connInterfaceType="Tunnel"+ausdConnectedInterface.getTunnelVO().getTunnelProcessNumber();
													 			framerelay2=Validate.validateOspfNetwork(ausdConnectedInterface, outgoingInterfaceVO);
													 		}
												 	 	}
											 		if(aNeighbor)
													  {
											 			if(framerelay1&&framerelay2)
											 			{

														// Router ids must both be set and differ. Equal ids
														// print DUP_RTRID_NBR on both routers; if either id
														// is null, neither branch runs and nothing is
														// recorded or printed.
														if( ausdActiveOspfVO.getMstrRouterId()!=null && ausdConnectedOspfVO.getMstrRouterId() != null && !ausdActiveOspfVO.getMstrRouterId().equals( ausdConnectedOspfVO.getMstrRouterId())  )
													 {
													 	  // Each side is recorded independently. This router's
													 	  // tables get an entry only when isExist returns true
													 	  // for the pair in this order; the neighbor side is
													 	  // decided the same way below with the pair reversed.
													 	  boolean aAdd = isExist( ausdActiveOspfVO.getMalOspfAdjacentTable(), outgoingInterfaceVO, ausdConnectedInterface );

													 	  if( aAdd )
													 	  {

													 		  // Rechecks that both interfaces share a network and
													 		  // that both are up; this is the first check of the
													 		  // neighbor's own status.
													 		  if( Validate.getNetwork(outgoingInterfaceVO.getIp(), outgoingInterfaceVO.getSubnet() ).equals( Validate.getNetwork( ausdConnectedInterface.getIp(), ausdConnectedInterface.getSubnet() )  ) && outgoingInterfaceVO.getStatus().equalsIgnoreCase("up") && outgoingInterfaceVO.getProtocolStatus().equalsIgnoreCase("up") && ausdConnectedInterface.getStatus().equalsIgnoreCase("up") && ausdConnectedInterface.getProtocolStatus().equalsIgnoreCase("up") )
													 		  {
													 			 outgoingInterfaceVO.setOspfNeighbor(true);
													 			 ausdConnectedInterface.setOspfNeighbor(true);

													 			// The new entries list the local interface first and
													 			// carry the local interface's cost, so each router's
													 			// tables hold its own view of the link.
													 			ausdActiveOspfVO.setOspfNbrCreationTime(oSPFUtil.getDate());
																ausdActiveOspfVO.getMalOspfAdjacentTable().add(new OspfAdjacentTable(outgoingInterfaceVO, ausdConnectedInterface, outgoingInterfaceVO.getMstrInterfaceCost()));
																ausdActiveOspfVO.getMalOspfTopologyTable().add(new OspfTopologyTable(outgoingInterfaceVO, ausdConnectedInterface, ausdConnectedInterface,outgoingInterfaceVO.getMstrInterfaceCost()));
																outgoingInterfaceVO.setOspfNberCretnTimestamp(System.currentTimeMillis());
																// DR/BDR election only on multi-access links
																if(!ausdConnectedInterface.getFrameRelayOspfLinkType().contains("point"))
																{
																	oSPFUtil.getInterfaceForDRBDRAlgo(ausdConnectedInterface,activeRouter, topology);
																	oSPFUtil.getDRInterfaceVo(activeRouter,outgoingInterfaceVO);
																}

													 			// Two DROTHER interfaces report 2Way; any other
													 			// pairing reports FULL.
													 			String mstrState="FULL";
														 			if((outgoingInterfaceVO.getMstrState()!=null&&outgoingInterfaceVO.getMstrState().equalsIgnoreCase("DROTHER"))&&(ausdConnectedInterface.getMstrState()!=null&&ausdConnectedInterface.getMstrState().equalsIgnoreCase("DROTHER")))
														 			{
														 				mstrState="2Way";
														 			}

														 			if(activeRouter.isOspfDebug()){
														 			// With debug on, the router's "history2" entry is
														 			// read. When it holds both "shutdown" and "no
														 			// shutdown", shut/no-shut output is printed on both
														 			// routers; otherwise only the new-process output is
														 			// printed on this router.
														 			if(((History)activeRouter.getHashHistoryMap().get("history2")).arrList.contains("shutdown")&&((History)activeRouter.getHashHistoryMap().get("history2")).arrList.contains("no shutdown"))
													 				{
														 				activeRouter.getCliDesign().restrictedCreatePrompt(OspfDebugOutput.getOspfV2InterfaceShutNoShutOutputOnOutIntf(outgoingInterfaceVO,ausdConnectedInterface,ausdActiveOspfVO.getMstrRouterId(),ausdConnectedOspfVO.getMstrRouterId(),activeRouter.getLogFormattedDate()));
																		connectedRouter.getCliDesign().restrictedCreatePrompt(OspfDebugOutput.getOspfV2InterfaceShutNoShutOutputOnConnIntf(ausdConnectedInterface, outgoingInterfaceVO,ausdConnectedOspfVO.getMstrRouterId(),ausdActiveOspfVO.getMstrRouterId(),connectedRouter.getLogFormattedDate()));
													 				}
													 				else
														 			{
														 				activeRouter.getCliDesign().restrictedCreatePrompt(OspfDebugOutput.getNewOspfV2ProcessOutput(outgoingInterfaceVO,ausdConnectedInterface,ausdActiveOspfVO.getMstrRouterId(),ausdConnectedOspfVO.getMstrRouterId(),activeRouter.getLogFormattedDate()));

														 			}
														 			}
														 			activeRouter.getCliDesign().restrictedCreatePrompt("*"+activeRouter.getLogFormattedDate()+": %OSPF-5-ADJCHG: Process "+activeRouter.getMstrOspfProcessId()+", "+"Nbr "+ausdConnectedOspfVO.getMstrRouterId()+" on "+localInterfaceType+" from LOADING to "+mstrState+", Loading Done");
														 			handOnOriginatedDefaults();
													 			}
													 	  }
														 		else if(outgoingInterfaceVO.getType() =='g'&&outgoingInterfaceVO.getFrameRelayOspfLinkType().equalsIgnoreCase("point-to-point"))
														 		{
														 			oSPFUtil.reconverseOspfNebrAreaConflict(outgoingInterfaceVO, ausdConnectedInterface,false, false, false,false, false, false,topology);
														 		}
														 		aAdd = isExist( ausdConnectedOspfVO.getMalOspfAdjacentTable(),  ausdConnectedInterface,outgoingInterfaceVO );
														 		if( aAdd )
													 	  	{

														 		  if( Validate.getNetwork(outgoingInterfaceVO.getIp(), outgoingInterfaceVO.getSubnet() ).equals( Validate.getNetwork( ausdConnectedInterface.getIp(), ausdConnectedInterface.getSubnet() )  ) && outgoingInterfaceVO.getStatus().equalsIgnoreCase("up") && outgoingInterfaceVO.getProtocolStatus().equalsIgnoreCase("up") && ausdConnectedInterface.getStatus().equalsIgnoreCase("up") && ausdConnectedInterface.getProtocolStatus().equalsIgnoreCase("up") )
														 		  {
														 			 ausdConnectedOspfVO.setOspfNbrCreationTime(oSPFUtil.getDate());
														 				// The neighbor side runs only the election step; the
														 				// DR lookup is made on the outgoing side alone.
														 				if(!outgoingInterfaceVO.getFrameRelayOspfLinkType().contains("point"))
														 			{
														 				oSPFUtil.getInterfaceForDRBDRAlgo(outgoingInterfaceVO,connectedRouter, topology);
														 			}

														 			String mstrState="FULL";
															 			if((outgoingInterfaceVO.getMstrState()!=null&&outgoingInterfaceVO.getMstrState().equalsIgnoreCase("DROTHER"))&&(ausdConnectedInterface.getMstrState()!=null&&ausdConnectedInterface.getMstrState().equalsIgnoreCase("DROTHER")))
															 			{
															 				mstrState="2Way";
															 			}

																	ausdConnectedInterface.setOspfNberCretnTimestamp(System.currentTimeMillis());
																	ausdConnectedOspfVO.getMalOspfAdjacentTable().add(new OspfAdjacentTable(ausdConnectedInterface, outgoingInterfaceVO, ausdConnectedInterface.getMstrInterfaceCost()));

																	ausdConnectedOspfVO.getMalOspfTopologyTable().add(new OspfTopologyTable(ausdConnectedInterface, outgoingInterfaceVO,outgoingInterfaceVO, ausdConnectedInterface.getMstrInterfaceCost()));
														 			if(connectedRouter.isOspfDebug()){
														 			connectedRouter.getCliDesign().restrictedCreatePrompt(OspfDebugOutput.getNewOspfV2ProcessOutput(ausdConnectedInterface, outgoingInterfaceVO,ausdConnectedOspfVO.getMstrRouterId(),ausdActiveOspfVO.getMstrRouterId(),connectedRouter.getLogFormattedDate()));
														 			}

														 			connectedRouter.getCliDesign().restrictedCreatePrompt("*"+connectedRouter.getLogFormattedDate()+": %OSPF-5-ADJCHG: Process "+connectedRouter.getMstrOspfProcessId()+", "+"Nbr "+ausdActiveOspfVO.getMstrRouterId()+" on "+connInterfaceType+" from LOADING to "+mstrState+", Loading Done");
														 			handOnOriginatedDefaults();
													 			}
													 	  	}
														 		else if(outgoingInterfaceVO.getType() =='g'&&outgoingInterfaceVO.getFrameRelayOspfLinkType().equalsIgnoreCase("point-to-point"))
														 		{
														 			oSPFUtil.reconverseOspfNebrAreaConflict(ausdConnectedInterface, outgoingInterfaceVO,false, false, false,false, false, false,topology);
														 		}
													 }
													 else
													 {
													 		// Same router id on both ends
													 		if(ausdActiveOspfVO.getMstrRouterId() != null && ausdConnectedOspfVO.getMstrRouterId() != null )
													 				{
													 					activeRouter.getCliDesign().restrictedCreatePrompt("*"+activeRouter.getLogFormattedDate()+": %OSPF-4-DUP_RTRID_NBR: OSPF detected duplicate router-id "+ausdActiveOspfVO.getMstrRouterId()+" from "+ausdConnectedInterface.getIp()+" on interface "+localInterfaceType);
													 					connectedRouter.getCliDesign().restrictedCreatePrompt("*"+connectedRouter.getLogFormattedDate()+": %OSPF-4-DUP_RTRID_NBR: OSPF detected duplicate router-id "+ausdConnectedOspfVO.getMstrRouterId()+" from "+outgoingInterfaceVO.getIp()+" on interface "+connInterfaceType);
													 				}
													 }
											 			}
													  }
											 		else
											 		{
											 			// The second flag marks the failed authentication
											 			// check.
											 			oSPFUtil.reconverseOspfNebrAreaConflict(outgoingInterfaceVO, ausdConnectedInterface,false, true, false,false, false, false,topology);
											 		}
												}
											 		else
											 		{
											 			if(mstrConnectedIp!=null&&mstrActiveIp!=null
															&&!( outSubNet.equals(conSubNet)||mstrActiveIp.equals("0.0.0.0")||mstrConnectedIp.equals("0.0.0.0") )
															||ausdConnectedInterface.getMnOspfDeadInterval()!=outgoingInterfaceVO.getMnOspfDeadInterval()
															||ausdConnectedInterface.getMnOspfHelloInterval()!=outgoingInterfaceVO.getMnOspfHelloInterval())
															{
											 				// The fifth flag marks a network, dead interval or
											 				// hello interval mismatch.
											 				oSPFUtil.reconverseOspfNebrAreaConflict(outgoingInterfaceVO, ausdConnectedInterface,false, false, false,false, true, false,topology);
															}
											 		}
													}
												}
											}
										}
									}
								}
								}
								else
								{
									oSPFUtil.reconverseOspfNebrAreaConflict(outgoingInterfaceVO, ausdConnectedInterface,false, false, true,false, false, false,topology);
								}
							}

						}

					}
					}
					}
				 }//end of mstrAreaId
				 else
				 {
					 if( ( ausdConnectedInterface.getMstrAreaId() != null ) && ( ausdConnectedInterface.getMstrAreaId().equals( outgoingInterfaceVO.getPrviousAreaId() ) ) )
					 {
						 oSPFUtil.reconverseOspfNebrAreaConflict(outgoingInterfaceVO, ausdConnectedInterface,true, false, false,false, false, false,topology);
					 }
				 }
				}
				else if(ausdConnectedInterface.getParentDevice() instanceof Router)
				{
					// Report only hello/dead interval and subnet mismatches
					Router connectedRouter=(Router)ausdConnectedInterface.getParentDevice();
					// A neighbor router on a different subnet or with the same hostname never
					// forms an adjacency; only network and timer mismatches are reported. Areas
					// are not compared on this path.
					connectedProcessMap=connectedRouter.getMpdOspfMap();
					Set connectedProcessKeys=connectedProcessMap.keySet();
					Object[] connectedProcessKeysArray=connectedProcessKeys.toArray();
					for(int j=0;j<connectedProcessKeysArray.length;j++)
					{
					String connectedProcessId=connectedProcessKeysArray[j].toString();
					if(!connectedProcessId.contains("_ipv6")){
					ArrayList connectedOspfAreaArrList=(ArrayList) connectedProcessMap.get(connectedProcessId);
					if( connectedOspfAreaArrList != null && connectedOspfAreaArrList.size() != 0 )
					for(int k=0;k<connectedOspfAreaArrList.size();k++)
					{
						Map connectedOspfAreaMap=(HashMap) connectedOspfAreaArrList.get(k);

						OspfVO ausdConnectedOspfVO=(OspfVO) connectedOspfAreaMap.get(astrOutgoingAreaId);
						if(ausdConnectedOspfVO!=null && ausdConnectedInterface.getParentDevice() instanceof Router)
						{
							ougoingOspfProcessMap=activeRouter.getMpdOspfMap();
							ougoingOspfAreaArrList= (ArrayList) ougoingOspfProcessMap.get(astrOutgoinProcessId);
							Map outgoingAreaMap=null;
							OspfVO ausdActiveOspfVO=null;

							boolean isExist = false;
							if(ougoingOspfAreaArrList!=null && ougoingOspfAreaArrList.size()!=0)
							{
								for(int l=0;l<ougoingOspfAreaArrList.size();l++)
								{
									outgoingAreaMap=(HashMap) ougoingOspfAreaArrList.get(l);
									ausdActiveOspfVO=(OspfVO) outgoingAreaMap.get(astrOutgoingAreaId);
									if(ausdActiveOspfVO!=null)
									{
										isExist = true;
										break;
									}
								}
							}
							if(isExist)
							{
								String mstrActiveIp=null;
								String mstrConnectedIp=null;
								boolean networkIdExist=false;
								if(ausdActiveOspfVO.getMpdOspfNetworkTable().size()!=0){
									for(Object outNetKey:ausdActiveOspfVO.getMpdOspfNetworkTable().keySet()){
										String outgoingNetId=ausdActiveOspfVO.getMpdOspfNetworkTable().get(outNetKey).toString();
										if(outgoingNetId!=null){

											String[] outgoingNetIdArr = outNetKey.toString().split("\\*");

											mstrActiveIp=Validate.getNetwork(outgoingInterfaceVO.getIp(),outgoingNetIdArr[1]);
											if(outgoingNetId.equalsIgnoreCase(mstrActiveIp)){
												networkIdExist=true;
											}
										}
									}

								}
								else{
									oSPFUtil.reconverseOspfNebrAreaConflict(outgoingInterfaceVO, ausdConnectedInterface,false, false, true,false,false, false,topology);
								}
								if(networkIdExist){
								for(Object outNetKey:ausdActiveOspfVO.getMpdOspfNetworkTable().keySet()){
									String outgoingNetId=ausdActiveOspfVO.getMpdOspfNetworkTable().get(outNetKey).toString();
									if(outgoingNetId!=null){

										String[] outgoingNetIdArr = outNetKey.toString().split("\\*");

										mstrActiveIp=Validate.getNetwork(outgoingInterfaceVO.getIp(),outgoingNetIdArr[1]);
										if(outgoingNetId.equalsIgnoreCase(mstrActiveIp)){

											for(Object conNetKey:ausdConnectedOspfVO.getMpdOspfNetworkTable().keySet()){
												String conNetId=ausdConnectedOspfVO.getMpdOspfNetworkTable().get(conNetKey).toString();
												if(conNetId!=null){

													String[] conNetIdArr = conNetKey.toString().split("\\*");

													mstrConnectedIp=Validate.getNetwork(ausdConnectedInterface.getIp(),conNetIdArr[1]);
													if(mstrConnectedIp.equals(conNetId.toString())){

														String outSubNet=Validate.getNetwork(outgoingInterfaceVO.getIp(), outgoingInterfaceVO.getSubnet());
														String conSubNet=Validate.getNetwork(ausdConnectedInterface.getIp(), ausdConnectedInterface.getSubnet());
											 			if(mstrConnectedIp!=null&&mstrActiveIp!=null
															&&!( outSubNet.equals(conSubNet)||mstrActiveIp.equals("0.0.0.0")||mstrConnectedIp.equals("0.0.0.0") )
															||ausdConnectedInterface.getMnOspfDeadInterval()!=outgoingInterfaceVO.getMnOspfDeadInterval()
															||ausdConnectedInterface.getMnOspfHelloInterval()!=outgoingInterfaceVO.getMnOspfHelloInterval())
															{
											 				// Same fifth flag as in the adjacency path, for a
											 				// network or timer mismatch.
											 				oSPFUtil.reconverseOspfNebrAreaConflict(outgoingInterfaceVO, ausdConnectedInterface,false, false, false,false, true, false,topology);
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
					}
					}
					}
				}

			  }
				else
				{
					// A neighbor unreachable through an access list is reported with the same
					// fourth flag as the passive case.
					oSPFUtil.reconverseOspfNebrAreaConflict(outgoingInterfaceVO, ausdConnectedInterface,false, false, false,true, false, false,topology);
				}

				}
				}//end if

				else
				{
					// If the outgoing interface is not up in both status and protocol, it is
					// reported with no neighbor and every flag false.
					oSPFUtil.reconverseOspfNebrAreaConflict(outgoingInterfaceVO, null,false, false, false,false, false, false,topology);

				}
				}//end of synchronisation

		}
	  }

	int intactiveCost=0;

	boolean isMultipleArea=false;

	boolean isADR=false;

	boolean isOutABR=false;

	/**
	 * Converts IPv4 topology for one outgoing interface and does nothing unless its parent device
	 * is a Router. The interface's area id and process id select which OSPF data of its own router
	 * is compared.
	 */
	public void ospfTopologyConverse(InterfaceVO outgoingInterfaceVO){
		
		// Read before the Router check, so a null argument throws even for non-router devices.
		String astrOutgoingAreaId = outgoingInterfaceVO.getMstrAreaId();
		
		/**
		 * Checks whether the outgoing interface is of router.
		 */
		if(outgoingInterfaceVO.getParentDevice() instanceof Router){
			
			/**
			 * Adds the interface itself to the topology unless it is a switch-to-router link that is not a loopback.
			 */
			if(!oSPFUtil.isSwitchToRouter(outgoingInterfaceVO)|| outgoingInterfaceVO.getLocalInterfaceFullName().indexOf("Loopback")!=-1)
					oSPFUtil.selfEntryInTopo(outgoingInterfaceVO);
			
			Router activeRouter=(Router)outgoingInterfaceVO.getParentDevice();
			
			String astrOugoingProcessId = outgoingInterfaceVO.getMstrProcessId();
		
			/**
			 * Get all connected Devices of outgoing interface.
			 */
			ArrayList ausdConnectedList =Validate.getAllConnectedDevices(outgoingInterfaceVO,topology);
		    
			// A null or empty neighbour list leaves only the self entry added above.
			if(ausdConnectedList!=null&&ausdConnectedList.size()!=0){
		    
				/**
				 * Traverse all connected device.
				 */
				for(int i = 0; i < ausdConnectedList.size(); i++){
		    	
					// In the filter below, the outer check already made the outgoing device a
					// Router and the last clause requires the peer to be one, so both instanceof
					// alternatives are false. The test reduces to: neither side passive, peer is a
					// router, subnets equal. A null subnet on the connected interface throws.
					InterfaceVO ausdConnectedInterface = (InterfaceVO)ausdConnectedList.get(i);
		    	
					/**
					 * Only routers in the same subnet are considered; passive interfaces between two routers are skipped.
					 */
					if((!outgoingInterfaceVO.isPassive&&!ausdConnectedInterface.isPassive||!(ausdConnectedInterface.getParentDevice() instanceof Router)||!(outgoingInterfaceVO.getParentDevice() instanceof Router))
							&&ausdConnectedInterface.getParentDevice() instanceof Router
							&&ausdConnectedInterface.getSubnet().equals(outgoingInterfaceVO.getSubnet())){
			    		
						if(outgoingInterfaceVO.getParentDevice().getHostname().equalsIgnoreCase("R4")){
							ausdConnectedInterface.getParentDevice().getHostname().equalsIgnoreCase("R1");
						}
						Router connectedRouter=(Router)ausdConnectedInterface.getParentDevice();
						/**
						 * Get all process types and its process which is associated with connected router 
						 */
						Map connectedProcessMap = connectedRouter.getMpdOspfMap();
						/**
						 * gets key set of the process map
						 */
						Set connectedProcessKeys = connectedProcessMap.keySet();
						/**
						 * set will be converted to object arrays. 
						 */
						Object[] apdConnectedProcessKeyArray = connectedProcessKeys.toArray();
						/**
						 * traverse all the process
						 */
						for(int j = 0;j < apdConnectedProcessKeyArray.length;j++){
							// Every process of the connected router is scanned, whereas only the
							// outgoing interface's own process is used on the outgoing side below.
							ArrayList connectedOspfAreaArrList = (ArrayList)connectedProcessMap.get(apdConnectedProcessKeyArray[j]);
							if(connectedOspfAreaArrList!=null&&connectedOspfAreaArrList.size()!=0){
								for(int k=0;k<connectedOspfAreaArrList.size();k++){
	                		   
									// Each list entry maps area id to OspfVO and must be a
									// HashMap, or the cast throws.
									Map connectedOspfAreaMap=(HashMap)connectedOspfAreaArrList.get(k);	                		   
									Iterator connectedOspfAreaIterator=connectedOspfAreaMap.keySet().iterator();
									/**
									 * check if the process contains multiple areas and of area id 0.    
									 **/
									while(connectedOspfAreaIterator.hasNext()){	                				
										Object keyOspfArea =connectedOspfAreaIterator.next();	
										// Example: keys {"0","1"} set both flags and take the
										// multi-area path; keys {"0"} set neither; keys {"2"} set
										// only isMultipleArea.
										if(keyOspfArea.toString().equals("0")&&connectedOspfAreaMap.keySet().size()>1)
											isADR=true;                				
										// This compares the key object with the String "0", while
										// the check above uses toString(); both agree when keys
										// are Strings.
										if(!keyOspfArea.equals("0")){
											/**isMultipleArea is turned on true when the process contains an area other than 0*/
											isMultipleArea=true;
										}                					
									}
	                			
									// Here every area OspfVO of the connected router is paired in
									// turn with the outgoing router's area data.
									if(isMultipleArea&&isADR){
										Iterator connectedAreaIterator=connectedOspfAreaMap.keySet().iterator();
										while(connectedAreaIterator.hasNext()){
											Object keyConnectedArea =connectedAreaIterator.next();
											/**
											 * Get ospf vo for this router  	    			    		   
											 */
											ausdConnectedOspfVO=(OspfVO)connectedOspfAreaMap.get(keyConnectedArea);
											/**
											 * check if the connected vo is not null and connected device is router.
											 */
											if(ausdConnectedOspfVO!=null&&ausdConnectedInterface.getParentDevice() instanceof Router)
											{
												/**
												 * Get all ospf process of this router for active
												 */
												Map ougoingOspfProcessMap = activeRouter.getMpdOspfMap();
												/**
												 * Get ospf process arraylist for this router	    		
												 */
												// If the outgoing router has no entry for this
												// process id, nothing is paired for this connected
												// VO.
												ArrayList ougoingOspfAreaArrList = (ArrayList)ougoingOspfProcessMap.get(astrOugoingProcessId);	    
												Map outgoingAreaMap=null;
												isExist=false;	    			    		   
												/**
												 * Traverse all ospf areas of outgoing interface.
												 */
												if(ougoingOspfAreaArrList!=null&&ougoingOspfAreaArrList.size()!=0)  {
													for(int j1=0;j1<ougoingOspfAreaArrList.size();j1++){
	    			    			   
														outgoingAreaMap=(HashMap)ougoingOspfAreaArrList.get(j1);
														// An ABR map passes every one of its area VOs to
														// isRechableExist without an adjacency check.
														// Otherwise only the VO of the outgoing interface's
														// area is used, and only when its adjacency table
														// lists the connected interface.
														isOutABR=oSPFUtil.isABR(outgoingAreaMap);
														if(isOutABR){
															Iterator outAreaIterator=outgoingAreaMap.keySet().iterator();
															while(outAreaIterator.hasNext()){	                				
																Object keyOspfArea1 =outAreaIterator.next();			                 		                
																/**
																 * get ausdActiveOspfVO
																 */
																ausdActiveOspfVO=(OspfVO)outgoingAreaMap.get(keyOspfArea1);
																if (ausdActiveOspfVO!=null){
																	isExist=true;
																	// Both flags are true on this path, so
																	// isRechableExist always receives true for
																	// isMultipleArea and isADR here.
																	isRechableExist(ausdActiveOspfVO,  ausdActiveOspfVO.getMalOspfTopologyTable(),
																			outgoingInterfaceVO, ausdConnectedOspfVO.getMalOspfTopologyTable(),ausdConnectedInterface,  isMultipleArea, isADR,ausdActiveOspfVO.getNMaximumPath());
																}
															}
														}
														else{
															// The key is not used: each pass looks up the
															// outgoing interface's area id, and the break below
															// ends the loop at the first non-null result, so the
															// body acts at most once per map.
															Iterator connectedOspfOutAreaIterator2=outgoingAreaMap.keySet().iterator();
															while(connectedOspfOutAreaIterator2.hasNext()){	                				
																connectedOspfOutAreaIterator2.next();
																ausdActiveOspfVO= (OspfVO)outgoingAreaMap.get(astrOutgoingAreaId);	    				          			   
																if(ausdActiveOspfVO!=null){	    				                	
																	isExist=true;
																	for(OspfAdjacentTable  outInterASsociation:ausdActiveOspfVO.getMalOspfAdjacentTable()){
																		// Identity comparison: the adjacency entry must hold
																		// this very InterfaceVO object, not an equal one.
																		if(outInterASsociation.getConnectedInterface()==ausdConnectedInterface){
																			isRechableExist(ausdActiveOspfVO,  ausdActiveOspfVO.getMalOspfTopologyTable(),
																					outgoingInterfaceVO, ausdConnectedOspfVO.getMalOspfTopologyTable(),ausdConnectedInterface,  isMultipleArea, isADR,ausdActiveOspfVO.getNMaximumPath());
																			break;
																		}
																	}
																	break;
																}
															}
														}
													}
												}
											}
										}
										// Cleared after the multi-area path so the next area map
										// is judged afresh.
										isADR = false;	 
										isMultipleArea=false;
									}
									else{
										/**
										 * Get ospf vo for this router  	    			    		   
										 */
										ausdConnectedOspfVO=(OspfVO)connectedOspfAreaMap.get(astrOutgoingAreaId);
										/**
										 * check if the connected vo is not null and connected device is router.
										 */
										if(ausdConnectedOspfVO!=null&&ausdConnectedInterface.getParentDevice() instanceof Router)
										{
											/**
											 * Get all ospf process of this router for active
											 */
											Map ougoingOspfProcessMap = activeRouter.getMpdOspfMap();
											/**
											 * Get ospf process arraylist for this router	    		
											 */
											// Single-area path: both sides use only the outgoing
											// interface's area id.
											ArrayList ougoingOspfAreaArrList = (ArrayList)ougoingOspfProcessMap.get(astrOugoingProcessId);	    
											Map outgoingAreaMap=null;
											isExist=false;	    			    		   
											/**
											 * Traverse all ospf areas of outgoing interface.
											 */
											if(ougoingOspfAreaArrList!=null&&ougoingOspfAreaArrList.size()!=0)  {
												for(int j1=0;j1<ougoingOspfAreaArrList.size();j1++){
													outgoingAreaMap=(HashMap)ougoingOspfAreaArrList.get(j1);
													ausdActiveOspfVO= (OspfVO)outgoingAreaMap.get(astrOutgoingAreaId);
													if(ausdActiveOspfVO!=null){
														for(OspfAdjacentTable  outInterASsociation:ausdActiveOspfVO.getMalOspfAdjacentTable()){
															// At most one isRechableExist call per outgoing area
															// map, for the first adjacency that points at the
															// connected interface.
															if(outInterASsociation.getConnectedInterface()==ausdConnectedInterface){	    					    					 
																isRechableExist(ausdActiveOspfVO,  ausdActiveOspfVO.getMalOspfTopologyTable(),
																		outgoingInterfaceVO, ausdConnectedOspfVO.getMalOspfTopologyTable(),ausdConnectedInterface,  isMultipleArea, isADR,ausdActiveOspfVO.getNMaximumPath());
																break;
															}
														}
														// The first outgoing area map holding that area ends
														// the search, whether or not an adjacency matched.
														isExist=true;
														break;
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
			}
		}
	}

	/**
	 * To convert ipv6 topology table
	 * */
	public void  ipv6OspfTopologyConverse(InterfaceVO outgoingInterfaceVO){

		// Same steps as the IPv4 conversion, with three differences: the self entry also needs IPv6
		// info, the passive filter reads isIpv6Passive, and the IPv4 subnets are not compared.
		// Area and process ids come from the same getters as for IPv4.
		String astrOutgoingAreaId = outgoingInterfaceVO.getMstrAreaId();
		            	
		/**
		 * Checks whether the outgoing interface is of router.
		 */
		if(outgoingInterfaceVO.getParentDevice() instanceof Router){
		            		
			/**
			 * Adds the interface itself to the topology unless it is a switch-to-router link that is not a loopback, provided it has IPv6 info.
			 */
			if((!oSPFUtil.isSwitchToRouter(outgoingInterfaceVO)|| outgoingInterfaceVO.getLocalInterfaceFullName().indexOf("Loopback")!=-1)&& outgoingInterfaceVO.getIpv6Info()!=null)
					oSPFUtil.selfEntryInTopo(outgoingInterfaceVO);
		            	
			Router activeRouter=(Router)outgoingInterfaceVO.getParentDevice();
		            		
			String astrOugoingProcessId = outgoingInterfaceVO.getMstrProcessId();
		            	
			/**
			 * Get all connected Devices of outgoing interface.
			 */
			ArrayList ausdConnectedList =Validate.getAllConnectedDevices(outgoingInterfaceVO,topology);
		            	    
			if(ausdConnectedList!=null&&ausdConnectedList.size()!=0){
		            	    
				/**
				 * Traverse all connected device.
				 */
				for(int i = 0; i < ausdConnectedList.size(); i++){
		            	    	
					// As in the IPv4 filter, the instanceof alternatives below are always false
					// here, so the test reduces to neither side IPv6-passive and peer is a router.
					// The IPv4 subnets play no part in OSPFv3; the adjacency check below decides.
					InterfaceVO ausdConnectedInterface = (InterfaceVO)ausdConnectedList.get(i);
		            	    	
					/**
					 * Only routers are considered; IPv6 passive interfaces between two routers are skipped.
					 */
					if((!outgoingInterfaceVO.isIpv6Passive&&!ausdConnectedInterface.isIpv6Passive||!(ausdConnectedInterface.getParentDevice() instanceof Router)||!(outgoingInterfaceVO.getParentDevice() instanceof Router))
							&&ausdConnectedInterface.getParentDevice() instanceof Router){
		            	    			            		    	
						Router connectedRouter=(Router)ausdConnectedInterface.getParentDevice();
						/**
						 * Get all process types and its process which is associated with connected router 
						 */
						Map connectedProcessMap = connectedRouter.getMpdOspfMap();
						/**
						 * gets key set of the process map
						 */
						Set connectedProcessKeys = connectedProcessMap.keySet();
						/**
						 * set will be converted to object arrays. 
						 */
						Object[] apdConnectedProcessKeyArray = connectedProcessKeys.toArray();
						/**
						 * traverse all the process
						 */
						for(int j = 0;j < apdConnectedProcessKeyArray.length;j++){
							ArrayList connectedOspfAreaArrList = (ArrayList)connectedProcessMap.get(apdConnectedProcessKeyArray[j]);
							if(connectedOspfAreaArrList!=null&&connectedOspfAreaArrList.size()!=0){
								for(int k=0;k<connectedOspfAreaArrList.size();k++){
		            				    		   
									Map connectedOspfAreaMap=(HashMap)connectedOspfAreaArrList.get(k);	                		   
									Iterator connectedOspfAreaIterator=connectedOspfAreaMap.keySet().iterator();
									/**
									 * check if the process contains multiple areas and of area id 0.    
									 **/
									while(connectedOspfAreaIterator.hasNext()){	                				
										Object keyOspfArea =connectedOspfAreaIterator.next();	
										if(keyOspfArea.toString().equals("0")&&connectedOspfAreaMap.keySet().size()>1)
											isADR=true;                				
										if(!keyOspfArea.equals("0")){
											/**isMultipleArea is turned on true when the process contains an area other than 0*/
											isMultipleArea=true;
										}                					
									}
		             		                		
									if(isMultipleArea&&isADR){
										Iterator connectedAreaIterator=connectedOspfAreaMap.keySet().iterator();
										while(connectedAreaIterator.hasNext()){
											Object keyConnectedArea =connectedAreaIterator.next();
											/**
											 * Get ospf vo for this router  	    			    		   
											 */
											ausdConnectedOspfVO=(OspfVO)connectedOspfAreaMap.get(keyConnectedArea);
											/**
											 * check if the connected vo is not null and connected device is router.
											 */
											if(ausdConnectedOspfVO!=null&&ausdConnectedInterface.getParentDevice() instanceof Router)
											{
												/**
												 * Get all ospf process of this router for active
												 */
												Map ougoingOspfProcessMap = activeRouter.getMpdOspfMap();
												/**
												 * Get ospf process arraylist for this router	    		
												 */
												ArrayList ougoingOspfAreaArrList = (ArrayList)ougoingOspfProcessMap.get(astrOugoingProcessId);	    
												Map outgoingAreaMap=null;
												isExist=false;	    			    		   
												/**
												 * Traverse all ospf areas of outgoing interface.
												 */
												if(ougoingOspfAreaArrList!=null&&ougoingOspfAreaArrList.size()!=0)  {
													for(int j1=0;j1<ougoingOspfAreaArrList.size();j1++){
		             	    			    			   
														outgoingAreaMap=(HashMap)ougoingOspfAreaArrList.get(j1);
														// As in the IPv4 method, an ABR map pairs every area
														// without an adjacency check; otherwise only the
														// outgoing interface's area is paired, and only when
														// it is adjacent to the connected interface.
														isOutABR=oSPFUtil.isABR(outgoingAreaMap);
														if(isOutABR){
															Iterator outAreaIterator=outgoingAreaMap.keySet().iterator();
															while(outAreaIterator.hasNext()){	                				
																Object keyOspfArea1 =outAreaIterator.next();			                 		                
																/**
																 * get ausdActiveOspfVO
																 */
																ausdActiveOspfVO=(OspfVO)outgoingAreaMap.get(keyOspfArea1);
																if (ausdActiveOspfVO!=null){
																	isExist=true;
																	isRechableExist(ausdActiveOspfVO,  ausdActiveOspfVO.getMalOspfTopologyTable(),
																			outgoingInterfaceVO, ausdConnectedOspfVO.getMalOspfTopologyTable(),ausdConnectedInterface,  isMultipleArea, isADR,ausdActiveOspfVO.getNMaximumPath());
																}
															}
														}
														else{
															Iterator connectedOspfOutAreaIterator2=outgoingAreaMap.keySet().iterator();
															while(connectedOspfOutAreaIterator2.hasNext()){	                				
																connectedOspfOutAreaIterator2.next();
																ausdActiveOspfVO= (OspfVO)outgoingAreaMap.get(astrOutgoingAreaId);	    				          			   
																if(ausdActiveOspfVO!=null){	    				                	
																	isExist=true;
																	for(OspfAdjacentTable  outInterASsociation:ausdActiveOspfVO.getMalOspfAdjacentTable()){
																		if(outInterASsociation.getConnectedInterface()==ausdConnectedInterface){
																			isRechableExist(ausdActiveOspfVO,  ausdActiveOspfVO.getMalOspfTopologyTable(),
																					outgoingInterfaceVO, ausdConnectedOspfVO.getMalOspfTopologyTable(),ausdConnectedInterface,  isMultipleArea, isADR,ausdActiveOspfVO.getNMaximumPath());
																			break;
																		}
																	}
																	break;
																}
															}
														}
													}
												}
											}
										}
										isADR = false;	 
										isMultipleArea=false;
									}
									else{
										/**
										 * Get ospf vo for this router  	    			    		   
										 */
										ausdConnectedOspfVO=(OspfVO)connectedOspfAreaMap.get(astrOutgoingAreaId);
										/**
										 * check if the connected vo is not null and connected device is router.
										 */
										if(ausdConnectedOspfVO!=null&&ausdConnectedInterface.getParentDevice() instanceof Router)
										{
											/**
											 * Get all ospf process of this router for active
											 */
											Map ougoingOspfProcessMap = activeRouter.getMpdOspfMap();
											/**
											 * Get ospf process arraylist for this router	    		
											 */
											ArrayList ougoingOspfAreaArrList = (ArrayList)ougoingOspfProcessMap.get(astrOugoingProcessId);	    
											Map outgoingAreaMap=null;
											isExist=false;	    			    		   
											/**
											 * Traverse all ospf areas of outgoing interface.
											 */
											if(ougoingOspfAreaArrList!=null&&ougoingOspfAreaArrList.size()!=0)  {
												for(int j1=0;j1<ougoingOspfAreaArrList.size();j1++){
													outgoingAreaMap=(HashMap)ougoingOspfAreaArrList.get(j1);
													ausdActiveOspfVO= (OspfVO)outgoingAreaMap.get(astrOutgoingAreaId);
													if(ausdActiveOspfVO!=null){
														// Set before the adjacency scan, with the same
														// outcome as the IPv4 order: the first map holding
														// the area ends the search.
														isExist=true;
														for(OspfAdjacentTable  outInterASsociation:ausdActiveOspfVO.getMalOspfAdjacentTable()){
															if(outInterASsociation.getConnectedInterface()==ausdConnectedInterface){	    					    					 
																isRechableExist(ausdActiveOspfVO,  ausdActiveOspfVO.getMalOspfTopologyTable(),
																		outgoingInterfaceVO, ausdConnectedOspfVO.getMalOspfTopologyTable(),ausdConnectedInterface,  isMultipleArea, isADR,ausdActiveOspfVO.getNMaximumPath());
																break;
															}
														}
														break;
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
			}
		}
	}

    /**
     * Forms OSPFv3 adjacencies from outgoingInterfaceVO to every interface connected to it. For
     * each pair of addresses, it checks the ACLs, area, network entries, intervals, passive state,
     * authentication and router ids. It then fills both ends' adjacency and topology tables and
     * prints the ADJCHG messages, or calls the conflict handler on the first failing check.
     */
    public void ipv6ospfadjacentconverse(InterfaceVO outgoingInterfaceVO) {
        // Read before any check. A null area never equals a neighbour's area, so it leads to the
        // mismatch branch or to nothing.
        String astrOutgoingAreaId = outgoingInterfaceVO.getMstrAreaId();

        // Returns without effect when the parent is not a Router, when no OSPFv3 process id is
        // set, or when there is no IPv6 info.
        if (outgoingInterfaceVO.getParentDevice() instanceof Router) {
            if (((Router) outgoingInterfaceVO.getParentDevice()).getMstrOspfIpv6ProcessId() == null) {
                return;
            } else if (outgoingInterfaceVO.getIpv6Info() == null) {
                return;
            } else {
                // The address list itself must be non-null; only an empty list falls back to the
                // link-local address.
                ArrayList<IPV6AddressVO> intfAddrs = outgoingInterfaceVO.getIpv6Info().getIpv6AddressList();
                Iterator<IPV6AddressVO> intfItr = null;
                String intfIp;
                String intfMask;
                ArrayList<IPV6AddressVO> tempIntfAddrs = new ArrayList<>();
                // no addresses configured: use the link-local address with a dummy mask
                if (intfAddrs.size() == 0) {
                    IPV6AddressVO ipv6AddressVO = new IPV6AddressVO();
                    ipv6AddressVO.setIpv6Address(outgoingInterfaceVO.getIpv6Info().getLinkLocalAddress());
                    // This mask also reaches the ACL check as connMask, so the fallback address is
                    // checked with a /16.
                    ipv6AddressVO.setIpv6Mask(16);
                    tempIntfAddrs.add(ipv6AddressVO);
                    intfItr = tempIntfAddrs.iterator();
                } else {
                    intfItr = intfAddrs.iterator();
                }

                // Every local address runs a full pass over all neighbours and their addresses, so
                // one pair of interfaces can be evaluated several times.
                while (intfItr.hasNext()) {
                    IPV6AddressVO intfAddr = intfItr.next();
                    intfIp = intfAddr.getIpv6Address();
                    intfMask = String.valueOf(intfAddr.getIpv6Mask());
                    //using validate ipv6 subnet
                    Validate.getIpv6Subnet(intfIp, intfAddr.getIpv6Mask());

                    // Only the outgoing interface's monitor is held. The neighbour interface, the
                    // neighbour router's tables and both routers' CLI output are changed under
                    // this lock too.
                    synchronized (outgoingInterfaceVO) {

                        Router activeRouter = (Router) outgoingInterfaceVO.getParentDevice();
                        String astrOutgoinProcessId = activeRouter.getMstrOspfIpv6ProcessId();
                        // all interfaces connected to the outgoing interface
                        ArrayList ausdConnectedList = Validate.getAllConnectedDevices(outgoingInterfaceVO, topology);
                        // adjacencies are formed only while the interface and its protocol are up
                        if (outgoingInterfaceVO.getStatus().equalsIgnoreCase("up")
                                && outgoingInterfaceVO.getProtocolStatus().equalsIgnoreCase("up")) {
                            if (ausdConnectedList != null
                                    && ausdConnectedList.size() != 0) {
                                for (int i = 0; i < ausdConnectedList.size(); i++) {
                                    InterfaceVO ausdConnectedInterface = (InterfaceVO) ausdConnectedList.get(i);
                                    // A switch also leads back to the router's own interfaces; as
                                    // in the IPv4 adjacency, the router is never its own neighbour.
                                    if (ausdConnectedInterface.getParentDevice() == outgoingInterfaceVO.getParentDevice()) {
                                        continue;
                                    }
                                    // Reset once per neighbour, outside the address loop below, so
                                    // a false left by the ACL check on one of the neighbour's
                                    // addresses stays false for that neighbour's later addresses.
                                    Boolean isRechableNeighbor = true;
                                    boolean mapKey = true;
                                    // Only for lab sequence "408", a neighbour is considered only
                                    // if it is a frame-relay interface and both ends have a
                                    // non-empty getMapIPDlci map. For every other lab, mapKey is
                                    // true.
                                    if (topology.getLabSequence().equals("408")) {
                                        if (ausdConnectedInterface.getMstrTechnology().equals("framerelay")
                                                && ausdConnectedInterface.getMapIPDlci() != null && !ausdConnectedInterface.getMapIPDlci().isEmpty()
                                                && outgoingInterfaceVO.getMapIPDlci() != null && !outgoingInterfaceVO.getMapIPDlci().isEmpty()) {
                                            mapKey = true;
                                        } else {
                                            mapKey = false;
                                        }
                                    } else {
                                        mapKey = true;
                                    }
                                    // this check is done to verfy, whether activated interface is passive
                                    if (!outgoingInterfaceVO.isIpv6Passive && mapKey) {
                                        /*
                                         * ausdConnectedInterface is the interface connected to the
                                         * current interface
                                         */
                                        if (ausdConnectedInterface.getParentDevice() instanceof Router) {
                                            // A neighbour without an OSPFv3 process id or IPv6
                                            // info is skipped with no conflict call.
                                            if (((Router) ausdConnectedInterface.getParentDevice()).getMstrOspfIpv6ProcessId() == null) {
                                                continue;
                                            } else if (ausdConnectedInterface.getIpv6Info() == null) {
                                                continue;
                                            } else {
                                                ArrayList<IPV6AddressVO> connAddrs = ausdConnectedInterface.getIpv6Info().getIpv6AddressList();
                                                ArrayList<IPV6AddressVO> tempConnAddrs = new ArrayList<>();
                                                Iterator<IPV6AddressVO> connItr = null;
                                                String connIp;
                                                String connMask;
                                                // no addresses configured: use the link-local address with a dummy mask
                                                if (connAddrs.size() == 0) {
                                                    IPV6AddressVO ipv6AddressVO = new IPV6AddressVO();
                                                    ipv6AddressVO.setIpv6Address(ausdConnectedInterface.getIpv6Info().getLinkLocalAddress());
                                                    ipv6AddressVO.setIpv6Mask(16);
                                                    tempConnAddrs.add(ipv6AddressVO);
                                                    connItr = tempConnAddrs.iterator();
                                                } else {
                                                    connItr = connAddrs.iterator();
                                                }

                                                while (connItr.hasNext()) {
                                                    IPV6AddressVO connAddr = connItr.next();
                                                    connIp = connAddr.getIpv6Address();
                                                    connMask = String.valueOf(connAddr.getIpv6Mask());
                                                    if (ausdConnectedInterface.getParentDevice() instanceof Router) {
                                                        // An empty neighbour address skips both routers' ACL
                                                        // checks, leaving isRechableNeighbor unchanged.
                                                        if (connAddr.getIpv6Address().equalsIgnoreCase("")) {
                                                            // no address, so no ACL check
                                                        } else if (((Router) ausdConnectedInterface.getParentDevice()).getApdAccessList() != null
                                                                && !((Router) ausdConnectedInterface.getParentDevice()).getApdAccessList().isEmpty()
                                                                && ((Router) ausdConnectedInterface.getParentDevice()).getMstrAccessListType().equalsIgnoreCase("IPV6")) {
                                                            ArrayList<InterfaceVO> arrLst = new ArrayList<>();
                                                            arrLst.add(ausdConnectedInterface);
                                                            // Only the connected router's IPv6 access lists are
                                                            // examined when it has any; the outgoing router's
                                                            // lists are looked at only in the else branch, when
                                                            // the connected router has none of type IPV6.
                                                            Iterator itr = ((Router) ausdConnectedInterface.getParentDevice()).getApdAccessList().keySet().
                                                                    iterator();
                                                            String key = null;
                                                            ArrayList aalAccessList = null;
                                                            boolean bIn = false, bOut = false;

                                                            // find the inbound and outbound access groups of the connected interface
                                                            HashMap<String, AccessGroupTblVO> accGrpTable = ausdConnectedInterface.getAccsGrpTbl();
                                                            // getAccsGrpTbl must return a non-null map here.
                                                            if (accGrpTable.size() > 0) {
                                                                AccessGroupTblVO acvIn = null, acvOut = null;
                                                                if (!accGrpTable.isEmpty()) {
                                                                    Iterator<String> itr1 = accGrpTable.keySet().iterator();
                                                                    String strKey = "";
                                                                    while (itr1.hasNext()) {
                                                                        strKey = itr1.next();
                                                                        // Access-group keys must contain '~' with the
                                                                        // direction after it, for example "name~in"; a key
                                                                        // without '~' makes index 1 throw
                                                                        // ArrayIndexOutOfBoundsException.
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
                                                            }
                                                            // Entries are checked only when an inbound access
                                                            // group is bound to the interface; an outbound group
                                                            // alone leaves isRechableNeighbor at true.
                                                            if (bIn) {
                                                                // an inbound access group exists: check the neighbour against each ACL entry
                                                                while (itr.hasNext()) {
                                                                    key = itr.next().toString();
                                                                    aalAccessList = (ArrayList) ((Router) ausdConnectedInterface.getParentDevice()).getApdAccessList().get(key);
                                                                    // Each ACL entry overwrites isRechableNeighbor, so
                                                                    // the result for the last entry of the last list
                                                                    // visited decides reachability; earlier blocking
                                                                    // results are not kept.
                                                                    for (int k = 0; k < aalAccessList.size(); k++) {
                                                                        Access_listVO ausdAccess_listVO = (Access_listVO) aalAccessList.get(k);
                                                                        // connMask comes from an int, so parseInt always
                                                                        // succeeds.
                                                                        isRechableNeighbor = PingUtil.blockIpv6PingThroughACL(arrLst, ausdConnectedInterface.getIpv6Info(), getIpv6Info(),
                                                                                Integer.parseInt(connMask), ausdAccess_listVO.getMaTcp(), new HashSet<>(), new ArrayList<>(), topology);
                                                                    }

                                                                }
                                                            }
                                                        }
                                                        else if (((Router) outgoingInterfaceVO.getParentDevice()).getApdAccessList() != null
                                                                && !((Router) outgoingInterfaceVO.getParentDevice()).getApdAccessList().isEmpty()
                                                                && ((Router) outgoingInterfaceVO.getParentDevice()).getMstrAccessListType().equalsIgnoreCase("IPV6")) {
                                                            ArrayList<InterfaceVO> arrLst = new ArrayList<>();
                                                            arrLst.add(outgoingInterfaceVO);
                                                            Iterator itr = ((Router) outgoingInterfaceVO.getParentDevice()).getApdAccessList().keySet().
                                                                    iterator();
                                                            String key = null;
                                                            ArrayList aalAccessList = null;
                                                            boolean bIn = false, bOut = false;

                                                            // find the inbound and outbound access groups of the outgoing interface
                                                            HashMap<String, AccessGroupTblVO> accGrpTable = outgoingInterfaceVO.getAccsGrpTbl();
                                                            if (accGrpTable.size() > 0) {
                                                                AccessGroupTblVO acvIn = null, acvOut = null;
                                                                if (!accGrpTable.isEmpty()) {

                                                                    Iterator<String> itr1 = accGrpTable.keySet().iterator();
                                                                    String strKey = "";
                                                                    while (itr1.hasNext()) {
                                                                        strKey = itr1.next();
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
                                                            }
                                                            if (bIn) {
                                                                while (itr.hasNext()) {
                                                                    key = itr.next().toString();
                                                                    aalAccessList = (ArrayList) ((Router) outgoingInterfaceVO.getParentDevice()).getApdAccessList().get(key);
                                                                    for (int k = 0; k < aalAccessList.size(); k++) {
                                                                        Access_listVO ausdAccess_listVO = (Access_listVO) aalAccessList.get(k);
                                                                        isRechableNeighbor = PingUtil.blockIpv6PingThroughACL(arrLst, ausdConnectedInterface.getIpv6Info(), getIpv6Info(),
                                                                                Integer.parseInt(connMask), ausdAccess_listVO.getMaTcp(), new HashSet<>(), new ArrayList<>(), topology);
                                                                    }

                                                                }
                                                            }
                                                        }
                                                    }

                                                    /**
                                                     * If the activated Interface's area id is equalto
                                                     * connected interfaces area then format adjacency
                                                     * table and topology table.
                                                     */
                                                    if ((ausdConnectedInterface.getMstrAreaId() != null && ausdConnectedInterface.getMstrAreaId().equals(astrOutgoingAreaId)) && isRechableNeighbor) {
                                                        Router connectedRouter = (Router) ausdConnectedInterface.getParentDevice();
                                                        Map connectedProcessMap = connectedRouter.getMpdOspfMap();
                                                        Set connectedProcessKeys = connectedProcessMap.keySet();
                                                        Object[] connectedProcessKeysArray = connectedProcessKeys.toArray();
                                                        for (int j = 0; j < connectedProcessKeysArray.length; j++) {
                                                            String connectedProcessId = connectedProcessKeysArray[j].toString();
                                                            // Only process keys carrying the "_ipv6" suffix are
                                                            // treated as OSPFv3 processes.
                                                            if (connectedProcessId.contains("_ipv6")) {
                                                                ArrayList connectedOspfAreaArrList = (ArrayList) connectedProcessMap.get(connectedProcessId);
                                                                if (connectedOspfAreaArrList == null || connectedOspfAreaArrList.size() == 0) {
                                                                    continue;
                                                                }
                                                                // For labs "412", "402", "411" and "764", any
                                                                // "_ipv6" process on the neighbour is taken; for
                                                                // other labs, the neighbour's process id must equal
                                                                // the outgoing one.
                                                                if (("412".equals(topology.getStrLabSeq()) || "402".equals(topology.getStrLabSeq())
                                                                        || "411".equals(topology.getStrLabSeq()) || "764".equals(topology.getStrLabSeq())
                                                                        || connectedProcessId.equals(astrOutgoinProcessId))) // outside these labs only the same process id is taken
                                                                {
                                                                    for (int k = 0; k < connectedOspfAreaArrList.size(); k++) {
                                                                        Map connectedOspfAreaMap = (HashMap) connectedOspfAreaArrList.get(k);
                                                                        // The neighbour must hold an OspfVO under the
                                                                        // outgoing interface's area id in one of its area
                                                                        // maps; otherwise this area map is skipped silently.
                                                                        OspfVO ausdConnectedOspfVO = (OspfVO) connectedOspfAreaMap.get(astrOutgoingAreaId);
                                                                        if (ausdConnectedOspfVO != null) {
                                                                            if (ausdConnectedInterface.getParentDevice() instanceof Router) {

                                                                                // Lets eastablish adjacency.
                                                                                // Fetch its all process id
                                                                                Map ougoingOspfProcessMap = activeRouter.getMpdOspfMap();

                                                                                ArrayList ougoingOspfAreaArrList = (ArrayList) ougoingOspfProcessMap.get(astrOutgoinProcessId);

                                                                                Map outgoingAreaMap = null;
                                                                                OspfVO ausdActiveOspfVO = null;
                                                                                boolean isExist = false;
                                                                                // The first area map of the outgoing process that
                                                                                // holds the area is used; without one, nothing is
                                                                                // done for this neighbour.
                                                                                if (ougoingOspfAreaArrList != null && ougoingOspfAreaArrList.size() != 0) {
                                                                                    for (int l = 0; l < ougoingOspfAreaArrList.size(); l++) {
                                                                                        outgoingAreaMap = (HashMap) ougoingOspfAreaArrList.get(l);
                                                                                        ausdActiveOspfVO = (OspfVO) outgoingAreaMap.get(astrOutgoingAreaId);
                                                                                        if (ausdActiveOspfVO != null) {
                                                                                            isExist = true;
                                                                                            break;
                                                                                        }
                                                                                    }
                                                                                }

                                                                                if (isExist) {
                                                                                    String mstrActiveIp = null, mstrConnectedIp = null;
                                                                                    boolean networkIdExist = false;
                                                                                    // an empty network table is treated as a conflict
                                                                                    if (ausdActiveOspfVO.getMpdOspfNetworkTable().size() != 0) {
                                                                                        for (Object outNetKey : ausdActiveOspfVO.getMpdOspfNetworkTable().keySet()) {
                                                                                            String outgoingNetId = ausdActiveOspfVO.getMpdOspfNetworkTable().get(outNetKey).toString();
                                                                                            if (outgoingNetId != null) {
                                                                                                // Network table keys must contain both '*' and '#';
                                                                                                // index 1 of either split throws
                                                                                                // ArrayIndexOutOfBoundsException otherwise. The part
                                                                                                // after '*' is passed as the mask to getIpv6Network.
                                                                                                String outgoingNetIdArr[] = outNetKey.toString().split("\\*");
                                                                                                // interface key is the part after '#'
                                                                                                String interfaceKey = (outNetKey.toString().split("\\#")[1]);
                                                                                                // The network of the local address under this
                                                                                                // entry's mask must equal the stored network id, and
                                                                                                // the entry's interface key must name this
                                                                                                // interface.
                                                                                                mstrActiveIp = Validate.getIpv6Network(intfIp, outgoingNetIdArr[1]);
                                                                                                if (outgoingNetId.equalsIgnoreCase(mstrActiveIp)) {
                                                                                                    if (interfaceKey.equalsIgnoreCase(outgoingInterfaceVO.getMStrKey())) {
                                                                                                        networkIdExist = true;
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    } else {
                                                                                        oSPFUtil.reconverseOspfNebrAreaConflict(outgoingInterfaceVO, ausdConnectedInterface, false, false, true, false, false, false, topology);
                                                                                    }
                                                                                    // A second pass is needed because the first only
                                                                                    // proves the outgoing interface is covered. Here
                                                                                    // every outgoing entry is paired with every
                                                                                    // connected entry, and the adjacency is attempted
                                                                                    // only when the connected key names the neighbour
                                                                                    // interface, the outgoing key names this interface,
                                                                                    // and the neighbour address falls in the stored
                                                                                    // connected network.
                                                                                    if (networkIdExist) {
                                                                                        for (Object outNetKey : ausdActiveOspfVO.getMpdOspfNetworkTable().keySet()) {
                                                                                            String outgoingNetId = ausdActiveOspfVO.getMpdOspfNetworkTable().get(outNetKey).toString();
                                                                                            if (outgoingNetId != null) {
                                                                                                String outgoingNetIdArr[] = outNetKey.toString().split("\\*");
                                                                                                mstrActiveIp = Validate.getIpv6Network(intfIp, outgoingNetIdArr[1]);

                                                                                                for (Object conNetKey : ausdConnectedOspfVO.getMpdOspfNetworkTable().keySet()) {
                                                                                                    String conNetId = ausdConnectedOspfVO.getMpdOspfNetworkTable().get(conNetKey).toString();
                                                                                                    String interfaceKey = (outNetKey.toString().split("\\#")[1]);
                                                                                                    if (conNetId != null
                                                                                                            && (conNetKey.toString().split("\\#")[1]).
                                                                                                            equalsIgnoreCase(ausdConnectedInterface.getMStrKey())) {
                                                                                                        // interface key is the part after '#'
                                                                                                        if (interfaceKey.equalsIgnoreCase(outgoingInterfaceVO.getMStrKey())) {
                                                                                                            String conNetIdArr[] = conNetKey.toString().split("\\*");
                                                                                                            mstrConnectedIp = Validate.getIpv6Network(connIp, conNetIdArr[1]);
                                                                                                            if (mstrConnectedIp.equals(conNetId.toString())) {
                                                                                                                Validate.getIpv6Network(intfIp, intfMask);
                                                                                                                Validate.getIpv6Network(connIp, connMask);

                                                                                                                // Dead and hello intervals must match and neither
                                                                                                                // end may be passive. A mismatch of either interval
                                                                                                                // goes to the conflict call with the fifth flag.
                                                                                                                if (ausdConnectedInterface.getMnIpv6OspfDeadInterval() == outgoingInterfaceVO.getMnIpv6OspfDeadInterval()
                                                                                                                        && ausdConnectedInterface.getMnIpv6OspfHelloInterval() == outgoingInterfaceVO.getMnIpv6OspfHelloInterval()
                                                                                                                        && ausdConnectedInterface.isIpv6Passive == false && outgoingInterfaceVO.isIpv6Passive == false) {
                                                                                                                    // Start Authentiction neighbour checks for active interface(outgoing)
                                                                                                                    String authOutgoingType = outgoingInterfaceVO.getOspfAuthentication();
                                                                                                                    String authConnType = ausdConnectedInterface.getOspfAuthentication();
                                                                                                                    boolean aNeighbor = false;

                                                                                                                    if (activeRouter.getHostname().equalsIgnoreCase("r1")) {
                                                                                                                        if (connectedRouter.getHostname().equalsIgnoreCase("r4")) {
                                                                                                                        }
                                                                                                                    }

                                                                                                                    // The string "null" stands for no authentication.
                                                                                                                    // When both ends have it, the neighbour is accepted.
                                                                                                                    // When only one end has it, aNeighbor stays false
                                                                                                                    // and the conflict call with the second flag
                                                                                                                    // follows.
                                                                                                                    if (!"null".equalsIgnoreCase(authOutgoingType) && !"null".equalsIgnoreCase(authConnType)) {
                                                                                                                        // The key comparison is case-insensitive and runs
                                                                                                                        // only when both types are the empty string. Any
                                                                                                                        // other matching type except message-digest leaves
                                                                                                                        // aNeighbor false.
                                                                                                                        if (authOutgoingType.equals(authConnType)
                                                                                                                                && "".equals(authOutgoingType)) {
                                                                                                                            String authOutgoingKey = outgoingInterfaceVO.getOspfAuthenticationkey();
                                                                                                                            String authConKey = ausdConnectedInterface.getOspfAuthenticationkey();
                                                                                                                            if (authOutgoingKey.equalsIgnoreCase(authConKey)) {
                                                                                                                                aNeighbor = true;
                                                                                                                            }
                                                                                                                        } else if (authOutgoingType.equals(authConnType)
                                                                                                                                && authOutgoingType.equalsIgnoreCase("message-digest")) {
                                                                                                                            // get the message digest key table here from active Outgoing and connected interface and check.
                                                                                                                            Map outMdKeys = outgoingInterfaceVO.getOspfMssDgstKyTbl();
                                                                                                                            Set outSet = outMdKeys.keySet();
                                                                                                                            Iterator out = outSet.iterator();
                                                                                                                            Map conMdKeys = ausdConnectedInterface.getOspfMssDgstKyTbl();
                                                                                                                            Set conSet = conMdKeys.keySet();
                                                                                                                            Iterator con = null;
                                                                                                                            String outKey = "";
                                                                                                                            String conKey = "";
                                                                                                                            outerloop:
                                                                                                                            while (out.hasNext()) {
                                                                                                                                outKey = out.next().toString();
                                                                                                                                con = conSet.iterator();
                                                                                                                                while (con.hasNext()) {
                                                                                                                                    conKey = con.next().toString();
                                                                                                                                    if (outKey.equals(conKey)) {
                                                                                                                                        if (outMdKeys.get(outKey) != null) {
                                                                                                                                            if (outMdKeys.get(outKey).equals(conMdKeys.get(conKey))) {
                                                                                                                                                aNeighbor = true;
                                                                                                                                                break outerloop;
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    } else if ("null".equalsIgnoreCase(authOutgoingType) && "null".equalsIgnoreCase(authConnType)) {
                                                                                                                        aNeighbor = true;
                                                                                                                    } // end Authentication.
                                                                                                                    String localInterfaceType = null;
                                                                                                                    // && binds tighter than ||, so this reads: own type
                                                                                                                    // is 'f', or there is a parent interface whose type
                                                                                                                    // is 'f'. Subinterfaces take the name prefix of
                                                                                                                    // their parent.
                                                                                                                    if (outgoingInterfaceVO.getType() == 'f'
                                                                                                                            || outgoingInterfaceVO.getParentInterfaceVO() != null
                                                                                                                            && outgoingInterfaceVO.getParentInterfaceVO().getType() == 'f') {
                                                                                                                        // The key's first character is replaced by the full
                                                                                                                        // type name, for example "f0/0" becomes
                                                                                                                        // "FastEthernet0/0".
                                                                                                                        localInterfaceType = "FastEthernet" + outgoingInterfaceVO.getMStrKey().substring(1);
                                                                                                                    } else if (outgoingInterfaceVO.getType() == 'g'
                                                                                                                            || outgoingInterfaceVO.getParentInterfaceVO() != null
                                                                                                                            && outgoingInterfaceVO.getParentInterfaceVO().getType() == 'g') {
                                                                                                                        localInterfaceType = "GigabitEthernet" + outgoingInterfaceVO.getMStrKey().substring(1);
                                                                                                                    } else if (outgoingInterfaceVO.getType() == 's'
                                                                                                                            || outgoingInterfaceVO.getParentInterfaceVO() != null
                                                                                                                            && outgoingInterfaceVO.getParentInterfaceVO().getType() == 's') {
                                                                                                                        localInterfaceType = "Serial" + outgoingInterfaceVO.getMStrKey().substring(1);
                                                                                                                    }
                                                                                                                    String connInterfaceType = null;
                                                                                                                    if (ausdConnectedInterface.getType() == 'g'
                                                                                                                            || ausdConnectedInterface.getParentInterfaceVO() != null
                                                                                                                            && ausdConnectedInterface.getParentInterfaceVO().getType() == 'g') {
                                                                                                                        connInterfaceType = "GigabitEthernet" + ausdConnectedInterface.getMStrKey().substring(1);
                                                                                                                    } else if (ausdConnectedInterface.getType() == 's'
                                                                                                                            || ausdConnectedInterface.getParentInterfaceVO() != null
                                                                                                                            && ausdConnectedInterface.getParentInterfaceVO().getType() == 's') {
                                                                                                                        connInterfaceType = "Serial" + ausdConnectedInterface.getMStrKey().substring(1);
                                                                                                                    }
                                                                                                                    // the adjacency is formed only when authentication matches
                                                                                                                    if (aNeighbor) {
                                                                                                                        // The adjacency needs a non-null local router id
                                                                                                                        // that differs from the neighbour's. An equal id, or
                                                                                                                        // a null local id, goes to the duplicate router-id
                                                                                                                        // branch instead.
                                                                                                                        if ((ausdActiveOspfVO.getMstrRouterId() != null
                                                                                                                                && !ausdActiveOspfVO.getMstrRouterId().equals(ausdConnectedOspfVO.getMstrRouterId()))) {
                                                                                                                            boolean aAdd = isExistForIpv6(ausdActiveOspfVO.getMalOspfAdjacentTable(), outgoingInterfaceVO, ausdConnectedInterface);

                                                                                                                            // Both ends must still be up at the moment of
                                                                                                                            // adding, not only the outgoing interface checked
                                                                                                                            // earlier.
                                                                                                                            if (aAdd && outgoingInterfaceVO.getStatus().equalsIgnoreCase("up")
                                                                                                                                    && outgoingInterfaceVO.getProtocolStatus().equalsIgnoreCase("up")
                                                                                                                                    && ausdConnectedInterface.getStatus().equalsIgnoreCase("up")
                                                                                                                                    && ausdConnectedInterface.getProtocolStatus().equalsIgnoreCase("up")) {
                                                                                                                                outgoingInterfaceVO.setOspfNeighbor(true);
                                                                                                                                ausdConnectedInterface.setOspfNeighbor(true);
                                                                                                                                // The router-level creation time uses
                                                                                                                                // oSPFUtil.getDate, while the interface keeps a
                                                                                                                                // millisecond timestamp.
                                                                                                                                ausdActiveOspfVO.setOspfNbrCreationTime(oSPFUtil.getDate());
                                                                                                                                ausdActiveOspfVO.getMalOspfAdjacentTable().add(new OspfAdjacentTable(outgoingInterfaceVO,
                                                                                                                                        ausdConnectedInterface, outgoingInterfaceVO.getMstrInterfaceCostForIpv6()));
                                                                                                                                ausdActiveOspfVO.getMalOspfTopologyTable().add(new OspfTopologyTable(outgoingInterfaceVO,
                                                                                                                                        ausdConnectedInterface, ausdConnectedInterface, outgoingInterfaceVO.getMstrInterfaceCostForIpv6()));
                                                                                                                                outgoingInterfaceVO.setOspfNberCretnTimestamp(System.currentTimeMillis());
                                                                                                                                // The neighbour is handed to the DR/BDR routine
                                                                                                                                // before the DR election on the active router, and
                                                                                                                                // the adjacency state is read only after both calls.
                                                                                                                                oSPFUtil.getInterfaceForDRBDRAlgo(ausdConnectedInterface, activeRouter, topology);
                                                                                                                                //DR election to choose DRouter interface.
                                                                                                                                oSPFUtil.getDRInterfaceVo(activeRouter, outgoingInterfaceVO);
                                                                                                                                // Read after the DR calls above. The state is FULL
                                                                                                                                // unless both ends report DROTHER, which gives 2Way.
                                                                                                                                String mstrState = "FULL";
                                                                                                                                if (outgoingInterfaceVO.getMstrState() != null && outgoingInterfaceVO.getMstrState().equalsIgnoreCase("DROTHER")) {
                                                                                                                                    if (ausdConnectedInterface.getMstrState() != null && ausdConnectedInterface.getMstrState().equalsIgnoreCase("DROTHER")) {
                                                                                                                                        mstrState = "2Way";
                                                                                                                                    }
                                                                                                                                }
                                                                                                                                // The process id is printed without its suffix; for
                                                                                                                                // example "10_ipv6" prints as "10".
                                                                                                                                activeRouter.getCliDesign().restrictedCreatePrompt("*" + activeRouter.getLogFormattedDate() + ": %OSPFv3-5-ADJCHG: Process "
                                                                                                                                        + astrOutgoinProcessId.split("_ipv6")[0] + ", " + "Nbr " + ausdConnectedOspfVO.getMstrRouterId() + " on "
                                                                                                                                        + localInterfaceType + " from LOADING to " + mstrState + ", Loading Done");
                                                                                                                            }
                                                                                                                            // The reverse direction is checked on its own,
                                                                                                                            // regardless of whether the entry above was added,
                                                                                                                            // so each side's adjacency and topology tables are
                                                                                                                            // filled independently.
                                                                                                                            aAdd = isExistForIpv6(ausdConnectedOspfVO.getMalOspfAdjacentTable(), ausdConnectedInterface, outgoingInterfaceVO);

                                                                                                                            if (aAdd && outgoingInterfaceVO.getStatus().equalsIgnoreCase("up")
                                                                                                                                    && outgoingInterfaceVO.getProtocolStatus().equalsIgnoreCase("up")
                                                                                                                                    && ausdConnectedInterface.getStatus().equalsIgnoreCase("up")
                                                                                                                                    && ausdConnectedInterface.getProtocolStatus().equalsIgnoreCase("up")) {
                                                                                                                                ausdConnectedOspfVO.setOspfNbrCreationTime(oSPFUtil.getDate());
                                                                                                                                oSPFUtil.getInterfaceForDRBDRAlgo(outgoingInterfaceVO, connectedRouter, topology);
                                                                                                                                String mstrState = "FULL";
                                                                                                                                if (outgoingInterfaceVO.getMstrState() != null && outgoingInterfaceVO.getMstrState().equalsIgnoreCase("DROTHER")) {
                                                                                                                                    if (ausdConnectedInterface.getMstrState() != null && ausdConnectedInterface.getMstrState().equalsIgnoreCase("DROTHER")) {
                                                                                                                                        mstrState = "2Way";
                                                                                                                                    }
                                                                                                                                }
                                                                                                                                ausdConnectedInterface.setOspfNberCretnTimestamp(System.currentTimeMillis());
                                                                                                                                ausdConnectedOspfVO.getMalOspfAdjacentTable().add(new OspfAdjacentTable(ausdConnectedInterface,
                                                                                                                                        outgoingInterfaceVO, ausdConnectedInterface.getMstrInterfaceCostForIpv6()));
                                                                                                                                ausdConnectedOspfVO.getMalOspfTopologyTable().add(new OspfTopologyTable(ausdConnectedInterface,
                                                                                                                                        outgoingInterfaceVO, outgoingInterfaceVO, ausdConnectedInterface.getMstrInterfaceCostForIpv6()));
                                                                                                                                // The connected side logs only when its own process
                                                                                                                                // id carries the "_ipv6" suffix; the active side
                                                                                                                                // above always logs.
                                                                                                                                if (ausdConnectedInterface.getMstrProcessId().contains("_ipv6")) {
                                                                                                                                    connectedRouter.getCliDesign().restrictedCreatePrompt("*" + connectedRouter.getLogFormattedDate() + ": %OSPFv3-5-ADJCHG: Process "
                                                                                                                                            + ausdConnectedInterface.getMstrProcessId().split("_ipv6")[0] + ", " + "Nbr " + ausdActiveOspfVO.getMstrRouterId()
                                                                                                                                            + " on " + connInterfaceType + " from LOADING to " + mstrState + ", Loading Done");
                                                                                                                                }
                                                                                                                            }
                                                                                                                        } else {
                                                                                                                            // Only the active router gets the duplicate flag,
                                                                                                                            // but both routers print the message, each naming
                                                                                                                            // the other's link-local address.
                                                                                                                            activeRouter.setDuplicateIpv6RouteId(true);
                                                                                                                            activeRouter.getCliDesign().restrictedCreatePrompt("*" + activeRouter.getLogFormattedDate() + ": %OSPF-4-DUP_RTRID_NBR: OSPFv3-"
                                                                                                                                    + outgoingInterfaceVO.getMstrProcessId().split("_ipv6")[0]
                                                                                                                                    + "-IPv6 detected duplicate router-id "
                                                                                                                                    + ausdActiveOspfVO.getMstrRouterId()
                                                                                                                                    + " from "
                                                                                                                                    + ausdConnectedInterface.getIpv6Info().getLinkLocalAddress()
                                                                                                                                    + " on interface "
                                                                                                                                    + localInterfaceType);

                                                                                                                            connectedRouter.getCliDesign().restrictedCreatePrompt("*" + connectedRouter.getLogFormattedDate() + ": %OSPF-4-DUP_RTRID_NBR: OSPFv3-"
                                                                                                                                    + ausdConnectedInterface.getMstrProcessId().split("_ipv6")[0]
                                                                                                                                    + "-IPv6 detected duplicate router-id "
                                                                                                                                    + ausdConnectedOspfVO.getMstrRouterId()
                                                                                                                                    + " from "
                                                                                                                                    + outgoingInterfaceVO.getIpv6Info().getLinkLocalAddress()
                                                                                                                                    + " on interface "
                                                                                                                                    + connInterfaceType);
                                                                                                                        }
                                                                                                                    } else {
                                                                                                                        oSPFUtil.reconverseOspfNebrAreaConflict(outgoingInterfaceVO, ausdConnectedInterface, false, true, false, false, false, false, topology);
                                                                                                                    }
                                                                                                                } else {
                                                                                                                    if ((ausdConnectedInterface.getMnIpv6OspfDeadInterval() == outgoingInterfaceVO.getMnIpv6OspfDeadInterval()
                                                                                                                            && ausdConnectedInterface.getMnIpv6OspfHelloInterval() == outgoingInterfaceVO.getMnIpv6OspfHelloInterval())) {
                                                                                                                        // intervals match but an interface is passive: nothing to do
                                                                                                                    } else {
                                                                                                                        oSPFUtil.reconverseOspfNebrAreaConflict(outgoingInterfaceVO, ausdConnectedInterface, false, false, false, false, true, false, topology);
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    } else {
                                                                                        oSPFUtil.reconverseOspfNebrAreaConflict(outgoingInterfaceVO, ausdConnectedInterface, false, false, true, false, false, false, topology);
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    } // if the two end areas are Different then it is not equal
                                                    // then it is area mismatch.
                                                    else if (ausdConnectedInterface.getMstrAreaId() != null
                                                            && !ausdConnectedInterface.getMstrAreaId().equals("")) {
                                                        // The mismatch message is printed only when the
                                                        // local area is set and differs; the conflict call
                                                        // below runs either way.
                                                        if (outgoingInterfaceVO.getMstrAreaId() != null && !outgoingInterfaceVO.getMstrAreaId().equals(ausdConnectedInterface.getMstrAreaId())) {
                                                            activeRouter.getCliDesign().restrictedCreatePrompt("\n*" + activeRouter.getLogFormattedDate()
                                                                    + ": %OSPFv3-4-AREA_MISMATCH: OSPFv3-"
                                                                    + ausdConnectedInterface.getMstrProcessId().split("_ipv6")[0]
                                                                    + "-IPv6 Received packet with incorrect area from "
                                                                    + ausdConnectedInterface.getIpv6Info().getLinkLocalAddress()
                                                                    + ", " + outgoingInterfaceVO.getLocalInterfaceFullName() + ", area 0.0.0."
                                                                    + outgoingInterfaceVO.getMstrAreaId() + " packet area 0.0.0."
                                                                    + ausdConnectedInterface.getMstrAreaId());
                                                        }
                                                        oSPFUtil.reconverseOspfNebrAreaConflict(outgoingInterfaceVO, ausdConnectedInterface, true, false, false, false, false, false, topology);
                                                    }
                                                }
                                            }
                                        }
                                    } else {
                                        // Reached for each neighbour when the local interface is
                                        // passive, or when the lab 408 map check failed.
                                        oSPFUtil.reconverseOspfNebrAreaConflict(outgoingInterfaceVO, ausdConnectedInterface, false, false, false, true, false, false, topology);
                                    }
                                }
                            }
                        } else {
                            // Called once per local address when the interface or its protocol is
                            // down, with no neighbour and all flags false.
                            oSPFUtil.reconverseOspfNebrAreaConflict(outgoingInterfaceVO, null, false, false, false, false, false, false, topology);
                        }
                    }
                }
            }
        }
    }

    /**
     * Finds the OspfVO for this interface's process and area, and stores it in the field
     * ausdActiveOspfVO, not in a local variable.
     */
    private void displayOSPFTopo(InterfaceVO outgoingInterfaceVO) {
        if (outgoingInterfaceVO.getParentDevice() instanceof Router) {
            String astrOugoingProcessId = outgoingInterfaceVO.getMstrProcessId();
            Router activeRouter = (Router) outgoingInterfaceVO.getParentDevice();
            Map ougoingOspfProcessMap = activeRouter.getMpdOspfMap();

            ArrayList ougoingOspfAreaArrList = (ArrayList) ougoingOspfProcessMap.get(astrOugoingProcessId);
            Map outgoingAreaMap = null;
            String astrOutgoingAreaId = outgoingInterfaceVO.getMstrAreaId();
            boolean isExist = false;
            // The first area map in the process list that holds the interface's area wins. If none
            // matches, the field keeps its earlier value.
            if (ougoingOspfAreaArrList != null && ougoingOspfAreaArrList.size() != 0) {
                for (int l = 0; l < ougoingOspfAreaArrList.size(); l++) {
                    outgoingAreaMap = (HashMap) ougoingOspfAreaArrList.get(l);
                    ausdActiveOspfVO = (OspfVO) outgoingAreaMap.get(astrOutgoingAreaId);
                    if (ausdActiveOspfVO != null) {
                        isExist = true;
                        break;
                    }
                }
            }
            if (ausdActiveOspfVO != null) {
                ArrayList<OspfTopologyTable> topology = ausdActiveOspfVO.getMalOspfTopologyTable();
                int size = topology.size();
                for (int i = 0; i < size; i++) {
                    OspfTopologyTable ospfTopologyTable = topology.get(i);
                    if (ospfTopologyTable.getOutgoingInterface().getParentDevice().getHostname().equalsIgnoreCase("R1")) {

                    }
                }
            }
        }
    }

    HashMap<String, RouteVO> udRoutingOspfTableMap = null;

	/*
	 * Re-checks OSPF reachability and route costs across the topology tables of the
	 * outgoing and connected interfaces, for both IPv4 and IPv6.
	 */
	private boolean isRechableExist(OspfVO ausdActiveOspfVO, ArrayList outgoingTopoList, InterfaceVO outgoingInterfaceVO, ArrayList <OspfTopologyTable>connectedTopoList, 
			InterfaceVO connectedInterfaceVo, boolean isMultipleArea, boolean isADR, int maximumPath) {
		oSPFUtil.removeFromTopology(outgoingTopoList, outgoingInterfaceVO, topology);
		oSPFUtil.removeFromTopology(connectedTopoList, connectedInterfaceVo, topology);
		if(outgoingInterfaceVO.getParentDevice().getHostname().equalsIgnoreCase("R4") && 
				connectedInterfaceVo.getParentDevice().getHostname().equalsIgnoreCase("R1")) {
			
		}
		// Both sizes are taken once, after the removals above. Entries appended to
		// outgoingTopoList further down are not visited by the outer loop in this call.
		int outgoingTopoSize = outgoingTopoList.size();
		int conTopoSize = connectedTopoList.size();
		OspfTopologyTable audOutgoingTopologyTable = null;
		OspfTopologyTable audConnectedTopology = null;
		// Holds the cost of the latest outgoing entry that belongs to outgoingInterfaceVO. It is
		// the base cost for the paths appended below.
		String ougoingCost = "0";
		String connectedCost = "0";
		// The outgoing interface's parent device must be a Router, or this cast throws
		// ClassCastException.
		Router activeRouter = (Router)outgoingInterfaceVO.getParentDevice();
		int ospfCost = 0;
		boolean isExist = false;
		boolean isSwitchConnectToRouter = false;
		// These fields are overwritten on every call with the active router's tables, so they
		// always hold the tables from the most recent call.
		udRoutingTableMap = activeRouter.getMudRoutinTablemap();
		udIpv6RoutingTableMap = activeRouter.getIpv6RoutingTable();
		udRoutingOspfTableMap = activeRouter.getMudRoutinOspfTablemap();
		connectedTopoList.size();
		for (int out = 0; out < outgoingTopoSize; out++) {
			audOutgoingTopologyTable = (OspfTopologyTable) outgoingTopoList.get(out);
			// Identity comparison: only entries leaving through this exact interface object are
			// extended.
			if (outgoingInterfaceVO == audOutgoingTopologyTable.getOutgoingInterface()) {
				ougoingCost = audOutgoingTopologyTable.getMstrOspfCost();
				isSwitchConnectToRouter = false;
				// Decide whether this path continues towards a router
				if (audOutgoingTopologyTable.getOutgoingInterface().getConnectedInterface() != null && 
						oSPFUtil.isSwitchToRouter(audOutgoingTopologyTable.getOutgoingInterface().getConnectedInterface())) {
					isSwitchConnectToRouter = true;
				}
				else if (audOutgoingTopologyTable.getOutgoingInterface() != null && 
						oSPFUtil.isSwitchToRouter(audOutgoingTopologyTable.getOutgoingInterface())) {
					isSwitchConnectToRouter = true;
				}
				else if (audOutgoingTopologyTable != null && audOutgoingTopologyTable.getOutgoingInterface().
						getConnectedInterface() == null) {
					isSwitchConnectToRouter = true;
				}
				else if (!isOutABR && (!isMultipleArea || !isADR)) {
					if (audOutgoingTopologyTable.getOutgoingInterface().getConnectedInterface() != null && 
							audOutgoingTopologyTable.getOutgoingInterface().getConnectedInterface().getParentDevice() instanceof Router) {
						isSwitchConnectToRouter = true;
					}
				}
				else {
					isSwitchConnectToRouter = true;
				}
				// The frame-relay clause can only hold when isSwitchConnectToRouter is already
				// true, so this test passes exactly when the flag is set.
				if (isSwitchConnectToRouter || audOutgoingTopologyTable != null && 
						audOutgoingTopologyTable.getOutgoingInterface() != null && isSwitchConnectToRouter &&
						audOutgoingTopologyTable.getOutgoingInterface().getParentInterfaceVO() != null && 
						audOutgoingTopologyTable.getOutgoingInterface().getParentInterfaceVO()
						.getMstrDataLinkProtocol().equalsIgnoreCase("frame-relay")) {
					for (int con = 0; con < conTopoSize; con++) {
						audConnectedTopology = connectedTopoList.get(con);
						if (audOutgoingTopologyTable.getOutgoingInterface().getParentDevice().getHostname().equalsIgnoreCase("R4") && 
								audConnectedTopology.getConnectedInterface().getParentDevice().getHostname().equalsIgnoreCase("R1")) {
							
						}
						// Skip paths whose via interface is down
						try {
							if (audConnectedTopology.getMudVia() != null && audConnectedTopology.getMudVia().getProtocolStatus().equalsIgnoreCase("down")) {
								continue;
							}
						} catch(Exception e) { 
							LOGGER.error(e + e.getMessage());  
							e.printStackTrace();
						}
						// Skips connected entries whose destination is the outgoing interface
						// itself, so no path loops back through it.
						if (audConnectedTopology != null && audOutgoingTopologyTable != null &&
							audOutgoingTopologyTable
							.getOutgoingInterface() != audConnectedTopology.getConnectedInterface()) {
							//For interface cost change via incoming and outgoing interface
							if (audOutgoingTopologyTable.getConnectedInterface() == audConnectedTopology.getOutgoingInterface() &&
									audConnectedTopology.getMudVia() == audOutgoingTopologyTable.getOutgoingInterface()) {
								//outgoing To connected
								if ((audOutgoingTopologyTable.getOutgoingInterface().isCostChange() || 
										audOutgoingTopologyTable.getOutgoingInterface().isIpv6CostChange()) && 
										(!audOutgoingTopologyTable.getOutgoingInterface().isOspfCostPreconfig() || 
												!audOutgoingTopologyTable.getOutgoingInterface().isOspfCostPreconfigForIpv6())) {
									int routeCost = Integer.parseInt(audOutgoingTopologyTable.getMstrOspfCost());
									int priviousCost = Integer.parseInt(outgoingInterfaceVO.getPreviousOspfInterfaceCost());
									int currentCost = Integer.parseInt(outgoingInterfaceVO.getMstrInterfaceCost());
									// A process id containing "_ipv6" switches to the IPv6 cost
									// fields. Every cost is a numeric string, and a non-numeric
									// value throws NumberFormatException, which nothing here
									// catches.
									if (audOutgoingTopologyTable.getConnectedInterface().getMstrProcessId().contains("_ipv6")) {
										priviousCost = Integer.parseInt(outgoingInterfaceVO.getPreviousOspfInterfaceCostForIpv6());
										currentCost = Integer.parseInt(outgoingInterfaceVO.getMstrInterfaceCostForIpv6());
									}
									
									if (audOutgoingTopologyTable != null && 
											audOutgoingTopologyTable
											.getOutgoingInterface() == outgoingInterfaceVO &&
											audOutgoingTopologyTable.getMudVia() == connectedInterfaceVo &&
											audOutgoingTopologyTable
											.getConnectedInterface() == audConnectedTopology.getConnectedInterface()) {
										if (priviousCost != currentCost) {
											// The path cost moves by the change in interface cost.
											// With a route cost of 20, previous 10 and current 4,
											// the cost is 20 - (10 - 4) = 14.
											ospfCost = routeCost - (priviousCost - currentCost);
											// topoCost is the cost this entry would have if the
											// saved delta were applied to the stored CostChange
											// again. The update runs only when it was never
											// adjusted (CostChange 0) or the result differs, so
											// repeated calls do not apply the same change twice.
											// With CostChange 14, previous 10 and current 4,
											// topoCost is 14 - 10 + 4 = 8. The recomputed cost is
											// also 14 - (10 - 4) = 8, so the entry is left as it
											// is.
											int topoCost = audOutgoingTopologyTable.getCostChange() 
													- audOutgoingTopologyTable.getOutgoingPreviousCost()  
													+ audOutgoingTopologyTable.getOutgoingcurrentCost(); 
											if (audOutgoingTopologyTable.getCostChange() == 0 || ospfCost != topoCost) {
												audOutgoingTopologyTable.setMstrOspfCost(String.valueOf(ospfCost));
												audOutgoingTopologyTable.setCostChange(ospfCost);
												audOutgoingTopologyTable.setOutgoingPreviousCost(priviousCost);
												audOutgoingTopologyTable.setOutgoingcurrentCost(currentCost);
												createOSPFRouteVO(audConnectedTopology, outgoingInterfaceVO, 
														connectedInterfaceVo, ospfCost, maximumPath); 
											}	
										}
									}
								}
							}
							//Connected To outgoing
							else { 
								// Computed once per connected entry, before this iteration adds
								// anything. Both the IPv4 append and every IPv6 address below use
								// this value, and it is not refreshed after an append.
								boolean topoExist = oSPFUtil.isRechableExistInTopology(outgoingTopoList, outgoingInterfaceVO, connectedInterfaceVo, 
										audConnectedTopology.getConnectedInterface());
								//Reachable Cost update
								if ((!audOutgoingTopologyTable.getOutgoingInterface().isCostChange() && 
										!audOutgoingTopologyTable.getOutgoingInterface().isIpv6CostChange()) || 
										(audOutgoingTopologyTable.getOutgoingInterface().isOspfCostPreconfig() && 
												 audOutgoingTopologyTable.getOutgoingInterface().isOspfCostPreconfigForIpv6())) {
									//Connected interface cost change with reachable path
									if ((audOutgoingTopologyTable.getConnectedInterface().isCostChange() || 
											audOutgoingTopologyTable.getConnectedInterface().isIpv6CostChange()) && 
											(!audOutgoingTopologyTable.getConnectedInterface().isOspfCostPreconfig() || 
													!audOutgoingTopologyTable.getOutgoingInterface().isOspfCostPreconfigForIpv6())) {
										// This adjustment applies only when the destination
										// interface's neighbour is a Switch.
										if (audOutgoingTopologyTable.getConnectedInterface().getConnectedInterface() != null && audOutgoingTopologyTable.getConnectedInterface().getConnectedInterface().getParentDevice() instanceof Switch) {
											int routeCost = Integer.parseInt(audOutgoingTopologyTable.getMstrOspfCost());
											int priviousCost = Integer.parseInt(audOutgoingTopologyTable.
															getConnectedInterface().getPreviousOspfInterfaceCost());
											int currentCost = Integer.parseInt(audOutgoingTopologyTable.
															getConnectedInterface().getMstrInterfaceCost());
											if (audOutgoingTopologyTable.getConnectedInterface().getMstrProcessId().contains("_ipv6")) {
												priviousCost = Integer.parseInt(audOutgoingTopologyTable.getConnectedInterface().
																getPreviousOspfInterfaceCostForIpv6());
												currentCost = Integer.parseInt(audOutgoingTopologyTable.getConnectedInterface().
																getMstrInterfaceCostForIpv6());
											}
											if (audOutgoingTopologyTable != null && audOutgoingTopologyTable
												.getOutgoingInterface() == outgoingInterfaceVO &&
												audOutgoingTopologyTable.getMudVia() == connectedInterfaceVo &&
												audOutgoingTopologyTable.getConnectedInterface() == audConnectedTopology
												.getConnectedInterface()) {
												if (!"".equals(priviousCost)) {
													if (priviousCost != currentCost) {
														ospfCost = routeCost - (priviousCost - currentCost);
														int topoCost = audOutgoingTopologyTable.getCostChange() 
																- audOutgoingTopologyTable.getRechablePreviousCost()  
																+ audOutgoingTopologyTable.getRechableCurrentCost(); 
													if (audOutgoingTopologyTable.getCostChange() == 0 || ospfCost != topoCost) {
														audOutgoingTopologyTable.setMstrOspfCost(String.valueOf(ospfCost));
														audOutgoingTopologyTable.setCostChange(ospfCost);
														audOutgoingTopologyTable.setRechablePreviousCost(priviousCost);
														audOutgoingTopologyTable.setRechableCurrentCost(currentCost);
														createOSPFRouteVO(audConnectedTopology, 
																outgoingInterfaceVO, connectedInterfaceVo, ospfCost, maximumPath); 
													}
													}
												}
											}
										}
									}
								}
								else { //Outgoing cost change with reachable array
									int routeCost = Integer.parseInt(audOutgoingTopologyTable.getMstrOspfCost());
									int priviousCost = Integer.parseInt(outgoingInterfaceVO.getPreviousOspfInterfaceCost());
									int currentCost = Integer.parseInt(outgoingInterfaceVO.getMstrInterfaceCost());
									if (outgoingInterfaceVO.getMstrProcessId().contains("_ipv6")) {
										routeCost = Integer.parseInt(audOutgoingTopologyTable.getMstrOspfCost());
										priviousCost = Integer.parseInt(outgoingInterfaceVO.getPreviousOspfInterfaceCostForIpv6());
										currentCost = Integer.parseInt(outgoingInterfaceVO.getMstrInterfaceCostForIpv6());
									}
									// This is a self entry, where outgoing, via and destination
									// are all the outgoing interface. Its cost becomes the current
									// interface cost directly instead of being shifted by the
									// delta.
									if (audOutgoingTopologyTable.getOutgoingInterface() == outgoingInterfaceVO && 
											audOutgoingTopologyTable.getMudVia() == outgoingInterfaceVO &&
											audOutgoingTopologyTable
											.getConnectedInterface() == outgoingInterfaceVO) {
										if (priviousCost != currentCost) {
											audOutgoingTopologyTable.setMstrOspfCost(String.valueOf(currentCost));
										}
									}
									else if (audOutgoingTopologyTable != null && 
											audOutgoingTopologyTable
											.getOutgoingInterface() == outgoingInterfaceVO &&
											audOutgoingTopologyTable.getMudVia() == connectedInterfaceVo &&
											audOutgoingTopologyTable
											.getConnectedInterface() == audConnectedTopology.getConnectedInterface()) {
										if (!"".equals(priviousCost)) { 
											if (priviousCost != currentCost) {
												ospfCost = routeCost - (priviousCost - currentCost);
												int topoCost = audOutgoingTopologyTable.getCostChange() 
														- audOutgoingTopologyTable.getOutgoingPreviousCost()  
														+ audOutgoingTopologyTable.getOutgoingcurrentCost(); 
												if (audOutgoingTopologyTable.getCostChange() == 0 || ospfCost != topoCost) {
													audOutgoingTopologyTable.setMstrOspfCost(String.valueOf(ospfCost));
													audOutgoingTopologyTable.setCostChange(ospfCost);
													audOutgoingTopologyTable.setOutgoingPreviousCost(priviousCost);
													audOutgoingTopologyTable.setOutgoingcurrentCost(currentCost);
													createOSPFRouteVO(audConnectedTopology, outgoingInterfaceVO, 
															connectedInterfaceVo, ospfCost, maximumPath); 
												}
											}
										}
									}
								}
								// Each of the three adjustments saves its own previous/current
								// pair (Outgoing, Rechable, ConnectedOut), but they share
								// CostChange. Several of them can run on the same entry within one
								// pass.
								if (audConnectedTopology.getOutgoingInterface().isCostChange() || 
									audConnectedTopology.getOutgoingInterface().isIpv6CostChange()) {
									if (!audConnectedTopology.getOutgoingInterface().isOspfCostPreconfig() ||
											!audOutgoingTopologyTable.getOutgoingInterface().isOspfCostPreconfig()) {
										// The connected-out adjustment is skipped when the
										// connected entry's outgoing interface faces a Switch.
										if ((audConnectedTopology.getOutgoingInterface().getConnectedInterface() != null &&
												!(audConnectedTopology.getOutgoingInterface().getConnectedInterface()
												.getParentDevice() instanceof Switch)) || audConnectedTopology.
												getOutgoingInterface().getConnectedInterface() == null) {
											int routeCost = Integer.parseInt(audOutgoingTopologyTable.getMstrOspfCost());
											int priviousCost = Integer.parseInt(audConnectedTopology.
															getOutgoingInterface().getPreviousOspfInterfaceCost());
											int currentCost = Integer.parseInt(audConnectedTopology.
															getOutgoingInterface().getMstrInterfaceCost());
											if (audOutgoingTopologyTable.getConnectedInterface().getMstrProcessId().contains("_ipv6")) {
												priviousCost = Integer.parseInt(audConnectedTopology.getOutgoingInterface().
																getPreviousOspfInterfaceCostForIpv6());
												currentCost = Integer.parseInt(audConnectedTopology.getOutgoingInterface().
																getMstrInterfaceCostForIpv6());
											}
											if (audOutgoingTopologyTable != null && audOutgoingTopologyTable
												.getOutgoingInterface() == outgoingInterfaceVO &&
												audOutgoingTopologyTable.getMudVia() == connectedInterfaceVo &&
												audOutgoingTopologyTable.getConnectedInterface() == audConnectedTopology
												.getConnectedInterface()) {
												if (!"".equals(priviousCost)) { 
													if (priviousCost != currentCost) {
														ospfCost = routeCost - (priviousCost - currentCost);
														int topoCost = audOutgoingTopologyTable.getCostChange() 
																- audOutgoingTopologyTable.getConnectedOutPreviousCost()  
																+ audOutgoingTopologyTable.getConnectedOutCurrentCost(); 
														if (audOutgoingTopologyTable.getCostChange() == 0 || ospfCost != topoCost) {
															audOutgoingTopologyTable.setMstrOspfCost(String.valueOf(ospfCost));
															audOutgoingTopologyTable.setCostChange(ospfCost);
															audOutgoingTopologyTable.setConnectedOutPreviousCost(priviousCost);
															audOutgoingTopologyTable.setConnectedOutCurrentCost(currentCost);
															createOSPFRouteVO(audConnectedTopology, outgoingInterfaceVO, 
																	connectedInterfaceVo, ospfCost, maximumPath); 
														}
													}
												}
											}
										}
									}
								}
								// A new path is appended only if it is not already in the topology
								// and does not end on the outgoing interface or its own device.
								// Both ends must also be in the same area.
								if (((Router)getParentDevice()).getMstrOspfProcessId() != null &&
										!topoExist && outgoingInterfaceVO != audConnectedTopology.getConnectedInterface() && 
										outgoingInterfaceVO.getParentDevice() != audConnectedTopology.getConnectedInterface().
										getParentDevice() && outgoingInterfaceVO.getMstrAreaId().equals(connectedInterfaceVo.
										getMstrAreaId()) &&
										((outgoingInterfaceVO.getMstrAreaId() != null && connectedInterfaceVo.getMstrAreaId() != null && 
										outgoingInterfaceVO.getMstrAreaId().equals(connectedInterfaceVo.getMstrAreaId()) &&
										(outgoingInterfaceVO.getConnectedInterface() == null || 
										(outgoingInterfaceVO.getConnectedInterface() != null && 
										!(outgoingInterfaceVO.getConnectedInterface().getParentDevice() instanceof Router)) ||
										outgoingInterfaceVO.getConnectedInterface() == connectedInterfaceVo)) || "166".equals(topology.getStrLabSeq()))) {
									// New path cost is the cost to the outgoing entry plus the
									// connected entry's cost. For example, 10 + 20 gives 30.
									ospfCost = Integer.parseInt(ougoingCost) + Integer.parseInt(audConnectedTopology.getMstrOspfCost());
									outgoingTopoList.add(new OspfTopologyTable(outgoingInterfaceVO, audConnectedTopology.getConnectedInterface(), 
											connectedInterfaceVo, String.valueOf(ospfCost)));
									createOSPFRouteVO(audConnectedTopology, outgoingInterfaceVO, connectedInterfaceVo, ospfCost, maximumPath);
								}
								//For IPV6 Interfaces
								if (((Router)outgoingInterfaceVO.getParentDevice()).getMstrOspfIpv6ProcessId() != null &&
										((Router)connectedInterfaceVo.getParentDevice()).getMstrOspfIpv6ProcessId() != null &&
										outgoingInterfaceVO.getIpv6Info() != null && connectedInterfaceVo.getIpv6Info() != null) {
									ArrayList<IPV6AddressVO> intfAddrs = outgoingInterfaceVO.getIpv6Info().getIpv6AddressList();
									ArrayList<IPV6AddressVO> connAddrs = connectedInterfaceVo.getIpv6Info().getIpv6AddressList();
									ArrayList<IPV6AddressVO> tempIntfAddrs = new ArrayList<IPV6AddressVO>();
									ArrayList<IPV6AddressVO> tempConnAddrs = new ArrayList<IPV6AddressVO>();
									Iterator<IPV6AddressVO> intfItr = null;
									Iterator<IPV6AddressVO> connItr = null;
									// Fall back to the link-local address when no IPv6 address is configured
									if (intfAddrs.size() == 0) {
										IPV6AddressVO ipv6AddressVO = new IPV6AddressVO();
										ipv6AddressVO.setIpv6Address(outgoingInterfaceVO.getIpv6Info().getLinkLocalAddress());
										ipv6AddressVO.setIpv6Mask(16);
										tempIntfAddrs.add(ipv6AddressVO);
										intfItr = tempIntfAddrs.iterator();
									}
									else {
										intfItr = intfAddrs.iterator();
									}
									if (connAddrs.size() == 0) {
										IPV6AddressVO ipv6AddressVO = new IPV6AddressVO();
										ipv6AddressVO.setIpv6Address(connectedInterfaceVo.getIpv6Info().getLinkLocalAddress());
										ipv6AddressVO.setIpv6Mask(16);
										tempConnAddrs.add(ipv6AddressVO);
										connItr = tempConnAddrs.iterator();
									}
									else {
										connItr = connAddrs.iterator();
									}
									// Addresses are paired by position. Once the connected side
									// runs out, each remaining local address is compared against
									// an empty connSubnet. Every pair that passes appends its own
									// topology entry and route.
									while(intfItr.hasNext()) {
										IPV6AddressVO intfAddr = intfItr.next();
										String intfSubnet = Validate.getIpv6Subnet(intfAddr.getIpv6Address(), intfAddr.getIpv6Mask());
										String connSubnet = "";
										if (connItr.hasNext()) {
											IPV6AddressVO connAddr = connItr.next();
											connSubnet = Validate.getIpv6Subnet(connAddr.getIpv6Address(), connAddr.getIpv6Mask());
										}
										if ((!topoExist || ("410".equals(topology.getStrLabSeq()) && outgoingInterfaceVO.getParentDevice().
												getHostname().equals("R4") && (audConnectedTopology.getConnectedInterface()
												.getIpv6Info().getIpv6AddressList().get(0)).ipv6Address.equals("2001:0DB8:CCCC::1"))) &&
											outgoingInterfaceVO != audConnectedTopology.getConnectedInterface() && 
										   (outgoingInterfaceVO.getMstrProcessId().contains("_ipv6") ||
											outgoingInterfaceVO.getParentDevice() != audConnectedTopology.
											getConnectedInterface().getParentDevice())) {
											// With a process id containing "_ipv6", the subnet
											// comparison is skipped. Each local address then adds
											// an entry.
											if (audConnectedTopology.getConnectedInterface() != null && 
												audConnectedTopology.getConnectedInterface().getIpv6Info() != null && 	
												outgoingInterfaceVO.getMstrAreaId().equals(connectedInterfaceVo.getMstrAreaId()) &&
												(outgoingInterfaceVO.getMstrProcessId().contains("_ipv6") ||
												Validate.equalIPV6Subnets(intfSubnet, connSubnet))) {
												ospfCost = Integer.parseInt(ougoingCost) + Integer.parseInt(audConnectedTopology.getMstrOspfCost());
												outgoingTopoList.add(new OspfTopologyTable(outgoingInterfaceVO, audConnectedTopology.getConnectedInterface(), 
														connectedInterfaceVo, String.valueOf(ospfCost)));
												createOSPFRouteVO(audConnectedTopology, outgoingInterfaceVO, connectedInterfaceVo, ospfCost, maximumPath);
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
		// The result is always true, so callers cannot learn from it whether anything changed.
		return true;
	}

	/**
	 * Builds EIGRP IPv6 routes (code "D", distance 90) on the outgoing interface's router toward
	 * the addresses of the reachable interface. Nothing is added unless both routers carry the
	 * same IPv6 autonomous number, compared ignoring case.
	 */
	private void createEigrpRouteVo(EigrpReachable eigrpReachable, InterfaceVO connectedInterfaceVo, InterfaceVO outgoingInterfaceVO, int ospfCost, int maximumPath) {

		// routes are only added if both devices use the same AS
		if (((Router) outgoingInterfaceVO.getParentDevice()).getMstrIpv6AutonomousNumber() != null) {
			if (((Router) connectedInterfaceVo.getParentDevice()).getMstrIpv6AutonomousNumber() != null) {
				if ((((Router) outgoingInterfaceVO.getParentDevice()).getMstrIpv6AutonomousNumber()).equalsIgnoreCase(((Router) connectedInterfaceVo.getParentDevice()).getMstrIpv6AutonomousNumber())) {
					// if routing table does not have that entry then add it
					String strNetId = "";
					String strClassfulNetId = "";
					ArrayList<IPV6AddressVO> intfAddrs;
					ArrayList<IPV6AddressVO> intfAddrstemp;
					Iterator<IPV6AddressVO> intfItr = null;
					if (eigrpReachable.getMudReachableInterface().getConnectedInterface() != null && eigrpReachable.getMudReachableInterface().getConnectedInterface().getProtocolStatus().equals("up") && eigrpReachable.getMudReachableInterface().getConnectedInterface().getIpv6Info() != null) {

						intfAddrstemp = eigrpReachable.getMudReachableInterface().getConnectedInterface().getIpv6Info().getIpv6AddressList();
						intfItr = intfAddrstemp.iterator();
						String ipv6Address;

						while (intfItr.hasNext()) {
							IPV6AddressVO intfAddr = intfItr.next();
							ipv6Address = intfAddr.getIpv6Address();
							String ipSubnet = "";
							Boolean isInAdjacentTable = false;
							// Loopback addresses are treated as /128 host routes whatever mask is
							// configured on them.
							if (eigrpReachable.getMudReachableInterface().getConnectedInterface().getLocalInterfaceFullName().indexOf("Loopback") != -1) {
								ipSubnet = "128";
							}
							else {
								ipSubnet = intfAddr.getIpv6Mask() + "";
							}
							// Both ids come from the same call, so the classful id and the net id
							// are always the same key in this method.
							strClassfulNetId = Ipv6.getSubnetId(Validate.getIpv6Subnet(Validate.getCompleteIPV6Address(ipv6Address), Integer.parseInt(ipSubnet)), null);
							strNetId = Ipv6.getSubnetId(Validate.getIpv6Subnet(Validate.getCompleteIPV6Address(ipv6Address), Integer.parseInt(ipSubnet)), null);
							HashMap<String, ArrayList<Ipv6RouteVO>> RouteMap = ((Router) outgoingInterfaceVO.getParentDevice()).getIpv6RoutingTable();
							String outIpv6Address = "";
							int outMask = 0;

							if ((outgoingInterfaceVO.getIpv6Info().getIpv6AddressList().size()) != 0) {
								outIpv6Address = outgoingInterfaceVO.getIpv6Info().getIpv6AddressList().get(0).getIpv6Address();
								outMask = outgoingInterfaceVO.getIpv6Info().getIpv6AddressList().get(0).getIpv6Mask();
							}
							else {
								// With no global address on the outgoing interface, its link-local
								// address is used as the next hop, with a fixed mask of 16.
								outIpv6Address = outgoingInterfaceVO.getIpv6Info().getLinkLocalAddress();
								outMask = 16;
							}
							// the network is already known, nothing to add
							if (RouteMap.containsKey(strClassfulNetId)) {

								// This returns from the whole method, not just the loop. If any
								// address on the neighbour's connected interface is already a key
								// in the table, none of the reachable interface's routes are
								// added.
								return;
							}
						}
					}

					if (eigrpReachable.getMudReachableInterface().getIpv6Info() != null && eigrpReachable.getMudReachableInterface().getIpv6Info().getLinkLocalAddress() != "") {
						intfAddrs = eigrpReachable.getMudReachableInterface().getIpv6Info().getIpv6AddressList();
						String ipv6Address;
						ArrayList<IPV6AddressVO> tempIntfAddrs = new ArrayList<IPV6AddressVO>();
						intfItr = intfAddrs.iterator();
						while (intfItr.hasNext()) {
							IPV6AddressVO intfAddr = intfItr.next();
							ipv6Address = intfAddr.getIpv6Address();
							String ipSubnet = "";
							Boolean isInAdjacentTable = false;
							if (eigrpReachable.getMudReachableInterface().getLocalInterfaceFullName().indexOf("Loopback") != -1) {
								ipSubnet = "128";
							}
							else {
								ipSubnet = intfAddr.getIpv6Mask() + "";
							}
							strClassfulNetId = Ipv6.getSubnetId(Validate.getIpv6Subnet(Validate.getCompleteIPV6Address(ipv6Address), Integer.parseInt(ipSubnet)), null);
							strNetId = Ipv6.getSubnetId(Validate.getIpv6Subnet(Validate.getCompleteIPV6Address(ipv6Address), Integer.parseInt(ipSubnet)), null);
							HashMap<String, ArrayList<Ipv6RouteVO>> RouteMap = ((Router) outgoingInterfaceVO.getParentDevice()).getIpv6RoutingTable();
							String outIpv6Address = "";
							int outMask = 0;

							if ((outgoingInterfaceVO.getIpv6Info().getIpv6AddressList().size()) != 0) {
								outIpv6Address = outgoingInterfaceVO.getIpv6Info().getIpv6AddressList().get(0).getIpv6Address();
								outMask = outgoingInterfaceVO.getIpv6Info().getIpv6AddressList().get(0).getIpv6Mask();
							}
							else {
								outIpv6Address = outgoingInterfaceVO.getIpv6Info().getLinkLocalAddress();
								outMask = 16;
							}
							Ipv6RouteVO udTmpRoute = new Ipv6RouteVO(ospfCost, 0, 90, "D", outgoingInterfaceVO, outIpv6Address, outMask, eigrpReachable.getMudViaInterface(), eigrpReachable.getMudReachableInterface(), intfAddr.getIpv6Address(), intfAddr.getIpv6Mask());
							udTmpRoute.setMstrNetId(strClassfulNetId);
							udTmpRoute.setMstrEigrpAsn(((Router) eigrpReachable.getMudReachableInterface().getParentDevice()).getMstrIpv6AutonomousNumber());
							udTmpRoute.setMalHops(eigrpReachable.getMalHops());
							// parallel paths
							udTmpRoute.setMnVariance(((Router) connectedInterfaceVo.getParentDevice()).getMapIpv6Eigrp().get(((Router) connectedInterfaceVo.getParentDevice()).getMstrIpv6AutonomousNumber()).getNVariance());
							udTmpRoute.setMnMaxPath(((Router) connectedInterfaceVo.getParentDevice()).getMapIpv6Eigrp().get(((Router) connectedInterfaceVo.getParentDevice()).getMstrIpv6AutonomousNumber()).getNMaximumPath());
							// For an empty table the route list is also recorded in this object's
							// udIpv6RoutingTableMap under the same key. The continue skips the
							// merge below.
							if (RouteMap == null || RouteMap.isEmpty()) {
								// routing table entry does not exists
								// create a map of the network id and add it
								// to the routing table
								RouteMap = new HashMap<String, ArrayList<Ipv6RouteVO>>();
								ArrayList<Ipv6RouteVO> routeList = new ArrayList<Ipv6RouteVO>();
								routeList.add(udTmpRoute);
								RouteMap.put(strNetId, routeList);
								udIpv6RoutingTableMap.put(strClassfulNetId, routeList);
								continue;
							}

							ArrayList<Ipv6RouteVO> routeList = RouteMap.get(strNetId);
							boolean addNew = false;
							boolean addList = false;

							if (routeList == null || routeList.isEmpty()) {

								routeList = new ArrayList<Ipv6RouteVO>();
								routeList.add(udTmpRoute);
								addNew = true;

							}
							else {
								Ipv6RouteVO udRoute;
								Iterator<Ipv6RouteVO> itr = routeList.iterator();
								while (itr.hasNext()) {

									udRoute = itr.next();

									// same destination reached over a different neighbour
									if (udRoute != null && udRoute.getMudReachable() == udTmpRoute.getMudReachable()) {
										if (udRoute.getMudVia() != udTmpRoute.getMudVia()) {
											addList = true;
										}

									}
								}

								if (addList) {
									routeList.add(udTmpRoute);
									addNew = true;
								}

							}

							// The existing list was already changed in place. This put only
							// matters for a newly created list.
							if (addNew) {
								RouteMap.put(strNetId, routeList);
							}
						} // end of inner while

					}
				}

			}
		}

	}

	/**
	 * The IPv4 part and the IPv6 part run independently, and each needs its own OSPF process id on
	 * both routers.
	 */
	private void createOSPFRouteVO(OspfTopologyTable audConnectedTopology, InterfaceVO outgoingInterfaceVO, InterfaceVO connectedInterfaceVo, int ospfCost, int maximumPath) {
		if (((Router) outgoingInterfaceVO.getParentDevice()).getMstrOspfProcessId() != null && ((Router) connectedInterfaceVo.getParentDevice()).getMstrOspfProcessId() != null) {
			String localInterfaceType = null;
			String connInterfaceType = null;
			boolean framerelay1 = true;
			boolean framerelay2 = true;

			// The first key character is replaced by the full type name, so a key of "g0/1"
			// becomes "GigabitEthernet0/1". Subinterfaces take the type of their parent.
			if (outgoingInterfaceVO.getType() == 'g' || (outgoingInterfaceVO.getParentInterfaceVO() != null && outgoingInterfaceVO.getParentInterfaceVO().getType() == 'g')) {
				localInterfaceType = "GigabitEthernet" + outgoingInterfaceVO.getMStrKey().substring(1);
			}
			else {
				if (outgoingInterfaceVO.getType() == 's' || (outgoingInterfaceVO.getParentInterfaceVO() != null && outgoingInterfaceVO.getParentInterfaceVO().getType() == 's')) {
					localInterfaceType = "Serial" + outgoingInterfaceVO.getMStrKey().substring(1);
					// Only serial links are checked here. Every other type leaves the flag true,
					// so only serial links can stop OSPF routes from being created.
					framerelay1 = Validate.validateOspfNetwork(outgoingInterfaceVO, connectedInterfaceVo);
				}
			}

			if (connectedInterfaceVo.getType() == 'g' || (connectedInterfaceVo.getParentInterfaceVO() != null && connectedInterfaceVo.getParentInterfaceVO().getType() == 'g')) {
				connInterfaceType = "GigabitEthernet" + connectedInterfaceVo.getMStrKey().substring(1);
			}
			else {
				if (connectedInterfaceVo.getType() == 's' || (connectedInterfaceVo.getParentInterfaceVO() != null && connectedInterfaceVo.getParentInterfaceVO().getType() == 's')) {
					connInterfaceType = "Serial" + connectedInterfaceVo.getMStrKey().substring(1);
					framerelay2 = Validate.validateOspfNetwork(connectedInterfaceVo, outgoingInterfaceVO);
				}
			}

			if (framerelay1 == true && framerelay2 == true) {

				String strNetId = "";
				String strClassfulNetId = "";
				if (audConnectedTopology.getConnectedInterface().getIp() != "") {
					// The classful id, built without a mask, keys udRoutingTableMap. The masked
					// net id (/32 for loopbacks) keys the inner map.
					strClassfulNetId = Validate.getNetwork(audConnectedTopology.getConnectedInterface().getIp(), null);
				}
				String ipSubnet = "";
				Boolean isInAdjacentTable = false;
				if (audConnectedTopology.getConnectedInterface().getLocalInterfaceFullName().indexOf("Loopback") != -1) {
					ipSubnet = "255.255.255.255";
				}
				else {
					ipSubnet = audConnectedTopology.getConnectedInterface().getSubnet();
				}
				if (audConnectedTopology.getConnectedInterface().getIp() != "") {
					strNetId = Validate.getNetwork(audConnectedTopology.getConnectedInterface().getIp(), ipSubnet);
				}

				HashMap<String, RouteVO> RouteMap = udRoutingTableMap.get(strClassfulNetId);
				RouteVO udRoute;
				String outAreaId = outgoingInterfaceVO.getMstrAreaId();
				String conAreaId = audConnectedTopology.getConnectedInterface().getMstrAreaId();

				// Only topology "top8" restricts adjacency: the reached interface must sit on the
				// connected neighbour's own device, matched by hostname. Every other topology
				// accepts it.
				if ("top8".equals(topology.getTopId())) {
					if (connectedInterfaceVo.getParentDevice().getHostname().equals(audConnectedTopology.getConnectedInterface().getParentDevice().getHostname())) {
						isInAdjacentTable = true;
					}
				}
				else {
					isInAdjacentTable = true;
				}

				// No route is made without an IPv4 address on the reached interface or an area on
				// either side.
				if (outAreaId != null && conAreaId != null && isInAdjacentTable && strClassfulNetId != "") {
					RouteVO udTmpRoute = null;
					RouteVO udTmpRoute1 = null;
					RouteVO udTmpRoute2 = null;
					RouteVO udTmpRoute3 = null;
					// When the areas differ the route is inter-area, marked "IA" through the ASN
					// field. Only udTmpRoute carries that mark; udTmpRoute1 does not.
					if (!conAreaId.trim().equals(outAreaId.trim())) {
						udTmpRoute = new RouteVO(ospfCost, 0, 110, "O", outgoingInterfaceVO, connectedInterfaceVo, audConnectedTopology.getConnectedInterface());
						udTmpRoute1 = new RouteVO(ospfCost, 0, 110, "O", outgoingInterfaceVO, connectedInterfaceVo, audConnectedTopology.getConnectedInterface());

						udTmpRoute.setMstrEigrpAsn("IA");
					}
					else {
						udTmpRoute = new RouteVO(ospfCost, 0, 110, "O", outgoingInterfaceVO, connectedInterfaceVo, audConnectedTopology.getConnectedInterface());
						udTmpRoute1 = new RouteVO(ospfCost, 0, 110, "O", outgoingInterfaceVO, connectedInterfaceVo, audConnectedTopology.getConnectedInterface());
						// parallel
						if (connectedInterfaceVo.getFrameRelayOspfLinkType().equals("point-to-multipoint") && outgoingInterfaceVO.getFrameRelayOspfLinkType().equals("point-to-multipoint")) {
							// When both ends are point-to-multipoint, an extra route is built that
							// uses the connected interface in every role. It is stored under the
							// neighbour's IP only when the net id is new to an existing classful
							// entry.
							udTmpRoute3 = new RouteVO(ospfCost, 0, 110, "O", connectedInterfaceVo, connectedInterfaceVo, connectedInterfaceVo);

						}
					}
					udTmpRoute.setMnMaxPath(((Router) outgoingInterfaceVO.getParentDevice()).getNOspfMaxPaths());
					if (RouteMap == null) {
						RouteMap = new HashMap<String, RouteVO>();
						RouteMap.put(strNetId, udTmpRoute);
						this.udRoutingTableMap.put(strClassfulNetId, RouteMap);
						// The OSPF-only map is keyed by the classful id followed by this
						// interface's parent hostname. It is written only when the classful entry
						// is first created.
						udRoutingOspfTableMap.put(strClassfulNetId + parentDevice.getHostname(), udTmpRoute1);
					}
					else {
						udRoute = RouteMap.get(strNetId);
						if (udRoute != null) {
							// For a known net id, reEvaluate decides what changes. The new route
							// object itself is not stored.
							udRoute.reEvaluate(udTmpRoute);
						}
						else {
							RouteMap.put(strNetId, udTmpRoute);
							if (connectedInterfaceVo.getFrameRelayOspfLinkType().equals("point-to-multipoint") && outgoingInterfaceVO.getFrameRelayOspfLinkType().equals("point-to-multipoint")) {
								RouteMap.put(connectedInterfaceVo.getIp(), udTmpRoute3);
							}
						}
					}
				}
			}
		}
		// The IPv6 check uses the device of the reached interface from the topology entry, not the
		// connected neighbour's device.
		if (((Router) outgoingInterfaceVO.getParentDevice()).getMstrOspfIpv6ProcessId() != null && ((Router) audConnectedTopology.getConnectedInterface().getParentDevice()).getMstrOspfIpv6ProcessId() != null) {
			String strNetId;
			String strClassfulNetId = "";
			ArrayList<IPV6AddressVO> intfAddrs = audConnectedTopology.getConnectedInterface().getIpv6Info().getIpv6AddressList();
			ArrayList<IPV6AddressVO> tempIntfAddrs = new ArrayList<IPV6AddressVO>();
			Iterator<IPV6AddressVO> intfItr = null;
			// An interface without global addresses is represented by one synthetic entry that
			// carries its link-local address with mask 16.
			if (intfAddrs.size() == 0) {
				IPV6AddressVO ipv6AddressVO = new IPV6AddressVO();
				ipv6AddressVO.setIpv6Address(audConnectedTopology.getConnectedInterface().getIpv6Info().getLinkLocalAddress());
				ipv6AddressVO.setIpv6Mask(16);
				tempIntfAddrs.add(ipv6AddressVO);

				intfItr = tempIntfAddrs.iterator();
			}
			else {
				intfItr = intfAddrs.iterator();
			}
			String ipv6Address;
			while (intfItr.hasNext()) {
				IPV6AddressVO intfAddr = intfItr.next();
				ipv6Address = intfAddr.getIpv6Address();
				String ipSubnet = "";
				Boolean isInAdjacentTable = true;
				if (audConnectedTopology.getConnectedInterface().getLocalInterfaceFullName().indexOf("Loopback") != -1) {
					ipSubnet = "128";
				}
				else {
					ipSubnet = intfAddr.getIpv6Mask() + "";
				}
				strClassfulNetId = Ipv6.getSubnetId(Validate.getIpv6Subnet(Validate.getCompleteIPV6Address(ipv6Address), Integer.parseInt(ipSubnet)), null);
				strNetId = Ipv6.getSubnetId(Validate.getIpv6Subnet(Validate.getCompleteIPV6Address(ipv6Address), Integer.parseInt(ipSubnet)), null);

				HashMap<String, ArrayList<Ipv6RouteVO>> RouteMap = ((Router) outgoingInterfaceVO.getParentDevice()).getIpv6RoutingTable();
				String outAreaId = outgoingInterfaceVO.getMstrAreaId();
				String conAreaId = audConnectedTopology.getConnectedInterface().getMstrAreaId();
				String outIpv6Address = "";
				int outMask = 0;

				if ((outgoingInterfaceVO.getIpv6Info().getIpv6AddressList().size()) != 0) {
					outIpv6Address = outgoingInterfaceVO.getIpv6Info().getIpv6AddressList().get(0).getIpv6Address();
					outMask = outgoingInterfaceVO.getIpv6Info().getIpv6AddressList().get(0).getIpv6Mask();
				}
				else {
					outIpv6Address = outgoingInterfaceVO.getIpv6Info().getLinkLocalAddress();
					outMask = 16;
				}
				if ("402".equals(topology.getStrLabSeq())) {
					isInAdjacentTable = true;
				}

				if (outAreaId != null && conAreaId != null && isInAdjacentTable == true) {
					Ipv6RouteVO udTmpRoute = null;
					if (!conAreaId.trim().equals(outAreaId.trim())) {
						// Inter-area IPv6 routes get distance 120, while intra-area ones get 110.
						udTmpRoute = new Ipv6RouteVO(ospfCost, 0, 120, "O", outgoingInterfaceVO, outIpv6Address, outMask, connectedInterfaceVo, audConnectedTopology.getConnectedInterface(), intfAddr.getIpv6Address(), intfAddr.getIpv6Mask());
						udTmpRoute.setMstrEigrpAsn("IA");
					}
					else {
						udTmpRoute = new Ipv6RouteVO(ospfCost, 0, 110, "O", outgoingInterfaceVO, outIpv6Address, outMask, connectedInterfaceVo, audConnectedTopology.getConnectedInterface(), intfAddr.getIpv6Address(), intfAddr.getIpv6Mask());
					}
					ArrayList<Ipv6RouteVO> ipv6RouteVOList;
					ipv6RouteVOList = new ArrayList<Ipv6RouteVO>();
					udTmpRoute.setMstrNetId(strClassfulNetId);

					if (RouteMap == null || RouteMap.isEmpty()) {
						// routing table entry does not exists
						// create a map of the network id and add it to the
						// routing table
						ipv6RouteVOList.add(udTmpRoute);
						RouteMap.put(strNetId, ipv6RouteVOList);
						udIpv6RoutingTableMap.put(strClassfulNetId, ipv6RouteVOList);
						continue;
					}

					// routing table entry exists

					else {
						Boolean addRoute = false;

						ArrayList<Ipv6RouteVO> udRoutes = RouteMap.get(strNetId);
						if (udRoutes != null) {
							for (Ipv6RouteVO udRoute : udRoutes) {
								// For lab sequence "165", the new route is appended only if every
								// existing entry uses a different neighbour and has the same cost.
								if ("165".equals(topology.getStrLabSeq())) {
									if (udRoute.getMudVia() == connectedInterfaceVo) {
										addRoute = true;
									}
									else if (udRoute.getMnCost() != udTmpRoute.getMnCost()) {
										addRoute = true;
									}
								}
								else {
									// Outside lab sequence "165", the first entry is re-evaluated
									// against the new route once for each entry in the list.
									udRoutes.get(0).reEvaluate(udTmpRoute);
								}
							}

							if ("165".equals(topology.getStrLabSeq())) {
								if (!addRoute) {
									udRoutes.add(udTmpRoute);
								}
							}

						}
						else {
							ipv6RouteVOList.add(udTmpRoute);
							RouteMap.put(strNetId, ipv6RouteVOList);
						}
					}

				}
			}
		}
	}

	private void createBGPRoutes(OspfTopologyTable audConnectedTopology, InterfaceVO outgoingInterfaceVO, InterfaceVO connectedInterfaceVo) {
	}

	private boolean manualCostChange = false;

	private boolean manualCostChangeForIpv6 = false;

	/**
	 * IPv6 counterpart of isExist. Returns true when no neighbour entry shares an address and type
	 * with the connected interface, false on the first match, and true for an empty list.
	 */
	public static boolean isExistForIpv6(ArrayList aalNbrList,InterfaceVO outgoingInterfaceVO,InterfaceVO audConnectedInterafec)
	{
		ArrayList<IPV6AddressVO> connAddrs=audConnectedInterafec.getIpv6Info().getIpv6AddressList();
		ArrayList<IPV6AddressVO> tempConnAddrs=new ArrayList<IPV6AddressVO>();
		Iterator<IPV6AddressVO> connItr=null;
		// An interface without global IPv6 addresses is matched by its link-local address alone.
		// That address is wrapped in a temporary entry with mask 16, so the loop below handles
		// both cases the same way.
		if(connAddrs.size()==0)
		{
			IPV6AddressVO ipv6AddressVO=new IPV6AddressVO();
			ipv6AddressVO.setIpv6Address(audConnectedInterafec.getIpv6Info().getLinkLocalAddress());
			ipv6AddressVO.setIpv6Mask(16);
			tempConnAddrs.add(ipv6AddressVO);
			connItr=tempConnAddrs.iterator();
		}
		else
		{
			connItr=connAddrs.iterator();
		}
		while(connItr.hasNext())
		{
			IPV6AddressVO connAddr=connItr.next();
			String	connAddress=connAddr.getIpv6Address();

			char type=audConnectedInterafec.getType();
			String existingCost="0";
			String newCost="0";
			if(aalNbrList!=null && aalNbrList.size()==0){
				return true;
			}
			for (int i=0;i<aalNbrList.size();i++)
			{
				OspfAdjacentTable audOspfAdjacentTable= (OspfAdjacentTable)aalNbrList.get(i);

				InterfaceVO audNberInterface=audOspfAdjacentTable.getConnectedInterface();
				// Neighbours on routers without an OSPF IPv6 process id, or without IPv6 info, are
				// never matched.
				if(((Router)audNberInterface.getParentDevice()).getMstrOspfIpv6ProcessId()!=null&&audNberInterface.getIpv6Info()!=null)
				{
					ArrayList<IPV6AddressVO> topoAddrs=audNberInterface.getIpv6Info().getIpv6AddressList();
					ArrayList<IPV6AddressVO> tempTopoAddrs=new ArrayList<IPV6AddressVO>();
					Iterator<IPV6AddressVO> topoItr=null;
					// Same link-local fallback as for the connected interface, so a link-local
					// address can match a neighbour's link-local address.
					if(topoAddrs.size()==0)
					{
						IPV6AddressVO ipv6AddressVO=new IPV6AddressVO();
						ipv6AddressVO.setIpv6Address(audNberInterface.getIpv6Info().getLinkLocalAddress());
						ipv6AddressVO.setIpv6Mask(16);
						tempTopoAddrs.add(ipv6AddressVO);
						topoItr=tempTopoAddrs.iterator();
					}
					else
					{
						topoItr=topoAddrs.iterator();
					}
					while(topoItr.hasNext())
					{
						IPV6AddressVO topoAddr=topoItr.next();
						String	topoAddress=topoAddr.getIpv6Address();
						// Addresses are compared as exact strings, so two spellings of the same
						// IPv6 address do not match.
						if(topoAddress.equals(connAddress))
							if(type==audNberInterface.getType()){
								existingCost=audOspfAdjacentTable.getMstrOspfCost();
								newCost=outgoingInterfaceVO.getMstrInterfaceCostForIpv6();
								if(audOspfAdjacentTable!=null&&audOspfAdjacentTable.getOutgoingInterface()==outgoingInterfaceVO)
									if(!existingCost.equals(newCost)){
										audOspfAdjacentTable.getOutgoingInterface().setMstrInterfaceCost(newCost);
									}
								if(audOspfAdjacentTable!=null&&audOspfAdjacentTable.getOutgoingInterface()==outgoingInterfaceVO){
									audOspfAdjacentTable.getOutgoingInterface().setMstrInterfaceCost(newCost);
									return false;
								}
								return false;


							}
					}
				}
			}
		}
		return true;
	}

	/**
	 * Returns true when the connected interface is not yet in the neighbour list, and false as
	 * soon as an entry with the same IP and the same interface type is found. An empty list counts
	 * as not present. The first match ends the search.
	 */
	public static boolean isExist(ArrayList aalNbrList,InterfaceVO outgoingInterfaceVO,InterfaceVO audConnectedInterafec)
	{
		String astrConnectIp=	audConnectedInterafec.getIp();
		char type=audConnectedInterafec.getType();
		String existingCost="0";
		String newCost="0";
		if(aalNbrList!=null && aalNbrList.size()==0){
			return true;
		}
		for (int i=0;i<aalNbrList.size();i++)
		{
			OspfAdjacentTable audOspfAdjacentTable= (OspfAdjacentTable)aalNbrList.get(i);

			InterfaceVO audNberInterface=audOspfAdjacentTable.getConnectedInterface();
			// A match needs both the same IP string and the same type char. An entry with the same
			// IP but a different type does not stop the search.
			if(audNberInterface.getIp().equals(astrConnectIp))
				if(type==audNberInterface.getType()){
					existingCost=audOspfAdjacentTable.getMstrOspfCost();
					newCost=outgoingInterfaceVO.getMstrInterfaceCost();
					if(audOspfAdjacentTable!=null&&audOspfAdjacentTable.getOutgoingInterface()==outgoingInterfaceVO)
						if(!existingCost.equals(newCost)){
							audOspfAdjacentTable.getOutgoingInterface().setMstrInterfaceCost(newCost);
						}
					if(audOspfAdjacentTable!=null&&audOspfAdjacentTable.getOutgoingInterface()==outgoingInterfaceVO){
						audOspfAdjacentTable.getOutgoingInterface().setMstrInterfaceCost(newCost);
						return false;
					}
					return false;


				}
		}
		return true;
	}

	/**
	 * The network id is always derived from the current IP and subnet, and the stored
	 * mstrNetworkId field is not read here. Returns null when either value is null or blank.
	 */
	public String getMstrNetworkId() {
		if(getIp()==null || getIp().trim().equals("") || getSubnet()==null || getSubnet().trim().equals(""))
			return null;
		return Validate.getNetwork(getIp(), getSubnet());
	}

	/**
	 * Returns null when the interface has no IPv6 info. Otherwise it falls back to the link-local
	 * address when no listed address was picked.
	 */
	public String getIpv6MstrNetworkId() {
		if(getIpv6Info()!=null)
		{
			getConnectedInterface();
			ArrayList<IPV6AddressVO> intfAddrs=getIpv6Info().getIpv6AddressList();
			Iterator<IPV6AddressVO> intfItr=intfAddrs.iterator();
			String ipv6Address="";
			int ipv6Mask=0;
			while(intfItr.hasNext())
			{
				IPV6AddressVO intfAddr=intfItr.next();
				String intfSubnet=Validate.getIpv6Subnet(intfAddr.getIpv6Address(), intfAddr.getIpv6Mask());
				String connSubnet=Validate.getIpv6Subnet(intfAddr.getIpv6Address(), intfAddr.getIpv6Mask());
				if(Validate.equalIPV6Subnets(intfSubnet, connSubnet))
				{
					ipv6Address=intfAddr.getIpv6Address();
					ipv6Mask=intfAddr.getIpv6Mask();
					break;
				}
			}
			if(ipv6Address.equals(""))
			{
				//check for link local addresss
				ipv6Address=getIpv6Info().getLinkLocalAddress();

			}
			// A mask of 0 is replaced by 16, so the link-local fallback yields a /16 subnet.
			if(ipv6Mask==0)
			{
				ipv6Mask=16;
			}
			return Validate.getIpv6Subnet(ipv6Address, ipv6Mask);
		}
		return null;

	}

	public void setMstrNetworkId(String mstrNetworkId) {
		this.mstrNetworkId = mstrNetworkId;
	}

	/**
	 * @return Returns the mstrAreaId.
	 */
	public String getMstrAreaId() {
		return mstrAreaId;
	}

	/**
	 * @param mstrAreaId
	 *            The mstrAreaId to set.
	 */
	public void setMstrAreaId(String mstrAreaId) {
		this.mstrAreaId = mstrAreaId;
	}

	/**
	 * @return Returns the mstrState.
	 */
	public String getMstrState() {
		return mstrState;
	}

	/**
	 * @param mstrState
	 *            The mstrState to set.
	 */
	public void setMstrState(String mstrState) {
		this.mstrState = mstrState;
	}

	/**
	 * @return Returns the mstrRouterId.
	 */
	public String getMstrRouterId() {
		return mstrRouterId;
	}

	/**
	 * @param mstrRouterId
	 *            The mstrRouterId to set.
	 */
	public void setMstrRouterId(String mstrRouterId) {
		this.mstrRouterId = mstrRouterId;
	}

	public boolean isBflagppp() {
		return bflagppp;
	}

	public void setBflagppp(boolean bflagppp) {
		this.bflagppp = bflagppp;
	}

	/**
	 * @return Returns the mstrPriviousAreaId.
	 */
	public String getMstrPriviousAreaId() {
		return mstrPriviousAreaId;
	}

	/**
	 * @param mstrPriviousAreaId
	 *            The mstrPriviousAreaId to set.
	 */
	public void setMstrPriviousAreaId(String mstrPriviousAreaId) {
		this.mstrPriviousAreaId = mstrPriviousAreaId;
	}

	/**
	 * Whether this Interface is DC CE or not
	 * 
	 * @return
	 */
	public boolean isBDCECable() {
		return bDCECable;
	}

	/**
	 * Setting Whether this Interface is DC CE or not
	 * 
	 * @param cable
	 */
	public void setBDCECable(boolean cable) {
		bDCECable = cable;
	}

	public String getMstrAsNo() {
		return mstrAsNo;
	}

	public void setMstrAsNo(String mstrAsNo) {
		this.mstrAsNo = mstrAsNo;
	}

	/**
	 * Prints RIP debug output for updates sent out of the given interface
	 * and received by the routers connected to it.
	 * 
	 * @param infVo
	 */
	public static void ripDebug(InterfaceVO infVo)
	{
		if(infVo.getParentDevice() instanceof Router){
			Router activeRouter=(Router)infVo.getParentDevice();
			RipVO ripVo=activeRouter.getMudRipVo();
			ArrayList<RipNeighbourTable> neighbourTable=ripVo.getNeighbourTable();

			for(int i=0;i < neighbourTable.size();i++)
			{
				RipNeighbourTable ripNeighbourTable=neighbourTable.get(i);
				InterfaceVO outInfVo=ripNeighbourTable.getInfVoOutgoing();
				// Only neighbour entries whose outgoing interface is this exact object, compared
				// by reference, produce output. Nothing is printed for devices that are not
				// routers.
				if(outInfVo==infVo)
				{
					Router outRouter=(Router)outInfVo.getParentDevice();
					ArrayList<InterfaceVO> infVoConnacted=ripNeighbourTable.getInfVoConnected();
					String subnetMask=null;
					String arrip[]=null;
					String ipAddress=outInfVo.getIp();
					// An interface with an empty IP prints nothing.
					if(!ipAddress.equals("")){

						//RIPV1 and RIPV2
						if(!outRouter.isMRipAutoSummary()&& outRouter.getNversion()==2)
							subnetMask=infVo.getSubnet();									
						String netId=Validate.getNetwork(ipAddress,subnetMask);
						if(subnetMask==null){
							arrip=ipAddress.split("\\.");
							int aaOctact1=Integer.parseInt(arrip[0]);
							if(aaOctact1>=1 && aaOctact1<=126)
							{
								subnetMask="8";
							}
							else if(aaOctact1>=127 && aaOctact1<=191)
							{
								subnetMask="16";
							}
							else if(aaOctact1>=192 && aaOctact1<=255)
							{
								subnetMask="24";
							}
							else
							{
								subnetMask="32";
							}
						}
						// count tallies best-path entries, across all networks, that leave through
						// another interface. Each loop below prints count+1 entry lines, so two
						// such entries print three lines.
						int count=0;
						int bestHopeCount=0;
						String strNullString=" ";
						HashMap<String,RipSameSubnetCollection>samesubnetTablemap=activeRouter.getRipsamesubnetTablemap();
						Iterator<String> netIdIterate=samesubnetTablemap.keySet().iterator();
						RipSameSubnetCollection eigrpSameSubnetCollection=null;
						while(netIdIterate.hasNext())
						{		
							String netId1=netIdIterate.next();						
							eigrpSameSubnetCollection = samesubnetTablemap.get(netId1);
							if(eigrpSameSubnetCollection!=null)
							{
								// bestHopeCount keeps the value from the last network visited, and
								// HashMap iteration order is unspecified.
								bestHopeCount=eigrpSameSubnetCollection.getUBestFd();
								ArrayList<RipSameSubnet> bestpathList=eigrpSameSubnetCollection.getBestPathList();
								for(int j=0;j<bestpathList.size();j++)
								{
									RipSameSubnet eigrpSameSubnet=bestpathList.get(j);
									if(eigrpSameSubnet.getInfVo()==outInfVo){
										// Any best path out of this interface switches the header
										// text to "suppressing null update".
										strNullString="suppressing null update";
									}
									else
									{
										count++;
									}
								}
							}
						}
						for(int loop=0;loop<infVoConnacted.size();loop++)
						{
							InterfaceVO connectedInfvo=infVoConnacted.get(loop);
							Router connectedRouter=(Router)connectedInfvo.getParentDevice();
							// Receivers print only when their own RIP debug is on. The version
							// checked is the receiver's, not the sender's.
							if(connectedRouter.isRipDebug() && connectedRouter.getNversion()==2)
							{

								connectedRouter.getCliDesign().restrictedCreatePrompt(connectedRouter.getLogFormattedDate()+": RIP: received v2 update from   "+connectedInfvo.getIp() +"    on");
								connectedRouter.getCliDesign().restrictedCreatePrompt(connectedInfvo.getLocalInterfaceFullName());
								connectedRouter.getCliDesign().restrictedCreatePrompt(connectedRouter.getLogFormattedDate()+": RIP: build update entries "+strNullString);
								
								for(int b=0;b<=count;b++)
								{
										connectedRouter.getCliDesign().restrictedCreatePrompt(connectedRouter.getLogFormattedDate()+":    "+netId+"/"+subnetMask+"    via 0.0.0.0 in   " +bestHopeCount+"  , hops");
									
								}
							}
							else if(connectedRouter.isRipDebug() && connectedRouter.getNversion()==1)
							{
								connectedRouter.getCliDesign().restrictedCreatePrompt(connectedRouter.getLogFormattedDate()+": RIP: received v1 update from   "+connectedInfvo.getIp() +"   on");
								connectedRouter.getCliDesign().restrictedCreatePrompt(connectedInfvo.getLocalInterfaceFullName());
								connectedRouter.getCliDesign().restrictedCreatePrompt(connectedRouter.getLogFormattedDate()+": RIP: build update entries   "+strNullString);
								for(int b=0;b<=count;b++)
								{
								
									connectedRouter.getCliDesign().restrictedCreatePrompt(connectedRouter.getLogFormattedDate()+":     "+netId+" /  "+subnetMask+"    via 0.0.0.0 in  " +bestHopeCount+"  , hops");
								
								}
							}
						}
						// Sender output depends on the sending router's own debug flag and
						// version, independently of the receivers.
						if(outRouter.isRipDebug() && outRouter.getNversion()==2 )
						{

							outRouter.getCliDesign().restrictedCreatePrompt(outRouter.getLogFormattedDate()+": RIP: sending v2 update to 224.0.0.9 via   "+outInfVo.getLocalInterfaceFullName() +"    "+outInfVo.getIp());
							outRouter.getCliDesign().restrictedCreatePrompt(outInfVo.getIp());
							outRouter.getCliDesign().restrictedCreatePrompt(outRouter.getLogFormattedDate()+": RIP: build update entries "+strNullString);
							
							for(int b=0;b<=count;b++)
							{
								
									outRouter.getCliDesign().restrictedCreatePrompt(outRouter.getLogFormattedDate()+":   "+netId+"/"+subnetMask+"   via 0.0.0.0, metric  " +bestHopeCount+"  , tag 0  ");
								
							}
						}
						else if(outRouter.isRipDebug() && outRouter.getNversion()==1 )
						{
							outRouter.getCliDesign().restrictedCreatePrompt(outRouter.getLogFormattedDate()+": RIP: sending v1 update to 224.0.0.9 via   "+outInfVo.getLocalInterfaceFullName() +"    "+outInfVo.getIp());
							outRouter.getCliDesign().restrictedCreatePrompt(outInfVo.getIp());
							outRouter.getCliDesign().restrictedCreatePrompt(outRouter.getLogFormattedDate()+": RIP: build update entries "+strNullString);
							for(int b=0;b<=count;b++)
							{
								
									outRouter.getCliDesign().restrictedCreatePrompt(outRouter.getLogFormattedDate()+":   "+netId+"/"+subnetMask+"   via 0.0.0.0, metric   " +bestHopeCount+"  , tag 0");
								
							}
						}
					}
				}
			}
		}					
	}

	public String getMstrReferenceBandwidth() {
		return mstrReferenceBandwidth;
	}

	public void setMstrReferenceBandwidth(String mstrReferenceBandwidth) {
		this.mstrReferenceBandwidth = mstrReferenceBandwidth;
	}

	/**
	 * Restores the interface to its initial state. Collections are replaced with new instances,
	 * not cleared, so any caller holding an old map or list keeps the old contents.
	 */
	public void setDefaultValues()
	{
		blDHCP = false;
		blEncapsulationSet = false;
		bDCECable = false;
		bUserTableFlag = false;
		status = "down";
		mstrAsNo = null;
		protocolStatus = "down";
		nDownTime = 0;
		ip = "";
		ipsecondarySubnetmaskzero = true;
		ipsecondaryaddress = true;
		ipSubnetzero = true;
		accessVlan = "1";
		// After a reset the voice VLAN is an empty string, whereas a new object starts with null.
		voiceVlan="";
		isPortSecurity = false;
		strVoilation = "shutdown";
		 this.portMacAddressTable  = new ArrayList<InterfaceMACAddress>();
		 // The reset array holds 1004 entries, all zero.
		 this.nArrVlanList = new int[1004];
		 mstrPrefix = "prefix";
		 bflagppp = false;
		 mstrHexadecimal ="hexadecimal";
		 description = "";
		 mstrDfltgtwy = "";
		 encapsulationDot1Q = 0;
		 Dot1qNative = "";
		 speed = "auto";
		 frameRelayLinkType = null;
		 subInfMap = new HashMap<String , InterfaceVO>();
		 OspfAuthenticationkey = "";
		 this.mstrInterfaceCost = "0";
		 this.OspfAuthentication = "null";
		 this.clockRate = 0;
		 subnet = "";	
		 // The parent router link is dropped, so callers must reattach the interface after a
		 // reset.
		 parentRouter = null;
		 strMode = null;
		 strPrompt = null;
		 musdVchannel = null;
		 mstrOspfnetwrkType = "point-to-point";	
		 mstrDataLinkProtocol = "HDLC";
		 mstrPPPAuthentication = null;
		 mstrFrameRelayStandard = "cisco";
		 mstrDlciNumber = "cisco";
		 // After a reset the LMI type is "cisco", whereas a new object starts with an empty
		 // string.
		 mstrLmiType="cisco";
		 malFrameRelayMape = new HashMap<String , Frame_RelayVO>();
		 mstrNetworkId = null;
		 mstrAreaId = null;
		 mstrState = null;
		 mstrRouterId = null;
		 Ospfnetwrkpriority="1";
		 mstKeepaliveperiod ="10";
		 mstrDuplex ="auto";
		 mstrBandwidth_loopbck ="8000000" ;		 
		 mstrBandwidth_tunnel="8000000";
		 mstrBandwidth_sinter ="1544";	
		 mstrBandwidth_finter = "100000";		 
		 mstrswitchname="VLAN$id (xxxx)$";
		 mstrSwitchmode = "auto";		
		 mbSwitchPortNoNegotiate=Boolean.FALSE;
		 mstrportsecurity = "enabled";
		 accsGrpTbl = new HashMap();	
		 ospfMssDgstKyTbl = new HashMap<String, String>();		
		 modEgTbl = new HashMap();		 
		 mstrCdp = "enable";
		 portfast =Boolean.FALSE;
		 bpduGaurd = Boolean.FALSE;
		 // Passes the current name back through its setter so the name carries over across the
		 // reset.
		 setMstrName(getMstrName());
		 
		 /*Security related*/
			 mnportMaxValue = 1;
			  nCntSnt=0;
			  nCntRcvd=0;
			 TmRqrd=60;
			  TmRcvd = 0;
			  ranNo = 0;
			  stickyAddress = "";
			 portMacSticky =false;
			 workerStarted=false;
			 violationCnt = 0;
			 hmConnInterface = new HashMap<>();
			 aKeyChainEigrpTableVOMap = new HashMap<>();
			 bFlagCdp = false;
			 IpHelloIntervalmap = new HashMap<>();
			 IpHoldTimemap = new HashMap<>();
			 mstrBandwidth_gigabit ="1000000";
			 mstrBandwidth_vlan = "100000";
			 mstrIpSecondaryAddress="";
			 mstrIpSecondarySubnetmask="";
			 
			 this.mudCpdList = new ArrayList<>();			 
			 allInterfaces  = new HashSet<>();
			 activeList = new ArrayList<>();
			 AllocatedPVCMAPDetails = new HashMap<String , AllocatedPVCDetails>();
			 ausdActiveOspfVO = null;
			 ausdConnectedOspfVO = null;
			 
			 /* Boolean & Int & Long & Double Reset */
			 blChannelSuspend = false;
			 blFrameRelay = false;
			 blnErrDisable = false;
			 blRemoval = false;
			 blRipPassive = false;
			 blShutNoshut =false;
			 blConsoleSet = true;
			 counter1 = 1;
			 counter2 = 1;
			 DeletedPVCMAPDetails = new HashMap<String, String>();
			 intactiveCost = 0;
			 inverseARPEnabled = true;
			 isADR = false;
			 isBandwidthPreconfig = false;
			 isCostChange = false;
			 isIpv6CostChange = false;
			 isExist = false;
			 isInterfaceOspfCostPreconfig = false;
			 isIpv6RipEnable = false;
			 isMultipleArea = false;
			 isOutABR = false;
			 isPassive = false;
			 isRefrenceBandwidtPreconfig = false;
			 LCP = "LCP closed";
			 macAddress = "";
			 manualCostChange = false;
			 manualCostChangeForIpv6 = false;
			 mapIPDlci = new HashMap<>();
			 mDLCIPool = new HashSet<>();
			 mFrameRelayContdIntrfc = new HashMap<>();
			 mFRConnectedInterMap = new HashMap<>();
			 mFRNoIP = new HashSet<>();
			 // -1 again marks "no explicit delay", so getDelay falls back to the derived value.
			 mnDelay = -1;
			 mnOspfDeadInterval = -1;
			 mnOspfHelloInterval = -1;
			 mstrChannelGroup = null;
			 mstrIpNat = "";
			 mstrMethod = "NVRAM";
			 mstrOperationalMode = "access";
			 mstrPriviousAreaId = null;
			 mstrProcessId = "";
			 mudparentInterfaceVO = null;
			 // A fresh Shutdown and OSPFUtil are created on every reset; they are not shared with
			 // the previous state.
			 mudShutdownVlanInterface = new Shutdown();
			 nDebug = 0;
			 nIpv6RipCrt = 0;
			 nIpv6RoundTime = 0;
			 nPortNumber = 0;
			 nRipCrt = 0;
			 nVoilationCount = 0;
			 ospfAreaCreationTime = "";
			 ospfCostPreconfig = false;
			 ospfNberCretnTimestamp = null;
			 ospfNeighbor = false;
			 oSPFUtil = new OSPFUtil();
			 portBlocked = false;
			 portVoilationflg = true;
			 previousOspfInterfaceCost = "0";
			 prviousAreaId = "";
			 ripTopologyIterateMap = new HashMap<>();
			 rnd5 = 0;
			 rnd7 = 0;
			 rnd8 = 0;
			 stickyCount = 0;
			 STPCost = false;
			 trunkAllowed = "All";
			 // The routing table map is null after a reset, so readers must check for null.
			 udRoutingTableMap = null;
	}

	public boolean isBFlagCdp() {
		return bFlagCdp;
	}

	public void setBFlagCdp(boolean flagCdp) {
		bFlagCdp = flagCdp;
	}

	public int getNRipCrt() {
		return nRipCrt;
	}

	public void setNRipCrt(int ripCrt) {
		nRipCrt = ripCrt;
	}

	public boolean isIpv6Passive() {
		return isIpv6Passive;
	}

	public void setIpv6Passive(boolean isIpv6Passive) {
		this.isIpv6Passive = isIpv6Passive;
	}

	public boolean isBlDHCP() {
		return blDHCP;
	}

	public void setBlDHCP(boolean blDHCP) {
		// Switching DHCP either on or off clears the static address and subnet.
		this.blDHCP = blDHCP;
		this.ip = "";
		this.subnet = "";
		if(this.getParentDevice() instanceof Router){
			Router mudRouter = (Router)this.getParentDevice();
			// On a router marked as preconfigured the console flag is left as it is; otherwise it
			// is cleared.
			if(mudRouter.isBlPreeconfig()){
			}else{
				setBlConsoleSet(false);
			}
		}
	}

	public boolean isBlEncapsulationSet() {
		return blEncapsulationSet;
	}

	public void setBlEncapsulationSet(boolean blEncapsulationSet) {
		this.blEncapsulationSet = blEncapsulationSet;
	}

	public String getIpSecondaryAddress() {
		return mstrIpSecondaryAddress;
	}

	public void setIpSecondaryAddress(String mstrIpSecondaryAddress) {
		this.mstrIpSecondaryAddress = mstrIpSecondaryAddress;
	}

	public String getIpSecondarySubnetmask() {
		return mstrIpSecondarySubnetmask;
	}

	public void setIpSecondarySubnetmask(String mstrIpSecondarySubnetmask) {
		this.mstrIpSecondarySubnetmask = mstrIpSecondarySubnetmask;
	}

	public String getMstrBandwidth_gigabit() {
		return mstrBandwidth_gigabit;
	}

	public void setMstrBandwidth_gigabit(String mstrBandwidth_gigabit) {
		this.mstrBandwidth_gigabit = mstrBandwidth_gigabit;
	}

	public String getMstrBandwidth_vlan() {
		return mstrBandwidth_vlan;
	}

	public void setMstrBandwidth_vlan(String mstrBandwidth_vlan) {
		this.mstrBandwidth_vlan = mstrBandwidth_vlan;
	}

	/**
	 * Returns the live map, so changes made by the caller affect this interface directly.
	 */
	public Map<String, FrameRelayDevicesVO> getFrameRelayContdIntrfc() {
		return mFrameRelayContdIntrfc;
	}

	public void setFrameRelayContdIntrfc(Map<String, FrameRelayDevicesVO> mFrameRelayContdIntrfc) {
		this.mFrameRelayContdIntrfc = mFrameRelayContdIntrfc;
	}

	/**
	 * @return the dLCIPool
	 */
	public Set<String> getDLCIPool() {
		return mDLCIPool;
	}

	/**
	 * @param dLCIPool the dLCIPool to set
	 */
	public void setDLCIPool(Set<String> dLCIPool) {
		mDLCIPool = dLCIPool;
	}

	public InterfaceVO getParentInterfaceVO() {
		return mudparentInterfaceVO;
	}

	/**
	 * @param mudparentInterfaceVO the mudparentInterfaceVO to set
	 */
	public void setParentInterfaceVO(InterfaceVO mudparentInterfaceVO) {
		// The parent is stored first because the following lines read through the field. A null
		// parent throws at the next line. Status, protocol status, connected interface, MAC and
		// parent device are copied at this moment only, so later changes on the parent are not
		// seen here.
		this.mudparentInterfaceVO = mudparentInterfaceVO;		
		this.setStatus(this.mudparentInterfaceVO.getStatus());
		this.setProtocolStatus(this.mudparentInterfaceVO.getProtocolStatus());
		this.connectedInterface = this.mudparentInterfaceVO.getConnectedInterface();
		this.mstrMAC = this.mudparentInterfaceVO.getMstrMAC();
		this.parentDevice = this.mudparentInterfaceVO.getParentDevice();
	}

	public Map<String, AllocatedPVCDetails> getAllocatedPVCMAPDetails() {
		return AllocatedPVCMAPDetails;
	}

	public void setAllocatedPVCMAPDetails(Map<String, AllocatedPVCDetails> allocatedPVCMAPDetails) {
		AllocatedPVCMAPDetails = allocatedPVCMAPDetails;
	}

	public Map<String, String> getDeletedPVCMAPDetails() {
		return DeletedPVCMAPDetails;
	}

	public void setDeletedPVCMAPDetails(Map<String, String> deletedPVCMAPDetails) {
		DeletedPVCMAPDetails = deletedPVCMAPDetails;
	}

	public String getMstrOperationalMode() {
		return mstrOperationalMode;
	}

	public void setMstrOperationalMode(String mstrOperationalMode) {
		this.mstrOperationalMode = mstrOperationalMode;
		// The mode is pushed to the far end of the link so both sides agree. The equality check
		// stops the two ends calling each other over and over once their modes match. A null mode
		// throws here when a connected interface exists.
		if(getConnectedInterface() != null && !mstrOperationalMode.equalsIgnoreCase(getConnectedInterface().getMstrOperationalMode())){
			getConnectedInterface().setMstrOperationalMode(mstrOperationalMode);
		}
		// The switch's trunk set follows the mode. "trunk" in any letter case adds this interface,
		// and any other mode removes it. Nothing happens when the parent device is not a Switch.
		if("trunk".equalsIgnoreCase(mstrOperationalMode)){
			if(this.getParentDevice() instanceof Switch){
				((Switch)this.getParentDevice()).getTrunkInterfaces().add(this);
			}
		}else{
			if(this.getParentDevice() instanceof Switch){
				((Switch)this.getParentDevice()).getTrunkInterfaces().remove(this);
			}
		}
	}

	public String getMstrProcessId() {
		return mstrProcessId;
	}

	public void setMstrProcessId(String mstrProcessId) {
		this.mstrProcessId = mstrProcessId;
	}

	public boolean isPassive() {
		return isPassive;
	}

	public void setPassive(boolean isPassive) {
		this.isPassive = isPassive;
	}

	public boolean isPortMacSticky() {
		return portMacSticky;
	}

	public void setPortMacSticky(boolean portMacSticky) {
		this.portMacSticky = portMacSticky;
	}

	public int getNVoilationCount() {
		return nVoilationCount;
	}

	public void setNVoilationCount(int voilationCount) {
		nVoilationCount = voilationCount;
	}

	public boolean isPortVoilationflg() {
		return portVoilationflg;
	}

	public void setPortVoilationflg(boolean portVoilationflg) {
		this.portVoilationflg = portVoilationflg;
	}

	public boolean isPortBlocked() {
		return portBlocked;
	}

	public void setPortBlocked(boolean portBlocked) {
		this.portBlocked = portBlocked;
	}

	public long getRnd5() {
		return rnd5;
	}

	public void setRnd5(long rnd5) {
		this.rnd5 = rnd5;
	}

	public long getRnd7() {
		return rnd7;
	}

	public void setRnd7(long rnd7) {
		this.rnd7 = rnd7;
	}

	public long getRnd8() {
		return rnd8;
	}

	public void setRnd8(long rnd8) {
		this.rnd8 = rnd8;
	}

	public boolean isBlRipPassive() {
		return blRipPassive;
	}

	public void setBlRipPassive(boolean blRipPassive) {
		this.blRipPassive = blRipPassive;
	}

	public String getLCP() {
		return LCP;
	}

	public void setLCP(String lcp) {
		LCP = lcp;
	}

	public boolean isBlConsoleSet() {
		return blConsoleSet;
	}

	public void setBlConsoleSet(boolean blConsoleSet) {
		this.blConsoleSet = blConsoleSet;
	}

	public boolean isBlFrameRelay() {
		return blFrameRelay;
	}

	public void setBlFrameRelay(boolean blFrameRelay) {
		this.blFrameRelay = blFrameRelay;
	}

	public String getTrunkAllowed() {
		return trunkAllowed;
	}

	public void setTrunkAllowed(String trunkAllowed) {
		this.trunkAllowed = trunkAllowed;
	}

	public boolean isSTPCost() {
		return STPCost;
	}

	public void setSTPCostFlag(boolean cost) {
		STPCost = cost;
	}

	public boolean isReload() {
		return isReload;
	}

	public void setReload(boolean isReload) {
		this.isReload = isReload;
	}

	public boolean isWorkerStarted() {
		return workerStarted;
	}

	public int getPortNumber() {
		return nPortNumber;
	}

	public void setPortNumber(int portNumber) {
		nPortNumber = portNumber;
	}

	public boolean isInverseARPEnabled() {
		return inverseARPEnabled;
	}

	public void setInverseARPEnabled(boolean inverseARPEnabled) {
		this.inverseARPEnabled = inverseARPEnabled;
	}

	/**
	 * Returns the live map; the setter likewise stores the given map without copying it.
	 */
	public Map<InterfaceVO, Set<InterfaceVO>> getFRConnectedInterMap() {
		return mFRConnectedInterMap;
	}

	public void setFRConnectedInterMap(Map<InterfaceVO, Set<InterfaceVO>> connectedInterMap) {
		mFRConnectedInterMap = connectedInterMap;
	}

	/**
	 * Explicit delay if one was set, otherwise one derived from the interface key and speed.
	 */
	public int getDelay() {
		// An explicit delay is used whenever one has been set; -1 means none was set, and the
		// value is then derived from the interface key. For example, key "s0/0" gives 20000,
		// "l..." gives 5000 and "v..." gives 100, whatever the speed.
		if(mnDelay != -1){
			return mnDelay;
		}
		if(mStrKey != null){
			// These three prefix checks are case-sensitive, while the "g" and "f" checks below
			// lowercase the key first.
			if(mStrKey.startsWith("s")){
				return 20000;
			}
			if(mStrKey.startsWith("l")){
				return 5000;
			}
			if(mStrKey.startsWith("v")){
				return 100;
			}
			String tempSpeed = getSpeed();
			// An "auto" speed is replaced by a nominal speed taken from the key: "g..." becomes
			// 1000 and "f..." becomes 100. Any other key keeps "auto" and ends with a delay of 0.
			if(tempSpeed.equalsIgnoreCase("auto")){
				if(getMStrKey().toLowerCase(Locale.ENGLISH).startsWith("g")){
					tempSpeed = "1000";
				}else if(getMStrKey().toLowerCase(Locale.ENGLISH).startsWith("f")){
					tempSpeed = "100";
				}
			}
			// Delay falls as speed rises: 10 gives 1000, 100 gives 100, 1000 gives 10. Any other
			// speed string, or a null key, gives 0.
			if(tempSpeed.equals("10")){
				return 1000;
			}
			if(tempSpeed.equals("100")){
				return 100;
			}
			if(tempSpeed.equals("1000")){
				return 10;
			}
			return 0;
		}
		return 0;
	}

	public int getMnDelay() {
		return mnDelay;
	}

	public Map<String, String> getInterfaceDlci() {
		return interfaceDlci;
	}

	public void setInterfaceDlci(Map<String, String> interfaceDlci) {
		this.interfaceDlci = interfaceDlci;
	}

	public Map<String, String> getMapIPDlci() {
		return mapIPDlci;
	}

	public void setMapIPDlci(Map<String, String> mapIPDlci) {
		this.mapIPDlci = mapIPDlci;
	}

	public boolean isIpv6CostChange() {
		return isIpv6CostChange;
	}

	public void setIpv6CostChange(boolean isIpv6CostChange) {
		this.isIpv6CostChange = isIpv6CostChange;
	}

	public boolean isManualCostChangeForIpv6() {
		return manualCostChangeForIpv6;
	}

	public void setManualCostChangeForIpv6(boolean manualCostChangeForIpv6) {
		this.manualCostChangeForIpv6 = manualCostChangeForIpv6;
	}

	public boolean isCostChange() {
		return isCostChange;
	}

	public void setCostChange(boolean isCostChange) {
		this.isCostChange = isCostChange;
	}

	public Map<String, Boolean> getTopoDLCIStatus() {
		return TopoDLCIStatus;
	}

	public void setTopoDLCIStatus(Map<String, Boolean> topoDLCIStatus) {
		TopoDLCIStatus = topoDLCIStatus;
	}

	public String getDefaultLMIType() {
		return DefaultLMIType;
	}

	public void setDefaultLMIType(String defaultLMIType) {
		DefaultLMIType = defaultLMIType;
	}

	public String getPreviousOspfInterfaceCost() {
		return previousOspfInterfaceCost;
	}

	public void setPreviousOspfInterfaceCost(String previousOspfInterfaceCost) {
		this.previousOspfInterfaceCost = previousOspfInterfaceCost;
	}

	public boolean isManualCostChange() {
		return manualCostChange;
	}

	public void setManualCostChange(boolean manualCostChange) {
		this.manualCostChange = manualCostChange;
	}

	public int getNIpv6RipCrt() {
		return nIpv6RipCrt;
	}

	public void setNIpv6RipCrt(int ipv6RipCrt) {
		nIpv6RipCrt = ipv6RipCrt;
	}

	public ArrayList<CdpVO> getMudCpdList() {
		return mudCpdList;
	}

	public boolean isIpv6RipEnable() {
		return isIpv6RipEnable;
	}

	public void setIpv6RipEnable(boolean isIpv6RipEnable) {
		this.isIpv6RipEnable = isIpv6RipEnable;
	}

	public Set<String[]> getFRNoIP() {
		return mFRNoIP;
	}

	public void setFRNoIP(Set<String[]> noIP) {
		this.mFRNoIP = noIP;
	}

	public String getMstrBurnedInMac() {
		return MstrBurnedInMac;
	}

	public void setMstrBurnedInMac(String mstrBurnedInMac) {
		MstrBurnedInMac = mstrBurnedInMac;
	}

public void setMnDelay(int mnDelay) {
		this.mnDelay = mnDelay;
	}

	public boolean isBandwidthPreconfig() {
		return isBandwidthPreconfig;
	}

	public void setBandwidthPreconfig(boolean isBandwidthPreconfig) {
		this.isBandwidthPreconfig = isBandwidthPreconfig;
	}

	public boolean isRefrenceBandwidtPreconfig() {
		return isRefrenceBandwidtPreconfig;
	}

	public void setRefrenceBandwidtPreconfig(boolean isRefrenceBandwidtPreconfig) {
		this.isRefrenceBandwidtPreconfig = isRefrenceBandwidtPreconfig;
	}

	public boolean isInterfaceOspfCostPreconfig() {
		return isInterfaceOspfCostPreconfig;
	}

	public void setInterfaceOspfCostPreconfig(boolean isInterfaceOspfCostPreconfig) {
		this.isInterfaceOspfCostPreconfig = isInterfaceOspfCostPreconfig;
	}

	public String getMstrMethod() {
		return mstrMethod;
	}

	public void setMstrMethod(String mstrMethod) {
		this.mstrMethod = mstrMethod;
	}

	/**
	 * This returns the live list, so changes made by the caller show up in this object.
	 */
	public ArrayList<InterfaceVO> getActiveList() {
		return activeList;
	}

	public void setActiveList(ArrayList<InterfaceVO> activeList) {
		this.activeList = activeList;
	}

	public HashSet<InterfaceVO> getAllInterfaces() {
		return allInterfaces;
	}

	public void setAllInterfaces(HashSet<InterfaceVO> allInterfaces) {
		this.allInterfaces = allInterfaces;
	}

	     public String getMstrChannelGroup() {
		return mstrChannelGroup;
	}

	public void setMstrChannelGroup(String mstrChannelGroup) {
		this.mstrChannelGroup = mstrChannelGroup;
	}

	public boolean isBlChannelSuspend() {
		return blChannelSuspend;
	}

	public void setBlChannelSuspend(boolean blChannelSuspend) {
		this.blChannelSuspend = blChannelSuspend;
	}

	public boolean isOspfNeighbor() {
		return ospfNeighbor;
	}

	public void setOspfNeighbor(boolean ospfNeighbor) {
		this.ospfNeighbor = ospfNeighbor;
	}

	public boolean isOspfCostPreconfig() {
		return ospfCostPreconfig;
	}

	public void setOspfCostPreconfig(boolean ospfCostPreconfig) {
		this.ospfCostPreconfig = ospfCostPreconfig;
	}

	public boolean isBlShutNoshut() {
		return blShutNoshut;
	}

	public void setBlShutNoshut(boolean blShutNoshut) {
		this.blShutNoshut = blShutNoshut;
	}

	public boolean isBlRemoval() {
		return blRemoval;
	}

	public void setBlRemoval(boolean blRemoval) {
		this.blRemoval = blRemoval;
	}

	public void vtpSearchReinvok(){
		Switch[] audSwitchList = topology.getSwitches();
		if (audSwitchList != null) {
			for (int nCount = 0; nCount < audSwitchList.length; nCount++) {
				// VTP search runs only on switches whose model is neither "transparent" nor
				// "client". The topology must be set first, or this throws.
				if(!audSwitchList[nCount].getMstrModel().equalsIgnoreCase("transparent")
						&& !audSwitchList[nCount].getMstrModel().equalsIgnoreCase("client")){
					VTPSerach.vtpSerach(audSwitchList[nCount],
							audSwitchList[nCount].getVtpversion(), audSwitchList[nCount].getHashMapVlanTable(), topology);
				}
			}
		}
	}

	public String getOspfAreaCreationTime() {
		return ospfAreaCreationTime;
	}

	public void setOspfAreaCreationTime(String ospfAreaCreationTime) {
		this.ospfAreaCreationTime = ospfAreaCreationTime;
	}

	public String getPrviousAreaId() {
		return prviousAreaId;
	}

	public void setPrviousAreaId(String prviousAreaId) {
		this.prviousAreaId = prviousAreaId;
	}

	public Long getOspfNberCretnTimestamp() {
		return ospfNberCretnTimestamp;
	}

	public void setOspfNberCretnTimestamp(Long ospfNberCretnTimestamp) {
		this.ospfNberCretnTimestamp = ospfNberCretnTimestamp;
	}

	public HashMap<String, KeyChainEigrpTableVO> getAKeyChainEigrpTableVOMap() {
		return aKeyChainEigrpTableVOMap;
	}

	public void setAKeyChainEigrpTableVOMap(
			HashMap<String, KeyChainEigrpTableVO> aKeyChainEigrpTableVOVec) {
		this.aKeyChainEigrpTableVOMap = aKeyChainEigrpTableVOVec;
	}

	/**
	 * Determines if the route being added introduces a cycle through a static route
	 * on the device it is learned from.
	 */
	public static boolean isRouteCycle(RouteVO audNewRoute)
	{
		try
		{
			//This Checks if there is Static near match activated on Destination device
			//If there is then it verifies if there is cycle in routes
			//If so then it will return true otherwise it will return false
			String strDestIp = audNewRoute.getMstrIp();
			// Only routes with algorithm "R" are checked, and only when they are learned through
			// an interface whose parent device is a Router. Anything else returns false.
			if(strDestIp!=null && audNewRoute.getMstrAlgoUsed().equals("R") && audNewRoute.getMudVia()!=null && audNewRoute.getMudVia().getParentDevice() instanceof Router)
			{
				// A null subnet gives the classful network id, which is the outer key of the
				// neighbour's routing table.
				String strDestClassfulNetId = Validate.getNetwork(audNewRoute.getMstrIp(), null);
				Router mudConnectedDevice = (Router) audNewRoute.getMudVia().getParentDevice();
				HashMap<String,HashMap<String,RouteVO>> udRouteMap = mudConnectedDevice.getMudRoutinTablemap();
				HashMap<String,RouteVO> udRoute = null;
				// The outer map is locked before the inner one. Any other code that locks both
				// must use the same order to avoid deadlock.
				synchronized (udRouteMap) {
					if (udRouteMap.containsKey(strDestClassfulNetId)) {
						udRoute = udRouteMap.get(strDestClassfulNetId);

						synchronized (udRoute) {
							// The keys are sorted in a copy, so the routing table itself is not
							// reordered.
							ArrayList<String> keyList = new ArrayList<String>(udRoute.keySet());
							// Keys are tried in reverse string order, and the first matching
							// static route decides the result.
							Collections.sort(keyList, Collections.reverseOrder());
							for (int nLoop = 0; nLoop < keyList.size(); nLoop++) {
								String strKey = keyList.get(nLoop);
								RouteVO udRouteVO = udRoute.get(strKey);
								String strNetId = Validate.getNetwork(strDestIp, udRouteVO.getMstrSubnet());
								// An entry matches only when the destination, masked with that
								// entry's own subnet, equals the entry's key.
								if (strNetId.equals(strKey)) {
									if("S".equals(udRouteVO.getMstrAlgoUsed())){

										//Return true when the static route points back to the outgoing interface
										if(udRouteVO.getMudVia().getIp().equals(audNewRoute.getMudOutgoing().getIp())){
											// The route forms a cycle when the neighbour's static
											// route has a next hop equal to this route's outgoing
											// IP.
											return true;
										}
									}
								}
							}
						}
					}
				}
			}

		}catch(Exception e)
		{
			// Any exception, such as a null field, is logged and the route is treated as having no
			// cycle.
			LOGGER.error(e + e.getMessage());
		}
		return false;
	}

	public IPV6Info getIpv6Info() {
		return ipv6Info;
	}

	public void setIpv6Info(IPV6Info ipv6Info) {
		this.ipv6Info = ipv6Info;
	}

	public int getHsrpVersionNumber() {
		return hsrpVersionNumber;
	}

	public void setHsrpVersionNumber(int hsrpVersionNumber) {
		this.hsrpVersionNumber = hsrpVersionNumber;
	}

	public Map<String, InterfaceTrackVO> getInterfaceTrackVOs() {
		return interfaceTrackVOs;
	}

	public void setInterfaceTrackVOs(
			Map<String, InterfaceTrackVO> interfaceTrackVOs) {
		this.interfaceTrackVOs = interfaceTrackVOs;
	}

	private void showHSRPVersionChangedErrMSg() {
		try {
			if (getHsrpGroupList().isEmpty() == false) {

				ArrayList<String> hsrpKey = new ArrayList<String>(getHsrpGroupList().keySet());
				for (String key : hsrpKey) {
					HsrpVO hsrpVO = getHsrpGroupList().get(key);
					List<InterfaceVO> list = hsrpVO.getConnectedInterfacesList();
					// If the group has no connected interfaces, same-named ports on other routers
					// are collected. A port qualifies when its IP is non-empty, differs from this
					// IP and is on the same network. This list is not stored back into the group.
					if (list == null || list.isEmpty()) {
						list = new ArrayList<InterfaceVO>();
						Router[] routers = topology.getRouters();
						for (Router router : routers) {
							InterfaceVO interfaceVO = router.getPorts().get(getMStrKey());
							
							if (interfaceVO != null && interfaceVO.getIp() != null && !interfaceVO.getIp().equals("")
									&& !getIp().equals(interfaceVO.getIp())) {

								if (Validate.isSameNetwork(getIp(), interfaceVO.getIp())) {
									list.add(interfaceVO);
								}
							}
						}
					}
					if (list != null && !list.isEmpty()) {
						for (InterfaceVO interfaceVO : list) {
							Map<String, HsrpVO> hsrpGrpMapCon = interfaceVO.getHsrpGroupList();
							if (hsrpGrpMapCon != null && !hsrpGrpMapCon.isEmpty()) {
								HsrpVO hsrpVOConnected = hsrpGrpMapCon.get(key);

								if (hsrpVO != null && hsrpVOConnected != null && hsrpVO.isHsrpconfigured() && hsrpVOConnected.isHsrpconfigured()) {
									if (hsrpVO.getVersion() != hsrpVOConnected.getVersion()) {
										String versionChangeLog = "";
										// A hex group number that is not two digits gets a leading
										// "0". For example, group 10 gives "a" and becomes "0a".
										// The length test reads the local group, while the digits
										// come from the connected group.
										String strHexGrpNumbr = Integer.toHexString(hsrpVO.getGroupNumber()).length() == 2 ? Integer.toHexString(hsrpVOConnected.getGroupNumber())
												: "0" + Integer.toHexString(hsrpVOConnected.getGroupNumber());
										String macAddr = "";
										// The virtual MAC prefix follows the connected router's
										// HSRP version.
										if (hsrpVOConnected.getVersion() == 1) {
											macAddr = "0000.0c07.ac" + strHexGrpNumbr;
										} else {
											macAddr = "0000.0c9f.f" + String.format("%03x", hsrpVOConnected.getGroupNumber());
										}
										versionChangeLog = "*" + getParentDevice().getLogFormattedDate() + ": %IP-4-DUPADDR: Duplicate address " + hsrpVO.getIpAddress() + " on " + getLocalInterfaceFullName()
												+ ", sourced by " + macAddr;

										getParentDevice().getCliDesign().restrictedCreatePrompt(versionChangeLog);
									}
								}
								if (hsrpVO != null && hsrpVOConnected != null && hsrpVO.isHsrpconfigured() && hsrpVOConnected.isHsrpconfigured()) {
									if (!hsrpVO.getIpAddress().equalsIgnoreCase(hsrpVOConnected.getIpAddress())) {
										String ipAddrDiffLog = "";
										if (hsrpVO.getStatus().equalsIgnoreCase("Standby")) {
											ipAddrDiffLog = "*" + getParentDevice().getLogFormattedDate() + ": %HSRP-4-DIFFVIP1:" + getLocalInterfaceFullName() + " Grp " + hsrpVO.getGroupNumber() + " active routers virtual IP address "
													+ hsrpVOConnected.getIpAddress() + " is different to the locally configured address " + hsrpVO.getIpAddress();
										}
										getParentDevice().getCliDesign().restrictedCreatePrompt(ipAddrDiffLog);
									}
								}
							}
						}
					}
				}
			}
		} catch (Exception e) {
			LOGGER.error("HSRP: Error occurred in showHSRPVersionChangedErrMSg " + e + e.getMessage());
		}
	}

	private void showHSRPStatusChangedLog() {
		try {
			if (getHsrpGroupList().isEmpty() == false) {
				for (String hsrpGrpNo : getHsrpGroupList().keySet()) {
					HsrpVO hsrpVO = getHsrpGroupList().get(hsrpGrpNo);
					if (hsrpVO.isStatusChanged()) {
						String statusChangeLog = "";
						// An empty previous status is seeded from the current status, so a group's
						// first change still prints a "from -> to" transition.
						if (hsrpVO.getPreviousStatus()!= null && hsrpVO.getPreviousStatus().isEmpty()) {
							if (hsrpVO.getStatus().equalsIgnoreCase("Standby")) {
								hsrpVO.setPreviousStatus("Learn");
							} else {
								hsrpVO.setPreviousStatus("Standby");
							}
						}
						// Only moves into or out of Active or Standby are logged.
						if ((hsrpVO.getStatus().equalsIgnoreCase("Active") && !hsrpVO.getPreviousStatus().equalsIgnoreCase("Active"))
								|| (!hsrpVO.getStatus().equalsIgnoreCase("Active") && hsrpVO.getPreviousStatus().equalsIgnoreCase("Active"))
								|| (hsrpVO.getStatus().equalsIgnoreCase("Standby") && !hsrpVO.getPreviousStatus().equalsIgnoreCase("Standby"))
								|| (!hsrpVO.getStatus().equalsIgnoreCase("Standby") && hsrpVO.getPreviousStatus().equalsIgnoreCase("Standby"))) {

							// Because the comparison ignores case, no line is printed when the
							// state changed only in letter case.
							if (!hsrpVO.getStatus().equalsIgnoreCase(hsrpVO.getPreviousStatus())) {
								statusChangeLog = "*" + getParentDevice().getLogFormattedDate() + ": %HSRP-5-STATECHANGE: " + getLocalInterfaceFullName() + " Grp " + hsrpVO.getGroupNumber() + " state "
										+ hsrpVO.getPreviousStatus() + " -> " + hsrpVO.getStatus();
								getParentDevice().getCliDesign().restrictedCreatePrompt(statusChangeLog);
							}
						}
						// The flag is cleared whether or not a line was printed, so each change is
						// handled once.
						hsrpVO.setStatusChanged(false);
					}
				}
			}
		} catch (Exception e) {
			LOGGER.error("HSRP: Error occurred in showHSRPStatusChangedLog " + e + e.getMessage());
		}
	}

	private void showGLBPStatusChangedLog() {
		try {
			if (getGlbpGroupMap().isEmpty() == false) {
				for (String glbpGrpNo : getGlbpGroupMap().keySet()) {
					GLBPVO glbpVO = getGlbpGroupMap().get(glbpGrpNo);
					// The connected list is filled once and stored in the group. Later passes skip
					// the lookup.
					if(glbpVO.getConnectedInterfacesList().isEmpty()) {
						List<InterfaceVO> interfaceVOs = GLBPUtil.getConnectedRouterInterfacesList(this, topology);
						if(interfaceVOs != null && !interfaceVOs.isEmpty()) {
							glbpVO.getConnectedInterfacesList().addAll(interfaceVOs);
						}
					}
					if (glbpVO.isStatusChanged()) {
						String statusChangeLog = "";
						// Same seeding as for HSRP, but the non-Standby case starts from "Listen".
						if (glbpVO.getPreviousStatus()!= null && glbpVO.getPreviousStatus().isEmpty()) {
							if (glbpVO.getStatus().equalsIgnoreCase("Standby")) {
								glbpVO.setPreviousStatus("Listen");
							} else {
								glbpVO.setPreviousStatus("Standby");
							}
						}
						// Group lines are printed only for moves into or out of Active.
						if ((glbpVO.getStatus().equalsIgnoreCase("Active") && !glbpVO.getPreviousStatus().equalsIgnoreCase("Active"))
								|| (!glbpVO.getStatus().equalsIgnoreCase("Active") && glbpVO.getPreviousStatus().equalsIgnoreCase("Active"))) {

							statusChangeLog = "*" + getParentDevice().getLogFormattedDate() + ": %GLBP-6-STATECHANGE: " + getLocalInterfaceFullName() + " Grp " + glbpVO.getGroupNumber() + " state "
									+ glbpVO.getPreviousStatus() + " -> " + glbpVO.getStatus();
							getParentDevice().getCliDesign().restrictedCreatePrompt(statusChangeLog);
						}
						glbpVO.setStatusChanged(false);
					}
					if (glbpVO.getForwarderVOs() != null && !glbpVO.getForwarderVOs().isEmpty()) {
						for(GlbpForwarderVO forwarderVO : glbpVO.getForwarderVOs()) {
							// Only enabled forwarders whose owner id equals this interface's MAC
							// are reported. That MAC defaults to "".
							if(forwarderVO.isStateChanged() && forwarderVO.isEnabled() && forwarderVO.getOwnerId().equalsIgnoreCase(mstrMAC)) {
								if(forwarderVO.getState().equalsIgnoreCase("Active") || forwarderVO.getPreviousState().equalsIgnoreCase("Active")) {
									String fwdSrNo;
									// The forwarder number is the last two characters of its MAC.
									// For example, "0007.b400.0102" gives "02". A MAC shorter than
									// two characters throws, and the remaining groups are skipped.
									fwdSrNo = forwarderVO.getMacAddress().substring(forwarderVO.getMacAddress().length() - 2, forwarderVO.getMacAddress().length());
									String statusChangeLog = "*" + getParentDevice().getLogFormattedDate() + ": %GLBP-6-FWDSTATECHANGE: " + getLocalInterfaceFullName() + " Grp " + glbpVO.getGroupNumber()
											+ " Fwd " + fwdSrNo + " state " + forwarderVO.getPreviousState() + " -> " + forwarderVO.getState();
									getParentDevice().getCliDesign().restrictedCreatePrompt(statusChangeLog);
									// This flag is cleared only when a line is printed. A change
									// that neither enters nor leaves Active stays flagged.
									forwarderVO.setStateChanged(false);
								}
							}
						}
					}
				}
			}
		} catch (Exception e) {
			LOGGER.error("GLBP: Error occurred in showGLBPStatusChangedLog " + e + e.getMessage());
		}
	}

	private void showTrackStatusChangedLog() {
		try {
			if (interfaceTrackVOs.isEmpty() == false) {
				for (String trackObjNo : getInterfaceTrackVOs().keySet()) {
					InterfaceTrackVO interfaceTrackVO = getInterfaceTrackVOs().get(trackObjNo);
					if (interfaceTrackVO.isStatusChanged()) {
						// The previous state is implied: "UP" prints Down -> UP, and "Down" prints
						// UP -> Down. Any other state prints nothing, but its flag is still
						// cleared.
						if(interfaceTrackVO.getState().equalsIgnoreCase("UP")) {
							String statusChangeLog = "*" + getParentDevice().getLogFormattedDate() + " %TRACKING-5-STATE: " + interfaceTrackVO.getTrackObjId() +  " " + getLocalInterfaceFullName() + " " + interfaceTrackVO.getLineProtocolOrIpRouting() + " Down -> " + interfaceTrackVO.getState();
							getParentDevice().getCliDesign().restrictedCreatePrompt(statusChangeLog);
						} else if(interfaceTrackVO.getState().equalsIgnoreCase("Down")) {
							String statusChangeLog = "*" + getParentDevice().getLogFormattedDate() + " %TRACKING-5-STATE: " + interfaceTrackVO.getTrackObjId() + " " + getLocalInterfaceFullName() + " " + interfaceTrackVO.getLineProtocolOrIpRouting() + " UP -> " + interfaceTrackVO.getState();
							getParentDevice().getCliDesign().restrictedCreatePrompt(statusChangeLog);
						}
						interfaceTrackVO.setStatusChanged(false);
					}
				}
			}
		} catch (Exception e) {
			LOGGER.error("TRACK: Error occurred in showTrackStatusChangedLog " + e + e.getMessage());
		}
	}

	private void executeHSRP() {
		try {
			if (getHsrpGroupList().isEmpty() == false) {
				for (String hsrpGrpNo : getHsrpGroupList().keySet()) {
					HsrpVO hsrpVO = getHsrpGroupList().get(hsrpGrpNo);
					// The sync runs only for groups that are configured, not yet synced, and
					// currently in Listen.
					if (hsrpVO.isHsrpconfigured() && !hsrpVO.isSyncDone() && hsrpVO.getStatus().equalsIgnoreCase("Listen")) {
						HSRPUtil.executeHsrp(this, hsrpVO, topology);
					}
				}
			}
		} catch (Exception e) {
			LOGGER.error("HSRP: Error occurred in executeHSRP " + e + e.getMessage());
		}
	}

	public int getHsrpCntr() {
		return hsrpCntr;
	}

	public void setHsrpCntr(int hsrpCntr) {
		this.hsrpCntr = hsrpCntr;
	}

    /**
     * Adds this interface, and for frame relay each qualifying sub-interface, to the IPv6 EIGRP
     * topology table of every ASN on the router, then runs neighbour convergence.
     */
    private void createIpv6EigrpProcess(Router mudActiveRouter) {
        try {

            HashMap hmapEigrp = mudActiveRouter.getMapIpv6Eigrp();
            // Only an interface whose protocol is up, whose IPv6 link-local address is set, and
            // whose EIGRP id matches the router's non-empty IPv6 AS number takes part.
            if (this.getProtocolStatus().equalsIgnoreCase("up")
                    && !mudActiveRouter.getMstrIpv6AutonomousNumber().equals("")
                    && (this.getIpv6Info() != null)
                    && !this.getIpv6Info().getLinkLocalAddress().equals("")
                    && (mudActiveRouter.getMstrIpv6AutonomousNumber().equalsIgnoreCase(this.getMstrIpv6EigrpId()))) {
                Iterator iterEigrpMap = hmapEigrp.keySet().iterator();
                String strAsn = null;
                while (iterEigrpMap.hasNext()) {
                    strAsn = (String) iterEigrpMap.next();
                    EigrpVO eigrpVo = (EigrpVO) hmapEigrp.get(strAsn);

                    // A hello fires only when the counter is an exact multiple of this ASN's IPv6
                    // hello interval. An interval of 0 throws, and the outer catch then ends the
                    // whole pass, including the sub-interface work.
                    if ((getNEigrpCntr()
                            % getIpv6HelloInterval(strAsn)) == 0) {
                        HashMap topologyMap = eigrpVo.getIpv6TopologyTable();
                        EigrpReachable udEigrpReachable = new EigrpReachable(strAsn, this, this, this, this, this, new Date(), 0L);
                        // Topology entries are keyed by the interface object, and one is created
                        // on first use so that later hellos append to the same entry.
                        EigrpTopologyTable udEigrpTopologyEntry =
                                (EigrpTopologyTable) topologyMap.get(this);
                        if (udEigrpTopologyEntry == null) {
                            udEigrpTopologyEntry = new EigrpTopologyTable(this);
                            topologyMap.put(this, udEigrpTopologyEntry);
                        }
                        udEigrpTopologyEntry.addToReachable(udEigrpReachable);

                        // A convergence failure is logged per ASN so that the other ASNs are still
                        // processed.
                        try {
                            this.eigrpIpv6NeighborConverge(strAsn);
                        } catch (Exception e) {
                            LOGGER.error("EIGRP: Error occurred in EIGRP Neighbor Converge "+e+e.getMessage());
                            e.printStackTrace();
                        }
                    }
                }
            }

            if (getMstrTechnology().equals("framerelay")) {
                HashMap<String, InterfaceVO> subInterfaceMap =
                        this.getSubInfMap();
                if (subInterfaceMap != null && subInterfaceMap.size() > 0) {
                    Iterator<String> iterSubInfKey =
                            subInterfaceMap.keySet().iterator();
                    while (iterSubInfKey.hasNext()) {
                        String strSubInfKey = iterSubInfKey.next();

                        InterfaceVO udSubInterface =
                                subInterfaceMap.get(strSubInfKey);

                        // Sub-interfaces must also have their line status up, unlike the main
                        // interface check above.
                        if (udSubInterface.getProtocolStatus().equalsIgnoreCase("up")
                                && udSubInterface.getStatus().equalsIgnoreCase("up")
                                && !mudActiveRouter.getMstrIpv6AutonomousNumber().equals("")
                                && (udSubInterface.getIpv6Info() != null)
                                && !udSubInterface.getIpv6Info().getLinkLocalAddress().equals("")
                                && (mudActiveRouter.getMstrIpv6AutonomousNumber().equalsIgnoreCase(udSubInterface.getMstrIpv6EigrpId()))) {
                            Iterator iterEigrpMap = hmapEigrp.keySet().iterator();
                            String strAsn = null;
                            while (iterEigrpMap.hasNext()) {
                                strAsn = (String) iterEigrpMap.next();
                                EigrpVO eigrpVo = (EigrpVO) hmapEigrp.get(strAsn);
                                // Here the test is counter >= the hello interval from
                                // getHelloInterval, so once reached it fires on every later call,
                                // not only on multiples.
                                if (getNEigrpCntr()
                                        >= getHelloInterval(strAsn)) {
                                    HashMap topologyMap = eigrpVo.getIpv6TopologyTable();
                                    EigrpReachable udEigrpReachable = new EigrpReachable(strAsn, udSubInterface, udSubInterface, udSubInterface, udSubInterface, udSubInterface, new Date(), 0L);

                                    EigrpTopologyTable udEigrpTopologyEntry =
                                            (EigrpTopologyTable) topologyMap.get(udSubInterface);
                                    if (udEigrpTopologyEntry == null) {
                                        udEigrpTopologyEntry = new EigrpTopologyTable(udSubInterface);
                                        topologyMap.put(udSubInterface, udEigrpTopologyEntry);
                                    }
                                    udEigrpTopologyEntry.addToReachable(udEigrpReachable);

                                    try {
                                        udSubInterface.eigrpIpv6NeighborConverge(strAsn);
                                    } catch (Exception e) {
                                        LOGGER.error("EIGRP: Error occurred in EIGRP Neighbor Converge "+e+e.getMessage());

                                        e.printStackTrace();
                                    }
                                }
                            }

                        }
                    }
                }
            }
        } catch (Exception e) {
            LOGGER.error("EIGRP : Error occurred in EIGRP Algorithm "+e+e.getMessage());
            e.printStackTrace();
        }
    }

    public String getMstrIpv6EigrpId() {
        return mstrIpv6EigrpId;
    }

    public void setMstrIpv6EigrpId(String mstrIpv6EigrpId) {
        this.mstrIpv6EigrpId = mstrIpv6EigrpId;
    }

    public boolean isSplithorizon() {
        return splithorizon;
    }

    public boolean commandSplitEntered = false;

    public void setSplithorizon(boolean splithorizon) {
        this.splithorizon = splithorizon;
    }

    public String getFrameRelayOspfLinkType() {
        return frameRelayOspfLinkType;
    }

    public void setFrameRelayOspfLinkType(String frameRelayOspfLinkType) {
        this.frameRelayOspfLinkType = frameRelayOspfLinkType;
    }

    public Map<String, GLBPVO> getGlbpGroupMap() {
        return glbpGroupMap;
    }

    public void setGlbpGroupMap(Map<String, GLBPVO> glbpGroupMap) {
        this.glbpGroupMap = glbpGroupMap;
    }

    private boolean lldpTransmitStatus = false;

    private boolean lldpRecieveStatus = false;

    public boolean getLldpTransmitStatus() {
        return lldpTransmitStatus;
    }

    public void setLldpTransmitStatus(boolean lldpTransmitStatus) {
        this.lldpTransmitStatus = lldpTransmitStatus;
    }

    public boolean getLldpRecieveStatus() {
        return lldpRecieveStatus;
    }

    public void setLldpRecieveStatus(boolean lldpRecieveStatus) {
        this.lldpRecieveStatus = lldpRecieveStatus;
    }

    private boolean sessionMonitor = false;

    public boolean isSessionMonitor() {
        return sessionMonitor;
    }

    public void setSessionMonitor(boolean sessionMonitor) {
        this.sessionMonitor = sessionMonitor;
    }

    private String etherChannelMode = "";

    /**
     * @return the etherChannelMode
     */
    public String getEtherChannelMode() {
        return etherChannelMode;
    }

    /**
     * @param etherChannelMode the etherChannelMode to set
     */
    public void setEtherChannelMode(String etherChannelMode) {
        this.etherChannelMode = etherChannelMode;
    }

    private int bpduSentCounter = 0;

    private int bpduReceivedCounter = 0;

    private boolean portFastDisable;

    /**
     * @return the bpduSentCounter
     */
    public int getBpduSentCounter() {
        return bpduSentCounter;
    }

    public void setBpduSentCounter(int bpduSentCounter) {
        this.bpduSentCounter = bpduSentCounter;
    }

    /**
     * @return the bpduReceivedCounter
     */
    public int getBpduReceivedCounter() {
        return bpduReceivedCounter;
    }

    public void setBpduReceivedCounter(int bpduReceivedCounter) {
        this.bpduReceivedCounter = bpduReceivedCounter;
    }

    /**
     * @return the portFastDisable
     */
    public boolean getPortFastDisable() {
        return portFastDisable;
    }

    /**
     * @param portFastDisable the portFastDisable to set
     */
    public void setPortFastDisable(boolean portFastDisable) {
        this.portFastDisable = portFastDisable;
    }

    /**
     * Runs one IP SLA probe when a whole multiple of the operation frequency has elapsed, and
     * updates the success or failure tallies on the shared SLA record.
     */
    private void checkSlaConnectivityStatus(SlaVO slaDetail)   {
        // Locking the SLA record keeps the check of the last fired second and its update together,
        // so two threads cannot both probe for the same second.
        synchronized (slaDetail) {
            int timerCountDown = slaDetail.getTimerCountdown();
            // The cast applies to the millisecond difference before dividing, so a gap beyond
            // Integer.MAX_VALUE ms, about 24.8 days, wraps. For example, 30500 ms gives 30
            // seconds.
            int diffTime = (int) (System.currentTimeMillis() - slaDetail.getScheduleStartTime()) / 1000;
            long frequncyTimer = slaDetail.getOperationFrequency();
            // With a frequency of 10, second 30 fires, since 30 % 10 == 0. Further calls within
            // second 30 are skipped because the countdown already holds 30. A frequency of 0
            // throws ArithmeticException, which is not caught here.
            if (diffTime % frequncyTimer == 0 && diffTime != timerCountDown) {
                Ping png = new Ping(this.getParentDevice(), false, slaDetail.getDestinationIp(), "icmp", new ArrayList(), null, false, null, "tracert", topology);
                slaDetail.setRtt(1);
                png.setShowflag(false);
                if (png.isReachable) {
                    int successNo = slaDetail.getNoOfSuccess();
                    slaDetail.setNoOfSuccess(successNo + 1);
                    slaDetail.setReturnCode("ok");
                } else {
                    int failureNo = slaDetail.getNoOfFailure();
                    slaDetail.setNoOfFailure(failureNo + 1);
                    slaDetail.setReturnCode("timeout");

                }
                // Records the second just handled, which blocks repeated probes until the next
                // multiple.
                slaDetail.setTimerCountdown(diffTime);
            }
        }
    }

    /**
     * @return the cmdConfigured
     */
    public Set getCmdConfigured() {
        return cmdConfigured;
    }

    /**
     * @param cmdConfigured the cmdConfigured to set
     */
    public void setCmdConfigured(Set cmdConfigured) {

        this.cmdConfigured = cmdConfigured;
    }

    @Override
    public int compare(InterfaceVO o1, InterfaceVO o2) {

        return 0;
    }
}
