/*
 * Single callback invoked when the user swipes to dismiss.
 */
package net.garvotec.android.commons.com.nispok.snackbar.listeners;

public interface ActionSwipeListener {

  void onSwipeToDismiss();
}
