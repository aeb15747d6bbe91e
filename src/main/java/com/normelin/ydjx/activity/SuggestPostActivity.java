/*
 * Lets the user compose a new feedback item and submit it after a confirmation popup. click checks
 * that title and content are both non-empty, then shows a centered popup over the dimmed page. The
 * popup's send button reads the stored credentials and posts title and content, finishing with
 * result 2 on success. The tag field gates sending so only one post is in flight, and the response
 * handlers reopen the gate on failure.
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

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SuggestPostActivity extends Activity {

    @Bind(R.id.line4)
    LinearLayout line;

    @Bind(R.id.ed_suggest_title)
    EditText edSuggestTitle;
    @Bind(R.id.ed_suggest_content)
    EditText edSuggestContent;

    private RequestQueue requestQueue;
    private SharedPreferences sharedPreferences;
    PopupWindow popupWindow;
    /**
     * Send gate: 0 allows a post, while 1 means one is pending or has succeeded. It belongs to the
     * activity rather than to a popup, so reopening the popup while a post is pending still blocks
     * a second send.
     */
    private int tag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggest_post);
        //禁止屏幕旋转
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //绑定
        ButterKnife.bind(this);
        tag = 0;
        //activity 管理
        ActivityManager.getInstance().addActivity(this);
        requestQueue = Volley.newRequestQueue(this);

    }

    //Button 的点击方法绑定
    @OnClick({R.id.ll_back_suggest, R.id.iv_post})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_post:
                // Only exactly empty strings are rejected; text made of spaces passes the check
                // and is sent as typed.
                if("".equals(edSuggestTitle.getText().toString()) || "".equals(edSuggestContent.getText().toString())){
                    Toast.makeText(SuggestPostActivity.this, "内容不能为空！", Toast.LENGTH_SHORT).show();
                }else{

                    // Each tap builds a fresh popup and replaces popupWindow, so later dismiss
                    // calls reach only the newest one.
                    View popView = View.inflate(SuggestPostActivity.this, R.layout.pop_note, null);
                    TextView tvSend = (TextView)popView.findViewById(R.id.tv_send);
                    TextView tvCancel = (TextView) popView.findViewById(R.id.tv_cancel);

                    // The final true makes the popup focusable, so it takes input, including the
                    // back key, while shown.
                    popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT,true);
                    popupWindow.setAnimationStyle(R.style.popWindow_animation);
                    popupWindow.showAtLocation(line, Gravity.CENTER,0,0);
                    popupWindow.setOutsideTouchable(true);
                    // Dims the page behind the popup. Any dismissal resets alpha to 1.
                    line.setAlpha(0.5f);
                    popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            line.setAlpha(1f);
                        }
                    });

                    tvCancel.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            popupWindow.dismiss();
                            line.setAlpha(1f);
                        }
                    });

                    tvSend.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The first tap claims the gate before queuing; while the request is
                            // pending or after success, further taps only show the
                            // duplicate-submit toast.
                            if(tag == 0){
                                tag = 1;
                                //获取密码
                                sharedPreferences = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
                                String username = sharedPreferences.getString("username", "");
                                String password = sharedPreferences.getString("password", "");

                                //发送数据
                                Map<String, String> map = new HashMap<String, String>();
                                map.put("username", username);
                                map.put("password", password);
                                map.put("title", edSuggestTitle.getText().toString());
                                map.put("content", edSuggestContent.getText().toString());

                                Request<JSONObject> postRequest = new NormalPostRequest("https://api.school-service.example/interfaces/homeschool/complaint/addfeedback",
                                        new Response.Listener<JSONObject>() {
                                            @Override
                                            public void onResponse(JSONObject response) {
                                                Log.e("response -> ", response.toString());
                                                try {
                                                    // A result_code of 10000 is success: the caller gets
                                                    // result 2 with an empty intent, the activity
                                                    // finishes and the popup is closed. tag stays 1 on
                                                    // this path, so the popup cannot send again before
                                                    // the activity goes away.
                                                    if ("10000".equals(response.getString("result_code"))){
                                                        Toast.makeText(SuggestPostActivity.this, "提交成功！", Toast.LENGTH_SHORT).show();
                                                        Intent intent = new Intent();
                                                        setResult(2, intent);
                                                        close();
                                                        popupWindow.dismiss();
                                                        line.setAlpha(1f);
                                                    }else {
                                                        // 未提交成功，允许重新提交
                                                        tag = 0;
                                                        Toast.makeText(SuggestPostActivity.this, "提交失败！", Toast.LENGTH_SHORT).show();
                                                    }
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }, new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                        // 未提交成功，允许重新提交
                                        tag = 0;
                                        Toast.makeText(SuggestPostActivity.this, "网络异常！", Toast.LENGTH_SHORT).show();
                                    }
                                }, map);
                                // Queued asynchronously; the listeners above run later on the main
                                // thread and decide the final value of tag.
                                requestQueue.add(postRequest);
                            }else{
                                Toast.makeText(SuggestPostActivity.this, "重复提交！", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
                break;

            case R.id.ll_back_suggest:
                // Back finishes without setting a result, so the caller sees the default canceled
                // result.
                this.finish();
                break;
            default:
                break;
        }
    }


    /**
     * 关闭
     */
    public void close() {
        this.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue created in onCreate so its threads end with the activity.
        requestQueue.stop();
    }
}
