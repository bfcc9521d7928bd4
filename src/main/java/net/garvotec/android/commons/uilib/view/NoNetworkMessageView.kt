/*
 * Configures the full-screen message view for the no-network case: a message and a button label
 * from string resources, a network-check icon, and an action that opens the system wireless
 * settings screen.
 */
package net.garvotec.android.commons.uilib.view

import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import uilib.R

/**
 * A full screen message view to display when there's no network access.
 */
class NoNetworkMessageView : FullScreenMessageView {

    /**
     * Both shorter constructors chain to the three-argument one, so every instance gets the same
     * setup.
     */
    constructor(context: Context) : this(context, null)

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        messageStringResId = R.string.no_network_full_screen_message_view_message
        actionButtonStringResId = R.string.no_network_full_screen_message_view_button
        icon = ContextCompat.getDrawable(context, R.drawable.ic_network_check_black_24dp)
        onActionButtonClickCallback = {
            context.startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS))
        }
    }
}
