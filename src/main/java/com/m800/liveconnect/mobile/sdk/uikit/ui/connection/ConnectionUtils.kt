package com.m800.liveconnect.mobile.sdk.uikit.ui.connection

import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.calllog.ConferenceStatus
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLastConfMessage
import com.m800.sdk.core.internal.room.LiveConnectRoom

object ConnectionUtils {

    /**
     * True while the room's last conference is still ongoing. The status comes from the conference
     * system message, or else from the call info that points to the conference.
     */
    @JvmStatic
    fun isInConferenceCall(room: LiveConnectRoom): Boolean {
        val message = room.getLastConfMessage() ?: return false
        val status = message.systemInfo?.status ?: message.callInfo?.toConference?.get("status")?.toString()
        return ConferenceStatus.fromValue(status) == ConferenceStatus.ONGOING
    }
}
