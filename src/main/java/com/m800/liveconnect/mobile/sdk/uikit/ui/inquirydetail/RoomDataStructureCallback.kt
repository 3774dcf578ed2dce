/*
 * Bridges a callback-style room data result into a CompletableDeferred so that a coroutine can
 * await it.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import com.m800.sdk.core.internal.conversation.LiveConnectConversationManager.LiveConnectRoomDataStructure

import kotlinx.coroutines.CompletableDeferred

internal class RoomDataStructureCallback(
    private val deferred: CompletableDeferred<LiveConnectRoomDataStructure?>,
) : (LiveConnectRoomDataStructure?, Throwable?) -> Unit {

    override fun invoke(structure: LiveConnectRoomDataStructure?, error: Throwable?) {
        // The error is not passed on, so the awaiter sees only the structure, which may be null.
        deferred.complete(structure)
    }
}
