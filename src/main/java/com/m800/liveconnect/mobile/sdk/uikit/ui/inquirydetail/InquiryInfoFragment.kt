/*
 * Builds the inquiry detail screen. In onCreate it reads ChatroomInfoPageArgs and seeds
 * InquiryDetailViewModel with aggregate data, the current room and the pickup staff fetch.
 * onViewCreated then pushes the message, inquiry info and related rooms into the view model, binds
 * a RecyclerView whose adapter is fed from inquiryViewData, and starts the first related-inquiry
 * load. Row taps either open the label or case-id edit pages through LiveConnectUIManager, or
 * switch rooms through the activity-scoped InquiryPanelViewModel.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.inquiry.InquiryPanelViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.inquirycaseid.InquiryCaseIdEditPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.label.inquiry.InquiryLabelEditPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LoadMoreScrollListener
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceName
import com.m800.liveconnect.mobile.sdk.uikit.utils.viewbindingdelegate.viewBindingFragment
import com.m800.liveconnect.mobile.sdk.uikit.utils.viewbindingdelegate.internal.emptyVbCallback
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcInquiryInfoBinding
import com.m800.sdk.core.room.LiveConnectInquiryStatus

internal class InquiryInfoFragment : LiveConnectBaseFragment(R.layout.lc_inquiry_info) {

    private val mBinding by viewBindingFragment(LcInquiryInfoBinding::bind, emptyVbCallback())
    private lateinit var mViewModel: InquiryDetailViewModel
    private lateinit var mInquiryPanelViewModel: InquiryPanelViewModel

    private lateinit var mPageArgs: ChatroomInfoPageArgs

    private var mInquiryStatus: LiveConnectInquiryStatus? = null

    private var mInquiryData: InquiryData? = null
    /**
     * Null when the chat room args or their inquiryOperationInfo are missing; it is handed to the
     * adapter unchanged.
     */
    private var mIsMonitorMode: Boolean? = null

    override fun getPage(): Page = Page.INQUIRY_INFO

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Unchecked cast: the page must be opened with ChatroomInfoPageArgs, otherwise this throws
        // ClassCastException before any view model exists.
        mPageArgs = pageArgs as ChatroomInfoPageArgs
        mInquiryData = mPageArgs.inquiryData
        mInquiryStatus = mPageArgs.inquiryStatus
        mIsMonitorMode = mPageArgs.chatRoomPageArgs?.inquiryOperationInfo?.isMonitorMode
        mViewModel = ViewModelProvider(this).get(InquiryDetailViewModel::class.java)
        context.let {
            mViewModel.prepareAggregateData(
                it,
                mInquiryData?.inquiry?.aggregateInquiryList ?: emptyList(),
                Int.MAX_VALUE
            )
        }
        mViewModel.currentRoom = mPageArgs.room
        context?.let {
            mViewModel.fetchPickupStaff(context = it, mInquiryData?.inquiry)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to the activity rather than this fragment, so room switches reach whichever
        // screen shares that activity. It must be assigned before any RelatedInquiry row is
        // tapped, because the click handler reads this lateinit field.
        activity?.let { activity ->
            mInquiryPanelViewModel = ViewModelProvider(activity).get(InquiryPanelViewModel::class.java)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(getString(R.string.lc_inquiryOverview_header_inquiryInfo))
        // These three setup calls fill the view model before prepareInquiryViewData and
        // loadRelatedEnquiry run below.
        setupMessage()
        setupInquiryInfo()
        setupRelatedInquiryInfo()
        val inquiryInfoAdapter = InquiryInfoAdapter(inquiryItemClickCallBack, mIsMonitorMode)

        mBinding.rvInquiryInfoList.apply {
            adapter = inquiryInfoAdapter
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)
            // Loads the next page of related inquiries when the list is scrolled to its end
            addOnScrollListener(object : LoadMoreScrollListener() {
                override fun loadMore() {
                    mInquiryData?.inquiry?.id?.let { inquiryId ->
                        context?.let {
                            mViewModel.loadRelatedEnquiry(
                                inquiryId = inquiryId,
                                context = it,
                                loadMore = true
                            )
                        }
                    }
                }
            })
        }
        // Bound to viewLifecycleOwner so updates stop when the view is destroyed. Null emissions
        // are skipped and leave the adapter's current rows in place.
        mViewModel.inquiryViewData.observe(viewLifecycleOwner) {
            inquiryInfoAdapter.setInquiryInfoViewData(it ?: return@observe, mInquiryData?.inquiry?.id)
        }
        context?.also { mViewModel.prepareInquiryViewData(it) }

        // This is the initial load without loadMore; it is skipped when the inquiry has no id or
        // the fragment has no context.
        mInquiryData?.inquiry?.id?.let { inquiryId ->
            context?.let {
                mViewModel.loadRelatedEnquiry(inquiryId, it)
            }
        }
    }

    private val inquiryItemClickCallBack: (view: View, viewData: InquiryInfoViewData) -> Unit =
        { _, viewData ->
            when (viewData.viewType) {
                // Both edit pages need mInquiryData; when it is null the tap does nothing.
                InquiryInfoViewData.ViewType.InquiryLabel -> {
                    mInquiryData?.let {
                        LiveConnectUIManager.navigator.presentPage(
                            Page.INQUIRY_LABEL_EDIT,
                            InquiryLabelEditPageArgs(it.inquiry),
                        )
                    }
                }
                InquiryInfoViewData.ViewType.InquiryCaseId -> {
                    mInquiryData?.let {
                        LiveConnectUIManager.navigator.presentPage(
                            Page.INQUIRY_CASE_ID_EDIT,
                            InquiryCaseIdEditPageArgs(it.inquiry),
                        )
                    }
                }
                InquiryInfoViewData.ViewType.RelatedInquiry -> {
                    // A RelatedInquiry row must carry a RelatedInquiryRoom as its data, otherwise
                    // this cast throws.
                    val selectedRoom = (viewData.data as RelatedInquiryRoom).inquiryRoom
                    mInquiryPanelViewModel.enterOtherInquiryRoom(selectedRoom)
                }
                else -> {
                }
            }
        }

    private fun setupMessage() {
        // A null anywhere in the inquiry, visitor or profile chain passes a null message on to the
        // view model.
        val message = mInquiryData?.inquiry?.visitor?.profile?.message
        context?.also { mViewModel.updateMessage(message, it) }
    }

    private fun setupInquiryInfo() {
        context?.also { mViewModel.updateInquiryInfo(mInquiryData, it) }
    }

    private fun setupRelatedInquiryInfo() {
        val service = context?.getCurrentServiceName()
        // The related room list is read straight from the page args rather than from mPageArgs.
        val relatedEnquiryList = pageArgs.let { (it as ChatroomInfoPageArgs).relatedInquiryRooms }
        if (service != null) {
            val relatedEnquiryRoom = if (relatedEnquiryList != null) {
                // The room list is generated only when both a service name and a related list
                // exist. It also yields null when there is no default LiveConnectCore instance or
                // no roomManager.
                LiveConnectCore.getDefaultInstance()?.roomManager?.generateRoomList(
                    service,
                    relatedEnquiryList
                )
            } else {
                null
            }
            if (relatedEnquiryRoom != null) {
                // When generation produced nothing, the view model keeps whatever list it already
                // held.
                mViewModel.relatedInquiryRoomList = relatedEnquiryRoom.toMutableList()
            }
        }
    }
}
