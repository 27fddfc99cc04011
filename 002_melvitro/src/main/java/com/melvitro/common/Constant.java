/*
 * Holds fixed text that reproduces the console output of a network device's show and debug
 * commands: interface status blocks, IPv6 settings, routing-table legends, version and licence
 * banners, controller register dumps, neighbour listings and error messages. There is no logic
 * here; every member is a final String set from a literal or a constant expression. Most are
 * instance fields, so reading them needs a Constant object, while the few static ones are read
 * through the class name. Many entries are partial: they start or end mid-line, with or without
 * spaces or line breaks, and read correctly only when other text fills the gaps in the right
 * order.
 */
package com.melvitro.common;

import java.io.Serializable;

/**
 * Implements Serializable without declaring a serialVersionUID, so the serialization runtime
 * derives one from the class's shape. Adding, removing or retyping a field changes that value, and
 * older serialized instances can then no longer be read back. Only the instance fields are part of
 * an object's serialized state; the static fields are not. No constructor is declared, so the
 * implicit public no-argument one gives every instance field its literal value.
 */
public class Constant implements Serializable {

	/**
	 * Connective between an interface name and its status word, with a space on each side, so
	 * neither neighbour needs its own. Followed by a status, INTERFACE_FA_1SUB1 and a second
	 * status, a name such as FastEthernet0/0 with up and up reads 'FastEthernet0/0 is up, line
	 * protocol is up'.
	 */
	public final String INTERFACE_FA_1 = " is ";
	public final String INTERFACE_FA_1SUB1 = ", line protocol is ";
	/**
	 * Ends in a space so the hardware address can follow directly. INTERFACE_FA_2SUB1 opens the
	 * parenthesised second address with a leading space, and INTERFACE_FA_2SUB2 closes it. The
	 * three pieces therefore bracket two values: prefix, address, ' (bia ', address, ')'.
	 */
	public final String INTERFACE_FA_2 = "Hardware is MV96340 Ethernet, address is ";
	public final String INTERFACE_FA_2SUB1 = " (bia ";
	public final String INTERFACE_FA_2SUB2 = ")";
	/**
	 * Label only, with a trailing space; the description text itself has to be appended after it.
	 */
	public final String INTERFACE_FA_3 = "Description: ";
	public final String INTERFACE_FA_4 = "Internet address is ";
	public final String INTERFACE_FA_4SUB1 = "/";
	/**
	 * The bandwidth figure goes between this prefix and INTERFACE_FA_5SUB1. The prefix ends in a
	 * space and the suffix begins with one, so 100000 yields 'MTU 1500 bytes, BW 100000 Kbit/sec,
	 * DLY 100 usec,'. The MTU and delay figures are fixed inside the literals, so they cannot
	 * differ per interface without editing these fields.
	 */
	public final String INTERFACE_FA_5 = "MTU 1500 bytes, BW ";
	public final String INTERFACE_FA_5SUB1 = " Kbit/sec, DLY 100 usec,";
	/**
	 * Fixed reliability and load ratios. Nothing here is computed, so every interface shown with
	 * this line reports the same values.
	 */
	public final String INTERFACE_FA_6 = "reliability 255/255, txload 1/255, rxload 1/255";
	/**
	 * Three encapsulation lines exist for this group: an 802.1Q one whose VLAN ID is fixed at 1,
	 * INTERFACE_FA_7_1 with the loopback clause, and the bare INTERFACE_FA_7_2. They are separate
	 * constants rather than one built string, so choosing among them happens wherever this class
	 * is read.
	 */
	public final String INTERFACE_FA_7 = "Encapsulation 802.1Q Virtual LAN, Vlan ID 1,loopback not set";
	/**
	 * Same encapsulation wording as INTERFACE_FA_7_2 plus the loopback clause. Neither carries a
	 * VLAN ID; only INTERFACE_FA_7 does.
	 */
	public final String INTERFACE_FA_7_1 = "Encapsulation ARPA, loopback not set";
	
	public final String INTERFACE_FA_7_2 = "Encapsulation ARPA";
	
	
	/**
	 * The keepalive interval sits between this fragment and INTERFACE_FA_8SUB1. With 10 the result
	 * is 'Keepalive set (10 sec)'. The suffix brings its own leading space, so the number must be
	 * written without one.
	 */
	public final String INTERFACE_FA_8 = "Keepalive set (";
	public final String INTERFACE_FA_8SUB1 = " sec)";
	
	/**
	 * INTERFACE_FA_9 is only a comma and a space. The four media suffixes below each start with
	 * their own ', ', so they are alternatives to append after a duplex or speed phrase, not
	 * pieces to stack. Appending two of them would give two comma-led clauses in a row.
	 */
	public final String INTERFACE_FA_9 = ", ";
	/**
	 * Each media suffix is complete on its own. INTERFACE_FA_9SUB1 names the media directly, while
	 * the three that follow use the wording 'media type is'.
	 */
	public final String INTERFACE_FA_9SUB1 = ", 10/100BaseTX/FX";
	public final String INTERFACE_FA_SW_9SUB1 = ", media type is 10/100BaseTX";
	public final String INTERFACE_GA_SW_9SUB1 = ", media type is 10/100/1000BaseTX";
	public final String INTERFACE_GA_R_9SUB1 = ", media type is RJ45";
	public final String INTERFACE_FA_10 = "ARP type: ARPA, ARP Timeout 04:00:00";
	
	/**
	 * Built from INTERFACE_FA_10 by its simple name, so that field must stay declared above this
	 * one; Java rejects a forward reference to an instance field inside an initializer. Both are
	 * compile-time constants, so the value is folded into two lines: the flow-control line, then a
	 * newline, two spaces and the ARP line. Editing INTERFACE_FA_10 changes this text as well.
	 */
	public final String INTERFACE_FA_10_1 = "input flow-control is off, output flow-control is unsupported"+"\n"+"  " +INTERFACE_FA_10;
	
	/**
	 * Built the same way as INTERFACE_FA_10_1, with the two flow-control clauses in the other
	 * order and both reported as unsupported. It also depends on INTERFACE_FA_10 being declared
	 * earlier in the class.
	 */
	public final String INTERFACE_GI_10 = "output flow-control is unsupported, input flow-control is unsupported"+"\n"+"  "+ INTERFACE_FA_10;
	
	/**
	 * Fixed timing line. The output time inside the literal never advances, so every display shows
	 * the same value.
	 */
	public final String INTERFACE_FA_11 = "Last input never, output 01:04:27, output hang never";
	/**
	 * The quotes around show interface are written as \" because they sit inside a Java string
	 * literal; the printed text contains plain double quotes.
	 */
	public final String INTERFACE_FA_12 = "Last clearing of \"show interface\" counters never";
	public final String INTERFACE_FA_13 = "Input queue: 0/75/0/0 (size/max/drops/flushes); Total output drops: 0";
	/**
	 * Queueing strategy and output-queue limits are fixed here. INTERFACE_L_7 and INTERFACE_T_15
	 * carry their own output-queue line with a maximum of 0 instead of the 40 in INTERFACE_FA_15.
	 */
	public final String INTERFACE_FA_14 = "Queueing strategy: fifo";
	public final String INTERFACE_FA_15 = "Output queue: 0/40 (size/max)";
	/**
	 * Complete rate lines reporting zero bits and packets per second. INTERFACE_FA_28 and
	 * INTERFACE_FA_29 below hold only the leading labels, and INTERFACE_FA_39 and INTERFACE_FA_40
	 * only the units, for building a rate line around other numbers.
	 */
	public final String INTERFACE_FA_16 = "5 minute input rate 0 bits/sec, 0 packets/sec";
	public final String INTERFACE_FA_17 = "5 minute output rate 0 bits/sec, 0 packets/sec";
	/**
	 * Fixed packet and byte totals. INTERFACE_FA_41 repeats only the 'packets input,' wording, for
	 * cases where the count is supplied separately.
	 */
	public final String INTERFACE_FA_18 = "64660 packets input, 6290547 bytes";
	/**
	 * Broadcast, runt, giant and throttle counts share one line here. INTERFACE_FA_30 and
	 * INTERFACE_FA_32 split that line so that the broadcast count can be supplied.
	 */
	public final String INTERFACE_FA_19 = "Received 56426 broadcasts, 0 runts, 0 giants, 0 throttles";
	public final String INTERFACE_FA_20 = "0 input errors, 0 CRC, 0 frame, 0 overrun, 0 ignored";
	public final String INTERFACE_FA_21 = "0 watchdog";
	public final String INTERFACE_FA_22 = "0 input packets with dribble condition detected";
	public final String INTERFACE_FA_23 = "10674 packets output, 911377 bytes, 0 underruns";
	
	
	
	/**
	 * INTERFACE_FA_24, INTERFACE_FA_25 and INTERFACE_FA_27 hold exactly the same text as
	 * INTERFACE_FA_35, INTERFACE_FA_36 and INTERFACE_FA_38. INTERFACE_FA_37 differs from
	 * INTERFACE_FA_26 by an added PAUSE output count. The copies are independent fields, so
	 * editing one leaves its twin unchanged.
	 */
	public final String INTERFACE_FA_24 = "0 output errors, 0 collisions, 1 interface resets";
	/**
	 * Declared out of numeric order among the output counters. The number in a field name says
	 * nothing about where its text falls in the display.
	 */
	public final String INTERFACE_FA_49= "0 unknown protocol drops";
	public final String INTERFACE_FA_25 = "0 babbles, 0 late collision, 0 deferred";
	public final String INTERFACE_FA_26 = "0 lost carrier, 0 no carrier";
	public final String INTERFACE_FA_27 = "0 output buffer failures, 0 output buffers swapped out";
	/**
	 * Labels without numbers; the rate value and units must be appended. INTERFACE_FA_28, then ' 0
	 * ', then INTERFACE_FA_39 gives '5 minute input rate 0 bits/sec'.
	 */
	public final String INTERFACE_FA_28 = "5 minute input rate";
	public final String INTERFACE_FA_29 = "5 minute output rate";
	/**
	 * Ends in a space so a broadcast count can follow. INTERFACE_FA_32 then carries the runt,
	 * giant and throttle counts as a separate line, unlike INTERFACE_FA_19, where all four counts
	 * share one line.
	 */
	public final String INTERFACE_FA_30 = "Received ";
	public final String INTERFACE_FA_32 = "0 runts, 0 giants, 0 throttles";
	/**
	 * Watchdog line with multicast and pause counts added. INTERFACE_FA_21 is the short form
	 * holding the watchdog count alone.
	 */
	public final String INTERFACE_FA_33 = "0 watchdog, 281 multicast, 0 pause input";
	/**
	 * Same text as INTERFACE_FA_22, kept in a separate field.
	 */
	public final String INTERFACE_FA_34 = "0 input packets with dribble condition detected";
	public final String INTERFACE_FA_35 = "0 output errors, 0 collisions, 1 interface resets";
	public final String INTERFACE_FA_36 = "0 babbles, 0 late collision, 0 deferred";
	public final String INTERFACE_FA_37 = "0 lost carrier, 0 no carrier, 0 PAUSE output";
	public final String INTERFACE_FA_38 = "0 output buffer failures, 0 output buffers swapped out";
	public final String INTERFACE_FA_39 = "bits/sec";
	public final String INTERFACE_FA_40 = "packets/sec";
	public final String INTERFACE_FA_41 = "packets input,";
	
	/**
	 * Building blocks for an interface's IPv6 section. Leading spaces differ between entries:
	 * ICMP_1 and ICMP_2 start with one and ICMP_3 with none. Indentation in the joined output
	 * therefore comes partly from these literals and partly from whatever is placed before them.
	 */
	public final String IPV6 = "IPv6";
	/**
	 * Holds only the label wording, with a space at the front so it can follow other text
	 * directly; the address itself is not part of it.
	 */
	public final String IPV6_link_local_address = " link-local address";
	/**
	 * no_vrtl_lcl, glbl_unicst, subnet and Jnt_Grp are section labels. subnet has no trailing
	 * space, so a prefix written after it needs a separating space.
	 */
	public final String no_vrtl_lcl = "No Virtual link-local address(es)";
	public final String glbl_unicst = "Global unicast address(es):";
	public final String subnet = "subnet is";
	public final String Jnt_Grp = "Joined group address(es):";
	/**
	 * The three group lines ffo2_1, FF02_02 and FF02_02_A are plain entries for the list headed by
	 * Jnt_Grp. They carry no indentation or line breaks of their own.
	 */
	public final String ffo2_1 = "FF02::1";
	public final String FF02_02 = "FF02::2";
	public final String FF02_02_A = "FF02::A";
	/**
	 * mtu_1 begins with a space and ends without a newline. Like the ICMP_ lines, it is one line
	 * of text meant to be placed in sequence.
	 */
	public final String mtu_1 = " MTU is 1500 bytes";
	public final String ICMP_1 = " ICMP error messages limited to one every 100 milliseconds";
	public final String ICMP_2 = " ICMP redirects are enabled";
	public final String ICMP_3 = "ICMP unreachables are sent";
	
	/**
	 * The DAD fields are fixed neighbour-discovery lines whose suffixes do not follow display
	 * order: DAD3_5 comes before DAD4_6, and DAD3_7 before DAD4_8. DAD3_5 and DAD3_7 start with
	 * two spaces, DAD3_3, DAD4_3, DAD4_6 and DAD4_8 with one, and DAD1_3 and DAD2_3 with none.
	 */
	public final String DAD1_3 = "ND DAD is enabled, number of DAD attempts: 1";
	public final String DAD2_3 = "ND reachable time is 30000 milliseconds";
	public final String DAD3_3 = " ND advertised reachable time is 0 milliseconds";
	public final String DAD4_3 = " ND advertised retransmit interval is 0 milliseconds";
	public final String DAD3_5 = "  ND router advertisements are sent every 200 seconds";
	public final String DAD4_6 = " ND router advertisements live for 1800 seconds";
	public final String DAD3_7 = "  ND advertised default router preference is Medium";
	public final String DAD4_8 = " Hosts use stateless autoconfig for addresses.";

	/**
	 * Ends in a space so a table name and entry count can follow, with Entries closing the line.
	 * With 'default - 3 ' in between, it reads 'IPv6 Routing Table default - 3 entries'.
	 */
	public final String IPv6_Routing_Table = "IPv6 Routing Table ";
	public final String Entries = "entries";
	/**
	 * Code, User, s1, o2 and on1 are the routing legend lines. s1 and on1 start with a space and
	 * the other three do not, so lining them up needs extra indentation on some of them.
	 */
	public final String Code = "Codes: C - Connected, L - Local, S - Static, R - RIP, B - BGP" ;
	public final String User = "U - Per-user Static route";
	public final String s1 = " I1 - ISIS L1, I2 - ISIS L2, IA - ISIS interarea, IS - ISIS summary";
	public final String o2 = "O - OSPF intra, OI - OSPF inter, OE1 - OSPF ext 1, OE2 - OSPF ext 2";
	public final String on1 = " ON1 - OSPF NSSA ext 1, ON2 - OSPF NSSA ext 2";
	
	
	/**
	 * The INTERFACE_FASUB_ group repeats the main group's pattern with different fixed hardware
	 * text and a delay of 1000. Its spacing differs, however. INTERFACE_FASUB_2SUB1 has no leading
	 * space, INTERFACE_FASUB_4 has no trailing space, and INTERFACE_FASUB_5SUB1 has no leading
	 * space, unlike their INTERFACE_FA_ counterparts. Any separator next to an inserted value must
	 * therefore come from that value.
	 */
	public final String INTERFACE_FASUB_1 = " is ";
	public final String INTERFACE_FASUB_1SUB1 = ", line protocol is ";
	public final String INTERFACE_FASUB_2 = "Hardware is CN Gigabit Ethernet";
	public final String INTERFACE_FASUB_2SUB1 = "(bia ";
	public final String INTERFACE_FASUB_2SUB2 = ")";
	public final String INTERFACE_FASUB_3 = "Description: ";
	public final String INTERFACE_FASUB_4 = "Internet address is";
	public final String INTERFACE_FASUB_4SUB1 = "/";
	public final String INTERFACE_FASUB_5 = "MTU 1500 bytes, BW ";
	public final String INTERFACE_FASUB_5SUB1 = "Kbit/sec, DLY 1000 usec,";
	public final String INTERFACE_FASUB_6 = "reliability 255/255, txload 1/255, rxload 1/255";
	/**
	 * Ends right after 'Vlan ID ', so the VLAN number can follow. INTERFACE_FASUB_8 is a period
	 * plus a newline that can close that line: 10 followed by INTERFACE_FASUB_8 gives
	 * 'Encapsulation 802.1Q Virtual LAN, Vlan ID 10.' and a line break.
	 */
	public final String INTERFACE_FASUB_7 = "Encapsulation 802.1Q Virtual LAN, Vlan ID ";
	public final String INTERFACE_FASUB_8 = ".\n";
	public final String INTERFACE_FASUB_9 = "ARP type: ARPA, ARP Timeout 04:00:00";
	public final String INTERFACE_FASUB_10 = "Last clearing of \"show interface\" counters never";
	/**
	 * Complete line with no value slot, unlike INTERFACE_FASUB_7, which needs a VLAN number
	 * appended.
	 */
	public final String INTERFACE_FASUB_11 = "Encapsulation FRAME-RELAY";

	/**
	 * The INTERFACE_S_ fragments follow the same name, status, address and bandwidth pattern as
	 * the INTERFACE_FA_ group. INTERFACE_S_3 has no space after its colon, and INTERFACE_S_10 has
	 * none before 'sec)'. With 10 and no added space, the keepalive pieces give 'Keepalive set
	 * (10sec)', so inserted values must bring their own spacing.
	 */
	public final String INTERFACE_S_1 = " is ";
	public final String INTERFACE_S_1SUB1 = ", line protocol is ";
	public final String INTERFACE_S_2 = "Hardware is GT96K Serial";
	public final String INTERFACE_S_3 = "Description:";
	public final String INTERFACE_S_4 = "Internet address is ";
	public final String INTERFACE_S_4SUB1 = "/";
	public final String INTERFACE_S_5 = "MTU 1500 bytes, BW ";
	/**
	 * Delay is fixed at 20000 inside the literal, against 100 and 1000 in the Ethernet-style
	 * groups. Only the bandwidth has a slot.
	 */
	public final String INTERFACE_S_5SUB1 = " Kbit/sec, DLY 20000 usec,";
	public final String INTERFACE_S_6 = "reliability 255/255, txload 1/255, rxload 1/255";
	/**
	 * The encapsulation name goes between INTERFACE_S_7 and INTERFACE_S_8. With HDLC the line
	 * reads 'Encapsulation HDLC, LCP Closed, loopback not set'.
	 */
	public final String INTERFACE_S_7 = "Encapsulation ";
	public final String INTERFACE_S_8 = ", LCP Closed, loopback not set";
	public final String INTERFACE_S_9 = "Keepalive set (";
	public final String INTERFACE_S_10 = "sec)";
	/**
	 * The rest of the serial block as one literal. Every line starts with two, four or five spaces
	 * to follow the device layout, and the value ends without a newline. INTERFACE_S_12 holds the
	 * same settings and counters without the leading 'Last input' line, with no indentation and
	 * with a trailing newline, so the two are not interchangeable where layout matters.
	 */
	public final String INTERFACE_S_11 = "  Last input never, output never, output hang never\n"+
			"  Last clearing of \"show interface\" counters 07:09:39\n"+
	           "  Input queue: 0/75/0/0 (size/max/drops/flushes); Total output drops: 0\n"+
	           "  Queueing strategy: weighted fair\n"+
	           "  Output queue: 0/1000/64/0 (size/max total/threshold/drops)\n"+
	              "    Conversations  0/0/256 (active/max active/max total)\n"+
	              "    Reserved Conversations 0/0 (allocated/max allocated)\n"+
	              "    Available Bandwidth 1158 kilobits/sec\n"+
	           "  5 minute input rate 0 bits/sec, 0 packets/sec\n"+
	           "  5 minute output rate 0 bits/sec, 0 packets/sec\n"+
	        "     0 packets input, 0 bytes, 0 no buffer\n"+
	     "     Received 0 broadcasts, 0 runts, 0 giants, 0 throttles\n"+
	     "     0 input errors, 0 CRC, 0 frame, 0 overrun, 0 ignored, 0 abort\n"+
	     "     0 packets output, 0 bytes, 0 underruns\n"+
	     "     0 output errors, 0 collisions, 2 interface resets\n"+
	     "     0 output buffer failures, 0 output buffers swapped out\n"+
	     "     0 carrier transitions\n"+
	     "     DCD=up  DSR=up  DTR=down  RTS=down  CTS=up";
	/**
	 * Flush-left counterpart of INTERFACE_S_11. Every line, the last included, ends in \n, so text
	 * appended after it starts on a fresh line.
	 */
	public final String INTERFACE_S_12 = "Last clearing of \"show interface\" counters 07:09:39\n"+
			"Input queue: 0/75/0/0 (size/max/drops/flushes); Total output drops: 0\n"+
			"Queueing strategy: weighted fair\n"+
			"Output queue: 0/1000/64/0 (size/max total/threshold/drops)\n"+
			"Conversations  0/0/256 (active/max active/max total)\n"+
			"Reserved Conversations 0/0 (allocated/max allocated)\n"+
			"Available Bandwidth 1158 kilobits/sec\n"+
			"5 minute input rate 0 bits/sec, 0 packets/sec\n"+
			"5 minute output rate 0 bits/sec, 0 packets/sec\n"+
			"0 packets input, 0 bytes, 0 no buffer\n"+
			"Received 0 broadcasts, 0 runts, 0 giants, 0 throttles\n"+
			"0 input errors, 0 CRC, 0 frame, 0 overrun, 0 ignored, 0 abort\n"+
			"0 packets output, 0 bytes, 0 underruns\n"+
			"0 output errors, 0 collisions, 2 interface resets\n"+
			"0 output buffer failures, 0 output buffers swapped out\n"+
			"0 carrier transitions\n"+
			"DCD=up  DSR=up  DTR=down  RTS=down  CTS=up\n";
	
	/**
	 * The INTERFACE_SSUB_ fragments match the INTERFACE_S_ ones up to the bandwidth suffix. After
	 * that, INTERFACE_SSUB_6 packs the reliability line, the Frame Relay encapsulation on the same
	 * line, and a counters-cleared line into one value.
	 */
	public final String INTERFACE_SSUB_1 = " is ";
	public final String INTERFACE_SSUB_1SUB1 = ", line protocol is ";
	public final String INTERFACE_SSUB_2 = "Hardware is M4T";
	public final String INTERFACE_SSUB_3 = "Description:";
	/**
	 * INTERFACE_SSUB_4 through INTERFACE_SSUB_5SUB1 match INTERFACE_S_4 through INTERFACE_S_5SUB1
	 * exactly, address slot and '/' separator included.
	 */
	public final String INTERFACE_SSUB_4 = "Internet address is ";
	public final String INTERFACE_SSUB_4SUB1 = "/";
	public final String INTERFACE_SSUB_5 = "MTU 1500 bytes, BW ";
	public final String INTERFACE_SSUB_5SUB1 = " Kbit/sec, DLY 20000 usec,";
	/**
	 * Single quotes surround show interface here, so no escaping is needed. INTERFACE_FA_12 uses
	 * escaped double quotes instead, so output built from the two groups shows different quote
	 * styles.
	 */
	public final String INTERFACE_SSUB_6 = "reliability 255/255, txload 1/255, rxload 1/255 Encapsulation FRAME-RELAY\n"+
	"Last clearing of 'show interface' counters never";
	
	/**
	 * Loopback fragments. INTERFACE_L_7 closes the block with the encapsulation line and the whole
	 * counter section as one value. Each later line in it begins after a \n with its own
	 * indentation, so the block can be appended in one step.
	 */
	public final String INTERFACE_L_1 = " is ";
	public final String INTERFACE_L_1SUB1 = ", line protocol is ";
	public final String INTERFACE_L_2 = "Hardware is Loopback";
	/**
	 * INTERFACE_L_2SUB1, like INTERFACE_T_2SUB1, lacks the trailing space that INTERFACE_FA_2SUB1
	 * has. '(bia' therefore sits against the following value unless that value supplies a space.
	 */
	public final String INTERFACE_L_2SUB1 = "(bia";
	public final String INTERFACE_L_2SUB2 = ")";
	public final String INTERFACE_L_3 = "Description: ";
	public final String INTERFACE_L_4 = "Internet address is ";
	public final String INTERFACE_L_4SUB1 = "/";
	/**
	 * The MTU of 1514 and the delay of 5000 are fixed in the loopback literals, and INTERFACE_T_5
	 * and INTERFACE_T_5SUB1 carry the same figures. The Ethernet-style groups use 1500 instead.
	 */
	public final String INTERFACE_L_5 = "MTU 1514 bytes, BW ";
	public final String INTERFACE_L_5SUB1 = " Kbit/sec, DLY 5000 usec,";
	public final String INTERFACE_L_6 = "reliability 255/255, txload 1/255, rxload 1/255";
	public final String INTERFACE_L_7 = "Encapsulation LOOPBACK, loopback not set"+
				"\n"+
				"  Last input never, output never, output hang never"+
				"\n"+
				"  Last clearing of \"show interface\" counters never"+
			"\n"+
		      "  Input queue: 0/75/0/0 (size/max/drops/flushes); Total output drops: 0"+
			"\n"+
		      "  Queueing strategy: fifo"+
			"\n"+
		      "  Output queue: 0/0 (size/max)"+
			"\n"+
		      "  5 minute input rate 0 bits/sec, 0 packets/sec"+
			"\n"+
		      "  5 minute output rate 0 bits/sec, 0 packets/sec"+
			"\n"+
		   "     0 packets input, 0 bytes, 0 no buffer"+
			"\n"+
		   "     Received 0 broadcasts, 0 runts, 0 giants, 0 throttles"+
			"\n"+
		   "     0 input errors, 0 CRC, 0 frame, 0 overrun, 0 ignored, 0 abort"+
			"\n"+
		   "     0 packets output, 0 bytes, 0 underruns"+
			"\n"+
		   "     0 output errors, 0 collisions, 0 interface resets"+
			"\n"+
		   "     0 output buffer failures, 0 output buffers swapped out";

	/**
	 * Tunnel fragments. INTERFACE_T_9 through INTERFACE_T_95 are loose pieces for the tunnel
	 * source and source-tracking lines. INTERFACE_T_94 and INTERFACE_T_95 start with a comma and a
	 * space, so they extend a line that already holds the source rather than starting a new one.
	 */
	public final String INTERFACE_T_1 = " is ";
	public final String INTERFACE_T_1SUB1 = ", line protocol is ";
	public final String INTERFACE_T_2 = "Hardware is Tunnel";
	public final String INTERFACE_T_2SUB1 = "(bia";
	public final String INTERFACE_T_2SUB2 = ")";
	public final String INTERFACE_T_3 = "Description: ";
	public final String INTERFACE_T_4 = "Internet address is ";
	public final String INTERFACE_T_4SUB1 = "/";
	public final String INTERFACE_T_5 = "MTU 1514 bytes, BW ";
	public final String INTERFACE_T_5SUB1 = " Kbit/sec, DLY 5000 usec,";
	public final String INTERFACE_T_6 = "reliability 255/255, txload 1/255, rxload 1/255";
	public final String INTERFACE_T_7 = "Encapsulation TUNNEL, loopback not set";
	/**
	 * Complete lower-case line with no value slot. The tunnel group has no keepalive-interval
	 * fragment like INTERFACE_FA_8.
	 */
	public final String INTERFACE_T_8 = "keep alive not set";
	/**
	 * No trailing space after 'Tunnel Source', so a source address written after it needs its own
	 * leading space.
	 */
	public final String INTERFACE_T_9 = "Tunnel Source";
	public final String INTERFACE_T_90 = "Tunnel Subblocks:";
	public final String INTERFACE_T_91 = "src-tracks:";
	public final String INTERFACE_T_92 = "source tracking sub block associated with";
	public final String INTERFACE_T_93 = "set of tunnel with source";
	public final String INTERFACE_T_94 = ", 1 member (includes iterators)";
	public final String INTERFACE_T_95 = ", on interface<OK>";
	/**
	 * INTERFACE_T_10 through INTERFACE_T_14 are single complete lines. Only INTERFACE_T_11 carries
	 * two leading spaces, which indent it when it is printed after the protocol line.
	 */
	public final String INTERFACE_T_10 = "Tunnel protocol/Transport GRE/IP";
	public final String INTERFACE_T_11 = "  keep disabled, sequencing disabled";
	public final String INTERFACE_T_12 = "Tunnel 255, Fast tunnelling enabled";
	public final String INTERFACE_T_13 = "Tunnel transport MTU 1476 bytes";
	public final String INTERFACE_T_14 = "Tunnel transmit bandwidth 8000 (kbps)";
	/**
	 * The first line is the receive-bandwidth line. Everything after it matches, character for
	 * character, the counter block in INTERFACE_L_7 that follows its encapsulation line. Because
	 * it is a separate literal, a change to one block does not carry over to the other.
	 */
	public final String INTERFACE_T_15 = "Tunnel receive bandwidth 8000 (kpbs)"+
				"\n"+
				"  Last input never, output never, output hang never"+
				"\n"+
				"  Last clearing of \"show interface\" counters never"+
			"\n"+
		      "  Input queue: 0/75/0/0 (size/max/drops/flushes); Total output drops: 0"+
			"\n"+
		      "  Queueing strategy: fifo"+
			"\n"+
		      "  Output queue: 0/0 (size/max)"+
			"\n"+
		      "  5 minute input rate 0 bits/sec, 0 packets/sec"+
			"\n"+
		      "  5 minute output rate 0 bits/sec, 0 packets/sec"+
			"\n"+
		   "     0 packets input, 0 bytes, 0 no buffer"+
			"\n"+
		   "     Received 0 broadcasts, 0 runts, 0 giants, 0 throttles"+
			"\n"+
		   "     0 input errors, 0 CRC, 0 frame, 0 overrun, 0 ignored, 0 abort"+
			"\n"+
		   "     0 packets output, 0 bytes, 0 underruns"+
			"\n"+
		   "     0 output errors, 0 collisions, 0 interface resets"+
			"\n"+
		   "     0 output buffer failures, 0 output buffers swapped out";
	
	
	/**
	 * Holds the same four lines as CDP_enabled_1 through CDP_enabled_4, joined with newlines. Here
	 * the third and fourth lines start with a space and the block ends with a newline; the
	 * separate fields have neither.
	 */
	public final String CDPMSG = "Global CDP information:"+
			"\n"+
			"Sending CDP packets every 60 seconds"+
			"\n"+
			" Sending a holdtime value of 180 seconds"+
			"\n"+
			" Sending CDPv2 advertisements is  enabled\n";
	
	
	/**
	 * Directory listing with a column header and one file row. FLASHMSGM2 adds a second row under
	 * the same header. Neither value ends with a newline, and the header's dashes mark fixed
	 * column widths, so an added row has to match the spacing of the rows shown.
	 */
	public final String FLASHMSG = "-#- --length-- -----date/time------------- path"+
			"\n"+
			"1     97794040 Oct 29 2012 23:36:58 +00:00 c2900-universalk9-mz.SPA.152-4.M1.bin";
	public final String FLASHMSGM2 = "-#- --length-- -----date/time------------- path"+
			"\n"+
			"1     97794040 Oct 29 2012 23:40:45 +00:00 c2900-universalk9-mz.SPA.152-4.M1.bin"+
			"\n"+
			"2     97794040 Oct 29 2012 23:36:58 +00:00 c2900-universalk9-mz.SPA.152-4.M2.bin";



	/**
	 * First part of the router version banner, with blank lines embedded as \n\n. Several inner
	 * lines end with a space before their \n, and that space is part of the literal. The value
	 * ends with 'uptime is ', so the uptime text continues on the same line.
	 */
	public final String VERSION_1 = "Cisco IOS Software, C2900 Software (C2900-UNIVERSALK9-M), Version 15.2(4)M1, RELEASE SOFTWARE (fc1) \nTechnical Support: http://www.cisco.com/techsupport \nCopyright (c) 1986-2012 by Cisco Systems, Inc. \nCompiled Thu 26-Jul-12 20:54 by prod_rel_team \n\nROM: System Bootstrap, Version 15.0(1r)M15, RELEASE SOFTWARE (fc1)\n\nRouter uptime is ";
	/**
	 * Ends with 'System image file is ', where the image name goes. VERSION_AFTER_FILENAME starts
	 * with a space and blank lines, so these fragments read correctly in the order VERSION_2, file
	 * name, VERSION_AFTER_FILENAME.
	 */
	public final String VERSION_2 = "System returned to ROM by reload at 22:31:47 UTC Thu Nov 8 2012 "+
										"\n"+
										"System image file is ";
	
	/**
	 * Two reload lines ending with a newline; unlike VERSION_2, no value needs inserting.
	 */
	public final String VERSION_2A = "Last reload type: Normal Reload "+
													"\n"+
													"Last reload reason: power-on"+
													"\n";
	/**
	 * Long fixed block holding the export notice, a contact line, and the hardware model and board
	 * lines. Each line ends in \n, the last one too, so the next fragment starts on a new line.
	 */
	public final String VERSION_AFTER_FILENAME = " \n\n"+
			"\n"+
			"This product contains cryptographic features and is subject to United "+
			"\n"+
			"States and local country laws governing import, export, transfer and "+
			"\n"+
			"use. Delivery of Cisco cryptographic products does not imply "+
			"\n"+
			"third-party authority to import, export, distribute or use encryption. "+
			"\n"+
			"Importers, exporters, distributors and users are responsible for "+
			"\n"+
			"compliance with U.S. and local country laws. By using this product you "+
			"\n"+
			"agree to comply with applicable laws and regulations. If you are unable "+
			"\n"+
			"to comply with U.S. and local laws, return this product immediately. "+
			"\n\n"+
			"A summary of U.S. laws governing Cisco cryptographic products may be found at:"+
			"\n"+
			"http://www.cisco.com/wwl/export/crypto/tool/stqrg.html "+
			"\n\n"+

			"If you require further assistance please contact us by sending email to "+
			"\n"+
			"export@cisco.com."+
			"\n\n"+
			"Cisco CISCO2901/K9 (revision 1.0) with 483328K/40960K bytes of memory."+
			"\n"+
			"Processor board ID FTX162680EE"+
			"\n";
			
	
	/**
	 * VERSION_3D and VERSION_3 are the same block except that VERSION_3D begins with the count 1
	 * and VERSION_3 with a space. VERSION_3 therefore needs the number of terminal lines written
	 * in front of it; with 2 it reads '2 terminal line'.
	 */
	public final String VERSION_3D = 	"1 terminal line"+
			"\n"+
			"DRAM configuration is 64 bits wide with parity enabled."+
			"\n"+
			"255K bytes of non-volatile configuration memory."+
			"\n"	+
			"250880K bytes of ATA System CompactFlash 0 (Read/Write)\n\n";
			
	
	public final String VERSION_3 = 			" terminal line"+
				"\n"+
				"DRAM configuration is 64 bits wide with parity enabled."+
				"\n"+
				"255K bytes of non-volatile configuration memory."+
				"\n"	+
				"250880K bytes of ATA System CompactFlash 0 (Read/Write)\n\n";
		
	

		/**
		 * Heading of the licence section. VERSION_DOTLINE is a dash rule that ends with a newline.
		 */
		public final String VERSION_3A = 		"Technology Package License Information for Module:'c2900' "+
				"\n";
				
		/**
		 * Rule line ending with a newline. VERSION_LICENSE embeds its own dash lines inline,
		 * twice, rather than reading this field.
		 */
		public final String VERSION_DOTLINE =	"------------------------------------------------------------------------"+
				"\n";
		/**
		 * VERSION_3B_WEB and VERSION_3B_NATIVE differ only in the leading tabs of their second
		 * line, two against four. Tab stops depend on where the text is shown, so the two align
		 * the column labels differently.
		 */
		public final String VERSION_3B_WEB = 		"Technology   \tTechnology-package           Technology-package"+
				"\n"+
				"\t\tCurrent       Type           Next reboot\n";
		public final String VERSION_3B_NATIVE = 		"Technology   \tTechnology-package           Technology-package"+
				"\n"+
				"\t\t\t\tCurrent       Type           Next reboot\n";
		
		/**
		 * Licence rows, one per technology, padded with tabs and spaces to place values under the
		 * VERSION_3B_ headers. Every row, including the last, ends with \n.
		 */
		public final String VERSION_3C = "ipbase        \tipbasek9      Permanent      ipbasek9"+
				"\n"+
				"security      \tNone          None           None"+
				"\n"+
				"uc            \tNone          None           None"+
				"\n"+
				"data          \tNone          None           None"+
				"\n";
	
		
		/**
		 * VERSION_4th and VERSION_51 hold the same prefix ending in a space; the register value
		 * has to be appended after it.
		 */
		public final String VERSION_4th = "Configuration register is ";
		/**
		 * Ends after the product column with trailing spaces, leaving the serial-number column
		 * open. VERSION_LICENSE_1 is an 11-character value that fits that column.
		 */
		public final String VERSION_LICENSE = "------------------------------------------------------------------------\nDevice#   PID                   SN\n\n------------------------------------------------------------------------\n*0        CISCO2901/K9          ";
		
		public final String VERSION_LICENSE_1 = "FTXABCDEFGH";

		//ShowVersion Switch  1
		
		public final String VERSION_4 = "Cisco IOS Software, C2960 Software (C2960-LANBASEK9-M), version 15.0(1)SE3, RELEASE SOFTWARE (fc1)";
		/**
		 * The switch banner is split into one field per line, and most of these fields carry no
		 * line breaks of their own. Any newlines between them have to be added when they are
		 * joined; VERSION_25 is the exception, embedding its own.
		 */
		public final String VERSION_52 = "Technical Support: http://www.cisco.com/techsupport";
		public final String VERSION_5 = "Copyright (c) 1986-2012 by Cisco Systems, Inc.";
		public final String VERSION_6 = "Compiled Wed 30-May-12 14:26 by prod_rel_team";
		public final String VERSION_7 = "Image text-base: 0x00003000, data-base: 0x00BB7944";
		public final String VERSION_8 = "ROM: Bootstrap program is C2960 boot loader";
		public final String VERSION_9 = "BOOTLDR: C2960 Boot Loader (C2960-HBOOT-M) Version 12.2(53r)SEY3, RELEASE SOFTWARE (fc1)";
		/**
		 * Ends right after 'uptime is' with no trailing space, unlike VERSION_1, so a separator
		 * must precede the uptime value.
		 */
		public final String VERSION_10 = "2960-1 uptime is";
		/**
		 * Complete reason line. Unlike the router's VERSION_2, it leaves no slot for further text.
		 */
		public final String VERSION_11 = "System returned to ROM by power-on";
		/**
		 * The image file name is fixed inside this literal, quotes included through \" escapes.
		 * The router's VERSION_2, by contrast, leaves the name to be appended.
		 */
		public final String VERSION_12 = "System image file is \"flash:c2960-lanbasek9-mz.150-1.SE3.bin\"";
		/**
		 * VERSION_13 through VERSION_21, and VERSION_24, hold the export notice one line per
		 * field. Their wording matches that inside VERSION_AFTER_FILENAME, minus its trailing
		 * spaces and newlines. The field numbers jump from 21 to 24, so suffixes are not
		 * contiguous.
		 */
		public final String VERSION_13 = "This product contains cryptographic features and is subject to United";
		public final String VERSION_14 = "States and local country laws governing import, export, transfer and";
		public final String VERSION_15 = "use. Delivery of Cisco cryptographic products does not imply";
		public final String VERSION_16 = "third-party authority to import, export, distribute or use encryption.";
		public final String VERSION_17 = "Importers, exporters, distributors and users are responsible for";
		public final String VERSION_18 = "compliance with U.S. and local country laws. By using this product you";
		public final String VERSION_19 = "agree to comply with applicable laws and regulations. If you are unable";
		public final String VERSION_20 = "to comply with U.S. and local laws, return this product immediately.";
		public final String VERSION_21 = "A summary of U.S. laws governing Cisco cryptographic products may be found at:";
		public final String VERSION_24 = "http://www.cisco.com/wwl/export/crypto/tool/stqrg.html";
		/**
		 * Holds its own line break, then the closing contact line, then two newlines that leave a
		 * blank line after it.
		 */
		public final String VERSION_25 = "If you require further assistance please contact us by sending email to \n"+
										"export@cisco.com.\n\n";
		/**
		 * VERSION_26 through VERSION_33 hold fixed model, board, memory and interface-count lines.
		 * Nothing in them is computed from other fields.
		 */
		public final String VERSION_26 = "cisco WS-C2960-24TT-L (PowerPC405) processor (revision R0) with 65536K bytes of memory.";
		public final String VERSION_27 = "Processor board ID FCQABCDEFGH";
		public final String VERSION_28 = "Last reset from power-on";
		public final String VERSION_29 = "1 Virtual Ethernet interface";
		public final String VERSION_30 = "24 FastEthernet interfaces";
		public final String VERSION_31 = "2 Gigabit Ethernet interfaces";
		public final String VERSION_32 = "The password-recovery mechanism is enabled.";
		public final String VERSION_33 = "64K bytes of flash-simulated non-volatile configuration memory.";
		
		/**
		 * VERSION_34 through VERSION_47 are label-and-value lines padded with spaces so that each
		 * colon falls at the same column. A changed label needs its padding adjusted to keep the
		 * colons lined up.
		 */
		public final String VERSION_34 = "Base ethernet MAC Address       : 54:78:1A:15:CF:00";
		public final String VERSION_35 = "Motherboard assembly number     : 73-12600-06";
		public final String VERSION_36 = "Power supply part number        : 341-0097-03";
		public final String VERSION_37 = "Motherboard serial number       : FCQABCDEFPG";
		public final String VERSION_38 = "Power supply serial number      : ALDABCDEFQR";
		public final String VERSION_39 = "Model revision number           : R0";
		public final String VERSION_40 = "Motherboard revision number     : A0";
		public final String VERSION_41 = "Model number                    : WS-C2960-24TT-L";
		public final String VERSION_42 = "System serial number            : FCQABCDEFGH";
		public final String VERSION_43 = "Top Assembly Part Number        : 800-32797-02";
		public final String VERSION_44 = "Top Assembly Revision Number    : A0";
		public final String VERSION_45 = "Version ID                      : V11";
		public final String VERSION_46 = "CLEI Code Number                : COM3L00BRF";
		public final String VERSION_47 = "Hardware Board Revision Number  : 0x0A";
		/**
		 * Header, rule and single row of the switch table. The dashes in VERSION_49 span the
		 * headers above them, and VERSION_50's leading asterisk and spacing place its values under
		 * those headers.
		 */
		public final String VERSION_48 = "Switch   Ports  Model              SW Version              SW Image";
		public final String VERSION_49 = "------   -----  -----              ----------              ----------";
		public final String VERSION_50 = "*    1   26     WS-C2960-24TT-L    15.0(1)SE3            C2960-LANBASEK9-M";
		public final String VERSION_51 = "Configuration register is ";

		
		//ShowVersionEndOfSwitch  1
		
	
		//ShowMacAddress Switch  1
		public final String MAC = "All\t\t\t0100.0ccc.cccc\t\t\tSTATIC\t\t\tCPU"+
				"\n"+
				"All\t\t\t0100.0ccc.cccd\t\t\tSTATIC\t\t\tCPU"+
				"\n"+
				"All\t\t\t0180.c200.0000\t\t\tSTATIC\t\t\tCPU"+
				"\n"+
				"All\t\t\t0180.c200.0001\t\t\tSTATIC\t\t\tCPU"+
				"\n"+
				"All\t\t\t0180.c200.0002\t\t\tSTATIC\t\t\tCPU"+
				"\n"+
				"All\t\t\t0180.c200.0003\t\t\tSTATIC\t\t\tCPU"+
				"\n"+
				"All\t\t\t0180.c200.0004\t\t\tSTATIC\t\t\tCPU"+
				"\n"+
				"All\t\t\t0180.c200.0005\t\t\tSTATIC\t\t\tCPU"+
				"\n"+
				"All\t\t\t0180.c200.0006\t\t\tSTATIC\t\t\tCPU"+
				"\n"+
				"All\t\t\t0180.c200.0007\t\t\tSTATIC\t\t\tCPU"+
				"\n"+
				"All\t\t\t0180.c200.0008\t\t\tSTATIC\t\t\tCPU"+
				"\n"+
				"All\t\t\t0180.c200.0009\t\t\tSTATIC\t\t\tCPU"+
				"\n"+
				"All\t\t\t0180.c200.000a\t\t\tSTATIC\t\t\tCPU"+
				"\n"+
				"All\t\t\t0180.c200.000b\t\t\tSTATIC\t\t\tCPU"+
				"\n"+
				"All\t\t\t0180.c200.000c\t\t\tSTATIC\t\t\tCPU"+
				"\n"+
				"All\t\t\t0180.c200.000d\t\t\tSTATIC\t\t\tCPU"+
				"\n"+
				"All\t\t\t0180.c200.000e\t\t\tSTATIC\t\t\tCPU"+
				"\n"+
				"All\t\t\t0180.c200.000f\t\t\tSTATIC\t\t\tCPU"+
				"\n"+
				"All\t\t\t0180.c200.0010\t\t\tSTATIC\t\t\tCPU"+
				"\n"+
				"All\t\t\tffff.ffff.ffff\t\t\tSTATIC\t\t\tCPU"+
				"\n";
		
		
		/**
		 * CONTROLLERS_1 ends in a space for the interface name. CONTROLLERS_2 both starts and ends
		 * with a newline, and CONTROLLERS_3 starts with one. CONTROLLERS_1, a name, CONTROLLERS_2
		 * and CONTROLLERS_3 in that order therefore give the name line, the hardware line, and a
		 * blank line before the dump.
		 */
		public final String CONTROLLERS_1 = "Interface ";
		public final String CONTROLLERS_2 = "\nHardware is SCC\n";
		/**
		 * Fixed register dump with receive- and transmit-ring listings. Every figure is part of
		 * the literal, so repeated displays show identical values.
		 */
		public final String CONTROLLERS_3 = "\nidb at 0x2AB9F2AC, driver data structure at 0x306439DC\n" +
				"wic_info 0x2ABA61C8\n" +
				"WIC Serial Global Registers: (0x10890000)\n" +
				"----------------------------\n" +
				"sti_errintr_en      (0004): 0x0000000  scc_ctrl_regs       (1004): 0x0020\n" +
				"mgmt_intr_status    (1010): 0x0010      netio_intr_status   (1012): 0x0000\n" +
				"mgmt_intr_enable    (1020): 0x00CA      netio_intr_enable   (1022): 0x0000\n" +
				"timer_0_7_enable    (1024): 0x0000      timer_16_19_enable  (1026): 0x0000\n" +
				"timer_0_1_program   (1030): 0x0000      timer_2_3_program   (1032): 0x0000\n" +
				"timer_4_5_program   (1034): 0x0000      timer_6_7_program   (1036): 0x0000\n" +
				"timer_16_program    (1040): 0x0000      timer_17_program    (1042): 0x0000\n" +
				"timer_18_program    (1044): 0x0000      timer_19_program    (1046): 0x0000\n" +
				"zWIC Serial SCC Registers: (0)\n" +
				"---------------------------\n" +
				"ch_mode_cfg         (1100): 0x08019031  ch_flag_cfg         (1104): 0x007E\n" +
				"ch_flwctrl_cfg      (1108): 0x0000      ch_intr_enable      (110C): 0x0000\n" +
				"ch_cmd_stat         (110E): 0x0028\n" +
				"WIC Serial DMA Registers:\n" +
				"-------------------------\n" +
				"Rx ring_start_ptr   (2000): 0x0E74D180  Rx ring_mask_index  (2004): 0x00F80090\n" +
				"internal_desc_stat  (2008): 0x0400060C  internal_buff_addr  (200C): 0x0E773080\n" +
				"internal_context    (2010): 0x00000000  internal_fifo_data  (2014): 0x0E772A2C\n" +
				"Tx ring_start_ptr   (2200): 0x0E74F080  Tx ring_mask_index  (2204): 0x03F80390\n" +
				"internal_desc_stat  (2208): 0x00000000  internal_buff_addr  (220C): 0x0D9DD06C\n" +
				"internal_context    (2210): 0x00000300  internal_fifo_data  (2214): 0x5592A493\n" +
				"WIC Serial Interface Registers:\n" +
				"-------------------------------\n" +
				"intf_ctrl           (3000): 0x1001      modem_ctrl          (3002): 0xE0D0\n" +
				"flow_ctrl           (3004): 0x1000      brg dvdr            (3006): 0x0005\n" +
				"WIC TDM/FREQ Counter Registers:\n" +
				"--------------------------------\n" +
				"tdm_control         (3100): 0x0000      tdm_a_8k_divider    (3102): 0x0000\n" +
				"tdm_b_8k_divider    (3104): 0x0000\n" +
				"freq_count_port_sel (310A): 0           freq_count          (310C):        0\n" +
				"TDM Control Registers:\n" +
				"----------------------\n" +
				"tmdsw_ctl                              (addr 0x108B0040): 0x2A72450C\n" +
				"vmcr[0]                                (addr 0x108B0060): 0x00000001\n" +
				"vmcr[1]                                (addr 0x108B0064): 0x2A7243C0\n" +
				"vmcr[2]                                (addr 0x108B0068): 0x2A724408\n" +
				"vmcr[3]                                (addr 0x108B006C): 0x2A724450\n" +
				"ntr_cr0                                (addr 0x108B0078): 0x2A724498\n" +
				"ntr_cr1                                (addr 0x108B0080): 0x2A7244E0\n" +
				"tpllr_cr                               (addr 0x108B0088): 0x26690000\n" +
				"sm_tdm_cr                              (addr 0x108B0070): 0x2A724570\n" +
				"pvdm_tdm_cr                            (addr 0x108B0074): 0x2A7243B8\n" +
				"1 input aborts on receiving flag sequence\n" +
				"0 throttles, 0 enables\n" +
				"0 overruns\n" +
				"0 transmitter underruns\n" +
				"43 transmitter CTS losts\n" +
				"133 rxintr, 128 txintr, 0 rxerr, 0 txerr\n" +
				"0 tx_abort 0 tx_reset\n" +
				"tx_limited = 0(128) tx_count = 0\n" +
				"idb at 0x2AB9F2AC, driver data structure at 0x306439DC\n" +
				"Receive Ring\n" +
				"rxr head (18)(0x0E74D210), rxr tail (0)(0x0E74D180)\n" +
				"rmd(E74D180): stats_len 8400060C buff_addr E7789C0\n" +
				"rmd(E74D188): stats_len 8400060C buff_addr E779020\n" +
				"rmd(E74D190): stats_len 8400060C buff_addr E779680\n" +
				"rmd(E74D198): stats_len 8400060C buff_addr E771700\n" +
				"rmd(E74D1A0): stats_len 8400060C buff_addr E76F720\n" +
				"rmd(E74D1A8): stats_len 8400060C buff_addr E779CE0\n" +
				"rmd(E74D1B0): stats_len 8400060C buff_addr E76D0E0\n" +
				"rmd(E74D1B8): stats_len 8400060C buff_addr E76D740\n" +
				"rmd(E74D1C0): stats_len 8400060C buff_addr E76DDA0\n" +
				"rmd(E74D1C8): stats_len 8400060C buff_addr E76E400\n" +
				"rmd(E74D1D0): stats_len 8400060C buff_addr E76EA60\n" +
				"rmd(E74D1D8): stats_len 8400060C buff_addr E76F0C0\n" +
				"rmd(E74D1E0): stats_len 8400060C buff_addr E76FD80\n" +
				"rmd(E74D1E8): stats_len 8400060C buff_addr E7703E0\n" +
				"rmd(E74D1F0): stats_len 8400060C buff_addr E770A40\n" +
				"rmd(E74D1F8): stats_len 8400060C buff_addr E7710A0\n" +
				"rmd(E74D200): stats_len 8400060C buff_addr E771D60\n" +
				"rmd(E74D208): stats_len 8400060C buff_addr E772A20\n" +
				"rmd(E74D210): stats_len 8400060C buff_addr E773080\n" +
				"rmd(E74D218): stats_len 8400060C buff_addr E7736E0\n" +
				"rmd(E74D220): stats_len 8400060C buff_addr E773D40\n" +
				"rmd(E74D228): stats_len 8400060C buff_addr E7743A0\n" +
				"rmd(E74D230): stats_len 8400060C buff_addr E774A00\n" +
				"rmd(E74D238): stats_len 8400060C buff_addr E775060\n" +
				"rmd(E74D240): stats_len 8400060C buff_addr E7756C0\n" +
				"rmd(E74D248): stats_len 8400060C buff_addr E775D20\n" +
				"rmd(E74D250): stats_len 8400060C buff_addr E776380\n" +
				"rmd(E74D258): stats_len 8400060C buff_addr E7769E0\n" +
				"rmd(E74D260): stats_len 8400060C buff_addr E777040\n" +
				"rmd(E74D268): stats_len 8400060C buff_addr E7776A0\n" +
				"rmd(E74D270): stats_len 8400060C buff_addr E777D00\n" +
				"rmd(E74D278): stats_len 8400060C buff_addr E778360\n" +
				"Transmit Ring\n" +
				"txr head (114)(0x0E74F410), txr tail (114)(0x0E74F410)\n" +
				"tmd(E74F080): sts_len 01C00000 buf_addr E7B35D4\n" +
				"tmd(E74F088): sts_len 00C00000 buf_addr D9E2B54\n" +
				"tmd(E74F090): sts_len 01C00000 buf_addr D9DE6D4\n" +
				"tmd(E74F098): sts_len 01C00000 buf_addr D9DEB54\n" +
				"tmd(E74F0A0): sts_len 01C00000 buf_addr D9DE9D4\n" +
				"tmd(E74F0A8): sts_len 01C00000 buf_addr E7590D4\n" +
				"tmd(E74F0B0): sts_len 01C00000 buf_addr E7610D4\n" +
				"tmd(E74F0B8): sts_len 01C00000 buf_addr E74F554\n" +
				"tmd(E74F0C0): sts_len 01C00000 buf_addr E75B254\n" +
				"tmd(E74F0C8): sts_len 00C00000 buf_addr D9E1654\n" +
				"tmd(E74F0D0): sts_len 01C00000 buf_addr E757254\n" +
				"tmd(E74F0D8): sts_len 01C00000 buf_addr E761254\n" +
				"tmd(E74F0E0): sts_len 01C00000 buf_addr D9DCD54\n" +
				"tmd(E74F0E8): sts_len 01C00000 buf_addr D9DD7D4\n" +
				"tmd(E74F0F0): sts_len 01C00000 buf_addr D9DDF54\n" +
				"tmd(E74F0F8): sts_len 00C00000 buf_addr E74F6D4\n" +
				"tmd(E74F100): sts_len 01C00000 buf_addr D9DE554\n" +
				"tmd(E74F108): sts_len 01C00000 buf_addr D9DE254\n" +
				"tmd(E74F110): sts_len 01C00000 buf_addr D9DCBD4\n" +
				"tmd(E74F118): sts_len 01C00000 buf_addr E75D0D4\n" +
				"tmd(E74F120): sts_len 01C00000 buf_addr E7610D4\n" +
				"tmd(E74F128): sts_len 01C00000 buf_addr E7690D4\n" +
				"tmd(E74F130): sts_len 01C00000 buf_addr E751254\n" +
				"tmd(E74F138): sts_len 00C00000 buf_addr D9E0F54\n" +
				"tmd(E74F140): sts_len 01C00000 buf_addr E757254\n" +
				"tmd(E74F148): sts_len 01C00000 buf_addr E763254\n" +
				"tmd(E74F150): sts_len 01C00000 buf_addr D9DCD54\n" +
				"tmd(E74F158): sts_len 01C00000 buf_addr D9DD354\n" +
				"tmd(E74F160): sts_len 01C00000 buf_addr D9DD954\n" +
				"tmd(E74F168): sts_len 01C00000 buf_addr D9DE554\n" +
				"tmd(E74F170): sts_len 00C00000 buf_addr E769254\n" +
				"tmd(E74F178): sts_len 01C00000 buf_addr D9DE6D4\n" +
				"tmd(E74F180): sts_len 01C00000 buf_addr D9DCBD4\n" +
				"tmd(E74F188): sts_len 01C00000 buf_addr E7570D4\n" +
				"tmd(E74F190): sts_len 01C00000 buf_addr E75B0D4\n" +
				"tmd(E74F198): sts_len 01C00000 buf_addr E7690D4\n" +
				"tmd(E74F1A0): sts_len 01C00000 buf_addr E74F554\n" +
				"tmd(E74F1A8): sts_len 00C00000 buf_addr E7593D4\n" +
				"tmd(E74F1B0): sts_len 01C00000 buf_addr E757254\n" +
				"tmd(E74F1B8): sts_len 01C00000 buf_addr E75F254\n" +
				"tmd(E74F1C0): sts_len 01C00000 buf_addr E761254\n" +
				"tmd(E74F1C8): sts_len 01C00000 buf_addr D9DD354\n" +
				"tmd(E74F1D0): sts_len 01C00000 buf_addr D9DD7D4\n" +
				"tmd(E74F1D8): sts_len 01C00000 buf_addr D9DE554\n" +
				"tmd(E74F1E0): sts_len 00C00000 buf_addr D9E20D4\n" +
				"tmd(E74F1E8): sts_len 01C00000 buf_addr D9DE854\n" +
				"tmd(E74F1F0): sts_len 01C00000 buf_addr D9DE254\n" +
				"tmd(E74F1F8): sts_len 01C00000 buf_addr E7570D4\n" +
				"tmd(E74F200): sts_len 01C00000 buf_addr E75D0D4\n" +
				"tmd(E74F208): sts_len 01C00000 buf_addr E7690D4\n" +
				"tmd(E74F210): sts_len 01C00000 buf_addr E74D354\n" +
				"tmd(E74F218): sts_len 01C00000 buf_addr E751254\n" +
				"tmd(E74F220): sts_len 00C00000 buf_addr E7536D4\n" +
				"tmd(E74F228): sts_len 01C00000 buf_addr E75F254\n" +
				"tmd(E74F230): sts_len 01C00000 buf_addr E763254\n" +
				"tmd(E74F238): sts_len 01C00000 buf_addr D9DD4D4\n" +
				"tmd(E74F240): sts_len 01C00000 buf_addr D9DD654\n" +
				"tmd(E74F248): sts_len 01C00000 buf_addr D9DD7D4\n" +
				"tmd(E74F250): sts_len 01C00000 buf_addr D9DE554\n" +
				"tmd(E74F258): sts_len 00C00000 buf_addr D9E0BD4\n" +
				"tmd(E74F260): sts_len 01C00000 buf_addr D9DE9D4\n" +
				"tmd(E74F268): sts_len 01C00000 buf_addr D9DCBD4\n" +
				"tmd(E74F270): sts_len 01C00000 buf_addr E7550D4\n" +
				"tmd(E74F278): sts_len 01C00000 buf_addr E7630D4\n" +
				"tmd(E74F280): sts_len 01C00000 buf_addr E7670D4\n" +
				"tmd(E74F288): sts_len 01C00000 buf_addr E755254\n" +
				"tmd(E74F290): sts_len 00C00000 buf_addr D9E19D4\n" +
				"tmd(E74F298): sts_len 01C00000 buf_addr E751254\n" +
				"tmd(E74F2A0): sts_len 01C00000 buf_addr E757254\n" +
				"tmd(E74F2A8): sts_len 01C00000 buf_addr D9DD054\n" +
				"tmd(E74F2B0): sts_len 01C00000 buf_addr D9DCD54\n" +
				"tmd(E74F2B8): sts_len 01C00000 buf_addr D9DD654\n" +
				"tmd(E74F2C0): sts_len 01C00000 buf_addr D9DDF54\n" +
				"tmd(E74F2C8): sts_len 00C00000 buf_addr D9DFA54\n" +
				"tmd(E74F2D0): sts_len 01C00000 buf_addr D9DD7D4\n" +
				"tmd(E74F2D8): sts_len 01C00000 buf_addr D9DE3D4\n" +
				"tmd(E74F2E0): sts_len 01C00000 buf_addr D9DE254\n" +
				"tmd(E74F2E8): sts_len 01C00000 buf_addr E7550D4\n" +
				"tmd(E74F2F0): sts_len 01C00000 buf_addr E75F0D4\n" +
				"tmd(E74F2F8): sts_len 01C00000 buf_addr E7630D4\n" +
				"tmd(E74F300): sts_len 01C00000 buf_addr E7650D4\n" +
				"tmd(E74F308): sts_len 00C00000 buf_addr E767254\n" +
				"tmd(E74F310): sts_len 01C00000 buf_addr E75B254\n" +
				"tmd(E74F318): sts_len 01C00000 buf_addr E757254\n" +
				"tmd(E74F320): sts_len 01C00000 buf_addr E75F254\n" +
				"tmd(E74F328): sts_len 01C00000 buf_addr D9DD054\n" +
				"tmd(E74F330): sts_len 01C00000 buf_addr E763254\n" +
				"tmd(E74F338): sts_len 00C00000 buf_addr D9E04D4\n" +
				"tmd(E74F340): sts_len 01C00000 buf_addr D9DD654\n" +
				"tmd(E74F348): sts_len 01C00000 buf_addr D9DE0D4\n" +
				"tmd(E74F350): sts_len 01C00000 buf_addr D9DE3D4\n" +
				"tmd(E74F358): sts_len 01C00000 buf_addr D9DEE54\n" +
				"tmd(E74F360): sts_len 01C00000 buf_addr D9DCBD4\n" +
				"tmd(E74F368): sts_len 01C00000 buf_addr E75F0D4\n" +
				"tmd(E74F370): sts_len 00C00000 buf_addr E7536D4\n" +
				"tmd(E74F378): sts_len 01C00000 buf_addr E7690D4\n" +
				"tmd(E74F380): sts_len 01C00000 buf_addr E74D354\n" +
				"tmd(E74F388): sts_len 01C00000 buf_addr E755254\n" +
				"tmd(E74F390): sts_len 01C00000 buf_addr E757254\n" +
				"tmd(E74F398): sts_len 01C00000 buf_addr D9DD054\n" +
				"tmd(E74F3A0): sts_len 01C00000 buf_addr D9DCD54\n" +
				"tmd(E74F3A8): sts_len 01C00000 buf_addr D9DD654\n" +
				"tmd(E74F3B0): sts_len 00C00000 buf_addr E767254\n" +
				"tmd(E74F3B8): sts_len 01C00000 buf_addr D9DDF54\n" +
				"tmd(E74F3C0): sts_len 01C00000 buf_addr D9DD7D4\n" +
				"tmd(E74F3C8): sts_len 01C00000 buf_addr D9DEE54\n" +
				"tmd(E74F3D0): sts_len 01C00000 buf_addr D9DE6D4\n" +
				"tmd(E74F3D8): sts_len 01C00000 buf_addr E75F0D4\n" +
				"tmd(E74F3E0): sts_len 00C00000 buf_addr D9DF6D4\n" +
				"tmd(E74F3E8): sts_len 01C00000 buf_addr E7630D4\n" +
				"tmd(E74F3F0): sts_len 01C00000 buf_addr E75B0D4\n" +
				"tmd(E74F3F8): sts_len 01C00000 buf_addr E755254\n" +
				"tmd(E74F400): sts_len 01C00000 buf_addr E753554\n" +
				"tmd(E74F408): sts_len 01C00000 buf_addr D9DD054\n" +
				"tmd(E74F410): sts_len 00000000 buf_addr 0\n" +
				"tmd(E74F418): sts_len 00000000 buf_addr 0\n" +
				"tmd(E74F420): sts_len 00000000 buf_addr 0\n" +
				"tmd(E74F428): sts_len 00000000 buf_addr 0\n" +
				"tmd(E74F430): sts_len 00000000 buf_addr 0\n" +
				"tmd(E74F438): sts_len 00000000 buf_addr 0\n" +
				"tmd(E74F440): sts_len 00000000 buf_addr 0\n" +
				"tmd(E74F448): sts_len 00000000 buf_addr 0\n" +
				"tmd(E74F450): sts_len 00000000 buf_addr 0\n" +
				"tmd(E74F458): sts_len 00000000 buf_addr 0\n" +
				"tmd(E74F460): sts_len 00000000 buf_addr 0\n" +
				"tmd(E74F468): sts_len 00000000 buf_addr 0\n" +
				"tmd(E74F470): sts_len 00000000 buf_addr 0\n" +
				"tmd(E74F478): sts_len 00000000 buf_addr 0\n" +
				"buffer size 1524\n"+
				"";
		
		/**
		 * Second register dump in the same layout. It starts with a newline and puts blank lines
		 * between sections. It ends with 'buffer size 1524' and no newline, so text appended
		 * afterwards continues that line.
		 */
		public final String CONTROLLERS_4 = 
			
			"\n"+
			"idb at 0x306470AC, driver data structure at 0x2ABA7558\n"+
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
			"tmd(E753308): sts_len 00000000 buf_addr 0\n"+
			"tmd(E753310): sts_len 00000000 buf_addr 0\n"+
			"tmd(E753318): sts_len 00000000 buf_addr 0\n"+
			"tmd(E753320): sts_len 00000000 buf_addr 0\n"+
			"tmd(E753328): sts_len 00000000 buf_addr 0\n"+
			"tmd(E753330): sts_len 00000000 buf_addr 0\n"+
			"tmd(E753338): sts_len 00000000 buf_addr 0\n"+
			"tmd(E753340): sts_len 00000000 buf_addr 0\n"+
			"tmd(E753348): sts_len 00000000 buf_addr 0\n"+
			"tmd(E753350): sts_len 00000000 buf_addr 0\n"+
			"tmd(E753358): sts_len 00000000 buf_addr 0\n"+
			"tmd(E753360): sts_len 00000000 buf_addr 0\n"+
			"tmd(E753368): sts_len 00000000 buf_addr 0\n"+
			"tmd(E753370): sts_len 00000000 buf_addr 0\n"+
			"tmd(E753378): sts_len 00000000 buf_addr 0\n"+
			"tmd(E753380): sts_len 00000000 buf_addr 0\n"+
			"tmd(E753388): sts_len 00000000 buf_addr 0\n"+
			"tmd(E753390): sts_len 00000000 buf_addr 0\n"+
			"tmd(E753398): sts_len 00000000 buf_addr 0\n"+
			"tmd(E7533A0): sts_len 00000000 buf_addr 0\n"+
			"tmd(E7533A8): sts_len 00000000 buf_addr 0\n"+
			"tmd(E7533B0): sts_len 00000000 buf_addr 0\n"+
			"tmd(E7533B8): sts_len 00000000 buf_addr 0\n"+
			"tmd(E7533C0): sts_len 00000000 buf_addr 0\n"+
			"tmd(E7533C8): sts_len 00000000 buf_addr 0\n"+
			"tmd(E7533D0): sts_len 00000000 buf_addr 0\n"+
			"tmd(E7533D8): sts_len 00000000 buf_addr 0\n"+
			"tmd(E7533E0): sts_len 00000000 buf_addr 0\n"+
			"tmd(E7533E8): sts_len 00000000 buf_addr 0\n"+
			"tmd(E7533F0): sts_len 00000000 buf_addr 0\n"+
			"tmd(E7533F8): sts_len 00000000 buf_addr 0\n"+
			"tmd(E753400): sts_len 00000000 buf_addr 0\n"+
			"tmd(E753408): sts_len 00000000 buf_addr 0\n"+
			"tmd(E753410): sts_len 00000000 buf_addr 0\n"+
			"tmd(E753418): sts_len 00000000 buf_addr 0\n"+
			"tmd(E753420): sts_len 00000000 buf_addr 0\n"+
			"tmd(E753428): sts_len 00000000 buf_addr 0\n"+
			"tmd(E753430): sts_len 00000000 buf_addr 0\n"+
			"tmd(E753438): sts_len 00000000 buf_addr 0\n"+
			"tmd(E753440): sts_len 00000000 buf_addr 0\n"+
			"tmd(E753448): sts_len 00000000 buf_addr 0\n"+
			"tmd(E753450): sts_len 00000000 buf_addr 0\n"+
			"tmd(E753458): sts_len 00000000 buf_addr 0\n"+
			"tmd(E753460): sts_len 00000000 buf_addr 0\n"+
			"tmd(E753468): sts_len 00000000 buf_addr 0\n"+
			"tmd(E753470): sts_len 00000000 buf_addr 0\n"+
			"tmd(E753478): sts_len 00000000 buf_addr 0\n"+

			"buffer size 1524";
		
		
		/**
		 * Opens with a newline, then runs through the hardware, media, register, statistics and
		 * PHY sections. Its last line stops after the hash and length columns of a filter row.
		 * CONTROLLERS_6 begins with the mask and hit-count columns, and the neighbouring rows show
		 * an address in between. The row is complete only when this value is followed by that
		 * address text and then CONTROLLERS_6.
		 */
		public final String CONTROLLERS_5=
				"\n"+
				" = Hardware ="+

				"\n"+
				"Hardware is PLATFORM SGMII INTERFACE"+

				"\n"+
				"HWIDB: 2D09F2E8, INSTANCE: 2D0A0000, FASTSEND: 211CE578, MCI_INDEX: 0"+
				"\n"+
				"Route Cache Flag: 11"+

				"\n"+
				"\n"+
				"\n"+
				"\n"+
				"= Media"+

				"\n"+
				"Media Change Count: 0"+

				"\n"+
				"\n"+
				"PORT IPD Registers:"+

				"\n"+
				"\t\tBP_PAGE_CNT: 0x0000000000000001, BP_CNTS_PRX: 0x0000000000000000"+

				"\n"+
				"GMX Registers:"+

				"\n"+
				"\t\tRXX_INT_REG: 0x0000000000000000, RXX_INT_EN : 0x0000000000000000"+

				"\n"+
				"\t\tPRTX_CFG   : 0x000000000000300E, RXX_FRM_CTL: 0x0000000000000077"+

				"\n"+
				"\t\tRXX_FRM_CHK: 0x00000000000003BA, RXX_FRM_MIN: 0x0000000000000000"+

				"\n"+
				"\t\tRXX_FRM_MAX: 0x0000000000000000, RXX_JABBER : 0x0000000000002580"+

				"\n"+
				"\t\tRXX_DECISIO: 0x0000000000000018, RXX_FRM_CTL: 0x0000000000000077"+

				"\n"+
				"\t\tRXX_FRM_CHK: 0x00000000000003BA, RXX_JABBER : 0x0000000000002580"+

				"\n"+
				"\t\tRXX_DECISIO: 0x0000000000000018, RXX_UDD_SKI: 0x0000000000000000"+

				"\n"+
				"\t\tRXX_STATS_C: 0x0000000000000000, RXX_IFG    : 0x0000000000000008"+

				"\n"+
				"\t\tRXX_PAU_DRP: 0x0000000000000000, RXX_STATS_P: 0x0000000000000000"+

				"\n"+
				"\t\tRXX_STAT_CT: 0x0000000000000000, RXX_STATS_D: 0x0000000000000000"+

				"\n"+
				"\t\tRXX_STAT_DR: 0x0000000000000000, RXX_STATS_B: 0x0000000000000000"+

				"\n"+
				"\t\tSMACX      : 0x0000E4D3F17FC040"+

				"\n"+
				"\t\tTXX_SGMII_C: 0x0000000000000001, TXX_CTL    : 0x0000000000000003"+

				"\n"+
				"\t\tRX_PRTS    : 0x0000000000000004, RX_BP_DROP : 0x0000000000000002"+

				"\n"+
				"\t\tRX_BP_ON   : 0x0000000000000040, RX_BP_OFF  : 0x0000000000000010"+

				"\n"+
				"\t\tTXX_PAU_PKT: 0x0000000000000060, TXX_MIN_PKT: 0x000000000000003B"+

				"\n"+
				"\t\tTXX_PAU_PKI: 0x0000000000000010, TXX_SOFTPAU: 0x0000000000000000"+

				"\n"+
				"\t\tTXX_PAU_TGO: 0x0000000000000000, TXX_PAU_ZRO: 0x0000000000000001"+

				"\n"+
				"\t\tINF_MODE   : 0x0000000000000022, TX_PRTS    : 0x0000000000000004"+

				"\n"+
				"\t\tTX_IFG     : 0x0000000000000048, TX_JAM     : 0x00000000000000EE"+

				"\n"+
				"\t\tTX_COL_ATMP: 0x0000000000000010, TX_PAU_DMAC: 0x00000180C2000001"+

				"\n"+
				"\t\tTX_PAU_TYPE: 0x0000000000008808, TX_OVR_BP  : 0x0000000000000F0F"+

				"\n"+
				"\t\t        TX_BP      : 0x0000000000000000, TX_CORRUPT : 0x000000000000000F"+

				"\n"+
				"\t\tRX_PRT_INFO: 0x0000000000000000, GMX_STAT_BP: 0x0000000000000000"+

				"\n"+
				"\t\tTX_INT_REG : 0x0000000000000000, TX_INT_EN  : 0x0000000000000000"+

				"\n"+
				"\t\tADR_CAM0   : 0x00000000000000E4"+

				"\n"+
				"\t\tADR_CAM1   : 0x00000000000000D3"+

				"\n"+
				"\t\tADR_CAM2   : 0x00000000000000F1"+

				"\n"+
				"\t\tADR_CAM3   : 0x000000000000007F"+

				"\n"+
				"\t\tADR_CAM4   : 0x00000000000000C0"+

				"\n"+
				"\t\tADR_CAM5   : 0x0000000000000040"+

				"\n"+
				"\t\tADR_CTL    : 0x000000000000000D, CAM_EN     : 0x00000000000000FF"+

				"\n"+
				"\t\tTXX_STAT0  : 0x0000000000000000, TXX_STAT1  : 0x0000000000000000"+

				"\n"+
				"\t\tTXX_STAT2  : 0x0000000000000000, TXX_STAT3  : 0x0000000000000000"+

				"\n"+
				"\t\tTXX_STAT4  : 0x0000000000000000, TXX_STAT5  : 0x0000000000000000"+

				"\n"+
				"\t\tTXX_STAT6  : 0x0000000000000000, TXX_STAT7  : 0x0000000000000000"+

				"\n"+
				"\t\tTXX_STAT8  : 0x0000000000000000, TXX_STAT9  : 0x0000000000000000"+

				"\n"+
				"PCS Registers:"+

				"\n"+
				"\t\tMRX_CTL_REG: 0x0000000000001140, MRX_STS_REG: 0x0000000000000168"+

				"\n"+
				"\t\tRXX_STA_REG: 0x00000000000008C7, RXX_SYN_REG: 0x0000000000000003"+

				"\n"+
				"\t\tTXX_STA_REG: 0x0000000000000064, SGMX_AN_ADV: 0x0000000000001801"+

				"\n"+
				"\t\tSGMX_AN_ADV: 0x0000000000004801, MISC_CTL   : 0x0000000000000000"+

				"\n"+
				"\t\tANX_ADV_REG: 0x0000000000000060, ANX_LP_ABIL: 0x0000000000004000"+

				"\n"+
				"\t\tANX_RESULTS: 0x0000000000000015, ANX_EXT_ST : 0x000000000000C000"+

				"\n"+
				"\t\tLNX_TMR_CNT: 0x0000000000000396, TX_RXX_PLRT: 0x0000000000000000"+

				"\n"+
				"\t\tINT_REG    : 0x0000000000000000, INT_EN_REG : 0x0000000000000000"+

				"\n"+
				"\t\tLOG_ANL_REG: 0x0000000000000000, ANX_ADV_REG: 0x0000000000000060"+

				"\n"+
				"\t\tANX_LP_ABIL: 0x0000000000004000, ANX_RSL_REG: 0x0000000000000015"+

				"\n"+
				"\t\tANX_EXT_ST : 0x000000000000C000, LNX_TMR_CNT: 0x0000000000000396"+

				"\n"+
				"\t\tMISCX_CTL: 0x0000000000001801"+

				"\n"+
				"==============PIP Statistics================"+

				"\n"+
				"\n"+
				"\t\tPIP_RX_NO_ERR = 0, PIP_PARTIAL_ERR = 0"+

				"\n"+
				"\t\tPIP_JABBER_ERR = 0, PIP_OVER_FCS_ERR = 0"+

				"\n"+
				"\t\tPIP_OVER_ERR = 0, PIP_ALIGN_ERR = 0"+

				"\n"+
				"\t\tPIP_UNDER_FCS_ERR = 0, PIP_GMX_FCS_ERR = 0"+

				"\n"+
				"\t\tPIP_UNDER_ERR = 0, PIP_EXTEND_ERR = 0"+

				"\n"+
				"\t\tPIP_LENGTH_ERR = 0, PIP_DAT_ERR = 0"+
				
				"\n"+

				"\t\tPIP_SKIP_ERR = 0, PIP_NIBBLE_ERR = 0"+
				
				"\n"+
				
				"\t\tPIP_UNKNOWN_ERR_14 = 0, PIP_UNKNOWN_ERR_15 = 0"+
				
				"\n"+
				"\t\tPIP_PIP_FCS = 0, PIP_PIP_SKIP_ERR = 0"+
				
				"\n"+
				"\t\tPIP_PIP_L2_MAL_HDR = 0"+
				
				"\n"+
				"\t\tpip_rx_no_particle = 0, pip_undef_err = 0"+
				
				"\n"+
				"\t\tpip_rx_no_buf_start = 0"+
				
				"\n"+
				"\n"+
				"PHY REGISTERS:"+

				"\n"+
				"\t\tDisplay for CRC check for page:6"+

				"\n"+

				"\n"+
				"\t\tPACKET_GENERATION reg_addr: 16: 0x0010"+

				"\n"+
				"\t\tCRC COUNTERS reg_addr: 17: 0x0000"+

				"\n"+

				"\n"+
				"\t\tpage number:0"+

				"\n"+

				"\n"+
				"\t\tCopper Contrl @ reg_addr: 0: 0x1140"+

				"\n"+
				"\t\tCopper Status @ reg_addr: 1: 0x7949"+

				"\n"+
				"\t\tPHY Idf1 @ reg_addr: 2: 0x0141"+

				"\n"+
				"\t\tPHY Idf2 @ reg_addr: 3: 0x0C97"+

				"\n"+
				"\t\tAutoneg Adv @ reg_addr: 4: 0x0DE1"+

				"\n"+
				"\t\tAutoneg Lnk Ptr abty @ reg_addr: 5: 0x0000"+

				"\n"+
				"\t\tAutoneg Exp @ reg_addr: 6: 0x0004"+

				"\n"+
				"\t\tAutoneg Nx Pg Tx @ reg_addr: 7: 0x2801"+

				"\n"+
				"\t\tAutoneg Lk Prt Nx Pg @ reg_addr: 8: 0x0000"+

				"\n"+
				"\t\t1000B-T Ctr @ reg_addr: 9: 0x0E00"+

				"\n"+
				"\t\t1000B-T St @ reg_addr: 10: 0x4000"+

				"\n"+
				"\t\tCopper Ext St @ reg_addr: 15: 0x3000"+

				"\n"+
				"\t\tCopper Specific Ctl1 @ reg_addr: 16: 0x6060"+

				"\n"+
				"\t\tCopper Specific St1 @ reg_addr: 17: 0x8000"+

				"\n"+
				"\t\tCopper Interrupt En @ reg_addr: 18: 0x0000"+

				"\n"+
				"\t\tCopper Specific St2 @ reg_addr: 19: 0x0040"+

				"\n"+
				"\t\tCopper Rcv Er Ctr @ reg_addr: 21: 0x0000"+

				"\n"+
				"\t\tCopper Specific Ctl2 @  reg_addr: 26: 0x8040"+

				"\n"+

				"\n"+
				"\t\tpage number:1"+

				"\n"+

				"\n"+
				"\t\tFiber Contrl @ reg_addr: 0: 0x1140"+

				"\n"+
				"\t\tFiber Status @ reg_addr: 1: 0x7949"+

				"\n"+
				"\t\tPHY Idf1 @ reg_addr: 2: 0x0141"+

				"\n"+
				"\t\tPHY Idf2 @ reg_addr: 3: 0x0C97"+

				"\n"+
				"\t\tAutoneg Adv @ reg_addr: 4: 0x0060"+

				"\n"+
				"\t\tAutoneg Lnk Ptr abty @ reg_addr: 5: 0x0000"+

				"\n"+
				"\t\tAutoneg Exp @ reg_addr: 6: 0x0004"+

				"\n"+
				"\t\tAutoneg Nx Pg Tx @ reg_addr: 7: 0x2001"+

				"\n"+
				"\t\tAutoneg Lk Prt Nx Pg @ reg_addr: 8: 0x0000"+

				"\n"+
				"\t\tFiber Ext St @ reg_addr: 15: 0x3000"+

				"\n"+
				"\t\tFiber Specific Ctl1 @ reg_addr: 16: 0x0000"+

				"\n"+
				"\t\tFiber Specific St1 @ reg_addr: 17: 0x0010"+

				"\n"+
				"\t\tFiber Interrupt En @ reg_addr: 18: 0x0000"+

				"\n"+
				"\t\tFiber Specific St2 @ reg_addr: 19: 0x0000"+

				"\n"+
				"\t\tFiber Rcv Er Ctr @ reg_addr: 21: 0x0000"+

				"\n"+
				"\t\tFiber Specific Ctl2 @  reg_addr: 26: 0x8085"+

				"\n"+

				"\n"+
				"\t\tpage number:2"+

				"\n"+

				"\n"+
				"\t\tMAC Contrl @ reg_addr: 0: 0x1040"+

				"\n"+
				"\t\tPHY Idf1 @ reg_addr: 2: 0x0141"+

				"\n"+
				"\t\tPHY Idf2 @ reg_addr: 3: 0x0C97"+

				"\n"+
				"\t\tMAC Specific Ctl1 @ reg_addr: 16: 0x0288"+

				"\n"+
				"\t\tMAC Specific St1 @ reg_addr: 17: 0x0440"+

				"\n"+
				"\t\tMAC Interrupt En @ reg_addr: 18: 0x0000"+

				"\n"+
				"\t\tMAC Specific St2 @ reg_addr: 19: 0x0000"+

				"\n"+
				"\t\tMAC Specific Ctl2 @  reg_addr: 26: 0x0005"+

				"\n"+

				"\n"+
				"TX_COUNT: 0, TX_LIMITED: 0, TX_HEAD: 0, TX_TAIL: 0"+

				"\n"+
				"TX_MIN_SIZE: 32, TX_MAX_SIZE: 512, TX_CURRENT_SIZE: 128"+

				"\n"+
				"RX STARVES: 0"+

				"\n"+

				"\n"+
				"Software MAC Address Filter (hash:length/addr/mask/hits)"+

				"\n"+
				"--------------------------------------------------------"+

				"\n"+
				"  0x000:  0  ffff.ffff.ffff  0000.0000.0000         0"+

				"\n"+
				"  0x0B1:  0  ";
		
		/**
		 * Continues the filter table from CONTROLLERS_5. It holds the rest of the split row, four
		 * more rows, then the filter summary and port flags, and ends with a newline.
		 */
		public final String CONTROLLERS_6 = 
				"  0000.0000.0000         0"+
				"\n"+
				"  0x0C0:  0  0180.c200.0002  0000.0000.0000         0"+

				"\n"+
				"  0x0C0:  1  0100.0ccc.cccc  0000.0000.0000         0"+

				"\n"+
				"  0x0C5:  0  0180.c200.0007  0000.0000.0000         0"+

				"\n"+
				"  0x0CC:  0  0180.c200.000e  0000.0000.0000         0"+

				"\n"+
				"\n"+
				"  Software filtered frames: 0"+

				"\n"+
				"  Unicast overflow mode: 0"+

				"\n"+
				"  Multicast overflow mode: 1"+

				"\n"+
				"  Promiscuous mode: 0"+

				"\n"+
				"  Total Number of CAM entries: 1"+

				"\n"+
				"Port Stopped: Y"+

				"\n"+
				"\n"+
				"Internal Loopback Set: N"+

				"\n";
		
		
		//showProcess
		
	public final String PROCESS = "CPU utilization for five seconds: 0%/0%; one minute: 0%; five minutes: 0%"+
		"\n"+
		" PID QTy       PC Runtime (ms)    Invoked   uSecs    Stacks TTY Process"+
		"\n"+
		"   1 Cwe 23B95F3C            4         14     285 5168/6000   0 Chunk Manager"+
		"\n"+
		"   2 Csp 21C4C02C            0         60       0 2412/3000   0 Load Meter"+
		"\n"+
		"   3 M*         0           16         42     38022236/24000  0 Exec"+
		"\n"+
		"   4 Mwe 25F8581C            0          1       023316/24000  0 EDDRI_MAIN"+
		"\n"+
		"   5 Mwe 23C04894            0          1       0 5756/6000   0 RO Notify"+
		"\n"+
		"Timers"+
		"\n"+
		"   6 Lst 23BBC7A0          200         43    4651 5204/6000   0 Check heaps"+
		"\n"+
		"   7 Cwe 23BB0B40            0          6       0 5240/6000   0 Pool Manager"+
		"\n"+
		"   8 Mwe 23BB0AB0            0          1       0 5656/6000   0 DiscardQ"+
		"\n"+
		"Backgro"+
		"\n"+
		"   9 Mst 2266E720            0          2       0 5280/6000   0 Timers"+
		"\n"+
		"  10 Mwe 226D1608            0          5       0 2780/3000   0 WATCH_AFS"+
		"\n"+
		"  11 Mwe 21051908            0          1       0 5652/6000   0 License Client"+
		"\n"+
		"N"+
		"\n"+
		"  12 Mwe 2103B49C            0          1       0 5604/6000   0 Image License"+
		"\n"+
		"br"+
		"\n"+
		"  13 Msi 21053FAC          176          6   29333 4216/6000   0 Licensing Auto"+
		"\n"+
		"U"+
		"\n"+
		"  14 Msi 212C1088          220        292     753 5292/6000   0 Environmental"+
		"\n"+
		"mo"+
		"\n"+
		"  15 Mwe 213D74F0            0         61       0 5664/6000   0 IPC Event"+
		"\n"+
		"Notifi"+
		"\n"+
		"  16 Mwe 213E7D84            0          6       0 5724/6000   0 IPC Dynamic"+
		"\n"+
		"Cach"+
		"\n"+
		"  17 Mwe 213F3D48            0          1       0 5664/6000   0 IPC Session"+
		"\n"+
		"Serv"+
		"\n"+
		"  18 Mwe 213E8510            0          1       0 5660/6000   0 IPC Zone"+
		"\n"+
		"Manager"+
		"\n"+
		"  19 Mwe 213E7E1C            0        293       0 5696/6000   0 IPC Periodic"+
		"\n"+
		"Tim"+
		"\n"+
		"  20 Mwe 213E7C0C            0        293       0 5628/6000   0 IPC Deferred"+
		"\n"+
		"Por"+
		"\n"+
		"  21 Mwe 213E7EDC            0          1       0 5676/6000   0 IPC Process"+
		"\n"+
		"leve"+
		"\n"+
		" PID QTy       PC Runtime (ms)    Invoked   uSecs    Stacks TTY Process"+
		"\n"+
		"  22 Mwe 213E8178            0          1       0 5324/6000   0 IPC Seat"+
		"\n"+
		"Manager"+
		"\n"+
		"  23 Mwe 213CD258            0         18       0 5676/6000   0 IPC Check Queue"+
		"\n"+
		"  24 Mwe 213E8368            0          1       0 5656/6000   0 IPC Seat RX"+
		"\n"+
		"Cont"+
		"\n"+
		"  25 Mwe 213E8430            0          1       0 5656/6000   0 IPC Seat TX"+
		"\n"+
		"Cont"+
		"\n"+
		"  26 Mwe 213E875C            0         32       0 5704/6000   0 IPC Keep Alive"+
		"\n"+
		"M"+
		"\n"+
		"  27 Hsi 213D3190            0         61       0 5736/6000   0 IPC Loadometer"+
		"\n"+
		"  28 Mwe 2152B228            0          1       023556/24000  0 Crash writer"+
		"\n"+
		"  29 Mwe 2152BA54            0          1       0 5176/6000   0 Exception"+
		"\n"+
		"contro"+
		"\n"+
		"  31 Mwe 21E92158            0          1       0 5744/6000   0 IFS Agent"+
		"\n"+
		"Manage"+
		"\n"+
		"  32 Mwe 223058F8            0          1       0 5652/6000   0 ARP Input"+
		"\n"+
		"  33 Mwe 22301B48            4        317      12 4304/6000   0 ARP Background"+
		"\n"+
		"  34 Mwe 2233AC78            0          2       0 5272/6000   0 ATM Idle Timer"+
		"\n"+
		"  35 Mwe 2232CCB0            0          1       0 5648/6000   0 ATM ASYNC PROC"+
		"\n"+
		"  36 Lwe 22541404            0          1       0 5656/6000   0 CEF MIB API"+
		"\n"+
		"  37 Lwe 22640F38            0          1       0 5772/6000   0"+
		"\n"+
		"AAA_SERVER_DEADT"+
		"\n"+
		"  38 Mwe 226A4C1C            0          1       011616/12000  0 Policy Manager"+
		"\n"+
		"  39 Mwe 227F59C8            0          3       0 5264/6000   0 DDR Timers"+
		"\n"+
		"  40 Lwe 228C10F8            4          3    1333 5088/6000   0 Entity MIB API"+
		"\n"+
		"  41 Mst 2344C058         2432         33   73696 3964/6000   0 PrstVbl"+
		"\n"+
		"  42 Mwe 2390FC8C            0          2       0 5272/6000   0 Serial"+
		"\n"+
		"Backgroun"+
		"\n"+
		"  43 Mwe 23C0B9AC            0          1       0 2644/3000   0 RMI RM Notify"+
		"\n"+
		"Wa"+
		"\n"+
		"  44 Mwe 21400534            0          2       0 5296/6000   0 SMART"+
		"\n"+
		" PID QTy       PC Runtime (ms)    Invoked   uSecs    Stacks TTY Process"+
		"\n"+
		"  45 Mwe 23F06428            0          1       0 4008/6000   0 RF SCTPthread"+
		"\n"+
		"  46 Mwe 23F06428            0          1       0 4580/6000   0 CHKPT RG"+
		"\n"+
		"SCTPthr"+
		"\n"+
		"  47 Mwe 21E957B4            0          1       0 5644/6000   0 ARP Snoop"+
		"\n"+
		"  48 Msp 22734A50            0        293       0 5320/6000   0 GraphIt"+
		"\n"+
		"  49 Mwe 2281C664            0          2       011288/12000  0 Dialer event"+
		"\n"+
		"  50 Mwe 239173D4            0          1       0 5664/6000   0 SERIAL A'detect"+
		"\n"+
		"  51 Mwe 23EBCB10            0          2       011300/12000  0 XML Proxy"+
		"\n"+
		"Client"+
		"\n"+
		"  52 Cwe 23BCFDE4            0          1       0 5676/6000   0 Critical Bkgnd"+
		"\n"+
		"  53 Mwe 215596B4            4        154      2510704/12000  0 Net Background"+
		"\n"+
		"  54 Mwe 215598B4            0          2       011268/12000  0 IDB Work"+
		"\n"+
		"  55 Lwe 22764848            0          5       010476/12000  0 Logger"+
		"\n"+
		"  56 Mwe 2269283C            0        289       0 4804/6000   0 TTY Background"+
		"\n"+
		"  58 Mwe 23F06428            0          6       0 3588/6000   0 RF Slave Main"+
		"\n"+
		"Th"+
		"\n"+
		"  59 Mwe 23971058            0          2       0 5072/6000   0 IF-MGR control"+
		"\n"+
		"p"+
		"\n"+
		"  60 Mwe 2397B08C            0          7       0 5652/6000   0 IF-MGR event"+
		"\n"+
		"pro"+
		"\n"+
		"  61 Mwe 21387DB8            0          1       0 2644/3000   0 Inode Table"+
		"\n"+
		"Dest"+
		"\n"+
		"  62 Mwe 221ED3C0            0          2       0 5600/6000   0"+
		"\n"+
		"cpf_msg_holdq_pr"+
		"\n"+
		"  63 Mwe 221ED014            0          1       0 5640/6000   0"+
		"\n"+
		"cpf_msg_rcvq_pro"+
		"\n"+
		"  64 Mwe 221EDA3C            0          1       0 5624/6000   0 cpf_process_tpQ"+
		"\n"+
		"  65 Mwe 21DBDF18            0          1       0 5632/6000   0 CHKPT Test"+
		"\n"+
		"clien"+
		"\n"+
		"  66 Mwe 21DBDF18            0          1       0 5632/6000   0 CHKPT Test"+
		"\n"+
		"clien"+
		"\n"+
		"  67 Mwe 21DBDF18            0          1       0 5632/6000   0 CHKPT Test"+
		"\n"+
		"clien"+
		"\n"+
		" PID QTy       PC Runtime (ms)    Invoked   uSecs    Stacks TTY Process"+
		"\n"+
		"  68 Mwe 21DBDF18            0          1       0 5632/6000   0 CHKPT Test"+
		"\n"+
		"clien"+
		"\n"+
		"  69 Mwe 21DBDF18            0          1       0 5632/6000   0 CHKPT Test"+
		"\n"+
		"clien"+
		"\n"+
		"  70 Mwe 21DBDF18            0          1       0 5632/6000   0 CHKPT Test"+
		"\n"+
		"clien"+
		"\n"+
		"  71 Mwe 21DBDF18            0          1       0 5632/6000   0 CHKPT Test"+
		"\n"+
		"clien"+
		"\n"+
		"  72 Mwe 21DBDF18            0          1       0 5632/6000   0 CHKPT Test"+
		"\n"+
		"clien"+
		"\n"+
		"  73 Mwe 21DBDF18            0          1       0 5632/6000   0 CHKPT Test"+
		"\n"+
		"clien"+
		"\n"+
		"  74 Mwe 21DBDF18            0          1       0 5632/6000   0 CHKPT Test"+
		"\n"+
		"clien"+
		"\n"+
		"  75 Mwe 21DBDF18            0          1       0 5632/6000   0 CHKPT Test"+
		"\n"+
		"clien"+
		"\n"+
		"  76 Mwe 22280D78            0          1       011652/12000  0 Crypto PKI-HA"+
		"\n"+
		"  77 Mwe 21B15EB0            0          4       0 5268/6000   0 TDM Management"+
		"\n"+
		"  78 Mwe 23F06428            0          7       0 3484/6000   0 RF Master Main"+
		"\n"+
		"T"+
		"\n"+
		"  79 Mwe 23F06428            4          2    2000 4580/6000   0 RF Master"+
		"\n"+
		"Status"+
		"\n"+
		"  80 Hwe 2156AE30            0         41       0 5548/6000   0 Net Input"+
		"\n"+
		"  81 Msp 21564F78            4         60      66 5296/6000   0 Compute load"+
		"\n"+
		"avg"+
		"\n"+
		"  82 Msp 2156B2D0           40         12    3333 5400/6000   0 Per-minute Jobs"+
		"\n"+
		"  83 Msp 2156B270           16        300      53 7984/9000   0 Per-Second Jobs"+
		"\n"+
		"  84 Mwe 2140AC4C            0          1       0 5772/6000   0 AggMgr Process"+
		"\n"+
		"  85 Mwe 2226BAF8            0          1       0 5652/6000   0 Token Daemon"+
		"\n"+
		"  86 Mst 23179B40            0          1       0 5776/6000   0 Transport Port"+
		"\n"+
		"A"+
		"\n"+
		"  87 Mwe 23986B74            0         61       0 5680/6000   0 HC Counter"+
		"\n"+
		"Timer"+
		"\n"+
		"  88 Mwe 210B1A60            0          2       0 5296/6000   0 SM Monitor"+
		"\n"+
		"  89 Hwe 210C784C            0          2       0 5280/6000   0 Bryce I2C CMD"+
		"\n"+
		"Qu"+
		"\n"+
		" PID QTy       PC Runtime (ms)    Invoked   uSecs    Stacks TTY Process"+
		"\n"+
		"  90 Mwe 2110E890            0          2       011016/12000  0 SM Installer"+
		"\n"+
		"  91 Mwe 2139E13C            0          1       0 2680/3000   0"+
		"\n"+
		"dev_device_inser"+
		"\n"+
		"  92 Mwe 2139E180            0          1       0 2680/3000   0"+
		"\n"+
		"dev_device_remov"+
		"\n"+
		"  93 Mwe 21438E14            0          1       011656/12000  0 sal_dpc_process"+
		"\n"+
		"  94 Mwe 2143F3E8            0          1       0 5656/6000   0 ARL Table"+
		"\n"+
		"Manage"+
		"\n"+
		"  95 Hwe 216E7250            0          2       0 5304/6000   0 ESWPPM"+
		"\n"+
		"  96 Mwe 216F2F04            0          2       0 5268/6000   0 Eswilp Storm"+
		"\n"+
		"Con"+
		"\n"+
		"  97 Hwe 2170C508            0          2       0 5304/6000   0 ESWILPPM"+
		"\n"+
		"  98 Mwe 21732798            0          2       0 2116/3000   0 Eswilp Storm"+
		"\n"+
		"Con"+
		"\n"+
		"  99 Hwe 217EA478            0          2       0 5304/6000   0 DXMRVL"+
		"\n"+
		" 100 Mwe 2182C6F8            0          1       0 5656/6000   0 esw_mrvl mat"+
		"\n"+
		"que"+
		"\n"+
		" 101 Mwe 2183F8EC            0          2       0 5304/6000   0 ehwic_eswge"+
		"\n"+
		"Proc"+
		"\n"+
		" 102 Mwe 2220071C            0          1       0 5772/6000   0"+
		"\n"+
		"RF_INTERDEV_DELA"+
		"\n"+
		" 103 Mwe 222035A8            0          1       023644/24000  0"+
		"\n"+
		"RF_INTERDEV_SCTP"+
		"\n"+
		" 104 Mwe 23F06428            8          4    2000 7040/9000   0 EEM ED Identity"+
		"\n"+
		" 105 Mwe 23F06428            0         18       0 7048/9000   0 EEM ED ND"+
		"\n"+
		" 106 Mwe 210BAAC0            0          2       0 5296/6000   0 UCSE Monitor"+
		"\n"+
		" 107 Msi 21CD7C74            0        294       0 5296/6000   0 Ether-Switch"+
		"\n"+
		"RBC"+
		"\n"+
		" 109 Hwe 21B782C0            0          1       0 5628/6000   0 IGMP Snooping"+
		"\n"+
		"Pr"+
		"\n"+
		" 110 Hwe 21B787B8            0          1       0 5636/6000   0 IGMP Snooping"+
		"\n"+
		"Re"+
		"\n"+
		" 111 Msi 21BC5D8C            0         11       0 5264/6000   0 Call Management"+
		"\n"+
		" 112 Hwe 21CC0380            4          2    2000 4792/6000   0 USB Startup"+
		"\n"+
		" PID QTy       PC Runtime (ms)    Invoked   uSecs    Stacks TTY Process"+
		"\n"+
		" 113 Mwe 221FD3D0            0          1       023644/24000  0"+
		"\n"+
		"CF_INTERDEV_SCTP"+
		"\n"+
		" 114 Hwe 21759D90            0        583       0 5280/6000   0 BPSM stat"+
		"\n"+
		"Proces"+
		"\n"+
		" 115 Msi 214D6928            0        149       0 5292/6000   0 Serial Clk"+
		"\n"+
		"Monit"+
		"\n"+
		" 116 Mwe 23F06428            0          1       0 4564/6000   0 FHRP Main"+
		"\n"+
		"thread"+
		"\n"+
		" 117 Mwe 23F06428            0          1       0 4564/6000   0 VRRP Main"+
		"\n"+
		"thread"+
		"\n"+
		" 118 Mwe 23F06428            0       4547       0 4328/6000   0 VRRS Main"+
		"\n"+
		"thread"+
		"\n"+
		" 119 Hwe 2130088C            0          2       011092/12000  0 Ethernet CFM"+
		"\n"+
		" 120 Hwe 2130093C            0       1884       011292/12000  0 Ethernet Timer"+
		"\n"+
		"C"+
		"\n"+
		" 121 Hwe 213009E8            0      36623       011292/12000  0 Ethernet Msec"+
		"\n"+
		"Ti"+
		"\n"+
		" 122 Mwe 215DFFFC            0          2       011288/12000  0 Auth Manager"+
		"\n"+
		" 123 Mwe 215FBCEC            0          1       0 5796/6000   0 AUTH POLICY"+
		"\n"+
		"Fram"+
		"\n"+
		" 124 Mwe 2161E19C            0          2       0 5304/6000   0 Dot1x Mgr"+
		"\n"+
		"Proces"+
		"\n"+
		" 125 Mwe 2165914C            0          1       0 5740/6000   0 802.1x Webauth"+
		"\n"+
		"F"+
		"\n"+
		" 126 Mwe 21670CA4            0          1       0 5756/6000   0 EAP Framework"+
		"\n"+
		" 127 Mwe 2169264C            0          2       0 5272/6000   0 CMD HANDLER"+
		"\n"+
		" 128 Mwe 216D25BC            0          2       0 5212/6000   0 DTP Protocol"+
		"\n"+
		" 129 Mwe 21819124            0          1       0 5644/6000   0 SFF8472"+
		"\n"+
		" 130 Msi 21B20810            0        304       0 5320/6000   0 PI MATM Aging"+
		"\n"+
		"Pr"+
		"\n"+
		" 131 Msi 21C05578            0         32       0 5316/6000   0 EtherChnl"+
		"\n"+
		" 132 Lwe 21CFFA80            0          2       0 5252/6000   0"+
		"\n"+
		"call_home_les_oi"+
		"\n"+
		" 133 Mwe 21D45D68            0          1       023244/24000  0 SMI Director DB"+
		"\n"+
		" PID QTy       PC Runtime (ms)    Invoked   uSecs    Stacks TTY Process"+
		"\n"+
		" 134 Mwe 21D462D8            0          1       0 5620/6000   0 SMI CDP Update"+
		"\n"+
		"H"+
		"\n"+
		" 135 Mwe 21D3BA04            0          1       023144/24000  0 SMI Backup"+
		"\n"+
		"Proce"+
		"\n"+
		" 136 Mwe 21D91184            0          2       011296/12000  0 RG Faults Timer"+
		"\n"+
		" 137 Mwe 21DA0B70            0          2       011296/12000  0 RG Protocol"+
		"\n"+
		"Time"+
		"\n"+
		" 138 Mwe 21DA6874            0          2       011292/12000  0 RG Transport"+
		"\n"+
		"Tim"+
		"\n"+
		" 139 Mwe 21DB4770            0          1       0 5756/6000   0 RG VP"+
		"\n"+
		" 140 Mwe 21DB6C78            0          2       0 5292/6000   0 RG AR"+
		"\n"+
		" 141 Mwe 21DFEAF0            0          3       011112/12000  0 CTS CORE"+
		"\n"+
		" 142 Mwe 21E572F4            0          2       010852/12000  0 SXP CORE"+
		"\n"+
		" 143 Mwe 21E80C8C            0          3       0 5480/6000   0 DHCP Snoopin"+
		"\n"+
		" 144 Mwe 21E8EBDC            0          2       0 8280/9000   0 IP Host Track"+
		"\n"+
		"Pr"+
		"\n"+
		" 145 Mwe 222E8B20            0          2       0 5288/6000   0 AAA Server"+
		"\n"+
		" 146 Mwe 222E41A8            0          1       0 5756/6000   0 AAA ACCT Proc"+
		"\n"+
		" 147 Mwe 222E43D0            0          1       0 5284/6000   0 ACCT Periodic"+
		"\n"+
		"Pr"+
		"\n"+
		" 148 Mwe 222F80B4            0          1       0 5592/6000   0 AAA System Acct"+
		"\n"+
		" 149 Mwe 225380B8            0         60       0 4996/6000   0 CDP Protocol"+
		"\n"+
		" 150 Mwe 22608F1C            0          2       0 5284/6000   0 AAA Dictionary"+
		"\n"+
		"R"+
		"\n"+
		" 151 Mwe 228DC9B0            0          2       011300/12000  0 Ethernet LMI"+
		"\n"+
		" 152 Mwe 228F1E30            0          2       0 8304/9000   0 Ethernet OAM"+
		"\n"+
		"Pro"+
		"\n"+
		" 153 Lwe 229A83C8            0          2       011360/12000  0 CEF switching"+
		"\n"+
		"ba"+
		"\n"+
		" 154 Lwe 229A83C8            0          1       0 2360/3000   0 ADJ NSF process"+
		"\n"+
		" 155 Hwe 22355474            0          2       011280/12000  0 ATM OAM Input"+
		"\n"+
		" PID QTy       PC Runtime (ms)    Invoked   uSecs    Stacks TTY Process"+
		"\n"+
		" 156 Hwe 223544C0            0          2       011280/12000  0 ATM OAM TIMER"+
		"\n"+
		" 157 Mwe 23BE6D1C            0          2       0 5316/6000   0 IPAM/ODAP"+
		"\n"+
		"Events"+
		"\n"+
		" 158 Mwe 22D6BD48            0       9526       011260/12000  0 IPAM Manager"+
		"\n"+
		" 159 Mwe 23BE6D1C            0          2       011316/12000  0 IPAM Events"+
		"\n"+
		" 160 Mwe 22DD5834            0          1       011252/12000  0 IP ARP"+
		"\n"+
		"Adjacency"+
		"\n"+
		" 161 Mwe 22DD6848            4          1    4000 5288/6000   0 IP ARP Retry"+
		"\n"+
		"Age"+
		"\n"+
		"   162 Mwe 22DA7BF4            0          6       011648/12000  0 IP Input"+
		"\n"+
		" 163 Mwe 22DDFD20            0          1       0 5756/6000   0 ICMP event"+
		"\n"+
		"handl"+
		"\n"+
		" 164 Mwe 22E94574            0          3       0 5252/6000   0 PIM register"+
		"\n"+
		"asy"+
		"\n"+
		" 165 Mwe 232138C8            0          3       0 5284/6000   0 MOP Protocols"+
		"\n"+
		" 166 Mwe 233C76E0            0          2       0 5268/6000   0 PPP SIP"+
		"\n"+
		" 167 Mwe 23BE6D1C            0          2       0 5108/6000   0 PPP Bind"+
		"\n"+
		" 168 Mwe 23BE6D1C            0          2       011316/12000  0 PPP IP Route"+
		"\n"+
		" 169 Mwe 2369CE6C            0          1       0 8648/9000   0 HQF TUNNEL"+
		"\n"+
		" 171 Mwe 239B33C8            0          1       011796/12000  0 SSS Manager"+
		"\n"+
		" 172 Mwe 239C09D8            0          1       011784/12000  0 SSS Policy"+
		"\n"+
		"Manag"+
		"\n"+
		" 173 Mwe 239A1114            0          1       0 5652/6000   0 SSS Feature"+
		"\n"+
		"Mana"+
		"\n"+
		" 174 Mwe 239A1210            0       1218       0 5692/6000   0 SSS Feature"+
		"\n"+
		"Time"+
		"\n"+
		" 175 Mwe 23A98260            0          2       011300/12000  0 Spanning Tree"+
		"\n"+
		" 176 Mwe 23D022F8            4          2    200011284/12000  0 SSM connection"+
		"\n"+
		"m"+
		"\n"+
		" 177 Mwe 23E313C8            0          1       011708/12000  0 WAAS Process"+
		"\n"+
		" 178 Lwe 23E782D8            0          1       0 5328/6000   0 X.25 Encaps"+
		"\n"+
		"Mana"+
		"\n"+
		" PID QTy       PC Runtime (ms)    Invoked   uSecs    Stacks TTY Process"+
		"\n"+
		" 179 Mwe 24034A60            0          1       0 5740/6000   0 IPv6 ping"+
		"\n"+
		"proces"+
		"\n"+
		" 180 Mwe 22A17C84            0          6       0 5672/6000   0 FRR Background"+
		"\n"+
		"P"+
		"\n"+
		" 181 Lwe 229A83C8            0          8       0 9480/12000  0 CEF background"+
		"\n"+
		"p"+
		"\n"+
		" 182 Hwe 229A83C8            0          1       011356/12000  0 fib_fib_bfd_sb"+
		"\n"+
		"e"+
		"\n"+
		" 183 Hwe 21096E08            0          2       0 5268/6000   0 IPMUXv4"+
		"\n"+
		" 184 Hwe 2109A06C            0          2       0 5268/6000   0 IPMUXv6"+
		"\n"+
		" 185 Mwe 213FCCF0            0          1       0 5756/6000   0 IPC UDP Input"+
		"\n"+
		" 186 Mwe 229D73E0            0          1       0 8332/9000   0 Tunnel FIB"+
		"\n"+
		" 187 Lwe 22A44634            4        457       810476/12000  0 CEF: IPv4"+
		"\n"+
		"proces"+
		"\n"+
		" 188 Lwe 229A83C8            0          3       0 5360/6000   0 ADJ background"+
		"\n"+
		" 189 Lwe 229A83C8            0          3       011360/12000  0 Collection"+
		"\n"+
		"proce"+
		"\n"+
		" 190 Hwe 2312A604            0          1       0 5776/6000   0 Socket Timers"+
		"\n"+
		" 191 Mwe 2160BFAC            0          1       0 5720/6000   0 Critical Auth"+
		"\n"+
		" 192 Mwe 216639E0            0          2       0 5280/6000   0 Dot1x"+
		"\n"+
		"Supplicant"+
		"\n"+
		" 193 Mwe 2166828C            0          2       0 5264/6000   0 Dot1x"+
		"\n"+
		"Supplicant"+
		"\n"+
		" 194 Mwe 21662F44            0          2       0 5264/6000   0 Dot1x"+
		"\n"+
		"Supplicant"+
		"\n"+
		" 195 Mwe 21A01918            4          2    2000 3772/6000   0 L2MM"+
		"\n"+
		" 196 Mwe 21A03C50            0          1       0 5640/6000   0 MRD"+
		"\n"+
		" 197 Mwe 219F4B18            0          1       0 5648/6000   0 IGMPSN"+
		"\n"+
		" 198 Mwe 23BE6D1C            0          2       0 2320/3000   0 L2X Switching"+
		"\n"+
		"Ev"+
		"\n"+
		" 199 Mwe 21D83798            0          1       0 5780/6000   0 MAB Framework"+
		"\n"+
		" 200 Cwe 21D98520            0          2       011296/12000  0 RG Media Timer"+
		"\n"+
		" PID QTy       PC Runtime (ms)    Invoked   uSecs    Stacks TTY Process"+
		"\n"+
		" 201 Mwe 21DAA158            0          1       011768/12000  0 RG If-Mgr Timer"+
		"\n"+
		" 202 Mwe 237A1B70            0          2       011652/12000  0 Routing"+
		"\n"+
		"Topology"+
		"\n"+
		" 203 Mwe 230E5F04            0          3       0 9332/12000  0 IP RIB Update"+
		"\n"+
		" 204 Mwe 23085F3C            0          8       0 6488/9000   0 IP Background"+
		"\n"+
		" 205 Mwe 230F94F4            0          8       0 7092/9000   0 IP Connected"+
		"\n"+
		"Rou"+
		"\n"+
		" 206 Mwe 22DFE68C            0          1       0 5728/6000   0 IP Traceroute"+
		"\n"+
		" 207 Mwe 228A7048            0          3       0 5040/6000   0 Service Routing"+
		"\n"+
		" 208 Mwe 228BE5B8           12          4    3000 2256/6000   0 SR CapMan"+
		"\n"+
		"Proces"+
		"\n"+
		" 209 Mwe 239554E8            0          1       0 5744/6000   0 SNMP Timers"+
		"\n"+
		" 210 Mwe 238B5314            0          2       0 4812/6000   0 SCTP Main"+
		"\n"+
		"Proces"+
		"\n"+
		" 211 Mwe 2315C638            0          1       011740/12000  0 TCP Timer"+
		"\n"+
		" 212 Lwe 23175FC0            0          1       011800/12000  0 TCP Protocols"+
		"\n"+
		" 213 Mwe 22D0282C            0          2       023228/24000  0 HTTP CORE"+
		"\n"+
		" 214 Mwe 22470554            0          1       0 5648/6000   0 IUA Main"+
		"\n"+
		"Process"+
		"\n"+
		" 215 Mwe 238A56B8            0        313       0 5312/6000   0 RUDPV1 Main"+
		"\n"+
		"Proc"+
		"\n"+
		" 216 Mwe 224795DC            0          1       0 5748/6000   0 bsm_timers"+
		"\n"+
		" 217 Msi 22475380            0        317       0 5732/6000   0 bsm_xmt_proc"+
		"\n"+
		" 218 Hwe 23BE6D1C            0          2       0 5320/6000   0 PPP Compress"+
		"\n"+
		"Inp"+
		"\n"+
		" 219 Hwe 23BE6D1C            0          2       0 5316/6000   0 PPP Compress"+
		"\n"+
		"Res"+
		"\n"+
		" 220 Mwe 225C8D30            0          1       059260/60000  0 COPS"+
		"\n"+
		" 221 Mwe 22816CB0            0          2       0 5284/6000   0 Dialer"+
		"\n"+
		"Forwarder"+
		"\n"+
		" 222 Mwe 229A83C8            0          2       011356/12000  0 ADJ resolve"+
		"\n"+
		"proc"+
		"\n"+
		" PID QTy       PC Runtime (ms)    Invoked   uSecs    Stacks TTY Process"+
		"\n"+
		" 223 Mwe 22BC4F24            0          3       0 5280/6000   0 Flow Exporter"+
		"\n"+
		"Ti"+
		"\n"+
		" 224 Mwe 23F06428            0         11       0 4632/6000   0 Call Home Timer"+
		"\n"+
		" 225 Lwe 229A83C8            0          3       011360/12000  0 MFIB Master"+
		"\n"+
		"back"+
		"\n"+
		" 226 Mwe 22FC9148            0          2       0 8288/9000   0 Multicast"+
		"\n"+
		"Offloa"+
		"\n"+
		" 227 Mwe 2307A6B8            0          1       0 5664/6000   0 RARP Input"+
		"\n"+
		" 228 Mwe 2310C9C0            0          2       0 8264/9000   0 static"+
		"\n"+
		" 229 Mwe 231988F0            0          1       0 8760/9000   0 IP IRDP"+
		"\n"+
		" 230 Mwe 231C6ACC            0          1       0 5796/6000   0 LAPB Process"+
		"\n"+
		" 231 Hwe 233731DC            0          1       0 5600/6000   0 PAD InCall"+
		"\n"+
		" 232 Mwe 23E7A1C0            0          2       011276/12000  0 X.25 Background"+
		"\n"+
		" 233 Mwe 2356C5EC            0         28       0 5196/6000   0 QoS stats"+
		"\n"+
		"proces"+
		"\n"+
		" 234 Mwe 236A38E8            0          2       0 5696/6000   0 HQF Output"+
		"\n"+
		"Shape"+
		"\n"+
		" 235 Mwe 236A39E4            0          2       0 5700/6000   0 HQF Input"+
		"\n"+
		"Shaper"+
		"\n"+
		" 236 Mwe 23C6DC6C            0          1       011724/12000  0 VPDN call"+
		"\n"+
		"manage"+
		"\n"+
		" 238 Mwe 2401D450            0          1       0 8612/9000   0 IPv6 RIB Event"+
		"\n"+
		"H"+
		"\n"+
		" 239 Mwe 220F1014            0         14       0 5032/6000   0"+
		"\n"+
		"CRM_CALL_UPDATE_"+
		"\n"+
		" 241 Mwe 224C4A54            0          2       0 5300/6000   0 AAA Cached"+
		"\n"+
		"Serve"+
		"\n"+
		" 242 Mwe 2282F904            0          2       0 5304/6000   0 ENABLE AAA"+
		"\n"+
		" 243 Mwe 228F581C            0          1       0 5644/6000   0 EM Background"+
		"\n"+
		"Pr"+
		"\n"+
		" 244 Mwe 22D2AD08            0          1       0 5800/6000   0 IDMGR CORE"+
		"\n"+
		" 245 Mwe 2319B610            0          1       0 5772/6000   0 Key chain"+
		"\n"+
		"liveke"+
		"\n"+
		" 246 Mwe 231D9FD4            0          2       0 5304/6000   0 LINE AAA"+
		"\n"+
		" PID QTy       PC Runtime (ms)    Invoked   uSecs    Stacks TTY Process"+
		"\n"+
		" 247 Mwe 231ECEA0            0          2       0 5288/6000   0 LOCAL AAA"+
		"\n"+
		" 248 Mwe 23B42100            0          2       0 5280/6000   0 TPLUS"+
		"\n"+
		" 249 Lsi 24248CFC          684          2  342000 4172/6000   0 NIST rng proc"+
		"\n"+
		" 250 Mwe 242CD98C            0          3       0 5260/6000   0 LDAP process"+
		"\n"+
		" 251 Mwe 234CB04C            0          2       0 5300/6000   0 CSDB Timer"+
		"\n"+
		"proce"+
		"\n"+
		" 252 Lwe 2422FFDC            0          2       0 5628/6000   0 crypto engine"+
		"\n"+
		"pr"+
		"\n"+
		" 253 Mwe 24111AD8           48          4   12000 8156/12000  0 Crypto CA"+
		"\n"+
		" 254 Mwe 24113034            0          1       011656/12000  0 Crypto PKI-CRL"+
		"\n"+
		" 255 Mwe 24253364            0          1       011664/12000  0 encrypt proc"+
		"\n"+
		" 256 Lwe 24255500            0          3       0 5408/6000   0 crypto sw pk"+
		"\n"+
		"pro"+
		"\n"+
		" 257 Lwe 21071E70            0          1       0 8668/9000   0 Licensing MIB"+
		"\n"+
		"pr"+
		"\n"+
		" 258 Mwe 215D0AB4            0          2       0 5316/6000   0 Control-plane"+
		"\n"+
		"ho"+
		"\n"+
		" 259 Mwe 21BAEC7C            0          1       0 5628/6000   0 PM Callback"+
		"\n"+
		" 260 Mwe 21E8B158            0         27       0 5276/6000   0 dhcp snooping"+
		"\n"+
		"sw"+
		"\n"+
		" 262 Mwe 225E96C0            0          2       0 5264/6000   0 AAA SEND STOP"+
		"\n"+
		"EV"+
		"\n"+
		" 263 Mwe 225F45BC            0          1       011760/12000  0 Test AAA Client"+
		"\n"+
		" 264 Mwe 23F06428            0          4       0 7048/9000   0 EEM ED Routing"+
		"\n"+
		" 265 Mwe 23F06428            4         11     363 7040/9000   0 EEM ED Syslog"+
		"\n"+
		" 266 Mwe 23F06428            0          4       0 7048/9000   0 EEM ED NHRP"+
		"\n"+
		" 267 Mwe 23F06428            0          4       0 7036/9000   0 EEM ED Track"+
		"\n"+
		" 268 Mwe 23F06428            0          4       0 7032/9000   0 EEM ED Resource"+
		"\n"+
		" 269 Msi 23786E88            0         33       0 5312/6000   0 RMON Recycle"+
		"\n"+
		"Pro"+
		"\n"+
		" PID QTy       PC Runtime (ms)    Invoked   uSecs    Stacks TTY Process"+
		"\n"+
		" 270 Mwe 23791720            0          2       0 5300/6000   0 RMON Deferred"+
		"\n"+
		"Se"+
		"\n"+
		" 271 Mwe 23AA4790            0          1       0 5676/6000   0 Syslog Traps"+
		"\n"+
		" 272 Mwe 23E4D048            0          1       0 5796/6000   0 WAN"+
		"\n"+
		"Optimization"+
		"\n"+
		" 274 Mwe 21C12600            8          2    4000 3040/6000   0 VLAN Manager"+
		"\n"+
		" 276 Mwe 21DCF9D4            0          3       011064/12000  0 RBM CORE"+
		"\n"+
		" 277 Hwe 21E53FD8            0          3       0 4880/6000   0 CTS credentials"+
		"\n"+
		" 278 Mwe 23F06428            8         42     190 4096/6000   0 EEM Server"+
		"\n"+
		" 279 Mwe 23F06428            8         13     615 4568/6000   0 Call Home"+
		"\n"+
		"proces"+
		"\n"+
		" 280 Mwe 23F06428            4          3    1333 7584/9000   0 EEM Policy"+
		"\n"+
		"Direc"+
		"\n"+
		"   281 Mwe 2107D238            0          1       023032/24000  0 LICENSE AGENT"+
		"\n"+
		" 282 Mwe 23F06428            0          4       0 7040/9000   0 EEM ED CLI"+
		"\n"+
		" 283 Mwe 23F06428            0          4       0 7036/9000   0 EEM ED Counter"+
		"\n"+
		" 284 Mwe 23F06428            0          4       0 7028/9000   0 EEM ED"+
		"\n"+
		"Interface"+
		"\n"+
		" 285 Mwe 23F06428            0          4       0 7036/9000   0 EEM ED IOSWD"+
		"\n"+
		" 286 Mwe 23F06428            0          4       0 7036/9000   0 EEM ED None"+
		"\n"+
		" 287 Mwe 23F06428            0          4       0 7036/9000   0 EEM ED OIR"+
		"\n"+
		" 288 Mwe 23F06428            0          4       0 6820/9000   0 EEM ED RF"+
		"\n"+
		" 289 Mwe 23F06428            0          4       0 7028/9000   0 EEM ED SNMP"+
		"\n"+
		" 290 Mwe 23F06428            4          4    1000 7036/9000   0 EEM ED SNMP"+
		"\n"+
		"Obje"+
		"\n"+
		" 291 Mwe 23F06428            0          4       0 7044/9000   0 EEM ED SNMP"+
		"\n"+
		"Noti"+
		"\n"+
		" 292 Mwe 23F06428            0          9       0 7020/9000   0 EEM ED Timer"+
		"\n"+
		" 293 Mwe 23F06428            0          4       0 7060/9000   0 EEM ED Test"+
		"\n"+
		" PID QTy       PC Runtime (ms)    Invoked   uSecs    Stacks TTY Process"+
		"\n"+
		" 294 Mwe 23F06428            0          4       0 7060/9000   0 EEM ED Config"+
		"\n"+
		" 295 Mwe 23F06428            0          4       0 7060/9000   0 EEM ED Env"+
		"\n"+
		" 297 Mwe 23F06428            0          4       0 7012/9000   0 EEM ED Nf"+
		"\n"+
		" 298 Mwe 22D8785C            0          3       011288/12000  0 Syslog"+
		"\n"+
		" 299 Mwe 23F06428            0          4       0 7036/9000   0 EEM ED RPC"+
		"\n"+
		" 300 Hwe 21CC0380            0          1       023004/24000  0 tHUB"+
		"\n"+
		" 301 Mwe 22E59390            0          2       011152/12000  0 MRIB Process"+
		"\n"+
		" 302 Mwe 2138EE30            0          1       0 2292/3000   0 Async write"+
		"\n"+
		"proc"+
		"\n"+
		" 303 Mwe 2138EE30            0          1       0 2296/3000   0 Async write"+
		"\n"+
		"proc"+
		"\n"+
		" 304 Mwe 2138EE30            0          1       0 2292/3000   0 Async write"+
		"\n"+
		"proc"+
		"\n"+
		" 305 Mwe 2138EE30            0          1       0 2296/3000   0 Async write"+
		"\n"+
		"proc"+
		"\n"+
		" 306 Msi 21388520            0          6       0 2756/3000   0 DFS flush"+
		"\n"+
		"period"+
		"\n"+
		" 307 Mwe 23F06428            0          5       0 4144/6000   0 EEM Helper"+
		"\n"+
		"Threa";
		

	//General
		
	public final String fastethernet_prot = "Fast Ethernet";
	/**
	 * Sending_CDP_packets and CDP_enabled_2 hold identical text in separate fields. Holdtime_CDP
	 * is worded differently from CDP_enabled_3 ('Holdtime is' against 'Sending a holdtime value
	 * of'), so those two are not substitutes.
	 */
	public final String Sending_CDP_packets = "Sending CDP packets every 60 seconds";
	public final String Holdtime_CDP = "Holdtime is 180 seconds";
	/**
	 * Status word in capitals. The interface fragments above hold no status words of their own.
	 */
	public final String UP_STS = "UP";
	
	/**
	 * Starts with a space before the percent sign, unlike CMD_IIDAM and the other error messages
	 * below, which begin with the percent sign itself.
	 */
	public final String CDP_disable = " % CDP is not enabled";
	
	/**
	 * The four lines of the global summary as separate fields, with no line breaks or indentation.
	 * CDPMSG holds the same text as one formatted block.
	 */
	public final String CDP_enabled_1 = "Global CDP information:";
	public final String CDP_enabled_2 = "Sending CDP packets every 60 seconds";
	public final String CDP_enabled_3 = "Sending a holdtime value of 180 seconds";
	public final String CDP_enabled_4 = "Sending CDPv2 advertisements is  enabled";
	
	
	/**
	 * Labels for a neighbour detail entry. They end without a colon, and CDP_COLON is a lone
	 * colon, so a label, the colon and a value have to be joined piece by piece. CDP_DEVICE_ID,
	 * CDP_COLON and ' R2' give 'Device ID: R2'.
	 */
	public final String CDP_DEVICE_ID = "Device ID";
	public final String CDP_COLON = ":";
	/**
	 * CDP_ENTRYADDRSS and CDP_IPaddress are bare labels with no colon; CDP_COLON or other text has
	 * to follow them.
	 */
	public final String CDP_ENTRYADDRSS = "Entry address(es)";
	public final String CDP_IPaddress = "IP address";
	/**
	 * Complete fixed line. The platform and capability values sit inside the literal, so every
	 * entry built with it reports the same neighbour type.
	 */
	public final String CDP_Platform = "Platform: Cisco 3640,Capabilities Router Switch IGMP";
	public final String CDP_PORTER_ID = "Port ID (outgoing port)";
	/**
	 * CDP_Holdtime and CDP_Version are single words; the hold-time figure and version text are not
	 * stored here.
	 */
	public final String CDP_Holdtime = "Holdtime";
	public final String CDP_Version = "Version";
	/**
	 * CDP_certificate ends with a space and CDP_certificate_1 starts with one. Joining them
	 * directly leaves two spaces between 'Software' and 'Version'. CDP_fc2 holds the release tag
	 * on its own.
	 */
	public final String CDP_certificate = "Cisco IOS Software, 3600 Software " ;
	public final String CDP_certificate_1 = " Version 12.4(16a), RELEASE SOFTWARE";
	public final String CDP_fc2 = "(fc2)";
	public final String CDP_tech_certificate = "Technical Support: http://www.cisco.com/techsupport";
	public final String CDP_tech_certificate_copyright = "Copyright (c) 1986-2007 by Cisco Systems, Inc.";
	public final String CDP_complie = " Compiled Mon 10-Sep-07 12:25 by prod_rel_team";
	/**
	 * Three labels ending in a colon with no trailing space. A value appended directly sits
	 * against the colon unless it brings its own space.
	 */
	public final String CDP_advertisement_version ="advertisement_version:";
	public final String CDP_mgmtdomain_version = "VTP Management Domain:";
	public final String CDP_duplex = "Duplex:";
	
	
	/**
	 * Static, unlike most fields, so it is read as Constant.CDP_neighbours without an instance.
	 * Its value is compiled into any class that reads it that way, and changing it means
	 * recompiling those classes. It holds three legend lines separated by \n, with the
	 * continuation lines indented so they start under the first code.
	 */
	public static final String CDP_neighbours = "Capability Codes: R - Router, T - Trans Bridge, B - Source Route Bridge"+"\n"+
	                  "                  S - Switch, H - Host, I - IGMP, r - Repeater, P - Phone,"+"\n"+
	                  "                  D - Remote, C - CVTA, M - Two-port Mac Relay";
	/**
	 * Router variant of the legend. The first line is the same, and the second line stops after 'r
	 * - Repeater', giving two lines instead of three.
	 */
	public static final String CDP_neighbours_router  = "Capability Codes: R - Router, T - Trans Bridge, B - Source Route Bridge"+"\n"+
	                  "                  S - Switch, H - Host, I - IGMP, r - Repeater";
	
	/**
	 * Column labels with spaces on one or both sides; CDP_PORTR_ID has none. They are pieces of a
	 * header line. CDP_Neghbrs_2 holds a full header with its own fixed spacing.
	 */
	public final String CDP_LclInr = " Local Intrfce";
	public final String CDP_Capability = " Capability ";
	public final String CDP_Platfrm = " Platform ";
	public final String CDP_PORTR_ID = "Port ID";
	
	//debug frame-relay
	
	public final String Frme_1 = "StEnq, myseq $ctr$, yourseen $ctr-1$, DTE up";
	/**
	 * The Frme_ lines reproduce a debug trace. Frme_1, Frme_6 and Frme_9 contain the literal
	 * markers $ctr$ and $ctr-1$. Java treats these as ordinary characters, so they print as
	 * written unless the text is changed before display.
	 */
	public final String Frme_2 = "datagramstart = 0xF5A01D94, datagramsize = 13";
	public final String Frme_3 = "FR encap = 0xFCF10309";
	/**
	 * Frme_4 and Frme_5 hold the same text, as do Frme_7 and Frme_8. Each pair is two separate
	 * fields, so changing one does not change its twin.
	 */
	public final String Frme_4 = " 00 75 01 01 01 03 02 1B 1A ";
	public final String Frme_5 = " 00 75 01 01 01 03 02 1B 1A ";
	public final String Frme_6 = "Status, myseq $ctr$, pak size 13";
	public final String Frme_7 = "RT IE 1, length 1, type 1";
	public final String Frme_8 = "RT IE 1, length 1, type 1";
	/**
	 * Ends with 'myseq' and no number after it, and Frme_10 ends with a comma. Both lines are left
	 * open at the end for more text.
	 */
	public final String Frme_9 = "KA IE 3, length 2, yourseq $ctr$, myseq";
	public final String Frme_10 = " PVC IE 0x7 , length 0x6 ,";
	
	
	
	/**
	 * CDP_Neghbrs and CDP_Neghbrs_1 hold the two lines of CDP_neighbours_router as separate
	 * fields, without its newline and indentation. CDP_Neghbrs_1 starts at 'S - Switch' with no
	 * leading spaces.
	 */
	public final String CDP_Neghbrs = "Capability Codes: R - Router, T - Trans Bridge, B - Source Route Bridge";
	public final String CDP_Neghbrs_1 = "S - Switch, H - Host, I - IGMP, r - Repeater";
	/**
	 * Column header with fixed spacing; rows printed under it must use the same widths to stay
	 * aligned.
	 */
	public final String CDP_Neghbrs_2 = "Device ID   Local Intrfce          Holdtme        Capability  Platform  Port ID";
	
	
	/**
	 * Static and a compile-time constant, so classes reading it as Constant.CMD_IIDAM get the text
	 * inlined and must be recompiled after a change. The caret the message mentions is not in the
	 * string; a marker line has to be printed separately.
	 */
	public final static String  CMD_IIDAM= "% Invalid input detected at '^' marker.";
	
	/**
	 * The range message is split into three static pieces. The character position follows the
	 * first, and the out-of-range number sits between the second's '(' and the third's ')'.
	 * Position 1 and number 5000 give '% Command rejected: Bad instance list: Character #1
	 * delimits a number(5000) out side the range 1 to 4094'.
	 */
	public final static String STP_ERR_VLN_OUT_RNG = "% Command rejected: Bad instance list: Character #";
	public final static String STP_ERR_VLN_OUT_RNG_1 =" delimits a number(";
	public final static String STP_ERR_VLN_OUT_RNG_2 =") out side the range 1 to 4094";
	/**
	 * Two fixed SSH error texts, both starting with '% ' as CMD_IIDAM does.
	 */
	public final static String SSH_ERR_MSG_MOD = "% Connection refused by remote host";
	public final static String SSH_ERR_MSG = "% No user Specified nor available for SSH client";
	
	/**
	 * The VLAN_ fragments carry their own line breaks and indentation: VLAN_2 starts with a
	 * newline and two spaces, and VLAN_2_SUB2 ends with a newline. Name, VLAN_1, 'up',
	 * VLAN_1_SUB1, 'up', VLAN_2, address, VLAN_2_SUB1, address and VLAN_2_SUB2, in that order,
	 * give the status line and then the indented hardware line, each ended by a newline.
	 */
	public final String VLAN_1 = " is ";
	public final String VLAN_1_SUB1=", line protocol is ";
	public final String VLAN_2 = "\n  Hardware is EtherSVI, address is ";
	public final String VLAN_2_SUB1= " (bia ";
	public final String VLAN_2_SUB2=")\n";
	/**
	 * Indented but with no trailing newline. The address and prefix appended after it must end the
	 * line before VLAN_4 starts the next one.
	 */
	public final String VLAN_3 = "  Internet address is ";
	/**
	 * VLAN_4 indents with two spaces, and VLAN_4_SUB1 ends with a comma and a newline. Bandwidth
	 * 1000000 gives '  MTU 1500 bytes, BW 1000000 Kbit/sec, DLY 100 usec,' followed by a line
	 * break.
	 */
	public final String VLAN_4 = "  MTU 1500 bytes, BW ";
	public final String VLAN_4_SUB1 = " Kbit/sec, DLY 100 usec,\n";
	/**
	 * Remaining lines of the VLAN block, each ending in \n, the last one included, so text
	 * appended after it starts on a new line.
	 */
	public final String VLAN_5 = 
			"     reliability 255/255, txload 1/255, rxload 1/255\n"+
			            "  Encapsulation ARPA, loopback not set\n" +
			          "  ARP type: ARPA, ARP Timeout 04:00:00\n"+
			          "  Last input never, output never, output hang never\n"+
			          "  Last clearing of 'show interface' counters never\n"+
			          "  Input queue: 0/75/0/0 (size/max/drops/flushes); Total output drops: 0\n"+
			          "  Queueing strategy: fifo\n"+
			          "  Output queue: 0/40 (size/max)\n"+
			          "  5  minute input rate 0 bits/sec, 0 packets/sec\n"+
			          "  5 minute output rate 0 bits/sec, 0 packets/sec\n"+
			       "     0 packets input, 0 bytes, 0 no buffer\n"+
			       "     Received 0 broadcasts (0 IP multicasts)\n"+
			       "     0 runts, 0 giants, 0 throttles\n"+
			       "     0 input errors, 0 CRC, 0 frame, 0 overrun, 0 ignored\n"+
			       "     0 packets output, 0 bytes, 0 underruns\n"+
			       "     0 output errors, 0 interface resets\n"+
			       "     0 output buffer failures, 0 output buffers swapped out\n";
	
	
	/**
	 * Static field holding one long literal that nothing in this class interprets. Being static,
	 * it is shared by all instances and is not written out when an instance is serialized.
	 */
	public final static String strTeam="IC0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLVxufCAgT3VyIFNpbXVsYXRvciBEZXZlbG9wbWVudCBUZWFtICAgICAgIHxcbiAtLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS1cbnwgIEFiZHVsIEhhZml6IFJhdGhvcmUgICAgICAgICAgICAgICAgICB8XG58ICBBbnNodW1hbiBTaW5naCAgICAgICAgICAgICAgICAgICAgICAgfFxufCAgRGVlcGFrIEt1bWFyIFNoYXJtYSAgICAgICAgICAgICAgICAgIHxcbnwgIERoYW5hbmphaSBHaXJpICAgICAgICAgICAgICAgICAgICAgICB8XG58ICBNLk0uSy5WZXJtYSAgICAgICAgICAgICAgICAgICAgICAgICAgfFxufCAgTWFuaXNoYSBTYXRpamEgICAgICAgICAgICAgICAgICAgICAgIHxcbnwgIE1lZ2hhIEdyb3ZlciAgICAgICAgICAgICAgICAgICAgICAgICB8XG58ICBOYW1yYXRhIENoYW5kICAgICAgICAgICAgICAgICAgICAgICAgfFxufCAgUHJha2hhciBEd2l2ZWRpICAgICAgICAgICAgICAgICAgICAgIHxcbnwgIFByZWV0aSBNYWRhYW4gICAgICAgICAgICAgICAgICAgICAgICB8XG58ICBWaXBpbiBLdW1hciAgICAgICAgICAgICAgICAgICAgICAgICAgfFxufCAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgIHxcbiAtLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS1cbnwgIE91ciBBdXRob3JpbmcgVG9vbCBEZXZlbG9wbWVudCBUZWFtICB8XG4gLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tXG58ICBBbmphbGkgR3VsYXRpICAgICAgICAgICAgICAgICAgICAgICAgfFxufCAgWW9nZXNoIEt1bWFyICAgICAgICAgICAgICAgICAgICAgICAgIHxcbnwgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICB8XG4gLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tXG58ICBPdXIgUUEgVGVhbSAgICAgICAgICAgICAgICAgICAgICAgICAgfFxuIC0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLVxufCAgQWtzaGF5IENoYXVkaGFyeSAgICAgICAgICAgICAgICAgICAgIHxcbnwgIEFwYXJuYSBEaXZ2ZWxhICAgICAgICAgICAgICAgICAgICAgICB8XG58ICBCaHVtaWthIEd1Z2xpYW5pICAgICAgICAgICAgICAgICAgICAgfFxufCAgTmlzaGFudCBLdW1hciAgICAgICAgICAgICAgICAgICAgICAgIHxcbnwgIFNhdGlzaCBCaXNsYSAgICAgICAgICAgICAgICAgICAgICAgICB8XG58ICBTb2hhbiBLdW1hciAgICAgICAgICAgICAgICAgICAgICAgICAgfFxufCAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgIHxcbiAtLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS1cbnwgIE91ciBNYW5hZ2VtZW50IFRlYW0gICAgICAgICAgICAgICAgICB8XG4gLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tXG58ICBDaGV0YW4gQ2hhcmxlcyAgICAgICAgICAgICAgICAgICAgICAgfFxufCAgUm9oaXQgU2V0aGkgICAgICAgICAgICAgICAgICAgICAgICAgIHxcbnwgIFByaXlhIEFnYXJ3YWwgICAgICAgICAgICAgICAgICAgICAgICB8XG58ICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgfFxuIC0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLVxufCAgT3VyIFNNRSAgICAgICAgVGVhbSAgICAgICAgICAgICAgICAgIHxcbiAtLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS1cbnwgIE5hdmVlbiBBcnlhICAgICAgICAgICAgICAgICAgICAgICAgICB8XG58ICBUYXJpcXVlIFNoYWtpbCAgICAgICAgICAgICAgICAgICAgICAgfFxufCAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgIHxcbiAtLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS0tLS1cbg==";
	//ShowgigabitEthernet members
	
	
	public final String Giga_1 =" is ";
	/**
	 * The Giga_ fragments resemble the VLAN_ ones but differ in spacing. Giga_2 has no space after
	 * 'address is', and Giga_2_SUB1 has none around '(bia', so the address values must supply
	 * them. Giga_3 and Giga_4 have neither indentation nor a line break, so whoever joins them has
	 * to end each line.
	 */
	public final String Giga_1_SUB1 =", line protocol is ";
	public final String Giga_2 ="\nHardware is EtherSVI, address is";
	public final String Giga_2_SUB1 =  "(bia"  ;
	public final String Giga_2_SUB2 =")\n";
	public final String Giga_3 =  "Internet address is ";
	public final String Giga_4="MTU 1500 bytes, BW ";
	/**
	 * Delay is fixed at 10 in the literal, against 100 in VLAN_4_SUB1, and the suffix ends without
	 * a newline.
	 */
	public final String Giga_4_SUB1 = " Kbit/sec, DLY 10 usec,";
	/**
	 * Joined with '\n' char literals. Adding a char to a String appends that character, so the
	 * result matches using "\n" strings. The first line starts with a tab, the counter lines with
	 * three spaces and the others with none, and no newline follows the last line.
	 */
	public final String Giga_5="\treliability 255/255, txload 1/255, rxload 1/255"+'\n'+
            "Encapsulation ARPA, loopback not set"+'\n'+
          "ARP type: ARPA, ARP Timeout 04:00:00"+'\n'+
          "Last input never, output never, output hang never"+'\n'+
          "Last clearing of 'show interface' counters never"+'\n'+
          "Input queue: 0/75/0/0 (size/max/drops/flushes); Total output drops: 0"+'\n'+
          "Queueing strategy: fifo"+'\n'+
          "Output queue: 0/40 (size/max)"+'\n'+
          "5 minute input rate 0 bits/sec, 0 packets/sec"+'\n'+
          "5 minute output rate 0 bits/sec, 0 packets/sec"+'\n'+
       "   0 packets input, 0 bytes, 0 no buffer"+'\n'+
       "   Received 0 broadcasts, 0 runts, 0 giants, 0 throttles"+'\n'+
       "   0 input errors, 0 CRC, 0 frame, 0 overrun, 0 ignored"+'\n'+
       "   1 packets output, 77 bytes, 0 underruns"+'\n'+
       "   0 output errors, 1 interface resets"+'\n'+
       "   0 output buffer failures, 0 output buffers swapped out";
	
	//Members IP Interface Interface
	
	public final String IP_INTERFACE_1 ="  Internet address is ";
	/**
	 * The second line stops at 'Address determined by' with nothing after it, so the method of
	 * assignment has to be appended. IP_INTERFACE_2_1 then supplies the MTU line and ends with a
	 * newline plus a single space.
	 */
	public final String IP_INTERFACE_2 ="  Broadcast address is 255.255.255.255"+
			'\n'+
		"  Address determined by";
	/**
	 * The '\n' char in the middle ends the MTU line, and the single space after it starts the next
	 * line one column in.
	 */
	public final String IP_INTERFACE_2_1 =  "  MTU is 1500 bytes"+'\n' +
                               " ";
	
	
	/**
	 * Starts with one space where the neighbouring lines start with two, so a line built from it
	 * is indented one column less unless extra space is added.
	 */
	public final String IP_INTERFACE_2_3 = " Helper address is ";
			
	public final String IP_INTERFACE_2_2 = "  Directed broadcast forwarding is disabled";
	
	/**
	 * Ends in a space for the list of joined groups. It has no newline, so the list text must end
	 * the line.
	 */
	public final String IP_INTERFACE_3 = "  Multicast reserved groups joined: ";
	/**
	 * Three alternative NAT status lines, each ending in a newline; only one of them fits any
	 * single interface state.
	 */
	public final String IP_INTERFACE_4_NAT_INSIDE = "  Network address translation is enabled, interface in domain inside"+"\n";
	public final String IP_INTERFACE_4_NAT_OUTSIDE = "  Network address translation is enabled, interface in domain outside"+"\n";
	public final String IP_INTERFACE_4_NAT_DISABLED="  Network address translation is disabled"+"\n";
	/**
	 * Ends without a newline after its last line, unlike the NAT and access-list lines, which each
	 * end in one.
	 */
	public final String IP_INTERFACE_5 =
			   "  BGP Policy Mapping is disabled\n"+
	                                          "  Input features: MCI Check\n"+
	                                          "  Output features: Post-Ingress-NetFlow\n"+
	                                          "  IPv4 WCCP Redirect outbound is disabled\n"+
	                                          "  IPv4 WCCP Redirect inbound is disabled\n"+
	                                          "  IPv4 WCCP Redirect exclude is disabled";
	
	/**
	 * IP_INTERFACE_4_OUT and IP_INTERFACE_4 are identical. IP_INTERFACE_4_IN has two spaces after
	 * 'Inbound', which makes its eight-character lead-in the same width as 'Outgoing', so the rest
	 * of the two lines lines up.
	 */
	public final String IP_INTERFACE_4_OUT = "  Outgoing access list is not set"+"\n";
	
	public final String IP_INTERFACE_4 = "  Outgoing access list is not set"+"\n";
	
	public final String IP_INTERFACE_4_IN = "  Inbound  access list is not set"+"\n";
	/**
	 * Long block of fixed feature settings, each line ending with a newline. None of these states
	 * can vary per interface without editing the literal.
	 */
	public final String IP_INTERFACE_4_PROXY = "  Proxy ARP is enabled"+"\n"+
			"  Local Proxy ARP is disabled"+"\n"+
			"  Security level is default"+"\n"+
			"  Split horizon is enabled"+"\n"+
			"  ICMP redirects are always sent"+"\n"+
			"  ICMP unreachables are always sent"+"\n"+
			"  ICMP mask replies are never sent"+"\n"+
			"  IP fast switching is enabled"+"\n"+
			"  IP fast switching on the same interface is disabled"+"\n"+
			"  IP Flow switching is disabled"+"\n"+
			"  IP CEF switching is enabled"+"\n"+
			"  IP CEF Fast switching turbo vector"+"\n"+
			"  IP multicast fast switching is enabled"+"\n"+
			"  IP multicast distributed fast switching is disabled"+"\n"+
			"  IP route-cache flags are Fast, CEF"+"\n"+
			"  Router Discovery is disabled"+"\n"+
			"  IP output packet accounting is disabled"+"\n"+
			"  IP access violation accounting is disabled"+"\n"+
			"  TCP/IP header compression is disabled"+"\n"+
			"  RTP/IP header compression is disabled"+"\n"+
			"  Policy routing is disabled"+"\n";
	
	/**
	 * Static prompt text over three lines, with the second and third starting with a space. It
	 * names the range 360 to 4096 but holds only text, so no check of a chosen key size happens
	 * here.
	 */
	public static final String CryptoKeyDescription="Choose the size of the key modulus in the range of 360 to 4096 for your\n"+
											 " General Purpose Keys. Choosing a key modulus greater than 512 may take\n"+
											 " a few minutes."
											 ;

	/**
	 * Three static file names that differ only by R1 or R2 inserted before _License.lic. They are
	 * bare names with no directory, so where the file is looked for depends on the code that uses
	 * them.
	 */
	public  static final String DATAK9_FILE_NAME = "2901_License.lic";
	public static final String DATAK9_R1_FILE_NAME = "2901_R1_License.lic";
	public static final String DATAK9_R2_FILE_NAME = "2901_R2_License.lic";
	
}
