/*
 * Builds the byte frames sent to the serial KNX interface for each KNXData process kind, and ends
 * each frame with a one-byte checksum. Every frame starts with a command byte and then a length
 * byte. The length counts the bytes between it and the checksum, so the total size is length plus
 * 3, the same rule DataPackageParsing uses when reading. Bus frames (command 21) carry the two
 * source address bytes held by this object, the two destination bytes from KNXData, a zero byte, a
 * control byte and any data bytes. DataPackageParsing reads the top bits of that control byte as
 * read (0x00) or write (0x80). Each builder catches its own errors and returns null instead of
 * throwing.
 */
package com.zenmevik.modules.sio;

import com.orhanobut.logger.Logger;
import com.zenmevik.commonlibrary.knx.KNXData;
import com.zenmevik.commonlibrary.utils.KNXUtils;

public class DataPackage implements SIOProtocol
{
    //--------------- SIO Global Field---------------
    private int mFirstPhysicalAddress = SIOConfig.FIRST_KNX_BUS_PHYSICAL_ADDRESS;             // first bus address default 255
    private int mSecondPhysicalAddress = SIOConfig.SECOND_KNX_BUS_PHYSICAL_ADDRESS;             // second bus address default 255
    //--------------- Field ---------------

    //--------------- Method ---------------
    public DataPackage()
    {
    }

    /**
     * Sets the source pair used by all later frames; values above 255 wrap in the byte cast, for
     * example 256 becomes 0.
     */
    public DataPackage(int aFirstPhysicalAddress, int  aSecondPhysicalAddress)
    {
        mFirstPhysicalAddress = aFirstPhysicalAddress;
        mSecondPhysicalAddress = aSecondPhysicalAddress;
    }
    /*
    *Generate data to Send KNX bus
    */
    public byte[] getData(KNXData aKNXData)
    {
        // Kinds not handled by the switch give null, which is also what a failing builder returns,
        // so a null result can mean either case.
        byte[] tByteArray = null;
        switch (aKNXData.getProcess())
        {
            case OPEN:
                tByteArray = getDeviceOpenData(aKNXData);
                break;
            case CLOSE:
                tByteArray = getDeviceCloseData(aKNXData);
                break;
            case READ:
                tByteArray = getDeviceReadData(aKNXData);
                break;
            case DIMMING:
                tByteArray = getDeviceDimData(aKNXData);
                break;
            case INPUT_STATUS:
                tByteArray = getInputStatusData();
                break;
            case OUTPUT_STATUS:
                tByteArray = getOutputStatusData();
                break;
            case OUTPUT:
                tByteArray = getOutputData(aKNXData);
                break;
            case CLIMATE_PROCESS:
                tByteArray =  getClimateData(aKNXData);
                break;
            case TEMPERATURE:
                tByteArray =  getTemperatureData(aKNXData);
                break;
            case TWO_BIT_02:
                tByteArray = getTwoBitTwoData(aKNXData);
                break;
            case TWO_BIT_03:
                tByteArray = getTwoBitThreeData(aKNXData);
                break;
            case VALUE_0_BETWEEN_255:
                tByteArray = getStepData(aKNXData);
                break;
            default:
                tByteArray = null;
                break;
        }
        return tByteArray;
    }

    /*
    *Get Open Device Telegram
    * @return byte[] teleagram
    */
    private byte[] getDeviceOpenData(KNXData aKNXData)
    {
        byte[] tByteArray = null;
        try
        {
            // Nine bytes: command 21, length 6, source pair, destination pair, 0, control 0x81,
            // checksum. With the write bits 0x80 the low six bits carry value 1. Example with
            // destination 1/2: 21+6+255+255+1+2+0+129 = 669, so the checksum is 98.
            tByteArray = new byte[9];
            tByteArray[0] = (byte) 21;
            tByteArray[1] = (byte) 0x06;
            tByteArray[2] = (byte) mFirstPhysicalAddress;
            tByteArray[3] = (byte) mSecondPhysicalAddress;
            tByteArray[4] = (byte) aKNXData.getKNXFirstDesAddress();
            tByteArray[5] = (byte) aKNXData.getKNXSecondDesAddress();
            tByteArray[6] = (byte) 0x00;
            tByteArray[7] = (byte) 0x81;
            // The checksum must be computed after every other byte is set, because getSum skips
            // the last slot, which is still 0 at this point.
            tByteArray[8] = (byte) getChecksumValue(getSum(tByteArray));
        } catch (Exception e)
        {
            tByteArray = null;
            Logger.e(":Error:" + e);
        }
        return tByteArray;
    }

    /*
     *Get Close Device Telegram
     * @return byte[] teleagram
     */
    private byte[] getDeviceCloseData(KNXData aKNXData)
    {
        byte[] tByteArray = null;
        try
        {
            // Same layout as the open frame; only the control byte differs, 0x80 carrying value 0
            // in its low bits.
            tByteArray = new byte[9];
            tByteArray[0] = (byte) 21;
            tByteArray[1] = (byte) 0x06;
            tByteArray[2] = (byte) mFirstPhysicalAddress;
            tByteArray[3] = (byte) mSecondPhysicalAddress;
            tByteArray[4] = (byte) aKNXData.getKNXFirstDesAddress();
            tByteArray[5] = (byte) aKNXData.getKNXSecondDesAddress();
            tByteArray[6] = (byte) 0x00;
            tByteArray[7] = (byte) 0x80;
            tByteArray[8] = (byte) getChecksumValue(getSum(tByteArray));
        } catch (Exception e)
        {
            tByteArray = null;
            Logger.e(":Error:" + e);
        }
        return tByteArray;
    }


    /*
    * Get Read Device Telegram
    * @return byte[]
    */
    private byte[] getDeviceReadData(KNXData aKNXData)
    {
        byte[] tByteArray = null;
        try
        {
            tByteArray = new byte[9];
            tByteArray[0] = (byte) 21;
            tByteArray[1] = (byte) 0x06;
            tByteArray[2] = (byte) mFirstPhysicalAddress;
            tByteArray[3] = (byte) mSecondPhysicalAddress;
            tByteArray[4] = (byte) aKNXData.getKNXFirstDesAddress();
            tByteArray[5] = (byte) aKNXData.getKNXSecondDesAddress();
            tByteArray[6] = (byte) 0x00;
            // Control 0x00 has no write bits set, which the parser's mapping treats as a read
            // request, so no data byte follows.
            tByteArray[7] = (byte) 0x00;
            tByteArray[8] = (byte) getChecksumValue(getSum(tByteArray));
        } catch (Exception e)
        {
            tByteArray = null;
            Logger.e(":Error:" + e);
        }
        return tByteArray;
    }

    /*
    * Get dim data
    * @return byte[] teleagram
    */
    private byte[] getDeviceDimData(KNXData aKNXData)
    {
        byte[] tByteArray = null;
        try
        {
            // The caller's value is scaled by 255/100 before it goes into byte 8; see
            // dimValueConvert for the rounding.
            int tValue = dimValueConvert(aKNXData.getDataValue());
            // Ten bytes with length 7: the open-frame layout plus one data byte before the
            // checksum.
            tByteArray = new byte[10];
            tByteArray[0] = (byte) 21;
            tByteArray[1] = (byte) 0x07;
            tByteArray[2] = (byte) mFirstPhysicalAddress;
            tByteArray[3] = (byte) mSecondPhysicalAddress;
            tByteArray[4] = (byte) aKNXData.getKNXFirstDesAddress();
            tByteArray[5] = (byte) aKNXData.getKNXSecondDesAddress();
            tByteArray[6] = (byte) 0x00;
            tByteArray[7] = (byte) 0x80;
            tByteArray[8] = (byte) tValue;
            tByteArray[9] = (byte) getChecksumValue(getSum(tByteArray));
        } catch (Exception e)
        {
            tByteArray = null;
            Logger.e(":Error:" + e);
        }
        return tByteArray;
    }

    /*
    * Input status command.Return all inputs values
    *
    *
    */
    private byte[] getInputStatusData()
    {
        byte[] tByteArray = null;
        try
        {
            // Three-byte query: command 10, length 0, checksum. The sum is 10, so the checksum is
            // 245. The reply recognized by DataPackageParsing also uses command 10, with length 3.
            tByteArray = new byte[3];
            tByteArray[0] = (byte) 10;
            tByteArray[1] = (byte) 0x00;
            tByteArray[2] = (byte) getChecksumValue(getSum(tByteArray));
        }
        catch (Exception e)
        {
            tByteArray = null;
            Logger.e(":Error:" + e);
        }
        return tByteArray;
    }

    private byte[] getOutputStatusData()
    {
        byte[] tByteArray = null;
        try
        {
            tByteArray = new byte[3];
            // Command 15 query with checksum 240; its reply is recognized by command 15 with
            // length 6 and carries six output values.
            tByteArray[0] = (byte) 15;
            tByteArray[1] = (byte) 0x00;
            tByteArray[2] = (byte) getChecksumValue(getSum(tByteArray));
        }
        catch (Exception e)
        {
            tByteArray = null;
            Logger.e(":Error:" + e);
        }
        return tByteArray;

    }

    private byte[] getOutputData(KNXData aKNXData)
    {
        byte[] tByteArray = null;
        try
        {
            // The two destination parts of KNXData are reused here as the output pin index and the
            // pin level.
            int tPinIndex = aKNXData.getKNXFirstDesAddress();
            int tPinValue = aKNXData.getKNXSecondDesAddress();
            // Only pins 1 to 6 and levels 0 or 1 pass; anything else throws, and the catch below
            // turns that into a null frame.
            if (tPinIndex <= 0 || tPinIndex >= 7 || (tPinValue != 0 && tPinValue != 1))
                throw new Exception("SIO Output pin index wrong exeption!!!");
            // Five bytes with length 2 and no address bytes. Example, pin 3 on: 16+2+3+1 = 22, so
            // the checksum is 233.
            tByteArray = new byte[5];
            tByteArray[0] = (byte) 16;
            tByteArray[1] = (byte) 0x02;
            tByteArray[2] = (byte) tPinIndex;
            tByteArray[3] = (byte) tPinValue;
            tByteArray[4] = (byte) getChecksumValue(getSum(tByteArray));
        } catch (Exception e)
        {
            tByteArray = null;
            Logger.e(":Error:" + e);
        }
        return tByteArray;
    }

    private byte[] getClimateData(KNXData aKNXData)
    {
        byte[] tByteArray = null;
        try
        {
            tByteArray = new byte[10];
            tByteArray[0] = (byte) 21;
            tByteArray[1] = (byte) 0x07;
            tByteArray[2] = (byte) mFirstPhysicalAddress;
            tByteArray[3] = (byte) mSecondPhysicalAddress;
            tByteArray[4] = (byte) aKNXData.getKNXFirstDesAddress();
            tByteArray[5] = (byte) aKNXData.getKNXSecondDesAddress();
            tByteArray[6] = (byte) 0;
            tByteArray[7] = (byte) 0x80;
            // Only the low 8 bits of the value are sent, so 300 becomes 44; unlike dimming, no
            // scaling is applied.
            tByteArray[8] = (byte) aKNXData.getDataValue();
            tByteArray[9] = (byte) getChecksumValue(getSum(tByteArray));
        } catch (Exception e)
        {
            tByteArray = null;
            Logger.e(":Error:" + e);
        }
        return tByteArray;
    }

    private byte[] getTemperatureData(KNXData aKNXData)
    {
        byte[] tByteArray = null;
        try
        {
            // KNXUtils returns the encoded value as two hex fields separated by ";", and each
            // field becomes one data byte.
            String tTwobyte = KNXUtils.getTemperatureEncode(aKNXData.getDataValue());
            Logger.i(" padding string" + tTwobyte);
            String[] tDataArray = tTwobyte.split(";");
            // A result with fewer than two fields, or with text that is not hexadecimal, throws
            // here, and the frame becomes null.
            int tValueFirst = Integer.parseInt(tDataArray[0], 16);
            int tValueSecond = Integer.parseInt(tDataArray[1], 16);
            // Eleven bytes with length 8: the address header plus two data bytes.
            tByteArray = new byte[11];
            tByteArray[0] = (byte) 21;
            tByteArray[1] = (byte) 0x08;
            tByteArray[2] = (byte) mFirstPhysicalAddress;
            tByteArray[3] = (byte) mSecondPhysicalAddress;
            tByteArray[4] = (byte) aKNXData.getKNXFirstDesAddress();
            tByteArray[5] = (byte) aKNXData.getKNXSecondDesAddress();
            tByteArray[6] = (byte) 0;
            tByteArray[7] = (byte) 0x80;
            tByteArray[8] = (byte) tValueFirst;
            tByteArray[9] = (byte) tValueSecond;
            tByteArray[10] = (byte) getChecksumValue(getSum(tByteArray));
        }
        catch (Exception e)
        {
            tByteArray = null;
            Logger.e(":Error:" + e);
        }
        return tByteArray;
    }


    private byte[] getTwoBitTwoData(KNXData aKNXData)
    {
        byte[] tByteArray = null;
        try
        {
            tByteArray = new byte[9];
            tByteArray[0] = (byte) 21;
            tByteArray[1] = (byte) 0x06;
            tByteArray[2] = (byte) mFirstPhysicalAddress;
            tByteArray[3] = (byte) mSecondPhysicalAddress;
            tByteArray[4] = (byte) aKNXData.getKNXFirstDesAddress();
            tByteArray[5] = (byte) aKNXData.getKNXSecondDesAddress();
            tByteArray[6] = (byte) 0;
            // Control 0x82 puts value 2 in the low six bits, so no separate data byte is needed.
            tByteArray[7] = (byte) 0x82;
            tByteArray[8] = (byte) getChecksumValue(getSum(tByteArray));
        }
        catch (Exception e)
        {
            tByteArray = null;
            Logger.e(":Error:" + e);
        }
        return tByteArray;
    }


    private byte[] getTwoBitThreeData(KNXData aKNXData)
    {
        byte[] tByteArray = null;
        try
        {
            tByteArray = new byte[9];
            tByteArray[0] = (byte) 21;
            tByteArray[1] = (byte) 0x06;
            tByteArray[2] = (byte) mFirstPhysicalAddress;
            tByteArray[3] = (byte) mSecondPhysicalAddress;
            tByteArray[4] = (byte) aKNXData.getKNXFirstDesAddress();
            tByteArray[5] = (byte) aKNXData.getKNXSecondDesAddress();
            tByteArray[6] = (byte) 0;
            // Same frame as getTwoBitTwoData, with value 3 in the low bits of the control byte.
            tByteArray[7] = (byte) 0x83;
            tByteArray[8] = (byte) getChecksumValue(getSum(tByteArray));
        }
        catch (Exception e)
        {
            tByteArray = null;
            Logger.e(":Error:" + e);
        }
        return tByteArray;
    }


    private byte[] getStepData(KNXData aKNXData)
    {
        byte[] tByteArray = null;
        try
        {
            // Same layout and 8-bit truncation of the data value as the climate frame.
            tByteArray = new byte[10];
            tByteArray[0] = (byte) 21;
            tByteArray[1] = (byte) 0x07;
            tByteArray[2] = (byte) mFirstPhysicalAddress;
            tByteArray[3] = (byte) mSecondPhysicalAddress;
            tByteArray[4] = (byte) aKNXData.getKNXFirstDesAddress();
            tByteArray[5] = (byte) aKNXData.getKNXSecondDesAddress();
            tByteArray[6] = (byte) 0;
            tByteArray[7] = (byte) 0x80;
            tByteArray[8] = (byte) aKNXData.getDataValue();
            tByteArray[9] = (byte) getChecksumValue(getSum(tByteArray));
        }
        catch (Exception e)
        {
            tByteArray = null;
            Logger.e(":Error:" + e);
        }
        return tByteArray;
    }

    /*
   * Checksum value for parameter data
   *
   * @return sum of values
   *
   * */
    private int getSum(byte[] aByteArray)
    {
        int tSum = 0;
        try
        {
            // Adds every byte except the last, which is the checksum slot. The & 0xFF makes bytes
            // such as 0x81 count as 129 rather than as negative.
            for (int i = 0; i < aByteArray.length - 1; i++)
            {
                tSum += aByteArray[i] & 0xFF;
            }
        } catch (Exception e)
        {
            Logger.e("Exeption Data Checksum :" + e);
            e.printStackTrace();
        }
        return tSum;
    }

    private int dimValueConvert(int aValue)
    {
        int tValue = 0;
        // Integer arithmetic: the division truncates before Math.round sees it, so 50 gives
        // 12750/100 = 127, 1 gives 2 and 100 gives 255.
        int i = (255 * aValue);
        try
        {
            tValue = Math.round(i / 100);
        } catch (Exception e)
        {
            Logger.e("calculate dim value !! Error:" + e);
        }
        return tValue;
    }

    /*
    * @return byte value (reduced values  <255 )
    *
    * */
    private int getChecksumValue(int aSum)
    {
        int tValue = 0;
        int tSum = aSum;
        // Both branches compute 255 minus the sum modulo 256, the complement of the sum's low
        // byte. All frame bytes, checksum included, then add up to 255 modulo 256. Example: sum
        // 300, 300 % 256 = 44, checksum 211.
        if (tSum < 256)
        {
            tValue = 255 - tSum;
        } 
        else if (tSum > 255)
        {
            tValue = 255 - (tSum % 256);
        }
        return tValue;
    }
    //--------------- Method ---------------
}
