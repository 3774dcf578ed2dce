package com.m800.sdk.call

import com.m800.sdk.call.internal.wrapper.CinnoxCallTerminatedReason

/**
 * Every getter may return null before the manager has connected, so callers must handle null on
 * all of them.
 */
interface CinnoxCallInfo {
    /**
     * Get the call id
     *
     * @return the string value of call ID, taken from the session's call; empty while the call has
     * no id yet.
     */
    val callId: String

    /**
     * Get the room id
     *
     * @return the string value of room ID, it will be null if the manager does not connected yet.
     */
    val roomId: String?

    /**
     * Get the call type, On-net for Cinnox user, and Off-net for external user.
     *
     * @return The call type of this call, please see more details in [CallType], it will be null if
     * the manager does not connected yet.
     */
    val callType: CinnoxCallSession.CallType?

    /**
     * Get the call direction: Incoming or Outgoing.
     *
     * @return The call direction of this call, please see more details in [Direction], the value
     * will be set according to your makeCall flow, it will be null if the manager does not connected yet.
     */
    val direction: CinnoxCallSession.Direction?

    /**
     * Get the call source type from which the call came from.
     *
     * @return The call starts from which type of call, please see more details in [CallFromType],
     * the value will be set according to your makeCall flow, it will be null if the manager
     * does not connected yet.
     */
    val callFromType: CinnoxCallSession.CallFromType?

    /**
     * Get the Cinnox user id of the current call receiver.
     *
     * @return The user id of current call receiver, it will be null if
     * the manager does not connected yet or if this is not an onnet call
     *
     * @see [CallType]
     */
    val fromEid: String?

    /**
     * Get the termination reason of current call
     * @return A [CinnoxCallTerminatedReason], it will be null if
     * the manager does not connected yet
     */
    val terminatedReason: CinnoxCallTerminatedReason?
}
