/*
 * A recent contact with eid, name and an optional icon that can be written to and rebuilt from a
 * Parcel. The write and read order (eid, name, icon) must stay the same on both sides.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.contact.recentcontact

import android.os.Parcel
import android.os.Parcelable

data class LiveConnectRecentContact(val eid: String, val name: String, val icon: String?): Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(eid)
        parcel.writeString(name)
        parcel.writeString(icon)
    }

    companion object CREATOR: Parcelable.Creator<LiveConnectRecentContact> {
        /**
         * The !! on eid and name throws if the parcel holds null at those slots; icon may be null.
         */
        override fun createFromParcel(parcel: Parcel) = LiveConnectRecentContact(parcel.readString()!!, parcel.readString()!!, parcel.readString())

        override fun newArray(size: Int) = arrayOfNulls<LiveConnectRecentContact>(size)
    }


}
