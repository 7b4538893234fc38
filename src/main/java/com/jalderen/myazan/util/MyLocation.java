/*
 * Holds one saved place as plain fields with getters and setters, plus a few display helpers for
 * list rows. The Parcelable part writes the eight fields in a fixed order, and CREATOR reads them
 * back in that same order, so the two must change together.
 */
package com.jalderen.myazan.util;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A saved place: coordinates, names, its id among the saved locations and whether it is the
 * default one. Passed between the location screens as a Parcelable.
 */
public class MyLocation implements Parcelable {

	/**
	 * Neither constructor sets it, so it stays 0 until setId or a parcel supplies it.
	 */
	private int id;
	private boolean isDefault;
	private double latitude;
	private double longitude;
	private double altitude;
	private String placeName;
	private String countryCode;
	private String countryName;

	public MyLocation() {
	}

	public MyLocation(double latitude, double longitude, double altitude, String placeName, String countryCode, String countryName) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.altitude = altitude;
		this.placeName = placeName;
		this.countryCode = countryCode;
		this.countryName = countryName;
	}

	public final int getId() {
		return id;
	}
	public final void setId(int id) {
		this.id = id;
	}
	public final boolean isDefault() {
		return isDefault;
	}
	public final void setDefault(boolean isDefault) {
		this.isDefault = isDefault;
	}
	public final double getLatitude() {
		return latitude;
	}
	public final void setLatitude(double latitude) {
		this.latitude = latitude;
	}
	public final double getLongitude() {
		return longitude;
	}
	public final void setLongitude(double longitude) {
		this.longitude = longitude;
	}
	public final double getAltitude() {
		return altitude;
	}
	public final void setAltitude(double altitude) {
		this.altitude = altitude;
	}
	public final String getPlaceName() {
		return placeName;
	}
	public final void setPlaceName(String placeName) {
		this.placeName = placeName;
	}
	public final String getCountryCode() {
		return countryCode;
	}
	public final void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}
	public final String getCountryName() {
		return countryName;
	}
	public final void setCountryName(String countryName) {
		this.countryName = countryName;
	}

	/** First line of a list row: the place name. */
	public final String getTitle() {
		return placeName;
	}

	/** Second line of a list row: the country. */
	public final String getDescription() {
		return countryName;
	}

	/** Place and country, e.g. "Makkah, Saudi arabia". */
	public final String getDisplayName() {
		// A null country gives only the place name, with no trailing comma.
		return countryName == null ? placeName : placeName + ", " + countryName;
	}

	@Override
	public int describeContents() {
		// No file descriptors are written, so there are no content flags.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		// The flag travels as 1 or 0 and is read back as true only for 1.
		dest.writeInt(isDefault ? 1 : 0);
		dest.writeDouble(latitude);
		dest.writeDouble(longitude);
		dest.writeDouble(altitude);
		// Parcel.writeString accepts null, so a missing name or country round-trips as null.
		dest.writeString(placeName);
		dest.writeString(countryCode);
		dest.writeString(countryName);
	}

	public static final Parcelable.Creator<MyLocation> CREATOR = new Parcelable.Creator<MyLocation>() {
		public MyLocation createFromParcel(Parcel in) {
			// Starts from a zeroed instance, then overwrites every field from the parcel, reading
			// in exactly the order writeToParcel wrote them.
			MyLocation location = new MyLocation(0, 0, 0, null, null, null);
			location.id = in.readInt();
			location.isDefault = in.readInt() == 1;
			location.latitude = in.readDouble();
			location.longitude = in.readDouble();
			location.altitude = in.readDouble();
			location.placeName = in.readString();
			location.countryCode = in.readString();
			location.countryName = in.readString();
			return location;
		}

		// Required by Parcelable.Creator for unparcelling arrays of locations.
		public MyLocation[] newArray(int size) {
			return new MyLocation[size];
		}
	};
}
