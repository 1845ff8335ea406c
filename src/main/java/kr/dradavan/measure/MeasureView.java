/*
 * Draws a measuring overlay over the camera preview and turns taps into the steps of a two-point
 * measurement. The overlay has a masked focus frame, horizon and level guides, a circular dial
 * plotting the aimed points by azimuth and pitch, and text readouts of distance plus a second
 * value: height, width or area, chosen by SmartMeasure.secondMeasureMode. updateReading fills slot
 * 0 of the azimuths, pitchAngles, tiltAngles and distances arrays. updateHeight, updateLength or
 * updateArea fill slot 1, and onDraw reads whichever slot OrientationSensor.orientationIndex / 2
 * selects. That static step counter runs from 0 to 3, and shutter taps move it forward while
 * advanceShutter validates level and distance. advanceShutter then captures a thumbnail or steps
 * the counter back. Sizes and mode texts are computed on the first onDraw after needLayout is set,
 * which resetShutter also does.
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
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

// measuring view drawn over the camera preview
public final class MeasureView extends View implements View.OnTouchListener, View.OnLongClickListener {

    /**
     * Set through setSoundHelper; every playSound call checks it for null first, so sounds are
     * skipped until it is set.
     */
    private SoundHelper soundHelper;

    // screen
    private int longSide;
    /**
     * longSide and shortSide come from the view's width and height in the layout step of onDraw;
     * drawing code spreads x over longSide and y over shortSide.
     */
    private int shortSide;
    /**
     * 25.4 mm per inch, so ydpi 400 gives about 15.7 px per mm; onDraw replaces this with longSide
     * / SmartMeasure.deviceWidth when that width is above 1. Field initialisers run after the View
     * constructor, so getContext() is already available here.
     */
    private float pixelsPerMm = getContext().getResources().getDisplayMetrics().ydpi / 25.4F;
    /**
     * Read only in the tablet test that picks the bigger layout in onDraw.
     */
    private float dpi = getContext().getResources().getDisplayMetrics().densityDpi;
    /**
     * Four millimetres in pixels from the initial pixelsPerMm; only the bigger-view branch of the
     * layout step recomputes it, so otherwise it stays based on ydpi even after pixelsPerMm is
     * replaced.
     */
    private float margin = pixelsPerMm * 4.0F;
    /**
     * 1 normally and 1.7 in the bigger layout; multiplies millimetre-based sizes such as the level
     * gauge, the bubble and the dial point.
     */
    private float scale = 1f;
    /**
     * Top edge of the dial; the dial centre is at dialY + dialRadius.
     */
    private int dialY;
    private float dialRadius;
    /**
     * Button size from AppUtils, used as the top reserve for the focus frame and dial; textSpace
     * is a quarter of it and shifts the portrait readouts down.
     */
    private int topSpace = 0;
    private int textSpace;
    /**
     * True while the device is turned so that tilt is near 90; the shutter, dial and readouts are
     * then drawn rotated by -90 degrees. Only updateHorizontal sets it.
     */
    private boolean isHorizontal = false;

    /**
     * One paint shared by every drawing step; each block sets its own colour, style and stroke
     * width, so the order of those setter calls decides how the following shapes look.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private boolean needLayout = true;
    /**
     * Replaced in layout by two thirds of SmartMeasure.cameraAngle; the horizon line divides the
     * pitch offset by this value.
     */
    private float fovScale = 20f;
    /**
     * Static, so it is shared by every instance; setZoom keeps it within 0..AppUtils.defaultLimit.
     */
    static int zoomLevel;
    /**
     * While true the zoom buttons are drawn and hit-tested, and touch toggling also turns the
     * level gauge off.
     */
    static boolean zoomMode;
    private Context context;
    /**
     * Holds Preview.isZoomSupported() after layout; when false, setZoom does nothing, the zoom
     * buttons are hidden and the volume keys don't zoom.
     */
    private boolean previewOn = true;

    // angles
    private float[] azimuths = {0f, 0f};
    /**
     * Slot 0 holds the first point from updateReading and slot 1 the second from the update
     * methods; onDraw reads index orientationIndex / 2, which is 0 for steps 0 and 1 and 1 for
     * steps 2 and 3.
     */
    private float[] pitchAngles = {0f, 0f};
    private float[] tiltAngles = {0f, 0f};
    /**
     * A value of -1 means no distance was measured; advanceShutter refuses to capture on it.
     * updateHeight leaves slot 1 untouched.
     */
    private float[] distances = {0f, 0f};

    // height values
    private String distanceText = "";
    /**
     * Text of the second value; the markers "MAX", "MIN" and "-" make advanceShutter reject the
     * capture.
     */
    private String valueText = "";
    /**
     * Caption with a unit, returned by formatDistance, which sets distanceText as a side effect.
     */
    private String distanceLabel = "";
    /**
     * Caption over the second value; layout sets it from the mode and unit, and updateArea
     * overwrites it with an area unit.
     */
    private String areaLabel = "";
    private String measureLabel = "Height";
    /**
     * Set only by setHeightValues and drawn as the h, H and h+H lines at the bottom left.
     */
    private float highValue;
    private float lowerValue;
    private float totalValue;
    /**
     * Enables the level gauge and the level check in advanceShutter; cleared on screens with
     * longSide up to 320 and while touch-toggled zoom mode is on.
     */
    private boolean checkAutoLevel = true;

    // colors
    private final int maskColor;
    /**
     * All six colours are resolved once in the constructor.
     */
    private final int frameColor;
    private final int greenColor;
    private final int whiteColor;
    private final int orangeColor;
    private final int blackColor;

    // points on the dial
    private float pointX1, pointY1, pointX2, pointY2;

    // icons
    private Bitmap crossBitmap;
    /**
     * Switched between measure_shutter0, 1 and 2 as the step changes; its size also sets the
     * shutter hit box in onTouch and a lower bound for dialRadius.
     */
    private Bitmap shutterImage;
    private Bitmap heightButton;
    private Bitmap widthButton;
    private Bitmap areaButton;
    /**
     * Points at one of heightButton, widthButton or areaButton, chosen by the mode during layout.
     */
    private Bitmap modeButton;
    private Bitmap zoomInIcon, zoomOutIcon, zoomInNoIcon, zoomOutNoIcon;

    // strings
    private String[] modeMent1;
    /**
     * modeMent1, modeMent2 and buttonMent are indexed by orientationIndex; the constructor fills
     * the fixed slots, and the layout step fills slots 0 to 2 (buttonMent only slot 2) for the
     * current mode.
     */
    private String[] modeMent2;
    private String[] buttonMent;

    // shutter
    private static boolean isShutter = true;

    /**
     * Holds the formatted bearing for drawing; formatBearing also writes the bare direction into
     * it before onDraw overwrites it with the full text.
     */
    private String bearingString = "";
    /**
     * Reused for every rectangle onDraw draws, so drawing allocates no new Rect; the level block
     * reads it again after setting it.
     */
    private final Rect destRect = new Rect();
    /**
     * From setHeightValues; when false, the H line is drawn in the frame colour instead of white.
     */
    private boolean levelCheck;

    // for click
    private int clickX = 0;
    /**
     * Written by onTouch on every event and read later by onLongClick, which gets no coordinates
     * of its own.
     */
    private int clickY = 0;
    /**
     * Reset and rebuilt on each frame in area mode.
     */
    private Path pathXY = new Path();

    // for shutter
    private Bitmap capturedFrame;
    /**
     * Square crop made by captureFrame from capturedFrame; it is cleared when the shutter returns
     * to step 0 and by resetShutter.
     */
    private Bitmap previewImage;

    // for focus
    private Rect rectFocus = new Rect();

    /**
     * Stores the first-point reading into slot 0. A distance of -1 only sets distanceText to "MAX"
     * and keeps the previous distanceLabel; any other distance goes through formatDistance, which
     * updates both texts.
     */
    protected void updateReading(float azimuthValue, float pitchValue, float tiltValue, float distanceValue) {
        azimuths[0] = azimuthValue;
        pitchAngles[0] = pitchValue;
        tiltAngles[0] = tiltValue;
        distances[0] = distanceValue;

        // On a tablet the tilt is shifted by -90 so that every later check can treat 0 as
        // level in portrait.
        if (SmartMeasure.isTablet) {
            tiltAngles[0] = tiltAngles[0] - 90;
        }
        if (distanceValue == -1) {
            distanceText = "MAX";
        } else {
            distanceLabel = formatDistance(distanceValue);
        }

        // With pitch under 10 the tilt is forced to 0, which the portrait level gauge and the
        // portrait branch of advanceShutter's level check read as level.
        if (pitchAngles[0] < 10f) {
            tiltAngles[0] = 0f;
        }
    }

    /**
     * Fills slot 1 for height mode without writing distances[1]. For distanceUnit 2 the height is
     * divided by 3 before formatting, matching the division formatDistance applies for yards.
     */
    protected void updateHeight(float azimuthValue, float pitchValue, float tiltValue, float heightValue) {
        // Pitch outside 10..170 freezes the second point at the limit. The first point's azimuth
        // is reused and the tilt is set to level for the current layout, with MAX or MIN shown
        // instead of a value.
        if (pitchValue > 170f) {
            azimuths[1] = azimuths[0];
            pitchAngles[1] = 170f;
            tiltAngles[1] = isHorizontal ? 90 : 0;
            valueText = "MAX";
        } else if (pitchValue < 10f) {
            azimuths[1] = azimuths[0];
            pitchAngles[1] = 10f;
            tiltAngles[1] = isHorizontal ? 90 : 0;
            valueText = "MIN";
        } else {
            azimuths[1] = azimuthValue;
            pitchAngles[1] = pitchValue;
            tiltAngles[1] = tiltValue;
            // Only the in-range path gets the tablet shift; the clamped paths above set the tilt
            // directly to 0 or 90.
            if (SmartMeasure.isTablet) {
                tiltAngles[1] = tiltAngles[1] - 90;
            }
            if (SmartMeasure.distanceUnit == 2) {
                valueText = formatLength(heightValue / 3);
            } else {
                valueText = formatLength(heightValue);
            }
        }
    }

    /**
     * Unit 0 gives one decimal. Other units truncate magnitudes of 100 or more to an integer, and
     * anything else goes through formatFraction, with negatives below -1/16 getting a leading
     * minus on the magnitude. Example: 12.3 gives "12 ¼", and -0.5 gives "-" plus " ½", which is
     * "- ½".
     */
    private String formatLength(float value) {

        if (SmartMeasure.distanceUnit == 0) return AppUtils.oneDecimalFormat.format(value);

        if (value >= 100 || value <= -100) {
            return Integer.toString((int) value);
        } else if (value < -1f / 16) {
            return "-" + formatFraction(-value);
        } else {
            return formatFraction(value);
        }
    }

    /**
     * Keeps zoomLevel within 0..AppUtils.defaultLimit by ignoring out-of-range requests. For
     * example, zooming out at level 0 calls setZoom(-1), which returns without change. -99 passes
     * through to Preview.setZoom and leaves zoomLevel as it is.
     */
    private void setZoom(int value) {
        if (!previewOn) return;

        if (value > AppUtils.defaultLimit) return;

        if (value < 0 && value > -99) return;  // -99 only refreshes the zoom

        // -99 reapplies the current zoom without changing the stored level.
        if (value != -99) zoomLevel = value;

        Preview.setZoom(value);
    }

    /**
     * Returns the caption and writes the number into distanceText as a side effect. For units 1
     * and 2 the input is treated as feet (divided by 3 for yards and 5280 for miles). Example:
     * unit 2 with 10 gives 3.33 yd, so distanceText is "3 ⅜". A unit outside 0..2 returns "" and
     * leaves distanceText unchanged; -1 returns "" before any change.
     */
    private String formatDistance(float value) {
        String stringValue = "";

        if (value == -1f) {
            return "";
        }

        if (SmartMeasure.distanceUnit == 1) {        // foot
            // Below 300 feet is shown in eighths; up to 2640 feet in yards with one decimal;
            // beyond that in miles with two.
            if (value < 300f) {
                distanceText = formatFraction(value);
                stringValue = context.getString(R.string.distance) + " (ft)";
            } else if (value < 2640F) {
                distanceText = AppUtils.oneDecimalFormat.format(value / 3F);
                stringValue = context.getString(R.string.distance) + " (yd)";
            } else {
                distanceText = AppUtils.twoDecimalFormat.format(value / 5280F);
                stringValue = context.getString(R.string.distance) + " (mile)";
            }
        } else if (SmartMeasure.distanceUnit == 2) {  // yd
            if (value < 300f) {
                distanceText = formatFraction(value / 3F);
                stringValue = context.getString(R.string.distance) + " (yd)";
            } else if (value < 2640F) {
                distanceText = AppUtils.oneDecimalFormat.format(value / 3F);
                stringValue = context.getString(R.string.distance) + " (yd)";
            } else {
                distanceText = AppUtils.twoDecimalFormat.format(value / 5280F);
                stringValue = context.getString(R.string.distance) + " (mile)";
            }
        } else if (SmartMeasure.distanceUnit == 0) {    // meter
            // Metric switches to kilometres with two decimals at 500, so 1234 gives distanceText
            // "1.23" with caption (km).
            if (value < 500f) {
                distanceText = AppUtils.oneDecimalFormat.format(value);
                stringValue = context.getString(R.string.distance) + " (m)";
            } else {
                distanceText = AppUtils.twoDecimalFormat.format(value / 1000f);
                stringValue = context.getString(R.string.distance) + " (km)";
            }
        }

        return stringValue;
    }

    /**
     * Rounds the fraction to the nearest eighth, with boundaries on odd sixteenths. The integer
     * part is omitted when zero, so 0.5 gives " ½" with a leading space that onDraw's centring
     * relies on. A fraction of 15/16 or more rounds up (2.95 gives "3"), and at most 1/16 drops it
     * (4.03 gives "4"). Callers pass non-negative values; a negative input gives "0" or "N/A".
     */
    private String formatFraction(float value) {

        int iValue = (int) value;
        String stringValue = "";
        float dValue;

        if (iValue > 0) stringValue = Integer.toString(iValue);

        dValue = value - iValue;

        // A fraction exactly on a boundary joins the lower bucket, for example exactly 3/16
        // becomes ⅛.
        if (dValue > 1f / 16 && dValue <= 3f / 16) {
            return stringValue + " ⅛";
        } else if (dValue > 3f / 16 && dValue <= 5f / 16) {
            return stringValue + " ¼";
        } else if (dValue > 5f / 16 && dValue <= 7f / 16) {
            return stringValue + " ⅜";
        } else if (dValue > 7f / 16 && dValue <= 9f / 16) {
            return stringValue + " ½";
        } else if (dValue > 9f / 16 && dValue <= 11f / 16) {
            return stringValue + " ⅝";
        } else if (dValue > 11f / 16 && dValue <= 13f / 16) {
            return stringValue + " ¾";
        } else if (dValue > 13f / 16 && dValue <= 15f / 16) {
            return stringValue + " ⅞";
        } else if (dValue >= 15f / 16) {
            return iValue + 1 + "";
        } else if (iValue >= 0 && dValue <= 1f / 16) {
            if (value < 1) return "0";
            return Integer.toString(iValue);
        } else {
            return "N/A";
        }
    }

    /**
     * Works on the tilt of the current slot. Within 15 degrees of 90 (75 to 105 exclusive) the
     * view is horizontal, in the bands 50 to 75 and 105 to 130 the previous state is kept, and
     * elsewhere it is vertical. Example: tilt 80 sets horizontal, a later 70 keeps it, and 45
     * clears it.
     */
    private void updateHorizontal() {
        // keep the current orientation inside the hysteresis bands
        if ((tiltAngles[OrientationSensor.orientationIndex / 2] < 75) && (tiltAngles[OrientationSensor.orientationIndex / 2] > 50)) {
            return;
        } else if ((tiltAngles[OrientationSensor.orientationIndex / 2] > 105) && (tiltAngles[OrientationSensor.orientationIndex / 2] < 130)) {
            return;
        } else if (Math.abs(tiltAngles[OrientationSensor.orientationIndex / 2] - 90F) < 15f) {
            isHorizontal = true;
        } else {
            isHorizontal = false;
        }
    }

    /**
     * Negative bearings get 360 added and are truncated to whole degrees, then split into sixteen
     * 22.5-degree sectors taken in pairs. N therefore covers 337.5 to 22.5, NE 22.5 to 67.5, and
     * so on. Example: -30 becomes 330, sector 14, giving "330˚NW". A bearing of 360 or more lands
     * in the default case and has no letters.
     */
    private String formatBearing(float bearingValue) {
        int bearing = (int) (bearingValue >= 0 ? bearingValue : bearingValue + 360);
        String direction;

        switch ((int) (bearing / 22.5F)) {
            case 0:
            case 15:
                direction = "N";
                break;
            case 1:
            case 2:
                direction = "NE";
                break;
            case 3:
            case 4:
                direction = "E";
                break;
            case 5:
            case 6:
                direction = "SE";
                break;
            case 7:
            case 8:
                direction = "S";
                break;
            case 9:
            case 10:
                direction = "SW";
                break;
            case 11:
            case 12:
                direction = "W";
                break;
            case 13:
            case 14:
                direction = "NW";
                break;
            default:
                direction = "";
                break;
        }
        bearingString = direction;

        return bearing + "\u02da" + bearingString;
    }

    /**
     * Resolves colours, the fixed message slots and all bitmaps once, and registers the view as
     * its own touch and long-click listener. Being focusable lets onKeyDown receive the volume
     * keys. The mode-dependent message slots stay null until the first layout pass in onDraw.
     */
    public MeasureView(Context context, AttributeSet set) {
        super(context, set);
        this.context = context;

        Resources r = this.getResources();
        maskColor = r.getColor(R.color.mask_color);
        frameColor = r.getColor(R.color.frame_color);
        greenColor = r.getColor(R.color.green_color);
        whiteColor = r.getColor(R.color.white_color);
        orangeColor = r.getColor(R.color.orange_color);
        blackColor = r.getColor(R.color.black_color);

        modeMent1 = new String[4];
        modeMent1[3] = this.context.getString(R.string.view_msg31);
        modeMent2 = new String[4];
        modeMent2[3] = this.context.getString(R.string.view_msg32);
        buttonMent = new String[4];
        buttonMent[0] = this.context.getString(R.string.shutter_msg0);
        buttonMent[1] = this.context.getString(R.string.shutter_msg1);
        buttonMent[3] = this.context.getString(R.string.shutter_msg3);

        crossBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.cross_measure);
        shutterImage = BitmapFactory.decodeResource(getResources(), R.drawable.measure_shutter1);

        heightButton = BitmapFactory.decodeResource(getResources(), R.drawable.button_height);
        widthButton = BitmapFactory.decodeResource(getResources(), R.drawable.button_width);
        areaButton = BitmapFactory.decodeResource(getResources(), R.drawable.button_area);
        modeButton = heightButton;

        zoomInIcon = BitmapFactory.decodeResource(getResources(), R.drawable.zoom_in);
        zoomOutIcon = BitmapFactory.decodeResource(getResources(), R.drawable.zoom_out);
        zoomInNoIcon = BitmapFactory.decodeResource(getResources(), R.drawable.zoom_in_no);
        zoomOutNoIcon = BitmapFactory.decodeResource(getResources(), R.drawable.zoom_out_no);

        this.setOnTouchListener(this);
        this.setOnLongClickListener(this);
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
    }

    /**
     * The layout block runs inside drawing because the view only has a size from getWidth and
     * getHeight once it has been laid out; needLayout keeps it to one pass until resetShutter sets
     * it again. After layout, each frame draws, in order, the mask, frame, guides, icons, dial
     * with plotted points, and texts.
     */
    @Override
    public void onDraw(Canvas canvas) {
        if (needLayout) {
            longSide = Math.max(this.getWidth(), this.getHeight());
            shortSide = Math.min(this.getWidth(), this.getHeight());
            topSpace = AppUtils.getButtonSize(this.context, true);

            if (SmartMeasure.deviceWidth > 1) {
                // Example: longSide 1920 and deviceWidth 120 give 16 pixels per millimetre,
                // replacing the ydpi estimate.
                pixelsPerMm = Math.max(longSide, shortSide) / SmartMeasure.deviceWidth;
            }

            // The bigger layout is used when deviceWidth exceeds 170, or on a tablet when it
            // exceeds 150, or on a tablet with no width (0 or less) but at least 1280 pixels on
            // the long side at 160 dpi or lower.
            if (SmartMeasure.deviceWidth > 170f || (SmartMeasure.isTablet && (SmartMeasure.deviceWidth > 150f || (SmartMeasure.deviceWidth <= 0 && longSide >= 1280 && dpi <= 160)))) {
                // bigger view
                scale = 1.7f;
                margin = pixelsPerMm * 4f * scale;
                // The frame is 58 percent of the short side and sits topSpace / 3 higher; on 1080
                // pixels it is 626 square.
                int frameSize = (int) (shortSide * 0.58f);
                rectFocus.set((longSide - frameSize) / 2, (shortSide - frameSize) / 2 - topSpace / 3, (longSide + frameSize) / 2, (shortSide + frameSize) / 2);
                dialY = (int) (topSpace + margin);
            } else {
                // The frame is two thirds of the short side; on 1920x1080 it is 720 wide with its
                // left edge at 600 and its top at topSpace.
                int frameSize = (int) (shortSide * 2F / 3);
                rectFocus.set((longSide - frameSize) / 2, topSpace, (longSide + frameSize) / 2, (shortSide + frameSize) / 2);
                dialY = topSpace;
            }
            fovScale = SmartMeasure.cameraAngle * 2 / 3;
            textSpace = topSpace / 4;
            // Example with longSide 1920, shortSide 1080, topSpace 120, 16 px/mm and scale 1. The
            // first value is 200, then 480 - 200 - 89.6 = 190.4. Its diameter, 380.8, exceeds
            // 1920/6 = 320, so the radius becomes (190.4 + 320) / 3, about 170.1, and is then
            // raised to half the shutter height if smaller.
            dialRadius = (shortSide + topSpace) / 6;
            dialRadius = longSide / 4 - dialRadius - pixelsPerMm * 5.6F * scale;
            if ((dialRadius * 2) > (longSide / 6)) dialRadius = (dialRadius + longSide * 2 / 12) / 3;
            if ((dialRadius * 2) < shutterImage.getHeight()) dialRadius = shutterImage.getHeight() / 2;
            // On very small screens the level gauge is switched off, along with the level check in
            // advanceShutter.
            if (longSide <= 320) checkAutoLevel = false;

            // Each mode sets its button, caption with unit, explanation lines for steps 0 to 2 and
            // the step 2 shutter caption; a mode outside 0..2 keeps the earlier values.
            switch (SmartMeasure.secondMeasureMode) {
                case 0:
                    modeButton = heightButton;
                    measureLabel = context.getString(R.string.height);
                    switch (SmartMeasure.distanceUnit) {
                        case 0:
                            areaLabel = measureLabel + " (m)";      // meter
                            break;
                        case 1:
                            areaLabel = measureLabel + " (ft)";     // foot
                            break;
                        case 2:
                            areaLabel = measureLabel + " (yd)";     // yard
                            break;
                    }

                    modeMent1[0] = context.getString(R.string.view_msg01_0);
                    modeMent1[1] = context.getString(R.string.view_msg11_0);
                    modeMent1[2] = context.getString(R.string.view_msg21_0);
                    modeMent2[0] = context.getString(R.string.view_msg02_0);
                    modeMent2[1] = context.getString(R.string.view_msg12_0);
                    modeMent2[2] = context.getString(R.string.view_msg22_0);
                    buttonMent[2] = context.getString(R.string.shutter_msg2_0);
                    break;
                case 1:
                    modeButton = widthButton;
                    measureLabel = context.getString(R.string.width);
                    switch (SmartMeasure.distanceUnit) {
                        case 0:
                            areaLabel = measureLabel + " (m)";      // meter
                            break;
                        case 1:
                            areaLabel = measureLabel + " (ft)";     // foot
                            break;
                        case 2:
                            areaLabel = measureLabel + " (yd)";     // yard
                            break;
                    }

                    modeMent1[0] = context.getString(R.string.view_msg01_1);
                    modeMent1[1] = context.getString(R.string.view_msg11_1);
                    modeMent1[2] = context.getString(R.string.view_msg21_1);
                    modeMent2[0] = context.getString(R.string.view_msg02_1);
                    modeMent2[1] = context.getString(R.string.view_msg12_1);
                    modeMent2[2] = context.getString(R.string.view_msg22_1);
                    buttonMent[2] = context.getString(R.string.shutter_msg2_1);
                    break;
                case 2:
                    modeButton = areaButton;
                    measureLabel = context.getString(R.string.area);
                    switch (SmartMeasure.distanceUnit) {
                        case 0:
                            areaLabel = measureLabel + " (m\u00B2)";      // meter
                            break;
                        case 1:
                            areaLabel = measureLabel + " (ft\u00B2)";     // foot
                            break;
                        case 2:
                            areaLabel = measureLabel + " (yd\u00B2)";     // yard
                            break;
                    }

                    modeMent1[0] = context.getString(R.string.view_msg01_2);
                    modeMent1[1] = context.getString(R.string.view_msg11_2);
                    modeMent1[2] = context.getString(R.string.view_msg21_2);
                    modeMent2[0] = context.getString(R.string.view_msg02_2);
                    modeMent2[1] = context.getString(R.string.view_msg12_2);
                    modeMent2[2] = context.getString(R.string.view_msg22_2);
                    buttonMent[2] = context.getString(R.string.shutter_msg2_2);
                    break;
            }

            previewOn = Preview.isZoomSupported();

            needLayout = false;
        }

        // isHorizontal is only recomputed in portrait mode; otherwise it keeps its last value.
        if (SmartMeasure.portrait) updateHorizontal();

        // Background mask around the focus frame
        paint.setColor(maskColor);
        // Four rectangles cover everything outside rectFocus; the right and bottom pieces start
        // one pixel past the frame edge.
        destRect.set(0, 0, longSide, rectFocus.top);
        canvas.drawRect(destRect, paint);
        destRect.set(0, rectFocus.top, rectFocus.left, rectFocus.bottom + 1);
        canvas.drawRect(destRect, paint);
        destRect.set(rectFocus.right + 1, rectFocus.top, longSide, rectFocus.bottom + 1);
        canvas.drawRect(destRect, paint);
        destRect.set(0, rectFocus.bottom + 1, longSide, shortSide);
        canvas.drawRect(destRect, paint);

        // Frame
        paint.setColor(frameColor);
        paint.setStrokeWidth(2f);
        paint.setStyle(Paint.Style.STROKE);
        destRect.set(rectFocus.left, rectFocus.top, rectFocus.right, rectFocus.bottom);
        canvas.drawRect(destRect, paint);

        paint.setStyle(Paint.Style.FILL);

        // Horizon guideline
        if (SmartMeasure.showHorizon) {
            float line = shortSide / 2;

            // Offset from the centre grows with the pitch's distance from 90, scaled by the field
            // of view, which shrinks 3.5 per zoom level. Example: pitch 80, fovScale 40, zoom 0
            // and short side 1080 give 540 - 10/40 * 720 = 360.
            line -= (90 - pitchAngles[OrientationSensor.orientationIndex / 2]) / (fovScale - zoomLevel * 3.5f) * shortSide * 2f / 3F;

            // Drawn only when it falls inside the view and the tilt is under 45 degrees; the line
            // runs 20 percent past both sides.
            if (line > 0 && line < shortSide && Math.abs(tiltAngles[OrientationSensor.orientationIndex / 2]) < 45F) canvas.drawLine(longSide * -0.2f, line, longSide * 1.2f, line, paint);
        }

        paint.setStrokeWidth(1f);

        // icons
        try {
            // focus cross
            canvas.drawBitmap(crossBitmap, (longSide - crossBitmap.getWidth()) / 2, (shortSide - crossBitmap.getHeight()) / 2, null);

            // The shutter column is centred at longSide * 3/4 + shortSide / 6; in the horizontal
            // layout the bitmap is turned -90 degrees around its own centre, so it stays in place.
            if (!isHorizontal) {
                canvas.drawBitmap(shutterImage, (longSide * 3 / 4 + shortSide / 6) - shutterImage.getWidth() / 2, shortSide - shutterImage.getHeight() - margin * 2, null);
            } else {
                canvas.save();
                canvas.rotate(-90f, (longSide * 3 / 4 + shortSide / 6), shortSide - shutterImage.getHeight() / 2 - margin * 2);
                canvas.drawBitmap(shutterImage, (longSide * 3 / 4 + shortSide / 6) - shutterImage.getWidth() / 2, shortSide - shutterImage.getHeight() - margin * 2, null);
                canvas.restore();
            }

            // The thumbnail sits at the top of the shutter column (below topSpace or at the dial
            // top) and gets a one-pixel outline; paint goes back to FILL afterwards.
            if (previewImage != null) {
                canvas.drawBitmap(previewImage, (longSide * 3 / 4 + shortSide / 6) - previewImage.getWidth() / 2, (isHorizontal ? topSpace : dialY + 1), null);
                paint.setStyle(Paint.Style.STROKE);
                canvas.drawRect((longSide * 3 / 4 + shortSide / 6) - previewImage.getWidth() / 2, (isHorizontal ? topSpace : dialY + 1), (longSide * 3 / 4 + shortSide / 6) + previewImage.getWidth() / 2, (isHorizontal ? topSpace : dialY + 1) + previewImage.getHeight(), paint);
                paint.setStyle(Paint.Style.FILL);
            }

            // The mode button shows only at step 1, where a tap on it moves to step 2.
            if (OrientationSensor.orientationIndex == 1) {
                if (!isHorizontal) {
                    canvas.drawBitmap(modeButton, longSide / 4 - shortSide / 6 - modeButton.getWidth() / 2, shortSide * 3 / 5 - modeButton.getHeight() / 2, null);
                } else {
                    canvas.save();
                    canvas.rotate(-90f, (longSide / 4 - shortSide / 6), shortSide * 5 / 6 - modeButton.getHeight() / 2);
                    canvas.drawBitmap(modeButton, (longSide / 4 - shortSide / 6) - modeButton.getWidth() / 2, shortSide * 5 / 6 - modeButton.getHeight(), null);
                    canvas.restore();
                }
            }

        } catch (NullPointerException e) {
            // A missing bitmap is logged, and the rest of the frame is still drawn.
            e.printStackTrace();
        }

        // Level guideline
        if (SmartMeasure.showLevel && checkAutoLevel) {

            // In portrait, a green band 4 mm tall spans the middle half of the frame bottom. The
            // bubble moves left by (frame width - 6 mm - 4) / 100 pixels per degree of tilt,
            // clamped to ±25. Example: a 720-pixel frame at 16 px/mm gives 6.2 px per degree, so a
            // tilt of 10 puts it 62 px left of centre.
            if (!isHorizontal) {
                paint.setColor(greenColor);
                destRect.set((rectFocus.left * 3 + rectFocus.right) / 4, (int) (rectFocus.bottom - pixelsPerMm * 4f * scale), (rectFocus.right * 3 + rectFocus.left) / 4, rectFocus.bottom);
                canvas.drawRect(destRect, paint);

                paint.setColor(frameColor);
                float level = tiltAngles[OrientationSensor.orientationIndex / 2] > 25 ? 25 : tiltAngles[OrientationSensor.orientationIndex / 2] < -25 ? -25 : tiltAngles[OrientationSensor.orientationIndex / 2];
                float offset = (rectFocus.right - rectFocus.left - 6 * pixelsPerMm - 4) / 100 * level;

                canvas.drawCircle(longSide / 2 - offset, rectFocus.bottom - pixelsPerMm * 2f * scale, pixelsPerMm * 1.5f * scale, paint);
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(blackColor);
                canvas.drawCircle(longSide / 2 - offset, rectFocus.bottom - pixelsPerMm * 2f * scale, pixelsPerMm * 1.5f * scale, paint);

                // Two pairs of tick lines at ±3.5 mm from the centre, with the second of each pair
                // 5 * scale pixels further out, mark the level zone.
                canvas.drawLine(longSide / 2 - (pixelsPerMm * 3.5f * scale), rectFocus.bottom - pixelsPerMm * 4f * scale, longSide / 2 - (pixelsPerMm * 3.5f * scale), rectFocus.bottom, paint);
                canvas.drawLine(longSide / 2 - (pixelsPerMm * 3.5f * scale) - (scale * 5f), rectFocus.bottom - pixelsPerMm * 4f * scale, longSide / 2 - (pixelsPerMm * 3.5f * scale) - (scale * 5f), rectFocus.bottom, paint);
                canvas.drawLine((pixelsPerMm * 3.5f * scale) + longSide / 2, rectFocus.bottom - pixelsPerMm * 4f * scale, (pixelsPerMm * 3.5f * scale) + longSide / 2, rectFocus.bottom, paint);
                canvas.drawLine((pixelsPerMm * 3.5f * scale) + longSide / 2 + (scale * 5f), rectFocus.bottom - pixelsPerMm * 4f * scale, (scale * 5f) + ((pixelsPerMm * 3.5f * scale) + longSide / 2), rectFocus.bottom, paint);
            } else {
                // The horizontal layout puts the gauge on the frame's right edge and measures the
                // tilt from 90, clamped to 65..115.
                paint.setColor(greenColor);
                destRect.set((int) (rectFocus.right - pixelsPerMm * 4f * scale), (rectFocus.top * 3 + rectFocus.bottom) / 4, rectFocus.right, (rectFocus.bottom * 3 + rectFocus.top) / 4);
                canvas.drawRect(destRect, paint);

                paint.setColor(frameColor);
                float level = 90 - (tiltAngles[OrientationSensor.orientationIndex / 2] > 115 ? 115 : tiltAngles[OrientationSensor.orientationIndex / 2] < 65 ? 65 : tiltAngles[OrientationSensor.orientationIndex / 2]);
                float offset = (rectFocus.right - rectFocus.left - 6 * pixelsPerMm - 4) * level / 100;
                canvas.drawCircle(rectFocus.right - pixelsPerMm * 2f * scale, shortSide / 2 - offset, pixelsPerMm * 1.5f * scale, paint);
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(blackColor);
                canvas.drawCircle(rectFocus.right - pixelsPerMm * 2f * scale, shortSide / 2 - offset, pixelsPerMm * 1.5f * scale, paint);

                paint.setColor(blackColor);
                canvas.drawLine(rectFocus.right - pixelsPerMm * 4f * scale, shortSide / 2 - (pixelsPerMm * 3.5f * scale), rectFocus.right, shortSide / 2 - (pixelsPerMm * 3.5f * scale), paint);
                canvas.drawLine(rectFocus.right - pixelsPerMm * 4f * scale, shortSide / 2 - (pixelsPerMm * 3.5f * scale) - (scale * 5f), rectFocus.right, shortSide / 2 - (pixelsPerMm * 3.5f * scale) - (scale * 5f), paint);
                canvas.drawLine(rectFocus.right - pixelsPerMm * 4f * scale, shortSide / 2 + (pixelsPerMm * 3.5f * scale), rectFocus.right, (pixelsPerMm * 3.5f * scale) + shortSide / 2, paint);
                canvas.drawLine(rectFocus.right - pixelsPerMm * 4f * scale, (scale * 5f) + ((pixelsPerMm * 3.5f * scale) + shortSide / 2), rectFocus.right, (scale * 5f) + ((pixelsPerMm * 3.5f * scale) + shortSide / 2), paint);
                paint.setStyle(Paint.Style.STROKE);
            }
            // Both branches leave the paint in STROKE style, so this outlines the band in the mask
            // colour rather than covering it.
            paint.setColor(maskColor);
            canvas.drawRect(destRect, paint);
            paint.setStyle(Paint.Style.FILL);
        }

        // Outer ring & Ring
        paint.setColor(maskColor);
        // The dial centre is at (longSide/4 - shortSide/6, dialY + dialRadius); rings at full, two
        // thirds and one third of the radius mark every 30 degrees of pitch, since a point's
        // radius is pitch / 90 of the dial.
        canvas.drawCircle((longSide / 4 - shortSide / 6), dialY + dialRadius, dialRadius, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(frameColor);
        paint.setStrokeWidth(2f);
        canvas.drawCircle((longSide / 4 - shortSide / 6), dialY + dialRadius, dialRadius, paint);
        paint.setStrokeWidth(1.5f);
        canvas.drawCircle((longSide / 4 - shortSide / 6), dialY + dialRadius, dialRadius * 2 / 3, paint);
        paint.setStrokeWidth(1.0f);
        canvas.drawCircle((longSide / 4 - shortSide / 6), dialY + dialRadius, dialRadius / 3, paint);
        canvas.drawLine(longSide / 4 - shortSide / 6 - dialRadius, dialY + dialRadius, longSide / 4 - shortSide / 6 + dialRadius, dialY + dialRadius, paint);
        canvas.drawLine(longSide / 4 - shortSide / 6, dialY, longSide / 4 - shortSide / 6, dialRadius * 2 + dialY, paint);
        paint.setStyle(Paint.Style.FILL);

        // The bearing comes from the azimuth of the slot currently being measured.
        bearingString = formatBearing(azimuths[OrientationSensor.orientationIndex / 2]);

        // Bearing text is one 26th of the short side.
        paint.setTextSize(shortSide / 26f);

        // In the horizontal layout the bearing and the dial plot are rotated -90 degrees about the
        // dial centre; the matching restore comes after the mode switch.
        if (isHorizontal) {
            canvas.save();
            canvas.rotate(-90f, (longSide / 4 - shortSide / 6), dialY + dialRadius);
        }

        canvas.drawText(bearingString, (longSide / 4 - shortSide / 6) - (paint.measureText(bearingString) / 2), dialY - pixelsPerMm, paint);
        paint.setColor(orangeColor);

        // Clamps the stored pitch itself, so later readers also see it within ±90 and the point
        // cannot leave the dial.
        if (pitchAngles[0] > 90f) pitchAngles[0] = 90f;
        else if (pitchAngles[0] < -90f) pitchAngles[0] = -90f;

        switch (SmartMeasure.secondMeasureMode) {
            case 0:
                // Polar position on the dial: the angle is azimuth and the radius is dialRadius *
                // pitch / 90. Example: azimuth 90 and pitch 45 put the point half a radius right of
                // centre.
                pointX1 = (float) (Math.sin(Math.toRadians(azimuths[OrientationSensor.orientationIndex / 2])) * (dialRadius * pitchAngles[0] / 90f) + (longSide / 4 - shortSide / 6));
                pointY1 = (float) ((dialY + dialRadius) - Math.cos(Math.toRadians(azimuths[OrientationSensor.orientationIndex / 2])) * (dialRadius * pitchAngles[0] / 90f));

                // From step 2 on, height mode draws a bar straight up from the first point by
                // (pitch1 - pitch0) * dialRadius / 90, stopped at the view top. Example: pitches
                // 45 and 75 with radius 170 give a 56.7-pixel bar. Height mode does not clamp
                // pitchAngles[1], which can reach 170.
                if (OrientationSensor.orientationIndex >= 2) {
                    pointY2 = pointY1 - (pitchAngles[1] - pitchAngles[0]) * dialRadius / 90f;
                    if (pointY2 < 0) pointY2 = 0;

                    canvas.drawRect(pointX1 - pixelsPerMm * 2f / 3f, Math.min(pointY1, pointY2), pixelsPerMm * 2f / 3f + pointX1, Math.max(pointY1, pointY2), paint);
                } else {
                    canvas.drawCircle(pointX1, pointY1, pixelsPerMm * 2f / 3f * scale, paint);
                }
                canvas.drawLine(longSide / 4 - shortSide / 6, dialY + dialRadius, pointX1, pointY1, paint);
                break;
            case 1:
                // Width and area modes clamp the second pitch like the first and plot both points
                // from their own slots.
                if (pitchAngles[1] > 90f) pitchAngles[1] = 90f;
                else if (pitchAngles[1] < -90f) pitchAngles[1] = -90f;

                pointX1 = (float) (Math.sin(Math.toRadians(azimuths[0])) * (dialRadius * pitchAngles[0] / 90f) + (longSide / 4 - shortSide / 6));
                pointY1 = (float) ((dialY + dialRadius) - Math.cos(Math.toRadians(azimuths[0])) * (dialRadius * pitchAngles[0] / 90f));

                // After the second capture step, a 4-pixel line joins the two points and a thin
                // spoke runs from the centre to the second point.
                if (OrientationSensor.orientationIndex >= 2) {
                    pointX2 = (float) (Math.sin(Math.toRadians(azimuths[1])) * (dialRadius * pitchAngles[1] / 90f) + (longSide / 4 - shortSide / 6));
                    pointY2 = (float) ((dialY + dialRadius) - Math.cos(Math.toRadians(azimuths[1])) * (dialRadius * pitchAngles[1] / 90f));
                    paint.setStrokeWidth(4);
                    canvas.drawLine(pointX1, pointY1, pointX2, pointY2, paint);
                    paint.setStrokeWidth(1);
                    canvas.drawLine((longSide / 4 - shortSide / 6), dialY + dialRadius, pointX2, pointY2, paint);
                } else {
                    canvas.drawCircle(pointX1, pointY1, pixelsPerMm * 2f / 3f * scale, paint);
                }
                canvas.drawLine(longSide / 4 - shortSide / 6, dialY + dialRadius, pointX1, pointY1, paint);
                break;
            case 2:
                if (pitchAngles[1] > 90f) pitchAngles[1] = 90f;
                else if (pitchAngles[1] < -90f) pitchAngles[1] = -90f;

                pointX1 = (float) (Math.sin(Math.toRadians(azimuths[0])) * (dialRadius * pitchAngles[0] / 90f) + (longSide / 4 - shortSide / 6));
                pointY1 = (float) ((dialY + dialRadius) - Math.cos(Math.toRadians(azimuths[0])) * (dialRadius * pitchAngles[0] / 90f));

                if (OrientationSensor.orientationIndex >= 2) {
                    pointX2 = (float) (Math.sin(Math.toRadians(azimuths[1])) * (dialRadius * pitchAngles[1] / 90f) + (longSide / 4 - shortSide / 6));
                    pointY2 = (float) ((dialY + dialRadius) - Math.cos(Math.toRadians(azimuths[1])) * (dialRadius * pitchAngles[1] / 90f));

                    // parallelogram spanned by both points, relative to the dial centre
                    float ax = pointX1 - (longSide / 4 - shortSide / 6);
                    float ay = pointY1 - (dialY + dialRadius);
                    float bx = pointX2 - (longSide / 4 - shortSide / 6);
                    float by = pointY2 - (dialY + dialRadius);
                    // offset is the foot of the perpendicular from the dial centre to the line
                    // through both points. The path A, B, B - offset, A - offset is therefore a
                    // rectangle with one side on AB and the opposite side through the centre.
                    // Example: A = (0, -100) and B = (100, -100) give offset (0, -100), so the
                    // corners are A, B, (100, 0) and (0, 0). The path is filled because the style
                    // is FILL.
                    float dy = ay - by;
                    float crossB = bx * ay;
                    float crossA = ax * by;
                    float dx = ax - bx;
                    float lengthSquare = dy * dy + dx * dx;
                    float offsetX = (crossB - crossA) * dy / lengthSquare;
                    float offsetY = (crossA - crossB) * dx / lengthSquare;

                    pathXY.reset();
                    pathXY.moveTo(pointX1, pointY1);
                    pathXY.lineTo(pointX2, pointY2);
                    pathXY.lineTo(longSide / 4 - shortSide / 6 - offsetX + bx, dialY + dialRadius - offsetY + by);
                    pathXY.lineTo(ax - offsetX + (longSide / 4 - shortSide / 6), dialY + dialRadius + (ay - offsetY));
                    pathXY.lineTo(pointX1, pointY1);
                    canvas.drawPath(pathXY, paint);
                    canvas.drawLine(longSide / 4 - shortSide / 6, dialY + dialRadius, longSide / 4 - shortSide / 6 - offsetX + bx, dialY + dialRadius - offsetY + by, paint);
                } else {
                    canvas.drawCircle(pointX1, pointY1, pixelsPerMm * 2f / 3f * scale, paint);
                    canvas.drawLine(longSide / 4 - shortSide / 6, dialY + dialRadius, pointX1, pointY1, paint);
                }
                break;
        }

        if (isHorizontal) {
            canvas.restore();
        }

        paint.setColor(whiteColor);

        // Portrait text puts the step caption under the shutter, optional explanation lines
        // centred near the bottom, and the h, H and h+H values at the left margin.
        if (!isHorizontal) {
            paint.setTextSize(shortSide / 24f);

            canvas.drawText(buttonMent[OrientationSensor.orientationIndex], (longSide * 3 / 4 + shortSide / 6) - paint.measureText(buttonMent[OrientationSensor.orientationIndex]) / 2, shortSide - margin, paint);
            if (SmartMeasure.showExplain) {
                paint.setColor(orangeColor);
                paint.setTextSize(shortSide / 22f);
                canvas.drawText(modeMent1[OrientationSensor.orientationIndex], (longSide / 2) - paint.measureText(modeMent1[OrientationSensor.orientationIndex]) / 2, shortSide * 8 / 9, paint);
                canvas.drawText(modeMent2[OrientationSensor.orientationIndex], (longSide / 2) - paint.measureText(modeMent2[OrientationSensor.orientationIndex]) / 2, shortSide * 17 / 18, paint);
            }

            paint.setColor(whiteColor);
            paint.setTextSize(shortSide / 20f);

            canvas.drawText("h : " + AppUtils.oneDecimalFormat.format(lowerValue), margin, shortSide * 15 / 18, paint);

            // The H line turns the frame colour when levelCheck is false; the next statement
            // returns the colour to white for h+H.
            if (!levelCheck) paint.setColor(frameColor);
            canvas.drawText(("H : " + AppUtils.oneDecimalFormat.format(highValue)), margin, shortSide * 16 / 18, paint);

            if (!levelCheck) paint.setColor(whiteColor);

            canvas.drawText(("h+H = " + AppUtils.oneDecimalFormat.format(totalValue)), margin, shortSide * 17 / 18, paint);

        } else {
            canvas.save();
            canvas.rotate(-90f, (longSide * 3 / 4 + shortSide / 6), shortSide - shutterImage.getHeight() / 2 - margin * 2);
            paint.setTextSize(shortSide / 24f);
            canvas.drawText(buttonMent[OrientationSensor.orientationIndex], (longSide * 3 / 4 + shortSide / 6) - paint.measureText(buttonMent[OrientationSensor.orientationIndex]) / 2, shortSide - margin, paint);
            canvas.restore();
        }

        if (!isHorizontal) {
            paint.setTextSize(shortSide / 18f);
            // The distance caption sits over the shutter column. The value caption over the dial
            // column is hidden at step 1 and, in height mode, at step 0 as well.
            canvas.drawText(distanceLabel, (longSide * 3 / 4 + shortSide / 6) - paint.measureText(distanceLabel) / 2, shortSide * 19 / 36 - longSide / 24 + textSpace, paint);
            if (OrientationSensor.orientationIndex != 1 && (OrientationSensor.orientationIndex > 0 || SmartMeasure.secondMeasureMode != 0)) {
                canvas.drawText(areaLabel, (longSide / 4 - shortSide / 6) - paint.measureText(areaLabel) / 2, shortSide * 19 / 36 - longSide / 24 + textSpace, paint);
            }
            // Readout size; on 1920x1080 it is (320 - 120) * 0.9 = 180.
            paint.setTextSize((longSide / 6 - shortSide / 9) * 0.9f);

            if (SmartMeasure.distanceUnit != 0
                    && (SmartMeasure.distanceUnit != 1 || !(distances[OrientationSensor.orientationIndex / 2] >= 300f))
                    && (SmartMeasure.distanceUnit != 2 || !(distances[OrientationSensor.orientationIndex / 2] >= 300f))) {
                // texts with a fraction are centred as if they had one
                String measuredDistance;
                // The centring width comes from the integer part plus "⅝" once the distance
                // reaches 15/16 of a unit, while the drawn text is still distanceText. Example:
                // 7.3 feet draws "7 ¼" but is centred as "7⅝". Below 15/16 the real text is
                // measured.
                if (SmartMeasure.distanceUnit == 2) {
                    if (!(distances[OrientationSensor.orientationIndex / 2] / 3F >= 15f / 16)) {
                        measuredDistance = distanceText;
                    } else {
                        measuredDistance = (int) (distances[OrientationSensor.orientationIndex / 2] / 3F) + "⅝";
                    }
                } else if (!(distances[OrientationSensor.orientationIndex / 2] >= 15f / 16)) {
                    measuredDistance = distanceText;
                } else {
                    measuredDistance = (int) distances[OrientationSensor.orientationIndex / 2] + "⅝";
                }
                canvas.drawText(distanceText, (longSide * 3 / 4 + shortSide / 6) - paint.measureText(measuredDistance) / 2, longSide / 8 + shortSide * 15 / 37 + textSpace, paint);

                if (OrientationSensor.orientationIndex >= 2) {
                    String measuredValue;
                    // A fraction like "12 ¼" is measured as "12⅝" by dropping the space and glyph.
                    // Area values, markers, texts of three or more characters and "0" are measured
                    // as they are, and other short whole numbers such as "7" get "⅝" appended.
                    if (valueText.contains(" ")) {
                        measuredValue = valueText.substring(0, valueText.length() - 2) + "⅝";
                    } else if (SmartMeasure.secondMeasureMode == 2 || valueText.equals("MAX") || valueText.equals("MIN")
                            || valueText.length() >= 3) {
                        measuredValue = valueText;
                    } else if (valueText.equals("0")) {
                        measuredValue = "0";
                    } else {
                        measuredValue = valueText + "⅝";
                    }
                    canvas.drawText(valueText, (longSide / 4 - shortSide / 6) - paint.measureText(measuredValue) / 2, longSide / 8 + shortSide * 15 / 37 + textSpace, paint);
                }
            } else {
                // Metric readings and imperial distances of 300 feet or more are centred on their
                // real text.
                canvas.drawText(distanceText, (longSide * 3 / 4 + shortSide / 6) - paint.measureText(distanceText) / 2, longSide / 8 + shortSide * 15 / 37 + textSpace, paint);
                if (OrientationSensor.orientationIndex >= 2) {
                    canvas.drawText(valueText, (longSide / 4 - shortSide / 6) - paint.measureText(valueText) / 2, longSide / 8 + shortSide * 15 / 37 + textSpace, paint);
                }
            }

            // blinking warning when nothing is aimed at
            if (distanceText.equals("MAX") && System.currentTimeMillis() / 500L % 2L == 0L) {
                paint.setTextSize(shortSide / 24f);
                paint.setColor(Color.RED);
                String noAim = this.context.getString(R.string.noaim_msg);
                canvas.drawText(noAim, (longSide - paint.measureText(noAim)) / 2f, longSide / 8 + shortSide * 15 / 36 + textSpace, paint);
            }
        } else {
            // The horizontal layout rotates the distance block and the value block about separate
            // pivots, adds no textSpace, and omits the h/H lines and explanation texts.
            canvas.save();
            canvas.rotate(-90f, longSide * 3 / 4 + (shortSide / 6), shortSide * 19 / 36);
            paint.setTextSize(shortSide / 18f);
            canvas.drawText(distanceLabel, (longSide * 3 / 4 + shortSide / 6) - (paint.measureText(distanceLabel) / 2), shortSide * 19 / 36 - longSide / 24, paint);
            paint.setTextSize((longSide / 6 - shortSide / 9) * 0.9f);
            canvas.drawText(distanceText, (longSide * 3 / 4 + shortSide / 6) - (paint.measureText(distanceText) / 2), longSide / 8 + shortSide * 15 / 37, paint);
            canvas.restore();

            canvas.save();
            canvas.rotate(-90f, longSide / 4 - shortSide / 6, shortSide * 25 / 36);
            paint.setTextSize(shortSide / 18f);
            if (OrientationSensor.orientationIndex != 1 && (OrientationSensor.orientationIndex > 0 || SmartMeasure.secondMeasureMode != 0)) {
                canvas.drawText(areaLabel, (longSide / 4 - shortSide / 5) - (paint.measureText(areaLabel) / 2), shortSide * 25 / 36 - longSide / 24, paint);
            }
            if (OrientationSensor.orientationIndex >= 2) {
                paint.setTextSize((longSide / 6 - shortSide / 9) * 0.9f);
                canvas.drawText(valueText, (longSide / 4 - shortSide / 5) - (paint.measureText(valueText) / 2), longSide / 8 + shortSide * 21 / 37, paint);
            }
            canvas.restore();
        }

        // Zoom button
        if (previewOn && zoomMode) {
            if (zoomLevel == 0) canvas.drawBitmap(zoomOutNoIcon, longSide / 2 - zoomOutNoIcon.getWidth() + 1, rectFocus.top, null);
            else canvas.drawBitmap(zoomOutIcon, longSide / 2 - zoomOutIcon.getWidth() + 1, rectFocus.top, null);

            if (zoomLevel == AppUtils.defaultLimit) canvas.drawBitmap(zoomInNoIcon, longSide / 2, rectFocus.top, null);
            else canvas.drawBitmap(zoomInIcon, longSide / 2, rectFocus.top, null);
        }
    }

    /**
     * Only ACTION_DOWN acts, and only while the static isShutter is true; the checks run one after
     * another on the same tap and see any step change made by an earlier one. Steps move 0 to 1
     * (first capture), 1 back to 0 (cancel), 1 to 2 (mode button), 2 to 3 (second capture) and 3
     * back to 0.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        clickX = (int) event.getX();
        clickY = (int) event.getY();

        if (action == MotionEvent.ACTION_DOWN) {
            if (isShutter) {
                // shutter button
                if (clickX > (longSide * 3 / 4 + shortSide / 6) - shutterImage.getWidth() / 2 && clickX < (longSide * 3 / 4 + shortSide / 6) + shutterImage.getWidth() / 2) {
                    if (clickY > (int) (shortSide - shutterImage.getHeight() - 2.3 * margin) && clickY < (int) (shortSide - margin * 1.7)) {
                        // The counter is advanced before advanceShutter runs, which may step it
                        // back or, on a bad value, set it to 2.
                        switch (OrientationSensor.orientationIndex) {
                            case 0:
                                OrientationSensor.orientationIndex = 1;
                                isShutter = false;
                                shutterImage = BitmapFactory.decodeResource(getResources(), R.drawable.measure_shutter2);
                                this.postInvalidate();
                                if (SmartMeasure.effectMeasure && soundHelper != null) soundHelper.playSound(2);
                                this.advanceShutter();
                                break;
                            case 1:
                                // Steps 1 and 3 reset to step 0 and drop the thumbnail.
                                OrientationSensor.orientationIndex = 0;
                                shutterImage = BitmapFactory.decodeResource(getResources(), R.drawable.measure_shutter1);
                                previewImage = null;
                                if (SmartMeasure.effectMeasure && soundHelper != null) soundHelper.playSound(6);
                                break;
                            case 2:
                                OrientationSensor.orientationIndex = 3;
                                isShutter = false;
                                shutterImage = BitmapFactory.decodeResource(getResources(), R.drawable.measure_shutter2);
                                this.postInvalidate();
                                if (SmartMeasure.effectMeasure && soundHelper != null) soundHelper.playSound(2);
                                this.advanceShutter();
                                break;
                            case 3:
                                OrientationSensor.orientationIndex = 0;
                                shutterImage = BitmapFactory.decodeResource(getResources(), R.drawable.measure_shutter1);
                                previewImage = null;
                                if (SmartMeasure.effectMeasure && soundHelper != null) soundHelper.playSound(6);
                                break;
                        }
                    }
                }

                // mode button
                if (OrientationSensor.orientationIndex == 1) {
                    // The hit box matches where the mode button is drawn: centred at three fifths
                    // of the short side in portrait, ending at five sixths in the horizontal
                    // layout.
                    if (clickX > longSide / 4 - shortSide / 6 - modeButton.getWidth() / 2 && clickX < longSide / 4 - shortSide / 6 + modeButton.getWidth() / 2) {
                        if ((!isHorizontal && clickY > shortSide * 3 / 5 - modeButton.getHeight() / 2 && clickY < shortSide * 3 / 5 + modeButton.getHeight() / 2)
                                || (isHorizontal && clickY > shortSide * 5 / 6 - modeButton.getHeight() && clickY < shortSide * 5 / 6)) {
                            OrientationSensor.orientationIndex = 2;
                            shutterImage = BitmapFactory.decodeResource(getResources(), R.drawable.measure_shutter1);
                            if (SmartMeasure.effectMeasure && soundHelper != null) soundHelper.playSound(0);
                        }
                    }
                }

                // zoom buttons
                if (clickY > rectFocus.top && clickY < rectFocus.top + zoomInIcon.getHeight() && zoomMode) {
                    if (clickX > longSide / 2 && clickX < longSide / 2 + zoomInIcon.getWidth()) {
                        if (SmartMeasure.effectMeasure && soundHelper != null) soundHelper.playSound(1);
                        setZoom(zoomLevel + 1);
                        this.postInvalidate();
                    } else if (clickX > longSide / 2 - zoomOutIcon.getWidth() && clickX < longSide / 2) {
                        if (SmartMeasure.effectMeasure && soundHelper != null) soundHelper.playSound(1);
                        setZoom(zoomLevel - 1);
                        this.postInvalidate();
                    }
                }

                // the level gauge is left to the long click
                if (clickY > (int) (rectFocus.bottom - pixelsPerMm * 4f * scale) && clickY < rectFocus.bottom
                        && OrientationSensor.orientationIndex == 0 && !isHorizontal && SmartMeasure.showLevel && checkAutoLevel) {
                    // Returning false leaves this press to View's own touch handling, which
                    // detects long clicks. Every other path returns true and consumes the press,
                    // so onLongClick only fires from this gauge area.
                    if (clickX > (rectFocus.left * 3 + rectFocus.right) / 4 && clickX < (rectFocus.right * 3 + rectFocus.left) / 4) {
                        return false;
                    }
                }

                // toggle zoom mode
                if (SmartMeasure.zoomEnabled && clickX > rectFocus.left && clickX < rectFocus.right) {
                    // The rest of the frame below the zoom row toggles zoom mode. The level gauge
                    // goes off while zooming, setZoom(-99) reapplies the current level, and
                    // zoomLevel is not reset when zoom mode ends.
                    if (clickY > rectFocus.top + zoomInIcon.getHeight() && clickY < rectFocus.bottom) {
                        if (zoomMode) {
                            zoomMode = false;
                            this.checkAutoLevel = true;
                        } else {
                            zoomMode = true;
                            this.checkAutoLevel = false;
                        }

                        setZoom(-99);
                        this.postInvalidate();
                        if (SmartMeasure.effectMeasure && soundHelper != null) soundHelper.playSound(0);
                    }
                }

                // height values open the height dialog
                if (!isHorizontal) {
                    // The tap area covers the h/H values at the bottom left: up to 11 mm times
                    // scale plus the margin across, from one millimetre above the h line down.
                    if (clickX < 11f * pixelsPerMm * scale + margin && clickY > shortSide * 15 / 18 - pixelsPerMm * 1f * scale) {
                        this.context.startActivity(new Intent(this.context, DialogTall.class));
                    }
                }
            }
        }

        return true;
    }

    /**
     * Uses the coordinates saved by the last onTouch; the box is 5 mm tall against 4 mm for the
     * press test. If tiltAngles[0] plus the stored offset exceeds 25 degrees either way, the
     * request is refused; otherwise that sum becomes the new offset. Example: offset 2 and tilt 3
     * store 5, saved under "rollzero_measure" as text. The step and layout are not checked.
     */
    @Override
    public boolean onLongClick(View v) {
        // long click on the level gauge sets the roll zero
        if (clickX > (rectFocus.left * 3 + rectFocus.right) / 4 && clickX < (rectFocus.right * 3 + rectFocus.left) / 4) {
            if (clickY > (int) (rectFocus.bottom - pixelsPerMm * 5f * scale) && clickY < rectFocus.bottom) {
                if (Math.abs(tiltAngles[0] + OrientationSensor.offsetAngle) > 25f) {
                    AppUtils.showToastWithVibration(this.context, this.context.getString(R.string.norollzero_msg), Toast.LENGTH_SHORT);
                } else {
                    OrientationSensor.offsetAngle = tiltAngles[0] + OrientationSensor.offsetAngle;
                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this.context).edit();
                    editor.putString("rollzero_measure", "" + OrientationSensor.offsetAngle);
                    editor.apply();
                    Toast.makeText(this.context, this.context.getString(R.string.okrollzero_msg) + " (" + AppUtils.oneDecimalFormat.format(OrientationSensor.offsetAngle) + "\u02da)", Toast.LENGTH_SHORT).show();
                }
            }
        }
        return true;
    }

    /**
     * Volume up, with zoom enabled and supported, turns zoom mode on at level 0 and zooms in;
     * returning true consumes the key. Otherwise it falls into the volume-down case and plays the
     * sound a second time. Volume down zooms out above level 0 and toggles zoom mode at 0. Unlike
     * the touch toggle, neither key changes checkAutoLevel.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                if (SmartMeasure.effectMeasure && soundHelper != null) soundHelper.playSound(1);

                if (SmartMeasure.zoomEnabled && previewOn) {
                    if (zoomLevel == 0 && !zoomMode) zoomMode = true;

                    setZoom(zoomLevel + 1);

                    return true;
                }
                // falls through
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (SmartMeasure.effectMeasure && soundHelper != null) soundHelper.playSound(1);

                if (SmartMeasure.zoomEnabled && previewOn) {
                    if (zoomLevel > 0) setZoom(zoomLevel - 1);
                    else zoomMode = !zoomMode;

                    return true;
                }
                break;
            default:
                return super.onKeyDown(keyCode, event);
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Runs right after onTouch has moved the step to 1 or 3, so index / 2 still names the slot
     * just captured. A tilt more than 15 degrees off level (checked only while the gauge is on) or
     * a missing distance steps the counter back one. A normal value captures the thumbnail. A
     * "MAX", "MIN" or "-" value returns to step 2 on either capture. isShutter is set true again
     * in every case.
     */
    public void advanceShutter() {

        try {
            if (!isHorizontal && Math.abs(tiltAngles[OrientationSensor.orientationIndex / 2]) > 15f && SmartMeasure.showLevel && checkAutoLevel
                    || isHorizontal && Math.abs(tiltAngles[OrientationSensor.orientationIndex / 2] - 90f) > 15f && SmartMeasure.showLevel && checkAutoLevel) {
                OrientationSensor.orientationIndex--;
                // The counter is already decremented, but index / 2 still gives the same slot (3 -
                // 1 = 2, and 2 / 2 = 1), so the toast shows the rejected tilt.
                AppUtils.showToastWithVibration(this.context, this.context.getString(R.string.nolevel1_msg) + (isHorizontal ? (AppUtils.oneDecimalFormat.format(tiltAngles[OrientationSensor.orientationIndex / 2] - 90f)) : (AppUtils.oneDecimalFormat.format(tiltAngles[OrientationSensor.orientationIndex / 2]))) + this.context.getString(R.string.nolevel2_msg), Toast.LENGTH_SHORT);
                shutterImage = BitmapFactory.decodeResource(getResources(), R.drawable.measure_shutter1);
            } else if (distances[OrientationSensor.orientationIndex / 2] == -1) {
                OrientationSensor.orientationIndex--;
                AppUtils.showToastWithVibration(this.context, this.context.getString(R.string.nodistance_msg), Toast.LENGTH_SHORT);
                shutterImage = BitmapFactory.decodeResource(getResources(), R.drawable.measure_shutter1);
            } else if (!valueText.equals("MAX") && !valueText.equals("MIN") && !valueText.equals("-")) {
                captureFrame();
                shutterImage = BitmapFactory.decodeResource(getResources(), R.drawable.measure_shutter0);
                this.postInvalidate();
            } else {
                OrientationSensor.orientationIndex = 2;
                AppUtils.showToastWithVibration(this.context, this.context.getString(R.string.noheight_msg), Toast.LENGTH_SHORT);
                shutterImage = BitmapFactory.decodeResource(getResources(), R.drawable.measure_shutter1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        isShutter = true;
    }

    void setSoundHelper(SoundHelper soundHelper) {
        this.soundHelper = soundHelper;
    }

    /**
     * Crops a centred square with side longSide / 6 from Preview.getPreviewBitmap(2), reduced to
     * the frame height if the frame is shorter. Example: longSide 1920 gives 320, and a 640x480
     * frame is cropped from (160, 80). A null frame or any exception while cropping or marking
     * leaves previewImage null.
     */
    private void captureFrame() {

        int rectSize = longSide / 6;
        try {

            capturedFrame = Preview.getPreviewBitmap(2);

            if (capturedFrame == null) {
                previewImage = null;
                return;
            }
            int width = capturedFrame.getWidth();
            int height = capturedFrame.getHeight();
            if (height < rectSize) rectSize = height;
            previewImage = Bitmap.createBitmap(capturedFrame, (width - rectSize) / 2, (height - rectSize) / 2, rectSize, rectSize);

            // small white cross in the middle of the thumbnail
            for (int i = 3; i <= 10; i++) {
                previewImage.setPixel(rectSize / 2 - i, rectSize / 2, Color.WHITE);
                previewImage.setPixel(rectSize / 2 + i, rectSize / 2, Color.WHITE);
                previewImage.setPixel(rectSize / 2, rectSize / 2 - i, Color.WHITE);
                previewImage.setPixel(rectSize / 2, rectSize / 2 + i, Color.WHITE);
            }

        } catch (Exception e) {
            previewImage = null;
            e.printStackTrace();
        }
    }

    /**
     * Only stores the values; they appear on the next onDraw, since nothing is invalidated here.
     */
    protected void setHeightValues(float total, float lower, float high, boolean level) {
        this.totalValue = total;
        this.lowerValue = lower;
        this.highValue = high;
        this.levelCheck = level;
    }

    /**
     * Stores the second-slot reading for width mode; lengthValue, the length between the two
     * points, is shown as valueText.
     */
    protected void updateLength(float azimuthValue, float pitchValue, float tiltValue, float distance, float lengthValue) {
        this.azimuths[1] = azimuthValue;
        this.pitchAngles[1] = pitchValue;
        this.tiltAngles[1] = tiltValue;
        this.distances[1] = distance;

        if (SmartMeasure.isTablet) {
            this.tiltAngles[1] = this.tiltAngles[1] - 90;
        }

        // Without a distance, distances[1] keeps -1, distanceLabel keeps its old text and
        // valueText is cleared.
        if (distance == -1) {
            this.distanceText = "MAX";
            this.valueText = "";
        } else {
            distanceLabel = formatDistance(distance);
            if (SmartMeasure.distanceUnit == 2) {
                this.valueText = formatLength(lengthValue / 3F);
            } else {
                this.valueText = formatLength(lengthValue);
            }
        }
        // This runs after the distance handling, so a pitch under 10 replaces any value with "-",
        // which advanceShutter rejects.
        if (this.pitchAngles[1] < 10f) {
            this.azimuths[1] = this.azimuths[0];
            this.pitchAngles[1] = 10f;
            this.tiltAngles[1] = isHorizontal ? 90 : 0;
            this.valueText = "-";
        }
    }

    /**
     * Stores slot 1 for area mode and picks the unit from the size; for units 1 and 2 the value is
     * treated as square feet. Metric below 10,000 shows m², otherwise km², so 25,000 shows
     * "0.025". Feet below 4356 show ft², otherwise acres at 43,560 each, so 10,890 shows "0.25".
     * Yards below 8712 ft² show yd² (divide by 9), otherwise acres.
     */
    protected void updateArea(float azimuthValue, float pitchValue, float tiltValue, float distance, float areaValue) {
        this.azimuths[1] = azimuthValue;
        this.pitchAngles[1] = pitchValue;
        this.tiltAngles[1] = tiltValue;
        this.distances[1] = distance;

        if (SmartMeasure.isTablet) {
            this.tiltAngles[1] = this.tiltAngles[1] - 90;
        }

        if (distance == -1) {
            this.distanceText = "MAX";
            this.valueText = "";
        } else {
            distanceLabel = formatDistance(distance);
            String label = "";
            if (SmartMeasure.distanceUnit == 0) {           // meter
                if (areaValue < 10_000) {
                    valueText = AppUtils.oneDecimalFormat.format(areaValue);
                    label = context.getString(R.string.area) + " (m\u00B2)";
                } else {
                    valueText = AppUtils.threeDecimalFormat.format(areaValue / 1_000_000F);
                    label = context.getString(R.string.area) + " (km\u00B2)";
                }
            } else if (SmartMeasure.distanceUnit == 1) {    // foot
                if (areaValue < 4356) {
                    valueText = AppUtils.oneDecimalFormat.format(areaValue);
                    label = context.getString(R.string.area) + " (ft\u00B2)";
                } else {
                    valueText = AppUtils.twoDecimalFormat.format(areaValue / 43560F);
                    label = context.getString(R.string.area) + " (acre)";
                }
            } else if (SmartMeasure.distanceUnit == 2) {    // yd
                if (areaValue < (4356.0f * 2)) {
                    valueText = AppUtils.oneDecimalFormat.format(areaValue / 9);
                    label = context.getString(R.string.area) + " (yd\u00B2)";
                } else {
                    valueText = AppUtils.twoDecimalFormat.format(areaValue / 43560F);
                    label = context.getString(R.string.area) + " (acre)";
                }
            }
            // Replaces the caption layout set; the next layout pass restores the mode's default
            // caption.
            areaLabel = label;
        }

        // As in updateLength, a pitch under 10 replaces any value with "-".
        if (this.pitchAngles[1] < 10) {
            this.azimuths[1] = this.azimuths[0];
            this.pitchAngles[1] = 10f;
            this.tiltAngles[1] = isHorizontal ? 90 : 0;
            this.valueText = "-";
        }
    }

    /**
     * Returns to the first shutter image, drops the thumbnail and forces layout on the next
     * onDraw; it neither changes the step counter nor invalidates the view.
     */
    protected void resetShutter() {
        this.shutterImage = BitmapFactory.decodeResource(getResources(), R.drawable.measure_shutter1);
        this.previewImage = null;
        needLayout = true;
    }

}
