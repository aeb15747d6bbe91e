/*
 * Shows one notice in detail. It posts the saved user name and the NOTI_ID extra to the
 * notice-detail address. On result code "10000" it parses the reply with JsonUtil.getNotiDetail,
 * puts the headline, time and source into text views and loads the notice's share address into a
 * WebView. Any other code or a network error shows a short message, while a parse error only
 * prints a trace. The Volley queue lives from onCreate to onDestroy.
 */
package com.normelin.ydjx.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.normelin.ydjx.ActivityManager;
import com.normelin.ydjx.Bean.NotiDtail;
import com.normelin.ydjx.R;
import com.normelin.ydjx.utils.JsonUtil;
import com.normelin.ydjx.utils.NormalPostRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通知详情，由通知列表带 NOTI_ID 打开
 */
public class NotificationDetailActivity extends Activity {

    private TextView headline;
    private TextView time;
    private TextView source;
    private WebView webView;

    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_detail);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ActivityManager.getInstance().addActivity(this);

        ((TextView) findViewById(R.id.main_txt)).setText("通知详情");
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        headline = (TextView) findViewById(R.id.noti_detail_headline);
        time = (TextView) findViewById(R.id.noti_detail_time);
        source = (TextView) findViewById(R.id.noti_detail_source);
        webView = (WebView) findViewById(R.id.noti_detail_web);
        //页面在本WebView内打开
        webView.setWebViewClient(new WebViewClient());

        // Must exist before the request is added at the end of onCreate; onDestroy stops it.
        requestQueue = Volley.newRequestQueue(this);
        SharedPreferences sharedPreferences = getSharedPreferences("userInfo", Context.MODE_PRIVATE);

        //请求参数
        Map<String, String> params = new HashMap<>();
        // Read from the "userInfo" file the login screen writes; with no saved name, the empty
        // string is sent.
        params.put("username", sharedPreferences.getString("username", ""));
        // Null when the launching Intent has no NOTI_ID extra; the map then holds a null value.
        params.put("newsid", getIntent().getStringExtra("NOTI_ID"));

        Request<JSONObject> request = new NormalPostRequest("https://api.school-service.example/interfaces/homeschool/" +
                "notice/getnoticedetail",
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // Only the text "10000" counts as success; any other code shows the
                            // no-data message and leaves the views as laid out.
                            if ("10000".equals(response.getString("result_code"))) {
                                NotiDtail notiDtail = JsonUtil.getNotiDetail(response);
                                headline.setText(notiDtail.getHeadline());
                                time.setText(notiDtail.getCreateTime());
                                source.setText(notiDtail.getSource());
                                // The view fields are set in onCreate before the request is
                                // queued, so they are never null when this callback runs.
                                webView.loadUrl(notiDtail.getShareUrl());
                            } else {
                                Toast.makeText(NotificationDetailActivity.this, "暂无数据", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            // A reply missing result_code, or a JSONException thrown while parsing
                            // the detail, ends here with only a printed trace.
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(NotificationDetailActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
            }
        }, params);
        requestQueue.add(request);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the dispatcher threads the queue started.
        requestQueue.stop();
    }
}
