/*
 * Presents a contact's associated data, meaning CRM cases, CRM tasks and suggested contacts, by
 * wrapping each element of the server record in its own implementation class. The lists are
 * rebuilt on every property read, and a null list in the data gives an empty list. Parcelling
 * writes the whole record, nested lists included, as one JSON string through the MSON converter,
 * and CREATOR parses it back.
 */
package com.m800.sdk.core.contact

import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.internal.contact.M800ContactImpl
import android.os.Parcel
import android.os.Parcelable
import com.m800.sdk.core.internal.MSON
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.network.service.data.ContactData
import org.json.JSONObject

internal class MaaiiConnectContactAssociatedDetailImpl(private val data : ContactData.ContactAssociatedDetailData) : MaaiiConnectContactAssociatedDetail {

    /**
     * Each read maps the data again, so two reads return different list and wrapper instances.
     */
    override val crmCase: List<MaaiiConnectContactCrmCase>
        get() = data.crmCase?.map {
                MaaiiConnectContactCrmCaseImpl(it) } ?: listOf()

    override val crmTask: List<MaaiiConnectContactCrmTask>
        get() = data.crmTask?.map {
                MaaiiConnectContactCrmTaskImpl(it) } ?: listOf()

    override val suggestionList: List<M800Contact>
        get() = data.suggestionsList?.map {
                M800ContactImpl(it) } ?: listOf()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        // The data is parcelled as a JSON string
        val data = JSONObject()
        converter?.toJsonValue(data, this.data, null)
        dest?.writeString(data.toString())
    }

    companion object CREATOR : Parcelable.Creator<MaaiiConnectContactAssociatedDetail> {
        val converter = MSON.getConverter(ContactData.ContactAssociatedDetailData::class.java)

        override fun createFromParcel(source: Parcel?): MaaiiConnectContactAssociatedDetail {
            return source?.readString()?.let {
                // A JSON parse failure or a null conversion result throws here, while a missing
                // string throws INVALID_DATA instead.
                MaaiiConnectContactAssociatedDetailImpl(converter?.fromJsonValue(JSONObject(it))!!)
            } ?: throw M800ApiErrorException(M800Error.INVALID_DATA, "No parcel in MaaiiConnectContactAssociatedDetail")
        }

        override fun newArray(size: Int): Array<MaaiiConnectContactAssociatedDetail?> {
            return arrayOfNulls(size)
        }
    }
}
