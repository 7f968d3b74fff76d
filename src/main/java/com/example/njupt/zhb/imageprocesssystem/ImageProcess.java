/*
 * Pixel operations on Android bitmaps, with no state kept between calls. Each transform copies the
 * input's pixels into an int array with pixelsOf and reworks that array. The reworking is either a
 * per-channel lookup or a gray threshold, or a 3x3 or 2x2 neighbourhood gradient over the gray
 * levels from grayOf. The result is wrapped in a fresh bitmap by bitmapOf or grayBitmapOf. The
 * GetGradeOf methods instead reduce one channel to a 0-100 mean through gradeOf.
 */
package com.example.njupt.zhb.imageprocesssystem;

import android.graphics.Bitmap;

/**
 * The image operations of the palm analysis. Each one reads the whole input with getPixels and
 * returns a new mutable ARGB_8888 bitmap of the same size, leaving the input alone (BitmapReduce
 * returns a smaller one). "Gray" is (299 R + 587 G + 114 B) / 1000.
 */
public class ImageProcess {

	public ImageProcess() {
	}

	/**
	 * Rows are read with a stride equal to the width, so index y * w + x is pixel (x, y); every
	 * neighbourhood filter below indexes neighbours by this layout.
	 */
	private static int[] pixelsOf(Bitmap bitmap) {
		int w = bitmap.getWidth(), h = bitmap.getHeight();
		int[] pixels = new int[w * h];
		bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
		return pixels;
	}

	/**
	 * Writes back with the same row stride, so pixels must hold at least w * h entries in that
	 * row-major order.
	 */
	private static Bitmap bitmapOf(int[] pixels, int w, int h) {
		Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		result.setPixels(pixels, 0, w, 0, 0, w, h);
		return result;
	}

	/**
	 * Keeps a channel in 0-255 before it is shifted into place, so a sum such as 250 + 20 becomes
	 * 255 instead of carrying into the next byte.
	 */
	private static int clamp(int v) {
		return v < 0 ? 0 : (v > 255 ? 255 : v);
	}

	/**
	 * Weights sum to 1000 and the division truncates, so the result stays in 0-255; (250, 10, 128)
	 * gives (74750 + 5870 + 14592) / 1000 = 95.
	 */
	private static int gray(int p) {
		return (299 * ((p >> 16) & 0xff) + 587 * ((p >> 8) & 0xff) + 114 * (p & 0xff)) / 1000;
	}

	/**
	 * Packs one level into an opaque pixel with equal R, G and B; v must already lie in 0-255 or
	 * it bleeds into the neighbouring channels.
	 */
	private static int grayPixel(int v) {
		return 0xff000000 | (v << 16) | (v << 8) | v;
	}

	private static int[] grayOf(int[] pixels) {
		int[] g = new int[pixels.length];
		for (int i = 0; i < pixels.length; i++) {
			g[i] = gray(pixels[i]);
		}
		return g;
	}

	/**
	 * 直方图均衡化：R、G、B各自按累积直方图映射到0-255
	 */
	public Bitmap histEqualize(Bitmap bitmap) {
		int w = bitmap.getWidth(), h = bitmap.getHeight();
		int[] pixels = pixelsOf(bitmap);
		// map[c][v] is the output level for input level v of channel c, where c = 0, 1, 2 select
		// R, G, B through shifts 16, 8 and 0.
		int[][] map = new int[3][256];
		for (int c = 0; c < 3; c++) {
			int shift = 16 - 8 * c;
			int[] hist = new int[256];
			for (int p : pixels) {
				hist[(p >> shift) & 0xff]++;
			}
			int sum = 0;
			for (int v = 0; v < 256; v++) {
				sum += hist[v];
				// Cumulative count scaled to 0-255; the long cast keeps sum * 255 from overflowing
				// on large images. Two pixels at 100 and 110 map 100 to 1 * 255 / 2 = 127 and 110
				// to 2 * 255 / 2 = 255.
				map[c][v] = (int) ((long) sum * 255 / pixels.length);
			}
		}
		for (int i = 0; i < pixels.length; i++) {
			int p = pixels[i];
			// Alpha is copied over; only the three colour channels go through their maps.
			pixels[i] = (p & 0xff000000) | (map[0][(p >> 16) & 0xff] << 16)
					| (map[1][(p >> 8) & 0xff] << 8) | map[2][p & 0xff];
		}
		return bitmapOf(pixels, w, h);
	}

	/**
	 * 亮度调整：R、G、B各加delta
	 */
	public Bitmap brighten(int delta, Bitmap bitmap) {
		int w = bitmap.getWidth(), h = bitmap.getHeight();
		int[] pixels = pixelsOf(bitmap);
		for (int i = 0; i < pixels.length; i++) {
			int p = pixels[i];
			// Each channel is clamped on its own, so delta 20 turns (250, 10, 128) into (255, 30,
			// 148) and delta -20 turns it into (230, 0, 108).
			pixels[i] = (p & 0xff000000) | (clamp(((p >> 16) & 0xff) + delta) << 16)
					| (clamp(((p >> 8) & 0xff) + delta) << 8) | clamp((p & 0xff) + delta);
		}
		return bitmapOf(pixels, w, h);
	}

	/**
	 * 彩色转灰度
	 */
	public Bitmap ColorToGray(Bitmap bitmap) {
		int[] pixels = pixelsOf(bitmap);
		for (int i = 0; i < pixels.length; i++) {
			// Masking with 0xffffff drops grayPixel's opaque alpha so that the source alpha is
			// kept.
			pixels[i] = (pixels[i] & 0xff000000) | (grayPixel(gray(pixels[i])) & 0xffffff);
		}
		return bitmapOf(pixels, bitmap.getWidth(), bitmap.getHeight());
	}

	/**
	 * 二值化：灰度不小于128为白，否则为黑
	 */
	public Bitmap ColorToBinary(Bitmap bitmap) {
		int[] pixels = pixelsOf(bitmap);
		for (int i = 0; i < pixels.length; i++) {
			// The cut is inclusive: gray 128 gives white, 127 gives black, and alpha is kept
			// either way.
			pixels[i] = (pixels[i] & 0xff000000) | (gray(pixels[i]) >= 128 ? 0xffffff : 0);
		}
		return bitmapOf(pixels, bitmap.getWidth(), bitmap.getHeight());
	}

	/**
	 * 反色
	 */
	public Bitmap BitReverse(Bitmap bitmap) {
		int[] pixels = pixelsOf(bitmap);
		for (int i = 0; i < pixels.length; i++) {
			// XOR inverts R, G and B and leaves alpha alone, so a second call restores the input.
			pixels[i] ^= 0x00ffffff;
		}
		return bitmapOf(pixels, bitmap.getWidth(), bitmap.getHeight());
	}

	/** The Sobel magnitude |Gx| + |Gy| of the gray level, clamped to 255; border pixels 0. */
	private static int[] sobel(Bitmap bitmap) {
		int w = bitmap.getWidth(), h = bitmap.getHeight();
		int[] g = grayOf(pixelsOf(bitmap));
		int[] m = new int[w * h];
		// Skips the outer row and column because the kernel reads one pixel on each side; those
		// entries keep the array's initial 0, and an image under 3 pixels across in either
		// direction comes out all 0.
		for (int y = 1; y < h - 1; y++) {
			for (int x = 1; x < w - 1; x++) {
				int i = y * w + x;
				// gx is the right column minus the left column and gy the bottom row minus the top
				// row, both weighted 1-2-1. Next to a black-to-white step at x = 2, gx = 255 + 510
				// + 255 = 1020, which is clamped to 255.
				int gx = g[i - w + 1] + 2 * g[i + 1] + g[i + w + 1] - g[i - w - 1] - 2 * g[i - 1] - g[i + w - 1];
				int gy = g[i + w - 1] + 2 * g[i + w] + g[i + w + 1] - g[i - w - 1] - 2 * g[i - w] - g[i - w + 1];
				m[i] = clamp(Math.abs(gx) + Math.abs(gy));
			}
		}
		return m;
	}

	private static Bitmap grayBitmapOf(int[] values, int w, int h) {
		int[] pixels = new int[values.length];
		for (int i = 0; i < values.length; i++) {
			pixels[i] = grayPixel(values[i]);
		}
		return bitmapOf(pixels, w, h);
	}

	/**
	 * Sobel梯度
	 */
	public Bitmap SobelGradient(Bitmap bitmap) {
		return grayBitmapOf(sobel(bitmap), bitmap.getWidth(), bitmap.getHeight());
	}

	/**
	 * Sobel梯度，白色线条按梯度透明叠加在原图上
	 */
	public Bitmap SobelGradientW(Bitmap bitmap) {
		int[] m = sobel(bitmap);
		int[] pixels = new int[m.length];
		for (int i = 0; i < m.length; i++) {
			// The magnitude, already within 0-255, becomes alpha over white: flat areas turn fully
			// transparent and strong edges opaque white.
			pixels[i] = (m[i] << 24) | 0xffffff;
		}
		return bitmapOf(pixels, bitmap.getWidth(), bitmap.getHeight());
	}

	/**
	 * Laplace梯度
	 */
	public Bitmap LaplaceGradient(Bitmap bitmap) {
		int w = bitmap.getWidth(), h = bitmap.getHeight();
		int[] g = grayOf(pixelsOf(bitmap));
		int[] m = new int[w * h];
		for (int y = 1; y < h - 1; y++) {
			for (int x = 1; x < w - 1; x++) {
				int i = y * w + x;
				// Four-neighbour Laplacian; a black pixel with one white neighbour gives |0 - 255|
				// = 255.
				m[i] = clamp(Math.abs(4 * g[i] - g[i - w] - g[i + w] - g[i - 1] - g[i + 1]));
			}
		}
		return grayBitmapOf(m, w, h);
	}

	/**
	 * Robert梯度
	 */
	public Bitmap RobertGradient(Bitmap bitmap) {
		int w = bitmap.getWidth(), h = bitmap.getHeight();
		int[] g = grayOf(pixelsOf(bitmap));
		int[] m = new int[w * h];
		// The 2x2 cross reads the pixels right and below, so only the last row and column stay 0.
		for (int y = 0; y < h - 1; y++) {
			for (int x = 0; x < w - 1; x++) {
				int i = y * w + x;
				// At a black pixel left of a vertical step, |0 - 255| + |255 - 0| = 510, which is
				// clamped to 255.
				m[i] = clamp(Math.abs(g[i] - g[i + w + 1]) + Math.abs(g[i + 1] - g[i + w]));
			}
		}
		return grayBitmapOf(m, w, h);
	}

	/** The mean of one channel over all pixels, scaled to 0-100. */
	private static int gradeOf(Bitmap bitmap, int shift) {
		int[] pixels = pixelsOf(bitmap);
		long sum = 0;
		for (int p : pixels) {
			sum += (p >> shift) & 0xff;
		}
		// Dividing by 255 times the pixel count gives the channel mean as a truncated percentage,
		// and 255L keeps the product in long; two 0 and two 255 pixels give 510 * 100 / 1020 = 50.
		return (int) (sum * 100 / (255L * pixels.length));
	}

	public int GetGradeOfR(Bitmap bitmap) {
		return gradeOf(bitmap, 16);
	}

	public int GetGradeOfG(Bitmap bitmap) {
		return gradeOf(bitmap, 8);
	}

	public int GetGradeOfB(Bitmap bitmap) {
		return gradeOf(bitmap, 0);
	}

	/**
	 * 图像缩小为原来的一半
	 */
	public Bitmap BitmapReduce(Bitmap bitmap) {
		// Integer halving truncates, so an odd width of 241 becomes 120; true asks for filtering
		// while scaling.
		return Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 2, bitmap.getHeight() / 2, true);
	}
}
