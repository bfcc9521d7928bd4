/*
 * Declares what a main-screen tab controller must provide: attaching to a MainActivity with saved
 * state and an ads policy string, menus, navigation items, back and activity results, banners,
 * refresh and saving state. A static bridge fills in the switchToTab flag for callers that leave
 * it out. A stateless Companion is created once when the class loads.
 */
package app.mainnav;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import net.garvotec.android.apps.reborn.activities.MainActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class MainTabController
{
    public static final Companion companion;
    
    static {
        // Companion holds no fields, so this single instance carries no state.
        companion = new Companion(null);
    }

    // Bridge for calls that leave out the flag; bit 2 of the mask selects its default value
    public static void switchToTab$default(final MainTabController controller, final String tab, final boolean finish, final int mask, final Object marker) {
        // A non-null marker means a super call through the bridge. It is refused with
        // UnsupportedOperationException before switchToTab is reached.
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: switchToTab");
        }
        // Example: with mask 2, false is passed; with mask 0, finish is passed as given.
        controller.switchToTab(tab, (mask & 2) != 0 ? false : finish);
    }
    
    public abstract boolean handleBack();
    
    public abstract boolean handleActivityResult(final int requestCode, final int resultCode, final Intent data);
    
    public abstract boolean handleNavItem(final MenuItem menuItem);
    
    public abstract boolean createMenu(final MenuInflater menuInflater, final Menu menu);
    
    public abstract void updateTipsAndPermissionBanner();
    
    public abstract void saveState(final Bundle outState);
    
    public abstract void showBatteryStatsTab();
    
    public abstract void attach(final MainActivity mainActivity, final Bundle savedInstanceState, final String adsPolicy);
    
    public abstract void switchToTab(String tab, boolean finish);
    
    public abstract void refresh();

    public static final class Companion
    {
        public Companion() {
        }

        /**
         * The marker is ignored. This only delegates to the no-argument constructor, so the static
         * initializer can pass null.
         */
        public Companion(final DefaultConstructorMarker marker) {
            this();
        }
    }
}
