/*
 * Shows the thank-you layout as a dialog and closes it by itself half a second after start() shows
 * it; setCancelable(true) lets the back key close it sooner.
 */
package com.ixtetor.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import com.ixtetor.R;

public class ThankDialog extends Dialog {
    private Activity activity;

    public ThankDialog(Activity activity) {
        super(activity, R.style.TerribleDialogStyle);
        this.activity = activity;
        setCancelable(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_thank);
    }

    public static ThankDialog start(Activity activity) {
        final ThankDialog dialog = new ThankDialog(activity);
        dialog.show();
        // The image view exists only after show() has run onCreate and set the layout, so the
        // delayed dismiss is posted after show().
        dialog.findViewById(R.id.img).postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        }, 500);
        return dialog;
    }
}
