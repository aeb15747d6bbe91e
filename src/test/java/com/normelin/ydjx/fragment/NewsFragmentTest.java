/*
 * Opens the news tab of the main screen after logging in and checks the fixture news list. It has
 * four items, whose image counts choose between two row layouts, each showing title, source and a
 * time with seconds at zero. It then reloads the fragment's data and compares the number of live
 * Volley NetworkDispatcher threads before and after.
 */
package com.normelin.ydjx.fragment;

import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.NetworkDispatcher;
import com.normelin.ydjx.AppTest;
import com.normelin.ydjx.R;
import com.normelin.ydjx.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class NewsFragmentTest extends AppTest {

    @Test
    public void showsNewsInTwoLayouts() throws Exception {
        logIn();
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        a.findViewById(R.id.tv_tab_news).performClick();
        // Idling runs the pending fragment transaction, so the fragment tagged news has a view to
        // search.
        shadowOf(Looper.getMainLooper()).idle();
        final ListView list = (ListView) a.getSupportFragmentManager().findFragmentByTag("news").getView().findViewById(R.id.lv_news);
        waitFor(() -> list.getAdapter() != null);
        String[] titles = {"校园足球联赛开幕", "学生画展精彩回顾", "英语演讲比赛获奖名单", "下周天气提醒"};
        assertEquals(titles.length, list.getAdapter().getCount());
        for (int i = 0; i < titles.length; i++) {
            View item = list.getAdapter().getView(i, null, list);
            // three, two, one and no image: several images use the second layout
            assertEquals(i < 2, item.findViewById(R.id.iv_item1) != null);
            assertEquals(i >= 2, item.findViewById(R.id.iv_news_item) != null);
            if (i == 1) assertEquals(View.INVISIBLE, item.findViewById(R.id.iv_item1).getVisibility());
            assertEquals(titles[i], ((TextView) item.findViewById(R.id.tv_news_title)).getText().toString());
            assertEquals("校园新闻", ((TextView) item.findViewById(R.id.tv_source)).getText().toString());
            // The pattern fixes yyyy-MM-dd HH:mm:ss form and requires the seconds to be 00.
            assertTrue(((TextView) item.findViewById(R.id.tv_create_time)).getText().toString()
                    .matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:00"));
        }

        // a reload builds a new adapter, which starts no request queue of its own
        long dispatchers = dispatchers();
        // Keeping the first adapter lets the test wait until LoadData has replaced it, which marks
        // the reload as finished before threads are counted again.
        final ListAdapter first = list.getAdapter();
        ((NewsFragment) a.getSupportFragmentManager().findFragmentByTag("news")).LoadData();
        waitFor(() -> list.getAdapter() != first);
        // Using <= tolerates dispatcher threads that end between the two counts.
        assertTrue(dispatchers() <= dispatchers);
    }

    private static long dispatchers() {
        // Each started Volley RequestQueue runs its own NetworkDispatcher threads, so this count
        // rises if a reload starts a new queue.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count();
    }
}
