/*
 * Callbacks from a MergedCallWrapper for branch additions, branch removals and merged status
 * changes.
 */
package com.m800.sdk.call.internal

internal interface MergedCallWrapperListener {

    fun onCallAdded(mergedCall: MergedCallWrapper, callId: String)

    fun onMergedCallStateChanged(mergedCall: MergedCallWrapper, callStatus: MergedCallStatus)

    fun onCallRemoved(mergedCall: MergedCallWrapper, callId: String)
}
