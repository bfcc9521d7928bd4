/*
 * Maps each choice of the rating and other-apps prompts (never, later, ok) to a constant event
 * name. @JvmStatic lets Java callers write PromoEvents.rateOk(...) without going through INSTANCE.
 */
package app.battery3

import analytics.Analytics

/**
 * Names of the analytics events of the rating and "other apps" prompts.
 */
object PromoEvents {

    @JvmStatic
    fun rateNever(analytics: Analytics): String = "promo_rate_never"

    @JvmStatic
    fun rateLater(analytics: Analytics): String = "promo_rate_later"

    @JvmStatic
    fun rateOk(analytics: Analytics): String = "promo_rate_ok"

    @JvmStatic
    fun otherAppsNever(analytics: Analytics): String = "promo_other_apps_never"

    @JvmStatic
    fun otherAppsLater(analytics: Analytics): String = "promo_other_apps_later"

    @JvmStatic
    fun otherAppsOk(analytics: Analytics): String = "promo_other_apps_ok"
}
