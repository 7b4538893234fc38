/*
 * Each value is a static final int constant, so the compiler copies it into its callers, which
 * must be rebuilt after any change.
 */
package com.jalderen.myazan;

/**
 * Integer resource ids.
 */
public final class IntegerRes {
	
	public final static int max_location = 2131623936;
	public final static int azan_min_adj_plus_minus_width = 2131623937;
	public final static int azan_min_adj_textSize = 2131623938;
	public final static int azan_min_adj_textAreaWidth = 2131623939;
	public final static int azan_min_adj_text_area_width = 2131623940;
	public final static int azan_min_adj_height = 2131623941;
}
