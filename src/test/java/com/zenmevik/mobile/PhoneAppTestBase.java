package com.zenmevik.mobile;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.TextView;

import com.zenmevik.commonlibrary.utils.MessageRefreshController;
import com.zenmevik.core.utils.ClientConnector;
import com.zenmevik.mobile.activities.RootTabsActivity;
import com.zenmevik.mobile.activities.UserListsActivity;
import com.zenmevik.mobile.data.DBAdapter;
import com.zenmevik.mobile.data.InterraData;
import com.zenmevik.mobile.dialogs.AlertDialogFragment;
import com.zenmevik.mobile.fragments.SettingsDialogFragment;
import com.zenmevik.mobile.models.DataUser;
import com.zenmevik.stubs.ControllerServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

/**
 * Runs the phone app in Robolectric against the controller server stand-in started in-process.
 * Each test gets a fresh application; the app's process-wide singletons are reset between tests.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class PhoneAppTestBase {

    protected static ControllerServer server;
    protected static int port;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = new ControllerServer(new File(ControllerServer.DEFAULT_DUMP));
            port = server.start(0);
        }
    }

    @Before
    public void resetSingletons() throws Exception {
        Field helper = DBAdapter.class.getDeclaredField("databaseHelper");
        helper.setAccessible(true);
        helper.set(null, null);
        Field instance = DBAdapter.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        InterraData.connector = new ClientConnector();
        InterraData.MRC = new MessageRefreshController();
        UserSettings.currentUser.authID = null;
        SettingsDialogFragment.isUpdateUser = false;
    }

    @After
    public void disconnect() throws Exception {
        if (InterraData.connector.isConnected()) {
            InterraData.connector.disconnect(false, false, true, false);
        }
        server.dropClients();
        // The connection's threads publish the disconnect to the main looper as they end: run
        // that while this test's app is still there, not in the next test's setup.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            idle();
        }
    }

    /** A stored connection to the stand-in server (the data a user would have entered). */
    protected DataUser storeUser(String panel, String name, String password) {
        DataUser user = new DataUser();
        user.setUserPanelName(panel);
        user.setUserName(name);
        user.setUserPassword(password);
        user.setIpAddress("127.0.0.1");
        user.setExternalIpAddress("127.0.0.1");
        user.setPort(String.valueOf(port));
        user.setActive("0");
        user.setId(DBAdapter.getInstance().addUser(user));
        return user;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(50);
        }
        fail("timed out waiting for " + what);
    }

    /** Waits for the app to start the given activity and returns its intent. */
    protected static Intent started(final Class<? extends Activity> cls) throws Exception {
        final Intent[] found = new Intent[1];
        waitFor(cls.getSimpleName(), () -> {
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(cls.getName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Logs in with the stored connection at this list position and returns the opened tabs. */
    protected static RootTabsActivity logIn(int position) throws Exception {
        tapConnection(position);
        return open(RootTabsActivity.class, started(RootTabsActivity.class));
    }

    protected static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The message of the alert dialog shown under "alert", after the looper ran. */
    protected static String alertText(FragmentActivity activity) {
        idle();
        AlertDialogFragment alert = (AlertDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("alert");
        assertNotNull("no alert shown", alert);
        return ((TextView) alert.getView().findViewById(R.id.message)).getText().toString();
    }

    protected static void click(FragmentActivity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    protected static void clickInAlert(FragmentActivity activity, int id) {
        AlertDialogFragment alert = (AlertDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("alert");
        alert.getView().findViewById(id).performClick();
        idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps a stored connection's name in the connection list, which connects and logs in. */
    protected static UserListsActivity tapConnection(int position) {
        UserListsActivity list = open(UserListsActivity.class, new Intent());
        android.widget.ListView view = (android.widget.ListView) list.findViewById(android.R.id.list);
        android.view.View row = view.getAdapter().getView(position, null, view);
        row.findViewById(R.id.user_name).performClick();
        return list;
    }
}
