/*
 * Holds the per-device CLI session state that subclasses build on: the current mode, prompt and
 * hostname, the last parsed command, a cached validated query, telnet links and session lists, and
 * many flags. Commands flow in through setCommand, and getMstrQueryString turns them into a
 * validated query once, caching the result until it is cleared. When blTelnet is set,
 * super-command reads and writes go to the telnet fields and are mirrored onto the source device.
 * Telnet sessions are kept in two maps keyed by running sequence numbers, which are recomputed on
 * removal. setDefaultValuesForDevice returns the session fields to their start values.
 */
package com.melvitro.vo;

import com.melvitro.controller.CLIController;
import com.melvitro.model.ReadLoadXml;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.log4j.Logger;

public abstract class Device implements Serializable
{
	
	/**
	 * Selects whether getSuperCommand and setSuperCommand use the telnet fields or the local
	 * superCommand.
	 */
	private boolean blTelnet = false; 
	private HashMap telnetHashHistoryMap = null;
	private HashMap hashHistoryMap = null;
	
	/**
	 * Links to the device this one is telnetted into; TelnettedFrom is the reverse link.
	 * setSuperCommand dereferences TelnettedFrom whenever blTelnet is true, so it must be set
	 * first.
	 */
	private Device TelnettedTo = null;
	protected String tempMode  = null;
	private Device TelnettedFrom = null;
	private String TelnettedToMode = "";
	private String TelnettedToPrompt = "";
	private String mstrCLIPrompt = "";
	/**
	 * Last key issued to TelnetList, and nTelnetFromSqnc below is the same for TelnetFromList;
	 * each is incremented before use, so the first session gets key 1.
	 */
	private int nTelnetSqnc = 0;	
	private int nTelnetFromSqnc = 0;	
	/**
	 * -1 means no vty is recorded; setDefaultValuesForDevice restores this value.
	 */
	private int nTelnettedToVty = -1;	
	private HashMap<Integer,TelnetVO> TelnetList = new HashMap<Integer, TelnetVO>();
	
	private HashMap<Integer,TelnetVO> TelnetFromList = new HashMap<Integer, TelnetVO>();
	
	private String superCommandFlag = "";
	private String TelnetSuperCommand = "";
	private String TelnettedToSuperCommand = "";
	public boolean loginLocalFound = false;
	
	private ArrayList arrInVO = new ArrayList();
	private StringBuffer buffer = new StringBuffer();
	private StringBuffer cliLog = new StringBuffer();
	private static final Logger LOGGER = Logger.getLogger( Device.class.getName() );
	protected String[] command = null;
	private String mstrTransIP = "";
	protected String mode = "";
	protected String prompt = "";
	protected String hostname = "";
	private String superCommand = "";
	private String[] mstrQueryString;
	private InterfaceVO activeInterface = null;
	private HashMap<String,ArpVO> hmArpVO = new HashMap<String, ArpVO>();
	public StringBuffer strBuff= new StringBuffer();
	/**
	 * Accumulates configuration commands merged in by setListObject.
	 */
	public List ListObject = new ArrayList();
	public List listStartupComm = new ArrayList();
	public int flagExecuteCopy = 0;
	public boolean copyStartToRunning=false;
	public boolean flgFrCpyCmmnd = false;
	//for erase startup config
	public int nmEraseExecutedOrNot=-1;
	//flag for Reload
	public String flagReload="";
	
	public boolean afterConfirm=false;
	public boolean flagMacAddress=false;
	private int setUpCounter;
	
   public boolean  isAfterConfirm() {
		return afterConfirm;
	}

	public void setAfterConfirm(boolean afterConfirm) {
		this.afterConfirm = afterConfirm;
	}

	public boolean  isCopyStartToRunning() {
		return copyStartToRunning;
	}

	public void setCopyStartToRunning(boolean copyStartToRunning) {
		this.copyStartToRunning = copyStartToRunning;
	}


	public boolean  isLinkLocalIntSpace() {
		return linkLocalIntSpace;
	}

	public void setLinkLocalIntSpace(boolean linkLocalIntSpace) {
		this.linkLocalIntSpace = linkLocalIntSpace;
	}

	public boolean  isLinkLocalPrompt() {
		return linkLocalPrompt;
	}

	public void setLinkLocalPrompt(boolean linkLocalPrompt) {
		this.linkLocalPrompt = linkLocalPrompt;
	}

	public String getLinkLocalString() {
		return linkLocalString;
	}

	public void setLinkLocalString(String linkLocalString) {
		this.linkLocalString = linkLocalString;
	}

	private int indexAppend=0;
	private boolean bFlag=false;
	private boolean _isCommandExecuted;
	private boolean _isCurrentPromptPassword;
	private boolean _isInSetup;
	private boolean _isInReload;
	private boolean blConfMsg=false;

	private boolean isInCopy=false;
	
	private boolean linkLocalPrompt = false;
	private boolean linkLocalIntSpace = false;
	private String linkLocalString = "";
	
	public abstract InterfaceVO getActiveInterface();
	
	public abstract void setHostname(String hostname);
	
	/**
	 * 
	 * @param prompt
	 */
	public abstract void setPrompt(String prompt);
	
	public abstract CLIController getCliDesign();
	
	public abstract CLIController getTelnetCliDesign(); 	
	 
	private String actiontype = "";

	public String getActiontype() {
		return actiontype;
	}

	public void setActiontype(String actiontype) {
		this.actiontype = actiontype;
	}
	
	public boolean  isInCopy(){
		return isInCopy;
	}
	public void setInCopy(boolean isInCopy) {
		this.isInCopy=isInCopy;}
	
	public abstract void setTelnetCliDesign(CLIController design);
	
	public abstract String getMstrTelnetMode();
	
	public abstract void setMstrTelnetMode(String mstrTelnetMode);
	
	public abstract String getMstrTelnetPrompt();
	
	public abstract void setMstrTelnetPrompt(String mstrTelnetPrompt);
	


	public abstract String getMstrL2P();
	
	public abstract HashMap getUserTable();
		
	public StringBuffer getBuffer() {		
			return buffer;
		}

	public void setBuffer(StringBuffer buffer) {
		this.buffer = buffer;
	}

	public int getSetUpCounter() {
		return setUpCounter;
	}

	public void setSetUpCounter(int setUpCounter) {
		this.setUpCounter = setUpCounter;

	}
	
	public boolean getFlagMacAddress() {
		return flagMacAddress;
	}

	public void setFlagMacAddress(boolean flagMacAddress) {
		this.flagMacAddress = flagMacAddress;
	}
	
	public String getFlagReload() {
		return flagReload;
	}

	public void setFlagReload(String flagReload) {
		this.flagReload = flagReload;
	}
		
	/**
	 * ListObject of Device
	 */
	public List getListObject() {	
		return ListObject;
	}
	/**
	 * setListObject
	 */
	public void setListObject(List listObject) {
		
		// The caller's list is cast to ArrayList and edited in place, so the caller sees the
		// removals and rewrites; any other List type throws ClassCastException.
		ArrayList arr=(ArrayList)listObject;
		for(int nLen=0;nLen<arr.size();nLen++)
			{
				if (arr.get(nLen).toString().indexOf("show")!=-1)
				{
					arr.remove(nLen);
				}
		}
		
		
		for(int nLen=0;nLen<arr.size();nLen++)
		{
			if(arr.get(nLen).toString().indexOf("show")!= -1)
			{
				arr.remove(nLen);
			}
			else
			{
				String strArrayListValue=(String)arr.get(nLen);
				// A hyphenated entry is trimmed and loses one leading hyphen, for example " -
				// hostname R1" becomes " hostname R1" (the space after the hyphen stays).
				if(strArrayListValue.indexOf("-")!= -1)
				{
					strArrayListValue = strArrayListValue.trim();
					int indexHifhen = strArrayListValue.indexOf("-");
					if(indexHifhen == 0)
					{
						 strArrayListValue=strArrayListValue.replaceFirst("-","");
					}
					String copy = new String(strArrayListValue);
					
					arr.set(nLen, copy);
				}
			}
		}
		 int nmSizeOfList = ListObject.size();
		// When an erase has been recorded (value 0), new entries are inserted from index 0, ahead
		// of the existing ones, instead of being appended; resetting the flag to -1 makes this
		// happen only once per erase.
		if(nmEraseExecutedOrNot ==0){nmSizeOfList=0; nmEraseExecutedOrNot =-1;}
		for(int nLen=0;nLen<arr.size();nLen++)
		{
			ListObject.add(nLen+nmSizeOfList, arr.get(nLen));
		}		
		// Stepping back after each removal lets adjacent "show" entries all be removed from
		// ListObject.
		for(int nLen=0;nLen<ListObject.size();nLen++)
		{
			if(ListObject.get(nLen).toString().indexOf("show")!=-1)
			{
				ListObject.remove(nLen);
				nLen--;
			}
			
		}
		for(int nLen=0;nLen<ListObject.size();nLen++)
			{
		    }
	}
	public StringBuffer getStrBuff() {
		return strBuff;
		}

		public void setStrBuff(StringBuffer strBuff) {
			this.strBuff = strBuff;
			}
		
		/**
		 * In a telnet session the telnet copy is returned, so the local superCommand is kept apart
		 * from the remote session.
		 */
		public String getSuperCommand() {
			if(isBlTelnet())
			{
				return getTelnetSuperCommand();
			}
			else 
			{
				return superCommand;
			}
		}
		
		/**
		 * In telnet mode the value is stored on this device and also copied into the source
		 * device's TelnettedToSuperCommand, so both ends agree.
		 */
		public void setSuperCommand(String superCommand) {
			if(isBlTelnet())
			{
				setTelnetSuperCommand(superCommand);
				getTelnettedFrom().setTelnettedToSuperCommand(superCommand);
			}
			else
			{
			this.superCommand = superCommand;
			}
		}
		public String[] getCommand() {
		return command;
		}
		
		/**
		 * Copies the elements into a new array, so later changes to the caller's array do not
		 * affect command; a null argument leaves command unchanged.
		 */
		public void setCommand(String[] strCmdArr) {
			if(strCmdArr != null) {
			command = new String[strCmdArr.length];
			for(int i = 0;i < strCmdArr.length; i++) {
				command[i] = strCmdArr[i];
			}
			}
		}
	/**
	 * Any command whose trimmed text begins with the letters "no" is split as it is; every other
	 * command gets a "-" placeholder token first, so arguments start at index 1. Example: "ip
	 * route x" gives ["-","ip","route","x"], and "no shutdown" gives ["no","shutdown"]. A null
	 * argument throws NullPointerException.
	 */
	public void setCommand(String astrcommand) {
		String[] strCommand;
		if (astrcommand.trim().toLowerCase(Locale.ENGLISH).indexOf("no") == 0) {
			strCommand = astrcommand.trim().split("\\s+");
		} else {
			strCommand = ("- "+ astrcommand.trim()).split("\\s+");
		}
		this.command = strCommand;
	}
	/**
	 * 
	 * @param astrTransIP
	 */
	public void setNatSource(String astrTransIP)
	{
		this.mstrTransIP = astrTransIP;
	}
	
	public String getNatSource() {
		return mstrTransIP; 
	}
	

	public String getHostname() {
		return this.hostname;
	}
	public String getMode() {
		return mode;
	}
	/**
	 * 
	 * @param astrMode
	 */

	public void setMode(String astrMode)
	{
		this.mode = astrMode;
	}
	
	
	/**
	 * ppp and frame-relay cast this to Router, so those branches need a Router instance, or they
	 * throw ClassCastException. Frame-relay picks the interface mode when the key has an 's' after
	 * its first character or the full name has no '.', for example "Serial0/0", and the
	 * subinterface mode otherwise. Other protocols just set the given mode.
	 */
	public void setMode(String mode, String astrDatalinkProtocol)	{
		
		if("ppp".equalsIgnoreCase(astrDatalinkProtocol)){
			
			setMode("s_ppp_interface");
			((Router)this).setMstrL2P("ppp");
			
		}else if("frame-relay".equalsIgnoreCase(astrDatalinkProtocol)){
			
			// getActiveInterface must return a non-null interface here, or a NullPointerException
			// is thrown.
			if((getActiveInterface().getMStrKey().indexOf('s') >  0) || (getActiveInterface().getLocalInterfaceFullName().indexOf('.') < 0) ){
				setMode("s_framerelay_interface");
			}else {
				setMode("s_framerelay_subinterface");
			}	
			((Router)this).setMstrL2P("fr");
			
		}else{
			
			setMode(mode);
			
		}
		
	}
	
	public String getPrompt()
	{
		return prompt;
	}
	
	
	public String[] getMstrQueryString()
	{
		// The query is built only when nothing is cached; setMstrQueryString with null or an empty
		// array, or setDefaultValuesForDevice, forces it to be built again.
		if (mstrQueryString == null || mstrQueryString.length == 0)
		{
			
			String cmd[] = getCommand();
			StringBuffer strBfr=new StringBuffer();
			// A "no" command keeps every token, while others skip the index-0 placeholder added by
			// setCommand(String); each token is followed by a space, so ["-","show","ip"] yields
			// "show ip ". A null command validates an empty string.
			if (cmd!=null && cmd[0].equals("no")) {
				for (int nLoop = 0 ; nLoop < cmd.length ; nLoop++) {
					strBfr.append(cmd[nLoop]+" ");
				}
			}
			else if(cmd!=null){
				for (int nLoop = 1 ; nLoop < cmd.length ; nLoop++) {
					strBfr.append(cmd[nLoop]+" ");
				}
			}
			char chDeviceChar;
			// The device kind is passed to validation: 'r' for Router, 's' for Switch, 'p' for
			// anything else.
			chDeviceChar = (this instanceof Router)?'r': (this instanceof Switch) ?'s':'p';
			try {					
				mstrQueryString = new ReadLoadXml().validate(strBfr.toString(), chDeviceChar, null);
			} catch (Exception e) {
				LOGGER.error(e+e.getMessage());
			}		
					
			
		}
		
		return mstrQueryString;		
	}
	
	public void setMstrQueryString(String[] mstrQueryString) {
		this.mstrQueryString = mstrQueryString;
		
	}
	
	public boolean isBlTelnet() {		
		
		return blTelnet;
	}
	public void setBlTelnet(boolean blTelnet) {
		this.blTelnet = blTelnet;
	}
	public Device getTelnettedTo() {
		
		return TelnettedTo;
	}
	public void setTelnettedTo(Device telnettedTo) {
		TelnettedTo = telnettedTo;
		
	}
	public HashMap<Integer, TelnetVO> getTelnetList() {
		return TelnetList;
	}
	public HashMap<Integer, TelnetVO> getTelnetFromList() {
		return TelnetFromList;
	}
	/**
	 * The sequence is incremented before the put, so keys run 1, 2, 3 until removeFromTelnetList
	 * resets the counter.
	 */
	public void addToTelnetList(InterfaceVO telnettedToInterface,String astrHostname,int nVtyNumber,boolean ablSshSession,String astrUsername) {
		nTelnetSqnc++;
		
		this.TelnetList.put(new Integer(nTelnetSqnc),new TelnetVO(telnettedToInterface,astrHostname,nVtyNumber,ablSshSession,astrUsername));
	}
	public void addToTelnetFromList(InterfaceVO telnettedToInterface,String astrHostname,int nVtyNumber,boolean ablSshSession,String astrUsername) {
		
		nTelnetFromSqnc++;
		
		this.TelnetFromList.put(new Integer(nTelnetFromSqnc),new TelnetVO(telnettedToInterface,astrHostname,nVtyNumber,ablSshSession,astrUsername));
	}
	
	/**
	 * This method will remove the Session ID from given Session List
	 * @param SessionId
	 */
	public void removeFromTelnetList(int SessionId) {
		// Only the first matching key is removed; an unknown id removes nothing, but the counter
		// is still recomputed below.
		Iterator<Integer> iter = TelnetList.keySet().iterator();			
		
		while(iter.hasNext())
		{
			Integer tmpInt = iter.next();
			if(tmpInt.intValue()== SessionId)
			{
				TelnetList.remove(tmpInt); 
				// Leaving the loop straight after remove is needed, because continuing to iterate
				// a HashMap key set after a structural change throws
				// ConcurrentModificationException.
				break;
			}
			
		}
		
		//Reset the sequence to the highest remaining session id
		if(TelnetList.size() != 0)
		{	
			int nMaxSqnc = 0;				
			
			iter = TelnetList.keySet().iterator();			

			while(iter.hasNext())
			{
				Integer tmpInt = iter.next();
				if(tmpInt.intValue() > nMaxSqnc)
				{
					nMaxSqnc = tmpInt;
				}								
				
			}
			
			// Resetting to the highest key left means the next add reuses max+1. Example: with
			// keys {1,2,3}, removing 3 sets the counter to 2 and the next session gets 3; removing
			// 2 leaves it at 3, so the next session gets 4.
			nTelnetSqnc = nMaxSqnc;			
		}
		else
		{
			nTelnetSqnc = 0;
		}
	}
	
	/**
	 * This method will remove the Source Session ID from given Client List
	 * @param SessionId
	 */
	public void removeFromTelnetFromList(int SessionId) {
		// Same removal and counter reset as removeFromTelnetList, applied to TelnetFromList and
		// nTelnetFromSqnc.
		Iterator<Integer> iter = TelnetFromList.keySet().iterator();			
		
		while(iter.hasNext())
		{
			Integer tmpInt = iter.next();
			if(tmpInt.intValue()== SessionId)
			{
				TelnetFromList.remove(tmpInt); 
				break;
			}
			
		}
		
		//Reset the sequence to the highest remaining session id
		if(TelnetFromList.size() != 0)
		{	
			int nMaxSqnc = 0;				
			
			iter = TelnetFromList.keySet().iterator();			

			while(iter.hasNext())
			{
				Integer tmpInt = iter.next();
				if(tmpInt.intValue() > nMaxSqnc)
				{
					nMaxSqnc = tmpInt;
				}								
				
			}
			
			nTelnetFromSqnc = nMaxSqnc;				
		}
		else
		{
			nTelnetFromSqnc = 0;
		}
	}
	
	public Device getTelnettedFrom() {	
		
		return TelnettedFrom;
	}
	public void setTelnettedFrom(Device telnettedFrom) {
		TelnettedFrom = telnettedFrom;		
		
	}	
	

	public String getTelnettedToMode() {
		return TelnettedToMode;
	}

	public void setTelnettedToMode(String telnettedToMode) {
		TelnettedToMode = telnettedToMode;		
		
	}
	
	public String getTelnettedToPrompt() {
		return TelnettedToPrompt;
	}

	public void setTelnettedToPrompt(String telnettedToPrompt) {
		TelnettedToPrompt = telnettedToPrompt;
	}	
	
	public String getTelnetSuperCommand() {
		return TelnetSuperCommand;
	}
	
	/**
	 * 
	 * @param telnetSuperCommand
	 */
	public void setTelnetSuperCommand(String telnetSuperCommand) {
		TelnetSuperCommand = telnetSuperCommand;
	}
	public String getTelnettedToSuperCommand() {
		return TelnettedToSuperCommand;
	}
	/**
	 * 
	 * @param telnettedToSuperCommand
	 */
	public void setTelnettedToSuperCommand(String telnettedToSuperCommand) {
		TelnettedToSuperCommand = telnettedToSuperCommand;
	}
		
	public String  getSuperCommandFlag() {
		return superCommandFlag;
	}

	public void setSuperCommandFlag(String superCommandFlag) {
		this.superCommandFlag = superCommandFlag;
	}

	public int  getNTelnettedToVty()
	{
		return nTelnettedToVty;
	}
	public void setNTelnettedToVty(int telnettedToVty)
	{
		this.nTelnettedToVty = telnettedToVty;
	}
	
	public String getMstrCLIPrompt() {
		return mstrCLIPrompt;
	}
	
	public void setMstrCLIPrompt(String mstrCLIPrompt) {
		this.mstrCLIPrompt = mstrCLIPrompt;
	}

	public int  getNTelnetSqnc()
	{
		return nTelnetSqnc;
	}
	public void setNTelnetSqnc(int telnetSqnc)
	{
		this.nTelnetSqnc = telnetSqnc;
	}
	
	
	/**
	 * @return the arrInVO
	 */
	public ArrayList getArrInVO() {
		return arrInVO;
	}
	/**
	 * @param arrInVO the arrInVO to set
	 */
	public void setArrInVO(ArrayList arrInVO) {
		this.arrInVO = arrInVO;
	}
	/**
	 * @return the bFlag
	 */
	public boolean  isBFlag() {
		return bFlag;
	}

	/**
	 * @param flag the bFlag to set
	 */
	public void setBFlag(boolean flag) {
		bFlag = flag;
	}

	/**
	 * This method will reset the session fields of Device to default values
	 */
	public void setDefaultValuesForDevice() {		
		
		// These fields are not reset here: TelnetList, TelnetFromList, nTelnetFromSqnc, mode,
		// prompt, mstrCLIPrompt, the history maps and the flags.
		this.blTelnet = false;
		this.TelnettedTo = null;
		this.TelnettedFrom = null;		
		
		this.TelnettedToMode = "";
		this.TelnettedToPrompt = "";
		
		this.nTelnetSqnc = 0;
		this.nTelnettedToVty = -1;		
		
		this.superCommandFlag = "";
		this.TelnetSuperCommand = "";
		this.TelnettedToSuperCommand = "";
		
		this.command = null;
		this.hostname = "";
		this.superCommand = "";
		// Clearing the cache makes the next getMstrQueryString rebuild the query from the command.
		this.mstrQueryString = null;
		this.activeInterface = null;
		
	}
	public HashMap<String,ArpVO> getHmArpVO() {
		return hmArpVO;
	}
	public void setHmArpVO(HashMap<String,ArpVO> hmArpVO) {
	}

	public List getListStartupComm() {
		return listStartupComm;
	}
	
	public void setListStartupComm(List listStartupComm) {
		this.listStartupComm = listStartupComm;
	}
	
	/**
	 * @return the tempMode
	 */
	public String getTempMode() {
		return tempMode;
	}
	/**
	 * @param tempMode the tempMode to set
	 */
	public void setTempMode(String tempMode) {
		this.tempMode = tempMode;
	}
	
	public int getIndexAppend() {
		return indexAppend;
	}

	public void setIndexAppend(int indexAppend) {
		
		this.indexAppend = indexAppend;
	}
		
	/**
	 * @return the hashHistoryMap
	 */
	public HashMap getHashHistoryMap() {
		return hashHistoryMap;
	}
	/**
	 * @param hashHistoryMap the hashHistoryMap to set
	 */
	public void setHashHistoryMap(HashMap hashHistoryMap) {
		this.hashHistoryMap = hashHistoryMap;
	}

	/**
	 * @return the telnetHashHistoryMap
	 */
	public HashMap getTelnetHashHistoryMap() {
		return telnetHashHistoryMap;
	}

	/**
	 * @param telnetHashHistoryMap the telnetHashHistoryMap to set
	 */
	public void setTelnetHashHistoryMap(HashMap telnetHashHistoryMap) {
		this.telnetHashHistoryMap = telnetHashHistoryMap;
	}	
	
	public long getDeviceDate()
	{
	    // Device time is the host's current wall-clock time in milliseconds; it is not kept per
	    // device.
	    Calendar nowCal = Calendar.getInstance();
	    return nowCal.getTimeInMillis();
	}
	
	public String getLogFormattedDate() {
		// Produces text such as "Jan 5 14:03:07.042", with the month name in the default locale
		// and no year.
		SimpleDateFormat sdf = new SimpleDateFormat("MMM d HH:mm:ss.SSS");
		return sdf.format(getDeviceDate());
	}
	
	public String getCliLog() {
		return cliLog.toString();
	}
	
	public void addCliLog(String log) {
		// Entries are concatenated with no separator, so callers must supply their own line
		// breaks.
		cliLog.append(log);
	}
	
	/**
	 * @return the _isCommandExecuted
	 */
	public Boolean isCommandExecuted() {
		// Boxes the primitive field, so the result is never null and defaults to false.
		return _isCommandExecuted;
	}
	/**
	 * @param value the _isCommandExecuted to set
	 */
	public void commandExecuted(boolean value) {
		this._isCommandExecuted = value;
	}
	
	
	
	/**
	 * @return the _isCurrentPromptPassword
	 */
	public boolean  isCurrentPromptPassword() {
		
		return _isCurrentPromptPassword;
	}
	/**
	 * @param value the _isCurrentPromptPassword to set
	 */
	public void setCurrentPromptPassword(boolean value) {
		this._isCurrentPromptPassword = value;
	}
	/**
	 * @return the _isInSetup
	 */
	public boolean  isInSetup() {
		
		return _isInSetup;
	}
	/**
	 * @param value the _isInSetup to set
	 */
	public void setIsInSetup(boolean value) {
		this._isInSetup = value;
	}
	/**
	 * @return the blConfMsg
	 */
	public boolean  isBlConfMsg() {
		return blConfMsg;
	}
	/**
	 * @param blConfMsg the blConfMsg to set
	 */
	public void setBlConfMsg(boolean blConfMsg) {
		this.blConfMsg = blConfMsg;
	}
    public boolean isInReload()
	{
		return _isInReload;
	}
    /**
     * @param value the _isInReload to set
     */
	public void setIsInReload(boolean value)
	{
		this._isInReload = value;
		
	}
	private boolean lldpLinkStatus = false;
	
	public boolean getLldpLinkStatus() {
		return lldpLinkStatus;
	}

	public void setLldpLinkStatus(boolean lldpLinkStatus) {
		this.lldpLinkStatus = lldpLinkStatus;
	}
	
	/**
	 * SLA entries are keyed by their integer id; activeSlaId selects the entry currently being
	 * configured.
	 */
	private Map<Integer,SlaVO> slaDetail=new HashMap<Integer, SlaVO>();
	
	public Map<Integer, SlaVO> getSlaDetail() {
		return slaDetail;
	}

	public void setSlaDetail(Map<Integer, SlaVO> slaDetail) {
		this.slaDetail = slaDetail;
	}
	
	private int activeSlaId;
	
	public int getActiveSlaId() {
		return activeSlaId;
	}

	public void setActiveSlaId(int activeSlaId) {
		this.activeSlaId = activeSlaId;
	}

	
}
