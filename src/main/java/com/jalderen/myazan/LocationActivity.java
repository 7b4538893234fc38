/*
 * Shows the user's saved locations in a list and keeps them in step with stored preferences.
 * onCreate builds an empty list behind a LocationListAdapter and starts LoadLocationsTask to fill
 * it. New locations come back through onActivityResult with request code 0, and edits made in
 * LocationViewActivity come back with request code 1. Each add, delete or default change writes
 * through LocationPrefUtil and then broadcasts com.jalderen.myazan.CONFIG_CHANGED. Only one entry
 * stays flagged default: makeDefault and saveNewLocation set the flag and clearOtherDefault clears
 * it on every other entry, while deleteLocation promotes a survivor when the default entry is
 * removed.
 */
package com.jalderen.myazan;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jalderen.myazan.prefs.LocationPrefUtil;
import com.jalderen.myazan.util.MyLocation;

import greendroid.app.GDActivity;
import greendroid.app.GDApplication;
import greendroid.widget.ActionBarItem;
import greendroid.widget.ActionBarItemType;

import java.util.ArrayList;

public class LocationActivity extends GDActivity {

    public static final String TAG = LocationActivity.class.getSimpleName();

    private ListView listView;
    /**
     * One listener instance serves both row taps and the context menu's first option. That option
     * calls onItemClick with null views and id -1, so the listener has to work from the position
     * alone.
     */
    private AdapterView.OnItemClickListener itemClickListener = new LocationItemClickListener(this);

    ArrayList<MyLocation> locations;
    /**
     * saveNewLocation increments this before assigning it, so starting from 0 the first new
     * location receives id 1.
     */
    int nextLocationId = 0;
    /**
     * Index of the current default location in the list, or -1 if none.
     */
    int defaultIndex = -1;
    /**
     * Position of the entry currently opened for viewing, or -1 when none is open.
     * onActivityResult resets it after handling one result.
     */
    int editingIndex = -1;

    LocationListAdapter locationAdapter;

    /**
     * Keeps its reference after the task finishes, which is why isAutoLocationRunning checks the
     * task's status and not only whether it is null.
     */
    LocationFetchTask autoLocationTask;

    AlertDialog dialog;
    AlertDialog secondaryDialog;
    ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarContentView(Layouts.locations);

        addActionBarItem(ActionBarItemType.Add, ViewIds.action_bar_add);
        
        listView = (ListView) findViewById(ViewIds.listviewperso);

        // create the list adapter
        locations = new ArrayList<MyLocation>();
        locationAdapter = new LocationListAdapter(this, this, Layouts.locations_item_line, locations);

        listView.setFastScrollEnabled(true);
        listView.setAdapter(locationAdapter);
        // Registering the list makes a long press call onCreateContextMenu with the ListView as v.
        registerForContextMenu(listView);
        
        // load the locations
        new LoadLocationsTask(this).execute();

        listView.setOnItemClickListener(itemClickListener);

        // prep progress dialog
        progressDialog = new ProgressDialog(this);

        // The key is written by onSaveInstanceState. A fetch reported running at that moment is
        // started again here as a new task.
        if (savedInstanceState != null) {
            if (savedInstanceState.getBoolean("autoLocationTaskRunning", false)) {
                startAutoLocation();
            }
        }

    }
    
    @Override
    public final boolean onHandleActionBarItemClick(ActionBarItem action, int position) {
        // Only the Add item is handled here; GDActivity handles every other action bar item.
        if (action.getItemId() == ViewIds.action_bar_add) {
            addLocation();
            return true;
        } else {
            return super.onHandleActionBarItemClick(action, position);
        }
    }
    
    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Menu when user long presses a location list item
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        if (v.getId() == ViewIds.listviewperso) {
            AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
            MyLocation aLoc = locationAdapter.getItem(info.position);
            menu.setHeaderTitle(aLoc.getPlaceName());

            String[] menuOptions = getResources().getStringArray(ArrayRes.edit_location_ctxt_menu);
            // Each menu item's id is its index in the string array, and onContextItemSelected
            // switches on that id.
            for (int i = 0; i < menuOptions.length; i++) {
                menu.add(0, i, i, menuOptions[i]);
            }
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        boolean retValue = true;
        
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        // Id 0 opens the entry, 1 makes it default and 2 asks before removing it. Any other id
        // falls through and is still reported as handled, because retValue stays true.
        switch (item.getItemId()) {
            case 0:
                itemClickListener.onItemClick(null, null, info.position, -1);
                break;
            case 1:
                makeDefault(locationAdapter.getItem(info.position));
                break;
            case 2:
                final MyLocation aLoc = locationAdapter.getItem(info.position);
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                // Nothing is deleted until DeleteLocationListener fires on the yes button.
                // setCancelable(false) stops the back key from closing the dialog without a
                // choice.
                builder.setMessage(String.format(getString(StringResourceIds.dialog_loc_remove_confirmation), aLoc.getPlaceName()))
                       .setCancelable(false)
                       .setPositiveButton(getApplicationContext().getString(StringResourceIds.dialog_yes),
                           new DeleteLocationListener(this, aLoc))
                       .setNegativeButton(getApplicationContext().getString(StringResourceIds.dialog_no),
                           new CancelDialogListener(this));
                builder.create().show();

                break;
        }
        return retValue;
    }
    
    private void sendConfigChangedBroadcast() {
        sendBroadcast(new Intent("com.jalderen.myazan.CONFIG_CHANGED"));
    }

    
    /**
     * setDefault(true) has to run before clearOtherDefault, because that method does nothing
     * unless its argument is flagged default. The order is: save, broadcast, unflag the others,
     * then redraw.
     */
    private void makeDefault(final MyLocation aLoc) {
        aLoc.setDefault(true);
        LocationPrefUtil.saveDefaultLocation(this, aLoc);
        sendConfigChangedBroadcast();
        clearOtherDefault(aLoc);
        locationAdapter.notifyDataSetChanged();
    }

    /**
     * Delete a location from the list. If location is default, promote one of the remaining to default.
     */
    final void deleteLocation(MyLocation aLoc) {
        // Promotion takes the first entry that is not the one being deleted. With [A default, B,
        // C], deleting A promotes B at index 1. If B were the default, deleting it would promote A
        // at index 0. Deleting a lone entry promotes nothing and passes -1.
        boolean deletedLocationWasDefault = aLoc.isDefault();
        MyLocation promotedLocation = null;

        if (deletedLocationWasDefault) {
            // determine who to promote as default
            if (locationAdapter.getItem(0) != null) {
                if (locationAdapter.getItem(0) != aLoc) {
                    promotedLocation = locationAdapter.getItem(0);
                } else if (locationAdapter.getCount() > 1) {
                    promotedLocation = locationAdapter.getItem(1);
                }
            }

            if (promotedLocation != null) {
                // promote this to default
                promotedLocation.setDefault(true);
            }
        }
        
        locationAdapter.remove(aLoc);
        // Checks the count after the removal, so deleting the last entry sets reset to true.
        boolean reset = locationAdapter.getCount() <= 0;
        
        if (reset) {
            // no default left once the list is empty
            defaultIndex = -1;
        }

        // The id string is built after the removal, so it lists only the remaining locations. The
        // promoted id (or -1) and the reset flag are passed with it.
        LocationPrefUtil.removeLocation(this, LocationPrefUtil.toIdString(locationAdapter.locations),
                aLoc, ((promotedLocation == null) ? -1 : promotedLocation.getId()), reset);
        sendConfigChangedBroadcast();
        locationAdapter.notifyDataSetChanged();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(Menus.locations_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retValue = false;
        if (item.getItemId() == ViewIds.locations_menu_add) {
            addLocation();
            retValue = true;
        } else if (item.getItemId() == ViewIds.locations_menu_home) {
            // Both Add paths, this menu and the action bar, go through addLocation.
            Intent intent = AzanActivity.createHomeIntent(this, (GDApplication) getApplication());
            startActivity(intent);
            retValue = true;
        } else {
            retValue = super.onOptionsItemSelected(item);
        }

        return retValue;
    }

    private boolean addLocation() {
        // The cap is tested with equality. For example, with max_location 5 the dialog opens for
        // the first five locations and the sixth attempt shows the limit message.
        boolean locationsMaxed = locationAdapter.getCount() == getResources().getInteger(IntegerRes.max_location);

        if (locationsMaxed == false) {
            String[] locationSources = getResources().getStringArray(ArrayRes.location_sources);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(StringResourceIds.location_select_method);
            // LocationChoiceListener handles whichever source the user picks.
            builder.setItems(locationSources, new LocationChoiceListener(this));
            builder.create().show();

        } else {
            // inform user about max locations being reached
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(StringResourceIds.dialog_loc_limit_reached);
            builder.setNeutralButton(StringResourceIds.dialog_ok, new ClosePromptListener(this));
            builder.show();

        }
        return true;
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 carries a new location in the "myLocation" extra. Request code 1 carries
        // the outcome from LocationViewActivity. Any other code is ignored.
        switch (requestCode) {
        
            case 0:
                if (resultCode == Activity.RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    MyLocation newLoc = bundle.getParcelable("myLocation");
                    // save it
                    saveNewLocation(newLoc);
                }
                break;
            case 1:
                // Only DELETED and MADE_DEFAULT lead to a change. Any other result, such as
                // backing out, leaves the list untouched.
                if (resultCode == LocationViewActivity.DELETED || resultCode == LocationViewActivity.MADE_DEFAULT) {
                    Bundle bundle = data.getExtras();
                    MyLocation updatedLoc = bundle.getParcelable("myLocation");
                    if (editingIndex != -1) {
                        MyLocation originalLoc = locationAdapter.getItem(editingIndex);
                        // Clearing the index before acting stops a stale position from being
                        // applied to a later result.
                        editingIndex = -1;

                        // compare IDs to ensure that original is same as the one we are viewing
                        if (originalLoc.getId() == updatedLoc.getId()) {
                            // something done to the location
                            if (resultCode == LocationViewActivity.DELETED) {
                                // remove something
                                deleteLocation(originalLoc);
                            } else if (resultCode == LocationViewActivity.MADE_DEFAULT) {
                                makeDefault(originalLoc);
                            }

                        }
                    }
                }

                break;
        }
    }

    final void saveNewLocation(MyLocation aLoc) {
        // make it default
        aLoc.setDefault(true);
        // save to preferences
        String ids = LocationPrefUtil.toIdString(locationAdapter.locations);
        // For example, with two loaded locations and nextLocationId at 2, the new entry gets id 3,
        // and a missing name is filled from loc_default_place_name formatted with 3.
        nextLocationId += 1;
        aLoc.setId(nextLocationId);
        // Placeholders replace null name and country fields, so saving and display always have
        // values to use.
        if (aLoc.getPlaceName() == null) {
            aLoc.setPlaceName(String.format(getString(StringResourceIds.loc_default_place_name), aLoc.getId()));
        }
        if (aLoc.getCountryCode() == null) {
            aLoc.setCountryCode("?");
        }
        if (aLoc.getCountryName() == null) {
            aLoc.setCountryName("?");
        }
        // The ids string was taken before the new entry is added to the adapter, so the new
        // location is passed to saveLocation separately.
        LocationPrefUtil.saveLocation(this, ids, aLoc);
        // make all other locations default = false;
        clearOtherDefault(aLoc);
        sendConfigChangedBroadcast();
        // The entry is added after clearOtherDefault has looped over the adapter, so that loop
        // clears the flag on every existing entry without touching the new one.
        locationAdapter.add(aLoc);
        locationAdapter.notifyDataSetChanged();
    }

    /**
     * Acts only when self is flagged default: every other location of the list is un-marked.
     */
    private void clearOtherDefault(MyLocation self) {
        if (self.isDefault()) {
            // make the rest false
            for (int i = 0; i < locationAdapter.getCount(); i++) {
                MyLocation oldDefault = locationAdapter.getItem(i);
                if (oldDefault != null) {
                    // Compares with equals, so which entries keep their flag depends on
                    // MyLocation's equality.
                    if (!oldDefault.equals(self)) {
                        oldDefault.setDefault(false);
                    }
                }
            }
        }
    }

    final void setProgressMessage(String message) {
        progressDialog.setMessage(message);
    }

    // show a cancelable spinner while the current location is being retrieved
    final void showLocatingProgress() {
        progressDialog.setMessage(getString(StringResourceIds.dialog_loc_retrieving_location));
        progressDialog.setCancelable(true);
        progressDialog.setIndeterminate(true);
        // The negative button goes to CancelTaskListener, which lets the user stop the fetch from
        // the dialog.
        progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(StringResourceIds.pref_cancel), new CancelTaskListener(this));
        progressDialog.show();
    }

    final void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    final void startAutoLocation() {
        // Each call builds a new task and replaces the earlier reference.
        autoLocationTask = new LocationFetchTask(this, this);
        autoLocationTask.execute();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // store whether the auto location fetch is running or not
        outState.putBoolean("autoLocationTaskRunning", isAutoLocationRunning());

    }

    @Override
    protected void onPause() {
        super.onPause();

        // close open dialog
        progressDialog.dismiss();
        if (dialog != null) {
            dialog.dismiss();
        }

        if (secondaryDialog != null) {
            secondaryDialog.dismiss();
        }
        
        // determine which backgound thread to cancel
        if (isAutoLocationRunning()) {
            // cancel(true) also lets the task's running thread be interrupted.
            autoLocationTask.cancel(true);
        }

    }

    private boolean isAutoLocationRunning() {
        // PENDING and FINISHED both count as not running, as does a null task.
        return autoLocationTask != null && AsyncTask.Status.RUNNING.equals(autoLocationTask.getStatus());
    }

}
