/*
 * Applies a newly received SDK message payload to an existing chat message model and reports how
 * the message's date changed. onExecute reads the date, calls update with the new data, then reads
 * the date again. It returns both dates with the room and message ids, so a caller can compare
 * them.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.interactor

import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.ChatMessage
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.module.ChatModuleManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.sdk.core.internal.message.M800Message
import java.util.Date

class UpdateMessageInteractor(moduleManager: ChatModuleManager) :
    MessageTaskInteractor<UpdateMessageInteractor.Param, UpdateMessageInteractor.Result>(moduleManager) {

    private val TAG = "UpdateMessageInteractor"

    override fun onExecute(param: Param): Result {
        val message = param.updatedMessage
        getLogger().i(TAG, "onExecute message: %s", message)
        // The date is captured before update runs, so that the result keeps the value from before
        // the change.
        val beforeUpdateTimeStamp = message.date
        val updatedMessageData = param.updatedMessageData
        getLogger().i(TAG, "onExecute updatedMessageData: %s", updatedMessageData)
        message.update(updatedMessageData)
        val afterUpdateTimeStamp = message.date
        val roomId = param.updatedMessage.sdkMessageData.roomID
        val messageId = message.messageId
        // A null room id becomes an empty string, so Result.roomId is never null.
        return Result(roomId.orEmpty(), messageId, beforeUpdateTimeStamp, afterUpdateTimeStamp)
    }

    class Param(
        val inquiryId: String?,
        val updatedMessage: ChatMessage,
        val updatedMessageData: M800Message
    )

    /**
     * preTime and posTime are the message date before and after update was applied.
     */
    class Result(val roomId: String, val messageId: String, val preTime: Date, val posTime: Date)
}
