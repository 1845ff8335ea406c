/*
 * Switches SmartMeasure's static second measure mode when one of three layouts is clicked. It then
 * plays a click sound, recolors the headers, saves the mode as a string preference and passes it
 * to the orientation sensor. Finally it cycles onPause and onResume to apply the mode and closes
 * the drawer.
 */
package kr.dradavan.measure;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

class MeasureModeListener implements View.OnClickListener {
    final SmartMeasure measure;

    MeasureModeListener(SmartMeasure measure) {
        this.measure = measure;
    }

    @Override
    public void onClick (View v) {
        // Clicking the mode that is already active returns early, so no sound, save or restart
        // happens. An unknown view id has no case, so every later step runs with the mode
        // unchanged.
        switch (v.getId()) {
            case R.id.layout_0: if (SmartMeasure.secondMeasureMode == 0) return; SmartMeasure.secondMeasureMode = 0; break;
            case R.id.layout_1: if (SmartMeasure.secondMeasureMode == 1) return; SmartMeasure.secondMeasureMode = 1; break;
            case R.id.layout_2: if (SmartMeasure.secondMeasureMode == 2) return; SmartMeasure.secondMeasureMode = 2; break;
        }

        if (SmartMeasure.effectMeasure && measure.soundHelper != null)
            measure.soundHelper.playSound(0);

        measure.updateHeaderColors();

        measure.editor.putString("measure2nd", "" + SmartMeasure.secondMeasureMode);
        measure.editor.apply();
        measure.orientationSensor.setViewMode(SmartMeasure.secondMeasureMode);

        // Restart activity for applying mode =====
        measure.onPause();
        measure.onResume();

        // close drawer =====
        DrawerLayout drawerLayout = measure.findViewById(R.id.drawer_layout);
        drawerLayout.closeDrawer(measure.drawerView);

    }
}
