package com.zenmevik.mobile.enums;

/**
 * <p>
 * Site yönetimi çevirici itemlar sınıfı
 * </p>
 */
public class SiteManagementItem {
    /**
     * These codes start at 1, while SiteManagement ordinals start at 0: ANNOUNCEMENTS is ordinal 0
     * but ANNOUNCEMENT_CODE is 1.
     */
    public static final int ANNOUNCEMENT_CODE=1; //duyurular için uygulama içindeki değer
    public static final int BILL_CODE=2; //faturalar için uygulama içindeki değer
    public static final int SMART_METER_CODE=3; //akıllı sayaç için uygulama içindeki değer
    public static final int ADVICE_CODE=4; //öneri için uygulama içindeki değer
    public static final int INFO_CODE=5; //bilgi için uygulama içindeki değer
}
