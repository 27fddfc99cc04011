/*
 * Runs the ICND1 lab test classes as one JUnit 4 suite and, once before any of them runs, fills in
 * shared static configuration. The @Suite.SuiteClasses list decides which lab classes run and in
 * what order. The @BeforeClass hook sets file locations on TestSuiteVO and product values on
 * CommonConstants, then calls ReadFromXmlDAO.getPOC with the product type. Every value is written
 * to a static field, so each lab class in the run reads the same settings. Those settings must
 * exist before the first lab test starts, and a suite-level @BeforeClass ensures this.
 */
package test.testSuite;

import com.melvitro.common.CommonConstants;
import com.melvitro.model.ReadFromXmlDAO;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.junit.runners.Suite;

import test.icnd1.lab.TestLab1;
import test.icnd1.lab.TestLab10;
import test.icnd1.lab.TestLab100;
import test.icnd1.lab.TestLab101;
import test.icnd1.lab.TestLab102;
import test.icnd1.lab.TestLab103;
import test.icnd1.lab.TestLab104;
import test.icnd1.lab.TestLab105;
import test.icnd1.lab.TestLab106;
import test.icnd1.lab.TestLab107;
import test.icnd1.lab.TestLab109;
import test.icnd1.lab.TestLab11;
import test.icnd1.lab.TestLab110;
import test.icnd1.lab.TestLab111;
import test.icnd1.lab.TestLab112;
import test.icnd1.lab.TestLab113;
import test.icnd1.lab.TestLab114;
import test.icnd1.lab.TestLab115;
import test.icnd1.lab.TestLab116;
import test.icnd1.lab.TestLab117;
import test.icnd1.lab.TestLab118;
import test.icnd1.lab.TestLab119;
import test.icnd1.lab.TestLab12;
import test.icnd1.lab.TestLab120;
import test.icnd1.lab.TestLab121;
import test.icnd1.lab.TestLab122;
import test.icnd1.lab.TestLab123;
import test.icnd1.lab.TestLab124;
import test.icnd1.lab.TestLab125;
import test.icnd1.lab.TestLab126;
import test.icnd1.lab.TestLab127;
import test.icnd1.lab.TestLab128;
import test.icnd1.lab.TestLab129;
import test.icnd1.lab.TestLab13;
import test.icnd1.lab.TestLab130;
import test.icnd1.lab.TestLab131;
import test.icnd1.lab.TestLab132;
import test.icnd1.lab.TestLab134;
import test.icnd1.lab.TestLab135;
import test.icnd1.lab.TestLab136;
import test.icnd1.lab.TestLab137;
import test.icnd1.lab.TestLab138;
import test.icnd1.lab.TestLab139;
import test.icnd1.lab.TestLab14;
import test.icnd1.lab.TestLab140;
import test.icnd1.lab.TestLab141;
import test.icnd1.lab.TestLab142;
import test.icnd1.lab.TestLab143;
import test.icnd1.lab.TestLab144;
import test.icnd1.lab.TestLab145;
import test.icnd1.lab.TestLab146;
import test.icnd1.lab.TestLab147;
import test.icnd1.lab.TestLab148;
import test.icnd1.lab.TestLab149;
import test.icnd1.lab.TestLab15;
import test.icnd1.lab.TestLab150;
import test.icnd1.lab.TestLab151;
import test.icnd1.lab.TestLab152;
import test.icnd1.lab.TestLab153;
import test.icnd1.lab.TestLab154;
import test.icnd1.lab.TestLab156;
import test.icnd1.lab.TestLab157;
import test.icnd1.lab.TestLab158;
import test.icnd1.lab.TestLab159;
import test.icnd1.lab.TestLab16;
import test.icnd1.lab.TestLab160;
import test.icnd1.lab.TestLab161;
import test.icnd1.lab.TestLab162;
import test.icnd1.lab.TestLab163;
import test.icnd1.lab.TestLab164;
import test.icnd1.lab.TestLab166;
import test.icnd1.lab.TestLab167;
import test.icnd1.lab.TestLab168;
import test.icnd1.lab.TestLab169;
import test.icnd1.lab.TestLab17;
import test.icnd1.lab.TestLab170;
import test.icnd1.lab.TestLab171;
import test.icnd1.lab.TestLab172;
import test.icnd1.lab.TestLab173;
import test.icnd1.lab.TestLab174;
import test.icnd1.lab.TestLab175;
import test.icnd1.lab.TestLab176;
import test.icnd1.lab.TestLab178;
import test.icnd1.lab.TestLab179;
import test.icnd1.lab.TestLab18;
import test.icnd1.lab.TestLab19;
import test.icnd1.lab.TestLab190;
import test.icnd1.lab.TestLab191;
import test.icnd1.lab.TestLab192;
import test.icnd1.lab.TestLab193;
import test.icnd1.lab.TestLab194;
import test.icnd1.lab.TestLab195;
import test.icnd1.lab.TestLab197;
import test.icnd1.lab.TestLab198;
import test.icnd1.lab.TestLab199;
import test.icnd1.lab.TestLab2;
import test.icnd1.lab.TestLab20;
import test.icnd1.lab.TestLab201;
import test.icnd1.lab.TestLab202;
import test.icnd1.lab.TestLab204;
import test.icnd1.lab.TestLab206;
import test.icnd1.lab.TestLab207;
import test.icnd1.lab.TestLab208;
import test.icnd1.lab.TestLab209;
import test.icnd1.lab.TestLab21;
import test.icnd1.lab.TestLab210;
import test.icnd1.lab.TestLab211;
import test.icnd1.lab.TestLab212;
import test.icnd1.lab.TestLab213;
import test.icnd1.lab.TestLab214;
import test.icnd1.lab.TestLab215;
import test.icnd1.lab.TestLab216;
import test.icnd1.lab.TestLab217;
import test.icnd1.lab.TestLab218;
import test.icnd1.lab.TestLab219;
import test.icnd1.lab.TestLab22;
import test.icnd1.lab.TestLab220;
import test.icnd1.lab.TestLab221;
import test.icnd1.lab.TestLab222;
import test.icnd1.lab.TestLab223;
import test.icnd1.lab.TestLab224;
import test.icnd1.lab.TestLab23;
import test.icnd1.lab.TestLab230;
import test.icnd1.lab.TestLab232;
import test.icnd1.lab.TestLab235;
import test.icnd1.lab.TestLab236;
import test.icnd1.lab.TestLab237;
import test.icnd1.lab.TestLab239;
import test.icnd1.lab.TestLab24;
import test.icnd1.lab.TestLab240;
import test.icnd1.lab.TestLab241;
import test.icnd1.lab.TestLab242;
import test.icnd1.lab.TestLab244;
import test.icnd1.lab.TestLab247;
import test.icnd1.lab.TestLab248;
import test.icnd1.lab.TestLab25;
import test.icnd1.lab.TestLab250;
import test.icnd1.lab.TestLab251;
import test.icnd1.lab.TestLab252;
import test.icnd1.lab.TestLab253;
import test.icnd1.lab.TestLab254;
import test.icnd1.lab.TestLab255;
import test.icnd1.lab.TestLab256;
import test.icnd1.lab.TestLab257;
import test.icnd1.lab.TestLab258;
import test.icnd1.lab.TestLab259;
import test.icnd1.lab.TestLab26;
import test.icnd1.lab.TestLab260;
import test.icnd1.lab.TestLab261;
import test.icnd1.lab.TestLab263;
import test.icnd1.lab.TestLab264;
import test.icnd1.lab.TestLab265;
import test.icnd1.lab.TestLab266;
import test.icnd1.lab.TestLab267;
import test.icnd1.lab.TestLab268;
import test.icnd1.lab.TestLab269;
import test.icnd1.lab.TestLab27;
import test.icnd1.lab.TestLab270;
import test.icnd1.lab.TestLab271;
import test.icnd1.lab.TestLab272;
import test.icnd1.lab.TestLab273;
import test.icnd1.lab.TestLab274;
import test.icnd1.lab.TestLab275;
import test.icnd1.lab.TestLab276;
import test.icnd1.lab.TestLab278;
import test.icnd1.lab.TestLab279;
import test.icnd1.lab.TestLab28;
import test.icnd1.lab.TestLab29;
import test.icnd1.lab.TestLab3;
import test.icnd1.lab.TestLab30;
import test.icnd1.lab.TestLab31;
import test.icnd1.lab.TestLab32;
import test.icnd1.lab.TestLab33;
import test.icnd1.lab.TestLab34;
import test.icnd1.lab.TestLab35;
import test.icnd1.lab.TestLab36;
import test.icnd1.lab.TestLab37;
import test.icnd1.lab.TestLab38;
import test.icnd1.lab.TestLab39;
import test.icnd1.lab.TestLab4;
import test.icnd1.lab.TestLab40;
import test.icnd1.lab.TestLab41;
import test.icnd1.lab.TestLab42;
import test.icnd1.lab.TestLab43;
import test.icnd1.lab.TestLab44;
import test.icnd1.lab.TestLab45;
import test.icnd1.lab.TestLab46;
import test.icnd1.lab.TestLab47;
import test.icnd1.lab.TestLab48;
import test.icnd1.lab.TestLab49;
import test.icnd1.lab.TestLab5;
import test.icnd1.lab.TestLab50;
import test.icnd1.lab.TestLab51;
import test.icnd1.lab.TestLab52;
import test.icnd1.lab.TestLab53;
import test.icnd1.lab.TestLab54;
import test.icnd1.lab.TestLab55;
import test.icnd1.lab.TestLab56;
import test.icnd1.lab.TestLab57;
import test.icnd1.lab.TestLab58;
import test.icnd1.lab.TestLab59;
import test.icnd1.lab.TestLab6;
import test.icnd1.lab.TestLab60;
import test.icnd1.lab.TestLab61;
import test.icnd1.lab.TestLab62;
import test.icnd1.lab.TestLab63;
import test.icnd1.lab.TestLab64;
import test.icnd1.lab.TestLab65;
import test.icnd1.lab.TestLab66;
import test.icnd1.lab.TestLab67;
import test.icnd1.lab.TestLab68;
import test.icnd1.lab.TestLab69;
import test.icnd1.lab.TestLab7;
import test.icnd1.lab.TestLab70;
import test.icnd1.lab.TestLab71;
import test.icnd1.lab.TestLab73;
import test.icnd1.lab.TestLab74;
import test.icnd1.lab.TestLab75;
import test.icnd1.lab.TestLab76;
import test.icnd1.lab.TestLab77;
import test.icnd1.lab.TestLab78;
import test.icnd1.lab.TestLab79;
import test.icnd1.lab.TestLab8;
import test.icnd1.lab.TestLab80;
import test.icnd1.lab.TestLab81;
import test.icnd1.lab.TestLab82;
import test.icnd1.lab.TestLab83;
import test.icnd1.lab.TestLab84;
import test.icnd1.lab.TestLab85;
import test.icnd1.lab.TestLab86;
import test.icnd1.lab.TestLab87;
import test.icnd1.lab.TestLab88;
import test.icnd1.lab.TestLab89;
import test.icnd1.lab.TestLab90;
import test.icnd1.lab.TestLab91;
import test.icnd1.lab.TestLab92;
import test.icnd1.lab.TestLab93;
import test.icnd1.lab.TestLab94;
import test.icnd1.lab.TestLab95;
import test.icnd1.lab.TestLab96;
import test.icnd1.lab.TestLab97;
import test.icnd1.lab.TestLab98;
import test.icnd1.lab.TestLab99;
import test.vo.TestSuiteVO;

/**
 * The Suite runner runs the classes in the order of this array, one after another. Only the
 * classes named here run as part of the suite. A new lab test class needs both an import above and
 * an entry in this list, or it is left out without any error. Listing the same class twice makes
 * its tests run twice. The blank lines only group the entries for reading and do not affect
 * execution. The trailing comma before the closing brace is allowed in a Java array initializer.
 */
@RunWith(Suite.class)
@Suite.SuiteClasses({ TestLab1.class, TestLab2.class, TestLab3.class, TestLab4.class, TestLab5.class, TestLab6.class,
        TestLab7.class, TestLab8.class,

        TestLab10.class, TestLab11.class, TestLab12.class, TestLab13.class, TestLab14.class, TestLab15.class,
        TestLab16.class, TestLab17.class,

        TestLab18.class, TestLab19.class, TestLab20.class, TestLab21.class, TestLab22.class, TestLab23.class,
        TestLab24.class, TestLab25.class,

        TestLab26.class, TestLab27.class, TestLab28.class, TestLab29.class, TestLab30.class, TestLab31.class,
        TestLab32.class, TestLab33.class,

        TestLab34.class, TestLab35.class, TestLab36.class, TestLab37.class,

        TestLab38.class, TestLab39.class, TestLab40.class, TestLab41.class,

        TestLab42.class, TestLab43.class, TestLab44.class, TestLab45.class,

        TestLab46.class, TestLab47.class, TestLab48.class, TestLab49.class,

        TestLab50.class, TestLab51.class, TestLab52.class, TestLab53.class, TestLab54.class, TestLab55.class,
        TestLab56.class, TestLab57.class,

        TestLab58.class, TestLab59.class, TestLab60.class, TestLab61.class, TestLab62.class, TestLab63.class,
        TestLab64.class, TestLab65.class,

        TestLab66.class, TestLab67.class, TestLab68.class, TestLab69.class, TestLab70.class, TestLab71.class,

        TestLab73.class, TestLab74.class, TestLab75.class, TestLab76.class, TestLab77.class, TestLab78.class,
        TestLab79.class, TestLab80.class,

        TestLab81.class, TestLab82.class, TestLab83.class, TestLab84.class, TestLab85.class, TestLab86.class,
        TestLab87.class, TestLab88.class,

        TestLab89.class, TestLab90.class, TestLab91.class, TestLab92.class, TestLab93.class, TestLab94.class,
        TestLab95.class, TestLab96.class,

        TestLab97.class, TestLab98.class, TestLab99.class, TestLab100.class, TestLab101.class, TestLab102.class,
        TestLab103.class, TestLab104.class,

        TestLab105.class, TestLab106.class, TestLab107.class, TestLab109.class, TestLab110.class, TestLab111.class,
        TestLab112.class, TestLab113.class,

        TestLab114.class, TestLab115.class, TestLab116.class, TestLab117.class, TestLab118.class, TestLab119.class,
        TestLab120.class, TestLab121.class,

        TestLab122.class, TestLab123.class, TestLab124.class, TestLab125.class, TestLab126.class, TestLab127.class,
        TestLab128.class, TestLab129.class,

        TestLab130.class, TestLab131.class, TestLab132.class, TestLab134.class, TestLab135.class, TestLab136.class,
        TestLab137.class, TestLab138.class,

        TestLab139.class, TestLab140.class, TestLab141.class, TestLab142.class, TestLab143.class, TestLab144.class,
        TestLab145.class, TestLab146.class,

        TestLab147.class, TestLab148.class, TestLab149.class, TestLab150.class, TestLab151.class, TestLab152.class,
        TestLab153.class, TestLab154.class,

        TestLab156.class, TestLab157.class, TestLab158.class, TestLab159.class, TestLab160.class, TestLab161.class,
        TestLab162.class, TestLab163.class,

        TestLab164.class, TestLab166.class, TestLab167.class, TestLab168.class, TestLab169.class, TestLab170.class,
        TestLab171.class, TestLab172.class,

        TestLab173.class, TestLab174.class, TestLab175.class, TestLab176.class, TestLab178.class, TestLab179.class,
        TestLab190.class, TestLab191.class,

        TestLab192.class, TestLab193.class, TestLab194.class, TestLab195.class, TestLab197.class, TestLab198.class,
        TestLab199.class, TestLab201.class,

        TestLab202.class, TestLab204.class, TestLab206.class, TestLab207.class, TestLab208.class, TestLab209.class,
        TestLab210.class, TestLab211.class,

        TestLab212.class, TestLab213.class, TestLab214.class, TestLab215.class, TestLab216.class, TestLab217.class,
        TestLab218.class, TestLab219.class,

        TestLab220.class, TestLab221.class, TestLab222.class, TestLab223.class, TestLab224.class, TestLab230.class,
        TestLab232.class, TestLab235.class,

        TestLab236.class, TestLab237.class, TestLab239.class, TestLab240.class, TestLab241.class, TestLab242.class,
        TestLab244.class, TestLab247.class,

        TestLab248.class, TestLab250.class, TestLab251.class, TestLab252.class, TestLab253.class, TestLab254.class,
        TestLab255.class, TestLab256.class,

        TestLab257.class, TestLab258.class, TestLab259.class, TestLab260.class, TestLab261.class, TestLab263.class,
        TestLab264.class, TestLab265.class,

        TestLab266.class, TestLab267.class, TestLab268.class, TestLab269.class, TestLab270.class, TestLab271.class,
        TestLab272.class, TestLab273.class,

        TestLab274.class, TestLab275.class, TestLab276.class, TestLab278.class, TestLab279.class,

})
public class ICND1LabTestSuite {

    // On the suite class, @BeforeClass runs exactly once, before the first member class starts,
    // and not once per lab class. If this method throws, JUnit reports the failure and none of the
    // lab tests run against partly set configuration. The method must be public, static and take
    // no arguments, or JUnit rejects it when it starts the suite.
    @BeforeClass
    public static void init() {

        // This runs first because DB_PATH below copies the value back through getAssestsPath.
        // Moving the DB_PATH line above this call would make it read whatever TestSuiteVO held
        // before, not this suite's folder. The string ends with a slash, which keeps it usable as
        // a folder prefix when something is appended to it. It is an absolute path on a Windows
        // drive, so the suite only finds its assets on a machine that has this exact folder.
        TestSuiteVO.setAssestsPath("D:/.jenkins/jobs/CCNA ICND1 V4_Common_Native Junit Test/workspace/ICND1/assets/");

        // Unlike the other two locations, this string starts with a slash and has no drive letter,
        // so it is resolved differently from the absolute paths around it. It ends with an
        // underscore and has no extension, so on its own it is a prefix and not a complete file
        // name.
        TestSuiteVO.setBaseFile("/src/test/resources/baseFiles/icnd1/Base_");
        // Like the base-file setting, this value ends with an underscore and no extension, so it
        // is only a prefix. It is an absolute path on a Windows drive, so the folder must already
        // exist on the machine that runs the suite.
        TestSuiteVO.setTestFile("D:/Native_JunitTest/Test_");

        // These are static fields on CommonConstants, so the assignment lasts for the rest of the
        // JVM. If another suite runs later in the same JVM and assigns these fields, its values
        // replace the ones set here. The version is held as the string "11", not as a number.
        CommonConstants.PROD_VERSION = "11";
        // The same value is passed to ReadFromXmlDAO.getPOC at the end of this method. Changing it
        // here therefore changes both the shared constant and the argument of that call.
        CommonConstants.PROD_VERSION_TYPE = "ICND1";
        // The value is read back from TestSuiteVO rather than typed a second time, so the data
        // path and the assets path cannot differ. This only works because setAssestsPath has
        // already run above.
        CommonConstants.DB_PATH = TestSuiteVO.getAssestsPath();
        // This boolean is set explicitly for the run rather than left at its earlier value. Any
        // code that checks the flag while this suite runs takes its false branch.
        CommonConstants.isWebVersion = false;

        // This call comes after every assignment above, so any of those static values that getPOC
        // reads are already set to this suite's values. Its return value is ignored, so the call
        // is made only for its side effects. If it throws, the exception leaves this @BeforeClass
        // method and JUnit fails the suite before any lab class runs.
        ReadFromXmlDAO.getPOC(CommonConstants.PROD_VERSION_TYPE);

    }
}
