/*
 * Wraps ContactData.CRMSalesforceConnectData and parcels it as one JSON string produced by the
 * MSON converter. url returns loginUrl unless it is null or empty, in which case callers get null.
 * The companion is named CREATOR so Android finds the static field. It reads the string back,
 * parses it and converts it. A null parcel or string throws INVALID_DATA, and a null converter or
 * conversion result throws NullPointerException through the non-null assertion.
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

internal class MaaiiConnectCRMSalesforceAuthConnecitonInfoImpl(private val data: ContactData.CRMSalesforceConnectData) :
    MaaiiConnectCRMSalesforceAuthConnecitonInfo {
    override val url: String?
        get() = data.loginUrl?.takeIf { !it.isNullOrEmpty() }
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(
            JSONObject().also { json ->
                converter?.run { toJsonValue(json, data, null) }
            }.toString()
        )
    }

    companion object CREATOR : Parcelable.Creator<MaaiiConnectCRMSalesforceAuthConnecitonInfo> {
        val converter: MSonConverter<ContactData.CRMSalesforceConnectData>? =
            MSON.getConverter(ContactData.CRMSalesforceConnectData::class.java)

        override fun createFromParcel(source: Parcel?): MaaiiConnectCRMSalesforceAuthConnecitonInfo {
            return source?.readString()?.let {
                MaaiiConnectCRMSalesforceAuthConnecitonInfoImpl(
                    converter?.fromJsonValue(
                        JSONObject(it)
                    )!!
                )
            } ?: throw M800ApiErrorException(
                M800Error.INVALID_DATA,
                "No parcel in MaaiiConnectCRMSalesforceAuthConnecitonInfo"
            )
        }

        override fun newArray(size: Int): Array<MaaiiConnectCRMSalesforceAuthConnecitonInfo?> {
            return arrayOfNulls(size)
        }
    }
}
