package com.zenmevik.commonlibrary.models;

/**
 * Warning definition tied to a device, with dialog, type, audio name and audio count settings.
 * data is an untyped Object.
 */
public class WarningModel {
    public int id;
    public int visibility;
    public int deviceId;
    public int authLevel;
    public int icon;
    public String name;
    public int status;
    public int viewOrder;
    public int langId;
    public int dialog;
    public int warningType;
    public String warningAudio;
    public Object data;
    public int warningAudioCount;
}
