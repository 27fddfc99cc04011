/*
 * Implements parts of a show-ip command over simulated routers held in the activeRouter field. For
 * each IPv4 OSPF process, setDataBase rebuilds the router's link-state database set. It adds
 * summary LSAs from OSPFUtil and compares the result with the set stored on the previous run
 * through checkifchanged. It then merges in router LSAs that connectedRLSA builds from each
 * neighbor's view, and writes the set back to the router's OSPF database map. The static table
 * printers turn lists of columns into padded text rows, and getDhcpPoolOutPut writes one DHCP
 * pool's utilization block, including a per-subnet table.
 */
package com.melvitro.command.show;

import com.melvitro.command.AncestorCommand;
import com.melvitro.common.OSPFUtil;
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
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Show ip command; among other things it builds and compares OSPF database
 * entries, orders EIGRP reachable routes and formats DHCP pool output.
 */
public class Ip extends AncestorCommand  implements  Serializable{
    /** logger initialization
     */
    private static final Logger LOGGER = Logger.getLogger(Ip.class.getName());
    /** Active Router
     */
    Router activeRouter=null;



    /**Rebuilds the OSPF database of every IPv4 OSPF process of the active router.
     */
    private void setDataBase() {
        // Helper that supplies the summary LSAs merged into each process's database further down.
        OSPFUtil osPFUtil = new OSPFUtil();
        Long processId=null;
        try
        {
            StringBuffer strBfrTmp = new StringBuffer();
            OspfVO ospfVo =null;
            // Keys of the OSPF map are process identifiers; they index the router-id, creation and
            // database maps below, and interfaces are matched to a process through
            // getMstrProcessId.
            Set set = activeRouter.getMpdOspfMap().keySet();
            Object[] obj = set.toArray();
            // Gathers neighbor routers found in adjacency tables; after the area loop,
            // connectedRLSA is called once per entry to collect their router LSAs.
            ArrayList routerLst = new ArrayList();
            ArrayList lst=null;
            Map map=null;
            String areaId=null;
            ArrayList malOspfAdjacentTable=null;
            String hours="";

            for (int i = 0; i < obj.length; i++) {

                // Only processes that already have a router id take part, and keys containing
                // "_ipv6" are skipped, so only IPv4 processes get a rebuilt database here.
                if (activeRouter.getMpdProcessRouterIdMap().get(obj[i]) != null && !obj[i].toString().contains("_ipv6")) {
                    processId=(Long)activeRouter.getMpdProcessCreationMap().get(obj[i]);
                    lst = (ArrayList) activeRouter.getMpdOspfMap().get(obj[i]);
                    // Set stored for this process by the previous run, or null on the first run;
                    // it is compared with the new set to detect link-count changes.
                    Set<OspfDatabaseVO> databaseLstOld = (Set<OspfDatabaseVO>)activeRouter.getOspfDatabaseMap().get(obj[i]);
                    int rlsa=0;
                    boolean topred=false;
                    // databaseLst becomes this process's new database; databaseLstN collects
                    // neighbor entries before they are merged.
                    Set<OspfDatabaseVO> databaseLst= new HashSet<OspfDatabaseVO>();
                    Set<OspfDatabaseVO> databaseLstN= new HashSet<OspfDatabaseVO>();
                    // With no area maps for the process, the area loop and the summary LSAs are
                    // skipped, and databaseLst only receives neighbor entries.
                    if (lst.size() != 0) {
                        for (int k=0;k<lst.size();k++) {

                            // Each list element maps area id strings to that area's OspfVO, which
                            // holds the adjacency table walked below.
                            map=((HashMap)lst.get(k));
                            Iterator itr = map.keySet().iterator();
                            while (itr.hasNext()) {
                                int links=0;
                                rlsa=0;
                                areaId = itr.next().toString();
                                ospfVo = ((OspfVO) map.get(areaId));
                                malOspfAdjacentTable=ospfVo.getMalOspfAdjacentTable();
                                long created=System.currentTimeMillis()-processId;

                                if (areaId.equals("0")&&map.keySet().size()>1){
                                    topred=true;
                                }
                                // Counts this router's links in the area. Only interfaces that are
                                // up at both line and protocol level and belong to this area and
                                // process count. A serial port with an OSPF neighbor adds 2 and
                                // every other port adds 1. Example: one serial port with a
                                // neighbor plus one Ethernet port gives links = 3.
                                for ( Object key :  activeRouter.getPorts().keySet())
                                {
                                    InterfaceVO clientPort = (InterfaceVO) activeRouter.getPorts().get(key);
                                    if (clientPort.getMstrAreaId() != null &&
                                            clientPort.getProtocolStatus().equalsIgnoreCase("up") &&
                                            clientPort.getStatus().equalsIgnoreCase("up") &&
                                            clientPort.getMstrAreaId().equals(areaId)&&
                                            clientPort.getMstrProcessId().equals(obj[i]))
                                    {

                                        if (clientPort.getType()=='s'&& clientPort.isOspfNeighbor()){
                                            links= links+2;
                                        }
                                        else
                                        if (clientPort.getType()=='s'){
                                            links++;
                                        }
                                        else
                                            links++;

                                    }
                                }

                                topred=true;
                                // Router LSA describing this router: the advertising router, link
                                // id and router id are all its router id for the process, and the
                                // link count comes from the loop above.
                                OspfDatabaseVO oVo = new OspfDatabaseVO();
                                oVo.setAdvRouter((String)activeRouter.getMpdProcessRouterIdMap().get(obj[i]));
                                oVo.setAge(activeRouter.age);
                                oVo.setAreaId(areaId);
                                oVo.setCount(0);
                                oVo.setLink(links);
                                oVo.setLinkId((String)activeRouter.getMpdProcessRouterIdMap().get(obj[i]));
                                oVo.setRouterId((String)activeRouter.getMpdProcessRouterIdMap().get(obj[i]));
                                oVo.setType("RLSA");
                                oVo.setRoute(activeRouter);
                                rlsa=links;
                                // Walks the area's adjacencies; each entry pairs the local
                                // outgoing interface with the interface it connects to on the far
                                // side.
                                for(int j=0;j<malOspfAdjacentTable.size();j++)
                                {
                                    OspfAdjacentTable oAdjacent =  ((OspfAdjacentTable)malOspfAdjacentTable.get(j));
                                    InterfaceVO clientPortoi= oAdjacent.getOutgoingInterface();
                                    InterfaceVO clientPortNoi= oAdjacent.getConnectedInterface();
                                    // Only adjacencies whose far interface belongs to a Router are
                                    // followed; other device types have no OSPF process map.
                                    if (clientPortNoi.getParentDevice() instanceof Router){
                                        Router neighbor=(Router)clientPortNoi.getParentDevice();
                                        String nid="";

                                        int lnN=0;
                                        // The neighbor's router id is looked up under the far
                                        // interface's own process id; a neighbor with no router id
                                        // there is not added to routerLst.
                                        nid=(String)neighbor.getMpdProcessRouterIdMap().get(clientPortNoi.getMstrProcessId());
                                        if (nid!=null){
                                            int count=0;
                                            for ( Object key :  neighbor.getPorts().keySet())
                                            {
                                                InterfaceVO clientPort = (InterfaceVO) neighbor.getPorts().get(key);
                                                // Uses the same counting rule as the local router
                                                // (serial with neighbor = 2, otherwise 1). Ports are
                                                // matched on this router's process id obj[i], not on
                                                // the neighbor's own process id.
                                                if (clientPort.getMstrAreaId() != null &&
                                                        clientPort.getProtocolStatus().equalsIgnoreCase("up") &&
                                                        clientPort.getStatus().equalsIgnoreCase("up") &&
                                                        clientPort.getMstrAreaId().equals(areaId)&&
                                                        clientPort.getMstrProcessId().equals(obj[i]))
                                                {
                                                    count++;
                                                    if (clientPort.getType()=='s'&& clientPort.isOspfNeighbor()){
                                                        lnN= lnN+2;
                                                    }
                                                    else
                                                    if (clientPort.getType()=='s'){
                                                        lnN++;
                                                    }
                                                    else
                                                        lnN++;

                                                }
                                            }
                                            // Records the neighbor so that connectedRLSA later
                                            // builds entries from its side. The same router can be
                                            // added once per adjacency or area that reaches it.
                                            routerLst.add(neighbor);
                                            OspfDatabaseVO oVoN = new OspfDatabaseVO();
                                            oVoN.setAdvRouter(nid);
                                            oVoN.setAge(neighbor.age);
                                            oVoN.setAreaId(areaId);
                                            oVoN.setCount(0);
                                            oVoN.setLinkId(nid);
                                            oVoN.setRouterId(nid);
                                            oVoN.setLink(lnN);
                                            oVoN.setType("RLSA");
                                            oVoN.setRoute(neighbor);
                                        }


                                        if (clientPortoi.getStatus().equalsIgnoreCase("up") &&
                                            clientPortoi.getProtocolStatus().equalsIgnoreCase("up") &&
                                            clientPortNoi.getStatus().equalsIgnoreCase("up") &&
                                            clientPortNoi.getProtocolStatus().equalsIgnoreCase("up"))
                                        {
                                            if (clientPortoi.getType()=='s'){
                                                rlsa=rlsa-2;
                                            }
                                            else
                                                rlsa--;
                                        }

                                    }

                                }
                            }
                        }
                        InterfaceVO clientPortoi=null;
                        Iterator<OspfDatabaseVO> itr=databaseLst.iterator();
                        // Summary LSAs for the router come from OSPFUtil and are added to the set
                        // that is stored for this process.
                        databaseLst.addAll(osPFUtil.addSummaryLSA(activeRouter));
                    }

                    // Comparison needs a previous set; on a process's first run databaseLstOld is
                    // null and no ages are reset.
                    if(databaseLstOld!=null&&databaseLst!=null){
                        // checkifchanged writes age fields on the router objects reachable from
                        // the entries, so the work is done while holding the activeRouter monitor;
                        // this serializes it with other code that synchronizes on the same router.
                        synchronized(activeRouter) {
                            checkifchanged(databaseLstOld, databaseLst);
                        }
                    }

                    // Each recorded neighbor contributes its router LSAs as seen from that
                    // neighbor for this process key; the HashSet drops entries that the entry
                    // class's equals treats as duplicates.
                    for (int j = 0; j < routerLst.size(); j++) {
                        Set<OspfDatabaseVO> neighborLst = connectedRLSA((Router)routerLst.get(j),obj[i].toString());
                        databaseLstN.addAll(neighborLst);
                    }

                    Iterator<OspfDatabaseVO> itrN=databaseLstN.iterator();
                    while(itrN.hasNext()){
                        OspfDatabaseVO oNvo=itrN.next();
                        boolean isfound=false;
                        Iterator<OspfDatabaseVO>itrd= databaseLst.iterator();
                        while(itrd.hasNext()){
                            OspfDatabaseVO oDvo=itrd.next();
                            if(oDvo.getLinkId().equalsIgnoreCase(oNvo.getLinkId())&& oDvo.getAdvRouter().equalsIgnoreCase(oNvo.getAdvRouter())){
                                isfound=true;
                                break;
                            }
                        }
                        if (isfound){
                            itrN.remove();
                        }
                    }
                    databaseLst.addAll(databaseLstN);

                    // Replaces the stored set for this process; on the next run it becomes
                    // databaseLstOld for the change check.
                    activeRouter.getOspfDatabaseMap().put(obj[i].toString(), databaseLst);


                }
            }
            // After all processes, the prompt shown to the user is rebuilt from the active
            // device's hostname and prompt.
            topology.mstrPrompt = (mudActiveDevice.getHostname() + mudActiveDevice.getPrompt());

        }
        catch(Exception e)
        {
            // Any exception ends the rebuild. Processes handled before the failure keep their new
            // sets, and the rest keep their old ones.
            LOGGER.error(e +e.getMessage());
            e.printStackTrace();
        }
    }


    /**
     * Flags changed router links. Each new entry is checked against every old entry with the same
     * type, area id and link id, all compared case-insensitively. If the link counts differ, the
     * new entry's age is reset to 0, and so is the age of the router it belongs to. Example: an
     * old RLSA with 2 links and a new one with 3 for the same link id and area reset both ages to
     * 0. Matching entries with equal counts are left unchanged, and old entries with no new match
     * are ignored.
     */
    private void  checkifchanged(Set<OspfDatabaseVO> oldLst,Set<OspfDatabaseVO> newLst){
        Iterator<OspfDatabaseVO>itrNew=newLst.iterator();
        while(itrNew.hasNext()){
            OspfDatabaseVO oNew=itrNew.next();
            Iterator<OspfDatabaseVO>itrOld=oldLst.iterator();
            while(itrOld.hasNext()){
                OspfDatabaseVO oOld=itrOld.next();
                if (oNew.getType().equalsIgnoreCase(oOld.getType())&&oNew.getAreaId().equalsIgnoreCase(oOld.getAreaId())&&oNew.getLinkId().equalsIgnoreCase(oOld.getLinkId())){
                    if(oOld.getLink()!=oNew.getLink()){
                        oNew.setAge(0L);
                        oNew.getRoute().age=0;
                    }
                }

            }
        }
    }


    /**connected RLSA
     *
     */
    private Set<OspfDatabaseVO> connectedRLSA(Router activeRouter,String obj) {
        // Result set; it stays empty when the router has no router id for the process, has no area
        // maps, or when an exception is caught.
        Set<OspfDatabaseVO> databaseLst= new HashSet<OspfDatabaseVO>();
        try
        {
            StringBuffer strBfrTmp = new StringBuffer();
            OspfVO ospfVo =null;
            Set set = activeRouter.getMpdOspfMap().keySet();
            set.toArray();
            ArrayList lst=null;
            Map map=null;
            String areaId=null;
            ArrayList malOspfAdjacentTable=null;
            String hours="";

                // The parameter activeRouter shadows the field here, so these lookups read the
                // router being examined. obj is the process key as a string.
                if (activeRouter.getMpdProcessRouterIdMap().get(obj) != null ) {
                    lst = (ArrayList) activeRouter.getMpdOspfMap().get(obj);
                    int rlsa=0;
                    boolean topred=false;

                    if (lst.size() != 0) {
                        for (int k=0;k<lst.size();k++) {

                            map=((HashMap)lst.get(k));
                            Iterator itr = map.keySet().iterator();
                            while (itr.hasNext()) {
                                int links=0;
                                rlsa=0;
                                areaId = itr.next().toString();
                                ospfVo = ((OspfVO) map.get(areaId));
                                malOspfAdjacentTable=ospfVo.getMalOspfAdjacentTable();

                                // Applies the same link-counting rule as setDataBase, for this
                                // router's interfaces in the given area and process.
                                for ( Object key :  activeRouter.getPorts().keySet())
                                {
                                    InterfaceVO clientPort = (InterfaceVO) activeRouter.getPorts().get(key);
                                    if (clientPort.getMstrAreaId() != null &&
                                            clientPort.getProtocolStatus().equalsIgnoreCase("up") &&
                                            clientPort.getStatus().equalsIgnoreCase("up") &&
                                            clientPort.getMstrAreaId().equals(areaId)&&
                                            clientPort.getMstrProcessId().equals(obj))
                                    {

                                        if (clientPort.getType()=='s'&& clientPort.isOspfNeighbor()){
                                            links= links+2;
                                        }
                                        else
                                        if (clientPort.getType()=='s'){
                                            links++;
                                        }
                                        else
                                            links++;

                                    }
                                }

                                rlsa=links;
                                for(int j=0;j<malOspfAdjacentTable.size();j++)
                                {
                                    OspfAdjacentTable oAdjacent =  ((OspfAdjacentTable)malOspfAdjacentTable.get(j));
                                    InterfaceVO clientPortoi= oAdjacent.getOutgoingInterface();
                                    InterfaceVO clientPortNoi= oAdjacent.getConnectedInterface();
                                    // For each adjacency that leads to another Router with a
                                    // router id under the far interface's process id, an RLSA for
                                    // that neighbor is built using the serial-with-neighbor = 2,
                                    // otherwise 1 link count.
                                    if (clientPortNoi.getParentDevice() instanceof Router){
                                        Router neighbor=(Router)clientPortNoi.getParentDevice();
                                        String nid="";

                                        int lnN=0;
                                        nid=(String)neighbor.getMpdProcessRouterIdMap().get(clientPortNoi.getMstrProcessId());
                                        if (nid!=null){
                                            for ( Object key :  neighbor.getPorts().keySet())
                                            {
                                                InterfaceVO clientPort = (InterfaceVO) neighbor.getPorts().get(key);
                                                if (clientPort.getMstrAreaId() != null &&
                                                        clientPort.getProtocolStatus().equalsIgnoreCase("up") &&
                                                        clientPort.getStatus().equalsIgnoreCase("up") &&
                                                        clientPort.getMstrAreaId().equals(areaId)&&
                                                        clientPort.getMstrProcessId().equals(obj))
                                                {
                                                    if (clientPort.getType()=='s'&& clientPort.isOspfNeighbor()){
                                                        lnN= lnN+2;
                                                    }
                                                    else
                                                    if (clientPort.getType()=='s'){
                                                        lnN++;
                                                    }
                                                    else
                                                        lnN++;

                                                }
                                            }
                                            // this.activeRouter is the field, not the parameter. A
                                            // neighbor with the same hostname as that router is
                                            // skipped, so the router whose database is being built
                                            // gets no entry from a neighbor's view of it.
                                            if(!neighbor.getHostname().equalsIgnoreCase(this.activeRouter.getHostname())){
                                                OspfDatabaseVO oVoN = new OspfDatabaseVO();
                                                oVoN.setAdvRouter(nid);
                                                oVoN.setAge(neighbor.age);
                                                oVoN.setAreaId(areaId);
                                                oVoN.setCount(0);
                                                oVoN.setLinkId(nid);
                                                oVoN.setRouterId(nid);
                                                oVoN.setLink(lnN);
                                                oVoN.setType("RLSA");
                                                oVoN.setRoute(neighbor);
                                                databaseLst.add(oVoN);
                                            }
                                        }

                                    }

                                }
                            }
                        }
                        InterfaceVO clientPortoi=null;
                        Iterator<OspfDatabaseVO> itr=databaseLst.iterator();
                    }
                }


        }
        catch(Exception e)
        {
            // A failure partway through returns whatever entries were added before it.
            LOGGER.error(e +e.getMessage());
            e.printStackTrace();
        }
        return databaseLst;
    }

    /**
     * mainList holds columns, each with its header as the first cell. Every column is padded by
     * TabUtils.addWhiteSpaces, and then for each row index the cells of all columns are appended
     * side by side, with a newline after the last column. The first column's size sets the row
     * count, so every column needs at least that many cells, and mainList must not be empty.
     * Example: columns [Name, r1] and [Id, 1] give two lines, a header line and r1's line. All
     * columns are cleared afterwards, so the lists can be refilled; if the first column is empty,
     * nothing is written or cleared.
     */
    public static void tableFormatting(ArrayList<ArrayList<String>> mainList, StringBuffer br){
        if (mainList.get(0).size() > 0){
            for (int x = 0; x < mainList.size(); x++){
                TabUtils.addWhiteSpaces(mainList.get(x));
            }
            int count_yy = 0;
            for (int xx = 0; xx < mainList.get(0).size(); xx++){
                int yy;
                for (yy = 0; yy < mainList.size() - 1; yy++){
                    br.append(mainList.get(yy).get(count_yy));
                }
                br.append(mainList.get(yy).get(count_yy) + "\n");
                count_yy++;
            }
            for (ArrayList<String> clearArray : mainList){
                clearArray.clear();
            }
        }
    }

    /**
     * Works like tableFormatting but starts at row 1, so the header cell of each column is padded
     * for width yet not printed. Example: columns of 3 cells each produce 2 lines. Both xx and
     * count_yy step together from 1. Columns are cleared only when the first column has cells.
     */
    public static void tableFormattingwithoutHeader(ArrayList<ArrayList<String>> mainList,StringBuffer br){
		if(mainList.get(0).size()>0){
			for (int x=0; x<mainList.size(); x++)
				TabUtils.addWhiteSpaces(mainList.get(x));
			int count_yy = 1;
                        int xx=1;
			for ( xx=1; xx<mainList.get(0).size(); xx++,count_yy++){
				int yy;
				for (yy=0; yy<mainList.size()-1; yy++){
					br.append(mainList.get(yy).get(count_yy));
				}
				br.append(mainList.get(yy).get(count_yy) + "\n");
			}
			Iterator<ArrayList<String>> band = mainList.iterator();
			while (band.hasNext()){			
				band.next().clear();
			}
		}
	} 


    /**
     * Builds a copy of the EIGRP reachable entries ordered by cost.
     * 
     * @param eigrpReachables
     */
    private void getCostSortedEigrpReachable(List<EigrpReachable> eigrpReachables) {
    	// Collects each entry's cost as a decimal string so it can be sorted and then matched back
    	// to the entries.
    	List<String> costList = new ArrayList<String>();
    	for(EigrpReachable eigrpReachable : eigrpReachables) {
    		String cost = Long.toString(eigrpReachable.getCost());
    		costList.add(cost);
    	}
    	// Sorts by parsing to Long, so order is numeric, not lexical: "9" comes before "10". A
    	// cost string that does not parse would throw NumberFormatException.
    	Collections.sort(costList, new Comparator<String>() {
    		public int compare(String a, String b) {
    			return Long.valueOf(a).compareTo(Long.valueOf(b));
    		}
    	});
    	List<EigrpReachable> reachables = new ArrayList<EigrpReachable>();
    	// For each sorted cost, takes the first entry with that cost not yet placed, so entries
    	// with equal costs keep their input order. Example: costs A=30, B=10, C=30 sort to 10, 30,
    	// 30 and give B, A, C. The contains check uses the entry's equals, so entries that compare
    	// equal can only be placed once.
    	for(String cost : costList) {
    		for(EigrpReachable eigrpReachable : eigrpReachables) {
    			String otherCost = Long.toString(eigrpReachable.getCost());
    			if(cost.equalsIgnoreCase(otherCost)) {
    				if(!reachables.contains(eigrpReachable)) {
    					reachables.add(eigrpReachable);
    					break;
    				}
    			}
    		}
    	}
    	eigrpReachables = reachables;
    }

    /**
     * Appends the output for one DHCP pool to the buffer.
     *
     * @param strBfrTmp
     * @param activePool
     */
    private void getDhcpPoolOutPut(StringBuffer strBfrTmp, DhcpActivePool activePool) {
        strBfrTmp.append("\n");
        strBfrTmp.append("Pool " + activePool.getPoolVO().getDhcpPoolName() + ":\n");
        // Header lines are fixed text; utilization marks and subnet sizes are always printed as
        // the constants shown.
        strBfrTmp.append("Utilization mark (high/low)      : 100 / 0 \n");

        // An empty primary pool list takes the else branch at the end, which prints zero totals
        // and no per-subnet table.
        if (!activePool
                .getPoolIPList()
                .isEmpty()) {
            strBfrTmp.append("Subnet size (first/next)         : 0 / 0" + "\n");
            // Total addresses counts both pools: primary pool size plus secondary pool size when a
            // secondary list exists. Example: 254 primary and 10 secondary addresses give 264.
            int totalSize = (activePool
                    .getPoolIPList().size() + (activePool
                            .getSecondaryPoolIPList() != null ? activePool
                                    .getSecondaryPoolIPList().size() : 0));
            InterfaceVO routerIntervo = null;
            String currentIndex = "";
            // getting current index
            if (activePool.pointerOfIpList == activePool
                    .getAvailablePoolIPList().size()) {
                Iterator it = activeRouter.getPorts().keySet().iterator();

                while (it.hasNext()) {

                    String key = (String) it.next();

                    InterfaceVO portVo = activeRouter.getPorts(key);

                    // Interfaces with an empty IP or subnet are skipped before their subnetwork is
                    // computed.
                    if (portVo != null && !portVo.getIp().equals("") && !portVo.getSubnet().equals("") && Validate.getSubNetwork(portVo.getIp(),
                            portVo.getSubnet()).equals(Validate.getSubNetwork((String) activePool
                            .getAvailablePoolIPList().get(0), activePool.getPoolVO().getNetworkMask()))) {
                        routerIntervo = portVo;
                    }
                }
                if (routerIntervo != null) {
                    currentIndex = routerIntervo.getIp();
                }
            } else {
                currentIndex = (String) activePool
                        .getAvailablePoolIPList().get(activePool.pointerOfIpList);
            }
            strBfrTmp.append("Total addresses                  : " + totalSize + "\n");
            strBfrTmp.append("Leased addresses                 : " + activePool
                    .getDhcpBindingList().size() + "\n");
            strBfrTmp.append("Pending event                    : None " + "\n");
            // The subnet count line depends only on whether a secondary available list exists, not
            // on its size.
            if (activePool
                    .getSecondaryAvailablePoolIPList() != null) {
                strBfrTmp.append("2 subnets is currently in the pool" + "\n");
            } else {
                strBfrTmp.append("1 subnet is currently in the pool" + "\n");
            }
            StringBuffer buffer = new StringBuffer();
            buffer
                    .append("Capability Codes: R - Router, T - Trans Bridge, B - Source Route Bridge" + "\n" + "                  S - Switch, H - Host, I - IGMP, r - Repeater, P - Phone," + "\n" + "                  D - Remote, C - CVTA, M - Two-port Mac Relay" + "\n\n");
            // Three columns keyed by name, each starting with its header cell; the rest of this
            // method adds one cell per subnet, the primary first and then the secondary when
            // present.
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

            int distributeIpsfromPrimaryList = 0;

            // The primary range runs from the first to the last entry of the available primary
            // list.
            ipRange.add((String) activePool
                    .getAvailablePoolIPList().get(0) + "-" + (String) activePool
                    .getAvailablePoolIPList().get(activePool
                            .getAvailablePoolIPList().size() - 1));

            String tempCurrIndex = "";
            if (currentIndex.equals("0.0.0.0")) {
                tempCurrIndex = routerIntervo.getIp();
            } else {
                tempCurrIndex = currentIndex;
            }
            for (int bindingIndex = 0; bindingIndex < activePool
                    .getDhcpBindingList().size(); bindingIndex++) {
                String tempIp = ((DhcpBindingTable) activePool
                        .getDhcpBindingList().get(bindingIndex)).getIpAddress();

                if (Validate.getNetwork(tempCurrIndex, null).equals(Validate.getNetwork(tempIp, null))) {
                    distributeIpsfromPrimaryList = distributeIpsfromPrimaryList + 1;
                }
            }
            leasedAdd.add("        " + distributeIpsfromPrimaryList);

            if (activePool
                    .getSecondaryPoolIPList() != null) {
                // The secondary current index is read at pointerOfSecondaryIpList; once every
                // secondary address is handed out, the secondary start address stands in.
                String secondaryNetworkCurrentIndex = activePool.pointerOfSecondaryIpList == activePool
                        .getSecondaryAvailablePoolIPList().size() ? activePool.getPoolVO().getSecondaryStartIpAddr()
                        : (String) activePool.getSecondaryAvailablePoolIPList().get(activePool.pointerOfSecondaryIpList);
                currentIdx.add(secondaryNetworkCurrentIndex);
                // The secondary range is taken from the pool configuration's start and end
                // addresses, not from the available list.
                ipRange.add(activePool.getPoolVO().getSecondaryStartIpAddr() + "-" + activePool
                        .getPoolVO().getSecondaryEndIpAddr());

                int distributeIpsfromSecondaryList = 0;

                // Secondary leases are counted the same way, against the network of the secondary
                // current index. A binding can be counted in both columns if both current indexes
                // map to the same network.
                for (int bindingIndex = 0; bindingIndex < activePool
                        .getDhcpBindingList().size(); bindingIndex++) {
                    String tempIp = ((DhcpBindingTable) activePool
                            .getDhcpBindingList().get(bindingIndex)).getIpAddress();
                    if (Validate.getNetwork(secondaryNetworkCurrentIndex, null).equals(Validate.getNetwork(tempIp, null))) {
                        distributeIpsfromSecondaryList = distributeIpsfromSecondaryList + 1;
                    }
                }
                leasedAdd.add("        " + distributeIpsfromSecondaryList);
            }
            // Each column is padded on its own so its cells line up when joined. currentIdx and
            // the map entry are the same list, so the loop below reads the padded values.
            TabUtils.addWhiteSpaces(table.get("currentIdx"));
            TabUtils.addWhiteSpaces(table.get("ipRange"));
            TabUtils.addWhiteSpaces(table.get("leasedAdd"));

            // One output line per table row: row 0 is the headers, then one row for the primary
            // subnet and, when present, one for the secondary; all three columns hold that many
            // cells.
            for (int i = 0; i < currentIdx.size(); i++) {
                strBfrTmp.append(table.get("currentIdx")
                        .get(i) + table.get("ipRange").get(i) + table
                        .get("leasedAdd").get(i) + "\n");
            }
        } else {
            // Empty-pool output repeats the same fixed header layout with all counts at 0.
            strBfrTmp.append("Subnet size (first/next)         : 0 / 0" + "\n");
            strBfrTmp.append("Total addresses                  : 0  " + "\n");
            strBfrTmp.append("Leased addresses                 : 0 " + "\n");
            strBfrTmp.append("Pending event                    : None " + "\n");
            strBfrTmp.append("0 subnet is currently in the pool" + "\n");
        }
    }
}
