/*
 * Tests WeekNumberActivity and the classroom expression screen it opens. open builds the week
 * screen with the extras the growth record passes, using DETAIL in place of the full lesson list.
 * In DETAIL, 50202 is flagged 1 and 50204 is flagged 0. foot waits until the knowledge points have
 * loaded and the foot row's two states are filled, then returns that row. The first test switches
 * weeks and checks that the points and foot states change. The second follows the foot's
 * expression entry for both lessons.
 */
package com.normelin.ydjx;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.normelin.ydjx.activity.ClassroomExpressionActivity;
import com.normelin.ydjx.activity.WeekNumberActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WeekLessonsTest extends AppTest {
    // the growth record's showgrowthrecord answer, cut to two lessons of K2
    static final String DETAIL = "{\"result_code\":\"10000\",\"lessonlist\":["
            + "{\"lessonId\":\"50202\",\"lessonName\":{\"en\":\"K2 Lesson 2 Colours\",\"zh\":\"K2 第2课 颜色\"},\"studyflag\":\"1\"},"
            + "{\"lessonId\":\"50204\",\"lessonName\":{\"en\":\"K2 Lesson 4 Animals\",\"zh\":\"K2 第4课 动物\"},\"studyflag\":\"0\"}]}";

    /**
     * Logs in first, so every activity built here finds stored credentials. courseId 502 matches
     * the K2 lessons in DETAIL.
     */
    private static WeekNumberActivity open(String lessonId) {
        logIn();
        return Robolectric.buildActivity(WeekNumberActivity.class, new Intent().putExtra("lessonId", lessonId)
                .putExtra("courseId", "502").putExtra("courseDetail", DETAIL)).setup().get();
    }

    /** Waits for the knowledge points other than old and returns the list's foot, its states filled from the server. */
    private static View foot(WeekNumberActivity week, final ExpandableListAdapter old) throws Exception {
        final ExpandableListView points = week.findViewById(R.id.week_expandable);
        // Right after a week click the old adapter is still set, so only a different adapter shows
        // that the new week has loaded.
        waitFor(() -> points.getExpandableListAdapter() != null && points.getExpandableListAdapter() != old);
        ExpandableListAdapter adapter = points.getExpandableListAdapter();
        // The foot is the list's last group. Its state texts are filled by a later server answer,
        // hence the second wait.
        final View foot = adapter.getGroupView(adapter.getGroupCount() - 1, false, null, points);
        waitFor(() -> ((TextView) foot.findViewById(R.id.week_expandable_foot_expression_state)).length() > 0
                && ((TextView) foot.findViewById(R.id.week_expandable_foot_photo_state)).length() > 0);
        return foot;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void weeksShowKnowledgePointsAndFootStates() throws Exception {
        WeekNumberActivity week = open("50202");
        View foot = foot(week, null);
        RecyclerView weeks = week.findViewById(R.id.week_recycler);
        // DETAIL holds two lessons, so the recycler shows two weeks.
        assertEquals(2, weeks.getAdapter().getItemCount());
        View second = weeks.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("第2周", text(second, R.id.text_week));
        // The first week, the one for the opened lesson 50202, carries the week_select2 image.
        assertEquals(R.mipmap.week_select2, shadowOf(((ImageView) weeks.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.image_week)).getDrawable()).getCreatedFromResId());
        ExpandableListView points = week.findViewById(R.id.week_expandable);
        ExpandableListAdapter adapter = points.getExpandableListAdapter();
        // Three groups: Words first and the foot last.
        assertEquals(3, adapter.getGroupCount());
        assertEquals("Words", text(adapter.getGroupView(0, false, null, points), R.id.expand_title));
        // A child row joins the English and Chinese word with " - ".
        assertEquals("Colours - 颜色", text(adapter.getChildView(0, 0, false, null, points), R.id.expan_child_word));
        // For 50202 both entries read as updated and both red markers are visible.
        assertEquals("已更新", text(foot, R.id.week_expandable_foot_expression_state));
        assertEquals("已更新", text(foot, R.id.week_expandable_foot_photo_state));
        assertEquals(View.VISIBLE, foot.findViewById(R.id.week_expandable_foot_expression_red).getVisibility());
        assertEquals(View.VISIBLE, foot.findViewById(R.id.week_expandable_foot_photo_red).getVisibility());

        second.performClick();
        // The old adapter is passed so that foot waits for the second week's points rather than
        // returning the first week's.
        foot = foot(week, adapter);
        adapter = points.getExpandableListAdapter();
        assertEquals("Animals - 动物", text(adapter.getChildView(0, 0, false, null, points), R.id.expan_child_word));
        assertEquals("未更新", text(foot, R.id.week_expandable_foot_expression_state));
        assertEquals("未更新", text(foot, R.id.week_expandable_foot_photo_state));
        assertEquals(View.INVISIBLE, foot.findViewById(R.id.week_expandable_foot_expression_red).getVisibility());
        assertEquals(View.INVISIBLE, foot.findViewById(R.id.week_expandable_foot_photo_red).getVisibility());
    }

    @Test
    public void classBehaviourOfLearnedLessonOnly() throws Exception {
        final WeekNumberActivity week = open("50202");
        View foot = foot(week, null);
        foot.findViewById(R.id.week_expandable_foot_expression).performClick();
        // The start is recorded only after a server answer, so the test idles until one appears.
        waitFor(() -> shadowOf(week).peekNextStartedActivity() != null);
        assertEquals(View.INVISIBLE, foot.findViewById(R.id.week_expandable_foot_expression_red).getVisibility());
        // The entry is marked as seen: its red marker is hidden and key 502021 in userInfo holds
        // 1.
        assertEquals(1, prefs().getInt("502021", 0));
        Intent record = shadowOf(week).getNextStartedActivity();
        assertEquals(ClassroomExpressionActivity.class.getName(), record.getComponent().getClassName());
        // Building from the recorded intent gives the expression screen exactly the extras the
        // week screen sent.
        ClassroomExpressionActivity expression = Robolectric.buildActivity(ClassroomExpressionActivity.class, record).setup().get();
        View root = expression.getWindow().getDecorView();
        assertEquals("K2 Lesson 2 Colours", text(root, R.id.expression_lesson_name));
        assertEquals("K2", text(root, R.id.expression_course));
        assertEquals("K2 第2课 颜色", text(root, R.id.expression_lesson));
        // Only the time of day is fixed, so only the suffix is checked.
        assertTrue(text(root, R.id.expression_start_time).endsWith(" 10:00:00"));
        assertTrue(text(root, R.id.expression_end_time).endsWith(" 11:00:00"));

        // 50204 is flagged 0: the same click only toasts and starts nothing.
        WeekNumberActivity unlearned = open("50204");
        foot(unlearned, null).findViewById(R.id.week_expandable_foot_expression).performClick();
        assertEquals("未更新", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(unlearned).getNextStartedActivity());
    }
}
