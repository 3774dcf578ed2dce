/*
 * Holds a room's read state (received, displayed and current-user sequence numbers with their
 * dates, a notification preference and a list of unread email entries) and flattens it into an
 * Android Parcel and back. writeToParcel emits the fields in a fixed order, with dates as
 * epoch-millisecond longs and the preference as its int value, then a count followed by
 * sequence/date pairs. CREATOR.createFromParcel reads them back in exactly that order, so any
 * change to one side must be mirrored in the other.
 */
package com.m800.sdk.core.internal.room

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList
import java.util.Date

/**
 * The received and displayed values are fixed at construction, while the current-user values,
 * preference and unread list are var and can be replaced on an existing instance.
 */
class M800RoomCursorImpl(override val roomId: String,
                         override val receivedSequence: Long,
                         override val receivedMessageDate: Date,
                         override val receivedDate: Date,
                         override val displayedSequence: Long,
                         override val displayedMessageDate: Date,
                         override val displayedDate: Date,
                         override var currentUserSequence: Long,
                         override var currentUserMessageDate: Date,
                         override var currentUserDate: Date,
                         override var notificationPreference: M800RoomNotificationPreference,
                         override var unreadEmailList: List<M800RoomUnreadEmail>) : M800RoomCursor {

    /**
     * Each Date is written as its millisecond time, so only that value survives the round trip.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(roomId)
        dest.writeLong(receivedSequence)
        dest.writeLong(receivedMessageDate.time)
        dest.writeLong(receivedDate.time)
        dest.writeLong(displayedSequence)
        dest.writeLong(displayedMessageDate.time)
        dest.writeLong(displayedDate.time)
        dest.writeLong(currentUserSequence)
        dest.writeLong(currentUserMessageDate.time)
        dest.writeLong(currentUserDate.time)
        // Only the preference's int value is stored; createFromParcel maps it back with
        // getByValue.
        dest.writeInt(notificationPreference.value)

        // The count goes first so the reader knows how many pairs follow; for example, two entries
        // write 2 and then four longs.
        val size = unreadEmailList.size
        dest.writeInt(size)
        unreadEmailList.forEach { unreadEmail ->
            dest.writeLong(unreadEmail.sequence)
            dest.writeLong(unreadEmail.date.time)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "M800RoomCursorImpl(roomId='$roomId', receivedSequence=$receivedSequence, receivedMessageDate=$receivedMessageDate, receivedDate=$receivedDate, displayedSequence=$displayedSequence, displayedMessageDate=$displayedMessageDate, displayedDate=$displayedDate, currentUserSequence=$currentUserSequence, currentUserMessageDate=$currentUserMessageDate, currentUserDate=$currentUserDate, notificationPreference=$notificationPreference, unreadEmailList=$unreadEmailList)"
    }

    /**
     * Named CREATOR so the Parcelable framework can find it when rebuilding cursors from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<M800RoomCursor> {
        override fun createFromParcel(parcel: Parcel?): M800RoomCursor {
            // If the parcel is null, every field falls back to a default: an empty room id, zero
            // sequences and the current time for dates.
            val roomId = parcel?.readString() ?: ""
            val receivedSequence = parcel?.readLong() ?: 0L
            val receivedMessageDate = parcel?.readLong()?.let { Date(it) } ?: Date()
            val receivedDate = parcel?.readLong()?.let { Date(it) } ?: Date()
            val displayedSequence = parcel?.readLong() ?: 0L
            val displayedMessageDate = parcel?.readLong()?.let { Date(it) } ?: Date()
            val displayedDate = parcel?.readLong()?.let { Date(it) } ?: Date()
            val currentUserSequence = parcel?.readLong() ?: 0L
            val currentUserMessageDate = parcel?.readLong()?.let { Date(it) } ?: Date()
            val currentUserDate = parcel?.readLong()?.let { Date(it) } ?: Date()
            // A null parcel or an int that getByValue does not recognise yields ALL.
            val notificationPreference = M800RoomNotificationPreference
                                                 .getByValue(parcel?.readInt() ?: 0)
                                         ?: M800RoomNotificationPreference.ALL
            val unreadEmailListSize = parcel?.readInt() ?: 0
            // A count of zero or below skips the loop and gives an empty list, so no pair is read.
            val unreadEmailList: List<M800RoomUnreadEmail> = if (unreadEmailListSize > 0) {
                val list = ArrayList<M800RoomUnreadEmail>()
                for (i in 0 until unreadEmailListSize) {
                    val unreadEmailSequence = parcel?.readLong() ?: 0L
                    val unreadEmailDate = parcel?.readLong()?.let { Date(it) } ?: Date()
                    list.add(M800RoomUnreadEmailImpl(unreadEmailSequence, unreadEmailDate))
                }
                list
            } else {
                emptyList()
            }

            return M800RoomCursorImpl(roomId, receivedSequence, receivedMessageDate, receivedDate,
                                      displayedSequence, displayedMessageDate, displayedDate,
                                      currentUserSequence, currentUserMessageDate, currentUserDate,
                                      notificationPreference, unreadEmailList)
        }

        /**
         * Gives the framework a typed array of nulls of the requested size to fill.
         */
        override fun newArray(size: Int): Array<M800RoomCursor?> {
            return arrayOfNulls(size)
        }
    }
}
