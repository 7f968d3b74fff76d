/*
 * Robolectric tests of the camera screen that SystemMain opens. A solid-colour preview frame is
 * fed through the shadow camera and the overlay drawn from it is checked. A touch then saves the
 * frame as a JPEG under external storage and finishes the activity. Returning RESULT_OK to
 * SystemMain must then give a 120-pixel-wide copy and a grade dialog. The second test checks that
 * a touch elsewhere finishes without writing the file. Both tests rely on the camera that
 * oneBackCamera registers and on the surface that openPreview brings up before any frame is
 * delivered.
 */
package com.example.njupt.zhb.yourcamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.ViewGroup;

import com.example.njupt.zhb.imageprocesssystem.DisplayView;
import com.example.njupt.zhb.imageprocesssystem.Drive;
import com.example.njupt.zhb.imageprocesssystem.R;
import com.example.njupt.zhb.imageprocesssystem.SystemMain;

import java.io.File;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;

@RunWith(RobolectricTestRunner.class)
public class YourCameraTest {

	/**
	 * Registers one back-facing camera at id 0 in the shadow camera list, so the activity under
	 * test has a camera to open.
	 */
	@Before
	public void oneBackCamera() {
		Camera.CameraInfo info = new Camera.CameraInfo();
		info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
		ShadowCamera.addCameraInfo(0, info);
	}

	/**
	 * Takes the Preview as the first child of the content view, sends surfaceCreated to each
	 * holder callback, then emits a 320x470 surfaceChanged, the same size as the screenshot canvas
	 * below.
	 */
	private static Preview openPreview(YourCamera camera) {
		ViewGroup content = (ViewGroup) camera.findViewById(android.R.id.content);
		Preview preview = (Preview) content.getChildAt(0);
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceCreated(holder);
		}
		holder.emitSurfaceChanged(PixelFormat.RGBX_8888, 320, 470);
		return preview;
	}

	@Test
	public void captureIsSavedThenGradedAndDemoRunsAgain() throws Exception {
		SystemMain main = Robolectric.buildActivity(SystemMain.class).setup().get();
		Drive.tapNavItem(main, 0);
		// Tapping item 0 must start YourCamera for a result; this intent is reused to build the
		// camera activity and later to return the result.
		ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(YourCamera.class.getName(), started.intent.getComponent().getClassName());

		YourCamera camera = Robolectric.buildActivity(YourCamera.class, started.intent).setup().get();
		Preview preview = openPreview(camera);
		// One NV21 frame (Y plane, then V and U interleaved) of a solid colour.
		byte[] frame = new byte[320 * 240 * 3 / 2];
		// The Y plane is 320 * 240 = 76800 bytes; the remaining 38400 bytes hold 19200 V,U pairs.
		Arrays.fill(frame, 0, 320 * 240, (byte) 150);
		for (int i = 320 * 240; i < frame.length; i += 2) {
			frame[i] = (byte) 180;
			frame[i + 1] = (byte) 100;
		}
		shadowOf(preview.mCamera).invokePreviewCallback(frame);
		Bitmap screen = Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888);
		preview.mDrawOnTop.draw(new Canvas(screen));
		int shown = screen.getPixel(160, 300);
		// This is the BT.601 limited-range conversion of Y 150, V 180, U 100: R ≈ 1.164·134 +
		// 1.596·52 ≈ 239, G ≈ 156 − 0.813·52 + 0.391·28 ≈ 125, B ≈ 156 − 2.018·28 ≈ 100, each
		// checked within 6.
		int expected = Color.rgb(238, 124, 99);
		assertEquals(Color.red(expected), Color.red(shown), 6);
		assertEquals(Color.green(expected), Color.green(shown), 6);
		assertEquals(Color.blue(expected), Color.blue(shown), 6);
		// The point touched below must show something other than the frame colour.
		assertTrue(screen.getPixel(80, 20) != shown);

		Drive.touch(preview, MotionEvent.ACTION_DOWN, 80, 20);
		File saved = new File(Environment.getExternalStorageDirectory(), "palm/camera.jpg");
		Bitmap photo = BitmapFactory.decodeFile(saved.getPath());
		// The 320x240 frame is saved with width and height swapped; the centre pixel (120, 160) is
		// allowed 8 of error because JPEG is lossy.
		assertEquals(240, photo.getWidth());
		assertEquals(320, photo.getHeight());
		assertEquals(Color.red(expected), Color.red(photo.getPixel(120, 160)), 8);
		assertTrue(camera.isFinishing());

		// Hands RESULT_OK back to SystemMain for the intent it started, as the finished camera
		// activity would.
		shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, null);
		DisplayView image = (DisplayView) main.findViewById(R.id.imageshow);
		assertEquals(120, main.copyBitmap.getWidth());
		// The image view must hold the very same bitmap object as copyBitmap, not an equal copy.
		assertTrue(image.bitmap1 == main.copyBitmap);
		AlertDialog grade = Drive.awaitGradeDialog(null);
		assertNotNull(grade);
		// All non-digits are stripped from the label; 238 * 100 / 255 = 93, the expected red on a
		// 0 to 100 scale, checked within 3.
		int lifeScore = Integer.parseInt(Drive.text(grade, R.id.LivelineStringtext1).replaceAll("\\D", ""));
		assertEquals(238 * 100 / 255, lifeScore, 3);

		// After the dialog is confirmed, tapping item 1 must bring a grade dialog up again.
		grade.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Drive.tapNavItem(main, 1);
		assertNotNull(Drive.awaitGradeDialog(grade));
	}

	@Test
	public void backButtonLeavesTheCamera() {
		Robolectric.buildActivity(SystemMain.class).setup();
		YourCamera camera = Robolectric.buildActivity(YourCamera.class).setup().get();
		Preview preview = openPreview(camera);
		shadowOf(preview.mCamera).invokePreviewCallback(new byte[320 * 240 * 3 / 2]);
		// A touch at (300, 20) must finish the activity without writing palm/camera.jpg.
		Drive.touch(preview, MotionEvent.ACTION_DOWN, 300, 20);
		assertTrue(camera.isFinishing());
		assertFalse(new File(Environment.getExternalStorageDirectory(), "palm/camera.jpg").exists());
	}
}
