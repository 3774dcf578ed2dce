/*
 * Exposes a contact's CRM task record, held in a ContactCrmTaskData, through the
 * MaaiiConnectContactCrmTask interface. Absent text fields read as empty strings, while
 * lastModifiedDate stays nullable. To cross a Parcel, the shared MSON converter turns the wrapped
 * data into one JSON string. CREATOR reads that string back, parses it and builds a new wrapper,
 * so the write and the read must each handle exactly one string.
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
import java.util.Date

class MaaiiConnectContactCrmTaskImpl(private val data: ContactData.ContactCrmTaskData) : MaaiiConnectContactCrmTask {
    override val taskId: String
        get() = data.id ?: ""
    override val whoId: String
        get() = data.whoId ?: ""
    override val ownerId: String
        get() = data.ownerId ?: ""
    override val caseNumber: String
        get() = data.caseNumber ?: ""
    override val subject: String
        get() = data.subject ?: ""
    override val description: String
        get() = data.description ?: ""
    override val priority: String
        get() = data.priority ?: ""
    override val status: String
        get() = data.status ?: ""
    override val link: String
        get() = data.link ?: ""
    override val lastModifiedDate: Date?
        get() = data.lastModifiedDate

    override fun describeContents(): Int = 0

    /**
     * Writes nothing when dest is null, and flags are ignored because the whole record travels as
     * text.
     */
    override fun writeToParcel(dest: Parcel?, flags: Int) {
        val json = JSONObject()
        converter?.toJsonValue(json, data, null)
        dest?.writeString(json.toString())
    }

    companion object CREATOR : Parcelable.Creator<MaaiiConnectContactCrmTask> {
        val converter: MSonConverter<ContactData.ContactCrmTaskData>? =
            MSON.getConverter(ContactData.ContactCrmTaskData::class.java)

        /**
         * A null parcel or a missing string throws M800ApiErrorException with INVALID_DATA, and
         * text that is not valid JSON makes the JSONObject constructor throw JSONException.
         */
        override fun createFromParcel(source: Parcel?): MaaiiConnectContactCrmTask {
            return source?.readString()?.let {
                MaaiiConnectContactCrmTaskImpl(converter?.fromJsonValue(JSONObject(it))!!)
            } ?: throw M800ApiErrorException(M800Error.INVALID_DATA, "No parcel in MaaiiConnectContactCrmTask")
        }

        override fun newArray(size: Int): Array<MaaiiConnectContactCrmTask?> {
            return arrayOfNulls(size)
        }
    }

}
