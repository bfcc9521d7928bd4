/*
 * Base for a power-control tile. Subclasses report availability, checked state, icon and the
 * toggle action, and refresh pushes these onto the bound MDSToggleButton.
 */
package app.toggle;

import android.content.Context;

import net.garvotec.android.commons.materialdesignsupport.views.MDSToggleButton;

public abstract class ToggleItem
{
    public Context context;

    public MDSToggleButton button;

    public ToggleItem(Context context)
    {
        this.context = context;
    }

    public void bindButton(MDSToggleButton button)
    {
        this.button = button;
    }

    public abstract int getIconRes();

    public boolean showsIcon()
    {
        return false;
    }

    public abstract boolean isAvailable();

    public abstract boolean isChecked();

    public abstract void toggle();

    public void onToggled()
    {
    }

    public void refresh()
    {
        // Does nothing until bindButton is called. ToggleManager binds only available items, so an
        // unavailable tile is never refreshed.
        if(button != null)
        {
            button.setEnabled(isAvailable());
            button.setChecked(isChecked());
            if(showsIcon())
            {
                button.setButtonDrawableResourceId(getIconRes());
            }
        }
    }
}
