/*
 * Exposes each permitted room action as a yes/no check, and is Parcelable so it can travel in
 * Android bundles and intents.
 */
package com.m800.sdk.core.room

import android.os.Parcelable

interface LiveConnectOperationSet: Parcelable {
    fun canAddMember(): Boolean

    fun canChat(): Boolean

    fun canChangeOwner(): Boolean

    fun canDeleteRoom(): Boolean

    fun canCall(): Boolean

    fun canEditDescription(): Boolean

    fun canEditDisplayName(): Boolean

    fun canKickMember(): Boolean

    fun canLeaveRoom(): Boolean
}
