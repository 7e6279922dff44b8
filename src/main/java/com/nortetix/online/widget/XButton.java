/*
 * A Button subclass whose constructor only passes its context and XML attributes on to Button.
 */
package com.nortetix.online.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * The app's back button.
 */
public class XButton extends Button {

    public XButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
