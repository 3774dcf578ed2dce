/*
 * Wraps a ContactData.PicklistValuesData and exposes it as a parcelable picklist entry, with every
 * property read straight from the wrapped data. Parcelling is delegated both ways: writeToParcel
 * uses the data's own writer, and CREATOR reads it back with PicklistValuesData.CREATOR. The
 * parcel layout is therefore exactly that of the data class, and the two sides must stay paired.
 */
package com.m800.sdk.core.internal.crm

import android.os.Parcel
import android.os.Parcelable

import com.m800.sdk.core.internal.network.service.data.ContactData

internal class MaaiiConnectCRMSalesForcePickListValuesImpl(private val data: ContactData.PicklistValuesData) : MaaiiConnectCRMSalesForcePickListValues {
    override val active: Boolean?
        get() = data.active
    override val defaultValue: Boolean?
        get() = data.defaultValue
    override val label: String
        get() = data.label
    override val value: String
        get() = data.value
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        data.writeToParcel(out, flags)
    }
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MaaiiConnectCRMSalesForcePickListValuesImpl> {
            override fun createFromParcel(parcel: Parcel): MaaiiConnectCRMSalesForcePickListValuesImpl {
                return MaaiiConnectCRMSalesForcePickListValuesImpl(ContactData.PicklistValuesData.CREATOR.createFromParcel(parcel))
            }
            override fun newArray(size: Int): Array<MaaiiConnectCRMSalesForcePickListValuesImpl?> {
                return arrayOfNulls(size)
            }
        }
    }
}
