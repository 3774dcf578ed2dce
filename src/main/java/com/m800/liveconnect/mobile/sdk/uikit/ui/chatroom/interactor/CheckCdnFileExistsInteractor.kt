/*
 * Decides whether file chat messages can still be forwarded, shared, replied to or opened. It
 * checks each file ID against a per-message preference set of deleted IDs and, on a miss, asks the
 * core file manager whether the file was deleted. onExecute picks a check by mode and blocks on
 * the suspend helpers, which write their verdict into a shared mutable Result. IDs the file
 * manager reports as deleted are added to the set, so later checks of the same message skip the
 * lookup.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.interactor

import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.ChatMessage
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.FileChatMessage
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.module.ChatModuleManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.toInt
import com.m800.sdk.core.internal.LiveConnectInternalCore

import kotlinx.coroutines.runBlocking

internal class CheckCdnFileExistsInteractor(moduleManager: ChatModuleManager) :
    MessageTaskInteractor<CheckCdnFileExistsInteractor.Param, CheckCdnFileExistsInteractor.Result>(moduleManager) {
    private val mPreferenceUtils = moduleManager.utilsModule.preferenceUtils
    private val mContext = moduleManager.context

    /**
     * runBlocking holds the calling thread until the suspend checks finish and returns the Result
     * built by the matching branch.
     */
    override fun onExecute(param: Param): Result = runBlocking {
        when (param.mode) {
            Mode.CHECK_FORWARD, Mode.CHECK_SHARE -> {
                val result = Result(
                    isValidFile = true,
                    invalidFileCount = 0
                )
                checkIsValidForwardOrShare(param.fileChatMessages, result)
                // If any non-file messages are in the selection, isValidFile is forced true but
                // invalidFileCount is kept; forwarding one deleted file plus one text message
                // gives true and 1.
                if (param.otherChatMessages.isEmpty()) {
                    result
                } else {
                    result.apply {
                        isValidFile = true
                    }
                }
            }

            Mode.CHECK_REPLY -> {
                val result = Result(
                    isValidFile = true,
                    invalidFileCount = 0
                )
                // Only the first message is checked, and first() throws if the list is empty.
                checkIsValidReply(param.fileChatMessages.first(), result)

                result
            }

            else -> {
                // Any other mode (CHECK_AUDIO, CHECK_FILE) checks just the first file of the first
                // message, and the invalid count is derived from the negated result.
                val checkResult = checkIsCdnFileExists(param.fileChatMessages.first())
                Result(
                    isValidFile = checkResult,
                    invalidFileCount = (!checkResult).toInt()
                )
            }
        }
    }

    private suspend fun checkIsValidReply(
        fileChatMessage: FileChatMessage, result: Result,
    ) {
        // If there is no default core, or it is not a LiveConnectInternalCore, the method returns
        // early and the caller's initial Result (valid, zero invalid) stands.
        val liveConnectCore = LiveConnectCore.getDefaultInstance() as LiveConnectInternalCore? ?: return
        var isValidFile = false
        var invalidFileCount = 0

        // Ids of files already known to be deleted are cached per message
        val cacheKey = "preference_key_deleted_file_prefix" + fileChatMessage.messageId

        // A non-empty body makes the message usable even when every attached file is deleted.
        if (!fileChatMessage.body.isNullOrEmpty()) {
            isValidFile = true
        }
        fileChatMessage.fileInfoList.forEach { fileInfo ->
            val fileId = fileInfo.fileID
            // The set is reread for each file so IDs written for earlier files in this loop are
            // seen.
            val cacheFileIdSet = mPreferenceUtils.getStringSet(mContext, cacheKey).toMutableSet()

            // A cached ID counts as invalid without asking the file manager; a null ID is looked
            // up as an empty string.
            if (cacheFileIdSet.contains(fileId)) {
                //record in preference
                cacheFileIdSet.add(fileId.orEmpty())
                mPreferenceUtils.setStringSet(mContext, cacheKey, cacheFileIdSet)
                invalidFileCount++
            } else {
                if (liveConnectCore.fileManager.isFileDeleted(fileId.orEmpty()).not()) {
                    isValidFile = true
                } else {
                    //dead case
                    cacheFileIdSet.add(fileId.orEmpty())
                    mPreferenceUtils.setStringSet(mContext, cacheKey, cacheFileIdSet)
                    invalidFileCount++
                }
            }
        }

        // Example: empty body, two files, one deleted, gives isValidFile true and invalidFileCount
        // 1; an empty body with all files deleted gives false.
        result.isValidFile = isValidFile
        result.invalidFileCount = invalidFileCount
    }

    private suspend fun checkIsValidForwardOrShare(
        fileChatMessages: List<FileChatMessage>, result: Result,
    ) {
        val liveConnectCore = LiveConnectCore.getDefaultInstance() as LiveConnectInternalCore? ?: return
        var isValidFile = false
        var invalidFileCount = 0

        // Counts add up across all messages, while each message keeps its own cached set under its
        // own key.
        fileChatMessages.forEach { fileChatMessage ->
            val cacheKey = "preference_key_deleted_file_prefix" + fileChatMessage.messageId

            if (!fileChatMessage.body.isNullOrEmpty()) {
                isValidFile = true
            }
            fileChatMessage.fileInfoList.forEach { fileInfo ->
                val fileId = fileInfo.fileID
                val cacheFileIdSet = mPreferenceUtils.getStringSet(mContext, cacheKey).toMutableSet()
                if (cacheFileIdSet.contains(fileId)) {
                    //record in preference
                    cacheFileIdSet.add(fileId.orEmpty())
                    mPreferenceUtils.setStringSet(mContext, cacheKey, cacheFileIdSet)
                    invalidFileCount++
                } else {
                    if (liveConnectCore.fileManager.isFileDeleted(fileId.orEmpty()).not()) {
                        isValidFile = true
                    } else {
                        //dead case
                        cacheFileIdSet.add(fileId.orEmpty())
                        mPreferenceUtils.setStringSet(mContext, cacheKey, cacheFileIdSet)
                        invalidFileCount++
                    }
                }
            }
        }

        result.isValidFile = isValidFile
        result.invalidFileCount = invalidFileCount
    }

    /**
     * Returns false on a cache hit and true when the internal core is unavailable; first() throws
     * if the message has no files.
     */
    private suspend fun checkIsCdnFileExists(fileChatMessage: FileChatMessage): Boolean {
        val messageId = fileChatMessage.messageId
        val fileID = fileChatMessage.fileInfoList.first().fileID
        val cacheKey = "preference_key_deleted_file_prefix" + messageId

        if (mPreferenceUtils.getStringSet(mContext, cacheKey).contains(fileID)) {
            return false
        }

        val liveConnectCore = LiveConnectCore.getDefaultInstance() as LiveConnectInternalCore? ?: return true
        val result = liveConnectCore.fileManager.isFileDeleted(fileID.orEmpty()).not()
        return result
    }

    /**
     * otherChatMessages only changes the result in forward and share modes.
     */
    internal class Param(
        val mode: Mode,
        val inquiryId: String?,
        val fileChatMessages: List<FileChatMessage>,
        val otherChatMessages: List<ChatMessage>
    )

    /**
     * Fields are mutable so the check helpers can fill in a Result that the caller created.
     */
    class Result(
        var isValidFile: Boolean,
        var invalidFileCount: Int,
    )

    enum class Mode {
        CHECK_FORWARD,
        CHECK_REPLY,
        CHECK_AUDIO,
        CHECK_FILE,
        CHECK_SHARE
    }
}
