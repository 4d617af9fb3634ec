/*
 * Per-device holder for the ID, type, IP, socket, worker threads and lock of a device. It also
 * holds a queue of received integers and fixed 13-slot state arrays for inputs, outputs, virtuals
 * and dimmers. Values enter the tail of the queue through addQueue and leave from its head through
 * RemoveQueue. The accessors do no synchronization of their own; getLock exposes an object that
 * callers can synchronize on.
 */
package com.zenmevik.modules.eio;

import java.net.Socket;
import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class EIOModuleDevices
{
	
	
	private int							deviceID;
	private int							deviceType;
	private String						deviceIP		= null;
	private Thread                      deviceThread		= null;
	private Thread                      mConnControlThread = null;
	private Object                      mLock = new Object();
	
	private Socket						deviceSocket	= null;
	private LinkedList<Integer>			QUEUE_DATA_ARRAY= null;
	
	private int packageSize;
	
	private int inputBegin;
	private int inputEnd;
	private int outputBegin;
	private int outputEnd;
	private int virtualBegin;
	private int virtualEnd;
	private int rulesBegin;
	private int rulesEnd;
	
	/**
	 * Each array has 13 slots, indexes 0 to 12; any larger index throws
	 * ArrayIndexOutOfBoundsException in the getters and setters.
	 */
	private int[] inputs		= new int[13];
	private int[] outputs		= new int[13];
	private int[] virtuals	= new int[13];
	private int[] dim	= new int[13];
	
	private boolean isConnected;
	private boolean isOnline;
    /**
     * Single-thread executor: submitted tasks run one at a time, in submission order.
     */
    public ExecutorService mExecutorService = Executors.newSingleThreadExecutor();

	//--------------------------------------------------------------------------------------------------------------------
    //  EIOModuleDevices
	//
    //  EIO Threadlerini tutan ve cihaz ile ilgili diğer bilgileri saklıyacağımız class.
	//
	//--------------------------------------------------------------------------------------------------------------------

	
	public EIOModuleDevices(int aID, String aIP,int aType) {
		
		// The queue is created before anything else, so addQueue and RemoveQueue never see a null
		// queue.
		QUEUE_DATA_ARRAY = new LinkedList<Integer>();
		
			setDeviceId(aID);
			setDeviceIp(aIP);
			setDeviceType(aType);

		

	}
	
	
	public int getDeviceType()
	{
		return deviceType;
	}

	public void setDeviceType(int deviceType)
	{
		this.deviceType = deviceType;
	}
	

	public int getDeviceId()
	{
		return deviceID;
	}

	public void setDeviceId(int deviceID)
	{
		this.deviceID = deviceID;
	}

	public int getInputBegin()
	{
		return inputBegin;
	}

	public void setInputBegin(int inputBegin)
	{
		this.inputBegin = inputBegin;
	}

	public int getInputEnd()
	{
		return inputEnd;
	}

	public void setInputEnd(int inputEnd)
	{
		this.inputEnd = inputEnd;
	}

	public int getOutputBegin()
	{
		return outputBegin;
	}

	public void setOutputBegin(int outputBegin)
	{
		this.outputBegin = outputBegin;
	}
	public int getVirtualtBegin()
	{
		return virtualBegin;
	}

	public void setVirtualBegin(int virtualBegin)
	{
		this.virtualBegin = virtualBegin;
	}

	public int getOutputEnd()
	{
		return outputEnd;
	}

	public void setOutputEnd(int outputEnd)
	{
		this.outputEnd = outputEnd;
	}

	public int getVirtualtEnd()
	{
		return virtualEnd;
	}

	public void setVirtualEnd(int virtualEnd)
	{
		this.virtualEnd = virtualEnd;
	}

	public String getDeviceIp()
	{
		return deviceIP;
	}

	public void setDeviceIp(String deviceIP)
	{
		this.deviceIP = deviceIP;
	}

	public Socket getDeviceSocket()
	{
		return deviceSocket;
	}
	
	public void setDeviceSocket(Socket deviceSocket)
	{
		this.deviceSocket=deviceSocket;
	}
	
	public Thread getDeviceThread()
	{
		return deviceThread;
	}

	public void setDeviceThread(Thread deviceThread)
	{
		this.deviceThread=deviceThread;
	}
	public LinkedList<Integer> getQueue()
	{
		return QUEUE_DATA_ARRAY;
	}
	
	/**
	 * Appends each value to the tail in order, so the queue keeps arrival order across reads.
	 */
	public void addQueue(int[] receiveData)
	{
		for(int i=0;i<receiveData.length;i++)
		{
		QUEUE_DATA_ARRAY.offer(receiveData[i]);
		}
	}
	
	/**
	 * Removes the first location entries; 0 removes nothing, and asking for more than the queue
	 * holds throws IndexOutOfBoundsException once it is empty.
	 */
	public void RemoveQueue(int location)
	//removes queue data from bigining of the array by passed location.
	{
	for(int i=0;i<location;i++){
		QUEUE_DATA_ARRAY.remove(0);
		}
	}
	

	
	public void setInputs(int index,int val)
	{
		inputs[index]=val;
	}
	
	public int getInputs(int index)
	{
		return inputs[index];
	}
	
	public void setOutputs(int index,int val)
	{
		outputs[index]=val;
	}
	
	public int getOutputs(int index)
	{
		return outputs[index];
	}
	
	public void setVirtuals(int index,int val)
	{
		virtuals[index]=val;
	}
	
	public int getVirtuals(int index)
	{
		return virtuals[index];
	}
	
	/**
	 * Writes the isConnected field, which getIsDeviceOnline reads back.
	 */
	public void setIsDeviceOnline(boolean isConnected)
	{	
		this.isConnected = isConnected;
	}
	public boolean getIsDeviceOnline()
	{	
		return isConnected;
	}
	/**
	 * Writes the isOnline field, which getIsSocketAlive reads back.
	 */
	public void setIsSocketAlive(boolean isOnline)
	{	
		this.isOnline = isOnline;
	}
	public boolean getIsSocketAlive()
	{	
		return isOnline;
	}
	public int getRulesEnd()
	{	
		return rulesEnd;
	}
	
	public void setRulesEnd(int rulesEnd)
	{
		this.rulesEnd=rulesEnd;
	}
	
	public int getRulesBegin()
	{
		return rulesBegin;
	}
	
	public void setRulesBegin(int rulesBegin)
	{	
		this.rulesBegin=rulesBegin;
	}
	public void setDim(int index,int val)
	{
		dim[index]=val;
	}
	
	public int getDim(int index)
	{
		return dim[index];
	}
	public void setPackageSize(int packageSize)
	{
		this.packageSize= packageSize;
	}
	public int getPackageSize()
	{
		return packageSize;
	}
	public Thread getmConnControlThread() {
		return mConnControlThread;
	}

	public void setmConnControlThread(Thread mConnControlThread) {
		this.mConnControlThread = mConnControlThread;
	}

	public Object getLock()
	{
		return mLock;
	}

    /**
     * After the lock is replaced, a notify on the new object does not wake threads still waiting
     * on the old one.
     */
    public void setLock(Object mLock)
    {
        this.mLock = mLock;
    }

}
