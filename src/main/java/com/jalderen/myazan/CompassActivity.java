package com.jalderen.myazan;

import greendroid.app.GDActivity;

// SKELETON: to be written whole
public class CompassActivity extends GDActivity {
}
