/*
 * Builds a show users table from the device's vty lines and sends it to the CLI, then resets the
 * topology's prompt to the device's hostname and prompt. The constructor runs the command at once
 * through validate.
 */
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

/**
 * Class meant to execute show users command
 * 
 */
public class Users extends AncestorCommand implements Serializable{

	private static final long serialVersionUID = 1L;
	
	// Constructor
	public Users(Device activeDevice, Topology topology) {
		mudActiveDevice = activeDevice;
		this.topology=topology;
		validate();
	}

	/**
	 * Method meant to validate the show users command
	 */
	private void validate(){
			showUsers();
	}
	
	/**
	 * Method meant to execute the show users command
	 */
	@SuppressWarnings("null")
	public void showUsers()
	{
		LineVtyTable[] udArrLineVty=null;
		StringBuffer strBfrTmp;
		// The web version puts one tab after Line instead of two, matching the single tab after
		// the line number in each row below.
		if(CommonConstants.isWebVersion)
			strBfrTmp = new StringBuffer().append("    Line\tUser\t\tHost(s)\t\tIdle\t\tLocation\n");
		else
			strBfrTmp = new StringBuffer().append("    Line\t\tUser\t\tHost(s)\t\tIdle\t\tLocation\n");
		boolean blFoundFlag = false;
		if(mudActiveDevice instanceof Router)
			udArrLineVty = ((Router)mudActiveDevice).getLineVtyTable();
		else if (mudActiveDevice instanceof Switch)
			udArrLineVty = ((Switch)mudActiveDevice).getLineVtyTable();
		for(int nLoop=0;nLoop<udArrLineVty.length;nLoop++)
		{
			//If Telnetted and NOT initiated this should print, as idle will be 00:00:00
			if((udArrLineVty[nLoop].getUdTelnettedBy()!=null) && (udArrLineVty[nLoop].getUdLocalInterface()!=null))
			{
				blFoundFlag = true;
				if(CommonConstants.isWebVersion)
					strBfrTmp.append( "*"+(130+nLoop)+ " vty " +nLoop+"\t");
				else
					strBfrTmp.append( "*"+(130+nLoop)+ " vty " +nLoop+"\t\t");
				strBfrTmp.append( udArrLineVty[nLoop].getMpdstrUsername() );
				// Pads the user column with tabs. A 5-character name gives 0 here and gets two
				// tabs, a 10-character name gives 1 and gets one tab, and names of 16 or more
				// characters get none.
				int nTabCount = udArrLineVty[nLoop].getMpdstrUsername().length()/8;
				for(int nLoop2=0;nLoop2<2-nTabCount;nLoop2++)
					strBfrTmp.append( "\t" ); 
				strBfrTmp.append("idle\t\t00:00:00\t"+udArrLineVty[nLoop].getUdLocalInterface().getIp()+"\n");
			}
						
		}
		strBfrTmp.append("\n");
		strBfrTmp.append( "  Interface    User               Mode         Idle     Peer Address" );
				
		CLIController udSourceCliDesign = mudActiveDevice.getCliDesign();
		// When no line was listed, an empty prompt is sent and both headings are dropped.
		if(blFoundFlag){
			udSourceCliDesign.createPrompt(strBfrTmp.toString());
		}else{
			udSourceCliDesign.createPrompt("");
		}
		// Runs whether or not any line was found.
		topology.mstrPrompt = mudActiveDevice.getHostname() + mudActiveDevice.getPrompt();
	}
}
