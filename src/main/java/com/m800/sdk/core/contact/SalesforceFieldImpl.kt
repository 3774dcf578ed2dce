/*
 * Wraps a ContactData.SalesforceFieldData as a SalesforceField. Plain text getters replace null
 * with an empty string. The four id getters go the other way and turn an empty string into null,
 * so callers test ids for null and text for emptiness. For parcelling, the shared MSON converter
 * turns the wrapped data into one JSON string, and CREATOR rebuilds the data from that string.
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

class SalesforceFieldImpl(private val data: ContactData.SalesforceFieldData) : SalesforceField {
    override val salutation: String
        get() = data.salutation ?: ""
    override val otherStreet: String
        get() = data.otherStreet ?: ""
    override val otherCity: String
        get() = data.otherCity ?: ""
    override val otherState: String
        get() = data.otherState ?: ""
    override val otherPostalCode: String
        get() = data.otherPostalCode ?: ""
    override val otherCountry: String
        get() = data.otherCountry ?: ""
    override val assistantName: String
        get() = data.assistantName ?: ""
    override val assistantPhone: String
        get() = data.assistantPhone ?: ""
    override val photoUrl: String
        get() = data.photoUrl ?: ""
    /**
     * For example, an accountId of "" reads as null, "001" reads as "001", and null stays null;
     * id, reportsToId and ownerId follow the same rule.
     */
    override val accountId: String?
        get() = data.accountId?.takeIf { it.isNotEmpty() }
    override val id: String?
        get() = data.id?.takeIf { it.isNotEmpty() }
    override val accountName: String
        get() = data.accountName ?: ""
    override val leadSource: String
        get() = data.leadSource ?: ""
    override val reportsToId: String?
        get() = data.reportsToId?.takeIf { it.isNotEmpty() }
    override val reportsToName: String
        get() = data.reportsToName ?: ""
    override val fax: String
        get() = data.fax ?: ""
    override val ownerId: String?
        get() = data.ownerId?.takeIf { it.isNotEmpty() }
    /**
     * Passes through the data's customerFields value with no default, so it may be null.
     */
    override val customField: Map<String, Any>?
        get() = data.customerFields

    override fun describeContents(): Int = 0

    /**
     * Only the single JSON string is written, and createFromParcel expects exactly that string, so
     * anything added here must also be read there in the same order.
     */
    override fun writeToParcel(dest: Parcel?, flags: Int) {
        val json = JSONObject()
        converter?.toJsonValue(json, data, null)
        dest?.writeString(json.toString())
    }

    companion object CREATOR : Parcelable.Creator<SalesforceField> {
        val converter: MSonConverter<ContactData.SalesforceFieldData>? =
            MSON.getConverter(ContactData.SalesforceFieldData::class.java)

        /**
         * A null parcel or a missing string raises M800ApiErrorException with INVALID_DATA, and
         * malformed JSON makes the JSONObject constructor throw JSONException.
         */
        override fun createFromParcel(source: Parcel?): SalesforceField {
            return source?.readString()?.let {
                SalesforceFieldImpl(converter?.fromJsonValue(JSONObject(it))!!)
            } ?: throw M800ApiErrorException(M800Error.INVALID_DATA, "No parcel in SalesforceField")
        }

        override fun newArray(size: Int): Array<SalesforceField?> {
            return arrayOfNulls(size)
        }
    }
}
