/*
 * Renders a list of news items, choosing a one-image or three-image row layout from the number of
 * image URLs each item has. Pictures load asynchronously through the Universal Image Loader
 * singleton after backslashes are stripped from their URLs. The constructor initialises that
 * singleton and creates a Volley queue held in a static field that all instances share.
 */
package com.normelin.ydjx.adapter;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.normelin.ydjx.Bean.News;
import com.normelin.ydjx.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.List;

public class NewsAdapter extends BaseAdapter implements AbsListView.OnScrollListener {

    private List<News> newsList;
    private Activity activity;

    /**
     * These fields point at the views of whichever row getView built most recently, not at any
     * fixed row.
     */
    private ImageView ivNewsItem;
    private ImageView ivNewsItem1;
    private ImageView ivNewsItem2;
    private ImageView ivNewsItem3;
    private TextView tvNewsTitle;
    private TextView tvSource;
    private TextView tvCreateTime;

    private static RequestQueue mQueue;

    public NewsAdapter(Activity activity, List<News> newsList) {
        this.activity = activity;
        this.newsList = newsList;

        if (mQueue == null) {
            mQueue = Volley.newRequestQueue(activity.getApplicationContext());
        }

        // ImageLoader is a process-wide singleton, so this init sets the configuration used by
        // every caller of ImageLoader.getInstance().
        ImageLoaderConfiguration config = ImageLoaderConfiguration.createDefault(activity);
        ImageLoader.getInstance().init(config);
    }

    @Override
    public int getCount() {
        return newsList.size();
    }

    @Override
    public Object getItem(int position) {
        return newsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as its id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // More than one URL selects the three-image layout; zero or one URL selects the
        // single-image layout, so an item without images still gets the one-image row.
        if (newsList.get(position).getImageUrl().size() > 1) {
            convertView = LayoutInflater.from(activity)
                    .inflate(R.layout.layout_news_item2, null);
            ivNewsItem1 = (ImageView) convertView.findViewById(R.id.iv_item1);
            ivNewsItem2 = (ImageView) convertView.findViewById(R.id.iv_item2);
            ivNewsItem3 = (ImageView) convertView.findViewById(R.id.iv_item3);
        } else {
            convertView = LayoutInflater.from(activity)
                    .inflate(R.layout.layout_news_item1, null);
            ivNewsItem = (ImageView) convertView.findViewById(R.id.iv_news_item);
        }

        tvNewsTitle = (TextView) convertView.findViewById(R.id.tv_news_title);
        tvSource = (TextView) convertView.findViewById(R.id.tv_source);
        tvCreateTime = (TextView) convertView.findViewById(R.id.tv_create_time);

        tvNewsTitle.setText(newsList.get(position).getHeadline());
        tvSource.setText(newsList.get(position).getSource().trim());
        tvCreateTime.setText(newsList.get(position).getCreateTime());

        // Images are routed by count. With 2 URLs, URL 0 goes to iv_item3, URL 1 goes to iv_item2,
        // and iv_item1 is hidden. With 3 or more, URL 2 also goes to iv_item1 and any URL after
        // the third is ignored. With none, nothing is loaded.
        if (newsList.get(position).getImageUrl().size() != 0) {
            if (newsList.get(position).getImageUrl().size() == 1) {
                // Image URLs arrive with escaped slashes
                ImageLoader.getInstance().displayImage(newsList.get(position).getImageUrl().get(0).replaceAll("\\\\", ""), ivNewsItem);

            } else {
                // In this branch the list holds at least two URLs, so the first two images are
                // always loaded here.
                if (newsList.get(position).getImageUrl().size() >= 2) {

                    ImageLoader.getInstance().displayImage(newsList.get(position).getImageUrl().get(0).replaceAll("\\\\", ""), ivNewsItem3);
                    ImageLoader.getInstance().displayImage(newsList.get(position).getImageUrl().get(1).replaceAll("\\\\", ""), ivNewsItem2);
                }

                if (newsList.get(position).getImageUrl().size() >= 3) {

                    ImageLoader.getInstance().displayImage(newsList.get(position).getImageUrl().get(2).replaceAll("\\\\", ""), ivNewsItem1);
                } else {
                    // INVISIBLE keeps the third slot's space, so the two shown images stay in
                    // place.
                    ivNewsItem1.setVisibility(View.INVISIBLE);
                }
            }
        }
        return convertView;
    }


    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    /**
     * Decodes a drawable resource into a Bitmap with BitmapFactory, which returns null if the
     * resource cannot be decoded.
     */
    public static Bitmap getBitmapFromResources(Activity act, int resId) {
        Resources res = act.getResources();
        return BitmapFactory.decodeResource(res, resId);
    }
}
