/*
 * Shows the list of background-work tips that apply to this device. onViewCreated takes the tips
 * from DefaultTipSource, keeps those whose isRelevant check passes, puts them in a TipsAdapter and
 * logs a shown event. onStart then rebinds the rows each time the fragment starts again. The
 * binding lives only between onCreateView and onDestroyView, and the binding getter throws outside
 * that window.
 */
package net.garvotec.android.commons.backgroundservicesupport

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics.Analytics
import app.servicerestart.ServiceRestartEvents
import app.tips.DefaultTipSource
import app.tips.TipSource
import androidx.fragment.app.Fragment
import adapter.TipsAdapter
import tips.BackgroundWorkTipsBinding

/**
 * Fragment that shows tips about how to enable background work to the user.
 */
class BackgroundWorkTipsFragment : Fragment(R.layout.fragment_background_work_tips) {

    private var _binding: BackgroundWorkTipsBinding? = null

    companion object {

        fun create(): BackgroundWorkTipsFragment {
            return BackgroundWorkTipsFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = BackgroundWorkTipsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference keeps the binding from holding a destroyed view; any later
        // binding access throws until onCreateView runs again.
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // onStart comes after onViewCreated, so the adapter is already set here. This only rebinds
        // the existing rows and does not filter the tips again. A missing adapter throws rather
        // than silently skipping the refresh.
        binding.recyclerView.adapter?.notifyDataSetChanged()
                ?: throw IllegalArgumentException("Internal error, adapter is not set")
    }

    /**
     * Returns non null binding. Valid only when fragment is in onCreateView-onDestroyView LifeCycle.
     * @throws IllegalArgumentException when used illegaly
     */
    val binding: BackgroundWorkTipsBinding
        get() {
            return _binding ?: throw IllegalArgumentException("Internal error. Should never happen.")
        }

    val tipsProvider: TipSource = DefaultTipSource()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // Irrelevant tips are filtered out once, when the view is created, using the current
            // context.
            recyclerView.adapter = TipsAdapter(requireActivity(), tipsProvider.getTips().filter { it.isRelevant(requireContext()) })
            Analytics.trackEvent(ServiceRestartEvents.shownEvent(Analytics.INSTANCE))
        }
    }

}
