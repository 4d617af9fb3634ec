/*
 * Shows KNX listen records in a list, one table row per record with its data and destination
 * address, and passes row taps to an optional listener. The list given to the constructor or to
 * setData is kept and read directly by getCount, getItem and getView instead of ArrayAdapter's own
 * storage. Rows are recycled through a ViewHolder stored as the view tag, so findViewById runs
 * only when a row is first inflated.
 */
package com.zenmevik.activitylib.maintenance.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TableRow;
import android.widget.TextView;

import com.zenmevik.activitylib.R;
import com.zenmevik.activitylib.maintenance.consts.KNXListenModel;

import java.util.List;

public class KNXListenListAdapter extends ArrayAdapter<KNXListenModel> {

    private List<KNXListenModel> mContent;
    private OnKNXListenItemClickListener listener;
    private LayoutInflater inflater;
    public interface OnKNXListenItemClickListener{
        public void onClick(KNXListenModel item);
    }
    
    public KNXListenListAdapter(Context context, List<KNXListenModel> datas) {
        // Resource id 0 is passed because getView inflates its own layout and never uses
        // ArrayAdapter's default row.
        super(context, 0);
        setData(datas);
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setOnKNXListenItemClickListener(OnKNXListenItemClickListener listener){
        this.listener = listener;
    }
    /**
     * Only swaps the reference; the list view redraws only after notifyDataSetChanged is called.
     */
    public void setData(List<KNXListenModel> datas){
        mContent = datas;
    }

    
    @Override
    public int getCount() {
        // A null list makes size throw; the catch turns that into a count of 0, so an empty screen
        // shows instead of a crash.
        int len = 0;
        try{
            len = mContent.size();
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return len;
    }
    @Override
    public KNXListenModel getItem(int position) {
        return mContent.get(position);
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        final KNXListenModel item = mContent.get(position);
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated with no parent, so layout parameters from the item's root element are not
            // applied.
            v = inflater.inflate(R.layout.knx_listen_list_item, null);
            holder.row = (TableRow)v.findViewById(R.id.containerRow);
            holder.dataCell = (TextView)v.findViewById(R.id.data);
            holder.destAddrCell = (TextView)v.findViewById(R.id.destAddr);
            v.setTag(holder);
        } else {
            holder = (ViewHolder)v.getTag();
        }
        // Concatenating with "" always produces a String, so setText never receives a number that
        // it would treat as a resource id.
        holder.dataCell.setText("" + item.Data);
        holder.destAddrCell.setText(""+item.destAddr);
        // Only rows bound after a listener is set get a click handler; each handler captures the
        // item shown at bind time.
        if(listener != null){
            holder.row.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    listener.onClick(item);
                }
            });
        }
        return v;
    }
    
    /**
     * Static, so holders keep no reference to the adapter; one holder stays attached to each
     * recycled row view.
     */
    private static class ViewHolder {
        TableRow row;
        TextView dataCell; 
        TextView destAddrCell;
        
    }
    
}
