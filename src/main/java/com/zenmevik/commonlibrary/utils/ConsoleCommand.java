package com.zenmevik.commonlibrary.utils;

import android.util.Log;

import com.zenmevik.commonlibrary.exceptions.ZeroResultException;
import com.zenmevik.core.consts.TelnetInformations;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

/**
 * Sends a command line to a telnet port, then reads the output from a second port. Each overload
 * has its own lock, so concurrent calls to one overload run one at a time. Different overloads may
 * run in parallel, except the two that share lock05.
 */
public class ConsoleCommand {
    public static final String LOCAL_IP = "127.0.0.1";
    public static final int LOCAL_PORT = Integer.getInteger("zenmevik.shell.output.port", 7777);
    public static final int TELNET_PORT = TelnetInformations.PORT;
    /**
     * This is public and mutable. Only the five-argument overload and the fire-and-forget overload
     * use it. The others pause a fixed 300 ms.
     */
    public static int DELAY = 1000;
    private static Object lock01 = new Object(), lock02 = new Object(), lock03 = new Object(), lock04 = new Object(), lock05 = new Object();

    public static void runRemoteCommand(String serverIP, int telnetPort, int readPort, String command, OnLineReadListener listener) throws Exception {
        synchronized (lock01) {
            Socket readSocket = null, commandSocket = null;
            try {
                String line;
                InetAddress serverAddr = InetAddress.getByName(serverIP);
                commandSocket = new Socket(serverAddr, telnetPort);
                PrintWriter out = new PrintWriter(commandSocket.getOutputStream(), true);
                out.println(command);
                // The read socket is opened only after this pause following the command.
                Thread.sleep(DELAY);
                readSocket = new Socket(serverAddr, readPort);
                BufferedReader input = new BufferedReader(new InputStreamReader(readSocket.getInputStream()));
                int cnt = 0;
                while (true) {
                    // Reading ends only when the server closes the read connection. No timeout is
                    // set, so this blocks until then.
                    line = input.readLine();
                    if (line == null) {
                        break;
                    }
                    cnt++;
                    if (listener != null) {
                        // readLine strips the terminator, so "\n" is added back. cnt is the
                        // 1-based number of the line.
                        String done = line + "\n";
                        listener.OnRead(done, cnt);
                    }
                }
            } catch (Exception e) {
                // The finally block closes both sockets. An IOException from close there replaces
                // any exception rethrown here.
                throw e;
            } finally {
                if (commandSocket != null) commandSocket.close();
                if (readSocket != null) readSocket.close();
            }
        }
    }

    public static void runRemoteCommand(String serverIP, int telnetPort, int readPort, String command, OnLineReadListener listener, boolean errorOnZeroRezult) throws Exception, ZeroResultException {
        synchronized (lock02) {
            Socket readSocket = null, commandSocket = null;
            try {
                String line;
                InetAddress serverAddr = InetAddress.getByName(serverIP);
                commandSocket = new Socket(serverAddr, telnetPort);
                PrintWriter out = new PrintWriter(commandSocket.getOutputStream(), true);
                out.println(command);
                Thread.sleep(300);
                readSocket = new Socket(serverAddr, readPort);
                BufferedReader input = new BufferedReader(new InputStreamReader(readSocket.getInputStream()));
                int cnt = 0;
                while (true) {
                    line = input.readLine();
                    if (line == null) {
                        break;
                    }
                    cnt++;
                    if (listener != null) {
                        String done = line + "\n";
                        listener.OnRead(done, cnt);
                    }
                }
                // Thrown only when the server closed without sending a single line. Empty lines
                // still count as results.
                if (errorOnZeroRezult && cnt == 0) {
                    throw new ZeroResultException("No Result");
                }
            } catch (Exception e) {
                throw e;
            } finally {
                if (commandSocket != null) commandSocket.close();
                if (readSocket != null) readSocket.close();
            }
        }
    }

    /**
     * Returns all output with "\n" after each line, or an empty string when nothing was sent.
     */
    public static String runRemoteCommand(String serverIP, int telnetPort, int readPort, String command) throws Exception {
        synchronized (lock03) {
            Socket resultSocket = null, commandSocket = null;
            try {
                InetAddress serverAddr = InetAddress.getByName(serverIP);
                commandSocket = new Socket(serverAddr, telnetPort);
                PrintWriter out = new PrintWriter(commandSocket.getOutputStream(), true);
                out.println(command);
                Thread.sleep(300);
                try {
                    resultSocket = new Socket(serverAddr, readPort);
                } catch (Exception e) {
                    Log.e("RUN_ROOT_COMMAND", "Netcat port not responding!");
                    throw e;
                }
                BufferedReader input = new BufferedReader(new InputStreamReader(resultSocket.getInputStream()));
                StringBuilder strB = new StringBuilder();
                while (true) {
                    String line = input.readLine();
                    if (line == null) {
                        break;
                    }
                    strB.append(line + "\n");
                }
                return strB.toString();
            } catch (Exception e) {
                throw e;
            } finally {
                if (commandSocket != null) commandSocket.close();
                if (resultSocket != null) resultSocket.close();
            }
        }
    }

    /**
     * Uses fixed local ports: the command goes to 23 and the output is read from 7777. Lines are
     * returned without terminators, and the list is empty when there is no output.
     */
    public static List<String> runLocalCommand(String command) throws Exception {
        List<String> lines;
        synchronized (lock04) {
            Socket readSocket = null, commandSocket = null;
            lines = new ArrayList<>();
            try {
                String line;
                InetAddress serverAddr = InetAddress.getByName(LOCAL_IP);
                commandSocket = new Socket(serverAddr, TELNET_PORT);
                PrintWriter out = new PrintWriter(commandSocket.getOutputStream(), true);
                out.println(command);
                Thread.sleep(300);
                readSocket = new Socket(serverAddr, LOCAL_PORT);
                BufferedReader input = new BufferedReader(new InputStreamReader(readSocket.getInputStream()));
                while (true) {
                    line = input.readLine();
                    if (line == null) {
                        break;
                    }
                    lines.add(line);
                }

            } catch (Exception e) {
                throw e;
            } finally {
                if (commandSocket != null) commandSocket.close();
                if (readSocket != null) readSocket.close();
            }
            return lines;
        }
    }

    /**
     * Nothing is read back. The socket stays open for DELAY ms before it is closed.
     */
    public static void runRemoteCommand(String serverIP, int telnetPort, String command) throws Exception {
        synchronized (lock05) {
            Socket commandSocket = null;
            try {
                InetAddress serverAddr = InetAddress.getByName(serverIP);
                commandSocket = new Socket(serverAddr, telnetPort);
                PrintWriter out = new PrintWriter(commandSocket.getOutputStream(), true);
                out.println(command);
                Thread.sleep(DELAY);
            } catch (Exception e) {
                throw e;
            } finally {
                if (commandSocket != null) commandSocket.close();
            }
        }
    }

    public static void runRemoteCommandTxRx(String serverIP, int telnetPort, String command) throws Exception {
        synchronized (lock05) {
            String line;
            Socket commandSocket = null;
            StringBuilder sb = new StringBuilder();
            try {
                InetAddress serverAddr = InetAddress.getByName(serverIP);
                commandSocket = new Socket(serverAddr, telnetPort);
                PrintWriter out = new PrintWriter(commandSocket.getOutputStream(), true);
                DataInputStream input = new DataInputStream(commandSocket.getInputStream());
                // println adds the line separator after this "\r", so the line sent ends with
                // both.
                command = command + "\r";
                out.println(command);
                // Only the first reply line from the command socket is read and logged. The rest
                // is dropped when the socket closes.
                line = input.readLine();
                Log.i("RESULT", line);
            } catch (Exception e) {
                throw e;
            } finally {
                if (commandSocket != null) commandSocket.close();
            }
        }
    }

    /**
     * An IOException is printed, not rethrown. The started process is neither waited for nor read.
     */
    public static void sendRuntimeCommand(String[] command) {
        try {
            Runtime.getRuntime().exec(command);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public interface OnLineReadListener {
        void OnRead(String str, int lineCnt);
    }
}
