/*
 * Listener that starts an off-net call once the caller id check finishes, using the stored user
 * name, the room's id, eId, source and the chosen caller id.
 */
package com.m800.liveconnect.mobile.sdk.uikit.utils

import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam
import com.m800.sdk.core.internal.room.LiveConnectRoom

internal class MakeCallFromCallLogListener1(
    private val userName: String?,
    private val room: LiveConnectRoom,
    private val eId: String?,
    private val mcSource: M800AnalyticsParam.McSource?
) : OnAutoCliFinishListener {
    override fun onAutoCheckFinish(cliNumber: String?) {
        // userName is passed as the first argument to makeOffnetCall.
        makeOffnetCall(userName, room.id, eId, cliNumber, mcSource)
    }

}
