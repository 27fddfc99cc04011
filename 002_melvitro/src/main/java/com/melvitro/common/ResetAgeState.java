package com.melvitro.common;

import com.melvitro.vo.IPV6AddressVO;
import com.melvitro.vo.InterfaceVO;

import java.util.ArrayList;
import java.util.TimerTask;

/**
 * The Class ResetAgeState.
 */
public class ResetAgeState extends TimerTask {

	/** The interface vo. */
	private InterfaceVO interfaceVO;
	
	/** The address vo. */
	private IPV6AddressVO addressVO;

	/**
	 * Gets the interface vo.
	 * 
	 * @return the interface vo
	 */
	public InterfaceVO getInterfaceVO() {
		return interfaceVO;
	}

	/**
	 * Sets the interface vo.
	 * 
	 * @param interfaceVO
	 *            the new interface vo
	 */
	public void setInterfaceVO(InterfaceVO interfaceVO) {
		this.interfaceVO = interfaceVO;
	}

	/**
	 * Gets the address vo.
	 * 
	 * @return the address vo
	 */
	public IPV6AddressVO getAddressVO() {
		return addressVO;
	}

	/**
	 * Sets the address vo.
	 * 
	 * @param addressVO
	 *            the new address vo
	 */
	public void setAddressVO(IPV6AddressVO addressVO) {
		this.addressVO = addressVO;
	}

	/**
	 * Instantiates a new reset age state.
	 * 
	 * @param interfaceVO
	 *            the interface vo
	 * @param addressVO
	 *            the address vo
	 */
	public ResetAgeState(InterfaceVO interfaceVO, IPV6AddressVO addressVO) {
		this.interfaceVO = interfaceVO;
		this.addressVO = addressVO;

	}

	

	/* (non-Javadoc)
	 * @see java.util.TimerTask#run()
	 */
	@Override
	public void run() {

		// Marks every list entry with this address as "STALE" once more than 30 whole seconds have
		// passed since its start time. Integer division truncates, so 30999 ms gives 30 and is not
		// yet stale. Does nothing without IPv6 info.
		if (interfaceVO.getIpv6Info() != null) {
			ArrayList<IPV6AddressVO> ipv6List = interfaceVO.getIpv6Info().getIpv6AddressList();

			for (int i = 0; i < ipv6List.size(); i++) {
				if (ipv6List.get(i).getIpv6Address().equals(addressVO.getIpv6Address())) {
					if ((((System.currentTimeMillis() - ipv6List.get(i).getStartTime()) / 1000) > 30L)) {
						ipv6List.get(i).setState("STALE");
					}
				}

			}
		}

	}
}
