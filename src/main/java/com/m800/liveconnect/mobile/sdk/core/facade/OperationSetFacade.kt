/*
 * Declares one Boolean permission check per room operation. Because it extends Parcelable,
 * implementations can travel in Android Intents and Bundles.
 */
package com.m800.liveconnect.mobile.sdk.core.facade

import android.os.Parcelable

interface OperationSetFacade: Parcelable {

    fun canChat(): Boolean
    fun canDeleteRoom(): Boolean
    fun canAddMember(): Boolean
    fun canKickMember(): Boolean
    fun canLeaveRoom(): Boolean
    fun canCall(): Boolean
    fun canEditDisplayName(): Boolean
    fun canEditDescription(): Boolean
    fun canChangeOwner(): Boolean
}
