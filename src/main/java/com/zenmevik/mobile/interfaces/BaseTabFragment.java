/*
 * Contract for objects exposing a settable icon resource id and title.
 */
package com.zenmevik.mobile.interfaces;

public interface BaseTabFragment {
    int getIconResourceId();
    void setIconResourceId(final int iconResourceId);
    String getTitle();
    void setTitle(String title);
}
