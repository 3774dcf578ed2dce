/*
 * Runs a hide-room request as a suspend call: it awaits the deferred for the success flag, then
 * hands that flag and any error stored in the shared holder to the callback.
 */
package com.m800.sdk.core.internal.conversation

import com.m800.sdk.core.internal.network.service.data.RoomData
import com.m800.sdk.core.util.deferize
import kotlin.jvm.internal.Ref

internal suspend fun LiveConnectConversationManagerImpl.hideRoomCoroutine(
    request: RoomData.HideChatRoomRequest,
    callback: (result: Boolean, error: Throwable?) -> Unit
) {

    // The holder starts with a null element, so the callback gets a null error unless the request
    // path writes one.
    val apiThrowable = Ref.ObjectRef<Throwable>()

    val success = deferize {
        hideRoomSuccessCoroutine(request, apiThrowable, this)
    }.await()
    callback(success, apiThrowable.element)

}
