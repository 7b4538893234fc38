/*
 * Loads the URL given in the content URL extra into a web view shown under the action bar.
 */
package com.jalderen.myazan.misc;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.jalderen.myazan.Layouts;
import com.jalderen.myazan.ViewIds;

import greendroid.app.GDActivity;

public class WebContentActivity extends GDActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		String webContentUrl = getIntent().getStringExtra("com.jalderen.myazan.extra.CONTENT_URL");
		// With a missing or empty URL no content view is set, so the screen stays blank.
		if (!TextUtils.isEmpty(webContentUrl)) {
			setActionBarContentView(Layouts.web_view);
			((WebView) findViewById(ViewIds.web_view)).loadUrl(webContentUrl);
		}
	}
}
