package com.m800.sdk.call.internal.api

import com.m800.sdk.core.internal.call.service.CallEntryData

/**
 * What the server tells about a call that comes in: from the incoming call's notification data or
 * from the call info looked up by room.
 */
internal class M800CallInfo(
    val callId: String?,
    val callerType: String?
) {
    constructor(data: Map<String, Any>) : this(
        data["callId"] as? String,
        data["callerType"] as? String
    )

    constructor(result: CallEntryData.CallInfoResult) : this(result.callId, result.callerType)
}
