/*
 * Stand-in for the old LibVLC Android API (org.videolan.libvlc): one stream address in the player's
 * list.
 */
package org.videolan.libvlc;

public class Media {
    private final String mLocation;

    public Media(LibVLC libVLC, String location) {
        mLocation = location;
    }

    public String getLocation() {
        return mLocation;
    }
}
