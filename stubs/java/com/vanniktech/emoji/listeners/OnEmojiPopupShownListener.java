/** Stand-in for vanniktech emoji's OnEmojiPopupShownListener. */
package com.vanniktech.emoji.listeners;

public interface OnEmojiPopupShownListener {
    void onEmojiPopupShown();
}
