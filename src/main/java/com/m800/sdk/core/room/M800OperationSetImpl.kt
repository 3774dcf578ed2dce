/*
 * Exposes a room's permission flags by reading each answer straight from a
 * RoomData.OperationSetResult, and lets the set be passed across processes as a Parcel.
 * writeToParcel stores the nine flags in a fixed order, and CREATOR reads them back in that same
 * order into a new result object. Adding, removing or reordering a flag therefore means changing
 * both sides together.
 */
package com.m800.sdk.core.room

import android.os.Parcel
import android.os.Parcelable
import com.m800.sdk.core.network.service.data.RoomData

internal class M800OperationSetImpl(private val data: RoomData.OperationSetResult) :
    M800OperationSet {
    override fun canEditDisplayName(): Boolean = data.editDisplayName

    override fun canEditDescription(): Boolean = data.editDescription

    override fun canChangeOwner(): Boolean = data.changeOwner

    override fun canKickMember(): Boolean = data.kickMember

    override fun canLeaveRoom(): Boolean = data.leaveRoom

    override fun canDeleteRoom(): Boolean = data.deleteRoom

    override fun canCall(): Boolean = data.canCall

    override fun canChat(): Boolean = data.canChat

    override fun canAddMember(): Boolean = data.addMember

    override fun describeContents(): Int = 0

    /**
     * Each flag is boxed by writeValue, so the stream carries a type tag for every value. The
     * order here is the contract that createFromParcel depends on.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(data.editDisplayName)
        parcel.writeValue(data.editDescription)
        parcel.writeValue(data.changeOwner)
        parcel.writeValue(data.kickMember)
        parcel.writeValue(data.leaveRoom)
        parcel.writeValue(data.deleteRoom)
        parcel.writeValue(data.canCall)
        parcel.writeValue(data.canChat)
        parcel.writeValue(data.addMember)
    }

    companion object CREATOR : Parcelable.Creator<M800OperationSetImpl> {
        override fun createFromParcel(source: Parcel): M800OperationSetImpl {
            val data = RoomData.OperationSetResult().apply {
                // Primitive classes have no class loader, so null is passed. A value that is
                // missing or is not a Boolean becomes false, so a bad entry denies the operation.
                editDisplayName = source.readValue(Boolean::class.javaPrimitiveType?.classLoader) as? Boolean ?: false
                editDescription = source.readValue(Boolean::class.javaPrimitiveType?.classLoader) as? Boolean ?: false
                changeOwner = source.readValue(Boolean::class.javaPrimitiveType?.classLoader) as? Boolean ?: false
                kickMember = source.readValue(Boolean::class.javaPrimitiveType?.classLoader) as? Boolean ?: false
                leaveRoom = source.readValue(Boolean::class.javaPrimitiveType?.classLoader) as? Boolean ?: false
                deleteRoom = source.readValue(Boolean::class.javaPrimitiveType?.classLoader) as? Boolean ?: false
                canCall = source.readValue(Boolean::class.javaPrimitiveType?.classLoader) as? Boolean ?: false
                canChat = source.readValue(Boolean::class.javaPrimitiveType?.classLoader) as? Boolean ?: false
                addMember = source.readValue(Boolean::class.javaPrimitiveType?.classLoader) as? Boolean ?: false
            }
            return M800OperationSetImpl(data)
        }

        /**
         * Used by the platform to size arrays of parcelled sets; every slot starts as null.
         */
        override fun newArray(size: Int): Array<M800OperationSetImpl?> {
            return arrayOfNulls(size)
        }
    }
}
