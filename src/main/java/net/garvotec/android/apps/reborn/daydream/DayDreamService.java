/*
 * Runs a screen-saver dream that draws the battery state into a bitmap and moves that picture to a
 * random spot whenever a battery broadcast arrives. onAttachedToWindow inflates the layout, builds
 * a renderer configured from AppSettings and registers a receiver for ACTION_BATTERY_CHANGED. Each
 * broadcast updates the application's shared battery monitor, renders level, estimate and
 * temperature, sets the caption and repositions the container. onCreate installs a process-wide
 * uncaught-exception wrapper, and onDestroy puts the saved handler back. The receiver is released
 * both on detach and on destroy.
 */
package net.garvotec.android.apps.reborn.daydream;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.BatteryManager;
import android.os.Build;
import android.service.dreams.DreamService;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.log.Logger2;

import java.util.ArrayList;
import java.util.List;

import net.garvotec.android.apps.reborn.AbstractRebornBatteryWidgetApplication;
import net.garvotec.android.apps.reborn.activities.DayDreamConfigurationActivity;
import net.garvotec.android.apps.reborn.pro.R;

import net.garvotec.android.apps.reborn.renderers.AbstractRenderer;
import net.garvotec.android.apps.reborn.renderers.ClassicRenderer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.battery2.BatteryMonitor;

import app.battery3.DockLevelIntents;
import app.battery3.AppSettings;

/**
 * Day dream showing the battery state at a random position on the screen.
 */
public class DayDreamService extends DreamService {

    public static final Logger LOG = LoggerFactory.getLogger(DayDreamService.class);


    /**
     * Set in onAttachedToWindow and read by the receiver through getRenderer, so it is null until
     * the window has been attached.
     */
    public AbstractRenderer renderer;
    /**
     * Default handler captured in onCreate so that onDestroy can reinstall it; it is cleared once
     * restored.
     */
    public Thread.UncaughtExceptionHandler previousExceptionHandler;


    public DayDreamService() {
    }

    public static AbstractRenderer getRenderer(final DayDreamService sharedInstance) {
        return sharedInstance.renderer;
    }

    public static Logger getLogger() {
        return LOG;
    }

    /**
     * Only logs; passing the exception on to the previous handler happens in the lambda that
     * onCreate installs.
     */
    public static void logUncaughtException(final Thread thread, final Throwable ex) {
        Logger2.wtf(ex, "Error occured during DayDream");
    }

    public static void handleUncaughtException(final Thread thread, final Throwable ex) {
        logUncaughtException(thread, ex);
    }

    /**
     * Holds the receiver created in onAttachedToWindow until unregisterBatteryReceiver clears it.
     */
    public BroadcastReceiver batteryReceiver = null;

    /**
     * Unregisters battery receiver if it has been previously registered.
     */
    public final void unregisterBatteryReceiver() {
        // The null check plus the reset below make repeated calls harmless, so both
        // onDetachedFromWindow and onDestroy can call this.
        if (batteryReceiver != null) {
            try {
                unregisterReceiver(batteryReceiver);
            } catch (final Throwable e) {
                // A failed unregister is only logged, and the field is still cleared afterwards.
                Logger2.wtf(e, "Unable to unregister received");
            }
            batteryReceiver = null;
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // A non-interactive dream is dismissed by the system on user touch, and fullscreen hides
        // the status bar.
        setInteractive(false);
        setFullscreen(true);

        setContentView(R.layout.day_dream);

        final View rootView = getWindow().getDecorView();

        final TextView whenChargedTv = (TextView) findViewById(R.id.dayDreamWhenCharged);
        final ImageView percentIv = (ImageView) findViewById(R.id.batteryFragmentPercentViewIv);
        final View dayDreamBackground = findViewById(R.id.dayDreamBackground);
        final View dayDreamContainer = findViewById(R.id.dayDreamContainer);

        final AppSettings appSettings = AppSettings.create(this);
        final AbstractRenderer renderer = new ClassicRenderer();
        this.renderer = renderer;
        // The renderer and the background colour both come from settings read once per attach.
        DayDreamConfigurationActivity.applySettings(renderer, appSettings);
        dayDreamBackground.setBackgroundColor(appSettings.getDayDreamBackgroundColor());

        // Side length, in pixels, of the square bitmap that each broadcast renders into.
        final int size = getResources().getDimensionPixelSize(R.dimen.day_dream_size);

        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        batteryReceiver = new BroadcastReceiver() {

            // Tries random top-left offsets for viewToPlace inside parent until one does not
            // intersect any rect in takenPositions, then applies it as margins and records it; if
            // every attempt collides, the view keeps its current margins.
            public final void placeRandomly(final List<Rect> takenPositions, final View parent, final View viewToPlace) {
                getLogger().debug("Random position called, taken positions={}", takenPositions);
                // Free space on each axis. For example, a parent 1080 wide and a view 300 wide
                // give maxWidth 780, so left falls in 0..779, because Math.random() is below 1 and
                // the cast truncates.
                final int maxWidth = parent.getWidth() - viewToPlace.getWidth();
                final int maxHeight = parent.getHeight() - viewToPlace.getHeight();
                // Attempt budget: the check i-- <= 0 lets failures at i = 10 down to 1 retry and
                // stops on the failure at i = 0, so at most 11 rects are tried, and the logged
                // attempt number counts down.
                int i = 10;
                while (true) {
                    final int left = (int) (Math.random() * maxWidth);
                    final int top = (int) (Math.random() * maxHeight);
                    final Rect random = new Rect(left, top, left + viewToPlace.getWidth(), top + viewToPlace.getHeight());
                    boolean foundIntersection = false;
                    getLogger().debug("Attempt #{}. Random rect is {}...", i, random);
                    for (final Rect takenPosition : takenPositions) {
                        getLogger().debug("  - comparing {} and {} ", takenPosition, random);
                        if (takenPosition.intersect(random)) {
                            getLogger().debug("     ---> intersection found");
                            foundIntersection = true;
                        }
                    }
                    if (!foundIntersection) {
                        getLogger().debug("     ---> Setting rect ");
                        // Assumes viewToPlace sits in a FrameLayout; otherwise this cast throws
                        // ClassCastException.
                        final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) viewToPlace.getLayoutParams();
                        layoutParams.leftMargin = left;
                        layoutParams.topMargin = top;
                        viewToPlace.setLayoutParams(layoutParams);
                        // Recording the rect makes later calls with the same list avoid it.
                        takenPositions.add(random);
                        break;
                    } else {
                        getLogger().debug("     ---> going to next level ");
                        if (i-- <= 0) {
                            break;
                        }
                    }
                }
            }

            @Override
            public void onReceive(final Context context, final Intent intent) {
                // Only battery-changed intents are handled, matching the filter registered below.
                if (intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED)) {
                    DockLevelIntents.addDockExtras(intent);

                    // Gets -1 when the intent carries no level extra; the same value is passed to
                    // the renderer twice below.
                    final int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
                    // Requires the application object to be an
                    // AbstractRebornBatteryWidgetApplication; the shared monitor is updated from
                    // this intent before its estimate and temperature are read.
                    final BatteryMonitor collector = ((AbstractRebornBatteryWidgetApplication) getApplication()).getRegularBattery();
                    collector.updateFromIntent(intent, null);
                    // A new size-by-size ARGB bitmap is allocated for every broadcast and then
                    // handed to the ImageView.
                    final Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
                    final Canvas canvas = new Canvas(bitmap);
                    getRenderer(DayDreamService.this).render(DayDreamService.this, canvas, size, size, level, level, collector.getEstimate(), collector.getTemperature());
                    whenChargedTv.setText(appSettings.getDefaultDashClockTopText().formatPreview(DayDreamService.this, getResources(), collector));

                    percentIv.setImageBitmap(bitmap);
                    // With a fresh empty list no collision is possible, so the first random
                    // position is always accepted.
                    final List<Rect> takenPositions = new ArrayList<>();
                    // The decor view bounds the area, so the container can land anywhere in the
                    // window.
                    placeRandomly(takenPositions, rootView, dayDreamContainer);
                }
            }
        };
        // ACTION_BATTERY_CHANGED is sticky, so registering delivers the current battery state at
        // once, and the first render happens without waiting for a change.
        registerReceiver(batteryReceiver, intentFilter);

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Saved in the field so onDestroy can restore it after the wrapper lambda below replaces
        // it.
        this.previousExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        Logger2.d("Remembering original handler: %s", previousExceptionHandler);
        // While the dream runs, uncaught exceptions on any thread of the process are logged and then
        // passed on to the original handler.
        final Thread.UncaughtExceptionHandler previous = previousExceptionHandler;
        Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> {
            handleUncaughtException(thread, ex);
            if (previous != null) {
                previous.uncaughtException(thread, ex);
            }
        });
    }

    @Override
    public void onDestroy() {
        unregisterBatteryReceiver();
        // Only a non-null saved handler is restored; otherwise the wrapper installed in onCreate
        // stays as the default.
        if (previousExceptionHandler != null) {
            Logger2.d("Restoring original handler: %s", previousExceptionHandler);
            Thread.setDefaultUncaughtExceptionHandler(previousExceptionHandler);
            previousExceptionHandler = null;
        } else {
            Logger2.d("Original handler is null, nothing to restore");
        }
        super.onDestroy();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releases the receiver as soon as the dream leaves the window; the later call from
        // onDestroy then finds the field null.
        unregisterBatteryReceiver();
    }
}
