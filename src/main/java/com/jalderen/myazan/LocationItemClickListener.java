/*
 * Opens LocationViewActivity for a tapped list entry, passing the MyLocation as the "myLocation"
 * parcelable and its display name as the action bar title extra, with request code 1.
 */
package com.jalderen.myazan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.jalderen.myazan.util.MyLocation;

final class LocationItemClickListener implements AdapterView.OnItemClickListener {
	final LocationActivity activity;
	
	LocationItemClickListener(LocationActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {			
		Intent intent = new Intent(activity.getApplicationContext(), LocationViewActivity.class);

		Bundle bundle = new Bundle();
		MyLocation location = activity.locationAdapter.getItem(position);
		bundle.putParcelable("myLocation", location);
		intent.putExtras(bundle);
		
		// Records which adapter row is being edited; it is set before the activity starts.
		activity.editingIndex = position;
		intent.putExtra("greendroid.app.ActionBarActivity.GD_ACTION_BAR_TITLE", location.getDisplayName());

		activity.startActivityForResult(intent, 1);
	}
}
