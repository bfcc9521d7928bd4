/*
 * Vertical page layout with padded edges, an inflated title, a content frame and a loading area.
 * The title comes from the wplTitle attribute, and the loading flag swaps which of the content and
 * the loading area is shown. After XML inflation, the views the client declares are moved into the
 * content frame so they hide and show with it.
 */
package net.garvotec.android.commons.uilib.wizard

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.view.children
import app.binding2.WizardPageLayoutBinding
import uilib.R
import app.util.ViewUtils
import uiutils.getNonNullText

/**
 * Layout for the wizard fragment that supports setting up loading state.
 */
class WizardPageLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Set to true to show the loading indicator, false to show the real content.
     */
    var loading: Boolean = false
        set(value) {
            // Exactly one of the content and the loading area is visible at a time; the field is
            // stored only after the views are updated.
            ViewUtils.setVisible(binding.wizardContent, !value)
            ViewUtils.setVisible(binding.loadingContent, value)

            field = value
        }

    /**
     * The title of this page
     */
    var title: CharSequence = ""
        set(value) {
            binding.title.text = value
            field = value
        }


    private lateinit var binding: WizardPageLayoutBinding

    init {

        orientation = LinearLayout.VERTICAL

        val horizontalPadding = resources.getDimensionPixelSize(R.dimen.activity_horizontal_margin)
        val verticalPadding = resources.getDimensionPixelSize(R.dimen.activity_vertical_margin)
        setPadding(
            horizontalPadding,
            verticalPadding,
            horizontalPadding,
            verticalPadding
        )

        val inflater = LayoutInflater.from(context)
        // Inflates the page's own views into this layout first, so they exist before the title and
        // loading setters below touch the binding.
        binding = WizardPageLayoutBinding.inflate(inflater, this)

        val ta: TypedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.WizardPageLayout,
            defStyleAttr,
            R.style.UiLib_WizardPageLayout
        )
        try {
            title = ta.getNonNullText(R.styleable.WizardPageLayout_wplTitle)
            // The property's declared default does not run the setter, so this assignment is what
            // applies the initial visibility.
            loading = false
        } finally {
            ta.recycle()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Children from XML are added after the views inflated in init. Each one without one of
        // the three page IDs is moved into this frame, and the loop runs over a toList() snapshot
        // because removeView changes the children while it iterates.
        val layout = findViewById<FrameLayout>(R.id.wizardPageContent)
        // All views inflated from XML, that don't have a proper ID should be moved into the layout
        children.toList().forEach {
            when (it.id) {
                R.id.wizardPageContent,
                R.id.wizardPageTitle,
                R.id.wizardPageLoadingContent -> {
                }
                else -> {
                    removeView(it)
                    layout.addView(it)
                }
            }
        }
        layout.requestLayout()
    }
}
