package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import android.view.View
import androidx.core.math.MathUtils
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatInquiryInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatInquiryOperationInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatOperationInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatProfileInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatRoomInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.LiveConnectChatRoomPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectCardFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Navigation
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.getChannelLocaliseString
import com.m800.liveconnect.mobile.sdk.uikit.utils.isLatestChannelTypeCall
import com.m800.liveconnect.mobile.sdk.uikit.utils.sendInquiryPickupEventLog
import com.m800.liveconnect.mobile.sdk.uikit.utils.setValueOrHideIfEmpty
import com.m800.sdk.core.internal.room.LiveConnectInquiry
import com.m800.sdk.core.internal.room.LiveConnectInquiryStatus
import com.m800.sdk.core.internal.room.history.M800DetailChannel
import com.m800.sdk.core.visitor.LiveConnectChannelType
import com.m800.sdk.core.visitor.LiveConnectOmniType

class InquiryDetailFragment : LiveConnectCardFragment() {

    enum class Mode {
        PROFILE,
        DETAIL,
    }

    private lateinit var mMode: Mode
    private lateinit var mInquiryData: InquiryData
    /**
     * This stays 0 until it is assigned, and the scroll math divides by it.
     */
    private var mHideableHeight: Int = 0
    private lateinit var mViewModel: InquiryDetailViewModel
    private var mOriginalTvVisitorNameTextSize: Float = 0f
    private var mOriginalTvInitialTextSize: Float = 0f
    private val mTargetTvVisitorNameTextSize: Float = 0f
    private var mOriginalIvIconEditSize: Int = 0

    private fun setupClosedReplyButton() {
        mCardContentBinding.cardDetailInfo.btnReply.let {
            // This clears any call or message icon left on the shared reply button.
            it.setIcon(null)
            it.setButtonColor(CustomManager.getColorMessage())
            it.text = getString(R.string.lc_inquiry_into_room_title)
            it.visibility = View.VISIBLE
            it.setOnClickListener {
                // The avatar is read at click time and is null if the profile has not loaded yet.
                val avatarUriString = mViewModel.profile.value?.avatarUri?.toString()
                (LiveConnectUIManager.getNavigator() as Navigation).presentPage(
                    Page.INQUIRY_CHAT,
                    LiveConnectChatRoomPageArgs(
                        chatRoomInfo = ChatRoomInfo(
                            mInquiryData.inquiry.roomId,
                            mInquiryData.room
                        ),
                        chatProfileInfo = ChatProfileInfo(
                            mInquiryData.visitorEid,
                            mInquiryData.visitorName,
                            avatarUriString
                        ),
                        chatInquiryInfo = ChatInquiryInfo(
                            mInquiryData.inquiry,
                        ),
                        chatOperationInfo = ChatOperationInfo(
                            page = Page.INQUIRY_DETAIL,
                        ),
                        chatInquiryOperationInfo = ChatInquiryOperationInfo(
                            isHistory = true,
                            inquiryId = mInquiryData.inquiry.id,
                        )
                    ),
                    addToBackStack = false
                )
            }
        }
    }

    private fun setupPendingReplyButton(inquiry: LiveConnectInquiry) {
        mCardContentBinding.cardDetailInfo.btnReply.let {
            // The style depends on the status and the transfer channel type as well, not only on
            // the original channel type.
            if (isLatestChannelTypeCall(inquiry.channelType, inquiry.status, inquiry.transferInquiryChannelType)) {
                it.setButtonColor(CustomManager.getColorCall())
                it.setIconResource(R.drawable.call)
            } else {
                it.setButtonColor(CustomManager.getColorMessage())
                it.setIconResource(R.drawable.lc_icon_msg)
            }
            it.text = getString(R.string.lc_pickup_inquiry)
            it.visibility = View.VISIBLE
            it.setOnClickListener {
                // This repeats the same check used for styling, so the click action matches the
                // colour and icon shown.
                val isCall =
                    isLatestChannelTypeCall(inquiry.channelType, inquiry.status, inquiry.transferInquiryChannelType)
                if (isCall) {
                    mViewModel.handlePendingCallInquiry(mInquiryData.inquiry, it.context)
                } else {
                    // The pickup event is logged only for IM inquiries, before the pickup is
                    // handled.
                    sendInquiryPickupEventLog(mInquiryData.inquiry, context, M800AnalyticsParam.McSource.ENQUIRY_OVERVIEW)
                    mViewModel.handlePendingImInquiry(mInquiryData.inquiry, it.context)
                }
            }
        }
    }

    override fun onMainContentScrolled(scrollY: Float) {
        // The sum is clamped to 0..mHideableHeight. With a hideable height of 200 px and a sum of
        // 150 px, the avatar becomes 150 px and progress becomes 0.25.
        val height = MathUtils.clamp(scrollY.toInt() + mCardContentBinding.flAvatarContainer.height, 0, mHideableHeight)
        // Progress is 0 when the avatar is at full hideable height and 1 when it is fully
        // collapsed.
        val progress = 1 - (height / mHideableHeight.toFloat())

        // Shrink and fade the avatar, and scale the visitor name, as the content scrolls.
        val avatarContainer = mCardContentBinding.flAvatarContainer
        avatarContainer.layoutParams.height = height
        // Width follows height so the avatar container stays square while it shrinks.
        avatarContainer.layoutParams.width = height
        avatarContainer.alpha = 1F - progress
        // The layout params are changed in place, so a relayout is needed for the new size to take
        // effect.
        avatarContainer.requestLayout()
        // This interpolates linearly from the original size to the target size. The target is
        // always 0, so the name shrinks to nothing at full collapse.
        mCardContentBinding.tvVisitorName.textSize =
            (mOriginalTvVisitorNameTextSize - (mOriginalTvVisitorNameTextSize - mTargetTvVisitorNameTextSize) * progress)
        // The initials and status icon shrink by the same factor as the container, so they stay
        // proportional to it.
        mCardContentBinding.ivVisitorAvatar.textSize = mOriginalTvInitialTextSize * (1F - progress)
        mCardContentBinding.ivVisitorAvatar.statusIconSize = (mOriginalIvIconEditSize * (1F - progress)).toInt()
    }

    override fun getPage(): Page {
        return Page.INQUIRY_DETAIL
    }

    private fun setInquiryInfoHeader() {
        mMainContentBinding.tvInquiryInfoHeader.text = when (mMode) {
            Mode.PROFILE -> getString(R.string.lc_inquiryOverview_header_inquiryInfo)
            Mode.DETAIL -> {
                // In DETAIL mode, only missed inquiries use the "latest inquiry" header.
                if (mInquiryData.inquiry.status == LiveConnectInquiryStatus.MISSED) {
                    getString(R.string.lc_inquiryOverview_header_latestInquiry)
                } else {
                    getString(R.string.lc_inquiryOverview_header_inquiryInfo)
                }
            }
        }
    }

    private fun setInquiryType() {
        mMainContentBinding.inquiryType.tvTitle.text = getString(R.string.lc_inquiry_type)
        // Any channel other than IM is shown as a call inquiry.
        val inquiryTypeValue = if (mInquiryData.inquiryChannel == LiveConnectChannelType.IM) {
            getChatInquiryType(mInquiryData)
        } else {
            getCallInquiryType(mInquiryData)
        }
        mMainContentBinding.inquiryType.setValueOrHideIfEmpty(inquiryTypeValue)
    }

    private fun getChatInquiryType(inquiryData: InquiryData): String {
        return if (inquiryData.isDirectHunting) {
            getString(R.string.lc_direct_inquiry_chat)
        } else {
            getString(R.string.lc_broadcast_inquiry_chat)
        }
    }

    private fun getCallInquiryType(inquiryData: InquiryData): String {
        return if (inquiryData.isDirectHunting) {
            getString(R.string.lc_direct_inquiry_call)
        } else {
            getString(R.string.lc_broadcast_inquiry_call)
        }
    }

    private fun setSourcePlatform() {
        mMainContentBinding.sourcePlatform.tvTitle.text = getString(R.string.lc_deviceInfo_title_platform)

        // A platform is shown only for MAAIICONNECT inquiries. Otherwise null hides the row.
        val sourcePlatformValue = if (mInquiryData.inquiry.omniType == LiveConnectOmniType.MAAIICONNECT) {
            mInquiryData.inquiry.visitor?.profile?.platform
        } else {
            null
        }

        mMainContentBinding.sourcePlatform.setValueOrHideIfEmpty(sourcePlatformValue)
    }

    private fun setChannel() {
        mMainContentBinding.channel.tvTitle.text = getString(R.string.lc_chatroom_text_channel)
        mMainContentBinding.channelDetail.tvTitle.text = getString(R.string.lc_inquiry_channel_detail)
        mMainContentBinding.channel.setValueOrHideIfEmpty(getString(mInquiryData.inquiry.getChannelLocaliseString()))
        mMainContentBinding.channelDetail.setValueOrHideIfEmpty(
            activity?.let {
                mViewModel.getChannelDetails(it, mInquiryData)
            }
        )
        when (mInquiryData.inquiry.detailChannel) {
            // WEB_LINK inquiries fetch the visitor name only when they have no tag. DIRECT_STAFF
            // inquiries always fetch it when a visitor is present.
            M800DetailChannel.WEB_LINK -> if (mInquiryData.inquiry.tag == null) {
                mInquiryData.inquiry.visitor?.let {
                    mViewModel.fetchVisitorName(it)
                }
            }
            M800DetailChannel.DIRECT_STAFF -> {
                mInquiryData.inquiry.visitor?.let { visitor ->
                    mViewModel.fetchVisitorName(visitor)
                }
            }
            else -> Unit
        }
    }

}
