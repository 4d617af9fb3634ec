/*
 * Reassembles frames from the controller out of int chunks and reports decoded values to a
 * ListeningElmos. parse appends each chunk to a queue. processDataFromQueue then drops values
 * until a 128, 129 header, dispatches on the command at index 2, removes the frame and recurses
 * for the next one. Handlers read fixed offsets from the queue head and call the listener before
 * the frame is removed. When a frame has not fully arrived, a read throws and the error is logged,
 * but the values stay queued so a later parse call can complete the frame.
 */
package com.zenmevik.modules.elmos;

import com.orhanobut.logger.Logger;
import com.zenmevik.commonlibrary.knx.INOUT;

import java.util.LinkedList;

/**
 * This class is using for parse Data
 * Received from Elmos IO Service
 */

public class DataPackageParsing implements ElmosProtocol, ListeningKNXData {

    private ListeningElmos mListeningElmos;
    /**
     * Persists between parse calls so that a frame split across chunks is joined. Values are
     * expected as unsigned 0 to 255, since the header is matched against 128 and 129.
     */
    private LinkedList<Integer> mQueueDataArray = new LinkedList<>();

    public DataPackageParsing(ListeningElmos aListeningKNX) {

        mListeningElmos = aListeningKNX;

    }

    @Override
    public void parse(int[] aData) {
        addToQueue(aData);
        processDataFromQueue();
    }

    private void addToQueue(int[] aData) {
        for (int i = 0; i < aData.length; i++) {
            mQueueDataArray.offer(aData[i]);
        }
    }

    /**
     * Discards every queued value; it is only called when the header search fails with an
     * exception.
     */
    private void resetQueue() {
        try {
            Logger.i("Reset Queue....");
            if (mQueueDataArray != null && !mQueueDataArray.isEmpty()) {
                mQueueDataArray.clear();
            }
        } catch (Exception e) {
            Logger.e("reset Queue..! error message:" + e);
            e.printStackTrace();
        }
    }

    /***
     * Drops bytes until the queue starts with the header 0x80 0x81.
     */
    private boolean existHeaderData() {
        // At least three values are needed so the command byte exists; below that it returns false
        // and keeps the rest, so [128, 129] waits for more data. A 128 not followed by 129 is
        // dropped alone, so [128, 128, 129, 20] realigns on the second 128.
        boolean tExistHeader = false;
        try {
            while (!mQueueDataArray.isEmpty() && mQueueDataArray.size() >= 3) {
                if (mQueueDataArray.get(0) != 128) {
                    mQueueDataArray.removeFirst();
                } else if (mQueueDataArray.get(1) == 129) {
                    return true;
                } else mQueueDataArray.removeFirst();
            }

        } catch (Exception e) {
            tExistHeader = false;
            resetQueue();
            Logger.e("Error Find Header.. Error Message:" + e);
            e.printStackTrace();
        }
        return tExistHeader;
    }

    private void processDataFromQueue() {
        try {
            if (existHeaderData()) {
                // An unknown command keeps length 1, which drops only the first header byte.
                int tLength = 1;
                switch (mQueueDataArray.get(2)) {
                    case 1:
                        handleIOServiceVersion();
                        // The fixed lengths include the header and command: version is 5 (two
                        // version bytes), inputs and outputs 9 (six values), and bus status 4 (one
                        // value).
                        tLength = 5;
                        break;
                    case 10:
                        handleReceivedINAndOut();
                        tLength = 9;
                        break;
                    case 20:
                        // For a count of 3 the removed frame is 9 values: header, command, two
                        // address bytes, count and three data bytes.
                        handleReceivedKNX();
                        // Byte 5 counts the data bytes that follow it.
                        tLength = 6 + mQueueDataArray.get(5);
                        break;
                    case 22:
                        handleKNXBusStatus();
                        tLength = 4;
                        break;
                }
                // A handled package is removed up to its last byte; otherwise only the first byte
                // is removed. The next search then discards bytes until it
                // reaches the next 0x80 0x81.
                if (mQueueDataArray != null && mQueueDataArray.size() > 0) {
                    // The loop stops early if the queue runs out.
                    for (int i = 0; i < tLength && !mQueueDataArray.isEmpty(); i++) {
                        mQueueDataArray.removeFirst();
                    }
                    // Recursion handles any further frame already queued, and each one adds a
                    // stack frame.
                    processDataFromQueue();
                }
            }
        } catch (Exception e) {
            // A handler that reads past the end throws here before any removal, leaving the
            // partial frame for the next parse call.
            Logger.e("Exeption OR !!! Data not to be enough for handle--->Message:" + e);
            e.printStackTrace();
        }
    }

    /***
     * Handle when IO service received data from controller
     * -> Received IO service Version.
     */
    private void handleIOServiceVersion() throws Exception {
        try {
            int tMSB, tLSB, tIOServiceVersion;
            tMSB = mQueueDataArray.get(3);
            tLSB = mQueueDataArray.get(4);
            // The two bytes form a big-endian value; for example, 2 and 5 give 517.
            tIOServiceVersion = tMSB * 256 + tLSB;
            Logger.i("MSB:" + tMSB);
            Logger.i("LSB:" + tLSB);
            Logger.i("Version:" + tIOServiceVersion);
            mListeningElmos.receivedIOServiceVersion(tIOServiceVersion);
        } catch (Exception e) {
            throw new Exception("receiveVersionIOService: Error:" + e);
        }
    }

    /***
     * Handle when IO service received data from controller
     * -> We receives inputs and outputs status
     * @throws Exception
     */
    private void handleReceivedINAndOut() throws Exception {
        try {
            INOUT tInOut = new INOUT();
            tInOut.setInput1(mQueueDataArray.get(3));
            tInOut.setInput2(mQueueDataArray.get(4));
            tInOut.setInput3(mQueueDataArray.get(5));
            tInOut.setOutput1(mQueueDataArray.get(6));
            tInOut.setOutput2(mQueueDataArray.get(7));
            tInOut.setOutput3(mQueueDataArray.get(8));
            Logger.i("in1:" + tInOut.getInput1());
            Logger.i("in2:" + tInOut.getInput2());
            Logger.i("in3:" + tInOut.getInput3());
            Logger.i("out1:" + tInOut.getOutput1());
            Logger.i("out2:" + tInOut.getOutput2());
            Logger.i("out3:" + tInOut.getOutput3());
            mListeningElmos.receivedInOut(tInOut);
        } catch (Exception e) {
            throw new Exception("handleReceivedINAndOut: Error:" + e);
        }
    }

    /***
     * Handle when received KNX from KNX Bus,
     * when IO service received data from controller
     * @throws Exception
     */
    private void handleReceivedKNX() throws Exception {
        try {
            String tAddress, tValue = null;
            // Address bytes 3 and 4 become text such as "1/10".
            tAddress =
                    String.valueOf(mQueueDataArray.get(3)) + "/" + String.valueOf(mQueueDataArray.get(4));
            switch (mQueueDataArray.get(5)) {
                // A count of 0 leaves tValue null, so the listener is not called.
                case 0:
                    break;
                case 1:
                    // Only the low six bits of byte 6 count; for example, 0x81 gives "01".
                    tValue = String.format("%02X", mQueueDataArray.get(6) & 0x3f);
                    break;
                case 2:
                    // Byte 6 is skipped for counts 2 and 3. Count 3 joins bytes 7 and 8, so 12 and
                    // 26 give "0C1A".
                    tValue = String.format("%02X", mQueueDataArray.get(7));
                    break;
                case 3:
                    tValue = String.format("%02X", mQueueDataArray.get(7)) + String.format("%02X", mQueueDataArray.get(8));
                    break;
                // Other counts also skip the listener, though processDataFromQueue still removes 6
                // plus the count.
                default:
                    Logger.e("Unknow data type!!!!!");
                    break;
            }
            if (tAddress != null && tValue != null) {
                Logger.i("KNX-RX: Address:" + tAddress + " Value:" + tValue);
                mListeningElmos.receivedKNX(tAddress, tValue);
            } else {
                Logger.i("No found address and Value");
            }
        } catch (Exception e) {
            throw new Exception("handleReceivedKNX: Error:" + e);
        }
    }

    /***
     * Handle when received KNX Status from Controller
     * Check status is: active or inactive
     * @throws Exception
     */
    private void handleKNXBusStatus() throws Exception {
        try {
            // Values other than 0 and 1 produce no callback.
            if (mQueueDataArray.get(3) == 1) {
                mListeningElmos.receivedKNXBusStatus(true);
            } else if (mQueueDataArray.get(3) == 0) {
                mListeningElmos.receivedKNXBusStatus(false);
            }
        } catch (Exception e) {
            throw new Exception("handleKNXBusStatus: Error:" + e);
        }
    }
}
