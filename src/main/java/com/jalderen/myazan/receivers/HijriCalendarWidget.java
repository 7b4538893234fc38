/*
 * Adds nothing of its own; MyAzanReceiver's onReceive handles every broadcast.
 */
package com.jalderen.myazan.receivers;

import android.content.Context;
import android.content.Intent;

public class HijriCalendarWidget extends MyAzanReceiver {
    @Override
    public void onReceive(final Context context, final Intent intent) {
        super.onReceive(context, intent);
    }
}
