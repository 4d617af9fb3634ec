/*
 * Container tab for the messages page; it hosts a MessageListFragment inside
 * mesajlar_tab_item_container_fragment. The Context constructor clears hasSubPages and creates the
 * child. It sets the child's title and icon from InterraData.menus entry 8, with the Messages
 * string and icon_bildirim as fallbacks, and fixes the tag "frag6", position 6 and the container
 * id. onActivityCreated commits the child into that container before calling the superclass. The
 * no-arg constructor sets only the layout, so the view still inflates, but no child is added.
 */
package com.zenmevik.mobile.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.orhanobut.logger.Logger;
import com.zenmevik.commonlibrary.models.MenuModel;
import com.zenmevik.mobile.R;
import com.zenmevik.mobile.data.InterraData;
import com.zenmevik.mobile.interfaces.BaseTabFragment;
import com.zenmevik.mobile.utils.Tools;

public class MessageListContainerFragment extends BaseContainerFragment implements BaseTabFragment {

	private String currentTag;
	private String title;
	private BaseTabFragment childFragment;
	private int containerID;
	private int iconId;
	private int layoutID;
	private int position;
	
	public MessageListContainerFragment(Context parentActivity){
		hasSubPages = false;
		childFragment = new MessageListFragment();
		
		
		try {
			
			// A throwing get goes to the outer catch and sets every default; a null entry fails on
			// menu.langID and menu.icon, which the two inner catches handle one at a time.
			MenuModel menu = InterraData.menus.get(8);
			try {
				
				String text = InterraData.getLangName(menu.langID, menu.name);
				childFragment.setTitle(text);
				
			} catch (Exception e) {
				childFragment.setTitle(parentActivity.getString(R.string.Messages));
				e.printStackTrace();
			}
			
			try {
				childFragment.setIconResourceId(Tools.getResourceId(parentActivity, InterraData.getIconName(menu.icon)));
				// The container's icon is resolved separately from the child's; a 0 result without
				// an exception is replaced below only for the container.
				iconId = Tools.getResourceId(parentActivity, InterraData.getIconName(menu.icon));
			} catch (Exception e) {
				childFragment.setIconResourceId(R.drawable.icon_bildirim);
				iconId = R.drawable.icon_bildirim;
				e.printStackTrace();
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			childFragment.setTitle(parentActivity.getString(R.string.Messages));
			childFragment.setIconResourceId(R.drawable.icon_bildirim);
			iconId = R.drawable.icon_bildirim;
		}
		
		
		int resID = R.drawable.icon_bildirim;
		
		// For example, if getResourceId returns 0, iconId becomes icon_bildirim, and the child's
		// icon stays 0.
		if(iconId == 0){
			iconId = resID;			
		}		
		currentTag = "frag6";
		// The position 6 matches the tag "frag6" used when the child is added.
		position = 6;
		layoutID = R.layout.mesajlar_tab_item_container_fragment;
		containerID = R.id.mesajlarTabContainer;
	}
	
	public MessageListContainerFragment() {
		// onCreateView inflates layoutID, so it must be set even here; containerID, the tag and
		// the child keep their defaults.
		layoutID = R.layout.mesajlar_tab_item_container_fragment;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		
		// Null only after the no-arg constructor, which also leaves containerID at 0.
		if(childFragment != null){
			
			try {
				
				FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
				// The child is placed in mesajlarTabContainer from this fragment's layout under
				// tag "frag6"; the transaction is committed once, in this call.
				fragmentTransaction.add(containerID, (Fragment) childFragment, currentTag);
				fragmentTransaction.commit();
				
			} catch (Exception e) {
				// Any failure while adding the child is only logged, and the lifecycle continues
				// with super.
				Logger.e("Error : " + e);
			}
			
		}
		
		super.onActivityCreated(savedInstanceState);
	}
	
	
	@Override
	public void onDetach() {
		super.onDetach();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onViewStateRestored(Bundle savedInstanceState) {
		super.onViewStateRestored(savedInstanceState);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	
	public int getPosition() {
		return position;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		return inflater.inflate(layoutID, container, false);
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

} // end class MessageListContainerFragment
