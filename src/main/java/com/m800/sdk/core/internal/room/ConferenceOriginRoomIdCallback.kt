/*
 * Forwards the origin room ID and the error unchanged to the wrapped callback, with no conversion.
 */
package com.m800.sdk.core.internal.room

internal class ConferenceOriginRoomIdCallback(private val callback: (String?, Throwable?) -> Unit):
    ((String?, Throwable?) -> Unit) {
    override fun invoke(originRoomId: String?, exception: Throwable?) {
        callback.invoke(originRoomId, exception)
    }
}
