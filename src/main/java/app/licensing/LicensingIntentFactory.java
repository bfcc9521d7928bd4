/*
 * Builds an Intent for the licensing service, tied to the com.android.vending package. The action
 * comes from DataSeries.decode. If that throws LicenseCheckException, the plain action string is
 * used instead.
 */
package app.licensing;

import android.content.Context;
import android.content.Intent;

public abstract class LicensingIntentFactory {
    public static Intent createServiceIntent(Context context) {
        Intent intent;

        try {
            intent = new Intent(new String(DataSeries.decode("Y29tLmFuZHJvaWQudmVuZGluZy5saWNlbnNpbmcuSUxpY2Vuc2luZ1NlcnZpY2U=")));
        } catch (LicenseCheckException e) {
            intent = new Intent("com.android.vending.licensing.ILicensingService");
        }

        intent.setPackage("com.android.vending");
        return intent;
    }
}
