/*
 * Lists the rules for estimating Fajr and Isha when the sun never reaches the required angle, each
 * keyed by a short code that fromCode resolves back to its constant.
 */
package com.jalderen.azanlib;

public enum HighLatitudeRule {

	MIDDLE_NIGHT("MDN"), ONE_SEVENTH("OSTH"), ANGLE_BASED("ABSD");

	/* Code of estimation method */
	String code;

	private HighLatitudeRule(String code) {
		this.code = code;
	}

	public final String getCode() {
		return code;
	}

	public static HighLatitudeRule fromCode(String code) {
		for (HighLatitudeRule r : values()) {
			if (r.code.equals(code)) {
				return r;
			}
		}

		throw new IllegalArgumentException(code.toString());
	}

}
