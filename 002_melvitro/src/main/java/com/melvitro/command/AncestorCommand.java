package com.melvitro.command;

import com.melvitro.vo.Device;
import com.melvitro.vo.Topology;

import java.io.Serializable;

/**
 * Shared state for commands. Each subclass constructor sets the device and topology before it runs
 * its own validation.
 */
public abstract class AncestorCommand implements Serializable {
	protected Device mudActiveDevice = null;
	protected Topology topology = null;

	/**
	 * Checks and runs the command held by the active device. A subclass overrides this with its
	 * own work and calls it from its constructor; the base has nothing to run.
	 */
	public void validate() throws Exception {
	}

}
