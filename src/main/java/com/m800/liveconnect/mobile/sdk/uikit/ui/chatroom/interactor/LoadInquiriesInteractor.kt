package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.interactor

import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.module.ChatModuleManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.getInquiryById
import com.m800.sdk.core.internal.conversation.LiveConnectConversationManager
import com.m800.sdk.core.internal.network.data.LiveConnectRoomData
import com.m800.sdk.core.internal.room.LiveConnectInquiry
import com.m800.sdk.core.util.deferize
import kotlinx.coroutines.runBlocking

class LoadInquiriesInteractor(moduleManager: ChatModuleManager)
    : MessageTaskInteractor<LoadInquiriesInteractor.Param, LoadInquiriesInteractor.Result>(moduleManager) {

    private val mConversationManager = moduleManager.chatModule.conversationManager

    /**
     * Blocks the calling thread until both the inquiry lookup and the room query finish, so this
     * must not run on the main thread.
     */
    override fun onExecute(param: Param): Result = runBlocking {
        // Falls back to the given inquiry when the requested one cannot be loaded
        val inquiry = if (param.inquiry.id == param.inquiryId) param.inquiry else getInquiry(param.inquiryId) ?: param.inquiry
        val result = getInquiriesRoom(param.inquiryId, param.offset)
        // When the room lookup yields nothing, conversations stay null while offset and total fall
        // back to 0, so callers see an empty page rather than an error.
        Result(inquiry, result?.result, result?.offset ?: 0, result?.total ?: 0)
    }

    private suspend fun getInquiriesRoom(inquiryId: String, offset: Int = 0): LiveConnectConversationManager.LiveConnectRoomDataStructure? = deferize {
        val manager = mConversationManager
        if (manager != null) {
            // Fetches at most 50 conversations per page starting at the given offset; the error
            // argument of the callback is ignored.
            manager.getConversationsByInquiryId(inquiryId, offset, 50) { result, _ ->
                complete(result)
            }
        } else {
            // Without a conversation manager the result is null instead of a suspended wait that
            // never completes.
            complete(null)
        }
    }.await()

    private suspend fun getInquiry(inquiryId: String) = getInquiryById(inquiryId)

    class Param(val inquiryId: String, val offset: Int = 0, val inquiry: LiveConnectInquiry)

    class Result(val inquiry: LiveConnectInquiry?, val conversations: List<LiveConnectRoomData.ConversationData>?, val offset: Int, val total: Int)
}
