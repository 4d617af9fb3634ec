/*
 * Plays one camera stream through LibVLC on a SurfaceView and shows a row of toggle buttons for
 * the devices linked to that camera. onCreate reads the URL, name and id that start puts in the
 * Intent. It then gets the shared LibVLC instance, registers for player events, builds the
 * buttons, and queues the URL in a fresh media list. LibVLC reports the video size through
 * setSurfaceSize, which posts SURFACE_SIZE to mHandler; changeSurfaceSize then sizes the surface
 * and its frame. A loading dialog stays up until a Playing event arrives, and error events open a
 * dialog whose OK button finishes the activity.
 */
package com.zenmevik.mobile.activities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.zenmevik.commonlibrary.models.DeviceModel;
import com.zenmevik.core.requests.models.DeviceProcessRequestModel;
import com.zenmevik.mobile.R;
import com.zenmevik.mobile.SmartHomeApplication;
import com.zenmevik.mobile.data.InterraData;
import com.zenmevik.mobile.enums.ScreenStatus;
import com.zenmevik.mobile.helpers.ProgressDialogEx;
import com.zenmevik.mobile.utils.Tools;
import com.zenmevik.mobile.utils.Utilities;

import java.util.ArrayList;
import java.util.List;

import org.videolan.libvlc.EventHandler;
import org.videolan.libvlc.IVideoPlayer;
import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.LibVlcException;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.WeakHandler;

@SuppressLint("NewApi")
public class CameraActivity extends FragmentActivity implements IVideoPlayer {

    /**
     * Scaling modes for changeSurfaceSize, picked through mCurrentSize.
     */
    private final static int SURFACE_BEST_FIT = 0;
    private static final int SURFACE_FIT_HORIZONTAL = 1;
    private static final int SURFACE_FIT_VERTICAL = 2;
    private static final int SURFACE_FILL = 3;
    private static final int SURFACE_16_9 = 4;
    private static final int SURFACE_4_3 = 5;
    private static final int SURFACE_ORIGINAL = 6;
    /**
     * Message.what code for mHandler, not a scaling mode; its value equals SURFACE_FILL, but the
     * two are only compared in different switches.
     */
    private static final int SURFACE_SIZE = 3;
    /**
     * Shared by every button from generateButton: zero width with weight 1 splits the camButtons
     * row equally. It is static and built in onCreate, so generateButton needs onCreate to have
     * run first.
     */
    private static LinearLayout.LayoutParams buttonParams;

    /**
     * Read once when the class loads; it sets the icon size in showButtons.
     */
    private static int buttonSize = SmartHomeApplication.buttonSize;

    private static final int FADE_OUT = 1;
    private static final int SHOW_PROGRESS = 2;
    private static final int FADE_OUT_INFO = 4;

    private Button btnClose;
    private LinearLayout camButtons;
    private FrameLayout mSurfaceFrame;

    /**
     * Static, so the player reference outlives this activity and other code can see it; each
     * onCreate reassigns it from Utilities.getLibVlcInstance.
     */
    public static LibVLC mLibVLC;

    private SurfaceView mSurface;
    private SurfaceHolder mSurfaceHolder;
    private TextView txt_camera_url,mCameraName;
    private int mSurfaceAlign;
    /**
     * Video size and sample aspect ratio from the latest setSurfaceSize call that had a non-zero
     * size.
     */
    private int mVideoHeight;
    private int mVideoWidth;
    private int mSarDen;
    private int mSarNum;
    private int mCurrentSize = SURFACE_BEST_FIT;

    /**
     * -1 until onCreate queues the stream, then the index of that item in the media list.
     */
    private int savedIndexPosition = -1;
    /**
     * Set to this in onCreate and onResume; showButtons uses it to make buttons and resolve icon
     * resources.
     */
    private Context mCurrentContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.camera_activity);
        // Built before showButtons runs, because generateButton applies these params to every
        // button.
        buttonParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        buttonParams.weight = 1;
        buttonParams.setMargins(5, 5, 5, 5);
        setmCurrentContext(this);

        // Expects the extras that start sets; an Intent without extras makes getExtras return null
        // and this line throw.
        final String streamUrl = getIntent().getExtras().getString("cameraUrl");
        final String cameraName = getIntent().getExtras().getString("name");
        final int cameraId = getIntent().getExtras().getInt("id");
        try {
            mLibVLC = Utilities.getLibVlcInstance();
        } catch (LibVlcException e) {
            Logger.e("LibVLC initialisation failed. " + e);
            return;
        }

        final EventHandler em = EventHandler.getInstance();
        // Player events now reach VideoPlayerEventHandler; onDestroy removes the handler again.
        em.addHandler(eventHandler);

        camButtons = (LinearLayout) findViewById(R.id.camButtons);
        txt_camera_url = (TextView) findViewById(R.id.txt_camera_url);
        txt_camera_url.setText(streamUrl);
        mCameraName  = (TextView) findViewById(R.id.cameraName);
        mCameraName.setText(cameraName);

        btnClose = (Button) findViewById(R.id.btnCloseCamera);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The dialog is dismissed by the first MediaPlayerPlaying event or by onDestroy.
        startLoadingProgressDialog();
        showButtons(cameraId);

        mSurface = (SurfaceView) findViewById(R.id.player_surface);
        mSurfaceHolder = mSurface.getHolder();
        mSurfaceFrame = (FrameLayout) findViewById(R.id.player_surface_frame);
        mSurfaceHolder.setFormat(PixelFormat.RGBX_8888);

        PixelFormat info = new PixelFormat();
        PixelFormat.getPixelFormatInfo(PixelFormat.RGBX_8888, info);

        // mask used to align the surface buffer width to 16 bytes
        final int pitch = info.bytesPerPixel;
        // RGBX_8888 has 4 bytes per pixel, so the mask is 16 / 4 - 1 = 3, and changeSurfaceSize
        // rounds widths up to a multiple of 4 pixels.
        mSurfaceAlign = 16 / pitch - 1;

        // The callback attaches LibVLC's video output when the surface changes and detaches it
        // when the surface is destroyed.
        mSurfaceHolder.addCallback(mSurfaceCallback);

        // Cleared again in onPause.
        mSurface.setKeepScreenOn(true);
        if (savedIndexPosition > -1) {
            mLibVLC.playIndex(savedIndexPosition);
        } else if (streamUrl != null && streamUrl.length() > 0) {
            mLibVLC.setMediaList();
            mLibVLC.getMediaList().add(new Media(mLibVLC, streamUrl));
            // The URL was just appended, so its index is size - 1, the last entry.
            savedIndexPosition = mLibVLC.getMediaList().size() - 1;
            mLibVLC.playIndex(savedIndexPosition);
        }
    }

    /**
     * Looks up the camera's entry in InterraData.deviceHashWithLocationId by cameraId, then its
     * nested entry under key 27, and makes one button per device in that map. Any exception in the
     * lookup is logged and leaves buttons null, and a null or empty list hides the whole button
     * row.
     */
    private void showButtons(int cameraId) {

        List<DeviceModel> buttons = null;
        try {
            buttons = new ArrayList<DeviceModel>(InterraData.deviceHashWithLocationId.get(cameraId).dataHash.get(27).dataHash.values());
        } catch (Exception e) {
            Logger.e("Error on getting camera devices: " + e);
        }

        if (buttons == null || buttons.size() == 0) {
            camButtons.setVisibility(View.GONE);
        } else {
            for (final DeviceModel device : buttons) {
                Button button = generateButton(mCurrentContext);
                button.setEllipsize(TextUtils.TruncateAt.END);
                button.setTextSize(TypedValue.COMPLEX_UNIT_PX, SmartHomeApplication.getInstance().getResources().getDimension(R.dimen.title_text_size));
                camButtons.addView(button);
                // The label comes from InterraData.getLangName with the device's langId and name.
                button.setText(InterraData.getLangName(device.langId, device.name));

                button.setOnClickListener(new View.OnClickListener() {
                    // Per-button state starting false: the first press sends actionType "1" and
                    // copies ActiveValue1 into ReadValue1, the next sends "2" with PassiveValue1,
                    // and presses keep alternating from there.
                    boolean mToggle = false;

                    @Override
                    public void onClick(View view) {
                        DeviceProcessRequestModel dpm = new DeviceProcessRequestModel();
                        if (mToggle) {
                            dpm.actionType = "2";
                            device.clientAttributes.put("ReadValue1", device.clientAttributes.get("PassiveValue1"));
                            mToggle = false;
                        } else {
                            dpm.actionType = "1";
                            device.clientAttributes.put("ReadValue1", device.clientAttributes.get("ActiveValue1"));

                            mToggle = true;
                        }
                        // The device id is sent as a string.
                        dpm.id = "" + device.id;
                        InterraData.sendNonBlockingDeviceProcessRequest(dpm);
                    }
                });

                Drawable dr;
                // Newer API levels use Context.getDrawable; older ones fall back to
                // Resources.getDrawable(int).
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                    dr = SmartHomeApplication.getInstance().getDrawable(Tools.getResourceId(mCurrentContext, InterraData.getIconName(device.icon)));
                } else {
                    dr = SmartHomeApplication.getInstance().getResources().getDrawable(Tools.getResourceId(mCurrentContext, InterraData.getIconName(device.icon)));
                }
                // setCompoundDrawables does not size the drawable itself, so bounds must be set
                // first; the icon is a square of buttonSize - 5 pixels.
                dr.setBounds(0, 0, buttonSize - 5, buttonSize - 5);

                button.setCompoundDrawables(dr, null, null, null);
            }

        }
    }

    /**
     * Static, so it reads only the static buttonParams; padding is 10dp on the left and 5dp on the
     * other sides, converted to pixels.
     */
    private static Button generateButton(Context ctx) {
        Button btn = new Button(ctx);
        btn.setLayoutParams(buttonParams);
        btn.setTextColor(Color.WHITE);
        btn.setBackgroundResource(R.drawable.selector_rounded_button);

        btn.setPadding((int) convertToPixel(10), (int) convertToPixel(5), (int) convertToPixel(5), (int) convertToPixel(5));
        return btn;
    }

    /**
     * Uses the application's display metrics: at density 2.0, 10dp becomes 20px.
     */
    public static float convertToPixel(float dp) {
        Resources r = SmartHomeApplication.getInstance().getResources();
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
        return px;
    }

    /**
     * Restarts a stream that onPause stopped and shows the loading dialog until the next Playing
     * event. This also runs right after onCreate; if playback has not started by then, play is
     * called again, and no second dialog appears because startLoadingProgressDialog only creates
     * one when none exists.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (mLibVLC != null && mLibVLC.isPlaying() == false) {
            startLoadingProgressDialog();
            mLibVLC.play();
        }

        if (mSurface != null) {
            mSurface.setKeepScreenOn(true);
        }
        // This overload only records the status that isScreenVisible reads.
        onResume(ScreenStatus.ON_RESUME);

        setmCurrentContext(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // The stream is stopped, not paused; onResume restarts it with play.
        if (mLibVLC != null && mLibVLC.isPlaying()) {
            mLibVLC.stop();
        }

        if (mSurface != null) {
            mSurface.setKeepScreenOn(false);
        }

        // The onResume overload only stores the status, so passing ON_PAUSE records the paused
        // state just as onPause(ScreenStatus) would.
        onResume(ScreenStatus.ON_PAUSE);
    }

    @Override
    protected void onDestroy() {
        // Unregisters from the shared EventHandler so later player events are not routed here, and
        // dismisses any loading dialog still open before the window goes away.
        final EventHandler em = EventHandler.getInstance();
        em.removeHandler(eventHandler);
        stopLoadingProgressDialog();

        super.onDestroy();
    }

    /**
     * Builds the Intent with the three extras that onCreate reads back.
     */
    public static void start(Context context, String cameraUrl, int cameraId, String cameraName) {
        final Intent intent = new Intent(context, CameraActivity.class);
        intent.putExtra("cameraUrl", cameraUrl);
        intent.putExtra("name", cameraName);
        intent.putExtra("id", cameraId);
        context.startActivity(intent);
    }

    /**
     * eventHandler receives LibVLC player events and mHandler receives SURFACE_SIZE. Both extend
     * WeakHandler, whose getOwner returns null once the activity is gone, so each message handler
     * checks for that first.
     */
    private final Handler eventHandler = new VideoPlayerEventHandler(this);
    private final Handler mHandler = new VideoPlayerHandler(this);

    private static class VideoPlayerHandler extends
            WeakHandler<CameraActivity> {
        public VideoPlayerHandler(CameraActivity owner) {
            super(owner);
        }

        @Override
        public void handleMessage(Message msg) {

            final CameraActivity activity = getOwner();
            if (activity == null)
                // WeakReference destroyed
                return;

            // Only SURFACE_SIZE does any work; the other codes are accepted and ignored.
            switch (msg.what) {
                case FADE_OUT:
                    break;
                case SHOW_PROGRESS:
                    break;
                case FADE_OUT_INFO:
                    break;
                case SURFACE_SIZE:
                    activity.changeSurfaceSize();
                    break;
            }
        }
    };

    private static class VideoPlayerEventHandler extends
            WeakHandler<CameraActivity> {
        public VideoPlayerEventHandler(CameraActivity owner) {
            super(owner);
        }

        @Override
        public void handleMessage(Message msg) {
            CameraActivity activity = getOwner();
            if (activity == null) // WeakReference destroyed
                return;

            Bundle b = msg.getData();
            // LibVLC puts the event code in the message bundle under "event".
            switch (b.getInt("event")) {
                case EventHandler.MediaPlayerPlaying:
                    Logger.i("MediaPlayerPlaying");
                    // The first Playing event removes the loading dialog; later ones find it
                    // already null.
                    activity.stopLoadingProgressDialog();
                    break;
                case EventHandler.MediaPlayerPaused:
                    Logger.i("MediaPlayerPaused");
                    break;
                case EventHandler.MediaPlayerStopped:
                    Logger.i("MediaPlayerStopped");
                    break;
                case EventHandler.MediaPlayerEndReached:
                    Logger.i("MediaPlayerEndReached");
                    break;
                case EventHandler.MediaPlayerVout:
                    break;
                case EventHandler.MediaPlayerPositionChanged:
                    break;
                // A hardware acceleration error and a player error both lead to the same error
                // dialog.
                case EventHandler.HardwareAccelerationError:
                    Logger.i("HardwareAccelerationError");
                    activity.encounteredError();
                    break;
                case EventHandler.MediaParsedChanged:
                    Logger.i("MediaParsedChanged");
                    break;
                case EventHandler.MediaPlayerEncounteredError:
                    Logger.i("MediaPlayerEncounteredError");
                    activity.encounteredError();
                    break;
                default:
                    // Unknown codes are logged in hex.
                    Logger.e(String.format("Event not handled (0x%x)",
                            b.getInt("event")));
                    break;
            }
        }
    };

    private final SurfaceHolder.Callback mSurfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceChanged(SurfaceHolder holder, int format,
                                   int width, int height) {
            // The format is only logged; the surface is attached on every change, including the
            // first one after creation.
            if (format == PixelFormat.RGBX_8888)
                Logger.d("Pixel format is RGBX_8888");
            else if (format == PixelFormat.RGB_565)
                Logger.d("Pixel format is RGB_565");
            else if (format == ImageFormat.YV12)
                Logger.d("Pixel format is YV12");
            else
                Logger.d("Pixel format is other/unknown");

            // Passing this as the IVideoPlayer is how LibVLC gets to call setSurfaceSize.
            mLibVLC.attachSurface(holder.getSurface(), CameraActivity.this);
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // Detached before the surface goes away so LibVLC stops drawing into it.
            mLibVLC.detachSurface();
        }
    };

    @Override
    public void setSurfaceSize(int width, int height, int visible_width,
                               int visible_height, int sar_num, int sar_den) {

        // A zero width or height is ignored and the last stored size is kept.
        if (width * height == 0)
            return;
        // store video size
        mVideoHeight = height;
        mVideoWidth = width;
        mSarNum = sar_num;
        mSarDen = sar_den;
        // The resize is posted as a message rather than done inline, so the view work happens in
        // changeSurfaceSize on mHandler's thread.
        Message msg = mHandler.obtainMessage(SURFACE_SIZE);
        mHandler.sendMessage(msg);
    }

    /**
     * Fits the video into the view according to mCurrentSize, then sets the surface buffer, the
     * surface view and its frame from the result.
     */
    private void changeSurfaceSize() {

        int dw = mSurface.getWidth();
        int dh = mSurface.getHeight();

        boolean isPortrait;
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            isPortrait = true;
        } else {
            isPortrait = false;
        }

        // swap the sizes so they match the current orientation
        if ((dw > dh && isPortrait) || (dw < dh && !isPortrait)) {
            int temp = dw;
            dw = dh;
            dh = temp;
        }

        // sanity check
        if (dw * dh == 0) {
            return;
        }

        // compute the aspect ratio
        double density = (double) mSarNum / mSarDen;
        double ar, vw;
        if (density == 1.0) {
            /* Square pixels */
            vw = mVideoWidth;
            ar = mVideoWidth / (double) mVideoHeight;
        } else {
            /* Use the specified aspect ratio */
            vw = mVideoWidth * density;
            ar = vw / mVideoHeight;
        }

        // compute the display aspect ratio
        double dar = dw / (double) dh;
        // Best fit example: a 1920x1080 view (dar about 1.778) with 640x480 video (ar about 1.333)
        // takes the else branch, giving dw = 1080 * 1.333 = 1440 and dh = 1080, which leaves bars
        // at the sides.
        switch (mCurrentSize) {
            case SURFACE_BEST_FIT:
                if (dar < ar)
                    dh = (int) (dw / ar);
                else
                    dw = (int) (dh * ar);
                break;
            case SURFACE_FIT_HORIZONTAL:
                dh = (int) (dw / ar);
                break;
            case SURFACE_FIT_VERTICAL:
                dw = (int) (dh * ar);
                break;
            // Fill keeps the full view size and stretches the video to it.
            case SURFACE_FILL:
                break;
            case SURFACE_16_9:
                ar = 16.0 / 9.0;
                if (dar < ar)
                    dh = (int) (dw / ar);
                else
                    dw = (int) (dh * ar);
                break;
            case SURFACE_4_3:
                ar = 4.0 / 3.0;
                if (dar < ar)
                    dh = (int) (dw / ar);
                else
                    dw = (int) (dh * ar);
                break;
            case SURFACE_ORIGINAL:
                // Original size uses the video height and the aspect-corrected width vw.
                dh = mVideoHeight;
                dw = (int) vw;
                break;
        }

        // align width
        // force surface buffer size
        int tmpWidth = mVideoWidth + mSurfaceAlign;
        // Example with mask 3: width 1278 + 3 = 1281, and 1281 & ~3 = 1280, so the buffer is 1280
        // wide.
        tmpWidth = tmpWidth & ~mSurfaceAlign;
        mSurfaceHolder.setFixedSize(tmpWidth, mVideoHeight);

        // set display size
        ViewGroup.LayoutParams lp = mSurface.getLayoutParams();
        // The surface is widened by tmpWidth / mVideoWidth so the padding columns fall outside the
        // frame. Multiplying before dividing keeps integer precision: 1440 * 1280 / 1278 = 1442.
        lp.width = dw * tmpWidth / mVideoWidth;
        lp.height = dh;
        mSurface.setLayoutParams(lp);

        // set frame size (crop if necessary)
        lp = mSurfaceFrame.getLayoutParams();
        // The frame keeps the computed size, cropping the extra width of the surface.
        lp.width = dw;
        lp.height = dh;
        mSurfaceFrame.setLayoutParams(lp);

        mSurface.invalidate();
    }

    /**
     * At most one loading dialog exists at a time; null means none is showing.
     */
    private ProgressDialogEx mDialogEx;
    /***
     * show the loading dialog while the camera stream starts.
     */
    private void startLoadingProgressDialog() {

        // Repeated calls, such as in onCreate and then onResume, do not stack dialogs.
        if (mDialogEx == null) {
            mDialogEx = new ProgressDialogEx(CameraActivity.this, ProgressDialogEx.PROGRESS_TYPE.CAMERA);
            if (mDialogEx != null) {
                mDialogEx.show();
            }
        }

    }

    private void stopLoadingProgressDialog() {
        // Dismissed and cleared, so a later start can show a new one.
        if (mDialogEx != null) {
            mDialogEx.dismiss();
            mDialogEx = null;
        }
    }

    /**
     * Each error event builds and shows a new dialog, so two errors give two dialogs; OK finishes
     * the activity.
     */
    private void encounteredError() {

        AlertDialog dialog = new AlertDialog.Builder(CameraActivity.this)
                .setPositiveButton(getString(R.string.ok),
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int id) {

                                finish();
                            }
                        })
                .setTitle(getString(R.string.cameraErrorTittle))
                .setMessage(getString(R.string.cameraErrorMessage))
                .create();
        dialog.show();

    }

    /**
     * NO_STATUS until the first onResume; after that it alternates between ON_RESUME and ON_PAUSE
     * with the lifecycle.
     */
    private ScreenStatus screenStatus = ScreenStatus.NO_STATUS;

    public boolean isScreenVisible() {
        // True only between onResume and onPause.
        return getVisibility() == ScreenStatus.ON_RESUME;
    }

    public void setScreenVisibility(ScreenStatus screenStatus) {
        this.screenStatus = screenStatus;
    }

    public ScreenStatus getVisibility() {
        return this.screenStatus;
    }

    public void onResume(ScreenStatus screenStatus) {
        setScreenVisibility(screenStatus);
    }

    public void onPause(ScreenStatus screenStatus) {
        setScreenVisibility(screenStatus);
    }

    public Context getmCurrentContext() {
        return mCurrentContext;
    }

    public void setmCurrentContext(Context mCurrentContext) {
        this.mCurrentContext = mCurrentContext;
    }

}
