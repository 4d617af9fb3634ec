/*
 * Sends telnet commands in the background through one lazily created shared instance. Its
 * single-thread executor runs commands one at a time, in the order sendCommand was called, so the
 * caller never waits on the network.
 */
package com.zenmevik.commonlibrary.utils;

import com.orhanobut.logger.Logger;
import com.zenmevik.core.consts.TelnetInformations;
import com.zenmevik.core.utils.InterraTelnetClientV2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TelnetController {
	
	
	private ExecutorService mExecuterService;
	private static TelnetController mController = null;
	
	private TelnetController(){
		mExecuterService = Executors.newSingleThreadExecutor();
	}
	
	/**
	 * Synchronized so concurrent first calls still create only one instance.
	 */
	public static synchronized TelnetController getInstance(){
		if(mController == null){
			mController = new TelnetController();
		}
		return mController;
	}
	
	public void sendCommand(String message){
		mExecuterService.execute(new RunnableEx<String>(message) {
			
			@Override
			public void run() {
				// A new client to the local shell port for each command. A failure is logged and later
				// commands still run.
				InterraTelnetClientV2 telnetClient = new InterraTelnetClientV2(TelnetInformations.SERVER_ADDRESS, TelnetInformations.PORT);
				try {
					telnetClient.sendCommandOnly(model);
				} catch (Exception e) {
					Logger.e("Error:" + e);
				}
			}
		});
	}
	
	/**
	 * Carries the command into the anonymous Runnable as the model field.
	 */
	private static abstract class RunnableEx<M> implements Runnable{
		
		public M model;
		
		public RunnableEx(M model) {
			this.model = model;
		}
	}

}
