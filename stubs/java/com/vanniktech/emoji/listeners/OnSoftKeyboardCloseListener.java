/** Stand-in for vanniktech emoji's OnSoftKeyboardCloseListener. */
package com.vanniktech.emoji.listeners;

public interface OnSoftKeyboardCloseListener {
    void onKeyboardClose();
}
