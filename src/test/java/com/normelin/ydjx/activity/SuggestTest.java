/*
 * Drives the suggestion screens under Robolectric after logging in. The list screen is built, the
 * test waits for its adapter, and rows are found by complaint id or by decoded title. Clicking a
 * row captures the intent the list started and builds the detail activity from it. Results from
 * the post, detail and rating screens are handed back with receiveResult, so the list or detail
 * reacts as it would in the app. The tests check row statuses, posting, withdrawing, rating and
 * the judgmentDate window.
 */
package com.normelin.ydjx.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import com.normelin.ydjx.AppTest;
import com.normelin.ydjx.Bean.Suggest;
import com.normelin.ydjx.R;

import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SuggestTest extends AppTest {

    /**
     * Logs in first so the list's data request can succeed, then waits because the adapter is
     * filled asynchronously; callers can rely on lv(a).getAdapter() being non-null.
     */
    private static SuggestActivity list() throws Exception {
        logIn();
        final SuggestActivity a = Robolectric.buildActivity(SuggestActivity.class).setup().get();
        waitFor(() -> lv(a).getAdapter() != null);
        return a;
    }

    private static ListView lv(Activity a) {
        return (ListView) a.findViewById(R.id.lv_suggest);
    }

    /** Position of the suggestion with this id or title, -1 if not listed. */
    private static int pos(Activity a, String key) {
        // Matching the URL-decoded title as well as the id lets a freshly posted suggestion, whose
        // stored title is form-encoded, be found by the text the test typed; for example a stored
        // "100%25" decodes to "100%".
        Adapter adapter = lv(a).getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            Suggest s = (Suggest) adapter.getItem(i);
            if (key.equals(s.getComplaintid()) || key.equals(URLDecoder.decode(s.getTitle()))) return i;
        }
        return -1;
    }

    private static String row(Activity a, String key, int id) {
        // Asks the adapter for a fresh row view instead of reading the ListView's children, since
        // the list is never laid out; only keys that are listed should be passed, because pos
        // gives -1 otherwise.
        View row = lv(a).getAdapter().getView(pos(a, key), null, lv(a));
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Clicks and lets ButterKnife's click debouncing re-enable clicks. */
    private static void click(View v) {
        v.performClick();
        // Without this idle, the second tap on the post button in postsSuggestion would be
        // swallowed.
        ShadowLooper.idleMainLooper();
    }

    private static SuggestDetailActivity detail(SuggestActivity list, String id) {
        int p = pos(list, id);
        // The row's position is passed as both position and id; the detail is then built from the
        // intent the list started, so it gets whatever extras the list attached.
        lv(list).performItemClick(null, p, p);
        return Robolectric.buildActivity(SuggestDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
    }

    @Test
    public void listShowsStatuses() throws Exception {
        SuggestActivity a = list();
        // Each of the four fixture ids carries a different status, so four distinct status texts
        // are checked once each.
        assertEquals("操场积水问题", row(a, "3004", R.id.tv_suggets_title));
        assertEquals("未处理", row(a, "3004", R.id.tv_suggets_status));
        assertEquals("处理中", row(a, "3005", R.id.tv_suggets_status));
        assertEquals("已完成", row(a, "3001", R.id.tv_suggets_status));
        assertEquals("已撤销", row(a, "3002", R.id.tv_suggets_status));
    }

    @Test
    public void postsSuggestion() throws Exception {
        final SuggestActivity list = list();
        // The captured intent is kept as open so that the post screen's result can later be
        // delivered against it.
        list.findViewById(R.id.iv_suggest_post).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        final SuggestPostActivity post = Robolectric.buildActivity(SuggestPostActivity.class, open).setup().get();
        // Title and content contain +, % and spaces, which form encoding changes, so the round
        // trip shows whether they come back as typed.
        String title = "语文+数学 满意度100%", content = "希望周末也开放图书馆+阅览室，50%的家长赞成。";
        post.edSuggestTitle.setText(title);
        // With only the title filled, posting is refused with a toast and no confirmation popup is
        // created.
        click(post.findViewById(R.id.iv_post));
        assertEquals("内容不能为空！", ShadowToast.getTextOfLatestToast());
        assertNull(post.popupWindow);

        post.edSuggestContent.setText(content);
        click(post.findViewById(R.id.iv_post));
        // The second tap opens the confirmation popup; its send button makes the request, after
        // which the post screen finishes with result code 2.
        post.popupWindow.getContentView().findViewById(R.id.tv_send).performClick();
        waitFor(post::isFinishing);
        assertEquals(2, shadowOf(post).getResultCode());
        // Delivering code 2 to the list makes it reload, and the test waits until the new title is
        // listed.
        shadowOf(list).receiveResult(open, 2, shadowOf(post).getResultIntent());
        waitFor(() -> pos(list, title) >= 0);
        assertEquals("未处理", row(list, title, R.id.tv_suggets_status));
        assertEquals(title, row(list, title, R.id.tv_suggets_title));

        // title and content come back form-encoded: the detail and the rating screen show them as typed
        final SuggestDetailActivity d = detail(list, title);
        // The detail content arrives asynchronously, so the test waits for it before comparing.
        waitFor(() -> d.content.length() > 0);
        assertEquals(title, d.title.getText().toString());
        assertEquals(content, d.content.getText().toString());
        Suggest posted = (Suggest) lv(list).getAdapter().getItem(pos(list, title));
        // The adapter's stored title is passed unchanged, so the assertion checks that the rating
        // screen turns it back into the typed text by itself.
        EvaluateActivity e = Robolectric.buildActivity(EvaluateActivity.class,
                new Intent().putExtra("complaintid", posted.getComplaintid()).putExtra("title", posted.getTitle())).setup().get();
        assertEquals(title, e.evTitle.getText().toString());
    }

    @Test
    public void withdrawsWithin24Hours() throws Exception {
        final SuggestActivity list = list();
        // Read before opening the detail, because the detail must return this same position so
        // that the list can update that row.
        int p = pos(list, "3006");
        final SuggestDetailActivity d = detail(list, "3006");
        // Waiting for the header text means the detail's data has loaded; for this fixture it
        // reads ID:0006.
        waitFor(() -> "ID:0006".equals(d.suggestTitle.getText().toString()));
        assertEquals("201教室空调温度太低，孩子容易感冒。", d.content.getText().toString());
        assertEquals("未处理", d.status.getText().toString());
        assertEquals(View.VISIBLE, d.tvCancel.getVisibility());

        click(d.tvCancel);
        waitFor(d::isFinishing);
        // Withdrawing finishes the detail with result code 3 and the row position in the
        // "position" extra.
        assertEquals(3, shadowOf(d).getResultCode());
        assertEquals(p, shadowOf(d).getResultIntent().getIntExtra("position", -1));
        // The list gets code 3 with that position, and the test waits for the row to show the
        // withdrawn status.
        shadowOf(list).receiveResult(d.getIntent(), 3, shadowOf(d).getResultIntent());
        waitFor(() -> "已撤销".equals(row(list, "3006", R.id.tv_suggets_status)));
    }

    @Test
    public void ratesCompletedSuggestion() throws Exception {
        final SuggestDetailActivity d = detail(list(), "3003");
        waitFor(() -> "ID:0003".equals(d.suggestTitle.getText().toString()));
        // For a finished suggestion, the same tvCancel button is reused as the rating action, with
        // the rating label.
        assertEquals(View.VISIBLE, d.tvCancel.getVisibility());
        assertEquals("评价", d.tvCancel.getText().toString());
        click(d.tvCancel);
        Intent open = shadowOf(d).getNextStartedActivity();
        final EvaluateActivity e = Robolectric.buildActivity(EvaluateActivity.class, open).setup().get();
        // Picking the third rating and a comment, then confirming through the popup's send button,
        // finishes the rating screen with code 123.
        e.rb3.performClick();
        e.edEv.setText("已经准时了，谢谢");
        click(e.findViewById(R.id.tv_ok));
        e.pw.getContentView().findViewById(R.id.tv_send).performClick();
        waitFor(e::isFinishing);
        assertEquals(123, shadowOf(e).getResultCode());

        // Code 123 with no data makes the detail show the evaluation block and hide the action
        // button; r3 is drawn filled and r4 empty, which fits the third rating chosen.
        shadowOf(d).receiveResult(open, 123, null);
        waitFor(() -> d.llEvaluate.getVisibility() == View.VISIBLE);
        assertEquals("已经准时了，谢谢", d.evContent.getText().toString());
        assertEquals(View.GONE, d.tvCancel.getVisibility());
        assertEquals(R.mipmap.icon_star, shadowOf(d.r3.getBackground()).getCreatedFromResId());
        assertEquals(R.mipmap.icon_star0, shadowOf(d.r4.getBackground()).getCreatedFromResId());
    }

    @Test
    public void withdrawalAndStatusRules() throws Exception {
        // judgmentDate holds when the second time is at most 24 hours after the first. Exactly 24
        // hours passes, one second more fails, and an earlier second time fails; single-digit
        // month and day also parse.
        assertTrue(SuggestDetailActivity.judgmentDate("2024-01-01 10:00:00", "2024-01-02 10:00:00"));
        assertTrue(SuggestDetailActivity.judgmentDate("2024-1-9 10:00:00", "2024-01-09 23:00:00"));
        assertFalse(SuggestDetailActivity.judgmentDate("2024-01-01 10:00:00", "2024-01-02 10:00:01"));
        assertFalse(SuggestDetailActivity.judgmentDate("2024-01-02 10:00:00", "2024-01-01 10:00:00"));

        SuggestActivity list = list();
        // None of these three fixtures offers the action button, not even the unprocessed and
        // in-progress ones, so status alone does not decide it.
        String[][] cases = {{"3004", "未处理"}, {"3005", "处理中"}, {"3002", "已撤销"}};
        for (String[] c : cases) {
            SuggestDetailActivity d = detail(list, c[0]);
            assertEquals(c[1], d.status.getText().toString());
            assertEquals(View.GONE, d.tvCancel.getVisibility());
        }
        // Stamping the in-progress item with the current time, in the pattern judgmentDate reads,
        // and passing it directly as SUGGEST_MSG shows that a recent date alone brings back the
        // withdraw button.
        Suggest recent = (Suggest) lv(list).getAdapter().getItem(pos(list, "3005"));
        recent.setCreatedate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        SuggestDetailActivity d = Robolectric.buildActivity(SuggestDetailActivity.class,
                new Intent().putExtra("SUGGEST_MSG", recent)).setup().get();
        assertEquals(View.VISIBLE, d.tvCancel.getVisibility());
        assertEquals("撤销", d.tvCancel.getText().toString());
    }
}
