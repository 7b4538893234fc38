/*
 * Turns broadcasts into AzanService starts made through
 * WakeLocksIntentService.startServiceWithWakeLock. Boot, clock, timezone, config-change,
 * tomorrow-midnight and widget-update broadcasts all become one COMPUTE_ALL_PRAYERS request.
 * PRAYER_TIME keeps its own action and carries its extras over. Intents with no action, or with
 * any other action, start nothing. Each service intent carries the default wake-lock flags and
 * CALLER_NAME.
 */
package com.jalderen.myazan.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalderen.myazan.app.WakeLocksIntentService;
import com.jalderen.myazan.services.AzanService;

/**
 * A receiver (broadcast) of this application which receives some common system
 * and application specific broadcasts.
 */
public class MyAzanReceiver extends BroadcastReceiver {

    /**
     * It is taken from the MyAzanReceiver class literal, so the widget subclasses report this same
     * name.
     */
    public static final String CALLER_NAME = MyAzanReceiver.class.getSimpleName();

    /**
     * False for a null intent or one without an action, so onReceive ignores both.
     */
    public static boolean hasAction(final Intent intent) {
        return intent != null && intent.getAction() != null;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        if (hasAction(intent)) {
            if ("android.intent.action.BOOT_COMPLETED".equals(intent.getAction())
                    || "android.intent.action.TIME_SET".equals(intent.getAction())
                    || "android.intent.action.TIMEZONE_CHANGED".equals(intent.getAction())
                    || "com.jalderen.myazan.CONFIG_CHANGED".equals(intent.getAction())
                    || "com.jalderen.myazan.TOMORROW_MIDNIGHT".equals(intent.getAction())
                    || "android.appwidget.action.APPWIDGET_UPDATE".equals(intent.getAction())) {
                final int flags = WakeLocksIntentService.defaultWakeLockFlags;
                WakeLocksIntentService.startServiceWithWakeLock(context, createServiceIntent(context, "com.jalderen.myazan.COMPUTE_ALL_PRAYERS", flags));
            } else if ("com.jalderen.myazan.PRAYER_TIME".equals(intent.getAction())) {
                final int flags = WakeLocksIntentService.defaultWakeLockFlags;
                final Intent serviceIntent = createServiceIntent(context, intent.getAction(), flags);
                // getExtras() returns null when the broadcast carried no extras, and then copying
                // is skipped.
                if (intent.getExtras() != null) {
                    serviceIntent.putExtras(intent.getExtras());
                }
                WakeLocksIntentService.startServiceWithWakeLock(context, serviceIntent);
            }
        }
    }

    /**
     * Builds an explicit AzanService intent holding the given action, the flags and CALLER_NAME
     * under fixed extra keys.
     */
    private static Intent createServiceIntent(final Context context, final String action, final int flags) {
        final Intent intent = new Intent(context, AzanService.class);
        intent.setAction(action);
        intent.putExtra("EXTRA_WAKE_LOCK_FLAGS", flags);
        intent.putExtra("WAKE_LOCK_CALLER_NAME", CALLER_NAME);
        return intent;
    }
}
