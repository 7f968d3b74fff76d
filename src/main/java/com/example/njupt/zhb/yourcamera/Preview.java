package com.example.njupt.zhb.yourcamera;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Build;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Toast;

import java.io.BufferedOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

@TargetApi(Build.VERSION_CODES.GINGERBREAD) 
public class Preview extends SurfaceView implements SurfaceHolder.Callback {
	SurfaceHolder mHolder;
	Camera mCamera;
	
	int mScreenWidth;
	int mScreenHeight;
	final static int BtnHeight = 40;
	DrawOnTop mDrawOnTop;
	/**
	 * Set once the surface is destroyed. Frames arriving after that are ignored.
	 */
	boolean mFinished;
	boolean captureOne = true;
	
	protected OnEndOfCameraInterface mOnEndOfCamera;
	
	Preview(Context context, DrawOnTop drawOnTop, int ScreenWidth, int ScreenHeight) {
		super(context);
		mDrawOnTop = drawOnTop;
		mFinished = false;
		
		mScreenWidth = ScreenWidth;
		mScreenHeight = ScreenHeight;
		mDrawOnTop.mScreenWidth = ScreenWidth;
		mDrawOnTop.mScreenHeight = ScreenHeight;
		
		
		// Install a SurfaceHolder.Callback so we get notified when the
		// underlying surface is created and destroyed.
		mHolder = getHolder();
		mHolder.addCallback(this);
		mHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
	}
	
	@TargetApi(Build.VERSION_CODES.GINGERBREAD) 
	private int FindFrontCamera(){
	    int cameraCount = 0;
	    Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
	    cameraCount = Camera.getNumberOfCameras(); // get cameras number

	    for ( int camIdx = 0; camIdx < cameraCount; camIdx++ ) {
	        Camera.getCameraInfo( camIdx, cameraInfo ); // get camerainfo
	        if ( cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ) {
	            // 代表摄像头的方位，目前有定义值两个分别为CAMERA_FACING_FRONT前置和CAMERA_FACING_BACK后置
	            return camIdx;
	        }
	    }
	    return -1;
	}
	
	@TargetApi(Build.VERSION_CODES.GINGERBREAD) 
	private int FindBackCamera(){
	    int cameraCount = 0;
	    Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
	    cameraCount = Camera.getNumberOfCameras(); // get cameras number

	    for ( int camIdx = 0; camIdx < cameraCount; camIdx++ ) {
	        Camera.getCameraInfo( camIdx, cameraInfo ); // get camerainfo
	        if ( cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK ) {
	            // 代表摄像头的方位，目前有定义值两个分别为CAMERA_FACING_FRONT前置和CAMERA_FACING_BACK后置
	            return camIdx;
	        }
	    }
	    return -1;
	}

	int mCameraBackFrontFlag;
	
	public void setOnEndOfCamera(OnEndOfCameraInterface xOnEndOfCamera){
		mOnEndOfCamera = xOnEndOfCamera;
	}
	
	public void surfaceCreated(SurfaceHolder holder) {
		// The Surface has been created, acquire the camera and tell it where
		// to draw.
		int CammeraIndex = FindBackCamera();
		if(CammeraIndex == -1)
		{
			CammeraIndex = FindFrontCamera();
		}
		
		mCamera = Camera.open(CammeraIndex);

		try {
			mCamera.setPreviewDisplay(holder);
			// Preview callback used whenever new frame is available.
			mCamera.setPreviewCallback(new Camera.PreviewCallback() {
				public void onPreviewFrame(byte[] data, Camera camera) {
					if(mDrawOnTop == null){
						return;
					}
					if(mFinished){
						return;
					}
					// Buffers are allocated once, on the first frame. The bitmap swaps width and
					// height: a 320x240 preview gives a 240x320 bitmap and 76800 RGB ints.
					if(mDrawOnTop.mBitmap == null){
						// Initialize the draw-on-top companion
						// Generate a bitmap . CreateBitmap(int width, int height, Bitmap.Config config) 
						// bitmap的横宽与camera取数据的宽高相反			
						Camera.Parameters params = camera.getParameters();
						mDrawOnTop.mImageWidth = params.getPreviewSize().width;
						mDrawOnTop.mImageHeight = params.getPreviewSize().height;
						mDrawOnTop.mBitmap = Bitmap.createBitmap(mDrawOnTop.mImageHeight, 
								                                 mDrawOnTop.mImageWidth, 
								                                 Bitmap.Config.RGB_565);
						// 位图图片格式Bitmap.Config有ALPHA_8，ARGB_4444，ARGB_8888和RGB_565这几种，
						// 默认的的是ARGB_8888；			 
						// 我们本次的yuv格式为NV21，
						// NV21与YUV420sp其实是一样的，不过y,u,v的顺序不一样：
						// NV21为: YYYY YYYY VU VU
						// YUV420根据u,v的不同分为两种：
						// YUV420sp为：YYYY YYYY UV UV
						// YUV420p：YYYY YYYY U U V V

						mDrawOnTop.mRGBData = new int[mDrawOnTop.mImageWidth*mDrawOnTop.mImageHeight] ;
						// Sized from the first frame (320*240*3/2 = 115200 bytes for NV21). Later
						// frames must not be longer, or the arraycopy throws.
						mDrawOnTop.mYUVData = new byte [data.length];	
					}
					// Pass yuv data to draw-on-top companion
					System.arraycopy(data, 0, mDrawOnTop.mYUVData, 0, data.length);
					mDrawOnTop.invalidate();
				}
			});

			this.setOnTouchListener(new OnTouchListener(){

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					int pos_x = (int)event.getX();
					int pos_y = (int)event.getY();
					int flag = CheckInWhich(pos_x, pos_y);
					if(flag == 1){//in which button
						if(mDrawOnTop.mBitmap!=null)
						{
							SaveBitmapToJpegFile(mDrawOnTop.mBitmap, Environment.getExternalStorageDirectory() + "/palm/camera.jpg");
							mOnEndOfCamera.onEndOfCamera();
						}
					}
					if(flag == 2){
						mOnEndOfCamera.onEndOfCamera();
					}
					// The touch is not consumed, so the view's own touch handling also runs.
					return false;
				}
			});
		}catch (IOException e) {
			mCamera.release();
			mCamera = null;
		}
	}
	
	// 1: left half of the top button bar, 2: right half, -1: elsewhere
	private int CheckInWhich(int pos_x,int pos_y)
	{
		// Buttons occupy the top 40 px. With width 480, x<240 is 1 and x>240 is 2, while x==240 is
		// neither.
		if(pos_x < mScreenWidth/2 && pos_y < BtnHeight){
			return 1;
		}
		else if(pos_x > mScreenWidth/2 && pos_y < BtnHeight){
			return 2;
		}
		else{
			return -1;
		}
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		// Surface will be destroyed when we return, so stop the preview.
		// Because the CameraDevice object is not a shared resource, it's very
		// important to release it when the activity is paused.
		mFinished = true;
		if (mCamera == null) return; // setPreviewDisplay failed and released it
		mCamera.setPreviewCallback(null);
		mCamera.stopPreview();
		mCamera.release();
		mCamera = null;
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
		// Now that the size is known, set up the camera parameters and begin
		// the preview.
		if (mCamera == null) return; // setPreviewDisplay failed and released it
		Camera.Parameters parameters = mCamera.getParameters();
		// These fixed values, not w and h, set the frame and buffer sizes. Camera.setParameters
		// throws on a size or mode the camera does not list, so those are set only where listed.
		if (parameters.getSupportedPreviewSizes().contains(mCamera.new Size(320, 240)))
			parameters.setPreviewSize(320,240);
		parameters.setPreviewFrameRate(15); //very low
		if (parameters.getSupportedSceneModes() != null && parameters.getSupportedSceneModes().contains(Camera.Parameters.SCENE_MODE_NIGHT))
			parameters.setSceneMode(Camera.Parameters.SCENE_MODE_NIGHT);
		if (parameters.getSupportedFocusModes() != null && parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_AUTO))
			parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);

		mCamera.setParameters(parameters);
		mCamera.startPreview();
	}
	
	public void SaveBitmapToJpegFile(Bitmap myBitmap, String outputPath) {
		try {
			// JPEG quality on a 0–100 scale.
			int quality = 75;
			
			FileOutputStream fileOutStr = new FileOutputStream(outputPath);       
			BufferedOutputStream bufOutStr = new BufferedOutputStream(fileOutStr);     
			// If the file can't be opened, e.g. the palm directory is missing, nothing is written
			// and the error is shown.
			myBitmap.compress(Bitmap.CompressFormat.JPEG, quality, bufOutStr);    
			
			try {
				bufOutStr.flush();
			} finally {
				bufOutStr.close();
			}
		}catch (FileNotFoundException e) {
			Toast.makeText(getContext(), e.toString(), Toast.LENGTH_SHORT).show();
		}catch (IOException e) {
			e.printStackTrace();
		}   
	}
}
