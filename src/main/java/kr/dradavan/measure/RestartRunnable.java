/*
 * Launches a new SmartMeasure activity through an explicit intent when run; the current activity
 * is not finished here.
 */
package kr.dradavan.measure;

import android.content.Intent;

class RestartRunnable implements Runnable {
    final SmartMeasure measure;

    RestartRunnable(SmartMeasure measure) {
        this.measure = measure;
    }

    @Override
    public void run() {
        measure.startActivity( new Intent(measure.getApplicationContext(), SmartMeasure.class) );
    }
}
