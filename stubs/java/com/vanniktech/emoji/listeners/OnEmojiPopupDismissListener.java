/** Stand-in for vanniktech emoji's OnEmojiPopupDismissListener. */
package com.vanniktech.emoji.listeners;

public interface OnEmojiPopupDismissListener {
    void onEmojiPopupDismiss();
}
