/*
 * Holds one title and description pair that is shown as a detail row.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

data class InquiryInfo(
    var title: String,
    var description: String
)
