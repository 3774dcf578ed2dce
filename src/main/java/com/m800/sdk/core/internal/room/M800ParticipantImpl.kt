/*
 * Immutable participant value that writes itself into a Parcel field by field, and CREATOR
 * rebuilds it by reading in the same order. Only the user's eId is written, and the restored user
 * is always created as ANONYMOUS, so the original user type does not survive a round trip.
 */
package com.m800.sdk.core.internal.room

import android.os.Parcel
import android.os.Parcelable

import com.m800.sdk.core.auth.CinnoxUser
import com.m800.sdk.core.auth.CinnoxUserType

import java.util.Date

class M800ParticipantImpl(
    override val user: CinnoxUser,
    private val time: Date,
    override val role: String?,
    override val joinStatus: String?,
    override val isMicrophoneMute: Boolean,
    override val isOpenCamera: Boolean,
    override val phoneNumber: String?,
    override val inviter: String?,
    override val source: String?
) : M800Participant {

    /**
     * Returns the constructor's Date itself on every read, not a copy.
     */
    override val joinedTime: Date
        get() = time

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(user.eId)
        dest.writeLong(time.time)
        dest.writeString(role)
        dest.writeString(joinStatus)
        // Booleans are written as ints, 1 for true and 0 for false, and are read back by comparing
        // with 1.
        dest.writeInt(isMicrophoneMute.toInt())
        dest.writeInt(isOpenCamera.toInt())
        dest.writeString(phoneNumber)
        dest.writeString(inviter)
        dest.writeString(source)
    }

    private fun Boolean.toInt(): Int {
        return if (this) 1 else 0
    }

    companion object CREATOR : Parcelable.Creator<M800Participant> {
        override fun createFromParcel(source: Parcel?): M800Participant {
            // If the parcel or its first string is null, user stays null and the user!! below
            // throws.
            val user = source?.readString()?.let { CinnoxUser(it, CinnoxUserType.ANONYMOUS) }
            // With a null parcel the join time falls back to the current time, and the remaining
            // fields become null or false.
            val date = if (source != null) Date(source.readLong()) else Date()
            val role = source?.readString()
            val joinStatus = source?.readString()
            val isMicrophoneMute = source != null && source.readInt() == 1
            val isOpenCamera = source != null && source.readInt() == 1
            val phoneNumber = source?.readString()
            val inviter = source?.readString()
            val participantSource = source?.readString()
            return M800ParticipantImpl(
                user!!,
                date,
                role,
                joinStatus,
                isMicrophoneMute,
                isOpenCamera,
                phoneNumber,
                inviter,
                participantSource
            )
        }

        override fun newArray(size: Int): Array<M800Participant?> {
            return Array(size) { null }
        }
    }
}
