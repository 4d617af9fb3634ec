/*
 * Shows scenarios as a list of icon buttons and sends a scenario request when one is tapped.
 * setData sorts the given list in place by ascending viewOrder and keeps that same list. getCount,
 * getItem and getView read it, while the ArrayAdapter superclass is built with no items of its
 * own. Each row is a reusable view holding one button, whose height is set from
 * SmartHomeApplication.buttonSize when the row is created. getView then sets the button's text,
 * icon and click handler. A tap first notifies the optional listener, then sends a non-blocking
 * request by scenario id through InterraData.
 */
package com.zenmevik.mobile.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;

import com.orhanobut.logger.Logger;
import com.zenmevik.commonlibrary.models.ScenarioModel;
import com.zenmevik.core.requests.models.ScenarioRequestModel;
import com.zenmevik.mobile.R;
import com.zenmevik.mobile.SmartHomeApplication;
import com.zenmevik.mobile.data.InterraData;
import com.zenmevik.mobile.utils.Tools;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ScenarioAdapter extends ArrayAdapter<ScenarioModel> {

    /**
     * Shared with the caller: setData sorts the caller's list in place and stores that reference.
     */
    private List<ScenarioModel> mContent;
    private Context mContext;
    private LayoutInflater inflater;
    int colorIndex = 1;
    private OnLightListItemClickListener listener;

    public void setOnLightListItemClickListener(OnLightListItemClickListener listener){
        this.listener = listener;
    }

    public ScenarioAdapter(Context context, List<ScenarioModel> datas) {
        super(context, 0);
        mContext = context;
        setData(datas);
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    public void setData(List<ScenarioModel> datas){
        // Sorting mutates the passed list. A null list makes Collections.sort throw, here and in
        // the constructor.
        Collections.sort(datas, new ScenarioViewOrderComparator());
        mContent = datas;
    }

    public static class ScenarioViewOrderComparator implements Comparator<ScenarioModel> {
        public int compare(ScenarioModel p1, ScenarioModel p2)
        {
            // Ascending by viewOrder. Ties return 0, so the stable Collections.sort keeps their
            // existing relative order.
            return p1.viewOrder > p2.viewOrder ? 1 : (p1.viewOrder < p2.viewOrder) ? -1 : 0 ;
        }

    }

    @Override
    public int getCount() {
        int count = 0;
        try {
            // If mContent is null, the exception is printed and the count stays 0, so the list
            // shows empty.
            count = mContent.size();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    @Override
    public ScenarioModel getItem(int position) {
        return mContent.get(position);
    }

    @SuppressLint("NewApi")
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        View v = convertView;
        final ScenarioModel item = mContent.get(position);

        // Layout params for button
        if (convertView == null) {
            holder = new ViewHolder();
            v = inflater.inflate(R.layout.senaryo_list_item, null);
            holder.button = (Button) v.findViewById(R.id.senaryoButton);
            // The height is applied only when the row is first created. Recycled rows keep it.
            setLayoutParam(holder.button);
            v.setTag(holder);
        } else {
            // A recycled row carries the holder stored as its tag when it was created.
            holder = (ViewHolder) v.getTag();
        }

        holder.button.setText(InterraData.getLangName(item.langID, item.name));
        holder.button.setTextSize(TypedValue.COMPLEX_UNIT_PX, SmartHomeApplication.getInstance().getResources().getDimension(R.dimen.title_text_size));
        // Setup button icon
        // For scenario there is no ON OFF selection
        {
            // Fallback icon size in pixels, used when the button's layout params cannot be read.
            int drawableSize = 80;

            try {
                // The icon is half the button height. A buttonSize of 40 gives a height of 100 and
                // a 50 px icon.
                Double size = holder.button.getLayoutParams().height * 0.5;
                drawableSize = size.intValue();
            } catch (Exception e) {
                Logger.e("Error on calculating button drawable size: " + e);
            }

            try {
                Drawable drawable;
                // API 22 and later load through Context.getDrawable; earlier levels go through
                // Resources.
                if (Build.VERSION.SDK_INT >= 22) {
                    drawable = SmartHomeApplication.getInstance().getDrawable(Tools.getResourceId(mContext, InterraData.getIconName(item.icon)));
                } else {
                    drawable = SmartHomeApplication.getInstance().getResources().getDrawable(Tools.getResourceId(mContext, InterraData.getIconName(item.icon)));
                }
                drawable.setBounds(0, 0, drawableSize, drawableSize);
                holder.button.setCompoundDrawables(drawable, null, null, null);
            } catch (Exception e) {
                // Any failure resolving or loading the icon clears the compound drawables, so a
                // recycled row does not keep the previous scenario's icon.
                Logger.e("Error on setting button drawable : " + e);
                holder.button.setCompoundDrawables(null, null, null, null);
            }
        }

        // A new listener is set on every bind, replacing the one for the row's previous item. The
        // base class's device field holds the same scenario as item.
        holder.button.setOnClickListener(new OnItemCLickListenerEx(item, holder) {

            @Override
            public void onClick(View v) {

                if (listener != null){
                    // The listener gets the scenario before the request is sent.
                    listener.onClick(device);
                }

                ScenarioRequestModel requestModel = new ScenarioRequestModel();
                requestModel.actionType = "id";
                // The scenario id is sent as a string, with actionType "id".
                requestModel.id = item.id + "";
                InterraData.sendNonBlockingScenarioRequest(requestModel, 21);
            }

        });

        return v;
    }

    private void setLayoutParam(View v) {
        ViewGroup.LayoutParams params = v.getLayoutParams();
        // Height is 2.5 times buttonSize, truncated to int. A buttonSize of 45 gives 112.
        params.height = (int) (SmartHomeApplication.buttonSize * 2.5);
        v.setLayoutParams(params);
    }

    private static class ViewHolder {
        public Button button;
    }


    /**
     * Stores the scenario and holder only, and its own onClick does nothing. The click behaviour
     * comes from the anonymous subclass created in getView.
     */
    private static class OnItemCLickListenerEx implements View.OnClickListener {

        ScenarioModel device;
        ViewHolder mHolder;

        public OnItemCLickListenerEx(ScenarioModel item, ViewHolder mHolder) {
            device = item;
            this.mHolder = mHolder;
        }

        @Override
        public void onClick(View v) {
        }
    }

    public interface OnLightListItemClickListener{
        public void onClick(ScenarioModel scenario);
    }
}
