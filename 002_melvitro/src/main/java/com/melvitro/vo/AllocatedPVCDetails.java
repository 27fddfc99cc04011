/*
 * Tracks creation and last-update times for an allocated PVC tied to an InterfaceVO, plus a status
 * starting as "Inactive" and two growing counters. The elapsed-time getters format the gap from
 * now to a stored timestamp as HH:mm:ss. That timestamp must be set before they are called.
 */
package com.melvitro.vo;

import java.io.Serializable;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class AllocatedPVCDetails implements Serializable{
	
	public InterfaceVO interfaceVO=null;
 	private Timestamp mpdCreatedDT;
 	private Timestamp mpdUpdatedDT;
 	private String mstrStatus="Inactive";
 	private int rndm1=2;
 	private int rndm2=2;
 	
 	private SimpleDateFormat pDateFormat = new SimpleDateFormat("yyyy.MM.dd");
 	private SimpleDateFormat pDateFormat2 = new SimpleDateFormat("HH:mm:ss");
	
	/**
	 * Sets only the GMT zone. Both timestamps and interfaceVO stay null, so the time-diff getters
	 * throw NullPointerException until the setters are used.
	 */
	public AllocatedPVCDetails(){
		pDateFormat2.setTimeZone(TimeZone.getTimeZone("GMT"));
		
	}
	
	public AllocatedPVCDetails(InterfaceVO ainterfaceVO,Calendar apdDate) {
		// Both constructors set GMT. Without it, elapsed times are shifted by the local
		// zone's offset.
		pDateFormat2.setTimeZone(TimeZone.getTimeZone("GMT"));
 		// With a null date only the update time becomes now; the creation time stays null.
 		if (apdDate==null){
 			mpdUpdatedDT=new Timestamp(Calendar.getInstance().getTimeInMillis());
 		}else{
 			mpdUpdatedDT=new Timestamp(apdDate.getTimeInMillis());
 			mpdCreatedDT=new Timestamp(apdDate.getTimeInMillis());
 		}
 			interfaceVO=ainterfaceVO;
	}
	
	
	public void updateDT(){
		mpdUpdatedDT=new Timestamp(Calendar.getInstance().getTimeInMillis());		
	}
	

	public Date getCreatedDT() {
		return mpdCreatedDT;
	}

	public void setCreatedDT(Calendar createdDT) {
		this.mpdCreatedDT = new Timestamp(createdDT.getTimeInMillis());
	}
	
	public InterfaceVO getInterfaceVO() {
		return interfaceVO;
	}

	public void setInterfaceVO(InterfaceVO interfaceVO) {
		this.interfaceVO = interfaceVO;
	}

	public Date getUpdatedDT() {
		return mpdUpdatedDT;
	}

	public void setUpdatedDT(Calendar updatedDT) {
		this.mpdUpdatedDT = new Timestamp(updatedDT.getTimeInMillis());
	}

	public String getStatus() {
		return mstrStatus;
	}

	public void setStatus(String status) {
		this.mstrStatus = status;
	}
	
	/**
	 * Each call adds a random 1 to 5 to the stored value and returns the new total, so repeated
	 * reads keep growing.
	 */
	public int getRndm1() {
		int min=1;
		int max=5;
		int i=  (int) ( Math.random()*(max-min+1)) +min;
		rndm1=  rndm1+i;
		return rndm1;
	}

	public void setRndm1(int rndm1) {
		this.rndm1 = rndm1;
	}

	/**
	 * Works like getRndm1 but adds 1 to 4 per call.
	 */
	public int getRndm2() {
		int min=1;
		int max=4;
		int i=  (int) ( Math.random()*(max-min+1)) +min;
		rndm2=  rndm2+i;
		return rndm2;
	}

	public void setRndm2(int rndm2) {
		this.rndm2 = rndm2;
	}
	/**
	 * The millisecond gap is formatted as a GMT time of day, so it wraps every 24 hours: 25 hours
	 * elapsed prints "01:00:00".
	 */
	public String getCreatedtimeDiff(){
		Timestamp t2=new Timestamp(Calendar.getInstance().getTimeInMillis());
		long left = t2.getTime() - mpdCreatedDT.getTime();
		t2=new Timestamp(left);
		return  pDateFormat2.format(t2);
		
	}
	/**
	 * Measures from the last update, which updateDT resets to now.
	 */
	public String getUpdatedtimeDiff(){
		Timestamp t2=new Timestamp(Calendar.getInstance().getTimeInMillis());
		long left = t2.getTime() - mpdUpdatedDT.getTime();
		t2=new Timestamp(left);
		return  pDateFormat2.format(t2);
		
	}
	

}
