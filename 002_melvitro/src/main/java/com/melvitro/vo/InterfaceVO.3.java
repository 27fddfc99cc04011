package com.melvitro.vo;

import com.melvitro.command.Shutdown;
import com.melvitro.common.OSPFUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class InterfaceVO implements Runnable, Serializable , Comparator<InterfaceVO> {
	
	public boolean portfast = Boolean.FALSE;
	public boolean bpduGaurd = Boolean.FALSE;
	private String mStrKey = null;
	public String mstrLclIntrfcFllNm = "";
	private boolean bUserTableFlag = false;
	private String strMode = null;
	private String strPrompt = null;
    private String Dot1qNative ="";
	/**
	 * This is the four-letter text "null", not a null reference, so checks must compare the
	 * string.
	 */
	private String OspfAuthentication = "null";
	private String OspfAuthenticationkey="";
	private String Ospfnetwrkpriority = "1";
	private boolean isPortSecurity = false;
	private String strVoilation = "shutdown";
	ArrayList<InterfaceMACAddress> portMacAddressTable = new ArrayList<InterfaceMACAddress>();
	/**
	 * Length 1004, so indexes 0 through 1003 are valid.
	 */
	int[] nArrVlanList = new int[1002+1+1];
	private String mstrDfltgtwy = "";
	private int encapsulationDot1Q = 0 ;
    public String speed="auto";
    private String frameRelayLinkType = null;
    private HashMap<String, InterfaceVO> subInfMap = new HashMap<String, InterfaceVO>();
    private String mstrLmiType="";
    private String mstrPPPAuthentication = null;
    private String mstrFrameRelayStandard ="cisco";
    private String mstrDlciNumber ="cisco";
	private String mstrOspfnetwrkType = "point-to-point";
	private String mstKeepaliveperiod = "10";
	private String mstrBandwidth_loopbck = "8000000";
	private String mstrBandwidth_tunnel = "8000000";
	private String mstrBandwidth_sinter = "1544";
	private String mstrBandwidth_finter = "100000";// 100 Mb/s; bandwidth is in kilobits per second
	private String mstrswitchname = "VLAN$id (xxxx)$";
	private String mstrSwitchmode="auto";
	private boolean mbSwitchPortNoNegotiate=Boolean.FALSE; 
	private String mstrportsecurity="enabled";
	private Map<String,String> ospfMssDgstKyTbl = new HashMap<String, String>();
	private int nCntSnt = 0;
	private int nCntRcvd = 0;
	private int TmRqrd = 60;
	private int TmRcvd = 0;
	private Topology topology;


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

	/**
	 * Stays -1 until the setter is called.
	 */
	private int mnOspfHelloInterval = -1;

	public void setMnOspfHelloInterval(int hi) {
		this.mnOspfHelloInterval = hi;
	}
	public int getMnOspfHelloInterval() {
		return this.mnOspfHelloInterval;
	}
	
	/**
	 * Stays -1 until the setter is called.
	 */
	private int mnOspfDeadInterval = -1;
	public void setMnOspfDeadInterval(int ospfDeadInt) {
		this.mnOspfDeadInterval = ospfDeadInt;
	}
	public int getMnOspfDeadInterval() {
		return this.mnOspfDeadInterval;
	}
	
	private HashMap<String, KeyChainEigrpTableVO> aKeyChainEigrpTableVOMap = new HashMap<String, KeyChainEigrpTableVO>();
	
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
				// "f" and "g" keys prefer the configured speed. They fall back to the stored
				// default only when that yields 0, so "f" with "auto" gives "100000" and "f" with
				// "10" gives "10000".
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
				
				strBandwidth = Integer.toString(calculateBandwidth());
				if(strBandwidth.equals("0")){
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
	 * Raw map; it only ever receives ConnectedInterfaceVO values through the setter below, which
	 * is what keeps the cast in the getter valid.
	 */
	private HashMap hmConnInterface = new HashMap();
	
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



	private boolean ipsecondaryaddress = Boolean.TRUE;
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
	
	private boolean ipsecondarySubnetmaskzero=Boolean.TRUE;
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
	private boolean ipSubnetzero = Boolean.TRUE;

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

        public int count=30;
        public int count2=300;
		
		
			public boolean trunkFlag;
	    Shutdown mudShutdownVlanInterface= new Shutdown();
	    private int hsrpCntr = 0;
		
	
}
