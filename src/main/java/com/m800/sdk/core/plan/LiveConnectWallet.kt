/*
 * Holds a wallet's balance, expiry date, threshold amount and nested auto top-up details. It is
 * built from a WalletData.GetWalletResult or from a Parcel. Fields are written and read in the
 * same fixed order, and the nested LiveConnectWalletAutoTopUpInfo goes through its own Parcelable
 * handling.
 */
package com.m800.sdk.core.plan

import android.os.Parcel
import android.os.Parcelable

import com.m800.sdk.core.network.data.WalletData

import java.util.Date

/**
 * Contains wallet information (including auto top-up)
 */
data class LiveConnectWallet(
        /**
         * The current wallet balance
         */
        val balance: Int?,
        /**
         * The current wallet expiration date
         */
        val expiryDate: Date?,
        /**
         * Threshold amount
         */
        val thresholdAmount: Int?,
        /**
         * Auto top-up info
         */
        val autoTopUpInfo: LiveConnectWalletAutoTopUpInfo?) : Parcelable {

    /**
     * The expiry date travels as epoch milliseconds, with 0 meaning no date, so 0 reads back as
     * null; any other value, such as 1000, becomes Date(1000).
     */
    internal constructor(parcel: Parcel) : this(
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readLong().let { if (it == 0L) null else Date(it) },
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readParcelable(LiveConnectWalletAutoTopUpInfo::class.java.classLoader) as LiveConnectWalletAutoTopUpInfo?)

    /**
     * The auto top-up object is always constructed here, even when result is null, so this path
     * never leaves autoTopUpInfo null.
     */
    internal constructor(result: WalletData.GetWalletResult?) : this(
            result?.balance,
            result?.expiryDate,
            result?.thresholdAmount,
            LiveConnectWalletAutoTopUpInfo(result?.autoTopupInfo))

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(balance)
        parcel.writeLong(expiryDate?.time ?: 0)
        parcel.writeValue(thresholdAmount)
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
