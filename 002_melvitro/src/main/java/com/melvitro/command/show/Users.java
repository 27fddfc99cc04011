package com.melvitro.command.show;

import com.melvitro.command.AncestorCommand;
import com.melvitro.common.CommonConstants;
import com.melvitro.controller.CLIController;
import com.melvitro.vo.Device;
import com.melvitro.vo.LineVtyTable;
import com.melvitro.vo.Router;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;

import java.io.Serializable;

/**This class controls the show users command.
 * The show users command provides information about the users currently logged onto the device
 * through its VTY lines.
 * 
 * The result is displayed on the cliDesign interface. */
public class Users extends AncestorCommand implements Serializable
{
	private static final long serialVersionUID = 1L;

	public Users(Device audActiveDevice,Topology topology)//constructor
    {
		this.mudActiveDevice = audActiveDevice;
		this.topology=topology;
		validate();
    }

	/**Runs the show users command.*/
	 
	public void validate()//validation method
	{
		showUsers();
	}
	
	/**This method calculates the users active on the various VTY lines*/
	
	public void showUsers()
    {
    	LineVtyTable[] udArrLineVty = null;
    	StringBuffer strBfrTmp;
    	if(CommonConstants.isWebVersion == true)
    		strBfrTmp = new StringBuffer().append("    Line\tUser\t\tHost(s)\t\tIdle\t\tLocation\n");
    	else
    		strBfrTmp = new StringBuffer().append("    Line\t\tUser\t\tHost(s)\t\tIdle\t\tLocation\n");
    	boolean blFoundFlag = false;
    	if(mudActiveDevice instanceof Router)
    		udArrLineVty = ((Router)mudActiveDevice).getLineVtyTable();
    	else if(mudActiveDevice instanceof Switch)
    		udArrLineVty = ((Switch)mudActiveDevice).getLineVtyTable();
    	for(int nLoop = 0;nLoop < udArrLineVty.length;nLoop ++)
    	{
    		// A line counts as in use only when both the telnetting device and the local interface
    		// are set.
    		if(udArrLineVty[nLoop].getUdTelnettedBy() != null && udArrLineVty[nLoop].getUdLocalInterface() != null)
    		{
    			blFoundFlag = true;
    			if(CommonConstants.isWebVersion == true)
    				strBfrTmp.append("*"+(130+nLoop)+" vty "+nLoop + "\t");
    			else
    				strBfrTmp.append("*"+(130+nLoop)+" vty "+nLoop + "\t" + "\t");
    			strBfrTmp.append(udArrLineVty[nLoop].getMpdstrUsername());
    			// Pads the username to the Host column assuming 8-character tab stops: a
    			// 5-character name gets two tabs, a 10-character name one, and 16 or more
    			// characters get none.
    			int nTabCount = udArrLineVty[nLoop].getMpdstrUsername().length()/8;
    			for(int nLoop2 = 0;nLoop2 < (2-nTabCount);nLoop2 ++)	
    				strBfrTmp.append("\t");
    			// The host and idle time are fixed text; the location is the IP of the local
    			// interface.
    			strBfrTmp.append("idle"+"\t\t00:00:00"+"\t"+udArrLineVty[nLoop].getUdLocalInterface().getIp()+"\n");
    		}
    	}
    	strBfrTmp.append("\n  Interface    User               Mode         Idle     Peer Address");
    	CLIController udSourceCliDesign = mudActiveDevice.getCliDesign();
    	// When no line is in use, the header and interface table are dropped and an empty prompt
    	// is sent.
    	if(blFoundFlag == true)
    		udSourceCliDesign.createPrompt(strBfrTmp.toString());
    	else
    		udSourceCliDesign.createPrompt("");
    	// Restores the prompt to hostname plus mode after the output.
    	topology.mstrPrompt = mudActiveDevice.getHostname()+ mudActiveDevice.getPrompt();
    }
}
