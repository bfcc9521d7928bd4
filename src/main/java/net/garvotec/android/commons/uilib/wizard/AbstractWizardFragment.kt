package net.garvotec.android.commons.uilib.wizard

import androidx.fragment.app.Fragment

/**
 * Fragment of a wizard step.
 */
abstract class AbstractWizardFragment : Fragment() {

    /**
     * Checks the step's input; the wizard asks this when the user taps Next.
     */
    abstract fun validate(): Boolean
}
