/*
 * Stand-in for Android-PickerView (com.bigkoo, not served by any registry), under the names the
 * app calls: a date picker dialog.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/** Told the date chosen when the picker is confirmed. */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
