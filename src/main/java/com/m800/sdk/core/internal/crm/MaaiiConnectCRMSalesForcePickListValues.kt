/*
 * Exposes one Salesforce picklist entry as a Parcelable with nullable flags.
 */
package com.m800.sdk.core.internal.crm

import android.os.Parcelable

interface MaaiiConnectCRMSalesForcePickListValues: Parcelable {
    val active: Boolean?
    val defaultValue: Boolean?
    val label: String
    val value: String
}
