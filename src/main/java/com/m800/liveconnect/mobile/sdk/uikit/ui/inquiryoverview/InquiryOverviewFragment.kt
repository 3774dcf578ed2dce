/*
 * Shows inquiries in a tabbed pager with toolbar actions for sorting and filtering. Both view
 * models come from the activity scope, so sort, filter and tab state are shared with the
 * bottom-sheet dialogs and outlive this fragment's view. Setup runs in order: get the view models,
 * build the toolbar, colour the sort item, then build the pager and tabs. After that, the fragment
 * selects the starting tab and watches label status. Each resume reloads the pending list.
 * Confirming the sort or filter sheet refetches all four status lists and recolours the matching
 * menu item. The view models must be assigned before any other step, because every later step
 * reads them.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquiryoverview

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentInquiryOverviewBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.editlabel.EditLabelViewModel
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.LiveConnectAnalytics
import com.m800.liveconnect.mobile.sdk.uikit.utils.LiveConnectGaHelper
import com.m800.liveconnect.mobile.sdk.uikit.utils.viewbindingdelegate.viewBindingFragment
import com.m800.sdk.core.internal.label.M800LabelOp
import com.m800.sdk.core.internal.room.LiveConnectInquiryChannelType
import com.m800.sdk.core.internal.room.LiveConnectInquiryClosedBy
import com.m800.sdk.core.internal.room.LiveConnectInquiryDuration
import com.m800.sdk.core.internal.room.LiveConnectInquiryIdleTime
import com.m800.sdk.core.internal.room.LiveConnectInquiryOrigin
import com.m800.sdk.core.internal.room.LiveConnectInquirySortBy
import com.m800.sdk.core.internal.room.LiveConnectInquiryTimeInterval
import com.m800.sdk.core.room.LiveConnectInquiryStatus

/**
 * This is the argument key for the starting tab. selectTab reads it with the same literal string.
 */
const val KEY_INQUIRY_TAB_INDEX = "KEY_INQUIRY_TAB_INDEX"

class InquiryOverviewFragment :
    LiveConnectBaseFragment(R.layout.lc_fragment_inquiry_overview) {

    /**
     * Assigned in initView. The page-change listener uses it to update the selected index and the
     * indicator colour.
     */
    private lateinit var adapter: InquiryPagerFragmentAdapter

    private lateinit var mEditLabelViewModel: EditLabelViewModel
    private lateinit var mViewModel: InquiryOverviewViewModel

    private val mBinding by viewBindingFragment(LcFragmentInquiryOverviewBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let {
            // Activity scope makes these the same instances that other fragments and the dialogs
            // of this activity receive.
            mViewModel = ViewModelProvider(it).get(InquiryOverviewViewModel::class.java)
            mEditLabelViewModel = ViewModelProvider(it).get(EditLabelViewModel::class.java)
        }

        setupToolbar(
            title = getTitle(),
            menuId = R.menu.fragment_inquiry_overview_menu,
            showBackButton = true
        )

        // Called after setupToolbar because it looks up the sort item in the toolbar menu that
        // call inflates.
        updateSortMenuItem()

        initView()
    }

    override fun onResume() {
        super.onResume()
        context?.let {
            LiveConnectAnalytics.sendPageView(it, M800AnalyticsParam.PageName.ENQUIRY_OVERVIEW)
        }
        // Only PENDING is reloaded here, and it matches openIndex in getInquiryStatus. The
        // refreshing flag is set before the fetch starts.
        mViewModel.openInquiriesRefreshing.value = true
        mViewModel.fetchInquiry(LiveConnectInquiryStatus.PENDING, true)
    }

    /**
     * No navigation Page is reported for this screen.
     */
    override fun getPage(): Page? = null

    override fun onToolbarMenuClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.sort -> showInquirySortBottomSheet()
            R.id.filter -> showInquiryFilterBottomSheet()
        }
        // Returns true for every item, including ids other than sort and filter, so every menu
        // click is reported as handled.
        return true
    }

    private fun updateSortMenuItem() {
        context ?: return

        toolbar?.menu?.findItem(R.id.sort)?.let { menuItem ->
            if (mViewModel.sortBy != LiveConnectInquirySortBy.DEFAULT) {
                menuItem.title = SpannableString(getString(R.string.filter_button_sort)).apply {
                    setSpan(
                        ForegroundColorSpan(CustomManager.getColorSecondary()),
                        0,
                        length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            } else {
                menuItem.title = SpannableString(getString(R.string.filter_button_sort)).apply {
                    setSpan(
                        ForegroundColorSpan(CustomManager.getColorIcon()),
                        0,
                        length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }
    }

    private fun updateFilterMenuItem() {
        val context = context ?: return

        // The filter counts as default only when all fifteen conditions hold, and any one
        // difference shows the active icon. For example, switching filterLabelOp to AND with no
        // labels chosen still marks the filter as active. For channels, the check only requires an
        // ALL key to be present, so other keys alongside it still count as default.
        val isDefaultFilterParams = with(mViewModel) {
            filterName.isEmpty() &&
                    filterOrigin == LiveConnectInquiryOrigin.ALL &&
                    filterChannels.containsKey(LiveConnectInquiryChannelType.ALL) &&
                    filterDuration == LiveConnectInquiryDuration.ALL &&
                    filterCreatedTime == LiveConnectInquiryTimeInterval.ALL &&
                    filterDestinationTypes.isEmpty() &&
                    filterDestinations.isEmpty() &&
                    filterHandleParties.isEmpty() &&
                    filterLabelOp == M800LabelOp.OR &&
                    filterLabels.isEmpty() &&
                    !filterIncludeNoLabel &&
                    filterIdleTime == LiveConnectInquiryIdleTime.NONE &&
                    !filterInCall &&
                    filterClosedBy == LiveConnectInquiryClosedBy.ALL &&
                    filterClosedTime == LiveConnectInquiryTimeInterval.ALL
        }

        toolbar?.menu?.findItem(R.id.filter)?.let {
            if (isDefaultFilterParams) {
                // The drawable is loaded with no theme and tinted afterwards, so its colour comes
                // from CustomManager rather than from the resource.
                it.icon = context.resources.getDrawable(R.drawable.ic_filter, null)
                it.icon?.setTint(CustomManager.getColorIcon())
            } else {
                it.icon = context.resources.getDrawable(R.drawable.ic_filter_active, null)
                it.icon?.setTint(CustomManager.getColorSecondary())
            }
        }
    }

    private fun initView() {
        val context = mBinding.root.context

        adapter = InquiryPagerFragmentAdapter(context, childFragmentManager)

        mBinding.viewPager.apply {
            // Keeps up to three pages on each side of the current one alive, so switching tabs
            // does not rebuild their fragments.
            offscreenPageLimit = 3
            setAdapter(this@InquiryOverviewFragment.adapter)
        }

        // This creates the tabs from the pager adapter. setupTabTitle has to run after it, because
        // it loops over tabCount.
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager)
        adapter.also {
            setupTabTitle(it)
        }

        mBinding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) = Unit
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // While a swipe is in progress, position is the leftmost page on screen, so the
                // stored tab index follows the drag before a page is settled.
                onIndexUpdate(position)
            }

            override fun onPageSelected(position: Int) {
                onIndexUpdate(position)
                // The adapter's selected index and the tab indicator colour both change only when
                // a page is actually selected, not while it is scrolling.
                adapter.setSelectedIndex(position)
                mBinding.tabLayout.setSelectedTabIndicatorColor(adapter.getSelectedColor(position))
            }
        })

        // This runs after the listener is registered, so a tab change made here goes through
        // onPageSelected. If the tab is already the current page, no callback fires.
        selectTab(arguments)
        // Observing starts only after the pager exists, because a false status triggers a fetch
        // for the current tab.
        initIsContainNotExistLabel()
    }

    private fun setupTabTitle(adapter: InquiryPagerFragmentAdapter) {
        for (i in 0 until mBinding.tabLayout.tabCount) {
            mBinding.tabLayout.getTabAt(i)?.customView = adapter.getTabView(i)
            adapter.setTitle(i)
        }
    }

    private fun selectTab(arguments: Bundle?) {
        val currentTabIndex = mViewModel.currentTabIndex
        // A tab index in the arguments overrides the stored one. Without arguments, or without
        // that key, the view model's currentTabIndex is used. If the index has no tab, getTabAt
        // returns null and nothing is selected.
        val tabIndex = arguments?.getInt("KEY_INQUIRY_TAB_INDEX", currentTabIndex) ?: currentTabIndex
        mBinding.tabLayout.getTabAt(tabIndex)?.select()
    }

    private fun getTitle() = getString(R.string.title_monitoring)

    private fun initIsContainNotExistLabel() {
        // Tied to viewLifecycleOwner, so the observer stops when this view is destroyed and is
        // added again the next time the view is created.
        mEditLabelViewModel.isContainNotExistLabel.observe(
            this.viewLifecycleOwner
        ) { status ->
            if (status == false) {
                // Only the current tab's status is refetched. An index that matches no tab gives
                // null, and nothing is fetched.
                getInquiryStatus()?.let {
                    mViewModel.fetchInquiry(it, true)
                }
            }
        }
    }

    private fun onIndexUpdate(position: Int) {
        mViewModel.updateCurrentTabIndex(position)
    }

    private fun showInquirySortBottomSheet() {
        context?.let {
            InquirySortBottomSheetDialog(
                context = it,
                fragment = this,
                viewModel = mViewModel,
            ).show {
                // Sorting applies to every tab, so all four status lists are refetched. The sort
                // item is recoloured afterwards to reflect the new sortBy.
                mViewModel.fetchInquiry(LiveConnectInquiryStatus.PENDING, true)
                mViewModel.fetchInquiry(LiveConnectInquiryStatus.ONGOING, true)
                mViewModel.fetchInquiry(LiveConnectInquiryStatus.MISSED, true)
                mViewModel.fetchInquiry(LiveConnectInquiryStatus.CLOSED, true)
                updateSortMenuItem()
            }
        }
    }

    private fun showInquiryFilterBottomSheet() {
        context?.let {
            InquiryFilterBottomSheetDialog(
                context = it,
                fragment = this,
                viewModel = mViewModel,
                editLabelViewModel = mEditLabelViewModel
            ).show {
                // The filter applies to every tab, so all four lists are refetched. The icon is
                // then updated from the filter values the dialog left in the view model.
                mViewModel.fetchInquiry(LiveConnectInquiryStatus.PENDING, true)
                mViewModel.fetchInquiry(LiveConnectInquiryStatus.ONGOING, true)
                mViewModel.fetchInquiry(LiveConnectInquiryStatus.MISSED, true)
                mViewModel.fetchInquiry(LiveConnectInquiryStatus.CLOSED, true)
                updateFilterMenuItem()
                // Logs the chosen channels, destination types, handle parties and label settings,
                // read after the dialog has stored them in the view model.
                LiveConnectGaHelper.sendEnquiryOverviewEventLog(
                    it,
                    mViewModel.filterChannels,
                    mViewModel.filterDestinationTypes,
                    mViewModel.filterHandleParties,
                    mViewModel.filterLabelOp,
                    mViewModel.filterLabels,
                    mViewModel.filterIncludeNoLabel
                )
            }
        }
    }

    /**
     * Maps the stored tab index to the inquiry status shown on that tab. Any index that matches
     * none of the four adapter indices returns null.
     */
    private fun getInquiryStatus(): LiveConnectInquiryStatus? {
        val currentTabIndex = mViewModel.currentTabIndex
        return when (currentTabIndex) {
            InquiryPagerFragmentAdapter.missedIndex -> {
                LiveConnectInquiryStatus.MISSED
            }

            InquiryPagerFragmentAdapter.archivedIndex -> {
                LiveConnectInquiryStatus.CLOSED
            }

            InquiryPagerFragmentAdapter.openIndex -> {
                LiveConnectInquiryStatus.PENDING
            }

            InquiryPagerFragmentAdapter.handlingIndex -> {
                LiveConnectInquiryStatus.ONGOING
            }

            else -> null
        }
    }
}
