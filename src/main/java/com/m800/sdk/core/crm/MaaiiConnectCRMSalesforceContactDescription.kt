/*
 * Read-only, parcelable description of a Salesforce contact entry, with label, name, type strings,
 * capability flags, picklist values and a scope enum that is never null.
 */
package com.m800.sdk.core.crm

import android.os.Parcelable

interface MaaiiConnectCRMSalesforceContactDescription: Parcelable {
    val byteLength: Int?
    val createable: Boolean?
    val custom: Boolean?
    val label: String?
    val name: String?
    val nillable: Boolean?
    val picklistValues: List<MaaiiConnectCRMSalesForcePickListValues>?
    val scope: MaaiiConnectSalesForceDescriptionScope
    val soapType: String?
    val type: String?
    val unique: Boolean?
    val updateable: Boolean?
}
