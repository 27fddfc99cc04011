/*
 * Applies or clears the accept-lifetime start on the key currently selected on a router. The
 * router's current key-chain name picks a key chain, and the current key id picks the key inside
 * it. The negated form blanks the key's accept fields and date. The positive form parses a time, a
 * day and month in either order, and a year into a calendar that is set on the key. getMonth turns
 * the month text into the calendar's zero-based month number.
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

public class Accept_lifetime extends AncestorCommand implements Serializable {
	/**
	 * For logging the exception thrown for the class.
	 */
	private static final Logger LOGGER = Logger.getLogger(Accept_lifetime.class.getName());
	public Accept_lifetime(Device audActiveDevice, Topology topology)

	{
		this.mudActiveDevice = audActiveDevice;
		this.topology = topology;
		validate();
	}

	public void validate()

	{
		if (this.mudActiveDevice instanceof com.melvitro.vo.Router) {
			com.melvitro.vo.Router activeRouter = (com.melvitro.vo.Router) this.mudActiveDevice;
			// Tokens used below: token 0 is checked for "no", token 2 holds hh:mm:ss, tokens 3 and
			// 4 hold the day and month, and token 5 holds the year.
			String[] acceptLifetime = this.mudActiveDevice.getCommand();
			KeyChainVO activeKeyChain = activeRouter.getKeyChainMap()
					.get(activeRouter.getMpdstrKeyChnName());
			TreeMap keyIdMap = activeKeyChain.getIdMap();
			// Null when the current id has no key in the chain; the clearing branch checks for
			// this, and in the setting branch the call on it throws inside the try, so the catch
			// logs it and nothing is stored.
			KeyChainKeyVO keychainKeyVO = (KeyChainKeyVO) keyIdMap.get(activeRouter.getNKeyId());

			if ((this.mudActiveDevice.getCommand()[0].equalsIgnoreCase("no"))) {
				if (null != keychainKeyVO) {
					keychainKeyVO.setMstrAccTime("");
					keychainKeyVO.setMstrAccMonth("");
					keychainKeyVO.setMstrAccDay("");
					keychainKeyVO.setMstrAccYear("");
					keychainKeyVO.setMstrAccInfinite("");
					keychainKeyVO.setMpdAccDate(null);
				}
			} else {
				// Each of the three parts must parse as an integer or parseInt throws out of
				// validate; "09:30:00" gives 9, 30 and 0.
				String strtTime[] = acceptLifetime[2].split(":");

				int nHour = Integer.parseInt(strtTime[0]);
				int nMinute = Integer.parseInt(strtTime[1]);
				int nSecond = Integer.parseInt(strtTime[2]);
				int nMonth = -1;
				int nDate = -1;
				int nYear = -1;
				// the day and month may be given in either order
				try {
					// A numeric token 3 means day-first: "15" then "mar" gives day 15 and month 2.
					// With "mar" then "15" this parse throws and the catch reads the two tokens
					// swapped; a failure inside the catch is not caught.
					Integer.parseInt(acceptLifetime[3]);
					nDate = Integer.parseInt(acceptLifetime[3]);
					nMonth = (getMonth(acceptLifetime[4]));
					nYear = Integer.parseInt(acceptLifetime[5]);

				} catch (NumberFormatException e) {
					LOGGER.error(e + e.getMessage());
					nDate = Integer.parseInt(acceptLifetime[4]);
					nMonth = (getMonth(acceptLifetime[3]));
					nYear = Integer.parseInt(acceptLifetime[5]);
				}
				try {
					// getMonth's -1 for unknown text becomes an exception here, so the catch logs
					// it and no date is set.
					if (-1 == nMonth) {
						throw new IllegalArgumentException("Unrecognised month");
					}
					// GregorianCalendar takes a zero-based month, which is why getMonth returns 0
					// for January.
					GregorianCalendar dtAcceptTime = new GregorianCalendar(nYear, nMonth, nDate, nHour, nMinute,
							nSecond);
					keychainKeyVO.setMpdAccDate(dtAcceptTime);
				} catch (Exception e) {
					LOGGER.error(e + e.getMessage());
				}

			}

		}

	}

	/**
	 * Returns the zero-based index of the first month, checked from January on, whose lowercase
	 * name contains the lowercased text anywhere, so "Mar" and "march" both give 2; text found in
	 * no name gives -1.
	 */
	int getMonth(String astrMon)

	{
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
