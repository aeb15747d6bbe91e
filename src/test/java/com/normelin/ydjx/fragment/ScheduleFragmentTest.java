/*
 * Checks the timetable tab of the main screen against fixture lessons: four day buttons and one
 * lesson group whose expanded list shows seven rows, ending in the leave button. show opens the
 * tab, waits for the day buttons, selects a day and expands the first group. row lays the list out
 * at a fixed size so its child views exist, and tap checks and clicks the leave button in row 6.
 * The tests cover asking for and cancelling leave, a second screen acting on stale data, and
 * refusals for lessons that are over.
 */
package com.normelin.ydjx.fragment;

import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.normelin.ydjx.AppTest;
import com.normelin.ydjx.R;
import com.normelin.ydjx.activity.MainActivity;

import java.time.LocalDate;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class ScheduleFragmentTest extends AppTest {
    private MainActivity main;
    /**
     * Set by show and read afterwards, so a test must call show before using it.
     */
    private LinearLayout days;

    @Before
    public void openMain() {
        logIn();
        // A fresh MainActivity is built for every test; asksLeaveAndCancelsIt replaces it with a
        // second one.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    // opens the timetable tab (fetching it), picks a day and expands its first lesson
    private ExpandableListView show(int day) throws Exception {
        main.findViewById(R.id.tv_tab_schedule).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View view = main.getSupportFragmentManager().findFragmentByTag("schedule").getView();
        days = (LinearLayout) view.findViewById(R.id.ll_days);
        // Day buttons appear only after the timetable has been fetched, so a non-empty ll_days
        // means the data has loaded.
        waitFor(() -> days.getChildCount() > 0);
        days.getChildAt(day).performClick();
        ExpandableListView list = (ExpandableListView) view.findViewById(R.id.elv_schedule);
        // The group must be expanded before layout, or its child rows would not be created.
        list.expandGroup(0);
        return list;
    }

    // the list's rows as laid out on a large screen
    private static View row(ExpandableListView list, int row) {
        // ListView creates row views only during layout, so each call measures and lays out at
        // 1080x1920, which is tall enough for the group row and all six child rows. Doing it again
        // on every call also picks up changes such as the vacation tag.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(row);
    }

    private static String text(ExpandableListView list, int row, int id) {
        return ((TextView) row(list, row).findViewById(id)).getText().toString();
    }

    private static void tap(ExpandableListView list, String expected) throws Exception {
        // Checking the label first confirms that the click will ask for leave, or cancel it, as
        // the test intends.
        assertEquals(expected, text(list, 6, R.id.ask_leave));
        row(list, 6).findViewById(R.id.ask_leave).performClick();
    }

    private static void toast(String text) throws Exception {
        // The toast follows an asynchronous request, so the test waits for the latest toast text
        // instead of reading it once.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void showsDaysAndLessons() throws Exception {
        ExpandableListView list = show(0);
        LocalDate today = LocalDate.now();
        assertEquals(4, days.getChildCount());
        for (int i = 0; i < 4; i++) {
            // Button i shows today plus i-1 days, so show(0) is yesterday, show(1) today and
            // show(3) the day after tomorrow.
            assertEquals(today.plusDays(i - 1).toString(), ((TextView) days.getChildAt(i)).getText().toString());
        }
        assertEquals(1, list.getExpandableListAdapter().getGroupCount());
        assertNotNull(row(list, 6));
        // Seven rows: the group row and six child rows, with the two reminder spinners at rows 3
        // and 4.
        assertEquals(7, list.getChildCount());
        assertEquals("K2 第3课 数字", text(list, 0, R.id.tv_course_title));
        assertEquals("上课时间：10:00:00-11:00:00", text(list, 0, R.id.tv_course_time));
        assertEquals(View.INVISIBLE, row(list, 0).findViewById(R.id.tag_vacation).getVisibility());
        assertEquals("常规课", text(list, 1, R.id.tv_child_name));
        assertEquals("上海市浦东新区阳光路88号", text(list, 2, R.id.tv_child_name));
        Spinner start = (Spinner) row(list, 3).findViewById(R.id.sp_noti_time);
        Spinner end = (Spinner) row(list, 4).findViewById(R.id.sp_noti_time);
        assertEquals("上课前10分钟", start.getAdapter().getItem(0));
        assertEquals("下课提醒：", text(list, 4, R.id.tv_title_child_class));
        assertEquals(6, end.getAdapter().getCount());
        assertEquals("请带好课本", text(list, 5, R.id.tv_child_name));
        assertEquals("请假", text(list, 6, R.id.ask_leave));
    }

    @Test
    public void asksLeaveAndCancelsIt() throws Exception {
        // stale belongs to the first activity and keeps its old data; after the second activity
        // asks for leave, stale still shows the ask label, and tapping it is refused as a repeat.
        ExpandableListView stale = show(3);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ExpandableListView list = show(3);
        tap(list, "请假");
        toast("请假成功");
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.tag_vacation).getVisibility());
        tap(stale, "请假");
        toast("重复请假");
        // The fresh list now shows the cancel label, and cancelling hides the vacation tag again.
        tap(list, "销假");
        toast("成功销假");
        assertEquals(View.INVISIBLE, row(list, 0).findViewById(R.id.tag_vacation).getVisibility());
        // Reopening the tab fetches again, showing that the cancelled leave holds after a refresh.
        list = show(3);
        assertEquals(View.INVISIBLE, row(list, 0).findViewById(R.id.tag_vacation).getVisibility());
        assertEquals("请假", text(list, 6, R.id.ask_leave));
    }

    @Test
    public void refusesLessonsAlreadyOver() throws Exception {
        // Day 0 is yesterday, so asking for leave is refused as expired; today's fixture lesson is
        // already on leave, and cancelling it is refused by the end-time rule.
        tap(show(0), "请假");
        toast("课程已过期");
        tap(show(1), "销假");
        toast("已超过上课结束时间");
    }
}
