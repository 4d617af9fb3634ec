package com.zenmevik.modules.db;

import static com.zenmevik.init.AutomationHost.rootShell;
import static com.zenmevik.init.AutomationHost.smtp;
import static com.zenmevik.init.ControllerHost.await;
import static com.zenmevik.init.ControllerHost.eioBoard;
import static com.zenmevik.init.ControllerHost.ioService;
import static com.zenmevik.init.ControllerHost.sensorService;
import static com.zenmevik.init.ControllerHost.webRequests;
import static org.junit.Assert.assertEquals;

import com.zenmevik.init.ControllerHost;

import jakarta.mail.Message;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A logic rule tree of the controller's database, run from the start against the stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.zenmevik.stubs")
public class LogicControllerTest {

    @Before
    public void startController() throws Exception {
        ControllerHost.start();
    }

    private static List<Message> mails(String aSubject) {
        List<Message> tMails = new ArrayList<>();
        try {
            for (Message tMail : smtp.getReceivedMessages()) {
                if (aSubject.equals(tMail.getSubject())) tMails.add(tMail);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return tMails;
    }

    @Test
    public void ruleTreeHoldsOnlyForItsValueAndRunsMailUrlJobIOAndEIOActions() throws Exception {
        int tDoorRequests = webRequests.size();
        // 07 fails the "equal 01" rule of the AND; 01 holds it and "less than 05" of the OR.
        ioService.busTelegram("6/1", 7);
        ioService.busTelegram("6/1", 1);

        await(() -> rootShell.commands.contains("echo hall") && webRequests.size() > tDoorRequests);
        await(() -> mails("Motion").size() > 0);
        // The IO and EIO actions switch on output 2 of the IO service and of the EIO board.
        await(() -> ioService.getOutput(2) == 1 && eioBoard.getOutput(2) == 1);
        assertEquals("GET /door", webRequests.get(webRequests.size() - 1));
        Message tMail = mails("Motion").get(0);
        assertEquals("owner@home.example", tMail.getAllRecipients()[0].toString());
        assertEquals("panel@home.example", tMail.getFrom()[0].toString());
        Thread.sleep(300);
        assertEquals(1, mails("Motion").size());
    }

    @Test
    public void decimalSensorReadingBelowItsThresholdHoldsTheRule() throws Exception {
        // 9.5 is less than the rule's 10.
        int tBefore = Collections.frequency(webRequests, "GET /heater");
        sensorService.setReadings("9.5", "0", "100");
        await(() -> Collections.frequency(webRequests, "GET /heater") > tBefore);
    }
}
