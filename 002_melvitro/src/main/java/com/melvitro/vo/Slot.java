/*
 * Serializable holder for an untyped list of ports; the list stays null until setPorts supplies
 * one.
 */
package com.melvitro.vo;

import java.io.Serializable;
import java.util.ArrayList;

public class Slot implements Serializable
{
	private ArrayList ports=null;

	public ArrayList getPorts() {
		return ports;
	}

	public void setPorts(ArrayList ports) {
		this.ports = ports;
	}
}
