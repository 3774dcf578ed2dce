/*
 * Parcelable read-only description of an external custom field, including its picklist values and
 * a numeric creation time.
 */
package com.m800.sdk.core.internal.contact

import android.os.Parcelable
import com.m800.sdk.core.internal.crm.MaaiiConnectCRMSalesForcePickListValues

interface LiveConnectExternalCustomField : Parcelable {
    val fieldKey: String?
    val fieldName: String?
    val description: String?
    val fieldType: String?
    val picklistValues: List<MaaiiConnectCRMSalesForcePickListValues>?
    val createdTime: Long?
}
