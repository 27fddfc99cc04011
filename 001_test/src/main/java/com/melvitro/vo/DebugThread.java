/*
 * Runs as a background thread that, every two seconds, scans one router's ports and prints
 * simulated PPP and CHAP debug lines for each port that is up and cabled to another router. For
 * each port it follows the path from the local interface to the connected interface, then to that
 * interface's parent router, then to both routers' user tables, and picks a success trace or one
 * of several failure traces. Each line goes to the console of the router it belongs to, and only
 * while that router's debug flag is on. The interface's shut/no-shut flag is state shared with
 * other code: a success trace needs the flag set and clears it, while the mismatch branch sets it
 * and runs again on every pass for as long as the mismatch lasts. Two counters number the CHAP
 * messages across passes.
 */
package com.melvitro.vo;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Holds only a reference to one router and builds all its output from that router and its peers on
 * each pass. It is started like any Thread, and it ends only when interrupted during its sleep or
 * when an exception escapes run.
 */
public class DebugThread extends Thread implements Serializable {
// ~ Static fields/initializers ---------------------------------------------
    /**
     * Logger for this class.
     */
    private static final Logger LOGGER = Logger.getLogger(DebugThread.class.getName());
// ~ Instance fields --------------------------------------------------------
    Router activeRouter = null;
    /**
     * Id printed in challenge and success lines. It starts at 1, is reset to 0 near
     * Integer.MAX_VALUE before use, and advances after each success and after each mismatch pass
     * in which this side has ppp with authentication.
     */
    int nChapId = 1;
    /**
     * Id printed mostly in response and failure lines on the mismatch path. It advances only when
     * the peer interface has ppp with authentication, so it can differ from nChapId.
     */
    int nChapIdConnected = 1;
    boolean blHostname = true;
    boolean blEncapsulation = true;
    boolean blPass = true;
    boolean blConnevtedDown = true;
// ~ Constructors -----------------------------------------------------------

    /**
     * Constructor received initial active router
     *
     * @param activeRouter - devive active router
     */
    public DebugThread(Router activeRouter) {
        // The constructor does no null check, so a null router makes the first scan after the
        // sleep throw NullPointerException. Nothing catches that exception, so the thread ends.
        this.activeRouter = activeRouter;
    }
// ~ Methods ----------------------------------------------------------------

    /**
     * Overriding method of thread It has condition for debug encapsulation
     * ppp
     */
    @Override
    public void run() {

        // The loop has no exit of its own; only the InterruptedException catch returns. Any other
        // exception thrown in a scan ends the thread.
        while (true) {
            try {
                // 2 * 1000 ms gives two seconds between scans. The sleep comes before the first
                // scan, so nothing prints during the first two seconds after start.
                Thread.sleep(2 * 1000);

                String mstrKey = null;

                Router udConnectedRouter = null;

                InterfaceVO udInterface = null;

                InterfaceVO udConnectedInterface = null;

                // The key set is raw, so each key is cast to String below and the interface is
                // looked up again in the port map by that key.
                Set udsetPorts = this.activeRouter.getPorts().keySet();
                for (Iterator iterator = udsetPorts.iterator(); iterator.hasNext();) {
                    mstrKey = (String) iterator.next();
                    udInterface = this.activeRouter.getPorts().get(mstrKey);
                    udConnectedInterface = udInterface.getConnectedInterface();
                    // Reset on every port so that a peer router found on an earlier port is not
                    // carried over to a port that leads to no device or to a device that is not a
                    // router.
                    udConnectedRouter = null;
                    // Only a connected interface whose parent device is a Router counts. Any other
                    // device leaves the peer null, and the check below then skips the port.
                    if (udConnectedInterface != null && udConnectedInterface.getParentDevice() instanceof Router) {
                        udConnectedRouter = (Router) udConnectedInterface.getParentDevice();
                    }

                    // Read before the status check and possibly null. The conditions below treat a
                    // null table as a reason to take the mismatch path, not the success path.
                    HashMap<String, UserTableVO> udUserTlb = this.activeRouter.getUserTable();
                    // Status is compared case-insensitively with "Up". A port that is down, or
                    // that has no router on the far end, produces no output and no state change on
                    // this pass.
                    if (udConnectedRouter != null && udInterface.getStatus().equalsIgnoreCase("Up")) {
                        HashMap<String, UserTableVO> udConnectedUserTlb = udConnectedRouter.getUserTable();


                        // The success case needs all of these: both protocol statuses up, the
                        // shut/no-shut flag set, both user tables present, a cross entry in each
                        // table (the peer's table keyed by this hostname, this table keyed by the
                        // peer's hostname), equal passwords, the peer interface on ppp, and both
                        // interfaces with authentication set. For example, if R1 holds {R2: "abc"}
                        // and R2 holds {R1: "abc"}, this branch runs. This router's own data link
                        // protocol is not tested here.
                        if (udInterface.getProtocolStatus().equalsIgnoreCase("Up")
                                && udConnectedInterface.getProtocolStatus().equalsIgnoreCase("Up")
                                && udInterface.isBlShutNoshut() && udUserTlb != null && udConnectedUserTlb != null //if either has no user table then ignore
                                && udConnectedUserTlb.get(this.activeRouter.getHostname()) != null //if peer has no user entry for this hostname then ignore
                                && udUserTlb.get(udConnectedRouter.getHostname()) != null //if this router has no user entry for peer hostname then ignore
                                && udConnectedUserTlb.get(this.activeRouter.getHostname()).getMstrPassword().equals(udUserTlb.get(udConnectedRouter.getHostname()).getMstrPassword())//passwords must be same
                                && udConnectedInterface.getMstrDataLinkProtocol().equals("ppp")//if interface is not configure with ppp protocol
                                && udConnectedInterface.getMstrPPPAuthentication() != null //or authentication not configured
                                && udInterface.getMstrPPPAuthentication() != null) { // or am not configured ppp auth
                            // The wrap check runs before the id is printed. At Integer.MAX_VALUE -
                            // 1 the id resets to 0, so this trace shows id 0 and the next one
                            // shows id 1.
                            if (this.nChapId >= Integer.MAX_VALUE - 1) {
                                nChapId = 0;
                            }
                            // Every line is guarded on its own by the debug flag of the router
                            // that receives it, so one side can show a full trace while the other
                            // side prints nothing.
                            if (this.activeRouter.isBlDebugOn()) {
                                this.activeRouter.getCliDesign().restrictedCreatePrompt("*" + this.activeRouter.getLogFormattedDate() + ": " + udInterface.getMstrLclIntrfcSmllNm() + " PPP: Using default call direction");
                            }


                            if (this.activeRouter.isBlDebugOn()) {
                                this.activeRouter.getCliDesign().restrictedCreatePrompt("*" + this.activeRouter.getLogFormattedDate() + ": " + udInterface.getMstrLclIntrfcSmllNm() + " PPP: Treating connection as a dedicated line");
                            }


                            if (this.activeRouter.isBlDebugOn()) {
                                this.activeRouter.getCliDesign().restrictedCreatePrompt("*" + this.activeRouter.getLogFormattedDate() + ": " + udInterface.getMstrLclIntrfcSmllNm() + " PPP: Session handle[5E000028] Session id[39]");
                            }


                            if (this.activeRouter.isBlDebugOn()) {
                                activeRouter.getCliDesign().restrictedCreatePrompt("*" + this.activeRouter.getLogFormattedDate() + ": " + udInterface.getMstrLclIntrfcSmllNm() + " PPP: Authorization required\n");

                            }


                            // Lines marked "I" go to the peer router's console and lines marked
                            // "O" go to this router's console. Both kinds carry this router's
                            // interface short name and this router's hostname.
                            if (udConnectedRouter.isBlDebugOn()) {
                                udConnectedRouter.getCliDesign().restrictedCreatePrompt("*" + udConnectedRouter.getLogFormattedDate() + ": " + udInterface.getMstrLclIntrfcSmllNm() + " CHAP: I CHALLENGE id " + nChapId + " len 23 from \"" + this.activeRouter.getHostname() + "\"");
                            }

                            if (this.activeRouter.isBlDebugOn()) {
                                this.activeRouter.getCliDesign().restrictedCreatePrompt("*" + this.activeRouter.getLogFormattedDate() + ": " + udInterface.getMstrLclIntrfcSmllNm() + " CHAP: O CHALLENGE id " + nChapId + " len 23 from \"" + this.activeRouter.getHostname() + "\"");
                            }

                            if (this.activeRouter.isBlDebugOn()) {
                                this.activeRouter.getCliDesign().restrictedCreatePrompt("*" + this.activeRouter.getLogFormattedDate() + ": " + udInterface.getMstrLclIntrfcSmllNm() + " CHAP: Using hostname from unknown source");
                            }

                            if (this.activeRouter.isBlDebugOn()) {
                                this.activeRouter.getCliDesign().restrictedCreatePrompt("*" + this.activeRouter.getLogFormattedDate() + ": " + udInterface.getMstrLclIntrfcSmllNm() + " CHAP: Using password from AAA");
                            }

                            if (udConnectedRouter.isBlDebugOn()) {
                                udConnectedRouter.getCliDesign().restrictedCreatePrompt("*" + udConnectedRouter.getLogFormattedDate() + ": " + udInterface.getMstrLclIntrfcSmllNm() + " CHAP: I RESPONSE id " + nChapId + " len 23 from \"" + this.activeRouter.getHostname() + "\"");
                            }

                            if (this.activeRouter.isBlDebugOn()) {
                                this.activeRouter.getCliDesign().restrictedCreatePrompt("*" + this.activeRouter.getLogFormattedDate() + ": " + udInterface.getMstrLclIntrfcSmllNm() + " CHAP: O RESPONSE id " + nChapId + " len 23 from \"" + this.activeRouter.getHostname() + "\"\n");
                            }

                            if (this.activeRouter.isBlDebugOn()) {
                                this.activeRouter.getCliDesign().restrictedCreatePrompt("*" + this.activeRouter.getLogFormattedDate() + ": " + udInterface.getMstrLclIntrfcSmllNm() + " PPP: Sent CHAP LOGIN Request");
                            }


                            if (this.activeRouter.isBlDebugOn()) {
                                this.activeRouter.getCliDesign().restrictedCreatePrompt("*" + this.activeRouter.getLogFormattedDate() + ": " + udInterface.getMstrLclIntrfcSmllNm() + " PPP: Received LOGIN Response PASS");
                            }

                            if (this.activeRouter.isBlDebugOn()) {
                                this.activeRouter.getCliDesign().restrictedCreatePrompt("*" + this.activeRouter.getLogFormattedDate() + ": " + udInterface.getMstrLclIntrfcSmllNm() + " PPP: Sent LCP AUTHOR Request");
                            }

                            if (this.activeRouter.isBlDebugOn()) {
                                this.activeRouter.getCliDesign().restrictedCreatePrompt("*" + this.activeRouter.getLogFormattedDate() + ": " + udInterface.getMstrLclIntrfcSmllNm() + " PPP: Sent IPCP AUTHOR Request");
                            }


                            if (this.activeRouter.isBlDebugOn()) {
                                this.activeRouter.getCliDesign().restrictedCreatePrompt("*" + this.activeRouter.getLogFormattedDate() + ": " + udInterface.getMstrLclIntrfcSmllNm() + " LCP: Received AAA AUTHOR Response PASS");
                            }

                            if (this.activeRouter.isBlDebugOn()) {
                                this.activeRouter.getCliDesign().restrictedCreatePrompt("*" + this.activeRouter.getLogFormattedDate() + ": " + udInterface.getMstrLclIntrfcSmllNm() + " IPCP: Received AAA AUTHOR Response PASS");
                            }

                            if (this.activeRouter.isBlDebugOn()) {
                                this.activeRouter.getCliDesign().restrictedCreatePrompt("*" + this.activeRouter.getLogFormattedDate() + ": " + udInterface.getMstrLclIntrfcSmllNm() + " CHAP: O SUCCESS id " + nChapId + " len 4");
                            }

                            if (udConnectedRouter.isBlDebugOn()) {
                                udConnectedRouter.getCliDesign().restrictedCreatePrompt("*" + udConnectedRouter.getLogFormattedDate() + ": " + udInterface.getMstrLclIntrfcSmllNm() + " CHAP: I SUCCESS id " + nChapId + " len 4");
                            }

                            if (this.activeRouter.isBlDebugOn()) {
                                this.activeRouter.getCliDesign().restrictedCreatePrompt("*" + this.activeRouter.getLogFormattedDate() + ": " + udInterface.getMstrLclIntrfcSmllNm() + " PPP: Sent CDPCP AUTHOR Request");
                            }

                            if (this.activeRouter.isBlDebugOn()) {
                                this.activeRouter.getCliDesign().restrictedCreatePrompt("*" + this.activeRouter.getLogFormattedDate() + ": " + udInterface.getMstrLclIntrfcSmllNm() + " PPP: Sent IPCP AUTHOR Request");
                            }


                            if (this.activeRouter.isBlDebugOn()) {
                                this.activeRouter.getCliDesign().restrictedCreatePrompt("*" + this.activeRouter.getLogFormattedDate() + ": " + udInterface.getMstrLclIntrfcSmllNm() + " CDPCP: Received AAA AUTHOR Response PASS");
                            }
                            // Each successful trace uses up one id, so the next challenge on any
                            // port of this router shows a new number.
                            nChapId = nChapId + 1;
                            blEncapsulation = true;
                            blHostname = true;
                            blConnevtedDown = true;
                            // Clearing the flag makes the success test false on later passes.
                            // Because the mismatch test below is also false while the
                            // configuration still matches, the port stays silent until the flag is
                            // set again.
                            udInterface.setBlShutNoshut(false);

                        } else if (!(udUserTlb != null && udConnectedUserTlb != null && ((udUserTlb != null && udConnectedUserTlb != null && udUserTlb.get(udConnectedRouter.getHostname()) != null) || !(udUserTlb != null && udConnectedUserTlb != null))
                                && ((udUserTlb != null && udConnectedUserTlb != null && udConnectedUserTlb.get(this.activeRouter.getHostname()) != null) || !(udUserTlb != null && udConnectedUserTlb != null))
                                && ((udUserTlb != null && udConnectedUserTlb != null && udUserTlb.get(udConnectedRouter.getHostname()) != null) || !(udUserTlb != null && udConnectedUserTlb != null))
                                && (!(udUserTlb != null && udConnectedUserTlb != null)
                                || udUserTlb.get(udConnectedRouter.getHostname()) == null
                                || udConnectedUserTlb.get(this.activeRouter.getHostname()) == null
                                || udConnectedUserTlb.get(this.activeRouter.getHostname()).getMstrPassword().equals(udUserTlb.get(udConnectedRouter.getHostname()).getMstrPassword()))
                                && udConnectedInterface.getMstrDataLinkProtocol().equals("ppp")
                                && udConnectedInterface.getMstrPPPAuthentication() != null)) {
                            // Same wrap as on the success path, applied before the ids are printed
                            // in the cases below.
                            if (this.nChapId >= Integer.MAX_VALUE - 1) {
                                nChapId = 0;
                            }
                            // First case: both sides run ppp and the peer has authentication, but
                            // this interface has none. This router reports that it cannot
                            // authenticate for the peer.
                            if ((udInterface.getMstrPPPAuthentication() == null
                                    && udInterface.getMstrDataLinkProtocol().equals("ppp")
                                    && udConnectedInterface.getMstrDataLinkProtocol().equals("ppp")
                                    && udConnectedInterface.getMstrPPPAuthentication() != null)) {
                                if (this.activeRouter.isBlDebugOn()) {
                                    this.activeRouter.getCliDesign().restrictedCreatePrompt("*" + this.activeRouter.getLogFormattedDate() + ": " + udInterface.getMstrLclIntrfcSmllNm() + " PPP: Authorization required");
                                }


                                if (this.activeRouter.isBlDebugOn()) {
                                    this.activeRouter.getCliDesign().restrictedCreatePrompt("*" + this.activeRouter.getLogFormattedDate() + ": " + udInterface.getMstrLclIntrfcSmllNm() + " PPP: No authorization without authentication");
                                }

                                // In this case the peer's challenge line is numbered with
                                // nChapIdConnected, while the other two cases number challenges
                                // with nChapId.
                                if (udConnectedRouter.isBlDebugOn()) {
                                    udConnectedRouter.getCliDesign().restrictedCreatePrompt("*" + udConnectedRouter.getLogFormattedDate() + ": " + udInterface.getMstrLclIntrfcSmllNm() + " CHAP: I CHALLENGE id " + nChapIdConnected + " len 23 from \"" + this.activeRouter.getHostname() + "\"");
                                }


                                if (this.activeRouter.isBlDebugOn()) {
                                    this.activeRouter.getCliDesign().restrictedCreatePrompt("*" + this.activeRouter.getLogFormattedDate() + ": " + udInterface.getMstrLclIntrfcSmllNm() + " CHAP: Unable to authenticate for peer");
                                }
                            } else if (udInterface.getMstrDataLinkProtocol().equals("ppp")
                                    && udInterface.getMstrPPPAuthentication() != null
                                    && udConnectedInterface.getMstrDataLinkProtocol().equals("ppp")
                                    && udConnectedInterface.getMstrPPPAuthentication() != null
                                    && udUserTlb != null
                                    && udConnectedUserTlb != null
                                    && ((udUserTlb.get(udConnectedRouter.getHostname()) == null)
                                    || (udConnectedUserTlb.get(this.activeRouter.getHostname()) == null))) {
                                // Second case: both sides run ppp with authentication and both
                                // tables exist, but at least one cross entry is missing. For
                                // example, R2 holds {R1: "abc"} but R1 has no entry for R2. This
                                // prints a challenge and a response with no success or failure
                                // line.
                                if (this.activeRouter.isBlDebugOn()) {
                                    this.activeRouter.getCliDesign().restrictedCreatePrompt("*" + this.activeRouter.getLogFormattedDate() + ": " + udInterface.getMstrLclIntrfcSmllNm() + " PPP: Authorization required");
                                }


                                if (this.activeRouter.isBlDebugOn()) {
                                    // Challenges use nChapId and responses use
                                    // nChapIdConnected, so the two ids can differ once the
                                    // counters drift apart.
                                    this.activeRouter.getCliDesign().restrictedCreatePrompt("*" + this.activeRouter.getLogFormattedDate() + ": " + udInterface.getMstrLclIntrfcSmllNm() + " CHAP: O CHALLENGE id " + nChapId + " len 23 from \"" + this.activeRouter.getHostname() + "\"");
                                }

                                // The peer sees the same challenge id that this router printed on
                                // the line just before.
                                if (udConnectedRouter.isBlDebugOn()) {
                                    udConnectedRouter.getCliDesign().restrictedCreatePrompt("*" + udConnectedRouter.getLogFormattedDate() + ": " + udInterface.getMstrLclIntrfcSmllNm() + " CHAP: I CHALLENGE id " + nChapId + " len 23 from \"" + this.activeRouter.getHostname() + "\"");
                                }

                                if (this.activeRouter.isBlDebugOn()) {
                                    this.activeRouter.getCliDesign().restrictedCreatePrompt("*" + this.activeRouter.getLogFormattedDate() + ": " + udInterface.getMstrLclIntrfcSmllNm() + " CHAP: O RESPONSE id " + nChapIdConnected + " len 23 from \"" + this.activeRouter.getHostname() + "\"");
                                }

                                if (udConnectedRouter.isBlDebugOn()) {
                                    udConnectedRouter.getCliDesign().restrictedCreatePrompt("*" + udConnectedRouter.getLogFormattedDate() + ": " + udInterface.getMstrLclIntrfcSmllNm() + " CHAP: I RESPONSE id " + nChapIdConnected + " len 23 from \"" + this.activeRouter.getHostname() + "\"");
                                }


                                if (this.activeRouter.isBlDebugOn()) {
                                    this.activeRouter.getCliDesign().restrictedCreatePrompt("*" + this.activeRouter.getLogFormattedDate() + ": " + udInterface.getMstrLclIntrfcSmllNm() + " CHAP: Unable to authenticate for peer");
                                }
                            } else if (udInterface.getMstrDataLinkProtocol().equals("ppp")
                                    && udInterface.getMstrPPPAuthentication() != null
                                    && udConnectedInterface.getMstrDataLinkProtocol().equals("ppp")
                                    && udConnectedInterface.getMstrPPPAuthentication() != null
                                    && udUserTlb != null
                                    && udConnectedUserTlb != null
                                    && udUserTlb.get(udConnectedRouter.getHostname()) != null
                                    && udConnectedUserTlb.get(this.activeRouter.getHostname()) != null
                                    && !udConnectedUserTlb.get(this.activeRouter.getHostname()).getMstrPassword().equals(udUserTlb.get(udConnectedRouter.getHostname()).getMstrPassword())) {
                                // Third case: both entries exist but the passwords differ, for
                                // example "abc" against "xyz". This is the only case that prints
                                // CHAP FAILURE lines, on both consoles.
                                if (this.activeRouter.isBlDebugOn()) {
                                    this.activeRouter.getCliDesign().restrictedCreatePrompt("*" + this.activeRouter.getLogFormattedDate() + ": " + udInterface.getMstrLclIntrfcSmllNm() + " PPP: Authorization required");
                                }


                                if (this.activeRouter.isBlDebugOn()) {
                                    this.activeRouter.getCliDesign().restrictedCreatePrompt("*" + this.activeRouter.getLogFormattedDate() + ": " + udInterface.getMstrLclIntrfcSmllNm() + " CHAP: O CHALLENGE id " + nChapId + " len 23 from \"" + this.activeRouter.getHostname() + "\"");
                                }

                                if (udConnectedRouter.isBlDebugOn()) {
                                    udConnectedRouter.getCliDesign().restrictedCreatePrompt("*" + udConnectedRouter.getLogFormattedDate() + ": " + udInterface.getMstrLclIntrfcSmllNm() + " CHAP: I CHALLENGE id " + nChapId + " len 23 from \"" + this.activeRouter.getHostname() + "\"");
                                }

                                if (this.activeRouter.isBlDebugOn()) {
                                    this.activeRouter.getCliDesign().restrictedCreatePrompt("*" + this.activeRouter.getLogFormattedDate() + ": " + udInterface.getMstrLclIntrfcSmllNm() + " CHAP: O RESPONSE id " + nChapIdConnected + " len 23 from \"" + this.activeRouter.getHostname() + "\"");
                                }

                                if (udConnectedRouter.isBlDebugOn()) {
                                    udConnectedRouter.getCliDesign().restrictedCreatePrompt("*" + udConnectedRouter.getLogFormattedDate() + ": " + udInterface.getMstrLclIntrfcSmllNm() + " CHAP: I RESPONSE id " + nChapIdConnected + " len 23 from \"" + this.activeRouter.getHostname() + "\"");
                                }

                                if (this.activeRouter.isBlDebugOn()) {
                                    // The local failure line takes its id from the response
                                    // counter, matching the response lines above it.
                                    this.activeRouter.getCliDesign().restrictedCreatePrompt("*" + this.activeRouter.getLogFormattedDate() + ": " + udInterface.getMstrLclIntrfcSmllNm() + " CHAP: O FAILURE id " + nChapIdConnected + " len 25 msg is \"Authentication failed \"");
                                }

                                if (udConnectedRouter.isBlDebugOn()) {
                                    // The peer's failure line takes its id from nChapId, so the
                                    // two failure ids match only while the counters are equal.
                                    udConnectedRouter.getCliDesign().restrictedCreatePrompt("*" + udConnectedRouter.getLogFormattedDate() + ": " + udInterface.getMstrLclIntrfcSmllNm() + " CHAP: I FAILURE id " + nChapId + " len 25 msg is \"Authentication failed \"");
                                }


                                if (this.activeRouter.isBlDebugOn()) {
                                    this.activeRouter.getCliDesign().restrictedCreatePrompt("*" + this.activeRouter.getLogFormattedDate() + ": " + udInterface.getMstrLclIntrfcSmllNm() + " CHAP: Unable to authenticate for peer");
                                }

                            }
                            // Runs after whichever case matched, and also when none matched, for
                            // example when the peer is not on ppp. This side uses up an id only
                            // when it has ppp with authentication.
                            if (udInterface.getMstrDataLinkProtocol().equals("ppp")
                                    && udInterface.getMstrPPPAuthentication() != null) {
                                nChapId = nChapId + 1;
                            }
                            // This counter has no wrap check, unlike nChapId.
                            if (udConnectedInterface.getMstrDataLinkProtocol().equals("ppp")
                                    && udConnectedInterface.getMstrPPPAuthentication() != null) {
                                // Advances only when the peer interface has ppp with
                                // authentication, independently of nChapId.
                                nChapIdConnected = nChapIdConnected + 1;
                            }
                            // Setting the flag lets a later pass take the success branch once the
                            // configuration agrees. For example, after the passwords are made
                            // equal, the next two-second pass prints one success trace and then
                            // clears the flag.
                            udInterface.setBlShutNoshut(true);
                        }
                    }
                }
            } catch (InterruptedException e) {
                // An interrupt stops the thread.
                LOGGER.error(e + e.getMessage());
                // The stack trace also goes to standard error, in addition to the log entry above.
                e.printStackTrace();
                // Thread.sleep clears the interrupt status when it throws. Setting the status
                // again lets code that checks isInterrupted on this thread still see the
                // interrupt.
                Thread.currentThread().interrupt();
                // Returning from run ends the thread; no further scans take place.
                return;
            }
        }

    }
}
