/*
 * Passes an origin room id and error, unchanged, to the wrapped callback, exposing it as a
 * function type.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.room

internal class ConferenceOriginRoomIdCallback(
    private val callback: (String?, Throwable?) -> Unit,
) : (String?, Throwable?) -> Unit {
    override fun invoke(originRoomId: String?, throwable: Throwable?) {
        callback.invoke(originRoomId, throwable)
    }
}
