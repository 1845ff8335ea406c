/*
 * Smooths a stream of angles with a six-slot ring buffer, returning their mean after dropping the
 * largest and smallest value.
 */
package kr.dradavan.measure;

class AngleSmoother {
	int index = 0;
	float[] history = new float[6];
	
	AngleSmoother(OrientationSensor holder, OrientationListener owner) {
	}
	
	float smooth(float newAngle) {
		// A product below -1 marks a sign jump against the latest stored value (e.g. 1.5 then
		// -1.5), so the whole history is negated to match.
		if (this.history[this.index] * newAngle < -1) {
			for (int i=0; i<this.history.length; i++) {
				this.history[i] *= -1; 
           }
		}
			
		this.index++;
		if (this.index > this.history.length-1) {
			this.index = 0;
		}
		this.history[this.index] = newAngle;

		float sum = 0.0f;
		float maxAngle = -360f;
		float minAngle = 360f;
		for (float i: this.history) {
			maxAngle = Math.max(maxAngle, i);
			minAngle = Math.min(minAngle, i);
			sum += i;
		}
		// Mean of the four middle values, e.g. history 1 to 6 gives (21-6-1)/4 = 3.5.
		return (sum - maxAngle - minAngle) / (this.history.length - 2);
	}
}
