/*
 * Supplies ToggleManager with buttons taken from the fragment's inflated view. findButton looks up
 * a ToggleButton by id inside that view only, and setAvailable uses that lookup to show the button
 * or remove it from the layout.
 */
package app.notification.settings;

import android.view.View;
import android.widget.ToggleButton;

import app.toggle.ToggleManager;

public class ToggleButtonBinder implements ToggleManager.ButtonProvider {

    public final BatteryInfoFragment fragment;

    public final View view;

    public ToggleButtonBinder(BatteryInfoFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void setAvailable(int buttonId, boolean available) {
        // Availability maps to visibility: true shows the button, false removes it from the layout.
        findButton(buttonId).setVisibility(available ? View.VISIBLE : View.GONE);
    }

    @Override
    public ToggleButton findButton(int buttonId) {
        return view.findViewById(buttonId);
    }
}
