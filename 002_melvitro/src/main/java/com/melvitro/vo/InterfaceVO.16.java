package com.melvitro.vo;

import com.melvitro.common.Validate;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * An interface of a simulated device. This part holds the passive flag, the OSPF process and the
 * router used for console output, and the OSPF adjacency clean-up.
 */
public class InterfaceVO implements Runnable,Serializable,Comparator<InterfaceVO>{
	
	/**
	 * A passive interface on either end lets an adjacency survive a network id mismatch in
	 * removeFromAdjencyTable.
	 */
	private boolean isPassive = false;

	/**
	 * Its router id is compared with every OSPF process on the neighbouring router. While it is
	 * null, the duplicate-router-id branch never matches.
	 */
	private OspfVO audOspfVO = null;
    /**
     * All console output from removeFromAdjencyTable is printed through this router's CLI,
     * including messages stamped with the neighbour's log date.
     */
    Router audRouter = null;

        /**
         * Walks the OSPF adjacency table of this interface and removes neighbours whose
         * timers, areas or passive settings no longer match, writing console messages
         * for each change.
         */
        public void removeFromAdjencyTable(ArrayList aalAdjecnyList)
        {
            int maNbrSize = 0;
            OspfAdjacentTable audOspfAdjacentTable = null;
            InterfaceVO mudOutgoingInterfaceVo = null;
            InterfaceVO mudConnectedInterfaceVo = null;
            Map areaConnectedOspfMap = null;
            ArrayList areaConnectedList = null;
            Iterator areConnectedItr = null;
            ArrayList aalConnectedAdjecnyList = null;
            Router mudConnectedInterfaceRouter = null;
            Map mpdConnectedProcessMap = null;
            Set connectedKeySet = null;
            int connectedNbrSize = 0;
            Iterator connectedItr = null;
            OspfAdjacentTable audConnOspfAdjacentTable = null;
            InterfaceVO mudConnOutgoingInterfaceVo = null;
            InterfaceVO mudConnConnectedInterfaceVo = null;
            String interfaceType = null;
            StringBuffer sb=new StringBuffer();
            OspfVO audConnOspfVO=null;
            
            //comparing the hello and dead intervals of two interfaces
            maNbrSize = aalAdjecnyList.size();
            // The size is cached, so removals in the mismatch branch must decrement it along with
            // the index.
            for(int i=0; i<maNbrSize; i++){
                audOspfAdjacentTable=(OspfAdjacentTable)aalAdjecnyList.get(i);
                mudOutgoingInterfaceVo = audOspfAdjacentTable.getOutgoingInterface();
                mudConnectedInterfaceVo = audOspfAdjacentTable.getConnectedInterface();
                
                // An adjacency is kept only when all four hello and dead timers match, the area
                // ids match, and either the network ids match or one end is passive. Any other
                // difference goes to the removal branch below. Area and network ids on the
                // outgoing interface must be non-null, or equals throws.
                if(mudOutgoingInterfaceVo.getMnOspfDeadInterval()==mudConnectedInterfaceVo.getMnOspfDeadInterval() && 
                        mudOutgoingInterfaceVo.getMnOspfHelloInterval()==
                            mudConnectedInterfaceVo.getMnOspfHelloInterval() &&
                            
                    mudOutgoingInterfaceVo.getMnIpv6OspfDeadInterval()==mudConnectedInterfaceVo.getMnIpv6OspfDeadInterval() && 
                        mudOutgoingInterfaceVo.getMnIpv6OspfHelloInterval()==
                            mudConnectedInterfaceVo.getMnIpv6OspfHelloInterval() &&
                        (mudOutgoingInterfaceVo.getMstrAreaId().equals(mudConnectedInterfaceVo.getMstrAreaId())) &&
                                (mudOutgoingInterfaceVo.getMstrNetworkId().equals(mudConnectedInterfaceVo.getMstrNetworkId()) || 
                                mudOutgoingInterfaceVo.isPassive() || mudConnectedInterfaceVo.isPassive()) ){
                            // Only Router parents carry an OSPF process map. For any other device
                            // the entry stays in the list untouched.
                            if(mudConnectedInterfaceVo.getParentDevice() instanceof Router){
                                mudConnectedInterfaceRouter = 
                                                (Router) mudConnectedInterfaceVo.getParentDevice();
                            
                                // The map goes from process id key to a list of maps whose values
                                // are OspfVO entries.
                                mpdConnectedProcessMap = mudConnectedInterfaceRouter.getMpdOspfMap();
                                connectedKeySet = mpdConnectedProcessMap.keySet();
                                connectedItr = connectedKeySet.iterator();
                                while(connectedItr.hasNext()){
                                    // The lookup uses the key's toString, so keys must be Strings
                                    // for get to find the list.
                                    String processId=connectedItr.next().toString();
                                    areaConnectedList = 
                                            (ArrayList)mpdConnectedProcessMap.get(processId);
                                            
                                    for(int m=0;m<areaConnectedList.size();m++){
                                        areaConnectedOspfMap = (HashMap) areaConnectedList.get(m);
                                        areConnectedItr = areaConnectedOspfMap.keySet().iterator();
                                        
                                        while(areConnectedItr.hasNext()){
                                            audConnOspfVO = 
                                                (OspfVO) areaConnectedOspfMap.get(areConnectedItr.next());
                                            // Finding a neighbouring process that shares this
                                            // process's router id is treated as a duplicate router
                                            // id. A null router id on the neighbour is skipped.
                                            if(audConnOspfVO != null && audOspfVO!=null && 
                                                    audConnOspfVO!=null && audOspfVO!=null && 
                                                                audConnOspfVO.getMstrRouterId()!=null && 
                                                                    audConnOspfVO.getMstrRouterId().equals(
                                                                        audOspfVO.getMstrRouterId())){
                                                aalAdjecnyList.remove(i);
                                                  aalConnectedAdjecnyList = 
                                                        audConnOspfVO.getMalOspfAdjacentTable();
                                                if(aalConnectedAdjecnyList!=null){
                                                    connectedNbrSize = aalConnectedAdjecnyList.size();
                                                }
                                                for(int j=0; j<connectedNbrSize; j++){
                                                    audConnOspfAdjacentTable = 
                                                        (OspfAdjacentTable)aalConnectedAdjecnyList.get(j);
                                                    mudConnOutgoingInterfaceVo = 
                                                        audConnOspfAdjacentTable.getOutgoingInterface();
                                                    mudConnConnectedInterfaceVo = 
                                                        audConnOspfAdjacentTable.getConnectedInterface();
                                                    
                                                    // Keys are compared case-insensitively to find the
                                                    // neighbour's entry that points back at this
                                                    // outgoing interface.
                                                    if(mudOutgoingInterfaceVo.getMStrKey().equalsIgnoreCase(
                                                        mudConnConnectedInterfaceVo.getMStrKey())){ 
                                                        aalConnectedAdjecnyList.remove(j);
                                                        // keep the index and bound in step with the shortened list
                                                        j--;
                                                        connectedNbrSize--;
                                                            // A fresh buffer is used so that the printed text
                                                            // holds only this neighbour's message.
                                                            sb = new StringBuffer();
                                                        
                                                        // The first key character is dropped and replaced by
                                                        // the full type name, so a key "g0/1" becomes
                                                        // "GigabitEthernet0/1". Types other than 'g' and 's'
                                                        // keep the name from an earlier pass, or null on the
                                                        // first.
                                                        if(mudOutgoingInterfaceVo.getType()=='g'){
                                                            //g means Gigabitethernet.                                            
                                                            interfaceType="GigabitEthernet"+
                                                                    mudOutgoingInterfaceVo.getMStrKey().substring(1);
                                                        }else if(mudOutgoingInterfaceVo.getType()=='s'){
                                                            interfaceType="Serial"+
                                                                    mudOutgoingInterfaceVo.getMStrKey().substring(1);
                                                        }
                                                        // The text follows router console log style, with
                                                        // the process number fixed at 1 in this message.
                                                        sb.append("*"+mudConnectedInterfaceRouter.getLogFormattedDate()+": %OSPF-5-ADJCHG: Process 1," +
                                                                " Nbr"+audConnOspfVO.getMstrRouterId()+" on " +
                                                                interfaceType+" " +
                                                                "from FULL to DOWN, Neighbor Down:"+"Interface down or detached"+"*"+
                                                            		mudConnectedInterfaceRouter.getLogFormattedDate()+": %OSPF-4-DUP_RTRID_NBR: " +
                                                            		"OSPF detected duplicate router-id "+audOspfVO.getMstrRouterId()+"" +
                                                            		" from "+audOspfVO.getMstrPreviousRouterId()+" on " +
                                                            		"interface FastEthernet1/0");
                                                           
                                                           // The second call reprints hostname and prompt, so
                                                           // the CLI ends on a prompt after the log line.
                                                           audRouter.getCliDesign().restrictedCreatePrompt(sb.toString());
                                                           audRouter.getCliDesign().restrictedCreatePrompt(audRouter.getHostname()+
                                                            		audRouter.getPrompt());
                                                    }    
                                                }        
                                            }           
                                        }
                                    }
                                }            
                            }
                        }else{
                            // Mismatch branch: the entry is dropped from this side first, then the
                            // neighbour's matching entry is removed below.
                            aalAdjecnyList.remove(i);
                            // keep the index and bound in step with the shortened list
                            i--;
                            maNbrSize--;
                            // The neighbour's table is cleaned only when its parent is a Router.
                            if(mudConnectedInterfaceVo.getParentDevice() instanceof Router){
                        mudConnectedInterfaceRouter = 
                                        (Router) mudConnectedInterfaceVo.getParentDevice();
                    
                        mpdConnectedProcessMap = mudConnectedInterfaceRouter.getMpdOspfMap();
                        connectedKeySet = mpdConnectedProcessMap.keySet();
                        connectedItr = connectedKeySet.iterator();
                        while(connectedItr.hasNext()){
                                    String processId=connectedItr.next().toString();
                                    areaConnectedList = 
                                        (ArrayList)mpdConnectedProcessMap.get(processId);
                                            
                                for(int m=0;m<areaConnectedList.size();m++){
                                    areaConnectedOspfMap = (HashMap) areaConnectedList.get(m);
                                    areConnectedItr = areaConnectedOspfMap.keySet().iterator();
                                    
                                    while(areConnectedItr.hasNext()){
                                        audConnOspfVO = (OspfVO) areaConnectedOspfMap.get(areConnectedItr.next());
                                        // Every OspfVO in the neighbour's maps must be non-null
                                        // and have a non-null adjacency table here, since neither
                                        // is checked.
                                        aalConnectedAdjecnyList = audConnOspfVO.getMalOspfAdjacentTable();
                                        
                                        connectedNbrSize = aalConnectedAdjecnyList.size();
                                        for(int j=0; j<connectedNbrSize; j++){
                                            audConnOspfAdjacentTable = (OspfAdjacentTable)aalConnectedAdjecnyList.get(j);
                                            mudConnOutgoingInterfaceVo = audConnOspfAdjacentTable.getOutgoingInterface();
                                            mudConnConnectedInterfaceVo = audConnOspfAdjacentTable.getConnectedInterface();
                                             // The interface name is built for every entry before
                                             // the key match, with the same type-letter rule as
                                             // above.
                                             if(mudOutgoingInterfaceVo.getType()=='g'){
                                               //g means Gigabitethernet.                    
                                               interfaceType="GigabitEthernet"+mudOutgoingInterfaceVo.getMStrKey().substring(1);
                                               
                                             }else if(mudOutgoingInterfaceVo.getType()=='s'){
                                                interfaceType="Serial"+mudOutgoingInterfaceVo.getMStrKey().substring(1);
                                            }
                                             
                                            if(mudOutgoingInterfaceVo.getMStrKey().equalsIgnoreCase(
                                                            mudConnConnectedInterfaceVo.getMStrKey())){   
                                                aalConnectedAdjecnyList.remove(j);
                                                // keep the index and bound in step with the shortened list
                                                j--;
                                                connectedNbrSize--;
                                            //***********************************Dead Interval*******************************        
                                                if(mudOutgoingInterfaceVo.getMnOspfDeadInterval()!=mudConnectedInterfaceVo.getMnOspfDeadInterval() || 
                                                        mudOutgoingInterfaceVo.getMnOspfHelloInterval()!=
                                                            mudConnectedInterfaceVo.getMnOspfHelloInterval()){
                                                    
                                                    sb.append("*"+audRouter.getLogFormattedDate()+": %OSPF-5-ADJCHG: Process "+audOspfVO.getMstrProcessId()+"," +"" +
                                                    		" Nbr "+audConnOspfVO.getMstrRouterId()+" on "+interfaceType +" from FULL to DOWN," +
                                                    			" Neighbor Down: Dead timer expired'");
                                                        
                                                	audRouter.getCliDesign().restrictedCreatePrompt(sb.toString());
                                                    audRouter.getCliDesign().restrictedCreatePrompt(audRouter.getHostname()+
                                                    		audRouter.getPrompt());
                                                
                                                }else if(mudOutgoingInterfaceVo.getMnIpv6OspfDeadInterval()!=
                                                    mudConnectedInterfaceVo.getMnIpv6OspfDeadInterval() || 
                                                            mudOutgoingInterfaceVo.getMnIpv6OspfHelloInterval()!=
                                                                    mudConnectedInterfaceVo.getMnIpv6OspfHelloInterval()){
                                                    // IPv6 timer differences are reported under the
                                                    // OSPF3 tag rather than OSPF.
                                                    sb.append("*"+audRouter.getLogFormattedDate()+": %OSPF3-5-ADJCHG: Process "+audOspfVO.getMstrProcessId()+"," +"" +
                                                    		" Nbr "+audConnOspfVO.getMstrRouterId()+" on "+interfaceType +" from FULL to DOWN," +
                                                    			" Neighbor Down: Dead timer expired'");
                                                	audRouter.getCliDesign().restrictedCreatePrompt(sb.toString());
                                                    audRouter.getCliDesign().restrictedCreatePrompt(audRouter.getHostname()+
                                                    		audRouter.getPrompt());
                                                    
                                                }else if(!mudOutgoingInterfaceVo.getMstrAreaId().equals(
                                                        mudConnectedInterfaceVo.getMstrAreaId())){
                                                    // A fresh buffer holds only the combined
                                                    // adjacency-down and area-change text.
                                                    sb=new StringBuffer();
                                                    // The area-change line shows the outgoing
                                                    // interface's previous area id next to its current
                                                    // one, with the prefix length taken from its subnet.
                                                    sb.append("*"+audRouter.getLogFormattedDate()+": %OSPF-5-ADJCHG: Process "+
                                                            audOspfVO.getMstrProcessId()+" Nbr "+audConnOspfVO.getMstrRouterId()+" on "+
                                                                        interfaceType+" from FULL to DOWN, " +
                                                                                "Neighbor Down: Dead timer expired' followed by"+"*"+
                            audRouter.getLogFormattedDate()+": %OSPF-6-AREACHG "+mudOutgoingInterfaceVo.getMstrNetworkId()+"/"+
                                    Validate.ipPrefix(mudOutgoingInterfaceVo.getSubnet())+"" +
                                        "changed from area"+mudOutgoingInterfaceVo.getMstrPriviousAreaId()+" to "+mudOutgoingInterfaceVo.getMstrAreaId()+"  ");
                            audRouter.getCliDesign().restrictedCreatePrompt(sb.toString());
                            audRouter.getCliDesign().restrictedCreatePrompt(audRouter.getHostname()+
                         		   audRouter.getPrompt());
                                                }else if(mudOutgoingInterfaceVo.isPassive() || 
                                                                            mudConnectedInterfaceVo.isPassive()){
                                                    sb.append("*"+audRouter.getLogFormattedDate()+": %OSPF-5-ADJCHG: Process "+audOspfVO.getMstrProcessId()+", Nbr "+
                                                            audConnOspfVO.getMstrRouterId()+" on"+interfaceType+"  from FULL to DOWN," +
                                                                    " Neighbor Down: Dead timer expired'");
                                                }
                                            } 
                                        }    
                                        } 
                                }                  
                        }
                }
                }
            }
        }   
        private Long ospfNberCretnTimestamp = null;
}
