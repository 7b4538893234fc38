package com.jalderen.myazan.app;

import android.app.IntentService;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import com.jalderen.myazan.util.KeyedCache;

/**
 * IntentService that holds a partial wake lock from the start request until handleIntent returns.
 */
public abstract class WakeLocksIntentService extends IntentService{
	
	private static final String tag = WakeLocksIntentService.class.getSimpleName();
	public static int defaultWakeLockFlags = PowerManager.PARTIAL_WAKE_LOCK;
	public static int wakeLockTypeMask = 805306374;
	
	private static KeyedCache<String, PowerManager.WakeLock> wakeLockCache = new KeyedCache<String, PowerManager.WakeLock>();
	
	private static PowerManager.WakeLock getWakeLockFor(Context context, Intent intent) {
		int flags = defaultWakeLockFlags;
		if (intent != null) {
			flags = intent.getIntExtra("EXTRA_WAKE_LOCK_FLAGS", flags);
		}
		String callerName = null;
		if (intent != null) {
			callerName = intent.getStringExtra("WAKE_LOCK_CALLER_NAME");
		}
		if (callerName == null) {
			callerName = tag;
		}
		return getOrCreateWakeLock(context, callerName, flags);
	}

	private static synchronized PowerManager.WakeLock getOrCreateWakeLock(Context context, String callerName, int flags) {		
		// Key is caller name plus flags. For example, tag with PARTIAL_WAKE_LOCK (1) gives
		// "WakeLocksIntentService1". One lock is kept per key.
		String key = callerName + flags;
		PowerManager.WakeLock wakeLock = wakeLockCache.get(key);
		if (wakeLock == null) {
			PowerManager pm = (PowerManager)context.getSystemService(Context.POWER_SERVICE);
			wakeLock = pm.newWakeLock(flags, key);
			// Reference counted, so each start's acquire is matched by its own release and a
			// queued intent keeps the lock until it is handled.
			wakeLock.setReferenceCounted(true);
			wakeLockCache.put(key, wakeLock);
		}
		return wakeLock;
	}
	
	public static void startServiceWithWakeLock(Context context, Intent next) {
	    PowerManager.WakeLock wakeLock = getWakeLockFor(context, next);
	    wakeLock.acquire();
	    context.startService(next);
    }
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) 
	{
		// Covers starts that did not go through startServiceWithWakeLock, such as a redelivered
		// intent.
		if (!getWakeLockFor(this, intent).isHeld()) {
			getWakeLockFor(this, intent).acquire();
		}
		super.onStartCommand(intent, flags, startId);
		// Asks the system to hand back an unfinished intent if the process is killed.
		return Service.START_REDELIVER_INTENT;
	}
	
	@Override
    protected final void onHandleIntent(Intent intent) 
	{
		try {
			handleIntent(intent);
		} finally {
			// Runs even when handleIntent throws. A start that found the lock already held took no
			// count of its own, so nothing is left to release for it.
			if (getWakeLockFor(this, intent).isHeld()) {
				getWakeLockFor(this, intent).release();
			}
		}
    }

    protected abstract void handleIntent(Intent intent);
	
	public WakeLocksIntentService (String name) {
		super(name);
		setIntentRedelivery(true);
	}
}
