/*
 * Turns accelerometer and magnetometer events into smoothed azimuth, roll and tilt angles, writes
 * them into the owning OrientationSensor's arrays and drives its MeasureView.
 * OrientationSensor.orientationIndex/2 picks slot 0, the first point, or slot 1, the second;
 * indexes 1 and 3 are skipped. Slot 0 turns distance and pitch into a ground offset, and slot 1
 * combines with slot 0 to give height, length or area, depending on viewMode. A computation runs
 * only after a fresh magnetic reading. If more than 250 accelerometer events pass with no magnetic
 * one, once 2.5 s have passed since construction, the owner's sensors are unregistered and a toast
 * is shown.
 */
package kr.dradavan.measure;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.widget.Toast;

class OrientationListener implements SensorEventListener {

	float height;
	float chordLength;
	float sineProduct;
	/**
	 * Azimuth difference between the two points, folded into 0 to 180 degrees; shared by the
	 * length and area modes.
	 */
	float angleDelta;

	float[] rotationMatrix= null;
	float[] remappedMatrix = null;
	float[] inclinationMatrix = null;
	/**
	 * Latest raw readings, copied because the event's values array may be reused after the
	 * callback returns.
	 */
	float[] gravityValues = null;
	float[] magneticValues = null;
	/**
	 * Set by every magnetic event and cleared after each update, so angles are recomputed once per
	 * magnetic reading.
	 */
	boolean hasData;
	/**
	 * One smoother per getOrientation component, in the order azimuth, pitch, roll, each with its
	 * own history.
	 */
	AngleSmoother[] axisFilters = null;
	float[] orientationValues = null;
	/**
	 * Accelerometer events since the last magnetic event; used with startTime to detect a missing
	 * magnetometer.
	 */
	int gravityCount;
	long startTime;
	
	final OrientationSensor owner;

	OrientationListener(OrientationSensor holder) {
				
		this.owner = holder;
		this.rotationMatrix = new float[9];
		this.remappedMatrix = new float[9];
		this.inclinationMatrix = new float[9];
		this.gravityValues = new float[3];
		this.magneticValues = new float[3];
		this.hasData = false;
		this.axisFilters = new AngleSmoother[]{
				new AngleSmoother(holder, null), new AngleSmoother(holder, null), new AngleSmoother(holder, null)};
		this.orientationValues = new float[3];
		this.gravityCount = 0;
		this.startTime = System.currentTimeMillis();
		this.sensorFailed = false;

	}

	/**
	 * Set once the sensors have been dropped, so the error toast and unregistering happen at most
	 * once per listener.
	 */
	boolean sensorFailed;
	
	@Override
	public void onSensorChanged(SensorEvent event) {

		// orientationIndex 1, 3 은 처리하지 않는다
		if (OrientationSensor.orientationIndex == 1 ||
			OrientationSensor.orientationIndex == 3) return;

		// accelerometer / magnetic field values
		if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
			this.gravityValues = event.values.clone();
			this.gravityCount++;
			
			// 자기 센서 값 없이 가속도 센서 값이 250회를 넘고 시작 후 2.5초가 지나면 센서를 해제한다.
			if (this.gravityCount > 250 && !this.sensorFailed) {
				// Both conditions must hold: more than 250 events without a magnetic reading, and
				// at least 2.5 s since this listener was created.
				if (System.currentTimeMillis() - this.startTime >= 2500) {
					AppUtils.showToastWithVibration(
							this.owner.context, this.owner.context.getString(R.string.magnetic_sensor_error), 
							Toast.LENGTH_LONG
					);
	        
		        	if (this.owner.sensorManager != null) {
					
		    			if (this.owner.accelerometer != null) {
		    				this.owner.sensorManager.unregisterListener(this.owner.sensorListener, this.owner.accelerometer);
		    			}
		    			if (this.owner.magneticSensor != null) {
		    				this.owner.sensorManager.unregisterListener(this.owner.sensorListener, this.owner.magneticSensor);
		    			}
		    			// The final call also removes the listener from any sensors still
		    			// registered.
		    			this.owner.sensorManager.unregisterListener(this.owner.sensorListener);
	
		        	}
	        	
	        		this.sensorFailed = true;
				}
			}
		}
		else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
			this.magneticValues = event.values.clone();
			this.hasData = true;
			// A magnetic reading resets the missing-magnetometer counter.
			this.gravityCount = 0;
		}

		if ((this.magneticValues == null) || (this.gravityValues == null)) {
			return;
		}
		// Accelerometer-only events just store gravity; the update waits for the next magnetic
		// event.
		if (!this.hasData) {
			return;
		}	
		
		// Builds the rotation matrix from gravity and field, then remaps it with AXIS_X and AXIS_Z
		// so the angles suit a device held upright, looking out along its camera axis.
		SensorManager.getRotationMatrix(
				this.rotationMatrix, this.inclinationMatrix, this.gravityValues, this.magneticValues);
		SensorManager.remapCoordinateSystem(
				this.rotationMatrix, SensorManager.AXIS_X, SensorManager.AXIS_Z, this.remappedMatrix);
		// Results are in radians: index 0 is azimuth, 1 pitch, 2 roll.
		SensorManager.getOrientation(this.remappedMatrix, this.orientationValues);
		
		// smooth the orientation data
		this.owner.azimuths[OrientationSensor.orientationIndex/2] = (float)Math.toDegrees(
				this.axisFilters[0].smooth(this.orientationValues[0]));
		// Stored as 90 minus pitch in degrees, e.g. a smoothed pitch of 0 gives 90 and -0.5236 rad
		// (-30°) gives 120.
		this.owner.rollAngles[OrientationSensor.orientationIndex/2] = 90.0f - (float)Math.toDegrees(
				this.axisFilters[1].smooth(this.orientationValues[1]));
		// Tilt is roll in degrees, shifted by 90 and by the static offsetAngle.
		this.owner.tiltAngles[OrientationSensor.orientationIndex/2] = (float)Math.toDegrees(
				this.axisFilters[2].smooth(this.orientationValues[2])) + 90.0f - OrientationSensor.offsetAngle;

		// smooth the orientation data - for Nexus 7
		if (Build.MODEL.equals("Nexus 7") && 
				(Build.DEVICE.equals("grouper") || Build.DEVICE.equals("tilapia"))) {
			// For this model and device pair the pitch sign is taken the other way, as 90 plus
			// pitch.
			this.owner.rollAngles[OrientationSensor.orientationIndex/2] = 90.0f + (float)Math.toDegrees(
					this.axisFilters[1].smooth(this.orientationValues[1]));
		}
		
		// scale angle range (0˚ ~ pivotAngle) to (0˚ ~ 90˚), (pivotAngle ~ 180˚) to (90˚ ~ 180˚)
		this.owner.pitches[OrientationSensor.orientationIndex/2] = 
				this.owner.scaleAngle(this.owner.rollAngles[OrientationSensor.orientationIndex/2]);

		// distance: distance * tan(pitch)
		if (OrientationSensor.orientationIndex == 0) {
			// Above 89 degrees the tangent grows without bound, so -1 is passed instead and
			// offsets[0] keeps its last value.
			if (this.owner.pitches[0] > 89) {
				this.owner.measureView.updateReading(
						this.owner.azimuths[0], this.owner.pitches[0], this.owner.tiltAngles[0], -1);
			}
			else {
				// Ground offset from the set distance, e.g. distance 1.5 at 60° gives 1.5 × 1.732
				// ≈ 2.6.
				this.owner.offsets[0] = (float)(this.owner.distance * Math.tan(Math.toRadians(this.owner.pitches[0])) );
				this.owner.measureView.updateReading(
						this.owner.azimuths[0], this.owner.pitches[0], this.owner.tiltAngles[0], this.owner.offsets[0]);
			}
		}
		
		// height: distance + offset * tan(pitch - 90˚)
		else if (this.owner.viewMode == 0) {
			// Uses offsets[0] from the first point, e.g. distance 1.5, offset 3 and pitch 120°
			// give 1.5 + 3 × tan 30° ≈ 3.23.
			this.height = this.owner.distance + (float)(
					this.owner.offsets[0] * Math.tan(Math.toRadians(this.owner.pitches[1] - 90)) );
			this.owner.measureView.updateHeight(this.owner.azimuths[1], 
					this.owner.pitches[1], this.owner.tiltAngles[1], this.height);
		}
		
		// length between two points (law of cosines)
		else if (this.owner.viewMode == 1) {
			if (this.owner.pitches[1] > 89) {
				this.owner.measureView.updateLength(
						this.owner.azimuths[1], this.owner.pitches[1], this.owner.tiltAngles[1], -1, -1);
			}
			else {
				this.owner.offsets[1] = (float)(
						this.owner.distance * Math.tan(Math.toRadians(this.owner.pitches[1])) );

				// Folds across north, e.g. azimuths 350 and 10 give 340, which becomes 20.
				this.angleDelta = Math.abs(this.owner.azimuths[1] - this.owner.azimuths[0]);
				if (this.angleDelta > 180)
					this.angleDelta = 360 - this.angleDelta;

				// Law of cosines on both offsets, e.g. offsets 3 and 4 at 90 degrees give 5.
				this.chordLength = (float)Math.sqrt(
						(this.owner.offsets[0] * this.owner.offsets[0] + this.owner.offsets[1] * this.owner.offsets[1]) - 
						2 * this.owner.offsets[0] * this.owner.offsets[1] * Math.cos(Math.toRadians(this.angleDelta)));
				this.owner.measureView.updateLength(this.owner.azimuths[1], 
						this.owner.pitches[1], this.owner.tiltAngles[1], this.owner.offsets[1], this.chordLength);
			}
		}
		
		// area: offset0 * offset1 * sin(angle)
		else if (this.owner.viewMode == 2) {
			if (this.owner.pitches[1] > 89) {
				this.owner.measureView.updateArea(this.owner.azimuths[1], 
						this.owner.pitches[1], this.owner.tiltAngles[1], -1, -1);
			}
			else {
				this.owner.offsets[1] = (float)(
						this.owner.distance * Math.tan(Math.toRadians(this.owner.pitches[1])) );

				this.angleDelta = Math.abs(this.owner.azimuths[1] - this.owner.azimuths[0]);
				if (this.angleDelta > 180)
					this.angleDelta = 360 - this.angleDelta;
				
				// Product of both offsets and the sine, e.g. offsets 3 and 4 at 90 degrees give
				// 12.
				this.sineProduct = (float)(
								this.owner.offsets[0] * this.owner.offsets[1] * 
								Math.sin(Math.toRadians(this.angleDelta)) );
				this.owner.measureView.updateArea(this.owner.azimuths[1], 
						this.owner.pitches[1], this.owner.tiltAngles[1], this.owner.offsets[1], this.sineProduct);
			}
		}
		
		// postInvalidate asks the view to redraw and may be called from any thread.
		this.owner.measureView.postInvalidate();
		// Cleared so that accelerometer events alone cannot repeat this update.
		this.hasData = false;
		
	}
	
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

}
