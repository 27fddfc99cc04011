/*
 * Handles the interface bandwidth command on a router's active interface. The constructor calls
 * validate, which picks the bandwidth field by the router's current mode: serial modes, g modes,
 * loopback and tunnel each have their own. The "-" form stores the value from the third command
 * token and does not recompute the cost. The "no" form restores a per-mode default and derives the
 * OSPF cost as reference bandwidth times 1000 divided by that bandwidth.
 */
package com.melvitro.command;

import com.melvitro.vo.Device;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.Topology;

import java.io.Serializable;

public class Bandwidth extends AncestorCommand implements Serializable {

	public Bandwidth(Device device,Topology topology) {
		this.mudActiveDevice=device;
		this.topology=topology;
		validate();
	}

	public void validate() {
		if(mudActiveDevice instanceof com.melvitro.vo.Router){
			com.melvitro.vo.Router activeRouter=(com.melvitro.vo.Router)mudActiveDevice;
			String[] command=activeRouter.getCommand();
			InterfaceVO activeInterfaceVO =activeRouter.getActiveInterface();
			// The cost is read before any setter runs so that a change caused by the setter can be
			// kept as the previous cost.
			if (mudActiveDevice.getCommand()[0].equalsIgnoreCase("-")) {


				String currentInterfaceCost=activeInterfaceVO.getMstrInterfaceCost();

				if (mudActiveDevice.getMode().equalsIgnoreCase("s_ppp_interface")
						||  mudActiveDevice.getMode().equalsIgnoreCase("s_framerelay_interface")
						|| mudActiveDevice.getMode().equalsIgnoreCase("s_interface")
						|| mudActiveDevice.getMode().equalsIgnoreCase("s_subinterface")
						|| mudActiveDevice.getMode().equalsIgnoreCase("s_framerelay_subinterface")
						) {
					// Only the serial and g branches mark the bandwidth as configured; loopback
					// and tunnel leave that flag as it was.
					activeInterfaceVO.setBandwidthConfigured(true);
					activeInterfaceVO.setMstrBandwidth_sinter(command[2]);
					activeInterfaceVO.setManualCostChange(false);
					// With the bandwidth-preconfig flag set, the current cost is kept as the
					// previous cost and the flag is cleared. Otherwise the previous cost is
					// recorded only if the cost changed across the setter call.
					if(activeInterfaceVO.isBandwidthPreconfig()){
						activeInterfaceVO.setPreviousOspfInterfaceCost(activeInterfaceVO.getMstrInterfaceCost());
						activeInterfaceVO.setBandwidthPreconfig(false);
					}else if(!currentInterfaceCost.equals(activeInterfaceVO.getMstrInterfaceCost()))
						activeInterfaceVO.setPreviousOspfInterfaceCost(currentInterfaceCost);

				} else if (mudActiveDevice.getMode().equalsIgnoreCase(
						"g_interface")
						|| mudActiveDevice.getMode().equalsIgnoreCase(
								"g_subinterface") ) {
					activeInterfaceVO.setBandwidthConfigured(true);
					activeInterfaceVO.setMstrBandwidth_finter(command[2]);
					activeInterfaceVO.setManualCostChange(false);
					if(activeInterfaceVO.isBandwidthPreconfig()){
						activeInterfaceVO.setPreviousOspfInterfaceCost(activeInterfaceVO.getMstrInterfaceCost());
						activeInterfaceVO.setBandwidthPreconfig(false);
					}else if(!currentInterfaceCost.equals(activeInterfaceVO.getMstrInterfaceCost()))
						activeInterfaceVO.setPreviousOspfInterfaceCost(currentInterfaceCost);

				}else if (mudActiveDevice.getMode().equalsIgnoreCase(
						"loopback_interface")) {
					activeInterfaceVO.setMstrBandwidth_loopbck(command[2]);
					activeInterfaceVO.setManualCostChange(false);
					if(activeInterfaceVO.isBandwidthPreconfig()){
						activeInterfaceVO.setPreviousOspfInterfaceCost(activeInterfaceVO.getMstrInterfaceCost());
						activeInterfaceVO.setBandwidthPreconfig(false);
					}else if(!currentInterfaceCost.equals(activeInterfaceVO.getMstrInterfaceCost()))
						activeInterfaceVO.setPreviousOspfInterfaceCost(currentInterfaceCost);

				} else if (mudActiveDevice.getMode().equalsIgnoreCase(
				"tunnel_interface")) {
					activeInterfaceVO.setMstrBandwidth_tunnel(command[2]);
					activeInterfaceVO.setManualCostChange(false);
					if(activeInterfaceVO.isBandwidthPreconfig()){
						activeInterfaceVO.setPreviousOspfInterfaceCost(activeInterfaceVO.getMstrInterfaceCost());
						activeInterfaceVO.setBandwidthPreconfig(false);
					}else if(!currentInterfaceCost.equals(activeInterfaceVO.getMstrInterfaceCost()))
						activeInterfaceVO.setPreviousOspfInterfaceCost(currentInterfaceCost);
				}

			} else if (mudActiveDevice.getCommand()[0].equalsIgnoreCase("no")) {
				int faCost = 0;
				String mstrInterfaceCost="0";

				// This first cost comes from the bandwidth still stored on the interface, chosen
				// by its own or its parent's type ('s' for sinter, anything else for finter). It
				// is kept only when the mode matches none of the branches below.
				if (activeInterfaceVO.getType() == 'g' || (activeInterfaceVO.getParentInterfaceVO() != null && activeInterfaceVO.getParentInterfaceVO().getType() == 'g')) {
					faCost = (Integer
							.parseInt(activeInterfaceVO
									.getMstrReferenceBandwidth())*1000 / Integer
							.parseInt(activeInterfaceVO
									.getMstrBandwidth_finter()));
					mstrInterfaceCost = String
							.valueOf(Math.round(Math.floor(faCost)));

				} else if (activeInterfaceVO.getType() == 's' || (activeInterfaceVO.getParentInterfaceVO() != null && activeInterfaceVO.getParentInterfaceVO().getType() == 's')) {
					faCost = (Integer
							.parseInt(activeInterfaceVO
									.getMstrReferenceBandwidth())*1000 / Integer
							.parseInt(activeInterfaceVO
									.getMstrBandwidth_sinter()));
					mstrInterfaceCost = String
							.valueOf(Math.round(Math.floor(faCost)));

				} else {
					faCost = (Integer
							.parseInt(activeInterfaceVO
									.getMstrReferenceBandwidth())*1000 / Integer
							.parseInt(activeInterfaceVO
									.getMstrBandwidth_finter()));
					mstrInterfaceCost = String
							.valueOf(Math.round(Math.floor(faCost)));

				}

				// Read after the preliminary cost is computed but before any bandwidth is reset,
				// so it holds the cost in force before the command.
				String currentInterfaceCost=activeInterfaceVO.getMstrInterfaceCost();

				if (mudActiveDevice.getMode().equalsIgnoreCase("s_ppp_interface")
						||  mudActiveDevice.getMode().equalsIgnoreCase("s_framerelay_interface")
						|| mudActiveDevice.getMode().equalsIgnoreCase("s_interface")
						|| mudActiveDevice.getMode().equalsIgnoreCase("s_subinterface")
						|| mudActiveDevice.getMode().equalsIgnoreCase("s_framerelay_subinterface")
						) {
					activeInterfaceVO.setBandwidthConfigured(false);
					// Restores the serial default; with a reference bandwidth of 100 the cost
					// becomes 100 * 1000 / 1544 = 64.
					activeInterfaceVO.setMstrBandwidth_sinter("1544");
					faCost = (Integer
							.parseInt(activeInterfaceVO
									.getMstrReferenceBandwidth())*1000 / Integer
							.parseInt(activeInterfaceVO
									.getMstrBandwidth_sinter()));
					mstrInterfaceCost = String
							.valueOf(Math.round(Math.floor(faCost)));



				} else if (mudActiveDevice.getMode().equalsIgnoreCase("g_interface")
						|| mudActiveDevice.getMode().equalsIgnoreCase("g_subinterface")) {
					activeInterfaceVO.setBandwidthConfigured(false);
					// Restores the g default; with a reference bandwidth of 100 the cost becomes
					// 100 * 1000 / 100000 = 1.
					activeInterfaceVO.setMstrBandwidth_finter("100000");
					faCost = (Integer
							.parseInt(activeInterfaceVO
									.getMstrReferenceBandwidth())*1000 / Integer
							.parseInt(activeInterfaceVO
									.getMstrBandwidth_finter()));
					mstrInterfaceCost = String
							.valueOf(Math.round(Math.floor(faCost)));

				}
				else if (mudActiveDevice.getMode().equalsIgnoreCase(
						"loopback_interface")) {
					// Restores the loopback default without touching the configured flag; with a
					// reference bandwidth of 100 integer division gives 100000 / 8000000 = 0.
					activeInterfaceVO.setMstrBandwidth_loopbck("8000000");
					faCost = (Integer
							.parseInt(activeInterfaceVO
									.getMstrReferenceBandwidth())*1000 / Integer
							.parseInt(activeInterfaceVO
									.getMstrBandwidth_loopbck()));
					mstrInterfaceCost = String
							.valueOf(Math.round(Math.floor(faCost)));

				}
				else if (mudActiveDevice.getMode().equalsIgnoreCase(
						"tunnel_interface")) {
					// The tunnel default is the same as the loopback one, so a reference bandwidth
					// of 100 also yields cost 0.
					activeInterfaceVO.setMstrBandwidth_tunnel("8000000");
					faCost = (Integer
							.parseInt(activeInterfaceVO
									.getMstrReferenceBandwidth())*1000 / Integer
							.parseInt(activeInterfaceVO
									.getMstrBandwidth_tunnel()));
					mstrInterfaceCost = String
							.valueOf(Math.round(Math.floor(faCost)));

				}
				// Unlike the "-" form, a set preconfig flag is just cleared here, and the
				// recomputed cost is discarded for this call.
				if(activeInterfaceVO.isBandwidthPreconfig())
					activeInterfaceVO.setBandwidthPreconfig(false);
				else if(!mstrInterfaceCost.equals(currentInterfaceCost)) {
					// The cost is written only when it differs from the one in force, which also
					// marks it as an automatic change and keeps the old value as the previous
					// cost.
					activeInterfaceVO.setMstrInterfaceCost(mstrInterfaceCost);
					activeInterfaceVO.setManualCostChange(false);
					activeInterfaceVO.setCostChange(true);
					if(!currentInterfaceCost.equals(activeInterfaceVO.getMstrInterfaceCost()))
						activeInterfaceVO.setPreviousOspfInterfaceCost(currentInterfaceCost);
				}

			}
		}

	}
}
