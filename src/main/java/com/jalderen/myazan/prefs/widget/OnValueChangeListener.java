package com.jalderen.myazan.prefs.widget;

/**
 * Type of the picker's listener field.
 */
public interface OnValueChangeListener {
}
