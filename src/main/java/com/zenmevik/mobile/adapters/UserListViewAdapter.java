/*
 * Shows a list of users, one row per user, with the name, an active or inactive icon sized from
 * the app's button size, and edit and remove icons. Row views are recycled through a holder kept
 * in the view tag. Edit and remove clicks go to the owning activity by row position. A click on
 * the name disconnects the current session, tries to close the user-add and Wi-Fi search screens,
 * and starts a smart-home process for that user.
 */
package com.zenmevik.mobile.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.logger.Logger;
import com.zenmevik.activitylib.general.OnClickListenerSingle;
import com.zenmevik.mobile.R;
import com.zenmevik.mobile.SmartHomeApplication;
import com.zenmevik.mobile.activities.UserAddActivity;
import com.zenmevik.mobile.activities.UserListsActivity;
import com.zenmevik.mobile.activities.WifiSearchActivity;
import com.zenmevik.mobile.helpers.StartSmartHomeProcess;
import com.zenmevik.mobile.models.DataUser;

import java.util.List;

public class UserListViewAdapter extends ArrayAdapter<DataUser> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * This is the same list instance given to the superclass, so getCount and getView read the
     * entries it holds.
     */
    private List<DataUser> models;
    private UserListsActivity mainAct;

    public UserListViewAdapter(UserListsActivity act, Context context, int id, List<DataUser> list) {
        super(context, id, list);
        this.context = context;
        this.models = list;
        this.mainAct = act;

        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return models.size();
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids shift when entries are added or removed.
        return position;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final DataUser model = models.get(position);

        ViewHolder holder;
        // Inflate and bind only when there is no recycled row; a recycled row carries the holder
        // that this branch stored in its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.user_list_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.mTextView.setText(model.getUserPanelName());
        int res;
        // Only the value "1" selects the active icon; "0" or any other value selects the inactive
        // one.
        if (model.getActive().equalsIgnoreCase(String.valueOf(1))) {//1 is active and 0 is deactive!
            res = R.drawable.active_user;
        } else {
            res = R.drawable.inactive_user;
        }
        try {
            //try generate suitable size for  icon
            int iconSize = 80;
            try {
                // The icon edge is 1.5 times the app's button size, truncated: 60 gives 90, and 53
                // gives 79 (from 79.5). If this throws, the default of 80 stays.
                Double iconSizeDouble = (SmartHomeApplication.buttonSize * 1.5);
                iconSize = iconSizeDouble.intValue();
            } catch (Exception conExc) {
                Logger.e("Error on calculating icon size : " + conExc);
            }

            Drawable draw = null;
            // API 22 and up use Context.getDrawable; older versions fall back to
            // Resources.getDrawable, and the lint suppression on getView covers the newer call.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP_MR1) {
                draw = SmartHomeApplication.getInstance().getDrawable(res);
            } else {
                draw = SmartHomeApplication.getInstance().getResources().getDrawable(res);
            }
            // setCompoundDrawables draws using the drawable's current bounds, so they must be set
            // first or the icon would not appear at the chosen size.
            draw.setBounds(0, 0, iconSize, iconSize);
            holder.mTextView.setCompoundDrawables(draw, null, null, null); // Left
        } catch (Exception dExc) {
            Logger.e("Error on setting drawable : " + dExc);
        }

        // Listeners are set again on every call so a recycled row reports its current position,
        // not the one it was first built for.
        holder.mEditView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mainAct.editUser(position);
            }
        });
        holder.mRemoveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mainAct.removeUser(position);
            }
        });


        holder.mTextView.setOnClickListener(new OnClickListenerSingle<DataUser>(model) {
            @Override
            public void onClick(View v) {
                // Disconnect first, then finish the two screens; a failure finishing either one is
                // logged and the next step still runs.
                SmartHomeApplication.getInstance().sendUnregisterAndDisconnect();
                try {
                    UserAddActivity.getInstance().finish();
                } catch (Exception aExc) {
                    Logger.e("Error on finishing activitiy : " + aExc);
                }
                try {
                    WifiSearchActivity.getInstance().finish();
                } catch (Exception aExc) {
                    Logger.e("Error on finishing activitiy : " + aExc);
                }
                // this.model is the user handed to the listener's constructor above, the same
                // entry this row shows.
                new StartSmartHomeProcess(mainAct, this.model, true);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.user_name)
        TextView mTextView;
        @BindView(R.id.edit_user)
        ImageView mEditView;
        @BindView(R.id.remove_user)
        ImageView mRemoveView;

        /**
         * ButterKnife.bind fills the three annotated fields from the row view through the
         * generated binding class.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
