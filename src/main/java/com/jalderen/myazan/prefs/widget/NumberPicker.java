package com.jalderen.myazan.prefs.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.LinearLayout;

// SKELETON: to be written whole
public class NumberPicker extends LinearLayout {
	int value, minValue, maxValue, direction;
	long delay, delayDecrement, initialDelay;
	OnValueChangeListener onValueChangeListener;
	Handler handler;
	Runnable repeatRunnable;
	public NumberPicker(Context context, AttributeSet attrs) { super(context, attrs); }
	void increment() {}
	void decrement() {}
	void postSelf(int d) {}
	public void setValue(int v) {}
	public int getValue() { return value; }
}
