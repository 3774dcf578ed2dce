/*
 * Adapts an OperationSetFacade to the public permission interface by forwarding each check
 * unchanged. Parceling is delegated to the facade in both directions, so this wrapper adds no
 * bytes of its own.
 */
package com.m800.sdk.core.room

import android.os.Parcel
import android.os.Parcelable
import com.m800.sdk.core.facade.OperationSetFacade
import com.m800.sdk.core.facade.impl.M800OperationSetFacade

internal class LiveConnectOperationSetImpl(private val data: OperationSetFacade) : LiveConnectOperationSet {
    override fun canAddMember() = data.canAddMember()

    override fun canChat() = data.canChat()

    override fun canChangeOwner() = data.canChangeOwner()

    override fun canDeleteRoom() = data.canDeleteRoom()

    override fun canCall() = data.canCall()

    override fun canEditDescription() = data.canEditDescription()

    override fun canEditDisplayName() = data.canEditDisplayName()

    override fun canKickMember() = data.canKickMember()

    override fun canLeaveRoom() = data.canLeaveRoom()

    override fun describeContents() = 0

    /**
     * The wrapped facade must itself be Parcelable, or this cast throws ClassCastException.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        (data as Parcelable).writeToParcel(parcel, flags)
    }

    /**
     * Android's Parcelable machinery looks up a static member named CREATOR, which the companion's
     * name provides.
     */
    companion object CREATOR : Parcelable.Creator<LiveConnectOperationSetImpl> {
        override fun createFromParcel(parcel: Parcel): LiveConnectOperationSetImpl {
            // The parcel must have been written by M800OperationSetFacade's own writeToParcel,
            // since its creator reads the whole payload.
            val data = M800OperationSetFacade.CREATOR.createFromParcel(parcel)
            return LiveConnectOperationSetImpl(data as OperationSetFacade)
        }

        override fun newArray(size: Int): Array<LiveConnectOperationSetImpl?> {
            return arrayOfNulls(size)
        }
    }
}
