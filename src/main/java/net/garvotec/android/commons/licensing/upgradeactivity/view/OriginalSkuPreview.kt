/*
 * Fixed original product for the banner's edit-mode preview, priced at three times
 * DiscountedSkuPreview's micros.
 */
package net.garvotec.android.commons.licensing.upgradeactivity.view

import app.billing2.ProductInfo

class OriginalSkuPreview : ProductInfo {
    override fun getSku(): String = "CZK"
    override fun getTitle(): String? = null
    override fun getDescription(): String = ""
    override fun getPriceMicros(): Long = 150000000L
}
