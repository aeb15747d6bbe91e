/*
 * Shows the signed-in student's profile and offers a push-notification switch, password change,
 * about page, school list and logout. onCreate binds views through the generated binder, restores
 * the push switch from the "userInfo" preferences and then calls InitData. InitData posts the
 * stored username and password with Volley. Its response fills the text views, caches the phone
 * number, loads the avatar and registers a JPush alias and tags. The sharedPreferences and editor
 * pair is shared by onCreate, click and the response listener. The six clickable views all land in
 * click, which branches on the view id.
 */
package com.normelin.ydjx.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.normelin.ydjx.ActivityManager;
import com.normelin.ydjx.Bean.StudentMesg;
import com.normelin.ydjx.Bean.StudentSchool;
import com.normelin.ydjx.R;
import com.normelin.ydjx.utils.ExampleUtil;
import com.normelin.ydjx.utils.JsonUtil;
import com.normelin.ydjx.utils.NormalPostRequest;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.json.JSONObject;

public class StudentCenterActivity extends Activity {

    @Bind(R.id.main_txt)
    TextView title;
    @Bind(R.id.tv_student_name)
    TextView studentName;
    @Bind(R.id.tv_student_no)
    TextView studentNo;
    @Bind(R.id.tv_student_school)
    TextView studentSchool;
    @Bind(R.id.tv_student_class)
    TextView studentClass;
    @Bind(R.id.tv_student_phone)
    TextView studentPhone;
    @Bind(R.id.iv_msg_open)
    ImageView ivMsgOpen;
    @Bind(R.id.iv_header)
    ImageView header;
    @Bind(R.id.tv_exit)
    TextView quit;
    /**
     * Parity counter for the push switch: odd means on, even means off. onCreate seeds it to 1
     * when the stored state is on, so the next tap makes it 2 and turns push off.
     */
    private int count = 0;
    private StudentMesg studentMesg;
    private RequestQueue mQueue;
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    /**
     * Stored push state, 1 for on and 0 (also the default when absent) for off.
     */
    private int isOpen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_students_center);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ButterKnife.bind(this);
        ActivityManager.getInstance().addActivity(this);
        title.setText("学生中心");
        // 创建ImageLoader工具对象
        ImageLoaderConfiguration configuration = ImageLoaderConfiguration
                .createDefault(this);
        // 初始化ImageLoader工具类
        ImageLoader.getInstance().init(configuration);
        mQueue = Volley.newRequestQueue(this);
        sharedPreferences = getSharedPreferences("userInfo", Context.MODE_PRIVATE);//创建可存储XML文件

        editor = sharedPreferences.edit();//通过edit()进行存储
        isOpen = sharedPreferences.getInt("isOpen", 0);
        Log.e("isopen",isOpen+"");
        Log.e("number1", count + "");
        // The current state is written back so the preference exists even on first launch; JPush
        // is resumed or stopped to match it.
        if (isOpen==1){
            count++;
            ivMsgOpen.setImageResource(R.mipmap.icon_open);
            editor.putInt("isOpen", 1);
            editor.commit();
            //恢复推送服务
            JPushInterface.resumePush(getApplicationContext());

        }else {
            ivMsgOpen.setImageResource(R.mipmap.icon_open0);
            editor.putInt("isOpen", 0);
            editor.commit();
            //停止推送服务
            JPushInterface.stopPush(this);
        }
        // Runs only after mQueue and the preferences are ready, because the request uses both.
        InitData();
    }

    /**
     * One handler for all six bound views, dispatched by id.
     */
    @OnClick({R.id.rl_modify_pwd, R.id.ll_back, R.id.tv_exit, R.id.rl_about, R.id.iv_msg_open, R.id.rl_school})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_school:
                Intent schoolIntent = new Intent(this, SchoolsActivity.class);
                startActivity(schoolIntent);
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.rl_about:
                Intent aboutIntent = new Intent(this, AboutActivity.class);
                startActivity(aboutIntent);
                break;
            // Removes only the saved password, so the username survives for the login screen. The
            // login activity is started before every activity registered with ActivityManager is
            // closed.
            case R.id.tv_exit:

                editor.remove("password");//删除密码
                editor.commit();
                Intent intent = new Intent(this, LogInActivity.class);
                startActivity(intent);
                sharedPreferences.getString("password", "");
                try {
                    // Blocks the UI thread for one second between starting the login screen and
                    // exiting the registered activities.
                    Thread.sleep(1000);
                    ActivityManager.getInstance().exit();
                } catch (InterruptedException e) {
                }
                break;

            // Example: with push stored off, count is 0. The first tap makes it 1 (odd), which
            // turns push on and stores 1; a second tap makes it 2 (even), which turns it off and
            // stores 0.
            case R.id.iv_msg_open:
                count++;
                if (count % 2 == 0) {
                    ivMsgOpen.setImageResource(R.mipmap.icon_open0);
                    editor.putInt("isOpen", 0);
                    editor.commit();
                    //停止推送服务
                    JPushInterface.stopPush(getApplicationContext());
                } else {
                    ivMsgOpen.setImageResource(R.mipmap.icon_open);
                    editor.putInt("isOpen", 1);
                    editor.commit();
                    //恢复推送服务
                    JPushInterface.resumePush(getApplicationContext());
                }
                Log.e("number", count + "");
                break;

            case R.id.rl_modify_pwd:
                Intent modifyPwdIntent = new Intent(this, ModifyPasswordActivity.class);
                // onActivityResult checks the result code, not this request code 4, to decide on
                // logging out.
                startActivityForResult(modifyPwdIntent, 4);
                break;

        }

    }

    /**
     * Sends the credentials saved at login as POST parameters; if none are stored, empty strings
     * are sent. The callbacks run on the main thread and write straight into the bound views.
     */
    public void InitData() {

        Map<String, String> params = new HashMap<>();
        params.put("username", sharedPreferences.getString("username", ""));
        params.put("password", sharedPreferences.getString("password", ""));

        NormalPostRequest normalPostRequest = new NormalPostRequest("https://api.school-service.example/interfaces/homeschool/user/getStudentInfo",
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e("response -> ", response.toString());
                        // Parsing is delegated to JsonUtil; the fields below are read from the
                        // resulting StudentMesg.
                        studentMesg = JsonUtil.getStudentMesg(response);
                        studentName.setText(studentMesg.getStudent_name());
                        studentNo.setText(studentMesg.getUsername());
                        studentPhone.setText(studentMesg.getPhonenumber());
                        List<StudentSchool> school = studentMesg.getSchool();

                        // School and class views keep their layout text when the school list is
                        // empty; an empty class list shows a "no information" placeholder instead.
                        if (school.size() > 0) {
                            studentSchool.setText(school.get(0).getSchoolname());

                            if (studentMesg.getSchool().get(0).getClass_name().size()!=0) {
                                studentClass.setText(studentMesg.getSchool().get(0).getClass_name().get(0));
                            }else {
                                studentClass.setText("无信息");
                            }
                        }

                        // Caches the phone number in the same preferences file for other screens
                        // to read.
                        editor.putString("phonenumber", studentMesg.getPhonenumber());
                        editor.commit();
                        ImageLoader imageLoader = ImageLoader.getInstance();
                        imageLoader.displayImage(studentMesg.getPhoto_address().replaceAll("\\\\", ""), header);
                        //设置为调试模式
                        JPushInterface.setDebugMode(true);
                        //初始化极光推送SDK
                        JPushInterface.init(getApplicationContext());

                        // A TreeSet drops duplicate class ids and keeps them sorted before they
                        // become push tags.
                        Set<String> tags = new TreeSet<String>();

                        if (studentMesg.getSchool().size() > 0) {

                            for (int i = 0; i < studentMesg.getSchool().get(0).getClassids().size(); i++) {
                                tags.add(studentMesg.getSchool().get(0).getClassids().get(i));
                                Log.e("bieming", studentMesg.getSchool().get(0).getClassids().get(i));
                            }
                            //以第一个班级ID为别名，全部班级ID为标签

                            if (studentMesg.getSchool().get(0).getClassids().size() != 0) {
                                JPushInterface.setAliasAndTags(getApplicationContext(), studentMesg.getSchool().get(0).getClassids().get(0), tags);
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Any Volley failure, network or server, produces the same short toast and
                        // leaves the views unchanged.
                        Toast.makeText(StudentCenterActivity.this, "网络异常！", Toast.LENGTH_SHORT).show();
                    }
                }, params);

        // The request runs asynchronously; onDestroy stops this queue.
        mQueue.add(normalPostRequest);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Expects the password screen to return result code 4 with a true "ISOK" extra. A true
        // value triggers the same logout path as tapping the exit view.
        if (resultCode == 4) {
            if (data.getBooleanExtra("ISOK", false)) {
                // callOnClick goes through the listener attached by the view binder, which calls
                // click with the exit view's id.
                quit.callOnClick();
            }
        }
    }

    /**
     * 空实现，不做任何操作
     */
    public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback tagAliasCallback) {

    }

    /**
     * The action string and extra keys shared by the broadcast sender and MessageReceiver.
     */
    public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";
    public static final String KEY_TITLE = "title";

    public static boolean isForeground = false;

    @Override
    protected void onResume() {
        super.onResume();
        // Reports activity resume and pause to JPush so it can track the foreground page.
        JPushInterface.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }

    private MessageReceiver mMessageReceiver;

    /**
     * Priority 1000 lets this receiver handle the local message broadcast ahead of lower-priority
     * receivers for the same action.
     */
    public void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(1000);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        registerReceiver(mMessageReceiver, filter);
    }

    /**
     * Builds a text summary of a custom message and its extras.
     */
    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Ignores any broadcast whose action is not the message action.
            if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                String message = intent.getStringExtra(KEY_MESSAGE);
                String extras = intent.getStringExtra(KEY_EXTRAS);
                StringBuilder showMsg = new StringBuilder();
                showMsg.append(KEY_MESSAGE + " : " + message + "\n");
                if (!ExampleUtil.isEmpty(extras)) {
                    showMsg.append(KEY_EXTRAS + " : " + extras + "\n");
                } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
                    System.out.println("用户点击打开了通知");
                    Intent i = new Intent(context, MainActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the request queue so no new requests are dispatched after the activity is
        // destroyed.
        mQueue.stop();
    }
}
