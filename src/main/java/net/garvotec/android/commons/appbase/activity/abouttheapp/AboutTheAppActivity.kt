package net.garvotec.android.commons.appbase.activity.abouttheapp

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.binding2.AboutTheAppBinding
import app.binding2.OpenSourceLibsRowBinding
import app.html.HtmlFormatter
import app.intent.IntentExtras
import app.util.ClipboardUtils
import app.util.InstallerUtils
import app.util.ViewUtils
import java.util.Calendar
import net.garvotec.android.commons.appbase.AppInfo
import net.garvotec.android.commons.appbase.activity.sendlog.SendLogActivity
import net.garvotec.android.commons.appbase.activity.terminationreason.ExitReasonsActivity
import net.garvotec.android.commons.themes.activity.ThemeSupportingActivity
import ui.res.IdResources
import ui.res.MenuResources
import ui.res.StringResources

open class AboutTheAppActivity @JvmOverloads constructor(
    actionBarShowHomeAsUp: Boolean = true
) : ThemeSupportingActivity(
    showHomeAsUp = actionBarShowHomeAsUp
) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = AboutTheAppBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The extra is read as a Parcelable, so AppInfo, including its library list, has to travel
        // through the parcel. A missing extra is handed to requireIntentExtra as null.
        val info: AppInfo = IntentExtras.requireIntentExtra(intent.getParcelableExtra<AppInfo>(EXTRA_APP_INFO))

        binding.appName.text = getString(info.appName)
        binding.copyright.text = buildCopyrightText(info)
        binding.version.text = formatVersion(this, info.appVersionSuffix)
        // The click handler fetches the ID again through copyCrashlyticsId instead of reading the
        // text set on the next line.
        binding.crashlyticsId.setOnClickListener { view -> copyCrashlyticsId(this, view) }
        binding.crashlyticsId.text = InstallerUtils.getCrashlyticsId(applicationContext)

        // fill open source libraries
        val openSourceLibrariesContainer: ViewGroup = binding.librariesContainer
        val inflater = LayoutInflater.from(this)
        for (library in info.openSourceLibraries) {
            // attachToParent is false, so the row gets the container's layout params but is added
            // only once, by the addView call below.
            val openSourceLibRowBinding = OpenSourceLibsRowBinding.inflate(inflater, openSourceLibrariesContainer, false)
            openSourceLibRowBinding.libraryName.text = library.libraryName

            openSourceLibRowBinding.copyright.text = library.libraryCopyright
            openSourceLibRowBinding.license.text = library.libraryLicense
            openSourceLibRowBinding.link.text = library.libraryLink


            val root: LinearLayout = openSourceLibRowBinding.root
            openSourceLibrariesContainer.addView(root)
        }

        // fill extra credits
        run extra_credit_title@{
            // A null title returns from this labelled run block only, leaving the view as laid
            // out, and the content block below still runs. The view is made visible only when
            // there is a title.
            val extraCreditsTitle = info.extraCreditTitle ?: return@extra_credit_title
            binding.extraCreditsTitle.apply {
                ViewUtils.setVisible(this, true)
                text = HtmlFormatter.format(extraCreditsTitle, 63)
                // LinkMovementMethod makes links in the formatted HTML clickable.
                movementMethod = LinkMovementMethod.getInstance()
            }
        }
        run extra_credit_content@{
            val extraCredits = info.extraCreditContent ?: return@extra_credit_content
            binding.extraCreditsContent.apply {
                ViewUtils.setVisible(this, true)
                text = HtmlFormatter.format(extraCredits, 63)
                movementMethod = LinkMovementMethod.getInstance()
            }
        }
    }

    /**
     * The start year comes from AppInfo and the end year from the device clock at call time, so
     * the range advances with the calendar without any change to AppInfo.
     */
    open fun buildCopyrightText(info: AppInfo): String {
        return "Copyright \u00a9 ${info.introYear}-${
            Calendar.getInstance().get(Calendar.YEAR)
        } by Alex Marlow"
    }

    /**
     * Reads versionName of this app's own package with no flags and formats it into the
     * about_the_app_version string. A non-null suffix is appended after a slash: version text V
     * with suffix "beta" gives "V/beta".
     */
    fun formatVersion(activity: Activity, suffix: String?): String {
        val packageInfo = activity.packageManager.getPackageInfo(
            activity.packageName,
            0
        )
        val version = packageInfo.versionName

        val versionString = activity.getString(StringResources.about_the_app_version, version)
        return if (suffix != null) {
            "$versionString/$suffix"
        } else {
            versionString
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(MenuResources.appbase_activity_about_the_app_menu, menu)
        return true
    }

    /**
     * Each handled item starts its screen and returns true to consume the selection. Any other id
     * goes to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            IdResources.appbase_activity_about_the_app_menu_send_log -> {
                val intent = SendLogActivity.createIntent(this)
                startActivity(intent)
                return true
            }
            IdResources.appbase_activity_about_the_app_menu_exit_reasons -> {
                val intent = ExitReasonsActivity.createIntent(this)
                startActivity(intent)
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        super.onPrepareOptionsMenu(menu)
        // Exit reasons come from an ActivityManager API that exists from Android R, so the entry
        // is hidden on older devices.
        menu.findItem(IdResources.appbase_activity_about_the_app_menu_exit_reasons)
            .isVisible = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
        return true
    }

    companion object {
        private const val EXTRA_APP_INFO = "AboutTheAppActivity.extra.APP_INFO"
        /**
         * Puts appInfo under the private key that onCreate reads. The intent always targets
         * AboutTheAppActivity itself.
         */
        fun createIntent(context: Context, appInfo: AppInfo): Intent {
            return Intent(context, AboutTheAppActivity::class.java)
                .apply { putExtra(EXTRA_APP_INFO, appInfo) }
        }

        @JvmStatic
        fun copyCrashlyticsId(activity: AboutTheAppActivity, view: View) {
            val crashlyticsId = InstallerUtils.getCrashlyticsId(activity)
            ClipboardUtils.copy(
                activity,
                "Crashlytics id",
                crashlyticsId,
                StringResources.appbase_activity_about_the_app_crashlytics_id_copied_to_clipboard
            )
        }
    }
}
