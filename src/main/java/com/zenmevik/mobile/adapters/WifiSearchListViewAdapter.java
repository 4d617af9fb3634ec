/*
 * Shows the entries found by a Wi-Fi search, one row per entry. Each row holds the project name,
 * the block and residence, and the local and remote address with the port. Rows are recycled: the
 * three text views are looked up once per inflated row and cached in a holder stored in the view
 * tag.
 */
package com.zenmevik.mobile.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zenmevik.mobile.R;
import com.zenmevik.mobile.activities.WifiSearchActivity;
import com.zenmevik.mobile.wifisearch.SIDPModel;

import java.util.List;

public class WifiSearchListViewAdapter extends ArrayAdapter<SIDPModel> {

    private static class ViewHolder {
        public TextView projectname;
        public TextView blockresidance;
        public TextView networkinfo;
    }

    Context context;
    LayoutInflater inflater;
    List<SIDPModel> dataset;
    WifiSearchActivity mainAct;

    public WifiSearchListViewAdapter(WifiSearchActivity act, Context context, int id, List<SIDPModel> list) {
        super(context, id, list);
        this.context = context;
        this.dataset = list;
        this.mainAct = act;

        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Reads the same list that was given to the superclass.
        return dataset.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SIDPModel model = dataset.get(position);
        ViewHolder viewHolder;

        // findViewById runs only for newly inflated rows; recycled rows reuse the cached views.
        if(convertView == null) {
            convertView = inflater.inflate(R.layout.wifi_search_list_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.projectname = (TextView) convertView.findViewById(R.id.tv_projectname);
            viewHolder.blockresidance = (TextView) convertView.findViewById(R.id.tv_blockresidance);
            viewHolder.networkinfo = (TextView) convertView.findViewById(R.id.tv_networkinfo);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder)convertView.getTag();
        }

        viewHolder.projectname.setText(model.projectName);
        // String concatenation prints "null" for any missing part; block "A" and residence "12"
        // show as "A / 12".
        viewHolder.blockresidance.setText(model.blockName + " / " + model.residenceName);

        viewHolder.networkinfo.setText(model.localIP + " / " + model.remoteIP + " : "+model.port);

        return convertView;
    }
}
