package com.zenmevik.mobile.enums;

/**
 * <p>
 * sabit ürünler sınıfı
 * </p>
 */
public class Consts {

    public static final String TYPE = "type"; // qrcode ve domain için diğer activity lere geçerken extra değer
    public static final String QR_CODE = "qrcode"; // qrcode ekranı fragment için
    public static final String SIDP = "sidp"; // domain fragment için
    /**
     * Keep TYPE_QR_CODE and TYPE_SIDP distinct, because the single TYPE extra carries either
     * value.
     */
    public static final int TYPE_QR_CODE = 1; //qrcode için uygulama içindeki değer
    public static final int TYPE_SIDP = 2; //sidp için uygulama içindeki değer
}
