/*
 * Listener that starts an off-net call once the caller id check finishes, passing the stored phone
 * number, the room's id, eId, source and the chosen caller id.
 */
package com.m800.liveconnect.mobile.sdk.uikit.utils

import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam
import com.m800.sdk.core.internal.room.LiveConnectRoom

internal class MakeCallFromCallLogListener3(
    private val phoneNumber: String?,
    private val room: LiveConnectRoom,
    private val eId: String?,
    private val mcSource: M800AnalyticsParam.McSource?
) : OnAutoCliFinishListener {
    override fun onAutoCheckFinish(cliNumber: String?) {
        // The cliNumber received from the check is forwarded unchanged as the caller id.
        makeOffnetCall(phoneNumber, room.id, eId, cliNumber, mcSource)
    }

}
