package com.melvitro.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The remote interfaces reached over one Frame Relay DLCI of an interface. The list starts empty
 * and the getter returns it live, so callers add the interfaces to it directly.
 */
public class FrameRelayDevicesVO implements Serializable {

	private List<InterfaceVO> interfaceVOs = new ArrayList<InterfaceVO>();

	public List<InterfaceVO> getInterfaceVOs() {
		return interfaceVOs;
	}
}
