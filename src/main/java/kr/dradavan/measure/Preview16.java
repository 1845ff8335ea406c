package kr.dradavan.measure;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.PowerManager;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

class Preview16 extends SurfaceView implements Camera.PreviewCallback, SurfaceHolder.Callback {
	private Context context;
	private Camera camera;
	private SurfaceHolder holder;

	private PowerManager powerManager = null;
	private PowerManager.WakeLock wakeLock = null;

	private int previewWidth;
	private int previewHeight;
	private Point screenSize;
	private Rect finderRect;

	private FinderView finderView;

	@SuppressWarnings("deprecation")
	public Preview16(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		holder = getHolder();
		holder.addCallback(this);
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

	/**
	 * finderView must be set before the surface changes, or this throws.
	 */
	void updateFinderView() {
		finderView.setCamera(camera);
		finderView.setFinderRect(finderRect, screenSize.x, screenSize.y);
	}

	void setFinderView(FinderView finderView) {
		this.finderView = finderView;
	}

	@Override
	public void onPreviewFrame(byte[] ydata, Camera camera) {
		// Frames are ignored in measure modes 1 and 3.
		if (SmartMeasure.measureMode != 1 && SmartMeasure.measureMode != 3) {
			if (ydata != null)
				finderView.setPreviewFrame(ydata);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
							   int height) {
		if (camera != null) {
			Camera.Parameters parameters = camera.getParameters();

			previewWidth = width;
			previewHeight = height;

			// Try the surface size, then the camera's current preview size, then 160x120.
			try {
				parameters.setPreviewSize(previewWidth, previewHeight);
				camera.setParameters(parameters);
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
						eee.printStackTrace();
					}
				}
			}

			// The finder is sized from the preview size actually tried last, which may differ from
			// the surface size.
			setScreenSize(previewWidth, previewHeight);
			computeFinderRect();
			updateFinderView();

			if (SmartMeasure.usePreviewCallback) {
				camera.setPreviewCallback(this);
			}
		}
	}

	public void surfaceCreated(SurfaceHolder holder) {
		if (camera == null) {
			try {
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
			wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "Tools");
			wakeLock.acquire();
		}
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		if (camera != null) {
			// The callback is cleared before the camera is released, so no frame reaches this view
			// afterwards.
			if (SmartMeasure.usePreviewCallback)
				camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}

		// wakeLock is assigned in surfaceCreated, which runs before this.
		if (wakeLock.isHeld()) {
			wakeLock.release();
		}
	}
}
