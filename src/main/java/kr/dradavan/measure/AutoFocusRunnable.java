/*
 * Asks the shared Preview camera to autofocus with Preview's shared callback; if the camera throws
 * a RuntimeException, the trace is printed instead.
 */
package kr.dradavan.measure;

final class AutoFocusRunnable implements Runnable {
	@Override
	public void run() {
		try {
			Preview.camera.autoFocus(Preview.autoFocusCallback);
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
	}
}
