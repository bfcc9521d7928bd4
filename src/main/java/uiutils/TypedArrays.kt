package uiutils

import android.content.res.TypedArray

/**
 * The text of the attribute at [index], or "" when it has none.
 */
fun TypedArray.getNonNullText(index: Int): CharSequence = getText(index) ?: ""
