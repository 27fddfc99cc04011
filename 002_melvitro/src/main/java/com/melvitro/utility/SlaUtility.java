/*
 * Describes time elapsed since an SLA schedule start and counts completed periods, both measured
 * against the current clock.
 */
package com.melvitro.utility;

import com.melvitro.vo.SlaVO;

public class SlaUtility {

	/**
	 * This method used to convert SLA last run time into a meaningful string
	 * 
	 * @param slaVo
	 * @return
	 */
	public String getSlaLastRunTime(SlaVO slaVo) {
		StringBuffer elapsedTime = new StringBuffer();

		long diff = (System.currentTimeMillis() - slaVo.getScheduleStartTime());

		// A null return code throws NullPointerException. For "unknown", 3725000 ms gives "1 hours
		// ,2 minutes ,5 seconds ago", and zero hours or minutes are left out.
		if (slaVo.getReturnCode().equalsIgnoreCase("unknown")) {

			long millis = diff % 1000;
			diff = diff / 1000;

			long seconds = diff % 60;
			diff = diff / 60;

			long minutes = diff % 60;
			diff = diff / 60;
			int hours = (int) diff;

			if (hours != 0)
				elapsedTime.append(hours + " hours ,");

			if (minutes != 0)
				elapsedTime.append(minutes + " minutes ,");

			elapsedTime.append(seconds + " seconds ago");
		} else {

			// For 125 seconds elapsed at frequency 60 this gives "5 seconds ago"; a zero frequency
			// throws ArithmeticException.
			elapsedTime.append((diff / 1000) % slaVo.getOperationFrequency() + " seconds ago");
		}

		return elapsedTime.toString();
	}

	/**
	 * Whole elapsed seconds are divided by frequency; a zero frequency throws, the catch absorbs
	 * it, and 0 is returned.
	 */
	int calculateRTT(long startTime, int frequency) {
		int rtt = 0;
		try {

			int diff = (int) ((System.currentTimeMillis() - startTime) / 1000);
			rtt = diff / frequency;

		} catch (Exception e) {

		}
		return rtt;
	}
	

	
}
