/*
 * Adapts a raw Salesforce auth-info record from contact data to the public auth-info interface,
 * and parcels it as one JSON string through a converter held by the companion. Getters read the
 * record on each call. Empty serviceID and eId values become null, and the CRM type text is mapped
 * to an enum that falls back to UNKNOWN.
 */
package com.m800.sdk.core.crm

import android.os.Parcel
import android.os.Parcelable
import com.m800.sdk.core.MSON
import com.m800.sdk.core.error.M800ApiErrorException
import com.m800.sdk.core.error.M800Error
import com.m800.sdk.core.internal.network.service.data.ContactData
import org.json.JSONObject
import java.util.Date

class MaaiiConnectCRMSalesforceAuthInfoImpl(
    private val data: ContactData.CRMSalesforceAuthInfoData

): MaaiiConnectCRMSalesforceAuthInfo {
    override fun describeContents(): Int {
        return 0
    }

    // The data is parcelled as a single JSON string.
    override fun writeToParcel(dest: Parcel?, flags: Int) {
        val json = JSONObject()
        CREATOR.converter?.toJsonValue(json, data, null)
        dest?.writeString(json.toString())
    }

    companion object CREATOR: Parcelable.Creator<MaaiiConnectCRMSalesforceAuthInfo> {
        val converter = MSON.getConverter(ContactData.CRMSalesforceAuthInfoData::class.java)

        /**
         * Throws INVALID_DATA when the parcel is null or has no string, and this read must mirror
         * writeToParcel, which writes only that one string.
         */
        override fun createFromParcel(source: Parcel?): MaaiiConnectCRMSalesforceAuthInfo {
            source?.readString()?.let { json ->
                val data = converter?.fromJsonValue(JSONObject(json))
                return MaaiiConnectCRMSalesforceAuthInfoImpl(data!!)
            }

            throw M800ApiErrorException(M800Error.INVALID_DATA, "No parcel in MaaiiConnectCRMSalesforceAuthInfo")
        }

        override fun newArray(size: Int): Array<MaaiiConnectCRMSalesforceAuthInfo?> {
            return arrayOfNulls(size)
        }
    }

    override val email: String?
        get() = data?.email
    override val connected: Boolean?
        get() = data?.connected
    override val updatedAt: Date?
        get() = data?.updatedAt
    override val serviceID: String?
        get() = data?.serviceID?.ifEmpty { null }
    override val eId: String?
        get() = data?.eid?.ifEmpty { null }
    override val mode: MaaiiConnectCRMMode
        get() = MaaiiConnectCRMMode.fromValue(data?.mode)
    /**
     * A crmType of "salesforce" gives SALESFORCE, and any other text or null gives UNKNOWN.
     */
    override val crmType: MaaiiConnectCRMType
        get() = MaaiiConnectCRMType.fromValue(data?.crmType)
    /**
     * Exposed as sync but read from the record's syncing field.
     */
    override val sync: Boolean?
        get() = data?.syncing
}
