/*
 * Wraps a callback as a function object that forwards the origin room id and error unchanged.
 */
package com.m800.liveconnect.mobile.sdk.core.room

internal class ConferenceOriginRoomIdCallback(private val callback: (String?, Throwable?) -> Unit)
    : (String?, Throwable?) -> Unit {
    override fun invoke(originRoomId: String?, e: Throwable?) {
        callback(originRoomId, e)
    }
}
