package launch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zenmevik.mobile.R;
import com.zenmevik.mobile.activities.MainActivity;
import com.zenmevik.mobile.activities.RootTabsActivity;
import com.zenmevik.mobile.activities.SettingsActivity;
import com.zenmevik.mobile.activities.UserAddActivity;
import com.zenmevik.mobile.activities.UserListsActivity;
import com.zenmevik.stubs.ControllerServer;
import com.zenmevik.stubs.DiscoveryResponder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/**
 * Starts the phone app (SmartHomeApplication, launcher MainActivity) in Robolectric after the
 * controller server stand-in (127.0.0.1:9797, dump from stubs/servers) and the SIDP responder.
 * It follows the app from its first start: the empty connection list, a connection added by hand,
 * the login, the tabs; and prints what each screen shows. Not a test: it checks nothing.
 * mvn -B test -Dtest=PhoneAppLauncher -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneAppLauncher {

    @Test
    public void run() throws Exception {
        ControllerServer server = new ControllerServer(new File(ControllerServer.DEFAULT_DUMP));
        int port = server.start(Integer.getInteger("zenmevik.controller.port", ControllerServer.DEFAULT_PORT));
        System.setProperty("zenmevik.sidp.broadcast", "127.0.0.1");
        new DiscoveryResponder("Zenmevik Residence", "A", "12", port).start();
        System.out.println("Controller server stand-in on 127.0.0.1:" + port);

        Robolectric.buildActivity(MainActivity.class).setup();
        UserListsActivity list = show(UserListsActivity.class);
        click(list, R.id.fab);
        UserAddActivity add = show(UserAddActivity.class);
        click(add, R.id.layout_addconnection);
        SettingsActivity form = show(SettingsActivity.class);
        type(form, R.id.panelUserName, "Home");
        type(form, R.id.localIP, "127.0.0.1");
        type(form, R.id.publicIP, "127.0.0.1");
        type(form, R.id.portName, String.valueOf(port));
        type(form, R.id.userName, "admin");
        type(form, R.id.password, "1234");
        print(form);
        click(form, R.id.saveButton);

        list = show(UserListsActivity.class);
        ListView rows = (ListView) list.findViewById(android.R.id.list);
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.user_name).performClick();
        RootTabsActivity tabs = show(RootTabsActivity.class);
        runFor(3000);
        print(tabs);
        server.stop();
    }

    private static <T extends Activity> T show(Class<T> cls) throws Exception {
        Intent intent = null;
        long end = System.currentTimeMillis() + 20000;
        while (intent == null && System.currentTimeMillis() < end) {
            runFor(100);
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(cls.getName())) {
                    intent = next;
                }
            }
        }
        if (intent == null) {
            throw new IllegalStateException(cls.getSimpleName() + " was not opened");
        }
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        runFor(500);
        System.out.println("== " + cls.getSimpleName());
        if (!(activity instanceof SettingsActivity) && !(activity instanceof RootTabsActivity)) {
            print(activity);
        }
        Fragment alert = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("alert");
        if (alert != null && alert.getView() != null) {
            System.out.println("   [dialog]");
            print(alert.getView(), "     ");
        }
        return activity;
    }

    private static void click(Activity activity, int id) throws InterruptedException {
        activity.findViewById(id).performClick();
        runFor(200);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void runFor(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        } while (System.currentTimeMillis() < end);
    }

    private static void print(Activity activity) {
        print(activity.getWindow().getDecorView(), "   ");
    }

    private static void print(View view, String indent) {
        if (view == null || view.getVisibility() != View.VISIBLE) return;
        String name = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString().trim();
            if (!text.isEmpty() || !name.isEmpty()) {
                System.out.println(indent + name + ": " + text.replace("\n", " "));
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent);
        }
    }
}
