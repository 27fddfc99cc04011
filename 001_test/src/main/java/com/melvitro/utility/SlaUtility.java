/*
 * Turns an SLA's schedule start time into an elapsed-time phrase and counts whole frequency
 * periods since a start time. Both methods read the current clock, so their results change from
 * call to call.
 */
package com.melvitro.utility;

import com.melvitro.vo.SlaVO;

public class SlaUtility {

    public String getSlaLastRunTime(SlaVO slaVo){
        
        StringBuffer elapsedTime = new StringBuffer();
        
        long diff = System.currentTimeMillis()-slaVo.getScheduleStartTime();
        if (slaVo.getReturnCode().equalsIgnoreCase("unknown")){
            // For example, 3,725,400 ms gives "1 hours ,2 minutes ,5 seconds ago". Zero hours or
            // minutes are left out, and milliseconds are never shown.
            long diffmilliseconds = diff%1000;
            diff             = diff/1000;
            long diffseconds = diff%60;
            diff             = diff/60;
            long diffminutes = diff%60;
            diff             = diff/60;
            int diffhours    = (int) diff;

            if (diffhours != 0){
                elapsedTime.append(diffhours+" hours ,");
            }
            if (diffminutes != 0){
                elapsedTime.append(diffminutes+" minutes ,");
            }
            elapsedTime.append(diffseconds+" seconds ago");            
        }
        else {
            // For example, 130 s with a frequency of 60 gives "10 seconds ago".
            long strVal =  ((diff/1000)%slaVo.getOperationFrequency());
            elapsedTime.append(strVal+" seconds ago");
        }
        return elapsedTime.toString();
    }

    int calculateRTT(long startTime,int frequency){
        int rtt = 0;
        // A zero frequency throws ArithmeticException, which is caught, so 0 is returned.
        try {
            rtt = (int)((System.currentTimeMillis() - startTime)/1000);
            rtt = rtt/frequency;
        }
        catch (Exception ex){ }

        return rtt;
    }
}
