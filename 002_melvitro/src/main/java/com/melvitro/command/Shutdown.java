package com.melvitro.command;

import com.melvitro.vo.Device;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;
import com.melvitro.vo.VTPSerach;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.log4j.Logger;

public class Shutdown extends AncestorCommand implements Serializable {

	private String mstrChangedMode = "";

	private String mstrOriginalStatus = "";

	private String mstrOriginalProtocolStatus = "";

	private boolean isPortChannelParameter = false;
	private static final Logger LOGGER = Logger.getLogger(Shutdown.class.getName());
	
	
	/**
	 * Leaves every field at its default and skips both validate() and the VTP pass.
	 */
	public Shutdown() {

	}

	public Shutdown(Device activeDevice, Topology topology) {
		mudActiveDevice = activeDevice;
		this.topology = topology;
		validate();
		
		//For updating vlan details of newly added branch with trunk, configured vtp vlan details needs to pass
		try{
			 // The VTP pass runs only for a switch outside preconfig mode. A null topology throws
			 // here and lands in the catch below.
			 if(mudActiveDevice instanceof Switch && !topology.isBlPreeConfig()) {
				
				 Switch activeSwitch = (Switch)mudActiveDevice;
		            HashMap<String, InterfaceVO> port = activeSwitch.getPorts();				
				 Iterator<String> iterate = port.keySet().iterator();
					while (iterate.hasNext()) {
						InterfaceVO interfaceVo = port.get(iterate.next());
						InterfaceVO connectedInterfaceVO = interfaceVo
								.getConnectedInterface();
						// A null status or mode on a connected interface throws, and that ends the
						// scan for every port not yet visited.
						if (connectedInterfaceVO != null && connectedInterfaceVO.getParentDevice() instanceof Switch
								&& interfaceVo.getConnectedInterface()
										.getProtocolStatus().equals(
												"up")
								&& interfaceVo.getConnectedInterface()
										.getMstrOperationalMode().equals("trunk")) {
							Switch connectedDevice = (Switch) interfaceVo
									.getConnectedInterface().getParentDevice();
							// Runs once per qualifying port, so a neighbour switch reached over
							// two up trunks is searched twice.
							VTPSerach.vtpSerach(connectedDevice, connectedDevice.getVtpversion(),
									connectedDevice.getHashMapVlanTable(), topology);	
						}
					}
			}
		}catch (Exception e) {
			LOGGER.error(e+e.getMessage());
			e.printStackTrace();
		}
	}
	
	/**
	 * Does the same as the two-argument constructor, but also records whether a port channel is
	 * involved.
	 */
	public Shutdown(Device activeDevice,boolean portChannel, Topology topology) {
		mudActiveDevice = activeDevice;
		this.topology = topology;
		// The port-channel flag is stored before validate() runs, like the device and topology.
		isPortChannelParameter = portChannel;
		validate();
		
		//For updating vlan details of newly added branch with trunk, configured vtp vlan details needs to pass
		try{
			 if(mudActiveDevice instanceof Switch && !topology.isBlPreeConfig()) {
				 Switch activeSwitch = (Switch)mudActiveDevice;
		            HashMap<String, InterfaceVO> port = activeSwitch.getPorts();				
				 Iterator<String> iterate = port.keySet().iterator();
					while (iterate.hasNext()) {
						InterfaceVO interfaceVo = port.get(iterate.next());
						InterfaceVO connectedInterfaceVO = interfaceVo
								.getConnectedInterface();
						if (connectedInterfaceVO != null && connectedInterfaceVO.getParentDevice() instanceof Switch
								&& interfaceVo.getConnectedInterface()
										.getProtocolStatus().equals(
												"up")
								&& interfaceVo.getConnectedInterface()
										.getMstrOperationalMode().equals("trunk")) {
							Switch connectedDevice = (Switch) interfaceVo
									.getConnectedInterface().getParentDevice();
							VTPSerach.vtpSerach(connectedDevice, connectedDevice.getVtpversion(),
									connectedDevice.getHashMapVlanTable(), topology);	
						}
					}
			}
		}catch (Exception e) {
			LOGGER.error(e+e.getMessage());
			e.printStackTrace();
		}
		
	}
}
