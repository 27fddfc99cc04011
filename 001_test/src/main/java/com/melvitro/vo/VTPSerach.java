/*
 * Spreads one switch's VLAN table to neighbouring switches in a simulated topology. It follows
 * up/up trunk links to other switches and recurses hop by hop. For each eligible neighbour, VLANs
 * missing from its table are created, and a spanning-tree command and a root election run for each
 * one. VLANs whose names differ are renamed, and access ports parked under that VLAN id in the
 * neighbour's temporary table move into the VLAN. The neighbour's version, raised only if
 * something changed, becomes the threshold for the next hop.
 */
package com.melvitro.vo;

import com.melvitro.command.Ip;
import com.melvitro.command.Spanning_tree;
import com.melvitro.common.Validate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.log4j.Logger;

/**
 * This is a class for the VTP search
 * 
 *
 */
public class VTPSerach {

    /**
     * Log output is filed under the Ip class's logger name, so it appears in that category rather
     * than in one for VTPSerach.
     */
    private static final Logger LOGGER = Logger
            .getLogger(Ip.class.getName());

    /**
     * This is a function for the vtp search
     * 
     * @param fromSwitch
     * @param revisionNum
     * @param vlaninfo
     * @param topology
     */
    public static void vtpSerach(Switch fromSwitch, int revisionNum,
            HashMap<String, VlanAccessVoicleList> vlaninfo, Topology topology) {
        // Pushes fromSwitch's VLAN table out over active trunks, one hop at a time, recursing from
        // each updated neighbor. A neighbor is changed only when its vtpversion is below
        // revisionNum and its domain and password equal the sender's. vlaninfo is shared by every
        // hop and is only read. A null fromSwitch does nothing.
        if (fromSwitch != null) {
            boolean blDomainCheck = false;
            // Both default to empty strings and are filled only when the sender has a non-empty
            // domain. A sender without a domain therefore matches only neighbours whose password
            // is empty and whose domain is empty or the literal "NULL".
            String mstrDomain = "";
            String mstrPassword = "";
            if (fromSwitch.getMstrdomain() != null
                    && !fromSwitch.getMstrdomain().equals("")) {
                blDomainCheck = true;
                mstrDomain = fromSwitch.getMstrdomain();
                mstrPassword = fromSwitch.getMstrPasswrdvtp();
            }

            HashMap<String, InterfaceVO> port = fromSwitch.getPorts();
            Iterator<String> itr = port.keySet().iterator();
            while (itr.hasNext()) {
                String infkey = itr.next();
                InterfaceVO infVo = port.get(infkey);
                // A port leads to a neighbour only when the topology is not in pre-configuration
                // mode, status and protocol status are "up" in any case, the operational mode is
                // exactly "trunk" (case-sensitive), and the far end belongs to a Switch. While
                // pre-configuration is set, no port qualifies and the call changes nothing.
                if (!topology.isBlPreeConfig() && infVo != null
                        && infVo.getStatus().equalsIgnoreCase("up")
                        && infVo.getProtocolStatus().equalsIgnoreCase("up")
                        && infVo.getMstrOperationalMode().equals("trunk")
                        && infVo.getConnectedInterface() != null
                        && infVo.getConnectedInterface().getParentDevice() instanceof Switch) {
                    // A neighbour whose VTP mode is "transparent" or "off", in any case, is then
                    // skipped entirely: it gets no table and no recursion starts from it.
                    Switch toSwitch = (Switch) infVo
                            .getConnectedInterface()
                            .getParentDevice();
                    // start vtp search
                    if (!toSwitch.getMstrvtpmode().equalsIgnoreCase(
                            "transparent")
                            && !toSwitch.getMstrvtpmode().equalsIgnoreCase(
                                    "off")) {
                        // The comparison is strictly lower: with revisionNum 5, a neighbour at
                        // version 5 is left alone and one at 4 is processed. The recursive call
                        // below passes the neighbour's own version as the next threshold, so from
                        // there only switches below that version are entered.
                        if (toSwitch.getVtpversion() < revisionNum) {
                            // The literal string "NULL" marks a neighbour without a domain. It
                            // takes the sender's domain before the comparison and keeps it even if
                            // the password check that follows fails.
                            if (toSwitch.getMstrdomain().equals("NULL")) {
                                toSwitch.setMstrdomain(mstrDomain);
                            }
                            // checking domain and password match
                            if (toSwitch.getMstrdomain().equals(mstrDomain)
                                    && toSwitch.getMstrPasswrdvtp().equals(
                                            mstrPassword)) {
                                if (toSwitch.getMstrPasswrdvtp() != null
                                        && !toSwitch.getMstrPasswrdvtp().equals("")) {
                                    toSwitch.setMstrMd5(Validate
                                            .getHexMd5Form(Validate
                                                    .getHexMd5Digest(toSwitch
                                                            .getMstrPasswrdvtp())));
                                }
                                // The live table is updated in place. The temporary table holds
                                // access-port lists filed under VLAN ids, and these move into the
                                // live table once that VLAN is created or renamed here.
                                HashMap<String, VlanAccessVoicleList> connectedVlanInfo = toSwitch
                                        .getHashMapVlanTable();
                                HashMap<String, VlanAccessVoicleList> connectedTempVlanInfo = toSwitch
                                        .getHashMapTempVlanTable();
                                // An exception from the merge or from deeper recursion is logged
                                // here and abandons only this neighbour; the loop goes on with the
                                // sender's next port. VLANs merged before a failure stay merged,
                                // but a failure during the merge skips the version raise.
                                try {
                                    Iterator<String> vlanitr = vlaninfo
                                            .keySet().iterator();
                                    boolean setFlg = false;
                                    // The lock is held through the whole merge, including the
                                    // spanning-tree command and root election for new VLANs. Other
                                    // code synchronizing on the same map therefore never sees a
                                    // partial merge.
                                    synchronized (connectedVlanInfo) {
                                        while (vlanitr.hasNext()) {
                                            String vlanId = vlanitr.next();
                                            VlanAccessVoicleList vlanlist = null;
                                            // For an existing VLAN, work is done only when the
                                            // name differs ignoring case. "Sales" against "SALES"
                                            // counts as equal, and its temporary ports are not
                                            // moved either.
                                            if (connectedVlanInfo.get(vlanId) != null) {
                                                vlanlist = connectedVlanInfo
                                                        .get(vlanId);
                                                if (!vlanlist
                                                        .getVlanName()
                                                        .equalsIgnoreCase(
                                                                vlaninfo.get(
                                                                        vlanId)
                                                                        .getVlanName())) {
                                                    vlanlist.setVlanName(vlaninfo
                                                            .get(vlanId)
                                                            .getVlanName());
                                                    ArrayList<InterfaceVO> arrListAccess = vlanlist
                                                            .getArrListAccess();
                                                    if (arrListAccess == null) {
                                                        arrListAccess = new ArrayList<InterfaceVO>();
                                                        vlanlist.setArrListAccess(arrListAccess);
                                                    }
                                                    boolean remove = false;
                                                    if (connectedTempVlanInfo != null
                                                            && connectedTempVlanInfo
                                                                    .get(vlanId) != null
                                                            && connectedTempVlanInfo
                                                                    .get(vlanId)
                                                                    .getArrListAccess() != null) {
                                                        ArrayList<InterfaceVO> arrTempListAccess = connectedTempVlanInfo
                                                                .get(vlanId)
                                                                .getArrListAccess();
                                                        for (int nLoop = 0; arrTempListAccess != null
                                                                && nLoop < arrTempListAccess
                                                                        .size(); nLoop++) {
                                                            boolean blFound = false;
                                                            // Membership is tested by object identity (==), not
                                                            // equals. Example: temporary [A, B] and existing [B]
                                                            // give existing [B, A]; only A gets its access VLAN
                                                            // set to vlanId, and B keeps whatever it had.
                                                            for (int nInside = 0; nInside < arrListAccess
                                                                    .size(); nInside++) {
                                                                if (arrTempListAccess
                                                                        .get(nLoop) == arrListAccess
                                                                        .get(nInside)) {
                                                                    blFound = true;
                                                                }
                                                            }
                                                            if (!blFound) {
                                                                arrListAccess
                                                                        .add(arrTempListAccess
                                                                                .get(nLoop));
                                                                arrTempListAccess
                                                                        .get(
                                                                                nLoop)
                                                                        .setAccessVlan(
                                                                                vlanId);
                                                            }
                                                        }
                                                        // The temporary entry is dropped once its list was
                                                        // processed, even if every port was already present
                                                        // or the list was empty, so a later rename finds
                                                        // nothing to merge.
                                                        remove = true;
                                                    }
                                                    if (remove) {
                                                        connectedTempVlanInfo
                                                                .remove(vlanId);
                                                    }
                                                    setFlg = true;
                                                }
                                            } else {
                                                // For a new VLAN, a fresh entry is built with the
                                                // sender's name, and ports parked under the same id
                                                // go through the same identity-based merge before
                                                // the temporary entry is removed.
                                                vlanlist = new VlanAccessVoicleList();
                                                vlanlist.setVlanName(vlaninfo
                                                        .get(vlanId)
                                                        .getVlanName());
                                                // set access
                                                ArrayList<InterfaceVO> arrListAccess = vlanlist
                                                        .getArrListAccess();
                                                if (arrListAccess == null) {
                                                    arrListAccess = new ArrayList<InterfaceVO>();
                                                }
                                                boolean remove = false;
                                                if (connectedTempVlanInfo
                                                        .get(vlanId) != null) {
                                                    ArrayList<InterfaceVO> arrTempListAccess = connectedTempVlanInfo
                                                            .get(vlanId)
                                                            .getArrListAccess();
                                                    for (int nLoop = 0; arrTempListAccess != null
                                                            && nLoop < arrTempListAccess
                                                                    .size(); nLoop++) {
                                                        boolean blFound = false;
                                                        for (int nInside = 0; nInside < arrListAccess
                                                                .size(); nInside++) {
                                                            if (arrTempListAccess
                                                                    .get(nLoop) == arrListAccess
                                                                    .get(nInside)) {
                                                                blFound = true;
                                                            }
                                                        }
                                                        if (!blFound) {
                                                            arrListAccess
                                                                    .add(arrTempListAccess
                                                                            .get(nLoop));
                                                            arrTempListAccess
                                                                    .get(
                                                                            nLoop)
                                                                    .setAccessVlan(
                                                                            vlanId);
                                                        }
                                                    }
                                                    remove = true;
                                                }
                                                if (remove) {
                                                    connectedTempVlanInfo
                                                            .remove(vlanId);
                                                }
                                                setFlg = true;
                                                connectedVlanInfo.put(vlanId,
                                                        vlanlist);
                                                // The command runs through the neighbour's own
                                                // command state, so mode and prompt are saved and
                                                // put back afterwards. The command field itself is
                                                // left holding the spanning-tree text.
                                                String strmode = toSwitch
                                                        .getMode();
                                                String strPrompt = toSwitch
                                                        .getPrompt();
                                                // For vlanId "20" the command becomes "spanning-tree
                                                // vlan 20". The Spanning_tree object is not kept, so
                                                // any effect comes from its constructor.
                                                toSwitch.setCommand("spanning-tree vlan "
                                                        + vlanId);
                                                new Spanning_tree(toSwitch,
                                                        topology);
                                                topology.electVlanRoot(vlanId);
                                                toSwitch.setMode(strmode);
                                                toSwitch.setPrompt(strPrompt);
                                            }
                                        }
                                    }
                                    // The neighbour takes the sender's actual version, not
                                    // revisionNum. Called with revisionNum 7 from a sender at
                                    // version 6, a neighbour at 5 is updated and ends at 6.
                                    if (setFlg) {
                                        toSwitch.setVtpversion(fromSwitch
                                                .getVtpversion());
                                    }
                                    // level down vtp search to handle more
                                    // than 1 hop distance
                                    vtpSerach(toSwitch,
                                            toSwitch.getVtpversion(), vlaninfo,
                                            topology);
                                } catch (Exception e) {
                                    // The text is the exception's toString with its message
                                    // appended directly, so the message usually appears twice; the
                                    // stack trace also goes to standard error.
                                    LOGGER.error(e + e.getMessage());
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }

        }
    }
}
