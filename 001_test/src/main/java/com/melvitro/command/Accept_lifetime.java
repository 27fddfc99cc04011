/*
 * Applies an accept-lifetime setting, at construction, to the key the router currently has
 * selected. The key chain comes from the router's selected chain name and the key from its
 * selected key id. A command starting with no clears the key's stored accept fields. Otherwise the
 * start time, a day and month given in either order, and a year become a GregorianCalendar stored
 * on the key. Devices other than routers are left untouched.
 */
package com.melvitro.command;

import com.melvitro.vo.Device;
import com.melvitro.vo.KeyChainKeyVO;
import com.melvitro.vo.KeyChainVO;
import com.melvitro.vo.Router;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TreeMap;

import org.apache.log4j.Logger;

/**
 * 
 * This class is for Accept_lifetime Command in Keychain
 *
 */
public class Accept_lifetime extends AncestorCommand implements Serializable {

	private static final Logger LOGGER = Logger
            .getLogger(Accept_lifetime.class.getName());

	public Accept_lifetime(Device activeDevice,Topology topology){
		this.mudActiveDevice=activeDevice;
		this.topology=topology;
		validate();
	}
	
	private void validate(){
		if(mudActiveDevice instanceof Router){
			Router activeRouter = (Router) this.mudActiveDevice;
			String[] command = mudActiveDevice.getCommand();
			KeyChainVO chainVO =(KeyChainVO) activeRouter.getKeyChainMap().get(activeRouter.getMpdstrKeyChnName());
			TreeMap keyIdMap=chainVO.getIdMap();
			KeyChainKeyVO keyVO=(KeyChainKeyVO) keyIdMap.get(activeRouter.getNKeyId());
			// The clearing form returns before any parsing, and when the key is missing there is
			// nothing to clear.
			if(mudActiveDevice.getCommand()[0].equalsIgnoreCase("no")){
				if(null!=keyVO){
					keyVO.setMstrAccTime("");
					keyVO.setMstrAccMonth("");
					keyVO.setMstrAccDay("");
					keyVO.setMstrAccYear("");
					keyVO.setMstrAccInfinite("");
					keyVO.setMpdAccDate(null);
				}
				return;
			}
			// Token 2 must be hh:mm:ss; 10:30:05 gives hour 10, minute 30, second 5.
			String strArrTime[]=command[2].split(":");
			int nHour=Integer.parseInt(strArrTime[0]);
			int nMinute=Integer.parseInt(strArrTime[1]);
			int nSecond=Integer.parseInt(strArrTime[2]);
			int nMonth=-1;
			int nDate=-1;
			int nYear=-1;
			try{
				// This first parse only probes the order: a numeric token 3 means day, month,
				// year. A month name there throws, and the catch reads month from token 3 and day
				// from token 4, so mar 15 yields month 2 and day 15. If neither order parses, the
				// second NumberFormatException leaves the constructor.
				Integer.parseInt(command[3]);
				nDate=Integer.parseInt(command[3]);
				nMonth=getMonth(command[4]);
				nYear=Integer.parseInt(command[5]);
			}catch(NumberFormatException e ){
				LOGGER.error(e+e.getMessage());
				nDate=Integer.parseInt(command[4]);
				nMonth=getMonth(command[3]);
				nYear=Integer.parseInt(command[5]);
			}
			try{
			// Month is 0-based from getMonth. GregorianCalendar is lenient by default, so
			// out-of-range fields roll over instead of throwing. Month -1, from an unmatched name,
			// is refused rather than read as December of the year before.
			if(nMonth==-1){
				throw new IllegalArgumentException("Unrecognised month");
			}
			GregorianCalendar dtAcceptTime=new GregorianCalendar(nYear, nMonth, nDate, nHour, nMinute, nSecond); 
			// A missing key makes this call throw; the catch only logs it, so nothing is stored.
			keyVO.setMpdAccDate(dtAcceptTime);
			}catch (Exception e) {
				LOGGER.error(e + e.getMessage());
			}
		}
	}

	/**
	 * Matches when the lowercased input is contained in a full English month name, testing January
	 * first, so mar gives 2 and sept gives 8. A fragment found in several names takes the
	 * earliest, so ju gives 5 through June before July. Returns -1 when no name matches.
	 */
	int getMonth(String astrMon) {
		if (-1 != "january".indexOf(astrMon.toLowerCase(Locale.ENGLISH))) {
			return 0;
		}
		if (-1 != "february".indexOf(astrMon.toLowerCase(Locale.ENGLISH))) {
			return 1;
		}
		if (-1 != "march".indexOf(astrMon.toLowerCase(Locale.ENGLISH))) {
			return 2;
		}
		if (-1 != "april".indexOf(astrMon.toLowerCase(Locale.ENGLISH))) {
			return 3;
		}
		if (-1 != "may".indexOf(astrMon.toLowerCase(Locale.ENGLISH))) {
			return 4;
		}
		if (-1 != "june".indexOf(astrMon.toLowerCase(Locale.ENGLISH))) {
			return 5;
		}
		if (-1 != "july".indexOf(astrMon.toLowerCase(Locale.ENGLISH))) {
			return 6;
		}
		if (-1 != "august".indexOf(astrMon.toLowerCase(Locale.ENGLISH))) {
			return 7;
		}
		if (-1 != "september".indexOf(astrMon.toLowerCase(Locale.ENGLISH))) {
			return 8;
		}
		if (-1 != "october".indexOf(astrMon.toLowerCase(Locale.ENGLISH))) {
			return 9;
		}
		if (-1 != "november".indexOf(astrMon.toLowerCase(Locale.ENGLISH))) {
			return 10;
		}
		if (-1 != "december".indexOf(astrMon.toLowerCase(Locale.ENGLISH))) {
			return 11;
		}
		return -1;
	}
	
	
}
