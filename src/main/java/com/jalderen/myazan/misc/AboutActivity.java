/*
 * Shows the about text inside the GreenDroid action bar layout and makes the links in that text
 * tappable.
 */
package com.jalderen.myazan.misc;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.jalderen.myazan.Layouts;
import com.jalderen.myazan.ViewIds;

import greendroid.app.GDActivity;

public class AboutActivity extends GDActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setActionBarContentView(Layouts.about);
		TextView textView = (TextView) findViewById(ViewIds.about);
		// Without LinkMovementMethod, links in the text would show but not respond to taps.
		textView.setMovementMethod(LinkMovementMethod.getInstance());
	}
}
