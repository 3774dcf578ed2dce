/*
 * Binds a prechat message into a chat-room list row, either collapsing the row or showing a card
 * whose layout depends on where the prechat came from. The holder gets its container type, width
 * cap and helper objects once at construction. Each call to onBindMessageData then rebinds the
 * row's inner view, caps the profile width, picks a bubble background, and resets the visibilities
 * it relies on. It then builds a new PrechatUtils and calls one init method, chosen by the prechat
 * source type, to fill the content. Holders are reused for many messages, so each bind has to set
 * every visibility its branch depends on.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.adapters.bubble

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatBubblePrechatBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.PrechatChatMessage
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.presentation.ChatRoomPresentationModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.AudioPlayerManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.DateUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.FileDownloadUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.MimeTypeRetriever
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.PrechatUtils
import com.m800.sdk.core.internal.message.M800Message

internal class PrechatMessageBubbleHolder(
        itemView: View,
        containerType: Int,
        dateUtils: DateUtils,
        fileDownloadUtils: FileDownloadUtils,
        mimeTypeRetriever: MimeTypeRetriever,
        audioPlayerManager: AudioPlayerManager,
        maxWidth: Int
) : MessageBubbleHolder<PrechatChatMessage>(itemView) {

    private val mDateUtils = dateUtils

    private val mFileDownloadUtils = fileDownloadUtils

    private val mMimeTypeRetriever = mimeTypeRetriever

    private val mAudioPlayerManager = audioPlayerManager

    /**
     * Fixed for the life of the holder. Values 1 to 8 pick a background drawable in
     * onBindMessageData; any other value leaves the background as it was.
     */
    private val mContainerType = containerType

    /**
     * Pixel limit for the ll_prechat_profile block, because ConstraintSet.constrainMaxWidth takes
     * pixels. For example, 600 keeps that block at most 600 px wide whatever its content.
     */
    private val mMaxWidth = maxWidth

    /**
     * This and the next two lateinit fields are assigned only on binds that pass the early-return
     * check. Reading them before the first such bind throws UninitializedPropertyAccessException.
     */
    private lateinit var mContext: Context

    private lateinit var mBinding: ChatBubblePrechatBinding

    private lateinit var mPrechatInfo: M800Message.PrechatInfo

    /**
     * Either hides the row, or sets up layout, background and visibilities and then hands content
     * rendering to PrechatUtils through one init method chosen by source type.
     */
    override fun onBindMessageData(chatRoomPresentationModel: ChatRoomPresentationModel,
                                   message: PrechatChatMessage,
    ) {
        // Visitors and messages with no prechat info get a collapsed row. The method returns
        // before touching the binding, so that view keeps whatever state an earlier bind left in
        // it.
        if (message.prechatInfo == null || chatRoomPresentationModel.chatInquiryPresentationModel.isVisitor) {
            itemView.visibility = View.GONE
            return
        }

        // Needed because a recycled holder may have been set to GONE by an earlier hidden message.
        itemView.visibility = View.VISIBLE

        mContext = itemView.context

        // This runs only after prechatInfo was non-null at the check above, so mPrechatInfo takes
        // this message's info and does not keep a previous one.
        message.prechatInfo?.let {
            mPrechatInfo = it
        }

        // The item view's tag holds the inner View that carries the prechat layout. Binding it
        // returns its generated binding, which is cast to the prechat type on every bind.
        mBinding = DataBindingUtil.bind<ViewDataBinding>(itemView.tag as View) as ChatBubblePrechatBinding

        // Copies the container's current constraints, changes only the max width of
        // ll_prechat_profile, and writes them back. Other constraints defined in the layout are
        // kept.
        val set = ConstraintSet()

        set.clone(mBinding.chatBubblePrechatContent.prechatContainer)
        set.constrainMaxWidth(R.id.ll_prechat_profile, mMaxWidth)
        set.applyTo(mBinding.chatBubblePrechatContent.prechatContainer)

        // The background is replaced only when a profile or omniProfile exists. Otherwise the view
        // keeps the drawable set by an earlier bind.
        if (message.prechatInfo?.profile != null || message.prechatInfo?.omniProfile != null) {
            // Container type selects the bubble shape: 1-4 incoming, 5-8 outgoing
            when(mContainerType) {
                5 -> {
                    mBinding.chatBubblePrechatContent.viewPrechatBackground.background =
                            mContext.resources.getDrawable(R.drawable.chat_bubble_prechat_profile_outgoing_integrity_bg)
                }
                6 -> {
                    mBinding.chatBubblePrechatContent.viewPrechatBackground.background =
                            mContext.resources.getDrawable(R.drawable.chat_bubble_prechat_profile_outgoing_consecutive_first_bg)
                }
                7 -> {
                    mBinding.chatBubblePrechatContent.viewPrechatBackground.background =
                            mContext.resources.getDrawable(R.drawable.chat_bubble_prechat_profile_outgoing_consecutive_middle_bg)
                }
                8 -> {
                    mBinding.chatBubblePrechatContent.viewPrechatBackground.background =
                            mContext.resources.getDrawable(R.drawable.chat_bubble_prechat_profile_outgoing_consecutive_last_bg)
                }
                1 -> {
                    mBinding.chatBubblePrechatContent.viewPrechatBackground.background =
                            mContext.resources.getDrawable(R.drawable.chat_bubble_prechat_profile_incoming_integrity_bg)
                }
                2 -> {
                    mBinding.chatBubblePrechatContent.viewPrechatBackground.background =
                            mContext.resources.getDrawable(R.drawable.chat_bubble_prechat_profile_incoming_consecutive_first_bg)
                }
                3 -> {
                    mBinding.chatBubblePrechatContent.viewPrechatBackground.background =
                            mContext.resources.getDrawable(R.drawable.chat_bubble_prechat_profile_incoming_consecutive_middle_bg)
                }
                4 -> {
                    mBinding.chatBubblePrechatContent.viewPrechatBackground.background =
                            mContext.resources.getDrawable(R.drawable.chat_bubble_prechat_profile_incoming_consecutive_last_bg)
                }
            }
        }

        // Resets the title, background and IVR block to their defaults before branching. Only
        // JOURNEY changes these three; every other branch relies on this reset to undo a previous
        // JOURNEY bind.
        mBinding.chatBubblePrechatContent.tvPrechatTitle.visibility = View.VISIBLE
        mBinding.chatBubblePrechatContent.viewPrechatBackground.visibility = View.VISIBLE
        mBinding.chatBubblePrechatContent.llIvrJourneyProfile.visibility = View.GONE

        // A null source type, or one with no branch, falls to else and changes nothing more.
        // llPrechatProfile and llOmniProfile then keep the visibility from an earlier bind.
        when(mPrechatInfo.source?.sourceType) {
            M800Message.PrechatSourceType.WEBLINK -> {
                mBinding.chatBubblePrechatContent.llPrechatProfile.visibility = View.VISIBLE
                mBinding.chatBubblePrechatContent.llOmniProfile.visibility = View.GONE
                // Every branch builds a new PrechatUtils with the same arguments, including the
                // current user's eid and the participant map from the base holder. Only the init
                // method called on it differs.
                PrechatUtils(mContext, mBinding.chatBubblePrechatContent,
                        mPrechatInfo, mDateUtils, mFileDownloadUtils,
                        mMimeTypeRetriever, mAudioPlayerManager,
                        getCurrentUserEid(), getParticipantDataMap())
                        .initPreviewWeblinkView()
            }
            M800Message.PrechatSourceType.CAMPAIGN -> {
                mBinding.chatBubblePrechatContent.llPrechatProfile.visibility = View.VISIBLE
                mBinding.chatBubblePrechatContent.llOmniProfile.visibility = View.GONE
                PrechatUtils(mContext, mBinding.chatBubblePrechatContent,
                        mPrechatInfo, mDateUtils, mFileDownloadUtils,
                        mMimeTypeRetriever, mAudioPlayerManager,
                        getCurrentUserEid(), getParticipantDataMap())
                        .initPreviewCampaignView()
            }
            M800Message.PrechatSourceType.TAG -> {
                mBinding.chatBubblePrechatContent.llPrechatProfile.visibility = View.VISIBLE
                mBinding.chatBubblePrechatContent.llOmniProfile.visibility = View.GONE
                PrechatUtils(mContext, mBinding.chatBubblePrechatContent,
                        mPrechatInfo, mDateUtils, mFileDownloadUtils,
                        mMimeTypeRetriever, mAudioPlayerManager,
                        getCurrentUserEid(), getParticipantDataMap())
                        .initPreviewTagView()
            }
            M800Message.PrechatSourceType.DIRECT -> {
                mBinding.chatBubblePrechatContent.llPrechatProfile.visibility = View.VISIBLE
                mBinding.chatBubblePrechatContent.llOmniProfile.visibility = View.GONE
                PrechatUtils(mContext, mBinding.chatBubblePrechatContent,
                        mPrechatInfo, mDateUtils, mFileDownloadUtils,
                        mMimeTypeRetriever, mAudioPlayerManager,
                        getCurrentUserEid(), getParticipantDataMap())
                        .initPreviewDirectView()
            }
            M800Message.PrechatSourceType.TOLLFREE -> {
                mBinding.chatBubblePrechatContent.llPrechatProfile.visibility = View.VISIBLE
                mBinding.chatBubblePrechatContent.llOmniProfile.visibility = View.GONE
                PrechatUtils(mContext, mBinding.chatBubblePrechatContent,
                        mPrechatInfo, mDateUtils, mFileDownloadUtils,
                        mMimeTypeRetriever, mAudioPlayerManager,
                        getCurrentUserEid(), getParticipantDataMap())
                        .initPreviewTollFreeView()
            }
            // OMNI hides both profile containers but leaves the title and background visible
            // before calling initPreviewOmniView.
            M800Message.PrechatSourceType.OMNI -> {
                mBinding.chatBubblePrechatContent.llPrechatProfile.visibility = View.GONE
                mBinding.chatBubblePrechatContent.llOmniProfile.visibility = View.GONE
                PrechatUtils(mContext, mBinding.chatBubblePrechatContent,
                        mPrechatInfo, mDateUtils, mFileDownloadUtils,
                        mMimeTypeRetriever, mAudioPlayerManager,
                        getCurrentUserEid(), getParticipantDataMap())
                        .initPreviewOmniView()
            }
            // JOURNEY is the only branch that shows llIvrJourneyProfile. It hides the title,
            // background and both profile containers so that only the IVR journey block is
            // displayed.
            M800Message.PrechatSourceType.JOURNEY -> {
                mBinding.chatBubblePrechatContent.tvPrechatTitle.visibility = View.GONE
                mBinding.chatBubblePrechatContent.viewPrechatBackground.visibility = View.GONE
                mBinding.chatBubblePrechatContent.llPrechatProfile.visibility = View.GONE
                mBinding.chatBubblePrechatContent.llOmniProfile.visibility = View.GONE
                mBinding.chatBubblePrechatContent.llIvrJourneyProfile.visibility = View.VISIBLE

                PrechatUtils(mContext, mBinding.chatBubblePrechatContent,
                        mPrechatInfo, mDateUtils, mFileDownloadUtils,
                        mMimeTypeRetriever, mAudioPlayerManager,
                        getCurrentUserEid(), getParticipantDataMap())
                        .initIvrJourneyView()
            }
            else -> {

            }
        }
    }
}
