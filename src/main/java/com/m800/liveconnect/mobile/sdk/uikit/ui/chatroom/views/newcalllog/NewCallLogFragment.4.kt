package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.newcalllog

import android.view.View
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentNewCallLogBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.CallChatMessage
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.SystemChatMessage
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ApplicationUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.DateUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.LiveConnectRoomLastMessage
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCode
import com.m800.liveconnect.mobile.sdk.uikit.utils.getFormattedDurationFromMills
import com.m800.liveconnect.mobile.sdk.uikit.utils.getFormattedDurationFromSeconds
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLiveConnectCallHistoryMessage
import com.m800.liveconnect.mobile.sdk.uikit.utils.isNetworkError
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.message.LiveConnectMessage
import com.m800.sdk.core.message.LiveConnectMessage.LiveConnectFileInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NewCallLogFragment : LiveConnectBaseFragment() {

    lateinit var mBinding: LcFragmentNewCallLogBinding;
    var mCallMessage: CallChatMessage? = null;
    lateinit var mMessageData: LiveConnectMessage

    private var mSystemMessage: SystemChatMessage? = null
    private fun saveMediaFileToGallery(fileInfo: LiveConnectFileInfo?) {
        fileInfo?.let {
            if (!it.path.isNullOrEmpty()) {
                logger.i(
                    "LC#${javaClass.simpleName}", "saveMediaFileToGallery path = ${fileInfo.path}"
                )
                downloadWithCheckPermission(it)
            }
        }
        // The loading dialog is dismissed even when fileInfo is null or its path is empty, so the
        // caller's dialog never stays open.
        dismissLoadingDialog()
    }

    private fun saveMediaFileToGalleryErrorHandling(throwable: Throwable) {
        // Only code -1 gets handling beyond the final failure toast; any other non-null code goes
        // to showErrorView, and a null code shows nothing extra.
        when (getCode(throwable)) {
            -1 -> {
                if (throwable.isNetworkError()) {
                    // On a network error, a path already present on the first file means it can
                    // still be saved from that path, so the save is retried instead of failing.
                    if (mMessageData.fileInfoList?.firstOrNull()?.path != null) {
                        saveMediaFileToGallery(mMessageData.fileInfoList?.firstOrNull())
                    } else {
                        showFileNotFoundView()
                        showDownloadToast(false)
                    }
                }
            }

            else -> {
                getCode(throwable)?.let {
                    showErrorView(it)
                }
            }
        }
        // This runs on every branch, so the network-retry path shows a failure toast too, and the
        // file-not-found path shows it twice.
        showDownloadToast(false)
    }


    private fun saveMediaFileWithCheckPermission(fileInfo: LiveConnectFileInfo) {
        // The destination is the application name plus a trailing slash, a folder name relative to
        // wherever the save task roots it.
        val destinationPath = "${ApplicationUtils.getApplicationName(context)}/"
        // The task runs on the IO dispatcher in a scope not tied to the fragment lifecycle, so it
        // is not cancelled when the fragment is destroyed.
        CoroutineScope(Dispatchers.IO)
            .launch {
                saveMediaFileWithCheckPermissionTask(
                    context = this@NewCallLogFragment, fileInfo = fileInfo, destinationPath
                )
            }

    }


    //Setup CallDetailInfo view
    private fun setCallDetailInfo() {
        mBinding.infoEndTime.tvTitle.text = getString(R.string.lc_call_log_info_end_time)
        mBinding.infoDirection.tvTitle.text = getString(R.string.lc_common_direction)
        mBinding.infoStatusDuration.tvTitle.text =
            getString(R.string.lc_call_log_info_statusAndDuration)
        // With a call message the screen shows call details; without one it falls back to the
        // conference system message, hiding the direction and call-id rows.
        mCallMessage?.let {
            mBinding.infoEndTime.tvDescription.text =
                it.callInfo.callEndTime?.let { time ->
                    DateUtils(context).getFullFormattedDate(
                        time
                    )
                } ?: ""
            mBinding.infoDirection.tvDescription.text = if (it.isOutgoing())
                getString(R.string.lc_common_call_out) else getString(R.string.lc_common_call_in)

            val formattedDurationFromSeconds = getFormattedDurationFromSeconds(
                it.callInfo?.callDuration ?: 0L
            )
            val message = it.callInfo?.let { callInfo ->
                getLiveConnectCallHistoryMessage(
                    callInfo,
                    mBinding.root.context,
                    formattedDurationFromSeconds,
                    it.isOutgoing(),
                    null
                )
            }
            val colorBodyBlack = CustomManager.getColorBodyBlack()
            mBinding.infoStatusDuration.tvDescription.text = message?.message ?: ""
            mBinding.infoStatusDuration.tvDescription.setTextColor(
                message?.messageColor ?: colorBodyBlack
            )

            mBinding.tvShareCallId.setOnClickListener(
                CallIdClickListener(
                    it,
                    this
                )
            )
        } ?: kotlin.run {
            mBinding.infoDirection.root.visibility = View.GONE
            mBinding.tvShareCallId.visibility = View.GONE
            mBinding.dividerCallId.visibility = View.GONE

            //Setup system message
            val systemMessage = mSystemMessage
            // When neither a call message nor a system message is set, the description fields keep
            // their default text.
            if (systemMessage != null) {
                mBinding.infoEndTime.tvDescription.text =
                    DateUtils(context).getFullFormattedDate(systemMessage.conferenceEndAt)
                // The duration is end minus start in milliseconds, e.g. 90 000 ms for a 90-second
                // conference; an end before the start gives a negative value.
                val durationMillis =
                    systemMessage.conferenceEndAt.time - systemMessage.conferenceStartAt.time
                val message = String.format(
                    mBinding.root.context.getString(R.string.lc_byeReason_text_callEnded),
                    getFormattedDurationFromMills(durationMillis)
                )
                val colorBodyBlack = CustomManager.getColorBodyBlack()
                val liveConnectRoomLastMessage = LiveConnectRoomLastMessage(
                    message = message,
                    colorBodyBlack,
                    null
                )
                mBinding.infoStatusDuration.tvDescription.text =
                    liveConnectRoomLastMessage.message
            }
        }

    }

}
