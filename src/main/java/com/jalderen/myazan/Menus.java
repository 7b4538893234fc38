/*
 * Four consecutive int constants, 2131689472 through 2131689475, one per named menu.
 */
package com.jalderen.myazan;

/**
 * Menu resource ids.
 */
public final class Menus {

	public final static int compass_menu = 2131689472;
	public final static int location_view_menu = 2131689473;
	public final static int locations_menu = 2131689474;
	public final static int main_menu = 2131689475;
}
