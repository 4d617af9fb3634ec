package com.zenmevik.activitylib.maintenance.consts;

/**
 * Tags under which the maintenance screens are kept.
 */
public enum FragmentTags {
    MAINTENANCE_PAGE_TAG("MAINTENANCE_PAGE");

    private final String name;

    FragmentTags(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
