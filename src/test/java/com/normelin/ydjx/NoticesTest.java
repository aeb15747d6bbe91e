/*
 * Checks the notification tab's list and the detail screen against the stub server. The list test
 * loads the first page and then drives the pull-to-refresh listener by hand. One pull is made to
 * fail at the TLS layer, a retry adds the next page, a last pull finds nothing more, and the test
 * ends by opening a row. The detail test opens one notice by id and checks its header and the page
 * the WebView loads.
 */
package com.normelin.ydjx;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.normelin.ydjx.activity.MainActivity;
import com.normelin.ydjx.activity.NotificationDetailActivity;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class NoticesTest extends AppTest {

    @Test
    public void listPagesAndOpensDetail() throws Exception {
        logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PullToRefreshListView ptr = main.findViewById(R.id.ll_notification);
        final ListView list = ptr.getRefreshableView();
        waitFor(() -> list.getAdapter() != null);
        // The library wraps the app's adapter in a header adapter. Counts and views are read from
        // the wrapped adapter so the header row is not counted.
        final Adapter notices = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        assertEquals(10, notices.getCount());
        TextView headline = notices.getView(0, null, list).findViewById(R.id.notification_headline);
        assertEquals("关于开学典礼的通知", headline.getText().toString());

        // a pull from the end, as the library's touch handling reports it
        ReflectionHelpers.setField(ptr, "mCurrentMode", PullToRefreshBase.Mode.PULL_FROM_END);
        // The listener is taken from its private field so onRefresh can be called without touch
        // events. The mode set above makes the call count as a pull from the end.
        PullToRefreshBase.OnRefreshListener<ListView> pull = ReflectionHelpers.getField(ptr, "mOnRefreshListener");
        // the second page fails on the network (no certificate is trusted), so the next pull asks for it again
        SSLSocketFactory trusted = HttpsURLConnection.getDefaultSSLSocketFactory();
        // A context initialised with an empty trust-manager array trusts no certificate, so every
        // HTTPS handshake fails while it is the default.
        SSLContext none = SSLContext.getInstance("TLS");
        none.init(null, new TrustManager[0], null);
        HttpsURLConnection.setDefaultSSLSocketFactory(none.getSocketFactory());
        try {
            pull.onRefresh(ptr);
            waitFor(() -> "网路错误".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // Restoring in finally keeps the failing factory out of later pulls and later tests,
            // even if the wait times out.
            HttpsURLConnection.setDefaultSSLSocketFactory(trusted);
        }
        // The failed page added nothing.
        assertEquals(10, notices.getCount());
        pull.onRefresh(ptr);
        waitFor(() -> !"网路错误".equals(ShadowToast.getTextOfLatestToast()));
        // 10 + 3 = 13: the retried second page holds 3 notices.
        assertEquals(13, notices.getCount());
        pull.onRefresh(ptr);
        // The third pull brings nothing; a toast says so and the count stays at 13.
        waitFor(() -> "无更多通知".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(13, notices.getCount());

        // So position 11 is data index 10, the eleventh notice, whose id is 1011.
        list.performItemClick(null, 11, 0); // row 0 is the library's header
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(NotificationDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("1011", open.getStringExtra("NOTI_ID"));
    }

    @Test
    public void detailShowsNoticePage() throws Exception {
        logIn();
        NotificationDetailActivity detail = Robolectric.buildActivity(NotificationDetailActivity.class,
                new Intent().putExtra("NOTI_ID", "1002")).setup().get();
        final TextView headline = detail.findViewById(R.id.noti_detail_headline);
        waitFor(() -> headline.length() > 0);
        assertEquals("关于家长会的通知", headline.getText().toString());
        assertEquals("班主任", ((TextView) detail.findViewById(R.id.noti_detail_source)).getText().toString());
        // The loaded URL ends with the id passed in NOTI_ID.
        assertEquals("https://api.school-service.example/page/notice/1002.html",
                shadowOf((WebView) detail.findViewById(R.id.noti_detail_web)).getLastLoadedUrl());
    }
}
