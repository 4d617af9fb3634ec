/*
 * Connects KNXDeviceProcess commands to the serial interface. On creation it opens a SerialPort,
 * starts an SIORead on it with this object as the ListeningSIO, and wraps the same port in an
 * SIOWrite. Each run method packs its process kind, address string and optional value into a
 * KNXData and passes it to writeSIO, which hands it to the SIOWrite.
 */
package com.zenmevik.modules.sio;

import com.orhanobut.logger.Logger;
import com.zenmevik.commonlibrary.knx.KNXData;
import com.zenmevik.commonlibrary.knx.KNXDeviceProcess;
import com.zenmevik.commonlibrary.knx.KNX_PROCESS;

public class SIOController implements KNXDeviceProcess , ListeningSIO
{
    //--------------- Field ---------------
    private static SIOController mInstance=null;

    private SerialPort mSioComport;
    private SIOWrite mWrite =null;                  //this class send data to the KNX Interface
    //--------------- Field ---------------

    //--------------- Method ---------------
    /*
    *Singleton object for this class
    *
    *@return Class Controller self Instance
    */
    public static SIOController getInstance()
    {
        // The instance is created on the first call, and later calls return the same object. The
        // constructor is also public, and each direct construction runs init again with a new
        // SerialPort.
        if(mInstance==null)
        {
            mInstance=new SIOController();
        }
        return mInstance;
    }

    public SIOController()
    {
        init();
    }

    private void init()
    {
        Logger.i("INIT SIO CONTROLLER....");
        // Failures here are logged. mWrite then stays null, and each writeSIO call only logs an
        // error.
        try
        {
            // SIO IO Service
            mSioComport = new SerialPort();
            // The reader starts before the writer exists, with this object receiving its
            // callbacks; both use the one SerialPort.
            SIORead tSIORead = new SIORead(mSioComport, this);
            tSIORead.start();

            mWrite =new SIOWrite(mSioComport);
        } catch (Exception e)
        {
            Logger.e(e, "When init SIO controller!!!");
        }
    }


    private void writeSIO(final KNXData aKNXData)
    {
        try
        {
            // Failures are logged without the exception text and never reach the caller.
            mWrite.writeToSIO(aKNXData);
        } catch (Exception e)
        {
            Logger.e("When write data to SIO!!!");
        }
    }

    /*
* Interface KNXDeviceProcess Override Methods
*
* */
    @Override
    public void runDeviceOpen(String aKNXAddress)
    {
        writeSIO(new KNXData(KNX_PROCESS.OPEN,aKNXAddress));
    }

    @Override
    public void runDeviceClose(String aKNXAddress)
    {
        writeSIO(new KNXData(KNX_PROCESS.CLOSE,aKNXAddress));
    }

    @Override
    public void runDeviceRead(String aKNXAddress)
    {
        writeSIO(new KNXData(KNX_PROCESS.READ,aKNXAddress));
    }

    @Override
    public void runDeviceDimming(String aKNXAddress, int aDataValue)
    {
        // DataPackage scales this value by 255/100 with truncation, so 100 gives 255 on the bus.
        writeSIO(new KNXData(KNX_PROCESS.DIMMING,aKNXAddress,aDataValue));
    }

    @Override
    public void runReadInputsStatus()
    {
        writeSIO(new KNXData(KNX_PROCESS.INPUT_STATUS));
    }

    @Override
    public void runReadOutputStatus()
    {
        writeSIO(new KNXData(KNX_PROCESS.OUTPUT_STATUS));
    }

    @Override
    public void runOutput(String aProcess)
    {
        // The string fills the address slot; DataPackage takes the pin index 1 to 6 and the level
        // 0 or 1 from the two destination parts of the resulting KNXData.
        writeSIO(new KNXData(KNX_PROCESS.OUTPUT,aProcess));
    }

    @Override
    public void runClimate(String aKNXAddress, int aDataValue)
    {
        writeSIO(new KNXData(KNX_PROCESS.CLIMATE_PROCESS,aKNXAddress,aDataValue));
    }

    @Override
    public void runClimateTemperature(String aKNXAddress, int aDataValue)
    {
        // DataPackage encodes this value with KNXUtils into two data bytes.
        writeSIO(new KNXData(KNX_PROCESS.TEMPERATURE,aKNXAddress,aDataValue));
    }

    @Override
    public void runClimateTwoBitTwo(String aKNXAddress)
    {
        writeSIO(new KNXData(KNX_PROCESS.TWO_BIT_02,aKNXAddress));
    }

    @Override
    public void runClimateTwoBitThree(String aKNXAddress)
    {
        writeSIO(new KNXData(KNX_PROCESS.TWO_BIT_03,aKNXAddress));
    }

    @Override
    public void runClimateStep(String aKNXAddress, int aDataValue)
    {
        // Sent as a single data byte, so only the low 8 bits of the value are kept.
        writeSIO(new KNXData(KNX_PROCESS.VALUE_0_BETWEEN_255,aKNXAddress,aDataValue));
    }

    @Override
    public void runSetKNXPhysicalAddress(String aKNXAddress)
    {
    }

    @Override
    public void runEnableSetKNXPhysicalAddress()
    {

    }

    @Override
    public void runDisableSetKNXPhysicalAddress()
    {

    }

    @Override
    public void runKNXBusStatus()
    {

    }

    @Override
    public void runReadIOServiceVersion()
    {

    }

    @Override
    public void receivedKNX(String aAddress, String aValue)
    {

    }

    @Override
    public void receivedInput(SIOInput aInputs)
    {

    }

    @Override
    public void receivedOutput(SIOOutput aOutputs)
    {

    }
}
