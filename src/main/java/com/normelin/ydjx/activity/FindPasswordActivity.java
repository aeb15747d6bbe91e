/*
 * Lets a user set a new password. The entered text is MD5-hashed and posted with the stored
 * username and phone number, and a success reply opens the login screen. onCreate binds the views,
 * creates the Volley queue, and reads username and phonenumber from the userInfo preferences for
 * resetPwd to send. click toggles password visibility, checks that the field is not empty before
 * calling resetPwd, or finishes on back. onDestroy stops the queue.
 */
package com.normelin.ydjx.activity;

import android.app.Activity;
import android.content.Context;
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
import com.normelin.ydjx.ActivityManager;
import com.normelin.ydjx.R;
import com.normelin.ydjx.utils.MD5Util;
import com.normelin.ydjx.utils.NormalPostRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FindPasswordActivity extends Activity {

    @Bind(R.id.ed_user_pwd)
    EditText edUserPwd;
    @Bind(R.id.main_txt)
    TextView title;
    @Bind(R.id.iv_eyes)
    ImageView ivEyes;
    private SharedPreferences sharedPreferences;
    private RequestQueue requestQueue;
    /**
     * Set by the response callbacks once the request completes.
     */
    private boolean isOK;
    private String username;
    private String phone;
    /**
     * Number of taps on the eye icon; whether it is odd or even picks the password display mode.
     */
    int count = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_pwd);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ActivityManager.getInstance().addActivity(this);
        ButterKnife.bind(this);
        title.setText("重设密码");
        requestQueue = Volley.newRequestQueue(this);
        // Moves the cursor to the end of any text already in the field.
        edUserPwd.setSelection(edUserPwd.getText().length());

        sharedPreferences = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        username = sharedPreferences.getString("username", "");
        // Read once here, and a missing entry is sent as an empty string.
        phone = sharedPreferences.getString("phonenumber", "");
    }

    @OnClick({R.id.ed_user_pwd, R.id.iv_eyes, R.id.tv_sure, R.id.ll_back})
    public void click(View v){
        switch(v.getId()){
            case R.id.iv_eyes:
                // Odd tap counts hide the text as dots and even counts show it, so the first tap
                // hides the text and the second shows it again.
                count++;
                if((count % 2) == 1){
                    ivEyes.setImageResource(R.mipmap.icon_pwd_hide);
                    edUserPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    // Keeps the cursor at the end of the text after the input type changes.
                    edUserPwd.setSelection(edUserPwd.getText().length());
                }else{
                    ivEyes.setImageResource(R.mipmap.icon_hide);
                    edUserPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    edUserPwd.setSelection(edUserPwd.getText().length());
                }
                break;
            case R.id.tv_sure:
                // the login screen is opened once the server confirms the reset
                if ("".equals(edUserPwd.getText().toString())) {
                    Toast.makeText(this, "密码不能为空！", Toast.LENGTH_SHORT).show();
                } else {
                    resetPwd();
                }
                break;
            case R.id.ll_back:
                finish();
                break;
        }
    }

    public boolean resetPwd(){
        Map<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("phonenumber", phone);//手机号码
        // Only the MD5 hash of the new password is sent, computed by MD5Util on the raw field
        // text.
        params.put("newpassword", MD5Util.MD5(edUserPwd.getText().toString()));
        Request<JSONObject> normalPostRequest = new NormalPostRequest("https://api.school.example/interfaces/homeschool/user/forgetPasswordByCurrNew",

                new Response.Listener<JSONObject>(){
                    @Override
                    public void onResponse(JSONObject response){
                        Log.e("response -> ", response.toString());
                        try{
                            // Only a result_code equal to the string "10000" counts as success and
                            // opens LogInActivity. Any other code shows the failure toast, and a
                            // missing code throws JSONException, which is only printed.
                            if("10000".equals(response.getString("result_code"))){
                                Toast.makeText(FindPasswordActivity.this, "修改成功！", Toast.LENGTH_SHORT).show();
                                isOK = true;
                                Intent intent = new Intent(FindPasswordActivity.this, LogInActivity.class);
                                startActivity(intent);
                            }else{
                                Toast.makeText(FindPasswordActivity.this, "修改失败！", Toast.LENGTH_SHORT).show();
                                isOK = false;
                            }
                        }catch(JSONException e){
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener(){
                    @Override
                    public void onErrorResponse(VolleyError error){

                        // Network failures show a toast that differs from the one for a
                        // server-side failure code.
                        Toast.makeText(FindPasswordActivity.this, "网络错误修改失败！", Toast.LENGTH_SHORT).show();
                        isOK = false;
                    }
                }, params);

        // The request runs asynchronously, and its callbacks arrive later on the main thread.
        requestQueue.add(normalPostRequest);
        return isOK;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue created in onCreate, so no queued requests are dispatched after the
        // activity is destroyed.
        requestQueue.stop();
    }
}
