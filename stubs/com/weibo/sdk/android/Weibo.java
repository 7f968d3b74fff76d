/*
 * Stand-in for Sina Weibo's sign-in, which can't be had here (no network, no Weibo account):
 * sign-in grants a fresh access token at once.
 */
package com.weibo.sdk.android;

import android.content.Context;

import java.util.UUID;

public class Weibo {

	/** Told of the token that sign-in grants. */
	public interface AuthListener {
		void onComplete(String accessToken);
	}

	private static Weibo instance;

	private final String appKey;

	private Weibo(String appKey) {
		this.appKey = appKey;
	}

	public static synchronized Weibo getInstance(String appKey) {
		if (instance == null) {
			instance = new Weibo(appKey);
		}
		return instance;
	}

	public void authorize(Context context, AuthListener listener) {
		listener.onComplete(appKey + ":" + UUID.randomUUID());
	}
}
