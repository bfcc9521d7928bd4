package net.garvotec.android.commons.iab.activity

import androidx.annotation.StringRes

/**
 * One feature that the subscription screen lists: its title and text.
 */
class FeatureViewModel(@StringRes val title: Int, @StringRes val subtitle: Int)
