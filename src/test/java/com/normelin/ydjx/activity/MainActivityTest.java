/*
 * Checks MainActivity's tab bar and its two header links, and runs ActivityTest under Robolectric.
 * switchesTabs clicks through the tabs and ends back on notification. For each tab it checks the
 * fragment in fl_content, its tag and that only the selected tab is coloured blue. loaded decides
 * whether a shown fragment's server answer has been applied, from whichever of its two views is
 * present.
 */
package com.normelin.ydjx.activity;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.normelin.ydjx.AppTest;
import com.normelin.ydjx.R;
import com.normelin.ydjx.fragment.NewsFragment;
import com.normelin.ydjx.fragment.NotificationFragment;
import com.normelin.ydjx.fragment.ScheduleFragment;
import com.normelin.ydjx.fragment.StudyResualtFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.LooperMode;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTest {

    // the given fragments' answers must not come after they are switched away (they would crash): wait for them
    private static boolean loaded(View v) {
        // Only the study fragment has this WebView; any other view passed here must hold the
        // notification list, so loaded serves just those two fragments.
        WebView web = (WebView) v.findViewById(R.id.wb_study_result);
        return web != null ? shadowOf(web).getLastEvaluatedJavascript() != null
                : ((PullToRefreshListView) v.findViewById(R.id.ll_notification)).getRefreshableView().getAdapter() != null;
    }

    @Test
    public void switchesTabs() throws Exception {
        logIn();
        final MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] tabs = {R.id.tv_tab_notification, R.id.tv_tab_study, R.id.tv_tab_schedule, R.id.tv_tab_news, R.id.tv_tab_notification};
        Class<?>[] shown = {NotificationFragment.class, StudyResualtFragment.class, ScheduleFragment.class, NewsFragment.class, NotificationFragment.class};
        String[] tags = {"notification", "study", "schedule", "news", "notification"};
        for (int i = 0; i < tabs.length; i++) {
            // The first tab is shown on creation, so only the later tabs are clicked.
            if (i > 0) a.findViewById(tabs[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            final Fragment f = a.getSupportFragmentManager().findFragmentById(R.id.fl_content);
            assertSame(shown[i], f.getClass());
            assertSame(f, a.getSupportFragmentManager().findFragmentByTag(tags[i]));
            for (int tab : tabs) {
                // The selected tab is 0xff1e88e5 and every other tab is 0xff666666. tabs[0] and
                // tabs[4] are the same tab, so notification is checked as selected twice.
                assertEquals(tab == tabs[i] ? 0xff1e88e5 : 0xff666666, ((TextView) a.findViewById(tab)).getCurrentTextColor());
            }
            // Indices 2 and 3 are schedule and news, which loaded cannot judge, so there is no
            // wait for them.
            if (i != 2 && i != 3) waitFor(() -> loaded(f.getView()));
        }
        a.findViewById(R.id.tv_suggest).performClick();
        assertEquals(SuggestActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.findViewById(R.id.tv_student_center).performClick();
        assertEquals(StudentCenterActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    // it fails when MainActivity cannot be started; its key events must come from a thread other than the main one
    @Test
    @LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
    public void runsActivityTest() throws Exception {
        logIn();
        // The instrumentation is injected and setUp called by hand before the test method,
        // matching the order ActivityTest needs.
        ActivityTest test = new ActivityTest();
        test.injectInstrumentation(InstrumentationRegistry.getInstrumentation());
        test.setUp();
        test.testStartActivity();
    }
}
