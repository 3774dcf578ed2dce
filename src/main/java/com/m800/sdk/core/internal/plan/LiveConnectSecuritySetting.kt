/*
 * Carries password-policy limits and access-list switches from configuration data in mutable
 * fields that default to zero or false, and makes them Parcelable. writeToParcel and
 * Creator.createFromParcel must agree on one fixed field order: three ints, then eight booleans
 * stored as 1 or 0. The companion exposes a Creator instance as the static CREATOR field that
 * Android looks up when unparceling.
 */
package com.m800.sdk.core.internal.plan

import android.os.Parcel
import android.os.Parcelable

import com.m800.sdk.core.network.data.ConfigData

data class LiveConnectSecuritySetting(var passwordErrorLimit: Int = 0,
                                      var passwordReuseLimit: Int = 0,
                                      var passwordExpireSeconds: Int = 0,
                                      var passwordForceMfa: Boolean = false,
                                      var passwordErrorEnable: Boolean = false,
                                      var passwordReuseEnable: Boolean = false,
                                      var passwordExpireEnable: Boolean = false,
                                      var visitorAccessAllowList: Boolean = false,
                                      var visitorAccessBlockList: Boolean = false,
                                      var staffAccessAllowList: Boolean = false,
                                      var cliAllowList: Boolean = false
                              ): Parcelable{
    /**
     * Each missing value, or a null data object, falls back to 0 or false, so a null config gives
     * the same settings as the no-argument defaults.
     */
    constructor(data: ConfigData.SecuritySetting?) :
            this(data?.passwordErrorLimit ?: 0,
                    data?.passwordReuseLimit ?: 0,
                    data?.passwordExpireSeconds ?: 0,
                    data?.passwordForceMfa ?: false,
                    data?.passwordErrorEnable ?: false,
                    data?.passwordReuseEnable ?: false,
                    data?.passwordExpireEnable ?: false,
                    data?.visitorAccessAllowList ?: false,
                    data?.visitorAccessBlockList ?: false,
                    data?.staffAccessAllowList ?: false,
                    data?.cliAllowList ?: false)

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Booleans are written as ints, 1 for true and 0 for false. A new field must be added here and
     * in createFromParcel at the same position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(passwordErrorLimit)
        parcel.writeInt(passwordReuseLimit)
        parcel.writeInt(passwordExpireSeconds)
        parcel.writeInt(if (passwordForceMfa) 1 else 0)
        parcel.writeInt(if (passwordErrorEnable) 1 else 0)
        parcel.writeInt(if (passwordReuseEnable) 1 else 0)
        parcel.writeInt(if (passwordExpireEnable) 1 else 0)
        parcel.writeInt(if (visitorAccessAllowList) 1 else 0)
        parcel.writeInt(if (visitorAccessBlockList) 1 else 0)
        parcel.writeInt(if (staffAccessAllowList) 1 else 0)
        parcel.writeInt(if (cliAllowList) 1 else 0)
    }

    class Creator : Parcelable.Creator<LiveConnectSecuritySetting> {
        override fun createFromParcel(parcel: Parcel): LiveConnectSecuritySetting {
            // Kotlin evaluates the arguments left to right, so each readInt takes the next value
            // in write order. Any nonzero int reads back as true.
            return LiveConnectSecuritySetting(parcel.readInt(), parcel.readInt(),
                                        parcel.readInt(), parcel.readInt() != 0,
                                        parcel.readInt() != 0, parcel.readInt() != 0,
                                        parcel.readInt() != 0, parcel.readInt() != 0,
                                        parcel.readInt() != 0, parcel.readInt() != 0,
                                        parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<LiveConnectSecuritySetting?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LiveConnectSecuritySetting> = Creator()
    }
}
