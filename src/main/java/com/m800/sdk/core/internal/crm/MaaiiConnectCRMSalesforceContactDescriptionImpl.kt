/*
 * Wraps a ContactData.SalesforceContactDescriptionData record and exposes it through the
 * contact-description interface. Most properties pass the record's values through unchanged.
 * Picklist entries are wrapped one by one, and the scope string is mapped to an enum. Parcelling
 * follows the same path as the auth-info wrapper: the companion's MSON converter writes the record
 * as one JSON string, which is later read back into a new wrapper.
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

class MaaiiConnectCRMSalesforceContactDescriptionImpl(
        private val data: ContactData.SalesforceContactDescriptionData
) : MaaiiConnectCRMSalesforceContactDescription {

    override val byteLength: Int?
        get() = data.byteLength

    override val createable: Boolean?
        get() = data.createable

    override val custom: Boolean?
        get() = data.custom

    override val label: String?
        get() = data.label

    override val name: String?
        get() = data.name

    override val nillable: Boolean?
        get() = data.nillable

    /**
     * Builds a new list of wrappers on each read; a null list stays null and an empty list gives
     * an empty list.
     */
    override val picklistValues: List<MaaiiConnectCRMSalesForcePickListValues>?
        get() = data.picklistValues?.map{ MaaiiConnectCRMSalesForcePickListValuesImpl(it) }

    override val type: String?
        get() = data.type

    override val unique: Boolean?
        get() = data.unique

    override val updateable: Boolean?
        get() = data.updateable

    /**
     * Declared non-null, which narrows the interface's nullable type: a null or unmatched scope
     * string yields UNKNOWN, so callers of this class never see null.
     */
    override val scope: MaaiiConnectSalesForceDescriptionScope
        get() = MaaiiConnectSalesForceDescriptionScope.fromValue(data.scope)

    override val soapType: String?
        get() = data.soapType

    /**
     * Writes exactly one JSON string, which is the only thing createFromParcel reads back; with no
     * converter the string is an empty JSON object.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        val jsonObject = JSONObject()

        CREATOR.converter?.toJsonValue(jsonObject, data, null)

        dest.writeString(jsonObject.toString())

    }

    override fun describeContents(): Int = 0

    /**
     * The converter is looked up once when the companion loads and is shared by writeToParcel and
     * createFromParcel.
     */
    companion object CREATOR : Parcelable.Creator<MaaiiConnectCRMSalesforceContactDescription> {

        val converter: MSonConverter<ContactData.SalesforceContactDescriptionData>? =
                MSON.getConverter(ContactData.SalesforceContactDescriptionData::class.java)

        /**
         * A null parcel or a null string throws M800ApiErrorException with INVALID_DATA instead of
         * returning an empty description.
         */
        override fun createFromParcel(source: Parcel?): MaaiiConnectCRMSalesforceContactDescription {
            return source?.readString()?.let {

                val data = converter?.fromJsonValue(JSONObject(it)) as ContactData.SalesforceContactDescriptionData

                MaaiiConnectCRMSalesforceContactDescriptionImpl(data)

            } ?: throw M800ApiErrorException(M800Error.INVALID_DATA,
                    "No parcel in MaaiiConnectCRMSalesforceContactDescription")
        }

        override fun newArray(size: Int): Array<MaaiiConnectCRMSalesforceContactDescription?> = arrayOfNulls(size)

    }

}
