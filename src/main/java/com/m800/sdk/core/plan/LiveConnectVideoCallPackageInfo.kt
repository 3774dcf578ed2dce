/*
 * Holds a video call package's quota and price, both nullable, created from a
 * PlanData.VideoCallPackageInfo or restored from a Parcel through CREATOR.
 */
package com.m800.sdk.core.plan

import android.os.Parcel
import android.os.Parcelable

import com.m800.sdk.core.network.data.PlanData

/**
 * Contains video call package information
 */
class LiveConnectVideoCallPackageInfo(
        /**
         *  Returns the video call quota included in this package
         */
        val quota: Int?,
        /**
         * Returns this package price
         */
        val price: Int?) : Parcelable {

    /**
     * Reads the two values in the order writeToParcel writes them; readValue with a safe cast
     * keeps a null as null.
     */
    internal constructor(parcel: Parcel) : this(
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readValue(Int::class.java.classLoader) as? Int)

    /**
     * A null package gives both fields null.
     */
    internal constructor(call: PlanData.VideoCallPackageInfo?) : this (
            call?.quota,
            call?.price)

    /**
     * Writes quota, then price, each with a type tag so that null can be written.
     */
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
