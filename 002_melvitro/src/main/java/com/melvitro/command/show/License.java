/*
 * Produces the output of the show license command for a router in one of three forms, chosen by
 * the fourth command word without regard to case: all, feature or udi. The constructor stores the
 * device and topology and calls validate at once, so building the object prints the result. Most
 * of the text is fixed; only the router's license value object and its serial number change it.
 * The all form appends store entries to a single buffer, while the feature and udi forms fill
 * column lists, pass each list through TabUtils.addWhiteSpaces and join them row by row with tabs.
 * Any other command shape, or a device that is not a router, prints nothing.
 */
package com.melvitro.command.show;

import com.melvitro.command.AncestorCommand;
import com.melvitro.common.Constant;
import com.melvitro.utility.TabUtils;
import com.melvitro.vo.Device;
import com.melvitro.vo.Router;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * This Class is the implementation for the show license command
 */

public class License extends AncestorCommand implements Serializable {

	/**
	 * generated serial version UID
	 */
	private static final long serialVersionUID = 9123646795176162501L;

	/**
	 * This is the 2 argument constructor
	 *
	 * @param adActiveDevice
	 *            get the current active device
	 * @param topology
	 *            get the current network topology
	 */
	public License(Device adActiveDevice, Topology topology) {
		// Both fields must be set before validate runs, because it reads mudActiveDevice at once.
		this.mudActiveDevice = adActiveDevice;
		this.topology = topology;
		this.validate();
	}

	/**
	 * This method used to do the proper format of show license command based
	 * on that real output screen will display
	 *
	 */
	public void validate() {
		// The command is read before the router check. Each branch below needs exactly four words,
		// with the form name at index 3; a four-word command ending in "ALL" still picks the all
		// form, while a fifth word makes every branch fail and nothing is printed.
		String[] command = mudActiveDevice.getCommand();
		if (mudActiveDevice instanceof Router) {
			Router router = (Router) mudActiveDevice;
			if (command.length == 4 && command[3].equalsIgnoreCase("all")) {

				// i numbers the entries in the primary store and j those in the built-in store.
				// Each starts at 0 and is post-incremented, so the first entry of each store shows
				// index 0. With a license value object set, the primary store lists indexes 0 and
				// 1; the built-in store always lists ten entries, 0 through 9.
				int i = 0, j = 0;
				StringBuffer output = new StringBuffer();
				output.append("License Store: Primary License Storage\n");
				output.append("StoreIndex: " + i++ + " \tFeature: ipbasek9     "
						+ "\t\t\t\t\tVersion: 1.0\n");
				output.append("\t\tLicense Type: Permanent\n");
				output.append("\t\tLicense State: Active, In Use\n");
				output.append("\t\tLicense Count: Non-Counted\n");
				output.append("\t\tLicense Priority: Medium\n");

				// The second primary entry appears only when the router has a license value
				// object; its type, its state, the in-use wording and the count all come from that
				// object.
				if (router.getLicenseVO() != null) {
					output.append("StoreIndex: " + i++
							+ " \tFeature: datak9        "
							+ "\t\t\t\t\tVersion: 1.0\n");
					output.append("\t\tLicense Type: "
							+ router.getLicenseVO().getType() + "\n");
					// The enabled flag decides only the trailing words: "In use" when true and
					// "Not in use" when false. The state text itself comes from getState.
					if (router.getLicenseVO().isEnabled())
						output.append(" \t\tLicense state: "
								+ router.getLicenseVO().getState()
								+ ", In use\n");
					else
						output.append(" \t\tLicense state: "
								+ router.getLicenseVO().getState()
								+ ", Not in use\n");

					// getType must not be null here, because equalsIgnoreCase is called on it. A
					// type equal to EvalRightToUse, in any case, adds four fixed evaluation lines
					// before the count.
					if (router.getLicenseVO().getType()
							.equalsIgnoreCase("EvalRightToUse")) {
						output.append("\t\t\tEvaluation total period: 8  weeks 4  days\n");
						output.append("\t\t\tEvaluation period left: 2  weeks 5  days\n");
						output.append("\t\t\tPeriod used: 5  weeks 5  days\n");
						output.append("\t\t\tTransition date: Aug 26 2013 12:30:20\n");
					}

					output.append("\t\tLicense Count: "
							+ router.getLicenseVO().getCount() + "\n");
					output.append("\t\tLicense Priority: Low\n");
				}

				// The built-in store block is fixed text and does not depend on the license
				// object. Its entries repeat the same type, state, evaluation and priority lines
				// and differ in feature name and index; SSL_VPN and cme-srst also show a usage
				// count in place of Non-Counted.
				output.append("License Store: Built-In License Storage\n");
				output.append("StoreIndex: " + j++
						+ " \tFeature: securityk9    "
						+ "\t\t\t\t\tVersion: 1.0\n");

				output.append("\t\tLicense Type: EvalRightToUse\n");
				output.append("\t\tLicense State: Not in Use, EULA not accepted\n");
				output.append("\t\t\tEvaluation total period: 8  weeks 4  days\n");
				output.append("\t\t\tEvaluation period left: "
						+ "8  weeks 4  days\n");
				output.append("\t\t\tPeriod used: 0  minute  0  second\n");
				output.append("\t\tLicense Count: Non-Counted\n");
				output.append("\t\tLicense Priority: None\n");

				output.append("StoreIndex: " + j++
						+ " \tFeature: uck9         "
						+ "\t\t\t\t\tVersion: 1.0\n");

				output.append("\t\tLicense Type: EvalRightToUse\n");
				output.append("\t\tLicense State: Not in Use, EULA not accepted\n");
				output.append("\t\t\tEvaluation total period: 8  weeks 4  days\n");
				output.append("\t\t\tEvaluation period left: 8  weeks 4  days\n");
				output.append("\t\t\tPeriod used: 0  minute  0  second\n");
				output.append("\t\tLicense Count: Non-Counted\n");
				output.append("\t\tLicense Priority: None\n");

				output.append("StoreIndex: " + j++
						+ " \tFeature: datak9         "
						+ "\t\t\t\t\tVersion: 1.0\n");

				output.append("\t\tLicense Type: EvalRightToUse\n");
				output.append("\t\tLicense State: Not in Use, EULA not accepted\n");
				output.append("\t\t\tEvaluation total period: 8  weeks 4  days\n");
				output.append("\t\t\tEvaluation period left: 8  weeks 4  days\n");
				output.append("\t\t\tPeriod used: 0  minute  0  second\n");
				output.append("\t\tLicense Count: Non-Counted\n");
				output.append("\t\tLicense Priority: None\n");

				output.append("StoreIndex: " + j++
						+ " \tFeature: gatekeeper    "
						+ "\t\t\t\t\tVersion: 1.0\n");

				output.append("\t\tLicense Type: EvalRightToUse\n");
				output.append("\t\tLicense State: Not in Use, EULA not accepted\n");
				output.append("\t\t\tEvaluation total period: 8  weeks 4  days\n");
				output.append("\t\t\tEvaluation period left: 8  weeks 4  days\n");
				output.append("\t\t\tPeriod used: 0  minute  0  second\n");
				output.append("\t\tLicense Count: Non-Counted\n");
				output.append("\t\tLicense Priority: None\n");

				output.append("StoreIndex: " + j++
						+ " \tFeature: SSL_VPN       "
						+ "\t\t\t\t\tVersion: 1.0\n");

				output.append("\t\tLicense Type: EvalRightToUse\n");
				output.append("\t\tLicense State: Not in Use, EULA not accepted\n");
				output.append("\t\t\tEvaluation total period: 8  weeks 4  days\n");
				output.append("\t\t\tEvaluation period left: 8  weeks 4  days\n");
				output.append("\t\t\tPeriod used: 0  minute  0  second\n");
				output.append("\t\tLicense Count: 0/0  (In-use/Violation)\n");
				output.append("\t\tLicense Priority: None\n");

				output.append("StoreIndex: " + j++
						+ " \tFeature: ios-ips-update"
						+ "\t\t\t\t\tVersion: 1.0\n");

				output.append("\t\tLicense Type: EvalRightToUse\n");
				output.append("\t\tLicense State: Not in Use, EULA not accepted\n");
				output.append("\t\t\tEvaluation total period: 8  weeks 4  days\n");
				output.append("\t\t\tEvaluation period left: 8  weeks 4  days\n");
				output.append("\t\t\tPeriod used: 0  minute  0  second\n");
				output.append("\t\tLicense Count: Non-Counted\n");
				output.append("\t\tLicense Priority: None\n");

				output.append("StoreIndex: " + j++
						+ " \tFeature: SNASw         "
						+ "\t\t\t\t\tVersion: 1.0\n");

				output.append("\t\tLicense Type: EvalRightToUse\n");
				output.append("\t\tLicense State: Not in Use, EULA not accepted\n");
				output.append("\t\t\tEvaluation total period: 8  weeks 4  days\n");
				output.append("\t\t\tEvaluation period left: 8  weeks 4  days\n");
				output.append("\t\t\tPeriod used: 0  minute  0  second\n");
				output.append("\t\tLicense Count: Non-Counted\n");
				output.append("\t\tLicense Priority: None\n");

				output.append("StoreIndex: " + j++
						+ " \tFeature: cme-srst      "
						+ "\t\t\t\t\tVersion: 1.0\n");

				output.append("\t\tLicense Type: EvalRightToUse\n");
				output.append("\t\tLicense State: Not in Use, EULA not accepted\n");
				output.append("\t\t\tEvaluation total period: 8  weeks 4  days\n");
				output.append("\t\t\tEvaluation period left: 8  weeks 4  days\n");
				output.append("\t\t\tPeriod used: 0  minute  0  second\n");
				output.append("\t\t\tLicense Count: 0/0  (In-use/Violation)\n");
				output.append("\t\tLicense Priority: None\n");

				output.append("StoreIndex: " + j++
						+ " \tFeature: WAAS_Express  "
						+ "\t\t\t\t\tVersion: 1.0\n");

				output.append("\t\tLicense Type: EvalRightToUse\n");
				output.append("\t\tLicense State: Not in Use, EULA not accepted\n");
				output.append("\t\t\tEvaluation total period: 8  weeks 4  days\n");
				output.append("\t\t\tEvaluation period left: 8  weeks 4  days\n");
				output.append("\t\t\tPeriod used: 0  minute  0  second\n");
				output.append("\t\tLicense Count: Non-Counted\n");
				output.append("\t\tLicense Priority: None\n");

				output.append("StoreIndex: " + j++
						+ " \tFeature: UCVideo       "
						+ "\t\t\t\t\tVersion: 1.0\n");

				output.append("\t\tLicense Type: EvalRightToUse\n");
				output.append("\t\tLicense State: Not in Use, EULA not accepted\n");
				output.append("\t\t\tEvaluation total period: 8  weeks 4  days\n");
				output.append("\t\t\tEvaluation period left: 8  weeks 4  days\n");
				output.append("\t\t\tPeriod used: 0  minute  0  second\n");
				output.append("\t\tLicense Count: Non-Counted\n");
				output.append("\t\tLicense Priority: None\n");

				// The whole all listing reaches the CLI design in a single createPrompt call.
				mudActiveDevice.getCliDesign().createPrompt(
						output.toString());
			} else if (command.length == 4
					&& command[3].equalsIgnoreCase("feature")) {
				StringBuffer output = new StringBuffer();

				// These are six parallel column lists. Index 0 of each holds the header and each
				// later index is one feature row, so every feature must add one cell to all six
				// lists to keep the rows aligned.
				ArrayList<String> col1 = new ArrayList<String>();
				ArrayList<String> col2 = new ArrayList<String>();
				ArrayList<String> col3 = new ArrayList<String>();
				ArrayList<String> col4 = new ArrayList<String>();
				ArrayList<String> col5 = new ArrayList<String>();
				ArrayList<String> col6 = new ArrayList<String>();

				col1.add("Feature name");
				col2.add("Enforcement");
				col3.add("Evaluation");
				col4.add("Subscription");
				col5.add("Enabled");
				col6.add("RightToUse");

				col1.add("ipbasek9");
				col2.add("no");
				col3.add("no");
				col4.add("no");
				col5.add("yes");
				col6.add("no");

				col1.add("securityk9");
				col2.add("yes");
				col3.add("yes");
				col4.add("no");
				col5.add("no");
				col6.add("yes");

				col1.add("uck9");
				col2.add("yes");
				col3.add("yes");
				col4.add("no");
				col5.add("no");
				col6.add("yes");

				// Exactly one datak9 row is added, since the three conditions cover a missing
				// object, an enabled one and a disabled one. Only the Enabled column differs: it
				// is yes when the license object exists and is enabled, and no otherwise.
				if (router.getLicenseVO() == null) {
					col1.add("datak9");
					col2.add("yes");
					col3.add("yes");
					col4.add("no");
					col5.add("no");
					col6.add("yes");
				} else if (router.getLicenseVO() != null
						&& router.getLicenseVO().isEnabled()) {
					col1.add("datak9");
					col2.add("yes");
					col3.add("yes");
					col4.add("no");
					col5.add("yes");
					col6.add("yes");
				} else if (router.getLicenseVO() != null
						&& !router.getLicenseVO().isEnabled()) {
					col1.add("datak9");
					col2.add("yes");
					col3.add("yes");
					col4.add("no");
					col5.add("no");
					col6.add("yes");
				}

				col1.add("gatekeeper");
				col2.add("yes");
				col3.add("yes");
				col4.add("no");
				col5.add("no");
				col6.add("yes");

				col1.add("SSL_VPN");
				col2.add("yes");
				col3.add("yes");
				col4.add("no");
				col5.add("no");
				col6.add("yes");

				col1.add("ios-ips-update");
				col2.add("yes");
				col3.add("yes");
				col4.add("yes");
				col5.add("no");
				col6.add("yes");

				col1.add("SNASw");
				col2.add("yes");
				col3.add("yes");
				col4.add("no");
				col5.add("no");
				col6.add("yes");

				col1.add("hseck9");
				col2.add("yes");
				col3.add("no");
				col4.add("no");
				col5.add("no");
				col6.add("no");

				col1.add("cme-srst");
				col2.add("yes");
				col3.add("yes");
				col4.add("no");
				col5.add("no");
				col6.add("yes");

				col1.add("WAAS_Express");
				col2.add("yes");
				col3.add("yes");
				col4.add("no");
				col5.add("no");
				col6.add("yes");

				col1.add("UCVideo");
				col2.add("yes");
				col3.add("yes");
				col4.add("no");
				col5.add("no");
				col6.add("yes");

				// The loop below reads index i from all six lists. As built here, each list holds
				// thirteen entries: the header and twelve features.
				TabUtils.addWhiteSpaces(col1);
				TabUtils.addWhiteSpaces(col2);
				TabUtils.addWhiteSpaces(col3);
				TabUtils.addWhiteSpaces(col4);
				TabUtils.addWhiteSpaces(col5);
				TabUtils.addWhiteSpaces(col6);

				// Within a row, cells are separated by a tab and the last cell ends the line,
				// giving one output line per list index.
				for (int i = 0; i < col1.size(); i++) {
					output.append(col1.get(i) + "\t");
					output.append(col2.get(i) + "\t");
					output.append(col3.get(i) + "\t");
					output.append(col4.get(i) + "\t");
					output.append(col5.get(i) + "\t");
					output.append(col6.get(i) + "\n");
				}

				mudActiveDevice.getCliDesign().createPrompt(
						output.toString());

			} else if (command.length == 4
					&& command[3].equalsIgnoreCase("udi")) {

				StringBuffer output = new StringBuffer();

				// There are four columns, holding a header row and one device row; the device
				// number and model text in that row are fixed.
				ArrayList<String> col1 = new ArrayList<String>();
				ArrayList<String> col2 = new ArrayList<String>();
				ArrayList<String> col3 = new ArrayList<String>();
				ArrayList<String> col4 = new ArrayList<String>();

				col1.add("Device#");
				col2.add("PID");
				col3.add("SN");
				col4.add("UDI");

				col1.add("*0");
				col2.add("CISCO2901/K9");
				// The router's serial number fills the SN cell, and it also follows the model text
				// and a colon in the UDI cell; a serial of ABC123 gives a UDI ending in ":ABC123".
				col3.add(router.getMstrSerialNo());
				col4.add("CISCO2901/K9:" + router.getMstrSerialNo());

				Constant CONST = new Constant();

				// Each column list is passed to TabUtils.addWhiteSpaces only after both of its
				// rows have been added.
				TabUtils.addWhiteSpaces(col1);
				TabUtils.addWhiteSpaces(col2);
				TabUtils.addWhiteSpaces(col3);
				TabUtils.addWhiteSpaces(col4);

				for (int i = 0; i < col1.size(); i++) {
					output.append(col1.get(i) + "\t");
					output.append(col2.get(i) + "\t");
					output.append(col3.get(i) + "\t");
					output.append(col4.get(i) + "\n");

					// separator line under the header row
					if (i == 0)
						output.append("------------------------------------------------------------------------\n");
				}
				mudActiveDevice.getCliDesign().createPrompt(
						output.toString());
			}
		}
	}
}
