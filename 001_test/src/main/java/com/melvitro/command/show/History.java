/*
 * Prints the device's command history for "show history" on a router or a switch. It joins each
 * stored entry with a newline and passes the text to the CLI prompt. Devices of any other type
 * print nothing.
 */
package com.melvitro.command.show;

import com.melvitro.command.AncestorCommand;
import com.melvitro.vo.Device;
import com.melvitro.vo.Router;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class History extends AncestorCommand implements Serializable {


	/**
	 * This is constructor of History class.
	 * @param activeobj
	 * @param topology
	 */
	public History(final Device activeobj, final Topology topology) {
		mudActiveDevice = activeobj;
		this.topology = topology;
		validate();
	}

	/**
	 * This method is used to validate "show history" command.
	 */
	public void validate() {
		mudActiveDevice.getCommand();
		if (mudActiveDevice instanceof Router) {			
			 Router activeRouter = (Router) mudActiveDevice;
			 StringBuffer historyBuffer = new StringBuffer();
			HashMap hashHistoryMap = activeRouter.getCliDesign().getHashHistoryMap();
			String key =null;
			// When the CLI's addDo flag is set, the "history2" list is read instead of "history1".
			if(mudActiveDevice.getCliDesign().addDo){
				key ="history2";
			}else{
				key="history1";
			}
			
			com.melvitro.vo.History history = (com.melvitro.vo.History) hashHistoryMap.get(key);
			ArrayList arrList = history.getArrList();
			int size = arrList.size();
			for (int i = 0; i < size; i++) {
				// Each entry ends with a newline, including the last one, and an empty list
				// produces an empty prompt.
				historyBuffer.append(arrList.get(i)+"\n");
			}
			String disp = historyBuffer.toString();
			activeRouter.getCliDesign().createPrompt(disp);			
			
		} else if (mudActiveDevice instanceof Switch) {
		 // Same steps as the router branch, reading the switch's own CLI history map.
		 Switch activeSwitch = (Switch) mudActiveDevice;
		 StringBuffer historyBuffer = new StringBuffer();
			HashMap hashHistoryMap = activeSwitch.getCliDesign().getHashHistoryMap();
			String key =null;
			if(mudActiveDevice.getCliDesign().addDo){
				key ="history2";
			}else{
				key="history1";
			}
			
			com.melvitro.vo.History history = (com.melvitro.vo.History) hashHistoryMap.get(key);
			ArrayList arrList = history.getArrList();
			int size = arrList.size();
			for (int i = 0; i < size; i++) {
				historyBuffer.append(arrList.get(i)+"\n");
			}
			String disp = historyBuffer.toString();
					activeSwitch.getCliDesign().createPrompt(disp);
			
		}
	}

}
