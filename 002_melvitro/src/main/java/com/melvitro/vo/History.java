/*
 * Keeps a capped list of command strings, oldest first, and walks it with a cursor, as arrow keys
 * recall earlier commands. setArrList(String) appends; onUpKey and onDownKey move nPointer and
 * return the entry found or an empty string.
 */
package com.melvitro.vo;

import java.io.Serializable;
import java.util.ArrayList;

import org.apache.log4j.Logger;

public class History implements Serializable{
	private static final Logger LOGGER = Logger
			.getLogger(History.class.getName());
	/**
	 * Cap on stored entries. Once it is reached, each new command pushes out the oldest.
	 */
	public int nHISTORY = 10;

	public ArrayList arrList;

	/**
	 * -1 means no up-key press yet. A value equal to arrList.size() means past the newest entry.
	 * Appending a command leaves the cursor where it is.
	 */
	public int nPointer = -1;

	public History() {
		arrList = new ArrayList();
		nPointer = -1;
	}

	public void setArrList(String strCmd) {
		if (arrList.size() < nHISTORY) {
			arrList.add(strCmd);
		} else if (arrList.size() >= 1) {
			arrList.remove(0);
			arrList.add(strCmd);
		}
	}

	/**
	 * With [a,b,c] and nPointer 1 this returns c. The next call moves the cursor to 3 and returns
	 * "". Later calls keep returning "".
	 */
	public String onDownKey() {
		int nAlSize = arrList.size();
		if (nAlSize > 0) {
			if (nPointer == nAlSize) {
				return "";// Already past the newest entry.
			} else if (nPointer == nAlSize - 1) {
				nPointer++;
				return "";// Force next execution to do nothing.
			} else {
				if (nPointer != nAlSize - 1) {
					nPointer++;
				}
				return arrList.get(nPointer).toString();
			}
		} else {
			return "";
		}
	}

	/**
	 * From -1 with [a,b,c] the cursor jumps to 3, then steps down to 2 and returns c. At 0 it
	 * stays at 0, so "a" is returned again.
	 */
	public String onUpKey() {
		int nAlSize = arrList.size();
		if (nPointer == -1 && nAlSize > 0) {
			nPointer = nAlSize;
		}
		if (nPointer != -1) {
			if (nPointer != 0) {
				nPointer--;
			}
			return arrList.get(nPointer).toString();
		} else {
			return "";
		}
	}

	public ArrayList getArrList() {
		return arrList;
	}

	public void setArrList(ArrayList arrList) {
		this.arrList = arrList;
	}

	public int getNHISTORY() {
		return nHISTORY;
	}

	/**
	 * Drops the oldest entries until the new cap fits. It then pulls the cursor back to -1 if the
	 * list is empty, or to the list size if the cursor now points past it.
	 */
	public void setNHISTORY(int nhistory) {
		try {
			while (arrList.size() > nhistory) {
				arrList.remove(0);
			}
		} catch (Exception e) {
			LOGGER.error(e + e.getMessage());
		}
		if (arrList.isEmpty()) {
			nPointer = -1;
		} else if (nPointer > arrList.size()) {
			nPointer = arrList.size();
		}
		this.nHISTORY = nhistory;
	}

	public int getNPointer() {
		return nPointer;
	}

	public void setNPointer(int pointer) {
		nPointer = pointer;
	}

}
