/*
 * Tests the country and city pickers, whose lists load through AsyncTasks on a paused executor, so
 * loading runs only when settle executes the queued tasks and idles the main looper. rows renders
 * each adapter row and ends disabled letter separators with ": " and entries with ", ", so one
 * string shows both order and headers. One test walks from a country to a city and back; others
 * cover an old database file, closing before loading, and AlphabetIndexedCursorAdapter's indexing.
 */
package com.jalderen.myazan.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jalderen.myazan.util.MyLocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CountryListActivityTest {

	/**
	 * Holds background tasks, once installed with overrideExecutor, until runAll.
	 */
	private final PausedExecutorService tasks = new PausedExecutorService();

	/**
	 * Runs background loads first, then the main-thread work they post.
	 */
	private void settle() {
		tasks.runAll();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Every row of the list as drawn, separators included. */
	private static String rows(ListView list) {
		ListAdapter adapter = list.getAdapter();
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < adapter.getCount(); i++) {
			text.append(((TextView) adapter.getView(i, null, list)).getText()).append(adapter.isEnabled(i) ? ", " : ": ");
		}
		return text.toString();
	}

	@Test
	public void cityReturnsThroughBothLists() {
		ShadowPausedAsyncTask.overrideExecutor(tasks);
		CountryListActivity countries = Robolectric.buildActivity(CountryListActivity.class).setup().get();
		settle();
		assertEquals("Choose a country", ShadowToast.getTextOfLatestToast());
		// Separators count as rows: E 0, Egypt 1, F 2, France 3, I 4, Indonesia 5, M 6, Malaysia
		// 7, Morocco 8, S 9, Saudi Arabia 10.
		assertEquals("E: Egypt, F: France, I: Indonesia, M: Malaysia, Morocco, S: Saudi Arabia, T: Turkey, U: United Kingdom, ",
				rows(countries.getListView()));

		// Position 10 is Saudi Arabia, so the city list is asked for with the ISO-3 code "SAU".
		countries.getListView().performItemClick(null, 10, 0);
		IntentForResult toCities = shadowOf(countries).getNextStartedActivityForResult();
		assertEquals("SAU", toCities.intent.getStringExtra("countryCodeIso3"));
		CityListActivity cities = Robolectric.buildActivity(CityListActivity.class, toCities.intent).setup().get();
		settle();
		assertEquals("J: Jeddah, M: Madinah, Makkah, R: Riyadh, ", rows(cities.getListView()));

		// Position 4 is Makkah after J, Jeddah, M and Madinah; picking it finishes the city list.
		cities.getListView().performItemClick(null, 4, 0);
		assertTrue(cities.isFinishing());
		// The city result is handed back by hand, and the country list then finishes with it as
		// its own result.
		shadowOf(countries).receiveResult(toCities.intent, Activity.RESULT_OK, shadowOf(cities).getResultIntent());
		assertTrue(countries.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(countries).getResultCode());
		MyLocation city = shadowOf(countries).getResultIntent().getParcelableExtra("myLocation");
		assertEquals("Makkah, Saudi Arabia", city.getDisplayName());
		// The returned code is the two-letter "SA", while the city list was asked with "SAU".
		assertEquals("SA", city.getCountryCode());
		assertEquals(21.4225, city.getLatitude(), 1e-4);
		assertEquals(277, city.getAltitude(), 0);
	}

	@Test
	public void olderDatabaseIsReplacedByTheShippedOne() {
		// A leftover COUNTRIES.db at version 3 with none of the shipped tables; the list still
		// shows Saudi Arabia, so the shipped database took its place.
		SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(RuntimeEnvironment.getApplication().getDatabasePath("COUNTRIES.db"), null);
		old.execSQL("CREATE TABLE old (name TEXT)");
		old.setVersion(3);
		old.close();
		ShadowPausedAsyncTask.overrideExecutor(tasks);
		CountryListActivity countries = Robolectric.buildActivity(CountryListActivity.class).setup().get();
		settle();
		assertTrue(rows(countries.getListView()).contains("S: Saudi Arabia, "));
	}

	@Test
	public void listsClosedBeforeTheirLoadEndCleanly() {
		// Tasks stay queued and never run, so both screens are destroyed with loads pending; the
		// test passes if nothing throws.
		ShadowPausedAsyncTask.overrideExecutor(tasks);
		Robolectric.buildActivity(CountryListActivity.class).setup().destroy();
		Robolectric.buildActivity(CityListActivity.class).setup().destroy();
	}

	@Test
	public void separatorsSitBeforeEachFirstLetter() {
		MatrixCursor cursor = new MatrixCursor(new String[] {"_id", "country"});
		cursor.addRow(new Object[] {1, "Alpha"});
		cursor.addRow(new Object[] {2, "Avon"});
		cursor.addRow(new Object[] {3, "Cairo"});
		AlphabetIndexedCursorAdapter adapter = new AlphabetIndexedCursorAdapter(null, RuntimeEnvironment.getApplication(),
				cursor, new String[] {"country"}, new int[] {android.R.id.text1});

		// Three names under two letters give five rows: A 0, Alpha 1, Avon 2, C 3, Cairo 4.
		assertEquals(5, adapter.getCount());
		assertEquals(1, adapter.getItemViewType(3));
		assertEquals(0, adapter.getItemViewType(2));
		// The expected values fit sections numbered by letter from A as 0: Cairo is in section 2,
		// section 1 has no rows and maps to the next header at 3, and section 25 maps past the
		// last row to the count, 5.
		assertEquals(2, adapter.getSectionForPosition(4));
		assertEquals(3, adapter.getPositionForSection(1));
		assertEquals(5, adapter.getPositionForSection(25));
		// A separator has no cursor row, so getItem gives null, while a name row gives the cursor
		// moved to it.
		assertNull(adapter.getItem(3));
		assertEquals("Cairo", ((Cursor) adapter.getItem(4)).getString(1));
		cursor.close();
	}
}
