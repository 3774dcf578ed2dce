/*
 * Holds a video call package's quota and price, both nullable, and copies them from a plan package
 * or from a Parcel. It is a plain class rather than a data class, so equality between instances is
 * by identity.
 */
package com.m800.sdk.core.internal.plan

import android.os.Parcel
import android.os.Parcelable

import com.m800.sdk.core.network.data.PlanData

class LiveConnectVideoCallPackageInfo(
    /** Number of video call time quota included in this package */
    val quota: Int?,

    /** The total price for this package */
    val price: Int?
) : Parcelable {

    /**
     * readValue restores the type tag written by writeValue, so a null written for either field
     * reads back as null. The as? cast also yields null if the stored value is not an Int.
     */
    constructor(parcel: Parcel) : this(
        quota = parcel.readValue(Int::class.java.classLoader) as? Int,
        price = parcel.readValue(Int::class.java.classLoader) as? Int
    )

    /**
     * A null packageInfo gives null quota and price.
     */
    constructor(packageInfo: PlanData.VideoCallPackageInfo?):
        this(
            quota = packageInfo?.quota,
            price = packageInfo?.price
        )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(quota)
        parcel.writeValue(price)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LiveConnectVideoCallPackageInfo> {
        override fun createFromParcel(parcel: Parcel): LiveConnectVideoCallPackageInfo {
            return LiveConnectVideoCallPackageInfo(parcel)
        }

        override fun newArray(size: Int): Array<LiveConnectVideoCallPackageInfo?> {
            return arrayOfNulls(size)
        }
    }
}
