/*
 * Resolves the translated outgoing IP for an inside local address and keeps it, with the pool and
 * access-list details it used, on this object. updateNatVO is the entry point: it checks the
 * interfaces' NAT inside and outside roles, then getNetID walks the router's NAT translation table
 * and access lists to find the matching rule. That rule takes an address from a NAT pool, updating
 * the pool's counter and its source-to-pooled-IP mappings, or from an interface. getPooledUsedIp
 * lets a source that already holds a pooled address keep it. checkNetID repeats the rule match
 * without changing state and only reports whether the rule is overloaded.
 */
package com.melvitro.vo;

import com.melvitro.common.Validate;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * This will hold properties of NAT of a router.
 * 
 * */
public class NatVO implements Serializable
{
	private static final Logger LOGGER = Logger.getLogger(NatVO.class.getName());
	/**
	 * The three interfaces are assigned together by updateNatVO; toString reads the names of the
	 * incoming and outgoing ones, so it expects them to be set first.
	 */
	private InterfaceVO mudIncomingInterface;
	private InterfaceVO mudNextHopInterface;
	private InterfaceVO mudOutGoingInterface;
	/**
	 * String fields start empty rather than null. mstrPoolName stays empty until getNetID takes an
	 * address from a pool, and updateNatVO uses a non-empty name to record that address as used.
	 */
	private String mstrIncomingPortIP = "";
	private String mstrOutGoingPortIP = "";
	private String mstrAclVal = "";
	private String mstrPoolName = "";
	private String mstrNetMast = "";
	private String mstrStartIP = "";
	private String mstrEndIP = "";	
	private String mstrProtocol = "";	
	/**
	 * Pool size and allocation counter copied from the router's pool table when a pool rule
	 * matches; getNetID compares the two to choose how to hand out an address.
	 */
	private int mnPoolSize = 0;
	private int mnAllocatedSize = 0;
	/**
	 * Turned on by getNetID when the matched rule is overloaded; no code in this class passes
	 * false to setPAT.
	 */
	private boolean isPAT = false;
	
	/**
	 * Scratch state shared by getNetID and getPooledUsedIp: the last mapping created and the
	 * iterator over a pool's mappings, both overwritten on each use.
	 */
	SourceDestinationPooledIP sourceDestinationPooledIP = null;
	Iterator<SourceDestinationPooledIP> poolItr = null;
	
	/**
	 * <p>
	 * It checks that the incoming interface is NAT inside and the outgoing interface is NAT outside,
	 * then looks up the network id of the inside local IP and fetches the outgoing IP for it;
	 * an IP taken from a pool is recorded as used on the router.
	 * 
	 * @return boolean true if every nat parameter is set properly else false.
	 * 
	 * 
	 * */
	public boolean updateNatVO(InterfaceVO audIncomingInterface, InterfaceVO audNextHopInterface,InterfaceVO audOutGoingInterface,String astrProtocol,Router audRouter,String astrInsideLocal)
	{
		// Both interfaces are required; the next hop may be null. The four fields are assigned
		// before the role checks, so a later false return still leaves them changed.
		if ( audIncomingInterface != null && audOutGoingInterface != null)
		{
			this.mudIncomingInterface = audIncomingInterface;
			this.mudOutGoingInterface = audOutGoingInterface;
			this.mudNextHopInterface = audNextHopInterface;
			this.mstrProtocol = astrProtocol;
		}
		else
		{
			return false;
		}
		// The role text is compared ignoring case, so INSIDE or Inside also pass, while a null
		// role fails; the outgoing side below must be marked outside in the same way.
		if ( this.mudIncomingInterface.getIPNatInOutStatus() != null && this.mudIncomingInterface.getIPNatInOutStatus().equalsIgnoreCase("inside"))
		{

		}
		else 
		{
			return false;
		}
		if ( this.mudOutGoingInterface.getIPNatInOutStatus() != null && this.mudOutGoingInterface.getIPNatInOutStatus().equalsIgnoreCase("outside"))
		{

		}
		else 
		{
			return false;
		}
		String strOutNetID = null;
		// Must be set before getNetID, which matches this address against the access lists.
		this.mstrIncomingPortIP = astrInsideLocal;
		strOutNetID = getNetID(audRouter);
		if ( strOutNetID != null)
		{
			this.mstrOutGoingPortIP = strOutNetID;
		}
		else
		{
			return false;
		}
		// A non-empty pool name means a pool supplied the address, on this call or an earlier one
		// on the same object. The address is appended to the router's used-IP list for that pool,
		// a new list is made on first use, and the list is stored back under the pool name.
		if ( !this.mstrPoolName.equalsIgnoreCase(""))
		{
			List<String> alIPLst = new ArrayList<String>();
			alIPLst = audRouter.getUsedIPfromPool().get(this.mstrPoolName);
			if ( alIPLst != null)
			{
				alIPLst.add(strOutNetID);
			}
			else
			{
				alIPLst = new ArrayList<String>();
				alIPLst.add(strOutNetID);
			}
			audRouter.getUsedIPfromPool().put(this.mstrPoolName,alIPLst );
		}
		return true;
	}

	/**
	 * it will basically come to know about net id of a ip in a packet
	 * 
	 * @return string 
	 * 
	 * */
	private String getNetID(Router audRouter)
	{
		String strFinalVal = null;
    	// The loop picks the first translation-table key, in the map's iteration order, whose
    	// access list covers the inside IP.
    	Map<String, IpNatTranslationTableDetails> pdIpNatTranslationTableMap= audRouter.getAIpNatTranslationTable();

        Iterator<String> itr = pdIpNatTranslationTableMap.keySet().iterator();
        String strASL = null;
        ArrayList<Access_listVO> accessList= null;
        Integer nASLKey = null;
    	boolean isNumber = false;
    	String strRequiredNetId = null;
        while (itr.hasNext())
        {
        	strASL = itr.next();
        	Access_listVO udAccess_listVO = null;
            if (isNumber)
            {
	            if ( audRouter.getApdAccessList().containsKey(nASLKey))
	            {
	            	accessList = (ArrayList<Access_listVO>) audRouter.getApdAccessList().get(nASLKey);
	            	if ( accessList != null)
	            	{
	            		Iterator<Access_listVO> accessListSet = accessList.iterator();
	            		while ( accessListSet.hasNext())
	            		{
	            			udAccess_listVO = accessListSet.next();
	            	    	String strMask = Validate.getMask(udAccess_listVO.getMstrSourceWildCard());
	            			String strNatId = Validate.getNetwork(this.mstrIncomingPortIP, strMask);
	            			if (strNatId.equalsIgnoreCase(udAccess_listVO.getMstrSource()))
	            				{
	            				strRequiredNetId = strNatId;
	            				this.mstrNetMast = strMask;
	            				this.mstrAclVal = strASL;
	            				break;
	            				}	            			
	            		}
	            	}	            
	            }
            }
            else
            {

	            // The key is looked up as a string in the router's access-list map. Within its
	            // list, the first entry whose source equals the inside IP's network under the mask
	            // built from that entry's wildcard wins, and the mask and key are stored on this
	            // object.
	            if ( audRouter.getApdAccessList().containsKey(strASL))
	            {
	            	accessList = (ArrayList<Access_listVO>) audRouter.getApdAccessList().get(strASL);
	            	if ( accessList != null)
	            	{
	            		Iterator<Access_listVO> accessListSet = accessList.iterator();
	            		while ( accessListSet.hasNext())
	            		{
	            			udAccess_listVO = accessListSet.next();
	            	    	String strMask = Validate.getMask(udAccess_listVO.getMstrSourceWildCard());
	            			String strNatId = Validate.getNetwork(this.mstrIncomingPortIP, strMask);
	            			if (strNatId.equalsIgnoreCase(udAccess_listVO.getMstrSource()))
	            				{
	            				strRequiredNetId = strNatId;
	            				this.mstrNetMast = strMask;
	            				this.mstrAclVal = strASL;
	            				break;
	            				}
	            			
	            		}
	            	}	            
	            }

            }
            // Stopping at the first match keeps strASL naming the matched key for the table lookup
            // after the loop.
            if ( strRequiredNetId != null)
            	break;
        }
        // No rule covers the inside IP, so there is no translation and updateNatVO returns false.
        if ( strRequiredNetId == null)
        	return null;
        IpNatTranslationTableDetails udTableDetails = pdIpNatTranslationTableMap.get(strASL);
        // A rule naming a pool takes its address from that pool; otherwise a rule with an
        // interface uses the interface's own IP.
        if ( udTableDetails.getAslPool() != null)
        {
        	String strPoolID = udTableDetails.getAslPool();
        	boolean	found = false;
        	
        	Map<String, IpNatPoolTableVO> udIpNatPoolTableDetails =audRouter.getAIpNatPoolTableVO();
        	IpNatPoolTableVO udPoolTableVO = null;
        	// If the pool name is missing from the router's pool table, found stays false and null
        	// is returned.
        	if ( udIpNatPoolTableDetails.containsKey(strPoolID))
        	{
        		udPoolTableVO = udIpNatPoolTableDetails.get(strPoolID);
        		// Pool name, range, size and counter are copied here so the getters and toString
        		// can report them.
        		this.mstrPoolName =  strPoolID;
        		this.mstrStartIP = udPoolTableVO.getStartIP() ;
        		this.mstrEndIP = udPoolTableVO.getEndIP();
        		this.mnPoolSize = udPoolTableVO.getPoolSize();
        		this.mnAllocatedSize = udPoolTableVO.getAllocatedCounter();
        		if(udTableDetails.isMbOverload()==true)
                {
                	setPAT(true);
                }
        		
        		// Four cases follow, chosen by whether the pool is fully allocated and whether PAT
        		// is on. Full pool with PAT: the rule is marked overloaded, and the pool's
        		// allocation is reset and flagged used-all. A source already in the pool's
        		// mappings then keeps its address; otherwise the next address is taken, recorded
        		// against the router's current source and destination, and the counter is raised.
        		if((this.mnAllocatedSize == this.mnPoolSize) && isPAT())
        		{
        			
        			udTableDetails.setMbOverload(true);
        			udPoolTableVO.resetAllocation();
        			udPoolTableVO.setUsedAll(true);
        			this.mnAllocatedSize=udPoolTableVO.getAllocatedCounter();
        			strFinalVal = getPooledUsedIp(udPoolTableVO, audRouter);
            	   if(strFinalVal==null){
		           		strFinalVal = udPoolTableVO.getUpdatedIP();
		           		sourceDestinationPooledIP=new SourceDestinationPooledIP(audRouter.astrSourceIp,audRouter.astrDestinationIp,strFinalVal);
		           		udPoolTableVO.hashPool.add(sourceDestinationPooledIP);
		           		udPoolTableVO.increaseCounter();
                	}
            	   found = true;	
        		}        		
        		else if((this.mnAllocatedSize != this.mnPoolSize) && !isPAT()) // in case of nat pool
        		{
        			this.mnAllocatedSize = udPoolTableVO.getAllocatedCounter();
        			strFinalVal = getPooledUsedIp(udPoolTableVO, audRouter);
           	   		if(strFinalVal==null){
		           		strFinalVal = udPoolTableVO.getUpdatedIP();
		           		sourceDestinationPooledIP=new SourceDestinationPooledIP(audRouter.astrSourceIp,audRouter.astrDestinationIp,strFinalVal);
		           		udPoolTableVO.hashPool.add(sourceDestinationPooledIP);
		           		udPoolTableVO.increaseCounter();
                	}
            	   found = true;	
            	   
        		}
        		else if((this.mnAllocatedSize != this.mnPoolSize) && isPAT())
        		{
        			
        			// PAT with free addresses: a source with a mapping reuses it. With nothing
        			// allocated yet, the first address is taken and the counter raised, but no
        			// mapping is recorded. Otherwise the source shares the address at index
        			// counter minus one; a counter of 3 gives getPoolIPList().get(2).
        			this.mnAllocatedSize= udPoolTableVO.getAllocatedCounter();
            	   strFinalVal = getPooledUsedIp(udPoolTableVO, audRouter);
            	   if(strFinalVal==null){
            		   if(this.mnAllocatedSize <= 0)//first Entry in the PAT Pool
            		   {
            			   strFinalVal = udPoolTableVO.getUpdatedIP();
            			   udPoolTableVO.increaseCounter();
            		   }
            		   else// all the entries have already been allocated
            		   {
            			   strFinalVal = udPoolTableVO.getPoolIPList().get(mnAllocatedSize-1);
            		   }   
                	}
            	   found = true;
                }
        		else
        		{
        			// Left only with a full pool and PAT off. The router's miss counters rise by 5
        			// and 4 before the lookup, so they grow even when an existing mapping is
        			// found. Only a source already holding a pooled address gets one; any other
        			// source gets null.
        			found=false;        			
        			audRouter.setMissesTranslations(audRouter.getMissesTranslations()+5);
        			audRouter.setLowerMissesTranslatios(audRouter.getLowerMissesTranslatios()+4);
        			// Scenario is just like Normal Nat where IP Address pool is full
        			//now since no more ip in pool is free so we will check for request which was earlier got mapped to nat out global
        			if((this.mnAllocatedSize == this.mnPoolSize) && !isPAT())
        			{
        				if(udPoolTableVO.hashPool!=null)
        				{
	        				poolItr= udPoolTableVO.hashPool.iterator();
	        				SourceDestinationPooledIP sourceDestinationPooledIPOBJ;
	        				while(poolItr.hasNext())
	                    	{
	                    		//comparing the source ip address for matching
	                    		sourceDestinationPooledIPOBJ=poolItr.next();
	                  			if(sourceDestinationPooledIPOBJ.getAstrSourceIp().equals(audRouter.astrSourceIp))
	                  			{
	                  				strFinalVal=sourceDestinationPooledIPOBJ.getUsedPooledIpAddress();
	                  				found=true;
	                  				break;
	                  			}
	                    	}      
        				}
        			}
        		
        		}
        	}
        	if (found)
        	{
        		udPoolTableVO.hashPool.iterator();
        	}
        	else
        	{
        		// No address could be given; null makes updateNatVO return false.
        		return null;
        	}
        }
        else if ( udTableDetails.getInterfaceType() != null)
        {
        	// Interface rule: the interface's IP is used if it has at least four characters, and a
        	// null or shorter value gives null. An overloaded rule also turns PAT on.
        	strFinalVal = udTableDetails.getInterfaceType().getIp();
        	if ( strFinalVal !=null && strFinalVal.length() >= 4)
        	{
		        if(udTableDetails.isMbOverload()==true)
		        {
		        	setPAT(true);
		        }
        	}
        	else
        	{
        		return null;
        	}        	
        }
		// Also null when the matched rule names neither a pool nor an interface.
		return strFinalVal; 
	}
	
	/**
	 * it will basically check whether the translation matching the network id of the ip is overloaded
	 * 
	 * @param astrInsideLocalIP 
	 * 
	 * @return true if the matching translation uses overload, else false
	 * 
	 * */
	public static boolean checkNetID( Router audRouter, String astrInsideLocalIP)
	{
    	// Same rule search as getNetID, but static and read-only: it stores nothing on any object
    	// and allocates no address.
    	Map<String, IpNatTranslationTableDetails> pdIpNatTranslationTableMap= audRouter.getAIpNatTranslationTable();

        Iterator<String> itr = pdIpNatTranslationTableMap.keySet().iterator();
        String strASL = null;
        ArrayList<Access_listVO> accessList= null;
        Integer nASLKey = null;
    	boolean isNumber = false;
    	String strRequiredNetId = null;
        while (itr.hasNext())
        {
        	strASL = itr.next();
        	// Numeric keys are looked up in the access-list map as Integer and others as String;
        	// each non-numeric key is logged as an error on the way.
        	try
        	{
        		nASLKey = Integer.parseInt(strASL);
        		isNumber = true;
        	}
        	catch (NumberFormatException nfEx)
        	{
        		LOGGER.error(nfEx+nfEx.getMessage());
        		isNumber = false;
        	}
        	Access_listVO udAccess_listVO = null;
            if (isNumber)
            {
	            if ( audRouter.getApdAccessList().containsKey(nASLKey))
	            {
	            	accessList = (ArrayList<Access_listVO>) audRouter.getApdAccessList().get(nASLKey);
	            	if ( accessList != null)
	            	{
	            		Iterator<Access_listVO> accessListSet = accessList.iterator();
	            		while ( accessListSet.hasNext())
	            		{
	            			udAccess_listVO = accessListSet.next();
	            	    	String strMask = Validate.getMask(udAccess_listVO.getMstrSourceWildCard());
	            			String strNatId = Validate.getNetwork(astrInsideLocalIP, strMask);
	            			if (strNatId.equalsIgnoreCase(udAccess_listVO.getMstrSource()))
	            				{strRequiredNetId = strNatId;
	            				break;}
	            		}
	            	}	            
	            }
            }
            else
            {

	            if ( audRouter.getApdAccessList().containsKey(strASL))
	            {
	            	accessList = (ArrayList<Access_listVO>) audRouter.getApdAccessList().get(strASL);
	            	if ( accessList != null)
	            	{
	            		Iterator<Access_listVO> accessListSet = accessList.iterator();
	            		while ( accessListSet.hasNext())
	            		{
	            			udAccess_listVO = accessListSet.next();
	            	    	String strMask = Validate.getMask(udAccess_listVO.getMstrSourceWildCard());
	            			String strNatId = Validate.getNetwork(astrInsideLocalIP, strMask);
	            			if (strNatId.equalsIgnoreCase(udAccess_listVO.getMstrSource()))
	            				{strRequiredNetId = strNatId;
	            				break;}
	            		}
	            	}	            
	            }

            }
            if ( strRequiredNetId != null)
            	break;
        }
        if ( strRequiredNetId == null)
        	return false;
        // The answer is the matched rule's overload flag. It is false when no rule matches, when
        // the rule's pool is missing from the pool table, or when the rule names neither a pool
        // nor an interface.
        IpNatTranslationTableDetails udTableDetails = pdIpNatTranslationTableMap.get(strASL);
        if ( udTableDetails.getAslPool() != null)
        {
        	String strPoolID = udTableDetails.getAslPool();
        	
        	Map<String, IpNatPoolTableVO> udIpNatPoolTableDetails =audRouter.getAIpNatPoolTableVO();
        	if ( udIpNatPoolTableDetails.containsKey(strPoolID))
        	{
        		if(udTableDetails.isMbOverload()== true)// if one-to-one check for overload
                {
                	return true;
                }
        		return false;
        	}
        }
        else if ( udTableDetails.getInterfaceType() != null)
        {
        	if(udTableDetails.isMbOverload()== true)// if one-to-one check for overload
            {
            	return true;
            }
        	return false;      	
        }
		return false; 
	}
	
	public InterfaceVO getIncomingInterface() {
		return mudIncomingInterface;
	}

	public void setIncomingInterface(InterfaceVO incomingInterface) {
		this.mudIncomingInterface = incomingInterface;
	}

	public String getIncomingPortIP() {
		return mstrIncomingPortIP;
	}

	public void setIncomingPortIP(String incomingPortIP) {
		this.mstrIncomingPortIP = incomingPortIP;
	}

	public InterfaceVO getOutGoingInterface() {
		return mudOutGoingInterface;
	}

	public void setOutGoingInterface(InterfaceVO outGoingInterface) {
		this.mudOutGoingInterface = outGoingInterface;
	}

	public String getOutGoingPortIP() {
		return mstrOutGoingPortIP;
	}

	public void setOutGoingPortIP(String outGoingPortIP) {
		this.mstrOutGoingPortIP = outGoingPortIP;
	}	
	
	public String getAclVal() {
		return mstrAclVal;
	}

	public String getNetMast() {
		return mstrNetMast;
	}

	public String getPoolName() {
		return mstrPoolName;
	}

	public String getEndIP() {
		return mstrEndIP;
	}

	public String getStartIP() {
		return mstrStartIP;
	}

	public int getAllocatedSize() {
		return mnAllocatedSize;
	}

	public int getPoolSize() {
		return mnPoolSize;
	}

	public InterfaceVO getNextHopInterface() {
		return mudNextHopInterface;
	}

	public void setNextHopInterface(InterfaceVO mudNextHopInterface) {
		this.mudNextHopInterface = mudNextHopInterface;
	}

	public String getProtocol() {
		return mstrProtocol;
	}

	public void setProtocol(String protocol) {
		this.mstrProtocol = protocol;
	}

	public boolean isPAT() {
		return isPAT;
	}

	public void setPAT(boolean isPAT) {
		this.isPAT = isPAT;
	}
	
	/**
	 * Renders the incoming and outgoing interface names and the NAT values, one per tab-indented
	 * line except the allocation counter, which follows the pool size on the same line.
	 */
	public String toString()
	{
		StringBuffer strVal = new StringBuffer();
		strVal.append("\n\tmudIncomingInterface " +this.mudIncomingInterface.getLocalInterfaceFullName());
		strVal.append("\n\tmudOutGoingInterface " +this.mudOutGoingInterface.getLocalInterfaceFullName());
		strVal.append("\n\tmstrIncomingPortIP " +this.mstrIncomingPortIP);
		strVal.append("\n\tmstrOutGoingPortIP " +this.mstrOutGoingPortIP);
		strVal.append("\n\tmstrAclVal " +this.mstrAclVal);
		strVal.append("\n\tmstrPoolName " +this.mstrPoolName);
		strVal.append("\n\tmstrNetMast " +this.mstrNetMast);
		strVal.append("\n\tmstrStartIP " +this.mstrStartIP);
		strVal.append("\n\tmstrEndIP " +this.mstrEndIP);
		strVal.append("\n\tmstrProtocol " +this.mstrProtocol);
		strVal.append("\n\tmnPoolSize " +this.mnPoolSize);
		strVal.append("mnAllocatedSize " +this.mnAllocatedSize);
		strVal.append("\n\tisPAT "+ isPAT);
		return strVal.toString();
	}
	/**
	 * Returns the pooled address already mapped to the router's current source IP, taking the
	 * first match in the pool's mappings. It returns null when nothing matches or the pool has no
	 * mapping set, and it overwrites the shared poolItr field.
	 */
	public String getPooledUsedIp(IpNatPoolTableVO udPoolTableVO,
			Router audRouter) 
	{
			String strFinalVal=null;
			if(udPoolTableVO.hashPool!=null)
			{
					poolItr= udPoolTableVO.hashPool.iterator();
					SourceDestinationPooledIP sourceDestinationPooledIPOBJ;
					while(poolItr.hasNext())
		        	{
		        		//comparing the source ip address for matching
		        		sourceDestinationPooledIPOBJ=poolItr.next();
		      			if(sourceDestinationPooledIPOBJ.getAstrSourceIp().equals(audRouter.astrSourceIp))
		      			{
		      				strFinalVal=sourceDestinationPooledIPOBJ.getUsedPooledIpAddress();
		      				break;
		      			}
		        	}      
				}
        	
	return strFinalVal;
	}
}
