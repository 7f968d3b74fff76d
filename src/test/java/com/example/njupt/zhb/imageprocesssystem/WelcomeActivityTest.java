/*
 * Robolectric tests of WelcomeActivity's splash, covering the spinner, the delayed jump to
 * SystemMain and leaving the splash before the delay ends. They also cover the update dialog,
 * whose offer is set through YoumiAdManager.setOfferedUpdate. Each wait really sleeps past the
 * splash's delay and then drains the main looper.
 */
package com.example.njupt.zhb.imageprocesssystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;

import net.youmi.android.YoumiAdManager;
import net.youmi.android.dev.AppUpdateInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

	/**
	 * Clears the offered update after each test so that a later splash shows no update dialog.
	 */
	@After
	public void noUpdate() {
		YoumiAdManager.setOfferedUpdate(null);
	}

	@Test
	public void splashShowsSpinnerThenOpensSystemMainAndFinishes() throws Exception {
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();

		// At start, exactly one dialog, the spinner, is shown and no activity has been started
		// yet.
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		Dialog spinner = ShadowDialog.getLatestDialog();
		assertTrue(spinner instanceof ProgressDialog && spinner.isShowing());
		assertEquals("系统提示", shadowOf(spinner).getTitle());
		assertTrue(shadowOf(welcome).getNextStartedActivity() == null);

		// 3.7 s passes the splash delay: by then SystemMain must be started, the spinner dismissed
		// and the splash finishing.
		Drive.idleFor(3700);
		Intent next = shadowOf(welcome).getNextStartedActivity();
		assertEquals(SystemMain.class.getName(), next.getComponent().getClassName());
		assertFalse(spinner.isShowing());
		assertTrue(welcome.isFinishing());
	}

	@Test
	public void leavingTheSplashEarlyOpensNothingLater() throws Exception {
		ActivityController<WelcomeActivity> controller = Robolectric.buildActivity(WelcomeActivity.class).setup();
		// Finishing and destroying the splash before its delay must leave its timer starting
		// nothing.
		controller.get().finish();
		controller.pause().stop().destroy();
		Drive.idleFor(3700);
		assertTrue(shadowOf(controller.get()).getNextStartedActivity() == null);
	}

	@Test
	public void offeredUpdateShowsDialogWhoseButtonsOpenUrlOrClose() throws Exception {
		// The offer is set before the splash is built so that its dialog appears during setup.
		YoumiAdManager.setOfferedUpdate(new AppUpdateInfo(2, "1.1", "修正了若干问题", "http://localhost/palm.apk"));
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();

		AlertDialog update = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("应用更新 1.1", shadowOf(update).getTitle());
		assertEquals("修正了若干问题", shadowOf(update).getMessage());
		// The splash waits past its 3.5 s for the answer, then moves on.
		Drive.idleFor(3700);
		assertTrue(update.isShowing());
		assertTrue(shadowOf(welcome).getNextStartedActivity() == null);
		// The positive button starts SystemMain and finishes the splash, then opens the update's
		// address; the two intents are read in that order.
		update.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(SystemMain.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
		assertTrue(welcome.isFinishing());
		Intent view = shadowOf(welcome).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Uri.parse("http://localhost/palm.apk"), view.getData());

		// Calling updataYouMiAD again shows a fresh dialog, whose negative button closes it and
		// starts nothing.
		welcome.updataYouMiAD();
		AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
		again.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertFalse(again.isShowing());
		assertTrue(shadowOf(welcome).getNextStartedActivity() == null);
	}
}
