/*
 * Stand-in for the YouMi ad SDK's banner listener (the SDK is not served by any registry).
 */
package net.youmi.android.banner;

public interface AdViewLinstener {

	void onSwitchedAd(AdView adView);

	void onReceivedAd(AdView adView);

	void onFailedToReceivedAd(AdView adView);
}
