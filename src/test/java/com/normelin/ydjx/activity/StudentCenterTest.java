/*
 * Exercises the student centre and the screens around it: profile, push toggle, logout, password
 * change, schools list, about page and course-level back. The centre loads the profile from the
 * server, stores the phone number and sets a push alias. click idles the main looper after each
 * click so that the next click is accepted. The password test chains two activities through an
 * activity result: ModifyPasswordActivity returns code 4, and the centre, given that result, logs
 * out.
 */
package com.normelin.ydjx.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.normelin.ydjx.AppTest;
import com.normelin.ydjx.R;
import com.normelin.ydjx.utils.MD5Util;

import java.util.Scanner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StudentCenterTest extends AppTest {

    @Test
    public void centreShowsProfileTogglesPushAndLogsOut() throws Exception {
        logIn();
        StudentCenterActivity centre = Robolectric.buildActivity(StudentCenterActivity.class).setup().get();
        View root = centre.findViewById(android.R.id.content);
        waitFor(() -> text(root, R.id.tv_student_name).length() > 0);
        assertEquals("李小明", text(root, R.id.tv_student_name));
        assertEquals("student01", text(root, R.id.tv_student_no));
        assertEquals("阳光双语学校", text(root, R.id.tv_student_school));
        assertEquals("K2-1班", text(root, R.id.tv_student_class));
        assertEquals("13800000000", text(root, R.id.tv_student_phone));
        assertEquals("13800000000", prefs().getString("phonenumber", null));
        // The alias and the stopped state are read back through JPushInterface; push is stopped
        // before the first toggle.
        assertEquals("C2001", JPushInterface.getAlias());
        assertTrue(JPushInterface.isPushStopped());
        View push = root.findViewById(R.id.iv_msg_open);
        click(push);
        // The first tap stores isOpen 1 and resumes push. The default of 0 makes the assert fail
        // if the key is missing.
        assertEquals(1, prefs().getInt("isOpen", 0));
        assertTrue(!JPushInterface.isPushStopped());
        click(push);
        // The second tap stores 0 and stops push again. Here the default is 1, so a missing key
        // also fails.
        assertEquals(0, prefs().getInt("isOpen", 1));
        assertTrue(JPushInterface.isPushStopped());

        // An unrelated activity is opened only to check that logout finishes it too.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        click(root.findViewById(R.id.tv_exit));
        // Logout clears the stored password, finishes both activities and starts LogInActivity.
        assertNull(prefs().getString("password", null));
        assertTrue(centre.isFinishing() && about.isFinishing());
        assertEquals(LogInActivity.class.getName(), shadowOf(centre).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void changedPasswordIsStoredAndLogsTheCentreOut() throws Exception {
        logIn();
        StudentCenterActivity centre = Robolectric.buildActivity(StudentCenterActivity.class).setup().get();
        waitFor(() -> text(centre.findViewById(android.R.id.content), R.id.tv_student_name).length() > 0);
        click(centre.findViewById(R.id.rl_modify_pwd));
        Intent request = shadowOf(centre).getNextStartedActivityForResult().intent;
        ModifyPasswordActivity modify = Robolectric.buildActivity(ModifyPasswordActivity.class, request).setup().get();
        // A wrong old password is refused at once, so the toast is read without waiting.
        submit(modify, "12345", "654321");
        assertEquals("原密码匹配失败！", ShadowToast.getTextOfLatestToast());
        // A new password equal to the old one is also refused at once.
        submit(modify, PASSWORD, PASSWORD);
        assertEquals("与原密码一致！", ShadowToast.getTextOfLatestToast());
        submit(modify, PASSWORD, "654321");
        // Success finishes the screen, stores the new digest and sets result code 4.
        waitFor(modify::isFinishing);
        assertEquals(MD5Util.MD5("654321"), prefs().getString("password", null));
        assertEquals(4, shadowOf(modify).getResultCode());
        // Robolectric does not route results between separately built activities, so the result is
        // handed to the centre by hand.
        shadowOf(centre).receiveResult(request, 4, shadowOf(modify).getResultIntent());
        waitFor(centre::isFinishing);
        assertNull(prefs().getString("password", null));
        assertEquals(LogInActivity.class.getName(), shadowOf(centre).getNextStartedActivity().getComponent().getClassName());

        // the server took the new password: changing it back with it succeeds
        prefs().edit().putString("password", MD5Util.MD5("654321")).commit();
        // Logout cleared the password, so the new digest is stored first. This screen is built
        // without the centre's request intent.
        ModifyPasswordActivity back = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
        // Succeeding with 654321 as the old password shows that the server kept the change.
        submit(back, "654321", PASSWORD);
        waitFor(back::isFinishing);
    }

    @Test
    public void schoolsListsTheServersSchools() throws Exception {
        logIn();
        ListView list = Robolectric.buildActivity(SchoolsActivity.class).setup().get().findViewById(R.id.lv_schools);
        waitFor(() -> list.getAdapter() != null);
        // The stub server lists three schools; the first row's four fields are checked.
        assertEquals(3, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("阳光双语学校", text(first, R.id.tv_school_name));
        assertEquals("地址：上海市浦东新区阳光路88号", text(first, R.id.tv_school_address));
        assertEquals("电话：021-58880001", text(first, R.id.tv_school_phone));
        assertEquals("以双语教学为特色的九年一贯制学校。", text(first, R.id.tv_school_description));
    }

    @Test
    public void aboutLoadsTheBundledPage() throws Exception {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        WebView web = about.findViewById(R.id.web_about);
        assertEquals("file:///android_asset/about.html", shadowOf(web).getLastLoadedUrl());
        // The \A delimiter makes Scanner return the whole asset as one token.
        assertTrue(new Scanner(about.getAssets().open("about.html"), "UTF-8").useDelimiter("\\A").next().contains("示例学堂"));
    }

    @Test
    public void courseLevelBackClosesIt() {
        CourselevelActivity level = Robolectric.buildActivity(CourselevelActivity.class).setup().get();
        // A non-null resolve shows that CourselevelActivity is declared in the manifest.
        assertNotNull(level.getPackageManager().resolveActivity(new Intent(level, CourselevelActivity.class), 0));
        level.findViewById(R.id.ll_back).performClick();
        assertTrue(level.isFinishing());
        // Back finishes the activity with activity_move_in as its enter animation.
        assertEquals(R.anim.activity_move_in, shadowOf(level).getPendingTransitionEnterAnimationResourceId());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    // ButterKnife's listeners take no click until the main looper has run the re-enabling runnable
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void submit(ModifyPasswordActivity activity, String old, String password) {
        ((EditText) activity.findViewById(R.id.ed_old_pwd)).setText(old);
        ((EditText) activity.findViewById(R.id.ed_new_pwd)).setText(password);
        click(activity.findViewById(R.id.tv_sure));
    }
}
