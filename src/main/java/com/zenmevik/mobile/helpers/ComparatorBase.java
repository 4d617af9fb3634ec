/*
 * Sorts menu items ascending by id or by order, and locations ascending by ViewOrder. Each
 * comparator returns the difference of the two int fields.
 */
package com.zenmevik.mobile.helpers;

import com.zenmevik.commonlibrary.models.Locations;
import com.zenmevik.commonlibrary.models.MenuModel;

import java.util.Comparator;

public class ComparatorBase implements Comparator<MenuModel> {

    public int compare(MenuModel o1, MenuModel o2) {
		// A negative difference puts o1 first. For example, ids 3 and 7 give -4.
		return o1.id - o2.id;
	}
	
	public static class ComparatorMenuByOrder implements Comparator<MenuModel>{
		public int compare(MenuModel m1, MenuModel m2) {
			return m1.order - m2.order;
		}
	}
	
	public static class ComparatorLocations implements Comparator<Locations>{
		public int compare(Locations l1, Locations l2) {
			return l1.ViewOrder - l2.ViewOrder;
		}
	}
}
