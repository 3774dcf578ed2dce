/*
 * When the automatic CLI check finishes, places an offnet call to the stored number for the stored
 * room. It passes the resulting CLI, which may be null, and tags the source as the chat room.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils

import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam
import com.m800.liveconnect.mobile.sdk.uikit.utils.OnAutoCliFinishListener
import com.m800.liveconnect.mobile.sdk.uikit.utils.makeOffnetCall
import com.m800.sdk.core.internal.room.LiveConnectRoom

class ToolbarHelperMakeCallListener internal constructor(
    private val phoneNumber: String,
    private val room: LiveConnectRoom,
    private val eid: String?
): OnAutoCliFinishListener
{
    override fun onAutoCheckFinish(cli: String?) {
        makeOffnetCall(phoneNumber, room.id, eid, cli, M800AnalyticsParam.McSource.CHATROOM)
    }
}
