/*
 * Applies frame-relay interface subcommands typed on a simulated device to its active interface
 * and to the topology. It covers DLCI assignment, LMI type, static IPv4 and IPv6 address-to-DLCI
 * maps, and the "no" forms of each. The constructor runs the whole command at once: validate hands
 * off to validateFrame_relay, which reads the device's query string and command tokens, finds the
 * physical interface that holds the shared PVC state (the parent when the active interface is a
 * subinterface), and branches on token 2. Map commands are installed by processMAPCpmmand or
 * processMAPCpmmandIpv6, which keep the map table, DLCI pool, allocated and deleted PVC records
 * and topology DLCI status in step. Problems are reported as CLI prompt text, not as exceptions.
 */
package com.melvitro.command;

import com.melvitro.common.Validate;
import com.melvitro.model.ReadFromXmlDAO;
import com.melvitro.vo.AllocatedPVCDetails;
import com.melvitro.vo.Device;
import com.melvitro.vo.Frame_RelayVO;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.Pc;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Handles the frame-relay interface commands (interface-dlci, lmi-type, map)
 * and their "no" forms.
 */

public class Frame_relay extends AncestorCommand implements Serializable {

	/**
	 * Basic Constructor
	 */
	public Frame_relay() {
	}

	/**
	 * Constructor
	 * 
	 * @param audActiveDevice
	 *            device whose active interface the command applies to
	 */
	public Frame_relay(Device audActiveDevice, Topology topology) {
		// Both fields must be set before validate() runs. The command handling reads the device's
		// active interface, query string and command tokens, and it calls the topology's status
		// and inverse ARP methods. Building the object therefore applies the command at once, so
		// callers get no separate step in which to inspect it first.
		this.mudActiveDevice = audActiveDevice;
		this.topology = topology;
		validate();

	}

	/**
	 * @methodDOC :Validates The frame-relay Command
	 */
	public void validate() {
		// Delegates at once; every run reads the device's current tokens and interface state
		// afresh rather than anything cached in this object.
		validateFrame_relay();

	}

	/**
	 * @methodDOC :Applies the frame-relay command to the active interface
	 */
	private void validateFrame_relay() {
		// The active interface may be a subinterface. Most branches below resolve its parent as
		// the owner of the map table, allocation and deleted PVC records and topology DLCI status.
		// The DLCI-to-encapsulation map and the MapIPDlci config lines stay on the active
		// interface itself.
		InterfaceVO lvoActiveInterface = mudActiveDevice.getActiveInterface();
		InterfaceVO connectedInterface = lvoActiveInterface
				.getConnectedInterface();

		ReadFromXmlDAO objDAO = new ReadFromXmlDAO(
				topology.getProdVersionType());
		// Query string token 0 selects the form: "-" means the positive command and "no" the
		// negated one; any other value matches neither branch and changes nothing. In the command
		// tokens, token 2 names the subcommand and tokens 3 onward carry its arguments, so every
		// branch reads arguments by fixed index.
		String[] mstrQueryString = mudActiveDevice.getMstrQueryString();
		String[] masCommand = mudActiveDevice.getCommand();
		char ch = 'r'; // default is router
		// router is assigned only when the device is a Router. The LMI branches, and the refused
		// "no interface-dlci" case, print through it rather than through mudActiveDevice.
		com.melvitro.vo.Router router = null;
		// check what type of device is this
		if (mudActiveDevice instanceof com.melvitro.vo.Router) {
			router = (com.melvitro.vo.Router) this.mudActiveDevice;
			ch = 'r';
		} else if (mudActiveDevice instanceof Switch) {
			ch = 's';
		} else if (mudActiveDevice instanceof Pc) {
			ch = 'p';
		}

		/** query string data */
		if (mstrQueryString[0].equals("-")) {
			// frame-relay interface-dlci <dlci> [encapsulation]: token 3 is the DLCI. It goes into
			// the active interface's pool and into the physical interface's pool, so a
			// subinterface's DLCI is also visible on its parent. When the active interface is
			// itself physical, both adds reach the same pool.
			if (masCommand[2].equalsIgnoreCase("interface-dlci")) {
				lvoActiveInterface.getDLCIPool().add(masCommand[3]);

				InterfaceVO objInterfaceVO = null;
				if (lvoActiveInterface.getParentInterfaceVO() != null) {
					objInterfaceVO = lvoActiveInterface
							.getParentInterfaceVO();
				} else {
					objInterfaceVO = lvoActiveInterface;
				}
				objInterfaceVO.getDLCIPool().add(masCommand[3]);

				// The allocation record for the DLCI is reused and pointed at the active
				// interface, or it is created with the current time, and is then put back. The
				// DLCI's owner therefore becomes whichever interface last ran this command.
				// Example: DLCI 102 set first on Serial0/0.1 and then on Serial0/0.2 ends up
				// recorded against Serial0/0.2.
				AllocatedPVCDetails apd = objInterfaceVO
						.getAllocatedPVCMAPDetails()
						.get(masCommand[3].toString());
				if (apd == null) {
					apd = new AllocatedPVCDetails(lvoActiveInterface,
							Calendar.getInstance());
				} else {
					apd.setInterfaceVO(lvoActiveInterface);
				}
				objInterfaceVO.getAllocatedPVCMAPDetails().put(
						masCommand[3].toString(), apd);
				// populate the interface vo
				if (masCommand.length == 5) {
					// With five tokens, token 4 is the encapsulation keyword. Either branch maps
					// the DLCI to that raw token and replaces any earlier value for the same DLCI.
					if (lvoActiveInterface.getInterfaceDlci().containsKey(
							masCommand[3])) {
						lvoActiveInterface.getInterfaceDlci().put(
								masCommand[3], masCommand[4]);
					} else {
						lvoActiveInterface.getInterfaceDlci().put(
								masCommand[3], masCommand[4]);
					}

					lvoActiveInterface.getDLCIPool().add(masCommand[3]);
					// set the dlci encapsulation

					if (masCommand[4].equalsIgnoreCase("ietf")) {
						// Only "ietf", in any letter case, selects IETF encapsulation on the
						// interface. Any other token 4 sets "cisco", although the DLCI map above
						// keeps the token as typed.
						lvoActiveInterface.setMstrDlciNumber("ietf");
					} else {
						lvoActiveInterface.setMstrDlciNumber("cisco");
					}
				} else {
					// With four tokens the DLCI is stored with a null encapsulation. It still
					// counts as assigned to this interface, but without a per-DLCI keyword.
					if (lvoActiveInterface.getInterfaceDlci().containsKey(
							masCommand[3])) {
						lvoActiveInterface.getInterfaceDlci().put(
								masCommand[3], null);
					} else {
						lvoActiveInterface.getInterfaceDlci().put(
								masCommand[3], null);
					}
				}
				if (objInterfaceVO.getTopoDLCIStatus().containsKey(masCommand[3])) {
					boolean status = objInterfaceVO.getTopoDLCIStatus()
							.get(masCommand[3]);
					if (status == true) {
						objInterfaceVO.getTopoDLCIStatus().put(masCommand[3],
								true);
					}
				}
				// Inverse ARP reconvergence runs last, after the pools, the allocation record and
				// the DLCI map already hold the new DLCI, so it works from the updated interface
				// state.
				topology.reConvergeInARP();
				topology.reConvergeInARP();

			}
			/** interface lmi type */
			else if (masCommand[2].equalsIgnoreCase("lmi-type")) {
				// LMI state belongs to the physical interface. The outcome depends on that
				// interface's status and line-protocol state, and on whether token 3 equals its
				// default LMI type, ignoring case. The three accepted keywords are ansi, q933a and
				// cisco.
				InterfaceVO objInterfaceVO = null;
				if (lvoActiveInterface.getParentInterfaceVO() != null) {
					objInterfaceVO = lvoActiveInterface
							.getParentInterfaceVO();
				} else {
					objInterfaceVO = lvoActiveInterface;
				}
				if (objInterfaceVO.getStatus().equalsIgnoreCase("up")
						&& objInterfaceVO.getProtocolStatus().equalsIgnoreCase(
								"up")) {
					// Status and protocol are both up: a type that matches the default is only
					// recorded, and on the active interface. Example: default "ansi" with command
					// "ansi" keeps the line up and prints nothing.
					if (masCommand[3].equalsIgnoreCase("ansi")
							&& objInterfaceVO.getDefaultLMIType()
									.equalsIgnoreCase("ansi")) {
						lvoActiveInterface.setMstrLmiType("ansi");
					} else if (masCommand[3].equalsIgnoreCase("q933a")
							&& objInterfaceVO.getDefaultLMIType()
									.equalsIgnoreCase("q933a")) {
						lvoActiveInterface.setMstrLmiType("q933a");
					} else if (masCommand[3].equalsIgnoreCase("cisco")
							&& objInterfaceVO.getDefaultLMIType()
									.equalsIgnoreCase("cisco")) {
						lvoActiveInterface.setMstrLmiType("cisco");
					} else {
						// A type that differs from the default, or an unknown keyword, takes line
						// protocol down. PVC status goes false through the topology, a
						// LINEPROTO-5-UPDOWN "down" line is printed with the router's log date,
						// and the requested type is stored on the physical interface. Example:
						// default "ansi" with command "cisco" takes the line down.
						objInterfaceVO.setProtocolStatus("down");
						topology.updatePVCStatus(objInterfaceVO, false);
						String strReturn = "*"
								+ router.getLogFormattedDate()
								+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
								+ objInterfaceVO.getLocalInterfaceFullName()
								+ ", changed state to down";
						router.getCliDesign().restrictedCreatePrompt(strReturn);
						objInterfaceVO.setMstrLmiType(masCommand[3]);
					}
				} else if (objInterfaceVO.getStatus().equalsIgnoreCase("up")
						&& !objInterfaceVO.getProtocolStatus()
								.equalsIgnoreCase("up")) {
					// Interface up but protocol down: a type that matches the default stores the
					// type, brings the protocol up, marks the PVCs active and prints the "changed
					// state to up" line. This is how a line taken down by a wrong type comes back
					// with the positive command.
					if (masCommand[3].equalsIgnoreCase("ansi")
							&& objInterfaceVO.getDefaultLMIType()
									.equalsIgnoreCase("ansi")) {
						objInterfaceVO.setMstrLmiType("ansi");
						objInterfaceVO.setProtocolStatus("up");
						topology.updatePVCStatus(objInterfaceVO, true);
						String strReturn = "*"
								+ router.getLogFormattedDate()
								+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
								+ objInterfaceVO.getLocalInterfaceFullName()
								+ ", changed state to up";
						router.getCliDesign().restrictedCreatePrompt(strReturn);
					} else if (masCommand[3].equalsIgnoreCase("q933a")
							&& objInterfaceVO.getDefaultLMIType()
									.equalsIgnoreCase("q933a")) {
						objInterfaceVO.setMstrLmiType("q933a");
						objInterfaceVO.setProtocolStatus("up");
						topology.updatePVCStatus(objInterfaceVO, true);
						String strReturn = "*"
								+ router.getLogFormattedDate()
								+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
								+ objInterfaceVO.getLocalInterfaceFullName()
								+ ", changed state to up";
						router.getCliDesign().restrictedCreatePrompt(strReturn);
					} else if (masCommand[3].equalsIgnoreCase("cisco")
							&& objInterfaceVO.getDefaultLMIType()
									.equalsIgnoreCase("cisco")) {
						objInterfaceVO.setMstrLmiType("cisco");
						objInterfaceVO.setProtocolStatus("up");
						topology.updatePVCStatus(objInterfaceVO, true);
						String strReturn = "*"
								+ router.getLogFormattedDate()
								+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
								+ objInterfaceVO.getLocalInterfaceFullName()
								+ ", changed state to up";
						router.getCliDesign().restrictedCreatePrompt(strReturn);
					} else {
						// A mismatching type while protocol is already down is only recorded, with
						// no message and no status change.
						objInterfaceVO.setMstrLmiType(masCommand[3]);
					}
				} else {
					// When the interface status is not "up", the type is stored with no protocol
					// change and no message.
					objInterfaceVO.setMstrLmiType(masCommand[3]);
				}
			}

			// static mapping cmd :: frame-relay map ip ipadress
			// dlci broadcast
			else if (masCommand[2].equalsIgnoreCase("map")) {

				// frame-relay map ip|ipv6 <address> <dlci> [token6]: token 3 picks the family,
				// token 4 is the address, token 5 the DLCI, and an optional token 6 is either
				// "broadcast" or another keyword. isOk gates every later step, so once a stage
				// clears it, nothing after it runs.
				boolean isOk = true;
				if (lvoActiveInterface.getFrameRelayLinkType() != null
						&& lvoActiveInterface.getFrameRelayLinkType()
								.equalsIgnoreCase("point-to-point")) {
					// On point-to-point links the PVC comes from interface-dlci alone. A map
					// command there is rejected before any table is touched.
					mudActiveDevice
							.getCliDesign()
							.createPrompt(
									" Only frame-relay interface-dlci command should be used on point-to-point interfaces, not frame-relay map");
					isOk = false;
				}
				if (isOk) {
					if (masCommand[3].equalsIgnoreCase("ip")) {
						// Token 4 must pass Validate.isABCD; otherwise the generic invalid-input
						// error is printed and nothing is stored.
						if (!Validate.isABCD(masCommand[4])) {
							mudActiveDevice.getCliDesign()
									.createPrompt("% Invalid input detected.");
							isOk = false;
						} else {
							// callFromFRMAP is true here, so a successful install also updates the
							// active interface's FRNoIP set through isSame.
							isOk = processMAPCpmmand(masCommand,
									lvoActiveInterface, true, topology);
							if (isOk) {
								// Inverse ARP is switched off only after processMAPCpmmand has
								// read the old flag. That flag decides whether this DLCI's
								// existing allocation may be ignored during the ownership check.
								lvoActiveInterface.setInverseARPEnabled(false);
								InterfaceVO objInterfaceVO = null;
								if (lvoActiveInterface.getParentInterfaceVO()!= null) {
									objInterfaceVO = lvoActiveInterface
											.getParentInterfaceVO();
								} else {
									objInterfaceVO = lvoActiveInterface;
								}
								if (masCommand.length == 7) {
									lvoActiveInterface
											.getMapIPDlci()
											.put(masCommand[5],
													"frame-relay map ip "
															+ masCommand[4]
															+ " " + masCommand[5]
															+ " " + masCommand[6]);
												} else {
									lvoActiveInterface
											.getMapIPDlci()
											.put(masCommand[5],
													"frame-relay map ip "
															+ masCommand[4]
															+ " "
															+ masCommand[5]);
								}
								// dlci status
								if (objInterfaceVO.getTopoDLCIStatus()
										.containsKey(masCommand[5])) {
									// The DLCI's topology status is set false only when the
									// topology already tracks that DLCI; an untracked DLCI gets no
									// new entry.
									objInterfaceVO.getTopoDLCIStatus().put(
											masCommand[5], false);
								}
							}
						}
					}
					if (isOk) {
						if (masCommand[3].equalsIgnoreCase("ipv6")) {

							// The hex letters a to f are upper-cased in a copy that is used only
							// for the prefix check and the error text. The stored address comes
							// from Validate.getIPV6AddressForGrading instead.
							String ipv6Address = masCommand[4];
							ipv6Address = ipv6Address.replaceAll("a", "A");
							ipv6Address = ipv6Address.replaceAll("b", "B");
							ipv6Address = ipv6Address.replaceAll("c", "C");
							ipv6Address = ipv6Address.replaceAll("d", "D");
							ipv6Address = ipv6Address.replaceAll("e", "E");
							ipv6Address = ipv6Address.replaceAll("f", "F");
							
							// Only addresses starting with 2 or 3 are accepted. For example
							// 2001:db8::1 passes, while fe80::1 prints "%<interface>: Error:
							// <address> is invalid" and the method returns without changing any
							// table.
							if (ipv6Address.startsWith("2")
									|| ipv6Address.startsWith("3")) {								
								// Token 4 is overwritten in the command array with its normalized
								// form before processMAPCpmmandIpv6 runs. The map-table key and
								// the FRNoIP entry therefore use that form, and "no frame-relay
								// map ipv6" normalizes the same way before its lookup.
								masCommand[4] = Validate
										.getIPV6AddressForGrading(masCommand[4]);
								// Unlike the IPv4 call, this one passes no topology; the IPv6
								// method uses the field.
								isOk = processMAPCpmmandIpv6(masCommand,
										lvoActiveInterface,true);
								if (isOk) {
									lvoActiveInterface
											.setInverseARPEnabled(false);
									InterfaceVO objInterfaceVO = null;
									if (lvoActiveInterface
											.getParentInterfaceVO() != null) {
										objInterfaceVO = lvoActiveInterface
												.getParentInterfaceVO();
									} else {
										objInterfaceVO = lvoActiveInterface;
									}
									// The config line uses the normalized address so that it
									// matches the map-table key written by the install.
									String frameRelayIpv6Address = Validate
											.getIPV6AddressForGrading(masCommand[4]);		
									if (masCommand.length == 7) {									
										lvoActiveInterface
												.getMapIPDlci()
												.put(masCommand[5],
														"frame-relay map ipv6 "
																+ frameRelayIpv6Address
																+ " "
																+ masCommand[5]
																+ " "
																+ masCommand[6]);											
									} else {
										lvoActiveInterface
												.getMapIPDlci()
												.put(masCommand[5],
														"frame-relay map ipv6 "
																+ frameRelayIpv6Address
																+ " "
																+ masCommand[5]);
									}
									// dlci status
									if (objInterfaceVO.getTopoDLCIStatus()
											.containsKey(masCommand[5])) {
										objInterfaceVO.getTopoDLCIStatus().put(
												masCommand[5], false);
									}
								}
							} else {
								mudActiveDevice.getCliDesign().createPrompt(
										"%"
												+ lvoActiveInterface
														.getLocalInterfaceFullName()
												+ ": Error: "
												+ ipv6Address
												+ " is invalid");
								return;
							}
						}
					}
				}
			}

		} else if (mstrQueryString[0].equals("no")) {

			/** no interface dlci */
			if (masCommand[2].equalsIgnoreCase("interface-dlci")) {
				// The encapsulation is reset to "cisco" before the reference check, so the reset
				// remains even when the removal below is refused.
				lvoActiveInterface.setMstrDlciNumber("cisco");
				// no interface dlci <dlci-number>
				InterfaceVO objInterfaceVO = null;
				if (lvoActiveInterface.getParentInterfaceVO() != null) {
					objInterfaceVO = lvoActiveInterface
							.getParentInterfaceVO();
				} else {
					objInterfaceVO = lvoActiveInterface;
				}
				// for cascading dlci check

				boolean blnFlag = false;
				Frame_RelayVO frVO = null;
				// A DLCI still named by a static entry in the physical interface's map table
				// cannot be removed. Entries whose origin is not "static" do not block it, and
				// they are purged below. Null entries in the table are skipped.
				Iterator<String> it = objInterfaceVO.getMalFrameRelayMape()
						.keySet().iterator();
				String strIP = "";
				while (it.hasNext()) {
					strIP = it.next();
					frVO = objInterfaceVO
							.getMalFrameRelayMape().get(strIP);
					if (frVO != null) {
						if (frVO.getMstrDlciNnumber().equalsIgnoreCase(
								masCommand[3])
								&& frVO.getOrigin()
										.equalsIgnoreCase("static")) {
							blnFlag = true;
						}
					}
				}
				if (!blnFlag) {
					// Removal clears the DLCI from both pools, drops its allocation record, sets a
					// tracked topology status to false, purges dynamic map entries that point at
					// it and removes its encapsulation from the active interface. Inverse ARP then
					// reconverges on that state.
					lvoActiveInterface.getDLCIPool().remove(masCommand[3]);
					InterfaceVO phyInterface = null;
					if (lvoActiveInterface.getParentInterfaceVO() != null) {
						phyInterface = lvoActiveInterface
								.getParentInterfaceVO();
					} else {
						phyInterface = lvoActiveInterface;
					}
					phyInterface.getDLCIPool().remove(masCommand[3]);
					phyInterface.getAllocatedPVCMAPDetails().remove(
							masCommand[3]);
					if (phyInterface.getTopoDLCIStatus().containsKey(
							masCommand[3])) {
						phyInterface.getTopoDLCIStatus()
								.put(masCommand[3], false);
					}

					// remove dynamic fr map on parent interface
					topology.removeDynamicFRMapEntry(
							phyInterface.getMalFrameRelayMape(), masCommand[3]);
					lvoActiveInterface.getInterfaceDlci().remove(masCommand[3]);
					topology.reConvergeInARP();
				}
				// dlci is still referenced by a static map
				else {
					// not allow the dlci
					router.getCliDesign().createPrompt(
							"%Cannot remove PVC as being referenced by map statement");
					// Returning here leaves every table as it was, apart from the encapsulation
					// reset above.
					return;

				}

			}
			/** no lmi-type */
			else if (masCommand.length == 4
					&& masCommand[2].equalsIgnoreCase("lmi-type")) {
				// Only the exact four-token form is handled; an lmi-type "no" command of any other
				// length does nothing.
				InterfaceVO objInterfaceVO = null;
				if (lvoActiveInterface.getParentInterfaceVO() != null) {
					objInterfaceVO = lvoActiveInterface
							.getParentInterfaceVO();
				} else {
					objInterfaceVO = lvoActiveInterface;
				}
				// Restoring the default always matches it, so a line protocol taken down by a
				// wrong type comes back up with the same message as the positive command. With
				// protocol already up, or interface status not "up", only the type changes.
				// Example: default "ansi", an earlier "lmi-type cisco" took the line down, and
				// this restores "ansi" and prints the up line.
				objInterfaceVO.setMstrLmiType(objInterfaceVO
						.getDefaultLMIType());
				if (objInterfaceVO.getStatus().equalsIgnoreCase("up")
						&& !objInterfaceVO.getProtocolStatus()
								.equalsIgnoreCase("up")) {
					objInterfaceVO.setProtocolStatus("up");
					topology.updatePVCStatus(objInterfaceVO, true);
					String strReturn = "*"
							+ router.getLogFormattedDate()
							+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
							+ objInterfaceVO.getLocalInterfaceFullName()
							+ ", changed state to up";
					router.getCliDesign().restrictedCreatePrompt(strReturn);
				}
			}
			/** no map */
			// conditions for <ipaddress> and dlci
			else if (masCommand[2].equalsIgnoreCase("map")) {
				// mapping
				InterfaceVO objInterfaceVO = null;
				// The map table belongs to the physical interface, so a subinterface's "no map"
				// searches and edits its parent's entries, keyed by address token 4.
				Map<String, Frame_RelayVO> mapMapData = null;
				if (lvoActiveInterface.getParentInterfaceVO() != null) {
					mapMapData = lvoActiveInterface.getParentInterfaceVO()
							.getMalFrameRelayMape();
					objInterfaceVO = lvoActiveInterface.getParentInterfaceVO();
				} else {
					mapMapData = lvoActiveInterface.getMalFrameRelayMape();
					objInterfaceVO = lvoActiveInterface;
				}
				Frame_RelayVO frVO = null;
				// IPv6 addresses are normalized the way the positive form stored them, so an
				// address typed in another spelling still finds its key. IPv4 addresses are looked
				// up exactly as typed.
				if (masCommand[3].equalsIgnoreCase("ipv6")) {
					masCommand[4] = Validate
							.getIPV6AddressForGrading(masCommand[4]);
				}
				if (mapMapData.containsKey(masCommand[4])) {
					frVO = mapMapData.get(masCommand[4]);
					mapMapData.remove(masCommand[4]);

					// With a non-empty DLCI, the removal is remembered in the deleted PVC map as
					// DLCI to address. The allocation record, the active interface's FR connection
					// entry, the tracked topology status and the MapIPDlci line for that DLCI are
					// cleared. The DLCI itself stays in the pool.
					if (frVO.getMstrDlciNnumber() != null
							&& !frVO.getMstrDlciNnumber().isEmpty()) {
						objInterfaceVO.getDeletedPVCMAPDetails().put(
								frVO.getMstrDlciNnumber(), masCommand[4]);
						objInterfaceVO.getAllocatedPVCMAPDetails().remove(
								frVO.getMstrDlciNnumber());
						objInterfaceVO.getFRConnectedInterMap().remove(
								lvoActiveInterface);
						if (objInterfaceVO.getTopoDLCIStatus().containsKey(
								frVO.getMstrDlciNnumber())) {
							objInterfaceVO
									.getTopoDLCIStatus()
									.put(frVO.getMstrDlciNnumber(), false);
						}
						lvoActiveInterface.getMapIPDlci().remove(
								frVO.getMstrDlciNnumber());
					}
				} else {
					// An unknown address prints the not-found error and turns the CLI log flag
					// off; no table changes.
					mudActiveDevice.getCliDesign().createPrompt(
							"%Can't find address map for ip " + masCommand[4]);
					mudActiveDevice.getCliDesign().setLog(false);
				}
				// Inverse ARP reconverges whether or not an entry was removed.
				topology.reConvergeInARP();
			}
		}
	}
	
	/**
	 * Installs a static IPv4 map for the active interface. The token count selects the path: six
	 * tokens for address and DLCI, seven or more when token 6 is present; five or fewer tokens
	 * change nothing and return true. Each path asks whether address token 4 is already a key in
	 * the physical interface's map table, then whether the DLCI is tracked by topology status or
	 * allocated, and it ends in the same install sequence. The Topology parameter, not the field,
	 * is used throughout.
	 */
	private boolean processMAPCpmmand(String[] masCommand,
			InterfaceVO lvoActiveInterface, boolean callFromFRMAP,
			Topology topology) {
		Frame_RelayVO frVO = null;
		boolean isOk = true;
		InterfaceVO objInterfaceVO = null;
		Map<String, Frame_RelayVO> mapMapData = null;
		if (lvoActiveInterface.getParentInterfaceVO() != null) {
			mapMapData = lvoActiveInterface.getParentInterfaceVO()
					.getMalFrameRelayMape();
			objInterfaceVO = lvoActiveInterface.getParentInterfaceVO();
		} else {
			mapMapData = lvoActiveInterface.getMalFrameRelayMape();
			objInterfaceVO = lvoActiveInterface;
		}
		// map
		if (masCommand.length != 5) {
			if (masCommand.length == 6) {
				// Address already mapped: a different DLCI prints "%Address already in map", turns
				// the log flag off and changes no table. The same DLCI re-installs the entry,
				// subject to the checks below.
				if (mapMapData.containsKey(masCommand[4])) {
					frVO = mapMapData.get(masCommand[4]);
					if (!frVO.getMstrDlciNnumber().equalsIgnoreCase(
							masCommand[5])) {
						mudActiveDevice.getCliDesign().createPrompt(
								"%Address already in map");
						mudActiveDevice.getCliDesign().setLog(false);
					} else {
						// For a DLCI the topology tracks, a true status installs without any
						// ownership test. A false status installs only when an allocation record
						// exists and names this interface.
						if (objInterfaceVO.getTopoDLCIStatus().containsKey(
								masCommand[5])) {
							AllocatedPVCDetails ldetails = objInterfaceVO
									.getAllocatedPVCMAPDetails().get(
											masCommand[5]);
							// check whether the dlci is active or not to
							// allocate it to it if it is free
							boolean status = objInterfaceVO
									.getTopoDLCIStatus().get(masCommand[5]);
							if (status) {
								// Install sequence used by each install path. A fresh static entry
								// replaces any dynamic one for the DLCI, since
								// removeDynamicFRMapEntry runs before the put. The DLCI joins the
								// pool, and the allocation record is reused for this interface or
								// created with the current time. Any deleted record for the DLCI
								// is cleared, and the topology links the interface to the DLCI and
								// address.
								frVO = new Frame_RelayVO(masCommand[5], false,
										null, "static");
								topology.removeDynamicFRMapEntry(mapMapData,
										masCommand[5]);
								mapMapData.put(masCommand[4], frVO);
								lvoActiveInterface.getDLCIPool().add(
										masCommand[5]);
								if (ldetails == null) {
									ldetails = new AllocatedPVCDetails(
											lvoActiveInterface,
											Calendar.getInstance());
								} else {
									ldetails.setInterfaceVO(lvoActiveInterface);
								}
								// Under inverse ARP the allocation is removed just before the same
								// key is put again, so in both cases the map ends up holding
								// ldetails.
								if (lvoActiveInterface.isInverseARPEnabled()) {
									objInterfaceVO
											.getAllocatedPVCMAPDetails()
											.remove(masCommand[5]);
								}
								objInterfaceVO.getAllocatedPVCMAPDetails().put(
										masCommand[5], ldetails);
								objInterfaceVO.getDeletedPVCMAPDetails()
										.remove(masCommand[5]);
								topology.fillConnectedInterface(
										lvoActiveInterface, masCommand[5],
										masCommand[4]);
								lvoActiveInterface.getDLCIPool().add(
										masCommand[5]);
								// PVC status follows the active interface's line protocol at
								// install time: "up" marks it active, anything else inactive.
								// Then, only for calls from the map command, an IP string shorter
								// than four characters, for example an empty one, makes isSame
								// replace matching FRNoIP entries with this command. A longer IP
								// only removes them.
								if (lvoActiveInterface.getProtocolStatus()
										.equalsIgnoreCase("up")) {
									topology.updatePVCStatus(
											lvoActiveInterface, true);
								} else {
									topology.updatePVCStatus(
											lvoActiveInterface, false);
								}

								// update previous details manually if ip is not
								// present
								if (callFromFRMAP
										&& lvoActiveInterface.getIp().length() < 4)
									isSame(masCommand,
											lvoActiveInterface.getFRNoIP(),
											false);
								else if (callFromFRMAP)
									isSame(masCommand,
											lvoActiveInterface.getFRNoIP(),
											true);
							} else {
								if (objInterfaceVO
										.getAllocatedPVCMAPDetails()
										.containsKey(masCommand[5])) {
									// The owning interface is compared by full name, ignoring
									// case. Another owner refuses with "%PVC already assigned to
									// interface <name>", turns the log flag off and makes the
									// method return false.
									if (!lvoActiveInterface
											.getLocalInterfaceFullName()
											.equalsIgnoreCase(
													ldetails.getInterfaceVO()
															.getLocalInterfaceFullName())) {

										mudActiveDevice
												.getCliDesign()
												.createPrompt(
														"\n%PVC already assigned to interface "
																+ ldetails
																		.getInterfaceVO()
																		.getLocalInterfaceFullName());
										mudActiveDevice.getCliDesign().setLog(
												false);
										isOk = false;
									} else {
										frVO = new Frame_RelayVO(masCommand[5],
												false, null, "static");
										topology.removeDynamicFRMapEntry(
												mapMapData, masCommand[5]);
										mapMapData.put(masCommand[4], frVO);
										lvoActiveInterface.getDLCIPool().add(
												masCommand[5]);
										if (ldetails == null) {
											ldetails = new AllocatedPVCDetails(
													lvoActiveInterface,
													Calendar.getInstance());
										} else {
											ldetails.setInterfaceVO(lvoActiveInterface);
										}
										if (lvoActiveInterface
												.isInverseARPEnabled()) {
											objInterfaceVO
													.getAllocatedPVCMAPDetails()
													.remove(masCommand[5]);
										}
										objInterfaceVO
												.getAllocatedPVCMAPDetails()
												.put(masCommand[5], ldetails);
										objInterfaceVO
												.getDeletedPVCMAPDetails()
												.remove(masCommand[5]);
										topology.fillConnectedInterface(
												lvoActiveInterface,
												masCommand[5], masCommand[4]);
										lvoActiveInterface.getDLCIPool().add(
												masCommand[5]);
										if (lvoActiveInterface
												.getProtocolStatus()
												.equalsIgnoreCase("up")) {
											topology.updatePVCStatus(
													lvoActiveInterface, true);
										} else {
											topology.updatePVCStatus(
													lvoActiveInterface, false);
										}

										// update previous details manually if
										// ip
										// is not present
										if (callFromFRMAP
												&& lvoActiveInterface.getIp().length() < 4)
											isSame(masCommand,
													lvoActiveInterface
															.getFRNoIP(),
													false);
										else if (callFromFRMAP)
											isSame(masCommand,
													lvoActiveInterface
															.getFRNoIP(),
													true);

									}
								}
							}
						} else {
							// Untracked DLCI with the address already mapped: it installs only
							// when it is allocated to this interface, and another owner refuses.
							// An unallocated one changes nothing.
							if (objInterfaceVO.getAllocatedPVCMAPDetails()
									.containsKey(masCommand[5])) {
								AllocatedPVCDetails ldetails = objInterfaceVO
										.getAllocatedPVCMAPDetails().get(
												masCommand[5]);
								if (!lvoActiveInterface
										.getLocalInterfaceFullName()
										.equalsIgnoreCase(
												ldetails.getInterfaceVO()
														.getLocalInterfaceFullName())) {

									mudActiveDevice
											.getCliDesign()
											.createPrompt(
													"\n%PVC already assigned to interface "
															+ ldetails
																	.getInterfaceVO()
																	.getLocalInterfaceFullName());
									mudActiveDevice.getCliDesign().setLog(
											false);
									isOk = false;
								} else {
									frVO = new Frame_RelayVO(masCommand[5],
											false, null, "static");
									topology.removeDynamicFRMapEntry(mapMapData,
											masCommand[5]);
									mapMapData.put(masCommand[4], frVO);
									lvoActiveInterface.getDLCIPool().add(
											masCommand[5]);
									if (ldetails == null) {
										ldetails = new AllocatedPVCDetails(
												lvoActiveInterface,
												Calendar.getInstance());
									} else {
										ldetails.setInterfaceVO(lvoActiveInterface);
									}
									if (lvoActiveInterface
											.isInverseARPEnabled()) {
										objInterfaceVO
												.getAllocatedPVCMAPDetails()
												.remove(masCommand[5]);
									}
									objInterfaceVO.getAllocatedPVCMAPDetails()
											.put(masCommand[5], ldetails);
									objInterfaceVO.getDeletedPVCMAPDetails()
											.remove(masCommand[5]);
									topology.fillConnectedInterface(
											lvoActiveInterface, masCommand[5],
											masCommand[4]);
									lvoActiveInterface.getDLCIPool().add(
											masCommand[5]);
									if (lvoActiveInterface.getProtocolStatus()
											.equalsIgnoreCase("up")) {
										topology.updatePVCStatus(
												lvoActiveInterface, true);
									} else {
										topology.updatePVCStatus(
												lvoActiveInterface, false);
									}

									// update previous details manually if ip is
									// not present
									if (callFromFRMAP
											&& lvoActiveInterface.getIp().length() < 4)
										isSame(masCommand,
												lvoActiveInterface.getFRNoIP(),
												false);
									else if (callFromFRMAP)
										isSame(masCommand,
												lvoActiveInterface.getFRNoIP(),
												true);

								}
							}
						}
					}
				} else {
					// allocated pvcs, without this dlci if inverse arp is
					// enabled
					// This is a copy, so ignoring this DLCI under inverse ARP affects only the
					// ownership test below and never the parent's real allocation map.
					Map<String, AllocatedPVCDetails> mapAPD = new HashMap<String, AllocatedPVCDetails>(
							objInterfaceVO.getAllocatedPVCMAPDetails());
					if (lvoActiveInterface.isInverseARPEnabled()) {
						mapAPD.remove(masCommand[5]);

					}

					// Example: inverse ARP is on and DLCI 102 is allocated to Serial0/0.1. Mapping
					// 102 from Serial0/0.2 misses the copy, skips the ownership refusal and takes
					// the DLCI over with a new record.
					if (mapAPD.containsKey(masCommand[5])) {
						AllocatedPVCDetails ldetails = objInterfaceVO
								.getAllocatedPVCMAPDetails().get(masCommand[5]);
						if (!lvoActiveInterface.getLocalInterfaceFullName()
								.equalsIgnoreCase(
										ldetails.getInterfaceVO()
												.getLocalInterfaceFullName())) {

							mudActiveDevice.getCliDesign().createPrompt(
									"\n%PVC already assigned to interface "
											+ ldetails.getInterfaceVO()
													.getLocalInterfaceFullName());
							mudActiveDevice.getCliDesign().setLog(false);
							isOk = false;
						} else {
							frVO = new Frame_RelayVO(masCommand[5], false,
									null, "static");
							topology.removeDynamicFRMapEntry(mapMapData,
									masCommand[5]);
							mapMapData.put(masCommand[4], frVO);
							lvoActiveInterface.getDLCIPool().add(masCommand[5]);
							if (ldetails == null) {
								ldetails = new AllocatedPVCDetails(
										lvoActiveInterface, Calendar
												.getInstance());
							} else {
								ldetails.setInterfaceVO(lvoActiveInterface);
							}
							if (lvoActiveInterface.isInverseARPEnabled()) {
								objInterfaceVO.getAllocatedPVCMAPDetails()
										.remove(masCommand[5]);
							}

							objInterfaceVO.getAllocatedPVCMAPDetails().put(
									masCommand[5], ldetails);
							objInterfaceVO.getDeletedPVCMAPDetails().remove(
									masCommand[5]);
							topology.fillConnectedInterface(
									lvoActiveInterface, masCommand[5],
									masCommand[4]);
							if (lvoActiveInterface.getProtocolStatus()
									.equalsIgnoreCase("up")) {
								topology.updatePVCStatus(lvoActiveInterface,
										true);
							} else {
								topology.updatePVCStatus(lvoActiveInterface,
										false);
							}

							// update previous details manually if ip is not
							// present
							if (callFromFRMAP
									&& lvoActiveInterface.getIp().length() < 4)
								isSame(masCommand,
										lvoActiveInterface.getFRNoIP(), false);
							else if (callFromFRMAP)
								isSame(masCommand,
										lvoActiveInterface.getFRNoIP(), true);

						}
					} else {
						// Unowned DLCI: the same install sequence, but the record is looked up in
						// the copy, so an allocation ignored under inverse ARP is replaced by a
						// new one stamped now. The physical interface's technology is also set to
						// "framerelay", which only the unowned paths do.
						frVO = new Frame_RelayVO(masCommand[5], false, null,
								"static");
						topology.removeDynamicFRMapEntry(mapMapData,
								masCommand[5]);
						mapMapData.put(masCommand[4], frVO);
						lvoActiveInterface.getDLCIPool().add(masCommand[5]);
						AllocatedPVCDetails ldetails = mapAPD
								.get(masCommand[5].toString());
						if (ldetails == null) {
							ldetails = new AllocatedPVCDetails(
									lvoActiveInterface, Calendar.getInstance());
						} else {
							ldetails.setInterfaceVO(lvoActiveInterface);
						}
						if (lvoActiveInterface.isInverseARPEnabled()) {
							// Under inverse ARP only this DLCI's record is removed before the put,
							// as in the other paths.
							objInterfaceVO.getAllocatedPVCMAPDetails().remove(
									masCommand[5]);
						}
						objInterfaceVO.getAllocatedPVCMAPDetails().put(
								masCommand[5], ldetails);
						objInterfaceVO.getDeletedPVCMAPDetails().remove(
								masCommand[5]);

						topology.fillConnectedInterface(lvoActiveInterface,
								masCommand[5], masCommand[4]);
						objInterfaceVO.setMstrTechnology("framerelay");
						if (lvoActiveInterface.getProtocolStatus()
								.equalsIgnoreCase("up")) {
							topology.updatePVCStatus(lvoActiveInterface, true);
						} else {
							topology.updatePVCStatus(lvoActiveInterface, false);
						}
						// update previous details manually if ip is not present
						if (callFromFRMAP && lvoActiveInterface.getIp().length()<4)isSame(masCommand,lvoActiveInterface.getFRNoIP(),false);else if(callFromFRMAP)isSame(masCommand,lvoActiveInterface.getFRNoIP(),true);

					}
				}
			}
			// Seven or more tokens: token 6 decides the new entry's flags. Example: token 6
			// "broadcast" builds (dlci, true, null, "static"), while token 6 "cisco" builds (dlci,
			// false, "cisco", "static").
			if (masCommand.length >= 7) {
				if (mapMapData.containsKey(masCommand[4])) {
					frVO = mapMapData.get(masCommand[4]);
					if (!frVO.getMstrDlciNnumber()
							.equalsIgnoreCase(masCommand[5])) {
						mudActiveDevice.getCliDesign().createPrompt(
								"%Address already in map");
						mudActiveDevice.getCliDesign().setLog(false);
					} else {
						if (objInterfaceVO.getAllocatedPVCMAPDetails()
								.containsKey(masCommand[5])) {
							AllocatedPVCDetails ldetails = objInterfaceVO
									.getAllocatedPVCMAPDetails().get(
											masCommand[5]);
							if (!lvoActiveInterface
									.getLocalInterfaceFullName()
									.equalsIgnoreCase(
											ldetails.getInterfaceVO()
													.getLocalInterfaceFullName())) {

								mudActiveDevice
										.getCliDesign()
										.createPrompt(
												"\n%PVC already assigned to interface "
														+ ldetails
																.getInterfaceVO()
																.getLocalInterfaceFullName());
								mudActiveDevice.getCliDesign().setLog(false);
								isOk = false;
							} else {

								// Only exactly seven tokens rebuild the entry from token 6. The
								// "broadcast" test is case-sensitive, so "Broadcast" is stored as
								// the extra value and not as the flag.
								if (masCommand.length == 7
										&& masCommand[6].equals("broadcast")) {
									frVO = new Frame_RelayVO(masCommand[5],
											true, null, "static");
								} else if (masCommand.length == 7
										&& !masCommand[6].equals("broadcast")) {
									frVO = new Frame_RelayVO(masCommand[5],
											false, masCommand[6], "static");
								}
								topology.removeDynamicFRMapEntry(mapMapData,
										masCommand[5]);
								mapMapData.put(masCommand[4], frVO);
								lvoActiveInterface.getDLCIPool().add(
										masCommand[5]);
								if (ldetails == null) {
									ldetails = new AllocatedPVCDetails(
											lvoActiveInterface,
											Calendar.getInstance());
								} else {
									ldetails.setInterfaceVO(lvoActiveInterface);
								}
								if (lvoActiveInterface.isInverseARPEnabled()) {
									objInterfaceVO
											.getAllocatedPVCMAPDetails()
											.remove(masCommand[5]);
								}
								objInterfaceVO.getAllocatedPVCMAPDetails().put(
										masCommand[5], ldetails);
								objInterfaceVO.getDeletedPVCMAPDetails()
										.remove(masCommand[5]);
								topology.fillConnectedInterface(
										lvoActiveInterface, masCommand[5],
										masCommand[4]);
								if (lvoActiveInterface.getProtocolStatus()
										.equalsIgnoreCase("up")) {
									topology.updatePVCStatus(
											lvoActiveInterface, true);
								} else {
									topology.updatePVCStatus(
											lvoActiveInterface, false);
								}

								// update previous details manually if ip is not
								// present
								if (callFromFRMAP
										&& lvoActiveInterface.getIp().length() < 4)
									isSame(masCommand,
											lvoActiveInterface.getFRNoIP(),
											false);
								else if (callFromFRMAP)
									isSame(masCommand,
											lvoActiveInterface.getFRNoIP(),
											true);

							}
						} else {
							// Same address and DLCI with no allocation record: the existing entry
							// is updated in place to the broadcast flag with no extra value,
							// whatever token 6 holds, and the DLCI rejoins the pool. No allocation
							// or topology call is made.
							frVO.updateDetails(frVO.getMstrDlciNnumber(), true,
									null, "static");
							lvoActiveInterface.getDLCIPool().add(masCommand[5]);
						}
					}
				} else {
					// allocated pvcs, without this dlci if inverse arp is
					// enabled
					Map<String, AllocatedPVCDetails> mapAPD = new HashMap<String, AllocatedPVCDetails>(
							objInterfaceVO.getAllocatedPVCMAPDetails());
					// Here the copy feeds only the record lookup in the unowned path at the end.
					// The ownership tests below read the live allocation map.
					if (lvoActiveInterface.isInverseARPEnabled()) {
						mapAPD.remove(masCommand[5]);
					}
					// dlci status
					if (objInterfaceVO.getTopoDLCIStatus().containsKey(
							masCommand[5])) {
						AllocatedPVCDetails ldetails = objInterfaceVO
								.getAllocatedPVCMAPDetails().get(masCommand[5]);
						// check whether the dlci is active or not to allocate
						// it to it if it is free

						boolean status = objInterfaceVO
								.getTopoDLCIStatus().get(masCommand[5]);
						// status is forced true, so a tracked DLCI is installed whether the
						// topology marks it active or not, and without an ownership test.
						if (!status) {
							status = true;
						}
						if (status) {
							if (masCommand.length == 7
									&& masCommand[6].equals("broadcast")) {
								frVO = new Frame_RelayVO(masCommand[5], true,
										null, "static");
							} else if (masCommand.length == 7
									&& !masCommand[6].equals("broadcast")) {
								frVO = new Frame_RelayVO(masCommand[5], false,
										masCommand[6], "static");
							}
							topology.removeDynamicFRMapEntry(mapMapData,
									masCommand[5]);
							mapMapData.put(masCommand[4], frVO);
							lvoActiveInterface.getDLCIPool().add(masCommand[5]);
							if (ldetails == null) {
								ldetails = new AllocatedPVCDetails(
										lvoActiveInterface, Calendar
												.getInstance());
							} else {
								ldetails.setInterfaceVO(lvoActiveInterface);
							}
							if (lvoActiveInterface.isInverseARPEnabled()) {
								objInterfaceVO.getAllocatedPVCMAPDetails()
										.remove(masCommand[5]);
							}
							objInterfaceVO.getAllocatedPVCMAPDetails().put(
									masCommand[5], ldetails);
							objInterfaceVO.getDeletedPVCMAPDetails().remove(
									masCommand[5]);
							topology.fillConnectedInterface(
									lvoActiveInterface, masCommand[5],
									masCommand[4]);
							if (lvoActiveInterface.getProtocolStatus()
									.equalsIgnoreCase("up")) {
								topology.updatePVCStatus(lvoActiveInterface,
										true);
							} else {
								topology.updatePVCStatus(lvoActiveInterface,
										false);
							}

							lvoActiveInterface.getDLCIPool().add(masCommand[5]);

							// update previous details manually if ip is not
							// present
							if (callFromFRMAP
									&& lvoActiveInterface.getIp().length() < 4)
								isSame(masCommand,
										lvoActiveInterface.getFRNoIP(), false);
							else if (callFromFRMAP)
								isSame(masCommand,
										lvoActiveInterface.getFRNoIP(), true);

						} else {
							if (objInterfaceVO.getAllocatedPVCMAPDetails()
									.containsKey(masCommand[5])) {
								if (!lvoActiveInterface
										.getLocalInterfaceFullName()
										.equalsIgnoreCase(
												ldetails.getInterfaceVO()
														.getLocalInterfaceFullName())) {

									mudActiveDevice
											.getCliDesign()
											.createPrompt(
													"\n%PVC already assigned to interface "
															+ ldetails
																	.getInterfaceVO()
																	.getLocalInterfaceFullName());
									mudActiveDevice.getCliDesign().setLog(
											false);
									isOk = false;
								} else {
									if (masCommand.length == 7
											&& masCommand[6].equals("broadcast")) {
										frVO = new Frame_RelayVO(
												masCommand[5], true, null,
												"static");
									} else if (masCommand.length == 7
											&& !masCommand[6]
													.equals("broadcast")) {
										frVO = new Frame_RelayVO(
												masCommand[5], false,
												masCommand[6], "static");
									}
									topology.removeDynamicFRMapEntry(mapMapData,
											masCommand[5]);
									mapMapData.put(masCommand[4], frVO);
									lvoActiveInterface.getDLCIPool().add(
											masCommand[5]);
									if (ldetails == null) {
										ldetails = new AllocatedPVCDetails(
												lvoActiveInterface,
												Calendar.getInstance());
									} else {
										ldetails.setInterfaceVO(lvoActiveInterface);
									}
									if (lvoActiveInterface
											.isInverseARPEnabled()) {
										objInterfaceVO
												.getAllocatedPVCMAPDetails()
												.remove(masCommand[5]);
									}

									objInterfaceVO
											.getAllocatedPVCMAPDetails().put(
													masCommand[5], ldetails);
									objInterfaceVO.getDeletedPVCMAPDetails()
											.remove(masCommand[5]);
									topology.fillConnectedInterface(
											lvoActiveInterface, masCommand[5],
											masCommand[4]);
									lvoActiveInterface.getDLCIPool().add(
											masCommand[5]);
									if (lvoActiveInterface
											.getProtocolStatus()
											.equalsIgnoreCase("up")) {
										topology.updatePVCStatus(
												lvoActiveInterface, true);
									} else {
										topology.updatePVCStatus(
												lvoActiveInterface, false);
									}

									// update previous details manually if ip is
									// not present
									if (callFromFRMAP
											&& lvoActiveInterface.getIp().length() < 4)
										isSame(masCommand,
												lvoActiveInterface.getFRNoIP(),
												false);
									else if (callFromFRMAP)
										isSame(masCommand,
												lvoActiveInterface.getFRNoIP(),
												true);

								}
							}
						}
					} else {
						// Untracked DLCI: an allocation held by another interface refuses, one
						// held by this interface re-installs, and no allocation leads to the
						// unowned path below.
						if (objInterfaceVO.getAllocatedPVCMAPDetails()
								.containsKey(masCommand[5])) {
							AllocatedPVCDetails ldetails = objInterfaceVO
									.getAllocatedPVCMAPDetails().get(
											masCommand[5]);
							if (!lvoActiveInterface
									.getLocalInterfaceFullName()
									.equalsIgnoreCase(
											ldetails.getInterfaceVO()
													.getLocalInterfaceFullName())) {

								mudActiveDevice
										.getCliDesign()
										.createPrompt(
												"\n%PVC already assigned to interface "
														+ ldetails
																.getInterfaceVO()
																.getLocalInterfaceFullName());
								mudActiveDevice.getCliDesign().setLog(false);
								isOk = false;
							} else {
								if (masCommand.length == 7
										&& masCommand[6].equals("broadcast")) {
									frVO = new Frame_RelayVO(masCommand[5],
											true, null, "static");
								} else if (masCommand.length == 7
										&& !masCommand[6].equals("broadcast")) {
									frVO = new Frame_RelayVO(masCommand[5],
											false, masCommand[6], "static");
								}
								topology.removeDynamicFRMapEntry(mapMapData,
										masCommand[5]);
								mapMapData.put(masCommand[4], frVO);
								lvoActiveInterface.getDLCIPool().add(
										masCommand[5]);
								if (ldetails == null) {
									ldetails = new AllocatedPVCDetails(
											lvoActiveInterface,
											Calendar.getInstance());
								} else {
									ldetails.setInterfaceVO(lvoActiveInterface);
								}
								if (lvoActiveInterface.isInverseARPEnabled()) {
									objInterfaceVO.getAllocatedPVCMAPDetails()
											.remove(masCommand[5]);
								}

								objInterfaceVO.getAllocatedPVCMAPDetails().put(
										masCommand[5], ldetails);
								objInterfaceVO.getDeletedPVCMAPDetails()
										.remove(masCommand[5]);
								topology.fillConnectedInterface(
										lvoActiveInterface, masCommand[5],
										masCommand[4]);
								lvoActiveInterface.getDLCIPool().add(
										masCommand[5]);
								if (lvoActiveInterface.getProtocolStatus()
										.equalsIgnoreCase("up")) {
									topology.updatePVCStatus(
											lvoActiveInterface, true);
								} else {
									topology.updatePVCStatus(
											lvoActiveInterface, false);
								}

								// update previous details manually if ip is not
								// present
								if (callFromFRMAP
										&& lvoActiveInterface.getIp().length() < 4)
									isSame(masCommand,
											lvoActiveInterface.getFRNoIP(),
											false);
								else if (callFromFRMAP)
									isSame(masCommand,
											lvoActiveInterface.getFRNoIP(),
											true);

							}
						} else {
							// The unowned path for seven or more tokens mirrors the six-token one,
							// including setting technology to "framerelay"; it differs only in
							// taking its flags from token 6.
							if (masCommand.length == 7
									&& masCommand[6].equals("broadcast")) {
								frVO = new Frame_RelayVO(masCommand[5], true,
										null, "static");
							} else if (masCommand.length == 7
									&& !masCommand[6].equals("broadcast")) {
								frVO = new Frame_RelayVO(masCommand[5], false,
										masCommand[6], "static");
							}
							topology.removeDynamicFRMapEntry(mapMapData,
									masCommand[5]);
							mapMapData.put(masCommand[4], frVO);
							lvoActiveInterface.getDLCIPool().add(masCommand[5]);
							AllocatedPVCDetails ldetails = mapAPD
									.get(masCommand[5].toString());

							if (ldetails == null) {
								ldetails = new AllocatedPVCDetails(
										lvoActiveInterface, Calendar
												.getInstance());
							} else {
								ldetails.setInterfaceVO(lvoActiveInterface);
							}
							if (lvoActiveInterface.isInverseARPEnabled()) {
								objInterfaceVO.getAllocatedPVCMAPDetails()
										.remove(masCommand[5]);
							}
							objInterfaceVO.getAllocatedPVCMAPDetails().put(
									masCommand[5], ldetails);
							objInterfaceVO.getDeletedPVCMAPDetails().remove(
									masCommand[5]);

							topology.fillConnectedInterface(
									lvoActiveInterface, masCommand[5],
									masCommand[4]);
							objInterfaceVO.setMstrTechnology("framerelay");

							if (lvoActiveInterface.getProtocolStatus()
									.equalsIgnoreCase("up")) {
								topology.updatePVCStatus(lvoActiveInterface,
										true);
							} else {
								topology.updatePVCStatus(lvoActiveInterface,
										false);
							}
							// update previous details manually if ip is not
							// present
							if (callFromFRMAP
									&& lvoActiveInterface.getIp().length() < 4)
								isSame(masCommand,
										lvoActiveInterface.getFRNoIP(), false);
							else if (callFromFRMAP)
								isSame(masCommand,
										lvoActiveInterface.getFRNoIP(), true);

						}
					}
				}
			}
		}
		// isOk turns false only on an ownership refusal.
		return isOk;
	}

	/**
	 * Applies an IPv4 map on the given router's active interface using that router's own command
	 * tokens. callFromFRMAP is false, so the FRNoIP set is not changed. After success it repeats
	 * the post-install steps of the map branch: inverse ARP off, a MapIPDlci line and a tracked
	 * topology status set false. Prompts still go through the mudActiveDevice field.
	 */
	public void callMapCommand(com.melvitro.vo.Router objRouter, Topology topology) {
		// The parameter is already declared as Router, so this test is false only for null.
		if (objRouter instanceof com.melvitro.vo.Router) {
			String[] masCommand = objRouter.getCommand();
			boolean flgResult = processMAPCpmmand(masCommand,
					objRouter.getActiveInterface(), false, topology);
			if (flgResult) {
				objRouter.getActiveInterface().setInverseARPEnabled(false);
				InterfaceVO objInterfaceVO = null;
				if (objRouter.getActiveInterface().getParentInterfaceVO() != null) {
					objInterfaceVO = objRouter.getActiveInterface()
							.getParentInterfaceVO();
				} else {
					objInterfaceVO = objRouter.getActiveInterface();
				}
				// Unlike the command path, a seven-token map is recorded here with " broadcast"
				// whatever token 6 holds.
				if (masCommand.length == 7) {
					objRouter.getActiveInterface()
							.getMapIPDlci()
							.put(masCommand[5],
									"frame-relay map ip " + masCommand[4] + " "
											+ masCommand[5] + " broadcast");
				} else {
					objRouter.getActiveInterface().getMapIPDlci()
							.put(masCommand[5],
									"frame-relay map ip " + masCommand[4] + " "
											+ masCommand[5]);
				}
				// dlci status
				if (objInterfaceVO.getTopoDLCIStatus().containsKey(
						masCommand[5])) {
					objInterfaceVO.getTopoDLCIStatus().put(masCommand[5],
							false);
				}
			}

		}
	}

	/*
	 * Removes the entries matching the address or dlci of the command; unless
	 * blnRemove is set, the command takes their place. An empty set just gets
	 * the command.
	 */
	private boolean isSame(String[] curCmd, Set<String[]> fRMapSet, boolean blnRemove){
		// Compares stored commands on address token 4 or DLCI token 5, ignoring case, so each
		// entry kept here needs at least six tokens. Arrays compare by identity, so an add never
		// merges with an array of equal content. The match-and-remove step is what keeps one entry
		// per address or DLCI.
		String[] matchStr=null;
		if(!fRMapSet.isEmpty()){
			boolean blnReplace = false;
			Iterator<String[]> mapMapIterator = fRMapSet.iterator();
			while(mapMapIterator.hasNext()){
				matchStr= mapMapIterator.next();
				
				// Removing through the iterator lets the loop continue without
				// ConcurrentModificationException. Every match is removed, so a command matching
				// two entries, one by address and one by DLCI, clears both.
				if(matchStr[4].equalsIgnoreCase(curCmd[4])||matchStr[5].equalsIgnoreCase(curCmd[5])){
					mapMapIterator.remove();
					if(!blnRemove)blnReplace = true;
				}
			}
			if(blnReplace)fRMapSet.add(curCmd);
		}else fRMapSet.add(curCmd);
		// The result is always false, and the callers ignore it.
		return false;
	}

	/**
	 * IPv6 counterpart of processMAPCpmmand, with the same token layout, branch order and install
	 * sequence; it expects token 4 already normalized by the caller. It uses the topology field
	 * instead of a parameter. Its FRNoIP update replaces matching entries when the interface has
	 * IPv6 info with a non-empty link-local address, and otherwise only removes them.
	 */
	private boolean processMAPCpmmandIpv6(String[] masCommand,
			InterfaceVO lvoActiveInterface, boolean callFromFRMAP) {
		Frame_RelayVO frVO = null;
		boolean isOk = true;
		InterfaceVO objInterfaceVO = null;
		Map<String, Frame_RelayVO> mapMapData = null;
		if (lvoActiveInterface.getParentInterfaceVO() != null) {
			mapMapData = lvoActiveInterface.getParentInterfaceVO()
					.getMalFrameRelayMape();
			objInterfaceVO = lvoActiveInterface.getParentInterfaceVO();
		} else {
			mapMapData = lvoActiveInterface.getMalFrameRelayMape();
			objInterfaceVO = lvoActiveInterface;
		}
		// map
		if (masCommand.length != 5) {
			if (masCommand.length == 6) {
				// Same address with another DLCI prints "%Address already in map" and changes
				// nothing.
				if (mapMapData.containsKey(masCommand[4])) {
					frVO = mapMapData.get(masCommand[4]);
					if (!frVO.getMstrDlciNnumber().equalsIgnoreCase(
							masCommand[5])) {
						mudActiveDevice.getCliDesign().createPrompt(
								"%Address already in map");
						mudActiveDevice.getCliDesign().setLog(false);
					} else {
						if (objInterfaceVO.getTopoDLCIStatus().containsKey(
								masCommand[5])) {
							AllocatedPVCDetails ldetails = objInterfaceVO
									.getAllocatedPVCMAPDetails().get(
											masCommand[5]);
							// check whether the dlci is active or not to
							// allocate it
							// to it if it is free
							boolean status = objInterfaceVO
									.getTopoDLCIStatus().get(masCommand[5]);
							// A tracked DLCI with true status installs without an ownership test,
							// as in the IPv4 path.
							if (status) {
								frVO = new Frame_RelayVO(masCommand[5], false,
										null, "static");
								topology.removeDynamicFRMapEntry(mapMapData,
										masCommand[5]);
								mapMapData.put(masCommand[4], frVO);
								lvoActiveInterface.getDLCIPool().add(
										masCommand[5]);
								if (ldetails == null) {
									ldetails = new AllocatedPVCDetails(
											lvoActiveInterface,
											Calendar.getInstance());
								} else {
									ldetails.setInterfaceVO(lvoActiveInterface);
								}
								if (lvoActiveInterface.isInverseARPEnabled()) {
									objInterfaceVO
											.getAllocatedPVCMAPDetails()
											.remove(masCommand[5]);
								}
								objInterfaceVO.getAllocatedPVCMAPDetails().put(
										masCommand[5], ldetails);
								objInterfaceVO.getDeletedPVCMAPDetails()
										.remove(masCommand[5]);
								topology.fillConnectedInterface(
										lvoActiveInterface, masCommand[5],
										masCommand[4]);
								lvoActiveInterface.getDLCIPool().add(
										masCommand[5]);
								if (lvoActiveInterface.getProtocolStatus()
										.equalsIgnoreCase("up")) {
									topology.updatePVCStatus(
											lvoActiveInterface, true);
								} else {
									topology.updatePVCStatus(
											lvoActiveInterface, false);
								}

								// The null test comes first, so getLinkLocalAddress is never
								// called on missing IPv6 info. Example: an interface with
								// link-local fe80::1 gets this command swapped in for FRNoIP
								// entries sharing its address or DLCI. With no IPv6 info, or an
								// empty link-local address, those entries are only removed.
								if (callFromFRMAP
										&& lvoActiveInterface.getIpv6Info() != null
										&& !lvoActiveInterface.getIpv6Info()
												.getLinkLocalAddress().equals(""))
									isSame(masCommand,
											lvoActiveInterface.getFRNoIP(),
											false);
								else if (callFromFRMAP)
									isSame(masCommand,
											lvoActiveInterface.getFRNoIP(),
											true);
							} else {
								if (objInterfaceVO
										.getAllocatedPVCMAPDetails()
										.containsKey(masCommand[5])) {
									// Ownership is decided by interface full name, as in the IPv4
									// path; a mismatch refuses and makes the method return false.
									if (!lvoActiveInterface
											.getLocalInterfaceFullName()
											.equalsIgnoreCase(
													ldetails.getInterfaceVO()
															.getLocalInterfaceFullName())) {

										mudActiveDevice
												.getCliDesign()
												.createPrompt(
														"\n%PVC already assigned to interface "
																+ ldetails
																		.getInterfaceVO()
																		.getLocalInterfaceFullName());
										mudActiveDevice.getCliDesign().setLog(
												false);
										isOk = false;
									} else {
										frVO = new Frame_RelayVO(masCommand[5],
												false, null, "static");
										topology.removeDynamicFRMapEntry(
												mapMapData, masCommand[5]);
										mapMapData.put(masCommand[4], frVO);
										lvoActiveInterface.getDLCIPool().add(
												masCommand[5]);
										if (ldetails == null) {
											ldetails = new AllocatedPVCDetails(
													lvoActiveInterface,
													Calendar.getInstance());
										} else {
											ldetails.setInterfaceVO(lvoActiveInterface);
										}
										if (lvoActiveInterface
												.isInverseARPEnabled()) {
											objInterfaceVO
													.getAllocatedPVCMAPDetails()
													.remove(masCommand[5]);
										}
										objInterfaceVO
												.getAllocatedPVCMAPDetails()
												.put(masCommand[5], ldetails);
										objInterfaceVO
												.getDeletedPVCMAPDetails()
												.remove(masCommand[5]);
										topology.fillConnectedInterface(
												lvoActiveInterface,
												masCommand[5], masCommand[4]);
										lvoActiveInterface.getDLCIPool().add(
												masCommand[5]);
										if (lvoActiveInterface
												.getProtocolStatus()
												.equalsIgnoreCase("up")) {
											topology.updatePVCStatus(
													lvoActiveInterface, true);
										} else {
											topology.updatePVCStatus(
													lvoActiveInterface, false);
										}

										if (callFromFRMAP
												&& lvoActiveInterface
														.getIpv6Info() != null
												&& !lvoActiveInterface
														.getIpv6Info()
														.getLinkLocalAddress()
														.equals(""))
											isSame(masCommand,
													lvoActiveInterface
															.getFRNoIP(),
													false);
										else if (callFromFRMAP)
											isSame(masCommand,
													lvoActiveInterface
															.getFRNoIP(),
													true);

									}
								}
							}
						} else {
							// Untracked DLCI with the address already mapped: installs only when
							// it is allocated to this interface.
							if (objInterfaceVO.getAllocatedPVCMAPDetails()
									.containsKey(masCommand[5])) {
								AllocatedPVCDetails ldetails = objInterfaceVO
										.getAllocatedPVCMAPDetails().get(
												masCommand[5]);
								if (!lvoActiveInterface
										.getLocalInterfaceFullName()
										.equalsIgnoreCase(
												ldetails.getInterfaceVO()
														.getLocalInterfaceFullName())) {

									mudActiveDevice
											.getCliDesign()
											.createPrompt(
													"\n%PVC already assigned to interface "
															+ ldetails
																	.getInterfaceVO()
																	.getLocalInterfaceFullName());
									mudActiveDevice.getCliDesign().setLog(
											false);
									isOk = false;
								} else {
									frVO = new Frame_RelayVO(masCommand[5],
											false, null, "static");
									topology.removeDynamicFRMapEntry(mapMapData,
											masCommand[5]);
									mapMapData.put(masCommand[4], frVO);
									lvoActiveInterface.getDLCIPool().add(
											masCommand[5]);
									if (ldetails == null) {
										ldetails = new AllocatedPVCDetails(
												lvoActiveInterface,
												Calendar.getInstance());
									} else {
										ldetails.setInterfaceVO(lvoActiveInterface);
									}
									if (lvoActiveInterface
											.isInverseARPEnabled()) {
										objInterfaceVO
												.getAllocatedPVCMAPDetails()
												.remove(masCommand[5]);
									}
									objInterfaceVO
											.getAllocatedPVCMAPDetails().put(
													masCommand[5], ldetails);
									objInterfaceVO.getDeletedPVCMAPDetails()
											.remove(masCommand[5]);
									topology.fillConnectedInterface(
											lvoActiveInterface, masCommand[5],
											masCommand[4]);
									lvoActiveInterface.getDLCIPool().add(
											masCommand[5]);
									if (lvoActiveInterface
											.getProtocolStatus()
											.equalsIgnoreCase("up")) {
										topology.updatePVCStatus(
												lvoActiveInterface, true);
									} else {
										topology.updatePVCStatus(
												lvoActiveInterface, false);
									}

									if (callFromFRMAP
											&& lvoActiveInterface
													.getIpv6Info() != null
											&& !lvoActiveInterface
													.getIpv6Info()
													.getLinkLocalAddress()
													.equals(""))
										isSame(masCommand,
												lvoActiveInterface.getFRNoIP(),
												false);
									else if (callFromFRMAP)
										isSame(masCommand,
												lvoActiveInterface.getFRNoIP(),
												true);

								}
							}
						}
					}
				} else {
					// allocated pvcs, without this dlci if inverse arp is
					// enabled
					// The same copy rule as the IPv4 path applies: this DLCI is ignored under
					// inverse ARP for the ownership test only.
					Map<String, AllocatedPVCDetails> mapAPD = new HashMap<String, AllocatedPVCDetails>(
							objInterfaceVO.getAllocatedPVCMAPDetails());
					if (lvoActiveInterface.isInverseARPEnabled()) {
						mapAPD.remove(masCommand[5]);

					}

					// As in IPv4, with inverse ARP on, a DLCI allocated to another subinterface is
					// missing from the copy, so it is taken over instead of refused.
					if (mapAPD.containsKey(masCommand[5])) {
						AllocatedPVCDetails ldetails = objInterfaceVO
								.getAllocatedPVCMAPDetails().get(masCommand[5]);
						if (!lvoActiveInterface.getLocalInterfaceFullName()
								.equalsIgnoreCase(
										ldetails.getInterfaceVO()
												.getLocalInterfaceFullName())) {

							mudActiveDevice.getCliDesign().createPrompt(
									"\n%PVC already assigned to interface "
											+ ldetails.getInterfaceVO()
													.getLocalInterfaceFullName());
							mudActiveDevice.getCliDesign().setLog(false);
							isOk = false;
						} else {
							frVO = new Frame_RelayVO(masCommand[5], false,
									null, "static");
							topology.removeDynamicFRMapEntry(mapMapData,
									masCommand[5]);
							mapMapData.put(masCommand[4], frVO);
							lvoActiveInterface.getDLCIPool().add(masCommand[5]);
							if (ldetails == null) {
								ldetails = new AllocatedPVCDetails(
										lvoActiveInterface, Calendar
												.getInstance());
							} else {
								ldetails.setInterfaceVO(lvoActiveInterface);
							}
							if (lvoActiveInterface.isInverseARPEnabled()) {
								objInterfaceVO.getAllocatedPVCMAPDetails()
										.remove(masCommand[5]);
							}
							objInterfaceVO.getAllocatedPVCMAPDetails().put(
									masCommand[5], ldetails);
							objInterfaceVO.getDeletedPVCMAPDetails().remove(
									masCommand[5]);
							topology.fillConnectedInterface(
									lvoActiveInterface, masCommand[5],
									masCommand[4]);
							if (lvoActiveInterface.getProtocolStatus()
									.equalsIgnoreCase("up")) {
								topology.updatePVCStatus(lvoActiveInterface,
										true);
							} else {
								topology.updatePVCStatus(lvoActiveInterface,
										false);
							}

							if (callFromFRMAP
									&& lvoActiveInterface.getIpv6Info() != null
									&& !lvoActiveInterface.getIpv6Info()
											.getLinkLocalAddress().equals(""))
								isSame(masCommand,
										lvoActiveInterface.getFRNoIP(), false);
							else if (callFromFRMAP)
								isSame(masCommand,
										lvoActiveInterface.getFRNoIP(), true);

						}
					} else {
						// Unowned path: installs with a record found in the copy or newly stamped,
						// and sets the physical interface's technology to "framerelay".
						frVO = new Frame_RelayVO(masCommand[5], false, null,
								"static");
						topology.removeDynamicFRMapEntry(mapMapData,
								masCommand[5]);
						mapMapData.put(masCommand[4], frVO);
						lvoActiveInterface.getDLCIPool().add(masCommand[5]);
						AllocatedPVCDetails ldetails = mapAPD
								.get(masCommand[5].toString());
						if (ldetails == null) {
							ldetails = new AllocatedPVCDetails(
									lvoActiveInterface, Calendar.getInstance());
						} else {
							ldetails.setInterfaceVO(lvoActiveInterface);
						}
						if (lvoActiveInterface.isInverseARPEnabled()) {
							// As in the IPv4 path, inverse ARP removes only this DLCI's
							// allocation record here.
							objInterfaceVO.getAllocatedPVCMAPDetails().remove(
									masCommand[5]);
						}
						objInterfaceVO.getAllocatedPVCMAPDetails().put(
								masCommand[5], ldetails);
						objInterfaceVO.getDeletedPVCMAPDetails().remove(
								masCommand[5]);

						topology.fillConnectedInterface(lvoActiveInterface,
								masCommand[5], masCommand[4]);
						objInterfaceVO.setMstrTechnology("framerelay");
						if (lvoActiveInterface.getProtocolStatus()
								.equalsIgnoreCase("up")) {
							topology.updatePVCStatus(lvoActiveInterface, true);
						} else {
							topology.updatePVCStatus(lvoActiveInterface, false);
						}
						if (callFromFRMAP
								&& lvoActiveInterface.getIpv6Info() != null
								&& !lvoActiveInterface.getIpv6Info()
										.getLinkLocalAddress().equals(""))
							isSame(masCommand, lvoActiveInterface.getFRNoIP(),
									false);
						else if (callFromFRMAP)
							isSame(masCommand, lvoActiveInterface.getFRNoIP(),
									true);

					}
				}

			}
			// Seven or more tokens: token 6 is handled as in IPv4. An exact "broadcast" sets the
			// flag, and any other value is kept as the entry's extra value.
			if (masCommand.length >= 7) {
				if (mapMapData.containsKey(masCommand[4])) {
					frVO = mapMapData.get(masCommand[4]);
					if (!frVO.getMstrDlciNnumber()
							.equalsIgnoreCase(masCommand[5])) {
						mudActiveDevice.getCliDesign().createPrompt(
								"%Address already in map");
						mudActiveDevice.getCliDesign().setLog(false);
					} else {
						if (objInterfaceVO.getAllocatedPVCMAPDetails()
								.containsKey(masCommand[5])) {
							AllocatedPVCDetails ldetails = objInterfaceVO
									.getAllocatedPVCMAPDetails().get(
											masCommand[5]);
							if (!lvoActiveInterface
									.getLocalInterfaceFullName()
									.equalsIgnoreCase(
											ldetails.getInterfaceVO()
													.getLocalInterfaceFullName())) {

								mudActiveDevice
										.getCliDesign()
										.createPrompt(
												"\n%PVC already assigned to interface "
														+ ldetails
																.getInterfaceVO()
																.getLocalInterfaceFullName());
								mudActiveDevice.getCliDesign().setLog(false);
								isOk = false;
							} else {

								if (masCommand.length == 7
										&& masCommand[6].equals("broadcast")) {
									frVO = new Frame_RelayVO(masCommand[5],
											true, null, "static");
								} else if (masCommand.length == 7
										&& !masCommand[6].equals("broadcast")) {
									frVO = new Frame_RelayVO(masCommand[5],
											false, masCommand[6], "static");
								}
								topology.removeDynamicFRMapEntry(mapMapData,
										masCommand[5]);
								mapMapData.put(masCommand[4], frVO);
								lvoActiveInterface.getDLCIPool().add(
										masCommand[5]);
								if (ldetails == null) {
									ldetails = new AllocatedPVCDetails(
											lvoActiveInterface,
											Calendar.getInstance());
								} else {
									ldetails.setInterfaceVO(lvoActiveInterface);
								}
								if (lvoActiveInterface.isInverseARPEnabled()) {
									objInterfaceVO
											.getAllocatedPVCMAPDetails()
											.remove(masCommand[5]);
								}
								objInterfaceVO.getAllocatedPVCMAPDetails().put(
										masCommand[5], ldetails);
								objInterfaceVO.getDeletedPVCMAPDetails()
										.remove(masCommand[5]);
								topology.fillConnectedInterface(
										lvoActiveInterface, masCommand[5],
										masCommand[4]);
								if (lvoActiveInterface.getProtocolStatus()
										.equalsIgnoreCase("up")) {
									topology.updatePVCStatus(
											lvoActiveInterface, true);
								} else {
									topology.updatePVCStatus(
											lvoActiveInterface, false);
								}

								if (callFromFRMAP
										&& lvoActiveInterface.getIpv6Info() != null
										&& !lvoActiveInterface.getIpv6Info()
												.getLinkLocalAddress().equals(""))
									isSame(masCommand,
											lvoActiveInterface.getFRNoIP(),
											false);
								else if (callFromFRMAP)
									isSame(masCommand,
											lvoActiveInterface.getFRNoIP(),
											true);

							}
						} else {
							// Same address and DLCI with no allocation: the entry is switched to
							// broadcast in place, and no allocation or topology update is made.
							frVO.updateDetails(frVO.getMstrDlciNnumber(), true,
									null, "static");
							lvoActiveInterface.getDLCIPool().add(masCommand[5]);
						}
					}
				} else {
					// allocated pvcs, without this dlci if inverse arp is
					// enabled
					Map<String, AllocatedPVCDetails> mapAPD = new HashMap<String, AllocatedPVCDetails>(
							objInterfaceVO.getAllocatedPVCMAPDetails());
					if (lvoActiveInterface.isInverseARPEnabled()) {
						mapAPD.remove(masCommand[5]);
					}
					// dlci status
					if (objInterfaceVO.getTopoDLCIStatus().containsKey(
							masCommand[5])) {
						AllocatedPVCDetails ldetails = objInterfaceVO
								.getAllocatedPVCMAPDetails().get(masCommand[5]);
						// check whether the dlci is active or not to allocate
						// it to it
						// if it is free

						boolean status = objInterfaceVO
								.getTopoDLCIStatus().get(masCommand[5]);
						// Forced true as in IPv4, so a tracked DLCI always takes the install
						// branch without an ownership test.
						if (!status) {
							status = true;
						}
						if (status) {
							if (masCommand.length == 7
									&& masCommand[6].equals("broadcast")) {
								frVO = new Frame_RelayVO(masCommand[5], true,
										null, "static");
							} else if (masCommand.length == 7
									&& !masCommand[6].equals("broadcast")) {
								frVO = new Frame_RelayVO(masCommand[5], false,
										masCommand[6], "static");
							}
							topology.removeDynamicFRMapEntry(mapMapData,
									masCommand[5]);
							mapMapData.put(masCommand[4], frVO);
							lvoActiveInterface.getDLCIPool().add(masCommand[5]);
							if (ldetails == null) {
								ldetails = new AllocatedPVCDetails(
										lvoActiveInterface, Calendar
												.getInstance());
							} else {
								ldetails.setInterfaceVO(lvoActiveInterface);
							}
							if (lvoActiveInterface.isInverseARPEnabled()) {
								objInterfaceVO.getAllocatedPVCMAPDetails()
										.remove(masCommand[5]);
							}
							objInterfaceVO.getAllocatedPVCMAPDetails().put(
									masCommand[5], ldetails);
							objInterfaceVO.getDeletedPVCMAPDetails().remove(
									masCommand[5]);
							topology.fillConnectedInterface(
									lvoActiveInterface, masCommand[5],
									masCommand[4]);
							if (lvoActiveInterface.getProtocolStatus()
									.equalsIgnoreCase("up")) {
								topology.updatePVCStatus(lvoActiveInterface,
										true);
							} else {
								topology.updatePVCStatus(lvoActiveInterface,
										false);
							}

							lvoActiveInterface.getDLCIPool().add(masCommand[5]);

							if (callFromFRMAP
									&& lvoActiveInterface.getIpv6Info() != null
									&& !lvoActiveInterface.getIpv6Info()
											.getLinkLocalAddress().equals(""))
								isSame(masCommand,
										lvoActiveInterface.getFRNoIP(), false);
							else if (callFromFRMAP)
								isSame(masCommand,
										lvoActiveInterface.getFRNoIP(), true);

						} else {
							if (objInterfaceVO.getAllocatedPVCMAPDetails()
									.containsKey(masCommand[5])) {
								if (!lvoActiveInterface
										.getLocalInterfaceFullName()
										.equalsIgnoreCase(
												ldetails.getInterfaceVO()
														.getLocalInterfaceFullName())) {

									mudActiveDevice
											.getCliDesign()
											.createPrompt(
													"\n%PVC already assigned to interface "
															+ ldetails
																	.getInterfaceVO()
																	.getLocalInterfaceFullName());
									mudActiveDevice.getCliDesign().setLog(
											false);
									isOk = false;
								} else {
									if (masCommand.length == 7
											&& masCommand[6].equals("broadcast")) {
										frVO = new Frame_RelayVO(
												masCommand[5], true, null,
												"static");
									} else if (masCommand.length == 7
											&& !masCommand[6]
													.equals("broadcast")) {
										frVO = new Frame_RelayVO(
												masCommand[5], false,
												masCommand[6], "static");
									}
									topology.removeDynamicFRMapEntry(mapMapData,
											masCommand[5]);
									mapMapData.put(masCommand[4], frVO);
									lvoActiveInterface.getDLCIPool().add(
											masCommand[5]);
									if (ldetails == null) {
										ldetails = new AllocatedPVCDetails(
												lvoActiveInterface,
												Calendar.getInstance());
									} else {
										ldetails.setInterfaceVO(lvoActiveInterface);
									}
									if (lvoActiveInterface
											.isInverseARPEnabled()) {
										objInterfaceVO
												.getAllocatedPVCMAPDetails()
												.remove(masCommand[5]);
									}
									objInterfaceVO
											.getAllocatedPVCMAPDetails().put(
													masCommand[5], ldetails);
									objInterfaceVO.getDeletedPVCMAPDetails()
											.remove(masCommand[5]);
									topology.fillConnectedInterface(
											lvoActiveInterface, masCommand[5],
											masCommand[4]);
									lvoActiveInterface.getDLCIPool().add(
											masCommand[5]);
									if (lvoActiveInterface
											.getProtocolStatus()
											.equalsIgnoreCase("up")) {
										topology.updatePVCStatus(
												lvoActiveInterface, true);
									} else {
										topology.updatePVCStatus(
												lvoActiveInterface, false);
									}

									if (callFromFRMAP
											&& lvoActiveInterface.getIpv6Info() != null
											&& !lvoActiveInterface
													.getIpv6Info()
													.getLinkLocalAddress()
													.equals(""))
										isSame(masCommand,
												lvoActiveInterface.getFRNoIP(),
												false);
									else if (callFromFRMAP)
										isSame(masCommand,
												lvoActiveInterface.getFRNoIP(),
												true);

								}
							}
						}
					} else {
						// Untracked DLCI: another owner refuses, this interface re-installs, and
						// no allocation falls through to the unowned path.
						if (objInterfaceVO.getAllocatedPVCMAPDetails()
								.containsKey(masCommand[5])) {
							AllocatedPVCDetails ldetails = objInterfaceVO
									.getAllocatedPVCMAPDetails().get(
											masCommand[5]);
							if (!lvoActiveInterface
									.getLocalInterfaceFullName()
									.equalsIgnoreCase(
											ldetails.getInterfaceVO()
													.getLocalInterfaceFullName())) {

								mudActiveDevice
										.getCliDesign()
										.createPrompt(
												"\n%PVC already assigned to interface "
														+ ldetails
																.getInterfaceVO()
																.getLocalInterfaceFullName());
								mudActiveDevice.getCliDesign().setLog(false);
								isOk = false;
							} else {
								if (masCommand.length == 7
										&& masCommand[6].equals("broadcast")) {
									frVO = new Frame_RelayVO(masCommand[5],
											true, null, "static");
								} else if (masCommand.length == 7
										&& !masCommand[6].equals("broadcast")) {
									frVO = new Frame_RelayVO(masCommand[5],
											false, masCommand[6], "static");
								}
								topology.removeDynamicFRMapEntry(mapMapData,
										masCommand[5]);
								mapMapData.put(masCommand[4], frVO);
								lvoActiveInterface.getDLCIPool().add(
										masCommand[5]);
								if (ldetails == null) {
									ldetails = new AllocatedPVCDetails(
											lvoActiveInterface,
											Calendar.getInstance());
								} else {
									ldetails.setInterfaceVO(lvoActiveInterface);
								}
								if (lvoActiveInterface.isInverseARPEnabled()) {
									objInterfaceVO.getAllocatedPVCMAPDetails()
											.remove(masCommand[5]);
								}
								objInterfaceVO.getAllocatedPVCMAPDetails().put(
										masCommand[5], ldetails);
								objInterfaceVO.getDeletedPVCMAPDetails()
										.remove(masCommand[5]);
								topology.fillConnectedInterface(
										lvoActiveInterface, masCommand[5],
										masCommand[4]);
								lvoActiveInterface.getDLCIPool().add(
										masCommand[5]);
								if (lvoActiveInterface.getProtocolStatus()
										.equalsIgnoreCase("up")) {
									topology.updatePVCStatus(
											lvoActiveInterface, true);
								} else {
									topology.updatePVCStatus(
											lvoActiveInterface, false);
								}

								if (callFromFRMAP
										&& lvoActiveInterface.getIpv6Info() != null
										&& !lvoActiveInterface.getIpv6Info()
												.getLinkLocalAddress().equals(""))
									isSame(masCommand,
											lvoActiveInterface.getFRNoIP(),
											false);
								else if (callFromFRMAP)
									isSame(masCommand,
											lvoActiveInterface.getFRNoIP(),
											true);

							}
						} else {
							// Only exactly seven tokens set the flags from token 6; the rest
							// matches the six-token unowned path, technology included.
							if (masCommand.length == 7
									&& masCommand[6].equals("broadcast")) {
								frVO = new Frame_RelayVO(masCommand[5], true,
										null, "static");
							} else if (masCommand.length == 7
									&& !masCommand[6].equals("broadcast")) {
								frVO = new Frame_RelayVO(masCommand[5], false,
										masCommand[6], "static");
							}
							topology.removeDynamicFRMapEntry(mapMapData,
									masCommand[5]);
							mapMapData.put(masCommand[4], frVO);
							lvoActiveInterface.getDLCIPool().add(masCommand[5]);
							AllocatedPVCDetails ldetails = mapAPD
									.get(masCommand[5].toString());

							if (ldetails == null) {
								ldetails = new AllocatedPVCDetails(
										lvoActiveInterface, Calendar
												.getInstance());
							} else {
								ldetails.setInterfaceVO(lvoActiveInterface);
							}
							if (lvoActiveInterface.isInverseARPEnabled()) {
								objInterfaceVO.getAllocatedPVCMAPDetails()
										.remove(masCommand[5]);
							}
							objInterfaceVO.getAllocatedPVCMAPDetails().put(
									masCommand[5], ldetails);
							objInterfaceVO.getDeletedPVCMAPDetails().remove(
									masCommand[5]);

							topology.fillConnectedInterface(
									lvoActiveInterface, masCommand[5],
									masCommand[4]);
							objInterfaceVO.setMstrTechnology("framerelay");

							if (lvoActiveInterface.getProtocolStatus()
									.equalsIgnoreCase("up")) {
								topology.updatePVCStatus(lvoActiveInterface,
										true);
							} else {
								topology.updatePVCStatus(lvoActiveInterface,
										false);
							}
							if (callFromFRMAP
									&& lvoActiveInterface.getIpv6Info() != null
									&& !lvoActiveInterface.getIpv6Info()
											.getLinkLocalAddress().equals(""))
								isSame(masCommand,
										lvoActiveInterface.getFRNoIP(), false);
							else if (callFromFRMAP)
								isSame(masCommand,
										lvoActiveInterface.getFRNoIP(), true);

						}
					}
				}
			}
		}
		// As in IPv4, false means only that the DLCI belongs to another interface.
		return isOk;
	}
}
