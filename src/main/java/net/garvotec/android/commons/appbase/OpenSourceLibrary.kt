package net.garvotec.android.commons.appbase

import android.os.Parcel
import android.os.Parcelable

/**
 * Represents one open source library with its copyright, link and license.
 */
data class OpenSourceLibrary(val libraryName: String, val libraryCopyright: String, val libraryLink: String, val libraryLicense: String) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(libraryName)
            writeString(libraryCopyright)
            writeString(libraryLink)
            writeString(libraryLicense)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OpenSourceLibrary> = OpenSourceLibraryCreator()
    }

    private class OpenSourceLibraryCreator : Parcelable.Creator<OpenSourceLibrary> {
        override fun newArray(size: Int): Array<OpenSourceLibrary?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(source: Parcel): OpenSourceLibrary {
            with(source) {
                // Kotlin evaluates the arguments left to right, which matches the write order; the
                // non-null assertions hold because all four properties are non-null when written.
                return OpenSourceLibrary(readString()!!, readString()!!, readString()!!, readString()!!)
            }
        }
    }
}
