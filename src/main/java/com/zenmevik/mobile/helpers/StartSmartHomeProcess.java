/*
 * Connects the app to a user's panel server, logs in, then either loads cached device data or
 * downloads a database dump to build that cache, and finally opens the main tabs screen. The
 * constructor stores the user in a static field and starts ConnectTask. ConnectTask copies the
 * user's settings into SmartHomeApplication and UserSettings, registers StartupConnectionListener
 * on InterraData.connector and calls connect. From there the listener drives the flow: once the
 * listener starts it sends the login request, a successful login sends client info and a node-info
 * request, and OnDataReceived reacts to the replies. OnException and failures while handling the
 * dump show a warning dialog whose OK button opens the user list.
 */
package com.zenmevik.mobile.helpers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;
import com.zenmevik.commonlibrary.models.DatabaseDumpModel;
import com.zenmevik.core.models.BaseRequestContainerModel;
import com.zenmevik.core.requests.models.NodeInfoModel;
import com.zenmevik.core.utils.ClientConnector;
import com.zenmevik.core.utils.IPUtils;
import com.zenmevik.mobile.R;
import com.zenmevik.mobile.SmartHomeApplication;
import com.zenmevik.mobile.UserSettings;
import com.zenmevik.mobile.activities.RootTabsActivity;
import com.zenmevik.mobile.activities.UserListsActivity;
import com.zenmevik.mobile.controller.NetworkManage;
import com.zenmevik.mobile.data.DBAdapter;
import com.zenmevik.mobile.data.DataDispatcher;
import com.zenmevik.mobile.data.InterraData;
import com.zenmevik.mobile.dialogs.AlertDialogFragment;
import com.zenmevik.mobile.enums.ConnectionStatus;
import com.zenmevik.mobile.fragments.SettingsDialogFragment;
import com.zenmevik.mobile.models.DataUser;
import com.zenmevik.mobile.utils.JSONUtils;

import java.io.File;

public class StartSmartHomeProcess {

	/**
	 * Guards the dump request and receive handling in OnDataReceived; it belongs to this instance,
	 * so it only serializes calls coming through this object's listener.
	 */
	private Object ON_DATA_LOCK = new Object();
	private Context context;


	// CONTAINS USER DATA
	public static DataUser dataUser;
	/**
	 * When true, the launching activity is finished after it starts the next screen.
	 */
	private boolean finishOrNot = false;
	private ClientConnector.ConnectionStateListener listener;
	/**
	 * Created with the object and executed once in the constructor; an AsyncTask instance cannot
	 * be executed twice, so another connection attempt needs a new StartSmartHomeProcess.
	 */
	private AsyncTask<Integer,Integer,Integer> connectionTask = new ConnectTask();

	/**
	 * Resolved in doInBackground from the internal or external host, depending on the network
	 * type.
	 */
	String serverIP = null;
	/**
	 * Overwritten with the port from the user's settings before connect is called.
	 */
	int serverPort = 9797;


	/**
	 * context must be a FragmentActivity, because the dialogs and finish() cast it. user replaces
	 * the static dataUser shared by every instance. The connection starts immediately.
	 */
	public StartSmartHomeProcess(Context context,DataUser user, boolean finish){

		this.context = context;
		dataUser = user;
		finishOrNot = finish;
		listener = new StartupConnectionListener();
		Logger.i("StartSmartHomeProcess : "+dataUser.getUserPanelName());
		connectionTask.execute();

	}

	/**
	 * Called from OnDataReceived once the hashes are set, whether they came from the dump or from
	 * the cache.
	 */
	public void continueToNextActivity(){

		SmartHomeApplication.getInstance().stopLoading();
		Intent mainAct = new Intent(context, RootTabsActivity.class);
		context.startActivity(mainAct);
		if(finishOrNot)
			((Activity)context).finish();
	}

	public void openUserListActivity(){
		SmartHomeApplication.getInstance().stopLoading();
		// If the user list is already in front, this only stops the loader, and the calling
		// activity is not finished either.
		if(UserListsActivity.getInstance() != null && UserListsActivity.isOnFront)
			return;
		Intent userListAct = new Intent(context, UserListsActivity.class);
		context.startActivity(userListAct);
		if(finishOrNot)
			((Activity)context).finish();
	}

	/**
	 * Used by the no-network dialog; it sends a back press to the context activity.
	 */
	public void closeApplication(){
		((Activity)context).onBackPressed();
	}

	private class StartupConnectionListener implements ClientConnector.ConnectionStateListener{

		@Override
		public void OnConnected() {
			Logger.i("OnConnected");
		}

		@Override
		public void OnDisconnected() {
			Logger.i("OnDisConnected");
		}

		@Override
		public void OnConnectionTry(int connectionTryCount) {
			Logger.i("OnConnectionTry");
		}

		@Override
		public void OnListenerStarted() {	
			Logger.i("OnListenerStarted");
			// The login request is sent only after the connector reports that its listener is
			// running.
			InterraData.sendLoginRequestToServer();
		}

		@Override
		public void OnListenerStoped() {
			Logger.i("OnListenerStoped");
		}

		@Override
		public void OnException(final String message) {
			Logger.e("OnException "+message);
			// Ends this attempt: the listener stops receiving callbacks, the connect task is asked
			// to cancel, and the auth id is cleared.
			unregisterListener(listener);
			connectionTask.cancel(true);
			UserSettings.currentUser.authID = null;

			SmartHomeApplication.getInstance().stopLoading();

			final AlertDialogFragment newFragment = AlertDialogFragment.newInstance(message,
					AlertDialogFragment.ICONS.WARNING.getIcon());
			FragmentTransaction ft = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();

			newFragment.setOkButtonClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					openUserListActivity();
					newFragment.dismiss();
				}
			});
			newFragment.show(ft, "alert");
		}

		@Override
		public void OnConnectionLost() {
			Logger.i("OnConnectionLost");
		}

		@Override
		public void OnRequestTypeReceived(int type) {
			Logger.i("OnRequestTypeReceived");
		}

		@Override
		public void OnLoginSuccess() {
			Logger.i("OnLoginSucces");
			Logger.i("Sending client info to Server.");
			InterraData.sendClientInfoToServer();
			Logger.i("Sending system info request to Server.");
			// The reply that OnDataReceived logs as server info (requestType 1) is what triggers
			// the dump request when no cache exists.
			InterraData.sendNonBlockingRequest(new NodeInfoModel(), 1);
			Logger.i("Checking device register token id.");
			SmartHomeApplication.getInstance().registerToGCMServer();
			// The notification registration goes out here only if a device token is already known
			// at this point.
			if(SmartHomeApplication.DEVICE_TOKEN_ID != null)
				InterraData.sendRegisterNotificationRequest();
		}

		@Override
		public void OnLoginFail() {
			Logger.i("OnLoginFail");
			// Only the auth id is cleared; the listener stays registered and no dialog is shown.
			UserSettings.currentUser.authID = null;
		}

		@Override
		public void OnDataReceived(String data) {

			Logger.i("OnDataReceived");

			// Only payloads that start like a JSON object are handled; null, empty or other text
			// is ignored after logging.
			if(data != null && !data.isEmpty() && data.startsWith("{")){
				BaseRequestContainerModel tModel = (BaseRequestContainerModel)
						JSONUtils.convertToObjc(data, BaseRequestContainerModel.class);

				// A server error is published through the connector, and processing still
				// continues with the checks below.
				if(tModel != null && tModel.meta != null && tModel.meta.error != null){
					String err = tModel.meta.errorCode+" ; "+tModel.meta.error;
					Logger.e("Error : "+err);
					InterraData.connector.publishException(err);
				}

				// Type 500 goes to DataDispatcher and skips all cache and dump handling.
				if(tModel != null &&
						tModel.meta != null && tModel.meta.requestType == 500){
					Logger.i("Server send success login request...");
					DataDispatcher.processData(data);
				}
				else{

					try {
						// After the user's settings were edited, the user's cache folder is
						// deleted and the user is re-inserted, so dataUser takes the new id
						// returned by addUser. The flag is reset, so this runs once; any failure
						// is only logged.
						if(SettingsDialogFragment.isUpdateUser){

							File fileDirectory = new File(SmartHomeApplication.getInstance().getFilesDir().getAbsolutePath(), "yonnetdb/"+dataUser.getUserPanelName());
							new GenerateJsonFiles().deleteDirectory(fileDirectory);
							//Update User info
							DBAdapter.getInstance().userDelete(dataUser);
							dataUser.setId(DBAdapter.getInstance().addUser(dataUser));
							SettingsDialogFragment.isUpdateUser = false;
						}
					} catch (Exception e) {
						Logger.e("Error : "+e);
					}
					//If local cache doesn't exist
					if(!new GenerateJsonFiles().checkFiles(GenerateJsonFiles.UserFolderName)){

						synchronized (ON_DATA_LOCK) {
							try {

								// Without a cache, startup takes two replies: type 1 causes
								// requestAllDevices, and type 13 carries the dump. Any other type
								// does nothing here.
								if(tModel != null &&
										tModel.meta != null && tModel.meta.requestType == 1){
									Logger.i("Server info received and now requesting db dump...");
									//Then request DB dump
									InterraData.requestAllDevices();
								}
								else if(tModel != null &&
										tModel.meta != null && tModel.meta.requestType == 13){
									Logger.i("DB Dump received");
									// Parsed again with a TypeToken so that data is typed as
									// DatabaseDumpModel for setAllHashes.
									BaseRequestContainerModel<DatabaseDumpModel> rModel = null;
									rModel = (BaseRequestContainerModel<DatabaseDumpModel>) 
											JSONUtils.convertToObjc(data, 
													new TypeToken<BaseRequestContainerModel<DatabaseDumpModel>>() {
											});

									//Store the dump as local cache
									Logger.i("Dump is being converted to local cache...");
									// The constructor is used only for its effect of writing the
									// cache from the raw JSON.
									new GenerateJsonFiles(data);

									DBAdapter.getInstance().updateUserAsActive(dataUser.getId());

									if(rModel != null)
										InterraData.setAllHashes(rModel.data);
									Logger.i("Local Hashes are set.");

									// Removed before leaving, so later messages no longer reach
									// this flow.
									InterraData.connector.unregisterListener(listener);
									continueToNextActivity();
								}


							} catch (Exception e) {

								// On failure the error message is shown, the loader stops, the
								// connector disconnects and the listener is detached; the user
								// stays on the current screen until OK opens the user list.
								Logger.e("Error : "+e);
								final AlertDialogFragment newFragment = AlertDialogFragment.newInstance(e.getMessage(),
										AlertDialogFragment.ICONS.WARNING.getIcon());
								newFragment.setOkButtonClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View arg0) {
										openUserListActivity();
										newFragment.dismiss();
									}
								});
								FragmentTransaction ft = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
								newFragment.show(ft, "alert");

								SmartHomeApplication.getInstance().stopLoading();
								InterraData.connector.disconnect(false,false,true,false);
								InterraData.connector.unregisterListener(listener);

							}

						}

					}
					else{

						// With a cache present, the first non-500 message of any type finishes
						// startup, and the hashes come from the cached JSON instead of the server.
						BaseRequestContainerModel<DatabaseDumpModel> rModel = new BaseRequestContainerModel<DatabaseDumpModel>();
						rModel.data = new GenerateJsonFiles().addDataJson();

						if(rModel.data != null)
							InterraData.setAllHashes(rModel.data);

						DBAdapter.getInstance().updateUserAsActive(dataUser.getId());
						InterraData.connector.unregisterListener(listener);
						continueToNextActivity();	
					}												
				}
			}
		}
	}

	//Connect to Server Task
	private class ConnectTask extends AsyncTask<Integer, Integer, Integer>{

		/**
		 * Runs on the UI thread before the connect. parseInt throws if the stored port is not a
		 * decimal number. It copies the connection and login details into shared application
		 * state, clears the auth id and resets the connector's connecting and disconnecting flags.
		 */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			SmartHomeApplication.getInstance().startLoading(context);
			SmartHomeApplication.getInstance().serverPort = Integer.parseInt(dataUser.getPort());
			SmartHomeApplication.getInstance().serverId = dataUser.getId();
			SmartHomeApplication.getInstance().serverIP = dataUser.getIpAddress();
			SmartHomeApplication.getInstance().serverExtIp = dataUser.getExternalIpAddress();
			GenerateJsonFiles.UserFolderName = dataUser.getUserPanelName();
			UserSettings.currentUser.username = dataUser.getUserName();
			UserSettings.currentUser.password = dataUser.getUserPassword();
			UserSettings.currentUser.authID = null;
			InterraData.connector.isDisconnecting = false;
			InterraData.connector.isConnecting = false;
		}
		@Override
		protected Integer doInBackground(Integer... params) {

			try {
				NetworkManage.CONNECT_STATUS = NetworkManage.getTypeConnect();
				InterraData.connector.isMobileConnectSocket = true;
				// Registered before connect, so callbacks raised during connect reach this
				// listener.
				InterraData.connector.registerListener(listener);
				if(SmartHomeApplication.getInstance().checkConnection()){
					ConnectionDetector.startState = 0;
					try {
						serverPort = SmartHomeApplication.getInstance().serverPort;
						// If the network type is neither internal nor external, serverIP keeps its
						// current value when connect is called.
						if(NetworkManage.CONNECT_STATUS == ConnectionStatus.INTERNAL_CONNECTION)
							serverIP = IPUtils.getIP_from_Host(SmartHomeApplication.getInstance().serverIP);
						else if(NetworkManage.CONNECT_STATUS == ConnectionStatus.EXTERNAL_CONNECTION)
							serverIP = IPUtils.getIP_from_Host(SmartHomeApplication.getInstance().serverExtIp);
						InterraData.connector.connect(serverIP, serverPort,true);

					} catch (Exception e) {
						// Failures in address resolution or connect are published through the
						// connector rather than ending the task.
						Logger.e("Error : "+e);
						InterraData.connector.publishException("Could Not Solve Connection Addresses. Please Check Addresses.");
					}
				}
				else{
					Logger.e("No Network Connection");

					// The loader and the dialog belong to the UI thread, not this worker.
					((FragmentActivity) context).runOnUiThread(new Runnable() {
						@Override
						public void run() {
							SmartHomeApplication.getInstance().stopLoading();

							final AlertDialogFragment newFragment = AlertDialogFragment.newInstance(context.getString(R.string.networkFailed),
									AlertDialogFragment.ICONS.WARNING.getIcon());
							FragmentTransaction ft = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
							newFragment.setOkButtonClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View arg0) {
									closeApplication();
									newFragment.dismiss();
								}
							});
							newFragment.show(ft, "alert");
						}
					});

				}
				// 1 is returned even when there is no network, and 2 only when setup throws;
				// onPostExecute ignores both.
				return 1;
			} catch (Exception e) {
				Logger.e("Exception : "+e);
				unregisterListener(listener);
				return 2;
			}

		}

		@Override
		protected void onPostExecute(Integer result) {
			super.onPostExecute(result);
		}

	}

	/**
	 * Null-checked wrapper, used by OnException and by the task's outer catch.
	 */
	private void unregisterListener(ClientConnector.ConnectionStateListener listener){
		if(listener != null)
			InterraData.connector.unregisterListener(listener);
	}
}
