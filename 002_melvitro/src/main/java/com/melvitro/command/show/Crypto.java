/*
 * Shows the device's RSA public key. The constructor runs validate at once, and validate checks
 * the switch case and the router case separately. A device that matches either type and has "key",
 * "mypubkey" and "rsa" at tokens 3 to 5 and a non-empty key name gets a report. The report holds
 * the key's generation time and date, its name, fixed usage lines and a fixed block of key data. A
 * matching device that fails the test gets an empty prompt instead.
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

public class Crypto extends AncestorCommand implements Serializable {

	/**
	 * The pattern gives the month as short text, a two-digit day and a four-digit year. The month
	 * text follows the default locale, because no Locale is given.
	 */
	public final String DATE_FORMAT_CRTD = "MMM dd yyyy";
	public final String TIME_FORMAT_CRTD = "HH:mm:ss";	
	/**
	 * constructor for the class
	 * 
	 */
	public Crypto(Device audActiveDevice, Topology topology) {

		this.mudActiveDevice = audActiveDevice;
		this.topology = topology;
		validate();
	
	}

	/**
	 * This method retrieves date in specific format
	 * 
	 * @param apdDate
	 * @return
	 */
	public String getDate(Date apdDate) {
		// A fresh SimpleDateFormat per call avoids sharing one; instances of that class are not
		// thread-safe.
		SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_CRTD);
		return sdf.format(apdDate);
	}

	/**
	 * This method retrieves time in specific format
	 * 
	 * @param apdDate
	 * @return
	 */
	public String getTime(Date apdDate) {
		// HH is the 24-hour clock, 00 to 23.
		SimpleDateFormat sdf = new SimpleDateFormat(TIME_FORMAT_CRTD);
		return sdf.format(apdDate);
	}

	/**
	 * This method display the RSA public key for the device
	 */
	public void validate() {
		Switch activeSwitch = null;
		if (mudActiveDevice instanceof Switch) {
			activeSwitch = (Switch) mudActiveDevice;

			// Tokens 3, 4 and 5 are read directly, so a command with fewer than six tokens throws
			// ArrayIndexOutOfBoundsException here. The key-name test runs only after all three
			// tokens match.
			if (mudActiveDevice.getCommand()[3]
					.equalsIgnoreCase("key")
					&& mudActiveDevice.getCommand()[4]
							.equalsIgnoreCase("mypubkey")
					&& mudActiveDevice.getCommand()[5]
							.equalsIgnoreCase("rsa")
					&& !activeSwitch.getMstrCryptoRsaKey().equalsIgnoreCase("")) {
				// Time comes before date with " UTC " between them. The key data lines are
				// constant text, the same for every switch.
				activeSwitch.getCliDesign().createPrompt(
						" % Key pair was generated at: "
								+ getTime(activeSwitch.getCryptoRsaKeyDate())
								+ " UTC " + getDate(activeSwitch.getCryptoRsaKeyDate()) + "\n"						
								+ " Key name:"
								+ activeSwitch.getMstrCryptoRsaKey() + "\n"	
								+ " Usage: General Purpose Key\n"	
								+ " Key is not exportable.\n"	
								+ " Key Data:\n"	
								+ " 30819F30 0D06092A 864886F7 0D010101 05000381 8D003081 89028181 00DB43DC\n"
								+ " 49C258FA 8E0B8EB2 0A6C8888 A00D29CE EAEE615B 456B68FD 491A9B63 B39A4334\n"
								+ " 86F64E02 1B320256 01941831 7B7304A2 720A57DA FBB3E75A 94517901 7764C332\n"
								+ " A3A482B1 DB4F154E A84773B5 5337CE8C B1F5E832 8213EE6B 73B77006 BA8782DE\n"
								+ " 180966D9 9A6476D7 C9164ECE 1DC752BB 955F5BDE F82BFCB2 A273C58C 8B020301 0001");
			} else {
				// A failed test still calls createPrompt, with an empty string.
				activeSwitch.getCliDesign().createPrompt(
						"");
			}
		}
		// This test does not depend on the switch branch, so it runs whether or not that branch
		// printed anything.
		Router activeRouter = null;
		if (mudActiveDevice instanceof Router) {
			activeRouter = (Router) mudActiveDevice;

			// Same token test as the switch branch. The router's date comes from
			// getMstrCryptoRsaKeyDate.
			if (mudActiveDevice.getCommand()[3]
					.equalsIgnoreCase("key")
					&& mudActiveDevice.getCommand()[4]
							.equalsIgnoreCase("mypubkey")
					&& mudActiveDevice.getCommand()[5]
							.equalsIgnoreCase("rsa")
					&& !activeRouter.getMstrCryptoRsaKey().equalsIgnoreCase("")) {
				activeRouter.getCliDesign().createPrompt(
						" % Key pair was generated at: "
								+ getTime(activeRouter.getMstrCryptoRsaKeyDate())
								+ " UTC " + getDate(activeRouter.getMstrCryptoRsaKeyDate()) + "\n"						
								+ " Key name:"
								+ activeRouter.getMstrCryptoRsaKey() + "\n"	
								+ " Usage: General Purpose Key\n"	
								+ " Key is not exportable.\n"	
								+ " Key Data:\n"	
								+ " 30819F30 0D06092A 864886F7 0D010101 05000381 8D003081 89028181 00DB43DC\n"
								+ " 49C258FA 8E0B8EB2 0A6C8888 A00D29CE EAEE615B 456B68FD 491A9B63 B39A4334\n"
								+ " 86F64E02 1B320256 01941831 7B7304A2 720A57DA FBB3E75A 94517901 7764C332\n"
								+ " A3A482B1 DB4F154E A84773B5 5337CE8C B1F5E832 8213EE6B 73B77006 BA8782DE\n"
								+ " 180966D9 9A6476D7 C9164ECE 1DC752BB 955F5BDE F82BFCB2 A273C58C 8B020301 0001");
			} else {
				activeRouter
						.getCliDesign()
						.createPrompt("");
			}
		}
	}
}
