/*
 * Adapts a room-list callback to a single-room one: an error passes through, otherwise the first
 * room is passed, or null for an empty or null list.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.visitor

import com.m800.sdk.core.room.LiveConnectRoom

class GetRoomCallback(private val callback: (response: Any?, throwable: Throwable?) -> Unit) :
    (List<LiveConnectRoom>?, Throwable?) -> Unit {
    override fun invoke(list: List<LiveConnectRoom>?, e: Throwable?) {
        e?.let {
            callback(null, it)
        } ?: return callback(list?.firstOrNull(), null)
    }
}
