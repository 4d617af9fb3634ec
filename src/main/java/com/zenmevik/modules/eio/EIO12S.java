/*
 * Configures an EIO of type 4, with inputs 1–12, outputs 17–28, virtuals 33–44, dimmers 1–13 and a
 * 49-item package. Its init queues command 8 and then command 11.
 */
package com.zenmevik.modules.eio;

import com.orhanobut.logger.Logger;

/**
 * EIO12S
 */
public class EIO12S extends EIO {

	/**
	 * EIO12SInit
	 * 
	 * @param aID
	 *            id
	 * @param aIP
	 *            ip
	 */
	public EIO12S(int aID, String aIP) {
		super(aID, aIP);
		mType = 4;
		mInputBegin = 1;
		mInputEnd = 12;
		mOutputBegin = 17;
		mOutputEnd = 28;
		mVirtualBegin = 33;
		mVirtualEnd = 44;
		mRulesBegin = 25;
		mRulesEnd = 37;
		mDimBeginIndex = 1;
		// This ends one dimmer index lower than the type-5 layout, which stops at 14.
		mDimEndIndex = 13;
		mPackageSize = 49;
	}


	@Override
	public void init() {
		// The catch covers only building or queuing the runnables, for example a rejected
		// execution on a shut-down executor. Failures inside them happen on the executor thread.
		try {
			sendExecute(new EIOSendActionRunnable(mSocket, 8));
			sendExecute(new EIOSendActionRunnable(mSocket, 11));
		}
		catch (Exception e) {
			Logger.e("Error :" + e);
		}
	}
}
