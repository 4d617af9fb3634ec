package com.zenmevik.mobile.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zenmevik.commonlibrary.message.MessageModel;
import com.zenmevik.commonlibrary.message.MessageUserModel;
import com.zenmevik.mobile.R;
import com.zenmevik.mobile.data.InterraData;

import java.util.List;

/**
 * One row per message user: name, tag and its messages, one line each ("date time content"),
 * newest first.
 */
public class MessageListAdapter extends ArrayAdapter<MessageUserModel> {

    private static class ViewHolder {
        public TextView name;
        public TextView tag;
        public TextView messages;
    }

    private List<MessageUserModel> mContent;
    private LayoutInflater inflater;

    public MessageListAdapter(Context context, List<MessageUserModel> datas) {
        super(context, 0);
        setData(datas);
        inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list; each user's messages are sorted in place, newest first, as
     * MessageRefreshController orders them. The adapter is not notified here.
     */
    public void setData(List<MessageUserModel> datas) {
        for (MessageUserModel user : datas) {
            if (user.messages != null) {
                InterraData.MRC.shortModels(user.messages);
            }
        }
        mContent = datas;
    }

    @Override
    public int getCount() {
        return mContent.size();
    }

    @Override
    public MessageUserModel getItem(int position) {
        return mContent.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MessageUserModel item = mContent.get(position);
        ViewHolder viewHolder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.mesajlar_list_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.name = (TextView) convertView.findViewById(R.id.messageUserName);
            viewHolder.tag = (TextView) convertView.findViewById(R.id.messageUserTag);
            viewHolder.messages = (TextView) convertView.findViewById(R.id.messageUserMessages);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.name.setText(item.name);
        viewHolder.tag.setText(item.title);
        String messages = "";
        if (item.messages != null) {
            for (MessageModel message : item.messages) {
                messages += (messages.isEmpty() ? "" : "\n") + message.date + " " + message.time + " " + message.content;
            }
        }
        viewHolder.messages.setText(messages);

        return convertView;
    }
}
