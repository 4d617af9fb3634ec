package com.zenmevik.stubs;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the serial KNX/IO interface board of modules/sio: socat makes a pseudo-terminal
 * pair (the panel's end is {@link #getPortPath()}, to be given as zenmevik.sio.port), and this
 * program answers on the other end the [cmd, len, payload, checksum] frames (all bytes summing
 * to 255 modulo 256): 10 gives the three inputs, 15 the six outputs, 16 sets an output pin
 * (acknowledged with 16/0), 21 sends a KNX telegram (acknowledged with 21/0): a group write is
 * kept as that group's value, a group read is answered as the bus would, with a 20 telegram
 * carrying the kept value. Frames with a wrong checksum are dropped.
 * Usage: SioDevice [directory for the pty links]
 */
public class SioDevice {

    private final Process socat;
    private final File port;
    private final InputStream in;
    private final OutputStream out;
    private final int[] inputs = new int[3];
    private final int[] outputs = new int[6];
    private final Map<String, int[]> groups = new HashMap<>();

    public SioDevice(File dir) throws Exception {
        dir.mkdirs();
        port = new File(dir, "ttyS2");
        File device = new File(dir, "sio-device");
        port.delete();
        device.delete();
        socat = new ProcessBuilder("socat", "pty,raw,echo=0,link=" + port.getAbsolutePath(),
                "pty,raw,echo=0,link=" + device.getAbsolutePath()).redirectErrorStream(true).start();
        for (int i = 0; i < 100 && !(port.exists() && device.exists()); i++) {
            Thread.sleep(50);
        }
        if (!device.exists()) {
            socat.destroy();
            throw new IOException("socat made no pty pair");
        }
        in = new FileInputStream(device);
        out = new FileOutputStream(device);
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                serve();
            }
        }, "sio-device");
        t.setDaemon(true);
        t.start();
    }

    public String getPortPath() {
        return port.getAbsolutePath();
    }

    public synchronized int getOutput(int pin) {
        return outputs[pin - 1];
    }

    public synchronized void setInputs(int first, int second, int third) {
        inputs[0] = first;
        inputs[1] = second;
        inputs[2] = third;
    }

    /** The data bytes last written to a group address such as "1/2", or null. */
    public synchronized int[] getGroupValue(String address) {
        return groups.get(address);
    }

    public void close() {
        socat.destroy();
    }

    private void serve() {
        List<Integer> buf = new ArrayList<>();
        byte[] b = new byte[256];
        try {
            int n;
            while ((n = in.read(b)) != -1) {
                for (int i = 0; i < n; i++) {
                    buf.add(b[i] & 0xFF);
                }
                while (buf.size() >= 3 && buf.size() >= buf.get(1) + 3) {
                    int total = buf.get(1) + 3;
                    int sum = 0;
                    for (int i = 0; i < total; i++) {
                        sum += buf.get(i);
                    }
                    if (sum % 256 != 255) {
                        buf.remove(0);
                        continue;
                    }
                    int[] frame = new int[total];
                    for (int i = 0; i < total; i++) {
                        frame[i] = buf.remove(0);
                    }
                    answer(frame);
                }
            }
        } catch (IOException e) {
            // port closed
        }
    }

    private synchronized void answer(int[] f) throws IOException {
        switch (f[0]) {
            case 10:
                send(10, inputs[0], inputs[1], inputs[2]);
                break;
            case 15:
                send(15, outputs[0], outputs[1], outputs[2], outputs[3], outputs[4], outputs[5]);
                break;
            case 16:
                if (f[1] == 2 && f[2] >= 1 && f[2] <= 6) {
                    outputs[f[2] - 1] = f[3];
                }
                send(16);
                break;
            case 21: {
                send(21);
                if (f.length < 9) {
                    break;
                }
                String address = f[4] + "/" + f[5];
                int service = f[7] & 0xC0;
                if (service == 0x80) {
                    int[] value;
                    if (f[1] == 6) {
                        value = new int[]{f[7] & 0x3F};
                    } else {
                        value = new int[f[1] - 6];
                        for (int i = 0; i < value.length; i++) {
                            value[i] = f[8 + i];
                        }
                    }
                    groups.put(address, value);
                } else if (service == 0x00) {
                    int[] value = groups.containsKey(address) ? groups.get(address) : new int[]{0};
                    if (value.length == 1 && value[0] < 0x40) {
                        send(20, 1, 1, f[4], f[5], 0, 0x40 | value[0]);
                    } else {
                        int[] payload = new int[6 + value.length];
                        payload[0] = 1;
                        payload[1] = 1;
                        payload[2] = f[4];
                        payload[3] = f[5];
                        payload[4] = 0;
                        payload[5] = 0x40;
                        System.arraycopy(value, 0, payload, 6, value.length);
                        send(20, payload);
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    private void send(int command, int... payload) throws IOException {
        byte[] frame = new byte[payload.length + 3];
        frame[0] = (byte) command;
        frame[1] = (byte) payload.length;
        int sum = command + payload.length;
        for (int i = 0; i < payload.length; i++) {
            frame[2 + i] = (byte) payload[i];
            sum += payload[i] & 0xFF;
        }
        frame[frame.length - 1] = (byte) (255 - sum % 256);
        out.write(frame);
        out.flush();
    }

    public static void main(String[] args) throws Exception {
        File dir = new File(args.length > 0 ? args[0] : System.getProperty("java.io.tmpdir") + "/sio");
        SioDevice device = new SioDevice(dir);
        System.out.println("SIO device stand-in; panel port: " + device.getPortPath());
        Thread.currentThread().join();
    }
}
