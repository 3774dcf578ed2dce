/*
 * Yields the room's subject, or "" when the room or its subject is null.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import com.m800.sdk.core.internal.room.LiveConnectRoom

internal object RoomSubjectMapper : (LiveConnectRoom?) -> String {
    override fun invoke(room: LiveConnectRoom?): String = room?.subject ?: ""
}
