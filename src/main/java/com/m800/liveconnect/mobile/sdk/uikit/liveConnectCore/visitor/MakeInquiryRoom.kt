/*
 * Completes the deferred with the room of the inquiry's conversation, or exceptionally with the
 * lookup error.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.visitor

import com.m800.sdk.core.network.data.InquiryData.CreateInquiryResult
import com.m800.sdk.core.room.LiveConnectRoom
import com.m800.sdk.core.room.LiveConnectRoomManager

import kotlinx.coroutines.CompletableDeferred

import kotlin.jvm.internal.Ref

internal fun makeInquiryRoom(
    roomManager: LiveConnectRoomManager,
    createInquiryResult: Ref.ObjectRef<CreateInquiryResult?>,
    deferred: CompletableDeferred<LiveConnectRoom?>
) {
    // Expects the inquiry result and its conversation id to be set already; if either is null this
    // throws and the deferred is never completed.
    roomManager.getRoomById(createInquiryResult.element!!.conversation?.id!!) { room, error ->
        error?.let {
            deferred.completeExceptionally(it)
        } ?: run {
            deferred.complete(room)
        }
    }
}
