// Stand-in for the Play licence server (the com.android.vending licensing service): it answers
// every check with NOT_LICENSED and no signed data, so no licence check can pass against it.
package com.android.vending.licensing;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

public class RefusingLicensingService extends Service {

    public static final int NOT_LICENSED = 0x1;

    private final ILicensingService.Stub binder = new ILicensingService.Stub() {
        {
            // Local binder: asInterface hands this object back without a Proxy.
            attachInterface(this, "com.android.vending.licensing.ILicensingService");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public void checkLicense(long nonce, String packageName, ILicenseResultListener listener)
                throws RemoteException {
            if (listener != null) {
                listener.onLicenseResult(NOT_LICENSED, null, null);
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
