/*
 * Base for the maintenance fragments: a public tag, a selection flag and the title argument key.
 */
package com.zenmevik.activitylib.maintenance.fragments;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment
{
	public String tag;
	public boolean isSelected = false;
	public static final String ARG_TITLE = "ARG_TITLE";
}
