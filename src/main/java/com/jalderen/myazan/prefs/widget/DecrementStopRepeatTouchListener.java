/*
 * When the finger lifts, passes 0 to the picker's postSelf. Only ACTION_UP counts here, not
 * ACTION_CANCEL. Returning false means the touch is never consumed.
 */
package com.jalderen.myazan.prefs.widget;

import android.view.MotionEvent;
import android.view.View;

final class DecrementStopRepeatTouchListener implements View.OnTouchListener {
    final NumberPicker picker;

    DecrementStopRepeatTouchListener(final NumberPicker picker) {
        this.picker = picker;
    }

    @Override
    public final boolean onTouch(final View v, final MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            picker.postSelf(0);
        }
        return false;
    }
}
