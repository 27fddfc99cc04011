package com.melvitro.common;

import java.io.Serializable;
import java.util.Comparator;

/**
 * The Class SwitchComparator.
 */
public class SwitchComparator implements Comparator, Serializable {

	/* (non-Javadoc)
	 * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
	 */
	@Override
	public int compare(Object arg0, Object arg1) {

		// Values are ordered by the number after the first "#". Without a "#", indexOf gives -1
		// and the whole string is parsed.
		String str1 = (String) arg0;
		Long nVal1 = Long.parseLong(str1.substring(str1.indexOf("#") + 1));

		String str2 = (String) arg1;
		Long nVal2 = Long.parseLong(str2.substring(str2.indexOf("#") + 1));

		if (nVal1.compareTo(nVal2) < 0) {
			return -1;
		} else if (nVal1.compareTo(nVal2) == 0) {
			// equal time is there
			// Ties are broken case-insensitively, then by case; identical strings return 0.
			int nIgnoringCase = str1.compareToIgnoreCase(str2);
			return nIgnoringCase != 0 ? nIgnoringCase : str1.compareTo(str2);

		} else {
			return 1;
		}

	}

}
