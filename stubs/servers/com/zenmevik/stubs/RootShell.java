package com.zenmevik.stubs;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the panel's root shell: a telnet service on 127.0.0.1:23 (prompt ending ":/ #").
 * Each line it gets is one shell command. Read-only commands (a fixed list, no redirection,
 * sqlite3 opened read-only) run for real on this machine and their output is sent back; every
 * other command (reboot, date -s, hwclock, input, chmod, am, file writes, ...) is recorded and
 * answered with no output, as a shell does after a command that succeeds, without running it.
 * A command ending in "| nc -l -p PORT" serves its output once on 127.0.0.1:PORT (7777 as the
 * code reads it) instead of on the shell connection, as netcat on the panel does.
 * A session opens with the panel's two-line greeting before the first prompt, and "uptime"
 * answers in the panel's toolbox form ("up time: ..., idle time: ..., sleep time: ..."), worked
 * out from this machine's /proc/uptime.
 * Usage: RootShell [telnetPort]
 */
public class RootShell {

    public static final String PROMPT = "root@panel:/ # ";
    private static final String GREETING = "\r\npanel root shell\r\n";
    private static final List<String> READ_ONLY = Arrays.asList("uptime", "cat", "ls", "echo", "dmesg",
            "date", "uname", "ps", "df", "free", "id", "whoami", "ip", "ifconfig", "netstat", "head", "tail",
            "grep", "wc", "sqlite3");
    private static final Pattern NC = Pattern.compile("^(.*)\\|\\s*nc\\s+-l\\s+-p\\s+(\\d+)\\s*$");

    private final ServerSocket server;
    /** Every command received, in order. */
    public final List<String> commands = Collections.synchronizedList(new ArrayList<String>());
    /** The commands that were answered without running. */
    public final List<String> recorded = Collections.synchronizedList(new ArrayList<String>());

    public RootShell(int port) throws IOException {
        server = bind(port);
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                acceptLoop();
            }
        }, "root-shell");
        t.setDaemon(true);
        t.start();
    }

    private static ServerSocket bind(int port) throws IOException {
        ServerSocket ss = new ServerSocket();
        ss.setReuseAddress(true);
        ss.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port));
        return ss;
    }

    public void close() throws IOException {
        server.close();
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                final Socket s = server.accept();
                Thread t = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        session(s);
                    }
                }, "root-shell-session");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void session(Socket s) {
        try {
            InputStream in = s.getInputStream();
            OutputStream out = s.getOutputStream();
            out.write((GREETING + PROMPT).getBytes(StandardCharsets.UTF_8));
            out.flush();
            String line;
            while ((line = readLine(in)) != null) {
                line = line.trim();
                if (line.length() == 0) {
                    out.write(PROMPT.getBytes(StandardCharsets.UTF_8));
                    out.flush();
                    continue;
                }
                String answer = line + "\r\n" + execute(line).replace("\r\n", "\n").replace("\n", "\r\n");
                out.write((answer + PROMPT).getBytes(StandardCharsets.UTF_8));
                out.flush();
            }
        } catch (IOException e) {
            // the client went away
        } finally {
            try {
                s.close();
            } catch (IOException e) {
                // closed
            }
        }
    }

    /** One line, with telnet option negotiation (IAC ...) left out; null at end of stream. */
    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1) {
            if (c == 255) {
                int verb = in.read();
                if (verb >= 251 && verb <= 254) {
                    in.read();
                }
                continue;
            }
            if (c == '\n') {
                return new String(buf.toByteArray(), StandardCharsets.UTF_8);
            }
            if (c != '\r' && c != 0) {
                buf.write(c);
            }
        }
        return buf.size() > 0 ? new String(buf.toByteArray(), StandardCharsets.UTF_8) : null;
    }

    /** Runs or records the command; returns what goes back on the shell connection. */
    public String execute(String command) {
        commands.add(command);
        Matcher m = NC.matcher(command);
        if (m.matches()) {
            final String inner = m.group(1).trim();
            final int port;
            final ServerSocket nc;
            try {
                port = Integer.parseInt(m.group(2));
                nc = bind(port);
            } catch (Exception e) {
                return "nc: " + e.getMessage() + "\n";
            }
            Thread t = new Thread(new Runnable() {
                @Override
                public void run() {
                    String output = runOrRecord(inner);
                    try (ServerSocket ss = nc; Socket client = ss.accept()) {
                        client.getOutputStream().write(output.getBytes(StandardCharsets.UTF_8));
                        client.getOutputStream().flush();
                    } catch (IOException e) {
                        // no reader came
                    }
                }
            }, "root-shell-nc");
            t.setDaemon(true);
            t.start();
            return "";
        }
        return runOrRecord(command);
    }

    private String runOrRecord(String command) {
        if (command.equals("uptime")) {
            return toolboxUptime();
        }
        if (!isReadOnly(command)) {
            recorded.add(command);
            return "";
        }
        List<String> argv = new ArrayList<>(Arrays.asList("timeout", "10", "/bin/sh", "-c",
                command.startsWith("sqlite3 ") ? "sqlite3 -readonly " + command.substring(8) : command));
        try {
            Process p = new ProcessBuilder(argv).redirectErrorStream(true).start();
            p.getOutputStream().close();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            InputStream pin = p.getInputStream();
            byte[] b = new byte[4096];
            int n;
            while ((n = pin.read(b)) != -1) {
                buf.write(b, 0, n);
            }
            p.waitFor();
            return new String(buf.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "sh: " + e.getMessage() + "\n";
        }
    }

    /** The panel's uptime line from /proc/uptime (seconds up, seconds idle). */
    private static String toolboxUptime() {
        try {
            String[] secs = new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("/proc/uptime")),
                    StandardCharsets.US_ASCII).trim().split("\\s+");
            return "up time: " + duration(Double.parseDouble(secs[0])) + ", idle time: "
                    + duration(Double.parseDouble(secs[1])) + ", sleep time: 00:00:00\n";
        } catch (Exception e) {
            return "uptime: " + e.getMessage() + "\n";
        }
    }

    private static String duration(double seconds) {
        long s = (long) seconds;
        String hms = String.format("%02d:%02d:%02d", s / 3600 % 24, s / 60 % 60, s % 60);
        return s >= 86400 ? (s / 86400) + " days, " + hms : hms;
    }

    /** Each piped part starts with a listed command; no redirection, lists or substitution. */
    static boolean isReadOnly(String command) {
        if (command.matches(".*([<>;&`]|\\$\\().*")) {
            return false;
        }
        for (String part : command.split("\\|")) {
            String[] words = part.trim().split("\\s+");
            if (!READ_ONLY.contains(words[0])) {
                return false;
            }
            if (words[0].equals("date") && words.length > 1 && words[1].startsWith("-s")) {
                return false;
            }
        }
        return true;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 23;
        new RootShell(port);
        System.out.println("root shell stand-in on 127.0.0.1:" + port);
        Thread.currentThread().join();
    }
}
