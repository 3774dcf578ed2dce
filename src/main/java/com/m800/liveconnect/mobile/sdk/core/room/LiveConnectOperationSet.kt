/*
 * Declares a parcelable set of permission checks, one boolean per room action such as chat or
 * call.
 */
package com.m800.liveconnect.mobile.sdk.core.room

import android.os.Parcelable

interface LiveConnectOperationSet: Parcelable {
    fun canAddMember(): Boolean
    fun canChangeOwner(): Boolean
    fun canDeleteRoom(): Boolean
    fun canEditDescription(): Boolean
    fun canEditDisplayName(): Boolean
    fun canKickMember(): Boolean
    fun canLeaveRoom(): Boolean
    fun canChat(): Boolean
    fun canCall(): Boolean
}
