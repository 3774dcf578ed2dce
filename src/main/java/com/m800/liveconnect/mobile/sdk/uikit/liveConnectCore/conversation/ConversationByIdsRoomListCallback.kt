/*
 * Acts as a function-valued callback that completes a deferred with the received rooms and stores
 * any error in the throwableCallback holder reached through outer.outer.outer.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.conversation

import com.m800.sdk.core.room.LiveConnectRoom

import kotlinx.coroutines.CompletableDeferred

internal class ConversationByIdsRoomListCallback(
    private val outer: ConversationByIdsJobLambda,
    private val completable: CompletableDeferred<List<LiveConnectRoom>?>
) : (List<LiveConnectRoom>?, Throwable?) -> Unit {

    override fun invoke(rooms: List<LiveConnectRoom>?, error: Throwable?) {

        // Both branches complete the deferred, with null when there are no rooms, so anything
        // awaiting it is released after the first invocation.
        if (rooms != null) {
            completable.complete(rooms)
        } else {
            completable.complete(null)
        }

        // A null error leaves any previously stored error unchanged.
        if (error != null) {
            outer.outer.outer.throwableCallback.element = error
        }
    }
}
