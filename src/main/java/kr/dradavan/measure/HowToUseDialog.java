/*
 * Builds a scrollable how-to-use dialog of step images and spacer text, and shows it while the
 * "visitmeasure" preference is still true and camera permission is granted. The positive button
 * only dismisses the dialog. The negative button goes to NeverShowListener, which clears that
 * preference so later showIfFirstRun calls skip the dialog.
 */
package kr.dradavan.measure;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public class HowToUseDialog {

    private Dialog createHowToUseDialog(Context context) {
        // scrollable vertical layout
        ScrollView sv = new ScrollView(context);
        LinearLayout ll = new LinearLayout(context);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setPadding(10, 10, 10, 10);
        // The vertical layout sits inside the ScrollView so the tall sequence of images can scroll
        // on short screens.
        sv.addView(ll);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setView(sv);
        builder.setTitle(R.string.menu_howtouse);

        ImageView step1 = new ImageView(context);
        step1.setImageResource(R.drawable.measure_step1);
        ll.addView(step1);

        TextView tv1 = new TextView(context);
        tv1.setTextSize(15);
        tv1.setText(R.string.visit1_msg);
        ll.addView(tv1);

        ImageView step2 = new ImageView(context);
        step2.setImageResource(R.drawable.measure_step2);
        ll.addView(step2);

        // The blank text views act as spacers between the step images.
        TextView tv2 = new TextView(context);
        tv2.setTextSize(10);
        tv2.setText("\n");
        ll.addView(tv2);

        ImageView step3 = new ImageView(context);
        step3.setImageResource(R.drawable.measure_step3);
        ll.addView(step3);

        TextView tv3 = new TextView(context);
        tv3.setTextSize(10);
        tv3.setText("\n");
        ll.addView(tv3);

        ImageView step4 = new ImageView(context);
        step4.setImageResource(R.drawable.measure_checklist);
        ll.addView(step4);


        builder.setPositiveButton(R.string.close, new CloseDialogListener(this));
        builder.setNegativeButton(R.string.noshow_msg, new NeverShowListener(this, context));
        return builder.create();
    }



    // Show How To Use Dialog until "never show" is chosen
    public void showIfFirstRun(Context context) {
        // A missing preference defaults to true, so the dialog appears on the first run.
        boolean isFirst = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("visitmeasure", true);
        if (isFirst && ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            // The light theme is set before the builder is created so the dialog takes it on. The
            // transparent theme is restored right after, whether show succeeded or threw.
            context.setTheme(R.style.MyTheme_Light);
            try {
                createHowToUseDialog(context).show();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            context.setTheme(R.style.MyTheme_TRANSPARENT_d);
        }
    }

}
