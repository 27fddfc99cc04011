/*
 * Handles router clock commands: setting the device clock from a time and date, setting a named
 * time zone with an offset, and setting or removing an interface clock rate. The constructor
 * stores the device and topology and runs validate at once. The set and timezone branches capture
 * the clock text before the change and update the router's stored date, offset and set time. They
 * then print a %SYS-6-CLOCKUPDATE line through the CLI design. The clock rate branch changes the
 * active interface's rate, then runs noShutdownRouter on that interface and its connected
 * interface.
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

public class Clock extends AncestorCommand implements Serializable {

    private static final Logger LOGGER = Logger.getLogger(Clock.class.getName());

    public Clock(Device activeDevice, Topology topology) {
        this.mudActiveDevice = activeDevice;
        this.topology = topology;
        validate();
    }

    public void validate() {
        boolean needShutdown = false;
        if (mudActiveDevice instanceof com.melvitro.vo.Router) {
            com.melvitro.vo.Router activeRouter = (com.melvitro.vo.Router) mudActiveDevice;
            String[] command = activeRouter.getCommand();
            boolean match = false;
            // clock set 23:31:00 17 Jun 2010
            if (command[1].equals("clock") && command[2].equals("set")) {
                activeRouter.refreshNtpSever(false, topology);
                // Records the current host time alongside the new device date.
                activeRouter.setDeviceDateSetTime(new Date());
                int hour = 0;
                int minute = 0;
                int sec = 0;
                int day = 0;
                int month = 0;
                int year = 0;
                String[] timeArr = command[3].split(":");
                hour = Integer.parseInt(timeArr[0]);
                minute = Integer.parseInt(timeArr[1]);
                sec = Integer.parseInt(timeArr[2]);
                // Each of the two tokens is first tested for a month name, so both "17 Jun" and
                // "Jun 17" work. A token that is neither is parsed as an int and throws
                // NumberFormatException if it is not numeric.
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
                // The clear() below zeroes the milliseconds and every other field, so the stored
                // date depends only on the parsed values and not on the current time.
                Calendar calendar = Calendar.getInstance();
                /**
                 * ************************Clearing CalendarValues*************************
                 */
                calendar.clear();
                /**
                 * ************************Adding New Values********************************************
                 */
                calendar.set(year, month, day, hour, minute, sec);
                // Captured before setDeviceDate so that the log line can show both the old and the
                // new clock.
                String prevDate = getFormattedDate(activeRouter.getDeviceTimeZone(), activeRouter.getDeviceDate(), false);
                activeRouter.setDeviceDate(calendar.getTimeInMillis());
                /*  *09:42:47.824: %SYS-6-CLOCKUPDATE: System clock has been updated from 06:36:39 UTC Wed Jan 1 1900 to
                     06:42:47 UTC Wed Jan 1 1900, configured from
                    console by console.*/
                String changeLogMsg = "*" + activeRouter.getLogFormattedDate() + ": %SYS-6-CLOCKUPDATE: System clock has been updated from " + prevDate + " to\n"
                        + getFormattedDate(activeRouter.getDeviceTimeZone(), activeRouter.getDeviceDate(), false) + ", configured from console by console.";
                activeRouter.getCliDesign().restrictedCreatePrompt(changeLogMsg);
            } // clock timezone zone 5 30
            else if (command[1].equals("clock") && command[2].equals("timezone")) {
                activeRouter.refreshNtpSever(false, topology);
                String prevDate = activeRouter.getFormattedDate(false, topology);
                // Names longer than 7 characters are rejected before the zone or the offsets
                // change.
                if (command[3].length() > 7) {
                    activeRouter.getCliDesign().createPrompt("%Time zone name is limited to 7 characters");
                    return;
                }
                activeRouter.setDeviceTimeZone(command[3].toUpperCase(Locale.ENGLISH));
                // The old offset is kept, defaulting to "0" when none was set, before command[4]
                // becomes the new one. Example: "clock timezone IST 5 30" stores IST with offset
                // "5"; this branch does not read the minutes token.
                if (activeRouter.getOffset() == null) {
                    activeRouter.setPrevOffset("0");
                } else {
                    activeRouter.setPrevOffset(activeRouter.getOffset());
                }
                activeRouter.setOffset(command[4]);
                Calendar calendar = Calendar.getInstance();
                // The device date is written back unchanged; only the set time is refreshed.
                calendar.setTimeInMillis(activeRouter.getDeviceDate());
                activeRouter.setDeviceDate(calendar.getTimeInMillis());
                activeRouter.setDeviceDateSetTime(new Date());
                String changeLogMsg = "*" + activeRouter.getLogFormattedDate() + ": %SYS-6-CLOCKUPDATE: System clock has been updated from " + prevDate + " to\n"
                        + activeRouter.getFormattedDate(false, topology) + ", configured from console by console.";
                activeRouter.getCliDesign().restrictedCreatePrompt(changeLogMsg);
            } else {
                // Clock rate branch, where command[3] is the rate. After either form,
                // noShutdownRouter runs on the active interface and its connected interface, even
                // when the rate was rejected.
                if (!command[0].equals("no")) {
                    String msg = "clock rate " + command[3] + " is not supported.";
                    // Only these rates are accepted. The linear scan stops at the first equal
                    // value.
                    Long[] rateList = {1200L, 2400L, 4800L, 9600L, 14400L, 19200L, 28800L, 32000L, 38400L, 48000L, 56000L, 57600L, 64000L, 72000L, 115200L, 125000L, 128000L, 148000L, 192000L, 250000L, 256000L, 320000L, 384000L, 500000L, 512000L, 640000L, 704000L, 768000L, 800000L, 1000000L, 1024000L, 1200000L, 1536000L, 2000000L, 4000000L, 5300000L, 8000000L};
                    for (int i = 0; i < rateList.length; i++) {
                        // Long.parseLong throws NumberFormatException for a non-numeric rate.
                        if (Long.parseLong(command[3]) == rateList[i]) {
                            if (activeRouter.getActiveInterface().getClockRate() < 0) {
                                needShutdown = true;
                            }
                            /**
                             * ****************DCE Cable or not check***************************
                             */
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
                    // Example: a rate of 3000 matches no entry and prints "clock rate 3000 is not
                    // supported."
                    if (!match) {
                        activeRouter.getCliDesign().createPrompt(msg);
                    }
                } else {
                    if (activeRouter.getActiveInterface().getClockRate() > 0) {
                        needShutdown = true;
                    }
                    /* If cable type is DCE or not*/
                    if (activeRouter.getActiveInterface().isBDCECable()) {
                        // The "no" form first sets the rate to -1 and then leaves the interface at
                        // 2000000.
                        activeRouter.getActiveInterface().setClockRate(-1l);
                        activeRouter.getActiveInterface().setClockRate(2000000l);
                    } else {
                        if (!activeRouter.isBlConfMsg() && activeRouter.getCliDesign().inSetCommand) {
                            activeRouter.getCliDesign().createPrompt("%Error: This command applies only to DCE interfaces");
                        }
                    }
                    LOGGER.debug("setClockRate -1");
                }
                /* Refresh the interface state after a clock rate command */
                new Shutdown().noShutdownRouter(activeRouter.getActiveInterface(), activeRouter.getActiveInterface().getConnectedInterface(), activeRouter, false, topology);
            }
        }
    }

    /**
     * Builds the clock text from Date.toString, whose space-separated fields are day-of-week,
     * month, day, time, zone and year. The time is in the JVM default zone; timeZone is only a
     * label, and null becomes "UTC". Example: 17 Jun 2010 23:31:00 with a null zone gives
     * "23:31:00 UTC Thu 17 Jun 2010", and in date-only form "17 Jun 23:31:00.000".
     */
    public String getFormattedDate(String timeZone, long deviceDate, boolean isDateOnly) {
        String retVal = "";
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(deviceDate);
        String[] strDateArr = calendar.getTime().toString().split(" ");
        String tZone = "";
        if (timeZone == null) {
            tZone = "UTC ";
        } else {
            tZone = timeZone + " ";
        }

        if (isDateOnly) {
            retVal = strDateArr[2] + " " + strDateArr[1] + " " + strDateArr[3] + ".000";
        } else {
            retVal = strDateArr[3] + " " + tZone + strDateArr[0] + " " + strDateArr[2] + " " + strDateArr[1] + " " + strDateArr[5];
        }
        return retVal;
    }
}
