/*
 * Hosts a multi-step wizard in one activity. A view model holds the current step with its argument
 * bundle, a back stack of earlier steps and two flags for the Previous and Next buttons. Activity
 * observers turn each change into either a fragment replacement in the content container or a
 * button visibility change. Next hands the displayed fragment to the view model, Previous pops the
 * back stack, and Done calls finishWizard. Subclasses supply the first step and the finishing
 * action.
 */
package net.garvotec.android.commons.uilib.wizard

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.binding2.ActivityWizardBinding
import app.log.LiveDataUtils
import app.util.ViewUtils
import java.util.Stack
import net.garvotec.android.commons.themes.activity.ThemeSupportingActivity
import uilib.R
import viewmodel.create

/**
 * Wizard activity that allows to put any number of wizard steps into a single activity.
 */
abstract class AbstractWizardActivity : ThemeSupportingActivity(showHomeAsUp = true) {

    companion object {}

    /**
     * Called each time when the wizard is finished.
     */
    abstract fun finishWizard()

    /**
     * This is a wizard step that is start of this wizard.
     */
    abstract fun createInitialStep(): WizardStep

    internal class WizardViewModel(initialStep: WizardStep) : ViewModel() {

        /**
         * Earlier steps with their arguments; goBack pops from here, and the stack size that
         * remains decides whether Previous stays visible.
         */
        val backStack: Stack<Pair<WizardStep, Bundle>> = Stack()

        val currentStep: MutableLiveData<Pair<WizardStep, Bundle>> =
            MutableLiveData(Pair(initialStep, Bundle()))
        /**
         * Previous starts hidden and Next starts visible, which matches being on the first step
         * with an empty back stack.
         */
        val prevEnabled: MutableLiveData<Boolean> = MutableLiveData(false)
        val nextEnabled: MutableLiveData<Boolean> = MutableLiveData(true)

        fun onStepFinished(currentFragment: AbstractWizardFragment) {
            if (currentFragment.validate()) {
                // moving forward from the current step is not supported
                throw UnsupportedOperationException()
            }
        }

        /**
         * Restores the popped step by setting currentStep, which makes the activity swap the
         * fragment. For example, with two entries one pop leaves one entry, so Previous stays
         * visible; a second pop empties the stack and hides Previous.
         */
        fun goBack() {
            nextEnabled.value = true
            val previousStep =
                backStack.pop()
            prevEnabled.value =
                !backStack.isEmpty()
            this.currentStep.value =
                Pair(previousStep.first, previousStep.second)
        }

    }

    internal lateinit var viewModel: WizardViewModel

    /**
     * Reads whichever fragment the last currentStep transaction placed in the content container.
     */
    private val currentFragment: AbstractWizardFragment
        get() {
            val fragment =
                supportFragmentManager.findFragmentById(R.id.activityWizardContent)
            requireNotNull(fragment) { "Internal error" }
            return fragment as AbstractWizardFragment
        }

    private fun submitCurrentStep() {
        viewModel.onStepFinished(currentFragment)
    }

    private lateinit var binding: ActivityWizardBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWizardBinding.inflate(layoutInflater)

        setContentView(binding.root)

        // The factory lambda builds the view model around the step returned by
        // createInitialStep().
        viewModel = create(
            this,
            WizardViewModel::class.java
        ) { WizardViewModel(createInitialStep()) }
        LiveDataUtils.observeNonNull(viewModel.currentStep, this) { (step, arguments): Pair<WizardStep, Bundle> ->
            supportFragmentManager.beginTransaction()
                .replace(R.id.activityWizardContent, step.createFragment(arguments))
                .commit()
        }
        LiveDataUtils.observeNonNull(viewModel.prevEnabled, this) { isEnabled: Boolean ->
            ViewUtils.setVisible(
                binding.activityWizardBtnPrev,
                isEnabled
            )
        }
        LiveDataUtils.observeNonNull(viewModel.nextEnabled, this) { isEnabled: Boolean ->
            ViewUtils.setVisible(
                binding.activityWizardBtnNext,
                isEnabled
            )
        }

        binding.activityWizardBtnNext.setOnClickListener { submitCurrentStep() }
        binding.activityWizardBtnPrev.setOnClickListener { viewModel.goBack() }
        binding.activityWizardBtnDone.setOnClickListener { finishWizard() }
    }
}
