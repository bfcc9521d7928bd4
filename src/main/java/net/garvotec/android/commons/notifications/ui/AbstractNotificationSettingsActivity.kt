/*
 * Builds a preference screen by hosting, in a fixed layout, a notification settings fragment that
 * a subclass supplies.
 */
package net.garvotec.android.commons.notifications.ui

import android.os.Bundle
import net.garvotec.android.commons.themes.activity.ThemeSupportingPreferenceActivity
import notification.NotificationSettingsFragment
import ui.res.IdResources
import ui.res.LayoutIds

/**
 * Activity that creates an instance of [NotificationSettingsFragment] to configure its settings.
 */
abstract class AbstractNotificationSettingsActivity : ThemeSupportingPreferenceActivity(true) {

    /**
     * Called only from onCreate when there is no saved state, so each call supplies a fresh
     * fragment.
     */
    abstract fun createSettingsFragment(): NotificationSettingsFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_notification_configuration)
        // A non-null bundle means the fragment manager restores the earlier fragment itself, so
        // adding another here would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager
                .beginTransaction()
                .add(IdResources.notificationSettingsContainer, createSettingsFragment())
                .commit()
        }
    }
}
