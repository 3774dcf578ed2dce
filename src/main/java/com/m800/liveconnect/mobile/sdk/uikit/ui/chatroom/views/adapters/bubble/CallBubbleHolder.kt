/*
 * Binds a call-record chat message into a bubble. It picks the log background from the container
 * type and decides whether the call counts as sent by the agent. It maps the call's bye reason to
 * a call-log status and derives one status colour that tints the status text, phone line, duration
 * and icon. Click listeners are set once at construction and report whichever message is bound
 * when clicked. getCallIcon picks the icon by checking conference, then offnet, then onnet calls.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.adapters.bubble

import android.graphics.PorterDuff
import android.view.View
import androidx.annotation.DrawableRes
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatBubbleCallBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.CallChatMessage
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.presentation.ChatRoomPresentationModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.calllog.CallLogStatus
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCallLogStatus
import com.m800.liveconnect.mobile.sdk.uikit.utils.getFormattedDurationFromSeconds
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLiveConnectCallHistoryText
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.liveconnect.mobile.sdk.uikit.utils.getPhoneNumberToCallBack
import com.m800.liveconnect.mobile.sdk.uikit.utils.getStatus
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.core.internal.room.M800RoomType

/**
 * mContainerType selects the log background on every bind, while isShowCallLog is read only here
 * at construction.
 */
internal class CallBubbleHolder(
        itemView: View,
        private val binding: ChatBubbleCallBinding,
        private var mContainerType: Int,
        onCallContainerClickListener: OnCallContainerClickListener,
        isShowCallLog: Boolean) : MessageBubbleHolder<CallChatMessage>(itemView) {

    /**
     * onLogContainerClick is only wired when the call log is shown.
     */
    interface OnCallContainerClickListener {
        fun onCallContainerClick(view: View, message: CallChatMessage)
        fun onLogContainerClick(view: View, message: CallChatMessage)
    }

    init {
        // The lambdas read chatMessage at click time, so a recycled holder reports the message
        // bound at that moment, not one captured at construction.
        binding.clCallContainer.setOnClickListener {
            onCallContainerClickListener.onCallContainerClick(binding.clCallContainer, chatMessage)
        }
        // When the log is hidden no listener is attached, so onLogContainerClick never fires for
        // this holder.
        if (!isShowCallLog) {
            binding.llLogContainer.visibility = View.GONE
        } else {
            binding.llLogContainer.setOnClickListener {
                onCallContainerClickListener.onLogContainerClick(binding.llLogContainer, chatMessage)
            }
        }

        // The icon starts empty until onBindMessageData sets a tinted one.
        binding.ivCallIcon.setImageDrawable(null)
    }

    override fun onBindMessageData(chatRoomPresentationModel: ChatRoomPresentationModel, message: CallChatMessage) {
        // Outgoing bubbles tint the log shape with the secondary colour and others with the icon
        // colour, both called with 0.08.
        val colorVariant = if (message.isOutgoing) CustomManager.getColorSecondary(0.08) else CustomManager.getColorIcon(0.08)
        // Container types not listed in any branch leave the log background as it already was.
        when (mContainerType) {
            2, 3 -> {
                // Incoming consecutive first
                binding.llLogContainer.background = CustomManager.getColorShape(R.drawable.chat_bubble_prechat_profile_incoming_consecutive_first_bg, colorVariant)
            }
            6, 7 -> {
                // outgoing consecutive first
                binding.llLogContainer.background = CustomManager.getColorShape(R.drawable.chat_bubble_prechat_profile_outgoing_consecutive_first_bg, colorVariant)
            }
            8, 4, 5, 1 -> {
                // outgoing_integrity container
                binding.llLogContainer.background = CustomManager.getColorShape(R.drawable.chat_bubble_prechat_profile_outgoing_integrity_bg, colorVariant)
            }
        }

        val byeReason = message.callInfo?.byeReason
        // A null callInfo, a null bye reason or a null result from getStatus all fall back to
        // UNKNOWN.
        val status = byeReason?.getStatus() ?: M800Message.CallInfo.CallInfoStatus.UNKNOWN

        // Outside inquiry rooms this is just isOutgoing. In inquiry rooms, isOutgoing is kept when
        // the current user is the caller or callee. Otherwise the call counts as sent by the agent
        // only if it went to the visitor. For example, if the current user is neither party and
        // toEid equals the visitor eid, the result is true even for an incoming message.
        val isSentByAgent =
                when (chatRoomPresentationModel.args.roomInfo.room?.type) {
                    M800RoomType.INQUIRY, M800RoomType.OMNI_INQUIRY -> {
                        val currentEid = chatRoomPresentationModel.currentUserEid
                        when {
                            message.callInfo?.fromEid == currentEid -> {
                                message.isOutgoing
                            }
                            message.callInfo?.toEid == currentEid -> {
                                message.isOutgoing
                            }
                            else -> {
                                // Visitor eid from the profile, the current inquiry or the room's active inquiry
                                val visitorEid = chatRoomPresentationModel.args.profileInfo.eId
                                        ?: chatRoomPresentationModel.chatInquiryPresentationModel.inquiry?.visitor?.eId
                                        ?: chatRoomPresentationModel.args.roomInfo.room?.activeInquiry?.visitor?.eId

                                if (visitorEid != null) {
                                    message.callInfo?.toEid == visitorEid
                                } else {
                                    message.isOutgoing
                                }
                            }
                        }
                    }
                    else -> {
                        message.isOutgoing
                    }
                }

        // statusColor turns to the alert colour for missed, unreachable, abandoned or failed
        // calls, and to the secondary colour for any other status. It is reused for the text,
        // phone line, duration and icon.
        val callLogStatus = getCallLogStatus(status, isSentByAgent)
        val statusColor = when (callLogStatus) {
            CallLogStatus.MISSED_CALL,
            CallLogStatus.UNREACHABLE,
            CallLogStatus.ABANDONED,
            CallLogStatus.CALL_FAILED -> {
                CustomManager.getColorAlert()
            }
            else -> {
                CustomManager.getColorSecondary()
            }
        }

        binding.tvCallInfo.tag = message.messageId
        binding.tvCallInfo.text = getLiveConnectCallHistoryText(itemView.context, callLogStatus)
        binding.tvCallInfo.setTextColor(statusColor)

        // Outgoing calls always show toEid. Incoming offnet calls also show toEid, and incoming
        // onnet calls show fromEid.
        val phoneNumber = if (message.isOutgoing)
            message.callInfo?.toEid
        else
            if (message.callInfo?.callType == "offnet") message.callInfo?.toEid else message.callInfo?.fromEid

        val roomType = chatRoomPresentationModel.args.roomInfo.room!!.type
        val phoneNumberToCallBack = getPhoneNumberToCallBack(phoneNumber, roomType, message.sdkMessageData)
        // With no callback number, onnet calls show the onnet label and offnet calls hide the
        // phone line entirely.
        if (!phoneNumberToCallBack.isNullOrEmpty()) {
            binding.tvPhoneInfo.text = phoneNumberToCallBack
            binding.tvPhoneInfo.visibility = View.VISIBLE
        } else {
            //update the text
            if (message.callInfo?.callType != "offnet") {
                binding.tvPhoneInfo.text = itemView.context.resources.getString(R.string.lc_text_onnet_call)
                binding.tvPhoneInfo.visibility = View.VISIBLE
            } else {
                binding.tvPhoneInfo.visibility = View.GONE
            }
        }
        binding.tvPhoneInfo.setTextColor(statusColor)

        when (status) {
            M800Message.CallInfo.CallInfoStatus.CALL_ENDED,
            M800Message.CallInfo.CallInfoStatus.ABANDONED -> {
                // Conference calls prefer totalDuration. With totalDuration 125 and callDuration
                // 90, a conference shows 125 seconds and a plain call shows 90. Missing values
                // become 0.
                val callDuration = if (message.callInfo?.toConference.isNullOrEmpty()) {
                    (message.callInfo?.callDuration ?: 0).toLong()
                } else {
                    (message.callInfo?.totalDuration ?: message.callInfo?.callDuration ?: 0).toLong()
                }
                binding.tvDurationInfo.text = getFormattedDurationFromSeconds(callDuration)
                binding.tvDurationInfo.setTextColor(statusColor)
                binding.tvDurationInfo.visibility = View.VISIBLE
            }
            else -> {  //to make sure the layout will not be messed up
                // INVISIBLE keeps the duration's space in the layout, unlike GONE.
                binding.tvDurationInfo.visibility = View.INVISIBLE
            }
        }

        // The drawable is mutated before setColorFilter, so its tint does not reach other
        // drawables loaded from the same resource.
        val icon = itemView.context.resources.getDrawable(getCallIcon(message)).mutate()
        icon.setColorFilter(statusColor, PorterDuff.Mode.SRC_ATOP)
        binding.ivCallIcon.setImageDrawable(icon)
    }

    @DrawableRes
    private fun getCallIcon(message: CallChatMessage): Int {
        // A non-empty toConference wins over the call type. Only non-conference calls go on to the
        // offnet or onnet choice.
        @DrawableRes var iconResId: Int = if (!message.callInfo?.toConference.isNullOrEmpty()) {
            getConferenceIcon()
        } else {
            if (message.callInfo?.callType == "offnet") {
                getOffnetCallIcon(message)
            } else {
                getOnnetCallIcon(message)
            }
        }
        return iconResId
    }

    @DrawableRes
    private fun getConferenceIcon(): Int {
        return R.drawable.conference_meeting
    }

    @DrawableRes
    private fun getOffnetCallIcon(message: CallChatMessage): Int {
        // Offnet call
        return if (message.isOutgoing) {
            R.drawable.call_log_outgoing_toll_free_square
        } else {
            // An incoming offnet message whose eid differs from the holder's eid still gets the
            // outgoing icon.
            if (message.eid != eid) {
                R.drawable.call_log_outgoing_toll_free_square
            } else {
                R.drawable.call_log_incoming_toll_free_square
            }
        }
    }

    @DrawableRes
    private fun getOnnetCallIcon(message: CallChatMessage): Int {
        // Video calls pick the icon by direction alone. Voice calls also compare message.eid with
        // the holder's eid, as the offnet path does.
        val mediaType = message.callInfo?.mediaType
        getLogger().i(
                "LC#${this::class.java.simpleName}",
                "getOnnetCallIcon call media type = $mediaType")
        // Onnet call
        return if (mediaType == M800Message.CallInfo.CallInfoMediaType.Video) {
            if (message.isOutgoing) {
                R.drawable.call_log_outgoing_video_square
            } else {
                R.drawable.call_log_incoming_video_square
            }
        } else {
            if (message.isOutgoing) {
                R.drawable.call_log_outgoing_call_square
            } else {
                if (message.eid != eid) {
                    R.drawable.call_log_outgoing_call_square
                } else {
                    R.drawable.call_log_incoming_call_square
                }
            }
        }
    }
}
