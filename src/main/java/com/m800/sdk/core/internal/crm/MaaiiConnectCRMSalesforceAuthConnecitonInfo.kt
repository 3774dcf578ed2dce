package com.m800.sdk.core.internal.crm

import android.os.Parcelable

internal interface MaaiiConnectCRMSalesforceAuthConnecitonInfo : Parcelable {
    val url: String?
}
