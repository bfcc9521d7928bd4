package app.volume;

import android.content.ContentResolver;
import android.content.DialogInterface;

/**
 * Handler for the close button. The click also dismisses the dialog, and the dismiss listener
 * unregisters the observer and calls dismissCallback.
 */
public final class VolumeClickListener implements DialogInterface.OnClickListener {
  public final ContentResolver resolver;

  public final VolumeControlDialog.VolumeObserver observer;

  public final VolumeControlDialog.DismissCallback dismissCallback;

  public VolumeClickListener(
      ContentResolver contentResolver,
      VolumeControlDialog.VolumeObserver volumeObserver,
      VolumeControlDialog.DismissCallback dismissCallback
  ) {
    this.resolver = contentResolver;
    this.observer = volumeObserver;
    this.dismissCallback = dismissCallback;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    VolumeControlDialog.onVolumeDialogClick(this.resolver, this.observer, this.dismissCallback, dialog, which);
  }
}
