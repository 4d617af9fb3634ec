/*
 * Shows the sub-locations of RootTabsActivity.selectedLocations as a grid, under a header with the
 * page title and a back button. The back button plays its animation and pops the fragment back
 * stack only when the animation ends. While the page is shown it keeps
 * RootTabsActivity.exitConnection true: it sets the flag false in onPause and onDestroy, and true
 * again in onCreateView, in onResume and before popping. Title and icon are set through the
 * setters and carried across recreation in the saved instance state.
 */
package com.zenmevik.mobile.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.zenmevik.commonlibrary.models.Locations;
import com.zenmevik.lib.twotoasters.jazzylistview.JazzyGridView;
import com.zenmevik.mobile.R;
import com.zenmevik.mobile.SmartHomeApplication;
import com.zenmevik.mobile.activities.RootTabsActivity;
import com.zenmevik.mobile.adapters.LocationsGridAdapter;
import com.zenmevik.mobile.helpers.ComparatorBase;
import com.zenmevik.mobile.interfaces.BaseTabFragment;
import com.zenmevik.mobile.utils.SettingsUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChildLocationFragment extends Fragment implements BaseTabFragment {

    private static final String ARG_POSITION = "position";
    private static final String ARG_DATA = "data";
    private static final String STATE_TITLE = "title";
    private static final String STATE_ICON = "iconId";
    private int iconId;
    private int position;
    private String title;
    private JazzyGridView grid;
    public ChildLocationFragment()
    {

    }

    /**
     * Position and the location id go into the arguments. The location is otherwise passed only to
     * the constructor, which keeps the position alone.
     */
    public static ChildLocationFragment newInstance(int position, Locations location) {
        ChildLocationFragment childLocationFragment = new ChildLocationFragment(position, location);
        Bundle args = new Bundle();
        args.putInt(ARG_POSITION, position);
        args.putInt(ARG_DATA, location.Id);
        childLocationFragment.setArguments(args);
        return childLocationFragment;
    }

    /**
     * The position set here is overwritten from the arguments in onCreateView, so a fragment
     * rebuilt with the empty constructor still gets it.
     */
    public ChildLocationFragment(int position, Locations location)
    {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Title and icon are not in the arguments, so without this they would be lost on
        // recreation. The current values serve as defaults for missing keys.
        if (savedInstanceState != null) {
            title = savedInstanceState.getString(STATE_TITLE, title);
            iconId = savedInstanceState.getInt(STATE_ICON, iconId);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(STATE_TITLE, title);
        outState.putInt(STATE_ICON, iconId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View retView = inflater.inflate(R.layout.child_location_grid_list_fragment, container, false);
        getArguments().getInt(ARG_DATA);
        position = getArguments().getInt(ARG_POSITION);

        // setViewListeners shows getTitle(), so the title must be set, or restored in onCreate,
        // before the view is created.
        setViews(retView);
        setViewListeners(retView);

        // exitConnection is true while this page is shown. onPause and onDestroy set it to false,
        // and it is set true again here, in onResume or by the back button.
        RootTabsActivity.exitConnection = true;

        return retView;
    }



    private void setViews(View parent)
    {
        grid = (JazzyGridView) parent.findViewById(R.id.grid);
        grid.setTransitionEffect(SettingsUtils.getListAnimation());
        setViewData();
    }

    private void setViewData()
    {
        // The values are copied into a new list so sorting leaves the shared map untouched.
        // selectedLocations must be set before this page is shown.
        List<Locations> locations = new ArrayList<>(RootTabsActivity.selectedLocations.subLocations.values());
        Collections.sort(locations, new ComparatorBase.ComparatorLocations());
        LocationsGridAdapter adapter = new LocationsGridAdapter(getActivity(), locations);
        grid.setAdapter(adapter);
    }

    @Override
    public void onDestroy()
    {
        RootTabsActivity.exitConnection = false;
        Logger.e("onDestroy " + RootTabsActivity.exitConnection);
        super.onDestroy();
    }

    @Override
    public void onPause()
    {
        RootTabsActivity.exitConnection = false;
        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Set after super.onResume, so a page that comes back to the front marks the connection
        // flag again.
        RootTabsActivity.exitConnection = true;
    }

    /**
     * Runs only from the back animation's end callback. popBackStack schedules the pop rather than
     * doing it at once.
     */
    private void returnToParentFragment() {
        RootTabsActivity.exitConnection = true;
        FragmentManager fm = getFragmentManager();
        fm.popBackStack();
    }

    private void setViewListeners(View parent)
    {
        LinearLayout layoutHeader = (LinearLayout) parent.findViewById(R.id.layout_header);
        layoutHeader.setOnClickListener(null);
        setTitle(parent);
        setBackButton(parent);
    }

    /**
     * Overload taking a view: it writes the stored title into pageTitle, while the
     * setTitle(String) setter below only stores it.
     */
    public void setTitle(View parent) {
        TextView title = (TextView) parent.findViewById(R.id.pageTitle);
        title.setOnClickListener(null);
        title.setText(getTitle());
    }

    public void setBackButton(View parent) {
        ImageButton btnBack = (ImageButton) parent.findViewById(R.id.backButton);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The animation is loaded anew on each click, so each press gets its own listener.
                Animation animation = AnimationUtils.loadAnimation(SmartHomeApplication.getInstance(), R.anim.animation_backbutton);
                animation.setAnimationListener(new AnimationListenerEx() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Leaving waits for the animation to finish, so the button's animation is
                        // seen before the page goes.
                        returnToParentFragment();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                v.startAnimation(animation);
            }
        });
    }

    /**
     * Listener whose methods all do nothing, so the back button's listener overrides only what it
     * needs.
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
