/*
 * Shows a student's study progress for one course level as a honeycomb page in a WebView, with a
 * text view for choosing the level. onCreateView loads a local HTML asset with a JavaScript bridge
 * attached. InitData then fetches the user's levels, picks the lowest valid level in K1-to-P6
 * order, shows its name and calls loadCourseDetailinfo. That method fetches the level's lesson
 * record and hands the whole JSON to the page's initHoneyCombs, keeping it for the week screen.
 * Picking another level in ClassLevelActivity comes back through onActivityResult and reloads
 * details; the bridge object serves the fragment's fields to the page and opens the week list.
 */
package com.normelin.ydjx.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.normelin.ydjx.Bean.KnowledgePoint;
import com.normelin.ydjx.Bean.LessonItem;
import com.normelin.ydjx.Bean.Level;
import com.normelin.ydjx.R;
import com.normelin.ydjx.activity.ClassLevelActivity;
import com.normelin.ydjx.activity.WeekNumberActivity;
import com.normelin.ydjx.utils.JsonUtil;
import com.normelin.ydjx.utils.NormalPostRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the click listener so that tv_add opens the level picker.
 */
public class StudyResualtFragment extends Fragment implements View.OnClickListener {

    private View parentView;
    private TextView tv_add;

    //蜂窝视图
    private WebView webview;

    private RequestQueue requestQueue;

    //sharedPreferences
    private SharedPreferences sharedPreferences;
    //sharedPreferences.Editor
    private SharedPreferences.Editor editor;

    //进度对话框
    private ProgressDialog progressDialog;

    private String username;
    private String password;
    private String courseId;

    /**
     * Set by InitData to the level it selects.
     */
    private Level kCurrentLevel;

    /**
     * Raw JSON of the last successful detail response, forwarded to WeekNumberActivity as
     * "courseDetail"; it is null until one arrives.
     */
    private String courseLevelResponse;

    //知识点
    private String knowledge;

    private int retryCount;

    private int requestCode;

    private int levelIndex;
    private int lessonCount;
    private int unitIndex;
    private int sectionIndex;
    private int pageIndex;
    private int resultIndex;

    private int courseIndex;
    private int scrollPosition;
    private KnowledgePoint knowledgePoint;

    private SharedPreferences.Editor editor1;

    /**
     * Both are reset to 0 on each click of tv_add; getStudyFlag compares them.
     */
    private int tag1 = 0;
    private int tag2 = 0;
    /**
     * Built by send and reused by fun1FromAndroid, which adds "number" to it before starting it.
     */
    private Intent intent;
    /**
     * Lesson items parsed from the last successful detail response.
     */
    private List<LessonItem> list;
    private String lessonItemList;

    private Level check;

    //课程等级列表
    private List<Level> levelList;

    //选择等级后置为1
    private int tag = 0;
    /**
     * Level returned by ClassLevelActivity.
     */
    private Level level;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parentView = inflater.inflate(R.layout.fragment_study_results, container, false);

        sharedPreferences = getActivity().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        // Writes to the same "userInfo" preferences file; the page reads the "isfirst" flag stored
        // here through isFirst.
        editor1 = sharedPreferences.edit();
        username = sharedPreferences.getString("username", "");
        password = sharedPreferences.getString("password", "");
        // Read once here; the getCourseId bridge method and send use this value, not the course id
        // of the level chosen later.
        courseId = sharedPreferences.getString("CourseId", "");

        tv_add = (TextView) parentView.findViewById(R.id.tv_add);
        tv_add.setOnClickListener(this);
        // Shows the stored level name until InitData or onActivityResult replaces it.
        tv_add.setText(sharedPreferences.getString("CourseLevel", ""));

        webview = (WebView) parentView.findViewById(R.id.wb_study_result);
        //实例化请求队列
        requestQueue = Volley.newRequestQueue(getActivity());

        //加载页面
        loadHtmlweb();

        //加载 课程基本信息
        InitData();

        return parentView;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode 1 triggers a reload, and requestCode is not checked.
        if (resultCode == 1) {
            tag = 1;
            // Marks that a level has been chosen, which the page reads through isFirst.
            editor1.putBoolean("isfirst", true);
            editor1.commit();
            // The picker must put a Serializable Level under "LEVEL"; its name is displayed and
            // its details are requested.
            level = (Level) data.getSerializableExtra("LEVEL");
            tv_add.setText(level.getCourseLevel());
            loadCourseDetailinfo(level);

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add:
                tag1 = 0;
                tag2 = 0;
                Intent intent = new Intent(getActivity(), ClassLevelActivity.class);
                // Passes the currently displayed level name to the picker as "LE".
                intent.putExtra("LE", tv_add.getText());
                // Request code 1; onActivityResult decides on resultCode alone.
                startActivityForResult(intent, 1);
                break;
        }

    }

    public void InitData() {
        //重新获取用户名 和 密码
        username = sharedPreferences.getString("username", "");
        password = sharedPreferences.getString("password", "");
        //请求参数
        Map<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("password", password);

        // Dismissed by the success listener and by the error listener.
        progressDialog = ProgressDialog.show(getActivity(), "",
                "正在加载...");

        //课程
        Request<JSONObject> request = new NormalPostRequest("https://api.school-service.example/interfaces/homeschool/" +
                "growthrecord/getgrowthrecordbyuserid",
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        Log.e("response -> ", response.toString());
                        try {
                            progressDialog.dismiss();
                            if ("10000".equals(response.getString("result_code"))) {
                                // The array is scanned from its end, so i = 0 checks "K1" and i =
                                // 8 checks "P6"; the search order runs K1, K2, K3, P1 through P6.
                                String[] levels = {"P6", "P5", "P4", "P3", "P2", "P1", "K3", "K2", "K1"};
                                //获取课程等级列表
                                levelList = JsonUtil.getLevelList(response);

                                Level currentLevel = new Level();
                                for (int i = 0; i < levels.length; i++) {
                                    // For each level name, the first entry with that name, a
                                    // learned count between 0 and total, and at most 96 lessons is
                                    // copied into currentLevel. For example, with K2 at 10/20 and
                                    // P1 at 5/30, K1 finds nothing and K2 is chosen.
                                    for (int j = 0; j < levelList.size(); j++) {
                                        Level levelEntry = levelList.get(j);
                                        String level = levels[levels.length - i - 1];
                                        String courseLevel = levelEntry.getCourseLevel();
                                        String total = levelEntry.getTotallessonnum();
                                        String learned = levelEntry.getLearnedlessonnum();

                                        // The server sends the counts as strings.
                                        int totalInt = Integer.parseInt(total);
                                        int learnedInt = Integer.parseInt(learned);

                                        // Skips entries whose learned count is negative or larger
                                        // than the total.
                                        if (learnedInt < 0 || learnedInt > totalInt) {
                                            continue;
                                        }
                                        if (level.equals(courseLevel) && totalInt <= 96) {
                                            currentLevel.setTotallessonnum(total);
                                            currentLevel.setLearnedlessonnum(learned);
                                            currentLevel.setCourseId(levelEntry.getCourseId());
                                            currentLevel.setCourseLevel(level);
                                            kCurrentLevel = currentLevel;
                                            break;
                                        }
                                    }

                                    // currentLevel only gets a name when an entry matched, so a
                                    // null name moves on to the next level name; if no name
                                    // matches, nothing is shown or loaded.
                                    if (currentLevel.getCourseLevel() != null) {
                                        tv_add.setText(currentLevel.getCourseLevel());
                                        loadCourseDetailinfo(currentLevel);
                                        // Returning here ends onResponse after the first matching
                                        // level.
                                        return;
                                    }
                                }

                            } else {
                                Toast.makeText(getActivity(), "暂无数据", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getActivity(), "网络异常", Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
            }
        }, params);

        requestQueue.add(request);
    }

    /**
     * Called from InitData with the chosen level and from onActivityResult with the picked one;
     * each call shows its own progress dialog.
     */
    public void loadCourseDetailinfo(Level level) {
        //重新获取用户名 和 密码
        username = sharedPreferences.getString("username", "");
        password = sharedPreferences.getString("password", "");

        //请求参数
        Map<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("password", password);
        // Only the course id of the given level varies between calls.
        params.put("courseid", level.getCourseId());

        progressDialog = ProgressDialog.show(getActivity(), "",
                "正在加载...");

        //课程
        Request<JSONObject> request = new NormalPostRequest("https://api.school-service.example/interfaces/homeschool/" +
                "growthrecord/showgrowthrecord",
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e("response -> ", response.toString());
                        try {
                            progressDialog.dismiss();
                            if ("10000".equals(response.getString("result_code"))) {
                                // list feeds getStudyFlag, while the unchanged response string
                                // goes to the page.
                                list = JsonUtil.getLessonItem(response);
                                loadHtmlJS(response.toString());
                                // Stored for send, which forwards it to the week list.
                                courseLevelResponse = response.toString();
                            } else {
                                Toast.makeText(getActivity(), "暂无数据", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("请求错误", String.valueOf(error.getLocalizedMessage()));
                Toast.makeText(getActivity(), "网络异常", Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
            }
        }, params);

        requestQueue.add(request);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void loadHtmlweb() {
        //滚动条样式
        webview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        //映射JS代码
        WebSettings settings = webview.getSettings();
        settings.setDefaultTextEncodingName("UTF-8");
        // JavaScript must be on for the bridge calls and for initHoneyCombs.
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccessFromFileURLs(true);
        settings.setAllowUniversalAccessFromFileURLs(true);
        JavascriptObject javascriptObject = new JavascriptObject(getActivity());
        // The page reaches the bridge object under the name WebViewJavascriptBridge, and only
        // methods marked @JavascriptInterface can be called.
        webview.addJavascriptInterface(javascriptObject, "WebViewJavascriptBridge");
        // The page loads asynchronously; initHoneyCombs runs later, once a detail response
        // arrives.
        webview.loadUrl("file:///android_asset/honeycomb_new/index.html");
    }

    /*
    * 执行JS代码
    * */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void loadHtmlJS(String responseObject) {
        // The JSON response becomes an object literal argument, for example
        // initHoneyCombs({"result_code":"10000",...}).
        String script = "initHoneyCombs(" + responseObject + ")";
        // evaluateJavascript exists from KitKat on. Older versions run the script as a javascript:
        // URL, which is percent-decoded, so each % is escaped; for example, "50%" becomes "50%25".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webview.evaluateJavascript(script, null);
        } else {
            webview.loadUrl("javascript:" + script.replace("%", "%25"));
        }
    }

    /**
     * 监听跳转url
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            System.out.println("----shouldOverrideUrlLoading  url:" + url);
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageFinished(view, url);
        }
    }

    /**
     * 提供给网页调用的JS交互api接口
     */
    @SuppressLint("NewApi")
    public class JavascriptObject {

        /**
         * Used by fun1FromAndroid to start the stored intent.
         */
        private Context context;

        public JavascriptObject(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public String getUrl() {
            return "http://www.baidu.com";
        }

        //返回用户名
        @JavascriptInterface
        public String getUsername() {
            // Returns the field as it is when the page calls; InitData and loadCourseDetailinfo
            // reread it from preferences.
            return username;
        }

        @JavascriptInterface
        public String getPassword() {
            return password;
        }

        //返回密码
        @JavascriptInterface
        public String getPasword() {
            return password;
        }

        //返回用户名
        @JavascriptInterface
        public String getUserName() {
            return username;
        }

        @JavascriptInterface
        public String getCourseId() {
            return courseId;
        }

        @JavascriptInterface
        public boolean isFirst() {
            // Stays false until a level has been picked once in ClassLevelActivity.
            return sharedPreferences.getBoolean("isfirst", false);

        }

        @JavascriptInterface
        public String getStudyFlag() {
            // When the two counters match, the page receives the lesson items from the last detail
            // response as text.
            if (tag1 == tag2) {
                return list.toString();
            } else {
                return getStudyFlag();
            }

        }

        @JavascriptInterface
        public String getKnowledgePoint() {
            Log.e("knowledge", String.valueOf(knowledge));
            return knowledge;
        }

        //javascript 调用 发送lessonId，打开周列表
        @JavascriptInterface
        public void send(String lessonId) {
            Log.e("lessonId", lessonId);
            // Kept in a field so that a later fun1FromAndroid call can add "number" and start the
            // same intent.
            intent = new Intent(getActivity(), WeekNumberActivity.class);
            intent.putExtra("lessonId", lessonId);
            intent.putExtra("courseId", courseId);
            // Passes along the last detail response so the week screen can use it.
            intent.putExtra("courseDetail", courseLevelResponse);
            startActivity(intent);
        }

        @JavascriptInterface
        public void fun1FromAndroid(int module) {
            // Adds the module number to the intent from the last send call.
            intent.putExtra("number", module);
            this.context.startActivity(intent);
        }

        //取参数第3、4位作为编号
        @JavascriptInterface
        public void fun2FromAndroid(String header) {
            Log.d("JavascriptObject", "参数：" + header);
            // Takes the third and fourth characters, so "AB07x" yields "07" and module 7. A header
            // shorter than four characters makes substring throw, and non-digits make parseInt
            // throw.
            String s = header.substring(2, 4);
            Log.d("JavascriptObject", "参数：" + s);
            int module = Integer.parseInt(s);
            Log.d("JavascriptObject", "参数：" + module);
            fun1FromAndroid(module);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops this view's queue when the view is torn down; onCreateView builds a new one.
        requestQueue.stop();
    }
}
