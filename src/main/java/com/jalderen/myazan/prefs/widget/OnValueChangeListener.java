package com.jalderen.myazan.prefs.widget;

/**
 * Type of the picker's listener field, which is checked for null after an edit.
 */
public interface OnValueChangeListener {
}
