/*
 * An app's descriptive data (name resource, introduction year, bundled open source libraries, help
 * and translation links, optional credits) made Parcelable so it can be passed in intents or
 * bundles. writeToParcel and AppInfoCreator.createFromParcel must handle the fields in the same
 * order, and the library array is written as a count followed by each library's own parcel data.
 */
package net.garvotec.android.commons.appbase

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes

data class AppInfo(
        @StringRes
        val appName: Int,
        val introYear: Int,
        val openSourceLibraries: Array<OpenSourceLibrary>,
        val faqUrl: String = "",
        val translationWebUrl: String = "",
        val appVersionSuffix: String? = null,
        val extraCreditTitle: String? = null,
        val extraCreditContent: String? = null,
        val elreNixProjectId: String? = null,
        val elreNixServer: String = "translations.example"
) : Parcelable {
    /**
     * No file descriptors are stored, so no content flags are reported.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(appName)
            writeInt(introYear)
            // The count lets the reader size the array: for two libraries this writes 2 and then
            // four strings per library, eight strings in all.
            writeInt(openSourceLibraries.size)
            openSourceLibraries.forEach {
                it.writeToParcel(parcel, flags)
            }
            // From here on, each string must keep the same position it has in createFromParcel;
            // reordering or adding a field on only one side shifts every later value.
            writeString(faqUrl)
            writeString(translationWebUrl)
            writeString(appVersionSuffix)
            writeString(extraCreditTitle)
            writeString(extraCreditContent)
            writeString(elreNixProjectId)
            writeString(elreNixServer)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppInfo> = AppInfoCreator()
    }

    private class AppInfoCreator : Parcelable.Creator<AppInfo> {
        override fun newArray(size: Int): Array<AppInfo?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(source: Parcel): AppInfo {
            with(source) {
                val appName: Int = readInt()
                val introYear = readInt()
                val readOpenSourceLibrariesSize = readInt()
                // Each element is read through OpenSourceLibrary.CREATOR, which takes exactly the
                // four strings that library wrote.
                val openSourceLibraries: Array<OpenSourceLibrary> = Array(readOpenSourceLibrariesSize) {
                    OpenSourceLibrary.CREATOR.createFromParcel(source)
                }
                // faqUrl, translationWebUrl and elreNixServer are non-null in the constructor,
                // so these assertions hold for data written by writeToParcel. The nullable fields
                // are passed through as read.
                val faqUrl: String = readString()!!
                val translationWebUrl: String = readString()!!
                val appVersionSuffix = readString()
                val extraCreditTitle = readString()
                val extraCreditContent = readString()
                val elreNixProjectId = readString()
                val elreNixServer = readString()!!
                return AppInfo(appName, introYear, openSourceLibraries, faqUrl, translationWebUrl, appVersionSuffix, extraCreditTitle, extraCreditContent, elreNixProjectId, elreNixServer)
            }
        }
    }
}
