/*
 * Simulates a router's PPP authentication debug output, running as soon as the object is built.
 * The constructor stores the device and topology and calls validate, which acts only when the
 * active device is a Router whose command has exactly four words ending in "authentication". For
 * that case it hands every port to debugPPP. For each port, debugPPP first bumps one of two
 * per-instance challenge counters, chosen by which end of the link carries the PPP flag. It then
 * compares the user-table entries that both routers hold under the active hostname and prints one
 * of three message sequences (name mismatch, password mismatch, match) through the router's CLI
 * prompt.
 */
package com.melvitro.command.debug;

import com.melvitro.command.AncestorCommand;
import com.melvitro.vo.Device;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.Router;
import com.melvitro.vo.Topology;
import com.melvitro.vo.UserTableVO;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import org.apache.log4j.Logger;

/**
 * Handles the 'Ppp' debug command on a router and prints the PPP
 * authentication debug output.
 */
public class Ppp extends AncestorCommand implements Serializable {

	/**
	 * Challenge id for ports where only the local interface is flagged for PPP; starts at zero and
	 * is incremented before it is printed, so the first id shown is 1.
	 */
	private int nLCnt = 0;
	/**
	 * Challenge id for ports whose connected interface is flagged; it keeps counting across all
	 * ports handled by this instance, so a second such port prints id 2.
	 */
	private int nCCnt = 0;

	/**
	 * Construct object and initialise values.
	 * 
	 * @param audActiveDevice
	 *            {@link Device} The Device on which the command is being
	 *            executed.
	 * @param topology
	 *            {@link Topology} The topology object of the experiment.
	 */
	public Ppp(Device audActiveDevice, Topology topology) {

		// Both fields come from AncestorCommand and must be set before validate runs, since
		// validate reads mudActiveDevice at once.
		mudActiveDevice = audActiveDevice;
		this.topology = topology;

		// Running validate here means building the object executes the command; no separate call
		// is needed.
		validate();
	}

	/**
	 * Runs the PPP debug for every port of the active router when the fourth
	 * command word is "authentication".
	 */
	public void validate() {

		// Any non-Router device falls through silently and produces no output.
		if (mudActiveDevice instanceof Router) {
			Router activeRouter = (Router) mudActiveDevice;
			String[] command = activeRouter.getCommand();
			// The length test guards command[3]; a command of three or five words does nothing,
			// and the word match ignores case.
			if (command.length == 4
					&& command[3].equalsIgnoreCase("authentication")) {
				HashMap<String, InterfaceVO> ports = activeRouter.getPorts();
				
						// HashMap keys come back in no fixed order, so which port receives which
						// challenge id can differ from run to run.
						Iterator<String> iterate = ports.keySet().iterator();
						while (iterate.hasNext()) {
							String key = iterate.next();
							InterfaceVO interfaceVo = ports.get(key);
							String interfaceName = null;
							// charAt(0) needs a non-empty port key; keys starting with any other
							// letter leave interfaceName null.
							if (key.charAt(0) == 's') {
								interfaceName = "serial"
										+ key.substring(1, key.length());
							} else if (key.charAt(0) == 'f') {
								interfaceName = "fastEathernet"
										+ key.substring(1, key.length());
							}else if (key.charAt(0) == 'l') {
								interfaceName = "loopback"
										+ key.substring(1, key.length());
							}
							debugPPP(interfaceVo);
						}
				
			}
		}
	}
	

	/**
	 * Prints the debug trace for one port; it casts the active device to Router, so it relies on
	 * validate having already checked the type.
	 */
	public  void debugPPP(InterfaceVO mudinterfacevo){ Router activeRouter = (Router) mudActiveDevice;
		if(mudinterfacevo != null){
			// The connected interface is dereferenced in the debug lines below, so every port
			// passed in needs a linked peer.
			InterfaceVO mudConnectedInterfaceVO=mudinterfacevo.getConnectedInterface();



			// These lines only trace the protocol, CHAP setting and VLAN of both ends into the
			// log; they do not change what is printed.
			LOGGER.debug("mudinterfacevo.getMstrDataLinkProtocol() = "+mudinterfacevo.getMstrDataLinkProtocol());
			LOGGER.debug("mudinterfacevo.getMstrPPPAuthentication() = "+mudinterfacevo.getMstrPPPAuthentication());
			LOGGER.debug("mudConnectedInterfaceVO.getMstrDataLinkProtocol() = "+mudConnectedInterfaceVO.getMstrDataLinkProtocol());
			LOGGER.debug("mudConnectedInterfaceVO.getMstrPPPAuthentication() = "+mudConnectedInterfaceVO.getMstrPPPAuthentication());
			LOGGER.debug("mudConnectedInterfaceVO.getAccessVlan() = "+mudConnectedInterfaceVO.getAccessVlan());
			LOGGER.debug("mudinterfacevo.getAccessVlan() = "+mudinterfacevo.getAccessVlan());

			// The connected flag wins, matching the order used by the debug lines below. When
			// both ends are flagged, only nCCnt rises.
			if(mudConnectedInterfaceVO.isBflagppp()){
				nCCnt++;
				setNCCnt(nCCnt);
			}else if(mudinterfacevo.isBflagppp()){
				nLCnt++;
				setNLCnt(nLCnt);
			} 

			// Chap on a local side not running ppp gives the short "debugging is on" prompt; only
			// when that fails and the peer runs ppp with chap is the failed-challenge block
			// considered.
			if (!mudinterfacevo.getMstrDataLinkProtocol().equalsIgnoreCase("ppp") && mudinterfacevo.getMstrPPPAuthentication().equalsIgnoreCase("chap")){
				((Router) mudActiveDevice).getCliDesign().createPrompt("PPP authentication debugging is on");
			}else if(mudConnectedInterfaceVO.getMstrDataLinkProtocol().equalsIgnoreCase("ppp") && (mudConnectedInterfaceVO.getMstrPPPAuthentication().equalsIgnoreCase("chap"))){
				StringBuffer display = new StringBuffer();
				// Each printed line starts with "*", the device's formatted log date and ": ",
				// built once and reused for every line.
				String logDate = new StringBuilder("*").append(mudActiveDevice.getLogFormattedDate()).append(": ").toString();
				// This block needs the local side to run neither ppp nor chap; if only one of the
				// two holds, nothing is printed here.
				if(!mudinterfacevo.getMstrDataLinkProtocol().equalsIgnoreCase("ppp") && !mudinterfacevo.getMstrPPPAuthentication().equalsIgnoreCase("chap")){
					// Here the connected side's flag is checked first, the same as the
					// counter order above. The peer's name and id are printed when both flags are
					// set.
					if(mudConnectedInterfaceVO.isBflagppp()){
						display.append(logDate+mudConnectedInterfaceVO.getLocalInterfaceFullName()+"PPP: Authorization required"+"\n");
						display.append(logDate+mudConnectedInterfaceVO.getLocalInterfaceFullName()+"PPP: No authorization without authentication"+"\n");
						display.append(logDate+mudConnectedInterfaceVO.getLocalInterfaceFullName()+" CHAP: I CHALLENGE id"+" "+getNCCnt()+"\n");
						display.append(mudinterfacevo.getConnectedInterface().getMstrName()+" "+"-"+mudActiveDevice.getHostname());

						display.append(logDate+mudConnectedInterfaceVO.getLocalInterfaceFullName()+"PPP: Authorization required"+"\n");
						display.append(logDate+mudConnectedInterfaceVO.getLocalInterfaceFullName()+"CHAP: Unable to authenticate for peer");
						((Router) mudActiveDevice).getCliDesign().createPrompt(display.toString());
					}else if(mudinterfacevo.isBflagppp()){
						display.append(logDate+mudinterfacevo.getLocalInterfaceFullName()+" "+"PPP: Authorization required"+"\n");
						display.append(logDate+mudinterfacevo.getLocalInterfaceFullName()+" "+"PPP: No authorization without authentication"+"\n");
						display.append(logDate+mudinterfacevo.getLocalInterfaceFullName()+" "+" CHAP: I CHALLENGE id"+" "+getNLCnt()+"\n");
						display.append(mudinterfacevo.getConnectedInterface().getMstrName()+" "+"-"+mudActiveDevice.getHostname());

						display.append(logDate+mudinterfacevo.getLocalInterfaceFullName()+" "+"PPP: Authorization required"+"\n");
						display.append(logDate+mudinterfacevo.getLocalInterfaceFullName()+" "+"CHAP: Unable to authenticate for peer");
						((Router) mudActiveDevice).getCliDesign().createPrompt(display.toString());	
					}
				}
			}
			// This lookup only logs the active user name; the same values are fetched again below
			// where the output is decided.
			HashMap<String, UserTableVO> hmUserTableActive = activeRouter.getUserTable();
			String mstrConnectedHost = mudActiveDevice.getHostname();
			String mstrActivePassword = "";
			String mstrActiveUserName = "";
			String mstrConnPassword = "";
			String mstrConnUserName = "";
			UserTableVO mudActiveUserTableVO = hmUserTableActive.get(mstrConnectedHost.toLowerCase(Locale.ENGLISH));
			if (mudActiveUserTableVO != null){
				mstrActivePassword = mudActiveUserTableVO.getMstrPassword();
				mstrActiveUserName = mudActiveUserTableVO.getMstrUsername();
				// The password is masked in the log while the user name is logged as is.
				LOGGER.debug("mstrActivePassword = ****");
				LOGGER.debug("mstrActiveUserName = "+mstrActiveUserName);
			}
		}

		// The connected table belongs to the device at the far end of the port, so the port and its
		// connected interface must be non-null here.
		HashMap<String, UserTableVO> hmUserTableConn = mudinterfacevo.getConnectedInterface().getParentDevice().getUserTable();
		// Both tables are searched with the lowercased active hostname, so entries must be stored
		// under lowercase keys to be found.
		HashMap<String, UserTableVO> hmUserTableActive = activeRouter.getUserTable();
		String mstrConnectedHost = mudActiveDevice.getHostname();
		String mstrActivePassword = "";
		String mstrActiveUserName = "";
		String mstrConnPassword = "";
		String mstrConnUserName = "";
		UserTableVO mudActiveUserTableVO = hmUserTableActive.get(mstrConnectedHost.toLowerCase(Locale.ENGLISH));
		if (mudActiveUserTableVO != null){
			mstrActivePassword = mudActiveUserTableVO.getMstrPassword();
			mstrActiveUserName = mudActiveUserTableVO.getMstrUsername();
			// The connected router's entry is read only if the active router has one; if it is
			// missing, the connected name and password stay empty strings.
			UserTableVO mudConnUserTableVO = hmUserTableConn.get(mudActiveDevice.getHostname().toLowerCase(Locale.ENGLISH));
			if (mudConnUserTableVO != null){
				mstrConnPassword = mudConnUserTableVO.getMstrPassword();
				mstrConnUserName = mudConnUserTableVO.getMstrUsername();
			}
			// A fresh buffer per port keeps each prompt limited to the lines for that one
			// interface.
			StringBuffer display = new StringBuffer();
			String logDate = new StringBuilder("*").append(mudActiveDevice.getLogFormattedDate()).append(": ").toString();
			String strchChllng = null;
			InterfaceVO mudConnectedInterfaceVO=mudinterfacevo.getConnectedInterface();


			// The three branches compare user names and passwords ignoring case; for example,
			// names "R1" and "r1" count as equal and lead to the password check.
			if(!(mstrActiveUserName.equalsIgnoreCase(mstrConnUserName))){

				if(mudConnectedInterfaceVO.isBflagppp()){
					display.append(logDate+mudConnectedInterfaceVO.getLocalInterfaceFullName()+"PPP: Authorization required"+"\n");
					// The id comes from the counter bumped at the top of this method, so it
					// matches the id of the challenge lines printed earlier for this port.
					display.append(logDate+mudConnectedInterfaceVO.getLocalInterfaceFullName()+"CHAP:"+" "+"I"+" CHALLENGE / RESPONSE "+"id "+getNCCnt()+"\n");
					display.append(logDate+mudConnectedInterfaceVO.getLocalInterfaceFullName()+"len 23 from"+""+"I "+"-"+mudActiveDevice.getHostname()+"\n");
					((Router) mudActiveDevice).getCliDesign().createPrompt(display.toString());
				}else if (mudinterfacevo.isBflagppp()){

					// Used when only the local end is flagged, so the lines carry the local
					// interface name and the local counter.
					display.append(logDate+mudinterfacevo.getLocalInterfaceFullName()+"PPP: Authorization required"+"\n");
					display.append(logDate+mudinterfacevo.getLocalInterfaceFullName()+"CHAP:"+" "+"I"+" CHALLENGE / RESPONSE "+"id "+getNLCnt()+"\n");
					display.append(logDate+mudinterfacevo.getLocalInterfaceFullName()+"len 23 from"+""+"I "+"-"+mudActiveDevice.getHostname()+"\n");

					((Router) mudActiveDevice).getCliDesign().createPrompt(display.toString());
				}
			}else if((mstrActiveUserName.equalsIgnoreCase(mstrConnUserName)) && (!(mstrActivePassword.equalsIgnoreCase(mstrConnPassword)))){

				// An empty password on the connected side suppresses all failure output for this
				// port.
				if(mudConnUserTableVO.getMstrPassword().length()>0){
					if(mudConnectedInterfaceVO.isBflagppp()){
						display.append(logDate+mudConnectedInterfaceVO.getLocalInterfaceFullName()+"PPP: Authorization required"+"\n");
						display.append(logDate+mudConnectedInterfaceVO.getLocalInterfaceFullName()+"CHAP:"+" "+"I"+" CHALLENGE / RESPONSE "+"id "+getNCCnt()+"\n");
						display.append(logDate+mudConnectedInterfaceVO.getLocalInterfaceFullName()+"len 23 from"+""+"I "+"-"+mudActiveDevice.getHostname()+"\n");
						// The failure id repeats the challenge id, giving the peer's challenge and
						// failure the same number.
						display.append(logDate+mudConnectedInterfaceVO.getLocalInterfaceFullName()+"CHAP: I FAILURE id"+getNCCnt()+"len 25 msg is Authentication failed"+"\n");
						display.append(logDate+mudConnectedInterfaceVO.getLocalInterfaceFullName()+" "+"CHAP: Unable to authenticate for peer");
						((Router) mudActiveDevice).getCliDesign().createPrompt(display.toString());
					}
					else if(mudinterfacevo.isBflagppp()){
						display.append(logDate+mudinterfacevo.getLocalInterfaceFullName()+"PPP: Authorization required"+"\n");
						display.append(logDate+mudinterfacevo.getLocalInterfaceFullName()+"CHAP:"+" "+"I"+" CHALLENGE / RESPONSE "+"id "+getNLCnt()+"\n");
						display.append(logDate+mudinterfacevo.getLocalInterfaceFullName()+"len 23 from"+""+"I "+"-"+mudActiveDevice.getHostname()+"\n");
						display.append(logDate+mudConnectedInterfaceVO.getLocalInterfaceFullName()+"CHAP: I FAILURE id"+getNCCnt()+"len 25 msg is Authentication failed"+"\n");
						display.append(logDate+mudConnectedInterfaceVO.getLocalInterfaceFullName()+" "+"CHAP: Unable to authenticate for peer");
						((Router) mudActiveDevice).getCliDesign().createPrompt(display.toString());
					}
				}
			}else if((mstrActiveUserName.equalsIgnoreCase(mstrConnUserName)) && (mstrActivePassword.equalsIgnoreCase(mstrConnPassword))){
				// As in the other branches, the connected end's flag is tested first, so a link
				// flagged at both ends shows only the connected side's trace.
				if(mudConnectedInterfaceVO.isBflagppp()){
					display.append(logDate+mudConnectedInterfaceVO.getLocalInterfaceFullName()+"PPP: Authorization required"+"\n");
					display.append(logDate+mudConnectedInterfaceVO.getLocalInterfaceFullName()+"CHAP:"+" "+"I"+" CHALLENGE / RESPONSE "+"id "+getNCCnt()+"\n");
					display.append(logDate+mudConnectedInterfaceVO.getLocalInterfaceFullName()+"PPP: Sent CHAP LOGIN Request"+"\n");
					display.append(logDate+mudConnectedInterfaceVO.getLocalInterfaceFullName()+" PPP: Received LOGIN Response PASS"+"\n");
					display.append(logDate+mudConnectedInterfaceVO.getLocalInterfaceFullName()+"PPP: Sent LCP AUTHOR Request"+"\n");
					display.append(logDate+mudConnectedInterfaceVO.getLocalInterfaceFullName()+" PPP: Sent IPCP AUTHOR Request"+"\n");
					// Reading the field directly gives the same value as getNCCnt, since the
					// counter is not changed after the top of the method.
					display.append(logDate+mudConnectedInterfaceVO.getLocalInterfaceFullName()+" CHAP: I SUCCESS id"+nCCnt+" "+"len 4"+"\n");
					display.append(logDate+mudConnectedInterfaceVO.getLocalInterfaceFullName()+"LCP: Received AAA AUTHOR Response PASS"+"\n");
					display.append(logDate+mudConnectedInterfaceVO.getLocalInterfaceFullName()+"IPCP: Received AAA AUTHOR Response PASS"+"\n");
					display.append(logDate+mudConnectedInterfaceVO.getLocalInterfaceFullName()+" O SUCCESS id"+nCCnt+" "+"len 4"+"\n");
					display.append(logDate+mudConnectedInterfaceVO.getLocalInterfaceFullName()+"PPP: Sent CDPCP AUTHOR Request"+"\n");
					display.append(logDate+mudConnectedInterfaceVO.getLocalInterfaceFullName()+" CDPCP: Received AAA AUTHOR Response PASS"+"\n");
					display.append(logDate+mudConnectedInterfaceVO.getLocalInterfaceFullName()+"PPP: Sent IPCP AUTHOR Request"+"\n");

					((Router) mudActiveDevice).getCliDesign().createPrompt(display.toString());
				}
				else if(mudinterfacevo.isBflagppp()){

					// The local-side success trace mirrors the connected-side one but uses the
					// local interface name and the local counter throughout.
					display.append(logDate+mudinterfacevo.getLocalInterfaceFullName()+"PPP: Authorization required"+"\n");
					display.append(logDate+mudinterfacevo.getLocalInterfaceFullName()+"CHAP:"+" "+"I"+" CHALLENGE / RESPONSE "+"id "+getNLCnt()+"\n");
					display.append(logDate+mudinterfacevo.getLocalInterfaceFullName()+"PPP: Sent CHAP LOGIN Request"+"\n");
					display.append(logDate+mudinterfacevo.getLocalInterfaceFullName()+" PPP: Received LOGIN Response PASS"+"\n");
					display.append(logDate+mudinterfacevo.getLocalInterfaceFullName()+"PPP: Sent LCP AUTHOR Request"+"\n");
					display.append(logDate+mudinterfacevo.getLocalInterfaceFullName()+" PPP: Sent IPCP AUTHOR Request"+"\n");
					// The SUCCESS lines reuse the local counter, so they carry the same id as the
					// CHALLENGE line above.
					display.append(logDate+mudinterfacevo.getLocalInterfaceFullName()+" CHAP: I SUCCESS id"+nLCnt+" "+"len 4"+"\n");
					display.append(logDate+mudinterfacevo.getLocalInterfaceFullName()+"LCP: Received AAA AUTHOR Response PASS"+"\n");
					display.append(logDate+mudinterfacevo.getLocalInterfaceFullName()+"IPCP: Received AAA AUTHOR Response PASS"+"\n");
					display.append(logDate+mudinterfacevo.getLocalInterfaceFullName()+" O SUCCESS id"+nLCnt+" "+"len 4"+"\n");
					display.append(logDate+mudinterfacevo.getLocalInterfaceFullName()+"PPP: Sent CDPCP AUTHOR Request"+"\n");
					display.append(logDate+mudinterfacevo.getLocalInterfaceFullName()+" CDPCP: Received AAA AUTHOR Response PASS"+"\n");
					display.append(logDate+mudinterfacevo.getLocalInterfaceFullName()+"PPP: Sent IPCP AUTHOR Request"+"\n");

					((Router) mudActiveDevice).getCliDesign().createPrompt(display.toString());
				}
			}
		}
	}

	/**
	 * The counters are incremented in place and then written back through the setters, so each
	 * getter returns the value just assigned.
	 */
	public int getNCCnt() {
		return nCCnt;
	}

	/**
	 * Setting the counter changes the id shown for the next port, because debugPPP increments from
	 * whatever value is stored.
	 */
	public void setNCCnt(int cnt) {
		nCCnt = cnt;
	}

	/**
	 * Returns the local-side counter, which only ports flagged locally and not on the connected
	 * end advance.
	 */
	public int getNLCnt() {
		return nLCnt;
	}

	/**
	 * As with setNCCnt, any value set here is the base that the next local-side increment starts
	 * from.
	 */
	public void setNLCnt(int cnt) {
		nLCnt = cnt;
	}

	/**
	 * Logger reference
	 */
	private static final Logger LOGGER = Logger.getLogger(Ppp.class.getName());

}
