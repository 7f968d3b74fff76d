/*
 * Robolectric tests of the screen that posts a grade and a picture through the in-memory
 * StatusesAPI. A post with text and a readable picture must end in a dialog that echoes the text
 * and the file name. An emptied text or a missing picture must only raise a toast giving the
 * refusal.
 */
package com.weibo.sdk.android.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.example.njupt.zhb.imageprocesssystem.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareToSinaWeiboTest {

	private static ShareToSinaWeibo open(String grade, String imagePath) {
		Intent intent = new Intent().putExtra("grade", grade).putExtra("imagePath", imagePath);
		return Robolectric.buildActivity(ShareToSinaWeibo.class, intent).setup().get();
	}

	@Test
	public void postWithTextAndPictureShowsFinishedDialog() throws Exception {
		File picture = new File(Environment.getExternalStorageDirectory(), "save42.jpg");
		FileOutputStream out = new FileOutputStream(picture);
		// A real 4x4 JPEG passes the isFile and canRead check, so the stored post's pic becomes
		// save42.jpg.
		Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 75, out);
		out.close();
		ShareToSinaWeibo share = open("85", picture.getPath());
		assertTrue(((TextView) share.findViewById(R.id.text_weibo_grade)).getText().toString().contains("85"));
		String text = ((EditText) share.findViewById(R.id.weibo_text)).getText().toString();
		assertTrue(text.contains("85"));

		share.findViewById(R.id.shareToWeiboBtn).performClick();
		// Runs the tasks posted to the main looper, so an answer delivered through it is on screen
		// before the checks.
		shadowOf(Looper.getMainLooper()).idle();
		Dialog finished = ShadowDialog.getLatestDialog();
		String shown = ((TextView) finished.findViewById(R.id.show)).getText().toString();
		assertTrue(shown, shown.contains(text) && shown.contains("save42.jpg"));
	}

	@Test
	public void emptiedTextOrUnreadablePictureIsRefused() {
		// With a null path no picture is checked, so only the emptied text can cause the refusal.
		ShareToSinaWeibo share = open("60", null);
		((EditText) share.findViewById(R.id.weibo_text)).setText("");
		share.findViewById(R.id.shareToWeiboBtn).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ShadowToast.getTextOfLatestToast().contains("微博内容不能为空"));
		// Robolectric clears shown dialogs between tests, so null here means the refused post
		// opened no dialog.
		assertNull(ShadowDialog.getLatestDialog());

		ShareToSinaWeibo missing = open("60", "/no/such/save1.jpg");
		missing.findViewById(R.id.shareToWeiboBtn).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The toast names the path, as the reason StatusesAPI gives for an unreadable picture
		// does.
		assertTrue(ShadowToast.getTextOfLatestToast().contains("/no/such/save1.jpg"));
		assertNull(ShadowDialog.getLatestDialog());
		// Exactly one toast per refused post, and no other toasts.
		assertEquals(2, ShadowToast.shownToastCount());
	}
}
