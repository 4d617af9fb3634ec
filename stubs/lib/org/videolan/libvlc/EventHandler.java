/*
 * Stand-in for the old LibVLC Android API (org.videolan.libvlc): the player's event bus. Each event
 * reaches every added Handler as a Message whose data Bundle holds the code under "event".
 */
package org.videolan.libvlc;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

public class EventHandler {
    public static final int MediaParsedChanged = 0x3;
    public static final int MediaPlayerPlaying = 0x104;
    public static final int MediaPlayerPaused = 0x105;
    public static final int MediaPlayerStopped = 0x106;
    public static final int MediaPlayerEndReached = 0x109;
    public static final int MediaPlayerEncounteredError = 0x10a;
    public static final int MediaPlayerPositionChanged = 0x10c;
    public static final int MediaPlayerVout = 0x112;
    public static final int HardwareAccelerationError = 0x3000;

    private static final EventHandler sInstance = new EventHandler();

    private final List<Handler> mHandlers = new ArrayList<Handler>();

    public static EventHandler getInstance() {
        return sInstance;
    }

    public synchronized void addHandler(Handler handler) {
        if (!mHandlers.contains(handler)) {
            mHandlers.add(handler);
        }
    }

    public synchronized void removeHandler(Handler handler) {
        mHandlers.remove(handler);
    }

    synchronized void callback(int event) {
        for (Handler handler : mHandlers) {
            Message msg = handler.obtainMessage();
            Bundle b = new Bundle();
            b.putInt("event", event);
            msg.setData(b);
            handler.sendMessage(msg);
        }
    }
}
