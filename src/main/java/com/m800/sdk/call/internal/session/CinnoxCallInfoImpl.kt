/*
 * Exposes a session's call info as a live view. Each property reads the current wrapper when it is
 * accessed, so values follow setCall without being copied. The from type is the only value held
 * here rather than read from the wrapper.
 */
package com.m800.sdk.call.internal.session

import com.m800.sdk.call.CinnoxCallInfo
import com.m800.sdk.call.CinnoxCallSession
import com.m800.sdk.call.internal.EXTRA_KEY_FROM_EID
import com.m800.sdk.call.internal.EXTRA_KEY_ROOM_ID
import com.m800.sdk.call.internal.wrapper.CallWrapper
import com.m800.sdk.call.internal.wrapper.CinnoxCallTerminatedReason
import com.m800.sdk.core.internal.logger.M800Logger

/**
 * The call info of a session, read from the call wrapper the session currently holds (the session
 * swaps its wrapper when a placeholder call is replaced by the real one).
 */
internal class CinnoxCallInfoImpl(
    private val logger: M800Logger,
    private var call: CallWrapper,
    private var fromType: CinnoxCallSession.CallFromType?
) : CinnoxCallInfo {

    /**
     * After this call every property except callFromType reflects the new wrapper. Nothing is
     * cached, so no refresh is needed.
     */
    fun setCall(call: CallWrapper) {
        this.call = call
    }

    fun setCallFromType(callFromType: CinnoxCallSession.CallFromType?) {
        this.fromType = callFromType
    }

    override val callId: String get() = call.callId

    override val roomId: String? get() = call.getExtraInfo(EXTRA_KEY_ROOM_ID)

    override val callType: CinnoxCallSession.CallType? get() = call.callType

    override val direction: CinnoxCallSession.Direction? get() = call.direction

    override val callFromType: CinnoxCallSession.CallFromType? get() = fromType

    override val fromEid: String? get() = call.getExtraInfo(EXTRA_KEY_FROM_EID)

    override val terminatedReason: CinnoxCallTerminatedReason? get() = call.terminatedReason

    override fun toString(): String {
        // The string shows only callId, roomId, callType, direction and callFromType; fromEid and
        // terminatedReason are left out.
        return "CinnoxCallInfo(callId=$callId, roomId=$roomId, callType=$callType, " +
            "direction=$direction, callFromType=$fromType)"
    }
}
