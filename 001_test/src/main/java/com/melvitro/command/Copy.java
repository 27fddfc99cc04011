/*
 * Simulates the router/switch "copy" command between startup and running configuration as a
 * two-step prompt dialog. A first call with a four-token command stores a pending super command
 * ("copy#running" or "copy#startup") on the device and asks for a destination filename. The next
 * reply, seen while that super command is set, is checked and then handed to perform, which
 * replays or logs the configuration and rebuilds the running-config text. A four-token command
 * whose third token is "tftp" is handed to Copy_tftp instead. State moves between calls through
 * the device's super command and the shared topology prompt string.
 */
package com.melvitro.command;

import com.melvitro.command.show.Running_config;
import com.melvitro.common.CommandLogger;
import com.melvitro.vo.Device;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.apache.log4j.Logger;

/**
 * Constructing an instance runs the whole command: the constructor calls validate, which calls
 * start, which may call perform.
 */
public class Copy extends AncestorCommand implements Serializable {
   private static final Logger LOGGER = Logger.getLogger(Copy.class.getName());
   /**
    * Holds the shared prompt string mstrPrompt, which each branch overwrites with the next text to
    * show the user.
    */
   private Topology topology;
   public Copy(Device audActiveDevice,Topology topology){
	   this.mudActiveDevice = audActiveDevice;
       this.topology=topology;
       validate();

   }
   /**
    * Only the token count is used to choose the path: five or more tokens set bFlg, and that path
    * only restores the prompt without copying.
    */
   public void validate(){
    String astrToken[] = mudActiveDevice.getCommand();
     if(astrToken.length>=5){
         start(true);
     } else{
         start(false);
     }
   }
   public void start(boolean bFlg){
        try{
        // The device's inCopy flag is set for the whole command and cleared at the end of this
        // block, or in the catch if an exception escapes.
        if (mudActiveDevice instanceof com.melvitro.vo.Router) {
            com.melvitro.vo.Router activeRouter = ((com.melvitro.vo.Router) mudActiveDevice);
        mudActiveDevice.setInCopy(true);
        // Checked before the pending-dialog branch, so a tftp command starts its own dialog even
        // while a copy#startup or copy#running reply is expected.
        if((activeRouter.getCommand().length==4) && activeRouter.getCommand()[2].equalsIgnoreCase("tftp")){
           new Copy_tftp(mudActiveDevice,topology);
        } else if(!"no".equalsIgnoreCase(activeRouter.getCommand()[0]) && (activeRouter.getSuperCommand().equalsIgnoreCase("copy#startup") || activeRouter.getSuperCommand().equalsIgnoreCase("copy#running"))){
         // answer to the "Destination filename" prompt of a pending copy
         LOGGER.debug("activeRouter.getCommand().length = "+activeRouter.getCommand().length);
       // A single-token reply goes on with the pending copy whatever the token says, so it takes
       // the default destination offered in the prompt.
       if(activeRouter.getCommand().length==1){
         if(activeRouter.getCommand()[0].equalsIgnoreCase(null)){
           activeRouter.getCliDesign().createPrompt("% Error copying nvram:"+activeRouter.getCommand()[1]+" (invalid argument)");
           topology.mstrPrompt=activeRouter.getHostname() + activeRouter.getPrompt();
           activeRouter.setSuperCommand("");
         }else{
             // Only routers print this banner; the switch branch below performs the same copy
             // silently.
             activeRouter.getCliDesign().createPrompt("Building configuration...                         \n[OK]");
             topology.mstrPrompt=activeRouter.getHostname() + activeRouter.getPrompt();
             perform(activeRouter.getSuperCommand());
             activeRouter.setSuperCommand("");
         }
       }else if(activeRouter.getCommand().length>1){
         // With two or more tokens the second token must name the target of the pending copy. For
         // example, pending "copy#startup" plus a reply whose second token is "running-config"
         // performs the copy, while any other name prints "% Error copying nvram:<name> (invalid
         // argument)" and drops the pending state.
         if(activeRouter.getSuperCommand().equalsIgnoreCase("copy#startup")){
           if(activeRouter.getCommand()[1].equalsIgnoreCase("running-config")){
             topology.mstrPrompt=activeRouter.getHostname() + activeRouter.getPrompt();
             perform(activeRouter.getSuperCommand());
             activeRouter.setSuperCommand("");
           }else{
             activeRouter.getCliDesign().createPrompt("% Error copying nvram:"+activeRouter.getCommand()[1]+" (invalid argument)");
             topology.mstrPrompt=activeRouter.getHostname() + activeRouter.getPrompt();
             activeRouter.setSuperCommand("");
           }
         }else if((activeRouter.getSuperCommand().equalsIgnoreCase("copy#running"))){
           if(activeRouter.getCommand()[1].equalsIgnoreCase("startup-config")){
              topology.mstrPrompt=activeRouter.getHostname() + activeRouter.getPrompt();
              perform(activeRouter.getSuperCommand());
              activeRouter.setSuperCommand("");
           }else{
             activeRouter.getCliDesign().createPrompt("% Error copying nvram:"+activeRouter.getCommand()[1]+" (invalid argument)");
             topology.mstrPrompt=activeRouter.getHostname() + activeRouter.getPrompt();
             activeRouter.setSuperCommand("");
           }
         }
       }
      }else if(bFlg){
           // Five or more tokens start no dialog: the method only logs and puts the normal
           // hostname prompt back.
           LOGGER.debug("Copy.java>bFlg>"+bFlg);
                    LOGGER.debug("Configure.java>"
                            + ">mudActiveDevice.getHostname()>>"+activeRouter.getHostname()+"<<>>"+activeRouter.getMode());
                    topology.mstrPrompt = activeRouter.getHostname()+activeRouter.getPrompt();
          }else{
            LOGGER.debug("Copy.java>>mudActiveDevice.getHostname()..else>>"+activeRouter.getCommand().length);
            // First step of the dialog. A four-token command whose third token is "running-config"
            // sets the destination question as the prompt and records "copy#running", so the next
            // reply enters the branch above.
            if(activeRouter.getCommand().length==4 && activeRouter.getCommand()[2].equalsIgnoreCase("running-config")){
              topology.mstrPrompt="Destination filename [startup-config]? ";
              activeRouter.setSuperCommand("copy#running");
            }
        else if(activeRouter.getCommand().length==4 && activeRouter.getCommand()[2].equalsIgnoreCase("startup-config")){
          // Startup to running needs at least one stored startup command. With an empty list only
          // the NVRAM error is shown and no super command is set, so no reply is awaited.
          if(activeRouter.getListStartupComm().size()>0){
          topology.mstrPrompt="Destination filename [running-config]? ";
          activeRouter.setSuperCommand("copy#startup");
          }else{
            activeRouter.getCliDesign().createPrompt("% Non-volatile configuration memory invalid or not present.");
          }
        }
       }
        // Reached only when the block finishes without an exception; otherwise inCopy is cleared
        // in the catch below.
        mudActiveDevice.setInCopy(false);
      }

       // Repeats the router logic for switches, with the same super command values, prompts and
       // error texts, but without the "Building configuration" banner.
       if (mudActiveDevice instanceof Switch) {
            Switch activeSwitch = ((Switch) mudActiveDevice);
        mudActiveDevice.setInCopy(true);
        if((activeSwitch.getCommand().length==4) && activeSwitch.getCommand()[2].equalsIgnoreCase("tftp")){
           new Copy_tftp(mudActiveDevice,topology);
        } else if(!"no".equalsIgnoreCase(activeSwitch.getCommand()[0]) && (activeSwitch.getSuperCommand().equalsIgnoreCase("copy#startup") || activeSwitch.getSuperCommand().equalsIgnoreCase("copy#running"))){

       if(activeSwitch.getCommand().length==1){
         if(activeSwitch.getCommand()[0].equalsIgnoreCase(null)){
           activeSwitch.getCliDesign().createPrompt("% Error copying nvram:"+activeSwitch.getCommand()[1]+" (invalid argument)");
           topology.mstrPrompt=activeSwitch.getHostname() + activeSwitch.getPrompt();
           activeSwitch.setSuperCommand("");
         }else{
             topology.mstrPrompt=activeSwitch.getHostname() + activeSwitch.getPrompt();
             perform(activeSwitch.getSuperCommand());
             activeSwitch.setSuperCommand("");
         }
       }else if(activeSwitch.getCommand().length>1){
         if(activeSwitch.getSuperCommand().equalsIgnoreCase("copy#startup")){
           if(activeSwitch.getCommand()[1].equalsIgnoreCase("running-config")){
             topology.mstrPrompt=activeSwitch.getHostname() + activeSwitch.getPrompt();
             perform(activeSwitch.getSuperCommand());
             activeSwitch.setSuperCommand("");
           }else{
             activeSwitch.getCliDesign().createPrompt("% Error copying nvram:"+activeSwitch.getCommand()[1]+" (invalid argument)");
             topology.mstrPrompt=activeSwitch.getHostname() + activeSwitch.getPrompt();
             activeSwitch.setSuperCommand("");
           }
         }else if((activeSwitch.getSuperCommand().equalsIgnoreCase("copy#running"))){
           if(activeSwitch.getCommand()[1].equalsIgnoreCase("startup-config")){
              topology.mstrPrompt=activeSwitch.getHostname() + activeSwitch.getPrompt();
              perform(activeSwitch.getSuperCommand());
              activeSwitch.setSuperCommand("");
           }else{
             activeSwitch.getCliDesign().createPrompt("% Error copying nvram:"+activeSwitch.getCommand()[1]+" (invalid argument)");
             topology.mstrPrompt=activeSwitch.getHostname() + activeSwitch.getPrompt();
             activeSwitch.setSuperCommand("");
           }
         }
       }
      }else if(bFlg){
           LOGGER.debug("Copy.java>bFlg>"+bFlg);
                    LOGGER.debug("Configure.java>"
                            + ">mudActiveDevice.getHostname()>>"+activeSwitch.getHostname()+"<<>>"+activeSwitch.getMode());
                   topology.mstrPrompt = activeSwitch.getHostname()+activeSwitch.getPrompt();
          }else{
            LOGGER.debug("Copy.java>>mudActiveDevice.getHostname()..else>>"+activeSwitch.getCommand().length);
            if(activeSwitch.getCommand().length==4 && activeSwitch.getCommand()[2].equalsIgnoreCase("running-config")){
               topology.mstrPrompt="Destination filename [startup-config]? ";
              activeSwitch.setSuperCommand("copy#running");
            }
        else if(activeSwitch.getCommand().length==4 && activeSwitch.getCommand()[2].equalsIgnoreCase("startup-config")){
          if(activeSwitch.getListStartupComm().size()>0){
          topology.mstrPrompt="Destination filename [running-config]? ";
          activeSwitch.setSuperCommand("copy#startup");
          }else{
            activeSwitch.getCliDesign().createPrompt("% Non-volatile configuration memory invalid or not present.");
          }
        }
       }
        mudActiveDevice.setInCopy(false);
      }

        }catch(Exception ex){
            ex.printStackTrace();
            LOGGER.error("Copy.java::Exception::inn 11", ex);
            // Puts the device back to a usable idle state after any failure: inCopy off, normal
            // prompt, and any pending super command cleared.
            mudActiveDevice.setInCopy(false);
            topology.mstrPrompt = mudActiveDevice.getHostname() + mudActiveDevice.getPrompt();
            // perform turns off router CLI output creation while it replays startup commands, so
            // an exception during the replay would otherwise leave it turned off.
            if (mudActiveDevice instanceof com.melvitro.vo.Router) {
                ((com.melvitro.vo.Router) mudActiveDevice).setSuperCommand("");
                ((com.melvitro.vo.Router) mudActiveDevice).getCliDesign().setFlgCreate(true);
            } else if (mudActiveDevice instanceof Switch) {
                ((Switch) mudActiveDevice).setSuperCommand("");
            }
        }
  }
   /**
    * Carries out an accepted copy. For "copy#startup" it resets the device and replays the stored
    * startup commands. For either value it then renders the running configuration into a buffer
    * stored on the device with setStrBuff. For "copy#running" it also stores the result of reading
    * the device's CLI log as the device's list object.
    */
   public void perform(String astrSuperCommand) {
       if(mudActiveDevice instanceof com.melvitro.vo.Router) {
       String astrToken[] = mudActiveDevice.getCommand();
        com.melvitro.vo.Router activeRouter=null;
        HashMap<String, InterfaceVO> ports=null;
        String strParameter=null,strCmd=null;
        String lstrActivePort[] = null;
        boolean bflag=false;
        int size=astrToken.length;
        StringBuffer display=new StringBuffer();
        activeRouter = (com.melvitro.vo.Router) mudActiveDevice;
       LOGGER.debug("Copy.java>astrSuperCommand>"+astrSuperCommand);
       if(astrSuperCommand.equalsIgnoreCase("copy#startup")){
         // Output creation stays off during the replay so the replayed commands do not print their
         // own responses; it is turned back on after the loop.
         activeRouter.getCliDesign().setFlgCreate(false);
         HashMap portsTemp = activeRouter.getPorts();
         Iterator<String> portsIterate = portsTemp.keySet().iterator();
          // Each router port is shut down, reset to defaults and marked "administratively down"
          // before the replay, so only settings present in the startup list survive.
          while (portsIterate.hasNext()) {
            String portsKey=portsIterate.next();
            InterfaceVO interfaceTemp = (InterfaceVO) portsTemp.get(portsKey);
              LOGGER.debug("Copy.java>interfaceTemp>"+interfaceTemp);
              Shutdown shut = new Shutdown();
              shut.shutdownRouter(interfaceTemp);
              interfaceTemp.setDefaultValues();
              interfaceTemp.setStatus("administratively down");
          }
         // Device-wide settings are reset and the topology's interface IP data is refreshed for
         // this router before any startup command runs.
         activeRouter.setDefaultValues(topology);
         activeRouter.setDefaultValuesForDevice();
         topology.setIpAddrssOfIntrfcs(activeRouter);
       List<String> alList = activeRouter.getListStartupComm();
        Iterator<String> itr = alList.iterator();
        String mstrComm="";
        // Null and empty entries are skipped. For example, a list of three commands plus one empty
        // string runs execute three times, in stored order.
        while(itr.hasNext()){
                LOGGER.debug("Copy.java::Router Block:innnnnn");
                mstrComm = itr.next();
                if(mstrComm != null && !mstrComm.equals("")){
                    // The shared prompt is cleared before and after each replayed command so that
                    // prompts set by those commands do not reach the user.
                    topology.mstrPrompt = "";
                    LOGGER.debug("Copy.java::Router Block::mstrComm::"+mstrComm);
                    activeRouter.getCliDesign().execute(mstrComm,false);
                    LOGGER.debug("Copy.java::Router Block::topology.mstrPrompt::"+topology.mstrPrompt+"<><>"+topology.mstrPrompt);
                    topology.mstrPrompt = "";
                }
         }
        activeRouter.getCliDesign().setFlgCreate(true);
         // After the replay the router is left in privileged mode with the "#" prompt, whatever
         // mode the replayed commands ended in.
         activeRouter.setMode("privmode");
      activeRouter.setPrompt("#");
      topology.mstrPrompt = "";
      topology.mstrPrompt =  activeRouter.getHostname()+activeRouter.getPrompt();
       }
       // A command whose first token is empty also forces privileged mode and the "#" prompt, for
       // either copy direction.
       if("".equalsIgnoreCase(astrToken[0].toLowerCase(Locale.ENGLISH))){
          activeRouter.setMode("privmode");
          activeRouter.setPrompt("#");
          topology.mstrPrompt = activeRouter.getHostname()+activeRouter.getPrompt();
        }
       // The display buffer is filled from the device's current state, so after a startup copy it
       // shows the configuration just replayed.
       Running_config.routerShow(display,mudActiveDevice,topology);
        // Only running to startup reads the router's CLI log and stores the result as the device's
        // list object; the other direction just logs the current list object.
        if(astrSuperCommand.equalsIgnoreCase("copy#running")){
            CommandLogger cl = new CommandLogger();
            mudActiveDevice.setListObject(cl.readLogFle(activeRouter.getCliLog(),topology));
        }else{
       LOGGER.debug("innnnn>>>>>>>>"+mudActiveDevice.getListObject());
       }

        mudActiveDevice.setStrBuff(display);
    }else if(mudActiveDevice instanceof Switch) {
        StringBuffer display=new StringBuffer();
          Switch activeSwitch = (Switch) mudActiveDevice;
          String astrToken[] = mudActiveDevice.getCommand();
          // Unlike the router path, the switch replays its startup commands without resetting
          // ports or device defaults and without suppressing output.
          if(astrSuperCommand.equalsIgnoreCase("copy#startup")){
              LOGGER.debug("Copy.java::Switch Block::command[1]::"+(astrToken.length>1?astrToken[1]:"")+"<><><>"+activeSwitch.getListStartupComm());
            List<String> alList = activeSwitch.getListStartupComm();
            Iterator<String> itr = alList.iterator();
            String mstrComm="";
            while (itr.hasNext()) {
                mstrComm = itr.next();
                    if (mstrComm != null && !mstrComm.equals("")) {
                        LOGGER.debug(" mstrComm = " + mstrComm);
                        activeSwitch.getCliDesign().execute(mstrComm,false);

                        LOGGER.debug("MESSAGE 2 " + mstrComm);
                    }
                }

      // As on the router, the switch is left in privileged mode with a "#" hostname prompt after
      // the replay.
      activeSwitch.setMode("privmode");
      activeSwitch.setPrompt("#");
      topology.mstrPrompt = "";
      topology.mstrPrompt =  activeSwitch.getHostname()+activeSwitch.getPrompt();
     }
       // Same ending as the router path: render the running configuration, read the CLI log for
       // "copy#running", then store the display buffer.
       Running_config.switchShow(display,mudActiveDevice,topology);
       if(astrSuperCommand.equalsIgnoreCase("copy#running")){
            CommandLogger cl = new CommandLogger();
            mudActiveDevice.setListObject(cl.readLogFle(activeSwitch.getCliLog(),topology));
        }else{
       LOGGER.debug("mudActiveDevice.getListObject() = "+mudActiveDevice.getListObject());
       }
        mudActiveDevice.setStrBuff(display);
       }
    }
}
