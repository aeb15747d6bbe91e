/*
 * Loads the first page of news for the stored username and shows it in a list. onCreateView
 * inflates the layout, creates a fresh Volley queue, reads the username and calls LoadData, so the
 * fields LoadData uses are set first. A result_code of "10000" binds a NewsAdapter to the parsed
 * list; other codes and network failures show toasts. The request is tagged with the fragment so
 * that onDestroyView can cancel it before stopping the queue.
 */
package com.normelin.ydjx.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.normelin.ydjx.Bean.News;
import com.normelin.ydjx.R;
import com.normelin.ydjx.adapter.NewsAdapter;
import com.normelin.ydjx.utils.JsonUtil;
import com.normelin.ydjx.utils.NormalPostRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

//新闻
public class NewsFragment extends Fragment {

    private ListView lvNews;

    //新闻列表
    private List<News> newsList;
    private NewsAdapter adapter;

    private RequestQueue requestQueue;
    private SharedPreferences sharedPreferences;

    private String username;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news, container, false);

        lvNews = (ListView) view.findViewById(R.id.lv_news);

        // A new queue is made each time the view is created, matched by the stop in onDestroyView.
        requestQueue = Volley.newRequestQueue(getActivity());

        sharedPreferences = getActivity().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        // Read once per view creation; a missing value is sent as an empty string.
        username = sharedPreferences.getString("username", "");

        LoadData();
        return view;
    }

    //加载新闻
    public void LoadData() {
        Map<String, String> params = new HashMap<>();
        params.put("username", username);
        // Always page 1; no later page is requested here.
        params.put("pagenumber", "1");

        Request<JSONObject> request = new NormalPostRequest("https://api.school-service.example/interfaces/homeschool/" +
                "news/getnewslist",
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e("news", response.toString());
                        try {
                            if ("10000".equals(response.getString("result_code"))) {
                                newsList = JsonUtil.getNewsList(response);
                                adapter = new NewsAdapter(getActivity(), newsList);
                                lvNews.setAdapter(adapter);
                            } else {
                                Toast.makeText(getActivity(), "暂无新闻", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            // A reply without result_code is only printed; the list keeps any
                            // earlier adapter.
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getActivity(), "网路错误", Toast.LENGTH_SHORT).show();
            }
        }, params);
        // The fragment instance is the tag that cancelAll matches in onDestroyView.
        request.setTag(this);
        requestQueue.add(request);
    }

    //离开标签时取消未返回的请求，答复不再送到已移除的页面，并停止请求队列
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        requestQueue.cancelAll(this);
        requestQueue.stop();
    }
}
