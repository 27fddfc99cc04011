/*
 * Handles router clock commands, choosing the action by tokens 1 and 2; other device types are
 * ignored. 'clock set' parses the time and date into the router's stored device date in
 * milliseconds. 'clock timezone' stores the zone name and offset and leaves that date as it is.
 * Both paths first call refreshNtpSever(false, topology), record the moment of the change and emit
 * a %SYS-6-CLOCKUPDATE line with the old and new time. Any other form is treated as 'clock rate'
 * on the active interface and ends with a call to Shutdown.noShutdownRouter. getFormattedDate
 * renders a millisecond time by reordering the fields of java.util.Date's text.
 */
package com.melvitro.command;

import com.melvitro.common.Validate;
import com.melvitro.vo.Device;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.apache.log4j.Logger;

/**
 * This command is used to set the time and date at router time. This class is
 * related to the command clock set 17:38:31 01 DEC 2012 and clock timezone and
 * other clock commands .
 *
 * 1. clock timezone IST +5.30 – Sets the time zone string as IST (Indian
 * Standard Time) and offset as +5.30 from UTC or 5 hr and 30 min ahead of UTC
 * 2. clock set – Sets the clock time and date
 * 3. clock rate / no clock rate – Sets the clock rate of the active interface
 *
 */
public class Clock extends AncestorCommand implements Serializable {
    /**
     * Logger Object
     */
    private static final org.apache.log4j.Logger LOGGER = Logger.getLogger(Clock.class.getName());

    /**
     * Both fields must be set before validate runs, because validate reads the command from the
     * device and passes the topology to the NTP and shutdown helpers.
     */
    public Clock(Device activeDevice, Topology topology) {
        this.mudActiveDevice = activeDevice;
        this.topology = topology;
        validate();
    }

    /*
     * This function is setting the clock time and date for the router by
     * parsing the command.
     */
    public void validate() {
        /*
         * Set when the clock rate changes between an unset and a configured
         * value.
         */
        boolean blShut = false;
        if (mudActiveDevice instanceof com.melvitro.vo.Router) {
            com.melvitro.vo.Router activeRouter = (com.melvitro.vo.Router) mudActiveDevice;
            String command[] = activeRouter.getCommand();
            boolean match = false;
            // Tokens are read from index 1, so for 'clock set 17:38:31 01 DEC 2012', index 3 holds
            // the time, indexes 4 and 5 hold day and month, and index 6 holds the year.
            if (command[1].equals("clock") && command[2].equals("set")) {
                activeRouter.refreshNtpSever(false, topology);

                activeRouter.setDeviceDateSetTime(new Date());

                int hour = 0;
                int minute = 0;
                int sec = 0;
                int day = 0;
                int month = 0;
                int year = 0;

                // The time must be hh:mm:ss; a missing part throws ArrayIndexOutOfBoundsException,
                // and a non-number throws NumberFormatException from Integer.parseInt.
                String[] timeArr = command[3].split(":");

                hour = Integer.parseInt(timeArr[0]);
                minute = Integer.parseInt(timeArr[1]);
                sec = Integer.parseInt(timeArr[2]);

                // Day and month may come in either order: '01 DEC' and 'DEC 01' both give day 1
                // and the month from Validate.getMonthIndex. If both tokens are numbers, the
                // second overwrites day and month stays 0; if both are months, day stays 0.
                if (Validate.isMonth(command[4])) {
                    month = Validate.getMonthIndex(command[4]);
                } else {
                    day = Integer.parseInt(command[4]);
                }

                if (Validate.isMonth(command[5])) {
                    month = Validate.getMonthIndex(command[5]);
                } else {
                    day = Integer.parseInt(command[5]);
                }

                year = Integer.parseInt(command[6]);

                Calendar calendar = Calendar.getInstance();
                // clear() zeroes every field, milliseconds included, so nothing from the current
                // instant remains. set() then reads the month argument as zero-based and
                // interprets the fields in the JVM's default zone.
                calendar.clear();

                calendar.set(year, month, day, hour, minute, sec);

                // The old date is rendered before setDeviceDate overwrites it, so the log line can
                // show both values.
                String prevDate = getFormattedDate(activeRouter.getDeviceTimeZone(), activeRouter.getDeviceDate(), false);

                activeRouter.setDeviceDate(calendar.getTimeInMillis());

                String changeLogMsg = "*" + activeRouter.getLogFormattedDate() + ": %SYS-6-CLOCKUPDATE: System clock has been updated from " + prevDate + " to\n"
                        + getFormattedDate(activeRouter.getDeviceTimeZone(), activeRouter.getDeviceDate(), false)
                        + ", configured from console by console.";

                activeRouter.getCliDesign().restrictedCreatePrompt(changeLogMsg);
            } else if (command[1].equals("clock") && command[2].equals("timezone")) {
                activeRouter.refreshNtpSever(false, topology);

                String prevDate = activeRouter.getFormattedDate(false, topology);

                /*
                 * The time zone name is limited to 7 characters.
                 */
                if (command[3].length() > 7) {
                    // For example, 'clock timezone PACIFICST -8' (9 characters) is rejected here,
                    // so the zone and offset stay unchanged, although refreshNtpSever has already
                    // run.
                    activeRouter.getCliDesign().createPrompt("%Time zone name is limited to 7 characters");
                    return;
                }

                // Upper-casing with the English locale keeps the result independent of the
                // platform locale; 'ist' becomes 'IST'.
                activeRouter.setDeviceTimeZone(command[3].toUpperCase(Locale.ENGLISH));

                // The previous offset becomes '0' when none was set, so it is never null after
                // this branch.
                if (activeRouter.getOffset() == null) {
                    activeRouter.setPrevOffset("0");
                } else {
                    activeRouter.setPrevOffset(activeRouter.getOffset());
                }

                // Token 4 is stored as typed, such as '+5.30', with no parsing here.
                activeRouter.setOffset(command[4]);

                // The same millisecond value is read and written back, so the stored date is
                // unchanged; the new time in the message differs only through the new zone and
                // offset used by the router's getFormattedDate.
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(activeRouter.getDeviceDate());

                activeRouter.setDeviceDate(calendar.getTimeInMillis());

                activeRouter.setDeviceDateSetTime(new Date());
                String changeLogMsg = "*" + activeRouter.getLogFormattedDate()
                        + ": %SYS-6-CLOCKUPDATE: System clock has been updated from " + prevDate
                        + " to\n" + activeRouter.getFormattedDate(false, topology) + ", configured from console by console.";

                activeRouter.getCliDesign().restrictedCreatePrompt(changeLogMsg);
            } else {
                if (!command[0].equals("no")) {
                    String msg = "clock rate " + command[3] + " is not supported.";
                    // Long.parseLong runs on the first loop pass, so a non-numeric rate throws
                    // NumberFormatException before any message appears. A number missing from the
                    // table, such as 'clock rate 3000', leaves match false and shows "clock rate
                    // 3000 is not supported."
                    Long[] rateList = new Long[]{1200L, 2400L, 4800L, 9600L, 14400L, 19200L, 28800L, 32000L, 38400L, 48000L, 56000L, 57600L, 64000L, 72000L, 115200L, 125000L,
                        128000L, 148000L, 192000L, 250000L, 256000L, 320000L, 384000L, 500000L, 512000L, 640000L, 704000L, 768000L, 800000L, 1000000L,
                        1024000L, 1200000L, 1536000L, 2000000L, 4000000L, 5300000L, 8000000L};
                    for (int i = 0; i < rateList.length; i++) {
                        if (Long.parseLong(command[3]) == rateList[i]) {
                            if (activeRouter.getActiveInterface().getClockRate() < 0) {
                                blShut = true;
                            }
                            // Only an interface with a DCE cable takes the rate. Otherwise the
                            // error appears only when the config-message flag is off and the CLI
                            // is in set-command mode, and match is still set, so the "not
                            // supported" message is not shown.
                            if (activeRouter.getActiveInterface().isBDCECable()) {
                                activeRouter.getActiveInterface().setClockRate(rateList[i]);
                            } else {
                                if (!activeRouter.isBlConfMsg() && activeRouter.getCliDesign().inSetCommand) {
                                    activeRouter.getCliDesign().createPrompt("%Error: This command applies only to DCE interfaces");

                                }
                            }
                            LOGGER.debug("setClockRate = " + rateList[i]);
                            match = true;
                            break;
                        }
                    }
                    if (!match) {
                        activeRouter.getCliDesign().createPrompt(msg);
                    }
                } else {
                    if (activeRouter.getActiveInterface().getClockRate() > 0) {
                        blShut = true;
                    }
                    if (activeRouter.getActiveInterface().isBDCECable()) {
                        // On a DCE interface, 'no clock rate' writes -1 and then 2000000, so the
                        // rate ends at 2000000.
                        activeRouter.getActiveInterface().setClockRate(-1L);
                        activeRouter.getActiveInterface().setClockRate(2000000L);
                    } else {
                        if (!activeRouter.isBlConfMsg() && activeRouter.getCliDesign().inSetCommand) {
                            activeRouter.getCliDesign().createPrompt("%Error: This command applies only to DCE interfaces");
                        }
                    }
                    LOGGER.debug("setClockRate -1");
                }
                // Runs after every clock rate form, matched or not, with the active interface and
                // its connected interface.
                new Shutdown().noShutdownRouter(activeRouter.getActiveInterface(), activeRouter.getActiveInterface().getConnectedInterface(), activeRouter, false, topology);
            }
        }
    }

    /**
     * This function returns the time information of the router as
     * "10:12:34 IST Mon Dec 17 2012", or only the date when isDateOnly is set.
     */
    public String getFormattedDate(String timeZone, long deviceDate, boolean isDateOnly) {
        String retVal = "";

        Calendar calendar = Calendar.getInstance();

        calendar.setTimeInMillis(deviceDate);

        // Date.toString() yields "EEE MMM dd HH:mm:ss zzz yyyy", for example "Mon Dec 17 10:12:34
        // IST 2012", which splits into [Mon, Dec, 17, 10:12:34, IST, 2012].
        String[] strDateArr = calendar.getTime().toString().split(" ");

        String tZone = "";

        // The JVM zone token at index 4 is never used; the label comes from timeZone, or 'UTC'
        // when it is null, while the hours still come from the JVM's default zone.
        if (timeZone == null) {
            tZone = "UTC ";
        } else {
            tZone = timeZone + " ";
        }
        // With the split above, the date-only form gives "17 Dec 10:12:34.000" and the full form
        // gives "10:12:34 IST Mon 17 Dec 2012".
        if (isDateOnly) {
            retVal = strDateArr[2] + " " + strDateArr[1] + " " + strDateArr[3] + ".000";
        } else {
            retVal = strDateArr[3] + " " + tZone + strDateArr[0] + " " + strDateArr[2] + " " + strDateArr[1] + " " + strDateArr[5];
        }
        return retVal;
    }
}
