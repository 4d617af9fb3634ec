package com.zenmevik.mobile.enums;

import com.zenmevik.mobile.R;
import com.zenmevik.mobile.SmartHomeApplication;

/**
 * <p>
 * Site Yönetimi ana sayfa itemları enum sınıfı
 * </p>
 */
public enum SiteManagement {

    /**
     * Labels are fixed when this enum first loads. The application instance must exist before
     * that, and switching language afterwards leaves these texts unchanged.
     */
    ANNOUNCEMENTS(SmartHomeApplication.getInstance().getString(R.string.Announcement)),
    BILLS(SmartHomeApplication.getInstance().getString(R.string.Bills)),
    SMART_METER(SmartHomeApplication.getInstance().getString(R.string.Smart_Meter)),
    OPINION(SmartHomeApplication.getInstance().getString(R.string.Suggestions)),
    INFORMATION(SmartHomeApplication.getInstance().getString(R.string.Information));

    private String name;
    /**
     * SiteManagement constructor
     */
    private SiteManagement(String hizmet) {
        name = hizmet;
    }

    public String toString() {
        return name;
    }
    /**
     * Site Yönetimi ana sayfa item ismini dil desteğini kullanarak döndüren method
     */
    public String getName() {
        return name;
    }
}
