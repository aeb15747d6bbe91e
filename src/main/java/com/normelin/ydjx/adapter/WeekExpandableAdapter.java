/*
 * Feeds an ExpandableListView for one lesson's week view. Each subject of the lesson's knowledge
 * points becomes a group, and that subject's content lines are its children. One extra group at
 * the end is a footer with a classroom-behaviour entry and a class-photo entry. Each time the
 * footer is drawn it posts two Volley requests, and the result codes plus per-lesson read flags in
 * the userInfo preferences decide each entry's update text and red unread dot. Tapping an entry of
 * a lesson whose study flag is "1" fetches again, sets the read flag, hides the dot and opens the
 * matching activity. The footer widgets are fields reassigned on every footer draw, so responses
 * and clicks act on the most recently drawn footer.
 */
package com.normelin.ydjx.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.normelin.ydjx.Bean.Contents;
import com.normelin.ydjx.Bean.KnowledgePoint;
import com.normelin.ydjx.Bean.LessonItem;
import com.normelin.ydjx.Bean.Subject;
import com.normelin.ydjx.R;
import com.normelin.ydjx.activity.ClassroomExpressionActivity;
import com.normelin.ydjx.activity.PhotoWallActivity;
import com.normelin.ydjx.utils.NormalPostRequest;
import com.normelin.ydjx.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("InflateParams")
public class WeekExpandableAdapter extends BaseExpandableListAdapter implements View.OnClickListener{

  	private Activity activity;
  	private ArrayList list ;
  	/**
  	 * Source of every group and child row, set in the constructor from the lesson at position in
  	 * list1.
  	 */
  	private KnowledgePoint knowledgePoint;
  	/**
  	 * The footer view and its widgets are kept as fields so that the asynchronous response
  	 * listeners and onClick, which run after getGroupView returns, can reach them.
  	 */
  	private View week_expandable_foot;
  	private LinearLayout week_expandable_foot_tips,week_expandable_foot_expression,week_expandable_foot_photo;
  	private ImageView week_expandable_foot_expression_red,week_expandable_foot_photo_red;
  	/**
  	 * Static, so one Volley queue built on the application context is shared by every instance of
  	 * this adapter.
  	 */
  	private static RequestQueue requestQueue;
  	/**
  	 * Read once in the constructor and sent as form parameters, so later changes to the stored
  	 * values are not seen by this adapter.
  	 */
  	private String username,password;
  	private TextView week_expandable_foot_expression_state,week_expandable_foot_photo_state;
  	private SharedPreferences sharedPreferences;
  	/**
  	 * Single editor used for both read flags; commit() writes synchronously before the next
  	 * activity is started.
  	 */
  	private final SharedPreferences.Editor edit;
  	private List<LessonItem> list1;
  	/**
  	 * Index into list1 of the lesson shown; every request parameter and read-flag key is built
  	 * from that lesson's id.
  	 */
  	private int position;
  	/**
  	 * Built in onClick before the photo request is sent, then started from that request's response
  	 * listener.
  	 */
  	private Intent intent;
  	
	public WeekExpandableAdapter(Activity activity, ArrayList expandable_list,KnowledgePoint knowledgePoint,List<LessonItem> list1,int position) {
		this.activity = activity;//上下文对象
		this.list = expandable_list;//知识点列表
		this.knowledgePoint = list1.get(position).getKnowledgePoints();
		this.list1 = list1;
		this.position = position;
		sharedPreferences = activity.getSharedPreferences("userInfo", Activity.MODE_PRIVATE);
		edit = sharedPreferences.edit();
		username = sharedPreferences.getString("username", "");
		password = sharedPreferences.getString("password", "");
		// The queue is created only on the first construction; later adapters reuse it.
		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(activity.getApplicationContext());
		}
	
	}
	
	@Override
	public int getGroupCount() {
		// One group per subject plus one footer group; for example 3 subjects give 4 groups, and
		// index 3 is the footer.
		return knowledgePoint.getSubjects().size()+1;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// With no subjects the count is 1, so group 0 is the footer and has no children.
		if(knowledgePoint.getSubjects().size()+1==groupPosition+1){//如果位置在最后一个位置，则没有子view
			return 0;
		}else{
		return knowledgePoint.getSubjects().get(groupPosition).getContents().size();
		}
	}

	@Override
	public Object getGroup(int groupPosition) {
		return knowledgePoint.getSubjects().get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return knowledgePoint.getSubjects().get(groupPosition).getContents().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// These ids carry no meaning because hasStableIds returns false.
		return 0;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,View convertView, ViewGroup parent) {
		// convertView is not reused; every call inflates new views, for subject groups and the
		// footer alike.
		LinearLayout groupView = new LinearLayout(activity);
		groupView.setOrientation(LinearLayout.VERTICAL);
		//组标题
		View view = View.inflate(activity,R.layout.adapter_expandable_group, null);
		// True only for subject groups (groupPosition below the subject count). For the footer,
		// the inflated group layout is replaced further down.
		if(groupPosition+1<knowledgePoint.getSubjects().size()+1){
		//填充数据
		TextView title = (TextView) view.findViewById(R.id.expand_title);
		// Shows the English form of the subject name.
		title.setText(knowledgePoint.getSubjects().get(groupPosition).getName().getEn());
		//获取组尾部图片 并根据是否展开状态显示上下箭头
		ImageView week_expandable_group_arrow = (ImageView) view.findViewById(R.id.week_expandable_group_arrow);
			if(isExpanded){
				week_expandable_group_arrow.setImageResource(R.mipmap.week_arrow_up);
			}else{
				week_expandable_group_arrow.setImageResource(R.mipmap.week_arrow_down);
			}
		}
		
		//组尾布局
		if(knowledgePoint.getSubjects().size()+1==groupPosition+1){//如果位置在最后一个位置，则显示组尾
			// Inflated again on each footer draw, which replaces the fields that pending responses
			// and onClick read.
			week_expandable_foot = View.inflate(activity,R.layout.week_expandable_foot,null);
			//获取组尾控件
			//提示
			week_expandable_foot_tips = (LinearLayout) week_expandable_foot.findViewById(R.id.week_expandable_foot_tips);
			week_expandable_foot_expression = (LinearLayout) week_expandable_foot.findViewById(R.id.week_expandable_foot_expression);
			week_expandable_foot_photo = (LinearLayout) week_expandable_foot.findViewById(R.id.week_expandable_foot_photo);
			//点击事件
			week_expandable_foot_expression.setOnClickListener(this);
			week_expandable_foot_photo.setOnClickListener(this);
			//未读红点
			week_expandable_foot_expression_red = (ImageView) week_expandable_foot.findViewById(R.id.week_expandable_foot_expression_red);
			week_expandable_foot_expression_state = (TextView) week_expandable_foot.findViewById(R.id.week_expandable_foot_expression_state);
			week_expandable_foot_photo_red = (ImageView) week_expandable_foot.findViewById(R.id.week_expandable_foot_photo_red);
			week_expandable_foot_photo_state = (TextView) week_expandable_foot.findViewById(R.id.week_expandable_foot_photo_state);
			//如果foot显示后，知识点为0则显示tips 否则不显示
			if(knowledgePoint.getSubjects().size()==0){
				week_expandable_foot_tips.setVisibility(View.VISIBLE);
				week_expandable_foot_tips.setClickable(false);
			}else{
				week_expandable_foot_tips.setVisibility(View.GONE);
			}
			
			//联网获取班级相册是否更新
			Map<String,String> params = new HashMap<>();
			params.put("username", username);
			params.put("pagenumber", "1");
			params.put("lessionid", list1.get(position).getLessonId());
			Request<JSONObject> request = new NormalPostRequest("https://api.school-host.example/interfaces/homeschool/activityphoto/getClassPhotos", new Response.Listener<JSONObject>() {

				@Override
				public void onResponse(JSONObject response) {
					try {
						// The photo read-flag key is lessonId + "2" (lesson "abc" gives "abc2"). A
						// value of 1 means the wall was opened, and the default 0 means unread. It
						// is read when the response arrives, so a tap that set it in the meantime
						// is honoured.
						int updateTag2 = sharedPreferences.getInt(list1.get(position).getLessonId()+"2", 0);
						// Only result_code "10000" counts as success. Any other code leaves the
						// photo widgets unchanged and shows a toast instead.
						if("10000".equals(response.getString("result_code"))){
							Log.e("response", response.toString());
							// An empty album hides the dot regardless of the read flag, since
							// there is nothing to read.
							if("0".equals(response.getString("totalpics"))){//网络照片数为0，则显示未更新
								week_expandable_foot_photo_red.setVisibility(View.INVISIBLE);
								week_expandable_foot_photo_state.setText("未更新");
							}else{
								//根据更新状态标签来决定是否显示红点
								if(updateTag2==1){
									week_expandable_foot_photo_red.setVisibility(View.INVISIBLE);
								}else{
									week_expandable_foot_photo_red.setVisibility(View.VISIBLE);
								}
								//联网更新的图片数不为零，则显示已更新
								week_expandable_foot_photo_state.setText("已更新");
								
							}
							
						}else{
							Toast.makeText(activity, "暂无数据！", Toast.LENGTH_SHORT).show();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					Toast.makeText(activity, "网络异常！", Toast.LENGTH_SHORT).show();					
				}
				
			}, params);
			requestQueue.add(request);
			//联网获取课堂表现是否更新
			Map<String,String> behaviorParams = new HashMap<>();
			behaviorParams.put("username", username);
			behaviorParams.put("password", password);
			behaviorParams.put("lesson_id",list1.get(position).getLessonId());
			Request<JSONObject> behaviorRequest = new NormalPostRequest("https://api.school-host.example/interfaces/homeschool/growthrecord/getClassBehavior", new Response.Listener<JSONObject>() {
				@Override
				public void onResponse(JSONObject response) {
					
					try {
						// The behaviour read-flag key is lessonId + "1"; LoadData writes 1 there
						// after a successful open.
						int updateTag1 = sharedPreferences.getInt(list1.get(position).getLessonId()+"1", 0);
						
						Log.e("response", response.toString());
					// Here success alone marks the entry as updated; unlike the photo check, no
					// item count is inspected.
					if("10000".equals(response.getString("result_code"))){
						if(updateTag1==1){//根据更新状态标签来决定是否显示红点
							week_expandable_foot_expression_red.setVisibility(View.INVISIBLE); 
						}else{
							week_expandable_foot_expression_red.setVisibility(View.VISIBLE);
						}
						week_expandable_foot_expression_state.setText("已更新");
					}else{
						week_expandable_foot_expression_red.setVisibility(View.INVISIBLE); //联网更新数据监测为“未更新”，则“未更新”要求红点隐藏
						week_expandable_foot_expression_state.setText("未更新");
					}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					Toast.makeText(activity, "网络异常", Toast.LENGTH_SHORT).show();
				}
			}, behaviorParams);
			requestQueue.add(behaviorRequest);
			view = week_expandable_foot;//返回组尾视图
		}
	return view;
	}
	//子View
	@Override
	public View getChildView(int groupPosition, int childPosition,boolean isLastChild, View convertView, ViewGroup parent) {
		View view = View.inflate(activity,R.layout.adapter_expandable_child, null);
		//填充子view数据
			TextView word = (TextView) view.findViewById(R.id.expan_child_word);
			word.setText(knowledgePoint.getSubjects().get(groupPosition).getContents().get(childPosition).getContent());
		return view;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;//子view 不可选择
	}

	@Override
	public void onClick(View v) {
		// Both entries act only when the lesson's study flag is "1"; otherwise a toast appears and
		// no request is sent.
		switch(v.getId()){
		case R.id.week_expandable_foot_expression://课堂表现
			Log.d("WeekExpandableAdapter", "点击了week_expandable_foot_expression");
			if("1".equals(list1.get(position).getStudyflag())){
				LoadData(list1.get(position).getLessonId());
			}else{
				Toast.makeText(activity, "未更新", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.week_expandable_foot_photo://班级相册
			Log.d("WeekExpandableAdapter", "week_expandable_foot_photo");
			if("1".equals(list1.get(position).getStudyflag())){
				// The intent is prepared before the request so that the response listener only has
				// to start it.
				intent = new Intent(activity,PhotoWallActivity.class);
				intent.putExtra("lessonid", list1.get(position).getLessonId());
				intent.putExtra("lessonname", list1.get(position).getLessonName().getEn());
				// 发送网络请求，获取班级相册数据
				Map<String, String> params = new HashMap<>();
				params.put("username", username);
				params.put("pagenumber", "1");
				params.put("lessionid", list1.get(position).getLessonId());
				// Photos are fetched again on tap instead of relying on the footer's earlier
				// result. The wall opens only when result_code is "10000" and totalpics is not
				// "0".
				Request<JSONObject> request = new NormalPostRequest("https://api.school-host.example/interfaces/homeschool/activityphoto/getClassPhotos", new Response.Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject response) {
							try {
								if ("10000".equals(response.getString("result_code"))) {
									Log.e("response", response.toString());
									if ("0".equals(response.getString("totalpics"))) {
										// 照片墙没有照片数据
										ToastUtils.showToast(activity, "暂无内容");
									} else {
										//记录已阅读标志位，并跳转到照片墙
										week_expandable_foot_photo_red.setVisibility(View.INVISIBLE);
										// Marks the photos as read for this lesson, so later
										// footer draws keep the dot hidden while photos exist.
										edit.putInt(list1.get(position).getLessonId()+"2", 1);
										edit.commit();
										activity.startActivity(intent);
									}
								}else{
									Toast.makeText(activity, "暂无数据！", Toast.LENGTH_SHORT).show();
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
							}
							}, new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {
							Toast.makeText(activity, "网络异常！", Toast.LENGTH_SHORT).show();
							}
													
						}, params);
				requestQueue.add(request);
			}else{
				Toast.makeText(activity, "未更新", Toast.LENGTH_SHORT).show();
			}
			break;
		}
		
	}

	/**
	 * Posts username, password and lesson_id to the behaviour endpoint. On result_code "10000" it
	 * hides the dot, stores lessonId + "1" = 1 and opens ClassroomExpressionActivity; any other
	 * code shows a no-content toast. In this file only onClick calls it, after the study-flag
	 * check.
	 */
	public void LoadData(String lessonid) {// 表现/课堂联网获取数据
		Map<String, String> params = new HashMap<>();
		params.put("username",username);
		params.put("password", password);
		params.put("lesson_id",lessonid);
		Request<JSONObject> mRequest = new NormalPostRequest("https://api.school-host.example/interfaces/homeschool/growthrecord/getClassBehavior",
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response){
						try {
							Log.e("response", response.toString());
							if (("10000").equals(response.getString("result_code"))) {							
								
								week_expandable_foot_expression_red.setVisibility(View.INVISIBLE); 
								edit.putInt(list1.get(position).getLessonId()+"1", 1);
								edit.commit();
								Intent intent = new Intent(activity,ClassroomExpressionActivity.class);
								intent.putExtra("lessonid", list1.get(position).getLessonId());
								intent.putExtra("lessonname", list1.get(position).getLessonName().getEn());
								// The whole response JSON is passed as a string under the key
								// messge, so the opened screen receives the data this request
								// already fetched.
								intent.putExtra("messge", response.toString());
								activity.startActivity(intent);															
							}else{
								ToastUtils.showToast(activity, "暂无内容");
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Toast.makeText(activity, "网络异常", Toast.LENGTH_SHORT).show();
					}
				}, params);		
		requestQueue.add(mRequest); 
}
}
