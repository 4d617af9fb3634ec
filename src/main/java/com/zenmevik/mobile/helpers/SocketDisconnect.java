/*
 * Disconnects the shared InterraData connector off the UI thread as soon as it is constructed,
 * then closes the activity held in finishActivityInstance once the disconnect call returns.
 */
package com.zenmevik.mobile.helpers;

import android.content.Context;
import android.os.AsyncTask;

import com.orhanobut.logger.Logger;
import com.zenmevik.mobile.SmartHomeApplication;
import com.zenmevik.mobile.data.InterraData;

public class SocketDisconnect{
	
	private Context context;
	
	public SocketDisconnect(Context context){
		
		this.context = context;
		new SocketDisconnectTask().execute();
	}
	
	private class SocketDisconnectTask extends AsyncTask<Void, Void, Void>{
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... arg0) {

			// Cleared before disconnecting; the last argument passes the device's current network
			// state from checkConnection.
			InterraData.connector.isConnecting = false;
			InterraData.connector.disconnect(false, false, true, SmartHomeApplication.getInstance().checkConnection());
			
			return null;
		}
		
		
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			try {
				// Runs on the UI thread after doInBackground; any failure here, including a null
				// finishActivityInstance, is only logged.
				SmartHomeApplication.getInstance().finishActivityInstance.finishActivity();
			} catch (Exception e) {
				Logger.e("Error : "+e);
			}
		}
		
	}

}
