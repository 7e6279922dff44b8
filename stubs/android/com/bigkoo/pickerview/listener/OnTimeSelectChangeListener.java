/*
 * Stand-in for Android-PickerView (com.bigkoo, not served by any registry), under the names the
 * app calls (its build used the library's shrunk names): a date picker dialog.
 */
package com.bigkoo.pickerview.d;

import java.util.Date;

/** Told each date the wheels turn to. */
public interface d {
    void a(Date date);
}
