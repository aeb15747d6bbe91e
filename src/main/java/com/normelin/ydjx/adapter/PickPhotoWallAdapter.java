/*
 * Feeds a grid of photo paths to image views, loading each one through the shared Universal Image
 * Loader instance.
 */
package com.normelin.ydjx.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.normelin.ydjx.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

/**
 * 分享选择照片的网格，每项一张照片和一个复选框 pick_photo_wall_item_cb
 */
public class PickPhotoWallAdapter extends BaseAdapter {

    private Activity activity;
    private ArrayList<String> list;

    public PickPhotoWallAdapter(Activity activity, ArrayList<String> list) {
        this.activity = activity;
        this.list = list;
        ImageLoaderConfiguration config =
                ImageLoaderConfiguration.createDefault(activity);
        // Initialises the global ImageLoader with default settings from this activity before any
        // getView call needs it.
        ImageLoader.getInstance().init(config);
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
        // 复用convertView，保留复选框的选中状态
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.adapter_pick_photo_wall, null);
        }
        ImageView image = (ImageView) convertView.findViewById(R.id.iv_pick_photo_wall_item);
        // 去掉首尾的引号和转义的反斜杠
        String pic = list.get(position).replaceAll("\\\\", "");
        // Drops the first and last characters, so a stored entry /sdcard/a.jpg wrapped in quotes
        // becomes /sdcard/a.jpg; every entry therefore needs at least two characters.
        ImageLoader.getInstance().displayImage(pic.substring(1, pic.length() - 1), image);
        return convertView;
    }
}
