/*
 * Screen that prefills an editable post with the score and sends it on a button tap. ShareToWeibo
 * first authorizes with the app key. Once a token comes back, it posts weiboText's current text
 * with imagePath through StatusesAPI. A reply goes to ShowFinishedDialog for a confirmation
 * dialog, and an error goes to a long toast carrying the reason.
 */
package com.weibo.sdk.android.demo;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.njupt.zhb.imageprocesssystem.R;
import com.weibo.sdk.android.StatusesAPI;
import com.weibo.sdk.android.Weibo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shares the palm score, and the screenshot when SystemMain hands its path, to Sina Weibo.
 * Extras: "grade", the combined score as text; "imagePath", the picture to post, or null.
 */
public class ShareToSinaWeibo extends Activity {

	private static final String APP_KEY = "YOUR_APP_KEY";
	private String imagePath = null;
	private EditText weiboText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);//去除标题栏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.share_to_sina_weibo);

		// The starting intent must carry extras; grade is shown as text in both the label and the
		// post, and an absent imagePath leaves the field null so the post goes out without a
		// picture.
		Bundle bl = getIntent().getExtras();
		String grade = bl.getString("grade");
		imagePath = bl.getString("imagePath");

		TextView gradeText = (TextView) findViewById(R.id.text_weibo_grade);
		gradeText.setText("你的手相综合得分：" + grade + "分");
		weiboText = (EditText) findViewById(R.id.weibo_text);
		weiboText.setText("我的手相综合得分是" + grade + "分，快来测测你的手相吧！");

		Button shareBtn = (Button) findViewById(R.id.shareToWeiboBtn);
		shareBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ShareToWeibo();
			}
		});
	}

	/**
	 * 登录微博并发送
	 */
	public void ShareToWeibo() {
		Weibo.getInstance(APP_KEY).authorize(this, new Weibo.AuthListener() {
			public void onComplete(String accessToken) {
				// The text is read only when authorization completes, so edits made before the tap
				// are what gets posted.
				new StatusesAPI(accessToken).update(weiboText.getText().toString(), imagePath,
						new StatusesAPI.RequestListener() {
							public void onComplete(String response) {
								ShowFinishedDialog(response);
							}

							public void onError(String reason) {
								Toast.makeText(ShareToSinaWeibo.this, "分享失败：" + reason,
										Toast.LENGTH_LONG).show();
							}
						});
			}
		});
	}

	private void ShowFinishedDialog(String response) {
		String text = "分享成功！";
		try {
			// If the reply is not JSON or lacks text, the exception is caught and the dialog still
			// shows with what was built so far; pic is appended only when the reply has it.
			JSONObject post = new JSONObject(response);
			text += "\n微博内容：" + post.getString("text");
			if (post.has("pic")) {
				text += "\n图片：" + post.getString("pic");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		LinearLayout finishedLayout = (LinearLayout) getLayoutInflater().inflate(
				R.layout.share_finished_dlg, null);
		TextView show = (TextView) finishedLayout.findViewById(R.id.show);
		show.setText(text);
		// A null listener on the positive button just dismisses the dialog.
		new AlertDialog.Builder(this).setView(finishedLayout)
				.setPositiveButton("确定", null).create().show();
	}//分享后弹出界面
}
