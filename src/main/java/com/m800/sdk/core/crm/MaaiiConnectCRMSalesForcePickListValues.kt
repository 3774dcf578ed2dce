/*
 * Parcelable view of one Salesforce picklist entry whose fields may each be null.
 */
package com.m800.sdk.core.crm

import android.os.Parcelable

interface MaaiiConnectCRMSalesForcePickListValues : Parcelable {
    fun getActive(): Boolean?
    fun getDefaultValue(): Boolean?
    fun getLabel(): String?
    fun getValue(): String?
}
