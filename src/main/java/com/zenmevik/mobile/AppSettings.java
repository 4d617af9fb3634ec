/*
 * Process-wide static settings: the selected language, a lookup of language items by ID, the
 * temperature unit, and device and app version strings.
 */
package com.zenmevik.mobile;

import com.zenmevik.mobile.models.ListItem;

import java.util.HashMap;

public class AppSettings {

    public static int currentLanguageID;
    public static HashMap<Integer, ListItem> languageItemHash = new HashMap<Integer, ListItem>();
    public static TemperatureTypes temperatureUnitType = TemperatureTypes.CELCIUS;

    public static String DEVICE_OS = null;
    public static String DEVICE_OS_VERSION = null;
    public static String APP_VERSION = null;

    /**
     * Returns null when no item is stored under currentLanguageID, which starts at 0.
     */
    public static ListItem getCurrentLanguItem(){
        ListItem currentListItem = languageItemHash.get(currentLanguageID);
        return currentListItem;
    }

    public enum TemperatureTypes {
        /**
         * Each constant carries its display symbol.
         */
        CELCIUS("℃"), FAHRENHEITH("℉");

        private final String unit;

        private TemperatureTypes(String unit) {
            this.unit = unit;
        }

        public String getUnit() {
            return unit;
        }
    }


}
