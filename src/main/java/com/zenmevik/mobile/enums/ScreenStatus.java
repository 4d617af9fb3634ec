package com.zenmevik.mobile.enums;

/**
 * <p>
 * Ekranın o anki durumuyla ilgili sabitler
 * </p>
 */
public enum ScreenStatus {
        /**
         * Reordering these constants shifts their ordinal() values.
         */
        INIT, ON_CREATE, ON_RESUME, ON_PAUSE, ON_DESTROY, NO_STATUS
}
