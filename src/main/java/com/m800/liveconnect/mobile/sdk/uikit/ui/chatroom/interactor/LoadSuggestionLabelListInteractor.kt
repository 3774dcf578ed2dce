/*
 * Fetches AI-suggested labels for an inquiry from the room manager and wraps each one as an
 * M800LabelImpl in a Result, blocking the calling thread until the callback answers.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.interactor

import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.module.ChatModuleManager
import com.m800.sdk.core.internal.label.M800Label
import com.m800.sdk.core.internal.label.M800LabelImpl
import com.m800.sdk.core.internal.network.service.data.LabelData
import com.m800.sdk.core.internal.room.LiveConnectRoomManager
import com.m800.sdk.core.util.deferize
import kotlinx.coroutines.runBlocking

class LoadSuggestionLabelListInteractor(moduleManager: ChatModuleManager) : MessageTaskInteractor<LoadSuggestionLabelListInteractor.Param, LoadSuggestionLabelListInteractor.Result>(moduleManager) {

    private val mRoomManager: LiveConnectRoomManager? = moduleManager.chatModule.roomManager

    override fun onExecute(param: Param): Result {
        // runBlocking lets the synchronous onExecute wait on the suspending lookup, so the
        // caller's thread is held until a result arrives.
        return runBlocking { Result(getInquirySuggestLabelList(param.inquiryId)) }
    }

    private suspend fun getInquirySuggestLabelList(inquiryId: String): List<M800Label>? {
        // The callback completes the deferred with the mapped labels, or with null when the result
        // or its suggestLabels is null; with no room manager it completes with null at once, so
        // await does not wait for a callback.
        return deferize { completable ->
            mRoomManager?.getAiSuggestionLabelList(inquiryId) { result: LabelData.AiSuggestLabelResult?, throwable: Throwable? ->
                completable.complete(result?.suggestLabels?.map { M800LabelImpl(it) }?.toList())
            } ?: run { completable.complete(null) }
        }.await()
    }

    class Param(val inquiryId: String)

    class Result(val suggestLabel: List<M800Label>?)
}
