/*
 * Carries an account's trial, deletion, email verification, payment and owner details as nullable
 * fields. It is built either from a ConfigData.SignUpInfo network object or from a Parcel.
 * writeToParcel and the Parcel constructor must list the seven fields in the same order with
 * matching calls, because CREATOR rebuilds objects by reading them back by position.
 */
package com.m800.sdk.core.plan

import android.os.Parcel
import android.os.Parcelable

import com.m800.sdk.core.network.data.ConfigData

/**
 * Contains signup information.
 */
data class LiveConnectSignUpInfo(
        /**
         * Remaining free trial verify days.
         */
        var remainingFreeTrialVerifyDays: Int?,
        /**
         * Remaining free trial days
         */
        var remainingFreeTrialDays: Int?,
        /**
         * Remaining days before account will be deleted
         */
        var remainingDeletedDays: Int?,
        /**
         * True if account owner email has been verified.
         */
        var isOwnerEmailVerify: Boolean?,
        /**
         * True if account has been paid
         */
        var isPaid: Boolean?,
        /**
         * Returns account owner email
         */
        var ownerEmail: String?,
        /**
         * Returns account owner EId
         */
        var ownerEId: String?) : Parcelable {

    /**
     * Numbers and flags are read with readValue and a safe cast, so a null written by writeValue
     * comes back as null rather than 0 or false.
     */
    internal constructor(parcel: Parcel) : this(
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
            parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
            parcel.readString(),
            parcel.readString())

    /**
     * A null data object gives an instance whose seven fields are all null.
     */
    internal constructor(data: ConfigData.SignUpInfo?) : this(
            data?.remainingFreeTrialVerifyDays,
            data?.remainingFreeTrialDays,
            data?.remainingDeletedDays,
            data?.isOwnerEmailVerify,
            data?.isPaid,
            data?.ownerEmail,
            data?.ownerEId)

    /**
     * writeValue stores a type tag before each value, which is how nulls survive the round trip;
     * writeString also keeps a null string.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(remainingFreeTrialVerifyDays)
        parcel.writeValue(remainingFreeTrialDays)
        parcel.writeValue(remainingDeletedDays)
        parcel.writeValue(isOwnerEmailVerify)
        parcel.writeValue(isPaid)
        parcel.writeString(ownerEmail)
        parcel.writeString(ownerEId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LiveConnectSignUpInfo> {
        override fun createFromParcel(parcel: Parcel): LiveConnectSignUpInfo {
            return LiveConnectSignUpInfo(parcel)
        }

        override fun newArray(size: Int): Array<LiveConnectSignUpInfo?> {
            return arrayOfNulls(size)
        }
    }
}
