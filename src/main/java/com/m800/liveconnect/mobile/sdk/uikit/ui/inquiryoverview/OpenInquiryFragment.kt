/*
 * Shows the pending (open) inquiries in a scrolling list inside a tab. The activity-scoped
 * InquiryOverviewViewModel is fetched in onCreate, which also starts the first reload; list, swipe
 * and observers are wired once the view exists, and the adapter is released with the view. Loads
 * go through fetchInquiry with the PENDING status, and results come back through openInquiries,
 * which this fragment filters by a permission check before showing them. The
 * openInquiriesRefreshing flag drives the swipe spinner: refreshInquiries sets it and each list
 * emission clears it.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquiryoverview

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentInquiryOverviewTabBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail.InquiryData
import com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail.InquiryDetailFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail.InquiryDetailPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LoadMoreScrollListener
import com.m800.liveconnect.mobile.sdk.uikit.utils.FeaturePermissionHelper
import com.m800.liveconnect.mobile.sdk.uikit.utils.viewbindingdelegate.viewBindingFragmentWithCallbacks
import com.m800.liveconnect.mobile.sdk.uikit.utils.viewbindingdelegate.internal.emptyVbCallback
import com.m800.sdk.core.room.LiveConnectInquiryStatus

internal class OpenInquiryFragment : LiveConnectBaseFragment(R.layout.lc_fragment_inquiry_overview_tab) {
    /**
     * Bound from requireView, so it may only be used between onViewCreated and onDestroyView.
     */
    private val mBinding: LcFragmentInquiryOverviewTabBinding by viewBindingFragmentWithCallbacks(
        { fragment: Fragment -> LcFragmentInquiryOverviewTabBinding.bind(fragment.requireView()) },
        emptyVbCallback()
    )

    private lateinit var mAdapter: InquiryAdapter

    /**
     * Taken from the activity's ViewModelProvider, so any other fragment of the same activity
     * using that owner gets this same instance and its data.
     */
    private lateinit var mViewModel: InquiryOverviewViewModel

    override fun getPage(): Page? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        activity?.let {
            mViewModel = ViewModelProvider(it).get(InquiryOverviewViewModel::class.java)
            // Runs before the view exists; the observer registered later in initOpenInquiry still
            // receives the latest list the LiveData holds.
            refreshInquiries()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListSwipeRefresh()
        initOpenInquiry()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // mAdapter is rebuilt in each onViewCreated, so every view instance releases the adapter
        // it created.
        mAdapter.release()
    }

    private fun initOpenInquiry() {
        mAdapter = InquiryAdapter(
            resourceId = R.layout.lc_inquiry_open_item,
            clickCallback = { _, inquiryData ->
                LiveConnectUIManager.navigator.presentPage(
                    Page.INQUIRY_DETAIL,
                    InquiryDetailPageArgs(
                        inquiryData = inquiryData,
                        inquiryStatus = LiveConnectInquiryStatus.PENDING,
                        mode = InquiryDetailFragment.Mode.DETAIL
                    )
                )
            },
            timerFinishCallback = {
                mViewModel.removeSpecificInquiry(it.inquiryId, LiveConnectInquiryStatus.PENDING)
            }
        )

        mBinding.rvInquiryList.let {
            it.adapter = mAdapter
            it.layoutManager = LinearLayoutManager(context)
            mBinding.rvInquiryList.setHasFixedSize(true)
            it.addOnScrollListener(object : LoadMoreScrollListener() {
                override fun loadMore() {
                    // Calls without the reload flag that refreshInquiries passes.
                    mViewModel.fetchInquiry(LiveConnectInquiryStatus.PENDING)
                }
            })
        }

        mViewModel.apply {
            openInquiries.observe(
                viewLifecycleOwner,
                {
                    // A null helper makes this false, because null is not a Pass result.
                    val canOperationBanPermission = mFeaturePermissionHelper?.checkInquiryOverViewPermission() is FeaturePermissionHelper.Pass
                    // The empty view stays visible when there is no data or the permission is missing
                    mBinding.layoutNoData.visibility =
                        if (!it.isNullOrEmpty() && canOperationBanPermission) View.GONE else View.VISIBLE
                    // On a reload, the adapter is cleared before the new list is submitted.
                    if (isReload) {
                        mAdapter.submitList(null)
                    }
                    // Without permission, the received list is discarded and the empty view shows
                    // a denial text instead of the no-data one.
                    if (!canOperationBanPermission) {
                        mBinding.tvNoData.setText(R.string.lc_permission_denied)
                        mAdapter.submitList(null)
                    } else {
                        mAdapter.submitList(it)
                    }
                    // Cleared on every emission, including the denied case, so the spinner always
                    // stops once a list arrives.
                    openInquiriesRefreshing.value = false
                }
            )
            openInquiriesRefreshing.observe(
                viewLifecycleOwner,
                { mBinding.swipeRefresh.isRefreshing = it }
            )
        }
    }

    private fun initListSwipeRefresh() {
        mBinding.swipeRefresh.setOnRefreshListener { refreshInquiries() }
    }

    private fun refreshInquiries() {
        // Set before fetching so the spinner stays on until the openInquiries observer resets the
        // flag.
        mViewModel.openInquiriesRefreshing.value = true
        mViewModel.fetchInquiry(LiveConnectInquiryStatus.PENDING, true)
    }
}
