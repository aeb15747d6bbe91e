/*
 * Shows a five-star rating and a text box for a complaint, then posts the rating and text to a
 * server. onCreate reads complaintid and a URL-encoded title from the launching intent and starts
 * the rating at five stars. onCheckedChanged redraws the stars and keeps rate in step with the
 * checked button. A confirm click opens a popup whose send button calls postEvaluate, which reads
 * the stored credentials and queues a Volley POST. On a success code the activity sets a result
 * and finishes, and onDestroy stops the request queue.
 */
package com.normelin.ydjx.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import com.normelin.ydjx.R;
import com.normelin.ydjx.utils.NormalPostRequest;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EvaluateActivity extends Activity implements RadioGroup.OnCheckedChangeListener{

    /**
     * A new popup is created on each confirm click. The cancel handler and the success callback
     * dismiss whichever popup was assigned last.
     */
    PopupWindow pw;
    @Bind(R.id.rb1)
    RadioButton rb1;
    @Bind(R.id.rb2)
    RadioButton rb2;
    @Bind(R.id.rb3)
    RadioButton rb3;
    @Bind(R.id.rb4)
    RadioButton rb4;
    @Bind(R.id.rb5)
    RadioButton rb5;
    @Bind(R.id.rdg)
    RadioGroup rdg;
    @Bind(R.id.ed_ev)
    EditText edEv;
    @Bind(R.id.line5)
    LinearLayout line;
    @Bind(R.id.ev_title)
    TextView evTitle;
    private String title;
    private RequestQueue requestQueue;
    private SharedPreferences sharedPreferences;
    private String complaintid;
    /**
     * Star count from 1 to 5, sent as the rate parameter. onCreate sets it to 5 and
     * onCheckedChanged updates it.
     */
    private int rate;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate);
        // Binding must come before any use of rb1 to rb5, rdg, edEv, line or evTitle below,
        // because those fields stay null until the generated binder fills them.
        ButterKnife.bind(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ActivityManager.getInstance().addActivity(this);
        requestQueue = Volley.newRequestQueue(this);
        Intent intent = getIntent();
        complaintid = intent.getStringExtra("complaintid");
        title = intent.getStringExtra("title");
        // The title is URL-decoded before display, so a title sent as "Late%20bus" is shown as
        // "Late bus".
        evTitle.setText(URLDecoder.decode(title));
        // The listener is set before rb5.setChecked(true), so that initial check also runs
        // onCheckedChanged and draws all five stars filled.
        rdg.setOnCheckedChangeListener(this);
        rb1.setBackgroundResource(R.mipmap.icon_star);
        rb2.setBackgroundResource(R.mipmap.icon_star);
        rb3.setBackgroundResource(R.mipmap.icon_star);
        rb4.setBackgroundResource(R.mipmap.icon_star);
        rb5.setBackgroundResource(R.mipmap.icon_star);
        rb5.setChecked(true);
        rate = 5;
    }

    /**
     * Fills the stars up to and including the checked button and empties the rest, so the star row
     * always matches the rating. For example, checking rb3 fills rb1 to rb3, empties rb4 and rb5,
     * and sets rate to 3. An id that matches none of the five leaves both the stars and rate
     * unchanged.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId){
        if(rb1.getId() == checkedId){
            rb1.setBackgroundResource(R.mipmap.icon_star);
            rb2.setBackgroundResource(R.mipmap.icon_star0);
            rb3.setBackgroundResource(R.mipmap.icon_star0);
            rb4.setBackgroundResource(R.mipmap.icon_star0);
            rb5.setBackgroundResource(R.mipmap.icon_star0);
            rate =1;
        }else if(rb2.getId() == checkedId){
            rb1.setBackgroundResource(R.mipmap.icon_star);
            rb2.setBackgroundResource(R.mipmap.icon_star);
            rb3.setBackgroundResource(R.mipmap.icon_star0);
            rb4.setBackgroundResource(R.mipmap.icon_star0);
            rb5.setBackgroundResource(R.mipmap.icon_star0);
            rate =2;
        }else if(rb3.getId() == checkedId){
            rb1.setBackgroundResource(R.mipmap.icon_star);
            rb2.setBackgroundResource(R.mipmap.icon_star);
            rb3.setBackgroundResource(R.mipmap.icon_star);
            rb4.setBackgroundResource(R.mipmap.icon_star0);
            rb5.setBackgroundResource(R.mipmap.icon_star0);
            rate =3;
        }else if(rb4.getId() == checkedId){
            rb1.setBackgroundResource(R.mipmap.icon_star);
            rb2.setBackgroundResource(R.mipmap.icon_star);
            rb3.setBackgroundResource(R.mipmap.icon_star);
            rb4.setBackgroundResource(R.mipmap.icon_star);
            rb5.setBackgroundResource(R.mipmap.icon_star0);
            rate =4;
        }else if(rb5.getId() == checkedId){
            rb1.setBackgroundResource(R.mipmap.icon_star);
            rb2.setBackgroundResource(R.mipmap.icon_star);
            rb3.setBackgroundResource(R.mipmap.icon_star);
            rb4.setBackgroundResource(R.mipmap.icon_star);
            rb5.setBackgroundResource(R.mipmap.icon_star);
            rate =5;
        }
    }

    @OnClick({R.id.ll_back_suggest, R.id.tv_ok})
    public void click(View view){
        // Dispatches on the clicked view's id, because the back view and the confirm view share
        // this handler.
        switch (view.getId()){
            case R.id.ll_back_suggest:
                finish();
                break;
            case R.id.tv_ok:
                // A new popup view and window are built on every confirm click, each with its own
                // send and cancel listeners.
                final View popView = View.inflate(EvaluateActivity.this, R.layout.pop_note, null);
                TextView tvSend = (TextView)popView.findViewById(R.id.tv_send);
                TextView tvCancel = (TextView)popView.findViewById(R.id.tv_cancel);
                // The popup spans the full width and its height fits its content. The true
                // argument makes the window focusable.
                pw = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, true);
                //设置pop动画
                pw.setAnimationStyle(R.style.popWindow_animation);
                pw.showAtLocation(line, Gravity.CENTER, 0, 0);
                pw.setOutsideTouchable(true);
                // Dims the layout behind the popup; the cancel handler restores full opacity.
                line.setAlpha(0.5f);
                tvCancel.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v){
                        pw.dismiss();
                        line.setAlpha(1.0f);
                    }
                });
                tvSend.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v){
                        // Only a completely empty comment is rejected, so text made only of spaces
                        // is still sent.
                        if(("").equals(edEv.getText().toString())){
                            Toast.makeText(EvaluateActivity.this,"评论为空！",Toast.LENGTH_SHORT).show();
                        }else{
                            postEvaluate();
                        }
                    }
                });
                break;

        }
    }

    //评论提交
    public void postEvaluate(){

        // Credentials are read from the userInfo preferences on every send, and a missing entry is
        // sent as an empty string.
        sharedPreferences = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        String username = sharedPreferences.getString("username","");
        String password = sharedPreferences.getString("password","");

        Map<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("password", password);
        params.put("complaintid", complaintid);
        // rate is sent as its decimal text; for example, 4 becomes "4".
        params.put("rate", rate+"");
        params.put("evaluate", edEv.getText().toString());
        Request<JSONObject> normalPostRequest =new NormalPostRequest("https://api.school.example/interfaces/homeschool/complaint/ratefeedback",
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response){
                        // Only a result_code equal to the string "10000" counts as success, and
                        // any other code shows the failure toast. A response without result_code
                        // throws JSONException, which is only printed.
                        Log.e("response -> ", response.toString());
                        try{
                            if("10000".equals(response.getString("result_code"))){
                                Toast.makeText(EvaluateActivity.this,"评论成功！",Toast.LENGTH_SHORT).show();
                                close();
                                pw.dismiss();
                            }else{
                                Toast.makeText(EvaluateActivity.this,"评论失败！",Toast.LENGTH_SHORT).show();
                            }
                        }catch(JSONException e){
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error){
                        // Network and server errors show one toast and leave the popup open, so
                        // the user can press send again.
                        Toast.makeText(EvaluateActivity.this,"网络异常！",Toast.LENGTH_SHORT).show();
                    }
                }, params);

        // The request runs on Volley's worker threads, and the listeners above are called on the
        // main thread, so they can safely touch views and toasts.
        requestQueue.add(normalPostRequest);
    }

    /**
     * setResult must run before finish for the caller to receive 123.
     */
    public void close(){
        setResult(123);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the queue halts its dispatchers, so requests still waiting in it are not
        // started after the activity is destroyed.
        requestQueue.stop();
    }
}
