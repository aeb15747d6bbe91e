/*
 * Logs a user in. The login button checks that both fields are filled, hashes the password with
 * MD5Util.MD5 and posts the user name and hash to the login address through a Volley queue. When
 * the result code is "10000", it saves both into the "userInfo" preferences and replaces itself
 * with MainActivity. The forgot-password link opens FindPasswordActivity. The queue is created in
 * onCreate and stopped in onDestroy, and the screen registers with ActivityManager so a later exit
 * can finish it.
 */
package com.normelin.ydjx.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.normelin.ydjx.ActivityManager;
import com.normelin.ydjx.R;
import com.normelin.ydjx.utils.MD5Util;
import com.normelin.ydjx.utils.NormalPostRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

//登录页
public class LogInActivity extends Activity implements View.OnClickListener {

    private EditText edUserName;
    private EditText edPassword;
    private Button btnLogin;
    private TextView tvForgetPwd;

    /**
     * Created in onCreate, used by every login() call and stopped in onDestroy.
     */
    private RequestQueue requestQueue;
    /**
     * The "userInfo" file; other screens read the "username" saved here to build their own
     * requests.
     */
    private SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ActivityManager.getInstance().addActivity(this);

        edUserName = (EditText) findViewById(R.id.ed_user_name);
        edPassword = (EditText) findViewById(R.id.ed_password);
        btnLogin = (Button) findViewById(R.id.btn_login);
        tvForgetPwd = (TextView) findViewById(R.id.tv_forget_pwd);
        btnLogin.setOnClickListener(this);
        tvForgetPwd.setOnClickListener(this);

        requestQueue = Volley.newRequestQueue(this);
        sharedPreferences = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                login();
                break;
            case R.id.tv_forget_pwd:
                Intent intent = new Intent(this, FindPasswordActivity.class);
                startActivity(intent);
                break;
        }
    }

    //登录
    public void login() {
        // The user name is trimmed but the password is not, so " tom " is sent as "tom" while a
        // password with spaces keeps them.
        final String username = edUserName.getText().toString().trim();
        String password = edPassword.getText().toString();
        // Empty after trimming counts as empty, so a name made only of spaces is refused here
        // without a request.
        if (username.length() == 0 || password.length() == 0) {
            Toast.makeText(this, "用户名或密码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // Only the hash is sent and stored; the raw password is neither posted nor saved.
        final String md5Password = MD5Util.MD5(password);

        Map<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("password", md5Password);
        Request<JSONObject> request = new NormalPostRequest("https://api.school-portal.example/interfaces/homeschool/user/loginUser",
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // Only the text "10000" counts as success; every other code is
                            // reported as a wrong user name or password.
                            if ("10000".equals(response.getString("result_code"))) {
                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                editor.putString("username", username);
                                editor.putString("password", md5Password);
                                // commit writes synchronously, so the user name and hash are saved
                                // before MainActivity starts.
                                editor.commit();
                                Intent intent = new Intent(LogInActivity.this, MainActivity.class);
                                startActivity(intent);
                                // Finishing removes the login screen, so pressing back on the main
                                // screen does not return here.
                                finish();
                            } else {
                                Toast.makeText(LogInActivity.this, "用户名或密码错误", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            // A response without result_code lands here: the trace is printed and
                            // the user sees no message.
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any Volley failure, such as no connection or a timeout, shows this one message.
                Toast.makeText(LogInActivity.this, "网络错误登录失败", Toast.LENGTH_SHORT).show();
            }
        }, params);
        requestQueue.add(request);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the dispatcher threads started by Volley.newRequestQueue so they do not outlive
        // the screen.
        requestQueue.stop();
    }
}
