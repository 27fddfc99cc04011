/*
 * Stores a six-part address and a key in one file, and reads them back. writeMacAccessCode splits
 * the address on ":" (Mac) or "-" (Windows), passes each part and the key through Cripto.encode,
 * joins the seven results with newlines and writes them as one serialized String. getMacAddress()
 * and getAccessCode() load that string once into macAccessFromFile through readMacAccessCode. They
 * then split it on newlines and decode either the first six tokens or the seventh. Where the file
 * lives and which separator is used both depend on the os.name prefix, and only Mac and Windows
 * are handled.
 */
package com.melvitro.model;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;

public class Encrypt {

	private static final Logger LOGGER = Logger.getLogger(Encrypt.class.getName());
	private String retMacAddress = null;
	private String retAccessCode = null;
	private String macAccessFromFile = null;
	

	/**
	 * The key file is at the filesystem root on Mac and under java.home on Windows; for any other
	 * os.name this returns null.
	 */
	public String getfileName() {
		String fileName = null;
		if(System.getProperty("os.name").startsWith("Mac")){
			fileName = File.separatorChar+"cdkeyFile.inc";
		}
		else if(System.getProperty("os.name").startsWith("Windows")){
			fileName = System.getProperty("java.home")+ File.separatorChar + "cdkeyFile.inc";
		}
		return fileName;
	}

	/**
	 * Used for creation of the application path.
	 * @return the application file path
	 */
	public String createApplicationFilePath() {
		// Uses the same os.name rule as getfileName, but for file_path.txt.
		String fileName = null;
		if(System.getProperty("os.name").startsWith("Mac")){
			fileName = File.separatorChar+"file_path.txt";
		}
		else if(System.getProperty("os.name").startsWith("Windows")){
			fileName = System.getProperty("java.home")+ File.separatorChar + "file_path.txt";
		}
		return fileName;
	}
	/**
	 * The address must split into at least six tokens or nextToken throws NoSuchElementException;
	 * extra tokens are ignored. For example, "00-1A-2B-3C-4D-5E" on Windows gives six parts.
	 */
	public void writeMacAccessCode(String macAddress, String cdKey) {
		String fileName = null;
		StringTokenizer st = null;
		if(System.getProperty("os.name").startsWith("Mac")){
			st = new StringTokenizer(macAddress, ":");
		}
		else if(System.getProperty("os.name").startsWith("Windows")){
			st = new StringTokenizer(macAddress, "-");
		}
		String pp1 = st.nextToken();
		String pp2 = st.nextToken();
		String pp3 = st.nextToken();
		String pp4 = st.nextToken();
		String pp5 = st.nextToken();
		String pp6 = st.nextToken();
		Cripto cr = new Cripto();
		pp1 = cr.encode(pp1);
		pp2 = cr.encode(pp2);
		pp3 = cr.encode(pp3);
		pp4 = cr.encode(pp4);
		pp5 = cr.encode(pp5);
		pp6 = cr.encode(pp6);
		
		cdKey  = cr.encode(cdKey);
		
		// Both readers split on newlines, so this order is what makes the key the seventh token.
		String macCdStr = pp1 + "\n" + pp2 + "\n" + pp3 + "\n" + pp4 + "\n" + pp5 + "\n" + pp6+"\n"+cdKey;
		
	
		File macAccFile = new File(getfileName());
		ObjectOutputStream oos = null;
		try {
			// Any existing file is overwritten; exceptions are only logged, so the caller is not
			// told when the write fails.
			oos = new ObjectOutputStream(new FileOutputStream(macAccFile));
			oos.writeObject(macCdStr);
			oos.close();
		} catch (Exception e) {
			LOGGER.error(e + e.getMessage());

		}
	}
	
	/**
	 * Method to get the incrypt access code by using the pp1 and pp2.
	 * @param pp1
	 * @param pp2
	 * @return
	 */
	 
	public String incryptAccessCode(String pp1, String pp2) {
		
		// Only encodes and joins the two parts with a newline; nothing is written to disk.
		Cripto cr = new Cripto();	
		pp1 = cr.encode(pp1);
		pp2 = cr.encode(pp2);
		
		String macCdStr = pp1 + "\n" + pp2;
		
		return macCdStr;
	}
	
	/**
	 * Returns the address built from the two parts passed as parameters
	 * 
	 * @param pp1
	 * @param pp2
	 * @return
	 */
	public String getMacAddress(String pp1, String pp2) {
		// Decodes each part and joins them with the platform separator, giving null on other
		// systems.
		Cripto cr = new Cripto();
		pp1 = cr.decode(pp1);
		pp2 = cr.decode(pp2);
		String macAccess = null;
		if(System.getProperty("os.name").startsWith("Mac")){
			macAccess = pp1 + ":" + pp2;
		}
		else if(System.getProperty("os.name").startsWith("Windows")){
			macAccess = pp1 + "-" + pp2;
		}
		return macAccess;
	}

	private void readMacAccessCode() {
		
		File macAccFile = new File(getfileName());
		ObjectInputStream ois = null;
		try {
			ois = new ObjectInputStream(new FileInputStream(macAccFile));
			// Expects exactly the single String object that writeMacAccessCode wrote; if the read
			// fails, macAccessFromFile stays null.
			String macAccess = (String) ois.readObject();
			ois.close();
			macAccessFromFile = macAccess;
		} catch (Exception e) {
			e.printStackTrace();
			LOGGER.error(e + e.getMessage());
		}
	}
	
	
	public String getMacAddress() {

		// The file is read only on first use, so a later writeMacAccessCode call on the same
		// instance does not refresh this cache.
		if (macAccessFromFile == null)
			readMacAccessCode();

		StringTokenizer st = new StringTokenizer(macAccessFromFile, "\n");
		String pp1 = st.nextToken();
		String pp2 = st.nextToken();
		String pp3 = st.nextToken();
		String pp4 = st.nextToken();
		String pp5 = st.nextToken();
		String pp6 = st.nextToken();
		// The seventh token is the key; it is read here only to keep the same layout and is not
		// used.
		String pp7 = st.nextToken();

		Cripto cr = new Cripto();
		pp1 = cr.decode(pp1);
		pp2 = cr.decode(pp2);
		pp3 = cr.decode(pp3);
		pp4 = cr.decode(pp4);
		pp5 = cr.decode(pp5);
		pp6 = cr.decode(pp6);
		
		String macAccess = null;
		// For example, six decoded parts become "p1:p2:p3:p4:p5:p6" on Mac, and the same parts are
		// joined with "-" on Windows.
		if(System.getProperty("os.name").startsWith("Mac")){
			macAccess = pp1 + ":" + pp2 + ":" + pp3 + ":" + pp4 + ":" + pp5
					+ ":" + pp6;
		}
		else if(System.getProperty("os.name").startsWith("Windows")){
			macAccess = pp1 + "-" + pp2 + "-" + pp3 + "-" + pp4 + "-" + pp5
					+ "-" + pp6;
		}
		return macAccess;
	}
	
	
	public String getAccessCode() {

		if (macAccessFromFile == null)
			readMacAccessCode();

		StringTokenizer st = new StringTokenizer(macAccessFromFile, "\n");

		String pp1 = st.nextToken();
		String pp2 = st.nextToken();
		String pp3 = st.nextToken();
		String pp4 = st.nextToken();
		String pp5 = st.nextToken();
		String pp6 = st.nextToken();
		// The six address tokens before this one are read only to skip past them; only the key is
		// decoded.
		String code = st.nextToken();
		
		Cripto cr = new Cripto();
		code = cr.decode(code);
		
		
		return code;
	}

}
