/*
 * Banner that inflates its layout, reads optional colors from XML into write-only setters that
 * tint the close button, icon, title and offer text, and binds sample products in the layout
 * editor. bindOffer builds the offer sentence from two ProductInfo values and wires the close
 * button to onDismissButtonClicked. All color setters and bindOffer look up child views, so the
 * inflate in init must come first.
 */
package net.garvotec.android.commons.licensing.upgradeactivity.view

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import app.billing2.PriceFormatter
import app.billing2.ProductInfo
import app.metrics.MicrosToDecimal
import app.metrics.UsagePercent
import res.ColorIds
import res.LayoutIds
import res.ResourceIds
import res.StringIds
import res.StyleableIds
import app.log.ThemeAttrs

/**
 * A banner view which should be used in situations when limited time offer is supposed to be advertised.
 */
class LimitedTimeOfferBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(
    context, attrs, defStyleAttr
) {

    init {
        // Must precede the attribute handling, because every color setter finds its child view by
        // ID.
        inflate(context, LayoutIds.view_limited_time_offer_banner, this)

        attrs?.let {
            val attributeSet = context.theme.obtainStyledAttributes(
                attrs,
                StyleableIds.LimitedTimeOfferBannerView,
                0, 0
            )
            try {
                // Without the attribute, the background comes from the theme value resolved
                // through ThemeAttrs.
                setBackgroundColor(
                    attributeSet
                        .getColor(
                            StyleableIds.LimitedTimeOfferBannerView_ltoBanner_bgColor,
                            ThemeAttrs.INSTANCE.resolveThemeInt(context, ColorIds.colorRecyclerViewBackgroundEmphasized)
                        )
                )

                // Icon colors are only applied when present. Otherwise the layout's own colors
                // stay.
                attributeSet.applyColorIfPresent(StyleableIds.LimitedTimeOfferBannerView_ltoBanner_iconFgColor) {
                    iconForegroundColor = it
                }

                attributeSet.applyColorIfPresent(StyleableIds.LimitedTimeOfferBannerView_ltoBanner_iconBgColor) {
                    iconBackgroundColor = it
                }

                attributeSet.applyColorIfPresent(
                    StyleableIds.LimitedTimeOfferBannerView_ltoBanner_textColor,
                    setter = { this.textColor = it })

                // The title uses its own attribute if set, otherwise the text color attribute,
                // otherwise it keeps the layout color. The close button below follows the same
                // rule.
                attributeSet.applyColorWithFallback(
                    StyleableIds.LimitedTimeOfferBannerView_ltoBanner_titleColor,
                    StyleableIds.LimitedTimeOfferBannerView_ltoBanner_textColor,
                    setter = { titleColor = it }
                )

                attributeSet.applyColorWithFallback(
                    StyleableIds.LimitedTimeOfferBannerView_ltoBanner_closeButtonColor,
                    StyleableIds.LimitedTimeOfferBannerView_ltoBanner_textColor,
                    setter = { closeButtonColor = it }
                )
            } catch (e: Throwable) {
                // In the layout editor a bad attribute is only printed, so the preview still
                // renders. At runtime it propagates after the finally block recycles the array.
                if (isInEditMode) {
                    e.printStackTrace()
                } else {
                    throw e
                }
            } finally {
                attributeSet.recycle()
            }
        }

        if (isInEditMode) {
            // Both preview products report "CZK" as their SKU, so the matching currency codes
            // expected by formatOfferText hold here.
            bindOffer(
                productNameResId = StringIds.sku_platinum_edition_title,
                originalSku = OriginalSkuPreview(),
                discountedSku = DiscountedSkuPreview()
            )
        }
    }

    internal fun formatOfferText(
        context: Context,
        @StringRes
        productNameResId: Int,
        originalPriceMicros: Long,
        originalCurrencyCode: String,
        discountedPriceMicros: Long,
        discountedCurrencyCode: String
    ): String {
        // Both codes are expected to match because only the discounted code goes into the
        // formatted price.
        assert(discountedCurrencyCode == originalCurrencyCode)
        // The original price is used only here, to derive the percentage. The sentence shows just
        // the discounted price.
        val discountPercentage: Int = UsagePercent.remainingPercent(originalPriceMicros, discountedPriceMicros)
        return context.getString(
            StringIds.lto_text,
            context.getString(productNameResId),
            discountPercentage,
            PriceFormatter.formatPrice(
                MicrosToDecimal.convert(discountedPriceMicros),
                discountedCurrencyCode
            )
        )
    }

    /**
     * The SKU strings are passed as currency codes. Each call replaces the close button's
     * listener.
     */
    fun bindOffer(@StringRes productNameResId: Int, originalSku: ProductInfo, discountedSku: ProductInfo) {
        val offerTextView = findViewById<TextView>(ResourceIds.offerText)
        offerTextView.text = formatOfferText(
            context,
            productNameResId,
            originalSku.priceMicros,
            originalSku.sku, discountedSku.priceMicros, discountedSku.sku
        )

        val dismissButton: View = findViewById(ResourceIds.btnClose)
        // The callback is read at click time, so it may be assigned before or after bindOffer.
        // Null means a click does nothing.
        dismissButton.setOnClickListener { onDismissButtonClicked?.invoke() }
    }

    /**
     * The fallback is consulted only when the primary attribute is absent. If neither is set, the
     * setter is never called.
     */
    private fun TypedArray.applyColorWithFallback(
        colorResId: Int,
        fallbackResId: Int,
        setter: (Int) -> Unit
    ) {
        if (hasValue(colorResId)) {
            applyColorIfPresent(colorResId, setter)
        } else if (hasValue(fallbackResId)) {
            applyColorIfPresent(fallbackResId, setter)
        }
    }

    /**
     * Calls the setter only when the attribute is present, so unset attributes leave the inflated
     * layout's colors untouched.
     */
    private fun TypedArray.applyColorIfPresent(colorResId: Int, setter: (Int) -> Unit) {
        if (hasValue(colorResId)) {
            setter.invoke(getColor(colorResId, Color.TRANSPARENT))
        }
    }

    /**
     * This and the four color properties below are write-only. Their getters always throw
     * IllegalStateException, so reading one, for example in Kotlin `+=` style code, fails.
     */
    var closeButtonColor: Int
        get() {
            throw IllegalStateException("This property is write only")
        }
        set(value) {
            // A single-color state list tints the close icon the same in every state.
            findViewById<ImageView>(ResourceIds.btnClose).imageTintList = ColorStateList.valueOf(value)
        }

    @get:ColorInt
    var iconBackgroundColor: Int
        get() {
            throw IllegalStateException("This property is write only")
        }
        set(@ColorInt iconBackgroundColor) {
            // Paints the icon view's background, whereas iconForegroundColor tints the image drawn
            // on it.
            findViewById<ImageView>(ResourceIds.ltoBannerIconView).setBackgroundColor(iconBackgroundColor)
        }

    var iconForegroundColor: Int
        get() {
            throw IllegalStateException("This property is write only")
        }
        set(color) {
            findViewById<ImageView>(ResourceIds.ltoBannerIconView).imageTintList = ColorStateList.valueOf(color)
        }

    var textColor: Int
        get() {
            throw IllegalStateException("This property is write only")
        }
        set(@ColorInt color) {
            findViewById<TextView>(ResourceIds.offerText).setTextColor(color)
        }

    var titleColor: Int
        get() {
            throw IllegalStateException("This property is write only")
        }
        set(value) {
            findViewById<TextView>(ResourceIds.offerTitle).setTextColor(value)
        }

    /**
     * Invoked by the close button's listener set in bindOffer.
     */
    var onDismissButtonClicked: (() -> Unit)? = null
}
