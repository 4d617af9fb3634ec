/*
 * Finds devices on the local network with a UDP broadcast and lists the ones that reply.
 * sendRequestAllDeviceInfo sends a JSON request on a sender thread and shows a progress dialog.
 * The dialog closes at the first received packet or after two seconds. A listener thread reads
 * replies on a separate port, parses each into an SIDPModel and, on the UI thread, adds it to
 * searchList while keeping the raw reply in searchHash keyed by its local IP. Tapping a row opens
 * network settings with that raw reply. Pausing or cancelling the dialog stops the listener, and
 * onResume starts it again.
 */
package com.zenmevik.mobile.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.orhanobut.logger.Logger;
import com.zenmevik.mobile.R;
import com.zenmevik.mobile.adapters.WifiSearchListViewAdapter;
import com.zenmevik.mobile.enums.SettingsMenu;
import com.zenmevik.mobile.helpers.ProgressDialogEx;
import com.zenmevik.mobile.wifisearch.SIDPData;
import com.zenmevik.mobile.wifisearch.SIDPModel;
import com.zenmevik.mobile.wifisearch.SIDPRunnableDeviceSearchInfo;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class WifiSearchActivity extends FragmentActivity {
	private final static String SIDP_PROTOCOL_TITLE = "Simple Interra Discover Protocol";
	private final static int SIDP_PROTOCOL_TYPE = 1;

	// Broadcast Listener in UDP Protocol
	private static int SIDP_RECEIVER_PORT_NUMBER = 54546;

	// Broadcast Spread in UDP Protocol
	private static int SIDP_SENDER_PORT_NUMBER = 54545;
	/**
	 * Used unless the system property read in sendRequestAllDeviceInfo overrides it.
	 */
	private static String SIDP_BROADCAST_ADDRESS = "255.255.255.255";

	ListView list;
	ImageView refresh;
	/**
	 * Replies are added on the UI thread, and the refresh and item clicks also run there, so all
	 * changes to searchList and searchHash happen on one thread.
	 */
	List<SIDPModel> searchList = null;
	HashMap<String, String> searchHash = null;
	WifiSearchListViewAdapter listAdapter;
	static WifiSearchActivity main;
	private DatagramSocket mSocket;
	/**
	 * Checked once per received packet. A receive that is blocked ends only when stopListen closes
	 * the socket.
	 */
	private boolean mListening = true;
	private Gson mGson = new Gson();
	private Thread mListenerThread;
	private ProgressDialogEx dialogEx;
	private Timer timer;
	private TimerTask timerTask;
	Object lock = new Object();

	public static WifiSearchActivity getInstance() {
		if (main == null)
			main = new WifiSearchActivity();
		return main;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wifi_search_activity);

		main = this;
		refresh = (ImageView) findViewById(R.id.refresh);
		list = (ListView) findViewById(R.id.list);
		searchList = new ArrayList<SIDPModel>();
		searchHash = new HashMap<String, String>();
		listAdapter = new WifiSearchListViewAdapter(main, getApplicationContext(), R.layout.wifi_search_list_item, searchList);

		refresh.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both collections are cleared before the new broadcast, so devices that replied
				// before can be listed again.
				synchronized (lock) {
					searchList.clear();
					searchHash.clear();
					listAdapter.notifyDataSetChanged();
					sendRequestAllDeviceInfo();
				}
			}
		});

		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				SIDPModel model = searchList.get(position);
				openNetworkSettingFragmentWitSIDPModel(searchHash.get(model.localIP));
			}
		});

		// The listener is started here and restarted on resume. stopListen ends it by closing the socket.
		startUDPListener();
	}

	@Override
	protected void onPause() {
		super.onPause();
		stopListen();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onResume() {
		super.onResume();
		list.setAdapter(listAdapter);
		// mListening is false after a pause or a cancelled dialog, and a new listener thread is
		// needed.
		if (!mListening) {
			mListening = true;
			startUDPListener();
		}
		sendRequestAllDeviceInfo();
	}

	private void startUDPListener() {
		// The new thread joins the previous one before opening the socket, so the two never hold
		// the port at once.
		final Thread previousListener = mListenerThread;
		mListenerThread = new Thread(new Runnable() {
			public void run() {
				try {
					// A closed socket lets go of its port only when the listener blocked on it
					// has ended.
					if (previousListener != null)
						previousListener.join();
					if (mSocket == null || mSocket.isClosed())
						mSocket = new DatagramSocket(SIDP_RECEIVER_PORT_NUMBER);

					while (mListening) {
						// Datagrams longer than 15000 bytes are cut to the buffer length by
						// receive.
						byte[] recvBuf = new byte[15000];
						DatagramPacket packet = new DatagramPacket(recvBuf, recvBuf.length);
						mSocket.receive(packet);
						// Any packet ends the loading state, even one that later fails to parse.
						stopLoading();

						// The whole buffer is decoded, and trim strips the unused zero bytes at
						// the end. For example, a 200-byte reply leaves 14800 trailing zeros,
						// which are removed.
						final String clientMessage = new String(packet.getData()).trim();
						final SIDPModel model;
						try {
							model = mGson.fromJson(clientMessage, SIDPModel.class);
						} catch (JsonParseException e) {
							Logger.i("error : " + e);
							continue;
						}
						// Gson returns null for empty input, such as an all-zero packet.
						if (model == null)
							continue;

						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// contains relies on SIDPModel's equals to drop repeated replies
								// from the same device.
								if (!searchList.contains(model)) {
									searchList.add(model);
									searchHash.put(model.localIP, clientMessage);
									listAdapter.notifyDataSetChanged();
								}
							}
						});
					}
				} catch (Exception e) {
					// A socket failure, such as a closed socket, ends the listener
					// loop for good.
					Logger.i("error : " + e);
				}

			}

		});

		mListenerThread.start();
	}

	private void stopListen() {
		// The flag is cleared before closing, so the receive fails, the catch ends the loop, and
		// onResume knows to restart the listener.
		mListening = false;
		if (mSocket != null)
			mSocket.close();
	}

	private void sendRequestAllDeviceInfo() {
		startLoading(main);
		SIDPData dataSearchWifi = new SIDPData();
		dataSearchWifi.title = SIDP_PROTOCOL_TITLE;
		dataSearchWifi.type = SIDP_PROTOCOL_TYPE;
		dataSearchWifi.info = "Device Info";
		String data = mGson.toJson(dataSearchWifi);

		// Requests go out on port 54545 while replies are read on 54546. The property
		// "zenmevik.sidp.broadcast" can replace the default address.
		Thread mSender = new Thread(new SIDPRunnableDeviceSearchInfo(System.getProperty("zenmevik.sidp.broadcast", SIDP_BROADCAST_ADDRESS), SIDP_SENDER_PORT_NUMBER, data));
		mSender.start();
	}

	public void openNetworkSettingFragmentWitSIDPModel(String model) {
		Intent intent = new Intent(getApplicationContext(), SettingsActivity.class);
		intent.putExtra(SettingsActivity.SETTING, SettingsMenu.NETWORK);
		// Passes the device's raw JSON reply as "sidp", with type 2, to the network settings
		// screen.
		intent.putExtra("type", 2);
		intent.putExtra("sidp", model);
		startActivity(intent);
	}

	public void startLoading(Context ctx) {
		dialogEx = new ProgressDialogEx(ctx, true);
		dialogEx.setCancelable(true);
		dialogEx.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface arg0) {
				// Cancelling ends listening and the auto-close timer together. The listener comes
				// back only through onResume.
				stopListen();
				try {
					timer.cancel();
				} catch (Exception e) {
					Logger.e("Error : " + e);
				}
				try {
					timerTask.cancel();
				} catch (Exception e) {
					Logger.e("Error : " + e);
				}
			}
		});

		if (dialogEx != null) {
			dialogEx.show();
		}

		timer = new Timer();
		timerTask = new TimerTask() {

			@Override
			public void run() {
				stopLoading();
			}

		};

		// Closes the dialog after 2000 ms if no reply has arrived by then.
		timer.schedule(timerTask, 2 * 1000);
	}

	public void stopLoading() {
		if (dialogEx != null && dialogEx.isShowing()) {
			dialogEx.dismiss();
		}

		// Cancelling the Timer as well as its task ends the timer's background thread.
		if (timerTask != null) {
			timerTask.cancel();
		}

		if (timer != null) {
			timer.cancel();
		}
	}
}
