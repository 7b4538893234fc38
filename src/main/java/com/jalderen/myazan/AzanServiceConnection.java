/*
 * Connects AzanActivity to the prayer schedule service. On connect it unwraps the binder into the
 * activity's azanService field and registers the activity's prayerListener with it. On disconnect
 * it sets that field to null, so code reading azanService must check for null.
 */
package com.jalderen.myazan;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.jalderen.myazan.services.PrayerScheduleSource;
import com.jalderen.myazan.services.ServiceBinder;

final class AzanServiceConnection implements ServiceConnection {

    final AzanActivity activity;
    
    AzanServiceConnection(AzanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        activity.azanService = (PrayerScheduleSource) ((ServiceBinder) service).getService();
        if (activity.azanService != null) {
            activity.azanService.addListener(activity.prayerListener);
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        activity.azanService = null;
    }
}
