/*
 * Offer card that shows a struck-through original price, the new price, and a sentence built from
 * a product label, the discount percentage and a deadline date. The date, label and percentage
 * setters each rebuild the whole sentence through updateText. The two price setters write their
 * own text view and toggle a group shared by both prices. In the layout editor, init fills in
 * sample values.
 */
package net.garvotec.android.commons.licensing.upgradeactivity.view

import android.content.Context
import android.graphics.Paint
import android.text.format.DateFormat
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.binding.LimitedTimeOfferBinding
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import offers.OfferDeadlines
import res.StringIds
import app.log.Logger2

/**
 * View of the limited time offer.
 */
class LimitedTimeOfferView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = LimitedTimeOfferBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Outside edit mode, init does not call updateText, so the sentence keeps the layout's text
     * until one of the three sentence setters runs.
     */
    var offerValidUntil: LocalDate = LocalDate(1970, 1, 1)
        set(value) {
            field = value
            updateText()
        }

    var discountedProductLabelResId: Int = StringIds.sku_platinum_edition_title
        set(value) {
            field = value
            updateText()
        }

    var originalPrice: String = ""
        set(value) {
            field = value
            binding.originalPriceText.text = value
            // Both price setters drive the same group, so the last write decides it. For example,
            // originalPrice "10 USD" followed by discountedPrice "" hides both prices.
            binding.priceIsKnownGroup.visibility = if (value.isBlank()) View.GONE else View.VISIBLE
        }

    var discountedPrice: String = ""
        set(value) {
            field = value
            binding.newPriceText.text = value
            binding.priceIsKnownGroup.visibility = if (value.isBlank()) View.GONE else View.VISIBLE
        }

    var discountPct: Int = 0
        set(value) {
            field = value
            updateText()
        }

    init {
        // The OR adds strike-through while keeping the flags the text view already had.
        binding.originalPriceText.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG or binding.originalPriceText.paintFlags
        if (isInEditMode) {
            // discountPct and offerValidUntil each trigger updateText, so the preview sentence is
            // built twice, and the last build uses all the sample values.
            originalPrice = "10 USD"
            discountedPrice = "5 USD"
            discountPct = 50
            offerValidUntil = OfferDeadlines.deadlineFor(LocalDate.Companion)
        }
    }

    private fun updateText() {
        // Start of day in the device zone, formatted by the device's date format, so the shown day
        // matches the LocalDate.
        val date = offerValidUntil.atStartOfDayIn(TimeZone.currentSystemDefault())
        val offerString = context.getString(
            StringIds.view_special_offer_text,
            context.getString(discountedProductLabelResId),
            discountPct,
            DateFormat.getLongDateFormat(context).format(date.toEpochMilliseconds())
        )

        Logger2.d(
            "Text is %s, created from %s, %d, %s",
            offerString,
            discountedProductLabelResId,
            discountPct,
            offerValidUntil
        )
        // Replaces the whole sentence, so setters may run in any order.
        binding.specialOfferText.text = offerString
    }
}
