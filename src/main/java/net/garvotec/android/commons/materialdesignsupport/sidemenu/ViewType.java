/*
 * Row kinds of the side menu; their ordinals serve as ListView view types.
 */
package net.garvotec.android.commons.materialdesignsupport.sidemenu;

public enum ViewType {
    ACTION_MENU_ITEM,
    SETTINGS_MENU_ITEM
}
