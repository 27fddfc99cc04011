package com.melvitro.command.debug;

import com.melvitro.command.AncestorCommand;
import com.melvitro.vo.Device;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.Router;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.log4j.Logger;

/**
 * This class is used for get data while interface is up and down using debug frame-relay lmi command 
 *
 */
public class Frame_relay extends AncestorCommand implements Serializable{
	
	private static final Logger LOGGER = Logger
			.getLogger(Frame_relay.class.getName());
	
	public final String DATE_FORMAT_NOW = "yyyy-MM-dd HH:mm:ss";
	
	/**
	 * Argumented constractor
	 * @param audActiveDevice
	 * @param topology
	 */
	public Frame_relay(Device audActiveDevice,Topology topology) 
	{
		// Both fields must be set before validate() runs, because it reads them and produces the
		// output during construction.
		super.mudActiveDevice 	= audActiveDevice;
		this.topology 		= 	topology;
		validate();
	}
	
	/**
	 * this method return current time and date
	 * @return date
	 */
	public String getDate() {
		Calendar cal = Calendar.getInstance();
		// A new formatter on each call keeps SimpleDateFormat, which is not thread-safe, from
		// being shared.
		SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_NOW);
		return sdf.format(cal.getTime());
	}

	
	/**
	 * validate the command using debug frame-relay lmi .
	 */
	public void validate() 
	{
		// Only routers have their ports scanned; any other device produces nothing.
		if (mudActiveDevice instanceof Router) 
		{ 
			 Router            activeRouter = (Router) (mudActiveDevice);		
			 HashMap<String,InterfaceVO> ports = activeRouter.getPorts();//get router port name
			 Iterator<String> iterate          = ports.keySet().iterator();
			 while (iterate.hasNext())
			 {
				  String key                 = iterate.next(); //get port name
				  InterfaceVO interfaceVo    = ports.get(key);         //get port 
				  getframerly(interfaceVo);
			 }
		} else {
			return;
		}
	}
	
	/**
	 * 
	 * @param mudInterfcevo: This is the object of interfaceVO
	 */
	public void getframerly(InterfaceVO mudInterfcevo) {
		StringBuffer strBuff = new StringBuffer();
		SimpleDateFormat dd = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat dt = new SimpleDateFormat("HH:mm:ss");
		int DiffInHours = 0, DiffInMinute = 0;
		String strLabLoadDate = topology.getDate();
		String strCrtDate     = getDate();
		// Both strings must be "yyyy-MM-dd HH:mm:ss" with one space, so that index 0 is the date
		// and index 1 is the time. A value without the space fails on dtArr1[1], which the
		// ParseException handler does not catch.
		String[] dtArr1 = strLabLoadDate.split("\\s"); 
		String[] dtArr2 = strCrtDate.split("\\s");     
		
		try 
		{
			
			Date date1 = dd.parse(dtArr1[0]); Date time1 = dt.parse(dtArr1[1]); 
			Date date2 = dd.parse(dtArr2[0]); Date time2 = dt.parse(dtArr2[1]); 
			
			// Elapsed seconds since the lab was loaded. The date parts fall at midnight and the
			// time parts on the same base day, so the time zone offsets cancel. For example,
			// loaded at 10:00:00 and now 11:30:15 on the same day gives 5415.
			int Diffsec = (int) ((((date2.getTime() + time2.getTime()) / 1000) - ((date1.getTime() + time1.getTime()) / 1000)));
			
			DiffInHours = (Diffsec / 3600);
			// The remainder is whole minutes only after the next line divides it by 60. For
			// example, 5415 % 3600 = 1815, and 1815 / 60 = 30.
			DiffInMinute = (Diffsec % 3600);
			DiffInMinute = (DiffInMinute / 60);
	        if (Diffsec <= 60) {
				if (Diffsec > 11) { /* More than 11 Seconds */
	    
					for (int nCount = 0; nCount < Diffsec; nCount++) {
						
						strBuff.append(time1);
						strBuff.append(time2);
						strBuff.append("StEnq, myseq $ctr$, yourseen $ctr-1$, DTE up");
						strBuff.append("datagramstart = 0xF5A01D94, datagramsize = 13");
						strBuff.append("FR encap = 0xFCF10309");
						strBuff.append(" 00 75 01 01 01 03 02 1B 1A ");
						strBuff.append(mudInterfcevo.getConnectedDevice());
						strBuff.append("Status, myseq $ctr$, pak size 13");
						strBuff.append("RT IE 1, length 1, type 1");
						strBuff.append("RT IE 1, length 1, type 1");
						strBuff.append("KA IE 3, length 2, yourseq $ctr$, myseq" + " " + nCount);
						((Router)mudActiveDevice).getCliDesign().createPrompt(strBuff.toString());
					}
				}	
			}
			// This branch stays unreachable: past the first minute its loop would print the
			// growing buffer once for every second since the lab was loaded.
			else if (Diffsec < 0) {
				if (Diffsec > 60) { /* More than 60 Seconds */

					for (int nCount = 0; nCount < Diffsec; nCount++) {
						strBuff.append(time1);
						strBuff.append(time2);
						strBuff.append("StEnq, myseq $ctr$, yourseen $ctr-1$, DTE up");
						strBuff.append("datagramstart = 0xF5A01D94, datagramsize = 13");
						strBuff.append("FR encap = 0xFCF10309");
						strBuff.append(" 00 75 01 01 01 03 02 1B 1A ");
						strBuff.append(mudInterfcevo.getConnectedDevice());
						strBuff.append("Status, myseq $ctr$, pak size 13");
						strBuff.append("RT IE 1, length 1, type 1");
						strBuff.append("RT IE 1, length 1, type 1");
						strBuff.append("KA IE 3, length 2, yourseq $ctr$, myseq" + " ");
						strBuff.append(" PVC IE 0x7 , length 0x6 ," + " " + nCount);
						((Router)mudActiveDevice).getCliDesign().createPrompt(strBuff.toString()); 
				}	
			}
	    	}
	    	
		} catch (ParseException e) {
			// A parse failure is logged and nothing is sent to the prompt.
			LOGGER.error(e + e.getMessage());
			e.printStackTrace();
		}
	}
}
