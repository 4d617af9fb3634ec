package com.zenmevik.mobile;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zenmevik.core.utils.ClientConnector;
import com.zenmevik.mobile.activities.AlarmDetailActivity;
import com.zenmevik.mobile.activities.CameraActivity;
import com.zenmevik.mobile.activities.LocationDetailActivity;
import com.zenmevik.mobile.activities.MainActivity;
import com.zenmevik.mobile.activities.RootTabsActivity;
import com.zenmevik.mobile.activities.ServicesDetailActivity;
import com.zenmevik.mobile.activities.SettingsActivity;
import com.zenmevik.mobile.activities.WebViewActivity;
import com.zenmevik.mobile.data.DBAdapter;
import com.zenmevik.mobile.data.InterraData;
import com.zenmevik.mobile.models.DataUser;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home screens from the app's start: log in to the controller server stand-in, open the tabs,
 * drive the devices and see the server's pushes on screen.
 */
public class HomeScreensTest extends PhoneAppTestBase {

    @Test
    public void locationsAndLights() throws Exception {
        RootTabsActivity home = start();
        click(home, "Home");
        click(home, "Living Room");
        LocationDetailActivity page = open(home, "Lighting", LocationDetailActivity.class);
        assertNotNull(find(page, "Ceiling Light"));

        // on/off, dimmer (the server's status push sets the percentage), steps down and up
        row(page, "Ceiling Light").findViewById(R.id.btnOnOffLight).performClick();
        SeekBar dimmer = (SeekBar) row(page, "Dimmer").findViewById(R.id.seekBarDimmerLight);
        dimmer.setProgress(45);
        shadowOf(dimmer).getOnSeekBarChangeListener().onStopTrackingTouch(dimmer);
        waitFor(() -> find(page, "% 45"));
        assertEquals("1", server.attribute(101, "ReadValue1"));
        assertEquals("45", server.attribute(102, "ReadValue2"));
        row(page, "Dimmer").findViewById(R.id.btnDecreaseDimerLight).performClick();
        waitFor(() -> "0".equals(server.attribute(102, "ReadValue1")));
        row(page, "Dimmer").findViewById(R.id.btnIncreaseDimerLight).performClick();
        waitFor(() -> "1".equals(server.attribute(102, "ReadValue1")));

        // all off here, all on everywhere
        page.findViewById(R.id.btnAllCloseLight).performClick();
        waitFor(() -> "0".equals(server.attribute(101, "ReadValue1")));
        page.findViewById(R.id.btnAllOpenAllLight).performClick();
        waitFor(() -> "1".equals(server.attribute(103, "ReadValue1")) && "1".equals(server.attribute(101, "ReadValue1")));
        page.findViewById(R.id.btnAllCloseAllLight).performClick();
        waitFor(() -> "0".equals(server.attribute(103, "ReadValue1")) && "0".equals(server.attribute(101, "ReadValue1")));

        // a scenario from its tab
        click(home, "All Lights On");
        waitFor(() -> "1".equals(server.attribute(103, "ReadValue1")) && "1".equals(server.attribute(101, "ReadValue1")));
    }

    @Test
    public void camera() throws Exception {
        RootTabsActivity home = start();
        try (ServerSocket stream = new ServerSocket(8554, 1, InetAddress.getLoopbackAddress())) {
            CameraActivity camera = open(home, "Entrance", CameraActivity.class);
            stream.setSoTimeout(5000);
            stream.accept().close();
            assertNotNull(find(camera, "rtsp://127.0.0.1:8554/entrance"));
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
            click(camera, "Gate");
            waitFor(() -> "1".equals(server.attribute(2701, "ReadValue1")));
            click(camera, "Close");
            assertTrue(camera.isFinishing());
        }
    }

    @Test
    public void curtainsBlindsAndGeneral() throws Exception {
        RootTabsActivity home = start();
        click(home, "Home");
        click(home, "Living Room");
        LocationDetailActivity curtains = open(home, "Curtains", LocationDetailActivity.class);
        row(curtains, "Curtains").findViewById(R.id.btnCurtainUp).performClick();
        waitFor(() -> "1".equals(server.attribute(201, "ReadValue1")));
        row(curtains, "Curtains").findViewById(R.id.btnCurtainStop).performClick();
        row(curtains, "Curtains").findViewById(R.id.btnCurtainDown).performClick();
        waitFor(() -> "0".equals(server.attribute(201, "ReadValue1")));
        curtains.findViewById(R.id.btnAllOpenAllCurtain).performClick();
        waitFor(() -> "1".equals(server.attribute(201, "ReadValue1")));

        home.findViewById(R.id.backButton).performClick();
        run(400);
        click(home, "Kitchen");
        LocationDetailActivity blinds = open(home, "Blinds", LocationDetailActivity.class);
        row(blinds, "Blind").findViewById(R.id.btnCurtainUp).performClick();
        waitFor(() -> "1".equals(server.attribute(301, "ReadValue1")));
        blinds.findViewById(R.id.btnAllCloseCurtain).performClick();
        waitFor(() -> "0".equals(server.attribute(301, "ReadValue1")));

        LocationDetailActivity general = open(home, "General", LocationDetailActivity.class);
        row(general, "Coffee Machine").findViewById(R.id.btnOnOffLight).performClick();
        waitFor(() -> "1".equals(server.attribute(501, "ReadValue1")));
        general.findViewById(R.id.btnAllCloseAllGeneral).performClick();
        waitFor(() -> "0".equals(server.attribute(501, "ReadValue1")));
    }

    @Test
    public void climate() throws Exception {
        RootTabsActivity home = start();
        click(home, "Home");
        click(home, "Living Room");
        LocationDetailActivity climate = open(home, "Climate", LocationDetailActivity.class);
        assertNotNull(find(climate, "Room"));
        click(climate, "Cool");
        waitFor(() -> "1".equals(server.attribute(431, "ReadValue1")));
        ((ViewGroup) climate.findViewById(R.id.increaseButtonLayout)).getChildAt(0).performClick();
        waitFor(() -> "1".equals(server.attribute(421, "ReadValue1")));

        // "all climate" opens location 0 with every air conditioner
        climate.findViewById(R.id.btnBatchLight).performClick();
        Intent all = shadowOf(climate).getNextStartedActivity();
        assertEquals(0, all.getIntExtra(LocationDetailActivity.LOCATIONDATA, -1));
        LocationDetailActivity allClimate = Robolectric.buildActivity(LocationDetailActivity.class, all).setup().get();
        run(500);
        assertNotNull(find(allClimate, "Living Room AC"));
        assertNotNull(find(allClimate, "Heat"));
    }

    @Test
    public void alarm() throws Exception {
        RootTabsActivity home = start();
        AlarmDetailActivity alarm = open(home, "House Alarm", AlarmDetailActivity.class);
        assertNotNull(find(alarm, "Door Sensor"));

        // a wrong password is refused
        alarm.findViewById(R.id.alarm_active_button).performClick();
        enterPassword("0000");
        TextView toast = (TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_message);
        assertEquals(alarm.getString(R.string.wrongAlarmPassword), toast.getText().toString());
        assertEquals("0", server.attribute(701, "ReadValue1"));

        // arm: the open door makes the server ask whether to force it
        alarm.findViewById(R.id.alarm_active_button).performClick();
        enterPassword("1234");
        final String question = alarm.getString(R.string.alarm_force_activate_question);
        waitFor(() -> find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), question));
        ShadowDialog.getLatestDialog().findViewById(R.id.okButton).performClick();
        waitFor(() -> "1".equals(server.attribute(701, "ReadValue1")));
        alarm.findViewById(R.id.alarm_passive_button).performClick();
        enterPassword("1234");
        waitFor(() -> "0".equals(server.attribute(701, "ReadValue1")));

        // sensors: the motion sensor off, and the server's event shows it passive
        home.findViewById(R.id.btnBatchSensors).performClick();
        AlarmDetailActivity sensors = Robolectric.buildActivity(AlarmDetailActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        run(1200);
        row(sensors, "Motion Sensor").findViewById(R.id.rowActivePassive).performClick();
        waitFor(() -> "0".equals(server.attribute(703, "Active")));
        final String passive = sensors.getString(R.string.passive);
        waitFor(() -> passive.contentEquals(((TextView) row(sensors, "Motion Sensor").findViewById(R.id.rowActivePassive)).getText()));

        // exit; the panel is armed meanwhile; a second login in this process shows that, and each sensor once
        home.onBackPressed();
        idle();
        clickInAlert(home, R.id.yesButton);
        waitFor(() -> !InterraData.connector.isConnected());
        server.alarmAction(701, "5");
        RootTabsActivity again = start();
        Drawable icon = open(again, "House Alarm", AlarmDetailActivity.class).findViewById(R.id.alarmStatusIcon).getBackground();
        assertEquals(R.drawable.alarm_active, shadowOf(icon).getCreatedFromResId());
        again.findViewById(R.id.btnBatchSensors).performClick();
        Activity sensorList = Robolectric.buildActivity(AlarmDetailActivity.class, shadowOf(again).getNextStartedActivity()).setup().get();
        run(1200);
        assertEquals(2, ((AdapterView<?>) sensorList.findViewById(R.id.alarmList)).getCount());
    }

    @Test
    public void leavingTheAlarmPageUnsubscribes() throws Exception {
        List<String> sent = recordRequests();
        RootTabsActivity home = start();
        int listeners = InterraData.connector.listenerList.size();
        AlarmDetailActivity alarm = open(home, "House Alarm", AlarmDetailActivity.class);
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(alarm);
        String unsubscribe = sent.stream().filter(r -> r.contains("\"value\":false")).findFirst().orElse("none");
        assertTrue(unsubscribe, unsubscribe.contains("\"requestType\":19"));
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(alarm);
        assertEquals(listeners, InterraData.connector.listenerList.size());
    }

    @Test
    public void leavingTheLightsBeforeTheyLoadLeavesNoSubscription() throws Exception {
        List<String> sent = recordRequests();
        RootTabsActivity home = start();
        click(home, "Home");
        click(home, "Living Room");
        click(home, "Lighting");
        LocationDetailActivity page = Robolectric.buildActivity(LocationDetailActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(page);
        run(1200);
        String last = sent.stream().filter(r -> r.contains("\"requestType\":19")).reduce((a, b) -> b).orElse("none");
        assertTrue(last, last.contains("\"value\":false"));
    }

    @Test
    public void theOpenLocationComesBackAfterARotation() throws Exception {
        ActivityController<RootTabsActivity> tabs = startTabs();
        click(tabs.get(), "Home");
        click(tabs.get(), "Living Room");
        tabs.recreate();
        run(300);
        LocationDetailActivity page = open(tabs.get(), "Lighting", LocationDetailActivity.class);
        assertNotNull(find(page, "Ceiling Light"));
    }

    @Test
    public void serviceForm() throws Exception {
        RootTabsActivity home = start();
        ServicesDetailActivity form = open(home, "Cleaning", ServicesDetailActivity.class);
        form.findViewById(R.id.increaseButton).performClick();
        find(form, "Windows").performClick();
        find(form, "Ironing").performClick();
        find(form, "Weekly").performClick();
        form.findViewById(R.id.dateButton).performClick();
        run(200);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(2026, 11, 24);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        form.findViewById(R.id.timeButton).performClick();
        run(200);
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(9, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ((EditText) form.findViewById(R.id.content)).setText("Keys under the mat");
        assertEquals("24.12.2026", ((TextView) form.findViewById(R.id.dateButton)).getText().toString());

        form.findViewById(R.id.send_button).performClick();
        String sent = waitFor(() -> server.serviceRequests.isEmpty() ? null : server.serviceRequests.get(server.serviceRequests.size() - 1));
        for (String value : new String[]{"\"2\"", "Windows,Ironing", "Weekly", "24.12.2026", "09:30", "Keys under the mat"}) {
            assertTrue(sent, sent.contains(value));
        }
    }

    @Test
    public void aLostConnectionClosesTheServiceForm() throws Exception {
        ServicesDetailActivity form = open(start(), "Cleaning", ServicesDetailActivity.class);
        InterraData.connector.disconnect(false, false, true, false);
        waitFor(() -> !InterraData.connector.isConnected());
        form.findViewById(R.id.send_button).performClick();
        idle();
        clickInAlert(form, R.id.okButton);
        assertTrue(form.isFinishing());
    }

    @Test
    public void siteManagementMessagesAndAbout() throws Exception {
        RootTabsActivity home = start();
        WebViewActivity site = open(home, "Announcements", WebViewActivity.class);
        assertEquals("Announcements", site.getTitle().toString());
        assertEquals("http://127.0.0.1/127.0.0.1", shadowOf(findType(site.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl());

        home.findViewById(R.id.settingsButton).performClick();
        run(300);
        ShadowDialog.getLatestDialog().findViewById(R.id.menuButton5).performClick();
        SettingsActivity about = Robolectric.buildActivity(SettingsActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        run(300);
        click(about, about.getString(R.string.home_licence));
        assertEquals(about.getString(R.string.information_url_licence), shadowOf(about).getNextStartedActivity().getDataString());
        System.setProperty("zenmevik.logcat.command", "echo zenmevik-log-line");
        click(about, about.getString(R.string.home_send_log));
        System.clearProperty("zenmevik.logcat.command");
        Intent mail = shadowOf(about).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("zenmevik-log-line"));

        // messages: the dump's users with their messages, newest first; a new one shows after refresh
        waitFor(() -> find(home, "Security"));
        assertNotNull(find(home, "Notices"));
        assertEquals("05.12.2026 08:15 Lift service today\n03.12.2026 18:30 The pool opens at 10:00\n01.12.2026 09:00 Water is off on Monday", messages(home, "Site Office"));
        assertEquals("04.12.2026 21:40 Guest car let in\n02.12.2026 14:05 A parcel is waiting at the gate", messages(home, "Security"));
        server.addMessage(2, "06.12.2026", "07:00", "Window cleaners at 9");
        home.findViewById(R.id.alarmRowRefreshButton).performClick();
        waitFor(() -> messages(home, "Security").startsWith("06.12.2026 07:00 Window cleaners at 9\n04.12.2026"));
        // network down: the no-connection message, and no request (the next new message stays unseen)
        shadowOf((ConnectivityManager) home.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(false);
        server.addMessage(1, "07.12.2026", "10:00", "Meeting at 19:00");
        home.findViewById(R.id.alarmRowRefreshButton).performClick();
        assertEquals(home.getString(R.string.networkFailed), ShadowToast.getTextOfLatestToast());
        run(1000);
        assertTrue(messages(home, "Site Office").startsWith("05.12.2026"));
    }

    // ---- helpers

    /** Types the password into the alarm's password dialog and presses OK. */
    static void enterPassword(String password) throws Exception {
        run(200);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        findType(dialog.getWindow().getDecorView(), EditText.class).setText(password);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        run(300);
    }

    /** Replaces the connector with one that also keeps every request it sends, and returns them. */
    private static List<String> recordRequests() {
        List<String> sent = new CopyOnWriteArrayList<>();
        InterraData.connector = new ClientConnector() {
            @Override
            public void sendRequest(byte[] data) {
                sent.add(new String(data));
                super.sendRequest(data);
            }
        };
        return sent;
    }

    /** Stores the stand-in panel as the active connection and starts the app; returns its tabs. */
    private RootTabsActivity start() throws Exception {
        return startTabs().get();
    }

    /** As start, but hands back the tabs' controller, for a test that recreates them. */
    private ActivityController<RootTabsActivity> startTabs() throws Exception {
        DataUser user = storeUser("home", "admin", "1234");
        DBAdapter.getInstance().updateUserAsActive(user.getId());
        Robolectric.buildActivity(MainActivity.class).setup();
        ActivityController<RootTabsActivity> tabs = Robolectric.buildActivity(RootTabsActivity.class, started(RootTabsActivity.class)).setup();
        run(300);
        return tabs;
    }

    /** Clicks the view showing text and lets its animation end. */
    static void click(Activity activity, String text) throws Exception {
        View view = find(activity, text);
        assertNotNull(text, view);
        view.performClick();
        run(400);
    }

    /** Clicks text in from, which starts an activity of type; builds that activity and lets it load. */
    static <T extends Activity> T open(Activity from, String text, Class<T> type) throws Exception {
        click(from, text);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        run(1200);
        return activity;
    }

    static View find(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first view of the given type under v. */
    static <T extends View> T findType(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = findType(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The messages shown in the row of the message user with this name. */
    static String messages(Activity activity, String name) {
        return ((TextView) row(activity, name).findViewById(R.id.messageUserMessages)).getText().toString();
    }

    /** The list row that shows text. */
    static View row(Activity activity, String text) {
        View v = find(activity, text);
        while (!(v.getParent() instanceof AdapterView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Runs the main looper until the condition gives non-null (or 10 s pass). */
    static <T> T waitFor(Callable<T> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            T value = condition.call();
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    static void run(long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }
}
