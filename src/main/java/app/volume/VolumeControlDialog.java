/*
 * Builds and shows a dialog with one seek bar per audio stream, and keeps those bars in step with
 * system volume while it is open. showVolumeDialog inflates the layout, fills five rows through
 * bindVolumeControl, registers a VolumeObserver on the system settings URI, and shows a
 * non-cancelable dialog. Moving a bar sets the stream volume, and a settings change makes the
 * observer resync every holder. After the dialog is dismissed, VolumeDismissListener reaches
 * releaseVolumeObserver, which unregisters the observer and calls the optional DismissCallback.
 */
package app.volume;

import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.database.ContentObserver;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Handler;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

import androidx.core.graphics.drawable.DrawableCompat;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * Allows to display Volume control dialog by calling {@link #showVolumeDialog(Context, int, DismissCallback)} method.
 */
public abstract class VolumeControlDialog {

  /**
   * Fills the row found by viewId and returns a holder for later syncing, or hides the row (GONE)
   * and returns null when the settings are disabled. An enabled bar gets the stream's maximum as
   * max and the current level as progress, e.g. maximum 7 at level 4 gives max 7 and progress 4.
   * The row must exist and contain the name, icon and value views.
   */
  public static VolumeControlHolder bindVolumeControl(final View dialogView,
                                                      final VolumeControlSettings volumeControlSettings,
                                                      final int menuIconTint,
                                                      final int viewId,
                                                      final AudioManager audioManager) {

    final View view = dialogView.findViewById(viewId);
    if (volumeControlSettings.isEnabled()) {
      final TextView volumeControlName = view.findViewById(R.id.volumeControlName);
      volumeControlName.setText(volumeControlSettings.getTitleRes());
      final ImageView volumeControlIcon = view.findViewById(R.id.volumeControlIcon);
      final Drawable drawable = dialogView.getResources().getDrawable(volumeControlSettings.getIconRes());
      // menuIconTint is used as a color here; showVolumeDialog passes the data of the
      // vsd_itemIconTint theme attribute.
      DrawableCompat.setTint(drawable, menuIconTint);
      volumeControlIcon.setImageDrawable(drawable);
      final DiscreteSeekBar seekBar = view.findViewById(R.id.volumeControlValue);
      final int streamMaxVolume = audioManager.getStreamMaxVolume(volumeControlSettings.getStreamType());
      final int streamVolume = audioManager.getStreamVolume(volumeControlSettings.getStreamType());
      seekBar.setMax(streamMaxVolume);
      seekBar.setProgress(streamVolume);
      seekBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
        @Override
        public void onStartTrackingTouch(DiscreteSeekBar discreteSeekBar) {
        }

        @Override
        public void onProgressChanged(DiscreteSeekBar discreteSeekBar, int value, boolean fromUser) {
          // Only changes reported as coming from the user are written to the AudioManager;
          // FLAG_PLAY_SOUND makes the system play a sound at the new level.
          if (fromUser) {
            audioManager.setStreamVolume(volumeControlSettings.getStreamType(), value, AudioManager.FLAG_PLAY_SOUND);
          }
        }

        @Override
        public void onStopTrackingTouch(DiscreteSeekBar discreteSeekBar) {
        }
      });
      return new VolumeControlHolder(seekBar, audioManager, volumeControlSettings.getStreamType());
    } else {
      view.setVisibility(View.GONE);
      return null;
    }
  }

  /**
   * Resolves the attribute through the context's theme, following references, and returns the raw
   * data word, which callers here treat as a color.
   */
  public static int resolveThemeAttr(final Context context, final int styleAttr) {
    final TypedValue typedValue = new TypedValue();
    context.getTheme().resolveAttribute(styleAttr, typedValue, true);
    return typedValue.data;
  }

  /**
   * Runs on dismiss: the observer is stopped first, so no later settings change touches the bars,
   * and then the callback is called if one was given.
   */
  public static void releaseVolumeObserver(final ContentResolver contentResolver,
                                           final VolumeObserver volumeObserver,
                                           final DismissCallback dismissCallback,
                                           final DialogInterface dialogInterface) {

    contentResolver.unregisterContentObserver(volumeObserver);
    if (dismissCallback != null) {
      dismissCallback.onClosed();
    }
  }

  /**
   * Does nothing: the dismiss that follows the click runs releaseVolumeObserver, so the callback
   * is called once.
   */
  public static void releaseVolumeObserverOnClick(final ContentResolver contentResolver,
                                                  final VolumeObserver volumeObserver,
                                                  final DismissCallback dismissCallback,
                                                  final DialogInterface dialogInterface, final int id) {
  }

  /**
   * Show volume control dialog.
   *
   * @param context         used to create dialog
   * @param titleResId      title of dialog
   * @param dismissCallback optional dismiss callback that is called when dialog is closed
   */
  public static void showVolumeDialog(final Context context, int titleResId, final DismissCallback dismissCallback) {
    final View dialogView = LayoutInflater.from(context).inflate(R.layout.volume_setting_dialog, null);
    // "audio" is the name of the audio system service, so the cast to AudioManager matches what it
    // returns.
    final AudioManager audioManager = (AudioManager) context.getSystemService("audio");
    // If either is missing, the method returns without showing anything or registering an
    // observer.
    if ((dialogView != null) && (audioManager != null)) {
      final int themeAttr = resolveThemeAttr(context, R.attr.vsd_itemIconTint);
      // Disabled rows add null, so with the settings below the set holds three holders plus one
      // null entry.
      final Set<VolumeControlHolder> holders = new HashSet<VolumeControlHolder>();
      holders.add(
          bindVolumeControl(dialogView, new VolumeControlSettings(
              R.drawable.ic_phone_in_talk_white_36dp,
              R.string.volume_control_ringtone,
              2,
              true
          ), themeAttr, R.id.volumeControlRingtone, audioManager));

      holders.add(
          bindVolumeControl(
              dialogView,
              new VolumeControlSettings(
                  R.drawable.ic_volume_up_white_36dp,
                  R.string.volume_control_media,
                  3,
                  true
              ), themeAttr, R.id.volumeControlMedia, audioManager));

      // Built with enabled false, so this row and the notifications row are hidden.
      holders.add(
          bindVolumeControl(dialogView, new VolumeControlSettings(
              R.drawable.ic_smartphone_white_36dp,
              R.string.volume_control_system,
              1,
              false
          ), themeAttr, R.id.volumeControlSystem, audioManager));

      holders.add(
          bindVolumeControl(dialogView, new VolumeControlSettings(
              R.drawable.ic_notifications_white_36dp,
              R.string.volume_control_notifications,
              5,
              false
          ), themeAttr, R.id.volumeControlNotifications, audioManager));

      holders.add(
          bindVolumeControl(dialogView, new VolumeControlSettings(
              R.drawable.ic_alarm_white_36dp,
              R.string.volume_control_alarm,
              4,
              true
          ), themeAttr, R.id.volumeControlAlarm, audioManager));

      // new Handler() uses the calling thread's Looper, so showVolumeDialog must run on a thread
      // that has one; onChange callbacks are posted there.
      final VolumeObserver volumeObserver = new VolumeObserver(new Handler()) {

        @Override
        public void onSettingsChanged() {
          for (final VolumeControlHolder volumeControlHolder : holders) {
            // Skips the null entry left by disabled rows.
            if (volumeControlHolder != null) {
              volumeControlHolder.syncWithSystemVolume();
            }
          }
        }
      };
      // Registered on the application context's resolver with notifyForDescendants true, so a
      // change to any system setting triggers a sync, not only volume changes.
      final ContentResolver contentResolver = context.getApplicationContext().getContentResolver();
      contentResolver.registerContentObserver(Settings.System.CONTENT_URI, true, volumeObserver);

      // Not cancelable, so back presses and outside touches do not close it; closing goes through
      // the Close button, and the dismissal that follows triggers VolumeDismissListener.
      new MaterialAlertDialogBuilder(context)
          .setTitle(titleResId)
          .setView(dialogView).setCancelable(false).setOnDismissListener(new VolumeDismissListener(contentResolver, volumeObserver, dismissCallback))
          .setPositiveButton(R.string.close, new VolumeClickListener(contentResolver, volumeObserver, dismissCallback))
          .show();
    }
  }

  public static void onVolumeDialogClick(final ContentResolver contentResolver,
                                         final VolumeObserver volumeObserver,
                                         final DismissCallback dismissCallback,
                                         final DialogInterface dialogInterface, final int id) {

    releaseVolumeObserverOnClick(contentResolver, volumeObserver, dismissCallback, dialogInterface, id);
  }

  /**
   * Entry point used by VolumeDismissListener; this is where the observer is actually released.
   */
  public static void onVolumeDialogDismiss(final ContentResolver contentResolver,
                                           final VolumeObserver volumeObserver,
                                           final DismissCallback dismissCallback,
                                           final DialogInterface dialogInterface) {

    releaseVolumeObserver(contentResolver, volumeObserver, dismissCallback, dialogInterface);
  }

  public interface DismissCallback {
    void onClosed();
  }

  /**
   * Content observer to notify field with current system values.
   */
  public abstract static class VolumeObserver extends ContentObserver {

    public VolumeObserver(final Handler handler) {
      super(handler);
    }

    @Override
    public boolean deliverSelfNotifications() {
      return super.deliverSelfNotifications();
    }

    /**
     * Calls super first and then onSettingsChanged, ignoring the selfChange flag, so every
     * notification leads to a resync.
     */
    @Override
    public void onChange(boolean b) {
      super.onChange(b);
      this.onSettingsChanged();
    }

    public abstract void onSettingsChanged();
  }

  /**
   * Pairs one seek bar with the AudioManager and stream type it mirrors; created only for enabled
   * rows.
   */
  public static class VolumeControlHolder {
    public final DiscreteSeekBar seekBar;
    public final AudioManager audioManager;
    public final int streamType;

    public VolumeControlHolder(final DiscreteSeekBar seekBar, final AudioManager audioManager, final int streamType) {
      this.seekBar = seekBar;
      this.audioManager = audioManager;
      this.streamType = streamType;
    }

    /**
     * Reads the current stream level and moves the bar only if it differs, e.g. progress 3 with
     * system volume 5 sets progress 5, while equal values cause no setProgress call.
     */
    public void syncWithSystemVolume() {
      final int streamVolume = this.audioManager.getStreamVolume(this.streamType);
      if (this.seekBar.getProgress() != streamVolume) {
        this.seekBar.setProgress(streamVolume);
      }
    }
  }

  /**
   * Immutable description of one row: icon and title resources, stream type, and whether the row
   * is shown.
   */
  public static class VolumeControlSettings {
    public final int iconRes;
    public final int titleRes;
    public final int streamType;
    public final boolean enabled;

    public VolumeControlSettings(final int iconRes, final int titleRes, final int streamType, final boolean enabled) {
      this.iconRes = iconRes;
      this.titleRes = titleRes;
      this.streamType = streamType;
      this.enabled = enabled;
    }

    public int getIconRes() {
      return this.iconRes;
    }

    public int getTitleRes() {
      return this.titleRes;
    }

    public int getStreamType() {
      return this.streamType;
    }

    public boolean isEnabled() {
      return this.enabled;
    }
  }
}
