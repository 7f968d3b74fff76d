/*
 * Stand-in for the YouMi ad SDK's banner (the SDK is not served by any registry; ads are not
 * rebuilt): a neutral gray placeholder of the banner's size. No ad is served here, so a listener
 * is told at once that none was received.
 */
package net.youmi.android.banner;

import android.content.Context;
import android.view.View;

public class AdView extends View {

	private final AdSize size;

	public AdView(Context context, AdSize size) {
		super(context);
		this.size = size;
		setBackgroundColor(0xffbdbdbd);
	}

	public void setAdListener(AdViewLinstener listener) {
		listener.onFailedToReceivedAd(this);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension(resolveSize((int) (size.widthDp * density), widthMeasureSpec),
				resolveSize((int) (size.heightDp * density), heightMeasureSpec));
	}
}
