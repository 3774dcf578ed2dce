package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.newcalllog

import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentNewCallLogBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.CallChatMessage
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.utils.logTag
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.message.LiveConnectMessage.LiveConnectCallInfo

/**
 * Every label is read from mBinding.root.context, so getTitle must run only after mBinding has
 * been assigned.
 */
internal class NewCallLogFragment : LiveConnectBaseFragment() {

    private var mCallMessage: CallChatMessage? = null
    private lateinit var mBinding: LcFragmentNewCallLogBinding

    // Builds a call-log entry's title from the call's media type, channel, destination and source.
    suspend fun getTitle(isStaff: Boolean): String? {
        // Returns null when no call message is set or it carries no callInfo, so callers get no
        // title in that case.
        val callInfo: LiveConnectCallInfo = mCallMessage?.callInfo ?: return null

        var mediaType: String? = null
        // Media type is read from getFirstCallInfo(callInfo), not from callInfo itself; types
        // other than Audio and Video leave it null.
        when (getFirstCallInfo(callInfo).mediaType) {
            LiveConnectCallInfo.LiveConnectCallInfoMediaType.Audio ->
                mediaType =
                    mBinding.root.context.getString(R.string.lc_call_log_media_type_audio)
            LiveConnectCallInfo.LiveConnectCallInfoMediaType.Video ->
                mediaType =
                    mBinding.root.context.getString(R.string.lc_call_log_media_type_video)
            else -> {

            }
        }

        // Visitor branch labels channel and destination, and channel and destination types not
        // listed below leave their part null.
        if (!isStaff) {
            var inquiryChannel: String? = null
            when (callInfo.channel) {
                // Web-link, campaign and omni-channel calls all share the web-link channel label.
                LiveConnectCallInfo.LiveConnectCallInfoChannel.WEB_LINK,
                LiveConnectCallInfo.LiveConnectCallInfoChannel.CAMPAIGN,
                LiveConnectCallInfo.LiveConnectCallInfoChannel.OMNI_CHANNEL -> inquiryChannel =
                    mBinding.root.context.getString(R.string.lc_inquiry_channel_weblink)
                LiveConnectCallInfo.LiveConnectCallInfoChannel.DIRECTORY -> inquiryChannel =
                    mBinding.root.context.getString(R.string.lc_directory_text_title)
                // Virtual-number calls are split by vnType; a missing or unknown vnType is logged
                // with the call ID and then labelled toll-free.
                LiveConnectCallInfo.LiveConnectCallInfoChannel.VIRTUAL_NUMBER ->
                    when (callInfo.vnType) {
                        LiveConnectCallInfo.LiveConnectCallInfoVnType.LOCAL_NUMBER ->
                            inquiryChannel =
                            mBinding.root.context.getString(R.string.lc_inquiry_channel_local_number)
                        LiveConnectCallInfo.LiveConnectCallInfoVnType.VIRTUAL_NUMBER ->
                            inquiryChannel =
                            mBinding.root.context.getString(R.string.lc_inqiury_channel_detail_tollFree)
                        else -> {
                            logger.i(logTag, "vnType == null callID: ${callInfo.callId}")
                            inquiryChannel =
                                mBinding.root.context.getString(R.string.lc_inqiury_channel_detail_tollFree)
                        }
                    }
                else -> {

                }
            }

            var destType: String? = null
            when (callInfo.destType) {
                LiveConnectCallInfo.LiveConnectCallInfoDestType.STAFF ->
                    destType = mBinding.root.context.getString(R.string.lc_common_text_staff)
                LiveConnectCallInfo.LiveConnectCallInfoDestType.PSTN ->
                    destType = mBinding.root.context.getString(R.string.lc_inquiry_platform_pstn)
                LiveConnectCallInfo.LiveConnectCallInfoDestType.TRUNK ->
                    destType = mBinding.root.context.getString(R.string.lc_call_log_info_sip_trunk)
                LiveConnectCallInfo.LiveConnectCallInfoDestType.IVR ->
                    destType = mBinding.root.context.getString(R.string.lc_call_log_dest_type_ivr)
                else -> {

                }
            }

            // Any part still null is passed to String.format as-is, and the format puts it into
            // the title as the text "null".
            return String.format(
                mBinding.root.context.getString(R.string.lc_call_log_visitor_title),
                mediaType,
                inquiryChannel,
                destType
            )
        } else {
            var sourceType: String? = null
            // Staff branch labels the first call's target: an EID target is checked with isStaff
            // against its toEid and isFromInquiry, a PSTN target gets the PSTN label, and any
            // other type falls back to the staff label.
            when (getFirstCallInfo(callInfo).toType) {
                LiveConnectCallInfo.LiveConnectCallInfoSourceType.EID ->

                    sourceType = if (isStaff(
                            mBinding.root.context,
                            getFirstCallInfo(callInfo).toEid,
                            getFirstCallInfo(callInfo).isFromInquiry
                        )
                    ) {
                        mBinding.root.context.getString(R.string.lc_common_text_staff)
                    } else {
                        mBinding.root.context.getString(R.string.Visitor)
                    }

                LiveConnectCallInfo.LiveConnectCallInfoSourceType.PSTN ->
                    sourceType = mBinding.root.context.getString(R.string.lc_inquiry_platform_pstn)
                else -> {
                    // The log prints callInfo.toType, while the branch was chosen from
                    // getFirstCallInfo(callInfo).toType, so the logged value can differ from the
                    // one that picked this branch.
                    logger.i(
                        logTag,
                        "displayType else type: ${callInfo.toType} callId: ${callInfo.callId}"
                    )
                    sourceType = mBinding.root.context.getString(R.string.lc_common_text_staff)
                }
            }

            return String.format(
                mBinding.root.context.getString(R.string.lc_call_log_staff_title),
                mediaType,
                sourceType
            )
        }
    }

}
