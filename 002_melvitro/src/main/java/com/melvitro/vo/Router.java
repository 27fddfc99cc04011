package com.melvitro.vo;

import com.melvitro.common.HashGenerator;
import com.melvitro.controller.CLIController;
import com.melvitro.utility.DhcpActivePool;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A simulated router. It holds its ports (keyed like "g0/0", "s0/0/0", "l0"), the running
 * configuration that the commands change (passwords, lines, users, routing processes, ACL, NAT and
 * DHCP tables, host tables, NTP, logging, SNMP, netflow, SSH) and its boot, licence and
 * config-register state.
 * <p>
 * Members that a Switch also has keep the Switch's name, type and behaviour.
 */
public class Router extends Device implements Serializable
{
	/** Image that runs when no boot system entry names another one. */
	public static final String DEFAULT_IMAGE = "c2900-universalk9-mz.SPA.152-4.M1.bin";

	/** Address of the local reference clock of "ntp master". */
	private static final String NTP_MASTER_CLOCK_REF = "127.127.1.1";

	/** Number of VTY lines of a router (0 to 15). */
	private static final int VTY_LINES = 16;

	// ------------------------------------------------------------------ CLI state
	private boolean runningConfCmd; // set once "show running-config" was run
	private boolean startupCmd; // set once "show startup-config" was run

	private String prompt = ">";
	private String mode = "";
	private String hostname = "";
	private String mstrTelnetPrompt = "";
	private String mstrTelnetMode = "usermode";
	/** Data-link protocol of the active serial interface: "", "ppp" or "fr". */
	private String mstrL2P = "";

	private CLIController cliDesign = null;
	private CLIController telnetCliDesign = null;

	private StringBuffer logBuffer = new StringBuffer();
	private String traceouteCmd = "";
	private String mstrNetmaskFormat = "prefix";
	private boolean mblTermMon = false;
	private boolean timestampsBool = true;

	// ------------------------------------------------------------------ hardware
	private HashMap<String, InterfaceVO> ports = new HashMap<String, InterfaceVO>();
	private InterfaceVO activeInterface = null;

	private String mstrDeviceName = "";
	private String mstrModel = "";
	private String mstrSeries = "";
	private String mstrTotalFastethernet = "";
	private String mstrTotalGigabitethernet = "";
	private String mstrSerialNo = "";
	private String baseMacAddress = null;

	/** Loopback interfaces, keyed like the ports ("l0"). */
	private HashMap<String, InterfaceVO> loopbackInfTable = new HashMap<String, InterfaceVO>();
	/** Tunnel interfaces, keyed like the ports ("t0"). */
	private HashMap<String, InterfaceVO> tunnelInfTable = new HashMap<String, InterfaceVO>();
	/** Loopback key to "reload" or "noreload". */
	private HashMap<String, String> noLoopBackIdMap = new HashMap<String, String>();
	/** OSPF: subnet to the interfaces of this router in that subnet. */
	private Map<String, Set<InterfaceVO>> interfaceMap = new HashMap<String, Set<InterfaceVO>>();
	/** Classful network to ("subnet#mask" to the interfaces with an address in that subnet). */
	private Map<String, Map<String, List<InterfaceVO>>> netPoolMap = new HashMap<String, Map<String, List<InterfaceVO>>>();
	private ArrayList cdpvoTable = new ArrayList();
	private String mstrCdp = "enable";
	private String latestIpAddress = "";
	private String latestInterface = "";
	private String latestInterfaceStatus = "";
	/**
	 * False until the router has been selected once; the first selection replaces its console
	 * text with "Press RETURN to get started".
	 */
	public boolean showInitialOutput = false;

	// ------------------------------------------------------------------ passwords, users, lines
	private String Password = "";
	private String secretHash = "";
	private String Secret = "";
	private HashMap userTable = new HashMap();
	private HashMap userSecretTable = new HashMap();
	private LineVtyTable[] mudLineVtyTables = newVtyTables();
	private LineVtyTable mudConLineVtyTable = new LineVtyTable();
	private int mnRangeStart = 0;
	private int mnRangeEnd = 0;
	private boolean lineConCalled = false;
	private boolean blPreeconfig;

	// ------------------------------------------------------------------ boot, flash, licence
	private String oldRegisterVal = "";
	private String newRegisterVal = "0x2102";
	private String mpdstrConfigRegister = "0x2102";
	private ArrayList<BootType> bootSequence = new ArrayList<BootType>();
	private ArrayList<String> bootftpFiles = new ArrayList<String>();
	private String holdFile = "";
	private boolean blNewFile = false;
	private boolean blReload = false;
	private boolean blIsEraseStartUpConfig;
	private String mstrCopyTftp = "";
	private String mstrCopyTftpFile = "";
	private String mstrHostIpName = "";
	private LicenseVO licenseVO = null;
	private ArrayList<String> savedLicenseVOs = new ArrayList<String>();
	private boolean licDisabled = false;
	private boolean noLicDisabledFired = false;
	private boolean licInstalled = false;
	private boolean licRemoved = false;

	// ------------------------------------------------------------------ clock and NTP
	/** Device clock (epoch milliseconds) as it was at deviceDateSetTime. */
	private long deviceDate = System.currentTimeMillis();
	private Date deviceDateSetTime = new Date();
	private String deviceTimeZone = null;
	private String offset = null;
	private String prevOffset = null;
	private boolean master = false;
	private ArrayList<NtpAssociationVO> ntpAssociations = new ArrayList<NtpAssociationVO>();
	private NtpAssociationVO ntpClockSource = null;
	/** Routers that use this router as their NTP server. */
	private ArrayList<Router> ntpClients = new ArrayList<Router>();
	/** Routers this router is peered with. */
	private ArrayList<Router> ntpPeers = new ArrayList<Router>();
	private transient boolean ntpRefreshing = false;

	// ------------------------------------------------------------------ logging, SNMP, debug
	private LoggingVO sysLogInfo = new LoggingVO();
	private SnmpServerVO snmpServerInfo = new SnmpServerVO();
	private transient DebugThread debugThread = null;
	private boolean blDebugOn = false;
	private boolean ripDebug = false;
	private boolean ospfDebug = false;
	private boolean pppDebug = false;
	private boolean frameRelayDebug = false;

	// ------------------------------------------------------------------ IP services
	private boolean ipDomainLookup = true;
	private boolean ipClassless = true;
	private boolean ipSubnetzero = true;
	private String mpdstrIpDomainName = "";
	private String name_server = "";
	private HashMap<String, IpHostNameTableVO> hmIpHostNameTableVO = new HashMap<String, IpHostNameTableVO>();
	private HashMap<String, ArrayList<String>> mudIpv6HostTable = new HashMap<String, ArrayList<String>>();

	// ------------------------------------------------------------------ DHCP
	private HashMap<String, DhcpActivePool> activeDhcpPool = new HashMap<String, DhcpActivePool>();
	private DhcpActivePool activePool = null;
	private ArrayList<ExcludedAddressVO> excludedIpRangeList = new ArrayList<ExcludedAddressVO>();
	private ArrayList<String> excludedIpList = new ArrayList<String>();
	private boolean helperAddressSet = false;

	// ------------------------------------------------------------------ NAT
	private HashMap<String, IpNatPoolTableVO> aIpNatPoolTableVO = new HashMap<String, IpNatPoolTableVO>();
	private HashMap<String, IpNatTranslationTableDetails> aIpNatTranslationTable = new HashMap<String, IpNatTranslationTableDetails>();
	private HashMap<String, String> staticNatMap = new HashMap<String, String>();
	private HashMap<String, List<String>> usedIPfromPool = new HashMap<String, List<String>>();
	private int missesTranslations = 0;
	private int lowerMissesTranslatios = 0;
	private int hitsTranslations = 0;
	private int listID = 0;
	/** Interfaces with "ip nat inside" / "ip nat outside", in the order given. */
	private Set<InterfaceVO> natInsideList = new LinkedHashSet<InterfaceVO>();
	private Set<InterfaceVO> natOutsideList = new LinkedHashSet<InterfaceVO>();
	/** Translations made for packets that crossed this router. */
	private Set<NatTranslations> dynamicTranslationSet = new LinkedHashSet<NatTranslations>();
	private List<NatVO> natVO = new ArrayList<NatVO>();
	/** Next port handed out to a translated ping, traceroute or tracert. */
	private int nPingPort = 1024;
	private int nTraceroutePort = 1024;
	private int nTracertPort = 1024;
	/** Source and destination of the packet being translated; read by NatVO. */
	public String astrSourceIp = null;
	public String astrDestinationIp = null;
	/** Set while a ping from this router runs again with a translated source. */
	private boolean visited = false;
	private boolean validSource = false;

	// ------------------------------------------------------------------ ACL
	/** ACL name or number to its ordered entries. */
	private HashMap apdAccessList = new HashMap();
	/** Named ACL to "standard", "extended" or "ipv6". */
	private HashMap<String, String> apdAccessListKeys = new HashMap<String, String>();
	/** ACL name or number to its set of remarks. */
	private HashMap apdAccessListRemarks = new HashMap();
	private String mstrAccessListType = "";
	private String mstrAccessListName = null;
	private String mstrStdNamedList = null;

	// ------------------------------------------------------------------ static and default routes
	private HashSet<String> staticRouteCommandTable = new HashSet<String>();
	private HashMap<String, StaticRouteVO> StaticRouteTable = new HashMap<String, StaticRouteVO>();
	private Ipv6StaticRouteTable ipv6StaticRouteTable = new Ipv6StaticRouteTable();
	private HashMap<String, HashMap<String, RouteVO>> mudRoutinTablemap = new HashMap<String, HashMap<String, RouteVO>>();
	private HashMap<String, ArrayList<Ipv6RouteVO>> ipv6RoutingTable = new HashMap<String, ArrayList<Ipv6RouteVO>>();
	private HashMap<String, String> lastResortList = new HashMap<String, String>();
	/** default-information originate: 0 none, 1 "originate", 2 "originate always". */
	private int typeOfDIO = 0;
	private boolean ipv6UnicastRouting = false;
	private int ipv6SmallPrefix = 0;
	private String mstrRouterId = null;
	private String mstrNetworkNumber = "";

	// ------------------------------------------------------------------ RIP
	private RipVO mudRipVo = new RipVO();
	private int nversion = 1;
	private boolean mVresionFlag = false;
	private boolean mRipAutoSummary = true;
	private int nRipMaxPaths = 4;
	private String ipv6RipProcess = null;
	private Ipv6RipVo ipv6RipVo = new Ipv6RipVo();
	private Set<InterfaceVO> ipv6EnabledInterface = new HashSet<InterfaceVO>();
	/** Subnet to the interfaces of this router and its neighbours in that subnet (RIP). */
	private HashMap<String, RipSameSubnetCollection> ripsamesubnetTablemap = new HashMap<String, RipSameSubnetCollection>();

	// ------------------------------------------------------------------ OSPF
	private String mstrOspfProcessId = null;
	private String mstrOspfIpv6ProcessId = null;
	private String mstrRemovedProcessId = null;
	private HashMap<String, ArrayList> mpdOspfMap = new HashMap<String, ArrayList>();
	private HashMap<String, String> mpdProcessRouterIdMap = new HashMap<String, String>();
	private HashMap<String, String> adminRouterIdMap = new HashMap<String, String>();
	private HashMap<String, Long> mpdProcessCreationMap = new HashMap<String, Long>();
	private HashMap<String, String> mpdProcessAutoCostMap = new HashMap<String, String>();
	private HashMap<String, String> mpdAreaAuthMap = new HashMap<String, String>();
	private Map<String, Set<OspfNetworkVO>> ospfNetworkMap = new ConcurrentHashMap<String, Set<OspfNetworkVO>>();
	private HashMap<String, ArrayList<String>> routerOspfCommand = new HashMap<String, ArrayList<String>>();
	private HashMap<String, String> ipv6OspfMstrRouterId = new HashMap<String, String>();
	private int nOspfMaxPaths = 4;
	private boolean routerIdOspfConfiguredManually = false;
	private boolean mAdminRouterId = false;
	private boolean loopbackSet = false;
	private boolean duplicateIpv6RouteId = false;
	private HashMap<String, RouteVO> mudRoutinOspfTablemap = new HashMap<String, RouteVO>();
	private HashMap<String, String> ipOspfMstrRouterId = new HashMap<String, String>();
	/** OSPF process to its link-state database. */
	private HashMap<String, Set<OspfDatabaseVO>> ospfDatabaseMap = new HashMap<String, Set<OspfDatabaseVO>>();
	/** Age of the link-state entries, raised on every OSPF hello step. */
	public long age = 0;

	// ------------------------------------------------------------------ EIGRP
	private HashMap<String, EigrpVO> mapEigrp = new HashMap<String, EigrpVO>();
	private HashMap<String, EigrpVO> mapIpv6Eigrp = new HashMap<String, EigrpVO>();
	private String mstrAutonomousNumber = "";
	private String mstrIpv6AutonomousNumber = "";
	private String mstrEigrpRouterId = null;
	private boolean noRouterId = false;
	private HashMap<String, ArrayList<InterfaceVO>> eigrpPassiveMap = new HashMap<String, ArrayList<InterfaceVO>>();
	private HashMap<String, Boolean> eigrpPassiveDefaultMap = new HashMap<String, Boolean>();
	private HashMap<String, ArrayList<InterfaceVO>> eigrpIpv6PassiveMap = new HashMap<String, ArrayList<InterfaceVO>>();
	private HashMap<String, Boolean> eigrpIpv6PassiveDefaultMap = new HashMap<String, Boolean>();
	/** AS to its packet counters. */
	private HashMap<String, EigrpTrafficVO> eigrpTrafficMap = new HashMap<String, EigrpTrafficVO>();

	// ------------------------------------------------------------------ BGP
	private String mstrBgpProcessId = null;
	private HashMap<String, ArrayList> mpdBgpMap = new HashMap<String, ArrayList>();
	private ArrayList<BgpNeighborVO> bgpNeighborVOList = new ArrayList<BgpNeighborVO>();
	private ArrayList<BgpNetworkVO> bgpNetworkVOList = new ArrayList<BgpNetworkVO>();
	private int bgpMainTableVersion = 1;
	private int bgpNetworkEnteriesCount = 0;
	private boolean bgpDisplayAsPathEntry = false;
	private int nBgpMaxPaths = 1;

	// ------------------------------------------------------------------ key chains
	private HashMap<String, KeyChainVO> keyChainMap = new HashMap<String, KeyChainVO>();
	private String mpdstrKeyChnName = "";
	private int nKeyId = 0;

	// ------------------------------------------------------------------ netflow
	private Ingress_NetFlow ingressnetflow = null;
	private Egress_NetFlow egressnetflow = null;
	private Set<String> ingressInterfaceName = new HashSet<String>();
	private Set<String> egressInterfaceName = new HashSet<String>();
	private Flow_Export flowexport = null;
	private ArrayList<Flow_Export> flowex = new ArrayList<Flow_Export>();
	private String versionNumber = "";

	// ------------------------------------------------------------------ SSH and crypto
	private boolean sshCmdExecuted = false;
	private boolean sshEnabled = false;
	private String sshVersionNo = "";
	private String sshVersionValue = "1.99";
	private String mstrCryptoFlg = "";
	private String mstrCryptoRsaKey = "";
	private Date mstrCryptoRsaKeyDate = null;
	private String mstrCryptoRsaValue = "";

	/**
	 * Table of IPv6 static routes. The values are StaticRouteVO objects. The class stays a raw
	 * HashMap because one caller (Ipv6 "no ipv6 route") reads it through a HashMap of another value
	 * type and only walks its keys; get returns the StaticRouteVO that the other callers need.
	 */
	public static class Ipv6StaticRouteTable extends HashMap implements Serializable
	{
		@Override
		public StaticRouteVO get( Object key )
		{
			return (StaticRouteVO) super.get( key );
		}
	}

	/**
	 * A new router has no interfaces, hostname or configuration; ReadDeviceXML fills in the
	 * hardware and the ports.
	 */
	public Router()
	{
	}

	private static LineVtyTable[] newVtyTables()
	{
		LineVtyTable[] tables = new LineVtyTable[VTY_LINES];
		for ( int i = 0; i < tables.length; i++ )
		{
			tables[i] = new LineVtyTable();
		}
		return tables;
	}

	// ================================================================== CLI

	/**
	 * During a telnet session this returns the telnet controller even if it is null. With no
	 * console controller set, a fresh CLIController is returned on every call, so nothing set on it
	 * is kept.
	 */
	@Override
	public CLIController getCliDesign()
	{
		if ( isBlTelnet() )
		{
			return telnetCliDesign;
		}
		else if ( cliDesign != null )
		{
			return cliDesign;
		}
		return new CLIController();
	}

	public void setCliDesign( CLIController cliDesign )
	{
		this.cliDesign = cliDesign;
	}

	@Override
	public CLIController getTelnetCliDesign()
	{
		return telnetCliDesign;
	}

	@Override
	public void setTelnetCliDesign( CLIController telnetCliDesign )
	{
		this.telnetCliDesign = telnetCliDesign;
	}

	@Override
	public String getHostname()
	{
		return hostname;
	}

	@Override
	public void setHostname( String hostname )
	{
		this.hostname = hostname;
	}

	@Override
	public String getPrompt()
	{
		if ( isBlTelnet() )
		{
			return getMstrTelnetPrompt();
		}
		return prompt;
	}

	/**
	 * In a telnet session the prompt also goes to the device this one was telnetted from, which must
	 * not be null.
	 */
	@Override
	public void setPrompt( String prompt )
	{
		if ( isBlTelnet() )
		{
			setMstrTelnetPrompt( prompt );
			getTelnettedFrom().setTelnettedToPrompt( prompt );
		}
		else
		{
			this.prompt = prompt;
		}
	}

	@Override
	public String getMode()
	{
		if ( isBlTelnet() )
		{
			return getMstrTelnetMode();
		}
		return mode;
	}

	/**
	 * As with setPrompt, a telnet session mirrors the mode to the originating device.
	 */
	@Override
	public void setMode( String mode )
	{
		if ( isBlTelnet() )
		{
			setMstrTelnetMode( mode );
			getTelnettedFrom().setTelnettedToMode( mode );
		}
		else
		{
			this.mode = mode;
		}
	}

	@Override
	public String getMstrTelnetMode()
	{
		return mstrTelnetMode;
	}

	@Override
	public void setMstrTelnetMode( String mstrTelnetMode )
	{
		this.mstrTelnetMode = mstrTelnetMode;
	}

	@Override
	public String getMstrTelnetPrompt()
	{
		return mstrTelnetPrompt;
	}

	@Override
	public void setMstrTelnetPrompt( String mstrTelnetPrompt )
	{
		this.mstrTelnetPrompt = mstrTelnetPrompt;
	}

	/**
	 * The data-link protocol of the serial interface being configured: "ppp", "fr" or "" for HDLC
	 * and every other mode. It filters the command list (mstrL2P of command.xml).
	 */
	@Override
	public String getMstrL2P()
	{
		return mstrL2P;
	}

	public void setMstrL2P( String mstrL2P )
	{
		this.mstrL2P = mstrL2P;
	}

	public boolean isRunningConfCmd()
	{
		return runningConfCmd;
	}

	public void setRunningConfCmd( boolean runningConfCmd )
	{
		this.runningConfCmd = runningConfCmd;
	}

	public boolean isStartupCmd()
	{
		return startupCmd;
	}

	public void setStartupCmd( boolean startupCmd )
	{
		this.startupCmd = startupCmd;
	}

	public StringBuffer getLogBuffer()
	{
		return logBuffer;
	}

	/**
	 * While this router has a telnet session open to another device, the history comes from that
	 * device's telnet history map instead of this one's.
	 */
	@Override
	public HashMap getHashHistoryMap()
	{
		if ( this.getTelnettedTo() != null )
		{
			return this.getTelnettedTo().getTelnetHashHistoryMap();
		}
		return super.getHashHistoryMap();
	}

	/** The question of the extended ping/traceroute dialogue that is waiting for an answer. */
	public String getTraceouteCmd()
	{
		return traceouteCmd;
	}

	public void setTraceouteCmd( String traceouteCmd )
	{
		this.traceouteCmd = traceouteCmd;
	}

	/** "prefix", "decimal" or "hexadecimal" (terminal ip netmask-format). */
	public String getMstrNetmaskFormat()
	{
		return mstrNetmaskFormat;
	}

	public void setMstrNetmaskFormat( String mstrNetmaskFormat )
	{
		this.mstrNetmaskFormat = mstrNetmaskFormat;
	}

	/** terminal monitor: log messages are shown on a vty session. */
	public boolean isMblTermMon()
	{
		return mblTermMon;
	}

	public void setMblTermMon( boolean mblTermMon )
	{
		this.mblTermMon = mblTermMon;
	}

	/** service timestamps. */
	public boolean isTimestampsBool()
	{
		return timestampsBool;
	}

	public void setTimestampsBool( boolean timestampsBool )
	{
		this.timestampsBool = timestampsBool;
	}

	// ================================================================== hardware and ports

	@Override
	public InterfaceVO getActiveInterface()
	{
		return activeInterface;
	}

	public void setActiveInterface( InterfaceVO activeInterface )
	{
		this.activeInterface = activeInterface;
	}

	public void setActiveInterface( String interfaceNo )
	{
		activeInterface = this.getPorts( interfaceNo );
	}

	public HashMap<String, InterfaceVO> getPorts()
	{
		return ports;
	}

	/**
	 * The lookup key is trimmed, but setPorts stores its key as given. A null key throws.
	 */
	public InterfaceVO getPorts( String interfaceNo )
	{
		String key = interfaceNo.trim();
		InterfaceVO port = ports.get( key );
		// A sub-interface such as "g0/0.10" is kept in its parent port's sub-interface map.
		if ( port == null && key.indexOf( '.' ) > 0 )
		{
			InterfaceVO parent = ports.get( key.substring( 0, key.indexOf( '.' ) ) );
			if ( parent != null )
			{
				port = parent.getSubInfMap().get( key.substring( key.indexOf( '.' ) + 1 ) );
			}
		}
		return port;
	}

	/**
	 * The interface is also told its own map key. A null interface throws after it has been put in
	 * the map.
	 */
	public void setPorts( String interfaceNo, InterfaceVO port )
	{
		this.ports.put( interfaceNo, port );
		port.setMStrKey( interfaceNo );
	}

	public String getMstrDeviceName()
	{
		return mstrDeviceName;
	}

	public void setMstrDeviceName( String mstrDeviceName )
	{
		this.mstrDeviceName = mstrDeviceName;
	}

	public String getMstrModel()
	{
		return mstrModel;
	}

	public void setMstrModel( String mstrModel )
	{
		this.mstrModel = mstrModel;
	}

	public void setMstrSeries( String mstrSeries )
	{
		this.mstrSeries = mstrSeries;
	}

	public void setMstrTotalFastethernet( String mstrTotalFastethernet )
	{
		this.mstrTotalFastethernet = mstrTotalFastethernet;
	}

	public void setMstrTotalGigabitethernet( String mstrTotalGigabitethernet )
	{
		this.mstrTotalGigabitethernet = mstrTotalGigabitethernet;
	}

	/** Processor board serial number, e.g. "FTXABCDEFGH0". */
	public String getMstrSerialNo()
	{
		return mstrSerialNo;
	}

	public void setMstrSerialNo( String mstrSerialNo )
	{
		this.mstrSerialNo = mstrSerialNo;
	}

	public void setBaseMacAddress( String baseMacAddress )
	{
		this.baseMacAddress = baseMacAddress;
	}

	public HashMap<String, InterfaceVO> getLoopbackInfTable()
	{
		return loopbackInfTable;
	}

	public HashMap<String, InterfaceVO> getTunnelInfTable()
	{
		return tunnelInfTable;
	}

	public HashMap<String, String> getNoLoopBackIdMap()
	{
		return noLoopBackIdMap;
	}

	public Map<String, Set<InterfaceVO>> getInterfaceMap()
	{
		return interfaceMap;
	}

	public Map<String, Map<String, List<InterfaceVO>>> getNetPoolMap()
	{
		return netPoolMap;
	}

	/**
	 * The masks in use per classful network, computed from the network pool (getNetPoolMap): each
	 * pool key "subnet#mask" gives one mask. The map is built anew on every call, each list holds a
	 * mask once, and a network without addresses is absent.
	 */
	public Map<String, List<String>> getSubNetMask()
	{
		Map<String, List<String>> masks = new HashMap<String, List<String>>();
		for ( Map.Entry<String, Map<String, List<InterfaceVO>>> pool : netPoolMap.entrySet() )
		{
			List<String> list = new ArrayList<String>();
			if ( pool.getValue() != null )
			{
				for ( String subnetAndMask : pool.getValue().keySet() )
				{
					int hash = subnetAndMask.indexOf( '#' );
					if ( hash >= 0 )
					{
						String mask = subnetAndMask.substring( hash + 1 );
						if ( !list.contains( mask ) )
						{
							list.add( mask );
						}
					}
				}
			}
			if ( !list.isEmpty() )
			{
				masks.put( pool.getKey(), list );
			}
		}
		return masks;
	}

	public ArrayList getCdpvoTable()
	{
		return cdpvoTable;
	}

	/** "enable" or "disable" (cdp run). */
	public String getMstrCdp()
	{
		return mstrCdp;
	}

	public void setMstrCdp( String cdp )
	{
		mstrCdp = cdp;
	}

	/** Address of the last "ip address" accepted on this router. */
	public String getLatestIpAddress()
	{
		return latestIpAddress;
	}

	public void setLatestIpAddress( String latestIpAddress )
	{
		this.latestIpAddress = latestIpAddress;
	}

	public void setLatestInterface( String latestInterface )
	{
		this.latestInterface = latestInterface;
	}

	public void setLatestInterfaceStatus( String latestInterfaceStatus )
	{
		this.latestInterfaceStatus = latestInterfaceStatus;
	}

	// ================================================================== passwords, users, lines

	/** enable password. */
	public String getPassword()
	{
		return Password;
	}

	public void setPassword( String password )
	{
		Password = password;
	}

	/** The hash of the enable secret, as shown by the running configuration. */
	public String getSecretHash()
	{
		return secretHash;
	}

	private void setSecretHash( String secretHash )
	{
		this.secretHash = secretHash;
	}

	/** enable secret. */
	public String getSecret()
	{
		return Secret;
	}

	/**
	 * The hash is recomputed on every change, so getSecretHash always reflects the last secret.
	 */
	public void setSecret( String secret )
	{
		Secret = secret;
		setSecretHash( HashGenerator.getMD5Hash( secret ) );
	}

	/** username to UserTableVO (username ... password). */
	@Override
	public HashMap getUserTable()
	{
		return userTable;
	}

	public void setUserTable( HashMap userTable )
	{
		this.userTable = userTable;
	}

	/** username to UserTableVO (username ... secret). */
	public HashMap getUserSecretTable()
	{
		return userSecretTable;
	}

	/** The 16 VTY lines, indexed 0 to 15. */
	public LineVtyTable[] getLineVtyTable()
	{
		return mudLineVtyTables;
	}

	/** line console 0. */
	public LineVtyTable getMudConLineVtyTable()
	{
		return mudConLineVtyTable;
	}

	/** First VTY line of the "line vty" range being configured. */
	public int getMnRangeStart()
	{
		return mnRangeStart;
	}

	public void setMnRangeStart( int mnRangeStart )
	{
		this.mnRangeStart = mnRangeStart;
	}

	/** Last VTY line of the "line vty" range being configured. */
	public int getMnRangeEnd()
	{
		return mnRangeEnd;
	}

	public void setMnRangeEnd( int mnRangeEnd )
	{
		this.mnRangeEnd = mnRangeEnd;
	}

	/**
	 * The VTY lines from anfVty to ansVty. Both values must be within 0 to 15. When the end is not
	 * greater than the start, only the start line is taken: 0 and 4 give lines 0 to 4, 4 and 2 give
	 * line 4.
	 */
	private LineVtyTable[] vtyRange( int anfVty, int ansVty )
	{
		if ( ansVty > anfVty )
		{
			LineVtyTable[] range = new LineVtyTable[ansVty - anfVty + 1];
			for ( int i = anfVty; i <= ansVty; i++ )
			{
				range[i - anfVty] = mudLineVtyTables[i];
			}
			return range;
		}
		return new LineVtyTable[] { mudLineVtyTables[anfVty] };
	}

	/** password on line console 0. */
	public void setConVtyTablePass( String astrPassword )
	{
		mudConLineVtyTable.setMpdstrPassword( astrPassword );
	}

	/** password on the VTY lines anfVty to ansVty (see vtyRange for the range rule). */
	public void setVtyTablePass( int anfVty, int ansVty, String astrPassword )
	{
		for ( LineVtyTable line : vtyRange( anfVty, ansVty ) )
		{
			line.setMpdstrPassword( astrPassword );
		}
	}

	/**
	 * transport input on the VTY lines anfVty to ansVty: "t" telnet, "s" ssh, "tns" both, "" all.
	 */
	public void setVtyTableTrans( int anfVty, int ansVty, String astrTransport )
	{
		for ( LineVtyTable line : vtyRange( anfVty, ansVty ) )
		{
			line.setMstrTelnetSsh( astrTransport );
		}
	}

	/** history size on the VTY lines anfVty to ansVty. */
	public void setVtyHistorySize( int anfVty, int ansVty, String astrSize )
	{
		for ( LineVtyTable line : vtyRange( anfVty, ansVty ) )
		{
			line.setMstrHistorySize( astrSize );
		}
	}

	/**
	 * An access-class entry. The access-class table of a line is keyed by direction, so a line
	 * holds at most one inbound and one outbound list, and a new one replaces the old.
	 */
	private static AccessClassTblVO accessClass( String astrAccessList, String astrDirection )
	{
		AccessClassTblVO vo = new AccessClassTblVO();
		if ( astrAccessList != null && astrAccessList.length() > 0 && Character.isDigit( astrAccessList.charAt( 0 ) ) )
		{
			vo.setMstrAccessNumbr( astrAccessList );
		}
		else
		{
			vo.setMstrAccessNumbr( astrAccessList == null ? "" : astrAccessList );
			vo.setMstrAccessNme( astrAccessList == null ? "" : astrAccessList );
		}
		if ( "out".equalsIgnoreCase( astrDirection ) )
		{
			vo.setMstrOut( "out" );
		}
		else
		{
			vo.setMstrIn( "in" );
		}
		return vo;
	}

	private static String accessClassKey( AccessClassTblVO vo )
	{
		return "out".equals( vo.getMstrOut() ) ? "out" : "in";
	}

	/** Removes every entry of the given list from an access-class table. */
	private static void removeAccessClass( HashMap table, String astrAccessList )
	{
		for ( Iterator itr = table.values().iterator(); itr.hasNext(); )
		{
			Object value = itr.next();
			if ( value instanceof AccessClassTblVO )
			{
				AccessClassTblVO vo = (AccessClassTblVO) value;
				if ( vo.getMstrAccessNumbr().equals( astrAccessList ) || vo.getMstrAccessNme().equals( astrAccessList ) )
				{
					itr.remove();
				}
			}
		}
	}

	/** access-class LIST on the VTY lines anfVty to ansVty; the direction defaults to "in". */
	public void setUserTable( int anfVty, int ansVty, String astrAccessList )
	{
		setUserTableForth( anfVty, ansVty, astrAccessList, "in" );
	}

	/** access-class LIST in|out on the VTY lines anfVty to ansVty. */
	public void setUserTableForth( int anfVty, int ansVty, String astrAccessList, String astrDirection )
	{
		for ( LineVtyTable line : vtyRange( anfVty, ansVty ) )
		{
			AccessClassTblVO vo = accessClass( astrAccessList, astrDirection );
			line.getAccClassTable().put( accessClassKey( vo ), vo );
		}
	}

	/** no access-class LIST on the VTY lines anfVty to ansVty. */
	public void nosetUserTable( int anfVty, int ansVty, String astrAccessList )
	{
		for ( LineVtyTable line : vtyRange( anfVty, ansVty ) )
		{
			removeAccessClass( line.getAccClassTable(), astrAccessList );
		}
	}

	/** access-class LIST on line console 0; the direction defaults to "in". */
	public void setConUserTable( String astrAccessList )
	{
		setConUserTableForth( astrAccessList, "in" );
	}

	/** access-class LIST in|out on line console 0. */
	public void setConUserTableForth( String astrAccessList, String astrDirection )
	{
		AccessClassTblVO vo = accessClass( astrAccessList, astrDirection );
		mudConLineVtyTable.getAccClassTable().put( accessClassKey( vo ), vo );
	}

	/** no access-class LIST on line console 0. */
	public void nosetConUserTable( String astrAccessList )
	{
		removeAccessClass( mudConLineVtyTable.getAccClassTable(), astrAccessList );
	}

	/** Set once "history size" was given in line console mode. */
	public boolean isLineConCalled()
	{
		return lineConCalled;
	}

	public void setLineConCalled( boolean lineConCalled )
	{
		this.lineConCalled = lineConCalled;
	}

	public boolean isBlPreeconfig()
	{
		return blPreeconfig;
	}

	public void setBlPreeconfig( boolean blPreeconfig )
	{
		this.blPreeconfig = blPreeconfig;
	}

	// ================================================================== boot, flash, licence

	public String getOldRegisterVal()
	{
		return this.oldRegisterVal;
	}

	public void setOldRegisterVal( String oldRegisterVal )
	{
		this.oldRegisterVal = oldRegisterVal;
	}

	public String getNewRegisterVal()
	{
		return this.newRegisterVal;
	}

	public void setNewRegisterVal( String newRegisterVal )
	{
		this.newRegisterVal = newRegisterVal;
	}

	/** Configuration register, "0x2102" by default; "0x2142" skips the startup configuration. */
	public String getMpdstrConfigRegister()
	{
		return this.mpdstrConfigRegister;
	}

	public void setMpdstrConfigRegister( String mpdstrConfigRegister )
	{
		this.mpdstrConfigRegister = mpdstrConfigRegister;
	}

	/** boot system entries, in the order given. */
	public ArrayList<BootType> getBootSequence()
	{
		return bootSequence;
	}

	public void setBootSequence( ArrayList<BootType> bootSequence )
	{
		this.bootSequence = bootSequence;
	}

	/** Files in flash besides the IOS image (licences and images copied from TFTP). */
	public ArrayList<String> getBootftpFiles()
	{
		return bootftpFiles;
	}

	/**
	 * The image the router boots: the file last chosen by "boot system flash", or the default image
	 * when none is held.
	 */
	public String getBootFile()
	{
		if ( holdFile != null && !holdFile.trim().isEmpty() )
		{
			return holdFile;
		}
		return DEFAULT_IMAGE;
	}

	/** The image chosen by "boot system flash"; "" drops it. */
	public void setHoldFile( String holdFile )
	{
		this.holdFile = holdFile;
	}

	/** Set when a new image was copied to flash and not yet taken by "boot system". */
	public boolean isBlNewFile()
	{
		return blNewFile;
	}

	public void setBlNewFile( boolean blNewFile )
	{
		this.blNewFile = blNewFile;
	}

	/** Set while the router replays its configuration after a reload. */
	public boolean isBlReload()
	{
		return blReload;
	}

	public void setBlReload( boolean blReload )
	{
		this.blReload = blReload;
	}

	public boolean isBlIsEraseStartUpConfig()
	{
		return blIsEraseStartUpConfig;
	}

	public void setBlIsEraseStartUpConfig( boolean blIsEraseStartUpConfig )
	{
		this.blIsEraseStartUpConfig = blIsEraseStartUpConfig;
	}

	/** Step of the "copy tftp flash" dialogue. */
	public String getMstrCopyTftp()
	{
		return mstrCopyTftp;
	}

	public void setMstrCopyTftp( String mstrCopyTftp )
	{
		this.mstrCopyTftp = mstrCopyTftp;
	}

	public String getMstrCopyTftpFile()
	{
		return mstrCopyTftpFile;
	}

	public void setMstrCopyTftpFile( String mstrCopyTftpFile )
	{
		this.mstrCopyTftpFile = mstrCopyTftpFile;
	}

	/** TFTP server of the "copy tftp flash" dialogue. */
	public String getMstrHostIpName()
	{
		return mstrHostIpName;
	}

	public void setMstrHostIpName( String mstrHostIpName )
	{
		this.mstrHostIpName = mstrHostIpName;
	}

	/** The installed licence, or null. */
	public LicenseVO getLicenseVO()
	{
		return licenseVO;
	}

	public void setLicenseVO( LicenseVO licenseVO )
	{
		this.licenseVO = licenseVO;
	}

	/** Names of the licence files stored on the router. */
	public ArrayList<String> getSavedLicenseVOs()
	{
		return savedLicenseVOs;
	}

	public void setSavedLicenseVOs( ArrayList<String> savedLicenseVOs )
	{
		this.savedLicenseVOs = savedLicenseVOs;
	}

	public boolean isLicDisabled()
	{
		return licDisabled;
	}

	public void setLicDisabled( boolean licDisabled )
	{
		this.licDisabled = licDisabled;
	}

	public boolean isNoLicDisabledFired()
	{
		return noLicDisabledFired;
	}

	public void setNoLicDisabledFired( boolean noLicDisabledFired )
	{
		this.noLicDisabledFired = noLicDisabledFired;
	}

	public boolean isLicInstalled()
	{
		return licInstalled;
	}

	public void setLicInstalled( boolean licInstalled )
	{
		this.licInstalled = licInstalled;
	}

	public boolean isLicRemoved()
	{
		return licRemoved;
	}

	public void setLicRemoved( boolean licRemoved )
	{
		this.licRemoved = licRemoved;
	}

	// ================================================================== clock and NTP

	/**
	 * The router's clock: the time set by "clock set" (or taken from its NTP server), running on
	 * from the moment it was set.
	 */
	@Override
	public long getDeviceDate()
	{
		long setAt = deviceDateSetTime == null ? System.currentTimeMillis() : deviceDateSetTime.getTime();
		return deviceDate + ( System.currentTimeMillis() - setAt );
	}

	/** Sets the clock; the time runs on from the last setDeviceDateSetTime. */
	public void setDeviceDate( long deviceDate )
	{
		this.deviceDate = deviceDate;
	}

	/**
	 * Marks when the clock was set. The current reading is kept: the stored value becomes the time
	 * shown now, so the clock does not jump.
	 */
	public void setDeviceDateSetTime( Date deviceDateSetTime )
	{
		this.deviceDate = getDeviceDate();
		this.deviceDateSetTime = deviceDateSetTime;
	}

	/** Zone name of "clock timezone", or null for UTC. */
	public String getDeviceTimeZone()
	{
		return deviceTimeZone;
	}

	public void setDeviceTimeZone( String deviceTimeZone )
	{
		this.deviceTimeZone = deviceTimeZone;
	}

	/** Hours from UTC of "clock timezone", or null. */
	public String getOffset()
	{
		return offset;
	}

	public void setOffset( String offset )
	{
		this.offset = offset;
	}

	public void setPrevOffset( String prevOffset )
	{
		this.prevOffset = prevOffset;
	}

	/**
	 * The clock as "show clock" prints it: "23:31:00 UTC Thu 17 Jun 2010", or "17 Jun
	 * 23:31:00.000" when isDateOnly is true. The zone is the name given by "clock timezone" (UTC
	 * without one). The time is the clock as set: "clock set" takes the time in the configured zone
	 * and Clock stores it unshifted, so the offset is not added again. Like Clock.getFormattedDate,
	 * the text is built from the fields of Date.toString().
	 */
	public String getFormattedDate( boolean isDateOnly, Topology topology )
	{
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis( getDeviceDate() );
		String[] strDateArr = calendar.getTime().toString().split( " " );
		String tZone = ( deviceTimeZone == null ) ? "UTC " : deviceTimeZone + " ";
		if ( isDateOnly )
		{
			return strDateArr[2] + " " + strDateArr[1] + " " + strDateArr[3] + ".000";
		}
		return strDateArr[3] + " " + tZone + strDateArr[0] + " " + strDateArr[2] + " " + strDateArr[1] + " " + strDateArr[strDateArr.length - 1];
	}

	/** Set by "ntp master". */
	public boolean isMaster()
	{
		return master;
	}

	public void setMaster( boolean master )
	{
		this.master = master;
	}

	/** The associations of "ntp master", "ntp server" and "ntp peer", in the order given. */
	public ArrayList<NtpAssociationVO> getNtpAssociations()
	{
		return ntpAssociations;
	}

	/** The association the clock is synchronised to, or null when it is not synchronised. */
	public NtpAssociationVO getNtpClockSource()
	{
		return ntpClockSource;
	}

	/** Records a router that uses this router as its NTP server. */
	public void addNtpClient( Router client )
	{
		if ( client != null && client != this && !ntpClients.contains( client ) )
		{
			ntpClients.add( client );
		}
	}

	/** Records a router this router is peered with. */
	public void addNtpPeer( Router peer )
	{
		if ( peer != null && peer != this && !ntpPeers.contains( peer ) )
		{
			ntpPeers.add( peer );
		}
	}

	/**
	 * Adds an association. A second "ntp master" replaces the first, and a server or peer given
	 * again replaces its earlier entry. The synchronisation state is then refreshed here and on
	 * the routers that depend on this one.
	 */
	public void addAssociation( NtpAssociationVO ntp, Topology topology )
	{
		for ( Iterator<NtpAssociationVO> itr = ntpAssociations.iterator(); itr.hasNext(); )
		{
			NtpAssociationVO old = itr.next();
			boolean sameMaster = "master".equals( ntp.getAssociationType() ) && "master".equals( old.getAssociationType() );
			boolean sameAddress = ntp.getAddress() != null && ntp.getAddress().equals( old.getAddress() );
			if ( sameMaster || sameAddress )
			{
				if ( old == ntpClockSource )
				{
					ntpClockSource = null;
				}
				itr.remove();
			}
		}
		if ( !"master".equals( ntp.getAssociationType() ) )
		{
			// Not synchronised until the refresh finds the server synchronised.
			ntp.setStratum( 16 );
			ntp.setRefClock( ".INIT." );
		}
		ntpAssociations.add( ntp );
		refreshNtpSever( true, topology );
	}

	/**
	 * Removes the association with the given address ("127.127.1.1" for "no ntp master") and type.
	 * Returns false when there is none. With abRefresh the synchronisation state is refreshed here
	 * and on the routers that depend on this one.
	 */
	public boolean removeAssociation( String astrAddress, String astrType, boolean abRefresh, Topology topology )
	{
		boolean removed = false;
		for ( Iterator<NtpAssociationVO> itr = ntpAssociations.iterator(); itr.hasNext(); )
		{
			NtpAssociationVO ntp = itr.next();
			boolean typeMatches = astrType == null || astrType.equals( ntp.getAssociationType() );
			boolean addressMatches = astrAddress != null && astrAddress.equals( ntp.getAddress() );
			if ( typeMatches && ( addressMatches || ( "master".equals( astrType ) && "master".equals( ntp.getAssociationType() ) ) ) )
			{
				Router server = ntp.getServerRouter();
				if ( server != null )
				{
					if ( "server".equals( ntp.getAssociationType() ) )
					{
						server.ntpClients.remove( this );
					}
					else
					{
						ntpPeers.remove( server );
					}
				}
				if ( ntp == ntpClockSource )
				{
					ntpClockSource = null;
				}
				itr.remove();
				removed = true;
			}
		}
		if ( "master".equals( astrType ) )
		{
			master = false;
		}
		if ( removed && abRefresh )
		{
			refreshNtpSever( true, topology );
		}
		return removed;
	}

	/** True when the router has an up/up interface with the given address. */
	private boolean hasUpInterfaceWithIp( String astrIp )
	{
		if ( astrIp == null )
		{
			return false;
		}
		for ( InterfaceVO port : ports.values() )
		{
			if ( interfaceUpWithIp( port, astrIp ) )
			{
				return true;
			}
			if ( port != null && port.getSubInfMap() != null )
			{
				for ( Object sub : port.getSubInfMap().values() )
				{
					if ( sub instanceof InterfaceVO && interfaceUpWithIp( (InterfaceVO) sub, astrIp ) )
					{
						return true;
					}
				}
			}
		}
		return false;
	}

	private static boolean interfaceUpWithIp( InterfaceVO port, String astrIp )
	{
		return port != null && astrIp.equals( port.getIp() ) && "up".equalsIgnoreCase( port.getStatus() )
				&& "up".equalsIgnoreCase( port.getProtocolStatus() );
	}

	/**
	 * Recomputes the NTP state. "ntp master" makes the router its own source (reference .LOCL.). A
	 * server or peer association is synchronised when its router is known, has the address on an
	 * up/up interface and is itself synchronised; it then carries that router's stratum and
	 * reference, otherwise stratum 16 and .INIT.. The master, else the synchronised association
	 * with the lowest stratum, becomes the clock source, and the clock takes the source router's
	 * time. With abRefreshDependents the routers that use this one as server or peer are refreshed
	 * too. Loops between peers are cut.
	 */
	public void refreshNtpSever( boolean abRefreshDependents, Topology topology )
	{
		if ( ntpRefreshing )
		{
			return;
		}
		ntpRefreshing = true;
		try
		{
			NtpAssociationVO best = null;
			Router bestServer = null;
			for ( NtpAssociationVO ntp : ntpAssociations )
			{
				if ( "master".equals( ntp.getAssociationType() ) )
				{
					ntp.setRefClock( ".LOCL." );
					if ( master )
					{
						best = ntp;
						bestServer = null;
					}
					continue;
				}
				Router server = ntp.getServerRouter();
				boolean synced = false;
				if ( server != null && server != this && server.hasUpInterfaceWithIp( ntp.getAddress() ) )
				{
					server.refreshNtpSever( false, topology );
					NtpAssociationVO serverSource = server.getNtpClockSource();
					if ( serverSource != null && serverSource.getStratum() + 1 < 16 )
					{
						ntp.setStratum( serverSource.getStratum() + 1 );
						ntp.setRefClock( serverSource.getAddress() );
						synced = true;
					}
				}
				if ( !synced )
				{
					ntp.setStratum( 16 );
					ntp.setRefClock( ".INIT." );
				}
				else if ( ( best == null || !"master".equals( best.getAssociationType() ) )
						&& ( best == null || ntp.getStratum() < best.getStratum() ) )
				{
					best = ntp;
					bestServer = server;
				}
			}
			ntpClockSource = best;
			if ( bestServer != null )
			{
				deviceDate = bestServer.getDeviceDate();
				deviceDateSetTime = new Date();
			}
			if ( abRefreshDependents )
			{
				List<Router> dependents = new ArrayList<Router>( ntpClients );
				dependents.addAll( ntpPeers );
				for ( Router dependent : dependents )
				{
					dependent.refreshNtpSever( true, topology );
				}
			}
		}
		finally
		{
			ntpRefreshing = false;
		}
	}

	// ================================================================== logging, SNMP, debug

	/** logging settings and the log buffer. */
	public LoggingVO getSysLogInfo()
	{
		return sysLogInfo;
	}

	/** snmp-server settings. */
	public SnmpServerVO getSnmpServerInfo()
	{
		return snmpServerInfo;
	}

	/**
	 * The thread that prints "debug ppp authentication" output. A thread that has finished cannot
	 * be started again, so a new one replaces it.
	 */
	public DebugThread getDebugThread()
	{
		if ( debugThread == null || debugThread.getState() == Thread.State.TERMINATED )
		{
			debugThread = new DebugThread( this );
			debugThread.setDaemon( true );
		}
		return debugThread;
	}

	/** debug ppp authentication is on. */
	public boolean isBlDebugOn()
	{
		return blDebugOn;
	}

	public void setBlDebugOn( boolean blDebugOn )
	{
		this.blDebugOn = blDebugOn;
	}

	public boolean isRipDebug()
	{
		return ripDebug;
	}

	public void setRipDebug( boolean ripDebug )
	{
		this.ripDebug = ripDebug;
	}

	public boolean isOspfDebug()
	{
		return ospfDebug;
	}

	public void setOspfDebug( boolean ospfDebug )
	{
		this.ospfDebug = ospfDebug;
	}

	public void setPppDebug( boolean pppDebug )
	{
		this.pppDebug = pppDebug;
	}

	public void setFrameRelayDebug( boolean frameRelayDebug )
	{
		this.frameRelayDebug = frameRelayDebug;
	}

	// ================================================================== IP services

	public boolean isIpDomainLookup()
	{
		return ipDomainLookup;
	}

	public void setIpDomainLookup( boolean ipDomainLookup )
	{
		this.ipDomainLookup = ipDomainLookup;
	}

	public boolean isIpClassless()
	{
		return ipClassless;
	}

	public void setIpClassless( boolean ipClassless )
	{
		this.ipClassless = ipClassless;
	}

	public boolean isIpSubnetzero()
	{
		return ipSubnetzero;
	}

	public void setIpSubnetzero( boolean ipSubnetzero )
	{
		this.ipSubnetzero = ipSubnetzero;
	}

	/** ip domain-name. */
	public String getMpdstrIpDomainName()
	{
		return mpdstrIpDomainName;
	}

	public void setMpdstrIpDomainName( String mpdstrIpDomainName )
	{
		this.mpdstrIpDomainName = mpdstrIpDomainName;
	}

	/** ip name-server. */
	public String getName_server()
	{
		return name_server;
	}

	public void setName_server( String name_server )
	{
		this.name_server = name_server;
	}

	/** ip host: lower-case name to entry. */
	public HashMap<String, IpHostNameTableVO> getHmIpHostNameTableVO()
	{
		return hmIpHostNameTableVO;
	}

	public void setHmIpHostNameTableVO( HashMap<String, IpHostNameTableVO> hmIpHostNameTableVO )
	{
		this.hmIpHostNameTableVO = hmIpHostNameTableVO;
	}

	/** ipv6 host: name to its addresses. */
	public HashMap<String, ArrayList<String>> getMudIpv6HostTable()
	{
		return mudIpv6HostTable;
	}

	public void setMudIpv6HostTable( HashMap<String, ArrayList<String>> mudIpv6HostTable )
	{
		this.mudIpv6HostTable = mudIpv6HostTable;
	}

	// ================================================================== DHCP

	/** ip dhcp pool: pool name to pool. */
	public HashMap<String, DhcpActivePool> getActiveDhcpPool()
	{
		return activeDhcpPool;
	}

	/** The pool being configured in dhcppoolconfig mode. */
	public DhcpActivePool getActivePool()
	{
		return activePool;
	}

	public void setActivePool( DhcpActivePool activePool )
	{
		this.activePool = activePool;
	}

	/** ip dhcp excluded-address ranges. */
	public ArrayList<ExcludedAddressVO> getExcludedIpRangeList()
	{
		return excludedIpRangeList;
	}

	/** Single addresses kept out of the DHCP pools. */
	public ArrayList<String> getExcludedIpList()
	{
		return excludedIpList;
	}

	/** Set once an interface of this router has an ip helper-address. */
	public boolean isHelperAddressSet()
	{
		return helperAddressSet;
	}

	public void setHelperAddressSet( boolean helperAddressSet )
	{
		this.helperAddressSet = helperAddressSet;
	}

	// ================================================================== NAT

	/** ip nat pool: pool name to pool. */
	public HashMap<String, IpNatPoolTableVO> getAIpNatPoolTableVO()
	{
		return aIpNatPoolTableVO;
	}

	/** ip nat inside source list: ACL to its translation. */
	public HashMap<String, IpNatTranslationTableDetails> getAIpNatTranslationTable()
	{
		return aIpNatTranslationTable;
	}

	public void setAIpNatTranslationTable( HashMap<String, IpNatTranslationTableDetails> aIpNatTranslationTable )
	{
		this.aIpNatTranslationTable = aIpNatTranslationTable;
	}

	/** ip nat inside source static: inside local to inside global. */
	public HashMap<String, String> getStaticNatMap()
	{
		return staticNatMap;
	}

	/** NAT pool name to the addresses of the pool already handed out. */
	public HashMap<String, List<String>> getUsedIPfromPool()
	{
		return usedIPfromPool;
	}

	public int getMissesTranslations()
	{
		return missesTranslations;
	}

	public void setMissesTranslations( int missesTranslations )
	{
		this.missesTranslations = missesTranslations;
	}

	public int getLowerMissesTranslatios()
	{
		return lowerMissesTranslatios;
	}

	public void setLowerMissesTranslatios( int lowerMissesTranslatios )
	{
		this.lowerMissesTranslatios = lowerMissesTranslatios;
	}

	public int getHitsTranslations()
	{
		return hitsTranslations;
	}

	public void setHitsTranslations( int hitsTranslations )
	{
		this.hitsTranslations = hitsTranslations;
	}

	/** Number of the last dynamic NAT mapping. */
	public int getListID()
	{
		return listID;
	}

	public void setListID( int listID )
	{
		this.listID = listID;
	}

	public Set<InterfaceVO> getNatInsideList()
	{
		return natInsideList;
	}

	public Set<InterfaceVO> getNatOutsideList()
	{
		return natOutsideList;
	}

	public Set<NatTranslations> getDynamicTranslationSet()
	{
		return dynamicTranslationSet;
	}

	/** The NAT records of the translations made by getTranslation. */
	public List<NatVO> getNatVO()
	{
		return natVO;
	}

	public void setNPingPort( int nPingPort )
	{
		this.nPingPort = nPingPort;
	}

	public void setNTraceroutePort( int nTraceroutePort )
	{
		this.nTraceroutePort = nTraceroutePort;
	}

	public void setNTracertPort( int nTracertPort )
	{
		this.nTracertPort = nTracertPort;
	}

	public boolean isVisited()
	{
		return visited;
	}

	public void setVisited( boolean visited )
	{
		this.visited = visited;
	}

	public boolean isValidSource()
	{
		return validSource;
	}

	public void setValidSource( boolean validSource )
	{
		this.validSource = validSource;
	}

	/**
	 * NAT is in effect when the router has an inside and an outside interface and a static or
	 * dynamic translation rule.
	 */
	public boolean isNatEnabled()
	{
		return !natInsideList.isEmpty() && !natOutsideList.isEmpty()
				&& ( !staticNatMap.isEmpty() || !aIpNatTranslationTable.isEmpty() );
	}

	/** The inside interface whose subnet holds the address, else the first inside interface. */
	private InterfaceVO insideInterfaceFor( String astrInsideLocal )
	{
		InterfaceVO first = null;
		for ( InterfaceVO inside : natInsideList )
		{
			if ( first == null )
			{
				first = inside;
			}
			if ( inside.getIp() != null && !inside.getIp().isEmpty() && inside.getSubnet() != null && !inside.getSubnet().isEmpty()
					&& com.melvitro.common.Validate.getNetwork( inside.getIp(), inside.getSubnet() )
							.equals( com.melvitro.common.Validate.getNetwork( astrInsideLocal, inside.getSubnet() ) ) )
			{
				return inside;
			}
		}
		return first;
	}

	/**
	 * The translation of a packet from the inside local address astrInsideLocal to astrDestination,
	 * or null when no rule covers the address. "ip nat inside source static" is used first, then
	 * the dynamic mappings (through NatVO, which picks the ACL, the pool or interface and records
	 * the address used). An overloaded (PAT) mapping gets the next port of the kind of packet
	 * ("tracert", "traceroute", else ping). An existing translation for the same source,
	 * destination and kind is reused. Each translation counts 5 hits, one per echo.
	 */
	public NatTranslations getTranslation( String astrInsideLocal, String astrDestination, String astrPingType, Topology topology )
	{
		if ( astrInsideLocal == null || astrInsideLocal.isEmpty() || natOutsideList.isEmpty() )
		{
			return null;
		}
		String protocol = ( astrPingType == null ) ? "icmp" : astrPingType;
		for ( NatTranslations existing : dynamicTranslationSet )
		{
			if ( astrInsideLocal.equals( existing.getInsideLocal() ) && astrDestination != null
					&& astrDestination.equals( existing.getDestinationIP() ) && protocol.equals( existing.getProtoColOriginal() ) )
			{
				hitsTranslations += 5;
				return existing;
			}
		}
		InterfaceVO outside = natOutsideList.iterator().next();
		NatTranslations translation = null;
		String insideGlobal = staticNatMap.get( astrInsideLocal );
		if ( insideGlobal != null )
		{
			translation = new NatTranslations( true, outside, astrInsideLocal, insideGlobal, null, astrDestination, astrDestination, protocol );
		}
		else if ( !aIpNatTranslationTable.isEmpty() )
		{
			astrSourceIp = astrInsideLocal;
			astrDestinationIp = astrDestination;
			NatVO record = new NatVO();
			if ( record.updateNatVO( insideInterfaceFor( astrInsideLocal ), null, outside, protocol, this, astrInsideLocal ) )
			{
				String port = null;
				if ( record.isPAT() )
				{
					if ( "tracert".equalsIgnoreCase( protocol ) )
					{
						port = String.valueOf( nTracertPort++ );
					}
					else if ( "traceroute".equalsIgnoreCase( protocol ) )
					{
						port = String.valueOf( nTraceroutePort++ );
					}
					else
					{
						port = String.valueOf( nPingPort++ );
					}
				}
				translation = new NatTranslations( false, outside, astrInsideLocal, record.getOutGoingPortIP(), port, astrDestination,
						astrDestination, protocol );
				natVO.add( record );
			}
		}
		if ( translation == null )
		{
			return null;
		}
		translation.setDestinationIP( astrDestination );
		translation.setProtoColOriginal( protocol );
		if ( !translation.isStatic() )
		{
			dynamicTranslationSet.add( translation );
		}
		hitsTranslations += 5;
		return translation;
	}

	// ================================================================== ACL

	/** ACL name or number to the list of its entries. */
	public HashMap getApdAccessList()
	{
		return apdAccessList;
	}

	/** Named ACL to its kind: "standard", "extended" or "ipv6". */
	public HashMap<String, String> getApdAccessListKeys()
	{
		return apdAccessListKeys;
	}

	/** ACL name or number to the set of its remarks. */
	public HashMap getApdAccessListRemarks()
	{
		return apdAccessListRemarks;
	}

	/** Kind of the ACL being configured: "standard", "extended" or "ipv6". */
	public String getMstrAccessListType()
	{
		return mstrAccessListType;
	}

	public void setMstrAccessListType( String mstrAccessListType )
	{
		this.mstrAccessListType = mstrAccessListType;
	}

	/** Name of the extended or IPv6 ACL being configured. */
	public String getMstrAccessListName()
	{
		return mstrAccessListName;
	}

	public void setMstrAccessListName( String mstrAccessListName )
	{
		this.mstrAccessListName = mstrAccessListName;
	}

	/** Name of the standard named ACL being configured. */
	public String getMstrStdNamedList()
	{
		return mstrStdNamedList;
	}

	public void setMstrStdNamedList( String mstrStdNamedList )
	{
		this.mstrStdNamedList = mstrStdNamedList;
	}

	// ================================================================== static and default routes

	public HashSet<String> getStaticRouteCommandTable()
	{
		return staticRouteCommandTable;
	}

	public HashMap<String, StaticRouteVO> getStaticRouteTable()
	{
		return StaticRouteTable;
	}

	/** IPv6 static routes; the values are StaticRouteVO objects. */
	public Ipv6StaticRouteTable getIpv6StaticRouteTable()
	{
		return ipv6StaticRouteTable;
	}

	/** Classful network to (route key to route). */
	public HashMap<String, HashMap<String, RouteVO>> getMudRoutinTablemap()
	{
		return mudRoutinTablemap;
	}

	public HashMap<String, ArrayList<Ipv6RouteVO>> getIpv6RoutingTable()
	{
		return ipv6RoutingTable;
	}

	/** Gateways of last resort. */
	public HashMap<String, String> getLastResortList()
	{
		return lastResortList;
	}

	/** default-information originate: 0 none, 1 "originate", 2 "originate always". */
	public int getTypeOfDIO()
	{
		return typeOfDIO;
	}

	public void setTypeOfDIO( int typeOfDIO )
	{
		this.typeOfDIO = typeOfDIO;
	}

	public boolean isIpv6UnicastRouting()
	{
		return ipv6UnicastRouting;
	}

	public void setIpv6UnicastRouting( boolean ipv6UnicastRouting )
	{
		this.ipv6UnicastRouting = ipv6UnicastRouting;
	}

	public int getIpv6SmallPrefix()
	{
		return ipv6SmallPrefix;
	}

	public void setIpv6SmallPrefix( int ipv6SmallPrefix )
	{
		this.ipv6SmallPrefix = ipv6SmallPrefix;
	}

	/** Router id: the last primary address accepted, or the one given by "router-id". */
	public String getMstrRouterId()
	{
		return mstrRouterId;
	}

	public void setMstrRouterId( String mstrRouterId )
	{
		this.mstrRouterId = mstrRouterId;
	}

	/** The network of the last "network" command. */
	public String getMstrNetworkNumber()
	{
		return mstrNetworkNumber;
	}

	public void setMstrNetworkNumber( String mstrNetworkNumber )
	{
		this.mstrNetworkNumber = mstrNetworkNumber;
	}

	// ================================================================== RIP

	public RipVO getMudRipVo()
	{
		return mudRipVo;
	}

	/** RIP version, 1 by default. */
	public int getNversion()
	{
		return nversion;
	}

	public void setNversion( int nversion )
	{
		this.nversion = nversion;
	}

	/** Set when "version" was given under router rip. */
	public boolean isMVresionFlag()
	{
		return mVresionFlag;
	}

	public void setMVresionFlag( boolean mVresionFlag )
	{
		this.mVresionFlag = mVresionFlag;
	}

	/** RIP auto-summary, on by default. */
	public boolean isMRipAutoSummary()
	{
		return mRipAutoSummary;
	}

	public void setMRipAutoSummary( boolean mRipAutoSummary )
	{
		this.mRipAutoSummary = mRipAutoSummary;
	}

	public int getNRipMaxPaths()
	{
		return nRipMaxPaths;
	}

	public void setNRipMaxPaths( int nRipMaxPaths )
	{
		this.nRipMaxPaths = nRipMaxPaths;
	}

	/** Name of the ipv6 router rip process, or null. */
	public String getIpv6RipProcess()
	{
		return ipv6RipProcess;
	}

	public void setIpv6RipProcess( String ipv6RipProcess )
	{
		this.ipv6RipProcess = ipv6RipProcess;
	}

	public Ipv6RipVo getIpv6RipVo()
	{
		return ipv6RipVo;
	}

	/** Interfaces with "ipv6 rip ... enable". */
	public Set<InterfaceVO> getIpv6EnabledInterface()
	{
		return ipv6EnabledInterface;
	}

	public HashMap<String, RipSameSubnetCollection> getRipsamesubnetTablemap()
	{
		return ripsamesubnetTablemap;
	}

	// ================================================================== OSPF

	/** The IPv4 OSPF process, or null. */
	public String getMstrOspfProcessId()
	{
		return mstrOspfProcessId;
	}

	public void setMstrOspfProcessId( String mstrOspfProcessId )
	{
		this.mstrOspfProcessId = mstrOspfProcessId;
	}

	/** The OSPFv3 process, or null. */
	public String getMstrOspfIpv6ProcessId()
	{
		return mstrOspfIpv6ProcessId;
	}

	public void setMstrOspfIpv6ProcessId( String mstrOspfIpv6ProcessId )
	{
		this.mstrOspfIpv6ProcessId = mstrOspfIpv6ProcessId;
	}

	public void setMstrRemovedProcessId( String mstrRemovedProcessId )
	{
		this.mstrRemovedProcessId = mstrRemovedProcessId;
	}

	/** OSPF process to its list of areas. */
	public HashMap<String, ArrayList> getMpdOspfMap()
	{
		return mpdOspfMap;
	}

	/** OSPF, EIGRP or BGP process to the router id in use. */
	public HashMap<String, String> getMpdProcessRouterIdMap()
	{
		return mpdProcessRouterIdMap;
	}

	/** Process to the router id given by "router-id"/"eigrp router-id" (may be null). */
	public HashMap<String, String> getAdminRouterIdMap()
	{
		return adminRouterIdMap;
	}

	/** Process to the time it was created (milliseconds). */
	public HashMap<String, Long> getMpdProcessCreationMap()
	{
		return mpdProcessCreationMap;
	}

	/** OSPF process to its auto-cost reference-bandwidth. */
	public HashMap<String, String> getMpdProcessAutoCostMap()
	{
		return mpdProcessAutoCostMap;
	}

	/** Area to its authentication ("area X authentication ..."). */
	public HashMap<String, String> getMpdAreaAuthMap()
	{
		return mpdAreaAuthMap;
	}

	/**
	 * OSPF process to its network statements. Entries can be removed while the keys are walked.
	 */
	public Map<String, Set<OspfNetworkVO>> getOspfNetworkMap()
	{
		return ospfNetworkMap;
	}

	/** "ipv4" or an interface key to the OSPF commands entered for it. */
	public HashMap<String, ArrayList<String>> getRouterOspfCommand()
	{
		return routerOspfCommand;
	}

	/** OSPFv3 process to its router id. */
	public HashMap<String, String> getIpv6OspfMstrRouterId()
	{
		return ipv6OspfMstrRouterId;
	}

	/** null clears every OSPFv3 router id. */
	public void setIpv6OspfMstrRouterId( HashMap<String, String> ipv6OspfMstrRouterId )
	{
		this.ipv6OspfMstrRouterId = ( ipv6OspfMstrRouterId == null ) ? new HashMap<String, String>() : ipv6OspfMstrRouterId;
	}

	public int getNOspfMaxPaths()
	{
		return nOspfMaxPaths;
	}

	public void setNOspfMaxPaths( int nOspfMaxPaths )
	{
		this.nOspfMaxPaths = nOspfMaxPaths;
	}

	public boolean isRouterIdOspfConfiguredManually()
	{
		return routerIdOspfConfiguredManually;
	}

	public void setRouterIdOspfConfiguredManually( boolean routerIdOspfConfiguredManually )
	{
		this.routerIdOspfConfiguredManually = routerIdOspfConfiguredManually;
	}

	/** Set when the router id was given by hand. */
	public boolean isMAdminRouterId()
	{
		return mAdminRouterId;
	}

	public void setMAdminRouterId( boolean mAdminRouterId )
	{
		this.mAdminRouterId = mAdminRouterId;
	}

	/** Set while the router has a loopback interface. */
	public boolean isLoopbackSet()
	{
		return loopbackSet;
	}

	public void setLoopbackSet( boolean loopbackSet )
	{
		this.loopbackSet = loopbackSet;
	}

	public boolean isDuplicateIpv6RouteId()
	{
		return duplicateIpv6RouteId;
	}

	public void setDuplicateIpv6RouteId( boolean duplicateIpv6RouteId )
	{
		this.duplicateIpv6RouteId = duplicateIpv6RouteId;
	}

	/** OSPF routes: route key to route. */
	public HashMap<String, RouteVO> getMudRoutinOspfTablemap()
	{
		return mudRoutinOspfTablemap;
	}

	/** OSPF process to the router id entered for it on an interface. */
	public HashMap<String, String> getIpOspfMstrRouterId()
	{
		return ipOspfMstrRouterId;
	}

	public HashMap<String, Set<OspfDatabaseVO>> getOspfDatabaseMap()
	{
		return ospfDatabaseMap;
	}

	// ================================================================== EIGRP

	/** EIGRP autonomous system to its process. */
	public HashMap<String, EigrpVO> getMapEigrp()
	{
		return mapEigrp;
	}

	/** EIGRP for IPv6 autonomous system to its process. */
	public HashMap<String, EigrpVO> getMapIpv6Eigrp()
	{
		return mapIpv6Eigrp;
	}

	/** AS of the router eigrp being configured; "" when none. */
	public String getMstrAutonomousNumber()
	{
		return mstrAutonomousNumber;
	}

	public void setMstrAutonomousNumber( String mstrAutonomousNumber )
	{
		this.mstrAutonomousNumber = mstrAutonomousNumber;
	}

	/** AS of the ipv6 router eigrp; "" when none. */
	public String getMstrIpv6AutonomousNumber()
	{
		return mstrIpv6AutonomousNumber;
	}

	public void setMstrIpv6AutonomousNumber( String mstrIpv6AutonomousNumber )
	{
		this.mstrIpv6AutonomousNumber = mstrIpv6AutonomousNumber;
	}

	public String getMstrEigrpRouterId()
	{
		return mstrEigrpRouterId;
	}

	public void setMstrEigrpRouterId( String mstrEigrpRouterId )
	{
		this.mstrEigrpRouterId = mstrEigrpRouterId;
	}

	/** Set by "no eigrp router-id". */
	public boolean isNoRouterId()
	{
		return noRouterId;
	}

	public void setNoRouterId( boolean noRouterId )
	{
		this.noRouterId = noRouterId;
	}

	/** AS to its passive interfaces. */
	public HashMap<String, ArrayList<InterfaceVO>> getEigrpPassiveMap()
	{
		return eigrpPassiveMap;
	}

	/** AS to "passive-interface default". */
	public HashMap<String, Boolean> getEigrpPassiveDefaultMap()
	{
		return eigrpPassiveDefaultMap;
	}

	public HashMap<String, ArrayList<InterfaceVO>> getEigrpIpv6PassiveMap()
	{
		return eigrpIpv6PassiveMap;
	}

	public HashMap<String, Boolean> getEigrpIpv6PassiveDefaultMap()
	{
		return eigrpIpv6PassiveDefaultMap;
	}

	public HashMap<String, EigrpTrafficVO> getEigrpTrafficMap()
	{
		return eigrpTrafficMap;
	}

	// ================================================================== BGP

	/** The BGP AS, or null. */
	public String getMstrBgpProcessId()
	{
		return mstrBgpProcessId;
	}

	public void setMstrBgpProcessId( String mstrBgpProcessId )
	{
		this.mstrBgpProcessId = mstrBgpProcessId;
	}

	/** BGP AS to its list. */
	public HashMap<String, ArrayList> getMpdBgpMap()
	{
		return mpdBgpMap;
	}

	public ArrayList<BgpNeighborVO> getBgpNeighborVOList()
	{
		return bgpNeighborVOList;
	}

	public ArrayList<BgpNetworkVO> getBgpNetworkVOList()
	{
		return bgpNetworkVOList;
	}

	public int getBgpMainTableVersion()
	{
		return bgpMainTableVersion;
	}

	public void setBgpMainTableVersion( int bgpMainTableVersion )
	{
		this.bgpMainTableVersion = bgpMainTableVersion;
	}

	public int getBgpNetworkEnteriesCount()
	{
		return bgpNetworkEnteriesCount;
	}

	public void setBgpNetworkEnteriesCount( int bgpNetworkEnteriesCount )
	{
		this.bgpNetworkEnteriesCount = bgpNetworkEnteriesCount;
	}

	public boolean isBgpDisplayAsPathEntry()
	{
		return bgpDisplayAsPathEntry;
	}

	public void setBgpDisplayAsPathEntry( boolean bgpDisplayAsPathEntry )
	{
		this.bgpDisplayAsPathEntry = bgpDisplayAsPathEntry;
	}

	public void setNBgpMaxPaths( int nBgpMaxPaths )
	{
		this.nBgpMaxPaths = nBgpMaxPaths;
	}

	// ================================================================== key chains

	/** key chain name to key chain. */
	public HashMap<String, KeyChainVO> getKeyChainMap()
	{
		return keyChainMap;
	}

	/** The key chain being configured. */
	public String getMpdstrKeyChnName()
	{
		return mpdstrKeyChnName;
	}

	public void setMpdstrKeyChnName( String mpdstrKeyChnName )
	{
		this.mpdstrKeyChnName = mpdstrKeyChnName;
	}

	/** The key being configured. */
	public int getNKeyId()
	{
		return nKeyId;
	}

	public void setNKeyId( int nKeyId )
	{
		this.nKeyId = nKeyId;
	}

	// ================================================================== netflow

	public Ingress_NetFlow getIngressnetflow()
	{
		return ingressnetflow;
	}

	public void setIngressnetflow( Ingress_NetFlow ingressnetflow )
	{
		this.ingressnetflow = ingressnetflow;
	}

	public Egress_NetFlow getEgressnetflow()
	{
		return egressnetflow;
	}

	public void setEgressnetflow( Egress_NetFlow egressnetflow )
	{
		this.egressnetflow = egressnetflow;
	}

	/** Full names of the interfaces with "ip flow ingress". */
	public Set<String> getIngressInterfaceName()
	{
		return ingressInterfaceName;
	}

	public void addIngress( String astrInterfaceName )
	{
		ingressInterfaceName.add( astrInterfaceName );
	}

	/** Full names of the interfaces with "ip flow egress". */
	public Set<String> getEgressInterfaceName()
	{
		return egressInterfaceName;
	}

	public void addEgress( String astrInterfaceName )
	{
		egressInterfaceName.add( astrInterfaceName );
	}

	/** ip flow-export source. */
	public Flow_Export getFlowexport()
	{
		return flowexport;
	}

	public void setFlowexport( Flow_Export flowexport )
	{
		this.flowexport = flowexport;
	}

	/** ip flow-export destination entries. */
	public ArrayList<Flow_Export> getFlowex()
	{
		return flowex;
	}

	/** ip flow-export destination: adds one more destination. */
	public void addFlowExport( Flow_Export flowExport )
	{
		flowex.add( flowExport );
	}

	/** ip flow-export version; "" when not given. */
	public String getVersionNumber()
	{
		return versionNumber;
	}

	public void setVersionNumber( String versionNumber )
	{
		this.versionNumber = versionNumber;
	}

	// ================================================================== SSH and crypto

	public boolean isSshCmdExecuted()
	{
		return sshCmdExecuted;
	}

	public void setSshCmdExecuted( boolean sshCmdExecuted )
	{
		this.sshCmdExecuted = sshCmdExecuted;
	}

	public void setSshEnabled( boolean sshEnabled )
	{
		this.sshEnabled = sshEnabled;
	}

	/** Version of "ip ssh version": "1" or "2". */
	public String getSshVersionNo()
	{
		return sshVersionNo;
	}

	public void setSshVersionNo( String sshVersionNo )
	{
		this.sshVersionNo = sshVersionNo;
	}

	/** Version in use as "show ip ssh" gives it: "1.5", "1.99" or "2". */
	public String getSshVersionValue()
	{
		return sshVersionValue;
	}

	public void setSshVersionValue( String sshVersionValue )
	{
		this.sshVersionValue = sshVersionValue;
	}

	public String getMstrCryptoFlg()
	{
		return mstrCryptoFlg;
	}

	public void setMstrCryptoFlg( String mstrCryptoFlg )
	{
		this.mstrCryptoFlg = mstrCryptoFlg;
	}

	public String getMstrCryptoRsaKey()
	{
		return mstrCryptoRsaKey;
	}

	public void setMstrCryptoRsaKey( String mstrCryptoRsaKey )
	{
		this.mstrCryptoRsaKey = mstrCryptoRsaKey;
	}

	public Date getMstrCryptoRsaKeyDate()
	{
		return mstrCryptoRsaKeyDate;
	}

	public void setMstrCryptoRsaKeyDate( Date mstrCryptoRsaKeyDate )
	{
		this.mstrCryptoRsaKeyDate = mstrCryptoRsaKeyDate;
	}

	/** RSA modulus size, e.g. "512"; "" without keys. */
	public String getMstrCryptoRsaValue()
	{
		return mstrCryptoRsaValue;
	}

	public void setMstrCryptoRsaValue( String mstrCryptoRsaValue )
	{
		this.mstrCryptoRsaValue = mstrCryptoRsaValue;
	}

	// ================================================================== reset

	/**
	 * Puts the running configuration back to the defaults of a router without configuration, as
	 * reload and reset do before they replay the saved one. The hardware is kept: ports (reset one
	 * by one by the caller), device name, model, serial number, flash files, licences, the
	 * config-register and the saved command list. The NTP clients of this router are refreshed.
	 */
	public void setDefaultValues( Topology topology )
	{
		Password = "";
		Secret = "";
		secretHash = "";
		prompt = ">";
		mstrTelnetPrompt = "";
		mode = "usermode";
		mstrTelnetMode = "usermode";
		hostname = "Router";
		mstrL2P = "";
		traceouteCmd = "";
		mstrNetmaskFormat = "prefix";
		mblTermMon = false;
		timestampsBool = true;
		runningConfCmd = false;
		startupCmd = false;
		super.setBlConfMsg( false );
		this.setMstrQueryString( null );

		activeInterface = null;
		// Loopback and tunnel interfaces are part of the configuration.
		for ( Iterator<String> itr = ports.keySet().iterator(); itr.hasNext(); )
		{
			String key = itr.next();
			if ( loopbackInfTable.containsKey( key ) || tunnelInfTable.containsKey( key ) )
			{
				itr.remove();
			}
		}
		loopbackInfTable = new HashMap<String, InterfaceVO>();
		tunnelInfTable = new HashMap<String, InterfaceVO>();
		noLoopBackIdMap = new HashMap<String, String>();
		interfaceMap = new HashMap<String, Set<InterfaceVO>>();
		netPoolMap = new HashMap<String, Map<String, List<InterfaceVO>>>();
		mstrCdp = "enable";

		userTable = new HashMap();
		userSecretTable = new HashMap();
		mudLineVtyTables = newVtyTables();
		mudConLineVtyTable = new LineVtyTable();
		mnRangeStart = 0;
		mnRangeEnd = 0;
		lineConCalled = false;

		oldRegisterVal = "";
		bootSequence = new ArrayList<BootType>();
		mstrCopyTftp = "";

		deviceTimeZone = null;
		offset = null;
		prevOffset = null;
		for ( NtpAssociationVO ntp : new ArrayList<NtpAssociationVO>( ntpAssociations ) )
		{
			removeAssociation( ntp.getAddress(), ntp.getAssociationType(), false, topology );
		}
		ntpAssociations = new ArrayList<NtpAssociationVO>();
		ntpClockSource = null;
		master = false;
		ntpPeers = new ArrayList<Router>();
		for ( Router client : new ArrayList<Router>( ntpClients ) )
		{
			client.refreshNtpSever( true, topology );
		}

		sysLogInfo = new LoggingVO();
		snmpServerInfo = new SnmpServerVO();

		ipDomainLookup = true;
		ipClassless = true;
		ipSubnetzero = true;
		mpdstrIpDomainName = "";
		name_server = "";
		hmIpHostNameTableVO = new HashMap<String, IpHostNameTableVO>();
		mudIpv6HostTable = new HashMap<String, ArrayList<String>>();

		activeDhcpPool = new HashMap<String, DhcpActivePool>();
		activePool = null;
		excludedIpRangeList = new ArrayList<ExcludedAddressVO>();
		excludedIpList = new ArrayList<String>();
		helperAddressSet = false;

		aIpNatPoolTableVO = new HashMap<String, IpNatPoolTableVO>();
		aIpNatTranslationTable = new HashMap<String, IpNatTranslationTableDetails>();
		staticNatMap = new HashMap<String, String>();
		usedIPfromPool = new HashMap<String, List<String>>();
		missesTranslations = 0;
		lowerMissesTranslatios = 0;
		hitsTranslations = 0;
		listID = 0;
		natInsideList = new LinkedHashSet<InterfaceVO>();
		natOutsideList = new LinkedHashSet<InterfaceVO>();
		dynamicTranslationSet = new LinkedHashSet<NatTranslations>();
		natVO = new ArrayList<NatVO>();
		nPingPort = 1024;
		nTraceroutePort = 1024;
		nTracertPort = 1024;
		astrSourceIp = null;
		astrDestinationIp = null;
		visited = false;
		validSource = false;

		apdAccessList = new HashMap();
		apdAccessListKeys = new HashMap<String, String>();
		apdAccessListRemarks = new HashMap();
		mstrAccessListType = "";
		mstrAccessListName = null;
		mstrStdNamedList = null;

		staticRouteCommandTable = new HashSet<String>();
		StaticRouteTable = new HashMap<String, StaticRouteVO>();
		ipv6StaticRouteTable = new Ipv6StaticRouteTable();
		mudRoutinTablemap = new HashMap<String, HashMap<String, RouteVO>>();
		ipv6RoutingTable = new HashMap<String, ArrayList<Ipv6RouteVO>>();
		lastResortList = new HashMap<String, String>();
		typeOfDIO = 0;
		ipv6UnicastRouting = false;
		mstrRouterId = null;
		mstrNetworkNumber = "";

		mudRipVo = new RipVO();
		nversion = 1;
		mVresionFlag = false;
		mRipAutoSummary = true;
		nRipMaxPaths = 4;
		ipv6RipProcess = null;
		ipv6RipVo = new Ipv6RipVo();
		ipv6EnabledInterface = new HashSet<InterfaceVO>();
		ripsamesubnetTablemap = new HashMap<String, RipSameSubnetCollection>();

		mstrOspfProcessId = null;
		mstrOspfIpv6ProcessId = null;
		mstrRemovedProcessId = null;
		mpdOspfMap = new HashMap<String, ArrayList>();
		mpdProcessRouterIdMap = new HashMap<String, String>();
		adminRouterIdMap = new HashMap<String, String>();
		mpdProcessCreationMap = new HashMap<String, Long>();
		mpdProcessAutoCostMap = new HashMap<String, String>();
		mpdAreaAuthMap = new HashMap<String, String>();
		ospfNetworkMap = new ConcurrentHashMap<String, Set<OspfNetworkVO>>();
		routerOspfCommand = new HashMap<String, ArrayList<String>>();
		ipv6OspfMstrRouterId = new HashMap<String, String>();
		nOspfMaxPaths = 4;
		routerIdOspfConfiguredManually = false;
		mAdminRouterId = false;
		loopbackSet = false;
		duplicateIpv6RouteId = false;
		mudRoutinOspfTablemap = new HashMap<String, RouteVO>();
		ipOspfMstrRouterId = new HashMap<String, String>();
		ospfDatabaseMap = new HashMap<String, Set<OspfDatabaseVO>>();
		age = 0;

		mapEigrp = new HashMap<String, EigrpVO>();
		mapIpv6Eigrp = new HashMap<String, EigrpVO>();
		mstrAutonomousNumber = "";
		mstrIpv6AutonomousNumber = "";
		mstrEigrpRouterId = null;
		noRouterId = false;
		eigrpPassiveMap = new HashMap<String, ArrayList<InterfaceVO>>();
		eigrpPassiveDefaultMap = new HashMap<String, Boolean>();
		eigrpIpv6PassiveMap = new HashMap<String, ArrayList<InterfaceVO>>();
		eigrpIpv6PassiveDefaultMap = new HashMap<String, Boolean>();
		eigrpTrafficMap = new HashMap<String, EigrpTrafficVO>();

		mstrBgpProcessId = null;
		mpdBgpMap = new HashMap<String, ArrayList>();
		bgpNeighborVOList = new ArrayList<BgpNeighborVO>();
		bgpNetworkVOList = new ArrayList<BgpNetworkVO>();
		bgpMainTableVersion = 1;
		bgpNetworkEnteriesCount = 0;
		bgpDisplayAsPathEntry = false;
		nBgpMaxPaths = 1;

		keyChainMap = new HashMap<String, KeyChainVO>();
		mpdstrKeyChnName = "";
		nKeyId = 0;

		ingressnetflow = null;
		egressnetflow = null;
		ingressInterfaceName = new HashSet<String>();
		egressInterfaceName = new HashSet<String>();
		flowexport = null;
		flowex = new ArrayList<Flow_Export>();
		versionNumber = "";

		sshCmdExecuted = false;
		sshEnabled = false;
		sshVersionNo = "";
		sshVersionValue = "1.99";
		mstrCryptoFlg = "";
		mstrCryptoRsaKey = "";
		mstrCryptoRsaKeyDate = null;
		mstrCryptoRsaValue = "";
	}
}
