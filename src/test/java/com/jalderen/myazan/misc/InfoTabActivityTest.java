/*
 * Checks the info screen end to end: the tab host's "About" and "License" specs must launch
 * AboutActivity and WebContentActivity, each tab activity is then built from that same intent to
 * check its content, and a click on the link under the tabs must start a browser intent. The About
 * text must hold clickable links to the app URL, and the License tab must load the bundled
 * LICENSE.txt asset.
 */
package com.jalderen.myazan.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TabHost;
import android.widget.TextView;

import com.jalderen.myazan.StringResourceIds;
import com.jalderen.myazan.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class InfoTabActivityTest {

	@Test
	public void infoShowsAboutAndLicenseTabsAndOpensTheAppUrl() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		InfoTabActivity info = Robolectric.buildActivity(InfoTabActivity.class).setup().get();
		TabHost tabs = info.getTabHost();
		// The content intents are read from the shadowed tab specs and replayed below to build
		// each tab's activity.
		Intent about = shadowOf(shadowOf(tabs).getSpecByTag("About")).getContentAsIntent();
		Intent license = shadowOf(shadowOf(tabs).getSpecByTag("License")).getContentAsIntent();
		assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
		assertEquals(WebContentActivity.class.getName(), license.getComponent().getClassName());

		AboutActivity aboutTab = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
		assertEquals(View.GONE, aboutTab.getGDActionBar().getVisibility());
		TextView text = (TextView) aboutTab.findViewById(ViewIds.about);
		assertTrue(text.getText().toString().startsWith("My Azan computes"));
		// Without LinkMovementMethod the URLSpan is drawn but taps on it do not open the link.
		assertTrue(text.getMovementMethod() instanceof LinkMovementMethod);
		URLSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), URLSpan.class);
		assertEquals(app.getString(StringResourceIds.app_url), links[0].getURL());

		WebContentActivity licenseTab = Robolectric.buildActivity(WebContentActivity.class, license).setup().get();
		assertEquals(View.GONE, licenseTab.getGDActionBar().getVisibility());
		WebView web = (WebView) licenseTab.findViewById(ViewIds.web_view);
		assertEquals("file:///android_asset/LICENSE.txt", shadowOf(web).getLastLoadedUrl());
		// The shadow WebView only reports the URL it was given, so the asset is opened here to
		// show the file really ships.
		InputStream asset = app.getAssets().open("LICENSE.txt");
		assertTrue(new Scanner(asset).nextLine().contains("License"));

		// Built with no intent, it has nothing to load, and the assertion expects no web view in
		// its layout.
		WebContentActivity blank = Robolectric.buildActivity(WebContentActivity.class).setup().get();
		assertNull(blank.findViewById(ViewIds.web_view));

		// the app URL below the tabs opens in a browser
		ViewGroup column = (ViewGroup) info.findViewById(android.R.id.tabcontent).getParent();
		// Child 2 of the column holding the tab content is the app URL view; reordering the
		// layout's children breaks this lookup.
		column.getChildAt(2).performClick();
		Intent browse = shadowOf(info).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browse.getAction());
		assertEquals(app.getString(StringResourceIds.app_url), browse.getDataString());
	}
}
