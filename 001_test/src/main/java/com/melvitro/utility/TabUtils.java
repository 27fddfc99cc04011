/*
 * Pads strings with spaces and pairs of tabs so that text lines up in eight-character columns.
 */
package com.melvitro.utility;

import java.util.ArrayList;

public class TabUtils {

	public static String getSpaces(Integer tabCount, String targetString) {

		String spaces = "";
		// For example, tabCount 2 with "abc" gives (16 - 3) % 8 = 5 spaces. Text longer than seven
		// characters always gets 15 spaces, and a negative remainder adds none.
		Integer noOfSpacesToAdd = (tabCount * 8 - targetString.length()) % 8;
		if (targetString.length() > 7)
			noOfSpacesToAdd = 8 * 2 - 1;
		for (Integer i = 0; i < noOfSpacesToAdd; i++) {
			spaces += " ";
		}
		return spaces;
	}

	public static String getSpacesWithTabs(Integer tabCount, String targetString) {

		String spaces = getSpaces(tabCount, targetString);
		// Two tabs are added for each whole eight-column step still left. For example, "abc" plus
		// 5 spaces at tabCount 2 leaves (16 - 8) / 8 = 1 step.
		Integer curTab = (tabCount * 8 - (targetString + spaces).length()) / 8;
		for (Integer i = 0; i < curTab; i++) {
			spaces = spaces + "\t\t";
		}
		return spaces;
	}

	public static void addWhiteSpaces(ArrayList<String> row) {
		int j;
		int maxwidth = 0;
		for (j = 0; j < row.size(); j++) {
			String item = row.get(j);
			if (item.length() > maxwidth)
				maxwidth = item.length();
		}
		// Each entry is padded in place to the longest length plus two. For example, "ab" and
		// "abcd" both become six characters long.
		maxwidth=maxwidth+2;
		for (j = 0; j < row.size(); j++) {
			String item = row.get(j);
			int spaceCount = maxwidth - item.length();
			for (int i = 0; i < spaceCount; i++) {
				item += " ";
			}
			row.set(j, item);
		}
	}

}
