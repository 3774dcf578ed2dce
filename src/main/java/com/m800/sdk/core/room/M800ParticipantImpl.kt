/*
 * Holds one room participant's details and flattens them into a Parcel, rebuilding them on the
 * other side. Only the user's eid is written, so the rebuilt user always has the ANONYMOUS type,
 * whatever type it had before.
 */
package com.m800.sdk.core.room

import android.os.Parcel
import android.os.Parcelable
import com.m800.sdk.core.auth.M800User
import com.m800.sdk.core.auth.M800UserType
import java.util.Date

/**
 * Represents a single user participant in the room.
 */
internal class M800ParticipantImpl(override val user: M800User,
                                   private val time: Date,
                                   override val role: String?,
                                   override val joinStatus: String?,
                                   override val isMicrophoneMute: Boolean,
                                   override val isOpenCamera: Boolean,
                                   override val phoneNumber: String?,
                                   override val inviter: String?) : M800Participant {

    override val joinedTime: Date
        get() = time

    /**
     * Parcel booleans are written as ints: true is 1 and false is 0. Reading treats only 1 as
     * true.
     */
    private fun Boolean.toInt() = if (this) 1 else 0

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order must match createFromParcel exactly. With a null dest, nothing is written.
     */
    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest?.writeString(user.eId)
        dest?.writeLong(joinedTime.time)
        dest?.writeString(role)
        dest?.writeString(joinStatus)
        dest?.writeInt(isMicrophoneMute.toInt())
        dest?.writeInt(isOpenCamera.toInt())
        dest?.writeString(phoneNumber)
        dest?.writeString(inviter)
    }

    companion object CREATOR : Parcelable.Creator<M800Participant> {
        /**
         * Reads fields in the order writeToParcel wrote them. A null source or a null eid makes
         * the !! throw a NullPointerException.
         */
        override fun createFromParcel(source: Parcel?): M800Participant = M800ParticipantImpl(
            source?.readString()?.let { M800User(it, M800UserType.ANONYMOUS) }!!,
            source?.readLong()?.let { Date(it) } ?: Date(),
            source?.readString(),
            source?.readString(),
            source?.readInt() == 1,
            source?.readInt() == 1,
            source?.readString(),
            source?.readString()
        )

        override fun newArray(size: Int): Array<M800Participant?> {
            return arrayOfNulls(size)
        }
    }
}
