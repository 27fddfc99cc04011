/*
 * Models one network switch as a value object: its ports keyed by interface name, VLAN table, VTP
 * state, line passwords, routing tables, ARP seed entries and CLI prompt and mode. The prompt,
 * mode and CLI controller accessors choose between local-session fields and telnet fields by
 * checking isBlTelnet, and while telnetted they mirror updates into the origin device. VLAN
 * changes drive VTP in two places: setMode(mode, topology) raises the revision and calls VTPSerach
 * when the previous mode was vlan and a change was flagged, and setHashMapVlanTable on a server
 * pushes the table to reachable client switches through setclientversin and getClients.
 * setDefaultValues resets the object in place, dropping vlan and port-channel ports and VLANs
 * above 1005.
 */
package com.melvitro.vo;

import com.melvitro.common.HashGenerator;
import com.melvitro.controller.CLIController;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Most members are plain accessors; the logic sits in the port lookup, the telnet-aware prompt,
 * mode and CLI accessors, the VTP propagation methods, the constructor and setDefaultValues.
 */
public class Switch extends Device implements Serializable {
    /**
     * Static, so it is never part of the serialized state.
     */
    private static final Logger LOGGER  = Logger.getLogger(Switch.class.getName());
    /**
     * Callers maintain this count of VLANs above 1005; setDefaultValues removes those VLANs from
     * the table and sets this back to 0 to match.
     */
    private int                 numExtendedVlan = 0;
    private boolean             runningConfCmd;     // varibale to check if sh ru command was
    private boolean             startupCmd;         // varibale to check if sh st command was

    /**
     * Plain password; setDefaultValues clears it together with Secret and secretHash.
     */
    private String              Password = "";
    /**
     * Kept in step with Secret: setSecret derives it on each call and setDefaultValues clears both
     * together, and its setter is private so nothing else here writes it.
     */
    private String              secretHash  = "";
    private String              Secret = "";
    /**
     * Local-session prompt; getPrompt and setPrompt bypass it while isBlTelnet is true and use
     * mstrTelnetPrompt instead.
     */
    private String              prompt = ">";
    private String              mstrTelnetPrompt ="";
    /**
     * Local-session CLI mode. It starts empty, but setDefaultValues sets it to usermode.
     * setMode(mode, topology) reads it to learn whether the previous mode was vlan.
     */
    private String              mode = "";
    private String              mstrTelnetMode = "usermode";
    private String              hostname ="";

    /**
     * Controller for the local session; getCliDesign falls back to a new CLIController when this
     * is null.
     */
    private CLIController       cliDesign = null;
    /**
     * Controller used while isBlTelnet is true; getCliDesign returns it as it is, even when it is
     * null.
     */
    private CLIController       telnetCliDesign=null;

    /**
     * Interfaces keyed by interface name. setPorts also writes the key into the InterfaceVO, and
     * setDefaultValues removes keys starting with v (other than v1) or with p.
     */
    private HashMap<String, InterfaceVO> ports = new HashMap();

    private String mstrDeviceName = "";
    private String mstrModel ="";
    private String mstrTotalSerial="";
    private String mstrTotalFastethernet="";
    private String mstrTotalGigabitethernet="";
    private String mstrSeries = "";
    /**
     * Interface selected by the CLI; setActiveInterface(String) resolves it through getPorts, so
     * an unknown name leaves it null rather than keeping the previous one.
     */
    private InterfaceVO activeInterface=null;
    /**
     * Raw list of CDP entries; setDefaultValues replaces it with a new empty list instead of
     * clearing it.
     */
    private ArrayList cdpvoTable = new ArrayList();
    private String mstrDfltgtwy = "";

    // variable for store active vlans
    private String mstrActiveVlan = "";

    //variables for running config at time of boot up from rommon
    private String oldRegisterVal = "";
    private String newRegisterVal = "0x0";
    private String mpdstrConfigRegister = "0xF";

    /**
     * getLogBuffer returns this buffer itself, so callers all append to the same text;
     * StringBuffer synchronizes each of its calls.
     */
    private StringBuffer logBuffer = new StringBuffer();

    //this variable is to store the MD5 value of the IOS
    private String mstrMd5 = "0x22 0x07 0xf2 0x3a 0xf1 0x28 0xa0 0x5d";

    /**
     * Callers set this when VLAN membership changes. setMode(mode, topology) consumes it and
     * clears it together with isVlanNameChange.
     */
    private boolean isVlanchange = false;

    //variable to store the removed VLAN list from the Trunk port
    private Map<InterfaceVO, Set<Integer>>  removedVLANSet = new HashMap<InterfaceVO, Set<Integer>>();
    // ipv6 neighbour table
    private List<IPV6AddressVO> ipv6Neighbors = new ArrayList<IPV6AddressVO>();

    public List<IPV6AddressVO> getIpv6Neighbors() {
		return ipv6Neighbors;
	}

	public void setIpv6Neighbors(List<IPV6AddressVO> ipv6Neighbors) {
		this.ipv6Neighbors = ipv6Neighbors;
	}

	public HashMap getIpv6StaticRouteTable() {
		return ipv6StaticRouteTable;
	}

	public void setIpv6StaticRouteTable(HashMap ipv6StaticRouteTable) {
		this.ipv6StaticRouteTable = ipv6StaticRouteTable;
	}

	private boolean ipv6UnicastRouting = false;

	private String sdmTemplateName="";
	private String sdmActiveTemplateName="default";
	private boolean sdmTemplateActive=false;
	private boolean routingEnabled=false;

	private String route = "";
	private String networkiproute = "";
	private String resortiproute = "";
	/**
	 * HashSet of route command strings, so the same command entered twice is stored once.
	 */
	private HashSet<String> staticRouteCommandTable = new HashSet<String>();
	private HashMap StaticRouteTable = new HashMap();
	private HashMap<String, HashMap<String, RouteVO>> mudRoutinTablemap = new HashMap<String, HashMap<String, RouteVO>>();
	private HashMap<String, String> lastResortList = new HashMap<String, String>();
	/**
	 * Starts as prefix and is not reset by setDefaultValues.
	 */
	private String mstrNetmaskFormat = "prefix";
	private int ipv6SmallPrefix = 0;
	private HashMap ipv6StaticRouteTable = new HashMap();

	public int getIpv6SmallPrefix() {
		return ipv6SmallPrefix;
	}

	public void setIpv6SmallPrefix(int ipv6SmallPrefix) {
		this.ipv6SmallPrefix = ipv6SmallPrefix;
	}

	public boolean isIpv6UnicastRouting() {
		return ipv6UnicastRouting;
	}

	public void setIpv6UnicastRouting(boolean ipv6UnicastRouting) {
		this.ipv6UnicastRouting = ipv6UnicastRouting;
	}

	public String getMstrNetmaskFormat() {
		return mstrNetmaskFormat;
	}

	public void setMstrNetmaskFormat(String mstrNetmaskFormat) {
		this.mstrNetmaskFormat = mstrNetmaskFormat;
	}

	public HashMap<String, String> getLastResortList() {
		return lastResortList;
	}

	public void setLastResortList(HashMap<String, String> lastResortList) {
		this.lastResortList = lastResortList;
	}

	public HashMap<String, HashMap<String, RouteVO>> getMudRoutinTablemap() {
		return mudRoutinTablemap;
	}

	public void setMudRoutinTablemap(HashMap<String, HashMap<String, RouteVO>> mudRoutinTablemap) {
		this.mudRoutinTablemap = mudRoutinTablemap;
	}

	public HashMap<String, StaticRouteVO> getStaticRouteTable() {
		return StaticRouteTable;
	}

	public void setStaticRouteTable(HashMap staticRouteTable) {
		StaticRouteTable = staticRouteTable;
	}

	public HashSet<String> getStaticRouteCommandTable() {
		return staticRouteCommandTable;
	}

	public void setStaticRouteCommandTable(HashSet<String> staticRouteCommandTable) {
		this.staticRouteCommandTable = staticRouteCommandTable;
	}

	public String getNetworkiproute() {
		return networkiproute;
	}

	public void setNetworkiproute(String networkiproute) {
		this.networkiproute = networkiproute;
	}

	public String getResortiproute() {
		return resortiproute;
	}

	public void setResortiproute(String resortiproute) {
		this.resortiproute = resortiproute;
	}

	public String getSdmActiveTemplateName() {
		return sdmActiveTemplateName;
	}

	public void setSdmActiveTemplateName(String sdmActiveTemplateName) {
		this.sdmActiveTemplateName = sdmActiveTemplateName;
	}

    public String getRoute() {
		return route;
	}

	public void setRoute(String route) {
		this.route = route;
	}

	public boolean isRoutingEnabled() {
		return routingEnabled;
	}

	public void setRoutingEnabled(boolean routingEnabled) {
		this.routingEnabled = routingEnabled;
	}

	public String getSdmTemplateName() {
		return sdmTemplateName;
	}

	public void setSdmTemplateName(String sdmTemplateName) {
		this.sdmTemplateName = sdmTemplateName;
	}

	public boolean isSdmTemplateActive() {
		return sdmTemplateActive;
	}

	public void setSdmTemplateActive(boolean sdmTemplateActive) {
		this.sdmTemplateActive = sdmTemplateActive;
	}

	/**
	 * Each key maps to a list of Ipv6RouteVO; setDefaultValues replaces the whole map with an
	 * empty one.
	 */
	private HashMap<String, ArrayList<Ipv6RouteVO>> ipv6RoutingTable = new HashMap<String, ArrayList<Ipv6RouteVO>>();

	public HashMap<String, ArrayList<Ipv6RouteVO>> getIpv6RoutingTable() {
		return ipv6RoutingTable;
	}

	public void setIpv6RoutingTable(HashMap<String, ArrayList<Ipv6RouteVO>> ipv6RoutingTable) {
		this.ipv6RoutingTable = ipv6RoutingTable;
	}

	/**
	 * Starts true and setDefaultValues leaves it unchanged.
	 */
	private boolean ipSwitchDomainLookup = true;

	public boolean isIpSwitchDomainLookup() {
		return ipSwitchDomainLookup;
	}

	public void setIpSwitchDomainLookup(boolean ipSwitchDomainLookup) {
		this.ipSwitchDomainLookup = ipSwitchDomainLookup;
	}

	/**
	 * Null until setRangeSet is called, and set back to null by setDefaultValues, so callers of
	 * getRangeSet must handle null.
	 */
	private HashSet<String>     rangeSet=null;
    /**
     * VLAN id string mapped to its access and voice lists. The constructor seeds id 1,
     * setDefaultValues keeps ids up to 1005, and setHashMapVlanTable on a server pushes it to
     * client switches.
     */
    private HashMap<String, VlanAccessVoicleList> hashMapVlanTable=new HashMap<String, VlanAccessVoicleList>();
    /**
     * Working VLAN table that setDefaultValues replaces with an empty map.
     */
    private HashMap<String, VlanAccessVoicleList> hashMapTempVlanTable=new HashMap<String, VlanAccessVoicleList>();

    private String      mstrBaseMac;

    /**
     * VTP mode, compared case-insensitively against server and client by the VTP methods;
     * setDefaultValues keeps it only when it equals transparent and otherwise forces server.
     */
    private String mstrvtpmode="server";
    private boolean mbVtpPruning;
    private String stpMode="pvst";
    /**
     * Starts at -1 and setDefaultValues restores -1.
     */
    private int mnArrayPosition =-1;
    private String mstrIpDomainName="";
    private String mstrIpAddress="";
    private String mstrSubnetMask="";

    /**
     * VTP revision. setclientversin and setMode(mode, topology) increment it, client switches copy
     * it from a server, and setDefaultValues resets it to 0.
     */
    private int vtpversion=0;
    /**
     * Separate from vtpversion; neither setDefaultValues nor the VTP methods here change it.
     */
    private int vtpVersionNew=0;

    /**
     * Raw map keyed by string; setDefaultValues replaces it with a new empty map.
     */
    private HashMap <String, ArrayList> HmVtpPruningTb = new HashMap();
    private Map<String, VlanDetailsVO> malVlanDetails = new HashMap<String, VlanDetailsVO>();
    private Map<String, SpanningTreeTable> malSptTable = new HashMap<String, SpanningTreeTable>();
    /**
     * Set semantics follow InterfaceVO.equals, so adding an interface already present does
     * nothing.
     */
    private Set<InterfaceVO> updTrunkInterfaces = new HashSet<InterfaceVO>();
    private Set<InterfaceVO> mudPortChannelInterfaces = new HashSet<InterfaceVO>();
    private boolean rootSwitch = false;
    private String mstrCdp="enable";
    /**
     * Starts as the string NULL, but setDefaultValues sets it to the empty string.
     */
    private String mstrdomain="NULL";

    private String mstrPasswrdvtp="";

    /**
     * @return the mstrPasswrdvtp
     */
    public String getMstrPasswrdvtp() {
        return mstrPasswrdvtp;
    }

    /**
     * @param mstrPasswrdvtp the mstrPasswrdvtp to set
     */
    public void setMstrPasswrdvtp(String mstrPasswrdvtp) {
        this.mstrPasswrdvtp = mstrPasswrdvtp;
    }

    public void setMstrCdp(String cdp)
    {
        mstrCdp = cdp;
    }

    public String getMstrCdp()
    {
        return mstrCdp;
    }

    private String mstrCryptoFlg="";
    private String mstrCryptoRsaKey="";
    private Date mpdCryptoRsaKeyDate = null;
    private String mstrCryptoRsaValue = "";
    /**
     * One LineVtyTable per vty line, indexed by line number. setVtyTablePass and setVtyTableTrans
     * write into these entries, and setDefaultValues swaps in new ones.
     */
    private LineVtyTable[] mudLineVtyTables={new LineVtyTable(), new LineVtyTable(), new LineVtyTable(), new LineVtyTable(), new LineVtyTable(), new LineVtyTable(), new LineVtyTable(), new LineVtyTable(), new LineVtyTable(), new LineVtyTable(), new LineVtyTable(), new LineVtyTable(), new LineVtyTable(), new LineVtyTable(), new LineVtyTable(), new LineVtyTable()};
    /**
     * Console line table, kept apart from the vty array and written by setConVtyTablePass.
     */
    private LineVtyTable mudConLineVtyTable =new LineVtyTable();

    /**
     * @return the mnRangeEnd
     */
    public int getMnRangeEnd() {
        return mnRangeEnd;
    }

    /**
     * @param mnRangeEnd the mnRangeEnd to set
     */
    public void setMnRangeEnd(int mnRangeEnd) {
        this.mnRangeEnd = mnRangeEnd;
    }

    /**
     * @return the mnRangeStart
     */
    public int getMnRangeStart() {
        return mnRangeStart;
    }

    /**
     * @param mnRangeStart the mnRangeStart to set
     */
    public void setMnRangeStart(int mnRangeStart) {
        this.mnRangeStart = mnRangeStart;
    }
    /**
     * Range bounds; setDefaultValues sets both back to 0.
     */
    private int mnRangeEnd = 0;
    private int mnRangeStart = 0;


    /**
     * Raw user map, replaced with an empty one by setDefaultValues.
     */
    private HashMap userTable = new HashMap();

	/**
	 * Raw map that setDefaultValues leaves untouched, unlike userTable.
	 */
	private HashMap userSecretTable = new HashMap();
    private boolean blPreeconfig;
    private boolean blIsEraseStartUpConfig;

    @Override
    public HashMap getUserTable() {
        return userTable;
    }

    public void setUserTable(HashMap userTable) {
        this.userTable = userTable;
    }
    /**
     * Writes only the console line table, never the vty array.
     */
    public void setConVtyTablePass(String astrPassword){
        mudConLineVtyTable.setMpdstrPassword(astrPassword);
        LOGGER.debug("This is in console password setting function");
    }

    public void setVtyTablePass(int anfVty, int ansVty ,String astrPassword) {
        if (ansVty > anfVty) {
            for (int i = anfVty; i <= ansVty; i++) {
                mudLineVtyTables[i].setMpdstrPassword(astrPassword);
                LOGGER.debug("Setting Vty Table Password for line " + i);
            }
        } else {
            mudLineVtyTables[anfVty].setMpdstrPassword(astrPassword);
            LOGGER.debug("Setting Vty Table Password for line " + anfVty);
        }
    }
    /**
     * Follows the same range rule as setVtyTablePass but writes the transport-input value; each
     * log line reads the value back from the table after it is written.
     */
    public void setVtyTableTrans(int anfVty, int ansVty ,String astrTransport) {
        if (ansVty > anfVty) {
            for (int i = anfVty; i <= ansVty; i++) {
                mudLineVtyTables[i].setMstrTelnetSsh(astrTransport);
                LOGGER.debug("Setting Vty Table TransportInput = "+mudLineVtyTables[i].getMstrTelnetSsh());
            }
        } else {
            mudLineVtyTables[anfVty].setMstrTelnetSsh(astrTransport);
            LOGGER.debug("Setting Vty Table TransportInput = "+mudLineVtyTables[anfVty].getMstrTelnetSsh());
        }
    }
    /**
     * Trims the key before the lookup, so " f0/1 " finds "f0/1". setPorts does not trim, so keys
     * must be stored trimmed to be found here. A null interfaceNo throws NullPointerException.
     */
    public InterfaceVO getPorts(String interfaceNo) {
        return ports.get(interfaceNo.trim());
    }

    /**
     * Puts the entry first and then tags the InterfaceVO with its key, so the interface can report
     * the name it is stored under; an existing entry with the same key is replaced.
     */
    public void setPorts(String interfaceNo, InterfaceVO ports) {
        this.ports.put(interfaceNo, ports);
        ports.setMStrKey(interfaceNo);
    }

    /**
     * In a telnet session this returns telnetCliDesign even when it is null. Otherwise it returns
     * cliDesign, or a new CLIController that is not stored, so any state set on that fallback is
     * gone by the next call.
     */
    @Override
    public CLIController getCliDesign() {
        if (isBlTelnet())
        {
            return telnetCliDesign;
        }
        else if(cliDesign!=null)
        {
            return cliDesign;
        }
        return new CLIController();
    }

    public void setCliDesign(CLIController cliDesign) {
        this.cliDesign = cliDesign;
    }

    public boolean isBlIsEraseStartUpConfig() {
        return blIsEraseStartUpConfig;
    }

    public void setBlIsEraseStartUpConfig(boolean blIsEraseStartUpConfig) {
        this.blIsEraseStartUpConfig = blIsEraseStartUpConfig;
    }


    @Override
    public String getHostname() {
        return hostname;
    }

    @Override
    public void setHostname(String hostname) {
        this.hostname = hostname;
    }

    /**
     * Telnet-aware: while isBlTelnet is true the telnet prompt is returned and the local prompt
     * field is ignored.
     */
    @Override
    public String getPrompt() {
        if (isBlTelnet()) {
            return getMstrTelnetPrompt();
        } else {
            return prompt;
        }
    }

    /**
     * @param prompt the prompt to set
     */
    @Override
    public void setPrompt(String prompt) {
        // While telnetted, the prompt is stored here and also pushed to the origin device through
        // getTelnettedFrom, which must then be non-null.
        if (isBlTelnet()) {
            setMstrTelnetPrompt(prompt);
            getTelnettedFrom().setTelnettedToPrompt(prompt);

        } else {
            this.prompt = prompt;
        }

    }

    @Override
    public String getMode() {
        if (isBlTelnet()) {
            return getMstrTelnetMode();
        } else {
            return mode;
        }
    }

    private boolean isVlanNameChange = false;		//Variable to decide if vtp version should increment or not
    private Map<String,MonitorVO> monitorSession;
    
    /**
     * Wraps setMode(String) with a VTP step that runs before the mode changes, because it needs
     * the previous local mode. The step runs only when all of these hold: the previous mode was
     * vlan, the pending command is not a do command, a VLAN or name change is flagged, and this
     * switch is a VTP server. It then raises the revision and passes the new value and the VLAN
     * table to VTPSerach.vtpSerach. Example: revision 3 with isVlanchange true becomes revision 4,
     * and 4 is passed on.
     */
    public void setMode(String mode, Topology topology) {
    
    // The command is lowercased with Locale.ENGLISH so the do prefix test does not depend on the
    // default locale; a null command skips the VTP step.
    if(this.mode.equals("vlan") && getCliDesign().getMstrCmdForDo()!=null && !getCliDesign().getMstrCmdForDo().toLowerCase(Locale.ENGLISH).startsWith("do"))
    {
    if((isVlanchange || isVlanNameChange ) && mstrvtpmode.equalsIgnoreCase("server"))
    	{
    	    setVtpversion(getVtpversion() + 1);
    	    VTPSerach.vtpSerach(this, getVtpversion(), getHashMapVlanTable(), topology);
    	    // Both change flags are cleared here.
    	    isVlanchange = false;
    	    // Clearing both flags means leaving vlan mode again without a new change does not
    	    // raise the revision a second time.
    	    isVlanNameChange = false;
    	}
    }
        // Runs last so the vlan check above still sees the old mode.
        setMode(mode);

    }
    
    /**
     * @param mode the mode to set
     */
    @Override
    public void setMode(String mode) {
        // While telnetted, the mode goes to the telnet field and is mirrored to the origin device
        // through getTelnettedFrom, which must be non-null; the local mode field is left as it
        // was.
        if (isBlTelnet()) {
            setMstrTelnetMode(mode);
            getTelnettedFrom().setTelnettedToMode(mode);

        } else {
            this.mode = mode;
        }
    }

    public String getMstrDeviceName() {
        return mstrDeviceName;
    }

    public void setMstrDeviceName(String mstrDeviceName) {
        this.mstrDeviceName = mstrDeviceName;
    }

    public String getMstrModel() {
        return mstrModel;
    }

    public void setMstrModel(String mstrModel) {
        this.mstrModel = mstrModel;
    }

    public String getMstrTotalFastethernet() {
        return mstrTotalFastethernet;
    }

    public void setMstrTotalFastethernet(String mstrTotalFastethernet) {
        this.mstrTotalFastethernet = mstrTotalFastethernet;
    }

    public String getMstrTotalGigabitethernet() {
        return mstrTotalGigabitethernet;
    }

    public void setMstrTotalGigabitethernet(String mstrTotalGigabitethernet) {
        this.mstrTotalGigabitethernet = mstrTotalGigabitethernet;
    }

    public String getMstrTotalSerial() {
        return mstrTotalSerial;
    }

    public void setMstrTotalSerial(String mstrTotalSerial) {
        this.mstrTotalSerial = mstrTotalSerial;
    }

    public String getMstrSeries() {
        return mstrSeries;
    }

    public void setMstrSeries(String mstrSeries) {
        this.mstrSeries = mstrSeries;
    }

    public String getMstrBaseMac() {
        return mstrBaseMac;
    }

    public void setMstrBaseMac(String mstrBaseMac) {
        this.mstrBaseMac = mstrBaseMac;
    }

    @Override
    public InterfaceVO getActiveInterface()
    {
        return activeInterface;
    }

    /**
     * @param activeInterface the activeInterface to set
     */
    public void setActiveInterface(InterfaceVO activeInterface) {
        this.activeInterface = activeInterface;
    }

    /**
     * @return the Password
     */
    public String getPassword() {
        return Password;
    }

    /**
     * @param password the Password to set
     */
    public void setPassword(String password) {
        Password = password;
    }
    
    /**
   	 * @return the hashed secretcode
   	 */
   	public String getSecretHash() {
   		return secretHash;
   	}

   	/**
   	 * @param secretHash to set
   	 */
   	private void setSecretHash(String secretHash) {
   		this.secretHash = secretHash;
   	}

   	/**
   	 * @return the secret code
   	 */
   	public String getSecret() {
   		return Secret;
   	}

   	/**
   	 * @param secret the secret code to set
   	 */
   	public void setSecret(String secret) {
   		Secret = secret;
   		// The hash is derived on every call, so secretHash follows each new secret given here.
   		setSecretHash(HashGenerator.getMD5Hash(secret));
   	}
    public void setActiveInterface(String InterfaceNo) {
        // An unknown or untrimmed name lookup that misses leaves activeInterface null.
        activeInterface = this.getPorts(InterfaceNo);
    }

    public void setMbVtpPruning(boolean vtp) {
        mbVtpPruning = vtp;
    }

    /**
     * @return the mbVtpPruning
     */
    public boolean isMbVtpPruning() {
        return mbVtpPruning;
    }

    /**
     * @return the mstrdomain
     */
    public String getMstrdomain() {
        return mstrdomain;
    }

    /**
     * @param mstrdomain the mstrdomain to set
     */
    public void setMstrdomain(String mstrdomain) {
        this.mstrdomain = mstrdomain;
    }
/**
 * @return the mudLineVtyTable
 */
public LineVtyTable[] getLineVtyTable()
{
    return mudLineVtyTables;
}
    /**
     * @return the mstrvtpmode
     */
    public String getMstrvtpmode() {
        return mstrvtpmode;
    }

    /**
     * @param mstrvtpmode the mstrvtpmode to set
     */
    public void setMstrvtpmode(String mstrvtpmode) {
        this.mstrvtpmode = mstrvtpmode;
    }

    /**
     * @param stpMode the stpMode to set
     */
    public void setStpMode(String stpMode) {
        this.stpMode = stpMode;
    }

    /**
     * @return the stpMode
     */
    public String getStpMode() {
        return stpMode;
    }

    /**
     * @return the mstrIpAddress
     */
    public String getMstrIpAddress() {
        return mstrIpAddress;
    }

    /**
     * @param mstrIpAddress the mstrIpAddress to set
     */
    public void setMstrIpAddress(String mstrIpAddress) {
        this.mstrIpAddress = mstrIpAddress;
    }

    /**
     * @return the mstrIpDomainName
     */
    public String getMstrIpDomainName() {
        return mstrIpDomainName;
    }

    /**
     * @param mstrIpDomainName the mstrIpDomainName to set
     */
    public void setMstrIpDomainName(String mstrIpDomainName) {
        this.mstrIpDomainName = mstrIpDomainName;
    }

    /**
     * @return the mstrSubnetMask
     */
    public String getMstrSubnetMask() {
        return mstrSubnetMask;
    }

    /**
     * @param mstrSubnetMask the mstrSubnetMask to set
     */
    public void setMstrSubnetMask(String mstrSubnetMask) {
        this.mstrSubnetMask = mstrSubnetMask;
    }

    /**
     * @return the ports
     */
    public HashMap<String, InterfaceVO> getPorts() {
        return ports;
    }

    public HashSet<String> getRangeSet() {
        return rangeSet;
    }

    public void setRangeSet(HashSet<String> rangeSet) {
        this.rangeSet = rangeSet;
    }

    public HashMap<String, VlanAccessVoicleList> getHashMapVlanTable() {
        return hashMapVlanTable;
    }

    /**
     * Replaces the table by reference. On a VTP server it then calls setclientversin at once,
     * which raises the revision by one and pushes the table outward.
     */
    public void setHashMapVlanTable(HashMap<String, VlanAccessVoicleList> hashMapVlanTable) {
        this.hashMapVlanTable = hashMapVlanTable;
        if (this.getMstrvtpmode().equalsIgnoreCase("server")) {
            setclientversin();
        }
    }

    /**
     * Seeds VLAN 1 with an access list built from the ports map as it stands at construction time,
     * sets the revision to 0, and adds fixed CPU entries to the ARP map inherited from Device.
     */
    public Switch() {
        VlanAccessVoicleList vlanAccessVoice = new VlanAccessVoicleList();
        ArrayList <InterfaceVO> arrListAccess = vlanAccessVoice.getArrListAccess();
        Iterator<String> iterat = ports.keySet().iterator();
        InterfaceVO interfaceVo = null;
        while (iterat.hasNext()) {
            interfaceVo = ports.get(iterat.next());
            arrListAccess.add(interfaceVo);
        }
        vlanAccessVoice.setArrListAccess(arrListAccess);
        hashMapVlanTable.put("1", vlanAccessVoice);
        this.setVtpversion(0);

        /**********By def ine arp for reseved multicast and broadcast to mac address**********/
        HashMap hmArpVO = super.getHmArpVO();
        // Each entry is keyed by the same MAC string it holds. The 0013.197b entries are added as
        // dynamic and the rest as static, all with CPU and ALL.
        hmArpVO.put("0100.0ccc.cccc",new ArpVO("0100.0ccc.cccc","CPU","","arp","static","ALL",null,null));
        hmArpVO.put("0100.0ccc.cccd",new ArpVO("0100.0ccc.cccd","CPU","","arp","static","ALL",null,null));
        hmArpVO.put("0180.c200.0000",new ArpVO("0180.c200.0000","CPU","","arp","static","ALL",null,null));
        hmArpVO.put("0180.c200.0001",new ArpVO("0180.c200.0001","CPU","","arp","static","ALL",null,null));
        hmArpVO.put("0180.c200.0002",new ArpVO("0180.c200.0002","CPU","","arp","static","ALL",null,null));
        hmArpVO.put("0180.c200.0003",new ArpVO("0180.c200.0003","CPU","","arp","static","ALL",null,null));
        hmArpVO.put("0180.c200.0004",new ArpVO("0180.c200.0004","CPU","","arp","static","ALL",null,null));
        hmArpVO.put("0180.c200.0005",new ArpVO("0180.c200.0005","CPU","","arp","static","ALL",null,null));
        hmArpVO.put("0180.c200.0006",new ArpVO("0180.c200.0006","CPU","","arp","static","ALL",null,null));
        hmArpVO.put("0180.c200.0007",new ArpVO("0180.c200.0007","CPU","","arp","static","ALL",null,null));
        hmArpVO.put("0180.c200.0008",new ArpVO("0180.c200.0008","CPU","","arp","static","ALL",null,null));
        hmArpVO.put("0180.c200.0009",new ArpVO("0180.c200.0009","CPU","","arp","static","ALL",null,null));
        hmArpVO.put("0180.c200.0010",new ArpVO("0180.c200.0010","CPU","","arp","static","ALL",null,null));
        hmArpVO.put("0180.c200.000a",new ArpVO("0180.c200.000a","CPU","","arp","static","ALL",null,null));
        hmArpVO.put("0180.c200.000b",new ArpVO("0180.c200.000b","CPU","","arp","static","ALL",null,null));
        hmArpVO.put("0180.c200.000c",new ArpVO("0180.c200.000c","CPU","","arp","static","ALL",null,null));
        hmArpVO.put("0180.c200.000d",new ArpVO("0180.c200.000d","CPU","","arp","static","ALL",null,null));
        hmArpVO.put("0180.c200.000e",new ArpVO("0180.c200.000e","CPU","","arp","static","ALL",null,null));
        hmArpVO.put("0180.c200.000f",new ArpVO("0180.c200.000f","CPU","","arp","static","ALL",null,null));
        hmArpVO.put("0013.197b.1102",new ArpVO("0013.197b.1102","CPU","","arp","dynamic","ALL",null,null));
        //hard code of internal macs
        hmArpVO.put("0013.197b.2201",new ArpVO("0013.197b.2201","CPU","","arp","dynamic","ALL",null,null));
        hmArpVO.put("0013.197b.2201",new ArpVO("0013.197b.2201","CPU","","arp","dynamic","ALL",null,null));
        hmArpVO.put("0013.197b.2202",new ArpVO("0013.197b.2202","CPU","","arp","dynamic","ALL",null,null));
        hmArpVO.put("ffff.ffff.ffff",new ArpVO("ffff.ffff.ffff","CPU","","arp","static","ALL",null,null));
    }

    public Map<String, VlanDetailsVO> getVlanDetails() {
        return malVlanDetails;
    }

    public void setVlanDetails(HashMap<String,VlanDetailsVO> malVlanDetails) {
        this.malVlanDetails = malVlanDetails;
    }

    public ArrayList getCdpvoTable() {
        return cdpvoTable;
    }

    public void setCdpvoTable(ArrayList cdpvoTable) {
        this.cdpvoTable = cdpvoTable;
    }

    public String getMstrCryptoFlg() {
        return mstrCryptoFlg;
    }

    public void setMstrCryptoFlg(String mstrCryptoFlg) {
        this.mstrCryptoFlg = mstrCryptoFlg;
    }

    public String getMstrCryptoRsaKey() {
        return mstrCryptoRsaKey;
    }

    public void setMstrCryptoRsaKey(String mstrCryptoRsaKey) {
        this.mstrCryptoRsaKey = mstrCryptoRsaKey;
    }

    public String getMstrCryptoRsaValue() {
        return mstrCryptoRsaValue;
    }

    public void setMstrCryptoRsaValue(String mstrCryptoRsaValue) {
        this.mstrCryptoRsaValue = mstrCryptoRsaValue;
    }

    public int getArrayPosition() {
        return mnArrayPosition;
    }

    /**
     * @param position the mnArrayPosition to set
     */
    public void setArrayPosition(int position) {
        this.mnArrayPosition = position;
    }

    public boolean isRootSwitch() {
        return rootSwitch;
    }

    public void setRootSwitch(boolean rootSwitch) {
        this.rootSwitch = rootSwitch;
    }

    public Map<String, SpanningTreeTable> getSptTable() {
        return malSptTable;
    }

    public void setSptTable(Map<String, SpanningTreeTable> sptTable) {
        this.malSptTable = sptTable;
    }

    public LineVtyTable getMudConLineVtyTable() {
        return mudConLineVtyTable;
    }

    public void setMudConLineVtyTable(LineVtyTable mudConLineVtyTable) {
        this.mudConLineVtyTable = mudConLineVtyTable;
    }

    /**
     * Only acts on a server. It raises the revision by one, collects the devices reachable from
     * this switch's connected ports through getClients, then gives each client-mode Switch with a
     * lower revision this switch's VLAN table and revision. Example: a server at 2 becomes 3; a
     * client at 1 receives the table and 3, while a client already at 3 is left alone.
     */
    public void setclientversin() {
        if (this.mstrvtpmode.equalsIgnoreCase("server")) {
            this.setVtpversion(vtpversion + 1);
            HashMap<String, InterfaceVO> ports = this.getPorts();
            Iterator<String> itports = ports.keySet().iterator();
            InterfaceVO intrfcVO = null;
            String key = "";
            HashSet hstmp = new HashSet();
            ArrayList tmparr = new ArrayList();
            while (itports.hasNext()) {
                key = itports.next();
                intrfcVO = ports.get(key);
                // Ports with no connected interface are skipped.
                if (intrfcVO.getConnectedInterface() != null) {
                    getClients(intrfcVO.getConnectedInterface(), tmparr, hstmp);

                }
            }
            Object arr[] = hstmp.toArray();
            for (int j = 0; j < arr.length; j++) {
                // Non-Switch devices collected by the walk are ignored here.
                if (arr[j] instanceof Switch) {
                    Switch sw = (Switch) arr[j];
                    if (sw.getMstrvtpmode().equalsIgnoreCase("client") && vtpversion > sw.getVtpversion()) {
                        //if vlan changes are made before clients being added to network !!
                        sw.setHashMapVlanTable(this.getHashMapVlanTable());
                        sw.setVtpversion(vtpversion);
                    }
                }
            }
        }
    }

    /**
     * Depth-first walk over connected interfaces. switchset doubles as the visited set: add
     * returns false for a device already seen, which ends that branch and stops cycles in the
     * topology from recursing forever. arrtmparr receives the interface through which each new
     * device was first reached. The walk continues only out of Switch devices, and only through
     * ports whose switch is not a VTP server, so a server is recorded but not crossed.
     */
    public void getClients(InterfaceVO aintvo, ArrayList arrtmparr, HashSet switchset) {

        boolean isNewDevice = switchset.add(aintvo.getParentDevice());

        if (isNewDevice) {
            arrtmparr.add(aintvo);
        } else {
            return;
        }


        if (aintvo.getParentDevice() instanceof Switch) {
            HashMap<String, InterfaceVO> ports = ((Switch) aintvo.getParentDevice()).getPorts();
            Iterator<String> itports = ports.keySet().iterator();
            InterfaceVO intrfcVO = null;
            String key = "";
            while (itports.hasNext()) {

                key = itports.next();
                intrfcVO = ports.get(key);
                if (intrfcVO.getConnectedInterface() != null) {
                    // The cast relies on every port of a Switch having that Switch as its parent
                    // device.
                    if (!((Switch) intrfcVO.getParentDevice()).getMstrvtpmode().equalsIgnoreCase("server")) {

                        getClients(intrfcVO.getConnectedInterface(), arrtmparr, switchset);
                    }
                }
            }
        }

    }

    public int getVtpversion() {
        return vtpversion;
    }

    public void setVtpversion(int vtpversion) {
        this.vtpversion = vtpversion;
    }
    /**
     * @return the mstrDfltgtwy
     */
    public String getMstrDfltgtwy() {
        return mstrDfltgtwy;
    }

    /**
     * @param mstrDfltgtwy the mstrDfltgtwy to set
     */
    public void setMstrDfltgtwy(String mstrDfltgtwy) {
        this.mstrDfltgtwy = mstrDfltgtwy;
    }

    @Override
    public CLIController getTelnetCliDesign() {
        return telnetCliDesign;
    }

    @Override
    public void setTelnetCliDesign(CLIController telnetCliDesign) {
        this.telnetCliDesign = telnetCliDesign;
    }

    @Override
    public String getMstrTelnetMode() {
        return mstrTelnetMode;
    }

    @Override
    public void setMstrTelnetMode(String astrTelnetMode) {
        this.mstrTelnetMode = astrTelnetMode;
    }

    @Override
    public String getMstrTelnetPrompt() {
        return mstrTelnetPrompt;
    }

    /**
     * @param mstrTelnetPrompt the mstrTelnetPrompt to set
     */
    @Override
    public void setMstrTelnetPrompt(String mstrTelnetPrompt) {
        this.mstrTelnetPrompt = mstrTelnetPrompt;
    }

    /**
     * This method returns the empty string always for switch device since only
     * DTE devices has L2P
     */
    @Override
    public String getMstrL2P() {
        return "";
    }

    /*This method will set the VO variables to their default values*/
    public void setDefaultValues()
    {
    	Password = "";
	Secret ="";
	secretHash = "";
        prompt=">";
        mstrTelnetPrompt = "";
        mode = "usermode";
        mstrTelnetMode = "usermode";
        hostname = "Switch";


        /* Delete all the vlan interfaces (except v1) and port channel interfaces from the InterfaceVO map*/
        String tmpIntrKey = null;
        // Iterator.remove lets entries be dropped while iterating without a
        // ConcurrentModificationException. Examples: v10 is removed, v1 and V1 are kept, p1 is
        // removed and f0/1 is kept.
        Iterator <String> itr = ports.keySet().iterator();
        while(itr.hasNext()){
           tmpIntrKey = itr.next();
           if((tmpIntrKey.toLowerCase(Locale.ENGLISH).startsWith("v")) && (!tmpIntrKey.equalsIgnoreCase("v1"))){
              itr.remove();
           } else if(tmpIntrKey.toLowerCase(Locale.ENGLISH).startsWith("p")){
        	   itr.remove();
           }

        }

        mstrTotalSerial="";
        activeInterface=null;
        cdpvoTable = new ArrayList();
        mstrDfltgtwy = "";
        mstrActiveVlan = ""; //Variable which stores the active vlans for a particular switch
        oldRegisterVal = ""; // Value for running config at time of boot up
        newRegisterVal = "0x0";
        mstrMd5 = "0x22 0x07 0xf2 0x3a 0xf1 0x28 0xa0 0x5d";

        removedVLANSet = new HashMap<InterfaceVO, Set<Integer>>();
        //remove all vlan range sets
        rangeSet = null;
        hashMapTempVlanTable = new HashMap<String, VlanAccessVoicleList>();
        
        ipv6RoutingTable = new HashMap<String, ArrayList<Ipv6RouteVO>>();

        super.setBlConfMsg(false);//In order to set the config message to false

        //remove the extended vlans (above 1005) from the vlan table

        Set vlanIdsCopy = new HashMap(hashMapVlanTable).keySet();
        // The keys are copied into a new HashMap first, so removing entries from hashMapVlanTable
        // does not disturb this iterator. Each key must parse as an int or NumberFormatException
        // is thrown; 1006 is removed and 1005 is kept.
        Iterator<String> vlanTlbItr = vlanIdsCopy.iterator();
   
     // Only this removal loop locks the table; the other accessors here do not synchronize on it.
     synchronized (hashMapVlanTable)
      {
        while (vlanTlbItr.hasNext()) {
            String vlanId = vlanTlbItr.next();
            int id = Integer.parseInt(vlanId);
            if (id > 1005) {
                hashMapVlanTable.remove(vlanId);
            }      
        }
    }
        // Matches the removal above, which leaves no VLAN above 1005.
        numExtendedVlan = 0;
       
        this.setMstrQueryString(null);
        // Exact match: transparent survives a reset, but Transparent or client becomes server.
        if (!mstrvtpmode.equals("transparent")) {
            mstrvtpmode = "server";
        }

        mbVtpPruning = false;
        stpMode = "pvst";
        mnArrayPosition = -1;
        mstrIpDomainName = "";
        mstrIpAddress = "";
        mstrSubnetMask = "";
        // vtpversion returns to 0, while vtpVersionNew is left as it is.
        vtpversion=0;
        HmVtpPruningTb = new HashMap();
        malVlanDetails = new HashMap<String, VlanDetailsVO>();
        malSptTable = new HashMap<String, SpanningTreeTable>();
        updTrunkInterfaces = new HashSet<InterfaceVO>();
        mudPortChannelInterfaces =new HashSet<InterfaceVO>();
        rootSwitch = false;
        mstrCdp = "enable";
        mstrdomain = "";
        mstrPasswrdvtp = "";
        mstrCryptoFlg = "";
        mstrCryptoRsaKey = "";
        mstrCryptoRsaValue = "";
        // Puts new objects in place rather than clearing the old ones, so a LineVtyTable reference
        // a caller kept from getLineVtyTable no longer affects this switch.
        mudLineVtyTables =new LineVtyTable[]{new LineVtyTable(), new LineVtyTable(), new LineVtyTable(), new LineVtyTable(), new LineVtyTable(), new LineVtyTable(), new LineVtyTable(), new LineVtyTable(), new LineVtyTable(), new LineVtyTable(), new LineVtyTable(), new LineVtyTable(), new LineVtyTable(), new LineVtyTable(), new LineVtyTable(), new LineVtyTable()};
        mudConLineVtyTable =new LineVtyTable();
        mnRangeEnd = 0;
        mnRangeStart = 0;
        userTable = new HashMap();

    }
   
    /**
     * @return the mstrActiveVlan
     */
    public String getMstrActiveVlan() {
        return mstrActiveVlan;
    }

    /**
     * @param mstrActiveVlan
     */
    public void setMstrActiveVlan(String mstrActiveVlan) {
        this.mstrActiveVlan = mstrActiveVlan;
    }

    /**
     * @return newRegisterVal
     */
    public String getNewRegisterVal() {
        return this.newRegisterVal;
    }

    /**
     * @param newRegisterVal
     */
    public void setNewRegisterVal(String newRegisterVal) {
        this.newRegisterVal = newRegisterVal;
    }

    /**
     * @return oldRegisterVal
     */
    public String getOldRegisterVal() {
        return this.oldRegisterVal;
    }

    /**
     * @param oldRegisterVal
     */
    public void setOldRegisterVal(String oldRegisterVal) {
        this.oldRegisterVal = oldRegisterVal;
    }

    /**
     * @return mpdstrConfigRegister
     */
    public String getMpdstrConfigRegister(){
        return this.mpdstrConfigRegister;
    }

    /**
     * @param mpdstrConfigRegister
     */
    public void setMpdstrConfigRegister(String mpdstrConfigRegister){
        this.mpdstrConfigRegister = mpdstrConfigRegister;
    }
    /**
     * @return updTrunkInterfaces
     */
    public Set<InterfaceVO> getTrunkInterfaces() {
        // Returned by reference; callers add and remove trunk interfaces on this set directly.
        return updTrunkInterfaces;
    }

    /**
     * @param trunkInterfacesTable
     */
    public void setTrunkInterfaces1(Set<InterfaceVO> trunkInterfacesTable) {
        updTrunkInterfaces = trunkInterfacesTable;
    }

    public StringBuffer getLogBuffer() {
        return logBuffer;
    }

    public int getNumExtendedVlan() {
        return numExtendedVlan;
    }

    public void setNumExtendedVlan(int numExtendedVlan) {
        this.numExtendedVlan = numExtendedVlan;
    }

    public String getMstrMd5() {
        return mstrMd5;
    }

    /**
     * @param mstrMd5
     */
    public void setMstrMd5(String mstrMd5) {
        this.mstrMd5 = mstrMd5;
    }

    /**
     * Maps each trunk interface to the VLAN ids removed from it; setDefaultValues replaces it with
     * an empty map.
     */
    public Map<InterfaceVO, Set<Integer>> getRemovedVLANSet() {
        return removedVLANSet;
    }

    public void setRemovedVLANSet(Map<InterfaceVO, Set<Integer>> removedVLANSet) {
        this.removedVLANSet = removedVLANSet;
    }

    /**
     * @return mudPortChannelInterfaces
     */
    public Set<InterfaceVO> getPortChannelInterfaces() {
        // Returned by reference and replaced with an empty set by setDefaultValues.
        return mudPortChannelInterfaces;
    }

    /**
     * @param portChannelInterfaces
     */
    public void setPortChannelInterfaces(Set<InterfaceVO> portChannelInterfaces) {
        this.mudPortChannelInterfaces = portChannelInterfaces;
    }

    public HashMap<String, VlanAccessVoicleList> getHashMapTempVlanTable() {
        return hashMapTempVlanTable;
    }

    public void setHashMapTempVlanTable(HashMap<String, VlanAccessVoicleList> hashMapTempVlanTable) {
        this.hashMapTempVlanTable = hashMapTempVlanTable;
    }
    public boolean isVlanchange() {
		return isVlanchange;
	}

	public void setVlanchange(boolean isVlanchange) {
		this.isVlanchange = isVlanchange;
	}

	public boolean isVlanNameChange() {
        return isVlanNameChange;
    }

    public void setVlanNameChange(boolean isVlanNameChange) {
        this.isVlanNameChange = isVlanNameChange;
    }

    public Date getCryptoRsaKeyDate() {
		return mpdCryptoRsaKeyDate;
	}

	public void setCryptoRsaKeyDate(Date mpdCryptoRsaKeyDate) {
		this.mpdCryptoRsaKeyDate = mpdCryptoRsaKeyDate;
	}
	
	public  boolean isRunningConfCmd() {
		return runningConfCmd;
	}

	public void setRunningConfCmd(boolean runningConfCmd) {
		this.runningConfCmd = runningConfCmd;
	}

	public boolean isStartupCmd() {
		return startupCmd;
	}

	public void setStartupCmd(boolean startupCmd) {
		this.startupCmd = startupCmd;
	}


	/**
	 * While this device has telnetted to another one, command history comes from that target's
	 * telnet history map rather than from this device's own.
	 */
	@Override
	public HashMap getHashHistoryMap() {
		if(this.getTelnettedTo()!=null)
			return this.getTelnettedTo().getTelnetHashHistoryMap();
		else
			return super.getHashHistoryMap();
	}
	public HashMap getUserSecretTable() {
	    return userSecretTable;
	  }
	  
	  public void setUserSecretTable(HashMap userSecretTable) {
	    this.userSecretTable = userSecretTable;
	  }
	  
	  /**
	     * @return monitorSession
	     */
	    public Map<String,MonitorVO> getMonitorSession() {
	        // Null until setMonitorSession is called; nothing here creates the map.
	        return monitorSession;
	    }
	  
	    /**
	     * @param monitorSession
	     */
	    public void setMonitorSession(Map<String, MonitorVO> monitorSession) {
	        this.monitorSession = monitorSession;
	    }

	/**
	 * This flag, isPortfastBpduDefault and isPortFastDefaultMsgDisplayed all start false and
	 * setDefaultValues does not reset them.
	 */
	private boolean isPortFastDefault=false; 
	
	public boolean isPortFastDefault() {
		return isPortFastDefault;
	}

	public void setPortFastDefault(boolean isPortFastDefault) {
		this.isPortFastDefault = isPortFastDefault;
	}

	public boolean isPortfastBpduDefault() {
		return isPortfastBpduDefault;
	}

	public void setPortfastBpduDefault(boolean isPortfastBpduDefault) {
		this.isPortfastBpduDefault = isPortfastBpduDefault;
	}

	private boolean isPortfastBpduDefault=false;  
	private boolean isPortFastDefaultMsgDisplayed = false;

	/**
	 * @return isPortFastDefaultMsgDisplayed
	 */
	public boolean isPortFastDefaultMsgDisplayed() {
		return isPortFastDefaultMsgDisplayed;
	}

	public void setPortFastDefaultMsgDisplayed(boolean isPortFastDefaultMsgDisplayed) {
		this.isPortFastDefaultMsgDisplayed = isPortFastDefaultMsgDisplayed;
	}

	/**
	 * Neither setDefaultValues nor the VTP methods here change this value.
	 */
	public int getVtpVersionNew() {
		return vtpVersionNew;
	}

	public void setVtpVersionNew(int vtpVersionNew) {
		this.vtpVersionNew = vtpVersionNew;
	}
	
}//Class
