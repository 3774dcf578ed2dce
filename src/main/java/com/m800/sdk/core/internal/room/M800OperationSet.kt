/*
 * Parcelable set of yes/no permission checks for room actions such as renaming, describing,
 * kicking, leaving, deleting, calling, chatting or adding members.
 */
package com.m800.sdk.core.internal.room

import android.os.Parcelable

interface M800OperationSet : Parcelable {
    fun canEditDisplayName(): Boolean

    fun canEditDescription(): Boolean

    fun canChangeOwner(): Boolean

    fun canKickMember(): Boolean

    fun canLeaveRoom(): Boolean

    fun canDeleteRoom(): Boolean

    fun canCall(): Boolean

    fun canChat(): Boolean

    fun canAddMember(): Boolean
}
