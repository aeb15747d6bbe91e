/*
 * Lets a signed-in user change their password. It reads the stored username, password hash and
 * phone number from the "userInfo" preferences, checks the typed old password against the stored
 * hash, and posts the new hash to the server through a Volley queue. When the reply's result_code
 * is "10000", it writes the new hash back to preferences and returns result 4 with ISOK=true to
 * the caller. The eye icons switch each field between masked and visible text.
 */
package com.normelin.ydjx.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.normelin.ydjx.R;
import com.normelin.ydjx.utils.MD5Util;
import com.normelin.ydjx.utils.NormalPostRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyPasswordActivity extends Activity {
    @Bind(R.id.main_txt)
    TextView title;
    @Bind(R.id.ed_old_pwd)
    EditText edOldPwd;
    @Bind(R.id.ed_new_pwd)
    EditText edNewPwd;
    @Bind(R.id.iv_eyes_old)
    ImageView ivEyesOld;
    @Bind(R.id.iv_eyes_new)
    ImageView ivEyesNew;
    /**
     * password holds the stored MD5 hash, not plain text, so every comparison hashes the typed
     * text with MD5Util.MD5 before calling equals. Missing keys read as "".
     */
    private String username, password, phonenumber;
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    private RequestQueue requestQueue;
    /**
     * count1 counts taps on the new-password eye and count2 taps on the old-password eye. Only the
     * parity matters: an odd count means visible and an even count means masked. For example, a
     * third tap makes the count 3, which is odd, so the field shows its text.
     */
    private int count1 = 0, count2 = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_pwd);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Must come before any use of title or the edit texts, which stay null until bound.
        ButterKnife.bind(this);
        // The queue belongs to this activity and is stopped in onDestroy.
        requestQueue = Volley.newRequestQueue(this);
        title.setText("修改密码");
        //init userinfo
        sharedPreferences = this.getSharedPreferences("userInfo", MODE_PRIVATE);
        editor = sharedPreferences.edit();
        username = sharedPreferences.getString("username", "");
        password = sharedPreferences.getString("password", "");
        phonenumber = sharedPreferences.getString("phonenumber", "");
        edNewPwd.setSelection(edNewPwd.getText().length());//设置光标居于文本末尾
        edOldPwd.setSelection(edOldPwd.getText().length());//设置光标居于文本末尾

        // Both fields start masked with the hidden-password icon, which matches both counters
        // starting at zero (even).
        ivEyesNew.setImageResource(R.mipmap.icon_pwd_hide);
        edNewPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        ivEyesOld.setImageResource(R.mipmap.icon_pwd_hide);
        edOldPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    @OnClick({R.id.ll_back, R.id.iv_eyes_new, R.id.iv_eyes_old, R.id.tv_sure})
    public void click(View view) {
        // One handler serves four views, so the branch is chosen by view id.
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_sure:
                // The two checks run in order. The old password must hash to the stored value, and
                // then the new one must differ from it; only after both is the request sent. For
                // example, typing the current password into both fields passes the first check,
                // fails the second, and only shows a toast.
                if (comparePwd()) {
                    if (password.equals(MD5Util.MD5(edNewPwd.getText().toString()))) {
                        Toast.makeText(this, "与原密码一致！", Toast.LENGTH_SHORT).show();
                    } else {
                        modifypassword();//修改密码方法
                    }
                } else {
                    Toast.makeText(this, "原密码匹配失败！", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_eyes_new:
                count1++;
                Log.e("count", count1 + "");
                if (count1 % 2 == 1) {
                    ivEyesNew.setImageResource(R.mipmap.icon_hide);
                    // Before showing the text, the input type is replaced and the cursor is put
                    // back at the end of the text.
                    edNewPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    edNewPwd.setSelection(edNewPwd.getText().length());//设置光标居于文本末尾
                } else {
                    ivEyesNew.setImageResource(R.mipmap.icon_pwd_hide);
                    edNewPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    edNewPwd.setSelection(edNewPwd.getText().length());
                }
                break;
            case R.id.iv_eyes_old:
                count2++;
                if (count2 % 2 == 1) {
                    ivEyesOld.setImageResource(R.mipmap.icon_hide);
                    edOldPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    edOldPwd.setSelection(edOldPwd.getText().length());//设置光标居于文本末尾
                } else {
                    ivEyesOld.setImageResource(R.mipmap.icon_pwd_hide);
                    edOldPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    edOldPwd.setSelection(edOldPwd.getText().length());
                }
                break;
        }
    }

    public void modifypassword() {
        // currentpassword carries the stored hash, not the typed old password. newpassword and
        // confirmpassword both carry the same hash of the new field.
        Map<String, String> param = new HashMap<>();
        param.put("username", username);
        param.put("currentpassword", password);
        param.put("newpassword", MD5Util.MD5(edNewPwd.getText().toString()));
        param.put("confirmpassword", MD5Util.MD5(edNewPwd.getText().toString()));
        Request<JSONObject> jsRequest = new NormalPostRequest("https://api.school-portal.example/interfaces/homeschool/user/forgetPasswordByCurrNew", new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.e("response -> ", response.toString());
                try {
                    // getString throws JSONException when result_code is absent; the exception is
                    // printed, no toast is shown, and preferences stay unchanged.
                    if ("10000".equals(response.getString("result_code"))) {
                        Toast.makeText(ModifyPasswordActivity.this, "修改成功，正在跳转...", Toast.LENGTH_SHORT).show();
                        // The hash is recomputed from the field at the moment the reply arrives,
                        // not taken from the value that was sent.
                        editor.putString("newpassword", MD5Util.MD5(edNewPwd.getText().toString()));
                        editor.putString("password", MD5Util.MD5(edNewPwd.getText().toString()));
                        // commit writes synchronously, so the new hash is saved before close
                        // finishes the activity.
                        editor.commit();
                        close();
                    } else {
                        Toast.makeText(ModifyPasswordActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any Volley failure shows only a network-error toast; stored values and the
                // screen stay as they were.
                Toast.makeText(ModifyPasswordActivity.this, "网路异常！", Toast.LENGTH_SHORT).show();
            }
        }, param);
        requestQueue.add(jsRequest);
    }

    /**
     * 比较原密码
     */
    public boolean comparePwd() {
        // True only when the MD5 of the typed old password equals the stored hash; the result
        // decides whether click goes on to the new-password check.
        return password.equals(MD5Util.MD5(edOldPwd.getText().toString()));
    }

    /**
     * 重新登录获取最新密码
     */
    public void loginNew() {
        // Posts the username, phone number and new-password hash to the login endpoint and logs
        // the reply; neither listener changes any state.
        Map<String, String> param = new HashMap<>();
        param.put("username", username);
        param.put("phonenumber", phonenumber);
        param.put("newpassword", MD5Util.MD5(edNewPwd.getText().toString()));
        Request<JSONObject> jsRequest = new NormalPostRequest("https://api.school-portal.example/interfaces/homeschool/user/loginUser", new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.e("response -> ", response.toString());
                try {
                    "10000".equals(response.getString("result_code"));
                } catch (JSONException e) {
                    e.printStackTrace();

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }, param);
        requestQueue.add(jsRequest);
    }

    /**
     * 页面跳转close
     */
    public void close() {
        // Result code 4 with ISOK=true tells the starting activity the change succeeded; this is
        // reached only from the success branch of modifypassword.
        Intent i = new Intent();
        i.putExtra("ISOK", true);
        setResult(4, i);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue's dispatchers when the activity is torn down, so requests still queued
        // are not processed.
        requestQueue.stop();
    }
}
