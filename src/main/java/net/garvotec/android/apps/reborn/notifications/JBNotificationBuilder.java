/*
 * Builds the app's ongoing notification, which carries a row of quick toggle and shortcut buttons,
 * and reuses the last built notification while nothing has changed. createNotification checks the
 * inherited dirty flag and compares each button handler's current on/off state with the state
 * recorded at the last build, and it rebuilds only when one of them differs. In compatibility mode
 * the buttons become standard notification actions. Otherwise they are drawn into a custom
 * expanded RemoteViews layout, with icons tinted by state and kept in two LRU caches. addActions
 * calls configureAction once per button in a fixed order, and numberOfActions must count the same
 * buttons under the same conditions so that the short template is chosen consistently.
 */
package net.garvotec.android.apps.reborn.notifications;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.provider.Settings;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.collection.LruCache;
import android.view.View;
import android.widget.RemoteViews;

import java.util.HashMap;
import java.util.Map;

import net.garvotec.android.apps.reborn.R;
import net.garvotec.android.apps.reborn.activities.BrightnessSettingsActivity;
import net.garvotec.android.apps.reborn.activities.VolumeSettingsActivity;
import net.garvotec.android.apps.reborn.activities.fragments.buttonhandlers.AbstractButtonHandler;
import net.garvotec.android.apps.reborn.activities.fragments.buttonhandlers.ApnHandler;
import net.garvotec.android.apps.reborn.activities.fragments.buttonhandlers.BkgSyncHandler;
import net.garvotec.android.apps.reborn.activities.fragments.buttonhandlers.BluetoothHandler;
import net.garvotec.android.apps.reborn.activities.fragments.buttonhandlers.BrightnessHandler;
import net.garvotec.android.apps.reborn.activities.fragments.buttonhandlers.FlashLightHandler;
import net.garvotec.android.apps.reborn.activities.fragments.buttonhandlers.FlightModeSettingsHandler;
import net.garvotec.android.apps.reborn.activities.fragments.buttonhandlers.MuteAllSoundsHandler;
import net.garvotec.android.apps.reborn.activities.fragments.buttonhandlers.NightModeSettingsHandler;
import net.garvotec.android.apps.reborn.activities.fragments.buttonhandlers.RotationHandler;
import net.garvotec.android.apps.reborn.activities.fragments.buttonhandlers.VolumeSettingsHandler;
import net.garvotec.android.apps.reborn.activities.fragments.buttonhandlers.WifiSettingsHandler;
import net.garvotec.android.apps.reborn.activities.fragments.buttonhandlers.WifiSettingsIntentHandler;
import net.garvotec.android.apps.reborn.service.ToggleService;
import net.garvotec.android.apps.reborn.utils.FlightModeHidingUtils;
import net.garvotec.android.apps.reborn.utils.MobileDataDetectionUtils;
import net.garvotec.android.commons.materialdesignsupport.utils.RoundButtonUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Notification builder for Jelly Bean and later. It keeps one handler per button for querying
 * state and icons, and it keeps the last built Notification so that unchanged requests return it
 * without rebuilding.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class JBNotificationBuilder extends AbstractNotificationBuilder {
    /**
     * More enabled actions than this switches every action to the short template. For example, 5
     * enabled actions gives icon-only buttons, while 4 keeps the labels.
     */
    private static final int MAX_ACTION_THAT_FIT_WITHOUT_NEED_OF_SHORT_TEMPLATE = 4;
    private static final Logger LOGGER = LoggerFactory.getLogger(JBNotificationBuilder.class);
    /**
     * Also selects between the plain and the dark state icons in stateIcon, not only the tint
     * colours below.
     */
    public static final boolean PRE_LOLLIPOP = Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP;
    /**
     * Color for on state of the button. It depends on the android version.
     */
    private static final int COLOR_ON = PRE_LOLLIPOP ? Color.WHITE : 0xff8e8e8e;
    /**
     * Color for off state of the button. It depends on the android version.
     */
    private static final int COLOR_OFF = PRE_LOLLIPOP ? 0xff606060 : 0xffd0d0d0;

    /**
     * Last notification built by createNotification. It is returned unchanged while neither the
     * base data nor any handler state has changed.
     */
    private Notification mJbNotification;

    /**
     * Last on/off state recorded per handler. A null value means the state is unknown, and
     * notificationIconsDirty treats that as a reason to rebuild.
     */
    private Map<AbstractButtonHandler, Boolean> mLastStatusReturnedMap = new HashMap<>();

    /**
     * Supplies the click intent for buttons that open a screen instead of toggling something. When
     * configureAction gets null instead, it builds a ToggleService intent.
     */
    private interface PendingIntentCreator {
        PendingIntent createPendingIntent(final Context context);
    }

    /**
     * The same icon resource is tinted differently for on and off, so each state has its own cache
     * keyed by drawable resource id.
     */
    IntBitmapLruCache mTintedIconsCacheOn = new IntBitmapLruCache();
    IntBitmapLruCache mTintedIconsCacheOff = new IntBitmapLruCache();

    public static class IntBitmapLruCache extends LruCache<Integer,Bitmap> {
        /**
         * The budget is in kilobytes: max heap in KB divided by 50, about 2% of the heap. A 64 MB
         * heap gives 65536 / 50 = 1310 KB.
         */
        private static final int CACHE_SIZE = (int) (Runtime.getRuntime().maxMemory() / 1024) / 50;

        public IntBitmapLruCache() {
            super(CACHE_SIZE);
        }

        @Override
        protected void entryRemoved(final boolean evicted, final Integer key, final Bitmap oldValue,
                final Bitmap newValue) {
            // Bitmaps leaving the cache are not recycled here, because the views of the cached
            // notification may still reference them; the garbage collector frees them instead.
        }

        /**
         * For example, a 96x96 ARGB_8888 bitmap has 384 row bytes, and 384 * 96 / 1024 = 36 KB.
         * Bitmaps under 1 KB count as 0 and so never consume budget.
         */
        @Override
        protected int sizeOf(final Integer key, final Bitmap bitmap) {
            // The cache size will be measured in kilobytes rather than
            // number of items.
            return bitmap.getRowBytes() * bitmap.getHeight() / 1024;
        }
    }

    /**
     * Solid squares used as the small-icon background before Lollipop. They are created once in
     * the constructor and chosen by notification priority.
     */
    private Bitmap mLowPriorityBackground;
    private Bitmap mNormalPriorityBackground;


    private final WifiSettingsHandler mWifiSettingsHandler;
    private final BluetoothHandler mBluetoothHandler;
    private final BkgSyncHandler mBkgSyncHandler;
    private final FlightModeSettingsHandler mFlightModeSettingsHandler;
    private final FlashLightHandler mTorchHandler;
    private final RotationHandler mRotationHandler;
    private final BrightnessHandler mBrightnessHandler;
    private final VolumeSettingsHandler mVolumeSettingsHandler;
    private AbstractButtonHandler mNightModeHandler;
    private AbstractButtonHandler mWifiSettingIntentsHandler;
    private MuteAllSoundsHandler mMuteAllHandler;
    private ApnHandler mApnHandler;


    /**
     * Creates one handler per button, then registers every handler as a map key before querying
     * states. The initial states are therefore recorded at construction, and the first
     * notificationIconsDirty call compares against them.
     */
    protected JBNotificationBuilder(final Context context) {
        super(context);
        mWifiSettingsHandler = new WifiSettingsHandler(context);
        mBluetoothHandler = new BluetoothHandler(context);
        mBkgSyncHandler = new BkgSyncHandler(context);
        mFlightModeSettingsHandler = new FlightModeSettingsHandler(context);
        mNightModeHandler = new NightModeSettingsHandler(context);
        mWifiSettingIntentsHandler = new WifiSettingsIntentHandler(context);
        mMuteAllHandler = new MuteAllSoundsHandler(context);
        mApnHandler = new ApnHandler(context);
        mTorchHandler = new FlashLightHandler(context);
        mRotationHandler = new RotationHandler(context);
        mBrightnessHandler = new BrightnessHandler(context);
        mVolumeSettingsHandler = new VolumeSettingsHandler(context);

        mLastStatusReturnedMap.put(mWifiSettingsHandler, null);
        mLastStatusReturnedMap.put(mBluetoothHandler, null);
        mLastStatusReturnedMap.put(mBkgSyncHandler, null);
        mLastStatusReturnedMap.put(mFlightModeSettingsHandler, null);
        mLastStatusReturnedMap.put(mNightModeHandler, null);
        mLastStatusReturnedMap.put(mWifiSettingIntentsHandler, null);
        mLastStatusReturnedMap.put(mMuteAllHandler, null);
        mLastStatusReturnedMap.put(mApnHandler, null);
        mLastStatusReturnedMap.put(mTorchHandler, null);
        mLastStatusReturnedMap.put(mRotationHandler, null);
        mLastStatusReturnedMap.put(mBrightnessHandler, null);
        mLastStatusReturnedMap.put(mVolumeSettingsHandler, null);

        // Calling put on a key that is already present only replaces its value, so this loop can
        // overwrite entries while it iterates over them. isOn stores false for any handler that
        // throws.
        for (final Map.Entry<AbstractButtonHandler, Boolean> entry : mLastStatusReturnedMap.entrySet()) {
            mLastStatusReturnedMap.put(entry.getKey(), isOn(entry.getKey()));
        }

        // The two colours are fixed for low and normal priority. The bitmaps are built here once,
        // not on every notification build.
        mLowPriorityBackground = createNotificationBackgroundBitmap(0xff1a1a1a);
        mNormalPriorityBackground = createNotificationBackgroundBitmap(0xff1d3741);
    }

    /**
     * Draws a 64dp square filled with one colour. For example, at density 2.0 it is 128x128
     * pixels. The (int) cast truncates fractional sizes.
     */
    private Bitmap createNotificationBackgroundBitmap(final int color) {
        final float density = context.getResources().getDisplayMetrics().density;
        final Bitmap bmp = Bitmap.createBitmap((int)(64 * density), (int)(64 * density), Bitmap.Config.ARGB_8888);
        final Canvas c = new Canvas(bmp);
        c.drawColor(color);
        return bmp;
    }

    @Override
    public Notification createNotification() {
        boolean dirty;
        // This is evaluated before the base flag is checked, so every handler is queried even when
        // the base notification is already known to be dirty. The result is also logged below.
        final boolean notificationIconsDirty = notificationIconsDirty();
        dirty = mBaseDirty;
        if (!dirty && !notificationIconsDirty) {
            LOGGER.debug("Returned notification from cache...");
            // notification is the same as last time, there is no point in rebuilding
            // it again
            return mJbNotification;
        }

        final long start = System.currentTimeMillis();

        final NotificationCompat.Builder builder = buildBaseNotification();
        addCategoryAndVisibilityOnLollipop(builder);

        // The compatibility path uses standard actions and, when there is a big image, the
        // big-picture style. The other path builds a plain notification and replaces its expanded
        // view.
        if (compatibilityMode) {
            // in compatibility mode all actions are in the notification
            addActions(false, null, builder);
            if (bigContentBitmap == null) {
                mJbNotification = builder.build();
            } else {
                mJbNotification = new NotificationCompat.BigPictureStyle(builder)
                        .bigPicture(bigContentBitmap)
                        .setSummaryText(contentText)
                        .build();
            }
        } else {
            // Building first and then assigning bigContentView means the builder's own expanded
            // layout is replaced only when the custom layout has something to show.
            mJbNotification = builder.build();
            // on non compatibility mode I will use remote views for everything
            final RemoteViews layout = buildCustomRemoteViews();
            if (layout != null) {
                mJbNotification.bigContentView = layout;
                // The layout object is the one the notification now references, so setting the
                // click intent after the assignment still takes effect. Taps outside the buttons
                // open contentIntent.
                layout.setOnClickPendingIntent(R.id.notification_area, contentIntent);
            }
        }

        final long msec = System.currentTimeMillis() - start;
        LOGGER.debug("New notification built in {} milliseconds/{}/{}", msec,
                dirty, notificationIconsDirty);

        return mJbNotification;
    }


    /**
     * Does nothing below Lollipop. On Lollipop and later it shows the notification on the lock
     * screen with the status category, or hides it there completely when lock-screen notifications
     * are suppressed.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected void addCategoryAndVisibilityOnLollipop(final NotificationCompat.Builder builder) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (!notificationsOnLockScreenSuppressed) {
                builder.setVisibility(Notification.VISIBILITY_PUBLIC);
                // hint to lock screen that we are allowed to show the notification
                builder.setCategory(Notification.CATEGORY_STATUS);
            } else {
                builder.setVisibility(Notification.VISIBILITY_SECRET);
            }
        }
    }

    /**
     * Returns null when there are no actions and no big image, and createNotification then keeps
     * the default expanded view. Otherwise it returns the custom layout with its texts, icon and
     * action row filled in.
     */
    private RemoteViews buildCustomRemoteViews() {
        final RemoteViews layout = new RemoteViews(context.getPackageName(), R.layout
                .notification);
        // Clears the action container so that only the buttons added by addActions below appear in
        // it.
        layout.removeAllViews(R.id.actions);

        // Each enabled action is added as its own child view of the actions container. This call
        // also records the handler states used by the next cache check.
        final int numberOfActionsAdded = addActions(true, layout, null);
        if (numberOfActionsAdded == 0 && bigContentBitmap == null) {
            return null;
        } else if (bigContentBitmap != null) {
            layout.setViewVisibility(R.id.notification_big_image_view, View.VISIBLE);
            layout.setViewVisibility(R.id.shadow, View.VISIBLE);
            layout.setImageViewBitmap(R.id.notification_big_image_view, bigContentBitmap);
        } else {
            layout.setViewVisibility(R.id.notification_big_image_view, View.GONE);
            layout.setViewVisibility(R.id.shadow, View.GONE);
        }


        layout.setImageViewResource(R.id.notification_small_icon, smallIconResourceId);
        layout.setTextViewText(R.id.notification_content_text, contentText);
        layout.setTextViewText(R.id.notification_content_title, contentTitle);
        // The shadow ends up visible only when there are both actions and a big image. Actions
        // without an image hide it, and an image without actions hides it here after the branch
        // above made it visible.
        if (numberOfActionsAdded == 0) {
            layout.setViewVisibility(R.id.actions, View.GONE);
            layout.setViewVisibility(R.id.shadow, View.GONE);
        } else {
            layout.setViewVisibility(R.id.actions, View.VISIBLE);
            layout.setViewVisibility(R.id.shadow, bigContentBitmap == null ? View.GONE : View.VISIBLE);
        }

        // Lollipop and later use a drawable background. Earlier versions use the pre-drawn
        // bitmaps, with PRIORITY_MIN selecting the darker one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            layout.setImageViewResource(R.id.notification_small_icon_background, R.drawable
                    .notification_icon_background_lp);
        } else {
            layout.setImageViewBitmap(R.id.notification_small_icon_background,
                    priority == Notification.PRIORITY_MIN ? mLowPriorityBackground : mNormalPriorityBackground);
        }
        return layout;
    }

    /**
     * Works in one of two modes. With addToLayout true it fills layout and ignores builder, and
     * with it false it adds standard actions to builder and ignores layout. Returns how many
     * actions were added, and the order of calls is the order of the buttons.
     */
    private int addActions(final boolean addToLayout, final RemoteViews layout, final NotificationCompat.Builder builder) {
        int numberOfActionsAdded = 0;
        // Computed once before any action is added, so every button in one build uses the same
        // template.
        final boolean useShortTemplate = numberOfActions() > MAX_ACTION_THAT_FIT_WITHOUT_NEED_OF_SHORT_TEMPLATE;
        numberOfActionsAdded += configureAction(layout, wifiSwitchEnabled, "wifi",
                mWifiSettingsHandler, R.string.status_bar_fragment_additional_options_show_wifi_toggle_action, null, useShortTemplate, addToLayout, builder);
        numberOfActionsAdded += configureAction(layout, wifiSettingsShortcutEnabled, "wifi_settings",
                mWifiSettingIntentsHandler, R.string.status_bar_fragment_additional_options_show_wifi_settings_action, new PendingIntentCreator() {
                    @Override
                    public PendingIntent createPendingIntent(final Context context) {
                        return PendingIntent.getActivity(context, 0, new Intent(Settings.ACTION_WIFI_SETTINGS), 0);
                    }
                }, useShortTemplate, addToLayout, builder);
        numberOfActionsAdded += configureAction(layout, bluetoothSwitchEnabled, "bluetooth",
                mBluetoothHandler, R.string.status_bar_fragment_additional_options_show_bluetooth_toggle_action, null, useShortTemplate, addToLayout, builder);
        numberOfActionsAdded += configureAction(layout, brightnessSettingsEnabled, "brightness_setttings",
                mBrightnessHandler, R.string.status_bar_fragment_additional_options_show_brightness_settings_action_short_name, new PendingIntentCreator() {
                    @Override
                    public PendingIntent createPendingIntent(final Context context) {
                        final Intent intent = new Intent(context, BrightnessSettingsActivity.class);
                        return PendingIntent.getActivity(context, 0, intent, 0);
                    }
                }, useShortTemplate, addToLayout, builder);
        numberOfActionsAdded += configureAction(layout, volumeSettingsEnabled, "volume_setttings",
                mVolumeSettingsHandler, R.string.status_bar_fragment_additional_options_show_volume_settings_action_short_name, new PendingIntentCreator() {
                    @Override
                    public PendingIntent createPendingIntent(final Context context) {
                        final Intent intent = new Intent(context, VolumeSettingsActivity.class);
                        return PendingIntent.getActivity(context, 0, intent, 0);
                    }
                }, useShortTemplate, addToLayout, builder);
        numberOfActionsAdded += configureAction(layout, backgroundSyncSwitchEnabled, "background_sync",
                mBkgSyncHandler, R.string.status_bar_fragment_additional_options_show_bkg_sync_toggle_action, null, useShortTemplate, addToLayout, builder);
        // Mobile data and flight mode are offered only when the device supports them, matching the
        // conditions in numberOfActions so that the count and the buttons added agree.
        if (MobileDataDetectionUtils.isMobileDataSupported(context)) {
            numberOfActionsAdded += configureAction(layout, apnDataSwitchEnabled, "apnData",
                    mApnHandler, R.string.status_bar_fragment_additional_options_show_apn_toggle_action, null, useShortTemplate, addToLayout, builder);
        }
        if (FlightModeHidingUtils.isFlightModeAvailable()) {
            numberOfActionsAdded += configureAction(layout, airplaneModeSwitchEnabled, "flight_mode",
                    mFlightModeSettingsHandler, R.string.status_bar_fragment_additional_options_show_flight_mode_toggle_action, null, useShortTemplate, addToLayout, builder);
        }
        numberOfActionsAdded += configureAction(layout, nightModeSwitchEnabled, "nightMode",
                mNightModeHandler, R.string.status_bar_fragment_additional_options_show_night_mode_toggle_action, null, useShortTemplate, addToLayout, builder);
        numberOfActionsAdded += configureAction(layout, muteAllSwitchEnabled, "mute",
                mMuteAllHandler, R.string.status_bar_fragment_additional_options_show_mute_toggle_action, null, useShortTemplate, addToLayout, builder);
        numberOfActionsAdded += configureAction(layout, torchEnabled, "torch",
                mTorchHandler, R.string.status_bar_fragment_additional_options_show_torch_action, null, useShortTemplate, addToLayout, builder);
        numberOfActionsAdded += configureAction(layout, rotationHandlerEnabled, "rotation",
                mRotationHandler, R.string.status_bar_fragment_additional_options_rotation_action, null, useShortTemplate, addToLayout, builder);
        return numberOfActionsAdded;
    }

    /**
     * Counts the actions that addActions will add, applying the same availability checks for
     * mobile data and flight mode. Only the comparison with the short-template threshold uses it.
     */
    private int numberOfActions() {
        return (wifiSwitchEnabled ? 1 : 0) +
                (wifiSettingsShortcutEnabled ? 1 : 0) +
                (bluetoothSwitchEnabled ? 1 : 0) +
                (backgroundSyncSwitchEnabled ? 1 : 0) +
                ((MobileDataDetectionUtils.isMobileDataSupported(context) && apnDataSwitchEnabled) ? 1 : 0) +
                ((FlightModeHidingUtils.isFlightModeAvailable() && airplaneModeSwitchEnabled) ? 1 : 0) +
                (nightModeSwitchEnabled ? 1 : 0) +
                (muteAllSwitchEnabled ? 1 : 0) +
                (torchEnabled ? 1 : 0) +
                (rotationHandlerEnabled ? 1 : 0) +
                (brightnessSettingsEnabled ? 1 : 0) +
                (!volumeSettingsEnabled ? 0 : 1);
    }

    /**
     * Stops at the first handler whose current state differs from the recorded one, or whose
     * recorded state is null, so only that handler is logged and the rest are not queried.
     */
    private boolean notificationIconsDirty() {
        boolean dirty = false;
        for (final Map.Entry<AbstractButtonHandler, Boolean> status : mLastStatusReturnedMap.entrySet()) {
            final boolean isOn = isOn(status.getKey());
            final Boolean value = status.getValue();
            if (value == null || isOn != value) {
                if (LOGGER.isDebugEnabled()) {
                    LOGGER.debug("{} caused DIRTY=true, {}/{}" + isOn, status.getKey().getClass(), value, isOn);
                }
                dirty = true;
                break;
            }
        }
        return dirty;
    }

    /**
     * Wraps the handler query so that one failing handler shows as off instead of aborting the
     * whole notification build.
     */
    private static boolean isOn(final AbstractButtonHandler buttonHandler) {
        try {
            return buttonHandler.isOn();
        } catch (Exception e) {
            LOGGER.warn("&&& buttonHandler.isOn() thrown exception ", e);
            return false;
        }
    }

    /**
     * Returns 1 when the action is enabled and 0 otherwise, so that addActions can sum the
     * results. The current state is read once and used for both the icon and the recorded status.
     */
    private int configureAction(final RemoteViews notificationLayout, final boolean enabled, final String toggleKey, final AbstractButtonHandler buttonHandler, final int labelResourceId, final PendingIntentCreator pendingIntentCreator, final boolean useShortTemplate, final boolean addToLayout, final NotificationCompat.Builder builder) {
        if (enabled) {
            final boolean on = isOn(buttonHandler);

            PendingIntent pendingIntent;
            if (pendingIntentCreator == null) {
                final Intent intent = new Intent(context, ToggleService.class);
                // PendingIntents that differ only in extras are treated as the same one, so each
                // toggle gets a distinct action. Without it, every button would share one
                // PendingIntent and toggle the same thing.
                intent.setAction("toggle_" + toggleKey);
                intent.putExtra("what_to_toggle", toggleKey);
                pendingIntent = PendingIntent.getService(context, 0, intent, 0);
                LOGGER.debug("&&& Creating pending toggle intent for {}, use short={}", toggleKey, useShortTemplate);
            } else {
                pendingIntent = pendingIntentCreator.createPendingIntent(context);
                LOGGER.debug("&&& Creating pending intent from pendingIntentCreator {} use short={}", toggleKey, useShortTemplate);
            }

            if (addToLayout) {
                // Each button is a separate small layout inflated from a template. The short
                // template has no label, which is why the label is set only for the full template
                // below.
                final RemoteViews actionLayout = new RemoteViews(context.getPackageName(), useShortTemplate ? R.layout.notification_action_template_short : R.layout.notification_action_template);
                notificationLayout.addView(R.id.actions, actionLayout);
                actionLayout.setOnClickPendingIntent(R.id.notification_action, pendingIntent);
                // The icon bitmap comes from the tinting cache. If tinting returns null, the icon
                // the template itself defines is left in place.
                final Bitmap tintedIcon = tintedIcon(highResIcon(buttonHandler, on), on );
                if (tintedIcon != null) {
                    actionLayout.setImageViewBitmap(R.id.notification_action_icon, tintedIcon);
                }

                if (!useShortTemplate) {
                    actionLayout.setTextViewText(R.id.notification_action_label, context.getString(labelResourceId));
                }
                // Only the custom-layout path records states, so the next cache check compares
                // against what this layout last drew.
                mLastStatusReturnedMap.put(buttonHandler, on);
            } else {
                // plain notification actions
                final int stateIcon = stateIcon(buttonHandler, on);
                builder.addAction(stateIcon, context.getString(labelResourceId), pendingIntent);
            }
            return 1;
        } else {
            return 0;
        }
    }

    @Nullable
    private Bitmap tintedIcon(final int stateIcon, final boolean on) {
        Bitmap bitmap;
        final IntBitmapLruCache cache;
        if (on) {
            cache = mTintedIconsCacheOn;
        } else {
            cache = mTintedIconsCacheOff;
        }
        bitmap = cache.get(stateIcon);
        if (bitmap == null) {
            final Drawable drawable = context.getResources().getDrawable(stateIcon);
            bitmap = RoundButtonUtils.flattenExtensionIcon(drawable, on ? COLOR_ON : COLOR_OFF);
            if (bitmap != null) {
                cache.put(stateIcon, bitmap);
            }
        }
        return bitmap;
    }

    /**
     * Before Lollipop this returns the plain on/off images, and on Lollipop and later the dark
     * variants.
     */
    private int stateIcon(final AbstractButtonHandler buttonHandler, final boolean on) {
        return PRE_LOLLIPOP ? preLollipopIcon(buttonHandler, on) : lollipopIcon(buttonHandler, on);
    }

    private int lollipopIcon(final AbstractButtonHandler buttonHandler, final boolean on) {
        if (on) {
            return buttonHandler.getImageOnStateDark();
        } else {
            return buttonHandler.getImageOffStateDark();
        }
    }

    private int preLollipopIcon(final AbstractButtonHandler buttonHandler, final boolean on) {
        if (on) {
            return buttonHandler.getImageOnState();
        } else {
            return buttonHandler.getImageOffState();
        }
    }

    /**
     * Returns the same high-resolution image for both states; in tintedIcon only the tint colour
     * distinguishes on from off.
     */
    private int highResIcon(final AbstractButtonHandler buttonHandler, final boolean on) {
        return buttonHandler.getImageHighRes();
    }
}
