/*
 * Scans one saved file so it appears in the media store. Set scanner first and then call
 * connect(). Once connected, the client scans the path with its MIME type and disconnects when the
 * scan completes.
 */
package kr.dradavan.measure;

import android.media.MediaScannerConnection;
import android.net.Uri;

final class MediaScanClient implements MediaScannerConnection.MediaScannerConnectionClient {
	/**
	 * Assigned by the creator after construction; both callbacks use it.
	 */
	MediaScannerConnection scanner;
	private final String path;
	private final String mimeType;

	MediaScanClient(String tempPath, String tempType, CaptureHandler handler) {
		path = tempPath;
		mimeType = tempType;
	}

	@Override
	public void onMediaScannerConnected() {
		scanner.scanFile(path, mimeType);
	}

	@Override
	public void onScanCompleted(String path, Uri uri) {
		scanner.disconnect();
	}
}
