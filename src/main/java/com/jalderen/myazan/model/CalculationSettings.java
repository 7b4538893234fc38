/*
 * Mutable holder for the inputs of a prayer-time calculation: coordinates, time offsets, method
 * choices, place name and adjustments. The boxed Double and enum fields stay null until they are
 * set, and isComplete tells whether every value needed for a calculation is present.
 */
package com.jalderen.myazan.model;

import com.jalderen.azanlib.AsrJuristic;
import com.jalderen.azanlib.CalculationMethod;
import com.jalderen.azanlib.HighLatitudeRule;

public final class CalculationSettings {
	 /**
	  * Six entries that default to 0,0,1,0,1,0. getAdjustments and setAdjustments pass this array
	  * by reference, so a caller's edits change these settings.
	  */
	 protected int[] adjustments = new int[] { 0, 0, 1, 0, 1, 0 };
	 
	 /**
	  * Null means not yet set, and isComplete treats it as missing.
	  */
	 protected Double gmt;
	 
	 protected Double dst;
	 
	 protected HighLatitudeRule highLatMethod; 
	 
	 protected String placeName;
	 
	 protected Double altitude;
	
	 protected Double latitude;
	 
	 protected Double longitude; 
	 
	 protected AsrJuristic juristicMethod; 
	 
	 protected CalculationMethod compMethod; 
	 
	 /**
	  * Defaults to 0; as a plain int it is never unset.
	  */
	 protected int islamicDayAdjustment;

	public final int getIslamicDayAdjustment() {
		return islamicDayAdjustment;
	}
	public final void setIslamicDayAdjustment(int islamicDayAdjustment) {
		this.islamicDayAdjustment = islamicDayAdjustment;
	}
	public final Double getLatitude() {
		return latitude;
	}
	public final void setLatitude(Double latitude) {
		this.latitude = latitude;
	}
	public final Double getLongitude() {
		return longitude;
	}
	public final void setLongitude(Double longitude) {
		this.longitude = longitude;
	}
	public final Double getAltitude() {
		return altitude;
	}
	public final void setAltitude(Double altitude) {
		this.altitude = altitude;
	}
	public final CalculationMethod getCompMethod() {
		return compMethod;
	}
	public final void setCompMethod(CalculationMethod compMethod) {
		this.compMethod = compMethod;
	}
	
	/**
	 * Null-safe: returns false for a null object, or if any of latitude, longitude, altitude,
	 * juristic method, calculation method, gmt, dst or high-latitude rule is null. placeName,
	 * adjustments and islamicDayAdjustment are not checked.
	 */
	public static boolean isComplete(CalculationSettings params) {
		return params != null && params.latitude != null && params.longitude != null && params.altitude != null && params.juristicMethod != null && params.compMethod != null && params.gmt != null && params.dst != null && params.highLatMethod != null;
	}
	
	@Override
	public final String toString() {
		return "lat = " + latitude + " long = " + longitude + " alt = " + altitude + " jurMethod = " + juristicMethod + " compMethod = " + compMethod + " gmt = " + gmt + " dst = " + dst + " highLatMethod = " + highLatMethod + " adjustment = " + adjustments + " placeName = " + placeName + " islamicDayAdjustment = " + islamicDayAdjustment;
	}
	 
	public final int[] getAdjustments() {
		return adjustments;
	}
	public final void setAdjustments(int[] adjustments) {
		this.adjustments = adjustments;
	}
	public final Double getGmt() {
		return gmt;
	}
	public final void setGmt(Double gmt) {
		this.gmt = gmt;
	}
	public final Double getDst() {
		return dst;
	}
	public final void setDst(Double dst) {
		this.dst = dst;
	}
	public final HighLatitudeRule getHighLatMethod() {
		return highLatMethod;
	}
	public final void setHighLatMethod(HighLatitudeRule highLatMethod) {
		this.highLatMethod = highLatMethod;
	}
	public final String getPlaceName() {
		return placeName;
	}
	public final void setPlaceName(String placeName) {
		this.placeName = placeName;
	}
	public final AsrJuristic getJuristicMethod() {
		return juristicMethod;
	}
	public final void setJuristicMethod(AsrJuristic juristicMethod) {
		this.juristicMethod = juristicMethod;
	}
}
