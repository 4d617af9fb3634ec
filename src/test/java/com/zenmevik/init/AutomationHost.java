package com.zenmevik.init;

import android.database.sqlite.SQLiteDatabase;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import com.zenmevik.commonlibrary.utils.ConsoleCommand;
import com.zenmevik.core.consts.TelnetInformations;
import com.zenmevik.stubs.PushServer;
import com.zenmevik.stubs.RootShell;
import com.zenmevik.stubs.UpdateServer;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;

/**
 * The automation side of ControllerHost: starts the root shell (on a free port, as the shell settings say), an SMTP server,
 * the push and update stand-ins, points the settings at them and adds the automation rows.
 */
public class AutomationHost {
    public static RootShell rootShell;
    public static GreenMail smtp;
    public static PushServer push;
    public static UpdateServer update;

    private static int freePort() throws Exception {
        ServerSocket tSocket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        int tPort = tSocket.getLocalPort();
        tSocket.close();
        return tPort;
    }

    static void prepare(SQLiteDatabase aDatabase) throws Exception {
        System.setProperty("zenmevik.shell.port", String.valueOf(freePort()));
        System.setProperty("zenmevik.shell.output.port", String.valueOf(freePort()));
        rootShell = new RootShell(Integer.getInteger("zenmevik.shell.port"));
        // The shell ports are read once per class loader: fixed here for this sandbox, the
        // settings are cleared so that tests in other sandboxes keep the default ports.
        if (TelnetInformations.PORT != ConsoleCommand.TELNET_PORT || ConsoleCommand.LOCAL_PORT == 7777) {
            throw new IllegalStateException("shell port settings read too early");
        }
        System.clearProperty("zenmevik.shell.port");
        System.clearProperty("zenmevik.shell.output.port");
        smtp = new GreenMail(new ServerSetup(0, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
        smtp.start();
        push = new PushServer(0);
        update = new UpdateServer(0);
        System.setProperty("zenmevik.push.fcm.url", "http://127.0.0.1:" + push.getPort() + "/fcm/send");
        System.setProperty("zenmevik.push.gcm.url", "http://127.0.0.1:" + push.getPort() + "/gcm/send");
        System.setProperty("zenmevik.update.url", update.getURL());

        BufferedReader tReader = new BufferedReader(new InputStreamReader(
                AutomationHost.class.getResourceAsStream("automation-data.sql"), "UTF-8"));
        String tLine;
        while ((tLine = tReader.readLine()) != null) {
            if (!tLine.startsWith("--") && !tLine.trim().isEmpty()) {
                aDatabase.execSQL(tLine.replace("{smtp}", String.valueOf(smtp.getSmtp().getPort())));
            }
        }
        tReader.close();
    }
}
