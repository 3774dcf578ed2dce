package com.m800.sdk.call

import com.m800.sdk.core.call.LiveConnectCallState

/**
 * A session that groups several child call sessions, with its type reported as MERGED_CALL.
 */
interface LiveConnectMergedCallSession: LiveConnectCallSession {

    /**
     * Listener for changes in the merged session's membership and state. The callbacks give
     * non-null arguments, unlike LiveConnectCallSessionListener.
     */
    interface Listener {
        /**
         * Notify that a call session is merged in.
         */
        fun onCallSessionAdded(mergedCallSession: LiveConnectMergedCallSession, callSession: LiveConnectCallSession)

        /**
         * Notify that a call session is removed from the merged call session
         */
        fun onCallSessionRemoved(mergedCallSession: LiveConnectMergedCallSession, callSession: LiveConnectCallSession)

        /**
         * Notify that the state of the merged call session is changed
         */
        fun onStateChange(mergedCallSession: LiveConnectMergedCallSession, newState: LiveConnectCallState)
    }


    /**
     * Children call sessions
     */
    val children: List<LiveConnectCallSession>?

    /**
     * Add listener to merged call session
     * @return False if failed, true on success.
     */
    fun addListener(listener: Listener?): Boolean

    /**
     * Remove listener from merged call session
     * @return False if failed, true on success.
     */
    fun removeListener(listener: Listener?): Boolean
}
