/*
 * Lists site management entries as icon buttons that open a web view for the entry's address.
 * sortData sorts the caller's list in place by ascending viewOrder and keeps that reference for
 * getCount, getItem and getView. Each button carries its model as its tag. A tap plays a short
 * animation, and when it ends the connection is checked. If connected, WebViewActivity starts with
 * a URL built from the current connection status; otherwise a network-failure toast is shown.
 * getServerURL picks the model's local or remote address according to NetworkManage.CONNECT_STATUS
 * and appends a value derived from the application's serverIP.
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
import android.widget.Toast;

import com.orhanobut.logger.Logger;
import com.zenmevik.commonlibrary.models.SiteManagementModel;
import com.zenmevik.core.utils.IPUtils;
import com.zenmevik.mobile.R;
import com.zenmevik.mobile.SmartHomeApplication;
import com.zenmevik.mobile.activities.WebViewActivity;
import com.zenmevik.mobile.controller.NetworkManage;
import com.zenmevik.mobile.data.InterraData;
import com.zenmevik.mobile.enums.ConnectionStatus;
import com.zenmevik.mobile.fragments.SiteManagementFragment;
import com.zenmevik.mobile.utils.Tools;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

@SuppressLint("NewApi")
public class SiteManagementAdapter extends ArrayAdapter<SiteManagementModel> {

    /**
     * Same list object passed to sortData, after in-place sorting.
     */
    private List<SiteManagementModel> mContent;
    private Context activity;
    private LayoutInflater inflater;
    int colorIndex = 1;

    public SiteManagementAdapter(Context context, SiteManagementFragment fragment,List<SiteManagementModel> datas) {
        super(context, 0);
        activity = context;
        sortData(datas);
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    
    public void sortData(List<SiteManagementModel> datas) {
    	  // A null list makes Collections.sort throw, including when called from the constructor.
    	  Collections.sort(datas, new SiteManageViewOrderComparator());
          mContent = datas;
	}

    public static class SiteManageViewOrderComparator implements Comparator<SiteManagementModel> {
    	public int compare(SiteManagementModel p1, SiteManagementModel p2)
    	{
    		// Ascending viewOrder. Ties return 0 and keep their relative order in the stable sort.
    		return p1.viewOrder > p2.viewOrder ? 1 : (p1.viewOrder < p2.viewOrder) ? -1 : 0 ;
    	}

    }

    @Override
    public int getCount() {
    	int count = 0;
        try {
        	// With null content the error is logged and 0 is returned, so nothing is shown.
        	count = mContent.size();
		} catch (Exception e) {
            Logger.e("Error : " + e);
		}
        return count;
    }

    @Override
    public SiteManagementModel getItem(int position) {
        return mContent.get(position);
        
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        View v = convertView;
        final SiteManagementModel item = mContent.get(position);

        // Layout params for button
        if (convertView == null) {

            holder = new ViewHolder();
            v = inflater.inflate(R.layout.sitemanagement_list_item, null);
            
            holder.button = (Button) v.findViewById(R.id.siteManageButton);
            // The height is set once, when the row is created. Recycled rows take the else branch
            // and keep it.
            setLayoutParam(holder.button);

            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }

        
        holder.button.setText(InterraData.getLangName(item.langId, item.name));
        holder.button.setTextSize(TypedValue.COMPLEX_UNIT_PX, SmartHomeApplication.getInstance().getResources().getDimension(R.dimen.title_text_size));
        // The model is stored as the button's tag. The click handler reads the tag when the
        // animation ends, so it opens whatever item the button shows at that moment.
        holder.button.setTag(item);


        // Setup button icon
        
        {
        	
        	int drawableSize = 80;
        	
        	try {
        		// The icon is half the button height, so 112 gives 56. It stays 80 if the layout
        		// params cannot be read.
        		Double size = holder.button.getLayoutParams().height  *  0.5;
        		drawableSize = size.intValue();
        	} catch (Exception e) {
                Logger.e("Error on calculating button size : " + e);
			}
            
        	try {
                Drawable drawable;
                // API 22 and later use Context.getDrawable; older levels use
                // Resources.getDrawable.
                if (Build.VERSION.SDK_INT >= 22) {
                    drawable = SmartHomeApplication.getInstance().getDrawable(Tools.getResourceId(activity, 
                    		InterraData.getIconName(item.icon)));
                } else {
                    drawable = SmartHomeApplication.getInstance().getResources().getDrawable(Tools.getResourceId(activity, InterraData.getIconName(item.icon)));
                }

            drawable.setBounds( 0, 0, drawableSize, drawableSize );
            holder.button.setCompoundDrawables( drawable, null, null, null );
        	} catch (Exception e) {
                Logger.e("Error on setting button size and drawable: " + e);
                // Clearing the drawables on failure keeps a reused button from showing the
                // previous entry's icon.
                holder.button.setCompoundDrawables( null, null, null, null );
        	}
        }

        final ViewHolder finalHolder = holder ;
        holder.button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {

                // The web view is not opened at tap time. Everything waits for the animation to
                // end.
                Animation animation = AnimationUtils.loadAnimation(SmartHomeApplication.getInstance(), R.anim.grid_btn_amim_1);

                animation.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation arg0) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation arg0) {
                    }

                    @Override
                    public void onAnimationEnd(Animation arg0) {
                        SiteManagementModel model = (SiteManagementModel)finalHolder.button.getTag();
                    	// The connection is checked when the animation ends, not when the button
                    	// is tapped.
                    	if(SmartHomeApplication.getInstance().checkConnection())
                    	{
                    		openUrl(model);
                    	}else{
                    		Toast.makeText(activity, R.string.networkFailed, Toast.LENGTH_SHORT).show();
                    	}
                    }
                });

                v.startAnimation(animation);
            }

        });

        return v;
    }

    

    /**
     * Passes the URL under "itemLocation" and the localised name under "name". When getServerURL
     * returns null, the "itemLocation" extra is null. Exceptions are logged, not propagated.
     */
    private void openUrl(SiteManagementModel model) {
    	try {
    		String URL = getServerURL(model);
    		 Intent intent = new Intent(activity, WebViewActivity.class);
             intent.putExtra("itemLocation", URL);
             intent.putExtra("name", InterraData.getLangName(model.langId, model.name));
             activity.startActivity(intent);
		} catch (Exception e) {
            Logger.e("Error on opening web activity : " + e);
		}
       
	}
    
    /**
     * Builds the address plus "/" plus IPUtils.getIP_from_Host(serverIP). For INTERNAL_CONNECTION
     * that is localIP + "/" + that value; for EXTERNAL_CONNECTION it is remoteIP + "/" + that
     * value.
     */
    private String getServerURL(SiteManagementModel cam)
	{
		String URL = null;
		// A null model returns null. Any status other than the two handled cases also leaves URL
		// null.
		if (cam != null)
		{

			ConnectionStatus status = NetworkManage.CONNECT_STATUS;
            switch (status) {
                case INTERNAL_CONNECTION:
                    URL = cam.localIP + "/" + IPUtils.getIP_from_Host(SmartHomeApplication.getInstance().serverIP);
                    break;
                case EXTERNAL_CONNECTION:
                    URL = cam.remoteIP + "/" + IPUtils.getIP_from_Host(SmartHomeApplication.getInstance().serverIP);
                    break;
            }
			
		}
		return URL;
	}
    
    private void setLayoutParam(View v) {
        ViewGroup.LayoutParams params = v.getLayoutParams();
        // Height is 2.5 times buttonSize, truncated to int. A buttonSize of 40 gives 100.
        params.height = (int) (SmartHomeApplication.buttonSize * 2.5);
        v.setLayoutParams(params);
    }

    private static class ViewHolder {
        public Button button;
    }

}
