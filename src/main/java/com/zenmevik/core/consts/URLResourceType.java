/*
 * Integer type codes for URL resources. Codes 1 and 2 are resource kinds, codes 11 to 14 are
 * update kinds, and codes 3 to 10 are unused.
 */
package com.zenmevik.core.consts;

public class URLResourceType {
	public static final int RESOURCE_UPDATE_URL_TYPE=1;
	public static final int RESOURCE_RSS_FEEDNAMES_TYPE=2;
	public static final int WEATHER_UPDATE_TYPE=11;
	public static final int FINANCIAL_UPDATE_TYPE=12;
	public static final int NEWS_UPDATE_TYPE = 13;
	public static final int DATE_TIME_UPDATE_TYPE = 14;
}
