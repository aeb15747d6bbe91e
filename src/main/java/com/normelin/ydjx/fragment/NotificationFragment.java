/*
 * Shows the stored user's notices as a paged list in a pull-to-refresh view, fetching each page by
 * a POST request through a Volley queue. onCreateView reads the username from the "userInfo"
 * preferences, loads page 1 and then attaches the listeners. Pulling down resets tag and
 * pageNumber and rebuilds the list. Pulling up advances both and appends the next page into
 * notificationListRefresh, which the adapter shares. A failed load-more rolls pageNumber back, and
 * the queue is stopped when the view is destroyed.
 */
package com.normelin.ydjx.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.normelin.ydjx.Bean.Notification;
import com.normelin.ydjx.R;
import com.normelin.ydjx.activity.NotificationDetailActivity;
import com.normelin.ydjx.adapter.NotificationAdapter;
import com.normelin.ydjx.utils.JsonUtil;
import com.normelin.ydjx.utils.NormalPostRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationFragment extends Fragment {
    //上拉加载控件
    PullToRefreshListView lvNotification;

    //通知信息列表
    private List<Notification> notificationList;
    //加载更多通知信息列表
    private List<Notification> notificationListRefresh;

    //请求队列
    private RequestQueue requestQueue;

    //加载类型，0为刷新
    private int tag = 0;
    //页数
    private int pageNumber = 1;

    //适配器
    private NotificationAdapter adapter;

    //sharedPreferences
    private SharedPreferences sharedPreferences;

    //用户名
    private String username;

    //请求返回状态，默认true
    private boolean isOK = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_notification, container, false);

        lvNotification = (PullToRefreshListView) view.findViewById(R.id.ll_notification);

        // BOTH lets the user pull down at the top and pull up at the bottom; onRefresh tells the
        // two gestures apart with getCurrentMode.
        lvNotification.setMode(PullToRefreshBase.Mode.BOTH);

        // getLoadingLayoutProxy(false, true) selects only the bottom loading layout, so these
        // three labels apply to the pull-up gesture and the top layout keeps its defaults.
        lvNotification.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载…");
        lvNotification.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在载入…");
        lvNotification.getLoadingLayoutProxy(false, true).setReleaseLabel("放开以刷新…");

        //初始化请求队列
        requestQueue = Volley.newRequestQueue(getActivity());

        //初始化sharePreferences
        sharedPreferences = getActivity().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        // An empty string comes back when nothing is stored, and it is sent unchanged as the
        // username parameter.
        username = sharedPreferences.getString("username", "");
        sharedPreferences.getString("password", "");

        // The first load runs with the default tag 0 and pageNumber 1, so its response creates the
        // adapter that later load-more responses append to.
        LoadData();
        InitCtrl();
        return view;
    }

    public void InitCtrl() {
        //ListView
        lvNotification.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), NotificationDetailActivity.class);
                // The list counts its header loading row as position 0, so tapping the top notice
                // gives position 1 and reads index 0.
                intent.putExtra("NOTI_ID", notificationListRefresh.get(position - 1).getNewsid());
                startActivity(intent);
            }
        });

        //列表刷新加载
        lvNotification.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {

                //下拉刷新数据
                if (PullToRefreshBase.Mode.PULL_FROM_START == refreshView.getCurrentMode()) {
                    // A refresh always restarts from page 1, and tag 0 makes the response replace
                    // the list instead of appending.
                    tag = 0;
                    pageNumber = 1;
                    LoadData();
                }
                //上拉加载更多数据
                if (PullToRefreshBase.Mode.PULL_FROM_END == refreshView.getCurrentMode()) {
                    // tag is only ever compared with 0, so incrementing it just marks the request
                    // as a load-more; the first pull-up moves pageNumber from 1 to 2.
                    tag++;
                    pageNumber++;
                    LoadData();
                }
            }
        });
    }

    //加载数据
    public boolean LoadData() {
        //请求参数
        Map<String, String> params = new HashMap<>();
        params.put("username", username);
        // The page number is sent as a decimal string, for example "2".
        params.put("pagenumber", pageNumber + "");

        Request<JSONObject> request = new NormalPostRequest("https://api.school-service.example/interfaces/homeschool/" +
                "notice/getnoticeslist",
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e("notification", response.toString());
                        try {
                            // Only result_code "10000" counts as success; any other code, such as
                            // one returned for a page past the end, takes the "no more" branch.
                            if ("10000".equals(response.getString("result_code"))) {
                                //获取通知列表
                                notificationList = JsonUtil.getNotificationList(response);
                                if (tag == 0) {
                                    //列表初始化
                                    notificationListRefresh = notificationList;

                                    adapter = new NotificationAdapter(getActivity(), notificationListRefresh);
                                    lvNotification.setAdapter(adapter);
                                    isOK = true;
                                    lvNotification.onRefreshComplete();
                                } else {
                                    // Appends the fetched page in order after the rows already
                                    // shown.
                                    for (int i = 0; i < notificationList.size(); i++) {
                                        notificationListRefresh.add(notificationList.get(i));
                                    }
                                    //提示适配器更新
                                    adapter.notifyDataSetChanged();
                                    isOK = true;
                                    lvNotification.onRefreshComplete();
                                    Toast.makeText(getActivity(), "刷新成功", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                isOK = false;
                                // Undoes the pull-up's pageNumber++ so the next pull-up asks for
                                // the same page again; for example, a failed request for page 3
                                // sets the counter back to 2. A refresh keeps page 1.
                                if (tag != 0) pageNumber--;
                                lvNotification.onRefreshComplete();
                                Toast.makeText(getActivity(), "无更多通知", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            isOK = false;
                            // Same rollback when the response lacks result_code and parsing
                            // throws.
                            if (tag != 0) pageNumber--;
                            lvNotification.onRefreshComplete();
                            Toast.makeText(getActivity(), "网路错误", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                isOK = false;
                if (tag != 0) pageNumber--;
                Toast.makeText(getActivity(), "网路错误", Toast.LENGTH_SHORT).show();
                // onRefreshComplete runs in every outcome so the loading indicator is hidden
                // whether the request succeeded or failed.
                lvNotification.onRefreshComplete();
            }
        }, params);
        requestQueue.add(request);
        // The request is asynchronous, so this returns the isOK value left by an earlier response,
        // not the result of the request just queued.
        return isOK;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops this view's queue; the next onCreateView creates a fresh one.
        requestQueue.stop();
    }

}
