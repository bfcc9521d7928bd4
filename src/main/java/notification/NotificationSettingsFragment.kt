package notification

import androidx.preference.PreferenceFragmentCompat

/**
 * The settings fragment that AbstractNotificationSettingsActivity hosts; each app supplies its
 * own preferences.
 */
abstract class NotificationSettingsFragment : PreferenceFragmentCompat()
