/*
 * A call session that groups child call sessions and exposes them as children. Registered
 * listeners hear when a child is added or removed and when the merged session changes state.
 * addListener and removeListener return a Boolean result.
 */
package com.m800.liveconnect.mobile.sdk.core.facade

interface MergedCallSessionFacade : com.m800.liveconnect.mobile.sdk.core.facade.CallSessionFacade {
    fun addListener(listener: Listener): Boolean
    fun removeListener(listener: Listener): Boolean

    val children: List<com.m800.liveconnect.mobile.sdk.core.facade.CallSessionFacade>

    interface Listener {
        fun onCallSessionAdded(mergedCallSession: MergedCallSessionFacade, callSession: com.m800.liveconnect.mobile.sdk.core.facade.CallSessionFacade)
        fun onCallSessionRemoved(mergedCallSession: MergedCallSessionFacade, callSession: com.m800.liveconnect.mobile.sdk.core.facade.CallSessionFacade)
        // The new state arrives as a plain String, not an enum.
        fun onStateChange(mergedCallSession: MergedCallSessionFacade, newState: String)
    }
}
