package com.melvitro.command;

import com.melvitro.vo.Device;
import com.melvitro.vo.LineVtyTable;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;

import java.io.Serializable;

/**
 * ===================================================================
 * Description : Handles the 'login' command: sets the login flag of the
 *               console or vty lines
 * --------------------------------------------------------------------
 * Name : Login
 */

public class Login extends AncestorCommand implements Serializable{
	
	/**
	 * The Constructor.
	 */
	public Login(Device pmudActiveDevice,Topology pobjTopology)
	{
		mudActiveDevice = pmudActiveDevice;
		this.topology = pobjTopology;
		validate();	
		
	}
	/**
	 * Method For validate all data
	 * --------------------------------------------------------------------
	 * Params : 
	 * --------------------------------------------------------------------
	 * Return Type : void
	 */
	public void validate()
	{
		// Mode "vty_lineinterface" applies to the vty range stored by the line command; any other
		// mode applies to the console entry.
		String[] command = mudActiveDevice.getCommand();
		
		// -- CASE : If device is type of Router
		if( mudActiveDevice instanceof com.melvitro.vo.Router )
		{ 
			com.melvitro.vo.Router objRouter = (com.melvitro.vo.Router) mudActiveDevice;
   	    	LineVtyTable[] objlinevtytable = objRouter.getLineVtyTable();   	    	
   	    	LineVtyTable objCLV = objRouter.getMudConLineVtyTable();   		
			if (command[0].equals("-") )
			{
				// -- CASE : If length of command is greater then 2
				if( command.length > 2){
					if("vty_lineinterface".equalsIgnoreCase(mudActiveDevice.getMode()))
					{
						setVtyTableFlag(objRouter.getMnRangeStart(), objRouter.getMnRangeEnd(), objlinevtytable, "local" );
					}
					else{
						setConVtyTableFlag(objCLV,"local");
					}
				}								
				else
				{
					// -- CASE : If mode is line vty
					if("vty_lineinterface".equalsIgnoreCase(mudActiveDevice.getMode()))
					{
						// Plain "login" sets "on", subject to the password check in the helper.
						setLoginFlagRouter(objRouter.getMnRangeStart(), objRouter.getMnRangeEnd(), "on", objlinevtytable, objRouter);
					}
					else{
						setConLoginFlagRouter("on",objCLV, objRouter);
					}
				}					
			} else if(command[0].equals("no")){
				// -- CASE : If mode is line vty
				if("vty_lineinterface".equalsIgnoreCase(mudActiveDevice.getMode())){
					// "no login" stores "off" on the same range or on the console, with no
					// password check.
					setVtyTableFlag(objRouter.getMnRangeStart(), objRouter.getMnRangeEnd(), objlinevtytable, "off" );
				}
				else{
					setConVtyTableFlag(objCLV, "off");
				}
			}
		}
		else
		{
			// -- CASE : If device is type of Switch
			if( mudActiveDevice instanceof Switch ){
				Switch objSwitch = (Switch) mudActiveDevice;
				LineVtyTable[] objlinevtytable = objSwitch.getLineVtyTable();   	    	
				LineVtyTable objCLV = objSwitch.getMudConLineVtyTable();   	
				// -- CASE : If first parameter is '-'
				if (command[0].equals("-")){
					// -- CASE : If length of command is greater then 2
					if( command.length > 2){
						if("vty_lineinterface".equalsIgnoreCase(mudActiveDevice.getMode()))
							setVtyTableFlag(objSwitch.getMnRangeStart(), objSwitch.getMnRangeEnd(), objlinevtytable, "local" );
							else
								setConVtyTableFlag(objCLV,"local");
						}
						else{
							// -- CASE : If mode is line vty
							if("vty_lineinterface".equalsIgnoreCase(mudActiveDevice.getMode()))
								setLoginFlagSwitch(objSwitch.getMnRangeStart(), objSwitch.getMnRangeEnd(), "on", objlinevtytable, objSwitch);
							else
								setConLoginFlagSwitch("on",objCLV, objSwitch);
					}
				} else{
					if(command[0].equals("no")){
						if("vty_lineinterface".equalsIgnoreCase(mudActiveDevice.getMode()))
							setVtyTableFlag(objSwitch.getMnRangeStart(), objSwitch.getMnRangeEnd(), objlinevtytable, "off" );
							else
								setConVtyTableFlag(objCLV, "off");
					}
				}
			}       	
		}	
	}

	/**
	 * Purpose: this function is used to set VtyTable flag.
	*/	
	public void setVtyTableFlag(int firstVty, int lastVty, LineVtyTable[] objlinevtytable, String flag ){
		
		// The range is inclusive. 0..4 sets five entries; if last is not greater than first, only
		// firstVty is set, e.g. 3..3 sets one. Indices must lie within the table.
		if( lastVty > firstVty ){
			for(int index=firstVty; index<=lastVty; index++){	    		    	    		    	
				objlinevtytable[index].setMstrLoginFlag( flag );    	     
			}
		} else {
			objlinevtytable[firstVty].setMstrLoginFlag( flag);
		}
	}
	
	/**
	 * Purpose: this function is used to set Login flag of router.
	 */	
	
	public void setLoginFlagRouter(int firstVty, int lastVty, String flag, LineVtyTable[] objlinevtytable, com.melvitro.vo.Router objrouter ){
		// In a range, every line gets the flag. Lines without a password also get a warning
		// message each. A single line without a password keeps its previous flag and only gets the
		// message.
		if( lastVty > firstVty ){
			for(int index=firstVty; index<=lastVty; index++){
				// An empty password string counts as no password set.
				if( objlinevtytable[index] != null && !objlinevtytable[index].getMpdstrPassword().equals("")  ){	    		    	    		    	
					objlinevtytable[index].setMstrLoginFlag( flag );    	    
				} else {
					objlinevtytable[index].setMstrLoginFlag( flag );
					objrouter.getCliDesign().createPrompt("% Login disabled on line " + index + ", until 'password' is set%");
				}
			}
		} else {
			if( objlinevtytable[firstVty] != null && !objlinevtytable[firstVty].getMpdstrPassword().equals("")  ){
				objlinevtytable[firstVty].setMstrLoginFlag( flag );
			} else {
				objrouter.getCliDesign().createPrompt("% Login disabled on line " + firstVty + ", until 'password' is set%");
			}
		}
	}
	/**
	 * Purpose: this function is used to set Login flag of switch.
	 */	
	
	public void setLoginFlagSwitch(int firstVty, int lastVty, String flag, LineVtyTable[] objlinevtytable, Switch objSwitch ){
		if( lastVty > firstVty ){
			for(int index=firstVty; index<=lastVty; index++){
				if( objlinevtytable[index] != null && !objlinevtytable[index].getMpdstrPassword().equals("")  ){	    		    	    		    	
					objlinevtytable[index].setMstrLoginFlag( flag );    	    
				} else {
					objlinevtytable[index].setMstrLoginFlag( flag );
					objSwitch.getCliDesign().createPrompt("% Login disabled on line " + index + ", until 'password' is set%");
				}
			}
		} else {
			if( objlinevtytable[firstVty] != null && !objlinevtytable[firstVty].getMpdstrPassword().equals("")  ){
				objlinevtytable[firstVty].setMstrLoginFlag( flag );
			} else {
				objSwitch.getCliDesign().createPrompt("% Login disabled on line " + firstVty + ", until 'password' is set%");
			}
		}
	}
	
	/**
	 * Purpose: this function is used to set VtyTable flag.
	*/	
	public void setConVtyTableFlag(LineVtyTable objlinevtytable,String flag ){
		// The console has a single entry; the flag is stored as given, with no password check.
		objlinevtytable.setMstrLoginFlag( flag  );    	     
	}
	
	/**
	 * Purpose: this function is used to set Login flag of router.
	 */
	
	public void setConLoginFlagRouter(String flag, LineVtyTable objlinevtytable, com.melvitro.vo.Router objRouter ){
		// The console flag is set before the password test, so it stays set even when the warning
		// is printed.
		objlinevtytable.setMstrLoginFlag( flag);
		if( objlinevtytable == null || objlinevtytable.getMpdstrPassword().equals("")  ){
			objRouter.getCliDesign().createPrompt("% Login disabled on console 0, until 'password' is set%");
		}
	}
	/**
	 * Purpose: this function is used to set Login flag of switch.
	 */	
	
	public void setConLoginFlagSwitch(String flag, LineVtyTable objlinevtytable, Switch objSwitch ){
		objlinevtytable.setMstrLoginFlag( flag);
		if( objlinevtytable == null || objlinevtytable.getMpdstrPassword().equals("")  ){
			objSwitch.getCliDesign().createPrompt("% Login disabled on console 0, until 'password' is set%");
		}
	}
}
