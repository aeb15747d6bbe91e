/*
 * Screen showing an about page: it locks portrait orientation, registers with the shared
 * ActivityManager, binds views, sets the title text and loads a bundled HTML page into a WebView.
 * Tapping the back area finishes the activity.
 */
package com.normelin.ydjx.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normelin.ydjx.ActivityManager;
import com.normelin.ydjx.R;

/**
 * 关于
 */
public class AboutActivity extends Activity {
    @Bind(R.id.web_about)
    WebView webAdout;
    @Bind(R.id.main_txt)
    TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ActivityManager.getInstance().addActivity(this);
        // Must run after setContentView so the ids resolve, and before title and webAdout are
        // used, as they are null until bound.
        ButterKnife.bind(this);
        title.setText("关于示例学堂");
        webAdout.loadUrl("file:///android_asset/about.html");
    }

    @OnClick(R.id.ll_back)
    void click() {
        finish();
    }
}
