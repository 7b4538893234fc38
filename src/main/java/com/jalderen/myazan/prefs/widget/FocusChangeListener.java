/*
 * Edits the picker value through its text field. Gaining focus selects all the text. Losing focus
 * parses the text, clamps it into [minValue, maxValue] and writes the result back, so 75 with a
 * maximum of 59 becomes 59.
 */
package com.jalderen.myazan.prefs.widget;

import android.view.View;
import android.widget.EditText;

final class FocusChangeListener implements View.OnFocusChangeListener {
    final NumberPicker picker;

    FocusChangeListener(final NumberPicker picker) {
        this.picker = picker;
    }

    @Override
    public final void onFocusChange(final View v, final boolean hasFocus) {
        // The casts assume the listener is attached to an EditText.
        if (hasFocus) {
            ((EditText) v).selectAll();
        } else {
            int current = picker.value;
            try {
                picker.value = Integer.parseInt(((EditText) v).getText().toString());
                if (picker.value > picker.maxValue) {
                    picker.value = picker.maxValue;
                } else if (picker.value < picker.minValue) {
                    picker.value = picker.minValue;
                }
                ((EditText) v).setText(String.valueOf(picker.value));
            } catch (final NumberFormatException e) {
                picker.value = current;
            }
        }
    }
}
