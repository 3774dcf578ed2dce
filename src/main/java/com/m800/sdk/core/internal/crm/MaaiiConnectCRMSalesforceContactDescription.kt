/*
 * Parcelable, read-only description of one Salesforce contact field: size, label, name, type,
 * flags for create, update, null and uniqueness, picklist values and scope.
 */
package com.m800.sdk.core.internal.crm

import android.os.Parcelable

interface MaaiiConnectCRMSalesforceContactDescription : Parcelable {

    val byteLength: Int?

    val createable: Boolean?

    val custom: Boolean?

    val label: String?

    val name: String?

    val nillable: Boolean?

    val picklistValues: List<MaaiiConnectCRMSalesForcePickListValues>?

    val type: String?

    val unique: Boolean?

    val updateable: Boolean?

    val scope: MaaiiConnectSalesForceDescriptionScope?

    val soapType: String?
}
