/*
 * Shows a student's progress over nine course levels, K1 to K3 and P1 to P6, as a row of tiles,
 * and hands the chosen level back to the caller. onCreate binds views, reads the "LE" and "tag"
 * extras and calls InitData, which posts the saved credentials and, on a successful reply, sets
 * each tile's image and builds one Level per level name. showLevelByViewId, used after loading,
 * and onClick, used on tile taps, both move the man marker above a tile, fill the four text views
 * through showCourseInfo and set check. click then stores check's course id and level in
 * preferences and finishes with check as the result.
 */
package com.normelin.ydjx.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.normelin.ydjx.Bean.Level;
import com.normelin.ydjx.R;
import com.normelin.ydjx.utils.JsonUtil;
import com.normelin.ydjx.utils.NormalPostRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click listener for the nine tile images, while ButterKnife sends the back view and
 * the look button to click instead.
 */
public class ClassLevelActivity extends AppCompatActivity implements View.OnClickListener {
	/**
	 * These fields are filled by ButterKnife.bind in onCreate, so they are usable only after that
	 * call; showCourseInfo rewrites all four text views on every selection.
	 */
	@Bind(R.id.class_level_course)
	TextView class_level_course;
	@Bind(R.id.class_level_hour)
	TextView class_level_hour;
	@Bind(R.id.class_level_finished)
	TextView class_level_finished;
	@Bind(R.id.class_level_unfinished)
	TextView class_level_unfinished;
	@Bind(R.id.class_level_look)
	TextView class_level_look;

	/**
	 * Count the list entries seen for each level name; only the entry that brings a counter to 1
	 * is copied into its Level field, so later entries with the same name change nothing.
	 */
	private int k1Count;
	private int k2Count;
	private int k3Count;
	private int p1Count;
	private int p2Count;
	private int p3Count;
	private int p4Count;
	private int p5Count;
	private int p6Count;
	/**
	 * Counts levels whose learned count is at least 0 and below the total; the entry that makes it
	 * 1 picks the default marker position.
	 */
	private int inProgressCount;
	/**
	 * The nine tiles map in order to class_level_1 through class_level_9 and levels K1, K2, K3, P1
	 * to P6; man is the marker whose layout rules place it above a tile's background view.
	 */
	ImageView kk1;
	ImageView kk2;
	ImageView kk3;
	ImageView pp1;
	ImageView pp2;
	ImageView pp3;
	ImageView pp4;
	ImageView pp5;
	ImageView pp6;
	ImageView man;

	/**
	 * The level currently selected; null until a level with data is shown, and reset to null when
	 * a level without data is shown. click and getLesson read it.
	 */
	private Level check;

	private List<Level> levelList;
	/**
	 * Each holds a copy of the first response entry for its level, or stays null when the response
	 * has none, which the show paths treat as no course assigned and display as zeros.
	 */
	private Level K1;
	private Level P1;
	private Level P2;
	private Level P3;
	private Level P4;
	private Level P5;
	private Level P6;
	private Level K2;
	private Level K3;
	/**
	 * Read from the "userInfo" preferences in InitData and reused by getLesson, so getLesson
	 * depends on InitData having run first.
	 */
	private String username;
	private String password;
	private RequestQueue requestQueue;
	private SharedPreferences sharedPreferences;
	private String courseLevel;
	/**
	 * Level name from the "LE" extra, shown in place of the computed default once data has loaded.
	 */
	private String currentLevel;
	/**
	 * With 1 the tiles are made unclickable and showCourseInfo shows a sentence instead of lesson
	 * counts; any other value shows the counts.
	 */
	private int tag;
	/**
	 * Created once in onCreate from sharedPreferences; click commits the selected course id and
	 * level through it.
	 */
	private SharedPreferences.Editor editor;

	/**
	 * Back finishes without a result. Look returns check under "LEVEL" with result code 1, after
	 * commit has written its CourseId and CourseLevel to "userInfo" synchronously, so both are
	 * stored before the activity closes; with nothing selected it shows a toast and stays open.
	 */
	@OnClick({R.id.ll_back,R.id.class_level_look})
	public void click(View view){
		switch (view.getId()){
			case R.id.ll_back:
				finish();
				break;
			case R.id.class_level_look:
				if (check!=null){
					Intent intent=new Intent();
					intent.putExtra("LEVEL", check);
					editor.putString("CourseId", check.getCourseId());
					editor.putString("CourseLevel", check.getCourseLevel());
					editor.commit();
					setResult(1,intent);
					finish();
				}else {
					Toast.makeText(ClassLevelActivity.this,"请选择分配课程",Toast.LENGTH_SHORT).show();
				}
				break;
		}

	}
	/**
	 * Preferences and the request queue are created before InitData, because InitData reads the
	 * credentials from the preferences and enqueues its request on the queue.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_class_level);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		ActivityManager.getInstance().addActivity(this);
		ButterKnife.bind(this);
		Intent intent = getIntent();
		// A missing "LE" extra yields null, and a missing "tag" defaults to 0.
		currentLevel = intent.getStringExtra("LE");
		tag = intent.getIntExtra("tag",0);

		kk1 = (ImageView) findViewById(R.id.class_level_1);
		kk2 = (ImageView) findViewById(R.id.class_level_2);
		kk3 = (ImageView) findViewById(R.id.class_level_3);
		pp1 = (ImageView) findViewById(R.id.class_level_4);
		pp2 = (ImageView) findViewById(R.id.class_level_5);
		pp3 = (ImageView) findViewById(R.id.class_level_6);
		pp4 = (ImageView) findViewById(R.id.class_level_7);
		pp5 = (ImageView) findViewById(R.id.class_level_8);
		pp6 = (ImageView) findViewById(R.id.class_level_9);
		man = (ImageView) findViewById(R.id.man);
		// setOnClickListener also makes a view clickable, so the tag blocks must come after these
		// calls for tag 1 to keep its clicks disabled; for a tag other than 0 or 1 the tiles stay
		// clickable.
		kk1.setOnClickListener(this);
		kk2.setOnClickListener(this);
		kk3.setOnClickListener(this);
		pp1.setOnClickListener(this);
		pp2.setOnClickListener(this);
		pp3.setOnClickListener(this);
		pp4.setOnClickListener(this);
		pp5.setOnClickListener(this);
		pp6.setOnClickListener(this);


		if (tag==1){
			kk1.setClickable(false);
			kk2.setClickable(false);
			kk3.setClickable(false);
			pp1.setClickable(false);
			pp2.setClickable(false);
			pp3.setClickable(false);
			pp4.setClickable(false);
			pp5.setClickable(false);
			pp6.setClickable(false);
		}
		if (tag==0){
			kk1.setClickable(true);
			kk2.setClickable(true);
			kk3.setClickable(true);
			pp1.setClickable(true);
			pp2.setClickable(true);
			pp3.setClickable(true);
			pp4.setClickable(true);
			pp5.setClickable(true);
			pp6.setClickable(true);
		}

		requestQueue = Volley.newRequestQueue(this);
		sharedPreferences = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		editor = sharedPreferences.edit();
		InitData();

	}


	/**
	 * Posts the saved username and password, which are empty strings when nothing is saved. Volley
	 * delivers the reply on the main thread, so the listener can change views directly.
	 */
	public void InitData() {
		username = sharedPreferences.getString("username", "");
		password = sharedPreferences.getString("password", "");
		Map<String, String> params = new HashMap<>();
		params.put("username", username);
		params.put("password", password);

		Request<JSONObject> request = new NormalPostRequest("https://api.school.example/interfaces/homeschool/growthrecord/getgrowthrecordbyuserid",
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject jsonObject) {
						Log.e("response -> ", jsonObject.toString());
						try {
							// Only a result_code of "10000" is parsed; any other value shows a
							// toast and leaves tiles and texts unchanged, and a missing key throws
							// JSONException, which is printed and skipped.
							if ("10000".equals(jsonObject.getString("result_code"))) {
								levelList = JsonUtil.getLevelList(jsonObject);

								// background view of the first level still in progress
								int levelBgId = 0;
								// Every tile is reset to its _not image first, so a level absent
								// from the list keeps that image.
								kk1.setImageResource(R.mipmap.k1_not);
								kk2.setImageResource(R.mipmap.k2_not);
								kk3.setImageResource(R.mipmap.k3_not);
								pp1.setImageResource(R.mipmap.p1_not);
								pp2.setImageResource(R.mipmap.p2_not);
								pp3.setImageResource(R.mipmap.p3_not);
								pp4.setImageResource(R.mipmap.p4_not);
								pp5.setImageResource(R.mipmap.p5_not);
								pp6.setImageResource(R.mipmap.p6_not);

								// Each entry is checked against all nine names. levelBgId ends at
								// the background of the first in-progress entry in list order, not
								// in level order: entries [P2 with 3 of 12 learned, K1 with 2 of
								// 8] choose bg_5, not bg_1.
								for (int i = 0; i < levelList.size(); i++) {
									if ("K1".equals(levelList.get(i).getCourseLevel())) {
										k1Count++;
										if (k1Count == 1) {
											K1 = new Level();
											K1.setTotallessonnum(levelList.get(i).getTotallessonnum());
											K1.setLearnedlessonnum(levelList.get(i).getLearnedlessonnum());
											K1.setCourseId(levelList.get(i).getCourseId());
											K1.setCourseLevel(levelList.get(i).getCourseLevel());
											// Lesson counts are strings and must parse as decimal
											// integers, since Integer.parseInt is applied to them
											// here and below.
											if ((Integer.parseInt(levelList.get(i).getLearnedlessonnum()) >= 0) &&
													(Integer.parseInt(levelList.get(i).getLearnedlessonnum()) < Integer.parseInt(levelList.get(i).getTotallessonnum()))) {
												inProgressCount++;
												if (inProgressCount == 1) {
													levelBgId = R.id.class_level_bg_1;
												}
											}
											// A K tile changes image only when learned is at least
											// 0: learned equal to total gives have_learned (8 of
											// 8, and also 0 of 0), any other value gives learning,
											// and a negative count keeps the _not image.
											if (Integer.parseInt(levelList.get(i).getLearnedlessonnum()) >= 0) {
												if (Integer.parseInt(levelList.get(i).getLearnedlessonnum()) == Integer.parseInt(levelList.get(i).getTotallessonnum())) {
													kk1.setImageResource(R.mipmap.k1_have_learned);
												} else {
													kk1.setImageResource(R.mipmap.k1_learning);
												}
											}
										}
									}
									// Same steps as K1, with K2, kk2 and bg_2.
									if ("K2".equals(levelList.get(i).getCourseLevel())) {
										k2Count++;
										if (k2Count == 1) {
											K2 = new Level();
											K2.setTotallessonnum(levelList.get(i).getTotallessonnum());
											K2.setLearnedlessonnum(levelList.get(i).getLearnedlessonnum());
											K2.setCourseId(levelList.get(i).getCourseId());
											K2.setCourseLevel(levelList.get(i).getCourseLevel());
											if ((Integer.parseInt(levelList.get(i).getLearnedlessonnum()) >= 0) &&
													(Integer.parseInt(levelList.get(i).getLearnedlessonnum()) < Integer.parseInt(levelList.get(i).getTotallessonnum()))) {
												inProgressCount++;
												if (inProgressCount == 1) {
													levelBgId = R.id.class_level_bg_2;
												}
											}
											if (Integer.parseInt(levelList.get(i).getLearnedlessonnum()) >= 0) {
												if (Integer.parseInt(levelList.get(i).getLearnedlessonnum()) == Integer.parseInt(levelList.get(i).getTotallessonnum())) {
													kk2.setImageResource(R.mipmap.k2_have_learned);
												} else {
													kk2.setImageResource(R.mipmap.k2_learning);
												}
											}
										}
									}
									// Same steps as K1, with K3, kk3 and bg_3.
									if ("K3".equals(levelList.get(i).getCourseLevel())) {
										k3Count++;
										if (k3Count == 1) {
											K3 = new Level();
											K3.setTotallessonnum(levelList.get(i).getTotallessonnum());
											K3.setLearnedlessonnum(levelList.get(i).getLearnedlessonnum());
											K3.setCourseId(levelList.get(i).getCourseId());
											K3.setCourseLevel(levelList.get(i).getCourseLevel());
											if ((Integer.parseInt(levelList.get(i).getLearnedlessonnum()) >= 0) &&
													(Integer.parseInt(levelList.get(i).getLearnedlessonnum()) < Integer.parseInt(levelList.get(i).getTotallessonnum()))) {
												inProgressCount++;
												if (inProgressCount == 1) {
													levelBgId = R.id.class_level_bg_3;
												}
											}
											if (Integer.parseInt(levelList.get(i).getLearnedlessonnum()) >= 0) {
												if (Integer.parseInt(levelList.get(i).getLearnedlessonnum()) == Integer.parseInt(levelList.get(i).getTotallessonnum())) {
													kk3.setImageResource(R.mipmap.k3_have_learned);
												} else {
													kk3.setImageResource(R.mipmap.k3_learning);
												}
											}
										}
									}
									// The P levels follow the K steps for data and progress, but
									// choose the tile image differently below.
									if ("P1".equals(levelList.get(i).getCourseLevel())) {
										p1Count++;
										if (p1Count == 1) {
											P1 = new Level();
											P1.setTotallessonnum(levelList.get(i).getTotallessonnum());
											P1.setLearnedlessonnum(levelList.get(i).getLearnedlessonnum());
											P1.setCourseId(levelList.get(i).getCourseId());
											P1.setCourseLevel(levelList.get(i).getCourseLevel());
											if ((Integer.parseInt(levelList.get(i).getLearnedlessonnum()) >= 0) &&
													(Integer.parseInt(levelList.get(i).getLearnedlessonnum()) < Integer.parseInt(levelList.get(i).getTotallessonnum()))) {
												inProgressCount++;
												if (inProgressCount == 1) {
													levelBgId = R.id.class_level_bg_4;
												}
											}
											// Unlike the K tiles, a P tile always leaves its _not
											// image: learned 0 gives learning even for 0 of 0,
											// learned equal to a nonzero total gives have_learned,
											// and any other count gives learning.
											if (Integer.parseInt(levelList.get(i).getLearnedlessonnum()) != 0) {
												if (Integer.parseInt(levelList.get(i).getLearnedlessonnum()) == Integer.parseInt(levelList.get(i).getTotallessonnum())) {
													pp1.setImageResource(R.mipmap.p1_have_learned);
												} else {
													pp1.setImageResource(R.mipmap.p1_learning);
												}
											} else if (Integer.parseInt(levelList.get(i).getLearnedlessonnum()) == 0) {
												pp1.setImageResource(R.mipmap.p1_learning);
											}
										}
									}
									// Same steps as P1, with P2, pp2 and bg_5.
									if ("P2".equals(levelList.get(i).getCourseLevel())) {
										p2Count++;
										if (p2Count == 1) {
											P2 = new Level();
											P2.setTotallessonnum(levelList.get(i).getTotallessonnum());
											P2.setLearnedlessonnum(levelList.get(i).getLearnedlessonnum());
											P2.setCourseId(levelList.get(i).getCourseId());
											P2.setCourseLevel(levelList.get(i).getCourseLevel());
											if ((Integer.parseInt(levelList.get(i).getLearnedlessonnum()) >= 0) &&
													(Integer.parseInt(levelList.get(i).getLearnedlessonnum()) < Integer.parseInt(levelList.get(i).getTotallessonnum()))) {
												inProgressCount++;
												if (inProgressCount == 1) {
													levelBgId = R.id.class_level_bg_5;
												}
											}

											if (Integer.parseInt(levelList.get(i).getLearnedlessonnum()) != 0) {
												if (Integer.parseInt(levelList.get(i).getLearnedlessonnum()) == Integer.parseInt(levelList.get(i).getTotallessonnum())) {
													pp2.setImageResource(R.mipmap.p2_have_learned);
												} else {
													pp2.setImageResource(R.mipmap.p2_learning);
												}
											} else if (Integer.parseInt(levelList.get(i).getLearnedlessonnum()) == 0) {
												pp2.setImageResource(R.mipmap.p2_learning);
											}
										}
									}
									// Same steps as P1, with P3, pp3 and bg_6.
									if ("P3".equals(levelList.get(i).getCourseLevel())) {
										p3Count++;
										if (p3Count == 1) {
											P3 = new Level();
											P3.setTotallessonnum(levelList.get(i).getTotallessonnum());
											P3.setLearnedlessonnum(levelList.get(i).getLearnedlessonnum());
											P3.setCourseId(levelList.get(i).getCourseId());
											P3.setCourseLevel(levelList.get(i).getCourseLevel());
											if ((Integer.parseInt(levelList.get(i).getLearnedlessonnum()) >= 0) &&
													(Integer.parseInt(levelList.get(i).getLearnedlessonnum()) < Integer.parseInt(levelList.get(i).getTotallessonnum()))) {
												inProgressCount++;
												if (inProgressCount == 1) {
													levelBgId = R.id.class_level_bg_6;
												}
											}
											if (Integer.parseInt(levelList.get(i).getLearnedlessonnum()) != 0) {
												if (Integer.parseInt(levelList.get(i).getLearnedlessonnum()) == Integer.parseInt(levelList.get(i).getTotallessonnum())) {
													pp3.setImageResource(R.mipmap.p3_have_learned);
												} else {
													pp3.setImageResource(R.mipmap.p3_learning);
												}
											} else if (Integer.parseInt(levelList.get(i).getLearnedlessonnum()) == 0) {
												pp3.setImageResource(R.mipmap.p3_learning);
											}
										}
									}
									// Same steps as P1, with P4, pp4 and bg_7.
									if ("P4".equals(levelList.get(i).getCourseLevel())) {
										p4Count++;
										if (p4Count == 1) {
											P4 = new Level();
											P4.setTotallessonnum(levelList.get(i).getTotallessonnum());
											P4.setLearnedlessonnum(levelList.get(i).getLearnedlessonnum());
											P4.setCourseId(levelList.get(i).getCourseId());
											P4.setCourseLevel(levelList.get(i).getCourseLevel());
											if ((Integer.parseInt(levelList.get(i).getLearnedlessonnum()) >= 0) &&
													(Integer.parseInt(levelList.get(i).getLearnedlessonnum()) < Integer.parseInt(levelList.get(i).getTotallessonnum()))) {
												inProgressCount++;
												if (inProgressCount == 1) {
													levelBgId = R.id.class_level_bg_7;
												}
											}
											if (Integer.parseInt(levelList.get(i).getLearnedlessonnum()) != 0) {
												if (Integer.parseInt(levelList.get(i).getLearnedlessonnum()) == Integer.parseInt(levelList.get(i).getTotallessonnum())) {
													pp4.setImageResource(R.mipmap.p4_have_learned);
												} else {
													pp4.setImageResource(R.mipmap.p4_learning);
												}
											} else if (Integer.parseInt(levelList.get(i).getLearnedlessonnum()) == 0) {
												pp4.setImageResource(R.mipmap.p4_learning);
											}
										}
									}
									// Same steps as P1, with P5, pp5 and bg_8.
									if ("P5".equals(levelList.get(i).getCourseLevel())) {
										p5Count++;
										if (p5Count == 1) {
											P5 = new Level();
											P5.setTotallessonnum(levelList.get(i).getTotallessonnum());
											P5.setLearnedlessonnum(levelList.get(i).getLearnedlessonnum());
											P5.setCourseId(levelList.get(i).getCourseId());
											P5.setCourseLevel(levelList.get(i).getCourseLevel());
											if ((Integer.parseInt(levelList.get(i).getLearnedlessonnum()) >= 0) &&
													(Integer.parseInt(levelList.get(i).getLearnedlessonnum()) < Integer.parseInt(levelList.get(i).getTotallessonnum()))) {
												inProgressCount++;
												if (inProgressCount == 1) {
													levelBgId = R.id.class_level_bg_8;
												}
											}
											if (Integer.parseInt(levelList.get(i).getLearnedlessonnum()) != 0) {
												if (Integer.parseInt(levelList.get(i).getLearnedlessonnum()) == Integer.parseInt(levelList.get(i).getTotallessonnum())) {
													pp5.setImageResource(R.mipmap.p5_have_learned);
												} else {
													pp5.setImageResource(R.mipmap.p5_learning);
												}
											} else if (Integer.parseInt(levelList.get(i).getLearnedlessonnum()) == 0) {
												pp5.setImageResource(R.mipmap.p5_learning);
											}
										}
									}
									// Same steps as P1, with P6, pp6 and bg_9.
									if ("P6".equals(levelList.get(i).getCourseLevel())) {
										p6Count++;
										if (p6Count == 1) {
											P6 = new Level();
											P6.setTotallessonnum(levelList.get(i).getTotallessonnum());
											P6.setLearnedlessonnum(levelList.get(i).getLearnedlessonnum());
											P6.setCourseId(levelList.get(i).getCourseId());
											P6.setCourseLevel(levelList.get(i).getCourseLevel());
											if ((Integer.parseInt(levelList.get(i).getLearnedlessonnum()) >= 0) &&
													(Integer.parseInt(levelList.get(i).getLearnedlessonnum()) < Integer.parseInt(levelList.get(i).getTotallessonnum()))) {
												inProgressCount++;
												if (inProgressCount == 1) {
													levelBgId = R.id.class_level_bg_9;
												}
											}
											if (Integer.parseInt(levelList.get(i).getLearnedlessonnum()) != 0) {
												if (Integer.parseInt(levelList.get(i).getLearnedlessonnum()) == Integer.parseInt(levelList.get(i).getTotallessonnum())) {
													pp6.setImageResource(R.mipmap.p6_have_learned);
												} else {
													pp6.setImageResource(R.mipmap.p6_learning);
												}
											} else if (Integer.parseInt(levelList.get(i).getLearnedlessonnum()) == 0) {
												pp6.setImageResource(R.mipmap.p6_learning);
											}
										}
									}
								}

								// When no level is in progress, levelBgId is 0. showLevelByViewId
								// then matches no case, and the marker, texts and check stay as
								// they were.
								showLevelByViewId(levelBgId);
								// A "LE" extra naming a level overrides the default after it has
								// been shown. When the extra is missing, currentLevel is null, so
								// this block still runs, no branch matches, and the default is
								// shown a second time.
								if (!"".equals(currentLevel)) {
									// An unrecognized name leaves levelBgId as computed by the
									// loop, so the default level is shown again.
									if ("K1".equals(currentLevel)) {
										levelBgId = R.id.class_level_bg_1;
									} else if ("K2".equals(currentLevel)) {
										levelBgId = R.id.class_level_bg_2;
									} else if ("K3".equals(currentLevel)){
										levelBgId = R.id.class_level_bg_3;
									}else if ("P1".equals(currentLevel)) {
										levelBgId = R.id.class_level_bg_4;
									} else if ("P2".equals(currentLevel)) {
										levelBgId = R.id.class_level_bg_5;
									} else if ("P3".equals(currentLevel)) {
										levelBgId = R.id.class_level_bg_6;
									} else if ("P4".equals(currentLevel)) {
										levelBgId = R.id.class_level_bg_7;
									}  else if ("P5".equals(currentLevel)) {
										levelBgId = R.id.class_level_bg_8;
									} else if ("P6".equals(currentLevel)){
										levelBgId = R.id.class_level_bg_9;
									}
									showLevelByViewId(levelBgId);
								}
							} else {
								// Tiles keep the images set in the layout, and every Level field
								// stays null.
								Toast.makeText(ClassLevelActivity.this, "暂无数据", Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				// On a network failure no level data is built, so later tile taps show zeros.
				Toast.makeText(ClassLevelActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
			}
		}, params);
		requestQueue.add(request);
	}

	public void getKnowledgePoints(String lessonid) {
	}

	/**
	 * Each tile tap anchors the marker above its background view and aligns their left edges, then
	 * shows that level's counts and selects it; a level without data shows zeros, clears the
	 * selection and shows a toast. RelativeLayout stores one anchor per rule, so each tap replaces
	 * the previous anchor rather than adding one.
	 */
	@Override
	public void onClick(View v) {
		// Views other than the nine tiles match no case, and only the marker's current params are
		// applied again.
		int code = v.getId();
		Log.e("aaaaa",""+code);
		Log.e("aaaaa","2131558494");

		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) man.getLayoutParams();
		switch (code) {
			case R.id.class_level_1:
				params.addRule(RelativeLayout.ABOVE, R.id.class_level_bg_1);
				params.addRule(RelativeLayout.ALIGN_LEFT, R.id.class_level_bg_1);
				if (K1 != null) {
					// Remaining lessons are total minus learned, turned back into a string: 12
					// total and 5 learned give "7".
					showCourseInfo("K1",
							K1.getTotallessonnum(),
							K1.getLearnedlessonnum(),
							(Integer.parseInt(K1.getTotallessonnum()) - Integer.parseInt(K1.getLearnedlessonnum())) + "");
					check = K1;
				} else {
					showCourseInfo("K1", "0", "0", "0");
					Toast.makeText(ClassLevelActivity.this, "暂未分配课程！", Toast.LENGTH_SHORT).show();
					check=null;
				}
				break;
			case R.id.class_level_2:
				params.addRule(RelativeLayout.ABOVE, R.id.class_level_bg_2);
				params.addRule(RelativeLayout.ALIGN_LEFT, R.id.class_level_bg_2);
				if (K2 != null) {
					showCourseInfo("K2",
							K2.getTotallessonnum(),
							K2.getLearnedlessonnum(),
							(Integer.parseInt(K2.getTotallessonnum()) - Integer.parseInt(K2.getLearnedlessonnum())) + "");
					check = K2;
				} else {
					showCourseInfo("K2", "0", "0", "0");
					Toast.makeText(ClassLevelActivity.this, "暂未分配课程！", Toast.LENGTH_SHORT).show();
					check = null;
				}
				break;
			case R.id.class_level_3:
				params.addRule(RelativeLayout.ABOVE, R.id.class_level_bg_3);
				params.addRule(RelativeLayout.ALIGN_LEFT, R.id.class_level_bg_3);
				if (K3 != null) {
					showCourseInfo("K3",
							K3.getTotallessonnum(),
							K3.getLearnedlessonnum(),
							(Integer.parseInt(K3.getTotallessonnum()) - Integer.parseInt(K3.getLearnedlessonnum())) + "");
					check = K3;
				} else {
					showCourseInfo("K3", "0", "0", "0");
					check=null;
					Toast.makeText(ClassLevelActivity.this, "暂未分配课程！", Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.class_level_4:
				params.addRule(RelativeLayout.ABOVE, R.id.class_level_bg_4);
				params.addRule(RelativeLayout.ALIGN_LEFT, R.id.class_level_bg_4);
				if (P1 != null) {
					showCourseInfo("P1",
							P1.getTotallessonnum(),
							P1.getLearnedlessonnum(),
							(Integer.parseInt(P1.getTotallessonnum()) - Integer.parseInt(P1.getLearnedlessonnum())) + "");
					check=P1;

				} else {
					showCourseInfo("P1", "0", "0", "0");
					check=null;
					Toast.makeText(ClassLevelActivity.this, "暂未分配课程！", Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.class_level_5:
				params.addRule(RelativeLayout.ABOVE, R.id.class_level_bg_5);
				params.addRule(RelativeLayout.ALIGN_LEFT, R.id.class_level_bg_5);
				if (P2 != null) {
					showCourseInfo("P2",
							P2.getTotallessonnum(),
							P2.getLearnedlessonnum(),
							(Integer.parseInt(P2.getTotallessonnum()) - Integer.parseInt(P2.getLearnedlessonnum())) + "");
					check=P2;
				} else {
					showCourseInfo("P2", "0", "0", "0");
					check=null;
					Toast.makeText(ClassLevelActivity.this, "暂未分配课程！", Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.class_level_6:
				params.addRule(RelativeLayout.ABOVE, R.id.class_level_bg_6);
				params.addRule(RelativeLayout.ALIGN_LEFT, R.id.class_level_bg_6);
				if (P3 != null) {
					showCourseInfo("P3",
							P3.getTotallessonnum(),
							P3.getLearnedlessonnum(),
							(Integer.parseInt(P3.getTotallessonnum()) - Integer.parseInt(P3.getLearnedlessonnum())) + "");
					check=P3;

				} else {
					showCourseInfo("P3", "0", "0", "0");
					check=null;
					Toast.makeText(ClassLevelActivity.this, "暂未分配课程！", Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.class_level_7:
				params.addRule(RelativeLayout.ABOVE, R.id.class_level_bg_7);
				params.addRule(RelativeLayout.ALIGN_LEFT, R.id.class_level_bg_7);
				if (P4 != null) {
					showCourseInfo("P4",
							P4.getTotallessonnum(),
							P4.getLearnedlessonnum(),
							(Integer.parseInt(P4.getTotallessonnum()) - Integer.parseInt(P4.getLearnedlessonnum())) + "");
					check=P4;
				} else {
					showCourseInfo("P4", "0", "0", "0");
					check=null;
					Toast.makeText(ClassLevelActivity.this, "暂未分配课程！", Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.class_level_8:
				params.addRule(RelativeLayout.ABOVE, R.id.class_level_bg_8);
				params.addRule(RelativeLayout.ALIGN_LEFT, R.id.class_level_bg_8);
				if (P5 != null) {
					showCourseInfo("P5",
							P5.getTotallessonnum(),
							P5.getLearnedlessonnum(),
							(Integer.parseInt(P5.getTotallessonnum()) - Integer.parseInt(P5.getLearnedlessonnum())) + "");
					check=P5;
				} else {
					showCourseInfo("P5", "0", "0", "0");
					check=null;
					Toast.makeText(ClassLevelActivity.this, "暂未分配课程！", Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.class_level_9:
				params.addRule(RelativeLayout.ABOVE, R.id.class_level_bg_9);
				params.addRule(RelativeLayout.ALIGN_LEFT, R.id.class_level_bg_9);
				if (P6 != null) {
					showCourseInfo("P6",
							P6.getTotallessonnum(),
							P6.getLearnedlessonnum(),
							(Integer.parseInt(P6.getTotallessonnum()) - Integer.parseInt(P6.getLearnedlessonnum())) + "");
					check=P6;
				} else {
					showCourseInfo("P6", "0", "0", "0");
					check=null;
					Toast.makeText(ClassLevelActivity.this, "暂未分配课程！", Toast.LENGTH_SHORT).show();
				}
				break;
		}
		// The params object is the marker's own, changed in place above; setting it back makes the
		// layout apply the new anchor.
		man.setLayoutParams(params);
	}

	/**
	 * Takes the same per-level steps as onClick but is keyed by background view ids, which is what
	 * InitData computes. An id of 0, or any id without a case, changes no text or selection and
	 * only applies the marker's params again.
	 */
	private void showLevelByViewId(int viewId) {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) man.getLayoutParams();
		switch (viewId) {
			case R.id.class_level_bg_1:
				params.addRule(RelativeLayout.ABOVE, R.id.class_level_bg_1);
				params.addRule(RelativeLayout.ALIGN_LEFT, R.id.class_level_bg_1);
				if (K1 != null) {
					showCourseInfo("K1",
							K1.getTotallessonnum(),
							K1.getLearnedlessonnum(),
							(Integer.parseInt(K1.getTotallessonnum()) - Integer.parseInt(K1.getLearnedlessonnum())) + "");
					check = K1;
				} else {
					showCourseInfo("K1", "0", "0", "0");
					Toast.makeText(ClassLevelActivity.this, "暂未分配课程！", Toast.LENGTH_SHORT).show();
					check=null;
				}
				break;
			case R.id.class_level_bg_2:
				params.addRule(RelativeLayout.ABOVE, R.id.class_level_bg_2);
				params.addRule(RelativeLayout.ALIGN_LEFT, R.id.class_level_bg_2);
				if (K2 != null) {
					showCourseInfo("K2",
							K2.getTotallessonnum(),
							K2.getLearnedlessonnum(),
							(Integer.parseInt(K2.getTotallessonnum()) - Integer.parseInt(K2.getLearnedlessonnum())) + "");
					check = K2;
				} else {
					showCourseInfo("K2", "0", "0", "0");
					Toast.makeText(ClassLevelActivity.this, "暂未分配课程！", Toast.LENGTH_SHORT).show();
					check = null;
				}
				break;
			case R.id.class_level_bg_3:
				params.addRule(RelativeLayout.ABOVE, R.id.class_level_bg_3);
				params.addRule(RelativeLayout.ALIGN_LEFT, R.id.class_level_bg_3);
				if (K3 != null) {
					showCourseInfo("K3",
							K3.getTotallessonnum(),
							K3.getLearnedlessonnum(),
							(Integer.parseInt(K3.getTotallessonnum()) - Integer.parseInt(K3.getLearnedlessonnum())) + "");
					check = K3;
				} else {
					showCourseInfo("K3", "0", "0", "0");
					check=null;
					Toast.makeText(ClassLevelActivity.this, "暂未分配课程！", Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.class_level_bg_4:
				params.addRule(RelativeLayout.ABOVE, R.id.class_level_bg_4);
				params.addRule(RelativeLayout.ALIGN_LEFT, R.id.class_level_bg_4);
				if (P1 != null) {
					showCourseInfo("P1",
							P1.getTotallessonnum(),
							P1.getLearnedlessonnum(),
							(Integer.parseInt(P1.getTotallessonnum()) - Integer.parseInt(P1.getLearnedlessonnum())) + "");
					check=P1;

				} else {
					showCourseInfo("P1", "0", "0", "0");
					check=null;
					Toast.makeText(ClassLevelActivity.this, "暂未分配课程！", Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.class_level_bg_5:
				params.addRule(RelativeLayout.ABOVE, R.id.class_level_bg_5);
				params.addRule(RelativeLayout.ALIGN_LEFT, R.id.class_level_bg_5);
				if (P2 != null) {
					showCourseInfo("P2",
							P2.getTotallessonnum(),
							P2.getLearnedlessonnum(),
							(Integer.parseInt(P2.getTotallessonnum()) - Integer.parseInt(P2.getLearnedlessonnum())) + "");
					check=P2;

				} else {
					showCourseInfo("P2", "0", "0", "0");
					check=null;
					Toast.makeText(ClassLevelActivity.this, "暂未分配课程！", Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.class_level_bg_6:
				params.addRule(RelativeLayout.ABOVE, R.id.class_level_bg_6);
				params.addRule(RelativeLayout.ALIGN_LEFT, R.id.class_level_bg_6);
				if (P3 != null) {
					showCourseInfo("P3",
							P3.getTotallessonnum(),
							P3.getLearnedlessonnum(),
							(Integer.parseInt(P3.getTotallessonnum()) - Integer.parseInt(P3.getLearnedlessonnum())) + "");
					check=P3;
				} else {
					showCourseInfo("P3", "0", "0", "0");
					check=null;
					Toast.makeText(ClassLevelActivity.this, "暂未分配课程！", Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.class_level_bg_7:
				params.addRule(RelativeLayout.ABOVE, R.id.class_level_bg_7);
				params.addRule(RelativeLayout.ALIGN_LEFT, R.id.class_level_bg_7);
				if (P4 != null) {
					showCourseInfo("P4",
							P4.getTotallessonnum(),
							P4.getLearnedlessonnum(),
							(Integer.parseInt(P4.getTotallessonnum()) - Integer.parseInt(P4.getLearnedlessonnum())) + "");
					check=P4;

				} else {
					showCourseInfo("P4", "0", "0", "0");
					check=null;
					Toast.makeText(ClassLevelActivity.this, "暂未分配课程！", Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.class_level_bg_8:
				params.addRule(RelativeLayout.ABOVE, R.id.class_level_bg_8);
				params.addRule(RelativeLayout.ALIGN_LEFT, R.id.class_level_bg_8);
				if (P5 != null) {
					showCourseInfo("P5",
							P5.getTotallessonnum(),
							P5.getLearnedlessonnum(),
							(Integer.parseInt(P5.getTotallessonnum()) - Integer.parseInt(P5.getLearnedlessonnum())) + "");
					check=P5;

				} else {
					showCourseInfo("P5", "0", "0", "0");
					check=null;
					Toast.makeText(ClassLevelActivity.this, "暂未分配课程！", Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.class_level_bg_9:
				params.addRule(RelativeLayout.ABOVE, R.id.class_level_bg_9);
				params.addRule(RelativeLayout.ALIGN_LEFT, R.id.class_level_bg_9);
				if (P6 != null) {
					showCourseInfo("P6",
							P6.getTotallessonnum(),
							P6.getLearnedlessonnum(),
							(Integer.parseInt(P6.getTotallessonnum()) - Integer.parseInt(P6.getLearnedlessonnum())) + "");
					check=P6;

				} else {
					showCourseInfo("P6", "0", "0", "0");
					check=null;
					Toast.makeText(ClassLevelActivity.this, "暂未分配课程！", Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.class_level_look:
				if (check!=null){
					Intent intent=new Intent();
					intent.putExtra("LEVEL", check);
					editor.putString("CourseId", check.getCourseId());
					editor.putString("CourseLevel", check.getCourseLevel());
					editor.commit();
					setResult(1,intent);
					finish();
				}else {
					Toast.makeText(ClassLevelActivity.this,"请选择分配课程",Toast.LENGTH_SHORT).show();
				}
				break;
		}
		man.setLayoutParams(params);
	}

	/**
	 * With tag 1 the course and unfinished views are blanked and the level name goes into a
	 * sentence; otherwise each view gets a label and the value as passed, so ("P2", "12", "5",
	 * "7") shows lessons 12, learned 5, remaining 7.
	 */
	private void showCourseInfo(String level, String totalLessons, String learnedLessons, String remainingLessons) {
		if (tag==1){
			class_level_course.setText("");
			class_level_hour.setText("您的孩子正在学习"+level+"的课程");
			class_level_finished.setText("快去看看已经学过哪些知识吧");
			class_level_unfinished.setText("");
		}else {
			class_level_course.setText("课程: " + level);
			class_level_hour.setText("课时: " + totalLessons);
			class_level_finished.setText("已学习: " + learnedLessons);
			class_level_unfinished.setText("未学习: " + remainingLessons);
		}
	}
	/**
	 * Posts the credentials with the selected course id, so check must be non-null and InitData
	 * must have loaded the credentials. A success reply is logged and passed to
	 * JsonUtil.getLessonItem, and the error listener does nothing.
	 */
	public void getLesson(){
		Map<String, String> params = new HashMap<>();
		params.put("username", username);
		params.put("password", password);
		params.put("courseid", check.getCourseId());
		Request<JSONObject> request = new NormalPostRequest("https://api.school.example/interfaces/homeschool/growthrecord/showgrowthrecord",
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject s) {
						try {
							if ("10000".equals(s.getString("result_code"))) {
								Log.e("lesson",s.toString());
								JsonUtil.getLessonItem(s);

							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
			}
		}, params);
		requestQueue.add(request);
	}

	/**
	 * Stopping the queue halts its dispatchers, so requests still queued are not processed after
	 * the activity is gone.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		requestQueue.stop();
	}
}
