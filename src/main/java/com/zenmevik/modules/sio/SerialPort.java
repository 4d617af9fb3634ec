package com.zenmevik.modules.sio;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The serial port of SIOConfig (path setting zenmevik.sio.port, default COMPORT_SERIAL_PORT),
 * switched to raw mode at COMPORT_BAUD_RATES with stty and opened for reading and writing.
 */
public class SerialPort
{
    private FileInputStream mFileInputStream;
    private FileOutputStream mFileOutputStream;

    public SerialPort() throws IOException, InterruptedException
    {
        String tPath = System.getProperty("zenmevik.sio.port", SIOConfig.COMPORT_SERIAL_PORT);
        File tDevice = new File(tPath);
        Process tStty = new ProcessBuilder("stty", "-F", tPath, String.valueOf(SIOConfig.COMPORT_BAUD_RATES), "raw", "-echo")
                .redirectErrorStream(true).start();
        if (tStty.waitFor() != 0)
        {
            throw new IOException("Can not set serial port " + tPath);
        }
        mFileInputStream = new FileInputStream(tDevice);
        mFileOutputStream = new FileOutputStream(tDevice);
    }

    public InputStream getInputStream()
    {
        return mFileInputStream;
    }

    public OutputStream getOutputStream()
    {
        return mFileOutputStream;
    }
}
