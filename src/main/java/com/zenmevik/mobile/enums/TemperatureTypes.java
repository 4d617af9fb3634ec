package com.zenmevik.mobile.enums;

/**
 * <p>
 * sıcaklık birimleri enum sınıfı
 * </p>
 */
public enum TemperatureTypes {
    /**
     * Each unit is one combined Unicode sign of length 1, not a degree sign plus a letter.
     */
    CELCIUS("\u2103"), FAHRENHEITH("\u2109");

    private final String unit;

    TemperatureTypes(String unit) {
        this.unit = unit;
    }

    public String getUnit() {
        return unit;
    }
}
