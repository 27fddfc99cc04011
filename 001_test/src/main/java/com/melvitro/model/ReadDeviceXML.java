/*
 * Builds Router, Switch and Pc value objects for one topology from a device XML document, which
 * comes from the topology in the web version and is parsed from the topology's folder on disk
 * otherwise. loadDeviceXML walks the root's routers, switches and pcs sections, sizes each array
 * from the section's child count, and hands the children to a reader that fills that array in
 * document order. Each device reader passes the device's children to readInterfaces, which feeds
 * every non-empty interfaces block to readInterfaceData. That method builds an InterfaceVO per
 * interface, registers it as a port, and calls readConnectedInterface to find the peer interface
 * in the same document. loadDeviceXML sets the topology field that the other readers use, so it
 * must run before the array getters return any data.
 */
package com.melvitro.model;

import com.melvitro.common.CommonConstants;
import com.melvitro.common.Constant;
import com.melvitro.vo.ConnectedInterfaceVO;
import com.melvitro.vo.Device;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.Pc;
import com.melvitro.vo.Router;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;
import com.melvitro.vo.Vchannel;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

/****************************************************************************************
 * This class reads device.xml file and converts it into corresponding PC, Router, Switch 
 * and return to concerned client.  
 ****************************************************************************************/
public class ReadDeviceXML implements Serializable{
	/**
	 * Each array stays null until loadDeviceXML meets the matching section, and stays null if the
	 * document has no such section.
	 */
	private Router mudRouter[];
	private Switch mudSwitch[];
	private Pc mudPc[];
	/**
	 * Static, so shared by every instance; readInterfaceData overwrites it with the technology
	 * attribute of each router interface, leaving the value of the last one read.
	 */
	static String tecnology =null;
	private static final Logger LOGGER = Logger.getLogger(ReadDeviceXML.class
			.getName());

	/**
	 * Set at the start of loadDeviceXML and read by the readers for the product version and lab
	 * sequence, and passed to every InterfaceVO built.
	 */
	private Topology topology;

	/**
	 * It reads all the Routers, Switches and PCs of the given topology from its device.xml.
	 * 
	 * @param topology
	 */
	public void loadDeviceXML(Topology topology) {
		this.topology = topology;
		ArrayList avctLabTopology = new ArrayList();
		SAXBuilder obBuilder = new SAXBuilder();
		// Web version takes the document from the topology, otherwise device.xml is read from disk
		Document obDoc = null;
		// A flagged JUnit run always reads from disk, even in the web version; for topology id 5
		// the file read is DB_PATH + "top/5/device.xml".
		if (!CommonConstants.isRunningJunit && CommonConstants.isWebVersion){
			obDoc=topology.getDeviceXMLDoc();
		}else{
			// A parse or read failure only prints the stack trace; obDoc stays null and the method
			// returns without touching the three arrays.
			try {
				obDoc = obBuilder.build(new File(CommonConstants.DB_PATH+"top/"+topology.getTopId()+"/device.xml"));
			} catch (JDOMException jdom) {
				jdom.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// Read all the routers, switches and pcs from the document

		Element objRootEle = null;
		List obItr = null;
		if (obDoc != null) {
			objRootEle = obDoc.getRootElement();
			obItr = objRootEle.getChildren();
			// Only direct children of the root are checked and other element names are ignored; a
			// repeated section replaces the array built for the earlier one.
			for (int nLoop = 0; nLoop < obItr.size(); nLoop++) {
				Object objTmp = obItr.get(nLoop);
				if (objTmp instanceof Element) {
					Element objEle = (Element) objTmp;
					String objElementName = objEle.getName();
					if ("routers".equals(objElementName)) {
						// The array is sized by every child of the section, while readRouters
						// stores only elements named router, so other children leave null slots at
						// the end.
						mudRouter = new Router[objEle.getChildren().size()];
						readRouters(objEle.getChildren(), obDoc);
					} else if ("switches".equals(objElementName)) {
						mudSwitch = new Switch[objEle.getChildren().size()];
						readSwitchs(objEle.getChildren(), obDoc);
					} else if ("pcs".equals(objElementName)) {
						mudPc = new Pc[objEle.getChildren().size()];
						readPcs(objEle.getChildren(), obDoc);
					}
				}
			}
		}
	}

	/**
	 * It returns All Routers of current topology.
	 * 
	 * @return Router[]
	 */
	public Router[] getRouterArray() {
		// Returns the field itself, not a copy.
		return mudRouter;
	}

	public Switch[] getSwitchArray() {
		return mudSwitch;
	}

	public Pc[] getPcArray() {
		return mudPc;
	}
	

	/**
	 * @param apdRtrChild
	 * @param obDoc
	 */
	private void readRouters(List apdRtrChild, Document obDoc) {
		// maIndex counts only stored routers so the array fills without gaps, while nLoop counts
		// every child and feeds the serial number.
		int nLoop = 0;
		int maIndex = 0;
		Router ausdRouter = null;
		Constant CONST = new Constant();
		for (nLoop = 0; nLoop < apdRtrChild.size(); nLoop++) {
			Object objTmp = apdRtrChild.get(nLoop);
			if (objTmp instanceof Element) {
				Element objEle = (Element) objTmp;
				if (objEle.getName().equalsIgnoreCase("router")) {
					ausdRouter = new Router();
					ausdRouter.setMstrDeviceName(objEle.getAttributeValue("devicename"));				
					ausdRouter.setHostname(objEle.getAttributeValue("hostname"));
					ausdRouter.setMstrModel(objEle.getAttributeValue("model"));
					ausdRouter.setMstrSeries(objEle.getAttributeValue("series"));
					ausdRouter.setMstrTotalFastethernet(objEle.getAttributeValue("total_fastethernet"));
					ausdRouter.setMstrTotalGigabitethernet(objEle.getAttributeValue("total_gigabitethernet"));
					// The serial is the fixed prefix plus the child position; for example, the
					// third child gets FTXABCDEFGH2.
					ausdRouter.setMstrSerialNo(new StringBuilder().append("FTXABCDEFGH").append(nLoop).toString());
					
					// When the product is ICND1 or CCNA (any case) and strLabSeq is not 14 or 21
					// and labSequence is not 888 or 700, the router gets 2901_License.lic in both
					// lists. Otherwise only the first child of lab sequence 888 gets the R1
					// license and permissiontkt, and other routers get none.
					if((!topology.getProdVersionType().equalsIgnoreCase("ICND1") && !topology.getProdVersionType().equalsIgnoreCase("CCNA"))
							|| "14".equals(topology.getStrLabSeq()) || "21".equals(topology.getStrLabSeq()) || "888".equals(topology.getLabSequence()) || "700".equals(topology.getLabSequence()))
					{
						if ((nLoop == 0) && ("888".equals(topology.getLabSequence()))){
							ausdRouter.getBootftpFiles().add("2901_R1_License.lic");
							ausdRouter.getSavedLicenseVOs().add("2901_R1_License.lic");
							ausdRouter.getBootftpFiles().add("permissiontkt");
							ausdRouter.getSavedLicenseVOs().add("permissiontkt");
						}
					}
					else {
						ausdRouter.getBootftpFiles().add("2901_License.lic");
						ausdRouter.getSavedLicenseVOs().add("2901_License.lic");
					}
					
					// The base MAC is only set when the attribute exists.
					if (objEle.getAttributeValue("base_MAC") != null){
						ausdRouter.setBaseMacAddress(objEle.getAttributeValue("base_MAC"));                     
					} 
					
					// Interfaces are read before the router is stored; readConnectedInterface
					// searches the document, not the arrays, so the peer device need not be built
					// yet.
					readInterfaces(objEle.getChildren(), ausdRouter, obDoc);
					mudRouter[maIndex] = ausdRouter;                                         
					maIndex++;
				}
			}
		}
	}

	/**
	 * @param apdSwtchChld
	 * @param obDoc
	 */
	private void readSwitchs(List apdSwtchChld, Document obDoc) {
		int nLoop = 0;
		int maIndex = 0;
		Router ausdRouter = null;
		Switch ausdSwitch = null;

		for (nLoop = 0; nLoop < apdSwtchChld.size(); nLoop++) {
			Object objTmp = apdSwtchChld.get(nLoop);
			if (objTmp instanceof Element) {
				Element objEle = (Element) objTmp;

				if (objEle.getName().equalsIgnoreCase("switch")) {
					ausdSwitch = new Switch();
					ausdSwitch.setMstrDeviceName(objEle.getAttributeValue("devicename")); 
					ausdSwitch.setHostname(objEle.getAttributeValue("hostname"));
					ausdSwitch.setMstrModel(objEle.getAttributeValue("model"));
					ausdSwitch.setMstrSeries(objEle.getAttributeValue("series"));
					ausdSwitch.setMstrTotalFastethernet(objEle.getAttributeValue("total_fastethernet"));
					ausdSwitch.setMstrTotalGigabitethernet(objEle.getAttributeValue("total_gigabitethernet"));
					// Unlike routers, switches take base_MAC without a check, so a missing
					// attribute stores null.
					ausdSwitch.setMstrBaseMac(objEle.getAttributeValue("base_MAC"));

					readInterfaces(objEle.getChildren(), ausdSwitch, obDoc);

					mudSwitch[maIndex] = ausdSwitch;
					maIndex++;
				}
			}
		}
	}

	/**
	 * This method Reads the PCS Objects from the PCS list
	 * 
	 * @param apdPcChld
	 * @param obDoc
	 */
	private void readPcs(List apdPcChld, Document obDoc) {
		int nLoop = 0;
		int maIndex = 0;
		Pc ausdPc = null;

		for (nLoop = 0; nLoop < apdPcChld.size(); nLoop++) {
			Object objTmp = apdPcChld.get(nLoop);
			if (objTmp instanceof Element) {
				Element objEle = (Element) objTmp;

				if (objEle.getName().equalsIgnoreCase("pc")) {
					ausdPc = new Pc();
					ausdPc.setMstrDeviceName(objEle.getAttributeValue("devicename"));
					// The XML hostname becomes the display name, while the hostname itself is
					// fixed to C:\ for every pc.
					ausdPc.setDisplayDeviceName(objEle.getAttributeValue("hostname"));
					ausdPc.setHostname("C:\\");
					ausdPc.setMstrTotalFastethernet(objEle.getAttributeValue("total_fastethernet"));
					ausdPc.setMstrTotalGigabitethernet(objEle.getAttributeValue("total_gigabitethernet"));
					readInterfaces(objEle.getChildren(), ausdPc, obDoc);

					mudPc[maIndex] = ausdPc;
					maIndex++;
				}
			}
		}
	}

	/**
	 * Read all the Interface of the concerned device, router, switch or pc
	 * 
	 * @param apdIntrface
	 * @param ausdDevice
	 * @param obDoc
	 */
	private void readInterfaces(List apdIntrface, Device ausdDevice, Document obDoc) {
		Element objEle;
		int nLoop = 0;
	
		for (nLoop = 0; nLoop < apdIntrface.size(); nLoop++) {
			Object objTmp = apdIntrface.get(nLoop);
			if (objTmp instanceof Element) {
				objEle = (Element) objTmp;

				// Elements without children are skipped, so an empty interfaces block registers no
				// ports.
				if (objEle.getChildren() != null && objEle.getChildren().size() != 0) {
					if ("interfaces".equalsIgnoreCase(objEle.getName())) {
						// All three device kinds get the same call; any other Device subtype gets
						// no interfaces.
						if (ausdDevice instanceof Router) {
							readInterfaceData(objEle.getChildren(), ausdDevice,obDoc);
						} else if (ausdDevice instanceof Switch) {
							readInterfaceData(objEle.getChildren(), ausdDevice,obDoc);
						} else if (ausdDevice instanceof Pc) {
							readInterfaceData(objEle.getChildren(), ausdDevice,obDoc);
						}
					}
				}
			}
		}
	}

	/**
	 * Reads each interface element and registers it as a port of the device.
	 * 
	 * Router and switch ports are keyed by the interface type letter followed by
	 * the interface name from its first '0'; a pc has the single port "00".
	 */
	private void readInterfaceData(List apdInterfaceChld, Device ausdDevice, Document obDoc) 
	{
		Element objEle;
		int nLoop = 0;
		// Declared outside the loop, so an interface with an empty type attribute reuses the
		// previous interface's type, starting from '0'.
		char interfaceType='0';
		String astrInterfaceName = null;
		InterfaceVO audInterface = null;
		for (nLoop = 0; nLoop < apdInterfaceChld.size(); nLoop++) 
		{
			Object objTmp = apdInterfaceChld.get(nLoop);
			
			if (objTmp instanceof Element) 
			{
				objEle = (Element) objTmp;

				if ("interface".equalsIgnoreCase(objEle.getName())) 
				{                                                                                              	
					audInterface = new InterfaceVO(topology);
					
					interfaceType = !"".equals(objEle.getAttributeValue("type"))?objEle.getAttributeValue("type").charAt(0):interfaceType;
					audInterface.setType(interfaceType);                                                          
					audInterface.setInterfaceId(objEle.getAttributeValue("id"));
					audInterface.setEquipmentType(objEle.getAttributeValue("equipment_type"));
					
					astrInterfaceName = objEle.getAttributeValue("name");
					audInterface.setMstrName(astrInterfaceName);
					audInterface.setMstrConnectedToDevice(objEle.getAttributeValue("connected_to_device"));
					audInterface.setMstrConnectedToInterface(objEle.getAttributeValue("connected_to_interface"));
					// The MAC attribute fills both the current and the burned-in MAC.
					audInterface.setMstrMAC(objEle.getAttributeValue("MAC"));
					audInterface.setMstrBurnedInMac(objEle.getAttributeValue("MAC"));
					// When fr_switch_lmi is present, it becomes both the default and the current
					// LMI type.
					if(null!=objEle.getAttributeValue("fr_switch_lmi")){
					audInterface.setDefaultLMIType(objEle.getAttributeValue("fr_switch_lmi"));
					audInterface.setMstrLmiType(audInterface.getDefaultLMIType());
					}else{
						audInterface.setDefaultLMIType("");
						audInterface.setDefaultLMIType("");
					}
					if (ausdDevice instanceof Router) {
						Router ausdRouter;
						ausdRouter = ausdRouter = (Router) ausdDevice;

						String interfaceTechnology = objEle.getAttributeValue("technology");
						tecnology = interfaceTechnology;
						LOGGER.debug("objEle.getChildren = "+objEle.getChildren());
						audInterface.setMstrTechnology(interfaceTechnology);
						audInterface.setParentDevice(ausdRouter);
						// Every router interface starts administratively down; switch and pc
						// interfaces get no status here.
						audInterface.setStatus("administratively down");

						// Only frame relay interfaces read their child elements as virtual
						// channels.
						if(null!= interfaceTechnology && interfaceTechnology.equalsIgnoreCase("framerelay") && objEle.getChildren() != null){
							readVchannel(objEle.getChildren(),audInterface );
						}
						// The key is the type letter plus the name from its first '0'; for
						// example, type Serial with name Serial0/0/0 gives S0/0/0. The name must
						// contain a '0', or substring gets -1 and throws. The stored name is
						// replaced by the same key.
						audInterface.setMstrName(interfaceType + (astrInterfaceName.substring(astrInterfaceName.indexOf("0"))));
						ausdRouter.setPorts(interfaceType+ astrInterfaceName.substring(astrInterfaceName.indexOf("0")), audInterface);

					} else if (ausdDevice instanceof Switch) {
						Switch ausdSwitch = (Switch) ausdDevice;
						
						audInterface.setParentDevice(ausdSwitch);
						audInterface.setMstrName(interfaceType + (astrInterfaceName.substring(astrInterfaceName.indexOf("0"))));
						ausdSwitch.setPorts(interfaceType+ astrInterfaceName.substring(astrInterfaceName.indexOf("0")), audInterface);

					} else if (ausdDevice instanceof Pc) {
						Pc ausdPc = (Pc) ausdDevice;
						
						// Every pc interface uses the key 00, whatever its XML name.
						audInterface.setMstrName("00");
						ausdPc.setPorts("00", audInterface);
						audInterface.setParentDevice(ausdPc);
					}
					// Runs after the connected device and interface names are set, because the
					// lookup reads them.
					readConnectedInterface(obDoc, audInterface);
				}
			}
		}
	}

	/**
	 * Builds one Vchannel per child element from its connected_to_device and DLCI attributes, at
	 * the same index as the child, and stores the array on the interface.
	 */
	private void readVchannel(  List apdIntrface, InterfaceVO  interfaceVO){
		int nLoop = 0;

		Element objEle;
		Vchannel[] musdVchannel = new Vchannel[apdIntrface.size()];

		for (nLoop = 0; nLoop < apdIntrface.size(); nLoop++) {
			Object objTmp = apdIntrface.get(nLoop);
			if (objTmp instanceof Element) {
				objEle = (Element) objTmp;
				musdVchannel[nLoop] = new  Vchannel(objEle.getAttributeValue("connected_to_device"), objEle.getAttributeValue("DLCI")) ;

			}
		}
		interfaceVO.setMusdVchannel(musdVchannel);
	}
	
	/**
	 * Finds the peer interface in the routers, switches or pcs section chosen by the connected
	 * device's name prefix, matching devicename and then interface name, both ignoring case.
	 */
	private void readConnectedInterface(Document aDocument,InterfaceVO audInterface) {
		Element rootDevice = aDocument.getRootElement();
		String astrConnToDevice = audInterface.getMstrConnectedToDevice();
		String astrConnToInter = audInterface.getMstrConnectedToInterface();
		ConnectedInterfaceVO mudConnectedInterfaceVO= null;
		InterfaceVO mudConnInterfaceVO= null;

		char interfaceType = '0';
		String mstrDevices = "";
		String mstrDevice = "";
		// R maps to routers, SW to switches and P to pcs, tested in that order; for example, R2
		// searches routers/router. Any other prefix leaves both names empty, so the search finds
		// nothing.
		if (astrConnToDevice.startsWith("R")) {
			mstrDevices = "routers";
			mstrDevice = "router";
		} else if (astrConnToDevice.startsWith("SW")) {
			mstrDevices = "switches";
			mstrDevice = "switch";
		} else if (astrConnToDevice.startsWith("P")) {
			mstrDevices = "pcs";
			mstrDevice = "pc";
		}
		List lDevices = rootDevice.getChildren(mstrDevices);
		for (int i = 0; i < lDevices.size(); i++) {
			Element rowDevices = (Element) lDevices.get(i);
			List lDevice = rowDevices.getChildren(mstrDevice);
			for (int j = 0; j < lDevice.size(); j++) {
				Element rowDevice = (Element) lDevice.get(j);
				if (rowDevice.getAttributeValue("devicename").equalsIgnoreCase(astrConnToDevice)) {
					List lInterfaces = rowDevice.getChildren("interfaces");
					for (int k = 0; k < lInterfaces.size(); k++) {
						Element rowInterfaces = (Element) lInterfaces.get(k);
						List lInterface = rowInterfaces.getChildren("interface");
						for (int x = 0; x < lInterface.size(); x++) {
							Element rowInterface = (Element) lInterface.get(x);
							// Each match builds a fresh InterfaceVO that overwrites any earlier
							// one, so the last match in document order wins. Its name is the raw
							// XML name, not the type-prefixed key.
							if (rowInterface.getAttributeValue("name").equalsIgnoreCase(astrConnToInter)) {
								mudConnInterfaceVO = new InterfaceVO(topology);  
								// Same empty-type fallback as readInterfaceData, but carried only
								// across matches within this search.
								interfaceType = !"".equals(rowInterface.getAttributeValue("type")) ? rowInterface.getAttributeValue("type").charAt(0): interfaceType;
								mudConnInterfaceVO.setType(interfaceType);
								mudConnInterfaceVO.setMstrName(rowInterface.getAttributeValue("name"));
								mudConnInterfaceVO.setMstrConnectedToDevice(rowInterface.getAttributeValue("connected_to_device"));
								mudConnInterfaceVO.setMstrConnectedToInterface(rowInterface.getAttributeValue("connected_to_interface"));
								mudConnInterfaceVO.setMstrMAC(rowInterface.getAttributeValue("MAC"));

								audInterface.setConnectedInterface(mudConnInterfaceVO);
							}
						}
					}
				}
			}
		}
	}
}
