/*
 * Wraps a ContactData.CRMSalesforceAuthInfoData record and exposes it through the auth-info
 * interface, with some fields normalised on each read. Empty IDs come back as null, and the raw
 * type and mode strings are mapped to enums. To cross a Parcel, the companion's MSON converter
 * turns the record into one JSON string. createFromParcel reads that single string back and builds
 * a new wrapper, so writing and reading must stay symmetric.
 */
package com.m800.sdk.core.internal.crm

import android.os.Parcel
import android.os.Parcelable
import com.m800.sdk.core.internal.MSON
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.network.mson.MSonConverter
import com.m800.sdk.core.internal.network.service.data.ContactData
import org.json.JSONObject
import java.util.Date

class MaaiiConnectCRMSalesforceAuthInfoImpl(
        private val data: ContactData.CRMSalesforceAuthInfoData
) : MaaiiConnectCRMSalesforceAuthInfo {

    /**
     * An empty ID is reported as null, the same as a missing one: "" yields null and "abc" yields
     * "abc"; eId below follows the same rule.
     */
    override val serviceID: String?
        get() = data.serviceID.takeIf { !it.isNullOrEmpty() }

    override val eId: String?
        get() = data.eid.takeIf { !it.isNullOrEmpty() }

    /**
     * Any string that matches no known CRM value, null included, maps to UNKNOWN, so this never
     * returns null.
     */
    override val crmType: MaaiiConnectCRMType
        get() = MaaiiConnectCRMType.fromValue(data.crmType)

    override val mode: MaaiiConnectCRMMode
        get() = MaaiiConnectCRMMode.fromValue(data.mode)

    override val connected: Boolean?
        get() = data.connected

    override val updatedAt: Date?
        get() = data.updatedAt

    override val email: String?
        get() = data.email

    override val sync: Boolean?
        get() = data.syncing

    /**
     * Serialises the whole record as a single JSON string; if no converter was found, an empty
     * JSON object is written instead.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        val jsonObject = JSONObject()

        CREATOR.converter?.toJsonValue(jsonObject, data, null)

        dest.writeString(jsonObject.toString())

    }

    override fun describeContents(): Int = 0

    /**
     * The companion is named CREATOR, the name Android's Parcelable machinery looks up; its
     * converter is fetched once and shared with writeToParcel.
     */
    companion object CREATOR : Parcelable.Creator<MaaiiConnectCRMSalesforceAuthInfo> {

        val converter: MSonConverter<ContactData.CRMSalesforceAuthInfoData>? =
                MSON.getConverter(ContactData.CRMSalesforceAuthInfoData::class.java)

        /**
         * A null parcel or a null string throws M800ApiErrorException with INVALID_DATA; otherwise
         * the JSON written by writeToParcel is parsed back into a record.
         */
        override fun createFromParcel(source: Parcel?): MaaiiConnectCRMSalesforceAuthInfo {
            return source?.readString()?.let {

                val data = converter?.fromJsonValue(JSONObject(it)) as ContactData.CRMSalesforceAuthInfoData

                MaaiiConnectCRMSalesforceAuthInfoImpl(data)

            } ?: throw M800ApiErrorException(M800Error.INVALID_DATA,
                    "No parcel in MaaiiConnectCRMSalesforceAuthInfo")
        }

        override fun newArray(size: Int): Array<MaaiiConnectCRMSalesforceAuthInfo?> = arrayOfNulls(size)

    }

}
