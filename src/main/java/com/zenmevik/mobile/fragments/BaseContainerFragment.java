/*
 * Base for tab containers that adds a public hasSubPages flag, which starts false.
 */
package com.zenmevik.mobile.fragments;

import android.support.v4.app.Fragment;

public class BaseContainerFragment extends Fragment {	
	public boolean hasSubPages = false;
}
