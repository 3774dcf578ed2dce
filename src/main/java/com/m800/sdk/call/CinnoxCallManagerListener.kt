package com.m800.sdk.call

import com.m800.sdk.call.internal.wrapper.CinnoxCallResult

/**
 * Both callbacks return a Boolean the SDK uses to decide reminder behaviour, so implementations
 * must always return a value rather than relying on a default.
 */
interface CinnoxCallManagerListener {

    /**
     * This callback is called when on-net or off-net incoming call created.
     *
     * On-net call is a call between Cinnox user, while off-net call is a call from external user.
     *
     * @param session The object of the incoming call session
     *
     * @return If the reminder of the incoming call should play a ringtone on your device to reminding user.
     * In here, you should return true to accept the incoming call or when you just call answer in this method.
     */
    fun onIncomingCall(session: CinnoxCallSession): Boolean

    /**
     * This callback is called with the information of a missed call.
     *
     * @param info The information of the missed call
     */
    fun onMissedCall(info: MissedCallInfo): Boolean

    /**
     * The missed call information
     *
     * @property callId the callId of the missed call
     * @property roomId the roomId of the missed call
     * @property callResult the callResult [CinnoxCallResult] of the missed call
     * You could get the detail reason of termination from the result of [callResult].
     */
    data class MissedCallInfo(
        val callId: String?,
        val roomId: String?,
        val callResult: CinnoxCallResult?,
    )
}
