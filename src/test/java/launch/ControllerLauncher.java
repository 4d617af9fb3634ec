package launch;

import com.zenmevik.commonlibrary.models.DeviceModel;
import com.zenmevik.init.AutomationHost;
import com.zenmevik.init.ControllerHost;
import com.zenmevik.modules.db.DBModule;
import com.zenmevik.modules.device.DeviceModule;
import com.zenmevik.modules.jobs.JobExecutors;

import jakarta.mail.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

/**
 * Starts the controller: the IO service, EIO board and sensor service stand-ins and a local web
 * server in-process, a sample controller database, then ControllerService in Robolectric. It drives
 * a few devices and a job and prints the devices' state and the values the controller saw.
 * mvn -B test -Dtest=ControllerLauncher -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.zenmevik.stubs")
public class ControllerLauncher {

    @Test
    public void run() throws Exception {
        ControllerHost.start();
        System.out.println("== Controller started: IO service connected=" + DeviceModule.getInstance().isConenctIOService()
                + ", devices=" + DBModule.deviceHashWithID.size() + ", jobs=" + DBModule.hashJobs.size());
        print();

        DeviceModule.getInstance().sendAction(1, 1);
        DeviceModule.getInstance().sendAction(2, 1);
        DeviceModule.getInstance().sendAction(3, 1);
        DeviceModule.getInstance().sendAction(11, 1);
        ControllerHost.eioBoard.setInput(3, 1);
        ControllerHost.sensorService.setReadings("23.5", "1", "250");
        JobExecutors.getInstance().execute(DBModule.hashJobs.get(6));
        Thread.sleep(3000);

        System.out.println("== IO service received: " + ControllerHost.ioService.received);
        System.out.println("== EIO board received: " + ControllerHost.eioBoard.received);
        System.out.println("== Web server received: " + ControllerHost.webRequests);
        System.out.println("== Values the controller handed to its listeners: " + ControllerHost.values);

        // Automation: the armed alarm's door contact opens, the hall motion rule holds.
        ControllerHost.ioService.busTelegram("5/1", 1);
        ControllerHost.ioService.busTelegram("6/1", 1);
        Thread.sleep(3000);
        for (String[] tPush : AutomationHost.push.received) {
            System.out.println("== Push stand-in received on " + tPush[0] + ": " + tPush[1]);
        }
        for (Message tMail : AutomationHost.smtp.getReceivedMessages()) {
            System.out.println("== Mail to " + Arrays.toString(tMail.getAllRecipients()) + ": " + tMail.getSubject());
        }
        System.out.println("== Update server asked: " + AutomationHost.update.requests);
        System.out.println("== Root shell commands: " + AutomationHost.rootShell.commands);
        System.out.println("== Root shell recorded, not run: " + AutomationHost.rootShell.recorded);
        print();
    }

    private void print() {
        for (DeviceModel tDevice : DBModule.deviceHashWithID.values()) {
            Map<String, String> tShown = new TreeMap<>(tDevice.attributes);
            System.out.println(String.format("  %3d %-16s type %3d  %s", tDevice.id, tDevice.name, tDevice.deviceType, tShown));
        }
    }
}
