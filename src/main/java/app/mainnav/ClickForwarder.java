/*
 * Click listener that keeps the view given at construction and passes it, along with the clicked
 * view, to MainTabsController.onHidePermissionWarningClicked.
 */
package app.mainnav;

import android.view.View;

public final class ClickForwarder implements View.OnClickListener
{
    public final View targetView;
    
    public ClickForwarder(final View targetView) {
        this.targetView = targetView;
    }
    
    @Override
    public final void onClick(final View view) {
        MainTabsController.onHidePermissionWarningClicked(this.targetView, view);
    }
}
