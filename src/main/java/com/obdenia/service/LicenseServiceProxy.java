package com.obdenia.service;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Proxies access to the Market application's LicensingService.
 */
final class LicenseServiceProxy implements LicenseService {

    private IBinder remote;

    LicenseServiceProxy(IBinder remote) {
        super();
        this.remote = remote;
    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }

    /**
     * Sends a one-way license check request to the remote licensing service.
     *
     * @param nonce   the request nonce
     * @param packageName  the package to check
     * @param licenseCallback  receives the result, may be null
     * @throws RemoteException if there is a problem with the binder connection
     */
    @Override
    public final void checkLicense(long nonce, String packageName, LicenseCallback licenseCallback) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        try {
            // The token must match the descriptor the remote service checks, and the writes must
            // stay in the order it reads them: token, nonce, package name, callback binder.
            parcel.writeInterfaceToken("com.android.vending.licensing.ILicensingService");
            parcel.writeLong(nonce);
            parcel.writeString(packageName);
            parcel.writeStrongBinder((licenseCallback != null) ? licenseCallback.asBinder() : null);

            // Flag 1 is FLAG_ONEWAY, so the call returns without waiting and no reply parcel is
            // passed; the result arrives only through the callback.
            remote.transact(1, parcel, null, 1);
        } finally {
        	parcel.recycle();
        }

    }

}
