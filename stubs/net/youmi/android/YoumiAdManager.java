/*
 * Stand-in for the YouMi ad SDK, which no registry serves; ads are not rebuilt. It keeps what
 * init is given and answers the update check. There is no update server here, so the check
 * answers null (no update) unless a test has set the update to offer.
 */
package net.youmi.android;

import android.content.Context;

import net.youmi.android.dev.AppUpdateInfo;

public class YoumiAdManager {

	private static YoumiAdManager instance;
	private static AppUpdateInfo offeredUpdate;

	String appId;
	String appSecret;
	boolean debug;

	public static synchronized YoumiAdManager getInstance(Context context) {
		if (instance == null) {
			instance = new YoumiAdManager();
		}
		return instance;
	}

	/** For tests alone: the update that checkAppUpdate offers, or null for none. */
	public static void setOfferedUpdate(AppUpdateInfo update) {
		offeredUpdate = update;
	}

	public void init(String appId, String appSecret, boolean debug) {
		this.appId = appId;
		this.appSecret = appSecret;
		this.debug = debug;
	}

	public AppUpdateInfo checkAppUpdate() {
		return offeredUpdate;
	}
}
