/*
 * Produces a preset flash directory listing for the active device and sends it to that device's
 * CLI design as the prompt output; the constructor runs validate at once. For a Router it prints
 * one or two preset image lines chosen by the topology's lab sequence, appends the router's boot
 * TFTP files with their sizes and the device date, and ends with a bytes-available line. A Switch
 * gets a preset listing, and any other device prints nothing.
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

public class Flash extends AncestorCommand implements Serializable {

	public Flash(Device activeDevice, Topology topology) {
		mudActiveDevice = activeDevice;
		this.topology = topology;
		validate();
	}

	/**
	 * The router's device date is read as epoch milliseconds, so listed files carry the simulated
	 * clock; other devices use the current time.
	 */
	public String getDateTime() {
		DateFormat dateFormat = new SimpleDateFormat("MMM/dd/yyyy HH:mm:ss");
		Date date = new Date();
		if (mudActiveDevice instanceof Router) {
			long routerDate = ((Router) mudActiveDevice).getDeviceDate();
			date = new Date(routerDate);
		}

		return dateFormat.format(date);
	}

	public void validate() {
		Router activeRouter = null;
		Switch activeSwitch = null;
		Constant constant = new Constant();
		if (mudActiveDevice instanceof Router) {

			activeRouter = (Router) mudActiveDevice;
			StringBuffer buffer = new StringBuffer();
			if (topology.getLabSequence().equals("750")) {
				buffer.append("-#- --length-- -----date/time------------- path\n" + "1     97794040 Oct 29 2012 23:40:45 +00:00 c2900-universalk9-mz.SPA.152-4.M1.bin\n" + "2     97794040 Oct 29 2012 23:36:58 +00:00 c2900-universalk9-mz.SPA.152-4.M2.bin");

			} else {
				buffer.append("-#- --length-- -----date/time------------- path\n" + "1     97794040 Oct 29 2012 23:36:58 +00:00 c2900-universalk9-mz.SPA.152-4.M1.bin");
			}
			long usedLength = 5241049;
			long available = 256487424;
			long flLength = 0;
			for (int i = 0; i < activeRouter.getBootftpFiles().size(); i++) {
				String fileName = activeRouter.getBootftpFiles().get(i);
				// Numbering starts at 2 for index 0, so the first file follows the preset image
				// line.
				String slNo = (i + 2) + "";
				// In lab 14 this image gets a fixed length of 97991400, and usedLength becomes
				// 97794040 plus that, 195785440. The closing line then shows 256487424 - 195785440
				// = 60701984 bytes available.
				if (fileName.equals("c2900-universalk9-mz.SPA.152-4.M2.bin") && topology.getLabSequence().equals("14")) {

					buffer.append(new StringBuilder("\n").append(Spanning_tree.addBlankAtRear(slNo, 4)).toString());
					buffer.append(new StringBuilder(String.valueOf(Spanning_tree.addBlankAtFront(97991400 + "", 10))).append(" ").toString());
					buffer.append(new StringBuilder(getDateTime().replace("/", " ")).append(" +00:00 ").append(fileName).toString());
					usedLength = 97794040;
					usedLength += Long.parseLong(97991400 + "");
				} else {
					// Other files are listed only while usedLength is below 77946880. The first
					// one reached at or above that ends the loop, so in lab 14 nothing is listed
					// after the image above.
					if (usedLength < 77946880) {
						// In lab 750 other files are skipped, but the loop still walks the whole
						// list.
						if (!topology.getLabSequence().equals("750")) {
							// The size ranges from 20000 to 20131, because Math.random() * 132
							// stays below 132 and the cast drops the fraction.
							flLength = (long) (20000 + Math.random() * 132);
							buffer.append(new StringBuilder("\n").append(Spanning_tree.addBlankAtRear(slNo, 4)).toString());
							buffer.append(new StringBuilder(String.valueOf(Spanning_tree.addBlankAtFront(String.valueOf(flLength), 10))).append(" ").toString());
							buffer.append(new StringBuilder(getDateTime().replace("/", " ")).append(" +00:00 ").append(fileName).toString());
							usedLength += flLength;
						}
					} else {
						break;
					}
				}

			}
			// Lab 14 raises usedLength to at least 97794040, so with only small files the line
			// shows 158693384 available.
			if (topology.getLabSequence().equals("14")) {
				if (usedLength <= 97794040) {
					usedLength = 97794040;
				}
				buffer.append(new StringBuilder("\n\n").append(available - usedLength).append(" bytes available (").append(usedLength).append(" ").append("bytes used)\n").toString());
			} else {
				// Other labs print a fixed available figure, while the used figure still grows
				// with each listed file.
				buffer.append(new StringBuilder("\n\n153440256 bytes available (").append(usedLength).append(" ").append("bytes used)\n").toString());
			}
			activeRouter.getCliDesign().createPrompt(buffer.toString());
		}
		if (mudActiveDevice instanceof Switch) {
			activeSwitch = (Switch) mudActiveDevice;
			activeSwitch.getCliDesign().createPrompt("Directory of flash:/ \n\n3  -rwx         11049093   Mar 1 1993 00:08:09 +00:00  c2960-lanbasek9-mz.150-1.SE3.bin\n" + "4  -rwx             5144   Mar 1 1993 00:00:55 +00:00  multiple-fs\n" + "5  -rwx             1913   Mar 1 1993 00:00:55 +00:00  private-config.text\n" + "6  -rwx              744   Mar 3 1993 23:06:42 +00:00  vlan.dat\n" + "7  -rwx             1638   Mar 1 1993 00:00:55 +00:00  config.text\n\n\n" + "32514048 bytes total (21452800 bytes free)");
		}

	}

}
