/*
 * Dispatches consent queries and consent UI through the static delegate, reached via Companion, a
 * ConsentManagerHelper that checks arguments and then forwards. The initial delegate is an
 * anonymous placeholder whose every method throws UnsupportedOperationException, telling the
 * developer to install an implementation in Application#onCreate(). A real ConsentManager must
 * therefore be assigned to delegate before the first Companion call. Because the helper reads
 * delegate on each call, reassignment takes effect for all later calls.
 */
package app.ads;

import kotlin.KotlinNothingValueException;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class ConsentManager {

  public static final ConsentManagerHelper Companion = new ConsentManagerHelper(null);
  /**
   * Placeholder delegate, built with noOp set to true; any consent call made before a real
   * delegate is assigned fails here.
   */
  public static ConsentManager delegate = new ConsentManager(true) {
    // Declared to return Void but never returns: it always throws, so callers get no value from
    // it.
    public final Void throwSetupError() {
      throw new UnsupportedOperationException("You have to setup implementation of "
          + ConsentManager.class.getName()
          + " in "
          + Application.class.getName()
          + "#onCreate() method.");
    }

    @Override
    public Object getConsentStatus(final Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      throwSetupError();
      // Never reached, as throwSetupError threw first; the line only lets the method end without a
      // return value.
      throw new KotlinNothingValueException();
    }

    @Override
    public boolean isConsentRequired(final Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      throwSetupError();
      throw new KotlinNothingValueException();
    }

    @Override
    public void showConsentForm(final Activity activity, final Function0 onClickCallback) {
      Intrinsics.checkNotNullParameter(activity, "activity");
      throwSetupError();
      throw new KotlinNothingValueException();
    }

    @Override
    public void showConsentDialog(final Activity activity,
                                  final Object consentInformation,
                                  final Function0 showUpgradeScreen,
                                  final Function0 restartActivity) {

      Intrinsics.checkNotNullParameter(activity, "activity");
      Intrinsics.checkNotNullParameter(consentInformation, "consentInformation");
      Intrinsics.checkNotNullParameter(showUpgradeScreen, "showUpgradeScreen");
      Intrinsics.checkNotNullParameter(restartActivity, "restartActivity");
      throwSetupError();
      throw new KotlinNothingValueException();
    }
  };

  /**
   * Fixed at construction; true for the placeholder delegate.
   */
  public final boolean noOp;

  public ConsentManager(final boolean noOp) {
    this.noOp = noOp;
  }

  public abstract Object getConsentStatus(final Context context);

  public abstract boolean isConsentRequired(final Context context);

  public abstract void showConsentForm(final Activity activity, final Function0 onClickCallback);

  public abstract void showConsentDialog(final Activity activity,
                                         final Object consentInformation,
                                         final Function0 showUpgradeScreen,
                                         final Function0 restartActivity);

  /**
   * Stateless; each method except showConsentForm$default checks its non-null parameters and then
   * calls the same method on the current delegate.
   */
  public static final class ConsentManagerHelper {
    public ConsentManagerHelper() {
    }

    /**
     * The marker is ignored; this simply runs the no-argument constructor.
     */
    public ConsentManagerHelper(final DefaultConstructorMarker marker) {
      this();
    }

    public Object getConsentStatus(final Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      // No result is cached; each call asks the delegate anew.
      return delegate.getConsentStatus(context);
    }

    public boolean isConsentRequired(final Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      return delegate.isConsentRequired(context);
    }

    /**
     * Fills in the optional callback: bit 2 of n marks it as omitted. Example: n = 2 (binary 10)
     * makes onClickCallback null whatever value was passed, while n = 0 keeps the given callback.
     */
    public static void showConsentForm$default(final ConsentManagerHelper helper,
                                               final Activity activity,
                                               Function0 onClickCallback,
                                               final int n,
                                               final Object o) {

      if ((n & 2) != 0) {
        onClickCallback = null;
      }
      helper.showConsentForm(activity, onClickCallback);
    }

    public void showConsentForm(final Activity activity, final Function0 onClickCallback) {
      Intrinsics.checkNotNullParameter(activity, "activity");
      // Unlike the dialog variant, onClickCallback is not passed to Intrinsics.checkNotNullParameter. It may be null, as the
      // overload above produces.
      delegate.showConsentForm(activity, onClickCallback);
    }

    public void showConsentDialog(final Activity activity,
                                  final Object consentInformation,
                                  final Function0 showUpgradeScreen,
                                  final Function0 restartActivity) {

      Intrinsics.checkNotNullParameter(activity, "activity");
      Intrinsics.checkNotNullParameter(consentInformation, "consentInformation");
      Intrinsics.checkNotNullParameter(showUpgradeScreen, "showUpgradeScreen");
      Intrinsics.checkNotNullParameter(restartActivity, "restartActivity");
      delegate.showConsentDialog(activity, consentInformation, showUpgradeScreen, restartActivity);
    }
  }
}
