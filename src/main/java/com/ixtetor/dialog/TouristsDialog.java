/*
 * Asks a guest user to log in, using a dialog as wide as the screen. start() builds and shows it.
 * onCreate sets the layout and binds both buttons to the dialog's own onClick. There the login
 * button opens the login screen, calls App.onlyLogin() and closes the dialog, while the other
 * button only closes it.
 */
package com.ixtetor.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixtetor.App;
import com.ixtetor.R;
import com.ixtetor.activity.login.LoginActivity;

public class TouristsDialog extends Dialog implements View.OnClickListener {
    private Activity activity;
    private Button login;
    private Button again;
    private View.OnClickListener listener;

    public TouristsDialog(Activity activity) {
        super(activity, R.style.InputDialogStyle);
        this.activity = activity;
        setCancelable(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tourists);
        // Sets the window width to the display width in pixels, and the next line clears the decor
        // padding, so the content spans the full width.
        getWindow().getAttributes().width = activity.getResources().getDisplayMetrics().widthPixels;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        initViews();
    }

    /**
     * Must run after setContentView, because both buttons are looked up in that layout; onCreate
     * keeps this order.
     */
    public void initViews() {
        login = (Button) this.findViewById(R.id.login);
        again = (Button) this.findViewById(R.id.again);
        login.setOnClickListener(this);
        again.setOnClickListener(this);

    }

    public void DialogShow() {
        show();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.login:
                // Starts the login screen from the activity given to the constructor; the dialog
                // is dismissed whichever button is pressed.
                LoginActivity.enterLogin(activity);
                App.onlyLogin();
                dismiss();
                break;
            case R.id.again:
                dismiss();
                break;
        }
    }

    public static TouristsDialog start(Activity activity) {
        final TouristsDialog dialog = new TouristsDialog(activity);
        dialog.show();
        return dialog;
    }
}
