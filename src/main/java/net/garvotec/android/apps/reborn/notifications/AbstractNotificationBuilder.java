/*
 * Holds the settings for a notification and caches a NotificationCompat.Builder built from them.
 * Each setter passes its value through dirtyPipe, which marks the cache dirty only when the value
 * really changes. buildBaseNotification rebuilds the builder when the cache is dirty and otherwise
 * returns the cached one. Subclasses implement createNotification on top of it. Only the icon,
 * title, text, intent, priority and colour are read here. The switch flags and other fields still
 * force a rebuild when they change.
 */
package net.garvotec.android.apps.reborn.notifications;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import androidx.core.app.NotificationCompat;

public abstract class AbstractNotificationBuilder {

	/**
	 * getInstance overwrites this on every call, so each call returns a new builder with default
	 * field values, not a shared one.
	 */
	private static AbstractNotificationBuilder mBuilder;
	private NotificationCompat.Builder mBaseNotification;
	/**
	 * Starts true so that the first build always creates a builder.
	 */
	protected boolean mBaseDirty = true;
	protected final Context context;

	int smallIconResourceId;
	String contentTitle;
	String contentText;
	Bitmap bigContentBitmap;
	boolean wifiSwitchEnabled;
	boolean wifiSettingsShortcutEnabled;
	boolean bluetoothSwitchEnabled;
	boolean brightnessSettingsEnabled;
	boolean volumeSettingsEnabled;
	boolean backgroundSyncSwitchEnabled;
	boolean airplaneModeSwitchEnabled;
	boolean nightModeSwitchEnabled;
	boolean muteAllSwitchEnabled;
	boolean apnDataSwitchEnabled;
	boolean torchEnabled;
	boolean rotationHandlerEnabled;
	boolean compatibilityMode;
	boolean notificationsOnLockScreenSuppressed;
	int priority;
	/**
	 * Default ARGB colour with full alpha, used until setColor changes it.
	 */
	int color = 0xFF9E9E9E;
	int secondaryColor;
	PendingIntent contentIntent;

	protected AbstractNotificationBuilder(Context context) {
		super();
		this.context = context;
	}

	public abstract Notification createNotification();

	/**
	 * Returns the new value so a setter can assign and check in one expression. This method only
	 * raises the flag and never clears it.
	 */
	private boolean dirtyPipe(boolean oldValue, boolean newValue) {
		if (newValue != oldValue) {
			mBaseDirty = true;
		}
		return newValue;
	}

	private int dirtyPipe(int oldValue, int newValue) {
		if (newValue != oldValue) {
			mBaseDirty = true;
		}
		return newValue;
	}

	/**
	 * A null-aware comparison. Null to null counts as unchanged, null to non-null in either
	 * direction is a change, and otherwise equals decides.
	 */
	private String dirtyPipe(String oldValue, String newValue) {
		boolean dirty = (newValue == null && oldValue != null)
				|| (oldValue == null && newValue != null)
				|| (oldValue != null
				&& newValue != null
				&& !oldValue.equals(newValue));

		if (dirty) {
			mBaseDirty = true;
		}
		return newValue;
	}

	protected NotificationCompat.Builder buildBaseNotification() {
		if (mBaseDirty) {
			// setWhen takes the time of the rebuild. A cached builder keeps its old timestamp
			// until some setter marks it dirty.
			NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context)
					.setSmallIcon(smallIconResourceId)
					.setContentTitle(contentTitle)
					.setContentText(contentText)
					.setWhen(System.currentTimeMillis())
					.setContentIntent(contentIntent)
					.setPriority(priority)
					.setColor(color);

			mBaseNotification = notificationBuilder;
			mBaseDirty = false;
		}
		return mBaseNotification;
	}

	/**
	 * Checks the platform version at each call. JELLY_BEAN and later get JBNotificationBuilder;
	 * older versions get GBNotificationBuilder.
	 */
	public static synchronized AbstractNotificationBuilder getInstance(Context context) {

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			mBuilder = new JBNotificationBuilder(context);
		} else {
			mBuilder = new GBNotificationBuilder(context);
		}

		return mBuilder;
	}

	public AbstractNotificationBuilder setContentTitle(String contentTitle) {
		this.contentTitle = dirtyPipe(this.contentTitle, contentTitle);
		return this;
	}

	public AbstractNotificationBuilder setContentText(String contentText) {
		this.contentText = dirtyPipe(this.contentText, contentText);
		return this;
	}

	public AbstractNotificationBuilder setSmallIconResourceId(int smallIconResourceId) {
		this.smallIconResourceId = dirtyPipe(this.smallIconResourceId, smallIconResourceId);
		return this;
	}

	/**
	 * Bitmaps and the PendingIntent are not compared. Setting even the same object forces a
	 * rebuild.
	 */
	public AbstractNotificationBuilder setBigContentBitmap(Bitmap bitmap) {
		this.bigContentBitmap = bitmap;
		mBaseDirty = true;
		return this;
	}

	public AbstractNotificationBuilder setWifiSwitchEnabled(boolean wifiSwitchEnabled) {
		this.wifiSwitchEnabled = dirtyPipe(this.wifiSwitchEnabled, wifiSwitchEnabled);
		return this;
	}

	public AbstractNotificationBuilder setWifiSettingsShortcutEnabled(boolean wifiSettingsShortcutEnabled) {
		this.wifiSettingsShortcutEnabled = dirtyPipe(this.wifiSettingsShortcutEnabled, wifiSettingsShortcutEnabled);
		return this;
	}

	public AbstractNotificationBuilder setBluetoothSwitchEnabled(boolean bluetoothSwitchEnabled) {
		this.bluetoothSwitchEnabled = dirtyPipe(this.bluetoothSwitchEnabled, bluetoothSwitchEnabled);
		return this;
	}

	public AbstractNotificationBuilder setBrightnessSettingsEnabled(boolean brightnessSettingsEnabled) {
		this.brightnessSettingsEnabled = dirtyPipe(this.brightnessSettingsEnabled, brightnessSettingsEnabled);
		return this;
	}

	public AbstractNotificationBuilder setVolumeSettingsEnabled(boolean volumeSettingsEnabled) {
		this.volumeSettingsEnabled = dirtyPipe(this.volumeSettingsEnabled, volumeSettingsEnabled);
		return this;
	}

	public AbstractNotificationBuilder setBackgroundSyncSwitchEnabled(boolean backgroundSyncSwitchEnabled) {
		this.backgroundSyncSwitchEnabled = dirtyPipe(this.backgroundSyncSwitchEnabled, backgroundSyncSwitchEnabled);
		return this;
	}

	public AbstractNotificationBuilder setAirplaneModeSwitchEnabled(boolean airplaneModeSwitchEnabled) {
		this.airplaneModeSwitchEnabled = dirtyPipe(this.airplaneModeSwitchEnabled, airplaneModeSwitchEnabled);
		return this;
	}

	public AbstractNotificationBuilder setCompatibilityMode(boolean compatibilityMode) {
		this.compatibilityMode = dirtyPipe(this.compatibilityMode, compatibilityMode);
		return this;
	}

	public AbstractNotificationBuilder setNotificationIconsSuppressedOnLockScreen(boolean notificationsOnLockScreenSuppressed) {
		this.notificationsOnLockScreenSuppressed = dirtyPipe(this.notificationsOnLockScreenSuppressed, notificationsOnLockScreenSuppressed);
		return this;
	}

	public AbstractNotificationBuilder setColor(int color) {
		this.color = dirtyPipe(this.color, color);
		return this;
	}

	public AbstractNotificationBuilder setSecondaryColor(int secondaryColor) {
		this.secondaryColor = dirtyPipe(this.secondaryColor, secondaryColor);
		return this;
	}

	public AbstractNotificationBuilder setPriority(int priority) {
		this.priority = dirtyPipe(this.priority, priority);
		return this;
	}

	public AbstractNotificationBuilder setContentIntent(PendingIntent contentIntent) {
		this.contentIntent = contentIntent;
		mBaseDirty = true;
		return this;
	}

	/**
	 * This and the setters below return void, so they cannot be chained like the setters above.
	 */
	public void setNightModeSwitchEnabled(boolean nightModeSwitchEnabled) {
		this.nightModeSwitchEnabled = dirtyPipe(this.nightModeSwitchEnabled, nightModeSwitchEnabled);
	}

	public void setMuteAllSwitchEnabled(boolean muteAllSwitchEnabled) {
		this.muteAllSwitchEnabled = dirtyPipe(this.muteAllSwitchEnabled, muteAllSwitchEnabled);
	}

	public void setApnDataSwitchEnabled(boolean apnDataSwitchEnabled) {
		this.apnDataSwitchEnabled = dirtyPipe(this.apnDataSwitchEnabled, apnDataSwitchEnabled);
	}

	public void setTorchEnabled(boolean torchEnabled) {
		this.torchEnabled = dirtyPipe(this.torchEnabled, torchEnabled);
	}

	public void setRotationHandlerEnabled(boolean rotationHandlerEnabled) {
		this.rotationHandlerEnabled = dirtyPipe(this.rotationHandlerEnabled, rotationHandlerEnabled);
	}
}
