package net.garvotec.android.commons.uilib.wizard

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * One step of a wizard: makes the fragment that shows the step.
 */
interface WizardStep {

    /**
     * Creates the step's fragment with the [arguments] the step is shown with.
     */
    fun createFragment(arguments: Bundle): Fragment
}
