/*
 * Parcelable holder for a CRM entry's type, display name and subtitle. The parcel layout starts
 * with a presence flag int. The flag is 1 when crmType is non-null, and the type's enum name
 * follows only in that case. displayName and subTitle come next as strings, and the Parcel
 * constructor reads them back in exactly that order.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce

import android.os.Parcel
import android.os.Parcelable
import com.m800.sdk.core.internal.crm.MaaiiConnectCRMType

data class CrmInfo(
    val crmType: MaaiiConnectCRMType? = null,
    val displayName: String?,
    val subTitle: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else MaaiiConnectCRMType.valueOf(parcel.readString()!!),
        parcel.readString(),
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        crmType.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeString(it.name)
            }
        }
        parcel.writeString(displayName)
        parcel.writeString(subTitle)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CrmInfo> {
        override fun createFromParcel(parcel: Parcel): CrmInfo {
            return CrmInfo(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null, as Parcelable.Creator
         * expects.
         */
        override fun newArray(size: Int): Array<CrmInfo?> {
            return arrayOfNulls(size)
        }
    }

}
