package com.melvitro.command;

import com.melvitro.common.Validate;
import com.melvitro.vo.Device;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.NtpAssociationVO;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.log4j.Logger;

/**
 * Ntp
 */
public class Ntp extends AncestorCommand implements Serializable {

	/** Standard Logger */
	private static final Logger LOGGER = org.apache.log4j.Logger.getLogger(Ntp.class.getName());

	/** master clock reference*/
	public static final String MASTER_CLOCK_REF = "127.127.1.1";

	/**
	 * DESC:Constructor
	 * @param device the device currently selected
	 * @param topo the topology under consideration
	 */
	public Ntp(final Device device, final Topology topo) {
		mudActiveDevice = device;
		topology = topo;

		validate();
	}

	/**
	 * This method validates the ntp commands
	 */
	public void validate() {
		try {
			if	(mudActiveDevice instanceof com.melvitro.vo.Router) {
				final com.melvitro.vo.Router router =(com.melvitro.vo.Router)mudActiveDevice;
				final String[] mstrCommand = router.getCommand();

				if	(mstrCommand[0].equals("no")) {
					//if ntp is not initialised
					if	(router.getNtpAssociations().size()==0)
						router.getCliDesign().createPrompt("%NTP is not initialized");
					else if	(mstrCommand[2].equals("master")) {
						router.setMaster(false);
						final boolean status =router.removeAssociation(MASTER_CLOCK_REF,mstrCommand[2],true, topology);
						
						if	(!status) {
							router.getCliDesign().createPrompt("%NTP: No master clock");
						}
						
					} else	if	(mstrCommand[2].equals("server")
							 || mstrCommand[2].equals("peer")) {
						final String serverIP = mstrCommand[3];

						//Remove the NTP association.
						final boolean status =router.removeAssociation(serverIP,mstrCommand[2],true, topology);
						if	(!status) router.getCliDesign().createPrompt("%NTP: unrecognized peer");
					}
				} else {
					if	(mstrCommand[2].equals("master")) {
						int stratum =8;//default stratum
						if	(mstrCommand.length>3) stratum =Integer.parseInt(mstrCommand[3]);

						router.setMaster(true);

						NtpAssociationVO ntp = new NtpAssociationVO();
						ntp.setAddress(MASTER_CLOCK_REF);
						ntp.setStratum(stratum-1);
						ntp.setRefClock(".LOCL.");
						ntp.setAssociationType("master");// master the type-may be server or peer type for other servers. For MASTER its always 'master'
						router.addAssociation(ntp, topology);

					} else	if	(mstrCommand[2].equals("server")
							 || mstrCommand[2].equals("peer")) {
						final String serverIP = mstrCommand[3];

						if	(isServerIPvalid(serverIP)) {
							final com.melvitro.vo.Router serverRouter = getRouterWithIP(serverIP, topology);

							if	(serverRouter!=null) {
								if	(mstrCommand[2].equals("server")) serverRouter.addNtpClient(router);
								else router.addNtpPeer(serverRouter);
							}

							final NtpAssociationVO ntp = new NtpAssociationVO();
							ntp.setServerRouter(serverRouter); //( set Router object from the srvrIP)
							ntp.setAddress(serverIP);
							ntp.setAssociationType(mstrCommand[2]);//server or peer
							router.addAssociation(ntp, topology);
						} else router.getCliDesign().createPrompt("% Invalid address");
					}
				}
			}
		} catch (Exception e) {
			  LOGGER.error(e+e.getMessage());
			 e.printStackTrace();
			 if	(mudActiveDevice instanceof com.melvitro.vo.Router)
				((com.melvitro.vo.Router)mudActiveDevice).getCliDesign().createPrompt("% Invalid input detected");
		}
	}

	/**
	 * Desc:this method checks the validity of the IpAddress of the server entered in the command
	 * @param serverIP the server IP
	 * @return boolean value specifying if the server IP is valid
	 */
	private boolean isServerIPvalid(final String serverIP) {
		try {
			//check if it is of the form a.b.c.d
			if	(!Validate.isABCD(serverIP)) return false;

			//check if the value of A 1 - 223
			final String[] ipArr = serverIP.split("\\.");

			int ipValue = Integer.parseInt(ipArr[0]);
			if	(ipValue <1 || ipValue>223) return false;


			//check range for B: 0-255
			ipValue = Integer.parseInt(ipArr[1]);
			if	(ipValue <0 || ipValue>255) return false;

			//check range for C: 0-255
			ipValue = Integer.parseInt(ipArr[2]);
			if	(ipValue <0 || ipValue>255) return false;


			//check range for D: 1-255
			ipValue = Integer.parseInt(ipArr[3]);
			if	(ipValue <1 || ipValue>255) return false;

		} catch (Exception e) {
			LOGGER.error(e+e.getMessage());
			e.printStackTrace();
			return false;
		}

		return true;
	}

	/**
	 * DESC: refreshSeverIps method scans all the routers and searches for the router
	 * owning the ip of each ntp association
	 * @param topology the topology under consideration
	 * @return true if any association was updated
	 */
	public static boolean refreshSeverIps(Topology topology) {
		boolean isModified = false;
		final com.melvitro.vo.Router routers[] = topology.getRouters();
		for	(int i =0;i<routers.length;i++) {
			final com.melvitro.vo.Router localRouter = routers[i];
			final Iterator<NtpAssociationVO> iterator = localRouter.getNtpAssociations().iterator();

			for	( ; iterator.hasNext();) {
				final NtpAssociationVO ntp =  iterator.next();
				final com.melvitro.vo.Router server = getRouterWithIP(ntp.getAddress(), topology);
				if	(server!=ntp.getServerRouter()) {
					ntp.setServerRouter(server);

					//connect the client with the server
					if	(server!=null) {
						if	(ntp.getAssociationType().equals("server")) server.addNtpClient(localRouter);
						else localRouter.addNtpPeer(server);
					}

					isModified = true;
				}
			}
		}

		return isModified;
	}

	/**
	 * DESC:return the router with the port ip = 'ip'
	 * @param ip the ip
	 * @param topology the topology under consideration
	 * @return the router for the ip
	 */
	private static com.melvitro.vo.Router getRouterWithIP(final String ip, Topology topology) {
		final com.melvitro.vo.Router routers[] = topology.getRouters();
		for	(int i =0;i<routers.length;i++) {
			final com.melvitro.vo.Router localRouter = routers[i];
			final HashMap<String, InterfaceVO> apdPorts = localRouter.getPorts();

			final Iterator<String> iterator = apdPorts.keySet().iterator();

			for	( ; iterator.hasNext();) {
				final String portKey = iterator.next();
				//get the InterfaceVO
				final InterfaceVO interfaceVO = apdPorts.get(portKey);
				if	(interfaceVO.getIp() != null && interfaceVO.getIp().equals(ip))
					return localRouter;
			}
		}

		return null;
	}
}
