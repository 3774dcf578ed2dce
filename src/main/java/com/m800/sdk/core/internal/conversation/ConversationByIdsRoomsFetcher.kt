package com.m800.sdk.core.internal.conversation

import com.m800.sdk.core.internal.room.LiveConnectRoom

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CompletableDeferred

internal fun fetchRoomsByIds(
    manager: LiveConnectConversationManagerImpl,
    ids: List<String>,
    throwableCallback: Ref.ObjectRef<Throwable?>,
    deferred: CompletableDeferred<List<LiveConnectRoom>?>
) {
    // Results arrive through the refs and deferred given here, not as a return value.
    manager.getRoomByIds(ids, RoomsResultCallback(deferred, throwableCallback))
}
