/*
 * Simulates the interactive "copy tftp" dialog on a router as a multi-step state machine spread
 * over successive calls. The device's super command marks that a tftp copy is running, and its
 * mstrCopyTftp field holds the current stage: "add" for the remote host, "source" for the file
 * name, then "sourceT" for the destination question. Each call reads the newest reply tokens,
 * validates them, saves the host or file name on the router and sets the next question in the
 * shared topology prompt. Any invalid reply clears both fields and restores the normal prompt. A
 * completed dialog prints simulated transfer output before doing the same reset. Only Router
 * devices are handled.
 */
package com.melvitro.command;

import com.melvitro.vo.Device;
import com.melvitro.vo.IpHostNameTableVO;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.log4j.Logger;

public class Copy_tftp extends AncestorCommand implements Serializable {
   private static final Logger LOGGER = Logger.getLogger(Copy_tftp.class.getName());

   /**
    * The whole dialog step runs from the constructor, so each new instance advances the stage by
    * one reply.
    */
   public Copy_tftp(Device audActiveDevice,Topology topology){
	   this.mudActiveDevice = audActiveDevice;
       this.topology=topology;
       validate();
   }

  /**
   * The stage is chosen from stored device state, not from this object, because each reply is
   * handled by a new instance.
   */
  private void validate(){
     if(mudActiveDevice instanceof com.melvitro.vo.Router){
     com.melvitro.vo.Router activeRouter = (com.melvitro.vo.Router)mudActiveDevice;
     IpHostNameTableVO mudIpHostNameTableVO=null;
       LOGGER.debug("activeRouter.getCommand().length = "+activeRouter.getCommand().length);
       LOGGER.debug("activeRouter.getSuperCommand() = "+activeRouter.getSuperCommand());
       LOGGER.debug("CactiveRouter.getCommand()[0] = "+activeRouter.getCommand()[0]);
                // Any super command not starting with "copy#tftp" begins a new dialog: it marks
                // the tftp copy, asks for the remote host and sets the stage to "add".
                if(!activeRouter.getSuperCommand().startsWith("copy#tftp")){
                        activeRouter.setSuperCommand("copy#tftp");
                        topology.mstrPrompt="Address or name of remote host []? ";
                        activeRouter.setMstrCopyTftp("add");
                        }else if(activeRouter.getMstrCopyTftp().equals("add")){
                          // A reply of one token gives no host, so the dialog ends with the
                          // hostname error.
                          if(activeRouter.getCommand().length==1){
                          activeRouter.setSuperCommand("");
                          activeRouter.setMstrCopyTftp("");
                          activeRouter.getCliDesign().createPrompt("?Hostname or address not specified \n%Error parsing filename (Unknown error 0)");
                          topology.mstrPrompt=activeRouter.getHostname() + activeRouter.getPrompt();
                          }else if(activeRouter.getCommand()[1].split("\\.").length == 4){
                            activeRouter.setMstrCopyTftp("addT");
                            activeRouter.setMstrHostIpName(activeRouter.getCommand()[1]);
                          }else{
                            // The stage is first set to "addF" and switched to "addT" when any key
                            // in the router's host table matches the second token
                            // case-insensitively. A missing table leaves "addF".
                            HashMap<String,IpHostNameTableVO> hmHostTable = activeRouter.getHmIpHostNameTableVO();
                            if(hmHostTable!=null){
                              Iterator<String> iterator = hmHostTable.keySet().iterator();
                              activeRouter.setMstrCopyTftp("addF");
                              while(iterator.hasNext()){
                                String subKey=iterator.next();
                                LOGGER.debug("subKey = "+subKey);
                                mudIpHostNameTableVO = hmHostTable.get(subKey);
                                LOGGER.debug("mudIpHostNameTableVO.getMstrIpAddress() = "+mudIpHostNameTableVO.getMstrIpAddress());
                                if(subKey.equalsIgnoreCase(activeRouter.getCommand()[1])){
                                  activeRouter.setMstrCopyTftp("addT");
                                  }
                                }
                              }else{
                              activeRouter.setMstrCopyTftp("addF");
                              }
                              LOGGER.debug("activeRouter.getMstrCopyTftp() = "+activeRouter.getMstrCopyTftp());
                            }

                          // "addF" ends the dialog with the invalid-host error. "addT" stores the
                          // given name or address and asks for the source file.
                          if(activeRouter.getMstrCopyTftp().equalsIgnoreCase("addF")){
                             activeRouter.setSuperCommand("");
                            activeRouter.setMstrCopyTftp("");
                            activeRouter.getCliDesign().createPrompt("?Invalid hostname or address \n%Error parsing filename (Invalid IP address or hostname)");
                            topology.mstrPrompt=activeRouter.getHostname() + activeRouter.getPrompt();
                          }else if(activeRouter.getMstrCopyTftp().equalsIgnoreCase("addT")){
                            activeRouter.setMstrHostIpName(activeRouter.getCommand()[1]);
                            activeRouter.setMstrCopyTftp("source");
                            topology.mstrPrompt="Source filename []? ";
                          }
                        }else if(activeRouter.getMstrCopyTftp().equalsIgnoreCase("source")){
                            // An empty source reply ends the dialog with the file-name error.
                            if(activeRouter.getCommand().length==1){
                                activeRouter.setSuperCommand("");
                                activeRouter.setMstrCopyTftp("");
                                activeRouter.getCliDesign().createPrompt("?File name not specified \n%Error parsing filename (Unknown error 0)");
                                                topology.mstrPrompt=activeRouter.getHostname() + activeRouter.getPrompt();
                            }else{
                              activeRouter.setMstrCopyTftpFile(activeRouter.getCommand()[1]);
                              // The file name is added to the router's boot tftp file list only if
                              // it is not already there, so repeated copies of one file leave a
                              // single entry.
                              if(!activeRouter.getBootftpFiles().contains(activeRouter.getCommand()[1]))
                              activeRouter.getBootftpFiles().add(activeRouter.getCommand()[1]);
                              topology.mstrPrompt="Destination filename ["+activeRouter.getCommand()[1]+"]? ";
                              activeRouter.setMstrCopyTftp("sourceT");
                            }

                          }else if(activeRouter.getMstrCopyTftp().equalsIgnoreCase("sourceT")){
                            // Any reply at this stage is taken as confirming the destination; its
                            // tokens are not read.
                            activeRouter.setMstrCopyTftp("access");
                            topology.mstrPrompt="";
                            activeRouter.getCliDesign().createPrompt("Accessing tftp://"+activeRouter.getMstrHostIpName()+"//"+activeRouter.getMstrCopyTftpFile()+"...");
                            // This one file name gets its own reported byte count; every other
                            // name gets the second message.
                            if(activeRouter.getMstrCopyTftpFile().equals("c2900-universalk9-mz.SPA.152-4.M1.bin")){
                              activeRouter.getCliDesign().createPrompt("\nLoading /"+activeRouter.getMstrCopyTftpFile()+" from "
                            +activeRouter.getMstrHostIpName()+" (via GigabitEthernet0/0):\n!!!!!!!!!!!!!!!!!!! \n!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!! \n"+
                             "!!!!!!!!! \n[OK- 97794040 bytes] \n \n97794040 bytes copied in 366.504 secs (266829 bytes/sec) \n");
                            } else{
                            activeRouter.getCliDesign().createPrompt("\nLoading /"+activeRouter.getMstrCopyTftpFile()+" from "
                            +activeRouter.getMstrHostIpName()+" (via GigabitEthernet0/0):\n!!!!!!!!!!!!!!!!!!! \n!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!! \n"+
                             "!!!!!!!!! \n[OK- 97991400 bytes] \n \n97991400 bytes copied in 366.504 secs (266829 bytes/sec) \n");
                            }
                            // Clearing both the super command and the stage ends the dialog, so
                            // the next "copy tftp" command starts again from the host question.
                            activeRouter.setSuperCommand("");
                            activeRouter.setMstrCopyTftp("");
                            topology.mstrPrompt=activeRouter.getHostname() + activeRouter.getPrompt();

                          }else if(activeRouter.getMstrCopyTftp().equalsIgnoreCase("access")){

                          }
            }
  }
}
