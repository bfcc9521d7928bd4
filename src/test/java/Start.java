/*
 * Runs a single Robolectric test that walks the app through a device-like start in a fixed order:
 * it launches the main activity with an optional tab extra, then drains the recorded service
 * starts and builds each service, then sends the battery intent and idles the main looper, and
 * only then reads the result. The activity's decor view is the one source for both the printed
 * screen texts and the saved picture. The notification list is read from the NotificationManager
 * after the looper has run. printTexts is the recursive helper that walks the view tree.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import net.garvotec.android.apps.reborn.pro.HostApplication;
import net.garvotec.android.apps.reborn.pro.activities.MainActivityBeta;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app the way the device would, and no more: the Application named in the manifest
 * (Robolectric creates it), the launcher activity, the services the app asks the system to start,
 * one battery-changed broadcast with the level given as -Dlevel (default 50). Prints the texts on
 * the screen and in the status-bar notifications, and writes target/start.png.
 * Run: mvn -q test -Dtest=Start -Dlevel=37 [-Dtab="Chart Tab"] (the launch intent's extra.TabToShow)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        // Integer.parseInt throws NumberFormatException for a non-numeric -Dlevel, so the test
        // stops before anything is launched.
        int level = Integer.parseInt(System.getProperty("level", "50"));
        System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());

        Application app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(app, MainActivityBeta.class);
        if (System.getProperty("tab") != null) {
            launch.putExtra("extra.TabToShow", System.getProperty("tab"));
        }
        // setup() takes the activity through create, start, postCreate, resume and visible, so its
        // window exists before the view tree is read.
        MainActivityBeta activity = Robolectric.buildActivity(MainActivityBeta.class, launch).setup().get();
        // Each getNextStartedService call removes and returns the oldest recorded start and
        // returns null once none are left. Services that the loop builds and that start further
        // services add to the same queue, so those are picked up as well.
        for (Intent started = shadowOf(app).getNextStartedService(); started != null; started = shadowOf(app).getNextStartedService()) {
            // An implicit intent names no class to build, so it is skipped.
            if (started.getComponent() != null) {
                // asSubclass throws ClassCastException if the named class is not a Service.
                Class<? extends Service> service = Class.forName(started.getComponent().getClassName()).asSubclass(Service.class);
                // Passes flags 0 and start id 1, as for a first start.
                Robolectric.buildService(service, started).create().startCommand(0, 1);
            }
        }

        Intent battery = HostApplication.batteryChanged(level);
        // A sticky broadcast stays stored, so receivers registered after this call also receive
        // it.
        app.sendStickyBroadcast(battery);
        // Receivers run on the main looper, so idling delivers the broadcast and any work it posts
        // before the views are read.
        shadowOf(Looper.getMainLooper()).idle();

        View root = activity.getWindow().getDecorView();
        System.out.println("Screen texts:");
        printTexts(root);

        System.out.println("Notifications:");
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (StatusBarNotification posted : notifications.getActiveNotifications()) {
            Bundle extras = posted.getNotification().extras;
            System.out.println("  " + extras.getCharSequence(Notification.EXTRA_TITLE) + " | " + extras.getCharSequence(Notification.EXTRA_TEXT));
        }

        // Falls back to 480 by 800 when the view was never laid out, because Bitmap.createBitmap
        // rejects a width or height of zero.
        int width = root.getWidth() > 0 ? root.getWidth() : 480;
        int height = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, and FileOutputStream throws
        // FileNotFoundException if target is not there.
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Window picture: " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // Returning here also skips every child of an invisible or gone view, so text a user
        // cannot see is left out.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Empty labels are not printed, so blank lines do not appear in the listing.
            if (text != null && text.length() > 0) {
                System.out.println("  " + text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
