/*
 * Shows a visitor's journey list on a profile tab, reading data from a VisitorProfileViewModel
 * scoped to the host activity, so other screens in that activity share the same instance. Once the
 * activity exists, the fragment observes the profile. On each emission it either shows an
 * empty-state layout or rebuilds the list with a new grouped adapter.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcVisitorProfileTabJourneyBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.VisitorProfileViewModel
import com.m800.liveconnect.mobile.sdk.uikit.utils.viewbindingdelegate.viewBindingFragmentWithCallbacks
import com.m800.liveconnect.mobile.sdk.uikit.utils.viewbindingdelegate.internal.emptyVbCallback

class VisitorJourneyTabFragment :
    LiveConnectBaseFragment(R.layout.lc_visitor_profile_tab_journey) {

    /**
     * Set only in onActivityCreated when an activity is attached, so reading it earlier throws.
     */
    private lateinit var mViewModel: VisitorProfileViewModel

    /**
     * Binds through requireView, so it can only be read while the fragment's view exists.
     */
    private val mBinding: LcVisitorProfileTabJourneyBinding by viewBindingFragmentWithCallbacks(
        { fragment: Fragment -> LcVisitorProfileTabJourneyBinding.bind(fragment.requireView()) },
        emptyVbCallback()
    )

    override fun getPage(): Page? = null

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activity?.let { fragmentActivity ->
            mViewModel =
                ViewModelProvider(fragmentActivity).get(VisitorProfileViewModel::class.java)
            // Tied to viewLifecycleOwner, so updates stop when the view is destroyed. A null
            // profile leaves both views as they were.
            mViewModel.profile.observe(viewLifecycleOwner, Observer { profile ->
                profile?.let {
                    val journeys = it.visitorJourneys
                    // Null and empty lists both show the empty-state layout and hide the list.
                    if (journeys.isNullOrEmpty()) {
                        mBinding.llNoVisitorJourney.visibility = View.VISIBLE
                        mBinding.rvVisitorJourney.visibility = View.GONE
                    } else {
                        mBinding.llNoVisitorJourney.visibility = View.GONE
                        mBinding.rvVisitorJourney.visibility = View.VISIBLE
                        // Each emission builds a new adapter that replaces the previous one.
                        val adapter = VisitorJourneyGroupAdapter()
                        adapter.groupedJourneys = JourneyUtils.genGroupedList(journeys)
                        // Read once here, so later inquiry changes only reach the list with the
                        // next profile emission.
                        adapter.omniType = mViewModel.inquiry.value?.omniType
                        mBinding.rvVisitorJourney.layoutManager = LinearLayoutManager(fragmentActivity)
                        mBinding.rvVisitorJourney.setHasFixedSize(true)
                        mBinding.rvVisitorJourney.adapter = adapter
                    }
                }
            })
        }
    }

    override fun onResume() {
        super.onResume()
        // Ensure the root view has requested a layout.
        mBinding.root.requestLayout()
    }

}
