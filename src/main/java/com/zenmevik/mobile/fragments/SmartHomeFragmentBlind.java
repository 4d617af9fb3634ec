/*
 * Lists the devices of object type 3 for one location and keeps that list current through a
 * refresh thread and a server subscription. newInstance puts the location id and the location in
 * static fields, which every other method reads. onAttach registers a connection listener that
 * subscribes again after each login and passes incoming data to DataDispatcher. onResume loads the
 * devices on a background task; if any are found while the fragment is still resumed, register
 * subscribes (request type 19, flag on) and asks for the current status (type 20). onPause sends
 * the matching unsubscribe (type 19, flag off) and finishes the activity.
 */
package com.zenmevik.mobile.fragments;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.zenmevik.commonlibrary.comparators.DeviceViewOrderComparator;
import com.zenmevik.commonlibrary.models.DeviceModel;
import com.zenmevik.commonlibrary.models.LocationGroup;
import com.zenmevik.commonlibrary.models.Locations;
import com.zenmevik.commonlibrary.models.ObjectTypeGroup;
import com.zenmevik.commonlibrary.utils.DeviceRefreshController;
import com.zenmevik.core.enums.SubscriptionFlags;
import com.zenmevik.core.models.BaseRequestContainerModel;
import com.zenmevik.core.requests.models.AllOpenCloseRequestModel;
import com.zenmevik.core.requests.models.GetCurrentLocationObjectStatusModel;
import com.zenmevik.core.utils.ClientConnector;
import com.zenmevik.lib.twotoasters.jazzylistview.JazzyListView;
import com.zenmevik.mobile.R;
import com.zenmevik.mobile.SmartHomeApplication;
import com.zenmevik.mobile.UserSettings;
import com.zenmevik.mobile.activities.LocationDetailActivity;
import com.zenmevik.mobile.activities.RootTabsActivity;
import com.zenmevik.mobile.adapters.BlindCurtainAdapter;
import com.zenmevik.mobile.data.DataDispatcher;
import com.zenmevik.mobile.data.InterraData;
import com.zenmevik.mobile.utils.SettingsUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * The batch-menu views, the two batch-menu animations, openBatchMenu and closeBatchMenu used below
 * are inherited from BaseLocationItemFragment.
 */
public class SmartHomeFragmentBlind extends BaseLocationItemFragment
{
	/**
	 * Set by newInstance, so it always refers to the most recently created instance.
	 */
	static SmartHomeFragmentBlind fragment = null;
	
	private TextView title;
	private JazzyListView list;
	private BlindCurtainAdapter adapter;

	/**
	 * Both fields are static, so they are shared by every instance, and a later newInstance call
	 * changes them for any instance that is still alive.
	 */
	private static int locationId;
	private static Locations location;
	
	/**
	 * Created in onAttach and removed in onDetach; unregistering needs this same object, so it
	 * must not be replaced in between.
	 */
	private ClientConnector.ConnectionStateListener mConnectionStateListener;
	private BaseRequestContainerModel<Object> registerForStatusRequest;
	private BaseRequestContainerModel<GetCurrentLocationObjectStatusModel> lastStatusRequest;
	private BaseRequestContainerModel<Object> unregisterForStatusRequest;
	/**
	 * Replaced by a new container on each register call while InterraData.DRC is set.
	 */
	private DeviceRefreshController.RefresherThreadContainer pageRefresher;
	
	public static SmartHomeFragmentBlind newInstance(LocationDetailActivity act,String Title, int locationId)
	{
		fragment = new SmartHomeFragmentBlind();
		// Hands the new fragment to the hosting activity as well as keeping it in the static
		// field.
		act.fragment = fragment;
		SmartHomeFragmentBlind.locationId = locationId;
		
		Bundle args = new Bundle();
		// The bundle stays empty; the location is carried by the static fields instead.
		fragment.setArguments(args);
		// Looked up once here; onCreateView reads location.langID and location.Name, so the id
		// must be present in locationsAll.
		location = InterraData.locationsAll.get(locationId);
		return fragment;
	}
	
	@Override
	public void onAttach(Activity activity) 
	{
		mConnectionStateListener = new ClientConnector.ConnectionStateListener() {

			@Override
			public void OnRequestTypeReceived(int requestType) {
			}

			@Override
			public void OnLoginSuccess() {
				
				// A login, including one after a reconnect, renews the blind-feedback subscription
				// and status request.
				register();
			}

			@Override
			public void OnLoginFail() {
				
			}

			@Override
			public void OnListenerStoped() {
				
			}

			@Override
			public void OnListenerStarted() {
				
			}

			@Override
			public void OnException(String message) {
				
				Logger.e("OnException on connectionStateListener : " + message);
			}

			@Override
			public void OnDisconnected() {
				
			}

			@Override
			public void OnDataReceived(String message) {
				
				// Replies equal to "CACK", in any letter case, are dropped; every other message
				// goes to the dispatcher.
				if (!"CACK".equalsIgnoreCase(message))
				{
					DataDispatcher.processData(message);
				}
			}

			@Override
			public void OnConnectionTry(int tryCount) {

			}

			@Override
			public void OnConnected() {

			}

			@Override
			public void OnConnectionLost() {

			}

		};
		
        // Register event listener
		InterraData.connector.registerListener(mConnectionStateListener);
		super.onAttach(getActivity());
	}
	
	@Override
	public void onResume()
	{
		setData();
		// When the shared connector is down, the listener is registered again and the connector is
		// asked to publish a disconnected event.
		if (!InterraData.connector.isConnected()) 
		{
			Logger.e("Connector Not Connected");
			InterraData.connector.registerListener(mConnectionStateListener);
			InterraData.connector.publishDisconnected();
		}
		RootTabsActivity.exitConnection = true;
		super.onResume();
	}
	
	@Override
	public void onPause()
	{
		// Unsubscribing here balances the register call made in onPostExecute or on login.
		// Finishing the activity means that leaving this screen closes it rather than keeping it
		// on the back stack.
		unregister();
		getActivity().finish();
		super.onPause();
	}
	
	@Override
	public void onDetach() 
	{
		// Stops this fragment from receiving connector events once it is detached.
		InterraData.connector.unregisterListener(mConnectionStateListener);
		super.onDetach();
	}

	private void returnToParentFragment()
	{
		getActivity().onBackPressed();
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View rootView = inflater.inflate(R.layout.curtain_fragment, container, false);
		title = (TextView)	rootView.findViewById(R.id.pageTitle);
		list = (JazzyListView) rootView.findViewById(R.id.perdeList);
		
		list.setTransitionEffect(SettingsUtils.getListAnimation());
		
		// The title is the location name resolved through its language id.
		title.setText(InterraData.getLangName(location.langID, location.Name));
		
		setAllOpenClose(rootView);
		setBackButton(rootView);		
		
		return rootView;
	}
	
	/**
	 * Called from the refresher thread. The adapter can only be touched on the UI thread, so the
	 * update is posted there. The id list is ignored and the whole list is redrawn. The adapter is
	 * null until the first load finishes, so refreshes before then do nothing.
	 */
	private DeviceRefreshController.RefresherThreadContainer.OnRefreshActivateListener deviceStateListener = new DeviceRefreshController.RefresherThreadContainer.OnRefreshActivateListener()
	{
		@Override
		public void onRefresh(Collection<Integer> deviceIdList)
		{
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (adapter != null)
					{
						adapter.notifyDataSetChanged();
					}
				}
			});
		}
	};

	public void setAllOpenClose(View rootView)
	{
		batchList = (LinearLayout) rootView.findViewById(R.id.batchListCurtain);
		btnBatchMenu = (ImageButton) rootView.findViewById(R.id.btnBatchCurtain);
		btnAllOpen = (Button) rootView.findViewById(R.id.btnAllOpenCurtain);
		btnAllClose = (Button) rootView.findViewById(R.id.btnAllCloseCurtain);
		btnAllOpenAll = (Button) rootView.findViewById(R.id.btnAllOpenAllCurtain);
		btnAllCloseAll = (Button) rootView.findViewById(R.id.btnAllCloseAllCurtain);
		
		// The close animation hides the menu only when it ends, and the open animation shows it as
		// it starts, so the menu stays visible throughout both animations.
		closeBatchMenuAnimation.setAnimationListener(new Animation.AnimationListener() 
		{
			@Override
			public void onAnimationStart(Animation animation) {}
			@Override
			public void onAnimationRepeat(Animation animation) {}
			@Override
			public void onAnimationEnd(Animation animation) 
			{
				batchList.setVisibility(View.INVISIBLE);
			}
		});
		
		openBatchMenuAnimation.setAnimationListener(new Animation.AnimationListener() 
		{
			@Override
			public void onAnimationStart(Animation animation) 
			{
				batchList.setVisibility(View.VISIBLE);
			}
			@Override
			public void onAnimationRepeat(Animation animation) {}
			@Override
			public void onAnimationEnd(Animation animation) {}
		});

		btnBatchMenu.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				// Visibility alone decides the state: INVISIBLE opens the menu, and any other
				// value closes it.
				if (batchList.getVisibility() == View.INVISIBLE) 
				{
					openBatchMenu();
				} 
				else 
				{
					closeBatchMenu();
				}
			}
		});
		
		// The four buttons differ only in actionType ("4" on the open buttons, "5" on the close
		// buttons) and in id: this location, or "0" on the All buttons. Each one sends a
		// non-blocking request and then closes the batch menu.
		btnAllOpen.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				AllOpenCloseRequestModel allOpenCloseRequestModel = new AllOpenCloseRequestModel();
				allOpenCloseRequestModel.actionType = "4";
				allOpenCloseRequestModel.id = locationId + "";
				allOpenCloseRequestModel.objectType = "3";
				InterraData.sendNonBlockingAllOpenCloseRequest(allOpenCloseRequestModel);
				closeBatchMenu();
			}
		});
		btnAllClose.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				AllOpenCloseRequestModel allOpenCloseRequestModel = new AllOpenCloseRequestModel();
				allOpenCloseRequestModel.actionType = "5";
				allOpenCloseRequestModel.id = locationId + "";
				allOpenCloseRequestModel.objectType = "3";
				InterraData.sendNonBlockingAllOpenCloseRequest(allOpenCloseRequestModel);
				closeBatchMenu();
			}
		});
		btnAllOpenAll.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				AllOpenCloseRequestModel allOpenCloseRequestModel = new AllOpenCloseRequestModel();
				allOpenCloseRequestModel.actionType = "4";
				// Id "0" is the same value that getLocationData treats as "every location".
				allOpenCloseRequestModel.id = "0";
				allOpenCloseRequestModel.objectType = "3";
				InterraData.sendNonBlockingAllOpenCloseRequest(allOpenCloseRequestModel);
				closeBatchMenu();
			}
		});
		btnAllCloseAll.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				AllOpenCloseRequestModel allOpenCloseRequestModel = new AllOpenCloseRequestModel();
				allOpenCloseRequestModel.actionType = "5";
				allOpenCloseRequestModel.id = "0";
				allOpenCloseRequestModel.objectType = "3";
				InterraData.sendNonBlockingAllOpenCloseRequest(allOpenCloseRequestModel);
				closeBatchMenu();
			}
		});
	}
	
	/**
	 * Id 0 returns every type-3 device, or null if no such group exists. Any other id returns that
	 * location's type-3 devices, or an empty list if the location or group is missing. For
	 * example, id 0 with no type-3 group gives null, and id 12 with no entry gives an empty list.
	 * The load task treats null and empty the same way.
	 */
	private List<DeviceModel> getLocationData(int locationID) 
	{
		List<DeviceModel> data = null;

		if (locationID == 0) 
		{
			ObjectTypeGroup deviceList = InterraData.deviceHashWithObjectType.get(3);
			if (deviceList != null) 
			{
				data = new ArrayList<DeviceModel>(deviceList.dataHash.values());
			}
		} 
		else
		{
			LocationGroup ls = InterraData.deviceHashWithLocationId.get(locationID);
			data = new ArrayList<DeviceModel>();

			if (ls != null) 
			{
				ObjectTypeGroup deviceList = ls.dataHash.get(3);
				if (deviceList != null) 
				{
					data.addAll(new ArrayList<DeviceModel>(deviceList.dataHash.values()));
				}
			}
		}
		return data;
	}
	
	/**
	 * Runs from onPostExecute while resumed and from OnLoginSuccess. Each call creates a new
	 * refresher and sends the subscribe request, then the status request. Both requests block and
	 * need UserSettings.currentUser to be set.
	 */
	private void register()
	{
		if (InterraData.DRC != null)
		{
			this.pageRefresher = new DeviceRefreshController.RefresherThreadContainer(deviceStateListener, 100);
			InterraData.DRC.registerRefreshThread(pageRefresher, this.locationId, 3);
		}
		
		this.registerForStatusRequest = new BaseRequestContainerModel<Object>();
		this.registerForStatusRequest.data = null;
		this.registerForStatusRequest.meta = new BaseRequestContainerModel.Meta();
		this.registerForStatusRequest.meta.requestType = 19;
		this.registerForStatusRequest.meta.authID = UserSettings.currentUser.authID;
		this.registerForStatusRequest.meta.flags = new ArrayList<>();
		this.registerForStatusRequest.meta.flags.add(new SubscriptionFlags.Flag(SubscriptionFlags.FEEDBACK_BLINDS.getFlagID(), true, this.locationId));
		InterraData.sendBlockingRequestModel(this.registerForStatusRequest);
		
		this.lastStatusRequest = new BaseRequestContainerModel<GetCurrentLocationObjectStatusModel>();

		this.lastStatusRequest.data = new GetCurrentLocationObjectStatusModel();
		this.lastStatusRequest.data.id = "" + this.locationId;
		// Only type-3 objects of this location are requested, matching the list filter.
		this.lastStatusRequest.data.objectType = "3";
		
		this.lastStatusRequest.meta = new BaseRequestContainerModel.Meta();
		this.lastStatusRequest.meta.requestType = 20;
		this.lastStatusRequest.meta.authID = UserSettings.currentUser.authID;
		
		InterraData.sendBlockingRequestModel(this.lastStatusRequest);
	}

	/**
	 * Removes the refresh thread by location and type, then sends the same subscription request as
	 * register but with the flag switched off. It runs on every pause, even if register never ran.
	 */
	private void unregister()
	{
		if (InterraData.DRC != null)
		{
			InterraData.DRC.unregisterRefreshThread(this.locationId, 3);
		}
		this.unregisterForStatusRequest = new BaseRequestContainerModel<Object>();
		this.unregisterForStatusRequest.data = null;
		this.unregisterForStatusRequest.meta = new BaseRequestContainerModel.Meta();
		this.unregisterForStatusRequest.meta.requestType = 19;
		this.unregisterForStatusRequest.meta.authID = UserSettings.currentUser.authID;
		this.unregisterForStatusRequest.meta.flags = new ArrayList<>();
		this.unregisterForStatusRequest.meta.flags.add(new SubscriptionFlags.Flag(SubscriptionFlags.FEEDBACK_BLINDS.getFlagID(), false, this.locationId));
		InterraData.sendBlockingRequestModel(this.unregisterForStatusRequest);
	}
	
	private void setData()
	{
		// A new task is started on every resume because an AsyncTask instance can run only once,
		// so the list is reloaded each time.
		new LoadCurtainBlindTask().execute();
	}

	/**
	 * Returns "" when devices were found and null when none were; onPostExecute relies only on
	 * whether the result is null.
	 */
	public class LoadCurtainBlindTask extends AsyncTask<String, String, String>
	{
		@Override
		protected void onPreExecute()
		{
			// The loading indicator stays up until onPostExecute stops it, whatever the result.
			SmartHomeApplication.getInstance().startLoading(getActivity());
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... args)
		{
			List<DeviceModel> data = getLocationData(locationId);
			if (data != null && data.size() != 0)
			{
				Collections.sort(data, new DeviceViewOrderComparator());
				// The adapter is built on the worker thread but attached to the list only in
				// onPostExecute, on the UI thread.
				adapter = new BlindCurtainAdapter(getActivity(), data);
				
				try
				{
					// Adds a fixed 500 ms wait before the list is shown.
					Thread.sleep(500);
				}
				catch (InterruptedException error)
				{
					Logger.e("Error: " + error);
				}
				return "";
			}
			else
			{
				return null;
			}
		}

		@Override
		protected void onPostExecute(String res)
		{
			SmartHomeApplication.getInstance().stopLoading();
			if (res != null)
			{
				// If the task ends after onPause, unregister has already run, so registering then
				// would leave a subscription that nothing removes.
				if (isResumed())
					register();
				list.setAdapter(adapter);
			}
			super.onPostExecute(res);
		}
	}
	
	/**
	 * The back button plays its animation first, and the back press happens only when that
	 * animation ends.
	 */
	public void setBackButton(View rootView)
	{
		ImageButton btnBack = (ImageButton) rootView.findViewById(R.id.backButton);
		btnBack.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Animation alphaAnimation = AnimationUtils.loadAnimation(SmartHomeApplication.getInstance(),
						R.anim.animation_backbutton);
				alphaAnimation.setAnimationListener(new Animation.AnimationListener()
				{
					// animasyon bitince fragmentı değiştir.
					@Override
					public void onAnimationStart(Animation animation)
					{
					}

					@Override
					public void onAnimationRepeat(Animation animation)
					{
					}

					@Override
					public void onAnimationEnd(Animation animation)
					{
						returnToParentFragment();
					}
				});
				v.startAnimation(alphaAnimation);
			}
		});
	}

}
