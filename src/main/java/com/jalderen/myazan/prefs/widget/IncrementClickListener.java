/*
 * Forwards each tap on the attached view to the picker's increment method.
 */
package com.jalderen.myazan.prefs.widget;

import android.view.View;

final class IncrementClickListener implements View.OnClickListener {
    final NumberPicker picker;

    IncrementClickListener(final NumberPicker picker) {
        this.picker = picker;
    }

    @Override
    public final void onClick(final View v) {
        picker.increment();
    }
}
