/*
 * Holds a wallet's nullable auto top-up settings and carries them across Android process
 * boundaries as a Parcelable. Instances are built from network wallet data, written by
 * writeToParcel and rebuilt through CREATOR, whose reads must match the write order.
 */
package com.m800.sdk.core.internal.plan

import android.os.Parcel
import android.os.Parcelable

import com.m800.sdk.core.internal.network.data.WalletData

/**
 * LiveConnect auto top-up wallet info
 */
data class LiveConnectWalletAutoTopUpInfo(

        /**
         * Auto top up is enabled
         */
        val enable: Boolean?,

        /**
         * Auto top up currency
         */
        val currency: String?,

        /**
         * Auto top up threshold amount
         */
        val thresholdAmount: Int?,

        /**
         * Auto top up amount
         */
        val amount: Int?
) : Parcelable {
    /**
     * Reads in the same order writeToParcel writes; readValue keeps nulls, and the safe cast
     * yields null for any other type.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int
    )

    /**
     * A null wallet record gives an instance with all four fields null.
     */
    internal constructor(walletAutoTopUpInfo: WalletData.WalletAutoTopUpInfo?): this(
        walletAutoTopUpInfo?.enable,
        walletAutoTopUpInfo?.currency,
        walletAutoTopUpInfo?.thresholdAmount,
        walletAutoTopUpInfo?.amount
    )

    /**
     * writeValue records each value's type, so null Boolean and Int values survive the round trip.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(enable)
        parcel.writeString(currency)
        parcel.writeValue(thresholdAmount)
        parcel.writeValue(amount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LiveConnectWalletAutoTopUpInfo> {
        override fun createFromParcel(parcel: Parcel): LiveConnectWalletAutoTopUpInfo {
            return LiveConnectWalletAutoTopUpInfo(parcel)
        }

        override fun newArray(size: Int): Array<LiveConnectWalletAutoTopUpInfo?> {
            return arrayOfNulls(size)
        }
    }
}
