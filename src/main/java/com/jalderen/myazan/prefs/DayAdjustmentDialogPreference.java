/*
 * Dialog preference that stores a whole-day adjustment as an int. The dialog shows a number picker
 * seeded with the current value. On OK, the picked value is offered to the change listener and
 * persisted only if the listener accepts it. The in-memory value is loaded from storage, or from
 * the XML default, when the preference is initialised.
 */
package com.jalderen.myazan.prefs;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalderen.myazan.Layouts;
import com.jalderen.myazan.StringResourceIds;
import com.jalderen.myazan.ViewIds;
import com.jalderen.myazan.prefs.widget.NumberPicker;

public class DayAdjustmentDialogPreference extends DialogPreference {
	
	private NumberPicker dayPicker;
	/**
	 * Starts at 0, which is also the fallback when nothing has been persisted yet.
	 */
	private int dayAdjustment = 0;
	
	public DayAdjustmentDialogPreference(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }
	
	public DayAdjustmentDialogPreference(Context context) {
		this(context, null);
	}
	
	public DayAdjustmentDialogPreference(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	@Override
	protected View onCreateDialogView() {
		
		final LayoutInflater layoutInflater = LayoutInflater.from(getContext());
		final ViewGroup dayAdjustmentView = (ViewGroup) layoutInflater.inflate(Layouts.prefs_day_adjustment, null);
		
		// set the day label
		((TextView) dayAdjustmentView.findViewById(ViewIds.adjustment).findViewById(ViewIds.day))
				.setText(StringResourceIds.dialog_day);
		
		dayPicker = (NumberPicker) dayAdjustmentView.findViewById(ViewIds.adjustment).findViewById(ViewIds.day_adjustment);
		
		return dayAdjustmentView;
	}
	
	@Override
	protected void onBindDialogView(View view) {
		super.onBindDialogView(view);
		// Runs each time the dialog opens, so after a cancelled edit the picker shows the last
		// saved value again.
		dayPicker.setValue(dayAdjustment);
	}
	
	@Override
	protected void onDialogClosed(boolean positiveResult) {
		super.onDialogClosed(positiveResult);
		// call the listener to check for change (if we should save the value or not)
		if (positiveResult && callChangeListener(dayPicker.getValue())) {
			// save the new value
			dayAdjustment = dayPicker.getValue();
			// Reached only when the listener returned true; a rejected value leaves both the field
			// and storage unchanged.
			persistInt(dayAdjustment);
		}
	}
	
	@Override
	protected Object onGetDefaultValue(TypedArray a, int index) {
		// A missing default attribute yields 0.
		return a.getInt(index, 0);
	}
	@Override
	protected void onSetInitialValue(boolean restore, Object defaultValue) {
		// On restore, the persisted int is read, falling back to the current field; otherwise the
		// default from onGetDefaultValue is used.
		dayAdjustment = restore ? getPersistedInt(dayAdjustment) : (Integer) defaultValue;
	}
}
