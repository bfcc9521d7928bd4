/*
 * Icon-less side menu entry with the settings item layout and the SETTINGS_MENU_ITEM view type, so
 * the list recycles its rows separately from action rows.
 */
package net.garvotec.android.commons.materialdesignsupport.sidemenu;

import android.app.Fragment;
import android.content.Context;

import net.garvotec.android.commons.materialdesignsupport.R;

public class SettingsItem extends SimpleTextBasedMaterialDesignMenuItem {


    public SettingsItem(Context context, int title, Class<? extends Fragment> fragmentClass) {
        // No icon is passed, so the row's image stays hidden.
        super(context, title, fragmentClass);
    }

    public SettingsItem(Context context, int title, SideMenuItem.OnItemSelectedCallback onItemSelectedCallback) {
        super(context, title, onItemSelectedCallback);
    }


    @Override
    protected int getLayoutResourceId() {
        return R.layout.mds_settings_menu_item;
    }

    @Override
    public ViewType getViewType() {
        return ViewType.SETTINGS_MENU_ITEM;
    }
}
