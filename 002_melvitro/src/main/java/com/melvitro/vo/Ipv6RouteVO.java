package com.melvitro.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;

import org.apache.log4j.Logger;

/**
 * This class contains route information
 */
public class Ipv6RouteVO implements Serializable {
	
	private EigrpReachable eigrpReachable;

	private static final Logger LOGGER = Logger.getLogger(Ipv6RouteVO.class.getName());

	private long  mnCost;
	private int mntimer;
	private int mnAdministrativeDistance;
	private String mstrAlgoUsed;
	private InterfaceVO mudOutgoing;
	private InterfaceVO mudVia;
	private InterfaceVO mudReachable;
	private String ipv6Address;
	private int ipv6Mask;
	private String outIpv6Address;
	private int outIpv6Mask;
	private int mnVariance;
	private int mnMaxPath;
	private int mnBandwidt;
	private int mnDelay;
	private Date dtLastUpdated=null;
	private Date dtFirstKnown=null;
	private String mstrEigrpAsn;
	private String mstrNetId = null;
	private Ipv6RouteVO mudParentRoute = null;
	private ArrayList<Ipv6RouteVO> alLoadBalanced = new ArrayList<Ipv6RouteVO>();
	private ArrayList<Ipv6RouteVO> alEigrpLoadBalanced = new ArrayList<Ipv6RouteVO>();
	HashSet<InterfaceVO> malHops = new HashSet<InterfaceVO>();
	
	public HashSet<InterfaceVO> getMalHops() {
		return malHops;
	}


	/**
	 * Merges into the existing hop set instead of replacing it, then recomputes the cached EIGRP
	 * cost, bandwidth and delay.
	 */
	public void setMalHops(HashSet<InterfaceVO> malHops) {
		this.malHops.addAll(malHops);
		getMnCost();
	}


	/**
	 * Constructor of the class
	 * @param anCost -> initial route cost
	 * @param antimer ->  timers
	 * @param anAdministrativeDistance ->  administrative distance
	 * @param astrAlgoUsed -> algorithm code of the route
	 * @param audOutgoing -> outgoing interface
	 * @param audVia -> via interface/neighbor
	 * @param audReachable -> interface reachable
	 */
	public Ipv6RouteVO(long anCost, int antimer, int anAdministrativeDistance, String astrAlgoUsed, 
			InterfaceVO audOutgoing, String outIpv6Address, int outMask, InterfaceVO audVia, InterfaceVO audReachable,
			String ipv6Address, int ipv6Mask) {
		
		this.mnCost = anCost;
		this.mntimer = antimer;
		this.mnAdministrativeDistance = anAdministrativeDistance;
		this.mstrAlgoUsed = astrAlgoUsed;
		this.mudOutgoing = audOutgoing;
		this.mudVia = audVia;
		this.mudReachable = audReachable;
		this.ipv6Address = ipv6Address;
		this.ipv6Mask = ipv6Mask;
		this.outIpv6Address = outIpv6Address;
		this.outIpv6Mask = outMask;
		this.dtLastUpdated = dtFirstKnown = new Date();
		// EIGRP routes start with their outgoing interface as the first hop so the cost formula
		// has at least one link. astrAlgoUsed must be non-null.
		if(mstrAlgoUsed.equals("D") && mudOutgoing != null) {
			malHops.add(mudOutgoing);
		}
	}	
	
	/**
	 * Returns administrative distance of the route
	 * @return administrative distance
	 */
	public int getMnAdministrativeDistance() {
		return mnAdministrativeDistance;
	}
	
	/**
	 * The timer value returns 
	 * @return timer value 
	 */
	public int getMntimer() {
		return mntimer;
	}

	/**
	 * the interface from where packet goes out of the router
	 * @return interface from where packet leaves the router
	 */
	public InterfaceVO getMudOutgoing() {
		return mudOutgoing;
	}

	/**
	 * returns the interface to which packet will go for the next hope
	 * @return interface to which packet will go for the next hope
	 */
	public InterfaceVO getMudReachable() {
		return mudReachable;
	}

	/**
	 * returns the interface of the neighbouring router
	 * @return interface of the neighbouring router
	 */
	public InterfaceVO getMudVia() {
		return mudVia;
	}
		
	/**
	 * returns the algorithm name which was used to calculate the path
	 * @return algorithm name which was used to calculate the path
	 */
	public String getMstrAlgoUsed() {
		return mstrAlgoUsed;
	}

	/**
	 * Returns variance value for EIGRP
	 * @return EIGRP variance value
	 */
	public int getMnVariance() {
		// Defaults to 1 when no ASN is set or the router lookup fails. When the configured
		// variance drops, it prunes entries costing more than variance times this route's cost.
		try {
			if(mstrEigrpAsn == null)
				return 1;
			int nVariance = ((Router)mudOutgoing.getParentDevice()).getMapIpv6Eigrp().get(mstrEigrpAsn).getNVariance();
			if(nVariance != mnVariance) {
				if(nVariance < mnVariance && alLoadBalanced.size() > 0) {
					try {
						Iterator<Ipv6RouteVO> iterTmp = alLoadBalanced.iterator();
						while(iterTmp.hasNext()) {
							Ipv6RouteVO udTmpRoue = iterTmp.next();
							if((nVariance * getMnCost()) < udTmpRoue.getMnCost()) {
								iterTmp.remove();
							}
						}
					} catch(Exception e) {
				}
				}
				if(nVariance < mnVariance && alEigrpLoadBalanced.size() > 0) {
					try {
						Iterator<Ipv6RouteVO> iterTmp = alEigrpLoadBalanced.iterator();
						while(iterTmp.hasNext()) {
							Ipv6RouteVO udTmpRoue = iterTmp.next();
							if((nVariance * getMnCost()) < udTmpRoue.getMnCost()) {
								iterTmp.remove();
							}
						}
					} catch(Exception e) {
				}
				}
				setMnVariance(nVariance);
			}
			return nVariance;
		}catch(Exception e){return 1;}
	}

	/**
	 * @param mnVariance the mnVariance to set
	 */
	public void setMnVariance(int mnVariance) {
		this.mnVariance = mnVariance;
	}

	/**
	 * @return the alLoadBalanced
	 */
	public ArrayList<Ipv6RouteVO> getAlLoadBalanced() {
		// Prunes the list by algorithm before returning the live list. Callers that iterate it
		// should lock on the list itself.
		synchronized (alLoadBalanced) {
			
			if("D".equals(mstrAlgoUsed) && alLoadBalanced.size() != 0) {
				Ipv6RouteVO udTmpRoute;
				long nMaxCost = getMnCost() * getMnVariance();
				Iterator<Ipv6RouteVO> iterTmp = alLoadBalanced.iterator();
				while(iterTmp.hasNext()) {
					udTmpRoute = iterTmp.next();
					// EIGRP keeps an entry only while its cost is at most variance times this
					// route's cost. For example, with cost 1000 and variance 2, an entry costing
					// 2001 is dropped.
					if(nMaxCost < udTmpRoute.getMnCost()) {
						//it's not eligible for load balancing
						iterTmp.remove();
					}
				}
			}
			else if("R".equals(mstrAlgoUsed)) {
				// remove lapsed routes
				Ipv6RouteVO udTmpRoute;
				Iterator<Ipv6RouteVO> iterTmp =  alLoadBalanced.iterator();
				while(iterTmp.hasNext()) {
					udTmpRoute = iterTmp.next();
					// RIP entries not refreshed within 45 seconds are dropped.
					long nRipTimeDifferenve = (new Date().getTime()-udTmpRoute.getDtLastUpdated().getTime())/1000;
					if(nRipTimeDifferenve >= 45L){
						iterTmp.remove();
					}
				}
				
				// Trims from the head, so the earliest-added entries go first. With a limit of 4
				// and 5 entries, the entry at index 0 is removed.
				if(((Router)getMudOutgoing().getParentDevice()).getNRipMaxPaths() <= alLoadBalanced.size()) {
					for(int nLoop = ((Router)getMudOutgoing().getParentDevice()).getNRipMaxPaths(); nLoop <= alLoadBalanced.size(); nLoop ++){
						alLoadBalanced.remove(0);
					}
				}
			}
			else if("O".equals(mstrAlgoUsed) && alLoadBalanced.size() != 0) {
				Ipv6RouteVO udTmpRoute;
				Iterator<Ipv6RouteVO> iterTmp = alLoadBalanced.iterator();
				while(iterTmp.hasNext()) {
					
					udTmpRoute = iterTmp.next();
					// OSPF keeps only equal-cost paths whose reachable and via interfaces both
					// report "up".
					if(getMnCost() < udTmpRoute.getMnCost()) {
						//it's not eligible for ECMP
						iterTmp.remove();
						continue;
					}
					//out-going network is down, then remove the entry
					if(udTmpRoute.getMudReachable() != null && !"up".equals(udTmpRoute.getMudReachable().getProtocolStatus())) {
						iterTmp.remove();
						continue;
					}
					//neighbor is down, then remove the entry
					if(udTmpRoute.getMudVia() != null && !"up".equals(udTmpRoute.getMudVia().getProtocolStatus())) {
						iterTmp.remove();
					}
				}
			}
		}
		return alLoadBalanced;
	}

	/**
	 * @param alLoadBalanced the alLoadBalanced to set
	 */
	public void setAlLoadBalanced(ArrayList<Ipv6RouteVO> alLoadBalanced) {
		this.alLoadBalanced = alLoadBalanced;
	}

	/**
	 * @return the alEigrpLoadBalanced
	 */
	public ArrayList<Ipv6RouteVO> getAlEigrpLoadBalanced() {
		// Applies the EIGRP variance rule whatever the algorithm, and returns the live list.
		synchronized (alEigrpLoadBalanced) {
			if(alEigrpLoadBalanced.size() != 0) {
				Ipv6RouteVO udTmpRoute;
				long nMaxCost = getMnCost() * getMnVariance();
				Iterator<Ipv6RouteVO> iterTmp = alEigrpLoadBalanced.iterator();
				while(iterTmp.hasNext()) {
					udTmpRoute = iterTmp.next();
					if(nMaxCost < udTmpRoute.getMnCost()) {
							//it's not eligible for load balancing
							iterTmp.remove();
					}
				}
			}
		}
		return alEigrpLoadBalanced;
	}

	/**
	 * @param alEigrpLoadBalanced the alEigrpLoadBalanced to set
	 */
	public void setAlEigrpLoadBalanced(ArrayList<Ipv6RouteVO> alEigrpLoadBalanced) {
		this.alEigrpLoadBalanced = alEigrpLoadBalanced;
	}

	/**
	 * replaces the existing route with newly learn route
	 * @param audNewRoute -> newly learnt route
	 */
	public boolean reEvaluate(Ipv6RouteVO audNewRoute) {
		// Returns true only when a lower administrative distance, or an equal distance with lower
		// cost, replaced this route. Other replacements return false.
		boolean blFlag = false;
		long nRipTimeDifferenve = 0L;
		//update timer
		if(mudOutgoing == audNewRoute.getMudOutgoing() 
				&& mudVia == audNewRoute.getMudVia() 
				&& mudReachable == audNewRoute.getMudReachable()
				&& mstrAlgoUsed.equals(audNewRoute.getMstrAlgoUsed())) {
			dtLastUpdated = new Date();
		}
		//neighbor link is down, purge the entry
		if(mudOutgoing == null || mudOutgoing.getProtocolStatus() == null) {
			replace(audNewRoute);
		}
		else if(!mudOutgoing.getProtocolStatus().equalsIgnoreCase("down")) {
			if(mnAdministrativeDistance > audNewRoute.getMnAdministrativeDistance()) {
				replace(audNewRoute);
				blFlag = true;
			}
			else if(mnAdministrativeDistance == audNewRoute.getMnAdministrativeDistance() && mnCost > audNewRoute.getMnCost()) {
				replace(audNewRoute);
				blFlag = true;
			}
			else if("R".equals(audNewRoute.getMstrAlgoUsed())) {
				// RIP staleness is measured in seconds against limits of 180 and 240.
				nRipTimeDifferenve = (new Date().getTime()-dtLastUpdated.getTime())/1000;
				if(nRipTimeDifferenve >= 180 && "R".equalsIgnoreCase(audNewRoute.getMstrAlgoUsed())){
					replace(audNewRoute);
				}
				else{
					if(nRipTimeDifferenve >= 240){
						replace(audNewRoute);
					}
				}
			}
			else if("D".equals(audNewRoute.getMstrAlgoUsed()) && mudOutgoing != null && audNewRoute.getMudVia() != getMudVia() && (getMnVariance() * getMnCost()) >= audNewRoute.getMnCost()) {
				//add it to list of load balanced interfaces
				if((getAlLoadBalanced().size() + 1) < getMnMaxPath()) {
					synchronized (getAlLoadBalanced()) {
						int nSize = getAlLoadBalanced().size();
						int nLoop;
						for(nLoop = 0; nLoop < nSize; nLoop ++) {
							// A neighbour already in the list only has its timestamp refreshed; it
							// is not added again.
							if(getAlLoadBalanced().get(nLoop).getMudVia() == audNewRoute.getMudVia()) {
								getAlLoadBalanced().get(nLoop).setDtLastUpdated(new Date());								
								break;
							}
						}
						if(nLoop == nSize) {
							// Feasibility: the neighbour's advertised cost must not exceed this
							// route's cost.
							if((getMnCost() >= audNewRoute.getMnAdvertisedCost())) {
								audNewRoute.setMudParentRoute(this);
								getAlLoadBalanced().add(audNewRoute);
							}
						}
					}
				}
					// The EIGRP list is filled without the max-path limit applied above.
					synchronized (getAlEigrpLoadBalanced()) {
						int nSize = getAlEigrpLoadBalanced().size();
						int nLoop;
						for(nLoop = 0; nLoop < nSize; nLoop ++) {
							if(getAlEigrpLoadBalanced().get(nLoop).getMudVia() == audNewRoute.getMudVia()) {
								getAlEigrpLoadBalanced().get(nLoop).setDtLastUpdated(new Date());
								break;
							}
						}
						if(nLoop == nSize) {
							if((getMnCost() >= audNewRoute.getMnAdvertisedCost())) {
								audNewRoute.setMudParentRoute(this);
								getAlEigrpLoadBalanced().add(audNewRoute);
							}
						}
					}
			}
		} else {
			replace(audNewRoute);
		}
		
		return blFlag;
	}

	/**
	 * Replace route by the given audNewRoute
	 * @param audNewRoute -> Route which ispreferred over current route
	 */
	private void replace(Ipv6RouteVO audNewRoute) {
		// Copies the path and metrics and resets both timestamps. The out address and mask, ASN,
		// network id and parent stay as they were. The load-balance lists restart empty because
		// their entries were judged against the old path.
		this.mnCost = audNewRoute.getMnCost();
		this.mntimer = audNewRoute.getMntimer();
		this.mnAdministrativeDistance = audNewRoute.getMnAdministrativeDistance();
		this.mudOutgoing = audNewRoute.getMudOutgoing();
		this.mudVia = audNewRoute.getMudVia();
		this.mudReachable = audNewRoute.getMudReachable();
		this.mstrAlgoUsed = audNewRoute.getMstrAlgoUsed();
		this.ipv6Address = audNewRoute.getIpv6Address();
		this.ipv6Mask = audNewRoute.getIpv6Mask();
		this.dtLastUpdated = dtFirstKnown = new Date();
		this.malHops = new HashSet<InterfaceVO>(audNewRoute.getMalHops()); 
		getMnCost();
		alLoadBalanced = new ArrayList<Ipv6RouteVO>();		
		alEigrpLoadBalanced = new ArrayList<Ipv6RouteVO>();
	}

	/**
	 * @return the mnCost
	 */
	public long getMnCost() {
		// For EIGRP, the cost is always recomputed from the hops; other algorithms return the
		// stored value. Bandwidth strings must parse as integers, and the smallest one wins.
		if(mstrAlgoUsed != null && mstrAlgoUsed.equals("D")) {
			int nBandwidth=1;
			int nDelay=0;
			String delayText = "";
			//EIGRP metric: 256 * (10000000 / minimum bandwidth + sum of hop delays / 10)
			ArrayList<InterfaceVO> malHops = new ArrayList<InterfaceVO>(getMalHops());
			for(int nLoop=0; nLoop < malHops.size(); nLoop++) {
				if(nBandwidth==1 || nBandwidth > Integer.parseInt(malHops.get(nLoop).getMstrBandwidth())) {
					nBandwidth = Integer.parseInt(malHops.get(nLoop).getMstrBandwidth());
				}
				// Each delay is truncated to tens before summing, so a delay of 15 counts as 10
				// and mnDelay becomes 10.
				nDelay += malHops.get(nLoop).getDelay()/10;				
				delayText += nDelay+" ";
			}
			mnDelay = nDelay*10;
			mnBandwidt = nBandwidth;
			//calculate the cost
			mnCost= (10000000L/nBandwidth+nDelay)*256L;
		}
		return mnCost;
	}

	/**
	 * @return cost which will be advertised by next router
	 */
	public long getMnAdvertisedCost() {
		// Same formula but skipping the outgoing interface, giving the cost as seen from the next
		// router. The result is also written into mnCost, mnDelay and mnBandwidt.
		if(mstrAlgoUsed != null && mstrAlgoUsed.equals("D")) {
			int nBandwidth=1;
			int nDelay=0;
			String delayText = "";
			//EIGRP metric: 256 * (10000000 / minimum bandwidth + sum of hop delays / 10)
			ArrayList<InterfaceVO> malHops = new ArrayList<InterfaceVO>(getMalHops());
			for(int nLoop=0; nLoop < malHops.size(); nLoop++) {
				//ignore the current outgoing interface
				if(malHops.get(nLoop) != mudOutgoing) {
					if(nBandwidth==1|| nBandwidth > Integer.parseInt(malHops.get(nLoop).getMstrBandwidth()))
						nBandwidth = Integer.parseInt(malHops.get(nLoop).getMstrBandwidth());
					nDelay += malHops.get(nLoop).getDelay()/10;				
					delayText += nDelay+" ";
				}
			}
			mnDelay = nDelay*10;
			mnBandwidt = nBandwidth;
			//calculate the cost
			mnCost= (10000000L/nBandwidth+nDelay)*256L;
		}
		return mnCost;
	}
	
	/**
	 * @return the dtFirstKnown
	 */
	public Date getDtFirstKnown() {
		return dtFirstKnown;
	}
	

	/**
	 * @return the dtLastUpdated
	 */
	public Date getDtLastUpdated() {
		return dtLastUpdated;
	}

	/**
	 * @param dtLastUpdated the dtLastUpdated to set
	 */
	public void setDtLastUpdated(Date dtLastUpdated) {
		this.dtLastUpdated = dtLastUpdated;
	}
	
	/**
	 * @return the mblEigrpAutosummarized
	 */
	public boolean isMblEigrpAutosummarized() {
		// Reads the via router's EIGRP settings for this ASN, and falls back to true after logging
		// any failure.
		try {
			return (((Router)mudVia.getParentDevice()).getMapIpv6Eigrp().get(mstrEigrpAsn)).isAutoSummary();
		}catch(Exception e) {
			LOGGER.error(e+e.getMessage());
			return true;
		}
	}

	/**
	 * @return the mstrEigrpAsn
	 */
	public String getMstrEigrpAsn() {
		return mstrEigrpAsn;
	}

	/**
	 * @param mstrEigrpAsn the mstrEigrpAsn to set
	 */
	public void setMstrEigrpAsn(String mstrEigrpAsn) {
		this.mstrEigrpAsn = mstrEigrpAsn;
	}

	/**
	 * @return the ipv6Address
	 */
	public String getIpv6Address() {
		return ipv6Address;
	}

	/**
	 * @param ipv6Address the ipv6Address to set
	 */
	public void setIpv6Address(String ipv6Address) {
		this.ipv6Address = ipv6Address;
	}

	/**
	 * @return the ipv6Mask
	 */
	public int getIpv6Mask() {
		return ipv6Mask;
	}

	/**
	 * @param ipv6Mask the ipv6Mask to set
	 */
	public void setIpv6Mask(int ipv6Mask) {
		this.ipv6Mask = ipv6Mask;
	}
	
	/**
	 * @return the outIpv6Address
	 */
	public String getOutIpv6Address() {
		return outIpv6Address;
	}

	/**
	 * @param outIpv6Address the outIpv6Address to set
	 */
	public void setOutIpv6Address(String outIpv6Address) {
		this.outIpv6Address = outIpv6Address;
	}

	/**
	 * @return the outIpv6Mask
	 */
	public int getOutIpv6Mask() {
		return outIpv6Mask;
	}

	/**
	 * @param outIpv6Mask the outIpv6Mask to set
	 */
	public void setOutIpv6Mask(int outIpv6Mask) {
		this.outIpv6Mask = outIpv6Mask;
	}
	
	/**
	 * @return the mstrNetId
	 */
	public String getMstrNetId() {
		return mstrNetId;
	}

	/**
	 * @param mstrNetId the mstrNetId to set
	 */
	public void setMstrNetId(String mstrNetId) {
		this.mstrNetId = mstrNetId;
	}

	/**
	 * Returns the maximum number of available path
	 * @return the number of available path
	 */
	public int getMnMaxPath() {
		// Defaults to 4 when no ASN is set or the lookup fails. On a decrease, it trims alternates
		// from index nMaxPath - 1, keeping a slot for this route itself.
		try {
			if(mstrEigrpAsn == null)
				return 4;
			int nMaxPath = ((Router)mudOutgoing.getParentDevice()).getMapIpv6Eigrp().get(mstrEigrpAsn).getNMaximumPath();
			if(nMaxPath != mnMaxPath) {
				if(nMaxPath < mnMaxPath && getAlLoadBalanced().size() + 1 > nMaxPath) {
					try {
						synchronized (getAlLoadBalanced()) {
							for(int nLoop = nMaxPath - 1; nLoop < getAlLoadBalanced().size(); ) {
								getAlLoadBalanced().remove(nLoop);
							}
						}
					} catch(Exception e) {
					}
				}
				setMnMaxPath(nMaxPath);
			}
			return nMaxPath;
		}catch(Exception e){return 4;}
	}

	/**
	 * Same trimming as getMnMaxPath, but the limit comes from the OSPF setting on the new route's
	 * router.
	 */
	public int getOspfMnMaxPath(RouteVO audNewRoute) {
		try {
			int nMaxPath = ((Router)audNewRoute.getMudOutgoing().getParentDevice()).getNOspfMaxPaths();
			if(nMaxPath != mnMaxPath) {
				if(nMaxPath < mnMaxPath && getAlLoadBalanced().size() + 1 > nMaxPath) {
					try {
						synchronized (getAlLoadBalanced()) {
							for(int nLoop = nMaxPath - 1; nLoop < getAlLoadBalanced().size(); ) {
								getAlLoadBalanced().remove(nLoop);
							}
						}
					} catch(Exception e) {
					}
				}
				setMnMaxPath(nMaxPath);
			}
			return nMaxPath;
		}catch(Exception e){return 4;}
	}
	/**
	 * @param mnMaxPath the mnMaxPath to set
	 */
	public void setMnMaxPath(int mnMaxPath) {
		this.mnMaxPath = mnMaxPath;
	}

	/**
	 * @return the mudParentRoute
	 */
	public Ipv6RouteVO getMudParentRoute() {
		return mudParentRoute;
	}

	/**
	 * @param mudParentRoute the mudParentRoute to set
	 */
	public void setMudParentRoute(Ipv6RouteVO mudParentRoute) {
		this.mudParentRoute = mudParentRoute;
	}

	/**
	 * Returns the minimum available bandwidth among interfaces
	 * @return the mnBandwidt value of the number with interface unit
	 */
	public int getMnBandwidt() {
		return mnBandwidt;
	}

	/**
	 * Returns the total delay among interfaces
	 * @return the mnDelay value of the number with interface unit
	 */
	public int getMnDelay() {
		return mnDelay;
	}


	/**
	 * Compares outgoing interface name, neighbour link-local address, reachable interface and algorithm
	 * @param audNewRoute -> route to compare with
	 * @return true if both routes match
	 */
	public boolean equals(Ipv6RouteVO audNewRoute) {
		if(mudOutgoing.getLocalInterfaceFullName().equals(audNewRoute.getMudOutgoing().getLocalInterfaceFullName()) 
				&& mudVia.getIpv6Info().getLinkLocalAddress().equals(audNewRoute.getMudVia().getIpv6Info().getLinkLocalAddress()) 
				&& mudReachable == audNewRoute.getMudReachable()
				&& mstrAlgoUsed.equals(audNewRoute.getMstrAlgoUsed())) {
			
			return true;
		}
		
		return false;
	}

	public EigrpReachable getEigrpReachable() {
		return eigrpReachable;
	}

	public void setEigrpReachable(EigrpReachable eigrpReachable) {
		this.eigrpReachable = eigrpReachable;
	}

}
