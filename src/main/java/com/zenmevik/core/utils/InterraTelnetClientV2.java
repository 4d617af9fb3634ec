/*
 * Runs one shell command on a remote device over Telnet per call. Each call opens a new
 * TelnetClient connection to the stored host and port and writes the command followed by a space
 * and CRLF. It then reads the reply byte by byte until the buffer has ended with the ":/ #" prompt
 * twice or the stream ends, and disconnects in a finally block. sendCommand returns the collected
 * text, while sendCommandOnly does the same exchange and discards it. Each call overwrites the
 * telnet, in and out fields, so no connection is held between calls.
 */
package com.zenmevik.core.utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.commons.net.telnet.TelnetClient;

public class InterraTelnetClientV2 {
    /**
     * Prompt text that marks the end of a reply; it is matched only at the end of the buffer.
     */
    private static final String END_TOKEN = ":/ #";

    private String ip;
    private int port;
    private TelnetClient telnet;
    private InputStream in;
    private OutputStream out;

    public InterraTelnetClientV2(String ip, int port) {
        this.ip = ip;
        this.port = port;
    }

    public String sendCommand(String command) throws Exception {
        StringBuilder builder = new StringBuilder();
        try {
            telnet = new TelnetClient();
            telnet.connect(ip, port);
            out = telnet.getOutputStream();
            in = telnet.getInputStream();
            // getBytes uses the platform default charset.
            String total = command + " \r\n";
            if (out != null) {
                out.write(total.getBytes(), 0, total.getBytes().length);
                out.flush();
            }
            int cnt = 0;
            // read until the prompt has been seen for the second time
            while (true) {
                // The check runs before each read, so one prompt at the buffer's end raises cnt
                // once, and the next byte moves the end past it; cnt reaches 2 only when a second,
                // later prompt arrives.
                if (builder.toString().endsWith(END_TOKEN)) {
                    cnt++;
                    if (cnt == 2)
                        break;
                }
                try {
                    int c = in.read();
                    // end of stream: the prompt will not come
                    if (c == -1)
                        break;
                    // Each byte becomes one char with the same code, so multi-byte UTF-8 output is
                    // not reassembled into single characters.
                    builder.append((char) c);
                } catch (IOException e) {
                    e.printStackTrace();
                    throw e;
                }
            }
        } catch (Exception e) {
            // Callers receive a plain Exception that carries only the original message.
            throw new Exception(e.getMessage());
        } finally {
            telnet.disconnect();
        }
        String retString = builder.toString();

        builder.delete(0, builder.length());


        return retString;
    }

    public void sendCommandOnly(String command) throws Exception {
        StringBuilder builder = new StringBuilder();
        try {
            telnet = new TelnetClient();
            telnet.connect(ip, port);
            out = telnet.getOutputStream();
            in = telnet.getInputStream();
            String total = command + " \r\n";
            if (out != null) {
                out.write(total.getBytes(), 0, total.getBytes().length);
                out.flush();
            }
            int cnt = 0;
            // read until the prompt has been seen for the second time
            while (true) {
                if (builder.toString().endsWith(END_TOKEN)) {
                    cnt++;
                    if (cnt == 2)
                        break;
                }
                try {
                    int c = in.read();
                    // end of stream: the prompt will not come
                    if (c == -1)
                        break;
                    builder.append((char) c);
                } catch (IOException e) {
                    e.printStackTrace();
                    throw e;
                }
            }
        } catch (Exception e) {
            throw new Exception(e.getMessage());
        } finally {
            telnet.disconnect();
        }
    }

}
