/*
 * Shows a growth record as a horizontal strip of weeks, one per lesson, with the selected week's
 * knowledge points below. onCreate parses the lessons passed in the "courseDetail" extra, labels
 * them by week, and opens on the lesson whose id matches the "lessonId" extra. Both the first
 * selection and later taps go through selectWeek, which marks the week in WeekRecyclerAdapter,
 * empties the lower list and calls loadKnowledgePoints. A successful reply stores the
 * KnowledgePoint on that lesson and binds a WeekExpandableAdapter over it.
 */
package com.normelin.ydjx.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.normelin.ydjx.ActivityManager;
import com.normelin.ydjx.Bean.KnowledgePoint;
import com.normelin.ydjx.Bean.LessonItem;
import com.normelin.ydjx.R;
import com.normelin.ydjx.adapter.WeekExpandableAdapter;
import com.normelin.ydjx.adapter.WeekRecyclerAdapter;
import com.normelin.ydjx.utils.JsonUtil;
import com.normelin.ydjx.utils.NormalPostRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 周列表：上方为每周一课的列表，下方为所选一周的知识点、课堂表现和班级相册
 */
public class WeekNumberActivity extends Activity {

    private RecyclerView recyclerView;
    private ExpandableListView expandableListView;

    /**
     * Holds the selected week index used for highlighting; selectWeek keeps it in step with the
     * lower list.
     */
    private WeekRecyclerAdapter recyclerAdapter;

    //课程列表
    private List<LessonItem> lessonItems;

    private RequestQueue requestQueue;
    private String username;
    /**
     * Read once in onCreate and sent with every week's request.
     */
    private String password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_week_number);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ActivityManager.getInstance().addActivity(this);

        ((TextView) findViewById(R.id.main_txt)).setText("成长记录");
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.week_recycler);
        expandableListView = (ExpandableListView) findViewById(R.id.week_expandable);

        requestQueue = Volley.newRequestQueue(this);
        SharedPreferences sharedPreferences = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        username = sharedPreferences.getString("username", "");
        password = sharedPreferences.getString("password", "");

        Intent intent = getIntent();
        // May be null; then no lesson matches and week 1 is shown.
        String lessonId = intent.getStringExtra("lessonId");
        lessonItems = JsonUtil.getLessonItemFormJsonString(intent.getStringExtra("courseDetail"));

        //周列表，选中 lessonId 那一周
        ArrayList<String> weeks = new ArrayList<>();
        // Stays 0 when no id matches; with several matches the last one wins, since the loop never
        // breaks.
        int position = 0;
        for (int i = 0; i < lessonItems.size(); i++) {
            // Labels are one-based: the lesson at index 0 is "第1周" and index 2 is "第3周".
            weeks.add("第" + (i + 1) + "周");
            if (lessonItems.get(i).getLessonId().equals(lessonId)) {
                position = i;
            }
        }

        recyclerAdapter = new WeekRecyclerAdapter(this, weeks, lessonItems);
        recyclerAdapter.setOnItemClickListener(new WeekRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tapped index is used directly on lessonItems, which works because weeks and
                // lessonItems were built with equal length.
                selectWeek(position);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(recyclerAdapter);

        // Selection runs before the scroll, and the strip scrolls so that an initial week far to
        // the right is visible.
        selectWeek(position);
        recyclerView.scrollToPosition(position);
    }

    //选中一周并加载它的知识点
    public void selectWeek(int position) {
        recyclerAdapter.setPosition(position);
        // Redraws every week so the old highlight clears and the new one shows.
        recyclerAdapter.notifyDataSetChanged();
        // Empties the lower list until the new week's reply arrives; the cast picks the
        // ExpandableListView overload, since a bare null would be ambiguous with the ListAdapter
        // one.
        expandableListView.setAdapter((ExpandableListAdapter) null);
        loadKnowledgePoints(position);
    }

    /**
     * position is final so the reply callbacks can use it to find the lesson the request was made
     * for.
     */
    public void loadKnowledgePoints(final int position) {
        //请求参数
        Map<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("password", password);
        params.put("lessonid", lessonItems.get(position).getLessonId());

        Request<JSONObject> request = new NormalPostRequest("https://api.school-host.example/interfaces/homeschool/" +
                "growthrecord/getknowledgepoints",
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            if ("10000".equals(response.getString("result_code"))) {
                                KnowledgePoint knowledgePoint = JsonUtil.getKnowledgePoint(response);
                                // Keeps the parsed points on the lesson, and the adapter receives
                                // the whole lesson list plus this index.
                                lessonItems.get(position).setKnowledgePoints(knowledgePoint);
                                WeekExpandableAdapter expandableAdapter = new WeekExpandableAdapter(WeekNumberActivity.this,
                                        (ArrayList) knowledgePoint.getSubjects(), knowledgePoint, lessonItems, position);
                                expandableListView.setAdapter(expandableAdapter);
                            } else {
                                // Any other code leaves the lower list empty, as selectWeek left
                                // it.
                                Toast.makeText(WeekNumberActivity.this, "暂无数据", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(WeekNumberActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
            }
        }, params);
        requestQueue.add(request);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        requestQueue.stop();
    }
}
