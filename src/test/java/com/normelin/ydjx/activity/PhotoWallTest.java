/*
 * Tests a lesson's photo wall and the picker it opens for sharing. The first test lists a lesson's
 * photos from the stub server and checks the extras handed to PickPhotoWallActivity. The second
 * builds the picker directly with three entries, lays out its grid, taps photos and opens the
 * share panel. Photo entries keep the JSON-escaped form they arrive in, quotes and escaped slashes
 * included.
 */
package com.normelin.ydjx.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.normelin.ydjx.AppTest;
import com.normelin.ydjx.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PhotoWallTest extends AppTest {
    private static final String HOST = "https://api.school-service.example";

    @Test
    public void listsLessonPhotosAndOpensSharing() throws Exception {
        logIn();
        PhotoWallActivity a = Robolectric.buildActivity(PhotoWallActivity.class, new Intent()
                .putExtra("lessonid", "50201").putExtra("lessonname", "K2 Lesson 1 Hello")).setup().get();
        final ListView lv = (ListView) a.findViewById(R.id.lv_photo_wall);
        waitFor(() -> lv.getAdapter() != null);
        assertEquals(8, lv.getAdapter().getCount()); // all of the lesson's photos, in the one page the app asks for
        View first = lv.getAdapter().getView(0, null, lv);
        // The first row shows the lesson name with 活动照片 appended; the second row hides its title
        // block entirely (GONE).
        assertEquals("K2 Lesson 1 Hello活动照片", ((TextView) first.findViewById(R.id.tv_photo_wall_list_title)).getText().toString());
        assertEquals(View.GONE, lv.getAdapter().getView(1, null, lv).findViewById(R.id.ll_photo_wall_list_title).getVisibility());

        a.findViewById(R.id.iv_photo_wall_share).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(PickPhotoWallActivity.class.getName(), next.getComponent().getClassName());
        // HOST + /page/photos/ + lesson id + .html, so lesson 50201 gives
        // HOST/page/photos/50201.html.
        assertEquals(HOST + "/page/photos/50201.html", next.getStringExtra("shareUrl"));
        ArrayList<String> pics = next.getStringArrayListExtra("picsList");
        assertEquals(8, pics.size());
        // Entries are passed on as they appear in the JSON, with the quotes and escaped slashes
        // kept.
        assertEquals("\"https:\\/\\/api.school-service.example\\/img\\/photo-50201-1.png\"", pics.get(0));
    }

    @Test
    public void picksOnePhotoAndSharesTheLink() {
        ArrayList<String> pics = new ArrayList<>();
        // Built in the same escaped form that the wall passes on.
        for (int i = 1; i <= 3; i++) pics.add("\"https:\\/\\/api.school-service.example\\/img\\/photo-50202-" + i + ".png\"");
        String url = HOST + "/page/photos/50202.html";
        PickPhotoWallActivity a = Robolectric.buildActivity(PickPhotoWallActivity.class, new Intent()
                .putExtra("shareUrl", url).putStringArrayListExtra("picsList", pics)).setup().get();
        GridView grid = (GridView) a.findViewById(R.id.pick_photo_wall_grid);
        // Measuring and laying out the grid makes it create its child views, so getChildCount and
        // getChildAt have rows to return.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1600);
        assertEquals(3, grid.getChildCount());
        // Tapping 0 and then 1 leaves only 1 checked: the second tap clears the first, so one
        // photo is picked at a time.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        for (int i = 0; i < 3; i++) {
            assertEquals(i == 1, ((CheckBox) grid.getChildAt(i).findViewById(R.id.pick_photo_wall_item_cb)).isChecked());
        }

        a.findViewById(R.id.iv_share).performClick();
        ShadowLooper.idleMainLooper(); // ButterKnife re-enables clicks on the looper
        AlertDialog panel = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(panel.isShowing());
        // The WeChat item's text carries the share title followed by the URL passed in shareUrl.
        assertTrue(Arrays.asList(shadowOf(panel).getItems()).contains("微信：移动家校课堂活动照片 " + url));
    }
}
