/*
 * Prints a fixed resource-allocation report for a switch's active SDM template when the command's
 * fourth token is "prefer". The constructor stores the device and topology and calls validate
 * immediately, so building the object runs the command. validate picks one of three hard-coded
 * messages by the active template name and sends it to the switch's CLI prompt.
 * CommonConstants.isWebVersion chooses between two tab layouts of the same figures. Any exception
 * is caught and logged, so a failure produces no prompt rather than propagating.
 */
package com.melvitro.command.show;

import com.melvitro.command.AncestorCommand;
import com.melvitro.command.Router;
import com.melvitro.common.CommonConstants;
import com.melvitro.vo.CommandLevels;
import com.melvitro.vo.Device;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.logging.Logger;

public class Sdm extends AncestorCommand implements Serializable{

	/**
	 * Log records are filed under the class name of com.melvitro.command.Router, the Router
	 * imported here.
	 */
	private static final Logger LOGGER = Logger.getLogger(Router.class.getName());


	public Sdm(Device activeDevice,Topology topo){

		mudActiveDevice = activeDevice;
		this.topology=topo;

		validate();

	}


	public void validate() {
		CommandLevels map=null;
		Switch swit=null;
		try{
			if(mudActiveDevice instanceof Switch){
				swit=(Switch)mudActiveDevice;
				String[] command=mudActiveDevice.getCommand();

				// Logs the token count on every call, at INFO level.
				LOGGER.info("command.length = "+command.length);
				// Only runs for more than three tokens with token 3 exactly "prefer"; this equals
				// check is case-sensitive, unlike the template name checks below, and shorter
				// commands or other keywords print nothing.
				if(command.length>3){
					if(command[3].equals("prefer")){

						// The first two branches require isSdmTemplateActive; when it is false
						// neither prints and evaluation falls to the 'default' check.
						if(swit.isSdmTemplateActive() && swit.getSdmActiveTemplateName().equalsIgnoreCase("lanbase-routing")){

							String message = "The current template is 'lanbase-routing' template\nThe selected template optimizes the resources in\nthe switch to support this level of features for\n8 routed interfaces and 255 VLANS\n\n";
							// Both layouts carry the same figures and differ only in tab and space
							// padding, so a changed value must be edited in both.
							if(CommonConstants.isWebVersion){
								message += "number of unicast mac addresses:\t\t \t" + "4k\n";
								message += "number of IPv4 IGMP groups + multicast groups:\t\t" + "0.25k\n";
								message += "number of unicast routes:\t\t \t\t" + "4.25k\n";
								message += "number of directly-connected IPv4 hosts:\t \t" + "4k\n";
								message += "number of indirect IPv4 routes:\t\t \t\t" + "0.25k\n";
								message += "number of IPv4/MAC policy based routing aces: \t\t" + "0\n";
								message += "number of IPv4/MAC qos aces:         \t\t\t" + "0.125k\n";
								message += "number of IPv4/MAC security aces:  \t\t\t" + "0.375k";

							}else{
								message += "number of unicast mac addresses:\t\t \t\t\t" + "4k\n";
								message += "number of IPv4 IGMP groups + multicast groups:\t\t"+"0.25k\n";
								message += "number of unicast routes:\t\t \t\t\t\t\t" + "4.25k\n";
								message += "number of directly-connected IPv4 hosts:\t \t\t" + "4k\n";
								message += "number of indirect IPv4 routes:\t\t \t\t\t" + "0.25k\n";
								message += "number of IPv4/MAC policy based routing aces:     "+"0\n";
								message += "number of IPv4/MAC qos aces:         \t\t\t\t" + "0.125k\n";
								message += "number of IPv4/MAC security aces:  \t\t\t    " + "0.375k";

							}
							swit.getCliDesign().createPrompt(message);

						}

						else if (swit.isSdmTemplateActive() && swit.getSdmActiveTemplateName().equalsIgnoreCase("dual-ipv4-and-ipv6 default")) {

							String message = "The current template is 'dual-ipv4-and-ipv6 default' template\nThe selected template optimizes the resources in\nthe switch to support this level of features for\n8 routed interfaces and 255 VLANS\n\n";
							if(CommonConstants.isWebVersion){
								message+="number of unicast mac addresses:\t\t \t"+"7.5k\n";
								message+="number of IPv4 IGMP groups + multicast groups:\t\t"+"0.25k\n";
								message+="number of IPv4 unicast routes:\t\t \t\t"+"0\n";
								message+="number of IPv6 multicast groups:\t\t \t"+"0.375\n";
								message+="number of directly-connected IPv6 addresses\t\t"+"0\n";
								message+="number of indirect IPv6 unicast routes:\t\t    \t"+"0\n";
								message+="number of IPv4 policy based routing aces:    \t\t"+"0\n";
								message+="number of IPv4/MAC qos aces:        \t\t\t"+"0.125k\n";
								message+="number of IPv4/MAC security aces:    \t\t\t"+"0.375k\n";
								message+="number of IPv6 policy based routing aces:    \t\t"+"0\n";
								message+="number of IPv6 qos aces:     \t\t\t\t"+"0\n";
								message+="number of IPv6 security aces:    \t\t\t"+"0.125K\n";

							}else{

								message+="number of unicast mac addresses:\t\t \t\t\t"+"7.5k\n";
								message+="number of IPv4 IGMP groups + multicast groups:\t\t"+"0.25k\n";
								message+="number of IPv4 unicast routes:\t\t \t\t\t\t"+"0\n";
								message+="number of IPv6 multicast groups:\t\t \t\t\t"+"0.375\n";
								message+="number of directly-connected IPv6 addresses\t\t"+"0\n";
								message+="number of indirect IPv6 unicast routes:\t\t    "+"0\n";
								message+="number of IPv4 policy based routing aces:    \t\t"+"0\n";
								message+="number of IPv4/MAC qos aces:        \t\t\t\t"+"0.125k\n";
								message+="number of IPv4/MAC security aces:    \t\t\t\t"+"0.375k\n";
								message+="number of IPv6 policy based routing aces:    \t\t"+"0\n";
								message+="number of IPv6 qos aces:     \t\t\t\t\t\t"+"0\n";
								message+="number of IPv6 security aces:    \t\t\t\t\t"+"0.125K\n";

							}
							swit.getCliDesign().createPrompt(message);
						}

						else if (swit.getSdmActiveTemplateName().equalsIgnoreCase("default")) {

							String message = "The current template is 'default' template\nThe selected template optimizes the resources in\nthe switch to support this level of features for\n0 routed interfaces and 255 VLANS\n\n";
							if(CommonConstants.isWebVersion){

								message+="number of unicast mac addresses: \t\t\t"+"8k\n";

								message+="number of IPv4 IGMP groups:         \t\t\t"+"0.25k\n";
								message+="number of IPv4/MAC qos aces:          \t\t   \t"+"0.125k\n";
								message+="number of IPv4/MAC security aces:               \t"+"0.375k";

							}else{

								message+="number of unicast mac addresses: \t\t\t\t\t"+"8k\n";

								message+="number of IPv4 IGMP groups:         \t\t\t\t"+"0.25k\n";

								message+="number of IPv4/MAC qos aces:          \t\t   \t    "+"0.125k\n";
								message+="number of IPv4/MAC security aces:\t\t\t\t\t"+"0.375k";

							}
							swit.getCliDesign().createPrompt(message);

						}
					}
				}
			}

		}catch(Exception e){

			// A null template name makes equalsIgnoreCase throw NullPointerException, which lands
			// here: it is logged at SEVERE with its stack trace and the user sees no prompt.
			LOGGER.severe(e + e.getMessage());
			e.printStackTrace();

		}

	}
}
