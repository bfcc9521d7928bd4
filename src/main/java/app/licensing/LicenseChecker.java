package app.licensing;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.format.DateUtils;
import android.util.Base64;

import com.android.vending.licensing.ILicenseResultListener;
import com.android.vending.licensing.ILicensingService;

import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;

import app.battery3.AppSettings;

/**
 * The licence check the Application runs at start: it binds the Play licensing service
 * (LicensingIntentFactory), asks it for this package and writes the next-check deadline (ncdd)
 * only when the answer is "licensed", carries this check's nonce and package name and is signed
 * with the given public key. Any other answer, a missing service or a missing key leave ncdd
 * as it is, so UnlockContentProvider keeps answering "rejected" once the deadline is unset or past.
 */
public class LicenseChecker extends ILicenseResultListener.Stub implements ServiceConnection {

    public static final int LICENSED = 0x0;
    public static final int NOT_LICENSED = 0x1;
    public static final int LICENSED_OLD_KEY = 0x2;

    public final Context context;
    public final PublicKey publicKey;
    public final long nonce = new SecureRandom().nextLong();
    public boolean bound;

    /**
     * @param publicKey the key the licensing server signs with; null when the build has none,
     *                  then no answer can pass.
     */
    public LicenseChecker(Context context, PublicKey publicKey) {
        this.context = context.getApplicationContext();
        this.publicKey = publicKey;
    }

    /** Starts the check; returns false when the licensing service can't be reached. */
    public boolean start() {
        Intent intent = LicensingIntentFactory.createServiceIntent(context);
        try {
            bound = context.bindService(intent, this, Context.BIND_AUTO_CREATE);
        } catch (SecurityException e) {
            bound = false;
        }
        return bound;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        ILicensingService licensingService = ILicensingService.Stub.asInterface(service);
        if (licensingService == null) {
            finish();
            return;
        }
        try {
            licensingService.checkLicense(nonce, context.getPackageName(), this);
        } catch (RemoteException e) {
            finish();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        bound = false;
    }

    @Override
    public void onLicenseResult(int responseCode, String signedData, String signature) {
        try {
            long deadline = verify(responseCode, signedData, signature);
            if (deadline > 0) {
                AppSettings.create(context).setNextCheckDelay(deadline);
            }
        } finally {
            finish();
        }
    }

    /**
     * Returns the deadline a passed answer grants (its "VT" extra, else a day from now), or 0
     * when the answer does not pass.
     */
    public long verify(int responseCode, String signedData, String signature) {
        if (responseCode != LICENSED && responseCode != LICENSED_OLD_KEY) {
            return 0;
        }
        if (publicKey == null || signedData == null || signature == null) {
            return 0;
        }
        try {
            Signature sig = Signature.getInstance("SHA1withRSA");
            sig.initVerify(publicKey);
            sig.update(signedData.getBytes("UTF-8"));
            if (!sig.verify(Base64.decode(signature, Base64.DEFAULT))) {
                return 0;
            }
        } catch (Exception e) {
            return 0;
        }
        // responseCode|nonce|packageName|versionCode|userId|timestamp[:extras]
        int colon = signedData.indexOf(':');
        String main = colon < 0 ? signedData : signedData.substring(0, colon);
        String extras = colon < 0 ? "" : signedData.substring(colon + 1);
        String[] fields = main.split("\\|");
        if (fields.length < 6) {
            return 0;
        }
        try {
            if (Integer.parseInt(fields[0]) != responseCode || Long.parseLong(fields[1]) != nonce
                    || !context.getPackageName().equals(fields[2])) {
                return 0;
            }
        } catch (NumberFormatException e) {
            return 0;
        }
        for (String extra : extras.split("&")) {
            if (extra.startsWith("VT=")) {
                try {
                    return Long.parseLong(extra.substring(3));
                } catch (NumberFormatException e) {
                    return 0;
                }
            }
        }
        return System.currentTimeMillis() + DateUtils.DAY_IN_MILLIS;
    }

    public void finish() {
        if (bound) {
            bound = false;
            try {
                context.unbindService(this);
            } catch (IllegalArgumentException ignored) {
                // already unbound
            }
        }
    }
}
