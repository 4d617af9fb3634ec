/*
 * Describes one device: its display, location and access fields, two attribute maps and its child
 * devices, and it derives on/off and image state from the attribute maps. Backend state comes from
 * attributes and UI state from clientAttributes. attributes and subDevicesEIO are transient, so
 * serializers that honor the modifier, Gson by default, leave them out and send only
 * clientAttributes and subDevices.
 */
package com.zenmevik.commonlibrary.models;

import java.util.concurrent.ConcurrentHashMap;

public class DeviceModel extends BaseModel {
    public int id;
    public int objectType;
    public String name;
    public String scenarioValue1;
    public String scenarioValue2;
    public int icon;
    public int deviceType;
    public int isLogic;
    public int locationId;
    public int viewOrder;
    public int visibility;
    public int langId;
    public int secondType;
    public int authLevel;
    public int parentId = 0;
    public int propertyType;

    public transient ConcurrentHashMap<String, String> attributes = new ConcurrentHashMap<>();
    /**
     * Read by isActiveUIDeviceModel and isImageReverse.
     */
    public ConcurrentHashMap<String, String> clientAttributes = new ConcurrentHashMap<>();
    public ConcurrentHashMap<Integer, DeviceModel> subDevices = new ConcurrentHashMap<>();
    public transient ConcurrentHashMap<String, DeviceGroupModel> subDevicesEIO = new ConcurrentHashMap<>();

    public void setData(String address, String value) {

    }

    /**
     * Copies only id, objectType, name, icon, deviceType, location, ordering, visibility, isLogic,
     * langId and propertyType. scenarioValue1/2 stay null, and secondType, authLevel and parentId
     * stay 0. The copy gets its own empty maps instead of the source's contents, so changes to the
     * copy never reach the original.
     */
    public DeviceModel clone() {

        DeviceModel deviceModel = new DeviceModel();
        deviceModel.id = this.id;
        deviceModel.objectType = this.objectType;
        deviceModel.name = this.name;
        deviceModel.icon = this.icon;
        deviceModel.deviceType = this.deviceType;
        deviceModel.locationId = this.locationId;
        deviceModel.viewOrder = this.viewOrder;
        deviceModel.visibility = this.visibility;
        deviceModel.isLogic = this.isLogic;
        deviceModel.langId = this.langId;
        deviceModel.propertyType = this.propertyType;
        deviceModel.attributes = new ConcurrentHashMap<>();
        return deviceModel;
    }

    /**
     * Chooses which map isActive(deviceStatus) reads: FRONTEND reads clientAttributes and BACKEND
     * reads attributes.
     */
    public enum deviceStatus {
        FRONTEND,
        BACKEND
    }

    // Compares ReadValue1 with ActiveValue1 in the client or backend attributes
    private boolean isActive(deviceStatus status) {

        // The result stays false when ReadValue1 is missing. A missing ActiveValue1 also gives
        // false, because equalsIgnoreCase(null) is false. For example, ReadValue1 "ON" with
        // ActiveValue1 "on" gives true.
        boolean isActive = false;
        String activeValue = "";
        String readValue = "";

        switch (status) {
            case FRONTEND:
                readValue = clientAttributes.get("ReadValue1");
                if (readValue != null) {
                    activeValue = clientAttributes.get("ActiveValue1");
                    if (readValue.equalsIgnoreCase(activeValue)) {
                        isActive = true;
                    }
                }
                break;

            case BACKEND:
                readValue = attributes.get("ReadValue1");
                if (readValue != null) {
                    activeValue = attributes.get("ActiveValue1");
                    if (readValue.equalsIgnoreCase(activeValue)) {
                        isActive = true;
                    }
                }
                break;
        }
        return isActive;
    }

    /**
     * Active state according to the backend attributes map.
     */
    public boolean isActive() {
        return isActive(deviceStatus.BACKEND);
    }

    /**
     * Active state according to clientAttributes.
     */
    public boolean isActiveUIDeviceModel() {
        return isActive(deviceStatus.FRONTEND);
    }

    /**
     * Returns true only when IsImageReverse parses to 1. A missing key or "0" gives false. A
     * non-numeric value such as "yes" makes Integer.parseInt throw NumberFormatException to the
     * caller.
     */
    public boolean isImageReverse() {
        boolean status = false;
        String reverse = clientAttributes.get("IsImageReverse");
        if (reverse != null) {
            int reverseValue = Integer.parseInt(reverse);
            if (reverseValue == 1) {
                status = true;
            }
        }
        return status;
    }

}
