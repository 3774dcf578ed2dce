package com.m800.sdk.call

/**
 * A session that groups other sessions; it is itself an M800CallSession, so it takes the same
 * controls.
 */
interface M800MergedCallSession : M800CallSession {
    /**
     * Merged Call Session Listener
     */
    interface Listener {
        /**
         * Called when a call session is added
         *
         * @param mergedCallSession: self
         * @param callSession: call session in merged call
         */
        fun onCallSessionAdded(mergedCallSession: M800MergedCallSession?, callSession: M800CallSession?)

        /**
         * Called when a call session is removed
         *
         * @param mergedCallSession: self
         * @param callSession: call session out of merged call
         */
        fun onCallSessionRemoved(
            mergedCallSession: M800MergedCallSession?,
            callSession: M800CallSession?
        )

        /**
         * Provide state of mergedCallSession
         *
         * @param mergedCallSession: self
         * @param newState: new state
         */
        fun onStateChange(mergedCallSession: M800MergedCallSession?, newState: M800CallControl.State?)
    }

    /**
     * Get call session of merged call session
     */
    val children: List<M800CallSession?>?

    /**
     * Add merged call session listener to listen on
     *
     * @param listener: listen on call session state change
     * @return whether the listener was added
     */
    fun addListener(listener: Listener?): Boolean

    /**
     * Remove merged call session listener for listen on
     *
     * @param listener: listen on call session state change
     * @return whether the listener was removed
     */
    fun removeListener(listener: Listener?): Boolean
}
