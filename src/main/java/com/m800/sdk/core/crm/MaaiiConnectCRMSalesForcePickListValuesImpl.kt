/*
 * Exposes a ContactData.PicklistValuesData through the picklist interface and makes it Parcelable
 * by storing the data as one JSON string. writeToParcel turns the data into a JSONObject with the
 * shared MSON converter and writes its text. createFromParcel reads that string back and rebuilds
 * the data with the same converter, so the two directions must use the same format.
 */
package com.m800.sdk.core.crm

import android.os.Parcel
import android.os.Parcelable

import com.m800.sdk.core.MSON
import com.m800.sdk.core.error.M800ApiErrorException
import com.m800.sdk.core.error.M800Error
import com.m800.sdk.core.network.mson.MSonConverter
import com.m800.sdk.core.internal.network.service.data.ContactData

import org.json.JSONObject

class MaaiiConnectCRMSalesForcePickListValuesImpl (private val data: ContactData.PicklistValuesData) : MaaiiConnectCRMSalesForcePickListValues {
    override fun getActive() = data.active

    override fun getDefaultValue() = data.defaultValue

    override fun getLabel() = data.label

    override fun getValue() = data.value

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        val json = JSONObject()
        // If no converter was found, nothing is added to the object and an empty JSON object is
        // written.
        CREATOR.converter?.toJsonValue(json, data, null)
        dest?.writeString(json.toString())
    }

    companion object CREATOR : Parcelable.Creator<MaaiiConnectCRMSalesForcePickListValues> {
        val converter: MSonConverter<ContactData.PicklistValuesData>? = MSON.getConverter(ContactData.PicklistValuesData::class.java)

        override fun createFromParcel(source: Parcel?): MaaiiConnectCRMSalesForcePickListValues {
            source?.readString()?.let {
                // Throws NullPointerException if the converter is missing or returns null.
                return MaaiiConnectCRMSalesForcePickListValuesImpl(converter?.fromJsonValue(JSONObject(it))!!)
            }
            // Reached when the source is null or holds no string.
            throw M800ApiErrorException(M800Error.INVALID_DATA, "No parcel in MaaiiConnectCRMSalesForcePickListValues")
        }

        override fun newArray(size: Int): Array<out MaaiiConnectCRMSalesForcePickListValues?>? {
            return arrayOfNulls(size)
        }

    }
}
