package com.jalderen.myazan.prefs;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.jalderen.myazan.StringResourceIds;
import com.jalderen.myazan.app.CountriesDbHelper;
import com.jalderen.myazan.util.MyLocation;

/**
 * This class shows all the locations (cities, towns etc) from 
 * the previous activity ({@link CountryListActivity}).
 * 
 * <p>It is aware of which country the user came from (by 
 * getting its ISO code via intent).</p>
 *
 */
public class CityListActivity extends AlphabetIndexedListActivity {
	
	private static final String TAG = CityListActivity.class.getSimpleName();
	
	SQLiteDatabase database;
	protected String countryCodeIso1, countryCodeIso3, countryName;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// get the intent information from the previous activity
		Intent intent = getIntent();
		if (null != intent) {
			// get the country codes and name
			countryCodeIso1 = intent.getStringExtra(getString(StringResourceIds.COUNTRY_CODE_ISO1));
			countryCodeIso3 = intent.getStringExtra(getString(StringResourceIds.COUNTRY_CODE_ISO3));
			countryName = intent.getStringExtra(getString(StringResourceIds.COUNTRY_NAME));
			
			// Without an ISO3 code, no list is loaded and the screen stays empty.
			if (null != countryCodeIso3) {
				ListView citiesList = getListView();
				citiesList.setFastScrollEnabled(true);
				// load the cities in the background
				new CityLoadTask(CityListActivity.this).execute(CityListActivity.this);
			}
		}
	}
	
	/**
	 * when the user clicked on an item (city/town), initiate 
	 * an intent with the location result and return with that 
	 * result back to the calling activity 
	 */
	@Override
	protected void onListItemClick(ListView parent, View itemViewClicked, int position, long id) {
		// Get the cursor, positioned to the corresponding row of the query result
		Cursor cursor = (Cursor) parent.getItemAtPosition(position);
		
		// These column names must match the city query's result columns.
		float latitude = cursor.getFloat(cursor.getColumnIndex("latitude"));
		float longitude = cursor.getFloat(cursor.getColumnIndex("longitude"));
		float altitude = cursor.getFloat(cursor.getColumnIndex("altitude"));
		String cityName = cursor.getString(cursor.getColumnIndex(CountriesDbHelper.cityDisplayColumns[0]));
		
		Bundle bundle = new Bundle();
		// The caller reads the location back under the "myLocation" key.
		bundle.putParcelable("myLocation", new MyLocation(latitude, longitude, altitude, cityName, 
					countryCodeIso1, countryName));
		
		Intent intent = new Intent();
		// add the queried city information into intent
		intent.putExtras(bundle);
		
		// return with the result back to calling Activity
		setResult(RESULT_OK, intent);
		// Finishing hands the result to CountryListActivity, which passes it on to its own caller.
		finish();
	}
	
	@Override
	protected void onDestroy() {
		// The database is closed before the superclass teardown. It is null when no load has
		// opened it yet.
		if (database != null) database.close();
		super.onDestroy();
	}
}
