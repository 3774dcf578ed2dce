package com.m800.sdk.core.internal.visitor

import com.m800.sdk.core.internal.room.LiveConnectRoom

/**
 * Reduces a room list result to its first room.
 */
internal class RoomListener(
    private val callback: (LiveConnectRoom?, Throwable?) -> Unit
) : (List<LiveConnectRoom>?, Throwable?) -> Unit {
    override operator fun invoke(list: List<LiveConnectRoom>?, e: Throwable?) {
        if (e != null) {
            callback(null, e)
        } else {
            // A null or empty list on success reports no room.
            callback(list?.firstOrNull(), null)
        }
    }
}
