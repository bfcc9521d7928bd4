package net.garvotec.android.commons.com.nispok.snackbar.listeners;

import net.garvotec.android.commons.com.nispok.snackbar.Snackbar;

/**
 * Listens to clicking of {@link Snackbar}'s action.
 */
public interface ActionClickListener {

  /**
   * Called when a snackbar's action is clicked.
   *
   * @param snackbar reference to the clicked snackbar
   */
  void onActionClicked(Snackbar snackbar);
}
