/*
 * Builds the text of show license subcommands for a router, entirely in the constructor via
 * validate. The fourth command word picks one of three views: all lists the license stores entry
 * by entry, feature prints a six-column feature table, and udi prints a one-device identity table.
 * Nearly every value is fixed text; only the datak9 entries vary with the router's license object,
 * and the udi view inserts the router's serial number. The table views fill parallel column lists,
 * pass each list through TabUtils.addWhiteSpaces, join them row by row and send the result to the
 * device's CLI design.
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

/***
 * 
 * This is for all show license related commands.
 */
public class License extends AncestorCommand implements Serializable{

	private static final long serialVersionUID = 9123646795176162501L;

	/**
	 * class constructor for show license related command.
	 * @param  Active Device
	 * @param	topology
	 */
	public License(Device activeDevie,Topology topology)
	{
		/*Assign View*/
		this.mudActiveDevice  =activeDevie;
		this.topology=topology;
		// Output is produced during construction, so the fields must be set first.
		validate();
	}

	/** Displays the output of the show license command
	 */
	public void validate(){
		// The command words are read before the Router check. Only a four-word command whose
		// fourth word (index 3) is all, feature or udi, compared ignoring case, prints anything;
		// any other length or word falls through with no output.
		String command[] = mudActiveDevice.getCommand();
		/*Check the device is router*/
		if(mudActiveDevice instanceof Router)
		{
			Router activeRouter = (Router)mudActiveDevice;
			if(command.length==4 && command[3].equalsIgnoreCase("all"))
			{
				// i numbers entries in the primary store and j numbers those in the built-in
				// store. Both start at 0 and use pre-increment, so ++i yields 1 for the second
				// primary entry, and j runs from 0 for securityk9 up to 9 for UCVideo.
				int i=0,j=0;
				StringBuffer output = new StringBuffer();
				/*Primary License Storage*/
				output.append("License Store: Primary License Storage\n");
				output.append("StoreIndex: "+i+" \tFeature: ipbasek9     \t\t\t\t\tVersion: 1.0\n");
				output.append("\t\tLicense Type: Permanent\n");
				output.append("\t\tLicense State: Active, In Use\n");
				output.append("\t\tLicense Count: Non-Counted\n");
				output.append("\t\tLicense Priority: Medium\n");
				// The second primary entry exists only when the router holds a license object;
				// without one, the primary store lists just ipbasek9 at index 0.
				if(activeRouter.getLicenseVO()!=null){
					// This datak9 entry takes its type, state and count from the license object,
					// while its version and priority are fixed.
					output.append("StoreIndex: "+ ++i +" \tFeature: datak9        \t\t\t\t\tVersion: 1.0\n");
					output.append("\t\tLicense Type: "+activeRouter.getLicenseVO().getType()+"\n");
					// The state text comes from the license object; only the suffix depends on
					// isEnabled, giving In use when enabled and Not in use otherwise.
					if(activeRouter.getLicenseVO().isEnabled()){
						output.append(" \t\tLicense state: "+activeRouter.getLicenseVO().getState()+", In use\n");
					}else{
						output.append(" \t\tLicense state: "+activeRouter.getLicenseVO().getState()+", Not in use\n");
					}
					// Evaluation-period lines are added only for the EvalRightToUse type, matched
					// ignoring case; other types go straight to the count line.
					if(activeRouter.getLicenseVO().getType().equalsIgnoreCase("EvalRightToUse")){
						output.append("\t\t\tEvaluation total period: 8  weeks 4  days\n");
						output.append("\t\t\tEvaluation period left: 2  weeks 5  days\n");
						output.append("\t\t\tPeriod used: 5  weeks 5  days\n");
						output.append("\t\t\tTransition date: Aug 26 2013 12:30:20\n");
					}
					output.append("\t\tLicense Count: "+activeRouter.getLicenseVO().getCount()+"\n");
					output.append("\t\tLicense Priority: Low\n");
				}
				/*Built in Storage*/
				output.append("License Store: Built-In License Storage\n");
				// Built-in store entries are fixed text, not read from the router, and share one
				// evaluation layout apart from the count line of a few features.
				output.append("StoreIndex: "+j+" \tFeature: securityk9    \t\t\t\t\tVersion: 1.0\n");
				output.append("\t\tLicense Type: EvalRightToUse\n");
				output.append("\t\tLicense State: Not in Use, EULA not accepted\n");
				output.append("\t\t\tEvaluation total period: 8  weeks 4  days\n");
				output.append("\t\t\tEvaluation period left: 8  weeks 4  days\n");
				output.append("\t\t\tPeriod used: 0  minute  0  second\n");	
				output.append("\t\tLicense Count: Non-Counted\n");
				output.append("\t\tLicense Priority: None\n");

				/*Built in Storage*/
				output.append("StoreIndex: "+ ++j +" \tFeature: uck9         \t\t\t\t\tVersion: 1.0\n");
				output.append("\t\tLicense Type: EvalRightToUse\n");
				output.append("\t\tLicense State: Not in Use, EULA not accepted\n");
				output.append("\t\t\tEvaluation total period: 8  weeks 4  days\n");
				output.append("\t\t\tEvaluation period left: 8  weeks 4  days\n");
				output.append("\t\t\tPeriod used: 0  minute  0  second\n");
				output.append("\t\tLicense Count: Non-Counted\n");
				output.append("\t\tLicense Priority: None\n");

				/*Built in Storage*/
				output.append("StoreIndex: "+ ++j +" \tFeature: datak9         \t\t\t\t\tVersion: 1.0\n");
				output.append("\t\tLicense Type: EvalRightToUse\n");
				output.append("\t\tLicense State: Not in Use, EULA not accepted\n");
				output.append("\t\t\tEvaluation total period: 8  weeks 4  days\n");
				output.append("\t\t\tEvaluation period left: 8  weeks 4  days\n");
				output.append("\t\t\tPeriod used: 0  minute  0  second\n");
				output.append("\t\tLicense Count: Non-Counted\n");
				output.append("\t\tLicense Priority: None\n");

				/*Built in Storage*/
				output.append("StoreIndex: "+ ++j +" \tFeature: gatekeeper    \t\t\t\t\tVersion: 1.0\n");
				output.append("\t\tLicense Type: EvalRightToUse\n");
				output.append("\t\tLicense State: Not in Use, EULA not accepted\n");
				output.append("\t\t\tEvaluation total period: 8  weeks 4  days\n");
				output.append("\t\t\tEvaluation period left: 8  weeks 4  days\n");
				output.append("\t\t\tPeriod used: 0  minute  0  second\n");
				output.append("\t\tLicense Count: Non-Counted\n");
				output.append("\t\tLicense Priority: None\n");

				/*Built in Storage*/
				output.append("StoreIndex: "+ ++j +" \tFeature: SSL_VPN       \t\t\t\t\tVersion: 1.0\n");
				output.append("\t\tLicense Type: EvalRightToUse\n");
				output.append("\t\tLicense State: Not in Use, EULA not accepted\n");
				output.append("\t\t\tEvaluation total period: 8  weeks 4  days\n");
				output.append("\t\t\tEvaluation period left: 8  weeks 4  days\n");
				output.append("\t\t\tPeriod used: 0  minute  0  second\n");
				output.append("\t\tLicense Count: 0/0  (In-use/Violation)\n");
				output.append("\t\tLicense Priority: None\n");

				/*Built in Storage*/
				output.append("StoreIndex: "+ ++j +" \tFeature: ios-ips-update\t\t\t\t\tVersion: 1.0\n");
				output.append("\t\tLicense Type: EvalRightToUse\n");
				output.append("\t\tLicense State: Not in Use, EULA not accepted\n");
				output.append("\t\t\tEvaluation total period: 8  weeks 4  days\n");
				output.append("\t\t\tEvaluation period left: 8  weeks 4  days\n");
				output.append("\t\t\tPeriod used: 0  minute  0  second\n");
				output.append("\t\tLicense Count: Non-Counted\n");
				output.append("\t\tLicense Priority: None\n");

				/*Built in Storage*/
				output.append("StoreIndex: "+ ++j +" \tFeature: SNASw         \t\t\t\t\tVersion: 1.0\n");
				output.append("\t\tLicense Type: EvalRightToUse\n");
				output.append("\t\tLicense State: Not in Use, EULA not accepted\n");
				output.append("\t\t\tEvaluation total period: 8  weeks 4  days\n");
				output.append("\t\t\tEvaluation period left: 8  weeks 4  days\n");
				output.append("\t\t\tPeriod used: 0  minute  0  second\n");
				output.append("\t\tLicense Count: Non-Counted\n");
				output.append("\t\tLicense Priority: None\n");

				/*Built in Storage*/
				output.append("StoreIndex: "+ ++j +" \tFeature: cme-srst      \t\t\t\t\tVersion: 1.0\n");
				output.append("\t\tLicense Type: EvalRightToUse\n");
				output.append("\t\tLicense State: Not in Use, EULA not accepted\n");
				output.append("\t\t\tEvaluation total period: 8  weeks 4  days\n");
				output.append("\t\t\tEvaluation period left: 8  weeks 4  days\n");
				output.append("\t\t\tPeriod used: 0  minute  0  second\n");
				output.append("\t\t\tLicense Count: 0/0  (In-use/Violation)\n");
				output.append("\t\tLicense Priority: None\n");

				/*Built in Storage*/
				output.append("StoreIndex: "+ ++j +" \tFeature: WAAS_Express  \t\t\t\t\tVersion: 1.0\n");
				output.append("\t\tLicense Type: EvalRightToUse\n");
				output.append("\t\tLicense State: Not in Use, EULA not accepted\n");
				output.append("\t\t\tEvaluation total period: 8  weeks 4  days\n");
				output.append("\t\t\tEvaluation period left: 8  weeks 4  days\n");
				output.append("\t\t\tPeriod used: 0  minute  0  second\n");
				output.append("\t\tLicense Count: Non-Counted\n");
				output.append("\t\tLicense Priority: None\n");

				/*Built in Storage*/
				output.append("StoreIndex: "+ ++j +" \tFeature: UCVideo       \t\t\t\t\tVersion: 1.0\n");
				output.append("\t\tLicense Type: EvalRightToUse\n");
				output.append("\t\tLicense State: Not in Use, EULA not accepted\n");
				output.append("\t\t\tEvaluation total period: 8  weeks 4  days\n");
				output.append("\t\t\tEvaluation period left: 8  weeks 4  days\n");
				output.append("\t\t\tPeriod used: 0  minute  0  second\n");
				output.append("\t\tLicense Count: Non-Counted\n");
				output.append("\t\tLicense Priority: None\n");

				/*Display command for tabular view*/
				mudActiveDevice.getCliDesign().createPrompt(output.toString());
			}
			else if(command.length==4 && command[3].equalsIgnoreCase("feature"))
			{
				// The feature view keeps six parallel column lists. Index 0 is the header, and
				// each later block adds one value to all six lists, so a row is one feature across
				// the columns and the lists stay equal in length.
				StringBuffer output = new StringBuffer();

				/*Logic for tabular View*/
				final ArrayList<String> col1 = new ArrayList<String>();
				final ArrayList<String> col2 = new ArrayList<String>();
				final ArrayList<String> col3 = new ArrayList<String>();
				final ArrayList<String> col4 = new ArrayList<String>();
				final ArrayList<String> col5 = new ArrayList<String>();
				final ArrayList<String> col6 = new ArrayList<String>();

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

				// Only the Enabled column of the datak9 row varies: yes when a license object
				// exists and is enabled, no when it is absent or disabled. The three branches
				// cover every case, so the row is always added.
				if(activeRouter.getLicenseVO()==null){
					col1.add("datak9");
					col2.add("yes");
					col3.add("yes");
					col4.add("no");
					col5.add("no");
					col6.add("yes");
				}else if(activeRouter.getLicenseVO()!=null && activeRouter.getLicenseVO().isEnabled()){
					col1.add("datak9");
					col2.add("yes");
					col3.add("yes");
					col4.add("no");
					col5.add("yes");
					col6.add("yes");
				}else if(activeRouter.getLicenseVO()!=null && !activeRouter.getLicenseVO().isEnabled()){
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


				/*Adding Whitespaces*/
				TabUtils.addWhiteSpaces(col1);
				TabUtils.addWhiteSpaces(col2);
				TabUtils.addWhiteSpaces(col3);
				TabUtils.addWhiteSpaces(col4);
				TabUtils.addWhiteSpaces(col5);
				TabUtils.addWhiteSpaces(col6);

				/*Append the output*/
				for(int i=0;i<col1.size();i++){
					output.append(col1.get(i) + "\t");
					output.append(col2.get(i) + "\t");
					output.append(col3.get(i) + "\t");
					output.append(col4.get(i) + "\t");
					output.append(col5.get(i) + "\t");
					output.append(col6.get(i) + "\n");
				}
				/*Display command for tabular view*/
				mudActiveDevice.getCliDesign().createPrompt(output.toString());
			}
			else if(command.length==4 && command[3].equalsIgnoreCase("udi"))
			{
				// The udi view is a header row plus one device row, built the same parallel-column
				// way as the feature table.
				StringBuffer output = new StringBuffer();

				/*Logic for tabular View*/
				final ArrayList<String> col1 = new ArrayList<String>();
				final ArrayList<String> col2 = new ArrayList<String>();
				final ArrayList<String> col3 = new ArrayList<String>();
				final ArrayList<String> col4 = new ArrayList<String>();

				col1.add("Device#");
				col2.add("PID");
				col3.add("SN");
				col4.add("UDI");
				col1.add("*0");
				col2.add("CISCO2901/K9");
				// The router's serial number fills the SN column and also the part of the UDI
				// after the fixed PID text and a colon.
				col3.add(activeRouter.getMstrSerialNo());
				col4.add("CISCO2901/K9:"+activeRouter.getMstrSerialNo());

				Constant constant =new Constant();

				/*Adding Whitespaces*/
				TabUtils.addWhiteSpaces(col1);
				TabUtils.addWhiteSpaces(col2);
				TabUtils.addWhiteSpaces(col3);
				TabUtils.addWhiteSpaces(col4);

				/*Append the output*/
				for(int i=0;i<col1.size();i++){
					output.append(col1.get(i) + "\t");
					output.append(col2.get(i) + "\t");
					output.append(col3.get(i) + "\t");
					output.append(col4.get(i) + "\n");
					// A dashed rule follows only row 0, separating the header from the device row.
					if(i==0){
						output.append("------------------------------------------------------------------------\n");
					}
				}
				/*Display command for tabular view*/
				mudActiveDevice.getCliDesign().createPrompt(output.toString());
			}
		}
	}
}
