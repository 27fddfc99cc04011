/*
 * Holds five separate maps of command lists, each keyed by a String, with a plain getter and
 * setter per map. No method reads or changes another field, so callers may fill and read the maps
 * in any order.
 */
package com.melvitro.grading.model;

import java.util.ArrayList;
import java.util.Map;

/**
 * A GradingDAO is the Data Access Object which has the data to be graded.
 */
public class GradingDAO  {
	/**
	 * Each map holds lists of commands grouped under a String key.
	 */
	protected Map<String, ArrayList<String>> executedCommands;
	protected Map<String, ArrayList<String>> missingCommands;
	protected Map<String, ArrayList<String>> extraCommands;
	protected Map<String, ArrayList<String>> userEnteredCommands;
	protected Map<String, ArrayList<String>> correctCommands;
	
	/**
	 * Leaves every map null, so each getter returns null until its matching setter has run.
	 */
	public GradingDAO() {
		
	}
	
	public Map<String, ArrayList<String>> getExecutedCommands() {
		return executedCommands;
	}

	public	void	setExecutedCommands(
		Map<String, ArrayList<String>> executedCommands) {
		// Stores the caller's map reference itself, so later changes the caller makes to that map
		// are visible through the getter.
		this.executedCommands = executedCommands;
	}
	
	public	Map<String, ArrayList<String>>	getMissingCommands() {
		return	missingCommands;
	}

	public	void	setMissingCommands(
		Map<String, ArrayList<String>> missingCommands) {
		this.missingCommands = missingCommands;
	}
	
	public	Map<String, ArrayList<String>>	getExtraCommands() {
		return	extraCommands;
	}

	public	void	setExtraCommands(
		Map<String, ArrayList<String>> extraCommands) {
		this.extraCommands = extraCommands;
	}
	
	public	Map<String, ArrayList<String>>	getUserEnteredCommands() {
		return	userEnteredCommands;
	}

	public	void	setUserEnteredCommands(
		Map<String, ArrayList<String>> userEnteredCommands) {
		this.userEnteredCommands = userEnteredCommands;
	}
	
	public	Map<String, ArrayList<String>>	getCorrectCommands() {
		return	correctCommands;
	}

	public	void	setCorrectCommands(
		Map<String, ArrayList<String>> correctCommands) {
		this.correctCommands = correctCommands;
	}
}
