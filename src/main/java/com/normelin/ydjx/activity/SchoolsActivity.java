/*
 * Shows the list of schools for the signed-in user. onCreate builds the screen, reads the stored
 * username from the "userInfo" preferences, creates a Volley queue and then calls LoadData, which
 * needs both of those fields set first. LoadData posts the username. A result_code of "10000"
 * turns each parsed School into a four-string row bound to the school item layout, any other code
 * shows a toast, and a network failure shows another. onDestroy stops the queue.
 */
package com.normelin.ydjx.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.normelin.ydjx.ActivityManager;
import com.normelin.ydjx.Bean.School;
import com.normelin.ydjx.R;
import com.normelin.ydjx.utils.JsonUtil;
import com.normelin.ydjx.utils.NormalPostRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 学校列表
 */
public class SchoolsActivity extends Activity {

    /**
     * Gets its adapter only inside a successful response, so it stays empty until then and after
     * any failed load.
     */
    private ListView lvSchools;
    private RequestQueue requestQueue;
    private SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schools);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Registers this screen with the app-wide ActivityManager singleton.
        ActivityManager.getInstance().addActivity(this);

        TextView title = (TextView) findViewById(R.id.main_txt);
        title.setText("学校信息");
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        lvSchools = (ListView) findViewById(R.id.lv_schools);

        requestQueue = Volley.newRequestQueue(this);
        // The same private "userInfo" preferences the other screens read; LoadData takes the
        // username from here on each call.
        sharedPreferences = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        LoadData();
    }

    /**
     * 联网获取学校列表
     */
    public void LoadData() {
        Map<String, String> params = new HashMap<>();
        // A missing username is sent as an empty string rather than left out.
        params.put("username", sharedPreferences.getString("username", ""));
        Request<JSONObject> request = new NormalPostRequest("https://api.school-service.example/interfaces/homeschool/school/getschools",
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e("response", response.toString());
                        try {
                            // A reply without result_code makes getString throw; the catch below
                            // only prints it, so neither the list nor any toast changes.
                            if ("10000".equals(response.getString("result_code"))) {
                                List<School> schools = JsonUtil.getSchoolList(response);
                                List<Map<String, String>> data = new ArrayList<Map<String, String>>();
                                for (int i = 0; i < schools.size(); i++) {
                                    Map<String, String> item = new HashMap<String, String>();
                                    item.put("name", schools.get(i).getName());
                                    // Address and phone get a label prefix, so an address of X
                                    // shows as "地址：X"; name and description are shown as returned.
                                    item.put("address", "地址：" + schools.get(i).getAddress());
                                    item.put("phone", "电话：" + schools.get(i).getPhoneNumber());
                                    item.put("description", schools.get(i).getSchool_description());
                                    data.add(item);
                                }
                                // The key array and the view id array pair up by index, name to
                                // tv_school_name and so on; a fresh adapter replaces any earlier
                                // one, so reloading never appends rows.
                                lvSchools.setAdapter(new SimpleAdapter(SchoolsActivity.this, data, R.layout.adapter_school,
                                        new String[]{"name", "address", "phone", "description"},
                                        new int[]{R.id.tv_school_name, R.id.tv_school_address, R.id.tv_school_phone, R.id.tv_school_description}));
                            } else {
                                // Only a non-success code lands here; a success with zero schools
                                // gives an empty list and no toast.
                                Toast.makeText(SchoolsActivity.this, "暂无数据！", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(SchoolsActivity.this, "网络异常！", Toast.LENGTH_SHORT).show();
            }
        }, params);
        requestQueue.add(request);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the dispatcher threads this screen started in onCreate.
        requestQueue.stop();
    }
}
