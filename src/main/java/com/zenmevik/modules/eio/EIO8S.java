package com.zenmevik.modules.eio;

import com.orhanobut.logger.Logger;

/**
 * EIO8S
 */
public class EIO8S extends EIO {

	/**
	 * Instantiates a new EIO8S.
	 * 
	 * @param aID
	 *            the id
	 * @param aIP
	 *            the ip
	 */
	public EIO8S(int aID, String aIP) {
		super(aID, aIP);
		mType = 3;
		mInputBegin = 1;
		mInputEnd = 8;
		mOutputBegin = 17;
		mOutputEnd = 24;
		mVirtualBegin = 33;
		mVirtualEnd = 40;
		mRulesBegin = 25;
		mRulesEnd = 33;
		mDimBeginIndex = 1;
		mDimEndIndex = 13;
		// Package size 49 matches EIO12S and EIO12D, not EIO8.
		mPackageSize = 49;
	}

	@Override
	public void init() {
		try {
			// Unlike EIO12S and EIO12D, only command 8 is queued.
			sendExecute(new EIOSendActionRunnable(mSocket, 8));
		}
		catch (Exception e) {
			Logger.e("Error :" + e);
		}
	}

}
