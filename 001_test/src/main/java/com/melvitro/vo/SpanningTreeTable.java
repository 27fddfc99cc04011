package com.melvitro.vo;

import com.melvitro.common.SwitchComparator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.log4j.Logger;

/**
 * <B>SpanningTreeTable ::</B> This is a helper class to store spanning tree
 * algorithm input on the perVLAN basis.
 */

public class SpanningTreeTable implements Serializable
{
	/**  The advertised path cost. */
	private Map<InterfaceVO, Long> malAdvertisedPathCost = new HashMap<InterfaceVO, Long>();

	/**  The path cost. */
	private Map<InterfaceVO, Long> malPathCost = new HashMap<InterfaceVO, Long>();
	
	/**  The full path cost. */
	private Map<InterfaceVO, Long>	malFullPathCost	= new HashMap<InterfaceVO, Long>();
	
	/**  The root port. */
	private InterfaceVO mudRootPort;

	/**  List of Designated Port. */
	private CopyOnWriteArrayList<InterfaceVO> malDesignatedPort = new CopyOnWriteArrayList<InterfaceVO>();

	/**  List of Non Switch Port. */
	private List<InterfaceVO> malNonSwitchPort = new ArrayList<InterfaceVO>();
	
	/**  Set of ports in blocked state. */
	private Set<InterfaceVO> malBlockedState = new HashSet<InterfaceVO>();

	/**  Map of connected interface. */
	private Map<InterfaceVO, InterfaceVO> malConnectedInterfaces = new HashMap<InterfaceVO, InterfaceVO>();

	/**  VlanDetailsVO. */
	private VlanDetailsVO mudVlanDetailsVO;
	
	/**  flag the root. */
	private boolean mbroot = false;

	/**  The vlan ID. */
	private String mstrVlanID = "";
	
	/** LOGGER.*/
	private static final Logger	LOGGER	= Logger.getLogger(SpanningTreeTable.class.getName());
	
	/**
	 * Gets the boolean <code>true</code> means root.
	 * 
	 * @return the boolean <code>true</code> means root.
	 */
	public boolean isRoot()
	{
		return mbroot;
	}

	/**
	 * Sets the boolean <code>true</code> means root.
	 * 
	 * @param aroot the new boolean <code>true</code> means root.
	 */
	public void setRoot(boolean aroot)
	{
		this.mbroot = aroot;
	}
	
	/**
	 * Gets the advertised path cost.
	 * 
	 * @return the advertised path cost
	 */
	public Map<InterfaceVO, Long> getAdvertisedPathCost()
	{
		return malAdvertisedPathCost;
	}

	/**
	 * Sets the advertised path cost.
	 * 
	 * @param aamAdvertisedPathCost the am advertised path cost
	 */
	public void setAdvertisedPathCost(Map<InterfaceVO, Long> aamAdvertisedPathCost)
	{
		this.malAdvertisedPathCost = aamAdvertisedPathCost;
	}

	/**
	 * Gets the blocked state.
	 * 
	 * @return the blocked state
	 */
	public Set<InterfaceVO> getBlockedState()
	{
		return malBlockedState;
	}

	/**
	 * Sets the blocked state.
	 * 
	 * @param aalBlockedState the new blocked state
	 */
	public void setBlockedState(Set<InterfaceVO> aalBlockedState)
	{
		this.malBlockedState = aalBlockedState;
	}

	/**
	 * Gets the designated port.
	 * 
	 * @return the designated port
	 */
	public CopyOnWriteArrayList<InterfaceVO> getDesignatedPort()
	{
		return malDesignatedPort;
	}

	/**
	 * Sets the designated port.
	 * 
	 * @param aldDesignatedPort the new designated port
	 */
	public void setDesignatedPort(List<InterfaceVO> aldDesignatedPort)
	{
		// The argument must be a CopyOnWriteArrayList, otherwise the cast throws
		// ClassCastException.
		this.malDesignatedPort = (CopyOnWriteArrayList<InterfaceVO>) aldDesignatedPort;
	}

	/**
	 * Gets the path cost.
	 * 
	 * @return the path cost
	 */
	public Map<InterfaceVO, Long> getPathCost()
	{
		return malPathCost;
	}

	/**
	 * Sets the path cost.
	 * 
	 * @param amPathCost the am path cost
	 */
	public void setPathCost(Map<InterfaceVO, Long> amPathCost)
	{
		this.malPathCost = amPathCost;
	}

	/**
	 * Gets the root port.
	 * 
	 * @return the root port
	 */
	public InterfaceVO getRootPort()
	{
		return mudRootPort;
	}

	/**
	 * Sets the root port.
	 * 
	 * @param audRootPort the new root port
	 */
	public void setRootPort(InterfaceVO audRootPort)
	{
		this.mudRootPort = audRootPort;
	}

	/**
	 * Gets the connected interfaces.
	 * 
	 * @return the connected interfaces
	 */
	public Map<InterfaceVO, InterfaceVO> getConnectedInterfaces()
	{
		return malConnectedInterfaces;
	}

	/**
	 * Sets the connected interfaces.
	 * 
	 * @param aalConnectedInterfaces the am connected interfaces
	 */
	public void setConnectedInterfaces(Map<InterfaceVO, InterfaceVO> aalConnectedInterfaces)
	{
		this.malConnectedInterfaces = aalConnectedInterfaces;
	}

	/**
	 * <B>selectRootPort() :: </B> This method is to select root port among n
	 * no. of connected interfaces.
	 */
	public void selectRootPort()
	{
		// On a non-root bridge, each connected port's full path cost is its own path cost plus the
		// cost the neighbour port advertised, or just its own cost when the neighbour advertised
		// nothing. For example, 19 + 4 = 23. On the root no candidates are collected and the root
		// port keeps its previous value. It reads the maps filled by setAdvertisedPathCost(), so
		// that must run first.
		Set pdPorts = malConnectedInterfaces.keySet();
		// create iterator on keySet
		Iterator itr = pdPorts.iterator();
		InterfaceVO interfaceVO = null, cnnctdIntrfc = null;
		Long nInterfaceCost = 0L, nAdvertiseCost = 0L, nTotalCost = 0L;
		Map<InterfaceVO, Long> mapCnnctdFPC = new HashMap<InterfaceVO, Long>();
		// Put elements to the map
		while (itr.hasNext())
		{
			interfaceVO = (InterfaceVO) itr.next();
			LOGGER.debug("interfaceVO.getLocalInterfaceFullName() = "+interfaceVO.getLocalInterfaceFullName());
			if (!isRoot())
			{
				nInterfaceCost = malPathCost.get(interfaceVO);
				cnnctdIntrfc = malConnectedInterfaces.get(interfaceVO);
				LOGGER.debug("con interfaceVO Full Name = "+cnnctdIntrfc.getLocalInterfaceFullName());
				nAdvertiseCost = malAdvertisedPathCost.get(cnnctdIntrfc);
				if(nAdvertiseCost != null)
				{
					nTotalCost = nInterfaceCost + nAdvertiseCost;
				}
				else
				{
					nTotalCost = nInterfaceCost;
				}
				malFullPathCost.put(interfaceVO, nTotalCost);
				mapCnnctdFPC.put(interfaceVO, nTotalCost);
			}
		}
		List<InterfaceVO> fcInterF = new ArrayList<InterfaceVO>(mapCnnctdFPC.keySet());
		
		if(!fcInterF.isEmpty())
		{
			if(fcInterF.size()==1)
			{
				mudRootPort = (InterfaceVO) fcInterF.get(0);
			}
			else
			{
				// Each entry is "index#cost". The index points back into fcInterF, so that list
				// must not be reordered until the winner is resolved.
				String costEntries[] = new String[fcInterF.size()];
				int x = 0;
				itr = fcInterF.iterator();
				String strVal = "";
				while (itr.hasNext())
				{
					interfaceVO = (InterfaceVO) itr.next();
					strVal = mapCnnctdFPC.get(interfaceVO).toString();
					costEntries[x] = new String(x + "#" + strVal);
					x++;
				}
				Arrays.sort(costEntries, new SwitchComparator());

				x = 0;
				int size = fcInterF.size();
				Long nP1 = null, nP2 = null;
				int strSw1 = 0, strSw2 = 0;
				String firstEntry = null, secondEntry = null;
				Integer nFinalSw = null;
				if(size>1)
				{
					// Only the first two sorted entries are compared. Equal costs go to the port
					// with the lexicographically smaller or equal MAC string; otherwise the first
					// entry wins.
					firstEntry = costEntries[0];
					nP1 = Long.parseLong(firstEntry.substring(firstEntry.indexOf("#")+1));
					secondEntry = costEntries[1];
					nP2 = Long.parseLong(secondEntry.substring(secondEntry.indexOf("#")+1));
					if(nP1.compareTo(nP2)==0)
					{
						strSw1 = Integer.parseInt(firstEntry.substring(0,firstEntry.indexOf("#")));
						strSw2 = Integer.parseInt(secondEntry.substring(0,secondEntry.indexOf("#")));
						String mac1 = fcInterF.get(strSw1).getMstrMAC();
						String mac2 = fcInterF.get(strSw2).getMstrMAC(); 
						if(mac1.compareTo(mac2)<=0)
						{
							nFinalSw = strSw1;
						}
						else
						{
							nFinalSw = strSw2;
						}
					}
					else
					{
						nFinalSw = Integer.parseInt(firstEntry.substring(0,firstEntry.indexOf("#")));	
					}
				}
				if (nFinalSw == null)
				{
					nFinalSw = Integer.parseInt(costEntries[0].substring(0,costEntries[0].indexOf("#")));
				}
				mudRootPort = (InterfaceVO) fcInterF.get(nFinalSw);
			}
		}
	}

	/**
	 * Select designated port.
	 */
	public void selectDesignatedPort()
	{
		// Requires selectRootPort() to have set the root port. For each link to a non-root
		// neighbour switch, it compares this bridge's best full path cost excluding that port
		// against the neighbour's best cost excluding its own end. The end with the lower cost
		// becomes designated, and a tie goes to the smaller or equal MAC. This bridge's own root
		// port is never added. When the neighbour's end wins, that end is added to this table's
		// list, so the list can hold interfaces of other switches. Links to the root bridge are
		// skipped. An exception is logged and leaves the list partly filled.
		try
		{
			Set pdPorts = malConnectedInterfaces.keySet();
			Iterator itr = pdPorts.iterator();
			InterfaceVO interfaceVO = null, cnnctdIntrfc = null;
			Long nAdvertiseCost1 = 0L, nAdvertiseCost2 = 0L;
			Device parentdevice = null;
			Switch sw = null;
			Map<InterfaceVO,Long> alFullPathCostCon = null;
			String mac1 = "";
			String mac2 = "";
			while (itr.hasNext())
			{
				interfaceVO = (InterfaceVO) itr.next();
				LOGGER.debug("interfaceVO Full Name = "+interfaceVO.getLocalInterfaceFullName());
				if (!isRoot())
				{
					cnnctdIntrfc = malConnectedInterfaces.get(interfaceVO);
					LOGGER.debug("con-interfaceVO Full Name = "+cnnctdIntrfc.getLocalInterfaceFullName());
					parentdevice = cnnctdIntrfc.getParentDevice();
					if (parentdevice instanceof Switch)
					{
						sw = (Switch) parentdevice;
						LOGGER.debug("sw ArrayPosition = "+sw.getArrayPosition());
						SpanningTreeTable sptTable = (SpanningTreeTable) sw.getSptTable().get(mstrVlanID);
						if (sptTable != null)
						{
							if(sptTable.isRoot()) continue;
							
							alFullPathCostCon = sptTable.getFullPathCost();
							nAdvertiseCost1 = getCostExcludingOnePort(malFullPathCost,interfaceVO);
							nAdvertiseCost2 = getCostExcludingOnePort(alFullPathCostCon,cnnctdIntrfc);
							if ((nAdvertiseCost1.compareTo(nAdvertiseCost2)<0) && !mudRootPort.equals(interfaceVO))
							{
								malDesignatedPort.add(interfaceVO);
								continue;
							}
							if ((nAdvertiseCost1.compareTo(nAdvertiseCost2)==0))
							{
								mac1 = interfaceVO.getMstrMAC();
								mac2 = cnnctdIntrfc.getMstrMAC();
								if (mac1.compareTo(mac2)<=0)
								{
									if (!mudRootPort.equals(interfaceVO))
									{
										malDesignatedPort.add(interfaceVO);
									}
									continue;
								}
								else
								{
									malDesignatedPort.add(cnnctdIntrfc);
									continue;
								}
							}
							if ((nAdvertiseCost1.compareTo(nAdvertiseCost2)>0))
							{
								malDesignatedPort.add(cnnctdIntrfc);
							}
						}
					}
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			LOGGER.error(e+e.getMessage());
		}
	}
	
	/**
	 * Gets the cost excluding one port.
	 *
	 * @param aamFullPathCost the am full path cost
	 * @param audInterfaceVO the <code>InterfaceVO</code> Object.
	 * @return the cost excluding one port
	 */
	private Long getCostExcludingOnePort(Map<InterfaceVO,Long> aamFullPathCost,InterfaceVO audInterfaceVO)
	{
		// Copies the keys so the caller's map is not changed. With no other port the result is 0;
		// with one other port it is that port's cost; otherwise it is the cost part of the first
		// entry after sorting. For example, with costs A=19, B=23 and C=38 and A excluded, B and C
		// are sorted.
		Set<InterfaceVO> interF = new HashSet<InterfaceVO>(aamFullPathCost.keySet());
		LOGGER.debug("removing interfaceVO Full Name = "+audInterfaceVO.getLocalInterfaceFullName());
		interF.remove(audInterfaceVO);
		String strVal = "";
		int size = interF.size();
		if(size==0)
		{
			return 0L;
		}
		else
		{
			String costEntries[] = new String[size];
			int x = 0;
			Iterator<InterfaceVO> itr = interF.iterator();
			InterfaceVO interfaceVO = null;
			while (itr.hasNext())
			{
				interfaceVO = (InterfaceVO) itr.next();
				if(size==1)
				{
					return aamFullPathCost.get(interfaceVO);
				}
				else
				{
					strVal = aamFullPathCost.get(interfaceVO).toString();
					costEntries[x] = new String(x + "#" + strVal);
					x++;
				}			
			}
			Arrays.sort(costEntries, new SwitchComparator());
			return Long.parseLong(costEntries[0].substring(costEntries[0].indexOf("#")+1));
		}
	}
	
	/**
	 * <B>selectBlockedPort ::</B> This method is to decide which non-root port
	 * will wait in blocking state.
	 */
	public void selectBlockedPort()
	{
		// interface vo refer<code>InterFaceVO<code> object holds the available non-root port.
		Set<InterfaceVO> alAvailableSet = malConnectedInterfaces.keySet();
		// refering <code> UdInterfaceVO<code> for any port.
		InterfaceVO udInterfaceVO = null;
		// Must run after the root and designated ports are chosen. Every connected port that is
		// neither becomes blocked, and the set ignores repeats.
		Iterator<InterfaceVO> itrSet = alAvailableSet.iterator();
		while (itrSet.hasNext())
		{
			udInterfaceVO = (InterfaceVO) itrSet.next();
			if (!malDesignatedPort.contains(udInterfaceVO)	&& !mudRootPort.equals(udInterfaceVO))
			{
				malBlockedState.add(udInterfaceVO);
			}
		}
	}

	/**
	 * <B>updateAdvertisedPathCost ::</B> This method is update Advertisted path
	 * cost of edge interfaces of root bridge.
	 * 
	 * @param audTopology
	 *            A reference to the TOPOLOGY Object.
	 */
	public void updateAdvertisedPathCost(Topology audTopology)
	{
		// Only acts on the root bridge. Every connected port gets the same value in the
		// advertised, full and path cost maps; non-switch ports get only full and path cost. The
		// key must be non-empty for the prefix check. For example, a port keyed with "g" and no
		// STP override gets 4 in all three maps.
		Set<InterfaceVO> pdPorts = malConnectedInterfaces.keySet();
		// create iterator on keySet
		Iterator<InterfaceVO> itr = pdPorts.iterator();
		InterfaceVO interfaceVO = null;
		// Put elements to the map
		Long nLastCost = new Long(0L);
		while (itr.hasNext())
		{
			interfaceVO = (InterfaceVO) itr.next();
			if (isRoot())
			{	
				if ("405".equals(audTopology.getStrLabSeq()))
				{
					if (interfaceVO.getMStrKey().substring(0, 1).equalsIgnoreCase("f"))
					{
						nLastCost = new Long(19L);
					}
					if (interfaceVO.getMStrKey().substring(0, 1).equalsIgnoreCase("g"))
					{
						if(interfaceVO.isSTPCost())
						{
							nLastCost = new Long(interfaceVO.getStpCost().longValue());
						}
						else
						{
							nLastCost = new Long(4L);
						}
					}
				}
				malAdvertisedPathCost.put(interfaceVO, nLastCost);
				malFullPathCost.put(interfaceVO, nLastCost);
				malPathCost.put(interfaceVO, nLastCost);
			}
		}
		
		itr = getNonSwitchPort().iterator();
		while (itr.hasNext())
		{
			interfaceVO = (InterfaceVO) itr.next();
			if (isRoot())
			{	
				if ("405".equals(audTopology.getStrLabSeq()))
				{
					if (interfaceVO.getMStrKey().substring(0, 1).equalsIgnoreCase("f"))
					{
						nLastCost = new Long(19L);
					}
					if (interfaceVO.getMStrKey().substring(0, 1).equalsIgnoreCase("g"))
					{
						if(interfaceVO.isSTPCost())
						{
							nLastCost = new Long(interfaceVO.getStpCost().longValue());
						}
						else
						{
							nLastCost = new Long(4L);
						}
					}
				}
				malFullPathCost.put(interfaceVO, nLastCost);
				malPathCost.put(interfaceVO, nLastCost);
			}
		}
	}

	/**
	 * <B>setAdvertisedPathCost ::</B> This method is to update Advertisted path
	 * cost of all downstream designated interface.
	 */
	public void setAdvertisedPathCost()
	{
		// Ports facing the root bridge are added directly. Other switch-facing ports and
		// unconnected ports are collected by name and sorted before being added. A port whose
		// neighbour is a device other than a Switch is left out. When two ports share a name, only
		// the later one is kept.
		Set<InterfaceVO> pdPorts = new HashSet<InterfaceVO>();
		// create iterator on keySet
		Iterator<InterfaceVO> itr = malConnectedInterfaces.keySet().iterator();
		InterfaceVO interfaceVO = null;
		InterfaceVO cnnctdIntrfc = null;
		String strInterfaceKey = null;
		Long nInterfaceCost = 0L, nAdvertiseCost = 0L;
		Set<InterfaceVO> visitedInterfaces = new HashSet<InterfaceVO>();
		Set<Switch> visitedSw = new HashSet<Switch>();
		Map<String,Long> pdInterfaceVlanCost = null;
		Map<String,InterfaceVO> mapOrderIntVO = new HashMap<String,InterfaceVO>();
		List<String> alOrderIntVO = new ArrayList<String>();
		Switch swTmp = null;
		while (itr.hasNext())
		{
			interfaceVO = (InterfaceVO) itr.next();
			if (interfaceVO.getConnectedInterface()!= null)
			{
				if(interfaceVO.getConnectedInterface().getParentDevice() instanceof Switch)
				{
					swTmp = (Switch) interfaceVO.getConnectedInterface().getParentDevice();
					SpanningTreeTable spt = (SpanningTreeTable) swTmp.getSptTable().get(mstrVlanID);
					if(spt.isRoot())
					{
						pdPorts.add(interfaceVO);
					}
					else
					{
						alOrderIntVO.add(interfaceVO.getMstrName());
						mapOrderIntVO.put(interfaceVO.getMstrName(),interfaceVO);	
					}
				}			
			}
			else
			{
				alOrderIntVO.add(interfaceVO.getMstrName());
				mapOrderIntVO.put(interfaceVO.getMstrName(),interfaceVO);
			}
		}
		Collections.sort(alOrderIntVO);
		Iterator<String> itr2 = alOrderIntVO.iterator();
		while(itr2.hasNext())
		{
			pdPorts.add(mapOrderIntVO.get(itr2.next()));
		}
		itr2 = null;
		mapOrderIntVO.clear();
		alOrderIntVO.clear();
		itr = pdPorts.iterator();
		while (itr.hasNext())
		{
			// The visited sets are rebuilt for each port so every walk is independent. This switch
			// is marked so that a walk returning to it yields -1.
			visitedSw = new HashSet<Switch>();
			visitedInterfaces = new HashSet<InterfaceVO>();
			interfaceVO = (InterfaceVO) itr.next();
			LOGGER.debug("interfaceVO Full Name = "+interfaceVO.getLocalInterfaceFullName());	
			if (!isRoot())
			{
				strInterfaceKey = interfaceVO.getMStrKey();
				// Needs the VLAN details to be set. A VLAN-specific cost for the port's key takes
				// precedence over the interface's own STP cost.
				pdInterfaceVlanCost = mudVlanDetailsVO.getInterfaceVlanCost();
				if(pdInterfaceVlanCost.containsKey(strInterfaceKey))
				{
					nInterfaceCost = pdInterfaceVlanCost.get(strInterfaceKey);
					malPathCost.put(interfaceVO, nInterfaceCost);
				}
				else
				{
					nInterfaceCost = interfaceVO.getStpCost();
					malPathCost.put(interfaceVO, nInterfaceCost);
				}				
				cnnctdIntrfc = malConnectedInterfaces.get(interfaceVO);
				LOGGER.debug("con-interfaceVO Full Name = "+cnnctdIntrfc.getLocalInterfaceFullName());	
				if(!visitedInterfaces.contains(cnnctdIntrfc))
				{
					visitedSw.add((Switch)interfaceVO.getParentDevice());
					visitedInterfaces.add(cnnctdIntrfc);
					nAdvertiseCost = getAdvertiseCost(cnnctdIntrfc,visitedInterfaces,visitedSw);
					// Stored under the neighbour's interface, which is where selectRootPort()
					// looks it up.
					malAdvertisedPathCost.put(cnnctdIntrfc, nAdvertiseCost);
				}
			}
		}
	}

	/**
	 * <B>getAdvertiseCost ::</B> This method is to update Advertisted path cost
	 * recursively.
	 * 
	 * @param interfaceVO
	 *            A reference to the INTERFACEVO Object of switch.
	 * @param apdVisitedInterfaces
	 *            pass the Set of <code>InterfaceVO</code> Object
	 * @param aVisitedSw
	 *            pass the Set of <code>Switch</code> Object
	 * @return the advertise cost, or -1 if the switch was already visited
	 */
	private Long getAdvertiseCost(InterfaceVO interfaceVO,Set<InterfaceVO> apdVisitedInterfaces,Set<Switch> aVisitedSw)
	{
		// Returns the lowest summed cost toward the root as seen from the switch that owns
		// interfaceVO. It returns 0 when that device is not a Switch, has no table for this VLAN,
		// is the root, does not carry the VLAN, or has no unvisited port left. It returns -1 when
		// the switch is already in aVisitedSw. Only setAdvertisedPathCost() adds to aVisitedSw, so
		// -1 means the path reached the starting switch again; other loops are stopped by the
		// shared interface set. On an exception it logs the error and returns 0.
		Device parentDevice = null;
		InterfaceVO interFc = null;
		InterfaceVO cnnctdIntrfc = null;
		Long nAdvertiseCost = 0L;
		Long nLastCost = 0L;
		Long nExtractedCost = 0L;
		Long nExtractedCostPre = 0L;
		parentDevice = interfaceVO.getParentDevice();
		LOGGER.debug("interfaceVO Full Name in recursive = "+interfaceVO.getLocalInterfaceFullName());	
		SpanningTreeTable treeTable = null;
		VlanDetailsVO detailsVO = null;
		try
		{
			if (parentDevice instanceof Switch)
			{
				Switch sw = (Switch) parentDevice;
				LOGGER.debug("sw ArrayPosition = "+sw.getArrayPosition());	
				treeTable = (SpanningTreeTable) sw.getSptTable().get(mstrVlanID);
				if (treeTable != null)
				{
					if(treeTable.isRoot())
						return nAdvertiseCost;
					
					if (!aVisitedSw.contains(sw))
					{
						if (sw.getHashMapVlanTable().containsKey(mstrVlanID))
						{
							Set<InterfaceVO> pdPorts = new LinkedHashSet<InterfaceVO>();
							// create iterator on keySet
							Iterator<InterfaceVO> itr = treeTable.getConnectedInterfaces().keySet().iterator();
							
							Map<String,InterfaceVO> mapOrderIntVO = new HashMap<String,InterfaceVO>();
							List<String> alOrderIntVO = new ArrayList<String>();
							Switch swTmp = null;
							while (itr.hasNext())
							{
								interfaceVO = (InterfaceVO) itr.next();
								if (interfaceVO.getConnectedInterface()!= null)
								{
									if(interfaceVO.getConnectedInterface().getParentDevice() instanceof Switch)
									{
										swTmp = (Switch) interfaceVO.getConnectedInterface().getParentDevice();
										SpanningTreeTable spt = (SpanningTreeTable) swTmp.getSptTable().get(mstrVlanID);
										if(spt.isRoot())
										{
											pdPorts.add(interfaceVO);
										}
										else
										{
											alOrderIntVO.add(interfaceVO.getMstrName());
											mapOrderIntVO.put(interfaceVO.getMstrName(),interfaceVO);	
										}
									}			
								}
								else
								{
									alOrderIntVO.add(interfaceVO.getMstrName());
									mapOrderIntVO.put(interfaceVO.getMstrName(),interfaceVO);
								}
							}
							Collections.sort(alOrderIntVO);
							Iterator<String> itr2 = alOrderIntVO.iterator();
							while(itr2.hasNext())
							{
								pdPorts.add(mapOrderIntVO.get(itr2.next()));
							}
							itr2 = null;
							mapOrderIntVO.clear();
							alOrderIntVO.clear();
							itr = pdPorts.iterator();
							
							List<Long> alACost = new ArrayList<Long>();
							while (itr.hasNext())
							{
								Long nLanExtractedADC = 0L;
								interFc = (InterfaceVO) itr.next();
								LOGGER.debug("interfaceVO Full Name = "+interFc.getLocalInterfaceFullName());
								if (!apdVisitedInterfaces.contains(interFc))
								{	
									cnnctdIntrfc = (InterfaceVO) treeTable.getConnectedInterfaces().get(interFc);
									LOGGER.debug("connected interfaceVO Full Name = "+cnnctdIntrfc.getLocalInterfaceFullName());
									// Both ends are marked before recursing so the neighbour does
									// not walk back over the same link. The set is shared by every
									// branch of one walk, so a port reached by one branch is
									// skipped by the others.
									apdVisitedInterfaces.add(interFc);
									apdVisitedInterfaces.add(cnnctdIntrfc);
									
									// update to local cost according to "Vlan
									// and Port wise"																		
									if (sw.getVlanDetails().containsKey(mstrVlanID))
									{
										detailsVO = (VlanDetailsVO) sw.getVlanDetails().get(mstrVlanID);
										if (detailsVO.getInterfaceVlanCost().containsKey(interFc.getMStrKey()))
										{
											nLastCost = (Long) detailsVO.getInterfaceVlanCost().get(interFc.getMStrKey());
										}
										else
										{
											nLastCost = interFc.getStpCost();
										}
									}
									else
									{
										nLastCost = interFc.getStpCost();
									}									
									
									// advertised cost of the neighbour, computed recursively
									nExtractedCost = getAdvertiseCost(cnnctdIntrfc,apdVisitedInterfaces,aVisitedSw);
									// A result of -1 means the walk came back to the starting
									// switch. In that case the previous port's sum is added in.
									// For example, a local cost of 19 after an earlier sum of 23
									// gives 19 + (-1) + 23 = 41. Otherwise the entry is local cost
									// plus neighbour cost, for example 19 + 4 = 23.
									if(nExtractedCost.compareTo(-1L)!=0)
									{										
										nLanExtractedADC = nLanExtractedADC + nLastCost + nExtractedCost;
										nExtractedCostPre = nLanExtractedADC;
										alACost.add(nLanExtractedADC);
									}									
									else
									{
										nLanExtractedADC = nLanExtractedADC + nLastCost + nExtractedCost + nExtractedCostPre;
										alACost.add(nLanExtractedADC);
									}									
								}
								else
								{
									LOGGER.debug("Left interfaceVO in recursive Full Name = "+interFc.getLocalInterfaceFullName()+" :: "+interFc.getMstrMAC());
									continue;
								}
							}
							if(!alACost.isEmpty())
							{
								Collections.sort(alACost);
								nAdvertiseCost = alACost.get(0);
							}
						}
					}
					else
					{
						return -1L;
					}
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			LOGGER.error(e+e.getMessage());
		}
		return nAdvertiseCost;
	}

	/**
	 * Gets the vlan details.
	 * 
	 * @return the vlan details
	 */
	public VlanDetailsVO getVlanDetailsVO()
	{
		return mudVlanDetailsVO;
	}

	/**
	 * Sets the vlan details.
	 * 
	 * @param audVlanDetailsVO
	 *            the <code>VlanDetailsVO</code> object.
	 */
	public void setVlanDetailsVO(VlanDetailsVO audVlanDetailsVO)
	{
		this.mudVlanDetailsVO = audVlanDetailsVO;
	}

	/**
	 * Getter for Vlan ID.
	 * 
	 * @return the Id of Vlan
	 */
	public String getVlanID()
	{
		return mstrVlanID;
	}

	/**
	 * Setter for Vlan ID.
	 * 
	 * @param astrVlanID the new Id of Vlan
	 */
	public void setVlanID(String astrVlanID)
	{
		this.mstrVlanID = astrVlanID;
	}

	/**
	 * Gets the full path cost.
	 * @return the full path cost
	 */
	public Map<InterfaceVO, Long> getFullPathCost()
	{
		return malFullPathCost;
	}

	/**
	 * Sets the full path cost.
	 * 
	 * @param amFullPathCost the am full path cost
	 */
	public void setFullPathCost(Map<InterfaceVO, Long> amFullPathCost)
	{
		this.malFullPathCost = amFullPathCost;
	}

	/**
	 * Gets the non switch port.
	 * 
	 * @return the non switch port
	 */
	public List<InterfaceVO> getNonSwitchPort()
	{
		return malNonSwitchPort;
	}

	/**
	 * Sets the non switch port.
	 * 
	 * @param aalNonSwitchPort the new non switch port
	 */
	public void setNonSwitchPort(List<InterfaceVO> aalNonSwitchPort)
	{
		this.malNonSwitchPort = aalNonSwitchPort;
	}
}
