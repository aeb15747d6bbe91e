/*
 * Shows a lesson's class photos. onCreate reads the lesson id and name from the Intent, then
 * LoadData posts the saved user name, page 1 and the lesson id to the class-photo address. On
 * result code "10000" it keeps the share address, rebuilds picsList from the pics array and sets a
 * new PhotoWallAdapter. It also arms the share icon to open PickPhotoWallActivity with the share
 * address and the list. The Volley queue lives from onCreate to onDestroy.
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.normelin.ydjx.ActivityManager;
import com.normelin.ydjx.R;
import com.normelin.ydjx.adapter.PhotoWallAdapter;
import com.normelin.ydjx.utils.NormalPostRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 班级相册
 */
public class PhotoWallActivity extends Activity {

    private ListView lvPhotoWall;
    private ImageView ivShare;
    private RequestQueue requestQueue;
    private SharedPreferences sharedPreferences;
    /**
     * From the "lessonid" extra; sent as the lessionid parameter.
     */
    private String lessonId;
    private String lessonName;
    /**
     * Set from each successful reply and read when the share icon is tapped, so a tap uses the
     * latest address.
     */
    private String shareUrl;
    //照片地址，保持json文本的形式（带引号和转义的斜杠）
    private ArrayList<String> picsList = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_wall);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ActivityManager.getInstance().addActivity(this);

        TextView title = (TextView) findViewById(R.id.main_txt);
        title.setText("班级相册");
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        lvPhotoWall = (ListView) findViewById(R.id.lv_photo_wall);
        ivShare = (ImageView) findViewById(R.id.iv_photo_wall_share);

        Intent intent = getIntent();
        lessonId = intent.getStringExtra("lessonid");
        lessonName = intent.getStringExtra("lessonname");

        requestQueue = Volley.newRequestQueue(this);
        sharedPreferences = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        // Called last, because it needs lessonId, the queue and the preferences set above.
        LoadData();
    }

    /**
     * 联网获取班级相册
     */
    public void LoadData() {
        Map<String, String> params = new HashMap<>();
        params.put("username", sharedPreferences.getString("username", ""));
        // The page number is fixed here, so only the first page of photos is loaded.
        params.put("pagenumber", "1");
        // The key is spelled lessionid, unlike the lessonid extra; renaming it changes what is
        // sent.
        params.put("lessionid", lessonId);
        Request<JSONObject> request = new NormalPostRequest("https://api.school-host.example/interfaces/homeschool/activityphoto/getClassPhotos",
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Logs the whole reply at error level under the tag response.
                        Log.e("response", response.toString());
                        try {
                            if ("10000".equals(response.getString("result_code"))) {
                                shareUrl = response.getString("shareUrl");
                                JSONArray pics = response.getJSONArray("pics");
                                // Cleared first so a second load replaces the list instead of
                                // appending to it.
                                picsList.clear();
                                for (int i = 0; i < pics.length(); i++) {
                                    // JSONObject.quote adds the quotes and escapes each slash, so
                                    // a.jpg is stored as "a.jpg" with its quotes, and x/a.jpg as
                                    // "x\/a.jpg".
                                    picsList.add(JSONObject.quote(pics.getString(i)));
                                }
                                // A new adapter each time, built over the same picsList instance.
                                lvPhotoWall.setAdapter(new PhotoWallAdapter(PhotoWallActivity.this, picsList, lessonName));
                                //分享
                                ivShare.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(PhotoWallActivity.this, PickPhotoWallActivity.class);
                                        intent.putExtra("shareUrl", shareUrl);
                                        // Passes the quoted forms, so the receiving screen gets
                                        // the same JSON text as the adapter.
                                        intent.putStringArrayListExtra("picsList", picsList);
                                        startActivity(intent);
                                    }
                                });
                            } else {
                                Toast.makeText(PhotoWallActivity.this, "暂无数据！", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            // If shareUrl or pics is missing, the exception comes before picsList
                            // is cleared, so the old list and adapter stay as they were.
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(PhotoWallActivity.this, "网络异常！", Toast.LENGTH_SHORT).show();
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
