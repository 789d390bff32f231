/** Stand-in for vanniktech emoji's EmojiPopup (0.3.0 API, plus this app's showEmoij()): a grid of emoji over the keyboard area that types into the EmojiEditText. */
package com.vanniktech.emoji;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.vanniktech.emoji.listeners.OnEmojiPopupDismissListener;
import com.vanniktech.emoji.listeners.OnEmojiPopupShownListener;
import com.vanniktech.emoji.listeners.OnSoftKeyboardCloseListener;

import java.util.ArrayList;

/**
 * Has no toggle(), which the library's EmojiPopup offers; here the popup opens only through
 * showEmoij() and closes through dismiss().
 */
public final class EmojiPopup {

    private final View rootView;
    private final PopupWindow popupWindow;
    private final OnEmojiPopupShownListener shownListener;
    private boolean isKeyboardOpen;
    private int keyboardHeight;

    private EmojiPopup(final Builder builder, final EmojiEditText editText) {
        rootView = builder.rootView;
        shownListener = builder.shownListener;
        Context context = rootView.getContext();
        final ArrayList<String> emojis = new ArrayList<>();
        // Offers a fixed set of 56 emoji, U+1F600 to U+1F637, as plain text in one grid, while the
        // library's popup shows category pages of emoji drawn from its own images, with recents
        // and a backspace key.
        for (int cp = 0x1F600; cp < 0x1F638; cp++) {
            emojis.add(new String(Character.toChars(cp)));
        }
        GridView grid = new GridView(context);
        grid.setNumColumns(8);
        grid.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, emojis));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int start = Math.max(editText.getSelectionStart(), 0);
                int end = Math.max(editText.getSelectionEnd(), 0);
                editText.getText().replace(Math.min(start, end), Math.max(start, end), emojis.get(position));
            }
        });
        popupWindow = new PopupWindow(grid, ViewGroup.LayoutParams.MATCH_PARENT, 0);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (builder.dismissListener != null) {
                    builder.dismissListener.onEmojiPopupDismiss();
                }
            }
        });
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                rootView.getWindowVisibleDisplayFrame(rect);
                int height = rootView.getRootView().getHeight() - rect.bottom;
                if (height > 100 * rootView.getResources().getDisplayMetrics().density) {
                    keyboardHeight = height;
                    isKeyboardOpen = true;
                } else if (isKeyboardOpen) {
                    isKeyboardOpen = false;
                    if (builder.keyboardCloseListener != null) {
                        builder.keyboardCloseListener.onKeyboardClose();
                    }
                }
            }
        });
    }

    /** 在底部(键盘位置)显示表情面板 */
    public void showEmoij() {
        if (isShowing()) {
            return;
        }
        popupWindow.setHeight(keyboardHeight > 0 ? keyboardHeight
                : (int) (250 * rootView.getResources().getDisplayMetrics().density));
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        if (shownListener != null) {
            shownListener.onEmojiPopupShown();
        }
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public static final class Builder {

        private final View rootView;
        private OnEmojiPopupShownListener shownListener;
        private OnEmojiPopupDismissListener dismissListener;
        private OnSoftKeyboardCloseListener keyboardCloseListener;

        private Builder(View rootView) {
            this.rootView = rootView;
        }

        public static Builder fromRootView(View rootView) {
            return new Builder(rootView);
        }

        public Builder setOnEmojiPopupShownListener(OnEmojiPopupShownListener listener) {
            shownListener = listener;
            return this;
        }

        public Builder setOnEmojiPopupDismissListener(OnEmojiPopupDismissListener listener) {
            dismissListener = listener;
            return this;
        }

        public Builder setOnSoftKeyboardCloseListener(OnSoftKeyboardCloseListener listener) {
            keyboardCloseListener = listener;
            return this;
        }

        public EmojiPopup build(EmojiEditText editText) {
            return new EmojiPopup(this, editText);
        }
    }
}
