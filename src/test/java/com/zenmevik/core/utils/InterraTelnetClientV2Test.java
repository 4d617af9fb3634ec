package com.zenmevik.core.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

public class InterraTelnetClientV2Test {

    @Test(timeout = 10000)
    public void shellClosingBeforeSecondPromptEndsTheRead() throws Exception {
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // the panel's shell shows its prompt, takes the command (reboot) and drops the connection
            Thread shell = new Thread(() -> {
                try (Socket s = server.accept()) {
                    s.getOutputStream().write("root@panel:/ # ".getBytes());
                    InputStream in = s.getInputStream();
                    int c;
                    while ((c = in.read()) != -1 && c != '\n') {
                    }
                } catch (IOException e) {
                    // gone
                }
            });
            shell.start();
            assertEquals("root@panel:/ # ", new InterraTelnetClientV2("127.0.0.1", server.getLocalPort()).sendCommand("reboot"));
        }
    }
}
