/*
 * Holds the measurement state for up to two sighted points and owns the sensor registration that
 * feeds OrientationListener. Index 0 of each array holds the first point and index 1 the second,
 * chosen by the static orientationIndex divided by two. Callers set the view, distance, view mode
 * and pivot angle, then pair registerSensors with unregisterSensors around use; the listener
 * writes the arrays and reads these settings on every event.
 */
package kr.dradavan.measure;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.List;

public class OrientationSensor {

	/**
	 * Static and read directly by OrientationListener, so setOrientationIndex affects every
	 * instance; 0 uses slot 0, 2 uses slot 1, and 1 or 3 pause processing.
	 */
	protected static int orientationIndex = 0;

	/**
	 * Also static; subtracted from every computed tilt angle.
	 */
	protected static float offsetAngle = 0;

	MeasureView measureView;
	// offset position
	float[] offsets = new float[]{0, 0};
	// azimuth angle
	float[] azimuths = new float[]{0, 0};
	// pitch angle
	float[] pitches = new float[]{0, 0};
	// roll angle
	float[] rollAngles = new float[]{0, 0};
	// tilt angle
	float[] tiltAngles = new float[]{0, 0};

	Context context;

	/**
	 * 0 height, 1 length, 2 area, as chosen in OrientationListener while the second point is
	 * active.
	 */
	int viewMode = 0;
	// height to the horizon
	float distance = 1.5f;

	/**
	 * Raw roll that scaleAngle maps to 90 degrees; updated by calibration through setPivotAngle.
	 */
	float pivotAngle = 89.5f;

	/**
	 * Created with the instance and never replaced, so registering and unregistering always use
	 * the same listener.
	 */
	final SensorEventListener sensorListener = new OrientationListener(this);
	SensorManager sensorManager;
	Sensor accelerometer;
	Sensor magneticSensor;
	
	public OrientationSensor(Context context) {
		this.context = context;
	}

	public float getPivotAngle() {
		return this.pivotAngle;
	}
	
	public void setOffsetAngle(float angle) {
		offsetAngle = angle;
	}
	
	public void setOrientationIndex(int index) {
		orientationIndex = index;
	}
	
	public void setMeasureView(MeasureView measureView) {
		this.measureView = measureView;
	}

	public float getRollAngle() {
		// Returns the unscaled roll for the slot chosen by the current static index.
		return this.rollAngles[orientationIndex/2];
	}
	
	public void setDistance(float distance) {
		this.distance = distance;
	}

	public void setViewMode(int viewMode) {
		this.viewMode = viewMode;
	}

	public void registerSensors() {
		this.sensorManager = 
				(SensorManager)this.context.getSystemService(Context.SENSOR_SERVICE);
		
		// Takes the first sensor of each type; a type with no sensor leaves its field null.
		List<Sensor> sensorList = this.sensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER);
		if (sensorList.size() > 0) {
			this.accelerometer = sensorList.get(0);
		}
		
		sensorList = this.sensorManager.getSensorList(Sensor.TYPE_MAGNETIC_FIELD);
		if (sensorList.size() > 0) {
			this.magneticSensor = sensorList.get(0);
		}
		// Both sensors deliver to the one shared listener at the UI rate.
		this.sensorManager.registerListener(
				this.sensorListener, this.accelerometer, SensorManager.SENSOR_DELAY_UI);
		this.sensorManager.registerListener(
				this.sensorListener, this.magneticSensor, SensorManager.SENSOR_DELAY_UI);
	}
	
	public void setPivotAngle(float angle) {
		this.pivotAngle = angle;
	}
	
	public void unregisterSensors() {
		
		if (this.sensorManager == null) return;
		if (this.sensorListener == null) return;
		
		if (this.accelerometer != null) {
			this.sensorManager.unregisterListener(this.sensorListener, this.accelerometer);
		}
		if (this.magneticSensor != null) {
			this.sensorManager.unregisterListener(this.sensorListener, this.magneticSensor);
		}
		this.sensorManager.unregisterListener(this.sensorListener);

		// Nulled so a repeated call returns early; registerSensors must run again before reuse.
		this.sensorManager = null;
	}
	
	// scale angle range (0˚ ~ pivotAngle) to (0˚ ~ 90˚), (pivotAngle ~ 180˚) to (90˚ ~ 180˚)
	float scaleAngle(float origin) {
		// Piecewise linear with the pivot at 90, e.g. with pivot 89.5, 44.75 maps to 45 and 134.75
		// to 135.
		if (origin < this.pivotAngle) {
			return (origin * 90.0f) / this.pivotAngle;
		}
		else {
			return ((((origin - this.pivotAngle) * 90.0f) / (180 - this.pivotAngle)) + 90);
		}			
	}
}
