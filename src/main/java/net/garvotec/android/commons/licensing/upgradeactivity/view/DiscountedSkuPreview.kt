/*
 * Fixed discounted product for the banner's edit-mode preview; bindOffer passes its SKU string as
 * the currency code.
 */
package net.garvotec.android.commons.licensing.upgradeactivity.view

import app.billing2.ProductInfo

class DiscountedSkuPreview : ProductInfo {
    override fun getSku(): String = "CZK"
    override fun getTitle(): String? = null
    override fun getDescription(): String = ""
    override fun getPriceMicros(): Long = 50000000L
}
