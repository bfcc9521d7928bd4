/*
 * Shows the device's Crashlytics ID on screen. One button copies that ID to the clipboard along
 * with a confirmation string, and another button closes the screen.
 */
package net.garvotec.android.commons.appbase.activity

import android.os.Bundle
import app.binding2.LicenseIssueBinding
import app.util.ClipboardUtils
import app.util.InstallerUtils
import net.garvotec.android.commons.themes.activity.ThemeSupportingActivity
import ui.res.StringResources

class LiVeActivity : ThemeSupportingActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: LicenseIssueBinding = LicenseIssueBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The ID is read once and captured by the copy listener, so the clipboard gets the same
        // text the screen shows.
        val crashlyticsDeviceId = InstallerUtils.getCrashlyticsId(this)
        binding.tvLine1.text = crashlyticsDeviceId
        binding.btnCopyCrashlytics.setOnClickListener {
            ClipboardUtils.copy(
                this,
                "Crashlytics ID",
                crashlyticsDeviceId,
                StringResources.activity_live_licence_verification_id_copied_to_clipboard
            )
        }
        binding.btnExitApp.setOnClickListener { finish() }
    }

}
