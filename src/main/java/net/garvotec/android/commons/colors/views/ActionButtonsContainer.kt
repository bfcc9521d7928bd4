package net.garvotec.android.commons.colors.views

import android.content.Context
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout

/** Cancel and OK; OK hands on the model's colour as it is when pressed. */
class ActionButtonsContainer(
    context: Context,
    cancelButtonText: Int,
    okButtonText: Int,
    onCancelledCallback: (() -> Unit)?,
    onColorSelectedCallback: (color: Int) -> Unit,
    private val colorModel: ColorModel
) : LinearLayout(context), (ColorModel) -> Unit {

    init {
        gravity = Gravity.END
        addView(Button(context).apply {
            setText(cancelButtonText)
            setOnClickListener { onCancelledCallback?.invoke() }
        })
        addView(Button(context).apply {
            setText(okButtonText)
            setOnClickListener { onColorSelectedCallback(colorModel.color) }
        })
    }

    /** Nothing to redraw: both buttons read the model only when pressed. */
    override fun invoke(colorModel: ColorModel) {
    }
}
