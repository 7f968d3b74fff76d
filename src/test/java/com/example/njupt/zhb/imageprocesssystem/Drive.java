package com.example.njupt.zhb.imageprocesssystem;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.shadows.ShadowDialog;

/** Drives the app as the system and a user would: timers, taps, the analysis run. */
public final class Drive {

	private Drive() {
	}

	/** Lets background timers run for ms, then runs what they posted to the main thread. */
	public static void idleFor(long ms) throws InterruptedException {
		Thread.sleep(ms);
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static void touch(View v, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		v.dispatchTouchEvent(event);
		event.recycle();
	}

	/** A tap (DOWN then UP) on navigation item position of SystemMain's bar. */
	public static void tapNavItem(SystemMain main, int position) {
		View bar = main.findViewById(R.id.uiademo_ui_RollNavigationBar);
		float x = bar.getWidth() * (position + 0.5f) / 3;
		touch(bar, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f);
		touch(bar, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs SystemMain's timers until the grade dialog (layout custom) shows; null after 10 s. */
	public static AlertDialog awaitGradeDialog(Dialog before) throws InterruptedException {
		for (int i = 0; i < 40; i++) {
			idleFor(250);
			Dialog d = ShadowDialog.getLatestDialog();
			if (d != before && d != null && d.isShowing() && d.findViewById(R.id.allGradeText) != null) {
				return (AlertDialog) d;
			}
		}
		return null;
	}

	public static String text(Dialog d, int id) {
		return ((android.widget.TextView) d.findViewById(id)).getText().toString();
	}
}
