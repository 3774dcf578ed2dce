/*
 * Holds an audio call package's optional quota and price as a Parcelable, built from network plan
 * data or rebuilt from a Parcel; a null plan source leaves both fields null.
 */
package com.m800.sdk.core.plan

import android.os.Parcel
import android.os.Parcelable

import com.m800.sdk.core.network.data.PlanData

class LiveConnectAudioCallPackageInfo(
        quota: Int?,
        price: Int?) : Parcelable {    val quota: Int?
    val price: Int?

    constructor(parcel: Parcel) : this(
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int) {
    }    constructor(packageInfo: PlanData.AudioCallPackageInfo?) : this(
        packageInfo?.quota,
        packageInfo?.price
    )

    /**
     * The primary constructor takes plain parameters rather than properties, so init copies them
     * into the read-only fields.
     */
    init {
        this.quota = quota
        this.price = price
    }

    /**
     * writeValue keeps nulls intact, and the Parcel constructor must read quota then price in this
     * same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(quota)
        parcel.writeValue(price)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LiveConnectAudioCallPackageInfo> {
        override fun createFromParcel(parcel: Parcel): LiveConnectAudioCallPackageInfo {
            return LiveConnectAudioCallPackageInfo(parcel)
        }

        override fun newArray(size: Int): Array<LiveConnectAudioCallPackageInfo?> {
            return arrayOfNulls(size)
        }
    }
}
