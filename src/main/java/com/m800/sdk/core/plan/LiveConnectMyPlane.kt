/*
 * Wraps one optional LiveConnectMyPlanePackagePlanInfo so it can be passed through a Parcel,
 * leaving the nested object's encoding to its own writeToParcel.
 */
package com.m800.sdk.core.plan

import android.os.Parcel
import android.os.Parcelable

class LiveConnectMyPlane(
    val packagePlanInfo: LiveConnectMyPlanePackagePlanInfo?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(LiveConnectMyPlanePackagePlanInfo::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeParcelable also records the class name and handles null, and readParcelable needs
        // that class's loader to rebuild it.
        parcel.writeParcelable(packagePlanInfo, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LiveConnectMyPlane> {
        override fun createFromParcel(parcel: Parcel): LiveConnectMyPlane {
            return LiveConnectMyPlane(parcel)
        }

        override fun newArray(size: Int): Array<LiveConnectMyPlane?> {
            return arrayOfNulls(size)
        }
    }

}
