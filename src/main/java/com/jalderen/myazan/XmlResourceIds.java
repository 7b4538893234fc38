/*
 * Holds XML resource ids; the three assigned in the static block are not constant expressions, so
 * unlike the first three they cannot serve as switch case labels.
 */
package com.jalderen.myazan;

public final class XmlResourceIds {
	public final static int appwidget = 2131034112;
	public final static int appwidget_all_prayers = 2131034113;
	public final static int appwidget_calendar = 2131034114;
	public final static int compass_preference_screen;
	public final static int main_preference_screen;
	public final static int sub_preference_screen;

	static {
		compass_preference_screen = 2131034115;
		main_preference_screen = 2131034116;
		sub_preference_screen = 2131034117;
	}
}
