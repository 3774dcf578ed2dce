package com.m800.sdk.core.internal.crm

import android.os.Parcelable

/**
 * Field metadata for a CRM contact field; every getter may return null when the source omits it.
 */
interface MaaiiConnectCRMSalesforceContactDescription : Parcelable {

    fun getByteLength(): Int?

    fun getCreateable(): Boolean?

    fun getCustom(): Boolean?

    fun getLabel(): String?

    fun getName(): String?

    fun getNillable(): Boolean?

    fun getPicklistValues(): List<MaaiiConnectCRMSalesForcePickListValues>?

    fun getType(): String?

    fun getUnique(): Boolean?

    fun getUpdateable(): Boolean?

    fun getScope(): MaaiiConnectSalesForceDescriptionScope?

    fun getSoapType(): String?
}
