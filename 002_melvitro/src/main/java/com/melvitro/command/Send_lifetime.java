/*
 * Sets or clears the send-lifetime start of the key currently selected on a router. The key chain
 * is looked up by the router's current key chain name, and the key by the router's current key id.
 * The no form blanks the stored send fields. The plain form parses an hh:mm:ss time and a date in
 * either day-month-year or month-day-year order into a GregorianCalendar stored on the key.
 * getMonth turns the month word into the zero-based month index GregorianCalendar expects.
 */
package com.melvitro.command;

import com.melvitro.vo.Device;
import com.melvitro.vo.KeyChainKeyVO;
import com.melvitro.vo.KeyChainVO;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TreeMap;

import org.apache.log4j.Logger;

/**
 * send-lifetime
 */
public class Send_lifetime extends AncestorCommand implements Serializable {

	/**
	 * logger
	 */
	private static final Logger LOGGER = Logger
			.getLogger(Send_lifetime.class.getName());

	/**
	 * Constructor
	 * 
	 * @param mudActiveDevice
	 * @param topology 
	 */
	public Send_lifetime(Device mudActiveDevice, Topology topology) {
		this.mudActiveDevice = mudActiveDevice;
		this.topology = topology;
		validate();
	}

	/**
	 * Validate
	 */
	public void validate() {

		if (mudActiveDevice instanceof com.melvitro.vo.Router) {
			com.melvitro.vo.Router activeRouter = (com.melvitro.vo.Router) mudActiveDevice;
			String[] command = mudActiveDevice.getCommand();
			KeyChainVO chainVO = activeRouter
					.getKeyChainMap()
					.get(activeRouter.getMpdstrKeyChnName());
			// The chain and key come from state already held on the router; if no key matches the
			// id, the no form has nothing to clear.
			TreeMap<Integer, KeyChainKeyVO> keyIdMap = chainVO.getIdMap();
			KeyChainKeyVO keyVO = keyIdMap.get(activeRouter.getNKeyId());
			if (mudActiveDevice.getCommand()[0].equalsIgnoreCase("no")) {
				if (keyVO != null) {
					keyVO.setMstrSendTime("");
					keyVO.setMstrSendMonth("");
					keyVO.setMstrSendDay("");
					keyVO.setMstrSendYear("");
					keyVO.setMstrSendInfinite("");
					keyVO.setMpdSendDate(null);

				}
			} else {
				// command[2] must be hh:mm:ss. A non-numeric part or fewer than three parts throws
				// out of the constructor, since this parsing sits outside any try.
				String[] timeParts = command[2].split(":");
				int nHour = Integer.parseInt(timeParts[0]);
				int nMinute = Integer.parseInt(timeParts[1]);
				int nSecond = Integer.parseInt(timeParts[2]);
				int nMonth = -1;
				int nDate = -1;
				int nYear = -1;
				// first try with the day before the month in the command.
				try {
					// A number at index 3 selects day-month-year order, so 5 mar gives day 5 and
					// month 2. Otherwise the NumberFormatException falls back to month-day-year,
					// as in mar 5. The year is always index 5, and later tokens are not read.
					Integer.parseInt(command[3]);
					nDate = Integer.parseInt(command[3]);
					nMonth = getMonth(command[4]);
					nYear = Integer.parseInt(command[5]);

				} catch (NumberFormatException e) {
					LOGGER.error(e + e.getMessage());
					// if the command format is like month day year
					nDate = Integer.parseInt(command[4]);
					nMonth = getMonth(command[3]);
					nYear = Integer.parseInt(command[5]);
				}

				try {
					// An unrecognised month gives -1. The exception is caught just below and only
					// logged at debug level, so the key's send date stays as it was.
					if (nMonth < 0) {
						throw new IllegalArgumentException("Unknown month in send-lifetime command");
					}
					GregorianCalendar dtSendTime = new GregorianCalendar(
							nYear, nMonth, nDate, nHour, nMinute, nSecond);
					keyVO.setMpdSendDate(dtSendTime);
				} catch (Exception e) {
					LOGGER.debug("Error while creating date object "
							+ e.getMessage());
				}

			}

		}

	}
	
	/**
	 * Matches when the lowercased word is a substring of a month name, testing January to December
	 * in order so the first hit wins. For example, mar gives 2, and ju gives 5 because june is
	 * tested before july; no match returns -1.
	 */
	int getMonth(String month) {
		if (-1 != "january".indexOf(month.toLowerCase(Locale.ENGLISH))) {
			return 0;
		} else if (-1 != "february".indexOf(month.toLowerCase(Locale.ENGLISH))) {
			return 1;
		} else if (-1 != "march".indexOf(month.toLowerCase(Locale.ENGLISH))) {
			return 2;
		} else if (-1 != "april".indexOf(month.toLowerCase(Locale.ENGLISH))) {
			return 3;
		} else if (-1 != "may".indexOf(month.toLowerCase(Locale.ENGLISH))) {
			return 4;
		} else if (-1 != "june".indexOf(month.toLowerCase(Locale.ENGLISH))) {
			return 5;
		} else if (-1 != "july".indexOf(month.toLowerCase(Locale.ENGLISH))) {
			return 6;
		} else if (-1 != "august".indexOf(month.toLowerCase(Locale.ENGLISH))) {
			return 7;
		} else if (-1 != "september"
				.indexOf(month.toLowerCase(Locale.ENGLISH))) {
			return 8;
		} else if (-1 != "october".indexOf(month.toLowerCase(Locale.ENGLISH))) {
			return 9;
		} else if (-1 != "november".indexOf(month.toLowerCase(Locale.ENGLISH))) {
			return 10;
		} else if (-1 != "december".indexOf(month.toLowerCase(Locale.ENGLISH))) {
			return 11;
		} else {
			return -1;
		}
	}

}
