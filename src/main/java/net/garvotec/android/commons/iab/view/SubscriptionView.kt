/*
 * Selectable subscription card that acts as one item of a GenericRadioButtonsGroup. Its string and
 * flag properties write straight into child views, switching tags and spacers between visible and
 * gone. Checking goes through the inner radio button: a click on the card checks it, and the
 * radio's listener calls notifyCheckedChanged. That method reports the card's id to the stored
 * group listener, but only when the card becomes checked. The first init block fills the text
 * fields from XML attributes, and the second wires up the click handler.
 */
package net.garvotec.android.commons.iab.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.RadioGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding2.ViewSubscriptionBinding
import java.text.DateFormat
import net.garvotec.android.commons.uilib.view.GenericRadioButtonsGroup
import ui.res.BannerResources
import ui.res.StringResources

class SubscriptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), GenericRadioButtonsGroup.CheckableItem {

    private var checked: Boolean = false
    private val binding = ViewSubscriptionBinding.inflate(LayoutInflater.from(context), this)
    private var checkedChangedListener: RadioGroup.OnCheckedChangeListener? = null

    /**
     * An empty discount hides the savings tag, so clearing it removes the tag from the layout
     * instead of leaving a blank label.
     */
    var discount: String = ""
        set(value) {
            binding.tagYouSave.apply {
                text = value
                visibility = if (value.isNotEmpty()) View.VISIBLE else View.GONE
            }
            field = value
        }
    var title: String = ""
        set(value) {
            binding.subscriptionName.text = value
            field = value
        }
    var period: String = ""
        set(value) {
            binding.billingPeriod.text = value
            field = value
        }
    var totalPrice: String = ""
        set(value) {
            binding.totalPrice.text = value
            field = value
        }
    /**
     * A non-empty trial shows the trial tag with a spacer on each side; an empty one hides all
     * three.
     */
    var trial: String = ""
        set(value) {

            binding.space.visibility = if (value.isNotEmpty()) View.VISIBLE else View.GONE
            binding.tagTrial.apply {
                text = value
                visibility = if (value.isNotEmpty()) View.VISIBLE else View.GONE
            }
            binding.space2.visibility = if (value.isNotEmpty()) View.VISIBLE else View.GONE

            field = value
        }
    var relativePrice: String = ""
        set(value) {
            binding.relativePrice.text = value
            field = value
        }

    /**
     * The trial setter also sets space2, so whichever setter runs last decides it. For example,
     * setting trial to "7 days" and then active to false hides that spacer again.
     */
    var active: Boolean = false
        set(value) {
            binding.tagSubscribed.visibility = if(value) View.VISIBLE else View.GONE
            binding.space2.visibility = if(value) View.VISIBLE else View.GONE
            field = value
        }

    var autoRenewing: Boolean = false
        set(value) {
            binding.autoRenewing.visibility = if (value) View.VISIBLE else View.GONE
            binding.space4.visibility = if (value) View.VISIBLE else View.GONE
            field = value
        }

    /**
     * The date text is formatted even for 0, but the label and space3 are shown only for positive
     * values, so 0 shows no next charge. DateFormat.format reads the Long as epoch milliseconds.
     */
    var nextChargeTime: Long = 0
        set(value) {
            binding.nextCharge.apply {
                text = context.getString(
                        StringResources.activity_subscription_next_charge_time,
                        DateFormat.getDateTimeInstance().format(value)
                )
                visibility = if (value > 0) View.VISIBLE else View.GONE
            }
            binding.space3.visibility = if(value > 0) View.VISIBLE else View.GONE
            field = value
        }

    companion object {
        @JvmStatic
        fun onCheckedChange(view: SubscriptionView, compoundButton: CompoundButton?, isChecked: Boolean) {
            notifyCheckedChanged(view, compoundButton, isChecked)
        }

        @JvmStatic
        fun checkOnClick(subscriptionView: SubscriptionView, v: View) {
            // Checking the radio fires its change listener, if one was installed through
            // setCheckedChangedListener, and that leads to notifyCheckedChanged.
            subscriptionView.binding.radioButton.isChecked = true
        }

        @JvmStatic
        fun notifyCheckedChanged(
            subscriptionView: SubscriptionView,
            compoundButton: CompoundButton?,
            isChecked: Boolean
        ) {
            // Only checks are reported, never unchecks. The group receives null plus this card's
            // view id, so the listener tells cards apart by id alone.
            if (isChecked) {
                subscriptionView.getCheckedChangedListener()?.onCheckedChanged(null, subscriptionView.id)
            }
        }
    }

    init {
        context.theme.obtainStyledAttributes(attrs, BannerResources.SubscriptionView, 0, 0).apply {

            try {
                discount = getString(BannerResources.SubscriptionView_svDiscount) ?: ""
                title = getString(BannerResources.SubscriptionView_svTitle) ?: ""
                period = getString(BannerResources.SubscriptionView_svPeriod) ?: ""
                totalPrice = getString(BannerResources.SubscriptionView_svPrice) ?: ""
                trial = getString(BannerResources.SubscriptionView_svTrial) ?: ""
                relativePrice = getString(BannerResources.SubscriptionView_svRelativePrice) ?: ""
            } finally {
                recycle()
            }
        }

    }

    /**
     * Runs after the attribute block, so a click on any part of the card selects it.
     */
    init {
        setOnClickListener { v -> checkOnClick(this@SubscriptionView, v) }

    }

    fun getChecked(): Boolean = binding.radioButton.isChecked
    fun getCheckedChangedListener(): RadioGroup.OnCheckedChangeListener? = checkedChangedListener
    /**
     * When the state actually changes, setting the radio here also fires the installed radio
     * listener, so setChecked(true) notifies the group just as a user click would.
     */
    override fun setChecked(checked: Boolean) {
        binding.radioButton.isChecked = checked
        this.checked = checked
    }

    /**
     * The radio is hooked to the companion path, not to the given listener directly; that path
     * reads the stored listener through the getter on each change.
     */
    override fun setCheckedChangedListener(checkedChangedListener: RadioGroup.OnCheckedChangeListener) {
        binding.radioButton.setOnCheckedChangeListener({ compoundButton, isChecked ->
            net.garvotec.android.commons.iab.view.SubscriptionView.onCheckedChange(
                this,
                compoundButton,
                isChecked
            )
        })
        this.checkedChangedListener = checkedChangedListener
    }

}
