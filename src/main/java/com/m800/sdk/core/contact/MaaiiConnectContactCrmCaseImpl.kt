/*
 * Wraps one CRM case record from the contact association data as a MaaiiConnectContactCrmCase.
 * Text fields fall back to empty strings when null, and lastModifiedDate passes through as
 * nullable. For parcelling, the record is serialized to a JSON string with the MSON converter
 * looked up once in CREATOR. Reading builds a new wrapper from that string, so the parcel carries
 * every field the converter maps.
 */
package com.m800.sdk.core.contact

import android.os.Parcel
import android.os.Parcelable
import com.m800.sdk.core.internal.MSON
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.network.service.data.ContactData
import java.util.Date
import org.json.JSONObject

internal class MaaiiConnectContactCrmCaseImpl(private val data : ContactData.ContactCrmCaseData) : MaaiiConnectContactCrmCase {

    /**
     * caseId comes from the record's id field.
     */
    override val caseId: String
        get() = data.id ?: ""

    override val caseNumber: String
        get() = data.caseNumber ?: ""

    override val contactId: String
        get() = data.contactId ?: ""

    override val lastModifiedDate: Date?
        get() = data.lastModifiedDate

    override val origin: String
        get() = data.origin ?: ""

    override val ownerId: String
        get() = data.ownerId ?: ""

    override val priority: String
        get() = data.priority ?: ""

    override val subject: String
        get() = data.subject ?: ""

    override val description: String
        get() = data.description ?: ""

    override val status: String
        get() = data.status ?: ""

    override val link: String
        get() = data.link ?: ""

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Flags are not used, and a null destination means nothing is written.
     */
    override fun writeToParcel(dest: Parcel?, flags: Int) {
        // The data is parcelled as a JSON string
        val data = JSONObject()
        converter?.toJsonValue(data, this.data, null)
        dest?.writeString(data.toString())
    }

    companion object CREATOR : Parcelable.Creator<MaaiiConnectContactCrmCase> {
        val converter = MSON.getConverter(ContactData.ContactCrmCaseData::class.java)

        override fun createFromParcel(source: Parcel?): MaaiiConnectContactCrmCase {
            return source?.readString()?.let {
                // Throws if the string is not JSON, or if the converter is missing or returns
                // null. A null parcel or string throws M800ApiErrorException with INVALID_DATA.
                MaaiiConnectContactCrmCaseImpl(converter?.fromJsonValue(JSONObject(it))!!)
            } ?: throw M800ApiErrorException(M800Error.INVALID_DATA, "No parcel in MaaiiConnectContactCrmCase")
        }

        override fun newArray(size: Int): Array<MaaiiConnectContactCrmCase?> {
            return arrayOfNulls(size)
        }
    }
}
