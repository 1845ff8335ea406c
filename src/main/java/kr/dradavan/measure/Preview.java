/*
 * Camera preview surface whose camera sits in a static field shared with static helpers for
 * autofocus, zoom and frame capture. surfaceCreated opens the camera once and takes a dim-screen
 * wake lock. surfaceChanged sets a preview size with fallbacks, derives the centred finder square
 * and, in measure mode, registers this view for frames. surfaceDestroyed unhooks frames and
 * releases the camera and the lock. The mode flags are read only in the surface callbacks and
 * onPreviewFrame, so they must be set before those callbacks run.
 */
package kr.dradavan.measure;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

class Preview extends SurfaceView implements Camera.PreviewCallback, SurfaceHolder.Callback {
	private Context context;
	/**
	 * Static, so every Preview and the static helpers share one camera. It is null while closed or
	 * after an open fails.
	 */
	static Camera camera;
	static Camera.AutoFocusCallback autoFocusCallback = new NoOpAutoFocusCallback();
	private SurfaceHolder holder;

	private PowerManager powerManager = null;
	private PowerManager.WakeLock wakeLock = null;

	private int previewWidth;
	private int previewHeight;
	private Point screenSize;
	private Rect finderRect;

	// Measure mode keeps the preview frames; level mode ignores them.
	private static boolean measureMode;
	private static boolean levelMode;
	/**
	 * Holds a reference to the camera's last buffer. It is not cleared on release, but
	 * getPreviewBitmap returns null while camera is null.
	 */
	private static byte[] lastFrame;

	@SuppressWarnings("deprecation")
	public Preview(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		holder = getHolder();
		holder.addCallback(this);
		// The push-buffers type is deprecated and ignored on newer platforms, but older camera
		// previews need it.
		holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
	}

	private void setScreenSize(int width, int height) {
		screenSize = new Point(width, height);
	}

	/**
	 * Computed only once, so a later size change keeps the first rectangle. A centred square two
	 * thirds of the shorter side: for 640x480, side 320, giving Rect(160, 80, 480, 400).
	 */
	private void computeFinderRect() {
		if (finderRect == null) {
			int length = screenSize.x < screenSize.y ? screenSize.x
					: screenSize.y;
			int width = length * 2 / 3;
			int leftOffset = (screenSize.x - width) / 2;
			int topOffset = (screenSize.y - width) / 2;
			finderRect = new Rect(leftOffset, topOffset, leftOffset
					+ width, topOffset + width);
		}
	}

	static void setMeasureMode(boolean mode) {
		measureMode = mode;
	}

	static void setLevelMode(boolean mode) {
		levelMode = mode;
	}

	static boolean isAutoFocusSupported() {
		try {
			// getParameters throws RuntimeException on a released camera; that case counts as
			// unsupported.
			return camera != null && camera.getParameters().getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_AUTO);
		} catch (RuntimeException e) {
			return false;
		}
	}

	static void requestAutoFocus(int delayMillis) {
		// Posting to the main looper lets callers on any thread request focus; the runnable runs
		// after delayMillis.
		new Handler(Looper.getMainLooper()).postDelayed(new AutoFocusRunnable(), delayMillis);
	}

	static boolean isZoomSupported() {
		try {
			return camera != null && camera.getParameters().isZoomSupported();
		} catch (RuntimeException e) {
			return false;
		}
	}

	/**
	 * Zoom level 0 to AppUtils.defaultLimit spreads over the camera's zoom range; -99 applies
	 * MeasureView.zoomLevel again.
	 */
	static void setZoom(int level) {
		if (!isZoomSupported()) return;
		try {
			Camera.Parameters parameters = camera.getParameters();
			// Multiplying before dividing keeps integer precision. For example, with a maximum
			// zoom of 30 and a limit of 20, level 10 gives 10 × 30 / 20 = 15. The min below caps
			// levels above the limit.
			int zoom = (level == -99 ? MeasureView.zoomLevel : level) * parameters.getMaxZoom() / AppUtils.defaultLimit;
			parameters.setZoom(Math.min(zoom, parameters.getMaxZoom()));
			camera.setParameters(parameters);
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The last preview frame (NV21, the camera's default format) as a bitmap, 1/sampleSize of its
	 * size in each side; null before the first frame.
	 */
	static Bitmap getPreviewBitmap(int sampleSize) {
		if (camera == null || lastFrame == null) return null;
		try {
			// Sampling uses the current preview size, which has to match the size lastFrame was
			// captured at.
			Camera.Size size = camera.getParameters().getPreviewSize();
			int width = size.width / sampleSize;
			int height = size.height / sampleSize;
			int[] colors = new int[width * height];
			for (int y = 0; y < height; y++) {
				for (int x = 0; x < width; x++) {
					// Every sampleSize-th pixel in each direction: sampleSize 4 on an 800x480
					// frame gives a 200x120 bitmap.
					int frameX = x * sampleSize;
					int frameY = y * sampleSize;
					int luma = lastFrame[frameY * size.width + frameX] & 0xff;
					// NV21 stores the Y plane first (width × height bytes), then interleaved V,U
					// pairs with one pair per 2x2 block. The row is frameY/2 and the column is
					// rounded down to even. At 800x480, pixel (5, 3) reads V at 384000 + 1 × 800 +
					// 4 = 384804 and U at the next byte.
					int chroma = size.width * size.height + (frameY / 2) * size.width + (frameX & ~1);
					int v = (lastFrame[chroma] & 0xff) - 128;
					int u = (lastFrame[chroma + 1] & 0xff) - 128;
					// Converts YUV to RGB with full-range coefficients; clamp truncates each
					// channel and limits it to 0 to 255.
					colors[y * width + x] = Color.rgb(clamp(luma + 1.402f * v), clamp(luma - 0.344f * u - 0.714f * v), clamp(luma + 1.772f * u));
				}
			}
			return Bitmap.createBitmap(colors, width, height, Bitmap.Config.ARGB_8888);
		} catch (RuntimeException e) {
			e.printStackTrace();
			return null;
		}
	}

	private static int clamp(float value) {
		return Math.max(0, Math.min(255, (int) value));
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		// Frames are ignored in level mode.
		if (!levelMode) {
			// A null buffer is skipped, so the previous frame stays available.
			if (data != null)
				lastFrame = data;
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
							   int height) {
		if (camera != null) {
			// One Parameters object is reused across the attempts, so each retry changes only the
			// size.
			Camera.Parameters parameters = camera.getParameters();

			previewWidth = width;
			previewHeight = height;

			// Try the surface size, then the camera's current preview size, then 160x120.
			try {
				parameters.setPreviewSize(previewWidth, previewHeight);
				camera.setParameters(parameters);
				// The preview is started inside each attempt, so a failure at any step moves on to
				// the next fallback.
				camera.startPreview();
			} catch (RuntimeException e) {
				previewWidth = camera.getParameters().getPreviewSize().width;
				previewHeight = camera.getParameters().getPreviewSize().height;
				try {
					parameters.setPreviewSize(previewWidth, previewHeight);
					camera.setParameters(parameters);
					camera.startPreview();
				} catch (RuntimeException ee) {
					previewWidth = 160;
					previewHeight = 120;
					try {
						parameters.setPreviewSize(previewWidth, previewHeight);
						camera.setParameters(parameters);
						camera.startPreview();
					} catch (RuntimeException eee) {
						// If all three attempts fail, the preview stays stopped and the finder is
						// still sized from 160x120.
						eee.printStackTrace();
					}
				}
			}

			// The finder is sized from the preview size actually tried last, which may differ from
			// the surface size.
			setScreenSize(previewWidth, previewHeight);
			computeFinderRect();

			if (measureMode) {
				// Frames are registered only in measure mode. If level mode is also on, they still
				// arrive but onPreviewFrame drops them.
				camera.setPreviewCallback(this);
			}
		}
	}

	public void surfaceCreated(SurfaceHolder holder) {
		if (camera == null) {
			try {
				// Camera.open returns the first back-facing camera, or null when there is none.
				camera = Camera.open();
				camera.setPreviewDisplay(this.holder);
			} catch (IOException e) {
				camera.release();
				camera = null;
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		// A new lock is taken only when none is held, so repeated creation does not stack
		// acquisitions.
		if (wakeLock == null || !wakeLock.isHeld()) {
			// Keeps the screen on, dimmed, while the preview shows; surfaceDestroyed releases it.
			wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "Tools");
			wakeLock.acquire();
		}
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		if (camera != null) {
			// The callback is cleared before the camera is released, so no frame reaches this view
			// afterwards.
			if (measureMode)
				camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			// Nulling the field makes the next surfaceCreated open a fresh camera.
			camera = null;
		}

		// wakeLock is assigned in surfaceCreated, which runs before this.
		if (wakeLock.isHeld()) {
			wakeLock.release();
		}
	}
}
