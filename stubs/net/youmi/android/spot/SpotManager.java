/*
 * Stand-in for the YouMi ad SDK's interstitial ads (the SDK is not served by any registry).
 * No ad is served here, so loading fetches nothing and showing shows nothing.
 */
package net.youmi.android.spot;

import android.content.Context;

public class SpotManager {

	private static SpotManager instance;

	public static synchronized SpotManager getInstance(Context context) {
		if (instance == null) {
			instance = new SpotManager();
		}
		return instance;
	}

	public void loadSpotAds() {
	}

	public void showSpotAds(Context context) {
	}
}
