/*
 * Steps the picker by its direction and reposts itself while direction is nonzero. When direction
 * is 0 it stops and resets delay to initialDelay.
 */
package com.jalderen.myazan.prefs.widget;

final class RepeatRunnable implements Runnable {
    final NumberPicker picker;

    RepeatRunnable(final NumberPicker picker) {
        this.picker = picker;
    }

    @Override
    public final void run() {
        if (picker.direction > 0) {
            picker.increment();
        } else if (picker.direction < 0) {
            picker.decrement();
        }
        if (picker.direction != 0) {
            // The post uses the current delay before shrinking it. With delay 100 and
            // delayDecrement 30, posts come at 100, 70, 40, then 40 ms.
            picker.handler.postDelayed(picker.repeatRunnable, picker.delay);
            picker.delay -= picker.delayDecrement;
            if (picker.delay < 40) {
                picker.delay = 40;
            }
        } else {
            picker.delay = picker.initialDelay;
        }
    }
}
