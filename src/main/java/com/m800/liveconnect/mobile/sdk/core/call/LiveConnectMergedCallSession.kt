/*
 * Extends a call session with a list of child sessions and a separate listener set. Its callbacks
 * report the merged session's state changes and each child session that is added or removed.
 * addListener and removeListener return a Boolean so implementations can say whether the
 * registration changed.
 */
package com.m800.liveconnect.mobile.sdk.core.call

interface LiveConnectMergedCallSession : LiveConnectCallSession {

    val children: List<LiveConnectCallSession>

    fun addListener(listener: Listener): Boolean

    fun removeListener(listener: Listener): Boolean

    interface Listener {

        fun onStateChange(mergedCallSession: LiveConnectMergedCallSession, newState: LiveConnectCallState)

        fun onCallSessionAdded(mergedCallSession: LiveConnectMergedCallSession, callSession: LiveConnectCallSession)

        fun onCallSessionRemoved(mergedCallSession: LiveConnectMergedCallSession, callSession: LiveConnectCallSession)
    }
}
