/*
 * Shows the message users held by InterraData.MRC in a grid and keeps the grid current while the
 * page is visible. onResume registers the fragment as a MessageModuleCallback with MRC and, when a
 * connection is available, sends the register-message request. onPause unregisters it, so dump
 * callbacks are tied to the span between those two calls. The refresh button sends the same
 * request, or shows a network-failed toast when offline. Of the callbacks, only onReceiveAllDump
 * acts; the single-message and user callbacks are empty.
 */
package com.zenmevik.mobile.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.Toast;

import com.zenmevik.commonlibrary.message.MessageModel;
import com.zenmevik.commonlibrary.message.MessageModuleCallback;
import com.zenmevik.commonlibrary.message.MessageUserModel;
import com.zenmevik.lib.twotoasters.jazzylistview.JazzyGridView;
import com.zenmevik.mobile.R;
import com.zenmevik.mobile.SmartHomeApplication;
import com.zenmevik.mobile.adapters.MessageListAdapter;
import com.zenmevik.mobile.data.InterraData;
import com.zenmevik.mobile.helper.RequestHelper;
import com.zenmevik.mobile.interfaces.BaseTabFragment;
import com.zenmevik.mobile.utils.SettingsUtils;

import java.util.List;

/**
 * Tab page with a message grid and a refresh button. position is never assigned, so getPosition
 * always returns 0. The grid shows InterraData.MRC's message users; a full dump (59) refreshes it.
 */
public class MessageListFragment extends Fragment implements BaseTabFragment, MessageModuleCallback {

	private String title;
	private ImageButton refreshButton;
	private int iconId;
	private int position;
	private JazzyGridView mesajList;
	private MessageListAdapter adapter;

	public int getPosition() {
		return position;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			
		View retView = inflater.inflate(R.layout.mesajlar_fragment, container, false);
		setViewListeners(retView);
		return retView;
	}

	private void setViewListeners(View parent) {
		mesajList = (JazzyGridView) parent.findViewById(R.id.mesajList);
		mesajList.setTransitionEffect(SettingsUtils.getListAnimation());
		// The adapter is seeded with MRC's current messages, so the grid shows cached data before
		// any dump arrives; later updates replace that data through setData.
		adapter = new MessageListAdapter(getActivity(), InterraData.MRC.getAllMessages());
		mesajList.setAdapter(adapter);
		refreshButton = ((ImageButton)parent.findViewById(R.id.alarmRowRefreshButton));
		refreshButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// When there is no connection, no request is sent, and the toast is the only
				// feedback.
				if(SmartHomeApplication.getInstance().checkConnection()){
					InterraData.sendNonBlockingRequestModel(RequestHelper.getInstance().getRegisterMessageRequestModel());
				} else {
					Toast.makeText(getActivity(), R.string.networkFailed, Toast.LENGTH_SHORT).show();
				}
				
			}
		});
	}

	@Override
	public void onResume() {		
		super.onResume();
		// Registration comes before the request, so the dump that answers it finds this fragment
		// already registered.
		InterraData.MRC.register(this);
		if(SmartHomeApplication.getInstance().checkConnection()){
			InterraData.sendNonBlockingRequestModel(RequestHelper.getInstance().getRegisterMessageRequestModel());
		}
	}

	@Override
	public void onPause() {
		// Pairs with the register in onResume and runs before super.onPause.
		InterraData.MRC.unregister(this);
		super.onPause();
	}

	/**
	 * Runs on the dispatcher's thread; the grid is refreshed on the UI thread.
	 */
	@Override
	public void onReceiveAllDump(List<MessageUserModel> webDumpMessageUserModel) {
		getActivity().runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// The list passed to the callback is not used; the data is read again from MRC,
				// and notifyDataSetChanged makes the grid redraw.
				adapter.setData(InterraData.MRC.getAllMessages());
				adapter.notifyDataSetChanged();
			}
		});
	}

	@Override
	public void onNewMessage(MessageModel newMessage) {
	}

	@Override
	public void onNewUser(MessageUserModel newUser) {
	}

	@Override
	public void onEditUser(MessageUserModel editUser) {
	}

	@Override
	public void onDeleteUser(MessageUserModel deletedUser) {
	}

	@Override
	public int getIconResourceId() {
		return iconId;
	}

	@Override
	public void setIconResourceId(int id) {
		iconId = id;
	}

	@Override
	public String getTitle() {
		return title;
	}

	@Override
	public void setTitle(String title) {
		this.title = title;
	}
}
