/*
 * Bridges a room query-or-create result into makeVisitorOffnetCallCallback, together with the call
 * details captured when the query began.
 */
package com.m800.liveconnect.mobile.sdk.uikit.utils

import android.content.Context
import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam
import com.m800.sdk.core.internal.room.LiveConnectRoom

internal class QueryOrCreateRoomCallback1(
    private val context: Context?,
    private val visitorEid: String?,
    private val toNumber: String,
    private val callerId: String?,
    private val mcSource: M800AnalyticsParam.McSource?
) : Function2<LiveConnectRoom?, Throwable?, Unit> {
    /**
     * Both the room and the error are forwarded untouched, so any null room or failure is handled
     * inside makeVisitorOffnetCallCallback.
     */
    override fun invoke(room: LiveConnectRoom?, e: Throwable?) {
        makeVisitorOffnetCallCallback(
            context,
            visitorEid,
            toNumber,
            callerId,
            mcSource,
            room,
            e
        )
    }
}
