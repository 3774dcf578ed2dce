/*
 * Read-only, parcelable view of a CRM account's auth state, with mode and CRM type given as
 * non-null enums.
 */
package com.m800.sdk.core.crm

import android.os.Parcelable
import java.util.Date

interface MaaiiConnectCRMSalesforceAuthInfo: Parcelable {
    val email:String?
    val connected:Boolean?
    val updatedAt: Date?
    val serviceID:String?
    val eId:String?
    val mode: MaaiiConnectCRMMode
    val crmType: MaaiiConnectCRMType
    val sync:Boolean?
}
