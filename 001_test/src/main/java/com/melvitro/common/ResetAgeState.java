/*
 * A timer task that marks an interface's IPv6 address "STALE" once its start time is more than 30
 * seconds past. The interface and address are given at construction or through the setters before
 * the timer runs it.
 */
package com.melvitro.common;

import com.melvitro.vo.IPV6AddressVO;
import com.melvitro.vo.InterfaceVO;

import java.util.ArrayList;
import java.util.TimerTask;

public class ResetAgeState extends TimerTask {

	private InterfaceVO interfaceVO;
	private IPV6AddressVO addressVO;
	
	
	public InterfaceVO getInterfaceVO() {
		return interfaceVO;
	}
	public void setInterfaceVO(InterfaceVO interfaceVO) {
		this.interfaceVO = interfaceVO;
	}
	public IPV6AddressVO getAddressVO() {
		return addressVO;
	}
	public void setAddressVO(IPV6AddressVO addressVO) {
		this.addressVO = addressVO;
	}
	public ResetAgeState(InterfaceVO interfaceVO,IPV6AddressVO addressVO){
		this.interfaceVO = interfaceVO;
		this.addressVO = addressVO;
	}
	@Override
	public void run() {
		if(interfaceVO.getIpv6Info()!=null){
		  ArrayList<IPV6AddressVO> ipv6List = interfaceVO.getIpv6Info().getIpv6AddressList();
		  for (int i=0;i<ipv6List.size();i++)
		  {
			  // Matches by address text, not by object, so every list entry with that address is
			  // checked. Integer division makes 30,999 ms count as 30, which is not stale, while
			  // 31,000 ms is.
			  if(ipv6List.get(i).getIpv6Address().equals(addressVO.getIpv6Address())
					  && (System.currentTimeMillis() - ipv6List.get(i).getStartTime())/1000 > 30)
			  {
				  ipv6List.get(i).setState("STALE");
			  }
		  }
		 
		}
	}
}
