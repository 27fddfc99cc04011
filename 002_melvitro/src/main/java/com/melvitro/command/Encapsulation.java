/*
 * Applies a router "encapsulation" command, in its positive form or its "no" form, to the active
 * interface of the device. The work happens inside the constructor. The constructor stores the
 * device and topology in inherited fields and then validates. The command tokens select a branch.
 * Each branch updates the interface's data-link protocol, frame relay flags and frame relay
 * standard, and either allocates or tears down the DLCI and PVC bookkeeping on the interface or
 * its parent. Most branches then look up the next mode and prompt through ReadFromXmlDAO and hand
 * the interface to Shutdown to bring the link back. Only devices that are Router instances are
 * changed.
 */
package com.melvitro.command;

import com.melvitro.common.Validate;
import com.melvitro.model.ReadFromXmlDAO;
import com.melvitro.vo.AllocatedPVCDetails;
import com.melvitro.vo.CommandLevels;
import com.melvitro.vo.Device;
import com.melvitro.vo.FrameRelayDevicesVO;
import com.melvitro.vo.Frame_RelayVO;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.Topology;
import com.melvitro.vo.Vchannel;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Command object whose only public entry point is construction; building an instance applies the
 * command to the device passed in.
 */
public class Encapsulation extends AncestorCommand implements Serializable {

	/**
	 * Receives debug output for the resolved mode and the connected interface, and errors from the
	 * XML mode lookup.
	 */
	private static final Logger LOGGER = Logger
			.getLogger(Encapsulation.class.getName());

	/**
	 * Both fields must be assigned before validate() runs, because the encapsulation logic reads
	 * the device's query string and the topology's product version.
	 */
	public Encapsulation(Device audActiveDevice, Topology topology) {
		mudActiveDevice = audActiveDevice;
		this.topology = topology;

		validate();
	}

	/**
	 * This method validates the command encapsulation
	 */
	public void validate() {
		// Delegates to the single private routine that holds all branches.
		validateEncapsulation();
	}

	/**
	 * <p>
	 * This method read the XML file and sets new mode and prompt It also
	 * resets PPP authentication details on Interface VO
	 * </p>
	 * 
	 */
	private void validateEncapsulation() {
		// Set when the requested encapsulation differs from the current one. Later it picks
		// between a full noShutdownRouter pass and re-issuing "no shut".
		boolean blShut = false;
		CommandLevels commandLevels = null;
		// Token 0 is "-" for the positive form or "no" for the negated form, token 2 is the
		// encapsulation type, and a fourth token carries the frame relay standard; token 1 is not
		// read here.
		String[] astrValidateCommand = mudActiveDevice.getMstrQueryString();
		// Device type code passed to the XML lookup; only the router case is handled, so it stays
		// 'r'.
		char mDeviceTp = 'r';

		// The DAO is built for the topology's product version so the mode and prompt come from the
		// matching XML definitions.
		ReadFromXmlDAO audReadFromXmlDAO = new ReadFromXmlDAO(topology
				.getProdVersionType());

		com.melvitro.vo.Router ausdActiveRouter = null;
		// For any other device type every branch is skipped and the command has no effect.
		if (this.mudActiveDevice instanceof com.melvitro.vo.Router) {
			ausdActiveRouter = (com.melvitro.vo.Router) this.mudActiveDevice;
			mDeviceTp = 'r';

			// Captured once, before any change, and passed unchanged to Shutdown in every branch
			// that calls noShutdownRouter.
			InterfaceVO activeInterface = ausdActiveRouter.getActiveInterface();
			InterfaceVO connectedInterface = activeInterface
					.getConnectedInterface();

			// Positive form; the three-token case for ppp, frame-relay and hdlc comes first, then
			// four-token frame-relay, then dot1q.
			if (astrValidateCommand[0].equals("-")) { // encapsulation
				if ((astrValidateCommand.length == 3 && astrValidateCommand[2]
						.equalsIgnoreCase("ppp"))
						|| (astrValidateCommand.length == 3 && astrValidateCommand[2]
								.equalsIgnoreCase("frame-relay"))
						|| (astrValidateCommand.length == 3 && astrValidateCommand[2]
								.equalsIgnoreCase("hdlc"))) {

					InterfaceVO udParentInterfaceVO = null;
					InterfaceVO udInterfaceVO = ausdActiveRouter
							.getActiveInterface();

					try {
						// Comparison ignores case. For example, with the current protocol "HDLC",
						// "hdlc" leaves blShut false and "ppp" sets it true.
						if (!astrValidateCommand[2]
								.equalsIgnoreCase(ausdActiveRouter
										.getActiveInterface()
										.getMstrDataLinkProtocol()))
							blShut = true;

						// PPP also sets the router's layer-2 marker to "ppp" and the interface's
						// LCP state to "LCP REQsent".
						if (astrValidateCommand[2].equalsIgnoreCase("ppp")) {
							ausdActiveRouter.setMstrL2P("ppp");
							ausdActiveRouter.getActiveInterface()
									.setMstrDataLinkProtocol(
											astrValidateCommand[2]);

							ausdActiveRouter.getActiveInterface().setLCP(
									"LCP REQsent");
						} else if (astrValidateCommand[2]
								.equalsIgnoreCase("frame-relay")) {
							// Frame relay marks the interface as frame relay, sets the OSPF link
							// type to NBMA and sets the router's layer-2 marker to "fr".
							ausdActiveRouter.getActiveInterface()
									.setMstrDataLinkProtocol(
											astrValidateCommand[2]);
							ausdActiveRouter.getActiveInterface()
									.setBlFrameRelay(true);
							ausdActiveRouter.getActiveInterface()
									.setFrameRelayOspfLinkType("NBMA");
							ausdActiveRouter.setMstrL2P("fr");

							// Setting the Frame Relay standard. By default it
							// will be "cisco" type. It case of frame re-lay PVC
							// will be allocated if it matches the condition.
							if (astrValidateCommand[2]
									.equalsIgnoreCase("frame-relay")) {

								// Will check for the current interface or it's
								// parent interface does the
								// connected VAPic connect to some other two
								// device.
								// Updating its DLCI pool Arraylist.
								if (udInterfaceVO.getParentInterfaceVO() != null)
									udParentInterfaceVO = udInterfaceVO
											.getParentInterfaceVO();
								else
									udParentInterfaceVO = udInterfaceVO;

								// In the three-token form the standard is reset to cisco on the
								// parent, or on the interface itself when it has no parent.
								udParentInterfaceVO
										.setMstrFrameRelayStandard("cisco");

								// Takes the first character of the name, so the name must be
								// non-empty; it is compared with "s" ignoring case.
								String strVal = udParentInterfaceVO
										.getMstrName().substring(0, 1);
								// PVCs are allocated only when the parent's technology is
								// framerelay, its name starts with s, and the parent's own
								// protocol is frame-relay. For a subinterface, that is the
								// parent's protocol and not the value just set on the active
								// interface.
								if (udParentInterfaceVO.getMstrTechnology()
										.equalsIgnoreCase("framerelay")
										&& strVal.equalsIgnoreCase("s")
										&& udParentInterfaceVO
												.getMstrDataLinkProtocol()
												.equalsIgnoreCase("frame-relay")) {
									Vchannel[] udVchannels = udParentInterfaceVO
											.getMusdVchannel();

									// A null or empty virtual channel array skips the loop, so no
									// DLCIs are registered.
									boolean blHasVchannels = (udVchannels != null) && (udVchannels.length > 0);
									int size = 0;
									String strRouterNm = "";
									String strDLCI = "";
									if (blHasVchannels) {
										size = udVchannels.length;
										for (int nLoopCounter = 0; nLoopCounter < size; nLoopCounter++) {
											strDLCI = udVchannels[nLoopCounter]
													.getDLCI();
											// Marks the DLCI as present in the topology status
											// map; the four-token path below does not do this.
											udParentInterfaceVO.getTopoDLCIStatus().put(strDLCI, Boolean.TRUE);

											udParentInterfaceVO
													.getDLCIPool()
													.add(strDLCI);

											// Resolves the far-end devices for this DLCI. A null
											// result leaves no entry in the connected-interface
											// map for that DLCI.
											FrameRelayDevicesVO udRelayDevicesVO = Validate
													.getFrameRelayDevicesInfo(
															udParentInterfaceVO,
															strDLCI,
															ausdActiveRouter,
															udVchannels[nLoopCounter]
																	.getConnected_to_device(),
															false, topology);

											if (udRelayDevicesVO != null)
												udParentInterfaceVO
														.getFrameRelayContdIntrfc()
														.put(strDLCI,
																udRelayDevicesVO);

											// An existing record for the DLCI is kept with its
											// original timestamp. Only a missing record is
											// created, bound to the active interface and stamped
											// with the current time.
											AllocatedPVCDetails details = udParentInterfaceVO
													.getAllocatedPVCMAPDetails()
													.get(strDLCI);
											if (details == null) {
												details = new AllocatedPVCDetails(
														udInterfaceVO,
														Calendar.getInstance());
											}
											udParentInterfaceVO
													.getAllocatedPVCMAPDetails()
													.put(strDLCI, details);
										}
									}

								}

								// Runs after every three-token frame-relay command, whether or not
								// the allocation block above matched.
								topology.reConvergeInARP();
							}
						} else if (astrValidateCommand[2]
								.equalsIgnoreCase("hdlc")) {
							ausdActiveRouter
									.getActiveInterface()
									.setMstrDataLinkProtocol(
											astrValidateCommand[2]
													.toUpperCase(Locale.ENGLISH));
						}

						// Resolves the next mode and prompt from the tokens, the current mode and
						// the device type.
						commandLevels = audReadFromXmlDAO.getModeAndPrompt(
								astrValidateCommand, mudActiveDevice.getMode(),
								mDeviceTp);
						LOGGER.debug(new StringBuilder(
								"ommandLevels.getMstrModeTo() = ").append(
								commandLevels.getMstrModeTo()).toString());

						LOGGER.debug(new StringBuilder(
								"connectedInterface = ").append(
								connectedInterface).toString());
					} catch (ClassNotFoundException e) {
						LOGGER.error(e + e.getMessage());
						e.printStackTrace();
					}

					// Mode and prompt come from the lookup result obtained inside the try block.
					mudActiveDevice.setMode(commandLevels.getMstrModeTo());
					mudActiveDevice.setPrompt(commandLevels.getMstrPromptTo());

					// For ppp and hdlc the parent stays null, so a change of protocol goes to
					// noShutdownRouter. A framerelay-technology parent instead takes the "no shut"
					// path, unless the interface is administratively down. Example: ppp on an HDLC
					// interface gives blShut true, a null parent, and a noShutdownRouter call.
					if (blShut
							&& (udParentInterfaceVO == null || !udParentInterfaceVO
									.getMstrTechnology()
									.equalsIgnoreCase("framerelay"))) {
						Shutdown mudShutdown = new Shutdown();
						mudShutdown.noShutdownRouter(activeInterface,
								connectedInterface, ausdActiveRouter, false,
								topology);
					} else if (!udInterfaceVO.getStatus().equalsIgnoreCase(
							"administratively down")) {

						// The command is placed on the router before Shutdown is built with that
						// router.
						ausdActiveRouter.setCommand("no shut");

						new Shutdown(ausdActiveRouter, topology);
					}
				} else if (astrValidateCommand.length == 4
						&& astrValidateCommand[2]
								.equalsIgnoreCase("frame-relay")) {

					// Four-token frame relay: a change of either the protocol or the standard
					// forces blShut. For example, an interface on frame-relay with cisco that
					// receives "frame-relay ietf" gets blShut true.
					if (!astrValidateCommand[2]
							.equalsIgnoreCase(ausdActiveRouter
									.getActiveInterface()
									.getMstrDataLinkProtocol())
							|| !astrValidateCommand[3]
									.equalsIgnoreCase(ausdActiveRouter
											.getActiveInterface()
											.getMstrFrameRelayStandard()))
						blShut = true;

					InterfaceVO udParentInterfaceVO = null;
					InterfaceVO udInterfaceVO = ausdActiveRouter
							.getActiveInterface();

					// Bookkeeping goes to the parent interface when one exists, otherwise to the
					// active interface itself.
					if (udInterfaceVO.getParentInterfaceVO() != null)
						udParentInterfaceVO = udInterfaceVO
								.getParentInterfaceVO();
					else
						udParentInterfaceVO = udInterfaceVO;
					
					// Only "ietf" (any case) selects ietf; any other fourth token falls back to
					// cisco.
					if (astrValidateCommand[3].equalsIgnoreCase("ietf")) {
						udParentInterfaceVO.setMstrFrameRelayStandard("ietf");
						udInterfaceVO.setMstrDataLinkProtocol(astrValidateCommand[2]);
					} else {
						udParentInterfaceVO.setMstrFrameRelayStandard("cisco");
						udInterfaceVO.setMstrDataLinkProtocol(astrValidateCommand[2]);
					}
					udInterfaceVO.setBlFrameRelay(true);

					// Setting the Frame Relay standard. By default it will be
					// "cisco" type. It case of frame re-lay PVC will be
					// allocated
					// if it matches the condition.
					if (astrValidateCommand[2].equalsIgnoreCase("frame-relay")) {

						// Will check for the current interface or it's parent
						// interface does the connected VAPic connect to some
						// other two device.
						// Updating its DLCI pool Arraylist.
						String strVal = udParentInterfaceVO.getMstrName()
								.substring(0, 1);
						// Same gate as the three-token path: framerelay technology, a name
						// starting with s, and frame-relay on the parent.
						if (udParentInterfaceVO.getMstrTechnology()
								.equalsIgnoreCase("framerelay")
								&& strVal.equalsIgnoreCase("s")

								&& udParentInterfaceVO.getMstrDataLinkProtocol()
										.equalsIgnoreCase("frame-relay")) {
							Vchannel[] udVchannels = udParentInterfaceVO.getMusdVchannel();

							boolean blHasVchannels = (udVchannels != null) && (udVchannels.length > 0);
							int size = 0;
							String strRouterNm = "";
							String strDLCI = "";
							if (blHasVchannels) {
								size = udVchannels.length;
								for (int nLoopCounter = 0; nLoopCounter < size; nLoopCounter++) {
									strDLCI = udVchannels[nLoopCounter].getDLCI();

									// Unlike the three-token path, the topology DLCI status map is
									// not updated here.
									udParentInterfaceVO.getDLCIPool().add(strDLCI);

									FrameRelayDevicesVO udRelayDevicesVO = Validate
											.getFrameRelayDevicesInfo(udParentInterfaceVO,
													strDLCI, ausdActiveRouter,
													udVchannels[nLoopCounter].getConnected_to_device(),
													false, topology);
									if (udRelayDevicesVO != null)
										udParentInterfaceVO.getFrameRelayContdIntrfc()
												.put(strDLCI, udRelayDevicesVO);

									AllocatedPVCDetails details = udParentInterfaceVO
											.getAllocatedPVCMAPDetails()
											.get(strDLCI);
									if (details == null) {
										// New records here are bound to the parent interface
										// rather than the active one.
										details = new AllocatedPVCDetails(
												udParentInterfaceVO,
												Calendar.getInstance());
									}
									udParentInterfaceVO
											.getAllocatedPVCMAPDetails()
											.put(strDLCI, details);
								}
							}

						}

						// Called after the PVC maps are updated, whether or not any DLCI was
						// allocated.
						topology.reConvergeInARP();
					}

					try {
						// Same mode and prompt lookup as the three-token branch, made after the
						// frame relay state is set.
						commandLevels = audReadFromXmlDAO.getModeAndPrompt(
								astrValidateCommand, mudActiveDevice.getMode(),
								mDeviceTp);
					} catch (ClassNotFoundException e) {
						LOGGER.error(e + e.getMessage());
						e.printStackTrace();
					}
					mudActiveDevice.setMode(commandLevels.getMstrModeTo());
					mudActiveDevice.setPrompt(commandLevels.getMstrPromptTo());

					// The parent is never null in this branch, so only its technology decides
					// between the full re-enable and "no shut".
					if (blShut && !udParentInterfaceVO.getMstrTechnology().equalsIgnoreCase("framerelay")) {
						Shutdown mudShutdown = new Shutdown();
						mudShutdown.noShutdownRouter(activeInterface,
								connectedInterface, ausdActiveRouter, false,
								topology);
					} else if (!udInterfaceVO.getStatus().equalsIgnoreCase(
							"administratively down")) { 
						ausdActiveRouter.setCommand("no shut");
						new Shutdown(ausdActiveRouter, topology);
					}
				}else if("dot1q".equalsIgnoreCase(mudActiveDevice.getCommand()[2])) {
					// The fourth token must parse as an int, otherwise Integer.parseInt throws
					// NumberFormatException out of the constructor.
					int invNo = Integer.parseInt(mudActiveDevice.getCommand()[3]);
					mudActiveDevice.getActiveInterface().setEncapsulationDot1Q(invNo);
					mudActiveDevice.getActiveInterface().setBlEncapsulationSet(true);
					// Any fifth token marks the encapsulation native; four tokens clear the native
					// marker.
					if(mudActiveDevice.getCommand().length == 5) {
						mudActiveDevice.getActiveInterface().setDot1qNative("native");
					} else {
						mudActiveDevice.getActiveInterface().setDot1qNative("");
					}
				}

			} else if (astrValidateCommand[0].equals("no")) { // no encapsulation									

				// Two tokens revert the interface to hdlc and clear PPP authentication. blShut is
				// forced true, so noShutdownRouter always runs in this branch.
				if (astrValidateCommand.length == 2) {

					blShut = true;

					activeInterface.setMstrDataLinkProtocol("hdlc");

					try {

						commandLevels = audReadFromXmlDAO.getModeAndPrompt(
								astrValidateCommand, mudActiveDevice.getMode(),
								mDeviceTp);
					} catch (ClassNotFoundException e) {
						LOGGER.error(e + e.getMessage());
						e.printStackTrace();
					}

					mudActiveDevice.setMode(commandLevels.getMstrModeTo());
					mudActiveDevice.setPrompt(commandLevels.getMstrPromptTo());
					activeInterface.setMstrPPPAuthentication(null);

					if (blShut) {
						Shutdown mudShutdown = new Shutdown();
						mudShutdown.noShutdownRouter(activeInterface,
								connectedInterface, ausdActiveRouter, false,
								topology);
					}

				} else if ((astrValidateCommand.length == 3 && astrValidateCommand[2]
						.equalsIgnoreCase("ppp"))
						|| (astrValidateCommand.length == 3 && astrValidateCommand[2]
								.equalsIgnoreCase("frame-relay"))
						|| (astrValidateCommand.length == 3 && astrValidateCommand[2]
								.equalsIgnoreCase("hdlc"))) {

					// The named protocol is compared with the current one. For example, on a ppp
					// interface "no encapsulation hdlc" sets blShut true, while "no encapsulation
					// ppp" leaves it false.
					if (!astrValidateCommand[2]
							.equalsIgnoreCase(ausdActiveRouter
									.getActiveInterface()
									.getMstrDataLinkProtocol()))
						blShut = true;

					// Lowercase "hdlc" is stored first; the frame-relay branch below overwrites it
					// with "HDLC".
					activeInterface.setMstrDataLinkProtocol("hdlc");

					try {

						commandLevels = audReadFromXmlDAO.getModeAndPrompt(
								astrValidateCommand, mudActiveDevice.getMode(),
								mDeviceTp);
					} catch (ClassNotFoundException e) {
						LOGGER.error(e + e.getMessage());
						e.printStackTrace();
					}

					mudActiveDevice.setMode(commandLevels.getMstrModeTo());
					mudActiveDevice.setPrompt(commandLevels.getMstrPromptTo());

					activeInterface.setMstrPPPAuthentication(null);
					// Removing frame relay clears the flag and the router's layer-2 marker, resets
					// the standard, and tears down PVC state.
					if (astrValidateCommand[2].equalsIgnoreCase("frame-relay")) {
						ausdActiveRouter.getActiveInterface().setMstrDataLinkProtocol("HDLC");

						ausdActiveRouter.getActiveInterface().setBlFrameRelay(false);
						ausdActiveRouter.setMstrL2P("");

						// Setting default Frame Relay standard as "cisco" to an
						// interface.
						activeInterface.setMstrFrameRelayStandard("cisco");

						// The mode is rewritten by its first letter: s gives s_interface, g gives
						// g_interface, and any other mode is left as it is.
						if (ausdActiveRouter.getMode().toLowerCase(Locale.ENGLISH)
								.startsWith("s"))
							ausdActiveRouter.setMode("s_interface");
						else if (ausdActiveRouter.getMode().toLowerCase(Locale.ENGLISH)
								.startsWith("g"))
							ausdActiveRouter.setMode("g_interface");

						InterfaceVO parentInterfaceVO = null;
						InterfaceVO parentInterfaceVO2 = null;

						// In both branches the active interface itself is the one cleared. The
						// else branch also empties the IP-to-DLCI and interface DLCI maps of every
						// key interface.
						if (activeInterface.getParentInterfaceVO() != null) {
							parentInterfaceVO = activeInterface;

							// Each key maps to a set of remote interfaces. For each remote
							// interface, its parent's (or its own) allocated PVC map is scanned
							// for records bound to that interface.
							Iterator<InterfaceVO> itr = parentInterfaceVO
									.getFRConnectedInterMap().keySet()
									.iterator();
							Set<InterfaceVO> setInt = null;
							InterfaceVO interfaceVO2 = null;
							Iterator<String> itr3 = null;
							String dlci = "";
							while (itr.hasNext()) {
								setInt = parentInterfaceVO
										.getFRConnectedInterMap().get(
												itr.next());
								if (setInt != null) {
									Iterator<InterfaceVO> itr2 = setInt
											.iterator();

									while (itr2.hasNext()) {
										interfaceVO2 = itr2
												.next();

										if (interfaceVO2
												.getParentInterfaceVO() != null)
											parentInterfaceVO2 = interfaceVO2
													.getParentInterfaceVO();
										else
											parentInterfaceVO2 = interfaceVO2;

										itr3 = parentInterfaceVO2
												.getAllocatedPVCMAPDetails()
												.keySet().iterator();

										AllocatedPVCDetails details = null;
										while (itr3.hasNext()) {
											dlci = itr3.next();

											details = parentInterfaceVO2
													.getAllocatedPVCMAPDetails()
													.get(dlci);

											// Records are fetched by keys of the same map, and
											// only those whose interface equals the remote one are
											// marked Inactive.
											if (details
													.getInterfaceVO()
													.equals(interfaceVO2)) {
												details.setStatus("Inactive");

												// With inverse ARP on the remote, frame relay map
												// entries for that DLCI are dropped through the
												// iterator, so the scan over the map stays valid.
												if(interfaceVO2.isInverseARPEnabled()) {
													Frame_RelayVO frame_RelayVO = null;
													String strIP = "";
													Iterator<String> itr4 = parentInterfaceVO2
															.getMalFrameRelayMape()
															.keySet()
															.iterator();
													while (itr4.hasNext()) {
														strIP = itr4
																.next();

														frame_RelayVO = parentInterfaceVO2
																.getMalFrameRelayMape()
																.get(strIP);

														// Null map entries are skipped; entries are matched
														// by DLCI ignoring case.
														if (frame_RelayVO != null
																&& frame_RelayVO
																		.getMstrDlciNnumber()
																		.equalsIgnoreCase(
																				dlci))
															itr4.remove();

													}
												}											
											}
										}
									}
								}
							}

							// Local state is cleared only after the loop, because the loop reads
							// the connected map. Inverse ARP is re-enabled as the default.
							parentInterfaceVO.getFRConnectedInterMap().clear();
							parentInterfaceVO.getDeletedPVCMAPDetails()
									.clear();
							parentInterfaceVO.getFrameRelayContdIntrfc()
									.clear();
							parentInterfaceVO.getMalFrameRelayMape().clear();
							parentInterfaceVO.getMapIPDlci().clear();
							parentInterfaceVO.setInverseARPEnabled(true);

							parentInterfaceVO.getAllocatedPVCMAPDetails()
									.clear();

						} else {
							parentInterfaceVO = activeInterface;
							Iterator<InterfaceVO> itr = parentInterfaceVO
									.getFRConnectedInterMap().keySet()
									.iterator();
							Set<InterfaceVO> setInt = null;
							InterfaceVO interfaceVO = null;
							InterfaceVO interfaceVO2 = null;
							Iterator<String> itr3 = null;
							String dlci = "";
							while (itr.hasNext()) {
								interfaceVO = itr.next();
								setInt = parentInterfaceVO
										.getFRConnectedInterMap().get(
												interfaceVO);
								// Only this branch clears the key interface's own DLCI maps before
								// its remote set is processed.
								interfaceVO.getMapIPDlci().clear();
								interfaceVO.getInterfaceDlci().clear();

								if (setInt != null) {
									Iterator<InterfaceVO> itr2 = setInt
											.iterator();

									while (itr2.hasNext()) {
										interfaceVO2 = itr2
												.next();

										if (interfaceVO2
												.getParentInterfaceVO() != null)
											parentInterfaceVO2 = interfaceVO2
													.getParentInterfaceVO();
										else
											parentInterfaceVO2 = interfaceVO2;

										itr3 = parentInterfaceVO2
												.getAllocatedPVCMAPDetails()
												.keySet().iterator();

										AllocatedPVCDetails details = null;
										while (itr3.hasNext()) {
											dlci = itr3.next();

											details = parentInterfaceVO2
													.getAllocatedPVCMAPDetails()
													.get(dlci);

											if (details
													.getInterfaceVO()
													.equals(interfaceVO2)) {
												details.setStatus("Inactive");
												if(interfaceVO2.isInverseARPEnabled()) {
													Frame_RelayVO frame_RelayVO = null;
													String strIP = "";
													Iterator<String> itr4 = parentInterfaceVO2
															.getMalFrameRelayMape()
															.keySet()
															.iterator();
													while (itr4.hasNext()) {
														strIP = itr4
																.next();
			
														frame_RelayVO = parentInterfaceVO2
																.getMalFrameRelayMape()
																.get(strIP);
			
														if (frame_RelayVO != null
																&& frame_RelayVO
																		.getMstrDlciNnumber()
																		.equalsIgnoreCase(
																				dlci))
															itr4.remove();
			
													}
												}
											}
										}
									}
								}
							}

							// Same local reset as the subinterface branch, after the remote
							// records have been marked.
							parentInterfaceVO.getFRConnectedInterMap().clear();
							parentInterfaceVO.getDeletedPVCMAPDetails()
									.clear();
							parentInterfaceVO.getFrameRelayContdIntrfc()
									.clear();
							parentInterfaceVO.getMalFrameRelayMape().clear();
							parentInterfaceVO.getMapIPDlci().clear();
							parentInterfaceVO.setInverseARPEnabled(true);

							parentInterfaceVO.getAllocatedPVCMAPDetails()
									.clear();

						}
					}

					// blShut is true only when the named protocol differed from the current one
					// before it was reset to hdlc.
					if (blShut) {
						Shutdown mudShutdown = new Shutdown();
						mudShutdown.noShutdownRouter(activeInterface,
								connectedInterface, ausdActiveRouter, false,
								topology);
					}

				} else if (astrValidateCommand.length == 4
						&& astrValidateCommand[2]
								.equalsIgnoreCase("frame-relay")) {

					// Setting default Frame Relay standard as "cisco" to an
					// interface.
					activeInterface.setMstrFrameRelayStandard("cisco");

					// Four-token "no" frame relay does the same teardown but always sets the mode
					// to s_interface. It makes no XML lookup and no Shutdown call.
					if (astrValidateCommand[2]
							.equalsIgnoreCase("frame-relay")) {
						ausdActiveRouter.getActiveInterface().setMstrDataLinkProtocol("HDLC");

						ausdActiveRouter.getActiveInterface().setBlFrameRelay(false);
						ausdActiveRouter.setMstrL2P("");
						ausdActiveRouter.setMode("s_interface");

						// Setting default Frame Relay standard as "cisco" to
						// an interface.
						activeInterface.setMstrFrameRelayStandard("cisco");

						InterfaceVO parentInterfaceVO = null;
						InterfaceVO parentInterfaceVO2 = null;

						// Same remote marking as the three-token teardown, except that neither
						// branch clears the key interfaces' DLCI maps.
						if (activeInterface.getParentInterfaceVO() != null) {
							parentInterfaceVO = activeInterface;

							Iterator<InterfaceVO> itr = parentInterfaceVO
									.getFRConnectedInterMap().keySet()
									.iterator();
							Set<InterfaceVO> setInt = null;
							InterfaceVO interfaceVO2 = null;
							Iterator<String> itr3 = null;
							String dlci = "";
							while (itr.hasNext()) {
								setInt = parentInterfaceVO
										.getFRConnectedInterMap().get(
												itr.next());
								if (setInt != null) {
									Iterator<InterfaceVO> itr2 = setInt
											.iterator();

									while (itr2.hasNext()) {
										interfaceVO2 = itr2
												.next();

										if (interfaceVO2
												.getParentInterfaceVO() != null)
											parentInterfaceVO2 = interfaceVO2
													.getParentInterfaceVO();
										else
											parentInterfaceVO2 = interfaceVO2;

										itr3 = parentInterfaceVO2
												.getAllocatedPVCMAPDetails()
												.keySet().iterator();

										AllocatedPVCDetails details = null;
										while (itr3.hasNext()) {
											dlci = itr3.next();

											details = parentInterfaceVO2
													.getAllocatedPVCMAPDetails()
													.get(dlci);

											if (details
													.getInterfaceVO()
													.equals(interfaceVO2)) {
												details.setStatus("Inactive");
												if(interfaceVO2.isInverseARPEnabled()) {
													Frame_RelayVO frame_RelayVO = null;
													String strIP = "";
													Iterator<String> itr4 = parentInterfaceVO2
															.getMalFrameRelayMape()
															.keySet()
															.iterator();
													while (itr4.hasNext()) {
														strIP = itr4
																.next();
													
														frame_RelayVO = parentInterfaceVO2
																.getMalFrameRelayMape()
																.get(strIP);
													
														if (frame_RelayVO != null
																&& frame_RelayVO
																		.getMstrDlciNnumber()
																		.equalsIgnoreCase(
																				dlci))
															itr4.remove();
													
													}
												}
											}
										}
									}
								}
							}

							// Local frame relay state is cleared after the remote records are
							// marked, and inverse ARP is restored.
							parentInterfaceVO.getFRConnectedInterMap().clear();
							parentInterfaceVO.getDeletedPVCMAPDetails()
									.clear();
							parentInterfaceVO.getFrameRelayContdIntrfc()
									.clear();
							parentInterfaceVO.getMalFrameRelayMape().clear();
							parentInterfaceVO.getMapIPDlci().clear();
							parentInterfaceVO.setInverseARPEnabled(true);

							parentInterfaceVO.getAllocatedPVCMAPDetails()
									.clear();

						} else {
							parentInterfaceVO = activeInterface;
							Iterator<InterfaceVO> itr = parentInterfaceVO
									.getFRConnectedInterMap().keySet()
									.iterator();
							Set<InterfaceVO> setInt = null;
							InterfaceVO interfaceVO2 = null;
							Iterator<String> itr3 = null;
							String dlci = "";
							while (itr.hasNext()) {
								setInt = parentInterfaceVO
										.getFRConnectedInterMap().get(
												itr.next());
								if (setInt != null) {
									Iterator<InterfaceVO> itr2 = setInt
											.iterator();

									while (itr2.hasNext()) {
										interfaceVO2 = itr2
												.next();

										if (interfaceVO2
												.getParentInterfaceVO() != null)
											parentInterfaceVO2 = interfaceVO2
													.getParentInterfaceVO();
										else
											parentInterfaceVO2 = interfaceVO2;

										itr3 = parentInterfaceVO2
												.getAllocatedPVCMAPDetails()
												.keySet().iterator();

										AllocatedPVCDetails details = null;
										while (itr3.hasNext()) {
											dlci = itr3.next();

											details = parentInterfaceVO2
													.getAllocatedPVCMAPDetails()
													.get(dlci);

											if (details
													.getInterfaceVO()
													.equals(interfaceVO2)) {
												details.setStatus("Inactive");
												if(interfaceVO2.isInverseARPEnabled()) {
													Frame_RelayVO frame_RelayVO = null;
													String strIP = "";
													Iterator<String> itr4 = parentInterfaceVO2
															.getMalFrameRelayMape()
															.keySet()
															.iterator();
													while (itr4.hasNext()) {
														strIP = itr4
																.next();
			
														frame_RelayVO = parentInterfaceVO2
																.getMalFrameRelayMape()
																.get(strIP);
			
														if (frame_RelayVO != null
																&& frame_RelayVO
																		.getMstrDlciNnumber()
																		.equalsIgnoreCase(
																				dlci))
															itr4.remove();
			
													}
												}
											}
										}
									}
								}
							}

							// Same reset for an interface without a parent.
							parentInterfaceVO.getFRConnectedInterMap().clear();
							parentInterfaceVO.getDeletedPVCMAPDetails()
									.clear();
							parentInterfaceVO.getFrameRelayContdIntrfc()
									.clear();
							parentInterfaceVO.getMalFrameRelayMape().clear();
							parentInterfaceVO.getMapIPDlci().clear();
							parentInterfaceVO.setInverseARPEnabled(true);

							parentInterfaceVO.getAllocatedPVCMAPDetails()
									.clear();

						}
					}
				}else if("dot1q".equalsIgnoreCase(mudActiveDevice.getCommand()[2])) {
					// Removing dot1q also clears the interface's IP and subnet. The dot1q value
					// goes back to 1 and the flag is cleared.
					mudActiveDevice.getActiveInterface().setIp("");
					mudActiveDevice.getActiveInterface().setSubnet("");					
					mudActiveDevice.getActiveInterface().setEncapsulationDot1Q(1);
					mudActiveDevice.getActiveInterface().setBlEncapsulationSet(false);
					// The native marker is cleared only when a fifth token is present; with four
					// tokens it is left as it was.
					if(mudActiveDevice.getCommand().length == 5) {
						mudActiveDevice.getActiveInterface().setDot1qNative("");
					}
				}
			}
		}

	}

}
