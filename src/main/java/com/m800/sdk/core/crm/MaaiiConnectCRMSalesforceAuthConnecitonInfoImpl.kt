/*
 * Wraps a Salesforce connect record from contact data behind the public connection-info interface,
 * and makes it parcelable by turning the record into one JSON string with a shared converter and
 * back again. The only value it exposes is the login URL, and an empty URL is reported as null.
 */
package com.m800.sdk.core.crm

import android.os.Parcel
import android.os.Parcelable
import com.m800.sdk.core.MSON
import com.m800.sdk.core.error.M800ApiErrorException
import com.m800.sdk.core.error.M800Error
import com.m800.sdk.core.internal.network.service.data.ContactData
import org.json.JSONObject

class MaaiiConnectCRMSalesforceAuthConnecitonInfoImpl(
    private val data: ContactData.CRMSalesforceConnectData

): MaaiiConnectCRMSalesforceAuthConnecitonInfo {

    override fun describeContents(): Int {
        return 0
    }

    // The data is parcelled as a single JSON string.
    override fun writeToParcel(dest: Parcel?, flags: Int) {
        val json = JSONObject()
        CREATOR.converter?.toJsonValue(json, data, null)
        dest?.writeString(json.toString())
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android uses to
     * rebuild instances, and it reads back exactly the one string that writeToParcel wrote.
     */
    companion object CREATOR : Parcelable.Creator<MaaiiConnectCRMSalesforceAuthConnecitonInfo> {
        val converter = MSON.getConverter(ContactData.CRMSalesforceConnectData::class.java)

        override fun createFromParcel(source: Parcel?): MaaiiConnectCRMSalesforceAuthConnecitonInfo {
            source?.readString()?.let { json ->
                val data = converter?.fromJsonValue(JSONObject(json))
                return MaaiiConnectCRMSalesforceAuthConnecitonInfoImpl(data!!)
            }

            // Reached when the parcel is null or holds no string.
            throw M800ApiErrorException(M800Error.INVALID_DATA, "No parcel in MaaiiConnectCRMSalesforceAuthConnecitonInfo")
        }

        override fun newArray(size: Int): Array<MaaiiConnectCRMSalesforceAuthConnecitonInfo?> {
            return arrayOfNulls(size)
        }

    }

    override val url: String?
        get() = data?.loginUrl?.ifEmpty { null }
}
