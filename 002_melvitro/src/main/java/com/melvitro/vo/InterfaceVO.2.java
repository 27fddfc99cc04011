package com.melvitro.vo;
import com.melvitro.common.Validate;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import org.apache.log4j.Logger;

public class InterfaceVO implements Runnable, Serializable, Comparator<InterfaceVO> {

    private String status = "down";
    private String protocolStatus = "down";
    private String ip = "";
    private Date arpTimestamp;


    private static final Logger LOGGER = Logger.getLogger(InterfaceVO.class.getName());
    private boolean isPortSecurity = false;
    private String description = "";
    public String speed = "auto";
    /**
     * Holds "0" until getMstrInterfaceCost computes a value or one is set manually.
     */
    private String mstrInterfaceCost = "0";
    /**
     * The defaults are a reference bandwidth of 100, FastEthernet bandwidth 100000 and serial
     * bandwidth 1544. getMstrInterfaceCost compares against these exact strings to decide whether
     * to recompute.
     */
    private String mstrReferenceBandwidth = "100";

    private long clockRate = 0;
    private String subnet = "";
    private String macAddress = "";
    private char type;
    private Device connectedDevice = null;
    private InterfaceVO connectedInterface = null;
    private Router parentRouter = null;

    private String mstrName;
    private String mstrConnectedToDevice;
    private String mstrConnectedToType;
    private String mstrConnectedToInterface;

    private String mstrIpNat = "";
    private String mstrMAC = "";
    private String mstrTechnology = "";
    private Vchannel[] musdVchannel = null;


    private String mstrDataLinkProtocol = "HDLC";
    private String mstrPPPAuthentication = null;


    public String mstrDuplex = "auto";
    private String mstrBandwidth_loopbck = "8000000";
    private String mstrBandwidth_tunnel = "8000000";
    private String mstrBandwidth_sinter = "1544";
    private String mstrBandwidth_finter = "100000";
    /**
     * Set once the worker thread has been started, so setStatus("up") never starts a second one.
     */
    private boolean flag = false;
    private boolean blDHCP = false;
    private ArrayList<CdpVO> mudCpdList = new ArrayList<>();

    private Topology topology;

    private boolean isCostChange = false;
    private boolean isIpv6CostChange = false;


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
                subKey = (String) subIterator.next();
                subInterfaceVo = (InterfaceVO) lhmSubInfMap.get(subKey);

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
            // The worker thread is started at most once per object, because flag is never reset.
            // The thread is named after it has already started, and it is registered with the
            // topology so it can be tracked.
            if (!flag) {
                t = new Thread(this);
                t.start();
                if (this.mstrConnectedToDevice != null && this.getMstrName() != null)
                    t.setName(this.mstrConnectedToDevice + "----" + this.getMstrName());
                topology.getOpenThreads().add(t);
            }
            flag = true;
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
}
