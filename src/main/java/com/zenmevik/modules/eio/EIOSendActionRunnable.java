/*
 * Sends one command to a device over a socket that is already open, encoding it as a short byte
 * frame picked by the process type. The constructors only store the socket, type, address name,
 * status and hold time. run() resolves the address through EIOCommand.getCommand, builds the frame
 * and hands it to sendData, which writes and flushes it. Types 2 to 4 send a frame whose third
 * byte is 1, sleep, then resend it with 0; every other known type sends a single frame. Errors are
 * logged and never thrown, so a failed send ends the run quietly.
 */
package com.zenmevik.modules.eio;

import com.orhanobut.logger.Logger;

import java.io.DataOutputStream;
import java.net.Socket;

public class EIOSendActionRunnable implements Runnable{

    private int mProcessType;
    private String mAddress;
    private Socket mSocket;
    private int mStatus;
    private int mSleepTime;

    /**
     * A sleep time of 0 means run() uses the type's default hold instead: 100 ms for types 2 and
     * 4, 700 ms for type 3.
     */
    public EIOSendActionRunnable(Socket aSocket, int aProcessType, String aAddress, int aStatus, int aSleepTime) {
        mSocket = aSocket;
        mProcessType = aProcessType;
        mAddress = aAddress;
        mStatus = aStatus;
        mSleepTime = aSleepTime;
    }

    public EIOSendActionRunnable(Socket aSocket, int aProcessType, String aAddress, int aStatus) {
        this(aSocket, aProcessType, aAddress, aStatus, 0);
    }

    /**
     * Status and hold time both default to 0.
     */
    public EIOSendActionRunnable(Socket aSocket, int aProcessType, String aAddress) {
        this(aSocket, aProcessType, aAddress, 0, 0);
    }

    /**
     * Passes a null address name, which EIOCommand.getCommand still receives at the start of
     * run().
     */
    public EIOSendActionRunnable(Socket aSocket, int aProcessType) {
        this(aSocket, aProcessType, null);
    }

    @Override
    public void run() {
        byte[] tData;
        try {
            // The address is resolved before the switch even for types 7 to 15, which never use
            // it. If the lookup throws, the outer catch logs the error and nothing is sent.
            int tAddress = EIOCommand.getCommand(mAddress);
            switch (mProcessType){

                case 1 :
                    // The (byte) casts keep only the low 8 bits, so a status of 300 is sent as 44.
                    tData = new byte[]{101, (byte) tAddress, (byte) mStatus};
                    sendData(tData);
                    break;
                case 2:
                    // Press, wait, then release
                    tData = new byte[]{101, (byte) tAddress,1};
                    sendData(tData);
                    int tSleepTime;
                    if(mSleepTime != 0){
                        tSleepTime = mSleepTime;
                    }else {
                        tSleepTime = 100;
                    }
                    try {
                        Thread.sleep(tSleepTime);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // The same array is reused, so the address byte matches the first frame and
                    // only the third byte changes to 0.
                    tData[2] = 0;
                    sendData(tData);
                    break;
                case 3:
                    tData = new byte[]{101, (byte) tAddress, 1};
                    sendData(tData);
                    if(mSleepTime != 0){
                        tSleepTime = mSleepTime;
                    }else {
                        // Type 3 differs from types 2 and 4 only in this longer default hold.
                        tSleepTime = 700;
                    }
                    try {
                        Thread.sleep(tSleepTime);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    tData[2] = 0;
                    sendData(tData);
                    break;
                case 4:
                    tData = new byte[]{101, (byte) tAddress, 1};
                    sendData(tData);
                    if(mSleepTime != 0){
                        tSleepTime = mSleepTime;
                    }else {
                        tSleepTime = 100;
                    }
                    try {
                        Thread.sleep(tSleepTime);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    tData[2] = 0;
                    sendData(tData);
                    break;
                case 5:
                    // Same layout as types 1 and 6, but with first byte 104.
                    tData = new byte[]{104, (byte) tAddress, (byte) mStatus};
                    sendData(tData);
                    break;
                case 6:
                    tData = new byte[]{101, (byte) tAddress, (byte) mStatus};
                    sendData(tData);
                    break;
                case 7 :
                    // Types 7 to 15 send a single byte with no address or status.
                    tData = new byte[]{10};
                    sendData(tData);
                    break;
                case 8 :
                    tData = new byte[]{100};
                    sendData(tData);
                    break;
                case 9 :
                    tData = new byte[]{101};
                    sendData(tData);
                    break;
                case 10 :
                    tData = new byte[]{102};
                    sendData(tData);
                    break;
                case 11 :
                    tData = new byte[]{103};
                    sendData(tData);
                    break;
                case 12 :
                    tData = new byte[]{104};
                    sendData(tData);
                    break;
                case 13 :
                    tData = new byte[]{110};
                    sendData(tData);
                    break;
                case 14 :
                    tData = new byte[]{115};
                    sendData(tData);
                    break;
                case 15 :
                    tData = new byte[]{116};
                    sendData(tData);
                    break;
                // Unknown types send nothing.
                default :
                    break;
            }
        } catch (Exception e) {
            Logger.e("Error:"+e);
        }
    }

    /**
     * A new DataOutputStream wraps the socket stream on every call. Failures are logged here, so
     * in the two-frame types the second frame is still attempted after the first fails.
     */
    private void sendData(byte[] aData){
        try {
            DataOutputStream tOut = new DataOutputStream(mSocket.getOutputStream());
            tOut.write(aData);
            tOut.flush();
        } catch (Exception e) {
            Logger.e("Error :"+e);
        }
    }
}
