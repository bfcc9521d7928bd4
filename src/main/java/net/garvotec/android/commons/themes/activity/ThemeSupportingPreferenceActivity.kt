/*
 * Base for preference screens that reports through the activity result whether settings changed.
 * The result starts as RESULT_CANCELED, and somethingChanged survives recreation through the
 * saved-state bundle so that onCreate can turn it back into a result.
 */
package net.garvotec.android.commons.themes.activity

import android.app.Activity
import android.os.Bundle

abstract class ThemeSupportingPreferenceActivity(
    showHomeAsUp: Boolean = true,
    isWallpaperActivity: Boolean = false,
    isNoActionBar: Boolean = false
) :
    ThemeSupportingActivity(showHomeAsUp, isWallpaperActivity, isNoActionBar) {

    companion object {
        private const val SAVED_STATE_SOMETHING_CHANGED = "SAVED_STATE_SOMETHING_CHANGED"
    }

    /**
     * Assigning this only updates the flag; setResult is driven by it only in onCreate after a
     * recreation.
     */
    var somethingChanged = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // restore the result so that a recreated activity still reports changes
        if (savedInstanceState == null) {
            setResult(Activity.RESULT_CANCELED)
        } else {
            somethingChanged =
                savedInstanceState.getBoolean(SAVED_STATE_SOMETHING_CHANGED)
            setResult(if (somethingChanged) Activity.RESULT_OK else Activity.RESULT_CANCELED)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(SAVED_STATE_SOMETHING_CHANGED, somethingChanged)
    }

}
