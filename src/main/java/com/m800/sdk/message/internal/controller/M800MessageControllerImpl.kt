package com.m800.sdk.message.internal.controller

import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.room.M800Room
import com.m800.sdk.core.internal.room.history.M800History
import com.m800.sdk.core.util.deferize
import com.m800.sdk.message.internal.content.M800ForwardContent
import com.m800.sdk.message.internal.content.M800ForwardRoomContent
import com.m800.sdk.message.internal.content.M800MessageImpl
import java.util.Date

internal class M800MessageControllerImpl {
    /**
     * Suspends until the forward callback fires and reports its outcome as a Boolean; a callback
     * error is turned into false, never thrown.
     */
    suspend fun forwardMessageAndWait(forwardContent: M800ForwardContent, roomContent: M800ForwardRoomContent): Boolean {
        var isForwardMessageSuccess = true
        deferize<Unit> {
            sendForwardMessage(
                forwardContent,
                roomContent
            ) { _, throwable ->
                if (throwable != null) {
                    isForwardMessageSuccess = false
                }
                // Completed on both paths, so await() always resumes whether or not the forward
                // failed.
                complete(Unit)
            }
        }.await()
        return isForwardMessageSuccess
    }

    suspend fun fetchTranslatedMessage(createTime: Date?, callback: (Boolean, Throwable?) -> Unit, room: M800Room, seq: Int) {
        try {
            // A null createTime falls back to the current time, and that same time is used for
            // both the lookup and the translation update.
            val time = createTime ?: Date()
            val roomHistory = deferize<M800MessageImpl> {
                mDIContainer.messageHistory.getSpecificOneMessage(room, seq, time) { m800MessageImpl: M800MessageImpl?, e: Throwable? ->
                    when {
                        e != null -> {
                            completeExceptionally(e)
                        }
                        m800MessageImpl != null -> {
                            complete(m800MessageImpl)
                        }
                        else -> {
                            // A callback with neither a message nor an error is treated as invalid
                            // data, so await() throws instead of resuming with null.
                            val apiError = M800ApiErrorException(M800Error.INVALID_DATA, "getSpecificOneMessage response result is null")
                            completeExceptionally(apiError)
                        }
                    }
                }
            }.await()

            val resultTranslationInfo = roomHistory.translationInfo
            if (resultTranslationInfo != null) {
                // Success needs a non-empty translation map and an empty error message; anything
                // else reports false with a null throwable.
                if (!resultTranslationInfo.translationMap.isNullOrEmpty() && resultTranslationInfo.errorMessage.isNullOrEmpty()) {
                    updateTranslationMessage(resultTranslationInfo, room.id, seq, time)
                    callback(true, null)
                } else {
                    mLogger.i(TAG, "fetchTranslatedMessage, translationInfo contains error msg or translation map is null or empty")
                    callback(false, null)
                }
            } else {
                mLogger.i(TAG, "fetchTranslatedMessage, translationInfo is null")
                callback(false, null)
            }

        } catch (e: Exception) {
            mLogger.errorException(TAG, "getSpecificOneMessage error", e)
            callback(false, e)
        }
    }

    suspend fun getPinnedHistoryList(room: M800Room): List<M800History> {
        val pinnedHistoryList = deferize<List<M800History>> {
            room.getPinnedMessages { list: List<M800History>?, error: Throwable? ->
                when {
                    error != null -> completeExceptionally(error)
                    list != null -> complete(list)
                    else -> {
                        val apiError =
                            M800ApiErrorException(M800Error.INVALID_DATA, "getPinnedMessages response result is null")
                        completeExceptionally(apiError)
                    }
                }
            }
        }.await()
        return pinnedHistoryList
    }
}
