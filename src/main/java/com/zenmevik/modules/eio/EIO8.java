package com.zenmevik.modules.eio;

import com.orhanobut.logger.Logger;

/**
 * EIO8
 */
public class EIO8 extends EIO {

	/**
	 * Instantiates a new EIO8.
	 * 
	 * @param aID
	 *            the id
	 * @param aIP
	 *            the ip
	 */
	public EIO8(int aID, String aIP) {
		super(aID, aIP);
		mType = 1;
		mInputBegin = 1;
		mInputEnd = 8;
		mOutputBegin = 9;
		mOutputEnd = 16;
		mVirtualBegin = 17;
		mVirtualEnd = 24;
		// Rules start where virtuals start, at 17, and end at the package size, 25.
		mRulesBegin = 17;
		mRulesEnd = 25;
		mPackageSize = 25;
	}

	@Override
	public void init() {
		try {
			sendExecute(new EIOSendActionRunnable(mSocket, 8));
		}
		catch (Exception e) {
			Logger.e("Error :" + e);
		}
	}
}
