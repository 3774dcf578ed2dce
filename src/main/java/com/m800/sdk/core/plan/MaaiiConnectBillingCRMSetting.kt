/*
 * Carries a plan's CRM billing settings as a Parcelable, built either from network
 * PlanData.CRMSettingData or from a Parcel. The two enums are written as their value strings and
 * turned back into constants through fromValue when read. A round trip therefore relies on
 * fromValue returning the same constant for its value. Field order in writeToParcel and in the
 * Parcel constructor must match.
 */
package com.m800.sdk.core.plan

import android.os.Parcel
import android.os.Parcelable
import com.m800.sdk.core.crm.MaaiiConnectCRMMode
import com.m800.sdk.core.crm.MaaiiConnectCRMType
import com.m800.sdk.core.network.data.PlanData

data class MaaiiConnectBillingCRMSetting(
    val type: MaaiiConnectCRMType?,
    val mode: MaaiiConnectCRMMode?,
    val fqdn: String?,
    val autoSync: Boolean?,
    val enabled: Boolean?) : Parcelable {

    /**
     * A null string skips fromValue and leaves that field null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()?.let { MaaiiConnectCRMType.fromValue(it) },
        parcel.readString()?.let { MaaiiConnectCRMMode.fromValue(it) },
        parcel.readString(),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean) {
    }

    constructor(data: PlanData.CRMSettingData?) : this(
        MaaiiConnectCRMType.fromValue(data?.type),
        MaaiiConnectCRMMode.fromValue(data?.mode),
        data?.fqdn,
        data?.autoSync,
        data?.enabled)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null type or mode is written as a null string.
        parcel.writeString(type?.value)
        parcel.writeString(mode?.value)
        parcel.writeString(fqdn)
        parcel.writeValue(autoSync)
        parcel.writeValue(enabled)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MaaiiConnectBillingCRMSetting> {
        override fun createFromParcel(parcel: Parcel): MaaiiConnectBillingCRMSetting {
            return MaaiiConnectBillingCRMSetting(parcel)
        }

        override fun newArray(size: Int): Array<MaaiiConnectBillingCRMSetting?> {
            return arrayOfNulls(size)
        }
    }
}
