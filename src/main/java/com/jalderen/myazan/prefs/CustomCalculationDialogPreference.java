package com.jalderen.myazan.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.preference.DialogPreference;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.jalderen.azanlib.CalculationMethod;
import com.jalderen.myazan.ArrayRes;
import com.jalderen.myazan.Layouts;
import com.jalderen.myazan.StringResourceIds;
import com.jalderen.myazan.ViewIds;
import com.jalderen.myazan.prefs.widget.NumberPicker;

public class CustomCalculationDialogPreference extends DialogPreference {
	
	public static final String TAG = CustomCalculationDialogPreference.class.getSimpleName();
	
	/**
	 * The format is "fajr;isha", joined by a single semicolon. onBindDialogView parses it back by
	 * splitting on ";".
	 */
	public static final String DEFAULT_VALUE = new StringBuilder(String.valueOf(CalculationMethod.CUSTOM.getFajrAngle())).append(";")
			.append(CalculationMethod.CUSTOM.getIshaAngle()).toString();
	
	/** Isha minutes spinner */
	Spinner minutesSpinner;
	
	/** Isha angle picker */
	NumberPicker ishaAnglePicker;
	
	/** Selects whether Isha is given as angle or minutes */
	private Spinner angleSpinner;
	
	/** Fajr angle */
	private NumberPicker fajrAnglePicker;
	
	/**
	 * This stays empty until onSetInitialValue runs. onBindDialogView replaces an empty value with
	 * DEFAULT_VALUE.
	 */
	private String value = "";
	
	public CustomCalculationDialogPreference(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public CustomCalculationDialogPreference(Context context) {
		this(context, null);
	}
	
	public CustomCalculationDialogPreference(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	@Override
	protected View onCreateDialogView() {
		
		LayoutInflater layoutInflater = LayoutInflater.from(getContext());
		ViewGroup customCalcMethodView = (ViewGroup) layoutInflater.inflate(Layouts.prefs_custom_calc_method, null);
		
		angleSpinner = (Spinner) customCalcMethodView.findViewById(ViewIds.isha_custom_param)
				.findViewById(ViewIds.angleOrMin);
		
		// adapter for spinner
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getContext(), 
				ArrayRes.isha_custom_param, Layouts.spinner_custom_layout);
		// specify dropdown layout for spinner
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		angleSpinner.setAdapter(adapter);
		angleSpinner.setOnItemSelectedListener(new CalculationSpinnerListener(this));
		
		minutesSpinner = (Spinner) customCalcMethodView.findViewById(ViewIds.isha_custom_param)
				.findViewById(ViewIds.minutes);
		
		// adapter for spinner
		adapter = ArrayAdapter.createFromResource(getContext(), ArrayRes.isha_minutes, Layouts.spinner_custom_layout);
		// specify dropdown layout for spinner
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		minutesSpinner.setAdapter(adapter);
		
		// set the Fajr angle label and get its picker
		((TextView) customCalcMethodView.findViewById(ViewIds.fajr_angle).findViewById(ViewIds.prayerName))
				.setText(StringResourceIds.fajr);
		fajrAnglePicker = ((NumberPicker) customCalcMethodView.findViewById(ViewIds.fajr_angle)
				.findViewById(ViewIds.angle));
		
		// set the Isha angle label and get its picker
		((TextView) customCalcMethodView.findViewById(ViewIds.isha_custom_param).findViewById(ViewIds.prayerName))
				.setText(StringResourceIds.isha);
		ishaAnglePicker = (NumberPicker) customCalcMethodView.findViewById(ViewIds.isha_custom_param)
				.findViewById(ViewIds.angle);
		
		return customCalcMethodView;
	}
	
	@Override
	protected void onBindDialogView(View dialogView) {
		super.onBindDialogView(dialogView);
		
		// set custom default value if current value is empty
		if (value.trim().equals(""))
			value = DEFAULT_VALUE;
		
		// retrieve current value from string
		double valueHolder[] = new double[2];
		String parts[];
		
		if (value != null) parts = value.split(";");
		else parts = DEFAULT_VALUE.split(";");
		
		int i = 0;
		for (String part : parts) {
			
			// Each part must parse as a double, or opening the dialog throws.
			valueHolder[i] = Double.parseDouble(part);
			i++;
		}
		
		// fajr angle picker setting
		fajrAnglePicker.setValue((int) valueHolder[0]);
		
		// Isha's value above 20 is taken as minutes, otherwise as angle
		if (valueHolder[1] > 20) {
			
			// value in minute
			int minutesPosition = 0;
			// Minute values map to spinner positions: 90 goes to 1, 120 goes to 2, and any other
			// value goes to 0. The angle picker is left unchanged in this case.
			if (valueHolder[1] == 90.0) minutesPosition = 1;
			else if (valueHolder[1] == 120.0) minutesPosition = 2;
			
			minutesSpinner.setSelection(minutesPosition);
			// Selecting the second item switches Isha to minutes, and CalculationSpinnerListener
			// reacts to the selection.
			angleSpinner.setSelection(1);
		} else ishaAnglePicker.setValue((int) valueHolder[1]); // value in angle
	}
	
	@Override
	protected void onDialogClosed(boolean positiveResult) {
		super.onDialogClosed(positiveResult);
		// call the listener to check for change (if we should save the value or not)
		if (positiveResult) {
			float fajrAngle = fajrAnglePicker.getValue();
			float ishaAngle = ishaAnglePicker.getValue();
			// The minutes spinner items must be numeric text, or this parse throws.
			float ishaMinutes = Float.valueOf((String) minutesSpinner.getSelectedItem());
			// either angle or minute value, depending on whether the angle picker is shown
			float ishaValue = ishaAnglePicker.getVisibility() != View.GONE ? ishaAngle : ishaMinutes;
			
			// combine the values into a string
			String value = new StringBuilder(String.valueOf((double) fajrAngle)).append(";").append((double) ishaValue).toString();
			// The stored value looks like "18.0;90.0". If the change listener returns false,
			// neither the string nor the separate floats are saved.
			if (callChangeListener(value)) {
				// save the new value
				this.value = value;
				persistString(this.value);
				
				SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
				SharedPreferences.Editor editor = sharedPreferences.edit();
				// The Isha float holds either an angle or minutes. Readers tell them apart the
				// same way as onBindDialogView, with values above 20 meaning minutes.
				editor.putFloat(PrefUtil.keyAngleFajr, fajrAngle);
				editor.putFloat(PrefUtil.keyAngleIsha, ishaValue);
				// commit writes synchronously before the dialog finishes closing.
				editor.commit();
			}
		}
	}
	
	@Override
	protected Object onGetDefaultValue(TypedArray a, int index) {
		
		String defaultValue = a.getString(index);
		
		// When the XML gives no default, DEFAULT_VALUE is used.
		return defaultValue != null ? defaultValue : DEFAULT_VALUE;
	}
	@Override
	protected void onSetInitialValue(boolean restore, Object defaultValue) {
		// When restoring, the current value is the fallback if nothing is persisted.
		value = restore ? getPersistedString(value) : (String) defaultValue;
	}
}
