/*
 * Shows one feedback item passed in by intent and lets the user withdraw or rate it. onCreate
 * reads the stored credentials and the Suggest, then fills the title, time and status label. It
 * uses the status and the item's age to decide whether tvCancel appears and whether it acts as
 * withdraw or evaluate. InitData then fetches the body, index and any existing rating from the
 * server. click sends tvCancel either to cancel, which posts a withdrawal and finishes with result
 * 3, or to EvaluateActivity, whose result code 123 triggers a reload; results sent back to the
 * caller carry the list position received as pointer.
 */
package com.normelin.ydjx.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.normelin.ydjx.ActivityManager;
import com.normelin.ydjx.Bean.Suggest;
import com.normelin.ydjx.R;
import com.normelin.ydjx.utils.NormalPostRequest;

import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SuggestDetailActivity extends Activity {

    @Bind(R.id.tv_title_suggest)
    TextView suggestTitle;

    @Bind(R.id.post_title)
    TextView title;
    @Bind(R.id.post_time)
    TextView time;
    @Bind(R.id.deal_status)
    TextView status;
    @Bind(R.id.post_content)
    TextView content;
    @Bind(R.id.deal_status1)
    TextView schoolDeal;


//评论内容
    @Bind(R.id.ev_content)
    TextView evContent;
    @Bind(R.id.rb1)
    RadioButton r1;
    @Bind(R.id.rb2)
    RadioButton r2;
    @Bind(R.id.rb3)
    RadioButton r3;
    @Bind(R.id.rb4)
    RadioButton r4;
    @Bind(R.id.rb5)
    RadioButton r5;
    @Bind(R.id.rdg)
    RadioGroup rd;


    @Bind(R.id.tv_cancel)
    TextView tvCancel;
    @Bind(R.id.llllll)
    LinearLayout llEvaluate;

    /**
     * Item shown here, taken from the intent in onCreate; its status, complaint id and title drive
     * every later decision and request, so it must be non-null before the first setText.
     */
    private Suggest suggest;
    private RequestQueue requestQueue;
    private SharedPreferences sharedPreferences;
    private String userName;
    private String passWord;
    /**
     * List position received from the caller, 1 when the extra is absent, and handed back as the
     * position extra with result codes 3 and 5.
     */
    private int pointer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggest_detail);
        //禁止屏幕旋转
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //activity 管理
        ActivityManager.getInstance().addActivity(this);
        //绑定
        ButterKnife.bind(this);

        // One queue per activity instance, used by both InitData and cancel and stopped in
        // onDestroy.
        requestQueue = Volley.newRequestQueue(this);
        //获取密码
        sharedPreferences = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        // Credentials are read once here and sent in the parameter map of both InitData and
        // cancel.
        userName = sharedPreferences.getString("username", " ");
        passWord = sharedPreferences.getString("password", "");
        //获取数据
        Intent intent = getIntent();
        suggest = (Suggest) intent.getSerializableExtra("SUGGEST_MSG");
        pointer = intent.getIntExtra("pointer",1);
        //设置数据
        title.setText(URLDecoder.decode(suggest.getTitle()));
        time.setText(suggest.getCreatedate());
        // Current time formatted to match the created date, so judgmentDate can parse both strings
        // with one pattern.
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat nowTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String strDate = nowTime.format(date);
        // Only New and Processing items can be withdrawn, and only while judgmentDate finds the
        // gap from creation to now between 0 and 24 hours inclusive. If either date fails to
        // parse, the exception is only printed and tvCancel keeps the visibility the layout gave
        // it.
        if("New".equals(suggest.getStatus()) || "Processing".equals(suggest.getStatus())) {
            if("Processing".equals(suggest.getStatus())) {
                status.setText("处理中");
            }else{
                status.setText("未处理");
            }
            try {
                if(judgmentDate(suggest.getCreatedate(),strDate)) {
                    Log.e("111111","asdfgh0");
                    tvCancel.setVisibility(View.VISIBLE);
                }else {
                    Log.e("111111","asdfgh1");
                    tvCancel.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else{
            // Every other status hides the button here; any status outside the four named ones
            // also keeps the layout's status text.
            Log.e("111111","asdfgh2");
            tvCancel.setVisibility(View.GONE);
        }
        if("Canceled".equals(suggest.getStatus())) {
            status.setText("已撤销");
            Log.e("111111","asdfgh3");
            tvCancel.setVisibility(View.GONE);
        }
        // Completed items reuse tvCancel as the evaluate button, and click tells the two roles
        // apart by status, not by text. This block must stay after the else above, which has
        // already hidden the button for Completed.
        if("Completed".equals(suggest.getStatus())){
            status.setText("已完成");
            Log.e("111111","asdfgh4");
            tvCancel.setVisibility(View.VISIBLE);
            tvCancel.setText("评价");
        }
        // The evaluation block stays hidden until InitData finds a non-empty evaluate field.
        llEvaluate.setVisibility(View.GONE);

        InitData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 123 is treated as a finished evaluation: the button is hidden and the
        // details reloaded so the new rating and text appear. Any other code, including the
        // canceled result from a back press, changes nothing.
        if(resultCode == 123){
            tvCancel.setVisibility(View.GONE);
            InitData();
        }
    }

    /**
     * 从服务器获取反馈信息详情
     */
    public void InitData(){
        // The request runs asynchronously and its callbacks arrive later on the main thread, so
        // calling this again, as onActivityResult does, simply lets the newest response overwrite
        // the views.
        Map<String, String> map = new HashMap<>();
        map.put("username", userName);
        map.put("password", passWord);
        map.put("complaintid", suggest.getComplaintid());

        Request<JSONObject> request = new NormalPostRequest("https://api.school-service.example/interfaces/homeschool/complaint/getfeedbackdetail",
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        try {
                            // A result_code of 10000 marks success; any other code leaves the body
                            // untouched and shows ID:0000, the same header the error listener
                            // sets. A missing key raises JSONException, which is only printed, so
                            // views set before it keep their new values.
                            if ("10000".equals(jsonObject.getString("result_code"))){
                                content.setText(URLDecoder.decode(jsonObject.getString("content")));
                                suggestTitle.setText("ID:" + jsonObject.getString("index"));
                                // An empty evaluate string means the item is not yet rated, so
                                // tvCancel keeps the state onCreate chose. A non-empty one shows
                                // the evaluation block and hides tvCancel, so the evaluate button
                                // is no longer offered.
                                if (!"".equals(jsonObject.getString("evaluate"))){
                                    llEvaluate.setVisibility(View.VISIBLE);
                                    tvCancel.setVisibility(View.GONE);
                                    evContent.setText(jsonObject.getString("evaluate"));
                                    // A rate of N lights the first N star buttons and empties the
                                    // rest: for rate 3, r1 to r3 get icon_star and r4 and r5 get
                                    // icon_star0. A value outside 1 to 5 matches no case and
                                    // leaves the backgrounds as they were.
                                    switch (Integer.parseInt(jsonObject.getString("rate"))){
                                        case 1:
                                            r1.setBackgroundResource(R.mipmap.icon_star);
                                            r2.setBackgroundResource(R.mipmap.icon_star0);
                                            r3.setBackgroundResource(R.mipmap.icon_star0);
                                            r4.setBackgroundResource(R.mipmap.icon_star0);
                                            r5.setBackgroundResource(R.mipmap.icon_star0);
                                            break;
                                        case 2:
                                            r1.setBackgroundResource(R.mipmap.icon_star);
                                            r2.setBackgroundResource(R.mipmap.icon_star);
                                            r3.setBackgroundResource(R.mipmap.icon_star0);
                                            r4.setBackgroundResource(R.mipmap.icon_star0);
                                            r5.setBackgroundResource(R.mipmap.icon_star0);
                                            break;
                                        case 3:
                                            r1.setBackgroundResource(R.mipmap.icon_star);
                                            r2.setBackgroundResource(R.mipmap.icon_star);
                                            r3.setBackgroundResource(R.mipmap.icon_star);
                                            r4.setBackgroundResource(R.mipmap.icon_star0);
                                            r5.setBackgroundResource(R.mipmap.icon_star0);
                                            break;
                                        case 4:
                                            r1.setBackgroundResource(R.mipmap.icon_star);
                                            r2.setBackgroundResource(R.mipmap.icon_star);
                                            r3.setBackgroundResource(R.mipmap.icon_star);
                                            r4.setBackgroundResource(R.mipmap.icon_star);
                                            r5.setBackgroundResource(R.mipmap.icon_star0);
                                            break;
                                        case 5:
                                            r1.setBackgroundResource(R.mipmap.icon_star);
                                            r2.setBackgroundResource(R.mipmap.icon_star);
                                            r3.setBackgroundResource(R.mipmap.icon_star);
                                            r4.setBackgroundResource(R.mipmap.icon_star);
                                            r5.setBackgroundResource(R.mipmap.icon_star);
                                            break;
                                    }
                                }
                            }else {
                                suggestTitle.setText("ID:0000");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        suggestTitle.setText("ID:0000");
                        Toast.makeText(SuggestDetailActivity.this, "网络异常",Toast.LENGTH_SHORT).show();
                    }
                },map);

        requestQueue.add(request);
    }

    /**
     * Outcome of the latest withdraw response: true on success, false on a failed code or network
     * error, and true before any response has arrived.
     */
    private boolean isOK = true;
    /**
     * 撤销
     */
    public boolean cancel(){
        // The request is only queued here, so the returned flag is read before this call's
        // response arrives. It reflects the previous withdraw attempt, or true if there was none,
        // and click ignores it.
        Map<String, String> map = new HashMap<>();
        map.put("username", userName);
        map.put("password", passWord);
        map.put("complaintid", suggest.getComplaintid());

        Request<JSONObject> request = new NormalPostRequest("https://api.school-service.example/interfaces/homeschool/complaint/withdrawfeedback",
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        try {
                            // On success the caller receives result 3 with the list position and
                            // the activity finishes; on failure it stays open so the user can tap
                            // again.
                            if ("10000".equals(jsonObject.getString("result_code"))){
                                isOK = true;
                                Toast.makeText(SuggestDetailActivity.this, "撤销成功",Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent();
                                intent.putExtra("position", pointer);
                                setResult(3, intent);
                                close();
                            }else {
                                isOK = false;
                                Toast.makeText(SuggestDetailActivity.this, "撤销失败",Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        isOK = false;
                        Toast.makeText(SuggestDetailActivity.this, "网络错误",Toast.LENGTH_SHORT).show();
                    }
                },map);

        requestQueue.add(request);
        return isOK;
    }


    //Button 的点击方法绑定
    @OnClick({R.id.ll_back_suggest,R.id.tv_cancel})
    public void click(View view){
        switch (view.getId()){
            // Back returns result 5 with the position, while the system back key leaves the
            // default canceled result.
            case R.id.ll_back_suggest:
                Intent intent = new Intent();
                intent.putExtra("position", pointer);
                setResult(5, intent);
                this.finish();
                break;

            case R.id.tv_cancel:
                // The same button withdraws New and Processing items and otherwise opens
                // EvaluateActivity. onActivityResult checks the result code, not this request
                // code, for the value 123.
                if("New".equals(suggest.getStatus()) || "Processing".equals(suggest.getStatus())){
                    cancel();
                }else{
                    Intent intent1 = new Intent(this,EvaluateActivity.class);
                    intent1.putExtra("complaintid", suggest.getComplaintid());
                    intent1.putExtra("title",suggest.getTitle());
                    startActivityForResult(intent1,123);
                }
                break;
            default:break;
        }
    }

    /**
     * 关闭
     */
    public void close(){
        this.finish();
    }

    /**
     * Returns true only when date2 is at or after date1 by at most 24 hours. Both strings are
     * parsed with yyyy-M-d HH:mm:ss, which accepts one- or two-digit month and day, and
     * unparseable input throws ParseException to the caller. Example: a gap of 86,400,000 ms is
     * 24.0 hours and returns true, 90,000,000 ms is 25.0 hours and returns false, and a negative
     * gap, with date1 later than date2, returns false.
     */
    public static boolean judgmentDate(String date1,String date2) throws Exception{
        boolean tag= false;
        Log.e("bijiao",date1+"asasa"+date2);
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-M-d HH:mm:ss");
        //将字符串形式转换成时间格式，时间格式为：yyyy-M-d HH:mm:ss
        Date d1=sdf.parse(date1);
        Date d2=sdf.parse(date2);
        //毫秒ms
        long diff = d2.getTime()-d1.getTime();

        Log.e("cha",""+diff);
        if(diff<0){

            Log.e("tag","1");

        }else {
            //相差的小时数
            double hours=diff*1.0/(1000*3600);
            if(hours<=24.0){
                Log.e("tag","2");
                tag=true;
            }else{
                Log.e("tag","3");
            }
        }
        return tag;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue created in onCreate so its dispatcher threads do not outlive the
        // activity.
        requestQueue.stop();
    }
}
