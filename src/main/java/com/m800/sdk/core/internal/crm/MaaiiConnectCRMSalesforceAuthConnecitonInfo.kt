package com.m800.sdk.core.internal.crm

import android.os.Parcelable

interface MaaiiConnectCRMSalesforceAuthConnecitonInfo : Parcelable {
    val url: String?
}
