package com.melvitro.vo;

import com.melvitro.controller.CLIController;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;

/**
 * A simulated PC: one interface (port key "00", which holds its address and mask), its default
 * gateway, DNS server and DHCP lease, and a command prompt "C:\\>". A PC has no configuration
 * modes, passwords or telnet server, so the telnet members only keep what they are given.
 */
public class Pc extends Device implements Serializable
{
	private String prompt = ">";
	private String mode = "usermode";
	private String hostname = "";
	private String mstrTelnetPrompt = "";
	private String mstrTelnetMode = "usermode";

	private CLIController cliDesign = null;
	private CLIController telnetCliDesign = null;

	private HashMap<String, InterfaceVO> ports = new HashMap<String, InterfaceVO>();
	private InterfaceVO activeInterface = null;

	private String mstrDeviceName = "";
	private String displayDeviceName = "";
	private String mstrTotalFastethernet = "";
	private String mstrTotalGigabitethernet = "";

	private HashMap userTable = new HashMap();

	private StringBuffer logBuffer = new StringBuffer();

	/** Default gateway; "" when none. */
	private String gateway = "";
	/** DNS server; "" when none. */
	private String dns = "";
	private String domainName = "";
	/** DHCP server that leased the address; "" when the address is static or released. */
	private String dhcpServerIP = "";
	/** When the DHCP lease was obtained and when it expires; null without a lease. */
	private Date leaseObtained = null;
	private Date leaseTime = null;
	/** Set by "ipconfig /release" until the address is renewed. */
	private boolean releasedFlag = false;
	/** Prefix length of the IPv6 address given to the PC. */
	private int ipv6SmallPrefix = 0;

	public Pc()
	{
	}

	/**
	 * The PC's console controller, or null until the topology has bound one (background interface
	 * threads test for null before the lab has finished loading).
	 */
	@Override
	public CLIController getCliDesign()
	{
		if ( isBlTelnet() )
		{
			return telnetCliDesign;
		}
		return cliDesign;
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
		return prompt;
	}

	@Override
	public void setPrompt( String prompt )
	{
		this.prompt = prompt;
	}

	@Override
	public String getMode()
	{
		return mode;
	}

	@Override
	public void setMode( String mode )
	{
		this.mode = mode;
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
	 * A PC has no serial data-link protocol.
	 */
	@Override
	public String getMstrL2P()
	{
		return "";
	}

	@Override
	public HashMap getUserTable()
	{
		return userTable;
	}

	/**
	 * While this PC has a telnet session open to another device, the history comes from that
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

	/** The PC's interface: the one set last, else its only port "00". */
	@Override
	public InterfaceVO getActiveInterface()
	{
		if ( activeInterface == null )
		{
			return ports.get( "00" );
		}
		return activeInterface;
	}

	public void setActiveInterface( InterfaceVO activeInterface )
	{
		this.activeInterface = activeInterface;
	}

	public HashMap<String, InterfaceVO> getPorts()
	{
		return ports;
	}

	public InterfaceVO getPorts( String interfaceNo )
	{
		return ports.get( interfaceNo.trim() );
	}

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

	public String getDisplayDeviceName()
	{
		return displayDeviceName;
	}

	public void setDisplayDeviceName( String displayDeviceName )
	{
		this.displayDeviceName = displayDeviceName;
	}

	public void setMstrTotalFastethernet( String mstrTotalFastethernet )
	{
		this.mstrTotalFastethernet = mstrTotalFastethernet;
	}

	public void setMstrTotalGigabitethernet( String mstrTotalGigabitethernet )
	{
		this.mstrTotalGigabitethernet = mstrTotalGigabitethernet;
	}

	/** The console log of the PC's commands. */
	public StringBuffer getLogBuffer()
	{
		return logBuffer;
	}

	public String getGateway()
	{
		return gateway;
	}

	public void setGateway( String gateway )
	{
		this.gateway = gateway;
	}

	public String getDns()
	{
		return dns;
	}

	public void setDns( String dns )
	{
		this.dns = dns;
	}

	public void setDomainName( String domainName )
	{
		this.domainName = domainName;
	}

	public String getDhcpServerIP()
	{
		return dhcpServerIP;
	}

	public void setDhcpServerIP( String dhcpServerIP )
	{
		this.dhcpServerIP = dhcpServerIP;
	}

	public Date getLeaseObtained()
	{
		return leaseObtained;
	}

	public void setLeaseObtained( Date leaseObtained )
	{
		this.leaseObtained = leaseObtained;
	}

	/** Expiry of the DHCP lease, or null. */
	public Date getLeaseTime()
	{
		return leaseTime;
	}

	public void setLeaseTime( Date leaseTime )
	{
		this.leaseTime = leaseTime;
	}

	public boolean isReleasedFlag()
	{
		return releasedFlag;
	}

	public void setReleasedFlag( boolean releasedFlag )
	{
		this.releasedFlag = releasedFlag;
	}

	public int getIpv6SmallPrefix()
	{
		return ipv6SmallPrefix;
	}

	public void setIpv6SmallPrefix( int ipv6SmallPrefix )
	{
		this.ipv6SmallPrefix = ipv6SmallPrefix;
	}
}
