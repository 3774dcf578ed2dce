package com.m800.sdk.core.internal.staff

import android.os.Parcel
import android.os.Parcelable

/**
 * Represents a LiveConnect number entity.
 *
 * @property id The ID of the number.
 * @property number The number string.
 * @property name The name of the number.
 * @property type The number type string.
 */
data class LiveConnectNumber(
    val id: String,
    val number: String,
    val name: String,
    val type: String
) : Parcelable {

    /**
     * Reads the four strings in the order writeToParcel writes them; a null read becomes an empty
     * string, so nulls never survive a round trip.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty()
    )

    override fun describeContents() = 0

    /**
     * Write order must stay id, number, name, type to match the parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(id)
        writeString(number)
        writeString(name)
        writeString(type)
    }

    companion object CREATOR : Parcelable.Creator<LiveConnectNumber> {
        override fun createFromParcel(parcel: Parcel): LiveConnectNumber =
            LiveConnectNumber(parcel)

        override fun newArray(size: Int): Array<LiveConnectNumber?> =
            arrayOfNulls(size)
    }
}
