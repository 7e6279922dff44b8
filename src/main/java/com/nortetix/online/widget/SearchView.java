/*
 * A LinearLayout holding a single-line EditText that passes each text change to one listener as a
 * plain string. The watcher is attached once in the constructor and reads the listener field on
 * every change, so a listener set or replaced later takes effect at the next change.
 */
package com.nortetix.online.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.nortetix.online.util.SimpleTextWatcher;

/**
 * A search line that tells its listener the keyword on each change.
 */
public class SearchView extends LinearLayout {

    public interface OnSearchInputListener {
        void onSearchChanged(String keyword);
    }

    private final EditText input;
    /**
     * Null until setInputChangeListener is called; changes made before that reach no one.
     */
    private OnSearchInputListener listener;

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        input = new EditText(context);
        input.setSingleLine(true);
        addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        input.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (listener != null) {
                    // Sends the whole current text, not just the changed span, so clearing the
                    // field reports an empty keyword.
                    listener.onSearchChanged(s.toString());
                }
            }
        });
    }

    public void setInputChangeListener(OnSearchInputListener listener) {
        this.listener = listener;
    }

    public void setHint(int resId) {
        input.setHint(resId);
    }
}
