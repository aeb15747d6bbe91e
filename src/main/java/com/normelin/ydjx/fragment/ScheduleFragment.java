/*
 * Loads the user's timetable and shows it as a row of date tabs above an expandable list of that
 * date's lessons. onCreateView sets up the views, the queue and the stored credentials, then calls
 * LoadData; a result_code of "10000" stores the parsed days and calls showDays. showDays rebuilds
 * one clickable tab per day. Both showDays and each tab click go through showDay, which recolours
 * the tabs and binds the chosen day's lessons. dayIndex lives in the fragment, so a reload keeps
 * the previously chosen day.
 */
package com.normelin.ydjx.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.normelin.ydjx.Bean.Curriculum;
import com.normelin.ydjx.R;
import com.normelin.ydjx.adapter.ExpandScheduleAdapter;
import com.normelin.ydjx.utils.JsonUtil;
import com.normelin.ydjx.utils.NormalPostRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

//课表
public class ScheduleFragment extends Fragment {

    //日期栏
    private LinearLayout llDays;
    //当天课程
    private ExpandableListView elvSchedule;

    //课表
    private List<Curriculum> curriculumList;
    //选中的日期
    private int dayIndex = 0;

    private RequestQueue requestQueue;
    private SharedPreferences sharedPreferences;

    private String username;
    private String password;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_schedule, container, false);

        llDays = (LinearLayout) view.findViewById(R.id.ll_days);
        elvSchedule = (ExpandableListView) view.findViewById(R.id.elv_schedule);

        // A fresh queue per view, stopped again in onDestroyView after the tagged request is
        // cancelled.
        requestQueue = Volley.newRequestQueue(getActivity());

        sharedPreferences = getActivity().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        username = sharedPreferences.getString("username", "");
        password = sharedPreferences.getString("password", "");

        LoadData();
        return view;
    }

    //加载课表
    public void LoadData() {
        Map<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("password", password);

        Request<JSONObject> request = new NormalPostRequest("https://api.school.example/interfaces/homeschool/" +
                "curriculum/getcurriculum",
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e("curriculum", response.toString());
                        try {
                            if ("10000".equals(response.getString("result_code"))) {
                                curriculumList = JsonUtil.getCurriculum(response);
                                showDays();
                            } else {
                                Toast.makeText(getActivity(), "暂无课表", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getActivity(), "网路错误", Toast.LENGTH_SHORT).show();
            }
        }, params);
        // Tagging with this fragment lets onDestroyView cancel exactly the requests it sent.
        request.setTag(this);
        requestQueue.add(request);
    }

    //离开标签时取消未返回的请求，答复不再送到已移除的页面，并停止请求队列
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        requestQueue.cancelAll(this);
        requestQueue.stop();
    }

    //日期栏，点击日期显示当天课程
    private void showDays() {
        // Clears earlier tabs so a reload does not add a second set.
        llDays.removeAllViews();
        for (int i = 0; i < curriculumList.size(); i++) {
            // A final copy of i for the click listener, which cannot capture the changing loop
            // variable.
            final int index = i;
            TextView tvDay = new TextView(getActivity());
            tvDay.setText(curriculumList.get(i).getDate());
            // Padding is in raw pixels, 20 on each side.
            tvDay.setPadding(20, 20, 20, 20);
            tvDay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dayIndex = index;
                    showDay();
                }
            });
            llDays.addView(tvDay);
        }
        // Shows the current dayIndex, day 0 on first load, without waiting for a tap.
        showDay();
    }

    private void showDay() {
        // Tab i stands for curriculumList entry i, since showDays adds one tab per entry in order;
        // only the tab at dayIndex gets the highlight colour.
        for (int i = 0; i < llDays.getChildCount(); i++) {
            ((TextView) llDays.getChildAt(i)).setTextColor(i == dayIndex ? 0xff1e88e5 : 0xff666666);
        }
        // Guards a reload that returns fewer days: with dayIndex 5 and three days, no tab is
        // highlighted and the previous lesson list stays.
        if (dayIndex < curriculumList.size()) {
            elvSchedule.setAdapter(new ExpandScheduleAdapter(curriculumList.get(dayIndex).getLesson_list(), getActivity()));
        }
    }
}
