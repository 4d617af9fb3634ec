/*
 * Door action record holding an id, ordering, target device id and attribute maps nested under
 * integer keys.
 */
package com.zenmevik.commonlibrary.models;

import java.util.HashMap;

public class DoorActions {
    public int Id;
    public int ViewOrder;
    public HashMap<Integer, HashMap<String, String>> doorActionsAttributes = new HashMap<>();
    public int DeviceId;
}
