/*
 * Lists feedback items, inflating a row view only when the list offers none to recycle and caching
 * its child views in a holder stored as the view's tag. Each row shows the URL-decoded title, the
 * creation time, and a label and icon mapped from the item's status string.
 */
package com.normelin.ydjx.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.normelin.ydjx.Bean.Suggest;
import com.normelin.ydjx.R;

import java.net.URLDecoder;
import java.util.List;

public class SuggestAdapter extends BaseAdapter {
    private List<Suggest> list;
    private Activity activity;

    public SuggestAdapter(Activity activity, List<Suggest> list) {
        this.list = list;
        this.activity = activity;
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
        ViewHolder holder;
        // convertView is null only when the list has no row to recycle; otherwise the holder in
        // its tag gives the child views without another findViewById.
        if (convertView==null){
            holder = new ViewHolder();
            convertView = View.inflate(activity, R.layout.adapter_suggest,null);
            holder.ivSuggestStatus = (ImageView) convertView.findViewById(R.id.iv_suggets_status);
            holder.tvSuggestTitle = (TextView) convertView.findViewById(R.id.tv_suggets_title);
            holder.tvSuggestTime = (TextView) convertView.findViewById(R.id.tv_suggets_time);
            holder.tvSuggestStatus = (TextView) convertView.findViewById(R.id.tv_suggets_status);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The one-argument URLDecoder.decode uses the platform default charset, so "a+b%20c"
        // becomes "a b c"; a malformed percent sequence throws IllegalArgumentException.
        holder.tvSuggestTitle.setText(URLDecoder.decode(list.get(position).getTitle()));
        holder.tvSuggestTime.setText(list.get(position).getCreatedate());

        // The four checks compare against distinct strings, so at most one matches; any other
        // status leaves the label and icon as they are.
        if ("New".equals(list.get(position).getStatus())){
            holder.tvSuggestStatus.setText("未处理");
            holder.ivSuggestStatus.setImageResource(R.mipmap.untreated);
        }

        if ("Canceled".equals(list.get(position).getStatus())){
            holder.tvSuggestStatus.setText("已撤销");
            holder.ivSuggestStatus.setImageResource(R.mipmap.icon_yellow_circle);
        }

        if ("Completed".equals(list.get(position).getStatus())){
            holder.tvSuggestStatus.setText("已完成");
            holder.ivSuggestStatus.setImageResource(R.mipmap.icon_blue_circle);
        }

        if ("Processing".equals(list.get(position).getStatus())){
            holder.tvSuggestStatus.setText("处理中");
            holder.ivSuggestStatus.setImageResource(R.mipmap.icon_process);
        }
        return convertView;
    }

    /**
     * Caches the four views of one row and is kept as that row's tag.
     */
    class ViewHolder{
        ImageView ivSuggestStatus;
        TextView tvSuggestTitle;
        TextView tvSuggestTime;
        TextView tvSuggestStatus;
    }
}
