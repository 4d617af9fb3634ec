package com.zenmevik.activitylib.maintenance;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import com.zenmevik.activitylib.R;
import com.zenmevik.activitylib.maintenance.adapters.MaintenanceTabAdapter;
import com.zenmevik.activitylib.maintenance.floatservices.FloatingImage;
import com.zenmevik.activitylib.maintenance.floatservices.FloatingService;
import com.zenmevik.stubs.EIOBoardStub;
import com.zenmevik.stubs.IOServiceStub;
import com.zenmevik.stubs.IpCheckServer;
import com.zenmevik.stubs.RootShell;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import jakarta.mail.internet.MimeMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The maintenance app's tabs, each through MainActivity and MaintenanceTabAdapter as the app joins
 * them, against the stand-ins: root shell (23), IO service (3333), EIO board (2222), SMTP, IP check.
 */
@RunWith(RobolectricTestRunner.class)
public class MaintenanceTabsTest {
    private static RootShell shell;
    private static IOServiceStub ioService;
    private static EIOBoardStub eioBoard;
    private static IpCheckServer ipCheck;
    private static GreenMail smtp;
    private static File logArchive;

    private ActivityController<MainActivity> controller;
    private ViewPager pager;

    @BeforeClass
    public static void startStandIns() throws Exception {
        // The app reads the shell port setting once; this test's sandbox reads it first.
        try (java.net.ServerSocket free = new java.net.ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress())) {
            System.setProperty("zenmevik.shell.port", String.valueOf(free.getLocalPort()));
        }
        shell = new RootShell(Integer.getInteger("zenmevik.shell.port"));
        ioService = new IOServiceStub(3333);
        eioBoard = new EIOBoardStub(2222, 4);
        ipCheck = new IpCheckServer(0);
        smtp = new GreenMail(new ServerSetup(0, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
        smtp.start();
        File dir = Files.createTempDirectory("maint").toFile();
        File versionFile = new File(dir, "version.txt");
        Files.write(versionFile.toPath(), "1.8.2\n2026-10-05\nPANEL-7INCH\n".getBytes());
        File deviceLog = new File(dir, "device.log");
        Files.write(deviceLog.toPath(), "12-17 10:00:00.000 I/Panel( 42): booted\n".getBytes());
        // The archive the panel's tar would make (the stand-in records tar, it does not run it).
        logArchive = new File(dir, "Logs.tar");
        Files.write(logArchive.toPath(), "archive".getBytes());
        System.setProperty("zenmevik.version.file", versionFile.getPath());
        System.setProperty("zenmevik.ipcheck.url", ipCheck.getUrl());
        System.setProperty("zenmevik.smtp.host", "127.0.0.1");
        System.setProperty("zenmevik.smtp.port", String.valueOf(smtp.getSmtp().getPort()));
        System.setProperty("zenmevik.log.folder", new File(dir, "Logs").getPath());
        System.setProperty("zenmevik.log.tar", logArchive.getPath());
        System.setProperty("zenmevik.logcat.command", "cat " + deviceLog.getPath());
    }

    @AfterClass
    public static void stopStandIns() throws Exception {
        smtp.stop();
        ipCheck.close();
        eioBoard.close();
        ioService.close();
        shell.close();
    }

    @After
    public void closeApp() {
        controller.pause().stop().destroy();
        idle();
    }

    private void startApp() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        pager = (ViewPager) controller.get().findViewById(R.id.pager);
    }

    /** Swipes page by page to the tab, as the user does, and hands back its view. */
    private View swipeTo(int tab) {
        while (pager.getCurrentItem() != tab) {
            pager.setCurrentItem(pager.getCurrentItem() + (tab > pager.getCurrentItem() ? 1 : -1), false);
            idle();
        }
        return ((MaintenanceTabAdapter) pager.getAdapter()).getItem(tab).getView();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitUntil(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(50);
        }
        fail("timed out waiting for " + what);
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static String image(View page, int id) {
        int res = shadowOf(((ImageView) page.findViewById(id)).getDrawable()).getCreatedFromResId();
        return RuntimeEnvironment.getApplication().getResources().getResourceEntryName(res);
    }

    private static AlertDialog latestDialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    private static String dialogMessage() {
        return shadowOf(latestDialog()).getMessage().toString();
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void systemAndNetworkInfo() throws Exception {
        startApp();
        View system = swipeTo(0);
        waitUntil("uptime from the root shell", () -> text(system, R.id.tv_uptime_text).matches("(\\d+ days, )?\\d\\d:\\d\\d:\\d\\d"));
        assertEquals("1.8.2", text(system, R.id.tv_firmwareVersionText));
        assertEquals("PANEL-7INCH", text(system, R.id.tv_interra_type_text));
        assertEquals("1.0", text(system, R.id.tv_interraApkVersionText));

        View network = swipeTo(1);
        waitUntil("public IP", () -> text(network, R.id.tv_remoteIp).equals("127.0.0.1"));
        assertEquals("connected", image(network, R.id.iv_connectStatus));
        assertTrue(text(network, R.id.tv_netmask).matches("\\d+\\.\\d+\\.\\d+\\.\\d+"));
    }

    @Test
    public void pingAnswersAndIsRefusedWithoutConnection() throws Exception {
        startApp();
        View ping = swipeTo(6);
        ((EditText) ping.findViewById(R.id.pingTestValueEdt)).setText("127.0.0.1");
        ping.findViewById(R.id.btn_startPing).performClick();
        // The result is shown one second after the click, the time the ping is given.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(text(ping, R.id.tv_pinResult), text(ping, R.id.tv_pinResult).startsWith("time="));
        closeApp();

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        startApp();
        View refused = swipeTo(6);
        refused.findViewById(R.id.btn_startPing).performClick();
        assertEquals(string(R.string.networkConnectionFailed), text(refused, R.id.tv_pinResult));
    }

    @Test
    public void knxListenAndControl() throws Exception {
        startApp();
        View listen = swipeTo(4);
        waitUntil("bus status and IO service version", () -> text(listen, R.id.tvKnxStatus).equals("KNX BUS STATUS: true")
                && text(listen, R.id.tvIOServiceVersion).equals("IO Service Version: " + IOServiceStub.VERSION));
        ioService.busTelegram("10/3", 1);
        waitUntil("received telegram in the log", () -> text(listen, R.id.tvKNXLog).startsWith("1/2/3\t\t\t\t\t01"));

        View control = swipeTo(5);
        int[] keys = {R.id.iv_knxKeyboardBir, R.id.iv_knxKeyboardYildiz, R.id.iv_knxKeyboardDort, R.id.iv_knxKeyboardYildiz, R.id.iv_knxKeyboardUc, R.id.iv_knxKeyboardDort};
        for (int key : keys) control.findViewById(key).performClick();
        assertEquals("1/4/34", text(control, R.id.editText_knx_grup_address));
        // Every type of the type dialog sends a telegram to 1/4/34, which is 12/34 on the bus.
        for (int type = 0; type < 9; type++) {
            control.findViewById(R.id.button_knx_type).performClick();
            shadowOf(latestDialog()).clickOnItem(type);
            ((EditText) control.findViewById(R.id.editText_knx_grup_data)).setText("200");
            int before = ioService.received.size();
            control.findViewById(R.id.send_knx_process).performClick();
            waitUntil("telegram of type " + type, () -> ioService.received.size() > before);
            assertTrue(ioService.received.get(before), ioService.received.get(before).contains("12/34"));
        }
        assertEquals("knx write 12/34 [2, 1, 200]", ioService.received.get(ioService.received.size() - 1));

        control.findViewById(R.id.delete_knx_address).performClick();
        for (int key : new int[]{R.id.iv_knxKeyboardIki, R.id.iv_knxKeyboardYildiz, R.id.iv_knxKeyboardDokuz}) control.findViewById(key).performClick();
        assertEquals("2/", text(control, R.id.editText_knx_grup_address));
        assertEquals(string(R.string.sistemesajiicerik), dialogMessage());

        control.findViewById(R.id.send_log_email).performClick();
        assertTrue("mail with the log archive", smtp.waitForIncomingEmail(10000, 1));
        idle();
        assertEquals(string(R.string.emailgonderildi), ShadowToast.getTextOfLatestToast());
        MimeMessage mail = smtp.getReceivedMessages()[0];
        assertEquals("logs@vendor.example", mail.getAllRecipients()[0].toString());
        assertTrue(shell.recorded.toString(), shell.recorded.stream().anyMatch(c -> c.startsWith("tar ") && c.contains(logArchive.getPath())));
    }

    @Test
    public void ioControlAndEioBoard() throws Exception {
        startApp();
        View io = swipeTo(8);
        ioService.setInput(2, 1);
        waitUntil("input 2 shown active", () -> image(io, R.id.input2).equals("green"));
        io.findViewById(R.id.output1).performClick();
        waitUntil("output 1 switched on", () -> ioService.getOutput(1) == 1 && image(io, R.id.output1).equals("sio_active"));

        View eio = swipeTo(9);
        eio.findViewById(R.id.editEioType).performClick();
        shadowOf(latestDialog()).clickOnItem(3);
        assertEquals("EIO_12S", text(eio, R.id.editEioType));
        latestDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        ((EditText) eio.findViewById(R.id.editEioIp)).setText("127.0.0.1");
        eio.findViewById(R.id.btnConnectEio).performClick();
        waitUntil("connected to the board", () -> dialogMessage().equals(string(R.string.alertMessageEioConnectionSuccess)));
        latestDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        ((EditText) eio.findViewById(R.id.editEioIp)).setText("127.0.0.2");
        eio.findViewById(R.id.btnConnectEio).performClick();
        waitUntil("no board there", () -> dialogMessage().equals(string(R.string.alertMessageEioConnectionFailed)));
        closeApp();

        // A MINI board gets the IO tab with two inputs and no outputs.
        withVersionFile("1.8.2\n2026-10-05\nPANEL-MINI\n", () -> {
            startApp();
            View miniIo = swipeTo(8);
            ioService.setInput(1, 1);
            waitUntil("input 1 shown active", () -> image(miniIo, R.id.input1).equals("green"));
            assertNull(miniIo.findViewById(R.id.output1));
        });
    }

    @Test
    public void leavingWhileTheEioBoardConnectsDoesNotCrash() throws Exception {
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        List<Socket> queued = new ArrayList<>();
        // A board whose queue is full drops the connect, so it waits for its whole timeout.
        try (ServerSocket busy = new ServerSocket(2222, 1, InetAddress.getByName("127.0.0.3"))) {
            try {
                while (true) {
                    Socket s = new Socket();
                    queued.add(s);
                    s.connect(busy.getLocalSocketAddress(), 200);
                }
            } catch (SocketTimeoutException full) {
            }
            Thread.setDefaultUncaughtExceptionHandler((t, e) -> crashes.add(e));
            startApp();
            View eio = swipeTo(9);
            ((EditText) eio.findViewById(R.id.editEioIp)).setText("127.0.0.3");
            ((EditText) eio.findViewById(R.id.editEioType)).setText("EIO_8");
            eio.findViewById(R.id.btnConnectEio).performClick();
            closeApp();
            Thread.sleep(1500);
            idle();
            assertEquals("[]", crashes.toString());
            startApp();
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous);
            for (Socket s : queued) s.close();
        }
    }

    @Test
    public void versionFileWithoutBoardType() throws Exception {
        withVersionFile("1.8.2\n2026-10-05\n", () -> {
            startApp();
            View system = swipeTo(0);
            assertEquals("1.8.2", text(system, R.id.tv_firmwareVersionText));
            assertEquals("-1", text(system, R.id.tv_interra_type_text));
        });
    }

    @Test
    public void miniIoTabGivesTheRingerBackWhilePaused() throws Exception {
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        withVersionFile("1.8.2\n2026-10-05\nPANEL-MINI\n", () -> {
            startApp();
            swipeTo(8);
            assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
            controller.pause();
            assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
            controller.resume();
            assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
        });
    }

    private interface Steps {
        void run() throws Exception;
    }

    /** Runs the steps with the version file holding these lines, then gives the panel's file back. */
    private static void withVersionFile(String lines, Steps steps) throws Exception {
        String panel = System.getProperty("zenmevik.version.file");
        File file = new File(new File(panel).getParentFile(), "version-test.txt");
        Files.write(file.toPath(), lines.getBytes());
        System.setProperty("zenmevik.version.file", file.getPath());
        try {
            steps.run();
        } finally {
            System.setProperty("zenmevik.version.file", panel);
        }
    }

    @Test
    public void settingsDiagnosticsAndAudioTabs() throws Exception {
        startApp();
        Application app = RuntimeEnvironment.getApplication();
        View settings = swipeTo(2);
        settings.findViewById(R.id.btn_settings).performClick();
        assertEquals(FloatingService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        ServiceController<FloatingService> floating = Robolectric.buildService(FloatingService.class).create();
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        assertTrue("floating back button shown over other apps", windows.getViews().stream().anyMatch(v -> v instanceof FloatingImage
                && ((WindowManager.LayoutParams) v.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY));
        floating.destroy();
        assertTrue("floating back button removed", windows.getViews().stream().noneMatch(v -> v instanceof FloatingImage));
        settings.findViewById(R.id.btn_reboot).performClick();
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("reboot sent to the root shell", () -> shell.recorded.contains("reboot"));

        View diagnostics = swipeTo(3);
        diagnostics.findViewById(R.id.btn_startLogCat).performClick();
        waitUntil("log line shown", () -> text(diagnostics, R.id.log_output_text).contains("I/Panel( 42): booted"));

        View audio = swipeTo(7);
        audio.findViewById(R.id.btnPlay).performClick();
        waitUntil("levels heard", () -> text(audio, R.id.min).startsWith("min: ") && text(audio, R.id.max).startsWith("max: "));
    }
}
