/*
 * Callbacks for a Snackbar's lifecycle: show, shown, dismiss and dismissed, plus by-replace
 * variants of dismiss and show.
 */
package net.garvotec.android.commons.com.nispok.snackbar.listeners;

import net.garvotec.android.commons.com.nispok.snackbar.Snackbar;

/**
 * Listens to {@link Snackbar}'s events.
 */
public interface EventListener {

  void onShow(Snackbar snackbar);

  void onShown(Snackbar snackbar);

  void onDismiss(Snackbar snackbar);

  void onDismissed(Snackbar snackbar);

  void onDismissByReplace(Snackbar snackbar);

  void onShowByReplace(Snackbar snackbar);
}
