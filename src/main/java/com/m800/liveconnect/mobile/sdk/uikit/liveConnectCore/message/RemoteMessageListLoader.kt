/*
 * Starts a remote message fetch for one room through the underlying message manager, converting
 * the LiveConnect sort order and filter enums to their M800 equivalents, and hands the results to
 * a RemoteMessageListCallback built from impl and deferred.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.message

import com.m800.sdk.core.M800SortType
import com.m800.sdk.core.message.LiveConnectMessage
import com.m800.sdk.core.message.M800Message
import com.m800.sdk.core.room.LiveConnectRoom
import java.util.Date
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred

internal suspend fun loadRemoteMessageList(
    impl: LiveConnectMessageManagerImpl,
    deferred: CompletableDeferred<Any?>,
    liveConnectRoom: LiveConnectRoom,
    order: String?,
    types: Set<LiveConnectMessage.LiveConnectContentType>?,
    excludeStatus: Set<LiveConnectMessage.LiveConnectOutgoingStatus>?,
    after: Date?,
    before: Date?,
    limit: Int,
    error: Ref.ObjectRef<Nothing?>
) {
    impl.messageManager.getRemoteMessages(
        liveConnectRoom.room.room,
        order?.let {
            M800SortType.fromValue(
                it
            )
        },
        types?.map { M800Message.ContentType.valueOf(it.name) }?.toSet(),
        excludeStatus?.map { M800Message.OutgoingStatus.valueOf(it.name) }?.toSet(),
        after,
        before,
        limit,
        RemoteMessageListCallback(
            impl,
            deferred
        )
    )
}
