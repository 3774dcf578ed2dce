/*
 * Uses the room subject as its name, empty when subject is null.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.space

import com.m800.sdk.core.internal.room.LiveConnectRoom

internal object RoomNameSelector : (LiveConnectRoom) -> String {
    override fun invoke(room: LiveConnectRoom): String = room.subject ?: ""
}
