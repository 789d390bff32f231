/** Stand-in for vanniktech emoji's EmojiHandler: sets the emoji in a text to the given size (the system font draws them). */
package com.vanniktech.emoji;

import android.content.Context;
import android.text.Spannable;
import android.text.style.AbsoluteSizeSpan;

public final class EmojiHandler {

    public static void addEmojis(Context context, Spannable text, int emojiSize) {
        for (int i = 0; i < text.length(); ) {
            int cp = Character.codePointAt(text, i);
            int end = i + Character.charCount(cp);
            if (Character.getType(cp) == Character.OTHER_SYMBOL) {
                text.setSpan(new AbsoluteSizeSpan(emojiSize), i, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            i = end;
        }
    }
}
