/*
 * Autofocus callback that ignores the result and the camera it is given.
 */
package kr.dradavan.measure;

import android.hardware.Camera;

final class NoOpAutoFocusCallback implements Camera.AutoFocusCallback {
	NoOpAutoFocusCallback() {
	}

	@Override
	public void onAutoFocus(boolean success, Camera camera) {
	}
}
