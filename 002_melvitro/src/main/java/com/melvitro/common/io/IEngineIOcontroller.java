package com.melvitro.common.io;

import com.melvitro.controller.TopologyController;

import java.util.Map;

/**
 * This interface describe the communication functionality between Engine and Ui. This interface should be implemented
 * by any UI that will use the engine behavior.
 */
public interface IEngineIOcontroller {

	/**
	 * Adds data to the output view
	 * 
	 * @param data
	 *            object to show
	 */
	void sendOutput(Object data);

	/**
	 * Adds error data to the output view with the title
	 * 
	 * @param title
	 * @param message
	 */
	void sendError(String title, String message);

	/**
	 * Delete the values in the restricted output field
	 */
	void resetRestrictedOutput();

	/**
	 * Sets the response to be shown in case the the same call was already performed
	 * 
	 * @param value
	 */
	void setRestrictedOutput(Map value);

	/**
	 * @return the restricted output
	 */
	String getRestrictedOutput();

	/**
	 * Specify the UI controller to be used
	 * 
	 * @param uiController
	 */
	void setControler(TopologyController uiController);

	/**
	 * Reads the value entered by the user
	 * 
	 * @param message
	 * @return the value entered
	 */
	String readInput(String message);
}
