package com.zenmevik.mobile.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.zenmevik.lib.twotoasters.jazzylistview.JazzyGridView;
import com.zenmevik.mobile.R;
import com.zenmevik.mobile.SmartHomeApplication;
import com.zenmevik.mobile.interfaces.BaseTabFragment;
import com.zenmevik.mobile.utils.SettingsUtils;

/**
 * Tab page with a message grid and a refresh button. position is never assigned, so getPosition
 * always returns 0.
 */
public class MessageListFragment extends Fragment implements BaseTabFragment {

	private String title;
	private ImageButton refreshButton;
	private int iconId;
	private int position;
	private JazzyGridView mesajList;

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
		// The animation setting is read only here. Unlike LocationGridListFragment, onResume does
		// not reapply it, so a changed setting shows only after the view is recreated.
		mesajList.setTransitionEffect(SettingsUtils.getListAnimation());
		refreshButton = ((ImageButton)parent.findViewById(R.id.alarmRowRefreshButton));
		refreshButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				if(SmartHomeApplication.getInstance().checkConnection()){
					
				} else {
					
				}
				
			}
		});
	}

	@Override
	public void onResume() {		
		super.onResume();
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
