package net.garvotec.android.commons.licensing

/**
 * An Application that holds the billing client of its in-app products; the upgrade screen runs
 * only in such an application. [P] is the purchase type, [S] the product-details type.
 */
interface IBillingClientHoldingApplication<P, S>
