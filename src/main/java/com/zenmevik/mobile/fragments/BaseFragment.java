/*
 * Base for child pages: shared argument keys, ALL_LOCATIONS as location id 0, a refresh callback
 * interface and a public tag string.
 */
package com.zenmevik.mobile.fragments;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment
{

    public static final String ARG_TITLE = "ARG_TITLE";
    public static final String ARG_ID = "ARG_ID";
    public static final int ALL_LOCATIONS = 0;
    public interface ACRefreshInterface{
        void refresh();
        void relatedRefresh(int deviceID);
    }

    public String tag;

}
