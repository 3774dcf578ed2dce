package com.m800.sdk.core.internal.room

import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine body of getRoomBySubject: looks up the rooms and reports them to the callback.
 */
@Suppress("FunctionName")
internal fun GetRoomBySubjectBlock(
    callback: (List<LiveConnectRoom>?, Throwable?) -> Unit,
    manager: LiveConnectRoomManagerImpl,
    subject: String
): suspend CoroutineScope.() -> Unit = {
    getRoomBySubjectCoroutine(manager, subject, callback)
}
