package com.melvitro.vo;

import java.io.Serializable;

import org.jdom.Element;

/**
 * One entry of the command tree: a command.xml element, one word per level, with the mode it is
 * valid in and the mode and prompt it leads to.
 *
 * The queries read this class by reflection as well as through JXPath bean properties. Declared
 * field 0 must be mstrModeAt and fields 1 to 15 must be mstrCmdLevelName1 to mstrCmdLevelName15, in
 * that order, with no field (static ones included) before them; word i of a command is matched
 * against declared field i. Every field name equals the property name of its getter.
 */
public class CommandLevels implements Serializable {

	/**
	 * Mode in which the command is valid (attribute mode_at). Must stay declared field 0.
	 */
	private String mstrModeAt;
	private String mstrCmdLevelName1;
	private String mstrCmdLevelName2;
	private String mstrCmdLevelName3;
	private String mstrCmdLevelName4;
	private String mstrCmdLevelName5;
	private String mstrCmdLevelName6;
	private String mstrCmdLevelName7;
	private String mstrCmdLevelName8;
	private String mstrCmdLevelName9;
	private String mstrCmdLevelName10;
	private String mstrCmdLevelName11;
	private String mstrCmdLevelName12;
	private String mstrCmdLevelName13;
	private String mstrCmdLevelName14;
	private String mstrCmdLevelName15;

	/**
	 * Help text shown next to the word of the same level (attributes help_1 to help_15).
	 */
	private String mstrHelp1;
	private String mstrHelp2;
	private String mstrHelp3;
	private String mstrHelp4;
	private String mstrHelp5;
	private String mstrHelp6;
	private String mstrHelp7;
	private String mstrHelp8;
	private String mstrHelp9;
	private String mstrHelp10;
	private String mstrHelp11;
	private String mstrHelp12;
	private String mstrHelp13;
	private String mstrHelp14;
	private String mstrHelp15;

	/**
	 * Device type the entry belongs to: r, s or p (attribute device).
	 */
	private String mstrDevice;

	/**
	 * "t" for the "no" form of the command, "f" otherwise (attribute no, "f" when absent). Never
	 * null, because the queries test mstrNo='t' or mstrNo='f'.
	 */
	private String mstrNo;

	/**
	 * Serial encapsulation the entry is limited to, ppp or fr; "" for any (attribute l2p).
	 */
	private String mstrL2P;

	/**
	 * Mode after the command has run (attribute mode_to).
	 */
	private String mstrModeTo;

	/**
	 * Prompt suffix after the command has run, e.g. "(config)#" (attribute prompt_to).
	 */
	private String mstrPromptTo;

	private static final long serialVersionUID = 1L;

	/**
	 * Reads the entry from its command.xml element. Absent level names and help texts stay null.
	 */
	public CommandLevels(Element element) {
		mstrModeAt = element.getAttributeValue("mode_at");
		mstrCmdLevelName1 = element.getAttributeValue("lvl_name_1");
		mstrCmdLevelName2 = element.getAttributeValue("lvl_name_2");
		mstrCmdLevelName3 = element.getAttributeValue("lvl_name_3");
		mstrCmdLevelName4 = element.getAttributeValue("lvl_name_4");
		mstrCmdLevelName5 = element.getAttributeValue("lvl_name_5");
		mstrCmdLevelName6 = element.getAttributeValue("lvl_name_6");
		mstrCmdLevelName7 = element.getAttributeValue("lvl_name_7");
		mstrCmdLevelName8 = element.getAttributeValue("lvl_name_8");
		mstrCmdLevelName9 = element.getAttributeValue("lvl_name_9");
		mstrCmdLevelName10 = element.getAttributeValue("lvl_name_10");
		mstrCmdLevelName11 = element.getAttributeValue("lvl_name_11");
		mstrCmdLevelName12 = element.getAttributeValue("lvl_name_12");
		mstrCmdLevelName13 = element.getAttributeValue("lvl_name_13");
		mstrCmdLevelName14 = element.getAttributeValue("lvl_name_14");
		mstrCmdLevelName15 = element.getAttributeValue("lvl_name_15");
		mstrHelp1 = element.getAttributeValue("help_1");
		mstrHelp2 = element.getAttributeValue("help_2");
		mstrHelp3 = element.getAttributeValue("help_3");
		mstrHelp4 = element.getAttributeValue("help_4");
		mstrHelp5 = element.getAttributeValue("help_5");
		mstrHelp6 = element.getAttributeValue("help_6");
		mstrHelp7 = element.getAttributeValue("help_7");
		mstrHelp8 = element.getAttributeValue("help_8");
		mstrHelp9 = element.getAttributeValue("help_9");
		mstrHelp10 = element.getAttributeValue("help_10");
		mstrHelp11 = element.getAttributeValue("help_11");
		mstrHelp12 = element.getAttributeValue("help_12");
		mstrHelp13 = element.getAttributeValue("help_13");
		mstrHelp14 = element.getAttributeValue("help_14");
		mstrHelp15 = element.getAttributeValue("help_15");
		mstrDevice = element.getAttributeValue("device");
		mstrNo = element.getAttributeValue("no", "f");
		mstrL2P = element.getAttributeValue("l2p", "");
		mstrModeTo = element.getAttributeValue("mode_to");
		mstrPromptTo = element.getAttributeValue("prompt_to");
	}

	public String getMstrModeAt() {
		return mstrModeAt;
	}

	public String getMstrCmdLevelName1() {
		return mstrCmdLevelName1;
	}

	public String getMstrCmdLevelName2() {
		return mstrCmdLevelName2;
	}

	public String getMstrCmdLevelName3() {
		return mstrCmdLevelName3;
	}

	public String getMstrCmdLevelName4() {
		return mstrCmdLevelName4;
	}

	public String getMstrCmdLevelName5() {
		return mstrCmdLevelName5;
	}

	public String getMstrCmdLevelName6() {
		return mstrCmdLevelName6;
	}

	public String getMstrCmdLevelName7() {
		return mstrCmdLevelName7;
	}

	public String getMstrCmdLevelName8() {
		return mstrCmdLevelName8;
	}

	public String getMstrCmdLevelName9() {
		return mstrCmdLevelName9;
	}

	public String getMstrCmdLevelName10() {
		return mstrCmdLevelName10;
	}

	public String getMstrCmdLevelName11() {
		return mstrCmdLevelName11;
	}

	public String getMstrCmdLevelName12() {
		return mstrCmdLevelName12;
	}

	public String getMstrCmdLevelName13() {
		return mstrCmdLevelName13;
	}

	public String getMstrCmdLevelName14() {
		return mstrCmdLevelName14;
	}

	public String getMstrCmdLevelName15() {
		return mstrCmdLevelName15;
	}

	public String getMstrHelp1() {
		return mstrHelp1;
	}

	public String getMstrHelp2() {
		return mstrHelp2;
	}

	public String getMstrHelp3() {
		return mstrHelp3;
	}

	public String getMstrHelp4() {
		return mstrHelp4;
	}

	public String getMstrHelp5() {
		return mstrHelp5;
	}

	public String getMstrHelp6() {
		return mstrHelp6;
	}

	public String getMstrHelp7() {
		return mstrHelp7;
	}

	public String getMstrHelp8() {
		return mstrHelp8;
	}

	public String getMstrHelp9() {
		return mstrHelp9;
	}

	public String getMstrHelp10() {
		return mstrHelp10;
	}

	public String getMstrHelp11() {
		return mstrHelp11;
	}

	public String getMstrHelp12() {
		return mstrHelp12;
	}

	public String getMstrHelp13() {
		return mstrHelp13;
	}

	public String getMstrHelp14() {
		return mstrHelp14;
	}

	public String getMstrHelp15() {
		return mstrHelp15;
	}

	public String getMstrDevice() {
		return mstrDevice;
	}

	public String getMstrNo() {
		return mstrNo;
	}

	public String getMstrL2P() {
		return mstrL2P;
	}

	public String getMstrModeTo() {
		return mstrModeTo;
	}

	public String getMstrPromptTo() {
		return mstrPromptTo;
	}
}
