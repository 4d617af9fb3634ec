/*
 * Menu tree node. Each menu keeps its submenus and functions in maps keyed by integer, and uses
 * parentId, order and position for placement.
 */
package com.zenmevik.commonlibrary.models;

import java.util.HashMap;

public class MenuModel {
    public int id;
    public String name;
    public int icon;
    public int langID;
    public int authlevel;
    public int parentId;
    public int order;
    public int position;
    public int visibility;
    /**
     * Free-form parameter string for the menu.
     */
    public String params;
    public HashMap<Integer, MenuModel> subMenus = new HashMap<>();
    public HashMap<Integer, MenuFunctionModel> functions = new HashMap<>();

}
