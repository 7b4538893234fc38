/*
 * Loads all rows of the countries table off the main thread, then fills the country list with a
 * letter-indexed adapter. doInBackground opens the database, stores it on the activity and runs
 * the sorted query; onPostExecute, on the main thread, puts the cursor under the activity's
 * management, shows a prompt and installs the adapter that binds the display columns to text1.
 */
package com.jalderen.myazan.prefs;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.widget.Toast;

import com.jalderen.myazan.StringResourceIds;
import com.jalderen.myazan.app.CountriesDbHelper;

final class CountryLoadTask extends AsyncTask<Context, Void, Cursor> {
 final CountryListActivity activity;
 Context context;
 CountryLoadTask(CountryListActivity activity){
  this.activity = activity;
 }
 @Override
 protected final Cursor doInBackground(Context... params) {
  // Kept for onPostExecute, which runs after this method returns.
  context = params[0];
  final CountriesDbHelper dbHelper = new CountriesDbHelper(params[0]);
  activity.database = dbHelper.getReadableDatabase();
  // Sorting by countryDisplayColumns[0] is required: the adapter indexes that same column and
  // AlphabetIndexer expects rows in order.
  return activity.database.query("COUNTRIES",
    CountriesDbHelper.countryColumns, null, null, null, null,
    CountriesDbHelper.countryDisplayColumns[0] + " ASC");
 }

 @Override
 protected final void onPostExecute(Cursor result) {
  activity.startManagingCursor(result);
  Toast.makeText(context,
    StringResourceIds.pref_location_predefined_city_choose_country,
    Toast.LENGTH_SHORT).show();
  activity.setListAdapter(new AlphabetIndexedCursorAdapter(activity,
    context, result, CountriesDbHelper.countryDisplayColumns, new int[] {android.R.id.text1}));
 }

}
