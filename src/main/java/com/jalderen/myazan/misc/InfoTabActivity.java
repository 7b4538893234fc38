/*
 * Builds a two-tab info screen: an about tab hosting AboutActivity and a license tab hosting
 * WebContentActivity, which is pointed at a bundled license asset. Both tabs pass the hosted
 * activity an action bar visibility of GONE. It also opens the app link in a browser when clicked.
 */
package com.jalderen.myazan.misc;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.jalderen.myazan.Layouts;
import com.jalderen.myazan.StringResourceIds;

import greendroid.app.GDTabActivity;

public class InfoTabActivity extends GDTabActivity {
	
	/**
	 * Extra key sent with View.GONE to each tab's activity to set that activity's action bar
	 * visibility.
	 */
	private static final String GD_ACTION_BAR_VISIBILITY = "greendroid.app.ActionBarActivity.GD_ACTION_BAR_VISIBILITY";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(Layouts.info);
		
		// add about tab
		final String aboutTitle = getString(StringResourceIds.about);
		final Intent aboutIntent = new Intent(this, AboutActivity.class)
		.putExtra(GD_ACTION_BAR_VISIBILITY, View.GONE);
		addTab(aboutTitle, aboutTitle, aboutIntent);
		
		// add license tab
		final String licenseTitle = getString(StringResourceIds.license);
		// The content URL extra key must match the one WebContentActivity reads, or the license
		// tab stays blank.
		final Intent licenseIntent = new Intent(this, WebContentActivity.class)
		.putExtra(GD_ACTION_BAR_VISIBILITY, View.GONE)
		.putExtra("com.jalderen.myazan.extra.CONTENT_URL", "file:///android_asset/LICENSE.txt");
		addTab(licenseTitle, licenseTitle, licenseIntent);
	}
	
	/** {@code onClick} handler that opens the app URL */
	public void onAppUrlClicked(View view) {
		
		// open link in default browser
		Uri link = Uri.parse(getString(StringResourceIds.app_url));
		startActivity(new Intent(Intent.ACTION_VIEW, link));
	}
}
