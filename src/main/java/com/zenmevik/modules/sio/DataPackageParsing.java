/*
 * Reassembles frames from serial values that may arrive split or merged across calls. parse
 * appends values to a queue kept between calls, and processDataFromQueue then uses
 * existProtocolData to drop values until a known command and length pair leads. It waits while the
 * frame is incomplete, dispatches it by command, removes it and repeats. Status replies become
 * SIOInput or SIOOutput objects, and command 20 bus telegrams become a group address and hex value
 * string; all are passed to the ListeningSIO given to the constructor.
 */
package com.zenmevik.modules.sio;

import com.orhanobut.logger.Logger;

import java.util.LinkedList;

public class DataPackageParsing implements SIOProtocol, ListeningKNXData
{
    //--------------- Field ---------------
    private ListeningSIO mListeningSIO=null;
    /**
     * Unprocessed values in arrival order; the values of an incomplete frame stay here until a
     * later parse call completes them.
     */
    private LinkedList<Integer> mQueueDataArray = new LinkedList<>();
    //--------------- Field ---------------

    //--------------- Method ---------------
    public DataPackageParsing(ListeningSIO aListeningSIO)
    {
        mListeningSIO=aListeningSIO;
    }

    /*
        *@param int[] data from serial port
        *
    */
    @Override
    public void parse(int[] aData)
    {
        // The new values are queued before scanning because a frame may start in an earlier call
        // and end in this one.
        addToQueue(aData);
        processDataFromQueue();
    }

    /*
        *Add Data to global buffer
        *@param int[]
    */
    private void addToQueue(int[] aData)
    {
        for (int i = 0; i < aData.length; i++)
        {
            mQueueDataArray.offer(aData[i]);
        }
    }

    private void resetQueue()
    {
        try
        {
            if (mQueueDataArray != null && !mQueueDataArray.isEmpty())
            {
                mQueueDataArray.clear();
            }
        } catch (Exception e)
        {
            Logger.e("reset Queue..! error message:" + e);
        }
    }

    /*
    * Confirm header package from data
    * Return boolean
    * */
    private boolean existProtocolData()
    {
        int tTelegramCommand = 0;
        int tTelegramLength = 0;
        boolean tExistHeader = false;
        try
        {
            while (true)
            {
                // At least three values are needed before a header is judged, the smallest frame
                // being command, length and checksum.
                if (mQueueDataArray.isEmpty() || mQueueDataArray.size() < 3)
                {
                    tExistHeader = false;
                    break;
                }
                tTelegramCommand = (mQueueDataArray.get(0));
                tTelegramLength = (mQueueDataArray.get(1));
                // Accepted pairs are 10 with 3 (input status reply), 15 with 6 (output status
                // reply), and 16 or 21 with length 0, the command codes this package sends,
                // returned with no payload. Any other first value is dropped and the scan repeats,
                // which resynchronizes after noise.
                if (tTelegramCommand == 10 && tTelegramLength == 3)
                {
                    tExistHeader = true;
                    break;
                } 
                else if (tTelegramCommand == 15 && tTelegramLength == 6)
                {
                    tExistHeader = true;
                    break;
                } 
                else if (tTelegramCommand == 16 && tTelegramLength == 0)
                {
                    tExistHeader = true;
                    break;
                } 
                else if (tTelegramCommand == 21 && tTelegramLength == 0)
                {
                    tExistHeader = true;
                    break;
                } 
                else if (tTelegramCommand == 20)                   // first byte ==20
                {
                    // Command 20 accepts any length, but reports a header only once length + 3
                    // values are queued; otherwise it stops without dropping anything. Example:
                    // length 6 needs 9 values.
                    if (tTelegramLength + 3 <= mQueueDataArray.size()) tExistHeader = true;
                    break;
                }
                else mQueueDataArray.removeFirst();
            }
        } catch (Exception e)
        {
            // On an error the whole queue is cleared rather than left partly scanned.
            resetQueue();
            Logger.e("Error Find Header.. Error Message:" + e);
        }
        return tExistHeader;
    }

    /*
    * check package header and run command method
    * */
    private void processDataFromQueue()
    {
        try
        {
            if (existProtocolData())
            {
                // A frame is the command, the length byte, that many payload bytes and the checksum.
                int tFrameSize = mQueueDataArray.get(1) + 3;
                // A frame that is not yet complete waits for the next call.
                if (mQueueDataArray.size() < tFrameSize) return;
                try
                {
                    // Commands 16 and 21 have no handler here; their 3-value frames are simply
                    // removed below.
                    switch (mQueueDataArray.get(0))
                    {
                        case 10:
                            handleInputs();
                            break;
                        case 15:
                            handleOutputs();
                            break;
                        case 20:
                            handleKNX();
                            break;
                    }
                } catch (Exception e)
                {
                    // A handler error on a complete frame drops that frame so later data is parsed.
                    Logger.e("Error Process data.. Error Message:" + e);
                }
                if (mQueueDataArray != null && mQueueDataArray.size() > 0)
                {
                    // The whole frame is removed, and the next pass rescans from the
                    // following byte.
                    for (int i = 0; i < tFrameSize; i++) mQueueDataArray.removeFirst();
                    // Recursion handles any further frame already queued; it ends when no header
                    // or only a partial frame remains.
                    processDataFromQueue();
                }
            }
        } catch (Exception e)
        {
            // An error here stops this batch and leaves the bytes queued.
            Logger.e("Error Process data.. Error Message:" + e);
        }
    }

    /*
   *  Record inputs in the interface
   *
   * */
    private void handleInputs() throws Exception
    {
        try
        {
            SIOInput tInputs=new SIOInput();
            // The three payload values follow the command and length bytes, at indexes 2 to 4.
            tInputs.setInput1(mQueueDataArray.get(2));
            tInputs.setInput2(mQueueDataArray.get(3));
            tInputs.setInput3(mQueueDataArray.get(4));
            mListeningSIO.receivedInput(tInputs);
        } catch (Exception e)
        {
            // Wrapping adds the method name to the message that processDataFromQueue logs.
            throw new Exception("func->handleInputs-->Message:" + e);
        }
    }

    /*
    * Record outputs to interface
    *
    * */
    private void handleOutputs() throws Exception
    {
        try
        {
            SIOOutput tOutputs=new SIOOutput();
            // Six payload values at indexes 2 to 7, matching length 6.
            tOutputs.setOutput1(mQueueDataArray.get(2));
            tOutputs.setOutput2(mQueueDataArray.get(3));
            tOutputs.setOutput3(mQueueDataArray.get(4));
            tOutputs.setOutput4(mQueueDataArray.get(5));
            tOutputs.setOutput5(mQueueDataArray.get(6));
            tOutputs.setOutput6(mQueueDataArray.get(7));
            mListeningSIO.receivedOutput(tOutputs);
        } catch (Exception e)
        {
            throw new Exception("func->handleOutputs-->Message:" + e);
        }
    }

    /*
    * Decode a received KNX telegram into group address and hex value
    * and pass them to the listener
    * */
    private void handleKNX() throws Exception
    {
        try
        {
            // The length byte counts bytes 2 to 7 plus any data bytes, so length 6 gives 2,
            // meaning the value sits in byte 7 only.
            int tLength = mQueueDataArray.get(1) - 4;
            // Group address from the two destination bytes in decimal; for example, 1 and 2 give
            // "1/2".
            String tGrupAddress = String.valueOf(mQueueDataArray.get(4)) + "/" + String.valueOf(mQueueDataArray.get(5));
            String tGrupValue = null;
            // A byte 7 with both top bits set is rejected; of the other patterns, 00 and 01 map to
            // read and 10 maps to write.
            if ((mQueueDataArray.get(6) & 0x03) == 0xC0 || (mQueueDataArray.get(7) & 0xC0) == 0xC0)
            {
                throw new Exception("KNX data have error bloc !!");
            }
            int tAPCI = Integer.MAX_VALUE;                        // UNKNOWN_APCI_BLOCK
            if ((mQueueDataArray.get(7) & 0xC0) == 0x00)
            {
                tAPCI = 0;
                Logger.i("READ_VALUE_REQ");
            }
            else if ((mQueueDataArray.get(7) & 0xC0) == 0x40)
            {
                tAPCI = 0;
                Logger.i("READ_VALUE_REQ");
            }
            else if ((mQueueDataArray.get(7) & 0xC0) == 0x80)
            {
                tAPCI = 2;
                Logger.i("WRITE_VALUE_REQ");
            }
            if (tAPCI != Integer.MAX_VALUE)
            {
                // Short value: the low six bits of byte 7, so 0x81 gives "01".
                if (tLength == 2) tGrupValue = String.format("%02X", (mQueueDataArray.get(7) & 0x3F));                  // this block have only 2bit data
                else for (int i = 3; i <= tLength; i++)
                {
                    // Longer values join bytes 8 to tLength + 5 as two hex digits each. For
                    // example, length 8 gives tLength 4, and bytes 0x0C and 0x1A give "0C1A". With
                    // tLength below 2 no bytes are read and the value stays null.
                    if (i == 3) tGrupValue = String.format("%02X", mQueueDataArray.get(8));
                    else tGrupValue += String.format("%02X", mQueueDataArray.get(i + 5));
                }
            }
            mListeningSIO.receivedKNX(tGrupAddress,tGrupValue);
        } catch (Exception e)
        {
            throw new Exception("func->handleKNX-->Message:" + e);
        }
    }
    //--------------- Method ---------------
}
