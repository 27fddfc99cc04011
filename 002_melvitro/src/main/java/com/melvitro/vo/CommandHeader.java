/*
 * Holds a map from string keys to CommandVO objects that starts empty; the getter returns the live
 * map, so a caller's changes affect this object.
 */
package com.melvitro.vo;

import com.melvitro.common.io.model.CommandVO;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class CommandHeader implements Serializable 
{
	private Map<String,CommandVO> CommandMap = new HashMap<String,CommandVO>();

	public Map<String, CommandVO> getCommandMap() {
		return CommandMap;
	}

	public void setCommandMap(Map<String, CommandVO> commandMap) {
		CommandMap = commandMap;
	}

	

	
	
}
