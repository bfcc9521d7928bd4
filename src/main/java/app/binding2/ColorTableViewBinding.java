/*
 * Wraps an existing FrameLayout that already contains a ColorTableView and exposes both as public
 * fields. There is no inflate method, so callers must pass in a view that was built elsewhere.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.garvotec.android.commons.colors.views.ColorTableView;
import ui.res.IdResources;

public final class ColorTableViewBinding implements ViewBinding {
  public final FrameLayout root;

  public final ColorTableView colorTable;

  public ColorTableViewBinding(final FrameLayout root, final ColorTableView colorTable) {
    this.root = root;
    this.colorTable = colorTable;
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }

  public static ColorTableViewBinding bind(final View rootView) {
    final int id = IdResources.colorTable;
    // findChildViewById searches the descendants of rootView, not rootView itself, so the color
    // table must sit inside the frame.
    final ColorTableView colorTable = ViewBindings.findChildViewById(rootView, id);
    if (colorTable == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // The cast runs only after the lookup succeeds, so a root of another type fails here with
    // ClassCastException instead of the missing-view message.
    return new ColorTableViewBinding((FrameLayout) rootView, colorTable);
  }
}
