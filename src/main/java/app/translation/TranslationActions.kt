package app.translation

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import app.log.Logger2
import elrenix.ElreNixUtils
import net.garvotec.android.commons.appbase.AppInfo

/**
 * The translation entries of the main screen's overflow menu.
 */
object TranslationActions {

    /** Opens the app's translation web page. */
    @JvmStatic
    fun helpWithTranslation(activity: AppCompatActivity, appInfo: AppInfo) {
        if (appInfo.translationWebUrl.isBlank()) {
            Logger2.w("No translation web page in AppInfo")
            return
        }
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(appInfo.translationWebUrl)))
        } catch (e: ActivityNotFoundException) {
            Logger2.w("No browser to open the translation page")
        }
    }

    /** Starts the translation rating for the app's rating project: the one AppInfo names, else the app's package. */
    @JvmStatic
    fun rateTranslation(activity: AppCompatActivity, appInfo: AppInfo) {
        val projectId = appInfo.elreNixProjectId ?: activity.packageName
        ElreNixUtils.INSTANCE.startRatingActivity(activity, projectId, appInfo.elreNixServer)
    }
}
