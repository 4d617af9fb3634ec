package launch;

import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmevik.activitylib.R;
import com.zenmevik.activitylib.maintenance.MainActivity;
import com.zenmevik.activitylib.maintenance.adapters.MaintenanceTabAdapter;
import com.zenmevik.stubs.EIOBoardStub;
import com.zenmevik.stubs.IOServiceStub;
import com.zenmevik.stubs.IpCheckServer;
import com.zenmevik.stubs.RootShell;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the maintenance app (activitylib.maintenance.MainActivity) in Robolectric after the
 * stand-ins it talks to: root shell (telnet 23, output 7777), IO service (3333), an EIO board
 * (2222), the IP-check page. Goes through the ten tabs and prints what each shows. Not a test: it checks nothing.
 * mvn -B test -Dtest=MaintenanceLauncher -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class MaintenanceLauncher {

    @Test
    public void run() throws Exception {
        new RootShell(23);
        IOServiceStub ioService = new IOServiceStub(3333);
        new EIOBoardStub(2222, 4);
        IpCheckServer ipCheck = new IpCheckServer(0);
        System.setProperty("zenmevik.ipcheck.url", ipCheck.getUrl());
        if (System.getProperty("zenmevik.version.file") == null) {
            System.setProperty("zenmevik.version.file", getClass().getResource("/boot/version.txt").getPath());
        }

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        MaintenanceTabAdapter tabs = (MaintenanceTabAdapter) pager.getAdapter();
        System.out.println("Maintenance app, date " + ((TextView) activity.findViewById(R.id.date)).getText());
        for (int i = 0; i < tabs.getCount(); i++) {
            pager.setCurrentItem(i, false);
            runFor(i == 4 ? 4000 : 1500);
            if (i == 4) {
                // A wall switch on the bus sends 1 to group 10/3 (1/2/3 in three-level form).
                ioService.busTelegram("10/3", 1);
                runFor(500);
            }
            System.out.println("== tab " + i + ": " + tabs.getPageTitle(i));
            Fragment page = tabs.getItem(i);
            print(page.getView(), "   ");
        }
    }

    private static void runFor(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private static void print(View view, String indent) {
        if (view == null || view.getVisibility() != View.VISIBLE) return;
        String name = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : null;
        if (view instanceof TextView) {
            System.out.println(indent + name + ": " + ((TextView) view).getText().toString().trim().replace("\n", "\n" + indent + "  "));
        } else if (view instanceof ImageView && name != null) {
            Drawable d = ((ImageView) view).getDrawable();
            int res = d == null ? 0 : shadowOf(d).getCreatedFromResId();
            System.out.println(indent + name + ": [" + (res > 0 ? view.getResources().getResourceEntryName(res) : "") + "]");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent);
        }
    }
}
