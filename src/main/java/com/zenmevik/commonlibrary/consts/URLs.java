/*
 * Holds base addresses for the finance, RSS, weather and system update modules; all four hold the
 * identical string, so editing one leaves the others unchanged.
 */
package com.zenmevik.commonlibrary.consts;

public class URLs {
    public static final String FinanceModuleBaseURL = "http://vendor.example/update/update2.php";
    public static final String RSSModuleBaseURL = "http://vendor.example/update/update2.php";
    public static final String WeatherModuleBaseURL = "http://vendor.example/update/update2.php";
    public static final String SystemUpdateModuleBaseURL = "http://vendor.example/update/update2.php";

}
