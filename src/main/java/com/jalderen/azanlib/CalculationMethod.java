package com.jalderen.azanlib;

/**
 * Arguments are code, Fajr angle, Isha angle or minutes, and whether Isha is angle based. Each
 * constant is one shared instance, so the setters change it for every user.
 */
public enum CalculationMethod {

	/* University of Islamic Sciences */
	UNIVERSITY_OF_ISLAMIC_SCIENCE("UOISP", 18, 18, true),

	/* Islamic Society of North America */
	ISLAMIC_SOCIETY_OF_NORTH_AMERICA("ISNA", 15, 15, true),

	/* Muslim World League */
	MUSLIM_WORLD_LEAGUE("MWL", 18, 17, true),

	/* Umm al-Qura */
	UMM_AL_QURA("UAQ", 18.5, 90, false),

	/* Egyptian General Authority of Survey */
	EGYPTIAN_AUTHORITY_OF_SURVEY("EGAOS", 19.5, 17.5, true),

	UOIF("UOIF", 12, 12, true),

	/* Custom */
	CUSTOM("CUS", 18, 17, true);

	/* Code of calculation method */
	String code;

	/* Fajr Angle */
	double fajrAngle;

	/* Isha Angle, or minutes after sunset when isha is not angle based */
	double ishaAngle;

	/*
	 * Defines whether isha is calculated from the isha angle (true) or as a
	 * fixed interval after sunset (false)
	 */
	boolean ishaAngleBased;

	public final String getCode() {
		return code;
	}

	private CalculationMethod(String code, double fajrAngle, double ishaAngle,
			boolean ishaAngleBased) {
		this.code = code;
		this.fajrAngle = fajrAngle;
		this.ishaAngle = ishaAngle;
		this.ishaAngleBased = ishaAngleBased;
	}

	public final double getFajrAngle() {
		return fajrAngle;
	}

	public final double getIshaAngle() {
		return ishaAngle;
	}

	public final boolean isIshaAngleBased() {
		return ishaAngleBased;
	}

	/**
	 * Case-sensitive match on the code, first match wins, so codes must stay unique. An unknown
	 * code throws IllegalArgumentException with the code as message; null throws
	 * NullPointerException.
	 */
	public static CalculationMethod fromCode(String code) {
		for (CalculationMethod m : values()) {
			if (m.code.equals(code)) {
				return m;
			}
		}

		throw new IllegalArgumentException(code.toString());
	}

	public final void setFajrAngle(double fajrAngle) {
		this.fajrAngle = fajrAngle;
	}

	public final void setIshaAngle(double ishaAngle) {
		this.ishaAngle = ishaAngle;
	}

	public final void setIshaAngleBased(boolean ishaAngleBased) {
		this.ishaAngleBased = ishaAngleBased;
	}
}
