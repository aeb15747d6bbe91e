/*
 * Instrumentation test that launches MainActivity in a new task, waits for the UI to settle, then
 * sends a down key and a center key to move focus and press the focused item. It contains no
 * assertions, so it passes unless the launch or key injection throws.
 */
package com.normelin.ydjx.activity;

import android.app.Instrumentation;
import android.content.ContentResolver;
import android.content.Intent;
import android.test.InstrumentationTestCase;
import android.view.KeyEvent;

public class ActivityTest extends InstrumentationTestCase{
	private Instrumentation mInst = null;
	private ContentResolver mContentResolver = null;
	
	@Override
	protected void setUp() throws Exception {
		super.setUp();
		// setUp runs before each test, so these references are fresh for every test method.
		mInst = this.getInstrumentation();
		mContentResolver = mInst.getContext().getContentResolver();
		
	}
	
	public void testStartActivity() throws Exception{
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		String activityPackagePath = "com.normelin.ydjx";
		// The package string must equal the application id for the intent to resolve to
		// MainActivity.
		intent.setClassName(activityPackagePath, MainActivity.class .getName());
		MainActivity act = (MainActivity) this.getInstrumentation().startActivitySync(intent);
		// Waiting for idle makes sure the activity is laid out before key events are sent, so they
		// reach a view that can take focus.
		mInst.waitForIdleSync();
		// sendCharacterSync sends both the key-down and key-up events for the code and waits for
		// them to be handled.
		mInst.sendCharacterSync(KeyEvent.KEYCODE_DPAD_DOWN);
		mInst.sendCharacterSync(KeyEvent.KEYCODE_DPAD_CENTER);
		mInst.waitForIdleSync();
		
	}
}
