/*
 * Grades a lab topology and returns the outcome as an XML string. createXML picks a grader from
 * the lab type and reads the five per-device command maps from the returned GradingDAO. It
 * computes a percentage score from the executed and correct counts, then writes all five maps
 * under a finalConfig root whose studentScore attribute holds that score. The private
 * getCommandList flattens one such map into device-and-command text.
 */
package com.melvitro.grading;

import com.melvitro.grading.model.GradingDAO;
import com.melvitro.vo.Topology;

import java.io.StringWriter;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.log4j.Logger;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Grading implements IGrading {

    private static final Logger LOGGER = Logger.getLogger(Grading.class.getName());
    private Topology topology;
    private String labType;

    /**
     * Keeps the topology to grade and the lab type that createXML uses to choose a grader.
     */
    public Grading(Topology topology, String labType) {
        this.topology = topology;
        this.labType = labType;
    }

    @Override
    public HashMap<String, Object> getGrade() {
        return null;
    }

    @Override
    public String createXML(String mstrGradingFilePath) {

        GradingDAO gradingDAO;

        // The lab type is compared ignoring case, so "CLI_NO_CONFIG" also selects NoConfigGrading;
        // any other value, null included, goes to StandardGrading.
        if ("cli_no_config".equalsIgnoreCase(this.labType)) {
            NoConfigGrading noConfigGrading = new NoConfigGrading();
            gradingDAO = noConfigGrading.gradeLab(topology);
        } else {
            StandardGrading standardGrading = new StandardGrading();
            gradingDAO = standardGrading.gradeLab(topology);
        }
        Map<String, ArrayList<String>> executeList = gradingDAO.getExecutedCommands();
        Map<String, ArrayList<String>> missingList = gradingDAO.getMissingCommands();
        Map<String, ArrayList<String>> extraList = gradingDAO.getExtraCommands();
        Map<String, ArrayList<String>> userEnteredList = gradingDAO.getUserEnteredCommands();
        Map<String, ArrayList<String>> correctList = gradingDAO.getCorrectCommands();

        // Each counter sums list sizes across all devices, and a null map leaves its counter at
        // zero.
        int executeCnt = 0;
        int correctCntr = 0;
        try {
            if (executeList != null) {
                for (Map.Entry<String, ArrayList<String>> element : executeList.entrySet()) {
                    ArrayList<String> arrList = element.getValue();
                    executeCnt += arrList.size();
                }
            }
            if (correctList != null) {
                for (Map.Entry<String, ArrayList<String>> element : correctList.entrySet()) {
                    ArrayList<String> arrList = element.getValue();
                    correctCntr += arrList.size();
                }
            }
        } catch (Exception e) {
            LOGGER.error(e + e.getMessage());
            e.printStackTrace();
        }
        // The score is the percentage of expected commands that were executed, and no expected
        // commands yields 0 instead of a division by zero. For example, 2 executed of 3 expected
        // gives 66.666..., which the "#.##" pattern formats as "66.67", while 75.0 prints as "75".
        double score = correctCntr == 0 ? 0 : (executeCnt * 100.0) / correctCntr;
        DecimalFormat decimalFormat = new DecimalFormat("#.##");
        String scoreFormat = decimalFormat.format(score);
        ArrayList arrList = null;
        // Maps are added in the same order as listNames below, because each map's element name is
        // taken from listNames at the same index.
        List al = new ArrayList();
        al.add(missingList);
        al.add(executeList);
        al.add(extraList);
        al.add(userEnteredList);
        al.add(correctList);

        String[] listNames = {
            "missingList", "executeList", "extraList", "userEnteredList", "correctList"
        };

        String gradeXML = "";

        try {
            DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            Document doc = builder.newDocument();
            // The resulting shape is finalConfig with studentScore, then one child per list, such
            // as missingList. Each holds a devices element of device elements named by map key,
            // each with one command child per entry, e.g. <device name="R1"><command value="no
            // shutdown"/></device>.
            Element root = doc.createElement("finalConfig");
            doc.appendChild(root);
            Attr studentScore = doc.createAttribute("studentScore");
            studentScore.setValue(scoreFormat);
            root.setAttributeNode(studentScore);

            if (al.size() != 0) {
                for (int i = 0; i < al.size(); i++) {
                    Element child1 = doc.createElement(listNames[i]);
                    Element child2 = doc.createElement("devices");
                    root.appendChild(child1);
                    child1.appendChild(child2);

                    // Each map is walked through raw casts, so its values must be lists; each
                    // entry's toString becomes a command value attribute.
                    for (Map.Entry<String, List> element : (Set<Map.Entry<String, List>>) ((Map) al.get(i)).entrySet()) {
                        Element e = doc.createElement("device");
                        Attr attr1 = doc.createAttribute("name");
                        attr1.setValue(element.getKey());
                        e.setAttributeNode(attr1);

                        arrList = (ArrayList) element.getValue();

                        // A device whose list is empty is not appended, so a list element can end
                        // up with an empty devices element.
                        if (arrList.size() != 0) {
                            for (int j = 0; j < arrList.size(); j++) {
                                Element e1 = doc.createElement("command");
                                e.appendChild(e1);
                                Attr attr2 = doc.createAttribute("value");
                                attr2.setValue(arrList.get(j).toString());
                                e1.setAttributeNode(attr2);
                            }
                            child2.appendChild(e);
                        }
                    }
                }
            }

            // A default Transformer serializes the DOM into the StringWriter; if building or
            // transforming fails, the error is logged and the method returns the empty string.
            TransformerFactory transformerFactory = TransformerFactory.newInstance();
            Transformer transformer = transformerFactory.newTransformer();
            DOMSource source = new DOMSource(doc);
            StreamResult result = new StreamResult(new StringWriter());
            transformer.transform(source, result);
            gradeXML = result.getWriter().toString();
        } catch (ParserConfigurationException pce) {
            LOGGER.error(pce + pce.getMessage());
            pce.printStackTrace();
        } catch (TransformerException tfe) {
            LOGGER.error(tfe + tfe.getMessage());
            tfe.printStackTrace();
        }
        return gradeXML;
    }

    /**
     * Lists each device that has commands, followed by its commands, one per line.
     *
     * @param list device name to command list map
     * @return the commands as text
     */
    private String getCommandList(Map<String, ArrayList<String>> list) {

        StringBuffer commands = new StringBuffer();
        for (Map.Entry<String, ArrayList<String>> element : list.entrySet()) {
            ArrayList<String> arrList = element.getValue();
            if (arrList.size() != 0) {

                String deviceName = element.getKey();

                // The rename needs both the lab sequence match and the SW prefix, and replace
                // changes every occurrence of SW, e.g. SW1 becomes MLS1.
                if ("777".equals(topology.getStrLabSeq()) && deviceName.startsWith("SW")) {
                    // Lab sequence 777 shows switches under the MLS name
                    deviceName = deviceName.replace("SW", "MLS");
                }
                commands.append(deviceName + "\n");
                for (int j = 0; j < arrList.size(); j++) {
                    commands.append(arrList.get(j).toString() + "\n");
                }
            }
        }
        return commands.toString();
    }
}
