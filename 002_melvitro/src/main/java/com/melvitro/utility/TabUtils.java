/*
 * Pads strings with spaces and tabs so text lines up in eight-character columns.
 */
package com.melvitro.utility;

import java.util.ArrayList;

public class TabUtils {
	
	/**
	 * Gives (tabCount*8 - length) % 8 spaces, so tabCount 2 and "abc" give 5. Any string longer
	 * than seven gets 15 spaces, and a negative remainder gives none.
	 */
	public static String getSpaces(Integer tabCount,String targetString){
		Integer len2=0,noOfSpacesToAdd=0,i=0;
		String spaces="";
		len2=(tabCount*8-targetString.length());
		noOfSpacesToAdd=len2%8;
		if(targetString.length()>7){
			noOfSpacesToAdd=15;
		}
		
		for ( i = 0; i < noOfSpacesToAdd; i++) {
			spaces +=" ";
		}
		
		return spaces;
		
	}
	
	/**
	 * Adds two tab characters for each whole eight-column block still free after the string and
	 * its spaces.
	 */
	public static String getSpacesWithTabs(Integer tabCount,String targetString){
		Integer len2=0,noOfSpacesToAdd=0,curTab=0,i=0;
		String spaces=getSpaces(tabCount,targetString); 
		len2=(tabCount*8-(targetString+spaces).length());
		curTab=len2/8;
		noOfSpacesToAdd=tabCount-curTab;
	
		for (i = 0; i < curTab; i++) {
			spaces +="\t\t";
		}
		
		return spaces;
		
	}
	/**
	 * Pads each item in place with trailing spaces up to the longest item's length plus two.
	 */
	public static void addWhiteSpaces(ArrayList<String> row)
	{
		int maxwidth=0;
		for(int j=0;j<row.size();j++)
		{
			String item=row.get(j);
			if(item.length()>maxwidth)
				maxwidth=item.length();
		}
		maxwidth=maxwidth+2;
		for(int j1=0;j1<row.size();j1++)
		{
			String item=row.get(j1);
			int spaceCount=maxwidth-item.length();
			for(int i=0;i<spaceCount;i++)
				item=item+" ";
			row.set(j1,item);
		}
		
	}

}
