/*
 * Fetches the conference detail for a room id from the conversation manager of the default
 * LiveConnectCore instance. onExecute blocks the calling thread until the callback answers. Every
 * failure is logged and returns a Result with a null detail, so callers must treat null as "not
 * available". Failures include a missing core or manager, a callback error, or a thrown exception.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.interactor

import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.module.ChatModuleManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.sdk.core.util.deferize
import kotlinx.coroutines.runBlocking
import com.m800.sdk.core.conversation.LiveConnectConferenceDetail

class LoadConferenceDetailInteractor(moduleManager: ChatModuleManager) :
    MessageTaskInteractor<LoadConferenceDetailInteractor.Param, LoadConferenceDetailInteractor.Result>(moduleManager) {
    val TAG = "LoadConferenceDetailInteractor"

    /**
     * runBlocking returns the value of whichever branch runs, so every path must end in a Result.
     */
    override fun onExecute(param: Param) = runBlocking {
        val converstationManager = LiveConnectCore.defaultInstance?.converstationManager
        if (converstationManager != null) {
            try {
                // Bridges the callback-based conference detail lookup into a deferred result
                val detail = deferize<LiveConnectConferenceDetail?> {
                    converstationManager.getConferenceDetail(param.originRoomId) { detail, error ->
                        error?.run {
                            getLogger().errorException(
                                TAG, "onExecute getConferenceDetail error", error
                            )
                        }
                        // The detail is completed even when an error was reported, so an error
                        // with no detail ends up as Result(null), not an exception.
                        complete(detail)
                    }
                }.await()
                Result(detail)
            } catch (error: Exception) {
                getLogger().errorException(
                    TAG, "onExecute load conference detail error", error
                )
                Result(null)
            }
        } else {
            // Reached when there is no default core instance or it has no conversation manager.
            getLogger().e(TAG, "onExecute get conversation manager error")
            Result(null)
        }
    }

    class Param(val originRoomId: String)

    class Result(val conferenceDetail: LiveConnectConferenceDetail?)
}
