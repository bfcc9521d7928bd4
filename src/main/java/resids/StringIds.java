/*
 * Literal int constants keyed by string names. The constants are grouped by purpose rather than by
 * value, so declaration order says nothing about numeric order.
 */
package resids;

public abstract class StringIds {
	public static final int bss_library_fragment_explanation = 2131886256;
	public static final int bssl_notification_action_optimization_tips = 2131886267;
	public static final int bssl_notification_action_restart = 2131886268;

	/**
	 * Values in this group are out of numeric order, for example 2131886263 comes before
	 * 2131886262.
	 */
	public static final int bss_library_tip_title_dkma = 2131886263;
	public static final int bss_library_tip_title_disable_battery_optimization = 2131886262;
	public static final int bss_library_tip_description_dkma = 2131886260;
	public static final int bss_library_tip_description_disable_battery_optimization = 2131886258;
	public static final int bss_library_tip_description_disable_battery_optimization_m = 2131886259;

	public static final int bss_library_tip_description_success = 2131886261;

	public static final int bss_library_view_tips_info_btn_dismiss = 2131886264;
	public static final int bss_library_view_tips_info_btn_show = 2131886265;
	public static final int bss_library_view_tips_info_text = 2131886266;

	public static final int bss_library_menu_item_application_reliability_tips = 2131886257;

	public static final int bss_library_button_fix = 2131886255;
	public static final int i18n_lang_code = 2131886390;
}
