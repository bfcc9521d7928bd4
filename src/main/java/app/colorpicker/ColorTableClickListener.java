/*
 * Click listener bound to one table view and one color index; each click calls the static
 * ColorTableView.dispatchButtonClick with that index and the clicked view, so each color button
 * gets its own instance.
 */
package app.colorpicker;

import android.view.View;

import net.garvotec.android.commons.colors.views.ColorTableView;

public final class ColorTableClickListener implements View.OnClickListener {
    public final ColorTableView tableView;
    public final int colorIndex;

    public ColorTableClickListener(final ColorTableView tableView, final int colorIndex) {
        this.tableView = tableView;
        this.colorIndex = colorIndex;
    }

    @Override
    public final void onClick(View view) {
        ColorTableView.dispatchButtonClick(this.tableView, this.colorIndex, view);
    }
}
