/*
 * Stand-in for Android-PickerView (com.bigkoo, not served by any registry), under the names the
 * app calls (its build used the library's shrunk names): a date picker dialog.
 */
package com.bigkoo.pickerview.b;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.d.d;
import com.bigkoo.pickerview.d.e;
import com.bigkoo.pickerview.f.b;

/** Builds a date picker. */
public class a_2 {

    private final Context context;
    private final e selectListener;
    private d changeListener;
    private boolean[] type = {true, true, true, false, false, false};
    private boolean dialog;
    private View.OnClickListener cancelListener;

    public a_2(Context context, e selectListener) {
        this.context = context;
        this.selectListener = selectListener;
    }

    /** The listener told each date the wheels turn to. */
    public a_2 a(d changeListener) {
        this.changeListener = changeListener;
        return this;
    }

    /** Which of year, month, day, hour, minute, second are shown. */
    public a_2 a(boolean[] type) {
        this.type = type;
        return this;
    }

    /** Shows as a dialog. */
    public a_2 a(boolean dialog) {
        this.dialog = dialog;
        return this;
    }

    /** The listener of the cancel button. */
    public a_2 a(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    /** Builds the picker. */
    public b a() {
        return new b(context, selectListener, changeListener, cancelListener, dialog);
    }
}
