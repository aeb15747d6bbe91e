/*
 * Drives the growth-record tab and the level chooser against the stub server, checking what the
 * app draws and which activities it starts. The first test follows the study tab's WebView script
 * through a level change to the week screen. The other two build ClassLevelActivity alone and read
 * its level images, its marker position, its labels and the result it returns. Every test calls
 * logIn first, so the stored credentials exist before any activity asks the server.
 */
package com.normelin.ydjx;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.normelin.ydjx.Bean.Level;
import com.normelin.ydjx.activity.ClassLevelActivity;
import com.normelin.ydjx.activity.MainActivity;
import com.normelin.ydjx.activity.WeekNumberActivity;
import com.normelin.ydjx.fragment.StudyResualtFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GrowthRecordTest extends AppTest {

    @Test
    public void growthRecordDrawsLessonsAndOpensWeek() throws Exception {
        logIn();
        // Stored before the activity is built, so course 502 is already present when the study tab
        // starts loading.
        prefs().edit().putString("CourseId", "502").commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_tab_study).performClick();
        // Runs the fragment transaction that the tab click posted, so the WebView and tv_add exist
        // before they are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        TextView add = main.findViewById(R.id.tv_add);
        final ShadowWebView web = shadowOf((WebView) main.findViewById(R.id.wb_study_result));
        // A script is evaluated only once the server's answer has been delivered on the main
        // looper, so waitFor keeps idling until one appears.
        waitFor(() -> web.getLastEvaluatedJavascript() != null);
        assertEquals("file:///android_asset/honeycomb_new/index.html", web.getLastLoadedUrl());
        assertEquals("K1", add.getText().toString());
        String script = web.getLastEvaluatedJavascript();
        assertTrue(script.startsWith("initHoneyCombs("));
        // The script wraps the JSON as initHoneyCombs(...). 15 is the length of that prefix and
        // the last character is the closing parenthesis, so the substring is the bare JSON. Index
        // 7 is the eighth lesson, 50108.
        assertEquals("50108", new JSONObject(script.substring(15, script.length() - 1))
                .getJSONArray("lessonlist").getJSONObject(7).getString("lessonId"));
        // The object registered under WebViewJavascriptBridge is the page's way back into the app;
        // the test calls it directly in place of page JavaScript.
        StudyResualtFragment.JavascriptObject bridge =
                (StudyResualtFragment.JavascriptObject) web.getJavascriptInterface("WebViewJavascriptBridge");
        assertTrue(bridge.getStudyFlag().contains("lessonId='50108'"));

        // The level label opens ClassLevelActivity and passes the current level in the LE extra.
        add.performClick();
        Intent choose = shadowOf(main).getNextStartedActivity();
        assertEquals(ClassLevelActivity.class.getName(), choose.getComponent().getClassName());
        assertEquals("K1", choose.getStringExtra("LE"));
        Level k2 = new Level();
        k2.setCourseId("502");
        k2.setCourseLevel("K2");
        // Hands back what ClassLevelActivity would return: request code 1 and a K2 Level. The page
        // is then redrawn with K2 lessons such as 50208.
        shadowOf(main).receiveResult(choose, 1, new Intent().putExtra("LEVEL", k2));
        waitFor(() -> web.getLastEvaluatedJavascript().contains("50208"));
        assertEquals("K2", add.getText().toString());

        // send with a lesson id stands in for a tap on a honeycomb cell. The week screen must get
        // the lesson, the course and the whole JSON last given to the page.
        bridge.send("50203");
        Intent week = shadowOf(main).getNextStartedActivity();
        assertEquals(WeekNumberActivity.class.getName(), week.getComponent().getClassName());
        assertEquals("50203", week.getStringExtra("lessonId"));
        assertEquals("502", week.getStringExtra("courseId"));
        // courseDetail must equal the JSON passed to initHoneyCombs exactly, so the week screen
        // works from the same lesson list.
        assertEquals(web.getLastEvaluatedJavascript(), "initHoneyCombs(" + week.getStringExtra("courseDetail") + ")");
    }

    @Test
    public void choosingALevelReturnsItOrRefuses() throws Exception {
        logIn();
        ClassLevelActivity level = Robolectric.buildActivity(ClassLevelActivity.class,
                new Intent().putExtra("LE", "K1")).setup().get();
        final TextView course = level.findViewById(R.id.class_level_course);
        waitFor(() -> course.length() > 0);
        assertEquals("课程: K1", course.getText().toString());

        level.findViewById(R.id.class_level_9).performClick(); // P6 has no course
        assertEquals("暂未分配课程！", ShadowToast.getTextOfLatestToast());
        // The marker still moves onto the tapped level even though that level has no course.
        assertMarkerAbove(level, R.id.class_level_bg_9);
        level.findViewById(R.id.class_level_look).performClick();
        assertEquals("请选择分配课程", ShadowToast.getTextOfLatestToast());
        assertFalse(level.isFinishing());

        // Without this idle, the tap on class_level_3 below would be dropped by ButterKnife's
        // click blocking.
        shadowOf(Looper.getMainLooper()).idle();
        level.findViewById(R.id.class_level_3).performClick();
        assertMarkerAbove(level, R.id.class_level_bg_3);
        // K3 has 8 lessons and none of them learned, hence 8 unlearned.
        assertEquals("未学习: 8", ((TextView) level.findViewById(R.id.class_level_unfinished)).getText().toString());
        level.findViewById(R.id.class_level_look).performClick();
        // Confirming returns result code 1 with the chosen Level and also writes its course id and
        // level into userInfo.
        assertEquals(1, shadowOf(level).getResultCode());
        Level chosen = (Level) shadowOf(level).getResultIntent().getSerializableExtra("LEVEL");
        assertEquals("503", chosen.getCourseId());
        assertEquals("K3", chosen.getCourseLevel());
        assertEquals("503", prefs().getString("CourseId", ""));
        assertEquals("K3", prefs().getString("CourseLevel", ""));
    }

    @Test
    public void levelImagesAndDefaultMarker() throws Exception {
        logIn();
        // No LE extra is given, so the activity must choose the default level itself.
        ClassLevelActivity level = Robolectric.buildActivity(ClassLevelActivity.class).setup().get();
        final TextView course = level.findViewById(R.id.class_level_course);
        waitFor(() -> course.length() > 0);
        // K1 8 of 8 learned, K2 3 of 8, K3 0 of 8 (K rule), P1 0 of 12 (P rule), P6 no course
        int[][] images = {{R.id.class_level_1, R.mipmap.k1_have_learned}, {R.id.class_level_2, R.mipmap.k2_learning},
                {R.id.class_level_3, R.mipmap.k3_learning}, {R.id.class_level_4, R.mipmap.p1_learning},
                {R.id.class_level_9, R.mipmap.p6_not}};
        // getCreatedFromResId records which mipmap each ImageView was set from, so this checks the
        // image picked for each learning state.
        for (int[] image : images) {
            assertEquals(image[1], shadowOf(((ImageView) level.findViewById(image[0])).getDrawable()).getCreatedFromResId());
        }
        // the first level in progress is the default
        RelativeLayout.LayoutParams man = (RelativeLayout.LayoutParams) level.findViewById(R.id.man).getLayoutParams();
        // The ABOVE rule names the view the marker stands on. K1, at 8 of 8, is finished and
        // skipped; K2, at 3 of 8, is the first level in progress. So the marker sits on
        // class_level_bg_2 and the labels show K2 with 3 learned.
        assertEquals(R.id.class_level_bg_2, man.getRules()[RelativeLayout.ABOVE]);
        assertEquals("课程: K2", course.getText().toString());
        assertEquals("已学习: 3", ((TextView) level.findViewById(R.id.class_level_finished)).getText().toString());
    }

    /** The marker, at its full 28dp, stands right on the base. */
    private static void assertMarkerAbove(ClassLevelActivity level, int base) {
        // Idling lets the layout pass that follows the rule change run, so the heights and
        // positions read below are current.
        shadowOf(Looper.getMainLooper()).idle();
        View man = level.findViewById(R.id.man);
        View bg = level.findViewById(base);
        // 28dp in pixels, for example 56 px at density 2.0.
        assertEquals(Math.round(28 * level.getResources().getDisplayMetrics().density), man.getHeight());
        // Bottom meeting top and left edges matching mean the marker stands on the base, aligned
        // at its left edge.
        assertEquals(bg.getTop(), man.getBottom());
        assertEquals(bg.getLeft(), man.getLeft());
    }
}
