/*
 * Shows one classroom record. It reads a lesson name and a JSON text from the launching Intent,
 * parses the JSON with JsonUtil.getClassItem and fills five text views with the course, lesson,
 * start time, end time and attendees. The screen registers with ActivityManager so
 * ActivityManager.exit can finish it, and the back area simply finishes it.
 */
package com.normelin.ydjx.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.normelin.ydjx.ActivityManager;
import com.normelin.ydjx.Bean.ClassItem;
import com.normelin.ydjx.R;
import com.normelin.ydjx.utils.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 课堂表现，显示 getClassBehavior 返回的课堂记录（messge）
 */
public class ClassroomExpressionActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classroom_expression);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ActivityManager.getInstance().addActivity(this);

        ((TextView) findViewById(R.id.main_txt)).setText("课堂表现");
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The lesson name is set before parsing, so it still shows if the JSON below fails.
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.expression_lesson_name)).setText(intent.getStringExtra("lessonname"));
        try {
            // The "messge" extra must be JSON object text; if it fails to parse, the catch below
            // only prints the trace and all five fields keep their layout text.
            ClassItem classItem = JsonUtil.getClassItem(new JSONObject(intent.getStringExtra("messge")));
            ((TextView) findViewById(R.id.expression_course)).setText(classItem.getCoursename());
            ((TextView) findViewById(R.id.expression_lesson)).setText(classItem.getLessonname().getZh());
            ((TextView) findViewById(R.id.expression_start_time)).setText(classItem.getStart_time());
            ((TextView) findViewById(R.id.expression_end_time)).setText(classItem.getEnd_time());
            ((TextView) findViewById(R.id.expression_attendees)).setText(classItem.getAdditional_attendees());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
