/*
 * Wraps an M800Message with file attachments and derives display data from its FileInfo list:
 * total size, the first file's mime type and name, duration, and a cached local File. Transfer
 * state covers the whole message. Outgoing messages follow their send status. Delivered or
 * incoming messages count as finished once every file is marked deleted or any file has a local
 * path. Deleted file ids are stored through mPreferenceUtils under a key suffixed with this
 * message's id, so each message keeps its own set.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model

import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.module.ChatModuleManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.ChatTranslateHelper
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.sdk.core.internal.message.M800Message
import java.io.File

internal open class FileChatMessage(type: Int,
                                    messageData: M800Message,
                                    moduleManager: ChatModuleManager) : ChatMessage(type, messageData, moduleManager) {
    companion object {

        private const val TAG = "FileChatMessage"
    }

    /**
     * Sum of all FileInfo sizes, filled once in init; for example, files of 100 and 250 bytes give
     * 350. It stays 0 for a null list.
     */
    var fileSize: Long = 0L

    val mimeType: String?

    val fileName: String?

    private var mDeletedFileSetKey : String = "preference_key_deleted_file_prefix"

    private var mLocalFile: File? = null

    init {
        messageData.fileInfoList?.forEach {
            fileSize += it.size
        }
        val firstFileInfo = messageData.fileInfoList?.firstOrNull()
        mimeType = firstFileInfo?.mimeType
        fileName= firstFileInfo?.name
        // The property is declared above this block, so the base key is already set when the
        // message id suffix is appended; every later read or write uses the per-message key.
        mDeletedFileSetKey += messageId
    }

    override fun getBodyFromMessage(): String? {
        getLogger().d(TAG, "getBodyFromMessage")
        // The translated text depends on translationButtonState and isForceShowOriginal; when
        // translation is not supported, the raw text is returned.
        return if (isSupportTranslationType) {
            ChatTranslateHelper.getTranslationMessage(mContext, sdkMessageData, translationButtonState, isForceShowOriginal)
        } else {
            sdkMessageData.text
        }
    }

    val fileInfoList: List<M800Message.FileInfo>
        get() = sdkMessageData.fileInfoList ?: listOf()

    fun getFileTransferState(): Int {
        return if (isOutgoing) {
            // Sending file
            getOutgoingFileTransferState()
        } else {
            // Receiving file
            getIncomingFileTransferState()
        }
    }

    private fun getOutgoingFileTransferState(): Int {
        return when (status) {
            // Message is transferring
            M800Message.OutgoingStatus.DELIVERING -> {
                // One file without a preview url is enough to report transferring; for example,
                // two files where only the second has a preview url give transferring. A null or
                // empty list stays finished.
                var state: Int = FileTransferState.STATE_TRANSFER_FINISHED
                // If there is a preview url from M800Message.FileInfo, it means the message is delivered
                sdkMessageData.fileInfoList?.forEach { fileInfo: M800Message.FileInfo ->
                    if (fileInfo.previewUrl == null) {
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
                getIncomingFileTransferState()
            }
            // Message is in DRAFT, not sent.
            else -> FileTransferState.STATE_IDLE
        }
    }

    private fun getIncomingFileTransferState(): Int {
        // Check if file is deleted or inside local storage
        return if (isAllFileDeleted() || containPath()) {
            FileTransferState.STATE_TRANSFER_FINISHED
        } else {
            FileTransferState.STATE_IDLE
        }
    }

    private fun containPath(): Boolean {
        // A file without a local path is shown in idle state.
        return fileInfoList.any {
            !it.path.isNullOrEmpty()
        }
    }

    /**
     * After the first successful lookup the File is cached and is not rebuilt, even if the path
     * changes later.
     */
    fun getLocalFile(): File? {
        if (mLocalFile == null) {
            // An empty or null list leaves mLocalFile null. A missing path leaves mLocalFile null, so
            // the lookup is tried again on the next call.
            sdkMessageData.fileInfoList?.firstOrNull()?.let {
                val path = it.path
                if (!path.isNullOrEmpty()) {
                    mLocalFile = File(path)
                }
            }
        }
        return mLocalFile
    }

    fun getDuration(): Long {
        // Take first file duration
        return fileInfoList.firstOrNull()?.duration ?: 0
    }

    fun getFirstExistFile(): M800Message.FileInfo? {
        // Returns the first attachment with a non-empty local path, which need not be the first in
        // the list; returns null when no attachment has one.
        return fileInfoList.firstOrNull { !it.path.isNullOrEmpty() }
    }

    fun setDeletedFile(fileId: String) {
        mPreferenceUtils.getStringSet(mContext, mDeletedFileSetKey).toMutableSet().apply {
            add(fileId)
            mPreferenceUtils.setStringSet(mContext, mDeletedFileSetKey, this)
        }
    }

    fun getDeletedFileIds(): Set<String> {
        return mPreferenceUtils.getStringSet(mContext, mDeletedFileSetKey)
    }

    fun isFileDeleted(fileId: String): Boolean {
        return mPreferenceUtils.getStringSet(mContext, mDeletedFileSetKey).contains(fileId)
    }

    fun isAllFileDeleted(): Boolean {
        // Compares counts only: two files and two recorded ids give true. An empty list with no
        // recorded ids also gives true, which makes the incoming state finished.
        return mPreferenceUtils.getStringSet(mContext, mDeletedFileSetKey).size == fileInfoList.size
    }
}
