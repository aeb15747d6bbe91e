/*
 * Binds a list of notifications to rows showing headline, creation time and source, reusing the
 * row views the ListView hands back.
 */
package com.normelin.ydjx.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.normelin.ydjx.Bean.Notification;
import com.normelin.ydjx.R;

import java.util.List;

//通知列表适配器，每行显示标题、时间和来源
public class NotificationAdapter extends BaseAdapter {

    private Activity activity;
    /**
     * Kept by reference, so a caller that changes this list must call notifyDataSetChanged for the
     * rows to follow.
     */
    private List<Notification> list;

    public NotificationAdapter(Activity activity, List<Notification> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating against the parent with attachToRoot false gives the row the parent's
            // layout params and leaves attaching it to the ListView.
            convertView = activity.getLayoutInflater().inflate(R.layout.adapter_notification, parent, false);
        }
        Notification notification = list.get(position);
        ((TextView) convertView.findViewById(R.id.notification_headline)).setText(notification.getHeadline());
        ((TextView) convertView.findViewById(R.id.notification_time)).setText(notification.getCreateTime());
        ((TextView) convertView.findViewById(R.id.notification_source)).setText(notification.getSource());
        return convertView;
    }
}
