/*
 * Holds process-wide settings as static fields of a class with no methods. It holds shared maps of
 * parsed JDOM documents, mutable paths and flags that any code may reassign at runtime, and paths
 * resolved once from the working directory at class initialization. It also holds dotted subnet
 * masks for each prefix length and the prompts and messages of a setup dialog. Every field is
 * static, so Java serialization writes none of them despite the Serializable declaration; all
 * state lives in the class itself.
 */
package com.melvitro.common;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.jdom.Document;

public class CommonConstants implements Serializable {

    /**
     * Each map is keyed by string and holds parsed JDOM documents; none of the four is created
     * here, so each is null until something assigns it.
     */
    public static Map<String, Document> deviceXMLMap;
    public static Map<String, Document> loadXMLMap;
    public static Map<String, Document> gradeXMLMap;
    public static Map<String, Document> assessmentGradeXMLMap;
    /**
     * These version fields start empty and can be reassigned at runtime; being static, a new value
     * is shared by every user of the class.
     */
    public static String PROD_VERSION = "";
    /**
     * The only boolean field in this class that defaults to true.
     */
    public static boolean isLoadBalance = true;
    public static String PROD_VERSION_TYPE = "";
    public static final String IMAGE_PATH = "";
    public static final String LAB_IMAGE_PATH = "";
    public static final String COMMAND_PATH = "";
    /**
     * A non-final absolute default using forward slashes and ending in a separator, so a file name
     * can be appended directly; reassigning it changes the location for every later reader.
     */
    public static String DB_PATH = "C:/Program Files (x86)/Cisco 200-125 Network Simulator/assets/";
    public static String topId = "";
    /**
     * Computed once at class initialization from the current working directory (new
     * File("").getAbsolutePath()), followed by db, resources and a trailing platform separator. A
     * later change of working directory does not update it.
     */
    public static final String RESOURCES_PATH = new File("").getAbsolutePath() + File.separatorChar
            + "db" + File.separatorChar
            + "resources" + File.separatorChar;
    /**
     * Uses the same working-directory base, but joined with literal "/" rather than
     * File.separatorChar.
     */
    public static final String HELP_PATH = new File("").getAbsolutePath() + "/db/help/";
    /**
     * A mutable default ending in "/", like GRADE_PATH, so it can be repointed at runtime.
     */
    public static String CLI_LOG_PATH = "D:/JunitTest/logs/";
    public static String LOG_PATH = "";
    /**
     * MASK_PREFIXn is the dotted mask for prefix length n, with every octet padded to three
     * digits. For /20, 8 + 8 + 4 one bits give a third octet of 11110000 = 240, hence
     * 255.255.240.000. Getting ordinary octets means turning each "000" into "0", e.g.
     * 255.255.240.0.
     */
    public static final String MASK_PREFIX0 = "000.000.000.000";
    public static final String MASK_PREFIX1 = "128.000.000.000";
    public static final String MASK_PREFIX2 = "192.000.000.000";
    public static final String MASK_PREFIX3 = "224.000.000.000";
    public static final String MASK_PREFIX4 = "240.000.000.000";
    public static final String MASK_PREFIX5 = "248.000.000.000";
    public static final String MASK_PREFIX6 = "252.000.000.000";
    public static final String MASK_PREFIX7 = "254.000.000.000";
    public static final String MASK_PREFIX8 = "255.000.000.000";
    public static final String MASK_PREFIX9 = "255.128.000.000";
    public static final String MASK_PREFIX10 = "255.192.000.000";
    public static final String MASK_PREFIX11 = "255.224.000.000";
    public static final String MASK_PREFIX12 = "255.240.000.000";
    public static final String MASK_PREFIX13 = "255.248.000.000";
    public static final String MASK_PREFIX14 = "255.252.000.000";
    public static final String MASK_PREFIX15 = "255.254.000.000";
    public static final String MASK_PREFIX16 = "255.255.000.000";
    public static final String MASK_PREFIX17 = "255.255.128.000";
    public static final String MASK_PREFIX18 = "255.255.192.000";
    public static final String MASK_PREFIX19 = "255.255.224.000";
    public static final String MASK_PREFIX20 = "255.255.240.000";
    public static final String MASK_PREFIX21 = "255.255.248.000";
    public static final String MASK_PREFIX22 = "255.255.252.000";
    public static final String MASK_PREFIX23 = "255.255.254.000";
    public static final String MASK_PREFIX24 = "255.255.255.000";
    public static final String MASK_PREFIX25 = "255.255.255.128";
    public static final String MASK_PREFIX26 = "255.255.255.192";
    public static final String MASK_PREFIX27 = "255.255.255.224";
    public static final String MASK_PREFIX28 = "255.255.255.240";
    public static final String MASK_PREFIX29 = "255.255.255.248";
    public static final String MASK_PREFIX30 = "255.255.255.252";
    public static final String MASK_PREFIX31 = "255.255.255.254";
    public static final String MASK_PREFIX32 = "255.255.255.255";
    /**
     * Based on the working directory like HELP_PATH, with a trailing "/" so a file name can be
     * appended.
     */
    public static final String SAVE_FOLDER = new File("").getAbsolutePath() + "/db/savelab/";
    public static String GRADE_PATH = "D:/JunitTest/grade/";
    /**
     * A shared, mutable string-to-string map created from a raw HashMap; HashMap is not
     * synchronized, so concurrent writers need their own locking.
     */
    public static HashMap<String, String> copytftpCommand = new HashMap();
    /**
     * final fixes only the array reference; any caller can still overwrite its elements.
     */
    public static final String[] COMMAND_SET = new String[]{"interface", "vlan", "interfaces",
        "ip", "key", "line", "router"};
    /**
     * ***********SETUP MODE*****************************
     */
    public static final String SETUP_Q1_INITIAL_CONF_DIALOG = "Would you like to enter the initial configuration dialog? [yes/no]: ";
    /**
     * Setup prompts are stored verbatim, including bracketed default answers, leading spaces and
     * the trailing ": ". The Q numbers in the names do not fix the order in which prompts are
     * shown.
     */
    public static final String SETUP_Q2_BASIC_MANAGE_SETUP = "Would you like to enter basic management setup? [yes/no]: ";
    public static final String SETUP_Q3_CURRENT_INTERFACE_SUMMARY = "First, would you like to see the current interface summary? [yes]: ";
    public static final String SETUP_Q24_VALID_CONFIGURATION = "\nAny interface listed with OK? value 'NO' does not have a valid configuration ";
    public static final String SETUP_Q4_HOST_NAME = " Enter host name [Router]: ";
    public static final String SETUP_Q5_ENABLE_SECRET = " Enter enable secret: ";
    public static final String SETUP_Q6_ENABLE_PASS = " Enter enable password: ";
    public static final String SETUP_Q7_VIRTUAL_TERMINAL_PASSWD = " Enter virtual terminal password: ";

    /**
     * Unlike the other prompts, this text already contains its answer "no" after the default.
     */
    public static final String SETUP_Q24_CONFIG_IP = " Configure SNMP Network Management? [yes]: no ";
    public static final String SETUP_Q8_CONFIG_IP = " Configure IP? [yes]: ";
    public static final String SETUP_Q9_CONFIG_RIP = " Configure RIP routing? [yes]: ";
    public static final String SETUP_Q10_FE00 = "Do you want to configure FastEthernet0/0  interface? [yes]: ";
    public static final String SETUP_Q11BASETX_RJ45 = "Use the 100 Base-TX (RJ-45) connector? [yes]: ";
    public static final String SETUP_Q12_FULL_DUPLEX = "Operate in full-duplex mode? [no]: ";
    public static final String SETUP_Q13_CONFIG_IP = "Configure IP on this interface? [yes]: ";
    public static final String SETUP_Q14_IP_ADDRESS_INTERFACE = "IP address for this interface: ";
    public static final String SETUP_Q15_SUBNET_MASK = " Subnet mask for this interface: ";
    public static final String SETUP_Q16_FE01 = "Do you want to configure FastEthernet0/1 interface?[yes]: ";
    public static final String SETUP_Q17_SERIAL000 = "Do you want to configure Serial0/0/0 interface?[yes]: ";
    public static final String SETUP_Q18_ENCAPSULATION_TYPE = "Choose encapsulation type [hdlc]: ";
    public static final String SETUP_Q19_CONFIGURE_IP_UNNUMBERED = "Configure IP unnumbered on this interface?[no]: ";
    public static final String SETUP_Q20_SERIAL001 = "Do you want to configure Serial0/0/1  interface? [yes]: ";
    public static final String SETUP_Q21_SERIAL010 = "Do you want to configure Serial0/1/0  interface? [yes]: ";
    public static final String SETUP_Q22_SERIAL011 = "Do you want to configure Serial0/1/1  interface? [yes]: ";
    public static final String SETUP_Q23 = "";

    public static final String SETUP_CONTINUE_DIALOG = "Continue with configuration dialog? [yes/no]: ";
    /**
     * Line breaks come only from embedded "\n"; concatenating the parts with + adds no space or
     * newline between them.
     */
    public static final String SETUP_MSG1 = "At any point you may enter a question mark '?' for help.\n"
            + "Use ctrl-c to abort configuration dialog at any prompt."
            + "Default settings are in square brackets '[]'.";
    public static final String SETUP_MSG2 = "\n\nBasic management setup configures only enough connectivity\n"
            + "for management of the system, extended setup will ask you\n"
            + "to configure each interface on the system\n";
    public static final String SETUP_MSG3 = "Any interface listed with OK? "
            + "value \"NO\" does not have a valid configuration\n";
    /**
     * A tab-separated header row for an interface summary, preceded by a newline.
     */
    public static final String SETUP_MSG4 = "\nInterface\tIP-Address\tOK?Method\tStatus\t\t\t\tProtocol";
    public static final String SETUP_MSG5 = "Configuring global parameters: ";
    public static final String SETUP_MSG6 = "The enable secret is a password used to protect access to "
            + "privileged EXEC and configuration modes. This password, "
            + "after entered, becomes encrypted in the configuration.";
    public static final String SETUP_MSG7 = "\nThe enable password is used when you do not specify an  enable "
            + "secret password, with some older software versions, "
            + "and some boot images.";
    public static final String SETUP_MSG8 = " The virtual terminal password is used to protect access to the "
            + "router over a network interface.";
    public static final String SETUP_MSG9 = "\n\nConfiguring interface parameters:\n\n";
    public static final String SETUP_MSG10 = "Class A network is 10.0.0.0, 24 subnet bits;mask is/24";
    public static final String SETUP_MSG11 = "The following configuration command script was created:";
    public static final String SETUP_MSG12 = "Some supported encapsulations are\n"
            + "\t\tppp/hdlc/frame-relay/lapb/x25/atm-dxi/smds";
    /**
     * Lists three numbered choices, 0 to 2, each on its own tab-indented line.
     */
    public static final String SETUP_MSG14_OPTION_012 = "\n\t[0] Go to the IOS command prompt without saving this config.\n"
            + "\t[1] Return back to the setup without saving this config.\n"
            + "\t[2] Save this configuration to nvram and exit.";
    public static final String SETUP_MSG15 = "";
    public static final String SETUP_MSG16 = "";
    public static final String SETUP_MSG17 = "";

    /**
     * ***********END OF SETUP MODE CONSTANT********************
     */
    public static final int TOTAL_TOPOLOGIES = 13;
    /**
     * Mutable runtime strings that start empty and are shared through the class.
     */
    public static String labSequence = "";
    public static String ipv6RouterOspfProcess = "";
    public static String SERVER_URL = "";
    public static String VERSION = "";

    public static String BUID_NUMBER = "";

    public static String SUBSCRIBER_ID = "SUBSCRIBER_ID_PLACEHOLDER";

    /**
     * Declared non-final, so these thirteen-digit values can be reassigned at runtime like the
     * other settings.
     */
    public static String FULL_VERSION_ISBN = "9780789757784";
    public static String ICND1_VERSION_ISBN = "9780789757791";
    public static String ICND2_VERSION_ISBN = "9780789757807";

    /**
     * Defaults to false; being static, setting it affects every later check in the same JVM.
     */
    public static boolean isRunningJunit = false;

    /**
     * A boxed Boolean with no initializer, so it is null until assigned; unboxing it in a
     * condition before then throws NullPointerException.
     */
    public static Boolean isPing93Executed;

    /**
     * Primitive flags with no initializer, so both start false.
     */
    public static boolean gradeInProgress;
    public static boolean isWebVersion;
}
