package com.example.njupt.zhb.yourcamera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

/**
 * Drawn over Preview: shows the latest NV21 preview frame, turned a quarter turn, and the two
 * buttons that Preview.CheckInWhich reads in the top BtnHeight px (left 拍照, right 返回).
 */
public class DrawOnTop extends View {
	Bitmap mBitmap;
	int[] mRGBData;
	byte[] mYUVData;
	int mImageWidth, mImageHeight;
	int mScreenWidth, mScreenHeight;
	/** Made once: onDraw runs for every preview frame. */
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public DrawOnTop(Context context) {
		super(context);
		mPaint.setTextSize(20);
		mPaint.setTextAlign(Paint.Align.CENTER);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (mBitmap != null) {
			decodeYUV420SPRotated(mRGBData, mYUVData, mImageWidth, mImageHeight);
			mBitmap.setPixels(mRGBData, 0, mImageHeight, 0, 0, mImageHeight, mImageWidth);
			canvas.drawBitmap(mBitmap, null, new Rect(0, 0, mScreenWidth, mScreenHeight), null);
		}
		int half = mScreenWidth / 2;
		String[] words = { "拍照", "返回" };
		for (int i = 0; i < 2; i++) {
			mPaint.setColor(0xcc303f9f);
			canvas.drawRect(i * half + 2, 2, (i + 1) * half - 2, Preview.BtnHeight - 2, mPaint);
			mPaint.setColor(Color.WHITE);
			canvas.drawText(words[i], i * half + half / 2, Preview.BtnHeight - 13, mPaint);
		}
		super.onDraw(canvas);
	}

	/**
	 * NV21 (a width x height Y plane, then interleaved V and U at half resolution) to ARGB, turned
	 * a quarter turn clockwise: rgb is height wide and width high.
	 */
	static void decodeYUV420SPRotated(int[] rgb, byte[] yuv420sp, int width, int height) {
		int frameSize = width * height;
		for (int j = 0; j < height; j++) {
			int uvp = frameSize + (j >> 1) * width;
			for (int i = 0; i < width; i++) {
				int y = Math.max((0xff & yuv420sp[j * width + i]) - 16, 0);
				int v = (0xff & yuv420sp[uvp + (i & ~1)]) - 128;
				int u = (0xff & yuv420sp[uvp + (i & ~1) + 1]) - 128;
				int y1192 = 1192 * y;
				int r = clamp(y1192 + 1634 * v);
				int g = clamp(y1192 - 833 * v - 400 * u);
				int b = clamp(y1192 + 2066 * u);
				rgb[i * height + (height - 1 - j)] = 0xff000000 | (r << 16) | (g << 8) | b;
			}
		}
	}

	private static int clamp(int v) {
		return v < 0 ? 0 : (v > 262143 ? 255 : v >> 10);
	}
}
