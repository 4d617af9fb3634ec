/*
 * Configures an EIO of type 2, with inputs 1–12, outputs 13–24 and virtual switches 25–36, and a
 * 37-item package that the no-argument removeDataFromQueue drops in one call.
 */
package com.zenmevik.modules.eio;

import com.orhanobut.logger.Logger;

/**
 * EIO12
 */
public class EIO12 extends EIO {

	/**
	 * EIO12Init
	 * @param aID
	 *            id
	 * @param aIP
	 *            ip
	 */
	public EIO12(int aID, String aIP) {
		super(aID, aIP);
		mType = 2;
		mInputBegin = 1;
		mInputEnd = 12;
		mOutputBegin = 13;
		mOutputEnd = 24;
		mVirtualBegin = 25;
		mVirtualEnd = 36;
		mRulesBegin = 25;
		mRulesEnd = 37;
		mPackageSize = 37;
	}


	@Override
	public void init() {
		try {
			// mSocket is read when init runs, so a call before createConnection hands over null.
			sendExecute(new EIOSendActionRunnable(mSocket, 8));
		}
		catch (Exception e) {
			Logger.e("Error :" + e);
		}
	}

}
