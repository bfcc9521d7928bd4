// Stand-in for the ads consent SDK (Google UMP) behind app.ads.ConsentManager: no consent form exists
// and consent is never required. The Application sets it as ConsentManager.delegate in onCreate().
package app.ads;

import android.app.Activity;
import android.content.Context;

import kotlin.jvm.functions.Function0;

public final class ConsentNotRequiredManager extends ConsentManager {

  /** The consent status this stand-in reports: consent is not required. */
  public static final String NOT_REQUIRED = "NOT_REQUIRED";

  public ConsentNotRequiredManager() {
    super(false);
  }

  @Override
  public Object getConsentStatus(final Context context) {
    return NOT_REQUIRED;
  }

  @Override
  public boolean isConsentRequired(final Context context) {
    return false;
  }

  /** No form to show: the callback runs at once, as after a dismissed form. */
  @Override
  public void showConsentForm(final Activity activity, final Function0 onClickCallback) {
    if (onClickCallback != null) {
      onClickCallback.invoke();
    }
  }

  /** No dialog to show: nothing changes, so nothing is restarted. */
  @Override
  public void showConsentDialog(final Activity activity, final Object consentInformation,
                                final Function0 showUpgradeScreen, final Function0 restartActivity) {
  }
}
