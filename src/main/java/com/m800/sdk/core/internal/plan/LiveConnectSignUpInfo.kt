/*
 * Holds a user's sign-up and trial state, copied from a ConfigData.SignUpInfo, and lets it pass
 * through an Android Parcel. writeToParcel writes each nullable number or flag as a 0/1 presence
 * int, followed by the value only when present, and then writes the two strings. CREATOR reads the
 * fields back in exactly that order, so adding or reordering a field means changing both sides
 * together.
 */
package com.m800.sdk.core.internal.plan

import android.os.Parcel
import android.os.Parcelable
import com.m800.sdk.core.network.data.ConfigData

/**
 * Sign up information
 *
 * @property remainingFreeTrialVerifyDays Remaining email verification days for free trial users.
 * @property remainingFreeTrialDays Remaining free trial days.
 * @property remainingDeletedDays Remaining days before the account is deleted.
 * @property isOwnerEmailVerify Is owner email verified.
 * @property isPaid Does the individual have a paid account.
 * @property ownerEmail Owner email
 * @property ownerEId Owner eId
 * */
data class LiveConnectSignUpInfo(
    var remainingFreeTrialVerifyDays: Int?,
    var remainingFreeTrialDays: Int?,
    var remainingDeletedDays: Int?,
    var isOwnerEmailVerify: Boolean?,
    var isPaid: Boolean?,
    var ownerEmail: String?,
    var ownerEId: String?
) : Parcelable {

    /**
     * A null source gives an instance with every property null instead of failing.
     */
    constructor(data: ConfigData.SignUpInfo?) : this(
        data?.remainingFreeTrialVerifyDays,
        data?.remainingFreeTrialDays,
        data?.remainingDeletedDays,
        data?.isOwnerEmailVerify,
        data?.isPaid,
        data?.ownerEmail,
        data?.ownerEId
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // The presence marker comes first: 0 means null and nothing more is written, while 1
            // means the value follows, so 5 is written as 1, 5 and null as a single 0.
            if (remainingFreeTrialVerifyDays == null) writeInt(0) else {
                writeInt(1)
                writeInt(remainingFreeTrialVerifyDays!!)
            }

            if (remainingFreeTrialDays == null) writeInt(0) else {
                writeInt(1)
                writeInt(remainingFreeTrialDays!!)
            }

            if (remainingDeletedDays == null) writeInt(0) else {
                writeInt(1)
                writeInt(remainingDeletedDays!!)
            }

            // A Boolean takes two ints, the presence marker and then 1 for true or 0 for false, so
            // false is written as 1, 0.
            if (isOwnerEmailVerify == null) writeInt(0) else {
                writeInt(1)
                writeInt(if (isOwnerEmailVerify!!) 1 else 0)
            }

            if (isPaid == null) writeInt(0) else {
                writeInt(1)
                writeInt(if (isPaid!!) 1 else 0)
            }


            // writeString handles null by itself, so no presence marker precedes the strings.
            writeString(ownerEmail)
            writeString(ownerEId)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LiveConnectSignUpInfo> {
            override fun createFromParcel(source: Parcel): LiveConnectSignUpInfo {

                return with(source) {

                    // Arguments are evaluated left to right, so each readInt() == 0 test consumes
                    // one marker, and the value int is read only when that marker is non-zero,
                    // matching the writer's layout.
                    LiveConnectSignUpInfo(
                        if (readInt() == 0) null else readInt(),
                        if (readInt() == 0) null else readInt(),
                        if (readInt() == 0) null else readInt(),
                        if (readInt() == 0) null else readInt() != 0,
                        if (readInt() == 0) null else readInt() != 0,
                        readString(), readString()
                    )
                }
            }

            override fun newArray(size: Int): Array<LiveConnectSignUpInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
