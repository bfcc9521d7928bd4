/*
 * A binder callback through which a license check result arrives: a response code, the signed data
 * and its signature. Stub is the receiving end. It registers under the descriptor, and in
 * onTransact it reads the parcel fields in the order the sender wrote them, then calls
 * onLicenseResult. Subclasses supply onLicenseResult.
 */
package com.android.vending.licensing;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface receiving the result of a license check.
 */
public interface ILicenseResultListener extends IInterface {

    void onLicenseResult(int responseCode, String signedData, String signature);

    /**
     * Implementation of the stub
     *
     * @see IInterface
     */
    abstract class Stub extends Binder implements ILicenseResultListener {

        /**
         * This descriptor must match the interface token the caller writes. Otherwise
         * enforceInterface rejects the call.
         */
        private static final String DESCRIPTOR = "com.android.vending.licensing.ILicenseResultListener";
        /**
         * The transaction code the remote side must use to deliver a result.
         */
        private static final int TRANSACTION_onLicenseResult = 1;

        /**
         * Construct the stub object and attach it to the interface.
         */
        public Stub() {
            // Attaching lets queryLocalInterface return this object to callers in the same
            // process.
            this.attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    // Answers the standard interface query with the descriptor, so callers can
                    // confirm which interface this binder implements.
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onLicenseResult:
                    // Checks the token before reading anything. The int and the two strings must
                    // then be read in the exact order they were written.
                    data.enforceInterface(DESCRIPTOR);
                    int responseCode = data.readInt();
                    String signedData = data.readString();
                    String signature = data.readString();
                    this.onLicenseResult(responseCode, signedData, signature);
                    return true;
            }
            // Codes other than the two handled above fall through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }
    }
}
