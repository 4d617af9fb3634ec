/*
 * Schedules a delayed opposite write for IO outputs whose attributes mark them as reversible.
 * triggerDevice reads IsReverse and ReverseWaitTime. When IsReverse is "1" and the wait parses, a
 * task on a cached thread pool sleeps that many seconds and then writes the inverse state of the
 * given action to SetAddress1 through ELMOSModule.
 */
package com.zenmevik.modules.device;

import com.zenmevik.commonlibrary.models.DeviceModel;
import com.zenmevik.modules.elmos.ELMOSModule;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class IODeviceReverseController {
	private static IODeviceReverseController mInstance = null;
	/**
	 * A cached pool starts a new thread when none is idle, so each pending reverse sleeps on its
	 * own thread instead of waiting behind another.
	 */
	private ExecutorService mExecuterService = Executors.newCachedThreadPool();
	private static final String IS_REVERSE = "1";

	synchronized public static IODeviceReverseController getInstance() {
		if (null == mInstance) {
			mInstance = new IODeviceReverseController();
		}

		return mInstance;
	}

	private IODeviceReverseController() {

	}

	/**
	 * 是否是需要反转设备， 如果是需要反转设备，那么就实施反转操作。 反转操作： 在延迟设定好的时间后，
	 * 向同一输出写入与当前命令相反的值。
	 * 
	 * @param model
	 * @param action
	 *            当前设备的触发的命令。
	 */
	public void triggerDevice(DeviceModel model, int action) {
		int waitTime = isReverse(model);
		if (-1 != waitTime) {
			triggerReverseDevice(model, action, waitTime);
		}
	}

	/**
	 * 在线程池中等待 waitTime 秒后反转输出。
	 */
	private void triggerReverseDevice(DeviceModel model, int action,
			int waitTime) {
		mExecuterService.execute(new RunnableEx(model, action, waitTime) {
			@Override
			public void run() {
				try {

					// These names resolve to the RunnableEx fields, which hold the values passed
					// in; a wait of 5 sleeps 5000 ms. SetAddress1 is looked up after the sleep.
					Thread.sleep(waitTime * 1000);
					switch (action) {
					case 1:
						ELMOSModule.getInstance().runOutput(
								model.attributes.get("SetAddress1") + "/0");
						break;
					case 2:
						ELMOSModule.getInstance().runOutput(
								model.attributes.get("SetAddress1") + "/1");
						break;
					default:
						break;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	private int isReverse(DeviceModel model) {
		try {
			String isReverse = model.attributes.get("IsReverse");
			// -1 means no reverse. A missing or non-numeric ReverseWaitTime throws inside the try,
			// is swallowed, and also yields -1.
			if (null != isReverse && isReverse.equalsIgnoreCase(IS_REVERSE)) {
				String reverseTimeOut = model.attributes.get("ReverseWaitTime");
				return Integer.parseInt(reverseTimeOut);
			}
		} catch (Exception e) {

		}

		return -1;
	}

	private abstract class RunnableEx implements Runnable {
		DeviceModel model;
		int action;
		int waitTime;

		public RunnableEx(DeviceModel model, int action, int waitTime) {
			this.model = model;
			this.action = action;
			this.waitTime = waitTime;
		}
	}
}
