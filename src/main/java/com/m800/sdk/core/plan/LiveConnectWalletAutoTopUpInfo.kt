/*
 * Holds a wallet's auto top-up settings as a Parcelable, so they can be passed between Android
 * components, and builds them either from network WalletData or from a Parcel. The Parcel
 * constructor and writeToParcel must handle the fields in the same order: enable, currency,
 * thresholdAmount, amount.
 */
package com.m800.sdk.core.plan

import android.os.Parcel
import android.os.Parcelable
import com.m800.sdk.core.network.data.WalletData

data class LiveConnectWalletAutoTopUpInfo(
    val enable: Boolean?,
    val currency: String?,
    val thresholdAmount: Int?,
    val amount: Int?) : Parcelable {

    /**
     * Reads the fields back in the exact order writeToParcel wrote them, and the as? casts turn
     * any stored null into a null field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int) {
    }

    /**
     * A null data gives an instance whose fields are all null.
     */
    constructor(data: WalletData.WalletAutoTopUpInfo?) : this(
        data?.enable,
        data?.currency,
        data?.thresholdAmount,
        data?.amount)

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
