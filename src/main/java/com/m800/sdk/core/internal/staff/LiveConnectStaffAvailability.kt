/*
 * Turns a raw availability string, plus optional busy records, into one of five Parcelable status
 * objects. The contact overload pulls the availability value and busyId off the contact. The list
 * overload finds the matching BusyData. The final overload picks the subclass. Each subclass
 * writes its own parcel layout and exposes a static CREATOR that reads the same layout back, so
 * Android can rebuild the exact subclass after the object crosses a Parcel.
 */
package com.m800.sdk.core.internal.staff

import android.os.Parcel
import android.os.Parcelable

import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.internal.repository.database.BusyData

/**
 * The value holds one of the STATUS_ constants; Busy and CustomBusy both carry STATUS_BUSY, so
 * value alone does not tell them apart.
 */
sealed class LiveConnectStaffAvailability private constructor(val value: String) : Parcelable {
    companion object {
        fun genAgentStatus(
            contact: M800Contact?,
            busyList: List<BusyData>?,
        ) = genAgentStatus(
            contact?.staffAvailability?.value,
            contact?.busyId,
            busyList,
        )

        /**
         * firstOrNull takes the first record whose id equals busyId; a null list or no match gives
         * a null busyStatus, which the next overload turns into a plain Busy.
         */
        fun genAgentStatus(availability: String?, busyId: String?, busyList: List<BusyData>?): LiveConnectStaffAvailability {
            val busyStatus = busyList?.firstOrNull { it.id == busyId }

            return genAgentStatus(availability, busyStatus)
        }
        fun genAgentStatus(availability: String?, busyStatus: BusyData? = null): LiveConnectStaffAvailability {
            // Any string other than the three matched constants, including null and STATUS_UNKNOWN
            // itself, falls to the else branch and yields Unknown.
            return when (availability) {
                STATUS_ONLINE -> Online()
                STATUS_OFFLINE -> Offline()
                STATUS_BUSY -> {
                    val id = busyStatus?.id
                    val name = busyStatus?.name
                    val isDefaultBusy = busyStatus?.isDefaultBusy
                    // CustomBusy needs a non-empty id and name and isDefaultBusy exactly false; a
                    // missing record leaves isDefaultBusy null, so it also lands here, e.g.
                    // busyStatus null gives Busy(""), while id "a", name "Lunch", isDefaultBusy
                    // false gives CustomBusy("a", "Lunch").
                    if (id.isNullOrEmpty() || name.isNullOrEmpty() || isDefaultBusy != false) {
                        Busy(id.orEmpty())
                    } else {
                        CustomBusy(id, name)
                    }
                }
                else -> Unknown()
            }
        }
    }

    class Online : LiveConnectStaffAvailability(STATUS_ONLINE) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Writes one int, which the Creator reads and discards so reads stay matched to
            // writes.
            out.writeInt(1)
        }

        class Creator : Parcelable.Creator<Online> {
            override fun createFromParcel(parcel: Parcel) = Online().apply { parcel.readInt() }

            override fun newArray(size: Int): Array<Online?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Online> = Creator()
        }
    }

    class Offline : LiveConnectStaffAvailability(STATUS_OFFLINE) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        class Creator : Parcelable.Creator<Offline> {
            override fun createFromParcel(parcel: Parcel) = Offline().apply { parcel.readInt() }

            override fun newArray(size: Int): Array<Offline?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Offline> = Creator()
        }
    }

    class Busy(val id: String) : LiveConnectStaffAvailability(STATUS_BUSY) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // The id is never null here, so the Creator's readString()!! gets back the string
            // written, empty or not.
            out.writeString(id)
        }

        class Creator : Parcelable.Creator<Busy> {
            override fun createFromParcel(parcel: Parcel) = Busy(parcel.readString()!!)

            override fun newArray(size: Int): Array<Busy?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Busy> = Creator()
        }
    }

    class CustomBusy(val id: String, val name: String) : LiveConnectStaffAvailability(STATUS_BUSY) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // The Creator reads id and then name, so these writes must keep this order.
            out.writeString(id)
            out.writeString(name)
        }

        class Creator : Parcelable.Creator<CustomBusy> {
            override fun createFromParcel(parcel: Parcel) = CustomBusy(
                parcel.readString()!!,
                parcel.readString()!!,
            )

            override fun newArray(size: Int): Array<CustomBusy?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<CustomBusy> = Creator()
        }
    }

    class Unknown : LiveConnectStaffAvailability(STATUS_UNKNOWN) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Same one-int layout as Online and Offline, consumed by this class's Creator.
            out.writeInt(1)
        }

        class Creator : Parcelable.Creator<Unknown> {
            override fun createFromParcel(parcel: Parcel) = Unknown().apply { parcel.readInt() }

            override fun newArray(size: Int): Array<Unknown?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Unknown> = Creator()
        }
    }
}
