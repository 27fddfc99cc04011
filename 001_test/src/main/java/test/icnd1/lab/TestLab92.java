/*
 * Class setup records lab_92 in TestLabVO and fetches the controller, but the test body is empty,
 * so no device is loaded, no command is sent and no log is stored or graded.
 */
package test.icnd1.lab;

import com.melvitro.controller.TopologyController;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import test.utils.TestLabUtils;
import test.vo.TestLabVO;

public class TestLab92 {
	private static final String testLabId = "lab_92";
    private static TopologyController controler= null;
    
    @BeforeClass
    public static void setUpBeforeClass() throws Exception {
		TestLabVO.setLabId(testLabId);			
		TestLabUtils.topologyId();
		controler = TestLabUtils.getControler();
    }

    @AfterClass
    public static void tearDownAfterClass() throws Exception {
    }

    @Before
    public void setUp() throws Exception {
    }

    @Test
    public final void testLoadLab() {
    }

    @After
    public void tearDown() throws Exception {
    }

}
