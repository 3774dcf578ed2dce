/*
 * Backs the permission checks with a RoomData.OperationSetResult and lets the set travel through a
 * Parcel. Each check reads straight from the wrapped result at call time, so later changes to that
 * result show through. writeToParcel and CREATOR.createFromParcel must handle the nine flags in
 * the same order, because values in a Parcel are read back by position and not by name.
 */
package com.m800.sdk.core.internal.room

import android.os.Parcel
import android.os.Parcelable

import com.m800.sdk.core.internal.network.service.data.RoomData

class M800OperationSetImpl(private val data: RoomData.OperationSetResult) : M800OperationSet {

    override fun canEditDisplayName() = data.editDisplayName

    override fun canEditDescription() = data.editDescription

    override fun canChangeOwner() = data.changeOwner

    override fun canKickMember() = data.kickMember

    override fun canLeaveRoom() = data.leaveRoom

    override fun canDeleteRoom() = data.deleteRoom

    override fun canCall() = data.canCall

    override fun canChat() = data.canChat

    override fun canAddMember() = data.addMember

    override fun describeContents(): Int = 0

    /**
     * Each flag goes out through writeValue, which stores a type tag with the value, so it must be
     * read back with readValue. Adding or reordering a flag means changing both this method and
     * createFromParcel at the same position.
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
            val boolClassLoader = Boolean::class.java.classLoader
            return M800OperationSetImpl(
                RoomData.OperationSetResult().apply {
                    // A value that reads back as null or as anything other than a Boolean becomes
                    // false. For example, a flag written as null restores as false, not null.
                    editDisplayName = (source.readValue(boolClassLoader) as? Boolean == true)
                    editDescription = (source.readValue(boolClassLoader) as? Boolean == true)
                    changeOwner = (source.readValue(boolClassLoader) as? Boolean == true)
                    kickMember = (source.readValue(boolClassLoader) as? Boolean == true)
                    leaveRoom = (source.readValue(boolClassLoader) as? Boolean == true)
                    deleteRoom = (source.readValue(boolClassLoader) as? Boolean == true)
                    canCall = (source.readValue(boolClassLoader) as? Boolean == true)
                    canChat = (source.readValue(boolClassLoader) as? Boolean == true)
                    addMember = (source.readValue(boolClassLoader) as? Boolean == true)
                }
            )
        }

        /**
         * Returns an array of the requested size filled with nulls, as the Parcelable.Creator
         * contract asks.
         */
        override fun newArray(size: Int): Array<M800OperationSetImpl?> {
            return Array(size) { null }
        }
    }
}
