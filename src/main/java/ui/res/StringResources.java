/*
 * Holds string resource ids for Context.getString, Resources.getString and Toast.makeText; each
 * value is an id, so the text follows the current locale only when it is resolved at the time of
 * use.
 */
package ui.res;

/**
 * String ids, equal to the app's R; as compile-time constants they are copied into callers.
 */
public abstract class StringResources {

	/**
	 * getString(id, formatArgs) fills the format placeholders in a string; calling getString(id)
	 * alone leaves any placeholders unreplaced.
	 */
	public static final int about_the_app_version = net.garvotec.android.apps.reborn.pro.R.string.about_the_app_version;
	public static final int activity_app_exit_info_title = net.garvotec.android.apps.reborn.pro.R.string.activity_app_exit_info_title;
	/**
	 * The copied_to_clipboard texts, like dialog_i18n_toast_ok and dialog_i18n_toast_error, can be
	 * passed to ToastUtils.showToast, which shows the id as a short toast.
	 */
	public static final int activity_live_licence_verification_id_copied_to_clipboard = net.garvotec.android.apps.reborn.pro.R.string.activity_live_licence_verification_id_copied_to_clipboard;
	public static final int activity_send_log_success_message = net.garvotec.android.apps.reborn.pro.R.string.activity_send_log_success_message;
	public static final int activity_send_log_title = net.garvotec.android.apps.reborn.pro.R.string.activity_send_log_title;
	public static final int activity_subscription_next_charge_time = net.garvotec.android.apps.reborn.pro.R.string.activity_subscription_next_charge_time;
	public static final int appbase_activity_about_the_app_crashlytics_id_copied_to_clipboard = net.garvotec.android.apps.reborn.pro.R.string.appbase_activity_about_the_app_crashlytics_id_copied_to_clipboard;
	public static final int button_never = net.garvotec.android.apps.reborn.pro.R.string.button_never;
	public static final int button_send = net.garvotec.android.apps.reborn.pro.R.string.button_send;
	public static final int dialog_i18n_toast_error = net.garvotec.android.apps.reborn.pro.R.string.dialog_i18n_toast_error;
	public static final int dialog_i18n_toast_ok = net.garvotec.android.apps.reborn.pro.R.string.dialog_i18n_toast_ok;
	public static final int dialog_missing_notification_permission_btn_settings = net.garvotec.android.apps.reborn.pro.R.string.dialog_missing_notification_permission_btn_settings;
	public static final int dialog_missing_notification_permission_text = net.garvotec.android.apps.reborn.pro.R.string.dialog_missing_notification_permission_text;
	public static final int dialog_missing_notification_permission_title = net.garvotec.android.apps.reborn.pro.R.string.dialog_missing_notification_permission_title;
	/**
	 * dialog_multi_select_items_selected_info is a string id, not a plurals id, so
	 * getQuantityString, which looks up plurals resources, does not apply to it; any count goes in
	 * as a format argument.
	 */
	public static final int dialog_multi_select_items_selected_info = net.garvotec.android.apps.reborn.pro.R.string.dialog_multi_select_items_selected_info;
	public static final int fragment_dialog_saving_widget_btn_close = net.garvotec.android.apps.reborn.pro.R.string.fragment_dialog_saving_widget_btn_close;
	public static final int fragment_dialog_saving_widget_message_saved = net.garvotec.android.apps.reborn.pro.R.string.fragment_dialog_saving_widget_message_saved;
	public static final int global_preferences_ads_type = net.garvotec.android.apps.reborn.pro.R.string.global_preferences_ads_type;
	public static final int global_preferences_category_ads = net.garvotec.android.apps.reborn.pro.R.string.global_preferences_category_ads;
	/**
	 * i18n_lang_code resolves to the text for the current locale, so its value changes with the
	 * locale in force when getString is called.
	 */
	public static final int i18n_lang_code = net.garvotec.android.apps.reborn.pro.R.string.i18n_lang_code;
	public static final int notification_preview_text_now = net.garvotec.android.apps.reborn.pro.R.string.notification_preview_text_now;
	/**
	 * The pref_key_ entries are ids of key strings; getString(id) gives the key text that is
	 * passed to SharedPreferences or findPreference.
	 */
	public static final int pref_key_ads = net.garvotec.android.apps.reborn.pro.R.string.pref_key_ads;
	public static final int pref_key_ads_category = net.garvotec.android.apps.reborn.pro.R.string.pref_key_ads_category;
	public static final int pref_key_forced_locales = net.garvotec.android.apps.reborn.pro.R.string.pref_key_forced_locales;
	/**
	 * preference_forced_translation_default_language and pref_key_forced_locales are separate ids:
	 * one is shown text and the other is a key string.
	 */
	public static final int preference_forced_translation_default_language = net.garvotec.android.apps.reborn.pro.R.string.preference_forced_translation_default_language;
	public static final int preference_forced_translation_title = net.garvotec.android.apps.reborn.pro.R.string.preference_forced_translation_title;
	public static final int widget_config_preference_widget_background = net.garvotec.android.apps.reborn.pro.R.string.widget_config_preference_widget_background;
	public static final int widget_config_text_empty = net.garvotec.android.apps.reborn.pro.R.string.widget_config_text_empty;
	/**
	 * A notification title built from this id is resolved once, when the notification is built, so
	 * a later locale change does not update a notification that is already posted.
	 */
	public static final int widget_update_service_background_work_notification_title = net.garvotec.android.apps.reborn.pro.R.string.widget_update_service_background_work_notification_title;
}
