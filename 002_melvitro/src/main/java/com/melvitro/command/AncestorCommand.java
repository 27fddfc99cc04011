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

}
