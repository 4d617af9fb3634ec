/*
 * Node kind names as uppercase strings, each value equal to its constant name.
 */
package com.zenmevik.core.consts;

public class NodeType
{
    public static final String SERVER = "SERVER";
    public static final String PHONE = "PHONE";
    public static final String TABLET = "TABLET";
    public static final String TOUCH_PANEL_UI = "TOUCH_PANEL_UI";

}
