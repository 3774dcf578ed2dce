/*
 * Handles the response of the getConversations API call and turns it into rooms for the caller. It
 * logs the time since apiStart. A failure goes straight to callback. Otherwise it builds rooms
 * from the returned conversation data on an IO coroutine and delivers them on the main thread.
 */
package com.m800.sdk.core.internal.conversation

import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import com.m800.sdk.core.internal.network.data.LiveConnectRoomData.ConversationData
import com.m800.sdk.core.internal.room.LiveConnectRoom
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class ConversationsApiCallback(
    private val manager: LiveConnectConversationManagerImpl,
    private val apiStart: Long,
    private val callback: (List<LiveConnectRoom>?, Throwable?) -> Unit,
    private val serviceName: String,
    context: M800Context
) :
    ApiResponseCallback<ApiResponse<List<ConversationData>>>(context) {

    override fun onApiResponseResult(response: ApiResponse<List<ConversationData>>?, t: Throwable?) {
        manager.logger.i(manager.TAG, "getConversations api cost = ${System.currentTimeMillis() - apiStart}")
        // The error path invokes callback on the thread that delivered the response, without
        // switching to Main.
        if (t != null) {
            callback.invoke(null, t)
        } else {
            CoroutineScope(Dispatchers.IO).launch {
                // Only generateRoomList is timed here. A null response or result becomes an empty
                // list, so the success path passes a non-null list with a null error.
                val start = System.currentTimeMillis()
                (response?.result?.let { manager.generateRoomList(serviceName, it) } ?: emptyList()).let { rooms ->
                    manager.logger.i(
                        manager.TAG,
                        "getConversations generateRoomList cost = ${System.currentTimeMillis() - start}"
                    )

                    // Rooms are built off the main thread, but the result is handed back on it.
                    withContext(Dispatchers.Main) {
                        callback.invoke(rooms, null)
                    }
                }
            }
        }
    }
}
