package com.zenmevik.modules.alarm;

import static com.zenmevik.init.AutomationHost.push;
import static com.zenmevik.init.AutomationHost.smtp;
import static com.zenmevik.init.ControllerHost.await;
import static com.zenmevik.init.ControllerHost.ioService;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.zenmevik.commonlibrary.models.DeviceModel;
import com.zenmevik.init.ControllerHost;
import com.zenmevik.modules.db.DBModule;

import jakarta.mail.internet.MimeMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The alarm of the controller's start against the IO service, push, SMTP stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.zenmevik.stubs")
public class AlarmModuleTest {

    @Before
    public void startController() throws Exception {
        ControllerHost.start();
    }

    private String push(String aPath) {
        for (String[] tMessage : push.received) {
            if (tMessage[0].equals(aPath)) return tMessage[1];
        }
        return null;
    }

    @Test
    public void armedSensorEventPushesMailsAndRunsTheBackgroundAction() throws Exception {
        // The front door contact of the armed alarm opens on the bus.
        ioService.busTelegram("5/1", 1);

        await(() -> push("/gcm/send") != null && push("/fcm/send") != null);
        String tAndroid = push("/gcm/send");
        assertTrue(tAndroid, tAndroid.contains("\"to\":\"tok-ayse\"")
                && tAndroid.contains("House alarm : Alarm is activated")
                && tAndroid.contains("\"AlarmChildDeviceId\":\"61\""));
        assertTrue(push("/fcm/send"), push("/fcm/send").contains("\"click_action\":\"2\""));

        // Background action: the siren is switched on, and the users with mail notices are mailed.
        await(() -> ioService.received.stream().anyMatch(s -> s.startsWith("knx write 5/2")));
        await(() -> smtp.getReceivedMessages().length > 0);
        MimeMessage tMail = smtp.getReceivedMessages()[0];
        assertEquals("Alarm", tMail.getSubject());
        assertEquals("ayse@home.example", tMail.getAllRecipients()[0].toString());

        // Deactivating the contact is stored in the database.
        AlarmModule.getInstance().setPassive(DBModule.deviceHashWithID.get(61), "0");
        assertEquals("0", stored(61, "Active"));
    }

    @Test
    public void activatingAnAlarmArmsItThroughItsVirtualDevice() throws Exception {
        DeviceModel tNight = DBModule.deviceHashWithID.get(65);
        AlarmModule.getInstance().activateAlarmController(tNight);
        await(() -> "1".equals(tNight.attributes.get("ReadValue1")));
        assertEquals("1", stored(65, "ReadValue1"));
    }

    private static String stored(int aDeviceId, String aKey) {
        Cursor tCursor = DBModule.getInstance().getDatabase().rawQuery(
                "select Value from DevicesAttributes where DeviceId = ? and Key = ?", new String[]{String.valueOf(aDeviceId), aKey});
        tCursor.moveToFirst();
        String tValue = tCursor.getString(0);
        tCursor.close();
        return tValue;
    }
}
