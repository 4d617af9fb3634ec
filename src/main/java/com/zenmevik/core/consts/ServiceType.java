/*
 * Three integer service categories, numbered 1 to 3 without gaps.
 */
package com.zenmevik.core.consts;

public class ServiceType {
	public final static int SITE_MANAGEMENT=1;
	public final static int CONSIERGE=2;
	public final static int EMERGENCY=3;
}
