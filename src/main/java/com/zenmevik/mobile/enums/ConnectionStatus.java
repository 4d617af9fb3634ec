package com.zenmevik.mobile.enums;

/**
 * <p>
 * bağlantı durumu enum sınıfı
 * </p>
 */
public enum ConnectionStatus {
    /**
     * Declaration order fixes ordinal() and values() order, so reordering constants changes both.
     */
    INTERNAL_CONNECTION, // iç bağlantı
    EXTERNAL_CONNECTION, // dış bağlantı
    NOT_CONNECTION // herhangi bir bağlantı yok
}
