/*
 * An activity without an action bar that hosts SavingWidgetConfigurationDialog and ends itself
 * without animation when the dialog reports a close. It shows the dialog only when
 * ConsentManager.isConsentRequired returns true, otherwise it finishes at once; the ad unit id
 * comes from a required intent extra.
 */
package net.garvotec.android.commons.ads.widgetsaved

import android.os.Bundle
import app.ads.ConsentManager
import app.log.IntentExtras
import net.garvotec.android.commons.i18n.localehelper.LocaleAwareCompatActivity

class SavingWidgetInfoActivity : LocaleAwareCompatActivity(), SavingWidgetConfigurationDialog.CloseListener {

    companion object {

        private const val EXTRA_AD_UNIT_ID = "SavingWidgetInfoActivity.extra.AD_UNIT_ID"
    }

    override fun onClose() {
        finish()
        // Passing zero for both resources turns off the exit transition animation.
        overridePendingTransition(0, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()

        if(ConsentManager.Companion.isConsentRequired(this)) {
            SavingWidgetConfigurationDialog.Factory.create(IntentExtras.getRequiredStringExtra(intent, EXTRA_AD_UNIT_ID)).show(supportFragmentManager, "SavingWidgetConfigurationDialog")
        } else {
            finish()
        }
    }


}
