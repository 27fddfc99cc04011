package com.melvitro.vo;

import com.melvitro.common.Validate;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;

import org.apache.log4j.Logger;

/**
 * This VO class represent the route, route is a relation b/w reachable interface and outgoing interface , via is the
 * device by which finally this reachable interface will reach
 * 
 */

public class RouteVO implements Serializable {
	private static final Logger LOGGER = Logger.getLogger(RouteVO.class.getName());
	private long mnCost;
	private int mntimer;
	private int mnAdministrativeDistance = 0;
	private String mstrAlgoUsed;
	private InterfaceVO mudOutgoing;
	private InterfaceVO mudVia;
	private InterfaceVO mudReachable;
	private String mstrIp;
	private String mstrSubnet;
	private String mstrSecondaryIp;
	private Date dtLastUpdated = null;
	private Date dtFirstKnown = null;

	private String mstrEigrpAsn;// for EIgrp Supportive Add on
	private int mnBandwidt;// for EIgrp Supportive Add on
	private int mnDelay;// for EIgrp Supportive Add on
	private int mnVariance;
	private int mnMaxPath;
	private String mstrBgpProcessId = "";// for BGP Supportive Add on

	public String getMstrBgpProcessId() {
		return mstrBgpProcessId;
	}

	public void setMstrBgpProcessId(String mstrBgpProcessId) {
		this.mstrBgpProcessId = mstrBgpProcessId;
	}

	private ArrayList<RouteVO> alLoadBalanced = new ArrayList<RouteVO>();
	private ArrayList<RouteVO> alEigrpLoadBalanced = new ArrayList<RouteVO>(); // this Eigrp load balanced list is used
																				// only to save the advertise able
																				// paths
	private RouteVO mudParentRoute = null;
	HashSet<InterfaceVO> malHops = new HashSet<InterfaceVO>();
	private boolean isEigrpSummaryAddress;// This is set in case summarize address command is configured for that ip

	public RouteVO(long anCost, int antimer, int anAdministrativeDistance, String astrAlgoUsed, InterfaceVO audOutgoing,
			InterfaceVO audVia, InterfaceVO audReachable) {
		mnCost = anCost;
		mntimer = antimer;
		mnAdministrativeDistance = anAdministrativeDistance;
		mstrAlgoUsed = astrAlgoUsed;
		mudOutgoing = audOutgoing;
		mudVia = audVia;
		mudReachable = audReachable;
		if (audReachable != null) {
			mstrIp = audReachable.getIp();
			mstrSubnet = audReachable.getSubnet();
			// For OSPF a route to a loopback interface is always held as a host route (/32),
			// whatever subnet the interface has.
			if (astrAlgoUsed.equalsIgnoreCase("O")) {
				if (audReachable.getLocalInterfaceFullName().indexOf("Loopback") != -1) {
					mstrSubnet = "255.255.255.255";
				}
			}
			if (audReachable.isIpsecondaryaddress()) {
				mstrSecondaryIp = audReachable.getIpSecondaryAddress();
			}
		}
		dtFirstKnown = dtLastUpdated = new Date();
		// astrAlgoUsed is dereferenced even when audReachable is null, so it must not be null.
		if (astrAlgoUsed.equals("D")) {
			if (mudOutgoing != null) {
				malHops.add(mudOutgoing);
			}
		}
		if (astrAlgoUsed.equals("B")) {
			if (mudOutgoing != null) {
				malHops.add(mudOutgoing);
			}
		}
	}

	/**
	 * This constructor is used to clone the object
	 */

	public RouteVO(long anCost2, int antimer2, int anAdministrativeDistance2, String astrAlgoUsed2,
			InterfaceVO audOutgoing2, InterfaceVO audVia2, InterfaceVO audReachable2,
			ArrayList<RouteVO> alLoadBalanced2, ArrayList<RouteVO> alEigrpLoadBalanced2, Date dtFirstKnown2,
			Date dtLastUpdated2, HashSet<InterfaceVO> malHops2, int mnAdministrativeDistance2, int mnBandwidt2,
			int mnDelay2, int mnMaxPath2, int mnVariance2, String mstrBgpProcessId2, String mstrEigrpAsn2,
			String mstrIp2, String mstrSecondaryIp2, String mstrSubnet2) {
		mnCost = anCost2;
		mntimer = antimer2;
		mnAdministrativeDistance = anAdministrativeDistance2;
		mstrAlgoUsed = astrAlgoUsed2;
		mudOutgoing = audOutgoing2;
		mudVia = audVia2;
		mudReachable = audReachable2;
		// The lists and the hop set are the caller's objects, not copies. The outgoing interface
		// added to the hop set below also shows up in the caller's set.
		alLoadBalanced = alLoadBalanced2;
		alEigrpLoadBalanced = alEigrpLoadBalanced2;
		dtFirstKnown = dtFirstKnown2;
		dtLastUpdated = dtLastUpdated2;
		malHops = malHops2;
		// This assignment overrides the one from anAdministrativeDistance2, so the later parameter
		// wins.
		mnAdministrativeDistance = mnAdministrativeDistance2;
		mnBandwidt = mnBandwidt2;
		mnDelay = mnDelay2;
		mnMaxPath = mnMaxPath2;
		mnVariance = mnVariance2;
		mstrBgpProcessId = mstrBgpProcessId2;
		mstrEigrpAsn = mstrEigrpAsn2;
		mstrIp = mstrIp2;
		mstrSecondaryIp = mstrSecondaryIp2;
		mstrSubnet = mstrSubnet2;
		// When a reachable interface is given, its address, subnet and secondary address override
		// the passed-in values, and both dates are reset to now.
		if (audReachable2 != null) {
			mstrIp = audReachable2.getIp();
			mstrSubnet = audReachable2.getSubnet();
			if (astrAlgoUsed2.equalsIgnoreCase("O")) {
				if (audReachable2.getLocalInterfaceFullName().indexOf("Loopback") != -1) {
					mstrSubnet = "255.255.255.255";
				}
			}
			if (audReachable2.isIpsecondaryaddress()) {
				mstrSecondaryIp = audReachable2.getIpSecondaryAddress();
			}
		}
		dtFirstKnown = dtLastUpdated = new Date();
		if (astrAlgoUsed2.equals("D")) {
			if (mudOutgoing != null) {
				malHops.add(mudOutgoing);
			}
		}
		if (astrAlgoUsed2.equals("B")) {
			if (mudOutgoing != null) {
				malHops.add(mudOutgoing);
			}
		}
	}

	/**
	 * Unboxing a null cost throws NullPointerException. The algorithm stays null, so getMnCost
	 * returns this value as is.
	 */
	public RouteVO(Long cost) {
		mnCost = cost;
	}

	/**
	 * @return Returns the mstrIp.
	 */
	public String getMstrIp() {
		return mstrIp;
	}

	/**
	 * @return Returns the mstrSecondaryIp.
	 */
	public String getMstrSecondaryIp() {
		return mstrSecondaryIp;
	}

	/**
	 * @return Returns the mstrSubnet.
	 */
	public String getMstrSubnet() {
		return mstrSubnet;
	}

	/**
	 * @return Returns the mnAdministrativeDistance.
	 */
	public int getMnAdministrativeDistance() {
		return mnAdministrativeDistance;
	}

	/**
	 * @return Returns the mnCost.
	 */
	public long getMnCost() {
		// For "D" routes the cost is recomputed on every call from the hop set, and mnDelay and
		// mnBandwidt are refreshed too. Any other algorithm returns the stored cost unchanged.
		if (mstrAlgoUsed != null && mstrAlgoUsed.equals("D")) {
			try {
				// The starting value 1 marks "no hop seen yet", so the first hop always sets the
				// bandwidth. After that the smallest bandwidth among the hops is kept.
				int nBandwidth = 1;
				int nDelay = 0;
				String str = "";
				// The hop set has no defined order, but a minimum and a sum give the same result
				// in any order.
				ArrayList<InterfaceVO> malHops = new ArrayList<InterfaceVO>(this.getMalHops());
				for (int nLoop = 0; nLoop < malHops.size(); nLoop++) {
					if (nBandwidth == 1 || nBandwidth > Integer.parseInt(malHops.get(nLoop).getMstrBandwidth())) {
						nBandwidth = Integer.parseInt(malHops.get(nLoop).getMstrBandwidth());
					}
					nDelay += (malHops.get(nLoop)).getDelay() / 10;
					str += nDelay + " ";
				}
				mnDelay = nDelay * 10;
				mnBandwidt = nBandwidth;
				if (nBandwidth != 0) {
					// Worked example: hops with bandwidth 100000 and 1544 and delay 1000 and 20000
					// give nDelay 100 + 2000 = 2100 and cost (10000000 / 1544 + 2100) * 256 =
					// (6476 + 2100) * 256 = 2195456. With no hops the cost becomes 10000000 * 256.
					// A zero bandwidth leaves the old cost in place.
					mnCost = ((10000000L / nBandwidth) + nDelay) * 256L;
				}
			} catch (ArithmeticException e) {
				e.printStackTrace();
			}
		}
		return mnCost;
	}

	/*
	 * This function returns the reported distance / advertised_distance required by neighbour to initialize in topology
	 * table. It is computed from all the hops except the outgoing interface of this route.
	 */
	public long getMnAdvertisedCost() {

		// This uses the same formula as getMnCost but skips the outgoing interface, compared by
		// identity. It also overwrites mnCost, mnDelay and mnBandwidt. For "D" routes the next
		// getMnCost call recomputes the cost from all hops.
		if (mstrAlgoUsed != null && mstrAlgoUsed.equals("D")) {
			try {
				int nBandwidth = 1;
				int nDelay = 0;
				String str = "";

				ArrayList<InterfaceVO> malHops = new ArrayList<InterfaceVO>(this.getMalHops());
				for (int nLoop = 0; nLoop < malHops.size(); nLoop++) {
					if (malHops.get(nLoop) != mudOutgoing) // leave out the interface for which this advertised
															// distance is calculated
					{
						if (nBandwidth == 1
								|| nBandwidth > Integer.parseInt((malHops.get(nLoop)).getMstrBandwidth())) {
							nBandwidth = Integer.parseInt((malHops.get(nLoop)).getMstrBandwidth());
						}
						nDelay += (malHops.get(nLoop)).getDelay() / 10;
						str += nDelay + " ";
					}
				}
				mnDelay = nDelay * 10;
				mnBandwidt = nBandwidth;
				// A zero bandwidth throws here and the exception is caught, so mnDelay and
				// mnBandwidt are updated but mnCost keeps its old value.
				mnCost = ((10000000L / nBandwidth) + nDelay) * 256L;
			} catch (Exception e) {
				e.printStackTrace();
			}
		} // end if
		return mnCost;
	}

	/**
	 * @return Returns the mntimer.
	 */
	public int getMntimer() {
		return mntimer;
	}

	/**
	 * @return Returns the mudOutgoing.
	 */
	public InterfaceVO getMudOutgoing() {
		return mudOutgoing;
	}

	/**
	 * @return Returns the mudReachable.
	 */
	public InterfaceVO getMudReachable() {
		return mudReachable;
	}

	/**
	 * @return Returns the mudVia.
	 */
	public InterfaceVO getMudVia() {
		return mudVia;
	}

	/**
	 * @return Returns the mstrAlgoUsed.
	 */
	public String getMstrAlgoUsed() {
		return mstrAlgoUsed;
	}

	/**
	 * Re-evaluates this route against a newly learned one.
	 */
	public boolean reEvaluate(RouteVO audNewRoute) {
		boolean blFlag = false;
		long nRipTimeDifferenve = 0;
		// Only the first matching branch below runs, so the order of the branches decides
		// priority. True is returned only when the route was replaced for a connected route, a
		// lower administrative distance or a lower cost. The down-interface replacement and the
		// RIP, OSPF and EIGRP branches return false.
		if (InterfaceVO.isRouteCycle(audNewRoute)) {
			return false;
		}
		// Interfaces are compared by identity. Getting the same path again only refreshes the
		// last-updated time.
		if (mudOutgoing == audNewRoute.getMudOutgoing() && mudVia == audNewRoute.getMudVia()
				&& mudReachable == audNewRoute.getMudReachable()
				&& mstrAlgoUsed.equals(audNewRoute.getMstrAlgoUsed())) {
			dtLastUpdated = new Date();
		}
		// hostname check whose result is not used
		if ("O".equals(this.getMstrAlgoUsed()) && audNewRoute.getMudReachable() != null) {
			audNewRoute.getMudReachable().getParentDevice().getHostname().equals("R1");
		}
		if ("C".equals(this.getMstrAlgoUsed())
				&& (("".equals(this.getMudOutgoing().getIp()))
						|| !Validate.getNetwork(this.getMudOutgoing().getIp(), this.getMudOutgoing().getSubnet())
								.equals(Validate.getNetwork(audNewRoute.getMstrIp(), audNewRoute.getMstrSubnet())))) {
			this.replace(audNewRoute);// add route
			blFlag = true;
		} else if ((!"D".equals(this.getMstrAlgoUsed()) && mudOutgoing == null) // adding the new route
				|| (mudOutgoing != null && (mudOutgoing.getProtocolStatus() == null
						|| mudOutgoing.getProtocolStatus().equalsIgnoreCase("down")))) // For modifying the route, if
																						// outgoing interface protocol
																						// is down then it change the
																						// outgoing to the new outgoing
		{
			this.replace(audNewRoute);
		} else if (mnAdministrativeDistance > audNewRoute.getMnAdministrativeDistance()) // For modifying the route, if
																							// new administrative cost
																							// is less
		{
			this.replace(audNewRoute);
			blFlag = true;
		} else if (mnAdministrativeDistance == audNewRoute.getMnAdministrativeDistance()
				&& this.getMnCost() > audNewRoute.getMnCost())
		// For modifying the route, if cost is less and administrative cost is same
		{
			this.replace(audNewRoute);
			blFlag = true;
		} else if ("R".equals(audNewRoute.getMstrAlgoUsed())) {
			nRipTimeDifferenve = (new Date().getTime() - dtLastUpdated.getTime()) / 1000;

			if (nRipTimeDifferenve >= 180 && "R".equalsIgnoreCase(audNewRoute.getMstrAlgoUsed())) {
				replace(audNewRoute);
			} else if (nRipTimeDifferenve >= 240) {
				this.replace(audNewRoute);
			} else if (audNewRoute.getMudVia() != this.getMudVia() && audNewRoute.getMnCost() == this.getMnCost()
					&& ((Router) this.getMudOutgoing().getParentDevice()).getNRipMaxPaths() > alLoadBalanced.size()) {
				// A via that is already listed only gets its time refreshed, so the same via is
				// never added twice.
				boolean blRouteExists = false;
				for (RouteVO udTmp : this.getAlLoadBalanced()) {
					if (udTmp.getMudVia() == audNewRoute.getMudVia()) {
						blRouteExists = true;
						udTmp.setDtLastUpdated(new Date());
						break;
					}
				}
				if (!blRouteExists) {
					audNewRoute.setMudParentRoute(this);
					this.getAlLoadBalanced().add(audNewRoute);
				}

			}
		} else if ("O".equals(audNewRoute.getMstrAlgoUsed())) {
			if (audNewRoute.getMudReachable().getLocalInterfaceFullName().indexOf("Loopback") != -1) {
				this.setMstrSubnet("255.255.255.255");
			}
			if (mudOutgoing == audNewRoute.getMudOutgoing() && mudVia == audNewRoute.getMudVia()
					&& mudReachable == audNewRoute.getMudReachable()
					&& mstrAlgoUsed.equals(audNewRoute.getMstrAlgoUsed())) {
				this.mnCost = audNewRoute.getMnCost();
			}
			// A strictly cheaper path through another via makes the equal-cost list stale, so the
			// list is emptied.
			if (audNewRoute.getMudVia() != this.getMudVia() && this.getMnCost() > audNewRoute.getMnCost()) {
				this.getAlLoadBalanced().clear();

			}

			// The route itself counts as one path. With a maximum of 4, entries are added while
			// the list holds 0, 1 or 2, giving at most 4 paths in all. getOspfMnMaxPath may trim
			// the list as a side effect.
			if (audNewRoute.getMudVia() != this.getMudVia() && this.getMnCost() == audNewRoute.getMnCost()
					&& this.getAlLoadBalanced().size() + 1 < getOspfMnMaxPath(audNewRoute)) {
				synchronized (this.getAlLoadBalanced()) {
					this.getAlLoadBalanced().size();
					boolean blRouteExists = false;
					for (RouteVO udTmp : this.getAlLoadBalanced()) {
						if (udTmp.getMudVia() == audNewRoute.getMudVia()) {
							blRouteExists = true;
							udTmp.setDtLastUpdated(new Date());
							break;
						}
					}
					if (!blRouteExists) {
						audNewRoute.setMudParentRoute(this);
						this.getAlLoadBalanced().add(audNewRoute);
					}
				}
			}

		}
		// For Eigrp Load Balancing, routes within variance times the best cost are kept in LoadBalanced List
		else if ("D".equals(audNewRoute.getMstrAlgoUsed()) && this.mudOutgoing != null
				&& audNewRoute.getMudVia() != this.getMudVia()
				&& (this.getMnVariance() * this.getMnCost()) >= audNewRoute.getMnCost()) {
			// Check whether Route is feasible Successor. Means (Advertised Distance <= Feasible Distance)

			if (this.getAlLoadBalanced().size() + 1 < this.getMnMaxPath()) {
				synchronized (this.getAlLoadBalanced()) {
					int nSize = this.getAlLoadBalanced().size();
					int nLoop;
					for (nLoop = 0; nLoop < nSize; nLoop++) {
						// mudVia is different for the route
						if (this.getAlLoadBalanced().get(nLoop).getMudVia() == audNewRoute.getMudVia()) {

							(this.getAlLoadBalanced().get(nLoop)).setDtLastUpdated(new Date());
							break;
						}

					}

					// nLoop == nSize means no entry has this via. The feasibility test calls
					// getMnAdvertisedCost, which also rewrites the new route's stored cost.
					if (nLoop == nSize && (this.getMnCost() >= audNewRoute.getMnAdvertisedCost())) // if different
																									// moves this route
																									// to
																									// Load Balanced
																									// List
					{
						audNewRoute.setMudParentRoute(this);
						this.getAlLoadBalanced().add(audNewRoute);
					}
				}
			}
			// This list is not capped by the maximum path count. Unlike alLoadBalanced, it is
			// filled whenever the variance and feasibility tests pass.
			synchronized (this.getAlEigrpLoadBalanced()) {
				int nSize = this.getAlEigrpLoadBalanced().size();
				int nLoop;
				for (nLoop = 0; nLoop < nSize; nLoop++) {
					// mudVia is different for the route
					if (this.getAlEigrpLoadBalanced().get(nLoop).getMudVia() == audNewRoute.getMudVia()) {
						(this.getAlEigrpLoadBalanced().get(nLoop)).setDtLastUpdated(new Date());
						break;
					}
				}

				if (nLoop == nSize && (this.getMnCost() >= audNewRoute.getMnAdvertisedCost())) // when new via doesn`t
																								// found in the
																								// alEigrpLoadBalanced
																								// List
				{

					audNewRoute.setMudParentRoute(this);
					this.getAlEigrpLoadBalanced().add(audNewRoute);
				}
			}
		}
		return blFlag;
	}

	/**
	 * Secondary IP, EIGRP ASN, BGP process id, variance and maximum path are kept from this route.
	 * The hop set is copied, so later changes to the new route's hops do not reach this route.
	 */
	private void replace(RouteVO audNewRoute) {
		this.mnCost = audNewRoute.getMnCost();
		this.mntimer = audNewRoute.getMntimer();
		this.mnAdministrativeDistance = audNewRoute.getMnAdministrativeDistance();
		this.mudOutgoing = audNewRoute.getMudOutgoing();
		this.mudVia = audNewRoute.getMudVia();
		this.mudReachable = audNewRoute.getMudReachable();
		this.mstrAlgoUsed = audNewRoute.getMstrAlgoUsed();
		this.mstrIp = audNewRoute.getMstrIp();
		this.mstrSubnet = audNewRoute.getMstrSubnet();
		this.dtFirstKnown = dtLastUpdated = new Date();
		this.malHops = new HashSet<InterfaceVO>(audNewRoute.getMalHops());
		// Called only for its side effect, which recomputes the EIGRP cost from the copied hops.
		this.getMnCost();
		// clears the load balanced lists
		this.alLoadBalanced = new ArrayList<RouteVO>();
		this.alEigrpLoadBalanced = new ArrayList<RouteVO>();
		return;
	}

	/**
	 * @param mstrSubnet
	 *            The mstrSubnet to set.
	 */
	public void setMstrSubnet(String mstrSubnet) {
		this.mstrSubnet = mstrSubnet;
	}

	/**
	 * @param mstrIp
	 *            The mstrIp to set.
	 */
	public void setMstrIp(String mstrIp) {
		this.mstrIp = mstrIp;
	}

	/**
	 * @return Returns the dtFirstKnown.
	 */
	public Date getDtFirstKnown() {
		return dtFirstKnown;
	}

	/**
	 * @return Returns the dtLastUpdated.
	 */
	public Date getDtLastUpdated() {
		return dtLastUpdated;
	}

	/**
	 * @param dtLastUpdated
	 *            The dtLastUpdated to set.
	 */
	public void setDtLastUpdated(Date dtLastUpdated) {
		this.dtLastUpdated = dtLastUpdated;
	}

	/**
	 * @return Returns whether the route is auto summarized by EIGRP.
	 */
	public boolean isMblEigrpAutosummarized() {
		try {
			// Via and reachable in the same network never count as auto-summarized. Any failure,
			// such as no EIGRP process for the ASN, returns true.
			if (mudVia != null && mudReachable != null && Validate.getNetwork(mudVia.getIp(), null)
					.equals(Validate.getNetwork(mudReachable.getIp(), null))) {
				return false;
			}
			return ((((Router) mudVia.getParentDevice()).getMapEigrp().get(this.mstrEigrpAsn))
					.isAutoSummary());
		} catch (Exception e) {
			LOGGER.error(e + e.getMessage());
			return true;
		}
	}

	/**
	 * @return Returns the isEigrpSummaryAddress.
	 */
	public boolean isEigrpSummaryAddress() {
		return isEigrpSummaryAddress;
	}

	/**
	 * @param isEigrpSummaryAddress
	 *            The isEigrpSummaryAddress to set.
	 */
	public void setEigrpSummaryAddress(boolean isEigrpSummaryAddress) {
		this.isEigrpSummaryAddress = isEigrpSummaryAddress;
	}

	/**
	 * @return Returns the mstrEigrpAsn.
	 */
	public String getMstrEigrpAsn() {
		return mstrEigrpAsn;
	}

	/**
	 * @param mstrEigrpAsn
	 *            The mstrEigrpAsn to set.
	 */
	public void setMstrEigrpAsn(String mstrEigrpAsn) {
		this.mstrEigrpAsn = mstrEigrpAsn;
	}

	/**
	 * @return Returns the malHops.
	 */
	public HashSet<InterfaceVO> getMalHops() {
		return malHops;
	}

	/**
	 * @param malHops
	 *            The malHops to set.
	 */
	public void setMalHops(HashSet<InterfaceVO> malHops) {
		// New hops are merged into the existing set rather than replacing it. The cost is then
		// recomputed.
		this.malHops.addAll(malHops);
		getMnCost();
	}

	/**
	 * @return Returns the mnBandwidt.
	 */
	public int getMnBandwidt() {
		return mnBandwidt;
	}

	/**
	 * @return Returns the mnDelay.
	 */
	public int getMnDelay() {
		return mnDelay;
	}

	/**
	 * @return Returns the alLoadBalanced.
	 */
	public ArrayList<RouteVO> getAlLoadBalanced() {
		// This getter also prunes the list, so callers always get the list after stale or
		// over-cost entries are removed.
		synchronized (this.alLoadBalanced) {
			if ("D".equals(mstrAlgoUsed) && this.alLoadBalanced.size() != 0) {
				long nMaxCost = this.getMnCost() * this.getMnVariance();
				Iterator<RouteVO> iterTmp = this.alLoadBalanced.iterator();
				while (iterTmp.hasNext()) {
					RouteVO udTmpRoute = iterTmp.next();
					// EIGRP keeps only entries within variance times the current best cost.
					if (nMaxCost < udTmpRoute.getMnCost()) {
						iterTmp.remove();
						udTmpRoute = null;
					}
				}
			} else if ("R".equals(mstrAlgoUsed)) {
				Iterator<RouteVO> iterTmp = alLoadBalanced.iterator();
				while (iterTmp.hasNext()) {
					RouteVO udTmpRoute = iterTmp.next();
					long nRipTimeDifferenve = (new Date().getTime() - udTmpRoute.getDtLastUpdated().getTime()) / 1000;
					// A RIP path not refreshed within 45 seconds is dropped.
					if (nRipTimeDifferenve >= 45) {
						iterTmp.remove();
						udTmpRoute = null;
					}
				}
				// to remove any excess entry in the list when ripMaxPath is not more than the alLoadBalanced Size
				if (((Router) this.getMudOutgoing().getParentDevice()).getNRipMaxPaths() <= alLoadBalanced.size()) {
					// Extra RIP paths are removed from the front of the list, so the earliest
					// added go first.
					for (int nLoop = alLoadBalanced.size(); nLoop >= ((Router) this.getMudOutgoing().getParentDevice())
							.getNRipMaxPaths(); nLoop--) {
						alLoadBalanced.remove(0);
					}
				}

			} else if ("O".equals(mstrAlgoUsed) && this.alLoadBalanced.size() != 0) {
				Iterator<RouteVO> iterTmp = this.alLoadBalanced.iterator();
				while (iterTmp.hasNext()) {
					RouteVO udTmpRoute = iterTmp.next();
					// OSPF keeps only entries no dearer than this route whose reachable and via
					// interfaces are "up". A null status counts as not up.
					if (this.getMnCost() < udTmpRoute.getMnCost()) {
						iterTmp.remove();
						udTmpRoute = null;
					} else if (udTmpRoute.getMudReachable() != null
							&& !"up".equals(udTmpRoute.getMudReachable().getProtocolStatus())) {
						iterTmp.remove();
						udTmpRoute = null;
					} else if (udTmpRoute.getMudVia() != null
							&& !"up".equals(udTmpRoute.getMudVia().getProtocolStatus())) {
						iterTmp.remove();
						udTmpRoute = null;
					}

				}
			}
		}
		return alLoadBalanced;
	}

	/**
	 * @return Returns the alEigrpLoadBalanced.
	 */
	public ArrayList<RouteVO> getAlEigrpLoadBalanced() {
		synchronized (this.alEigrpLoadBalanced) {
			// This list is pruned by variance for every algorithm, not only EIGRP.
			if (this.alEigrpLoadBalanced.size() != 0) {
				long nMaxCost = this.getMnCost() * this.getMnVariance();
				Iterator<RouteVO> iterTmp = this.alEigrpLoadBalanced.iterator();
				while (iterTmp.hasNext()) {
					RouteVO udTmpRoute = iterTmp.next();
					if (nMaxCost < udTmpRoute.getMnCost()) {
						iterTmp.remove();
						udTmpRoute = null;
					}
				}
			}
		}

		return alEigrpLoadBalanced;
	}

	/**
	 * @return Returns the mnMaxPath.
	 */
	public int getMnMaxPath() {
		try {
			// Without an ASN the default of 4 is returned and the stored value is left alone.
			if (mstrEigrpAsn == null) {
				return 4; // Default Max Path value
			}

			int nMaxPath = (((Router) mudOutgoing.getParentDevice()).getMapEigrp().get(this.mstrEigrpAsn))
					.getNMaximumPath();
			if (nMaxPath != mnMaxPath) {
				// When the limit drops, entries are removed from the end so the list holds at most
				// nMaxPath - 1, since the route itself is one path. Example: the limit falls from
				// 4 to 2 with 3 entries, so indexes 2 and 1 go and 1 entry is left.
				if (nMaxPath < mnMaxPath && this.getAlLoadBalanced().size() + 1 > nMaxPath) {
					try {
						synchronized (this.getAlLoadBalanced()) {
							for (int nLoop = this.getAlLoadBalanced().size() - 1; nLoop >= nMaxPath - 1
									&& nLoop >= 0; nLoop--) {
								this.getAlLoadBalanced().remove(nLoop);
							}
						}
					} catch (Exception e) {
						LOGGER.error(
								"ERROR occurred while removing load balanced path " + e + e.getMessage());
					}
				}
				this.setMnMaxPath(nMaxPath);
			}
			return nMaxPath;
		} catch (Exception e) {
			LOGGER.error(e + e.getMessage());
			return 4;
		}
	}

	/**
	 * @return Returns the OSPF max path.
	 */
	public int getOspfMnMaxPath(RouteVO audNewRoute) {
		try {

			// The limit comes from the router of the new route's outgoing interface. Any failure
			// falls back to 4.
			int nMaxPath = ((Router) audNewRoute.getMudOutgoing().getParentDevice()).getNOspfMaxPaths();

			if (nMaxPath != mnMaxPath) {
				if (nMaxPath < mnMaxPath && this.getAlLoadBalanced().size() + 1 > nMaxPath) {
					try {
						synchronized (this.getAlLoadBalanced()) {
							for (int nLoop = this.getAlLoadBalanced().size() - 1; nLoop >= nMaxPath - 1
									&& nLoop >= 0; nLoop--) {
								this.getAlLoadBalanced().remove(nLoop);
							}
						}
					} catch (Exception e) {
						LOGGER.error(
								"ERROR occurred while removing load balanced path " + e + e.getMessage());
					}
				}
				this.setMnMaxPath(nMaxPath);
			}
			return nMaxPath;
		} catch (Exception e) {
			LOGGER.error(e + e.getMessage());
			return 4; // Default Ospf Max Path value
		}
	}

	/**
	 * @param mnMaxPath
	 *            The mnMaxPath to set.
	 */
	public void setMnMaxPath(int mnMaxPath) {
		this.mnMaxPath = mnMaxPath;
	}

	/**
	 * @return Returns the mnVariance.
	 */
	public int getMnVariance() {
		try {
			// Without an ASN the variance is 1, so only entries no dearer than the best cost
			// survive pruning.
			if (mstrEigrpAsn == null) {
				return 1; // Default Vaiance value
			}

			int nVariance = (((Router) mudOutgoing.getParentDevice()).getMapEigrp().get(this.mstrEigrpAsn))
					.getNVariance();
			if (nVariance != mnVariance) {
				// When the variance is lowered, both lists are pruned against the new value before
				// it is stored.
				if (nVariance < mnVariance && alLoadBalanced.size() > 0) {
					try {
						Iterator<RouteVO> iterTmp = this.alLoadBalanced.iterator();
						while (iterTmp.hasNext()) {
							RouteVO udTmpRoue = iterTmp.next();
							if ((nVariance * this.getMnCost()) < udTmpRoue.getMnCost()) {
								iterTmp.remove();
							}
						}
					} catch (Exception e) {
						LOGGER.error(
								"ERROR occurred while removing load balanced path in Variance " + e + e.getMessage());
					}
				}
				if (nVariance < mnVariance && alEigrpLoadBalanced.size() > 0) {
					try {
						Iterator<RouteVO> iterTmp = this.alEigrpLoadBalanced.iterator();
						while (iterTmp.hasNext()) {
							RouteVO udTmpRoue = iterTmp.next();
							if ((nVariance * this.getMnCost()) < udTmpRoue.getMnCost()) {
								iterTmp.remove();
							}
						}
					} catch (Exception e) {
						LOGGER.error("ERROR occurred while removing load balanced path in Variance" + e + e.getMessage());
					}
				}
				this.setMnVariance(nVariance);
			}
			return nVariance;
		} catch (Exception e) {
			LOGGER.error(e + e.getMessage());
			return 1; // Default Vaiance value
		}
	}

	/**
	 * @param mnVariance
	 *            The mnVariance to set.
	 */
	public void setMnVariance(int mnVariance) {
		this.mnVariance = mnVariance;
	}

	/**
	 * @return Returns the mudParentRoute.
	 */
	public RouteVO getMudParentRoute() {
		return mudParentRoute;
	}

	/**
	 * @param mudParentRoute
	 *            The mudParentRoute to set.
	 */
	public void setMudParentRoute(RouteVO mudParentRoute) {
		this.mudParentRoute = mudParentRoute;
	}
}
