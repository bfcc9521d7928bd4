/*
 * Applies the chosen app theme and status-bar styling to activities, and fades in a floating
 * action button. setupThemeAndActionBarBeforeOnCreate reads the AppTheme from ConfigHelper and
 * picks one of four theme resources from the flags, in priority order. It sets the translucent
 * status bar for non-dialog activities, then reports the theme and the user's marketing segment
 * from SegmentationUtils as analytics events. animateFabButton finds the button, shows it, starts
 * a short fade-in after a delay, and passes clicks on to a callback after a further delay.
 */
package net.garvotec.android.apps.reborn.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;

import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.util.Collections;

import analytics.Analytics;

import net.garvotec.android.apps.reborn.R;
import net.garvotec.android.apps.reborn.enums.AppTheme;
import net.garvotec.android.commons.materialdesignsupport.utils.KitKatSupportUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Helper class for UI themes
 */
public class ThemeHelper {

    /**
     * Callback for animateFabButton, run 100 ms after the button is clicked.
     */
    public interface OnFabButtonClickedListener {
        public void fabButtonClicked();
    }

    private static final Logger LOGGER = LoggerFactory.getLogger(ThemeHelper.class);

    /**
     * Animates Floating Action button
     *
     * @param activity                    activity to look for fab in
     * @param fabResourceId               resource id of the fab in the activity
     * @param onFabButtonClickedListener  callback to call once fab is clicked
     */
    public static void animateFabButton(final Activity activity,
            final int fabResourceId,
            final OnFabButtonClickedListener onFabButtonClickedListener) {
        // The cast expects the id to point to a FloatingActionButton; if no view has that id, the
        // result is null and is only logged.
        final FloatingActionButton floatingActionButton = (FloatingActionButton) activity.findViewById(fabResourceId);

        if (floatingActionButton != null) {
            floatingActionButton.setVisibility(View.VISIBLE);

            // getHeight is read inside this runnable, 200 ms later, rather than at once, so it is
            // not taken from a view that has not been laid out yet and still reports 0.
            floatingActionButton.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Offsets the button down by the preview-height dimension minus half its
                    // height; with 160 px and a 56 px button the offset is 160 - 28 = 132.
                    final int startY = activity.getResources().getDimensionPixelSize(
                            R.dimen.add_widget_preview_height)
                            - floatingActionButton.getHeight() / 2;

                    final int ANIMATION_TIME_MILLIS = 200;


                    final AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
                    // fillBefore applies the starting alpha of 0 before the fade begins.
                    alphaAnimation.setFillBefore(true);
                    alphaAnimation.setDuration(ANIMATION_TIME_MILLIS);
                    // Passing true makes the set's AccelerateInterpolator drive the child alpha
                    // animation.
                    final AnimationSet animation = new AnimationSet(true);
                    animation.setInterpolator(new AccelerateInterpolator(2));
                    animation.addAnimation(alphaAnimation);
                    floatingActionButton.setTranslationY(startY);

                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    // Sets the view's own alpha to fully opaque once the 200 ms fade has run,
                    // separately from the animation's transformation.
                    floatingActionButton.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            floatingActionButton.setAlpha(1.0f);
                        }
                    }, ANIMATION_TIME_MILLIS);
                    // Removes any animation still attached before starting the new one.
                    floatingActionButton.clearAnimation();
                    floatingActionButton.startAnimation(animation);
                }
            }, 200);

            floatingActionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The callback runs 100 ms after the click instead of inside the click
                    // handler.
                    floatingActionButton.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            onFabButtonClickedListener.fabButtonClicked();
                        }
                    }, 100);
                }
            });

        } else {
            // A new Exception is passed so the log includes the call stack of the lookup.
            LOGGER.warn("Floating Action Button not found!", new Exception());
        }
    }

    /**
     * Sets up activity theme and action bar before calling onCreate()
     * @param activity  activity that will be themed
     * @param configHelper  config helper to figure out what theme to use
     */
    public static void setupThemeAndActionBarBeforeOnCreate(final AppCompatActivity activity, final ConfigHelper configHelper) {
        // Defaults: regular activity theme, translucent status bar on.
        setupThemeAndActionBarBeforeOnCreate(activity, configHelper, false, false, true, false);
    }

    /**
     * Sets up activity theme and action bar before calling onCreate()
     * @param activity  activity that will be themed
     * @param configHelper  config helper to figure out what theme to use
     */
    public static void setupThemeAndActionBarBeforeOnCreate(final AppCompatActivity activity,
            final ConfigHelper configHelper,
            final boolean homescreenWallaperBackground, final boolean dialogActivity,
            final boolean translucentStatusBarEnabled, boolean transparentActivity) {

        // Must run before the activity's onCreate builds its views, because setTheme only affects
        // views inflated after it.
        final AppTheme theme = configHelper.getAppTheme();
        Analytics.trackEvent("theme_usage", Collections.singletonMap("theme", theme.name()));
        // The flags are checked in order, so wallpaper wins over dialog and dialog over
        // transparent; with none set the regular theme is used.
        if (homescreenWallaperBackground) {
            activity.setTheme(theme.getWallpaperThemeResourceId());
        } else if (dialogActivity) {
            activity.setTheme(theme.getDialogActivityResourceId());
        } else if (transparentActivity) {
            activity.setTheme(theme.getTransparentThemeResourceId());
        } else {
            activity.setTheme(theme.getThemeResourceId());
        }

        // Dialog activities skip the status-bar change entirely, so translucentStatusBarEnabled
        // has no effect for them.
        if (!dialogActivity) {
            setTranslucentStatus(activity, translucentStatusBarEnabled);
        }

        //log marketing AB testing segment
        SegmentationUtils.Segment segment = SegmentationUtils.getSegment(activity);
        // A null segment is reported as "NULL"; getSegment itself returns UNKNOWN when it fails.
        Analytics.trackEvent("marketing_segment", Collections.singletonMap("segment", segment != null ? segment.name() : "NULL"));
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static void setTranslucentStatus(final Activity activity, boolean on) {
        // The annotation only affects lint; this runtime check means the method does nothing on
        // devices older than KitKat.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window win = activity.getWindow();
            final WindowManager.LayoutParams winParams = win.getAttributes();
            final int bit = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            if (on) {
                // Sets or clears only the translucent-status bit and keeps the other window flags.
                winParams.flags |= bit;
            } else {
                winParams.flags &= ~bit;
            }
            win.setAttributes(winParams);

            // On KitKat and later the tint is enabled whatever the value of on, coloured from the
            // theme's palette_actionbar_color attribute.
            SystemBarTintManager tintManager = new SystemBarTintManager(activity);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintColor(KitKatSupportUtils.getAttrColor(activity, R.attr.palette_actionbar_color));
        }
    }

}
