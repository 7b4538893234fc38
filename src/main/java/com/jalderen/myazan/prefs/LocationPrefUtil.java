/*
 * Stores the user's saved locations in a private SharedPreferences file named "Locations". The
 * file holds three kinds of entry: a semicolon-separated "ids" list, per-location fields under
 * keys built from "location.<id>." plus a string-resource suffix, and a "locationId.default" int
 * that points at the default location. saveLocation appends an id and writes its fields.
 * removeLocation deletes the fields and writes whatever id list the caller supplies. loadLocation
 * rebuilds a location only when its coordinates are stored, and getDefaultLocation resolves the
 * default id through loadLocation, falling back to MADINAH.
 */
package com.jalderen.myazan.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalderen.myazan.StringResourceIds;
import com.jalderen.myazan.util.MyLocation;

import java.util.ArrayList;

public class LocationPrefUtil {

    /**
     * Fallback location: getDefaultLocation returns it when nothing usable is stored, and
     * loadLocation uses its fields as per-key defaults.
     */
    public static final MyLocation MADINAH = new MyLocation(24.469, 39.6139984, 628.0, "Al Madinah", "SAU", "Saudi arabia");
    public static final MyLocation MAKKAH = new MyLocation(21.426, 39.8380013, 504.0, "Makkah", "SAU", "Saudi arabia");

    /**
     * Joins the ids of the non-null entries with ';' and returns "" for a null or empty list; for
     * example, ids 3, null, 7 give "3;7".
     */
    public static String toIdString(ArrayList<MyLocation> locations) {
        StringBuffer sb = new StringBuffer();
        if (locations != null) {
            int length = locations.size();
            int appended = 0;
            for (int n = 0; n < length; n++) {
                if (locations.get(n) != null) {
                    // The count of appended ids, not n, decides the separator, so a null first
                    // entry never produces a leading ';'.
                    if (appended > 0) sb.append(';');
                    appended++;
                    sb.append(locations.get(n).getId());
                }
            }
        }
        return sb.toString();
    }

    /**
     * For id 5 the prefix is "location.5."; each field key adds a suffix read from string
     * resources, so changing those resources changes the keys and the stored values no longer
     * match.
     */
    private static String keyPrefix(int locationId) {
        return "location." + locationId + ".";
    }

    private static String placeNameKey(Context context, int locationId) {
        return keyPrefix(locationId) + context.getString(StringResourceIds.PLACE_NAME);
    }

    private static String countryCodeKey(Context context, int locationId) {
        return keyPrefix(locationId) + context.getString(StringResourceIds.COUNTRY_CODE_ISO1);
    }

    private static String countryNameKey(Context context, int locationId) {
        return keyPrefix(locationId) + context.getString(StringResourceIds.COUNTRY_NAME);
    }

    private static String latitudeKey(Context context, int locationId) {
        return keyPrefix(locationId) + context.getString(StringResourceIds.LATITUDE);
    }

    private static String longitudeKey(Context context, int locationId) {
        return keyPrefix(locationId) + context.getString(StringResourceIds.LONGITUDE);
    }

    private static String altitudeKey(Context context, int locationId) {
        return keyPrefix(locationId) + context.getString(StringResourceIds.ALTITUDE);
    }

    /**
     * locationIds is the caller's current id list, and the new id is appended to it; the list is
     * not checked, so an id already present ends up listed twice.
     */
    public static void saveLocation(Context ctx, String locationIds, MyLocation location) {
        SharedPreferences details = ctx.getSharedPreferences("Locations", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = details.edit();
        // A null or blank list starts fresh, so null with id 9 gives "9", while "3;7" with id 9
        // gives "3;7;9".
        editor.putString("ids", ((locationIds == null || locationIds.trim().equals("")) ? "" : locationIds + ';') + location.getId());
        editor.putString(placeNameKey(ctx, location.getId()), location.getPlaceName());
        editor.putString(countryCodeKey(ctx, location.getId()), location.getCountryCode());
        editor.putString(countryNameKey(ctx, location.getId()), location.getCountryName());
        // SharedPreferences has no double type, so coordinates and altitude are narrowed to float
        // and keep only about seven significant digits.
        editor.putFloat(latitudeKey(ctx, location.getId()), (float) location.getLatitude());
        editor.putFloat(longitudeKey(ctx, location.getId()), (float) location.getLongitude());
        editor.putFloat(altitudeKey(ctx, location.getId()), (float) location.getAltitude());
        // Saving a location that is not the default leaves the existing default pointer as it is.
        if (location.isDefault()) editor.putInt("locationId.default", location.getId());
        editor.commit();
    }

    /**
     * Moves only the default pointer; it does not check that the location's fields are stored.
     */
    public static void saveDefaultLocation(Context context, MyLocation location) {
        SharedPreferences details = context.getSharedPreferences("Locations", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = details.edit();
        editor.putInt("locationId.default", location.getId());
        editor.commit();
    }

    /**
     * Returns null unless both the latitude and longitude keys exist; defaultLocationId only
     * decides the isDefault flag, and any other missing field takes MADINAH's value.
     */
    public static MyLocation loadLocation(Context ctx, int locationId, int defaultLocationId) {
        SharedPreferences details = ctx.getSharedPreferences("Locations", Context.MODE_PRIVATE);
        MyLocation loc = null;
        if (details.contains(latitudeKey(ctx, locationId)) && details.contains(longitudeKey(ctx, locationId))) {
            loc = new MyLocation();
            loc.setId(locationId);
            loc.setDefault(locationId == defaultLocationId);
            loc.setLatitude(details.getFloat(latitudeKey(ctx, locationId), (float) MADINAH.getLatitude()));
            loc.setLongitude(details.getFloat(longitudeKey(ctx, locationId), (float) MADINAH.getLongitude()));
            loc.setAltitude(details.getFloat(altitudeKey(ctx, locationId), (float) MADINAH.getAltitude()));
            loc.setCountryCode(details.getString(countryCodeKey(ctx, locationId), MADINAH.getCountryCode()));
            loc.setCountryName(details.getString(countryNameKey(ctx, locationId), MADINAH.getCountryName()));
            loc.setPlaceName(details.getString(placeNameKey(ctx, locationId), MADINAH.getPlaceName()));
        }
        return loc;
    }

    /**
     * locationIds must already be the reduced list, because it is written as given; lastLocation
     * clears both "ids" and the default key.
     */
    public static void removeLocation(Context ctx, String locationIds, MyLocation location, int defaultLocationId, boolean lastLocation) {
        SharedPreferences details = ctx.getSharedPreferences("Locations", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = details.edit();
        if (!lastLocation) editor.putString("ids", locationIds);
        else editor.remove("ids");
        editor.remove(placeNameKey(ctx, location.getId()));
        editor.remove(countryCodeKey(ctx, location.getId()));
        editor.remove(countryNameKey(ctx, location.getId()));
        editor.remove(latitudeKey(ctx, location.getId()));
        editor.remove(longitudeKey(ctx, location.getId()));
        editor.remove(altitudeKey(ctx, location.getId()));

        // When this is not the last location and defaultLocationId is -1, the stored default key
        // is left unchanged.
        if (!lastLocation && defaultLocationId != -1) editor.putInt("locationId.default", defaultLocationId);
        else if (lastLocation) editor.remove("locationId.default");

        editor.commit();
    }

    /**
     * Passing the stored id as both arguments marks the loaded location as the default; the -1
     * fallback is not reached because contains() is checked first.
     */
    public static MyLocation getDefaultLocation(Context ctx) {
        SharedPreferences details = ctx.getSharedPreferences("Locations", Context.MODE_PRIVATE);
        MyLocation myLocation = null;
        if (details.contains("locationId.default")) {
            int locationId = details.getInt("locationId.default", -1);
            myLocation = loadLocation(ctx, locationId, locationId);
        }
        // MADINAH is also returned when the default id exists but its coordinates are missing.
        return myLocation == null ? MADINAH : myLocation;
    }
}
