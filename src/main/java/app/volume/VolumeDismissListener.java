/*
 * Carries the resolver, observer and callback created in showVolumeDialog. When the dialog is
 * dismissed, it hands them to VolumeControlDialog.onVolumeDialogDismiss, which unregisters the
 * observer and then calls the callback if it is not null.
 */
package app.volume;

import android.content.ContentResolver;
import android.content.DialogInterface;

public final class VolumeDismissListener implements DialogInterface.OnDismissListener {
  public final ContentResolver resolver;

  public final VolumeControlDialog.VolumeObserver observer;

  public final VolumeControlDialog.DismissCallback dismissCallback;

  public VolumeDismissListener(
      ContentResolver contentResolver,
      VolumeControlDialog.VolumeObserver volumeObserver,
      VolumeControlDialog.DismissCallback dismissCallback
  ) {
    this.resolver = contentResolver;
    this.observer = volumeObserver;
    this.dismissCallback = dismissCallback;
  }

  @Override
  public final void onDismiss(DialogInterface dialog) {
    VolumeControlDialog.onVolumeDialogDismiss(this.resolver, this.observer, this.dismissCallback, dialog);
  }
}
