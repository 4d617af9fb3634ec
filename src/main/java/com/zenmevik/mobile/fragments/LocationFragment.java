/*
 * Builds a per-location screen with a title, a back button and up to five category buttons, one
 * for each device group whose shared InterraData map holds the location's Id. The location and its
 * position arrive through the arguments bundle and are read back in onCreate. onCreateView calls
 * setViewListeners, which runs the group checks and hands each matching group the next free button
 * slot through getNextIndex. Each button takes its label and icon from an entry of the InterraData
 * preset list, falls back to built-in strings and drawables when that fails, and sizes its icon
 * from the height set by setLayoutParam. A tap plays an animation and, when it ends, opens
 * LocationDetailActivity with the location Id and a LocationItem, while the back button animates
 * and then pops the back stack.
 */
package com.zenmevik.mobile.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.zenmevik.commonlibrary.models.Locations;
import com.zenmevik.commonlibrary.models.PresetModel;
import com.zenmevik.mobile.R;
import com.zenmevik.mobile.SmartHomeApplication;
import com.zenmevik.mobile.activities.LocationDetailActivity;
import com.zenmevik.mobile.activities.RootTabsActivity;
import com.zenmevik.mobile.data.InterraData;
import com.zenmevik.mobile.enums.LocationItem;
import com.zenmevik.mobile.interfaces.BaseTabFragment;
import com.zenmevik.mobile.utils.Tools;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class LocationFragment extends Fragment implements BaseTabFragment
{
    /**
     * Bundle key for the position; the constructor writes it and onCreate reads it, so both must
     * use this same key.
     */
    private static final String ARG_POSITION = "position";
    /**
     * Bundle key for the Locations object, stored with putSerializable and read back with a cast
     * in onCreate, so the stored object must stay Serializable.
     */
    private static final String ARG_DATA = "data";
    /**
     * Set by the constructor and again from the arguments in onCreate, so it keeps its value when
     * the system recreates the fragment through the empty constructor.
     */
    private int position;
    /**
     * Kept only in memory through the BaseTabFragment accessors and never written to the arguments
     * bundle.
     */
    private int iconId;
    /**
     * Text that setTitle(View) puts in pageTitle; it is not in the arguments, so a recreated
     * fragment has a null title until setTitle(String) runs again.
     */
    private String title;

    /**
     * Location that every group check and every detail launch reads; those methods dereference its
     * Id, so it must be set before onCreateView runs.
     */
    private Locations mLocation;

    /**
     * Number of button slots already taken; getNextIndex reads and advances it, and onCreateView
     * resets it to zero before any button is set up.
     */
    private int mIndexButton;

    /**
     * Used when the system recreates the fragment; all state then comes from the arguments read in
     * onCreate.
     */
    public LocationFragment()
    {

    }

    /**
     * These values also go into the arguments bundle. When the system recreates the fragment it
     * uses the empty constructor, so only what onCreate reads from the arguments survives.
     */
    public LocationFragment(int position, Locations dataObjects)
    {
        this();
        this.position = position;
        this.mLocation = dataObjects;
        // Copies both values into the arguments so onCreate can restore them; setArguments has to
        // run before the fragment is added to a manager.
        Bundle args = new Bundle();
        args.putInt(ARG_POSITION, position);
        args.putSerializable(ARG_DATA, dataObjects);
        setArguments(args);
    }

    /**
     * Returns the position set by the constructor or restored from the arguments.
     */
    public int getPosition()
    {
        return position;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        try
        {
            // For a fragment built with the empty constructor and no arguments, getArguments() is
            // null; the exception is caught and position and mLocation keep their current values.
            position = getArguments().getInt(ARG_POSITION);
            mLocation = ((Locations) getArguments().getSerializable(ARG_DATA));
        }
        catch (Exception e)
        {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // the container itself.
        View retView = inflater.inflate(R.layout.location_fragment, container, false);
        // onCreateView can run again on the same instance, for example when the fragment comes
        // back from the back stack; without this reset the slot count would carry over and buttons
        // would land in later slots.
        mIndexButton = 0;
        setViewListeners(retView);
        return retView;
    }

    private void returnToParentFragment()
    {
        // Sets the shared static flag on RootTabsActivity before popping, so it is already set
        // when the back-stack change takes effect.
        RootTabsActivity.exitConnection = true;
        // Pops the most recent back-stack entry; the pop is carried out asynchronously by the
        // fragment manager.
        getFragmentManager().popBackStack();

    }

    /**
     * Sets the title and back button, then checks the five groups in a fixed order, and each group
     * found claims the next free slot. Example: a location found only in the light and curtain
     * maps gets lighting in btnLocSubOne and curtain in btnLocSubTwo, and the other slots keep the
     * state the layout gives them.
     */
    private void setViewListeners(View parent)
    {

        setTitle(parent);
        setBackButton(parent);

        if (isHaveLight())
        {
            setLightingButton(parent);
        }
        // isHaveClimate also writes acNumberByLocation in the application singleton, so this check
        // has a side effect beyond its boolean.
        if (isHaveClimate())
        {
            setAirconditionButton(parent);
        }
        if (isHaveCurtain())
        {
            setCurtainButton(parent);
        }
        if (isHaveBlind())
        {
            setBlindButton(parent);
        }

        if (isHaveGeneral())
        {
            setGeneralButton(parent);
        }
    }

    /**
     * Overload that takes a view: writes the stored title field into pageTitle and clears its
     * click listener, while setTitle(String) only stores the text.
     */
    @SuppressWarnings("deprecation")
    public void setTitle(View parent)
    {
        // This local variable shadows the title field; the text itself comes from getTitle(),
        // which reads the field.
        TextView title = (TextView) parent.findViewById(R.id.pageTitle);
        title.setOnClickListener(null);
        title.setText(getTitle());
    }

    /**
     * Bu method InterraData locatonsWithLight global sabit icinde gelen locationlar icinde Lokasyon locationlar listesi icinde varmi
     * boolean karsilastiriyor
     */
    public boolean isHaveLight()
    {
        // Copies the map values into a list and scans it, returning true at the first entry whose
        // Id equals the location's Id; an empty map gives false. Example: values with Ids 2 and 7
        // and a location Id of 7 match on the second entry.
        List<Locations> locationsWithLight = (new ArrayList<Locations>(InterraData.locationsWithLight.values()));
        for (int i = 0; i < locationsWithLight.size(); i++)
        {
            if (mLocation.Id == locationsWithLight.get(i).Id)
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Bu method InterraData locatonsWithAC global sabit icinde gelen locationlar icinde Lokasyon locationlar listesi karsilastiriyor
     * kac kere denk geldiyse locationda o kadar klima var demek acNumberByLocation degiskenine atiyoruz.
     */
    public boolean isHaveClimate()
    {
        // Unlike the other checks, this scan does not stop at the first match but counts every
        // entry with the location's Id.
        List<Locations> locationsWithAC = (new ArrayList<Locations>(InterraData.locationsWithAC.values()));
        int countAC = 0;
        for (int i = 0; i < locationsWithAC.size(); i++)
        {
            if (mLocation.Id == locationsWithAC.get(i).Id)
            {
                countAC++;
            }
        }
        // The count is stored only when it is nonzero, so a location with no match leaves the
        // previous acNumberByLocation in place. Example: entries with Ids 3, 5 and 3 and a
        // location Id of 3 store 2 and return true.
        if (countAC != 0)
        {
            SmartHomeApplication.getInstance().acNumberByLocation = countAC;
            return true;
        }
        return false;
    }

 
    /**
     * Bu method InterraData locatonsWithGeneral global sabit icinde gelen locationlar icinde Lokasyon locationlar listesi icinde varmi
     * boolean karsilastiriyor
     */
    public boolean isHaveGeneral()
    {
        // Same first-match scan as isHaveLight, over the general map.
        List<Locations> locationsWithGeneral = (new ArrayList<Locations>(InterraData.locationsWithGeneral.values()));
        for (int i = 0; i < locationsWithGeneral.size(); i++)
        {
            if (mLocation.Id == locationsWithGeneral.get(i).Id)
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Bu method InterraData locatonsWithCurtain global sabit icinde gelen locationlar icinde Lokasyon locationlar listesi icinde varmi
     * boolean karsilastiriyor
     */
    public boolean isHaveCurtain()
    {
        // Same first-match scan as isHaveLight, over the curtain map.
        List<Locations> locationsWithCurtain = (new ArrayList<Locations>(InterraData.locationsWithCurtain.values()));
        for (int i = 0; i < locationsWithCurtain.size(); i++)
        {
            if (mLocation.Id == locationsWithCurtain.get(i).Id)
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Bu method InterraData locatonsWithBlind global sabit icinde gelen locationlar icinde Lokasyon locationlar listesi icinde varmi
     * boolean karsilastiriyor
     */
    @SuppressLint("ResourceAsColor")
	public boolean isHaveBlind()
    {
        // Same first-match scan as isHaveLight, over the blind map.
        List<Locations> locationsWithBlind = (new ArrayList<Locations>(InterraData.locationsWithBlind.values()));
        for (int i = 0; i < locationsWithBlind.size(); i++)
        {
            if (mLocation.Id == locationsWithBlind.get(i).Id)
            {
                return true;
            }
        }
        return false;
    }

   

	@SuppressWarnings("deprecation")
	public void setLightingButton(View parent)
    {
        // The button is whichever slot getNextIndex hands out; lighting is checked first, so it
        // always gets btnLocSubOne when it is shown.
        Button btnLighting = (Button) parent.findViewById(getNextIndex());
        // The height has to be set before the icon size is read below, because that size is
        // derived from this height.
        setLayoutParam(btnLighting);

        // getDimension returns pixels, so the size is passed as COMPLEX_UNIT_PX to avoid scaling
        // it a second time.
        btnLighting.setTextSize(TypedValue.COMPLEX_UNIT_PX, SmartHomeApplication.getInstance().getResources()
                .getDimension(R.dimen.title_text_size));

        PresetModel preset = null;
        try
        {
            // Lighting reads entry 1 of preset group 2. If this lookup throws, preset stays null
            // and the built-in string is used instead.
            preset = InterraData.presets.get(2).presets.get(1);
            String text = InterraData.getLangName(preset.mLangId, preset.mPresetName);
            btnLighting.setText(text);
        }
        catch (Exception ex)
        {
            Logger.e("Error on getting presetType : " + ex);
            btnLighting.setText(R.string.lightening);
        }

        // Icon size in pixels, kept when the height cannot be read.
        int size = 80;
        try
        {
            try
            {
                // Half of the height set by setLayoutParam, truncated by intValue. Example: a
                // height of 100 gives 50, and 101 gives 50.5, which also becomes 50.
                Double d = ((btnLighting.getLayoutParams().height) * 0.5);
                size = d.intValue();
            }
            catch (Exception ex)
            {
                Logger.e("Error on calculation button icon size : " + ex);
            }

        	Drawable drawable = null;
        	try {
        	    // Context.getDrawable on API 22 and above, the deprecated Resources.getDrawable
        	    // below. When the preset lookup failed, preset is null and preset.mIcon throws
        	    // here, so the catch loads the built-in lighting icon.
        	    if (Build.VERSION.SDK_INT >= 22)
        	    drawable = SmartHomeApplication.getInstance().getDrawable(Tools.getResourceId(getActivity(), InterraData.getIconName(preset.mIcon)));
        	    else
        	    	drawable = SmartHomeApplication.getInstance().getResources().getDrawable(Tools.getResourceId(getActivity(),InterraData.getIconName(preset.mIcon)));
        	} catch(Exception ex)
        	{
        		Logger.e("Error on getting drawable : " + ex);
        		if (Build.VERSION.SDK_INT >= 22)
            	    drawable = SmartHomeApplication.getInstance().getDrawable(R.drawable.lighting);
            	else
            		drawable = SmartHomeApplication.getInstance().getResources().getDrawable(R.drawable.lighting);
        	}
            // setCompoundDrawables draws with the bounds the drawable already has, so they must be
            // set first or the icon would not appear at the computed size.
            drawable.setBounds(0, 0, size, size);
            btnLighting.setCompoundDrawables(drawable, null, null, null);
        }
        catch(Exception ex)
        {
            Logger.e("Error on setting calculated size to drawable : " + ex);
            // Last fallback: the built-in icon at its intrinsic size, which
            // setCompoundDrawablesWithIntrinsicBounds applies itself.
            Drawable img = SmartHomeApplication.getInstance().getResources().getDrawable(R.drawable.lighting);
            btnLighting.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null);
        }
        // Visibility is set only here, so slots that no group claims keep the visibility given by
        // the layout.
        btnLighting.setVisibility(View.VISIBLE);

        btnLighting.setOnClickListener(new View.OnClickListener()
        {

            @SuppressLint("NewApi")
            @Override
            public void onClick(View v)
            {
                    // A new animation is loaded on each tap, and the launch is placed in
                    // onAnimationEnd so the screen opens only after the animation finishes.
                    Animation animation = AnimationUtils.loadAnimation(SmartHomeApplication.getInstance(),
                            R.anim.grid_btn_amim_1);
                    animation.setAnimationListener(new AnimationListenerEx()
                    {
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
                        	// The LocationItem passed here is what separates this button's launch
                        	// from the other buttons, which all send the same location Id.
                        	startAkillievLocationDetailActivity(LocationItem.AYDINLATMA);
                        }
                    });
                    v.startAnimation(animation);
                
            }
        });
    }
    
    /**
     * Sends the location Id rather than the Locations object, plus the chosen LocationItem.
     * Throwable is caught, so a failure such as getActivity() returning null after the fragment
     * has detached is only logged and the tap has no other effect.
     */
    private void startAkillievLocationDetailActivity(LocationItem item)
    {
        try
        {

            Intent i = new Intent(getActivity(), LocationDetailActivity.class);
            i.putExtra(LocationDetailActivity.LOCATIONDATA, mLocation.Id);
            i.putExtra(LocationDetailActivity.LOCATIONITEM, item);
            getActivity().startActivity(i);
        }
        catch (Throwable e)
        {
            Logger.e("Error while opening Location Detail Activity: " + e);
            e.printStackTrace();
        }
    }

    @SuppressWarnings("deprecation")
	public void setCurtainButton(View parent)
    {

        // Same steps as setLightingButton, with preset entry 2, the Curtain string, the curtain
        // drawable and LocationItem.PERDE.
        Button btnCurtain = (Button) parent.findViewById(getNextIndex());
        setLayoutParam(btnCurtain);
        btnCurtain.setTextSize(TypedValue.COMPLEX_UNIT_PX, SmartHomeApplication.getInstance().getResources()
                .getDimension(R.dimen.title_text_size));

        PresetModel preset = null;
        try
        {
            preset = InterraData.presets.get(2).presets.get(2);
            String text = InterraData.getLangName(preset.mLangId, preset.mPresetName);
            btnCurtain.setText(text);
        }
        catch (Exception ex)
        {
            Logger.e("Error on getting presetType : " + ex);
            btnCurtain.setText(R.string.Curtain);
        }

        int size = 80;
        try
        {
            try
            {
                // Same half-height rule as the lighting icon, computed after setLayoutParam above.
                Double d = ((btnCurtain.getLayoutParams().height) * 0.5);
                size = d.intValue();
            }
            catch (Exception ex)
            {
                Logger.e("Error on calculation button icon size : " + ex);
            }

        	Drawable drawable = null;
        	try {
        	    if (Build.VERSION.SDK_INT >= 22)
        	    drawable = SmartHomeApplication.getInstance().getDrawable(Tools.getResourceId(getActivity(), InterraData.getIconName(preset.mIcon)));
        	    else
        	    	drawable = SmartHomeApplication.getInstance().getResources().getDrawable(Tools.getResourceId(getActivity(),InterraData.getIconName(preset.mIcon)));
        	} catch(Exception ex)
        	{
        		Logger.e("Error on getting drawable : " + ex);
        		// The curtain fallback icon is used when the preset icon cannot be resolved,
        		// including when preset is null.
        		if (Build.VERSION.SDK_INT >= 22)
            	    drawable = SmartHomeApplication.getInstance().getDrawable(R.drawable.curtain);
            	else
            		drawable = SmartHomeApplication.getInstance().getResources().getDrawable(R.drawable.curtain);
        	}
            drawable.setBounds(0, 0, size, size);
            btnCurtain.setCompoundDrawables(drawable, null, null, null);
        }
        catch(Exception ex)
        {
            Logger.e("Error on setting calculated size to drawable : " + ex);
            Drawable img = SmartHomeApplication.getInstance().getResources().getDrawable(R.drawable.curtain);
            btnCurtain.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null);
        }
        btnCurtain.setVisibility(View.VISIBLE);

        btnCurtain.setOnClickListener(new View.OnClickListener()
        {

            @SuppressLint("NewApi")
            @Override
            public void onClick(View v)
            {

                    Animation animation = AnimationUtils.loadAnimation(SmartHomeApplication.getInstance(),
                            R.anim.grid_btn_amim_1);
                    animation.setAnimationListener(new AnimationListenerEx()
                    {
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
                        	// PERDE is the item sent for this button.
                        	startAkillievLocationDetailActivity(LocationItem.PERDE);
                        }
                    });
                    v.startAnimation(animation);                
            }
        });
    }

    @SuppressWarnings("deprecation")
	public void setBlindButton(View parent)
    {
        // Same steps as setLightingButton, with preset entry 3, the Blinds string, the blind
        // drawable and LocationItem.PANJUR.
        Button btnBlind = (Button) parent.findViewById(getNextIndex());
        setLayoutParam(btnBlind);
        btnBlind.setTextSize(TypedValue.COMPLEX_UNIT_PX, SmartHomeApplication.getInstance().getResources()
                .getDimension(R.dimen.title_text_size));

        PresetModel preset = null;
        try
        {
            preset = InterraData.presets.get(2).presets.get(3);
            String text = InterraData.getLangName(preset.mLangId, preset.mPresetName);
            btnBlind.setText(text);
        }
        catch (Exception ex)
        {
            Logger.e("Error on getting presetType : " + ex);
            btnBlind.setText(R.string.Blinds);
        }

        int size = 80;
        try
        {
            try
            {
                Double d = ((btnBlind.getLayoutParams().height) * 0.5);
                size = d.intValue();
            }
            catch (Exception ex)
            {
                Logger.e("Error on calculation button icon size : " + ex);
            }

        	Drawable drawable = null;
        	try {
        	    if (Build.VERSION.SDK_INT >= 22)
        	    drawable = SmartHomeApplication.getInstance().getDrawable(Tools.getResourceId(getActivity(), InterraData.getIconName(preset.mIcon)));
        	    else
        	    	drawable = SmartHomeApplication.getInstance().getResources().getDrawable(Tools.getResourceId(getActivity(),InterraData.getIconName(preset.mIcon)));
        	} catch(Exception ex)
        	{
        		Logger.e("Error on getting drawable : " + ex);
        		// The blind fallback icon is used when the preset icon cannot be resolved.
        		if (Build.VERSION.SDK_INT >= 22)
            	    drawable = SmartHomeApplication.getInstance().getDrawable(R.drawable.blind);
            	else
            		drawable = SmartHomeApplication.getInstance().getResources().getDrawable(R.drawable.blind);
        	}
            drawable.setBounds(0, 0, size, size);
            btnBlind.setCompoundDrawables(drawable, null, null, null);
        }
        catch(Exception ex)
        {
            Logger.e("Error on setting calculated size to drawable : " + ex);
            Drawable img = SmartHomeApplication.getInstance().getResources().getDrawable(R.drawable.blind);
            btnBlind.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null);
        }
        btnBlind.setVisibility(View.VISIBLE);

        btnBlind.setOnClickListener(new View.OnClickListener()
        {

            @SuppressLint("NewApi")
            @Override
            public void onClick(View v)
            {
                  Animation animation = AnimationUtils.loadAnimation(SmartHomeApplication.getInstance(),
                            R.anim.grid_btn_amim_1);
                    animation.setAnimationListener(new AnimationListenerEx()
                    {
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
                        	startAkillievLocationDetailActivity(LocationItem.PANJUR);
                        }
                    });
                    v.startAnimation(animation);
            }
        });
    }

    @SuppressWarnings("deprecation")
	public void setGeneralButton(View parent)
    {
        // Same steps as setLightingButton, with preset entry 5, the General string, the general
        // drawable and LocationItem.GENEL; general is checked last, so it takes the slot after
        // every other group found.
        Button btnGeneral = (Button) parent.findViewById(getNextIndex());
        setLayoutParam(btnGeneral);

        btnGeneral.setTextSize(TypedValue.COMPLEX_UNIT_PX, SmartHomeApplication.getInstance().getResources()
                .getDimension(R.dimen.title_text_size));

        PresetModel preset = null;
        try
        {
            preset = InterraData.presets.get(2).presets.get(5);
            String text = InterraData.getLangName(preset.mLangId, preset.mPresetName);
            btnGeneral.setText(text);
        }
        catch (Exception ex)
        {
            Logger.e("Error on getting presetType : " + ex);
            btnGeneral.setText(R.string.General);
        }

        int size = 80;
        try
        {
            try
            {
                Double d = ((btnGeneral.getLayoutParams().height) * 0.5);
                size = d.intValue();
            }
            catch (Exception ex)
            {
                Logger.e("Error on calculation button icon size : " + ex);
            }

        	Drawable drawable = null;
        	try {
        	    if (Build.VERSION.SDK_INT >= 22)
        	    drawable = SmartHomeApplication.getInstance().getDrawable(Tools.getResourceId(getActivity(), InterraData.getIconName(preset.mIcon)));
        	    else
        	    	drawable = SmartHomeApplication.getInstance().getResources().getDrawable(Tools.getResourceId(getActivity(),InterraData.getIconName(preset.mIcon)));
        	} catch(Exception ex)
        	{
        		Logger.e("Error on getting drawable : " + ex);
        		// The general fallback icon is used when the preset icon cannot be resolved.
        		if (Build.VERSION.SDK_INT >= 22)
            	    drawable = SmartHomeApplication.getInstance().getDrawable(R.drawable.general);
            	else
            		drawable = SmartHomeApplication.getInstance().getResources().getDrawable(R.drawable.general);
        	}
            drawable.setBounds(0, 0, size, size);
            btnGeneral.setCompoundDrawables(drawable, null, null, null);
        }
        catch(Exception ex)
        {
            Logger.e("Error on setting calculated size to drawable : " + ex);
            Drawable img = SmartHomeApplication.getInstance().getResources().getDrawable(R.drawable.general);
            btnGeneral.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null);
        }
        btnGeneral.setVisibility(View.VISIBLE);

        btnGeneral.setOnClickListener(new View.OnClickListener()
        {

            @SuppressLint("NewApi")
            @Override
            public void onClick(View v)
            {
                   Animation animation = AnimationUtils.loadAnimation(SmartHomeApplication.getInstance(),
                            R.anim.grid_btn_amim_1);
                    animation.setAnimationListener(new AnimationListenerEx()
                    {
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
                        	startAkillievLocationDetailActivity(LocationItem.GENEL);
                        }
                    });
                    v.startAnimation(animation);
                
            }
        });
    }

    @SuppressWarnings("deprecation")
	public void setAirconditionButton(View parent)
    {
        // Same steps as setLightingButton, with preset entry 4, the Air_Condition string, the
        // climate drawable and LocationItem.KLIMA. Climate is checked second, so it takes
        // btnLocSubTwo when the location has lighting and btnLocSubOne otherwise.
        Button btnAircondition = (Button) parent.findViewById(getNextIndex());
        setLayoutParam(btnAircondition);

        btnAircondition.setTextSize(TypedValue.COMPLEX_UNIT_PX, SmartHomeApplication.getInstance().getResources()
                .getDimension(R.dimen.title_text_size));

        PresetModel preset = null;
        try
        {
            preset = InterraData.presets.get(2).presets.get(4);
            String text = InterraData.getLangName(preset.mLangId, preset.mPresetName);
            btnAircondition.setText(text);
        }
        catch (Exception ex)
        {
            Logger.e("Error on getting presetType : " + ex);
            btnAircondition.setText(R.string.Air_Condition);
        }

        int size = 80;
        try
        {
            try
            {
                Double d = ((btnAircondition.getLayoutParams().height) * 0.5);
                size = d.intValue();
            }
            catch (Exception ex)
            {
                Logger.e("Error on calculation button icon size : " + ex);
            }

        	Drawable drawable = null;
        	try {
        	    if (Build.VERSION.SDK_INT >= 22)
        	    drawable = SmartHomeApplication.getInstance().getDrawable(Tools.getResourceId(getActivity(), InterraData.getIconName(preset.mIcon)));
        	    else
        	    	drawable = SmartHomeApplication.getInstance().getResources().getDrawable(Tools.getResourceId(getActivity(),InterraData.getIconName(preset.mIcon)));
        	} catch(Exception ex)
        	{
        		Logger.e("Error on getting drawable : " + ex);
        		// The climate fallback icon is used when the preset icon cannot be resolved.
        		if (Build.VERSION.SDK_INT >= 22)
            	    drawable = SmartHomeApplication.getInstance().getDrawable(R.drawable.climate);
            	else
            		drawable = SmartHomeApplication.getInstance().getResources().getDrawable(R.drawable.climate);
        	}
            drawable.setBounds(0, 0, size, size);
            btnAircondition.setCompoundDrawables(drawable, null, null, null);
        }
        catch(Exception ex)
        {
            Logger.e("Error on setting calculated size to drawable : " + ex);
            Drawable img = SmartHomeApplication.getInstance().getResources().getDrawable(R.drawable.climate);
            btnAircondition.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null);
        }
        btnAircondition.setVisibility(View.VISIBLE);

        btnAircondition.setOnClickListener(new View.OnClickListener()
        {

            @SuppressLint("NewApi")
            @Override
            public void onClick(View v)
            {
                    Animation animation = AnimationUtils.loadAnimation(SmartHomeApplication.getInstance(),
                            R.anim.grid_btn_amim_1);
                    animation.setAnimationListener(new AnimationListenerEx()
                    {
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
                        	startAkillievLocationDetailActivity(LocationItem.KLIMA);
                        }
                    });
                    v.startAnimation(animation);
                
            }
        });
    }

    public void setBackButton(View parent)
    {
        // The back button is wired on every onCreateView, whichever groups the location has.
        ImageButton btnBack = (ImageButton) parent.findViewById(R.id.backButton);
        btnBack.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(final View v)
            {
                // The pop is deferred to onAnimationEnd so the back-button animation plays in full
                // before the fragment leaves.
                Animation animation = AnimationUtils.loadAnimation(SmartHomeApplication.getInstance(),
                        R.anim.animation_backbutton);
                animation.setAnimationListener(new AnimationListenerEx()
                {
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
                v.startAnimation(animation);
            }
        });

    }

    @Override
    public int getIconResourceId()
    {
        // Returns the value last given to setIconResourceId, or 0 if it was never called on this
        // instance.
        return this.iconId;
    }

    @Override
    public void setIconResourceId(int id)
    {
        this.iconId = id;

    }

    @Override
    public String getTitle()
    {
        // Null until setTitle(String) is called on this instance.
        return this.title;
    }

    @Override
    public void setTitle(String title)
    {
        this.title = title;
    }

    /**
     * Maps the slot count 0 to 5 onto the six button ids in layout order and advances the count;
     * once all six are taken it returns 0 and stops advancing. setViewListeners asks at most five
     * times per onCreateView, so the count stays within the mapped range there.
     */
    private int getNextIndex()
    {
        switch (mIndexButton)
        {
            case 0:
                mIndexButton++;
                return R.id.btnLocSubOne;
            case 1:
                mIndexButton++;
                return R.id.btnLocSubTwo;
            case 2:
                mIndexButton++;
                return R.id.btnLocSubTree;
            case 3:
                mIndexButton++;
                return R.id.btnLocSubFour;
            case 4:
                mIndexButton++;
                return R.id.btnLocSubFive;
            case 5:
                mIndexButton++;
                return R.id.btnLocSubSix;
            default:
                return 0;
        }
    }

    @SuppressLint("NewApi")
	private void setLayoutParam(View v)
    {
        ViewGroup.LayoutParams param = v.getLayoutParams();
        // Height is the shared buttonSize times 2.5, truncated by the int cast; for example 33
        // gives 82.5, stored as 82, and the icon code then halves it to 41.
        param.height = (int) (SmartHomeApplication.buttonSize * 2.5);
        v.setLayoutParams(param);
    }

    /**
     * AnimationListener with empty callbacks, so subclasses override only what they need; the
     * listeners in this class override all three but act only in onAnimationEnd.
     */
    public static class AnimationListenerEx implements Animation.AnimationListener
    {
        int counter = 0;

        @Override
        public void onAnimationStart(Animation animation)
        {
        }

        @Override
        public void onAnimationEnd(Animation animation)
        {
        }

        @Override
        public void onAnimationRepeat(Animation animation)
        {

        }
    }
}
