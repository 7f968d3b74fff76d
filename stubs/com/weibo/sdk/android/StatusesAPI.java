/*
 * Stand-in for Sina Weibo's posting server, which can't be had here: it does the server's part
 * in memory. A post without a token, with an empty text, or with a picture path that is not a
 * readable file is refused with the reason; otherwise it is stored under a new id and the answer
 * is what was stored, as JSON (id, text, and pic, the picture's file name, when there is one).
 */
package com.weibo.sdk.android;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class StatusesAPI {

	/** Told of the server's answer: the stored post, or why it was refused. */
	public interface RequestListener {
		void onComplete(String response);

		void onError(String reason);
	}

	private static final List<JSONObject> posts = new ArrayList<JSONObject>();

	private final String accessToken;

	public StatusesAPI(String accessToken) {
		this.accessToken = accessToken;
	}

	public void update(String text, String picPath, RequestListener listener) {
		if (accessToken == null) {
			listener.onError("未登录微博");
			return;
		}
		if (text == null || text.trim().length() == 0) {
			listener.onError("微博内容不能为空");
			return;
		}
		File pic = picPath == null ? null : new File(picPath);
		if (pic != null && !(pic.isFile() && pic.canRead())) {
			listener.onError("图片无法读取：" + picPath);
			return;
		}
		JSONObject post = new JSONObject();
		synchronized (posts) {
			try {
				post.put("id", posts.size() + 1);
				post.put("text", text);
				if (pic != null) {
					post.put("pic", pic.getName());
				}
			} catch (JSONException e) {
				listener.onError(e.getMessage());
				return;
			}
			posts.add(post);
		}
		listener.onComplete(post.toString());
	}
}
