/*
 * Builds the text for a router's interface-controller display command and passes it to the
 * router's CLI design object through createPrompt. The constructor stores the active device and
 * topology in the inherited fields and runs validate at once, so creating the object is what runs
 * the command. validate reads the tokens from the device's getCommand, then either walks every
 * entry in the router's port map or looks up one port named by the fourth and fifth tokens. Serial
 * and gigabit ports each get a fixed block of text with a few live values spliced in: the port
 * name, a clock line for serial ports, and a MAC address for gigabit ports.
 */
package com.melvitro.command.show;

import com.melvitro.command.AncestorCommand;
import com.melvitro.vo.Device;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.Router;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Declares no fields of its own; the constructor writes only the inherited mudActiveDevice and
 * topology, and validate keeps all of its working values in local variables. Each call to validate
 * therefore rebuilds its output from the device's current command tokens and port map, with
 * nothing carried over from an earlier run.
 */
public class Controllers extends AncestorCommand implements Serializable
{
	/**
	 * Runs the command as part of construction, so a caller only needs to create the object to get
	 * the output. Both fields are assigned before validate is called, because validate reads
	 * mudActiveDevice as its very first step. A null activeDevice would throw a
	 * NullPointerException at the first getCommand call, before the Router type check is reached.
	 */
	public Controllers(Device activeDevice, Topology topology)
	{
		// Must be set before the validate call two lines below, since validate takes both the
		// command tokens and the port map from this device.
		this.mudActiveDevice = activeDevice;
		// Stored in the inherited field for the shared command type; validate itself never reads
		// topology, so the output here depends only on the active device.
		this.topology = topology;
		// The output is produced here, inside the constructor, so any exception raised while
		// building the text, such as a missing port value or an empty token, surfaces from the
		// constructor call.
		this.validate();
	}
	
	/**
	 * Chooses a branch from the number of command tokens. Exactly three tokens lists every port in
	 * the router's map. More than four tokens, with a fourth token starting with 's' or 'g', shows
	 * one port whose map key is that letter followed by the fifth token. Any other shape, or a
	 * device that is not a Router, produces no output and no error. Example: four tokens match
	 * neither the three-token test nor the more-than-four tests, so nothing is sent to
	 * createPrompt.
	 */
	public void validate()
	{
		// getCommand is called before the Router check, so every device type that reaches this
		// method must return a non-null array here. The array's length is then the only thing used
		// to pick a branch, and single tokens are read only after their indices have been covered
		// by a length test.
		String[] command = mudActiveDevice.getCommand();
		// Gathers the blocks for all ports in the three-token case so they can be sent to
		// createPrompt in a single call after the loop. The single-port branches pass their text
		// straight to createPrompt and never touch this buffer.
		StringBuffer display = new StringBuffer();
		// Stays null for any device that is not a Router, in which case none of the branches below
		// run and the method simply ends.
		Router activeRouter = null;
		
		// Only a Router supplies the port map and the CLI design object used below; other device
		// types fall through this test and the method returns without output.
		if(mudActiveDevice instanceof Router)
		{
			// The cast cannot fail here because of the instanceof test just above; from here on
			// every lookup goes through activeRouter.
			activeRouter = (Router)mudActiveDevice;
			// Three tokens means no interface was named, so the whole port map is walked. Because
			// the length is tested before any fixed index is read, command[3] and command[4] are
			// only read in the later branches, after a length greater than four has been
			// confirmed.
			if(command.length == 3)
			{
				// The map's keys are read as a type letter followed by the port number: charAt(0)
				// picks the kind of block and substring(1) becomes the printed port name. Example:
				// key "s0/0/0" is treated as serial and printed as "0/0/0".
				HashMap<String,InterfaceVO> ports = activeRouter.getPorts();
				// HashMap gives no ordering guarantee for its key set, so the port blocks appear
				// in no particular order, not sorted by name. The loop only reads from the map, so
				// it does not change the map while the iterator is in use.
				Iterator<String> iterate = ports.keySet().iterator();
				
				// Each pass appends at most one block: a key starting with 's' gets a serial
				// block, a key starting with 'g' gets a gigabit block, and a key with any other
				// first letter adds nothing to the output.
				while(iterate.hasNext())
				{
					// The key must be non-empty, since charAt(0) is read right below; an empty key
					// would throw StringIndexOutOfBoundsException and stop the whole listing, with
					// nothing sent to createPrompt.
					String key = iterate.next();
					
					// Reset to null on every pass, so a clock message chosen for one port can
					// never be carried over into the block for the next port.
					String strClockMsg = null;
					// The test is case-sensitive: only a lowercase 's' selects the serial block,
					// so a key starting with 'S' falls through both letter tests and adds nothing.
					if(key.charAt(0) == 's')
					{
						// The value is fetched from the same map the key was just taken from, and
						// its getters are then called directly to choose the clock message.
						InterfaceVO interfaceVo = ports.get(key);
						// The clock rate sorts the port into one of three groups: 0, -1, or any
						// other value. Within every group the same three-way test follows: a DCE
						// cable first, then no connected interface with an equipment type other
						// than DTE, then the DTE fallback. Example: rate 0, not a DCE cable, no
						// connected interface and equipment type "dce" gives "No serial cable
						// attached".
						if(interfaceVo.getClockRate() == 0l)
						{
							// The DCE test runs before the cable and equipment tests, so a port
							// with a DCE cable never shows the no-cable message, even when
							// getConnectedInterface returns null.
							if(interfaceVo.isBDCECable())
							{
								// A DCE cable with a clock rate of 0 gets this text; the rate
								// itself is not printed in this group.
								strClockMsg = "DCE V.35 clocks stopped.";
							}
							else if(interfaceVo.getConnectedInterface() == null && !interfaceVo.getEquipmentType().equalsIgnoreCase("DTE"))
									{
									// Reached only when the cable is not DCE, no interface is
									// connected, and the equipment type is not "DTE" in any letter
									// case. Because && short-circuits, getEquipmentType is called
									// only when getConnectedInterface returns null, and in that
									// case it must return a non-null string.
									strClockMsg = "No serial cable attached";
									}
									else
									{
										// Reached when the port has a connected interface, or when
										// its equipment type equals "DTE" ignoring case. Example:
										// no connected interface but an equipment type of "dte"
										// still lands here rather than on the no-cable text.
										strClockMsg = "DTE V.35 RX clock detected.";
									}
						}
						else if(interfaceVo.getClockRate() == -1l)
						{
							// -1 is the second special value: for a DCE cable it gives the TX and
							// RX clocks text instead of the stopped text, while the two non-DCE
							// outcomes are exactly the same as for a rate of 0.
							if(interfaceVo.isBDCECable())
							{
								// The DCE text for a rate of -1; as with a rate of 0, no number is
								// printed.
								strClockMsg = "DCE V.35 TX and RX clocks detected.";
							}
							else if(interfaceVo.getConnectedInterface() == null && !interfaceVo.getEquipmentType().equalsIgnoreCase("DTE"))
							{
								// The same test as in the zero-rate group: no connected interface
								// and an equipment type other than DTE, in any letter case.
								strClockMsg = "No serial cable attached";
							}
							else
							{
								// The non-DCE text does not depend on the rate in any of the three
								// groups; only the DCE text changes with it.
								strClockMsg = "DTE V.35 RX clock detected.";
							}
						}
						else
						{
							// Any rate other than 0 and -1 lands here, including other negative
							// values, which are printed as they are.
							if(interfaceVo.isBDCECable())
							{
								// The rate is appended with plain string concatenation, so a rate
								// of 64000 prints "DCE V.35, clock rate 64000" with no unit and no
								// digit grouping.
								strClockMsg = "DCE V.35, clock rate " + interfaceVo.getClockRate();
							}
							else if(interfaceVo.getConnectedInterface() == null && !interfaceVo.getEquipmentType().equalsIgnoreCase("DTE"))
							{
								// The same no-cable test as in the other two groups, so a non-DCE
								// port with nothing attached reads the same whatever its rate.
								strClockMsg = "No serial cable attached";
							}
							else
							{
								// The same DTE text as in the other groups; for a non-DCE port the
								// configured rate never appears in the output.
								strClockMsg = "DTE V.35 RX clock detected.";
							}
							
						}
						
						// substring(1, key.length()) drops the type letter, and only a port part
						// equal to "0/0/0" (ignoring case) gets the first fixed listing; every
						// other serial key gets the second one. Example: "s0/0/0" gives "0/0/0"
						// and matches, "s0/0/1" gives "0/0/1" and takes the else branch.
						if(key.substring(1,key.length()).equalsIgnoreCase("0/0/0"))
						{
							// Appends the first fixed serial listing. Only the port part of the
							// key and the chosen clock message vary; everything else is literal
							// text joined with +. The header has no space between the word and the
							// number, so key "s0/0/0" starts the block with "Interface
							// serial0/0/0" and a line break.
							display.append("Interface "+"serial"+key.substring(1,key.length())+"\nHardware is SCC\n"+strClockMsg+
															"\nidb at 0x2AB9F2AC, driver data structure at 0x306439DC\n"+
															"wic_info 0x2ABA61C8\n"+
															"WIC Serial Global Registers: (0x10890000)\n"+
															"----------------------------sti_errintr_en      (0004): 0x0000000  scc_ctrl_regs       (1004): 0x0020\n"+
															"mgmt_intr_status    (1010): 0x0010      netio_intr_status   (1012): 0x0000\n"+
															"mgmt_intr_enable    (1020): 0x00CA      netio_intr_enable   (1022): 0x0000\n"+
															"timer_0_7_enable    (1024): 0x0000      timer_16_19_enable  (1026): 0x0000\n"+
															"timer_0_1_program   (1030): 0x0000      timer_2_3_program   (1032): 0x0000\n"+
															"timer_4_5_program   (1034): 0x0000      timer_6_7_program   (1036): 0x0000\n"+
															"timer_16_program    (1040): 0x0000      timer_17_program    (1042): 0x0000\n"+
															"timer_18_program    (1044): 0x0000      timer_19_program    (1046): 0x0000\n"+
															"zWIC Serial SCC Registers: (0)\n"+
															"---------------------------\n"+
															"ch_mode_cfg         (1100): 0x08019031  ch_flag_cfg         (1104): 0x007E\n"+
															"ch_flwctrl_cfg      (1108): 0x0000      ch_intr_enable      (110C): 0x0000\n"+
															"ch_cmd_stat         (110E): 0x0028\n"+
															"WIC Serial DMA Registers:\n"+
															"-------------------------\n"+
															"Rx ring_start_ptr   (2000): 0x0E74D180  Rx ring_mask_index  (2004): 0x00F80090\n"+
															"internal_desc_stat  (2008): 0x0400060C  internal_buff_addr  (200C): 0x0E773080\n"+
															"internal_context    (2010): 0x00000000  internal_fifo_data  (2014): 0x0E772A2C\n"+
															"Tx ring_start_ptr   (2200): 0x0E74F080  Tx ring_mask_index  (2204): 0x03F80390\n"+
															"internal_desc_stat  (2208): 0x00000000  internal_buff_addr  (220C): 0x0D9DD06C\n"+
															"internal_context    (2210): 0x00000300  internal_fifo_data  (2214): 0x5592A493\n"+
															"WIC Serial Interface Registers:\n"+
															"-------------------------------\n"+
															"intf_ctrl           (3000): 0x1001      modem_ctrl          (3002): 0xE0D0\n"+
															"flow_ctrl           (3004): 0x1000      brg dvdr            (3006): 0x0005\n"+
															"WIC TDM/FREQ Counter Registers:\n"+
															"--------------------------------\n"+
															"tdm_control         (3100): 0x0000      tdm_a_8k_divider    (3102): 0x0000\n"+
															"tdm_b_8k_divider    (3104): 0x0000\n"+
															"freq_count_port_sel (310A): 0           freq_count          (310C):        0\n"+
															"TDM Control Registers:\n"+
															"----------------------\n"+
															"tmdsw_ctl                              (addr 0x108B0040): 0x2A72450C\n"+
															"vmcr[0]                                (addr 0x108B0060): 0x00000001\n"+
															"vmcr[1]                                (addr 0x108B0064): 0x2A7243C0\n"+
															"vmcr[2]                                (addr 0x108B0068): 0x2A724408\n"+
															"vmcr[3]                                (addr 0x108B006C): 0x2A724450\n"+
															"ntr_cr0                                (addr 0x108B0078): 0x2A724498\n"+
															"ntr_cr1                                (addr 0x108B0080): 0x2A7244E0\n"+
														    "tpllr_cr                               (addr 0x108B0088): 0x26690000\n"+
														    "sm_tdm_cr                              (addr 0x108B0070): 0x2A724570\n"+
														    "pvdm_tdm_cr                            (addr 0x108B0074): 0x2A7243B8\n"+
														    "1 input aborts on receiving flag sequence\n"+
														    "0 throttles, 0 enables\n"+
														    "0 overruns\n"+
														    "0 transmitter underruns\n"+
														    "43 transmitter CTS losts\n"+
														    "133 rxintr, 128 txintr, 0 rxerr, 0 txerr\n"+
														    "0 tx_abort 0 tx_reset\n"+
														    "tx_limited = 0(128) tx_count = 0\n"+
														    "idb at 0x2AB9F2AC, driver data structure at 0x306439DC\n"+
														    "Receive Ring\n"+"rxr head (18)(0x0E74D210), rxr tail (0)(0x0E74D180)\n"
														    +"rmd(E74D180): stats_len 8400060C buff_addr E7789C0\n"
														    +"rmd(E74D188): stats_len 8400060C buff_addr E779020\n"
														    +"rmd(E74D190): stats_len 8400060C buff_addr E779680\n"
														    +"rmd(E74D198): stats_len 8400060C buff_addr E771700\n"
														    +"rmd(E74D1A0): stats_len 8400060C buff_addr E76F720\n"
														    +"rmd(E74D1A8): stats_len 8400060C buff_addr E779CE0\n"
														    +"rmd(E74D1B0): stats_len 8400060C buff_addr E76D0E0\n"
														    +"rmd(E74D1B8): stats_len 8400060C buff_addr E76D740\n"
														    +"rmd(E74D1C0): stats_len 8400060C buff_addr E76DDA0\n"
														    +"rmd(E74D1C8): stats_len 8400060C buff_addr E76E400\n"
														    +"rmd(E74D1D0): stats_len 8400060C buff_addr E76EA60\n"
														    +"rmd(E74D1D8): stats_len 8400060C buff_addr E76F0C0\n"
														    +"rmd(E74D1E0): stats_len 8400060C buff_addr E76FD80\n"
														    +"rmd(E74D1E8): stats_len 8400060C buff_addr E7703E0\n"
														    +"rmd(E74D1F0): stats_len 8400060C buff_addr E770A40\n"
														    +"rmd(E74D1F8): stats_len 8400060C buff_addr E7710A0\n"
														    +"rmd(E74D200): stats_len 8400060C buff_addr E771D60\n"
														    +"rmd(E74D208): stats_len 8400060C buff_addr E772A20\n"
														    +"rmd(E74D210): stats_len 8400060C buff_addr E773080\n"
														    +"rmd(E74D218): stats_len 8400060C buff_addr E7736E0\n"
														    +"rmd(E74D220): stats_len 8400060C buff_addr E773D40\n"
														    +"rmd(E74D228): stats_len 8400060C buff_addr E7743A0\n"
														    +"rmd(E74D230): stats_len 8400060C buff_addr E774A00\n"
														    +"rmd(E74D238): stats_len 8400060C buff_addr E775060\n"
														    +"rmd(E74D240): stats_len 8400060C buff_addr E7756C0\n"
														    +"rmd(E74D248): stats_len 8400060C buff_addr E775D20\n"
														    +"rmd(E74D250): stats_len 8400060C buff_addr E776380\n"
														    +"rmd(E74D258): stats_len 8400060C buff_addr E7769E0\n"
														    +"rmd(E74D260): stats_len 8400060C buff_addr E777040\n"
														    +"rmd(E74D268): stats_len 8400060C buff_addr E7776A0\n"
														    +"rmd(E74D270): stats_len 8400060C buff_addr E777D00\n"
														    +"rmd(E74D278): stats_len 8400060C buff_addr E778360\n"
														    +"Transmit Ring\n"
														    +"txr head (114)(0x0E74F410), txr tail (114)(0x0E74F410)\n"
														    +"tmd(E74F080): sts_len 01C00000 buf_addr E7B35D4\n"
														    +"tmd(E74F088): sts_len 00C00000 buf_addr D9E2B54\n"
														    +"tmd(E74F090): sts_len 01C00000 buf_addr D9DE6D4\n"
														    +"tmd(E74F098): sts_len 01C00000 buf_addr D9DEB54\n"
														    +"tmd(E74F0A0): sts_len 01C00000 buf_addr D9DE9D4\n"
														    +"tmd(E74F0A8): sts_len 01C00000 buf_addr E7590D4\n"
														    +"tmd(E74F0B0): sts_len 01C00000 buf_addr E7610D4\n"
														    +"tmd(E74F0B8): sts_len 01C00000 buf_addr E74F554\n"
														    +"tmd(E74F0C0): sts_len 01C00000 buf_addr E75B254\n"
														    +"tmd(E74F0C8): sts_len 00C00000 buf_addr D9E1654\n"
														    +"tmd(E74F0D0): sts_len 01C00000 buf_addr E757254\n"
														    +"tmd(E74F0D8): sts_len 01C00000 buf_addr E761254\n"
														    +"tmd(E74F0E0): sts_len 01C00000 buf_addr D9DCD54\n"
														    +"tmd(E74F0E8): sts_len 01C00000 buf_addr D9DD7D4\n"
														    +"tmd(E74F0F0): sts_len 01C00000 buf_addr D9DDF54\n"
														    +"tmd(E74F0F8): sts_len 00C00000 buf_addr E74F6D4\n"
														    +"tmd(E74F100): sts_len 01C00000 buf_addr D9DE554\n"
														    +"tmd(E74F108): sts_len 01C00000 buf_addr D9DE254\n"
														    +"tmd(E74F110): sts_len 01C00000 buf_addr D9DCBD4\n"
														    +"tmd(E74F118): sts_len 01C00000 buf_addr E75D0D4\n"
														    +"tmd(E74F120): sts_len 01C00000 buf_addr E7610D4\n"
														    +"tmd(E74F128): sts_len 01C00000 buf_addr E7690D4\n"
														    +"tmd(E74F130): sts_len 01C00000 buf_addr E751254\n"
														    +"tmd(E74F138): sts_len 00C00000 buf_addr D9E0F54\n"
														    +"tmd(E74F140): sts_len 01C00000 buf_addr E757254\n"
														    +"tmd(E74F148): sts_len 01C00000 buf_addr E763254\n"
														    +"tmd(E74F150): sts_len 01C00000 buf_addr D9DCD54\n"
														    +"tmd(E74F158): sts_len 01C00000 buf_addr D9DD354\n"
														    +"tmd(E74F160): sts_len 01C00000 buf_addr D9DD954\n"
														    +"tmd(E74F168): sts_len 01C00000 buf_addr D9DE554\n"
														    +"tmd(E74F170): sts_len 00C00000 buf_addr E769254\n"
														    +"tmd(E74F178): sts_len 01C00000 buf_addr D9DE6D4\n"
														    +"tmd(E74F180): sts_len 01C00000 buf_addr D9DCBD4\n"
														    +"tmd(E74F188): sts_len 01C00000 buf_addr E7570D4\n"
														    +"tmd(E74F190): sts_len 01C00000 buf_addr E75B0D4\n"
														    +"tmd(E74F198): sts_len 01C00000 buf_addr E7690D4\n"
														    +"tmd(E74F1A0): sts_len 01C00000 buf_addr E74F554\n"
														    +"tmd(E74F1A8): sts_len 00C00000 buf_addr E7593D4\n"
														    +"tmd(E74F1B0): sts_len 01C00000 buf_addr E757254\n"
														    +"tmd(E74F1B8): sts_len 01C00000 buf_addr E75F254\n"
														    +"tmd(E74F1C0): sts_len 01C00000 buf_addr E761254\n"
														    +"tmd(E74F1C8): sts_len 01C00000 buf_addr D9DD354\n"
														    +"tmd(E74F1D0): sts_len 01C00000 buf_addr D9DD7D4\n"
														    +"tmd(E74F1D8): sts_len 01C00000 buf_addr D9DE554\n"
														    +"tmd(E74F1E0): sts_len 00C00000 buf_addr D9E20D4\n"
														    +"tmd(E74F1E8): sts_len 01C00000 buf_addr D9DE854\n"
														    +"tmd(E74F1F0): sts_len 01C00000 buf_addr D9DE254\n"
														    +"tmd(E74F1F8): sts_len 01C00000 buf_addr E7570D4\n"
														    +"tmd(E74F200): sts_len 01C00000 buf_addr E75D0D4\n"
														    +"tmd(E74F208): sts_len 01C00000 buf_addr E7690D4\n"
														    +"tmd(E74F210): sts_len 01C00000 buf_addr E74D354\n"
														    +"tmd(E74F218): sts_len 01C00000 buf_addr E751254\n"
														    +"tmd(E74F220): sts_len 00C00000 buf_addr E7536D4\n"
														    +"tmd(E74F228): sts_len 01C00000 buf_addr E75F254\n"
														    +"tmd(E74F230): sts_len 01C00000 buf_addr E763254\n"
														    +"tmd(E74F238): sts_len 01C00000 buf_addr D9DD4D4\n"
														    +"tmd(E74F240): sts_len 01C00000 buf_addr D9DD654\n"
														    +"tmd(E74F248): sts_len 01C00000 buf_addr D9DD7D4\n"
														    +"tmd(E74F250): sts_len 01C00000 buf_addr D9DE554\n"
														    +"tmd(E74F258): sts_len 00C00000 buf_addr D9E0BD4\n"
														    +"tmd(E74F260): sts_len 01C00000 buf_addr D9DE9D4\n"
														    +"tmd(E74F268): sts_len 01C00000 buf_addr D9DCBD4\n"
														    +"tmd(E74F270): sts_len 01C00000 buf_addr E7550D4\n"
														    +"tmd(E74F278): sts_len 01C00000 buf_addr E7630D4\n"
														    +"tmd(E74F280): sts_len 01C00000 buf_addr E7670D4\n"
														    +"tmd(E74F288): sts_len 01C00000 buf_addr E755254\n"
														    +"tmd(E74F290): sts_len 00C00000 buf_addr D9E19D4\n"
														    +"tmd(E74F298): sts_len 01C00000 buf_addr E751254\n"
														    +"tmd(E74F2A0): sts_len 01C00000 buf_addr E757254\n"
														    +"tmd(E74F2A8): sts_len 01C00000 buf_addr D9DD054\n"
														    +"tmd(E74F2B0): sts_len 01C00000 buf_addr D9DCD54\n"
														    +"tmd(E74F2B8): sts_len 01C00000 buf_addr D9DD654\n"
														    +"tmd(E74F2C0): sts_len 01C00000 buf_addr D9DDF54\n"
														    +"tmd(E74F2C8): sts_len 00C00000 buf_addr D9DFA54\n"
														    +"tmd(E74F2D0): sts_len 01C00000 buf_addr D9DD7D4\n"
														    +"tmd(E74F2D8): sts_len 01C00000 buf_addr D9DE3D4\n"
														    +"tmd(E74F2E0): sts_len 01C00000 buf_addr D9DE254\n"
														    +"tmd(E74F2E8): sts_len 01C00000 buf_addr E7550D4\n"
														    +"tmd(E74F2F0): sts_len 01C00000 buf_addr E75F0D4\n"
														    +"tmd(E74F2F8): sts_len 01C00000 buf_addr E7630D4\n"
														    +"tmd(E74F300): sts_len 01C00000 buf_addr E7650D4\n"
														    +"tmd(E74F308): sts_len 00C00000 buf_addr E767254\n"
														    +"tmd(E74F310): sts_len 01C00000 buf_addr E75B254\n"
														    +"tmd(E74F318): sts_len 01C00000 buf_addr E757254\n"
														    +"tmd(E74F320): sts_len 01C00000 buf_addr E75F254\n"
														    +"tmd(E74F328): sts_len 01C00000 buf_addr D9DD054\n"
														    +"tmd(E74F330): sts_len 01C00000 buf_addr E763254\n"
														    +"tmd(E74F338): sts_len 00C00000 buf_addr D9E04D4\n"
														    +"tmd(E74F340): sts_len 01C00000 buf_addr D9DD654\n"
														    +"tmd(E74F348): sts_len 01C00000 buf_addr D9DE0D4\n"
														    +"tmd(E74F350): sts_len 01C00000 buf_addr D9DE3D4\n"
														    +"tmd(E74F358): sts_len 01C00000 buf_addr D9DEE54\n"
														    +"tmd(E74F360): sts_len 01C00000 buf_addr D9DCBD4\n"
														    +"tmd(E74F368): sts_len 01C00000 buf_addr E75F0D4\n"
														    +"tmd(E74F370): sts_len 00C00000 buf_addr E7536D4\n"
														    +"tmd(E74F378): sts_len 01C00000 buf_addr E7690D4\n"
														    +"tmd(E74F380): sts_len 01C00000 buf_addr E74D354\n"
														    +"tmd(E74F388): sts_len 01C00000 buf_addr E755254\n"
														    +"tmd(E74F390): sts_len 01C00000 buf_addr E757254\n"
														    +"tmd(E74F398): sts_len 01C00000 buf_addr D9DD054\n"
														    +"tmd(E74F3A0): sts_len 01C00000 buf_addr D9DCD54\n"
														    +"tmd(E74F3A8): sts_len 01C00000 buf_addr D9DD654\n"
														    +"tmd(E74F3B0): sts_len 00C00000 buf_addr E767254\n"
														    +"tmd(E74F3B8): sts_len 01C00000 buf_addr D9DDF54\n"
														    +"tmd(E74F3C0): sts_len 01C00000 buf_addr D9DD7D4\n"
														    +"tmd(E74F3C8): sts_len 01C00000 buf_addr D9DEE54\n"
														    +"tmd(E74F3D0): sts_len 01C00000 buf_addr D9DE6D4\n"
														    +"tmd(E74F3D8): sts_len 01C00000 buf_addr E75F0D4\n"
														    +"tmd(E74F3E0): sts_len 00C00000 buf_addr D9DF6D4\n"
														    +"tmd(E74F3E8): sts_len 01C00000 buf_addr E7630D4\n"
														    +"tmd(E74F3F0): sts_len 01C00000 buf_addr E75B0D4\n"
														    +"tmd(E74F3F8): sts_len 01C00000 buf_addr E755254\n"
														    +"tmd(E74F400): sts_len 01C00000 buf_addr E753554\n"
														    +"tmd(E74F408): sts_len 01C00000 buf_addr D9DD054\n"
														    +"tmd(E74F410): sts_len 00000000 buf_addr 0\n"
														    +"tmd(E74F418): sts_len 00000000 buf_addr 0\n"
														    +"tmd(E74F420): sts_len 00000000 buf_addr 0\n"
														    +"tmd(E74F428): sts_len 00000000 buf_addr 0\n"
														    +"tmd(E74F430): sts_len 00000000 buf_addr 0\n"
														    +"tmd(E74F438): sts_len 00000000 buf_addr 0\n"
														    +"tmd(E74F440): sts_len 00000000 buf_addr 0\n"
														    +"tmd(E74F448): sts_len 00000000 buf_addr 0\n"
														    +"tmd(E74F450): sts_len 00000000 buf_addr 0\n"
														    +"tmd(E74F458): sts_len 00000000 buf_addr 0\n"
														    +"tmd(E74F460): sts_len 00000000 buf_addr 0\n"
														    +"tmd(E74F468): sts_len 00000000 buf_addr 0\n"
														    +"tmd(E74F470): sts_len 00000000 buf_addr 0\n"
														    +"tmd(E74F478): sts_len 00000000 buf_addr 0\n"
														    +"buffer size 1524\n"
															);
						}
						else
						{
							// Appends the second fixed serial listing, used for every serial key
							// other than 0/0/0. It splices in the same two values as the first
							// listing, the port part of the key and the clock message, so two such
							// ports differ only in their header and clock lines.
							display.append("Interface "+"serial"+key.substring(1,key.length())+"\nHardware is SCC\n"+strClockMsg+
											"\nidb at 0x306470AC, driver data structure at 0x2ABA7558\n"+
											"wic_info 0x3064DFC8\n"+
											"\n"+
											"WIC Serial Global Registers: (0x10890000)\n"+
											"----------------------------\n"+
											"sti_errintr_en      (0004): 0x00000000  scc_ctrl_regs       (1004): 0x0020\n"+
											"mgmt_intr_status    (1010): 0x0010      netio_intr_status   (1012): 0x0000\n"+
											"mgmt_intr_enable    (1020): 0x00CA      netio_intr_enable   (1022): 0x0000\n"+
											"timer_0_7_enable    (1024): 0x0000      timer_16_19_enable  (1026): 0x0000\n"+
											"timer_0_1_program   (1030): 0x0000      timer_2_3_program   (1032): 0x0000\n"+
											"timer_4_5_program   (1034): 0x0000      timer_6_7_program   (1036): 0x0000\n"+
											"timer_16_program    (1040): 0x0000      timer_17_program    (1042): 0x0000\n"+
											"timer_18_program    (1044): 0x0000      timer_19_program    (1046): 0x0000\n"+
											"\n"+
											"WIC Serial SCC Registers: (1)\n"+
											"----------------------------\n"+
											"ch_mode_cfg         (1110): 0x08019031  ch_flag_cfg         (1114): 0x007E\n"+
											"ch_flwctrl_cfg      (1118): 0x0000      ch_intr_enable      (111C): 0x0000\n"+
											"ch_cmd_stat         (111E): 0x0028\n"+
											"\n"+
											"WIC Serial DMA Registers:\n"+
											"-------------------------\n"+
											"Rx ring_start_ptr   (2020): 0x0E751080  Rx ring_mask_index  (2024): 0x00F80000\n"+
											"internal_desc_stat  (2028): 0x0400060C  internal_buff_addr  (202C): 0x0E773080\n"+
											"internal_context    (2030): 0x00000000  internal_fifo_data  (2034): 0x0E772A2C\n"+
											"\n"+
											"Tx ring_start_ptr   (2220): 0x0E753080  Tx ring_mask_index  (2224): 0x03F80000\n"+
											"internal_desc_stat  (2228): 0x00000000  internal_buff_addr  (222C): 0x0D9DD06C\n"+
											"internal_context    (2230): 0x00000000  internal_fifo_data  (2234): 0x5592A493\n"+
											"\n"+
											"WIC Serial Interface Registers:\n"+
											"-------------------------------\n"+
											"intf_ctrl           (3010): 0x1001      modem_ctrl          (3012): 0xE0D0\n"+
											"flow_ctrl           (3014): 0x1000      brg dvdr            (3016): 0x0005\n"+
											"\n"+
											"WIC TDM/FREQ Counter Registers:\n"+
											"--------------------------------\n"+
											"tdm_control         (3100): 0x0000      tdm_a_8k_divider    (3102): 0x0000\n"+
											"tdm_b_8k_divider    (3104): 0x0000\n"+
											"freq_count_port_sel (310A): 0           freq_count          (310C):        0\n"+
											"\n"+
											"TDM Control Registers:\n"+
											"----------------------\n"+
											"tmdsw_ctl                              (addr 0x108B0040): 0x2A724556\n"+
											"vmcr[0]                                (addr 0x108B0060): 0x00000001\n"+
											"vmcr[1]                                (addr 0x108B0064): 0x2A72440A\n"+
											"vmcr[2]                                (addr 0x108B0068): 0x2A724452\n"+
											"vmcr[3]                                (addr 0x108B006C): 0x2A72449A\n"+
											"ntr_cr0                                (addr 0x108B0078): 0x2A7244E2\n"+
											"ntr_cr1                                (addr 0x108B0080): 0x2A72452A\n"+
											"tpllr_cr                               (addr 0x108B0088): 0x26690000\n"+
											"sm_tdm_cr                              (addr 0x108B0070): 0x2A7243BA\n"+
											"pvdm_tdm_cr                            (addr 0x108B0074): 0x2A724402\n"+
											"\n"+
											"0 input aborts on receiving flag sequence\n"+
											"0 throttles, 0 enables\n"+
											"0 overruns\n"+
											"0 transmitter underruns\n"+
											"0 transmitter CTS losts\n"+
											"0 rxintr, 0 txintr, 0 rxerr, 0 txerr\n"+
											"0 tx_abort 0 tx_reset\n"+
											"\n"+
											"tx_limited = 1(2) tx_count = 0\n"+
											"idb at 0x306470AC, driver data structure at 0x2ABA7558\n"+
											"Receive Ring\n"+
											"rxr head (0)(0x0E751080), rxr tail (0)(0x0E751080)\n"+
											"rmd(E751080): stats_len 8400060C buff_addr E786960\n"+
											"rmd(E751088): stats_len 8400060C buff_addr E786FC0\n"+
											"rmd(E751090): stats_len 8400060C buff_addr E787620\n"+
											"rmd(E751098): stats_len 8400060C buff_addr E787C80\n"+
											"rmd(E7510A0): stats_len 8400060C buff_addr E7882E0\n"+
											"rmd(E7510A8): stats_len 8400060C buff_addr E788940\n"+
											"rmd(E7510B0): stats_len 8400060C buff_addr E788FA0\n"+
											"rmd(E7510B8): stats_len 8400060C buff_addr E789600\n"+
											"rmd(E7510C0): stats_len 8400060C buff_addr E789C60\n"+
											"rmd(E7510C8): stats_len 8400060C buff_addr E78A2C0\n"+
											"rmd(E7510D0): stats_len 8400060C buff_addr E78A920\n"+
											"rmd(E7510D8): stats_len 8400060C buff_addr E78AF80\n"+
											"rmd(E7510E0): stats_len 8400060C buff_addr E78B5E0\n"+
											"rmd(E7510E8): stats_len 8400060C buff_addr E78BC40\n"+
											"rmd(E7510F0): stats_len 8400060C buff_addr E78C2A0\n"+
											"rmd(E7510F8): stats_len 8400060C buff_addr E78C900\n"+
											"rmd(E751100): stats_len 8400060C buff_addr E78CF60\n"+
											"rmd(E751108): stats_len 8400060C buff_addr E78D5C0\n"+
											"rmd(E751110): stats_len 8400060C buff_addr E78DC20\n"+
											"rmd(E751118): stats_len 8400060C buff_addr E78E280\n"+
											"rmd(E751120): stats_len 8400060C buff_addr E78E8E0\n"+
											"rmd(E751128): stats_len 8400060C buff_addr E78EF40\n"+
											"rmd(E751130): stats_len 8400060C buff_addr E78F5A0\n"+
											"rmd(E751138): stats_len 8400060C buff_addr E78FC00\n"+
											"rmd(E751140): stats_len 8400060C buff_addr E790260\n"+
											"rmd(E751148): stats_len 8400060C buff_addr E7908C0\n"+
											"rmd(E751150): stats_len 8400060C buff_addr E790F20\n"+
											"rmd(E751158): stats_len 8400060C buff_addr E791580\n"+
											"rmd(E751160): stats_len 8400060C buff_addr E791BE0\n"+
											"rmd(E751168): stats_len 8400060C buff_addr E792240\n"+
											"rmd(E751170): stats_len 8400060C buff_addr E7928A0\n"+
											"rmd(E751178): stats_len 8400060C buff_addr E792F00\n"+
											"Transmit Ring\n"+
											"txr head (0)(0x0E753080), txr tail (0)(0x0E753080)\n"+
											"tmd(E753080): sts_len 00000000 buf_addr 0\n"+
											"tmd(E753088): sts_len 00000000 buf_addr 0\n"+
											"tmd(E753090): sts_len 00000000 buf_addr 0\n"+
											"tmd(E753098): sts_len 00000000 buf_addr 0\n"+
											"tmd(E7530A0): sts_len 00000000 buf_addr 0\n"+
											"tmd(E7530A8): sts_len 00000000 buf_addr 0\n"+
											"tmd(E7530B0): sts_len 00000000 buf_addr 0\n"+
											"tmd(E7530B8): sts_len 00000000 buf_addr 0\n"+
											"tmd(E7530C0): sts_len 00000000 buf_addr 0\n"+
											"tmd(E7530C8): sts_len 00000000 buf_addr 0\n"+
											"tmd(E7530D0): sts_len 00000000 buf_addr 0\n"+
											"tmd(E7530D8): sts_len 00000000 buf_addr 0\n"+
											"tmd(E7530E0): sts_len 00000000 buf_addr 0\n"+
											"tmd(E7530E8): sts_len 00000000 buf_addr 0\n"+
											"tmd(E7530F0): sts_len 00000000 buf_addr 0\n"+
											"tmd(E7530F8): sts_len 00000000 buf_addr 0\n"+
											"tmd(E753100): sts_len 00000000 buf_addr 0\n"+
											"tmd(E753108): sts_len 00000000 buf_addr 0\n"+
										    "tmd(E753110): sts_len 00000000 buf_addr 0\n"+
											"tmd(E753118): sts_len 00000000 buf_addr 0\n"+
											"tmd(E753120): sts_len 00000000 buf_addr 0\n"+
											"tmd(E753128): sts_len 00000000 buf_addr 0\n"+
											"tmd(E753130): sts_len 00000000 buf_addr 0\n"+
											"tmd(E753138): sts_len 00000000 buf_addr 0\n"+
											"tmd(E753140): sts_len 00000000 buf_addr 0\n"+
											"tmd(E753148): sts_len 00000000 buf_addr 0\n"+
											"tmd(E753150): sts_len 00000000 buf_addr 0\n"+
											"tmd(E753158): sts_len 00000000 buf_addr 0\n"+
											"tmd(E753160): sts_len 00000000 buf_addr 0\n"+
											"tmd(E753168): sts_len 00000000 buf_addr 0\n"+
											"tmd(E753170): sts_len 00000000 buf_addr 0\n"+
											"tmd(E753178): sts_len 00000000 buf_addr 0\n"+
											"tmd(E753180): sts_len 00000000 buf_addr 0\n"+
											"tmd(E753188): sts_len 00000000 buf_addr 0\n"+
											"tmd(E753190): sts_len 00000000 buf_addr 0\n"+
											"tmd(E753198): sts_len 00000000 buf_addr 0\n"+
											"tmd(E7531A0): sts_len 00000000 buf_addr 0\n"+
											"tmd(E7531A8): sts_len 00000000 buf_addr 0\n"+
											"tmd(E7531B0): sts_len 00000000 buf_addr 0\n"+
											"tmd(E7531B8): sts_len 00000000 buf_addr 0\n"+
											"tmd(E7531C0): sts_len 00000000 buf_addr 0\n"+
											"tmd(E7531C8): sts_len 00000000 buf_addr 0\n"+
											"tmd(E7531D0): sts_len 00000000 buf_addr 0\n"+
											"tmd(E7531D8): sts_len 00000000 buf_addr 0\n"+
											"tmd(E7531E0): sts_len 00000000 buf_addr 0\n"+
											"tmd(E7531E8): sts_len 00000000 buf_addr 0\n"+
											"tmd(E7531F0): sts_len 00000000 buf_addr 0\n"+
											"tmd(E7531F8): sts_len 00000000 buf_addr 0\n"+
											"tmd(E753200): sts_len 00000000 buf_addr 0\n"+
											"tmd(E753208): sts_len 00000000 buf_addr 0\n"+
											"tmd(E753210): sts_len 00000000 buf_addr 0\n"+
											"tmd(E753218): sts_len 00000000 buf_addr 0\n"+
											"tmd(E753220): sts_len 00000000 buf_addr 0\n"+
											"tmd(E753228): sts_len 00000000 buf_addr 0\n"+
											"tmd(E753230): sts_len 00000000 buf_addr 0\n"+
											"tmd(E753238): sts_len 00000000 buf_addr 0\n"+
											"tmd(E753240): sts_len 00000000 buf_addr 0\n"+
											"tmd(E753248): sts_len 00000000 buf_addr 0\n"+
											"tmd(E753250): sts_len 00000000 buf_addr 0\n"+
											"tmd(E753258): sts_len 00000000 buf_addr 0\n"+
											"tmd(E753260): sts_len 00000000 buf_addr 0\n"+
											"tmd(E753268): sts_len 00000000 buf_addr 0\n"+
											"tmd(E753270): sts_len 00000000 buf_addr 0\n"+
											"tmd(E753278): sts_len 00000000 buf_addr 0\n"+
											"tmd(E753280): sts_len 00000000 buf_addr 0\n"+
											"tmd(E753288): sts_len 00000000 buf_addr 0\n"+
											"tmd(E753290): sts_len 00000000 buf_addr 0\n"+
											"tmd(E753298): sts_len 00000000 buf_addr 0\n"+
											"tmd(E7532A0): sts_len 00000000 buf_addr 0\n"+
									        "tmd(E7532A8): sts_len 00000000 buf_addr 0\n"+
									        "tmd(E7532B0): sts_len 00000000 buf_addr 0\n"+
									        "tmd(E7532B8): sts_len 00000000 buf_addr 0\n"+
									        "tmd(E7532C0): sts_len 00000000 buf_addr 0\n"+
									        "tmd(E7532C8): sts_len 00000000 buf_addr 0\n"+
									        "tmd(E7532D0): sts_len 00000000 buf_addr 0\n"+
									        "tmd(E7532D8): sts_len 00000000 buf_addr 0\n"+
									        "tmd(E7532E0): sts_len 00000000 buf_addr 0\n"+
									        "tmd(E7532E8): sts_len 00000000 buf_addr 0\n"+
									        "tmd(E7532F0): sts_len 00000000 buf_addr 0\n"+
									        "tmd(E7532F8): sts_len 00000000 buf_addr 0\n"+
									        "tmd(E753300): sts_len 00000000 buf_addr 0\n"+
									        "tmd(E753308): sts_len 00000000 buf_addr 0\n"
									        +"tmd(E753310): sts_len 00000000 buf_addr 0\n"
									        +"tmd(E753318): sts_len 00000000 buf_addr 0\n"
									        +"tmd(E753320): sts_len 00000000 buf_addr 0\n"
									        +"tmd(E753328): sts_len 00000000 buf_addr 0\n"
									        +"tmd(E753330): sts_len 00000000 buf_addr 0\n"
									        +"tmd(E753338): sts_len 00000000 buf_addr 0\n"
									        +"tmd(E753340): sts_len 00000000 buf_addr 0\n"
									        +"tmd(E753348): sts_len 00000000 buf_addr 0\n"
									        +"tmd(E753350): sts_len 00000000 buf_addr 0\n"
									        +"tmd(E753358): sts_len 00000000 buf_addr 0\n"
									        +"tmd(E753360): sts_len 00000000 buf_addr 0\n"
									        +"tmd(E753368): sts_len 00000000 buf_addr 0\n"
									        +"tmd(E753370): sts_len 00000000 buf_addr 0\n"
									        +"tmd(E753378): sts_len 00000000 buf_addr 0\n"
									        +"tmd(E753380): sts_len 00000000 buf_addr 0\n"
									        +"tmd(E753388): sts_len 00000000 buf_addr 0\n"
									        +"tmd(E753390): sts_len 00000000 buf_addr 0\n"
									        +"tmd(E753398): sts_len 00000000 buf_addr 0\n"
									        +"tmd(E7533A0): sts_len 00000000 buf_addr 0\n"
									        +"tmd(E7533A8): sts_len 00000000 buf_addr 0\n"
									        +"tmd(E7533B0): sts_len 00000000 buf_addr 0\n"
									        +"tmd(E7533B8): sts_len 00000000 buf_addr 0\n"
									        +"tmd(E7533C0): sts_len 00000000 buf_addr 0\n"
									        +"tmd(E7533C8): sts_len 00000000 buf_addr 0\n"
									        +"tmd(E7533D0): sts_len 00000000 buf_addr 0\n"
									        +"tmd(E7533D8): sts_len 00000000 buf_addr 0\n"
									        +"tmd(E7533E0): sts_len 00000000 buf_addr 0\n"
									        +"tmd(E7533E8): sts_len 00000000 buf_addr 0\n"
									        +"tmd(E7533F0): sts_len 00000000 buf_addr 0\n"
									        +"tmd(E7533F8): sts_len 00000000 buf_addr 0\n"
									        +"tmd(E753400): sts_len 00000000 buf_addr 0\n"
									        +"tmd(E753408): sts_len 00000000 buf_addr 0\n"
									        +"tmd(E753410): sts_len 00000000 buf_addr 0\n"
									        +"tmd(E753418): sts_len 00000000 buf_addr 0\n"
									        +"tmd(E753420): sts_len 00000000 buf_addr 0\n"
									        +"tmd(E753428): sts_len 00000000 buf_addr 0\n"
									        +"tmd(E753430): sts_len 00000000 buf_addr 0\n"
									        +"tmd(E753438): sts_len 00000000 buf_addr 0\n"
									        +"tmd(E753440): sts_len 00000000 buf_addr 0\n"
									        +"tmd(E753448): sts_len 00000000 buf_addr 0\n"
									        +"tmd(E753450): sts_len 00000000 buf_addr 0\n"
									        +"tmd(E753458): sts_len 00000000 buf_addr 0\n"
									        +"tmd(E753460): sts_len 00000000 buf_addr 0\n"
									        +"tmd(E753468): sts_len 00000000 buf_addr 0\n"
									        +"tmd(E753470): sts_len 00000000 buf_addr 0\n"
									        +"tmd(E753478): sts_len 00000000 buf_addr 0\n"
									        + "buffer size 1524\n"
											);
						}
					}
					
					// A separate if rather than an else-if, but a key starting with 's' cannot
					// also start with 'g', so no key ever gets both a serial and a gigabit block
					// in one pass.
					if(key.charAt(0) == 'g')
					{
						// The value is fetched again with the same key, since the serial branch's
						// lookup is scoped to that branch.
						InterfaceVO interfaceVo = ports.get(key);
						// A key mapped to null is skipped here with no text, so one empty entry
						// does not stop the listing of the remaining ports.
						if(interfaceVo != null)
						{
							// Chooses a clock text with the same three rate groups as for serial
							// ports, but without the cable and equipment checks: the only split in
							// each group is DCE cable or not.
							if(interfaceVo.getClockRate() == 0l)
							{
								// A DCE cable takes the first text in each group; every other port
								// takes the DTE wording.
								if(interfaceVo.isBDCECable())
								{
									// A DCE cable with a rate of 0 gets the stopped text.
									strClockMsg = "DCE V.35 clocks stopped.";
								}
								else
								{
									// A non-DCE port with a rate of 0; unlike the serial branch,
									// there is no no-cable case here.
									strClockMsg = "DTE V.35 clocks stopped.";
								}
							}
							else if(interfaceVo.getClockRate() == -1l)
							{
								// -1 again selects the TX and RX clocks wording, for both the DCE
								// and the DTE side.
								if(interfaceVo.isBDCECable())
								{
									// The DCE form of the -1 text.
									strClockMsg = "DCE V.35 TX and RX clocks detected.";
								}
								else
								{
									// The DTE form of the -1 text, reached whatever the connected
									// interface or equipment type is.
									strClockMsg = "DTE V.35 TX and RX clocks detected.";
								}
							}
							else
							{
								// Any rate other than 0 and -1, including other negative values,
								// is printed with the text.
								if(interfaceVo.isBDCECable())
								{
									// Plain concatenation of the rate, so a rate of 56000 prints
									// "DCE V.35, clock rate 56000".
									strClockMsg = "DCE V.35, clock rate " + interfaceVo.getClockRate();
								}
								else
								{
									// Unlike the serial branch, the DTE side here also prints the
									// configured rate.
									strClockMsg = "DTE V.35, clock rate " + interfaceVo.getClockRate();
								}
							}
							// Appends the gigabit listing, headed with the full word, so key
							// "g0/0" starts the block with "Interface GigabitEthernet0/0". The
							// only other live value is the MAC address from getMstrMAC, placed in
							// one row of the software address filter table; the register,
							// statistics and PHY lines are all literal text.
							display.append("Interface "+"GigabitEthernet"+key.substring(1,key.length())+
										   "\n = Hardware =\n"+
										   "Hardware is PLATFORM SGMII INTERFACE\n"+
										   "HWIDB: 2D09F2E8, INSTANCE: 2D0A0000, FASTSEND: 211CE578, MCI_INDEX: 0\n"+
										   "Route Cache Flag: 11\n"+
										   "\n"+
										   "\n"+
										   "\n"+
										   "= Media\n"+
										   "Media Change Count: 0\n"+
										   "\n"+
										   "PORT IPD Registers:\n"+
										   "\t\tBP_PAGE_CNT: 0x0000000000000001, BP_CNTS_PRX: 0x0000000000000000\n"+
										   "GMX Registers:\n"+
										   "\t\tRXX_INT_REG: 0x0000000000000000, RXX_INT_EN : 0x0000000000000000\n"+
										   "\t\tPRTX_CFG   : 0x000000000000300E, RXX_FRM_CTL: 0x0000000000000077\n"+
										   "\t\tRXX_FRM_CHK: 0x00000000000003BA, RXX_FRM_MIN: 0x0000000000000000\n"+
										   "\t\tRXX_FRM_MAX: 0x0000000000000000, RXX_JABBER : 0x0000000000002580\n"+
										   "\t\tRXX_DECISIO: 0x0000000000000018, RXX_FRM_CTL: 0x0000000000000077\n"+
										   "\t\tRXX_FRM_CHK: 0x00000000000003BA, RXX_JABBER : 0x0000000000002580\n"+
										   "\t\tRXX_DECISIO: 0x0000000000000018, RXX_UDD_SKI: 0x0000000000000000\n"+
										   "\t\tRXX_STATS_C: 0x0000000000000000, RXX_IFG    : 0x0000000000000008\n"+
										   "\t\tRXX_PAU_DRP: 0x0000000000000000, RXX_STATS_P: 0x0000000000000000\n"+
										   "\t\tRXX_STAT_CT: 0x0000000000000000, RXX_STATS_D: 0x0000000000000000\n"+
										   "\t\tRXX_STAT_DR: 0x0000000000000000, RXX_STATS_B: 0x0000000000000000\n"+
										   "\t\tSMACX      : 0x0000E4D3F17FC040\n"+
										   "\t\tTXX_SGMII_C: 0x0000000000000001, TXX_CTL    : 0x0000000000000003\n"+
										   "\t\tRX_PRTS    : 0x0000000000000004, RX_BP_DROP : 0x0000000000000002\n"+
										   "\t\tRX_BP_ON   : 0x0000000000000040, RX_BP_OFF  : 0x0000000000000010\n"+
										   "\t\tTXX_PAU_PKT: 0x0000000000000060, TXX_MIN_PKT: 0x000000000000003B\n"+
										   "\t\tTXX_PAU_PKI: 0x0000000000000010, TXX_SOFTPAU: 0x0000000000000000\n"+
										   "\t\tTXX_PAU_TGO: 0x0000000000000000, TXX_PAU_ZRO: 0x0000000000000001\n"+
										   "\t\tINF_MODE   : 0x0000000000000022, TX_PRTS    : 0x0000000000000004\n"+
										   "\t\tTX_IFG     : 0x0000000000000048, TX_JAM     : 0x00000000000000EE\n"+
										   "\t\tTX_COL_ATMP: 0x0000000000000010, TX_PAU_DMAC: 0x00000180C2000001\n"+
										   "\t\tTX_PAU_TYPE: 0x0000000000008808, TX_OVR_BP  : 0x0000000000000F0F\n"+
										   "\t\t        TX_BP      : 0x0000000000000000, TX_CORRUPT : 0x000000000000000F\n"+
										   "\t\tRX_PRT_INFO: 0x0000000000000000, GMX_STAT_BP: 0x0000000000000000\n"+
										   "\t\tTX_INT_REG : 0x0000000000000000, TX_INT_EN  : 0x0000000000000000\n"+
										   "\t\tADR_CAM0   : 0x00000000000000E4\n"+
										   "\t\tADR_CAM1   : 0x00000000000000D3\n"+
										   "\t\tADR_CAM2   : 0x00000000000000F1\n"+
										   "\t\tADR_CAM3   : 0x000000000000007F\n"+
										   "\t\tADR_CAM4   : 0x00000000000000C0\n"+
										   "\t\tADR_CAM5   : 0x0000000000000040\n"+
										   "\t\tADR_CTL    : 0x000000000000000D, CAM_EN     : 0x00000000000000FF\n"+
										   "\t\tTXX_STAT0  : 0x0000000000000000, TXX_STAT1  : 0x0000000000000000\n"+
										   "\t\tTXX_STAT2  : 0x0000000000000000, TXX_STAT3  : 0x0000000000000000\n"+
										   "\t\tTXX_STAT4  : 0x0000000000000000, TXX_STAT5  : 0x0000000000000000\n"+
										   "\t\tTXX_STAT6  : 0x0000000000000000, TXX_STAT7  : 0x0000000000000000\n"+
										   "\t\tTXX_STAT8  : 0x0000000000000000, TXX_STAT9  : 0x0000000000000000\n"+
										   "PCS Registers:\n"+
										   "\t\tMRX_CTL_REG: 0x0000000000001140, MRX_STS_REG: 0x0000000000000168\n"+
										   "\t\tRXX_STA_REG: 0x00000000000008C7, RXX_SYN_REG: 0x0000000000000003\n"+
										   "\t\tTXX_STA_REG: 0x0000000000000064, SGMX_AN_ADV: 0x0000000000001801\n"+
										   "\t\tSGMX_AN_ADV: 0x0000000000004801, MISC_CTL   : 0x0000000000000000\n"+
										   "\t\tANX_ADV_REG: 0x0000000000000060, ANX_LP_ABIL: 0x0000000000004000\n"+
										   "\t\tANX_RESULTS: 0x0000000000000015, ANX_EXT_ST : 0x000000000000C000\n"+
										   "\t\tLNX_TMR_CNT: 0x0000000000000396, TX_RXX_PLRT: 0x0000000000000000\n"+
										   "\t\tINT_REG    : 0x0000000000000000, INT_EN_REG : 0x0000000000000000\n"+
										   "\t\tLOG_ANL_REG: 0x0000000000000000, ANX_ADV_REG: 0x0000000000000060\n"+
										   "\t\tANX_LP_ABIL: 0x0000000000004000, ANX_RSL_REG: 0x0000000000000015\n"+
										   "\t\tANX_EXT_ST : 0x000000000000C000, LNX_TMR_CNT: 0x0000000000000396\n"+
										   "\t\tMISCX_CTL: 0x0000000000001801\n"+
										   "==============PIP Statistics================\n"+
										   "\n"+
										   "\t\tPIP_RX_NO_ERR = 0, PIP_PARTIAL_ERR = 0\n"+
										   "\t\tPIP_JABBER_ERR = 0, PIP_OVER_FCS_ERR = 0\n"+
										   "\t\tPIP_OVER_ERR = 0, PIP_ALIGN_ERR = 0\n"+
										   "\t\tPIP_UNDER_FCS_ERR = 0, PIP_GMX_FCS_ERR = 0\n"+
										   "\t\tPIP_UNDER_ERR = 0, PIP_EXTEND_ERR = 0\n"+
										   "\t\tPIP_LENGTH_ERR = 0, PIP_DAT_ERR = 0\n"+
										   "\t\tPIP_SKIP_ERR = 0, PIP_NIBBLE_ERR = 0\n"+
										   "\t\tPIP_UNKNOWN_ERR_14 = 0, PIP_UNKNOWN_ERR_15 = 0\n"+
										   "\t\tPIP_PIP_FCS = 0, PIP_PIP_SKIP_ERR = 0\n"+
										   "\t\tPIP_PIP_L2_MAL_HDR = 0\n"+
										   "\t\tpip_rx_no_particle = 0, pip_undef_err = 0\n"+
										   "\t\tpip_rx_no_buf_start = 0\n"+
										   "\n"+
										   "PHY REGISTERS:\n"+
										   "\t\tDisplay for CRC check for page:6\n"+
										   "\n"+
										   "\t\tPACKET_GENERATION reg_addr: 16: 0x0010\n"+
										   "\t\tCRC COUNTERS reg_addr: 17: 0x0000\n"+
										   "\n"+
										   "\t\tpage number:0\n"+
										   "\n"+
										   "\t\tCopper Contrl @ reg_addr: 0: 0x1140\n"+
										   "\t\tCopper Status @ reg_addr: 1: 0x7949\n"+
										   "\t\tPHY Idf1 @ reg_addr: 2: 0x0141\n"+
										   "\t\tPHY Idf2 @ reg_addr: 3: 0x0C97\n"+
										   "\t\tAutoneg Adv @ reg_addr: 4: 0x0DE1\n"+
										   "\t\tAutoneg Lnk Ptr abty @ reg_addr: 5: 0x0000\n"+
										   "\t\tAutoneg Exp @ reg_addr: 6: 0x0004\n"+
										   "\t\tAutoneg Nx Pg Tx @ reg_addr: 7: 0x2801\n"+
										   "\t\tAutoneg Lk Prt Nx Pg @ reg_addr: 8: 0x0000\n"+
										   "\t\t1000B-T Ctr @ reg_addr: 9: 0x0E00\n"+
										   "\t\t1000B-T St @ reg_addr: 10: 0x4000\n"+
										   "\t\tCopper Ext St @ reg_addr: 15: 0x3000\n"+
										   "\t\tCopper Specific Ctl1 @ reg_addr: 16: 0x6060\n"+
										   "\t\tCopper Specific St1 @ reg_addr: 17: 0x8000\n"+
										   "\t\tCopper Interrupt En @ reg_addr: 18: 0x0000\n"+
										   "\t\tCopper Specific St2 @ reg_addr: 19: 0x0040\n"+
										   "\t\tCopper Rcv Er Ctr @ reg_addr: 21: 0x0000\n"+
										   "\t\tCopper Specific Ctl2 @  reg_addr: 26: 0x8040\n"+
										   "\n"+
										   "\t\tpage number:1\n"+
										   "\n"+
										   "\t\tFiber Contrl @ reg_addr: 0: 0x1140\n"+
										   "\t\tFiber Status @ reg_addr: 1: 0x7949\n"+
										   "\t\tPHY Idf1 @ reg_addr: 2: 0x0141\n"+
										   "\t\tPHY Idf2 @ reg_addr: 3: 0x0C97\n"+
										   "\t\tAutoneg Adv @ reg_addr: 4: 0x0060\n"+
										   "\t\tAutoneg Lnk Ptr abty @ reg_addr: 5: 0x0000\n"+
										   "\t\tAutoneg Exp @ reg_addr: 6: 0x0004\n"+
										   "\t\tAutoneg Nx Pg Tx @ reg_addr: 7: 0x2001\n"+
										   "\t\tAutoneg Lk Prt Nx Pg @ reg_addr: 8: 0x0000\n"+
										   "\t\tFiber Ext St @ reg_addr: 15: 0x3000\n"+
										   "\t\tFiber Specific Ctl1 @ reg_addr: 16: 0x0000\n"+
										   "\t\tFiber Specific St1 @ reg_addr: 17: 0x0010\n"+
										   "\t\tFiber Interrupt En @ reg_addr: 18: 0x0000\n"+
										   "\t\tFiber Specific St2 @ reg_addr: 19: 0x0000\n"+
										   "\t\tFiber Rcv Er Ctr @ reg_addr: 21: 0x0000\n"+
										   "\t\tFiber Specific Ctl2 @  reg_addr: 26: 0x8085\n"+
										   "\n"+
										   "\t\tpage number:2\n"+
										   "\n"+
										   "\t\tMAC Contrl @ reg_addr: 0: 0x1040\n"+
										   "\t\tPHY Idf1 @ reg_addr: 2: 0x0141\n"+
										   "\t\tPHY Idf2 @ reg_addr: 3: 0x0C97\n"+
										   "\t\tMAC Specific Ctl1 @ reg_addr: 16: 0x0288\n"+
										   "\t\tMAC Specific St1 @ reg_addr: 17: 0x0440\n"+
										   "\t\tMAC Interrupt En @ reg_addr: 18: 0x0000\n"+
										   "\t\tMAC Specific St2 @ reg_addr: 19: 0x0000\n"+
										   "\t\tMAC Specific Ctl2 @  reg_addr: 26: 0x0005\n"+
										   "\n"+
										   "TX_COUNT: 0, TX_LIMITED: 0, TX_HEAD: 0, TX_TAIL: 0\n"+
										   "TX_MIN_SIZE: 32, TX_MAX_SIZE: 512, TX_CURRENT_SIZE: 128\n"+
										   "RX STARVES: 0\n"+
										   "\n"+
										   "Software MAC Address Filter (hash:length/addr/mask/hits)\n"+
										   "--------------------------------------------------------\n"+
										   "  0x000:  0  ffff.ffff.ffff  0000.0000.0000         0\n"+
										   "  0x0B1:  0  "+interfaceVo.getMstrMAC()+"  0000.0000.0000         0\n"+
										   "  0x0C0:  0  0180.c200.0002  0000.0000.0000         0\n"+
										   "  0x0C0:  1  0100.0ccc.cccc  0000.0000.0000         0\n"+
										   "  0x0C5:  0  0180.c200.0007  0000.0000.0000         0\n"+
										   "  0x0CC:  0  0180.c200.000e  0000.0000.0000         0\n"+
										   "\n"+
										   "  Software filtered frames: 0\n"+
										   "  Unicast overflow mode: 0\n"+
										   "  Multicast overflow mode: 1\n"+
										   "  Promiscuous mode: 0\n"+
										   "  Total Number of CAM entries: 1\n"+
										   "Port Stopped: Y\n"+
										   "\n"+
										   "Internal Loopback Set: N\n");
						}
					}
				}
				// Sends everything gathered for all ports in a single createPrompt call. If the
				// map holds no key starting with 's' or 'g', or only null gigabit entries, the
				// call still happens with nothing appended to the buffer.
				activeRouter.getCliDesign().createPrompt(display.toString());
				// Ends validate once the full listing has been sent; the single-port branches
				// below are else-ifs of this one and would not run in any case.
				return;
			}
			
			else if(command.length > 4 && command[3].charAt(0) == 's')
			{
				// Builds the key the same way the map is keyed: the first letter of the fourth
				// token followed by the whole fifth token. A char plus a String is string
				// concatenation, not addition. Example: tokens "serial" and "0/0/1" give "s0/0/1",
				// and "s", "se" or "serial" as the fourth token all give the same key.
				String key = command[3].charAt(0) + command[4];
				// Stays null until one of the branches below sets it; each path inside the
				// non-null block assigns it before it is used.
				String strClockMsg = null;
				// The same port map the full listing walks, so a port is found here exactly when
				// it would appear in the listing.
				HashMap<String,InterfaceVO> ports = activeRouter.getPorts();
				// HashMap.get returns null when no entry exists for the key, which the test below
				// turns into the invalid-interface message.
				InterfaceVO interfaceVo = ports.get(key);
				// A non-null value is required because its getters are called right away to choose
				// the clock message.
				if(interfaceVo != null)
				{
					// Applies the same three rate groups and the same DCE, no-cable and DTE tests
					// as the listing loop, so a port shows the same clock line in the full listing
					// and in this single-port view.
					if(interfaceVo.getClockRate() == 0l)
					{
						// The DCE test comes first here too, so a DCE port never gets the no-cable
						// text.
						if(interfaceVo.isBDCECable())
						{
							// A DCE cable with a rate of 0.
							strClockMsg = "DCE V.35 clocks stopped.";
						}
						else if(interfaceVo.getConnectedInterface() == null && !interfaceVo.getEquipmentType().equalsIgnoreCase("DTE"))
								{
								// Non-DCE, no connected interface and an equipment type other than
								// DTE; getEquipmentType is called only when no interface is
								// connected.
								strClockMsg = "No serial cable attached";
								}
								else
								{
									// A connected interface or an equipment type of "DTE" in any
									// case leads here.
									strClockMsg = "DTE V.35 RX clock detected.";
								}
					}
					else if(interfaceVo.getClockRate() == -1l)
					{
						// -1 changes only the DCE wording; the two non-DCE outcomes match the
						// zero-rate group.
						if(interfaceVo.isBDCECable())
						{
							// The DCE form of the -1 text, with no number printed.
							strClockMsg = "DCE V.35 TX and RX clocks detected.";
						}
						else if(interfaceVo.getConnectedInterface() == null && !interfaceVo.getEquipmentType().equalsIgnoreCase("DTE"))
						{
							// Same no-cable test as in the other groups.
							strClockMsg = "No serial cable attached";
						}
						else
						{
							// Same DTE text as in the other groups.
							strClockMsg = "DTE V.35 RX clock detected.";
						}
					}
					else
					{
						// Any other rate, including other negative values, is printed for a DCE
						// cable.
						if(interfaceVo.isBDCECable())
						{
							// Example: a rate of 64000 gives "DCE V.35, clock rate 64000".
							strClockMsg = "DCE V.35, clock rate " + interfaceVo.getClockRate();
						}
						else if(interfaceVo.getConnectedInterface() == null && !interfaceVo.getEquipmentType().equalsIgnoreCase("DTE"))
						{
							// The no-cable text again; it does not depend on the rate.
							strClockMsg = "No serial cable attached";
						}
						else
						{
							// The DTE text again; the rate is not shown for non-DCE ports.
							strClockMsg = "DTE V.35 RX clock detected.";
						}
					}
					
					// Sends the listing straight to createPrompt instead of through the buffer.
					// The fixed text matches the listing loop's 0/0/0 block whatever serial key
					// was named; only the port name and the clock line change. Example: key
					// "s0/0/1" starts the output with "Interface serial0/0/1".
					activeRouter.getCliDesign().createPrompt("Interface "+"serial"+key.substring(1,key.length())+"\nHardware is SCC\n"+strClockMsg+
							"\nidb at 0x2AB9F2AC, driver data structure at 0x306439DC\n"+
							"wic_info 0x2ABA61C8\n"+
							"WIC Serial Global Registers: (0x10890000)\n"+
							"----------------------------sti_errintr_en      (0004): 0x0000000  scc_ctrl_regs       (1004): 0x0020\n"+
							"mgmt_intr_status    (1010): 0x0010      netio_intr_status   (1012): 0x0000\n"+
							"mgmt_intr_enable    (1020): 0x00CA      netio_intr_enable   (1022): 0x0000\n"+
							"timer_0_7_enable    (1024): 0x0000      timer_16_19_enable  (1026): 0x0000\n"+
							"timer_0_1_program   (1030): 0x0000      timer_2_3_program   (1032): 0x0000\n"+
							"timer_4_5_program   (1034): 0x0000      timer_6_7_program   (1036): 0x0000\n"+
							"timer_16_program    (1040): 0x0000      timer_17_program    (1042): 0x0000\n"+
							"timer_18_program    (1044): 0x0000      timer_19_program    (1046): 0x0000\n"+
							"zWIC Serial SCC Registers: (0)\n"+
							"---------------------------\n"+
							"ch_mode_cfg         (1100): 0x08019031  ch_flag_cfg         (1104): 0x007E\n"+
							"ch_flwctrl_cfg      (1108): 0x0000      ch_intr_enable      (110C): 0x0000\n"+
							"ch_cmd_stat         (110E): 0x0028\n"+
							"WIC Serial DMA Registers:\n"+
							"-------------------------\n"+
							"Rx ring_start_ptr   (2000): 0x0E74D180  Rx ring_mask_index  (2004): 0x00F80090\n"+
							"internal_desc_stat  (2008): 0x0400060C  internal_buff_addr  (200C): 0x0E773080\n"+
							"internal_context    (2010): 0x00000000  internal_fifo_data  (2014): 0x0E772A2C\n"+
							"Tx ring_start_ptr   (2200): 0x0E74F080  Tx ring_mask_index  (2204): 0x03F80390\n"+
							"internal_desc_stat  (2208): 0x00000000  internal_buff_addr  (220C): 0x0D9DD06C\n"+
							"internal_context    (2210): 0x00000300  internal_fifo_data  (2214): 0x5592A493\n"+
							"WIC Serial Interface Registers:\n"+
							"-------------------------------\n"+
							"intf_ctrl           (3000): 0x1001      modem_ctrl          (3002): 0xE0D0\n"+
							"flow_ctrl           (3004): 0x1000      brg dvdr            (3006): 0x0005\n"+
							"WIC TDM/FREQ Counter Registers:\n"+
							"--------------------------------\n"+
							"tdm_control         (3100): 0x0000      tdm_a_8k_divider    (3102): 0x0000\n"+
							"tdm_b_8k_divider    (3104): 0x0000\n"+
							"freq_count_port_sel (310A): 0           freq_count          (310C):        0\n"+
							"TDM Control Registers:\n"+
							"----------------------\n"+
							"tmdsw_ctl                              (addr 0x108B0040): 0x2A72450C\n"+
							"vmcr[0]                                (addr 0x108B0060): 0x00000001\n"+
							"vmcr[1]                                (addr 0x108B0064): 0x2A7243C0\n"+
							"vmcr[2]                                (addr 0x108B0068): 0x2A724408\n"+
							"vmcr[3]                                (addr 0x108B006C): 0x2A724450\n"+
							"ntr_cr0                                (addr 0x108B0078): 0x2A724498\n"+
							"ntr_cr1                                (addr 0x108B0080): 0x2A7244E0\n"+
						    "tpllr_cr                               (addr 0x108B0088): 0x26690000\n"+
						    "sm_tdm_cr                              (addr 0x108B0070): 0x2A724570\n"+
						    "pvdm_tdm_cr                            (addr 0x108B0074): 0x2A7243B8\n"+
						    "1 input aborts on receiving flag sequence\n"+
						    "0 throttles, 0 enables\n"+
						    "0 overruns\n"+
						    "0 transmitter underruns\n"+
						    "43 transmitter CTS losts\n"+
						    "133 rxintr, 128 txintr, 0 rxerr, 0 txerr\n"+
						    "0 tx_abort 0 tx_reset\n"+
						    "tx_limited = 0(128) tx_count = 0\n"+
						    "idb at 0x2AB9F2AC, driver data structure at 0x306439DC\n"+
						    "Receive Ring\n"+"rxr head (18)(0x0E74D210), rxr tail (0)(0x0E74D180)\n"
						    +"rmd(E74D180): stats_len 8400060C buff_addr E7789C0\n"
						    +"rmd(E74D188): stats_len 8400060C buff_addr E779020\n"
						    +"rmd(E74D190): stats_len 8400060C buff_addr E779680\n"
						    +"rmd(E74D198): stats_len 8400060C buff_addr E771700\n"
						    +"rmd(E74D1A0): stats_len 8400060C buff_addr E76F720\n"
						    +"rmd(E74D1A8): stats_len 8400060C buff_addr E779CE0\n"
						    +"rmd(E74D1B0): stats_len 8400060C buff_addr E76D0E0\n"
						    +"rmd(E74D1B8): stats_len 8400060C buff_addr E76D740\n"
						    +"rmd(E74D1C0): stats_len 8400060C buff_addr E76DDA0\n"
						    +"rmd(E74D1C8): stats_len 8400060C buff_addr E76E400\n"
						    +"rmd(E74D1D0): stats_len 8400060C buff_addr E76EA60\n"
						    +"rmd(E74D1D8): stats_len 8400060C buff_addr E76F0C0\n"
						    +"rmd(E74D1E0): stats_len 8400060C buff_addr E76FD80\n"
						    +"rmd(E74D1E8): stats_len 8400060C buff_addr E7703E0\n"
						    +"rmd(E74D1F0): stats_len 8400060C buff_addr E770A40\n"
						    +"rmd(E74D1F8): stats_len 8400060C buff_addr E7710A0\n"
						    +"rmd(E74D200): stats_len 8400060C buff_addr E771D60\n"
						    +"rmd(E74D208): stats_len 8400060C buff_addr E772A20\n"
						    +"rmd(E74D210): stats_len 8400060C buff_addr E773080\n"
						    +"rmd(E74D218): stats_len 8400060C buff_addr E7736E0\n"
						    +"rmd(E74D220): stats_len 8400060C buff_addr E773D40\n"
						    +"rmd(E74D228): stats_len 8400060C buff_addr E7743A0\n"
						    +"rmd(E74D230): stats_len 8400060C buff_addr E774A00\n"
						    +"rmd(E74D238): stats_len 8400060C buff_addr E775060\n"
						    +"rmd(E74D240): stats_len 8400060C buff_addr E7756C0\n"
						    +"rmd(E74D248): stats_len 8400060C buff_addr E775D20\n"
						    +"rmd(E74D250): stats_len 8400060C buff_addr E776380\n"
						    +"rmd(E74D258): stats_len 8400060C buff_addr E7769E0\n"
						    +"rmd(E74D260): stats_len 8400060C buff_addr E777040\n"
						    +"rmd(E74D268): stats_len 8400060C buff_addr E7776A0\n"
						    +"rmd(E74D270): stats_len 8400060C buff_addr E777D00\n"
						    +"rmd(E74D278): stats_len 8400060C buff_addr E778360\n"
						    +"Transmit Ring\n"
						    +"txr head (114)(0x0E74F410), txr tail (114)(0x0E74F410)\n"
						    +"tmd(E74F080): sts_len 01C00000 buf_addr E7B35D4\n"
						    +"tmd(E74F088): sts_len 00C00000 buf_addr D9E2B54\n"
						    +"tmd(E74F090): sts_len 01C00000 buf_addr D9DE6D4\n"
						    +"tmd(E74F098): sts_len 01C00000 buf_addr D9DEB54\n"
						    +"tmd(E74F0A0): sts_len 01C00000 buf_addr D9DE9D4\n"
						    +"tmd(E74F0A8): sts_len 01C00000 buf_addr E7590D4\n"
						    +"tmd(E74F0B0): sts_len 01C00000 buf_addr E7610D4\n"
						    +"tmd(E74F0B8): sts_len 01C00000 buf_addr E74F554\n"
						    +"tmd(E74F0C0): sts_len 01C00000 buf_addr E75B254\n"
						    +"tmd(E74F0C8): sts_len 00C00000 buf_addr D9E1654\n"
						    +"tmd(E74F0D0): sts_len 01C00000 buf_addr E757254\n"
						    +"tmd(E74F0D8): sts_len 01C00000 buf_addr E761254\n"
						    +"tmd(E74F0E0): sts_len 01C00000 buf_addr D9DCD54\n"
						    +"tmd(E74F0E8): sts_len 01C00000 buf_addr D9DD7D4\n"
						    +"tmd(E74F0F0): sts_len 01C00000 buf_addr D9DDF54\n"
						    +"tmd(E74F0F8): sts_len 00C00000 buf_addr E74F6D4\n"
						    +"tmd(E74F100): sts_len 01C00000 buf_addr D9DE554\n"
						    +"tmd(E74F108): sts_len 01C00000 buf_addr D9DE254\n"
						    +"tmd(E74F110): sts_len 01C00000 buf_addr D9DCBD4\n"
						    +"tmd(E74F118): sts_len 01C00000 buf_addr E75D0D4\n"
						    +"tmd(E74F120): sts_len 01C00000 buf_addr E7610D4\n"
						    +"tmd(E74F128): sts_len 01C00000 buf_addr E7690D4\n"
						    +"tmd(E74F130): sts_len 01C00000 buf_addr E751254\n"
						    +"tmd(E74F138): sts_len 00C00000 buf_addr D9E0F54\n"
						    +"tmd(E74F140): sts_len 01C00000 buf_addr E757254\n"
						    +"tmd(E74F148): sts_len 01C00000 buf_addr E763254\n"
						    +"tmd(E74F150): sts_len 01C00000 buf_addr D9DCD54\n"
						    +"tmd(E74F158): sts_len 01C00000 buf_addr D9DD354\n"
						    +"tmd(E74F160): sts_len 01C00000 buf_addr D9DD954\n"
						    +"tmd(E74F168): sts_len 01C00000 buf_addr D9DE554\n"
						    +"tmd(E74F170): sts_len 00C00000 buf_addr E769254\n"
						    +"tmd(E74F178): sts_len 01C00000 buf_addr D9DE6D4\n"
						    +"tmd(E74F180): sts_len 01C00000 buf_addr D9DCBD4\n"
						    +"tmd(E74F188): sts_len 01C00000 buf_addr E7570D4\n"
						    +"tmd(E74F190): sts_len 01C00000 buf_addr E75B0D4\n"
						    +"tmd(E74F198): sts_len 01C00000 buf_addr E7690D4\n"
						    +"tmd(E74F1A0): sts_len 01C00000 buf_addr E74F554\n"
						    +"tmd(E74F1A8): sts_len 00C00000 buf_addr E7593D4\n"
						    +"tmd(E74F1B0): sts_len 01C00000 buf_addr E757254\n"
						    +"tmd(E74F1B8): sts_len 01C00000 buf_addr E75F254\n"
						    +"tmd(E74F1C0): sts_len 01C00000 buf_addr E761254\n"
						    +"tmd(E74F1C8): sts_len 01C00000 buf_addr D9DD354\n"
						    +"tmd(E74F1D0): sts_len 01C00000 buf_addr D9DD7D4\n"
						    +"tmd(E74F1D8): sts_len 01C00000 buf_addr D9DE554\n"
						    +"tmd(E74F1E0): sts_len 00C00000 buf_addr D9E20D4\n"
						    +"tmd(E74F1E8): sts_len 01C00000 buf_addr D9DE854\n"
						    +"tmd(E74F1F0): sts_len 01C00000 buf_addr D9DE254\n"
						    +"tmd(E74F1F8): sts_len 01C00000 buf_addr E7570D4\n"
						    +"tmd(E74F200): sts_len 01C00000 buf_addr E75D0D4\n"
						    +"tmd(E74F208): sts_len 01C00000 buf_addr E7690D4\n"
						    +"tmd(E74F210): sts_len 01C00000 buf_addr E74D354\n"
						    +"tmd(E74F218): sts_len 01C00000 buf_addr E751254\n"
						    +"tmd(E74F220): sts_len 00C00000 buf_addr E7536D4\n"
						    +"tmd(E74F228): sts_len 01C00000 buf_addr E75F254\n"
						    +"tmd(E74F230): sts_len 01C00000 buf_addr E763254\n"
						    +"tmd(E74F238): sts_len 01C00000 buf_addr D9DD4D4\n"
						    +"tmd(E74F240): sts_len 01C00000 buf_addr D9DD654\n"
						    +"tmd(E74F248): sts_len 01C00000 buf_addr D9DD7D4\n"
						    +"tmd(E74F250): sts_len 01C00000 buf_addr D9DE554\n"
						    +"tmd(E74F258): sts_len 00C00000 buf_addr D9E0BD4\n"
						    +"tmd(E74F260): sts_len 01C00000 buf_addr D9DE9D4\n"
						    +"tmd(E74F268): sts_len 01C00000 buf_addr D9DCBD4\n"
						    +"tmd(E74F270): sts_len 01C00000 buf_addr E7550D4\n"
						    +"tmd(E74F278): sts_len 01C00000 buf_addr E7630D4\n"
						    +"tmd(E74F280): sts_len 01C00000 buf_addr E7670D4\n"
						    +"tmd(E74F288): sts_len 01C00000 buf_addr E755254\n"
						    +"tmd(E74F290): sts_len 00C00000 buf_addr D9E19D4\n"
						    +"tmd(E74F298): sts_len 01C00000 buf_addr E751254\n"
						    +"tmd(E74F2A0): sts_len 01C00000 buf_addr E757254\n"
						    +"tmd(E74F2A8): sts_len 01C00000 buf_addr D9DD054\n"
						    +"tmd(E74F2B0): sts_len 01C00000 buf_addr D9DCD54\n"
						    +"tmd(E74F2B8): sts_len 01C00000 buf_addr D9DD654\n"
						    +"tmd(E74F2C0): sts_len 01C00000 buf_addr D9DDF54\n"
						    +"tmd(E74F2C8): sts_len 00C00000 buf_addr D9DFA54\n"
						    +"tmd(E74F2D0): sts_len 01C00000 buf_addr D9DD7D4\n"
						    +"tmd(E74F2D8): sts_len 01C00000 buf_addr D9DE3D4\n"
						    +"tmd(E74F2E0): sts_len 01C00000 buf_addr D9DE254\n"
						    +"tmd(E74F2E8): sts_len 01C00000 buf_addr E7550D4\n"
						    +"tmd(E74F2F0): sts_len 01C00000 buf_addr E75F0D4\n"
						    +"tmd(E74F2F8): sts_len 01C00000 buf_addr E7630D4\n"
						    +"tmd(E74F300): sts_len 01C00000 buf_addr E7650D4\n"
						    +"tmd(E74F308): sts_len 00C00000 buf_addr E767254\n"
						    +"tmd(E74F310): sts_len 01C00000 buf_addr E75B254\n"
						    +"tmd(E74F318): sts_len 01C00000 buf_addr E757254\n"
						    +"tmd(E74F320): sts_len 01C00000 buf_addr E75F254\n"
						    +"tmd(E74F328): sts_len 01C00000 buf_addr D9DD054\n"
						    +"tmd(E74F330): sts_len 01C00000 buf_addr E763254\n"
						    +"tmd(E74F338): sts_len 00C00000 buf_addr D9E04D4\n"
						    +"tmd(E74F340): sts_len 01C00000 buf_addr D9DD654\n"
						    +"tmd(E74F348): sts_len 01C00000 buf_addr D9DE0D4\n"
						    +"tmd(E74F350): sts_len 01C00000 buf_addr D9DE3D4\n"
						    +"tmd(E74F358): sts_len 01C00000 buf_addr D9DEE54\n"
						    +"tmd(E74F360): sts_len 01C00000 buf_addr D9DCBD4\n"
						    +"tmd(E74F368): sts_len 01C00000 buf_addr E75F0D4\n"
						    +"tmd(E74F370): sts_len 00C00000 buf_addr E7536D4\n"
						    +"tmd(E74F378): sts_len 01C00000 buf_addr E7690D4\n"
						    +"tmd(E74F380): sts_len 01C00000 buf_addr E74D354\n"
						    +"tmd(E74F388): sts_len 01C00000 buf_addr E755254\n"
						    +"tmd(E74F390): sts_len 01C00000 buf_addr E757254\n"
						    +"tmd(E74F398): sts_len 01C00000 buf_addr D9DD054\n"
						    +"tmd(E74F3A0): sts_len 01C00000 buf_addr D9DCD54\n"
						    +"tmd(E74F3A8): sts_len 01C00000 buf_addr D9DD654\n"
						    +"tmd(E74F3B0): sts_len 00C00000 buf_addr E767254\n"
						    +"tmd(E74F3B8): sts_len 01C00000 buf_addr D9DDF54\n"
						    +"tmd(E74F3C0): sts_len 01C00000 buf_addr D9DD7D4\n"
						    +"tmd(E74F3C8): sts_len 01C00000 buf_addr D9DEE54\n"
						    +"tmd(E74F3D0): sts_len 01C00000 buf_addr D9DE6D4\n"
						    +"tmd(E74F3D8): sts_len 01C00000 buf_addr E75F0D4\n"
						    +"tmd(E74F3E0): sts_len 00C00000 buf_addr D9DF6D4\n"
						    +"tmd(E74F3E8): sts_len 01C00000 buf_addr E7630D4\n"
						    +"tmd(E74F3F0): sts_len 01C00000 buf_addr E75B0D4\n"
						    +"tmd(E74F3F8): sts_len 01C00000 buf_addr E755254\n"
						    +"tmd(E74F400): sts_len 01C00000 buf_addr E753554\n"
						    +"tmd(E74F408): sts_len 01C00000 buf_addr D9DD054\n"
						    +"tmd(E74F410): sts_len 00000000 buf_addr 0\n"
						    +"tmd(E74F418): sts_len 00000000 buf_addr 0\n"
						    +"tmd(E74F420): sts_len 00000000 buf_addr 0\n"
						    +"tmd(E74F428): sts_len 00000000 buf_addr 0\n"
						    +"tmd(E74F430): sts_len 00000000 buf_addr 0\n"
						    +"tmd(E74F438): sts_len 00000000 buf_addr 0\n"
						    +"tmd(E74F440): sts_len 00000000 buf_addr 0\n"
						    +"tmd(E74F448): sts_len 00000000 buf_addr 0\n"
						    +"tmd(E74F450): sts_len 00000000 buf_addr 0\n"
						    +"tmd(E74F458): sts_len 00000000 buf_addr 0\n"
						    +"tmd(E74F460): sts_len 00000000 buf_addr 0\n"
						    +"tmd(E74F468): sts_len 00000000 buf_addr 0\n"
						    +"tmd(E74F470): sts_len 00000000 buf_addr 0\n"
						    +"tmd(E74F478): sts_len 00000000 buf_addr 0\n"
						    +"buffer size 1524\n"
							);
				}
				else
				{
					// The message joins the fourth and fifth tokens with no separator, so "serial"
					// and "9/9/9" give "%Invalid interface -serial9/9/9%".
					activeRouter.getCliDesign().createPrompt("%Invalid interface -"+command[3]+command[4]+"%");
				}
			}

			else if(command.length > 4 && command[3].charAt(0) == 'g')
			{
				// Same key building as the serial case: fourth token "gigabit" and fifth token
				// "0/0" give "g0/0".
				String key = command[3].charAt(0) + command[4];
				// The same map the full listing walks.
				HashMap<String,InterfaceVO> ports = activeRouter.getPorts();
				// null when no entry exists for the key, which leads to the invalid-interface
				// message.
				InterfaceVO interfaceVo = ports.get(key);
				// The null test must come before the text is built, because the text calls
				// getMstrMAC on this value.
				if(interfaceVo != null)
				{
					// Uses the short header "gi" instead of "GigabitEthernet", so key "g0/0" gives
					// "Interface gi0/0". The rest is the same fixed text as the loop's gigabit
					// block, with this port's MAC from getMstrMAC in the filter table row.
					activeRouter.getCliDesign().createPrompt("Interface "+"gi"+key.substring(1,key.length())+
							   "\n = Hardware =\n"+
							   "Hardware is PLATFORM SGMII INTERFACE\n"+
							   "HWIDB: 2D09F2E8, INSTANCE: 2D0A0000, FASTSEND: 211CE578, MCI_INDEX: 0\n"+
							   "Route Cache Flag: 11\n"+
							   "\n"+
							   "\n"+
							   "\n"+
							   "= Media\n"+
							   "Media Change Count: 0\n"+
							   "\n"+
							   "PORT IPD Registers:\n"+
							   "\t\tBP_PAGE_CNT: 0x0000000000000001, BP_CNTS_PRX: 0x0000000000000000\n"+
							   "GMX Registers:\n"+
							   "\t\tRXX_INT_REG: 0x0000000000000000, RXX_INT_EN : 0x0000000000000000\n"+
							   "\t\tPRTX_CFG   : 0x000000000000300E, RXX_FRM_CTL: 0x0000000000000077\n"+
							   "\t\tRXX_FRM_CHK: 0x00000000000003BA, RXX_FRM_MIN: 0x0000000000000000\n"+
							   "\t\tRXX_FRM_MAX: 0x0000000000000000, RXX_JABBER : 0x0000000000002580\n"+
							   "\t\tRXX_DECISIO: 0x0000000000000018, RXX_FRM_CTL: 0x0000000000000077\n"+
							   "\t\tRXX_FRM_CHK: 0x00000000000003BA, RXX_JABBER : 0x0000000000002580\n"+
							   "\t\tRXX_DECISIO: 0x0000000000000018, RXX_UDD_SKI: 0x0000000000000000\n"+
							   "\t\tRXX_STATS_C: 0x0000000000000000, RXX_IFG    : 0x0000000000000008\n"+
							   "\t\tRXX_PAU_DRP: 0x0000000000000000, RXX_STATS_P: 0x0000000000000000\n"+
							   "\t\tRXX_STAT_CT: 0x0000000000000000, RXX_STATS_D: 0x0000000000000000\n"+
							   "\t\tRXX_STAT_DR: 0x0000000000000000, RXX_STATS_B: 0x0000000000000000\n"+
							   "\t\tSMACX      : 0x0000E4D3F17FC040\n"+
							   "\t\tTXX_SGMII_C: 0x0000000000000001, TXX_CTL    : 0x0000000000000003\n"+
							   "\t\tRX_PRTS    : 0x0000000000000004, RX_BP_DROP : 0x0000000000000002\n"+
							   "\t\tRX_BP_ON   : 0x0000000000000040, RX_BP_OFF  : 0x0000000000000010\n"+
							   "\t\tTXX_PAU_PKT: 0x0000000000000060, TXX_MIN_PKT: 0x000000000000003B\n"+
							   "\t\tTXX_PAU_PKI: 0x0000000000000010, TXX_SOFTPAU: 0x0000000000000000\n"+
							   "\t\tTXX_PAU_TGO: 0x0000000000000000, TXX_PAU_ZRO: 0x0000000000000001\n"+
							   "\t\tINF_MODE   : 0x0000000000000022, TX_PRTS    : 0x0000000000000004\n"+
							   "\t\tTX_IFG     : 0x0000000000000048, TX_JAM     : 0x00000000000000EE\n"+
							   "\t\tTX_COL_ATMP: 0x0000000000000010, TX_PAU_DMAC: 0x00000180C2000001\n"+
							   "\t\tTX_PAU_TYPE: 0x0000000000008808, TX_OVR_BP  : 0x0000000000000F0F\n"+
							   "\t\t        TX_BP      : 0x0000000000000000, TX_CORRUPT : 0x000000000000000F\n"+
							   "\t\tRX_PRT_INFO: 0x0000000000000000, GMX_STAT_BP: 0x0000000000000000\n"+
							   "\t\tTX_INT_REG : 0x0000000000000000, TX_INT_EN  : 0x0000000000000000\n"+
							   "\t\tADR_CAM0   : 0x00000000000000E4\n"+
							   "\t\tADR_CAM1   : 0x00000000000000D3\n"+
							   "\t\tADR_CAM2   : 0x00000000000000F1\n"+
							   "\t\tADR_CAM3   : 0x000000000000007F\n"+
							   "\t\tADR_CAM4   : 0x00000000000000C0\n"+
							   "\t\tADR_CAM5   : 0x0000000000000040\n"+
							   "\t\tADR_CTL    : 0x000000000000000D, CAM_EN     : 0x00000000000000FF\n"+
							   "\t\tTXX_STAT0  : 0x0000000000000000, TXX_STAT1  : 0x0000000000000000\n"+
							   "\t\tTXX_STAT2  : 0x0000000000000000, TXX_STAT3  : 0x0000000000000000\n"+
							   "\t\tTXX_STAT4  : 0x0000000000000000, TXX_STAT5  : 0x0000000000000000\n"+
							   "\t\tTXX_STAT6  : 0x0000000000000000, TXX_STAT7  : 0x0000000000000000\n"+
							   "\t\tTXX_STAT8  : 0x0000000000000000, TXX_STAT9  : 0x0000000000000000\n"+
							   "PCS Registers:\n"+
							   "\t\tMRX_CTL_REG: 0x0000000000001140, MRX_STS_REG: 0x0000000000000168\n"+
							   "\t\tRXX_STA_REG: 0x00000000000008C7, RXX_SYN_REG: 0x0000000000000003\n"+
							   "\t\tTXX_STA_REG: 0x0000000000000064, SGMX_AN_ADV: 0x0000000000001801\n"+
							   "\t\tSGMX_AN_ADV: 0x0000000000004801, MISC_CTL   : 0x0000000000000000\n"+
							   "\t\tANX_ADV_REG: 0x0000000000000060, ANX_LP_ABIL: 0x0000000000004000\n"+
							   "\t\tANX_RESULTS: 0x0000000000000015, ANX_EXT_ST : 0x000000000000C000\n"+
							   "\t\tLNX_TMR_CNT: 0x0000000000000396, TX_RXX_PLRT: 0x0000000000000000\n"+
							   "\t\tINT_REG    : 0x0000000000000000, INT_EN_REG : 0x0000000000000000\n"+
							   "\t\tLOG_ANL_REG: 0x0000000000000000, ANX_ADV_REG: 0x0000000000000060\n"+
							   "\t\tANX_LP_ABIL: 0x0000000000004000, ANX_RSL_REG: 0x0000000000000015\n"+
							   "\t\tANX_EXT_ST : 0x000000000000C000, LNX_TMR_CNT: 0x0000000000000396\n"+
							   "\t\tMISCX_CTL: 0x0000000000001801\n"+
							   "==============PIP Statistics================\n"+
							   "\n"+
							   "\t\tPIP_RX_NO_ERR = 0, PIP_PARTIAL_ERR = 0\n"+
							   "\t\tPIP_JABBER_ERR = 0, PIP_OVER_FCS_ERR = 0\n"+
							   "\t\tPIP_OVER_ERR = 0, PIP_ALIGN_ERR = 0\n"+
							   "\t\tPIP_UNDER_FCS_ERR = 0, PIP_GMX_FCS_ERR = 0\n"+
							   "\t\tPIP_UNDER_ERR = 0, PIP_EXTEND_ERR = 0\n"+
							   "\t\tPIP_LENGTH_ERR = 0, PIP_DAT_ERR = 0\n"+
							   "\t\tPIP_SKIP_ERR = 0, PIP_NIBBLE_ERR = 0\n"+
							   "\t\tPIP_UNKNOWN_ERR_14 = 0, PIP_UNKNOWN_ERR_15 = 0\n"+
							   "\t\tPIP_PIP_FCS = 0, PIP_PIP_SKIP_ERR = 0\n"+
							   "\t\tPIP_PIP_L2_MAL_HDR = 0\n"+
							   "\t\tpip_rx_no_particle = 0, pip_undef_err = 0\n"+
							   "\t\tpip_rx_no_buf_start = 0\n"+
							   "\n"+
							   "PHY REGISTERS:\n"+
							   "\t\tDisplay for CRC check for page:6\n"+
							   "\n"+
							   "\t\tPACKET_GENERATION reg_addr: 16: 0x0010\n"+
							   "\t\tCRC COUNTERS reg_addr: 17: 0x0000\n"+
							   "\n"+
							   "\t\tpage number:0\n"+
							   "\n"+
							   "\t\tCopper Contrl @ reg_addr: 0: 0x1140\n"+
							   "\t\tCopper Status @ reg_addr: 1: 0x7949\n"+
							   "\t\tPHY Idf1 @ reg_addr: 2: 0x0141\n"+
							   "\t\tPHY Idf2 @ reg_addr: 3: 0x0C97\n"+
							   "\t\tAutoneg Adv @ reg_addr: 4: 0x0DE1\n"+
							   "\t\tAutoneg Lnk Ptr abty @ reg_addr: 5: 0x0000\n"+
							   "\t\tAutoneg Exp @ reg_addr: 6: 0x0004\n"+
							   "\t\tAutoneg Nx Pg Tx @ reg_addr: 7: 0x2801\n"+
							   "\t\tAutoneg Lk Prt Nx Pg @ reg_addr: 8: 0x0000\n"+
							   "\t\t1000B-T Ctr @ reg_addr: 9: 0x0E00\n"+
							   "\t\t1000B-T St @ reg_addr: 10: 0x4000\n"+
							   "\t\tCopper Ext St @ reg_addr: 15: 0x3000\n"+
							   "\t\tCopper Specific Ctl1 @ reg_addr: 16: 0x6060\n"+
							   "\t\tCopper Specific St1 @ reg_addr: 17: 0x8000\n"+
							   "\t\tCopper Interrupt En @ reg_addr: 18: 0x0000\n"+
							   "\t\tCopper Specific St2 @ reg_addr: 19: 0x0040\n"+
							   "\t\tCopper Rcv Er Ctr @ reg_addr: 21: 0x0000\n"+
							   "\t\tCopper Specific Ctl2 @  reg_addr: 26: 0x8040\n"+
							   "\n"+
							   "\t\tpage number:1\n"+
							   "\n"+
							   "\t\tFiber Contrl @ reg_addr: 0: 0x1140\n"+
							   "\t\tFiber Status @ reg_addr: 1: 0x7949\n"+
							   "\t\tPHY Idf1 @ reg_addr: 2: 0x0141\n"+
							   "\t\tPHY Idf2 @ reg_addr: 3: 0x0C97\n"+
							   "\t\tAutoneg Adv @ reg_addr: 4: 0x0060\n"+
							   "\t\tAutoneg Lnk Ptr abty @ reg_addr: 5: 0x0000\n"+
							   "\t\tAutoneg Exp @ reg_addr: 6: 0x0004\n"+
							   "\t\tAutoneg Nx Pg Tx @ reg_addr: 7: 0x2001\n"+
							   "\t\tAutoneg Lk Prt Nx Pg @ reg_addr: 8: 0x0000\n"+
							   "\t\tFiber Ext St @ reg_addr: 15: 0x3000\n"+
							   "\t\tFiber Specific Ctl1 @ reg_addr: 16: 0x0000\n"+
							   "\t\tFiber Specific St1 @ reg_addr: 17: 0x0010\n"+
							   "\t\tFiber Interrupt En @ reg_addr: 18: 0x0000\n"+
							   "\t\tFiber Specific St2 @ reg_addr: 19: 0x0000\n"+
							   "\t\tFiber Rcv Er Ctr @ reg_addr: 21: 0x0000\n"+
							   "\t\tFiber Specific Ctl2 @  reg_addr: 26: 0x8085\n"+
							   "\n"+
							   "\t\tpage number:2\n"+
							   "\n"+
							   "\t\tMAC Contrl @ reg_addr: 0: 0x1040\n"+
							   "\t\tPHY Idf1 @ reg_addr: 2: 0x0141\n"+
							   "\t\tPHY Idf2 @ reg_addr: 3: 0x0C97\n"+
							   "\t\tMAC Specific Ctl1 @ reg_addr: 16: 0x0288\n"+
							   "\t\tMAC Specific St1 @ reg_addr: 17: 0x0440\n"+
							   "\t\tMAC Interrupt En @ reg_addr: 18: 0x0000\n"+
							   "\t\tMAC Specific St2 @ reg_addr: 19: 0x0000\n"+
							   "\t\tMAC Specific Ctl2 @  reg_addr: 26: 0x0005\n"+
							   "\n"+
							   "TX_COUNT: 0, TX_LIMITED: 0, TX_HEAD: 0, TX_TAIL: 0\n"+
							   "TX_MIN_SIZE: 32, TX_MAX_SIZE: 512, TX_CURRENT_SIZE: 128\n"+
							   "RX STARVES: 0\n"+
							   "\n"+
							   "Software MAC Address Filter (hash:length/addr/mask/hits)\n"+
							   "--------------------------------------------------------\n"+
							   "  0x000:  0  ffff.ffff.ffff  0000.0000.0000         0\n"+
							   "  0x0B1:  0  "+interfaceVo.getMstrMAC()+"  0000.0000.0000         0\n"+
							   "  0x0C0:  0  0180.c200.0002  0000.0000.0000         0\n"+
							   "  0x0C0:  1  0100.0ccc.cccc  0000.0000.0000         0\n"+
							   "  0x0C5:  0  0180.c200.0007  0000.0000.0000         0\n"+
							   "  0x0CC:  0  0180.c200.000e  0000.0000.0000         0\n"+
							   "\n"+
							   "  Software filtered frames: 0\n"+
							   "  Unicast overflow mode: 0\n"+
							   "  Multicast overflow mode: 1\n"+
							   "  Promiscuous mode: 0\n"+
							   "  Total Number of CAM entries: 1\n"+
							   "Port Stopped: Y\n"+
							   "\n"+
							   "Internal Loopback Set: N\n");
				}
				else
				{
					// The same message form as the serial case: the two tokens joined with no
					// separator and wrapped in percent signs.
					activeRouter.getCliDesign().createPrompt("%Invalid interface -"+command[3]+command[4]+"%");
				}
				
			}
		}
	}
}
