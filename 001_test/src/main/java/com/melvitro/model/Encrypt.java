package com.melvitro.model;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;

/******************************************************************************
 * Purpose: To encrypt the text and decrypt From Encrypted Text
 ******************************************************************************/

public class Encrypt {
	private static final Logger LOGGER = Logger.getLogger(Encrypt.class
			.getName());
	/**
	 * macAccessFromFile caches the whole file text for this instance. It is filled on the first
	 * read, and writeMacAccessCode does not refresh it.
	 */
	private String retMacAddress = null, retAccessCode = null,macAccessFromFile=null;
	
	/**
	 * Returns the path of the cdkeyFile.inc file for Mac and Windows
	 */
	public String getfileName() {
			  
		String fileName = null;
		// Only Mac and Windows are handled, and any other OS gets a null path. On Mac the file
		// sits at the filesystem root; on Windows it sits under the Java home.
		if(System.getProperty("os.name").startsWith("Mac")){
		fileName =File.separatorChar + "cdkeyFile.inc";
	}else if(System.getProperty("os.name").startsWith("Windows")){
	   fileName =System.getProperty("java.home") + File.separatorChar + "cdkeyFile.inc";
   }
		return fileName;
	}
	
	/**
	 * createApplicationFilePath() returns the path of the file_path.txt file in mac and windows both
	 * @return
	 * 
	 */
	public String createApplicationFilePath() {
		String fileName =null;
		if(System.getProperty("os.name").startsWith("Mac")){
			fileName =File.separatorChar + "file_path.txt";
		}else if(System.getProperty("os.name").startsWith("Windows")){
		    fileName =System.getProperty("java.home")+File.separatorChar+"file_path.txt";
		}
		return fileName;
	}

	/**
	 *It is encrypted the MAc Address and Access Code into the cdkeyFile.inc file
	 *@param macAddress
	 *@param cdKey
	 * 
	 */
	public void writeMacAccessCode(String macAddress, String cdKey) {

		String fileName =null;
		StringTokenizer tokenizer=null;
		if(System.getProperty("os.name").startsWith("Mac")){
	   
		 // Mac addresses are split on ':' on Mac and on '-' on Windows, so "00:1A:2B:3C:4D:5E"
		 // gives six groups. Fewer than six groups makes nextToken throw NoSuchElementException.
		 tokenizer = new StringTokenizer(macAddress, ":");
		}else if(System.getProperty("os.name").startsWith("Windows")){
		 tokenizer = new StringTokenizer(macAddress, "-");
		}
		
		String macPart1 = tokenizer.nextToken();
		String macPart2 = tokenizer.nextToken();
		String macPart3 = tokenizer.nextToken();
		String macPart4 = tokenizer.nextToken();
		String macPart5 = tokenizer.nextToken();
		String macPart6 = tokenizer.nextToken();
		Cripto cripto = new Cripto();
		macPart1 = cripto.encode(macPart1);
		macPart2 = cripto.encode(macPart2);
		macPart3 = cripto.encode(macPart3);
		macPart4 = cripto.encode(macPart4);
		macPart5 = cripto.encode(macPart5);
		macPart6 = cripto.encode(macPart6);
		String cdKeyStr = cripto.encode(cdKey);
		// The file holds seven newline-separated lines: six encoded MAC groups, then the encoded
		// key. StringTokenizer skips empty tokens when reading, so an empty encoded part would
		// shift every later line.
		String macCdStr = macPart1 + "\n"
		+ macPart2 + "\n"
		+ macPart3 + "\n"
		+ macPart4 + "\n"
		+ macPart5 + "\n"
		+ macPart6 + "\n"
		+ cdKeyStr;

		File macAccFile = new File(getfileName());
		try {
			// The text is stored as one serialized String object, so it must be read back with
			// ObjectInputStream, as readMacAccessCode does. A failure is only logged.
			ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(macAccFile));
			oos.writeObject(macCdStr);
			oos.close();
		} catch (Exception e) {
			LOGGER.error(e + e.getMessage());
		}
	}

	/**
	 * It is encrypt the two given parts
	 * 
	 * @param macPart1 first part
	 * @param macPart2 second part
	 * @return String It will return both parts in encrypted manner, separated by a new line
	 */

	public String incryptAccessCode(String macPart1, String macPart2) {

		Cripto cripto = new Cripto();

		macPart1 = cripto.encode(macPart1);
		macPart2 = cripto.encode(macPart2);

		String macCdStr = macPart1 + "\n"+ macPart2;
		return macCdStr;
	}

	/**
	 * It is decrypt the Encrypted Mac Address parts
	 * 
	 * @param encryptMacPart1
	 * @param encryptMacPart2
	 * @return String It will return Mac Address
	 */

	public String getMacAddress(String encryptMacPart1, String encryptMacPart2) {

		Cripto cripto = new Cripto();

		String macPart1 = cripto.decode(encryptMacPart1);
		String macPart2 = cripto.decode(encryptMacPart2);
		String macAddress = null;
		if(System.getProperty("os.name").startsWith("Mac")){
	    // Only two groups are joined here, with the same OS-specific separator used when
	    // splitting.
	    macAddress = macPart1 + ":" + macPart2;
	}else if(System.getProperty("os.name").startsWith("Windows")){
	    macAddress = macPart1 + "-" + macPart2;
	}
		return macAddress;
	}

	/**
	 * It is get encrypted Text from cdkeyFile.inc file
	 */
	private void readMacAccessCode() {

		  
		
		File macAccFile = new File(getfileName());
		ObjectInputStream ois = null;
		try {
			ois = new ObjectInputStream(new FileInputStream(macAccFile));
			String macAccess = (String) ois.readObject();
			ois.close();
			macAccessFromFile = macAccess;
		} catch (Exception e) {
			e.printStackTrace();
			LOGGER.error(e + e.getMessage());
		}

	}


	/**
	 * It is decrypt the Encrypted Mac Address stored in cdkeyFile.inc
	 * 
	 * @return String It will return Mac Address
	 */

	public String getMacAddress() {
		if(macAccessFromFile==null)
			readMacAccessCode();
		
		StringTokenizer tokenizer = new StringTokenizer(macAccessFromFile, "\n");
		String macPart1 = tokenizer.nextToken();
		String macPart2 = tokenizer.nextToken();
		String macPart3 = tokenizer.nextToken();
		String macPart4 = tokenizer.nextToken();
		String macPart5 = tokenizer.nextToken();
		String macPart6 = tokenizer.nextToken();
		// The seventh token, the access code, is not used here, but it must be present or
		// nextToken throws.
		tokenizer.nextToken();
		Cripto cripto = new Cripto();
		macPart1 = cripto.decode(macPart1);
		macPart2 = cripto.decode(macPart2);
		macPart3 = cripto.decode(macPart3);
		macPart4 = cripto.decode(macPart4);
		macPart5 = cripto.decode(macPart5);
		macPart6 = cripto.decode(macPart6);
		String macAddress= null;
		if(System.getProperty("os.name").startsWith("Mac")){
			macAddress = macPart1 + ":" + macPart2 + ":" + macPart3 + ":"+ macPart4 + ":" + macPart5+":" + macPart6;
		}else if(System.getProperty("os.name").startsWith("Windows")){
			macAddress = macPart1 + "-" + macPart2 + "-" + macPart3 + "-"+ macPart4 + "-" + macPart5+"-" + macPart6;
		}
		return macAddress;
	}
	
	/**
	 *It is decrypt the Encrypted Acccess Code stored in cdkeyFile.inc
	 * 
	 * @return String It will return Access Code
	 */

  	public String getAccessCode() {
		if(macAccessFromFile==null)
		   readMacAccessCode();
		
		// Skip the six MAC lines, because the seventh line holds the encoded access code.
		StringTokenizer tokenizer = new StringTokenizer(macAccessFromFile, "\n");		
		tokenizer.nextToken();
		tokenizer.nextToken();
		tokenizer.nextToken();
		tokenizer.nextToken();
		tokenizer.nextToken();
		tokenizer.nextToken();
		String accessCode = tokenizer.nextToken();
		Cripto cripto = new Cripto();
		accessCode = cripto.decode(accessCode);
		return accessCode;
	}
}
