/*
 * Boots the simulator. It fills the shared static settings in CommonConstants from three
 * command-line arguments or from fixed defaults, and loads data for the product type. It then
 * links a topology, an IO controller and a topology controller to each other, moves the log4j file
 * appender onto a per-session log, and hands control to EngineIO's input loop. LOG_PATH must be
 * set before the appender is redirected, and the controller must be registered before input is
 * read. Any startup exception is printed and main returns.
 */
import com.melvitro.common.CommonConstants;
import com.melvitro.common.io.EngineIO;
import com.melvitro.common.io.EngineIOcontroller;
import com.melvitro.common.io.IEngineIOcontroller;
import com.melvitro.controller.TopologyController;
import com.melvitro.model.ReadFromXmlDAO;
import com.melvitro.vo.Topology;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.logging.FileHandler;
import java.util.logging.SimpleFormatter;

import org.apache.log4j.FileAppender;
import org.apache.log4j.Logger;

public class NetworkSimulator {

    private static FileHandler fileTxt;
    private static SimpleFormatter formatterTxt;
    public static final Logger LOGGER = Logger
            .getLogger(NetworkSimulator.class.getName());

    public static void main(String[] args) {

        String appPath = null;

        try {
            if (args.length > 0) {
                // Arguments are positional: database path, application data folder, product type.
                // With only one or two arguments the index access throws, and the catch below
                // prints the error and ends startup.
                CommonConstants.DB_PATH = args[0];
                appPath = args[1];
                CommonConstants.PROD_VERSION_TYPE = args[2];
            } else {
                appPath = "C:/Users/user/AppData/Roaming/com.example.ccna.NetworkSimulator.FULL.200-125/Local Store";
                CommonConstants.DB_PATH = "D:/projects/CCNA V4/sources/assets/ICND1/assets/";
                CommonConstants.PROD_VERSION_TYPE = "ICND1";
            }
            // Each derived folder ends in a slash so file names can be appended directly, as the
            // session log path is.
            CommonConstants.CLI_LOG_PATH = appPath + "/CLIlog/";
            CommonConstants.LOG_PATH = appPath + "/logs/";
            CommonConstants.GRADE_PATH = appPath + "/grade/";

            CommonConstants.PROD_VERSION = new String("11");
            CommonConstants.isWebVersion = false;

            ReadFromXmlDAO.getPOC(CommonConstants.PROD_VERSION_TYPE);

            Topology topology = new Topology();
            topology.setProdVersionType("CCNA");

            IEngineIOcontroller engineIOcontroller = new EngineIOcontroller();

            TopologyController customUI = new TopologyController(topology,
                    engineIOcontroller);

            // The two controllers reference each other, so the back-link is set once both exist.
            engineIOcontroller.setControler(customUI);

            EngineIO io = new EngineIO(engineIOcontroller);

            // getAppender returns null when no appender named fileappender is configured, so a
            // missing log4j setting fails here with an exception caught below.
            FileAppender fa = (FileAppender) org.apache.log4j.Logger
                    .getRootLogger().getAppender("fileappender");
            fa.setFile(CommonConstants.LOG_PATH + "sessionLog.txt");
            // log4j opens the new file only on activateOptions; setFile alone keeps writing to the
            // old one.
            fa.activateOptions();
            LOGGER.info("Logging initiated");
            io.readInput();
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println(e.getMessage());
        }

    }

    /**
     * Appends every line of sessionLog.txt to the end of engineLogs.txt, then deletes the session
     * log. With no session log it does nothing, and on an I/O error the session log stays in
     * place.
     */
    private static void clearSessionLog() {
        try {
            File sessionLog = new File(CommonConstants.LOG_PATH
                    + "sessionLog.txt");

            if (sessionLog.exists() == true) {
                BufferedReader br = new BufferedReader(new FileReader(
                        sessionLog));
                PrintWriter fw = new PrintWriter(new BufferedWriter(
                        new FileWriter(CommonConstants.LOG_PATH
                                + "engineLogs.txt", true)));
                String sCurrentLine;

                while ((sCurrentLine = br.readLine()) != null) {
                    fw.println(sCurrentLine);
                }

                br.close();
                fw.close();
                sessionLog.delete();

            }
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println(e.getMessage());
        }

    }
}
