/*
 * Holds properties read from the resources properties file under CommonConstants.RESOURCES_PATH,
 * and getInstance gives a shared instance created on first use. getProperty and setProperty act
 * only on the in-memory copy. saveValues writes the whole copy back over the file.
 */
package com.melvitro.common;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

import org.apache.log4j.Logger;

public class LoadFormProperty {

    private static final Logger LOGGER = Logger.getLogger(LoadFormProperty.class.getName());
    /**
     * Static, so all instances share it; each constructor call replaces it with a fresh load,
     * dropping values that were set but not saved.
     */
    private static Properties mpdProps;
    private static LoadFormProperty formProperty;

    private static final String mstrFileLocation = CommonConstants.RESOURCES_PATH + "CiscoResources.properties";

    public LoadFormProperty() {
        loadPropertyFile();
    }

    private void loadPropertyFile() {
        FileInputStream fin = null;
        mpdProps = new Properties();

        File propFile = new File(mstrFileLocation);
        try {
            fin = new FileInputStream(propFile);
            // A missing or unreadable file is logged and leaves an empty set, so getProperty then
            // returns null for every key.
            mpdProps.load(fin);
        } catch (FileNotFoundException e) {
            LOGGER.error(e + e.getMessage());
            e.printStackTrace();
        } catch (IOException e) {
            LOGGER.error(e + e.getMessage());
            e.printStackTrace();
        } finally {
            if (fin != null) {
                try {
                    fin.close();
                } catch (IOException e) {
                    LOGGER.error(e + e.getMessage());
                }
            }
        }
    }

    public static LoadFormProperty getInstance() {
        // The first call builds the instance and loads the file; later calls reuse it, so values
        // that were set but not saved are kept.
        if (formProperty == null) {
            formProperty = new LoadFormProperty();
        }
        return formProperty;
    }

    public String getProperty(String astrkey) {
        return mpdProps.getProperty(astrkey);
    }

    public void setProperty(String astrKey, String astrValue) {
        mpdProps.put(astrKey, astrValue);
    }

    /**
     * @throws IOException : property file could not be written.
     */

    public void saveValues() throws IOException {
        File propFile = new File(mstrFileLocation);
        FileOutputStream out = null;

        try {
            out = new FileOutputStream(propFile);
            // store rewrites the whole file with this header and a timestamp line, so key order
            // and comments from the file as read are not kept.
            mpdProps.store(out, "Updated Properties files values");
        } catch (IOException ioe) {
            LOGGER.error(ioe + ioe.getMessage());
            throw ioe;
        } finally {
            // If the stream could not be opened, out is null here. The NullPointerException from
            // flush is caught and logged, and the IOException from the try is still thrown.
            try {
                out.flush();
                out.close();
            } catch (Exception e) {
                LOGGER.error(e + e.getMessage());
            }
            out = null;
        }
    }
}
