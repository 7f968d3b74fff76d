/*
 * Robolectric tests that pin ImageProcess's pixel rules on tiny bitmaps built by solid and
 * stepEdge, plus one full analysis run of SystemMain checked through its grade dialog. Every
 * expected number is worked out from the integer formulas in ImageProcess. Changing a weight, a
 * threshold or a rounding step there breaks these asserts.
 */
package com.example.njupt.zhb.imageprocesssystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageProcessTest {

	private final ImageProcess process = new ImageProcess();

	private static Bitmap solid(int w, int h, int color) {
		Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		b.eraseColor(color);
		return b;
	}

	/** Left half black, right half white. */
	private static Bitmap stepEdge() {
		Bitmap b = solid(6, 6, Color.BLACK);
		for (int y = 0; y < 6; y++) {
			for (int x = 3; x < 6; x++) {
				b.setPixel(x, y, Color.WHITE);
			}
		}
		return b;
	}

	@Test
	public void analysisRunEndsInGradeDialogWithTheColoursGrades() throws Exception {
		// The view is drawn once into an offscreen canvas before y2 is checked, since drawSpeed is
		// later compared against y2.
		SystemMain main = Robolectric.buildActivity(SystemMain.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		DisplayView view = (DisplayView) main.findViewById(R.id.imageshow);
		view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
		assertTrue(view.y2 > 0);
		// A solid (204, 191, 178) makes each channel grade exact: 204 * 100 / 255 = 80, 19100 /
		// 255 truncates to 74 and 17800 / 255 to 69, matching the three line scores asserted
		// below.
		main.copyBitmap = solid(40, 50, Color.rgb(204, 191, 178));

		main.StartAnalysis();
		AlertDialog dialog = Drive.awaitGradeDialog(null);

		assertNotNull(dialog);
		assertEquals("生命线得分：80分", Drive.text(dialog, R.id.LivelineStringtext1));
		assertEquals("爱情线得分：74分", Drive.text(dialog, R.id.LovelineStringtext2));
		assertEquals("事业线得分：69分", Drive.text(dialog, R.id.WorklineStringtext3));
		assertEquals(R.drawable.star3, shadowOf(((ImageView) dialog.findViewById(R.id.lineStar1)).getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.star2, shadowOf(((ImageView) dialog.findViewById(R.id.lineStar3)).getDrawable()).getCreatedFromResId());
		String all = Drive.text(dialog, R.id.allGradeText);
		assertTrue(all, all.startsWith("综合得分：74分\n"));
		// Whatever follows the score line must be one of main.listMid's entries.
		assertTrue(main.listMid.contains(all.substring("综合得分：74分\n".length())));
		assertEquals("74", main.gradeResult);
		assertEquals("分析结束...", view.resultStr);
		assertEquals(40, view.bitmap2.getWidth());
		assertTrue(view.drawSpeed >= view.y2);
		assertTrue(main.isAnalysisEnd);
	}

	@Test
	public void pointOperationsFollowTheirRules() {
		Bitmap narrow = solid(2, 1, Color.rgb(100, 100, 100));
		narrow.setPixel(1, 0, Color.rgb(110, 110, 110));
		Bitmap eq = process.histEqualize(narrow);
		// With pixels at 100 and 110, every channel maps 100 to 127 and 110 to 255, so checking
		// red on one pixel and blue on the other tests the same map.
		assertEquals(127, Color.red(eq.getPixel(0, 0)));
		assertEquals(255, Color.blue(eq.getPixel(1, 0)));
		// The input bitmap must come back untouched.
		assertEquals(100, Color.red(narrow.getPixel(0, 0)));

		Bitmap mixed = solid(2, 1, Color.rgb(250, 10, 128));
		// +20 saturates red at 255 and -20 floors green at 0, each channel clamped on its own.
		assertEquals(Color.rgb(255, 30, 148), process.brighten(20, mixed).getPixel(0, 0));
		assertEquals(Color.rgb(230, 0, 108), process.brighten(-20, mixed).getPixel(0, 0));
		assertEquals(Color.rgb(250, 10, 128), mixed.getPixel(0, 0));

		// Same truncating formula as ImageProcess.gray, giving 95.
		int gray = (299 * 250 + 587 * 10 + 114 * 128) / 1000;
		assertEquals(Color.rgb(gray, gray, gray), process.ColorToGray(mixed).getPixel(1, 0));
		// The gray of (128, 128, 128) is exactly 128, the inclusive cut, so it gives white while
		// 127 gives black.
		assertEquals(Color.WHITE, process.ColorToBinary(solid(1, 1, Color.rgb(128, 128, 128))).getPixel(0, 0));
		assertEquals(Color.BLACK, process.ColorToBinary(solid(1, 1, Color.rgb(127, 127, 127))).getPixel(0, 0));

		Bitmap reversed = process.BitReverse(mixed);
		// Each channel becomes 255 minus itself, so (250, 10, 128) becomes (5, 245, 127).
		assertEquals(Color.rgb(5, 245, 127), reversed.getPixel(0, 0));
		assertEquals(mixed.getPixel(0, 0), process.BitReverse(reversed).getPixel(0, 0));
		assertTrue(reversed.isMutable());
		assertNotSame(mixed, reversed);
	}

	@Test
	public void gradientsAreZeroWhenFlatAndMarkAStepEdge() {
		Bitmap flat = solid(6, 6, Color.rgb(90, 120, 150));
		Bitmap edge = stepEdge();
		Bitmap[] flatResults = { process.SobelGradient(flat), process.LaplaceGradient(flat), process.RobertGradient(flat) };
		Bitmap[] edgeResults = { process.SobelGradient(edge), process.LaplaceGradient(edge), process.RobertGradient(edge) };
		for (int i = 0; i < 3; i++) {
			// (2, 2) is the black pixel just left of the step, which every kernel sees across the
			// edge. (0, 0) is on the border that Sobel and Laplace skip, and there Robert sees
			// only black.
			assertEquals(Color.BLACK, flatResults[i].getPixel(2, 2));
			assertEquals(Color.WHITE, edgeResults[i].getPixel(2, 2));
			assertEquals(Color.BLACK, edgeResults[i].getPixel(0, 0));
			assertEquals(6, edgeResults[i].getWidth());
		}
		// Column 5 is the last one, which both the Robert and the Laplace loops stop before.
		assertEquals(Color.BLACK, edgeResults[2].getPixel(5, 2));
		assertEquals(Color.BLACK, edgeResults[1].getPixel(5, 2));
		assertEquals(Color.WHITE, edge.getPixel(3, 2));

		// Zero gradient must come out fully transparent, and the white pixel at (3, 2), with black
		// on its left, must come out opaque white.
		assertEquals(0, Color.alpha(process.SobelGradientW(flat).getPixel(2, 2)));
		assertEquals(Color.WHITE, process.SobelGradientW(edge).getPixel(3, 2));
	}

	@Test
	public void gradesAndReductionMeasureTheImage() {
		// All 0 gives 0, all 255 gives 100, and two of four pixels at 255 give 50.
		assertEquals(0, process.GetGradeOfR(solid(3, 3, Color.BLACK)));
		assertEquals(100, process.GetGradeOfG(solid(3, 3, Color.WHITE)));
		Bitmap halves = solid(2, 2, Color.rgb(0, 0, 255));
		halves.setPixel(0, 0, Color.rgb(0, 0, 0));
		halves.setPixel(1, 0, Color.rgb(0, 0, 0));
		assertEquals(50, process.GetGradeOfB(halves));

		// 240 x 320 halves exactly to 120 x 160.
		Bitmap reduced = process.BitmapReduce(solid(240, 320, Color.RED));
		assertEquals(120, reduced.getWidth());
		assertEquals(160, reduced.getHeight());
	}
}
