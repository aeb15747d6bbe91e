package com.normelin.ydjx;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.normelin.ydjx.utils.MD5Util;

import java.net.Socket;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests: the app runs under Robolectric and talks to the stub server (stubs/SchoolServer.java),
 * which Maven starts beside the tests with the seeded account below.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static final String USERNAME = "student01";
    protected static final String PASSWORD = "123456";

    @BeforeClass
    public static void waitForServer() throws Exception {
        for (int i = 0; ; i++) {
            try (Socket socket = new Socket("api.school.example", 443)) {
                return;
            } catch (Exception e) {
                if (i > 300) throw e;
                Thread.sleep(100);
            }
        }
    }

    /** ButterKnife re-enables clicks from a task on the main looper; run it so the next test can click. */
    @After
    public void idleMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
    }

    /** Stores what a successful login stores. */
    protected static void logIn() {
        prefs().edit().putString("username", USERNAME).putString("password", MD5Util.MD5(PASSWORD)).commit();
    }

    /** Runs the main looper until the condition holds: Volley answers on its own threads and delivers on the main one. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
