/*
 * Sorts IPv6 routes or interfaces by interface name. A route is ranked by its reachable interface
 * when its algorithm is "R", otherwise by its outgoing interface; any other object is cast to
 * InterfaceVO. Names with the same first character are ordered by one number parsed from the name.
 * Names with different first characters put 'f' first (case-insensitive), then 'l' for routes or
 * 's' for interfaces, and any other pair compares as equal.
 */
package com.melvitro.common;

import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.Ipv6RouteVO;

import java.util.Comparator;
import java.util.Locale;

/**
 * The Class InterfaceComparator.
 */
public class InterfaceComparator implements Comparator {

	/**
	 * Compare.
	 * 
	 * @param first
	 *            the first route or interface
	 * @param second
	 *            the second route or interface
	 * 
	 * @return the int
	 */
	@Override
	public int compare(Object first, Object second) {

		if (first instanceof Ipv6RouteVO) {
			if (((Ipv6RouteVO) first) == null || ((Ipv6RouteVO) second) == null)
				return 0;
			String mstrInterface1Name = null;
			String mstrInterface2Name = null;

			// Routes marked "R" are ranked by the interface they are reached through, so
			// getMudReachable must be set for them, and getMudOutgoing for all other routes.
			if (((Ipv6RouteVO) first).getMstrAlgoUsed().equals("R")) {
				mstrInterface1Name = ((Ipv6RouteVO) first).getMudReachable().getMstrName();
			} else {
				mstrInterface1Name = ((Ipv6RouteVO) first).getMudOutgoing().getMstrName();

			}
			if (((Ipv6RouteVO) second).getMstrAlgoUsed().equals("R")) {
				mstrInterface2Name = ((Ipv6RouteVO) second).getMudReachable().getMstrName();
			} else {
				mstrInterface2Name = ((Ipv6RouteVO) second).getMudOutgoing().getMstrName();
			}

			/*
			 * If router type of both interfaces are same (Fasterinterface type
			 * or serial or loopback)
			 */
			if (mstrInterface1Name.charAt(0) == mstrInterface2Name.charAt(0)) {
				// The name's shape is read from the first name only, so both names are expected to
				// split into the same number of slash parts. With no slash, the number is the text
				// between the first and last characters, so "L101" parses "10"; any non-digit
				// there throws NumberFormatException.
				if (mstrInterface1Name.split("/").length == 1) {
					int nInterface1 = Integer.parseInt(mstrInterface1Name.substring(1, mstrInterface1Name.length() - 1));

					int nInterface2 = Integer.parseInt(mstrInterface2Name.substring(1, mstrInterface2Name.length() - 1));

					if (nInterface1 > nInterface2) {
						return 1;
					} else if (nInterface1 < nInterface2) {
						return -1;
					} else {
						// Equal numbers return 0.
						return 0;
					}
				} else if (mstrInterface1Name.split("/").length == 3) {
					// With three slash parts the last field is compared, so "1/0/7" is ranked by
					// 7.
					int nInterface1 = Integer.parseInt(mstrInterface1Name.split("/")[2]);

					int nInterface2 = Integer.parseInt(mstrInterface2Name.split("/")[2]);

					if (nInterface1 > nInterface2) {
						return 1;
					} else if (nInterface1 < nInterface2) {
						return -1;
					} else {
						return 0;
					}
				} else {
					// Other shapes compare the second part, so "0/3" is ranked by 3 and "1/2/3/4"
					// by 2.
					int nInterface1 = Integer.parseInt(mstrInterface1Name.split("/")[1]);

					int nInterface2 = Integer.parseInt(mstrInterface2Name.split("/")[1]);

					if (nInterface1 > nInterface2) {
						return 1;
					} else if (nInterface1 < nInterface2) {
						return -1;
					} else {
						return 0;
					}
				}

			} else {
				// The 'f' test runs before the 'l' test, so an 'f' name ranks ahead of an 'l'
				// name. Pairs where neither name starts with 'f' or 'l' return 0 and keep their
				// relative order in a stable sort.
				if (mstrInterface1Name.toLowerCase(Locale.ENGLISH).charAt(0) == 'f') {
					return -1;
				} else if (mstrInterface2Name.toLowerCase(Locale.ENGLISH).charAt(0) == 'f') {
					return 1;
				}

				if (mstrInterface1Name.toLowerCase(Locale.ENGLISH).charAt(0) == 'l') {
					return -1;
				} else if (mstrInterface2Name.toLowerCase(Locale.ENGLISH).charAt(0) == 'l') {
					return 1;
				} else {
					return 0;
				}
			}
		} else {
			// Comparison of plain interfaces
			String mstrInterface1Name = null;
			String mstrInterface2Name = null;

			// Any argument that is not an Ipv6RouteVO must be an InterfaceVO, or the cast throws
			// ClassCastException.
			mstrInterface1Name = ((InterfaceVO) first).getMstrName();
			mstrInterface2Name = ((InterfaceVO) second).getMstrName();

			/*
			 * If router type of both interfaces are same (Fasterinterface type
			 * or serial or loopback)
			 */
			if (mstrInterface1Name.charAt(0) == mstrInterface2Name.charAt(0)) {
				if (mstrInterface1Name.split("/").length == 1) {
					int nInterface1 = Integer.parseInt(mstrInterface1Name.substring(1, mstrInterface1Name.length() - 1));

					int nInterface2 = Integer.parseInt(mstrInterface2Name.substring(1, mstrInterface2Name.length() - 1));

					if (nInterface1 > nInterface2) {
						return 1;
					} else if (nInterface1 < nInterface2) {
						return -1;
					} else {
						return 0;
					}
				} else if (mstrInterface1Name.split("/").length == 3) {
					int nInterface1 = Integer.parseInt(mstrInterface1Name.split("/")[2]);

					int nInterface2 = Integer.parseInt(mstrInterface2Name.split("/")[2]);

					if (nInterface1 > nInterface2) {
						return 1;
					} else if (nInterface1 < nInterface2) {
						return -1;
					} else {
						return 0;
					}
				} else {
					int nInterface1 = Integer.parseInt(mstrInterface1Name.split("/")[1]);

					int nInterface2 = Integer.parseInt(mstrInterface2Name.split("/")[1]);

					if (nInterface1 > nInterface2) {
						return 1;
					} else if (nInterface1 < nInterface2) {
						return -1;
					} else {
						return 0;
					}
				}

			} else {
				if (mstrInterface1Name.toLowerCase(Locale.ENGLISH).charAt(0) == 'f') {
					return -1;
				} else if (mstrInterface2Name.toLowerCase(Locale.ENGLISH).charAt(0) == 'f') {
					return 1;
				}

				// Plain interfaces rank serial-style 's' names second, where routes rank 'l' names
				// second.
				if (mstrInterface1Name.toLowerCase(Locale.ENGLISH).charAt(0) == 's') {
					return -1;
				} else if (mstrInterface2Name.toLowerCase(Locale.ENGLISH).charAt(0) == 's') {
					return 1;
				} else {
					return 0;
				}
			}
		}
	}
}
