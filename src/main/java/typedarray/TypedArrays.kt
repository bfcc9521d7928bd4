package typedarray

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources

/*
 * Readers of styled attributes: each one calls its block only when the attribute has a value.
 */

fun readString(array: TypedArray, index: Int, block: (String) -> Unit) {
    array.getString(index)?.let(block)
}

fun readDrawable(array: TypedArray, context: Context, index: Int, block: (Drawable) -> Unit) {
    val resId = array.getResourceId(index, 0)
    val drawable = if (resId != 0) AppCompatResources.getDrawable(context, resId) else array.getDrawable(index)
    drawable?.let(block)
}

fun readColor(array: TypedArray, index: Int, block: (Int) -> Unit) {
    if (array.hasValue(index)) {
        block(array.getColor(index, 0))
    }
}
