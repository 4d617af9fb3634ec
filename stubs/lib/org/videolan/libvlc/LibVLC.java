/*
 * Stand-in for the old LibVLC Android API (org.videolan.libvlc). It decodes no video: playing a
 * media opens its address (HTTP request, or a TCP connection to host and port for rtsp and other
 * schemes) and reports MediaPlayerPlaying when the stream answers, MediaPlayerEncounteredError when
 * it does not; stop closes it and reports MediaPlayerStopped.
 */
package org.videolan.libvlc;

import android.view.Surface;

import java.io.Closeable;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class LibVLC {
    private static final int TIMEOUT_MS = 3000;
    private static LibVLC sInstance;

    private List<Media> mMediaList = new ArrayList<Media>();
    private Media mCurrent;
    private volatile boolean mPlaying;
    private volatile Closeable mStream;
    private Surface mSurface;
    private IVideoPlayer mPlayer;

    public static synchronized LibVLC getInstance() throws LibVlcException {
        if (sInstance == null) {
            sInstance = new LibVLC();
        }
        return sInstance;
    }

    public void setMediaList() {
        mMediaList = new ArrayList<Media>();
    }

    public List<Media> getMediaList() {
        return mMediaList;
    }

    public void playIndex(int position) {
        mCurrent = mMediaList.get(position);
        play();
    }

    public void play() {
        final Media media = mCurrent;
        if (media == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    mStream = open(media.getLocation());
                    mPlaying = true;
                    EventHandler.getInstance().callback(EventHandler.MediaPlayerPlaying);
                } catch (Exception e) {
                    mPlaying = false;
                    EventHandler.getInstance().callback(EventHandler.MediaPlayerEncounteredError);
                }
            }
        }, "libvlc-standin").start();
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    public void stop() {
        mPlaying = false;
        Closeable stream = mStream;
        mStream = null;
        if (stream != null) {
            try {
                stream.close();
            } catch (Exception ignored) {
            }
        }
        EventHandler.getInstance().callback(EventHandler.MediaPlayerStopped);
    }

    public void attachSurface(Surface surface, IVideoPlayer player) {
        mSurface = surface;
        mPlayer = player;
    }

    public void detachSurface() {
        mSurface = null;
        mPlayer = null;
    }

    private static Closeable open(String location) throws Exception {
        URI uri = new URI(location.contains("://") ? location : "http://" + location);
        String scheme = uri.getScheme().toLowerCase();
        if (scheme.equals("http") || scheme.equals("https")) {
            HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            if (connection.getResponseCode() >= 400) {
                connection.disconnect();
                throw new LibVlcException("HTTP " + connection.getResponseCode());
            }
            return connection.getInputStream();
        }
        int port = uri.getPort() > 0 ? uri.getPort() : (scheme.equals("rtsp") ? 554 : 80);
        Socket socket = new Socket();
        socket.connect(new InetSocketAddress(uri.getHost(), port), TIMEOUT_MS);
        return socket;
    }
}
