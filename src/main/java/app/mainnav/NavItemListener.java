/*
 * Bottom-navigation listener that stores a MainActivity and a MainTabsController and forwards
 * both, with each selected item, to MainTabsController.onBottomNavigationItemSelected.
 */
package app.mainnav;

import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import net.garvotec.android.apps.reborn.activities.MainActivity;

public final class NavItemListener implements BottomNavigationView.OnNavigationItemSelectedListener
{
    public final MainActivity activity;
    public final MainTabsController controller;
    
    public NavItemListener(final MainActivity activity, final MainTabsController controller) {
        this.activity = activity;
        this.controller = controller;
    }
    
    @Override
    public final boolean onNavigationItemSelected(final MenuItem menuItem) {
        // The returned boolean goes back to BottomNavigationView, which shows the item as selected
        // only when it is true.
        return MainTabsController.onBottomNavigationItemSelected(this.activity, this.controller, menuItem);
    }
}
