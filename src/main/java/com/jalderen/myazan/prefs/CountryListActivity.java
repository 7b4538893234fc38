/*
 * Lists countries that CountryLoadTask loads in the background. Tapping a country opens
 * CityListActivity with that country's ISO codes and name. The city result that comes back is
 * passed on unchanged as this screen's own result, so the caller receives the chosen location in
 * one step.
 */
package com.jalderen.myazan.prefs;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.jalderen.myazan.StringResourceIds;
import com.jalderen.myazan.app.CountriesDbHelper;

public class CountryListActivity extends AlphabetIndexedListActivity {
	
	private static final String TAG = CountryListActivity.class.getSimpleName();
	
	SQLiteDatabase database;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		ListView countriesList = getListView();
		
		countriesList.setFastScrollEnabled(true);
		// load the countries in the background
		new CountryLoadTask(CountryListActivity.this).execute(CountryListActivity.this);
	}
	
	@Override
	protected void onListItemClick(ListView parent, View itemViewClicked, int position, long id) {
		// Get the cursor, positioned to the corresponding row of the query result
		Cursor cursor = (Cursor) parent.getItemAtPosition(position);
		// These column names must match the cursor built by the load task; getColumnIndex returns
		// -1 for a missing column.
		String countryCodeIso1 = cursor.getString(cursor.getColumnIndex("iso1_code"));
		String countryCodeIso3 = cursor.getString(cursor.getColumnIndex("iso3_code"));
		String countryName = cursor.getString(cursor.getColumnIndex(CountriesDbHelper.countryDisplayColumns[0]));
		
		Intent intent = new Intent(this, CityListActivity.class);
		intent.putExtra(getString(StringResourceIds.COUNTRY_CODE_ISO1), countryCodeIso1);
		intent.putExtra(getString(StringResourceIds.COUNTRY_CODE_ISO3), countryCodeIso3);
		intent.putExtra(getString(StringResourceIds.COUNTRY_NAME), countryName);
		// Request code 0 is checked again in onActivityResult, and the extra keys come from string
		// resources that CityListActivity reads with the same keys.
		startActivityForResult(intent, 0);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// A cancelled city pick leaves this screen open, so another country can be chosen.
		if (requestCode == 0 && resultCode == RESULT_OK) {
			setResult(RESULT_OK, data);
			finish();
		}
	}
	
	@Override
	protected void onDestroy() {
		// Closed only when set; the field may still be null here.
		if (database != null) database.close();
		super.onDestroy();
	}
}
