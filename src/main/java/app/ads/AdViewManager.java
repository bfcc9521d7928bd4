/*
 * Routes every ad-view call (create, pause, resume, reload, destroy) through INSTANCE to the
 * replaceable static delegate. Until another AdViewDelegate is assigned, NoOpAdViewDelegate
 * answers: it logs a warning naming the method, and createAd returns null. The delegate field is
 * read at each call, so assigning a new one affects only later calls.
 */
package app.ads;

import android.content.Context;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import app.log.Logger2;

/**
 * Facade to represent access to ad views.
 */
public final class AdViewManager {

  public static final AdViewManager INSTANCE;

  /**
   * Set at class load to the no-op delegate; assign a real one before ad views are needed, or
   * createAd yields null.
   */
  public static AdViewDelegate delegate;

  static {
    INSTANCE = new AdViewManager();
    delegate = new NoOpAdViewDelegate();
  }

  public AdViewManager() {
  }

  /**
   * Only createAd null-checks its arguments here; the other forwarding methods pass adView and the
   * rest through unchecked.
   */
  public View createAd(final Context context, final AdType adType) {
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(adType, "adType");
    return delegate.createAd(context, adType);
  }

  public void pauseAd(final View adView) {
    delegate.pauseAd(adView);
  }

  public void resumeAd(final View adView) {
    delegate.resumeAd(adView);
  }

  public void reloadAd(final View adView, final AdHint adHint, final boolean force, final String reloadReason) {
    delegate.reloadAd(adView, adHint, force, reloadReason);
  }

  public void destroyAd(final View adView) {
    delegate.destroyAd(adView);
  }

  public interface AdHint {
  }

  public interface AdViewDelegate {
    View createAd(final Context context, final AdType adType);
    void pauseAd(final View adView);
    void resumeAd(final View adView);
    void reloadAd(final View adView, final AdHint adHint, final boolean force, final String reloadReason);
    void destroyAd(final View adView);
  }

  public static final class NoOpAdViewDelegate implements AdViewDelegate {
    @Override
    public View createAd(final Context context, final AdType adType) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(adType, "adType");
      logUnsupported("createAd");
      // Callers of createAd must handle this null view.
      return null;
    }

    @Override
    public void pauseAd(final View adView) {
      logUnsupported("pauseAd");
    }

    @Override
    public void resumeAd(final View adView) {
      logUnsupported("resumeAd");
    }

    @Override
    public void reloadAd(final View adView, final AdHint adHint, final boolean force, final String reloadReason) {
      logUnsupported("reloadAd");
    }

    @Override
    public void destroyAd(final View adView) {
      logUnsupported("destroyAd");
    }

    /**
     * Example: pauseAd logs "pauseAd: NoOp implementation" at warning level.
     */
    public final void logUnsupported(final String method) {
      Logger2.w("%s: NoOp implementation", method);
    }
  }
}
