/*
 * Stand-in for Android-PickerView (com.bigkoo, not served by any registry), under the names the
 * app calls: a date picker dialog.
 */
package com.bigkoo.pickerview.listener;

import java.util.Date;

/** Told each date the wheels turn to. */
public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
