/*
 * Shows the missed-inquiry tab: a list of missed inquiries taken from an InquiryOverviewViewModel,
 * with swipe-to-refresh, load-more on scroll and a horizontal filter bar. onCreate gets the view
 * model and starts a reload, onViewCreated builds the filter bar, and onActivityCreated wires the
 * refresh listener and the list observers, so mViewModel must be set before those later callbacks
 * touch it. The missed-list observer replaces the adapter contents, shows the empty or
 * permission-denied message, and clears the refreshing flag that drives the swipe spinner. Picking
 * a different filter sets the view model's voice-mail flag and asks for a fresh fetch of missed
 * inquiries.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquiryoverview

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentInquiryOverviewTabBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail.InquiryDetailFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail.InquiryDetailPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LoadMoreScrollListener
import com.m800.liveconnect.mobile.sdk.uikit.utils.FeaturePermissionHelper
import com.m800.liveconnect.mobile.sdk.uikit.utils.viewbindingdelegate.viewBindingFragmentWithCallbacks
import com.m800.liveconnect.mobile.sdk.uikit.utils.viewbindingdelegate.internal.emptyVbCallback
import com.m800.sdk.core.room.LiveConnectInquiryStatus

class MissedInquiryFragment : LiveConnectBaseFragment(R.layout.lc_fragment_inquiry_overview_tab) {

    private val mBinding: LcFragmentInquiryOverviewTabBinding by
        viewBindingFragmentWithCallbacks(
            { fragment: Fragment -> LcFragmentInquiryOverviewTabBinding.bind(fragment.requireView()) },
            emptyVbCallback()
        )

    private lateinit var mViewModel: InquiryOverviewViewModel

    /**
     * The current filter starts at ALL and is compared against each tap so that pressing the
     * already-selected button does nothing.
     */
    private var filterType: MissedInquiryType? = MissedInquiryType.ALL

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let {
            // The provider is scoped to the activity, so fragments hosted by the same activity get
            // the same view model instance and its shared list and flag data.
            mViewModel =
                ViewModelProvider(requireActivity())[InquiryOverviewViewModel::class.java]
            // Turns on the refreshing flag and requests a reload as soon as the fragment is
            // created, before any view exists.
            refreshInquiries()
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        setFilter()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Both steps use the binding and viewLifecycleOwner, so they run here, after the view has
        // been created.
        activity?.let {
            initListSwipeRefresh()
            initMissedInquiry()
        }
    }

    private fun initMissedInquiry() {
        mBinding.tvNoData.text = getString(R.string.lc_inquriy_overview_missedinquiry_empty)
        val context = mBinding.root.context
        val mMissedInquiryAdapter =
            InquiryAdapter(
                R.layout.lc_inquiry_missing_item,
                { _, agentInquiry ->
                    LiveConnectUIManager.navigator.presentPage(
                        Page.INQUIRY_DETAIL,
                        InquiryDetailPageArgs(
                            agentInquiry,
                            LiveConnectInquiryStatus.MISSED,
                            InquiryDetailFragment.Mode.DETAIL
                        )
                    )
                }
            ).apply {
                mBinding.rvInquiryList.adapter = this
            }
        mBinding.rvInquiryList.layoutManager = LinearLayoutManager(context)
        mBinding.rvInquiryList.setHasFixedSize(true)
        // Load-more calls fetchInquiry without the true argument that refreshInquiries and the
        // filter bar pass.
        mBinding.rvInquiryList.addOnScrollListener(object : LoadMoreScrollListener() {
            override fun loadMore() {
                mViewModel.fetchInquiry(LiveConnectInquiryStatus.MISSED)
            }
        })

        mViewModel.getMissedInquiries()
            .observe(
                viewLifecycleOwner,
                Observer { list ->
                    val isPermissionGranted =
                        (mFeaturePermissionHelper?.checkInquiryOverViewPermission() is FeaturePermissionHelper.Pass)
                    // The empty state shows when the list is null or empty, or when permission is
                    // denied, so a non-empty list with a denied check still shows it.
                    mBinding.layoutNoData.isVisible =
                        (list?.isNotEmpty() != true) || isPermissionGranted.not()
                    // On a reload the adapter is emptied first, before the new list is submitted.
                    if (mViewModel.isReload) {
                        mMissedInquiryAdapter.submitList(null)
                    }
                    // When permission is denied, the empty text becomes the denial message and the
                    // list stays empty whatever data arrived.
                    if (isPermissionGranted.not()) {
                        mBinding.tvNoData.setText(R.string.lc_permission_denied)
                        mMissedInquiryAdapter.submitList(null)
                    } else {
                        mMissedInquiryAdapter.submitList(list)
                    }
                    // Every emission, including a denied one, ends the spinner through the
                    // refreshing flag that is observed below.
                    mViewModel.getMissedInquiriesRefreshing().value = false
                }
            )
        mViewModel.getMissedInquiriesRefreshing().observe(
            viewLifecycleOwner,
            Observer { refreshing ->
                mBinding.swipeRefresh.isRefreshing = refreshing
            }
        )
    }

    private fun initListSwipeRefresh() {
        mBinding.swipeRefresh.setOnRefreshListener { refreshInquiries() }
    }

    private fun refreshInquiries() {
        // The flag is set before the fetch, so the spinner stays on until the missed-list observer
        // resets it.
        mViewModel.getMissedInquiriesRefreshing().value = true
        mViewModel.fetchInquiry(LiveConnectInquiryStatus.MISSED, true)
    }

    override fun getPage(): Page? = null

    private fun setFilter() {
        mBinding.rvTypeFilter.rvFilterButton.apply {
            isVisible = true
            layoutManager = LinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            setHasFixedSize(true)
            val filterAdapter =
                MissedInquiryFilterButtonAdapter { _, type ->
                    if (filterType != type) {
                        filterType = type
                        when (type) {
                            MissedInquiryType.ALL -> {
                                mViewModel.setMissedInquiryVoiceMailOnly(false)
                            }
                            MissedInquiryType.WITH_VOICE_MAIL_ONLY -> {
                                mViewModel.setMissedInquiryVoiceMailOnly(true)
                            }
                            else -> {}
                        }
                        // Each filter change reloads missed inquiries with the same true argument
                        // that refreshInquiries uses, but it does not set the refreshing flag
                        // first.
                        mViewModel.fetchInquiry(LiveConnectInquiryStatus.MISSED, true)
                    }
                }
            // set default tab focus for missed inquiry
            filterAdapter.setFocus(filterType)
            adapter = filterAdapter
        }
    }
}
