/*
 * Shows the current inquiry and its related inquiries in a vertical list, with a horizontal row of
 * filter buttons above it. The related list arrives first from the page arguments and again each
 * time the activity-scoped InquiryPanelViewModel publishes relatedInquiryRoom, and each arrival
 * resets the filter to ALL. A filter click rebuilds the list from the last stored related
 * inquiries plus the current one, narrows it by detail channel or omni type, and hands it to
 * updateInquires, which puts the current inquiry first. Tapping an inquiry asks the shared view
 * model to jump to it and then goes back.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquiryHistory

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentInquiryFilterBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.inquiry.InquiryPanelViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.utils.viewbindingdelegate.viewBinding
import com.m800.sdk.core.internal.room.LiveConnectInquiry
import com.m800.sdk.core.internal.room.history.M800DetailChannel
import com.m800.sdk.core.visitor.LiveConnectOmniType

class LiveConnectChatRoomInquiryFilterFragment :
    LiveConnectBaseFragment(R.layout.lc_fragment_inquiry_filter) {

    private val mBinding: LcFragmentInquiryFilterBinding by viewBinding(LcFragmentInquiryFilterBinding::bind)
    /**
     * Assigned in onActivityCreated, so item clicks only work after that call has run.
     */
    private lateinit var mViewModel: InquiryPanelViewModel
    /**
     * Holds the last list given to initInquires, without the current inquiry. Filter clicks start
     * from it, so while it is null every filter, ALL included, shows the empty layout.
     */
    private var mRelatedInquiries: List<LiveConnectInquiry>? = null
    private var inquiryFilterButtonAdapter: InquiryFilterButtonAdapter? = null
    private var inquiryHistoryAdapter: InquiryHistoryAdapter? = null

    override fun getPage(): Page = Page.INQUIRY_FILTER

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBinding.toolbar.setNavigationOnClickListener {
            activity?.onBackPressed()
        }

        setupToolbar(
            title = getString(R.string.lc_jump_to_inquiry_history),
            enableBack = true
        )

        inquiryFilterButtonAdapter = InquiryFilterButtonAdapter(inquiryFilterButtonClickCallback)
        mBinding.rvFilter.adapter = inquiryFilterButtonAdapter
        mBinding.rvFilter.layoutManager = LinearLayoutManager(
            context,
            RecyclerView.HORIZONTAL,
            false
        )
        mBinding.rvFilter.setHasFixedSize(true)
        // Adds left spacing only before the first filter button.
        mBinding.rvFilter.addItemDecoration(FirstPaddingItemDecoration())

        inquiryHistoryAdapter = InquiryHistoryAdapter(inquiryItemClickCallBack)
        mBinding.rvInquiry.adapter = inquiryHistoryAdapter
        mBinding.rvInquiry.layoutManager = LinearLayoutManager(
            context,
            RecyclerView.VERTICAL,
            false
        )
        mBinding.rvInquiry.setHasFixedSize(true)

        // pageArgs must be a LiveConnectChatRoomInquiryFilterPageArgs; any other type throws
        // ClassCastException here and at every later cast.
        val pageArgs = pageArgs as LiveConnectChatRoomInquiryFilterPageArgs
        initInquires(pageArgs.relatedInquires)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activity?.run {
            // The provider is scoped to the activity, so the view model is shared with other
            // screens of that activity. If relatedInquiryRoom already holds a value, LiveData
            // delivers it at once, so the list is built a second time. The observer is tied to the
            // view lifecycle.
            mViewModel = ViewModelProvider(this)
                .get(InquiryPanelViewModel::class.java).also {
                    it.relatedInquiryRoom.observe(viewLifecycleOwner) { relatedInquires ->
                        initInquires(relatedInquires)
                    }
                }
        }
    }

    private fun initInquires(relatedInquires: List<LiveConnectInquiry>?) {
        // Null means loading: the spinner shows, yet the list below still gets built with the
        // current inquiry alone.
        if (relatedInquires == null) {
            // can't get related inquires, still loading
            mBinding.progressBar.visibility = View.VISIBLE
        } else {
            mBinding.progressBar.visibility = View.GONE
        }

        this.mRelatedInquiries = relatedInquires
        val pageArgs = pageArgs as LiveConnectChatRoomInquiryFilterPageArgs
        val currentInquiry = pageArgs.currentInquiry

        // The related items are copied and the current inquiry is appended, so this list always
        // has at least one entry. For example, 3 related inquiries give 4 rows.
        var inquires = mutableListOf<LiveConnectInquiry>()
        relatedInquires?.forEach {
            inquires.add(it)
        }
        inquires.add(currentInquiry)

        updateInquires(inquires, InquiryFilterType.ALL)
    }

    private fun updateInquires(
        inquires: MutableList<LiveConnectInquiry>?,
        filterType: InquiryFilterType
    ) {
        // Focus is set here as well, so the highlighted button matches filterType when called from
        // initInquires with ALL.
        inquiryFilterButtonAdapter?.setFocus(filterType)

        if (inquires.isNullOrEmpty()) {
            mBinding.tvNoDataLayout.visibility = View.VISIBLE
            mBinding.rvInquiry.visibility = View.GONE
        } else {
            val pageArgs = pageArgs as LiveConnectChatRoomInquiryFilterPageArgs
            val currentInquiryId = pageArgs.currentInquiry.id
            // the current inquiry goes first
            val sorted = inquires.sortedByDescending {
                it.id == currentInquiryId
            }.toMutableList()

            // The adapter gets a fresh copy of the list, along with the selected and current
            // inquiry ids.
            inquiryHistoryAdapter?.setInquiry(
                sorted.toMutableList(),
                pageArgs.selectedInquiryId,
                currentInquiryId
            )
            mBinding.tvNoDataLayout.visibility = View.GONE
            mBinding.rvInquiry.visibility = View.VISIBLE
        }
    }

    private val inquiryFilterButtonClickCallback = { _: View, inquiryFilterType: InquiryFilterType ->

        inquiryFilterButtonAdapter?.setFocus(inquiryFilterType)

        val pageArgs = pageArgs as LiveConnectChatRoomInquiryFilterPageArgs
        val currentInquiry = pageArgs.currentInquiry

        var resultInquires = mRelatedInquiries?.toMutableList()
        resultInquires?.add(currentInquiry)

        when (inquiryFilterType) {
            // ALL keeps the related inquiries plus the current one, unfiltered.
            InquiryFilterType.ALL -> {

            }
            // DIRECTORY accepts two detail channels. WEBLINK and VIRTUALNUMBER also test
            // detailChannel, and the filters after them test omniType instead.
            InquiryFilterType.DIRECTORY -> {
                resultInquires = resultInquires?.filter {
                    it.detailChannel == M800DetailChannel.DIRECT_STAFF
                            || it.detailChannel == M800DetailChannel.CHANNEL_TAG
                }?.toMutableList()
            }
            InquiryFilterType.WEBLINK -> {
                resultInquires = resultInquires?.filter {
                    it.detailChannel == M800DetailChannel.WEB_LINK
                }?.toMutableList()
            }
            InquiryFilterType.VIRTUALNUMBER -> {
                resultInquires = resultInquires?.filter {
                    it.detailChannel == M800DetailChannel.VIRTUAL_NUMBER
                }?.toMutableList()
            }
            InquiryFilterType.EMAIL -> {
                resultInquires = resultInquires?.filter {
                    it.omniType == LiveConnectOmniType.EMAIL
                }?.toMutableList()
            }
            InquiryFilterType.FACEBOOK -> {
                resultInquires = resultInquires?.filter {
                    it.omniType == LiveConnectOmniType.FACEBOOK
                }?.toMutableList()
            }
            InquiryFilterType.WHATSAPP -> {
                resultInquires = resultInquires?.filter {
                    it.omniType == LiveConnectOmniType.WHATSAPP
                }?.toMutableList()
            }
            InquiryFilterType.WECHAT -> {
                resultInquires = resultInquires?.filter {
                    it.omniType == LiveConnectOmniType.WECHAT
                }?.toMutableList()
            }
            InquiryFilterType.LINE -> {
                resultInquires = resultInquires?.filter {
                    it.omniType == LiveConnectOmniType.LINE
                }?.toMutableList()
            }
            // Any filter type not listed falls to the else branch and keeps the whole list.
            InquiryFilterType.WOZTELL -> {
                resultInquires = resultInquires?.filter {
                    it.omniType == LiveConnectOmniType.WOZTELL
                }?.toMutableList()
            }
            else -> {
            }
        }

        updateInquires(resultInquires, inquiryFilterType)
    }

    /**
     * mViewModel must already be initialised here. The back press closes this page after the jump
     * has been requested.
     */
    private val inquiryItemClickCallBack: (View, LiveConnectInquiry) -> Unit = { _: View, inquiry: LiveConnectInquiry ->
        mViewModel.jumpToInquiryRoom(inquiry)
        activity?.onBackPressed()
    }

    /**
     * Uses the older getItemOffsets overload that takes an adapter position.
     */
    class FirstPaddingItemDecoration : RecyclerView.ItemDecoration() {
        @Deprecated("Deprecated in Java")
        override fun getItemOffsets(
            outRect: Rect,
            itemPosition: Int,
            parent: RecyclerView
        ) {
            super.getItemOffsets(outRect, itemPosition, parent)

            // Only position 0 gets extra left inset of spacing_L, added on top of whatever the
            // base class set.
            if (itemPosition == 0) {
                outRect.left += parent.rootView.resources
                    .getDimensionPixelOffset(R.dimen.spacing_L)
            }
        }
    }
}
