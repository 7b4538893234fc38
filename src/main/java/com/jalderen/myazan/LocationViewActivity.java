/*
 * Displays one location, received in the intent extra "myLocation", and reports the user's
 * decision back to the caller instead of changing anything itself. Making it default sets the
 * result MADE_DEFAULT and finishes. Removing first asks for confirmation, and the yes button's
 * DeleteAndCloseListener handles the answer, with setDeletedResult available to set DELETED.
 * finishWithResult always sends back the location it was given, which lets LocationActivity match
 * it by id against the entry it opened.
 */
package com.jalderen.myazan;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalderen.myazan.util.MyLocation;

import greendroid.app.GDActivity;
import greendroid.app.GDApplication;
import greendroid.graphics.drawable.ActionBarDrawable;
import greendroid.widget.ActionBarItem;
import greendroid.widget.NormalActionBarItem;

public class LocationViewActivity extends GDActivity {

    public static final String TAG = LocationViewActivity.class.getSimpleName();

    // result codes sent back to the caller
    public static final int DELETED = 2;
    /**
     * LocationActivity.onActivityResult compares against these two codes. Any other code,
     * including RESULT_CANCELED, leaves its list untouched.
     */
    public static final int MADE_DEFAULT = 1;

    private MyLocation location;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setActionBarContentView(Layouts.location_view);

        // The ids action_bar_make_default and action_bar_remove given here are the ones
        // onHandleActionBarItemClick checks.
        addActionBarItem(this.getGDActionBar()
                .newActionBarItem(NormalActionBarItem.class)
                .setDrawable(new ActionBarDrawable(getResources(), DrawableRes.gd_action_bar_mark)), ViewIds.action_bar_make_default);

        addActionBarItem(this.getGDActionBar()
                .newActionBarItem(NormalActionBarItem.class)
                .setDrawable(new ActionBarDrawable(getResources(), DrawableRes.gd_action_bar_remove)), ViewIds.action_bar_remove);

        Bundle bundle = this.getIntent().getExtras();
        // The caller has to supply this extra, because every view filled in below reads from
        // location.
        location = bundle.getParcelable("myLocation");

        TextView locName = (TextView) findViewById(ViewIds.name);
        locName.setText(location.getPlaceName());
        ViewGroup detail = (ViewGroup) findViewById(ViewIds.detail);
        TextView lat = (TextView) detail.findViewById(ViewIds.locLatitude);
        lat.setText(String.format(getString(StringResourceIds.dialog_loc_latitude), location.getLatitude()));
        TextView lon = (TextView) detail.findViewById(ViewIds.locLongitude);
        lon.setText(String.format(getString(StringResourceIds.dialog_loc_longitude), location.getLongitude()));
        TextView alt = (TextView) detail.findViewById(ViewIds.locAltitude);
        alt.setText(String.format(getString(StringResourceIds.dialog_loc_altitude), location.getAltitude()));
        TextView countryName = (TextView) detail.findViewById(ViewIds.locCountryName);
        countryName.setText(String.format(getString(StringResourceIds.dialog_loc_countryName), location.getCountryName()));
        TextView def = (TextView) detail.findViewById(ViewIds.locDefault);
        // Shows the yes or no string depending on whether the location was flagged default when it
        // was passed in.
        def.setText(String.format(getString(StringResourceIds.dialog_loc_current), ((location.isDefault()) ? getString(StringResourceIds.dialog_yes) : getString(StringResourceIds.dialog_no))));
    }
    
    @Override
    public final boolean onHandleActionBarItemClick(ActionBarItem action, int position) {
        int id = action.getItemId();
        boolean result = false;
        // The action bar and the options menu share the same two paths, finishAsDefault and
        // confirmRemove.
        if (id == ViewIds.action_bar_make_default) {
            finishAsDefault();
            result = true;
        } else if (id == ViewIds.action_bar_remove) {
            result = confirmRemove();
        } else {
            result = super.onHandleActionBarItemClick(action, position);
        }
        return result;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(Menus.location_view_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retValue = false;
        if (item.getItemId() == ViewIds.menu_locview_home) {
            Intent intent = AzanActivity.createHomeIntent(this, (GDApplication) getApplication());
            startActivity(intent);
            retValue = true;
        } else if (item.getItemId() == ViewIds.menu_locview_current) {
            finishAsDefault();
            retValue = true;
        } else if (item.getItemId() == ViewIds.menu_locview_remove) {
            retValue = confirmRemove();
        } else {
            retValue = super.onOptionsItemSelected(item);
        }

        return retValue;
    }

    private void finishAsDefault() {
        // The result is set before finish() so that it reaches the caller.
        finishWithResult(MADE_DEFAULT);
        finish();
    }

    private boolean confirmRemove() {
        // prompt user for deletion
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(String.format(getString(StringResourceIds.dialog_loc_remove_confirmation), location.getPlaceName()))
               .setCancelable(false)
               .setPositiveButton(getApplicationContext().getString(StringResourceIds.dialog_yes),
                       new DeleteAndCloseListener(this))
               .setNegativeButton(getApplicationContext().getString(StringResourceIds.dialog_no),
                       new DismissViewDialogListener(this));
        builder.create().show();
        // Returns true even if the user later picks no, because the tap itself was handled.
        return true;
    }

    final void setDeletedResult() {
        finishWithResult(DELETED);
    }

    final void finishWithResult(int resultCode) {
        // The caller reads only the extras from this intent, so the target class set on it has no
        // effect on the result.
        Intent intent = new Intent(getApplicationContext(), LocationViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("myLocation", location);
        intent.putExtras(bundle);

        setResult(resultCode, intent);
    }

}
