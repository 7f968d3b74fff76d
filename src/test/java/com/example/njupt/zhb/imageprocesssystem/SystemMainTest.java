/*
 * Robolectric tests of SystemMain's screen. Each test starts from a freshly set-up activity whose
 * main looper start has drained. They drive it through Drive with navigation taps, touches and
 * timer waits, then check the toasts, dialogs and intents that follow. The intents checked include
 * those into ShareToSinaWeibo with their grade and imagePath extras. Tests that wait on timers
 * really sleep, so their timing depends on the activity's own delays.
 */
package com.example.njupt.zhb.imageprocesssystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.weibo.sdk.android.demo.ShareToSinaWeibo;

import java.io.File;

import net.youmi.android.banner.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SystemMainTest {

	private ActivityController<SystemMain> controller;
	private SystemMain main;

	@Before
	public void start() {
		// setup runs create, start and resume; the idle then runs whatever those posted to the
		// main thread, so each test sees a laid-out screen.
		controller = Robolectric.buildActivity(SystemMain.class).setup();
		main = controller.get();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Only the item at selected may show its highlighted icon; the third item's highlighted image
	 * is named _active rather than _selected.
	 */
	private void assertItemIcons(int selected) {
		int[] normal = { R.drawable.nav_menu_home, R.drawable.nav_menu_hot, R.drawable.nav_menu_category };
		int[] chosen = { R.drawable.nav_menu_home_selected, R.drawable.nav_menu_hot_selected,
				R.drawable.nav_menu_category_active };
		ViewGroup bar = (ViewGroup) main.findViewById(R.id.uiademo_ui_RollNavigationBar);
		for (int i = 0; i < 3; i++) {
			ImageView icon = (ImageView) bar.getChildAt(i).findViewById(R.id.image_view);
			assertEquals(i == selected ? chosen[i] : normal[i],
					shadowOf(icon.getBackground()).getCreatedFromResId());
		}
	}

	@Test
	public void mainScreenShowsPalmNavigationBannerAndStars() {
		DisplayView image = (DisplayView) main.findViewById(R.id.imageshow);
		assertNotNull(image.bitmap1);
		assertEquals(240, image.bitmap1.getWidth());
		// Identity, not equality: copyBitmap must be the very bitmap the view shows.
		assertTrue(main.copyBitmap == image.bitmap1);

		ViewGroup bar = (ViewGroup) main.findViewById(R.id.uiademo_ui_RollNavigationBar);
		assertEquals(3, bar.getChildCount());
		String[] titles = { "拍照评分", "评分演示", "截图分享" };
		for (int i = 0; i < 3; i++) {
			TextView title = (TextView) bar.getChildAt(i).findViewById(R.id.title_view);
			assertEquals(titles[i], title.getText().toString());
			assertTrue(bar.getChildAt(i).getWidth() > 0);
		}
		assertItemIcons(0);

		LinearLayout bottom = (LinearLayout) main.findViewById(R.id.MyLayout_bottom1);
		assertTrue(bottom.getChildAt(0) instanceof AdView);
		// The banner height is divided by the display density and expected to come to 50.
		assertEquals(50, bottom.getChildAt(0).getHeight() / (int) main.getResources().getDisplayMetrics().density);

		// The five star images must be decodable from palm/ in external storage once the screen
		// has started.
		for (int i = 1; i <= 5; i++) {
			File star = new File(Environment.getExternalStorageDirectory(), "palm/star" + i + ".jpg");
			assertNotNull(BitmapFactory.decodeFile(star.getPath()));
		}
	}

	@Test
	public void demoBeforeCaptureWarnsAndSwipeCancelsTheHint() throws Exception {
		Drive.tapNavItem(main, 1);
		assertEquals("请先拍照！", ShadowToast.getTextOfLatestToast());
		// With nothing captured, the demo tap warns and leaves timer null.
		assertNull(main.timer);
		assertItemIcons(1);

		Toast hint = ShadowToast.getLatestToast();
		DisplayView image = (DisplayView) main.findViewById(R.id.imageshow);
		// A short move (x from 20 to 10) must leave the hint showing, while a long one (20 to 200)
		// cancels it.
		Drive.touch(image, MotionEvent.ACTION_DOWN, 20, 100);
		Drive.touch(image, MotionEvent.ACTION_UP, 10, 105);
		assertFalse(shadowOf(hint).isCancelled());
		Drive.touch(image, MotionEvent.ACTION_DOWN, 20, 100);
		Drive.touch(image, MotionEvent.ACTION_UP, 200, 110);
		assertTrue(shadowOf(hint).isCancelled());
	}

	@Test
	public void screenshotIsSavedShownAndShared() {
		Drive.tapNavItem(main, 2);
		assertItemIcons(2);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		String message = Drive.text(dialog, R.id.tvTextToast);
		assertTrue(message, message.startsWith("图像已经保存到：\n") && message.endsWith("。"));
		// The path is what lies between the fixed prefix and the trailing full stop.
		String path = message.substring("图像已经保存到：\n".length(), message.length() - 1);
		File shot = new File(path);
		assertEquals(new File(Environment.getExternalStorageDirectory(), "palm"), shot.getParentFile());
		assertTrue(shot.getName().matches("save\\d+\\.jpg"));
		Bitmap saved = BitmapFactory.decodeFile(path);
		// The saved screenshot must match the display in both dimensions.
		assertEquals(main.getWindowManager().getDefaultDisplay().getWidth(), saved.getWidth());
		assertEquals(main.getWindowManager().getDefaultDisplay().getHeight(), saved.getHeight());

		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent view = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Uri.fromFile(shot), view.getData());
		assertEquals("image/*", view.getType());

		dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent share = shadowOf(main).getNextStartedActivity();
		assertEquals(ShareToSinaWeibo.class.getName(), share.getComponent().getClassName());
		// No analysis has run yet, so the grade extra is -1.
		assertEquals("-1", share.getStringExtra("grade"));
		assertEquals(path, share.getStringExtra("imagePath"));
	}

	@Test
	public void gradeDialogSharesTheScore() {
		// Scores 90, 80 and 70 must reach the share screen as grade 80, and sharing from this
		// dialog sends no image path.
		main.ShowGradeImg(90, 80, 70);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent share = shadowOf(main).getNextStartedActivity();
		assertEquals(ShareToSinaWeibo.class.getName(), share.getComponent().getClassName());
		assertEquals("80", share.getStringExtra("grade"));
		assertNull(share.getStringExtra("imagePath"));
	}

	@Test
	public void analysisRestartedBeforeGradingLeavesNoTimerTicking() throws Exception {
		// Starts a second run after the scan line has ended but before grading. Then it checks
		// that ImageProCh no longer changes 600 ms after the dialog appears, so no earlier timer
		// keeps advancing it.
		main.StartAnalysis();
		// The scan line ends about 2 s before the grading does; the next run starts in between.
		for (int i = 0; i < 30 && !main.isAnalysisEnd; i++) {
			Drive.idleFor(100);
		}
		main.StartAnalysis();
		assertNotNull(Drive.awaitGradeDialog(null));
		int step = main.ImageProCh;
		Drive.idleFor(600);
		assertEquals(step, main.ImageProCh);
	}

	@Test
	public void backKeyAsksBeforeExit() throws Exception {
		main.StartAnalysis();
		// Back goes straight to onKeyDown while an analysis runs, and the negative button must
		// leave the activity open.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("你确定要退出吗？", Drive.text(dialog, R.id.tvTextToast));
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(main.isFinishing());

		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(main.isFinishing());
		// The analysis started before the exit shows no grade on the closed screen.
		controller.pause().stop().destroy();
		// Waiting past 3.5 s after destroy lets any pending timer fire; the latest dialog must
		// still not hold allGradeText.
		Drive.idleFor(3500);
		assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.allGradeText));
	}

	@Test
	public void optionsMenuHoldsSettings() {
		RoboMenu menu = new RoboMenu(main);
		// onCreateOptionsMenu must return true for the menu to be shown.
		assertTrue(main.onCreateOptionsMenu(menu));
		assertEquals("Settings", menu.findItem(R.id.menu_settings).getTitle().toString());
	}
}
