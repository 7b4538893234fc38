/*
 * On a long press, passes -1 to the picker's postSelf. Returning false leaves the press
 * unconsumed, so the view's default handling still runs.
 */
package com.jalderen.myazan.prefs.widget;

import android.view.View;

final class DecrementLongClickListener implements View.OnLongClickListener {
    final NumberPicker picker;

    DecrementLongClickListener(final NumberPicker picker) {
        this.picker = picker;
    }

    @Override
    public final boolean onLongClick(final View v) {
        picker.postSelf(-1);
        return false;
    }
}
