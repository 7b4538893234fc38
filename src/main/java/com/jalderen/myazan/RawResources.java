/*
 * Two consecutive int constants, 2131099648 and 2131099649, one per named raw entry.
 */
package com.jalderen.myazan;

public final class RawResources {
	public final static int afasy_fajr = 2131099648;
	public final static int makkah = 2131099649;
}
