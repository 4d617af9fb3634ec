/*
 * Shows the curtain and blind devices (object type 2) of one location, or of every location when
 * the id is 0, in an animated list, and sends batch open and close commands for them. newInstance
 * stores the location id and its Locations entry in static fields that the later callbacks read.
 * onResume starts LoadCurtainBlindTask, which gathers and sorts the devices off the UI thread and
 * builds the adapter; back on the UI thread it attaches the adapter and calls register if the
 * fragment is still resumed. register subscribes to curtain feedback, requests the current status
 * and hooks a refresh thread that redraws the list. onPause unsubscribes and finishes the host
 * activity.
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

public class SmartHomeFragmentCurtain extends BaseLocationItemFragment {

	/**
	 * Holds the most recent instance made by newInstance, which also hands it to the activity.
	 */
	static SmartHomeFragmentCurtain fragment = null;
	
	private BaseRequestContainerModel<Object> unregisterForStatusRequest;

	private BaseRequestContainerModel<Object> registerForStatusRequest;
	
	private BaseRequestContainerModel<GetCurrentLocationObjectStatusModel> lastStatusRequest;
	
	private JazzyListView list;
	/**
	 * Static, so each newInstance call replaces the location seen by every instance; onCreateView
	 * reads it for the title.
	 */
	private static Locations location;

	private TextView title;
	/**
	 * Static like location; the request builders, register, unregister and the data loader all key
	 * on this value, where 0 means all locations.
	 */
	private static int locationId;
	
	private ClientConnector.ConnectionStateListener mConnectionStateListener;
	
	/**
	 * Built in register and handed to the device refresh controller, which unregister later finds
	 * by location id and object type 2.
	 */
	private DeviceRefreshController.RefresherThreadContainer pageRefresher;
	private BlindCurtainAdapter adapter;
	
	/**
	 * Must run before the fragment's view is created, because onCreateView reads the static
	 * location set here; the arguments bundle stays empty.
	 */
	public static SmartHomeFragmentCurtain newInstance(LocationDetailActivity act, String title, int id) {
		fragment = new SmartHomeFragmentCurtain();
		act.fragment = fragment;
		locationId = id;
		
		Bundle args = new Bundle();
		fragment.setArguments(args);
		location = InterraData.locationsAll.get(id);
		return fragment;
	}

	@Override
	public void onAttach(Activity activity) {
		// The listener is created and registered on attach and removed in onDetach, so it lives
		// for the whole attachment.
		mConnectionStateListener = new ClientConnector.ConnectionStateListener()
		{
			@Override
			public void OnLoginSuccess()
			{
				// Re-subscribe to curtain feedback once the connection is re-established
				register();
			}

			@Override
			public void OnLoginFail()
			{}

			@Override
			public void OnDisconnected()
			{}

			@Override
			public void OnException(String s)
			{
				Logger.e("OnException on connectionStateListener : " + s);
			}

			@Override
			public void OnConnectionTry(int i)
			{}

			@Override
			public void OnConnected()
			{}

			@Override
			public void OnConnectionLost()
			{}

			@Override
			public void OnRequestTypeReceived(int i)
			{}

			@Override
			public void OnListenerStarted()
			{}

			@Override
			public void OnListenerStoped()
			{}

			@Override
			public void OnDataReceived(String data)
			{
				// "CACK" is a plain acknowledgement and carries no data
				if(!"CACK".equalsIgnoreCase(data))
				{
					DataDispatcher.processData(data);	
				}
			}

		};
		InterraData.connector.registerListener(mConnectionStateListener);
		super.onAttach(getActivity());
	}

	@Override
	public void onResume() {
		setData();
		// When offline, the listener is registered again and a disconnect is published, so
		// OnLoginSuccess can call register once a login completes.
		if(!InterraData.connector.isConnected()){
			Logger.e("Connector Not Connected");
			InterraData.connector.registerListener(mConnectionStateListener);
			InterraData.connector.publishDisconnected();
		}
		RootTabsActivity.exitConnection=true;
		super.onResume();
	}
	
	@Override
	public void onPause() {
		// Unsubscribing happens before the activity is finished, so the server-side feedback
		// subscription ends whenever the screen stops being in front.
		unregister();
		getActivity().finish();
		super.onPause();
	}
	
	@Override
	public void onDetach(){
		InterraData.connector.unregisterListener(mConnectionStateListener);
		super.onDetach();
	}

	/**
	 * Back is handled by the activity's own back handling rather than by a fragment transaction.
	 */
	private void returnToParentFragment() {
		getActivity().onBackPressed();
	}

	@Override
	public void onDestroy(){
		super.onDestroy();
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View rootView = inflater.inflate(R.layout.curtain_fragment, container, false);
		
		title = (TextView)rootView.findViewById(R.id.pageTitle);
		
		list = (JazzyListView)rootView.findViewById(R.id.perdeList);
		list.setTransitionEffect(SettingsUtils.getListAnimation());
		title.setText(InterraData.getLangName(location.langID,location.Name));
		
		setAllOpenClose(rootView);
		setBackButton(rootView);
		return rootView;
	}
	
	/**
	 * The batch panel, its buttons and both animations are inherited fields; this method binds
	 * them to this layout. The open animation makes the panel visible at its start and the close
	 * animation hides it only at its end, so the panel is visible during both.
	 */
	public void setAllOpenClose(View parent){
		batchList = (LinearLayout) parent.findViewById(R.id.batchListCurtain);
		btnBatchMenu = (ImageButton) parent.findViewById(R.id.btnBatchCurtain);
		btnAllOpen = (Button) parent.findViewById(R.id.btnAllOpenCurtain);
		btnAllClose = (Button) parent.findViewById(R.id.btnAllCloseCurtain);
		btnAllOpenAll = (Button) parent.findViewById(R.id.btnAllOpenAllCurtain);
		btnAllCloseAll = (Button) parent.findViewById(R.id.btnAllCloseAllCurtain);


		closeBatchMenuAnimation.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				batchList.setVisibility(View.INVISIBLE);
			}
		});

		openBatchMenuAnimation.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				batchList.setVisibility(View.VISIBLE);
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {}
			
			@Override
			public void onAnimationEnd(Animation animation) {

			}
		});

		btnBatchMenu.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The toggle decides by current visibility, so a tap during the close animation,
				// while the panel is still visible, closes it again.
				if (batchList.getVisibility() == View.INVISIBLE) {
					openBatchMenu();
				} else {
					closeBatchMenu();
				}
				
			}
		});
		
		// Action "4" is sent by the open buttons and "5" by the close buttons; object type "2"
		// matches the group loaded in getLocationData. This button targets only the current
		// location.
		btnAllOpen.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AllOpenCloseRequestModel request = new AllOpenCloseRequestModel();
				request.actionType = "4";
				request.id = locationId+"";
				request.objectType = "2";
				
				InterraData.sendNonBlockingAllOpenCloseRequest(request);
				closeBatchMenu();
			}
		});
		btnAllClose.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AllOpenCloseRequestModel request = new AllOpenCloseRequestModel();
				request.actionType = "5";
				request.id = locationId+"";
				request.objectType = "2";
				
				InterraData.sendNonBlockingAllOpenCloseRequest(request);
				closeBatchMenu();
			}
		});
		
		// Id "0" targets every location, the same value getLocationData treats as all locations.
		btnAllOpenAll.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AllOpenCloseRequestModel request = new AllOpenCloseRequestModel();
				request.actionType = "4";
				request.id = "0";
				request.objectType = "2";
				
				InterraData.sendNonBlockingAllOpenCloseRequest(request);
				closeBatchMenu();
			}
		});
		btnAllCloseAll.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AllOpenCloseRequestModel request = new AllOpenCloseRequestModel();
				request.actionType = "5";
				request.id = "0";
				request.objectType = "2";
				
				InterraData.sendNonBlockingAllOpenCloseRequest(request);
				closeBatchMenu();
			}
		});

	}
	/**
	 * For id 0 it returns every device of object type 2 across locations, or null when that group
	 * is missing; for any other id it returns that location's type 2 devices, or an empty list
	 * when the location or group is missing. The caller treats null and empty alike.
	 */
	private List<DeviceModel> getLocationData(int locationID)
	{
		List<DeviceModel> combined=null;
			if(locationID==0){
				ObjectTypeGroup objectTypeGroup = InterraData.deviceHashWithObjectType.get(2);
				if(objectTypeGroup!=null){
					combined = new ArrayList<DeviceModel>(objectTypeGroup.dataHash.values());
				
				}	
			}else{
				LocationGroup locGroup = InterraData.deviceHashWithLocationId.get(locationID);
				combined = new ArrayList<DeviceModel>();
				if(locGroup!=null ){
					ObjectTypeGroup objectTypeGroup = locGroup.dataHash.get(2);
					if(objectTypeGroup!=null){
						combined.addAll(new ArrayList<DeviceModel>(objectTypeGroup.dataHash.values()));
					}
				}
			}
		return combined;
	}
	
	private void register(){
		if( InterraData.DRC != null){
			// onRefresh can arrive off the UI thread, so the redraw is posted to the UI thread;
			// the adapter check covers a refresh that fires before LoadCurtainBlindTask has built
			// one.
			pageRefresher = new DeviceRefreshController.RefresherThreadContainer(new DeviceRefreshController.RefresherThreadContainer.OnRefreshActivateListener()
			{	
				@Override
				public void onRefresh(
						Collection<Integer> mDeviceModelHash)
				{
					SmartHomeFragmentCurtain.this.getActivity().runOnUiThread(new Runnable()
					{
						@Override
						public void run()
					{
						if(adapter != null){
							adapter.notifyDataSetChanged();
						}
					}
					});
				}	
			},100);
			
			InterraData.DRC.registerRefreshThread(pageRefresher,locationId,2);
		}
		// Request type 19 with a FEEDBACK_CURTAINS flag set to true for this location subscribes;
		// unregister sends the same request with the flag set to false.
		registerForStatusRequest = new BaseRequestContainerModel<Object>();
		registerForStatusRequest.data = null;
		registerForStatusRequest.meta = new BaseRequestContainerModel.Meta();
		registerForStatusRequest.meta.requestType = 19;
		registerForStatusRequest.meta.authID = UserSettings.currentUser.authID;
		registerForStatusRequest.meta.flags = new ArrayList<>();
		registerForStatusRequest.meta.flags.add(new SubscriptionFlags.Flag(SubscriptionFlags.FEEDBACK_CURTAINS.getFlagID(), true,locationId));
		
		InterraData.sendBlockingRequestModel(registerForStatusRequest);
		
		// Request type 20 asks once for the current state of this location's type 2 objects; the
		// subscription above covers later changes.
		lastStatusRequest = new BaseRequestContainerModel<GetCurrentLocationObjectStatusModel>();
		lastStatusRequest.data = new GetCurrentLocationObjectStatusModel();
		lastStatusRequest.data.id = locationId+"";
		lastStatusRequest.data.objectType = "2";
		
		lastStatusRequest.meta = new BaseRequestContainerModel.Meta();
		lastStatusRequest.meta.requestType = 20;
		lastStatusRequest.meta.authID = UserSettings.currentUser.authID;
		InterraData.sendBlockingRequestModel(lastStatusRequest);
	}
	private void unregister(){
		if(InterraData.DRC != null){
			InterraData.DRC.unregisterRefreshThread(locationId, 2);
		}
		unregisterForStatusRequest = new BaseRequestContainerModel<Object>();
		unregisterForStatusRequest.data = null;
		unregisterForStatusRequest.meta = new BaseRequestContainerModel.Meta();
		unregisterForStatusRequest.meta.requestType = 19;
		unregisterForStatusRequest.meta.authID = UserSettings.currentUser.authID;
		unregisterForStatusRequest.meta.flags = new ArrayList<>();
		unregisterForStatusRequest.meta.flags.add(new SubscriptionFlags.Flag(SubscriptionFlags.FEEDBACK_CURTAINS.getFlagID(), false,locationId));
		
		InterraData.sendBlockingRequestModel(unregisterForStatusRequest);
	}
	
	private void setData()
	{
		// The task ignores its parameters, so an empty array is passed.
		new LoadCurtainBlindTask().execute(new String[0]);
	}
	
	public class LoadCurtainBlindTask extends AsyncTask<String, String, String>{
		@Override
		protected void onPreExecute() {
			SmartHomeApplication.getInstance().startLoading(SmartHomeFragmentCurtain.this.getActivity());
			super.onPreExecute();
		}
		
		@Override
		protected String doInBackground(String... params) {
			// A null result means there are no devices; an empty string means the adapter is built
			// and ready to attach.
			String outcome = null;
			List<DeviceModel> mList = getLocationData(locationId);
			if (mList != null && mList.size() != 0) {
				Collections.sort(mList, new DeviceViewOrderComparator());
				
				// The adapter is created on the background thread but only attached in
				// onPostExecute on the UI thread.
				adapter = new BlindCurtainAdapter(SmartHomeFragmentCurtain.this.getActivity(), mList);
				try{
					// Holds the result back half a second before the loading indicator stops; an
					// interruption is only logged and loading carries on.
					Thread.sleep(500);
				}catch (InterruptedException e){
					Logger.e("Error: " +  e);
				}

				// Non-null result signals that there are devices to show
				outcome = "";
			}
			return outcome;
		}
		
		@Override
		protected void onPostExecute(String result) {
			SmartHomeApplication.getInstance().stopLoading();
			// With no devices the list keeps no adapter and register is not called, so no feedback
			// subscription or refresh thread is set up.
			if(result != null){
				// The task can finish after onPause has already run unregister; checking isResumed
				// stops it from subscribing again for a screen that is no longer shown.
				if (isResumed())
					register();
				list.setAdapter(adapter);
			}
			super.onPostExecute(result);
		}	
	}

	/**
	 * The back button plays its animation first and only returns to the parent when the animation
	 * ends.
	 */
	public void setBackButton(View parent){
		ImageButton btnBack = (ImageButton)parent.findViewById(R.id.backButton); 
		btnBack.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Animation animation;
					animation = AnimationUtils.loadAnimation(SmartHomeApplication.getInstance(),
							R.anim.animation_backbutton);
					animation.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationStart(Animation animation) {}
						@Override
						public void onAnimationRepeat(Animation animation) {}
						@Override
						public void onAnimationEnd(Animation animation) {
							returnToParentFragment();
						}
					});
					v.startAnimation(animation);
				}
			});
	}
}
