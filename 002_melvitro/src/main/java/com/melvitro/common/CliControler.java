/*
 * Matches typed CLI commands word by word against command definitions that ReadFromXmlDAO returns
 * for a mode, device letter and product version, one query level per word. setAutoComplete lists
 * the candidates the last word could complete to. validate rewrites abbreviations and typed values
 * in its returned array to the candidate names used by the next level's query, keeps the typed
 * values in strCmdArr, and reports the outcome through the ambiguous, invalid, complete,
 * unrecognised, wrong-mask and caret fields. Both methods split an interface token into a type
 * part and a number part before matching. loadLab separately builds the lab's routers, switches
 * and PCs and links their interfaces; getRouters, getSwitchs and getPcs return what it loaded.
 */
package com.melvitro.common;

import com.melvitro.command.Shutdown;
import com.melvitro.controller.CLIController;
import com.melvitro.model.ReadDeviceXML;
import com.melvitro.model.ReadFromXmlDAO;
import com.melvitro.vo.Device;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.Pc;
import com.melvitro.vo.Router;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;
import com.melvitro.vo.VlanAccessVoicleList;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.SortedSet;
import java.util.TreeSet;

import org.apache.log4j.Logger;

/**
 * Results are kept as instance fields, so callers read the getters after validate returns and
 * before the next call overwrites them.
 */
public class CliControler implements Serializable{

	/**
	 * Set by validate when a prefix fits more than one candidate with no exact match; validate
	 * then returns null.
	 */
	private boolean isAmbigous;
	private boolean isComplete;
	private boolean isInvalid;
	/**
	 * Caret offset into a rejected numeric range value, worked out in validate from the typed
	 * digits and the range bounds.
	 */
	private int nRangeLength;
	/**
	 * Character offset of the error within wrongCommand, read together with prvWrongCommand to
	 * place an error marker.
	 */
	private int nWrongPosition;
	/**
	 * Set when a rejected dotted address equals the fifth token; validate only ever sets it to
	 * true.
	 */
	private boolean isWrongMask;
	private boolean isUnrecognised;
	/**
	 * Value checked against a range candidate, cut to 13 characters when longer than 16; cleared
	 * when caret data is computed.
	 */
	private String wrongValue;
	/**
	 * The word that failed to match, or the word that followed a <cr> candidate.
	 */
	private String wrongCommand;
	private String prvWrongCommand;
	/**
	 * Gates the caret computation in validate; it starts true and validate turns it off at the
	 * first level that accepts no candidate.
	 */
	private boolean wrongPositionCheck=true;
	/**
	 * Last dotted four-part word that Validate.isABCD rejected.
	 */
	private String wrongIpAddress;

	/**
	 * Leaves mstrL2P empty, so level-0 queries match only rows whose mstrL2P is empty.
	 */
	public CliControler(){
		
	}

	/**
	 * Words as the user typed them, in step with the array validate returns: where that array
	 * holds a candidate name or a placeholder such as WORD, this one holds the full keyword or the
	 * user's value.
	 */
	private String[] strCmdArr;

	/**
	 * Gives strCmdArr its own array, separate from the one setMyCommand returned; validate calls
	 * this before it indexes strCmdArr.
	 */
	private void setStrCmdArr(String mstrCmd){
		String[] tmpCommand=CLIController.setMyCommand(mstrCmd);    
        strCmdArr = new String[tmpCommand.length];
        for(int i=0;  i < tmpCommand.length; i++){
        	strCmdArr[i]=tmpCommand[i];				
		}
        // Only a leading no is normalised, to lower case; every other word keeps the user's case.
        if(strCmdArr[0].equalsIgnoreCase("no")){
        	strCmdArr[0] = strCmdArr[0].toLowerCase(Locale.ENGLISH);        		
        }
	}

	public String[] getStrCmdArr() {
		return strCmdArr;
	}

	/**
	 * Recreated from the topology's product version at the start of setAutoComplete, loadLab and
	 * validate.
	 */
	private ReadFromXmlDAO mudReadFromXmlDAO;
	/**
	 * Extra filter on level-0 queries: a row matches when its mstrL2P equals this value or is
	 * empty.
	 */
	private String mstrL2P="" ;
	/**
	 * Returns the completion candidates for the last word of the command.
	 */
	public ArrayList setAutoComplete(String mstrCmd, String strMode,char deviceCh,Topology topology) throws ClassNotFoundException{

		mudReadFromXmlDAO =new ReadFromXmlDAO(topology.getProdVersionType());
		String[] cmdList=CLIController.setMyCommand(mstrCmd);
		ArrayList list =new ArrayList();
		SortedSet set = new TreeSet();

		String query = "";
		String strCmp =null;
		int step =0;
		// The declared fields of CommandLevels name the query column for each level: field 0 is
		// compared with the mode and field i with word i.
		Class commandLevels = Class.forName("com.melvitro.vo.CommandLevels");
		Field[] fields = commandLevels.getDeclaredFields();
		String strCmd = null;

		// noFlag t selects the rows of the negated form; the word at index 0 itself never enters a
		// query, since level 0 matches on the mode.
		String noFlag = "f";
		if(cmdList[0].equalsIgnoreCase("no")){
			noFlag ="t";
			cmdList[0] = "no";
		}else{
			noFlag = "f";
		}



		// keyPos is the index of an interface token to split into type and number, and arrayLen is
		// the command length at which a dotted suffix on that whole token is stripped; both are
		// recomputed at every level from the current cmdList, which earlier levels may have
		// lengthened.
		int keyPos = 0;
		int arrayLen=0;

		for(int i =0;i< cmdList.length;i++){
			step =0; 




			// This track test stands apart from the else-if chain below, so a later branch that
			// also fits replaces its keyPos and arrayLen. Only the first letter of the fifth word
			// (s, g or l in either case) is examined.
			if(cmdList.length>=5&&"track".equalsIgnoreCase(cmdList[1])&&(cmdList[4].charAt(0)=='s' || cmdList[4].charAt(0)=='S'||cmdList[4].charAt(0)=='g'||cmdList[4].charAt(0)=='G' ||cmdList[4].charAt(0)=='l'||cmdList[4].charAt(0)=='L' )){
				keyPos=4;
				arrayLen=cmdList.length==4?5:cmdList.length-1;
				LOGGER.debug("arrayLen = "+arrayLen);
			}

			if(cmdList.length>=7&&"track".equalsIgnoreCase(cmdList[1])&&"ip".equalsIgnoreCase(cmdList[6])&&(cmdList[4].charAt(0)=='s' || cmdList[4].charAt(0)=='S'||cmdList[4].charAt(0)=='g'||cmdList[4].charAt(0)=='G' ||cmdList[4].charAt(0)=='l'||cmdList[4].charAt(0)=='L' )){
				keyPos=5;
				arrayLen=cmdList.length==5?6:cmdList.length-1;
				LOGGER.debug("arrayLen = "+arrayLen);
			}

			else  if((cmdList.length>=3 &&"interface".equalsIgnoreCase(cmdList[1]))||(cmdList.length>=3 &&"passive-interface".equalsIgnoreCase(cmdList[1]))){
				keyPos=2;
				arrayLen=cmdList.length==3?3:cmdList.length-1;
			}
			else if(cmdList.length==5&&"interface".equalsIgnoreCase(cmdList[3])){
				keyPos=4;
				arrayLen=5;
			}
			else if((cmdList.length==5||cmdList.length==6||cmdList.length==7)&&"show".equalsIgnoreCase(cmdList[1])&&"spanning-tree".equalsIgnoreCase(cmdList[2])&&"interface".equalsIgnoreCase(cmdList[3])){
				keyPos=4;
				arrayLen=5;
			}
			else if((cmdList.length>=4 &&"interfaces".equalsIgnoreCase(cmdList[2]))||(cmdList.length==5&&"interface".equalsIgnoreCase(cmdList[3]))||(cmdList.length==4&&"controllers".equalsIgnoreCase(cmdList[2]))||(cmdList.length==4&&"protocols".equalsIgnoreCase(cmdList[2]))){
				keyPos=3;
				arrayLen=cmdList.length==4?4:cmdList.length-1;
				arrayLen=5;
			}
			else if((cmdList.length>=6&&"route".equalsIgnoreCase(cmdList[2])&&(cmdList[5].charAt(0)=='s' || cmdList[5].charAt(0)=='S'||cmdList[5].charAt(0)=='g'||cmdList[5].charAt(0)=='G' ||cmdList[5].charAt(0)=='l'||cmdList[5].charAt(0)=='L' ))||(cmdList.length>=6&&"ospf".equalsIgnoreCase(cmdList[3])&&"interface".equalsIgnoreCase(cmdList[4]))){
				keyPos=5;
				arrayLen=cmdList.length==6?7:cmdList.length+1;
			}
			else if(cmdList.length>=9&&"ip".equalsIgnoreCase(cmdList[1])&&"nat".equalsIgnoreCase(cmdList[2])&&"inside".equalsIgnoreCase(cmdList[3])&&"interface".equalsIgnoreCase(cmdList[7])){
				keyPos=8;
				arrayLen= cmdList.length==10?11:cmdList.length-1;
			}
			else if(cmdList.length>=5&&"lmi".equalsIgnoreCase(cmdList[3])){
				keyPos=4;
				arrayLen=6;
			}
			else if(cmdList.length==5&&"neighbors".equalsIgnoreCase(cmdList[3])){
				keyPos=4;
				arrayLen=5;
			}
			else if(cmdList.length>5&&"show".equalsIgnoreCase(cmdList[1])&&"frame-relay".equalsIgnoreCase(cmdList[2])&&"interface".equalsIgnoreCase(cmdList[4])){
				keyPos=5;
				arrayLen=6;
			}
			else if(cmdList.length>=6&&"eigrp".equalsIgnoreCase(cmdList[2])&&(cmdList[5].charAt(0)=='s' || cmdList[5].charAt(0)=='S'||cmdList[4].charAt(0)=='g'||cmdList[4].charAt(0)=='G' ||cmdList[5].charAt(0)=='l'||cmdList[5].charAt(0)=='L')){
				keyPos=5;
				arrayLen=cmdList.length==7?8:cmdList.length+1;
			}

			// k walks the words after keyPos while the split array is built.
			int k=1;





			// Only commands that fit one of these patterns have their keyPos token split; keyPos
			// keeps the value from an earlier level when no branch above fitted.
			if((cmdList.length>=3 &&"interface".equalsIgnoreCase(cmdList[1]))||(cmdList.length>=3 &&"passive-interface".equalsIgnoreCase(cmdList[1]))||(cmdList.length>=4 &&"interfaces".equalsIgnoreCase(cmdList[2]))||(cmdList.length==4&&"controllers".equalsIgnoreCase(cmdList[2]))||(cmdList.length==4&&"protocols".equalsIgnoreCase(cmdList[2]))||((cmdList.length==5||cmdList.length==6||cmdList.length==7)&&"show".equalsIgnoreCase(cmdList[1])&&"spanning-tree".equalsIgnoreCase(cmdList[2])&&"interface".equalsIgnoreCase(cmdList[3]))||(cmdList.length>=6&&"route".equalsIgnoreCase(cmdList[2]) &&(cmdList[5].charAt(0)=='s' || cmdList[5].charAt(0)=='S'||cmdList[5].charAt(0)=='g'||cmdList[5].charAt(0)=='G' ||cmdList[5].charAt(0)=='l'||cmdList[5].charAt(0)=='L' ))

					||(cmdList.length>=6&&"ospf".equalsIgnoreCase(cmdList[3])&&"interface".equalsIgnoreCase(cmdList[4]))
					||(cmdList.length>=9&&"ip".equalsIgnoreCase(cmdList[1])&&"nat".equalsIgnoreCase(cmdList[2])&&"inside".equalsIgnoreCase(cmdList[3])&&"interface".equalsIgnoreCase(cmdList[7]))

					||(cmdList.length>5&&"show".equalsIgnoreCase(cmdList[1])&&"frame-relay".equalsIgnoreCase(cmdList[2])&&"interface".equalsIgnoreCase(cmdList[4]))
					||(cmdList.length==6&&"track".equalsIgnoreCase(cmdList[1])&&(cmdList[4].charAt(0)=='s' || cmdList[4].charAt(0)=='S'||cmdList[4].charAt(0)=='g'||cmdList[4].charAt(0)=='G' ||cmdList[4].charAt(0)=='l'||cmdList[4].charAt(0)=='L' ))
					||(cmdList.length==7&&"track".equalsIgnoreCase(cmdList[1])&&(cmdList[4].charAt(0)=='s' || cmdList[4].charAt(0)=='S'||cmdList[4].charAt(0)=='g'||cmdList[4].charAt(0)=='G' ||cmdList[4].charAt(0)=='l'||cmdList[4].charAt(0)=='L' ))

			
			   ){




				
				
				String [] temp=new String[2];
				// The token goes through CommonUtils.injectSpace and is split on whitespace; only
				// a two-part result is spliced in as separate type and number words.
				temp[0]=CommonUtils.injectSpace(cmdList[keyPos]);

				if(CommonUtils.isNotNullOrBlank(temp[0])) {
					String[] temps=temp[0].split("\\s+");
					
					// drop the sub-interface number after the dot
					if(temps.length==2&&temps[1].split("\\.").length==2){
						String[] dotSplit=temps[1].split("\\.");
						temps[1]=dotSplit[0];

					}else if (cmdList.length==arrayLen&&cmdList[keyPos].split("\\.").length==2) {
						String[] dotSplit=cmdList[keyPos].split("\\.");
						cmdList[keyPos]=dotSplit[0];
						
					}


					if(temps.length==2){


						// Builds an array one longer with both parts at keyPos and keyPos+1 and
						// the later words shifted right by one. For [w0, interface, T, x] with
						// keyPos 2 and parts A and B the result is [w0, interface, A, B, x]: l
						// jumps from 2 to 4 after placing the parts, and cmdList[keyPos+k] with k
						// 1 fills index 4.
						String [] lists= new String[cmdList.length+1];
						for(int l=0; l<lists.length;l++){

							if(l<keyPos)
								lists[l]=cmdList[l];
							if(l==keyPos){
								lists[keyPos]=temps[0];
								lists[keyPos+1]=temps[1];
								l+=2;
							}
							if(l>(keyPos)&&(cmdList.length-1)>keyPos){

								lists[l]=cmdList[keyPos+k];
								k++;
							}
						}

						// Completions gathered at earlier levels are discarded whenever the
						// command is re-split.
						list=new ArrayList();
						cmdList=lists;
						lists=null;
					}


				}


			}else if((cmdList.length==5&&"neighbors".equalsIgnoreCase(cmdList[3]))
					||(cmdList.length==4&&"controllers".equalsIgnoreCase(cmdList[2]))
					||(cmdList.length==4&&"protocols".equalsIgnoreCase(cmdList[2]))||(cmdList.length>=6 &&"route".equalsIgnoreCase(cmdList[2])&&(cmdList[5].charAt(0)=='s' || cmdList[5].charAt(0)=='S'||cmdList[5].charAt(0)=='g'||cmdList[5].charAt(0)=='G' ||cmdList[5].charAt(0)=='l'||cmdList[5].charAt(0)=='L')) ){

				String [] temp=new String[2];
				temp[0]=CommonUtils.injectSpace(cmdList[keyPos]);

				// A null from injectSpace gives no parts here, so the command stays unsplit.
				String[] temps=temp[0]==null?new String[0]:temp[0].split("\\s+");
				if(temps.length==2&&temps[1].split("\\.").length==2){
					String[] dotSplit=temps[1].split("\\.");
					temps[1]=dotSplit[0];

				}else if (cmdList.length==arrayLen&&cmdList[keyPos].split("\\.").length==2) {
					String[] dotSplit=cmdList[keyPos].split("\\.");
					cmdList[keyPos]=dotSplit[0];
					
				}


				if(temps.length==2){

					String [] lists= new String[cmdList.length+1];
					for(int l=0; l<lists.length;l++){
						if(l<keyPos)
							lists[l]=cmdList[l];
						if(l==(keyPos)){
							lists[keyPos]=temps[0];
							lists[keyPos+1]=temps[1];
							l+=2;
						}
						if(l>(keyPos) && (cmdList.length-1)>keyPos){

							lists[l]=cmdList[keyPos+k];
							k++;
						}
					}
					list=new ArrayList();
					cmdList=lists;
					lists=null;
				}
			}
			// Level 0 selects rows by mode, device letter, the no flag and mstrL2P; the returned
			// set holds the candidates for the word at index 1.
			if(i==0){
				query = query + fields[i].getName() + "='"+ strMode+"' and mstrDevice='"+deviceCh + "' and mstrNo='"+noFlag+ "' and( mstrL2P='"+getMstrL2P()+"' or "+"mstrL2P='"+"')";
				set=(TreeSet)mudReadFromXmlDAO.performQuery(".["+query+"]", i+1);
			}else{
				// Each later level narrows the same query by comparing field i with word i, quoted
				// through CommonUtils.xpathLiteral; because the previous level rewrote
				// abbreviations to candidate names, those names are what is compared here.
				query = query +" and " + fields[i].getName() + "="+ CommonUtils.xpathLiteral(cmdList[i]);
				set = (TreeSet)mudReadFromXmlDAO.performQuery(".["+query+"]", i+1);
			}


			// count tallies candidates that fit the word; match drops below zero on an exact
			// match.
			int count = 0;
			int match =0;

			// strCmd is the next word to test against this level's candidates; at the last level
			// it stays null and every candidate is counted.
			if((i+1) < cmdList.length){
				strCmd = cmdList[i+1];
			}

			Iterator iter = set.iterator();
			while(iter.hasNext()){
				strCmp = iter.next().toString();

				if(strCmd == null){
					count ++;
					continue;
				}else if(strCmp.equalsIgnoreCase("<cr>")){
					count ++;
					continue;
				}
				else if(strCmd!=null&&(strCmp.equals("WORD")||strCmp.equals("Hostname or A.B.C.D"))){
					if(strCmp.equals("WORD")){ 
						cmdList[i+1]="WORD";

					}
					else{ 
						cmdList[i+1]="Hostname or A.B.C.D";

					}
					continue;
				}
				else if(strCmd!=null&&strCmp.equals("MONTH")){ 
					cmdList[i+1]="MONTH";
					continue;
				}

				else if(strCmd!=null&&strCmp.equals("LINE")){
					StringBuffer buff =new StringBuffer();
					for(int j=i+1;j<cmdList.length;j++){
						buff.append(cmdList[j]+" ");
					}
					String []  temp =  new String[i+2];
					for(int j=0; j<temp.length-1;j++)
						temp[j]=cmdList[j];
					temp[i+1]="LINE";
					cmdList=temp;
					temp=null;

					continue;
				}
				else if(strCmd!=null&&strCmd.split("\\.").length==4&&strCmp.split("\\.").length==4)
				{
					if(Validate.isABCD(strCmd)){
						count++;
						cmdList[i+1]=strCmp;


					}
					strCmd = null;

					break;
				}

				else if(strCmd!=null&&strCmd.split(":").length==3&&strCmp.split(":").length==3)
				{
					count++;
					cmdList[i+1]=strCmp;
					strCmd = null;

					break;
				}
				else if(strCmd!=null&&strCmd.split("\\.").length==3&&strCmp.split("\\.").length==3)
				{
					count++;
					cmdList[i+1]=strCmp;
					strCmd = null;

					break;
				}
				else if(strCmd!=null && strCmp.equals("X:X:X:X::X") && Validate.isValidIPV6Address(strCmd.trim())==2)
				{
					cmdList[i+1]=strCmp;
					count++;
					strCmd = null;
					break;
				}
				else if(strCmd!=null && strCmp.equals("X:X:X:X::X/<0-128>")&& (strCmd.split("/").length==2)  && (Validate.isValidIPV6Address(strCmd.split("/")[0])==2) && Validate.isRange("<0-128>", strCmd.split("/")[1]))
				{



					LOGGER.debug("Validate.isValidIPV6Address(strCmd.split(\"/\")[0]) = "+Validate.isValidIPV6Address(strCmd.split("/")[0]));
					cmdList[i+1]=strCmp;
					count++;
					strCmd = null;
					break;
				}
				else if((strCmd.split("/").length==3&& strCmp.equals("0/0/0"))){
					count++;
					cmdList[i+1] = "0/0/0";
					continue;
				}
				else if(strCmd.split("/").length==2&& strCmp.equals("0/0")){
					count++;
					cmdList[i+1] = "0/0";
					continue;
				}

				else if(strCmd!=null&&strCmp.indexOf('<')==0&&strCmp.split("-").length==2){
					if(Validate.isRange(strCmp, strCmd)){

						count ++;
						cmdList[i+1] = strCmp;
						strCmd = null;
						break;
					}

				}
				else if(strCmd != null && strCmp.length() == strCmd.length()){
					if(strCmd.equalsIgnoreCase(strCmp)){
						match --;

						cmdList[i+1]=strCmp;

						strCmd =null;
						break;
					}
				}else if(strCmd != null && strCmd.split("/").length == 1
						&& strCmd.length() < strCmp.length()
						&& strCmp.substring(0,strCmd.length()).toString(
								).equalsIgnoreCase(strCmd)){
					// A shorter word without a slash that begins a candidate is a prefix match;
					// each one overwrites cmdList[i+1], so the last in sorted order is what the
					// next level queries.
					count ++;


					if(i+1 < cmdList.length)
						cmdList[i+1] = strCmp;

					// A candidate becomes a completion only when this is the last word, it has no
					// slash (ipconfig/all excepted), it has no dot unless the word starts with f
					// and the third token is /md5, and it is not a placeholder. For a last word sh
					// with candidates show and shutdown, both are added.
					if((i+2) == cmdList.length && step==0 &&(strCmp.split("/").length==1||strCmp.equals("ipconfig/all"))&&(strCmp.split("\\.").length==1  || strCmd.startsWith("f")&& cmdList[2]!=null&&cmdList[2].equals("/md5")) && !strCmp.equals("WORD")&&!strCmp.equals("Hostname or A.B.C.D")&& !strCmp.equals("LINE"))
					{
							// Routers in usermode do not offer vlans.
							if((!strMode.equals("usermode")||!strCmp.equals("vlans"))||deviceCh!='r'){
					cmdList[i+1] = strCmp;
							list.add(strCmp);
				}
				}

				}

			}
			strCmd = null;
			if(match != -1&&count > 1){
				step++;
			}

		}
		// The returned list is empty when the last word matched exactly, matched nothing or was a
		// value.
		if(list  == null)
			LOGGER.debug("EXCEPTION");

		return list;
	}



	/**
	 * Device arrays filled by loadLab and returned by getRouters, getSwitchs and getPcs.
	 */
	Router[] tmpRouterRef=null;
	Switch[] tmpSwitchRef=null;
	Pc[] tmpPcRef=null;
	/**
	 * Set by loadLab and passed on to the vlan1 interfaces it creates.
	 */
	private Topology topology;
	Device mudDevice=null;

	/**
	 * Loads the lab devices and links their interfaces to the connected devices.
	 */
	
	public void loadLab(ReadDeviceXML readDeviceXML,Topology topology){
		// The previous arrays are dropped first, so if loading throws, none of the old devices
		// remain visible.
		tmpSwitchRef=null;
		tmpRouterRef=null;
		tmpPcRef=null;
		this.topology=topology;
		mudReadFromXmlDAO =new ReadFromXmlDAO(topology.getProdVersionType());
		// ReadDeviceXML parses the topology's devices; the three arrays are then taken from it.
		readDeviceXML.loadDeviceXML(topology);
		tmpSwitchRef=readDeviceXML.getSwitchArray();
		tmpRouterRef=readDeviceXML.getRouterArray();
		tmpPcRef=readDeviceXML.getPcArray();

		int nLoop=0;

		if(tmpRouterRef!=null)
			LOGGER.debug("tmpRouterRef = "+tmpRouterRef.length );
		if(tmpSwitchRef!=null)
			LOGGER.debug("tmpSwitchRef = "+tmpSwitchRef.length );
		// Links are made in three passes: PCs, then switches, then routers. Each interface is
		// linked only from its own record: the peer device is found by name ignoring case, and the
		// peer port by Validate.getKey of the recorded interface name; the reverse link is made
		// when the peer's own port is visited, if its record names this side.
		if(tmpPcRef!=null){
			for (int nTmp=0; nTmp < tmpPcRef.length ; nTmp++) {
				Pc tmpPC = tmpPcRef[nTmp];
				// A PC is linked through its single port, keyed 00.
				InterfaceVO audInterface = tmpPC.getPorts("00");
				String astrConnToDevice = audInterface.getMstrConnectedToDevice();
				String astrConnToInter = Validate.getKey(audInterface.getMstrConnectedToInterface());
				if(CommonUtils.isNotNullOrBlank(astrConnToDevice)){

					// The peer's kind comes from its name: a name starting with SW is a switch,
					// otherwise one starting with R is a router, and anything else is looked up
					// among the PCs. These prefix tests are case-sensitive, unlike the name
					// comparison.
					if(astrConnToDevice.indexOf("SW")==0){

						for(nLoop=0; nLoop < tmpSwitchRef.length; nLoop++){
							if(astrConnToDevice.equalsIgnoreCase(tmpSwitchRef[nLoop].getMstrDeviceName())){
								break;
							}
						}
						// If no switch has that name, nLoop ends equal to the array length and the
						// port stays unlinked.
						if(nLoop == tmpSwitchRef.length ){
						}else{
							audInterface.setConnectedInterface(tmpSwitchRef[nLoop].getPorts(astrConnToInter));

							// Links to switches and PCs mark the interface up at both layers;
							// links to routers leave its status unchanged.
							audInterface.setProtocolStatus("up");
							audInterface.setStatus("up");
						}

					}else if(astrConnToDevice.indexOf("R")==0){

						for(nLoop=0; nLoop < tmpRouterRef.length; nLoop++){
							if(astrConnToDevice.equalsIgnoreCase(tmpRouterRef[nLoop].getMstrDeviceName())){
								break;
							}
						}
						if(nLoop == tmpRouterRef.length ){
						}else{
							audInterface.setConnectedInterface(tmpRouterRef[nLoop].getPorts(astrConnToInter));
						}
					}
					else{

						for(nLoop=0; nLoop < tmpPcRef.length; nLoop++){
							if(astrConnToDevice.equalsIgnoreCase(tmpPcRef[nLoop].getMstrDeviceName())){
								break;
							}
						}
						if(nLoop == tmpPcRef.length ){

						}else{
							// A PC peer is always reached on its port 00, whatever interface name
							// was recorded.
							audInterface.setConnectedInterface(tmpPcRef[nLoop].getPorts("00"));
							audInterface.setProtocolStatus("up");
							audInterface.setStatus("up");
						}
					}
				}
			}
		}
		// One Shutdown helper serves every switch.
		if(tmpSwitchRef!=null){
			com.melvitro.command.Shutdown  mudShutdown = new Shutdown();
			for (int nTmp=0; nTmp < tmpSwitchRef.length ; nTmp++) {
				Switch tmpSW = tmpSwitchRef[nTmp];
				HashMap<String, InterfaceVO> tmpPorts = tmpSW.getPorts();
				Iterator<String> iter = tmpPorts.keySet().iterator();

				// Every port present before vlan1 is added goes into the access list of VLAN 1 as
				// the ports are linked.
				VlanAccessVoicleList  vlanAccessVoice = new VlanAccessVoicleList();
				ArrayList<InterfaceVO> arrListAccess = null;
				while(iter.hasNext()){
					String strKey = iter.next();
					InterfaceVO audInterface = tmpSW.getPorts(strKey);
					arrListAccess=vlanAccessVoice.getArrListAccess();
					arrListAccess.add(audInterface);

					String astrConnToDevice =audInterface.getMstrConnectedToDevice();
					String astrConnToInter =Validate.getKey(audInterface.getMstrConnectedToInterface());

					if(CommonUtils.isNotNullOrBlank(astrConnToDevice)){
						if(astrConnToDevice.indexOf("SW")==0){



							for(nLoop=0; nLoop < tmpSwitchRef.length; nLoop++){
								if(astrConnToDevice.equalsIgnoreCase(tmpSwitchRef[nLoop].getMstrDeviceName())){
									break;
								}
							}
							if(nLoop == tmpSwitchRef.length ){

							}else{

								audInterface.setConnectedInterface(tmpSwitchRef[nLoop].getPorts(astrConnToInter));
								audInterface.setProtocolStatus("up");
								audInterface.setStatus("up");
							}

						}else if(astrConnToDevice.indexOf("R")==0){

							for(nLoop=0; nLoop < tmpRouterRef.length; nLoop++){
								if(astrConnToDevice.equalsIgnoreCase(tmpRouterRef[nLoop].getMstrDeviceName())){
									break;
								}
							}
							if(nLoop == tmpRouterRef.length ){
							}else{
								audInterface.setConnectedInterface(tmpRouterRef[nLoop].getPorts(astrConnToInter));
							}
						}
						else{
							for(nLoop=0; nLoop < tmpPcRef.length; nLoop++){
								if(astrConnToDevice.equalsIgnoreCase(tmpPcRef[nLoop].getMstrDeviceName())){
									break;
								}					
							}
							if (nLoop == tmpPcRef.length) {
							}else{
								audInterface.setConnectedInterface(tmpPcRef[nLoop].getPorts("00"));

								audInterface.setProtocolStatus("up");
								audInterface.setStatus("up");

							}
						}
					}
				}
				// VLAN 1 is stored under key 1 with name VLAN0001, replacing any entry already in
				// the switch's VLAN table.
				vlanAccessVoice.setArrListAccess(arrListAccess);
				vlanAccessVoice.setVlanName("VLAN0001");
				HashMap<String, VlanAccessVoicleList> vlanMap = tmpSW.getHashMapVlanTable();
				vlanMap.put("1", vlanAccessVoice);

				HashMap<String,InterfaceVO> port = tmpSW.getPorts();
				// Each switch also gets a vlan1 interface under key v1, created with status up and
				// protocol down, made the active interface and then passed to
				// Shutdown.noShutdownSwitch. It is added after the port loop, so it is not in VLAN
				// 1's access list.
				InterfaceVO defVlanInf =new InterfaceVO(topology);					
				defVlanInf.setMStrKey("v1");
				defVlanInf.setProtocolStatus("down");
				defVlanInf.setStatus("up");
				defVlanInf.setParentDevice(tmpSW);
				defVlanInf.setMstrName("vlan1");
				port.put("v1",defVlanInf );
				tmpSW.setActiveInterface(defVlanInf);
				mudShutdown.noShutdownSwitch(defVlanInf, null, tmpSW,topology);


			}
		}
		// Routers are linked last; links from router ports to switches or routers set no status.
		if(tmpRouterRef!=null){
			String [] strArrTopName = null;
			for (int nTmp=0; nTmp < tmpRouterRef.length ; nTmp++) {

				Router tmpRouter = tmpRouterRef[nTmp];
				HashMap<String, InterfaceVO> tmpPorts = tmpRouter.getPorts();
				Iterator<String> iter = tmpPorts.keySet().iterator();

				while(iter.hasNext()){

					String strKey = iter.next();
					InterfaceVO audInterface = tmpRouter.getPorts(strKey);

					// A port whose equipment type is DCE is marked as the DCE cable end and given
					// clock rate 2000000 when its rate is 0; a nonzero rate is kept.
					if((audInterface!=null)&&(!audInterface.getEquipmentType().isEmpty())&&(audInterface.getEquipmentType().equalsIgnoreCase("DCE"))){
						audInterface.setBDCECable(true);
						if(audInterface.getClockRate()==0)
							audInterface.setClockRate(2000000);
					}

					String astrConnToDevice =audInterface.getMstrConnectedToDevice();
					String astrConnToInter =Validate.getKey(audInterface.getMstrConnectedToInterface());
					if(CommonUtils.isNotNullOrBlank(astrConnToDevice)){
						if(astrConnToDevice.indexOf("SW")==0){

							for(nLoop=0; nLoop < tmpSwitchRef.length; nLoop++){
								if(astrConnToDevice.equalsIgnoreCase(tmpSwitchRef[nLoop].getMstrDeviceName())){
									break;
								}
							}
							if(nLoop == tmpSwitchRef.length ){

							}else{
								audInterface.setConnectedInterface(tmpSwitchRef[nLoop].getPorts(astrConnToInter));
							}
						}else if(astrConnToDevice.indexOf("R")==0){

							for(nLoop=0; nLoop < tmpRouterRef.length; nLoop++){
								if(astrConnToDevice.equalsIgnoreCase(tmpRouterRef[nLoop].getMstrDeviceName())){
									break;
								}
							}
							if(nLoop == tmpRouterRef.length ){

							}else{
								audInterface.setConnectedInterface(tmpRouterRef[nLoop].getPorts(astrConnToInter));
							}
						}
						else{

							for(nLoop=0; nLoop < tmpPcRef.length; nLoop++){
								if(astrConnToDevice.equalsIgnoreCase(tmpPcRef[nLoop].getMstrDeviceName())){
									break;
								}
							}
							if (nLoop == tmpPcRef.length) {

							}else{
								// A router port whose peer is a PC is reached through port 00 and
								// marked up, unlike router ports linked to switches or routers.
								audInterface.setConnectedInterface(tmpPcRef[nLoop].getPorts("00"));
								audInterface.setProtocolStatus("up");
								audInterface.setStatus("up");

							}
						}
					}
				}
			}

		}
	}
	public boolean isUnrecognised() {
		return isUnrecognised;
	}
	public void setUnrecognised(boolean isUnrecognised) {
		this.isUnrecognised = isUnrecognised;
	}
	public boolean isInvalid() {
		return isInvalid;
	}
	public void setInvalid(boolean isInvalid) {
		this.isInvalid = isInvalid;
	}
	public boolean isAmbigous() {
		return isAmbigous;
	}
	public void setAmbigous(boolean isAmbigous) {
		this.isAmbigous = isAmbigous;
	}
	public boolean isComplete() {
		return isComplete;
	}
	public void setComplete(boolean isComplete) {
		this.isComplete = isComplete;
	}
	public void setWrongCommand(String wrongCommand){
		this.wrongCommand=wrongCommand;
	}
	public String getWrongCommand(){
		return this.wrongCommand;
	}
	public void setPrvWrongCommand(String prvWrongCommand) {
		this.prvWrongCommand = prvWrongCommand;
	}
	public String getPrvWrongCommand() {
		return prvWrongCommand;
	}

	void setWrongPositionCheck(boolean wrongPositionCheck){
		this.wrongPositionCheck=wrongPositionCheck;
	}
	boolean isWrongPositionCheck(){
		return this.wrongPositionCheck;
	}
	public void setWrongIpAddress(String wrongIpAddress) {
		this.wrongIpAddress = wrongIpAddress;
	}
	public String getWrongIpAddress() {
		return wrongIpAddress;
	}
	public String getMstrL2P() {
		return mstrL2P;
	}
	public void setMstrL2P(String mstrL2P) {
		this.mstrL2P = mstrL2P;
	}

	/**
	 * Sets the level-0 mstrL2P filter at construction; the no-argument constructor leaves it
	 * empty.
	 */
	public CliControler(String astrL2P){
		mstrL2P = astrL2P;
	}
	public int getnRangeLength() {
		return nRangeLength;
	}
	public void setnRangeLength(int nRangeLength) {
		this.nRangeLength = nRangeLength;
	}
	public int getnWrongPosition() {
		return nWrongPosition;
	}
	public void setnWrongPosition(int nWrongPosition) {
		this.nWrongPosition = nWrongPosition;
	}
	public boolean isWrongMask() {
		return isWrongMask;
	}
	public void setWrongValue(String wrongValue) {
		this.wrongValue = wrongValue;
	}
	public String getWrongValue() {
		return wrongValue;
	}
	public void setWrongMask(boolean isWrongMask) {
		this.isWrongMask = isWrongMask;
	}
	/**
	 * Validates the command against the command levels of the given mode and device.
	 * Returns null when the command is ambiguous.
	 */
	public String[] validate(String mstrCmd, String strMode, char deviceCh,
			Topology topology, Device muDevice) throws ClassNotFoundException {
		// The DAO is rebuilt from the topology on each call, so the product version may differ
		// between calls.
		mudReadFromXmlDAO =new ReadFromXmlDAO(topology.getProdVersionType());
		String[] cmdList = CLIController.setMyCommand(mstrCmd);
		// strCmdArr comes from a second tokenisation of the same input, so it starts equal to
		// cmdList word for word and diverges as cmdList is rewritten.
		setStrCmdArr(mstrCmd);
		
		// tempSet keeps the previous level's candidates, used for the caret when the current
		// level's query returns nothing.
		SortedSet tempSet = new TreeSet();
		
		
		SortedSet set  = new TreeSet();
		
		
		String query="";
		String strCmp =null;
		// nlevel is the level at which a <cr> candidate last set the complete flag; prefix and
		// exact tests at that same level do not clear it.
		int nlevel =-1;
		Class commandLevels = Class.forName("com.melvitro.vo.CommandLevels");
		Field[] fields = commandLevels.getDeclaredFields();
		String strCmd=null;
		
		// Only these three flags are reset per call. isUnrecognised, isWrongMask, wrongValue, the
		// wrong-command fields and wrongPositionCheck keep their values from earlier calls.
		this.setAmbigous(false);
		this.setInvalid(false);
		this.setComplete(false);
		
		String noFlag = "f";
		String subIntfKey=null;
		if(cmdList[0].equalsIgnoreCase("no")){
			noFlag ="t";
			cmdList[0] = "no";
		}else{
			noFlag = "f";
		}
        
		// After a split, the last slot of strCmdArr gets this raw last word rather than the
		// matching entry of the split cmdList.
		String storeVal  = cmdList[cmdList.length-1];

		int keyPos = 0;
		int arrayLen=0;
		// Chooses between the WORD and Hostname or A.B.C.D placeholders; once a Hostname candidate
		// is seen it stays false for the remaining levels of this call.
		boolean blWord=true;
		
		Switch activeSwitch = null;
		if(muDevice != null && muDevice instanceof Switch)
		{
			activeSwitch = (Switch)muDevice;
			
		}
		// Empty unless the device is a switch; its SDM template then hides or blocks some ip and
		// ipv6 commands.
		String sdmTemplate="";
		if(activeSwitch!=null){
		sdmTemplate = activeSwitch.getSdmActiveTemplateName();
		}
		
			try {
				for(int i =0;i< cmdList.length;i++){
					this.setComplete(false);
					// Stops at the first level after ambiguity is found; validate then returns
					// null.
					if(this.isAmbigous()){
						break;
					}
					
					// These template checks run at every level but return at the first hit. With
					// the default template, ip r... and ipv... commands are invalid on the Enter
					// action and unrecognised on Help.
					if(cmdList.length>2 && !sdmTemplate.equals("")){
					if(cmdList[1].equalsIgnoreCase("ip") && sdmTemplate.equalsIgnoreCase("default") && cmdList[2].startsWith("r")&&(muDevice!=null&&muDevice.getActiontype().equalsIgnoreCase("Enter"))){
						
						this.isInvalid =true;
						return cmdList;
					}
					if(cmdList[1].startsWith("ipv") && sdmTemplate.equalsIgnoreCase("default") &&(muDevice!=null&&muDevice.getActiontype().equalsIgnoreCase("Enter"))){
							
							this.isInvalid =true;
							return cmdList;
						}
						
						
					if(cmdList[1].startsWith("ipv") && sdmTemplate.equalsIgnoreCase("default") &&(muDevice!=null&&muDevice.getActiontype().equalsIgnoreCase("HELP"))){
							
							this.isUnrecognised =true;
							return cmdList;
						}
						
					if(cmdList[1].equalsIgnoreCase("ip") && cmdList.length>3  && cmdList[2].startsWith("r") && sdmTemplate.equalsIgnoreCase("default")&&(muDevice!=null&&muDevice.getActiontype().equalsIgnoreCase("Help"))){
						
						this.isUnrecognised =true;
						return cmdList;
					}
                    if(cmdList[1].startsWith("sh") && cmdList[2].equalsIgnoreCase("ip") && cmdList.length>3  && cmdList[3].equalsIgnoreCase("route") && sdmTemplate.equalsIgnoreCase("default")&&(muDevice!=null&&muDevice.getActiontype().equalsIgnoreCase("Help"))){
						
						this.isUnrecognised =true;
						return cmdList;
					}
					// With the default template, ip r... of more than three words is invalid
					// whatever the action.
					if(sdmTemplate.equals("default") && cmdList[1].equals("ip") && cmdList.length>3 && cmdList[2].startsWith("r")){
						
						this.isInvalid =true;
						return cmdList;
					}
					
					
				}
				// verify /md5 is accepted only in privmode.
				if(cmdList.length>2 && cmdList[1].equalsIgnoreCase("verify") && cmdList[2].equalsIgnoreCase("/md5") )
				{
					if(!strMode.equalsIgnoreCase("privmode"))
					{
					this.isInvalid =true;
					return cmdList;
					}
				}
				// In privmode with the ENTER action, a file token other than the two listed names
				// completes the command at once, without any query.
				if(cmdList.length>2 && cmdList[1].equalsIgnoreCase("verify") && cmdList[2].equalsIgnoreCase("/md5") )
				{
					if(strMode.equalsIgnoreCase("privmode") && muDevice.getActiontype().equalsIgnoreCase("ENTER"))
					{
					if((!cmdList[3].equals("flash:c2900-universalk9-mz.SPA.152-4.M1.bin"))&&(!cmdList[3].equals("flash:c2900-universalk9-mz.SPA.152-4.M2.bin")))
					{
					this.setComplete(true);
					return cmdList;
					}
					}
				}

						
						// Same selection as in setAutoComplete with more patterns: the first
						// branch that fits sets keyPos and arrayLen, so an earlier pattern wins
						// when several fit.
						if((cmdList.length>=3 &&"interface".equalsIgnoreCase(cmdList[1]))||(cmdList.length>=3 &&"passive-interface".equalsIgnoreCase(cmdList[1]))){
							keyPos=2;
							arrayLen=cmdList.length==3?3:cmdList.length-1;
						}
						else if(cmdList.length==5&&"interface".equalsIgnoreCase(cmdList[3])){
							keyPos=4;
							arrayLen=5;
						}
						else if((cmdList.length==5||cmdList.length==6||cmdList.length==7)&&"show".equalsIgnoreCase(cmdList[1])&&"spanning-tree".equalsIgnoreCase(cmdList[2])&&"interface".equalsIgnoreCase(cmdList[3])){
							keyPos=4;
							arrayLen=5;
						}
						else if((cmdList.length==5||cmdList.length==6)&&"ipv6".equalsIgnoreCase(cmdList[2])&&"neighbors".equalsIgnoreCase(cmdList[3])){
							keyPos=4;
							arrayLen=5;
						}
						else if(cmdList.length>5&&"show".equalsIgnoreCase(cmdList[1])&&"frame-relay".equalsIgnoreCase(cmdList[2])&&"interface".equalsIgnoreCase(cmdList[4])){
							keyPos=5;
							arrayLen=6;
						}
						else if((cmdList.length>=4 &&"interfaces".equalsIgnoreCase(cmdList[2]))||(cmdList.length==4&&"controllers".equalsIgnoreCase(cmdList[2]))||(cmdList.length==4&&"protocols".equalsIgnoreCase(cmdList[2]))){
							keyPos=3;
							arrayLen=cmdList.length==4?4:cmdList.length-1;
						}
						else if(cmdList.length>=9&&"ip".equalsIgnoreCase(cmdList[1])&&"nat".equalsIgnoreCase(cmdList[2])&&"inside".equalsIgnoreCase(cmdList[3])&&"interface".equalsIgnoreCase(cmdList[7])){
							keyPos=8;
							arrayLen= cmdList.length==10?11:cmdList.length-1;
						}
						else if(cmdList.length>=4&&"track".equalsIgnoreCase(cmdList[1])){
							keyPos=4;
							arrayLen=cmdList.length==4?4:cmdList.length-1;
							LOGGER.debug("arrayLen = "+arrayLen);
						}
						else if(cmdList.length>=6 &&"route".equalsIgnoreCase(cmdList[2])&&(cmdList[4].charAt(0)=='s' || cmdList[4].charAt(0)=='S'||cmdList[4].charAt(0)=='g'||cmdList[4].charAt(0)=='G' ||cmdList[4].charAt(0)=='l'||cmdList[4].charAt(0)=='L')){
							keyPos=4;
							arrayLen=cmdList.length==6?6:cmdList.length-1;
							LOGGER.debug("arrayLen ="+arrayLen);
						}
						else if((cmdList.length>=6 &&"route".equalsIgnoreCase(cmdList[2])&&(cmdList[5].charAt(0)=='s' || cmdList[5].charAt(0)=='S'||cmdList[5].charAt(0)=='g'||cmdList[5].charAt(0)=='G' ||cmdList[5].charAt(0)=='l'||cmdList[5].charAt(0)=='L' ))||(cmdList.length>=6&&"ospf".equalsIgnoreCase(cmdList[3])&&"interface".equalsIgnoreCase(cmdList[4]))){
							keyPos=5;
							arrayLen=cmdList.length==6?6:cmdList.length-1;
							LOGGER.debug("arrayLen ="+arrayLen);
						}
						else if((cmdList.length>=5&&"flow-export".equalsIgnoreCase(cmdList[2])&&(cmdList[4].charAt(0)=='s' || cmdList[4].charAt(0)=='S'||cmdList[4].charAt(0)=='g'||cmdList[4].charAt(0)=='G' ||cmdList[4].charAt(0)=='l'||cmdList[4].charAt(0)=='L' ))){
							keyPos=4;
							arrayLen=cmdList.length==5?5:cmdList.length-1;
							LOGGER.debug("arrayLen ="+arrayLen);
						}
						else if(cmdList.length>=5&&"neighbors".equalsIgnoreCase(cmdList[3])&&"cdp".equalsIgnoreCase(cmdList[2])){
							keyPos=4;
							arrayLen=cmdList.length==5?5:cmdList.length-1;
						}
						
						else if(cmdList.length>=7 && "route".equalsIgnoreCase(cmdList[2])&&(cmdList[6].charAt(0)=='s' || cmdList[6].charAt(0)=='S'||cmdList[6].charAt(0)=='g'||cmdList[6].charAt(0)=='G' ||cmdList[6].charAt(0)=='l'||cmdList[6].charAt(0)=='L' ) || (cmdList.length>=7&&"ospf".equalsIgnoreCase(cmdList[3])&&"interface".equalsIgnoreCase(cmdList[5]))){
							keyPos=6;
							arrayLen=cmdList.length==7?7:cmdList.length-1;
							LOGGER.debug("arrayLen ="+arrayLen);
						}
						else if(cmdList.length>=8 && (cmdList[7].charAt(0)=='s' || cmdList[7].charAt(0)=='S'||cmdList[7].charAt(0)=='g'||cmdList[7].charAt(0)=='G' ||cmdList[7].charAt(0)=='l'||cmdList[7].charAt(0)=='L' ) || (cmdList.length>=8&&"ospf".equalsIgnoreCase(cmdList[3])&&"interface".equalsIgnoreCase(cmdList[6]))){
							keyPos=7;
							arrayLen=cmdList.length==8?8:cmdList.length-1;
							LOGGER.debug("arrayLen ="+arrayLen);
						}else if(cmdList.length>=5 &&"route".equalsIgnoreCase(cmdList[2])&&(cmdList[4].charAt(0)=='s' || cmdList[4].charAt(0)=='S'||cmdList[4].charAt(0)=='g'||cmdList[4].charAt(0)=='G' ||cmdList[4].charAt(0)=='l'||cmdList[4].charAt(0)=='L')){
							keyPos=4;
							arrayLen=cmdList.length==5?5:cmdList.length-1;
							LOGGER.debug("arrayLen ="+arrayLen);
						}
						else if(cmdList.length>=5&&"lmi".equalsIgnoreCase(cmdList[3])){
							keyPos=4;
							arrayLen=6;
						}
						else if(cmdList.length>=7&&"ipv6".equalsIgnoreCase(cmdList[2])&&"eigrp".equalsIgnoreCase(cmdList[3])&&"detail".equalsIgnoreCase(cmdList[5])){
							keyPos=6;
							arrayLen= cmdList.length==7?8:cmdList.length-1;
						}
						else if(cmdList.length>=6&&"ipv6".equalsIgnoreCase(cmdList[2])&&"eigrp".equalsIgnoreCase(cmdList[3])&&("neighbors".equalsIgnoreCase(cmdList[4])||"interfaces".equalsIgnoreCase(cmdList[4]))){
							keyPos=5;
							arrayLen= cmdList.length==6?7:cmdList.length-1;
						}
						else if(cmdList.length>=7&&"monitor".equalsIgnoreCase(cmdList[1])&&"session".equalsIgnoreCase(cmdList[2])&&("source".equalsIgnoreCase(cmdList[4])||"destination".equalsIgnoreCase(cmdList[4])&&"interface".equalsIgnoreCase(cmdList[5])&&cmdList[6].charAt(0)=='f'||cmdList[6].charAt(0)=='g')){
							keyPos=6;
							arrayLen=cmdList.length==7? 8:cmdList.length-1;
							
						}else if(cmdList.length>=7&&"show".equalsIgnoreCase(cmdList[1])&&"mac".equalsIgnoreCase(cmdList[2])&&"address-table".equalsIgnoreCase(cmdList[3])&&"dynamic".equalsIgnoreCase(cmdList[4])&&"interface".equalsIgnoreCase(cmdList[5])){
							keyPos=6;
							arrayLen=cmdList.length==7? 8:cmdList.length-1;
							
						}


						int k =1;
						String [] temp;
						// The split runs only for these patterns; keyPos is declared outside the
						// level loop, so when no branch above fitted it keeps the previous level's
						// value, 0 at the first level.
						if((cmdList.length>=3 &&"interface".equalsIgnoreCase(cmdList[1]))||(cmdList.length>=3 && "passive-interface".equalsIgnoreCase(cmdList[1]))||(cmdList.length==5&&"interface".equalsIgnoreCase(cmdList[3]))||(cmdList.length>=5 &&"ipv6".equalsIgnoreCase(cmdList[2])&&"neighbors".equalsIgnoreCase(cmdList[3]))||(cmdList.length>=4 &&"interfaces".equalsIgnoreCase(cmdList[2]))||(cmdList.length==4&&"controllers".equalsIgnoreCase(cmdList[2]))||(cmdList.length==4&&"protocols".equalsIgnoreCase(cmdList[2]))||((cmdList.length==5||cmdList.length==6||cmdList.length==7)&&"show".equalsIgnoreCase(cmdList[1])&&"spanning-tree".equalsIgnoreCase(cmdList[2])&&"interface".equalsIgnoreCase(cmdList[3]))||(cmdList.length>=6&&"route".equalsIgnoreCase(cmdList[2]) &&(cmdList[5].charAt(0)=='s' || cmdList[5].charAt(0)=='S'||cmdList[5].charAt(0)=='g'||cmdList[5].charAt(0)=='G' ||cmdList[5].charAt(0)=='l'||cmdList[5].charAt(0)=='L' ))||(cmdList.length>=6&&"ospf".equalsIgnoreCase(cmdList[3])&&"interface".equalsIgnoreCase(cmdList[4]))||(cmdList.length>=7&&(cmdList[6].charAt(0)=='s' || cmdList[6].charAt(0)=='S'||cmdList[6].charAt(0)=='f'||cmdList[6].charAt(0)=='F'||cmdList[6].charAt(0)=='g' ||cmdList[6].charAt(0)=='G' ||cmdList[6].charAt(0)=='l' ||cmdList[6].charAt(0)=='L')) ||(cmdList.length>=7&&"ospf".equalsIgnoreCase(cmdList[3])&&"interface".equalsIgnoreCase(cmdList[5])) ||(cmdList.length>=8 && (cmdList[7].charAt(0)=='s' ||cmdList[7].charAt(0)=='S'||cmdList[7].charAt(0)=='g' ||	cmdList[7].charAt(0)=='G' ||cmdList[7].charAt(0)=='l' ||cmdList[7].charAt(0)=='L'))||(cmdList.length>=7&&"ospf".equalsIgnoreCase(cmdList[3])&&"interface".equalsIgnoreCase(cmdList[6]))||(cmdList.length>=7&&"ospf".equalsIgnoreCase(cmdList[3])&&"database".equalsIgnoreCase(cmdList[6]))||(cmdList.length>=6&&"ospf".equalsIgnoreCase(cmdList[3])&&"database".equalsIgnoreCase(cmdList[5]))

								||(cmdList.length>5&&"route".equalsIgnoreCase(cmdList[2])&&(cmdList[4].charAt(0)=='s' || cmdList[4].charAt(0)=='S'||cmdList[5].charAt(0)=='g'||cmdList[5].charAt(0)=='G' ||cmdList[4].charAt(0)=='l'||cmdList[4].charAt(0)=='L')) 
								||(cmdList.length==5&&"route".equalsIgnoreCase(cmdList[2])&&(cmdList[4].charAt(0)=='s' || cmdList[4].charAt(0)=='S'||cmdList[4].charAt(0)=='g'||cmdList[4].charAt(0)=='G' ||cmdList[4].charAt(0)=='l'||cmdList[4].charAt(0)=='L'))
								
								||(cmdList.length>=5&&"track".equalsIgnoreCase(cmdList[1])&&(cmdList[4].charAt(0)=='s' || cmdList[4].charAt(0)=='S'||cmdList[4].charAt(0)=='g'||cmdList[4].charAt(0)=='G' ||cmdList[4].charAt(0)=='l'||cmdList[4].charAt(0)=='L' ))
								
								||(cmdList.length>=5&&"flow-export".equalsIgnoreCase(cmdList[2])&&(cmdList[4].charAt(0)=='s' || cmdList[4].charAt(0)=='S'||cmdList[4].charAt(0)=='g'||cmdList[4].charAt(0)=='G' ||cmdList[4].charAt(0)=='l'||cmdList[4].charAt(0)=='L' ))
								
								||(cmdList.length>=9&&"ip".equalsIgnoreCase(cmdList[1])&&"nat".equalsIgnoreCase(cmdList[2])&&"inside".equalsIgnoreCase(cmdList[3])&&"interface".equalsIgnoreCase(cmdList[7]))
								
								||(cmdList.length>=7&&"ipv6".equalsIgnoreCase(cmdList[2])&&"eigrp".equalsIgnoreCase(cmdList[3])&&"detail".equalsIgnoreCase(cmdList[5]))
								||(cmdList.length>=6&&"ipv6".equalsIgnoreCase(cmdList[2])&&"eigrp".equalsIgnoreCase(cmdList[3])&&("neighbors".equalsIgnoreCase(cmdList[4])||"interfaces".equalsIgnoreCase(cmdList[4])))
								||(cmdList.length>5&&"show".equalsIgnoreCase(cmdList[1])&&"frame-relay".equalsIgnoreCase(cmdList[2])&&"interface".equalsIgnoreCase(cmdList[4]))|| (cmdList.length>=5&&"neighbors".equalsIgnoreCase(cmdList[3])&&"cdp".equalsIgnoreCase(cmdList[2]))||(cmdList.length>=4&&"tunnel".equalsIgnoreCase(cmdList[1])))
{

											LOGGER.debug(cmdList[keyPos]+" keyPos ="+keyPos);
											temp=new String[2];
											temp[0]=CommonUtils.injectSpace(cmdList[keyPos]);
											LOGGER.debug("temp[0] ="+temp[0]);
											// A null from injectSpace rejects the command outright
											// as invalid.
											if(temp[0]==null){

												this.setInvalid(true);
												return cmdList;
											}

											String[] temps=temp[0].split("\\s+");

											// keep the sub-interface number apart
											if(temps.length==2&&temps[1].split("\\.").length==2){
											
												String[] dotSplit=temps[1].split("\\.");
												temps[1]=dotSplit[0];
												// subIntfKey keeps the stripped suffix; it is
												// appended back to strCmdArr[keyPos+1] after the
												// loop and to the reported wrong word.
												subIntfKey=dotSplit[1];

											}else if (cmdList.length==arrayLen&&cmdList[keyPos].split("\\.").length==2) {
												String[] dotSplit=cmdList[keyPos].split("\\.");
												cmdList[keyPos]=dotSplit[0];
												subIntfKey=dotSplit[1];
											}
										




											if(temps.length==2){


												// Same splice as in setAutoComplete: for [w0,
												// interface, T] with keyPos 2 and parts A and B the
												// result is [w0, interface, A, B], and later words
												// shift right by one.
												String [] list= new String[cmdList.length+1];
												for(int l=0; l<list.length;l++){
													if(l<keyPos)
														list[l]=cmdList[l];
													if(l==keyPos){
														list[keyPos]=temps[0];
														list[keyPos+1]=temps[1];
														l+=2;
													}
													if(l>(keyPos)&&(cmdList.length-1)>keyPos){
														LOGGER.debug(" l ="+l+" keyPos+k ="+(keyPos+k));
														list[l]=cmdList[keyPos+k];
														k++;
													}

													LOGGER.debug("CONDITION="+(l>(keyPos)));

												}
												cmdList=list;
												// strCmdArr is rebuilt at the new length: slots
												// before keyPos keep the values typed or resolved so
												// far, slots from keyPos on take cmdList's entries,
												// and the last slot gets storeVal.
												String [] prevStrCmdArr =strCmdArr;
												strCmdArr =new String[list.length];
												for(int x=0;x<keyPos;x++){
													strCmdArr[x]=prevStrCmdArr[x];
												}
												for(int n =keyPos;n<cmdList.length;n++){
													if(n==cmdList.length-1){
														strCmdArr[n] =storeVal;
													}else{													
														strCmdArr[n] =cmdList[n];
													}
												}
												list=null;
											}
										}
										else if((cmdList.length>=3&&"neighbors".equalsIgnoreCase(cmdList[1]))||( (cmdList.length==5||cmdList.length==6)&&!"ipv6".equalsIgnoreCase(cmdList[2])&&"neighbors".equalsIgnoreCase(cmdList[3]))	||(cmdList.length>=4&&"neighbors".equalsIgnoreCase(cmdList[2]))||(cmdList.length==4&&"controllers".equalsIgnoreCase(cmdList[2]))||(cmdList.length==4&&"protocols".equalsIgnoreCase(cmdList[2]))||(cmdList.length>=6 &&"route".equalsIgnoreCase(cmdList[2])&&(cmdList[5].charAt(0)=='s' || cmdList[5].charAt(0)=='S'||cmdList[5].charAt(0)=='g'||cmdList[5].charAt(0)=='G' ||cmdList[5].charAt(0)=='l'||cmdList[5].charAt(0)=='L'))||(cmdList.length>=5 && "route".equalsIgnoreCase(cmdList[2])&&(cmdList[4].charAt(0)=='s' || cmdList[4].charAt(0)=='S'||cmdList[4].charAt(0)=='g'||cmdList[4].charAt(0)=='G' ||cmdList[4].charAt(0)=='l'||cmdList[4].charAt(0)=='L')) ){
											// Second split path for neighbors, controllers,
											// protocols and route forms; here strCmdArr is rebuilt
											// wholly from cmdList, so values before keyPos become
											// candidate names.
											temp=new String[2];
											LOGGER.debug(cmdList[keyPos] +"keyPos ="+keyPos);
											temp[0]=CommonUtils.injectSpace(cmdList[keyPos]);

											LOGGER.debug("temp[0] ="+temp[0]);
											String[] temps=temp[0].split("\\s+");

											if(temps.length==2&&temps[1].split("\\.").length==2){
												
												String[] dotSplit=temps[1].split("\\.");
												temps[1]=dotSplit[0];
												subIntfKey=dotSplit[1];

											}else if (cmdList.length==arrayLen&&cmdList[keyPos].split("\\.").length==2) {
												String[] dotSplit=cmdList[keyPos].split("\\.");
												cmdList[keyPos]=dotSplit[0];
												subIntfKey=dotSplit[1];
											}




											if(temps.length==2){


												String [] list= new String[cmdList.length+1];
												for(int l=0; l<list.length;l++){

													if(l<keyPos)
														list[l]=cmdList[l];
													if(l==keyPos){
														list[keyPos]=temps[0];
														list[keyPos+1]=temps[1];
														l+=2;
													}
													if(l>(keyPos)&&(cmdList.length-1)>keyPos){
														LOGGER.debug(" l ="+l+" keyPos+k ="+(keyPos+k));
														list[l]=cmdList[keyPos+k];
														k++;
													}
													LOGGER.debug("CONDITION="+(l>(keyPos)));
												}
												cmdList=list;
												strCmdArr =new String[list.length];
												for(int n =0;n<cmdList.length;n++){
													if(n==cmdList.length-1){
														strCmdArr[n] =storeVal;
													}else{													
														strCmdArr[n] =cmdList[n];
													}
												}
												list=null;
											}
										}

						tempSet=set;
						if(i == 0){

							// Level query built as in setAutoComplete; the returned set holds the
							// candidates for word i+1.
							query = query + fields[i].getName() + "='"+ strMode+"' and mstrDevice='"+deviceCh + "' and mstrNo='"+noFlag+ "' and( mstrL2P='"+getMstrL2P()+"' or "+"mstrL2P='"+"')";
							set=(TreeSet)mudReadFromXmlDAO.performQuery(".["+query+"]", i+1);
							
						}else{

							query = query +" and " + fields[i].getName() + "="+ CommonUtils.xpathLiteral(cmdList[i]);


							set = (TreeSet)mudReadFromXmlDAO.performQuery(".["+query+"]", i+1);
						}

						// countAmb counts prefix matches for the ambiguity test, countInv counts
						// candidates that accepted the word (zero means invalid), match is -1
						// after an exact or address match, and nWordMatch and nLineMatch hold back
						// the WORD and LINE placeholders until all candidates are seen.
						int countAmb = 0;
						int countInv = 0;
						int match =0;
						int nWordMatch=0,nLineMatch=0;
						String strWordHoled=null;
						int nWordPos=0,nLinePos=0;

						if((i+1) < cmdList.length){
							strCmd = cmdList[i+1];
						}

						Iterator iter = set.iterator();
						while(iter.hasNext()){
							strCmp = iter.next().toString();

							// At the last level every candidate counts, and a <cr> among them
							// marks the command complete.
							if(strCmd == null){
								countAmb++;
								countInv++;
								if(strCmp.equalsIgnoreCase("<cr>")){
									nlevel = i;
									this.setComplete(true);
								}
								continue;
							}else if(strCmd!=null && strCmd.split("\\.").length==4&&strCmp.split("\\.").length==4)
							{
								// A valid address is rewritten to the candidate name while
								// strCmdArr keeps the address; the loop continues, so other
								// candidates can still match.
								if(Validate.isABCD(strCmd)){
									countInv++;
									cmdList[i+1]=strCmp;
									strCmdArr[i+1]=strCmd;
									continue;
								}
							    
								// An invalid dotted address is recorded, and if it is also the
								// fifth token and does not end with a dot the mask flag is set;
								// the search at this level then stops.
								this.setWrongIpAddress(strCmd);
							
								if(cmdList.length>=5
										&&this.getWrongIpAddress().equalsIgnoreCase(cmdList[4])
										&& cmdList[4].charAt(cmdList[4].length()-1)!='.'){

									this.setWrongMask(true);
							
							 }

								break;
							}
							else if(strCmd!=null && strCmd.split(":").length==3&&strCmp.split(":").length==3)
							{
								// Three colon parts are accepted only when Validate.isTime agrees.
								if(Validate.isTime(strCmd)){
									countInv++;
									cmdList[i+1]=strCmp;
									strCmdArr[i+1]=strCmd;


								}
							}
							else if(strCmd!=null&&strCmd.split("\\.").length==3&&strCmp.split("\\.").length==3)
							{
								// Three dotted groups are accepted when each is exactly four hex
								// digits, as in 00aa.bb11.2233.
								String[] hexaList=strCmd.split("\\.");
								LOGGER.debug("hexaList"+hexaList[0]+hexaList[1]+hexaList[2]);
								if(hexaList[0].length()==4&&Validate.isValidHex(hexaList[0])&&hexaList[1].length()==4&&Validate.isValidHex(hexaList[1])&&hexaList[2].length()==4&&Validate.isValidHex(hexaList[2])){ 
									LOGGER.debug("Condition true");
									countInv++;
									cmdList[i+1]=strCmp;
									strCmdArr[i+1]=strCmd;
								}
							}

							else if(strCmd != null && strCmp.indexOf('<')==0 && strCmp.contains("-")){

								// An accepted range value ends the search at this level.
								if(Validate.isRange(strCmp, strCmd)){

									countInv ++;
									cmdList[i+1] = strCmp;
									strCmdArr[i+1]=strCmd;
									strCmd = null;
									break;
								}
								else{
									// On a rejected value nRangeLength is worked out for the
									// caret. For candidate <1-4094>: 5000 is all digits and above
									// the start 1, so nRangeLength is 4-1 = 3; 0 is at or below
									// the start and leaves 0; 12a makes Integer.parseInt throw at
									// index 2, so the catch sets 2.
									int nLoop =0;
									try {
										this.setnRangeLength(0);
										if(strCmd.length()>16)
											this.setWrongValue(strCmd.substring(0,13));
										else
											this.setWrongValue(strCmd);
										for(nLoop =0;nLoop <getWrongValue().length(); nLoop++){
											Integer.parseInt(new Character(getWrongValue().charAt(nLoop)).toString());									
										}

										String strLast = strCmp.substring(strCmp.indexOf("-")+1,strCmp.lastIndexOf(">"));
										String strStart = strCmp.substring(strCmp.indexOf("<")+1,strCmp.indexOf("-"));
										float nwrongValue = Float.parseFloat(getWrongValue().trim());
										float nstrStart = Float.parseFloat(strStart.trim());
										if(nwrongValue <= nstrStart ){
										}else{
											this.setnRangeLength(strLast.trim().length()-1);
										}
									} catch (Exception e) {
										this.setnRangeLength(nLoop+getnRangeLength());
									}
								}

							}else if(strCmp.equalsIgnoreCase("<cr>")){
								// A <cr> candidate with a word still following marks the command
								// complete and records that word as wrongCommand, yet counts as
								// acceptance, so this level is not flagged invalid.
								countInv ++;
								nlevel = i;
								this.setComplete(true);
								if(strCmd!=null){

									this.setWrongCommand(strCmd);

								}
							}


							else if(strCmd!=null && strCmp.equals("X:X:X:X::X") && Validate.isValidIPV6Address(strCmd)==2)
							{
								cmdList[i+1]=strCmp;
								strCmdArr[i+1]=strCmd;
								nWordMatch++;
								countInv++;
								strCmd = null;
								break;
							}
							else if(strCmd!=null && strCmp.equals("X:X:X:X::X/<0-128>")&& (strCmd.split("/").length==2)  && (Validate.isValidIPV6Address(strCmd.split("/")[0])==2) && Validate.isRange("<0-128>", strCmd.split("/")[1]))
							{
								LOGGER.debug("\n\n\nValidate.isValidIPV6Address(strCmd.split(\"/\")[0])"+Validate.isValidIPV6Address(strCmd.split("/")[0]));
								cmdList[i+1]=strCmp;
								strCmdArr[i+1]=strCmd;
								nWordMatch++;
								countInv++;
								strCmd = null;
								break;
							}
							else if(strCmd!=null && strCmp.equals("X:X:X:X::X") && Validate.isValidIPV6Address(strCmd)==1)
							{
								// A result of 1 from the IPv6 check clears strCmd, so the
								// remaining candidates at this level are counted as at the last
								// level and a later <cr> can still mark the command complete.
								strCmd = null;
								this.setComplete(false);

							}else if((strCmd.split("/").length>=3&& strCmp.equals("0/0/0"))){
								// Three or more slash parts take 0/0/0 and two take 0/0; the typed
								// value goes to strCmdArr.
								countInv++;
								cmdList[i+1] = "0/0/0";
								strCmdArr[i+1]=strCmd;
								strCmd = null;
								break;
							}
							else if(strCmd.split("/").length==2&& strCmp.equals("0/0")){
								countInv++;
								cmdList[i+1] = "0/0";
								strCmdArr[i+1]=strCmd;
								strCmd = null;
								break;
							}
							else if(strCmp.equals("WORD")||strCmp.equals("Hostname or A.B.C.D")){
								// WORD and Hostname or A.B.C.D are held back: nWordMatch becomes
								// -1 only if no keyword matched yet, and any later keyword match
								// raises it, cancelling the placeholder. With candidates WORD and
								// all and typed all, upper case sorts first, so WORD sets -1, then
								// all matches exactly and brings it back to 0.
								countInv++;
								if(!strCmp.equals("WORD")){ 
									blWord= false;
								}
								if(nWordMatch==0)
									nWordMatch=-1;

								strWordHoled=strCmd;
								nWordPos=i;

							}
							else if(strCmp.equals("MONTH")){
								// MONTH takes the word only when Validate.isMonth accepts it.
								if(Validate.isMonth(strCmd)){
									countInv++;
									cmdList[i+1]="MONTH";
									strCmdArr[i+1]=strCmd;}
							}





							else if(strCmp.equals("LINE")){
								// LINE always sets nLineMatch to -1, so only keyword matches seen
								// after it in sorted order cancel it.
								countInv++;
								nLineMatch=-1;
								nLinePos=i;
							

							}
							else if(strCmp.equals("/nn")||strCmp.equals("A.B.C.D")){
								// /nn and A.B.C.D take any word with a slash or a valid dotted
								// address, and count as an exact match.
								if(strCmd.contains("/") || Validate.isABCD(strCmd)){
									cmdList[i+1]=strCmp;
									strCmdArr[i+1]=strCmd;
									nWordMatch++;
									nLineMatch++;
									countInv++;
									match =-1;

								}
							}
							else if(strCmd != null && strCmp.length() == strCmd.length()){
								// Setting match to -1 on an exact match keeps later prefix matches
								// from flagging ambiguity. The complete flag is cleared unless
								// <cr> set it at this level.
								if(nlevel != i)
									this.setComplete(false);
								if(strCmd.equalsIgnoreCase(strCmp)){
									cmdList[i+1]=strCmp;
									strCmdArr[i+1]=strCmp;
									nWordMatch++;
									nLineMatch++;
									countInv++;
									match =-1;	

								}
							}else if(strCmd != null && strCmd.split("/").length == 1
									&& strCmd.length() < strCmp.length()){

								if(nlevel != i)
									this.setComplete(false);
								String cmd2="";
								if(cmdList.length>2 && (cmdList[2]!=null || cmdList[2]!="")) {
									cmd2 = cmdList[2];
								}
								if(strCmp.substring(0,strCmd.length()).toString().equalsIgnoreCase(strCmd)){
									// For the icnd1 product version every prefix match counts;
									// otherwise the switch template filter below applies.
									if(CommonConstants.PROD_VERSION_TYPE.equalsIgnoreCase("icnd1")) {
										countAmb ++;
										countInv++;
										// On a router in usermode, any word starting with vl other
										// than vlans is ambiguous.
										if(deviceCh=='r'&&(strMode.equals("usermode"))&&strCmd.startsWith("vl")&&!strCmd.equals("vlans")){
											this.setAmbigous(true);
										}
										// Two or more prefix matches without an exact match make
										// the command ambiguous; typed sh with candidates show and
										// shutdown sets it at the second.
										if(countAmb > 1 && match != -1)
											this.setAmbigous(true);

										// While no exact match has been seen, the word is
										// rewritten to the full keyword in both arrays, except for
										// slash, dotted and placeholder candidates; with several
										// prefix matches the last wins.
										if(i+1 < cmdList.length&&(match != -1&&(strCmp.split("/").length==1||strCmp.equals("ipconfig/all"))&&strCmp.split("\\.").length==1) && !strCmp.equals("WORD")&& !strCmp.equals("Hostname or A.B.C.D")&& !strCmp.equals("LINE")){

											nWordMatch++;
											nLineMatch++;
											cmdList[i+1] =strCmp;
											strCmdArr[i+1]=strCmp;
										}

									} else if (strCmp.substring(0,strCmd.length()).toString().equalsIgnoreCase(strCmd) 
											 && (!(muDevice instanceof Switch)
											 || (sdmTemplate.equals("lanbase-routing")||cmdList.length<=1||(!(cmdList[1].toString().equals("ip")&&strCmd.startsWith("r"))))
										     && (sdmTemplate.equals("dual-ipv4-and-ipv6 default")||cmdList.length<=2||(!(cmdList[1].toString().startsWith("ipv")&&cmdList[2].startsWith("a"))))
										     && (sdmTemplate.equals("dual-ipv4-and-ipv6 default")||cmdList.length<1||(!(strCmd.startsWith("ipv")))))
										     )		 {

									
										// On a switch the condition above hides ip r... unless the
										// template is lanbase-routing, and ipv... words unless it
										// is dual-ipv4-and-ipv6 default; other devices pass
										// because && binds tighter than ||.
										countAmb ++;
										countInv++;
										if(deviceCh=='r'&&(strMode.equals("usermode"))&&strCmd.startsWith("vl")&&!strCmd.equals("vlans")){
											this.setAmbigous(true);
										}
										if(countAmb > 1 && match != -1)
											this.setAmbigous(true);

										if(i+1 < cmdList.length&&(match != -1&&(strCmp.split("/").length==1||strCmp.equals("ipconfig/all"))&&strCmp.split("\\.").length==1) && !strCmp.equals("WORD")&& !strCmp.equals("Hostname or A.B.C.D")&& !strCmp.equals("LINE")){

											nWordMatch++;
											nLineMatch++;
											cmdList[i+1] =strCmp;
											strCmdArr[i+1]=strCmp;
										}
									}
								}
								// With the default template on a switch, a prefix match inside an
								// ip r... command ends validation as invalid.
								if (muDevice != null && muDevice instanceof Switch) {
									if(cmdList.length>=3 && sdmTemplate.equals("default")&&cmdList[1].equals("ip")&&cmdList[2].startsWith("r")){
										this.isInvalid =true;
										return cmdList;
									}
								
								}

							}




						}
						// No keyword matched where a free-text slot was offered, so cmdList gets
						// the placeholder for the next query while strCmdArr keeps the typed text.
						if(nWordMatch==-1){
							if(blWord){
								cmdList[nWordPos+1]="WORD";
							}
							else{
								cmdList[nWordPos+1]="Hostname or A.B.C.D";
							}
							strCmdArr[nWordPos+1]=strWordHoled;
							nWordPos=0;
							nWordMatch=0;
							strWordHoled=null;
						}


						// LINE takes the rest of the command: cmdList is cut to nLinePos+2 words
						// ending in LINE, and strCmdArr's last slot gets the remaining typed words
						// joined by spaces, so hello and world become the single value hello
						// world.
						if(nLineMatch==-1){
							StringBuffer buff =new StringBuffer();
							for(int j=nLinePos+1;j<cmdList.length;j++){
								buff.append(cmdList[j]+" ");
							}
							String []  temp2 =  new String[nLinePos+2];
							for(int j=0; j<temp2.length-1;j++)
								temp2[j]=cmdList[j];
							temp2[nLinePos+1]="LINE";
							cmdList=temp2;
							temp2=null;


							temp2 =  new String[nLinePos+2];
							for(int j=0; j<temp2.length-1;j++){
								temp2[j]=strCmdArr[j];
							}
							temp2[nLinePos+1]=buff.toString().trim();
							strCmdArr=temp2;
							temp2=null;
							nLinePos=0;
							nLineMatch=0;
						}

						// No candidate accepted the word: caret data is worked out, then the
						// command is flagged invalid.
						if(countInv == 0){




							// Caret data is computed only while wrongPositionCheck is set and this
							// level did not end at "<cr>".
							if(this.isWrongPositionCheck()&&(!(strCmp.equalsIgnoreCase("<cr>")||this.isComplete()))){


								this.setWrongValue(null);
								if(strCmd!=null){
									this.setWrongCommand(strCmd);
								}
								else{
									// At the last level there is no next word, so the last token
									// is reported.
									this.setWrongCommand(cmdList[cmdList.length-1]);
								}
								boolean  bChangeposition=false;
								// A word with colons (fewer than five parts) that equals an
								// earlier token, ignoring case, moves the caret back one from its
								// previous value.
								if(this.getWrongCommand().contains(":")){
									String[] strArr=this.getWrongCommand().split(":");
									if(strArr.length<5){
										for (int nLoop=0; nLoop<cmdList.length-1;nLoop++){
											if(this.getWrongCommand().equalsIgnoreCase(cmdList[nLoop])){
												this.setWrongCommand(cmdList[nLoop]);
												bChangeposition=true;

												break;
											}
										}
									}
								}
								// to hold sub interface

								if(subIntfKey!=null&&strCmd.contains("\\")){
									// Reached only when the word contains a backslash; the
									// stripped sub-interface suffix is then shown again on the
									// reported word.
									this.setWrongCommand(this.getWrongCommand()+"."+subIntfKey);
								}


								// If this level returned nothing, the previous level's candidates
								// are used for the position search.
								if(set.size()==0)
									set=tempSet;
								List<String> arrList=new ArrayList<String>(set);
								// For a word with a slash the caret sits at the first slash, so
								// 1/9 gives 1, and prvWrongCommand becomes the token before the
								// last one equal to the word.
								if(this.getWrongCommand().contains("/")){
									this.setnWrongPosition(this.getWrongCommand().indexOf("/"));
									for(int nLoop=0; nLoop<cmdList.length;nLoop++){
										if(this.getWrongCommand().equalsIgnoreCase(cmdList[nLoop])){
											this.setPrvWrongCommand(cmdList[nLoop-1]);

										}
									}
								}

								else if(bChangeposition){
									this.setnWrongPosition(this.getnWrongPosition()-1);

								}else
									this.setnWrongPosition(CommonUtils.findWrongPositionPlace(arrList,this.getWrongCommand()));
							}
							// After the first failed level the position is not worked out again.
							// The caret data then stays as first computed until
							// setWrongPositionCheck(true) is called.
							this.setWrongPositionCheck(false);
							// Invalid is not set while the unrecognised flag is on, so an
							// unrecognised result takes precedence.
							if(!this.isUnrecognised)  
								this.setInvalid(true);
							this.setComplete(false);
						}


						// Reset so that at the last level, where no next word exists, strCmd stays
						// null.
						strCmd = null;
					}
				}catch (Exception e) {

					// An exception from indexing or parsing is logged, and validation falls
					// through with the flags set so far and the partly rewritten cmdList.
					LOGGER.error(e+e.getMessage());
					e.printStackTrace();
				}
				// Puts the sub-interface suffix back on the number in strCmdArr: when that slot
				// holds 0/1 and the suffix is 10, it becomes 0/1.10.
				if(subIntfKey!=null){
					strCmdArr[keyPos+1] = strCmdArr[keyPos+1]+"."+subIntfKey;
				}
		         // Ambiguity overrides every other result: the caller gets null and must read the
		         // flags instead.
		         if(isAmbigous())
		        	 return null;
					
		// cmdList holds candidate names and placeholders; the typed values are in strCmdArr.
		return cmdList;

	}

	/**
	 * Return the arrays from the last loadLab call, or null before one.
	 */
	public Router[] getRouters() {
		return tmpRouterRef;
	}
	public Switch[] getSwitchs() {
		return tmpSwitchRef;
	}
	public Pc[] getPcs() {
		return tmpPcRef;
	}
	
	
	private static final Logger LOGGER = Logger.getLogger(CliControler.class.getName());

}
