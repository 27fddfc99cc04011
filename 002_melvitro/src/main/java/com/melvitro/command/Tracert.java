/*
 * Carries out a tracert command typed on a PC and prints a simulated hop-by-hop route to that PC's
 * CLI. The constructor stores the active device and topology and then calls validate, which does
 * all the work: it builds a Ping in "tracert" mode toward the target, reads the recorded
 * interfaces from the active device's getArrInVO list, trims that list, and walks it from its last
 * entry to its first, printing one numbered row per distinct device. Round-trip times are random
 * values that grow with each hop. IPv6 targets can set the topology's tracert flag and have their
 * rows queued into five column lists that are padded and printed after the walk. Every trace that
 * gets past the self-trace check ends with "Trace complete." or with three timeout rows.
 */
package com.melvitro.command;

import com.melvitro.common.CommonConstants;
import com.melvitro.common.Validate;
import com.melvitro.utility.TabUtils;
import com.melvitro.vo.Device;
import com.melvitro.vo.IPV6AddressVO;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.Pc;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * This class represents Tracert feature of a device. This class processes tracert command
 */
public class Tracert extends AncestorCommand implements Serializable {

    /**
     * Constructor is used to get instance
     *
     * @param activeDevice
     * @param topology
     */
    public Tracert(Device activeDevice, Topology topology) {
        // Both fields must be assigned before validate runs, because validate reads the command
        // from mudActiveDevice and passes topology to every Ping it builds.
        mudActiveDevice = activeDevice;
        this.topology = topology;
        // Construction alone runs the whole command and writes its output to the PC's CLI; there
        // is no separate execute step.
        validate();
    }

    /**
     * validates the command
     */
    public void validate() {
        String[] command = mudActiveDevice.getCommand();
        // Only a three-word command typed on a Pc is handled, with command[2] as the target; any
        // other length or device type returns without output.
        if (command.length == 3 && mudActiveDevice instanceof Pc) {
            Pc activePc = (Pc) mudActiveDevice;
            // blPinged records whether the trace counts as having reached the target; it changes
            // how the far-end entry is printed and chooses "Trace complete." over timeout rows at
            // the end.
            boolean blPinged = false;
            // isValidIPV6Address returns an int, and throughout this method a result of 2 is what
            // selects the IPv6 handling, such as expanded addresses and the column output.
            int validIpv6Address = Validate.isValidIPV6Address(mudActiveDevice.getCommand()[2]);
            if (validIpv6Address == 2) {
                // The flag is set on the shared topology and is not cleared here; later it makes
                // the reverse ping use the PC's IPv6 address rather than its IPv4 one.
                topology.setTracertFlag(true);
            }
            String strMyIp = activePc.getPorts("00").getIp();
            if (!command[2].equals(strMyIp) && !command[2].equals("127.0.0.1")) {
                StringBuffer disp = new StringBuffer();
                ArrayList<InterfaceVO> arrLst = new ArrayList();
                String protocol = "udp";
                // No method other than setShowflag is called on png, so the fields read later
                // (isHsrp, isGlbp, blGatewayFound, blNetworkFound) hold whatever state the
                // constructor left in them.
                Ping png = new Ping(this.mudActiveDevice, false, command[2], protocol, arrLst,
                        null, false, null, "tracert", topology);
                png.setShowflag(false);

                // The route comes from the active device's interface list read after the Ping is
                // built, not from arrLst. It is trimmed below and walked from its last entry down
                // to index 0, so the last entries give the first rows and index 0 is the far end.
                ArrayList<InterfaceVO> arrlst = mudActiveDevice.getArrInVO();
                activePc.getCliDesign().createPrompt("Tracing route to " + command[2] + " over a maximum of 30 hops:\n");
                // Each time starts at 5 to 9 ms because Math.random()*5 truncates to 0..4; each
                // hop in the reached-path branch adds another 5 to 9, giving for example 7, 15 and
                // 22 ms on successive hops.
                int x = 5 + (int) (Math.random() * 5);
                int y = 5 + (int) (Math.random() * 5);
                int z = 5 + (int) (Math.random() * 5);
                // j is the hop number of the next row; it keeps counting after the last hop so the
                // timeout rows continue the numbering.
                int j = 1;
                int size = arrlst.size();
                String tabs = "";
                // previousDevice lets consecutive entries from the same device collapse into a
                // single row.
                Device previousDevice = null;
                // IPv6 rows are not printed at once; each list holds one column (hop number, three
                // times, address) so the columns can be padded together after the walk.
                ArrayList<String> col1 = new ArrayList();
                ArrayList<String> col2 = new ArrayList();
                ArrayList<String> col3 = new ArrayList();
                ArrayList<String> col4 = new ArrayList();
                ArrayList<String> col5 = new ArrayList();
                String strGateway = activePc.getGateway();
                /*for Removing the last response of tracert*/
                if (size > 0 && arrlst.get(size - 1).getParentDevice() == this.mudActiveDevice) {
                    // An entry belonging to the PC itself would otherwise be walked first and
                    // printed as the first hop, so it is dropped before the gateway search.
                    arrlst.remove(size - 1);
                    size = arrlst.size();
                }

                // drop the hops recorded beyond the default gateway
                int nLoop = 0;
                // Searches from the end for the entry whose IP equals the PC's gateway; with a
                // null or empty gateway, or no match, nLoop finishes at -1 and nothing is removed.
                for (nLoop = size - 1; nLoop >= 0; nLoop--) {
                    if ((strGateway != null)
                            && !strGateway.equals("")
                            && strGateway.equals(arrlst.get(nLoop).getIp())) {
                        break;
                    }
                }
                if (nLoop >= 0) {
                    // Example: with size 5 and the gateway at index 3 only index 4 is removed, so
                    // the gateway becomes the first entry walked.
                    for (int i = size - 1; i > nLoop; i--) {
                        arrlst.remove(i);
                    }
                    size = arrlst.size();
                }
                // An empty list leaves blPinged false. Otherwise && binds tighter than ||, so the
                // Switch test only guards the "v1" comparison; index 0's primary or secondary IP
                // equalling the target, or png.isHsrp or png.isGlbp being set, each alone marks
                // the trace as reached.
                if (size == 0) {
                    //"Do Noting"
                } else if (arrlst.get(0).getParentDevice() instanceof Switch
                        && ((Switch) arrlst.get(0).getParentDevice()).getPorts("v1").getIp().equals(command[2]) || arrlst.get(0).getIp().equals(command[2]) || arrlst.get(0).getIpSecondaryAddress().equals(command[2]) || png.isHsrp || png.isGlbp) {
                    blPinged = true;
                }
                if (!blPinged) {
                    // Any path interface with an IPv6 address sharing the target's first 64 bits
                    // also counts as reached; both sides are expanded before getIpv6Subnet, and
                    // the comparison ignores case. The first match ends both loops.
                    for (InterfaceVO intf : arrlst) {
                        if (intf.getIpv6Info() != null) {
                            for (IPV6AddressVO ipv6Addr : intf.getIpv6Info().getIpv6AddressList()) {
                                if (Validate.getIpv6Subnet(Validate.getCompleteIPV6Address(ipv6Addr.getIpv6Address()), 64)
                                        .equalsIgnoreCase(Validate.getIpv6Subnet(Validate.getCompleteIPV6Address(command[2]), 64))) {
                                    blPinged = true;
                                    break;
                                }
                            }
                        }
                        if (blPinged) {
                            break;
                        }
                    }
                }
                // An IPv6 target with exactly one remaining entry is treated as reached as well.
                if (!blPinged && Validate.isValidIPV6Address(command[2]) == 2 && size == 1) {
                    blPinged = true;
                }
                int i = size - 1;
                int k = 0;
                while (i >= 0) {
                    // Only the first entry of a run with the same parent device produces a row;
                    // the others are skipped but still update previousDevice.
                    if (previousDevice != arrlst.get(i).getParentDevice()) {
                        // When the last two entries belong to the same device, i drops to 0 so
                        // that device's row uses index 0 and the far-end handling; the decrement
                        // at the bottom then ends the loop.
                        if (i == 1) {
                            if (arrlst.get(i).getParentDevice() == arrlst.get(0).getParentDevice()) {
                                i--;
                            }
                        }
                        if (arrlst.get(i).getIp().length() > 0 && (2 - ((arrlst.get(i).getIp().length()) / (8))) == 2) {
                            tabs = "\t\t";
                        } else if (arrlst.get(i).getIp().length() > 0 && (2 - ((arrlst.get(i).getIp().length()) / (8))) == 1) {
                            tabs = "\t";
                        }
                        // The far-end entry of an unreached trace is printed only if a Ping run
                        // back from that entry's device toward the PC's own address yields a path
                        // that starts at the PC.
                        if (blPinged == false && i == 0) {
                            String sourceIp = "";
                            ArrayList<InterfaceVO> tmpList = new ArrayList<InterfaceVO>();
                            if (topology.isTracertFlag()) {
                                sourceIp = activePc.getPorts("00").getIpv6Info().getIpv6AddressList().get(0).getIpv6Address();
                            } else {
                                sourceIp = activePc.getPorts("00").getIp();
                            }
                            tmpList.clear();
                            // This Ping starts from the hop's device and fills tmpList, whose
                            // first entry decides below whether a row is shown.
                            new Ping(arrlst.get(i).getParentDevice(), false, sourceIp, protocol, tmpList, null, false, null, "tracert", topology);
                            // An empty reverse result is still accepted when the hop is a Router
                            // whose hostname matches, ignoring case, the router
                            // Validate.getConnectedRouter returns for this PC; the PC's port is
                            // then added so the check below passes.
                            if (tmpList.size() == 0 && arrlst.get(i).getParentDevice() instanceof com.melvitro.vo.Router
                                    && Validate.getConnectedRouter(activePc, topology).getHostname().equalsIgnoreCase(arrlst.get(i).getParentDevice().getHostname())) {
                                tmpList.add(activePc.getPorts("00"));
                            }

                            // This branch raises j for a printed row but leaves x, y and z
                            // unchanged, so the next printed row repeats the same times.
                            if (tmpList.size() != 0 && tmpList.get(0).getParentDevice() == activePc) {
                                // A Switch hop here is shown by its "v1" address rather than the
                                // entry's own IP.
                                if (arrlst.get(i).getParentDevice() instanceof Switch) {
                                    // On the desktop layout hop 1 puts double tabs between every
                                    // column and later hops only after the hop number; the web
                                    // layout uses single tabs throughout.
                                    if (j == 1) {
                                        if (CommonConstants.isWebVersion) {
                                            activePc.getCliDesign().createPrompt(" " + j + "\t" + x + "ms\t" + y + "ms\t" + z + "ms\t" + ((Switch) arrlst.get(i).getParentDevice()).getPorts("v1").getIp() + tabs);
                                        } else {
                                            activePc.getCliDesign().createPrompt(" " + j + "\t\t" + x + "ms\t\t" + y + "ms\t\t" + z + "ms\t\t" + ((Switch) arrlst.get(i).getParentDevice()).getPorts("v1").getIp() + tabs);
                                        }
                                    } else {
                                        if (CommonConstants.isWebVersion) {
                                            activePc.getCliDesign().createPrompt(" " + j + "\t" + x + "ms\t" + y + "ms\t" + z + "ms\t" + ((Switch) arrlst.get(i).getParentDevice()).getPorts("v1").getIp() + tabs);
                                        } else {
                                            activePc.getCliDesign().createPrompt(" " + j + "\t\t" + x + "ms\t" + y + "ms\t" + z + "ms\t" + ((Switch) arrlst.get(i).getParentDevice()).getPorts("v1").getIp() + tabs);
                                        }
                                    }
                                } else if (j == 1) {
                                    if (CommonConstants.isWebVersion) {
                                        activePc.getCliDesign().createPrompt(" " + j + "\t" + x + "ms\t" + y + "ms\t" + z + "ms\t" + arrlst.get(i).getIp() + tabs);
                                    } else {
                                        activePc.getCliDesign().createPrompt(" " + j + "\t\t" + x + "ms\t\t" + y + "ms\t\t" + z + "ms\t\t" + arrlst.get(i).getIp() + tabs);
                                    }
                                } else {
                                    // For an IPv6 target a Router hop is queued into the columns
                                    // with its first IPv6 address expanded instead of being
                                    // printed at once.
                                    if (Validate.isValidIPV6Address(command[2]) == 2 && arrlst.get(i).getParentDevice() instanceof com.melvitro.vo.Router) {
                                        col1.add(Integer.toString(j));
                                        col2.add(x + "ms");
                                        col3.add(y + "ms");
                                        col4.add(z + "ms");
                                        col5.add(Validate.getCompleteIPV6Address(arrlst.get(i).getIpv6Info().getIpv6AddressList().get(0).getIpv6Address()));
                                    } else {
                                        if (CommonConstants.isWebVersion) {
                                            activePc.getCliDesign().createPrompt(" " + j + "\t" + x + "ms\t" + y + "ms\t" + z + "ms\t" + arrlst.get(i).getIp() + tabs);
                                        } else {
                                            activePc.getCliDesign().createPrompt(" " + j + "\t\t" + x + "ms\t" + y + "ms\t" + z + "ms\t" + arrlst.get(i).getIp() + tabs);
                                        }
                                    }
                                }
                                j++;
                            }
                        } else {
                            // In this branch the far-end entry is labelled with the typed target
                            // rather than its own IP, unless png.isGlbp is set, in which case it
                            // takes the ordinary hop handling below.
                            if (i == 0 && png.isGlbp == false) {
                                if (Validate.isValidIPV6Address(command[2]) == 2) {
                                    col1.add(Integer.toString(j));
                                    col2.add(x + "ms");
                                    col3.add(y + "ms");
                                    col4.add(z + "ms");
                                    col5.add(Validate.getCompleteIPV6Address(arrlst.get(i).getIpv6Info().getIpv6AddressList().get(0).getIpv6Address()));
                                } else {
                                    if (CommonConstants.isWebVersion) {
                                        activePc.getCliDesign().createPrompt(" " + j + "\t" + x + "ms\t" + y + "ms\t" + z + "ms\t" + command[2] + tabs);
                                    } else {
                                        activePc.getCliDesign().createPrompt(" " + j + "\t\t" + x + "ms\t" + y + "ms\t" + z + "ms\t" + command[2] + tabs);
                                    }
                                }
                            } else if (arrlst.get(i).getParentDevice() instanceof Switch) {
                                // Unlike the unreached branch, a Switch hop here shows the entry's
                                // own IP rather than the "v1" address.
                                if (j == 1) {
                                    if (CommonConstants.isWebVersion) {
                                        activePc.getCliDesign().createPrompt(" " + j + "\t" + x + "ms\t" + y + "ms\t" + z + "ms\t" + arrlst.get(i).getIp() + tabs);
                                    } else {
                                        activePc.getCliDesign().createPrompt(" " + j + "\t\t" + x + "ms\t\t" + y + "ms\t\t" + z + "ms\t\t" + arrlst.get(i).getIp() + tabs);
                                    }
                                } else {
                                    if (CommonConstants.isWebVersion) {
                                        activePc.getCliDesign().createPrompt(" " + j + "\t" + x + "ms\t" + y + "ms\t" + z + "ms\t" + arrlst.get(i).getIp() + tabs);
                                    } else {
                                        activePc.getCliDesign().createPrompt(" " + j + "\t\t" + x + "ms\t" + y + "ms\t" + z + "ms\t" + arrlst.get(i).getIp() + tabs);
                                    }
                                }
                            } else {
                                // On hop 1 an IPv6 target is queued whatever the device type; on
                                // later hops only Router entries are queued.
                                if (j == 1) {
                                    if (Validate.isValidIPV6Address(command[2]) == 2) {
                                        col1.add(Integer.toString(j));
                                        col2.add(x + "ms");
                                        col3.add(y + "ms");
                                        col4.add(z + "ms");
                                        col5.add(Validate.getCompleteIPV6Address(arrlst.get(i).getIpv6Info().getIpv6AddressList().get(0).getIpv6Address()));

                                    } else {
                                        if (CommonConstants.isWebVersion) {
                                            activePc.getCliDesign().createPrompt(" " + j + "\t" + x + "ms\t" + y + "ms\t" + z + "ms\t" + arrlst.get(i).getIp() + tabs);
                                        } else {
                                            activePc.getCliDesign().createPrompt(" " + j + "\t\t" + x + "ms\t\t" + y + "ms\t\t" + z + "ms\t\t" + arrlst.get(i).getIp() + tabs);
                                        }
                                    }
                                } else {
                                    // For an IPv6 target a later hop that is not a Router gets no
                                    // row, while j and the times below still advance, so the
                                    // queued hop numbers leave a gap for it.
                                    if (Validate.isValidIPV6Address(command[2]) == 2 && arrlst.get(i).getParentDevice() instanceof com.melvitro.vo.Router) {
                                        col1.add(Integer.toString(j));
                                        col2.add(x + "ms");
                                        col3.add(y + "ms");
                                        col4.add(z + "ms");
                                        col5.add(Validate.getCompleteIPV6Address(arrlst.get(i).getIpv6Info().getIpv6AddressList().get(0).getIpv6Address()));
                                    } else if (Validate.isValidIPV6Address(command[2]) != 2) {
                                        if (CommonConstants.isWebVersion) {
                                            activePc.getCliDesign().createPrompt(" " + j + "\t" + x + "ms\t" + y + "ms\t" + z + "ms\t" + arrlst.get(i).getIp() + tabs);
                                        } else {
                                            activePc.getCliDesign().createPrompt(" " + j + "\t\t" + x + "ms\t" + y + "ms\t" + z + "ms\t" + arrlst.get(i).getIp() + tabs);
                                        }
                                    }
                                }
                            }
                            // Every pass through this branch advances all three times by 5 to 9 ms
                            // and the hop number, whether a row was printed, queued or neither.
                            x = x + 5 + (int) (Math.random() * 5);
                            y = y + 5 + (int) (Math.random() * 5);
                            z = z + 5 + (int) (Math.random() * 5);
                            j++;
                        }
                    }
                    // previousDevice is updated for every entry, including skipped ones, so a run
                    // ends only when a different device appears.
                    previousDevice = arrlst.get(i).getParentDevice();
                    i--;
                    k++;
                }

                // The queued IPv6 rows are padded column by column by TabUtils.addWhiteSpaces and
                // then joined with tabs.
                if (Validate.isValidIPV6Address(command[2]) == 2) {
                    TabUtils.addWhiteSpaces(col1);
                    TabUtils.addWhiteSpaces(col2);
                    TabUtils.addWhiteSpaces(col3);
                    TabUtils.addWhiteSpaces(col4);
                    TabUtils.addWhiteSpaces(col5);
                    // For lab sequence "409" with more than 20 queued rows the trace is marked
                    // reached and at most 30 rows are printed, indices 0 to 29, each as its own
                    // prompt.
                    if ((topology.getLabSequence().equals("409")) && (col1.size() > 20) && (this.mudActiveDevice instanceof Pc)) {
                        blPinged = true;
                        for (int i1 = 0; i1 < col1.size(); i1++) {
                            if (i1 == 30) {
                                break;
                            }
                            if (i1 == col1.size() - 1) {
                                activePc.getCliDesign().createPrompt(col1.get(i1) + "\t" + col2.get(i1) + "\t" + col3.get(i1) + "\t" + col4.get(i1) + "\t" + col5.get(i1));
                            } else {
                                activePc.getCliDesign().createPrompt(col1.get(i1) + "\t" + col2.get(i1) + "\t" + col3.get(i1) + "\t" + col4.get(i1) + "\t" + col5.get(i1));
                            }
                        }
                    } else {

                        // Otherwise all rows are joined with newlines, with none after the last,
                        // and printed as a single prompt.
                        StringBuffer tracertOp = new StringBuffer();
                        for (int i1 = 0; i1 < col1.size(); i1++) {
                            if (i1 == col1.size() - 1) {
                                tracertOp.append(col1.get(i1) + "\t" + col2.get(i1) + "\t" + col3.get(i1) + "\t" + col4.get(i1) + "\t" + col5.get(i1));
                            } else {
                                tracertOp.append(col1.get(i1) + "\t" + col2.get(i1) + "\t" + col3.get(i1) + "\t" + col4.get(i1) + "\t" + col5.get(i1) + "\n");
                            }
                        }
                        activePc.getCliDesign().createPrompt(tracertOp.toString());
                        // A single IPv6 row that is not the target is followed by three timeout
                        // lines. col5 holds the padded, expanded address form, so it is trimmed
                        // and the target expanded before they are compared.
                        if (col1.size() == 1 && !col5.get(0).trim().equalsIgnoreCase(Validate.getCompleteIPV6Address(command[2]))) {
                            if (CommonConstants.isWebVersion) {
                                activePc.getCliDesign().createPrompt(" " + j + "\t" + "*\t*\t*\tRequest timed out.");
                                activePc.getCliDesign().createPrompt(" " + (j + 1) + "\t" + "*\t*\t*\tRequest timed out.");
                                activePc.getCliDesign().createPrompt(" " + (j + 2) + "\t" + "*\t*\t*\tRequest timed out.");
                            } else {
                                activePc.getCliDesign().createPrompt(" " + j + "\t\t" + "*\t\t*\t\t*\t\tRequest timed out.");
                                activePc.getCliDesign().createPrompt(" " + (j + 1) + "\t\t" + "*\t\t*\t\t*\t\tRequest timed out.");
                                activePc.getCliDesign().createPrompt(" " + (j + 2) + "\t\t" + "*\t\t*\t\t*\t\tRequest timed out.");
                            }
                        }
                    }
                }
                // When the trace was not reached, three timeout rows numbered j, j+1 and j+2
                // follow the last hop; after two printed hops j is 3, giving rows 3, 4 and 5, with
                // "Trace complete." appended to the third.
                if (blPinged) {
                    activePc.getCliDesign().createPrompt("\nTrace complete.");

                } else if (png.blGatewayFound && !png.blNetworkFound && (activePc.getPorts("00").getIp().equals("") || !Validate.getNetwork(activePc.getPorts("00").getIp(), activePc.getPorts("00").getSubnet()).equals(Validate.getNetwork(command[2], activePc.getPorts("00").getSubnet()))) && (activePc.getPorts("00").getIpv6Info() == null || activePc.getPorts("00").getIpv6Info().getIpv6AddressList().get(0).getIpv6Address().equals("") || !Validate.getIpv6Network(activePc.getPorts("00").getIpv6Info().getIpv6AddressList().get(0).getIpv6Address(), String.valueOf(activePc.getPorts("00").getIpv6Info().getIpv6AddressList().get(0).getIpv6Mask())).equals(Validate.getIpv6Network(command[2], String.valueOf(activePc.getPorts("00").getIpv6Info().getIpv6AddressList().get(0).getIpv6Mask()))))) {
                    // Taken when the Ping found a gateway but no network and the target lies
                    // outside both the PC's IPv4 network and its first IPv6 network, each computed
                    // with the PC's own mask; an empty or missing address counts as outside. It
                    // prints the same rows as the final else.
                    if (CommonConstants.isWebVersion) {
                        activePc.getCliDesign().createPrompt(" " + j + "\t" + "*\t*\t*\tRequest timed out.");
                        activePc.getCliDesign().createPrompt(" " + (j + 1) + "\t" + "*\t*\t*\tRequest timed out.");
                        activePc.getCliDesign().createPrompt(" " + (j + 2) + "\t" + "*\t*\t*\tRequest timed out.\nTrace complete.");
                    } else {
                        activePc.getCliDesign().createPrompt(" " + j + "\t\t" + "*\t\t*\t\t*\t\tRequest timed out.");
                        activePc.getCliDesign().createPrompt(" " + (j + 1) + "\t\t" + "*\t\t*\t\t*\t\tRequest timed out.");
                        activePc.getCliDesign().createPrompt(" " + (j + 2) + "\t\t" + "*\t\t*\t\t*\t\tRequest timed out.\nTrace complete.");
                    }
                } else {
                    if (CommonConstants.isWebVersion) {
                        activePc.getCliDesign().createPrompt(" " + j + "\t" + "*\t*\t*\tRequest timed out.");
                        activePc.getCliDesign().createPrompt(" " + (j + 1) + "\t" + "*\t*\t*\tRequest timed out.");
                        activePc.getCliDesign().createPrompt(" " + (j + 2) + "\t" + "*\t*\t*\tRequest timed out.\nTrace complete.");
                    } else {
                        activePc.getCliDesign().createPrompt(" " + j + "\t\t" + "*\t\t*\t\t*\t\tRequest timed out.");
                        activePc.getCliDesign().createPrompt(" " + (j + 1) + "\t\t" + "*\t\t*\t\t*\t\tRequest timed out.");
                        activePc.getCliDesign().createPrompt(" " + (j + 2) + "\t\t" + "*\t\t*\t\t*\t\tRequest timed out.\nTrace complete.");
                    }
                }
                activePc.getCliDesign().createPrompt(disp.toString());
            } else {
                // Self-trace output: one hop whose times are the digit 5 followed by a random 0 to
                // 4, so 50 to 54 ms, then the trace completes and the method returns.
                activePc.getCliDesign().createPrompt("Tracing route to " + command[2] + " over a maximum of 30 hops:\n");
                if (CommonConstants.isWebVersion) {
                    activePc.getCliDesign().createPrompt(" 1\t" + "5" + (int) (Math.random() * 5) + "ms\t5" + (int) (Math.random() * 5) + "ms\t5" + (int) (Math.random() * 5) + "ms\t" + command[2]);
                } else {
                    activePc.getCliDesign().createPrompt(" 1\t\t" + "5" + (int) (Math.random() * 5) + "ms\t5" + (int) (Math.random() * 5) + "ms\t5" + (int) (Math.random() * 5) + "ms\t" + command[2]);

                }
                activePc.getCliDesign().createPrompt("\nTrace complete.\n");
                return;
            }
        }
    }
}
