/*
 * Holds a wallet's balance, expiry date, threshold and auto top-up settings. It can be built from
 * a wallet result or rebuilt from a Parcel. The Parcel layout is balance, expiry millis,
 * threshold, then the nested auto top-up Parcelable, and the write and read paths must keep that
 * order.
 */
package com.m800.sdk.core.internal.plan

import android.os.Parcel
import android.os.Parcelable

import com.m800.sdk.core.internal.network.data.WalletData

import java.util.Date

data class LiveConnectWallet(
    /** Wallet balance */
    val balance: Int?,

    /** Expiry date of wallet */
    val expiryDate: Date?,

    /** Threshold amount of wallet */
    val thresholdAmount: Int?,

    /** Information about wallet auto top up settings */
    val autoTopUpInfo: LiveConnectWalletAutoTopUpInfo?
) : Parcelable {

    constructor(parcel: Parcel) : this(
        balance = parcel.readValue(Int::class.java.classLoader) as? Int,
        expiryDate = parcel.readLong().takeIf { it != 0L }?.let { Date(it) },
        thresholdAmount = parcel.readValue(Int::class.java.classLoader) as? Int,
        autoTopUpInfo = parcel.readParcelable(LiveConnectWalletAutoTopUpInfo::class.java.classLoader)
    )

    /**
     * autoTopUpInfo is always given a constructed LiveConnectWalletAutoTopUpInfo, even when result
     * is null. The other fields become null in that case.
     */
    constructor(result: WalletData.GetWalletResult?): this(
        balance = result?.balance,
        expiryDate = result?.expiryDate,
        thresholdAmount = result?.thresholdAmount,
        autoTopUpInfo = LiveConnectWalletAutoTopUpInfo(result?.autoTopupInfo)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(balance)
        parcel.writeLong(expiryDate?.time ?: 0L)
        parcel.writeValue(thresholdAmount)
        // The nested object is written with the same flags, and the reading constructor loads it
        // with its own class loader.
        parcel.writeParcelable(autoTopUpInfo, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LiveConnectWallet> {
        override fun createFromParcel(parcel: Parcel): LiveConnectWallet {
            return LiveConnectWallet(parcel)
        }

        override fun newArray(size: Int): Array<LiveConnectWallet?> {
            return arrayOfNulls(size)
        }
    }
}
