/*
 * Shows closed inquiries in a paged, pull-to-refresh list backed by an InquiryOverviewViewModel
 * shared at activity scope. onCreate obtains the view model and starts a reloading fetch, and
 * onViewCreated wires the swipe listener, adapter, load-more paging and two LiveData observers.
 * The archivedInquiries observer chooses between the list, the empty message and the
 * permission-denied message, then clears the refreshing flag. The second observer mirrors that
 * flag onto the swipe indicator. Tapping an item opens the detail page in CLOSED status and DETAIL
 * mode.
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
import com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail.InquiryDetailFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail.InquiryDetailPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Navigation
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LoadMoreScrollListener
import com.m800.liveconnect.mobile.sdk.uikit.utils.FeaturePermissionHelper
import com.m800.liveconnect.mobile.sdk.uikit.utils.viewbindingdelegate.viewBinding
import com.m800.sdk.core.room.LiveConnectInquiryStatus

class ArchivedInquiryFragment :
        LiveConnectBaseFragment(R.layout.lc_fragment_inquiry_overview_tab) {

    /**
     * Obtained from the activity's ViewModelProvider, so it outlives this fragment's view and
     * keeps its data across view recreation.
     */
    private lateinit var mViewModel: InquiryOverviewViewModel

    private val mBinding by viewBinding { fragment: Fragment ->
        LcFragmentInquiryOverviewTabBinding.bind(fragment.requireView())
    }

    override fun getPage(): Page? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let {
            mViewModel = ViewModelProvider(it).get(InquiryOverviewViewModel::class.java)
            // The fetch starts before the view exists, and its result is delivered once the
            // observer is attached in onViewCreated, because LiveData passes its latest value to
            // new observers.
            refreshInquiries()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListSwipeRefresh()
        initArchivedInquiry()
    }

    private fun initArchivedInquiry() {
        mBinding.tvNoData.text =
            getString(R.string.lc_inquriy_overview_closedinquiry_empty)
        // mViewModel is only set in onCreate when an activity is attached, so the list is only
        // wired once it has been set.
        if (!this::mViewModel.isInitialized) {
            return
        }
        val adapter =
            InquiryAdapter(R.layout.lc_inquiry_archived_item, { _, data ->
                (LiveConnectUIManager.getNavigator() as Navigation)
                    .presentPage(
                        Page.INQUIRY_DETAIL,
                        InquiryDetailPageArgs(
                            data,
                            LiveConnectInquiryStatus.CLOSED,
                            InquiryDetailFragment.Mode.DETAIL
                        )
                    )
            })
        mBinding.rvInquiryList.apply {
            this.adapter = adapter
            layoutManager = LinearLayoutManager(this@ArchivedInquiryFragment.context)
            setHasFixedSize(true)
            addOnScrollListener(object : LoadMoreScrollListener() {
                override fun loadMore() {
                    // Paging calls omit the second argument that refreshInquiries passes as true.
                    mViewModel.fetchInquiry(LiveConnectInquiryStatus.CLOSED)
                }
            })
        }
        mViewModel.archivedInquiries.observe(viewLifecycleOwner) {
            // Permission counts as granted only when the helper exists and returns Pass, so a null
            // helper is treated as denied.
            val permission = mFeaturePermissionHelper
                ?.checkInquiryOverViewPermission() is FeaturePermissionHelper.Pass
            // The empty layout is hidden only for a non-empty list with permission; for example,
            // an empty or null list with permission still shows it.
            mBinding.layoutNoData.visibility =
                if (it?.isNotEmpty() == true && permission) View.GONE else View.VISIBLE
            if (mViewModel.isReload) {
                // On a reload the displayed list is cleared before the new one is submitted.
                adapter.submitList(null)
            }
            if (!permission) {
                // When permission is denied, the empty text is replaced and the list is cleared
                // even if data arrived.
                mBinding.tvNoData.setText(R.string.lc_permission_denied)
                adapter.submitList(null)
            } else {
                adapter.submitList(it)
            }
            // Reset after every emission, which ends the spinner that refreshInquiries turned on.
            mViewModel.archivedInquiriesRefreshing.value = false
        }
        mViewModel.archivedInquiriesRefreshing.observe(viewLifecycleOwner) {
            mBinding.swipeRefresh.isRefreshing = it
        }
    }

    private fun initListSwipeRefresh() {
        mBinding.swipeRefresh.setOnRefreshListener {
            refreshInquiries()
        }
    }

    private fun refreshInquiries() {
        mViewModel.apply {
            // The flag is raised before the fetch so the swipe indicator shows until the observer
            // lowers it.
            archivedInquiriesRefreshing.value = true
            fetchInquiry(LiveConnectInquiryStatus.CLOSED, true)
        }
    }
}
