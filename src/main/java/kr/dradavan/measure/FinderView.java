/*
 * Draws a measuring overlay on top of a camera preview and turns touches, long presses and keys
 * into steps of a four-stage sequence kept in SmartMeasure.measureStep. The overlay has a masked
 * square frame, a dial with a needle, a bubble level, readouts for distance, height, width or
 * area, a shutter button and zoom buttons. Callers pass sensor readings through setFirstReading
 * and the setSecond* methods, and preview frames through setPreviewSize, setPreviewData and
 * setCamera; these fill the azimuth, pitch, roll and distance pairs and the text fields that
 * onDraw paints. Steps 0 and 1 use reading slot 0 and steps 2 and 3 use slot 1, so measureStep / 2
 * selects the slot throughout. Layout sizes are set on the first onDraw after construction or
 * releaseMeasureImages, and the hit tests in isPressed read those sizes. A shutter press in step 0
 * or 2 advances the step and calls onShutterPressed, which either steps back with a toast or grabs
 * a preview thumbnail.
 */
package kr.dradavan.measure;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.hardware.Camera;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

/**
 * Custom view that is its own touch and long-click listener; it keeps screen geometry in pixels
 * and reads most of its mode and options from static fields of SmartMeasure.
 */
public final class FinderView extends View implements 
		View.OnLongClickListener, View.OnTouchListener {
	/**
	 * Static, so it is shared by every instance; while false, isPressed ignores all touches and
	 * returns true.
	 */
	private static boolean touchEnabled = true;
	
	//Define member variables for line-draw
	private final float pxPerMm = getContext().getResources().getDisplayMetrics().densityDpi / 25.4f; //pixels per millimeter
	private final int maskColor, frameColor;
	/**
	 * One Paint is shared by every drawing step, and its color, style, stroke width and text size
	 * carry over between steps, so each section of onDraw sets what it needs first.
	 */
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Reused for each mask and level-bar rectangle in onDraw.
	 */
	private Rect tmpRect = new Rect();
	private Rect frameRect = new Rect();
	/**
	 * Needle end points on the dial, recomputed on every draw from the pitch and azimuth readings.
	 */
	private float needleX, needleY, needleX2, tipY;
	private final float lineScale = 1.7f;
	private float scale = 1.0f;
	/**
	 * Four millimetres in pixels; onDraw multiplies it by scale on large landscape screens.
	 */
	private float margin = 4.0f * pxPerMm;
	/**
	 * Set on first draw from the screen sides and the margin; also used by isPressed to place the
	 * mode button.
	 */
	private float dialRadius;
	/**
	 * Set on first draw to two thirds of SmartMeasure.viewAngle; it scales the horizon line
	 * against pitch.
	 */
	private float tickNumber = 20.0f;
	private final float tickAngle = 3.5f;
	private final float longTick = 25.0f;
	private final float midTick = 15.0f;
	private final float shortTick = 10.0f;
	
	//bitmaps and readings
	private Bitmap crossBitmap, heightButtonBitmap, widthBitmap, areaBitmap, modeBitmap, previewBitmap, heightBitmap;
	private Bitmap shutterBitmap, zoomInBitmap, zoomOutBitmap, zoomInNoBitmap, zoomOutNoBitmap;
	/**
	 * Two slots per quantity: index 0 holds the first reading and index 1 the second, picked by
	 * measureStep / 2. A distance of -1 marks a reading without a distance.
	 */
	private float[] azimuths = {0, 0}, pitches = {0, 0}, rolls = {0, 0}, distances = {0, 0};
	/**
	 * Height readouts passed in through setHeightValues and drawn as the h, H and h+H lines.
	 */
	private float heightSum, heightValue, heightH;
	private boolean isHighlighted, isVertical;
	/**
	 * valueText is the large number on the right and secondText the one on the left from step 2;
	 * the unit helpers may overwrite either with a value converted to a larger unit.
	 */
	private String valueText = "", secondText = "";
	/**
	 * Arrays of length 4 indexed by measureStep, so the step must stay in 0..3 while drawing.
	 */
	private String[] topHints, bottomHints, shutText;
	private String angleText = "", distanceText = "", unitText = "";
	private boolean showLevelBar = true;
	/**
	 * Static and shared; toggled by taps inside the frame and by the volume keys.
	 */
	static boolean zoomVisible = false;
	/**
	 * Static and shared; set through setZoomLevel and used for the button images, the horizon
	 * scale and the zoom step sent to SmartMeasure.setZoom.
	 */
	static int zoomLevel = 0;
	/**
	 * Upper zoom level at which the zoom-in button is drawn greyed out.
	 */
	private int maxZoomLevel = 5;
	private final int tickMargin = 20, levelColor, whiteColor, orangeColor, blackColor;

	/**
	 * Latest raw preview frame, used only when a shutter press succeeds.
	 */
	private byte[] previewData;
	/**
	 * longSide and shortSide are the larger and smaller canvas sides, so the layout stays the same
	 * whichever way the canvas is turned; touchX and touchY keep the last touch for onLongClick.
	 */
	private int previewWidth, previewHeight, longSide, shortSide, screenDpi, touchX = 0, touchY = 0;
	/**
	 * When true, the next onDraw recomputes the layout and the mode-specific texts.
	 */
	private boolean isFirst = true;
	private Camera camera;
	private Context context;
	/**
	 * Reused path for the area shape drawn in mode 2.
	 */
	private Path arcPath = new Path();

	/**
	 * Reads colors, messages and button bitmaps once, then registers this view as its own touch
	 * and long-click listener and makes it focusable so onKeyDown gets D-pad and volume keys.
	 */
	public FinderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		this.context = context;
		
		//get colors
		Resources resources = getResources();
		maskColor = resources.getColor(R.color.finder_mask);
		frameColor = resources.getColor(R.color.finder_frame);
		levelColor = resources.getColor(R.color.level_color);
		whiteColor = resources.getColor(R.color.white_color);
		orangeColor = resources.getColor(R.color.orange_color);
		blackColor = resources.getColor(R.color.black_color);
		
		//get messages
		topHints = new String[4];
		// Only slot 3 of the hint arrays, and slots 0, 1 and 3 of shutText, are filled here; the
		// remaining slots depend on measureMode and are filled on the first draw.
		topHints[3] = this.context.getString(R.string.view_msg31);
		bottomHints = new String[4];
		bottomHints[3] = this.context.getString(R.string.view_msg32);
		shutText = new String[4];
		shutText[0] = this.context.getString(R.string.shutter_msg0);
		shutText[1] = this.context.getString(R.string.shutter_msg1);
		shutText[3] = this.context.getString(R.string.shutter_msg3);
				
		//get bitmap resources
		crossBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.cross_measure);
		// The shutter image is swapped between shutter0, shutter1 and shutter2 as the step
		// changes; shutter1 is the idle image.
		shutterBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.shutter1);
		heightButtonBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.button_height);
		widthBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.button_width);
		areaBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.button_area);
		// Default until the first draw picks the bitmap for the current measureMode.
		modeBitmap = heightButtonBitmap;
		zoomInBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.zoom_in);
		zoomOutBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.zoom_out);
		zoomInNoBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.zoom_in_no);
		zoomOutNoBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.zoom_out_no);
		
		//register touch and key input
		setOnTouchListener(this);
		// A long click is only detected when onTouch returns false for ACTION_DOWN, which
		// isPressed does only for the level bar and the height text areas.
		setOnLongClickListener(this);
		setFocusable(true);
		setFocusableInTouchMode(true);
	}

	/**
	 * Formats an azimuth as whole degrees plus one of eight compass points, each covering two
	 * 22.5-degree sectors, so E spans 67.5 to 112.4. An azimuth of exactly 0 stays 0, N.
	 */
	private String angle2text(float angle) {
		// Negative azimuths wrap into 0..360 before truncation to whole degrees, e.g. -10.4
		// becomes 349.6 and then 349.
		int degrees = (int)((angle >= 0) ? angle : angle + 360.0f);
		// Sector index from 22.5-degree steps: 100 degrees gives 4 (E), 349 gives 15 (N). Inputs
		// of 360 or more, or below -360, reach the default and show no letters.
		switch((int)(degrees / 22.5f)) {
		case 15:
		case 0:  angleText = "N";  break;
		case 1:
		case 2:  angleText = "NE"; break;
		case 3:
		case 4:  angleText = "E";  break;
		case 5:
		case 6:  angleText = "SE"; break;
		case 7:
		case 8:  angleText = "S";  break;
		case 9:
		case 10: angleText = "SW"; break;
		case 11:
		case 12: angleText = "W";  break;
		case 13:
		case 14: angleText = "NW"; break;
		default: angleText = ""; break;
		}
		return degrees + "\u02DA" + angleText;
	}
	
	//converts an NV21 preview frame to ARGB pixels
	private void yuv2rgb(int[] rgb, byte[] yuv, int width, int height) {
		// Input is NV21: a full Y plane of width*height bytes followed by interleaved V,U pairs at
		// half resolution in both directions.
		int Y, U = 0, V = 0, Y1192;
		// i walks the Y plane and the output pixels together; j is where the chroma plane starts.
		int i = 0, j = width * height, i2 = 0;
		int r, g, b;
		for(int y = 0; y < height; y++) {
			// Two image rows share one chroma row, so rows 0 and 1 both read from offset j, rows 2
			// and 3 from j + width.
			i2 = j + (y>>1)*width;
			for(int x = 0; x < width; x++) {
				// Luma is offset by 16 and clamped at 0 before scaling.
				Y = (yuv[i] & 0xff) - 16;
				if(Y < 0) Y = 0;
				// Each V,U pair serves two neighbouring pixels, so it is read only on even x.
				if((x&1) == 0) {
					// Ends this row early when the chroma index would run past the buffer.
					if(i2 > yuv.length-1)
						break;
					V = (yuv[i2++] & 0xff) - 128;
					U = (yuv[i2++] & 0xff) - 128;
				}
				// Fixed-point BT.601 conversion with 10 fractional bits (1192 is about 1.164 *
				// 1024).
				Y1192 = 1192 * Y;
				r = Y1192 + 1634 * V;
				g = Y1192 - 833 * V - 400 * U;
				b = Y1192 + 2066 * U;
				// 262143 is 2^18 - 1, an 8-bit channel with 10 fractional bits, so each channel
				// ends in 0..255 after the shift.
				if(r < 0) r = 0;
				else if(r > 262143) r = 262143;
				if(g < 0) g = 0;
				else if(g > 262143) g = 262143;
				if(b < 0) b = 0;
				else if(b > 262143) b = 262143;
				// Shifts move bits 10..17 of each channel into the red, green and blue bytes and
				// add full alpha.
				rgb[i] = ((r << 6) & 0xff0000) |
						((g >> 2) & 0xff00) | ((b >> 10) & 0xff) | 0xff000000;
				i++;
			}
		}
	}
	
	/**
	 * Needs setPreviewSize to match the frame in data; the buffer holds one ARGB int per preview
	 * pixel.
	 */
	private Bitmap preview2bitmap(byte[] data) {
		Bitmap imageBitmap;
		int[] rgb = new int[previewWidth * previewHeight];
		yuv2rgb(rgb, data, previewWidth, previewHeight);
		imageBitmap = Bitmap.createBitmap(rgb, previewWidth, previewHeight, Bitmap.Config.ARGB_8888);
		return imageBitmap;
	}
	
	/**
	 * Returns the unit label for a distance and, for larger distances, replaces valueText with the
	 * converted value; callers set valueText first. A distance of -1 falls in the smallest unit,
	 * so a "MAX" text stays.
	 */
	private String Distance2String(float distance) {
		String label;
		if(SmartMeasure.unitSystem == 0) {
			if(distance < 500) {
				label = context.getString(R.string.distance) + " (m)";	
			} else {
				// Kilometres with two decimals, truncated: 1234 gives 123 / 100 = 1.23.
				valueText = "" + ((int)(distance / 10)) / (float)100;
				label = context.getString(R.string.distance) + " (km)";			
			}
		} else if(distance < 100) {
			label = context.getString(R.string.distance) + " (ft)";
		} else if(distance < 2640) {
			// Yards with one decimal, truncated: 300 / 0.3 = 1000, then 1000 / 10 = 100.0.
			valueText = "" + ((int)(distance / 0.3f)) / (float)10;
			label = context.getString(R.string.distance) + " (yd)";			
		} else {
			// Miles with two decimals: distance / 52.8 / 100 equals distance / 5280, so 5280 gives
			// 1.0.
			valueText = "" + ((int)(distance / 52.8f)) / (float)100;
			label = context.getString(R.string.distance) + " (mile)";			
		}
		return label;
	}

	/**
	 * Like Distance2String, but for area, and it overwrites secondText rather than valueText; an
	 * area of -1 takes the smaller unit and keeps "-".
	 */
	private String Area2String(float area) {
		String label;
		if(SmartMeasure.unitSystem == 0) {
			if(area >= 10000) {
				// Square kilometres with three decimals after adding 0.4 to the thousands: 12345
				// gives (int)12.745 = 12, then 0.012.
				secondText = "" + ((int)(area / 1000 + 0.4f)) / (float)1000;
				label = context.getString(R.string.area) + " (km\u00B2)";
			} else {
				label = context.getString(R.string.area) + " (m\u00B2)";
			}
		} else if(area >= 4356) {
			// Acres with two decimals: 43560 / 435.6 + 0.4 = 100.4, truncated to 100, then 1.0.
			secondText = "" + ((int)(area / 435.6f + 0.4f)) / (float)100;
			label = context.getString(R.string.area) + " (acre)";
		} else {
			label = context.getString(R.string.area) + " (ft\u00B2)";
		}
		return label;
	}
	/**
	 * Hit-tests a touch against the buttons and returns false only for the areas that need a long
	 * click. The return value is passed back from onTouch, so true consumes the touch.
	 */
	private boolean isPressed(int x, int y) {
		boolean result = true;
		// The shutter box is centred at x = longSide*3/4 + shortSide/6 (1080 on a 1280x720 canvas)
		// and ends margin pixels above the bottom, where onDraw draws the bitmap.
		if(touchEnabled) {
			//shutter button
			if(x > longSide * 3 / 4 + shortSide / 6 - shutterBitmap.getWidth() / 2 &&
					x < longSide * 3 / 4 + shortSide / 6 + shutterBitmap.getWidth() / 2 &&
					y > (int)(shortSide - shutterBitmap.getHeight() - margin) &&
					y < (int)(shortSide - margin)) {
				// Step 0 to 1 takes the first reading; onShutterPressed runs synchronously and may
				// step back again.
				if(SmartMeasure.measureStep == 0) {
					SmartMeasure.measureStep = 1;
					touchEnabled = false;
					shutterBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.shutter2);
					postInvalidate();
					if(SmartMeasure.feedbackEnabled) {
						ShutterFeedback.play(1);
					}
					onShutterPressed();
				} else if(SmartMeasure.measureStep == 1){
					SmartMeasure.measureStep = 0;
					shutterBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.shutter1);
					heightBitmap = null;
					if(SmartMeasure.feedbackEnabled) {
						ShutterFeedback.play(0);
					}
				} else if(SmartMeasure.measureStep == 2) {
					SmartMeasure.measureStep = 3;
					touchEnabled = false;
					shutterBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.shutter2);
					postInvalidate();
					if(SmartMeasure.feedbackEnabled) {
						ShutterFeedback.play(1);
					}
					onShutterPressed();
				} else if(SmartMeasure.measureStep == 3) {
					SmartMeasure.measureStep = 0;
					shutterBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.shutter1);
					heightBitmap = null;
					if(SmartMeasure.feedbackEnabled) {
						ShutterFeedback.play(0);
					}
				}
			}
			
			//mode button
			if(SmartMeasure.measureStep == 1 && 
					x > longSide / 4 - shortSide / 6 - modeBitmap.getWidth() / 2 && 
					x < longSide / 4 - shortSide / 6 + modeBitmap.getWidth() / 2 && 
					((!isVertical && y > (int)(shortSide / 2 + dialRadius - pxPerMm * 4 - modeBitmap.getHeight() / 2) && 
					y < (int)(shortSide / 2 + dialRadius - pxPerMm * 4 + modeBitmap.getHeight() / 2)) ||
					(isVertical && y > shortSide * 5 / 6 - modeBitmap.getHeight() && 
					y < shortSide * 5 / 6))) {
				// The mode button, shown only in step 1, moves on to step 2, which aims for the
				// second reading.
				SmartMeasure.measureStep = 2;
				shutterBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.shutter1);
				if(SmartMeasure.feedbackEnabled) {
					ShutterFeedback.play(0);
				}
			}

			//level bar and height text are left to the long click handler
			try {
				// The level bar spans the middle half of the frame width in the bottom 4 mm of the
				// frame; returning false lets the view detect a long press there for roll
				// calibration.
				if(SmartMeasure.measureStep == 0 && !isVertical && showLevelBar && 
						x > (frameRect.right + frameRect.left * 3) / 4 && 
						x < (frameRect.right * 3 + frameRect.left) / 4 && 
						y > (int)(frameRect.bottom - 4 * pxPerMm) && 
						y < frameRect.bottom) {
					return false;
				}
				// The h/H/h+H text block in the lower left corner is left to the long click, which
				// opens DialogHeight.
				if(x > margin && 
						x < margin + longSide / 7 && 
						y > shortSide * 15 / 18 - shortSide / 20.0f && !isVertical) {
					return false;
				}
				// A tap inside the frame, above the level bar strip, shows or hides the zoom
				// buttons. The button row is centred at shortSide/12 (60 on a 720 side) while the
				// frame top is at least shortSide/6, so one tap does not both toggle and zoom.
				if(SmartMeasure.zoomSupported && x > frameRect.left && 
						x < frameRect.right && 
						y > frameRect.top && 
						y < frameRect.bottom - 4 * pxPerMm) {
					zoomVisible = !zoomVisible;
					postInvalidate();
				}
			} catch (NullPointerException e) {
				e.printStackTrace();
			}
			
			//zoom button
			if(zoomVisible && 
				x > longSide / 2 && 
				x < longSide / 2 + zoomInBitmap.getWidth() && 
				y > shortSide / 12 - zoomInBitmap.getHeight() / 2 && 
				y < shortSide / 12 + zoomInBitmap.getHeight() / 2) {
				// The zoom-in box starts at the horizontal centre and extends one bitmap width to
				// the right.
				SmartMeasure.setZoom(zoomLevel + 1);
				postInvalidate();
			} 
			if(zoomVisible && 
				x > longSide / 2 - zoomOutBitmap.getWidth() && 
				x < longSide / 2 && 
				y > shortSide / 12 - zoomOutBitmap.getHeight() / 2 && 
				y < shortSide / 12 + zoomOutBitmap.getHeight() / 2) {
				// The zoom-out box ends at the horizontal centre.
				SmartMeasure.setZoom(zoomLevel - 1);
				postInvalidate();
			}
		}		
		return result;
	}
	
	/**
	 * Rolls from 75 to 105 degrees select vertical mode and rolls below 50 or above 130 select
	 * horizontal; the bands 50..75 and 105..130 keep the previous mode so small wobbles do not
	 * flip it. E.g. 60 keeps the mode, 80 sets vertical, 30 sets horizontal.
	 */
	private void updateLevelState() {
		if((rolls[SmartMeasure.measureStep / 2] < 75 && rolls[SmartMeasure.measureStep / 2] > 50) ||
				(rolls[SmartMeasure.measureStep / 2] > 105 && rolls[SmartMeasure.measureStep / 2] < 130)) {
			//no-change isVertical mode for unstable measure
		} else if(Math.abs(rolls[SmartMeasure.measureStep / 2] - 90) < 15) {
			isVertical = true;
		} else {
			isVertical = false;	
		}
	}
	
	/**
	 * Turns the stored preview frame into a square thumbnail from the centre of the image, with a
	 * small white cross marking the aim point.
	 */
	private void createHeightImage() {
		try {
			// The thumbnail side is capped at a sixth of the long screen side.
			int smallestImageSize = longSide / 6;
			
			previewBitmap = preview2bitmap(previewData);
			if(previewBitmap == null) {
				heightBitmap = null;
				return;
			}
			// Halves the preview first; e.g. 640x480 becomes 320x240, and with longSide 1280 the
			// 213-pixel square starts at (53, 13).
			previewBitmap = Bitmap.createScaledBitmap(previewBitmap, previewWidth / 2, previewHeight / 2, true);
			int w = previewBitmap.getWidth(), h = previewBitmap.getHeight();
			// Uses the scaled height or the cap, whichever is smaller, so the square always fits
			// inside the image.
			int smallestSquareImageSize = (h < smallestImageSize) ? h : smallestImageSize;
			int x = (w - smallestSquareImageSize) / 2;
			int y = (h - smallestSquareImageSize) / 2;
			heightBitmap = Bitmap.createBitmap(previewBitmap, x, y, smallestSquareImageSize, smallestSquareImageSize);
			// Arms run from 3 to 10 pixels from the centre on each side, leaving a gap at the
			// centre.
			for(int i = 3; i <= 10; i++) {
				heightBitmap.setPixel(smallestSquareImageSize / 2 - i, smallestSquareImageSize / 2, Color.WHITE);
				heightBitmap.setPixel(smallestSquareImageSize / 2 + i, smallestSquareImageSize / 2, Color.WHITE);
				heightBitmap.setPixel(smallestSquareImageSize / 2, smallestSquareImageSize / 2 - i, Color.WHITE);
				heightBitmap.setPixel(smallestSquareImageSize / 2, smallestSquareImageSize / 2 + i, Color.WHITE);
			}				
		} catch(Exception e) {
			heightBitmap = null;
			e.printStackTrace();
		}
	}
	
	/**
	 * Resets the shutter image and thumbnail and sets isFirst, so the next draw recomputes the
	 * layout and texts for the current mode and unit system.
	 */
	void releaseMeasureImages() {
		shutterBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.shutter1);
		heightBitmap = null;
		isFirst = true;
	}
	
	/**
	 * Fills slot 0. valueText is set before Distance2String so the helper can replace it with a
	 * km, yd or mile value.
	 */
	void setFirstReading(float newAzimuth, float newPitch, float newRoll, float newDistance) {
		azimuths[0] = newAzimuth;
		pitches[0] = newPitch;
		rolls[0] = newRoll;
		distances[0] = newDistance;
		// On landscape devices the roll is shifted by 90 degrees.
		if(SmartMeasure.landscapeDevice) {
			rolls[0] -= 90;
		}
		// -1 means no distance, shown as "MAX", which onDraw blinks with a warning and
		// onShutterPressed rejects.
		valueText = (distances[0] == -1) ? "MAX" : "" + (float)distances[0];
		distanceText = Distance2String(distances[0]);		
		// Below 10 degrees of pitch the roll is forced to 0.
		if(pitches[0] < 10) rolls[0] = 0;
	}
	/**
	 * Same as setSecondReading except that unitText is not derived from the area.
	 */
	void setSecondReadingWithoutUnit(float newAzimuth, float newPitch, float newRoll, float newDistance, float area) {
		azimuths[1] = newAzimuth;
		pitches[1] = newPitch;
		rolls[1] = newRoll;
		distances[1] = newDistance;
		if(SmartMeasure.landscapeDevice) {
			rolls[1] -= 90;
		}
		valueText = (distances[1] == -1) ? "MAX" : "" + (float)distances[1];		
		// An area of -1 is shown as "-", which onShutterPressed treats as no second reading.
		secondText = (area == -1) ? "-" : "" + area;				
		distanceText = Distance2String(distances[1]);		
		// Pitches below 10 are replaced by the first reading's azimuth, a pitch of 10 and a roll
		// of 0 or 90 by orientation, and the value becomes "-" so the shutter rejects it.
		if(pitches[1] < 10) {
			azimuths[1] = azimuths[0];
			pitches[1] = 10;
			rolls[1] = (!isVertical) ? 0 : 90;
			secondText = "-";
		}
	}
	/**
	 * Fills slot 1 for width or area measuring. Area2String runs after secondText is set, so it
	 * can replace secondText with km² or acre values.
	 */
	void setSecondReading(float newAzimuth, float newPitch, float newRoll, float newDistance, float area) {
		azimuths[1] = newAzimuth;
		pitches[1] = newPitch;
		rolls[1] = newRoll;
		distances[1] = newDistance;
		if(SmartMeasure.landscapeDevice) {
			rolls[1] -= 90;
		}
		valueText = (distances[1] == -1) ? "MAX" : "" + (float)distances[1];		
		secondText = (area == -1) ? "-" : "" + area;				
		distanceText = Distance2String(distances[1]);		
		unitText = Area2String(area);
		if(pitches[1] < 10) {
			azimuths[1] = azimuths[0];
			pitches[1] = 10;
			rolls[1] = (!isVertical) ? 0 : 90;
			secondText = "-";
		}
	}
	/**
	 * Pitch is kept within 10..170; values outside replace the reading with the first azimuth, the
	 * bound and a level roll, and set secondText to "MAX" or "MIN", both of which onShutterPressed
	 * rejects.
	 */
	void setSecondLevelReading(float newAzimuth, float newPitch, float newRoll, float slant) {
		if(newPitch > 170) {
			azimuths[1] = azimuths[0];
			pitches[1] = 170;
			rolls[1] = (!isVertical) ? 0 : 90;
			secondText = "MAX";
		} else if(newPitch < 10) {
			azimuths[1] = azimuths[0];
			pitches[1] = 10;
			rolls[1] = (!isVertical) ? 0 : 90;
			secondText = "MIN";
		} else {
			azimuths[1] = newAzimuth;
			pitches[1] = newPitch;
			rolls[1] = newRoll;
			secondText = "" + slant;
			// Only a reading inside the limits gets the landscape roll shift, because the clamped
			// branches set a level roll directly.
			if(SmartMeasure.landscapeDevice) {
				rolls[1] -= 90;
			}
		}
	}
	/**
	 * Only stores the values; they appear on the next draw.
	 */
	void setHeightValues(float sum, float previousHeight, float currentHeight, boolean highlighted) {
		heightSum = sum;
		heightValue = previousHeight;
		heightH = currentHeight;
		isHighlighted = highlighted;
	}
	void setZoomLevel(int level) {
		zoomLevel = level;
	}
	/**
	 * Must match the frames given to setPreviewData, since preview2bitmap sizes its buffer from
	 * these values.
	 */
	void setPreviewSize(int width, int height) {
		previewWidth = width;
		previewHeight = height;		
	}
	/**
	 * The camera is only used to restart the preview after a shutter press.
	 */
	void setCamera(Camera newCamera) {
		camera = newCamera;
	}	
	void setPreviewData(byte[] data) {
		previewData = data;
	}
	/**
	 * Checks the reading of the slot just taken and either steps back with a toast or makes the
	 * thumbnail; at the end it restarts the preview and enables touch again.
	 */
	public void onShutterPressed() {
		try {
			// With the level bar shown, a roll more than 10 degrees away from level (0 in
			// horizontal mode, 90 in vertical) is rejected.
			if(((!isVertical && Math.abs(rolls[SmartMeasure.measureStep / 2]) > 10) || 
					(isVertical && Math.abs(rolls[SmartMeasure.measureStep / 2] - 90) > 10)) && showLevelBar) {
				// Decrementing undoes the advance made in isPressed (1 to 0, 3 to 2); the slot
				// index measureStep / 2 stays the same, so the toast shows the rounded tilt of the
				// rejected reading.
				SmartMeasure.measureStep--;
				MeasureUtils.showToast(context, 
						context.getString(R.string.nolevel1_msg) + 
						((isVertical) ? MeasureUtils.round(rolls[SmartMeasure.measureStep / 2] - 90) : MeasureUtils.round(rolls[SmartMeasure.measureStep / 2])) + 
						context.getString(R.string.nolevel2_msg), Toast.LENGTH_SHORT);
				shutterBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.shutter1);
			} else if (distances[SmartMeasure.measureStep / 2] == -1) {
				SmartMeasure.measureStep--;
				MeasureUtils.showToast(context, context.getString(R.string.nodistance_msg), Toast.LENGTH_SHORT);
				shutterBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.shutter1);
			} else if (secondText.equals("MAX") || secondText.equals("MIN") || secondText.equals("-")) {
				SmartMeasure.measureStep = 2;
				MeasureUtils.showToast(context, context.getString(R.string.noheight_msg), Toast.LENGTH_SHORT);
				shutterBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.shutter1);
			} else if (previewData != null) {
				createHeightImage();
				shutterBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.shutter0);
				postInvalidate();
			}
			if(camera != null) {
				camera.startPreview();
			}
		} catch (Exception e) {
			e.printStackTrace();			
		}
		// Runs after the try block, so touch is enabled again even if a check or the camera call
		// throws.
		touchEnabled = true;
	}
		
	/**
	 * Keeps every touch position for onLongClick, but only ACTION_DOWN reaches the hit tests; all
	 * other actions are consumed.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int touchAction = event.getAction();
		touchX = (int)event.getX();
		touchY = (int)event.getY();
		if(touchAction == MotionEvent.ACTION_DOWN) {
			return isPressed(touchX, touchY);
		} 
		return true;
	}	
	@Override
	public boolean onLongClick(View v) {
		// Same height text area that isPressed leaves unconsumed.
		if(touchX > margin && touchX < margin + longSide / 7 && touchY > shortSide * 15 / 18 - shortSide / 20.0f) {
			context.startActivity(new Intent(context, DialogHeight.class));
        } else if(touchX > (frameRect.right + frameRect.left * 3) / 4 && touchX < (frameRect.right * 3 + frameRect.left) / 4 && touchY > (int)(frameRect.bottom - 4 * pxPerMm) && touchY < frameRect.bottom) {
			// The new zero is rolls[0] plus the current rollZero; sums more than 20 degrees away
			// from 0 are refused.
			if(Math.abs(rolls[0] + SmartMeasure.rollZero) > 20) {
				MeasureUtils.showToast(context, context.getString(R.string.norollzero_msg), Toast.LENGTH_SHORT);
			} else {
				// E.g. rolls[0] = 3 and rollZero = -2 store 1. It is saved as a string under
				// "rollzero_measure", and commit writes it before the toast appears.
				SmartMeasure.rollZero = MeasureUtils.round(rolls[0] + SmartMeasure.rollZero);
				SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
				editor.putString("rollzero_measure", "" + SmartMeasure.rollZero);
				editor.commit();
				Toast.makeText(context, context.getString(R.string.okrollzero_msg) + " (" + SmartMeasure.rollZero + "\u02DA)", Toast.LENGTH_SHORT).show();
			}
		}
		
		return true;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch(keyCode) {
		// The D-pad centre simulates a tap at the middle of the shutter box, so it follows the
		// same step logic as a touch.
		case KeyEvent.KEYCODE_DPAD_CENTER:
			isPressed(longSide * 3 / 4 + shortSide / 6, 
				(int)(shortSide - margin - shutterBitmap.getHeight() / 2));
			break;
		// The first volume-up press at zoom 0 also makes the zoom buttons visible before zooming
		// in.
		case KeyEvent.KEYCODE_VOLUME_UP:
			if(SmartMeasure.zoomSupported) {
				if(zoomLevel == 0 && !zoomVisible) {
					zoomVisible = true;
				}
				SmartMeasure.setZoom(zoomLevel + 1);
				postInvalidate();
				break;
			}
			//without zoom support the key falls through to the default handling
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			// Without zoom support, volume-up falls through to here and then to default, so both
			// volume keys keep their usual handling.
			if(SmartMeasure.zoomSupported) {
				if(zoomLevel > 0) {
					SmartMeasure.setZoom(zoomLevel - 1);
				} else {
					// At zoom 0, volume-down shows or hides the zoom buttons instead of zooming.
					zoomVisible = !zoomVisible;
				}
				postInvalidate();
				break;
			}
		default:
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}
		
	/**
	 * Draws the overlay in layers: mask and frame, zoom buttons, horizon line, crosshair and
	 * shutter, thumbnail, mode button, bubble level, dial with needle, then texts. The vertical
	 * mode draws text turned by -90 degrees.
	 */
	@Override
	public void onDraw(Canvas canvas) {
		//initial frame size
		if(isFirst) {
			// The longer and shorter canvas sides are taken without regard to orientation.
			longSide = (canvas.getWidth() > canvas.getHeight()) ? canvas.getWidth() : canvas.getHeight();
			shortSide = (canvas.getWidth() < canvas.getHeight()) ? canvas.getWidth() : canvas.getHeight();
			//shrink frame on large screens
			screenDpi = getContext().getResources().getDisplayMetrics().densityDpi;			
			int frameSide;
			// Large landscape screens, by the configured screenSize or, when that is 0 or less, by
			// a short side of at least 1280 at 160 dpi or less, get larger margins and a frame of
			// 58% of the short side instead of two thirds.
			if(SmartMeasure.landscapeDevice && (SmartMeasure.screenSize > 150 || (SmartMeasure.screenSize <= 0
					&& shortSide >= 1280 && screenDpi <= 160))) {
				scale = 1.7f;
				margin = 4.0f * pxPerMm * scale;
				frameSide = (int)(shortSide * 0.58f);
			} else {
				frameSide = (int)(shortSide * 2.0f / 3.0f);
			}
			// The square frame is centred; a 1280x720 canvas with a two-thirds frame gives 480
			// pixels and (400, 120, 880, 600).
			frameRect.set((longSide - frameSide) / 2, 
					(shortSide - frameSide) / 2, 
					(longSide + frameSide) / 2, 
					(shortSide + frameSide) / 2);
			tickNumber = SmartMeasure.viewAngle * 2 / 3;
			// The dial is centred at x = longSide/4 - shortSide/6, using integer division. At
			// 1280x720 and 320 dpi: 320 - 120 - 1.3 * 50.4 gives a radius of about 134.5.
			dialRadius = longSide / 4 - shortSide / 6 - 1.3f * margin;
			//hide level bar on small screens
			if(longSide <= 320) showLevelBar = false;
			// Level bar hidden when the long side is 320 pixels or less. The switch below sets the
			// mode button, the unit label, the hints for steps 0..2 and the shutter text for step
			// 2; other mode values leave those slots unset.
			String measureName = null;
			switch(SmartMeasure.measureMode) {
			case 0: 
				modeBitmap = heightButtonBitmap;
				measureName = context.getString(R.string.height);
				if(SmartMeasure.unitSystem == 0) {
					unitText = measureName + " (m)";
				} else {
					unitText = measureName + " (ft)";
				}
				topHints[0] = context.getString(R.string.view_msg01_0);
				topHints[1] = context.getString(R.string.view_msg11_0);
				topHints[2] = context.getString(R.string.view_msg21_0);
				bottomHints[0] = context.getString(R.string.view_msg02_0);				
				bottomHints[1] = context.getString(R.string.view_msg12_0);
				bottomHints[2] = context.getString(R.string.view_msg22_0);
				shutText[2] = context.getString(R.string.shutter_msg2_0);
				break;
			case 1: 
				modeBitmap = widthBitmap; 
				measureName = context.getString(R.string.width);
				if(SmartMeasure.unitSystem == 0) {
					unitText = measureName + " (m)";
				} else {
					unitText = measureName + " (ft)";
				}
				topHints[0] = context.getString(R.string.view_msg01_1);
				topHints[1] = context.getString(R.string.view_msg11_1);
				topHints[2] = context.getString(R.string.view_msg21_1);
				bottomHints[0] = context.getString(R.string.view_msg02_1);				
				bottomHints[1] = context.getString(R.string.view_msg12_1);
				bottomHints[2] = context.getString(R.string.view_msg22_1);
				shutText[2] = context.getString(R.string.shutter_msg2_1);
				break;
			case 2: 
				modeBitmap = areaBitmap; 
				measureName = context.getString(R.string.area);
				if(SmartMeasure.unitSystem == 0) {
					unitText = measureName + " (m\u00B2)";
				} else {
					unitText = measureName + " (ft\u00B2)";
				}
				topHints[0] = context.getString(R.string.view_msg01_2);
				topHints[1] = context.getString(R.string.view_msg11_2);
				topHints[2] = context.getString(R.string.view_msg21_2);
				bottomHints[0] = context.getString(R.string.view_msg02_2);				
				bottomHints[1] = context.getString(R.string.view_msg12_2);
				bottomHints[2] = context.getString(R.string.view_msg22_2);
				shutText[2] = context.getString(R.string.shutter_msg2_2);
				break;
			}
			
			isFirst = false;
		}
		
		//update level state
		if(SmartMeasure.autoOrientation) {
			// Orientation is only re-evaluated when auto orientation is on; otherwise isVertical
			// keeps its last value.
			updateLevelState();
		}
		
		// Four mask rectangles surround the frame; the right and bottom pieces start one pixel
		// out, so the frame area itself stays unmasked.
		paint.setColor(maskColor);
		tmpRect.set(0, 0, longSide, frameRect.top);
		canvas.drawRect(tmpRect, paint);
		tmpRect.set(0, frameRect.top, frameRect.left, frameRect.bottom + 1);
		canvas.drawRect(tmpRect, paint);
		tmpRect.set(frameRect.right + 1, frameRect.top, longSide, frameRect.bottom + 1);
		canvas.drawRect(tmpRect, paint);
		tmpRect.set(0, frameRect.bottom + 1, longSide, shortSide);
		canvas.drawRect(tmpRect, paint);
		// The frame outline uses a 2-pixel stroke; that width is still set for the horizon line
		// below.
		paint.setColor(frameColor);
		paint.setStrokeWidth(2.0f);
		paint.setStyle(Paint.Style.STROKE);
		tmpRect.set(frameRect.left, frameRect.top, frameRect.right, frameRect.bottom);
		canvas.drawRect(tmpRect, paint);
		paint.setStyle(Paint.Style.FILL);

		//zoom buttons, greyed out at the limits
		if(zoomVisible) {
			// At zoom 0 and at maxZoomLevel the greyed bitmaps are drawn. The zoom-out image sits
			// one pixel right of its hit box.
			if(zoomLevel == 0) {
				canvas.drawBitmap(zoomOutNoBitmap, longSide / 2 - zoomOutNoBitmap.getWidth() + 1, shortSide / 12 - zoomOutNoBitmap.getHeight() / 2, null);
			} else {
				canvas.drawBitmap(zoomOutBitmap, longSide / 2 - zoomOutBitmap.getWidth() + 1, shortSide / 12 - zoomOutBitmap.getHeight() / 2, null);
			}
			if(zoomLevel == maxZoomLevel) {
				canvas.drawBitmap(zoomInNoBitmap, longSide / 2, shortSide / 12 - zoomInNoBitmap.getHeight() / 2, null);
			} else {
				canvas.drawBitmap(zoomInBitmap, longSide / 2, shortSide / 12 - zoomInBitmap.getHeight() / 2, null);
			}
		}
		
		//draw horizon line
		if(SmartMeasure.showLevelLine) {
			// Pitch 90 puts the line at the centre. With tickNumber 40, zoom 0 and shortSide 720,
			// pitch 80 gives 10/40 * 480 = 120 above the centre. Each zoom level takes 3.5 off the
			// divisor, so the line moves further for the same tilt.
			float dashLineY = shortSide / 2 - (90 - pitches[SmartMeasure.measureStep / 2]) / (tickNumber - zoomLevel * 3.5f) * shortSide * 2.0f / 3.0f;
			// Drawn only when on screen and the roll is under 45 degrees; it runs 20% past both
			// sides so it covers the width.
			if(dashLineY > 0 && dashLineY < shortSide && Math.abs(rolls[SmartMeasure.measureStep / 2]) < 45) {
				canvas.drawLine(longSide * -0.2f, dashLineY, longSide * 1.2f, dashLineY, paint);
			}
		}
		paint.setStrokeWidth(1.0f);
		
		//draw cross-symbol shutter
		try {
			// Missing bitmaps are caught so the rest of the overlay still draws.
			canvas.drawBitmap(crossBitmap, (longSide - crossBitmap.getWidth()) / 2, (shortSide - crossBitmap.getHeight()) / 2, null);
			canvas.drawBitmap(shutterBitmap, longSide * 3 / 4 + shortSide / 6 - shutterBitmap.getWidth() / 2, shortSide - shutterBitmap.getHeight() - margin, null);
		} catch (NullPointerException e) {
			e.printStackTrace();
		}

		//display height image here
		if(heightBitmap != null) {
			// The thumbnail sits at the top of the shutter column with a 1-pixel outline.
			canvas.drawBitmap(heightBitmap, longSide * 3 / 4 + shortSide / 6 - heightBitmap.getWidth() / 2, margin, null);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawRect(longSide * 3 / 4 + shortSide / 6 - heightBitmap.getWidth() / 2, margin, longSide * 3 / 4 + shortSide / 6 + heightBitmap.getWidth() / 2, margin + heightBitmap.getHeight(), paint);
			paint.setStyle(Paint.Style.FILL);
		}
		
		//mode select button
		if(SmartMeasure.measureStep == 1) {
			// The horizontal layout draws the mode bitmap below the dial; the vertical one rotates
			// it by -90 degrees about a point near the bottom of the left column.
			if(!isVertical) {
				canvas.drawBitmap(modeBitmap, longSide / 4 - shortSide / 6 - modeBitmap.getWidth() / 2, shortSide * 3 / 7 + dialRadius - modeBitmap.getHeight() / 2, null);
			} else {
				canvas.save();
				canvas.rotate(-90, longSide / 4 - shortSide / 6, shortSide * 5 / 6 - modeBitmap.getHeight() / 2);
				canvas.drawBitmap(modeBitmap, longSide / 4 - shortSide / 6 - modeBitmap.getWidth() / 2, shortSide * 5 / 6 - modeBitmap.getHeight(), null);
				canvas.restore();
			}
		}
		
		//display bubble level---------------------------------------------------
		if(showLevelBar) {
			float rollRange;
			// Horizontal bar across the middle half of the frame bottom, 4 mm tall, matching the
			// long-press area in isPressed.
			if(!isVertical) {
				paint.setColor(levelColor);
				tmpRect.set((frameRect.right + frameRect.left * 3) / 4, 
						(int)(frameRect.bottom - 4 * pxPerMm), 
						(frameRect.right * 3 + frameRect.left) / 4, 
						frameRect.bottom);
				canvas.drawRect(tmpRect, paint);
				paint.setColor(frameColor);
				// Roll is clamped to ±20 degrees.
				if(rolls[SmartMeasure.measureStep / 2] > 20) {
					rollRange = 20;
				} else if(rolls[SmartMeasure.measureStep / 2] < -20) {
					rollRange = -20;
				} else {
					rollRange = rolls[SmartMeasure.measureStep / 2];
				}
				// The bubble moves (frameWidth - 6 mm - 4)/80 pixels per degree, and positive roll
				// moves it left. At 20 degrees the 1.5 mm radius bubble ends 1 pixel inside the
				// bar end. E.g. a 480 frame at 12.6 px/mm gives about 5 px per degree.
				canvas.drawCircle(longSide / 2 - (rollRange * ((frameRect.right - frameRect.left - 6 * pxPerMm - 4) / 80)), frameRect.bottom - pxPerMm * 2, 1.5f * pxPerMm, paint);
				paint.setColor(blackColor);
				// Two pairs of black lines, 3.5 mm (times scale) from the centre and 5 pixels
				// further out, mark the level zone.
				canvas.drawLine(longSide / 2 - pxPerMm * 3.5f * scale, frameRect.bottom - 4 * pxPerMm, longSide / 2 - pxPerMm * 3.5f * scale, frameRect.bottom, paint);
				canvas.drawLine(longSide / 2 - pxPerMm * 3.5f * scale - 5, frameRect.bottom - 4 * pxPerMm, longSide / 2 - pxPerMm * 3.5f * scale - 5, frameRect.bottom, paint);
				canvas.drawLine(longSide / 2 + pxPerMm * 3.5f * scale, frameRect.bottom - 4 * pxPerMm, longSide / 2 + pxPerMm * 3.5f * scale, frameRect.bottom, paint);
				canvas.drawLine(longSide / 2 + pxPerMm * 3.5f * scale + 5, frameRect.bottom - 4 * pxPerMm, longSide / 2 + pxPerMm * 3.5f * scale + 5, frameRect.bottom, paint);
				paint.setStyle(Paint.Style.STROKE);
				paint.setColor(maskColor);
				canvas.drawRect(tmpRect, paint);
				paint.setStyle(Paint.Style.FILL);
			} else {
				// Vertical bar along the frame's right edge, used when the device is held upright.
				paint.setColor(levelColor);
				tmpRect.set((int)(frameRect.right - 4 * pxPerMm), 
						(frameRect.top + frameRect.bottom * 3) / 4, 
						frameRect.right, 
						(frameRect.top * 3 + frameRect.bottom) / 4);
				canvas.drawRect(tmpRect, paint);
				paint.setColor(frameColor);
				// Roll is clamped to 70..110, and the bubble is offset by (90 - roll) times the
				// same pixel-per-degree factor, so roll 80 raises it 10 steps.
				if(rolls[SmartMeasure.measureStep / 2] > 110) {
					rollRange = 110;
				} else if(rolls[SmartMeasure.measureStep / 2] < 70) {
					rollRange = 70;
				} else {
					rollRange = rolls[SmartMeasure.measureStep / 2];
				}
				canvas.drawCircle(frameRect.right - pxPerMm * 2, shortSide / 2 - (90 - rollRange) * (frameRect.right - frameRect.left - 6 * pxPerMm - 4) / 80, 1.5f * pxPerMm, paint);
				paint.setColor(blackColor);
				canvas.drawLine(frameRect.right - 4 * pxPerMm, shortSide / 2 - pxPerMm * 3.5f * scale, frameRect.right, shortSide / 2 - pxPerMm * 3.5f * scale, paint);
				canvas.drawLine(frameRect.right - 4 * pxPerMm, shortSide / 2 - pxPerMm * 3.5f * scale - 5, frameRect.right, shortSide / 2 - pxPerMm * 3.5f * scale - 5, paint);
				canvas.drawLine(frameRect.right - 4 * pxPerMm, shortSide / 2 + pxPerMm * 3.5f * scale, frameRect.right, shortSide / 2 + pxPerMm * 3.5f * scale, paint);
				canvas.drawLine(frameRect.right - 4 * pxPerMm, shortSide / 2 + pxPerMm * 3.5f * scale + 5, frameRect.right, shortSide / 2 + pxPerMm * 3.5f * scale + 5, paint);
				paint.setStyle(Paint.Style.STROKE);
				paint.setColor(maskColor);
				canvas.drawRect(tmpRect, paint);
				paint.setStyle(Paint.Style.FILL);
			}			
		}
		//end of bubble level---------------------------------------------------
		
		//display circular angle protractor
	    paint.setColor(maskColor);
	    // Dial: a filled mask disc, then rings at full, two-thirds and one-third radius, and a
	    // crosshair through the centre.
	    canvas.drawCircle(longSide / 4 - shortSide / 6, margin + dialRadius, (float)dialRadius, paint);
	    paint.setStyle(Paint.Style.STROKE);
	    paint.setColor(frameColor);
	    paint.setStrokeWidth(2.0f);
	    canvas.drawCircle(longSide / 4 - shortSide / 6, margin + dialRadius, (float)dialRadius, paint);
	    paint.setStrokeWidth(1.5f);
	    canvas.drawCircle(longSide / 4 - shortSide / 6, margin + dialRadius, (float)dialRadius * 2 / 3, paint);
	    paint.setStrokeWidth(1.0f);
	    canvas.drawCircle(longSide / 4 - shortSide / 6, margin + dialRadius, (float)dialRadius / 3, paint);
	    canvas.drawLine(longSide / 4 - shortSide / 6 - dialRadius, margin + dialRadius, longSide / 4 - shortSide / 6 + dialRadius, margin + dialRadius, paint);
	    canvas.drawLine(longSide / 4 - shortSide / 6, margin, longSide / 4 - shortSide / 6, margin + dialRadius * 2, paint);
	    paint.setStyle(Paint.Style.FILL);
		
	    // Shows the azimuth of the current slot above the dial.
	    angleText = angle2text(azimuths[SmartMeasure.measureStep / 2]);
		paint.setTextSize(shortSide / 26.0f);
		if(!isVertical) {
			canvas.drawText(angleText, 
					longSide / 4 - shortSide / 6 - paint.measureText(angleText) / 2, 
					margin - 0.5f * pxPerMm, paint);
		} else {
			// In vertical mode the canvas turns -90 degrees about the dial centre and is not
			// restored until after the needle, so the needle turns with the text.
			canvas.save();
			canvas.rotate(-90, longSide / 4 - shortSide / 6, margin + dialRadius);
			canvas.drawText(angleText, 
					longSide / 4 - shortSide / 6 - paint.measureText(angleText) / 2, 
					margin - 0.5f * pxPerMm, paint);			
		}
	    
	    paint.setColor(orangeColor);
	    // Clamping writes back into the stored first pitch.
	    if(pitches[0] > 90.0f) {
	    	pitches[0] = 90.0f;
	    } else if(pitches[0] < -90.0f) {
	    	pitches[0] = -90.0f;
	    }
	    switch(SmartMeasure.measureMode) {
	    case 0:	   
		    // Polar mapping: distance from the centre is dialRadius*pitch/90 and the angle is the
		    // azimuth with north up. E.g. pitch 45 at azimuth 90 puts the end dialRadius/2 right
		    // of the centre.
		    needleX = (float)(longSide / 4 - shortSide / 6 + dialRadius * pitches[0] / 90.0f * Math.sin(Math.toRadians(azimuths[SmartMeasure.measureStep / 2])));
		    needleY = (float)(margin + dialRadius - dialRadius * pitches[0] / 90.0f * Math.cos(Math.toRadians(azimuths[SmartMeasure.measureStep / 2])));
		    if(SmartMeasure.measureStep >= 2) {  
			    // From step 2 in height mode, a bar rises from the first needle end by
			    // dialRadius*(pitch1 - pitch0)/90, e.g. dialRadius/2 for 45 to 90, stopped at the
			    // top edge.
			    tipY = needleY - (float)(dialRadius * (pitches[1] - pitches[0]) / 90.0f);
			    if(tipY < 0) {
			    	tipY = 0;
			    }
		    	canvas.drawRect(needleX - pxPerMm * 2.0f / 3.0f, needleY, needleX + pxPerMm * 2.0f / 3.0f, tipY, paint);
		    } else {
			    canvas.drawCircle(needleX, needleY, pxPerMm * 2.0f / 3.0f * scale, paint);    	
		    }
		    canvas.drawLine(longSide / 4 - shortSide / 6, margin + dialRadius, needleX, needleY, paint);
		    break;
	    case 1: 
	    	// Width and area modes use both pitches, so the second is clamped too.
	    	if(pitches[1] > 90.0f) {
		    	pitches[1] = 90.0f;
		    } else if(pitches[1] < -90.0f) {
		    	pitches[1] = -90.0f;
		    }
	    	needleX = (float)(longSide / 4 - shortSide / 6 + dialRadius * pitches[0] / 90.0f * Math.sin(Math.toRadians(azimuths[0])));
		    needleY = (float)(margin + dialRadius - dialRadius * pitches[0] / 90.0f * Math.cos(Math.toRadians(azimuths[0])));
		    
		    // From step 2 a thick line joins the two aim points; before that only the first point
		    // is marked.
		    if(SmartMeasure.measureStep >= 2) {
			    needleX2 = (float)(longSide / 4 - shortSide / 6 + dialRadius * pitches[1] / 90.0f * Math.sin(Math.toRadians(azimuths[1])));
			    tipY = (float)(margin + dialRadius - dialRadius * pitches[1] / 90.0f * Math.cos(Math.toRadians(azimuths[1])));
			    paint.setStrokeWidth(4.0f);
			    canvas.drawLine(needleX, needleY, needleX2, tipY, paint);
				paint.setStrokeWidth(1.0f);
		    	canvas.drawLine(longSide / 4 - shortSide / 6, margin + dialRadius, needleX2, tipY, paint);
		    } else {
			    canvas.drawCircle(needleX, needleY, pxPerMm * 2.0f / 3.0f * scale, paint);    	
		    }
		    canvas.drawLine(longSide / 4 - shortSide / 6, margin + dialRadius, needleX, needleY, paint);
		    break;
	    case 2: 
	    	if(pitches[1] > 90.0f) {
		    	pitches[1] = 90.0f;
		    } else if(pitches[1] < -90.0f) {
		    	pitches[1] = -90.0f;
		    }
	    	needleX = (float)(longSide / 4 - shortSide / 6 + dialRadius * pitches[0] / 90.0f * Math.sin(Math.toRadians(azimuths[0])));
		    needleY = (float)(margin + dialRadius - dialRadius * pitches[0] / 90.0f * Math.cos(Math.toRadians(azimuths[0])));
		    
		    if(SmartMeasure.measureStep >= 2) {
			    needleX2 = (float)(longSide / 4 - shortSide / 6 + dialRadius * pitches[1] / 90.0f * Math.sin(Math.toRadians(azimuths[1])));
			    tipY = (float)(margin + dialRadius - dialRadius * pitches[1] / 90.0f * Math.cos(Math.toRadians(azimuths[1])));
			    //draw area-arc
			    float dx0 = needleX - (longSide / 4 - shortSide / 6);
			    // Positions relative to the dial centre; despite its name, dx below is the squared
			    // distance between the two points.
			    float dy0 = needleY - (margin + dialRadius);
			    float dx1 = needleX2 - (longSide / 4 - shortSide / 6);
			    float dy1 = tipY - (margin + dialRadius);
			    // dy and dx2 form the offset at right angles to the P0-P1 line whose length equals
			    // the centre's distance from that line, so the last two corners lie on the
			    // parallel through the dial centre.
			    float dx = (dx0 - dx1) * (dx0 - dx1) + (dy0 - dy1) * (dy0 - dy1);
			    float dy = ((dy0 - dy1) * (dx1 * dy0 - dx0 * dy1)) / dx;
			    float dx2 = ((dx0 - dx1) * (dx0 * dy1 - dx1 * dy0)) / dx;
			    arcPath.reset();
			    arcPath.moveTo(needleX, needleY);
			    arcPath.lineTo(needleX2, tipY);
			    // The closed path is a rectangle with one side between the aim points and the
			    // opposite side through the dial centre.
			    arcPath.lineTo(longSide / 4 - shortSide / 6 - dy + dx1, margin + dialRadius - dx2 + dy1);
			    arcPath.lineTo(dx0 - dy + (longSide / 4 - shortSide / 6), dy0 - dx2 + (margin + dialRadius));
			    arcPath.lineTo(needleX, needleY);
			    canvas.drawPath(arcPath, paint);
			    // Joins the dial centre to the shifted second point.
			    canvas.drawLine(longSide / 4 - shortSide / 6, margin + dialRadius, dx1 + (longSide / 4 - shortSide / 6 - dy), dy1 + (margin + dialRadius - dx2), paint);
		    } else {
			    canvas.drawCircle(needleX, needleY, pxPerMm * 2.0f / 3.0f * scale, paint);
			    canvas.drawLine(longSide / 4 - shortSide / 6, margin + dialRadius, needleX, needleY, paint);
		    }
	    	break;
	    }

		//undo the rotation of the vertical mode
	    if(isVertical) {
			// Closes the save made for the rotated azimuth text.
			canvas.restore();
		}
	    
		//display shutter text
		paint.setColor(whiteColor);
		// Shutter text, hints and height lines are drawn only in horizontal mode; vertical mode
		// shows just the shutter text, rotated about the shutter centre.
		if(!isVertical) {
			paint.setTextSize(shortSide / 24.0f);
			canvas.drawText(shutText[SmartMeasure.measureStep], 
				longSide * 3 / 4 + shortSide / 6 - paint.measureText(shutText[SmartMeasure.measureStep]) / 2, 
				shortSide - margin / 2.0f, paint);
	
			//display top/bottom hints
			if(SmartMeasure.showHints) {
				paint.setColor(orangeColor);
				paint.setTextSize(shortSide / 22.0f);
				// Hints are picked by step, so every slot for the current step must have been
				// filled on first draw.
				canvas.drawText(topHints[SmartMeasure.measureStep], longSide / 2 - paint.measureText(topHints[SmartMeasure.measureStep]) / 2, shortSide * 8 / 9, paint);
				canvas.drawText(bottomHints[SmartMeasure.measureStep], longSide / 2 - paint.measureText(bottomHints[SmartMeasure.measureStep]) / 2, shortSide * 17 / 18, paint);			
			}
			
			//display height value
			paint.setColor(whiteColor);
			paint.setTextSize(shortSide / 20.0f);
			canvas.drawText("h : " + heightValue, margin, shortSide * 15 / 18, paint);
			
			//display isHighlighted H value
			if(!isHighlighted) {
				// H is drawn in the frame color unless highlighted, and the color is reset to
				// white for the h+H line.
				paint.setColor(frameColor);
			}
			canvas.drawText("H : " + heightH, margin, shortSide * 16 / 18, paint);
			if(!isHighlighted) {
				paint.setColor(whiteColor);
			}
			canvas.drawText("h+H = " + heightSum, margin, shortSide * 17 / 18, paint);
		} else {
			canvas.save();
			canvas.rotate(-90, longSide * 3 / 4 + shortSide / 6, shortSide - shutterBitmap.getHeight() / 2 - margin);
			
			paint.setTextSize(shortSide / 24.0f);
			canvas.drawText(shutText[SmartMeasure.measureStep], 
				longSide * 3 / 4 + shortSide / 6 - paint.measureText(shutText[SmartMeasure.measureStep]) / 2, 
				shortSide - margin / 2.0f, paint);		
			canvas.restore();
		}

		//display distance value
		if(!isVertical) {
			// Distance label and value on the right, unit label and second value on the left.
			paint.setTextSize(shortSide / 18.0f);
			canvas.drawText(distanceText, 
				longSide * 3 / 4 + shortSide / 6 - paint.measureText(distanceText) / 2,
				shortSide * 19 / 36 - longSide / 24, paint);
			// The unit label is hidden in step 1 and in step 0 of height mode.
			if(SmartMeasure.measureStep != 1 && !(SmartMeasure.measureStep <= 0 && SmartMeasure.measureMode == 0)) {
				canvas.drawText(unitText, 
					longSide / 4 - shortSide / 6 - paint.measureText(unitText) / 2,
					shortSide * 19 / 36 - longSide / 24, paint);
			}
		    // Integer sizing: 1280x720 gives 213 - 80 = 133 px.
		    paint.setTextSize(longSide / 6 - shortSide / 9);			
			canvas.drawText(valueText, 
				longSide * 3 / 4 + shortSide / 6 - paint.measureText(valueText) / 2,
				shortSide * 15 / 36 + longSide / 8, paint);
			//blink the no-aim warning
			if(valueText.equals("MAX") && System.currentTimeMillis() / 500 % 2 == 0) {
				// "MAX" means no distance; the warning shows only on draws in alternate
				// half-second windows of the clock.
				paint.setTextSize(shortSide / 24.0f);
				paint.setColor(Color.RED);
				canvas.drawText(context.getString(R.string.noaim_msg), 
						(longSide - paint.measureText(context.getString(R.string.noaim_msg))) / 2,
						shortSide * 15 / 36 + longSide / 8, paint);
			}
			// The left value appears once the second reading is being aimed, from step 2.
			if(SmartMeasure.measureStep >= 2) {
				canvas.drawText(secondText, 
					longSide / 4 - shortSide / 6 - paint.measureText(secondText) / 2,
					shortSide * 15 / 36 + longSide / 8, paint);
			}
		} else {
			// The vertical layout rotates each text group by -90 degrees about its own pivot, with
			// save and restore around each group.
			canvas.save();
			canvas.rotate(-90, longSide * 3 / 4 + shortSide / 6, shortSide * 19 / 36);
			paint.setTextSize(shortSide / 18.0f);
			canvas.drawText(distanceText, 
				longSide * 3 / 4 + shortSide / 6 - paint.measureText(distanceText) / 2,
				shortSide * 19 / 36 - longSide / 24, paint);
		    paint.setTextSize(longSide / 6 - shortSide / 9);			
			canvas.drawText(valueText, 
				longSide * 3 / 4 + shortSide / 6 - paint.measureText(valueText) / 2,
				shortSide * 15 / 36 + longSide / 8, paint);
			canvas.restore();

			canvas.save();
			canvas.rotate(-90, longSide / 4 - shortSide / 6, shortSide * 25 / 36);
			paint.setTextSize(shortSide / 18.0f);
			// Same unit-label rule as the horizontal layout.
			if(SmartMeasure.measureStep != 1 && !(SmartMeasure.measureStep <= 0 && SmartMeasure.measureMode == 0)) {
				canvas.drawText(unitText, 
					longSide / 4 - shortSide / 6 - paint.measureText(unitText) / 2,
					shortSide * 25 / 36 - longSide / 24, paint);
			}
			if(SmartMeasure.measureStep >= 2) {
			    paint.setTextSize(longSide / 6 - shortSide / 9);			
				canvas.drawText(secondText, 
					longSide / 4 - shortSide / 6 - paint.measureText(secondText) / 2,
					shortSide * 21 / 36 + longSide / 8, paint);
			}
			canvas.restore();
		}
	}
}
