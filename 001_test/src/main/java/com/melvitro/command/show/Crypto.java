/*
 * Answers show crypto key mypubkey rsa for switches and routers. The constructor stores the device
 * and topology and runs validate at once, so creating the object produces the output. validate
 * checks command tokens 3 to 5 and requires a non-empty RSA key name on the device. When both
 * hold, it prints a key report timestamped by getTime and getDate applied to the device's key
 * date; otherwise it prints an empty prompt. The switch and router branches run the same checks
 * and differ only in the getter used for the key date.
 */
package com.melvitro.command.show;

import com.melvitro.command.AncestorCommand;
import com.melvitro.vo.Device;
import com.melvitro.vo.Router;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Command class which is used to execute show crypto commands
 *
 *
 */
public class Crypto extends AncestorCommand implements Serializable {

    /** Date format */
    public final String DATE_FORMAT_CRTD = "MMM dd yyyy";

    /** Time format */
    public final String TIME_FORMAT_CRTD = "HH:mm:ss";

    /**
     * @param audActiveDevice
     */
    public Crypto(final Device audActiveDevice, Topology topology) {
        mudActiveDevice = audActiveDevice;
        this.topology = topology;
        // validate runs inside the constructor, so the prompt is written as soon as the command
        // object exists; there is no separate execute step.
        validate();
    }

    /**
     * Generate date
     *
     * @param apdDate
     * @return
     */
    public String getDate(Date apdDate) {
        // A new formatter is built on each call, so no formatter state is shared between calls.
        // The pattern gives a three-letter month, a two-digit day and a four-digit year, using the
        // JVM's default locale and time zone.
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_CRTD);
        return sdf.format(apdDate);
    }

    /**
     * Generate Time
     *
     * @param apdDate
     * @return
     */
    public String getTime(Date apdDate) {
        // The same approach with the 24-hour "HH:mm:ss" pattern, so hours run from 00 to 23.
        SimpleDateFormat sdf = new SimpleDateFormat(TIME_FORMAT_CRTD);
        return sdf.format(apdDate);
    }

    /**
     * Method to validate operations
     */
    public void validate() {
        // activeSwitch is set only for a Switch; the router check below is a separate if, so a
        // device that is neither gets no output at all.
        Switch activeSwitch = null;
        if (mudActiveDevice instanceof Switch) {
            activeSwitch = (Switch) mudActiveDevice;
            // Tokens at indices 3, 4 and 5 must be "key", "mypubkey" and "rsa", compared
            // case-insensitively, so the command needs at least six tokens. A shorter array throws
            // ArrayIndexOutOfBoundsException here, and this class does not catch it. An empty key
            // name falls through to the else branch.
            if (mudActiveDevice.getCommand()[3].equalsIgnoreCase("key")
                    && mudActiveDevice.getCommand()[4].equalsIgnoreCase("mypubkey")
                    && mudActiveDevice.getCommand()[5].equalsIgnoreCase("rsa")
                    && !activeSwitch.getMstrCryptoRsaKey().equalsIgnoreCase("")) {
                // The report prints the time, then the date, of the stored key date, followed by
                // the stored key name. The Key Data lines are fixed text, identical for every
                // device and key name.
                activeSwitch
                        .getCliDesign()
                        .createPrompt(
                                new StringBuilder()
                                        .append(" % Key pair was generated at: ")
                                        .append(getTime(activeSwitch.getCryptoRsaKeyDate()))
                                        .append(" UTC ")
                                        .append(getDate(activeSwitch.getCryptoRsaKeyDate()))
                                        .append("\n")
                                        .append(" Key name:")
                                        .append(activeSwitch.getMstrCryptoRsaKey())
                                        .append("\n")
                                        .append(" Usage: General Purpose Key\n")
                                        .append(" Key is not exportable.\n")
                                        .append(" Key Data:\n")
                                        .append(
                                                " 30819F30 0D06092A 864886F7 0D010101 05000381 8D003081 89028181 00DB43DC\n")
                                        .append(
                                                " 49C258FA 8E0B8EB2 0A6C8888 A00D29CE EAEE615B 456B68FD 491A9B63 B39A4334\n")
                                        .append(
                                                " 86F64E02 1B320256 01941831 7B7304A2 720A57DA FBB3E75A 94517901 7764C332\n")
                                        .append(
                                                " A3A482B1 DB4F154E A84773B5 5337CE8C B1F5E832 8213EE6B 73B77006 BA8782DE\n")
                                        .append(
                                                " 180966D9 9A6476D7 C9164ECE 1DC752BB 955F5BDE F82BFCB2 A273C58C 8B020301 0001")
                                        .toString());
            }
            else {
                // Any other crypto form, or a switch with no key name, produces an empty prompt
                // rather than an error message.
                activeSwitch.getCliDesign().createPrompt("");
            }
        }

        Router activeRouter = null;
        if (mudActiveDevice instanceof Router) {
            activeRouter = (Router) mudActiveDevice;
            // Same token and key-name checks as the switch branch; the key date here comes from
            // getMstrCryptoRsaKeyDate.
            if (mudActiveDevice.getCommand()[3].equalsIgnoreCase("key")
                    && mudActiveDevice.getCommand()[4].equalsIgnoreCase("mypubkey")
                    && mudActiveDevice.getCommand()[5].equalsIgnoreCase("rsa")
                    && !activeRouter.getMstrCryptoRsaKey().equalsIgnoreCase("")) {
                activeRouter
                        .getCliDesign()
                        .createPrompt(
                                new StringBuilder()
                                        .append(" % Key pair was generated at: ")
                                        .append(getTime(activeRouter.getMstrCryptoRsaKeyDate()))
                                        .append(" UTC ")
                                        .append(getDate(activeRouter.getMstrCryptoRsaKeyDate()))
                                        .append("\n")
                                        .append(" Key name:")
                                        .append(activeRouter.getMstrCryptoRsaKey())
                                        .append("\n")
                                        .append(" Usage: General Purpose Key\n")
                                        .append(" Key is not exportable.\n")
                                        .append(" Key Data:\n")
                                        .append(
                                                " 30819F30 0D06092A 864886F7 0D010101 05000381 8D003081 89028181 00DB43DC\n")
                                        .append(
                                                " 49C258FA 8E0B8EB2 0A6C8888 A00D29CE EAEE615B 456B68FD 491A9B63 B39A4334\n")
                                        .append(
                                                " 86F64E02 1B320256 01941831 7B7304A2 720A57DA FBB3E75A 94517901 7764C332\n")
                                        .append(
                                                " A3A482B1 DB4F154E A84773B5 5337CE8C B1F5E832 8213EE6B 73B77006 BA8782DE\n")
                                        .append(
                                                " 180966D9 9A6476D7 C9164ECE 1DC752BB 955F5BDE F82BFCB2 A273C58C 8B020301 0001")
                                        .toString());
            }
            else {
                // As above, an unmatched command or an empty key name gives an empty prompt.
                activeRouter.getCliDesign().createPrompt("");
            }
        }

    }

}
