package com.jalderen.myazan;

import android.app.Activity;

// SKELETON: to be written whole
public class LicensingActivity extends Activity {
}
