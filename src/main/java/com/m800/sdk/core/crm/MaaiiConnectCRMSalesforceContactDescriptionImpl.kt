/*
 * Adapts a raw Salesforce contact-description record to the public description interface. It is
 * parcelled as one JSON string made by the companion's converter, and the companion turns that
 * string back into a record and a new wrapper. Getters read the record directly on every call,
 * except that picklist entries are wrapped in their own implementation and the scope text is
 * mapped to an enum.
 */
package com.m800.sdk.core.crm

import android.os.Parcel
import android.os.Parcelable
import com.m800.sdk.core.MSON
import com.m800.sdk.core.error.M800ApiErrorException
import com.m800.sdk.core.error.M800Error
import com.m800.sdk.core.internal.network.service.data.ContactData
import org.json.JSONObject

class MaaiiConnectCRMSalesforceContactDescriptionImpl(
    private val data:ContactData.SalesforceContactDescriptionData

): MaaiiConnectCRMSalesforceContactDescription {
    override fun describeContents(): Int {
        return 0
    }

    // The data is parcelled as a single JSON string.
    override fun writeToParcel(dest: Parcel?, flags: Int) {
        val json = JSONObject()
        CREATOR.converter?.toJsonValue(json, data, null)
        dest?.writeString(json.toString())
    }

    companion object CREATOR: Parcelable.Creator<MaaiiConnectCRMSalesforceContactDescription> {
        val converter = MSON.getConverter(ContactData.SalesforceContactDescriptionData::class.java)

        /**
         * Throws INVALID_DATA if the parcel is null or holds no string, so writing and reading
         * must each handle exactly one string.
         */
        override fun createFromParcel(source: Parcel?): MaaiiConnectCRMSalesforceContactDescription {
            source?.readString()?.let { json ->
                val data = converter?.fromJsonValue(JSONObject(json))
                return MaaiiConnectCRMSalesforceContactDescriptionImpl(data!!)
            }

            throw M800ApiErrorException(M800Error.INVALID_DATA, "No parcel in MaaiiConnectCRMSalesforceContactDescription")
        }

        override fun newArray(size: Int): Array<MaaiiConnectCRMSalesforceContactDescription?> {
            return arrayOfNulls(size)
        }
    }

    override val byteLength: Int?
        get() = data?.byteLength
    override val createable: Boolean?
        get() = data?.createable
    override val custom: Boolean?
        get() = data?.custom
    override val label: String?
        get() = data?.label
    override val name: String?
        get() = data?.name
    override val nillable: Boolean?
        get() = data?.nillable
    override val picklistValues: List<MaaiiConnectCRMSalesForcePickListValues>?
        get() = data?.let { it.picklistValues?.map {
            MaaiiConnectCRMSalesForcePickListValuesImpl(it)
        } }
    override val scope: MaaiiConnectSalesForceDescriptionScope
        get() = MaaiiConnectSalesForceDescriptionScope.fromValue(data?.scope)
    override val soapType: String?
        get() = data?.soapType
    override val type: String?
        get() = data?.type
    override val unique: Boolean?
        get() = data?.unique
    override val updateable: Boolean?
        get() = data?.updateable
}
