package com.melvitro.vo;
import com.melvitro.command.Shutdown;
import com.melvitro.common.OSPFUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class InterfaceVO implements Runnable, Serializable, Comparator<InterfaceVO>{

	/**
	 * -1 is the sentinel for "not configured"; see getDelay.
	 */
	private int mnDelay = -1;
	private String status = "down";
	private String protocolStatus = "down";
	private String ip = "";
	private int nPortNumber = 0;
	private boolean blChannelSuspend = false;
	boolean blRemoval = false;
	private boolean ipsecondarySubnetmaskzero = true;
	private boolean ipsecondaryaddress = true;
	private boolean ipSubnetzero = true;
	private boolean blShutNoshut = false;
	private ArrayList<InterfaceVO> activeList = new ArrayList<>();
	private HashSet<InterfaceVO> allInterfaces = new HashSet<>();
	private String subnet = "";
	private String macAddress = "";
	private String mstrIpNat = "";
	private String mstrMethod = "NVRAM";	
	ArrayList<InterfaceMACAddress> portMacAddressTable = new ArrayList<InterfaceMACAddress>();
	/**
	 * Same size as the array created in setDefaultValues: 1004 entries, all zero until set.
	 */
	int []nArrVlanList = new int[1004];
	private Vchannel [] musdVchannel = null;	
	private String mstrPrefix = "prefix";	
	private String mstrDataLinkProtocol = "HDLC";
	private String mstrPPPAuthentication = null;
	private boolean bflagppp = false;	
	private String mstrOspfnetwrkType = "point-to-point";
	private String previousOspfInterfaceCost  = "0";
	private String mstrHexadecimal = "hexadecimal";
	private String LCP = "LCP closed";
	private String mstrIpSecondaryAddress="";
	private String mstrIpSecondarySubnetmask="";
	private boolean blFrameRelay = false;	
	private Map<String , FrameRelayDevicesVO> mFrameRelayContdIntrfc = new HashMap<>();
	private Map<InterfaceVO , Set<InterfaceVO>> mFRConnectedInterMap = new HashMap<>();
	private Set<String[]> mFRNoIP = new HashSet<>();
	private boolean inverseARPEnabled = true;
	private String description = "";		
	private int encapsulationDot1Q = 0;
	private String Dot1qNative = "";
	private String frameRelayLinkType = null;
	private HashMap<String , InterfaceVO> subInfMap = new HashMap<>();
	private long clockRate=0;
	private String mstrAsNo = null;
	private String mstrDfltgtwy = "";
	public String speed = "auto";
	boolean blConsoleSet = true;
	public String mstrDuplex = "auto";
	private String mstrInterfaceCost = "0";	
	/**
	 * This holds the four-letter text "null", not a null reference, so comparisons must use the
	 * string.
	 */
	private String OspfAuthentication = "null";
	private Router parentRouter = null;
	private Map<String,Frame_RelayVO> malFrameRelayMape = new HashMap<String,Frame_RelayVO>();
	private Map<String , String> mapIPDlci = new HashMap<>();
	private String OspfAuthenticationkey = "";	
	private String mstrFrameRelayStandard = "cisco";
	private String mstrDlciNumber = "cisco";
	private String mstrLmiType = "";
	private boolean ospfCostPreconfig = false;
	private String Ospfnetwrkpriority="1";
	private String mstKeepaliveperiod ="10";
	private boolean isBandwidthPreconfig = false;
	private boolean isRefrenceBandwidtPreconfig = false;
	private boolean isInterfaceOspfCostPreconfig = false;
	private String mstrBandwidth_loopbck ="8000000" ;
	private String mstrBandwidth_tunnel="8000000";
	private String mstrBandwidth_vlan = "100000" ;
	private String mstrBandwidth_gigabit ="1000000";	
	private String mstrBandwidth_sinter = "1544";
	private String mstrBandwidth_finter ="100000";
	private String mstrswitchname="VLAN$id (xxxx)$";
	private String mstrSwitchmode = "auto";	
	private boolean mbSwitchPortNoNegotiate=Boolean.FALSE;
	private String mstrportsecurity = "enabled";
	private HashMap accsGrpTbl  = new HashMap();	
	private Map<String,String> ospfMssDgstKyTbl = new HashMap<String, String>();	
	private HashMap modEgTbl= new HashMap();	
	private String mstrCdp = "enable";	
	private long rnd5 =0;
	private long rnd7 =0;
	private long rnd8 =0;
	private boolean bDCECable = false;
	private boolean bUserTableFlag = false;
	private int nDownTime = 0;
	private String strMode = null;
	private String strPrompt = null;
	private String mstrOperationalMode ="access";
	private String accessVlan = "1";
	private String trunkAllowed = "All";	
	private boolean blRipPassive = false;
	private Map<String , AllocatedPVCDetails> AllocatedPVCMAPDetails = new HashMap<String , AllocatedPVCDetails>();
	private Map<String , String> DeletedPVCMAPDetails = new HashMap<String, String>();		
	private boolean isPassive;	
	private boolean ospfNeighbor = false;
	private boolean isPortSecurity = false;
	private String strVoilation = "shutdown";
	private String voiceVlan= null;
	private boolean portVoilationflg = true;
	private boolean portBlocked = false;	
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
			 flag=false;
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
	private Set<String> mDLCIPool = new HashSet<>();	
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
	private String mstrNetworkId=null;
	private String mstrAreaId=null;
	private String mstrState=null;
	private String mstrRouterId = null;
	private String mstrPriviousAreaId=null;
	private String mstrProcessId="";	
	private String ospfAreaCreationTime = "";
	private String prviousAreaId = "";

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
	public boolean isFlag() {
		return flag;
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
}
