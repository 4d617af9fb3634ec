package com.zenmevik.mobile.utils;

/**
 * The phone app's name for the maintenance app's page transition: pages moving away from the
 * centre shrink and fade.
 */
public class ZoomOutPageTransformer extends com.zenmevik.activitylib.maintenance.ZoomOutPageTransformer {
}
