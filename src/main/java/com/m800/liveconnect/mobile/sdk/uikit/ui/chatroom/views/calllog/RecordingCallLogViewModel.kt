/*
 * Extends the call log view model with recording features. It exposes the message's attached files
 * and a recording flag fed by both system and call messages. File lookups and downloads go to the
 * message manager of the default LiveConnectCore instance, and the callback gets (null, null) when
 * no message is loaded or no manager exists. Deleted-file checks keep positive answers in
 * preferences.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.calllog

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.utils.PreferenceUtils
import com.m800.sdk.core.internal.LiveConnectInternalCore
import com.m800.sdk.core.internal.file.M800FileDownloadResult
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.core.internal.message.M800Message.CallInfo.CallInfoByeReason

open class RecordingCallLogViewModel : CallLogViewModel() {
    /**
     * A message without a file list yields an empty list, never null.
     */
    val fileInfoList: LiveData<List<M800Message.FileInfo>> =
        message.map { it.fileInfoList.orEmpty() }

    /**
     * Fed by two sources in init, so whichever source posted last decides the shown value.
     */
    val isRecording = MediatorLiveData<Boolean>()
    val playingFileId = MutableLiveData<String>()
    val isReleased = MutableLiveData<Boolean>()

    fun retrieveFileInfo(fileId: String?, callback: (M800FileDownloadResult?, Throwable?) -> Unit) {
        val msg = message.value
        // The manager is looked up only once a message is loaded; both failure paths end in
        // callback(null, null), with no error passed.
        val messageManager = msg?.let { LiveConnectCore.defaultInstance?.messageManager }
        if (msg != null && messageManager != null) {
            messageManager.retrieveFileInfo(msg, fileId, callback)
        } else {
            callback.invoke(null, null)
        }
    }

    fun isTransferCallLog(data: M800Message.CallInfo): Boolean {
        // Exact, case-sensitive comparison with the companion constant.
        return data.callLabel == CALL_LABEL_TRANSFERED
    }

    // A deleted file is remembered in preferences so the file manager is not asked again.
    suspend fun isCdnFileDeleted(context: Context, fileId: String?): Boolean {
        // Only a stored true skips the file manager; a missing or false entry falls through to the
        // remote check.
        if (PreferenceUtils.getBoolean(context, fileId.orEmpty())) {
            return true
        }
        (LiveConnectCore.defaultInstance as? LiveConnectInternalCore)?.fileManager?.let {
            if (it.isFileDeleted(fileId.orEmpty())) {
                // Only positive answers are cached, so a file that is not yet deleted is checked
                // again on every call.
                PreferenceUtils.setBoolean(context, fileId.orEmpty(), true)
                return true
            }
        }
        return false
    }

    fun downloadFile(
        fileId: String,
        callback: (M800Message.FileInfo?, Throwable?) -> Unit
    ) {
        val msg = message.value
        val messageManager = msg?.let { LiveConnectCore.defaultInstance?.messageManager }
        if (msg != null && messageManager != null) {
            messageManager.downloadFile(msg, fileId, callback)
        } else {
            callback.invoke(null, null)
        }
    }

    fun downloadThumbnailFile(
        fileId: String,
        callback: (M800Message.FileInfo?, Throwable?) -> Unit
    ) {
        val msg = message.value
        val messageManager = msg?.let { LiveConnectCore.defaultInstance?.messageManager }
        if (msg != null && messageManager != null) {
            messageManager.downloadThumbnailFile(msg, fileId, callback)
        } else {
            callback.invoke(null, null)
        }
    }

    companion object {
        const val CALL_LABEL_TRANSFERED = "transferred"
    }

    init {
        isRecording.addSource(systemMessage) {
            // A null recording flag posts nothing and leaves the previous value in place.
            it?.getConferenceIsRecording()?.also { isRecording -> isRecording.update() }
        }
        isRecording.addSource(callMessage) {
            // Inside apply, isRecording is the call info's own flag. For example,
            // ATTENDED_TRANSFER posts true whatever that flag says, NORMAL_CLEARING with the flag
            // true posts true, and any other reason posts false.
            it?.callInfo?.apply {
                (byeReason == CallInfoByeReason.ATTENDED_TRANSFER
                    || byeReason == CallInfoByeReason.BLIND_TRANSFER
                    || (
                        byeReason == CallInfoByeReason.NORMAL_CLEARING
                            && isRecording
                        )).update()
            }
        }
    }


    private fun Boolean.update() {
        // postValue allows calls from any thread, and several posts before dispatch keep only the
        // last value.
        isRecording.postValue(this)
    }
}
