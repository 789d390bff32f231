/*
 * Provides a full-width popup menu of six item actions: delete, edit, move up, move down, toggle
 * display, and insert. Each action is forwarded to a single PopwindowListen callback. The
 * constructor inflates the menu and wires every click at once. The callback is only read at click
 * time, so setPopwindowListen can be called any time before the user taps. Each entry calls its
 * matching callback method and then dismisses the popup.
 */
package com.ixtetor.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixtetor.R;

public class EditDoujinPopupWindow extends PopupWindow {
    private Context context;
    private TextView mTvDel;
    private TextView mTvEdit;
    private TextView mTvDisplay;
    private TextView mTvUp;
    private TextView mTvUnder;
    private TextView mTvInsert;

    public EditDoujinPopupWindow(Context context) {
        this.context = context;
        initView();
    }

    private void initView() {
        // The layout is inflated with a null parent, so the popup's size comes from setWidth and
        // setHeight below, not from root layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.doujin_popup, null);
        mTvDel = (TextView) view.findViewById(R.id.tv_del);
        mTvEdit = (TextView) view.findViewById(R.id.tv_edit);
        mTvDisplay = (TextView) view.findViewById(R.id.tv_display);
        mTvUp = (TextView) view.findViewById(R.id.tv_up);
        mTvUnder = (TextView) view.findViewById(R.id.tv_under);
        mTvInsert = (TextView) view.findViewById(R.id.tv_insert);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The popup does not take focus, so the window beneath keeps key input; outside touches
        // are enabled and paired with a non-null background so a tap outside can close it.
        setFocusable(false);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        mTvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // With no listener registered, a tap does nothing and the popup stays open. The
                // dismiss happens only after the callback returns.
                if (mSetPopwindowListen != null) {
                    mSetPopwindowListen.delete();
                    EditDoujinPopupWindow.this.dismiss();
                }
            }
        });
        mTvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (mSetPopwindowListen != null) {
                    mSetPopwindowListen.edit();
                    EditDoujinPopupWindow.this.dismiss();
                }
            }
        });
        mTvUp.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (mSetPopwindowListen != null) {
                    mSetPopwindowListen.shiftUp();
                    EditDoujinPopupWindow.this.dismiss();
                }
            }
        });
        mTvUnder.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (mSetPopwindowListen != null) {
                    mSetPopwindowListen.shiftDown();
                    EditDoujinPopupWindow.this.dismiss();
                }
            }
        });

        // The display entry maps to changeDis, whose meaning is left to the listener.
        mTvDisplay.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (mSetPopwindowListen != null) {
                    mSetPopwindowListen.changeDis();
                    EditDoujinPopupWindow.this.dismiss();
                }
            }
        });
        mTvInsert.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (mSetPopwindowListen != null) {
                    mSetPopwindowListen.insert();
                    EditDoujinPopupWindow.this.dismiss();
                }
            }
        });
    }


    private PopwindowListen mSetPopwindowListen;

    /**
     * Stores the callback that all six entries share. A later call replaces it, and null makes
     * every entry inert.
     */
    public void setPopwindowListen(PopwindowListen setPopwindowListen) {
        mSetPopwindowListen = setPopwindowListen;
    }

    /**
     * Each method matches one menu entry and is called with no arguments. The implementation
     * decides what item it acts on.
     */
    public interface PopwindowListen {
        void delete();

        void edit();

        void shiftUp();

        void shiftDown();

        void changeDis();

        void insert();
    }

}
