/*
 * Empty ListActivity base shared by the country and city list screens.
 */
package com.jalderen.myazan.prefs;

import android.app.ListActivity;

public class AlphabetIndexedListActivity extends ListActivity {
}
