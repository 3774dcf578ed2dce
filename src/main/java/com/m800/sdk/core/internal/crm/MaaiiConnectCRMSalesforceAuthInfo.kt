/*
 * Parcelable, read-only view of Salesforce CRM auth info: IDs, CRM type, mode, connection and sync
 * flags, update time and email.
 */
package com.m800.sdk.core.internal.crm

import android.os.Parcelable
import java.util.Date

interface MaaiiConnectCRMSalesforceAuthInfo : Parcelable {

    val serviceID : String?

    val eId : String?

    val crmType : MaaiiConnectCRMType

    val mode : MaaiiConnectCRMMode

    val connected : Boolean?

    val updatedAt : Date?

    val email: String?

    val sync: Boolean?

}
