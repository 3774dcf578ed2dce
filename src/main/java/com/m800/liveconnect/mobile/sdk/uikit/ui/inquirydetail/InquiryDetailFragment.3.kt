package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import android.view.View
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.getFormattedBusinessID
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectCardFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.textpreview.TextPreviewPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.AudioPlayHandler
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.FeaturePermissionHelper
import com.m800.liveconnect.mobile.sdk.uikit.utils.LiveConnectAnalytics
import com.m800.liveconnect.mobile.sdk.uikit.utils.followUpMissedInquiry
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLocationString
import com.m800.liveconnect.mobile.sdk.uikit.utils.getMyEid
import com.m800.liveconnect.mobile.sdk.uikit.utils.isTransferTarget
import com.m800.liveconnect.mobile.sdk.uikit.utils.localiseLanguageKey
import com.m800.sdk.core.internal.room.LiveConnectInquiryStatus
import com.m800.sdk.core.internal.room.M800TranscriptErrorType
import com.m800.sdk.core.staff.PermissionAction
import com.m800.sdk.core.visitor.LiveConnectChannelType
import com.m800.sdk.core.visitor.LiveConnectOmniType

class InquiryDetailFragment : LiveConnectCardFragment() {

    private lateinit var mInquiryData: InquiryData
    private val mAudioHandlers: MutableList<AudioPlayHandler> = mutableListOf()
    private val mAudioPlayListener = object : AudioPlayHandler.PlayListener {

    }

    private fun setupCardDetailInfo() {
        val eid = getMyEid()
        mCardContentBinding.cardProfileInfo.llCardProfileInfo.visibility = View.GONE
        mCardContentBinding.cardDetailInfo.llCardDetailInfo.visibility = View.VISIBLE
        // MAAIICONNECT inquiries show location and language. All other omni types show channel
        // name and vendor account, and each setup hides the other pair.
        if (mInquiryData.inquiry.omniType == LiveConnectOmniType.MAAIICONNECT) {
            setupLocationAndLanguage()
        } else {
            setupChannelNameAndVendorAccount()
        }
        setupMessageAndVoiceMail()
        when (mInquiryData.inquiry.status) {
            LiveConnectInquiryStatus.ONGOING -> {
                setupMonitorButton()
            }
            LiveConnectInquiryStatus.MISSED -> setupMissedReplyButton()
            LiveConnectInquiryStatus.CLOSED -> setupClosedReplyButton()
            LiveConnectInquiryStatus.PENDING -> {
                // The reply button is set up only when this user's eid is in huntedTargets. A null
                // list counts as not containing it.
                if (mInquiryData.inquiry.huntedTargets?.contains(eid) == true) {
                    setupPendingReplyButton(mInquiryData.inquiry)
                }
            }
            LiveConnectInquiryStatus.TRANSFERRING -> {
                // A transferring inquiry gets the same pending reply button, but only for the
                // transfer target.
                if (mInquiryData.inquiry.isTransferTarget(eid)) {
                    setupPendingReplyButton(mInquiryData.inquiry)
                }
            }
            else -> mCardContentBinding.cardDetailInfo.btnReply.visibility = View.GONE
        }
    }

    private fun setupLocationAndLanguage() {
        mCardContentBinding.cardDetailInfo.tvChannelName.visibility = View.GONE
        mCardContentBinding.cardDetailInfo.tvVendorAccount.visibility = View.GONE

        // A null location string hides tvCountry instead of showing empty text.
        context.getLocationString(mInquiryData.inquiry)?.let {
            mCardContentBinding.cardDetailInfo.tvCountry.visibility = View.VISIBLE
            mCardContentBinding.cardDetailInfo.tvCountry.text = it
        } ?: run {
            mCardContentBinding.cardDetailInfo.tvCountry.visibility = View.GONE
        }

        // The result is null when there is no context, no language, or no localised key, and any
        // of these hides tvLanguage.
        context?.let {
            mInquiryData.inquiry.language?.run {
                localiseLanguageKey(this, it)
            }
        }?.let {
            mCardContentBinding.cardDetailInfo.tvLanguage.visibility = View.VISIBLE
            mCardContentBinding.cardDetailInfo.tvLanguage.text = it
        } ?: run {
            mCardContentBinding.cardDetailInfo.tvLanguage.visibility = View.GONE
        }
    }

    private fun setupChannelNameAndVendorAccount() {
        mCardContentBinding.cardDetailInfo.tvCountry.visibility = View.GONE
        mCardContentBinding.cardDetailInfo.tvLanguage.visibility = View.GONE

        // if channel name is null or empty, hide the text view
        var channelName: String? = null
        // Plain let, not ?.let, so a null channel or displayName still reaches isNullOrEmpty and
        // hides the view.
        mInquiryData.inquiry.channel?.displayName.let {
            if (it.isNullOrEmpty()) {
                mCardContentBinding.cardDetailInfo.tvChannelName.visibility = View.GONE
            } else {
                mCardContentBinding.cardDetailInfo.tvChannelName.visibility = View.VISIBLE
                mCardContentBinding.cardDetailInfo.tvChannelName.text = it
            }
        }

        // channelName holds the per-platform vendor account text, not the channel display name
        // above. Omni types not listed leave it null, which hides tvVendorAccount.
        val vendorData = mInquiryData.inquiry.vendorData
        when (mInquiryData.inquiry.omniType) {
            LiveConnectOmniType.FACEBOOK -> channelName = vendorData?.facebook?.fanPageName
            LiveConnectOmniType.WHATSAPP -> channelName = vendorData?.whatsapp?.getFormattedBusinessID()
            LiveConnectOmniType.WECHAT -> channelName = vendorData?.wechat?.sourceName
            LiveConnectOmniType.LINE -> channelName = vendorData?.line?.channelName
            LiveConnectOmniType.WOZTELL -> channelName = vendorData?.woztel?.channelName
            LiveConnectOmniType.EMAIL -> channelName = vendorData?.email?.firstEmailSubject
            else -> {

            }
        }
        if (channelName.isNullOrEmpty()) {
            mCardContentBinding.cardDetailInfo.tvVendorAccount.visibility = View.GONE
        } else {
            mCardContentBinding.cardDetailInfo.tvVendorAccount.visibility = View.VISIBLE
            mCardContentBinding.cardDetailInfo.tvVendorAccount.text = channelName
        }
    }

    private fun setupMessageAndVoiceMail() {
        val message = mInquiryData.inquiry.visitor?.profile?.message
        val hasVoiceMail = mInquiryData.inquiry.hasVoiceMail()
        val voiceMailFile = mInquiryData.inquiry.voiceMailFile

        // Null and empty messages both count as no message, so clMsg is hidden.
        val hasMessage = message.isNullOrEmpty().not()

        mCardContentBinding.cardDetailInfo.run {
            if (hasMessage) {
                tvMsgDescription.text = message
                tvMsgDescription.setOnClickListener{
                    showMsgInDialog(message)
                }
            } else {
                clMsg.visibility = View.GONE
            }
        }

        if (hasVoiceMail) {
            mCardContentBinding.cardDetailInfo.run {
                llVoiceMail.visibility = View.VISIBLE
                if (voiceMailFile != null) {
                    player.root.visibility = View.VISIBLE
                    tvNoFile.visibility = View.GONE
                    // Each call adds another handler. Handlers already in mAudioHandlers are never
                    // removed here.
                    mAudioHandlers.add(AudioPlayHandler(player, voiceMailFile, null, mAudioPlayListener))
                } else {
                    player.root.visibility = View.GONE
                    tvNoFile.visibility = View.VISIBLE
                }

                if (mInquiryData.inquiry.isTranscripting) {
                    tvTranscript.visibility = View.VISIBLE
                    tvTranscript.setTextColor(CustomManager.getColorSubBlack())
                    // A transcript error takes priority over any transcript text. The text is read
                    // only when transcriptError is null.
                    mInquiryData.inquiry.transcriptError?.let {
                        tvTranscript.text = when (it) {
                            M800TranscriptErrorType.RECORDING_IS_LESS_THAN_5_SECONDS -> {
                                getString(R.string.lc_audio_transcript_recording_is_less_than_5_seconds_error)
                            }
                            // INSUFFICIENT_BALANCE shares the not-found message, as does any
                            // unlisted error type in the else branch.
                            M800TranscriptErrorType.NOT_FOUND, M800TranscriptErrorType.INSUFFICIENT_BALANCE -> {
                                getString(R.string.lc_audio_transcript_not_found_error)
                            }
                            M800TranscriptErrorType.STORAGE_IS_FULL -> {
                                getString(R.string.lc_audio_transcript_out_of_storage_error)
                            }
                            M800TranscriptErrorType.UNRECOGNIZED_RECORDING -> {
                                getString(R.string.lc_audio_transcript_unrecognized_recording_error)
                            }
                            else -> {
                                getString(R.string.lc_audio_transcript_not_found_error)
                            }
                        }
                    } ?: run {
                        mInquiryData.inquiry.transcriptText.let {
                            // A null or empty transcript while transcribing is shown as still
                            // processing.
                            if (it.isNullOrEmpty()) {
                                tvTranscript.text = getString(R.string.lc_audio_transcript_processing)
                            } else {
                                // A null mFeaturePermissionHelper also fails this check, because
                                // only a FeaturePermissionHelper.Pass result lets the transcript
                                // link show.
                                if (mFeaturePermissionHelper?.checkRecordingFileAndTranscriptFilePermission(PermissionAction.VIEW) !is FeaturePermissionHelper.Pass) {
                                    tvTranscript.visibility = View.GONE
                                    // This return leaves setupMessageAndVoiceMail itself, not only
                                    // the lambda, so the divider visibility at the end of the
                                    // method is not updated when viewing the transcript is not
                                    // permitted.
                                    return
                                }
                                // Permission pass, show voice mail transcript text
                                tvTranscript.setTextColor(CustomManager.getColorSecondary())
                                tvTranscript.text = getString(R.string.lc_audio_transcript_view_transcript)
                                tvTranscript.setOnClickListener {
                                    // The transcript is read again when the view is clicked, so
                                    // the page gets the value current at that moment. Nothing
                                    // opens if it has become null.
                                    mInquiryData.inquiry.transcriptText?.let {
                                        LiveConnectUIManager.navigator.addPage(Page.TEXT_PREVIEW, TextPreviewPageArgs(
                                                title = getString(R.string.lc_audio_transcript_voicemail_transcript),
                                                message = it))
                                    }
                                    context?.let {
                                        // The analytics event is always sent with the
                                        // MISSED_ENQUIRY source, whatever the inquiry status.
                                        LiveConnectAnalytics.sendViewVoiceMailTranscript(it, M800AnalyticsParam.McSource.MISSED_ENQUIRY)
                                    }
                                }
                            }
                        }
                    }
                } else {
                    tvTranscript.visibility = View.GONE
                }
            }
        } else {
            mCardContentBinding.cardDetailInfo.llVoiceMail.visibility = View.GONE
        }
        // The divider shows when at least one of the message or voice mail sections is present.
        mCardContentBinding.cardDetailInfo.vDivider.visibility = if (hasMessage || hasVoiceMail) View.VISIBLE else View.GONE
    }

    private fun setupMissedReplyButton() {
        // Without a context, the button is left exactly as it was.
        if (context == null) return
        mCardContentBinding.cardDetailInfo.run {
            when (mInquiryData.inquiry.channelType) {
                LiveConnectChannelType.CALL -> {
                    btnReply.setButtonColor(CustomManager.getColorCall())
                    btnReply.setIconResource(R.drawable.call)
                }
                LiveConnectChannelType.IM -> {
                    btnReply.setButtonColor(CustomManager.getColorMessage())
                    btnReply.setIconResource(R.drawable.lc_icon_msg)
                }
                else -> {

                }
            }

            btnReply.visibility = View.VISIBLE
            btnReply.setOnClickListener {
                followUpMissedInquiry(activity, mInquiryData.inquiry)
            }
        }
    }
}
