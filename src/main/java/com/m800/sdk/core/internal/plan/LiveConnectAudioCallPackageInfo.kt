package com.m800.sdk.core.internal.plan

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.m800.sdk.core.network.data.PlanData

/**
 * The class providing the information of Audio Call Package
 *
 * @property quota the total number of the audio call package
 * @property price the price for the audio call package
 */
@Keep
class LiveConnectAudioCallPackageInfo(

    @Keep
    val quota: Int?,

    val price: Int?

) : Parcelable {

    /** @suppress */
    constructor (packageInfo: PlanData.AudioCallPackageInfo?) : this(
        quota = packageInfo?.quota,
        price = packageInfo?.price
    )

    /**
     * Reads in the same order writeToParcel writes: quota, then price. A null written by
     * writeValue reads back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int
    )

    /**
     * writeValue tags each value with its type, so null Ints round-trip without a separate
     * presence flag.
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
