/*
 * Shows a visitor's journeys on a profile screen. The page arguments from the base fragment are
 * cast to the journey-args type. An empty journey list reveals a placeholder. Otherwise the
 * journeys are grouped by JourneyUtils and handed, with the omni type, to a
 * VisitorJourneyGroupAdapter shown as a vertical list.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentVisitorJourneyBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.LiveConnectVisitorJourneyPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.utils.viewbindingdelegate.viewBindingFragment

class LiveConnectVisitorJourneyFragment : LiveConnectBaseFragment(R.layout.lc_fragment_visitor_journey) {

    override fun getPage(): Page = Page.VISITOR_JOURNEY

    private lateinit var mVisitorJourneyPageArgs: LiveConnectVisitorJourneyPageArgs

    private val mBinding: LcFragmentVisitorJourneyBinding by viewBindingFragment(
        LcFragmentVisitorJourneyBinding::bind
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar(getString(R.string.lc_profile_text_visitorJourney))
        // The cast throws if this page was opened with any other args type, or with none, so the
        // page must always receive LiveConnectVisitorJourneyPageArgs.
        mVisitorJourneyPageArgs = pageArgs as LiveConnectVisitorJourneyPageArgs
        // Nothing is set up while the fragment has no activity. The activity also serves as the
        // context for the layout manager.
        this.activity?.let { ctx ->
            if (mVisitorJourneyPageArgs.journeys.isEmpty()) {
                mBinding.llNoVisitorJourney.visibility = View.VISIBLE
            } else {
                val adapter = VisitorJourneyGroupAdapter()
                adapter.groupedJourneys = JourneyUtils.genGroupedList(mVisitorJourneyPageArgs.journeys)
                adapter.omniType = mVisitorJourneyPageArgs.omniType
                mBinding.rvVisitorJourney.layoutManager = LinearLayoutManager(ctx)
                mBinding.rvVisitorJourney.setHasFixedSize(true)
                mBinding.rvVisitorJourney.adapter = adapter
            }
        }
    }
}
