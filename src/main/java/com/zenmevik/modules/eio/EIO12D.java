/*
 * Configures an EIO of type 5, with inputs 1–12, outputs 17–28, virtuals 33–44, dimmers 1–14 and a
 * 49-item package. Its init queues command 8 and then command 11.
 */
package com.zenmevik.modules.eio;

import com.orhanobut.logger.Logger;

/**
 * EIO12D
 */

public class EIO12D extends EIO {

	/**
	 * EIO12DInit
	 * 
	 * @param aID
	 *            id
	 * @param aIP
	 *            ip
	 */
	public EIO12D(int aID, String aIP) {
		super(aID, aIP);
		mType = 5;
		mInputBegin = 1;
		mInputEnd = 12;
		mOutputBegin = 17;
		mOutputEnd = 28;
		mVirtualBegin = 33;
		mVirtualEnd = 44;
		mRulesBegin = 25;
		mRulesEnd = 37;
		mDimBeginIndex = 1;
		mDimEndIndex = 14;
		mPackageSize = 49;
	}

	@Override
	public void init() {
		try {
			sendExecute(new EIOSendActionRunnable(mSocket, 8));
			// The single-thread executor runs tasks in submission order, so this one starts only
			// after command 8 finishes.
			sendExecute(new EIOSendActionRunnable(mSocket, 11));
		}
		catch (Exception e) {
			Logger.e("Error :" + e);
		}
	}

}
