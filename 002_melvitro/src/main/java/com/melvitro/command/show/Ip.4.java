package com.melvitro.command.show;

import com.melvitro.command.AncestorCommand;
import com.melvitro.common.Validate;
import com.melvitro.utility.DhcpActivePool;
import com.melvitro.utility.TabUtils;
import com.melvitro.vo.DhcpBindingTable;
import com.melvitro.vo.EigrpReachable;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.OspfAdjacentTable;
import com.melvitro.vo.OspfDatabaseVO;
import com.melvitro.vo.OspfVO;
import com.melvitro.vo.Router;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * <h1>Ip.java</h1>
 * <p>
 * This class is responsible for parsing show ip commands.
 */
public class Ip extends AncestorCommand implements Serializable {
	private static final Logger LOGGER = Logger.getLogger(Ip.class.getName());
	Router activeRouter = null;

	/**
	 * This method returns Router's LSA Database with present OSPF Table
	 */
	private Set<OspfDatabaseVO> connectedRLSA(Router router, String processId) {
		Set<OspfDatabaseVO> databaseLst = new HashSet<OspfDatabaseVO>();
		try {

			StringBuffer plolStrBufr = new StringBuffer();

			OspfVO ausdOspfVO = null;
			InterfaceVO ausdActiveInterface = null;
			InterfaceVO ausdConnectedInterface = null;

			Router connectedRouter = null;

			OspfAdjacentTable ausdOspfAdjacentTable = null;
			Set apdOspfProcessKeys = router.getMpdOspfMap().keySet();
			apdOspfProcessKeys.toArray();

			ArrayList areaArrList = null;
			Map areaMap = null;
			String areaId = null;
			ArrayList ausdActiveList = null;
			String timeElapsed = "";
			// A process without a router id gives no entries, so the caller gets an empty set.
			if (router.getMpdProcessRouterIdMap().get(processId) != null) {
				areaArrList = (ArrayList) router.getMpdOspfMap().get(processId);
				int linkCount = 0;
				int linkCountN = 0;
				int changedLinkCount = 0;
				boolean backbone = false;
				if (areaArrList.size() != 0) {

					for (int k = 0; k < areaArrList.size(); k++) {
						areaMap = (HashMap) areaArrList.get(k);
						Iterator areaItr = areaMap.keySet().iterator();
						while (areaItr.hasNext()) {
							// Counts restart for every area, so each area's links are counted
							// separately.
							linkCount = 0;
							changedLinkCount = 0;
							areaId = areaItr.next().toString();
							ausdOspfVO = (OspfVO) areaMap.get(areaId);
							ausdActiveList = ausdOspfVO
									.getMalOspfAdjacentTable();
							for (Object o : router.getPorts().keySet()) {
								ausdActiveInterface = (InterfaceVO) router
										.getPorts().get(o);
								// The area id is checked for null before equals is called on it,
								// and only interfaces that are up at both protocol and line level
								// are counted.
								if (ausdActiveInterface.getMstrAreaId() != null
										&& ausdActiveInterface
												.getProtocolStatus()
												.equalsIgnoreCase("up")
										&& ausdActiveInterface.getStatus()
												.equalsIgnoreCase("up")) {
									if (ausdActiveInterface.getMstrAreaId()
											.equals(areaId)
											&& ausdActiveInterface
													.getMstrProcessId().equals(
															processId)) {
										// Serial interfaces that already have an OSPF neighbor
										// count as two links, any other matching interface as one;
										// for example, one such serial link plus two Ethernet
										// ports gives 4.
										if (ausdActiveInterface.getType() == 's') {
											if (ausdActiveInterface
													.isOspfNeighbor() == true)
												linkCount += 2;
											else
												linkCount++;
										} else
											linkCount++;
									}
								}// end if
							}// end for internal
							changedLinkCount = linkCount;
							for (int j = 0; j < ausdActiveList.size(); j++) {
								ausdOspfAdjacentTable = (OspfAdjacentTable) ausdActiveList
										.get(j);
								ausdOspfAdjacentTable
										.getOutgoingInterface();
								ausdConnectedInterface = ausdOspfAdjacentTable
										.getConnectedInterface();
								if (ausdConnectedInterface.getParentDevice() instanceof Router) {
									connectedRouter = (Router) ausdConnectedInterface
											.getParentDevice();
									String nbrRouterId = "";
									// Reset for each neighbor so one neighbor's count never
									// carries into the next.
									linkCountN = 0;
									nbrRouterId = (String) connectedRouter
											.getMpdProcessRouterIdMap().get(
													ausdConnectedInterface
															.getMstrProcessId());
									// Neighbors whose owning router has no router id for that
									// interface's process add no entry.
									if (nbrRouterId != null) {
										for (Object o : connectedRouter
												.getPorts().keySet()) {
											InterfaceVO inter = (InterfaceVO) connectedRouter
													.getPorts().get(o);
											if (inter.getMstrAreaId() != null
													&& inter.getProtocolStatus()
															.equalsIgnoreCase(
																	"up")
													&& inter.getStatus()
															.equalsIgnoreCase(
																	"up")) {
												if (inter.getMstrAreaId()
														.equals(areaId)
														&& inter.getMstrProcessId()
																.equals(processId)) {
													// Same counting rule as for the local router,
													// applied to the neighbor's ports but matched
													// against the area and the process id passed in.
													if (inter.getType() == 's') {
														if (inter.isOspfNeighbor() == true)
															linkCountN += 2;
														else
															linkCountN++;
													} else
														linkCountN++;
												}

											}// end if
										}
										// The neighbor that is the active router itself is
										// skipped, so the database only lists LSAs advertised by
										// other routers.
										if (!connectedRouter.getHostname()
												.equalsIgnoreCase(
														activeRouter
																.getHostname())) {

											OspfDatabaseVO ospfDatabaseVO1 = new OspfDatabaseVO();

											ospfDatabaseVO1
													.setAdvRouter(nbrRouterId);
											ospfDatabaseVO1
													.setAge(connectedRouter.age);
											ospfDatabaseVO1.setAreaId(areaId);
											ospfDatabaseVO1.setCount(0);
											ospfDatabaseVO1
													.setLinkId(nbrRouterId);
											ospfDatabaseVO1
													.setRouterId(nbrRouterId);
											ospfDatabaseVO1.setLink(linkCountN);
											ospfDatabaseVO1.setType("RLSA");
											ospfDatabaseVO1
													.setRoute(connectedRouter);
											databaseLst.add(ospfDatabaseVO1);
										}
									}
								}// end if instance of Router
							} // end for inner

						}// end while
					}// end for outer
					ausdConnectedInterface = null;
					Iterator itr = databaseLst.iterator();
				}
			}
		} catch (Exception e) {
			// Any failure is logged, and the entries gathered so far are still returned.
			LOGGER.error(e+ e.getMessage());
			e.printStackTrace();
		}
		return databaseLst;
	}

	/**
	 * It takes the arraylist of Arraylist of string formated data and merges
	 * together in string buffer
	 * 
	 * @param mainList
	 *            ArrayList of ArrayList of string(Formated data in column form)
	 */
	public static void tableFormatting(ArrayList<ArrayList<String>> mainList,
			StringBuffer br) {
		/*
		 * This block merges all the content Arraylist of ArrayList
		 * into StringBuffer
		 */
		if (mainList.get(0).size() > 0) {// COLUMN LEVEL
			// mainList holds columns and each inner list holds that column's rows. The row count
			// comes from the first column, so every other column needs at least as many entries.
			// An empty mainList throws on the get(0) check.
			for (int x = 0; x < mainList.size(); x++) {
				TabUtils.addWhiteSpaces(mainList.get(x));
			}
			/* rewriting main arraylist on main Stringbuffer */
			int count_yy = 0;
			int yy = 0;
			for (int xx = 0; xx < mainList.get(0).size(); xx++) {
				/* writing row to stringbuffer */
				for (yy = 0; yy < mainList.size() - 1; yy++) {
					br.append(mainList.get(yy).get(count_yy));
				}
				// The last column ends the line; for columns ["A","1"] and ["B","2"], the padded
				// cells are joined into two lines.
				br.append(mainList.get(yy).get(count_yy) + "\n");
				count_yy++;
			}
			/* clearing all the array lists for further use */
			for (ArrayList<String> clearArray : mainList) {
				// Columns are emptied after writing so the caller can refill the same lists. When
				// the first column is empty, nothing is written or cleared.
				clearArray.clear();
			}
		}
	}

	/**
	 * It takes the arraylist of Arraylist of string formated data and merges
	 * together in string buffer
	 */
	public static void tableFormattingwithoutHeader(
			ArrayList<ArrayList<String>> mainList, StringBuffer br) {
		/*
		 * This block merges all the content Arraylist of ArrayList
		 * into StringBuffer, skipping the header row
		 */
		if (mainList.get(0).size() > 0) {// COLUMN LEVEL
			for (int x = 0; x < mainList.size(); x++) {
				TabUtils.addWhiteSpaces(mainList.get(x));
			}
			/* rewriting main arraylist on main Stringbuffer */
			int count_yy = 1;
			int yy = 0;
			// Row 0 is the header and is skipped. It was still padded, so the column widths also
			// fit the header text.
			for (int xx = 1; xx < mainList.get(0).size(); xx++) {
				/* writing row to stringbuffer */
				for (yy = 0; yy < mainList.size() - 1; yy++) {
					br.append(mainList.get(yy).get(count_yy));
				}
				br.append(mainList.get(yy).get(count_yy) + "\n");
				count_yy++;
			}
			/* clearing all the array lists for further use */
			for (ArrayList<String> clearArray : mainList) {
				clearArray.clear();
			}

		}
	}

	/**
	 * It sorts the reachable by cost
	 * @param eigrpReachables
	 */
	private void getCostSortedEigrpReachable(List<EigrpReachable> eigrpReachables) {
		List<String> costList = new ArrayList<String>();
		for(EigrpReachable eigrpReachable : eigrpReachables){
			String cost = Long.toString(eigrpReachable.getCost());
			costList.add(cost);
		}
		Collections.sort(costList);
		List<EigrpReachable> reachables = new ArrayList<EigrpReachable>();
		for(String cost : costList){
			for(EigrpReachable eigrpReachable : eigrpReachables){
				String cost1 = Long.toString(eigrpReachable.getCost());
				if(cost.equalsIgnoreCase(cost1) && !reachables.contains(eigrpReachable)){
					reachables.add(eigrpReachable);
					break;
				}
			}
		}
		eigrpReachables = reachables;
	}
	
	/**
	 * It returns output of 'sh ip dhcp pool' command
	 */
	
	private void getDhcpPoolOutPut(StringBuffer strBfrTmp,
			DhcpActivePool activePool) {
		strBfrTmp.append("\n");
		strBfrTmp.append("Pool " + activePool.getPoolVO().getDhcpPoolName()
				+ ":\n");
		strBfrTmp.append("Utilization mark (high/low)      : 100 / 0 \n");
		if (!activePool.getPoolIPList().isEmpty()) {
			strBfrTmp.append("Subnet size (first/next)         : 0 / 0\n");

			int totalSize = 0;
			// Primary plus secondary size; for example, 254 primary and 126 secondary addresses
			// show as 380.
			totalSize = activePool.getPoolIPList().size()
					+ ((activePool.getSecondaryPoolIPList() != null) ? activePool
							.getSecondaryPoolIPList().size() : 0);
			InterfaceVO routerIntervo = null;
			String currentIndex = "";
			// When the pointer has reached the end of the available list, the current index shows
			// the IP of the router interface on the pool's subnet. The last matching port wins,
			// and if no port matches, the index stays empty.
			if (activePool.pointerOfIpList == activePool.getAvailablePoolIPList().size()) {
				Iterator it = activeRouter.getPorts().keySet().iterator();
				while (it.hasNext()) {
					InterfaceVO itvo;
					String key = (String) it.next();
					itvo = activeRouter.getPorts(key);
					// Ports with an empty IP or subnet are skipped before the subnets are
					// compared.
					if (itvo != null
							&& !itvo.getIp().equals("")
							&& !itvo.getSubnet().equals("")
							&& Validate.getSubNetwork(itvo.getIp(),
									itvo.getSubnet()).equals(
									Validate.getSubNetwork((String) activePool
											.getAvailablePoolIPList().get(0),
											activePool.getPoolVO()
													.getNetworkMask()))) {
						routerIntervo = itvo;
					}
				}
				if (routerIntervo != null) {
					currentIndex = routerIntervo.getIp();
				}
			} else
				currentIndex = (String) activePool.getAvailablePoolIPList().get(
						activePool.pointerOfIpList);

			strBfrTmp.append("Total addresses                  : " + totalSize
					+ "\n");
			strBfrTmp.append("Leased addresses                 : "
					+ activePool.getDhcpBindingList().size() + "\n");
			strBfrTmp.append("Pending event                    : None \n");
			if (activePool.getSecondaryAvailablePoolIPList() != null)
				strBfrTmp.append("2 subnets is currently in the pool\n");
			else
				strBfrTmp.append("1 subnet is currently in the pool\n");

			/* DISPLAYING POOL ADDRESS RANGE TABLE */
			StringBuffer Buffer = new StringBuffer();
			Buffer.append("Capability Codes: R - Router, T - Trans Bridge, B - Source Route Bridge\n                  S - Switch, H - Host, I - IGMP, r - Repeater, P - Phone,\n                  D - Remote, C - CVTA, M - Two-port Mac Relay\n\n");

			// Each column starts with its header cell and then gets one cell per subnet, so all
			// three columns have the same length before they are padded.
			HashMap<String, ArrayList<String>> table = new HashMap<String, ArrayList<String>>();
			ArrayList<String> currentIdx = new ArrayList<String>();
			currentIdx.add("Current Index");
			table.put("currentIdx", currentIdx);
			ArrayList<String> ipRange = new ArrayList<String>();
			ipRange.add("IP address range");
			table.put("ipRange", ipRange);
			ArrayList<String> leasedAdd = new ArrayList<String>();
			leasedAdd.add("Leased addresses");
			table.put("leasedAdd", leasedAdd);

			currentIdx.add(currentIndex);
			int i1;

			// distributed from primary network list begin
			int distributeIpsfromPrimaryList = 0;
			// The range runs from the first to the last available address, so the available list
			// must not be empty here.
			ipRange.add((String) activePool.getAvailablePoolIPList().get(0)
					+ "-"
					+ (String) activePool.getAvailablePoolIPList().get(
							activePool.getAvailablePoolIPList().size() - 1));
			// findng primary pool's list
			String tempCurrIndex = "";
			if (currentIndex.equals("0.0.0.0")) {
				tempCurrIndex = routerIntervo.getIp();
			} else {
				tempCurrIndex = currentIndex;
			}
			// A binding counts as leased from the primary subnet when its network matches the
			// network of the current index.
			for (i1 = 0; i1 < activePool.getDhcpBindingList().size(); i1++) {
				String tempIp = ((DhcpBindingTable) activePool.getDhcpBindingList().get(i1))
						.getIpAddress();

				if (Validate.getNetwork(tempCurrIndex, null).equals(
						Validate.getNetwork(tempIp, null))) {
					distributeIpsfromPrimaryList++;
				}
			}
			leasedAdd.add("        " + distributeIpsfromPrimaryList);
			// distributed from primary network list end

			if (activePool.getSecondaryPoolIPList() != null) {
				String secondaryNetworkCurrentIndex = (String) activePool
						.getSecondaryAvailablePoolIPList().get(
								activePool.pointerOfSecondaryIpList);

				currentIdx.add(secondaryNetworkCurrentIndex);

				ipRange.add(activePool.getPoolVO().getSecondaryStartIpAddr()
						+ "-" + activePool.getPoolVO().getSecondaryEndIpAddr());

				// distributed from secondary network list begin

				int distributeIpsfromSecondaryList = 0;

				// Same count for the secondary subnet, keyed on the secondary current index.
				for (i1 = 0; i1 < activePool.getDhcpBindingList().size(); i1++) {

					String tempIp = ((DhcpBindingTable) activePool.getDhcpBindingList().get(i1))
							.getIpAddress();
					if (Validate.getNetwork(secondaryNetworkCurrentIndex, null)
							.equals(Validate.getNetwork(tempIp, null))) {
						distributeIpsfromSecondaryList++;
					}
				}
				leasedAdd.add("        " + distributeIpsfromSecondaryList);
				// distributed from secondary network list end
			}

			TabUtils.addWhiteSpaces(table.get("currentIdx"));
			TabUtils.addWhiteSpaces(table.get("ipRange"));
			TabUtils.addWhiteSpaces(table.get("leasedAdd"));

			// Rows are assembled only after all three columns are padded, so the cells line up.
			for (int i = 0; i < currentIdx.size(); i++) {
				strBfrTmp.append(table.get("currentIdx").get(i)
						+ table.get("ipRange").get(i)
						+ table.get("leasedAdd").get(i) + "\n");
			}

		}

		else {
			// An empty pool prints fixed zero figures and no address table.
			strBfrTmp.append("Subnet size (first/next)         : 0 / 0\n");
			strBfrTmp.append("Total addresses                  : 0  \n");
			strBfrTmp.append("Leased addresses                 : 0 \n");
			strBfrTmp.append("Pending event                    : None \n");
			strBfrTmp.append("0 subnet is currently in the pool\n");

		}

	}
}
