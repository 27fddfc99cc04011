/*
 * Applies a history size command (either "history size N" or "terminal history size N") to the
 * active device's command history. The constructor calls validate at once, so creating the object
 * applies the command. For a router in vty line mode, the size goes to the router's current vty
 * range and nothing else changes. Otherwise N is parsed and the "history1" and "history2" lists in
 * the CLI design's history map are cut to their last N entries. Each list gets N as its capacity
 * and a pointer of -1, and the map is written back. A router also copies the size into its own
 * history map, creating entries there when they are missing.
 */
package com.melvitro.command;

import com.melvitro.vo.Device;
import com.melvitro.vo.Pc;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.log4j.Logger;

public class History extends AncestorCommand  implements Serializable {
	
	private static final	Logger LOGGER = Logger.getLogger(History.class.getName());

	public History(Device activeDevice, Topology topology) {
		this.mudActiveDevice = activeDevice;
		this.topology = topology;
		validate();

	}

	@Override
	public void validate() {
		String[] command = this.mudActiveDevice.getCommand();
		// "terminal history size N": shift arguments so they line up with "history size N"
		if(command[1].equalsIgnoreCase("terminal")){
			command[1]= command[2];
			command[2]= command[3];
			command[3]= command[4];
			
		}
		int size = 0;
		com.melvitro.vo.Router activeRouter = null;
		Switch activeSwitch = null;
		Pc activePc = null;
		HashMap historyMap = null;
		com.melvitro.vo.History history = null;
		com.melvitro.vo.History routerHistory = null;
		ArrayList<String> list = null;
		ArrayList<String> keptList = null;
		int firstKeptIndex = 0;
		if(this.mudActiveDevice instanceof com.melvitro.vo.Router){
			activeRouter = (com.melvitro.vo.Router) this.mudActiveDevice;
			// A vty line stores its history size per line range rather than in the CLI design map,
			// so this case returns before any list is trimmed.
			if("size".equalsIgnoreCase(command[2]) && "vty_lineinterface".equalsIgnoreCase(mudActiveDevice.getMode())){
				int vtyStart = activeRouter.getMnRangeStart();
				int vtyEnd = activeRouter.getMnRangeEnd();
				activeRouter.setVtyHistorySize(vtyStart, vtyEnd, command[3]);
				return;
			}
			historyMap = activeRouter.getCliDesign().getHashHistoryMap();
			history = (com.melvitro.vo.History) historyMap.get("history1");
			list = history.getArrList();
			keptList = new ArrayList();
			// If N is not a number, size falls back to the current capacity, so the trim below
			// keeps every entry and the capacity stays the same.
			try{
				size = Integer.parseInt(command[3]);
				}catch(NumberFormatException exception){
					LOGGER.error(exception+ exception.getMessage());
					size = history.getNHISTORY();
				
			}
			
			// Trimming happens only when N is below the current capacity. For example, with 10
			// entries and N=5 the start index is 10-5=5, so entries 5 to 9 are kept. With N=12 and
			// capacity 20, the start index is 0 and all 10 entries are kept. A negative N gives a
			// start index past the end, so the kept list is empty.
			if(size < history.getNHISTORY()){
				firstKeptIndex = size;
				if(firstKeptIndex< list.size()){
					firstKeptIndex = list.size()-firstKeptIndex;
				}else{
					 firstKeptIndex =0;
				}
				
				
				for(int i=firstKeptIndex ; i < list.size() ; i++){
					keptList.add(list.get(i));
				}				
				
			}else{
				// When N is not below the capacity, the same list object is kept, not a copy.
				keptList = list;
			}
			
			
			
			history.setArrList(keptList);
			history.setNHISTORY(size);
			// The pointer is reset to -1 so that no index into the old, longer list remains after
			// trimming.
			history.setNPointer(-1);
			historyMap.put("history1", history);
			
			// The router keeps a second history map of its own. An existing entry there only gets
			// the new size, and its list is left untrimmed. A missing entry is created and shares
			// the trimmed list with the CLI design map.
			routerHistory = (com.melvitro.vo.History) activeRouter.getHashHistoryMap().get("history1");
			
			if(routerHistory!= null){
				routerHistory.setNHISTORY(size);
			}else{
				routerHistory = new com.melvitro.vo.History();
				routerHistory.setArrList(keptList);
				routerHistory.setNHISTORY(size);
				routerHistory.setNPointer(-1);
				activeRouter.getHashHistoryMap().put("history1", routerHistory);				
			}			
			
			// On a router "history2" may be absent and is skipped when null. The switch and PC
			// branches read it without a check, so they need both entries to be present.
			history = (com.melvitro.vo.History) historyMap.get("history2");
			
			if(history!= null){
				list = history.getArrList();
				keptList = new ArrayList();
				if(size < history.getNHISTORY()){
					firstKeptIndex = size;
					if(firstKeptIndex< list.size()){
						firstKeptIndex = list.size()-firstKeptIndex;						
					}else{
						firstKeptIndex = 0;
					}
					
					for(int i=firstKeptIndex; i < list.size() ; i++){
						keptList.add(list.get(i));
					}
					
				}else{
					keptList = list;
				}
				
				
				
				history.setArrList(keptList);
				history.setNHISTORY(size);
				history.setNPointer(-1);
				historyMap.put("history2", history);
				
				routerHistory = (com.melvitro.vo.History) activeRouter.getHashHistoryMap().get("history2");
				
				if(routerHistory!= null){
					routerHistory.setNHISTORY(size);
				}else{
					routerHistory = new com.melvitro.vo.History();
					routerHistory.setArrList(keptList);
					routerHistory.setNHISTORY(size);
					routerHistory.setNPointer(-1);
					activeRouter.getHashHistoryMap().put("history2", routerHistory);
				}
			}			
			
			activeRouter.setLineConCalled(true);
			activeRouter.getCliDesign().setHashHistoryMap(historyMap);
		}else if(this.mudActiveDevice instanceof Switch){
			// Switch and PC follow the same trim steps as the router, without the vty case and
			// without the second history map.
			activeSwitch = (Switch) this.mudActiveDevice;
			historyMap = activeSwitch.getCliDesign().getHashHistoryMap();
			history = (com.melvitro.vo.History) historyMap.get("history1");
			list = history.getArrList();
			keptList = new ArrayList();
			
			try{
				size = Integer.parseInt(command[3]);
				}catch(NumberFormatException exception){
					LOGGER.error(exception+ exception.getMessage());
					size = history.getNHISTORY();
				
			}
			
			if(size < history.getNHISTORY()){
				firstKeptIndex = size;
				if(firstKeptIndex< list.size()){
					firstKeptIndex = list.size()-firstKeptIndex;
				}else{
					 firstKeptIndex =0;
				}
				
				
				for(int i=firstKeptIndex ; i < list.size() ; i++){
					keptList.add(list.get(i));
				}				
				
			}else{
				keptList = list;
			}
			
			
			
			
			history.setArrList(keptList);
			history.setNHISTORY(size);
			history.setNPointer(-1);
			historyMap.put("history1", history);
			
			history = (com.melvitro.vo.History) historyMap.get("history2");
			list = history.getArrList();
			keptList = new ArrayList();
			
			if(size < history.getNHISTORY()){
				firstKeptIndex = size;
				if(firstKeptIndex< list.size()){
					firstKeptIndex = list.size()-firstKeptIndex;						
				}else{
					firstKeptIndex = 0;
				}
				
				for(int i=firstKeptIndex; i < list.size() ; i++){
					keptList.add(list.get(i));
				}
				
			}else{
				keptList = list;
			}
			
			history.setArrList(keptList);
			history.setNHISTORY(size);
			history.setNPointer(-1);
			historyMap.put("history2", history);
			
			activeSwitch.getCliDesign().setHashHistoryMap(historyMap);
			
		}else if(this.mudActiveDevice instanceof Pc){
			activePc = (Pc) this.mudActiveDevice;
			historyMap = activePc.getCliDesign().getHashHistoryMap();
			history = (com.melvitro.vo.History) historyMap.get("history1");
			list = history.getArrList();
			keptList = new ArrayList();
			try{
				size = Integer.parseInt(command[3]);
				}catch(NumberFormatException exception){
					LOGGER.error(exception+ exception.getMessage());
					size = history.getNHISTORY();
				
			}
			
			if(size < history.getNHISTORY()){
				firstKeptIndex = size;
				if(firstKeptIndex< list.size()){
					firstKeptIndex = list.size()-firstKeptIndex;
				}else{
					 firstKeptIndex =0;
				}
				
				
				for(int i=firstKeptIndex ; i < list.size() ; i++){
					keptList.add(list.get(i));
				}				
				
			}else{
				keptList = list;
			}
			
			
			
			
			history.setArrList(keptList);
			history.setNHISTORY(size);
			history.setNPointer(-1);
			historyMap.put("history1", history);
			
			history = (com.melvitro.vo.History) historyMap.get("history2");
			list = history.getArrList();
			keptList = new ArrayList();
			if(size < history.getNHISTORY()){
				firstKeptIndex = size;
				if(firstKeptIndex< list.size()){
					firstKeptIndex = list.size()-firstKeptIndex;						
				}else{
					firstKeptIndex = 0;
				}
				
				for(int i=firstKeptIndex; i < list.size() ; i++){
					keptList.add(list.get(i));
				}
				
			}else{
				keptList = list;
			}
			
			
			
			
			history.setArrList(keptList);
			history.setNHISTORY(size);
			history.setNPointer(-1);
			historyMap.put("history2", history);
			
			activePc.getCliDesign().setHashHistoryMap(historyMap);
			
		}
		
	
	}

}
