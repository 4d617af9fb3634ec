/*
 * Serializable location tree node. Each location holds display fields, a parent id and child
 * locations keyed by integer.
 */
package com.zenmevik.commonlibrary.models;

import java.io.Serializable;
import java.util.HashMap;

public class Locations implements Serializable {

    public int Id;
    public String Name;
    public int Icon;
    public int ViewOrder;
    public int langID;

    public int parentId;
    //AuthLevel
    public int authLevel;
    public HashMap<Integer, Locations> subLocations = new HashMap<>();

    /**
     * UI selection flag that starts false and is serialized along with the node.
     */
    public boolean isSelected = false;
    public int propertyType;
}
