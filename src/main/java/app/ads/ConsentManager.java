package app.ads;

import a8.e_2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import n8.a_2;

import o8.g_2;
import o8.m_2;

public abstract class ConsentManager {

  /**
   * Static entry point. Each call is forwarded to the delegate held at that moment, so replacing
   * delegate later takes effect immediately.
   */
  public static final ConsentManagerHelper Companion = new ConsentManagerHelper(null);
  /**
   * Default delegate. Every method throws UnsupportedOperationException asking for a real
   * implementation to be set in Application#onCreate(). Assign delegate there before any Companion
   * call.
   */
  public static ConsentManager delegate = new ConsentManager(true) {
    public final Void throwSetupError() {
      throw new UnsupportedOperationException("You have to setup implementation of "
          + ConsentManager.class.getName()
          + " in "
          + Application.class.getName()
          + "#onCreate() method.");
    }

    @Override
    public Object getConsentStatus(final Context context) {
      m_2.e(context, "context");
      throwSetupError();
      // Unreachable, because throwSetupError always throws first.
      throw new e_2();
    }

    @Override
    public boolean isConsentRequired(final Context context) {
      m_2.e(context, "context");
      throwSetupError();
      throw new e_2();
    }

    @Override
    public void showConsentForm(final Activity activity, final a_2 onClickCallback) {
      m_2.e(activity, "activity");
      throwSetupError();
      throw new e_2();
    }

    @Override
    public void showConsentDialog(final Activity activity,
                                  final Object consentInformation,
                                  final a_2 showUpgradeScreen,
                                  final a_2 restartActivity) {

      m_2.e(activity, "activity");
      m_2.e(consentInformation, "consentInformation");
      m_2.e(showUpgradeScreen, "showUpgradeScreen");
      m_2.e(restartActivity, "restartActivity");
      throwSetupError();
      throw new e_2();
    }
  };

  /**
   * Set to true by the default delegate above.
   */
  public final boolean noOp;

  public ConsentManager(final boolean noOp) {
    this.noOp = noOp;
  }

  public abstract Object getConsentStatus(final Context context);

  public abstract boolean isConsentRequired(final Context context);

  public abstract void showConsentForm(final Activity activity, final a_2 onClickCallback);

  public abstract void showConsentDialog(final Activity activity,
                                         final Object consentInformation,
                                         final a_2 showUpgradeScreen,
                                         final a_2 restartActivity);

  public static final class ConsentManagerHelper {
    public ConsentManagerHelper() {
    }

    public ConsentManagerHelper(final g_2 marker) {
      this();
    }

    public Object getConsentStatus(final Context context) {
      m_2.e(context, "context");
      return delegate.getConsentStatus(context);
    }

    public boolean isConsentRequired(final Context context) {
      m_2.e(context, "context");
      return delegate.isConsentRequired(context);
    }

    /**
     * Default-argument overload. When bit 2 of n is set, onClickCallback is replaced with null.
     * For example, n = 2 drops the callback and n = 0 keeps it. The o argument is ignored.
     */
    public static void showConsentForm$default(final ConsentManagerHelper helper,
                                               final Activity activity,
                                               a_2 onClickCallback,
                                               final int n,
                                               final Object o) {

      if ((n & 2) != 0) {
        onClickCallback = null;
      }
      helper.showConsentForm(activity, onClickCallback);
    }

    public void showConsentForm(final Activity activity, final a_2 onClickCallback) {
      m_2.e(activity, "activity");
      // Unlike the dialog variant, onClickCallback is not passed to m_2.e. It may be null, as the
      // overload above produces.
      delegate.showConsentForm(activity, onClickCallback);
    }

    public void showConsentDialog(final Activity activity,
                                  final Object consentInformation,
                                  final a_2 showUpgradeScreen,
                                  final a_2 restartActivity) {

      m_2.e(activity, "activity");
      m_2.e(consentInformation, "consentInformation");
      m_2.e(showUpgradeScreen, "showUpgradeScreen");
      m_2.e(restartActivity, "restartActivity");
      delegate.showConsentDialog(activity, consentInformation, showUpgradeScreen, restartActivity);
    }
  }
}
