/*
 * Lists the user's complaints and suggestions and routes to the screens that add or open one.
 * LoadData posts the stored username and password; on result_code "10000" it keeps the parsed list
 * in suggestList and binds a SuggestAdapter over that same list. The post button and row taps
 * start child screens for a result. onActivityResult decides by the returned result code, not the
 * request code: 2 or 3 reload the list, and 5 scrolls to a returned position.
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
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.normelin.ydjx.ActivityManager;
import com.normelin.ydjx.Bean.Suggest;
import com.normelin.ydjx.R;
import com.normelin.ydjx.adapter.SuggestAdapter;
import com.normelin.ydjx.utils.JsonUtil;
import com.normelin.ydjx.utils.NormalPostRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 投诉建议列表
 */
public class SuggestActivity extends Activity {

    private ListView lvSuggest;
    /**
     * Set only by a successful load; the row click reads it by position, which matches because the
     * adapter is built from this same list, and rows exist only once it is set.
     */
    private List<Suggest> suggestList;
    private RequestQueue requestQueue;
    private SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggest);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ActivityManager.getInstance().addActivity(this);

        TextView title = (TextView) findViewById(R.id.main_txt);
        title.setText("投诉建议");
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //发表建议
        findViewById(R.id.iv_suggest_post).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SuggestActivity.this, SuggestPostActivity.class);
                // Request code 1 is not checked later; what happens on return depends only on the
                // result code the post screen sets.
                startActivityForResult(intent, 1);
            }
        });
        //查看详情
        lvSuggest = (ListView) findViewById(R.id.lv_suggest);
        lvSuggest.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(SuggestActivity.this, SuggestDetailActivity.class);
                // The whole Suggest is handed over as an extra, with its row index under "pointer"
                // and request code 2.
                intent.putExtra("SUGGEST_MSG", suggestList.get(position));
                intent.putExtra("pointer", position);
                startActivityForResult(intent, 2);
            }
        });

        requestQueue = Volley.newRequestQueue(this);
        sharedPreferences = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        LoadData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 2：新增了建议，3：撤销了建议，重新获取列表
        if (resultCode == 2 || resultCode == 3) {
            LoadData();
        }
        // 5：从详情返回，回到该条建议
        if (resultCode == 5) {
            // Needs a non-null result intent; the index is read under "position" and defaults to
            // 0, the top row, when absent.
            lvSuggest.setSelection(data.getIntExtra("position", 0));
        }
    }

    /**
     * 联网获取建议列表
     */
    public void LoadData() {
        Map<String, String> params = new HashMap<>();
        params.put("username", sharedPreferences.getString("username", ""));
        // Both credentials fall back to empty strings when nothing is stored.
        params.put("password", sharedPreferences.getString("password", ""));
        Request<JSONObject> request = new NormalPostRequest("https://api.school-service.example/interfaces/homeschool/complaint/getfeedbacklist",
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e("response", response.toString());
                        try {
                            if ("10000".equals(response.getString("result_code"))) {
                                suggestList = JsonUtil.getSuggestList(response);
                                lvSuggest.setAdapter(new SuggestAdapter(SuggestActivity.this, suggestList));
                            } else {
                                // Any other code keeps the previous list and adapter on screen.
                                Toast.makeText(SuggestActivity.this, "暂无数据！", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            // A reply missing result_code is only printed, leaving the list as it
                            // was.
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(SuggestActivity.this, "网络异常！", Toast.LENGTH_SHORT).show();
            }
        }, params);
        requestQueue.add(request);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue created in onCreate.
        requestQueue.stop();
    }
}
