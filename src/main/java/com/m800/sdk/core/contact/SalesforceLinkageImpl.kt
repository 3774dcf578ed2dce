/*
 * Wraps a ContactData.SalesforceLinkageData as a SalesforceLinkage, turning empty id strings into
 * null and missing flags into false. It crosses a Parcel as one JSON string that the shared MSON
 * converter produces and reads back.
 */
package com.m800.sdk.core.contact

import android.os.Parcel
import android.os.Parcelable
import com.m800.sdk.core.internal.MSON
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.network.mson.MSonConverter
import com.m800.sdk.core.internal.network.service.data.ContactData
import org.json.JSONObject

class SalesforceLinkageImpl(private val data: ContactData.SalesforceLinkageData) : SalesforceLinkage {
    override val id: String?
        get() = data.id?.takeIf { it.isNotEmpty() }
    /**
     * A null synced value reads as false, so an unknown state cannot be told apart from an
     * explicit false; conflict behaves the same way.
     */
    override val synced: Boolean
        get() = data.synced ?: false
    override val crmId: String?
        get() = data.crmId?.takeIf { it.isNotEmpty() }
    override val ownerId: String?
        get() = data.ownerId?.takeIf { it.isNotEmpty() }
    override val conflict: Boolean
        get() = data.conflict ?: false

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        val json = JSONObject()
        converter?.toJsonValue(json, data, null)
        dest?.writeString(json.toString())
    }

    companion object CREATOR : Parcelable.Creator<SalesforceLinkage> {
        val converter: MSonConverter<ContactData.SalesforceLinkageData>? =
            MSON.getConverter(ContactData.SalesforceLinkageData::class.java)

        /**
         * Builds a new wrapper from the JSON string written by writeToParcel; a null parcel or a
         * missing string throws M800ApiErrorException with INVALID_DATA.
         */
        override fun createFromParcel(source: Parcel?): SalesforceLinkage {
            return source?.readString()?.let {
                SalesforceLinkageImpl(converter?.fromJsonValue(JSONObject(it))!!)
            } ?: throw M800ApiErrorException(M800Error.INVALID_DATA, "No parcel in SalesforceLinkage")
        }

        override fun newArray(size: Int): Array<SalesforceLinkage?> {
            return arrayOfNulls(size)
        }
    }
}
