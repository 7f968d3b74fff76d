/*
 * Callback that Preview fires to end the camera screen, after saving or cancelling.
 */
package com.example.njupt.zhb.yourcamera;

public interface OnEndOfCameraInterface {
	public void onEndOfCamera();
}
