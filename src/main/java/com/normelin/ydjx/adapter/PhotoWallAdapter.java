/*
 * Shows a photo wall with one row per image URL string, loading each picture through the Universal
 * Image Loader singleton. The first row alone carries a header naming the lesson, and every row
 * shows a fixed placeholder description.
 */
package com.normelin.ydjx.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.normelin.ydjx.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.umeng.socialize.utils.Log;

import java.util.List;

public class PhotoWallAdapter extends BaseAdapter {

    private Activity activity;
    private List<String> list;
    private ImageView image;
    private String lessonName;

    public PhotoWallAdapter(Activity activity, List<String> list, String lessonName) {
        this.list = list;
        this.activity = activity;
        this.lessonName = lessonName;
        ImageLoaderConfiguration config =
                ImageLoaderConfiguration.createDefault(activity);
        ImageLoader.getInstance().init(config);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each row is inflated anew and convertView is ignored, so the header's visibility set
        // below always starts from the layout default.
        convertView = LayoutInflater.from(activity).inflate(R.layout.adapter_photo_wall, null);
        image = (ImageView) convertView.findViewById(R.id.iv_photo_wall_list_image);

        Log.e("list", list.get(position));
        // Strip escaping backslashes and the surrounding quotes
        String url = list.get(position).replaceAll("\\\\", "");
        // The stored strings keep their JSON quoting. For "a\/b.jpg" with its quotes, removing the
        // backslashes leaves "a/b.jpg", and substring(1, length - 1) drops the quotes to give
        // a/b.jpg. A string shorter than two characters after stripping makes substring throw.
        ImageLoader.getInstance().displayImage(url.substring(1, url.length() - 1), image);

        LinearLayout ll_photo_wall_list_title =
                (LinearLayout) convertView.findViewById(R.id.ll_photo_wall_list_title);
        // Only position 0 shows the header; GONE removes its space from every other row.
        if (position == 0) {
            ll_photo_wall_list_title.setVisibility(View.VISIBLE);
            TextView title = (TextView) convertView.findViewById(R.id.tv_photo_wall_list_title);
            title.setText(lessonName + "活动照片");
        }else {
            ll_photo_wall_list_title.setVisibility(View.GONE);
        }

        TextView des = (TextView) convertView.findViewById(R.id.tv_photo_wall_list_des);
        des.setText("照片描述暂时无");
        return convertView;
    }
}
