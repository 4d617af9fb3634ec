package com.zenmevik.mobile.enums;

import com.zenmevik.mobile.R;
import com.zenmevik.mobile.SmartHomeApplication;

/**
 * <p>
 * Ayarlar ana sayfa itemları enum sınıfı
 * </p>
 */
public enum SettingsMenu {

    /**
     * Each label is resolved once at class load. SmartHomeApplication.getInstance() must already
     * be set, and labels keep the language active at that moment.
     */
    NETWORK(SmartHomeApplication.getInstance().getString(R.string.Netwok_Settings)),
    NEWUSER(SmartHomeApplication.getInstance().getString(R.string.New_User)),
    ABOUT(SmartHomeApplication.getInstance().getString(R.string.About)),
    INFO(SmartHomeApplication.getInstance().getString(R.string.Information)),
    GENERAL(SmartHomeApplication.getInstance().getString(R.string.General));

    private String name;
    /**
     * SettingsMenu constructor
     */
    private SettingsMenu(String name) {
        this.name = name;
    }
    /**
     * The label is returned instead of the constant name.
     */
    public String toString() {
        return name;
    }
    /**
     * Ayarlar ana sayfa item ismini dil desteğini kullanarak döndüren method
     */
    public String getName() {
        return name;
    }
}
