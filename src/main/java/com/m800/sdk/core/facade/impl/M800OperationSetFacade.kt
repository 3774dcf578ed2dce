/*
 * Wraps a room's operation permissions as a facade that can travel through an Android Parcel,
 * delegating every check and the write to the wrapped set.
 */
package com.m800.sdk.core.facade.impl

import android.os.Parcel
import android.os.Parcelable

import com.m800.sdk.core.facade.OperationSetFacade
import com.m800.sdk.core.room.M800OperationSet
import com.m800.sdk.core.room.M800OperationSetImpl

class M800OperationSetFacade(private val data: M800OperationSet)
    : OperationSetFacade {

    override fun canAddMember(): Boolean = data.canAddMember()
    override fun canCall(): Boolean = data.canCall()
    override fun canChangeOwner(): Boolean = data.canChangeOwner()
    override fun canChat(): Boolean = data.canChat()
    override fun canDeleteRoom(): Boolean = data.canDeleteRoom()
    override fun canEditDescription(): Boolean = data.canEditDescription()
    override fun canEditDisplayName(): Boolean = data.canEditDisplayName()
    override fun canKickMember(): Boolean = data.canKickMember()
    override fun canLeaveRoom(): Boolean = data.canLeaveRoom()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes only the wrapped set's fields, so the parcel layout is whatever that set defines,
        // and createFromParcel must read it back with the matching reader.
        data.writeToParcel(parcel, flags)
    }

    /**
     * Named CREATOR so Android finds the static field Parcelable requires. A read always rebuilds
     * the data as an M800OperationSetImpl, whatever type was written.
     */
    companion object CREATOR : Parcelable.Creator<M800OperationSetFacade> {
        override fun createFromParcel(parcel: Parcel): M800OperationSetFacade =
                M800OperationSetFacade(M800OperationSetImpl.createFromParcel(parcel))

        override fun newArray(size: Int): Array<M800OperationSetFacade?> = arrayOfNulls(size)
    }
}
