package com.melvitro.common;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * The Class LoadFormProperty.
 */
public class LoadFormProperty {

	/** The Constant LOGGER. */
	private static final Logger LOGGER = Logger.getLogger(LoadFormProperty.class.getName());

	/** The properties. */
	private static Properties mpdProps;

	/** The form property. */
	private static LoadFormProperty formProperty;

	/** The file location. */
	private static final String mstrFileLocation = CommonConstants.RESOURCES_PATH + "CiscoResources.properties";

	/**
	 * Instantiates a new load form property.
	 */
	public LoadFormProperty() {
		// Every new instance reloads the file and replaces the shared static properties.
		loadPropertyFile();
	}

	/**
	 * Load property file.
	 */
	private void loadPropertyFile() {

		FileInputStream fin = null;

		// If the file is missing or unreadable, the error is logged and the properties stay empty,
		// so getProperty returns null.
		mpdProps = new Properties();

		File propFile = new File(mstrFileLocation);

		try {

			fin = new FileInputStream(propFile);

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

	/**
	 * Gets the single instance of LoadFormProperty.
	 * 
	 * @return the single instance of LoadFormProperty
	 */
	public static LoadFormProperty getInstance() {
		// Created lazily on first use and reused afterwards.
		if (formProperty == null) {
			formProperty = new LoadFormProperty();
		}
		return formProperty;
	}

	/**
	 * Gets the property.
	 * 
	 * @param astrkey
	 *            the key
	 * 
	 * @return the property
	 */
	public String getProperty(final String astrkey) {

		return mpdProps.getProperty(astrkey);
	}

	/**
	 * Sets the property.
	 * 
	 * @param astrKey
	 *            the key
	 * @param astrValue
	 *            the value
	 */
	public void setProperty(String astrKey, String astrValue) {

		// The change is held in memory only until saveValues writes it.
		mpdProps.put(astrKey, astrValue);
	}

	/**
	 * Save values.
	 * 
	 * @throws IOException
	 *             Signals that an I/O exception has occurred.
	 */
	public void saveValues() throws IOException {

		File propFile = new File(mstrFileLocation);

		FileOutputStream out = null;

		try {

			// The whole file is rewritten from the in-memory properties.
			out = new FileOutputStream(propFile);

			mpdProps.store(out, "Updated Properties files values");

		} catch (IOException ioe) {

			LOGGER.error(ioe + ioe.getMessage());
			// The error is logged and then rethrown to the caller.
			throw ioe;

		} finally {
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
