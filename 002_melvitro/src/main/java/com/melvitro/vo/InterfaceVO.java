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

/**
 * Holds the settings and link state of one interface: addressing, switching, routing-protocol, WAN
 * and redundancy-group values, with default values set where the fields are declared.
 */
public class InterfaceVO implements Runnable, Serializable,Comparator<InterfaceVO> {
	
	private boolean isIpv6CostChange = false;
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
	private String mstrMethod = "NVRAM";
	private String OspfAuthenticationkey = "";

	// OSPF cost
	private String mstrInterfaceCost = "0";
	/**
	 * The IPv6 cost getter treats "100" here, "1544" for serial and "100000" for fast-ethernet
	 * bandwidth as the untouched defaults; any other value makes it recompute the cost and set the
	 * cost-change flag.
	 */
	private String mstrReferenceBandwidth = "100";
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
	private String mstrState = null;
	private String mstrRouterId = null;
	private String mstrPriviousAreaId = null;
	private String mstrProcessId = "";
	private String mstrIpv6EigrpId = "";

	private boolean isPassive = false;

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
	private String mstrBandwidth_sinter = "1544";
	private String mstrBandwidth_finter = "100000";
	private String mstrswitchname = "VLAN$id (xxxx)$";
	private String MstrBurnedInMac = null;
	private String mstrSwitchmode = "auto";
	private boolean mbSwitchPortNoNegotiate = Boolean.FALSE;
	private String mstrportsecurity = "enabled";

	private HashMap accsGrpTbl = new HashMap();;
	private Map<String, String> ospfMssDgstKyTbl = new HashMap<String, String>();

	private HashMap modEgTbl = new HashMap();;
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
	private boolean flag = false;
	private boolean bFlagCdp = false;
	private int violationCnt = 0;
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

	private HashMap hmConnInterface = new HashMap();
	public String mstrLclIntrfcSmllNm = "";
	private boolean blDHCP = false;
	private boolean blEncapsulationSet = false;
	private ArrayList<CdpVO> mudCpdList = new ArrayList<CdpVO>();
	private boolean blnErrDisable = false;
	private IPV6Info ipv6Info = null;
	private OspfVO audOspfVO = null;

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

	public void setHelperAddress(String string) {
		helperAddress = string;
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
	private HashMap<String, IpHelloIntervalEigrpTableVO> IpHelloIntervalmap = new HashMap<String, IpHelloIntervalEigrpTableVO>();
	private HashMap<String, IpHoldTimeEigrpTableVO> IpHoldTimemap = new HashMap<String, IpHoldTimeEigrpTableVO>();
	private HashMap<String, IpHelloIntervalEigrpTableVO> Ipv6HelloIntervalmap = new HashMap<String, IpHelloIntervalEigrpTableVO>();
	private HashMap<String, IpHoldTimeEigrpTableVO> Ipv6HoldTimemap = new HashMap<String, IpHoldTimeEigrpTableVO>();
	private HashMap<String, KeyChainEigrpTableVO> aKeyChainEigrpTableVOMap = new HashMap<String, KeyChainEigrpTableVO>();
	private int mnOspfHelloInterval = -1; // Ospf Hello Interval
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
}
