/*
 * Shows a visitor's inquiry history, contact activity and case-and-task list as three collapsible
 * sections of one tab, all fed by a `VisitorProfileViewModel` shared at activity scope.
 * `onActivityCreated` gets that view model, asks it to fetch the contact detail, then wires each
 * section. The inquiry and activity sections both observe the same `detail` LiveData, while the
 * case section observes `caseAndTaskList`. Activity rows need contact names looked up on the IO
 * dispatcher before they are applied on the view's lifecycle scope. Every section can hide the
 * shared `llNoActivity` view once it has items, but none of them shows it again.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcVisitorProfileTabInquiryBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.getFormattedName
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.EngagementListData
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.VisitorProfileViewModel
import com.m800.liveconnect.mobile.sdk.uikit.utils.createInquiryHistoryRoomArgs
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceName
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogTag
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.liveconnect.mobile.sdk.uikit.utils.getUserNameFromContact
import com.m800.liveconnect.mobile.sdk.uikit.utils.viewbindingdelegate.viewBindingFragment
import com.m800.sdk.core.internal.room.LiveConnectInquiry
import com.m800.sdk.core.visitor.LiveConnectEnagementType
import com.m800.sdk.core.visitor.LiveConnectEngagement
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VisitorInquiryTabFragment : LiveConnectBaseFragment(R.layout.lc_visitor_profile_tab_inquiry) {

    private val mBinding: LcVisitorProfileTabInquiryBinding by viewBindingFragment(
        LcVisitorProfileTabInquiryBinding::bind
    )

    /**
     * Comes from the activity's `ViewModelProvider`, so fragments of the same activity share this
     * instance. It is assigned in `onActivityCreated` before any setup method reads it, and
     * reading it earlier throws.
     */
    private lateinit var mViewModel: VisitorProfileViewModel
    /**
     * Created in `setupInquiryCaseList`; the observer and the see-more click handler later replace
     * its list.
     */
    private lateinit var inquiryCaseListAdapter: InquiryCaseListAdapter
    private lateinit var engagementListAdapter: EngagementListAdapter
    private lateinit var caseAndTaskListAdapter: SalesForceCaseAndTaskAdapter

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activity?.let {
            mViewModel = ViewModelProvider(it).get(VisitorProfileViewModel::class.java)
            // The observers are registered after this call, but LiveData still delivers its latest
            // value to them once they start observing.
            mViewModel.fetchContactDetail()
            setupInquiryCaseList()
            setupEngagement(it)
            setupCaseAndTask()
        }
    }

    override fun onResume() {
        super.onResume()
        // Forces a fresh layout pass of the whole tab each time it resumes.
        mBinding.root.requestLayout()
    }

    private fun setupInquiryCaseList() {
        val headerInquiryHistory = mBinding.headerInquiryHistory
        headerInquiryHistory.tvHeader.text =
            getString(R.string.lc_detailProfile_title_inquiryHistory)
        // The list's current visibility chooses the direction: a visible list is hidden and the
        // arrow turns to 180°, a hidden one is shown and the arrow returns to 0°.
        headerInquiryHistory.ivExpandCollapse.setOnClickListener {
            if (mBinding.rvInquiryCase.isVisible) {
                headerInquiryHistory.ivExpandCollapse.animate().apply {
                    rotation(180f)
                    start()
                }
                mBinding.rvInquiryCase.isVisible = false
            } else {
                headerInquiryHistory.ivExpandCollapse.animate().apply {
                    rotation(0f)
                    start()
                }
                mBinding.rvInquiryCase.isVisible = true
            }
        }

        mBinding.rvInquiryCase.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            setHasFixedSize(true)

            // A tap on a row opens that inquiry's chat history through `showInquiryHistory`;
            // `isMonitorMode` is read once, when the adapter is built.
            inquiryCaseListAdapter =
                InquiryCaseListAdapter(
                    clickCallback = { _, item ->
                        showInquiryHistory(item)
                    },
                    isMonitorMode = mViewModel.isMonitorMode
                )
            adapter = inquiryCaseListAdapter
        }

        mViewModel.detail.observe(viewLifecycleOwner) { profile ->
            val inquiries = profile?.inquiries
            if (inquiries != null) {
                mBinding.headerInquiryHistory.root.visibility = View.VISIBLE
                mBinding.rvInquiryCase.visibility = View.VISIBLE
                // An empty list leaves the section visible with no rows, and it leaves
                // `llNoActivity` as it is.
                if (inquiries.isNotEmpty()) {
                    mBinding.llNoActivity.visibility = View.GONE
                }
                // With 5 inquiries, `subList(0, 3)` shows the first three and the see-more link
                // appears; tapping it submits all 5 and hides the link. With exactly 3, the else
                // branch shows all of them with no link.
                if (inquiries.size > SEE_MORE_COUNT) {
                    inquiryCaseListAdapter.submitList(
                        inquiries.subList(
                            0,
                            SEE_MORE_COUNT
                        )
                    )
                    mBinding.tvSeeMoreInquiry.isVisible = true
                    mBinding.dividerSeeMoreInquiry.isVisible = true
                    // The listener captures this update's list, and a later `detail` update
                    // replaces both the list and the listener.
                    mBinding.tvSeeMoreInquiry.setOnClickListener {
                        inquiryCaseListAdapter.submitList(inquiries)
                        mBinding.tvSeeMoreInquiry.isVisible = false
                        mBinding.dividerSeeMoreInquiry.isVisible = false
                    }
                } else {
                    inquiryCaseListAdapter.submitList(inquiries)
                    mBinding.tvSeeMoreInquiry.isVisible = false
                    mBinding.dividerSeeMoreInquiry.isVisible = false
                }
            } else {
                getLogger().i(
                    getLogTag<VisitorInquiryTabFragment>(),
                    "Can't get inquiries from contact detail"
                )
                mBinding.headerInquiryHistory.root.visibility = View.GONE
                mBinding.rvInquiryCase.visibility = View.GONE
            }
        }
    }

    private fun setupEngagement(context: Context) {
        // The service name is read once here and reused for every later batch of engagement
        // lookups.
        val serviceName = getCurrentServiceName(context)
        mBinding.headerContactActivity.tvHeader.text =
            getString(R.string.lc_detailProfile_title_contactActivity)
        mBinding.headerContactActivity.ivExpandCollapse.setOnClickListener {
            if (mBinding.rvEngagement.isVisible) {
                mBinding.headerContactActivity.ivExpandCollapse.animate().apply {
                    rotation(180f)
                    start()
                }
                mBinding.rvEngagement.isVisible = false
            } else {
                mBinding.headerContactActivity.ivExpandCollapse.animate().apply {
                    rotation(0f)
                    start()
                }
                mBinding.rvEngagement.isVisible = true
            }
        }

        mBinding.rvEngagement.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            setHasFixedSize(true)

            engagementListAdapter = EngagementListAdapter()
            adapter = engagementListAdapter
        }

        // This is a second observer on the same `detail` LiveData, so every profile update
        // refreshes both sections.
        mViewModel.detail.observe(
            viewLifecycleOwner
        ) { profile ->
            val engagements = profile?.engagements
            if (engagements != null) {
                processEngagements(engagements, serviceName)
            } else {
                getLogger().i(
                    getLogTag<VisitorInquiryTabFragment>(),
                    "Can't get inquiries from contact detail"
                )
                mBinding.headerContactActivity.root.visibility = View.GONE
                mBinding.rvEngagement.visibility = View.GONE
            }
        }
    }

    private fun processEngagements(
        engagements: List<LiveConnectEngagement>,
        serviceName: String
    ) {
        // The contact lookups run on the IO dispatcher in a scope not tied to the fragment's
        // lifecycle. The view check below decides whether the results are applied at all.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val dataList = engagements.map {
                    // Engagements of the two listed types resolve their name from `staffEID`; all
                    // other types resolve it from `callerEid`.
                    val contact = if (listOf(
                            LiveConnectEnagementType.EMAIL,
                            LiveConnectEnagementType.WHATSAPP
                        )
                            .contains(it.type)
                    ) {
                        ContactUtils.getContact(
                            serviceName,
                            it.staffEID
                        )
                    } else {
                        ContactUtils.getContact(serviceName, it.callerEid)
                    }
                    EngagementListData(
                        engagement = it,
                        callerName = contact?.getFormattedName() ?: getString(R.string.mc_unknown)
                    )
                }
                // The value is null once the view has been destroyed, so the binding is never
                // touched after that.
                val viewLifecycleOwner = viewLifecycleOwnerLiveData.value
                if (viewLifecycleOwner == null) {
                    // No view, nothing to update
                    return@launch
                }
                // Switches back to the main thread for view updates, and is cancelled if this
                // view's lifecycle ends first.
                viewLifecycleOwner.lifecycleScope.launch {
                    mBinding.headerContactActivity.root.visibility = View.VISIBLE
                    mBinding.rvEngagement.visibility = View.VISIBLE
                    // `dataList` is mapped one-to-one from `engagements`, so testing either one
                    // gives the same emptiness.
                    if (engagements.isNotEmpty()) {
                        mBinding.llNoActivity.visibility = View.GONE
                    }
                    // Uses the same three-row cap and see-more flow as the inquiry list.
                    if (dataList.size > SEE_MORE_COUNT) {
                        engagementListAdapter.setData(
                            dataList.subList(
                                0,
                                SEE_MORE_COUNT
                            )
                        )
                        mBinding.tvSeeMoreEngagement.isVisible = true
                        mBinding.dividerSeeMoreEngagement.isVisible = true
                        mBinding.tvSeeMoreEngagement.setOnClickListener {
                            engagementListAdapter.setData(dataList)
                            mBinding.tvSeeMoreEngagement.isVisible = false
                            mBinding.dividerSeeMoreEngagement.isVisible = false
                        }
                    } else {
                        engagementListAdapter.setData(dataList)
                        mBinding.tvSeeMoreEngagement.isVisible = false
                        mBinding.dividerSeeMoreEngagement.isVisible = false
                    }
                }
            } catch (cause: Exception) {
                getLogger().e(
                    getLogTag<CoroutineScope>(),
                    "process engagement fail $cause",
                    cause
                )
            }
        }
    }

    private fun showInquiryHistory(inquiry: LiveConnectInquiry) {
        // Falls back to an empty service name when the fragment has no context.
        val serviceName = context?.let(::getCurrentServiceName).orEmpty()
        val args = createInquiryHistoryRoomArgs(
            inquiry = inquiry,
            profile = mViewModel.profile.value,
            serviceName = serviceName
        )

        // If there is no profile, the user name is filled from the cached contact after the
        // arguments are built.
        if (mViewModel.profile.value == null) {
            args.profileInfo.userName = getUserNameFromContact(mViewModel.contact.value)
        }

        // Opens the inquiry chat on top of the current page, keeping the back stack.
        LiveConnectUIManager.navigator.presentPage(
            page = Page.INQUIRY_CHAT,
            args = args,
            clearBackStack = false
        )
    }

    private fun setupCaseAndTask() {
        // If there is no context, the case section is never set up and its adapter field stays
        // unassigned.
        context?.let {
            mBinding.headerCaseAndTask.tvHeader.text = getString(R.string.lc_sf_case_title)
            mBinding.headerCaseAndTask.ivExpandCollapse.setOnClickListener {
                if (mBinding.rvCaseAndTask.isVisible) {
                    mBinding.headerCaseAndTask.ivExpandCollapse.animate().apply {
                        rotation(180f)
                        start()
                    }
                    mBinding.rvCaseAndTask.isVisible = false
                } else {
                    mBinding.headerCaseAndTask.ivExpandCollapse.animate().apply {
                        rotation(0f)
                        start()
                    }
                    mBinding.rvCaseAndTask.isVisible = true
                }
            }
            mBinding.rvCaseAndTask.apply {
                layoutManager = LinearLayoutManager(it, LinearLayoutManager.VERTICAL, false)
                setHasFixedSize(true)
                caseAndTaskListAdapter = SalesForceCaseAndTaskAdapter()
                adapter = caseAndTaskListAdapter
            }
            // Each update is posted through a new `Dispatchers.Main` scope, so it runs on a later
            // main-loop pass instead of inside the observer callback.
            mViewModel.caseAndTaskList.observe(viewLifecycleOwner) { list ->
                CoroutineScope(Dispatchers.Main).launch {
                    // An empty list is still passed to the adapter, but the section's visibility
                    // is left unchanged.
                    if (list.isNotEmpty()) {
                        mBinding.llNoActivity.visibility = View.GONE
                        mBinding.headerCaseAndTask.root.visibility = View.VISIBLE
                        mBinding.rvCaseAndTask.visibility = View.VISIBLE
                        mBinding.dividerSeeMoreCaseAndTask.visibility = View.VISIBLE
                    }
                    caseAndTaskListAdapter.setupData(list)
                }
            }
        }
    }


    /**
     * Returns no `Page` for this tab.
     */
    override fun getPage(): Page? = null

    companion object {
        /**
         * The number of rows that the inquiry and activity lists show before their see-more link
         * is tapped.
         */
        private const val SEE_MORE_COUNT = 3
    }
}
