/*
 * Shows the page for one climate device, built by ACHelper from the device whose id is stored in
 * the arguments. onCreateView looks the device up and keeps the generated ACHelper.ACPage. The
 * ACRefreshInterface methods refresh that page; relatedRefresh does so only when the page reports
 * a link to the given device id. When the device cannot be found, the fragment returns no view and
 * both refresh methods do nothing.
 */
package com.zenmevik.mobile.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.orhanobut.logger.Logger;
import com.zenmevik.commonlibrary.models.DeviceModel;
import com.zenmevik.mobile.SmartHomeApplication;
import com.zenmevik.mobile.data.InterraData;
import com.zenmevik.mobile.helpers.ACHelper;
import com.zenmevik.mobile.interfaces.BaseTabFragment;

public class ChildACFragment extends BaseFragment implements BaseTabFragment, BaseFragment.ACRefreshInterface {

    private static final String ARG_POSITION = "position";
    private static final String ARG_DATA = "data";
    private int iconId;
    private int position;
    private String title;
    private DeviceModel mAcModel;
    /**
     * Stays null until onCreateView finds the device, which is why both refresh methods test it.
     */
    private ACHelper.ACPage page = null;

    public ChildACFragment()
    {

    }

    public ChildACFragment(DeviceModel deviceModel)
    {
        mAcModel = deviceModel;
    }

    /**
     * Only the device id goes into the arguments, so the page can be rebuilt from InterraData
     * after the fragment is recreated. The title becomes the inherited tag.
     */
    public static ChildACFragment newInstance(DeviceModel deviceModel, String title) {
        ChildACFragment childLocationFragment = new ChildACFragment(deviceModel);
        childLocationFragment.tag = title;
        Bundle args = new Bundle();
        args.putInt(ARG_DATA, deviceModel.id);
        childLocationFragment.setArguments(args);
        return childLocationFragment;
    }

    public int getPosition() {
        return position;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View retView = null;

        getArguments().getInt(ARG_DATA);
        getArguments().getInt(ARG_POSITION);

        // A missing id reads as 0.
        int acID = getArguments().getInt(ARG_DATA, 0);
        // Any failure here, such as there being no entry for object type 4, is logged and leaves
        // the view null.
        try {
            // object type 4: climate devices
            DeviceModel ac = InterraData.deviceHashWithObjectType.get(4).dataHash.get(acID);
            if (ac != null) {
                page = ACHelper.generatePage(SmartHomeApplication.getInstance().getApplicationContext(), ac);
                retView = page.page;
            }
        } catch (Exception ex) {
            Logger.e("Error on generating climate page : " + ex);
        }

        return retView;
    }

    @Override
    public void refresh(){
        try {
            if (page != null){
                page.refresh();
            }
        } catch (Exception ex){
            // Errors while refreshing are printed and not passed on to the caller.
            ex.printStackTrace();
        }
    }

    /**
     * Errors here are dropped silently.
     */
    @Override
    public void relatedRefresh(int deviceID){
        try{
            if (page != null && page.isRelated(deviceID)){
                page.refresh();
            }
        } catch (Exception ex){
        }
    }

    /**
     * Listener whose methods all do nothing, for callers to subclass.
     */
    public static class AnimationListenerEx implements Animation.AnimationListener
    {
        int counter = 0;
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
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
