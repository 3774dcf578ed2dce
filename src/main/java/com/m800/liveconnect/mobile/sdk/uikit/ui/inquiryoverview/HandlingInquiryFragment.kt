/*
 * Shows the ongoing-inquiry tab, using an InquiryOverviewViewModel scoped to the host activity.
 * onCreate gets the view model and starts the first reload. onViewCreated wires swipe-to-refresh,
 * paging on scroll and the observers. Each handlingInquiries emission is checked against the
 * overview permission, then sent to the adapter, and it clears handlingInquiriesRefreshing, whose
 * observer drives the swipe spinner.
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
import com.m800.liveconnect.mobile.sdk.uikit.utils.viewbindingdelegate.internal.emptyVbCallback
import com.m800.liveconnect.mobile.sdk.uikit.utils.viewbindingdelegate.viewBindingFragmentWithCallbacks
import com.m800.sdk.core.room.LiveConnectInquiryStatus

class HandlingInquiryFragment :
  LiveConnectBaseFragment(R.layout.lc_fragment_inquiry_overview_tab) {

  private val mBinding: LcFragmentInquiryOverviewTabBinding by viewBindingFragmentWithCallbacks(
    { fragment: Fragment -> LcFragmentInquiryOverviewTabBinding.bind(fragment.requireView()) },
    emptyVbCallback()
  )

  /**
   * Assigned only when an activity is attached in onCreate; without one, any later use throws.
   */
  private lateinit var mViewModel: InquiryOverviewViewModel

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    activity?.apply {
      // Scoping to the activity means fragments of the same activity asking for this class get the
      // same view model instance.
      mViewModel = ViewModelProvider(this).get(InquiryOverviewViewModel::class.java)
      // Running in onCreate rather than onViewCreated reloads once per fragment instance, not each
      // time its view is recreated.
      refreshInquiries()
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    initListSwipeRefresh()
    initHandlingInquiry()
  }

  private fun initHandlingInquiry() {
    mBinding.tvNoData.setText(
      this.getString(R.string.lc_inquriy_overview_handleinquiry_empty)
    )
    // Each tap opens the detail page in DETAIL mode with status ONGOING, whatever the item's own
    // state.
    val adapter = InquiryAdapter(
      R.layout.lc_inquiry_handling_item,
      clickCallback = { _, inquiryData ->
        (LiveConnectUIManager.navigator as Navigation).presentPage(
          Page.INQUIRY_DETAIL,
          InquiryDetailPageArgs(
            inquiryData = inquiryData,
            inquiryStatus = LiveConnectInquiryStatus.ONGOING,
            mode = InquiryDetailFragment.Mode.DETAIL
          )
        )
      }
    )
    mBinding.rvInquiryList.adapter = adapter
    mBinding.rvInquiryList.layoutManager = LinearLayoutManager(this.context)
    mBinding.rvInquiryList.setHasFixedSize(true)
    // Fetches without the reload flag that refreshInquiries passes.
    mBinding.rvInquiryList.addOnScrollListener(object : LoadMoreScrollListener() {
      override fun loadMore() {
        mViewModel.fetchInquiry(LiveConnectInquiryStatus.ONGOING)
      }
    })
    // Bound to viewLifecycleOwner, so a recreated view does not stack a second observer.
    mViewModel.handlingInquiries.observe(this.viewLifecycleOwner, { inquiry ->
      val isPaas = mFeaturePermissionHelper?.checkInquiryOverViewPermission() is FeaturePermissionHelper.Pass
      // The empty view shows if the list is null or empty, or permission is missing.
      mBinding.layoutNoData.visibility =
        if (!inquiry.isNullOrEmpty() && isPaas) View.GONE else View.VISIBLE
      // On a reload the old rows are cleared before the new list is submitted.
      if (mViewModel.isReload) {
        adapter.submitList(null)
      }
      when {
        // When denied, the empty text becomes the permission message and no rows are shown, even
        // if data arrived.
        !isPaas -> {
          mBinding.tvNoData.setText(R.string.lc_permission_denied)
          adapter.submitList(null)
        }
        else -> adapter.submitList(inquiry)
      }
      // Cleared after every emission, including paged ones, which hides the spinner through the
      // observer below.
      mViewModel.handlingInquiriesRefreshing.value = false
    })
    mViewModel.handlingInquiriesRefreshing.observe(this.viewLifecycleOwner, { isRefreshing ->
      mBinding.swipeRefresh.isRefreshing = isRefreshing
    })
  }

  private fun initListSwipeRefresh() {
    mBinding.swipeRefresh.setOnRefreshListener { refreshInquiries() }
  }

  private fun refreshInquiries() {
    // Set before fetching so the spinner is visible until the next list emission clears it.
    mViewModel.handlingInquiriesRefreshing.value = true
    mViewModel.fetchInquiry(LiveConnectInquiryStatus.ONGOING, true)
  }

  override fun getPage(): Page? {
    return null
  }
}
