/*
 * Forwards a click to ToggleManager.dispatchClick for the item it was built with; configureButton
 * attaches one to each available button.
 */
package app.toggle;

import android.view.View;

public final class ToggleClickListener implements View.OnClickListener
{
    public final ToggleItem item;

    public ToggleClickListener(final ToggleItem item)
    {
        super();
        this.item = item;
    }

    @Override
    public final void onClick(View v)
    {
        ToggleManager.dispatchClick(item, v);
    }
}
