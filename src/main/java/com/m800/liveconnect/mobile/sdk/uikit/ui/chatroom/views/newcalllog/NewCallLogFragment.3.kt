package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.newcalllog

import android.content.Context
import androidx.annotation.NonNull
import androidx.annotation.Nullable
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam
import com.m800.liveconnect.mobile.sdk.uikit.data.country.CountryProvider
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentNewCallLogBinding
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcNewCallLogRecordingInfoBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.previewgallery.CallLogPreviewGalleryViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.UserData
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.getAvatarCrmType
import com.m800.liveconnect.mobile.sdk.uikit.utils.LocationUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.addNotEmpty
import com.m800.liveconnect.mobile.sdk.uikit.utils.makeCallFromCallLog
import com.m800.sdk.core.contact.LiveConnectContact
import com.m800.sdk.core.conversation.LiveConnectConferenceVisitorParticipant
import com.m800.sdk.core.message.LiveConnectMessage
import com.m800.sdk.core.message.LiveConnectMessage.LiveConnectCallInfo
import com.m800.sdk.core.message.LiveConnectMessage.LiveConnectLocationDetailInfo
import com.m800.sdk.core.room.LiveConnectRoomType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class NewCallLogFragment : LiveConnectBaseFragment() {

    private lateinit var mPreviewGalleryViewModel: CallLogPreviewGalleryViewModel
    private lateinit var mMessageData: LiveConnectMessage
    private lateinit var mBinding: LcFragmentNewCallLogBinding
    private var mIsTransferCallLog: Boolean = false
    private lateinit var mCallLogPageArgs: LiveConnectCallLogPageArgs
    /**
     * Maps a file id to the id of the view showing that recording, so per-file errors can find
     * their row.
     */
    private var mFileViewIdMap: MutableMap<String, Int> = mutableMapOf()

    /**
     * Several bye reasons map to one string, e.g. NO_USER_RESPONSE and NO_ANSWER both read as not
     * responding, and three signalling failures read as a server error. Any reason not listed
     * falls back to unspecified.
     */
    @StringRes
    private fun getCallText(
        @NonNull byeReason: LiveConnectCallInfo.LiveConnectCallInfoByeReason
    ): Int {
        return when (byeReason) {
            LiveConnectCallInfo.LiveConnectCallInfoByeReason.UNALLOCATED_NUMBER -> R.string.lc_byeReason_unallocated_number
            LiveConnectCallInfo.LiveConnectCallInfoByeReason.NORMAL_CLEARING -> R.string.lc_byeReason_normal_clearing
            LiveConnectCallInfo.LiveConnectCallInfoByeReason.USER_BUSY -> R.string.lc_byeReason_call_busy
            LiveConnectCallInfo.LiveConnectCallInfoByeReason.NO_USER_RESPONSE,
            LiveConnectCallInfo.LiveConnectCallInfoByeReason.NO_ANSWER -> R.string.lc_byeReason_call_not_response
            LiveConnectCallInfo.LiveConnectCallInfoByeReason.SUBSCRIBER_ABSENT -> R.string.lc_byeReason_call_cannot_reached
            LiveConnectCallInfo.LiveConnectCallInfoByeReason.CALL_REJECTED -> R.string.lc_byeReason_call_rejected
            LiveConnectCallInfo.LiveConnectCallInfoByeReason.INVALID_NUMBER_FORMAT -> R.string.lc_byeReason_invalid_number_format
            LiveConnectCallInfo.LiveConnectCallInfoByeReason.NORMAL_TEMPORARY_FAILURE -> R.string.lc_byeReason_network_unstable

            LiveConnectCallInfo.LiveConnectCallInfoByeReason.INCOMPATIBLE_DESTINATION,
            LiveConnectCallInfo.LiveConnectCallInfoByeReason.MANDATORY_IE_MISSING,
            LiveConnectCallInfo.LiveConnectCallInfoByeReason.RECOVERY_ON_TIMER_EXPIRE -> R.string.lc_byeReason_server_internal_error

            LiveConnectCallInfo.LiveConnectCallInfoByeReason.ORIGINATOR_CANCEL -> R.string.lc_byeReason_originator_cancel
            LiveConnectCallInfo.LiveConnectCallInfoByeReason.BLIND_TRANSFER -> R.string.lc_byeReason_blind_transferred
            LiveConnectCallInfo.LiveConnectCallInfoByeReason.ATTENDED_TRANSFER -> R.string.lc_byeReason_warm_transferred
            LiveConnectCallInfo.LiveConnectCallInfoByeReason.MEDIA_TIMEOUT -> R.string.lc_byeReason_media_timeout
            LiveConnectCallInfo.LiveConnectCallInfoByeReason.TERMINATED_FROM_SERVER -> R.string.lc_byeReason_system_terminated
            LiveConnectCallInfo.LiveConnectCallInfoByeReason.ABANDONED_IVR_MENU -> R.string.lc_byeReason_abandoned_ivr
            LiveConnectCallInfo.LiveConnectCallInfoByeReason.ABANDONED_ON_HOLD -> R.string.lc_byeReason_abandoned_on_hold
            LiveConnectCallInfo.LiveConnectCallInfoByeReason.ABANDONED_VOICEMAIL -> R.string.lc_byeReason_abandoned_voice_mail
            LiveConnectCallInfo.LiveConnectCallInfoByeReason.CALL_FORWARD -> R.string.lc_byeReason_call_forward
            else -> R.string.lc_byeReason_unspecified
        }
    }

    @NonNull
    private fun getFirstCallInfo(callInfo: LiveConnectCallInfo): LiveConnectCallInfo {
        // A transfer log keeps each leg in detailHistoryList, so the first leg describes the
        // original call; an empty or null list falls back to the call itself.
        if (mIsTransferCallLog) {
            return callInfo.detailHistoryList?.firstOrNull() ?: callInfo
        }
        return callInfo
    }

    private fun getFormattedName(participant: LiveConnectConferenceVisitorParticipant): String {
        val nameArray = mutableListOf<String>()

        // addNotEmpty drops blank parts, so a missing first or last name leaves no stray space;
        // with both missing the result is an empty string.
        nameArray.addNotEmpty(participant.firstName, participant.lastName)

        return nameArray.joinToString(separator = " ")
    }

    @Nullable
    private fun getLocation(
        @NonNull context: Context,
        @Nullable ipLocation: LiveConnectLocationDetailInfo?,
        @Nullable countryCode: String?
    ): String? {
        // The result starts with a newline so it can be appended as a second line under the name;
        // null means nothing is appended.
        return when {
            ipLocation != null -> {
                "\n" + LocationUtils.getDisplayLocationName(
                    context,
                    ipLocation.subdivision,
                    ipLocation.regionCode
                )
            }

            countryCode != null -> {
                "\n" + countryCode
            }

            else -> null
        }
    }

    /**
     * The caller reads the from* fields and the callee the to* fields. An IP location wins over
     * the PSTN country, and a country code is turned into a country name before use.
     */
    @Nullable
    private fun getLocation(
        @NonNull callInfo: LiveConnectCallInfo,
        @NonNull context: Context,
        isCaller: Boolean
    ): String? {
        val countryCode = if (isCaller) {
            callInfo.fromPstnCountryCode
        } else {
            callInfo.toPstnCountryCode
        }

        return getLocation(
            context,
            if (isCaller) {
                callInfo.fromIPLocation
            } else {
                callInfo.toIPLocation
            },
            if (countryCode != null) {
                CountryProvider.getCountryName(countryCode, context)
            } else {
                null
            }
        )
    }

    /**
     * The parameter holds a status, not a bye reason. ABANDONED and ABANDONED_ON_HOLD share one
     * text, and any status not listed reads as call failed.
     */
    @StringRes
    private fun getStatusText(
        @NonNull byeReason: LiveConnectCallInfo.LiveConnectCallInfoStatus
    ): Int {
        return when (byeReason) {
            LiveConnectCallInfo.LiveConnectCallInfoStatus.CALL_ENDED -> R.string.lc_common_call_ended
            LiveConnectCallInfo.LiveConnectCallInfoStatus.DECLINED -> R.string.lc_call_text_statusCallDeclined
            LiveConnectCallInfo.LiveConnectCallInfoStatus.BUSY -> R.string.lc_common_text_busy
            LiveConnectCallInfo.LiveConnectCallInfoStatus.NOT_ANSWERED -> R.string.lc_common_text_not_answered
            LiveConnectCallInfo.LiveConnectCallInfoStatus.CANCELLED -> R.string.lc_common_text_cancelled
            LiveConnectCallInfo.LiveConnectCallInfoStatus.ABANDONED,
            LiveConnectCallInfo.LiveConnectCallInfoStatus.ABANDONED_ON_HOLD -> R.string.lc_call_text_statusAbandoned

            LiveConnectCallInfo.LiveConnectCallInfoStatus.UNREACHABLE -> R.string.lc_common_text_unreachable
            else -> R.string.lc_common_call_failed
        }
    }

    /**
     * A missing contact still yields UserData, with empty names and no icon, so the avatar view
     * always gets a value; only a real contact carries a CRM type.
     */
    @Nullable
    private fun getUserData(contact: LiveConnectContact?): UserData? {
        return if (contact != null) {
            UserData(
                contact.firstName,
                contact.lastName,
                contact.icon,
                canMsgBeEdited = true,
                roomType = LiveConnectRoomType.CONFERENCE,
                salesforceCrmType = getAvatarCrmType(contact)
            )
        } else {
            UserData("", "", null, true, LiveConnectRoomType.CONFERENCE)
        }
    }

    /**
     * Uses the first file only: any cached path on that entry, even an empty one, counts as
     * available and the page is redrawn with it; otherwise the file-not-found view is shown.
     */
    private fun handleNetworkError() {
        val isFileCached = mMessageData.fileInfoList?.firstOrNull()?.path != null
        if (isFileCached) {
            updateUI(true)
        } else {
            showFileNotFoundView()
        }
    }

    /**
     * Per-file variant: scans every entry with this id, and any entry with a non-empty local path
     * updates that file's own view instead of the whole page.
     */
    private fun handleNetworkError(fileId: String) {
        var isFound = false
        mMessageData.fileInfoList?.let { list ->
            for (file in list) {
                if (file.fileID == fileId) {
                    val path = file.path
                    if (!path.isNullOrEmpty()) {
                        isFound = true
                        updateDetailFileUI(fileId, true)
                    }
                }
            }
        }

        // With no cached copy, the row is found through the view id recorded in mFileViewIdMap; an
        // id never recorded there, or a view that fails to bind, leaves the UI unchanged.
        if (!isFound) {
            mFileViewIdMap[fileId]?.let { viewId ->
                DataBindingUtil.bind<LcNewCallLogRecordingInfoBinding>(
                    mBinding.root.findViewById(viewId)
                )?.let {
                    showDetailFileNotFoundView(it)
                }
            }
        }
    }

    /**
     * The change is posted to the main dispatcher so this may be called from a background
     * callback.
     */
    private fun hideDetailFileRecordingView(binding: LcNewCallLogRecordingInfoBinding) {
        CoroutineScope(Dispatchers.Main).launch {
            hideDetailFileRecordingBody(binding)
        }
    }

    /**
     * All recording parts are hidden together on the main thread, so no header, player or
     * not-found text remains from an earlier state.
     */
    private fun hideRecordingView() {
        CoroutineScope(Dispatchers.Main).launch {
            mBinding.tvCallRecordingHeader.isVisible = false
            mBinding.tvCallRecordingInfo.isVisible = false
            mBinding.tvFileNotFound.isVisible = false
            mBinding.tvDownloadRecordingFile.isVisible = false
            mBinding.recordingDeleted.clDeleted.isVisible = false
            mBinding.audioRecording.clAudioPlayer.isVisible = false
            mBinding.videoRecording.clContainer.isVisible = false
        }
    }

    /**
     * Ends with no answer, a caller cancel, a server termination or an unspecified reason count as
     * missed; a busy line or a rejected call does not.
     */
    private fun isMissedCall(byeReason: LiveConnectCallInfo.LiveConnectCallInfoByeReason): Boolean {
        return when (byeReason) {
            LiveConnectCallInfo.LiveConnectCallInfoByeReason.UNSPECIFIED,
            LiveConnectCallInfo.LiveConnectCallInfoByeReason.NO_USER_RESPONSE,
            LiveConnectCallInfo.LiveConnectCallInfoByeReason.ORIGINATOR_CANCEL,
            LiveConnectCallInfo.LiveConnectCallInfoByeReason.TERMINATED_FROM_SERVER,
            LiveConnectCallInfo.LiveConnectCallInfoByeReason.NO_ANSWER -> true
            else -> false
        }
    }

    private fun makeVoiceCall(context: Context) {
        val room = mCallLogPageArgs.currentRoom
        val userEid = mCallLogPageArgs.userEid
        val userName = mCallLogPageArgs.userName
        val callLogInfo = mCallLogPageArgs.callLogInfo

        makeCallFromCallLog(
            context = context,
            room = room,
            userEid = userEid,
            userName = userName,
            message = callLogInfo?.callMessage?.sdkMessageData,
            isVideoCall = callLogInfo?.callMessage?.callInfo?.mediaType ==
                LiveConnectCallInfo.LiveConnectCallInfoMediaType.Video,
            source = M800AnalyticsParam.McSource.CALL_LOG
        )
    }

    private fun previewMediaFile(message: LiveConnectMessage, path: String) {
        // postValue is safe from any thread; the preview body then runs on the main dispatcher, so
        // the path may not yet be delivered when it starts.
        mPreviewGalleryViewModel.path.postValue(path)
        CoroutineScope(Dispatchers.Main).launch {
            previewMediaFileBody(message)
        }
    }
}
