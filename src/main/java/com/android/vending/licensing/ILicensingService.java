/*
 * The binder interface of the licensing service, plus its client-side proxy. asInterface returns
 * the in-process implementation when the binder has one. Otherwise it wraps the binder in a Proxy.
 * The proxy's checkLicense writes the nonce, package name and listener binder into a parcel and
 * sends them as a one-way call. Its result returns later through the listener, not as a return
 * value.
 */
package com.android.vending.licensing;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of the licensing service.
 */
public interface ILicensingService extends IInterface {

    /**
     * Internal implementation
     *
     * @see IInterface
     */
    abstract class Stub extends Binder implements ILicensingService {

        /**
         * Cast an IBinder object into an com.android.vending.licensing.ILicensingService
         * interface, generating a proxy if needed.
         */
        public static ILicensingService asInterface(IBinder obj) {
            if (obj == null)
                return null;

            // The descriptor must match the one the service registered. A match means the object
            // lives in this process and is used directly, with no marshalling.
            IInterface iin = obj.queryLocalInterface("com.android.vending.licensing.ILicensingService");

            if (iin instanceof ILicensingService)
                return (ILicensingService) iin;

            // A new proxy is created on each call. Nothing is cached.
            return new ILicensingService.Stub.Proxy(obj);
        }

        /**
         * Implementation of the proxy
         */
        public static class Proxy implements ILicensingService {

            /**
             * The remote binder that every call is sent through.
             */
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void checkLicense(long nonce, String packageName, ILicenseResultListener listener)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    // The interface token goes first so the receiver's check passes. Nonce, name
                    // and listener must then be read back in this same order.
                    data.writeInterfaceToken("com.android.vending.licensing.ILicensingService");
                    data.writeLong(nonce);
                    data.writeString(packageName);
                    // A null listener is sent as a null binder.
                    data.writeStrongBinder((listener != null ? listener.asBinder()
                            : null));
                    // One-way with no reply parcel: transact returns without waiting. Any outcome
                    // reaches the caller only through the listener.
                    remote.transact(1, data, null,
                            FLAG_ONEWAY);
                } finally {
                    // Recycling in finally returns the parcel to the pool even when transact
                    // throws.
                    data.recycle();
                }
            }
        }
    }

    void checkLicense(long nonce, String packageName, ILicenseResultListener listener) throws RemoteException;
}
