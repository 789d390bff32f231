/*
 * Text field where tags are the whitespace-separated words, and a word counts as a tag only once
 * whitespace follows it. Enter or an editor action appends a space after unfinished text, which
 * turns the last word into a tag; setTags writes tags in the same format.
 */
package com.ixtetor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签输入框：标签之间用空白分隔，按回车把正在输入的文字变成标签
 */
public class TagsEditText extends EditText {

    public TagsEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 已生成的标签；末尾未按回车的文字不算 */
    public List<String> getTags() {
        String text = getText().toString();
        String[] parts = text.split("\\s+");
        // Whether the last word is finished: "a b " splits into [a, b] and is done, so 2 tags; "a
        // b" splits the same but only a counts. Empty text splits into one empty part, giving 0
        // tags.
        boolean done = !text.isEmpty() && Character.isWhitespace(text.charAt(text.length() - 1));
        int count = done ? parts.length : parts.length - 1;
        List<String> tags = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // A leading space makes split produce an empty first part, which is skipped: " a "
            // gives [a].
            if (!parts[i].isEmpty()) tags.add(parts[i]);
        }
        return tags;
    }

    public void setTags(CharSequence... tags) {
        StringBuilder sb = new StringBuilder();
        for (CharSequence tag : tags) {
            // Each tag gets a trailing space, so all of them count as finished in getTags.
            sb.append(tag).append(' ');
        }
        setText(sb);
        setSelection(length());
    }

    private void makeTag() {
        String text = getText().toString();
        // Does nothing for blank text or text already ending in whitespace, so pressing Enter
        // again adds no extra spaces.
        if (!text.trim().isEmpty() && !Character.isWhitespace(text.charAt(text.length() - 1))) {
            getText().append(' ');
            setSelection(length());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            makeTag();
            // Consuming Enter keeps a newline from being inserted.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onEditorAction(int actionCode) {
        // Replaces the default editor-action handling, so an action such as Done only finishes the
        // current tag.
        makeTag();
    }
}
