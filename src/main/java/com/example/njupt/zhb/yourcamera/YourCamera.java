package com.example.njupt.zhb.yourcamera;

import android.app.Activity;
import android.os.Bundle;
import android.view.Display;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;

/**
 * The in-app camera: the live preview with DrawOnTop over it. Preview saves the capture to
 * palm/camera.jpg and calls onEndOfCamera, which returns to SystemMain.
 */
public class YourCamera extends Activity implements OnEndOfCameraInterface {
	private Preview mPreview;
	private DrawOnTop mDrawOnTop;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);//去除标题栏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		Display display = getWindowManager().getDefaultDisplay();
		int screenWidth = display.getWidth();
		int screenHeight = display.getHeight();

		mDrawOnTop = new DrawOnTop(this);
		mPreview = new Preview(this, mDrawOnTop, screenWidth, screenHeight);
		setContentView(mPreview);
		addContentView(mDrawOnTop, new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
		mPreview.setOnEndOfCamera(this);
	}

	public void onEndOfCamera() {
		finish();
	}
}
