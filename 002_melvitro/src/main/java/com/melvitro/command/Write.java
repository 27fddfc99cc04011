/*
 * Carries out the command by constructing Erase with the active device, a true flag and the
 * topology; the constructor does this at once through validate.
 */
package com.melvitro.command;

import com.melvitro.vo.Device;
import com.melvitro.vo.Topology;

import java.io.Serializable;

public class Write extends AncestorCommand implements Serializable {

	public final String DATE_FORMAT_NOW = "dd HH:mm:ss";

	public Write(Device audActiveDevice,Topology audTopology) {

		mudActiveDevice = audActiveDevice;
		this.topology   = audTopology;
		validate() ;


	}

	public void validate() {

		mudActiveDevice.getCommand();
		new Erase(mudActiveDevice,true,topology);

	}
}
