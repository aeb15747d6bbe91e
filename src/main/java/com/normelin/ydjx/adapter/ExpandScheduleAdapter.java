/*
 * Shows one group row per lesson with six fixed detail rows under it, and lets the user ask for or
 * cancel leave for a lesson over HTTP. Each group row shows the lesson name, its time range and a
 * leave tag. Child rows 0 to 5 show the type, the address, two reminder spinners, the remark and a
 * leave button. A click on that button calls askLeave or sickLeave, which post the stored
 * credentials and the lesson item id through a Volley queue that every instance shares. On a
 * success code, setLeave flips the lesson's leave flag in the shared list and notifyDataSetChanged
 * rebuilds the rows, so the tag and the button's label and action switch together.
 */
package com.normelin.ydjx.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.normelin.ydjx.Bean.Lesson;
import com.normelin.ydjx.R;
import com.normelin.ydjx.utils.NormalPostRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ExpandScheduleAdapter extends BaseExpandableListAdapter {

    /**
     * Owned by the caller and kept by reference; setLeave changes its Lesson elements in place, so
     * the caller's objects see the new leave flag too.
     */
    private List<Lesson> lessonList;
    private Activity activity;
    private LinearLayout llTimeSelector;
    private Spinner spNotiTime;
    private String[] notiTimeArr;
    private String notiTime;

    /**
     * Static, so all adapter instances share one queue; it is created once, by the first
     * constructor call, from the application context rather than the Activity.
     */
    private static RequestQueue requestQueue;
    private SharedPreferences sharedPreferences;

    /**
     * Read once in the constructor, so later changes to the "userInfo" preferences are not seen by
     * an adapter that already exists.
     */
    private String username;
    private String password;
    private SharedPreferences.Editor editor;

    public ExpandScheduleAdapter(List<Lesson> lessonList, Activity activity) {
        this.lessonList = lessonList;
        this.activity = activity;

        // Missing keys yield empty strings, which the leave requests then send unchanged as
        // parameters.
        sharedPreferences = activity.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        username = sharedPreferences.getString("username", "");
        password = sharedPreferences.getString("password", "");

        // Six slots, one per end-of-class reminder choice; child row 3 fills them.
        notiTimeArr = new String[6];
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(activity.getApplicationContext());
        }
    }


    @Override
    public int getGroupCount() {
        return lessonList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every lesson gets exactly six children, matching switch cases 0 to 5 in getChildView, so
        // changing this count means adding or removing a case there.
        return 6;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // All ids are 0 and hasStableIds is false, so the list cannot match rows across data
        // changes by id.
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup groupView) {

        // A fresh view is inflated on every call and convertView is not reused, so after
        // notifyDataSetChanged each group row is rebuilt from the current lesson data.
        convertView = LayoutInflater.from(activity).inflate(R.layout.expan_course_item, null);
        TextView tv_course_title = (TextView) convertView.findViewById(R.id.tv_course_title);
        TextView tv_course_time = (TextView) convertView.findViewById(R.id.tv_course_time);
        TextView tag_vacation = (TextView) convertView.findViewById(R.id.tag_vacation);
        ImageView expGroupArrow = (ImageView) convertView.findViewById(R.id.expandable_group_arrow);

        tv_course_title.setText(lessonList.get(groupPosition).getLesson_name());

        // Times are "yyyy-MM-dd HH:mm..." strings; only the time-of-day part is shown
        tv_course_time.setText("上课时间：" + lessonList.get(groupPosition).getLesson_start_time().substring(11) + "-" + lessonList.get(groupPosition).getLesson_over_time().substring(11));

        // INVISIBLE rather than GONE keeps the tag's space, so the row layout does not shift when
        // the leave state changes.
        if (lessonList.get(groupPosition).isleave()) {
            tag_vacation.setVisibility(View.VISIBLE);
        } else {
            tag_vacation.setVisibility(View.INVISIBLE);
        }
        // The arrow follows the expansion state passed in by the list, pointing up while the group
        // is open.
        if (isExpanded) {
            expGroupArrow.setImageResource(R.mipmap.week_arrow_up);
        } else {
            expGroupArrow.setImageResource(R.mipmap.week_arrow_down);
        }
        return convertView;
    }

    /**
     * Holds the most recently built child view; each getChildView call overwrites it and then
     * returns it.
     */
    View v;

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup groupView) {

        // The child position alone picks the layout and content; for example, position 5 is always
        // the leave button, whatever the lesson.
        switch (childPosition) {

            case 4:
                v = LayoutInflater.from(activity).inflate(R.layout.expan_course_item_child, null);
                TextView tv_title_child = (TextView) v.findViewById(R.id.tv_title_child);
                TextView tv_child_name = (TextView) v.findViewById(R.id.tv_child_name);

                tv_child_name.setText(lessonList.get(groupPosition).getLesson_remark());
                tv_title_child.setText("备        注：");
                break;
            case 3:
                v = LayoutInflater.from(activity).inflate(R.layout.expan_course_item_child1, null);
                TextView tv_title_child_class = (TextView) v.findViewById(R.id.tv_title_child_class);
                tv_title_child_class.setText("下课提醒：");

                // Refilled every time row 3 is built; the array belongs to the adapter, so the
                // spinner in every expanded group reads the same six labels.
                notiTimeArr[0] = "下课前10分钟";
                notiTimeArr[1] = "下课前20分钟";
                notiTimeArr[2] = "下课前30分钟";
                notiTimeArr[3] = "下课前1小时";
                notiTimeArr[4] = "下课前1.5小时";
                notiTimeArr[5] = "下课前2小时";
                ArrayAdapter<String> adapter = new SpArrayAdapter(activity, notiTimeArr);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                // spNotiTime is reassigned by both reminder rows, so afterwards it refers to the
                // spinner of whichever of rows 2 and 3 was built last.
                spNotiTime = (Spinner) v.findViewById(R.id.sp_noti_time);
                spNotiTime.setAdapter(adapter);
                break;
            case 2:
                v = LayoutInflater.from(activity).inflate(R.layout.expan_course_item_child1, null);
                llTimeSelector = (LinearLayout) v.findViewById(R.id.ll_time_selector);

                // Start-of-class reminder choices, built as a new local array on each call, unlike
                // notiTimeArr.
                String[] arr = {
                        "上课前10分钟",
                        "上课前20分钟",
                        "上课前30分钟",
                        "上课前1小时",
                        "上课前1.5小时",
                        "上课前2小时"
                };
                ArrayAdapter<String> startAdapter = new SpArrayAdapter(activity, arr);
                startAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spNotiTime = (Spinner) v.findViewById(R.id.sp_noti_time);
                spNotiTime.setAdapter(startAdapter);
                break;
            case 1:
                v = LayoutInflater.from(activity).inflate(R.layout.expan_course_item_child, null);
                TextView tv_title_child2 = (TextView) v.findViewById(R.id.tv_title_child);
                TextView tv_child_name1 = (TextView) v.findViewById(R.id.tv_child_name);
                tv_child_name1.setText(lessonList.get(groupPosition).getAddress());

                tv_title_child2.setText("上课地址：");
                break;
            case 0:
                v = LayoutInflater.from(activity).inflate(R.layout.expan_course_item_child, null);

                TextView tv_title_child1 = (TextView) v.findViewById(R.id.tv_title_child);
                TextView tv_child_name2 = (TextView) v.findViewById(R.id.tv_child_name);

                tv_child_name2.setText(lessonList.get(groupPosition).getLesson_type());

                break;
            case 5:
                v = LayoutInflater.from(activity).inflate(R.layout.expan_course_item_child2, null);

                final TextView tv_ask_leave = (TextView) v.findViewById(R.id.ask_leave);
                tv_ask_leave.setClickable(true);
                // The background, label and action come from the current isleave flag: a lesson
                // already on leave gets the cancel-leave action, and any other lesson gets the
                // ask-leave action.
                if (lessonList.get(groupPosition).isleave()) {
                    tv_ask_leave.setBackgroundResource(R.mipmap.bg_btn_exst);
                    tv_ask_leave.setText("销假");
                    tv_ask_leave.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // groupPosition is final so the listener can capture it; the lesson id
                            // is read from the list at click time, not at build time.
                            sickLeave(lessonList.get(groupPosition).getLesson_item_id());
                        }
                    });
                } else {

                    tv_ask_leave.setBackgroundResource(R.mipmap.bg_sure);
                    tv_ask_leave.setText("请假");
                    tv_ask_leave.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            askLeave(lessonList.get(groupPosition).getLesson_item_id());
                        }
                    });
                }
                break;
            default:
                break;
        }
        return v;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are not selectable; the leave button reacts through its own click listener
        // instead.
        return false;
    }


    /**
     * Posts the username, password and lesson item id as form parameters. Volley hands the JSON
     * reply to the listener, where each known result_code shows a toast and only "10000" also
     * marks the lesson as on leave.
     */
    public void askLeave(String curriculumid) {

        editor = sharedPreferences.edit();
        Map<String, String> params = new HashMap<String, String>();
        params.put("username", username);
        params.put("password", password);
        params.put("curriculumid", curriculumid);
        String url = "https://api.school.example/interfaces/homeschool/leave/askForLeave";
        Request<JSONObject> request = new NormalPostRequest(
                url,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        try {
                            // Each check reads result_code again. If the key is missing, getString
                            // throws, the catch only prints the trace, and no toast appears. A
                            // code other than the four listed also shows nothing.
                            if (("40000").equals(jsonObject.getString("result_code"))) {
                                Toast.makeText(activity, "课程已过期", Toast.LENGTH_SHORT).show();
                            }
                            if (("30000").equals(jsonObject.getString("result_code"))) {
                                Toast.makeText(activity, "重复请假", Toast.LENGTH_SHORT).show();
                            }
                            if (("20000").equals(jsonObject.getString("result_code"))) {
                                Toast.makeText(activity, "没查到课表或用户", Toast.LENGTH_SHORT).show();
                            }
                            if (("10000").equals(jsonObject.getString("result_code"))) {
                                Toast.makeText(activity, "请假成功", Toast.LENGTH_SHORT).show();
                                setLeave(curriculumid, true);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Any network or HTTP failure shows one generic toast and leaves the lesson's
                // state unchanged.
                Toast.makeText(activity, "网络请求异常", Toast.LENGTH_SHORT).show();
            }
        }, params);
        requestQueue.add(request);
    }

    /**
     * Cancels leave for a lesson: it posts the username and lesson item id, and on code "10000" it
     * clears the lesson's leave flag.
     */
    public void sickLeave(String curriculumid) {

        editor = sharedPreferences.edit();
        Map<String, String> params = new HashMap<String, String>();
        params.put("username", username);
        params.put("curriculumid", curriculumid);
        Log.e("params", params.toString());
        String url = "https://api.school.example/interfaces/homeschool/leave/sickLeave";
        Request<JSONObject> request = new NormalPostRequest(
                url,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        try {
                            // The code here is read from the "result" key; a response without it
                            // throws JSONException and shows no toast.
                            if (("40000").equals(jsonObject.getString("result"))) {
                                Toast.makeText(activity, "课程已过期", Toast.LENGTH_SHORT).show();
                            }
                            if (("30000").equals(jsonObject.getString("result"))) {
                                Toast.makeText(activity, "已超过上课结束时间", Toast.LENGTH_SHORT).show();
                            }
                            if (("20000").equals(jsonObject.getString("result"))) {
                                Toast.makeText(activity, "没有查到请假信息", Toast.LENGTH_SHORT).show();
                            }
                            if (("10000").equals(jsonObject.getString("result"))) {
                                Toast.makeText(activity, "成功销假", Toast.LENGTH_SHORT).show();
                                setLeave(curriculumid, false);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Toast.makeText(activity, "网络请求异常", Toast.LENGTH_SHORT).show();
            }
        }, params);
        requestQueue.add(request);
    }

    //请假、销假成功后更新该课的状态
    private void setLeave(String curriculumid, boolean leave) {
        // Every lesson whose item id equals curriculumid is updated, so lessons sharing an id flip
        // together; equals is called on curriculumid, so it must not be null.
        for (Lesson lesson : lessonList) {
            if (curriculumid.equals(lesson.getLesson_item_id())) {
                lesson.setIsleave(leave);
            }
        }
        // Makes the list call getGroupView and getChildView again, which redraws the leave tag and
        // swaps the button between asking for and cancelling leave.
        notifyDataSetChanged();
    }
}
