/*
 * Holds one room's read positions (received, displayed and current-user sequence numbers, each
 * with a message date and an event date), its notification preference and its unread email
 * entries, and carries them between Android components as a Parcelable. writeToParcel writes the
 * fields in a fixed order, with each Date stored as epoch milliseconds. CREATOR.createFromParcel
 * reads them back in that same order, so the two methods must change together.
 */
package com.m800.sdk.core.room

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

internal class M800RoomCursorImpl(
        override val roomId: String,
        override val receivedSequence: Long,
        override val receivedMessageDate: Date,
        override val receivedDate: Date,
        override val displayedSequence: Long,
        override val displayedMessageDate: Date,
        override val displayedDate: Date,
        override val currentUserSequence: Long,
        override val currentUserMessageDate: Date,
        override val currentUserDate: Date,
        private val _notificationPreference: M800RoomNotificationPreference,
        override val unreadEmailList: List<M800RoomUnreadEmail>) : M800RoomCursor, Parcelable {

    /**
     * Looks up the stored preference again by its int value and returns ALL when getByValue finds
     * no match.
     */
    override val notificationPreference: M800RoomNotificationPreference
        get() = M800RoomNotificationPreference.getByValue(_notificationPreference.value)
                ?: M800RoomNotificationPreference.ALL

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "M800RoomCursorImpl(roomId='$roomId', receivedSequence=$receivedSequence" +
                ", receivedMessageDate=$receivedMessageDate, receivedDate=$receivedDate" +
                ", displayedSequence=$displayedSequence, displayedMessageDate=$displayedMessageDate" +
                ", displayedDate=$displayedDate, currentUserSequence=$currentUserSequence" +
                ", currentUserMessageDate=$currentUserMessageDate, currentUserDate=$currentUserDate" +
                ", notificationPreference=$_notificationPreference, unreadEmailList=$unreadEmailList)"
    }

    /**
     * The order of writes here must match the reads in createFromParcel exactly, or every field
     * after the first mismatch is misread. A null dest writes nothing. The unread list is written
     * as a count followed by a sequence and date pair for each entry, so two entries give an int 2
     * and then four longs.
     */
    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest?.apply {
            writeString(roomId)
            writeLong(receivedSequence)
            writeLong(receivedMessageDate.time)
            writeLong(receivedDate.time)
            writeLong(displayedSequence)
            writeLong(displayedMessageDate.time)
            writeLong(displayedDate.time)
            writeLong(currentUserSequence)
            writeLong(currentUserMessageDate.time)
            writeLong(currentUserDate.time)
            writeInt(_notificationPreference.value)
            writeInt(unreadEmailList.size)
            unreadEmailList.forEach {
                writeLong(it.sequence)
                writeLong(it.date.time)
            }
        }
    }

    /**
     * Android's Parcelable mechanism finds the static field named CREATOR to rebuild instances,
     * which is why the companion object carries that name.
     */
    companion object CREATOR : Parcelable.Creator<M800RoomCursor> {

        /**
         * A null source produces an empty roomId, zero sequences, current-time dates, ALL as the
         * preference and an empty list. A preference int that getByValue does not match also falls
         * back to ALL.
         */
        override fun createFromParcel(source: Parcel?): M800RoomCursor {
            return M800RoomCursorImpl(
                    roomId = source?.readString() ?: "",
                    receivedSequence = source?.readLong() ?: 0L,
                    receivedMessageDate = source?.run { Date(readLong()) } ?: Date(),
                    receivedDate = source?.run { Date(readLong()) } ?: Date(),
                    displayedSequence = source?.readLong() ?: 0L,
                    displayedMessageDate = source?.run { Date(readLong()) } ?: Date(),
                    displayedDate = source?.run { Date(readLong()) } ?: Date(),
                    currentUserSequence = source?.readLong() ?: 0L,
                    currentUserMessageDate = source?.run { Date(readLong()) } ?: Date(),
                    currentUserDate = source?.run { Date(readLong()) } ?: Date(),
                    _notificationPreference = M800RoomNotificationPreference.getByValue(
                            source?.readInt() ?: 0) ?: M800RoomNotificationPreference.ALL,
                    unreadEmailList = source
                            ?.run { readInt() }
                            ?.takeIf { it > 0 }
                            .let {
                                // takeIf turns a count of zero or less into null, so no entry data
                                // is read and the list is empty. A count of 3 reads six more longs
                                // as three sequence and date pairs.
                                if (it != null) {
                                    val items = ArrayList<M800RoomUnreadEmail>()
                                    repeat(it) {
                                        items.add(M800RoomUnreadEmailImpl(
                                                sequence = source?.run { readLong() } ?: 0L,
                                                date = source?.run { Date(readLong()) }
                                                        ?: Date()))
                                    }
                                    items
                                } else {
                                    emptyList()
                                }
                            }
            )
        }

        /**
         * Returns an array of the requested size with every slot null, for Parcel to fill.
         */
        override fun newArray(size: Int): Array<M800RoomCursor?> {
            return arrayOfNulls(size)
        }
    }
}
