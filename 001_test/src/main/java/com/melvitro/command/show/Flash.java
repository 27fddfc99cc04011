/*
 * Produces a simulated flash listing for the active device and sends it to the device's CLI design
 * as a prompt; the constructor stores the device and topology and then runs validate at once. For
 * a Router the listing starts with fixed entries chosen by the topology's lab sequence. It then
 * adds rows for the router's boot files, with fixed sizes for two known names and random sizes
 * otherwise, and ends with bytes available and used. For a Switch it prints one fixed directory
 * listing. getDateTime supplies the timestamp of each added row.
 */
package com.melvitro.command.show;

import com.melvitro.command.AncestorCommand;
import com.melvitro.common.Constant;
import com.melvitro.vo.Device;
import com.melvitro.vo.Router;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Class Flash extends AncestorCommand to display the contents of the flash memory.
 */

public class Flash extends AncestorCommand implements Serializable{

	/**
	 * @param audActiveDevice	Device class object
	 * @param topology	Topology class object	
	 */
	
    public Flash(Device audActiveDevice, Topology topology) {
    	mudActiveDevice = audActiveDevice;
    	this.topology = topology;
        // validate reads mudActiveDevice and topology, so both are assigned first.
        validate();
    }
    
  /**
   * This method finds the date and time of the device (the router's own date, otherwise the current time).
   * @return the formatted date and time.
   */
    
 public String getDateTime(){
        // The pattern yields month abbreviation/day/year time in the default locale; callers
        // replace the slashes with spaces. A Router uses its own device date in milliseconds, and
        // any other device uses the current time.
        DateFormat dateFormat = new SimpleDateFormat("MMM/dd/yyyy HH:mm:ss");
        Date date = new Date();
         
        if(mudActiveDevice instanceof Router){
            long lDate = ((Router)mudActiveDevice).getDeviceDate();
            date = new Date(lDate);
        }
        return dateFormat.format(date);
    }
    
	public void validate(){
		
		Router activeRouter = null;
		Switch activeSwitch = null;
		
		Constant CONST = new Constant();
		if(mudActiveDevice instanceof Router){
			activeRouter = (Router)mudActiveDevice;
			StringBuffer buffer = new StringBuffer();
			// Lab sequence "750" starts with two fixed entries; every other lab starts with one.
			if(topology.getLabSequence().equals("750")) {
			CONST.getClass();
				buffer.append("-#- --length-- -----date/time------------- path\n1     97794040 Oct 29 2012 23:40:45 " +
						"+00:00 c2900-universalk9-mz.SPA.152-4.M1.bin\n2     97794040 Oct 29 2012 23:36:58" +
						" +00:00 c2900-universalk9-mz.SPA.152-4.M2.bin");
			} else {
			CONST.getClass();
				buffer.append("-#- --length-- -----date/time------------- path\n1     97794040 Oct 29 2012 23:36:58 " +
						"+00:00 c2900-universalk9-mz.SPA.152-4.M1.bin");
			}
			
				// usedLength starts at a fixed value and grows by each listed file's size;
				// available is used only in the "14" summary.
				long usedLength = 5241049;
				long available = 256487424;	
			// Row numbers start at 2 because entry 1 is fixed, so i = 0 prints "2".
			for(int i=0;i<activeRouter.getBootftpFiles().size();i++){
				String File = (String) activeRouter.getBootftpFiles().get(i);
				String slNo =  "" + (i+2);
				long flLength;
				
				// In lab "14" this file is always listed with a fixed size, and usedLength is set
				// to the sum of two fixed sizes rather than added to.
				if(File.equals("c2900-universalk9-mz.SPA.152-4.M2.bin")  && topology.getLabSequence().equals("14")){
					buffer.append("\n" + Spanning_tree.addBlankAtRear(slNo, 4));
					buffer.append(Spanning_tree.addBlankAtFront("97991400",10) + " ");
					buffer.append(getDateTime().replace("/", " ") + " +00:00 " + File);
					usedLength = 97794040;
					usedLength += Long.parseLong("97991400");
				}
				else{
						// The break ends the whole loop, so later files, even the one handled
						// above, are not listed. The check runs before adding, so the last listed
						// file can push the total past the threshold.
						if(usedLength >= 77946880)
							break;
						// Lab "750" lists no boot files beyond its fixed entries.
						if(topology.getLabSequence().equals("750")){
							continue;
						}
						if(File.equals("c2900-universalk9-mz.SPA.152-4.M1.bin")){
							flLength = (long)97794040;
						}
						else if(File.equals("c2900-universalk9-mz.SPA.152-4.M2.bin")){
							flLength = (long)97991400;
						}
						else
							flLength = (long)(20000.0 + (Math.random() * ((232.0 - 100.0))));
						// Other names get a random size from 20000 to 20131 once the cast
						// truncates, so repeated runs print different sizes.
						buffer.append("\n" + Spanning_tree.addBlankAtRear(slNo, 4));
						buffer.append(Spanning_tree.addBlankAtFront(String.valueOf(flLength),10) + " ");
						buffer.append(getDateTime().replace("/", " ") + " +00:00 " + File);
						usedLength += flLength;
				}
			}
			
			// In lab "14" the used figure is raised to at least the fixed minimum, and available
			// is that figure subtracted from the fixed capacity. Other labs print a fixed
			// available figure beside the computed used one.
			if(topology.getLabSequence().equals("14")){
				if(usedLength <= 97794040)
					usedLength = (long) 97794040;
				buffer.append("\n\n" + (available - usedLength) + " bytes available (" + usedLength + " " +
						"bytes used)\n");
			}
			
			else
				buffer.append("\n\n153440256 bytes available (" + usedLength + " " +
						"bytes used)\n");
			activeRouter.getCliDesign().createPrompt(buffer.toString());
		}
		
		// Checked separately from the Router case; a Switch gets the same fixed listing whatever
		// the topology.
		if(mudActiveDevice instanceof Switch){
			activeSwitch = (Switch)mudActiveDevice;
			activeSwitch.getCliDesign().createPrompt("Directory of flash:/ \n\n3  -rwx         11049093   Mar 1 1993 00:08:09 +00:00  c2960-lanbasek9-mz.150-1.SE3.bin" +
					"\n4  -rwx             5144   Mar 1 1993 00:00:55 +00:00  multiple-fs" +
					"\n5  -rwx             1913   Mar 1 1993 00:00:55 +00:00  private-config.text" +
					"\n6  -rwx              744   Mar 3 1993 23:06:42 +00:00  vlan.dat" +
					"\n7  -rwx             1638   Mar 1 1993 00:00:55 +00:00  config.text" +
					"\n\n\n32514048 bytes total (21452800 bytes free)");
		}
	}
}
