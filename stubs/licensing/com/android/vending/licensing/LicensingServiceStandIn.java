package com.android.vending.licensing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Stand-in of the store's licensing service (action com.android.vending.licensing.ILicensingService
 * in package com.android.vending), which can't be had here. It ALWAYS refuses: every check is
 * answered NOT_LICENSED (1) through the request's callback binder, with signed data built from the
 * request's nonce and package. It holds no key, so the signature is empty.
 * Registered with Robolectric by the tests and the start class through register(app).
 */
public final class LicensingServiceStandIn extends Binder {

	private static final int NOT_LICENSED = 1;

	private final int versionCode;

	private LicensingServiceStandIn(int versionCode) {
		this.versionCode = versionCode;
	}

	/** Makes app's bindService of the licensing intent connect to a new stand-in. */
	public static void register(Application app) {
		Intent intent = new Intent("com.android.vending.licensing.ILicensingService");
		intent.setPackage("com.android.vending");
		int versionCode;
		try {
			versionCode = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException(e);
		}
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
				new ComponentName("com.android.vending", "com.android.vending.licensing.LicensingService"),
				new LicensingServiceStandIn(versionCode));
	}

	@Override
	protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
		if (code != IBinder.FIRST_CALL_TRANSACTION) {
			return super.onTransact(code, data, reply, flags);
		}
		data.enforceInterface("com.android.vending.licensing.ILicensingService");
		long nonce = data.readLong();
		String packageName = data.readString();
		IBinder callback = data.readStrongBinder();

		String signedData = NOT_LICENSED + "|" + nonce + "|" + packageName + "|" + versionCode
				+ "|stand-in-user|" + System.currentTimeMillis();
		Parcel answer = Parcel.obtain();
		try {
			answer.writeInterfaceToken("com.android.vending.licensing.ILicenseResultListener");
			answer.writeInt(NOT_LICENSED);
			answer.writeString(signedData);
			answer.writeString("");
			callback.transact(IBinder.FIRST_CALL_TRANSACTION, answer, null, IBinder.FLAG_ONEWAY);
		} finally {
			answer.recycle();
		}
		return true;
	}
}
