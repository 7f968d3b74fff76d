package com.example.njupt.zhb.imageprocesssystem;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import net.youmi.android.YoumiAdManager;
import net.youmi.android.dev.AppUpdateInfo;
import net.youmi.android.spot.SpotManager;

/**
 * Full-screen splash screen. It shows a loading dialog and starts the ad SDK, then after 3.5 s
 * (or once an update offer still open then is closed) opens SystemMain and closes itself.
 */
public class WelcomeActivity extends Activity {

	
	private ProgressDialog mpDialog;
	private AlertDialog updateDialog;
	private MyTimer timer;
	private static final int GOTO_MAIN_ACTIVITY = 0;
	
	@Override
	  public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    
	    this.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
	                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    setContentView(R.layout.activity_welcome);
	    mpDialog = new ProgressDialog(this);
        disPlayProcess();
	
	 // 初始化接口，应用启动的时候调用
        // 参数：appId, appSecret, 调试模式
		YoumiAdManager.getInstance(this).init("YOUR_APP_ID", "YOUR_APP_SECRET", false);
	    updataYouMiAD();
	    
        SpotManager.getInstance(this).loadSpotAds();
        SpotManager.getInstance(this).showSpotAds(this);
        
        timer = new MyTimer();
        
        timer.start();
	}

	@Override
	protected void onDestroy() {
		// Leaving the splash early ends the timer, so the main screen does not open later.
		timer.interrupt();
		mHandler.removeMessages(GOTO_MAIN_ACTIVITY);
		super.onDestroy();
	}

	/**
	 * Sleeps off the UI thread, then posts to mHandler. If it is interrupted, as onDestroy does, the
	 * message is never sent.
	 */
	public class MyTimer extends Thread
	{
		public void run() {
			try {
		    	Thread.sleep(3500);
		        mHandler.sendEmptyMessage(GOTO_MAIN_ACTIVITY);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Created while the activity is constructed on the main thread, so handleMessage runs there,
	 * where dialogs and activity starts are allowed.
	 */
	Handler mHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg) {
			
			switch (msg.what) {
			case GOTO_MAIN_ACTIVITY:
				// While the update offer is open the splash stays; closing it sends this again.
				if (updateDialog != null && updateDialog.isShowing()) {
					updateDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
						public void onDismiss(DialogInterface dialog) {
							mHandler.sendEmptyMessage(GOTO_MAIN_ACTIVITY);
						}
					});
					break;
				}
				// The dialog is cancelable, so the user may already have closed it.
				if(mpDialog.isShowing())
				{
					mpDialog.dismiss();
				}
				
				Intent intent = new Intent();
				intent.setClass(WelcomeActivity.this, SystemMain.class);
				WelcomeActivity.this.startActivity(intent);// 开始新的Activity
				// Finishing removes the splash from the back stack, so Back from SystemMain does
				// not return here.
				WelcomeActivity.this.finish();
				
				break;
			}
		}
	};
	
	public void disPlayProcess()
	{
		mpDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		mpDialog.setTitle("系统提示");
		mpDialog.setMessage("正在加载图像分析库，请稍等...");
		mpDialog.setIndeterminate(false);
		mpDialog.setCancelable(true);
		mpDialog.show();
	}
	
	public void updataYouMiAD(){
		// 检测应用更新
		AppUpdateInfo appUpdateInfo = YoumiAdManager.getInstance(this).checkAppUpdate();
		// A null result means there is no update, and then no dialog is shown.
		if (appUpdateInfo != null) {
			final String updateTips;
			final String downloadUrl;
			@SuppressWarnings("unused")
			int versionCode = appUpdateInfo.getVersionCode();
			String versionName = appUpdateInfo.getVersionName();
			updateTips = appUpdateInfo.getUpdateTips();
			downloadUrl = appUpdateInfo.getUrl();

			updateDialog = new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_info)
					.setTitle("应用更新 " + versionName).setMessage(updateTips)
					.setPositiveButton("更新", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {

							// parseUri throws on a malformed URL, and startActivity when nothing
							// opens it; the failure is then shown.
							try {
							// 手机的浏览器会来下载apk
							Intent intent = Intent.parseUri(downloadUrl, Intent.FLAG_ACTIVITY_NEW_TASK);
							startActivity(intent);
							} catch (Exception e) {
								Toast.makeText(WelcomeActivity.this, e.toString(), Toast.LENGTH_SHORT).show();
							}
						}
					}).setNegativeButton("下次再说", null).create();
					updateDialog.show();
		}
	}
	
}
