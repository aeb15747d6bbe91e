/*
 * Course level screen that shows the common title layout in portrait orientation and registers
 * itself with ActivityManager; its one handler closes the screen with a slide animation.
 */
package com.normelin.ydjx.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import com.normelin.ydjx.ActivityManager;
import com.normelin.ydjx.R;

//关卡页
public class CourselevelActivity extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.title_common);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		ActivityManager.getInstance().addActivity(this);

	}
	/**
	 * overridePendingTransition is called right after finish so the custom move-in and move-out
	 * animations replace the system's default exit transition.
	 */
	public void onClick1(View v){
		this.finish();
		//实现activity的平移切换
		this.overridePendingTransition(R.anim.activity_move_in, R.anim.activity_move_out);
	}
}
