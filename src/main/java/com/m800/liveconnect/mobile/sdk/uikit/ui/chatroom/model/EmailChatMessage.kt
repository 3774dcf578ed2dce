/*
 * Models an email chat message with an HTML body and attachments that each get their own transfer
 * state. getFileTransferState splits on isOutgoing. Outgoing files follow the send status.
 * Delivered or incoming files count as finished when their id is in a deleted-file set stored
 * through mPreferenceUtils, or when their FileInfo has a local path; otherwise they are idle.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model

import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.module.ChatModuleManager
import com.m800.sdk.core.internal.message.M800Message

class EmailChatMessage(messageData: M800Message, moduleManager: ChatModuleManager) : ChatMessage(7, messageData, moduleManager) {

    var isExpand = false

    /**
     * Read from sdkMessageData on each access, and a null list becomes empty, so callers can
     * iterate without null checks.
     */
    val fileInfoList: List<M800Message.FileInfo>
        get() = sdkMessageData.fileInfoList ?: listOf()

    var htmlContent: String? = ""

    /**
     * The key has no message id in it, so the stored set holds file ids recorded by any
     * EmailChatMessage.
     */
    private val mDeletedFileSetKey : String = "preference_key_deleted_file_prefix"

    override fun getBodyFromMessage(): String? {
        // htmlContent starts as an empty string, so the email's own htmlBody is returned until a
        // non-empty value is assigned.
        return if (htmlContent.isNullOrEmpty()) {
            sdkMessageData.emailInfo?.htmlBody
        } else {
            htmlContent
        }
    }

    fun isFileDeleted(fileId: String?): Boolean {
        return mPreferenceUtils.getStringSet(mContext, mDeletedFileSetKey).contains(fileId)
    }

    fun setDeletedFile(fileId: String) {
        // Copies the stored set, adds the id and writes the whole set back; adding an id that is
        // already there leaves the set unchanged.
        mPreferenceUtils.getStringSet(mContext, mDeletedFileSetKey).toMutableSet().apply {
            add(fileId)
            mPreferenceUtils.setStringSet(mContext, mDeletedFileSetKey, this)
        }
    }

    fun getFileTransferState(fileId: String): Int {
        return if (isOutgoing) {
            // Sending file
            getOutgoingFileTransferState(fileId)
        } else {
            // Receiving file
            getIncomingFileTransferState(fileId)
        }
    }

    private fun getOutgoingFileTransferState(fileId: String): Int {
        return when (status) {
            // Message is transferring
            M800Message.OutgoingStatus.DELIVERING -> {
                // Starts as finished and drops to transferring only if the matching file has no
                // preview url; an id not found in the list, or a null list, stays finished.
                var state: Int = FileTransferState.STATE_TRANSFER_FINISHED
                // If there is a preview url from M800Message.FileInfo, it means the message is delivered
                sdkMessageData.fileInfoList?.forEach { fileInfo: M800Message.FileInfo ->
                    if (fileInfo.fileID == fileId && fileInfo.previewUrl == null) {
                        state = FileTransferState.STATE_TRANSFERRING
                    }
                }
                state
            }
            // Message send failed
            M800Message.OutgoingStatus.DELIVERY_FAILED -> {
                FileTransferState.STATE_TRANSFER_FAILED
            }
            M800Message.OutgoingStatus.DELIVERED -> {
                getIncomingFileTransferState(fileId)
            }
            // Message is in DRAFT, not sent.
            else -> FileTransferState.STATE_IDLE
        }
    }

    private fun getIncomingFileTransferState(fileId: String): Int {
        // Check if file is deleted or inside local storage
        return if (isFileDeleted(fileId) || containPath(fileId)) {
            FileTransferState.STATE_TRANSFER_FINISHED
        } else {
            FileTransferState.STATE_IDLE
        }
    }

    private fun containPath(fileId: String): Boolean {
        // A file without a local path is shown in idle state.
        return fileInfoList.any {
            it.fileID == fileId && !it.path.isNullOrEmpty()
        }
    }
}
