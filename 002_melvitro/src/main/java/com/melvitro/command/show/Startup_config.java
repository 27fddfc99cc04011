package com.melvitro.command.show;

import com.melvitro.command.AncestorCommand;
import com.melvitro.vo.Device;
import com.melvitro.vo.Router;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;

import java.io.Serializable;

/**
 * "show startup-config": prints the configuration saved by "copy running-config startup-config",
 * which Copy keeps in the device buffer (the text Running_config built at the time of the copy).
 * An erased or never saved configuration leaves the buffer empty.
 */
public class Startup_config extends AncestorCommand implements Serializable {

	/**
	 * The flag decides whether the text is stored as a show-startup result or printed at the
	 * prompt.
	 */
	public Startup_config(Device audActiveDevice, Boolean isForUngradedLabs, Topology topology) {
		this.mudActiveDevice = audActiveDevice;
		this.topology = topology;
		validate(isForUngradedLabs);
	}

	/**
	 * Same as the three-argument form with isForUngradedLabs set to false.
	 */
	public Startup_config(Device audActiveDevice, Topology topology) {
		this.mudActiveDevice = audActiveDevice;
		this.topology = topology;
		validate(false);
	}

	/**
	 * Routers and switches only; any other device produces no output.
	 */
	public void validate(boolean isForUngradedLabs) {
		if (!(mudActiveDevice instanceof Router) && !(mudActiveDevice instanceof Switch)) {
			return;
		}
		StringBuffer saved = mudActiveDevice.getStrBuff();
		if (isForUngradedLabs) {
			mudActiveDevice.getCliDesign().addStartUpComand(saved == null ? "" : saved.toString());
		} else if (saved != null && saved.length() > 0) {
			mudActiveDevice.getCliDesign().createPrompt(saved.toString());
		} else {
			mudActiveDevice.getCliDesign().createPrompt("startup-config is not present");
		}
	}
}
