/*
 * Sets or clears the send lifetime of one key in a router's key chain. The chain is looked up by
 * the router's current key-chain name and the key by the router's current key id. The "no" form
 * blanks every send field and the send date. Otherwise word 2 is parsed as hh:mm:ss and words 3 to
 * 5 as a date in day-month-year or month-day-year order, and the result is stored on the key as a
 * GregorianCalendar. Only router devices are handled.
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

public class Send_lifetime extends AncestorCommand implements Serializable {

    private static final Logger LOGGER = Logger
            .getLogger(Send_lifetime.class.getName());

    /**
     * Constructing the object applies the command at once, through validate.
     */
    public Send_lifetime(Device audActiveDevice, Topology aotTopology) {
        mudActiveDevice = audActiveDevice;
        topology = aotTopology;
        validate();

    }

    private void validate() {
        com.melvitro.vo.Router mudRouter;

        // Any device that is not a router leaves the key chain untouched.
        if (mudActiveDevice instanceof com.melvitro.vo.Router) {
            mudRouter = (com.melvitro.vo.Router) mudActiveDevice;

            String strArrCmd[] = mudActiveDevice.getCommand();

            // If no chain is stored under the current name, this lookup yields null and the
            // getIdMap call throws a NullPointerException out of the constructor.
            KeyChainVO moKeyChainVO = (KeyChainVO) mudRouter.getKeyChainMap().get(
                    mudRouter.getMpdstrKeyChnName());

            TreeMap<Integer, KeyChainKeyVO> keymap = moKeyChainVO.getIdMap();

            // keyChainVO is null when the current id has no key. The "no" branch checks for this;
            // the set branch relies on the catch further down.
            KeyChainKeyVO keyChainVO = keymap.get(mudRouter.getNKeyId());

            if (mudActiveDevice.getCommand()[0].equalsIgnoreCase("no")) {

                if (keyChainVO != null) {
                    keyChainVO.setMstrSendTime("");
                    keyChainVO.setMstrSendMonth("");
                    keyChainVO.setMstrSendDay("");
                    keyChainVO.setMstrSendYear("");
                    keyChainVO.setMstrSendInfinite("");
                    keyChainVO.setMpdSendDate(null);
                }

            } else {
                // For example, "10:30:00" gives hour 10, minute 30 and second 0. Fewer than three
                // parts, or a non-numeric part, throws out of the constructor, since this code is
                // outside any try block.
                String[] strArrTime = strArrCmd[2].split(":");

                int nHour = Integer.parseInt(strArrTime[0]);
                int nMinute = Integer.parseInt(strArrTime[1]);
                int nSecond = Integer.parseInt(strArrTime[2]);

                int nMonth = -1;
                int nDate = -1;
                int nYear = -1;

                // Accepts both "day month year" and "month day year"
                try {
                    // The parse of word 3 decides the order. A number such as "15" means day,
                    // month, year; a name such as "jan" throws NumberFormatException and the catch
                    // re-reads the words as month, day, year.
                    int nTra = Integer.parseInt(strArrCmd[3]);

                    nDate = Integer.parseInt(strArrCmd[3]);
                    nMonth = getMonth(strArrCmd[4]);

                    nYear = Integer.parseInt(strArrCmd[5]);

                } catch (NumberFormatException e) {
                    LOGGER.error(e + e.getMessage());
                    // Parse failures in this fallback are not caught, so they leave the
                    // constructor.
                    nDate = Integer.parseInt(strArrCmd[4]);
                    nMonth = getMonth(strArrCmd[3]);
                    nYear = Integer.parseInt(strArrCmd[5]);
                }

                try {
                    GregorianCalendar dtSendTime;

                    // getMonth returns -1 for an unrecognised name. This throw is caught below, so
                    // the key's send date stays as it was.
                    if (nMonth < 0) {
                        throw new IllegalArgumentException("Unknown month");
                    }
                    // getMonth gives a 0-based month, as GregorianCalendar expects. The calendar
                    // is lenient by default, so an out-of-range day rolls into the following month
                    // instead of failing.
                    dtSendTime = new GregorianCalendar(nYear, nMonth, nDate,
                            nHour, nMinute, nSecond);

                    // A null key makes this call throw. The catch logs it only at debug level, so
                    // the user sees nothing.
                    keyChainVO.setMpdSendDate(dtSendTime);

                } catch (Exception e) {
                    LOGGER.debug("Error while creating date object "
                            + e.getMessage());
                }
            }
        }
    }

    /**
     * Returns a 0-based month index by substring match. The lower-cased input is accepted if it
     * occurs anywhere in a month name, and months are tested from January to December, so the
     * first match wins. For example, "Jan" gives 0, "ma" gives 2 (March is tested before May), and
     * "xyz" gives -1.
     */
    int getMonth(String astrMon) {

        if (-1 != "january".indexOf(astrMon.toLowerCase(Locale.ENGLISH))) {
            return 0;
        } else if (-1 != "february".indexOf(astrMon
                .toLowerCase(Locale.ENGLISH))) {
            return 1;
        } else if (-1 != "march".indexOf(astrMon.toLowerCase(Locale.ENGLISH))) {
            return 2;
        } else if (-1 != "april".indexOf(astrMon.toLowerCase(Locale.ENGLISH))) {
            return 3;
        } else if (-1 != "may".indexOf(astrMon.toLowerCase(Locale.ENGLISH))) {
            return 4;
        } else if (-1 != "june".indexOf(astrMon.toLowerCase(Locale.ENGLISH))) {
            return 5;
        } else if (-1 != "july".indexOf(astrMon.toLowerCase(Locale.ENGLISH))) {
            return 6;
        } else if (-1 != "august".indexOf(astrMon.toLowerCase(Locale.ENGLISH))) {
            return 7;
        } else if (-1 != "september".indexOf(astrMon
                .toLowerCase(Locale.ENGLISH))) {
            return 8;
        } else if (-1 != "october".indexOf(astrMon.toLowerCase(Locale.ENGLISH))) {
            return 9;
        } else if (-1 != "november".indexOf(astrMon
                .toLowerCase(Locale.ENGLISH))) {
            return 10;
        } else if (-1 != "december".indexOf(astrMon
                .toLowerCase(Locale.ENGLISH))) {
            return 11;
        } else {
            return -1;
        }

    }
}
