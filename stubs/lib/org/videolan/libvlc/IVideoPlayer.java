/*
 * Stand-in for the old LibVLC Android API (org.videolan.libvlc), which Maven Central does not serve
 * in this form: the player the camera screen implements to learn the video size.
 */
package org.videolan.libvlc;

public interface IVideoPlayer {
    void setSurfaceSize(int width, int height, int visible_width, int visible_height, int sar_num, int sar_den);
}
