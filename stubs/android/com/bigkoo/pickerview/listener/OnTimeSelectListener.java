/*
 * Stand-in for Android-PickerView (com.bigkoo, not served by any registry), under the names the
 * app calls (its build used the library's shrunk names): a date picker dialog.
 */
package com.bigkoo.pickerview.d;

import android.view.View;

import java.util.Date;

/** Told the date chosen when the picker is confirmed. */
public interface e {
    void a(Date date, View v);
}
