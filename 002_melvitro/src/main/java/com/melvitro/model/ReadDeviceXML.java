/*
 * Builds router, switch and PC value objects from a topology's device XML so callers can fetch
 * them as arrays. loadDeviceXML takes the parsed document from the topology or from a file, then
 * hands each "routers", "switches" and "pcs" section to its reader. Each reader fills its array in
 * document order and passes its device element's children to readInterfaces and readInterfaceData,
 * which build interface objects and register them as ports. Every interface then triggers a search
 * of the whole document for the element it is cabled to, which is attached as its connected
 * interface. The stored topology is needed by the readers, so loadDeviceXML must run before any
 * getter returns data.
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

/**
 * This class containing the methods to get the information of all the Devices
 * and their interfaces
 */
public class ReadDeviceXML implements Serializable
{
	private Router[] routerArray;
	private Switch[] switchArray;
	private Pc[] pcArray;
	/**
	 * Static, so all instances share it; each router interface read overwrites it with that
	 * interface's technology attribute, leaving the value from the last router interface parsed.
	 */
	static String tecnology = null;
	private static final Logger LOGGER = Logger.getLogger( ReadDeviceXML.class.getName() );
	/**
	 * Set at the start of loadDeviceXML and read by the readers for product version, lab sequence
	 * and new InterfaceVO instances.
	 */
	private Topology topology;

	/**
	 * Arrays are only reassigned when their section is present, so a missing section leaves the
	 * previous array, or null on a fresh instance.
	 */
	public void loadDeviceXML( Topology topology )
	{
		this.topology = topology;
		List routerChild = new ArrayList();
		Document deviceDoc;
		SAXBuilder builder = new SAXBuilder();
		deviceDoc = null;

		// Outside JUnit runs, the web version uses the document the topology already holds; every
		// other case parses the file.
		if ( CommonConstants.isRunningJunit == false && CommonConstants.isWebVersion == true )
		{
			deviceDoc = topology.getDeviceXMLDoc();
		}
		else
		{
			try
			{
				// The path is built from the topology id, for example DB_PATH + "top/5/device.xml"
				// for id 5.
				deviceDoc = builder.build( new File( CommonConstants.DB_PATH + "top/" + topology.getTopId() + "/device.xml" ) );
			}
			catch ( JDOMException e1 )
			{
				// Parse and I/O failures are only printed; deviceDoc stays null and the section
				// loop below is skipped.
				e1.printStackTrace();
			}
			catch ( IOException e1 )
			{
				e1.printStackTrace();
			}
		}

		Element deviceLabel = null;
		List deviceChild = null;

		if ( deviceDoc != null )
		{
			deviceLabel = deviceDoc.getRootElement();
			deviceChild = deviceLabel.getChildren();
			// loop through each path Information for devices
			for ( int i = 0; i < deviceChild.size(); i++ )
			{
				Object objEle = deviceChild.get( i );

				if ( objEle instanceof Element )
				{
					Element son = (Element) objEle;
					String childName = son.getName();
					if ( "routers".equals( childName ) )
					{
						// The array is sized by all children of the section, not only the "router"
						// ones, so any differently named child leaves a trailing null slot.
						routerArray = new Router[son.getChildren().size()];
						readRouters( son.getChildren(), deviceDoc );
					}
					else if ( "switches".equals( childName ) )
					{
						// The same technique as router Array has been used to
						// fill the switchArray
						switchArray = new Switch[son.getChildren().size()];
						readSwitchs( son.getChildren(), deviceDoc );
					}
					else if ( "pcs".equals( childName ) )
					{
						// The same technique as router Array has been used to
						// fill the pcArray
						pcArray = new Pc[son.getChildren().size()];
						readPcs( son.getChildren(), deviceDoc );
					}
				}
			}
		}
	}

	public Router[] getRouterArray()
	{
		return routerArray;
	}

	public Switch[] getSwitchArray()
	{
		return switchArray;
	}

	public Pc[] getPcArray()
	{
		return pcArray;
	}

	private void readRouters( List routerChild, Document deviceDoc )
	{
		int routerIndex = 0;
		int i = 0;
		Router router = null;
		Constant constantObj = new Constant();

		for ( i = 0; i < routerChild.size(); i++ )
		{
			Object objectChild = routerChild.get( i );

			if ( objectChild instanceof Element )
			{
				Element son = (Element) objectChild;

				if ( son.getName().equalsIgnoreCase( "router" ) )
				{
					router = new Router();
					router.setMstrDeviceName( son.getAttributeValue( "devicename" ) );
					// set the Host Name of the router
					router.setHostname( son.getAttributeValue( "hostname" ) );
					router.setMstrModel( son.getAttributeValue( "model" ) );
					router.setMstrSeries( son.getAttributeValue( "series" ) );
					router.setMstrTotalFastethernet( son.getAttributeValue( "total_fastethernet" ) );
					router.setMstrTotalGigabitethernet( son.getAttributeValue( "total_gigabitethernet" ) );

					// The suffix is the child's position in the section, not routerIndex, so the
					// third child gets "FTXABCDEFGH2" even if an earlier child was skipped.
					router.setMstrSerialNo( "FTXABCDEFGH" + i );

					// licence files preloaded on the router depend on the product version and the lab
					if ( !topology.getProdVersionType().equalsIgnoreCase( "ICND1" )
							&& !topology.getProdVersionType().equalsIgnoreCase( "CCNA" )
							|| "14".equals(topology.getStrLabSeq()) || "21".equals(topology.getStrLabSeq()) || "888".equals(topology.getLabSequence()) || "700".equals(topology.getLabSequence()) ) {
						// Because && binds tighter than ||, the outer test is true when the
						// product is neither ICND1 nor CCNA, or when any of the four lab values
						// match. In that branch only the first section child, and only for lab
						// sequence 888, gets the R1 licence and permission ticket; other routers
						// get no licence files.
						if (i == 0 && "888".equals(topology.getLabSequence())  ){  
							router.getBootftpFiles().add("2901_R1_License.lic");
							router.getSavedLicenseVOs().add("2901_R1_License.lic");
							router.getBootftpFiles().add("permissiontkt");
							router.getSavedLicenseVOs().add("permissiontkt");
						}
					}
					else
					{
						// Reached only for ICND1 or CCNA products outside those labs, where every
						// router gets the generic licence.
						router.getBootftpFiles().add("2901_License.lic");
						router.getSavedLicenseVOs().add("2901_License.lic");
					}
					
					// The base MAC is only overwritten when the attribute exists, unlike switches,
					// which take it even when absent.
					if ( son.getAttributeValue( "base_MAC" ) != null )
					{
						router.setBaseMacAddress( son.getAttributeValue( "base_MAC" ) );
					}
					// Interfaces are read before the router is stored, so its ports are complete
					// once it appears in the array.
					readInterfaces( son.getChildren(), router, deviceDoc );
					routerArray[routerIndex] = router;
					routerIndex++;
				}
			}
		}
	}

	private void readSwitchs( List switchChild, Document deviceDoc )
	{
		int switchIndex = 0;
		int i = 0;
		Router router = null;
		Switch switchDevice = null;

		for ( i = 0; i < switchChild.size(); i++ )
		{
			Object objectChild = switchChild.get( i );

			if ( objectChild instanceof Element )
			{
				Element son = (Element) objectChild;

				if ( son.getName().equalsIgnoreCase( "switch" ) )
				{
					switchDevice = new Switch();
					switchDevice.setMstrDeviceName( son.getAttributeValue( "devicename" ) );
					switchDevice.setHostname( son.getAttributeValue( "hostname" ) );
					switchDevice.setMstrModel( son.getAttributeValue( "model" ) );
					switchDevice.setMstrSeries( son.getAttributeValue( "series" ) );
					switchDevice.setMstrTotalFastethernet( son.getAttributeValue( "total_fastethernet" ) );
					switchDevice.setMstrTotalGigabitethernet( son.getAttributeValue( "total_gigabitethernet" ) );
					switchDevice.setMstrBaseMac( son.getAttributeValue( "base_MAC" ) );
					readInterfaces( son.getChildren(), switchDevice, deviceDoc );
					// Slots line up with matching "switch" elements in document order; extra
					// non-switch children leave nulls at the end.
					switchArray[switchIndex] = switchDevice;
					switchIndex++;
				}
			}
		}
	}

	private void readPcs( List pcChild, Document deviceDoc )
	{
		int pcIndex = 0;
		int i = 0;
		Pc pc = null;

		for ( i = 0; i < pcChild.size(); i++ )
		{
			Object objectChild = pcChild.get( i );

			if ( objectChild instanceof Element )
			{
				Element son = (Element) objectChild;

				if ( son.getName().equalsIgnoreCase( "pc" ) )
				{
					pc = new Pc();
					pc.setMstrDeviceName( son.getAttributeValue( "devicename" ) );
					// for CLI
					pc.setDisplayDeviceName( son.getAttributeValue( "hostname" ) );
					// for Panel
					pc.setHostname( "C:\\" );
					pc.setMstrTotalFastethernet( son.getAttributeValue( "total_fastethernet" ) );
					pc.setMstrTotalGigabitethernet( son.getAttributeValue( "total_gigabitethernet" ) );
					readInterfaces( son.getChildren(), pc, deviceDoc );
					// Same filling rule as routers and switches: one slot per "pc" element, in
					// order.
					pcArray[pcIndex] = pc;
					pcIndex++;
				}
			}
		}
	}

	private void readInterfaces( List interfaceChild, Device device, Document deviceDoc )
	{
		int i = 0;
		for ( i = 0; i < interfaceChild.size(); i++ )
		{
			Object objectChild = interfaceChild.get( i );

			if ( objectChild instanceof Element )
			{
				Element son = (Element) objectChild;

				// Only child elements that themselves have children are considered, so an empty
				// "interfaces" element adds no ports.
				if ( son.getChildren() != null && son.getChildren().size() != 0 )
				{
					if ( "interfaces".equalsIgnoreCase( son.getName() ) )
					{
						if ( device instanceof Router )
						{
							// All three device branches make the same call; a device of any other
							// type gets no interfaces.
							readInterfaceData( son.getChildren(), device, deviceDoc );
						}
						else if ( device instanceof Switch )
						{
							readInterfaceData( son.getChildren(), device, deviceDoc );
						}
						else if ( device instanceof Pc )
						{
							readInterfaceData( son.getChildren(), device, deviceDoc );
						}
					}
				}
			}
		}
	}

	private void readInterfaceData( List interfaceChild, Device device, Document deviceDoc )
	{
		int i = 0;
		char ctypeVal = '0';
		String name = null;
		InterfaceVO objInterface = null;

		for ( i = 0; i < interfaceChild.size(); i++ )
		{
			Object objectChild = interfaceChild.get( i );

			if ( objectChild instanceof Element )
			{
				Element son = (Element) objectChild;

				if ( "interface".equalsIgnoreCase( son.getName() ) )
				{
					objInterface = new InterfaceVO( topology );
					// An empty type attribute reuses the previous interface's type character
					// (starting at '0'), so the value carries over within one device's interface
					// list.
					ctypeVal = !"".equals( son.getAttributeValue( "type" ) ) ? son.getAttributeValue( "type" ).charAt( 0 ) : ctypeVal;
					objInterface.setType( ctypeVal );
					objInterface.setInterfaceId(son.getAttributeValue("id"));
					// setting equipment type for interface
					objInterface.setEquipmentType(son.getAttributeValue("equipment_type"));					
					// The raw name is stored first and, for routers and switches, replaced below
					// by the short port key.
					name = son.getAttributeValue( "name" );
					objInterface.setMstrName( name );
					objInterface.setMstrConnectedToDevice( son.getAttributeValue( "connected_to_device" ) );
					objInterface.setMstrConnectedToInterface( son.getAttributeValue( "connected_to_interface" ) );
					objInterface.setMstrMAC( son.getAttributeValue( "MAC" ) );
					objInterface.setMstrBurnedInMac( son.getAttributeValue( "MAC" ) );
					// With the attribute present both the default and current LMI take its value;
					// otherwise only the default is set, to an empty string.
					if (son.getAttributeValue( "fr_switch_lmi" ) != null) {
						objInterface.setDefaultLMIType( son.getAttributeValue( "fr_switch_lmi" ) );
						objInterface.setMstrLmiType(objInterface.getDefaultLMIType());
					} else
					{
						objInterface.setDefaultLMIType( "" );
						objInterface.setDefaultLMIType("");
					}
					if ( device instanceof Router )
					{
						Router router = (Router) device;

						String interfaceTechnology = son.getAttributeValue( "technology" );
						tecnology = interfaceTechnology;
						LOGGER.debug( "objEle.getChildren = " + son.getChildren() );
						objInterface.setMstrTechnology( interfaceTechnology );
						objInterface.setParentDevice( router );
						// Router interfaces always start administratively down, whatever the XML
						// says.
						objInterface.setStatus( "administratively down" );

						// Virtual channels are read only for frame relay interfaces; other
						// technologies keep no channel array.
						if ( interfaceTechnology != null && interfaceTechnology.equalsIgnoreCase( "framerelay" ) && son.getChildren() != null )
						{
							readVchannel( son.getChildren(), objInterface );
						}
						// The key is the type character plus the name from its first '0', so type
						// "f" and name "FastEthernet0/1" give "f0/1".
						objInterface.setMstrName( ctypeVal + name.substring( name.indexOf( "0" ) ) );

						router.setPorts( ctypeVal + name.substring( name.indexOf( "0" ) ) , objInterface );
					}
					else if ( device instanceof Switch )
					{
						Switch switchDevice = (Switch) device;

						objInterface.setParentDevice( switchDevice );
						// Switch ports use the same key scheme as router ports.
						objInterface.setMstrName( ctypeVal + name.substring( name.indexOf( "0" ) ) );

						switchDevice.setPorts( ctypeVal + name.substring( name.indexOf( "0" ) ), objInterface );
					}
					else if ( device instanceof Pc )
					{
						Pc pc = (Pc) device;
						// Every PC interface uses the fixed key "00", whatever its name or type.
						objInterface.setMstrName( "00" );
						pc.setPorts( "00", objInterface );
						objInterface.setParentDevice( pc );
					}

					// Runs after the interface is registered, so the search uses the connection
					// attributes already copied onto it.
					readConnectedInterface( deviceDoc, objInterface );
				}
			}
		}
	}

	/**
	 * This method reads the Virtual channels for every interface for Frame
	 * Relay
	 * 
	 * @param vchannelChildren
	 * @param objInterface
	 */
	private void readVchannel( List vchannelChildren, InterfaceVO objInterface )
	{
		Vchannel[] musdVchannel;
		int i = 0;
		// The array has one slot per child node; slot i is filled only when child i is an element,
		// so the indexes follow the child list.
		musdVchannel = new Vchannel[vchannelChildren.size()];

		for ( i = 0; i < vchannelChildren.size(); i++ )
		{
			Object objectChild = vchannelChildren.get( i );

			if ( objectChild instanceof Element )
			{
				Element son = (Element) objectChild;
				// Each channel keeps the far-end device name and the DLCI string as given in the
				// XML.
				musdVchannel[i] = new Vchannel( son.getAttributeValue( "connected_to_device" ), son.getAttributeValue( "DLCI" ) );
			}
		}
		// The array replaces any channels the interface held before.
		objInterface.setMusdVchannel( musdVchannel );
	}

	// loop through interface section and read in required fields
	private void readConnectedInterface( Document deviceDoc, InterfaceVO objInterface )
	{
		Element deviceRoot = deviceDoc.getRootElement();
		String connectedDevice = objInterface.getMstrConnectedToDevice();
		String connectedInterface = objInterface.getMstrConnectedToInterface();
		ConnectedInterfaceVO connectedInterface1 = null;
		InterfaceVO newInterface = null;
		char ctype1 = '0';
		String devicesElementName = "";
		String deviceElementName = "";

		// connected_to_device must be present. A name matching none of these prefixes leaves
		// devicesElementName empty, no element is found, and no connected interface is set.
		if ( connectedDevice.startsWith( "R" ) )
		{
			devicesElementName = "routers";
			deviceElementName = "router";
		}
		else if ( connectedDevice.startsWith( "SW" ) )
		{
			devicesElementName = "switches";
			deviceElementName = "switch";
		}
		else if ( connectedDevice.startsWith( "P" ) )
		{
			devicesElementName = "pcs";
			deviceElementName = "pc";
		}

		// The whole document is searched again for each interface, from the root down through
		// every section of the matching kind.
		List lstOfDevice = deviceRoot.getChildren( devicesElementName );

		for ( int i = 0; i < lstOfDevice.size(); i++ )
		{
			Element deviceResults = (Element) lstOfDevice.get( i );
			List lstOfResult = deviceResults.getChildren( deviceElementName );

			for ( int j = 0; j < lstOfResult.size(); j++ )
			{
				Element deviceElement = (Element) lstOfResult.get( j );

				// Device names are compared case-insensitively with connected_to_device.
				if ( deviceElement.getAttributeValue( "devicename" ).equalsIgnoreCase( connectedDevice ) )
				{
					List lstOfInterfaces = deviceElement.getChildren( "interfaces" );
					for ( int m = 0; m < lstOfInterfaces.size(); m++ )
					{
						Element interfacess = (Element) lstOfInterfaces.get( m );
						List lstOfInterface = interfacess.getChildren( "interface" );

						for ( int k = 0; k < lstOfInterface.size(); k++ )
						{

							Element objectInterface = (Element) lstOfInterface.get( k );

							// Matched against the raw "name" attribute, not the shortened port
							// key, and without stopping, so the last matching interface wins if
							// names repeat.
							if ( objectInterface.getAttributeValue( "name" ).equalsIgnoreCase( connectedInterface ) )
							{
								// found the interface here..... lets fill it
								newInterface = new InterfaceVO( topology );
								// As in readInterfaceData, an empty type keeps the type char of
								// the previous match, starting at '0'.
								ctype1 = !"".equals( objectInterface.getAttributeValue( "type" ) ) ? objectInterface.getAttributeValue( "type" ).charAt( 0 ) : ctype1;
								newInterface.setType( ctype1 );
								newInterface.setMstrName( objectInterface.getAttributeValue( "name" ) );
								newInterface.setMstrConnectedToDevice( objectInterface.getAttributeValue( "connected_to_device" ) );
								newInterface.setMstrConnectedToInterface( objectInterface.getAttributeValue( "connected_to_interface" ) );
								newInterface.setMstrMAC( objectInterface.getAttributeValue( "MAC" ) );
								// The attached copy only holds type, raw name, connection
								// attributes and MAC; it gets no parent device, status or port
								// key.
								objInterface.setConnectedInterface( newInterface );
							}
						}
					}
				}
			}
		}
	}

}
