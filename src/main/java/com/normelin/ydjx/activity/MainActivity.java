/*
 * Hosts the main screen. Four bottom tabs each swap a new fragment into the fl_content container,
 * and two more links open the suggestion and student-centre screens. selectTab keeps the tab
 * colours in step with the fragment shown, and onCreate opens the notification tab first.
 */
package com.normelin.ydjx.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.normelin.ydjx.ActivityManager;
import com.normelin.ydjx.R;
import com.normelin.ydjx.fragment.NewsFragment;
import com.normelin.ydjx.fragment.NotificationFragment;
import com.normelin.ydjx.fragment.ScheduleFragment;
import com.normelin.ydjx.fragment.StudyResualtFragment;

//主页，底部四个标签切换
public class MainActivity extends FragmentActivity implements View.OnClickListener {

    private TextView tvTabNotification;
    private TextView tvTabStudy;
    private TextView tvTabSchedule;
    private TextView tvTabNews;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Registered so ActivityManager.exit can finish it together with the other screens.
        ActivityManager.getInstance().addActivity(this);

        tvTabNotification = (TextView) findViewById(R.id.tv_tab_notification);
        tvTabStudy = (TextView) findViewById(R.id.tv_tab_study);
        tvTabSchedule = (TextView) findViewById(R.id.tv_tab_schedule);
        tvTabNews = (TextView) findViewById(R.id.tv_tab_news);
        tvTabNotification.setOnClickListener(this);
        tvTabStudy.setOnClickListener(this);
        tvTabSchedule.setOnClickListener(this);
        tvTabNews.setOnClickListener(this);
        findViewById(R.id.tv_suggest).setOnClickListener(this);
        findViewById(R.id.tv_student_center).setOnClickListener(this);

        // Runs on every creation, so after a recreation the notification tab is shown again and
        // the restored fragment is replaced by a fresh one.
        selectTab(tvTabNotification, new NotificationFragment(), "notification");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_tab_notification:
                // Each tap builds a new fragment, so tapping the tab already shown reloads it from
                // scratch.
                selectTab(tvTabNotification, new NotificationFragment(), "notification");
                break;
            case R.id.tv_tab_study:
                selectTab(tvTabStudy, new StudyResualtFragment(), "study");
                break;
            case R.id.tv_tab_schedule:
                selectTab(tvTabSchedule, new ScheduleFragment(), "schedule");
                break;
            case R.id.tv_tab_news:
                selectTab(tvTabNews, new NewsFragment(), "news");
                break;
            case R.id.tv_suggest:
                startActivity(new Intent(this, SuggestActivity.class));
                break;
            case R.id.tv_student_center:
                startActivity(new Intent(this, StudentCenterActivity.class));
                break;
        }
    }

    //切换标签
    private void selectTab(TextView tab, Fragment fragment, String tag) {
        // All four tabs are reset before one is highlighted, so exactly one tab carries the
        // highlight colour; both colours are ARGB with alpha 0xff, fully opaque.
        tvTabNotification.setTextColor(0xff666666);
        tvTabStudy.setTextColor(0xff666666);
        tvTabSchedule.setTextColor(0xff666666);
        tvTabNews.setTextColor(0xff666666);
        tab.setTextColor(0xff1e88e5);
        // replace removes whatever fragment fl_content holds and adds this one under its tag, so
        // findFragmentByTag can find it; commit runs later on the main thread, not at once.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, fragment, tag).commit();
    }
}
