/*
 * Data holder for a contact entry, with its display fields and the door actions attached to it.
 */
package com.zenmevik.commonlibrary.models;

import java.util.ArrayList;
import java.util.List;

public class ContactModel {
    public int Id;
    public int PropertyType;
    public int Icon;
    public String Name;
    public String Number;
    public int Visibility;
    public int AuthLevel;
    public int ViewOrder;
    public int LangId;
    public String IMGURL;
    public String RTSPURL;
    /**
     * The list is created with the object, so addDevice can append without a null check. It keeps
     * insertion order and allows the same door twice.
     */
    public List<DoorActions> contactDoorActions = new ArrayList<>();

    public void addDevice(DoorActions door) {
        contactDoorActions.add(door);
    }
}
