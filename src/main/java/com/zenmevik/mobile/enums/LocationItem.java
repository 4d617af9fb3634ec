/*
 * Maps each location control category to a localized display label, read from string resources
 * through the application singleton when the enum class first loads; toString and getName both
 * return that label, so list adapters show the translated text.
 */
package com.zenmevik.mobile.enums;

import com.zenmevik.mobile.R;
import com.zenmevik.mobile.SmartHomeApplication;

/**
 * <p>
 * kontrol, aydınlatma enum sınıfı
 * </p>
 */
public enum LocationItem {

    /**
     * Each label is resolved once at class initialisation, so a later language change does not
     * update it.
     */
    AYDINLATMA(SmartHomeApplication.getInstance().getString(R.string.lightening)),
    PERDE(SmartHomeApplication.getInstance().getString(R.string.Curtain)),
    PANJUR(SmartHomeApplication.getInstance().getString(R.string.Blinds)),
    KLIMA(SmartHomeApplication.getInstance().getString(R.string.Air_Condition)),
    FLOOR_HEATER(SmartHomeApplication.getInstance().getString(R.string.Air_Condition)),
    GENEL(SmartHomeApplication.getInstance().getString(R.string.General));
    private String name;

    private LocationItem(String name) {
        this.name = name;
    }

    public String toString() {
        return name;
    }

    public String getName() {
        return name;
    }
}
