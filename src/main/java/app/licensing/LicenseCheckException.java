/*
 * Checked exception carrying a message; LicensingIntentFactory catches it while building its
 * intent.
 */
package app.licensing;

public class LicenseCheckException extends Exception {
    public LicenseCheckException(String str) {
        super(str);
    }
}
