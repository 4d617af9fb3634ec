/*
 * Builds the request frame sent to the controller for one KNXData request, choosing a builder by
 * the request's process. The header 0x80 0x81 is written as the signed Java bytes -128 and -127,
 * and the third byte is the command. Group-address commands use command 21, then the two
 * destination address bytes, then a count equal to the number of bytes that follow it, then the
 * payload; for example, open is 21, a, b, 1, 1. Builders catch their own exceptions, log them and
 * return null, and getData also returns null for processes without a case, so callers must handle
 * null.
 */
package com.zenmevik.modules.elmos;

import com.orhanobut.logger.Logger;
import com.zenmevik.commonlibrary.knx.KNXData;
import com.zenmevik.commonlibrary.utils.KNXUtils;

/**
 * Builds the data packages that are sent to the controller.
 * Every package starts with the header bytes 0x80 0x81 followed by the command.
 */

public class DataPackage implements ElmosProtocol {

    /**
     * Returns the frame for aKNXData's process. INPUT_STATUS and OUTPUT_STATUS share one request,
     * whose reply, parsed under command 10, carries three inputs and three outputs together.
     */
    public byte[] getData(KNXData aKNXData) {
        byte[] tData;
        switch (aKNXData.getProcess()) {
            case OPEN:
                tData = getDeviceOpenData(aKNXData);
                break;
            case CLOSE:
                tData = getDeviceCloseData(aKNXData);
                break;
            case READ:
                tData = getDeviceReadData(aKNXData);
                break;
            case DIMMING:
                tData = getDeviceDimData(aKNXData);
                break;
            case INPUT_STATUS:
                tData = getInAndOutStatusData();
                break;
            case OUTPUT_STATUS:
                tData = getInAndOutStatusData();
                break;
            case OUTPUT:
                tData = getOutputData(aKNXData);
                break;
            case CLIMATE_PROCESS:
                tData = getClimateData(aKNXData);
                break;
            case TEMPERATURE:
                tData = getTemperatureData(aKNXData);
                break;
            case TWO_BIT_02:
                tData = getTwoBitTwoData(aKNXData);
                break;
            case TWO_BIT_03:
                tData = getTwoBitThreeData(aKNXData);
                break;
            case VALUE_0_BETWEEN_255:
                tData = getStepData(aKNXData);
                break;
            case KNX_BUS_STATUS:
                tData = getKNXStatusData();
                break;
            case KNX_PHYSICAL_ADRESS:
                tData = getSetKNXPhysicalAddressData(aKNXData);
                break;
            case ENABLE_KNX_PHYSICAL_ADRESS:
                tData = getSetKNXAddressEnableData();
                break;
            case DISABLE_KNX_PHYSICAL_ADRESS:
                tData = getSetKNXAddressDisableData();
                break;
            case GET_VERSION_IO_SERVICE:
                tData = getVersionIOService();
                break;
            // Processes with no case here yield null rather than a frame.
            default:
                tData = null;
                break;
        }
        return tData;
    }

    /**
     * The payload byte is 1; the close frame below is identical except for 0.
     */
    private byte[] getDeviceOpenData(KNXData aKNXData) {
        try {
            // The (byte) casts keep only the low 8 bits, so an address part of 256 would be sent
            // as 0.
            byte[] tByteArray = new byte[]{-128, -127,
                    21,
                    (byte) aKNXData.getKNXFirstDesAddress(),
                    (byte) aKNXData.getKNXSecondDesAddress(),
                    1,
                    1};
            return tByteArray;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(":Error:" + e);
            return null;
        }
    }

    private byte[] getDeviceCloseData(KNXData aKNXData) {
        try {
            byte[] tByteArray = new byte[]{-128, -127,
                    21,
                    (byte) aKNXData.getKNXFirstDesAddress(),
                    (byte) aKNXData.getKNXSecondDesAddress(),
                    1,
                    0};
            return tByteArray;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(":Error:" + e);
            return null;
        }
    }

    /**
     * Read sends a count of 0 and no payload, so its frame is six bytes, one shorter than open or
     * close.
     */
    private byte[] getDeviceReadData(KNXData aKNXData) {
        try {
            byte[] tByteArray = new byte[]{-128, -127,
                    21, (byte) aKNXData.getKNXFirstDesAddress(), (byte) aKNXData.getKNXSecondDesAddress(), 0};
            return tByteArray;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(":Error:" + e);
            return null;
        }
    }

    /**
     * The count 2 covers the fixed byte 1 plus the scaled value; for example, a dim value of 50
     * goes out as 128.
     */
    private byte[] getDeviceDimData(KNXData aKNXData) {
        try {
            byte[] tByteArray = new byte[]{-128, -127,
                    21,
                    (byte) aKNXData.getKNXFirstDesAddress(), (byte) aKNXData.getKNXSecondDesAddress(),
                    2,
                    1,
                    (byte) getDimValueConvert(aKNXData.getDataValue())};
            return tByteArray;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(":Error:" + e);
            return null;
        }
    }

    /**
     * Only the header and command 10, with no address or payload.
     */
    private byte[] getInAndOutStatusData() {
        try {
            byte[] tByteArray = new byte[]{-128, -127,
                    10
            };
            return tByteArray;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(":Error:" + e);
            return null;
        }
    }

    /**
     * Command 16 selects an output by index rather than by group address, and has no count byte.
     */
    private byte[] getOutputData(KNXData aKNXData) {
        try {
            byte[] tByteArray = new byte[]{-128, -127,
                    16,
                    (byte) aKNXData.getOutputIndex(),
                    (byte) aKNXData.getOutputOpenCloseValue()
            };
            return tByteArray;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(":Error:" + e);
            return null;
        }
    }

    /**
     * Unlike dimming, the data value is sent unscaled, so anything over 255 wraps; for example,
     * 300 becomes 44.
     */
    private byte[] getClimateData(KNXData aKNXData) {
        try {
            byte[] tByteArray = new byte[]{-128, -127,
                    21,
                    (byte) aKNXData.getKNXFirstDesAddress(), (byte) aKNXData.getKNXSecondDesAddress(),
                    2,
                    1,
                    (byte) aKNXData.getDataValue()};
            return tByteArray;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(":Error:" + e);
            return null;
        }
    }

    /**
     * The two payload bytes come from KNXUtils.getTemperatureEncode; a null encoding returns null
     * before any frame is built.
     */
    private byte[] getTemperatureData(KNXData aKNXData) {
        try {
            String tTwobyte = KNXUtils.getTemperatureEncode(aKNXData.getDataValue());
            if(tTwobyte == null) return null;
            byte[] tByteArray = new byte[9];
            // Encoded value comes as two hex bytes separated by ';'
            String[] tParts = tTwobyte.split(";");
            // Each part is read as hex, so "0C;1A" gives 12 and 26. A string without ';' makes
            // tParts[1] throw, and the catch returns null.
            int tValueFirst = Integer.parseInt(tParts[0], 16);
            int tValueSecond = Integer.parseInt(tParts[1], 16);
            tByteArray[0] = -128;
            tByteArray[1] = -127;
            tByteArray[2] = 21;
            tByteArray[3] = (byte) aKNXData.getKNXFirstDesAddress();
            tByteArray[4] = (byte) aKNXData.getKNXSecondDesAddress();
            tByteArray[5] = 3;
            tByteArray[6] = 1;
            // Values above 127 become negative Java bytes with the same bits; for example, 0x8C is
            // stored as -116.
            tByteArray[7] = (byte) tValueFirst;
            tByteArray[8] = (byte) tValueSecond;
            return tByteArray;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(":Error:" + e);
            return null;
        }
    }

    /**
     * Constant payload 2, and the request's data value is not used; getTwoBitThreeData is the same
     * frame with 3.
     */
    private byte[] getTwoBitTwoData(KNXData aKNXData) {
        try {
            byte[] tByteArray = new byte[]{-128, -127,
                    21,
                    (byte) aKNXData.getKNXFirstDesAddress(), (byte) aKNXData.getKNXSecondDesAddress(),
                    1,
                    2
            };
            return tByteArray;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(":Error:" + e);
            return null;
        }
    }

    private byte[] getTwoBitThreeData(KNXData aKNXData) {
        try {
            byte[] tByteArray = new byte[]{-128, -127,
                    21,
                    (byte) aKNXData.getKNXFirstDesAddress(), (byte) aKNXData.getKNXSecondDesAddress(),
                    1,
                    3};
            return tByteArray;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(":Error:" + e);
            return null;
        }
    }

    /**
     * Same layout as getClimateData, with the raw data value as the last byte.
     */
    private byte[] getStepData(KNXData aKNXData) {
        try {
            byte[] tByteArray = new byte[]{-128, -127,
                    21,
                    (byte) aKNXData.getKNXFirstDesAddress(), (byte) aKNXData.getKNXSecondDesAddress(),
                    2,
                    1,
                    (byte) aKNXData.getDataValue()};
            return tByteArray;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(":Error:" + e);
            return null;
        }
    }

    /**
     * Command 22 alone; the parser handles the reply under the same command number.
     */
    private byte[] getKNXStatusData() {
        byte[] tByteArray = new byte[]{-128, -127, 22};
        return tByteArray;
    }

    /**
     * Command 23 is followed directly by the two address bytes, with no count byte.
     */
    private byte[] getSetKNXPhysicalAddressData(KNXData aKNXData) {
        try {
            byte[] tByteArray = new byte[]{-128, -127,
                    23,
                    (byte) aKNXData.getKNXFirstDesAddress(), (byte) aKNXData.getKNXSecondDesAddress()};
            return tByteArray;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(":Error:" + e);
            return null;
        }
    }

    /**
     * Command 24 with 1; the disable frame below sends 0.
     */
    private byte[] getSetKNXAddressEnableData() {
        try {
            byte[] tByteArray = new byte[]{-128, -127,
                    24,
                    1};
            return tByteArray;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(":Error:" + e);
            return null;
        }
    }

    private byte[] getSetKNXAddressDisableData() {
        try {
            byte[] tByteArray = new byte[]{-128, -127,
                    24,
                    0};
            return tByteArray;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(":Error:" + e);
            return null;
        }
    }

    /**
     * Command 1 alone; the reply, parsed under command 1, carries the version in two bytes.
     */
    private byte[] getVersionIOService() {
        try {
            byte[] tByteArray = new byte[]{-128, -127,
                    1};
            return tByteArray;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(":Error:" + e);
            return null;
        }
    }

    /***
     * Scales a dim value from the range 0-100 to the range 0-255.
     * @param x : dim value
     * @return
     */
    private int getDimValueConvert(int x) {
        // Multiplying before the float division keeps precision: 50 gives 12750/100 = 127.5,
        // rounded to 128, and 100 gives 255. Input is not clamped, so 120 gives 306, which the
        // caller's byte cast turns into 50.
        int tValue = 0;
        int i = x*255;
        try {
            tValue = Math.round(i/100f);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e("When calculate dim value !! Error:"+e);
        }
        return tValue;
    }
}
