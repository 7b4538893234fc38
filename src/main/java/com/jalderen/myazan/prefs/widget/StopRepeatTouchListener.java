package com.jalderen.myazan.prefs.widget;

import android.view.MotionEvent;
import android.view.View;

/**
 * Stops the repeat started by a long press once the finger is lifted or the touch is cancelled.
 */
final class StopRepeatTouchListener implements View.OnTouchListener {
    final NumberPicker picker;

    StopRepeatTouchListener(final NumberPicker picker) {
        this.picker = picker;
    }

    @Override
    public final boolean onTouch(final View v, final MotionEvent event) {
        // ACTION_UP and ACTION_CANCEL stop repeating; other touch actions leave the current
        // direction as it is.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            picker.postSelf(0);
        }
        // Returns false so the button still receives the touch for its click and long-click
        // handling.
        return false;
    }
}
