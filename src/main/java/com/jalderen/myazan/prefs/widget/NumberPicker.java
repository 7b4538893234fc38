package com.jalderen.myazan.prefs.widget;

import android.content.Context;
import android.os.Handler;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * A "+" button, a number field and a "-" button in a row. The range is the android:min and
 * android:max of the layout that holds the picker; without them the range is the whole int range.
 */
public class NumberPicker extends LinearLayout {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    int value;
    int minValue;
    int maxValue;
    OnValueChangeListener onValueChangeListener;

    final Handler handler = new Handler();
    final Runnable repeatRunnable = new RepeatRunnable(this);
    /** 1 steps up, -1 steps down, 0 stops the repeat. */
    int direction;
    /** Waits between repeated steps, in milliseconds. */
    long initialDelay = 300;
    long delay = initialDelay;
    long delayDecrement = 50;

    private final EditText text;

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        minValue = attrs.getAttributeIntValue(ANDROID_NS, "min", Integer.MIN_VALUE);
        maxValue = attrs.getAttributeIntValue(ANDROID_NS, "max", Integer.MAX_VALUE);

        Button incrementButton = new Button(context);
        incrementButton.setText("+");
        incrementButton.setOnClickListener(new IncrementClickListener(this));
        incrementButton.setOnLongClickListener(new IncrementLongClickListener(this));
        incrementButton.setOnTouchListener(new StopRepeatTouchListener(this));

        text = new EditText(context);
        text.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
        text.setGravity(Gravity.CENTER);
        text.setEms(3);
        text.setOnFocusChangeListener(new FocusChangeListener(this));

        Button decrementButton = new Button(context);
        decrementButton.setText("-");
        decrementButton.setOnClickListener(new DecrementClickListener(this));
        decrementButton.setOnLongClickListener(new DecrementLongClickListener(this));
        decrementButton.setOnTouchListener(new DecrementStopRepeatTouchListener(this));

        addView(incrementButton);
        addView(text);
        addView(decrementButton);
        // start inside the range, so the field is never empty
        setValue(Math.max(minValue, Math.min(maxValue, 0)));
    }

    void increment() {
        if (getValue() < maxValue) setValue(value + 1);
    }

    void decrement() {
        if (getValue() > minValue) setValue(value - 1);
    }

    /**
     * Starts stepping in the given direction now, or with 0 stops the steps started before.
     */
    void postSelf(int direction) {
        this.direction = direction;
        handler.removeCallbacks(repeatRunnable);
        handler.post(repeatRunnable);
    }

    public void setValue(int value) {
        this.value = value;
        text.setText(String.valueOf(value));
    }

    /**
     * Commits the typed text first, clamped to the range, as leaving the field does.
     */
    public int getValue() {
        text.getOnFocusChangeListener().onFocusChange(text, false);
        return value;
    }
}
