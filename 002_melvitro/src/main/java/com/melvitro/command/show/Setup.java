/*
 * Stores the device and topology, then validate casts the active device to Router and keeps it in
 * activeRouter; nothing is printed.
 */
package com.melvitro.command.show;

import com.melvitro.command.AncestorCommand;
import com.melvitro.vo.Device;
import com.melvitro.vo.Router;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.Map;

public class Setup extends AncestorCommand implements Serializable {

	public  Setup(Device activeDevice, Topology topo) {
		
		this.mudActiveDevice = activeDevice;
		this.topology = topo;
		validate();
		
	}

	Map accessMap =null;
	Router activeRouter = null;
	
	public void validate() {

		// Any non-Router device makes this cast throw ClassCastException from the constructor.
		activeRouter = (Router) mudActiveDevice;
		
	}
}
