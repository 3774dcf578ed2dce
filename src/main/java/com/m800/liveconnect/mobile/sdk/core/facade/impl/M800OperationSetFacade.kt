/*
 * Exposes the room permission checks of an M800OperationSet through OperationSetFacade, and each
 * check returns the wrapped object's answer. It makes the facade Parcelable by delegating both
 * directions to the SDK type. Writing uses the wrapped object's own writeToParcel, and reading
 * rebuilds an M800OperationSetImpl from the parcel and wraps it again.
 */
package com.m800.liveconnect.mobile.sdk.core.facade.impl

import android.os.Parcel
import android.os.Parcelable
import com.m800.liveconnect.mobile.sdk.core.facade.OperationSetFacade
import com.m800.sdk.core.room.M800OperationSet
import com.m800.sdk.core.room.M800OperationSetImpl

internal class M800OperationSetFacade(private val data: M800OperationSet) : OperationSetFacade {

    /**
     * Named CREATOR so that Android's Parcelable lookup finds it as the class's static CREATOR
     * field. It must read the layout that writeToParcel writes.
     */
    companion object CREATOR : Parcelable.Creator<M800OperationSetFacade> {
        override fun createFromParcel(parcel: Parcel): M800OperationSetFacade? {
            return M800OperationSetFacade(M800OperationSetImpl.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<M800OperationSetFacade?> {
            return arrayOfNulls(size)
        }
    }


    override fun canAddMember(): Boolean {
        return data.canAddMember()
    }

    override fun canCall(): Boolean {
        return data.canCall()
    }

    override fun canChangeOwner(): Boolean {
        return data.canChangeOwner()
    }

    override fun canChat(): Boolean {
        return data.canChat()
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

    override fun describeContents(): Int {
        // Zero reports that the parcel holds no special objects such as file descriptors.
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        data.writeToParcel(parcel, flags)
    }
}
