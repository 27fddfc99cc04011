package com.melvitro.common.io;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.apache.log4j.Logger;

public class EngineIO {

	IEngineIOcontroller engineIOcontroller;
	private static final Logger LOGGER = Logger.getLogger(EngineIO.class
			.getName());

	public EngineIO(IEngineIOcontroller engineIOcontroller) {
		this.engineIOcontroller = engineIOcontroller;
	}

	/**
	 * This function sends the output message to the web client.
	 * 
	 * @param output
	 *            The string which needs to be sent to the web client.
	 */
	public void sendOutput(String output) {
		System.out.println(output);
	}

	/**
	 * This function interacts with the front-end engine and listens to request
	 * received from the web client.
	 */
	public void readInput() {
		BufferedReader in = new BufferedReader(
				new InputStreamReader(System.in));
		String input = "";

		while (true) {
			try {
				input = in.readLine();
				if (input == null) {
					break;
				}
				this.sendOutput(engineIOcontroller.readInput(input));
			} catch (IOException e) {
				LOGGER.error("Exception while reading the input. " + e
						+ e.getMessage());
			}
		}
	}
}
