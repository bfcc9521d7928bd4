/*
 * Shows a dialog with volume sliders for several Android audio streams and keeps them in step with
 * the system volume while it is open. show inflates the layout and fills one row per stream
 * through configureVolumeSetting. It then registers a ContentObserver on the system settings so
 * that volume changes made elsewhere move the sliders, while dragging a slider writes the new
 * level to AudioManager. Dismissal unregisters the observer first and then notifies the caller's
 * callback.
 */
package net.garvotec.android.commons.volumesettings;

import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.database.ContentObserver;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Handler;
import android.provider.Settings;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.StringRes;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.appcompat.app.AlertDialog;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class VolumeSettingsDialog {


    public static void show(final Context context, @StringRes int title, final OnDialogClosedCallback onDialogClosedCallback) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View volumeSettingsView = inflater.inflate(R.layout.volume_setting_dialog, null);

        final AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // If inflation or the audio service lookup yields null, nothing is shown and the callback
        // is never called.
        if (volumeSettingsView == null || audioManager == null) {
            return;
        }

        // The tint is resolved once from the theme and shared by every row icon.
        final int attributeColor = getAttributeColor(context, R.attr.vsd_itemIconTint);

        // Hidden streams (system and notifications here) yield null from configureVolumeSetting;
        // the set keeps at most one such null, and the observer loop skips it.
        Set<ViewStreamInfoPair> views = new HashSet<>();

        views.add(configureVolumeSetting(volumeSettingsView, new AudioSetting(R.drawable.ic_phone_in_talk_white_36dp, R.string.volume_control_ringtone, AudioManager.STREAM_RING, true), attributeColor, R.id.volumeControlRingtone, audioManager));
        views.add(configureVolumeSetting(volumeSettingsView, new AudioSetting(R.drawable.ic_volume_up_white_36dp, R.string.volume_control_media, AudioManager.STREAM_MUSIC, true), attributeColor, R.id.volumeControlMedia, audioManager));
        views.add(configureVolumeSetting(volumeSettingsView, new AudioSetting(R.drawable.ic_smartphone_white_36dp, R.string.volume_control_system, AudioManager.STREAM_SYSTEM, false), attributeColor, R.id.volumeControlSystem, audioManager));
        views.add(configureVolumeSetting(volumeSettingsView, new AudioSetting(R.drawable.ic_notifications_white_36dp, R.string.volume_control_notifications, AudioManager.STREAM_NOTIFICATION, false), attributeColor, R.id.volumeControlNotifications, audioManager));
        views.add(configureVolumeSetting(volumeSettingsView, new AudioSetting(R.drawable.ic_alarm_white_36dp, R.string.volume_control_alarm, AudioManager.STREAM_ALARM, true), attributeColor, R.id.volumeControlAlarm, audioManager));

        // Handler() binds to the looper of the thread calling show, so observer updates run on
        // that thread, which must have a looper, normally the UI thread.
        final SettingsContentObserver contentObserver = new SettingsContentObserver(new Handler()) {
            @Override
            protected void updateStuff() {
                for (ViewStreamInfoPair view : views) {
                    if (view != null) {
                        view.updateValue();
                    }
                }
            }
        };

        final ContentResolver contentResolver = context.getApplicationContext().getContentResolver();
        // Passing true for notifyForDescendants makes the observer fire for changes to any key
        // below the Settings.System URI, not just the URI itself.
        contentResolver.registerContentObserver(Settings.System.CONTENT_URI, true, contentObserver);

        // Because the dialog is not cancelable, back presses and outside touches do not close it;
        // the Close button is the way out, and its dismissal runs the listener below.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(volumeSettingsView)
                .setCancelable(false)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Unregistering before the callback stops further slider updates once the
                        // dialog is gone.
                        contentResolver.unregisterContentObserver(contentObserver);
                        onDialogClosedCallback.dialogClosed();
                    }
                })
                .setPositiveButton(R.string.close, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dismiss that follows the click unregisters the observer and calls
                        // the callback once.
                    }
                });

        alertDialogBuilder.show();
    }

    /**
     * Fills the row found by viewId. For a visible spec it sets the label, the tinted icon and a
     * slider ranging from 0 to the stream's maximum volume, starting at the current level, and
     * returns a pair the observer can refresh. For a hidden spec it removes the row from layout
     * with GONE and returns null.
     */
    private static ViewStreamInfoPair configureVolumeSetting(View volumeSettingsView,
                                                             final AudioSetting spec,
                                                             int color,
                                                             @IdRes int viewId,
                                                             final AudioManager audioManager) {
        final View volumeControlView = volumeSettingsView.findViewById(viewId);
        final ViewStreamInfoPair discreteSeekBarAudioManagerPair;
        if (spec.isVisible()) {
            TextView textView;

            textView = (TextView) volumeControlView.findViewById(R.id.volumeControlName);
            textView.setText(spec.getLabel());

            ImageView imageView = (ImageView) volumeControlView.findViewById(R.id.volumeControlIcon);
            Drawable drawable = volumeSettingsView.getResources().getDrawable(spec.getIconResId());
            DrawableCompat.setTint(drawable, color);
            imageView.setImageDrawable(drawable);

            final DiscreteSeekBar discreteSeekBar = (DiscreteSeekBar) volumeControlView.findViewById(R.id.volumeControlValue);

            final int maxVolume = audioManager.getStreamMaxVolume(spec.getStreamType());
            final int streamVolume = audioManager.getStreamVolume(spec.getStreamType());
            discreteSeekBar.setMax(maxVolume);
            discreteSeekBar.setProgress(streamVolume);

            discreteSeekBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
                @Override
                public void onProgressChanged(final DiscreteSeekBar discreteSeekBar, int progress, boolean fromUser) {
                    // Only changes flagged as coming from the user are written to the stream;
                    // FLAG_PLAY_SOUND asks the system to play a tone at the new level.
                    if (fromUser) {
                        audioManager.setStreamVolume(spec.getStreamType(), progress, AudioManager.FLAG_PLAY_SOUND);
                    }
                }

                @Override
                public void onStartTrackingTouch(DiscreteSeekBar discreteSeekBar) {

                }

                @Override
                public void onStopTrackingTouch(DiscreteSeekBar discreteSeekBar) {

                }
            });

            discreteSeekBarAudioManagerPair = new ViewStreamInfoPair(discreteSeekBar, audioManager, spec.getStreamType());

        } else {
            volumeControlView.setVisibility(View.GONE);
            discreteSeekBarAudioManagerPair = null;
        }
        return discreteSeekBarAudioManagerPair;
    }

    /**
     * Resolves the theme attribute with references followed and returns the raw data word, which
     * for a color attribute is the ARGB color value.
     */
    private static int getAttributeColor(Context context, int attributeId) {
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = context.getTheme();
        theme.resolveAttribute(attributeId, typedValue, true);
        return typedValue.data;
    }

    public interface OnDialogClosedCallback {
        void dialogClosed();
    }

    /**
     * Links a slider to the stream it controls so the observer can re-read the volume; updateValue
     * only calls setProgress when the level differs, e.g. a slider at 5 with the stream at 5 is
     * left alone.
     */
    private static class ViewStreamInfoPair {
        private final DiscreteSeekBar mDiscreteSeekBar;
        private final AudioManager mAudioManager;
        private final int mStreamType;

        public ViewStreamInfoPair(DiscreteSeekBar discreteSeekBar, AudioManager audioManager, int streamType) {
            mDiscreteSeekBar = discreteSeekBar;
            mAudioManager = audioManager;
            mStreamType = streamType;
        }

        public void updateValue() {
            final int streamVolume = mAudioManager.getStreamVolume(mStreamType);
            if (mDiscreteSeekBar.getProgress() != streamVolume) {
                mDiscreteSeekBar.setProgress(streamVolume);
            }
        }
    }

    /**
     * Turns every onChange into a call to updateStuff, which show implements to refresh all
     * visible sliders; deliverSelfNotifications only defers to the superclass.
     */
    private static abstract class SettingsContentObserver extends ContentObserver {

        public SettingsContentObserver(Handler handler) {
            super(handler);
        }

        @Override
        public boolean deliverSelfNotifications() {
            return super.deliverSelfNotifications();
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            updateStuff();
        }

        protected abstract void updateStuff();
    }

    /**
     * Immutable description of one row: icon, label, stream type and whether the row is shown.
     */
    private static class AudioSetting {
        @DrawableRes
        private final int mIconResId;
        @StringRes
        private final int mLabel;
        private final int mStreamType;
        private final boolean mVisible;

        private AudioSetting(@DrawableRes int iconResId, @StringRes int label, int streamType, boolean visible) {
            mIconResId = iconResId;
            mLabel = label;
            mStreamType = streamType;
            mVisible = visible;
        }

        public int getIconResId() {
            return mIconResId;
        }

        public int getLabel() {
            return mLabel;
        }

        public int getStreamType() {
            return mStreamType;
        }

        public boolean isVisible() {
            return mVisible;
        }
    }

}
