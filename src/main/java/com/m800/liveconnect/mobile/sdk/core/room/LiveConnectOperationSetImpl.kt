/*
 * Adapts an OperationSetFacade to the LiveConnectOperationSet interface: every permission check
 * returns the wrapped facade's answer unchanged. Parceling is handed to the facade as well, so the
 * wrapper adds no fields of its own to the parcel.
 */
package com.m800.liveconnect.mobile.sdk.core.room

import android.os.Parcel
import android.os.Parcelable
import com.m800.liveconnect.mobile.sdk.core.facade.OperationSetFacade
import com.m800.liveconnect.mobile.sdk.core.facade.impl.M800OperationSetFacade

class LiveConnectOperationSetImpl(private val data: OperationSetFacade): LiveConnectOperationSet, Parcelable {
    override fun canAddMember(): Boolean {
        return data.canAddMember()
    }

    override fun canChangeOwner(): Boolean {
        return data.canChangeOwner()
    }

    override fun canDeleteRoom(): Boolean {
        return data.canDeleteRoom()
    }

    override fun canEditDescription(): Boolean {
        return data.canEditDescription()
    }

    override fun canEditDisplayName(): Boolean {
        return data.canEditDisplayName()
    }

    override fun canKickMember(): Boolean {
        return data.canKickMember()
    }

    override fun canLeaveRoom(): Boolean {
        return data.canLeaveRoom()
    }

    override fun canChat(): Boolean {
        return data.canChat()
    }

    override fun canCall(): Boolean {
        return data.canCall()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes only the facade's own parcel form; the facade must also be Parcelable, or this cast
     * throws ClassCastException.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        (data as Parcelable).writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<LiveConnectOperationSetImpl> {
        /**
         * Reads the parcel back through M800OperationSetFacade.CREATOR, so a restored wrapper
         * always holds an M800OperationSetFacade, and the written layout must match what that
         * creator reads.
         */
        override fun createFromParcel(parcel: Parcel): LiveConnectOperationSetImpl {
            return LiveConnectOperationSetImpl(M800OperationSetFacade.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<LiveConnectOperationSetImpl?> {
            return arrayOfNulls(size)
        }
    }
}
