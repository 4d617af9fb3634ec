/*
 * Stand-in for the old LibVLC Android API (org.videolan.libvlc): a Handler that holds its owner
 * weakly, so a pending message does not keep a finished activity alive.
 */
package org.videolan.libvlc;

import android.os.Handler;

import java.lang.ref.WeakReference;

public abstract class WeakHandler<T> extends Handler {
    private final WeakReference<T> mOwner;

    public WeakHandler(T owner) {
        mOwner = new WeakReference<T>(owner);
    }

    public T getOwner() {
        return mOwner.get();
    }
}
