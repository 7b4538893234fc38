/*
 * Forwards each tap on the attached view to the picker's decrement method.
 */
package com.jalderen.myazan.prefs.widget;

import android.view.View;

final class DecrementClickListener implements View.OnClickListener {
    final NumberPicker picker;

    DecrementClickListener(final NumberPicker picker) {
        this.picker = picker;
    }

    @Override
    public final void onClick(final View v) {
        picker.decrement();
    }
}
