package app.volume;

import android.content.ContentResolver;
import android.content.DialogInterface;

/**
 * Handler for the close button. Like the dismiss listener, it unregisters the observer and calls
 * dismissCallback. If a click also dismisses the dialog, the callback runs twice.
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
