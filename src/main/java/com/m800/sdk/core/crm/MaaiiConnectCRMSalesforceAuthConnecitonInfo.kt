/*
 * Parcelable holder for a Salesforce auth connection URL, which may be null.
 */
package com.m800.sdk.core.crm

import android.os.Parcelable

interface MaaiiConnectCRMSalesforceAuthConnecitonInfo: Parcelable {
    val url: String?
}
