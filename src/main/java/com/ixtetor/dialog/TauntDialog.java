/*
 * Shows the taunt layout as a dialog and closes it by itself half a second after start() shows it;
 * setCancelable(true) lets the back key close it sooner.
 */
package com.ixtetor.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import com.ixtetor.R;

public class TauntDialog extends Dialog {
    private Activity activity;

    public TauntDialog(Activity activity) {
        super(activity, R.style.TerribleDialogStyle);
        this.activity = activity;
        setCancelable(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_taunt);
    }

    public static TauntDialog start(Activity activity) {
        final TauntDialog dialog = new TauntDialog(activity);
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
