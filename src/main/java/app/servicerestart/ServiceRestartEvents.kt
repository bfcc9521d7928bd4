/*
 * Fixed analytics event names for the background-work tips screen and for service restarts; each
 * function returns its own constant string.
 */
package app.servicerestart

import analytics.Analytics

/**
 * Names of the analytics events of the service restarts and the background-work tips.
 */
object ServiceRestartEvents {

    @JvmStatic
    fun shownEvent(analytics: Analytics): String = "bss_tips_screen_shown"

    @JvmStatic
    fun showEvent(analytics: Analytics): String = "bss_tips_info_show"

    @JvmStatic
    fun dismissEvent(analytics: Analytics): String = "bss_tips_info_dismiss"

    @JvmStatic
    fun uiRestartEvent(analytics: Analytics): String = "bss_service_restart_ui"

    @JvmStatic
    fun notificationRestartEvent(analytics: Analytics): String = "bss_service_restart_notification"

    @JvmStatic
    fun restartEvent(analytics: Analytics): String = "bss_service_restart"
}
