/*
 * Shows services as a list of icon buttons that open a detail screen when tapped. setData sorts a
 * non-null list in place by ascending viewOrder and keeps that reference. A null list is ignored,
 * which leaves the previous content, or none, in place. getView reuses each row's button and sets
 * its text and icon. A tap plays a short animation, and when it ends ServicesDetailActivity starts
 * with the service's localised name and id.
 */
package com.zenmevik.mobile.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;

import com.orhanobut.logger.Logger;
import com.zenmevik.commonlibrary.models.ServiceModel;
import com.zenmevik.mobile.R;
import com.zenmevik.mobile.SmartHomeApplication;
import com.zenmevik.mobile.activities.ServicesDetailActivity;
import com.zenmevik.mobile.data.InterraData;
import com.zenmevik.mobile.fragments.SmartHomeFragmentServices;
import com.zenmevik.mobile.utils.Tools;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ServicesAdapter extends ArrayAdapter<ServiceModel> {

    /**
     * Same list object the caller passed to setData, sorted in place.
     */
    private List<ServiceModel> mContent;
    private Context mContext;
    private LayoutInflater inflater;
    int colorIndex = 1;
    private SmartHomeFragmentServices fragment;

    public ServicesAdapter(Context context, SmartHomeFragmentServices smartHomeFragmentServices,List<ServiceModel> datas) {
        super(context, 0);
        mContext = context;
        this.fragment = smartHomeFragmentServices;
        setData(datas);
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    public void setData(List<ServiceModel> datas){
        // A null argument leaves mContent unchanged. If that happens on the constructor call,
        // mContent stays null and getCount reports 0.
        if (datas != null) {
            Collections.sort(datas, new ScenarioViewOrderComparator());
            mContent = datas;
        }
    }

    public static class ScenarioViewOrderComparator implements Comparator<ServiceModel> {
        public int compare(ServiceModel p1, ServiceModel p2)
        {
            // Ascending viewOrder. Ties return 0, so Collections.sort keeps their order.
            return p1.viewOrder > p2.viewOrder ? 1 : (p1.viewOrder < p2.viewOrder) ? -1 : 0 ;
        }

    }

    @Override
    public int getCount() {
        int count = 0;
        try {
            // A null mContent throws here. The exception is swallowed and 0 is returned, so the
            // list shows empty.
            count = mContent.size();
        } catch (Exception ignored) {
        }
        return count;
    }

    @Override
    public ServiceModel getItem(int position) {
        // Indexes mContent directly, as getView does. A position past the end throws.
        return mContent.get(position);
    }

    @SuppressLint("NewApi")
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        View v = convertView;
        final ServiceModel item = mContent.get(position);

        // Layout params for button
        if (convertView == null) {
            holder = new ViewHolder();
            v = inflater.inflate(R.layout.senaryo_list_item, null);
            holder.button = (Button) v.findViewById(R.id.senaryoButton);
            setLayoutParam(holder.button);
            v.setTag(holder);
        } else {
            // A recycled row reuses the holder from its tag. The button height was set only when
            // the row was created.
            holder = (ViewHolder) v.getTag();
        }

        holder.button.setText(InterraData.getLangName(item.langId, item.name));
        holder.button.setTextSize(TypedValue.COMPLEX_UNIT_PX, SmartHomeApplication.getInstance().getResources().getDimension(R.dimen.title_text_size));


        // Setup button icon, falling back to the location icon
        try {

            // Used only if the layout params cannot be read. Otherwise the size is half the button
            // height, so a height of 112 gives 56.
            int drawableSize = 80;

            try {
                Double size = holder.button.getLayoutParams().height * 0.5;
                drawableSize = size.intValue();
            } catch (Exception e) {

            }



            Drawable drawable;
            // If the service's icon cannot be resolved or loaded, icon_location is loaded instead.
            try {
                if (Build.VERSION.SDK_INT >= 22) {
                    drawable = SmartHomeApplication.getInstance().getDrawable(Tools.getResourceId(mContext, InterraData.getIconName(item.icon)));
                } else {
                    drawable = SmartHomeApplication.getInstance().getResources().getDrawable(Tools.getResourceId(mContext, InterraData.getIconName(item.icon)));
                }
            } catch (Exception e) {
                if (Build.VERSION.SDK_INT >= 22) {
                    drawable = SmartHomeApplication.getInstance().getDrawable(R.drawable.icon_location);
                } else {
                    drawable = SmartHomeApplication.getInstance().getResources().getDrawable(R.drawable.icon_location);
                }
            }

            drawable.setBounds(0, 0, drawableSize, drawableSize);
            holder.button.setCompoundDrawables(drawable, null, null, null);


        } catch (Exception e) {

        }

        // The tap does not open the screen directly. The animation runs first, and the activity
        // starts only in onAnimationEnd.
        holder.button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {

                Animation animation = AnimationUtils.loadAnimation(SmartHomeApplication.getInstance().getApplicationContext(),
                        R.anim.grid_btn_amim_1);

                Button viewButton = (Button) v;


                String title = viewButton.getText().toString();

                animation.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The name is recomputed from the item, not read from the button text.
                        startServiceDetailActivity(InterraData.getLangName(item.langId, item.name), item.id);
                    }
                });

                v.startAnimation(animation);
            }

        });

        return v;
    }


    /**
     * Puts the name and id under ServicesDetailActivity's SERVICE_TITLE and SERVICE_ID keys. Any
     * Throwable from building or starting the intent is logged and printed instead of propagating
     * to the click handler.
     */
    private void startServiceDetailActivity(String serviceName, int serviceId) {

        try {
            Intent intent = new Intent(mContext, ServicesDetailActivity.class);
            intent.putExtra(ServicesDetailActivity.SERVICE_TITLE, serviceName);
            intent.putExtra(ServicesDetailActivity.SERVICE_ID, serviceId);
            mContext.startActivity(intent);
        } catch (Throwable e) {
            Logger.e("Error: " + e);
            e.printStackTrace();
        }

    }


    private void setLayoutParam(View v) {
        ViewGroup.LayoutParams params = v.getLayoutParams();
        // Height is 2.5 times buttonSize, truncated. A buttonSize of 40 gives 100.
        params.height = (int) (SmartHomeApplication.buttonSize * 2.5);
        v.setLayoutParams(params);
    }

    private static class ViewHolder {
        public Button button;
    }


    public interface OnLightListItemClickListener{
        public void onClick(ServiceModel service);
    }
}
