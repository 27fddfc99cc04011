/*
 * Emits simulated frame-relay debug text for each port of the active device when that device is a
 * Router, scaled by the seconds elapsed since the topology's load date. The constructor stores the
 * device and topology and then runs validate, so building the object produces the output. validate
 * passes each port to getframerly. getframerly parses both timestamps, picks a branch by the gap
 * in seconds, and sends the text to the router's CLI prompt.
 */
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

public class Frame_relay extends AncestorCommand implements Serializable {
	private static final Logger LOGGER = Logger.getLogger(Frame_relay.class
			.getName());
	/**
	 * getframerly splits this string and the topology's date on whitespace, so each must hold a
	 * date part, a space and a time part.
	 */
	public final String DATE_FORMAT_NOW = "yyyy-MM-dd HH:mm:ss";
	/**
	 * 
	 * constructor for setting required param to instance member.
	 * 
	 * @param audActiveDevice
	 * @param topology
	 */

	public Frame_relay(Device audActiveDevice, Topology topology) {
		mudActiveDevice = audActiveDevice;
		this.topology = topology;
		// Must come after both assignments, because validate and getframerly read mudActiveDevice
		// and topology.
		validate();
	}

	public String getDate() {
		Calendar cal = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_NOW);
		return sdf.format(cal.getTime());
	}

	private void validate() {
		if (mudActiveDevice instanceof Router) {
			char mDeviceTp = 'r';
			Router activeRouter = (Router) mudActiveDevice;
			HashMap<String, InterfaceVO> ports = activeRouter.getPorts();
			// HashMap key order is unspecified, so the order in which ports are processed is too.
			Iterator<String> iterate = ports.keySet().iterator();
				while (iterate.hasNext()) {
					String key = iterate.next();
					InterfaceVO interfaceVo = ports.get(key);
					getframerly(interfaceVo);
				}
		}
	}

	/**
	 * Writes frame-relay debug output for the interface, based on the time
	 * elapsed since the lab was loaded.
	 */
	public void getframerly(InterfaceVO mudInterfcevo) {
		StringBuffer strBuff = new StringBuffer();
		SimpleDateFormat dd = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat dt = new SimpleDateFormat("HH:mm:ss");
		int DiffInHours = 0;
		int DiffInMinute = 0;
		String strLabLoadDate = topology.getDate();
		String strCrtDate = getDate();
		String dtArr1[] = strLabLoadDate.split("\\s");
		// A string with no whitespace leaves index 1 missing; the resulting
		// ArrayIndexOutOfBoundsException is not caught by the ParseException handler below.
		String dtArr2[] = strCrtDate.split("\\s");

		try {
			Date date1 = dd.parse(dtArr1[0]);
			Date time1 = dt.parse(dtArr1[1]);
			Date date2 = dd.parse(dtArr2[0]);
			Date time2 = dt.parse(dtArr2[1]);

			// Each date parses to its midnight and each time to that clock time on the epoch day,
			// so their sum acts as one instant; load 10:00:00 and now 10:00:07 on the same day
			// give 7.
			int Diffsec = (int) (((date2.getTime() + time2.getTime()) / 1000) - ((date1
					.getTime() + time1.getTime()) / 1000));// convert to sec
			// Example: 3725 seconds gives 1 hour, then 125 remaining seconds, which gives 2
			// minutes.
			DiffInHours = Diffsec / 3600;
			DiffInMinute = Diffsec % 3600;
			DiffInMinute = DiffInMinute / 60;

			// Gaps of 1 to 10 seconds take this branch and 11 to 59 take the next; zero, negative
			// or 60 and over produce nothing.
			if (Diffsec > 0 && Diffsec < 11) {
				for (int nCount = 0; nCount < (Diffsec); nCount++) {

					// The buffer is never cleared, so pass k prompts all k blocks appended so far.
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
					strBuff.append(new StringBuilder().append(
							"KA IE 3, length 2, yourseq $ctr$, myseq").append(" ").append(nCount)
							.toString());
					((Router) mudActiveDevice).getCliDesign().createPrompt(
							strBuff.toString());

				}
			} else if (Diffsec > 0 && Diffsec < 60) {
				for (int nCount = 0; nCount < (Diffsec); nCount++) {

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
					// Unlike the first branch, the KA line carries no counter; the pass index ends
					// the PVC line instead.
					strBuff.append(new StringBuilder().append(
							"KA IE 3, length 2, yourseq $ctr$, myseq").append(" ").toString());
					strBuff.append(new StringBuilder().append(
							" PVC IE 0x7 , length 0x6 ,").append(" ").append(nCount)
							.toString());
					((Router) mudActiveDevice).getCliDesign().createPrompt(
							strBuff.toString());

				}
			}
		} catch (ParseException e) {
			// This port then produces no output, and validate continues with the next one.
			LOGGER.error(e + e.getMessage());
			e.printStackTrace();
		}
	}
}
