/*
 * Drives the saved-locations screen through its dialogs, child activities and background tasks. It
 * checks both what the list shows and what is stored in the Locations preferences. AsyncTask work
 * waits in a paused executor, so every user step is followed by settle(). Child screens are
 * simulated: the test takes the started intent and feeds a result back with receiveResult.
 */
package com.jalderen.myazan;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalderen.myazan.prefs.CountryListActivity;
import com.jalderen.myazan.prefs.LocationPrefUtil;
import com.jalderen.myazan.prefs.PrefUtil;
import com.jalderen.myazan.util.MyLocation;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class LocationActivityTest {

	/** A geocoder that finds one address. */
	@Implements(Geocoder.class)
	public static class LondonGeocoder {
		/**
		 * Tests that load this shadow get one London, United Kingdom address for any position.
		 * This is the only source of the name shown after a position fix.
		 */
		@Implementation
		protected List<Address> getFromLocation(double latitude, double longitude, int max) {
			Address address = new Address(Locale.UK);
			address.setLocality("London");
			address.setCountryName("United Kingdom");
			return Collections.singletonList(address);
		}
	}

	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Queued AsyncTask work stays here until runAll. A test can therefore look at the screen
	 * between a task's start and its end, as positionFixIsNamedAndSaved does with the progress
	 * dialog.
	 */
	private final PausedExecutorService tasks = new PausedExecutorService();
	private final LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
	private ActivityController<LocationActivity> controller;
	private LocationActivity activity;
	private ListView list;
	private IntentForResult request;

	/**
	 * The executor must be installed before the activity is built, so tasks started during
	 * creation land in it. start can be called again after a destroy to rebuild the screen from
	 * stored data.
	 */
	private void start() {
		ShadowPausedAsyncTask.overrideExecutor(tasks);
		controller = Robolectric.buildActivity(LocationActivity.class).setup();
		activity = controller.get();
		list = (ListView) activity.findViewById(ViewIds.listviewperso);
		settle();
	}

	/**
	 * Idle, run, idle: the first idle lets UI work queue its tasks, running them posts results
	 * back to the main looper, and the second idle applies those results to the views.
	 */
	private void settle() {
		shadowOf(Looper.getMainLooper()).idle();
		tasks.runAll();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * In the add dialog, index 0 picks from the list and index 1 uses the current position,
	 * matching the item titles checked in pickedCityBecomesTheDefault.
	 */
	private void chooseSource(int source) {
		activity.findViewById(ViewIds.action_bar_add).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(source);
	}

	/** Adds a place as the country and city lists return it. */
	private void pick(String city, double latitude, double longitude) {
		chooseSource(0);
		Bundle bundle = new Bundle();
		// Every pick uses altitude 277 and the country SA, Saudi Arabia; only the name and
		// coordinates change.
		bundle.putParcelable("myLocation", new MyLocation(latitude, longitude, 277, city, "SA", "Saudi Arabia"));
		// The request is kept so later checks can read which screen was asked for.
		request = shadowOf(activity).getNextStartedActivityForResult();
		shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().putExtras(bundle));
		settle();
	}

	/** The rows on screen, the default one marked with '*'. */
	private String rows() {
		// Titles are joined by spaces, with '*' right after the default's title, for example
		// 'Makkah Jeddah*'; trim drops the trailing space. Only rows the list has drawn are
		// included.
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			text.append(((TextView) row.findViewById(ViewIds.title)).getText())
				.append(row.findViewById(ViewIds.tick).getVisibility() == View.VISIBLE ? "* " : " ");
		}
		return text.toString().trim();
	}

	private void contextMenu(int row, int option) {
		// A long click opens the row's option dialog. The tests use option 0 to view, 1 to make
		// default and 2 to remove.
		list.getChildAt(row).performLongClick();
		settle();
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(option);
		settle();
	}

	/**
	 * The message is checked before confirming, so a test fails here rather than clicking the
	 * wrong dialog.
	 */
	private void confirm(String message) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(message, shadowOf(dialog).getMessage());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
	}

	private LocationViewActivity openFirstRow() {
		// Clicking a row starts LocationViewActivity for a result. The test builds that activity
		// itself from the started intent.
		list.performItemClick(list.getChildAt(0), 0, 0);
		request = shadowOf(activity).getNextStartedActivityForResult();
		return Robolectric.buildActivity(LocationViewActivity.class, request.intent).setup().get();
	}

	/**
	 * Passes the detail screen's result code and intent back to the list; the assertion requires
	 * the detail screen to have finished first.
	 */
	private void returnFrom(LocationViewActivity view) {
		assertTrue(view.isFinishing());
		shadowOf(activity).receiveResult(request.intent, shadowOf(view).getResultCode(), shadowOf(view).getResultIntent());
		settle();
	}

	private SharedPreferences saved() {
		return app.getSharedPreferences("Locations", Context.MODE_PRIVATE);
	}

	@Test
	public void pickedCityBecomesTheDefault() {
		start();
		pick("Makkah", 21.4225, 39.8262);
		// pick leaves the source dialog as the latest alert dialog, so its title and items can
		// still be checked afterwards.
		AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Add a location", shadowOf(choice).getTitle());
		assertEquals("[Pick from the list, Use my position]", Arrays.toString(shadowOf(choice).getItems()));
		assertEquals(CountryListActivity.class.getName(), request.intent.getComponent().getClassName());

		// The first location becomes the default. It is stored with its altitude, announced by the
		// CONFIG_CHANGED broadcast, and read back by the prayer settings.
		assertEquals("Makkah*", rows());
		MyLocation current = LocationPrefUtil.getDefaultLocation(app);
		assertEquals("Makkah, Saudi Arabia", current.getDisplayName());
		assertEquals(277, current.getAltitude(), 0);
		assertEquals("com.jalderen.myazan.CONFIG_CHANGED", shadowOf(app).getBroadcastIntents().get(0).getAction());
		assertEquals(21.4225, PrefUtil.buildPrayerSettings(app).getLatitude(), 1e-4);
	}

	@Test
	@Config(shadows = LondonGeocoder.class)
	public void positionFixIsNamedAndSaved() {
		// GPS is enabled before start, so choosing the position source waits for a fix instead of
		// offering the settings.
		shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		start();
		chooseSource(1);
		// The progress dialog shows while the screen waits. simulateLocation then delivers a fix,
		// and settle runs the work that names it through the geocoder and closes the dialog.
		assertTrue(activity.progressDialog.isShowing());
		assertEquals("Retrieving your position...", shadowOf(activity.progressDialog).getMessage());

		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(51.5074);
		fix.setLongitude(-0.1278);
		fix.setAltitude(11);
		shadowOf(locationManager).simulateLocation(fix);
		settle();

		assertFalse(activity.progressDialog.isShowing());
		assertEquals("London*", rows());
		MyLocation current = LocationPrefUtil.getDefaultLocation(app);
		assertEquals("London, United Kingdom", current.getDisplayName());
		assertEquals(11, current.getAltitude(), 0);
	}

	@Test
	public void positionWithoutProviderOffersTheSettings() {
		// With both GPS and network off, the position source opens the location settings dialog
		// instead of waiting; its positive button starts the system settings.
		shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		start();
		chooseSource(1);
		settle();
		assertFalse(activity.progressDialog.isShowing());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Location settings", shadowOf(dialog).getTitle());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
	}

	@Test
	public void positionWithoutFixShowsTheError() {
		start();
		chooseSource(1);
		// A location listener is registered while the screen waits, and it must be gone once the
		// wait fails, as the last check confirms.
		assertFalse(shadowOf(locationManager).getLocationUpdateListeners().isEmpty());
		// The wait ends with no fix, as it does at the 90 s deadline.
		activity.autoLocationTask.locationReady = true;
		settle();
		assertFalse(activity.progressDialog.isShowing());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Error", shadowOf(dialog).getTitle());
		assertEquals("Could not retrieve your position. Please try again later.", shadowOf(dialog).getMessage());
		// A failed wait adds no row; only the error dialog is shown.
		assertEquals(0, activity.locationAdapter.getCount());
		assertTrue(shadowOf(locationManager).getLocationUpdateListeners().isEmpty());
	}

	@Test
	public void contextMenuViewsMakesDefaultAndRemoves() {
		start();
		pick("Makkah", 21.4225, 39.8262);
		pick("Jeddah", 21.5433, 39.1728);
		// Each new pick becomes the default, so Jeddah, added last, carries the mark.
		assertEquals("Makkah Jeddah*", rows());

		// Option 1 moves the default to Makkah, both on screen and in storage.
		contextMenu(0, 1);
		assertEquals("Makkah* Jeddah", rows());
		assertEquals("Makkah", LocationPrefUtil.getDefaultLocation(app).getPlaceName());

		// Option 0 opens the detail screen and passes the location's display name as the action
		// bar title extra.
		contextMenu(1, 0);
		IntentForResult view = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(LocationViewActivity.class.getName(), view.intent.getComponent().getClassName());
		assertEquals("Jeddah, Saudi Arabia", view.intent.getStringExtra("greendroid.app.ActionBarActivity.GD_ACTION_BAR_TITLE"));

		// Option 2 asks before removing. Removing the default hands it to the row that remains.
		contextMenu(0, 2);
		confirm("Remove Makkah?");
		assertEquals("Jeddah*", rows());
		assertEquals("Jeddah", LocationPrefUtil.getDefaultLocation(app).getPlaceName());
	}

	@Test
	public void detailScreenMakesDefaultAndRemoves() {
		start();
		pick("Makkah", 21.4225, 39.8262);
		pick("Jeddah", 21.5433, 39.1728);

		LocationViewActivity view = openFirstRow();
		String shown = "";
		// The detail texts joined with '|': latitude and longitude to six decimals and altitude in
		// whole metres.
		for (int id : new int[] {ViewIds.name, ViewIds.locLatitude, ViewIds.locLongitude, ViewIds.locAltitude, ViewIds.locCountryName, ViewIds.locDefault}) {
			shown += ((TextView) view.findViewById(id)).getText() + "|";
		}
		assertEquals("Makkah|Latitude: 21.422500|Longitude: 39.826200|Altitude: 277 m|Country: Saudi Arabia|Default: No|", shown);
		// Making the location current finishes the detail screen, and its result makes Makkah the
		// default in the list.
		shadowOf(view).clickMenuItem(ViewIds.menu_locview_current);
		returnFrom(view);
		assertEquals("Makkah* Jeddah", rows());

		view = openFirstRow();
		view.findViewById(ViewIds.action_bar_remove).performClick();
		confirm("Remove Makkah?");
		// A removal from the detail screen reports the DELETED result code, and the list then
		// drops the row.
		assertEquals(LocationViewActivity.DELETED, shadowOf(view).getResultCode());
		returnFrom(view);
		assertEquals("Jeddah*", rows());
	}

	@Test
	public void savedListSurvivesARestart() {
		start();
		pick("Makkah", 21.4225, 39.8262);
		pick("Jeddah", 21.5433, 39.1728);
		pick("Riyadh", 24.7136, 46.6753);
		// Removing the middle of three places leaves ids 1 and 3, stored joined by ';'. Ids start
		// at 1 in order of addition, and the gap left by a removal is not reused.
		activity.deleteLocation(activity.locationAdapter.getItem(1));
		assertEquals("1;3", saved().getString("ids", null));
		controller.pause().stop().destroy();

		start();
		assertEquals("Makkah Riyadh*", rows());
		assertEquals(24.7136, activity.locationAdapter.getItem(1).getLatitude(), 1e-4);
		pick("Madinah", 24.4686, 39.6142);
		// After the restart the new place gets id 4, not 3, so the gap at 2 stays.
		assertEquals("1;3;4", saved().getString("ids", null));
		assertEquals("Makkah Riyadh Madinah*", rows());
	}

	@Test
	public void addingPastTheLimitShowsTheLimitDialogAndKeepsOneDefault() {
		start();
		// Ten picks reach the limit. After one removal an eleventh place fits, and the next add
		// then shows the limit dialog and starts no screen.
		for (int i = 0; i < 10; i++) {
			pick("Place " + i, 21 + i, 39);
		}
		// more locations than rows drawn: still one default, kept when another row is removed
		int defaults = 0;
		for (int i = 0; i < 10; i++) {
			defaults += activity.locationAdapter.getItem(i).isDefault() ? 1 : 0;
		}
		assertEquals(1, defaults);
		// The first row is not the default, so deleting it leaves Place 9, the last one picked, as
		// the default.
		activity.deleteLocation(activity.locationAdapter.getItem(0));
		settle();
		assertEquals("Place 9", LocationPrefUtil.getDefaultLocation(app).getPlaceName());
		pick("Place 10", 31, 39);
		activity.findViewById(ViewIds.action_bar_add).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("You have reached the maximum number of locations. Remove one to add another.", shadowOf(dialog).getMessage());
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
	}

	@Test
	public void deletePromotesTheFirstRemainingRowAndTheLastDeleteClearsTheDefault() {
		start();
		pick("Makkah", 21.4225, 39.8262);
		pick("Jeddah", 21.5433, 39.1728);
		// Deleting the default Jeddah promotes the first remaining row, Makkah, whose id 1 is
		// stored as the default.
		activity.deleteLocation(activity.locationAdapter.getItem(1));
		settle();
		assertEquals("Makkah*", rows());
		assertEquals(1, saved().getInt("locationId.default", -1));
		activity.deleteLocation(activity.locationAdapter.getItem(0));
		settle();
		// With no rows left, defaultIndex is -1 and both keys are removed, so the prayer settings
		// fall back to Al Madinah.
		assertEquals(-1, activity.defaultIndex);
		assertFalse(saved().contains("ids") || saved().contains("locationId.default"));
		assertEquals("Al Madinah", PrefUtil.buildPrayerSettings(app).getPlaceName());
		// With nothing stored, saving MAKKAH with a null first argument leaves the ids string as
		// just '0'.
		LocationPrefUtil.saveLocation(app, null, LocationPrefUtil.MAKKAH);
		assertEquals("0", saved().getString("ids", null));
	}
}
