/*
 * Holds layout resource ids for setContentView and LayoutInflater.inflate; each value is an int
 * id, and the views inside a layout exist only after it is inflated.
 */
package ui.res;

/**
 * Layout ids, equal to the app's R; as compile-time constants they are copied into callers.
 */
public abstract class LayoutIds {

	/**
	 * LayoutInflater.inflate(id, parent, false) keeps the layout root's layout parameters without
	 * attaching it, which a list adapter's row views need; passing true attaches the view to
	 * parent and returns parent instead.
	 */
	public static final int activity_exit_reason_item = net.garvotec.android.apps.reborn.pro.R.layout.activity_exit_reason_item;
	public static final int activity_exit_reasons = net.garvotec.android.apps.reborn.pro.R.layout.activity_exit_reasons;
	public static final int activity_live = net.garvotec.android.apps.reborn.pro.R.layout.activity_live;
	public static final int activity_notification_configuration = net.garvotec.android.apps.reborn.pro.R.layout.activity_notification_configuration;
	public static final int activity_send_log = net.garvotec.android.apps.reborn.pro.R.layout.activity_send_log;
	public static final int activity_subscription = net.garvotec.android.apps.reborn.pro.R.layout.activity_subscription;
	public static final int activity_widget_config_layout = net.garvotec.android.apps.reborn.pro.R.layout.activity_widget_config_layout;
	/**
	 * This class has the same simple name as resources.LayoutIds, which holds different layouts,
	 * so code that imports both must qualify one by package.
	 */
	public static final int dialog_multi_select_item = net.garvotec.android.apps.reborn.pro.R.layout.dialog_multi_select_item;
	public static final int fragment_dialog_saving_widget = net.garvotec.android.apps.reborn.pro.R.layout.fragment_dialog_saving_widget;
	public static final int preference_color = net.garvotec.android.apps.reborn.pro.R.layout.preference_color;
	public static final int preference_notification_preview = net.garvotec.android.apps.reborn.pro.R.layout.preference_notification_preview;
	public static final int uilib_bullet_text_view = net.garvotec.android.apps.reborn.pro.R.layout.uilib_bullet_text_view;
	public static final int uilib_full_screen_loading_view = net.garvotec.android.apps.reborn.pro.R.layout.uilib_full_screen_loading_view;
	/**
	 * Each inflate call builds a new view tree, so views found in one inflated copy are not shared
	 * with another copy of the same layout.
	 */
	public static final int view_enhanced_seek_bar = net.garvotec.android.apps.reborn.pro.R.layout.view_enhanced_seek_bar;
	public static final int view_feature = net.garvotec.android.apps.reborn.pro.R.layout.view_feature;
	public static final int view_high_contrast_text_enabled_banner = net.garvotec.android.apps.reborn.pro.R.layout.view_high_contrast_text_enabled_banner;
	public static final int view_subscription = net.garvotec.android.apps.reborn.pro.R.layout.view_subscription;
	public static final int view_theme_preview = net.garvotec.android.apps.reborn.pro.R.layout.view_theme_preview;
	public static final int view_wizard_page_layout = net.garvotec.android.apps.reborn.pro.R.layout.view_wizard_page_layout;
}
