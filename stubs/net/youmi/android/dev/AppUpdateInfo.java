/*
 * Stand-in for the YouMi ad SDK's update description (the SDK is not served by any registry).
 */
package net.youmi.android.dev;

public class AppUpdateInfo {

	private final int versionCode;
	private final String versionName;
	private final String updateTips;
	private final String url;

	public AppUpdateInfo(int versionCode, String versionName, String updateTips, String url) {
		this.versionCode = versionCode;
		this.versionName = versionName;
		this.updateTips = updateTips;
		this.url = url;
	}

	public int getVersionCode() {
		return versionCode;
	}

	public String getVersionName() {
		return versionName;
	}

	public String getUpdateTips() {
		return updateTips;
	}

	public String getUrl() {
		return url;
	}
}
