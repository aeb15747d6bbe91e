/*
 * Checks login, its refusals and the password-reset screen against the stub server's seeded
 * account. submit builds a fresh LogInActivity, fills both fields and clicks login. started idles
 * the main looper until an activity start is recorded and returns its class name. A good login
 * must start MainActivity, finish the login screen and store the username and a digest of the
 * password; a bad one must store nothing.
 */
package com.normelin.ydjx.activity;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.normelin.ydjx.AppTest;
import com.normelin.ydjx.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class LogInActivityTest extends AppTest {

    /**
     * A new activity for each call means that no click blocking left over from an earlier submit
     * can swallow this click.
     */
    private static LogInActivity submit(String username, String password) {
        LogInActivity a = Robolectric.buildActivity(LogInActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.ed_user_name)).setText(username);
        ((EditText) a.findViewById(R.id.ed_password)).setText(password);
        a.findViewById(R.id.btn_login).performClick();
        return a;
    }

    private static String started(final Activity a) throws Exception {
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void rightPasswordOpensMain() throws Exception {
        LogInActivity a = submit(USERNAME, PASSWORD);
        assertEquals(MainActivity.class.getName(), started(a));
        assertTrue(a.isFinishing());
        assertEquals(USERNAME, prefs().getString("username", null));
        // The password is kept as a fixed hex digest, not as typed.
        assertEquals("e14fcd72fc01736928c70c08a0328de5", prefs().getString("password", null));
    }

    @Test
    public void refusesEmptyFieldAndWrongPassword() throws Exception {
        // A blank username (one space) is refused at once, so the toast is read without waiting.
        submit(" ", PASSWORD);
        assertEquals("用户名或密码不能为空", ShadowToast.getTextOfLatestToast());
        LogInActivity a = submit(USERNAME, "654321");
        waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(prefs().contains("username") || prefs().contains("password"));
    }

    @Test
    public void resetsPasswordByPhone() throws Exception {
        // Only the stored phone number changes between the two attempts: 13900000000 fails and
        // 13800000000 succeeds.
        prefs().edit().putString("username", USERNAME).putString("phonenumber", "13900000000").commit();
        FindPasswordActivity wrong = Robolectric.buildActivity(FindPasswordActivity.class).setup().get();
        ((EditText) wrong.findViewById(R.id.ed_user_pwd)).setText("654321");
        wrong.findViewById(R.id.tv_sure).performClick();
        waitFor(() -> "修改失败！".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(wrong).getNextStartedActivity());

        prefs().edit().putString("phonenumber", "13800000000").commit();
        FindPasswordActivity f = Robolectric.buildActivity(FindPasswordActivity.class).setup().get();
        f.findViewById(R.id.tv_sure).performClick();
        assertEquals("密码不能为空！", ShadowToast.getTextOfLatestToast());
        // Lets ButterKnife re-enable the button after the refused empty-password click.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) f.findViewById(R.id.ed_user_pwd)).setText(PASSWORD);
        f.findViewById(R.id.tv_sure).performClick();
        // A successful reset returns to LogInActivity and toasts success.
        assertEquals(LogInActivity.class.getName(), started(f));
        assertEquals("修改成功！", ShadowToast.getTextOfLatestToast());
    }
}
