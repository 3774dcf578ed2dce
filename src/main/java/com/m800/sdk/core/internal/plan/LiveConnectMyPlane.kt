/*
 * Wraps an optional LiveConnectMyPlanePackagePlanInfo and parcels it as a nested Parcelable.
 */
package com.m800.sdk.core.internal.plan

import com.m800.sdk.core.plan.LiveConnectMyPlanePackagePlanInfo
import android.os.Parcel
import android.os.Parcelable

class LiveConnectMyPlane(
    val packagePlanInfo: LiveConnectMyPlanePackagePlanInfo?
) : Parcelable {

    /**
     * The nested object is read with that class's own class loader so its CREATOR can be found.
     * writeParcelable records null too, so a null packagePlanInfo comes back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(LiveConnectMyPlanePackagePlanInfo::class.java.classLoader))

    override fun writeToParcel(parcel: Parcel, flags: Int) {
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
