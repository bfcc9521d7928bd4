/*
 * Side menu entry that renders with the action item layout and reports ACTION_MENU_ITEM as its
 * view type. When selected, it either opens a fragment or runs a callback.
 */
package net.garvotec.android.commons.materialdesignsupport.sidemenu;

import android.app.Fragment;
import android.content.Context;

import net.garvotec.android.commons.materialdesignsupport.R;

public class ActionItem extends SimpleTextBasedMaterialDesignMenuItem {


    public ActionItem(Context context, int iconId, int titleId, Class<? extends Fragment> fragmentClass) {
        super(context, iconId, titleId, fragmentClass);
    }

    public ActionItem(Context context, int titleId, Class<? extends Fragment> fragmentClass) {
        // Icon 0 makes the shared row code hide the image view.
        this(context, 0, titleId, fragmentClass);
    }

    public ActionItem(Context context, int iconId, int titleId, OnItemSelectedCallback callback) {
        super(context, iconId, titleId, callback);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.mds_action_menu_item;
    }

    @Override
    public ViewType getViewType() {
        return ViewType.ACTION_MENU_ITEM;
    }
}
