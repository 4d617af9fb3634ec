package com.zenmevik.modules.eio;

import com.orhanobut.logger.Logger;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The EIO. */
public abstract class EIO {

	/** The Constant PORT. */
	protected static final int PORT = Integer.getInteger("zenmevik.eio.port", 2222);

	/** The Constant SOCKET_TIMEOUT. */
	protected static final int SOCKET_TIMEOUT = 100;

	/** The is online. */
	protected boolean mIsOnline;
	/**
	 * Only gates the connect and close info logs; the connect failure message is logged either
	 * way.
	 */
	protected boolean mISDebug = true;

	/** The m queue data array. */
	protected LinkedList<Integer> mQueueDataArray = new LinkedList<>();

	/** The m inputs. */
	protected int[] mInputs = new int[13];

	/** The m outputs. */
	protected int[] mOutputs = new int[13];


	/** The m virtual. */
	protected int[] mVirtuals = new int[13];

	/**
	 * One slot more than the 13 input, output and virtual slots.
	 */
	protected int[] mDims = new int[14];


	/**
	 * Both first-read flags start true and change only through their setters.
	 */
	protected boolean mFirstReadSW = true;

	protected boolean mFirstReadDIM = true;

	/** The m last read time. */
	protected volatile long mLastReadTime = System.currentTimeMillis();

	/** The m lock. */
	protected Object mLock = new Object();

	/** The m device thread. */
	protected Thread mDeviceThread;

	/** The m conn control thread. */
	protected Thread mConnControlThread;

	/** The m device socket. */
	protected Socket mSocket;

	/**
	 * Set by createConnection only after connect succeeds, so they stay null until a first
	 * successful connect; closeConnection does not clear them.
	 */
	protected DataOutputStream mDataOutputStream;

	protected DataInputStream mDataInputStream;

	/** The executor service. */
	protected ExecutorService mExecutorService =
			Executors.newSingleThreadExecutor();

	/** The m id. */
	protected int mID;

	/** The m ip. */
	protected String mIP;

	/** The m type. */
	protected int mType;

	/** The m input begin. */
	protected int mInputBegin;

	/** The m input end. */
	protected int mInputEnd;

	/** The m output begin. */
	protected int mOutputBegin;

	/** The m output end. */
	protected int mOutputEnd;

	/** The m virtual begin. */
	protected int mVirtualBegin;

	/** The m virtual end. */
	protected int mVirtualEnd;

	/** The m rules begin. */
	protected int mRulesBegin;

	/** The m rules end. */
	protected int mRulesEnd;

	/**
	 * The dim range is set only by the EIO8S, EIO12S and EIO12D constructors; on the other types
	 * it stays 0.
	 */
	protected int mDimBeginIndex;

	protected int mDimEndIndex;

	/** The m package size. */
	protected int mPackageSize;

	/** The is connected. */
	protected boolean mIsConnected;

	/**
	 * Instantiates a new EIO.
	 * 
	 * @param aID
	 *            the id
	 * @param aIP
	 *            the ip
	 */
	public EIO(int aID, String aIP) {
		mID = aID;
		mIP = aIP;
	}

	/**
	 * The executor is single-threaded, so tasks run one at a time in submission order. With a null
	 * executor the task is dropped.
	 */
	public void sendExecute(Runnable aRunnable) {
		if (mExecutorService != null) {
			mExecutorService.execute(aRunnable);
		}
	}

	/**
	 * Each step has its own try, so a failed shutdown still reaches close. Clearing mSocket makes
	 * isConnected() false and turns a repeat call into a no-op.
	 */
	public void closeConnection() {
		if (mISDebug) {
			Logger.i("Close Socket Socket ip:" + mIP + " port:" + PORT);
		}
		if (mSocket != null) {

			try {
				mSocket.shutdownInput();
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				mSocket.shutdownOutput();
			} catch (IOException e) {
				e.printStackTrace();
			}

			try {
				mSocket.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			mSocket = null;
		}
	}

	public abstract void init();

	public DataOutputStream getDataOutputStream() {
		return mDataOutputStream;
	}

	public DataInputStream getDataInputStream() {
		return mDataInputStream;
	}

	/**
	 * Returns false on any IOException, including a connect slower than SOCKET_TIMEOUT (100 ms);
	 * mSocket then holds the unconnected socket. A null mIP throws IllegalArgumentException out of
	 * this method.
	 */
	public boolean createConnection() {
		try {
			if (mISDebug) {
				Logger.i("Create Socket ip:" + mIP + " port:" + PORT);
			}
			SocketAddress tSocketAddress = new InetSocketAddress(mIP, PORT);
			mSocket = new Socket();
			// SO_REUSEADDR only takes effect if set before the socket is bound, which connect
			// does.
			mSocket.setReuseAddress(true);

			mSocket.connect(tSocketAddress, SOCKET_TIMEOUT);
			mDataOutputStream = new DataOutputStream(mSocket.getOutputStream());
			mDataInputStream = new DataInputStream(mSocket.getInputStream());
			return true;
		} catch (IOException e1) {
			Logger.i("ip:" + mIP + " port:" + PORT + "error:" + e1);
			return false;
		}
	}

	/**
	 * Reflects only the local socket state. Socket.isConnected stays true after the peer goes
	 * away, so a dropped link is not seen here. This is separate from the mIsConnected flag.
	 */
	public boolean isConnected() {
		boolean result = false;
		try {
			if (mSocket != null && mSocket.isConnected() && !mSocket.isClosed()) {
				result = true;
			}
		} catch (Exception e) {

		}
		return result;

	}

	/**
	 * add data from package.
	 *
	 * @param aData
	 *            the data
	 */
	public void addQueue(int[] aData) {
		// Appends in array order at the tail; a null array throws NullPointerException.
		for (int i = 0; i < aData.length; i++) {
			mQueueDataArray.offer(aData[i]);
		}
	}

	/**
	 * Return input data.
	 *
	 * @param aIndex
	 *            the index
	 * @return the int
	 */
	public int getInputs(int aIndex) {
		// Index accessors do no bounds check. Valid indices run from 0 to length minus 1: 0 to 12
		// by default, 0 to 13 for dims.
		return mInputs[aIndex];
	}

	/**
	 * Set input data.
	 *
	 * @param aIndex
	 *            the index
	 * @param aValue
	 *            the value
	 */
	public void setInputs(int aIndex, int aValue) {
		mInputs[aIndex] = aValue;
	}

	/**
	 * Return output data.
	 *
	 * @param aIndex
	 *            the index
	 * @return the int
	 */
	public int getOutputs(int aIndex) {
		return mOutputs[aIndex];
	}

	/**
	 * Set output data.
	 *
	 * @param aIndex
	 *            the index
	 * @param aValue
	 *            the value
	 */
	public void setOutputs(int aIndex, int aValue) {
		mOutputs[aIndex] = aValue;
	}


	/**
	 * Set virtual switch data.
	 *
	 * @param aIndex
	 *            the index
	 * @param aValue
	 *            the value
	 */
	public void setVirtual(int aIndex, int aValue) {
		mVirtuals[aIndex] = aValue;
	}

	/**
	 * Return virtual switch data.
	 *
	 * @param aIndex
	 *            the index
	 * @return the int
	 */
	public int getVirtual(int aIndex) {
		return mVirtuals[aIndex];
	}


	public void setDim(int aIndex, int aValue) {
		mDims[aIndex] = aValue;
	}

	public int getDim(int aIndex) {
		return mDims[aIndex];
	}

	/**
	 * remove one package of data from the queue.
	 */
	public void removeDataFromQueue() {
		// Drops one full package, for example 37 values for EIO12 or 49 for EIO12S.
		removeDataFromQueue(mPackageSize);
	}

	/**
	 * remove data from package.
	 *
	 * @param aIndex
	 *            the number of items to remove
	 */
	public void removeDataFromQueue(int aIndex) {
		// Removes from the head. If the queue runs out, remove(0) throws, the trace is printed and
		// the loop stops, so a short queue is simply emptied. Zero or negative counts remove
		// nothing.
		for (int i = 0; i < aIndex; i++) {
			try {
				mQueueDataArray.remove(0);
			} catch (Exception e) {
				e.printStackTrace();
				break;
			}
		}
	}

	/**
	 * Return Debug Mode.
	 *
	 * @return true, if is debug mode
	 */
	public boolean isDebugMode() {
		return mISDebug;
	}

	/**
	 * Return LOCK.
	 *
	 * @return the object
	 */
	public Object getLock() {
		// This class never synchronizes on it; it is there for callers to share.
		return mLock;
	}

	/**
	 * Return the mID.
	 *
	 * @return the int
	 */
	public int getID() {
		return mID;
	}

	/**
	 * Set the mID.
	 *
	 * @param aID
	 *            the new id
	 */
	public void setID(int aID) {
		mID = aID;
	}

	/**
	 * Return the mIP.
	 *
	 * @return the string
	 */
	public String getIP() {
		return mIP;
	}

	/**
	 * Set the mIP.
	 *
	 * @param aIP
	 *            the new ip
	 */
	public void setIP(String aIP) {
		mIP = aIP;
	}

	/**
	 * Return the mType.
	 *
	 * @return the int
	 */
	public int getType() {
		return mType;
	}

	/**
	 * Set the mType.
	 *
	 * @param aType
	 *            the new type
	 */
	public void setType(int aType) {
		mType = aType;
	}

	/**
	 * Return the mInputBegin.
	 *
	 * @return the int
	 */
	public int getInputBegin() {
		return mInputBegin;
	}

	/**
	 * Set the mInputBegin.
	 *
	 * @param aInputBegin
	 *            the new input begin
	 */
	public void setInputBegin(int aInputBegin) {
		mInputBegin = aInputBegin;
	}

	/**
	 * Return the mInputEnd.
	 *
	 * @return the int
	 */
	public int getInputEnd() {
		return mInputEnd;
	}

	/**
	 * Set the mInputEnd.
	 *
	 * @param aInputEnd
	 *            the new input end
	 */
	public void setInputEnd(int aInputEnd) {
		mInputEnd = aInputEnd;
	}

	/**
	 * Return the mOutputBegin.
	 *
	 * @return the int
	 */
	public int getOutputBegin() {
		return mOutputBegin;
	}

	/**
	 * Set the mOutputBegin.
	 *
	 * @param aOutputBegin
	 *            the new output begin
	 */
	public void setOutputBegin(int aOutputBegin) {
		mOutputBegin = aOutputBegin;
	}

	/**
	 * Return the mOutputEnd.
	 *
	 * @return the int
	 */
	public int getOutputEnd() {
		return mOutputEnd;
	}

	/**
	 * Set the mOutputEnd.
	 *
	 * @param aOutputEnd
	 *            the new output end
	 */
	public void setOutputEnd(int aOutputEnd) {
		mOutputEnd = aOutputEnd;
	}

	/**
	 * Return the mVirtualBegin.
	 *
	 * @return the int
	 */
	public int getVirtualBegin() {
		return mVirtualBegin;
	}

	/**
	 * Set the mVirtualBegin.
	 *
	 * @param aVirtualBegin
	 *            the new virtual begin
	 */
	public void setVirtualBegin(int aVirtualBegin) {
		mVirtualBegin = aVirtualBegin;
	}

	/**
	 * Return the mVirtualEnd.
	 *
	 * @return the int
	 */
	public int getVirtualEnd() {
		return mVirtualEnd;
	}

	/**
	 * Set the mVirtualEnd.
	 *
	 * @param aVirtualEnd
	 *            the new virtual end
	 */
	public void setVirtualEnd(int aVirtualEnd) {
		mVirtualEnd = aVirtualEnd;
	}

	/**
	 * Return the mRulesBegin.
	 *
	 * @return the int
	 */
	public int getRulesBegin() {
		return mRulesBegin;
	}

	/**
	 * Set the mRulesBegin.
	 *
	 * @param aRulesBegin
	 *            the new rules begin
	 */
	public void setRulesBegin(int aRulesBegin) {
		mRulesBegin = aRulesBegin;
	}

	/**
	 * Return the mRulesEnd.
	 *
	 * @return the int
	 */
	public int getRulesEnd() {
		return mRulesEnd;
	}

	/**
	 * Set the mRulesEnd.
	 *
	 * @param aRulesEnd
	 *            the new rules end
	 */
	public void setRulesEnd(int aRulesEnd) {
		mRulesEnd = aRulesEnd;
	}

	public int getDimBeginIndex() {
		return mDimBeginIndex;
	}

	/**
	 * Set the mDimBeginIndex.
	 *
	 * @param aDimBeginIndex
	 *            the new dim begin index
	 */
	public void setDimIndexBegin(int aDimBeginIndex) {
		mDimBeginIndex = aDimBeginIndex;
	}

	public int getDimEndIndex() {
		return mDimEndIndex;
	}

	/**
	 * Set the mDimEndIndex.
	 *
	 * @param aDimEndIndex
	 *            the new dim end index
	 */
	public void setDimIndexEnd(int aDimEndIndex) {
		mDimEndIndex = aDimEndIndex;
	}

	/**
	 * Return the mPackageSize.
	 *
	 * @return the int
	 */
	public int getPackageSize() {
		return mPackageSize;
	}

	/**
	 * Set the mPackageSize.
	 *
	 * @param aPackageSize
	 *            the new package size
	 */
	public void setPackageSize(int aPackageSize) {
		mPackageSize = aPackageSize;
	}

	/**
	 * Return the mDeviceThread.
	 *
	 * @return the thread
	 */
	public Thread getDeviceThread() {
		return mDeviceThread;
	}

	/**
	 * Set the mDeviceThread.
	 *
	 * @param aDeviceThread
	 *            the new device thread
	 */
	public void setDeviceThread(Thread aDeviceThread) {
		mDeviceThread = aDeviceThread;
	}

	/**
	 * Return the mConnControlThread.
	 *
	 * @return the thread
	 */
	public Thread getConnControlThread() {
		return mConnControlThread;
	}

	/**
	 * Set the mConnControlThread.
	 *
	 * @param aConnControlThread
	 *            the new conn control thread
	 */
	public void setConnControlThread(Thread aConnControlThread) {
		mConnControlThread = aConnControlThread;
	}

	/**
	 * Return the mDeviceSocket.
	 *
	 * @return the socket
	 */
	public Socket getDeviceSocket() {
		return mSocket;
	}

	/**
	 * Set the mDeviceSocket.
	 *
	 * @param aDeviceSocket
	 *            the new device socket
	 */
	public void setDeviceSocket(Socket aDeviceSocket) {
		mSocket = aDeviceSocket;
	}

	/**
	 * Return the mQueueDataArray.
	 *
	 * @return the queue
	 */
	public LinkedList<Integer> getQueueDataArray() {
		// Returns the live list, not a copy; it is a plain LinkedList with no locking of its own.
		return mQueueDataArray;
	}

	/**
	 * Return the mIsConnected.
	 *
	 * @return the boolean
	 */
	public synchronized boolean getIsConnected() {
		// These flag accessors lock the instance itself, not mLock.
		return mIsConnected;
	}

	/**
	 * Set the mIsConnected.
	 *
	 * @param aIsConnected
	 *            the new connected state
	 */
	public synchronized void setIsConnected(boolean aIsConnected) {
		mIsConnected = aIsConnected;
	}


	/**
	 * The isOnline
	 * @return the online state
	 */
	public synchronized boolean getIsOnline() {
		return mIsOnline;
	}

	/**
	 * The isOnline
	 * @param aIsOnline the online state
	 */
	public synchronized void setIsOnline(boolean aIsOnline) {
		mIsOnline = aIsOnline;
	}

	/**
	 * Return the mInputs.
	 *
	 * @return the inputs
	 */
	public int[] getInputs() {
		// Array getters return the live array and setters store the caller's array, so writes
		// through either side change this object's state.
		return mInputs;
	}

	/**
	 * Set the mInputs.
	 *
	 * @param aInputs
	 *            the new inputs
	 */
	public void setInputs(int[] aInputs) {
		mInputs = aInputs;
	}

	/**
	 * Return the mOutputs.
	 *
	 * @return the outputs
	 */
	public int[] getOutputs() {
		return mOutputs;
	}

	/**
	 * Set the mOutputs.
	 *
	 * @param aOutputs
	 *            the new outputs
	 */
	public void setOutputs(int[] aOutputs) {
		mOutputs = aOutputs;
	}


	/**
	 * Return the mVirtuals.
	 *
	 * @return the virtuals
	 */
	public int[] getVirtuals() {
		return mVirtuals;
	}

	/**
	 * Set the mVirtuals.
	 *
	 * @param aVirtuals
	 *            the new virtuals
	 */
	public void setVirtuals(int[] aVirtuals) {
		mVirtuals = aVirtuals;
	}


	/**
	 * Return the mDims.
	 *
	 * @return the dims
	 */
	public int[] getDims() {
		return mDims;
	}

	/**
	 * Set the mDims.
	 *
	 * @param aDims
	 *            the new dims
	 */
	public void setDims(int[] aDims) {
		mDims = aDims;
	}

	/**
	 * get the mFirstReadSW.
	 *
	 * @return the mFirstReadSW
	 */
	public boolean getFirstReadSW() {
		return mFirstReadSW;
	}

	/**
	 * set the mFirstReadSW.
	 *
	 * @param aFirstReadSW
	 *            the mFirstReadSW
	 */
	public void setFirstReadSW(boolean aFirstReadSW) {
		mFirstReadSW = aFirstReadSW;
	}

	public boolean getFirstReadDIM() {
		return mFirstReadDIM;
	}

	public void setFirstReadDIM(boolean aFirstReadDIM) {
		mFirstReadDIM = aFirstReadDIM;
	}

	/**
	 * the last read time.
	 *
	 * @return the last read time
	 */
	public long getLastReadTime() {
		return mLastReadTime;
	}

	/**
	 * set the last read time.
	 *
	 * @param aLastReadTime
	 *            the last read time
	 */
	public void setLastReadTime(long aLastReadTime) {
		mLastReadTime = aLastReadTime;
	}

	/**
	 * check the ACK time.
	 *
	 * @return true, if is passed ack time
	 */
	public boolean isPassedACKTime() {
		boolean result = true;
		try {
			// True once more than 60000 ms have passed since the last read. mLastReadTime starts
			// at construction, so a new object reports false for its first minute. Example: last
			// read at 10000 and now 70000 gives a gap of 60000, still false; 70001 gives true. A
			// clock set backwards yields a negative gap and false.
			if (System.currentTimeMillis() - getLastReadTime() <= 60000L) {
				result = false;
			}
		} catch (Exception e) {
			Logger.e("Error :" + e);
		}
		return result;
	}

}
