/*
 * Adapts a ContactData.ExternalCustomFieldData record to LiveConnectExternalCustomField by reading
 * every property through to the record on each access rather than caching it. Picklist entries are
 * wrapped one by one into new objects on each call, and the ISO 8601 creation timestamp is
 * converted to milliseconds. Parcelling delegates to the record, so CREATOR must read it back with
 * the record's own creator to match the layout.
 */
package com.m800.sdk.core.internal.contact

import android.os.Parcel
import android.os.Parcelable
import com.m800.sdk.core.internal.crm.MaaiiConnectCRMSalesForcePickListValues
import com.m800.sdk.core.internal.crm.MaaiiConnectCRMSalesForcePickListValuesImpl
import com.m800.sdk.core.internal.network.service.data.ContactData
import com.m800.sdk.core.util.LiveConnectDateUtil

internal class LiveConnectExternalCustomFieldImpl(val data: ContactData.ExternalCustomFieldData): LiveConnectExternalCustomField {
    override val fieldKey: String?
        get() = data.fieldKey

    override val fieldName: String?
        get() = data.name

    override val description: String?
        get() = data.description

    override val fieldType: String?
        get() = data.fieldType

    override val picklistValues: List<MaaiiConnectCRMSalesForcePickListValues>?
        get() {
            // A null source list stays null rather than becoming empty.
            return data.picklistValues?.map { MaaiiConnectCRMSalesForcePickListValuesImpl(it) }
        }

    override val createdTime: Long?
        get() {
          // When createdAt is null or fromIso8601 returns null the result is 0L, so this property
          // never actually yields null.
          return  data.createdAt?.let { createdAt ->
              LiveConnectDateUtil.fromIso8601(createdAt)?.time
          } ?: 0L
        }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        data.writeToParcel(out, flags)
    }

    companion object CREATOR : Parcelable.Creator<LiveConnectExternalCustomFieldImpl> {
        override fun createFromParcel(parcel: Parcel): LiveConnectExternalCustomFieldImpl {
            return LiveConnectExternalCustomFieldImpl(ContactData.ExternalCustomFieldData.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<LiveConnectExternalCustomFieldImpl?> {
            return arrayOfNulls(size)
        }
    }
}
