/*
 * Base screen for buying subscriptions: subclasses supply the SKUs, the feature list and the
 * billing client, and this class builds the UI from them. onCreate inflates the binding, creates a
 * SubscriptionViewModel from the client and SKUs, and observes its state, loading and
 * purchase-result streams. Each non-empty state rebuilds the radio group of offers. Discounts
 * compare every offer's per-day price against the highest per-day price. The subscribe button
 * reads the checked view's tag as a SKU and hands it to the client, while the menu opens a dialog
 * for redeeming a Play code.
 */
package net.garvotec.android.commons.iab.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.InputType
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import app.billing2.BillingSubscriber
import app.billing2.BillingSubscriber.BillingOperationResult
import app.billing2.PriceFormatter
import app.billing2.SubscriptionDetails
import com.google.android.material.snackbar.Snackbar
import app.binding2.SubscriptionBinding
import messages.format
import net.garvotec.android.commons.iab.view.FeatureView
import net.garvotec.android.commons.iab.view.SubscriptionView
import net.garvotec.android.commons.themes.activity.ThemeSupportingActivity
import res.R
import app.log.Logger2
import app.log.PlaceholderLinks
import viewmodel.ViewModelHelper
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Subscription manager where user can choose from different types of subscription and purchase
 * one of them.
 */
abstract class AbstractSubscriptionActivity : ThemeSupportingActivity() {

    /**
     * Assigned in onCreate and read by the item-selected listener, so touching it before onCreate
     * throws UninitializedPropertyAccessException.
     */
    protected lateinit var viewModel: SubscriptionViewModel

    /**
     * Inflated on first access without synchronization, so it must only be used from the main
     * thread; setContentView in onCreate is the first access.
     */
    private val binding: SubscriptionBinding by lazy(LazyThreadSafetyMode.NONE) { SubscriptionBinding.inflate(layoutInflater) }

    /**
     * The order of this list is the display order. Every SKU here must appear in the available
     * subscriptions, or the non-null assertion in populateSubscriptions throws.
     */
    abstract fun getSubscriptionSkus(): List<String>

    abstract fun getFeatures(): List<FeatureViewModel>

    /**
     * Called once in onCreate and again on every subscribe click, so the same instance is only
     * used if the subclass returns one.
     */
    abstract fun getBillingClient(): BillingSubscriber

    /**
     * The EditText is wrapped in a FrameLayout so its grid_6 margins take effect. The dialog
     * closes after either button.
     */
    fun showRedeemCodeDialog() {
        val alertDialog = AlertDialog.Builder(this)
        alertDialog.setTitle(R.string.activity_subscription_dialog_enter_redeem_code_title)

        val input = EditText(this)
        val margin = input.context.resources.getDimensionPixelSize(R.dimen.grid_6)
        val lp = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        lp.setMargins(margin, margin, margin, margin)
        input.layoutParams = lp
        input.inputType = InputType.TYPE_CLASS_TEXT

        val container = FrameLayout(this)
        container.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        container.addView(input)
        alertDialog.setView(container)

        alertDialog.setPositiveButton(
            R.string.activity_subscription_dialog_bnt_redeem
        ) { _, _ ->
            try {
                // The typed text is appended to the query as entered. A missing handler for the
                // view intent is logged and otherwise ignored.
                val uri = Uri.parse("https://play.google.com/redeem?code=" + input.text)
                startActivity(Intent(Intent.ACTION_VIEW, uri))
            } catch (e: ActivityNotFoundException) {
                Logger2.w(e, "Unable to find Play store installed on the device")
            }
        }

        alertDialog.setNegativeButton(android.R.string.cancel) { dialog, _ -> dialog.cancel() }

        alertDialog.show()
    }

    /**
     * Integer percent saved versus the priciest per-day offer. Example: 3.00 for 30 days is 0.1
     * per day, and 24.00 for 365 days is 0.0657534247. 100 × 0.0657534247 / 0.1 keeps scale 10 as
     * 65.7534247, toInt truncates it to 65, so the text gets 35.
     */
    private fun getDiscountText(
        subscription: SubscriptionDetails,
        worstPriceSubscription: SubscriptionDetails
    ): String =
        getString(
            R.string.activity_subscription_discount, 100 - (((BigDecimal.valueOf(100) *
                    subscription.getNormalizedPrice())
                .divide(worstPriceSubscription.getNormalizedPrice(), RoundingMode.HALF_EVEN))
                .toInt())
        )

    /**
     * Per-day price times 30, so 24.00 for 365 days shows about 1.97 plus the fixed "/month"
     * suffix.
     */
    private fun getMonthlyPriceText(subscription: SubscriptionDetails) =
        PriceFormatter.formatPrice(
            subscription.getNormalizedPrice()
                .multiply(BigDecimal("30")), subscription.getCurrency()
        ) + "/month"

    // private methods

    private fun purchaseSelectedSubscription() {
        // -1 means no offer is checked, and then nothing happens. The tag read next is the SKU
        // stored while the views were built.
        val checkedRadioButtonId = binding.subscriptionsGroup.selectedId
        if (checkedRadioButtonId != -1) {
            val button = binding.subscriptionsGroup.findViewById<View>(checkedRadioButtonId)
            val sku = button.getTag() as String
            val client = getBillingClient()
            client.subscribe(this, sku, null)

        }
    }

    // price per day of the subscription period
    private fun SubscriptionDetails.getNormalizedPrice(): BigDecimal =
        getPrice().divide(BigDecimal.valueOf(getPeriod().getDays().toLong()), 10, RoundingMode.HALF_UP)

    /**
     * Clears the group first, so calling again replaces rather than appends. Title and subtitle
     * are string resource ids, and each row gets a grid_4 bottom gap.
     */
    private fun populateFeatures(features: List<FeatureViewModel>) {
        binding.featuresGroup.removeAllViews()
        val context = binding.featuresGroup.context
        val grid4 = context.resources.getDimensionPixelSize(R.dimen.grid_4)
        for (feature in features) {
            val featureView = FeatureView(context)
            val lp =
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            lp.setMargins(0, 0, 0, grid4)
            featureView.layoutParams = lp
            featureView.title = context.getString(feature.title)
            featureView.description = context.getString(feature.subtitle)
            binding.featuresGroup.addView(featureView)
        }
    }

    /**
     * Rebuilds the offer list from scratch in SKU order. It is called on each state emission with
     * non-empty subscriptions.
     */
    private fun populateSubscriptions(
        availableSubscriptions: List<SubscriptionDetails>,
        purchases: List<String>
    ) {
        // sort subscriptions by sku order
        val sortedSubscriptions = ArrayList<SubscriptionDetails>()
        for (sku in getSubscriptionSkus()) {
            val subscription = availableSubscriptions.firstOrNull { it.getSku() == sku }
            sortedSubscriptions.add(subscription!!)
        }

        binding.subscriptionsGroup.removeAllViews()
        var selectedId = 0
        if (sortedSubscriptions.isNotEmpty()) {
            // The offer with the highest per-day price is the reference for discounts and is shown
            // without discount or monthly text.
            val recommendedSubscription = sortedSubscriptions.maxByOrNull {
                it.getNormalizedPrice()
            }
                ?: throw IllegalArgumentException("There has to be worst price subscription")
            // Its price is the divisor in getDiscountText, so it must be positive. Kotlin's assert
            // only checks when JVM assertions are enabled.
            assert(recommendedSubscription.getPrice().compareTo(BigDecimal.ZERO) == 1) { "Worst price subscription has to have price greater than 0." }

            val context = binding.subscriptionsGroup.context
            for (subscription in sortedSubscriptions) {
                val subscriptionView = SubscriptionView(context)
                // Generated ids are non-zero, which lets 0 in selectedId mean that no default
                // offer was found.
                subscriptionView.id = ViewCompat.generateViewId()
                val lp =
                    ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                subscriptionView.layoutParams = lp
                subscriptionView.title =
                    context.getString(subscription.getPeriod().getTitleRes())
                subscriptionView.period =
                    context.getString(subscription.getPeriod().getDescriptionRes())
                subscriptionView.tag = subscription.getSku()
                // Uses SubscriptionDetails equality, so an offer equal to the reference is also
                // treated as the reference.
                if (subscription != recommendedSubscription) {
                    subscriptionView.discount =
                        getDiscountText(subscription, recommendedSubscription)
                    subscriptionView.relativePrice = getMonthlyPriceText(subscription)
                } else {
                    subscriptionView.discount = ""
                    subscriptionView.relativePrice = ""
                }
                subscriptionView.totalPrice = subscription.getFormattedPrice()

                // add a free trial information
                val freeTrial = subscription.getTrial()
                // The trial text is set only when a trial exists. Each view is new, so no stale
                // trial remains.
                if (freeTrial != null) {
                    val trial = context.getString(freeTrial.getTextRes())
                    subscriptionView.trial = trial
                }

                // mark the subscription as active if it is already in the purchase list
                val purchase = purchases.firstOrNull { it == subscription.getSku() }
                // An offer is marked active when its SKU is among the purchased ids.
                subscriptionView.active = purchase != null

                if (subscription.isDefault()) {
                    // If several offers are default, the last one wins.
                    selectedId = subscriptionView.id
                }

                // The purchased ids carry no renewal state.
                subscriptionView.autoRenewing = false

                binding.subscriptionsGroup.addView(subscriptionView)

            }

            if (selectedId != 0) {
                binding.subscriptionsGroup.selectedId = selectedId
            }
        }

        // Reads the latest purchases from the view model, not the list passed in. Subscribe is
        // enabled unless the chosen SKU is already purchased.
        binding.subscriptionsGroup.onItemSelected = { view, _ ->
            val purchaseSkuIds =
                viewModel.getState().value?.getPurchases().orEmpty()
            val selectedSkuId = view.tag
            binding.btnSubscribe.isEnabled =
                purchaseSkuIds.isEmpty() || !purchaseSkuIds.contains(
                    selectedSkuId
                )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Turns the SUBSCRIPTIONS_LINK placeholder into a link that opens the Play account
        // subscriptions page.
        PlaceholderLinks.INSTANCE.setLinkedText(
            binding.changeText,
            R.string.activity_subscription_automatic_renew,
            mapOf("SUBSCRIPTIONS_LINK" to getString(R.string.activity_subscription_automatic_renew_link_text)),
            {
                val i = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/account/subscriptions")
                )
                startActivity(i)
            }
        )


        // Fetched once here and captured by the factory lambda that builds the view model.
        val subscriptionsBillingClient = getBillingClient()
        // initialize the subscription activity model
        @Suppress("UNCHECKED_CAST")
        viewModel = ViewModelHelper.create(
            this,
            SubscriptionViewModel::class.java
        ) {
            SubscriptionViewModel(
                subscriptionsBillingClient,
                getSubscriptionSkus()
            )
        }
        // Empty offer lists are skipped because populateSubscriptions would fail on the first SKU
        // it cannot find.
        viewModel.getState().observe(
            this
        ) { subscriptionActivityVm ->
            if (subscriptionActivityVm.getAvailableSubscriptions().isNotEmpty()) {
                populateSubscriptions(
                    availableSubscriptions = subscriptionActivityVm.getAvailableSubscriptions(),
                    purchases = subscriptionActivityVm.getPurchases(),
                )
            }
        }
        // Shows either the spinner or the content, never both.
        viewModel.getLoading().observe(this) { isLoading ->
            binding.loadingIndicator.visibility = if (isLoading) View.VISIBLE else View.GONE
            binding.content.visibility = if (!isLoading) View.VISIBLE else View.GONE
        }
        // Each result stays on screen until it is dismissed or replaced by a newer snackbar.
        viewModel.getPurchaseResult().observe(
            this
        ) { purchaseResult: BillingOperationResult ->
            Snackbar.make(
                binding.root,
                purchaseResult.format(this),
                Snackbar.LENGTH_INDEFINITE
            )
                .show()
        }
        binding.btnSubscribe.setOnClickListener { purchaseSelectedSubscription() }
        populateFeatures(getFeatures())
        // Logs a message naming LifecycleObserver at wtf level on every creation.
        Logger2.wtf(
            "Billing client is not " + androidx.lifecycle.LifecycleObserver::class.java.name
        )
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        // Adds the redeem-code item handled in onOptionsItemSelected.
        menuInflater.inflate(R.menu.activity_subscription_abstract, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when {
            // The redeem item opens the code dialog and consumes the event. Any other item goes to
            // the superclass.
            item.itemId == R.id.activity_subscription_abstract_redeem_code -> {
                showRedeemCodeDialog()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

}
