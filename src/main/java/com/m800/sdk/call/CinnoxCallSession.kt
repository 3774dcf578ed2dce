package com.m800.sdk.call

/**
 * One session per call; listeners registered here only receive that session's state changes.
 */
interface CinnoxCallSession {
    /**
     * Get the related call information.
     *
     * @return the [CinnoxCallInfo] instance
     *
     * @see [CinnoxCallInfo]
     */
    val callInfo: CinnoxCallInfo

    /**
     * Get the current state of this call session
     *
     * @return The current [CinnoxCallSession.State] of this call
     */
    val state: State

    /**
     * Answer incoming call.
     *
     * @param includeLocalVideo whether include local stream
     */
    fun answer(includeLocalVideo: Boolean = false)

    /**
     * Hangup the call, and the call session will be destroyed, and all the call related
     * information, including call id and room id, will be cleaned.
     *
     * If a call is established state and the call is hanged up by current user.
     * There will be no exception being launched.
     * However, you have to notice that hang up a call does not equal to call session is destroyed.
     * You should call [CinnoxCallSession] to try to hang up call.
     *
     * @param isUserClickHangUp A [Boolean] indicate if it is the user's action to hang up the current call
     */
    fun hangup(isUserClickHangUp: Boolean)

    /**
     * Set the call being held or be unheld
     *
     * @param enableHold if set this value as true, the call will enter hold state.
     */
    fun setHold(enableHold: Boolean)

    /**
     * Register a [CinnoxCallSessionListener] to receive callbacks of the call session state changes
     *
     * @param listener an instance of [CinnoxCallSessionListener]
     */
    fun registerCallSessionListener(listener: CinnoxCallSessionListener)

    /**
     * Unregister a [CinnoxCallSessionListener]
     *
     * @param listener an instance of [CinnoxCallSessionListener]
     */
    fun unregisterCallSessionListener(listener: CinnoxCallSessionListener)

    /**
     * This function will mute or stop mute the call
     * N.B. this api will only work when the call state is [State.TALKING] and [State.HELD]
     *
     * @param isMuted A [Boolean] indicates set the call to be muted or not
     * @return whether the operation is succeed, true if executive successfully,
     * else return false.
     */

    fun setMuted(isMuted: Boolean): Boolean

    /**
     * Get whether the call is muted.
     *
     * @return If the call is muted or not
     */
    fun isMuted(): Boolean

    /**
     * This function will send the DTMF to the remote party.
     * N.B. this api will only work when the call state is [State.TALKING].
     *
     * @param digits A [String], it could be only have one digit, examples: "0~9", "*", "#".
     * If the value contains more than one digit, it will only send the first digit,
     * and other digits will be ignored.
     * @return whether the operation is succeed, true if executive successfully, or false if not,
     * but the value will be always true if you only send the first digit, because it will
     * be guaranteed to send the first digit to remote successfully.
     */
    fun sendDtmf(digits: String): Boolean

    /**
     * Get the talking time
     * @return The talking time of this call
     */
    fun getTalkingTime(): Long

    /**
     * newState is passed alongside the session so a listener need not re-query getState during the
     * callback.
     */
    interface CinnoxCallSessionListener {
        /**
         * This callback is called when the state of the call session changes.
         *
         * @param callSession The object of the call session
         * @param newState The new state of the call session after changes
         */
        fun onStateChange(callSession: CinnoxCallSession, newState: State)
    }


    /**
     * Indicates the call types.
     * On-net for Cinnox user, and Off-net for external user.
     */
    enum class CallType {
        /**
         * getCallType returns null before connection rather than a default value of this enum.
         */
        OFFNET,
        ONNET
    }

    /**
     * MULTIPLE sits beside INCOMING and OUTGOING, so code switching on direction must handle a
     * third case.
     */
    enum class Direction {
        INCOMING,
        OUTGOING,
        MULTIPLE
    }

    /**
     * The call source type from which the call came from.
     */
    enum class CallFromType(val type: String) {
        /**
         * UNKNOWN uses an empty type, so fromString("") returns UNKNOWN through a direct match,
         * and null or any unrecognised value also falls back to it.
         */
        UNKNOWN(""),
        OFFNET("offnet"),
        ONNET("onnet");

        companion object {
            /**
             * Accepts null; null never equals a declared type, so it ends at UNKNOWN.
             */
            fun fromString(type: String?): CallFromType {
                for (callFromType in values()) {
                    if (callFromType.type == type) {
                        return callFromType
                    }
                }
                return UNKNOWN
            }
        }
    }

    /**
     * Declaration order follows the lifecycle from creation through talking to teardown; ordinal
     * comparisons depend on this order, so insert new states with care.
     */
    enum class State {
        CREATED,
        INITIALIZING,
        TRYING,
        ESTABLISHED,
        ANSWERING,
        TALKING,
        RECONNECTING,
        HELD,
        /**
         * FORCE_HELD and REMOTE_HELD are distinct from HELD; setMuted works only in TALKING and
         * HELD, so it is not documented for these two.
         */
        FORCE_HELD,
        REMOTE_HELD,
        UNHELD,
        /**
         * TERMINATED precedes DESTROYED; a terminated session may still exist until it is
         * destroyed.
         */
        TERMINATED,
        DESTROYED,
    }
}
